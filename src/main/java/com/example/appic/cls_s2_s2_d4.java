/*
 * Records one inspection of the unit held in Global._VAR_IGET_UNIDAD, with eight positions that
 * each have a pressure field and a depth field, plus date, unit and kilometre fields, filled
 * either by typing or by five-byte frames from a Bluetooth serial (SPP) socket. onResume connects
 * to the address passed in the intent and starts ConnectedThread, which reads whole frames and
 * posts copies to the bluetoothIn handler on the main thread; onPause closes the socket, and that
 * closing ends the thread's blocking read. The handler uses the counter contador, advanced by FF
 * marker frames, to decide whether a frame holds a pressure or a depth and which field receives
 * it. Text watchers make the image of the last edited position blink and recolour the field. The
 * save button checks that no field is empty, joins the sixteen readings into one comma-separated
 * string and inserts or edits the record depending on Global._VAR_IGET_INSPECCION.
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
 * Lifecycle order matters here: onCreate builds bluetoothIn and reads btAdapter, onResume then
 * needs both plus the intent's address to connect and start the reader thread, and onPause closes
 * the socket so the thread stops. All field updates from Bluetooth happen in the handler, so
 * contador and Puntero_BT are only touched on the main thread.
 */
public class cls_s2_s2_d4 extends AppCompatActivity {

    //DATE PICKER
    public final Calendar c = Calendar.getInstance();
    /**
     * mes, dia and anio are taken once from c when the activity object is built, not when the
     * dialog opens; obtenerFecha uses them only as the dialog's initial selection, and mes stays
     * zero-based as Calendar returns it, which is the form DatePickerDialog expects.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    //Conexion
    //Definimos un arreglo de bytes por el que se estará recibiendo el dato Bluetooth
    byte[] byte_in = new byte[5];

    //Movimiento de imagen
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8;
    //Presion
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8;
    //Profundidad
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8;
    //Datos Inspeccionar
    EditText EDT_fecha, EDT_unidad, EDT_km;
    //Buttons
    Button BTN_CANCELAR, BTN_GUARDAR;
    //ImageButton
    ImageButton BTN_TIPO;

    TextView txt_modo;

    /**
     * Range labels: tv_pre_1, tv_pre_2 and tv_pre_3 show the windows built from
     * obtenerPresionEje1, 2 and 3, and the three tv_pro labels all show the same text from
     * verMedidaPorLlantas.
     */
    TextView tv_pre_1, tv_pre_2, tv_pre_3, tv_pro_1, tv_pro_2, tv_pro_3;

    //Base de datos
    _daoLlantas_iget _daollantas;
    /**
     * _daounidades is kept for the whole activity because every pressure TextWatcher queries it
     * again on each text change to recolour its field.
     */
    _daoUnidades_iget _daounidades;

    /**
     * BARRA is the separator and CERO the padding digit that obtenerFecha uses to build
     * day-month-year text such as 05-03 followed by the year.
     */
    private static final String BARRA = "-";
    private static final String CERO = "0";

    // UUID del puerto serie (SPP)
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Created in onCreate on the main thread, so messages posted by ConnectedThread are handled on
     * that thread, where the EditTexts can be changed. onCreate always runs before onResume starts
     * a reader thread that posts to it.
     */
    Handler bluetoothIn;



    /**
     * The reader thread posts every frame with this what code; any other code sends handleMessage
     * to its 'Error (1): State' branch.
     */
    final int handlerState = 0; //used to identify handler message
    /**
     * Set in onCreate from getDefaultAdapter; onResume calls getRemoteDevice on it to find the
     * device for the saved address.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Replaced on each onResume and closed in onPause; closing it is what makes the reader
     * thread's read throw, so its loop ends.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * A new reader thread is created for each successful connect in onResume; the previous one has
     * already ended once onPause closed its socket.
     */
    private ConnectedThread MyConexionBT;
    // String for MAC address
    private static String address = null;

