/*
 * Records one inspection of six tires, taking a pressure and a tread depth for each tire either
 * from a serial Bluetooth device or from edits in the fields, and saves them through
 * _daoInspecciones_iget. onCreate wires the fields, watchers and buttons. When
 * Global._VAR_IGET_INSPECCION is positive, it also loads that saved inspection for editing.
 * onResume opens an RFCOMM socket to the MAC passed in the intent and starts ConnectedThread,
 * which reads fixed 5-byte frames and posts a copy of each to the bluetoothIn handler on the UI
 * thread. The handler uses the shared counter contador to pick which of the twelve fields a frame
 * fills, and onPause closes the socket, which ends the reader. Saving joins the twelve values into
 * one comma-separated string, depths first.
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

/**
 * byte_in is written by ConnectedThread, while contador, Puntero_BT, Buffer_BT_Prof and the views
 * are only touched in handleMessage and listeners, which run on the UI thread.
 */
public class cls_s2_d4 extends AppCompatActivity {

    //Declarar datepicker
    public final Calendar c = Calendar.getInstance();
    /**
     * Today's month (0-based, as Calendar gives it), day and year, read once when the activity
     * object is built; obtenerFecha opens the picker on this date.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * Six tire images; the text watchers make the one matching the edited field blink and stop the
     * other five.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6;
    ImageButton BTN_TIPO;
    TextView txt_modo, tv_pre_1, tv_pre_2, tv_pro_1, tv_pro_2;

    /**
     * Pressure field pre_n and depth field pro_n both belong to tire n and to image LL_n.
     */
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6;
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6;
    EditText EDT_fecha, EDT_unidad, EDT_km;
    Button BTN_GUARDAR, BTN_CANCELAR;

    _daoLlantas_iget _daollantas;

