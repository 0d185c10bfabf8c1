/*
 * Fills a form of 16 numbered pre/pro field pairs from 5-byte packets read over a Bluetooth serial
 * link, then saves them with a date, a unit and a kilometraje value through _daoInspecciones_iget.
 * onCreate binds the views, builds the main-thread Handler that decodes packets and wires the
 * buttons. onResume opens an RFCOMM socket to the address in the starting Intent and starts
 * ConnectedThread, which posts a copy of each packet to that Handler; onPause closes the socket,
 * which ends the thread. The Handler tracks its place in the field sequence through contador and
 * Puntero_BT, so packets must arrive in order, with FF-led separators between values. When
 * Global._VAR_IGET_INSPECCION is above zero the form loads that record, and saving edits it
 * instead of inserting a new one.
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
 * State lives in instance fields shared by the listeners built in onCreate, the Handler and the
 * reader thread. byte_in is the only field the reader thread writes; the Handler, the click and
 * text listeners and the lifecycle methods all run on the main thread.
 */
public class cls_s2_l2_l2_d4_d4_l2 extends AppCompatActivity {


    /**
     * The pre and pro fields come in 16 pairs that share a number. Pair n blinks LL_n and sits at
     * fixed positions in the saved measurement text: pro_n at index n−1 and pre_n at index n+15,
     * so pro_1 is index 0 and pre_16 is index 31.
     */
    EditText EDT_fecha, EDT_unidad, EDT_km, EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8, EDT_pre_9, EDT_pre_10, EDT_pre_11, EDT_pre_12, EDT_pre_13, EDT_pre_14, EDT_pre_15, EDT_pre_16, EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8, EDT_pro_9, EDT_pro_10, EDT_pro_11, EDT_pro_12, EDT_pro_13, EDT_pro_14, EDT_pro_15, EDT_pro_16;
    /**
     * One image per field pair. The text watchers start the blink on one image and clear the other
     * fifteen each time, so at most one image animates: the one whose pair changed last.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8, LL_9, LL_10, LL_11, LL_12, LL_13, LL_14, LL_15, LL_16;
    Button BTN_GUARDAR, BTN_CANCELAR;

    TextView txt_modo;

    /**
     * Five bytes is the fixed packet size, and ConnectedThread.run fills exactly this many per
     * read before posting a copy.
     */
    byte[] byte_in = new byte[5];
    /**
     * Created in onCreate, which always runs before onResume starts the reader thread that posts
     * to it.
     */
    Handler bluetoothIn;


    /**
     * The what code the reader thread sends with each packet; the Handler treats any other code as
     * an error and decodes nothing.
     */
    final int handlerState = 0;
    /**
     * Stays null on a device without Bluetooth; VerificarEstadoBT checks for that case and shows a
     * message.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Replaced by each onResume that creates a socket and closed by onPause. Closing it is what
     * makes the blocked read in ConnectedThread fail and end its loop.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    private ConnectedThread MyConexionBT;
    /**
     * The standard Serial Port Profile service UUID, used by createBluetoothSocket to open an
     * RFCOMM socket to a serial module on the remote device.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Slot index within the packet sequence, kept from 0 to 32. Each FF packet moves it on by one,
     * and a move past 32 wraps it to 0. Even slots decode a little-endian short into a pre field,
     * odd slots a little-endian float into a pro field.
     */
    int contador = 0;
    /**
     * Set to 0 when the latest packet was an FF separator and to 1 when it carried data. Only data
     * packets write into a field, so this gates the slot-to-field table in the Handler.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Scratch buffer for decoding. Even-slot values read only bytes 0 and 1 through getShort;
     * odd-slot values read all four through getFloat.
     */
    byte[] Buffer_BT_Prof = new byte[4];

    /**
     * Static, so the last address is shared by every instance of this activity. onResume
     * overwrites it from the Intent each time before connecting.
     */
    private static String address = null;

    ImageButton BTN_TIPO;

