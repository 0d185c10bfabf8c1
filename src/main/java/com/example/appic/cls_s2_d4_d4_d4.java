/*
 * Records one inspection of 14 positions, each with a pressure and a depth. Values can be typed or
 * filled from 5-byte frames read over a Bluetooth serial link, and the result is stored through
 * _daoInspecciones_iget. onResume opens an RFCOMM socket to the address passed in the launching
 * intent and starts ConnectedThread, which reads fixed 5-byte frames and posts copies to the
 * bluetoothIn handler on the main thread. The handler keeps a shared slot counter, contador, that
 * FF marker frames advance. A data frame is decoded as a little-endian short (even slot) or float
 * (odd slot) and written into that slot's field, whose TextWatcher then blinks the matching LL
 * image and recolors the field. Global._VAR_IGET_INSPECCION chooses between loading an existing
 * record for update and starting a new one, and the save button joins all 28 values into one
 * comma-separated string; onPause closes the socket, which ends the reader thread until the next
 * onResume reconnects.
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
 * Fields are shared between onCreate's listeners, the bluetoothIn handler and the lifecycle
 * methods. The listeners and the handler run on the main thread, while ConnectedThread fills
 * byte_in and posts to bluetoothIn from its own thread, so byte_in is the only field both threads
 * touch.
 */
public class cls_s2_d4_d4_d4 extends AppCompatActivity {

    //VARIABLES ASIGNADAS A ELEMENTOS DE INPUT
    EditText
            EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6,EDT_pro_7,EDT_pro_8,
            EDT_pro_9,EDT_pro_10,EDT_pro_11,EDT_pro_12,EDT_pro_13,EDT_pro_14,
            EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6,EDT_pre_7,EDT_pre_8,
            EDT_pre_9,EDT_pre_10,EDT_pre_11,EDT_pre_12,EDT_pre_13,EDT_pre_14,
            EDT_unidad, EDT_km, EDT_fecha;

    /**
     * BTN_GUARDAR saves or updates the inspection, and its label is switched to ACTUALIZAR in edit
     * mode further down. BTN_CANCELAR clears the edit id and goes back to the unit list.
     */
    Button BTN_GUARDAR, BTN_CANCELAR;

    /**
     * Leads to the manual-entry activity; it is given the manual icon in onCreate.
     */
    ImageButton BTN_TIPO;
    /**
     * Shows which entry mode this screen is in; onCreate sets its text and background color.
     */
    TextView txt_modo;
    /**
     * One image per position; LL_i is animated by the watchers of both EDT_pre_i and EDT_pro_i.
     * After any watched change only one image is left blinking.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,LL_9,LL_10,LL_11,LL_12,LL_13,LL_14;

    /**
     * Read once, when the activity object is created, so the date picker opens on the creation day
     * even if the screen stays open past midnight. mes comes from Calendar.MONTH, which is
     * 0-based, the same convention DatePickerDialog expects for its month argument.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    //VARIABLES BLUETOOTH
    byte[] byte_in = new byte[5];
    /**
     * Message code that ConnectedThread passes to obtainMessage and the handler checks in
     * msg.what; a message with any other what is reported as Error (1).
     */
    final int handlerState = 0;
    /**
     * Created in onCreate with the no-argument Handler constructor, so it is bound to the main
     * thread's looper. Messages posted by ConnectedThread are therefore decoded, and the EditTexts
     * updated, on the UI thread.
     */
    Handler bluetoothIn;
    /**
     * Set in onCreate from BluetoothAdapter.getDefaultAdapter, which gives null on a device
     * without Bluetooth. VerificarEstadoBT checks for null, but onResume uses the adapter
     * directly.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * A new socket is created on each onResume and closed in onPause. Closing it is what stops the
     * reader thread.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Replaced by a new reader thread each time onResume connects successfully; the previous one
     * has already ended because onPause closed its socket.
     */
    private ConnectedThread MyConexionBT;
    private static final String BARRA = "-";
    private static final String CERO = "0";

    /**
     * Static, and overwritten on every onResume from the launching intent's extra, so it holds the
     * address of the last connection attempt made by any instance.
     */
    private static String address = null;
    /**
     * The standard Serial Port Profile UUID, so the socket asks the remote device for its serial
     * port service.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Empty. Android creates the activity through this constructor, so the field initializers
     * above, including the Calendar snapshot, run at that moment.
     */
    public cls_s2_d4_d4_d4(){

    }
    //OCUPAMOS ESTA VARIABLE PARA SABER QUE BOTON ES EL QUE ESTÁ LEYENDO
    int contador = 0;
    /**
     * Together with contador, this is the handler's state. contador is the slot from 0 to 28,
     * where even slots are pressures and odd slots are depths, and it is advanced only by FF
     * frames. Puntero_BT is 0 after a marker frame and 1 after a data frame, and the write block
     * only writes when it is 1.
     */
    int Puntero_BT = 0;
    int waitingProf=0;
    int waitingPres=0;
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Scratch buffer for both decodings. The pressure branch fills bytes 0 and 1 and reads a
     * short; the depth branch fills all four and reads a float. getShort reads only the first two
     * bytes, so bytes 2 and 3 left over from an earlier float do not affect pressures.
     */
    byte[] Buffer_BT_Prof = new byte[4];


