/*
 * Runs an inspection form for the unit in Global._VAR_IGET_UNIDAD, with fourteen pressure fields
 * (EDT_pre) and fourteen depth fields (EDT_pro). The fields are filled by typing or from five-byte
 * frames read over a Bluetooth RFCOMM socket. onResume connects to the address passed in the
 * launching intent and starts ConnectedThread. That thread's blocking reads post each frame to the
 * bluetoothIn handler on the main thread. The handler moves the shared cursor contador on 0xFF
 * frames and otherwise decodes the frame into the field at that cursor. onPause closes the socket,
 * which ends the reader loop. Save checks every field, joins the 28 values into one comma string
 * and inserts or edits a record. When Global._VAR_IGET_INSPECCION is positive, onCreate first
 * reloads that record into the fields.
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
 * The activity owns the views, the socket and the frame cursor. The reader thread touches only
 * byte_in and posts to bluetoothIn, so every view update and every change to contador happens on
 * the main thread inside handleMessage.
 */
public class cls_t4_t4_t4_sp2 extends AppCompatActivity {
    /**
     * _daollantas supplies only the text of the three tv_pro labels. _daounidades supplies the
     * per-axle base pressure used by the range labels and by every cambiarcolor_pre call,
     * including the ones fired from the text watchers on each edit.
     */
    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;

    /**
     * The images that blink. A text change in EDT_pre_n or EDT_pro_n starts the blink animation on
     * LL_n and clears it on the other thirteen, so the last field touched decides which single
     * image is blinking.
     */
    ImageView LL_1 , LL_2 , LL_3 , LL_4 , LL_5 , LL_6 , LL_7 , LL_8 , LL_9 , LL_10 ,LL_11, LL_12, LL_13, LL_14;
    /**
     * Pressure fields, numbered like the images. Positions 1 to 4, 13 and 14 are colored against
     * axle 1's base pressure, 5 to 8 against axle 2's, and 9 to 12 against axle 3's. The text
     * watchers and the edit reload use this same grouping.
     */
    EditText EDT_pre_1 , EDT_pre_2 , EDT_pre_3 , EDT_pre_4 , EDT_pre_5 , EDT_pre_6 , EDT_pre_7 , EDT_pre_8 , EDT_pre_9 , EDT_pre_10 , EDT_pre_11 , EDT_pre_12 , EDT_pre_13 , EDT_pre_14;
    /**
     * Depth fields. They are colored by Utils_iGET.cambiarcolor_pro with no reference value, and
     * their text is saved exactly as typed or as written by the handler.
     */
    EditText EDT_pro_1 , EDT_pro_2 , EDT_pro_3 , EDT_pro_4 , EDT_pro_5 , EDT_pro_6 , EDT_pro_7 , EDT_pro_8 , EDT_pro_9 , EDT_pro_10 , EDT_pro_11 , EDT_pro_12 , EDT_pro_13 , EDT_pro_14;
    /**
     * EDT_unidad shows Global._VAR_IGET_UNIDAD and is checked for emptiness on save. The unit id
     * stored in the record is taken from the global, not from this field's text.
     */
    EditText EDT_km , EDT_unidad, EDT_fecha;
    /**
     * BTN_GUARDAR's label becomes ACTUALIZAR or GUARDAR in the edit-reload block; BTN_CANCELAR
     * leaves without writing anything.
     */
    Button BTN_GUARDAR , BTN_CANCELAR;
    /**
     * Shows the manual icon and starts cls_t4_t4_t4_sp2_manual when clicked.
     */
    ImageButton BTN_TIPO;
    /**
     * tv_pre_1 to tv_pre_3 hold one pressure range per axle; tv_pro_1 to tv_pro_3 all hold the
     * same verMedidaPorLlantas text.
     */
    TextView tv_pre_1 , tv_pre_2 , tv_pre_3 ,tv_pro_1 , tv_pro_2 , tv_pro_3;
    /**
     * Set once in onCreate to the Bluetooth-mode text and background color.
     */
    TextView txt_modo;



    /**
     * Captured when the activity object is constructed. The date picker therefore opens on that
     * day even if the screen stays open past midnight.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based, the same convention DatePickerDialog takes, so mes is passed
     * through unchanged; onDateSet adds 1 only for the displayed text.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * BARRA and CERO build the dd-MM-yyyy text that onDateSet writes into EDT_fecha.
     */
    private static final String BARRA = "-";
    private static final String CERO = "0";