    /**
     * The order of steps here matters. The edit-mode record load near the end runs before any text
     * watcher is attached, so its setText calls start no blinking. Later writes from the Handler
     * or from typing do fire the watchers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_l2_l2_d4_d4_l2);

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
        EDT_pre_13 = (EditText) findViewById(R.id.pre_13);
        EDT_pre_14 = (EditText) findViewById(R.id.pre_14);
        EDT_pre_15 = (EditText) findViewById(R.id.pre_15);
        EDT_pre_16 = (EditText) findViewById(R.id.pre_16);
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
        EDT_pro_13 = (EditText) findViewById(R.id.pro_13);
        EDT_pro_14 = (EditText) findViewById(R.id.pro_14);
        EDT_pro_15 = (EditText) findViewById(R.id.pro_15);
        EDT_pro_16 = (EditText) findViewById(R.id.pro_16);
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
        LL_13 = (ImageView) findViewById(R.id.LL_13);
        LL_14 = (ImageView) findViewById(R.id.LL_14);
        LL_15 = (ImageView) findViewById(R.id.LL_15);
        LL_16 = (ImageView) findViewById(R.id.LL_16);
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);


        txt_modo = (TextView) findViewById(R.id.txt_modo);
        // Loaded once and shared by all 32 watchers below, which start it on a single LL image at
        // a time.
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);


        // Shows the unit chosen on an earlier screen. At save time this text is only checked for
        // being non-empty; the stored unit id is read from Global._VAR_IGET_UNIDAD itself.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Returning true consumes every touch, so the date field never takes focus or opens the
        // keyboard. Its text arrives only through obtenerFecha, which opens the picker once per
        // finger lift (ACTION_UP), not on the down or move events.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });


        BTN_TIPO.setImageResource(R.drawable.manual);

        // Starts cls_s2_l2_l2_d4_d4_l2_manual without finishing this activity, so this form stays
        // on the back stack. Its onPause runs as the new screen covers it, which closes the
        // Bluetooth socket.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), cls_s2_l2_l2_d4_d4_l2_manual.class);
                startActivity(intent);

            }
        });

        // The label is set only here; nothing else in this class changes it later.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focuses EDT_pre_1, the field for slot 0, which matches the starting contador of 0. The
        // next two lines hide any soft keyboard that the focus request could bring up.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        try {

            // The no-argument Handler binds to the looper of the thread that creates it, here the
            // main thread, so handleMessage may set view text and focus directly.
            bluetoothIn = new Handler() {

                // Decodes one 5-byte packet per call. A packet whose byte 0 is FF is a separator
                // that advances contador; any other packet is data for the current slot. Example
                // from contador 0: data 20 00 writes 32 into EDT_pre_1; FF moves to slot 1 and
                // focuses EDT_pro_1; data 00 00 48 40 writes 3.12 into EDT_pro_1.
                public void handleMessage(android.os.Message msg) {


                    try {
                        if (msg.what == handlerState) {

                            // readBuff is a copy of the 5-byte array that ConnectedThread.run
                            // filled with one whole packet. Indexes 0 to 4 are decoded here.
                            byte[] readBuff = (byte[]) msg.obj;

                            String readMessage = new String(readBuff, 0, msg.arg1);

                            String hex0 = "";
                            String hex1 = "";
                            String hex2 = "";
                            String hex3 = "";
                            String hex4 = "";
                            // %02X formats a byte as two uppercase hex digits and shows a negative
                            // byte as its unsigned value, so (byte) 0xFF gives "FF". This is why
                            // the string tests below against "FF", "BB" and "AA" match raw byte
                            // values.
                            hex0 = String.format("%02X", readBuff[0]);
                            hex1 = String.format("%02X", readBuff[1]);
                            hex2 = String.format("%02X", readBuff[2]);
                            hex3 = String.format("%02X", readBuff[3]);
                            hex4 = String.format("%02X", readBuff[4]);

                            // Both values start at zero for every packet, so a value never carries
                            // over from the previous packet, and a slot whose decode is skipped
                            // shows 0 or 0.0.
                            float _medicion_profundidad = 0;
                            int _medicion_presion = 0;

                            // A packet starting with FF advances to the next slot; even slots carry a
                            // pressure (short), odd slots a depth (float), both little endian.
                            if (hex0.equals("FF")) {
                                // The separator writes nothing; it only selects the next slot. Any
                                // packet whose byte 0 is FF counts as a separator in every slot,
                                // so a data packet must not start with that byte or it will move
                                // the slot instead.
                                Puntero_BT = 0;
                                contador = contador + 1;
                            } else {

                                Puntero_BT = 1;
                                if (contador > 32) {
                                    contador = 0;
                                }

                                // Even slots 0 to 32. Slot 32 is decoded like the others, but no
                                // field and no focus step belong to it, so its value is shown
                                // nowhere, and the next separator wraps contador to 0.
                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10 || contador == 12 || contador == 14 || contador == 16 || contador == 18 || contador == 20 || contador == 22 || contador == 24 || contador == 26 || contador == 28 || contador == 30 || contador == 32) {

                                    // A BB first byte skips the decode and leaves
                                    // _medicion_presion at 0. Puntero_BT is already 1, so the
                                    // current slot's pre field is still set, to "0".
                                    if (hex0.equals("BB")) {
                                    } else {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];

                                        // Reads a signed little-endian short from bytes 0 and 1.
                                        // For example 20 01 gives 0x0120 = 288, while 00 80 gives
                                        // −32768, because byte 1 is the high byte and carries the
                                        // sign. Bytes 2 and 3 of the buffer play no part here.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }

                                } else {
                                    // An AA first byte in an odd slot likewise skips the decode,
                                    // and the pro field is then set to "0.0", the text of a zero
                                    // float.
                                    if (hex0.equals("AA")) {
                                    } else {

                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];

                                        // Reads the four bytes as a little-endian IEEE 754 float.
                                        // For example 00 00 48 40 is 0x40480000, which is 3.125;
                                        // the rounding below turns it into 3.12, because half-even
                                        // rounds the trailing 5 toward the even digit 2.
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();

                                        // Rounds to at most two decimals using DecimalFormat's
                                        // default HALF_EVEN mode and drops trailing zeros. For
                                        // example, 3.14159 becomes "3.14" and then 3.14, while 2.5
                                        // stays 2.5.
                                        // The US symbols write '.' in any locale, as Float.parseFloat needs.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        // If the formatted text is not a number that
                                        // Float.parseFloat accepts, it throws
                                        // NumberFormatException, which lands in the catch below
                                        // and shows "Error (2)" without writing the field.
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }
                                }
                            }

                            // Maps each slot to its field. The pair order is 1, 3, 5, 7, 8, 11,
                            // 12, 15, 16, 14, 13, 10, 9, 6, 4, 2: slot 2k writes the pre field and
                            // slot 2k+1 the pro field of the k-th pair in that list. For example
                            // slot 18 is k = 9, pair 14. Changing this order needs the same change
                            // in the focus table below.
                            if (Puntero_BT != 0) {
                                if (contador == 0) {
                                    // String concatenation turns the short into plain decimal text
                                    // such as "288". Setting the text fires this field's watcher,
                                    // which blinks LL_1 and recolours the field.
                                    EDT_pre_1.setText("" + _medicion_presion);
                                }
                                if (contador == 1) {
                                    // Concatenation prints the float through Float.toString, so
                                    // 3.12 shows as "3.12" and a whole value such as 4 shows as
                                    // "4.0".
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
                                    EDT_pre_7.setText("" + _medicion_presion);
                                }
                                if (contador == 7) {
                                    EDT_pro_7.setText("" + _medicion_profundidad);
                                }
                                if (contador == 8) {
                                    EDT_pre_8.setText("" + _medicion_presion);
                                }
                                if (contador == 9) {
                                    EDT_pro_8.setText("" + _medicion_profundidad);
                                }
                                if (contador == 10) {
                                    EDT_pre_11.setText("" + _medicion_presion);
                                }
                                if (contador == 11) {
                                    EDT_pro_11.setText("" + _medicion_profundidad);
                                }
                                if (contador == 12) {
                                    EDT_pre_12.setText("" + _medicion_presion);
                                }
                                if (contador == 13) {
                                    EDT_pro_12.setText("" + _medicion_profundidad);
                                }
                                if (contador == 14) {
                                    EDT_pre_15.setText("" + _medicion_presion);
                                }
                                if (contador == 15) {
                                    EDT_pro_15.setText("" + _medicion_profundidad);
                                }
                                if (contador == 16) {
                                    EDT_pre_16.setText("" + _medicion_presion);
                                }
                                if (contador == 17) {
                                    EDT_pro_16.setText("" + _medicion_profundidad);
                                }

                                if (contador == 18) {
                                    EDT_pre_14.setText("" + _medicion_presion);
                                }
                                if (contador == 19) {
                                    EDT_pro_14.setText("" + _medicion_profundidad);
                                }
                                if (contador == 20) {
                                    EDT_pre_13.setText("" + _medicion_presion);
                                }
                                if (contador == 21) {
                                    EDT_pro_13.setText("" + _medicion_profundidad);
                                }
                                if (contador == 22) {
                                    EDT_pre_10.setText("" + _medicion_presion);
                                }
                                if (contador == 23) {
                                    EDT_pro_10.setText("" + _medicion_profundidad);
                                }
                                if (contador == 24) {
                                    EDT_pre_9.setText("" + _medicion_presion);
                                }
                                if (contador == 25) {
                                    EDT_pro_9.setText("" + _medicion_profundidad);
                                }
                                if (contador == 26) {
                                    EDT_pre_6.setText("" + _medicion_presion);
                                }
                                if (contador == 27) {
                                    EDT_pro_6.setText("" + _medicion_profundidad);
                                }
                                if (contador == 28) {
                                    EDT_pre_4.setText("" + _medicion_presion);
                                }
                                if (contador == 29) {
                                    EDT_pro_4.setText("" + _medicion_profundidad);
                                }
                                if (contador == 30) {
                                    EDT_pre_2.setText("" + _medicion_presion);
                                }
                                if (contador == 31) {
                                    EDT_pro_2.setText("" + _medicion_profundidad);
                                }

                            }

                            // Runs after decoding, so a separator that pushes contador to 33 lands
                            // on 0 at once, and the focus step below then selects EDT_pre_1 for
                            // the next cycle.
                            if (contador > 32) {
                                contador = 0;
                            }

                            // Focus follows the current slot. After a separator the field about to
                            // receive data gets focus; after a data packet contador is unchanged,
                            // so the same field is asked for focus again.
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
                                EDT_pre_7.requestFocus();
                            }
                            if (contador == 7) {
                                EDT_pro_7.requestFocus();
                            }
                            if (contador == 8) {
                                EDT_pre_8.requestFocus();
                            }
                            if (contador == 9) {
                                EDT_pro_8.requestFocus();
                            }
                            if (contador == 10) {
                                EDT_pre_11.requestFocus();
                            }
                            if (contador == 11) {
                                EDT_pro_11.requestFocus();
                            }
                            if (contador == 12) {
                                EDT_pre_12.requestFocus();
                            }
                            if (contador == 13) {
                                EDT_pro_12.requestFocus();
                            }
                            if (contador == 14) {
                                EDT_pre_15.requestFocus();
                            }
                            if (contador == 15) {
                                EDT_pro_15.requestFocus();
                            }
                            if (contador == 16) {
                                EDT_pre_16.requestFocus();
                            }
                            if (contador == 17) {
                                EDT_pro_16.requestFocus();
                            }
                            if (contador == 18) {
                                EDT_pre_14.requestFocus();
                            }
                            if (contador == 19) {
                                EDT_pro_14.requestFocus();
                            }
                            if (contador == 20) {
                                EDT_pre_13.requestFocus();
                            }
                            if (contador == 21) {
                                EDT_pro_13.requestFocus();
                            }
                            if (contador == 22) {
                                EDT_pre_10.requestFocus();
                            }
                            if (contador == 23) {
                                EDT_pro_10.requestFocus();
                            }
                            if (contador == 24) {
                                EDT_pre_9.requestFocus();
                            }
                            if (contador == 25) {
                                EDT_pro_9.requestFocus();
                            }
                            if (contador == 26) {
                                EDT_pre_6.requestFocus();
                            }
                            if (contador == 27) {
                                EDT_pro_6.requestFocus();
                            }
                            if (contador == 28) {
                                EDT_pre_4.requestFocus();
                            }
                            if (contador == 29) {
                                EDT_pro_4.requestFocus();
                            }
                            if (contador == 30) {
                                EDT_pre_2.requestFocus();
                            }
                            if (contador == 31) {
                                EDT_pro_2.requestFocus();
                            }
                        } else {

                            // A message with any other what code is shown and logged; contador and
                            // Puntero_BT are left untouched.
                            Toast.makeText(getApplicationContext(), "Error (1): " + "State", Toast.LENGTH_LONG).show();

                            // Inside this anonymous Handler an unqualified toString() is the
                            // Handler's own, so the log entry names the Handler object, not the
                            // activity.
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "Error (1): " + "State");

                        }
                    } catch (Exception ex) {
                        // Any failure while decoding, such as a parse error, is shown and logged.
                        // contador and Puntero_BT keep the values they had reached, so the next
                        // packet continues the sequence from the same slot.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();

                        Utils.InsertarBitacora(getApplicationContext(), toString(), ex.toString());

                    }
                }
            };

            // Fetched here so that VerificarEstadoBT can check it right away, before onResume uses
            // it to look up the remote device.
            btAdapter = BluetoothAdapter.getDefaultAdapter();
            VerificarEstadoBT();


        } catch (Exception EX) {
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            // Uses the activity's own toString through the qualified this, unlike the Handler and
            // the click listeners, whose unqualified toString calls name themselves.
            Utils.InsertarBitacora(getApplicationContext(), cls_s2_l2_l2_d4_d4_l2.this.toString(), EX.toString());

        }

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the id to 0 makes the next opening of this form start empty, and its
                // save will insert rather than edit. The activity is not finished, so it stays on
                // the back stack.
                Global._VAR_IGET_INSPECCION = 0;
                Intent intent = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(intent);
            }
        });

        // Reads all 35 fields, checks them, then builds one entity and hands it to the DAO. Every
        // path ends in a Toast: a validation message, a success or failure note, or the text of an
        // exception.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String _var_profundidad_1 = "", _var_profundidad_2 = "", _var_profundidad_3 = "", _var_profundidad_4 = "", _var_profundidad_5 = "", _var_profundidad_6 = "", _var_profundidad_7 = "", _var_profundidad_8 = "", _var_profundidad_9 = "", _var_profundidad_10 = "", _var_profundidad_11 = "", _var_profundidad_12 = "", _var_profundidad_13 = "", _var_profundidad_14 = "", _var_profundidad_15 = "", _var_profundidad_16 = "";
                String _var_presion_1 = "", _var_presion_2 = "", _var_presion_3 = "", _var_presion_4 = "", _var_presion_5 = "", _var_presion_6 = "", _var_presion_7 = "", _var_presion_8 = "", _var_presion_9 = "", _var_presion_10 = "", _var_presion_111 = "", _var_presion_12 = "", _var_presion_13 = "", _var_presion_14 = "", _var_presion_15 = "", _var_presion_16 = "";
                String _var_fecha = "", _var_unidad = "", _var_km = "";

                // Each value is trimmed, so a field holding only spaces counts as empty, and
                // stored values carry no leading or trailing spaces.
                _var_profundidad_1 = (EDT_pro_1.getText().toString()).trim();
                _var_profundidad_2 = (EDT_pro_2.getText().toString()).trim();
                _var_profundidad_3 = (EDT_pro_3.getText().toString()).trim();
                _var_profundidad_4 = (EDT_pro_4.getText().toString()).trim();
                _var_profundidad_5 = (EDT_pro_5.getText().toString()).trim();
                _var_profundidad_6 = (EDT_pro_6.getText().toString()).trim();
                _var_profundidad_7 = (EDT_pro_7.getText().toString()).trim();
                _var_profundidad_8 = (EDT_pro_8.getText().toString()).trim();
                _var_profundidad_9 = (EDT_pro_9.getText().toString()).trim();
                _var_profundidad_10 = (EDT_pro_10.getText().toString()).trim();
                _var_profundidad_11 = (EDT_pro_11.getText().toString()).trim();
                _var_profundidad_12 = (EDT_pro_12.getText().toString()).trim();
                _var_profundidad_13 = (EDT_pro_13.getText().toString()).trim();
                _var_profundidad_14 = (EDT_pro_14.getText().toString()).trim();
                _var_profundidad_15 = (EDT_pro_15.getText().toString()).trim();
                _var_profundidad_16 = (EDT_pro_16.getText().toString()).trim();
                _var_presion_1 = (EDT_pre_1.getText().toString()).trim();
                _var_presion_2 = (EDT_pre_2.getText().toString()).trim();
                _var_presion_3 = (EDT_pre_3.getText().toString()).trim();
                _var_presion_4 = (EDT_pre_4.getText().toString()).trim();
                _var_presion_5 = (EDT_pre_5.getText().toString()).trim();
                _var_presion_6 = (EDT_pre_6.getText().toString()).trim();
                _var_presion_7 = (EDT_pre_7.getText().toString()).trim();
                _var_presion_8 = (EDT_pre_8.getText().toString()).trim();
                _var_presion_9 = (EDT_pre_9.getText().toString()).trim();
                _var_presion_10 = (EDT_pre_10.getText().toString()).trim();
                _var_presion_111 = (EDT_pre_11.getText().toString()).trim();
                _var_presion_12 = (EDT_pre_12.getText().toString()).trim();
                _var_presion_13 = (EDT_pre_13.getText().toString()).trim();
                _var_presion_14 = (EDT_pre_14.getText().toString()).trim();
                _var_presion_15 = (EDT_pre_15.getText().toString()).trim();
                _var_presion_16 = (EDT_pre_16.getText().toString()).trim();
                _var_fecha = (EDT_fecha.getText().toString()).trim();
                _var_unidad = (EDT_unidad.getText().toString()).trim();
                _var_km = (EDT_km.getText().toString()).trim();

                // Checks run in a fixed order: date, unit, km, pro 1 to 16, then pre 1 to 16. The
                // chain stops at the first empty value, so one tap reports only the first gap and
                // nothing is saved until all 35 fields hold text.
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

                } else if (_var_profundidad_7.equals("")) {

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_8.equals("")) {

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_9.equals("")) {

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_10.equals("")) {

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_11.equals("")) {

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_12.equals("")) {

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_13.equals("")) {

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_14.equals("")) {

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_15.equals("")) {

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_16.equals("")) {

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

                } else if (_var_presion_7.equals("")) {

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_8.equals("")) {

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_9.equals("")) {

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_10.equals("")) {

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_111.equals("")) {

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_12.equals("")) {

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_13.equals("")) {

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_14.equals("")) {

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_15.equals("")) {

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_16.equals("")) {

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else {
                    try {
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // The folio starts from the text Utils.obtenerFechaActual returns for the
                        // America/Mexico_City zone, parsed as an int. Text that is not a whole
                        // number, or that is outside the int range, throws NumberFormatException
                        // into the catch at the end.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));

                        // _dao.obtenerFolio turns that starting value into the id that is actually
                        // stored; the same result appears in the failure log line below.
                        _folio = _dao.obtenerFolio(_folio);

                        String _mediciones = "";

                        // The stored layout is 32 comma-separated values: 16 depths (pro_1 to
                        // pro_16), then 16 pressures (pre_1 to pre_16). The edit-mode load reads indexes 0 to 31 by position, so
                        // both sides must keep this order. A value containing a comma would shift
                        // every later index.
                        _mediciones =

                                _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 + "," + _var_profundidad_7 + "," + _var_profundidad_8 + "," + _var_profundidad_9 + "," + _var_profundidad_10 + "," + _var_profundidad_11 + "," + _var_profundidad_12 + "," + _var_profundidad_13 + "," + _var_profundidad_14 + "," + _var_profundidad_15 + "," + _var_profundidad_16 + "," +
                                        _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6 + "," + _var_presion_7 + "," + _var_presion_8 + "," + _var_presion_9 + "," + _var_presion_10 + "," + _var_presion_111 + "," + _var_presion_12 + "," + _var_presion_13 + "," + _var_presion_14 + "," + _var_presion_15 + "," + _var_presion_16;

                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // Status is set to 1 and status_enviado to 0 on every save, including an
                        // edit of an existing record, so an edited record is marked as not sent
                        // again.
                        _e.setStatus(1);
                        // The unit id comes from Global._VAR_IGET_UNIDAD, not from EDT_unidad's
                        // text, so an edit saves the current global unit even when the loaded
                        // record showed a different one.
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Integer.parseInt rejects text that is not a whole number, such as "12.5"
                        // or "1,200". Control then goes to the catch with the "error inesperado"
                        // message, and nothing is stored.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);


                        Boolean _resultado = false;
                        // The choice rests on Global._VAR_IGET_INSPECCION: above zero, that record
                        // is updated with _e; zero or below, _e is inserted as a new record. The
                        // same global decides, near the end of onCreate, whether the form is
                        // loaded and how the button is labelled.
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                            } else {
                                _resultado = _dao.insertar(_e);
                            }
                        } else {
                            _resultado = _dao.insertar(_e);
                        }

                        // On success the inspection list opens. This activity is not finished, and
                        // Global._VAR_IGET_INSPECCION keeps its value.
                        if (_resultado == true) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo m\u00e1s tarde!", Toast.LENGTH_LONG).show();
                            // The log line carries the folio, the full measurement text, the unit
                            // and the date of the failed save. toString() here names the click
                            // listener.
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo m\u00e1s tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }

                    } catch (Exception ex) {
                        // Parse failures for the folio or the km, and any exception thrown by the
                        // DAO, end here. The entity has not been stored at this point unless the
                        // DAO itself stored it before throwing.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();

                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());

                    }
                }

            }
        });
        // Edit mode fills the form from the stored record. The watchers are attached only later in
        // onCreate, so these setText calls blink nothing; the explicit colour calls below do the
        // recolouring that afterTextChanged would otherwise do.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());

                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                // EDT_fecha, EDT_unidad and EDT_km show the record's own values through
                // String.valueOf. Saving still stores Global._VAR_IGET_UNIDAD as the unit.
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // String.split drops trailing empty strings, and the code below reads all 32
                // positions. A stored text with fewer parts therefore makes an index out of range,
                // which nothing in this block catches.
                String[] parts = _e_.getMedicion().split(",");
                // Indexes 0 to 15 go to pro_1 to pro_16 and indexes 16 to 31 to pre_1 to pre_16,
                // mirroring the join in the save listener.
                EDT_pro_1.setText((parts[0]).toString());
                EDT_pro_2.setText((parts[1]).toString());
                EDT_pro_3.setText((parts[2]).toString());
                EDT_pro_4.setText((parts[3]).toString());
                EDT_pro_5.setText((parts[4]).toString());
                EDT_pro_6.setText((parts[5]).toString());
                EDT_pro_7.setText((parts[6]).toString());
                EDT_pro_8.setText((parts[7]).toString());
                EDT_pro_9.setText((parts[8]).toString());
                EDT_pro_10.setText((parts[9]).toString());
                EDT_pro_11.setText((parts[10]).toString());
                EDT_pro_12.setText((parts[11]).toString());
                EDT_pro_13.setText((parts[12]).toString());
                EDT_pro_14.setText((parts[13]).toString());
                EDT_pro_15.setText((parts[14]).toString());
                EDT_pro_16.setText((parts[15]).toString());
                EDT_pre_1.setText((parts[16]).toString());
                EDT_pre_2.setText((parts[17]).toString());
                EDT_pre_3.setText((parts[18]).toString());
                EDT_pre_4.setText((parts[19]).toString());
                EDT_pre_5.setText((parts[20]).toString());
                EDT_pre_6.setText((parts[21]).toString());
                EDT_pre_7.setText((parts[22]).toString());
                EDT_pre_8.setText((parts[23]).toString());
                EDT_pre_9.setText((parts[24]).toString());
                EDT_pre_10.setText((parts[25]).toString());
                EDT_pre_11.setText((parts[26]).toString());
                EDT_pre_12.setText((parts[27]).toString());
                EDT_pre_13.setText((parts[28]).toString());
                EDT_pre_14.setText((parts[29]).toString());
                EDT_pre_15.setText((parts[30]).toString());
                EDT_pre_16.setText((parts[31]).toString());


                // cambiarcolor_pre takes the field and 100, and cambiarcolor_pro takes only the
                // field. These are the same calls the watchers make after each edit.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_13, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_14, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_15, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_16, 100);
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
                Utils_iGET.cambiarcolor_pro(EDT_pro_13);
                Utils_iGET.cambiarcolor_pro(EDT_pro_14);
                Utils_iGET.cambiarcolor_pro(EDT_pro_15);
                Utils_iGET.cambiarcolor_pro(EDT_pro_16);


                // In edit mode the button reads ACTUALIZAR. Its listener chooses editing from the
                // same global id, so the label and the action agree.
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
        LL_7 = (ImageView) findViewById(R.id.LL_7);
        LL_8 = (ImageView) findViewById(R.id.LL_8);
        LL_9 = (ImageView) findViewById(R.id.LL_9);
        LL_10 = (ImageView) findViewById(R.id.LL_10);
        LL_11 = (ImageView) findViewById(R.id.LL_11);
        LL_12 = (ImageView) findViewById(R.id.LL_12);
        LL_13 = (ImageView) findViewById(R.id.LL_13);
        LL_14 = (ImageView) findViewById(R.id.LL_14);
        LL_15 = (ImageView) findViewById(R.id.LL_15);
        LL_16 = (ImageView) findViewById(R.id.LL_16);


        // Every watcher below has this shape: beforeTextChanged starts miAnimacion on the pair's
        // own LL image and clears the other fifteen, and afterTextChanged recolours the field.
        // EDT_pre_1 is fed by Bluetooth slot 0, the first value after a fresh start, and is saved
        // at index 16 of the measurement text.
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
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the text, whether typed, decoded from the link or
                // cleared, so the colour reflects the field's final text.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
            }
        });

        // EDT_pre_2 is the last pre field the link reaches, at slot 30, and is saved at index 17.
        // Like every watcher, it also fires on typing, so a manual correction blinks LL_2 as well.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
            }
        });

        // EDT_pre_3 takes slot 2, the second pre value of a cycle, and is saved at index 18.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
            }
        });
        // EDT_pre_4 takes slot 28, near the end of the cycle, and is saved at index 19.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
            }
        });
        // EDT_pre_5 takes slot 4 and is saved at index 20.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
            }
        });
        // EDT_pre_6 takes slot 26 and is saved at index 21. LL_6 blinks for this field and for
        // EDT_pro_6 alike, since both watchers start the same image.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
            }
        });
        // EDT_pre_7 takes slot 6 and is saved at index 22.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100);
            }
        });
        // EDT_pre_8 takes slot 8 and is saved at index 23. From this pair on, the slot order
        // leaves the run of odd pair numbers and goes 8, 11, 12, 15, 16, then back down.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, 100);
            }
        });
        // EDT_pre_9 takes slot 24 and is saved at index 24, the one pre field whose slot and saved
        // index are the same number.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, 100);
            }
        });
        // EDT_pre_10 takes slot 22 and is saved at index 25.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, 100);
            }
        });
        // EDT_pre_11 takes slot 10 and is saved at index 26.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, 100);
            }
        });
        // EDT_pre_12 takes slot 12 and is saved at index 27.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_12, 100);
            }
        });
        // EDT_pre_13 takes slot 20 and is saved at index 28.
        EDT_pre_13.addTextChangedListener(new TextWatcher() {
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
                LL_12.clearAnimation();
                LL_13.startAnimation(miAnimacion);
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_13, 100);
            }
        });
        // EDT_pre_14 takes slot 18 and is saved at index 29. It is the first field reached on the
        // descending half of the slot order.
        EDT_pre_14.addTextChangedListener(new TextWatcher() {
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
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.startAnimation(miAnimacion);
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_14, 100);
            }
        });
        // EDT_pre_15 takes slot 14 and is saved at index 30.
        EDT_pre_15.addTextChangedListener(new TextWatcher() {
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
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.startAnimation(miAnimacion);
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_15, 100);
            }
        });
        // EDT_pre_16 takes slot 16 and is saved at index 31, the last entry of the measurement
        // text.
        EDT_pre_16.addTextChangedListener(new TextWatcher() {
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
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_16, 100);
            }
        });

        // The pro watchers mirror the pre ones but call cambiarcolor_pro with the field alone.
        // EDT_pro_1 takes slot 1 and is saved at index 0, the first value of the text, and it
        // shares LL_1 with EDT_pre_1.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        // EDT_pro_2 takes slot 31, the last slot that writes a field, and is saved at index 1.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

        // EDT_pro_3 takes slot 3 and is saved at index 2.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });
        // EDT_pro_4 takes slot 29 and is saved at index 3.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });
        // EDT_pro_5 takes slot 5 and is saved at index 4.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });

        // EDT_pro_6 takes slot 27 and is saved at index 5.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });
        // EDT_pro_7 takes slot 7 and is saved at index 6.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);

            }
        });
        // EDT_pro_8 takes slot 9 and is saved at index 7.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });
        // EDT_pro_9 takes slot 25 and is saved at index 8.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });
        // EDT_pro_10 takes slot 23 and is saved at index 9.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });
        // EDT_pro_11 takes slot 11 and is saved at index 10.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });
        // EDT_pro_12 takes slot 13 and is saved at index 11.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
        });
        // EDT_pro_13 takes slot 21 and is saved at index 12.
        EDT_pro_13.addTextChangedListener(new TextWatcher() {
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
                LL_12.clearAnimation();
                LL_13.startAnimation(miAnimacion);
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_13);
            }
        });
        // EDT_pro_14 takes slot 19 and is saved at index 13.
        EDT_pro_14.addTextChangedListener(new TextWatcher() {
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
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.startAnimation(miAnimacion);
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_14);
            }
        });
        // EDT_pro_15 takes slot 15 and is saved at index 14.
        EDT_pro_15.addTextChangedListener(new TextWatcher() {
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
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.startAnimation(miAnimacion);
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_15);
            }
        });
        // EDT_pro_16 takes slot 17 and is saved at index 15. It is the last pro value of the saved
        // text, and after it the link turns back toward pair 14.
        EDT_pro_16.addTextChangedListener(new TextWatcher() {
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
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.startAnimation(miAnimacion);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_16);
            }
        });
    }

    /**
     * Creates an RFCOMM socket that finds the Serial Port Profile service on the remote device by
     * BTMODULEUUID. The socket is not connected until connect() is called on it.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    /**
     * Connects each time the activity comes to the front. On success a fresh ConnectedThread
     * starts reading. Each failure path shows a message and returns, which leaves the form open
     * for typing.
     */
    @Override
    public void onResume() {
        super.onResume();

        Intent intent = getIntent();
        // getIntent keeps returning the Intent that started this activity, so every resume
        // connects to the same address.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        // getRemoteDevice only builds a device object from the address text; no radio contact
        // happens until connect().
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            // When creation fails, btSocket keeps its previous value and no reader thread starts
            // for this resume.
            Toast.makeText(getBaseContext(), "La creacci\u00f3n del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // connect blocks until the link is up or fails. On failure the socket is closed, a
            // message is shown and no thread is started.
            btSocket.connect();
        } catch (IOException e) {
            try {
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // A new reader thread is started on every resume that connects. The previous one ends when
        // onPause closes its socket.
        MyConexionBT = new ConnectedThread(btSocket);
        // start() runs ConnectedThread.run on a new thread. MyConexionBT holds only the thread
        // from the latest resume.
        MyConexionBT.start();
    }

    /**
     * Closes the socket on every pause. The blocked readFully in the reader thread then throws
     * IOException and its loop breaks; errors from close itself are ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }

    /**
     * With no adapter it shows a message; with Bluetooth off it launches the system enable request
     * with request code 1 and returns without waiting for the answer. With Bluetooth already on it
     * does nothing.
     */
    private void VerificarEstadoBT() {
        try {

            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (btAdapter.isEnabled()) {
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Back opens the inspection list instead of running the default behaviour. super.onBackPressed
     * is not called, so this activity is not finished and stays beneath the list, where onPause
     * has closed its socket.
     */
    @Override
    public void onBackPressed()
    {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }
    /**
     * c, mes, dia and anio are set once, when the activity object is constructed, so the picker
     * always opens on that day rather than on the day it is shown.
     */
    public final Calendar c = Calendar.getInstance();

    /**
     * Calendar.MONTH is zero-based, which is the same convention DatePickerDialog uses, so it is
     * passed through unchanged; onDateSet adds 1 only for the displayed text.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    /**
     * Shows a date picker and writes the chosen day into EDT_fecha as day-month-year, joined by
     * BARRA. The save listener stores that text unchanged as the record's fecha.
     */
    private void obtenerFecha() {

        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                final int mesActual = month + 1;
                // Pads single digits with CERO: day 5 becomes "05", and month index 2, which
                // becomes 3 after the +1, becomes "03". Two-digit values pass through as they are.
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                String _fecha_valida = (EDT_fecha.getText().toString()).trim();
                _fecha_valida = _fecha_valida.replace("/", "");
                _fecha_valida = _fecha_valida.replace("-", "");
                _fecha_valida = _fecha_valida.trim();


            }
        }, anio, mes, dia);
        recogerFecha.show();

    }

    /**
     * Hides the soft keyboard for the window that holds v, using the same two calls onCreate makes
     * for EDT_pre_1.
     */
    private void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Static constants, so they hold their values before any instance code runs, even though they
     * are declared after the code that uses them.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";


    /**
     * Owns the streams of one connected socket and runs a blocking read loop on its own thread,
     * handing each packet to bluetoothIn. One instance is made for each onResume that connects.
     */
    private class ConnectedThread extends Thread {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * A failed stream lookup is swallowed here and leaves that stream field null.
         */
        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        /**
         * Loops until the stream fails. readFully waits for exactly five bytes, so packet
         * boundaries stay aligned as long as the sender writes whole 5-byte packets. A stream that
         * ends early throws EOFException, a closed socket throws IOException, and either one
         * breaks the loop.
         */
        public void run() {
            while (true) {
                try {
                    // Blocks until all five bytes of one packet have arrived.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // Cloned before posting because the next readFully overwrites byte_in while
                    // the main thread may still be decoding this packet. DataInputStream does no
                    // buffering of its own, so wrapping the stream again for each packet loses no
                    // bytes.
                    byte[] ch = byte_in.clone();
                    // Queues the packet on the main looper. Packets are handled one at a time in
                    // the order they were sent, which the slot counting in the Handler depends on.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();

                } catch (IOException e) {
                    break;
                }
            }
        }

        /**
         * Sends the string's bytes in the platform default charset. On failure it shows a message
         * and finishes the activity.
         */
        public void write(String input) {
            try {
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                Toast.makeText(getBaseContext(), "La Conexi\u00f3n fallo", Toast.LENGTH_LONG).show();
                finish();

            }
        }
    }

}
