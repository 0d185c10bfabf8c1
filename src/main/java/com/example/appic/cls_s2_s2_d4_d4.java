/*
 * Runs a tire inspection form with twelve pressure fields, twelve depth fields, and date, unit and
 * mileage fields, filled by hand or from five-byte frames read over a Bluetooth serial link.
 * onCreate binds the views and builds a main-thread Handler that decodes each frame into the field
 * chosen by a running slot counter. When the shared Global inspection id is positive, onCreate
 * also reloads that stored record into the form. onResume opens an RFCOMM socket to the address
 * passed in the launching Intent and starts a reader thread that posts every frame to that
 * Handler; onPause closes the socket, which ends the reader. Saving checks every field, joins the
 * 24 values into one comma string and inserts or edits through the inspection DAO, while per-field
 * text watchers blink the matching tire image and recolor the field.
 */
package com.example.appic;

import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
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
 * Bluetooth state lives in instance fields shared by the reader thread and the UI Handler. The
 * Handler and btAdapter must exist before onResume uses them, which holds because the Activity
 * lifecycle always calls onCreate first.
 */
public class cls_s2_s2_d4_d4 extends AppCompatActivity {

    /**
     * Captured once when the Activity object is built, so the three date fields below hold the day
     * this screen was created, not the day the picker is opened.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH counts from 0, the same convention DatePickerDialog expects, so obtenerFecha
     * passes it through unchanged.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    /**
     * Field pre_N holds a pressure and pro_N a depth for the same tire N. Both drive the same LL_N
     * image in the text watchers, and the save string stores pro_1..pro_12 before pre_1..pre_12.
     */
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6,EDT_pre_7,EDT_pre_8,EDT_pre_9,EDT_pre_10,EDT_pre_11,EDT_pre_12;
    EditText EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6,EDT_pro_7,EDT_pro_8,EDT_pro_9,EDT_pro_10,EDT_pro_11,EDT_pro_12;

    EditText EDT_fecha;
    EditText EDT_unidad;
    EditText EDT_km;

    Button BTN_CANCELAR;
    Button BTN_GUARDAR;

    TextView txt_modo;

    ImageButton BTN_TIPO;

    /**
     * One tire image per index. The watcher of whichever field is changing makes its image blink
     * and stops the other eleven.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,LL_9,LL_10,LL_11,LL_12;

    //Variables Bluetooth
    Handler bluetoothIn;
    /**
     * Message.what value used for data frames; any message with another value that reaches the
     * Handler is reported as a state error.
     */
    final int handlerState = 0;
    /**
     * Stays null on a device without a Bluetooth adapter, a case VerificarEstadoBT reports with a
     * message.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * A new socket is created on each onResume and closed on each onPause, so it only lives while
     * the screen is in the foreground.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Reader thread for the current socket; a new one is started after every successful connect in
     * onResume.
     */
    private ConnectedThread MyConexionBT;
    // UUID del perfil de puerto serie (SPP)
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Static, so every instance of this Activity shares it. It is reassigned from the Intent extra
     * on every onResume.
     */
    private static String address = null;

    // Formato de fecha
    private static final String CERO = "0";
    /**
     * Dates are built as dd-MM-yyyy, using CERO for zero padding and this dash between the parts.
     */
    private static final String BARRA = "-";

    //configuracion bluetooth
    int contador = 0;
    /**
     * Works with contador, the slot index that the wrap checks in the Handler keep within 0..24.
     * It records the kind of the last frame: 0 after a separator frame whose first byte is 0xFF, 1
     * after a data frame. Only a data frame writes a value into a field.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;
    /**
     * Exactly five bytes are read per frame. The reader thread refills this array each time and
     * hands a clone to the Handler, so the Handler never sees bytes that are being overwritten.
     */
    byte[] byte_in = new byte[5];

    byte[] Buffer_BT_Pres = new byte[2];

    /**
     * Scratch buffer for both frame kinds: a pressure uses only bytes 0 and 1, and a depth uses
     * all four. Bytes 2 and 3 may still hold an earlier depth's bytes, which getShort ignores
     * because it reads only the first two.
     */
    byte [] Buffer_BT_Prof = new byte[4];



