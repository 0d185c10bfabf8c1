/*
 * Fills seven pressure fields and seven depth fields from five-byte frames read over a Bluetooth
 * RFCOMM link, lets the user pick a date and enter mileage, and saves everything as one inspection
 * record. onResume opens the socket and starts ConnectedThread, which reads frames and posts
 * copies to the bluetoothIn Handler on the main thread; onPause closes the socket, which ends the
 * reader loop. The handler tracks its place in a fifteen-step cycle in contador, which marker
 * frames advance. It writes each decoded value to the field for that step and moves focus to the
 * field the next value will fill. The save button checks every field, joins the values into one
 * comma-separated string, and inserts or edits a record through _daoInspecciones_iget according to
 * Global._VAR_IGET_INSPECCION, which onCreate also reads to preload an existing record.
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
 * Bluetooth state and the frame-parsing cycle live in instance fields shared by the handler built
 * in onCreate, onResume and onPause; all of them run on the main thread, while byte_in and
 * bluetoothIn are also used by the reader thread.
 */
public class cls_s2_d4_sp1 extends AppCompatActivity {

    /**
     * Separator placed between day, month and year in the text obenerFecha writes into the date
     * field.
     */
    private static final String BARRA = "-";
    /**
     * Prefix that pads a one-digit day or month to two digits, so day 7 becomes "07".
     */
    private static final String CERO = "0";
    /**
     * pre_n fields take integer readings and pro_n fields decimal readings; the save code and the
     * load code both order them pro_1..pro_7, then pre_1..pre_7.
     */
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7;

    ImageButton BTN_TIPO;
    /**
     * Indicator images; pair n (pre_n and pro_n) blinks LL_n while its text changes, and LL_7 is
     * bound to the view with id LLR_1.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7;
    TextView txt_modo;
    /**
     * The date fields below are read once when the activity object is built; mes is zero-based as
     * Calendar.MONTH returns it, which is the form DatePickerDialog expects.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    EditText EDT_fecha, EDT_unidad, EDT_km;

    Button BTN_CANCELAR, BTN_GUARDAR;
    /**
     * Receives one five-byte frame from the socket. The reader thread reuses this array for every
     * read and sends a copy of it to the handler.
     */
    byte[] byte_in = new byte[5];

    final int handlerState = 0; //used to identify handler message
    Handler bluetoothIn;

    /**
     * The standard Serial Port Profile UUID, used to open an RFCOMM socket to the remote device.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private BluetoothAdapter btAdapter = null;
    /**
     * Opened in onResume and closed in onPause; each resume creates a new socket.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Reader thread for the current socket; replaced after every successful connect in onResume.
     */
    private cls_s2_d4_sp1.ConnectedThread MyConexionBT;

    // String for MAC address
    private static String address = null;


    /**
     * Step in a fifteen-step cycle, 0 to 14; each frame whose first byte is FF advances it, and
     * any value above 14 wraps to 0. Even steps carry a pressure and odd steps a depth.
     */
    int contador=0;
    /**
     * Set to 0 after a marker frame and to 1 after a data frame; only data frames write a field.
     */
    int Puntero_BT=0;
    int waitingProf=0;
    int waitingPres=0;
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Scratch buffer shared by both decodes: a depth fills all four bytes, while a pressure
     * overwrites only the first two and reads only those.
     */
    byte[] Buffer_BT_Prof = new byte[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.ly_s2_d4_sp1);

        EDT_pre_1 = findViewById(R.id.pre_1);
        EDT_pre_2 = findViewById(R.id.pre_2);
        EDT_pre_3 = findViewById(R.id.pre_3);
        EDT_pre_4 = findViewById(R.id.pre_4);
        EDT_pre_5 = findViewById(R.id.pre_5);
        EDT_pre_6 = findViewById(R.id.pre_6);
        EDT_pre_7 = findViewById(R.id.pre_7);