    /**
     * Finds the views, sets up the date field, mode button and Bluetooth handler, and registers
     * the cancel and save listeners. It then loads an existing record in edit mode, and registers
     * the TextWatchers last. Because the watchers come after the edit-mode load, filling the
     * fields from the stored record does not trigger them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout; a missing one leaves its field null,
        // and the first call on it throws.
        setContentView(R.layout.ly_s2_d4_d4_d4);
//INICIALIZACION DE VARIABLES DE LOS OBJETOS/ELEMENTOS

        //PRESIONES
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

        //PROFUNDIDADES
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

        //IMAGENES
        LL_1= (ImageView)findViewById(R.id.LL_1);
        LL_2= (ImageView)findViewById(R.id.LL_2);
        LL_3= (ImageView)findViewById(R.id.LL_3);
        LL_4= (ImageView)findViewById(R.id.LL_4);
        LL_5= (ImageView)findViewById(R.id.LL_5);
        LL_6= (ImageView)findViewById(R.id.LL_6);
        LL_7= (ImageView)findViewById(R.id.LL_7);
        LL_8= (ImageView)findViewById(R.id.LL_8);
        LL_9= (ImageView)findViewById(R.id.LL_9);
        LL_10= (ImageView)findViewById(R.id.LL_10);
        LL_11= (ImageView)findViewById(R.id.LL_11);
        LL_12= (ImageView)findViewById(R.id.LL_12);
        LL_13= (ImageView)findViewById(R.id.LL_13);
        LL_14= (ImageView)findViewById(R.id.LL_14);

// EDIT TEXTS
        EDT_fecha = (EditText)findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText)findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText)findViewById(R.id.edt_km_inspeccion);
//BOTONES
        BTN_CANCELAR= (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR= (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO= (ImageButton)findViewById(R.id.BTN_tipo_inspeccion);
//TEXTVIEWS
        txt_modo= (TextView)findViewById(R.id.txt_modo);
        //ANIMACION PARA CON CODIGO JAVA
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

//CARGAR LA INFO A LOS OBJETOS/ELEMENTOS

        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

//CONDICION - CUANDO SELECCIONE FECHA ABRA EL CALENDARIO PARA ASIGNARLA
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP opens the picker, so one tap opens one dialog. Returning true for
                // every event consumes all touches, so the EditText's own touch handling does not
                // run and the date is normally set through the picker.
                if(MotionEvent.ACTION_UP == event.getAction()){
                    obtenerFecha();
                }
                return true;
            }

        });

        //IMAGEN Y TEXTO DEL MODO ACTIVO; EL BOTON LLEVA AL MODO MANUAL
        BTN_TIPO.setImageResource(R.drawable.manual);
        // Starts the manual-entry activity without finishing this one. When the new screen covers
        // this one, onPause closes the Bluetooth socket.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), cls_s2_d4_d4_d4_manual.class));
            }
        });
        // The label and background color mark this screen as the Bluetooth-fed variant, while
        // BTN_TIPO above shows the icon of the mode it switches to.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));
//FOCO INICIAL Y TECLADO OCULTO AL CARGAR LA ACTIVITY
        EDT_pre_1.requestFocus();
        // INPUT_METHOD_SERVICE is a static constant reached here through the context instance, the
        // same value as Context.INPUT_METHOD_SERVICE. Hiding the keyboard right after requestFocus
        // leaves EDT_pre_1 focused, ready for the first reading, without covering the form.
        InputMethodManager imm = (InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

//RECIBIR INFORMACION del blueetooth-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        try{
            // Decodes one frame per message and routes it to a field by contador. The try around
            // this block and the adapter lookup reports any setup failure as Error (0) and logs it
            // instead of stopping onCreate.
            bluetoothIn = new Handler() {
           @Override
           public void handleMessage(Message msg) {
               //CONDICION HANDLER
               try{
                   // ConnectedThread posts every frame with handlerState, so the else branch is
                   // reached only by a message with another what.
                   if (msg.what == handlerState) {//if message is what we want
                       // The frame copy that ConnectedThread posted; it is 5 bytes long because
                       // readFully fills the 5-byte byte_in completely before the copy is taken.
                       byte[] readBuff = (byte[]) msg.obj;

                       // Both values start at zero for every frame. When decoding is skipped
                       // because the first byte is BB at an even slot or AA at an odd slot, that
                       // zero is what the write block below puts into the field, shown as 0 for a
                       // pressure or 0.0 for a depth.
                       float _medicion_profundidad = 0;
                       int _medicion_presion = 0;
                       String readMessage;
                       readMessage = new String(readBuff, 0, msg.arg1);

                       // Formatting a byte with %02X uses its unsigned value, so a byte of -1
                       // becomes "FF" and -86 becomes "AA". This makes the string tests against
                       // "FF", "BB" and "AA" work for bytes above 0x7F.
                       String encabezado = String.format("%02X", readBuff[0]);
                       String pre_0 = String.format("%02X", readBuff[1]);
                       String pre_1 = String.format("%02X", readBuff[2]);
                       String pro_0 = String.format("%02X", readBuff[3]);
                       String pro_1 = String.format("%02X", readBuff[4]);

                       // An FF first byte marks a move to the next slot and carries no value.
                       // Starting from contador 0, the frames FF, data, FF, data give contador 1,
                       // write EDT_pro_1, give contador 2, then write EDT_pre_3. Two data frames
                       // with no marker between them both write the same slot, and the later one
                       // wins.
                       if (encabezado.equals("FF")) {
                           //Byte de inicio: avanza a la siguiente casilla
                           Puntero_BT = 0;
                           // This can push contador to 29 after slot 28; the reset after the write
                           // block brings it back to 0 in the same message.
                           contador++;
                       } else {
                           // Marks this frame as data, so the write block below runs for it.
                           Puntero_BT = 1;
//SI EL CONTADOR SE PASA DEL ULTIMO VALOR SE REINICIA PARA VOLVER A SINCRONIZAR CON EL BYTE DE INICIO
                           if(contador > 28){
                               // contador is brought back to 0 after every message that passed 28,
                               // so this check only matters when such a message stopped early. It
                               // keeps the parity test and the writes within 0 to 28.
                               contador = 0;
                           }
                           //Discriminamos el tipo de medicion: posiciones pares son presiones
                           if ((contador == 0)
                               || (contador == 2)
                               || (contador == 4)
                               || (contador == 6)
                               || (contador == 8)
                               || (contador == 10)
                               || (contador == 12)
                               || (contador == 14)
                               || (contador == 16)
                               || (contador == 18)
                               || (contador == 20)
                               || (contador == 22)
                               || (contador == 24)
                               || (contador == 26)
                               || (contador == 28)) {
                               // Even slots 0 to 28 carry pressures. The two bytes decoded are the
                               // first two of the frame, including the byte just tested as the
                               // header, read little-endian: a frame starting 34 12 gives 0x1234 =
                               // 4660. getShort is signed, so a second byte of 0x80 or more yields
                               // a negative pressure.
                               if (!encabezado.equals("BB")) {
                                   Buffer_BT_Prof[0] = readBuff[0];
                                   Buffer_BT_Prof[1] = readBuff[1];
                                   _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                               }

                           }else{
                               // Odd slots 1 to 27 carry depths as a little-endian 32-bit float
                               // taken from the first four bytes of the frame. For example, 00 00
                               // C0 3F is 0x3FC00000, which is 1.5. The fifth byte is not used.
                               if (!encabezado.equals("AA")) {
                                   //proceso de conversion
                                   Buffer_BT_Prof[0] = readBuff[0];
                                   Buffer_BT_Prof[1] = readBuff[1];
                                   Buffer_BT_Prof[2] = readBuff[2];
                                   Buffer_BT_Prof[3] = readBuff[3];
                                   _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                   // "#.##" rounds to at most two decimals using the default
                                   // HALF_EVEN mode. US symbols force a '.' separator whatever the
                                   // device locale, so Float.parseFloat can read the text back.
                                   // For example, 1.2345 becomes "1.23" and then 1.23f, and 2.0
                                   // becomes "2" and then 2.0f.
                                   DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                   String numeroFormateado = df.format(_medicion_profundidad);
                                   // The rounded float is what the write block shows, so the field
                                   // text is Float.toString of it, for example "1.23" or "2.0".
                                   _medicion_profundidad = Float.parseFloat(numeroFormateado);

                               }
                           }


                       }
                       //SOLO SE ESCRIBE CUANDO EL DATO NO ES BYTE DE INICIO
                       if (Puntero_BT != 0) {

                           // Slots map to fields in a fixed order: each position's pressure at an
                           // even slot, then its depth at the next odd slot. Positions are visited
                           // as 1,3,4,7,8,11,12,14,13,10,9,6,5,2. Slot 28 has no field, so a data
                           // frame there is decoded but shown nowhere.
                           if (contador == 0) {
                               // setText fires this field's TextWatcher, so LL_1 starts blinking
                               // and the pressure color is refreshed. A value typed by hand
                               // earlier is replaced.
                               EDT_pre_1.setText("" + _medicion_presion);
                           }
                           if (contador == 1) {
                               EDT_pro_1.setText("" + _medicion_profundidad);
                           }
                           // The sequence jumps from position 1 to 3; position 2 is filled last,
                           // at slots 26 and 27.
                           if (contador == 2) {
                               EDT_pre_3.setText("" + _medicion_presion);
                           }
                           if (contador == 3) {
                               EDT_pro_3.setText("" + _medicion_profundidad);
                           }
                           if (contador == 4) {
                               EDT_pre_4.setText("" + _medicion_presion);
                           }
                           if (contador == 5) {
                               EDT_pro_4.setText("" + _medicion_profundidad);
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
                           // From slot 14 the order turns back toward lower positions: 14, then
                           // 13, 10, 9, 6, 5 and finally 2.
                           if (contador == 14) {
                               EDT_pre_14.setText("" + _medicion_presion);
                           }
                           if (contador == 15) {
                               EDT_pro_14.setText("" + _medicion_profundidad);
                           }
                           if (contador == 16) {
                               EDT_pre_13.setText("" + _medicion_presion);
                           }
                           if (contador == 17) {
                               EDT_pro_13.setText("" + _medicion_profundidad);
                           }
                           if (contador == 18) {
                               EDT_pre_10.setText("" + _medicion_presion);
                           }
                           if (contador == 19) {
                               EDT_pro_10.setText("" + _medicion_profundidad);
                           }
                           if (contador == 20) {
                               EDT_pre_9.setText("" + _medicion_presion);
                           }
                           if (contador == 21) {
                               EDT_pro_9.setText("" + _medicion_profundidad);
                           }
                           if (contador == 22) {
                               EDT_pre_6.setText("" + _medicion_presion);
                           }
                           if (contador == 23) {
                               EDT_pro_6.setText("" + _medicion_profundidad);
                           }
                           if (contador == 24) {
                               EDT_pre_5.setText("" + _medicion_presion);
                           }
                           if (contador == 25) {
                               EDT_pro_5.setText("" + _medicion_profundidad);
                           }
                           // Slots 26 and 27 are the last ones with fields; after them, one more
                           // FF moves to slot 28 and the next FF wraps to 0.
                           if (contador == 26) {
                               EDT_pre_2.setText("" + _medicion_presion);
                           }
                           if (contador == 27) {
                               EDT_pro_2.setText("" + _medicion_profundidad);
                           }
                       }
//REINICIO DEL CONTADOR
                       if (contador > 28) {
                           // An FF frame at slot 28 makes contador 29. Resetting here, before the
                           // focus block, sends focus back to EDT_pre_1 in that same message, so
                           // the next data frame fills position 1 again.
                           contador = 0;
                       }

//SELECCION AUTOMATICA DE LA CASILLA SIGUIENTE DE ACUERDO AL CONTADOR
                       if (contador == 0) {
                           // Focus follows the same slot-to-field mapping as the writes and also
                           // runs after FF frames. A marker therefore moves the cursor to the
                           // field the next data frame will fill. At slot 28 no field takes focus.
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
                           EDT_pre_14.requestFocus();
                       }
                       if (contador == 15) {
                           EDT_pro_14.requestFocus();
                       }
                       if (contador == 16) {
                           EDT_pre_13.requestFocus();
                       }
                       if (contador == 17) {
                           EDT_pro_13.requestFocus();
                       }
                       if (contador == 18) {
                           EDT_pre_10.requestFocus();
                       }
                       if (contador == 19) {
                           EDT_pro_10.requestFocus();
                       }
                       if (contador == 20) {
                           EDT_pre_9.requestFocus();
                       }
                       if (contador == 21) {
                           EDT_pro_9.requestFocus();
                       }
                       if (contador == 22) {
                           EDT_pre_6.requestFocus();
                       }
                       if (contador == 23) {
                           EDT_pro_6.requestFocus();
                       }
                       if (contador == 24) {
                           EDT_pre_5.requestFocus();
                       }
                       if (contador == 25) {
                           EDT_pro_5.requestFocus();
                       }
                       if (contador == 26) {
                           EDT_pre_2.requestFocus();
                       }
                       if (contador == 27) {
                           EDT_pro_2.requestFocus();
                       }

                   } else {
                       // `this` here is the Handler, so its toString identifies the source in the
                       // log entry written by Utils.InsertarBitacora.
                       Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                       Utils.InsertarBitacora(getApplicationContext(), this.toString(), "Error (1): State");
                   }
               }catch (Exception ex){
                   // Any exception while decoding or writing shows Error (2) and is logged.
                   // contador and Puntero_BT keep whatever values they reached, and the next frame
                   // is handled normally.
                   Toast.makeText(getApplicationContext(), "Error (2): "+ex.toString(), Toast.LENGTH_LONG).show();
                   Utils.InsertarBitacora(getApplicationContext(), this.toString(), ex.toString());
               }
           }
            };
//----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
            btAdapter = BluetoothAdapter.getDefaultAdapter(); // get bluetooth
            // Runs after the adapter lookup so it can test for null and for a disabled adapter.
            // Enabling is only requested, not awaited, and onResume still makes its connection
            // attempt right after onCreate.
            VerificarEstadoBT();

        } catch(Exception EX) {
            // `this` is the activity here, unlike in the handler and the click listeners, where it
            // is the anonymous object.
            Toast.makeText(getApplicationContext(), "Error (0): "+EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), this.toString(), EX.toString());
        }

//BOTON CANCELAR
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the edit id makes the next entry to this screen start a new inspection.
                // The unit list is started on top, and this activity is not finished.
                Global._VAR_IGET_INSPECCION=0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        //BOTON GUARDAR
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All values are trimmed, so a field holding only spaces counts as empty in the
                // checks below and is stored without the spaces.
                String _var_profundidad_1=EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2=EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3=EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4=EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5=EDT_pro_5.getText().toString().trim();
                String _var_profundidad_6=EDT_pro_6.getText().toString().trim();
                String _var_profundidad_7=EDT_pro_7.getText().toString().trim();
                String _var_profundidad_8=EDT_pro_8.getText().toString().trim();
                String _var_profundidad_9=EDT_pro_9.getText().toString().trim();
                String _var_profundidad_10=EDT_pro_10.getText().toString().trim();
                String _var_profundidad_11=EDT_pro_11.getText().toString().trim();
                String _var_profundidad_12=EDT_pro_12.getText().toString().trim();
                String _var_profundidad_13=EDT_pro_13.getText().toString().trim();
                String _var_profundidad_14=EDT_pro_14.getText().toString().trim();


                String _var_presion_1=EDT_pre_1.getText().toString().trim();
                String _var_presion_2=EDT_pre_2.getText().toString().trim();
                String _var_presion_3=EDT_pre_3.getText().toString().trim();
                String _var_presion_4=EDT_pre_4.getText().toString().trim();
                String _var_presion_5=EDT_pre_5.getText().toString().trim();
                String _var_presion_6=EDT_pre_6.getText().toString().trim();
                String _var_presion_7=EDT_pre_7.getText().toString().trim();
                String _var_presion_8=EDT_pre_8.getText().toString().trim();
                String _var_presion_9=EDT_pre_9.getText().toString().trim();
                String _var_presion_10=EDT_pre_10.getText().toString().trim();
                String _var_presion_11=EDT_pre_11.getText().toString().trim();
                String _var_presion_12=EDT_pre_12.getText().toString().trim();
                String _var_presion_13=EDT_pre_13.getText().toString().trim();
                String _var_presion_14=EDT_pre_14.getText().toString().trim();
                String _var_fecha=EDT_fecha.getText().toString().trim();
                String _var_unidad=EDT_unidad.getText().toString().trim();
                String _var_km=EDT_km.getText().toString().trim();

                // Checks run in this order: date, unit, km, depths 1 to 14, then pressures 1 to
                // 14. Only the first empty value is reported, and nothing is saved until every one
                // is filled.
                if (_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }else{
                    if (_var_unidad.equals("")){
                        Toast.makeText(getApplicationContext(),"Seleccione una unidad.", Toast.LENGTH_LONG).show();
                    }else{
                        if (_var_km.equals("")){
                            Toast.makeText(getApplicationContext(),"Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                        }else{
                            if (_var_profundidad_1.equals("")){
                                Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                            }else{
                                if (_var_profundidad_2.equals("")){
                                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                }else{
                                    if (_var_profundidad_3.equals("")){
                                        Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                    }else{
                                        if (_var_profundidad_4.equals("")){
                                            Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                        }else{
                                            if (_var_profundidad_5.equals("")){
                                                Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                            }else{
                                                if (_var_profundidad_6.equals("")){
                                                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                }else{
                                                    if (_var_profundidad_7.equals("")){
                                                        Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                    }else{
                                                        if (_var_profundidad_8.equals("")){
                                                            Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                        }else{
                                                            if (_var_profundidad_9.equals("")){
                                                                Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                            }else{
                                                                if (_var_profundidad_10.equals("")){
                                                                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                }else{
                                                                    if (_var_profundidad_11.equals("")){
                                                                        Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                    }else{
                                                                        if (_var_profundidad_12.equals("")){
                                                                            Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                        }else{
                                                                            if (_var_profundidad_13.equals("")){
                                                                                Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                            }else{
                                                                                if (_var_profundidad_14.equals("")){
                                                                                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                                }else{
                                                                                    // Pressures are checked only after all 14 depths
                                                                                    // pass, so an empty depth is reported even when
                                                                                    // pressures are missing too.
                                                                                    if (_var_presion_1.equals("")){
                                                                                        Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                    }else {
                                                                                        if (_var_presion_2.equals("")){
                                                                                            Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                        }else {
                                                                                            if (_var_presion_3.equals("")){
                                                                                                Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                            }else {
                                                                                                if (_var_presion_4.equals("")){
                                                                                                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                }else {
                                                                                                    if (_var_presion_5.equals("")){
                                                                                                        Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                    }else {
                                                                                                        if (_var_presion_6.equals("")){
                                                                                                            Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                        }else {
                                                                                                            if (_var_presion_7.equals("")){
                                                                                                                Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                            }else {
                                                                                                                if (_var_presion_8.equals("")){
                                                                                                                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                }else {
                                                                                                                    if (_var_presion_9.equals("")){
                                                                                                                        Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                    }else {
                                                                                                                        if (_var_presion_10.equals("")){
                                                                                                                            Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                        }else {
                                                                                                                            if (_var_presion_11.equals("")){
                                                                                                                                Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                            }else {
                                                                                                                                if (_var_presion_12.equals("")){
                                                                                                                                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                                }else {
                                                                                                                                    if (_var_presion_13.equals("")){
                                                                                                                                        Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                                    }else {
                                                                                                                                        if (_var_presion_14.equals("")){
                                                                                                                                            Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                                        }else {

                                                                                                                                            // Any exception from building the folio, parsing km
                                                                                                                                            // or the DAO calls lands in the catch below, and
                                                                                                                                            // nothing is written.
                                                                                                                                            try{
                                                                                                                                                // A new DAO is created with the application context
                                                                                                                                                // on every save click.
                                                                                                                                                _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                                                                                                                                                _eInspecciones_iget _e = new _eInspecciones_iget();

                                                                                                                                                //obtenemos la fecha actual como numero
                                                                                                                                                int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                                                                                                                                                //con ese numero obtenemos el proximo folio para asignarlo
                                                                                                                                                _folio=dao.obtenerFolio(_folio);
                                                                                                                                                //Se concatenan las mediciones en un String
                                                                                                                                                String _mediciones = _var_profundidad_1+","+
                                                                                                                                                        _var_profundidad_2+","+
                                                                                                                                                        _var_profundidad_3+","+
                                                                                                                                                        _var_profundidad_4+","+
                                                                                                                                                        _var_profundidad_5+","+
                                                                                                                                                        _var_profundidad_6+","+
                                                                                                                                                        _var_profundidad_7+","+
                                                                                                                                                        _var_profundidad_8+","+
                                                                                                                                                        _var_profundidad_9+","+
                                                                                                                                                        _var_profundidad_10+","+
                                                                                                                                                        _var_profundidad_11+","+
                                                                                                                                                        _var_profundidad_12+","+
                                                                                                                                                        _var_profundidad_13+","+
                                                                                                                                                        _var_profundidad_14+","+
                                                                                                                                                        _var_presion_1+","+
                                                                                                                                                        _var_presion_2+","+
                                                                                                                                                        _var_presion_3+","+
                                                                                                                                                        _var_presion_4+","+
                                                                                                                                                        _var_presion_5+","+
                                                                                                                                                        _var_presion_6+","+
                                                                                                                                                        _var_presion_7+","+
                                                                                                                                                        _var_presion_8+","+
                                                                                                                                                        _var_presion_9+","+
                                                                                                                                                        _var_presion_10+","+
                                                                                                                                                        _var_presion_11+","+
                                                                                                                                                        _var_presion_12+","+
                                                                                                                                                        _var_presion_13+","+
                                                                                                                                                        _var_presion_14+"";

                                                                                                                                                // The folio starts from Utils.obtenerFechaActual for
                                                                                                                                                // the given time zone and must parse as an int. A
                                                                                                                                                // string beyond 2147483647 or with non-digits throws
                                                                                                                                                // NumberFormatException, which goes to the catch.
                                                                                                                                                // The parsed number is then passed through
                                                                                                                                                // dao.obtenerFolio, and its result becomes the id.
                                                                                                                                                _e.setId(_folio);
                                                                                                                                                // The layout is depths 1 to 14 followed by pressures
                                                                                                                                                // 1 to 14: 28 values joined by 27 commas. The
                                                                                                                                                // edit-mode loader reads parts 0 to 13 as depths and
                                                                                                                                                // 14 to 27 as pressures, so both must change
                                                                                                                                                // together. A comma inside a value would shift every
                                                                                                                                                // later index.
                                                                                                                                                _e.setMedicion(_mediciones);
                                                                                                                                                _e.setStatus(1);
                                                                                                                                                // The unit stored comes from
                                                                                                                                                // Global._VAR_IGET_UNIDAD, not from EDT_unidad; the
                                                                                                                                                // field only has to be non-empty to pass validation.
                                                                                                                                                _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                                                                                                                                                // km must be a whole number within int range. Text
                                                                                                                                                // such as "12.5" throws NumberFormatException, so
                                                                                                                                                // the catch reports it and no row is written.
                                                                                                                                                _e.setKilometraje(Integer.parseInt(_var_km));
                                                                                                                                                // The date is stored as the field's text, which the
                                                                                                                                                // picker writes as dd-MM-yyyy.
                                                                                                                                                _e.setfecha(_var_fecha);
                                                                                                                                                _e.setStatus_enviado(0); //aun no ha sido enviado
                                                                                                                                                Boolean _resultado=false;
                                                                                                                                                // String.valueOf of an int is a non-empty string, so
                                                                                                                                                // it is never the "" literal object and this test
                                                                                                                                                // passes. The choice then rests on the sign of the
                                                                                                                                                // id: a positive id calls dao.editar on that record
                                                                                                                                                // with an entity whose id is the new folio, and zero
                                                                                                                                                // or less inserts a new row.
                                                                                                                                                if (String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
                                                                                                                                                    if (Global._VAR_IGET_INSPECCION>0){
                                                                                                                                                        _resultado = dao.editar(Global._VAR_IGET_INSPECCION,_e);
                                                                                                                                                    }else{
                                                                                                                                                        _resultado=dao.insertar(_e);
                                                                                                                                                    }
                                                                                                                                                }else {
                                                                                                                                                    _resultado=dao.insertar(_e);
                                                                                                                                                }

                                                                                                                                                // dao.editar or dao.insertar returning true moves to
                                                                                                                                                // the inspection list. false keeps the user on this
                                                                                                                                                // screen with all values intact.
                                                                                                                                                if (_resultado){
                                                                                                                                                    Toast.makeText(getApplicationContext(),"Inspeccion registrada!", Toast.LENGTH_LONG).show();
                                                                                                                                                    startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                                                                                                                                                }else{
                                                                                                                                                    Toast.makeText(getApplicationContext(),"No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                                                                                                                                                    // `this` is the click listener here. The log line
                                                                                                                                                    // repeats folio, measurements, unit and date so the
                                                                                                                                                    // failed record can be reconstructed.
                                                                                                                                                    Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                                                                                                                                                }

                                                                                                                                            }catch(Exception ex){
                                                                                                                                                // The message includes the exception text, for
                                                                                                                                                // example a NumberFormatException naming the km
                                                                                                                                                // value that could not be parsed.
                                                                                                                                                Toast.makeText(getApplicationContext(),"Lo sentimos, error inesperado! ("+ex.toString()+")", Toast.LENGTH_LONG).show();
                                                                                                                                                Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: " + ex.toString());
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

        // Edit mode runs after the listeners are set but before the TextWatchers are added, so the
        // setText calls below do not blink images or recolor. The explicit cambiarcolor calls
        // stand in for that. The string test passes for any int, as in the save path, so only the
        // sign of the id matters.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            //SI ES ACTUALIZAR DEBO MOSTRARLE EL BOTON QUE SEA ACTUALIZAR
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // The record must exist for a positive id, because its getters are called without
                // a null check.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                // The unit field shows the stored record's unit, while saving still takes the unit
                // from Global._VAR_IGET_UNIDAD.
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // The stored string must split into at least 28 parts, in the order the save path
                // writes them. split drops trailing empty strings, and any missing index throws
                // ArrayIndexOutOfBoundsException, which nothing in onCreate catches.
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
                EDT_pre_1.setText(parts[14].toString());
                EDT_pre_2.setText(parts[15].toString());
                EDT_pre_3.setText(parts[16].toString());
                EDT_pre_4.setText(parts[17].toString());
                EDT_pre_5.setText(parts[18].toString());
                EDT_pre_6.setText(parts[19].toString());
                EDT_pre_7.setText(parts[20].toString());
                EDT_pre_8.setText(parts[21].toString());
                EDT_pre_9.setText(parts[22].toString());
                EDT_pre_10.setText(parts[23].toString());
                EDT_pre_11.setText(parts[24].toString());
                EDT_pre_12.setText(parts[25].toString());
                EDT_pre_13.setText(parts[26].toString());
                EDT_pre_14.setText(parts[27].toString());

                // Pressures are recolored with the same argument, 100, that their watchers use, so
                // loaded values look the same as values typed or received later.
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

                // Depths use cambiarcolor_pro, which takes only the field, matching the depth
                // watchers below.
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

                // Only the label changes; the save listener decides between edit and insert from
                // the same global id.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else { //SI NO MANTENER COMO ESTA
                BTN_GUARDAR.setText("GUARDAR");
            }
        }



//LLAMOS A LOS IDS PARA PODER UTILIZARLOS COMO OBJETOS
        LL_1= (ImageView)findViewById(R.id.LL_1);
        LL_2= (ImageView)findViewById(R.id.LL_2);
        LL_3= (ImageView)findViewById(R.id.LL_3);
        LL_4= (ImageView)findViewById(R.id.LL_4);
        LL_5= (ImageView)findViewById(R.id.LL_5);
        LL_6= (ImageView)findViewById(R.id.LL_6);
        LL_7= (ImageView)findViewById(R.id.LL_7);
        LL_8= (ImageView)findViewById(R.id.LL_8);
        LL_9= (ImageView)findViewById(R.id.LL_9);
        LL_10= (ImageView)findViewById(R.id.LL_10);
        LL_11= (ImageView)findViewById(R.id.LL_11);
        LL_12= (ImageView)findViewById(R.id.LL_12);
        LL_13= (ImageView)findViewById(R.id.LL_13);
        LL_14= (ImageView)findViewById(R.id.LL_14);

/*
        CADA QUE CAMBIA EL VALOR DE UN EDITTEXT SE ANIMA SU IMAGEN,
        SE DETIENEN LAS DEMAS Y SE ACTUALIZA EL COLOR DE LA CASILLA
 */

        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // Runs before every change to EDT_pre_1, whether from a keystroke, the Bluetooth
            // handler's setText or anything else. LL_1 is restarted and all other images are
            // cleared. miAnimacion is the single blink animation loaded in onCreate and captured
            // by every watcher here.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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
            }

            // Left empty; all the work is split between the before hook, which handles the
            // animation, and the after hook, which handles color.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            // Called once the new text is in place, so cambiarcolor_pre sees the final value.
            // Every pressure field passes 100 as the second argument, here and in edit-mode
            // loading.
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
            }
        });


        // The pressure for position 2 arrives at slot 26, the last pressure slot that has a field,
        // so it is one of the final values a full Bluetooth pass writes. LL_2 is also the image
        // EDT_pro_2 animates.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
            }
        });


        // Filled by slot 2, the second reading after position 1, because the sequence skips from
        // position 1 to 3. Any change blinks LL_3 alone and recolors through cambiarcolor_pre with
        // 100.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
            }
        });

        // Slot 4 writes here and slot 5 writes EDT_pro_4, so LL_4 keeps blinking across both
        // readings of position 4 while every other image stays cleared.
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
            }
        });

        // Written at slot 24, late in the pass, because positions are visited
        // 1,3,4,7,8,11,12,14,13,10,9,6,5,2. Each change stops whichever image was blinking and
        // starts LL_5.
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
            }
        });

        // Slot 22 fills this field, with slot 23 following in EDT_pro_6. Typing here also restarts
        // LL_6, because beforeTextChanged runs for keyboard edits as well as setText.
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
            }
        });




        // Slot 6 carries the pressure for position 7, which comes right after position 4 in the
        // Bluetooth order. LL_7 is left as the only image animating.
        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);
            }
        });



        // Reached at slot 8, directly after position 7. Clearing the other thirteen images leaves
        // the blink only on the position that just changed.
        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);
            }
        });


        // Written at slot 20, on the way back down from position 14. LL_9 blinks, and the pressure
        // color is refreshed after the text settles.
        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,100);
            }
        });


        // Slot 18 writes this pressure, and EDT_pro_10 follows at slot 19; both watchers animate
        // LL_10.
        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,100);
            }
        });


        // Slot 10 writes here. Positions 11 and 12 are read back to back at slots 10 to 13 before
        // the pass jumps to position 14.
        EDT_pre_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,100);
            }
        });


        // The pressure of position 12 comes from slot 12. Its watcher starts LL_12, clears the
        // rest and recolors with the 100 argument shared by all pressure fields.
        EDT_pre_12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_12,100);
            }
        });

        // Slot 16 writes here, after position 14, because the pass visits 14 before 13; LL_13 is
        // the image animated.
        EDT_pre_13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_13,100);
            }
        });


        // Filled by slot 14, halfway through the 28 field slots. The pass turns back toward lower
        // positions once slot 15 has filled EDT_pro_14.
        EDT_pre_14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_14,100);
            }
        });




