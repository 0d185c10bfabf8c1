/*
 * Records a sixteen-position inspection of pressures and depths and saves or updates it through
 * the inspection DAO. The fields are typed by hand or filled from five-byte frames read over a
 * Bluetooth serial link. onCreate finds the views, builds the main-thread Handler that decodes
 * frames, and loads a stored record when Global._VAR_IGET_INSPECCION is positive. It then attaches
 * watchers that blink the matching marker. onResume opens the RFCOMM socket and starts
 * ConnectedThread, which posts cloned frames to that Handler. onPause closes the socket, which
 * ends the thread. Between frames the Handler keeps contador and Puntero_BT to know which field
 * the next value fills.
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
 * Only two members cross threads: the reader thread fills byte_in and posts through bluetoothIn.
 * Every field change driven by a frame then runs in handleMessage on the main thread, so views are
 * never touched from ConnectedThread.
 */
public class cls_t4_t4_t4_t4  extends AppCompatActivity {
    /**
     * Header fields of the inspection. EDT_unidad starts with Global._VAR_IGET_UNIDAD, and all
     * three must be non-empty before the save handler goes on to the measurements.
     */
    EditText EDT_fecha,EDT_unidad,EDT_km;
    /**
     * Pressure fields for positions 1 to 16. Their numbers match the LL_ markers and the last
     * sixteen values of the stored measurement string, not the order in which Bluetooth frames
     * fill them.
     */
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6,EDT_pre_7,EDT_pre_8,EDT_pre_9,EDT_pre_10,EDT_pre_11,EDT_pre_12,EDT_pre_13,EDT_pre_14,EDT_pre_15,EDT_pre_16;
    /**
     * Depth fields for positions 1 to 16, stored as the first sixteen values of the measurement
     * string; a depth and a pressure with the same number share one marker.
     */
    EditText EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6,EDT_pro_7,EDT_pro_8,EDT_pro_9,EDT_pro_10,EDT_pro_11,EDT_pro_12,EDT_pro_13,EDT_pro_14,EDT_pro_15,EDT_pro_16;
    /**
     * BTN_GUARDAR both inserts and updates, and its label switches to ACTUALIZAR when an existing
     * record is loaded.
     */
    Button BTN_CANCELAR,BTN_GUARDAR;
    /**
     * Shows the manual image and opens the manual-entry variant of this form.
     */
    ImageButton BTN_TIPO;
    /**
     * Read once when the activity object is built, so the date picker opens on the day the screen
     * was created, even if the screen stays open across midnight.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Zero-based month as Calendar returns it, which is also what DatePickerDialog expects;
     * onDateSet adds one only when formatting the text.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * Separator between day, month and year in the text onDateSet writes into EDT_fecha.
     */
    private static final String BARRA = "-";
    /**
     * Prefix that onDateSet adds to a day or month below 10, so both always take two digits.
     */
    private static final String CERO = "0";
    /**
     * Markers for positions 1 to 16. Each watcher starts the shared animation on one of them and
     * clears the other fifteen, so at most one marker blinks after any edit.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,LL_9,LL_10,LL_11,LL_12,LL_13,LL_14,LL_15,LL_16;
    /**
     * Receive buffer filled by every read on the reader thread. Its five bytes match the five
     * header bytes the handler formats, readBuff[0] to readBuff[4].
     */
    byte byte_in[] = new byte[5];
    /**
     * Label that tells the user this screen is the Bluetooth-fed form.
     */
    TextView txt_modo;
    ////////////////////
    final int handlerState = 0;
    /**
     * Created in onCreate before onResume starts the reader thread, so run() always finds it set
     * when the first frame arrives.
     */
    Handler bluetoothIn;
    // SPP UUID service
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    // String for MAC address
    private static String address = null;
    //defino objeto para el bluetooth
    private BluetoothAdapter btAdapter = null;
    /**
     * Built again on each resume and closed on each pause. The reader thread takes its streams
     * from it, so closing it is what makes that thread's blocking read fail and the loop end.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * contador is the current slot, 0 to 32, and each 0xFF marker frame raises it by one.
     * Puntero_BT is 0 after a marker and 1 after a data frame; only 1 lets the handler write a
     * value.
     */
    int contador = 0,Puntero_BT;
    /**
     * Replaced by a new thread on each successful resume; the old one has already stopped because
     * onPause closed its socket.
     */
    private ConnectedThread MyConexionBT;
    int waitingProf;
    int waitingPres;
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Scratch area for decoding both kinds of value. A pressure fills bytes 0 and 1, a depth fills
     * all four, and each decode reads only the bytes it has just written.
     */
    byte[] Buffer_BT_Prof = new byte[4];
    ////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState){
        // super.onCreate and setContentView have to run before the lookups below, since
        // findViewById searches the layout set here.
        super.onCreate(savedInstanceState);
        // Every id looked up below has to exist in ly_t4_t4_t4_t4; a missing one leaves its field
        // null and the first setText or listener call on it throws.
        setContentView(R.layout.ly_t4_t4_t4_t4);
        // Pressure fields are looked up by position number, the same numbering the stored string,
        // the markers and the validation use.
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

