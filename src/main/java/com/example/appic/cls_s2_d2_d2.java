/*
 * Runs a form that collects six pressure values and six depth values for the unit in
 * Global._VAR_IGET_UNIDAD, filled either from 5-byte frames read over a Bluetooth RFCOMM socket or
 * by typing, then checked and stored as one inspection record. onCreate builds the UI-thread
 * handler, the save and cancel actions and the twelve text watchers, and loads the record named by
 * Global._VAR_IGET_INSPECCION when that id is positive. onResume connects to the device address
 * carried by the launching intent and starts ConnectedThread, and onPause closes the socket, which
 * ends that thread's read loop. The reader thread posts each frame to the handler, which uses the
 * shared counter contador to choose which field the frame fills and which field gets focus. Saving
 * joins the twelve values into one comma-separated string that the load step splits back in the
 * same order.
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
 * The Bluetooth state below is split between threads: byte_in is written only by the reader
 * thread, while contador, Puntero_BT and Buffer_BT_Prof are read and written only inside the
 * handler, which runs on the UI thread.
 */
public class cls_s2_d2_d2 extends AppCompatActivity {
    /**
     * Field n of each group belongs to position n. The save handler and the load step both order
     * the stored values as pro_1 to pro_6 followed by pre_1 to pre_6, so renumbering these fields
     * means changing both places.
     */
    EditText  EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6,EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6;

    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;

    /**
     * One image per position. Editing pre_n or pro_n starts the blink on LL_n and clears it on the
     * other five, so at most one image blinks at a time.
     */
    ImageView  LL_1,LL_2,LL_3,LL_4,LL_5,LL_6;
    TextView tv_pre_1,tv_pre_2,tv_pre_3,tv_pro_1,tv_pro_2,tv_pro_3;
    ImageButton BTN_TIPO;
    Button BTN_CANCELAR, BTN_GUARDAR;
    TextView txt_modo;

    /**
     * Read once when the activity object is created, so the date picker opens on that day even if
     * the screen stays open past midnight. mes is zero-based as Calendar.MONTH returns it, which
     * is the form DatePickerDialog expects.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    //edittex fecha, unidad y km
    EditText EDT_fecha, EDT_unidad, EDT_km;

    //VARIABLE BLUETOOTH

    //Inicializo la conexión bluetooth
    private ConnectedThread MyConexionBT;

    //Id Unico de Servicio SPP
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Static, so every instance of this activity shares it. onResume overwrites it from the
     * launching intent before each use.
     */
    private static String address = null;   //Direccion Mac

    //handler que recibe los datos
    Handler bluetoothIn;
    /**
     * Value the reader thread places in Message.what. The handler treats any other value as an
     * error.
     */
    final int handlerState = 0;        				 //used to identify handler message

    /**
     * Receive buffer for one 5-byte frame. It is filled by the reader thread and a copy of it is
     * posted to the handler.
     */
    byte[] byte_in = new byte[5];
    /**
     * Set in onCreate. It stays null on hardware without Bluetooth, which VerificarEstadoBT
     * reports.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Replaced on every resume by createBluetoothSocket, and closed in onPause and after a failed
     * connect.
     */
    private BluetoothSocket btSocket = null;

    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Slot index for the next data frame, raised by one on each separator frame and wrapped back
     * to 0 once it passes 12. Slots 0 to 11 fill, in order, pre_1, pro_1, pre_3, pro_3, pre_5,
     * pro_5, pre_6, pro_6, pre_4, pro_4, pre_2 and pro_2.
     */
    int contador = 0;

    /**
     * 0 after a separator frame and 1 after a data frame. Only a data frame writes a decoded value
     * into a field.
     */
    int Puntero_BT = 0;

