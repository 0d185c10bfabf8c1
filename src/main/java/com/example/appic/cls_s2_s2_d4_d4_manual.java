/*
 * Collects an inspection of twelve positions, each with a pressure and a depth, plus a date, unit
 * and kilometres. It saves them through the inspection DAO as one comma-joined record: it edits
 * the record named by Global._VAR_IGET_INSPECCION when that id is positive, and inserts a new one
 * otherwise. Values are typed or arrive over Bluetooth. onResume connects to the address in the
 * starting intent, and a ConnectedThread reads 5-byte frames and posts copies to a main-thread
 * Handler, which decodes them into fields in an order set by contador. onPause closes the socket
 * and ends the reader, so each resume builds a new connection.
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
import java.util.Calendar;
import java.util.UUID;

/**
 * State is held in fields shared by onCreate's listeners, the Handler and the reader thread.
 * contador and Puntero_BT are read and written only on the main thread. byte_in is touched only on
 * the reader thread, which hands the main thread a copy of it each time.
 */
public class cls_s2_s2_d4_d4_manual extends AppCompatActivity {
    TextView txt_modo;
    /**
     * Created in onCreate without an explicit Looper, so it binds to the main thread's looper and
     * handleMessage runs on the UI thread. ConnectedThread posts to it, so it must exist before
     * onResume starts the reader, which the activity lifecycle order guarantees.
     */
    Handler bluetoothIn;
    /**
     * Read once when the activity object is constructed. mes, dia and anio are taken from it at
     * field initialization, so the date picker opens on the day the screen was created, not the
     * day it is shown.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Zero-based month (January is 0). This is the form DatePickerDialog expects, so it is passed
     * to the dialog without adjustment.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * Used only by obtenerFecha, to pad the day and month to two digits and to join day, month and
     * year with dashes.
     */
    private final static String CERO = "0";
    private final static String BARRA = "-";
    /**
     * Reused frame buffer for the reader thread. Its length of 5 sets how many bytes readFully
     * waits for, and handleMessage indexes bytes 0 to 4 of each copy, so changing the length
     * changes the wire format on both sides.
     */
    byte[] byte_in = new byte[5];
    /**
     * Value of Message.what. The reader posts every frame with it, and handleMessage treats any
     * other value as an error.
     */
    final int handlerState = 0; //used to identify handler message
    /**
     * Stays null on hardware without Bluetooth. VerificarEstadoBT reports that case with a toast,
     * while onResume dereferences it as soon as an address extra is present.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Opened in onResume and closed in onPause. It is null until the first connection attempt,
     * which is why onPause checks it before closing.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Replaced by a new worker after each successful connect in onResume. The previous worker ends
     * when its socket is closed in onPause.
     */
    private ConnectedThread MyConexionBT; // Bluetooth background worker thread to send and receive data
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); // UUID del perfil de puerto serie (SPP)
    // String for MAC address
    private static String address = null;

    /**
     * Builds an RFCOMM socket that finds the remote channel by looking up the serial-port UUID in
     * the device's service records. The socket comes back unconnected, and onResume calls connect
     * on it. This is the secure variant, which needs an authenticated link to the device.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {

        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);

    }

    Button BTN_CANCELAR;
    Button BTN_GUARDAR;
    ImageButton BTN_TIPO;
    EditText EDT_fecha, EDT_unidad, EDT_km;
    /**
     * Pressure fields for positions 1 to 12. On save their text becomes values 13 to 24 of the
     * comma-joined measurement string.
     */
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7;
    EditText EDT_pre_8, EDT_pre_9, EDT_pre_10, EDT_pre_11, EDT_pre_12;
    /**
     * Depth fields for positions 1 to 12. On save their text becomes values 1 to 12 of the
     * comma-joined measurement string.
     */
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7;
    EditText EDT_pro_8, EDT_pro_9, EDT_pro_10, EDT_pro_11, EDT_pro_12;
    /**
     * Position indicators. The pressure field and the depth field of position n both blink LL_n
     * while they are being written, so one indicator covers both values of a position.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8, LL_9, LL_10, LL_11, LL_12;

    /**
     * Slot counter for Bluetooth input. Each 0xFF marker frame adds one. An even value routes the
     * next data frame to a pressure field and an odd value routes it to a depth field. It wraps to
     * 0 once it passes 24, so 25 slots (0 to 24) make one full round.
     */
    int contador = 0;
    /**
     * Set to 0 by a marker frame and to 1 by a data frame. Only a value of 1 lets the
     * field-writing block below run, so markers never change a field.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Little-endian scratch buffer for both decodes. A depth float uses all four bytes, while a
     * pressure short reads only bytes 0 and 1, even though bytes 2 and 3 keep whatever the last
     * depth frame left there.
     */
    byte[] Buffer_BT_Prof = new byte[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout. findViewById returns null for a
        // missing id, and the first call made on that view later throws.
        setContentView(R.layout.ly_s2_s2_d4_d4);

        // Binds twelve pressure fields, twelve depth fields and twelve indicators. All later code,
        // including the Handler and the watchers, reaches the views only through these fields.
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

        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = (TextView) findViewById(R.id.txt_modo);
        // One blink animation is shared by every indicator. Each watcher starts it on one view and
        // clears it on the other eleven, so at most one indicator blinks at a time.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);
        // Prefills the unit from the global selection. When an existing record is loaded further
        // down, its own unit id overwrites this value.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));
        // Returning true consumes every touch, so the EditText's own touch handling never runs for
        // the date field. The date can then be set only through the picker, which keeps its
        // dd-MM-yyyy form.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    // Acting on ACTION_UP alone opens one dialog per tap, instead of one each for
                    // the down, move and up events of the same gesture.
                    case MotionEvent.ACTION_UP:
                        obtenerFecha();
                        break;
                }
                return true;
            }
        });

        // Shows the manual icon on the mode button. Tapping the button starts
        // DispositivosVinculados, and this activity stays underneath it in the back stack.
        BTN_TIPO.setImageResource(R.drawable.manual);
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), DispositivosVinculados.class));
            }
        });
        txt_modo.setText("MODO BLUETOOTH");
        // Context.getColor(int) requires API level 23 or higher, so this line sets the lowest
        // platform level this screen can run on.
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));
        //obtenemos el foco
        EDT_pre_1.requestFocus();
        //Obtenemos y establecemos el servicio de InputMethodManager
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //Ocultamos el teclado
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        // =============== L E C T U R A   B T ===============
        try {
            // Built inside the try, so a failure while creating the handler or reading the adapter
            // becomes the Error (0) toast and a log entry. onCreate then carries on and still
            // wires the buttons and watchers.
            bluetoothIn = new Handler() {
                // Handles one 5-byte frame per message. Trace: with contador at 0, data 64 00 ..
                // puts 100.0 into pre_1 and keeps focus there. A marker FF .. then makes contador
                // 1 and moves focus to pro_1. Data 00 00 80 3F next puts 1.0 into pro_1.
                public void handleMessage(Message msg) {

                    // Both values start at 0 and stay 0 when the decode for this frame is skipped.
                    // The field written below then shows 0.0 for that slot.
                    float _medicion_presion = 0;
                    float _medicion_profundidad = 0;
                    try {
                        if (msg.what == handlerState) {
                            // msg.obj is a copy of the reader thread's byte_in array. It must hold at
                            // least 5 bytes for indices 0 to 4.
                            byte[] readBuff = (byte[]) msg.obj;
                            String readMessage = new String(readBuff, 0, msg.arg1);

                            // Formatter renders a negative byte as its unsigned value, so the byte
                            // 0xFF becomes "FF" and the string tests below can match it. A byte of
                            // 0x0A becomes "0A" because of the width and zero flag.
                            String strhex_0 = String.format("%02X", readBuff[0]);
                            String strhex_1 = String.format("%02X", readBuff[1]);
                            String strhex_2 = String.format("%02X", readBuff[2]);
                            String strhex_3 = String.format("%02X", readBuff[3]);
                            String strhex_4 = String.format("%02X", readBuff[4]);

                            // ===== inicio   A   N   Á   L   I   S   I   S =====
                            if (strhex_0.equals("FF")) {
                                // A marker frame writes no field. It only moves the walk to the
                                // next slot, and the focus block below then points at that slot's
                                // field.
                                Puntero_BT = 0;
                                contador = contador + 1;
                            } else {
                                Puntero_BT = 1;

                                // A data frame that arrives after more than 24 markers restarts
                                // the walk at slot 0 before the code picks which value to decode.
                                if (contador > 24)
                                    contador = 0;


                                // After the reset above contador is at most 24, so the long list
                                // acts as an even-number test, and entries above 24 are never
                                // reached. Even slots carry pressures and odd slots carry depths.
                                if ((contador == 0) || (contador == 2) || (contador == 4) || (contador == 6) || (contador == 8) || (contador == 10) || (contador == 12) || (contador == 14) || (contador == 16) || (contador == 18) || (contador == 20) || (contador == 22) || (contador == 24) || (contador == 26) || (contador == 28) || (contador == 30) || (contador == 32) || (contador == 34) || (contador == 36)) {
                                    // In an even slot, a byte 0 of 0xBB skips the decode.
                                    // Otherwise bytes 0 and 1 form a signed little-endian 16-bit
                                    // value: 64 00 gives 100, and 00 FF gives -256.
                                    if (!strhex_0.equals("BB")) {
                                        // Only bytes 0 and 1 are replaced for a pressure, and
                                        // getShort reads only those two.
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        ByteBuffer wrapped = ByteBuffer.wrap(Buffer_BT_Prof); // big-endian by default
                                        // wrap() starts big-endian, so the order has to be set
                                        // before getShort or the two bytes are read reversed.
                                        wrapped.order(ByteOrder.LITTLE_ENDIAN);
                                        // The short widens to float exactly, so the field text
                                        // gets a trailing .0, as in "100.0". The saved record
                                        // keeps that text as typed or received.
                                        _medicion_presion = wrapped.getShort();
                                    }
                                } else {
                                    // In an odd slot, a byte 0 of 0xAA skips the decode. Otherwise
                                    // bytes 0 to 3 are read as a little-endian IEEE 754 float: 00
                                    // 00 80 3F gives 1.0 and 00 00 20 41 gives 10.0.
                                    if (!strhex_0.equals("AA")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        ByteBuffer wrapped2 = ByteBuffer.wrap(Buffer_BT_Prof); // big-endian by default
                                        wrapped2.order(ByteOrder.LITTLE_ENDIAN);
                                        // Byte 4 of the frame never takes part in either value. It
                                        // only completes the fixed 5-byte length the reader waits
                                        // for.
                                        _medicion_profundidad = wrapped2.getFloat();
                                    }
                                }

                            }

                            // Runs only after a data frame. Slots 0 to 23 visit positions 1, 3, 5,
                            // 7, 9, 11, 12, 10, 8, 6, 4 and 2, pressure first and then depth for
                            // each. Slot 24 decodes a value but writes no field.
                            if (Puntero_BT != 0) {
                                if (contador == 0) { EDT_pre_1.setText(""+_medicion_presion); }
                                if (contador == 1) { EDT_pro_1.setText(""+_medicion_profundidad); }
                                if (contador == 2) { EDT_pre_3.setText(""+_medicion_presion); }
                                if (contador == 3) { EDT_pro_3.setText(""+_medicion_profundidad); }
                                if (contador == 4) { EDT_pre_5.setText(""+_medicion_presion); }
                                if (contador == 5) { EDT_pro_5.setText(""+_medicion_profundidad); }
                                if (contador == 6) { EDT_pre_7.setText(""+_medicion_presion); }
                                if (contador == 7) { EDT_pro_7.setText(""+_medicion_profundidad); }
                                if (contador == 8) { EDT_pre_9.setText(""+_medicion_presion); }
                                if (contador == 9) { EDT_pro_9.setText(""+_medicion_profundidad); }
                                if (contador == 10) { EDT_pre_11.setText(""+_medicion_presion); }
                                if (contador == 11) { EDT_pro_11.setText(""+_medicion_profundidad); }
                                if (contador == 12) { EDT_pre_12.setText(""+_medicion_presion); }
                                if (contador == 13) { EDT_pro_12.setText(""+_medicion_profundidad); }
                                if (contador == 14) { EDT_pre_10.setText(""+_medicion_presion); }
                                if (contador == 15) { EDT_pro_10.setText(""+_medicion_profundidad); }
                                if (contador == 16) { EDT_pre_8.setText(""+_medicion_presion); }
                                if (contador == 17) { EDT_pro_8.setText(""+_medicion_profundidad); }
                                if (contador == 18) { EDT_pre_6.setText(""+_medicion_presion); }
                                if (contador == 19) { EDT_pro_6.setText(""+_medicion_profundidad); }
                                if (contador == 20) { EDT_pre_4.setText(""+_medicion_presion); }
                                if (contador == 21) { EDT_pro_4.setText(""+_medicion_profundidad); }
                                if (contador == 22) { EDT_pre_2.setText(""+_medicion_presion); }
                                if (contador == 23) { EDT_pro_2.setText(""+_medicion_profundidad); }
                            }

                            // The marker branch never resets, so a 25th marker leaves contador at
                            // 25. Resetting here lets focus wrap to pre_1 on that same frame
                            // instead of waiting for the next data frame.
                            if (contador > 24){ contador = 0; }
                            // Focus follows the slot that is now current. After a marker it
                            // already sits on the field the next data frame will fill. At slot 24
                            // none of these match, so focus stays where it was.
                            if (contador == 0) { EDT_pre_1.requestFocus(); }
                            if (contador == 1) { EDT_pro_1.requestFocus(); }
                            if (contador == 2) { EDT_pre_3.requestFocus(); }
                            if (contador == 3) { EDT_pro_3.requestFocus(); }
                            if (contador == 4) { EDT_pre_5.requestFocus(); }
                            if (contador == 5) { EDT_pro_5.requestFocus(); }
                            if (contador == 6) { EDT_pre_7.requestFocus(); }
                            if (contador == 7) { EDT_pro_7.requestFocus(); }
                            if (contador == 8) { EDT_pre_9.requestFocus(); }
                            if (contador == 9) { EDT_pro_9.requestFocus(); }
                            if (contador == 10) { EDT_pre_11.requestFocus(); }
                            if (contador == 11) { EDT_pro_11.requestFocus(); }
                            if (contador == 12) { EDT_pre_12.requestFocus(); }
                            if (contador == 13) { EDT_pro_12.requestFocus(); }
                            if (contador == 14) { EDT_pre_10.requestFocus(); }
                            if (contador == 15) { EDT_pro_10.requestFocus(); }
                            if (contador == 16) { EDT_pre_8.requestFocus(); }
                            if (contador == 17) { EDT_pro_8.requestFocus(); }
                            if (contador == 18) { EDT_pre_6.requestFocus(); }
                            if (contador == 19) { EDT_pro_6.requestFocus(); }
                            if (contador == 20) { EDT_pre_4.requestFocus(); }
                            if (contador == 21) { EDT_pro_4.requestFocus(); }
                            if (contador == 22) { EDT_pre_2.requestFocus(); }
                            if (contador == 23) { EDT_pro_2.requestFocus(); }

                            // ===== fin   A   N   Á   L   I   S   I   S =====

                        } else {
                            // Reached only when Message.what differs from handlerState. The shown
                            // reader thread always posts with handlerState.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            // Inside the anonymous Handler, the unqualified toString() resolves to
                            // the handler's own method. The log source therefore names the handler
                            // object rather than the activity.
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "Error (1): State");
                        }
                    } catch (Exception ex) {
                        // Any exception while decoding or updating a field is shown and logged
                        // here. The handler itself stays in place and processes later frames
                        // normally.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), ex.toString());
                    }
                }
            };

            // getDefaultAdapter returns null on hardware without Bluetooth. Handling that case is
            // left to VerificarEstadoBT.
            btAdapter = BluetoothAdapter.getDefaultAdapter(); // get Bluetooth adapter
            VerificarEstadoBT();

        } catch (Exception EX) {
            // Error (0) means handler creation or the adapter check threw. The Bluetooth path may
            // then be missing, but manual entry and saving still work.
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), toString(), EX.toString());
        }
        // =============== F I N   L E C T U R A   B T ===============

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the global id means the next time this screen opens it starts a blank
                // record instead of loading one. startActivity does not finish this activity, so
                // it stays in the back stack.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));

            }
        });

        // Checks the date, unit and km, then depths 1 to 12, then pressures 1 to 12, and stops at
        // the first empty one with a toast. Only emptiness is tested here, so non-numeric pressure
        // or depth text passes and is saved as typed.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // trim() makes a field that holds only spaces count as empty. It also strips
                // surrounding spaces from the text that gets saved.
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

                if (_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                } else if (_var_unidad.equals("")){
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                } else if (_var_km.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_9.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_10.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_11.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_12.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_9.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_10.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_11.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_12.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else {
                    // Everything that can throw during the save sits inside this try, including
                    // parsing km and the folio. A bad entry therefore ends in the generic error
                    // toast and a log line, and the activity stays open.
                    try {
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        //Generar el Id de la inspección
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = _dao.obtenerFolio(_folio);
                        //************* tabla _mediciones iGET *************//
                        // Profundidades ( 1 a 12 ) seguidas de presiones ( 1 a 12 ),
                        // separados por coma ","
                        String _mediciones = (_var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 + "," + _var_profundidad_7 + "," + _var_profundidad_8 + "," + _var_profundidad_9 + "," + _var_profundidad_10 + "," + _var_profundidad_11 + "," + _var_profundidad_12 + "," +_var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6 + "," + _var_presion_7 + "," + _var_presion_8 + "," + _var_presion_9 + "," + _var_presion_10 + "," + _var_presion_11 + "," + _var_presion_12);
                        //************* fin tabla _mediciones iGET *************//
                        _e.setId(_folio);
                        // The order is depths 1 to 12, then pressures 1 to 12, the same order the
                        // load code splits them back into. A value containing a comma would add a
                        // part and shift every later field on reload.
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1); //ACTIVO
                        // The record takes the global unit id, not EDT_unidad's text, so editing
                        // the unit field changes nothing saved. It only has to be non-empty to
                        // pass validation.
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // parseInt accepts only an optionally signed whole number. For example,
                        // "1200.5" or "1 200" throws NumberFormatException, which lands in the
                        // catch below.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);//NO ENVIADO
                        Boolean _resultado = false;
                        //Verificar si es nuevo o actualiza
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            // A positive global id edits the record with that id. Zero or a
                            // negative value inserts the entity as a new record.
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e); //ACTUALIZAR
                            } else {
                                _resultado = _dao.insertar(_e); //GUARDAR
                            }
                        } else {
                            _resultado = _dao.insertar(_e); //GUARDAR
                        }
                        // On success the inspection list screen is started. On failure, the folio,
                        // the measurement string, the unit and the date are written to the log so
                        // the values entered can still be read back.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                        }
                    } catch (Exception ex) {
                        // The exception text is shown to the user and logged with an ERROR prefix.
                        // The fields keep their contents, so the user can retry the save.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                    }
                }

            }
        });


        //VERIFICAMOS SI EXISTE EL ID, VERIFICAMOS SI FUE UN NUEVO REGISTRO O ES UNO YA EXISTENTE  SI ES YA EXISTENTE LO LLENAMOS
        //INICIO
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
            // The fields are filled here, before any TextWatcher is attached further down. Loading
            // therefore starts no indicator animation, and colors have to be applied explicitly
            // after the split.
            if (Global._VAR_IGET_INSPECCION > 0){
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // Fetches the stored record by the global id. The getters below are called on the
                // result without a check.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                // The stored unit id replaces the global prefill made at the top of onCreate.
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // Stored as comma-separated text. split drops trailing empty strings, and there
                // must be at least 24 parts or the indexing below throws
                // ArrayIndexOutOfBoundsException, which nothing here catches.
                String[] parts = _e_.getMedicion().split(",");
                // parts[0] to parts[11] are depths 1 to 12 and parts[12] to parts[23] are
                // pressures 1 to 12, mirroring the order used by the save listener.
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

                // ============= P R E S I O N E S =============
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

                // ============= P R O F U N D I D A D E S =============
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                // Depth coloring takes only the field itself, matching the call each depth field's
                // afterTextChanged makes. Loaded values and later edits are therefore colored by
                // the same rule.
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

                // The label tells the user that saving will edit the record. The save listener
                // decides between edit and insert on its own, from the global id.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }else {
                // With an id of zero or less the fields stay empty, apart from the unit prefill,
                // and saving inserts a new record.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }
        //FIN



        //INICIAMOS A COLOCAR EL ANIMADO Y LA VISUALIZACIÓN DE CUAL EDITEXT SE TRABAJA
        //INICIO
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

        // Every pressure and depth field gets this pattern: beforeTextChanged blinks its
        // position's indicator and stops the others, and afterTextChanged recolors the field. Both
        // also run on setText from the Handler, so Bluetooth input moves the blinking indicator
        // along the fill order. Position 1 takes slot 0.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Starting this indicator and clearing every other one leaves a single indicator
                // blinking after any edit, whichever indicator was blinking before.
                LL_1.startAnimation(miAnimacion);
                //DATO EN EL EDIT TEXT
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

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            // Runs after every change, including deleting the last character, so the helper is
            // called with empty text as well as with numbers.
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
            }
        });

        // Position 2's pressure arrives in slot 22, the last pressure before the walk ends, so
        // LL_2 is the final indicator to blink in a full Bluetooth round.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                //DATO EN EL EDIT TEXT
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

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
            }
        });

        // Position 3's pressure arrives in slot 2, right after position 1's pair, so LL_3 is the
        // second indicator to blink during Bluetooth capture.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                //DATO EN EL EDIT TEXT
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

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
            }
        });

        // Position 4's pressure arrives in slot 20, on the return half of the walk, just before
        // position 2.
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                //DATO EN EL EDIT TEXT
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
            }
        });

        // Position 5's pressure arrives in slot 4, the third pair of the outward half of the walk.
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                //DATO EN EL EDIT TEXT
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
            }
        });

        // Position 6's pressure arrives in slot 18, on the return half, after position 8 and
        // before position 4.
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
                //DATO EN EL EDIT TEXT
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
            }
        });

        // Position 7's pressure arrives in slot 6, the fourth pair of the outward half of the
        // walk.
        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.startAnimation(miAnimacion);
                //DATO EN EL EDIT TEXT
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100);
            }
        });

        // Position 8's pressure arrives in slot 16, the second pair of the return half, after
        // position 10.
        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.startAnimation(miAnimacion);
                //DATO EN EL EDIT TEXT
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, 100);
            }
        });

        // Position 9's pressure arrives in slot 8, the fifth pair of the outward half, before
        // position 11.
        EDT_pre_9.addTextChangedListener(new TextWatcher() {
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
                //DATO EN EL EDIT TEXT
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, 100);
            }
        });

        // Position 10's pressure arrives in slot 14, the first pair of the return half, right
        // after position 12.
        EDT_pre_10.addTextChangedListener(new TextWatcher() {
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
                //DATO EN EL EDIT TEXT
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, 100);
            }
        });

        // Position 11's pressure arrives in slot 10, the last odd position on the outward half of
        // the walk.
        EDT_pre_11.addTextChangedListener(new TextWatcher() {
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
                //DATO EN EL EDIT TEXT
                LL_12.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, 100);
            }
        });

        // Position 12's pressure arrives in slot 12, the turning point of the walk, between
        // position 11 and position 10.
        EDT_pre_12.addTextChangedListener(new TextWatcher() {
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

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_12, 100);
            }
        });

        // ============= P R O F U N D I D A D E S =============

        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // Position 1's depth arrives in slot 1, right after its pressure, so LL_1 keeps
            // blinking across both values. Data frames sent before the first marker refill pre_1,
            // not this field.
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.startAnimation(miAnimacion);
                //DATO EN EL EDIT TEXT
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

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        // Position 2's depth arrives in slot 23, the last write of a Bluetooth round. The next
        // marker makes slot 24, which writes no field.
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                //DATO EN EL EDIT TEXT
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

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

        // Position 3's depth arrives in slot 3. A marker then moves the walk to slot 4 and focus
        // to pre_5.
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                //DATO EN EL EDIT TEXT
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

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });

        // Position 4's depth arrives in slot 21. A marker then moves focus to pre_2 for the final
        // pair.
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                //DATO EN EL EDIT TEXT
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

        // Position 5's depth arrives in slot 5, before the walk moves on to position 7.
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                //DATO EN EL EDIT TEXT
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });

        // Position 6's depth arrives in slot 19, before the walk moves on to position 4.
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
                //DATO EN EL EDIT TEXT
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

        // Position 7's depth arrives in slot 7, before the walk moves on to position 9.
        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.startAnimation(miAnimacion);
                //DATO EN EL EDIT TEXT
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });

        // Position 8's depth arrives in slot 17, before the walk moves on to position 6.
        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.startAnimation(miAnimacion);
                //DATO EN EL EDIT TEXT
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });

        // Position 9's depth arrives in slot 9, before the walk moves on to position 11.
        EDT_pro_9.addTextChangedListener(new TextWatcher() {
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
                //DATO EN EL EDIT TEXT
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });

        // Position 10's depth arrives in slot 15, before the walk moves on to position 8.
        EDT_pro_10.addTextChangedListener(new TextWatcher() {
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
                //DATO EN EL EDIT TEXT
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });

        // Position 11's depth arrives in slot 11. The walk then jumps to position 12 rather than
        // continuing in odd order.
        EDT_pro_11.addTextChangedListener(new TextWatcher() {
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
                //DATO EN EL EDIT TEXT
                LL_12.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });

        // Position 12's depth arrives in slot 13, after which the walk turns back through the even
        // positions in descending order.
        EDT_pro_12.addTextChangedListener(new TextWatcher() {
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

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
        });

        // ============= FIN ANIMADO FIN =============
    }

    /**
     * Every resume repeats the whole connect sequence because onPause closed the previous socket.
     * The same intent extra is read each time, so the screen reconnects to the same device after
     * coming back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Get Bluetooth-MAC-Adress from the intent extras.
        Intent intent = getIntent();
        // The device address is read from the intent that started this activity. getRemoteDevice
        // throws IllegalArgumentException for a malformed address, and btAdapter must be
        // non-null here.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        if (address == null) return; // captura manual: sin dispositivo elegido no hay socket

        // Set up a pointer to the remote node using it's address.
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        // Attempt to create a Bluetooth socket for communication.
        try {

            // If creation throws, a toast is shown and onResume ends here.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e1) {

            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establish the Bluetooth socket connection.
        try {

            // connect blocks the calling thread, here the main thread, until it succeeds or fails.
            // On failure the socket is closed, a message is shown and no worker is started.
            btSocket.connect();
        } catch (IOException e) {

            try {
                // Closing after a failed connect releases the socket. An error from close is
                // ignored, since no worker is started for this socket either way.
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }

        // Establish the connection then transmit and receive data using worker thread
        MyConexionBT = new ConnectedThread(btSocket);
        // The worker starts only after connect has succeeded, so the streams it reads belong to a
        // connected socket.
        MyConexionBT.start();
    }

    /**
     * Closing the socket makes the worker's blocking readFully throw IOException, which ends its
     * loop. No reader is left running while the screen is paused.
     */
    @Override
    public void onPause() {

        super.onPause();
        // btSocket is still null when the screen has never had an address extra, because no
        // connection was ever attempted.
        if (btSocket == null) return;
        try {
            btSocket.close();
        } catch (IOException e2) {
        }
    }

    //Comprueba que el dispositivo bluetooth esté disponible y solicita que se active cuando está desactivado
    private void VerificarEstadoBT() {

        try {
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                // When the adapter is already on there is nothing to do. When it is off, the
                // system is asked to show its enable prompt.
                if (btAdapter.isEnabled()) {
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Request code 1 tags this enable request. The user's answer comes back
                    // through the activity-result mechanism under that code.
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    // BOTON DE RETROCESO
    @Override
    public void onBackPressed() {
        // Esto es lo que hace mi botón al pulsar Atrás
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        // Back opens the inspection list instead of finishing this screen. Because finish is not
        // called, this activity stays in the back stack under the list.
        startActivity(i);
    }

    /**
     * Opens a date picker that starts at the activity's creation date, and writes the choice into
     * EDT_fecha as dd-MM-yyyy. For example, day 5 with month index 2 gives 05-03 followed by a
     * dash and the year.
     */
    private void obtenerFecha() {
        // The listener runs only when the user confirms a date. Cancelling the dialog leaves
        // EDT_fecha unchanged, so the save check still sees its previous text.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int anioX, int mesX, int diaX) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde 0 = enero
                final int mesActual = mesX + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (diaX < 10) ? CERO + String.valueOf(diaX):String.valueOf(diaX);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + anioX);
                //Obtengo el format
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _fecha_ = _var_fecha.replace("/","").replace("-","").trim();
            }
            //Estos valores deben ir en ese orden, de lo contrario no mostrara la fecha actual
        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }

    // para ocultar el teclado
    private void HideKeyboard(View v) {
        // Hides the soft keyboard for the window that holds v. A flag value of 0 adds no extra
        // conditions to the request.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    // =============== L E C T U R A   B T ===============
    private class ConnectedThread extends Thread {

        /**
         * Assigned once in the constructor, and null if obtaining the stream threw there.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * Only collects the socket's streams. Reading begins when start() runs run on the new
         * thread, which onResume does right after construction.
         */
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
         * Frame boundaries come from byte count alone. Each group of five bytes, in arrival order,
         * is one frame, so the device must send exactly five bytes per frame for markers and
         * values to line up.
         */
        public void run() {

            while (true) {
                // A fresh DataInputStream on each pass holds back no bytes between wrappers,
                // because DataInputStream does not buffer. Every byte read belongs to the current
                // frame.
                try {
                    // readFully blocks until all 5 bytes of a frame have arrived.
                    new DataInputStream(mmInStream).readFully(byte_in);

                    // ch is a copy of byte_in, so the next read cannot overwrite it before the
                    // main thread handles this message.
                    byte ch[] = byte_in.clone();
                    //Send byte array data to the handler thru a message
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    // Any IOException, including end of stream or the socket being closed by
                    // onPause, ends the loop and the thread. The handler receives no more frames
                    // until a new worker starts.
                    break;
                }
            }
        }

        //Metodo para escribir en laTablet, aunque no se utilice en esta aplicacion

        public void write(String input) {

            // Encodes the string with the platform default charset and writes it straight to the
            // socket's output stream. On failure it shows a toast and finishes the activity.
            try {
                mmOutStream.write(input.getBytes()); //Envia los datos byte a byte
            } catch (IOException e) {
                //en caso de un error
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                // Finishing the activity also runs onPause, which closes the socket and so stops
                // the reader thread as well.
                finish();
            }
        }
    }
    // =============== F I N   L E C T U R A   B T ===============
}
