/*
 * Activity screen for recording or editing a tire inspection of one unit, with ten tire positions
 * that each get a tread depth and a pressure. Readings arrive over a Bluetooth serial link: a
 * background ConnectedThread reads fixed five-byte frames and posts a copy of each to a
 * main-thread Handler, which uses the shared counter contador to decide whether a frame is a
 * separator, a pressure or a depth, and which EditText it fills. Every measurement field has a
 * TextWatcher that blinks the matching tire image and recolours the field, using the unit's axle
 * target pressure or the depth rule in Utils_iGET. onResume opens the socket and starts the
 * reader, and onPause closes it. The save button checks that all twenty values and the header
 * fields are filled, then stores them through _daoInspecciones_iget as one comma-separated string,
 * inserting or editing depending on Global._VAR_IGET_INSPECCION.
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

public class cls_l2_t4_t4 extends AppCompatActivity {

    private static final String BARRA = "-"; //CONSTANTE PARA SEPARAR EL FORMATO DE FECHAS

    private static final String CERO = "0"; //CONSTANTE PARA COMPLETAR "0" DIA/MES EN FECHAS MENORES A 10

    //calendario con la fecha de hoy
    public final Calendar c = Calendar.getInstance();

    //fecha actual
    final int mes = c.get(Calendar.MONTH);
    /**
     * Together with mes above, these are read once when the activity object is built, from
     * calendar c. mes is zero-based, which is what DatePickerDialog expects, so obtenerFecha
     * passes all three straight through. The picker therefore always opens on the day the screen
     * was created, not on whatever date is currently in the field.
     */
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    /**
     * One image per tire position. Both the pre_N and the pro_N watchers blink image LL_N, and
     * each watcher clears the other nine, so at most one image blinks at a time.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8, LL_9, LL_10;

    //ADAPTERS
    _daoLlantas_iget _daollantas;
    /**
     * Supplies the per-axle target pressures of the current unit. The labels use them as a target
     * ±10, and cambiarcolor_pre uses them to colour the pressure fields. _daollantas only supplies
     * the depth text shown in the tv_pro labels.
     */
    _daoUnidades_iget _daounidades;

    //FECHA ACTUAL
    EditText EDT_fecha;

    //OTROS
    EditText EDT_km;
    EditText EDT_unidad;

    //PROFUNDIDADES
    EditText EDT_pro_1;
    EditText EDT_pro_2;
    EditText EDT_pro_3;
    EditText EDT_pro_4;
    EditText EDT_pro_5;
    EditText EDT_pro_6;
    EditText EDT_pro_7;
    EditText EDT_pro_8;
    EditText EDT_pro_9;

    EditText EDT_pro_10;

    //PRESIONES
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

    //TEXT VIEWS
    TextView tv_pre_1, tv_pre_2, tv_pre_3;
    TextView tv_pro_1, tv_pro_2, tv_pro_3;

    //BOTONES
    Button BTN_CANCELAR;
    Button BTN_GUARDAR;
    ImageButton BTN_TIPO;

    TextView txt_modo;

    //VARIABLES
    byte[] byte_in = new byte[5];
    /**
     * The message what-code the reader posts with. handleMessage treats any other code as an
     * error, shows a toast and logs it.
     */
    final int handlerState = 0;                        //used to identify handler message
    /**
     * Created in onCreate on the main thread, so its messages are handled on the UI thread, where
     * setText and requestFocus may be called.
     */
    Handler bluetoothIn;

    private BluetoothAdapter btAdapter = null;
    /**
     * Replaced on every onResume and closed in onPause. Closing it makes the blocked readFully in
     * the reader thread throw, which ends that thread's loop.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * The reader for the current connection. A new one is started on each successful onResume.
     */
    private ConnectedThread MyConexionBT;

    // Identificador unico de servicio - SPP UUID
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    // String para la direccion MAC
    private static String address = null;

    /**
     * Slot index in the device's reading sequence, from 0 to 20. Each 0xFF separator frame
     * advances it. Even slots carry pressures and odd slots carry depths, and slots 0 to 19 map to
     * fields. It wraps back to 0 once it passes 20.
     */
    int contador = 0;
    /**
     * Set to 0 by a separator frame and to 1 by any other frame. The field writes in the handler
     * only run when it is 1, so a separator moves focus but never writes a value.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;

    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Shared scratch buffer for both decodings. A pressure fills only bytes 0 and 1 and reads a
     * short, and a depth fills all four bytes and reads a float, both in little-endian order.
     */
    byte[] Buffer_BT_Prof = new byte[4];

    /**
     * Wires the screen in a fixed order: views and DAOs, the range labels, date and buttons, the
     * Bluetooth handler, the cancel and save handlers, loading an existing record, and finally the
     * twenty text watchers. Because the watchers are added last, the values filled in from a saved
     * record do not trigger blinking. That is why the load step colours those fields with explicit
     * calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_d4_d4);

        //INICIALIZO LOS EDITTEXTS DE PRESION Y PROFUNDIDAD.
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

        //INICIALIZO IMG-LLANTAS SEGUN SU POSICION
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

        // Both DAOs are built on the application context and kept for the life of the activity.
        // The watchers call _daounidades on every text change.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        ///////////////////////////////////////////////////////////////////////////////////////////////
        //AL CARGAR EL ITEM PRESION AUTOMATICAMENTE ME APARECE (EL RANGO DE PRESION Y PROFUNDIDAD)
        ///////////////////////////////////////////////////////////////////////////////////////////////
        try {

            // The labels are looked up inside the try, so that if a DAO call below throws, the
            // catch can still fill them with placeholders instead of leaving them blank.
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);

            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);

            //SET DE VALORES EN ITEM PRESION (ADAPTADOS)

            tv_pre_1.setText((_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)-10)+"-"+(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)-10)+"-"+(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_3.setText((_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)-10)+"-"+(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)+10));

            // All three depth labels get the same text, because verMedidaPorLlantas is called with
            // the same unit each time and takes no axle argument.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));

        }catch (Exception ex){

            // Fallback when any range lookup throws: dashes for the pressure ranges, N/A for the
            // depths, and a long toast with the exception text. The screen keeps loading
            // afterwards.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");

            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");

            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(),  Toast.LENGTH_LONG).show();

        }

        EDT_fecha = (EditText)findViewById(R.id.edt_fecha_inspeccion);

        EDT_unidad = (EditText)findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText)findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR = (Button)findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button)findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton)findViewById(R.id.BTN_tipo_inspeccion);

        txt_modo = (TextView)findViewById(R.id.txt_modo);

        // Loaded once and shared by all twenty watchers. Starting it on one tire image and
        // clearing the rest is what keeps only the current position blinking.
        final Animation miAnimacion= AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Shows the unit chosen on the previous screen. If an existing record is loaded further
        // down, its own unit id replaces this value.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        //ON TOUCH ESCUCHADOR DE FECHAS
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            // On each finger lift the date picker opens. Returning true consumes the touch, so the
            // field's own touch handling does not run and the date is changed only through the
            // picker.
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    //ABRIMOS EL CALENDARIO PARA QUE EL USUARIO ELIJA UNA FECHA DONDE EN CASO DE QUERER PUEDA MODIFICARLO.
                    obtenerFecha();

                }
                return true;
            }
        });

        // Prefills the date field before the user touches anything. If an existing record is
        // loaded later in onCreate, its stored date overwrites this value.
        Utils_iGET.obtenerFechaActual(EDT_fecha,getApplicationContext());

        BTN_TIPO.setImageResource(R.drawable.manual);
        // Switches to the manual-entry version of this screen. This activity is not finished here,
        // so it stays in the back stack.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(),cls_l2_t4_t4_manual.class));

            }
        });

        // Marks the screen as the Bluetooth-fed variant. The type button above carries the manual
        // icon, because it leads to the manual variant.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        //region Enfoque de campo.
        EDT_pre_1.requestFocus();

        //Quitar el teclado
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The first pressure field takes focus without the soft keyboard showing, because on this
        // screen values normally come from the Bluetooth device and not from typing.
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);
        //endregion

        //region bluetoothIn Handler bluetooth
        try {

            // Runs on the main thread once for each frame the reader posts. It decodes the frame
            // according to contador, writes the value into the field for the current slot, and
            // then moves focus to the field for the current slot.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    try {

                        // These start at zero for every message. A frame that is not decoded
                        // therefore leaves the matching value at 0.
                        int _medicion_presion = 0;
                        float _medicion_profundidad = 0;
                        byte[] readBuff;

                        if (msg.what == handlerState)
                        {
                            // readBuff is a copy of the whole frame the reader thread read into
                            // byte_in. Indices 0 to 4 are read below, so the array must keep at
                            // least five bytes.
                            readBuff = (byte[]) msg.obj;
                            String readMessage = new String(readBuff, 0, msg.arg1);

                            // Each byte is turned into two upper-case hex digits, so a negative
                            // byte such as -1 becomes "FF". The header checks below compare
                            // against these strings.
                            String header =  String.format("%02X",readBuff[0]);
                            String value_2 =  String.format("%02X",readBuff[1]);
                            String value_3 =  String.format("%02X",readBuff[2]);
                            String value_4 =  String.format("%02X",readBuff[3]);
                            String value_5 =  String.format("%02X",readBuff[4]);

                            // A frame whose first byte is 0xFF is a separator. It only advances
                            // the slot. For example, after pre_1 has been filled at slot 0, one FF
                            // frame moves contador to 1, and the next data frame is read as the
                            // depth for pro_1.
                            if(header.equals("FF")){
                                Puntero_BT = 0;
                                contador++;
                            }else{
                                Puntero_BT = 1;

                                //LOGICA DE RECEPCION BLUETOOTH
                                if(contador>20){
                                    contador = 0;
                                }
                                //POSICIONES PARES: PRESION, IMPARES: PROFUNDIDAD
                                if((contador == 0)||(contador == 2)||(contador == 4)||(contador == 6)||(contador == 8)||(contador == 10)||(contador == 12)||(contador == 14)||(contador == 16)||(contador == 18)||(contador == 20)){
                                    // Even slots are pressure slots. A frame headed 0xBB is not
                                    // decoded here.
                                    if(header.equals("BB")){

                                    }else{
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        // The first two bytes form a little-endian 16-bit value.
                                        // For example, 0x64 followed by 0x00 gives 100, and 0xF4
                                        // followed by 0x01 gives 500. The header byte is also the
                                        // low byte of the value.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                }else{
                                    // Odd slots are depth slots. A frame headed 0xAA is not
                                    // decoded here, and any other frame is read as a 4-byte float.
                                    if(header.equals("AA")) {

                                    }else{
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        // The first four bytes are read as a little-endian IEEE
                                        // float. Byte 4 of the frame is not used by either
                                        // decoding.
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();

                                        // Rounds to at most two decimals before display. For
                                        // example, 7.456 is formatted as "7.46" and 7.0 as "7".
                                        // Locale.US forces a dot as the decimal separator, so that
                                        // parseFloat can read the text back on devices whose
                                        // locale uses a comma.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(_medicion_profundidad);

                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }
                                }
                            }
                            //SETEO DE VALORES EN EDITTEXT
                            if(Puntero_BT != 0) {
                                // Only data frames reach these writes; after a separator,
                                // Puntero_BT is 0. Slots map to fields in this order: 0 pre_1, 1
                                // pro_1, 2 pre_3, 3 pro_3, 4 pre_4, 5 pro_4, 6 pre_7, 7 pro_7, 8
                                // pre_8, 9 pro_8, 10 pre_10, 11 pro_10, 12 pre_9, 13 pro_9, 14
                                // pre_6, 15 pro_6, 16 pre_5, 17 pro_5, 18 pre_2, 19 pro_2. Each setText also
                                // fires that field's TextWatcher, so the matching tire image
                                // blinks and the field is recoloured.
                                if (contador == 0) {
                                    EDT_pre_1.setText(""+_medicion_presion);
                                }

                                if(contador == 1){
                                    EDT_pro_1.setText(""+_medicion_profundidad);
                                }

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

                                if(contador == 10){
                                    EDT_pre_10.setText(""+_medicion_presion);
                                }

                                if(contador == 11){
                                    EDT_pro_10.setText(""+_medicion_profundidad);
                                }

                                if(contador == 12){
                                    EDT_pre_9.setText(""+_medicion_presion);
                                }

                                if(contador == 13){
                                    EDT_pro_9.setText(""+_medicion_profundidad);
                                }

                                if(contador == 14){
                                    EDT_pre_6.setText(""+_medicion_presion);
                                }

                                if(contador == 15){
                                    EDT_pro_6.setText(""+_medicion_profundidad);
                                }

                                if(contador == 16){
                                    EDT_pre_5.setText(""+_medicion_presion);
                                }

                                if(contador == 17){
                                    EDT_pro_5.setText(""+_medicion_profundidad);
                                }

                                if(contador == 18){
                                    EDT_pre_2.setText(""+_medicion_presion);
                                }

                                if(contador == 19){
                                    EDT_pro_2.setText(""+_medicion_profundidad);
                                }
                            }
                            // Wraps the slot after the last position. A separator that pushes
                            // contador from 20 to 21 resets it here to 0, so focus returns to
                            // pre_1 and the next data frame is taken as a new first pressure. Slot
                            // 20 itself has no field, so a data frame received there writes
                            // nothing.
                            if (contador > 20) {
                                contador = 0;
                            }

                            //CAMBIO DE ENFOQUE
                            if (contador == 0) {
                                // Focus follows the same slot-to-field order as the writes above,
                                // and it also runs for separator frames. After an FF frame, the
                                // cursor already sits on the field that the next data frame will
                                // fill. At slot 20, focus stays where it was.
                                EDT_pre_1.requestFocus();
                            }

                            if(contador == 1){
                                EDT_pro_1.requestFocus();
                            }

                            if(contador == 2){
                                EDT_pre_3.requestFocus();
                            }

                            if(contador == 3){
                                EDT_pro_3.requestFocus();
                            }

                            if(contador == 4){
                                EDT_pre_4.requestFocus();
                            }

                            if(contador == 5){
                                EDT_pro_4.requestFocus();
                            }

                            if(contador == 6){
                                EDT_pre_7.requestFocus();
                            }

                            if(contador == 7){
                                EDT_pro_7.requestFocus();
                            }

                            if(contador == 8){
                                EDT_pre_8.requestFocus();
                            }

                            if(contador == 9){
                                EDT_pro_8.requestFocus();
                            }

                            if(contador == 10){
                                EDT_pre_10.requestFocus();
                            }

                            if(contador == 11){
                                EDT_pro_10.requestFocus();
                            }

                            if(contador == 12){
                                EDT_pre_9.requestFocus();
                            }

                            if(contador == 13){
                                EDT_pro_9.requestFocus();
                            }

                            if(contador == 14){
                                EDT_pre_6.requestFocus();
                            }

                            if(contador == 15){
                                EDT_pro_6.requestFocus();
                            }

                            if(contador == 16){
                                EDT_pre_5.requestFocus();
                            }

                            if(contador == 17){
                                EDT_pro_5.requestFocus();
                            }

                            if(contador == 18){
                                EDT_pre_2.requestFocus();
                            }

                            if(contador == 19){
                                EDT_pro_2.requestFocus();
                            }

                        } else {
                            // A message with an unexpected what-code is reported and logged with
                            // this activity's toString as the source.
                            Toast.makeText(getApplicationContext(), "Error (1): State",  Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(),toString(),"Error (1): State");

                        }
                    } catch (Exception ex) {

                        // Any exception while decoding or writing a frame is shown and logged.
                        // contador keeps whatever value it already had, so the sequence continues
                        // from there.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(),  Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),toString(),ex.toString());

                    }
                }
            };

            // Fetched inside the same try as the handler, so a failure here is reported as error
            // (0). The connection itself is only opened in onResume.
            btAdapter = BluetoothAdapter.getDefaultAdapter(); // get Bluetooth adapter
            VerificarEstadoBT();

        } catch (Exception EX) {

            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(),  Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(),toString(),EX.toString());

        }
        //endregion

        ////////////// BOTON CANCELAR //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //region BTN_CANCELAR

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            // Leaves the inspection without saving. Global._VAR_IGET_INSPECCION is reset to 0
            // first, so the next time this screen opens it starts as a new inspection instead of
            // editing the previous one.
            @Override
            public void onClick(View v) {

                Global._VAR_IGET_INSPECCION = 0;

                Intent i = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(i);

            }
        });

        //endregion
        //region BTN_GUARDAR

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            // Reads every field as trimmed text, checks that none is empty, and then builds and
            // stores one inspection record. Nothing is stored if any check fails or any step
            // throws.
            @Override
            public void onClick(View v) {

                //region DATOS DE REGISTRO DE INSPECCIONES (CAPTURA DE DATOS)
                // DICHOS DATOS SERAN ENVIADOS A LA TABLA INSPECCION DE LA BASE DE DATOS.
                //region PROFUNDIDAD 1
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                //endregion
                //region PROFUNDIDAD 2
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                //endregion
                //region PROFUNDIDAD 3
                String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                //endregion
                //region PROFUNDIDAD 4
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                //endregion
                //region PROFUNDIDAD 5
                String _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                //endregion
                //region PROFUNDIDAD 6
                String _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                //endregion
                //region PROFUNDIDAD 7
                String _var_profundidad_7 = EDT_pro_7.getText().toString().trim();
                //endregion
                //region PROFUNDIDAD 8
                String _var_profundidad_8 = EDT_pro_8.getText().toString().trim();
                //endregion
                //region PROFUNDIDAD 9
                String _var_profundidad_9 = EDT_pro_9.getText().toString().trim();
                //endregion
                //region PROFUNDIDAD 10
                String _var_profundidad_10 = EDT_pro_10.getText().toString().trim();
                //endregion


                //region PRESION 1,2,3.....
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
                //endregion
                //region DEMAS CAMPOS:

                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();
                //endregion
                //endregion

                //VALIDACION DE DATOS ANTES DE GUARDAR, VERIFICANDO QUE NO ESTEN VACIOS
                //region VALIDACION

                //START VALIDACION
                if (_var_fecha.equals("")) {

                    // The checks run in a fixed order: date, unit, km, then depths 1 to 10, then
                    // pressures 1 to 10. Only the first empty field produces a toast, and a field
                    // holding only spaces counts as empty because of the trim.
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();

                } else if (_var_unidad.equals("")) {

                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();

                } else if (_var_km.equals("")) {

                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_1.equals("")){

                    // Every depth check shares one message, so the toast does not say which
                    // position is missing.
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                }else if (_var_profundidad_2.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                }else if (_var_profundidad_3.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                }else if (_var_profundidad_4.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                }else if (_var_profundidad_5.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                }else if (_var_profundidad_6.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                }else if (_var_profundidad_7.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                }else if (_var_profundidad_8.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                }else if (_var_profundidad_9.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                }else if (_var_profundidad_10.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                }else if (_var_presion_1.equals("")){

                    // Every pressure check shares one message as well.
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else if (_var_presion_2.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else if (_var_presion_3.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else if (_var_presion_4.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else if (_var_presion_5.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else if (_var_presion_6.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else if (_var_presion_7.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else if (_var_presion_8.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else if (_var_presion_9.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else if (_var_presion_10.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else{
                    //FIN VALIDACION

                    try {

                        //region CREACION DE UN OBJETO PARA GUARDAR LA INSPECCION
                        //Creo un objeto hacia el adapter
                        _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());

                        //Creo un objeto hacia el elemento
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // The folio comes from Utils.obtenerFechaActual and must parse as an int.
                        // A NumberFormatException goes to the catch below and nothing is saved.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));

                        // Stores ten depths and then ten pressures, in field order, as twenty
                        // comma-separated values. For example, depths d1 to d10 and pressures p1
                        // to p10 give "d1,…,d10,p1,…,p10". The load code further down splits the
                        // string by the same indexes.
                        String _mediciones = _var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+_var_profundidad_4+
                                ","+_var_profundidad_5+","+_var_profundidad_6+","+_var_profundidad_7+","+_var_profundidad_8+
                                ","+_var_profundidad_9+","+_var_profundidad_10+","+_var_presion_1+","+_var_presion_2+","+_var_presion_3+
                                ","+_var_presion_4+","+_var_presion_5+","+_var_presion_6+","+_var_presion_7+","+_var_presion_8+
                                ","+_var_presion_9+","+_var_presion_10;

                        // The record id is the folio parsed above. Status 1 is set together with a
                        // sent flag of 0, which marks the record as pending to be sent.
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // A km text that is not a whole number throws NumberFormatException, which
                        // the catch below reports. In that case nothing is saved.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);//PENDIENTE DE ENVIO

                        Boolean _resultado = false;

                        //SETEO DE DATA PARA METODO EDITAR
                        if (String.valueOf(Global._VAR_IGET_INSPECCION)!="" && Global._VAR_IGET_INSPECCION>0){

                            // When an inspection id is set and positive, the existing row with
                            // that id is edited with the new values.
                            _resultado=dao.editar(Global._VAR_IGET_INSPECCION, _e);

                        }else{

                            // Otherwise a new row is inserted. Both DAO calls report success as a
                            // boolean.
                            _resultado=dao.insertar(_e);

                        }

                        //CON ESTO ME DICE SI SE INSERTÓ SATISFACTORIAMENTE O NO.
                        if (_resultado) {

                            //TOAST DE CONFIRMACION
                            Toast.makeText(getApplicationContext(),"Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            //REGRESA A LA LISTA DE INSPECCIONES
                            Intent i = new Intent(getApplicationContext(),cls_inspecciones_iget.class);
                            // After a successful save, the screen goes to the inspection list.
                            // This activity is not finished here.
                            startActivity(i);

                        } else {

                            //SI NO SE INSERTÓ SE AVISA Y SE REGISTRA EN LA BITACORA.
                            Toast.makeText(getApplicationContext(),"No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // On a failed save, the folio, the full measurement string, the unit
                            // and the date are written to the log, so the data can be recovered
                            // from it.
                            Utils.InsertarBitacora(getApplicationContext(),toString(),"No se pudo registrar, intentelo más tarde! " +
                                    "Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") " +
                                    "Fecha: ("+_var_fecha+")");

                        }

                        //endregion

                    }catch (Exception ex){

                        // Also covers the parseInt failures above, and any exception thrown by the
                        // DAO.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! " + "(" + ex.toString()+")",  Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),toString(),"ERROR: "+ex.toString());
                    }

                }

                //endregion

            }
        });

        //endregion

        //region LOGICA VALIDADORA PARA EDITAR(ACTUALIZAR) O INSERTAR

        if(String.valueOf(Global._VAR_IGET_INSPECCION)!=""  )
        {

            // A positive inspection id means edit mode. The stored record replaces the prefilled
            // date, the unit and every measurement field.
            if (Global._VAR_IGET_INSPECCION>0 ){

                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());

                // Reads the record chosen on the list screen before any watcher is attached. Its
                // fields are copied straight into the form.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // The stored string must hold at least twenty comma-separated values, in the order
                // written by the save handler: indexes 0 to 9 are depths and 10 to 19 are
                // pressures.
                String[] parts = _e_.getMedicion().split(",");
                //obtenemos un Array de String mediante la separacion por comas.

                //Recorro el Array de String hacia mis EditTEXT.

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

                // Pressures start at index 10, right after the ten depths.
                EDT_pre_1.setText(parts[10].toString());
                EDT_pre_2.setText(parts[11].toString());
                EDT_pre_3.setText(parts[12].toString());
                EDT_pre_4.setText(parts[13].toString());
                EDT_pre_5.setText(parts[14].toString());
                EDT_pre_6.setText(parts[15].toString());
                EDT_pre_7.setText(parts[16].toString());
                EDT_pre_8.setText(parts[17].toString());
                EDT_pre_9.setText(parts[18].toString());
                EDT_pre_10.setText(parts[19].toString());

                //COLOR DE PRESION SEGUN EL EJE
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                // Positions 1 and 2 are checked against axle 1, positions 3 to 6 against axle 2,
                // and positions 7 to 10 against axle 3. The watchers below use the same mapping.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));

                //IF PROFUNDIDAD (cambiarcolor_pro no necesita el tipo de unidad)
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

                // In edit mode the save button reads ACTUALIZAR. The save handler then calls
                // editar instead of insertar.
                BTN_GUARDAR.setText("ACTUALIZAR");

            }else{

                // New inspection: the button keeps the plain save label.
                BTN_GUARDAR.setText("GUARDAR");

            }

        }
        //endregion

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
        /////////CONTROLADORES DE MIS EDITTEXT PARA CAMBIAR EL COLOR DE ACUERDO AL TEXTO INGRESADO  //////////////////////////////////////////////////////////////////////////////////

        ///////////////////////////CAMPOS PRESION VALIDANDO COLORES  //////////////////////////////////////////////////////////////
        //region ONCHANGE PRESION 1
        EDT_pre_1.addTextChangedListener(new TextWatcher() {

            // Runs before any change to the field, whether typed or set by the Bluetooth handler.
            // It blinks the position 1 image and stops all the others.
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // After each change, the field is recoloured against axle 1's target pressure,
                // which is looked up again from the DAO every time.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));

            }
        });//Final del escuchador.

        //endregion

        //region ONCHANGE PRESION 2
        EDT_pre_2.addTextChangedListener(new TextWatcher() {

            // Same pattern for position 2: only image LL_2 blinks.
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Position 2 is also on axle 1, so its colour is also based on axle 1's target.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });//Final del escuchador.

        //endregion

        //region ONCHANGE PRESION 3
        EDT_pre_3.addTextChangedListener(new TextWatcher() {

            // Position 3 blinks image LL_3 and clears the rest.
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Positions 3 to 6 are compared with axle 2's target pressure.
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });//Final del escuchador
        //endregion
        //////////////////////////////////////////////////////////////////////////////////////////////
        //escuchador 4
        //////////////////////////////////////////////////////////////////////////////////////////////
        EDT_pre_4.addTextChangedListener(new TextWatcher() {

            // Position 4 blinks image LL_4 and clears the rest.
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Axle 2 target, as for position 3.
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });//Final del escuchador.
        //////////////////////////////////////////////////////////////////////////////////////////////
        //escuchador 5
        //////////////////////////////////////////////////////////////////////////////////////////////
        EDT_pre_5.addTextChangedListener(new TextWatcher() {

            // Position 5 blinks image LL_5 and clears the rest.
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Axle 2 target.
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });//Final del escuchador.
        //////////////////////////////////////////////////////////////////////////////////////////////
        //escuchador 6
        //////////////////////////////////////////////////////////////////////////////////////////////
        EDT_pre_6.addTextChangedListener(new TextWatcher() {

            // Position 6 blinks image LL_6 and clears the rest.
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Axle 2 target, the last position on that axle.
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });//Final del escuchador.
        //////////////////////////////////////////////////////////////////////////////////////////////
        //escuchador 7
        //////////////////////////////////////////////////////////////////////////////////////////////
        EDT_pre_7.addTextChangedListener(new TextWatcher() {

            // Position 7 blinks image LL_7 and clears the rest.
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Positions 7 to 10 are compared with axle 3's target pressure.
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });//Final del escuchador.
        //////////////////////////////////////////////////////////////////////////////////////////////
        //escuchador 8
        //////////////////////////////////////////////////////////////////////////////////////////////
        EDT_pre_8.addTextChangedListener(new TextWatcher() {

            // Position 8 blinks image LL_8 and clears the rest.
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Axle 3 target.
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });//Final del escuchador.
        //////////////////////////////////////////////////////////////////////////////////////////////
        //escuchador 9
        //////////////////////////////////////////////////////////////////////////////////////////////
        EDT_pre_9.addTextChangedListener(new TextWatcher() {

            // Position 9 blinks image LL_9 and clears the rest.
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Axle 3 target.
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });//Final del escuchador
        //////////////////////////////////////////////////////////////////////////////////////////////
        //escuchador 10
        //////////////////////////////////////////////////////////////////////////////////////////////
        EDT_pre_10.addTextChangedListener(new TextWatcher() {

            // Position 10 blinks image LL_10 and clears the rest.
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Axle 3 target, the last pressure watcher.
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });//Final del escuchador.

        //region LOGICA DE EDIT TEXT PROFUNDIDAD
        //////////////////////////////////////////////////////////////////////////////////////////////
        //escuchador 1 para profundidad
        //////////////////////////////////////////////////////////////////////////////////////////////
        EDT_pro_1.addTextChangedListener(new TextWatcher() {

            // Depth fields blink the same tire image as the pressure field of the same number, so
            // a position keeps blinking while both of its readings arrive.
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Depth colouring takes only the field, with no unit or axle value, unlike the
                // pressure watchers.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);

            }
        });//Final del escuchador.

        //endregion

        //region ONCHANGE PROFUNDIDAD 2
        EDT_pro_2.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                // Position 2 depth blinks image LL_2.
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Recolours the position 2 depth.
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);

            }
        });//Final del escuchador

        //endregion

        //region ONCHANGE PROFUNDIDAD 3
        EDT_pro_3.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                // Position 3 depth blinks image LL_3.
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Recolours the position 3 depth.
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);

            }
        });//Final del escuchador.

        //endregion

        //region ONCHANGE PROFUNDIDAD 4
        EDT_pro_4.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                // Position 4 depth blinks image LL_4.
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Recolours the position 4 depth.
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);

            }
        });//Final del escuchador.

        //endregion

        //region ONCHANGE PROFUNDIDAD 5
        EDT_pro_5.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                // Position 5 depth blinks image LL_5.
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Recolours the position 5 depth.
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);

            }
        });//Final del escuchador.

        //endregion

        //region ONCHANGE PROFUNDIDAD 6
        EDT_pro_6.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                // Position 6 depth blinks image LL_6.
                LL_6.startAnimation(miAnimacion);
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Recolours the position 6 depth.
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);

            }
        });//Final del escuchador.

        //endregion

        //region ONCHANGE PROFUNDIDAD 7
        EDT_pro_7.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                // Position 7 depth blinks image LL_7.
                LL_7.startAnimation(miAnimacion);
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Recolours the position 7 depth.
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);

            }
        });//Final del escuchador.

        //endregion

        //region ONCHANGE PROFUNDIDAD 8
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
                // Position 8 depth blinks image LL_8.
                LL_8.startAnimation(miAnimacion);
                LL_9.clearAnimation();
                LL_10.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Recolours the position 8 depth.
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);

            }
        });//Final del escuchador.

        //endregion

        //region ONCHANGE PROFUNDIDAD 9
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
                // Position 9 depth blinks image LL_9.
                LL_9.startAnimation(miAnimacion);
                LL_10.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Recolours the position 9 depth.
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);

            }
        });//Final del escuchador

        //endregion

        //region ONCHANGE PROFUNDIDAD 10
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
                // Position 10 depth blinks image LL_10.
                LL_10.startAnimation(miAnimacion);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Recolours the position 10 depth.
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);

            }
        });//Final del escuchador

        //endregion

    }//END

    /**
     * Creates an RFCOMM client socket for the serial-port service UUID. The socket is not
     * connected until onResume calls connect().
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        return  device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    @Override
    public void onResume() {

        // Runs on every return to the screen. It reads the device address from the launching
        // intent's extra, then builds a new socket, connects it, and starts a new reader thread.
        super.onResume();

        //Consigue la direccion MAC desde el intent
        Intent intent = getIntent();
        //Consigue la direccion MAC via EXTRA
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        //Setea la direccion MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);
        try {
            // If creation fails, a toast is shown and this resume connects nothing.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            // The method returns early. No reader thread starts, so no frames reach the handler
            // until a later resume succeeds.
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexión con el socket Bluetooth.
        try
        {
            // connect() blocks the calling main thread until the link is up or fails. On failure
            // the socket is closed, a message is shown and no reader thread is started.
            btSocket.connect();
        } catch (IOException e) {
            try {
                btSocket.close();
            } catch (IOException e2) {
            }
            // The socket was already closed above. This toast is the only sign that the link
            // failed, and the fields stay editable by hand.
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // A new reader thread starts on every resume that connects, and the previous one ends
        // when onPause closes its socket.
        MyConexionBT = new ConnectedThread(btSocket);
        // The reader thread gets the socket's streams in its constructor, so it must be created
        // only after connect() has succeeded.
        MyConexionBT.start();
    }

    @Override
    public void onPause()
    {
        // Closing the socket here unblocks the reader's readFully with an IOException, which
        // breaks its loop. Any close error is ignored.
        super.onPause();
        try
        {
            //Don't leave Bluetooth sockets open when leaving activity
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }

    //Comprueba que el dispositivo Bluetooth está disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {
        // Called once from onCreate. When the adapter is present but turned off, it asks the
        // system to show the enable prompt. It does not wait for the user's answer.
        try
        {
            // Comprobamos que el dispositivo tiene Bluetooth y que está encendido.
            if(btAdapter==null) {
                // With no adapter, only a toast is shown.
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (btAdapter.isEnabled()) {
                } else {
                    //Pregunta al usuario si desea encender Bluetooth
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Request code 1 tags the enable prompt's result for onActivityResult.
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        }catch(Exception ex){
            Toast.makeText(getApplicationContext(), "Error:" +ex.toString(),  Toast.LENGTH_LONG).show();
        }
    }

    //Crea la clase que permite crear el evento de conexion
    private class ConnectedThread extends Thread
    {
        /**
         * Both streams belong to the socket passed in. They are captured once and used for the
         * whole life of the thread.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * Gets the socket's streams and keeps only them, not the socket itself.
         */
        public ConnectedThread(BluetoothSocket socket)
        {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            //Create I/O streams for connection
            try
            {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        //+++++++++++ RECEPCION DE DATOS +++++++++++++++
        public void run()
        {
            //Keep looping to listen for received messages
            while (true) {
                try {

                    // readFully blocks until all five bytes of byte_in have arrived, and a copy
                    // of that frame is posted, so the next read cannot change it.
                    new DataInputStream(mmInStream).readFully(byte_in);            //Lee de bytes entrantes

                    // Envia los bytes obtenidos hacia el evento via handler
                    bluetoothIn.obtainMessage(handlerState, byte_in.clone()).sendToTarget();

                } catch (IOException e) {
                    // Ends the thread when a read fails. This happens when onPause closes the
                    // socket, and also when the stream ends early, because readFully then throws
                    // EOFException, which is an IOException.
                    break;
                }
            }
        }

        //+++++++++++ ENVIO DE DATOS +++++++++++++++

        //Envio de trama
        public void write(String input) {
            // Sends the string's bytes in the platform default charset, with no framing or
            // terminator added.
            try {
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                //Si no es posible enviar datos se cierra la actividad
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                // If a write fails, this activity is closed after the toast.
                finish();
            }
        }
    }

    //OPCION PARA SIMULAR EL ANDROID BACK BOTTON
    @Override
    public void onBackPressed() {
        //Structura de navegacion
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        // super is not called, so the back key does not finish this activity. It opens the
        // inspection list on top of it instead.
        startActivity(i);
    }

    //Muestra un calendario para elegir la fecha de la inspeccion.
    private void obtenerFecha(){
        // Opens the picker on the construction-day values anio, mes and dia. The field changes
        // only when the user confirms a date in onDateSet.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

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

                EDT_fecha.getText().toString().trim().replace("/", "").replace("-","").trim();

            }

        }, anio, mes, dia);
        // show() returns at once. The result arrives later through onDateSet on the main thread.
        recogerFecha.show();
    }

    /**
     * Hides the soft keyboard for the window of the given view, using the same steps onCreate
     * takes for the first pressure field.
     */
    private void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
