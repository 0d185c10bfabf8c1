/*
 * Shows a tire inspection form with four pressure and four tread-depth fields, fills them from
 * 5-byte frames sent by a Bluetooth device, and saves or updates the inspection. onResume connects
 * an RFCOMM socket to the address passed in the launching intent and starts ConnectedThread, which
 * reads whole frames and posts a copy of each to the bluetoothIn handler on the main thread. The
 * handler keeps a slot counter, contador, that 0xFF marker frames advance; each data frame is
 * decoded as a pressure or a depth according to that counter and written to the matching field.
 * onPause closes the socket, which ends the reader, and the save button joins the eight values
 * into one comma-separated string for the inspection DAO, editing instead of inserting when
 * Global._VAR_IGET_INSPECCION is positive.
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

public class cls_t4 extends AppCompatActivity {
    /**
     * Captured once when the activity object is built; mes is zero-based as Calendar returns it,
     * and the three values preset the date picker opened by obtenerFecha.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * Padding digit and separator that obtenerFecha uses to build dd-MM-yyyy dates.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";

    /**
     * Standard Serial Port Profile UUID; createBluetoothSocket asks the remote device for this
     * service.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * MAC address of the paired device, read again from the launching intent on every onResume.
     */
    private static String address = null;

    //Elementos visuales
    Button BTN_GUARDAR, BTN_CANCELAR;
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4;
    EditText EDT_fecha, EDT_unidad, EDT_km;
    TextView txt_modo;
    ImageButton BTN_TIPO;
    TextView tv_pro_1, tv_pre_1;
    ImageView LL_1, LL_2, LL_3, LL_4;
    //Clases y conexiones locales
    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;
    //Buffer in.out BT
    byte[] byte_in = new byte[5];//Buffer de entrada

    /**
     * Created in onCreate on the main thread, so messages posted by ConnectedThread run
     * handleMessage there, where touching views is allowed.
     */
    Handler bluetoothIn;

    /**
     * The what value ConnectedThread puts on every frame message; handleMessage treats any other
     * value as an error.
     */
    final int handlerState = 0;        //used to identify handler message
    private BluetoothAdapter btAdapter = null;
    /**
     * Opened in onResume and closed in onPause; a new socket and a new reader thread are made on
     * each resume.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Reader thread for the current socket, replaced after each successful connect in onResume.
     */
    private cls_t4.ConnectedThread MyConexionBT;

    /* Variables locales para Control BT(dispositivo esclavo) */

    int contador = 0;
    /**
     * contador is the slot index 0-8 advanced by each 0xFF marker frame; Puntero_BT is 0 for a
     * marker frame and 1 for a data frame, and only data frames write a field.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;
    byte[] Buffer_BT_Pres = new byte[2]; // Buffer para almacenar 2 bytes
    /**
     * Shared decode buffer: pressure frames fill bytes 0-1 and read a short from the start, depth
     * frames fill all four and read a float, so leftover bytes 2-3 never affect a pressure.
     */
    byte[] Buffer_BT_Prof = new byte[4]; // Buffer para almacenar 4 bytes

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_t4);

        // Pressure field pre_n and depth field pro_n with the same n belong to wheel n, whose
        // image is LL_n.
        EDT_pre_1 = findViewById(R.id.pre_1);
        EDT_pre_2 = findViewById(R.id.pre_2);
        EDT_pre_3 = findViewById(R.id.pre_3);
        EDT_pre_4 = findViewById(R.id.pre_4);

        EDT_pro_1 = findViewById(R.id.pro_1);
        EDT_pro_2 = findViewById(R.id.pro_2);
        EDT_pro_3 = findViewById(R.id.pro_3);
        EDT_pro_4 = findViewById(R.id.pro_4);

        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);

        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        try {
            tv_pre_1 = findViewById(R.id.tv_pre_1);
            tv_pro_1 = findViewById(R.id.tv_pro_1);
            // Shows the accepted pressure band as the axle-1 pressure minus and plus 10, e.g. a
            // stored 100 gives "90-110"; any failure here falls back to "-" and "N/A" plus a
            // message.
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) + 10));
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));

        } catch (Exception ex) {
            tv_pre_1.setText("-");
            tv_pro_1.setText("N/A");
            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();
        }
        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = findViewById(R.id.txt_modo);
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Returning true consumes every touch so the field never handles the gesture itself; the
        // date picker opens only when the finger lifts.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                final int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    obtenerFecha();
                }
                return true;
            }
        });
        // FORMATO FECHA
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());

        //Boton de tipo
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the manual-entry form in a new activity; this one is labeled as the
                // Bluetooth-fed form just below.
                Intent intent = new Intent(getApplicationContext(), cls_t4_manual.class);
                startActivity(intent);
            }
        });
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focus starts on the first pressure field, the same field contador 0 selects, and the
        // soft keyboard is hidden.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        try {
            //Genera el objeto para manejar los datos recibidos del Bluetooth
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        if (msg.what == handlerState) { //verifica el estado

                            // msg.obj is a copy of the reader's byte_in array, filled by one
                            // whole frame. Indices 0-4 are read.
                            byte[] readBuff = (byte[]) msg.obj;
                            String readMessage = new String(readBuff, 0, msg.arg1);
                            String st_1, st_2, st_3, st_4, st_5;

                            float _medicion_profundidad = 0;
                            int _medicion_presion = 0;

                            // Each byte becomes two upper-case hex digits, e.g. byte -1 gives
                            // "FF", so the marker tests below compare strings rather than signed
                            // bytes.
                            st_1 = String.format("%02X", readBuff[0] & 0xFF); //asegura la lectura de 2 caracteres hexadecimales(bytes)
                            st_2 = String.format("%02X", readBuff[1] & 0xFF);
                            st_3 = String.format("%02X", readBuff[2] & 0xFF);
                            st_4 = String.format("%02X", readBuff[3] & 0xFF);
                            st_5 = String.format("%02X", readBuff[4] & 0xFF);

                            // A frame starting with 0xFF is only a marker: it advances contador to
                            // the next slot and writes no field.
                            if (st_1.equals("FF")) {
                                Puntero_BT = 0;
                                contador++;

                            } else
                                Puntero_BT = 1;

                            if (Puntero_BT != 0) {
                                // Checar si contador es par (0,2,4,6,8)
                                // Si no lo es, entonces es para profundidades

                                if (contador > 8) {
                                    // Wraps the slot index after slot 8 so a data frame never uses
                                    // slot 9 or more.
                                    contador = 0;
                                }
                                // Even slots hold pressures: bytes 0-1 read as a little-endian
                                // signed short, e.g. 0x20 0x00 gives 32. A frame starting with
                                // 0xBB is not decoded, so the pressure stays 0 and 0 is written.
                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8) {
                                    if (!st_1.equals("BB")) {

                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();

                                    }
                                } else {
                                    // Odd slots hold depths: bytes 0-3 read as a little-endian
                                    // float, e.g. 00 00 C8 40 gives 6.25. A frame starting with
                                    // 0xAA is not decoded and the depth stays 0.
                                    if (!st_1.equals("AA")) {

                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        float valorFloat = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                        // Rounds to at most two decimals with US symbols so
                                        // parseFloat always sees a dot, e.g. 6.256 becomes "6.26";
                                        // no grouping separator is produced by this pattern.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(valorFloat);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);

                                    }
                                }
                            }

                            // Slot-to-field order is wheel 1, wheel 2, wheel 4, wheel 3, each
                            // pressure then depth, and slot 8 writes nothing. Trace: from slot 0 a
                            // data frame fills pre_1, a marker moves to slot 1, and the next data
                            // frame fills pro_1.
                            if (Puntero_BT != 0) {
                                if (contador == 0) {
                                    EDT_pre_1.setText("" + _medicion_presion);
                                }
                                if (contador == 1) {
                                    EDT_pro_1.setText("" + _medicion_profundidad);
                                }
                                if (contador == 2) {
                                    EDT_pre_2.setText("" + _medicion_presion);
                                }
                                if (contador == 3) {
                                    EDT_pro_2.setText("" + _medicion_profundidad);
                                }
                                if (contador == 4) {
                                    EDT_pre_4.setText("" + _medicion_presion);
                                }
                                if (contador == 5) {
                                    EDT_pro_4.setText("" + _medicion_profundidad);
                                }
                                if (contador == 6) {
                                    EDT_pre_3.setText("" + _medicion_presion);
                                }
                                if (contador == 7) {
                                    EDT_pro_3.setText("" + _medicion_profundidad);
                                }
                            }
                            // Resets after a marker pushes contador to 9, so the next data frame
                            // goes back to the wheel 1 pressure.
                            if (contador > 8) {
                                contador = 0;
                            }
                            // Moves focus to the field the next data frame will fill; slot 8
                            // leaves focus where it was.
                            if (contador == 0) {
                                EDT_pre_1.requestFocus();
                            }
                            if (contador == 1) {
                                EDT_pro_1.requestFocus();
                            }
                            if (contador == 2) {
                                EDT_pre_2.requestFocus();
                            }
                            if (contador == 3) {
                                EDT_pro_2.requestFocus();
                            }
                            if (contador == 4) {
                                EDT_pre_4.requestFocus();
                            }
                            if (contador == 5) {
                                EDT_pro_4.requestFocus();
                            }
                            if (contador == 6) {
                                EDT_pre_3.requestFocus();
                            }
                            if (contador == 7) {
                                EDT_pro_3.requestFocus();
                            }
                        } else {
                            // Reached only for a message whose what differs from handlerState.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "Error (1): State");
                        }
                    } catch (Exception ex) {
                        // Decode or view errors are shown and logged, but the handler keeps
                        // processing later frames.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), ex.toString());
                    }
                }
            };

            // getDefaultAdapter returns null on a device without Bluetooth; VerificarEstadoBT
            // reports that case or asks to turn Bluetooth on.
            btAdapter = BluetoothAdapter.getDefaultAdapter();// Genera adaptador Bluetooth
            VerificarEstadoBT();
        } catch (Exception EX) {
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), this.toString(), EX.toString());
        }
        // Acciona el botón para cancelar el proceso de guardado
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the inspection id makes the next opening of this form insert rather
                // than edit.
                Global._VAR_IGET_INSPECCION = 0;
                Intent intent = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(intent);
            }
        });
        //Acciona el botón para realizar el proceso de guardado
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

                try {

                    // Checks stop at the first empty field and show one message; nothing is saved
                    // until all eleven values are present.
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
                        //Inicia insercion de registros
                        _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        // OBTENER EL FOLIO
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = dao.obtenerFolio(_folio);
                        // Union de las mediciones en un solo campo
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4;
                        //Inicia el seteo del objeto
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Integer.parseInt throws for a kilometraje that is not an integer, which
                        // the catch below reports.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        // VALIDAR SI ES INSERTAR O EDITAR
                        Boolean _resultado = false;
                        // A positive Global._VAR_IGET_INSPECCION edits the record with that id;
                        // zero or a negative value inserts a new record.
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) == "") {
                            _resultado = dao.insertar(_e);
                        } else {
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                _resultado = dao.editar(Global._VAR_IGET_INSPECCION, _e);
                            } else {
                                _resultado = dao.insertar(_e);
                            }
                        }

                        // On success the inspections list opens; on failure the folio,
                        // measurements, unit and date are written to the log.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }

                    }

                } catch (Exception ex) {
                    // Any exception while building or storing the record is shown and logged, and
                    // the form keeps its values.
                    Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                    Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: " + ex.toString());

                }
            }
        });

        // Edit mode: a positive inspection id loads the stored record into the form. This runs
        // before the TextWatchers are added below, so those listeners do not fire here and the
        // colors are applied explicitly.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // Expects at least eight comma-separated values in the order written on save;
                // fewer makes the parts index throw.
                String[] parts = _e_.getMedicion().split(",");
                EDT_pro_1.setText(parts[0].toString());
                EDT_pro_2.setText(parts[1].toString());
                EDT_pro_3.setText(parts[2].toString());
                EDT_pro_4.setText(parts[3].toString());

                EDT_pre_1.setText(parts[4].toString());
                EDT_pre_2.setText(parts[5].toString());
                EDT_pre_3.setText(parts[6].toString());
                EDT_pre_4.setText(parts[7].toString());

                // All four pressures are colored against the axle-1 pressure of the current unit.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));

                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);

                // The button label tells the user whether saving will update an existing record or
                // create a new one.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);

        // Each watcher blinks the image of its own wheel and stops the other three before the text
        // changes, then recolors the field afterwards; pressure fields use the axle-1 reference
        // pressure, depth fields only their own value.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        // pro_n shares image LL_n with pre_n, so a depth arriving right after its pressure keeps
        // the same wheel blinking.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });

        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

    }

    /**
     * Builds an RFCOMM client socket for the serial-port service; it is not connected until
     * onResume calls connect.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {

        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
        //creates secure outgoing connecetion with BT device using UUID
    }

    /**
     * Reconnects on every resume: reads the device address from the intent, creates and connects
     * the socket, then starts a fresh ConnectedThread. If creation or connection fails, a message
     * is shown and no reader runs, so no frames arrive until the next resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        Intent intent = getIntent();
        //Consigue la direccion MAC desde DispositivosVinculados via EXTRA
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        //Setea la direccion MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexión con el socket Bluetooth.
        try {
            // connect() blocks until it connects or fails. On failure the socket is closed, a
            // message is shown and no reader thread is started.
            btSocket.connect();
        } catch (IOException e) {
            try {
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        MyConexionBT = new cls_t4.ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    /**
     * Closing the socket makes the blocked read in ConnectedThread.run throw IOException, which
     * ends that thread; errors while closing are ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            //Don't leave Bluetooth sockets open when leaving activity
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }

    //Comprueba que el dispositivo Bluetooth Bluetooth este disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {
        try {
            // A missing adapter is only reported; a disabled one starts the system request to turn
            // Bluetooth on, with request code 1.
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else if (!btAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 1);
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Goes to the inspections list without calling super, so back does not finish this activity;
     * its onPause still closes the socket as it leaves the screen.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    //--------------------------- Obtener fecha ---------------------------
    private void obtenerFecha() {

        // The picker opens on the date captured when the activity was built; the chosen date is
        // written as dd-MM-yyyy with month+1 because picker months start at 0, e.g. day 5 and
        // month index 2 give "05-03-" followed by the year.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                final int mesActual = month + 1;
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                String _fecha = EDT_fecha.getText().toString().trim();
                _fecha = _fecha.replace("/", "");
                _fecha = _fecha.replace("-", "");
                _fecha = _fecha.trim();
            }
        }, anio, mes, dia);

        recogerFecha.show();

    }

    /**
     * Hides the soft keyboard for the window that holds v.
     */
    private void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    //Crea la clase que permite crear el evento de conexion

    private class ConnectedThread extends Thread {
        /**
         * Taken from the socket once in the constructor; either stays null if getInputStream or
         * getOutputStream threw.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Get the input and output streams, using temp objects because member streams are final
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        /**
         * readFully blocks until exactly five bytes arrive, so each message is one whole frame
         * even if the bytes come in several reads. The shared byte_in is cloned before posting
         * because the next read overwrites it while the main thread may still be decoding. An
         * IOException, such as the socket closing in onPause, ends the loop and the thread.
         */
        @Override
        public void run() {

            // Keep looping to listen for received messages
            while (true) {
                try {
                    new DataInputStream(mmInStream).readFully(byte_in);
                    byte[] ch = byte_in.clone();
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) { // Si algo falla en la comunicación se detiene la lectura
                    break;
                }
            }
        }

        //Envio de trama
        public void write(String input) {
            // Sends the string's bytes in the platform default charset; a write failure shows a
            // message and finishes the activity.
            try {
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }
}