    /**
     * Order matters in onCreate: a saved inspection is loaded into the fields before any
     * TextWatcher is attached. Loading therefore starts no animations, and the field colors are
     * applied by explicit calls instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define every id looked up below. A missing id makes findViewById return
        // null, and the first call on that view throws.
        setContentView(R.layout.ly_s2_s2_d4_d4);

        EDT_pre_1 = (EditText)findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText)findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText)findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText)findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText)findViewById(R.id.pre_5);
        EDT_pre_6 = (EditText)findViewById(R.id.pre_6);
        EDT_pre_7 = (EditText)findViewById(R.id.pre_7);
        EDT_pre_8 = (EditText)findViewById(R.id.pre_8);
        EDT_pre_9 = (EditText)findViewById(R.id.pre_9);
        EDT_pre_10 = (EditText)findViewById(R.id.pre_10);
        EDT_pre_11 = (EditText)findViewById(R.id.pre_11);
        EDT_pre_12 = (EditText)findViewById(R.id.pre_12);

        EDT_pro_1 = (EditText)findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText)findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText)findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText)findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText)findViewById(R.id.pro_5);
        EDT_pro_6 = (EditText)findViewById(R.id.pro_6);
        EDT_pro_7 = (EditText)findViewById(R.id.pro_7);
        EDT_pro_8 = (EditText)findViewById(R.id.pro_8);
        EDT_pro_9 = (EditText)findViewById(R.id.pro_9);
        EDT_pro_10 = (EditText)findViewById(R.id.pro_10);
        EDT_pro_11 = (EditText)findViewById(R.id.pro_11);
        EDT_pro_12 = (EditText)findViewById(R.id.pro_12);

        LL_1 = (ImageView)findViewById(R.id.LL_1);
        LL_2 = (ImageView)findViewById(R.id.LL_2);
        LL_3 = (ImageView)findViewById(R.id.LL_3);
        LL_4 = (ImageView)findViewById(R.id.LL_4);
        LL_5 = (ImageView)findViewById(R.id.LL_5);
        LL_6 = (ImageView)findViewById(R.id.LL_6);
        LL_7 = (ImageView)findViewById(R.id.LL_7);
        LL_8 = (ImageView)findViewById(R.id.LL_8);
        LL_9 = (ImageView)findViewById(R.id.LL_9);
        LL_10 = (ImageView)findViewById(R.id.LL_10);
        LL_11 = (ImageView)findViewById(R.id.LL_11);
        LL_12 = (ImageView)findViewById(R.id.LL_12);

        EDT_fecha = (EditText)findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText)findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText)findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR = (Button)findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button)findViewById(R.id.btn_guardar_Inspeccion);

        // Image button that switches to the manual-entry variant of this screen.
        BTN_TIPO = (ImageButton)findViewById(R.id.BTN_tipo_inspeccion);

        txt_modo = (TextView)findViewById(R.id.txt_modo);

        // One blinking animation object shared by all twelve tire images. Each watcher starts it
        // on one image and clears the rest, so only one image blinks at a time.
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Preset from the unit chosen on the previous screen. When an existing inspection is
        // reloaded further down, the stored unit replaces this text.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // The date field is filled only through the picker, which this listener opens when the
        // finger lifts.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {

                if(MotionEvent.ACTION_UP == motionEvent.getAction())
                {
                    obtenerFecha();
                }

                // Returning true consumes every touch event. A tap therefore never focuses the
                // EditText or shows the keyboard, and the picker is the only touch path for
                // changing the date.
                return true;
            }

        });

        BTN_TIPO.setImageResource(R.drawable.manual);

        // Tapping starts the manual-entry screen on top of this one. The Bluetooth socket is then
        // closed by onPause and rebuilt by onResume when the user comes back.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), cls_s2_s2_d4_d4_manual.class));
            }
        });

        // Marks the screen as Bluetooth mode, with the app's blue background color.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focus starts on pre_1 because slot 0 of the Bluetooth sequence fills that field.
        EDT_pre_1.requestFocus();

        //Esconder el teclado
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // Keeps the soft keyboard hidden although an EditText has focus, since values are expected
        // from the Bluetooth link.
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(),0);

        try
        {
            // Created with the no-argument constructor on the main thread, so handleMessage runs
            // on the UI thread and may call setText and requestFocus directly. The reader thread
            // only posts messages here.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    try {
                        if (msg.what == handlerState) {
                            // ConnectedThread always sends a five-byte clone of byte_in, and the
                            // indexes 0 to 4 below rely on that length.
                            byte[] readBuff = (byte[]) msg.obj;
                            String readMessage = new String(readBuff, 0, msg.arg1);
                            // Both values start at zero for every frame. A data frame skipped by
                            // the 0xBB or 0xAA checks below still writes "0" or "0.0" into its
                            // field.
                            float _medicion_profundidad = 0;
                            int _medicion_presion = 0;

                            // Each byte becomes two uppercase hex digits. Formatter prints a
                            // negative byte as its unsigned value, so byte -1 gives "FF" and the
                            // comparisons below match raw byte values.
                            String Chr1 = String.format("%02X", readBuff[0]);
                            String Chr2 = String.format("%02X", readBuff[1]);
                            String Chr3 = String.format("%02X", readBuff[2]);
                            String Chr4 = String.format("%02X", readBuff[3]);
                            String Chr5 = String.format("%02X", readBuff[4]);

                            // A frame whose first byte is 0xFF is a separator: it carries no value
                            // and only advances the slot. Example: after a pressure lands in pre_1
                            // at slot 0, a separator moves contador to 1 and focus to pro_1.
                            if (Chr1.equals("FF")) {
                                Puntero_BT = 0;
                                contador++;
                            }
                            else {
                                Puntero_BT = 1;

                                // Slots run from 0 to 24. A counter that separators have pushed
                                // past 24 starts over at 0, which is pre_1.
                                if (contador>24){
                                    contador = 0;
                                }

                                // Even slots carry a pressure and odd slots a depth, matching the
                                // field mapping further down.
                                if(contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10
                                        || contador == 12 || contador ==14 || contador == 16 || contador == 18 || contador == 20 || contador == 22 || contador == 24)
                                {
                                    // A pressure frame whose first byte is 0xBB is not decoded, so
                                    // the value stays 0.
                                    if (!Chr1.equals("BB")){
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        // Reads a little-endian signed 16-bit value from bytes 0
                                        // and 1. Example: bytes 2C 01 give 0x012C = 300. The
                                        // result ranges from -32768 to 32767 and is held in an
                                        // int.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                }
                                else{
                                    // A depth frame whose first byte is 0xAA is not decoded, so
                                    // the value stays 0.
                                    if (!Chr1.equals("AA")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        // Reads a little-endian IEEE 754 float from bytes 0 to 3.
                                        // Example: bytes 00 00 48 40 give 0x40480000 = 3.125.
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                        // Rounds to at most two decimals by way of text. US
                                        // symbols force a dot as the decimal separator, so
                                        // Float.parseFloat reads the string back under any device
                                        // locale. DecimalFormat rounds half-even by default: 3.125
                                        // becomes "3.12" and then 3.12f, while 2.5 stays "2.5".
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }
                                }
                            }

                            // The decoded value is written only after a data frame (Puntero_BT 1),
                            // and the slot picks the field. Pressure and depth of one tire occupy
                            // consecutive slots, and tires are visited in the order 1, 3, 5, 6, 9,
                            // 10, 12, 11, 8, 7, 4, 2. Slot 24 is decoded but maps to no field.
                            if (Puntero_BT != 0){
                                // Example: at contador 0, a frame starting 2C 01 writes "300" into
                                // pre_1, and the next separator moves on to slot 1, where a depth
                                // frame fills pro_1. Each setText also fires that field's
                                // TextWatcher, so the tire image blinks and the field is
                                // recolored.
                                if (contador == 0){EDT_pre_1.setText(""+_medicion_presion);}
                                if (contador == 1){EDT_pro_1.setText(""+_medicion_profundidad);}
                                if (contador == 2){EDT_pre_3.setText(""+_medicion_presion);}
                                if (contador == 3)EDT_pro_3.setText(""+_medicion_profundidad);
                                if (contador == 4)EDT_pre_5.setText(""+_medicion_presion);
                                if (contador == 5)EDT_pro_5.setText(""+_medicion_profundidad);
                                if (contador == 6)EDT_pre_6.setText(""+_medicion_presion);
                                if (contador == 7)EDT_pro_6.setText(""+_medicion_profundidad);
                                if (contador == 8)EDT_pre_9.setText(""+_medicion_presion);
                                if (contador == 9)EDT_pro_9.setText(""+_medicion_profundidad);
                                if (contador == 10)EDT_pre_10.setText(""+_medicion_presion);
                                if (contador == 11)EDT_pro_10.setText(""+_medicion_profundidad);
                                if (contador == 12)EDT_pre_12.setText(""+_medicion_presion);
                                if (contador == 13)EDT_pro_12.setText(""+_medicion_profundidad);
                                if (contador == 14)EDT_pre_11.setText(""+_medicion_presion);
                                if (contador == 15)EDT_pro_11.setText(""+_medicion_profundidad);
                                if (contador == 16)EDT_pre_8.setText(""+_medicion_presion);
                                if (contador == 17)EDT_pro_8.setText(""+_medicion_profundidad);
                                if (contador == 18)EDT_pre_7.setText(""+_medicion_presion);
                                if (contador == 19)EDT_pro_7.setText(""+_medicion_profundidad);
                                if (contador == 20)EDT_pre_4.setText(""+_medicion_presion);
                                if (contador == 21)EDT_pro_4.setText(""+_medicion_profundidad);
                                if (contador == 22)EDT_pre_2.setText(""+_medicion_presion);
                                if (contador == 23)EDT_pro_2.setText(""+_medicion_profundidad);
                            }
                            // A second wrap check is needed because a separator increments
                            // contador without passing the first one. A separator arriving at slot
                            // 24 leaves 25 here, which is reset to 0 so that focus returns to
                            // pre_1.
                            if (contador > 24) contador = 0;

                            // Focus follows the slot after every frame, separator or data, so the
                            // focused field is the one the next value will fill. At slot 24 no
                            // line matches and focus stays where it was.
                            if (contador == 0) EDT_pre_1.requestFocus();
                            if (contador == 1) EDT_pro_1.requestFocus();
                            if (contador == 2) EDT_pre_3.requestFocus();
                            if (contador == 3) EDT_pro_3.requestFocus();
                            if (contador == 4) EDT_pre_5.requestFocus();
                            if (contador == 5) EDT_pro_5.requestFocus();
                            if (contador == 6) EDT_pre_6.requestFocus();
                            if (contador == 7) EDT_pro_6.requestFocus();
                            if (contador == 8) EDT_pre_9.requestFocus();
                            if (contador == 9) EDT_pro_9.requestFocus();
                            if (contador == 10) EDT_pre_10.requestFocus();
                            if (contador == 11) EDT_pro_10.requestFocus();
                            if (contador == 12) EDT_pre_12.requestFocus();
                            if (contador == 13) EDT_pro_12.requestFocus();
                            if (contador == 14) EDT_pre_11.requestFocus();
                            if (contador == 15) EDT_pro_11.requestFocus();
                            if (contador == 16) EDT_pre_8.requestFocus();
                            if (contador == 17) EDT_pro_8.requestFocus();
                            if (contador == 18) EDT_pre_7.requestFocus();
                            if (contador == 19) EDT_pro_7.requestFocus();
                            if (contador == 20) EDT_pre_4.requestFocus();
                            if (contador == 21) EDT_pro_4.requestFocus();
                            if (contador == 22) EDT_pre_2.requestFocus();
                            if (contador == 23) EDT_pro_2.requestFocus();

                        }

                        else{
                            // Reached only for a message whose what is not handlerState.
                            // ConnectedThread always sends handlerState, so only a message from
                            // some other sender lands here.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            // Inside this anonymous Handler, this.toString() names the Handler
                            // object, not the Activity, in the log entry.
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "Error (1): State");}
                    }
                    catch (Exception ex){
                        // A failure while decoding or updating views is shown and logged instead
                        // of propagating on the UI thread. The frame is dropped, and contador
                        // keeps whatever value it had already reached.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), ex.toString());
                    }
                }
            };

            // getDefaultAdapter returns null when the device has no Bluetooth, which
            // VerificarEstadoBT then reports.
            btAdapter = BluetoothAdapter.getDefaultAdapter(); // get Bluetooth adapter
            // Only asks the user to turn Bluetooth on and does not wait for the answer; the
            // connection attempt comes later, in onResume.
            VerificarEstadoBT();
        }catch (Exception EX){
            // Failures while building the Handler or checking the adapter are shown and logged.
            // onCreate then goes on to wire the buttons and watchers.
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), this.toString(), EX.toString());
        }

        // Cancel sets the shared inspection id to 0, so the next time this screen opens it starts
        // a new inspection, and then opens the unit list.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting here matters because the save handler and the reload block both read
                // this global to choose between new and existing records.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        // Save reads all 27 inputs and stops at the first empty one with a message. Only when
        // every input is filled does it build and store an inspection record.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed, so a field holding only spaces counts as empty, and the
                // trimmed text is what gets stored.
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                String _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                String _var_profundidad_7 = EDT_pro_7.getText().toString().trim();
                String _var_profundidad_8 = EDT_pro_8.getText().toString().trim();
                String _var_profundidad_9 = EDT_pro_9.getText().toString().trim();
                String _var_profundidad_10 = EDT_pro_10.getText().toString().trim();
                String _var_profundidad_11 = EDT_pro_11.getText().toString().trim();
                String _var_profundidad_12 = EDT_pro_12.getText().toString().trim();

                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                String _var_presion_4 = EDT_pre_4.getText().toString().trim();
                String _var_presion_5 = EDT_pre_5.getText().toString().trim();
                String _var_presion_6 = EDT_pre_6.getText().toString().trim();
                String _var_presion_7 = EDT_pre_7.getText().toString().trim();
                String _var_presion_8 = EDT_pre_8.getText().toString().trim();
                String _var_presion_9 = EDT_pre_9.getText().toString().trim();
                String _var_presion_10 = EDT_pre_10.getText().toString().trim();
                String _var_presion_11 = EDT_pre_11.getText().toString().trim();
                String _var_presion_12 = EDT_pre_12.getText().toString().trim();

                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // Checks run in a fixed order: date, unit, mileage, depths 1 to 12, then pressures
                // 1 to 12. Only the first failure is reported, and nothing is written until every
                // check passes.
                if (_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }
                else if(_var_unidad.equals("")){
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }
                else if(_var_km.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }
                //INICIAN VALIDACIONES DE LAS PROFUNDIDADES
                else if(_var_profundidad_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_9.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_10.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_11.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_12.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                //TERMINAN VALIDACIONES DE LAS PROFUNDIDADES
                //INICIAN VALIDACIONES DE LAS PRESIONES
                else if(_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_9.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_10.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_11.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_12.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                //TERMINAN VALIDACIONES DE LAS PRESIONES
                else {
                    // Everything from id generation to the DAO call runs inside this try, so a
                    // parse or storage exception leaves the form as it was.
                    try {
                        _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        int _folio = 0;
                        // The id starts as the string from Utils.obtenerFechaActual for the
                        // America/Mexico_City zone, parsed as an int, and obtenerFolio turns that
                        // seed into the record id. A string that is not a number, or that exceeds
                        // the int range, throws NumberFormatException, which is caught below.
                        _folio = Integer.parseInt( Utils.obtenerFechaActual("America/Mexico_City") );
                        _folio = _dao_.obtenerFolio(_folio);

                        // Joins 24 comma-separated values, depths 1 to 12 followed by pressures 1
                        // to 12. The reload code in onCreate reads them back by position, so both
                        // sides must keep this order. Example: every depth 3.12 and every pressure
                        // 300 give "3.12,...,3.12,300,...,300".
                        String _mediciones = _var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+_var_profundidad_4+","+_var_profundidad_5+","+_var_profundidad_6+","+_var_profundidad_7
                                +","+_var_profundidad_8+","+_var_profundidad_9+","+_var_profundidad_10+","+_var_profundidad_11+","+_var_profundidad_12+","
                                +_var_presion_1+","+_var_presion_2+","+_var_presion_3+","+_var_presion_4+","+_var_presion_5+","+_var_presion_6+","+_var_presion_7+","+_var_presion_8+","+_var_presion_9+","+_var_presion_10+","+_var_presion_11+","+_var_presion_12;
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // Every saved record gets status 1 and status_enviado 0, whether it is
                        // inserted or edited.
                        _e.setStatus(1);
                        // The unit id comes from Global._VAR_IGET_UNIDAD, not from the unit text
                        // field, which is only checked for being non-empty. Changing that field's
                        // text therefore does not change the stored unit.
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Mileage must parse as an int. Text such as "12.5", or a value above
                        // 2147483647, throws NumberFormatException and ends in the generic error
                        // message below, with no record written.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        // The date is stored as the text shown in the field, in the dd-MM-yyyy
                        // form that obtenerFecha writes.
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        Boolean _bandera = false;
                        // A zero or negative shared id inserts a new record. A positive id edits
                        // the record with that id, which is the record loaded into the form in
                        // onCreate.
                        if(String.valueOf(Global._VAR_IGET_INSPECCION) == "" || Global._VAR_IGET_INSPECCION <= 0)
                            _bandera = _dao_.insertar(_e);
                        else
                            _bandera = _dao_.editar(Global._VAR_IGET_INSPECCION, _e);

                        // On success the inspection list opens. On failure the form keeps its
                        // values so the user can retry, and the attempt is logged with id, values,
                        // unit and date.
                        if (_bandera) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! " +
                                    "Folio: (" + _folio + ") " +
                                    "Mediciones: (" + _mediciones + ") " +
                                    "Unidad: (" + Global._VAR_IGET_UNIDAD + ") " +
                                    "Fecha: (" + _var_fecha + ")");
                        }

                    } catch (Exception ex) {
                        // Exceptions from parsing or from the DAO end here. The form keeps its
                        // values, and the exception text goes to the log.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                    }
                }
            };
        });


        // A positive shared id means an existing inspection is being edited, so the record is read
        // and every field is refilled from it.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
            if (Global._VAR_IGET_INSPECCION > 0){
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // verUno loads the stored record by id, and its date, unit and mileage overwrite
                // the text set earlier in onCreate.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                // Replaces the unit preset from Global._VAR_IGET_UNIDAD with the unit stored in
                // the record. Saving still stores the global unit.
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));
                String medicion = _e_.getMedicion();
                // split drops trailing empty strings, so "1,2,," yields only two parts. The lines
                // below need at least 24 parts; fewer throws ArrayIndexOutOfBoundsException in
                // onCreate, where nothing catches it.
                String[] parts = medicion.split(",");

                // Positions 0 to 11 are the depths, in the order the save string writes them.
                EDT_pro_1.setText(parts[0].toString());
                EDT_pro_2.setText(parts[1].toString());
                EDT_pro_3.setText(parts[2].toString());
                EDT_pro_4.setText(parts[3].toString());
                EDT_pro_5.setText(parts[4].toString());
                EDT_pro_6.setText(parts[5].toString());
                EDT_pro_7.setText(parts[6].toString());
                EDT_pro_8.setText(parts[7].toString());
                EDT_pro_9.setText(parts[8].toString());
                EDT_pro_10.setText(parts[9].toString());
                EDT_pro_11.setText(parts[10].toString());
                EDT_pro_12.setText(parts[11].toString());

                // Positions 12 to 23 are the pressures, pre_1 through pre_12.
                EDT_pre_1.setText(parts[12].toString());
                EDT_pre_2.setText(parts[13].toString());
                EDT_pre_3.setText(parts[14].toString());
                EDT_pre_4.setText(parts[15].toString());
                EDT_pre_5.setText(parts[16].toString());
                EDT_pre_6.setText(parts[17].toString());
                EDT_pre_7.setText(parts[18].toString());
                EDT_pre_8.setText(parts[19].toString());
                EDT_pre_9.setText(parts[20].toString());
                EDT_pre_10.setText(parts[21].toString());
                EDT_pre_11.setText(parts[22].toString());
                EDT_pre_12.setText(parts[23].toString());

                // The TextWatchers that normally recolor fields are attached only after this
                // block, so the restored values are colored here by direct calls. These calls use
                // the same arguments as the watchers, 100 for every pressure field.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_12, 100);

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
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);

                // The button label reflects the same choice the save handler makes from the shared
                // id: ACTUALIZAR for an existing record, GUARDAR otherwise.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }
            else BTN_GUARDAR.setText("GUARDAR");
        }

        //Imagenes de cada una de las llantas
        LL_1 = (ImageView)findViewById(R.id.LL_1);
        // The watchers below capture these image fields and read them each time text changes.
        LL_2 = (ImageView)findViewById(R.id.LL_2);
        LL_3 = (ImageView)findViewById(R.id.LL_3);
        LL_4 = (ImageView)findViewById(R.id.LL_4);
        LL_5 = (ImageView)findViewById(R.id.LL_5);
        LL_6 = (ImageView)findViewById(R.id.LL_6);
        LL_7 = (ImageView)findViewById(R.id.LL_7);
        LL_8 = (ImageView)findViewById(R.id.LL_8);
        LL_9 = (ImageView)findViewById(R.id.LL_9);
        LL_10 = (ImageView)findViewById(R.id.LL_10);
        LL_11 = (ImageView)findViewById(R.id.LL_11);
        LL_12 = (ImageView)findViewById(R.id.LL_12);

        //Escucha de datos cuando cambia lo escrito en los edit text
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // Each of the 24 watchers below follows one pattern. Before a change, it blinks the
            // tire image with the field's index and clears the other eleven; after the change, it
            // recolors the field. They fire on typing, on Bluetooth setText and on any other text
            // change.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged runs before the new text is applied, so the image starts
                // blinking as soon as the field starts changing.
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs with the final text. Every pressure field in this screen passes 100 as the
                // second argument.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
            }
        });

        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                // Tire 2 blinks. Over Bluetooth, pre_2 is filled at slot 22, near the end of the
                // sequence.
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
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
                // Tire 3 is the second tire in the Bluetooth order, with pre_3 at slot 2.
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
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
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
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
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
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
                // pre_6 is Bluetooth slot 6, so typing here and receiving slot 6 blink the same
                // image.
                LL_6.startAnimation(miAnimacion);
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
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
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100);
            }
        });

        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.startAnimation(miAnimacion);
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, 100);
            }
        });

        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.startAnimation(miAnimacion);
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, 100);
            }
        });

        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.startAnimation(miAnimacion);
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, 100);
            }
        });

        EDT_pre_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.startAnimation(miAnimacion);
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, 100);
            }
        });

        EDT_pre_12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                // pre_12 is Bluetooth slot 12, the seventh tire visited.
                LL_12.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_12, 100);
            }
        });

        // Depth watchers share the tire images with the pressure watchers: pro_N blinks LL_N, so
        // both values of one tire point at the same image.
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
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Depth coloring passes only the field, with no numeric argument, unlike the
                // pressure calls.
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
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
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
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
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
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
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
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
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
                // pro_6 is Bluetooth slot 7, right after its pressure at slot 6.
                LL_6.startAnimation(miAnimacion);
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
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
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });

        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.startAnimation(miAnimacion);
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });

        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.startAnimation(miAnimacion);
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });

        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.startAnimation(miAnimacion);
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });

        EDT_pro_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.startAnimation(miAnimacion);
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });

        EDT_pro_12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                // pro_12 is Bluetooth slot 13, right after pre_12 at slot 12.
                LL_12.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Last of the watchers. onCreate returns after this, and onResume then opens the
                // Bluetooth link.
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
        });

    }

    /**
     * Builds an RFCOMM client socket for the serial port profile UUID. Nothing is connected until
     * connect() is called in onResume.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException
    {
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }
    //Manejo de actividades de Resume y Pause para las actividades Bluetooth
    @Override
    public void onResume() {
        // Runs after onCreate and on every return to the foreground, so the socket and reader
        // thread are rebuilt each time after onPause has closed the previous socket.
        super.onResume();

        //Obtenemos la direccion MAC del dispositivo
        Intent intent = getIntent();

        // The device address comes from the Intent that started this Activity, under the
        // DispositivosVinculados.EXTRA_DEVICE_ADDRESS key.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        //Obtenemos el parametro de dispositivo MAC para realizar la conexion
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try
        {
            // If socket creation throws, the method returns without connecting, and the form can
            // then only be filled by hand.
            btSocket = createBluetoothSocket(device);
        }
        catch (IOException e)
        {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }

        try
        {
            // connect() blocks until the link is up or fails, and here it runs on the main thread.
            // On failure the socket is closed, a message is shown and no reader thread is started.
            btSocket.connect();
        }
        catch (IOException e)
        {
            try
            {
                // Closes the socket whose connect failed. An IOException from close is ignored
                // because the method returns right after the message.
                btSocket.close();
            }
            catch (IOException e2)
            {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }

        // The reader thread starts only after connect() succeeds, so the streams it takes belong
        // to a connected socket.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause()
    {
        // Closing the socket makes the reader thread's blocking read fail with IOException, which
        // ends its loop. onResume later creates a fresh socket and thread.
        super.onPause();
        try
        {
            // btSocket is null if no socket has been created yet, for instance when onResume
            // returned before creating one.
            if (btSocket != null) btSocket.close();
        }
        catch (IOException e2)
        {
        }
    }

    /**
     * Shows a message when there is no adapter, does nothing when Bluetooth is already on, and
     * otherwise shows the system enable prompt with request code 1.
     */
    private void VerificarEstadoBT()
    {
        try
        {
            if(btAdapter == null)
            {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            }
            else
            {
                if (btAdapter.isEnabled())
                {

                }
                else
                {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // startActivityForResult returns at once, and onCreate carries on without the
                    // user's answer.
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        }
        catch (Exception ex){
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * super.onBackPressed is not called, so Back opens the inspection list as a new screen and
     * this Activity is not finished.
     */
    @Override
    public void onBackPressed(){
        Intent intent = new Intent(this, cls_inspecciones_iget.class);
        startActivity(intent);
    }

    /**
     * Opens a date picker preset to the day this Activity was created and writes the chosen date
     * into EDT_fecha as dd-MM-yyyy.
     */
    private void obtenerFecha(){
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // The picker reports months from 0, so 1 is added before padding. Example: day 5
                // and month index 2 give "05-03-" followed by the year.
                final int mesActual = month + 1;
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual):String.valueOf(mesActual);

                // Only the pressure and depth fields have TextWatchers, so setting the date here
                // starts no animation.
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String fecha_completa = EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();
            }
        }, anio, mes, dia);
        // show returns at once, and the chosen date arrives later in onDateSet.
        recogerFecha.show();
    }