        // Depth fields use the same numbering, so EDT_pro_n and EDT_pre_n describe the same
        // position.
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

        // Marker images; their numbers tie each to the pressure and depth field of the same
        // position through the watchers attached at the end of onCreate.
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

        // The date field gets its text only through the picker, because its touch listener
        // consumes every touch.
        EDT_fecha=(EditText)  findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        // The lookup is assigned without a cast, so the compiler infers ImageButton from the field
        // type.
        BTN_TIPO= findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo= findViewById(R.id.txt_modo);

        // One Animation object serves all thirty-two watchers; starting it on one marker while
        // clearing the others moves the blink from position to position.
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Prefills the unit from the global, but the save handler stores Global._VAR_IGET_UNIDAD
        // as the unit id and checks this text only for being non-empty.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));
        // Routes taps on the date field to the picker instead of the keyboard.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Action 1 is MotionEvent.ACTION_UP, so the picker opens once per tap when the
                // finger lifts, not on the down or move events of the same gesture.
                if(1 == event.getAction()) {
                    obtenerFecha();
                }
                // Returning true for every event keeps the EditText from handling the touch
                // itself, so no cursor or keyboard comes from tapping it.
                return true;
            }
        });
        // The button shows the manual image because it leads to cls_t4_t4_t4_t4_manual, the form
        // without the Bluetooth feed.
        BTN_TIPO.setImageResource(R.drawable.manual);
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // startActivity is not followed by finish, so this screen stays underneath; its
               // onPause still closes the socket when the manual screen covers it.
               Intent Formulario = new Intent(getApplicationContext(),cls_t4_t4_t4_t4_manual.class);
                startActivity(Formulario);
            }
        });
        // The mode label and its colour are set in code, so any text the layout gives this view is
        // replaced.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));
        ////////////////////////
        EDT_pre_1.requestFocus();
        // Focus goes to the first pressure field, the one slot 0 fills, and the keyboard is hidden
        // so the screen opens ready for Bluetooth input rather than typing.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(),0);
        // Handler creation and the adapter check share this try. A failure is toasted and logged
        // as Error (0), and the rest of onCreate still runs, so buttons and watchers are wired
        // either way.
        try {
            // Handler() with no looper argument binds to the looper of the thread that builds it,
            // here the main thread, which is why handleMessage may change views although frames
            // come from ConnectedThread.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        // run() posts each frame with handlerState, so this branch handles every
                        // frame the reader thread delivers.
                        if (msg.what == handlerState) {//if message is what we want
                            // obj is the five-byte clone made in run(). Indexes 0 to 4 are always
                            // present because readFully fills the whole array before the message
                            // is sent.
                            byte[] readBuff = (byte[]) msg.obj;
                            // Both values start at 0 on every frame, and at most one of them is
                            // decoded. If a pressure frame starts with 0xBB or a depth frame
                            // starts with 0xAA, the decode is skipped and 0 is what the field
                            // receives.
                            float _medicion_profundidad = 0;
                            int _medicion_presion = 0;
                            // Convert the bytes into ASCII:
                            String readBufString = new String(readBuff, 0, msg.arg1);
                            // %02X prints a byte as two upper-case hex digits and adds 256 to
                            // negative values. So byte -1 becomes "FF", -69 becomes "BB" and -86
                            // becomes "AA", and the comparisons below depend on exactly that form.
                            String _cabecera = String.format("%02X", readBuff[0]);
                            String _cabecera2 = String.format("%02X", readBuff[1]);
                            String cabecera3 = String.format("%02X", readBuff[2]);
                            String cabecera4 = String.format("%02X", readBuff[3]);
                            String cabecera5 = String.format("%02X", readBuff[4]);
                            // A frame whose first byte is 0xFF is a slot marker, whatever its
                            // other four bytes hold: it carries no value and advances contador by
                            // one. For example, after three markers contador is 3, so the next
                            // data frame fills EDT_pro_2.
                            if (_cabecera.equals("FF")) {
                                // Setting Puntero_BT to 0 keeps the write block below from running
                                // for a marker, so a marker never changes a field.
                                Puntero_BT = 0;
                                contador = contador + 1;
                            } else {
                                // Any first byte other than 0xFF makes this a data frame for the
                                // current slot; several data frames in a row for one slot each
                                // overwrite the same field.
                                Puntero_BT = 1;

                                // Keeps a data frame within slots 0 to 32 before its parity picks
                                // the decoding. The marker path already wraps 33 back to 0 further
                                // down, so this reset is reached only if contador went above 32
                                // some other way.
                                if (contador > 32) {
                                    contador = 0;
                                }
                                // Even slots carry a pressure and odd slots a depth. Slot 32 is
                                // even, so it decodes a pressure, but the write block has no
                                // branch for 32, so a frame sent there is decoded and dropped.
                                if (
                                    contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8
                                    || contador == 10 || contador == 12 || contador == 14 || contador == 16 || contador == 18 || contador ==20
                                    || contador == 22 || contador == 24 || contador == 26 || contador == 28 || contador == 30 || contador == 32
                                ) {
                                    // is presion
                                    if (!_cabecera.equals("BB")){
                                        // The two bytes form a little-endian short. getShort reads
                                        // only bytes 0 and 1 of Buffer_BT_Prof, so bytes 2 and 3
                                        // left over from an earlier depth have no effect. For
                                        // example 0x10 then 0x27 give 0x2710, which is 10000, and
                                        // 0x00 then 0x80 give -32768 after sign extension to int.
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }

                                } else {
                                    // is profundidad
                                    if (!_cabecera.equals("AA")){
                                        // The four bytes form a little-endian IEEE 754 float. For
                                        // example 0x00, 0x00, 0x20, 0x41 make 0x41200000, which is
                                        // 10.0f, and the depth field later shows it as "10.0".
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                        // Rounds to at most two decimals by formatting and then
                                        // parsing back. For example, 3.14159 becomes "3.14" and
                                        // then 3.14f, and 2.5 stays "2.5".
                                        // The US symbols write '.' in any locale, as Float.parseFloat needs.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        // Parsing the rounded text gives a float again, so the
                                        // write block prints it with Float.toString; 3.14f becomes
                                        // "3.14" and a whole value such as 12f becomes "12.0".
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }
                                }
                            }
                            // Only data frames get here, since a marker sets Puntero_BT to 0.
                            // Slots fill positions in the order 1, 2, 5, 6, 9, 10, 13, 14, 16, 15,
                            // 12, 11, 8, 7, 4, 3, each with its pressure first and then its depth.
                            // For example slot 9 writes EDT_pro_9 and slot 20 writes EDT_pre_12.
                            if (Puntero_BT != 0) {
                                // Slot 0 is where contador starts and where it returns after each
                                // wrap, so data that arrives before the first 0xFF marker goes
                                // into EDT_pre_1.
                                if (contador == 0) {
                                    // setText fires the field's TextWatcher. Each Bluetooth value
                                    // therefore also starts the matching LL_ blink and passes the
                                    // field to Utils_iGET, just as typing would, and it replaces
                                    // any text the user had typed there.
                                    EDT_pre_1.setText(""+_medicion_presion);
                                }
                                if (contador == 1) {
                                    // A depth frame that skipped decoding writes "0.0", because ""
                                    // plus a float uses Float.toString.
                                    EDT_pro_1.setText(""+_medicion_profundidad);
                                }
                                if (contador == 2) {
                                    // Slots 2 and 3 finish position 2; positions 3 and 4 are not
                                    // reached until slots 28 to 31, near the end of the cycle.
                                    EDT_pre_2.setText(""+_medicion_presion);
                                }
                                if (contador == 3) {
                                    EDT_pro_2.setText(""+_medicion_profundidad);
                                }
                                if (contador == 4) {
                                    // Slot 4 jumps to position 5, so position number and slot
                                    // number part ways from here on; position n is not at slot
                                    // 2n-2.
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
                                    // Slots 8 and 9 fill position 9, then slots 10 and 11 fill
                                    // position 10, keeping the pattern of two positions per group
                                    // of four slots.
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
                                    // Slots 12 to 15 cover positions 13 and 14, the last pair
                                    // before the order turns back at position 16.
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
                                    // Slot 16 fills position 16 before slot 18 fills position 15,
                                    // so the numbers now fall, reaching position 3 at slots 30 and
                                    // 31.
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
                                    // Slots 20 to 23 fill positions 12 and 11, mirroring slots 8
                                    // to 11, which filled positions 9 and 10.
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
                                    // Slots 24 to 27 cover positions 8 and 7, the descending
                                    // counterparts of positions 5 and 6 at slots 4 to 7.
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
                                    // Slots 28 to 31 end the cycle with positions 4 and 3; a frame
                                    // at slot 32 writes nothing, as noted above.
                                    EDT_pre_4.setText(""+_medicion_presion);
                                }
                                if (contador == 29) {
                                    EDT_pro_4.setText(""+_medicion_profundidad);
                                }
                                if (contador == 30) {
                                    EDT_pre_3.setText(""+_medicion_presion);
                                }
                                if (contador == 31) {
                                    // Slot 31 is the last one with a field. After it, one marker
                                    // moves contador to 32 and the next marker wraps it to 0.
                                    EDT_pro_3.setText(""+_medicion_profundidad);
                                }
                            }
                            // A marker received at slot 32 raises contador to 33, and this wraps
                            // it to 0 before focus moves. The cycle thus has 33 slots, and the
                            // next data frame lands in EDT_pre_1.
                            if (contador > 32) {
                                contador = 0;
                            }
                            // Focus follows the same slot-to-field table as the writes. After a
                            // marker it lands on the field the next data frame will fill; after a
                            // data frame it stays on the field just written. With no branch for
                            // 32, focus stays where slot 31 left it.
                            if (contador == 0) {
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
                                // As in the write table, slot 4 moves focus to position 5, not
                                // position 3.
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
                                EDT_pre_13.requestFocus();
                            }
                            if (contador == 13) {
                                EDT_pro_13.requestFocus();
                            }
                            if (contador == 14) {
                                EDT_pre_14.requestFocus();
                            }
                            if (contador == 15) {
                                EDT_pro_14.requestFocus();
                            }
                            if (contador == 16) {
                                // Focus reaches position 16 before position 15, matching slots 16
                                // and 18 in the write block.
                                EDT_pre_16.requestFocus();
                            }
                            if (contador == 17) {
                                EDT_pro_16.requestFocus();
                            }
                            if (contador == 18) {
                                EDT_pre_15.requestFocus();
                            }
                            if (contador == 19) {
                                EDT_pro_15.requestFocus();
                            }
                            if (contador == 20) {
                                EDT_pre_12.requestFocus();
                            }
                            if (contador == 21) {
                                EDT_pro_12.requestFocus();
                            }
                            if (contador == 22) {
                                EDT_pre_11.requestFocus();
                            }
                            if (contador == 23) {
                                EDT_pro_11.requestFocus();
                            }
                            if (contador == 24) {
                                EDT_pre_8.requestFocus();
                            }
                            if (contador == 25) {
                                EDT_pro_8.requestFocus();
                            }
                            if (contador == 26) {
                                EDT_pre_7.requestFocus();
                            }
                            if (contador == 27) {
                                EDT_pro_7.requestFocus();
                            }
                            if (contador == 28) {
                                // Slots 28 to 31 move focus to positions 4 and 3 in turn; the next
                                // wrap returns it to EDT_pre_1.
                                EDT_pre_4.requestFocus();
                            }
                            if (contador == 29) {
                                EDT_pro_4.requestFocus();
                            }
                            if (contador == 30) {
                                EDT_pre_3.requestFocus();
                            }
                            if (contador == 31) {
                                EDT_pro_3.requestFocus();
                            }
                        } else {
                            // Reached when a message arrives with a what code other than
                            // handlerState; frames from run() never take this branch.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            // Inside handleMessage, this is the Handler, so the logged source is
                            // the handler's toString rather than the activity's.
                            Utils.InsertarBitacora(getApplicationContext(),this.toString(),"Error (1): " + "State");
                        }

                    } catch (Exception ex) {
                        // An exception while decoding or writing a frame is shown and logged, and
                        // the handler stays in place for the next frame. contador keeps whatever
                        // value it had, so the slot sequence continues from there.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),this.toString(),ex.toString());
                    }
                }
            };
            //----------------------------------------------------------
            //obtengo el adaptador bluetooth del equipo(celular)
            btAdapter = BluetoothAdapter.getDefaultAdapter();
            VerificarEstadoBT();
            //----------------------------------------------------------
        }
        catch (Exception EX){
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(),this.toString(),EX.toString());
        }
        ////////////////////////

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the global to 0 makes the next opening of this form start a new
                // inspection rather than load and edit the one shown.
                Global._VAR_IGET_INSPECCION = 0;
                // The unit list opens on top without finishing this screen, and whatever was
                // filled in here is not saved.
                Intent formulario = new Intent(getApplicationContext(),cls_unidades_iget.class);
                startActivity(formulario);
            }
        });
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each value is read as trimmed text and stored as it stands, whether typed or
                // written by the Bluetooth handler; beyond the empty checks below, it is not
                // parsed or range-checked.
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

                // The date text is stored in the dd-MM-yyyy form the picker writes; it is not
                // reparsed before saving.
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_kilometraje = EDT_km.getText().toString().trim();
                // Checks run in a fixed order and stop at the first empty field with one toast:
                // date, unit, kilometres, depths 1 to 16, then pressures 1 to 16. Nothing is saved
                // until all 35 fields hold text.
                if (_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                } else if (_var_unidad.equals("")) {
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                } else if (_var_kilometraje.equals("")) {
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
                } else if (_var_presion_11.equals("")) {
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
                    // An exception anywhere in the save, such as kilometre or folio text that does
                    // not parse, is shown and logged, and the screen stays open with its data.
                    try {
                        // DAO and entity are created per click, so each save works on a fresh
                        // entity filled from the current field text.
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        // The time-zone name is passed to Utils.obtenerFechaActual. The text it
                        // returns has to be plain digits within int range, or parseInt throws and
                        // the catch below reports it.
                        String fechaISO8601 = Utils.obtenerFechaActual("America/Mexico_City");
                        int folio= Integer.parseInt(fechaISO8601);
                        // The parsed number is handed to obtenerFolio, and whatever it returns
                        // becomes the id set on the entity for both insert and edit.
                        folio = _dao.obtenerFolio(folio);
                        // The stored text holds 32 comma-separated values: depths 1 to 16 at
                        // indexes 0 to 15, then pressures 1 to 16 at indexes 16 to 31. The loader
                        // near the end of onCreate reads the same indexes, so the two orders have
                        // to change together.
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 +
                                "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 + "," +
                                _var_profundidad_7 + "," + _var_profundidad_8 + "," + _var_profundidad_9 + "," + _var_profundidad_10 +
                                "," + _var_profundidad_11 + "," + _var_profundidad_12 + "," + _var_profundidad_13 + "," + _var_profundidad_14 + ","
                                + _var_profundidad_15 + "," + _var_profundidad_16 + ","
                                + _var_presion_1 + "," + _var_presion_2 + ","
                                + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + ","
                                + _var_presion_6 + "," + _var_presion_7 + "," + _var_presion_8 + ","
                                + _var_presion_9 + "," + _var_presion_10 + "," + _var_presion_11 + ","
                                + _var_presion_12 + "," + _var_presion_13 + "," + _var_presion_14 + "," +_var_presion_15 + ","
                                + _var_presion_16 ;

                        // Stays FALSE only if neither DAO call runs; both branches below assign it
                        // the DAO's answer.
                        Boolean _resultado = Boolean.FALSE;
                        _e.setId(folio);
                        _e.setMedicion(_mediciones);
                        // Both status fields get fixed values on every save, whether the record is
                        // inserted or edited.
                        _e.setStatus(1);
                        // The unit id comes from Global._VAR_IGET_UNIDAD, not from EDT_unidad;
                        // editing the unit text changes nothing that is stored.
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // parseInt accepts only an optional sign and digits, so text such as
                        // "12.5" or "1,000" throws and ends in the catch below.
                        _e.setKilometraje(Integer.parseInt(_var_kilometraje));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            // A positive Global._VAR_IGET_INSPECCION edits the record with that
                            // id; zero or a negative value inserts a new one.
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                _resultado = _dao.editar(Global._VAR_IGET_INSPECCION,_e);
                            } else {
                                _resultado = _dao.insertar(_e);
                            } }  else {
                            _resultado = _dao.insertar(_e);
                        }
                        // On success the inspection list opens; this screen is not finished, so
                        // its pause still closes the socket.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            Intent formulario = new Intent(getApplicationContext(),cls_inspecciones_iget.class);
                            startActivity(formulario);
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // The log line holds folio, measurement string, unit and date, enough
                            // to re-enter the record by hand after a failed write.
                            Utils.InsertarBitacora(getApplicationContext(),this.toString(),"No se pudo registrar, intentelo más tarde! Folio: (" + folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }

                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() +")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),this.toString(),"ERROR: " + ex.toString());
                    }

                }

            }
        });

        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {
                // Loads an existing inspection. This runs before the TextWatchers are attached
                // further down, so filling the fields starts no blink and calls no colour helper,
                // which is why those helpers are called by hand below.
                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e = _dao.verUno(Global._VAR_IGET_INSPECCION);
                // String.valueOf is applied to each getter, so the fields show the textual form of
                // whatever types the entity returns.
                EDT_fecha.setText(String.valueOf(_e.getFecha()));
                EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
                EDT_km.setText(String.valueOf(_e.getKilometraje()));
                // The parts are read up to index 31, so the stored text has to hold at least 32
                // values in the order the save handler writes them; with fewer, an
                // ArrayIndexOutOfBoundsException leaves onCreate at this point. split also drops
                // trailing empty strings.
                String[] parts = _e.getMedicion().split(",");
                // Indexes 0 to 15 go back into the depth fields, matching the first half of the
                // string the save handler builds.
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
                // Indexes 16 to 31 go back into the pressure fields in position order, the second
                // half of the saved string.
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
                // Each loaded field gets the same Utils_iGET call its watcher would make, 100 for
                // pressures and no extra value for depths, so loaded values are treated like typed
                // ones.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_12,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_13,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_14,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_15,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_16,100);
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
                // The label tells the user that saving will edit the loaded record through
                // _dao.editar rather than insert a new one.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                // Zero or a negative value means a new inspection, and the button keeps the insert
                // label.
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

        // All 32 watchers follow one pattern. Before a change, the watcher starts miAnimacion on
        // the LL_ marker with the field's number and clears the other fifteen; after the change,
        // it hands the field to Utils_iGET.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged runs on every change, each typed character and each Bluetooth
                // setText alike, so the blink always follows the field that last changed.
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
                LL_16.clearAnimation();;
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // 100 is passed for every pressure field, the same value the loader uses, so
                // typed, loaded and Bluetooth pressures get the same call.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
            }
        });
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                // Position 2 blinks its own marker; the pattern is the same for all sixteen
                // pressure fields, differing only in which marker starts.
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
                LL_16.clearAnimation();;
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
            }
        });
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                // Position 3 is filled by Bluetooth at slot 30, but its marker still follows the
                // field number, not the slot number.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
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
            public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
            }
        });
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                // Position 5 is the first one whose Bluetooth slot, 4, does not follow numerical
                // order; its marker is still LL_5.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,100);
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,100);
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
                // Position 11 is filled at slot 22 and blinks LL_11 through this watcher.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,100);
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_12,100);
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_13,100);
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_14,100);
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_15,100);
            }
        });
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
                // Position 16 comes before position 15 in the slot order, but each keeps its own
                // numbered marker.
                LL_16.startAnimation(miAnimacion);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_16,100);
            }
        });

        // Depth watchers mirror the pressure ones: EDT_pro_1 blinks the same LL_1 marker as
        // EDT_pre_1, so a Bluetooth pressure and its depth keep one marker blinking for that
        // position.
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
                LL_16.clearAnimation();;
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Depth fields call cambiarcolor_pro with only the field, unlike the pressure
                // calls, which add the value 100.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                // Position 2 depth is written at slot 3, right after its pressure at slot 2, so
                // LL_2 keeps blinking through both frames.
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
                LL_16.clearAnimation();;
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
                // Slot 7 writes this field, and the restart of LL_6 follows the one its pressure
                // started at slot 6.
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
                // Slot 23 writes position 11 depth, the last frame that position receives in a
                // cycle.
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

                // Position 15 depth arrives at slot 19, after position 16 is complete.
                Utils_iGET.cambiarcolor_pro(EDT_pro_15);
            }
        });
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
                // Position 16 depth arrives at slot 17; its watcher works the same way as the
                // other fifteen.
                Utils_iGET.cambiarcolor_pro(EDT_pro_16);
            }
        });

    }
    /**
     * Builds an RFCOMM socket aimed at the Serial Port Profile record of the paired device. No
     * link is opened here; the connect call in onResume does that.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        //crea un conexion de salida segura para el dispositivo
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
        //using the well-known SPP UUID
    }

    @Override
    public void onResume()
    {
        // Runs after onCreate and again every time the screen returns, so each return opens a new
        // link to the device whose address came with the launching Intent.
        super.onResume();
        //Obtengo la direccion mac desde DispositivosVinculados a traves de la extra intent
        Intent intent = getIntent();
        // The address is read from the extra under DispositivosVinculados.EXTRA_DEVICE_ADDRESS on
        // every resume, so the screen always reconnects to the device picked before it was
        // launched.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        //Setea la direccion mac
        BluetoothDevice device = btAdapter.getRemoteDevice(address);
        // A new socket is needed on each resume because onPause closed the previous one and a
        // closed BluetoothSocket cannot be reopened.
        try
        {
            //creo el socket hacia el dispositivo
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            // Returning here leaves no reader thread running; the form still accepts typed values
            // and can still be saved.
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        //me conecto al socket
        try
        {
            // connect() blocks until the link is up or fails. On failure the socket is closed, a
            // message is shown and no reader thread is started.
            btSocket.connect();
        } catch (IOException e) {
            try
            {
                // The unconnected socket is closed to release it. An error from close is ignored,
                // since the toast below already reports the failure.
                btSocket.close();
            } catch (IOException e2) {}
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // The reader starts only after connect succeeds, so its streams belong to a live link.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause()
    {
        // super.onPause runs first; the socket is then closed whether the activity is covered by
        // another screen or is leaving.
        super.onPause();
        //Cuando se sale de la aplicacion esta parte permite que no se deje abierto el socket
        try
        {
            // Closing the socket makes the blocked readFully in ConnectedThread throw, which
            // breaks its loop. The null check covers a pause before any socket was built.
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {}
    }

    //Comprueba que el dispositivo Bluetooth Bluetooth está disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {
        // A failure here is shown as a toast only; unlike the errors in handleMessage, it is not
        // logged with Utils.InsertarBitacora.
        try {
            // A null adapter means the device has no Bluetooth; the toast is the only response,
            // and the form stays usable for typed values.
            if(btAdapter==null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                // An enabled adapter needs no action; only the disabled case asks the user.
                if (btAdapter.isEnabled()) {
                } else {
                    // ACTION_REQUEST_ENABLE shows the system prompt to turn Bluetooth on, with
                    // request code 1. This method returns without waiting for the user's answer.
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        } catch(Exception ex){
            Toast.makeText(getApplicationContext(), "Error:"+ex.toString(), Toast.LENGTH_LONG).show();
        }


    }

    //Crea la clase que permite crear el evento de conexion
    private class ConnectedThread extends Thread {

        /**
         * Input stream that run() wraps to read whole five-byte frames.
         */
        private final InputStream mmInStream;

        /**
         * Output stream used only by write.
         */
        private final OutputStream mmOutStream;

        /**
         * Takes the streams once, at construction. If getting them throws, both stay null, since
         * the exception is swallowed.
         */
        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Obtiene los flujos de entrada y salida del socket
            try {
                // The streams belong to the socket, so closing the socket in onPause ends every
                // read on them.
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        /**
         * The loop runs until a read throws, which happens when onPause closes the socket or the
         * link drops. Each read blocks until all five bytes of a frame have filled byte_in.
         */
        @Override
        public void run() {
            // Se mantiene en modo escucha para determinar el ingreso de datos
            while (true) {
                try {
                    // DataInputStream keeps no buffer of its own, so wrapping the stream anew on
                    // each pass loses no bytes between frames. readFully throws EOFException, an
                    // IOException, if the stream ends in the middle of a frame.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // A copy of the array goes into the message, so the handler reads this frame
                    // even after the next read.
                    byte[] ch = byte_in.clone();
                    // Se envían los datos al Handler
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    // Leaving the loop ends the thread; a new one is started only by the next
                    // successful onResume.
                    break;
                }
            }
        }
        //Envio de trama
        public void write(String input) {
            // getBytes uses the platform default charset. If the write fails, the toast is shown
            // and the activity is finished.
            try {
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                //si no es posible enviar datos se cierra la actividad
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back opens the inspection list on top instead of
        // finishing this screen.
        Intent i = new Intent (this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    ///////////////////////////////////////////////////////////////////////////
    private void obtenerFecha() {
        // Opens the picker on anio, mes and dia from creation time. The chosen date replaces the
        // text of EDT_fecha as day-month-year joined by dashes, the form the save handler stores
        // unchanged.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so month index 8 becomes 9 and is then written
                // as "09".
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String fecha = EDT_fecha.getText().toString().trim();
                fecha = fecha.replace("/","");
                fecha = fecha.replace("-","");
                fecha = fecha.trim();

            }

        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }
    /**
     * Hides the soft keyboard for the window that holds the given view, the same call onCreate
     * makes for EDT_pre_1.
     */
    private void HideKeyboard(View view){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),0);
    }
}
