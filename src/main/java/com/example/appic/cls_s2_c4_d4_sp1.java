/*
 * Records one tyre inspection for the unit in _VAR_IGET_UNIDAD, with eleven pressure fields and
 * eleven depth fields filled from a Bluetooth RFCOMM link or loaded from a saved inspection.
 * onResume opens the socket and starts ConnectedThread, which reads fixed five-byte frames and
 * posts a copy of each to the bluetoothIn handler on the main thread. The handler treats a frame
 * starting with 0xFF as a step to the next field, and decodes other frames as a little-endian
 * short pressure or float depth written into the field chosen by the shared counter contador. Each
 * field's TextWatcher then blinks the matching LL_ image and recolours the field, and GUARDAR
 * checks every value and joins the 22 of them into one comma string to insert or edit through
 * _daoInspecciones_iget. onPause closes the socket, which ends the reader thread until the next
 * resume.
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

import static com.example.appic.Global._VAR_IGET_INSPECCION;
import static com.example.appic.Global._VAR_IGET_UNIDAD;

/**
 * Works through two globals: _VAR_IGET_UNIDAD names the unit whose axle pressures, depth label and
 * record are used, and _VAR_IGET_INSPECCION, when above zero, selects an existing inspection to
 * load and update instead of inserting a new one. Most state sits in instance fields that the
 * Bluetooth handler, the text watchers and the save button all read, so the field order, the
 * counter and the saved string layout must stay consistent with each other.
 */
public class cls_s2_c4_d4_sp1 extends AppCompatActivity {


    /**
     * Tyre data for the unit; onCreate reads from it once, through verMedidaPorLlantas, to fill
     * the three depth labels.
     */
    _daoLlantas_iget _daollantas;
    /**
     * Source of the three axle reference pressures, used both for the range labels and as the
     * reference passed to Utils_iGET.cambiarcolor_pre by every pressure watcher and by the edit
     * loader.
     */
    _daoUnidades_iget _daounidades;

    /**
     * LL_1 to LL_11 are the images that blink while the field of the same number changes; pressure
     * field N and depth field N share image N, so a pair of readings for one tyre keeps one image
     * blinking.
     */
    ImageView LL_1;
    ImageView LL_2;
    ImageView LL_3;
    ImageView LL_4;
    ImageView LL_5;
    ImageView LL_6;
    ImageView LL_7;
    ImageView LL_8;
    ImageView LL_9;
    ImageView LL_10;
    ImageView LL_11;

    /**
     * Label that onCreate fills with the Bluetooth mode text and colour.
     */
    TextView txt_modo;
    // rangos de presion por eje
    TextView tv_pre_1;
    /**
     * With tv_pre_1 and tv_pre_3, shows one pressure window per axle, running from 10 below to 10
     * above the unit's stored axle value.
     */
    TextView tv_pre_2;
    TextView tv_pre_3;
    //
    // se agrego para verificar profundidad y prsion
    TextView tv_pro_1;
    /**
     * tv_pro_1 to tv_pro_3 all receive the same text from verMedidaPorLlantas, or N/A when that
     * lookup fails.
     */
    TextView tv_pro_2;
    TextView tv_pro_3;


    //Instanciar elementos

    ImageButton BTN_TIPO;
    /**
     * Its label switches to ACTUALIZAR when an existing inspection is loaded; its click handler
     * validates the form and stores it.
     */
    Button BTN_GUARDAR;
    Button BTN_CANCELAR;

    /**
     * The date field never opens the keyboard: its touch listener consumes every event and opens a
     * date picker on finger lift instead.
     */
    EditText EDT_fecha;
    EditText EDT_unidad;
    EditText EDT_km;

