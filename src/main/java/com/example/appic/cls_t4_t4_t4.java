/*
 * Collects one inspection of twelve positions, each with a pressure and a depth value, filled
 * either from a Bluetooth device or by typing, and saves it through _daoInspecciones_iget.
 * onResume connects an RFCOMM socket to the address in the launching intent and starts
 * ConnectedThread, which reads five-byte frames and posts copies to the bluetoothIn handler on the
 * main thread. The handler keeps a slot counter, contador, in activity fields: a frame starting
 * with 0xFF moves to the next slot, and any other frame is decoded into the field of the current
 * slot. Text watchers make the matching LL image blink and recolor each value. onPause closes the
 * socket, which ends the reader, and saving joins the 24 values into one comma-separated string
 * and edits or inserts depending on Global._VAR_IGET_INSPECCION.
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
 * Its fields are shared by the listeners built in onCreate, the bluetoothIn handler and the
 * onResume/onPause pair; contador and Puntero_BT are changed only inside the handler on the main
 * thread, while byte_in is filled on the reader thread.
 */
public class cls_t4_t4_t4 extends AppCompatActivity{

    Button BTN_GUARDAR,BTN_CANCELAR;
    EditText EDT_fecha,EDT_unidad,EDT_km;
    /**
     * Pressure inputs. EDT_pre_n pairs with EDT_pro_n and with image LL_n. The save step writes
     * them in numeric order after the depths, while the Bluetooth handler fills them in a
     * different, non-numeric slot order.
     */
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6,EDT_pre_7,
            EDT_pre_8,EDT_pre_9,EDT_pre_10,EDT_pre_11,EDT_pre_12;

    /**
     * Range labels: tv_pre_1 to tv_pre_3 show the reference pressure from obtenerPresionEje1 to 3
     * as a span from minus 10 to plus 10, and tv_pro_1 to tv_pro_3 all show the same
     * verMedidaPorLlantas value.
     */
    TextView tv_pre_1, tv_pre_2, tv_pre_3, tv_pro_1, tv_pro_2, tv_pro_3;

   /**
    * One image per position. The text watchers start the blink animation on the image whose
    * pressure or depth field is changing and clear it on the other eleven.
    */
   ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,LL_9,LL_10,LL_11,LL_12;

    /**
     * Depth inputs, written by the handler in odd slots and saved as the first twelve values of
     * the measurement string.
     */
    EditText EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6,EDT_pro_7,
            EDT_pro_8,EDT_pro_9,EDT_pro_10,EDT_pro_11,EDT_pro_12;
    /**
     * Image button that starts cls_t4_t4_t4_manual; onCreate gives it the R.drawable.manual icon.
     */
    ImageButton BTN_TIPO;
    TextView txt_modo;

    /**
     * Data access objects built in onCreate with the application context. _daounidades supplies
     * the reference pressures used for labels and colors, and _daollantas supplies the depth label
     * text.
     */
    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;
    /**
     * Date snapshot taken when the activity object is constructed. mes, dia and anio below are
     * read from it once and seed the date picker, so a screen left open past midnight still opens
     * the picker on the earlier day.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based (0 for January), which is the form DatePickerDialog takes;
     * obtenerFecha adds 1 only when it formats the text.
     */
    final int mes      = c.get(Calendar.MONTH);
    final int dia     = c.get(Calendar.DAY_OF_MONTH);
    final int anio    = c.get(Calendar.YEAR);

    /**
     * Prefix that obtenerFecha uses to make a single-digit day or month two characters wide.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";

    //------------------ BLUETOOTH -------------------------
    Handler bluetoothIn;
    /**
     * Reader thread, replaced by a new one on each resume that gets a connected socket.
     */
    private ConnectedThread MyConexionBT;
    /**
     * Message code used both when ConnectedThread posts frames and when the handler checks
     * msg.what. The two must match, or every frame goes to the error branch.
     */
    final int handlerState = 0;
    /**
     * Stays null on a device without Bluetooth; VerificarEstadoBT checks for that case.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Created and connected in onResume and closed in onPause; every resume makes a new one.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Service UUID passed to createRfcommSocketToServiceRecord. The remote device must offer a
     * service with this UUID for connect() to succeed.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Static, so every instance of this activity shares it; onResume overwrites it from the
     * launching intent each time.
     */
    private static String address = null;
    /**
     * Frame buffer filled by the reader thread. Its length of five sets both the frame size that
     * readFully waits for and the indexes 0 to 4 that the handler reads.
     */
    byte[] byte_in = new byte[5];
    /**
     * Current slot, from 0 to 24, advanced by each 0xFF frame. Even slots take a pressure and odd
     * slots take a depth, and the handler wraps any value above 24 back to 0.
     */
    int contador = 0;
    /**
     * Set to 0 by a 0xFF frame and to 1 by any other frame. The handler writes into a field only
     * when it is nonzero, which means only for a frame that was just decoded.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Staging buffer for decoding: a pressure uses its first two bytes and a depth uses all four.
     * Bytes 2 and 3 left by an earlier depth frame stay in it, but getShort reads only bytes 0 and
     * 1.
     */
    byte[] Buffer_BT_Prof= new byte[4];


