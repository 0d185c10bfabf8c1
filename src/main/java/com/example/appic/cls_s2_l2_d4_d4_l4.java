/*
 * Collects sixteen pressure values and sixteen depth values for one unit, together with a date and
 * a kilometraje figure, and stores them as one inspection record through _daoInspecciones_iget.
 * Readings can arrive over an RFCOMM Bluetooth link: onResume connects to the device whose address
 * came in the launching intent, ConnectedThread reads fixed five-byte frames and posts a copy of
 * each to the bluetoothIn handler, and the handler decodes the frame and writes it into the field
 * chosen by the contador position counter. Every write to a reading field fires that field's
 * TextWatcher, which makes the matching LL image blink and recolors the field. onPause closes the
 * socket, which ends the reader thread, and the next onResume opens a new socket and thread. When
 * Global._VAR_IGET_INSPECCION is positive, onCreate preloads that record and saving edits it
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
 * Apart from byte_in, which the reader thread fills, the screen state and the frame-parsing state
 * (contador, Puntero_BT, Buffer_BT_Prof) are touched from the main thread, through the handler and
 * the listeners. Call order matters: onCreate assigns btAdapter and creates bluetoothIn, and
 * onResume needs both, because it resolves the device through btAdapter and starts the thread that
 * posts every frame to bluetoothIn.
 */
public class cls_s2_l2_d4_d4_l4 extends AppCompatActivity {
    /**
     * EDT_pre_1 to EDT_pre_16 receive the _medicion_presion values from the handler, are stored as
     * the last sixteen comma-separated values of a record, and are checked on save with the
     * message about presiones.
     */
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6,EDT_pre_7,EDT_pre_8,EDT_pre_9,EDT_pre_10,EDT_pre_11,EDT_pre_12,EDT_pre_13,EDT_pre_14,EDT_pre_15,EDT_pre_16;
    /**
     * EDT_pro_1 to EDT_pro_16 receive the _medicion_profundidad values, are stored as the first
     * sixteen values of a record, and each shares its LL image with the EDT_pre field of the same
     * number.
     */
    EditText EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6,EDT_pro_7,EDT_pro_8,EDT_pro_9,EDT_pro_10,EDT_pro_11,EDT_pro_12,EDT_pro_13,EDT_pro_14,EDT_pro_15,EDT_pro_16;
    /**
     * EDT_fecha is filled through the date picker, because its touch listener consumes every
     * touch; EDT_km must parse as an int when saving, or the save stops in the unexpected-error
     * toast.
     */
    EditText EDT_fecha, EDT_km;
    /**
     * EDT_unidad starts with Global._VAR_IGET_UNIDAD, and the save handler checks only that it is
     * not empty; the unit id written into the record is taken from the global, not from this text.
     */
    EditText EDT_unidad;
    ImageButton BTN_TIPO;
    Button BTN_GUARDAR, BTN_CANCELAR;
    /**
     * LL_N belongs to reading number N, pressure or depth alike; each watcher starts the blink on
     * its own LL view and clears the other fifteen, so after any watched text change exactly one
     * of these images is animated.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,LL_9,LL_10,LL_11,LL_12,LL_13,LL_14,LL_15,LL_16;
    /**
     * Set once in onCreate to the Bluetooth mode label on a galgoBlue background; nothing else in
     * this class changes it.
     */
    TextView txt_modo;

    //Selector de Fecha
    private static final String CERO = "0";
    /**
     * CERO pads a one-digit day or month and BARRA joins the parts, so obtenerFecha writes day,
     * month and year separated by hyphens.
     */
    private static final String BARRA = "-";
    /**
     * The Calendar is read when the activity object is constructed, so the picker opens on that
     * construction-time day even if the screen stays open past midnight.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * mes holds Calendar.MONTH, which counts from 0; DatePickerDialog takes the same 0-based
     * month, so it is passed unchanged and only the displayed month gets one added.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    //Componentes BlueTooth
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); // UUID del servicio serie
    /**
     * Static, so it is shared by every instance of this activity; onResume overwrites it from the
     * current intent each time before using it.
     */
    private static String address = null; // direccion MAC recibida en el intent

    /**
     * Created in onCreate on the main thread, so its handleMessage runs there and may update
     * views; ConnectedThread only posts messages to it and never touches views itself.
     */
    Handler bluetoothIn; // Manejador de los datos recibidos por BT

    /**
     * ConnectedThread posts every frame with this value as Message.what; handleMessage reports any
     * other what value as Error (1).
     */
    final int handlerState = 0;                        //used to identify handler message
    /**
     * One frame is five bytes. ConnectedThread reads into this array, and the handler reads
     * indices 0 to 4 of a copy of it. If it is made smaller than five, the handler throws, which
     * is caught as "Error (2)".
     */
    byte[] byte_in = new byte[5];
    /**
     * Assigned in onCreate from getDefaultAdapter, which returns null on hardware without
     * Bluetooth; onResume resolves the device address through it.
     */
    private BluetoothAdapter btAdapter = null;     // bluetooth
    /**
     * Replaced by a new socket on each onResume and closed in onPause; closing it is what makes
     * the reader thread's blocked read fail and its loop end.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Points to the reader thread started by the latest successful onResume; after a failed socket
     * creation or connect no new thread starts, so no frames reach the handler until a later
     * resume succeeds.
     */
    private ConnectedThread MyConexionBT;               // objeto "ConnectedThread"