    /**
     * Hides the soft keyboard for the window that holds the given view. onCreate makes the same
     * two calls inline for pre_1.
     */
    private void HideKeyboard(View view){
        //Esconder el teclado
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),0);
    }

    //Hilo secundario para manejo del bluetooth
    private class ConnectedThread extends Thread
    {
        /**
         * Both streams are null if getInputStream or getOutputStream threw in the constructor.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //Constructor de la clase del hilo secundario
        public ConnectedThread(BluetoothSocket socket)
        {
            // Temporaries let the final fields be assigned exactly once, even when getting a
            // stream throws.
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            //Create I/O streams for connection
            try
            {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }


        /**
         * Loops until a read fails. Each pass blocks until exactly five bytes arrive and then
         * forwards a copy to the UI Handler. A stream that ends partway through a frame raises
         * EOFException, which also ends the loop.
         */
        @Override
        public void run() {

            try {
                while (true)
                {
                    //Read from the InputStream
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // The clone is sent because the next readFully overwrites byte_in while the UI
                    // thread may still be decoding this frame.
                    byte [] ch = byte_in.clone();
                    // Posts to the Handler built in onCreate with what set to handlerState. The
                    // Handler's looper queues the message for the main thread.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                }
            }
            catch (IOException e)
            {

            }
        }

        //Envio de trama
        public void write(String input)
        {
            // Sends the string's bytes in the platform default charset, with no framing or
            // terminator added.
            try {
                mmOutStream.write(input.getBytes());
            }
            catch (IOException e)
            {
                //si no es posible enviar datos se cierra la conexión
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                // On a write failure the message is shown and the Activity is finished, which
                // triggers onPause and closes the socket.
                finish();

            }
        }
    }
}
