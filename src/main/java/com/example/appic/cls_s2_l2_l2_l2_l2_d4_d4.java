/*
 * Drives a form of 18 numbered pairs of text fields, an EDT_pre_n holding a whole number and an
 * EDT_pro_n holding a decimal, filled by hand or from five-byte frames read over a Bluetooth
 * RFCOMM socket. onResume connects to the device whose address comes in the launching intent and
 * starts ConnectedThread, which reads frames and posts copies to the bluetoothIn handler on the UI
 * thread; onPause closes the socket, which ends that thread. The handler keeps the shared counter
 * contador, advanced by each 0xFF marker frame, to choose how the next frame is decoded, which
 * field receives it and which field takes focus. Each field's TextWatcher blinks the matching LL_n
 * image and recolours the field through Utils_iGET. The save button requires every field, joins
 * the 18 EDT_pro values and then the 18 EDT_pre values into one comma string, and inserts or edits
 * a record through _daoInspecciones_iget depending on Global._VAR_IGET_INSPECCION, the same value
 * that makes onCreate preload an existing record.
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
 * The activity reads its edit-or-create mode and the unit id from Global static fields when it is
 * created, so whoever opens it must set Global._VAR_IGET_INSPECCION and Global._VAR_IGET_UNIDAD
 * first; a positive inspection value means edit that record, anything else means a new one.
 */
public class cls_s2_l2_l2_l2_l2_d4_d4 extends AppCompatActivity {
    /**
     * obtenerFecha is the only user of these two constants: CERO pads a day or month below 10 to
     * two digits and BARRA joins day, month and year, giving text shaped like dd-MM-yyyy.
     */
    private static final String BARRA = "-", CERO = "0";
    /**
     * The Calendar is read once, when the activity object is constructed, so mes, dia and anio
     * below keep that moment's values for the life of the screen and the date picker always opens
     * on them; mes stays zero-based, as Calendar.MONTH returns it, which is the form
     * DatePickerDialog takes.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * bluetoothIn is built in onCreate and used by ConnectedThread from its background thread, so
     * it has to exist before onResume starts the reader; the normal create-then-resume order of
     * the lifecycle gives that.
     */
    Handler bluetoothIn;
    /**
     * handlerState is the Message.what code the reader posts and the handler tests; both sides
     * read this one field, so they stay in step, and a message carrying any other code falls into
     * the handler's "Error (1)" branch.
     */
    final int handlerState = 0;
    /**
     * btAdapter stays null on hardware without Bluetooth; VerificarEstadoBT reports that case with
     * a toast instead of asking to enable the radio.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * btSocket is opened on each resume and closed on each pause; closing it is what makes the
     * reader thread's blocking read fail and its loop end.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * A new reader thread is created on each resume that connects successfully; the previous one
     * ends once onPause has closed the socket it was reading from.
     */
    private ConnectedThread MyConexionBT;
    // Identificador unico de servicio - SPP UUID
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    // String para la direccion MAC
    private static String address = null;
    /**
     * The pairs are tied together by position: the save button writes EDT_pro_1 to EDT_pro_18
     * first and EDT_pre_1 to EDT_pre_18 after them, and the edit preload reads the parts back in
     * that same order, so renumbering or reordering fields must change both places together.
     */
    EditText EDT_fecha, EDT_unidad, EDT_km, EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8, EDT_pre_9, EDT_pre_10, EDT_pre_11, EDT_pre_12, EDT_pre_13, EDT_pre_14, EDT_pre_15, EDT_pre_16, EDT_pre_17, EDT_pre_18,
            EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8, EDT_pro_9, EDT_pro_10, EDT_pro_11, EDT_pro_12, EDT_pro_13, EDT_pro_14, EDT_pro_15, EDT_pro_16, EDT_pro_17, EDT_pro_18;
    TextView txt_modo;
    /**
     * Each LL_n image belongs to pair n: a text change in EDT_pre_n or EDT_pro_n starts the blink
     * animation on LL_n and clears it on the other seventeen, so only the pair last changed
     * blinks.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8, LL_9, LL_10, LL_11, LL_12, LL_13, LL_14, LL_15, LL_16, LL_17, LL_18;
    Button BTN_GUARDAR, BTN_CANCELAR;
    ImageButton BTN_TIPO;
    /**
     * byte_in is the one frame buffer the reader thread fills again and again; Buffer_BT_Prof is
     * scratch space the handler copies the first two or four frame bytes into before decoding them
     * through ByteBuffer.
     */
    byte[] byte_in;
    byte[] Buffer_BT_Prof;
    byte[] Buffer_BT_Pres;
    /**
     * contador is the frame-sequence position, kept between 0 and 38 by the handler's wrap checks,
     * and it selects decoding, target field and focus; Puntero_BT is recomputed for every frame as
     * 0 for a marker frame and 1 for a value frame, and only value frames write a field.
     */
    int contador, Puntero_BT, waitingProf, waitingPres;