//PROFUNDIDADES

        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // The depth of position 1 arrives at slot 1, the first slot an FF marker leads to from
            // contador 0. Depth watchers animate the same LL image as the pressure watcher of
            // their position, so LL_1 blinks for either field.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            // Depth fields are recolored by cambiarcolor_pro, which takes only the field.
            // Bluetooth writes text such as "1.5" here, or "0.0" when the frame's first byte was
            // AA.
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });


        // Slot 27, the last slot with a field, writes this depth. The next FF moves contador to
        // 28, where nothing is written or focused, and the FF after that wraps to slot 0.
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });
        // Written at slot 3, straight after EDT_pre_3 at slot 2, so LL_3 keeps blinking across
        // both readings.
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });



        // Slot 5 lands here. A depth that rounds to a whole number still shows one decimal,
        // because the float 2.0f is turned into "2.0" by string concatenation.
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });




        // Slot 25 writes this depth, just before position 2 closes the pass. LL_5 is started and
        // the other images are cleared.
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });


        // Filled at slot 23. The depth passes through the two-decimal rounding, so a reading of
        // 3.456 is shown as 3.46.
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });




        // Slot 7 writes here. Depth watchers differ from pressure watchers only in the recolor
        // call; the animation handling is the same.
        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });


        // Reached at slot 9, which completes position 8 before the pass jumps to position 11.
        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });



        // Slot 21 writes this depth, right after the pressure of position 9 at slot 20.
        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });




        // Written at slot 19. Like every watcher, it also fires while the user edits the field, so
        // manual corrections blink and recolor too.
        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });



        // Slot 11 fills this field, after EDT_pre_11 at slot 10.
        EDT_pro_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });




        // Slot 13 writes here, the last reading before the pass moves to position 14.
        EDT_pro_12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
        });


        // Filled at slot 17, after both readings of position 14.
        EDT_pro_13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_13);
            }
        });

        // Slot 15 writes this depth; slots 14 and 15 are the only readings of position 14, and
        // LL_14 is the image animated.
        EDT_pro_14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //QUITAR O PONER LA ANIMACION PARA CUANDO SE ENTRE A UNA CASILLA EN ESPECIFICO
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_14);
            }
        });

    }



