/*
 * Captures an inspection record of four pressure and four depth readings, plus a date, unit and
 * kilometre value, and saves or updates it through _daoInspecciones_iget. onResume opens an RFCOMM
 * socket to the address in the launching intent and starts ConnectedThread. That thread reads
 * fixed five-byte frames and posts a copy of each to the bluetoothIn handler on the main thread,
 * and onPause closes the socket, which ends the thread. The handler keeps a shared counter,
 * contador, that header frames advance. The counter picks both how the next data frame is decoded
 * (a little-endian short pressure on even slots, a little-endian float depth on odd slots) and
 * which field receives the value and takes focus. Global._VAR_IGET_INSPECCION picks the mode:
 * above zero, the stored record is loaded and saving edits it; otherwise saving inserts a new
 * record.
 */
package com.example.appic;

import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

public class cls_t2_t2 extends AppCompatActivity {

    /**
     * The Calendar is captured once, when the activity object is built, and the three fields below
     * read from it during initialisation. The date picker therefore opens on the date at
     * construction time, not the date when it is shown.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    /**
     * Used by obtenerFecha: CERO pads a one-digit day or month, and BARRA separates day, month and
     * year.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";
    Handler bluetoothIn;

    /**
     * The what code the reader thread puts on each frame message; the handler rejects any other
     * code with the "Error (1)" toast.
     */
    final int handlerState = 0;        				 //used to identify handler message
    private BluetoothAdapter btAdapter = null;
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();

    /**
     * Reader thread for the current connection, replaced after each onResume that connects.
     */
    private ConnectedThread MyConexionBT;
    //Identificador unico de servicio - SPP UUID
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    //String para la direccion MAC
    private static String address = null;


    /**
     * LL_n is the image that blinks while pressure field n or depth field n is changing, as set by
     * the text watchers at the end of onCreate.
     */
    ImageView LL_1, LL_2, LL_3, LL_4;
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4;


    /**
     * Slot counter for incoming frames: each header frame adds one, and values above 8 wrap to 0,
     * so data frames see slots 0 to 8. Even slots carry pressures and odd slots depths; slot 8 is
     * decoded but written to no field.
     */
    int contador = 0;
    /**
     * 0 after a header frame and 1 after any other frame; the handler writes a reading into a
     * field only when this is 1.
     */
    int Puntero_BT = 0;

    TextView txt_modo;

    ImageButton BTN_TIPO;

    Button BTN_CANCELAR, BTN_GUARDAR;
    EditText EDT_fecha, EDT_km, EDT_unidad;

    int waitingProf = 0;
    int waitingPres = 0;

    /**
     * Buffer_BT_Prof is scratch space shared by both decodings. A pressure overwrites only bytes 0
     * and 1, and getShort reads only those, so leftover bytes from an earlier depth do not affect
     * it. byte_in receives one frame at a time from the reader thread.
     */
    byte[] Buffer_BT_Pres = new byte[2];
    byte[] Buffer_BT_Prof = new byte[4];
    byte[] byte_in = new byte[5];