    /**
     * Frame buffer that ConnectedThread fills with exactly five bytes per read; it is cloned
     * before posting because the next read overwrites it.
     */
    byte[] byte_in = new byte[5];    // variables del bluetooth
    /**
     * Message code the reader thread posts with and the handler accepts; any other what value is
     * reported and logged as a state error.
     */
    final int handlerState = 0;
    Handler bluetoothIn;

    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); // Identificador del servicio serie (SPP)
    // Separador y cero para formatear fechas
    private static final String BARRA = "-";
    /**
     * Prefix for one-digit day and month numbers in obtenerFecha, so 7 becomes "07".
     */
    private static final String CERO = "0";

    // String para la direccion MAC
    private static String address = null;

    private BluetoothAdapter btAdapter = null;
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    private ConnectedThread MyConexionBT;
    /**
     * Step within the cycle 0..12: even steps select a pressure field and odd steps a depth field,
     * in the order pre_1, pro_1, pre_3, pro_3, pre_4, pro_4, pre_6, pro_6, pre_5, pro_5, pre_2,
     * pro_2. A frame starting with 0xFF advances it.
     */
    int contador = 0;
    /**
     * Set to 0 by a 0xFF frame and to 1 by any other frame; the handler writes a value into a
     * field only when it is 1.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;

    byte Buffer_BT_Pres[] = new byte[2];
    /**
     * Scratch buffer for little-endian decoding, shared by both branches: pressure reads its first
     * two bytes as a short, and depth reads all four as a float.
     */
    byte Buffer_BT_Prof[] = new byte[4];

    /**
     * Builds the screen in a fixed order: views, reference ranges, date, Bluetooth handler,
     * buttons, edit-mode loading and finally the text watchers. The watchers come last, so filling
     * fields from a saved inspection does not fire them.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_d4);

        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText) findViewById(R.id.pre_5);
        EDT_pre_6 = (EditText) findViewById(R.id.pre_6);

        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText) findViewById(R.id.pro_5);
        EDT_pro_6 = (EditText) findViewById(R.id.pro_6);

        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);

        // Gives the unit's reference values; it is used here for the range labels and later by
        // every pressure watcher for coloring.
        _daollantas = new _daoLlantas_iget(getApplicationContext());

        try {
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);

            // The range shown is the unit's reference pressure minus and plus 10, so a reference
            // of 100 displays "90 - 110"; both labels show the same range.
            tv_pre_1.setText(String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) - 10) + " - " + String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_2.setText(String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) - 10) + " - " + String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) + 10));
            // Both depth labels show the text verMedidaPorLlantas returns for the selected unit.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));

        }catch (Exception ex){
            // If any lookup above throws, the labels fall back to placeholders and the error is
            // toasted, and the rest of onCreate still runs.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();
        }

        // Referencia componentes del layout
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = (TextView) findViewById(R.id.txt_modo);

        //Cargar Animacion
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);


        // Mostramos la unidad seleccionada
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Opens the date picker when the finger lifts and returns true for every event. This
        // consumes the touch, so the EditText's own touch handling (focus, cursor, keyboard) never
        // runs and a tap changes the date only through the picker.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });

        // Fills the date field before any picker choice; in edit mode the saved date overwrites it
        // further down.
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());

        // The button shows the manual icon and starts cls_s2_d4_manual, while the label below
        // marks this screen as the Bluetooth mode.
        BTN_TIPO.setImageResource(R.drawable.manual);
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), cls_s2_d4_manual.class));
            }
        });

        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focus starts on pre_1, the field that step 0 fills first, and the soft keyboard is
        // hidden.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        /*
         * =============== Inicia funciones del BLUETOOTH ====================*/
        try {
            // A Handler built with no arguments binds to the looper of the creating thread, here
            // the UI thread. handleMessage can therefore set views even though the frames come
            // from ConnectedThread.
            bluetoothIn = new Handler() {
                public void handleMessage(Message msg) {
                    try {
                        if (msg.what == handlerState) {

                            // The frame is five bytes. Byte 0 serves both as a marker (0xFF
                            // advances the step; 0xBB and 0xAA skip decoding) and as the first
                            // data byte.
                            byte[] readBuff = (byte[]) msg.obj;

                            float _medicion_profundidad = 0.0f;
                            int _medicion_presion = 0;

                            String readMessage = new String(readBuff, 0, msg.arg1);

                            // "%02X" gives two upper-case hex digits for a byte, negative ones
                            // included, so a byte of -1 becomes "FF" and matches the marker tests.
                            String inspeccionArduino = String.format("%02X", readBuff[0]);

                            String RX_Precion_sJAVA = String.format("%02X", readBuff[1]);
                            String RX_Precion_iJAVA = String.format("%02X", readBuff[2]);

                            String RX_Depth_sJAVA = String.format("%02X", readBuff[3]);
                            String RX_Depth_iJAVA = String.format("%02X", readBuff[4]);

                            //Llenado de Inspeccion
                            if (inspeccionArduino.equals("FF")) {
                                // A marker frame only advances the step and writes nothing. For
                                // example, at step 0 a marker frame moves the step to 1 and focus
                                // to pro_1, and the next data frame is decoded as a depth.
                                Puntero_BT = 0;
                                contador = contador + 1;
                            } else {
                                Puntero_BT = 1;

                                // The step is wrapped before it selects a branch, so a data frame
                                // arriving at 13 or more is handled as step 0.
                                if (contador > 12) {
                                    contador = 0;
                                }

                                //Leer Presion
                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10 || contador == 12) {
                                    // Even steps decode pressure from bytes 0 and 1 as a signed
                                    // little-endian short, so 0x20 followed by 0x00 gives 32. A
                                    // frame whose first byte is 0xBB leaves the value at 0, and
                                    // that 0 is still written to the field below.
                                    if (!inspeccionArduino.equals("BB")) {

                                        // Bytes de la presion
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];

                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                } else { //Leer Profundidad
                                    // Odd steps decode depth from bytes 0 to 3 as a little-endian
                                    // IEEE float. A first byte of 0xAA leaves the depth at 0.0,
                                    // which is still written below.
                                    if (!inspeccionArduino.equals("AA")) {

                                        // Bytes de la profundidad
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];

                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();

                                        // Redondeo de decimales
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        // Keeps at most two decimals, using US symbols so the text
                                        // always has a dot and parses back. For example, 3.14159
                                        // becomes "3.14" and then 3.14f, while 2.5 stays "2.5".
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }
                                }
                            }

                            //Colocar datos en los campos
                            if (Puntero_BT != 0) {
                                // Step 12 has no field, so a pressure decoded there is dropped;
                                // steps 0 to 11 fill tires in the order 1, 3, 4, 6, 5, 2. Each
                                // setText also fires that field's watcher, which blinks its tire
                                // and recolors the field.
                                if (contador == 0) {
                                    EDT_pre_1.setText("" + _medicion_presion);
                                }

                                if (contador == 1) {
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

                                // LLanta 6
                                if (contador == 6) {
                                    EDT_pre_6.setText("" + _medicion_presion);
                                }
                                if (contador == 7) {
                                    EDT_pro_6.setText("" + _medicion_profundidad);
                                }

                                // LLanta 5
                                if (contador == 8) {
                                    EDT_pre_5.setText("" + _medicion_presion);
                                }
                                if (contador == 9) {
                                    EDT_pro_5.setText("" + _medicion_profundidad);
                                }

                                // LLanta 2
                                if (contador == 10) {
                                    EDT_pre_2.setText("" + _medicion_presion);
                                }
                                if (contador == 11) {
                                    EDT_pro_2.setText("" + _medicion_profundidad);
                                }
                            }

                            // A marker frame at step 12 pushes the counter to 13, and this wrap
                            // returns it to 0 so focus goes back to pre_1.
                            if (contador > 12) {
                                contador = 0;
                            }

                            // Focus follows the step and points at the field the next data frame
                            // will fill.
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

                            // LLanta 6
                            if (contador == 6) {
                                EDT_pre_6.requestFocus();
                            }

                            if (contador == 7) {
                                EDT_pro_6.requestFocus();
                            }

                            // LLanta 5
                            if (contador == 8) {
                                EDT_pre_5.requestFocus();
                            }

                            if (contador == 9) {
                                EDT_pro_5.requestFocus();
                            }

                            // LLanta 2
                            if (contador == 10) {
                                EDT_pre_2.requestFocus();
                            }

                            if (contador == 11) {
                                EDT_pro_2.requestFocus();
                            }
                        } else {
                            // A message with any other what code is toasted and logged through
                            // Utils.InsertarBitacora instead of being decoded.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "Error (1): State");
                        }
                    } catch (Exception ex) {
                        // An exception while handling a frame is shown and logged, and contador
                        // keeps whatever value it had already reached.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), ex.toString());
                    }
                }
            };

            // getDefaultAdapter returns null on a device without Bluetooth; VerificarEstadoBT
            // reports that case.
            btAdapter = BluetoothAdapter.getDefaultAdapter(); // get Bluetooth adapter
            VerificarEstadoBT();
        } catch (Exception EX) {
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), this.toString(), EX.toString());
        }

        // Cancel sets the edit id to 0, so the next time this screen opens it starts a new
        // inspection; it then starts cls_unidades_iget.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(cls_s2_d4.this.getApplicationContext(), cls_unidades_iget.class));
            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values are trimmed, so an entry of only spaces counts as empty in the checks
                // below.
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                String _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                //
                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_presion_3 = EDT_pre_3.getText().toString().trim();

                String _var_presion_4 = EDT_pre_4.getText().toString().trim();
                String _var_presion_5 = EDT_pre_5.getText().toString().trim();
                String _var_presion_6 = EDT_pre_6.getText().toString().trim();
                //
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // Checks run in the order date, unit, kilometers, depths 1 to 6, then pressures 1
                // to 6, and only the first empty one is reported. Nothing is saved until all
                // fifteen values are present.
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
                } else if (_var_profundidad_5.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_6.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_5.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_6.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // The starting number is the text from Utils.obtenerFechaActual for the
                        // America/Mexico_City zone, parsed as an int; dao.obtenerFolio turns it
                        // into the id stored on the record. Text that does not parse throws and is
                        // caught below.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = dao.obtenerFolio(_folio);

                        // The order is fixed: six depths, then six pressures, for example
                        // "3.1,3.2,3.0,2.9,3.3,3.1,100,98,101,99,100,102". The edit-mode loader
                        // reads positions 0-5 as depths and 6-11 as pressures.
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 + ","
                                + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6;

                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // A kilometer entry that is not an int throws NumberFormatException; the
                        // catch below shows the unexpected-error message, and nothing is saved.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        // The record is stored with status 1 and status_enviado 0.
                        _e.setStatus_enviado(0);


                        Boolean _resultado = false;

                        // A positive Global._VAR_IGET_INSPECCION edits that record; zero or less
                        // inserts a new one.
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                _resultado = dao.editar(Global._VAR_IGET_INSPECCION, _e);
                            } else {
                                _resultado = dao.insertar(_e);
                            }
                        } else {
                            _resultado = dao.insertar(_e);
                        }

                        // On success the screen moves to cls_inspecciones_iget. On failure the
                        // folio, measurements, unit and date are written to the log.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }

                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: " + ex.toString());
                    }
                }

            }
        });

        // Evaluamos si se pretende modificar
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            // In edit mode the inspection with this id fills every field and the button reads
            // ACTUALIZAR; otherwise the button reads GUARDAR.
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e = _dao.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e.getFecha()));
                EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
                EDT_km.setText(String.valueOf(_e.getKilometraje()));

                // Needs at least twelve comma-separated parts, in the order the save handler
                // writes them.
                String[] parts = _e.getMedicion().split(",");
                EDT_pro_1.setText(parts[0].toString());
                EDT_pro_2.setText(parts[1].toString());
                EDT_pro_3.setText(parts[2].toString());
                EDT_pro_4.setText(parts[3].toString());
                EDT_pro_5.setText(parts[4].toString());
                EDT_pro_6.setText(parts[5].toString());

                EDT_pre_1.setText(parts[6].toString());
                EDT_pre_2.setText(parts[7].toString());
                EDT_pre_3.setText(parts[8].toString());
                EDT_pre_4.setText(parts[9].toString());
                EDT_pre_5.setText(parts[10].toString());
                EDT_pre_6.setText(parts[11].toString());

                // The watchers are not attached yet, so colors are applied here directly:
                // pressures against the unit's reference pressure, and depths through
                // cambiarcolor_pro.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));

                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);

                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);

        // Before the text changes, the watcher starts the blink on LL_1 and stops the other five
        // images. After the change it recolors pre_1 against the unit's reference pressure, which
        // is looked up again on every change.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });

        // Same pattern for tire 2: only LL_2 blinks, and pre_2 is recolored against the reference
        // pressure.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });

        // Tire 3: LL_3 blinks, and pre_3 is recolored.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_4.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });


        EDT_pre_5.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_6.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });


        // Depth watchers blink the same image per tire as the pressure watchers, so pre_n and
        // pro_n both mark LL_n; the color comes from cambiarcolor_pro, which takes no reference
        // value.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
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
                LL_5.clearAnimation();
                LL_6.clearAnimation();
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
                LL_5.clearAnimation();
                LL_6.clearAnimation();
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
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

        EDT_pro_5.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });

        EDT_pro_6.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

    }

    //Metodo para crear un socket bluetooth lanzando una excepción
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        // Creates an RFCOMM client socket for the serial service id; it stays unconnected until
        // connect() is called in onResume.
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    /**
     * Runs each time the screen returns to the foreground. It reads the MAC from
     * EXTRA_DEVICE_ADDRESS, creates and connects a socket, and starts a new reader. If either step
     * fails, a toast is shown and the method returns without a reader, so no frames reach the
     * handler.
     */
    public void onResume() {
        super.onResume();

        // Se obtiene la MAC
        Intent intent = getIntent();
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        // Se instancia el dispositivo bluetooth
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        // Intento crear una conexion con el socket
        try {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexion con el socket bluetooth.
        try {
            // connect blocks the calling thread until the link is up or fails; on failure the
            // socket is closed and any error from close is ignored.
            btSocket.connect();
        } catch (IOException e) {
            try {
                btSocket.close();
            } catch (IOException e2) {

            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // The reader starts only after a successful connect; btSocket is replaced on each resume,
        // and onPause closes the latest one.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    /**
     * Closing the socket makes the reader's blocked read throw, which ends ConnectedThread; the
     * next onResume builds a new socket and thread.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            // Cuando se sale de la aplicación esta parte permite
            // que no se deje abierto el socket
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }

    //Comprueba que el dispositivo Bluetooth está disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {
        // With no adapter, only a toast is shown. With an adapter that is off, the system enable
        // request is started with request code 1.
        try {
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (!btAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    //Crea la clase que permite crear el evento de conexion
    private class ConnectedThread extends Thread {
        /**
         * Background reader tied to one connected socket; it holds that socket's streams and
         * forwards each 5-byte frame to bluetoothIn.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * If getting either stream throws, both fields keep whatever values were obtained before
         * the failure, possibly null.
         */
        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            //Create I/O streams for connection
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }


        /**
         * Each pass of the loop delivers exactly one complete frame, and the loop stops at the
         * first read error.
         */
        public void run() {
            while (true) {
                try {
                    // readFully blocks until all 5 bytes of byte_in have arrived. The
                    // loop ends on IOException, which is what happens when onPause closes the
                    // socket.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // The clone gives the handler its own copy, because readFully reuses byte_in
                    // for the next frame while the UI thread may still be decoding this one.
                    byte[] ch = byte_in.clone();
                    // Posts with what = handlerState and the copy as obj; arg1 is left at 0.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    break;
                }
            }
        }

        /**
         * Sends the string's bytes in the platform default charset; if the write fails, a toast is
         * shown and the activity is finished.
         */
        public void write(String input) {
            try {
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                //si no es posible enviar datos se cierra la conexión
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Back starts cls_inspecciones_iget instead of the default behavior; super is not called, so
     * the back key does not finish this activity.
     */
    @Override
    public void onBackPressed() {
        // Con esta instruccion al detectar el boton regresar entra en el evento
        // y muestra el Activity
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Opens a picker on the date captured in anio, mes and dia, and writes the chosen date as
     * dd-MM-yyyy with zero padding. Picker months are 0-based, so month 2 and day 5 give "05-03-"
     * followed by the year.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                int mesActual = month + 1;

                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String fecha = EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();
            }
            //Estos valores deben ir en ese orden, de lo contrario no mostrara la fecha actual
        }, anio, mes, dia);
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