    /**
     * Builds the whole screen in one pass, and the order matters. The handler must exist before
     * onResume starts the reader thread. The stored inspection is loaded into the fields before
     * the text watchers are added, so that load's setText calls trigger no watcher and its colors
     * have to be set by hand.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout has to contain every id looked up below. A missing id gives null, and the
        // first use of that field then throws NullPointerException.
        setContentView(R.layout.ly_t4_t4_t4);

        // Pressure fields 1 to 12. Each later gets a watcher and, in Bluetooth mode, an even slot
        // in the handler.
        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText) findViewById(R.id.pre_5);
        EDT_pre_6 = (EditText) findViewById(R.id.pre_6);
        EDT_pre_7 = (EditText) findViewById(R.id.pre_7);
        EDT_pre_8 = (EditText) findViewById(R.id.pre_8);
        EDT_pre_9 = (EditText) findViewById(R.id.pre_9);
        EDT_pre_10 = (EditText) findViewById(R.id.pre_10);
        EDT_pre_11 = (EditText) findViewById(R.id.pre_11);
        EDT_pre_12 = (EditText) findViewById(R.id.pre_12);


        // Depth fields 1 to 12, which the handler fills in odd slots.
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
        EDT_pro_11 = (EditText) findViewById(R.id.pro_11);
        EDT_pro_12 = (EditText) findViewById(R.id.pro_12);

        // Position images, one per pressure/depth pair, animated by the watchers.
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
        LL_11 = (ImageView) findViewById(R.id.LL_11);
        LL_12 = (ImageView) findViewById(R.id.LL_12);



        // Both DAOs take the application context rather than the activity.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        // Any exception from the DAO calls lands in the catch, which replaces all six labels with
        // placeholders so none is left half filled.
        try {

            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);

            // The label is the reference value minus 10 and plus 10, so a reference of 100 shows
            // "90-110". Each label calls the DAO twice, once for each bound.
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)-10)+"-"+(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)-10)+"-"+(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_3.setText((_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)-10)+"-"+(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)+10));
            // The same verMedidaPorLlantas result for the unit appears on all three depth labels.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));

        } catch (Exception ex) {

            // Fallback text for every label when any lookup above throws, so the screen still
            // opens; the toast below shows the exception text.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");


            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();
        }

        // Header fields for date, unit and kilometres; the save check requires all three.
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button)findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button)findViewById(R.id.btn_guardar_Inspeccion);

        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = (TextView) findViewById(R.id.txt_modo);

        // carga la animacion
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

       // cargo la unidad en el edittext
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));


        // Touching the date field opens the date picker when the finger lifts, instead of giving
        // the field a keyboard.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP opens the picker, so a single tap opens one dialog and not one
                // per touch event.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        obtenerFecha();
                        break;
                }
                // Returning true consumes every touch, so the EditText's own touch handling never
                // runs; the date changes only through obtenerFecha or code.
                return true;

            }
        });

        // This runs before the edit-mode load further down, so when an inspection is being edited
        // its stored date replaces whatever this call put in the field.
        Utils_iGET.obtenerFechaActual(EDT_fecha,getApplicationContext());



        // Gives the button the manual icon. A click starts cls_t4_t4_t4_manual as a new activity
        // on top, without finishing this one.
        BTN_TIPO.setImageResource(R.drawable.manual);
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),cls_t4_t4_t4_manual.class));

            }
        });

        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));



        // The screen starts with the first pressure field focused, which matches slot 0 of the
        // handler, where the first Bluetooth data frame writes.
        EDT_pre_1.requestFocus();

        // Hides the soft keyboard for that field's window, because in this mode the values arrive
        // through the handler rather than by typing.
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow (EDT_pre_1.getWindowToken(), 0);





        // Handler creation and the adapter check share one catch, so a failure here shows "Error
        // (0)" and is logged through Utils.InsertarBitacora.
        try {

            // The no-argument Handler binds to the Looper of the thread that creates it, here the
            // main thread. handleMessage therefore runs on the UI thread and can set text and
            // focus directly, while ConnectedThread only posts messages.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {

                        // ConnectedThread posts only with handlerState, so the else branch runs
                        // only for a message sent with some other code.
                        if (msg.what == handlerState) {
                            // A private five-byte copy made by the reader thread, so refilling
                            // byte_in cannot change it while it is decoded here.
                            byte[] readBuff = (byte[]) msg.obj;

                            // Both readings start at 0 for each message. A frame whose decode
                            // branch is skipped leaves them at 0, and that 0 is what gets written.
                            float _medicion_profundidad = 0;
                            int _medicion_presion = 0;


                            String readMessage = new String((byte[]) msg.obj, 0, msg.arg1);

                            // Each byte becomes a two-digit uppercase hex string, used only for
                            // the header tests below; 0xFF gives "FF". Reading indexes 0 to 4
                            // relies on the posted array being a copy of byte_in, which always has
                            // five bytes.
                            String B1 = (String.format("%02X", readBuff[0]));
                            String B2 = (String.format("%02X", readBuff[1]));
                            String B3 = (String.format("%02X", readBuff[2]));
                            String B4 = (String.format("%02X", readBuff[3]));
                            String B5 = (String.format("%02X", readBuff[4]));

                            //CHECA ENCABEZADOS DE LOS HEXADECIMALES
                            if (B1.equals("FF")) {
                                // Header frame: nothing is decoded or written, but the slot
                                // advances, so the focus step below moves on to the next field.
                                // For example, with contador at 0 an 0xFF frame makes it 1, and
                                // focus goes to EDT_pro_1.
                                Puntero_BT = 0;
                                contador = contador + 1;

                            } else {
                                // Data frame: it will be written into the field of the current
                                // slot.
                                Puntero_BT = 1;
                                // Once a 0xFF frame has pushed the slot past 24, the next data
                                // frame starts over at slot 0 and EDT_pre_1.
                                if (contador > 24) {
                                    contador = 0;
                                }

                                // Even slots carry a pressure and odd slots a depth. The even test
                                // lists 0 through 24 one by one, so contador must already be in
                                // that range here.
                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10
                                        || contador == 12 || contador == 14 || contador == 16 || contador == 18 || contador == 20 || contador == 22 || contador == 24) {


                                    // A first byte of 0xBB skips the decode, so the pressure stays
                                    // at its starting 0.
                                    if (!B1.equals("BB")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];


                                        // Reads bytes 0 and 1 as a signed little-endian 16-bit
                                        // value: 0x2C 0x01 gives 300 and 0x20 0x00 gives 32. A
                                        // second byte of 0x80 or more gives a negative number.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }

                                } else {


                                    // A first byte of 0xAA skips the decode, so the depth stays at
                                    // its starting 0.
                                    if (!B1.equals("AA")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];

                                        // Reads bytes 0 to 3 as a little-endian IEEE 754 float, so
                                        // 0x00 0x00 0xB6 0x40 gives 5.6875.
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();

                                        // "#.##" keeps at most two decimals and drops trailing
                                        // zeros, so 5.6875 becomes "5.69" and 10.0 becomes "10".
                                        // Parsing back gives a float, so the field shows 5.69 or
                                        // 10.0.
                                        // The US symbols write '.' in any locale, as Float.parseFloat needs.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }

                                }

                            }


                            // Only a data frame writes. Each setText fires that field's watcher,
                            // which makes its image blink and recolors the value.
                            if (Puntero_BT != 0) {

                                // The slot order runs through positions 1, 2, 5, 6, 9, 10, 12, 11,
                                // 8, 7, 4 and 3, with each pressure slot followed by the depth
                                // slot of the same position. Slot 24 has no field here, so a data
                                // frame in slot 24 writes nothing.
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


                                // After position 2 the order jumps to position 5, not 3.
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


                                // Positions 9 and 10 come next, using slots 8 to 11.
                                if (contador == 8) {
                                    EDT_pre_9.setText("" + _medicion_presion);
                                }
                                if (contador == 9) {
                                    EDT_pro_9.setText("" + _medicion_profundidad);
                                }


                                if (contador == 10) {
                                    EDT_pre_10.setText("" + _medicion_presion);
                                }
                                if (contador == 11) {
                                    EDT_pro_10.setText("" + _medicion_profundidad);
                                }


                                // Positions 12 and 11 come in that order, followed by 8, 7, 4 and
                                // 3.
                                if (contador == 12) {
                                    EDT_pre_12.setText("" + _medicion_presion);
                                }
                                if (contador == 13) {
                                    EDT_pro_12.setText("" + _medicion_profundidad);
                                }


                                if (contador == 14) {
                                    EDT_pre_11.setText("" + _medicion_presion);
                                }
                                if (contador == 15) {
                                    EDT_pro_11.setText("" + _medicion_profundidad);
                                }


                                if (contador == 16) {
                                    EDT_pre_8.setText("" + _medicion_presion);
                                }
                                if (contador == 17) {
                                    EDT_pro_8.setText("" + _medicion_profundidad);
                                }


                                if (contador == 18) {
                                    EDT_pre_7.setText("" + _medicion_presion);
                                }
                                if (contador == 19) {
                                    EDT_pro_7.setText("" + _medicion_profundidad);
                                }


                                if (contador == 20) {
                                    EDT_pre_4.setText("" + _medicion_presion);
                                }
                                if (contador == 21) {
                                    EDT_pro_4.setText("" + _medicion_profundidad);
                                }


                                // Position 3 is filled last, in slots 22 and 23.
                                if (contador == 22) {
                                    EDT_pre_3.setText("" + _medicion_presion);
                                }
                                if (contador == 23) {
                                    EDT_pro_3.setText("" + _medicion_profundidad);
                                }

                            }


                            //AL RECIBIR LA PROFUNDIDAD SALTA OTRO CAMPO MAS AUTOMÁTICAMENTE

                            if (contador > 24) {
                                // An 0xFF frame that moves the slot past 24 is wrapped here too,
                                // so focus returns to EDT_pre_1 before the next data frame
                                // arrives.
                                contador = 0;
                            }

                            //ASIGNA FOCO A SIGUIENTE RECUADRO
                            if (contador == 0) {
                                // Focus uses the same slot-to-field mapping as the writes above,
                                // so the field that will take the next data frame is the focused
                                // one. Slot 24 matches no field, and focus stays where it was.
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
                                EDT_pre_9.requestFocus();
                            }
                            if (contador == 9) {
                                EDT_pro_9.requestFocus();
                            }
                            if (contador == 10) {
                                EDT_pre_10.requestFocus();
                            }
                            if (contador == 11) {
                                EDT_pro_10.requestFocus();
                            }
                            if (contador == 12) {
                                EDT_pre_12.requestFocus();
                            }
                            if (contador == 13) {
                                EDT_pro_12.requestFocus();
                            }
                            if (contador == 14) {
                                EDT_pre_11.requestFocus();
                            }
                            if (contador == 15) {
                                EDT_pro_11.requestFocus();
                            }
                            if (contador == 16) {
                                EDT_pre_8.requestFocus();
                            }
                            if (contador == 17) {
                                EDT_pro_8.requestFocus();
                            }
                            if (contador == 18) {
                                EDT_pre_7.requestFocus();
                            }
                            if (contador == 19) {
                                EDT_pro_7.requestFocus();
                            }
                            if (contador == 20) {
                                EDT_pre_4.requestFocus();
                            }
                            if (contador == 21) {
                                EDT_pro_4.requestFocus();
                            }
                            if (contador == 22) {
                                EDT_pre_3.requestFocus();
                            }
                            if (contador == 23) {
                                EDT_pro_3.requestFocus();
                            }


                        } else {
                            // Reached only for a message whose what differs from handlerState. It
                            // is shown and logged, and no field or counter changes.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(),"Error (1): State");

                        }

                    } catch (Exception ex) {
                        // An exception while decoding or writing one frame is shown and logged.
                        // The handler still receives later frames, and contador keeps whatever
                        // value it had reached.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(),ex.toString());
                    }
                }
            };

            // getDefaultAdapter returns null on hardware without Bluetooth.
            btAdapter = BluetoothAdapter.getDefaultAdapter();//obtener adaptador bluetooth
            // This only checks the adapter and may ask the user to turn Bluetooth on; the
            // connection is made in onResume.
            VerificarEstadoBT(); //verifica que el bluetooth este encendido


        } catch (Exception EX) {
            // Shown and logged, and the rest of onCreate carries on, so the form still works for
            // typed entry.
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), this.toString(),EX.toString());
        }



        // Cancel sets Global._VAR_IGET_INSPECCION to 0, so the next opening of this screen is in
        // insert mode. It then starts cls_unidades_iget without finishing this activity.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Global._VAR_IGET_INSPECCION =0;
                startActivity(new Intent(getApplicationContext(),cls_unidades_iget.class));

            }
        });

        // Saving reads all 27 fields and stops at the first empty one with a toast. Otherwise it
        // writes one record and opens the inspection list.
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


                // Fields are checked in the order date, unit, kilometres, depths 1 to 12,
                // pressures 1 to 12. Only the first empty field gets a message, and nothing is
                // saved.
                if(_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese una fecha.",Toast.LENGTH_LONG).show();

                } else if(_var_unidad.equals("")) {
                    Toast.makeText(getApplicationContext(),"Seleccione una unidad.",Toast.LENGTH_LONG).show();

                } else if(_var_km.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese un kilometraje.",Toast.LENGTH_LONG).show();

                } else if(_var_profundidad_1.equals("")) {
                    // All twelve depth checks share one message, so the user is not told which
                    // depth field is empty.
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();

                } else if(_var_profundidad_2.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();

                } else if(_var_profundidad_3.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();

                } else if(_var_profundidad_4.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();

                } else if(_var_profundidad_5.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();

                } else if(_var_profundidad_6.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();

                } else if(_var_profundidad_7.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();

                } else if(_var_profundidad_8.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();

                } else if(_var_profundidad_9.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();

                } else if(_var_profundidad_10.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();

                } else if(_var_profundidad_11.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();

                } else if(_var_profundidad_12.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();

                } else if(_var_presion_1.equals("")) {
                    // The twelve pressure checks share one message in the same way.
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();

                } else if(_var_presion_2.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();

                } else if(_var_presion_3.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();

                } else if(_var_presion_4.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();

                } else if(_var_presion_5.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();

                } else if(_var_presion_6.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();

                } else if(_var_presion_7.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();

                } else if(_var_presion_8.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();

                } else if(_var_presion_9.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();

                } else if(_var_presion_10.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();

                } else if(_var_presion_11.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();

                } else if(_var_presion_12.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();

                } else {
                    // Everything from building the folio to the DAO call sits inside one catch, so
                    // a parse failure or a DAO exception shows a toast and is logged instead of
                    // closing the screen.
                    try {

                            _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                            _eInspecciones_iget _e = new _eInspecciones_iget();

                            // Current date text for that time zone, taken from Utils. For the
                            // parse below it must be an optional sign and digits that fit an int,
                            // or NumberFormatException goes to the catch.
                            final String format = Utils.obtenerFechaActual("America/Mexico_City");
                            int _folio = Integer.parseInt(format);

                            // The date number is passed to dao.obtenerFolio, and its return value
                            // becomes the record id.
                            _folio = dao.obtenerFolio(_folio);

                            // Twelve depths, then twelve pressures, each group in field order 1 to
                            // 12, joined by commas with no spaces. The edit-mode load splits on
                            // commas and reads back by this same index order, so both places must
                            // change together.
                            String _mediciones = _var_profundidad_1 + "," +
                                    _var_profundidad_2 + "," +
                                    _var_profundidad_3 + "," +
                                    _var_profundidad_4 + "," +
                                    _var_profundidad_5 + "," +
                                    _var_profundidad_6 + "," +
                                    _var_profundidad_7 + "," +
                                    _var_profundidad_8 + "," +
                                    _var_profundidad_9 + "," +
                                    _var_profundidad_10 + "," +
                                    _var_profundidad_11 + "," +
                                    _var_profundidad_12 + "," +
                                    _var_presion_1 + "," +
                                    _var_presion_2 + "," +
                                    _var_presion_3 + "," +
                                    _var_presion_4 + "," +
                                    _var_presion_5 + "," +
                                    _var_presion_6 + "," +
                                    _var_presion_7 + "," +
                                    _var_presion_8 + "," +
                                    _var_presion_9 + "," +
                                    _var_presion_10 + "," +
                                    _var_presion_11 + "," +
                                    _var_presion_12;


                            // The folio becomes the entity id for both insert and edit; on edit
                            // the DAO also receives the existing id separately.
                            _e.setId(_folio);
                            _e.setMedicion(_mediciones);
                            // Status 1 and status_enviado 0 are set on every save, for inserts and
                            // edits alike.
                            _e.setStatus(1);
                            _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                            // The kilometre text must parse as a whole number. "12.5", or a number
                            // too large for an int, throws NumberFormatException into the catch,
                            // and nothing is saved.
                            _e.setKilometraje(Integer.parseInt(_var_km));

                            _e.setfecha(_var_fecha);
                            _e.setStatus_enviado(0);

                            Boolean _resultado = false;
                            if(String.valueOf(Global._VAR_IGET_INSPECCION)!="") {

                                // A positive id means the screen was opened to edit that
                                // inspection; 0 or a negative id inserts a new record.
                                if(Global._VAR_IGET_INSPECCION > 0) { //EDITAR
                                    _resultado = dao.editar(Global._VAR_IGET_INSPECCION, _e);
                                }else{ //INSERTAR
                                    _resultado = dao.insertar(_e);
                                }

                            } else {  //INSERTAR
                                _resultado = dao.insertar(_e);
                            }

                            // On success the inspection list is opened; this activity is not
                            // finished here.
                            if (_resultado==true){
                                Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                                startActivity(new Intent(getApplicationContext(),cls_inspecciones_iget.class));


                            } else {
                                Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                                // The log entry carries the folio, measurements, unit and date, so
                                // the failed write can be traced.
                                Utils.InsertarBitacora(getApplicationContext(), this.toString(),"No se pudo registrar, intentelo más tarde!"+" Folio: ("+_folio+")"+" Mediciones: ("+_mediciones+")"+" Unidad: ("+Global._VAR_IGET_UNIDAD+")"+" Fecha: ("+_var_fecha+")");
                            }

                        } catch (Exception ex) {
                            // The error text goes to both the toast and the log.
                            Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString()+")", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(),"ERROR: "+ex.toString());
                        }
                }

            }
        });

        //SI SE VA A EDITAR, SE CARGAN LOS DATOS
        if(String.valueOf(Global._VAR_IGET_INSPECCION)!="") {

            // Edit mode loads the stored inspection into the form. This replaces the date set
            // earlier and the unit that was filled from Global._VAR_IGET_UNIDAD.
            if(Global._VAR_IGET_INSPECCION > 0) { //EDITAR

                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // verUno returns the stored row, and the lines below call methods on it directly.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // Split on commas and read by index 0 to 23. String.split drops trailing empty
                // strings, so a stored string with fewer than 24 parts throws
                // ArrayIndexOutOfBoundsException here.
                String[] parts = (_e_.getMedicion().split(","));

                // Indexes 0 to 11 are depths 1 to 12, the order in which the save step writes
                // them.
                EDT_pro_1.setText((parts[0].toString()));
                EDT_pro_2.setText((parts[1].toString()));
                EDT_pro_3.setText((parts[2].toString()));
                EDT_pro_4.setText((parts[3].toString()));
                EDT_pro_5.setText((parts[4].toString()));
                EDT_pro_6.setText((parts[5].toString()));
                EDT_pro_7.setText((parts[6].toString()));
                EDT_pro_8.setText((parts[7].toString()));
                EDT_pro_9.setText((parts[8].toString()));
                EDT_pro_10.setText((parts[9].toString()));
                EDT_pro_11.setText((parts[10].toString()));
                EDT_pro_12.setText((parts[11].toString()));

                // Indexes 12 to 23 are pressures 1 to 12.
                EDT_pre_1.setText((parts[12].toString()));
                EDT_pre_2.setText((parts[13].toString()));
                EDT_pre_3.setText((parts[14].toString()));
                EDT_pre_4.setText((parts[15].toString()));
                EDT_pre_5.setText((parts[16].toString()));
                EDT_pre_6.setText((parts[17].toString()));
                EDT_pre_7.setText((parts[18].toString()));
                EDT_pre_8.setText((parts[19].toString()));
                EDT_pre_9.setText((parts[20].toString()));
                EDT_pre_10.setText((parts[21].toString()));
                EDT_pre_11.setText((parts[22].toString()));
                EDT_pre_12.setText((parts[23].toString()));


                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                // These setText calls ran before any watcher was added, so colors are applied here
                // by hand. Pressures 1 to 4 are compared against obtenerPresionEje1, 5 to 8
                // against obtenerPresionEje2 and 9 to 12 against obtenerPresionEje3, the same
                // grouping the watchers use.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                // Second group of four, compared against obtenerPresionEje2.
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                // Third group of four, compared against obtenerPresionEje3.
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_12,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));


                // cambiarcolor_pro takes only the field, so the depth color depends on the field's
                // contents alone.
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



                // The button text shows that saving will edit the record rather than insert a new
                // one.
                BTN_GUARDAR.setText("ACTUALIZAR");

            } else {
                // With an id of 0 or less the screen stays in insert mode.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }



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
        LL_11 = (ImageView) findViewById(R.id.LL_11);
        LL_12 = (ImageView) findViewById(R.id.LL_12);


        // Each of the 24 watchers below follows one pattern. Before any text change it starts the
        // shared blink animation on the image of its position and clears the other eleven; after
        // the change it recolors its own field. Typing and Bluetooth writes both change text, so
        // the blinking image marks the position changed most recently.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // One Animation object is shared by every image. Starting it on LL_1 while the
                // others are cleared leaves a single image blinking.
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
            // Recolors pressure 1 against obtenerPresionEje1 for the current unit; the DAO is
            // queried again on every change.
            @Override
            public void afterTextChanged(Editable s) {
            //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        // Pressure 2 makes LL_2 blink and is compared against obtenerPresionEje1.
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
                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        // Pressure 3 makes LL_3 blink and is compared against obtenerPresionEje1.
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
                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        // Pressure 4 makes LL_4 blink and is the last of the obtenerPresionEje1 group.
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
                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        ///////////////////////////////////////////////////////////////////////////////////////////////////////

        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            // Pressure 5 makes LL_5 blink. Its afterTextChanged compares against
            // obtenerPresionEje2, which starts the second group of four.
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
                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });
        // Pressure 6 makes LL_6 blink and is compared against obtenerPresionEje2.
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
                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });
        // Pressure 7 makes LL_7 blink and is compared against obtenerPresionEje2.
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
                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });
        // Pressure 8 makes LL_8 blink and is the last of the obtenerPresionEje2 group.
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
                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });
        // Pressure 9 makes LL_9 blink and is the first to be compared against obtenerPresionEje3.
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
                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });


        ///////////////////////////////////////////////////////////////////////////////////////////////////////

        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            // Pressure 10 makes LL_10 blink and is compared against obtenerPresionEje3.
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
                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });
        // Pressure 11 makes LL_11 blink and is compared against obtenerPresionEje3.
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
                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });
        // Pressure 12 makes LL_12 blink and is compared against obtenerPresionEje3.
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
                LL_12.startAnimation(miAnimacion);

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {

                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pre(EDT_pre_12,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));

            }
        });







        ///////////////////////////////////   PROFUNDIDAD   ////////////////////////////////////////////////



        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // Depth 1 shares LL_1 with pressure 1, so a change to either field makes the same
            // image blink. Its after-step calls cambiarcolor_pro, which takes no reference value.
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
                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        // Depth 2 shares LL_2 with pressure 2.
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
                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

        // Depth 3 shares LL_3 with pressure 3; in Bluetooth mode it is the last field written, in
        // slot 23.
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
                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);

            }
        });

        // Depth 4 shares LL_4 with pressure 4.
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
                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

        ///////////////////////////////////////////////////////////////////////////////////////////////////////

        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            // Depth 5 shares LL_5 with pressure 5; in Bluetooth mode it follows depth 2, in slot
            // 5.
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
                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);

            }
        });
        // Depth 6 shares LL_6 with pressure 6.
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
                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });
        // Depth 7 shares LL_7 with pressure 7.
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
                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });
        // Depth 8 shares LL_8 with pressure 8.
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
                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });
        // Depth 9 shares LL_9 with pressure 9.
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
                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });


        ///////////////////////////////////////////////////////////////////////////////////////////////////////

        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            // Depth 10 shares LL_10 with pressure 10.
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
                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });
        // Depth 11 shares LL_11 with pressure 11.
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
                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });

        // Depth 12 shares LL_12 with pressure 12; in Bluetooth mode it comes before position 11.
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
                LL_12.startAnimation(miAnimacion);

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                //CAMBIA COLOR DE TEXTO SEGUN SUS VALORES
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);

            }
        });









    }//create




    //******************BLUETOOTH*********************
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        //crea un conexion de salida segura para el dispositivo
        //usando el servicio UUID
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }
    /**
     * Runs after onCreate and on every return to this screen. It reads the device address from the
     * intent, builds an RFCOMM socket, connects on the main thread and starts a new reader thread
     * only after a successful connect. Each failure shows a toast and returns with no reader
     * running.
     */
    @Override
    public void onResume() {
        // The superclass call comes first, as Android requires for lifecycle callbacks.
        super.onResume();
        //Consigue la direccion del dispositivo
        Intent intent = getIntent();
        //Consigue la direccion mac desde DispositivosVinculados via intent
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        // getRemoteDevice throws IllegalArgumentException for a null or malformed address, as
        // happens when the intent has no EXTRA_DEVICE_ADDRESS extra.
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try
        {
            // If creation fails, btSocket keeps its earlier value and onResume returns without
            // connecting.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexión con el socket Bluetooth.
        try
        {
            // connect() blocks the calling thread until the link is up or fails. On failure the
            // socket is closed, a message is shown and no reader thread is started.
            btSocket.connect();
        } catch (IOException e) {
            try {
                // The socket that failed to connect is closed before returning, and any error from
                // that close is ignored.
                btSocket.close();
            } catch (IOException e2) {}
            // getBaseContext is used for the toast here, while most toasts in onCreate use the
            // application context; both show the same message.
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Each resume creates a fresh thread over the new socket; the earlier thread ended when
        // onPause closed its socket.
        MyConexionBT = new ConnectedThread(btSocket);
        // From here on, frames arrive in bluetoothIn as Messages and are handled on the main
        // thread.
        MyConexionBT.start();
    }
    /**
     * Closing the socket is what stops the reader: its blocked readFully throws IOException, and
     * run() leaves the loop. Any close error is ignored.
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
    //Comprueba que el dispositivo Bluetooth Bluetooth está disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {
        // A null adapter means no Bluetooth hardware and gets only a toast. An enabled adapter
        // needs nothing, and a disabled one starts the system enable request.
        try {

            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                // An enabled adapter needs no action; onResume can connect directly.
                if (btAdapter.isEnabled()) {

                } else {
                    // ACTION_REQUEST_ENABLE asks the system to show its Bluetooth-on prompt, and
                    // request code 1 tags the request.
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }

        }catch(Exception ex) {
            Toast.makeText(getApplicationContext(),"Error:"+ ex.toString(), Toast.LENGTH_LONG).show();
        }
    }
    //  Crea la clase que permite crear el evento de conexion
    private class ConnectedThread extends Thread {

        /**
         * Final streams, taken once in the constructor. Either one stays null if getInputStream or
         * getOutputStream throws.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * Built on the main thread in onResume with an already connected socket; reading starts
         * only when start() runs run().
         */
        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Get the input and output streams, using temp objects
            // because member streams are final
            try {
                // Both streams come from the one socket, so closing the socket also ends reads on
                // mmInStream.
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }

            // The locals let each final field be assigned exactly once, whether the try succeeded
            // or not.
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        /**
         * Loops reading fixed five-byte frames and posting a copy of each to bluetoothIn. The only
         * exit is an IOException, raised when the socket is closed or the stream ends.
         */
        @Override
        public void run() {
            // Se mantiene en modo escucha para determinar el ingreso de datos
            while (true) {
                try {
                    // This blocks until all five bytes of byte_in have arrived, and a copy of them
                    // is posted. Closing the socket in onPause makes this read throw IOException,
                    // which ends the loop and the thread.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // The clone is what the handler receives, because byte_in is refilled by the
                    // next readFully, possibly before the main thread has handled this message.
                    byte[] ch = byte_in.clone();
                    // obtainMessage sets what to handlerState and obj to the copy, and leaves arg1
                    // at 0.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();

                } catch (IOException e) {
                    // Any read failure, including end of stream, ends the thread without a message
                    // to the handler.
                    break;
                }
            }
        }
        /**
         * Sends the text's bytes in the platform default charset through the socket's output
         * stream.
         */
        public void write(String input) {
            try {
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                //si no es posible enviar datos cierra la conexión
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                // On a write failure the activity is finished after the toast; onPause then closes
                // the socket.
                finish();
            }
        }
    }
    //*******************************************************************************



    /*----------------------------------------------------------------------------------------------
   ---------------------------------- BOTON ATRÁS (HACIA INICIO) ---------------------------------
   ----------------------------------------------------------------------------------------------*/
    @Override
    public void onBackPressed() {
        // Back opens the inspection list instead of the default behaviour. Since
        // super.onBackPressed() is not called, this activity is not finished by the key.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }



    /*----------------------------------------------------------------------------------------------
   ---------------------------------------- OBTENCION DE FECHA -----------------------------------
   ----------------------------------------------------------------------------------------------*/
    private void obtenerFecha(){
        // The dialog opens at the date captured when the activity was constructed (anio, mes,
        // dia), not at the date currently shown in the field.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // DatePicker months are zero-based, so 1 is added for display. Day 5 with month
                // index 2 becomes "05-03-" followed by the year.
                final int mesActual = month + 1;
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth) :String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                // The written format is day-month-year with dashes; a save stores this text as it
                // stands in the record's date.
                EDT_fecha.setText(diaFormateado + "-" + mesFormateado + "-"  + year);
                String _var_fechabd_ = EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();

            }
        },anio,mes,dia);

        //Muestro el widget
        recogerFecha.show();

    }
    /*----------------------------------------------------------------------------------------------
   ---------------------------------------- OBTENCION FIN DE FECHA  ------------------------------
   ----------------------------------------------------------------------------------------------*/




    private void HideKeyboard(View view) {
        // Hides the soft keyboard for the window holding the given view; flag 0 sets no extra hide
        // conditions.
        InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),0);
    }



}
