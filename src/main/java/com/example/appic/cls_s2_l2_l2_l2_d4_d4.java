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
 * The lifecycle order matters here: onCreate builds bluetoothIn before onResume starts
 * ConnectedThread, because the thread posts every frame to that handler and would fail if it were
 * still null.
 */
public class cls_s2_l2_l2_l2_d4_d4 extends AppCompatActivity {
    /**
     * CERO and BARRA are used only by obtenerFecha, to zero-pad the day and month and to join day,
     * month and year into one text.
     */
    private static final String CERO="0";
    private static final String BARRA="-";

    /**
     * The calendar is read once, when the activity object is built, so the date picker always
     * opens on the day the activity was created, not the day of each tap. mes keeps Calendar's
     * 0-based month, which is what DatePickerDialog expects as its initial month.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    // Identificador unico de servicio - SPP UUID
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    // String for MAC address
    private static String address = null;

    /**
     * Pressure fields, one per position; their text is saved as values 17 to 32 of the
     * comma-separated measurement string, in position order 1 to 16.
     */
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,
            EDT_pre_5,EDT_pre_6,EDT_pre_7,EDT_pre_8,
            EDT_pre_9,EDT_pre_10,EDT_pre_11,EDT_pre_12,
            EDT_pre_13,EDT_pre_14,EDT_pre_15,EDT_pre_16;

    /**
     * Depth fields, one per position; their text is saved as values 1 to 16 of the comma-separated
     * measurement string, in position order 1 to 16.
     */
    EditText EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,
            EDT_pro_5,EDT_pro_6,EDT_pro_7,EDT_pro_8,
            EDT_pro_9,EDT_pro_10,EDT_pro_11,EDT_pro_12,
            EDT_pro_13,EDT_pro_14,EDT_pro_15,EDT_pro_16;

    /**
     * BTN_GUARDAR either inserts or edits an inspection, and its label is switched to ACTUALIZAR
     * or GUARDAR in onCreate to match; BTN_CANCELAR drops the edit target and leaves.
     */
    Button BTN_CANCELAR,BTN_GUARDAR;
    ImageButton BTN_TIPO;
    TextView txt_modo;

    EditText EDT_fecha,EDT_unidad,EDT_km;

    /**
     * Indicator views, one per position; the text watchers start the blink animation on the one
     * whose number matches the changed field and clear it on the other fifteen, so at most one
     * position blinks because of an edit.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,LL_9,LL_10,LL_11,LL_12,LL_13,LL_14,LL_15,LL_16;

    // ################################ BT ###########################################
    final int handlerState = 0;                        //used to identify handler message
    /**
     * Stays null on a device without Bluetooth, which VerificarEstadoBT reports; onResume uses it
     * to turn the intent's address into a device.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * A new socket is created on every onResume and closed in onPause; closing it is what stops
     * the reading thread.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Replaced by a new ConnectedThread on every successful onResume; the previous thread ends on
     * its own when its socket is closed.
     */
    private ConnectedThread MyConexionBT;
    /**
     * This single 5-byte buffer is filled by every read in ConnectedThread, and a copy of it is
     * handed to the handler as msg.obj.
     */
    byte byte_in[] = new byte[5];
    // ################################ BT ###########################################

    int contador=0;
    /**
     * contador picks the field a data frame goes to and stays in 0..32 between frames; Puntero_BT
     * is 0 after a 0xFF marker frame and 1 after any other frame, and only 1 lets the handler
     * write a value. Both survive across reconnects, so a new connection continues from the last
     * field reached.
     */
    int Puntero_BT=0;
    /**
     * Created in onCreate on the main thread; ConnectedThread posts every received frame here, so
     * all parsing and view updates run on the main thread.
     */
    Handler bluetoothIn;
    int waitingProf=0;
    int waitingPres=0;
    byte[] Buffer_BT_Pres= new byte[2];
    /**
     * Four-byte scratch buffer reused by both decoders: a depth frame fills all four bytes, while
     * a pressure frame overwrites only the first two, and getShort reads only those two, so bytes
     * left over from an earlier depth frame do not affect the pressure value.
     */
    byte[] Buffer_BT_Prof= new byte[4];

