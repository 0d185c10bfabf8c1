/*
 * Fills 18 EDT_pro and 18 EDT_pre text fields from five-byte packets received over a Bluetooth
 * RFCOMM socket, lets them be corrected by hand, and stores them with EDT_fecha and EDT_km as one
 * record through _daoInspecciones_iget. onResume connects to the device whose address came in the
 * launching intent and starts ConnectedThread, which blocks on reads and posts a copy of each
 * packet to the bluetoothIn Handler on the main thread. That handler keeps the slot counter
 * contador: a packet whose first byte is 0xFF advances it, and any other packet is decoded as a
 * float or a short and written into the field the slot selects, with focus moving to match. Text
 * watchers on all 36 fields blink the LL image of the edited pair and recolor the field.
 * Global._VAR_IGET_INSPECCION, shared with other screens, decides whether onCreate loads a stored
 * record and whether saving edits or inserts.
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
 * Lifecycle order matters here: onCreate builds bluetoothIn and btAdapter, which onResume and the
 * reader thread rely on. onResume opens a new socket and reader each time the screen returns, and
 * onPause closes that socket, which ends the reader. The slot state in contador and Puntero_BT
 * lives in instance fields and survives those reconnects, so a cycle interrupted by a pause
 * continues from the same slot.
 */
public class cls_s2_d4_d4_t4_t4 extends AppCompatActivity{

    /**
     * LL_n goes with EDT_pro_n and EDT_pre_n. A change to either field starts the blink animation
     * on LL_n and clears it on the other seventeen, so these watchers leave at most one LL image
     * blinking.
     */
    ImageView LL_1, LL_2, LL_3,
            LL_4, LL_5, LL_6,
            LL_7, LL_8, LL_9,
            LL_10, LL_11, LL_12,
            LL_13, LL_14, LL_15,
            LL_16, LL_17, LL_18;

    /**
     * A Bluetooth write puts a whole number into an EDT_pre field and a number with up to two
     * decimals into an EDT_pro field. Saving only checks that each of the 36 fields, plus
     * EDT_fecha, EDT_unidad and EDT_km, is non-empty. Their format is never checked, except that
     * EDT_km must parse as an int.
     */
    EditText EDT_fecha, EDT_unidad, EDT_km,
            EDT_pre_1, EDT_pre_2, EDT_pre_3,
            EDT_pre_4, EDT_pre_5, EDT_pre_6,
            EDT_pre_7, EDT_pre_8, EDT_pre_9,
            EDT_pre_10, EDT_pre_11, EDT_pre_12,
            EDT_pre_13, EDT_pre_14, EDT_pre_15,
            EDT_pre_16, EDT_pre_17, EDT_pre_18,
            EDT_pro_1, EDT_pro_2, EDT_pro_3,
            EDT_pro_4, EDT_pro_5, EDT_pro_6,
            EDT_pro_7, EDT_pro_8, EDT_pro_9,
            EDT_pro_10, EDT_pro_11, EDT_pro_12,
            EDT_pro_13, EDT_pro_14, EDT_pro_15,
            EDT_pro_16, EDT_pro_17, EDT_pro_18;

    /**
     * Opens cls_s2_d4_d4_t4_t4_manual when tapped. Its drawable is set once in onCreate.
     */
    ImageButton BTN_TIPO;
    /**
     * BTN_CANCELAR clears Global._VAR_IGET_INSPECCION and opens cls_unidades_iget. BTN_GUARDAR
     * validates and saves, and its label becomes ACTUALIZAR or GUARDAR depending on whether an
     * inspection id was loaded.
     */
    Button BTN_CANCELAR, BTN_GUARDAR;

    /**
     * onCreate sets this label to MODO BLUETOOTH with the galgoBlue background, and nothing in
     * this class changes it afterwards.
     */
    TextView txt_modo;

    /**
     * Read when the activity object is constructed, before onCreate runs. mes, dia and anio below
     * are fixed at that moment and only seed the date dialog.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based, so January is 0. DatePickerDialog expects the same convention,
     * so mes is passed through unchanged, and onDateSet adds 1 only when it builds the displayed
     * text.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    //BLUETOOTH
    // SPP UUID service
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * ConnectedThread posts every packet with this what value. handleMessage treats any other
     * value as the Error (1) case, showing a toast and writing a log entry.
     */
    final int handlerState = 0;         				//used to identify handler message
    /**
     * Filled in onCreate from BluetoothAdapter.getDefaultAdapter(), which returns null on hardware
     * without Bluetooth. VerificarEstadoBT reports that case, and onResume uses the adapter to
     * resolve the device address into a device.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Replaced by a new RFCOMM socket on every onResume and closed in onPause. The running reader
     * holds the streams of the socket that was current when it started.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Points to the most recent reader thread. Each onResume that connects successfully overwrites
     * it with a new, started one.
     */
    private ConnectedThread MyConexionBT;

    /**
     * Static, so every instance of this activity shares it. onResume overwrites it from the
     * EXTRA_DEVICE_ADDRESS extra of the launching intent before each connect.
     */
    private static String address = null;

    /**
     * Receive buffer filled only by ConnectedThread: one readFully call puts exactly five bytes
     * here. Byte 0 is compared as HeadCode and also feeds the decoded value. The handler never
     * sees this array itself, only a clone taken right after the read.
     */
    byte[] byte_in = new byte[5];
    /**
     * Built in onCreate with the no-argument Handler constructor, which binds it to the looper of
     * the creating thread, here the main thread, so handleMessage may update views. onCreate
     * completes before onResume starts the reader, so the reader finds it already assigned.
     */
    Handler bluetoothIn;

    /**
     * Slot index for incoming values. Each packet whose byte 0 is 0xFF moves it on by one, and the
     * next non-0xFF packet is written into the field for the current slot. Odd slots 1 to 35
     * decode a float into an EDT_pro field and even slots 0 to 34 decode a short into an EDT_pre
     * field. Slot 36 decodes but writes nothing, and any value above 36 is reset to 0.
     */
    int contador = 0;
    /**
     * Set to 0 by a 0xFF packet and to 1 by any other packet, then read within the same message to
     * decide whether a field is written. A 0xFF packet therefore never writes a field.
     */
    int Puntero_BT = 0;

