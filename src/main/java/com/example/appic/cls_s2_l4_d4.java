/*
 * Runs an inspection form with ten numbered positions, each holding a pressure field (EDT_pre_n)
 * and a depth field (EDT_pro_n), which are filled either by typing or by 5-byte frames from a
 * Bluetooth serial device. onResume connects an RFCOMM socket to the address passed in the intent
 * and starts ConnectedThread, which posts a copy of each frame to the bluetoothIn Handler on the
 * UI thread. The handler uses the counter contador, advanced by every frame starting with 0xFF, to
 * pick which field gets the decoded value and the focus. Text watchers make the matching LL_n
 * image blink and recolor the value against axle pressures from _daoUnidades_iget. Saving checks
 * that every field is filled, joins the twenty values into one comma-separated string and inserts
 * or edits through _daoInspecciones_iget, depending on the shared _VAR_IGET_INSPECCION, which also
 * makes onCreate preload an existing record. onPause closes the socket, which ends the reader
 * thread.
 */
package com.example.appic;

import static com.example.appic.Global._VAR_IGET_INSPECCION;
import static com.example.appic.Global._VAR_IGET_UNIDAD;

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
 * State here is shared between the UI thread and ConnectedThread only through byte_in and Handler
 * messages; contador, Puntero_BT and the EditText fields are touched only on the UI thread, inside
 * the handler and listeners.
 */
public class cls_s2_l4_d4 extends AppCompatActivity {//INICIO cls_s2_l4_d4
    /**
     * Separator placed between day, month and year when the date picker writes EDT_fecha.
     */
    private static final String BARRA = "-";
    // DECLARAR VARIABLES
    public final Calendar c = Calendar.getInstance();
    /**
     * These three values are read once, when the activity instance is built, so the date picker
     * always opens on that day rather than on the date already in EDT_fecha; mes is zero-based, as
     * DatePickerDialog expects.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * Prefix that pads one-digit days and months to two digits in obtenerFecha.
     */
    private static final String CERO = "0";
    EditText EDT_fecha;
    EditText EDT_unidad;
    EditText EDT_km;
    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;
    /**
     * EDT_pro_n fields receive the float values decoded from odd slots, and EDT_pre_n fields
     * receive the 16-bit values decoded from even slots; saving requires all twenty to be
     * non-empty.
     */
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8, EDT_pro_9, EDT_pro_10;
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8, EDT_pre_9, EDT_pre_10;
    /**
     * Image n blinks while field pre_n or pro_n is being changed; every watcher clears the other
     * nine, so at most one blinks at a time.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,LL_9,LL_10;
    Button BTN_GUARDAR;
    Button BTN_CANCELAR;
    ImageButton BTN_TIPO;
    TextView txt_modo;
    TextView tv_pre_1, tv_pre_2, tv_pre_3;
    TextView tv_pro_1, tv_pro_2, tv_pro_3;



    // VARIABLES PARA EL BLUETOOTH
    Handler bluetoothIn;
    /**
     * Message code that ConnectedThread sends and the handler checks; any other code is reported
     * as "Error (1): State".
     */
    final int handlerState = 0;
    /**
     * Stays null when BluetoothAdapter.getDefaultAdapter finds no Bluetooth hardware, which
     * VerificarEstadoBT reports with a toast.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Replaced by a new socket on each onResume and closed in onPause; closing it is what makes
     * the blocked read in ConnectedThread fail and end.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Reader thread for the current socket; a new one is made every time onResume connects.
     */
    private ConnectedThread MyConexionBT;

    // Identificador unico de servicio - SPP UUID
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    // String para la direccion MAC
    private static String address = null;

    // VARIABLES PARA EL PROCESAMIENTO DEL BLUETOOTH
    int contador = 0, Puntero_BT = 0, waitingProf = 0, waitingPres = 0;
    /**
     * Each read fills this array, and every message to the handler carries a copy of it.
     * The handler reads positions 0 to 4 unconditionally, so the array must stay at least 5 bytes
     * long.
     */
    byte[] byte_in = new byte[5];
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Both decoders copy into this array; the pressure path fills only positions 0 and 1, and
     * getShort reads just those two, so bytes left at positions 2 and 3 by an earlier depth frame
     * do not affect the pressure.
     */
    byte[] Buffer_BT_Prof = new byte[4];