    //Campos de profundidad y presion
    EditText EDT_pro_1;
    /**
     * EDT_pro_N and EDT_pre_N hold depth and pressure for tyre position N; the save handler joins
     * them as all eleven depths first, then all eleven pressures, and the edit loader reads them
     * back by those positions.
     */
    EditText EDT_pro_2;
    EditText EDT_pro_3;
    EditText EDT_pro_4;
    EditText EDT_pro_5;
    EditText EDT_pro_6;
    EditText EDT_pro_7;
    EditText EDT_pro_8;
    EditText EDT_pro_9;
    EditText EDT_pro_10;
    EditText EDT_pro_11;
    EditText EDT_pre_1;
    EditText EDT_pre_2;
    EditText EDT_pre_3;
    EditText EDT_pre_4;
    EditText EDT_pre_5;
    EditText EDT_pre_6;
    EditText EDT_pre_7;
    EditText EDT_pre_8;
    EditText EDT_pre_9;
    EditText EDT_pre_10;
    EditText EDT_pre_11;
    //
    public final Calendar c = Calendar.getInstance();
    /**
     * Day, month and year are read once, when the activity object is built, and seed the date
     * picker; Calendar.MONTH is zero-based, which is the form DatePickerDialog takes.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    // VARIABLE DE APOYO
    private static final String CERO = "0";
    /**
     * Separator placed both between day, month and year of a picked date and between the low and
     * high bounds of the pressure range labels.
     */
    private static final String BARRA = "-";

    /*
         *****************************************************************************************************************************
         *****************************************************************************************************************************
                                            FUNCIONES BLUETOOTH.
         *****************************************************************************************************************************
         *****************************************************************************************************************************
    */
    private static String address = null;

    //Buffers
    byte[] byte_in = new byte[5];

    /**
     * Created in onCreate on the main thread, so messages posted by ConnectedThread are handled on
     * the thread that may change views.
     */
    Handler bluetoothIn;
    // Handler
    final int handlerState = 0;
    /**
     * Left null by getDefaultAdapter on a device without Bluetooth, a case that VerificarEstadoBT
     * reports with a message.
     */
    private BluetoothAdapter btAdapter = null;
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    //variable de puntero del buffer
    int contador = 0, Puntero_BT = 0;

    /***************************************************************************************************************
     * Clase hilo secundario que permite sincronizar la comunicacion entre el dispositivo y el modulo bluetooth
     ***************************************************************************************************************/
    private class ConnectedThread extends Thread {
        /**
         * Streams of the connected socket; reading from mmInStream stops once the socket is
         * closed.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //Constructor de la clase
        public ConnectedThread(BluetoothSocket socket) {
            // If the socket throws while handing out a stream, the exception is swallowed and the
            // matching field is left null.
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            //Obtiene los flujos de entrada y salida del socket
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        /**
         * Each pass reads until the five bytes of byte_in are filled, so one frame may span several
         * reads, and posts a copy of that array to bluetoothIn. The loop ends only when read
         * throws, which happens once onPause closes the socket.
         */
        public void run() {

            // readFully blocks until all five bytes arrive, so a frame split across packets is put
            // back together; a stream that ends early throws EOFException, an IOException, which
            // also ends the loop.
            while (true) {
                try {
                    //Se leen los datos del Bluethoot
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // byte_in is refilled by the next readFully on this thread while the main
                    // thread may still be decoding, so the handler gets its own copy; posting
                    // byte_in itself could let it see bytes of a later frame.
                    byte[] ch = byte_in.clone();
                    //Se muestran en el Layout de la aplicacion
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    // Leaving the loop ends the thread for good; only the next onResume starts a
                    // new one on a new socket.
                    break;
                }
            }
        }
        //Envio de trama
        public void write(String input) {
            // Sends the string's bytes in the platform default charset; a write failure shows a
            // message and finishes the activity.
            try {
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                //si no es posible enviar datos se cierra la conexión
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }

    }
    //Instanciamos la clase ConnectedThread que permite sincronizar la APP con el modulo
    private ConnectedThread MyConexionBT;
    // Identificador unico de servicio - SPP UUID
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    byte[] Buffer_BT_Pres = new byte[2];
    int waitingProf = 0, waitingPres = 0;
    /**
     * Scratch array for decoding: depth frames fill all four bytes, pressure frames only the first
     * two, and getShort reads just those two, so bytes left over from an earlier depth frame do
     * not change a pressure.
     */
    byte[] Buffer_BT_Prof = new byte[4];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_c4_d4_sp1);                                                   //Vincular Layout Asignado


