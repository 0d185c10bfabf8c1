/*
 * Runs a tire inspection form for the current unit: it fills eight pressure fields and eight
 * tread-depth fields from a Bluetooth device and saves them to the local inspections store.
 * onCreate wires the views, shows each axis's pressure range, builds the main-thread Handler and
 * loads an existing inspection when the global inspection id is positive. onResume then opens an
 * RFCOMM socket to the address passed in the launching Intent and starts ConnectedThread, which
 * reads fixed 5-byte frames and posts a copy of each one to that Handler. The Handler keeps a
 * shared counter, contador, which frames whose first byte is FF advance, and uses it to pick which
 * field receives each decoded value and which field gets focus. onPause closes the socket, which
 * ends the reader loop, and the Handler has to exist before onResume because the thread posts to
 * it.
 */
package com.example.appic;

import android.annotation.SuppressLint;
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
 * All reading state lives in instance fields shared by the reader thread and the main-thread
 * Handler. The reader thread only writes byte_in and clones it before each post; contador,
 * Puntero_BT and Buffer_BT_Prof are touched only on the main thread.
 */
public class cls_s2_d4_s2 extends AppCompatActivity {

    private static final String BARRA = "-";
    private static final String CERO = "0";
    Button BTN_CANCELAR,BTN_GUARDAR;
    ImageButton BTN_TIPO;
    EditText  EDT_fecha, EDT_unidad, EDT_km;
    _daoUnidades_iget _daounidades;
    _daoLlantas_iget _daollantas;
    TextView tv_pre_1, tv_pre_2, tv_pre_3, tv_pro_1, tv_pro_2, tv_pro_3, txt_modo;
    //-----bluetooth---//
    public final Calendar c = Calendar.getInstance();
    /**
     * These values are captured once, when the activity instance is created. MONTH is zero-based,
     * which is what DatePickerDialog expects, so the picker opens on the creation date without any
     * adjustment.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * The reader thread is created in onResume, and each successful connect replaces this
     * reference with a new thread.
     */
    private ConnectedThread MyConexionBT;
    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord; the remote device must
     * offer a service under this id for connect to succeed.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Static, so the value outlives a single activity instance; onResume overwrites it from the
     * current Intent every time.
     */
    private static String address = null;
    /**
     * Frame buffer that ConnectedThread fills with readFully. Its size of 5 matches the header
     * bytes the Handler formats (indexes 0 to 4). A smaller array would make readBuff[4] throw,
     * and the Handler's catch would report that as Error (2).
     */
    byte[] byte_in = new byte[5];
    /**
     * Message code used both when posting frames and when checking msg.what; a message with any
     * other what value produces the Error (1) toast and log entry.
     */
    final int handlerState = 0;
    private BluetoothAdapter btAdapter = null;
    /**
     * Set in onResume and closed in onPause; it stays null until the first createBluetoothSocket
     * call succeeds.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Created in onCreate with the no-argument constructor, so it is bound to the main thread's
     * Looper. All frame decoding and view updates therefore run on the UI thread, in the order the
     * frames were posted.
     */
    Handler bluetoothIn;
    //variables
    int contador = 0, Puntero_BT = 0;
    /**
     * Sixteen input fields, pre for pressure and pro for depth, numbered by tire 1 to 8. The tire
     * images LL_1 to LL_8 use the same numbers, and the watchers pair each field with its image.
     */
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4 , EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8, EDT_pre_1,EDT_pre_2 ,
            EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6,EDT_pre_7, EDT_pre_8;
    ImageView LL_1, LL_2 , LL_3, LL_4, LL_5 , LL_6, LL_7, LL_8;
    int waitingProf = 0, waitingPres = 0;
    byte Buffer_BT_Pres[] = new byte[2]; // 2
    /**
     * Holds the frame bytes being decoded; the pressure path uses its first two slots and the
     * depth path uses all four.
     */
    byte Buffer_BT_Prof[] = new byte[4]; // 4


