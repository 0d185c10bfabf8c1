/*
 * Runs a data-entry screen that fills six EDT_pre_* and six EDT_pro_* fields from five-byte
 * Bluetooth frames, takes a date and a kilometre value from the operator, and saves everything
 * through _daoInspecciones_iget. onResume opens an RFCOMM socket to the address passed in the
 * launching intent and starts ConnectedThread, which posts each frame to the bluetoothIn handler
 * on the main thread; onPause closes the socket, and that ends the thread. The handler keeps a
 * step counter, contador, across frames: a frame whose first byte is 0xFF advances it, and any
 * other frame is decoded and written into the field that the current step selects. When
 * Global._VAR_IGET_INSPECCION is positive, the screen first loads that record and saving edits it;
 * otherwise saving inserts a new record. Text watchers on all twelve fields blink one of six LL_*
 * images and pass the field to a Utils_iGET helper after each change.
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

public class cls_s2_c2_d2 extends AppCompatActivity {

    TextView txt_modo;
    Button BTN_CANCELAR, BTN_GUARDAR;
    ImageButton BTN_TIPO;
    /**
     * Six pairs of input fields: pair n is EDT_pre_n with EDT_pro_n, and both fields of a pair
     * share the image LL_n in the text watchers below.
     */
    EditText EDT_pre_1,EDT_pro_1,EDT_pre_2,EDT_pro_2,EDT_pre_3,EDT_pro_3,EDT_pre_4,EDT_pro_4,EDT_pre_5,EDT_pro_5, EDT_pre_6,EDT_pro_6;
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6;
    EditText EDT_fecha,EDT_unidad, EDT_km;
    Handler bluetoothIn;
    /**
     * Read once, when the activity object is built. mes, dia and anio copy from it right away, so
     * the date picker opens on the day this screen instance was created, not the day it is shown.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Zero-based, January being 0, which is the form DatePickerDialog expects, so it is passed on
     * unchanged.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * The what code that ConnectedThread puts on every frame message; handleMessage accepts only
     * messages that carry it.
     */
    final int handlerState = 0;
    private BluetoothAdapter btAdapter = null;
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    private ConnectedThread MyConexionBT;
    /**
     * Service UUID given to createRfcommSocketToServiceRecord; connect only succeeds if the remote
     * module offers a service under the same UUID.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * BARRA separates the day, month and year in the date text, and CERO pads one-digit days and
     * months.
     */
    private final static String BARRA = "-";
    private final static String CERO = "0";
    /**
     * Static, so every instance of this activity shares it; onResume overwrites it from the intent
     * each time it runs.
     */
    private static String address = null;

    /**
     * Read buffer of ConnectedThread. Each Bluetooth frame is read into this same array and a
     * copy is posted to the handler.
     */
    byte[] byte_in = new byte[5];
    /**
     * Step of the measurement cycle, always 0 to 12 once a frame has been handled. Even steps send
     * a short into an EDT_pre_* field and odd steps send a float into an EDT_pro_* field; 0xFF
     * frames advance it, and it wraps from 13 back to 0.
     */
    int contador = 0;
    /**
     * Set to 1 by a data frame and to 0 by a 0xFF frame; the handler writes a value into a field
     * only while it is 1, so marker frames move the step without touching any text.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Scratch array for decoding. Even steps fill only bytes 0 and 1 and read a short, odd steps
     * fill all four and read a float. Bytes 2 and 3 left over from an earlier float do no harm,
     * because getShort reads only bytes 0 and 1.
     */
    byte[] Buffer_BT_Prof = new byte[4];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_c2_d2);

        EDT_pre_1 =  findViewById(R.id.pre_1);
        EDT_pre_2 =  findViewById(R.id.pre_2);
        EDT_pre_3 =  findViewById(R.id.pre_3);
        EDT_pre_4 =  findViewById(R.id.pre_4);
        EDT_pre_5 =  findViewById(R.id.pre_5);
        EDT_pre_6 =  findViewById(R.id.pre_6);

        EDT_pro_1 =  findViewById(R.id.pro_1);
        EDT_pro_2 =  findViewById(R.id.pro_2);
        EDT_pro_3 =  findViewById(R.id.pro_3);
        EDT_pro_4 =  findViewById(R.id.pro_4);
        EDT_pro_5 =  findViewById(R.id.pro_5);
        EDT_pro_6 =  findViewById(R.id.pro_6);

        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);
        LL_5 = findViewById(R.id.LL_5);
        LL_6 = findViewById(R.id.LL_6);

        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = findViewById(R.id.txt_modo);
        // Loaded once and shared by all twelve text watchers. Each watcher starts it on one LL_*
        // image and clears the other five, so only one image blinks at a time.
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Starts with the unit id held in Global; when a saved record is loaded further down, its
        // unit replaces this value.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Returning true consumes every touch, so a tap never gives the field focus or brings up
        // the keyboard, and the date can only come from the picker. The picker opens on ACTION_UP
        // only, so one tap opens one dialog.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                return true;
            }

        });


        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the other entry screen without finishing this one; that triggers onPause
                // here, which closes the Bluetooth socket.
                startActivity(new Intent(getApplicationContext(), cls_s2_c2_d2_manual.class));


            }
        });

        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Puts the cursor on the field of step 0, where the first data frame will go, and hides
        // the soft keyboard that the focus could bring up.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);


        try{
            // Built on the main thread with the no-argument constructor, so it is bound to the
            // main looper and handleMessage can update the views directly.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try{
                        if (msg.what == handlerState) { //if message is what we want

                            // msg.obj is a copy of the five-byte byte_in array. Only its first byte
                            // selects the frame kind.
                            byte[] readBuff  = (byte[]) msg.obj;
                            int _medicion_presion = 0;
                            float _medicion_profundidad = 0 ;

                            String readMessage = new String(readBuff, 0, msg.arg1); //se guardan datos en la variable readMessage

                            // %02X applied to a Byte prints its unsigned value, so a byte of -1
                            // gives "FF". The first-byte checks below compare against this
                            // two-digit upper-case text.
                            String palabraEncabezado1 = String.format("%02X", readBuff[0]);
                            String palabraEncabezado2 = String.format("%02X", readBuff[1]);
                            String palabraEncabezado3 = String.format("%02X", readBuff[2]);
                            String palabraEncabezado4 = String.format("%02X", readBuff[3]);
                            String palabraEncabezado5 = String.format("%02X", readBuff[4]);


                            // A 0xFF frame carries no value. It only advances the step, and
                            // Puntero_BT = 0 keeps the write block below from running, while the
                            // focus block still moves the cursor on. For example, at step 1 an
                            // 0xFF frame moves to step 2 and focuses EDT_pre_3.
                            if(palabraEncabezado1.equals("FF")){

                                Puntero_BT = 0;

                                contador = contador + 1;


                            } else {
                                Puntero_BT = 1;
                                // Keeps the step within 0 to 12 before it chooses how to decode
                                // the frame.
                                if(contador > 12){
                                    contador = 0;
                                }

                                // Even steps read a two-byte value from the frame, odd steps a
                                // four-byte float.
                                if (contador == 0  ||
                                        contador == 2  ||
                                        contador == 4   ||
                                        contador == 6   ||
                                        contador == 8   ||
                                        contador == 10  ||
                                        contador == 12 ){

                                    // On an even step, a frame starting with 0xBB is not decoded.
                                    // _medicion_presion then stays 0, and the write block shows
                                    // "0".
                                    if (!palabraEncabezado1.equals("BB")){

                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];

                                        // Little-endian, so byte 0 is the low byte: the bytes 0x20
                                        // 0x03 give 0x0320, which is 800. The result is signed, so
                                        // a second byte of 0x80 or more gives a negative number.
                                        _medicion_presion = ByteBuffer.wrap( Buffer_BT_Prof ).order( ByteOrder.LITTLE_ENDIAN ).getShort();

                                    }

                                }else{

                                    // Likewise, on an odd step a frame starting with 0xAA leaves
                                    // _medicion_profundidad at 0, and "0.0" is written.
                                    if (!palabraEncabezado1.equals("AA")){

                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];

                                        // Reads the four bytes as a little-endian IEEE 754 float,
                                        // byte 0 being the lowest. For example, the bytes 00 00 80
                                        // 3F give 1.0f.
                                        _medicion_profundidad = ByteBuffer.wrap( Buffer_BT_Prof  ).order( ByteOrder.LITTLE_ENDIAN).getFloat();

                                        // Rounds to at most two decimals by formatting and parsing
                                        // back, e.g. 3.14159 → "3.14" → 3.14f. The US symbols
                                        // write '.' in any locale, as Float.parseFloat needs.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        // DecimalFormat rounds half-even by default, and the "#"
                                        // pattern drops trailing zeros, so 2.50 prints as "2.5".
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);

                                    }

                                }

                            }

                            //** SETEAR VALORES **
                            if (Puntero_BT != 0){

                                // Maps steps to fields. Steps 0 and 1 fill pair 1, 2 and 3 pair 3,
                                // 4 and 5 pair 5, 6 and 7 pair 6, 8 and 9 pair 4, and 10 and 11
                                // pair 2. Step 12 is decoded but written nowhere. This order has
                                // to match the focus block below, because the focus shows the
                                // operator which field the next frame will fill.
                                if (contador == 0){
                                    // String concatenation prints a short as plain digits, such as
                                    // "800".
                                    EDT_pre_1.setText("" + _medicion_presion);
                                }
                                if (contador == 1){
                                    // Float concatenation always shows a decimal part, so 12f
                                    // appears as "12.0" and 3.14f as "3.14".
                                    EDT_pro_1.setText("" + _medicion_profundidad);
                                }

                                if (contador == 2){
                                    EDT_pre_3.setText("" + _medicion_presion);
                                }
                                if (contador == 3){
                                    EDT_pro_3.setText("" + _medicion_profundidad);
                                }

                                if (contador == 4){
                                    EDT_pre_5.setText("" + _medicion_presion);
                                }
                                if (contador == 5){
                                    EDT_pro_5.setText("" + _medicion_profundidad);
                                }

                                if (contador == 6){
                                    EDT_pre_6.setText("" + _medicion_presion);
                                }
                                if (contador == 7){
                                    EDT_pro_6.setText("" + _medicion_profundidad);
                                }


                                if (contador == 8){
                                    EDT_pre_4.setText("" + _medicion_presion);
                                }
                                if (contador == 9){
                                    EDT_pro_4.setText("" + _medicion_profundidad);
                                }

                                if (contador == 10){
                                    EDT_pre_2.setText("" + _medicion_presion);
                                }
                                if (contador == 11){
                                    EDT_pro_2.setText("" + _medicion_profundidad);
                                }

                            }
                            //** SETEAR FOCO **
                            if(contador > 12){
                                // Reached only when an 0xFF frame at step 12 has pushed the
                                // counter to 13, and the cycle restarts at pair 1. Trace: a data
                                // frame at step 12 writes nothing, the next 0xFF makes 13, and
                                // this line resets it to 0 so EDT_pre_1 gets focus.
                                contador = 0;
                            }

                            // Focus follows the same map as the writes. After a data frame the
                            // cursor stays on the field just filled, and after an 0xFF frame it
                            // moves to the next one. Step 12 focuses no field.
                            if (contador== 0 ) {
                                EDT_pre_1.requestFocus();
                            }
                            if (contador== 1 ) {
                                EDT_pro_1.requestFocus();
                            }

                            if (contador== 2 ) {
                                EDT_pre_3.requestFocus();
                            }
                            if (contador== 3 ) {
                                EDT_pro_3.requestFocus();
                            }

                            if (contador== 4 ) {
                                EDT_pre_5.requestFocus();
                            }
                            if (contador== 5 ) {
                                EDT_pro_5.requestFocus();
                            }

                            if (contador== 6 ) {
                                EDT_pre_6.requestFocus();
                            }
                            if (contador== 7 ) {
                                EDT_pro_6.requestFocus();
                            }

                            if (contador == 8 ) {
                                EDT_pre_4.requestFocus();
                            }
                            if (contador == 9 ) {
                                EDT_pro_4.requestFocus();
                            }

                            if (contador== 10 ) {
                                EDT_pre_2.requestFocus();
                            }
                            if (contador== 11 ) {
                                EDT_pro_2.requestFocus();
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            // Unqualified toString() inside this anonymous Handler calls the
                            // Handler's own method, so the log entry names the handler object, not
                            // the activity.
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "Error (1): State");
                        }
                    } catch (Exception ex) {
                        // An exception while handling one frame is shown and logged, and later
                        // frames are still handled. contador keeps whatever value it reached
                        // before the failure.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), ex.toString());
                    }
                }
            };
            // getDefaultAdapter returns null on a device without Bluetooth; VerificarEstadoBT
            // reports that case with a toast.
            btAdapter = BluetoothAdapter.getDefaultAdapter();
            VerificarEstadoBT();
        } catch (Exception EX){
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), this.toString(), EX.toString());
        }

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the id means the next time this screen is created it starts empty, and
                // saving inserts a new record.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });


        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All fields are read and trimmed first. The checks below stop at the first empty
                // one, in this order: date, unit, kilometres, the six EDT_pro_* fields, then the
                // six EDT_pre_* fields, and each tap shows one toast.
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                String _var_profundidad_6 = EDT_pro_6.getText().toString().trim();

                String _var_presion_1= EDT_pre_1.getText().toString().trim();
                String _var_presion_2= EDT_pre_2.getText().toString().trim();
                String _var_presion_3= EDT_pre_3.getText().toString().trim();
                String _var_presion_4= EDT_pre_4.getText().toString().trim();
                String _var_presion_5= EDT_pre_5.getText().toString().trim();
                String _var_presion_6= EDT_pre_6.getText().toString().trim();

                final String _var_fecha = EDT_fecha.getText().toString().trim();
                // The unit text is only checked for being empty; the unit id stored with the
                // record comes from Global._VAR_IGET_UNIDAD, not from this field.
                final String _var_unidad = EDT_unidad.getText().toString().trim();
                final String _var_km = EDT_km.getText().toString().trim();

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
                }else if(_var_profundidad_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if(_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if(_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if(_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if(_var_presion_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if(_var_presion_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else {

                    try{

                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // Parses the text from Utils.obtenerFechaActual into an int and then
                        // replaces it with the value _dao.obtenerFolio returns, which becomes the
                        // record id. Text that does not parse as an int throws and ends in the
                        // catch below, so nothing is saved.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = _dao.obtenerFolio(_folio);

                        // Fixed layout, which the loading code at the end of onCreate splits back
                        // by index: EDT_pro_1 to 6 first, then EDT_pre_1 to 6, joined by commas.
                        // If this order changes without the split indexes changing too, values
                        // land in the wrong fields on reload.
                        String _mediciones =
                                _var_profundidad_1 + "," +
                                        _var_profundidad_2 + "," +
                                        _var_profundidad_3 + "," +
                                        _var_profundidad_4 + "," +
                                        _var_profundidad_5 + "," +
                                        _var_profundidad_6 + "," +
                                        _var_presion_1 + "," +
                                        _var_presion_2 + "," +
                                        _var_presion_3 + "," +
                                        _var_presion_4 + "," +
                                        _var_presion_5 + "," +
                                        _var_presion_6;

                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Integer.parseInt throws on a decimal such as "12.5" or on a value beyond
                        // the int range; the catch below then shows the error, and no record is
                        // written.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        Boolean _resultado = false;

                        // A positive id means the screen was opened on an existing record, which
                        // editar updates under that id. Any other value inserts _e as a new
                        // record.
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != ""  && Global._VAR_IGET_INSPECCION>0) {
                            _resultado = _dao.editar(Global._VAR_IGET_INSPECCION,_e);
                        }else{
                            _resultado = _dao.insertar(_e);
                        }

                        // Only a true result moves on to the list screen. On false the operator
                        // stays on this screen with every field intact, and the record's details
                        // go to the log.
                        if (_resultado){
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                        }

                    } catch (Exception ex){
                        // Parse failures and DAO exceptions end here; the message is shown and
                        // logged, and the form keeps what was typed.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! ("+ex.toString()+")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                    }

                }

            }
        });

        if (String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
            // The saved record fills the form before any text watcher is attached, so these
            // setText calls start no animation. That is also why the colour helpers are called by
            // hand after the fill.
            if (Global._VAR_IGET_INSPECCION>0) {

                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText( String.valueOf(_e_.getFecha()));
                EDT_unidad.setText( String.valueOf(_e_.getIdunidad()));
                EDT_km.setText( String.valueOf(_e_.getKilometraje()));

                // Indexes 0 to 5 go to EDT_pro_1 to 6 and indexes 6 to 11 to EDT_pre_1 to 6,
                // matching the order the save handler writes.
                String[] parts = _e_.getMedicion().split(",");
                String part1 = parts[0];
                String part2 = parts[1];
                String part3 = parts[2];
                String part4 = parts[3];
                String part5 = parts[4];
                String part6 = parts[5];
                String part7 = parts[6];
                String part8 = parts[7];
                String part9 = parts[8];
                String part10 = parts[9];
                String part11 = parts[10];
                String part12 = parts[11];

                EDT_pro_1.setText( part1.toString());
                EDT_pro_2.setText( part2.toString());
                EDT_pro_3.setText( part3.toString());
                EDT_pro_4.setText( part4.toString());
                EDT_pro_5.setText( part5.toString());
                EDT_pro_6.setText( part6.toString());

                EDT_pre_1.setText( part7.toString());
                EDT_pre_2.setText( part8.toString());
                EDT_pre_3.setText( part9.toString());
                EDT_pre_4.setText( part10.toString());
                EDT_pre_5.setText( part11.toString());
                EDT_pre_6.setText( part12.toString());

                // The same calls the text watchers make after an edit, with the same argument 100
                // for every EDT_pre_* field.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);


                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);

                // Tells the operator that saving will update this record, not add a new one.
                BTN_GUARDAR.setText("ACTUALIZAR");


            } else {

                BTN_GUARDAR.setText("GUARDAR");
            }
        }


        //**** REF  ****
        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);
        LL_5 = findViewById(R.id.LL_5);
        LL_6 = findViewById(R.id.LL_6);

        //**** EVENTOS PRESION.  NRO 1 ****
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // Runs before every change, including the setText calls from the Bluetooth handler. It
            // starts the blink on the image of pair 1 and clears the other five. The other eleven
            // watchers follow the same pattern, each with its own pair number.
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

                // Runs with the new text already in place, so the helper sees the final value.
                // Every EDT_pre_* watcher passes 100, as the load code does.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
            }
        });

        //**** EVENTOS PRESION.  NRO 2 ****
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                // Pair 2 is filled at step 10, the second-to-last pair of the cycle, so this image
                // blinks late in each round.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
            }
        });

        //**** EVENTOS PRESION.  NRO 3 ****
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                // Pair 3 is filled at steps 2 and 3, so this image blinks right after pair 1's.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
            }
        });

        //**** EVENTOS PRESION.  NRO 4 ****
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                // Pair 4 is filled at steps 8 and 9, after pairs 5 and 6.
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
            }
        });

        //**** EVENTOS PRESION.  NRO 5 ****
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                // Pair 5 is filled at steps 4 and 5.
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
            }
        });

        //**** EVENTOS PRESION.  NRO 6 ****
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                // Pair 6 is filled at steps 6 and 7, so it blinks before pair 4.
                LL_6.startAnimation(miAnimacion);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
            }
        });


        //**** EVENTOS PROFUNDIDAD.  NRO 1 ****
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The EDT_pro_* watchers blink the same image as the EDT_pre_* field with the same
                // number, so both values of a pair light one LL_* image.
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

                // Unlike the EDT_pre_* watchers, these pass only the field to the helper, with no
                // second argument.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        //**** EVENTOS PROFUNDIDAD.  NRO 2 ****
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

        //**** EVENTOS PROFUNDIDAD.  NRO 3 ****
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

        //**** EVENTOS PROFUNDIDAD.  NRO 4 ****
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


        //**** EVENTOS PROFUNDIDAD.  NRO 5 ****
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

        //**** EVENTOS PROFUNDIDAD.  NRO 6 ****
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


    /**
     * Builds an RFCOMM client socket for BTMODULEUUID on the given device; the socket is not
     * connected until onResume calls connect.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    @Override
    public void onResume() {
        super.onResume();


        // Reads the address again on every resume, so coming back from another screen reconnects
        // to the device named in the intent that launched this one.
        Intent intent = getIntent();

        //Obtenemos la MAC desde DispositivosVinculados
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        // getRemoteDevice throws IllegalArgumentException if the address is not a valid hardware
        // address string.
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            // If the socket cannot be created, only a toast is shown and no reader thread starts,
            // so no frames arrive and the fields take only typed input.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();;
            return;
        }

        try {
            // If connect fails, the socket is closed, the operator is told and no reader thread
            // is started.
            btSocket.connect();
        } catch (IOException e) {
            try {
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }

        // A new reader thread starts on each resume that connects. The previous thread ended when
        // onPause closed its socket, so only one reader is active at a time.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause()
    {
        // Runs whenever another screen covers this one, including the screens this one starts, so
        // each hand-off drops the Bluetooth link and the next onResume builds it again.
        super.onPause();
        try{
            if (btSocket != null) {
                btSocket.close();
            }
        } catch (IOException e2) {
        }
    }

    //Comprueba que el dispositivo Bluetooth está disponible y solicita que se active.
    private void VerificarEstadoBT() {

        try{
            // Without an adapter the device has no Bluetooth, and this method only shows a toast.
            if(btAdapter==null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();;
            } else {
                if (btAdapter.isEnabled()) {

                } else {
                    //Solicita al usuario que active el bluetooth
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Asks the system to show its prompt for turning Bluetooth on, passing request
                    // code 1.
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        } catch (Exception ex){
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Goes to cls_inspecciones_iget in place of the default back action. super is not called,
        // so this activity is not finished.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }



    /**
     * Background reader for one connected socket. It takes the socket's streams and reaches the UI
     * only through bluetoothIn messages, never by touching views.
     */
    private class ConnectedThread extends Thread {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //Constructor de la clase del hilo secundario
        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            //Crea I/O streams para la conexion BT
            try {
                // If either stream cannot be obtained, the exception is swallowed and that stream
                // field stays null.
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }


        public void run() {

            while (true) { //Mantiene un loop infinito al siguiente mensaje

                try {
                    // Reads a full five-byte frame into byte_in and posts a copy of it. The loop
                    // ends on the first IOException, which is how closing the socket in onPause
                    // stops this thread.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // The clone is needed because the next readFully writes into the same byte_in
                    // array, possibly before the main thread has handled this message. Without the
                    // copy, a frame could be overwritten before it is decoded.
                    byte[] ch =  byte_in.clone();
                    // The message carries handlerState as what and the copy as obj; arg1 is left
                    // at 0.
                    bluetoothIn.obtainMessage(handlerState,ch).sendToTarget();
                } catch (IOException e) {
                    break;
                }
            }
        }

        //Envio de trama
        public void write(String input) {
            try {
                // String.getBytes encodes with the platform default charset.
                mmOutStream.write(input.getBytes());

            } catch (IOException e) {
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    //**** COMPONENTE EDITEXT -> CALENDAR ****
    private void obtenerFecha(){
        // The picker opens on the date held in anio, mes and dia, and the listener writes the
        // chosen date back as dd-MM-yyyy text.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            // The month arrives zero-based. For example, day 5 in month index 2 becomes "05-03-"
            // followed by the four-digit year, which is the text the save handler stores as the
            // date.
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde 0 = enero
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menos de 10
                String diaFormateado = (day < 10)? CERO + String.valueOf(day):String.valueOf(day);
                //Formateo el mes obtenido: antepone el 0 si son menos de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String date = EDT_fecha.getText().toString().trim();
                date = date.replace("/","");
                date = date.replace("-","");
                date = date.trim();
            }
            //Estos valores deben ir en ese orden, de lo contrario no mostrara la fecha actual
        },anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }//*** FIN -> CALENDAR****

    /**
     * Hides the soft keyboard of the window that contains the given view.
     */
    private void HideKeyboard(View view){
        //TRUCO PARA QUITAR LA VISIBILIDAD DEL TECLADO
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