    /**
     * Pieces of the dd-mm-yyyy text that obtenerFecha writes into EDT_fecha. BARRA separates the
     * parts and CERO pads single-digit days and months.
     */
    private static final String BARRA = "-";
    private static final String CERO = "0";


    int waitingProf;
    /**
     * Scratch buffer for decoding. The float branch copies packet bytes 0 to 3 into it. The short
     * branch overwrites only bytes 0 and 1 and reads only those two, so bytes 2 and 3 left from an
     * earlier packet are never read.
     */
    byte[] Buffer_BT_Prof;
    int waitingPres;
    byte[] Buffer_BT_Pres;


    /**
     * Sizes the decode buffers. Buffer_BT_Prof gets four bytes because ByteBuffer.getFloat needs
     * four and would throw BufferUnderflowException with fewer; Buffer_BT_Pres gets two.
     */
    public cls_s2_d4_d4_t4_t4(){
        waitingProf = 0;
        waitingPres = 0;
        Buffer_BT_Pres = new byte[2];
        Buffer_BT_Prof = new byte[4];
    }


    /**
     * Binds every view, builds the Bluetooth handler and adapter, wires the buttons, and loads an
     * existing record when Global._VAR_IGET_INSPECCION is above 0. Only after that does it attach
     * the text watchers. That order keeps the setText calls of the loading step from firing the
     * watchers, which is why the loading step recolors each field itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below. Called any earlier, every
        // lookup would return null and the first setText would throw.
        setContentView(R.layout.ly_s2_d4_d4_t4_t4);

        // PROFUNDIDADES --------------------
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

        // PRESIONES --------------------
        //AQUI ESTAN LOS EDITEXT QUE VOY A MODIFICAR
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

        // LETREROS --------------------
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

        // EDIT TEXT PARA LLENAR DATA --------------------
        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);

        // BOTONES --------------------
        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);

        txt_modo = findViewById(R.id.txt_modo);

        // ANIMACIONES --------------------
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // LLENANDO EL DATO DE LA UNIDAD --------------------
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));


        // Turns the date field into a trigger for the dialog. Returning true consumes every touch,
        // so the EditText's own touch handling never runs. Checking for ACTION_UP opens the dialog
        // once per tap, not on both press and release.
        EDT_fecha.setOnTouchListener((view, motionEvent) -> {
            if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                obtenerFecha();
            }
            return true;
        });

        // AL SELECCIONAR EL TIPO DE INSPECCION ---------------------
        BTN_TIPO.setImageResource(R.drawable.manual);
        // Starts the hand-entry screen on top of this one. This activity is not finished, and the
        // Global values stay as they are.
        BTN_TIPO.setOnClickListener(v -> {
            // aqui me llevaria a la pantalla donde registro MANUALMENTE
            startActivity(new Intent(getApplicationContext(), cls_s2_d4_d4_t4_t4_manual.class));
        });

        // Fixed label for this screen. Bluetooth values and hand edits both go into the same
        // fields, so the label never switches.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focus starts on EDT_pre_1 because slot 0, the initial value of contador, writes there.
        // Hiding the soft keyboard right after keeps the focus request from leaving the keyboard
        // open while values are expected from Bluetooth.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        //CREDENCIALES BT
        try{
            // handleMessage runs on the main thread once for each packet posted by
            // ConnectedThread. Any exception thrown while decoding or updating views is caught
            // inside it, shown as Error (2) and logged through Utils.InsertarBitacora, so one bad
            // packet does not stop later packets from being handled.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    try{
                        // A what equal to handlerState marks a packet from ConnectedThread.
                        // msg.obj is then a five-byte array, so readBuff[0] to readBuff[4] below
                        // are always in range.
                        if (msg.what == handlerState){     									//if message is what we want

                            // The message object is a copy of the byte_in array the reader thread
                            // filled, so the next read does not change it.
                            byte[] readBuff = (byte[]) msg.obj;

                            // Both readings start at 0 for every packet. If byte 0 is 0xAA in a
                            // float slot or 0xBB in a short slot, decoding is skipped and the
                            // field then shows 0.0 or 0.
                            float _medicion_profundidad = 0;
                            int _medicion_presion = 0;

                            String readMessage = new String(readBuff, 0, msg.arg1);

                            // Encabezado y bytes del paquete en hexadecimal
                            String HeadCode  = String.format("%02X", readBuff[0]);
                            String ByteDATA1 = String.format("%02X", readBuff[1]);
                            String ByteDATA2 = String.format("%02X", readBuff[2]);
                            String ByteDATA3 = String.format("%02X", readBuff[3]);
                            String ByteDATA4 = String.format("%02X", readBuff[4]);

                            //------- PASA FF ---------
                            if(HeadCode.equals("FF")){
                                // A 0xFF packet only advances the slot; keeping Puntero_BT at 0
                                // blocks the field write below, so its other bytes are ignored.
                                // HeadCode is byte 0 as two uppercase hex digits. Formatter adds
                                // 256 to a negative byte, so the Java byte -1 prints as FF and
                                // lands here.
                                Puntero_BT = 0;
                                // Advancing happens before the range check at the end of
                                // handleMessage, so 36 becomes 37 here and is reset to 0 there.
                                // With contador at 1, for example, a 0xFF packet makes it 2, and
                                // focus then moves to EDT_pre_3.
                                contador++;
                            }//if FF
                            else{ //Si el dato NO FUE FF.. ES PRESION O PROFUNDIDAD
                                // Every non-0xFF packet asks for a field write, even one left at 0
                                // by an 0xAA or 0xBB head byte. Slot 36 is the one exception,
                                // because no field is listed for it.
                                Puntero_BT = 1;

                                // Keeps contador within 0..36 before the parity test. A value past
                                // the last slot is treated as slot 0 and decoded as a short.
                                if(contador > 36){
                                    contador = 0;
                                }//if contador >36

                                // True for the odd slots 1 to 35, given the range check above.
                                // Those take the float branch, and the nineteen even values 0 to
                                // 36 take the short branch.
                                if(contador != 0 && contador != 2 && contador != 4 && contador != 6 &&contador != 8 &&contador != 10 &&contador != 12 &&contador != 14 &&contador != 16 &&contador != 18 &&contador != 20 &&contador != 22 && contador != 24 && contador != 26 && contador != 28&& contador != 30 && contador != 32 && contador != 34 && contador != 36 ){ // PROFUNDIDAD
                                    if(!HeadCode.equals("AA")){

                                        // Byte 0 is both the head byte and part of the float, so
                                        // the value comes from packet bytes 0 to 3. Byte 4 is
                                        // never decoded in either branch.
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];

                                        // Decoded little-endian, so packet bytes 00 00 20 41 form
                                        // 0x41200000, which is 10.0. Without the order call,
                                        // ByteBuffer would read them big-endian and produce a
                                        // different number.
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();

                                        //REDONDEAR A DOS DECIMALES
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        // Rounds to at most two decimals using DecimalFormat's
                                        // default HALF_EVEN mode. The US symbols guarantee a '.'
                                        // separator that Float.parseFloat can read; under a locale
                                        // with a decimal comma the parse would throw and land in
                                        // the Error (2) catch. For example, 3.14159 becomes "3.14"
                                        // and then 3.14.
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        // The value goes back into a float, and the field is later
                                        // filled with ""+float. A reading of 10.0 is formatted as
                                        // "10" here but still appears as 10.0 in EDT_pro.
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);

                                    }//if no es AA
                                }//if es Profundidad
                                else{ // ERA PRESION
                                    if(!HeadCode.equals("BB")) {

                                        // Only bytes 0 and 1 are copied, into the first half of
                                        // the same four-byte buffer the float branch uses.
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];

                                        // getShort reads the first two bytes little-endian as a
                                        // signed 16-bit value, widened to int. Packet bytes 64 00
                                        // give 100 and 10 27 give 10000. A byte 1 of 0x80 or more
                                        // gives a negative number, for example 00 80 gives -32768.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();

                                    }//if no es BB
                                }//else es Presion
                            }//else PASA FF--------

                            // Only non-0xFF packets reach the field writes. Slots alternate short
                            // then float through the pair numbers in this order: 1, 3, 4, 7, 8,
                            // 11, 12, 15, 16, 18, 17, 14, 13, 10, 9, 6, 5, 2. Slot 2k fills an
                            // EDT_pre field and slot 2k+1 the EDT_pro field with the same number.
                            if(Puntero_BT != 0){
                                // Each setText here fires that field's watcher, which blinks its
                                // LL image and recolors the field. For instance, a short of 100 in
                                // slot 0 writes "100" to EDT_pre_1 and starts LL_1.
                                if(contador == 0){
                                    EDT_pre_1.setText(""+_medicion_presion);
                                }
                                if(contador == 1){
                                    EDT_pro_1.setText(""+_medicion_profundidad);
                                }
                                // Slot 2 skips pair 2 and goes to pair 3. Pair 2 is not reached
                                // until slots 34 and 35 at the very end of the cycle.
                                if(contador == 2){
                                    EDT_pre_3.setText(""+_medicion_presion);
                                }
                                if(contador == 3){
                                    EDT_pro_3.setText(""+_medicion_profundidad);
                                }
                                if(contador == 4){
                                    EDT_pre_4.setText(""+_medicion_presion);
                                }
                                if(contador == 5){
                                    EDT_pro_4.setText(""+_medicion_profundidad);
                                }
                                if(contador == 6){
                                    EDT_pre_7.setText(""+_medicion_presion);
                                }
                                if(contador == 7){
                                    EDT_pro_7.setText(""+_medicion_profundidad);
                                }
                                if(contador == 8){
                                    EDT_pre_8.setText(""+_medicion_presion);
                                }
                                if(contador == 9){
                                    EDT_pro_8.setText(""+_medicion_profundidad);
                                }
                                // Slots 10 to 17 keep climbing two pairs at a time with gaps
                                // between: 11 and 12, then 15 and 16.
                                if(contador == 10){
                                    EDT_pre_11.setText(""+_medicion_presion);
                                }
                                if(contador == 11){
                                    EDT_pro_11.setText(""+_medicion_profundidad);
                                }
                                if(contador == 12){
                                    EDT_pre_12.setText(""+_medicion_presion);
                                }
                                if(contador == 13){
                                    EDT_pro_12.setText(""+_medicion_profundidad);
                                }
                                if(contador == 14){
                                    EDT_pre_15.setText(""+_medicion_presion);
                                }
                                if(contador == 15){
                                    EDT_pro_15.setText(""+_medicion_profundidad);
                                }
                                if(contador == 16){
                                    EDT_pre_16.setText(""+_medicion_presion);
                                }
                                if(contador == 17){
                                    EDT_pro_16.setText(""+_medicion_profundidad);
                                }
                                // From slot 18 the order turns back down the pair numbers: pair
                                // 18, then pair 17 at slot 20, then 14 and 13, continuing down to
                                // pair 2 at slot 34.
                                if(contador == 18){
                                    EDT_pre_18.setText(""+_medicion_presion);
                                }
                                if(contador == 19){
                                    EDT_pro_18.setText(""+_medicion_profundidad);
                                }
                                if(contador == 20){
                                    EDT_pre_17.setText(""+_medicion_presion);
                                }
                                if(contador == 21){
                                    EDT_pro_17.setText(""+_medicion_profundidad);
                                }
                                if(contador == 22){
                                    EDT_pre_14.setText(""+_medicion_presion);
                                }
                                if(contador == 23){
                                    EDT_pro_14.setText(""+_medicion_profundidad);
                                }
                                if(contador == 24){
                                    EDT_pre_13.setText(""+_medicion_presion);
                                }
                                if(contador == 25){
                                    EDT_pro_13.setText(""+_medicion_profundidad);
                                }
                                if(contador == 26){
                                    EDT_pre_10.setText(""+_medicion_presion);
                                }
                                if(contador == 27){
                                    EDT_pro_10.setText(""+_medicion_profundidad);
                                }
                                if(contador == 28){
                                    EDT_pre_9.setText(""+_medicion_presion);
                                }
                                if(contador == 29){
                                    EDT_pro_9.setText(""+_medicion_profundidad);
                                }
                                if(contador == 30){
                                    EDT_pre_6.setText(""+_medicion_presion);
                                }
                                if(contador == 31){
                                    EDT_pro_6.setText(""+_medicion_profundidad);
                                }
                                if(contador == 32){
                                    EDT_pre_5.setText(""+_medicion_presion);
                                }
                                if(contador == 33){
                                    EDT_pro_5.setText(""+_medicion_profundidad);
                                }
                                // Slots 34 and 35 are the last ones with fields. Slot 36 still
                                // exists in the counting, so a packet there is decoded and
                                // dropped.
                                if(contador == 34){
                                    EDT_pre_2.setText(""+_medicion_presion);
                                }
                                if(contador == 35){
                                    EDT_pro_2.setText(""+_medicion_profundidad);
                                }
                            }//if Puntero_BT != 0

                            // This second check runs for every message, including 0xFF ones. When
                            // a 0xFF packet pushes contador from 36 to 37, it is reset here and
                            // focus goes straight to EDT_pre_1 without waiting for the next data
                            // packet.
                            if (contador > 36){ //El contador pasó de 36 y lo restablezco a 0
                                contador = 0;
                            }//if contador >36
                            // Focus follows the same slot-to-field table as the writes above and
                            // moves ahead of the value. After a 0xFF packet turns slot 5 into slot
                            // 6, EDT_pre_7 gains focus before its value arrives. Slot 36 matches
                            // no line, so focus stays on EDT_pro_2 until the next 0xFF packet
                            // restarts the cycle.
                            if(contador == 0) EDT_pre_1.requestFocus();
                            if(contador == 1) EDT_pro_1.requestFocus();
                            if(contador == 2) EDT_pre_3.requestFocus();
                            if(contador == 3) EDT_pro_3.requestFocus();
                            if(contador == 4) EDT_pre_4.requestFocus();
                            if(contador == 5) EDT_pro_4.requestFocus();
                            if(contador == 6) EDT_pre_7.requestFocus();
                            if(contador == 7) EDT_pro_7.requestFocus();
                            if(contador == 8) EDT_pre_8.requestFocus();
                            if(contador == 9) EDT_pro_8.requestFocus();
                            if(contador == 10) EDT_pre_11.requestFocus();
                            if(contador == 11) EDT_pro_11.requestFocus();
                            if(contador == 12) EDT_pre_12.requestFocus();
                            if(contador == 13) EDT_pro_12.requestFocus();
                            if(contador == 14) EDT_pre_15.requestFocus();
                            if(contador == 15) EDT_pro_15.requestFocus();
                            if(contador == 16) EDT_pre_16.requestFocus();
                            if(contador == 17) EDT_pro_16.requestFocus();
                            if(contador == 18) EDT_pre_18.requestFocus();
                            if(contador == 19) EDT_pro_18.requestFocus();
                            if(contador == 20) EDT_pre_17.requestFocus();
                            if(contador == 21) EDT_pro_17.requestFocus();
                            if(contador == 22) EDT_pre_14.requestFocus();
                            if(contador == 23) EDT_pro_14.requestFocus();
                            if(contador == 24) EDT_pre_13.requestFocus();
                            if(contador == 25) EDT_pro_13.requestFocus();
                            if(contador == 26) EDT_pre_10.requestFocus();
                            if(contador == 27) EDT_pro_10.requestFocus();
                            if(contador == 28) EDT_pre_9.requestFocus();
                            if(contador == 29) EDT_pro_9.requestFocus();
                            if(contador == 30) EDT_pre_6.requestFocus();
                            if(contador == 31) EDT_pro_6.requestFocus();
                            if(contador == 32) EDT_pre_5.requestFocus();
                            if(contador == 33) EDT_pro_5.requestFocus();
                            if(contador == 34) EDT_pre_2.requestFocus();
                            if(contador == 35) EDT_pro_2.requestFocus();

                        }//if READ MESSAGE == HANDLER STATE

                        else{
                            // Reached only for a message whose what is not handlerState. The
                            // reader in this class always posts handlerState.
                            Toast.makeText(getApplicationContext(), "Error (1): State",Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "Error (1): State");
                        }//else

                    }catch (Exception ex){
                        // Catches anything thrown while decoding or writing views, such as a
                        // NumberFormatException from the parse step. The handler stays in place
                        // and handles later packets normally.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(),Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), ex.toString());
                    }//try/catch

                }//HandleMessage
            };

            // getDefaultAdapter returns null when the device has no Bluetooth. VerificarEstadoBT
            // shows a message in that case and asks the user to turn Bluetooth on if it is off.
            btAdapter = BluetoothAdapter.getDefaultAdapter(); // get Bluetooth adapter
            VerificarEstadoBT();
        }catch (Exception EX){
            // A failure while building the handler or querying the adapter is only shown and
            // logged. onCreate then carries on with the buttons and fields.
            Toast.makeText(getApplicationContext(), "Error (0): "+EX.toString(),Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), this.toString(), EX.toString());
        }

        // Resets the shared edit id to 0, so that the next time this screen is created it starts
        // as a new record instead of loading the old one. It then opens cls_unidades_iget without
        // finishing this activity.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PASAR FOLIO 0
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });
        // Reads all fields and stops at the first empty one, in a fixed order: date, unit, EDT_km,
        // EDT_pro_1 to 18, then EDT_pre_1 to 18. It shows a toast for that group and otherwise
        // builds and stores one record.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //PROFUNDIDAD
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim(),
                        _var_profundidad_2 = EDT_pro_2.getText().toString().trim(),
                        _var_profundidad_3 = EDT_pro_3.getText().toString().trim(),
                        _var_profundidad_4 = EDT_pro_4.getText().toString().trim(),
                        _var_profundidad_5 = EDT_pro_5.getText().toString().trim(),
                        _var_profundidad_6 = EDT_pro_6.getText().toString().trim(),
                        _var_profundidad_7 = EDT_pro_7.getText().toString().trim(),
                        _var_profundidad_8 = EDT_pro_8.getText().toString().trim(),
                        _var_profundidad_9 = EDT_pro_9.getText().toString().trim(),
                        _var_profundidad_10 = EDT_pro_10.getText().toString().trim(),
                        _var_profundidad_11 = EDT_pro_11.getText().toString().trim(),
                        _var_profundidad_12 = EDT_pro_12.getText().toString().trim(),
                        _var_profundidad_13 = EDT_pro_13.getText().toString().trim(),
                        _var_profundidad_14 = EDT_pro_14.getText().toString().trim(),
                        _var_profundidad_15 = EDT_pro_15.getText().toString().trim(),
                        _var_profundidad_16 = EDT_pro_16.getText().toString().trim(),
                        _var_profundidad_17 = EDT_pro_17.getText().toString().trim(),
                        _var_profundidad_18 = EDT_pro_18.getText().toString().trim();
                //PRESION
                String _var_presion_1 = EDT_pre_1.getText().toString().trim(),
                        _var_presion_2 = EDT_pre_2.getText().toString().trim(),
                        _var_presion_3 = EDT_pre_3.getText().toString().trim(),
                        _var_presion_4 = EDT_pre_4.getText().toString().trim(),
                        _var_presion_5 = EDT_pre_5.getText().toString().trim(),
                        _var_presion_6 = EDT_pre_6.getText().toString().trim(),
                        _var_presion_7 = EDT_pre_7.getText().toString().trim(),
                        _var_presion_8 = EDT_pre_8.getText().toString().trim(),
                        _var_presion_9 = EDT_pre_9.getText().toString().trim(),
                        _var_presion_10 = EDT_pre_10.getText().toString().trim(),
                        _var_presion_11 = EDT_pre_11.getText().toString().trim(),
                        _var_presion_12 = EDT_pre_12.getText().toString().trim(),
                        _var_presion_13 = EDT_pre_13.getText().toString().trim(),
                        _var_presion_14 = EDT_pre_14.getText().toString().trim(),
                        _var_presion_15 = EDT_pre_15.getText().toString().trim(),
                        _var_presion_16 = EDT_pre_16.getText().toString().trim(),
                        _var_presion_17 = EDT_pre_17.getText().toString().trim(),
                        _var_presion_18 = EDT_pre_18.getText().toString().trim();

                //DATOS GENERALES
                String _var_fecha = EDT_fecha.getText().toString().trim(),
                        _var_unidad = EDT_unidad.getText().toString().trim(),
                        _var_km = EDT_km.getText().toString().trim();

                // VALIDACIÓN Y GUARDADO DEL FORMULARIO
                if (_var_fecha.equals("") ) {
                    // Each failed check shows a toast and ends the click. No field is focused or
                    // marked, and the remaining fields are not checked until the next tap.
                    Toast.makeText(getApplicationContext(),"Ingrese una fecha.",Toast.LENGTH_LONG).show();
                }//if fecha
                else if(_var_unidad.equals("") ){
                    Toast.makeText(getApplicationContext(),"Seleccione una unidad.",Toast.LENGTH_LONG).show();
                }//if unidad
                else if(_var_km.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese un kilometraje.",Toast.LENGTH_LONG).show();
                }//if Kilometraje

                else if(_var_profundidad_1.equals("") ){
                    // All eighteen EDT_pro checks share one message, so the toast does not say
                    // which field is empty. The same holds for the EDT_pre checks below.
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }//if 1
                else if(_var_profundidad_2.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }//if 2
                else if(_var_profundidad_3.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }//if 3
                else if(_var_profundidad_4.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }//if 4
                else if(_var_profundidad_5.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }//if 5
                else if(_var_profundidad_6.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }//if 6
                else if(_var_profundidad_7.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }//if 7
                else if(_var_profundidad_8.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }//if 8
                else if(_var_profundidad_9.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }//if 9
                else if(_var_profundidad_10.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }//if 10
                else if(_var_profundidad_11.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }//if 11
                else if(_var_profundidad_12.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }//if 12
                else if(_var_profundidad_13.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }//if 13
                else if(_var_profundidad_14.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }//if 14
                else if(_var_profundidad_15.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }//if 15
                else if(_var_profundidad_16.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }//if 16
                else if(_var_profundidad_17.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }//if 17
                else if(_var_profundidad_18.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }//if 18

                else if(_var_presion_1.equals("") ){
                    // EDT_pre fields are checked only after every EDT_pro field is filled. With
                    // both EDT_pro_2 and EDT_pre_1 empty, the EDT_pro message is the one shown.
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }//if 1
                else if(_var_presion_2.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }//if 2
                else if(_var_presion_3.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }//if 3
                else if(_var_presion_4.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }//if 4
                else if(_var_presion_5.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }//if 5
                else if(_var_presion_6.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }//if 6
                else if(_var_presion_7.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }//if 7
                else if(_var_presion_8.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }//if 8
                else if(_var_presion_9.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }//if 9
                else if(_var_presion_10.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }//if 10
                else if(_var_presion_11.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }//if 11
                else if(_var_presion_12.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }//if 12
                else if(_var_presion_13.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }//if 13
                else if(_var_presion_14.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }//if 14
                else if(_var_presion_15.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }//if 15
                else if(_var_presion_16.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }//if 16
                else if(_var_presion_17.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }//if 17
                else if(_var_presion_18.equals("") ){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }//if 18
                else{
                    // Everything from creating the DAO to the insert or edit runs in one try. A
                    // bad EDT_km text or a thrown DAO error ends in the catch block's toast rather
                    // than crashing the click.
                    try{
                        // A new DAO and a new record object are created on every save; nothing
                        // from an earlier tap is reused.
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // FOLIO
                        // Zona horaria de la Ciudad de México
                        int _folio    = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = _dao.obtenerFolio(_folio);


                        // MEDICION
                        String _mediciones =    _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + ","   +
                                _var_profundidad_6 + "," + _var_profundidad_7 + "," + _var_profundidad_8 + "," + _var_profundidad_9 + "," + _var_profundidad_10 + "," +
                                _var_profundidad_11 + "," + _var_profundidad_12 + "," + _var_profundidad_13 + "," + _var_profundidad_14 + "," + _var_profundidad_15 + "," +
                                _var_profundidad_16 + "," + _var_profundidad_17 + "," + _var_profundidad_18 + "," + _var_presion_1 + "," + _var_presion_2 + ","      +
                                _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6 + "," + _var_presion_7 + ","                     +
                                _var_presion_8 + "," + _var_presion_9 + "," + _var_presion_10 + "," + _var_presion_11 + "," + _var_presion_12 + ","                  +
                                _var_presion_13 + "," + _var_presion_14 + "," + _var_presion_15 + "," + _var_presion_16 + ","               +
                                _var_presion_17 + "," + _var_presion_18;

                        // _mediciones, built above, is the text of all 36 fields joined with
                        // commas: EDT_pro_1 to EDT_pro_18 first, then EDT_pre_1 to EDT_pre_18. The
                        // loading code in onCreate reads them back by position, 0 to 17 and 18 to
                        // 35, so both places must keep this order. A comma typed inside any field
                        // would shift every later position.
                        _e.setId ( _folio );
                        _e.setMedicion ( _mediciones );
                        // Every save, including an edit, sets status 1 and status_enviado 0 on the
                        // record.
                        _e.setStatus ( 1 );
                        // The unit id comes from Global._VAR_IGET_UNIDAD, not from EDT_unidad,
                        // whose text is only checked for being non-empty. In edit mode EDT_unidad
                        // shows the stored record's unit, but the saved unit is still the global
                        // value.
                        _e.setIdunidad( Global._VAR_IGET_UNIDAD );
                        // Integer.parseInt accepts only an optional sign and digits. EDT_km text
                        // such as 12.5 or 1,200 throws NumberFormatException and ends in the catch
                        // block's toast.
                        _e.setKilometraje( Integer.parseInt(_var_km) );
                        _e.setfecha ( _var_fecha );
                        _e.setStatus_enviado(0);

                        Boolean _resultado      = false;

                        // EN CASO DE QUE ESTE ACTUALIZANDO EL REGISTRO..
                        if(String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION > 0){
                            // With a positive shared id, that id and the new record are passed to
                            // editar; otherwise the record goes to insertar. The id set through
                            // setId above is sent in both cases.
                            _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                        }//if FOLIO > 0
                        else{ // DE LO CONTRARIO
                            _resultado = _dao.insertar(_e);
                        }//else PARA INSERTAR UN NUEVO REGISTRO

                        // On success the screen moves to cls_inspecciones_iget without finishing
                        // this one. On failure, the folio, the joined values, the unit and the
                        // date are written to the log through Utils.InsertarBitacora.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(),"Inspeccion registrada!",Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        }else{
                            Toast.makeText(getApplicationContext(),"No se pudo registrar, intentelo más tarde!",Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                        }//if resultado
                    }catch(Exception ex){
                        // The exception text is shown and logged. Nothing is saved, and the fields
                        // keep what the user entered.
                        Toast.makeText(getApplicationContext(),"Lo sentimos, error inesperado! ("+ex.toString()+")",Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: "+ ex.toString());

                    }//try catch
                }// else guardar

            }//onClick
        });

        // EN CASO DE QUE SE SELECCIONE UNA INSPECCION PARA EDITAR..
        if(String.valueOf(Global._VAR_IGET_INSPECCION) != "") {

            // A positive Global._VAR_IGET_INSPECCION switches the screen into edit mode: the
            // record with that id is loaded through verUno, and its values fill the form.
            if(Global._VAR_IGET_INSPECCION > 0){

                //CARGAR VALORES DE LA INSPECCIÓN
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // verUno must return a record whose medicion splits into at least 36 parts; fewer
                // make the indexing below throw ArrayIndexOutOfBoundsException, which is not
                // caught here. String.split drops trailing empty strings, so empty values at the
                // end also count as missing parts.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                //Asignarle los valores a los editext
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                // The unit and EDT_km text come from the stored record and replace the unit value
                // placed in EDT_unidad earlier in onCreate.
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // Positions 0 to 17 fill EDT_pro_1 to EDT_pro_18, and positions 18 to 35 fill
                // EDT_pre_1 to EDT_pre_18, matching the order in which the save joins them.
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

                // The watchers are not attached yet, so the setText calls above did not recolor
                // anything; each field is recolored here once. EDT_pre fields go through
                // cambiarcolor_pre with 100 as the second argument, the same value their watchers
                // pass.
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


                // EDT_pro fields use cambiarcolor_pro, which takes only the field, just as their
                // watchers do.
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

                // The label reflects the mode: ACTUALIZAR when a record was loaded, GUARDAR
                // otherwise. The save click chooses editar or insertar with the same positive-id
                // test.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }//if FOLIO > 0
            else{
                BTN_GUARDAR.setText("GUARDAR");
            }//else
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
        LL_17 = (ImageView) findViewById(R.id.LL_17);
        LL_18 = (ImageView) findViewById(R.id.LL_18);

        // PROFUNDIDADES --------------------------------------------
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // Before any change to EDT_pro_1, LL_1 starts the shared blink animation and every
            // other LL stops. The image that blinks is therefore always the pair changed last,
            // whether by hand or by slot 1 of the Bluetooth cycle.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();

            }//before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recoloring runs after every change once this watcher is attached, whether from
                // typing or from the handler's setText. The field is passed as the only argument.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
        // EDT_pro_2 is the last field the Bluetooth cycle writes, at slot 35. A change to it
        // blinks LL_2 and clears the other seventeen images.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }//after changed
        });
        // EDT_pro_3 is written at slot 3, right after EDT_pre_3 at slot 2. During Bluetooth entry
        // LL_3 is therefore started twice in a row, once by each field.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {  }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }//after changed
        });
        // Slot 5 writes EDT_pro_4. A change here blinks LL_4, the same image its partner EDT_pre_4
        // uses at slot 4.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }//after changed
        });
        // EDT_pro_5 receives slot 33, near the end of the cycle, because after pair 18 the slots
        // come back down through the lower pair numbers.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();

            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }//after changed
        });
        // Slot 31 fills EDT_pro_6, so during Bluetooth entry LL_6 blinks late in the cycle even
        // though it is sixth by number.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }//after changed
        });
        // Slot 7 writes EDT_pro_7. As in every watcher here, LL_7 blinks, the other seventeen
        // images are cleared, and the field is recolored after the text has changed.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }//after changed
        });
        // EDT_pro_8 gets slot 9, directly after EDT_pre_8 at slot 8, so LL_8 keeps blinking across
        // both writes.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }//after changed
        });
        // Slot 29 writes EDT_pro_9, with EDT_pre_9 at slot 28 just before it; both restart LL_9.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }//after changed
        });
        // Slot 27 fills EDT_pro_10. A hand edit here moves the blink to LL_10, just as the
        // Bluetooth write does.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();

            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }//after changed
        });
        // Slot 11 writes EDT_pro_11. The watcher clears LL_1 to LL_10 and LL_12 to LL_18 before
        // the new text is applied, so the blink marks the field being changed rather than the one
        // finished earlier.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();

            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }//after changed
        });
        // EDT_pro_12 takes slot 13, after EDT_pre_12 at slot 12, closing the third group of two
        // pairs on the way up.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();

            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }//after changed
        });
        // Slot 25 fills EDT_pro_13. LL_13 blinks for it and for EDT_pre_13 at slot 24.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();

            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_13);
            }//after changed
        });
        // Slot 23 writes EDT_pro_14 on the way back down the pair numbers, after pair 17.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();

            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_14);
            }//after changed
        });
        // EDT_pro_15 is written at slot 15, after EDT_pre_15 at slot 14.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();

            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_15);
            }//after changed
        });
        // Slot 17 fills EDT_pro_16, the last odd slot before the order jumps to pair 18.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();

            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_16);
            }//after changed
        });
        // EDT_pro_17 comes after pair 18, at slot 21, following EDT_pre_17 at slot 20.
        EDT_pro_17.addTextChangedListener(new TextWatcher() {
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
                LL_16.clearAnimation();
                LL_17.startAnimation(miAnimacion);
                LL_18.clearAnimation();
            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_17);
            }//after changed
        });
        // Slot 19 writes EDT_pro_18. This is the turning point where the cycle starts back down
        // through 17, 14, 13 and the rest.
        EDT_pro_18.addTextChangedListener(new TextWatcher() {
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
                LL_16.clearAnimation();
                LL_17.clearAnimation();
                LL_18.startAnimation(miAnimacion);
            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_18);
            }//after changed
        });
        //PRESIONES ----------------------------------------------------
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // The same blink rule applies on the EDT_pre side. A change to EDT_pre_1, which slot 0
            // fills and which has focus when the screen opens, starts LL_1 and stops every other
            // LL.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }//before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // cambiarcolor_pre receives the field and the constant 100 after each change.
                // Every EDT_pre watcher and the edit-mode loading pass that same 100.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
            }//after changed
        });
        // EDT_pre_2 is filled at slot 34, the last even slot that has a field.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
            }//after changed
        });
        // Slot 2 writes EDT_pre_3, so pair 3 follows pair 1 directly and pair 2 waits until the
        // end of the cycle.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }//before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
            }//after changed
        });
        // Slot 4 writes EDT_pre_4, so LL_4 blinks right after pair 3 finishes.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }//before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
            }//after changed
        });
        // EDT_pre_5 is filled at slot 32, on the way down after pair 6.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }//before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
            }//after changed
        });
        // Slot 30 fills EDT_pre_6, with EDT_pro_6 following at slot 31.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }//before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {              }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
            }//after changed
        });
        // EDT_pre_7 receives slot 6, after pairs 1, 3 and 4.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }//before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100);
            }//after changed
        });
        // Slot 8 writes EDT_pre_8, immediately after pair 7 is complete.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }//before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, 100);
            }//after changed
        });
        // EDT_pre_9 gets slot 28, on the downward half of the cycle.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }//before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, 100);
            }//after changed
        });
        // Slot 26 fills EDT_pre_10, before EDT_pro_10 at slot 27.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();

            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, 100);
            }//after changed
        });
        // EDT_pre_11 receives slot 10, the start of the third upward group.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();

            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, 100);
            }//after changed
        });
        // Slot 12 writes EDT_pre_12, so LL_12 takes over from LL_11.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();

            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_12, 100);
            }//after changed
        });
        // EDT_pre_13 receives slot 24, after pair 14 on the way down.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();

            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_13, 100);
            }
        });
        // Slot 22 fills EDT_pre_14, right after pair 17 is finished.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();

            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_14, 100);
            }//after changed
        });
        // EDT_pre_15 gets slot 14, starting the last upward group of two pairs.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();

            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_15, 100);
            }//after changed
        });
        // Slot 16 writes EDT_pre_16, the last even slot before the jump to pair 18.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();

            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_16, 100);
            }//after changed
        });
        // EDT_pre_17 is filled at slot 20, after pair 18, which is where the order starts going
        // down.
        EDT_pre_17.addTextChangedListener(new TextWatcher() {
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
                LL_16.clearAnimation();
                LL_17.startAnimation(miAnimacion);
                LL_18.clearAnimation();
            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_17, 100);
            }//after changed
        });
        // Slot 18 writes EDT_pre_18, the highest pair number and the midpoint of the 36 writable
        // slots 0 to 35.
        EDT_pre_18.addTextChangedListener(new TextWatcher() {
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
                LL_16.clearAnimation();
                LL_17.clearAnimation();
                LL_18.startAnimation(miAnimacion);
            }  //before

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_18, 100);
            }//after changed
        });

    }//onCreate

    //BLUETOOTH
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        // createRfcommSocketToServiceRecord returns an unconnected socket for BTMODULEUUID.
        // Nothing goes over the link until connect() is called in onResume.
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }//createBTSocket

    /**
     * Runs each time the screen comes to the front, not only the first time, so every return
     * reconnects. It reads the address, makes a new socket, connects, and starts a new
     * ConnectedThread. The previous socket was already closed in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();

        Intent intent = getIntent();

        // getIntent returns the intent that started this activity, so the address is the one given
        // at launch. getStringExtra returns null when the extra is absent.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        // getRemoteDevice builds a device object from the address without contacting the device.
        // The link itself is attempted by connect() below.
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            btSocket = createBluetoothSocket(device);
        }
        catch (IOException e) {
            // If socket creation throws, btSocket is not reassigned and no reader is started, so
            // no values arrive until the next resume.
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }// creates secure outgoing connection with BT device using UUID

        try {
            // connect() blocks until the link is up or fails, and it runs here on the main thread.
            // On failure the socket is closed, a message is shown and no retry is made.
            btSocket.connect();
        }
        catch (IOException e) {
            // Closing after a failed connect releases the socket. An error from close itself is
            // ignored, and the toast and return still follow.
            try {
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // One reader thread is started per resume that connects. It runs until a read fails.
        MyConexionBT = new ConnectedThread(btSocket);

        // The reader is started only after connect() has succeeded, so the streams it takes come
        // from a connected socket.
        MyConexionBT.start();
    }//onResume


    @Override
    public void onPause() {
        super.onPause();

        // Closing the socket makes the reader's blocked read throw IOException, which ends
        // ConnectedThread's loop. A new socket and reader are created on the next onResume, and
        // any error from close is ignored.
        try{
            if (btSocket != null) btSocket.close();
        }catch (IOException e2) { }

    }//onPause


    /**
     * Checks the adapter from onCreate. A null adapter only shows a message, a disabled adapter
     * triggers the system request to turn Bluetooth on with request code 1, and an enabled adapter
     * needs nothing. Any exception is shown as a toast.
     */
    private void VerificarEstadoBT() {

        try{
            if(btAdapter==null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            }else {
                if (btAdapter.isEnabled()) {
                }else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }//else bluetooth

            }//else btAdapter
        }catch(Exception ex){
            Toast.makeText(getApplicationContext(),"Error:"+ex.toString(),Toast.LENGTH_LONG).show();
        }
    }//verificarEstado


    /**
     * Reader thread for one connected socket. It keeps the socket's streams, blocks reading
     * five-byte packets into the outer byte_in, and hands each copy to bluetoothIn. It stops only
     * when a read throws.
     */
    private class ConnectedThread extends Thread {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * If a stream lookup throws, the matching stream stays null. The fields are final, so they
         * are assigned exactly once from the temporaries either way.
         */
        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        @Override
        public void run() {

            // Loops until an IOException, which covers the socket being closed in onPause and the
            // stream ending early; there is no other exit.
            while (true) {
                try {

                    // Each read fills one full five-byte packet in byte_in, and any bytes past five
                    // stay in the stream for the next read.
                    new DataInputStream(mmInStream).readFully(byte_in);

                    //pass the values of byte array to Handler
                    byte[] ch = byte_in.clone();
                    // sendToTarget queues the message on the main looper, so packets are handled
                    // one at a time in arrival order while the reader is already blocked on the
                    // next read.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();

                } catch (IOException e) {
                    // A read failure ends the thread with no message. The handler simply stops
                    // receiving packets until onResume starts a new reader.
                    break;
                }//catch

            }//while
        }//run

        /**
         * Sends the string's bytes in the platform default charset. If the write fails, it shows a
         * message and finishes the activity.
         */
        public void write(String input) {
            try {
                mmOutStream.write(input.getBytes());
            }
            catch (IOException e) {
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }//catch write
        }//write
    }//connectTread

    //DEFINIR ACCIÓN ATRÁS
    @Override
    public void onBackPressed() {
        // Back opens cls_inspecciones_iget in place of the default back handling, since super is
        // not called. This activity is not finished by the back press.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    // ------------- DATAPICKER -------------------
    private void obtenerFecha(){

        // The dialog starts at the day captured when the activity was constructed (anio, mes,
        // dia), not at the date already in EDT_fecha. Editing a loaded record therefore reopens
        // the picker on that captured day.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            // onDateSet builds dd-mm-yyyy text. Day 5 with monthOfYear 2 gives 05 and 03, because
            // monthOfYear is zero-based, and the year follows a second hyphen. Days and months of
            // 10 or more are used unpadded.
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (monthOfYear + 1 < 10)? CERO + String.valueOf(monthOfYear + 1):String.valueOf(monthOfYear + 1);

                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String fecha_seleccionada =  EDT_fecha.getText().toString().trim();
                // ELIMINA LAS DIAGONALES (formato fecha: dd/mm/yyyy)
                fecha_seleccionada = fecha_seleccionada.replace("/","");
                // ELIMINA LOS GUIONES (formato fecha: dd-mm-yyyy)
                fecha_seleccionada = fecha_seleccionada.replace("-","");
                fecha_seleccionada = fecha_seleccionada.trim();

            }
        },anio, mes, dia);

        // show() returns at once. EDT_fecha changes only when the user confirms a date, and
        // cancelling leaves it as it was.
        recogerFecha.show();
    }//datepicker

    /**
     * Hides the soft keyboard for the window the given view is attached to, using the same two
     * calls that onCreate makes for EDT_pre_1.
     */
    private void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }//HideKeyboard
}//End Activity