    //Pruebas
    int contador = 0;
    /**
     * Puntero_BT is set to 1 by a value frame and to 0 by an FF marker, and only when it is
     * non-zero does the handler write a value into a field. contador counts FF markers in the
     * current cycle and picks the slot, from 0 to 16.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;


    //Buffers para llenar un buffer de entero y un float a partir de 2 y 4 bytes, respectivamente
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Scratch buffer reused across frames for both kinds of value: a pressure frame overwrites
     * only bytes 0-1 and reads a short from them, a depth frame overwrites all four bytes and
     * reads a float.
     */
    byte[] Buffer_BT_Prof = new byte[4];

    /**
     * Looks up the views, fills the range labels, builds the Bluetooth handler and attaches every
     * listener; it does not connect, which onResume does, and in edit mode it loads the stored
     * record before the TextWatchers are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_s2_d4);
        //Presion
        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText) findViewById(R.id.pre_5);
        EDT_pre_6 = (EditText) findViewById(R.id.pre_6);
        EDT_pre_7 = (EditText) findViewById(R.id.pre_7);
        EDT_pre_8 = (EditText) findViewById(R.id.pre_8);

        //Profundidad
        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText) findViewById(R.id.pro_5);
        EDT_pro_6 = (EditText) findViewById(R.id.pro_6);
        EDT_pro_7 = (EditText) findViewById(R.id.pro_7);
        EDT_pro_8 = (EditText) findViewById(R.id.pro_8);

        // Image n blinks whenever pressure n or depth n changes, so each position's two fields
        // share one image.
        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);
        LL_5 = findViewById(R.id.LL_5);
        LL_6 = findViewById(R.id.LL_6);
        LL_7 = findViewById(R.id.LL_7);
        LL_8 = findViewById(R.id.LL_8);

        //Llamada
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        // If any lookup or DAO call in this block throws, all six labels fall back to '-' and
        // 'N/A', the error is shown in a toast, and onCreate goes on with the rest of its setup.
        try {
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);

            // Each window is the stored value minus 10 and plus 10; for example a stored 100 shows
            // as 90-110. The DAO is called twice per label, once for each bound.
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_3.setText((_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) + 10));


            // All three depth labels get the same text for the current unit, so they differ only
            // when the lookups are made again.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));


        } catch (Exception EX) {
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(), "ERROR: " + EX.toString(), Toast.LENGTH_LONG).show();
        }
        //DATA
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);

        //BUttons
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        //TextView
        txt_modo = (TextView) findViewById(R.id.txt_modo);

        //MIANIMACION
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // The unit field starts from the global unit id; in edit mode the block near the end of
        // onCreate replaces it with the stored record's unit.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        //Evento click
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            // Returns true for every event, so the EditText's own touch handling never runs and
            // touching the field cannot place a cursor. Only ACTION_UP opens the date dialog; down
            // and move events are consumed and do nothing.
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        obtenerFecha();
                        break;
                }
                return true;
            }
        });

        // Called after the touch listener is attached; in edit mode the stored date later
        // overwrites whatever this call puts in the field.
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());

        BTN_TIPO.setImageResource(R.drawable.manual);


        //Eventos Click
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            // Opens the manual-entry screen without finishing this one, so this activity's onPause
            // runs and closes the Bluetooth socket while the other screen is shown.
            @Override
            public void onClick(View view) {
                //Llamando a la inspeccion manual
                startActivity(new Intent(getApplicationContext(), cls_s2_s2_d4_manual.class));
            }
        });

         // The mode label marks this screen as the Bluetooth-fed variant; BTN_TIPO's manual icon
         // is the way to switch.
         txt_modo.setText("MODO BLUETOOTH");
            txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));


        // Focus starts on pressure 1, the field that slot 0 of contador fills, and the soft
        // keyboard is then hidden for that field's window.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);


        // Handler creation and the adapter check share this try; if anything throws, it is shown
        // as 'Error (0)' and logged, and btAdapter can stay null for onResume.
        try {


            //BT
            bluetoothIn = new Handler() {
                // Decodes one five-byte frame per message. A frame whose first byte is FF is a
                // marker that advances contador to the next slot; any other frame is a value for
                // the slot contador now holds: even slots get a little-endian 16-bit pressure from
                // bytes 0-1, odd slots a little-endian 32-bit float depth from bytes 0-3. The
                // fifth byte is not used to compute any value.
                public void handleMessage(android.os.Message msg) {
                    // Any exception from decoding or from the view updates is caught here, shown
                    // as 'Error (2)' and logged, instead of propagating out of handleMessage.
                    try {


                        if (msg.what == handlerState) {
                            // msg.obj is the clone made in ConnectedThread.run, always five bytes
                            // long because readFully fills byte_in completely before the clone;
                            // msg.arg1 is not set by that post, so it is 0.
                            byte[] readBuff = (byte[]) msg.obj;
                            // Both values start at zero for each message, so a pressure-slot frame
                            // that starts with BB, or a depth-slot frame that starts with AA, is
                            // not decoded and its field receives 0 or 0.0.
                            float medicion_profundidad = 0.0F;
                            int medicion_presion = 0;

                            // Construimos el mensaje a partir de los bytes recibidos
                            String readMessage = new String(readBuff, 0, msg.arg1);

                            // Convertimos cada caracter a hex para verificar el codigo/preambulo
                            String cod = String.format("%02X", readBuff[0]);
                            String num1 = String.format("%02X", readBuff[1]);
                            String num2 = String.format("%02X", readBuff[2]);
                            String num3 = String.format("%02X", readBuff[3]);
                            String num4 = String.format("%02X", readBuff[4]);

                            // Verificamos el codigo/preambulo FF
                            if (cod.equals("FF")) {
                                // Formatter prints a byte as unsigned, so byte -1 becomes FF.
                                // Because byte 0 is also the low byte of a pressure or the first
                                // byte of a float, any frame whose first byte is FF counts as a
                                // marker whatever the other bytes are. A marker writes nothing and
                                // only advances the slot.
                                Puntero_BT = 0;
                                contador++;
                            } else {
                                Puntero_BT = 1; // Habilitamos el puntero para colocar el dato en el EDT correspondiente
                                // A counter above 16 falls back to slot 0, so a value frame in
                                // that state is decoded as pressure and shown in pressure 1.
                                if (contador > 16) contador = 0;

                                // Si el contador es un numero par el dato es una presion
                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10 || contador == 12 || contador == 14 || contador == 16) {
                                    // Revisamos que NO tenga el codigo (BB)
                                    if (!cod.equals("BB")) {
                                        // Llenamos los primeros 2 bytes del buffer con la presion
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];

                                        // getShort reads only the first two bytes of the four-byte
                                        // buffer, low byte first: bytes 2C 01 give 0x012C, which
                                        // is 300. Bytes 2-3 may still hold part of an earlier
                                        // depth and are ignored. The short is signed, so a high
                                        // byte of 0x80 or more yields a negative pressure.
                                        medicion_presion = (ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort());
                                    }
                                } else {
                                    // Revisamos que NO tenga el codigo (AA)
                                    if (!cod.equals("AA")) {
                                        // Llenamos el buffer de 4 bytes con cada una de las profundidades
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];

                                        // Bytes are read low byte first, so 00 00 F0 40 forms
                                        // 0x40F00000, which decodes to 7.5.
                                        medicion_profundidad = (ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat());

                                        // The pattern '#.##' with US symbols keeps at most two
                                        // decimals, with a dot and no grouping, so parseFloat
                                        // reads the text back in any device locale; for example
                                        // 7.456 becomes 7.46, while 7.5 stays 7.5.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)); // Formato con dos decimales
                                        String numeroFormateado = df.format(medicion_profundidad);
                                        // The rounded float is what the field shows later through
                                        // string concatenation, which uses Float.toString, so 7.46
                                        // shows as 7.46 and a whole 7 shows as 7.0.
                                        medicion_profundidad = Float.parseFloat(numeroFormateado); // Convertimos a flotante el numero previamente formateado
                                        // Asignamos el valor por el cual se va llenar el EditText
                                    }
                                }
                            }

                            // Desplegar los datos en sus respectivos EditTexts
                            if (Puntero_BT != 0) {
                                // The slot table is fixed: slots 0-15 fill positions 1, 3, 5, 6,
                                // 8, 7, 4 and 2 in that order, pressure first and then depth for
                                // each. Slot 16 has no field, so a value frame there is decoded
                                // but shown nowhere. Each setText fires that field's TextWatcher,
                                // which makes the matching image blink and recolours the field.
                                if (contador == 0) EDT_pre_1.setText("" + medicion_presion);
                                if (contador == 1) EDT_pro_1.setText("" + medicion_profundidad);

                                if (contador == 2) EDT_pre_3.setText("" + medicion_presion);
                                if (contador == 3) EDT_pro_3.setText("" + medicion_profundidad);

                                if (contador == 4) EDT_pre_5.setText("" + medicion_presion);
                                if (contador == 5) EDT_pro_5.setText("" + medicion_profundidad);

                                if (contador == 6) EDT_pre_6.setText("" + medicion_presion);
                                if (contador == 7) EDT_pro_6.setText("" + medicion_profundidad);

                                if (contador == 8) EDT_pre_8.setText("" + medicion_presion);
                                if (contador == 9) EDT_pro_8.setText("" + medicion_profundidad);

                                if (contador == 10) EDT_pre_7.setText("" + medicion_presion);
                                if (contador == 11) EDT_pro_7.setText("" + medicion_profundidad);

                                if (contador == 12) EDT_pre_4.setText("" + medicion_presion);
                                if (contador == 13) EDT_pro_4.setText("" + medicion_profundidad);

                                if (contador == 14) EDT_pre_2.setText("" + medicion_presion);
                                if (contador == 15) EDT_pro_2.setText("" + medicion_profundidad);
                            }

                            // After a marker arrives at slot 16, contador is 17 and is wrapped
                            // here to 0, so focus goes back to pressure 1 for the next cycle of
                            // sixteen values.
                            if (contador > 16) contador = 0;

                            // Enfocamos el EditText que corresponde al contador
                            if (contador == 0) EDT_pre_1.requestFocus();
                            // Focus follows the same slot table, landing on the field that the
                            // next value frame will fill; for example, once a depth has filled
                            // slot 1 and a marker arrives, contador is 2 and pressure 3 gets
                            // focus.
                            if (contador == 1) EDT_pro_1.requestFocus();

                            if (contador == 2) EDT_pre_3.requestFocus();
                            if (contador == 3) EDT_pro_3.requestFocus();

                            if (contador == 4) EDT_pre_5.requestFocus();
                            if (contador == 5) EDT_pro_5.requestFocus();

                            if (contador == 6) EDT_pre_6.requestFocus();
                            if (contador == 7) EDT_pro_6.requestFocus();

                            if (contador == 8) EDT_pre_8.requestFocus();
                            if (contador == 9) EDT_pro_8.requestFocus();

                            if (contador == 10) EDT_pre_7.requestFocus();
                            if (contador == 11) EDT_pro_7.requestFocus();

                            if (contador == 12) EDT_pre_4.requestFocus();
                            if (contador == 13) EDT_pro_4.requestFocus();

                            if (contador == 14) EDT_pre_2.requestFocus();
                            if (contador == 15) EDT_pro_2.requestFocus();

                        } else {
                            // Reached only when msg.what differs from handlerState; the reader
                            // thread in this class posts only handlerState, so other senders of
                            // this handler are the only source.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();

                            //Bitacora
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "Error (1): State");
                        }
                    } catch (Exception ex) {
                        // Inside this anonymous Handler an unqualified toString() resolves to the
                        // handler object, not the activity, so log entries written from here carry
                        // the handler's text.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();

                        //Bitacora
                        Utils.InsertarBitacora(getApplicationContext(), toString(), ex.toString());
                    }
                }
            };

            // getDefaultAdapter returns null on a device without Bluetooth; VerificarEstadoBT
            // reports that case, and onResume uses the same field.
            btAdapter = BluetoothAdapter.getDefaultAdapter(); // get Bluetooth adapter
            VerificarEstadoBT();
        } catch (Exception EX) {
            // Here, outside the anonymous classes, toString() is the activity's own, so this log
            // entry is tagged with the activity.
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();

            //Bitacora
            Utils.InsertarBitacora(getApplicationContext(), toString(), EX.toString());
        }

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            // Resetting Global._VAR_IGET_INSPECCION to 0 makes both the load block of onCreate and
            // the save button treat the next opening of this screen as a new inspection; then the
            // unit list opens.
            @Override
            public void onClick(View view) {
                //Global._VAR_IGET_INSPECCION = 0 , para limpiar los datos guardados previamente
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));

            }
        });


        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            // Reads all nineteen fields trimmed, checks them in a fixed order, and only when none
            // is empty builds the record and saves it. The first empty field stops the chain with
            // one toast; the order is date, unit, km, depths 1-8, then pressures 1-8.
            @Override
            public void onClick(View view) {
                //Obtenemos los textos de los EditText
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                String _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                String _var_profundidad_7 = EDT_pro_7.getText().toString().trim();

                String _var_profundidad_8 = EDT_pro_8.getText().toString().trim();

                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                String _var_presion_4 = EDT_pre_4.getText().toString().trim();
                String _var_presion_5 = EDT_pre_5.getText().toString().trim();
                String _var_presion_6 = EDT_pre_6.getText().toString().trim();
                String _var_presion_7 = EDT_pre_7.getText().toString().trim();
                String _var_presion_8 = EDT_pre_8.getText().toString().trim();

                //Datos de la Inspeccion 1
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();



                //Validar
                //No debe estar vacía las respuestas
                if (_var_fecha.equals("")) {
                    //Toast
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }else if (_var_unidad.equals("")) {
                    //Toast
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }else if (_var_km.equals("")) {
                    //Toast
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }
                //Profundidad

                else if (_var_profundidad_1.equals("")) {
                    //Toast
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_2.equals("")) {
                    //Toast
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_3.equals("")) {
                    //Toast
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_4.equals("")) {
                    //Toast
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_5.equals("")) {
                    //Toast
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_6.equals("")) {
                    //Toast
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_7.equals("")) {
                    //Toast
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_8.equals("")) {
                    //Toast
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }

                //Presiones

                else if (_var_presion_1.equals("")) {
                    //Toast
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_2.equals("")) {
                    //Toast
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_3.equals("")) {
                    //Toast
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_4.equals("")) {
                    //Toast
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_5.equals("")) {
                    //Toast
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_6.equals("")) {
                    //Toast
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_7.equals("")) {
                    //Toast
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_8.equals("")) {
                    //Toast
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else {

                    // Reached only when all nineteen trimmed fields are non-empty; anything thrown
                    // while parsing numbers or calling the DAO is caught by the catch at the end
                    // of this block.
                    try {
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        //Generamos la FOLIO de las inspecciones a partir de la fecha actual
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // The text from Utils.obtenerFechaActual is parsed as an int, so any text
                        // that is not a plain integer within int range makes parseInt throw and
                        // the catch below reports it. obtenerFolio turns that number into the id
                        // set on the record.
                        int _var_folio = _dao.obtenerFolio(_folio);

                        //Mediciones: concatenamos los valores separados por comas
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 + "," + _var_profundidad_7 + "," + _var_profundidad_8 + "," + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6 + "," + _var_presion_7 + "," + _var_presion_8;
                        // _mediciones holds sixteen values, depths 1-8 and then pressures 1-8, for
                        // example '7.5,...,100,...'; the load block of onCreate splits it back by
                        // index, 0-7 for depths and 8-15 for pressures, so both places must keep
                        // this order.
                        _e.setId(_var_folio);
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // The kilometre text must be a whole number within int range; text such as
                        // 12.5 makes parseInt throw NumberFormatException, which the catch below
                        // turns into the 'error inesperado' toast and a log entry.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        // status_enviado is set to 0 for both insert and edit, so an edited record
                        // is marked the same way as a new one.
                        _e.setStatus_enviado(0);


                        Boolean _resultado = false;
                        // A positive Global._VAR_IGET_INSPECCION, the same value that made
                        // onCreate load a record, makes this an editar on that id; 0 or less
                        // inserts a new record. The string check after && is true for any int.
                        if (Global._VAR_IGET_INSPECCION > 0 && !String.valueOf(Global._VAR_IGET_INSPECCION).equals("")) {

                            //Guardamos la pregunta. Retorna un booleano.
                            _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                        } else {
                            //Guardamos la pregunta. Retorna un booleano.
                            _resultado = _dao.insertar(_e);
                        }

                        // On success the inspection list opens and this screen is left on the back
                        // stack; on failure the folio, readings, unit and date are written to the
                        // log with the toast text.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            //Llamando a la lista de inspecciones
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();

                            //Bitacora
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _var_folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }
                    } catch (Exception ex) {
                        // Inside the click listener, toString() is the listener object's, so that
                        // is what tags this log entry.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        //Bitacora
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                    }
                }

            }
        });

        //EVALUAR SI ES INSPECCION NUEVA O EDICION
        if( String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            // Edit mode loads the record with this id into the fields. It runs before any
            // TextWatcher is attached, so these setText calls neither start blinking nor recolour,
            // which is why the colour calls below are made explicitly. The stored reading string
            // is split by index and needs sixteen parts.
            if (Global._VAR_IGET_INSPECCION > 0){


                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                //DATA
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // Indices 0-7 are depths 1-8 and 8-15 are pressures 1-8, the same order
                // BTN_GUARDAR uses when it joins them.
                String[] parts = _e_.getMedicion().split(",");
                EDT_pro_1.setText(parts[0].toString());
                EDT_pro_2.setText(parts[1].toString());
                EDT_pro_3.setText(parts[2].toString());
                EDT_pro_4.setText(parts[3].toString());
                EDT_pro_5.setText(parts[4].toString());
                EDT_pro_6.setText(parts[5].toString());
                EDT_pro_7.setText(parts[6].toString());
                EDT_pro_8.setText(parts[7].toString());

                EDT_pre_1.setText(parts[8].toString());
                EDT_pre_2.setText(parts[9].toString());
                EDT_pre_3.setText(parts[10].toString());
                EDT_pre_4.setText(parts[11].toString());
                EDT_pre_5.setText(parts[12].toString());
                EDT_pre_6.setText(parts[13].toString());
                EDT_pre_7.setText(parts[14].toString());
                EDT_pre_8.setText(parts[15].toString());

                //Cambiamos el color segun la presion de cada eje
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));

                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));

                // Depth colouring takes only the field itself, with no value from the database.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);

                // The label shows which DAO call saving will make: ACTUALIZAR means editar on the
                // loaded id.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }else{
                // A non-positive id means saving will call insertar.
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
        //POR CADA EDIT TEXT
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // Every one of the sixteen watchers follows this pattern: before any change, image n
            // starts blinking and the other seven stop, so only the last edited position blinks;
            // after the change, the field is recoloured. Typing and the Bluetooth handler's
            // setText both trigger it.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Position 1's pressure is judged against obtenerPresionEje1, which is read from
                // the database again on every change.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));

            }
        });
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Position 2 shares the obtenerPresionEje1 reference with position 1.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Positions 3 and 4 are judged against obtenerPresionEje2.
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Positions 5 to 8 are all judged against obtenerPresionEje3.
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });


        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // Depth watchers reuse the same images as the pressure watchers: depth n blinks image
            // n, exactly as pressure n does.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Depth colouring depends only on the field's own text, so no database query is
                // made here.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });


    }

    /**
     * Returns a socket that is not yet connected, for the serial-port UUID in BTMODULEUUID;
     * onResume calls connect on it and starts the reader thread only if that succeeds.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        //creates secure outgoing connecetion with BT device using UUID
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }


    /**
     * Runs after onCreate and again on every return to this screen, so each return creates a new
     * socket and, if it connects, a new reader thread; onPause has closed the previous socket by
     * then.
     */
    @Override
    public void onResume() {
        super.onResume();


        //Get The Adress of the BT Box
        Intent intent = getIntent();
        // The device address comes from the intent extra
        // DispositivosVinculados.EXTRA_DEVICE_ADDRESS and is kept in the static field address.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        //Get a BT Device and attempt to create socket
        BluetoothDevice device = btAdapter.getRemoteDevice(address);
        try {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            // Returning here starts no reader thread; the fields can still be typed by hand.
            return;
        }

        //Attempt to connect to BT device
        try {
            // When connect fails, the socket is closed, a message is shown and no thread is
            // started.
            btSocket.connect();
        } catch (IOException e) {
            try {
                btSocket.close();
            } catch (IOException e2) { }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }

        // Iniciamos el hilo que recibe los datos del dispositivo
        MyConexionBT = new ConnectedThread(btSocket);
        // The thread runs until the socket is closed in onPause or its read fails, then ends
        // quietly.
        MyConexionBT.start();
    }

