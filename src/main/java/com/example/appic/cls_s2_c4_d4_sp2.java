/*
 * Tire inspection entry screen that collects twelve pressures and twelve tread depths from a
 * Bluetooth serial link and saves them as one inspection record. onResume opens an RFCOMM socket
 * to the device whose address came in the intent and starts ConnectedThread. That thread reads
 * fixed 5-byte frames and posts copies to the bluetoothIn handler on the UI thread. The handler
 * steps the shared counter contador on each 0xFF frame, decodes value frames, writes them into the
 * matching field and moves focus. Text watchers then blink the tire image and recolor the field.
 * The save button validates and inserts or edits through the inspection DAO, and onPause closes
 * the socket, which ends the reader.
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

public class cls_s2_c4_d4_sp2 extends AppCompatActivity {

    /**
     * Captured when the activity object is built; mes, dia and anio below read it once, so the
     * date picker opens on that moment's date and not on whatever date the field currently shows.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Zero-based Calendar month (0 is January), passed unchanged to DatePickerDialog, which also
     * takes zero-based months; obtenerFecha adds one only for display.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * BARRA separates day, month and year in the picker's output, and CERO left-pads one-digit
     * days and months so the text is always two digits each before the year.
     */
    private static final String BARRA = "-";
    private static final String CERO = "0";
    /**
     * Both DAOs are built in onCreate with the application context before the range labels query
     * them; _daounidades supplies the per-axle reference pressures used for labels and recoloring,
     * and _daollantas supplies the depth label text.
     */
    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;
    /**
     * tv_pre_1..3 show one pressure range per axle, tv_pro_1..3 show depth text, and txt_modo
     * marks this screen as the Bluetooth variant.
     */
    TextView txt_modo, tv_pro_1, tv_pro_2, tv_pro_3, tv_pre_1, tv_pre_2, tv_pre_3;
    EditText EDT_unidad, EDT_km, EDT_fecha;
    ImageButton BTN_TIPO;
    Button BTN_CANCELAR, BTN_GUARDAR;
    /**
     * The Bluetooth handler fills these in its own slot order, while saving reads them 1 to 12.
     * For coloring, fields 1, 2, 11 and 12 use the axle 1 reference, 3 to 6 use axle 2, and 7 to
     * 10 use axle 3.
     */
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8, EDT_pre_9, EDT_pre_10, EDT_pre_11, EDT_pre_12;
    /**
     * Filled from odd counter slots; on save their twelve values come first in the comma list,
     * ahead of the pressures.
     */
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8, EDT_pro_9, EDT_pro_10, EDT_pro_11, EDT_pro_12;
    /**
     * The watchers on pressure N and depth N both blink image N and clear the other eleven, so a
     * tire's pressure and its depth share one image; LL_11 and LL_12 are bound to the LLR_1 and
     * LLR_2 views.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8, LL_9, LL_10, LL_11, LL_12;


    // BLUETOOOT 2 //

    // SPP UUID service
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    // String para la direccion MAC
    private static String address = null;
    /**
     * One frame: byte 0 is either a marker (0xFF, 0xAA, 0xBB) or the first data byte. The reader
     * thread fills this array and posts a copy of it to the handler.
     */
    byte[] byte_in = new byte[5];  // Variable Global de bytes para guardar valores Entrantes.
    /**
     * The same value is the Message.what the reader posts and the value the handler tests, so both
     * ends must keep this one constant; any other what takes the handler's error branch.
     */
    final int handlerState = 0;
    /**
     * Built in onCreate on the main thread, so its handleMessage runs on the UI thread, which is
     * what lets it set text and focus while the reader thread only posts to it.
     */
    Handler bluetoothIn;
    //Bluetooth
    private ConnectedThread MyConexionBT;
    /**
     * Stays null on hardware without Bluetooth; VerificarEstadoBT reports that case with a toast.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Opened in onResume and closed in onPause; closing it makes the reader's blocked read throw
     * an IOException, which ends ConnectedThread's loop.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();

    /**
     * Current slot in a cycle of 0 to 24, shared by decoding, field writing and focus. Each 0xFF
     * frame adds one, and the handler wraps it to 0 once it passes 24. Even slots carry a pressure
     * and odd slots a depth.
     */
    int contador = 0;
    /**
     * Set to 0 by a 0xFF frame and to 1 by any other frame; only 1 lets the handler write the
     * decoded value into a field.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;
    byte[] Buffer_BT_Pres = new byte[2];            //btBuffer array is where store bytes by each readed.
    /**
     * Scratch buffer for both decodings. A depth uses all four slots as one float, and a pressure
     * sets only slots 0 and 1, because getShort reads just those two; slots 2 and 3 may keep bytes
     * from an earlier depth without changing the short.
     */
    byte[] Buffer_BT_Prof = new byte[4];            //btBuffer array is where store bytes by each readed.
    // BLUETOOOT 2 //


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below; findViewById returns null for an
        // absent id, and the first call on that field would then throw.
        setContentView(R.layout.ly_s2_c4_d4_sp2);

        // Field N is bound to id pre_N; the same numbering decides its position in the saved comma
        // list and its index when edit mode splits that list back.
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

        // Depth field N is bound to id pro_N, with the same numbering rule as the pressures.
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

        // LL_1 to LL_10 map to ids LL_1 to LL_10, while LL_11 and LL_12 map to LLR_1 and LLR_2.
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
        LL_11 = (ImageView) findViewById(R.id.LLR_1);
        LL_12 = (ImageView) findViewById(R.id.LLR_2);

        // Both DAOs need a Context. They are created here so that the label block right after can
        // query them.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        // Labels are computed for the unit held in Global._VAR_IGET_UNIDAD; any exception thrown
        // by the DAO calls is caught so that the rest of onCreate still runs.
        try {
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);

            // Each pressure label reads as the axle reference minus 10, a hyphen, and the
            // reference plus 10; for an integer reference of 100 it shows "90-110". Each label
            // calls the DAO twice with the same unit.
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)-10)+"-"+(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)-10)+"-"+(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_3.setText((_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)-10)+"-"+(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)+10));
            // All three depth labels receive the same text, because verMedidaPorLlantas is called
            // with the same unit each time.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));


        } catch (Exception ex){
            // On any failure above, every label falls back to "-" for pressure or "N/A" for depth,
            // and the exception text appears in a long toast.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(),"ERROR: "+ex.toString(), Toast.LENGTH_LONG).show();

        }

        // Header fields for the record: date, unit and kilometers, all read and checked by the
        // save handler before anything is stored.
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = (TextView) findViewById(R.id.txt_modo);

        // One Animation instance is shared by all the text watchers; because each watcher starts
        // it on one image and clears the other eleven, at most one tire blinks at a time.
        final Animation miAnimacion  = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Starts with the global unit id; edit mode further down replaces it with the unit stored
        // in the loaded record.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        //-----------------------DATE PICKER-----------------------
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up action opens the picker, so a tap opens a single dialog
                // rather than one for each down or move event.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                // Returning true for every event consumes it, so the EditText's own touch handling
                // never runs and neither a cursor nor the soft keyboard appears for the date.
                return true;
            }
        });

        // Prefills today's date through the helper; edit mode later overwrites it with the saved
        // record's date.
        Utils_iGET.obtenerFechaActual(EDT_fecha, this.getApplicationContext());
        BTN_TIPO.setImageResource(R.drawable.manual);
        // Starts the manual-entry screen without finishing this one, so this activity stays
        // underneath it on the back stack.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), cls_s2_c4_d4_sp2_manual.class));
            }
        });
        // Mode label text and background color are set in code to identify the Bluetooth variant
        // of the form.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        //------------BLOQUEO DE TECLADO AL ENTRAR---------

        EDT_pre_1.requestFocus();
        // Focus goes to EDT_pre_1, the field the cycle fills at slot 0, and the keyboard is hidden
        // so incoming readings are not covered by the soft keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        // Enlaza con el Bluetooth

        try {

            // A Handler built without a Looper argument binds to the creating thread's looper, the
            // main thread here, so frames are handled one at a time on the UI thread in the order
            // the reader posted them.
            bluetoothIn = new Handler() { //El Handler es para poner el mensaje rebido en cualquier actividad

                @Override
                public void handleMessage(Message msg) {

                    try {

                        // Frame branch. Any other what value skips decoding and is reported
                        // through a toast and a log entry.
                        if (msg.what == handlerState) {
                            // A five-byte copy of byte_in; indexes 0 to 4 are always present,
                            // because readFully returns only after filling the whole array.
                            byte[] readBuff = (byte[]) msg.obj;
                            // Both readings reset to 0 for every frame, and only the branch chosen
                            // by contador replaces one of them; the write below uses that same
                            // contador to pick the field.
                            float _medicion_profundidad=0;
                            int _medicion_presion=0;
                            String datos_recibidos = new String(readBuff, 0, msg.arg1);

                            // Each byte becomes two upper-case hex digits. Formatter treats a
                            // negative byte as unsigned, so (byte)0xFF gives "FF", and the marker
                            // tests compare these strings.
                            String encabezado = String.format("%02X", readBuff[0]);
                            String _p1_ = String.format("%02X", readBuff[1]);
                            String _p2_ = String.format("%02X", readBuff[2]);
                            String _p3_ = String.format("%02X", readBuff[3]);
                            String _p4_ = String.format("%02X", readBuff[4]);

                            //A frame starting with "FF" is a header: it only advances the counter.
                            if (encabezado.equals("FF"))
                            {
                                // A 0xFF frame holds no value. Puntero_BT 0 blocks the write, and
                                // contador moves to the next slot; from 0, one 0xFF makes it 1, so
                                // the next value frame is the depth for EDT_pro_1.
                                Puntero_BT=0;
                                contador++;
                            }
                            else
                            {
                                // Every frame whose first byte is not 0xFF takes this branch and
                                // sets Puntero_BT to 1, so the write step below runs for it.
                                Puntero_BT=1;

                                //Restart the counter when this one get the las array value of pressures already.
                                if (contador > 24 ) {
                                    // Wraps the slot back to the first pressure if a value frame
                                    // arrives while contador is past 24.
                                    contador = 0;
                                }

                                //Odd states carry a depth value (float).
                                if (contador == 1
                                        || contador == 3
                                        || contador == 5
                                        || contador == 7
                                        || contador == 9
                                        || contador == 11
                                        || contador == 13
                                        || contador == 15
                                        || contador == 17
                                        || contador == 19
                                        || contador == 21
                                        || contador == 23  ) {

                                    // In a depth slot, a first byte of 0xAA skips decoding, and
                                    // _medicion_profundidad stays at 0.
                                    if (encabezado.equals("AA") ) {
                                        //Header frame, nothing to read.
                                }   else {
                                // Depth: bytes 0 to 3 are read as a little-endian IEEE float, so
                                // 00 00 20 41 gives 10.0. Byte 4 is not read.
                                Buffer_BT_Prof[0] = readBuff[0];
                                Buffer_BT_Prof[1] = readBuff[1];
                                Buffer_BT_Prof[2] = readBuff[2];
                                Buffer_BT_Prof[3] = readBuff[3];
                                //Formatea los datos en float
                                _medicion_profundidad =
                                        ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                //Define 2 puntos decimales
                                DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                // "#.##" with US symbols keeps at most two decimals, uses a dot
                                // and drops trailing zeros: 3.14159 gives "3.14" and 10.0 gives
                                // "10". The fixed US symbols keep Float.parseFloat on the next
                                // step from seeing a locale comma. The re-parsed 10 is shown as
                                // "10.0".
                                String numeroFormateado = df.format(_medicion_profundidad);
                                //Volver a formatear el número en float
                                _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                }

                                //Even states carry a pressure value (short).
                                }
                                else if (contador == 0
                                        || contador == 2
                                        || contador == 4
                                        || contador == 6
                                        || contador == 8
                                        || contador == 10
                                        || contador == 12
                                        || contador == 14
                                        || contador == 16
                                        || contador == 18
                                        || contador == 20
                                        || contador == 22
                                        || contador == 24
                                ) {

                                   // In a pressure slot, a first byte of 0xBB skips decoding, and
                                   // _medicion_presion stays at 0.
                                   if (encabezado.equals("BB")) {
                                       //Header frame, nothing to read.
                                    }   else {
                                    // Only bytes 0 and 1 of the frame are copied; bytes 2 to 4 of
                                    // a pressure frame are not read.
                                    Buffer_BT_Prof[0] = readBuff[0];
                                    Buffer_BT_Prof[1] = readBuff[1];

                                    //Formatea los datos en short
                                    // Signed 16-bit little-endian: 1E 00 gives 30, FF 7F gives
                                    // 32767, and 00 80 gives -32768. The value is widened to int
                                    // before being shown.
                                    _medicion_presion =
                                            ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                }
                            }
                        //Only a value frame (not a header) is written to the fields.
                        if (Puntero_BT != 0) {
                             //make dfferents outputs.
                            if (contador == 0) {
                                //LA FRENTE IZQUIERDA PRESION (Value contador = 0) A EDT_pre_1
                                EDT_pre_1.setText(_medicion_presion+"");
                            }
                            // Writes go by slot: even to a pressure field, odd to a depth field,
                            // in tire order 1, 3, 4, 7, 8, 10, 9, 6, 5, 2, 11, 12. Each setText
                            // fires that field's watcher, which blinks its image and recolors it.
                            // Slot 24 has no field, so its pressure is decoded but not shown.
                            if (contador == 1) {
                                //LA FRENTE IZQUIERDA PROFUNDIDAD (Value contador = 1) A EDT_pro_1
                                EDT_pro_1.setText(_medicion_profundidad+"");
                            }
                            // Slot 2 goes to tire 3. Tire 2's pressure arrives only at slot 18, so
                            // the cycle does not follow field numbers.
                            if (contador == 2) {
                                //LA FRENTE DERECHO PRESION (Value contador = 2) A EDT_pre_3
                                EDT_pre_3.setText(_medicion_presion+"");
                            }
                            if (contador == 3) {
                                //LA FRENTE DERECHA PROFUNDIDAD (Value contador = 3) A EDT_pro_3
                                EDT_pro_3.setText(_medicion_profundidad+"");
                            }
                            // Slots 4 and 5 fill tire 4, then slots 6 to 9 fill tires 7 and 8.
                            if (contador == 4) {
                                //LA ARRIBA IZQUIERDO PRESION (Value contador = 4) A EDT_pre_4
                                EDT_pre_4.setText(_medicion_presion+"");
                            }
                            if (contador == 5) {
                                //LA ARRIBA IZQUIERDO PROFUNDIDAD (Value contador = 5) A EDT_pro_4
                                EDT_pro_4.setText(_medicion_profundidad+"");
                            }
                            if (contador == 6) {
                                //EL ARRIBA DERECHA PRESION (Value contador = 6) A EDT_pre_7
                                EDT_pre_7.setText(_medicion_presion+"");
                            }
                            if (contador == 7) {
                                //EL ARRIBA DERECHA PROFUNDIDAD (Value contador = 7) A EDT_pro_7
                                EDT_pro_7.setText(_medicion_profundidad+"");
                            }
                            if (contador == 8) {
                                //EL ARRIBA DERECHA PRESION (Value contador = 8) A EDT_pre_8
                                EDT_pre_8.setText(_medicion_presion+"");
                            }
                            if (contador == 9) {
                                //EL ARRIBA DERECHA PROFUNDIDAD (Value contador = 9) A EDT_pro_8
                                EDT_pro_8.setText(_medicion_profundidad+"");
                            }
                            // Tire 10 is filled before tire 9 here, just as tire 6 comes before
                            // tire 5 at slots 14 to 17.
                            if (contador == 10) {
                                //EL ABAJO DERECHA PRESION (Value contador = 10) A EDT_pre_10
                                EDT_pre_10.setText(_medicion_presion+"");
                            }
                            if (contador == 11) {
                                //EL ABAJO DERECHA PROFUNDIDAD (Value contador = 11) A EDT_pro_10
                                EDT_pro_10.setText(_medicion_profundidad+"");
                            }
                            if (contador == 12) {
                               //EL ABAJO DERECHA PRESION (Value contador = 12) A EDT_pre_9
                                EDT_pre_9.setText(_medicion_presion+"");
                            }
                            if (contador == 13) {
                                //EL ABAJO DERECHA PROFUNDIDAD (Value contador = 13) A EDT_pro_9
                                EDT_pro_9.setText(_medicion_profundidad+"");
                            }
                            if (contador == 14) {
                               //EL ABAJO IZQUIERDO PRESION (Value contador = 14) A EDT_pre_6
                                EDT_pre_6.setText(_medicion_presion+"");
                            }
                            if (contador == 15) {
                                //EL ABAJO IZQUIERDO PROFUNDIDAD (Value contador = 15) A EDT_pro_6
                                EDT_pro_6.setText(_medicion_profundidad+"");
                            }
                            if (contador == 16) {
                                //EL ABAJO IZQUIERDO PRESION (Value contador = 16) A EDT_pre_5
                                EDT_pre_5.setText(_medicion_presion+"");
                            }
                            if (contador == 17) {
                                //EL ABAJO IZQUIERDO PROFUNDIDAD (Value contador = 17) A EDT_pro_5
                                EDT_pro_5.setText(_medicion_profundidad+"");
                            }
                            // Slots 18 and 19 reach back to tire 2, after the axle 2 and axle 3
                            // tires.
                            if (contador == 18) {
                               //EL ARRIBA IZQUIERDA PRESION (Value contador = 18) A EDT_pre_2
                                EDT_pre_2.setText(_medicion_presion+"");
                            }
                            if (contador == 19) {
                                //EL ARRIBA IZQUIERDA PROFUNDIDAD (Value contador = 19) A EDT_pro_2
                                EDT_pro_2.setText(_medicion_profundidad+"");
                            }
                            // The last pairs, slots 20 to 23, fill tires 11 and 12, whose images
                            // are the LLR_1 and LLR_2 views.
                            if (contador == 20) {
                                //EL ARRIBA IZQUIERDA PRESION (Value contador = 20) A EDT_pre_11
                                EDT_pre_11.setText(_medicion_presion+"");
                            }
                            if (contador == 21) {
                                //EL ARRIBA IZQUIERDA PROFUNDIDAD (Value contador = 21) A EDT_pro_11
                                EDT_pro_11.setText(_medicion_profundidad+"");
                            }
                            if (contador == 22) {
                               //EL ABAJO IZQUIERDA PRESION (Value contador = 22) A EDT_pre_12
                                EDT_pre_12.setText(_medicion_presion+"");
                            }
                            if (contador == 23) {
                                //EL ABAJO IZQUIERDA PROFUNDIDAD (Value contador = 23) A EDT_pro_12
                                EDT_pro_12.setText(_medicion_profundidad+"");
                            }
                        }
                        //The contador set to 0 again when it end the array values.
                        if (contador > 24 ) {
                            // When a 0xFF frame lifts contador from 24 to 25, it is reset to 0 on
                            // that same frame. Focus then returns to EDT_pre_1, and the next value
                            // frame starts a new cycle.
                            contador = 0;
                        }

                        //Move the cursor to next profundity or pressure EDTS depend of the value of contador
                       if (contador == 0) {
                       // The focus table mirrors the write table. It also runs after 0xFF frames,
                       // so once contador advances, the cursor sits on the field the next value
                       // frame will fill; at slot 24 no field is focused and the previous focus
                       // stays.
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
                            EDT_pre_4.requestFocus();
                        }
                        if (contador == 5) {
                            EDT_pro_4.requestFocus();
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
                            EDT_pre_10.requestFocus();
                        }
                        if (contador == 11) {
                            EDT_pro_10.requestFocus();
                        }
                        if (contador == 12) {
                            EDT_pre_9.requestFocus();
                        }
                        if (contador == 13) {
                            EDT_pro_9.requestFocus();
                        }
                        if (contador == 14) {
                            EDT_pre_6.requestFocus();
                        }
                        if (contador == 15) {
                            EDT_pro_6.requestFocus();
                        }
                        if (contador == 16) {
                            EDT_pre_5.requestFocus();
                        }
                        if (contador == 17) {
                            EDT_pro_5.requestFocus();
                        }
                        if (contador == 18) {
                            EDT_pre_2.requestFocus();
                        }
                        if (contador == 19) {
                            EDT_pro_2.requestFocus();
                        }
                        if (contador == 20) {
                            EDT_pre_11.requestFocus();
                        }
                        if (contador == 21) {
                            EDT_pro_11.requestFocus();
                        }
                        if (contador == 22) {
                            EDT_pre_12.requestFocus();
                        }
                        if (contador == 23) {
                            EDT_pro_12.requestFocus();
                        }

                    } else {

                        // Shows the error in a toast and records it in the log through
                        // Utils.InsertarBitacora, labelled with this activity's toString.
                        Toast.makeText(getApplicationContext(), "Error (1): " + "State", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "Error (1): " + "State");
                    }

                } catch (Exception ex) {
                    // Any exception while decoding or writing, such as a NumberFormatException
                    // from Float.parseFloat, is shown and logged. contador keeps its value, so the
                    // cycle goes on with the next frame.
                    Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                    Utils.InsertarBitacora(getApplicationContext(), toString(), ex.toString());
                }

            }

        };

            // getDefaultAdapter returns null when the hardware has no Bluetooth; VerificarEstadoBT
            // reports that case or asks the user to turn Bluetooth on.
            btAdapter = BluetoothAdapter.getDefaultAdapter();   // get Bluetooth adapter
            VerificarEstadoBT();

        } catch (Exception EX) {
            // Failure here is shown and logged only; the button listeners, edit-mode loading and
            // watchers below are still set up.
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), toString(), EX.toString());
        }

        //BOTON CANCELAR
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the global inspection id to 0 makes the next opening of this screen
                // start in insert mode instead of editing the previous record.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });


        //BOTON GUARDAR
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values are trimmed, so a field holding only spaces counts as empty in the checks
                // below, and the saved text has no surrounding blanks.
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

                // Header values are read last but checked first by the chain below.
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // The checks run in a fixed order and stop at the first empty field: date, unit,
                // kilometers, depths 1 to 12, then pressures 1 to 12. Saving starts only when all
                // 27 are filled, and each failure shows one long toast.
                if (_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese una fecha.", Toast.LENGTH_LONG).show();

                } else if (_var_unidad.equals("")) {
                    Toast.makeText(getApplicationContext(),"Seleccione una unidad.", Toast.LENGTH_LONG).show();

                } else if (_var_km.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese un kilometraje.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_1.equals("")) {
                    // All twelve depth checks share one message, so the toast does not say which
                    // tire is missing.
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_2.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_3.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_4.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_5.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_6.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_7.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_8.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_9.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_10.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_11.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_12.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_1.equals("")) {
                    // All twelve pressure checks likewise share one message.
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_2.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_3.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_4.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_5.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_6.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_7.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_8.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_9.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_10.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_11.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_12.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else try {
                        // A new DAO and entity are built on each save, with nothing reused from an
                        // earlier click.
                        _daoInspecciones_iget daoInsp;
                        daoInsp = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e;
                        _e = new _eInspecciones_iget();


                        //----------------- FOLIO CON LA FECHA ACTUAL ----------------
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // The folio starts as the current date string for the America/Mexico_City
                        // zone parsed as an int. daoInsp.obtenerFolio then turns it into the id
                        // set on the entity. Text that is not a valid int makes parseInt throw,
                        // and the catch at the end reports it.
                        _folio = daoInsp.obtenerFolio(_folio);
                        //----------------- FOLIO CON LA FECHA ACTUAL ----------------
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
                        // The measurement text is 24 comma-separated values, depths 1 to 12 then
                        // pressures 1 to 12. Edit mode splits it back by position, indexes 0 to 11
                        // as depths and 12 to 23 as pressures, so both orders must change
                        // together.
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // Status 1 and a sent-flag of 0 are set on every save, so the entity
                        // passed to editar also carries status_enviado 0.
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // The kilometer text must be a whole number. "12.5" or digits beyond the
                        // int range throw a NumberFormatException, which lands in the catch, so
                        // nothing is stored.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);
                        Boolean _resultado2;
                        _resultado2 = false;

                        //----------------- SI SE PROCEDE A EDITAR LA INSPECCION ----------------
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION > 0) {
                            // Edit path: the record with the global inspection id is updated,
                            // while the entity handed over still carries the freshly computed
                            // _folio from setId.
                            _resultado2 = daoInsp.editar(Global._VAR_IGET_INSPECCION, _e);
                            //----------------- SI NO SE PROCEDE A EDITAR LA INSPECCION ----------------
                        } else {
                            // Insert path, taken when the global inspection id is 0 or below.
                            _resultado2 = daoInsp.insertar(_e);
                        }

                        // On success a toast appears and the inspection list opens; this activity
                        // is not finished, so it stays underneath.
                        if (_resultado2) {
                            Toast.makeText(getApplicationContext(),"Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));

                        } else {
                            Toast.makeText(getApplicationContext(),"No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // The log entry holds folio, measurement text, unit and date, enough
                            // to rebuild the failed record by hand.
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");

                        }

                    } catch (Exception ex)
                    {Toast.makeText(getApplicationContext(),"Lo sentimos, error inesperado! ("+ex.toString()+")", Toast.LENGTH_LONG).show();
                        // Any exception during the save, from parsing or from the DAO, is shown
                        // with its text and logged with an "ERROR: " prefix.
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: "+ex.toString());
                    }
            }
        });

        //EDITAR LA INSPECCION (SI ENTRA AQUI)
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            // A positive global id loads that record into every field and relabels the button;
            // zero or below keeps the defaults and sets the label to GUARDAR.
            if (Global._VAR_IGET_INSPECCION > 0) {

                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // verUno's result is used directly to fill date, unit and kilometers, replacing
                // the prefilled date and the global unit id.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                String str = _e_.getMedicion();
                // The split restores values by position, so a stored string must hold at least 24
                // comma-separated parts; with fewer, the index lookups below throw.
                String[] parts = str.split(",");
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

                // Colors are applied explicitly here because the watchers that normally recolor
                // are attached only after this block, so these setText calls do not reach them.
                // The axle choice matches the watchers: tires 1, 2, 11 and 12 use axle 1, 3 to 6
                // use axle 2, and 7 to 10 use axle 3.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_12,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                // Depth coloring takes only the field, with no per-unit reference, unlike
                // pressure.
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

                // The label only shows the mode; the click handler decides between insert and edit
                // from the global id, not from this text.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // LL_1 to LL_10 are looked up again with the same ids used earlier in onCreate; LL_11 and
        // LL_12 keep the LLR_1 and LLR_2 views.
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

        // Pressure 1 watcher. Every text change, whether typed or written by the Bluetooth
        // handler, blinks LL_1 and stops the others, then recolors the field against the axle 1
        // reference. The other 23 watchers follow this pattern with their own image and reference.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

                // startAnimation restarts the shared blink animation on this image for each edit,
                // so every keystroke or Bluetooth write begins it anew.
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The reference pressure is fetched from the DAO on each change, so a per-unit
                // value that changes later is picked up on the next edit.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        // Pressure 2 watcher: it blinks LL_2 and uses the axle 1 reference, the same axle as tires
        // 1, 11 and 12.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        // Pressure 3 watcher: it blinks LL_3 and recolors against the axle 2 reference.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });
        // Pressure 4 watcher: it blinks LL_4 and recolors against the axle 2 reference.
        EDT_pre_4.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        // Pressure 5 watcher: it blinks LL_5 and uses the axle 2 reference, the last of the four
        // axle 2 tires with 3, 4 and 6.
        EDT_pre_5.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });
        // Pressure 6 watcher: it blinks LL_6 and recolors against the axle 2 reference.
        EDT_pre_6.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });
        // Pressure 7 watcher: it blinks LL_7 and is the first field checked against the axle 3
        // reference.
        EDT_pre_7.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });
        // Pressure 8 watcher: it blinks LL_8 and recolors against the axle 3 reference.
        EDT_pre_8.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });
        // Pressure 9 watcher: it blinks LL_9 and recolors against the axle 3 reference.
        EDT_pre_9.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });
        // Pressure 10 watcher: it blinks LL_10 and recolors against the axle 3 reference.
        EDT_pre_10.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });
        // Pressure 11 watcher: it blinks LL_11, the LLR_1 view, and recolors against the axle 1
        // reference.
        EDT_pre_11.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_11,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));

            }
        });
        // Pressure 12 watcher: it blinks LL_12, the LLR_2 view, and recolors against the axle 1
        // reference.
        EDT_pre_12.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_12,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        // Depth 1 watcher: it blinks LL_1, the same image as pressure 1, so both readings of a
        // tire point to one picture, and it recolors with the depth rule.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // cambiarcolor_pro gets only the field, so the depth coloring depends on the
                // entered text alone.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        // Depth 2 watcher: it blinks LL_2 and recolors with the depth rule.
        EDT_pro_2.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

        // Depth 3 watcher: it blinks LL_3 and recolors with the depth rule.
        EDT_pro_3.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });
        // Depth 4 watcher: it blinks LL_4 and recolors with the depth rule.
        EDT_pro_4.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });
        // Depth 5 watcher: it blinks LL_5 and recolors with the depth rule.
        EDT_pro_5.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });
        // Depth 6 watcher: it blinks LL_6 and recolors with the depth rule.
        EDT_pro_6.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });
        // Depth 7 watcher: it blinks LL_7 and recolors with the depth rule.
        EDT_pro_7.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });
        // Depth 8 watcher: it blinks LL_8 and recolors with the depth rule.
        EDT_pro_8.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });
        // Depth 9 watcher: it blinks LL_9 and recolors with the depth rule.
        EDT_pro_9.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });
        // Depth 10 watcher: it blinks LL_10 and recolors with the depth rule.
        EDT_pro_10.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });

        EDT_pro_10.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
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
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });
        // Depth 11 watcher: it blinks LL_11, the LLR_1 view, and recolors with the depth rule.
        EDT_pro_11.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });
        // Depth 12 watcher: it blinks LL_12, the LLR_2 view, and recolors with the depth rule.
        EDT_pro_12.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
        });
    }

    // Metodo que crea el Socket
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {

        // Builds an RFCOMM client socket for the device and BTMODULEUUID without connecting it;
        // onResume calls connect separately.
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    // Cuando la aplicacion entra en primero plano
    @Override
    public void onResume() {

        // Runs on every return to the foreground, so each resume builds a new socket and reader
        // from the device address held in the intent that started this activity.
        super.onResume();

        //Consigue la direccion MAC desde DispositivosVinculados via intent
        Intent intent = getIntent();
        //Consigue la direccion MAC desde DispositivosVinculados via EXTRA
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        //Setea la direccion MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            // If the socket cannot be created, a toast appears and onResume returns early: no
            // connection, no reader thread, and the fields keep their current text.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexión con el socket Bluetooth.
        try {
            // connect() blocks until the link is up or fails. On failure the socket is closed and
            // no reader is started.
            btSocket.connect();
        } catch (IOException e) {
            try {
                // After a failed connect the socket is closed, and any error from closing is
                // ignored.
                btSocket.close();
            } catch (IOException e2) {
            }
            // The user sees one toast; no reader thread is started, so no frames arrive until a
            // later resume connects.
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }

        // A new reader thread starts on every resume that connects. The previous one ends when
        // onPause closes its socket.
        MyConexionBT = new ConnectedThread(btSocket);
        // The thread runs until its read throws, which happens once onPause closes btSocket.
        MyConexionBT.start();
    }

    @Override
    public void onPause() {
        // Closing here unblocks the reader's readFully with an IOException, so the thread stops
        // while the screen is not visible.
        super.onPause();
        try
        {//Don't leave Bluetooth sockets open when leaving activity
            if (btSocket != null) {
                btSocket.close();
            }
        } catch (IOException e2) {
        }
    }

    //Comprueba que el dispositivo Bluetooth Bluetooth está disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {
        try {

            // A null adapter means no Bluetooth hardware; only a toast is shown.
            if(btAdapter==null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                // An enabled adapter needs nothing; only a disabled one leads to the request
                // below.
                if (btAdapter.isEnabled()) {

                } else {
                    // ACTION_REQUEST_ENABLE shows the system dialog that asks the user to turn
                    // Bluetooth on, started with request code 1.
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }

            }
        }catch (Exception ex) {Toast.makeText(getApplicationContext(),"Error:"+ex.toString(), Toast.LENGTH_LONG).show();}
    }

    //Crea la clase que permite crear el evento de conexion
    private class ConnectedThread extends Thread {
        /**
         * Streams taken once from the socket in the constructor; run reads from mmInStream, and
         * write sends through mmOutStream.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        public ConnectedThread(BluetoothSocket socket) {
            // Start as null and are replaced by the socket's streams unless getting them throws,
            // whose IOException is ignored.
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Obtiene los flujos de entrada y salida del socket
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        @Override
        public void run() {

            // Reads frames until an IOException; each loop pass posts exactly one five-byte frame
            // to the handler.
            while (true) {
                try {
                    // Reads until all five bytes of byte_in are filled, so one frame may span
                    // several reads.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // The copy lets the next readFully refill byte_in while the UI thread still
                    // holds the earlier frame; without it, a posted frame could change before the
                    // handler reads it.
                    byte[] ch = byte_in.clone();
                    // Posts with what = handlerState (0), so the handler takes the frame branch,
                    // and obj is a copy of the byte_in array.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    // Leaves the loop on any read failure, such as the socket closed by onPause,
                    // and the thread then ends.
                    break;
                }
            }
        }

        //Envio de trama
        public void write(String input) {
            try {
                // Sends the string's bytes in the platform default charset; on an IOException a
                // toast is shown and the activity is finished.
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                //si no es posible enviar datos se cierra la conexión
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the inspection list; super is not called, so this activity is not finished by
        // the back press and stays underneath.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    private void obtenerFecha(){
        // The picker opens on anio, mes and dia, captured when the activity object was built, not
        // on the date already in the field.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener(){
            // Writes the date as day, month and year joined by hyphens: day 7 with month index 8
            // becomes "07-09-" followed by the year; days and months of 10 and up are not padded.
            @Override
            public void onDateSet(DatePicker view, int año, int mes, int dia) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde 0 = enero
                final int mesActual = mes + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dia < 10)? CERO + String.valueOf(dia):String.valueOf(dia);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + año);
                String _fecha;
                _fecha = EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();
            }
            //Estos valores deben ir en ese orden
        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }

    /**
     * Hides the soft keyboard for the window the given view belongs to, the same two calls
     * onCreate uses for EDT_pre_1.
     */
    private void HideKeyboard(View view) {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