    public cls_s2_l2_l2_l2_l2_d4_d4() {
        // byte_in holds one frame of five bytes, and the handler reads indexes 0 to 4, so it
        // must not be made shorter. Buffer_BT_Prof needs four bytes for the float decode.
        this.byte_in = new byte[5];
        this.Buffer_BT_Pres = new byte[2];
        this.Buffer_BT_Prof = new byte[4];
        // Starting both counters at zero means the first value frame after connecting is decoded
        // as a two-byte integer and written to EDT_pre_1, the field that onCreate gives focus to.
        this.waitingProf = 0;
        this.waitingPres = 0;
        this.contador = 0;
        this.Puntero_BT = 0;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before any findViewById below, since each lookup searches
        // the view tree this call builds; the ids all come from ly_s2_d4_d4.
        setContentView(R.layout.ly_s2_d4_d4);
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
        EDT_pre_17 = findViewById(R.id.pre_17);
        EDT_pre_18 = findViewById(R.id.pre_18);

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
        EDT_pro_17 = findViewById(R.id.pro_17);
        EDT_pro_18 = findViewById(R.id.pro_18);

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
        LL_17 = findViewById(R.id.LL_17);
        LL_18 = findViewById(R.id.LL_18);

        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);

        txt_modo = findViewById(R.id.txt_modo);