    /**
     * Binds views, wires listeners and builds the Bluetooth handler, then, in edit mode, loads the
     * stored record; the connection itself is opened later, in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_d2_s2);

        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);

        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);

        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = (TextView) findViewById(R.id.txt_modo);

        //Animacion
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);


        // Prefilled from the globally selected unit; in edit mode the stored record's unit
        // overwrites it below.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));
        // The listener returns true for every touch, so the field gets no normal touch handling;
        // lifting the finger opens the date picker instead.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        obtenerFecha();
                        break;
                }
                return true;
            }
        });


        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the manual entry screen without finishing this one, so this activity stays
                // on the back stack.
                startActivity(new Intent(getApplicationContext(), cls_d2_s2_manual.class));
            }
        });

        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focus starts on pressure field 1, the same field the handler focuses for slot 0, and the
        // soft keyboard is hidden for it.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        try {
            // The no-argument Handler constructor binds to the calling thread's Looper. Created
            // here in onCreate, it runs handleMessage on the main thread, which is why it can
            // update views directly.
            bluetoothIn = new Handler() {
                public void handleMessage(Message msg) {
                    try {
                        if (msg.what == handlerState) {                                     //if message is what we want
                            // The frame is a copy of the byte_in array, which is five bytes long.
                            // Indices 0 to 4 are read below, so that array must stay at least five
                            // bytes.
                            byte[] readBuf = (byte[]) msg.obj;

                            String readMessage = null;
                            float _medicion_profundidad = 0;
                            int _medicion_presion = 0;
                            readMessage = new String(readBuf, 0, msg.arg1);


                            // Each byte is masked to 0-255 and written as two upper-case hex
                            // digits, so the tests below compare text such as "FF" rather than
                            // signed bytes (0xFF as a Java byte is -1).
                            String HEX_1 = String.format("%02X", (0xFF & readBuf[0])); // HEX_1 == HEADER
                            String HEX_2 = String.format("%02X", (0xFF & readBuf[1]));
                            String HEX_3 = String.format("%02X", (0xFF & readBuf[2]));
                            String HEX_4 = String.format("%02X", (0xFF & readBuf[3]));
                            String HEX_5 = String.format("%02X", (0xFF & readBuf[4]));

                            // A frame whose first byte is FF counts as a header: it moves to the
                            // next slot and blocks the field update below. Example: from 0, three
                            // header frames leave contador at 3, so the next data frame is read as
                            // depth and goes to depth field 3.
                            if (HEX_1.equals("FF")) {
                                Puntero_BT = 0;
                                contador++;
                            } else {
                                //DECISION DE PRESION O PROFUNDIDAD
                                Puntero_BT = 1;

                                // Wrapping before decoding makes a count pushed to 9 by a ninth
                                // header act as slot 0.
                                if (contador > 8) {
                                    contador = 0;
                                }

                                // Even slots decode a pressure. A first byte of BB skips decoding
                                // and leaves _medicion_presion at 0; since Puntero_BT is already
                                // 1, that 0 is still written to the slot's field.
                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8) {
                                    if (!HEX_1.equals("BB")) {
                                        Buffer_BT_Prof[0] = readBuf[0];
                                        Buffer_BT_Prof[1] = readBuf[1];

                                        // Bytes 0 and 1, low byte first, form a signed 16-bit
                                        // value widened to int. For example, 0x2C then 0x01 gives
                                        // 0x012C = 300, and 0x00 then 0x80 gives -32768.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                } else {
                                    // Odd slots decode a depth; a first byte of AA skips decoding
                                    // in the same way, so 0.0 is written.
                                    if (!HEX_1.equals("AA")) {
                                        Buffer_BT_Prof[0] = readBuf[0];
                                        Buffer_BT_Prof[1] = readBuf[1];
                                        Buffer_BT_Prof[2] = readBuf[2];
                                        Buffer_BT_Prof[3] = readBuf[3];

                                        // The four bytes, least significant first, are read as an
                                        // IEEE 754 single-precision float.
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();


                                        // Rounds to at most two decimals and drops trailing zeros:
                                        // 7.5678 becomes "7.57" and 7.50 becomes "7.5", with
                                        // DecimalFormat's default HALF_EVEN rounding. Locale.US
                                        // fixes the separator as '.', which Float.parseFloat
                                        // requires; a comma separator would make the parse throw.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)); //Cambiar aqui si se requiere mas o menos decimales
                                        String numero = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numero);
                                    }
                                }
                            }

                            // Slot-to-field map: 0 pressure 1, 1 depth 1, 2 pressure 3, 3 depth 3,
                            // 4 pressure 4, 5 depth 4, 6 pressure 2, 7 depth 2; slot 8 has no
                            // field. Each setText fires that field's text watcher, which blinks
                            // its image and recolours the field.
                            if (Puntero_BT != 0) {
                                if (contador == 0) {
                                    EDT_pre_1.setText("" + _medicion_presion);
                                }
                                if (contador == 1) {
                                    // The float is rendered with Float.toString, so a rounded
                                    // whole value such as 7 appears as "7.0".
                                    EDT_pro_1.setText("" + _medicion_profundidad);
                                }

                                if (contador == 2) {
                                    EDT_pre_3.setText("" + _medicion_presion);
                                }
                                if (contador == 3) {
                                    EDT_pro_3.setText("" + _medicion_profundidad);
                                }

                                if (contador == 4) {
                                    EDT_pre_4.setText("" + _medicion_presion);
                                }
                                if (contador == 5) {
                                    EDT_pro_4.setText("" + _medicion_profundidad);
                                }

                                if (contador == 6) {
                                    EDT_pre_2.setText("" + _medicion_presion);
                                }
                                if (contador == 7) {
                                    EDT_pro_2.setText("" + _medicion_profundidad);
                                }
                            }



                            // After a header frame contador can be 9 here, because the earlier
                            // wrap sits only in the data branch; resetting it now sends focus back
                            // to pressure field 1.
                            if (contador > 8) {
                                contador = 0;
                            }

                            // Focus follows the same slot-to-field map, so after a header the
                            // field due to receive the next data frame is highlighted; slot 8
                            // moves focus nowhere.
                            if (contador == 0) {
                                EDT_pre_1.requestFocus();
                            }
                            if (contador == 1) {
                                EDT_pro_1.requestFocus();
                            }

                            if (contador == 2) {
                                EDT_pre_3.requestFocus();
                            }
                            if (contador == 3) {
                                EDT_pro_3.requestFocus();
                            }

                            if (contador == 4) {
                                EDT_pre_4.requestFocus();
                            }
                            if (contador == 5) {
                                EDT_pro_4.requestFocus();
                            }

                            if (contador == 6) {
                                EDT_pre_2.requestFocus();
                            }
                            if (contador == 7) {
                                EDT_pro_2.requestFocus();
                            }

                        } else {
                            // A message with any other code is reported and logged through
                            // Utils.InsertarBitacora instead of being decoded.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "Error (1): State");
                        }
                    } catch (Exception Ex) {
                        // Any exception while decoding or updating views is shown and logged, for
                        // example a frame shorter than five bytes; the handler stays installed for
                        // later frames.
                        Toast.makeText(getApplicationContext(), "Error (2): " + Ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), Ex.toString());
                    }
                }
            };

            // getDefaultAdapter returns null on a device without Bluetooth, and VerificarEstadoBT
            // reports that case.
            btAdapter = BluetoothAdapter.getDefaultAdapter();       // get Bluetooth adapter
            VerificarEstadoBT();

        } catch (Exception EX) {
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), toString(), EX.toString());
        }

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the global edit id makes the next form open in insert mode.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Obtener valores
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();

                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                String _var_presion_4 = EDT_pre_4.getText().toString().trim();

                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();


                // The checks run in order and stop at the first empty field, so each tap shows at
                // most one toast; all eleven text fields must be non-empty before anything is
                // written.
                if (_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                } else if (_var_unidad.equals("")) {
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                } else if (_var_km.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else {
                    try{
                        _eInspecciones_iget _e;
                        _daoInspecciones_iget _dao;

                        _dao = new _daoInspecciones_iget(getApplicationContext());

                        _e = new _eInspecciones_iget();

                        // The folio starts as the string from Utils.obtenerFechaActual parsed as
                        // an int, and _dao.obtenerFolio then produces the id stored on the record.
                        // A string that is not a valid int throws NumberFormatException, which the
                        // catch below reports.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio=_dao.obtenerFolio(_folio);


                        // Stored order is depths 1 to 4, then pressures 1 to 4. The edit-mode
                        // loader at the end of onCreate splits this string by position, so both
                        // places must keep this order; a comma typed into a field shifts every
                        // later position.
                        String _mediciones = _var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+_var_profundidad_4+","+_var_presion_1+","+_var_presion_2+","+_var_presion_3+","+_var_presion_4;

                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // A non-numeric or out-of-range kilometre value throws
                        // NumberFormatException here; the catch below reports it and nothing is
                        // saved.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        Boolean _resultado = false;


                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            // A positive global id edits that stored inspection; zero or a
                            // negative id inserts a new record.
                            if(Global._VAR_IGET_INSPECCION>0) {
                                _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                            }else{
                                _resultado = _dao.insertar(_e);
                            }

                        } else {
                            _resultado = _dao.insertar(_e);
                        }

                        // On success the inspections list opens; on failure the folio,
                        // measurements, unit and date are written to the log with the message.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                        }

                    }catch (Exception ex){
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! ("+ex.toString()+")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                    }
                }

            }
        });

        if(String.valueOf(Global._VAR_IGET_INSPECCION)!=""){
            // Edit mode fills the form from the stored record. The text watchers are registered
            // only after this block, so these setText calls blink nothing, and the colours are
            // applied explicitly below.
            if(Global._VAR_IGET_INSPECCION>0){
                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e = _dao.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e.getFecha()));
                EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
                EDT_km.setText(String.valueOf(_e.getKilometraje()));

                // Parts 0-3 are depths and 4-7 pressures, matching the save order. A stored string
                // with fewer than eight parts throws ArrayIndexOutOfBoundsException, and nothing
                // in onCreate catches it.
                String[] part = _e.getMedicion().split(",");

                EDT_pro_1.setText(part[0].toString());
                EDT_pro_2.setText(part[1].toString());
                EDT_pro_3.setText(part[2].toString());
                EDT_pro_4.setText(part[3].toString());

                EDT_pre_1.setText(part[4].toString());
                EDT_pre_2.setText(part[5].toString());
                EDT_pre_3.setText(part[6].toString());
                EDT_pre_4.setText(part[7].toString());


                // These are the same colour calls the text watchers make after each change, so
                // loaded values are coloured the same way as new ones.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);

                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);

                BTN_GUARDAR.setText("ACTUALIZAR");
            }else{
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);

        // Each watcher blinks the image for its number, stops the other three and recolours its
        // field after the change. These run for Bluetooth updates as well as for typing.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged fires before every change, including the handler's setText, so
                // the blinking image marks the field changed most recently.
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pressure fields are recoloured with the same 100 argument used in edit mode.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
            }
        });
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
            }
        });
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
            }
        });
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
            }
        });






        // The depth watchers mirror the pressure ones: depth n shares LL_n with pressure n, and
        // recolouring goes through cambiarcolor_pro.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

    }//FIN DEL ON CREATE

    //Funcion que se cargará cuando sea necesario
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException
    {
        // Builds an RFCOMM client socket that looks up the service by BTMODULEUUID on the remote
        // device; no connection is made until connect is called.
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    @Override
    public void onResume() {
        super.onResume();


        // The launching intent must carry the device address under
        // DispositivosVinculados.EXTRA_DEVICE_ADDRESS. getRemoteDevice throws
        // IllegalArgumentException for a null or malformed address, and this call is outside the
        // try blocks.
        Intent intent = getIntent();
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        BluetoothDevice device = btAdapter.getRemoteDevice(address);
        try
        {
            // A fresh socket is built on every resume; if this fails, the method returns before
            // any reader thread starts, so no frames arrive.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexion con el socket Bluetooth.
        try
        {
            // When connect fails, the socket is closed and the failure is reported to the user.
            btSocket.connect();
        } catch (IOException e) {
            try {
                // A failure while closing is ignored; the toast below still reports the connection
                // failure.
                btSocket.close();
            } catch (IOException e2) {

            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // A new reader thread is started on every resume that connects. The previous thread ends
        // when onPause closes its socket.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();

    }

    @Override
    public void onPause()
    {

        // Closing the socket makes the reader thread's blocked readFully throw IOException, which
        // ends its loop; the next onResume builds a fresh socket and thread.
        super.onPause();
        try
        {
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }

    //Comprueba que el dispositivo Bluetooth está disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {
        // A missing adapter only shows a toast; a disabled one triggers a system request, with
        // request code 1, to turn Bluetooth on. That request runs asynchronously, so execution
        // continues here without waiting for its result.
        try {
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else if (!btAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 1);
            }
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Owns the socket's streams and blocks on them; its only link to the UI is posting messages to
     * bluetoothIn.
     */
    private class ConnectedThread extends Thread {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //Constructor de la clase del hilo secundario
        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            //Crea los objetos de entrada y salida del socket
            try {
                // If either stream cannot be obtained, the exception is swallowed and that field
                // stays null.
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        /**
         * readFully blocks until exactly five bytes arrive, so a frame split across several
         * Bluetooth packets is assembled before it is posted. Any IOException, including end of
         * stream or the socket closing in onPause, ends the loop and the thread.
         */
        public void run() {
            // Se mantiene en modo escucha para determinar el ingreso de datos
            while (true) {
                try {
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // byte_in is reused for every read; the clone gives the handler its own copy,
                    // which the next readFully cannot overwrite while the message is still queued.
                    byte[] ch = byte_in.clone();

                    // obtainMessage(what, obj) leaves arg1 at 0.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();                  //Envia los datos obtenidos hacia el evento via handler

                } catch (IOException e) {
                    break;
                }
            }
        }
        //Envio de trama
        public void write(String input) {
            try {
                // Sends the string's bytes in the platform default charset; on failure it shows a
                // toast and finishes the activity.
                mmOutStream.write(input.getBytes());
            }
            catch (IOException e)
            {
                //Si no es posible enviar datos se cierra la conexión
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();


            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens the inspections list; super is not called, so the back press does not
        // finish this activity.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);

    }

    private void obtenerFecha() {
        // The picker opens on the anio, mes and dia values taken at construction. The listener
        // writes day-month-year text with zero padding: day 5 with month index 2 gives "05-03-"
        // followed by the year.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde 0 = enero
                final int mesActual = month + 1;
                //Formateo el dia obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String _var_fecha_check = EDT_fecha.getText().toString().trim();
                _var_fecha_check = _var_fecha_check.replace("/", "");
                _var_fecha_check = _var_fecha_check.replace("-", "");
                _var_fecha_check = _var_fecha_check.trim();

            }
            //Estos valores deben ir en ese orden
            //Al inflar el datepicker se muestra la fecha actual
        }
                ,anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();

    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    private void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