        EDT_pro_1 = findViewById(R.id.pro_1);
        EDT_pro_2 = findViewById(R.id.pro_2);
        EDT_pro_3 = findViewById(R.id.pro_3);
        EDT_pro_4 = findViewById(R.id.pro_4);
        EDT_pro_5 = findViewById(R.id.pro_5);
        EDT_pro_6 = findViewById(R.id.pro_6);
        EDT_pro_7 = findViewById(R.id.pro_7);

        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);

        LL_5 = findViewById(R.id.LL_5);
        LL_6 = findViewById(R.id.LL_6);
        LL_7 = findViewById(R.id.LLR_1);

        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);

        txt_modo = findViewById(R.id.txt_modo);

        // Loaded once and shared by all fourteen text watchers; each watcher clears the other six
        // images before starting it on its own, so only one indicator blinks at a time.
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);


        // Default unit taken from the global; the preload block below replaces it with the stored
        // record's unit when editing.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));


        // Returning true consumes every touch, so the date field never takes focus or opens the
        // keyboard and is filled only through the picker, which opens when the finger lifts.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }

                return true;
            }
        });


        // Opens the manual-entry screen; this activity is not finished, so it stays on the back
        // stack.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), cls_s2_d4_sp1_manual.class) );
            }
        });

        // Labels the screen as Bluetooth mode and puts the first focus on pre_1, the field step 0
        // fills.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));
        EDT_pre_1.requestFocus();
        InputMethodManager imm =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(),0);

        try {

            // Created on the main thread inside onCreate, so handleMessage runs there and may
            // update views; the reader thread only posts messages to it.
            bluetoothIn = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    try {
                        // Only messages with what equal to handlerState are decoded; any other
                        // code is reported as a state error below.
                        if (msg.what == handlerState) {
                            // readBuf is the copy the reader thread made, so later socket reads
                            // into byte_in cannot change it while it is decoded here.
                            byte[] readBuf = (byte[]) msg.obj;

                            // Both readings start at 0 for every message, so a frame that is not
                            // decoded leaves 0 in its variable.
                            int _medicion_presion = 0;
                            float _medicion_profundidad = 0;

                            String readMessage = new String(readBuf, 0, msg.arg1);
                            // %02X prints a byte as two uppercase hex digits, and a negative byte
                            // prints as its unsigned value, so byte 0xFF gives "FF" with no sign;
                            // the marker checks below depend on this.
                            String dataRX_1 = String.format("%02X", readBuf[0]);
                            String dataRX_2 = String.format("%02X", readBuf[1]);
                            String dataRX_3 = String.format("%02X", readBuf[2]);
                            String dataRX_4 = String.format("%02X", readBuf[3]);
                            String dataRX_5 = String.format("%02X", readBuf[4]);

                            // A frame starting with FF is a marker: it advances the step and
                            // writes no field. Example: at step 0 an FF frame moves contador to 1,
                            // the focus code below moves to pro_1, and the next data frame is read
                            // as the first depth.
                            if( dataRX_1.equals("FF") )
                            {
                                Puntero_BT=0;
                                contador++;

                            }else{

                                Puntero_BT=1;

                                // Wrapping before decoding makes a data frame that arrives after
                                // step 14 count as step 0, so it is decoded as a pressure.
                                if( contador > 14 )
                                {
                                    contador=0;
                                }

                                // Even steps carry a pressure reading.
                                if( contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10 || contador == 12 || contador == 14)
                                {
                                    // A pressure frame starting with BB is not decoded, and the
                                    // value keeps its starting 0.
                                    if( dataRX_1.equals("BB") )
                                    {

                                    }else{

                                        // Only the first two frame bytes are copied; bytes 2 and 3
                                        // keep whatever the last depth frame left there, and
                                        // getShort never reads them.
                                        Buffer_BT_Prof[0] = readBuf[0];
                                        Buffer_BT_Prof[1] = readBuf[1];

                                        // getShort reads bytes 0 and 1 as a little-endian signed
                                        // short. Example: bytes 2C 01 give 0x012C = 300, and bytes
                                        // 00 80 give -32768.
                                        ByteBuffer buffPres = ByteBuffer.wrap(Buffer_BT_Prof);
                                        buffPres.order(ByteOrder.LITTLE_ENDIAN);

                                        _medicion_presion = buffPres.getShort();

                                    }

                                }else{

                                    // Odd steps carry a depth; a frame starting with AA is not
                                    // decoded, and the value keeps its starting 0.
                                    if( dataRX_1.equals("AA") )
                                    {

                                    }else{

                                        Buffer_BT_Prof[0] = readBuf[0];
                                        Buffer_BT_Prof[1] = readBuf[1];
                                        Buffer_BT_Prof[2] = readBuf[2];
                                        Buffer_BT_Prof[3] = readBuf[3];

                                        // Reads bytes 0 to 3 as a little-endian IEEE 754 float,
                                        // and byte 4 of the frame is not used by either decode.
                                        // Example: bytes 00 00 48 40 form 0x40480000, which is
                                        // 3.125.
                                        ByteBuffer buffProf = ByteBuffer.wrap(Buffer_BT_Prof);
                                        buffProf.order(ByteOrder.LITTLE_ENDIAN);
                                        _medicion_profundidad = buffProf.getFloat();

                                        // Rounds to at most two decimals through text.
                                        // DecimalFormat rounds half-even by default, and the US
                                        // symbols give a '.' separator that Float.parseFloat
                                        // accepts whatever the device locale. Example: 3.125 gives
                                        // "3.12", and 2.0 gives "2", parsed back as 2.0.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);

                                    }

                                }
                            }

                            // Only data frames write a field; a marker frame only moves the focus
                            // below.
                            if( Puntero_BT != 0 )
                            {

                                // Step-to-field map: steps 0/1 fill pair 1, 2/3 pair 3, 4/5 pair
                                // 4, 6/7 pair 6, 8/9 pair 5, 10/11 pair 2 and 12/13 pair 7; step
                                // 14 has no field, so a value decoded there is not shown.
                                if( contador == 0 )
                                {
                                    // "" + int gives plain decimal text, for example 300 becomes
                                    // "300"; setting it fires the field's text watcher, which
                                    // blinks its indicator and calls the Utils_iGET helper.
                                    EDT_pre_1.setText( "" + _medicion_presion );

                                }
                                if( contador == 1 )
                                {
                                    // "" + float uses Float.toString, so 2.0 shows as "2.0" and
                                    // 3.12 as "3.12".
                                    EDT_pro_1.setText( "" + _medicion_profundidad );

                                }
                                if( contador == 2 )
                                {
                                    EDT_pre_3.setText( "" + _medicion_presion );

                                }
                                if( contador == 3 )
                                {
                                    EDT_pro_3.setText( "" + _medicion_profundidad );

                                }
                                if( contador == 4 )
                                {
                                    EDT_pre_4.setText( "" + _medicion_presion );

                                }
                                if( contador == 5 )
                                {
                                    EDT_pro_4.setText( "" + _medicion_profundidad );

                                }
                                if( contador == 6 )
                                {
                                    EDT_pre_6.setText( "" + _medicion_presion );

                                }
                                if( contador == 7 )
                                {
                                    EDT_pro_6.setText( "" + _medicion_profundidad );

                                }
                                if( contador == 8 )
                                {
                                    EDT_pre_5.setText( "" + _medicion_presion );

                                }
                                if( contador == 9 )
                                {
                                    EDT_pro_5.setText( "" + _medicion_profundidad );

                                }
                                if( contador == 10 )
                                {
                                    EDT_pre_2.setText( "" + _medicion_presion );

                                }
                                if( contador == 11 )
                                {
                                    EDT_pro_2.setText( "" + _medicion_profundidad );

                                }
                                if( contador == 12 )
                                {
                                    EDT_pre_7.setText( "" + _medicion_presion );

                                }
                                if( contador == 13 )
                                {
                                    EDT_pro_7.setText( "" + _medicion_profundidad );

                                }

                            }

                            // This second wrap catches a marker frame that took contador from 14
                            // to 15, so focus returns to pre_1 and the cycle starts again.
                            if( contador > 14 )
                            {
                                contador=0;
                            }

                            // Focus follows the same step-to-field map as the writes above, so
                            // after a marker the cursor already sits on the field the next data
                            // frame will fill.
                            if( contador == 0 )
                            {
                                EDT_pre_1.requestFocus();
                            }
                            if( contador == 1 )
                            {
                                EDT_pro_1.requestFocus();
                            }
                            if( contador == 2 )
                            {
                                EDT_pre_3.requestFocus();
                            }
                            if( contador == 3 )
                            {
                                EDT_pro_3.requestFocus();
                            }
                            if( contador == 4 )
                            {
                                EDT_pre_4.requestFocus();
                            }
                            if( contador == 5 )
                            {
                                EDT_pro_4.requestFocus();
                            }
                            if( contador == 6 )
                            {
                                EDT_pre_6.requestFocus();
                            }
                            if( contador == 7 )
                            {
                                EDT_pro_6.requestFocus();
                            }
                            if( contador == 8 )
                            {
                                EDT_pre_5.requestFocus();
                            }
                            if( contador == 9 )
                            {
                                EDT_pro_5.requestFocus();
                            }
                            if( contador == 10 )
                            {
                                EDT_pre_2.requestFocus();
                            }
                            if( contador == 11 )
                            {
                                EDT_pro_2.requestFocus();
                            }
                            if( contador == 12 )
                            {
                                EDT_pre_7.requestFocus();
                            }
                            if( contador == 13 )
                            {
                                EDT_pro_7.requestFocus();
                            }

                        } else {
                            // Shown and logged for a message whose what code is not handlerState.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "Error (1): State");
                        }
                    } catch (Exception ex){
                        // An exception during decoding is shown and logged rather than leaving
                        // handleMessage; toString() here is the Handler's own, which the anonymous
                        // subclass inherits.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), ex.toString() );
                    }
                }
            };

            // getDefaultAdapter returns null on a device without Bluetooth, a case
            // VerificarEstadoBT reports with a message.
            btAdapter = BluetoothAdapter.getDefaultAdapter(); //get Bluetooth adapter
            VerificarEstadoBT();


        }catch (Exception EX){
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), toString(), EX.toString());
        }

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the global makes the next opening of this screen start a new record,
                // because the preload and edit paths need a positive id; then the unit list opens.
                Global._VAR_IGET_INSPECCION=0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values are trimmed, so a field holding only spaces counts as empty in the checks
                // below.
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                String _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                String _var_profundidad_7 = EDT_pro_7.getText().toString().trim();

                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                String _var_presion_4 = EDT_pre_4.getText().toString().trim();
                String _var_presion_5 = EDT_pre_5.getText().toString().trim();
                String _var_presion_6 = EDT_pre_6.getText().toString().trim();
                String _var_presion_7 = EDT_pre_7.getText().toString().trim();

                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // Checks run in this order and stop at the first empty value: date, unit, mileage,
                // depths 1 to 7, then pressures 1 to 7; each one shows a message and saves
                // nothing.
                if( _var_fecha.equals("")  ) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();

                }else if( _var_unidad.equals("")  ) {
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();

                }else if( _var_km.equals("")  ) {
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();

                }else if( _var_profundidad_1.equals("")  ) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                }else if( _var_profundidad_2.equals("")  ) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                }else if( _var_profundidad_3.equals("")  ) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                }else if( _var_profundidad_4.equals("")  ) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                }else if( _var_profundidad_5.equals("")  ) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                }else if( _var_profundidad_6.equals("")  ) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                }else if( _var_profundidad_7.equals("")  ) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                }else if( _var_presion_1.equals("")  ) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else if( _var_presion_2.equals("")  ) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else if( _var_presion_3.equals("")  ) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else if( _var_presion_4.equals("")  ) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else if( _var_presion_5.equals("")  ) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else if( _var_presion_6.equals("")  ) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else if( _var_presion_7.equals("")  ) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else {

                    // Everything that can throw sits in this try, including the folio and mileage
                    // parsing; a mileage such as "12a" throws NumberFormatException and ends in
                    // the error message below.
                    try {
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget( getApplicationContext() );
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // The text returned by Utils.obtenerFechaActual must parse as an int; that
                        // number goes to obtenerFolio, whose return value becomes the record id.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = _dao.obtenerFolio(_folio);

                        // Fourteen values joined by commas, depths 1 to 7 and then pressures 1 to
                        // 7; the preload code splits them in the same order, so the two must
                        // change together. Example:
                        // "5.1,5.0,4.9,5.2,5.3,5.0,6.1,100,101,99,100,98,102,110".
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 + "," + _var_profundidad_7 + "," + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6 + "," + _var_presion_7;


                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // Status is set to 1 and status_enviado to 0 whether the record is
                        // inserted or edited.
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        Boolean _resultado = false;
                        if( String.valueOf(Global._VAR_IGET_INSPECCION) != "" ) {
                            // A positive id in the global means this screen was opened on an
                            // existing record, which editar replaces; a value of zero or below
                            // inserts a new row.
                            if( Global._VAR_IGET_INSPECCION > 0 ){
                                _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                            }else{
                                _resultado = _dao.insertar(_e);
                            }

                        }else{
                            _resultado = _dao.insertar(_e);
                        }

                        // On success the cls_inspecciones_iget screen opens and this activity is
                        // not finished; on failure the folio, values, unit and date are written to
                        // the log with the message.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity( new Intent(getApplicationContext(), cls_inspecciones_iget.class ) );
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo m\u00e1s tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo m\u00e1s tarde!"
                                    + " Folio: (" + _folio + ")"
                                    + " Mediciones: (" + _mediciones + ")"
                                    + " Unidad: (" + Global._VAR_IGET_UNIDAD + ")"
                                    + " Fecha: (" + _var_fecha + ")");
                        }

                    }catch (Exception ex){

                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG ).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString() );
                    }
                }

            }
        });

        if( String.valueOf(Global._VAR_IGET_INSPECCION) != "" ) {
            // Preloads the stored record when editing. This runs before the text watchers are
            // attached, so filling the fields starts no blink animation.
            if( Global._VAR_IGET_INSPECCION > 0 ) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // The stored string must hold at least fourteen values; parts 0 to 6 go to depths
                // and parts 7 to 13 to pressures, matching the save order.
                String[] parts = _e_.getMedicion().split(",");

                EDT_pro_1.setText(parts[0].toString());
                EDT_pro_2.setText(parts[1].toString());
                EDT_pro_3.setText(parts[2].toString());
                EDT_pro_4.setText(parts[3].toString());
                EDT_pro_5.setText(parts[4].toString());
                EDT_pro_6.setText(parts[5].toString());
                EDT_pro_7.setText(parts[6].toString());

                EDT_pre_1.setText(parts[7].toString());
                EDT_pre_2.setText(parts[8].toString());
                EDT_pre_3.setText(parts[9].toString());
                EDT_pre_4.setText(parts[10].toString());
                EDT_pre_5.setText(parts[11].toString());
                EDT_pre_6.setText(parts[12].toString());
                EDT_pre_7.setText(parts[13].toString());

                // The watchers are not attached yet, so the Utils_iGET helpers are called directly
                // once for each loaded field, with 100 passed for every pressure field.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100);

                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);

                // The button label shows whether saving will edit the loaded record or insert a
                // new one.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }else{
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // Each of the fourteen watchers blinks its pair's indicator and clears the other six
        // before any change, then passes its field to the Utils_iGET helper after the change.
        // Bluetooth writes and typing both fire them.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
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
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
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
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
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
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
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
                LL_7.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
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
                LL_7.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
            }
        });

        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.startAnimation(miAnimacion);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100);
            }
        });

        // Depth watchers share indicators with pressure watchers: pro_1 and pre_1 both blink LL_1.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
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
                LL_7.clearAnimation();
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
                LL_7.clearAnimation();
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
                LL_7.clearAnimation();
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
                LL_7.clearAnimation();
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
                LL_7.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.startAnimation(miAnimacion);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });


    }


    //********** Comunicacion Bluetooth **********
    //*************************************************************************************************

    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        // Creates an RFCOMM client socket for the service registered under the SPP UUID; no
        // connection is made until connect() is called.
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The device address arrives as an intent extra keyed by
        // DispositivosVinculados.EXTRA_DEVICE_ADDRESS and is resolved to a BluetoothDevice below.
        Intent intent = getIntent();

        //Get the MAC address from DispositivosVinculados via EXTRA
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        //create device and set the MAC address
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            // If the socket cannot be created, a message is shown and the method returns without
            // starting a reader thread.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacci\u00f3n del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }

        // Establish the Bluetooth socket connection.
        try
        {
            // connect() blocks until it succeeds or fails. On failure the socket is closed, a
            // message is shown and no reader thread is started.
            btSocket.connect();
        } catch (IOException e) {
            try
            {
                btSocket.close();
            } catch (IOException e2)
            {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }

        // A new reader thread runs for each successful connection; the previous one ended when
        // onPause closed its socket.
        MyConexionBT = new cls_s2_d4_sp1.ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the socket makes the reader's blocked readFully throw IOException, which ends
        // ConnectedThread.run.
        try
        {
            //Don't leave Bluetooth sockets open when leaving activity
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }

    //comprueba que el dispositivo Bluetooth sea v\u00e1lido y que est\u00e9 activado.
    private void VerificarEstadoBT() {
        try {
            // A device without Bluetooth only gets a message; a disabled adapter triggers the
            // system request to turn it on, with request code 1.
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (!btAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        } catch (Exception ex){
            Toast.makeText(getApplicationContext(),"Error:" + ex.toString(), Toast.LENGTH_LONG ).show();
        }
    }

    /**
     * Holds the streams of one connected socket; run reads fixed five-byte frames and hands a copy
     * of each to bluetoothIn.
     */
    private class ConnectedThread extends Thread {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //creation of the connect thread
        public ConnectedThread(BluetoothSocket socket) {
            // If getInputStream or getOutputStream throws, the matching stream field stays null.
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            try {
                //Create I/O streams for connection
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }


        /**
         * Loops until a read fails, which happens when the socket is closed or the link drops;
         * there is no other exit from the loop.
         */
        public void run() {
            //Keep looping to listen for received messages
            while (true) {
                try {
                    // readFully blocks until all five bytes have arrived.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    byte[] ch = byte_in.clone();
                    // The message carries a copy of byte_in. The handler decodes it later on the main
                    // thread.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    // The thread ends without any message on disconnection.
                    break;
                }
            }

        }

        //write method
        public void write(String input) {
            try {
                // Sends the string's bytes in the platform default charset; on failure it shows a
                // message and finishes the activity.
                mmOutStream.write(input.getBytes());    //write bytes on to the BT socket
            } catch (IOException e) {
                Toast.makeText(getBaseContext(), "La Conexi\u00f3n fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }
    //********************************************************************************************************


    @Override
    public void onBackPressed() {
        // Starts cls_inspecciones_iget instead of the default back action; super is not called, so
        // this activity is not finished.
        Intent i = new Intent (this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    private void obtenerFecha(){
        // The picker opens on the date stored in anio, mes and dia when the activity was built,
        // not on the date already in the field.
        DatePickerDialog recogerFecha = new DatePickerDialog(cls_s2_d4_sp1.this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int año, int mes, int dia) {

                // DatePicker reports months from 0, so 1 is added. Example: day 5 with month index
                // 2 gives "05" and "03", and the field shows "05-03-" followed by the year.
                mes++;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                final String diaFormateado = (dia < 10) ? CERO + String.valueOf(dia):
                        String.valueOf(dia);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                final String mesFormateado = (mes < 10)? CERO + String.valueOf(mes):
                        String.valueOf(mes);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + año);

                String numerosFecha = EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();

            }
            //Estos valores deben ir en ese orden: año, mes, día
        }
        ,anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    private void HideKeyboard(View view) {
        InputMethodManager inputMethodManager =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