        // One Animation instance is shared by all 36 watchers; starting it on one LL view while
        // clearing the others makes a single image blink at a time, and calling startAnimation
        // again restarts it on each text change.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // The unit field only shows the current unit and feeds the "Seleccione una unidad." check;
        // the saved record takes its unit id from Global._VAR_IGET_UNIDAD directly, not from this
        // text.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Returning true for every action consumes the touch, so the EditText's own touch handling
        // does not run and the date changes only through the picker; the dialog opens on
        // ACTION_UP, so one tap opens exactly one dialog.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        obtenerFecha();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        BTN_TIPO.setImageResource(R.drawable.manual);
        // Tapping this button opens cls_s2_l2_l2_l2_l2_d4_d4_manual without touching the socket
        // here; leaving the screen triggers onPause, which closes the Bluetooth link.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), cls_s2_l2_l2_l2_l2_d4_d4_manual.class));
            }
        });

        // The label and colour set here are fixed for this screen and mark that its values arrive
        // over Bluetooth.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focus starts on EDT_pre_1 because contador starts at 0 and slot 0 writes that field; the
        // soft keyboard is hidden right after so the focused field does not raise it.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        try {
            // A Handler built without a Looper binds to the thread that creates it, here the main
            // thread, so handleMessage runs on the UI thread and may change views; messages from
            // the reader are queued and handled one at a time in arrival order, which is what
            // keeps contador consistent without any locking.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        if (msg.what == handlerState) {                         //si el mensaje de la info recibida en el bluetooth
                            // msg.obj is the reader's private copy of one frame; indexes 0 to 4
                            // are read just below, so a shorter array would throw and end up in
                            // the catch that shows "Error (2)".
                            byte[] readBuff = (byte[]) msg.obj;
                            String Chain = new String(readBuff, 0, msg.arg1);
                            // The first byte becomes two uppercase hex digits; Formatter treats a
                            // negative byte as unsigned, so byte -1 gives "FF" and 0x0A gives
                            // "0A", the form the comparisons with "FF", "BB" and "AA" below
                            // expect.
                            String identificador = String.format("%02X", readBuff[0]);
                            String Buff_one_p1 = String.format("%02X", readBuff[1]), Buff_one_p2 = String.format("%02X", readBuff[2]), Buff_two_p1 = String.format("%02X", readBuff[3]), Buff_two_p2 = String.format("%02X", readBuff[4]);
                            int _medicion_presion = 0;
                            float _medicion_profundidad = 0;

                            // A first byte of 0xFF marks a separator frame: it writes nothing but
                            // moves contador on, and the focus step further down then highlights
                            // the field for the new slot. For example, after slot 0 has filled
                            // EDT_pre_1, a marker raises contador to 1 and focus moves to
                            // EDT_pro_1 for the next value frame.
                            if (identificador.equals("FF")){
                                Puntero_BT = 0;
                                contador++;
                            }else{
                                Puntero_BT = 1;
                                // A value frame arriving after a marker has raised contador above
                                // 38 wraps it to 0 before decoding, so it is treated as slot 0 and
                                // written to EDT_pre_1 again.
                                if(contador > 38){
                                    contador = 0;
                                }

                                // Even slots carry a two-byte integer and odd slots a four-byte
                                // float; the listed even values 0 to 38 cover every even number
                                // contador can hold here, so the test is the same as contador % 2
                                // == 0 within that range.
                                if (contador == 0 || contador ==  2 || contador ==  4 || contador ==  6 || contador ==  8 || contador ==  10 || contador ==  12 || contador ==  14 || contador ==  16 || contador ==  18 || contador ==  20 || contador ==  22 || contador ==  24 || contador ==  26 || contador ==  28 || contador ==  30 || contador ==  32 || contador ==  34 || contador ==  36 || contador ==  38) {
                                    // In an even slot a first byte of 0xBB skips decoding, so
                                    // _medicion_presion keeps its starting 0; Puntero_BT is still
                                    // 1, and the field for that slot then receives the text "0".
                                    if (!identificador.equals("BB")) {
                                        // getShort reads Buffer_BT_Prof[0] and [1] only,
                                        // little-endian, so frame byte 0 is the low byte and also
                                        // the byte tested as identificador. Example: bytes 0x1E
                                        // 0x00 give 30 and 0x2C 0x01 give 300; the result is a
                                        // signed short widened to int, so 0x00 0x80 gives -32768.
                                        // Bytes [2] and [3] may still hold an earlier frame's
                                        // data, which getShort does not read.
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                }
                                else {
                                    // In an odd slot a first byte of 0xAA skips decoding, so
                                    // _medicion_profundidad keeps 0 and the slot's field receives
                                    // "0.0".
                                    if (!identificador.equals("AA")) {
                                        // Frame bytes 0 to 3 are read as a little-endian IEEE-754
                                        // float and byte 4 is not part of the value. Example: 0x00
                                        // 0x00 0x20 0x41 is the bit pattern 0x41200000, which is
                                        // 10.0.
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                        // Formatting with "#.##" and parsing back keeps at most
                                        // two decimals, so 3.14159 becomes "3.14" and then 3.14
                                        // and 2.5 stays "2.5". US symbols force '.' as the decimal
                                        // separator, which Float.parseFloat requires; a locale
                                        // that writes a comma would make the parse throw into the
                                        // "Error (2)" catch.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }
                                }
                            }

                            // Only value frames reach the field writes. Slot 2k writes an EDT_pre
                            // field and slot 2k+1 the EDT_pro field of the same pair, visiting the
                            // pairs in the order 1, 3, 5, 7, 9, 10, 11, 12, 15, 16, 18, 17, 14,
                            // 13, 10, 8, 6, 4, 2. String concatenation gives text such as "30" for
                            // the integer and "10.0" or "3.14" for the float. Each setText fires
                            // that field's TextWatcher, so the pair's LL image blinks and the
                            // field is recoloured.
                            if(Puntero_BT!=0){
                                if(contador == 0){ EDT_pre_1.setText(""+_medicion_presion); }
                                if(contador == 1){ EDT_pro_1.setText(""+_medicion_profundidad); }
                                if(contador == 2){ EDT_pre_3.setText(""+_medicion_presion); }
                                if(contador == 3){ EDT_pro_3.setText(""+_medicion_profundidad); }
                                if(contador == 4){ EDT_pre_5.setText(""+_medicion_presion); }
                                if(contador == 5){ EDT_pro_5.setText(""+_medicion_profundidad); }
                                if(contador == 6){ EDT_pre_7.setText(""+_medicion_presion); }
                                if(contador == 7){ EDT_pro_7.setText(""+_medicion_profundidad); }
                                if(contador == 8){ EDT_pre_9.setText(""+_medicion_presion); }
                                if(contador == 9){ EDT_pro_9.setText(""+_medicion_profundidad); }
                                if(contador == 10){ EDT_pre_10.setText(""+_medicion_presion); }
                                if(contador == 11){ EDT_pro_10.setText(""+_medicion_profundidad); }
                                if(contador == 12){ EDT_pre_11.setText(""+_medicion_presion); }
                                if(contador == 13){ EDT_pro_11.setText(""+_medicion_profundidad); }
                                if(contador == 14){ EDT_pre_12.setText(""+_medicion_presion); }
                                if(contador == 15){ EDT_pro_12.setText(""+_medicion_profundidad); }
                                if(contador == 16){ EDT_pre_15.setText(""+_medicion_presion); }
                                if(contador == 17){ EDT_pro_15.setText(""+_medicion_profundidad); }
                                if(contador == 18){ EDT_pre_16.setText(""+_medicion_presion); }
                                if(contador == 19){ EDT_pro_16.setText(""+_medicion_profundidad); }
                                if(contador == 20){ EDT_pre_18.setText(""+_medicion_presion); }
                                if(contador == 21){ EDT_pro_18.setText(""+_medicion_profundidad); }
                                if(contador == 22){ EDT_pre_17.setText(""+_medicion_presion); }
                                if(contador == 23){ EDT_pro_17.setText(""+_medicion_profundidad); }
                                if(contador == 24){ EDT_pre_14.setText(""+_medicion_presion); }
                                if(contador == 25){ EDT_pro_14.setText(""+_medicion_profundidad); }
                                if(contador == 26){ EDT_pre_13.setText(""+_medicion_presion); }
                                if(contador == 27){ EDT_pro_13.setText(""+_medicion_profundidad); }
                                if(contador == 28){ EDT_pre_10.setText(""+_medicion_presion); }
                                if(contador == 29){ EDT_pro_10.setText(""+_medicion_profundidad); }
                                if(contador == 30){ EDT_pre_8.setText(""+_medicion_presion); }
                                if(contador == 31){ EDT_pro_8.setText(""+_medicion_profundidad); }
                                if(contador == 32){ EDT_pre_6.setText(""+_medicion_presion); }
                                if(contador == 33){ EDT_pro_6.setText(""+_medicion_profundidad); }
                                if(contador == 34){ EDT_pre_4.setText(""+_medicion_presion); }
                                if(contador == 35){ EDT_pro_4.setText(""+_medicion_profundidad); }
                                if(contador == 36){ EDT_pre_2.setText(""+_medicion_presion); }
                                if(contador == 37){ EDT_pro_2.setText(""+_medicion_profundidad); }
                            }

                            // After the last marker has raised contador to 39, this wraps it to 0
                            // before the focus step, so focus returns to EDT_pre_1 at once instead
                            // of waiting for the next value frame.
                            if(contador > 38){
                                contador = 0;
                            }

                            // Focus follows the same slot-to-field mapping as the writes above, so
                            // the highlighted field is always the one the next value frame will
                            // fill.
                            if(contador == 0){ EDT_pre_1.requestFocus(); }
                            if(contador == 1){ EDT_pro_1.requestFocus(); }
                            if(contador == 2){ EDT_pre_3.requestFocus(); }
                            if(contador == 3){ EDT_pro_3.requestFocus(); }
                            if(contador == 4){ EDT_pre_5.requestFocus(); }
                            if(contador == 5){ EDT_pro_5.requestFocus(); }
                            if(contador == 6){ EDT_pre_7.requestFocus(); }
                            if(contador == 7){ EDT_pro_7.requestFocus(); }
                            if(contador == 8){ EDT_pre_9.requestFocus(); }
                            if(contador == 9){ EDT_pro_9.requestFocus(); }
                            if(contador == 10){ EDT_pre_10.requestFocus(); }
                            if(contador == 11){ EDT_pro_10.requestFocus(); }
                            if(contador == 12){ EDT_pre_11.requestFocus(); }
                            if(contador == 13){ EDT_pro_11.requestFocus(); }
                            if(contador == 14){ EDT_pre_12.requestFocus(); }
                            if(contador == 15){ EDT_pro_12.requestFocus(); }
                            if(contador == 16){ EDT_pre_15.requestFocus(); }
                            if(contador == 17){ EDT_pro_15.requestFocus(); }
                            if(contador == 18){ EDT_pre_16.requestFocus(); }
                            if(contador == 19){ EDT_pro_16.requestFocus(); }
                            if(contador == 20){ EDT_pre_18.requestFocus(); }
                            if(contador == 21){ EDT_pro_18.requestFocus(); }
                            if(contador == 22){ EDT_pre_17.requestFocus(); }
                            if(contador == 23){ EDT_pro_17.requestFocus(); }
                            if(contador == 24){ EDT_pre_14.requestFocus(); }
                            if(contador == 25){ EDT_pro_14.requestFocus(); }
                            if(contador == 26){ EDT_pre_13.requestFocus(); }
                            if(contador == 27){ EDT_pro_13.requestFocus(); }
                            if(contador == 28){ EDT_pre_10.requestFocus(); }
                            if(contador == 29){ EDT_pro_10.requestFocus(); }
                            if(contador == 30){ EDT_pre_8.requestFocus(); }
                            if(contador == 31){ EDT_pro_8.requestFocus(); }
                            if(contador == 32){ EDT_pre_6.requestFocus(); }
                            if(contador == 33){ EDT_pro_6.requestFocus(); }
                            if(contador == 34){ EDT_pre_4.requestFocus(); }
                            if(contador == 35){ EDT_pro_4.requestFocus(); }
                            if(contador == 36){ EDT_pre_2.requestFocus(); }
                            if(contador == 37){ EDT_pro_2.requestFocus(); }
                        }
                        else {
                            // A message with any other what code gets a toast and a log entry
                            // through Utils.InsertarBitacora; inside the Handler, this is the
                            // anonymous Handler object, so its string is what the log receives as
                            // the source.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(),this.toString(),"Error (1): State");
                        }
                    } catch (Exception ex) {
                        // The catch is per message, so one frame that fails to decode or display
                        // shows a toast and is logged while later messages are still handled.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),this.toString(),ex.toString());
                    }
                }
            };

            // getDefaultAdapter returns null on hardware without Bluetooth; VerificarEstadoBT
            // checks for that before anything asks the adapter whether it is enabled.
            btAdapter = BluetoothAdapter.getDefaultAdapter();// obtenemos el adaptador bluetooth
            VerificarEstadoBT();
        }catch (Exception EX){
            // A failure while building the handler or checking the adapter is reported and logged,
            // and onCreate goes on wiring the buttons, preload and watchers, so manual entry stays
            // possible.
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(),this.toString(),EX.toString());
        }

        // Cancel sets Global._VAR_IGET_INSPECCION to 0 so the next opening of this screen starts a
        // new record instead of preloading the one being edited, then opens cls_unidades_iget.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every field is read and trimmed once, so a field holding only spaces counts as
                // empty in the checks that follow.
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim(),_var_profundidad_2 = EDT_pro_2.getText().toString().trim(),_var_profundidad_3 = EDT_pro_3.getText().toString().trim(),_var_profundidad_4 = EDT_pro_4.getText().toString().trim(),_var_profundidad_5 = EDT_pro_5.getText().toString().trim(),_var_profundidad_6 = EDT_pro_6.getText().toString().trim(),_var_profundidad_7 = EDT_pro_7.getText().toString().trim(),_var_profundidad_8 = EDT_pro_8.getText().toString().trim(),_var_profundidad_9 = EDT_pro_9.getText().toString().trim(),_var_profundidad_10 = EDT_pro_10.getText().toString().trim(),_var_profundidad_11 = EDT_pro_11.getText().toString().trim(),_var_profundidad_12 = EDT_pro_12.getText().toString().trim(),_var_profundidad_13 = EDT_pro_13.getText().toString().trim(),_var_profundidad_14 = EDT_pro_14.getText().toString().trim(),_var_profundidad_15 = EDT_pro_15.getText().toString().trim(),_var_profundidad_16 = EDT_pro_16.getText().toString().trim(),_var_profundidad_17 = EDT_pro_17.getText().toString().trim(),_var_profundidad_18 = EDT_pro_18.getText().toString().trim(),
                        _var_presion_1 = EDT_pre_1.getText().toString().trim(),_var_presion_2 = EDT_pre_2.getText().toString().trim(),_var_presion_3 = EDT_pre_3.getText().toString().trim(),_var_presion_4 = EDT_pre_4.getText().toString().trim(),_var_presion_5 = EDT_pre_5.getText().toString().trim(),_var_presion_6 = EDT_pre_6.getText().toString().trim(),_var_presion_7 = EDT_pre_7.getText().toString().trim(),_var_presion_8 = EDT_pre_8.getText().toString().trim(),_var_presion_9 = EDT_pre_9.getText().toString().trim(),_var_presion_10 = EDT_pre_10.getText().toString().trim(),_var_presion_11 = EDT_pre_11.getText().toString().trim(),_var_presion_12 = EDT_pre_12.getText().toString().trim(),_var_presion_13 = EDT_pre_13.getText().toString().trim(),_var_presion_14 = EDT_pre_14.getText().toString().trim(),_var_presion_15 = EDT_pre_15.getText().toString().trim(),_var_presion_16 = EDT_pre_16.getText().toString().trim(),_var_presion_17 = EDT_pre_17.getText().toString().trim(),_var_presion_18 = EDT_pre_18.getText().toString().trim(),
                        _var_fecha = EDT_fecha.getText().toString().trim(),_var_unidad = EDT_unidad.getText().toString().trim(),_var_km = EDT_km.getText().toString().trim();


                // The checks stop at the first empty value, so each tap shows at most one toast,
                // in the order date, unit, kilometres, EDT_pro_1 to EDT_pro_18, then EDT_pre_1 to
                // EDT_pre_18; the messages do not say which numbered field is missing.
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
                } else if (_var_profundidad_17.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_18.equals("")) {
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
                } else if (_var_presion_17.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_18.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else {
                    // Every step of the save sits in one try, so a bad number in the kilometre
                    // field, a failed folio parse or a DAO exception all end in the same toast and
                    // log entry in the catch below.
                    try {
                        _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        // The text from Utils.obtenerFechaActual for that time zone id is parsed
                        // as an int and then passed through dao.obtenerFolio; the value that comes
                        // back becomes the record id set below.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = dao.obtenerFolio(_folio);
                        // The string holds 36 values joined by 35 commas, the 18 EDT_pro values
                        // first and then the 18 EDT_pre values; the edit preload splits it and
                        // reads parts[0] to parts[17] into EDT_pro and parts[18] to parts[35] into
                        // EDT_pre, so both orders must change together. A value typed with a comma
                        // would add a part and shift every later index.
                        String _mediciones  = _var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+_var_profundidad_4+","+_var_profundidad_5+","+_var_profundidad_6+","+_var_profundidad_7+","+_var_profundidad_8+","+_var_profundidad_9+","+_var_profundidad_10+","+_var_profundidad_11+","+_var_profundidad_12+","+_var_profundidad_13+","+_var_profundidad_14+","+_var_profundidad_15+","+_var_profundidad_16+","+_var_profundidad_17+","+_var_profundidad_18+","+
                                            _var_presion_1+","+_var_presion_2+","+_var_presion_3+","+_var_presion_4+","+_var_presion_5+","+_var_presion_6+","+_var_presion_7+","+_var_presion_8+","+_var_presion_9+","+_var_presion_10+","+_var_presion_11+","+_var_presion_12+","+_var_presion_13+","+_var_presion_14+","+_var_presion_15+","+_var_presion_16+","+_var_presion_17+","+_var_presion_18;
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // Status 1 and status_enviado 0 are written on every save, for edits as
                        // well as for new records.
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // The kilometre text must be a plain integer: "12500" parses, while "12.5"
                        // or "12,500" throws NumberFormatException and goes to the catch below.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        Boolean _resultado = false;
                        if (String.valueOf(Global._VAR_IGET_INSPECCION)!= "") {
                            // A positive Global._VAR_IGET_INSPECCION is the id of the record being
                            // edited and is passed to dao.editar with the new values; zero or a
                            // negative value inserts the entity under the folio id computed above.
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                    _resultado = dao.editar(Global._VAR_IGET_INSPECCION, _e);
                            } else { _resultado = dao.insertar(_e); }
                        }else { _resultado = dao.insertar(_e); }

                        // On success the inspection list cls_inspecciones_iget opens; on failure
                        // the log line carries the folio, the full measurement string, the unit
                        // and the date, so the entered data is kept in the log.
                        if(_resultado){
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        }else{
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo m\u00e1s tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(),this.toString(),"No se pudo registrar, intentelo m\u00e1s tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                        }

                    } catch (Exception ex) {
                        // ex.toString() includes the exception class and message, and the same
                        // text goes into the toast and the log entry.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),this.toString(),"ERROR: " + ex.toString());
                    }
                }
            }
        });

        // The preload runs before the TextWatchers are registered further down, so these setText
        // calls do not blink any LL image; that is why the colouring calls are made explicitly
        // after the fields are filled.
        if(String.valueOf(Global._VAR_IGET_INSPECCION)!= ""){
            if(Global._VAR_IGET_INSPECCION>0){
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // The stored medicion must split into at least 36 parts in the order the save
                // button writes them, since parts[0] to parts[35] are read directly below.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // String.split drops trailing empty strings, but the save button refuses empty
                // fields, so a record it wrote has no empty parts to lose.
                String[] parts = _e_.getMedicion().split(",");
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
                EDT_pro_17.setText(parts[16].toString());
                EDT_pro_18.setText(parts[17].toString());
                EDT_pre_1.setText(parts[18].toString());
                EDT_pre_2.setText(parts[19].toString());
                EDT_pre_3.setText(parts[20].toString());
                EDT_pre_4.setText(parts[21].toString());
                EDT_pre_5.setText(parts[22].toString());
                EDT_pre_6.setText(parts[23].toString());
                EDT_pre_7.setText(parts[24].toString());
                EDT_pre_8.setText(parts[25].toString());
                EDT_pre_9.setText(parts[26].toString());
                EDT_pre_10.setText(parts[27].toString());
                EDT_pre_11.setText(parts[28].toString());
                EDT_pre_12.setText(parts[29].toString());
                EDT_pre_13.setText(parts[30].toString());
                EDT_pre_14.setText(parts[31].toString());
                EDT_pre_15.setText(parts[32].toString());
                EDT_pre_16.setText(parts[33].toString());
                EDT_pre_17.setText(parts[34].toString());
                EDT_pre_18.setText(parts[35].toString());

                // The same calls the watchers make on later edits are made here, with the same 100
                // passed to each EDT_pre field, so a preloaded form is coloured the same way as
                // one filled live.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_17, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_18, 100);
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
                Utils_iGET.cambiarcolor_pro(EDT_pro_17);
                Utils_iGET.cambiarcolor_pro(EDT_pro_18);
                // The label shows edit mode; the save path independently chooses dao.editar from
                // the same Global value, so the two stay in agreement.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }else{
                // A value of zero or less is the new-record case, where the save path inserts.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // The watchers below read these LL fields each time they fire, so all eighteen must be
        // assigned before any watcher is registered and before any text change can happen.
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
        LL_17 = (ImageView) findViewById(R.id.LL_17);
        LL_18 = (ImageView) findViewById(R.id.LL_18);

        // beforeTextChanged runs before the new text is applied, both for typing and for setText
        // calls from the Bluetooth handler, so every received value blinks its pair's LL image;
        // onTextChanged does nothing.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                // Clearing the seventeen other images first ensures only pair 1
                                // blinks, even when a different pair was blinking a moment ago.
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                // afterTextChanged runs once the new text is in place, so
                                // Utils_iGET reads the updated value; the 100 passed matches the
                                // preload calls.
                                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
                            }
        });
        // Same pattern for pair 2; the Bluetooth handler writes EDT_pre_2 at slot 36, the last
        // pressure slot it fills.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
                            }
        });
        // Pair 3's pressure watcher; the handler writes EDT_pre_3 at slot 2, right after pair 1's
        // two values.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
                            }
        });
        // Pair 4's watcher; the handler writes EDT_pre_4 at slot 34, near the end of the sequence.
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
                            }
        });
        // Pair 5's watcher; slot 4 writes EDT_pre_5 from the Bluetooth stream.
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
                            }
        });
        // Pair 6's watcher; slot 32 writes EDT_pre_6.
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
                            }
        });
        // Pair 7's watcher; slot 6 writes EDT_pre_7.
        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100);
                            }
        });
        // Pair 8's watcher; slot 30 writes EDT_pre_8.
        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pre(EDT_pre_8, 100);
                            }
        });
        // Pair 9's watcher; slot 8 writes EDT_pre_9, the last odd-numbered pair before the
        // sequence moves on through 10, 11 and 12.
        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pre(EDT_pre_9, 100);
                            }
        });
        // Pair 10's watcher; slot 10 writes EDT_pre_10, and the blink moves to LL_10 whenever that
        // happens.
        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pre(EDT_pre_10, 100);
                            }
        });
        // Pair 11's watcher; slot 12 writes EDT_pre_11.
        EDT_pre_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pre(EDT_pre_11, 100);
                            }
        });
        // Pair 12's watcher; slot 14 writes EDT_pre_12.
        EDT_pre_12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pre(EDT_pre_12, 100);
                            }
        });
        // Pair 13's watcher; slot 26 writes EDT_pre_13.
        EDT_pre_13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pre(EDT_pre_13, 100);
                            }
        });
        // Pair 14's watcher; slot 24 writes EDT_pre_14.
        EDT_pre_14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pre(EDT_pre_14, 100);
                            }
        });
        // Pair 15's watcher; slot 16 writes EDT_pre_15.
        EDT_pre_15.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pre(EDT_pre_15, 100);
                            }
        });
        // Pair 16's watcher; slot 18 writes EDT_pre_16.
        EDT_pre_16.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pre(EDT_pre_16, 100);
                            }
        });
        // Pair 17's watcher; slot 22 writes EDT_pre_17, after pair 18, since the sequence visits
        // 18 before 17.
        EDT_pre_17.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_16.clearAnimation();
                                LL_17.startAnimation(miAnimacion);
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pre(EDT_pre_17, 100);
                            }
        });
        // Pair 18's watcher; slot 20 writes EDT_pre_18, and its change blinks LL_18 while clearing
        // LL_1 to LL_17.
        EDT_pre_18.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_16.clearAnimation();
                                LL_17.clearAnimation();
                                LL_18.startAnimation(miAnimacion);
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pre(EDT_pre_18, 100);
                            }
        });


        // The EDT_pro watchers blink the same LL image as their pair's EDT_pre watcher, so either
        // field of a pair lights the same image; they recolour through cambiarcolor_pro, which
        // takes no extra number.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                // Recolouring after the change lets Utils_iGET read the decimal
                                // text the handler just wrote, such as "10.0".
                                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                            }
        });
        // Pair 2's decimal watcher; slot 37, the last slot with a write, fills EDT_pro_2.
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                            }
        });
        // Pair 3's decimal watcher; slot 3 fills EDT_pro_3.
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                            }
        });
        // Pair 4's decimal watcher; slot 35 fills EDT_pro_4.
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                            }
        });
        // Pair 5's decimal watcher; slot 5 fills EDT_pro_5.
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                            }
        });
        // Pair 6's decimal watcher; slot 33 fills EDT_pro_6.
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
                            }
        });
        // Pair 7's decimal watcher; slot 7 fills EDT_pro_7.
        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
                            }
        });
        // Pair 8's decimal watcher; slot 31 fills EDT_pro_8.
        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
                            }
        });
        // Pair 9's decimal watcher; slot 9 fills EDT_pro_9.
        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
                            }
        });
        // Pair 10's decimal watcher; slot 11 fills EDT_pro_10.
        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
                            }
        });
        // Pair 11's decimal watcher; slot 13 fills EDT_pro_11.
        EDT_pro_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
                            }
        });
        // Pair 12's decimal watcher; slot 15 fills EDT_pro_12.
        EDT_pro_12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
                            }
        });
        // Pair 13's decimal watcher; slot 27 fills EDT_pro_13.
        EDT_pro_13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pro(EDT_pro_13);
                            }
        });
        // Pair 14's decimal watcher; slot 25 fills EDT_pro_14.
        EDT_pro_14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                        Utils_iGET.cambiarcolor_pro(EDT_pro_14);
                            }
        });
        // Pair 15's decimal watcher; slot 17 fills EDT_pro_15.
        EDT_pro_15.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pro(EDT_pro_15);
                            }
        });
        // Pair 16's decimal watcher; slot 19 fills EDT_pro_16.
        EDT_pro_16.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_17.clearAnimation();
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                        Utils_iGET.cambiarcolor_pro(EDT_pro_16);
                            }
        });
        // Pair 17's decimal watcher; slot 23 fills EDT_pro_17.
        EDT_pro_17.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_16.clearAnimation();
                                LL_17.startAnimation(miAnimacion);
                                LL_18.clearAnimation();
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pro(EDT_pro_17);
                            }
        });
        // Pair 18's decimal watcher; slot 21 fills EDT_pro_18.
        EDT_pro_18.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
                                LL_16.clearAnimation();
                                LL_17.clearAnimation();
                                LL_18.startAnimation(miAnimacion);
                            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                                Utils_iGET.cambiarcolor_pro(EDT_pro_18);
                            }
        });


    }

    /**
     * The returned socket is not yet connected; onResume calls connect on it, and the remote
     * device has to offer a service under BTMODULEUUID for that to succeed.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    /**
     * This runs on every resume, including the return from the enable-Bluetooth request and from
     * other screens, so each return builds a fresh socket and reader after onPause has closed the
     * previous one.
     */
    @Override
    public void onResume() {
        super.onResume();
        //Obtenemos la dirección MAC del dispositivo vinculado desde el intent
        Intent intent = getIntent();
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        //Setea la dirección MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);
        // If the socket cannot be created, the method returns without starting a reader, and the
        // form stays usable for manual entry.
        try {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacci\u00f3n del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexión con el socket Bluetooth.
        try {
            // connect blocks until the link is up or fails; on failure the socket is closed, any
            // error from that close is ignored, and the method returns before a reader thread is
            // created.
            btSocket.connect();
        } catch (IOException e) {
            try {
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // The reader thread is started only when connect succeeded.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause()
    {
        // Closing the socket makes the reader's blocking readFully throw IOException, which ends
        // ConnectedThread's loop; without this the reader would keep the link and the thread alive
        // while the screen is not shown.
        super.onPause();
        try
        {//Don't leave Bluetooth sockets open when leaving activity
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }

    //Comprueba que el dispositivo soporte Bluetooth y que esté activado
    private void VerificarEstadoBT() {
        // When the adapter exists but is off, the system enable-Bluetooth dialog is launched with
        // request code 1; when the user closes it the activity resumes and onResume tries to
        // connect.
        try {
        if (btAdapter == null) {
            Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
        } else {
            if (!btAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 1);
            }
        }
    } catch (Exception ex) {
        Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
    }
    }

    @Override
    public void onBackPressed(){
        // super.onBackPressed is not called, so the default back behaviour is replaced by opening
        // the inspection list cls_inspecciones_iget.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }


    ////////////////////////////////////// CONEXION BLUETOOTH /////////////////////////////////////
    private class ConnectedThread extends Thread //CREA UN THREAD O SUBPROCESO ENCARGADO DE LA COMUNICACION BLUETOOTH
    {
        /**
         * The streams are final and assigned once through the temporaries in the constructor; if
         * getting them throws, the exception is swallowed and the field keeps null.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;
        //Creacion del constructor del ConnectedThread
        public ConnectedThread(BluetoothSocket socket)
        {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            //Crea I/O Streams
            try{
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }
        @Override
        public void run()
        {
            // The loop runs until a read throws IOException, either because onPause closed the
            // socket or because the link dropped; an EOFException from a stream ending in
            // mid-frame is an IOException too, so it also ends the thread.
            while (true) {//Se mantiene en modo escucha
                try {
                    // readFully blocks until all byte_in.length (five) bytes of one frame have
                    // arrived, and a copy of them is posted.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // byte_in is refilled by the next readFully while the UI thread may not have
                    // handled this message yet, so the copy is what keeps the handler from seeing
                    // a later frame's bytes.
                    byte[] ch = byte_in.clone();
                    // obtainMessage sets only what and obj, so arg1 stays 0 and the handler's
                    // readBuff is always exactly the five cloned bytes.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();

                } catch (IOException e) {break;}
            }
        }
        /**
         * The string is turned into bytes with the platform default charset before writing; an
         * IOException shows a toast and finishes the activity.
         */
        public void write(String input) //Funcion utilizada para enviar datos por BT
        {
            byte[] msgBuffer = input.getBytes();           //CONVERTIR EN BYTES
            try {
                mmOutStream.write(msgBuffer);                //ENVIO DE CARACTERES
            } catch (IOException e) {
                Toast.makeText(getBaseContext(), "La Conexi\u00f3n fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    private void obtenerFecha(){
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth){
                // DatePicker months are zero-based, so month index 8 becomes 9 and is shown as
                // "09"; day 7 becomes "07", and the field gets text shaped like 07-09 followed by
                // a dash and the four-digit year.
                final int mesActual = month + 1;
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String fecha = EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();
            }
        },anio, mes, dia);
        // The dialog opens on the date captured when the activity was constructed, not on the date
        // already in the field.
        recogerFecha.show();
    }

    /**
     * Hides the soft keyboard for the window holding v, using the same two calls onCreate makes
     * for EDT_pre_1.
     */
    private void HideKeyboard(View v){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