    /**
     * Order inside onCreate: views are bound, the handler and Bluetooth check are set up, a saved
     * inspection is loaded into the fields if one is selected, and only then are the text watchers
     * attached, so that loading does not fire them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout; an id missing from it would leave the
        // field null and fail at the first use.
        setContentView(R.layout.ly_s2_l2_l2_l2_d4_d4);

        // Each pre_N id is bound to the pressure field of position N; the number in the id is the
        // position used by the CSV order and the indicator views.
        this.EDT_pre_1 = findViewById(R.id.pre_1);this.EDT_pre_2 = findViewById(R.id.pre_2);this.EDT_pre_3 = findViewById(R.id.pre_3);this.EDT_pre_4 = findViewById(R.id.pre_4);
        this.EDT_pre_5 = findViewById(R.id.pre_5);this.EDT_pre_6 = findViewById(R.id.pre_6);this.EDT_pre_7 = findViewById(R.id.pre_7);this.EDT_pre_8 = findViewById(R.id.pre_8);
        this.EDT_pre_9 = findViewById(R.id.pre_9);this.EDT_pre_10 = findViewById(R.id.pre_10);this.EDT_pre_11 = findViewById(R.id.pre_11);this.EDT_pre_12 = findViewById(R.id.pre_12);
        this.EDT_pre_13 = findViewById(R.id.pre_13);this.EDT_pre_14= findViewById(R.id.pre_14);this.EDT_pre_15= findViewById(R.id.pre_15);this.EDT_pre_16= findViewById(R.id.pre_16);

        // Each pro_N id is bound to the depth field of position N, pairing with pre_N and LL_N.
        this.EDT_pro_1 = findViewById(R.id.pro_1);this.EDT_pro_2 = findViewById(R.id.pro_2);this.EDT_pro_3 = findViewById(R.id.pro_3);this.EDT_pro_4 = findViewById(R.id.pro_4);
        this.EDT_pro_5 = findViewById(R.id.pro_5);this.EDT_pro_6 = findViewById(R.id.pro_6);this.EDT_pro_7 = findViewById(R.id.pro_7);this.EDT_pro_8 = findViewById(R.id.pro_8);
        this.EDT_pro_9 = findViewById(R.id.pro_9);this.EDT_pro_10 = findViewById(R.id.pro_10);this.EDT_pro_11 = findViewById(R.id.pro_11);this.EDT_pro_12 = findViewById(R.id.pro_12);
        this.EDT_pro_13 = findViewById(R.id.pro_13);this.EDT_pro_14= findViewById(R.id.pro_14);this.EDT_pro_15= findViewById(R.id.pro_15);this.EDT_pro_16= findViewById(R.id.pro_16);

        // The LL_N views are looked up again further down just before the watchers are attached;
        // both lookups use the same ids.
        this.LL_1 = findViewById(R.id.LL_1);this.LL_2 = findViewById(R.id.LL_2);this.LL_3 = findViewById(R.id.LL_3);this.LL_4 = findViewById(R.id.LL_4);
        this.LL_5= findViewById(R.id.LL_5);this.LL_6= findViewById(R.id.LL_6);this.LL_7= findViewById(R.id.LL_7);this.LL_8= findViewById(R.id.LL_8);
        this.LL_9= findViewById(R.id.LL_9);this.LL_10= findViewById(R.id.LL_10);this.LL_11= findViewById(R.id.LL_11);this.LL_12= findViewById(R.id.LL_12);
        this.LL_13= findViewById(R.id.LL_13);this.LL_14= findViewById(R.id.LL_14);this.LL_15= findViewById(R.id.LL_15);this.LL_16= findViewById(R.id.LL_16);

        // The date field is filled only through obtenerFecha; the unit field is prefilled from
        // Global; the kilometre field is typed and must parse as an int when saving.
        this.EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        this.EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        this.EDT_km = findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR= findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR= findViewById(R.id.btn_guardar_Inspeccion);

        BTN_TIPO= findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo= findViewById(R.id.txt_modo);

        // One animation object is shared by all 32 watchers; startAnimation on one indicator and
        // clearAnimation on the others keeps it running on a single view at a time.
        final Animation miAnimacion= AnimationUtils.loadAnimation(this, R.anim.parpadeo);
        // The unit shown here comes from Global._VAR_IGET_UNIDAD, and saving stores that same
        // global value as the unit id, so this field's text is only checked for being empty.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));
        // Returning true for every touch event consumes it, so the field's own touch handling
        // (focus, cursor, soft keyboard) never runs and the date can only be set through the
        // picker. Acting only on ACTION_UP opens exactly one dialog per tap, even though DOWN and
        // MOVE events also arrive here.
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

        // The type button shows the manual image and opens the manual-entry version of this form;
        // the current screen is the Bluetooth one, as the label set below states.
        BTN_TIPO.setImageResource(R.drawable.manual);
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new activity is started without finishing this one, so this screen stays in
                // the back stack, and its onPause closes the Bluetooth socket while the manual
                // screen is shown.
                startActivity(new Intent(getApplicationContext(), cls_s2_l2_l2_l2_d4_d4_manual.class));
            }
        });
        // The label and colour tell the user this screen takes readings from Bluetooth rather than
        // by hand.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focus starts on the position-1 pressure field because counter value 0, the initial
        // contador, maps to that field. The keyboard is hidden so that readings can arrive without
        // the soft keyboard covering the form.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        // A failure while building the handler or checking Bluetooth is shown as Error (0) and
        // logged with the activity's own toString, and onCreate continues with the button setup
        // below.
        try {
            // A Handler built without a Looper binds to the thread that creates it, here the main
            // thread, which is why handleMessage can update the views directly.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        // ConnectedThread always posts with what equal to handlerState, so the
                        // else branch only runs for a message posted from elsewhere.
                        if (msg.what == handlerState) {                                        //if message is what we want
                            // msg.obj is a copy of the 5-byte byte_in array posted by ConnectedThread.
                            // Indices 0..4 are read below, so a shorter array would throw and land
                            // in the catch.
                            byte[] readBuf = (byte[]) msg.obj;
                            // Both readings start at 0 for each frame. A data frame whose first
                            // byte is BB at an even counter, or AA at an odd counter, skips
                            // decoding, and the 0 is still written into the mapped field because
                            // Puntero_BT is set to 1 for it.
                            float _medicion_profundidad=0;
                            int _medicion_presion=0;

                            String realRMessage = new String(readBuf, 0, msg.arg1);
                            //revisamos el dato recibido
                            String hex0=String.format("%02X", readBuf[0]);
                            // Formatting a byte with %02X prints it as two unsigned hex digits, so
                            // a first byte of -1 becomes "FF" and can be compared as text below.
                            // Only hex0 is used in the checks; hex1 to hex4 are not read
                            // afterwards.
                            String hex1=String.format("%02X", readBuf[1]);
                            String hex2=String.format("%02X", readBuf[2]);
                            String hex3=String.format("%02X", readBuf[3]);
                            String hex4=String.format("%02X", readBuf[4]);

                            // A first byte of 0xFF marks a step to the next field: nothing is
                            // decoded or written for it, and only the counter and the focus move.
                            // The remaining four bytes of a marker frame are ignored.
                            if(hex0.equals("FF")){
                                // FF: marca de lectura, avanza al siguiente campo
                                Puntero_BT=0;
                                // Example: a data frame at counter 0 is written to pressure 1; the
                                // next marker makes the counter 1 and the focus code below moves
                                // to depth 1; the following data frame is then written to depth 1.
                                contador++;
                            }else{
                                // Every non-marker frame counts as data, including the AA and BB
                                // frames that are not decoded.
                                Puntero_BT=1;
                                // The counter can only exceed 32 after a marker arrives at 32,
                                // which the later check also resets; this check makes sure a data
                                // frame never indexes past the last slot.
                                if(contador>32){
                                    contador=0;
                                }
                                // The listed values are exactly the even numbers from 0 to 32, and
                                // the reset above keeps the counter within that range, so this is
                                // a parity test: even counters carry pressure and odd counters
                                // carry depth.
                                if(contador==0 || contador==2 || contador==4 || contador==6||contador == 8 || contador == 10 || contador==12 || contador==14 || contador==16 || contador==18 || contador==20 || contador==22 || contador==24 || contador==26 || contador==28 || contador==30 || contador==32){
                                    // BB as the first byte is not decoded for a pressure slot; the
                                    // reading stays 0.
                                    if(!hex0.equals("BB")){
                                        // Dato de presión: entero de 16 bits, little endian
                                        Buffer_BT_Prof[0] = readBuf[0];
                                        Buffer_BT_Prof[1] = readBuf[1];
                                        // getShort reads bytes 0 and 1 as a signed little-endian
                                        // 16-bit value, which is widened to int. Example: bytes 00
                                        // 01 give 0x0100 = 256, and bytes 20 00 give 32. Bytes 2
                                        // to 4 of the frame are not used for pressure.
                                        _medicion_presion =  ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                }else{
                                    // AA as the first byte is not decoded for a depth slot; the
                                    // reading stays 0.
                                    if(!hex0.equals("AA")) {
                                        // Dato de profundidad: float little endian, redondeado a dos decimales
                                        Buffer_BT_Prof[0] = readBuf[0];
                                        Buffer_BT_Prof[1] = readBuf[1];
                                        Buffer_BT_Prof[2] = readBuf[2];
                                        Buffer_BT_Prof[3] = readBuf[3];
                                        // getFloat reads bytes 0 to 3 as a little-endian IEEE 754
                                        // float; byte 4 of the frame is never used by either
                                        // decoder. Example: bytes 00 00 48 40 form 0x40480000,
                                        // which is 3.125f.
                                        _medicion_profundidad =  ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                        // Rounding goes through text: the value is formatted with
                                        // at most two decimals and then parsed back. Example:
                                        // 3.14159 becomes "3.14" and then 3.14f.
                                        // The US symbols write '.' in any locale, as Float.parseFloat needs.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        // The float is widened to double for formatting. With
                                        // DecimalFormat's default half-even rounding, 3.125
                                        // becomes "3.12", and a whole value such as 4.0 becomes
                                        // "4" because the pattern's '#' digits are optional.
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        // Parsing back yields the rounded float, which is later
                                        // shown through Float.toString. Example: "4" parses to
                                        // 4.0f and is displayed as "4.0", while "3.12" is
                                        // displayed as "3.12".
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }
                                }
                            }//fin de else

                            // Only a data frame reaches the writes below; after a marker frame
                            // Puntero_BT is 0 and only the focus moves. Each pair of counter
                            // values 2k and 2k+1 fills the pressure and then the depth of one
                            // position. The positions follow the order 1, 3, 5, 7, 9, 10, 13, 14,
                            // 16, 15, 12, 11, 8, 6, 4, 2 rather than numeric order. Counter 32 has
                            // no field, so its frame is decoded but shown nowhere.
                            if(Puntero_BT!=0){
                                //PRESION
                                if(contador==0){
                                    // Concatenating with "" turns the int into its decimal text,
                                    // for example 256 becomes "256". Each write fires the field's
                                    // text watcher, which blinks that position and recolours the
                                    // field.
                                    EDT_pre_1.setText(""+_medicion_presion);
                                }
                                if(contador==1){
                                    // Float concatenation uses Float.toString, so a depth that was
                                    // rounded to a whole number still shows one decimal, for
                                    // example "4.0".
                                    EDT_pro_1.setText(""+_medicion_profundidad);
                                }
                                //PRESION
                                if(contador==2){
                                    EDT_pre_3.setText(""+_medicion_presion);
                                }
                                if(contador==3){
                                    EDT_pro_3.setText(""+_medicion_profundidad);
                                }
                                //PRESION
                                if(contador==4){
                                    EDT_pre_5.setText(""+_medicion_presion);
                                }
                                if(contador==5){
                                    EDT_pro_5.setText(""+_medicion_profundidad);
                                }
                                //PRESION
                                if(contador==6){
                                    EDT_pre_7.setText(""+_medicion_presion);
                                }
                                if(contador==7){
                                    EDT_pro_7.setText(""+_medicion_profundidad);
                                }
                                //PRESION
                                if(contador==8){
                                    EDT_pre_9.setText(""+_medicion_presion);
                                }
                                if(contador==9){
                                    EDT_pro_9.setText(""+_medicion_profundidad);
                                }
                                //PRESION
                                if(contador==10){
                                    // From here the sequence leaves the odd positions: counter 10
                                    // and 11 fill position 10, not position 11.
                                    EDT_pre_10.setText(""+_medicion_presion);
                                }
                                if(contador==11){
                                    EDT_pro_10.setText(""+_medicion_profundidad);
                                }
                                //PRESION
                                if(contador==12){
                                    EDT_pre_13.setText(""+_medicion_presion);
                                }
                                if(contador==13){
                                    EDT_pro_13.setText(""+_medicion_profundidad);
                                }
                                //PRESION
                                if(contador==14){
                                    EDT_pre_14.setText(""+_medicion_presion);
                                }
                                if(contador==15){
                                    EDT_pro_14.setText(""+_medicion_profundidad);
                                }
                                //PRESION
                                if(contador==16){
                                    // Position 16 is filled before position 15 in this sequence;
                                    // the saved CSV still stores them in numeric order because
                                    // saving reads the fields by position.
                                    EDT_pre_16.setText(""+_medicion_presion);
                                }
                                if(contador==17){
                                    EDT_pro_16.setText(""+_medicion_profundidad);
                                }
                                //PRESION
                                if(contador==18){
                                    EDT_pre_15.setText(""+_medicion_presion);
                                }
                                if(contador==19){
                                    EDT_pro_15.setText(""+_medicion_profundidad);
                                }
                                //PRESION
                                if(contador==20){
                                    EDT_pre_12.setText(""+_medicion_presion);
                                }
                                if(contador==21){
                                    EDT_pro_12.setText(""+_medicion_profundidad);
                                }
                                //PRESION
                                if(contador==22){
                                    EDT_pre_11.setText(""+_medicion_presion);
                                }
                                if(contador==23){
                                    EDT_pro_11.setText(""+_medicion_profundidad);
                                }
                                //PRESION
                                if(contador==24){
                                    EDT_pre_8.setText(""+_medicion_presion);
                                }
                                if(contador==25){
                                    EDT_pro_8.setText(""+_medicion_profundidad);
                                }
                                //PRESION
                                if(contador==26){
                                    EDT_pre_6.setText(""+_medicion_presion);
                                }
                                if(contador==27){
                                    EDT_pro_6.setText(""+_medicion_profundidad);
                                }
                                //PRESION
                                if(contador==28){
                                    EDT_pre_4.setText(""+_medicion_presion);
                                }
                                if(contador==29){
                                    EDT_pro_4.setText(""+_medicion_profundidad);
                                }
                                //PRESION
                                if(contador==30){
                                    // Counters 30 and 31 fill position 2, the last pair; the next
                                    // marker moves the counter to 32, the slot with no field.
                                    EDT_pre_2.setText(""+_medicion_presion);
                                }
                                if(contador==31){
                                    EDT_pro_2.setText(""+_medicion_profundidad);
                                }
                            }
                            // A marker received at counter 32 makes it 33; resetting here, before
                            // the focus code runs, puts the focus back on pressure 1 so that the
                            // next pass starts at position 1.
                            if(contador>32){
                                contador=0;
                            }
                            //Enfoca el campo de la lectura actual
                            if(contador==0){
                                EDT_pre_1.requestFocus();
                            }
                            // The focus uses the same mapping as the writes, so after each marker
                            // the field that the next data frame will fill is the one focused. At
                            // counter 32 no branch matches and the previous focus stays.
                            if(contador==1){
                                EDT_pro_1.requestFocus();
                            }
                            if(contador==2){
                                EDT_pre_3.requestFocus();
                            }
                            if(contador==3){
                                EDT_pro_3.requestFocus();
                            }
                            if(contador==4){
                                EDT_pre_5.requestFocus();
                            }
                            if(contador==5){
                                EDT_pro_5.requestFocus();
                            }
                            if(contador==6){
                                EDT_pre_7.requestFocus();
                            }
                            if(contador==7){
                                EDT_pro_7.requestFocus();
                            }
                            if(contador==8){
                                EDT_pre_9.requestFocus();
                            }
                            if(contador==9){
                                EDT_pro_9.requestFocus();
                            }
                            if(contador==10){
                                EDT_pre_10.requestFocus();
                            }
                            if(contador==11){
                                EDT_pro_10.requestFocus();
                            }
                            if(contador==12){
                                EDT_pre_13.requestFocus();
                            }
                            if(contador==13){
                                EDT_pro_13.requestFocus();
                            }
                            if(contador==14){
                                EDT_pre_14.requestFocus();
                            }
                            if(contador==15){
                                EDT_pro_14.requestFocus();
                            }
                            if(contador==16){
                                EDT_pre_16.requestFocus();
                            }
                            if(contador==17){
                                EDT_pro_16.requestFocus();
                            }
                            if(contador==18){
                                EDT_pre_15.requestFocus();
                            }
                            if(contador==19){
                                EDT_pro_15.requestFocus();
                            }
                            if(contador==20){
                                EDT_pre_12.requestFocus();
                            }
                            if(contador==21){
                                EDT_pro_12.requestFocus();
                            }
                            if(contador==22){
                                EDT_pre_11.requestFocus();
                            }
                            if(contador==23){
                                EDT_pro_11.requestFocus();
                            }
                            if(contador==24){
                                EDT_pre_8.requestFocus();
                            }
                            if(contador==25){
                                EDT_pro_8.requestFocus();
                            }
                            if(contador==26){
                                EDT_pre_6.requestFocus();
                            }
                            if(contador==27){
                                EDT_pro_6.requestFocus();
                            }
                            if(contador==28){
                                EDT_pre_4.requestFocus();
                            }
                            if(contador==29){
                                EDT_pro_4.requestFocus();
                            }
                            if(contador==30){
                                EDT_pre_2.requestFocus();
                            }
                            if(contador==31){
                                EDT_pro_2.requestFocus();
                            }
                        }else{
                            // Reached only for a message whose what is not handlerState; the frame
                            // is dropped and the counter is not touched.
                            Toast.makeText(getApplicationContext(),"Error (1): State", Toast.LENGTH_LONG).show();
                            // Inside the anonymous Handler, toString() resolves to the Handler's
                            // own method, so the log entry carries the handler's description, not
                            // the activity's.
                            Utils.InsertarBitacora(getApplicationContext(),toString(),"Error (1): State");
                        }
                    }
                    catch(Exception ex){
                        // Any exception thrown while decoding, rounding or updating the views ends
                        // up here; the frame is dropped, but counter changes already made for it
                        // are kept.
                        Toast.makeText(getApplicationContext(),"Error (2): "+ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),toString(),ex.toString());
                    }
                }
            };

            // getDefaultAdapter returns null when the device has no Bluetooth, which
            // VerificarEstadoBT checks next.
            btAdapter = BluetoothAdapter.getDefaultAdapter();       // get Bluetooth adapter
            // This check only reports missing Bluetooth or asks to enable it; the connection
            // itself is opened later in onResume.
            VerificarEstadoBT();
        }
        catch(Exception EX){
            Toast.makeText(getApplicationContext(),"Error (0): "+EX.toString(), Toast.LENGTH_LONG).show();
            // Here toString() is the activity's own, unlike inside the handler.
            Utils.InsertarBitacora(getApplicationContext(),toString(),EX.toString());
        }

        // Setting the edit target to 0 means the next time this form opens it starts a new
        // inspection instead of loading the old one; this activity is not finished, it only starts
        // the unit list on top.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global._VAR_IGET_INSPECCION=0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        // Saving reads all fields, checks them for emptiness in a fixed order, builds one
        // inspection entity and either edits or inserts it through the DAO.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String _var_profundidad_1,_var_profundidad_2,_var_profundidad_3,_var_profundidad_4,_var_profundidad_5,_var_profundidad_6,_var_profundidad_7,_var_profundidad_8,_var_profundidad_9,_var_profundidad_10,_var_profundidad_11,_var_profundidad_12,_var_profundidad_13,_var_profundidad_14,_var_profundidad_15,_var_profundidad_16;
                String _var_presion_1,_var_presion_2,_var_presion_3,_var_presion_4,_var_presion_5,_var_presion_6,_var_presion_7,_var_presion_8,_var_presion_9,_var_presion_10,_var_presion_11,_var_presion_12,_var_presion_13,_var_presion_14,_var_presion_15,_var_presion_16;
                String _var_fecha,_var_unidad,_var_km;

                // Trimming means a field holding only spaces counts as empty in the checks below.
                _var_profundidad_1= EDT_pro_1.getText().toString().trim();_var_profundidad_2= EDT_pro_2.getText().toString().trim();_var_profundidad_3= EDT_pro_3.getText().toString().trim();_var_profundidad_4= EDT_pro_4.getText().toString().trim();
                _var_profundidad_5= EDT_pro_5.getText().toString().trim();_var_profundidad_6= EDT_pro_6.getText().toString().trim();_var_profundidad_7= EDT_pro_7.getText().toString().trim();_var_profundidad_8= EDT_pro_8.getText().toString().trim();
                _var_profundidad_9= EDT_pro_9.getText().toString().trim();_var_profundidad_10= EDT_pro_10.getText().toString().trim();_var_profundidad_11= EDT_pro_11.getText().toString().trim();_var_profundidad_12= EDT_pro_12.getText().toString().trim();
                _var_profundidad_13= EDT_pro_13.getText().toString().trim();_var_profundidad_14= EDT_pro_14.getText().toString().trim();_var_profundidad_15= EDT_pro_15.getText().toString().trim();_var_profundidad_16= EDT_pro_16.getText().toString().trim();

                _var_presion_1= EDT_pre_1.getText().toString().trim();_var_presion_2= EDT_pre_2.getText().toString().trim();_var_presion_3= EDT_pre_3.getText().toString().trim();_var_presion_4= EDT_pre_4.getText().toString().trim();
                _var_presion_5= EDT_pre_5.getText().toString().trim();_var_presion_6= EDT_pre_6.getText().toString().trim();_var_presion_7= EDT_pre_7.getText().toString().trim();_var_presion_8= EDT_pre_8.getText().toString().trim();
                _var_presion_9= EDT_pre_9.getText().toString().trim();_var_presion_10= EDT_pre_10.getText().toString().trim();_var_presion_11= EDT_pre_11.getText().toString().trim();_var_presion_12= EDT_pre_12.getText().toString().trim();
                _var_presion_13= EDT_pre_13.getText().toString().trim();_var_presion_14= EDT_pre_14.getText().toString().trim();_var_presion_15= EDT_pre_15.getText().toString().trim();_var_presion_16= EDT_pre_16.getText().toString().trim();

                _var_fecha = EDT_fecha.getText().toString().trim();
                _var_unidad = EDT_unidad.getText().toString().trim();
                _var_km = EDT_km.getText().toString().trim();

                // The checks run in order date, unit, kilometres, depths 1 to 16, then pressures 1
                // to 16; the first empty value shows its message and stops the save, so only one
                // message appears per press. Values are only checked for being empty here;
                // kilometres is the only one parsed as a number.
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
                }else if(_var_profundidad_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_9.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_10.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_11.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_12.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_13.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_14.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_15.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_16.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_9.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_10.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_11.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_12.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_13.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_14.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_15.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_16.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else{
                    // Any exception from parsing, the DAO or the entity setters is caught below
                    // and reported as an unexpected error; nothing is saved in that case.
                    try {
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        Boolean _resultado;
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // The folio seed is the current date text for the given time zone, parsed
                        // as an int; text that is not all digits, or a number past the int range,
                        // throws NumberFormatException into the catch below. obtenerFolio then
                        // turns the seed into the folio used as the id.
                        int _folio=Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = _dao.obtenerFolio(_folio);

                        // The string holds 32 values joined by 31 commas: depths 1 to 16 first,
                        // then pressures 1 to 16. The loader further down splits it on commas and
                        // reads indexes 0 to 31, so a comma typed inside any field would shift
                        // every later value when loading.
                        String _mediciones=_var_profundidad_1+","
                                +_var_profundidad_2+","
                                +_var_profundidad_3+","
                                +_var_profundidad_4+","
                                +_var_profundidad_5+","
                                +_var_profundidad_6+","
                                +_var_profundidad_7+","
                                +_var_profundidad_8+","
                                +_var_profundidad_9+","
                                +_var_profundidad_10+","
                                +_var_profundidad_11+","
                                +_var_profundidad_12+","
                                +_var_profundidad_13+","
                                +_var_profundidad_14+","
                                +_var_profundidad_15+","
                                +_var_profundidad_16+","
                                +_var_presion_1+","
                                +_var_presion_2+","
                                +_var_presion_3+","
                                +_var_presion_4+","
                                +_var_presion_5+","
                                +_var_presion_6+","
                                +_var_presion_7+","
                                +_var_presion_8+","
                                +_var_presion_9+","
                                +_var_presion_10+","
                                +_var_presion_11+","
                                +_var_presion_12+","
                                +_var_presion_13+","
                                +_var_presion_14+","
                                +_var_presion_15+","
                                +_var_presion_16;

                        // The folio becomes the entity id even when editing; the row to edit is
                        // chosen separately by Global._VAR_IGET_INSPECCION.
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // Every save stores status 1 and a sent flag of 0, including an edit of an
                        // inspection that was stored before.
                        _e.setStatus(1);
                        // The unit id comes from Global, not from the text in the unit field, so
                        // in edit mode the loaded unit text does not change what is stored.
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Kilometres must be a whole number within int range; "12.5" or "12,000"
                        // throws NumberFormatException, which lands in the catch and shows the
                        // unexpected-error message.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);


                        /******************************
                         *  PROCEDIMIENTO DE EDICIÓN  *
                         *  O INSERCIÓN EN BBDD       *
                         ******************************/
                        _resultado=false;
                        // String.valueOf never returns the same object as the literal "", so the
                        // choice rests on the number: above 0 edits that inspection, while 0 or a
                        // negative value inserts a new one.
                        if( String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION>0){
                            //EDITAR
                            _resultado=_dao.editar(Global._VAR_IGET_INSPECCION,_e);
                        }else{
                            //INSERTAR
                            _resultado=_dao.insertar(_e);
                        }