    int waitingProf, waitingPres = 0;
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Scratch bytes for little-endian decoding of both kinds of value. A pressure uses only bytes
     * 0 and 1, and getShort reads just those, so leftovers from an earlier depth in bytes 2 and 3
     * do not affect it. A depth uses all four bytes.
     */
    byte[] Buffer_BT_Prof = new byte[4];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_d2_d2);
        EDT_pre_1 = findViewById(R.id.pre_1);
        EDT_pre_2 = findViewById(R.id.pre_2);
        EDT_pre_3 = findViewById(R.id.pre_3);
        EDT_pre_4 = findViewById(R.id.pre_4);
        EDT_pre_5 = findViewById(R.id.pre_5);
        EDT_pre_6 = findViewById(R.id.pre_6);

        EDT_pro_1 = findViewById(R.id.pro_1);
        EDT_pro_2 = findViewById(R.id.pro_2);
        EDT_pro_3 = findViewById(R.id.pro_3);
        EDT_pro_4 = findViewById(R.id.pro_4);
        EDT_pro_5 = findViewById(R.id.pro_5);
        EDT_pro_6 = findViewById(R.id.pro_6);

        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);

        // Both DAOs are built on the application context. The labels, the load step and the
        // pressure watchers all read axle pressures through _daounidades, so it must exist before
        // any of them runs.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());
        // An exception from any DAO read jumps to the catch, which sets all six labels to
        // placeholders at once, including labels already filled before the failure.
        try {
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);

            // Each label shows its axle's pressure plus and minus 10. For example, 100 gives
            // "90-110".
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)-10) + "-" + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)-10) + "-" + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_3.setText((_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)-10) + "-" + (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)+10));

            // All three depth labels show the same value, read once per label for the current
            // unit.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
        }catch (Exception ex){
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(),"ERROR: "+ex.toString(), Toast.LENGTH_LONG).show();
        }

        // INICIA :: INICIALIZAR FECHA ///
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = (TextView) findViewById(R.id.txt_modo);

        // A single animation object is shared by all twelve watchers. Starting it on one image
        // while clearing the other five keeps the blink on one position only.
        Animation miAnimacion = AnimationUtils.loadAnimation(this,R.anim.parpadeo);

        // Prefilled from the global unit id. The load step below replaces it with the unit stored
        // in the edited inspection.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch, so the EditText never handles it itself.
                // The picker opens only on the finger-up event, which gives one dialog per tap.
                if(MotionEvent.ACTION_UP == motionEvent.getAction()){
                    obtenerFecha();
                }
                return true;
            }
        });

        // Fills the date with the current one. When an inspection is loaded below, its stored date
        // replaces this value.
        Utils_iGET.obtenerFechaActual(EDT_fecha,getApplicationContext());

        //Boton intercambiar modo manual
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the manual-entry screen without finishing this one. This activity stays on
                // the back stack, and its onPause closes the Bluetooth socket.
                startActivity(new Intent(getApplicationContext(), cls_s2_d2_d2_manual.class));

            }
        });

        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        //sin seleccionar se retira el teclado del view
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus starts on pre_1, the field that slot 0 of the Bluetooth sequence fills, with the
        // soft keyboard hidden.
        EDT_pre_1.requestFocus();
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);


        try {
            // Created on the main thread inside onCreate, so the no-argument Handler binds to the
            // main looper and handleMessage runs on the UI thread, where changing the EditTexts is
            // allowed. The reader thread only posts messages to it.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    try {
                        if (msg.what == handlerState) {
                            // The object is the reader thread's own clone of one 5-byte frame, so
                            // indexes 0 to 4 are always present.
                            byte[] readBuff = (byte[]) msg.obj;
                            // Both values start at zero on every frame. A pressure-slot frame
                            // whose first byte is BB, or a depth-slot frame whose first byte is
                            // AA, skips decoding. That zero, shown as 0 or 0.0, is then written
                            // into the slot's field.
                            float _medicion_profundidad = 0;
                            int _medicion_presion = 0;
                            String readMessage = new String(readBuff, 0, msg.arg1);
                            // Only this first byte is compared. It serves both as the frame marker
                            // and, for data frames, as the low byte of the value, because both
                            // decoding branches copy readBuff[0].
                            String encabezado = String.format("%02X", readBuff[0]);
                            String med2 = String.format("%02X", readBuff[1]);
                            String med3 = String.format("%02X", readBuff[2]);
                            String med4 = String.format("%02X", readBuff[3]);
                            String med5 = String.format("%02X", readBuff[4]);

                            // A frame whose first byte is 0xFF is a separator, whatever its other
                            // bytes. It carries no value, advances the slot and, through the focus
                            // block below, moves focus to the next field.
                            if (encabezado.equals("FF")) {
                                Puntero_BT = 0;
                                contador++;
                            } else {
                                Puntero_BT = 1;
                                // Wraps any value above 12 back to 0 before the slot is chosen.
                                if (contador > 12) {
                                    contador = 0;
                                }

                                //decodifica datos recuperados por bluethoot

                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10 || contador == 12) {
                                    if (!encabezado.equals("BB")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        // Example: bytes 0x2C then 0x01 read little-endian give
                                        // 0x012C = 300. getShort is signed, so a second byte of
                                        // 0x80 or more yields a negative pressure.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                } else {
                                    if (!encabezado.equals("AA")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        // Example: bytes 00 00 C8 41 read little-endian give the
                                        // IEEE 754 bits 0x41C80000, which is 25.0.
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                        // Locale.US forces a dot as the decimal separator, which
                                        // Float.parseFloat needs. A comma would make it throw,
                                        // ending in the Error (2) catch. The pattern rounds to at
                                        // most two decimals and drops trailing zeros, so 25.456
                                        // becomes 25.46 and 25.0 becomes 25.
                                        DecimalFormat format = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = format.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }
                                }
                            }

                            // Setting the text fires that field's watcher, which blinks its image
                            // and recolors it. On a separator frame nothing is written.
                            if (Puntero_BT != 0) {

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

                                    EDT_pre_5.setText("" + _medicion_presion);
                                }
                                if (contador == 5) {

                                    EDT_pro_5.setText("" + _medicion_profundidad);
                                }
                                if (contador == 6) {

                                    EDT_pre_6.setText("" + _medicion_presion);
                                }
                                if (contador == 7) {

                                    EDT_pro_6.setText("" + _medicion_profundidad);
                                }
                                if (contador == 8) {

                                    EDT_pre_4.setText("" + _medicion_presion);
                                }
                                if (contador == 9) {

                                    EDT_pro_4.setText("" + _medicion_profundidad);
                                }
                                if (contador == 10) {

                                    EDT_pre_2.setText("" + _medicion_presion);
                                }
                                if (contador == 11) {

                                    EDT_pro_2.setText("" + _medicion_profundidad);
                                }
                            }
                            // A separator received at slot 12 brings the counter here as 13, and
                            // it is wrapped to 0 so focus returns to pre_1. For example, contador
                            // 12 plus one separator gives 13, then 0, then focus on pre_1.
                            if (contador > 12) {
                                contador = 0;
                            }
                            // Focus is set for both frame types, so a separator already highlights
                            // the field the next data frame will fill. Slot 12 has no field here,
                            // so focus stays where it was.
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
                                EDT_pre_5.requestFocus();
                            }
                            if (contador == 5) {
                                EDT_pro_5.requestFocus();
                            }
                            if (contador == 6) {
                                EDT_pre_6.requestFocus();
                            }
                            if (contador == 7) {
                                EDT_pro_6.requestFocus();
                            }
                            if (contador == 8) {
                                EDT_pre_4.requestFocus();
                            }
                            if (contador == 9) {
                                EDT_pro_4.requestFocus();
                            }
                            if (contador == 10) {
                                EDT_pre_2.requestFocus();
                            }
                            if (contador == 11) {
                                EDT_pro_2.requestFocus();
                            }
                        } else {
                            // Reached when a message's what differs from handlerState. The
                            // toString passed to Utils.InsertarBitacora is the handler's own,
                            // because it is called inside the anonymous Handler.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "Error (1): State");
                        }


                    } catch (Exception ex) {
                        // Each frame is handled in its own try, so an exception while decoding one
                        // frame does not stop later frames from being processed.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), ex.toString());
                    }
                }
            };

            // getDefaultAdapter returns null when the device has no Bluetooth. VerificarEstadoBT
            // reports that case, or asks the user to turn Bluetooth on when it is off.
            btAdapter = BluetoothAdapter.getDefaultAdapter(); 		// get Bluetooth adapter
            VerificarEstadoBT();

        } catch (Exception EX) {
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), toString(), EX.toString());
        }


        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the global to 0 makes the next opening of this screen start a new
                // inspection rather than reload the one being edited.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        //Evento guardar la inspeccion
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every value is trimmed, so a field holding only spaces counts as empty in the
                // checks below.
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                String _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                String _var_presion_4 = EDT_pre_4.getText().toString().trim();
                String _var_presion_5 = EDT_pre_5.getText().toString().trim();
                String _var_presion_6 = EDT_pre_6.getText().toString().trim();
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();
                // The checks run in a fixed order: date, unit, km, depths 1 to 6, then pressures 1
                // to 6. Only the first empty value is reported, and nothing is saved.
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
                        _daoInspecciones_iget _daoinspecciones = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _einspecciones = new _eInspecciones_iget();
                        // The string from Utils.obtenerFechaActual must parse as an int. A
                        // non-numeric or out-of-range string throws NumberFormatException, which
                        // the catch below reports without saving.
                        String _folio = Utils.obtenerFechaActual("America/Mexico_City");
                        int _int_folio = Integer.parseInt(_folio);
                        // The number obtenerFolio returns becomes the record's id.
                        _int_folio = _daoinspecciones.obtenerFolio(_int_folio);
                        //mediciones
                        String _str_mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 + "," +
                                _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6;
                        // The measurement string built just above lists six depths and then six
                        // pressures, for example 8.5,8.5,8.2,8.0,7.9,8.1,100,102,98,99,101,100.
                        // The load step in onCreate reads indexes 0 to 5 as depths and 6 to 11 as
                        // pressures, so both sides must keep this order.
                        _einspecciones.setId(_int_folio); //folio
                        _einspecciones.setMedicion(_str_mediciones); //mediciones
                        _einspecciones.setStatus(1);

                        _einspecciones.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Km must be a whole number that fits in an int. Text such as 12.5 throws
                        // here and lands in the catch below, with nothing saved.
                        _einspecciones.setKilometraje(Integer.parseInt(_var_km));
                        _einspecciones.setfecha(_var_fecha);
                        // Every save, whether an insert or an edit, writes status 1 and
                        // status_enviado 0.
                        _einspecciones.setStatus_enviado(0);

                        Boolean _resultado = false;
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            // A positive Global._VAR_IGET_INSPECCION names the record being
                            // edited, which is updated under that id. Zero or a negative value
                            // inserts a new record using the id from obtenerFolio.
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                _resultado = _daoinspecciones.editar(Global._VAR_IGET_INSPECCION, _einspecciones);
                            } else {
                                _resultado = _daoinspecciones.insertar(_einspecciones);
                            }
                        } else {
                            // si la variable esta vacia significa que que nunca se definio por lo tanto se crea un registro nuevo
                            _resultado = _daoinspecciones.insertar(_einspecciones);
                        }
                        // On success the screen moves to cls_inspecciones_iget. On failure the
                        // form keeps its values, and the folio, measurements, unit and date are
                        // written to the log.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! " +
                                    "Folio: (" + _int_folio + ") Mediciones: (" + _str_mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }
                    } catch (Exception ex) {
                        // Ends here on folio or km parse errors and on DAO exceptions, with
                        // nothing saved. The log source passed to InsertarBitacora is this click
                        // listener's toString, not the activity's.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                    }
                }
            }
        });


        //carga la inspeccion seleccionada
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            // A positive id loads that stored inspection into the form for editing. Otherwise the
            // form stays blank for a new one.
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // The record returned by verUno is used directly. Its measurement string must hold
                // at least twelve comma-separated values, in the order the save handler writes
                // them.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                String[] parts = _e_.getMedicion().split(",");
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

                // _cambiar color //
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                // The text watchers are registered only further down, so the setText calls above
                // fired none of them, and the colors are applied here explicitly. Positions 1 and
                // 2 use obtenerPresionEje1, positions 3 and 4 use obtenerPresionEje2, and
                // positions 5 and 6 use obtenerPresionEje3, matching the watchers.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);

                // The label changes only. Saving goes through the same handler, which updates
                // rather than inserts because the global id is positive.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }
        //Animacion LL

        LL_1 = (ImageView) findViewById(R.id.LL_1); LL_2 = (ImageView) findViewById(R.id.LL_2);LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);LL_5 = (ImageView) findViewById(R.id.LL_5);LL_6 = (ImageView) findViewById(R.id.LL_6);
        //Presion
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        // Position 2 shares obtenerPresionEje1 with position 1 for its coloring.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        // Positions 3 and 4 are colored against obtenerPresionEje2.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        // Positions 5 and 6 are colored against obtenerPresionEje3.
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        //profundidad
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Depth fields are recolored by cambiarcolor_pro from the field alone, with no
                // per-unit reference value passed in, unlike the pressure fields.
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
                LL_5.clearAnimation();
                LL_6.clearAnimation();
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
                LL_5.clearAnimation();
                LL_6.clearAnimation();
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
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });

        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });


    }

    //FUNCION PARA BLUETOOTH

    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException
    {
        // Only creates the socket. Nothing connects until onResume calls connect, which looks up
        // the service with this UUID on the remote device.
        return  device.createRfcommSocketToServiceRecord(BTMODULEUUID);
        //creates secure outgoing connecetion with BT device using UUID
    }

    @Override
    public void onResume()
    {
        // Runs on every return to this screen, including after the Bluetooth enable prompt and
        // after coming back from the manual screen, so each return opens a fresh connection. The
        // address comes from the intent that started this activity, and btAdapter must already be
        // set by onCreate.
        super.onResume();
        //Consigue la direccion MAC desde DispositivosVinculados via intent
        Intent intent = getIntent();
        //Consigue la direccion MAC desde DispositivosVinculados via EXTRA
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        //Setea la direccion MAC

        BluetoothDevice device = btAdapter.getRemoteDevice(address);
        try
        {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e)
        {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        //Establece la conexión con el socket Bluetooth.
        try
        {
            // connect blocks the calling thread, here the UI thread, until the link is up or the
            // attempt fails.
            btSocket.connect();
        } catch (IOException e)
        {
            // On a failed connect the socket is closed, a close failure is ignored, a message is
            // shown and no reader thread is started.
            try
            {
                btSocket.close();
            } catch (IOException e2)
            {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // A new reader thread starts on every resume that connects. The previous one ends when
        // onPause closes its socket.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        try
        {
            // Closing the socket makes the reader thread's blocked read throw, which ends its
            // loop. btSocket is still null only when no resume has yet created a socket.
            if (btSocket != null) btSocket.close();
        } catch (IOException e2)
        { } }

    /**
     * Only checks and prompts. It toasts when there is no adapter, does nothing when Bluetooth is
     * already on, and otherwise starts the system enable request.
     */
    private void VerificarEstadoBT() {
        try {
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (btAdapter.isEnabled()){
                } else {
                    //Solicita al usuario que active Bluetooth
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Request code 1 tags the result of the enable prompt.
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(),"Error:"+ex.toString(),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens cls_inspecciones_iget. Because super.onBackPressed is not called, Back
        // does not finish this activity, and it stays beneath the new one.
        Intent i=new Intent(this,cls_inspecciones_iget.class);startActivity(i);
    }

    private void obtenerFecha() {
        // The dialog opens on the date captured when the activity was created, not on the date
        // currently in the field.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //onDateSet(view, año, mes, dia)
                //se aumenta el mes ya que comienza en la posicion 0
                int mes_actual = month + 1;

                String format_dia;
                // Day and month are zero-padded to two digits to give dd-MM-yyyy. For example,
                // dayOfMonth 5 and month index 2 give 05-03-<year>.
                if (dayOfMonth < 10) format_dia = "0" + String.valueOf(dayOfMonth);
                else format_dia = String.valueOf(dayOfMonth);

                String format_mes;
                if (mes_actual < 10) format_mes = "0" + String.valueOf(mes_actual);
                else format_mes = String.valueOf(mes_actual);

                EDT_fecha.setText(format_dia + "-" + format_mes + "-" + year);

                //fecha
                String str_cod = EDT_fecha.getText().toString().trim();
                str_cod = str_cod.replace("/", "");
                str_cod = str_cod.replace("-", "");
                str_cod = str_cod.trim();
            }
        }, anio, mes, dia);
        recogerFecha.show();
    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    private void HideKeyboard(View view){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Holds the two streams of one connected socket. run turns the incoming bytes into handler
     * messages, and write sends text the other way.
     */
    private class ConnectedThread extends Thread
    {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        public ConnectedThread(BluetoothSocket socket)
        {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // If either stream lookup throws, the exception is ignored and that stream field stays
            // null.
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        public void run() {
            while (true) { //Keep looping to listen for received messages
                // Creating a new DataInputStream for each frame loses no bytes, because
                // DataInputStream keeps no buffer of its own and reads straight from mmInStream.
                try {

                    // Blocks until all five bytes of byte_in arrive; the handler decodes a copy
                    // of them on the UI thread.
                    new DataInputStream(mmInStream).readFully(byte_in);

                    // The clone is needed because byte_in is overwritten by the next readFully,
                    // while the UI thread may not yet have decoded this frame.
                    byte[] ch = byte_in.clone();
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                    //Envia byte_in al controlador

                } catch (IOException e) {
                    // An IOException is the loop's only exit, whether from a dropped link or from
                    // the socket being closed.
                    break;
                    //Sal del bucle de mientras si se produce una excepción
                }
            }
        }

        //Enviar datos
        public void write(String input) {
            try {
                // Sends the string's bytes in the platform default charset, with no framing added.
                mmOutStream.write(input.getBytes());
            }
            //Si no puede enviar datos
            catch (IOException e) {
                // A failed send shows the message and then finishes the activity.
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    } //HILO PARA RECIBIR INFORMACION DE DISPOSITIVO

}