    //-----------------//
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        // Builds an RFCOMM socket bound to BTMODULEUUID without connecting it; the blocking
        // connect happens separately in onResume.
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    /**
     * The setup order matters. Views are looked up first because the Handler and the watchers
     * below reference these fields, and btAdapter and the Handler must be set before onResume,
     * which uses both.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_d4_s2);
        //OBTENER CAMPOS DE PRESION Y PROFUNDIDAD
        EDT_pre_1 = (EditText) findViewById(R.id.pre_1); EDT_pre_2 = (EditText) findViewById(R.id.pre_2); EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4); EDT_pre_5 = (EditText) findViewById(R.id.pre_5); EDT_pre_6 = (EditText) findViewById(R.id.pre_6);
        EDT_pre_7 = (EditText) findViewById(R.id.pre_7); EDT_pre_8 = (EditText) findViewById(R.id.pre_8);
        EDT_pro_1 = (EditText) findViewById(R.id.pro_1); EDT_pro_2 = (EditText) findViewById(R.id.pro_2); EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4); EDT_pro_5 = (EditText) findViewById(R.id.pro_5); EDT_pro_6 = (EditText) findViewById(R.id.pro_6);
        EDT_pro_7 = (EditText) findViewById(R.id.pro_7); EDT_pro_8 = (EditText) findViewById(R.id.pro_8);

        LL_1 = (ImageView) findViewById(R.id.LL_1); LL_2 = (ImageView) findViewById(R.id.LL_2); LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4); LL_5 = (ImageView) findViewById(R.id.LL_5); LL_6= (ImageView) findViewById(R.id.LL_6);
        LL_7 = (ImageView) findViewById(R.id.LL_7); LL_8 = (ImageView) findViewById(R.id.LL_8);

        // Both DAOs are built on the application context and reused by the range labels, by the
        // pressure watchers and by edit-mode recoloring.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());
        //TOMAR PRESIONES GENERICAS
        try{
            // The labels show each axis's expected pressure as the base value minus 10 to the base
            // value plus 10. If any lookup or DAO call in this block throws, the catch replaces
            // all six labels with placeholders and shows the error.
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);

            //MIN-MAX
            tv_pre_1.setText(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)-10 +"-"+(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)+10));
            // The parentheses around the upper bound keep it numeric: with a base of 100 the label
            // reads 90-110, but without them string concatenation would append 100 and then 10,
            // giving 90-10010. The lower bound needs none, because the subtraction runs before the
            // first string concatenation.
            tv_pre_2.setText(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)-10 +"-"+(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_3.setText(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)-10 +"-"+(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)+10));
            // All three depth labels show the same value from verMedidaPorLlantas for the unit,
            // not one value per axis.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
        }catch (Exception ex){
            // All six labels get placeholders here, including any that were set before the
            // failure.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();
        }

        EDT_fecha= (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad= (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km= (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR=(Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR=(Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO=(ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo =(TextView) findViewById(R.id.txt_modo);
        // Loaded once and shared by all sixteen watchers. Each watcher starts it on one tire image
        // and clears the other seven, so only one image blinks at a time.
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Shows the unit id held in Global._VAR_IGET_UNIDAD; in edit mode it is replaced further
        // down by the stored inspection's unit.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Opens the date picker when the finger lifts. Returning true consumes every touch event,
        // so the EditText's own touch handling never runs and the picker is the way to change the
        // date by touch.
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
        // Fills the date field with the current date before the user picks anything; edit mode
        // overwrites it with the stored date.
        Utils_iGET.obtenerFechaActual(EDT_fecha,getApplicationContext());
        //-----------------------------------------------------------------------
        BTN_TIPO.setImageResource(R.drawable.manual); //CAMBIAR MODO
        // Opens the manual-entry form. finish is not called, so this screen stays in the back
        // stack, and its onPause closes the socket while the other screen is shown.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {// CAMBIAR A MODO MANUAL
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), cls_s2_d4_s2_manual.class));
            }
        });
        //------------------------------------------------------------------------
        txt_modo.setText("MODO BLUETOOTH"); txt_modo.setBackgroundColor(this.getColor(R.color.galgoBlue)); //TEXTO Y COLOR
        // Focus starts on EDT_pre_1, the field for contador 0, and the soft keyboard is hidden so
        // the form opens without it.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(),0);

        //------MANEJA LOS DATO RECIBIDOS-----///
        try{
            bluetoothIn = new Handler() {// pasa datos desde el  socket hacia la interfaz
                @Override
                public void handleMessage(Message msg) {
                    try{
                        // ConnectedThread posts its frames with handlerState, so this branch
                        // handles every frame it sends.
                        if (msg.what == handlerState) { // evento buffer lleno
                            // msg.obj is the clone made by ConnectedThread, and it always holds 5
                            // bytes because readFully fills the whole array before returning.
                            byte[] readBuff = (byte[]) msg.obj;
                            // Both values start at 0 for every frame. A slot whose frame is
                            // skipped by the BB or AA check is therefore written as 0 or 0.0.
                            float _medicion_profundidad=0;
                            int _medicion_presion=0;

                            String readMessage = new String(readBuff, 0, msg.arg1);

                            //DETECCION DE ENCABEZADO
                            String hex0 = String.format("%02X", readBuff[0]);
                            // The bytes are turned into two-digit uppercase hex strings so the
                            // header tests below can compare text; only hex0 takes part in those
                            // tests.
                            String hex1 = String.format("%02X", readBuff[1]);
                            String hex2 = String.format("%02X", readBuff[2]);
                            String hex3 = String.format("%02X", readBuff[3]);
                            String hex4 = String.format("%02X", readBuff[4]);
                            //contador de lecturas
                            if(hex0.equals("FF")){
                                // A frame starting with FF is a marker: it carries no value, it
                                // only advances contador, and it leaves Puntero_BT at 0 so nothing
                                // is written for it. For example, from 0 an FF frame gives
                                // contador 1 and focus moves to EDT_pro_1, so the next data frame
                                // is decoded as a depth.
                                Puntero_BT = 0; // se activa para identificar a que campo de texto se asigna el valor leido
                                contador = contador+1; //conteo de profundidad  y presiones sensores
                            }else{
                                // Any other first byte marks a data frame, which is decoded
                                // according to the current contador. Puntero_BT is set again on
                                // every frame, so the write guard below blocks only FF frames and
                                // never stays open from an earlier frame.
                                Puntero_BT = 1; //se desactiva se enciende cuando ya ha pasado al menos una lectura
                                if(contador > 16){
                                    contador = 0; /*RESETEO DE LECTURA*/
                                }

                                //If para identificar si es presion o profundidad
                                if((contador == 0) || (contador == 2) || (contador == 4) || (contador == 6) || (contador == 8) || (contador == 10) || (contador == 12) || (contador == 14) || (contador == 16)){
                                    // Even counts (0 to 16) are pressure slots. Unless the frame
                                    // starts with BB, its first two bytes are read as one value;
                                    // the remaining three bytes of the frame are ignored on this
                                    // path.
                                    if (!hex0.equals("BB")) { // es presion
                                        Buffer_BT_Prof[0]=readBuff[0]; // Almacena el valor de la trama leido
                                        Buffer_BT_Prof[1]=readBuff[1]; // Almacena el valor de la trama leido
                                        //configuracion de la variable de recepcion
                                        byte[] buffer = {Buffer_BT_Prof[0], Buffer_BT_Prof[1]}; // se pasa a bytes para facilitar la lectura del datos
                                        // getShort is signed and little-endian. For example, bytes
                                        // 64 00 give 0x0064 = 100, while 00 80 gives 0x8000, which
                                        // reads as -32768.
                                        _medicion_presion= ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).getShort(); //convertir el buffer a un entero de tipo short Recibido del Wrap previo
                                    }

                                }else{//PROFUNDIDAD

                                    // Odd counts are depth slots. Unless the frame starts with AA,
                                    // its first four bytes are read as a little-endian IEEE 754
                                    // float; the fifth byte is not used.
                                    if (!hex0.equals("AA")) { // es profundidad
                                        Buffer_BT_Prof[0]=readBuff[0]; // Almacena el valor de la trama leido
                                        Buffer_BT_Prof[1]=readBuff[1]; // Almacena el valor de la trama leido
                                        Buffer_BT_Prof[2]=readBuff[2]; // Almacena el valor de la trama leido
                                        Buffer_BT_Prof[3]=readBuff[3]; // Almacena el valor de la trama leido
                                        //configuracion de la variable de recepcion
                                        byte[] buffer = {Buffer_BT_Prof[0], Buffer_BT_Prof[1], Buffer_BT_Prof[2], Buffer_BT_Prof[3]}; // se pasa a bytes para facilitar la lectura del datos
                                        // Example: bytes 00 00 20 41 form 0x41200000, which is
                                        // 10.0f.
                                        _medicion_profundidad= ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                        //obtener digitos despues del puntro decimal
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        // The pattern rounds to at most two decimals, and
                                        // Locale.US forces a dot separator so parseFloat can read
                                        // the text back. For example, 3.14159 becomes "3.14" and
                                        // then 3.14f, and 2.5 stays "2.5". A separator other than
                                        // a dot would make parseFloat throw, and the catch would
                                        // report that as Error (2).
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }

                                }
                            }
                            /*ASIGNACION DE VALOR AL EDITTEXT*/
                            if(Puntero_BT != 0){//ESTE COMANDO SE ACTIVA CUANDO YA SE HA RECIBIDO AL MENOS LA TRAMA DE INICIO, PARA QUE NO INTENTE AGREGAR VALORES ANTES DE QUE LOS EDITTEXT ESTEN ACTIVOS
                                // The counter-to-field mapping takes pressure and then depth for
                                // each tire in the order 1, 3, 4, 7, 8, 6, 5, 2, so readings fill
                                // the tires in that order. Count 16 has no field, so a value
                                // decoded there is dropped. Any change to this order also needs
                                // the same change in the focus block below.
                                if(contador == 0) {
                                    // setText also fires this field's TextWatcher, so a Bluetooth
                                    // reading blinks the tire image and recolors the field just as
                                    // typing does.
                                    EDT_pre_1.setText(""+_medicion_presion);
                                }
                                // A full pass, starting at 0: a data frame goes to EDT_pre_1; then
                                // FF (count 1) and a depth frame go to EDT_pro_1; then FF (2) and
                                // a pressure frame go to EDT_pre_3; and so on up to FF (15) and a
                                // depth frame to EDT_pro_2. After that, FF (16) and then FF (17)
                                // wrap the counter back to 0.
                                if(contador == 1) {
                                    EDT_pro_1.setText(""+_medicion_profundidad);
                                }
                                if(contador == 2) {
                                    EDT_pre_3.setText(""+_medicion_presion);
                                }
                                if(contador == 3) {
                                    EDT_pro_3.setText(""+_medicion_profundidad);
                                }
                                if(contador == 4) {
                                    EDT_pre_4.setText(""+_medicion_presion);
                                }
                                if(contador == 5) {
                                    EDT_pro_4.setText(""+_medicion_profundidad);
                                }
                                if(contador == 6) {
                                    EDT_pre_7.setText(""+_medicion_presion);
                                }
                                if(contador == 7) {
                                    EDT_pro_7.setText(""+_medicion_profundidad);
                                }
                                if(contador == 8) {
                                    EDT_pre_8.setText(""+_medicion_presion);
                                }
                                if(contador == 9) {
                                    EDT_pro_8.setText(""+_medicion_profundidad);
                                }
                                if(contador == 10) {
                                    EDT_pre_6.setText(""+_medicion_presion);
                                }
                                if(contador == 11) {
                                    EDT_pro_6.setText(""+_medicion_profundidad);
                                }
                                if(contador == 12) {
                                    EDT_pre_5.setText(""+_medicion_presion);
                                }
                                if(contador == 13) {
                                    EDT_pro_5.setText(""+_medicion_profundidad);
                                }
                                if(contador == 14) {
                                    EDT_pre_2.setText(""+_medicion_presion);
                                }
                                if(contador == 15) {
                                    EDT_pro_2.setText(""+_medicion_profundidad);
                                }

                            }
                            //ASIGNA EL CAMPO QUE DEBE DE PODER EDITARSE EN CADA LECTURA
                            //LECTURAS
                            if(contador > 16){ //LECTURA DE 8 SENSORES (16 PARAMETROS)
                                // Wraps the counter after the marker that ends a pass: an FF frame
                                // at count 16 makes it 17, and this reset returns it to 0, so
                                // focus goes back to EDT_pre_1 and the next data frame fills that
                                // field.
                                contador = 0; /*RESETEO DE LECTURA*/
                            }
                            // Focus goes to the field for the current count. After a marker that
                            // is the field the next data frame will fill, and after a data frame
                            // it stays on the field just written. At count 16 no field takes
                            // focus.
                            if(contador == 0) {
                                EDT_pre_1.requestFocus();
                            }
                            if(contador == 1) {
                                EDT_pro_1.requestFocus();
                            }
                            if(contador == 2) {
                                EDT_pre_3.requestFocus();
                            }
                            if(contador == 3) {
                                EDT_pro_3.requestFocus();
                            }
                            if(contador == 4) {
                                EDT_pre_4.requestFocus();
                            }
                            if(contador == 5) {
                                EDT_pro_4.requestFocus();
                            }
                            if(contador == 6) {
                                EDT_pre_7.requestFocus();
                            }
                            if(contador == 7) {
                                EDT_pro_7.requestFocus();
                            }
                            if(contador == 8) {
                                EDT_pre_8.requestFocus();
                            }
                            if(contador == 9) {
                                EDT_pro_8.requestFocus();
                            }
                            if(contador == 10) {
                                EDT_pre_6.requestFocus();
                            }
                            if(contador == 11) {
                                EDT_pro_6.requestFocus();
                            }
                            if(contador == 12) {
                                EDT_pre_5.requestFocus();
                            }
                            if(contador == 13) {
                                EDT_pro_5.requestFocus();
                            }
                            if(contador == 14) {
                                EDT_pre_2.requestFocus();
                            }
                            if(contador == 15) {
                                EDT_pro_2.requestFocus();
                            }
                        } else {
                            // Any message with a different what value is reported and logged
                            // through Utils.InsertarBitacora instead of being decoded.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "Error (1): State");
                        }
                    }catch (Exception ex){
                        // Decoding and view errors are caught per message, so a bad frame shows a
                        // toast and is logged, while the reader thread keeps posting later frames.
                        Toast.makeText(getApplicationContext(), "Error (2): "+ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), ex.toString());
                    }

                }
            };
            //--------------------------------/////////
            btAdapter = BluetoothAdapter.getDefaultAdapter();// Obtenemos el adaptador bluetooth
            // Runs after btAdapter is assigned; onResume later calls getRemoteDevice on this same
            // adapter.
            VerificarEstadoBT();

        }  catch (Exception EX){
            // Reached only if building the Handler, fetching the adapter or checking its state
            // throws; the rest of onCreate still runs.
            Toast.makeText(getApplicationContext(), "Error (0): "+EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), toString(), EX.toString());
        }

        //********CACELAR*********
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //AL CANCELAR, RESETEO LA VARIABLE GLOBAL DE LA UNIDAD_INSPECCION, PARA LIMPIAR EL FORMULARIO
                Global._VAR_IGET_INSPECCION=0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        //***********GUARDAR************
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            // Reads every field trimmed and stops at the first empty one with a toast, checking
            // date, unit and km, then depths 1 to 8, then pressures 1 to 8. Only when all nineteen
            // are filled does it build and store the record; the values are not checked to be
            // numbers, except km, which parseInt checks.
            @Override
            public void onClick(View view) {
                //INICIO PROFUNDIDADES
                String _var_profundidad_1=EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2=EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3=EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4=EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5=EDT_pro_5.getText().toString().trim();
                String _var_profundidad_6=EDT_pro_6.getText().toString().trim();
                String _var_profundidad_7=EDT_pro_7.getText().toString().trim();
                String _var_profundidad_8=EDT_pro_8.getText().toString().trim();


                //INICIO PRESION===================
                String _var_presion_1=EDT_pre_1.getText().toString().trim();String _var_presion_2=EDT_pre_2.getText().toString().trim();
                String _var_presion_3=EDT_pre_3.getText().toString().trim();String _var_presion_4=EDT_pre_4.getText().toString().trim();
                String _var_presion_5=EDT_pre_5.getText().toString().trim();String _var_presion_6=EDT_pre_6.getText().toString().trim();
                String _var_presion_7=EDT_pre_7.getText().toString().trim();String _var_presion_8=EDT_pre_8.getText().toString().trim();
                //----------------------------------

                String _var_fecha= EDT_fecha.getText().toString().trim(); //OBTENER FECHA
                String _var_unidad= EDT_unidad.getText().toString().trim(); //OBTENER UNIDAD
                String _var_km= EDT_km.getText().toString().trim(); //OBTENER KM

                //--------------Validaciones de campos vacios----------------
                if(_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }else if(_var_unidad.equals("")){
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }else if(_var_km.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_6.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_8.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_5.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_6.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_8.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else{
                    //-----------------Inicio operaciones--------
                    try{
                        //Inicio--------------Acceso a la BDD---------------
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        // A new entity is filled on every save, and in edit mode it is passed to
                        // editar together with the global inspection id.
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        //-----------------------------
                        int _folio=Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // The folio starts from Utils.obtenerFechaActual for the given time zone,
                        // parsed as an int, and obtenerFolio turns it into the id set on the
                        // record. If that text is not a valid int, parseInt throws and the catch
                        // below reports it.
                        _folio=_dao.obtenerFolio(_folio);

                        //CADENA DE MEDICIONES (PROFUNDIDADES, PRESIONES)
                        String _mediciones = _var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+
                                _var_profundidad_4+","+_var_profundidad_5+","+_var_profundidad_6+","+
                                _var_profundidad_7+","+_var_profundidad_8+","+_var_presion_1+","+
                                _var_presion_2+","+_var_presion_3+","+_var_presion_4+","+_var_presion_5+
                                ","+_var_presion_6+","+_var_presion_7+","+_var_presion_8;

                        // Measurements are stored as one comma-joined string: eight depths
                        // followed by eight pressures. Edit mode splits it back using indexes 0 to
                        // 7 for depths and 8 to 15 for pressures, so both sides must keep this
                        // order, and a value that contains a comma would shift every later index.
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // Every save, new or edited, sets status to 1 and status_enviado to 0.
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // parseInt throws on a kilometre value that is not a number or does not
                        // fit in an int, such as "12.5" or anything above 2147483647. The catch
                        // below turns that into a toast and a log entry, and nothing is saved.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);
                        Boolean _resultado=false;
                        //VERIFICAR SI ES INSERT O UPDATE
                        if(String.valueOf(Global._VAR_IGET_INSPECCION)=="" || Global._VAR_IGET_INSPECCION<=0){
                            // A global inspection id of zero or less means a new record is
                            // inserted; a positive id means the record with that id is edited with
                            // the new values.
                            _resultado=_dao.insertar(_e);
                        }else{
                            _resultado=_dao.editar(Global._VAR_IGET_INSPECCION, _e);
                        }
                        //VERIFICAR SI FUE UN EXITO O NO
                        if(_resultado){
                            // On success the inspections list opens. On failure the folio,
                            // measurements, unit and date are written to the log so the failed
                            // write can be traced.
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        }else{//Error en el inserta de la BDD
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                        }
                    }catch(Exception ex){//Cualquier error dentro de las operaciones
                        // Parse errors and DAO errors end up here alike; the form keeps its values
                        // so the user can correct them and save again.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! ("+ex.toString()+")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " +  ex.toString());

                    }
                }
            }
        });

        //Validar si es EDITAR o NUEVO REGISTRO
        if(String.valueOf(Global._VAR_IGET_INSPECCION)!=""){
            // Edit mode: a positive global inspection id loads that record into the form before
            // the watchers are registered below. These setText calls therefore do not trigger the
            // watchers, which is why the colors are applied explicitly afterwards.
            if(Global._VAR_IGET_INSPECCION>0){
                _daoInspecciones_iget _dao=new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e=_dao.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e.getFecha()));
                EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
                EDT_km.setText(String.valueOf(_e.getKilometraje()));
                String[] _profundidades = _e.getMedicion().split(",");
                // The split is read by fixed index, so it needs at least sixteen parts, in the
                // order written by the save handler.
                EDT_pro_1.setText(_profundidades[0].toString()); EDT_pro_2.setText(_profundidades[1].toString()); EDT_pro_3.setText(_profundidades[2].toString());// SEPARAR LOS VALORES
                EDT_pro_4.setText(_profundidades[3].toString()); EDT_pro_5.setText(_profundidades[4].toString()); EDT_pro_6.setText(_profundidades[5].toString());
                EDT_pro_7.setText(_profundidades[6].toString()); EDT_pro_8.setText(_profundidades[7].toString());
                EDT_pre_1.setText(_profundidades[8].toString()); EDT_pre_2.setText(_profundidades[9].toString()); EDT_pre_3.setText(_profundidades[10].toString());
                EDT_pre_4.setText(_profundidades[11].toString()); EDT_pre_5.setText(_profundidades[12].toString()); EDT_pre_6.setText(_profundidades[13].toString());
                EDT_pre_7.setText(_profundidades[14].toString()); EDT_pre_8.setText(_profundidades[15].toString());



                //CAMBIAR UN COLOR CADA VEZ QUE SE ESCRIBE UN VALOR
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                // Pressure fields are checked against their axis base value: fields 1 and 2 use
                // axis 1, fields 3 to 6 use axis 2, and fields 7 and 8 use axis 3. The watchers
                // below use the same mapping.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                //------------
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                // Depth fields are recolored with no reference value passed in.
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);

                // The button label reflects the mode, while the save handler decides between
                // insert and edit from the same global id.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }else{
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // These look up the same ids as at the top of onCreate, so the watchers below work on the
        // same image views.
        LL_1 = (ImageView) findViewById(R.id.LL_1); LL_2 = (ImageView) findViewById(R.id.LL_2); LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4); LL_5 = (ImageView) findViewById(R.id.LL_5); LL_6= (ImageView) findViewById(R.id.LL_6);
        LL_7 = (ImageView) findViewById(R.id.LL_7); LL_8 = (ImageView) findViewById(R.id.LL_8);

        //PRESIONES EJE 1
        EDT_pre_1.addTextChangedListener( new TextWatcher() {
            // Each of the sixteen fields gets a watcher of the same shape: beforeTextChanged
            // blinks the tire image with the field's number and stops the other seven, and
            // afterTextChanged recolors the field. The watchers fire for typing, for Bluetooth
            // setText calls and for any later setText.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Recolors against axis 1's base pressure, which is read again from the DAO on every
            // change.
            @Override
            public void afterTextChanged(Editable s) {
                //DIRIJIR DONDE SE HIZO EL CAMBIO
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));

            }
        });


        //PRESIONES EJE 1
        EDT_pre_2.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.startAnimation(miAnimacion); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Field 2 blinks LL_2 but is colored against axis 1, the same as field 1.
            @Override
            public void afterTextChanged(Editable s) {
                //DIRIJIR DONDE SE HIZO EL CAMBIO
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));

            }
        });

        //PRESIONES EJE 2
        EDT_pre_3.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.startAnimation(miAnimacion);LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Fields 3 to 6 share axis 2's base pressure.
            @Override
            public void afterTextChanged(Editable s) {
                //DIRIJIR DONDE SE HIZO EL CAMBIO
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));

            }
        });

        //PRESIONES EJE 2
        EDT_pre_4.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.startAnimation(miAnimacion); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //DIRIJIR DONDE SE HIZO EL CAMBIO
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));

            }
        });

        //PRESIONES EJE 2
        EDT_pre_5.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.startAnimation(miAnimacion); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //DIRIJIR DONDE SE HIZO EL CAMBIO
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));

            }
        });

        //PRESIONES EJE 2
        EDT_pre_6.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.startAnimation(miAnimacion);LL_7.clearAnimation(); LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //DIRIJIR DONDE SE HIZO EL CAMBIO
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));

            }
        });

        //PRESIONES EJE 3
        EDT_pre_7.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.startAnimation(miAnimacion);LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Fields 7 and 8 use axis 3's base pressure.
            @Override
            public void afterTextChanged(Editable s) {
                //DIRIJIR DONDE SE HIZO EL CAMBIO
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));

            }
        });

        //PRESIONES EJE 3
        EDT_pre_8.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //DIRIJIR DONDE SE HIZO EL CAMBIO
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));

            }
        });
        //PROFUNDIDADES-----------------------------------------------------

        //PROFUNDIDAD EJE 1
        EDT_pro_1.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Depth fields call cambiarcolor_pro with only the field, so their color does not use
            // the unit's axis values read here.
            @Override
            public void afterTextChanged(Editable s) {
                //DIRIJIR DONDE SE HIZO EL CAMBIO
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        //PROFUNDIDADES EJE 1
        EDT_pro_2.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.startAnimation(miAnimacion); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //DIRIJIR DONDE SE HIZO EL CAMBIO
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

        //PROFUNDIDADES EJE 2
        EDT_pro_3.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.startAnimation(miAnimacion);LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //DIRIJIR DONDE SE HIZO EL CAMBIO
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });

        //PROFUNDIDADES EJE 2
        EDT_pro_4.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.startAnimation(miAnimacion); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //DIRIJIR DONDE SE HIZO EL CAMBIO
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

        //PROFUNDIDADES EJE 2
        EDT_pro_5.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.startAnimation(miAnimacion); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //DIRIJIR DONDE SE HIZO EL CAMBIO
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });

        //PROFUNDIDADES EJE 2
        EDT_pro_6.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.startAnimation(miAnimacion);LL_7.clearAnimation(); LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //DIRIJIR DONDE SE HIZO EL CAMBIO
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

        //PROFUNDIDADES EJE 3
        EDT_pro_7.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.startAnimation(miAnimacion);LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //DIRIJIR DONDE SE HIZO EL CAMBIO
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });

        //PROFUNDIDADES EJE 3
        EDT_pro_8.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Last of the sixteen watchers; like the others, it leaves LL_8 as the only
                // blinking image until another field changes.
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //DIRIJIR DONDE SE HIZO EL CAMBIO
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });
    }
    /////-------------------Ciclo de vida -----------------
    ///implementacion de la conexion bt
    @Override
    public void onResume() {
        // Each resume reads the device address from the launching Intent, builds an RFCOMM socket,
        // connects, and only then starts a reader. The early return paths leave no reader running
        // for this resume.
        super.onResume();
        //obtengo el la mac address del equipo vinculado
        Intent intent = getIntent();
        // The Intent must carry DispositivosVinculados.EXTRA_DEVICE_ADDRESS, because
        // getRemoteDevice throws IllegalArgumentException for an address that is not a valid MAC
        // string.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        // obtenemos la referencia del dispositivo con la mac con la que queremos conectarnos //"address" contiene la direccion mac. pasada por parametro en el intent que lanza el DispositivosVinculados
        BluetoothDevice device = btAdapter.getRemoteDevice(address);
        try {
            btSocket = createBluetoothSocket(device); //Obtengo el socket desde la referencia del device con su direccion mac.
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexión con el socket Bluetooth.
        try {
            // connect blocks the calling thread, here the UI thread, until the link is made or
            // fails.
            btSocket.connect();
        } catch (IOException e) {
            // On a failed connect, the socket is closed, a message is shown and no reader thread
            // is started, so no data arrives until the next onResume.
            try {
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // A new socket and reader thread are created on every onResume that connects, pairing with
        // the close in onPause.
        MyConexionBT = new ConnectedThread(btSocket); // se inicia el hilo / desde donde se levantara el evento del Buffer
        MyConexionBT.start();
    }

    @Override
    public void onPause () {
        // Closing the socket makes the reader's blocked read throw IOException, which ends
        // ConnectedThread's loop; the next onResume makes a fresh socket and thread.
        super.onPause();
        try {
            if (btSocket != null) btSocket.close();
        } catch (IOException e3) { }
    }

    //Comprueba que el dispositivo Bluetooth y que este habilitado
    private void VerificarEstadoBT() {
        try{
            // A null adapter means the device has no Bluetooth hardware; this method only shows a
            // toast in that case.
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                // When Bluetooth is already on, nothing is done. Otherwise the system request to
                // turn Bluetooth on is started with request code 1.
                if (btAdapter.isEnabled()) {

                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        } catch (Exception ex){
            Toast.makeText(getApplicationContext(), "Error:"+ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    //Metodo para identificar cuando se presiona el boton hacia atras
    @Override
    public void onBackPressed() {
        // Back always opens the inspections list instead of returning to the previous screen.
        // super.onBackPressed is not called, so this activity is not finished by the back key.
        Intent i = new Intent(this,cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Shows a DatePickerDialog preset to the activity's creation date (anio, mes, dia) and writes
     * the chosen date into EDT_fecha as day-month-year with dashes.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so 1 is added before formatting. For example,
                // day 5 with month index 2 becomes 05-03, followed by the year.
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10) ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10) ? "0" + String.valueOf(mesActual) : String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + "-" + mesFormateado + "-" + year);


                String SiVarios = EDT_fecha.getText().toString().trim(); //OBTENER FECHA
                while (SiVarios.contains("/") != false){//QUITAR SLASH
                    SiVarios = SiVarios.replace("/","");
                }
                while (SiVarios.contains("-") != false){//QUITAR GUION
                    SiVarios = SiVarios.replace("-","");
                }
                String FechaConFormato = SiVarios.trim();
            }

            //Estos valores deben ir en ese orden para que al abrir el DatePickerDialog se fije esa fecha
            //Colocaremos la fecha del sistema obteniendo sus valores mediante constantes de la clase
            //La clase Calendar ya tiene predefinidas constantes para obtener días, meses, años, horas, minutos...
        }, anio, mes, dia);

        //Muestro el widget
        recogerFecha.show();
    }

    /**
     * Hides the soft keyboard using the given view's window token, so the view must be attached to
     * a window when this is called.
     */
    private void HideKeyboard(View view) {
        /**
         * Oculta el teclado de la pantalla
         */
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //Crea la clase que permite crear el evento de conexion
    private class ConnectedThread extends Thread {
        /**
         * Both streams come from the socket given to the constructor and are never reassigned.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // If either stream call throws, the exception is dropped and the stream that was not
            // obtained stays null.
            try {
                tmpIn = socket.getInputStream(); //flujo de entrada
                tmpOut = socket.getOutputStream(); //flujo de salida
            } catch (IOException e) {
            }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        /**
         * Reads one 5-byte frame per loop until a read throws IOException, for example when
         * onPause closes the socket.
         */
        @Override
        public void run() {
            // Se mantiene en modo escucha para determinar el ingreso de datos
            while (true) {
                try {
                    // This call blocks until all 5 bytes of the frame have arrived, and the handler
                    // reads those 5 bytes from a copy of the array.
                    new DataInputStream(mmInStream).readFully(byte_in); //codigo leido en forma de bytes
                    // The clone matters: the next read refills byte_in while the Handler may not
                    // yet have processed this frame, so each posted message needs its own array.
                    byte[] ch = byte_in.clone();
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    break;
                }
            }
        }

        //Envio de trama
        public void write(String input) {
            // Sends the string's bytes in the platform default charset; if the write fails, it
            // shows a toast and finishes the activity.
            try {
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();

            }
        }
    }

}