                        // On success the inspection list is opened and this activity is not
                        // finished; on failure the message is shown and a log entry records the
                        // folio, measurements, unit and date.
                        if(_resultado){
                            Toast.makeText(getApplicationContext(),"Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        }else{
                            Toast.makeText(getApplicationContext(),"No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // In this anonymous listener toString() is the listener's own, so the
                            // log entry carries its description, not the activity's.
                            Utils.InsertarBitacora(getApplicationContext(),toString(),"No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+ Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                        }
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(),"Lo sentimos, error inesperado! ("+ex.toString()+")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),toString(),"ERROR: "+ex.toString());
                    }
                }
            }
        });
        
        // The same always-true text comparison as in the save handler; only the check for a value
        // above 0 decides whether a saved inspection is loaded.
        if( String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
            if(Global._VAR_IGET_INSPECCION>0){
               _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // verUno is called without a guard, so the entity it returns is used directly by
                // the lines below.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                //Dividir mediciones con el split
                String[] parts = _e_.getMedicion().split(",");
                // Indexes 0 to 15 go to depths 1 to 16 and indexes 16 to 31 go to pressures 1 to
                // 16, the exact order the save handler writes.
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
                //Cambia el color de las cajas de texto según los valores cargados
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,100);Utils_iGET.cambiarcolor_pre(EDT_pre_10,100);Utils_iGET.cambiarcolor_pre(EDT_pre_11,100);Utils_iGET.cambiarcolor_pre(EDT_pre_12,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_13,100);Utils_iGET.cambiarcolor_pre(EDT_pre_14,100);Utils_iGET.cambiarcolor_pre(EDT_pre_15,100);Utils_iGET.cambiarcolor_pre(EDT_pre_16,100);

                // Depth fields are recoloured with cambiarcolor_pro, which takes no extra
                // argument, unlike the pressure calls that pass 100.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);Utils_iGET.cambiarcolor_pro(EDT_pro_2);Utils_iGET.cambiarcolor_pro(EDT_pro_3);Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);Utils_iGET.cambiarcolor_pro(EDT_pro_6);Utils_iGET.cambiarcolor_pro(EDT_pro_7);Utils_iGET.cambiarcolor_pro(EDT_pro_8);
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);Utils_iGET.cambiarcolor_pro(EDT_pro_10);Utils_iGET.cambiarcolor_pro(EDT_pro_11);Utils_iGET.cambiarcolor_pro(EDT_pro_12);
                Utils_iGET.cambiarcolor_pro(EDT_pro_13);Utils_iGET.cambiarcolor_pro(EDT_pro_14);Utils_iGET.cambiarcolor_pro(EDT_pro_15);Utils_iGET.cambiarcolor_pro(EDT_pro_16);
                // The label tells the user that saving will update the loaded inspection rather
                // than add a new one.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }else{
                // With no inspection selected the fields stay empty and saving inserts a new row.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }
        

        //FUNCIÓN PARA LIMPIAR LOS RECUADROS INDICATIVOS DE LECTURA
        LL_1= findViewById(R.id.LL_1);LL_2= findViewById(R.id.LL_2);LL_3= findViewById(R.id.LL_3);LL_4= findViewById(R.id.LL_4);
        // The watchers below read LL_1 to LL_16 through these activity fields each time they fire,
        // not at the moment they are attached.
        LL_5= findViewById(R.id.LL_5);LL_6= findViewById(R.id.LL_6);LL_7= findViewById(R.id.LL_7);LL_8= findViewById(R.id.LL_8);
        LL_9= findViewById(R.id.LL_9);LL_10= findViewById(R.id.LL_10);LL_11= findViewById(R.id.LL_11);LL_12= findViewById(R.id.LL_12);
        LL_13= findViewById(R.id.LL_13);LL_14= findViewById(R.id.LL_14);LL_15= findViewById(R.id.LL_15);LL_16= findViewById(R.id.LL_16);

        // beforeTextChanged fires before every change, including the setText calls made by the
        // Bluetooth handler, so a received reading blinks its position the same way typing does.
        // afterTextChanged recolours the field from its new text.
        this.EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
            }
        });
        // Position 2 follows the same pattern as position 1: LL_2 blinks and the other fifteen
        // indicators are cleared.
        this.EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.startAnimation(miAnimacion);LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
            }
        });
        this.EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.startAnimation(miAnimacion);LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
            }
        });
        this.EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.startAnimation(miAnimacion);LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
            }
        });
        this.EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.startAnimation(miAnimacion);LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
            }
        });
        this.EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.startAnimation(miAnimacion);LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
            }
        });
        this.EDT_pre_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.startAnimation(miAnimacion);LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);
            }
        });
        this.EDT_pre_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.startAnimation(miAnimacion);
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);
            }
        });
        this.EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.startAnimation(miAnimacion);LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,100);
            }
        });
        // Position 10's indicator blinks for both typing and Bluetooth writes; in the Bluetooth
        // order it follows position 9 directly.
        this.EDT_pre_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.startAnimation(miAnimacion);LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,100);
            }
        });
        this.EDT_pre_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.startAnimation(miAnimacion);LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,100);
            }
        });
        this.EDT_pre_12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.startAnimation(miAnimacion);LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_12,100);
            }
        });
        this.EDT_pre_13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.startAnimation(miAnimacion);LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_13,100);
            }
        });
        this.EDT_pre_14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.startAnimation(miAnimacion);LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_14,100);
            }
        });
        this.EDT_pre_15.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.startAnimation(miAnimacion);LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_15,100);
            }
        });
        // Position 16 is the last pressure watcher; in the Bluetooth order it is filled at counter
        // 16, before position 15.
        this.EDT_pre_16.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.startAnimation(miAnimacion);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_16,100);
            }
        });



        // Depth watchers share the indicators with pressure watchers, so a position blinks for a
        // change in either of its two fields. Depth fields are recoloured with cambiarcolor_pro
        // instead of cambiarcolor_pre.
        this.EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
        this.EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.startAnimation(miAnimacion);LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });
        this.EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.startAnimation(miAnimacion);LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });
        this.EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.startAnimation(miAnimacion);LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });
        this.EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.startAnimation(miAnimacion);LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });
        this.EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.startAnimation(miAnimacion);LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });
        this.EDT_pro_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.startAnimation(miAnimacion);LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });
        this.EDT_pro_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.startAnimation(miAnimacion);
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });
        this.EDT_pro_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.startAnimation(miAnimacion);LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });
        // Position 10's depth field is filled over Bluetooth at counter 11.
        this.EDT_pro_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.startAnimation(miAnimacion);LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });
        this.EDT_pro_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.startAnimation(miAnimacion);LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });
        this.EDT_pro_12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.startAnimation(miAnimacion);LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
        });
        this.EDT_pro_13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.startAnimation(miAnimacion);LL_14.clearAnimation();LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_13);
            }
        });
        this.EDT_pro_14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.startAnimation(miAnimacion);LL_15.clearAnimation();LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_14);
            }
        });
        this.EDT_pro_15.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.startAnimation(miAnimacion);LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_15);
            }
        });
        // Position 16's depth field is the last watcher attached; after it onCreate ends.
        this.EDT_pro_16.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();LL_15.clearAnimation();LL_16.startAnimation(miAnimacion);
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
     * The socket uses the serial-port UUID in BTMODULEUUID, so the remote device is found by that
     * service record when connect is called.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        //creación de un socket bluetooth
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    //Metodo que se ejecuta durante el ciclo de vida de Activity - OBTENCIÓN DE INFORMACION DE LA ACTIVIDAD PREVIA
    @Override
    public void onResume()
    {
        // getIntent returns the intent that started this activity, so every resume reads the same
        // device address and reconnects to it. address is static and is overwritten on each
        // resume.
        super.onResume();

        //Consigue la direccion MAC desde DispositivosVinculados via intent
        Intent intent = getIntent();

        //Consigue la direccion MAC desde DispositivosVinculados via EXTRA
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        //Setea la direccion MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);
        try {
            // If socket creation fails, a toast is shown and this resume connects nothing.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            // Returning here leaves btSocket at its previous value and starts no thread.
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexión con el socket Bluetooth.
        try {
            // connect blocks until the link is up or fails. On failure the socket is closed, a
            // message is shown and no thread is started.
            btSocket.connect();
        } catch (IOException e) {
            // A failed connect closes the socket and ignores errors from that close, then returns
            // without starting a thread.
            try {
                btSocket.close();
            } catch (IOException e2) {}
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }

        // A new ConnectedThread is started on every resume, once connect succeeded.
        MyConexionBT = new ConnectedThread(btSocket);
        // The thread runs until a read fails, which happens when onPause closes this socket.
        MyConexionBT.start();
    }

    //Metodo que se ejecuta durante el ciclo de vida de Activity - CERRAR CONEXION
    @Override
    public void onPause()
    {
        // Pausing closes the socket, which makes the thread's blocked readFully throw an
        // IOException, so the thread exits; each resume and pause pair gives one connection and
        // one reading thread.
        super.onPause();
        try
        {//Don't leave Bluetooth sockets open when leaving activity
            // btSocket is null only before the first socket is created, so this guard covers a
            // pause before any resume has opened a socket.
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {}
    }

    //Comprueba que el dispositivo tenga bluetooth y que este activado
    private void VerificarEstadoBT() {
        // Any exception thrown while checking the adapter is shown as a message and not rethrown.
        try {
            if (btAdapter == null)
            {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            }
            else {
                // When Bluetooth is present but off, the system enable request is started with
                // request code 1; the connection attempt still happens in onResume.
                if (!btAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        }
        catch(Exception ex){
            Toast.makeText(getApplicationContext(),"Error:"+ex.toString(),Toast.LENGTH_LONG).show();
        }
    }

    //Crea la clase que permite crear el evento de conexion
    private class ConnectedThread extends Thread {
        /**
         * These streams are final and may be null when getting them from the socket failed, since
         * that exception is swallowed.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;
        //Creación del constructor de la clase
        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Obtiene los flujos de entrada y salida del socket
            try {
                // If getInputStream succeeds but getOutputStream fails, only the output stream
                // stays null.
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }
        //metodo run del hilo, que va a entrar en una espera activa para recibir los datos del dispositivo
        @Override
        public void run() {
            // Se mantiene en modo escucha para determinar el ingreso de datos
            while (true) {
                try {
                    // readFully blocks until exactly 5 bytes are read, which is what gives every
                    // frame a fixed length. The stream ending mid-frame throws EOFException, an
                    // IOException that ends the loop. A new DataInputStream is made on each pass,
                    // but it keeps no buffer of its own, so no bytes are lost between passes.
                    new DataInputStream(mmInStream).readFully(byte_in);                                           //almacena en el Bufer
                    // The copy is needed because the next readFully overwrites byte_in while the
                    // main thread may still be parsing the previous message.
                    byte[] ch = byte_in.clone();
                    // A copy of byte_in is posted every time, with what = handlerState, so
                    // the main-thread handler does all parsing and UI work.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();                           //Envia a las tareas para el handler el mensaje
                } catch (IOException e) {
                    // Leaving the loop ends the thread; a new thread is started only by the next
                    // successful onResume.
                    break;
                }
            }
        }
        // Envio de trama
        public void write(String input) {
            // The string is sent as bytes in the platform's default charset; a failed write shows
            // a message and finishes the activity.
            try {
                mmOutStream.write(input.getBytes());                                    //transmite la cadena de caracteres recibida
            } catch (IOException e) {
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * super.onBackPressed is not called, so back does not finish this activity; it starts the
     * inspection list on top of it instead.
     */
    @Override
    public void onBackPressed() {
       // The inspection list is opened without clearing Global._VAR_IGET_INSPECCION, unlike the
       // cancel button.
       Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Opens a date picker starting on the date captured when the activity was created, and writes
     * the chosen date into the date field as day-month-year with zero-padded day and month.
     */
    private void obtenerFecha(){
        // The listener receives a 0-based month. Example: day 5 with month index 2 gives "05-03-"
        // followed by the year.
        DatePickerDialog recogerFecha = new DatePickerDialog(cls_s2_l2_l2_l2_d4_d4.this, new DatePickerDialog.OnDateSetListener(){
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde 0 = enero
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado

                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String ano = EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();

            }
            //Estos valores deben ir en ese orden, de lo contrario no mostrara la fecha actual
        },anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }

    // #################################   metodo para ocultar el teclado  #########################
    private void HideKeyboard(View view){
        // Hides the soft keyboard for the window holding the given view, the same call onCreate
        // makes for the first pressure field.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    // #################################   metodo para ocultar el teclado  #########################
}