    /*
    Esta funcion permite crear el socket para la conexion Bluetooth
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        // Returns an unconnected RFCOMM socket for the serial-port service UUID; onResume calls
        // connect on it afterwards.
        return  device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }
    /**
     * Binds the views, fills the axle ranges, sets up the date picker, the mode button and the
     * Bluetooth handler, wires the cancel and save buttons, preloads an existing record when
     * editing, and only then adds the text watchers, so the preload's setText calls do not start
     * any animation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_l4_d4);
        // Layout ids pre_1 to pre_10 and pro_1 to pro_10 map to the numbered fields; the number is
        // the position used by the slot walk, the save order and the blinking image.
        EDT_pre_1= (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText) findViewById(R.id.pre_5);
        EDT_pre_6 = (EditText) findViewById(R.id.pre_6);
        EDT_pre_7 = (EditText) findViewById(R.id.pre_7);
        EDT_pre_8 = (EditText) findViewById(R.id.pre_8);
        EDT_pre_9 = (EditText) findViewById(R.id.pre_9);
        EDT_pre_10 = (EditText) findViewById(R.id.pre_10);
        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText) findViewById(R.id.pro_5);
        EDT_pro_6 = (EditText) findViewById(R.id.pro_6);
        EDT_pro_7 = (EditText) findViewById(R.id.pro_7);
        EDT_pro_8 = (EditText) findViewById(R.id.pro_8);
        EDT_pro_9 = (EditText) findViewById(R.id.pro_9);
        EDT_pro_10 = (EditText) findViewById(R.id.pro_10);
        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);
        LL_7 = (ImageView) findViewById(R.id.LL_7);
        LL_8 = (ImageView) findViewById(R.id.LL_8);
        LL_9 = (ImageView) findViewById(R.id.LL_9);
        LL_10 = (ImageView) findViewById(R.id.LL_10);

        /*
        Asignar objetos a las instancias de cada clase para llantas y unidades
         */
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        // Both DAOs use the application context, so they do not hold a reference to this activity.
        _daounidades = new _daoUnidades_iget(getApplicationContext());
        /*
        Asignar objtos a los presentadores de las presiones y profundidades
         */
        try{
            // Every DAO call for the range labels sits in one try block, so a failure in any of
            // them switches all six labels to their fallback text.
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);
            // Shows the axle's stored pressure plus and minus 10; for example, a stored 100 gives
            // "90-110". The DAO is called twice per label, once for each bound.
            tv_pre_1.setText( (_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD) - 10) + "-" + ( _daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD) + 10) );
            tv_pre_2.setText( (_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD) - 10) + "-" + ( _daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD) + 10) );
            tv_pre_3.setText( (_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD) - 10) + "-" + ( _daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD) + 10) );
            // All three depth labels show the same value, because verMedidaPorLlantas is called
            // with the same unit for each.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(_VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(_VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(_VAR_IGET_UNIDAD));
        }catch(Exception ex){
            // Fallback labels, followed by a toast that shows the exception text.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(),"ERROR: "+ex.toString(),Toast.LENGTH_LONG).show();
        }


        //OBJETOS PARA CAMPOS DEL LAYOUT
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = (TextView) findViewById(R.id.txt_modo);

        // ANIMACION PARA MARGEN DE LLANTAS
        Animation miAnimacion = AnimationUtils.loadAnimation(this,R.anim.parpadeo);

        // VALORES PRECONFIGURADOS PARA LA FECHA Y LA UNIDAD
        EDT_unidad.setText(String.valueOf(_VAR_IGET_UNIDAD));
        // Opens the date picker on the field instead of letting the user type into it.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up action opens the dialog, so one tap opens one picker and not
                // one for each touch event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    obtenerFecha();
                }
                // Returning true consumes every touch, so the EditText's own handling, which
                // places the cursor and opens the keyboard, never runs.
                return true;
            }
        });
        // Runs after the touch listener is attached; Utils_iGET decides what is written into
        // EDT_fecha here, and the picker can overwrite it later.
        Utils_iGET.obtenerFechaActual(EDT_fecha,getApplicationContext());
        //CAMBIAR IMAGEN DEL TIPO iNSPECCION
        BTN_TIPO.setImageResource(R.drawable.manual);
        // Starts the cls_s2_l4_d4_manual activity on top of this one; the current socket stays
        // open until onPause closes it.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent _cambiar_manual = new Intent(getApplicationContext(),cls_s2_l4_d4_manual.class);
                startActivity(_cambiar_manual);
            }
        });
        // Labels this screen as the Bluetooth mode; the counterpart is reached through BTN_TIPO.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));
        // ASIGNAR FOCO A PRIMER RIN Y OCULTAR TECLADO
        EDT_pre_1.requestFocus();
        // Focus starts on pre_1 because contador starts at 0, the slot that fills pre_1; hiding
        // the keyboard keeps the form visible while values arrive from the device.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(),0);

        /*
        Parte para la asignacion de datos de bluetooth
         */

        try {
            // Created on the main thread in onCreate, so it is bound to the main Looper and
            // handleMessage runs on the UI thread, where setText and requestFocus are allowed.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {

                        // ConnectedThread always sends handlerState, so the else branch only runs
                        // for a message with another code.
                        if (msg.what == handlerState) {										//si msg.what es igual a lo que el Handler espera

                            // A private copy of one 5-byte frame, made by ConnectedThread before
                            // it reads the next one.
                            byte[] readBuff =  (byte[]) msg.obj;
                            String readMessage;

                            // These stay 0 when a frame is skipped, so a skipped data frame still
                            // writes "0" or "0.0" into its field.
                            int _medicion_presion = 0;
                            float _medicion_profundidad = 0;
                            readMessage = new String(readBuff, 0, msg.arg1);
                            // String.format with %02X turns a negative byte into its unsigned hex
                            // form, so byte -1 becomes "FF" and can be compared with the header
                            // marker.
                            String Data0 = String.format("%02X", readBuff[0]);      // HEADER
                            String Data1 = String.format("%02X", readBuff[1]);
                            String Data2 = String.format("%02X", readBuff[2]);
                            String Data3 = String.format("%02X", readBuff[3]);
                            String Data4 = String.format("%02X", readBuff[4]);

                            // ENCABEZADO
                            // ----------------------------------------------------------------------------------
                            if(Data0.equals("FF")) {
                                // Any frame whose first byte is 0xFF counts as a header, whatever
                                // the slot: it writes nothing and only moves to the next slot. For
                                // example, with contador at 3, a header makes it 4 and moves the
                                // focus to pre_4.
                                Puntero_BT  = 0;
                                contador++;
                            }
                            else {
                                // A data frame fills the current slot and leaves contador
                                // unchanged, so several data frames in a row all write the same
                                // field.
                                Puntero_BT  = 1;
                                // Keeps the slot within 0 to 20 before the even/odd choice below.
                                if(contador >  20) {
                                    contador = 0;
                                }
                                // Even slots carry a 16-bit pressure and odd slots a 32-bit float
                                // depth; slot 20 is even, so it is decoded as a pressure even
                                // though no field takes it.
                                if(contador == 0 || contador ==  2 || contador ==  4 || contador ==  6 || contador ==  8 ||  contador == 10 || contador == 12 || contador == 14 || contador == 16 || contador == 18 || contador == 20) {
                                    // On an even slot, a frame starting with 0xBB is not decoded,
                                    // so _medicion_presion stays 0 and the field gets "0".
                                    if(Data0.equals("BB")) {
                                    }
                                    else {
                                        // Only the first two frame bytes are used for a pressure;
                                        // bytes 2 to 4 are ignored.
                                        Buffer_BT_Prof [0] = readBuff[0];
                                        Buffer_BT_Prof [1] = readBuff[1];

                                        // Little-endian signed short: bytes 0xF4 0x01 give 0x01F4
                                        // = 500, and 0x20 0x00 give 32. A high byte of 0x80 or
                                        // more gives a negative value, down to -32768.
                                        _medicion_presion =  (ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort());

                                    }
                                }
                                else {
                                    // On an odd slot, a frame starting with 0xAA is not decoded,
                                    // so _medicion_profundidad stays 0 and the field gets "0.0".
                                    if(Data0.equals("AA")) {
                                    }
                                    else {

                                        // Bytes 0 to 3 form the float and byte 4 is ignored; all
                                        // four positions are overwritten, so nothing from an
                                        // earlier frame remains.
                                        Buffer_BT_Prof  [0] = readBuff [0];
                                        Buffer_BT_Prof  [1] = readBuff [1];
                                        Buffer_BT_Prof  [2] = readBuff [2];
                                        Buffer_BT_Prof  [3] = readBuff [3];

                                        // Little-endian IEEE 754 float: bytes 0x00 0x00 0xF0 0x40
                                        // form 0x40F00000, which is 7.5.
                                        _medicion_profundidad = (ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat());

                                        // Rounds to at most two decimals by formatting and parsing
                                        // back. For example, 7.456 becomes "7.46" and 7.5 stays
                                        // "7.5".
                                        // The US symbols write '.' in any locale, as Float.parseFloat needs.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        // DecimalFormat rounds half-even by default, so a value
                                        // exactly halfway between two hundredths goes to the even
                                        // one.
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);

                                    }
                                }
                            }

                            // Header frames write nothing. For data frames, the slot number picks
                            // the target field in this fixed walk around the vehicle: pre_1,
                            // pro_1, pre_3, pro_3, pre_4, pro_4, pre_7, pro_7, pre_8, pro_8,
                            // pre_10, pro_10, pre_9, pro_9, pre_6, pro_6, pre_5, pro_5, pre_2 and
                            // pro_2. Slot 20 has no target.
                            if(Puntero_BT  != 0 ) {
                                // Each setText here also fires that field's text watcher, so a
                                // value arriving over Bluetooth blinks its image and is recolored
                                // like typed input.
                                if(contador == 0)   {   EDT_pre_1 .setText("" + _medicion_presion);  }
                                if(contador == 1)   {   EDT_pro_1 .setText(""+ _medicion_profundidad); }

                                if(contador == 2)   {   EDT_pre_3 .setText("" + _medicion_presion);  }
                                if(contador == 3)   {   EDT_pro_3 .setText(""+ _medicion_profundidad); }

                                if(contador == 4)   {   EDT_pre_4 .setText("" + _medicion_presion);  }
                                if(contador == 5)   {   EDT_pro_4 .setText(""+ _medicion_profundidad); }


                                if(contador == 6)   {   EDT_pre_7 .setText("" + _medicion_presion);  }
                                if(contador == 7)   {   EDT_pro_7 .setText(""+ _medicion_profundidad); }

                                if(contador == 8)   {   EDT_pre_8 .setText("" + _medicion_presion);  }
                                if(contador == 9)   {   EDT_pro_8 .setText(""+ _medicion_profundidad); }

                                if(contador ==  10) {   EDT_pre_10.setText("" + _medicion_presion);  }
                                if(contador ==  11) {   EDT_pro_10.setText(""+ _medicion_profundidad); }

                                if(contador ==  12) {   EDT_pre_9 .setText("" + _medicion_presion);  }
                                if(contador ==  13) {   EDT_pro_9 .setText(""+ _medicion_profundidad); }

                                if(contador ==  14) {   EDT_pre_6 .setText("" + _medicion_presion);  }
                                if(contador ==  15) {   EDT_pro_6 .setText(""+ _medicion_profundidad); }

                                if(contador ==  16) {   EDT_pre_5 .setText("" + _medicion_presion);  }
                                if(contador ==  17) {   EDT_pro_5 .setText(""+ _medicion_profundidad); }

                                if(contador ==  18) {   EDT_pre_2 .setText("" + _medicion_presion);  }
                                if(contador ==  19) {   EDT_pro_2 .setText(""+ _medicion_profundidad); }
                            }

                            // Handles the header that raises contador from 20 to 21: the slot
                            // wraps to 0 and the focus goes back to pre_1, ready for the next
                            // round.
                            if(contador >  20) {
                                contador  = 0;
                            }

                            // Moves the focus to the field for the current slot after every frame,
                            // so the user sees which field the next data frame will fill; slot 20
                            // moves no focus.
                            if (contador ==  0) {
                                EDT_pre_1.requestFocus();
                            }
                            if (contador ==  1) {
                                EDT_pro_1.requestFocus();
                            }
                            if (contador ==  2) {
                                EDT_pre_3.requestFocus();
                            }
                            if (contador ==  3) {
                                EDT_pro_3.requestFocus();
                            }
                            if (contador ==  4) {
                                EDT_pre_4.requestFocus();
                            }
                            if (contador ==  5) {
                                EDT_pro_4.requestFocus();
                            }
                            if (contador ==  6) {
                                EDT_pre_7.requestFocus();
                            }
                            if (contador ==  7) {
                                EDT_pro_7.requestFocus();

                            }
                            if (contador ==  8) {
                                EDT_pre_8.requestFocus();

                            }
                            if (contador ==  9) {
                                EDT_pro_8.requestFocus();

                            }
                            if (contador ==  10) {
                                EDT_pre_10.requestFocus();

                            }
                            if (contador ==  11) {
                                EDT_pro_10.requestFocus();

                            }
                            if (contador ==  12) {
                                EDT_pre_9.requestFocus();
                            }
                            if (contador ==  13) {
                                EDT_pro_9.requestFocus();
                            }
                            if (contador ==  14) {
                                EDT_pre_6.requestFocus();
                            }
                            if (contador ==  15) {
                                EDT_pro_6.requestFocus();
                            }
                            if (contador ==  16) {
                                EDT_pre_5.requestFocus();
                            }
                            if (contador ==  17) {
                                EDT_pro_5.requestFocus();
                            }
                            if (contador ==  18) {
                                EDT_pre_2.requestFocus();
                            }
                            if (contador ==  19) {
                                EDT_pro_2.requestFocus();
                            }

                        }else{
                            // Reported with a toast and also recorded through
                            // Utils.InsertarBitacora.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(),toString(),"Error (1): State");

                        }





                    }catch (Exception ex) {
                        // Any exception while decoding or writing one frame is reported and
                        // recorded here, and the handler keeps processing later frames.
                        Toast.makeText(getApplicationContext(), "Error (2): "+ ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),toString(),ex.toString());
                    }
                }
            };

            // Only looks up the adapter; the connection itself is made in onResume.
            btAdapter = BluetoothAdapter.getDefaultAdapter();       // get Bluetooth adapter
            // May start the system request to turn Bluetooth on; onResume still runs and tries to
            // connect whatever the answer.
            VerificarEstadoBT();

        } catch (Exception EX) {
            // Covers failures while building the handler or checking the adapter; the rest of
            // onCreate still runs.
            Toast.makeText(getApplicationContext(), "Error (0): "+EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(),toString(),EX.toString());
        }


        /*
        Fin parte para la asignacion de datos de bluetooth
         */
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the shared id makes the next opening of this screen start a new
                // inspection instead of editing the last one.
                _VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(),cls_unidades_iget.class));
            }
        });

        // Validates, builds the entity and saves it; each step below runs only if every check
        // before it passed.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Values are trimmed, so a field holding only spaces counts as empty.
            String _var_profundidad_1    = EDT_pro_1.getText().toString().trim();
            String _var_profundidad_2    = EDT_pro_2.getText().toString().trim();
            String _var_profundidad_3    = EDT_pro_3.getText().toString().trim();
            String _var_profundidad_4    = EDT_pro_4.getText().toString().trim();
            String _var_profundidad_5    = EDT_pro_5.getText().toString().trim();
            String _var_profundidad_6    = EDT_pro_6.getText().toString().trim();
            String _var_profundidad_7    = EDT_pro_7.getText().toString().trim();
            String _var_profundidad_8    = EDT_pro_8.getText().toString().trim();
            String _var_profundidad_9    = EDT_pro_9.getText().toString().trim();
            String _var_profundidad_10    = EDT_pro_10 .getText().toString().trim();

            String _var_presion_1    = EDT_pre_1.getText().toString().trim();
            String _var_presion_2    = EDT_pre_2.getText().toString().trim();
            String _var_presion_3    = EDT_pre_3.getText().toString().trim();
            String _var_presion_4    = EDT_pre_4.getText().toString().trim();
            String _var_presion_5    = EDT_pre_5 .getText().toString().trim();
            String _var_presion_6    = EDT_pre_6.getText().toString().trim();
            String _var_presion_7    = EDT_pre_7.getText().toString().trim();
            String _var_presion_8    = EDT_pre_8.getText().toString().trim();
            String _var_presion_9    = EDT_pre_9.getText().toString().trim();
            String _var_presion_10    = EDT_pre_10.getText().toString().trim();

            String _var_fecha         = EDT_fecha.getText().toString().trim();
            String _var_unidad        = EDT_unidad.getText().toString().trim();
            String _var_km            = EDT_km.getText().toString().trim();
                // Checks run in this order: date, unit, kilometers, depths 1 to 10, then pressures
                // 1 to 10; the first empty one shows its toast and nothing is saved. The unit
                // field is only checked for being non-empty, and the stored unit comes from
                // _VAR_IGET_UNIDAD.
                if(_var_fecha.equals(""))                {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }else {
                    if (_var_unidad.equals("")) {
                        Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                    } else {
                        if (_var_km.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                        } else {
                            if (_var_profundidad_1.equals("")) {
                                Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                            } else {
                                if (_var_profundidad_2.equals("")) {
                                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                } else {
                                    if (_var_profundidad_3.equals("")) {
                                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                    } else {
                                        if (_var_profundidad_4.equals("")) {
                                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                        } else {
                                            if (_var_profundidad_5.equals("")) {
                                                Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                            } else {
                                                if (_var_profundidad_6.equals("")) {
                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                } else {
                                                    if (_var_profundidad_7.equals("")) {
                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                    } else {
                                                        if (_var_profundidad_8.equals("")) {
                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                        } else {
                                                            if (_var_profundidad_9.equals("")) {
                                                                Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                            } else {
                                                                if (_var_profundidad_10.equals("")) {
                                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                } else {
                                                                    if (_var_presion_1.equals("")) {
                                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        if (_var_presion_2.equals("")) {
                                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            if (_var_presion_3.equals("")) {
                                                                                Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                            } else {
                                                                                if (_var_presion_4.equals("")) {
                                                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                } else {
                                                                                    if (_var_presion_5.equals("")) {
                                                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                    } else {
                                                                                        if (_var_presion_6.equals("")) {
                                                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                        } else {
                                                                                            if (_var_presion_7.equals("")) {
                                                                                                Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                            } else {
                                                                                                if (_var_presion_8.equals("")) {
                                                                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                } else {
                                                                                                    if (_var_presion_9.equals("")) {
                                                                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                    } else {
                                                                                                        if (_var_presion_10.equals("")) {
                                                                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                        } else {
                                                                                                            try {
                                                                                                                // Everything from here on sits in one try block, so
                                                                                                                // a parse failure or a DAO exception ends in the
                                                                                                                // generic error toast and nothing is saved.
                                                                                                                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                                                                                                                _eInspecciones_iget _e = new _eInspecciones_iget();
                                                                                                                // The record id is the integer parse of the string
                                                                                                                // that Utils.obtenerFechaActual returns for a fixed
                                                                                                                // time zone; a string that does not fit an int
                                                                                                                // throws and lands in the catch below.
                                                                                                                int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                                                                                                                // Exactly 20 values: depths 1 to 10 at indexes 0 to
                                                                                                                // 9, then pressures 1 to 10 at indexes 10 to 19. The
                                                                                                                // preload code splits on commas and reads these same
                                                                                                                // indexes, so both sides must keep this order.
                                                                                                                String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + ","
                                                                                                                        + _var_profundidad_4 + "," + _var_profundidad_5
                                                                                                                        + ","+ _var_profundidad_6
                                                                                                                        + ","+ _var_profundidad_7 + ","+ _var_profundidad_8 + ","+ _var_profundidad_9 + ","
                                                                                                                        + _var_profundidad_10 + "," + _var_presion_1 + "," + _var_presion_2 + ","
                                                                                                                        + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6 + ","
                                                                                                                        + _var_presion_7 + "," + _var_presion_8 + "," + _var_presion_9 + "," + _var_presion_10;
                                                                                                                // On an edit, this id is also placed in the entity,
                                                                                                                // while the record to update is picked by
                                                                                                                // _VAR_IGET_INSPECCION.
                                                                                                                _e.setId(_folio);                                            // Folio
                                                                                                                _e.setMedicion(_mediciones);                            // Mediciones
                                                                                                                _e.setStatus(1);
                                                                                                                _e.setIdunidad(_VAR_IGET_UNIDAD);                // Unidad
                                                                                                                // The kilometers must parse as an int; text such as
                                                                                                                // "12.5" or a number above 2147483647 throws
                                                                                                                // NumberFormatException here.
                                                                                                                _e.setKilometraje(Integer.parseInt(_var_km));    // Kilometros
                                                                                                                _e.setfecha(_var_fecha);                                    // Fecha
                                                                                                                _e.setStatus_enviado(0);
                                                                                                                /*
                                                                                                                Validaciones para determinar el tipo de accion
                                                                                                                 */
                                                                                                                Boolean _resultado = false;
                                                                                                                // Zero or a negative _VAR_IGET_INSPECCION inserts a
                                                                                                                // new record; a positive value edits the record with
                                                                                                                // that id.
                                                                                                                if(String.valueOf(_VAR_IGET_INSPECCION) == "" || _VAR_IGET_INSPECCION <= 0) {
                                                                                                                    _resultado = _dao.insertar(_e);                            // Guardar
                                                                                                                }
                                                                                                                else {
                                                                                                                    _resultado = _dao.editar(_VAR_IGET_INSPECCION,_e);            // Editar
                                                                                                                }

                                                                                                                // Only on success does the app open the inspection
                                                                                                                // list; on failure it stays here with the entered
                                                                                                                // values kept.
                                                                                                                if (_resultado) {
                                                                                                                    Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                                                                                                                    startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                                                                                                                } else {
                                                                                                                    // The record's id, values, unit and date go into the
                                                                                                                    // record kept through Utils.InsertarBitacora, so the
                                                                                                                    // data can be traced after a failed save.
                                                                                                                    Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                                                                                                                    Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + _VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                                                                                                                }

                                                                                                            } catch (Exception ex) {
                                                                                                                // The same path catches both the parse errors above
                                                                                                                // and exceptions from the DAO.
                                                                                                                Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                                                                                                                Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // SETEAR LOS CAMPOS SI ES UNA MODIFICACIÓN DE UN REGISTRO EXISTENTE EN LA BD
        if(String.valueOf(_VAR_IGET_INSPECCION) != "") {
            // A positive id means an existing record is being edited: its values are loaded and
            // the button reads ACTUALIZAR.
            if(_VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // Reads the stored record with that id.
                _eInspecciones_iget _e_ = _dao_.verUno(_VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()     ) );
                EDT_unidad.setText( String.valueOf(_e_.getIdunidad()     ));
                EDT_km.setText( String.valueOf(_e_.getKilometraje()     ));
                String _dato_mediciones = _e_.getMedicion();
                // The stored string must hold at least 20 comma-separated values; indexes 0 to 19
                // are read below in the order the save handler wrote them.
                String[] parts = _dato_mediciones.split(",");

                //CAPTURAR LAS PROFUNDIDADES
                EDT_pro_1.setText( parts[0].toString() );
                EDT_pro_2.setText( parts[1].toString() );
                EDT_pro_3.setText( parts[2].toString() );
                EDT_pro_4.setText( parts[3].toString() );
                EDT_pro_5.setText( parts[4].toString() );
                EDT_pro_6.setText( parts[5].toString() );
                EDT_pro_7.setText( parts[6].toString() );
                EDT_pro_8.setText( parts[7].toString() );
                EDT_pro_9.setText( parts[8].toString() );
                EDT_pro_10.setText( parts[9].toString() );

                //CAPTURAR LAS PRESIONES
                EDT_pre_1.setText( parts[10].toString() );
                EDT_pre_2.setText( parts[11].toString() );
                EDT_pre_3.setText( parts[12].toString() );
                EDT_pre_4.setText( parts[13].toString() );
                EDT_pre_5.setText( parts[14].toString() );
                EDT_pre_6.setText( parts[15].toString() );
                EDT_pre_7.setText( parts[16].toString() );
                EDT_pre_8.setText( parts[17].toString() );
                EDT_pre_9.setText( parts[18].toString() );
                EDT_pre_10.setText( parts[19].toString() );


                // The text watchers are added only later in onCreate, so the setText calls above
                // did not recolor anything; these calls do it once. Positions 1 and 2 use axle 1,
                // positions 3 to 6 axle 2, and positions 7 to 10 axle 3, the same mapping the
                // watchers use.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));

                // Depth coloring depends only on the field's own value, with no axle value passed
                // in.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);

                // A new record keeps GUARDAR and an edit shows ACTUALIZAR; the save handler picks
                // insert or edit from the same id.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }
            else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }



        // LUCES EN LAS LLANTAS
        LL_1 = (ImageView) findViewById(R.id.LL_1);LL_2 = (ImageView) findViewById(R.id.LL_2);LL_3 = (ImageView) findViewById(R.id.LL_3);LL_4 = (ImageView) findViewById(R.id.LL_4);LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);LL_7 = (ImageView) findViewById(R.id.LL_7);LL_8 = (ImageView) findViewById(R.id.LL_8);LL_9 = (ImageView) findViewById(R.id.LL_9);LL_10 = (ImageView) findViewById(R.id.LL_10);
        // Every field gets the same pair of watchers: before a change, its numbered image starts
        // the blink animation and the other nine stop; after the change, the field is recolored.
        // The animation starts again on each change, including every Bluetooth write.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.startAnimation(miAnimacion);LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));}});
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();LL_2.startAnimation(miAnimacion);LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));}});
        // Pressure fields 3 to 6 compare against axle 2.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.startAnimation(miAnimacion);LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));}});
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.startAnimation(miAnimacion);LL_5.clearAnimation();
                LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));}});
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));}});
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));}});
        // Pressure fields 7 to 10 compare against axle 3.
        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();LL_7.startAnimation(miAnimacion);LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));}});
        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();LL_7.clearAnimation();LL_8.startAnimation(miAnimacion);LL_9.clearAnimation();LL_10.clearAnimation();}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));}});
        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.startAnimation(miAnimacion);LL_10.clearAnimation();}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {Utils_iGET.cambiarcolor_pre(EDT_pre_9,_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));}});
        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.startAnimation(miAnimacion);}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {Utils_iGET.cambiarcolor_pre(EDT_pre_10,_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));}});
        // The depth watchers blink the same image as the pressure field with the same number, and
        // recolor without any axle value.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.startAnimation(miAnimacion);LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {Utils_iGET.cambiarcolor_pro(EDT_pro_1);}});
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();LL_2.startAnimation(miAnimacion);LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {Utils_iGET.cambiarcolor_pro(EDT_pro_2);}});
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.startAnimation(miAnimacion);LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {Utils_iGET.cambiarcolor_pro(EDT_pro_3);}});
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.startAnimation(miAnimacion);LL_5.clearAnimation();
                LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {Utils_iGET.cambiarcolor_pro(EDT_pro_4);}});
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {Utils_iGET.cambiarcolor_pro(EDT_pro_5);}});
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {Utils_iGET.cambiarcolor_pro(EDT_pro_6);}});
        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();LL_7.startAnimation(miAnimacion);LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {Utils_iGET.cambiarcolor_pro(EDT_pro_7);}});
        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();LL_7.clearAnimation();LL_8.startAnimation(miAnimacion);LL_9.clearAnimation();LL_10.clearAnimation();}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {Utils_iGET.cambiarcolor_pro(EDT_pro_8);}});
        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();
            LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.startAnimation(miAnimacion);LL_10.clearAnimation();}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {Utils_iGET.cambiarcolor_pro(EDT_pro_9);}});
        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.startAnimation(miAnimacion);}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {Utils_iGET.cambiarcolor_pro(EDT_pro_10);}});

    }
    /**
     * Runs on the first start and on every return to this screen, such as after BTN_TIPO's
     * activity or the enable request closes, so a new socket and reader thread are made each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // The device address comes from the intent that started this activity, under the key
        // DispositivosVinculados.EXTRA_DEVICE_ADDRESS.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);           //ADDRESS

        //Setea la dirección MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);
        try {
            // If the socket cannot be created, a toast appears and no reader starts; the form
            // still works for typed values.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        try{
            // connect blocks until the link is made or fails.
            btSocket.connect();                                     // Establece la conexion con el socket BT
        }catch (IOException e) {
            try {
                // Closing the unconnected socket releases it; an error from that close is ignored,
                // since the connection has already failed.
                btSocket.close();
            } catch (IOException e2) {}
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }

        // A new reader thread starts on every onResume that connects. The previous one stops once
        // onPause has closed its socket.
        MyConexionBT = new ConnectedThread(btSocket);             // Inicia el hilo para la conexion
        MyConexionBT.start();                                     // Inicia el hilo
    }
    @Override
    public void onPause() {
        super.onPause();
        try {
            // Closing the socket ends the reader thread and also stops values from arriving while
            // another screen is in front; onResume reconnects.
            if (btSocket != null) btSocket.close();
        }catch(IOException e2) {}
    }
    /**
     * Only checks the adapter: a null adapter shows a toast, a disabled one starts the system
     * request to enable it with request code 1, and an enabled one needs nothing.
     */
    private void VerificarEstadoBT() {//Obtener estado de la conexion BT
        try
        {
            if(btAdapter==null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (btAdapter.isEnabled()) {

                } else {
                    // The system dialog asks the user to turn Bluetooth on.
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        }catch(Exception ex){
            Toast.makeText(getApplicationContext(),"Error:"+ex.toString(),Toast.LENGTH_LONG).show();
        }
    }

    /*
    Configuración para el botón atras de Android
     */
    @Override
    public void onBackPressed() {
        // Opens the inspection list instead of calling the default back handling, so the back key
        // does not simply close this screen.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Reader for one connected socket; it shares only byte_in and the bluetoothIn handler with the
     * activity.
     */
    private class ConnectedThread extends Thread
    {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;
        public ConnectedThread(BluetoothSocket socket)
        {
            // The streams start as null and stay null if the socket throws, which makes the first
            // read or write fail.
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            try
            {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            }
            catch (IOException e) { }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        @Override
        public void run()
        {
            // Loops until a read throws; closing the socket in onPause or the device closing the
            // link ends it.
            while (true)
            {
                try
                {
                    // Each read fills all 5 positions with one frame, and the handler gets a copy of
                    // them.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // The clone is needed because the next readFully overwrites byte_in while the
                    // handler may not yet have processed this message.
                    bluetoothIn.obtainMessage(handlerState,byte_in.clone()).sendToTarget();
                }
                catch (IOException e)
                {
                    // Leaving the loop ends the thread; a new one starts only through onResume.
                    break;
                }
            }
        }
        /**
         * Sends the string's bytes, encoded in the platform default charset, to the device; on
         * failure it shows a toast and closes the activity.
         */
        public void write(String input)
        {
            try {
                mmOutStream.write(input.getBytes());
            }
            catch (IOException e) {
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }
    //TERMINA AQUI LA CONEXION DE BLUETOOTH
    private void obtenerFecha(){
        // The dialog opens on the date stored in anio, mes and dia, and writes the chosen date
        // into EDT_fecha as day-month-year.
        DatePickerDialog recogerFecha = new DatePickerDialog(cls_s2_l4_d4.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                //sumamos 1 ya que enero es 0, y así obtenemos la fecha correcta
                month = month + 1;
                // Pads to two digits; for example, day 5 with month index 2 gives "05", then "03"
                // after adding 1.
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                String mesFormateado = (month < 10)? CERO + String.valueOf(month):String.valueOf(month);
                // The day and month 05 and 03 give "05-03-" followed by the four-digit year.
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String _fecha_oher = EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();

            }
        },anio, mes, dia);
        // show returns at once; EDT_fecha changes only when the user confirms a date.
        recogerFecha.show();
    }

    //OCULTAR TECLADO
    private void HideKeyboard(View vistaRaiz) {
        // Hides the soft keyboard attached to the window of the given view.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(vistaRaiz.getWindowToken(), 0);
    }
}//---FINAL cls_s2_l4_d4