    /**
     * contador is the position counter: each frame whose first byte is 0xFF adds one, data frames
     * leave it unchanged, and values above 32 wrap to 0. Puntero_BT is 0 after a marker frame and
     * 1 after a data frame, and only 1 lets the handler write a value into a field. Both keep
     * their values across reconnects, since only the handler assigns them.
     */
    int contador = 0, Puntero_BT = 0, waitingProf = 0, waitingPres = 0;

    byte[] Buffer_BT_Pres = new byte[2];      // Buffer de recepcion
    /**
     * Scratch buffer shared by both kinds of data frame: a depth decode fills all four bytes,
     * while a pressure decode overwrites only the first two and reads only those, so leftover
     * bytes 2 and 3 from an earlier depth frame do not change a pressure value.
     */
    byte[] Buffer_BT_Prof = new byte[4];      // Buffer de recepcion

    //Crea Socket(variable mac address) para comunicacion
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device)
            throws IOException {
        // createRfcommSocketToServiceRecord gives an authenticated, encrypted RFCOMM socket; the
        // channel is found at connect time by an SDP lookup of BTMODULEUUID on the remote device,
        // so the remote module must advertise that service.
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    /**
     * Binds the views, builds the frame handler, checks the adapter, wires the buttons, preloads a
     * selected record, and only then attaches the TextWatchers; that last ordering keeps the
     * preload's setText calls from triggering the blink and recolor listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls below; without it every lookup
        // returns null and the first use of any field throws.
        setContentView(R.layout.ly_s2_l2_d4_d4_l4);

        // Enlaza layout con codigo
        EDT_pre_1 = findViewById(R.id.pre_1);
        EDT_pre_2 = findViewById(R.id.pre_2);
        EDT_pre_3 = findViewById(R.id.pre_3);
        EDT_pre_4 = findViewById(R.id.pre_4);
        EDT_pre_5 = findViewById(R.id.pre_5);
        EDT_pre_6 = findViewById(R.id.pre_6);
        EDT_pre_7 = findViewById(R.id.pre_7);
        EDT_pre_8 = findViewById(R.id.pre_8);
        EDT_pre_9 = findViewById(R.id.pre_9);
        EDT_pre_10 = findViewById(R.id.pre_10);
        EDT_pre_11 = findViewById(R.id.pre_11);
        EDT_pre_12 = findViewById(R.id.pre_12);
        EDT_pre_13 = findViewById(R.id.pre_13);
        EDT_pre_14 = findViewById(R.id.pre_14);
        EDT_pre_15 = findViewById(R.id.pre_15);
        EDT_pre_16 = findViewById(R.id.pre_16);

        EDT_pro_1 = findViewById(R.id.pro_1);
        EDT_pro_2 = findViewById(R.id.pro_2);
        EDT_pro_3 = findViewById(R.id.pro_3);
        EDT_pro_4 = findViewById(R.id.pro_4);
        EDT_pro_5 = findViewById(R.id.pro_5);
        EDT_pro_6 = findViewById(R.id.pro_6);
        EDT_pro_7 = findViewById(R.id.pro_7);
        EDT_pro_8 = findViewById(R.id.pro_8);
        EDT_pro_9 = findViewById(R.id.pro_9);
        EDT_pro_10 = findViewById(R.id.pro_10);
        EDT_pro_11 = findViewById(R.id.pro_11);
        EDT_pro_12 = findViewById(R.id.pro_12);
        EDT_pro_13 = findViewById(R.id.pro_13);
        EDT_pro_14 = findViewById(R.id.pro_14);
        EDT_pro_15 = findViewById(R.id.pro_15);
        EDT_pro_16 = findViewById(R.id.pro_16);

        // LL_N is the image animated by the watchers of EDT_pre_N and EDT_pro_N; these same views
        // are looked up again just before the watchers are attached.
        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);
        LL_5 = findViewById(R.id.LL_5);
        LL_6 = findViewById(R.id.LL_6);
        LL_7 = findViewById(R.id.LL_7);
        LL_8 = findViewById(R.id.LL_8);
        LL_9 = findViewById(R.id.LL_9);
        LL_10 = findViewById(R.id.LL_10);
        LL_11 = findViewById(R.id.LL_11);
        LL_12 = findViewById(R.id.LL_12);
        LL_13 = findViewById(R.id.LL_13);
        LL_14 = findViewById(R.id.LL_14);
        LL_15 = findViewById(R.id.LL_15);
        LL_16 = findViewById(R.id.LL_16);

        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = findViewById(R.id.txt_modo);

        // Loaded once and captured by all thirty-two watchers, which Java allows because the local
        // is effectively final.
        Animation miAnimacion = AnimationUtils.loadAnimation(this,R.anim.parpadeo);
        // In edit mode this text is replaced further down by the unit id stored in the loaded
        // record.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Opening the picker on ACTION_UP fires once per tap instead of on every move event;
        // returning true for every event consumes the touch, so the EditText's own touch handling
        // never runs and the picker is the way to set the date.
        EDT_fecha.setOnTouchListener (new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_UP){
                    obtenerFecha();
                }
                return true;
            }
        });

        BTN_TIPO.setImageResource(R.drawable.manual);
        // The type button shows the manual drawable and starts cls_s2_l2_d4_d4_l4_manual; starting
        // it pauses this activity, whose onPause then closes the Bluetooth socket.
        BTN_TIPO.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getApplicationContext(),cls_s2_l2_d4_d4_l4_manual.class));

                    }
                }
        );

        txt_modo.setText("MODO BLUETOOTH");
        // Context.getColor(int) needs API level 23 or later.
        txt_modo.setBackgroundColor(this.getColor(R.color.galgoBlue));

        // Focus starts on EDT_pre_1, the field the handler writes at contador 0, and the soft
        // keyboard is asked to hide for that field's window.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);
      // Any exception while building the handler or checking the adapter is shown as Error (0) and
      // logged with Utils.InsertarBitacora, and onCreate then goes on to wire the buttons and
      // watchers.
      try {

            // The no-argument Handler constructor binds to the calling thread's Looper; since
            // onCreate runs on the main thread, frames are processed there one at a time in
            // arrival order, so contador and Puntero_BT need no locking.
            bluetoothIn = new Handler() {
              @Override
              public void handleMessage(Message msg) {

                // Any exception while decoding or displaying one frame is caught here and reported
                // as Error (2), so one bad frame does not stop the frames after it.
                try {
                    if (msg.what == handlerState) {
                      // readBuff is the five-byte clone made by ConnectedThread; indices 0 to 4
                      // are read below.
                      byte[] readBuff = (byte[]) msg.obj;
                      int _medicion_presion = 0;
                      float _medicion_profundidad = 0;
                      String readMessage = "";
                      readMessage = new String(readBuff, 0, msg.arg1);
                      // %02X on a Byte adds 256 to a negative value, so the byte -1 becomes FF and
                      // the byte -86 becomes AA, which is what the string tests on the first byte
                      // match.
                      String HexByte1 = String.format("%02X", (readBuff[0]));
                      String HexByte2 = String.format("%02X", (readBuff[1]));
                      String HexByte3 = String.format("%02X", (readBuff[2]));
                      String HexByte4 = String.format("%02X", (readBuff[3]));
                      String HexByte5 = String.format("%02X", (readBuff[4]));

                      // A first byte of 0xFF marks a position step: the counter advances by one
                      // and Puntero_BT is cleared, so this frame writes no value and only moves
                      // the focus below. Example: with contador at 3, a marker makes it 4 and
                      // focus moves to EDT_pre_5.
                      if (HexByte1.equals("FF")) {
                        Puntero_BT = 0;
                        contador = contador + 1;
                      } else {
                        // Any other first byte is a data frame; the counter is wrapped before the
                        // parity test, so a value of 33 or more is handled as position 0, a
                        // pressure position.
                        Puntero_BT = 1;
                        if (contador > 32) {
                            contador = 0;
                        }
                        // Posiciones impares: profundidad; pares: presion
                        if (contador != 0 && contador != 2 && contador != 4 && contador != 6 && contador != 8 && contador != 10 &&
                                contador != 12 && contador != 14 && contador != 16 && contador != 18 && contador != 20 &&
                                contador != 22 && contador != 24 && contador != 26 && contador != 28 && contador != 30 && contador != 32) {
                        // At odd positions a frame starting with 0xAA is not decoded, so
                        // _medicion_profundidad keeps its initial 0 and the display step below
                        // writes 0.0 into that position's depth field.
                        if (HexByte1.equals("AA")) {
                        } else {
                          //Armamos nuestro buffer
                          Buffer_BT_Prof[0] = readBuff[0];
                          Buffer_BT_Prof[1] = readBuff[1];
                          Buffer_BT_Prof[2] = readBuff[2];
                          Buffer_BT_Prof[3] = readBuff[3];
                          // The first four frame bytes are read as an IEEE 754 float, least
                          // significant byte first. Example: bytes 00 00 80 3F form 0x3F800000,
                          // which is 1.0; the fifth frame byte is not used.
                          _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                          //Formato maximo 2 decimales
                          DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                          //Formateamos el numero obteniendo un String
                          String numeroFormateado = df.format(_medicion_profundidad);
                          // Formatting with at most two decimals and parsing back rounds the
                          // reading, half-even by DecimalFormat's default: 12.3456 becomes the
                          // text 12.35 and then the float 12.35. Locale.US fixes the decimal
                          // separator as a period so Float.parseFloat accepts it. An infinite
                          // value formats as the infinity sign, which parseFloat rejects, so such
                          // a frame ends in the Error (2) path.
                          _medicion_profundidad = Float.parseFloat(numeroFormateado);
                        }
                      }
                      else {
                        // At even positions a frame starting with 0xBB is not decoded, so
                        // _medicion_presion stays 0 and the display step writes 0 into that
                        // position's pressure field.
                        if (HexByte1.equals("BB")) {

                        } else {
                          //Armamos nuestro buffer
                          Buffer_BT_Prof[0] = readBuff[0];
                          Buffer_BT_Prof[1] = readBuff[1];
                          // getShort reads the first two bytes as a signed 16-bit little-endian
                          // value, widened to int: bytes 20 00 give 32 and bytes FF FF give -1, so
                          // the range is -32768 to 32767.
                          _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();

                        }
                      }
                    }

                      // Skipped after a marker frame, so only data frames change field text.
                      if (Puntero_BT != 0) {

                        // Each position writes one field, pressure at even positions and depth at
                        // odd ones, visiting field numbers in this order: 1, 3, 5, 6, 9, 10, 13,
                        // 14, 16, 15, 12, 11, 8, 7, 4, 2. Position 32 has no branch here, so a
                        // data frame there is decoded but shown in no field. Any change to this
                        // table needs the same change in the focus table below.
                        if (contador == 0) {
                          // setText fires this field's TextWatcher, which starts the blink on LL_1
                          // and recolors the field; the int is shown as plain digits, so 32
                          // appears as 32.
                          EDT_pre_1.setText(""+_medicion_presion);
                        }

                        if (contador == 1) {
                          // Concatenating a float uses Float.toString, so 12.35 shows as 12.35 and
                          // a whole value such as 1 shows as 1.0.
                          EDT_pro_1.setText(""+_medicion_profundidad);
                        }

                        if (contador == 2) {
                          EDT_pre_3.setText(""+_medicion_presion);
                        }

                        if (contador == 3) {
                          EDT_pro_3.setText(""+_medicion_profundidad);
                        }

                        if (contador == 4) {
                          EDT_pre_5.setText(""+_medicion_presion);
                        }

                        if (contador == 5) {
                          EDT_pro_5.setText(""+_medicion_profundidad);
                        }

                        if (contador == 6) {
                          EDT_pre_6.setText(""+_medicion_presion);
                        }

                        if (contador == 7) {
                          EDT_pro_6.setText(""+_medicion_profundidad);
                        }

                        if (contador == 8) {
                          EDT_pre_9.setText(""+_medicion_presion);
                        }

                        if (contador == 9) {
                          EDT_pro_9.setText(""+_medicion_profundidad);
                        }

                        if (contador == 10) {
                          EDT_pre_10.setText(""+_medicion_presion);
                        }

                        if (contador == 11) {
                          EDT_pro_10.setText(""+_medicion_profundidad);
                        }

                        if (contador == 12) {
                          EDT_pre_13.setText(""+_medicion_presion);
                        }

                        if (contador == 13) {
                          EDT_pro_13.setText(""+_medicion_profundidad);
                        }

                        if (contador == 14) {
                          EDT_pre_14.setText(""+_medicion_presion);
                        }

                        if (contador == 15) {
                          EDT_pro_14.setText(""+_medicion_profundidad);
                        }

                        if (contador == 16) {
                          EDT_pre_16.setText(""+_medicion_presion);
                        }

                        if (contador == 17) {
                          EDT_pro_16.setText(""+_medicion_profundidad);
                        }

                        if (contador == 18) {
                          EDT_pre_15.setText(""+_medicion_presion);
                        }

                        if (contador == 19) {
                          EDT_pro_15.setText(""+_medicion_profundidad);
                        }

                        if (contador == 20) {
                          EDT_pre_12.setText(""+_medicion_presion);
                        }

                        if (contador == 21) {
                          EDT_pro_12.setText(""+_medicion_profundidad);
                        }

                        if (contador == 22) {
                          EDT_pre_11.setText(""+_medicion_presion);
                        }

                        if (contador == 23) {
                          EDT_pro_11.setText(""+_medicion_profundidad);
                        }

                        if (contador == 24) {
                          EDT_pre_8.setText(""+_medicion_presion);
                        }

                        if (contador == 25) {
                          EDT_pro_8.setText(""+_medicion_profundidad);
                        }

                        if (contador == 26) {
                          EDT_pre_7.setText(""+_medicion_presion);
                        }

                        if (contador == 27) {
                          EDT_pro_7.setText(""+_medicion_profundidad);
                        }

                        if (contador == 28) {
                          EDT_pre_4.setText(""+_medicion_presion);
                        }

                        if (contador == 29) {
                          EDT_pro_4.setText(""+_medicion_profundidad);
                        }

                        if (contador == 30) {
                          EDT_pre_2.setText(""+_medicion_presion);
                        }

                        if (contador == 31) {
                          // Position 31 is the last one tied to a field; from here one marker
                          // reaches 32 and a second one wraps the counter back to 0.
                          EDT_pro_2.setText(""+_medicion_profundidad);
                        }
                      }

                      // Wraps after a marker at position 32, so 33 markers counted from position 0
                      // bring the counter back to 0 and the focus back to EDT_pre_1.
                      if (contador > 32) {
                          contador = 0;
                      }

                      // Focus follows the counter after every frame, markers included, so after a
                      // marker the cursor already sits in the field the next data frame fills.
                      // Example: from contador 0, a marker makes it 1 and focuses EDT_pro_1; the
                      // next data frame is decoded as a depth and written there. At position 32 no
                      // field takes focus.
                      if (contador == 0) {
                        EDT_pre_1.requestFocus();
                      }
                      if (contador == 1) {
                        EDT_pro_1.requestFocus();
                      }

                      if(contador == 2) {
                        EDT_pre_3.requestFocus();
                      }
                      if(contador == 3) {
                        EDT_pro_3.requestFocus();
                      }

                      if(contador == 4) {
                        EDT_pre_5.requestFocus();
                      }
                      if(contador == 5) {
                        EDT_pro_5.requestFocus();
                      }

                      if(contador == 6) {
                        EDT_pre_6.requestFocus();
                      }
                      if(contador == 7) {
                        EDT_pro_6.requestFocus();
                      }

                      if(contador == 8) {
                        EDT_pre_9.requestFocus();
                      }
                      if(contador == 9) {
                        EDT_pro_9.requestFocus();
                      }

                      if(contador == 10) {
                        EDT_pre_10.requestFocus();
                      }
                      if(contador == 11) {
                        EDT_pro_10.requestFocus();
                      }

                      if(contador == 12) {
                        EDT_pre_13.requestFocus();
                      }
                      if(contador == 13) {
                        EDT_pro_13.requestFocus();
                      }

                      if(contador == 14) {
                        EDT_pre_14.requestFocus();
                      }
                      if(contador == 15) {
                        EDT_pro_14.requestFocus();
                      }

                      if(contador == 16) {
                        EDT_pre_16.requestFocus();
                      }
                      if(contador == 17) {
                        EDT_pro_16.requestFocus();
                      }

                      if(contador == 18) {
                        EDT_pre_15.requestFocus();
                      }
                      if(contador == 19) {
                        EDT_pro_15.requestFocus();
                      }

                      if(contador == 20) {
                        EDT_pre_12.requestFocus();
                      }
                      if(contador == 21) {
                        EDT_pro_12.requestFocus();
                      }

                      if(contador == 22) {
                        EDT_pre_11.requestFocus();
                      }
                      if(contador == 23) {
                        EDT_pro_11.requestFocus();
                      }

                      if(contador == 24) {
                        EDT_pre_8.requestFocus();
                      }
                      if(contador == 25) {
                        EDT_pro_8.requestFocus();
                      }

                      if(contador == 26) {
                        EDT_pre_7.requestFocus();
                      }
                      if(contador == 27) {
                        EDT_pro_7.requestFocus();
                      }

                      if(contador == 28) {
                        EDT_pre_4.requestFocus();
                      }
                      if(contador == 29) {
                        EDT_pro_4.requestFocus();
                      }

                      if(contador == 30) {
                        EDT_pre_2.requestFocus();
                      }
                      if(contador == 31) {
                        EDT_pro_2.requestFocus();
                      }

                    } else {
                      // Reached for a message whose what differs from handlerState; the reader
                      // thread posts every frame with handlerState.
                      Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                      // Inside the anonymous Handler, this is the handler object, so its toString
                      // is logged as the source rather than the activity's.
                      Utils.InsertarBitacora(getApplicationContext(),this.toString(),"Error (1): State");
                    }
                  } catch(Exception ex){
                  Toast.makeText(getApplicationContext(), "Error (2): " +ex.toString(), Toast.LENGTH_LONG).show();
                  Utils.InsertarBitacora(getApplicationContext(),this.toString(),ex.toString());
                }

                  }
            };

            // Must be assigned here, before onResume, which calls getRemoteDevice on it.
            btAdapter = BluetoothAdapter.getDefaultAdapter(); // get Bluetooth adapter
            // When Bluetooth is off, VerificarEstadoBT opens the system enable prompt; this
            // activity is paused while the prompt is shown, and onResume runs again when it
            // closes, repeating the connection attempt.
            VerificarEstadoBT();

        }catch(Exception EX){
          Toast.makeText(getApplicationContext(), "Error (0): " +EX.toString(), Toast.LENGTH_LONG).show();
          Utils.InsertarBitacora(getApplicationContext(),this.toString(),EX.toString());
        }

        // Cancel resets Global._VAR_IGET_INSPECCION to 0 before opening cls_unidades_iget, so the
        // next time this screen is opened it starts as a new record instead of preloading the one
        // being edited.
        BTN_CANCELAR.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Global._VAR_IGET_INSPECCION = 0;
                        startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
                    }
                }
        );
        // Save reads all thirty-five text fields, checks them in a fixed order, builds one record
        // and then either edits the selected record or inserts a new one.
        BTN_GUARDAR.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every value is trimmed, so a field holding only spaces counts as empty
                        // in the checks below and stored values carry no surrounding spaces.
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
                        String _var_profundidad_13 = EDT_pro_13.getText().toString().trim();
                        String _var_profundidad_14 = EDT_pro_14.getText().toString().trim();
                        String _var_profundidad_15 = EDT_pro_15.getText().toString().trim();
                        String _var_profundidad_16 = EDT_pro_16.getText().toString().trim();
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
                        String _var_presion_13 = EDT_pre_13.getText().toString().trim();
                        String _var_presion_14 = EDT_pre_14.getText().toString().trim();
                        String _var_presion_15 = EDT_pre_15.getText().toString().trim();
                        String _var_presion_16 = EDT_pre_16.getText().toString().trim();

                        String _var_fecha = EDT_fecha.getText().toString().trim();
                        String _var_unidad = EDT_unidad.getText().toString().trim();
                        String _var_km = EDT_km.getText().toString().trim();

                        // The checks stop at the first empty value and show its message, in this
                        // order: date, unit, kilometraje, depths 1 to 16, pressures 1 to 16. Only
                        // emptiness is checked here; the kilometraje format is tested later by
                        // parseInt, and the readings' formats are not tested at all.
                        if (_var_fecha.equals("")){
                            Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();

                        }else if(_var_unidad.equals("")){
                            Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();

                        }else if(_var_km.equals("")){
                            Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();

                        }else if(_var_profundidad_1.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                        }else if(_var_profundidad_2.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                        }else if(_var_profundidad_3.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                        }else if(_var_profundidad_4.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                        }else if(_var_profundidad_5.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                        }else if(_var_profundidad_6.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                        }else if(_var_profundidad_7.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                        }else if(_var_profundidad_8.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                        }else if(_var_profundidad_9.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                        }else if(_var_profundidad_10.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                        }else if(_var_profundidad_11.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                        }else if(_var_profundidad_12.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                        }else if(_var_profundidad_13.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                        }else if(_var_profundidad_14.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                        }else if(_var_profundidad_15.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                        }else if(_var_profundidad_16.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                        }else if(_var_presion_1.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                        }else if(_var_presion_2.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                        }else if(_var_presion_3.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                        }else if(_var_presion_4.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                        }else if(_var_presion_5.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                        }else if(_var_presion_6.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                        }else if(_var_presion_7.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                        }else if(_var_presion_8.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                        }else if(_var_presion_9.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                        }else if(_var_presion_10.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                        }else if(_var_presion_11.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                        }else if(_var_presion_12.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                        }else if(_var_presion_13.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                        }else if(_var_presion_14.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                        }else if(_var_presion_15.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                        }else if(_var_presion_16.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                        }else {
                            // A NumberFormatException from the folio or kilometraje parse is
                            // thrown before editar or insertar runs, so it reaches the catch
                            // below, which shows the unexpected-error toast and logs the
                            // exception, with no record written.
                            try {
                                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                                _eInspecciones_iget _e_ = new _eInspecciones_iget();
                                // The text from Utils.obtenerFechaActual for the
                                // America/Mexico_City time zone must parse as an int; obtenerFolio
                                // maps that int to the id given to the record.
                                int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                                _folio = _dao_.obtenerFolio(_folio);
                                // Thirty-two values joined by commas, depths 1 to 16 first and
                                // then pressures 1 to 16. The preload in onCreate splits on commas
                                // and reads the parts by these same indices, so both places must
                                // keep this order.
                                String _mediciones = _var_profundidad_1 +","+ _var_profundidad_2 +","+ _var_profundidad_3 +","+ _var_profundidad_4 +","+ _var_profundidad_5 +","+ _var_profundidad_6 +","+
                                        _var_profundidad_7 +","+ _var_profundidad_8 +","+ _var_profundidad_9 +","+ _var_profundidad_10 +","+ _var_profundidad_11 +","+ _var_profundidad_12 +","+
                                        _var_profundidad_13 +","+ _var_profundidad_14 +","+ _var_profundidad_15 +","+ _var_profundidad_16 +","+
                                        _var_presion_1 +","+ _var_presion_2 +","+ _var_presion_3 +","+ _var_presion_4 +","+ _var_presion_5 +","+ _var_presion_6 +","+
                                        _var_presion_7 +","+ _var_presion_8 +","+ _var_presion_9 +","+ _var_presion_10 +","+ _var_presion_11 +","+ _var_presion_12 +","+
                                        _var_presion_13 +","+ _var_presion_14 +","+ _var_presion_15 +","+ _var_presion_16 ;
                                // The record id is set to the folio even when editing; editar
                                // receives the selected inspection id as its own argument.
                                _e_.setId(_folio);
                                _e_.setMedicion(_mediciones);
                                // status is set to 1 here and Status_enviado to 0 below on every
                                // save, whether inserting or editing.
                                _e_.setStatus(1);
                                _e_.setIdunidad(Global._VAR_IGET_UNIDAD);
                                // parseInt accepts an optional sign followed by digits, so text
                                // such as 12.5 or 1,200 throws and ends in the catch below.
                                _e_.setKilometraje(Integer.parseInt(_var_km));
                                _e_.setfecha(_var_fecha);
                                _e_.setStatus_enviado(0);

                                Boolean _resultado = false;
                                if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                                    // A positive Global._VAR_IGET_INSPECCION is the id of the
                                    // record preloaded in onCreate and goes to editar; zero or a
                                    // negative value inserts a new record.
                                    if (Global._VAR_IGET_INSPECCION > 0){
                                        _resultado = _dao_.editar(Global._VAR_IGET_INSPECCION,_e_);
                                    }else{
                                        _resultado = _dao_.insertar(_e_);
                                    }
                                }else{
                                    _resultado = _dao_.insertar(_e_);
                                }


                            // editar and insertar report success as a Boolean; true shows the
                            // confirmation toast and opens cls_inspecciones_iget.
                            if(_resultado) {
                                Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                                startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                            }else{
                                Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                                // Logs the folio, the measurement string, the unit id and the
                                // date; here this is the anonymous click listener, so its toString
                                // is logged as the source.
                                Utils.InsertarBitacora(getApplicationContext(),this.toString(),"No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");

                            }

                            } catch (Exception ex) {
                                Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                                Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: " + ex.toString());
                            }
                        }

                    }
                }
        );

        // A positive Global._VAR_IGET_INSPECCION loads that record with verUno and fills every
        // field from it before the watchers exist, and the save button is relabelled ACTUALIZAR.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                // Date, unit and kilometraje are shown with String.valueOf, so the unit text
                // becomes the record's unit id, which can differ from the global id that a save
                // writes.
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));
                // The stored string must split into at least 32 comma-separated parts in the order
                // built by the save handler; with fewer, parts[n] throws
                // ArrayIndexOutOfBoundsException. String.split also drops trailing empty parts, so
                // an empty last value counts as missing.
                String[] parts = _e_.getMedicion().split(",");
                // Parts 0 to 15 go to the depth fields, in field order.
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
                EDT_pro_13.setText(parts[12].toString());
                EDT_pro_14.setText(parts[13].toString());
                EDT_pro_15.setText(parts[14].toString());
                EDT_pro_16.setText(parts[15].toString());
                // Parts 16 to 31 go to the pressure fields, in field order.
                EDT_pre_1.setText(parts[16].toString());
                EDT_pre_2.setText(parts[17].toString());
                EDT_pre_3.setText(parts[18].toString());
                EDT_pre_4.setText(parts[19].toString());
                EDT_pre_5.setText(parts[20].toString());
                EDT_pre_6.setText(parts[21].toString());
                EDT_pre_7.setText(parts[22].toString());
                EDT_pre_8.setText(parts[23].toString());
                EDT_pre_9.setText(parts[24].toString());
                EDT_pre_10.setText(parts[25].toString());
                EDT_pre_11.setText(parts[26].toString());
                EDT_pre_12.setText(parts[27].toString());
                EDT_pre_13.setText(parts[28].toString());
                EDT_pre_14.setText(parts[29].toString());
                EDT_pre_15.setText(parts[30].toString());
                EDT_pre_16.setText(parts[31].toString());
                // The TextWatchers are attached only further down, so the setText calls above
                // recolored nothing; the colors are applied here explicitly with the same
                // arguments the watchers use.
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

                // The button label reflects the mode, but the save handler decides between editar
                // and insertar from Global._VAR_IGET_INSPECCION, not from this text.
                BTN_GUARDAR.setText("ACTUALIZAR");

            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);
        LL_5 = findViewById(R.id.LL_5);
        LL_6 = findViewById(R.id.LL_6);
        LL_7 = findViewById(R.id.LL_7);
        LL_8 = findViewById(R.id.LL_8);
        LL_9 = findViewById(R.id.LL_9);
        LL_10 = findViewById(R.id.LL_10);
        LL_11 = findViewById(R.id.LL_11);
        LL_12 = findViewById(R.id.LL_12);
        LL_13 = findViewById(R.id.LL_13);
        LL_14 = findViewById(R.id.LL_14);
        LL_15 = findViewById(R.id.LL_15);
        LL_16 = findViewById(R.id.LL_16);

        // Each reading field gets its own watcher. beforeTextChanged runs before every change,
        // typed or set by the handler, and makes the LL view with the field's number blink while
        // stopping the other fifteen; afterTextChanged recolors the field from its new text. The
        // pressure watchers pass 100 to cambiarcolor_pre, as the preload does.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // miAnimacion is one Animation instance shared by every watcher; starting it here
                // and clearing the other views leaves it running on one view at a time.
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
                // Runs after every change, including one that empties the field, so
                // cambiarcolor_pre sees each new text as soon as it is set.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
            }
        });

        // The remaining pressure watchers repeat this pattern with their own number; adding a
        // reading field means adding such a watcher and one more clearAnimation call in every
        // existing watcher.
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

        // EDT_pre_16 is written by the handler at position 16, between fields 14 and 15 in the
        // visiting order, so LL_16 starts blinking there.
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

        // Depth watchers mirror the pressure ones and use the same LL views. Since positions 2k
        // and 2k+1 write the pressure and depth of the same field number, the blink stays on one
        // image across each pair: position 0 and position 1 both animate LL_1.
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
                // cambiarcolor_pro takes only the field, both here and in the preload.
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

        // EDT_pro_16 is filled at position 17, right after EDT_pre_16 at position 16, so LL_16
        // keeps blinking across both writes.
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
     * Connects on every resume: reads the device address from the launching intent, creates and
     * connects a socket, and starts a reader thread. A failure at either step shows a toast and
     * returns without starting a thread, so no readings arrive until a later resume succeeds.
     */
    @Override
    public void onResume() {
        super.onResume();
        //consigue la direccion MAC
        Intent intent = getIntent();
        // The address is the EXTRA_DEVICE_ADDRESS extra of the intent that started this activity;
        // getIntent returns that same intent on every resume unless setIntent replaces it.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        // getRemoteDevice expects an upper-case, colon-separated hardware address such as
        // 00:11:22:33:AA:BB and throws IllegalArgumentException for anything else, including a
        // null address from a missing extra.
        BluetoothDevice device = btAdapter.getRemoteDevice(address);
        //intenta crear una conexion
        try
        {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            // Without a socket there is nothing to read from, so onResume returns here before
            // starting ConnectedThread.
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }

        try
        {
            // connect() blocks the calling thread, here the main thread, until the link is up or
            // the attempt fails. When it fails, the socket is closed and a message is shown.
            btSocket.connect();
        } catch (IOException e) {
            try
            {
                // The socket whose connect failed is closed; an IOException from close is ignored
                // and the failure toast below is shown either way.
                btSocket.close();
            } catch (IOException e2)
            {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // A new reader thread is started on every resume that connects. The previous thread's loop
        // ended when onPause closed its socket.
        MyConexionBT = new ConnectedThread(btSocket);
        // start runs run() on the new thread; calling run directly would block the main thread
        // inside readFully.
        MyConexionBT.start();

    }

    /**
     * Closing the socket makes the reader thread's blocked readFully throw IOException, which ends
     * its loop; the next onResume creates a new socket and a new thread.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        try
        {
            // btSocket is still null when no resume has created a socket yet, which this check
            // covers.
            if (btSocket != null) btSocket.close();
        } catch (IOException e2)
        {
        }
    }

    //Comprueba que el dispositivo Bluetooth este disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {
        // Without an adapter this only shows a toast, and btAdapter stays null. With a disabled
        // adapter it starts the system request to turn Bluetooth on; any exception along the way
        // is shown as a toast.
        try {
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (!btAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // ACTION_REQUEST_ENABLE shows the system prompt that asks the user to turn
                    // Bluetooth on; request code 1 identifies its answer.
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(),"Error:"+ex.toString(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * super is not called, so Back does not finish this activity; it starts cls_inspecciones_iget
     * on top instead, which pauses this one, and its onPause closes the socket.
     */
    @Override
    public void onBackPressed() {
        Intent i= new Intent(cls_s2_l2_d4_d4_l4.this,cls_inspecciones_iget.class);
        cls_s2_l2_d4_d4_l4.this.startActivity(i);
    }

    /**
     * Shows a DatePickerDialog on the day captured when the activity was constructed and, once a
     * date is chosen, writes it into EDT_fecha as day, month and four-digit year, with day and
     * month padded to two digits.
     */
    private void obtenerFecha(){
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker reports months from 0, so one is added for display: index 0 shows as
                // 01 and index 11 as 12.
                final int mesActual = month + 1;
                //Formateo de la fecha a colocar
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                // Example: dayOfMonth 4 and month index 8 give 04 and 09, so the field reads
                // 04-09- followed by the year.
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Se coloca la fecha en el edit text
                EDT_fecha.setText( diaFormateado + BARRA + mesFormateado + BARRA + year);
                EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();
            }
            //Se coloca los valores para mostrar el datepickerdialog inicial
        }, anio, mes, dia);
        //Muestras el date picker
        recogerFecha.show();
    }

    /**
     * Hides the soft keyboard for the window that holds view, the same call onCreate makes for
     * EDT_pre_1.
     */
    private void HideKeyboard(View view) {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Owns the streams of one connected socket; run blocks on reads and posts each five-byte frame
     * to bluetoothIn, and write sends text back over the same link.
     */
    private class ConnectedThread extends Thread
    {
        /**
         * Both streams belong to the socket, and closing the socket from another thread aborts a
         * read blocked on them, which is how onPause stops run.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //metodo constructor de la clase
        public ConnectedThread(BluetoothSocket socket)
        {
            // The temporaries let the final fields be assigned exactly once even when getting a
            // stream throws; in that case the stream field is left null.
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            // Se crean los canales de entrada y salida del Bluetooth
            try
            {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        //Metodo que queda a la escucha de datos provenientes de la conexion
        @Override
        public void run()
        {
            // The loop has no exit other than an IOException, which comes when the socket is
            // closed in onPause or when the remote side drops the link.
            while (true)
            {
                // readFully blocks until all five bytes of byte_in are filled and throws
                // EOFException, an IOException, if the stream ends first. DataInputStream keeps no
                // buffer of its own, so wrapping the stream anew on each pass loses no bytes.
                // Frames stay aligned only if the device sends exactly five bytes per frame; one
                // lost or extra byte shifts every later frame.
                try
                {
                    //Al recibir una trama en el buffer el handler dispara el evento
                  new DataInputStream(mmInStream).readFully(byte_in);
                  // ch is a copy of byte_in, so the next read does not change the frame the
                  // handler reads.
                  byte[] ch;
                  ch = byte_in.clone();
                  // obtainMessage(handlerState, ch) sets what to the handlerState that
                  // handleMessage accepts.
                  bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e)
                {
                    // Leaving the loop ends the thread; the link is not reopened here, a later
                    // onResume reconnects.
                    break;
                }
            }
        }

        //Metodo usado para el envio de datos
        public void write(String input)
        {
            try
            {
                // getBytes uses the platform default charset, which on Android is UTF-8.
                mmOutStream.write(input.getBytes());
            }
            catch (IOException e)
            {
                //si no es posible enviar datos se cierra la actividad
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                // On a failed write the activity is finished, which goes through onPause and so
                // closes the socket.
                finish();
            }
        }
    }

}