        // Every view is looked up before any listener or handler is attached, because the handler
        // and the watchers below read these fields directly each time they run.
        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);        // Entrada de Datos EDT_pre_1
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
        // LL_10 is assigned here from R.id.LLR_1; the second lookup block further down sets it
        // from R.id.LL_10 again before any watcher can run.
        LL_10 = (ImageView) findViewById(R.id.LLR_1);

        // Both DAOs are built on the application context, which is not tied to this activity's
        // lifetime.
        _daollantas = new _daoLlantas_iget(getApplicationContext());                     // Obtiene datos de la unidad en repositorio local
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        try
        {
            //********************************************************************************
            //AREA DE PRESION
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);

            //AREA DE PROFUNDIDAD

            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);

            // VERIFICACION PRESION
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD) - 10) + BARRA + (_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD) + 10));
            // As on the line above, each range label is the axle value minus 10, a dash, then the
            // value plus 10, so a stored 100 shows 90 on the left and 110 on the right; the DAO is
            // called twice per label.
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD) - 10) + BARRA + (_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD) + 10));
            tv_pre_3.setText((_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD) - 10) + BARRA + (_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD) + 10));

            // VERIFICACION PROFUNDIDAD
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(_VAR_IGET_UNIDAD));
            // All three depth labels receive the same value for the unit, read three times.
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(_VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(_VAR_IGET_UNIDAD));
        }
        catch (Exception ex)
        {
            // Any exception from a lookup or DAO call above lands here: ranges become a dash,
            // depth labels N/A, the error text is shown, and onCreate goes on with the rest of the
            // setup.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(), "ERROR: "+ ex.toString(), Toast.LENGTH_LONG).show();
        }



        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);         // Entrada de Datos fecha
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);         // Entrada de Datos unidad
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);   // Entrada de Datos kilometraje

        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);     // BOTON CANCELAR
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);       // BOTON GUARDAR

        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = (TextView)   findViewById(R.id.txt_modo);

        // One blink animation instance is shared by every watcher; starting it on one image and
        // clearing it on all the others keeps a single image blinking at a time.
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);


        // The unit field is filled from the global, so the save-time empty check on it passes
        // unless the text is cleared.
        EDT_unidad.setText(String.valueOf(_VAR_IGET_UNIDAD));                                   // SE PASA VARIABLE GLOBAL unidad
        // ESTABLECEMOS WIDGET PARA EL USO DE CALENDARIO

        // CAPTURAR AL DAR CLICK EN FECHA
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opening the picker only on ACTION_UP gives one dialog per tap instead of one per
                // touch event of the gesture.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                return true; //el evento se consume siempre
            }
        });
        // Called after the touch listener is attached; the field's text can still be replaced by
        // the picker or, in edit mode, by the loaded inspection further down.
        Utils_iGET.obtenerFechaActual(EDT_fecha,getApplicationContext());

        //SE CARGA IMAGEN INSPECCION
        BTN_TIPO.setImageResource(R.drawable.manual);
        // Opens cls_s2_c4_d4_sp1_manual on top of this screen; this screen's onPause then closes
        // the Bluetooth socket.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), cls_s2_c4_d4_sp1_manual.class));
            }
        });
        //
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));



        // FOCO INICIAL EN PRESION 1 Y SE OCULTA EL TECLADO
        EDT_pre_1.requestFocus();
        // Focus starts on EDT_pre_1, the field for counter value 0 and so the first one the
        // handler fills, while the soft keyboard is hidden for that window.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(),0);

        /*
         *****************************************************************************************************************************
         *****************************************************************************************************************************
                                            FUNCIONES BLUETOOTH.
         *****************************************************************************************************************************
         *****************************************************************************************************************************
        */

        try {
            // A Handler built with no Looper argument binds to the current thread's Looper, here
            // the main thread, so handleMessage can call setText and requestFocus directly.
            bluetoothIn = new Handler() {
                public void handleMessage(android.os.Message msg) {
                    try {
                        // ConnectedThread posts with handlerState as the what code; any other code
                        // is shown and logged as a state error and changes nothing.
                        if (msg.what == handlerState) {

                            byte[] readBuff = (byte[])msg.obj;

                            int _medicion_presion = 0;
                            float _medicion_profundidad = 0;

                            String DatoAsScii = new String(readBuff, 0, msg.arg1);
                            //+++++
                            String encabezado = String.format("%02X", readBuff[0]);
                            String aux2 = String.format("%02X", readBuff[1]);
                            String aux3 = String.format("%02X", readBuff[2]);
                            String aux4 = String.format("%02X", readBuff[3]);
                            String aux5 = String.format("%02X", readBuff[4]);

                            // A frame starting with 0xFF carries no reading: it advances contador
                            // to the next field and clears Puntero_BT so nothing is written below,
                            // yet the focus block still moves to the new field. From 0, one FF
                            // makes contador 1 and moves focus from EDT_pre_1 to EDT_pro_1.
                            if (encabezado.equals("FF")) {
                                Puntero_BT = 0;
                                contador++;                                                             //Incremento de peticion
                            } else {
                                // Any other first byte marks a data frame, whose value goes to the
                                // field for the current counter without moving the counter.
                                Puntero_BT = 1;

                                //VAR TEMPORAL
                                if(contador > 22)
                                {
                                    // Counter values above 22 wrap to 0 before the parity test, so
                                    // a reading that arrives after a 23rd step goes to the first
                                    // pressure field.
                                    contador = 0;
                                }

                                // Posiciones impares: profundidad (float); pares: presion (short)
                                if(!(contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10 || contador == 12 || contador == 14 || contador == 16 || contador == 18 || contador == 20 || contador == 22))
                                {
                                    // Odd counters are depth slots. A frame whose first byte is
                                    // 0xAA is not decoded, so _medicion_profundidad stays 0 and
                                    // 0.0 is still written to the field.
                                    if (!encabezado.equals("AA"))
                                    {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];

                                        // The first four bytes are read as a little-endian IEEE
                                        // float and the fifth byte is not used; bytes 00 00 20 41
                                        // give 10.0, which the next steps format to 10 and parse
                                        // back to 10.0.
                                        float  _medicion_profundidad1 = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();

                                        // DECIMAL FORMAT para 2 decimales
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        // Obtiene número formateado
                                        String numeroFormateado = df.format(_medicion_profundidad1);

                                        // Pasa número formateado a float
                                        // The "#.##" pattern keeps at most two decimals and drops
                                        // trailing zeros, so 3.14159 becomes "3.14" and 10.0
                                        // becomes "10". The text is parsed back to float, so the
                                        // field shows the float's own form, such as 3.14 or 10.0.
                                        // The US symbols write '.' in any locale, as Float.parseFloat needs.
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }
                                }
                                else

                                {
                                    // Even counters, including 0, are pressure slots. A frame
                                    // whose first byte is 0xBB is not decoded, so the pressure
                                    // stays 0 and 0 is still written.
                                    if (!encabezado.equals("BB"))
                                    {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];

                                        // getShort reads only the first two bytes, little-endian
                                        // and signed: 2C 01 gives 300, and a second byte of 0x80
                                        // or more gives a negative value.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                }

                            }


                            // Only data frames write a value, into the field the counter selects.
                            // The write order is not the tyre order: counters 0 and 1 go to tyre
                            // 1, then pairs go to tyres 3, 4, 7, 8, 10, 9, 6, 5, 2 and 11,
                            // pressure on the even count and depth on the odd one. Counter 22 has
                            // no field. Each setText fires that field's watcher, which blinks its
                            // image and recolours it.
                            if (Puntero_BT != 0)        //Entra si se recibio un dato (no encabezado)
                            {
                                //Imprimir Resultados
                                if(contador == 0)
                                    EDT_pre_1.setText( _medicion_presion + "");
                                if(contador == 1)
                                    EDT_pro_1.setText(_medicion_profundidad + "");

                                if(contador == 2)
                                    EDT_pre_3.setText( _medicion_presion + "");
                                if(contador == 3)
                                     EDT_pro_3.setText(_medicion_profundidad + "");

                                if(contador == 4)
                                  EDT_pre_4.setText( _medicion_presion + "");
                                if(contador == 5)
                                  EDT_pro_4.setText(_medicion_profundidad + "");

                                if(contador == 6)
                                    EDT_pre_7.setText( _medicion_presion + "");
                                if(contador == 7)
                                    EDT_pro_7.setText(_medicion_profundidad + "");

                                if(contador == 8)
                                    EDT_pre_8.setText( _medicion_presion + "");
                                if(contador == 9)
                                    EDT_pro_8.setText(_medicion_profundidad + "");

                                if(contador == 10)
                                    EDT_pre_10.setText( _medicion_presion + "");
                                if(contador == 11)
                                    EDT_pro_10.setText(_medicion_profundidad + "");

                            if(contador == 12)
                                EDT_pre_9.setText( _medicion_presion + "");
                            if(contador == 13)
                                EDT_pro_9.setText(_medicion_profundidad + "");

                            if(contador == 14)
                                EDT_pre_6.setText( _medicion_presion + "");
                            if(contador == 15)
                                EDT_pro_6.setText(_medicion_profundidad + "");

                            if(contador == 16)
                                EDT_pre_5.setText( _medicion_presion + "");
                            if(contador == 17)
                                EDT_pro_5.setText(_medicion_profundidad + "");

                            if(contador == 18)
                               EDT_pre_2.setText( _medicion_presion + "");
                            if(contador == 19)
                               EDT_pro_2.setText(_medicion_profundidad + "");

                            if(contador == 20)
                               EDT_pre_11.setText( _medicion_presion + "");
                            if(contador == 21)
                               EDT_pro_11.setText(_medicion_profundidad + "");
                            }

                            //VAR TEMPORAL
                            if (contador > 22)
                                contador = 0;

                             // Focus follows the counter on every message, header or data, so
                             // after an FF step the field to be filled next is already focused.
                             // The wrap just above turns 23 into 0 after a header, which brings
                             // focus back to EDT_pre_1.
                             if(contador == 0)
                                 EDT_pre_1.requestFocus();
                            if(contador == 1)
                                EDT_pro_1.requestFocus();

                            if(contador == 2)
                                EDT_pre_3.requestFocus();
                            if(contador == 3)
                                 EDT_pro_3.requestFocus();

                            if(contador == 4)
                                EDT_pre_4.requestFocus();
                            if(contador == 5)
                               EDT_pro_4.requestFocus();

                            if(contador == 6)
                                EDT_pre_7.requestFocus();
                            if(contador == 7)
                                EDT_pro_7.requestFocus();

                            if(contador == 8)
                                EDT_pre_8.requestFocus();
                            if(contador == 9)
                                EDT_pro_8.requestFocus();

                            if(contador == 10)
                                    EDT_pre_10.requestFocus();
                            if(contador == 11)
                                EDT_pro_10.requestFocus();

                            if(contador == 12)
                                EDT_pre_9.requestFocus();
                            if(contador == 13)
                                EDT_pro_9.requestFocus();

                            if(contador == 14)
                                EDT_pre_6.requestFocus();
                            if(contador == 15)
                               EDT_pro_6.requestFocus();

                            if(contador == 16)
                               EDT_pre_5.requestFocus();
                            if(contador == 17)
                               EDT_pro_5.requestFocus();

                            if(contador == 18)
                               EDT_pre_2.requestFocus();
                            if(contador == 19)
                               EDT_pro_2.requestFocus();

                            if(contador == 20)
                               EDT_pre_11.requestFocus();
                            if(contador == 21)
                               EDT_pro_11.requestFocus();

                        } else
                        {
                            // Also passed to Utils.InsertarBitacora, with this handler's toString
                            // as the source text.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "Error (1): State");
                        }
                    }
                    catch (Exception ex)
                    {
                        // Exceptions while decoding or setting text are caught per message, so one
                        // bad frame does not stop later ones; contador keeps the value it had
                        // reached.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), ex.toString());
                    }
                }
            };

            // getDefaultAdapter returns null when the device has no Bluetooth, which
            // VerificarEstadoBT checks next.
            btAdapter = BluetoothAdapter.getDefaultAdapter(); // get Bluetooth adapter
            VerificarEstadoBT();
        }
        catch (Exception EX)
        {
            // A failure while building the handler or checking the adapter is shown and logged,
            // and onCreate still goes on to wire the buttons and watchers.
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), this.toString(), EX.toString());
        }


        /*
         *****************************************************************************************************************************
         *****************************************************************************************************************************
                                            FUNCIONES BLUETOOTH.
         *****************************************************************************************************************************
         *****************************************************************************************************************************
        */

        // EVENTO PARA ACCIONAR SALIDA
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Reset to 0 so the next time this form opens it starts empty in insert mode instead
            // of reloading the same inspection.
            _VAR_IGET_INSPECCION = 0;
            startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));                  // ME REGRESA A VENTANA ANTERIOR
            }
        });

        // BTN GUARDAR
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // All 22 values are trimmed first, so a field holding only spaces counts as empty
                // in the checks below.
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

                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();


                // Checks run in a fixed order and stop at the first empty value: date, unit,
                // kilometres, depths 1 to 11, then pressures 1 to 11; each press shows at most one
                // message and saves nothing until all pass.
                if(_var_fecha.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }
                else if(_var_unidad.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }
                else if(_var_km.equals(""))
                {
                    // Only emptiness is checked here; kilometres that are not a whole number pass
                    // and make Integer.parseInt throw below, which the catch reports.
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_1.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_2.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_3.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_4.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_5.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_6.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_7.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_8.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_9.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_10.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_11.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_1.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_2.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_3.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_4.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_5.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_6.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_7.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_8.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_9.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_10.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_11.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else
                    {
                        // Every failure from here on, such as a bad number or a DAO exception, is
                        // caught, shown and logged, and the form keeps its values.
                        try {

                        _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget e = new _eInspecciones_iget();

                        // The folio starts as Utils.obtenerFechaActual for the given time-zone id
                        // parsed as an int, then dao.obtenerFolio turns it into the id stored with
                        // the record; text that is not a whole int throws into the catch.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                      _folio = dao.obtenerFolio(_folio);
                       // Order is depths 1 to 11 then pressures 1 to 11, 22 values and 21 commas;
                       // the edit loader splits on commas and reads them by these positions, so
                       // both sides must change together. A comma typed into a field would shift
                       // every later position.
                       String _mediciones =  _var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+_var_profundidad_4+","+_var_profundidad_5+","+_var_profundidad_6+","+_var_profundidad_7+","+_var_profundidad_8+","+_var_profundidad_9+","+_var_profundidad_10+","+_var_profundidad_11+","+_var_presion_1+","+_var_presion_2+","+_var_presion_3+","+_var_presion_4+","+_var_presion_5+","+_var_presion_6+","+_var_presion_7+","+_var_presion_8+","+_var_presion_9+","+_var_presion_10+","+_var_presion_11;
                       e.setId(_folio);
                       e.setMedicion(_mediciones);
                       e.setStatus(1);
                       e.setIdunidad(_VAR_IGET_UNIDAD);
                       // Kilometres are parsed only now, after the checks; a value outside the int
                       // range also throws NumberFormatException.
                       e.setKilometraje(Integer.parseInt(_var_km));
                       e.setfecha(_var_fecha);
                        e.setStatus_enviado(0);
                        Boolean resultado = false;
                        // The deciding test is _VAR_IGET_INSPECCION > 0: a positive id edits that
                        // record, and zero or a negative value inserts a new one.
                        if(String.valueOf(_VAR_IGET_INSPECCION) != "" && _VAR_IGET_INSPECCION > 0)
                        {
                             resultado = dao.editar(_VAR_IGET_INSPECCION,e);
                        }
                        else{
                             resultado = dao.insertar(e);
                            }
                            // On success the inspections list opens; on failure the folio, the
                            // joined values, the unit and the date are written to the log
                            // together.
                            if(resultado){
                                Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                                startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                            }
                            else{
                                Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                                Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! "+ "Folio: ("+_folio + ") Mediciones: ("+_mediciones + ") Unidad: ("+ _VAR_IGET_UNIDAD + ") Fecha: ("+_var_fecha + ")" );
                            }

                    } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                        }
                }
            }
        });



        // SE AGREGA PARA MODIFICAR INSPECCION
        if(String.valueOf(_VAR_IGET_INSPECCION) != "")
        {
            // A positive global id turns the form into edit mode: the stored record fills every
            // field and the button reads ACTUALIZAR; zero or less leaves the form empty with
            // GUARDAR.
            if(_VAR_IGET_INSPECCION > 0)
            {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // Precondition: verUno returns a record for this id, since its getters are called
                // right away.
                _eInspecciones_iget _e_ = _dao_.verUno(_VAR_IGET_INSPECCION);

                // Date, unit and kilometres are shown through String.valueOf, so they appear as
                // stored.
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf (_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));
                String aux = _e_.getMedicion().toString();
                // The stored string must split into at least 22 parts in the order the save
                // handler writes; fewer parts make the indexing below throw
                // ArrayIndexOutOfBoundsException.
                String[] parts = aux.split(",");

                // PROFUNDIDADES EN POSICIONES 0-10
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

                // PRESIONES EN POSICIONES 11-21
                EDT_pre_1.setText(parts[11].toString());
                EDT_pre_2.setText(parts[12].toString());
                EDT_pre_3.setText(parts[13].toString());
                EDT_pre_4.setText(parts[14].toString());
                EDT_pre_5.setText(parts[15].toString());
                EDT_pre_6.setText(parts[16].toString());
                EDT_pre_7.setText(parts[17].toString());
                EDT_pre_8.setText(parts[18].toString());
                EDT_pre_9.setText(parts[19].toString());
                EDT_pre_10.setText(parts[20].toString());
                EDT_pre_11.setText(parts[21].toString());

                // PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
                // The text watchers are attached only further down, so these setText calls do not
                // recolour anything; each field is coloured here instead, with the grouping the
                // watchers use: fields 1, 2 and 11 against axle 1, 3 to 6 against axle 2, 7 to 10
                // against axle 3.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, _daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
                // PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                // Depth colouring receives only the field, with no unit reference.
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

                BTN_GUARDAR.setText("ACTUALIZAR");
            }
            else
                BTN_GUARDAR.setText("GUARDAR");
        }

        // Every LL_ image is looked up again here, which gives LL_11 its view and points LL_10
        // back at R.id.LL_10 before any watcher below runs.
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

        // Each of the 22 watchers has one shape: before a change it starts the blink on the image
        // for its tyre number and clears all the others, and after the change it recolours its own
        // field. Text set by the Bluetooth handler fires them just as typing does.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged runs before every edit, including each setText from the
                // handler, so the blink restarts with each new reading.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The axle reference is read from the DAO again on every change rather than kept.
            @Override
            public void afterTextChanged(Editable s) {
                // PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
            }
        });

        // Field 2 is compared against axle 1, like fields 1 and 11; over Bluetooth it is filled
        // late, at counter 18.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
            }
        });


        // Fields 3 to 6 use the axle 2 reference; pressure 3 is the second one filled over
        // Bluetooth, at counter 2.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
            }
        });

        // Pressure 4 is filled at counter 4 in the Bluetooth order.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
            }
        });

        // Pressure 5 is filled near the end of a Bluetooth run, at counter 16.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
            }
        });
        // Fields 7 to 10 use the axle 3 reference; pressure 7 is filled at counter 6.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
            }
        });
        // Pressure 10 is filled at counter 10, before pressure 9 at counter 12.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
            }
        });

        // Field 11 goes back to the axle 1 reference and is the last pressure filled over
        // Bluetooth, at counter 20.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, _daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
            }
        });

        // AREA DE PROFUNDIDAD
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // Depth watchers share the images with the pressure watchers of the same number, so a
            // depth reading for tyre N keeps LL_N blinking.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Utils_iGET.cambiarcolor_pro receives only the field, so the colour is decided from
            // the field alone.
            @Override
            public void afterTextChanged(Editable s) {
                // PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        // Tyre 2's depth arrives near the end of a Bluetooth run, at counter 19, though it sits at
        // position 1 of the saved string.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // PROFUNDIDAD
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // PROFUNDIDAD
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // PROFUNDIDAD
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // PROFUNDIDAD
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });
        // Tyre 7's depth is filled at counter 7 over Bluetooth and is saved at position 6 of the
        // joined string.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // PROFUNDIDAD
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // PROFUNDIDAD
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // PROFUNDIDAD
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });

        // Tyre 11's depth is the last value the handler fills, at counter 21; counter 22 fills
        // nothing before the wrap.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });
    }

    /*
         *****************************************************************************************************************************
         *****************************************************************************************************************************
                                            FUNCIONES BLUETOOTH.
         *****************************************************************************************************************************
         *****************************************************************************************************************************
*/
    //Creación de una nueva conexion BlueTooth
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        // Builds an RFCOMM socket for the service with BTMODULEUUID without connecting it;
        // onResume makes the connection.
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);

    }

    /**
     * Runs on every return to the screen, so each resume builds a fresh socket and reader thread;
     * the onPause before it has closed the previous socket.
     */
    @Override
    public void onResume() {
        super.onResume();

        //Obtenemos la direccion MAC enviada desde el MainActivity
        Intent intent = getIntent();
        // The address must come as an extra from DispositivosVinculados; getRemoteDevice throws
        // IllegalArgumentException for a null or malformed address.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        //Bluetooth Hardware
        BluetoothDevice device = btAdapter.getRemoteDevice(address);
        // If no socket can be built the method returns after a message and no reader starts,
        // leaving the form without Bluetooth input.
        try {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // getting Bluethoot socket connected
        try {
            // connect blocks until the link is up or fails. On failure the socket is closed, an
            // error is shown and no thread is started.
            btSocket.connect();
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            try {
                btSocket.close();
            } catch (IOException e2) {
            }
            return;
        }
        //La instanciación de ConnectedThread como la comunicación con el BlueTooth
        MyConexionBT = new ConnectedThread(btSocket);
        // The thread reads until onPause closes btSocket; MyConexionBT is replaced by a new thread
        // on the next resume.
        MyConexionBT.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Closing makes the reader's blocking readFully throw; a socket that already failed to
            // connect was closed in onResume, and an error from closing is ignored.
            if (btSocket != null)
                btSocket.close();
        } catch (IOException e2) {
        }
    }
    //Comprueba que el dispositivo Bluetooth esta disponible, y en caso de que no lo este solicita que se active
    private void VerificarEstadoBT() {
        try {
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                // When Bluetooth is off the system enable dialog starts with request code 1;
                // nothing waits for the answer here, and onResume runs again when the dialog
                // closes.
                if (btAdapter.isEnabled()) {
                } else {
                    //Solicita al usuario que active el modulo BTH
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
            } catch(Exception ex)
                {
                    Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
                }
    }

    /**
     * Back opens the inspections list and does not call super, so the back key does not finish
     * this screen by itself.
     */
    public void onBackPressed()
        {
            Intent i = new Intent(this,cls_inspecciones_iget.class);
            startActivity(i);
        }

    ////////////////////////////////////////   CALENDARIO   //////////////////////////////////////////////////////////////

    private void obtenerFecha() {
        // metodo para crear cuadro de dialogo con calendario incorporado
        DatePickerDialog recogerFecha = new DatePickerDialog(cls_s2_c4_d4_sp1.this, new DatePickerDialog.OnDateSetListener() {
            // Month arrives zero-based; day and month are padded to two digits and joined with
            // dashes as day-month-year, so day 5 of month index 2 shows 05-03- followed by the
            // year.
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde 0 = enero
                final int mesActual = month + 1;
                //Formateo el dia obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                // SE OBTIENE VALOR SIN FORMATO (NO SE UTILIZA)
                String a = EDT_fecha.getText().toString().trim();
                String b = a.replace("/","");	// remover caracter /
                String c = b.replace("-","").trim();	// remover caracter -
            }
            //Estos valores deben ir en ese orden, de lo contrario no mostrara la fecha actual
        },anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();

    }
    ////////////////////////////////////////   CALENDARIO   //////////////////////////////////////////////////////////////

    // AREA DE FUNCIONES
    private void HideKeyboard(View this_view)
    {
        // Hides the soft keyboard for the window that holds the given view.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this_view.getWindowToken(),0);
    }

}