    // B L U E T O O T H
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); // UUID del perfil serie (SPP)
    /**
     * Created in onCreate on the main thread, so this Handler is bound to the main looper and
     * handleMessage may touch views. It must exist before onResume starts the reader thread, which
     * posts to it.
     */
    Handler bluetoothIn;
    /**
     * The handler accepts only messages whose what equals handlerState (0) and answers anything
     * else with the "Error (1): State" toast and a log entry. The reader thread sends every frame
     * with this value.
     */
    final int handlerState = 0;        				 //used to identify handler message
    /**
     * Stays null on a device without a Bluetooth adapter; VerificarEstadoBT reports that case with
     * a toast.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * A new socket is created on each onResume and closed in onPause. Closing it is what makes the
     * reader thread's blocking read fail and its loop end.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * The reader for the current connection; a new one is started after each successful connect in
     * onResume.
     */
    private ConnectedThread MyConexionBT;
    // MAC-address del módulo bluetooth
    private static String address = null;
    /**
     * Shared receive buffer. The reader thread fills all five bytes on each read and posts a
     * clone, so the next read cannot alter a frame the handler has not processed yet.
     */
    byte[] byte_in = new byte[5];
    /**
     * contador is the cursor over the form slots: even values are pressure slots, odd values depth
     * slots, and 0 to 27 have fields. Puntero_BT is 0 for a frame that only advanced the cursor
     * and 1 for a frame whose value goes into the current slot.
     */
    int contador = 0, Puntero_BT = 0;
    int waitingProf = 0, waitingPres = 0;
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Decode scratch buffer. Pressure frames overwrite bytes 0 and 1 and read a short from them;
     * depth frames overwrite all four bytes and read a float.
     */
    byte[] Buffer_BT_Prof = new byte[4];

    /**
     * Builds the form in a fixed order. It maps the views, fills the range labels, sets date and
     * mode, creates the Bluetooth handler and checks the adapter, wires Cancel and Save, reloads a
     * record for an edit, and only then adds the text watchers. Because the watchers come last,
     * the reload's setText calls neither blink images nor recolor fields, and the reload does the
     * coloring itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being set first; a lookup before it
        // would return null.
        setContentView(R.layout.ly_t4_t4_t4_sp2);

        // Mapear controles.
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
        EDT_pre_13 = (EditText)findViewById(R.id.pre_13);
        EDT_pre_14 = (EditText)findViewById(R.id.pre_14);
        // The id numbers pair up with the images: EDT_pre_n, EDT_pro_n and LL_n are linked through
        // the watchers registered at the end of onCreate.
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
        EDT_pro_13 = (EditText)findViewById(R.id.pro_13);
        EDT_pro_14 = (EditText)findViewById(R.id.pro_14);
        

        // Every watcher dereferences all fourteen images, so these lookups must succeed before any
        // field's text can change through a watcher.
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
        LL_13 = (ImageView)findViewById(R.id.LL_13);
        LL_14 = (ImageView)findViewById(R.id.LL_14);

        // Both DAOs are built from the application context and kept for the life of the activity.
        // The pressure watchers call _daounidades again on every edit.
        _daollantas       = new _daoLlantas_iget      (getApplicationContext());
        _daounidades      = new _daoUnidades_iget     (getApplicationContext());


        // Mostrar especificacion de presion (rango) desde base de datos.
        try {
            // The labels are looked up inside the try so that the catch, which writes placeholders
            // into these same labels, handles a DAO failure in one place.
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);

            // insertar rango debajo de cada eje.
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) + 10));
            // Each label is the axle's base pressure minus 10 and plus 10, read from the DAO
            // twice. For example, a base of 100 gives the text "90-110".
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_3.setText((_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) + 10));
            //// Mostrar treadwear de llantas.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            // All three depth labels show the same value for the selected unit; there is no
            // per-axle split here.
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));

        }catch(Exception ex){
            // Any exception from the DAO calls lands here. The range labels fall back to "-", the
            // depth labels to "N/A", and the exception text is shown in a long toast while
            // onCreate goes on.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(),"ERROR: " + ex.toString(),Toast.LENGTH_LONG).show();
        }

        // These lookups come after the range block, so a failure there does not skip them.
        EDT_fecha           = (EditText)findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad          = (EditText)findViewById(R.id.edt_unidad_inspeccion);
        EDT_km              = (EditText)findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR        = (Button)findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR         = (Button)findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO            = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo            = (TextView) findViewById(R.id.txt_modo);

        ////cargar animación
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Mostrar unidad seleccionada.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));


        // Returning true consumes every touch on the date field, so the keyboard and cursor are
        // not opened from it. The picker opens only on ACTION_UP, giving one dialog per tap
        // instead of one for the press and another for the release.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(MotionEvent.ACTION_UP==event.getAction()){
                    // Each tap builds a new dialog seeded with the construction-time date.
                    obtenerFecha();
                }
                return true;
            }
        });
        // EDT_fecha is handed to Utils_iGET.obtenerFechaActual before the edit reload. When a
        // record is being edited, that reload later replaces the field's text with the stored
        // date.
        Utils_iGET.obtenerFechaActual(EDT_fecha , getApplicationContext());

        // Change Icon Mode
        BTN_TIPO.setImageResource(R.drawable.manual);
        // Starts cls_t4_t4_t4_sp2_manual without finishing this activity. onPause then runs here
        // and closes the socket.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),cls_t4_t4_t4_sp2_manual.class));
            }
        });

        // update Mode text
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));
        

        // Pedir foco y deshabilitar teclado para la primera llanta
        EDT_pre_1.requestFocus();
        // Focus starts on EDT_pre_1, which matches contador's initial value 0, so the first value
        // frame lands in the focused field. The keyboard is hidden so that focus alone does not
        // bring it up over the form.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);

        // One try covers both the handler creation and the adapter check. A failure shows "Error
        // (0)", is logged through Utils.InsertarBitacora, and the rest of onCreate still runs.
        try {
            // B L U E T O O T H
            bluetoothIn = new Handler() {
                // Runs on the main thread once per five-byte frame. A frame whose first byte is
                // 0xFF only moves the cursor: contador rises by one and nothing is written. Any
                // other frame is a value for the slot at contador. Even slots decode a
                // little-endian short from bytes 0 and 1, odd slots a little-endian float from
                // bytes 0 to 3. The result goes into the field mapped to that slot, and focus then
                // follows the slot.
                public void handleMessage(Message msg) {
                    // Exceptions from decoding, setText or the watchers it fires are caught at the
                    // end of this method. They are shown as "Error (2)" and logged, and later
                    // frames are still handled.
                    try {
                    if (msg.what == handlerState) {                                     //if message is what we want
                        // This is a copy of the array that the reader thread reads into. Its five
                        // bytes are treated as one frame.
                        byte[] readBuff = (byte[]) msg.obj;
                        // Both results start at zero and keep that value whenever the decode
                        // branch for the current slot is skipped.
                        float _medicion_profundidad = 0;
                        int _medicion_presion = 0;
                        String readMessage = new String(readBuff, 0, msg.arg1);

                        // Only encabezado1 is compared below. %02X formats a byte's unsigned value
                        // in two uppercase hex digits, so the byte -1 becomes "FF" and the tests
                        // against "FF", "BB" and "AA" work on the raw byte values.
                        String encabezado1=String.format("%02X", readBuff[0]);
                        String encabezado2=String.format("%02X", readBuff[1]);
                        String encabezado3=String.format("%02X", readBuff[2]);
                        String encabezado4=String.format("%02X", readBuff[3]);
                        String encabezado5=String.format("%02X", readBuff[4]);

                        // si caracter encabezado es inicio, avanza el contador.
                        if (encabezado1.equals("FF")){
                            // A 0xFF frame sets Puntero_BT to 0 so the write step is skipped.
                            // Example: starting from contador 0, the sequence value, FF, value
                            // puts the first value in EDT_pre_1 (slot 0) and the second in
                            // EDT_pro_1 (slot 1).
                            Puntero_BT=0;
                            contador++;
                        }else{
                            // Marks a value frame; the decoded result is written into the field of
                            // the current slot after the parity branch below.
                            Puntero_BT=1;
                            if (contador >28){
                                contador=0;
                            }
                            // posiciones pares del contador son presion, impares profundidad.
                            if (contador==0 || contador==2 || contador==4 || contador==6 || contador==8 || contador==10 || contador==12 || contador==14 || contador==16 || contador==18 || contador==20 || contador==22 || contador==24 || contador==26 || contador==28 ){
                                // Even slots are pressures. A first byte of 0xBB skips decoding.
                                // Otherwise bytes 0 and 1 are copied into the scratch buffer, and
                                // getShort reads only those two, so bytes 2 and 3 left over from
                                // an earlier depth frame do not matter.
                                if (encabezado1.equals("BB")){
                                }else {
                                    // Example: bytes 0x2C then 0x01 read little-endian give
                                    // 0x012C, so the field receives "300". The short is signed, so
                                    // a second byte of 0x80 or more yields a negative pressure.
                                    Buffer_BT_Prof[0] = readBuff[0];
                                    Buffer_BT_Prof[1] = readBuff[1];
                                    {
                                        // LEER DATOS EN ORDEN LITTLE ENDIAN.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                }
                            }else {
                                // si la primer variable no trae 'AA' insertar a buffer profundidad.
                                if (encabezado1.equals("AA")){
                                }else{
                                    // Odd slots are depths. Unless the first byte is 0xAA, all
                                    // four bytes form a little-endian IEEE 754 float; for example
                                    // 00 00 20 41 reads as 10.0.
                                    Buffer_BT_Prof[0] = readBuff[0];
                                    Buffer_BT_Prof[1] = readBuff[1];
                                    Buffer_BT_Prof[2] = readBuff[2];
                                    Buffer_BT_Prof[3] = readBuff[3];
                                    // LEER DATOS EN ORDEN LITTLE ENDIAN.
                                    _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                    // ASIGNAR VALOR A VARIABLE DE SALIDA CON DOS DECIMALES
                                    DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                    // DecimalFormat "#.##" keeps at most two decimals, using its
                                    // default half-even rounding, and drops trailing zeros. So
                                    // 7.456 becomes "7.46" and 10.0 becomes "10". After parsing
                                    // back, the field shows the float's own text: "7.46", or
                                    // "10.0" for the second case.
                                    String numeroFormateado = df.format(_medicion_profundidad);
                                    // The US symbols write '.' in any locale, as Float.parseFloat needs.
                                    _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                }
                            }
                        }

                        // IR LLENANDO CAMPOS DE acuerdo a posición del contador.
                        if ( Puntero_BT !=0) {
                            // Slot-to-field map, applied only to value frames. Even slot 2k goes
                            // to a pressure field and slot 2k+1 to the depth field of the same
                            // position, in position order 1, 2, 5, 6, 9, 10, 12, 11, 8, 7, 4, 3,
                            // 13, 14. Slot 28 has no field, so a value frame there is decoded but
                            // not shown.
                            if (contador==0){
                                // This setText fires the EDT_pre_1 watcher, which blinks LL_1 and
                                // recolors the field against axle 1's base pressure.
                                EDT_pre_1.setText(""+ _medicion_presion);
                            }
                            if (contador==1){
                                // The float is written as concatenated text such as "7.46", and
                                // the save handler stores that text unchanged.
                                EDT_pro_1.setText(""+ _medicion_profundidad);
                            }

                            // Slots 2 and 3 fill position 2; the following pairs jump to positions
                            // 5 and 6, not 3 and 4.
                            if (contador==2){
                                EDT_pre_2.setText(""+ _medicion_presion);
                            }if (contador==3){
                                EDT_pro_2.setText(""+ _medicion_profundidad);
                            }

                            // Slots 4 and 5 fill position 5. Positions 4 and 3 are filled much
                            // later, at slots 20 and 22.
                            if (contador==4){
                                EDT_pre_5.setText(""+ _medicion_presion);
                            }if (contador==5){
                                EDT_pro_5.setText(""+ _medicion_profundidad);
                            }

                            if (contador==6){
                                EDT_pre_6.setText(""+ _medicion_presion);
                            }if (contador==7){
                                EDT_pro_6.setText(""+ _medicion_profundidad);
                            }

                            // Slots 8 to 11 fill positions 9 and 10.
                            if (contador==8){
                                EDT_pre_9.setText(""+ _medicion_presion);
                            }if (contador==9){
                                EDT_pro_9.setText(""+ _medicion_profundidad);
                            }
                            if (contador==10){
                                EDT_pre_10.setText(""+ _medicion_presion);
                            }if (contador==11){
                                EDT_pro_10.setText(""+ _medicion_profundidad);
                            }

                            // From slot 12 the order runs back down over slots 12 to 23: positions
                            // 12, 11, 8, 7, 4, 3.
                            if (contador==12){
                                EDT_pre_12.setText(""+ _medicion_presion);
                            }if (contador==13){
                                EDT_pro_12.setText(""+ _medicion_profundidad);
                            }
                            if (contador==14){
                                EDT_pre_11.setText(""+ _medicion_presion);
                            }if (contador==15){
                                EDT_pro_11.setText(""+ _medicion_profundidad);
                            }

                            if (contador==16){
                                EDT_pre_8.setText(""+ _medicion_presion);
                            }if (contador==17){
                                EDT_pro_8.setText(""+ _medicion_profundidad);
                            }

                            if (contador==18){
                                EDT_pre_7.setText(""+ _medicion_presion);
                            }if (contador==19){
                                EDT_pro_7.setText(""+ _medicion_profundidad);
                            }

                            if (contador==20){
                                EDT_pre_4.setText(""+ _medicion_presion);
                            }if (contador==21){
                                EDT_pro_4.setText(""+ _medicion_profundidad);
                            }

                            if (contador==22){
                                EDT_pre_3.setText(""+ _medicion_presion);
                            }if (contador==23){
                                EDT_pro_3.setText(""+ _medicion_profundidad);
                            }

                            // Slots 24 to 27 fill positions 13 and 14, the last two fields.
                            if (contador==24){
                                EDT_pre_13.setText(""+ _medicion_presion);
                            }if (contador==25){
                                EDT_pro_13.setText(""+ _medicion_profundidad);
                            }
                            if (contador==26){
                                EDT_pre_14.setText(""+ _medicion_presion);
                            }if (contador==27){
                                EDT_pro_14.setText(""+ _medicion_profundidad);
                            }
                        }
                        // enfocar siguiente caja de texto
                        // Mantengo maximo 28 lugares en el contador.
                        if (contador> 28){ contador=0;}
                        // Focus follows the same slot map as the writes, so after a 0xFF frame
                        // advances contador, the field that will take the next value is focused.
                        // Slot 28 has no field and leaves focus where it was. Example: at contador
                        // 28 a 0xFF frame gives 29, the reset just above turns it into 0, and
                        // EDT_pre_1 is focused.
                        if (contador==0){EDT_pre_1.requestFocus();}
                        if (contador==1){EDT_pro_1.requestFocus();}
                        if (contador==2){EDT_pre_2.requestFocus();}
                        if (contador==3){EDT_pro_2.requestFocus();}
                        if (contador==4){EDT_pre_5.requestFocus();}
                        if (contador==5){EDT_pro_5.requestFocus();}
                        if (contador==6){EDT_pre_6.requestFocus();}
                        if (contador==7){EDT_pro_6.requestFocus();}
                        if (contador==8){EDT_pre_9.requestFocus();}
                        if (contador==9){EDT_pro_9.requestFocus();}
                        if (contador==10){EDT_pre_10.requestFocus();}
                        if (contador==11){EDT_pro_10.requestFocus();}
                        if (contador==12){EDT_pre_12.requestFocus();}
                        if (contador==13){EDT_pro_12.requestFocus();}
                        if (contador==14){EDT_pre_11.requestFocus();}
                        if (contador==15){EDT_pro_11.requestFocus();}
                        if (contador==16){EDT_pre_8.requestFocus();}
                        if (contador==17){EDT_pro_8.requestFocus();}
                        if (contador==18){EDT_pre_7.requestFocus();}
                        if (contador==19){EDT_pro_7.requestFocus();}
                        if (contador==20){EDT_pre_4.requestFocus();}
                        if (contador==21){EDT_pro_4.requestFocus();}
                        if (contador==22){EDT_pre_3.requestFocus();}
                        if (contador==23){EDT_pro_3.requestFocus();}
                        if (contador==24){EDT_pre_13.requestFocus();}
                        if (contador==25){EDT_pro_13.requestFocus();}
                        if (contador==26){EDT_pre_14.requestFocus();}
                        if (contador==27){EDT_pro_14.requestFocus();}
                    }else { Toast.makeText(getApplicationContext(),"Error (1): State",Toast.LENGTH_LONG).show();
                        // Here this is the anonymous Handler, so its toString is what the log
                        // records as the source.
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(),"Error (1): State");
                    }
                    }catch(Exception ex){
                        // Caught per frame, so the handler stays installed and the next frame is
                        // processed normally.
                        Toast.makeText(getApplicationContext(),"Error (2): " + ex.toString(),Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(),ex.toString());
                    }
                }
            };


            // getDefaultAdapter returns null on a device without Bluetooth, the case
            // VerificarEstadoBT reports.
            btAdapter = BluetoothAdapter.getDefaultAdapter();       // get Bluetooth adapter
            VerificarEstadoBT();

        }catch (Exception EX){
            Toast.makeText(getApplicationContext(),"Error (0): " + EX.toString(),Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(),this.toString(),EX.toString());
        }
        ///////////   C A N C E L A R    O P E R A C I O N
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the inspection id means the next opening of this screen starts a new
                // record instead of reloading one. cls_unidades_iget is started without finishing
                // this activity.
                Global._VAR_IGET_INSPECCION=0;
                Intent i = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(i);
            }
        });

////////////////////////////   G U A R D A R    I N F O R M A C I O N
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            // Reads every field trimmed, then checks them in a fixed order: date, unit,
            // kilometers, depths 1 to 14, pressures 1 to 14. The first empty one shows its toast
            // and nothing is written. The record is built and saved only when all 31 fields hold
            // text.
            @Override
            public void onClick(View view) {
                // Because of trim, a field holding only spaces counts as empty in the checks
                // below.
                String _var_profundidad_1 =       EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 =       EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 =       EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 =       EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5 =       EDT_pro_5.getText().toString().trim();
                String _var_profundidad_6 =       EDT_pro_6.getText().toString().trim();
                String _var_profundidad_7 =       EDT_pro_7.getText().toString().trim();
                String _var_profundidad_8 =       EDT_pro_8.getText().toString().trim();
                String _var_profundidad_9 =       EDT_pro_9.getText().toString().trim();
                String _var_profundidad_10 =      EDT_pro_10.getText().toString().trim();
                String _var_profundidad_11 =      EDT_pro_11.getText().toString().trim();
                String _var_profundidad_12 =      EDT_pro_12.getText().toString().trim();
                String _var_profundidad_13 =      EDT_pro_13.getText().toString().trim();
                String _var_profundidad_14 =      EDT_pro_14.getText().toString().trim();
                String _var_presion_1 =           EDT_pre_1.getText().toString().trim();
                String _var_presion_2 =           EDT_pre_2.getText().toString().trim();
                String _var_presion_3 =           EDT_pre_3.getText().toString().trim();
                String _var_presion_4 =           EDT_pre_4.getText().toString().trim();
                String _var_presion_5 =           EDT_pre_5.getText().toString().trim();
                String _var_presion_6 =           EDT_pre_6.getText().toString().trim();
                String _var_presion_7 =           EDT_pre_7.getText().toString().trim();
                String _var_presion_8 =           EDT_pre_8.getText().toString().trim();
                String _var_presion_9 =           EDT_pre_9.getText().toString().trim();
                String _var_presion_10 =          EDT_pre_10.getText().toString().trim();
                String _var_presion_11 =          EDT_pre_11.getText().toString().trim();
                String _var_presion_12 =          EDT_pre_12.getText().toString().trim();
                String _var_presion_13 =          EDT_pre_13.getText().toString().trim();
                String _var_presion_14 =          EDT_pre_14.getText().toString().trim();
                String _var_fecha=                EDT_fecha.getText().toString().trim();
                String _var_unidad =              EDT_unidad.getText().toString().trim();
                String _var_km =                  EDT_km.getText().toString().trim();

                            // Each check only tests for the empty string and does not look at the
                            // content. A non-numeric kilometer value fails later in
                            // Integer.parseInt and ends in the generic error toast of the catch.
                            if (_var_fecha.equals("")){
                                Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                            }else {
                                if (_var_unidad.equals("")){
                                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                                }else {
                                    if (_var_km.equals("")){
                                        Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                                    }else {
                                        // Depths are checked before pressures, and all fourteen
                                        // share one message, so the toast does not say which
                                        // position is missing.
                                        if (_var_profundidad_1.equals("")) {
                                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                        } else {
                                            if (_var_profundidad_2.equals("")) {
                                                Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                            } else {
                                                if (_var_profundidad_3.equals("")) {
                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                } else {
                                                    if (_var_profundidad_4.equals("")) {
                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                    } else {
                                                        if (_var_profundidad_5.equals("")) {
                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                        } else {
                                                            if (_var_profundidad_6.equals("")) {
                                                                Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                            } else {
                                                                if (_var_profundidad_7.equals("")) {
                                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                } else {
                                                                    if (_var_profundidad_8.equals("")) {
                                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        if (_var_profundidad_9.equals("")) {
                                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            if (_var_profundidad_10.equals("")) {
                                                                                Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                            } else {
                                                                                if (_var_profundidad_11.equals("")) {
                                                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                                } else {
                                                                                    if (_var_profundidad_12.equals("")) {
                                                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                                    } else {
                                                                                        if (_var_profundidad_13.equals("")) {
                                                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                                        } else {
                                                                                            if (_var_profundidad_14.equals("")) {
                                                                                                Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                                            } else {
                                                                                                // Pressures come after the depths and share their
                                                                                                // own message.
                                                                                                if (_var_presion_1.equals("")) {
                                                                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                } else {
                                                                                                    if (_var_presion_2.equals("")) {
                                                                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                    } else {
                                                                                                        if (_var_presion_3.equals("")) {
                                                                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                        } else {
                                                                                                            if (_var_presion_4.equals("")) {
                                                                                                                Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                            } else {
                                                                                                                if (_var_presion_5.equals("")) {
                                                                                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                } else {
                                                                                                                    if (_var_presion_6.equals("")) {
                                                                                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                    } else {
                                                                                                                        if (_var_presion_7.equals("")) {
                                                                                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                        } else {
                                                                                                                            if (_var_presion_8.equals("")) {
                                                                                                                                Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                            } else {
                                                                                                                                if (_var_presion_9.equals("")) {
                                                                                                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                                } else {
                                                                                                                                    if (_var_presion_10.equals("")) {
                                                                                                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                                    } else {
                                                                                                                                        if (_var_presion_11.equals("")) {
                                                                                                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                                        } else {
                                                                                                                                            if (_var_presion_12.equals("")) {
                                                                                                                                                Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                                            } else {
                                                                                                                                                if (_var_presion_13.equals("")) {
                                                                                                                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                                                } else {
                                                                                                                                                    if (_var_presion_14.equals("")) {
                                                                                                                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                                                    } else {
                                                                                                                                                        // Everything that touches the database or parses
                                                                                                                                                        // numbers is inside this try. Parse and DAO
                                                                                                                                                        // exceptions show "Lo sentimos, error inesperado!"
                                                                                                                                                        // with the exception text and are logged instead of
                                                                                                                                                        // ending the activity.
                                                                                                                                                        try {
                                                                                                                                                            _daoInspecciones_iget _daoinspecciones;
                                                                                                                                                            _daoinspecciones = new _daoInspecciones_iget(getApplicationContext());
                                                                                                                                                            _eInspecciones_iget _eInspecciones;
                                                                                                                                                            _eInspecciones = new _eInspecciones_iget();
                                                                                                                                                            int _folio;
                                                                                                                                                            // The starting folio is the text
                                                                                                                                                            // Utils.obtenerFechaActual returns for the
                                                                                                                                                            // America/Mexico_City zone, parsed as an int. If
                                                                                                                                                            // that text is not an integer, parseInt throws and
                                                                                                                                                            // the catch below reports it. obtenerFolio receives
                                                                                                                                                            // this number, and its result becomes the record id.
                                                                                                                                                            _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                                                                                                                                                            /// consultar para descubrir cual es el folio disponible
                                                                                                                                                            _folio = _daoinspecciones.obtenerFolio(_folio);

                                                                                                                                                            // GUARDAR EN BASE DE DATOS
                                                                                                                                                            // Unificar las mediciones en una sola cadena de texto separadas por comas.
                                                                                                                                                            String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + ","
                                                                                                                                                                    + _var_profundidad_3 + "," + _var_profundidad_4 + ","
                                                                                                                                                                    + _var_profundidad_5 + "," + _var_profundidad_6 + ","
                                                                                                                                                                    + _var_profundidad_7 + "," + _var_profundidad_8 + ","
                                                                                                                                                                    + _var_profundidad_9 + "," + _var_profundidad_10 + ","
                                                                                                                                                                    + _var_profundidad_11 + "," + _var_profundidad_12 + ","
                                                                                                                                                                    + _var_profundidad_13 + "," + _var_profundidad_14 + ","
                                                                                                                                                                    + _var_presion_1 + "," + _var_presion_2 + ","
                                                                                                                                                                    + _var_presion_3 + "," + _var_presion_4 + ","
                                                                                                                                                                    + _var_presion_5 + "," + _var_presion_6 + ","
                                                                                                                                                                    + _var_presion_7 + "," + _var_presion_8 + ","
                                                                                                                                                                    + _var_presion_9 + "," + _var_presion_10 + ","
                                                                                                                                                                    + _var_presion_11 + "," + _var_presion_12 + ","
                                                                                                                                                                    + _var_presion_13 + "," + _var_presion_14;



                                                                                                                                                        //// INICIALIZAR VALORES
                                                                                                                                                            _eInspecciones.setId(_folio);
                                                                                                                                                            // _mediciones holds fourteen depths and then
                                                                                                                                                            // fourteen pressures, each in position order 1 to
                                                                                                                                                            // 14. The edit reload splits on commas and reads
                                                                                                                                                            // indices 0 to 13 as depths and 14 to 27 as
                                                                                                                                                            // pressures, so both orders must change together.
                                                                                                                                                            // Example: with depth 1 at "7.46" and pressure 1 at
                                                                                                                                                            // "300", index 0 is 7.46 and index 14 is 300.
                                                                                                                                                            _eInspecciones.setMedicion(_mediciones);
                                                                                                                                                            // New and edited records are both written with
                                                                                                                                                            // status 1 and status_enviado 0, so an edit also
                                                                                                                                                            // sets status_enviado back to 0.
                                                                                                                                                            _eInspecciones.setStatus(1);
                                                                                                                                                            _eInspecciones.setIdunidad(Global._VAR_IGET_UNIDAD);
                                                                                                                                                            // The kilometer text must parse as an int; "12,500"
                                                                                                                                                            // or "12.5" throw here and end in the catch.
                                                                                                                                                            _eInspecciones.setKilometraje(Integer.parseInt(_var_km));
                                                                                                                                                            // The date is stored as the field's text, which is
                                                                                                                                                            // dd-MM-yyyy when the picker set it.
                                                                                                                                                            _eInspecciones.setfecha(_var_fecha);
                                                                                                                                                            _eInspecciones.setStatus_enviado(0);
                                                                                                                                                            ////////////// INSERTAR INSPECCION.

                                                                                                                                                            Boolean resultado = false;

                                                                                                                                                            // validar si es UPDATE o nuevo registro...
                                                                                                                                                            if (String.valueOf(Global._VAR_IGET_INSPECCION) !="" && Global._VAR_IGET_INSPECCION>0) {
                                                                                                                                                                //// ACTUALIZAR REGISTRO
                                                                                                                                                                resultado =_daoinspecciones.editar(Global._VAR_IGET_INSPECCION,_eInspecciones);
                                                                                                                                                            }else{
                                                                                                                                                                //// INSERTAR REGISTRO
                                                                                                                                                                resultado = _daoinspecciones.insertar(_eInspecciones);
                                                                                                                                                            }

                                                                                                                                                            // editar is called when Global._VAR_IGET_INSPECCION
                                                                                                                                                            // is above 0, insertar otherwise, and their Boolean
                                                                                                                                                            // result picks the branch here. Success starts
                                                                                                                                                            // cls_inspecciones_iget. Failure logs folio,
                                                                                                                                                            // measurements, unit and date, so the values that
                                                                                                                                                            // were not stored still appear in the log.
                                                                                                                                                            if (resultado) {
                                                                                                                                                                Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                                                                                                                                                                Intent i = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                                                                                                                                                                startActivity(i);
                                                                                                                                                            } else {
                                                                                                                                                                Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                                                                                                                                                                Utils.InsertarBitacora(getApplicationContext(),toString(),"No se pudo registrar, intentelo más tarde! " +
                                                                                                                                                                        "Folio: ("+_folio+
                                                                                                                                                                        ") Mediciones: ("+_mediciones+
                                                                                                                                                                        ") Unidad: ("+Global._VAR_IGET_UNIDAD+
                                                                                                                                                                        ") Fecha: ("+_var_fecha+
                                                                                                                                                                        ")");
                                                                                                                                                            }

                                                                                                                                                        } catch (Exception ex) {
                                                                                                                                                            // ex.toString() includes the exception class and
                                                                                                                                                            // message; a bad kilometer value, for example, names
                                                                                                                                                            // the rejected input text.
                                                                                                                                                            Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado!"+" ("+ex.toString()+")", Toast.LENGTH_LONG).show();
                                                                                                                                                            Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: "+ex.toString());
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

            }
        });

////////////////////////////   N U E V A   O   E D I T A R   I N F O R M A C I O N
        if (String.valueOf(Global._VAR_IGET_INSPECCION) !="") {
            // A positive Global._VAR_IGET_INSPECCION is the id of the record to reload. A value of
            // 0, as Cancel sets it, means a new inspection, and only the button label changes.
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _daoInspeccion = new _daoInspecciones_iget(getApplicationContext());
                // The id must match a stored record, because the fields below are read straight
                // from verUno's result.
                _eInspecciones_iget      _eInspecciones = _daoInspeccion.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_eInspecciones.getFecha()));
                EDT_unidad.setText(String.valueOf(_eInspecciones.getIdunidad()));
                EDT_km.setText(String.valueOf(_eInspecciones.getKilometraje()));

                // Valores individuales. separados por comas.
                String MediclL[] = (_eInspecciones.getMedicion().split(","));
                // split(",") drops trailing empty strings, so the stored text needs 28 non-empty
                // values for indices 0 to 27 to exist. The save path requires every value to be
                // non-empty.
                EDT_pro_1.setText(MediclL[0].toString());
                EDT_pro_2.setText(MediclL[1].toString());
                EDT_pro_3.setText(MediclL[2].toString());
                EDT_pro_4.setText(MediclL[3].toString());
                EDT_pro_5.setText(MediclL[4].toString());
                EDT_pro_6.setText(MediclL[5].toString());
                EDT_pro_7.setText(MediclL[6].toString());
                EDT_pro_8.setText(MediclL[7].toString());
                EDT_pro_9.setText(MediclL[8].toString());
                EDT_pro_10.setText(MediclL[9].toString());
                EDT_pro_11.setText(MediclL[10].toString());
                EDT_pro_12.setText(MediclL[11].toString());
                EDT_pro_13.setText(MediclL[12].toString());
                EDT_pro_14.setText(MediclL[13].toString());
                // Indices 14 to 27 are the pressures, in position order 1 to 14, matching the join
                // order in the save handler.
                EDT_pre_1.setText(MediclL[14].toString());
                EDT_pre_2.setText(MediclL[15].toString());
                EDT_pre_3.setText(MediclL[16].toString());
                EDT_pre_4.setText(MediclL[17].toString());
                EDT_pre_5.setText(MediclL[18].toString());
                EDT_pre_6.setText(MediclL[19].toString());
                EDT_pre_7.setText(MediclL[20].toString());
                EDT_pre_8.setText(MediclL[21].toString());
                EDT_pre_9.setText(MediclL[22].toString());
                EDT_pre_10.setText(MediclL[23].toString());
                EDT_pre_11.setText(MediclL[24].toString());
                EDT_pre_12.setText(MediclL[25].toString());
                EDT_pre_13.setText(MediclL[26].toString());
                EDT_pre_14.setText(MediclL[27].toString());
                // Recolors each pressure field against its axle's base pressure, with the same
                // grouping the watchers use. This is needed because the watchers are added only
                // after this block, so the setText calls above did not color anything.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_12, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_13, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_14, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                // Depth fields are recolored without a reference value.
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

                // The label is the only visible sign of edit mode. The save handler decides
                // between editar and insertar from the same global on its own.
                BTN_GUARDAR.setText("ACTUALIZAR");
                }else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // Listener presion
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // Each pressure watcher starts the blink on its own image just before the text changes
            // and clears the other thirteen; after the change it recolors the field. Keystrokes,
            // deletions and the handler's setText all trigger it.
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.startAnimation(miAnimacion);LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Position 1 is compared against axle 1's base pressure, which is read from the DAO
            // again on every change.
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));}
        });
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.startAnimation(miAnimacion);LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Position 2 also uses axle 1.
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));}
        });
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.startAnimation(miAnimacion);LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));}
        });
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.startAnimation(miAnimacion);LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Position 4 is the last of the first group on axle 1.
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));}
        });
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.startAnimation(miAnimacion);LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Positions 5 to 8 use axle 2's base pressure.
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));}
        });
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.startAnimation(miAnimacion);LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));}
        });
        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.startAnimation(miAnimacion);LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));}
        });
        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.startAnimation(miAnimacion);LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));}
        });
        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.startAnimation(miAnimacion);LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Positions 9 to 12 use axle 3's base pressure.
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));}
        });
        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.startAnimation(miAnimacion);LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));}
        });
        EDT_pre_11.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();LL_11.startAnimation(miAnimacion);LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pre(EDT_pre_11, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));}
        });
        EDT_pre_12.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.startAnimation(miAnimacion);LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pre(EDT_pre_12, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));}
        });
        EDT_pre_13.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.startAnimation(miAnimacion);LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Positions 13 and 14 go back to axle 1's base pressure.
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pre(EDT_pre_13, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));}
        });
        EDT_pre_14.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.startAnimation(miAnimacion);}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pre(EDT_pre_14, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));}
        });

        //////////////////////////////////// PROFUNDIDAD ///////////////////////
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // A depth watcher blinks the same image as the pressure watcher of its position, so
            // LL_n marks position n whichever of its two fields changed.
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.startAnimation(miAnimacion);LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Depth coloring needs no axle value, so no DAO call is made here.
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pro(EDT_pro_1);}
        });
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.startAnimation(miAnimacion);LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pro(EDT_pro_2);}
        });
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.startAnimation(miAnimacion);LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pro(EDT_pro_3);}
        });
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.startAnimation(miAnimacion);LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pro(EDT_pro_4);}
        });
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.startAnimation(miAnimacion);LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pro(EDT_pro_5);}
        });
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.startAnimation(miAnimacion);LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pro(EDT_pro_6);}
        });
        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.startAnimation(miAnimacion);LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pro(EDT_pro_7);}
        });
        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.startAnimation(miAnimacion);LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pro(EDT_pro_8);}
        });
        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.startAnimation(miAnimacion);LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pro(EDT_pro_9);}
        });
        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.startAnimation(miAnimacion);LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pro(EDT_pro_10);}
        });
        EDT_pro_11.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();LL_11.startAnimation(miAnimacion);LL_12.clearAnimation();LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pro(EDT_pro_11);}
        });
        EDT_pro_12.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.startAnimation(miAnimacion);LL_13.clearAnimation();LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pro(EDT_pro_12);}
        });
        EDT_pro_13.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.startAnimation(miAnimacion);LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pro(EDT_pro_13);}
        });
        EDT_pro_14.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation();LL_2.clearAnimation();LL_3.clearAnimation();LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();LL_7.clearAnimation();LL_8.clearAnimation();LL_9.clearAnimation();LL_10.clearAnimation();LL_11.clearAnimation();LL_12.clearAnimation();LL_13.clearAnimation();LL_14.startAnimation(miAnimacion);}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Last watcher. EDT_km, EDT_fecha and EDT_unidad have none, so changing them neither
            // blinks nor recolors anything.
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pro(EDT_pro_14);}
        });


    }

    /**
     * Back starts the inspection list instead of returning to the previous screen. super is not
     * called, so the Back press itself does not finish this activity.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Shows a date picker seeded with the date captured at construction and writes the chosen date
     * to EDT_fecha as dd-MM-yyyy.
     */
    private void obtenerFecha(){
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based, so month index 2 becomes 3. Example: day 5 and
                // month index 2 give "05-03-" followed by the year.
                int mesActual = month + 1;

                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (day < 10)? CERO + String.valueOf(day):String.valueOf(day);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                String fecha = EDT_fecha.getText().toString().trim();
                fecha=fecha.replace("/","").replace("-","").trim();

            }

        },anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }

    /**
     * Oculta el teclado del dispositivo.
     *
     * @param view Vista.
     */
    private void HideKeyboard(View view) {
        // Flags 0 place no restriction on the hide request, so the keyboard is hidden for the
        // window that holds the given view.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // NUEVAS FUNCIONES BLUETOOTH
    //crea un nuevo socket
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException
    {
        // Connects to the service record named by BTMODULEUUID, so the remote module must offer
        // that service for connect to succeed.
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    /**
     * On each resume this reads the MAC address from the launching intent's EXTRA_DEVICE_ADDRESS,
     * builds a new socket, connects and starts a new reader thread. Any failure shows a toast and
     * returns, which leaves no reader thread running and no frames arriving until the next resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        //Consigue la direccion MAC desde DispositivosVinculados via intent
        Intent intent = getIntent();
        //Consigue la direccion MAC desde DispositivosVinculados via EXTRA
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        //Setea la direccion MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);


        try
        {
            // The socket is stored in the field before connecting, so onPause can close it whether
            // or not connect succeeded.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexión con el socket Bluetooth.
        try
        {
            // connect() blocks the main thread until it succeeds or fails. On failure the socket
            // is closed, and a message is shown.
            btSocket.connect();
        } catch (IOException e) {
            try
            {
                // Close errors are ignored; the toast below reports the failed connection either
                // way.
                btSocket.close();
            } catch (IOException e2)
            {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // The reader thread is started only after connect() succeeded.
        MyConexionBT = new cls_t4_t4_t4_sp2.ConnectedThread(btSocket);
        // Each resume starts another ConnectedThread. The previous one has ended once onPause
        // closed its socket and its read threw.
        MyConexionBT.start();
    }

    @Override
    public void onPause() {
        // Runs whenever this activity leaves the foreground, for example when Save, Cancel, Back
        // or BTN_TIPO start another activity. Each of those therefore drops the connection.
        // Closing makes the reader's readFully throw IOException, which breaks its loop.
        super.onPause();
        try
        {
            // Cuando se sale de la aplicación esta parte permite
            // que no se deje abierto el socket
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {}
    }
    //Comprueba que el dispositivo Bluetooth está disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {
        // Shows a toast when there is no adapter. When Bluetooth is off, it asks the system to
        // turn it on with request code 1. An enabled adapter needs no action.
        try{
        if (btAdapter == null) {
            Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
        } else {
            if (btAdapter.isEnabled()) {
            } else {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 1);}
        }}catch (Exception ex){
            Toast.makeText(getApplicationContext(),"Error:" + ex.toString(),Toast.LENGTH_LONG).show();
        }
    }


    //Crea la clase que permite crear el evento de conexion
    private class ConnectedThread extends Thread
    {
        /**
         * Both stream fields are set once in the constructor and hold null if getting the streams
         * throws.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * Takes the input and output streams of the socket that onResume connected.
         */
        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Obtener los flujos del socket
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;

        }

        /**
         * Loops until the stream throws, for example when onPause closes the socket; the thread
         * then ends. Each read blocks until a whole five-byte frame has arrived, and the handler
         * reads those five bytes.
         */
        public void run() {
            // Keep looping to listen for received messages
            while (true) {
                // A new DataInputStream is wrapped around the same stream on each pass. readFully
                // blocks until exactly five bytes have arrived, so partial frames are never
                // posted. A closed socket or end of stream throws and ends the loop.
                try {
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // Without the clone, the next readFully into byte_in could change a frame that
                    // is still waiting in the main thread's message queue.
                    byte[] ch1 = byte_in.clone();
                    // handlerState is the what value that handleMessage accepts. A copy of the array
                    // is passed as msg.obj.
                    bluetoothIn.obtainMessage(handlerState, ch1).sendToTarget();


                } catch (IOException e) {
                    // An IOException ends the thread without posting anything, so the form just
                    // stops receiving values.
                    break;
                }

            }
        }

        //write method
        public void write(String input) {
            // Encodes the text with the platform default charset and writes the whole buffer in
            // one call.
            byte[] msgBuffer = input.getBytes();           //converts entered String into bytes
            try {
                mmOutStream.write(msgBuffer);                //write bytes over BT connection via outstream
            } catch (IOException e) {
                //if you cannot write, close the activity
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                // After the toast the activity finishes, and its onPause then closes the socket.
                finish();
            }
        }
    }

}