    /**
     * Closing the socket makes the reader thread's blocked readFully throw, which ends its loop.
     * btSocket keeps the closed object until the next onResume replaces it, and a failure to close
     * is ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            //Don't leave Bluetooth sockets open when leaving activity
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }

    //Methods

    private void VerificarEstadoBT() {
        // With no adapter it only shows a toast; if Bluetooth is off it launches the system enable
        // prompt with request code 1; if it is on, nothing happens.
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
     * super.onBackPressed() is not called, so Back does not finish this activity; the inspection
     * list is started on top of it instead.
     */
    public void onBackPressed()
    {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Opens a date dialog preselected with anio, mes and dia, the date captured when the activity
     * object was built, not the date in the field.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            // Writes the chosen date as day-month-year with two-digit day and month: dayOfMonth 5
            // with month 2 (zero-based) becomes 05-03 followed by the four-digit year.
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

                //Fecha sin separadores (no se utiliza)
                String fechaRecibida = EDT_fecha.getText().toString().trim().replace("/", "").replace(BARRA, "").trim();

            }
            //Estos valores deben ir en ese orden
            //Accediendo a la variable del DatePicker los datos se toman
            //año, mes y día
        }, anio, mes, dia);
        recogerFecha.show();

    }

    /**
     * Hides the soft keyboard for the window that holds the given view, the same way onCreate does
     * for pressure 1.
     */
    private void HideKeyboard(View view)
    {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //create new class for connect thread
    private class ConnectedThread extends Thread {
        /**
         * Taken from the socket passed to the constructor; a field stays null if getting its
         * stream threw.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //creation of the connect thread
        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Stream errors are ignored here, so the constructor always finishes and leaves a
            // failed stream as null.
            try {
                //Create I/O streams for connection
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }


        /**
         * Blocks on read until the socket is closed or fails. Each message carries a copy of byte_in
         * filled by one whole five-byte frame, so the next read does not change it.
         */
        public void run() {

            try {
                // The loop ends only through an IOException, for example when onPause closes the
                // socket or the stream ends partway through a frame; the thread then returns
                // without reporting anything.
                while (true) {
                    //Read from the InputStream
                    new DataInputStream(mmInStream).readFully(byte_in);
                    byte[] ch = byte_in.clone();
                    //Send the obtained bytes to the UI Activity
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                }
            } catch (IOException e) {
            }
        }

        /*Call this from the main activity to send data to the remote device */
        public void write (String input) {
            // Sends the string's bytes in the platform default charset; if writing fails, it shows
            // a toast and finishes the activity.
            try {
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                //if you cannot write, close the application
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

}