//SOPORTE BLUETOOTH

    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {

            // Only builds the socket; onResume calls connect on it. An IOException here makes
            // onResume show the socket-creation message and return without starting a reader.
            return device.createRfcommSocketToServiceRecord( BTMODULEUUID);
            //creates secure outgoing connecetion with BT device using UUID

    }

    /**
     * Connects on every resume: it reads the address, creates and connects a socket, then starts a
     * new reader thread. It runs on the main thread, so the screen waits while connect blocks. Any
     * failure returns before a reader starts, so no frames arrive until a later resume connects.
     */
    @Override
    public void onResume() {
        super.onResume();

        //Consigue la direccion MAC desde DispositivosVinculados via intent
        Intent intent = getIntent();
        // Taken from the intent that started this activity. getRemoteDevice below needs a valid
        // hardware address and rejects a missing or malformed one with IllegalArgumentException,
        // which nothing here catches. It also needs btAdapter to be non-null.
        address= intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        //Setea la direccion MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            // An IOException from createBluetoothSocket ends onResume here, with btSocket still
            // holding whatever the last resume left in it.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexión con el socket Bluetooth.
        try
        {
            // connect blocks until the link is up or has failed. On failure the socket is closed
            // and a message is shown.
            btSocket.connect();
        } catch (IOException e) {
            try {
                // Errors while closing are ignored, because the attempt has already failed and the
                // user is told by the toast that follows.
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // One reader thread per resume that connects. It runs until a read throws.
        MyConexionBT = new ConnectedThread(btSocket);
        // The thread keeps the connected socket's streams and runs until a read fails. onPause
        // closing the socket is what makes that happen.
        MyConexionBT.start();
    }

    /**
     * Closing the socket makes the reader's blocked readFully throw IOException, so
     * ConnectedThread leaves its loop. btSocket keeps pointing at the closed socket until the next
     * onResume replaces it.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        try
        {
            // Cuando se sale de la vista esta parte permite
            // que no se deje abierto el socket
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }



    //Comprueba que el dispositivo Bluetooth está disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {

        // Request code 1 is passed with ACTION_REQUEST_ENABLE. The user's answer does not change
        // the flow of onCreate, which continues right after the request is sent.
        try {
            if(btAdapter==null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (!btAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(), "Error:"+ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    //CODIGO PARA QUE EL PRESIONAR EL ATRAS DEL TELEFONO NO CIERRE LA VISTA COMPLETAMENTE
    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish this activity; each press starts a new
        // inspection list on top.
        Intent i = new  Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }




//--------------------------FUNCIONES ADEMAS DE AYUDA ----------------------------------------------



    private class ConnectedThread extends Thread {
        /**
         * Both streams are assigned once, in the constructor, from the socket passed in.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //Constructor de la clase del hilo secundario
        public ConnectedThread(BluetoothSocket socket) {
            // Temporaries let the final fields be assigned exactly once, whether or not
            // getInputStream and getOutputStream succeed.
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            //Crea flujo de entrada
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        //Se mantiene en modo escucha para determinar el ingreso de datos
        @Override
        public void run() {
            // Reads frames until the socket fails or is closed. Each read fills byte_in and posts
            // a copy of it to bluetoothIn with handlerState.
            while (true) {
                // readFully blocks until all 5 bytes arrive. Stream end gives EOFException, and a
                // closed socket gives IOException; either one ends the loop. DataInputStream adds
                // no buffering, so wrapping the stream anew on each pass loses no bytes. Frame
                // boundaries are by count alone, so the device must send exactly 5 bytes per
                // frame, marker frames included.
                try {
                    new DataInputStream(mmInStream).readFully(byte_in);

                    // The copy is needed because the next readFully refills byte_in while the main
                    // thread may not yet have handled the previous message.
                    byte[] ch = byte_in.clone();
                    //Envia los datos obtenidos hacia el evento via handler
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    break;
                }
            }
        }

        //Envio de trama
        public void write(String input) {
            try {
                mmOutStream.write(input.getBytes());

            } catch (IOException e) {
                //si no es posible enviar datos se cierra la conexión
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Opens a date picker starting on the day captured when the activity was created. The chosen
     * date is written into EDT_fecha, which fires no watcher because none is registered on that
     * field.
     */
    private void obtenerFecha(){
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based, so the index 2 chosen in the dialog becomes month
                // 3 here.
                final int mesActual = month + 1;
                // Values below 10 get a leading zero: day 5 becomes "05", while day 12 stays "12".
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                // The text has the form dd-MM-yyyy. Day 5 with month index 2 becomes "05-03-"
                // followed by the year, and this text is what the save path stores.
                EDT_fecha.setText(diaFormateado + "-" + mesFormateado + "-" + year);
                //Obtiene el valor de fecha desde la vista y le remueve los separadores
                String _var_fecha=EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();

            }
        }
                ,anio, mes, dia);
        // The dialog only shows here; the field changes when the user confirms a date, through
        // onDateSet above.
        recogerFecha.show();
    }



    private void HideKeyboard(View view) {
        InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
