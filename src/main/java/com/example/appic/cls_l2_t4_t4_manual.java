/*
 * Records one tire inspection: ten pressure fields and ten tread-depth fields, plus date, unit and
 * kilometre fields, are filled by hand or from a Bluetooth serial device, then checked and saved
 * through _daoInspecciones_iget. onCreate binds the views and shows the axle pressure ranges. It
 * builds the UI-thread Handler, checks the adapter, wires the buttons and, when
 * Global._VAR_IGET_INSPECCION is positive, loads that inspection for editing. onResume connects to
 * the device address passed in the starting intent and starts ConnectedThread, which posts each
 * 5-byte frame to the Handler. The Handler uses the shared counter contador to pick the field that
 * each decoded value goes into. onPause closes the socket, which ends the reader thread.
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
import java.util.Calendar;
import java.util.UUID;

/**
 * onCreate must run before onResume starts the reader thread, because that thread posts to
 * bluetoothIn and onResume uses btAdapter, and both are assigned in onCreate. The global unit and
 * inspection ids in Global are read here but set by other screens.
 */
public class cls_l2_t4_t4_manual extends AppCompatActivity {

    /**
     * CERO pads one-digit days and months, and BARRA joins day, month and year in the text the
     * date picker writes.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";
    /**
     * The number n in EDT_pre_n and EDT_pro_n is one tire position. The same n is depth slot n and
     * pressure slot n in the saved measurement string, and it picks the image LL_n that blinks
     * when either field changes.
     */
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8, EDT_pre_9, EDT_pre_10;
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8, EDT_pro_9, EDT_pro_10;
    EditText EDT_fecha, EDT_unidad, EDT_km;
    /**
     * One image per tire position. The text watchers start the blink animation on one of them and
     * clear the other nine, so at most one blinks at a time.
     */
    ImageView LL_1 , LL_2 , LL_3 , LL_4 , LL_5 , LL_6 , LL_7 , LL_8 , LL_9 , LL_10 ;
    /**
     * tv_pre_k shows the accepted pressure range for axle k. tv_pro_k shows whatever
     * verMedidaPorLlantas returns for the current unit. txt_modo holds the mode banner.
     */
    TextView tv_pre_1, tv_pre_2, tv_pre_3, tv_pro_1, tv_pro_2, tv_pro_3 , txt_modo;
    Button BTN_CANCELAR, BTN_GUARDAR;
    ImageButton BTN_TIPO;

    /**
     * Both DAOs are built on the application context in onCreate. _daounidades is queried again
     * for the axle value on every edit of a pressure field, not only once at start.
     */
    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;
    /**
     * Captured once when the activity object is built, so the date picker opens on the day the
     * screen was created. mes stays 0-based as Calendar gives it, which is the form
     * DatePickerDialog expects.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    //Bluetooth
    Handler bluetoothIn;
    /**
     * The what code the reader thread puts on each message. The handler treats any other code as
     * an error.
     */
    final int handlerState = 0;
    /**
     * btAdapter is null on hardware without Bluetooth. btSocket is opened in onResume only when a
     * device address was passed, and closed in onPause.
     */
    private BluetoothAdapter btAdapter = null;
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Created and started only after connect() succeeds in onResume.
     */
    private ConnectedThread MyConexionBT;
    // Identificador unico de servicio - SPP UUID
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Written only by the reader thread. Each readFully fills all five bytes before the thread
     * posts a clone of the array.
     */
    byte byte_in[] = new byte[5]; //ByteIn
    /**
     * Position in the measurement cycle, from 0 to 20. Each 0xFF marker frame increments it, and
     * it drops back to 0 once it passes 20. Even values take a pressure and odd values take a
     * depth.
     */
    int contador     =      0; //Contador
    /**
     * Set to 1 by a frame that carries a value and to 0 by a 0xFF marker. Only a value of 1 lets
     * the handler write into a field.
     */
    int Puntero_BT   =      0; //Variable para indicar recepcion de datos
    int waitingProf  =      0;
    int waitingPres  =      0;
    byte Buffer_BT_Pres[] = new byte[2];
    /**
     * Scratch buffer for little-endian decoding, reused by both the depth and the pressure branch.
     */
    byte Buffer_BT_Prof[] = new byte[4];

    // String para la direccion MAC
    private static String address = null;

    /**
     * Order matters: the views come first, then the labels, the Handler, the buttons, the loading
     * of an existing record, and the text watchers last. Because the watchers are attached after
     * the record is loaded, the setText calls made while loading do not fire them. The colour
     * calls in the edit block make up for that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.ly_l2_t4_t4);


        // Pressure inputs, one per tire position, in the order of the numbers in their ids.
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

        // Depth inputs, paired by number with the pressure inputs above.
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

        //PUESTA EN MARCHA EL DAO
        _daollantas = new _daoLlantas_iget(this.getApplicationContext());
        _daounidades = new _daoUnidades_iget(this.getApplicationContext());


        // Label lookups and DAO queries share one try. A failure in any of them sends every label
        // to the placeholder text in the catch.
        try{

            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);

            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);

            // Each bound calls the DAO again and the two are joined with a dash. For an axle value
            // of 100 the label shows the bounds 90 and 110.
            tv_pre_1.setText( (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)-10) + "-" + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) + 10) );
            tv_pre_2.setText( (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)-10) + "-" + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) + 10) );
            tv_pre_3.setText( (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)-10) + "-" + (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) + 10) );

            // All three depth labels get the same string, since the query depends only on the unit
            // and not on the axle.
            tv_pro_1.setText( _daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText( _daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText( _daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));


        }
        catch (Exception ex)
        {
            // Placeholders shown when the unit data could not be read. The toast below carries the
            // exception text.
            tv_pre_1.setText( "-" );
            tv_pre_2.setText( "-" );
            tv_pre_3.setText( "-" );

            tv_pro_1.setText( "N/A" );
            tv_pro_2.setText( "N/A" );
            tv_pro_3.setText( "N/A" );

            Toast.makeText(this.getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();
        }


        EDT_fecha = (EditText)findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad =(EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km =(EditText) findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR =(Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR =(Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        txt_modo =(TextView) findViewById(R.id.txt_modo);
        final Animation miAnimacion= AnimationUtils.loadAnimation(this,R.anim.parpadeo);

        // The unit field starts from the globally selected unit, and saving stores
        // Global._VAR_IGET_UNIDAD rather than this text.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));
        //Obtener la fecha actual
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction())
                    obtenerFecha();
                return true;
            }
        });
        // Fills the date field with today's date before the user touches it. The picker can
        // replace it later.
        Utils_iGET.obtenerFechaActual(EDT_fecha,this.getApplicationContext());

        BTN_TIPO.setImageResource( R.drawable.manual );
        // Opens the paired-device list. onResume reads the device address from the intent that
        // started this activity, so that screen has to start this activity again with the address
        // extra for a connection to be made.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), DispositivosVinculados.class));
            }
        });
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor( R.color.galgoBlue));
        // Focus starts on the field for contador 0, which is where the first Bluetooth value goes.
        // The keyboard is hidden so the screen stays clear for device input.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);


        //*********** BLUETOOTH *************/
        //Obtener adaptador bluetooth
        try{

            // A Handler built with no Looper argument binds to the thread that creates it. Here
            // that is the main thread running onCreate, so handleMessage runs on the UI thread and
            // may touch views that the reader thread must not.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    try{
                        // Only messages posted with handlerState are frames. Any other what shows
                        // Error (1) and is logged.
                        if (msg.what == handlerState) {

                            // msg.obj is a copy of the reader thread's byte_in array. It holds
                            // 5 bytes, and the code indexes bytes 0 to 4 directly.
                            byte[] readBuff = (byte[]) msg.obj;

                            // Both start at 0 for every frame, and each data frame decodes at most
                            // one of them.
                            float _medicion_profundidad = 0;
                            float _medicion_presion = 0;
                            String readMessage = new String(readBuff, 0, msg.arg1);
                            // Every byte is formatted as two upper-case hex digits, but only
                            // hexadecimal0 takes part in the decisions below.
                            String hexadecimal0 = String.format("%02X", readBuff[0]); //Encabezado
                            String hexadecimal1 = String.format("%02X", readBuff[1]);
                            String hexadecimal2 = String.format("%02X", readBuff[2]);
                            String hexadecimal3 = String.format("%02X", readBuff[3]);
                            String hexadecimal4 = String.format("%02X", readBuff[4]);

                            // A 0xFF first byte is a step marker. It writes nothing and only
                            // advances the slot. For example, with contador at 2 a marker makes it
                            // 3, and the next data frame then fills EDT_pro_3.
                            if(hexadecimal0.equals("FF")){
                                Puntero_BT=0;
                                contador = contador + 1;
                            }
                            else{

                                Puntero_BT=1;

                                // After the marker that takes contador to 21, the next data frame
                                // first resets it to 0, so that value lands in pressure slot 0
                                // (EDT_pre_1).
                                if(contador > 20){
                                    contador = 0;
                                }

                                // Contador impar: profundidad; contador par: presion
                                if( (contador != 0) && (contador != 2) && (contador != 4) && (contador != 6)  && (contador != 8)  && (contador != 10) &&
                                        (contador != 12) && (contador != 14) && (contador != 16) && (contador != 18)  && (contador != 20)  && (contador != 22) &&
                                        (contador != 24) && (contador != 26) && (contador != 28) && (contador != 30)  && (contador != 32)  && (contador != 34)  &&
                                        (contador != 36)
                                ){
                                    // Odd slot: the first four bytes are read as a little-endian
                                    // float and byte 4 is ignored. For example, bytes 00 00 20 41
                                    // decode to 10.0. A frame that begins with 0xAA is not
                                    // decoded.
                                    if( !hexadecimal0.equals("AA")){
                                        Buffer_BT_Prof[0] =readBuff[0];
                                        Buffer_BT_Prof[1] =readBuff[1];
                                        Buffer_BT_Prof[2] =readBuff[2];
                                        Buffer_BT_Prof[3] =readBuff[3];
                                        _medicion_profundidad=  ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat() ;
                                    }

                                }
                                else{

                                    // Even slot: the first two bytes are read as a little-endian
                                    // signed short. getShort reads only buffer positions 0 and 1,
                                    // so bytes left in positions 2 and 3 by an earlier depth frame
                                    // do not matter. For example, 64 00 gives 100, shown as 100.0.
                                    // A frame that begins with 0xBB is not decoded.
                                    if( !hexadecimal0.equals("BB")){
                                        Buffer_BT_Prof[0] =readBuff[0];
                                        Buffer_BT_Prof[1] =readBuff[1];
                                        _medicion_presion= ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                }
                            }


                            // Si se recibieron datos, se escriben en el campo que corresponde al contador
                            if (Puntero_BT != 0) {

                                // Slots map to positions 1, 3, 5, 7, 9 and 10 going up, then 8, 6,
                                // 4 and 2 going down. Each position takes its pressure first and
                                // its depth second. Slot 20 has no field. Values are written
                                // through string concatenation, so a whole number still shows a
                                // decimal part such as 100.0.
                                if (contador == 0) {
                                    EDT_pre_1.setText(""+_medicion_presion);
                                }

                                if (contador == 1) {
                                    EDT_pro_1.setText(""+_medicion_profundidad);
                                }

                                if (contador == 2) {
                                    EDT_pre_3.setText(""+_medicion_presion);
                                }

                                if (contador == 3) {
                                    EDT_pro_3.setText(""+_medicion_profundidad);
                                }

                                if (contador == 4) {
                                    EDT_pre_5.setText(""+_medicion_presion);
                                }

                                if (contador == 5) {
                                    EDT_pro_5.setText(""+_medicion_profundidad);
                                }

                                if (contador == 6) {
                                    EDT_pre_7.setText(""+_medicion_presion);
                                }

                                if (contador == 7) {
                                    EDT_pro_7.setText(""+_medicion_profundidad);
                                }

                                if (contador == 8) {
                                    EDT_pre_9.setText(""+_medicion_presion);
                                }
                                if (contador == 9) {
                                    EDT_pro_9.setText(""+_medicion_profundidad);
                                }

                                // Slots 10 and 11 go to position 10. From slot 12 the cycle walks
                                // back down through the even positions.
                                if (contador == 10) {
                                    EDT_pre_10.setText(""+_medicion_presion);
                                }

                                if (contador == 11) {
                                    EDT_pro_10.setText(""+_medicion_profundidad);
                                }


                                if (contador == 12) {
                                    EDT_pre_8.setText(""+_medicion_presion);
                                }
                                if (contador == 13) {
                                    EDT_pro_8.setText(""+_medicion_profundidad);
                                }

                                if (contador == 14) {
                                    EDT_pre_6.setText(""+_medicion_presion);
                                }

                                if (contador == 15) {
                                    EDT_pro_6.setText(""+_medicion_profundidad);
                                }

                                if (contador == 16) {
                                    EDT_pre_4.setText(""+_medicion_presion);
                                }

                                if (contador == 17) {
                                    EDT_pro_4.setText(""+_medicion_profundidad);
                                }

                                if (contador == 18) {
                                    EDT_pre_2.setText(""+_medicion_presion);
                                }

                                if (contador == 19) {
                                    EDT_pro_2.setText(""+_medicion_profundidad);
                                }

                            }


                            // This check also covers a marker frame, which raises the counter
                            // without reaching the reset above. After the marker that makes it 21,
                            // the counter goes back to 0 here and focus returns to EDT_pre_1.
                            if(contador > 20){
                                contador = 0;
                            }


                            // Focus follows the same slot-to-field map as the writes. After a
                            // marker the cursor sits on the field the next value will fill, and
                            // after a value it stays on the field just written. Slot 20 leaves
                            // focus where it was.
                            if (contador == 0){
                                EDT_pre_1.requestFocus();
                            }

                            if (contador == 1){
                                EDT_pro_1.requestFocus();
                            }

                            if (contador == 2){
                                EDT_pre_3.requestFocus();
                            }

                            if (contador == 3){
                                EDT_pro_3.requestFocus();
                            }

                            if (contador == 4){
                                EDT_pre_5.requestFocus();
                            }

                            if (contador == 5){
                                EDT_pro_5.requestFocus();
                            }

                            if (contador == 6){
                                EDT_pre_7.requestFocus();
                            }

                            if (contador == 7){
                                EDT_pro_7.requestFocus();
                            }
                            if (contador == 8){
                                EDT_pre_9.requestFocus();
                            }

                            if (contador == 9){
                                EDT_pro_9.requestFocus();
                            }

                            if (contador == 10){
                                EDT_pre_10.requestFocus();
                            }

                            if (contador == 11){
                                EDT_pro_10.requestFocus();
                            }


                            if (contador == 12){
                                EDT_pre_8.requestFocus();
                            }
                            if (contador == 13){
                                EDT_pro_8.requestFocus();
                            }
                            if (contador == 14){
                                EDT_pre_6.requestFocus();
                            }
                            if (contador == 15){
                                EDT_pro_6.requestFocus();
                            }
                            if (contador == 16){
                                EDT_pre_4.requestFocus();
                            }
                            if (contador == 17){
                                EDT_pro_4.requestFocus();
                            }

                            if (contador == 18){
                                EDT_pre_2.requestFocus();
                            }

                            if (contador == 19){
                                EDT_pro_2.requestFocus();
                            }

                        }
                        else{
                            // The toast and the log entry carry the same fixed text.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            //error
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "Error (1): State");
                        }
                    }
                    catch (Exception ex){
                        // Any exception while decoding or writing is shown and logged. contador
                        // keeps whatever value it had reached, so the cycle carries on with the
                        // next frame.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        //error
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), ex.toString());

                    }

                };
            };

            // getDefaultAdapter returns null on hardware without Bluetooth. VerificarEstadoBT
            // reports that case instead of asking the user to turn Bluetooth on.
            btAdapter = BluetoothAdapter.getDefaultAdapter();
            VerificarEstadoBT();

        }
        catch (Exception EX){
            // Reached if building the Handler or checking the adapter throws. The form still works
            // for manual entry.
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            //error
            Utils.InsertarBitacora(getApplicationContext(), this.toString(), EX.toString());

        }


        //*********** FIN BLUETOOTH *************/

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing the global id means the next time the form opens it starts in insert
                // mode and not on the last edited inspection.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        // Reads all inputs, stops at the first empty one, and otherwise builds one inspection
        // entity and inserts it or edits an existing one.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String _var_profundidad_1,_var_profundidad_2,_var_profundidad_3,_var_profundidad_4,_var_profundidad_5,_var_profundidad_6,_var_profundidad_7,_var_profundidad_8,_var_profundidad_9,_var_profundidad_10;
                String _var_presion_1,_var_presion_2,_var_presion_3,_var_presion_4,_var_presion_5,_var_presion_6,_var_presion_7,_var_presion_8,_var_presion_9,_var_presion_10;
                String  _var_fecha, _var_unidad, _var_km;

                // Values are trimmed, so a field holding only spaces counts as empty in the checks
                // below.
                _var_profundidad_1= EDT_pro_1.getText().toString().trim();
                _var_profundidad_2= EDT_pro_2.getText().toString().trim();
                _var_profundidad_3= EDT_pro_3.getText().toString().trim();
                _var_profundidad_4= EDT_pro_4.getText().toString().trim();
                _var_profundidad_5= EDT_pro_5.getText().toString().trim();
                _var_profundidad_6= EDT_pro_6.getText().toString().trim();
                _var_profundidad_7= EDT_pro_7.getText().toString().trim();
                _var_profundidad_8= EDT_pro_8.getText().toString().trim();
                _var_profundidad_9= EDT_pro_9.getText().toString().trim();
                _var_profundidad_10= EDT_pro_10.getText().toString().trim();


                _var_presion_1= EDT_pre_1.getText().toString().trim();
                _var_presion_2= EDT_pre_2.getText().toString().trim();
                _var_presion_3= EDT_pre_3.getText().toString().trim();
                _var_presion_4= EDT_pre_4.getText().toString().trim();
                _var_presion_5= EDT_pre_5.getText().toString().trim();
                _var_presion_6= EDT_pre_6.getText().toString().trim();
                _var_presion_7= EDT_pre_7.getText().toString().trim();
                _var_presion_8= EDT_pre_8.getText().toString().trim();
                _var_presion_9= EDT_pre_9.getText().toString().trim();
                _var_presion_10= EDT_pre_10.getText().toString().trim();

                _var_fecha = EDT_fecha.getText().toString().trim();
                _var_unidad = EDT_unidad.getText().toString().trim();
                _var_km = EDT_km.getText().toString().trim();

                // Checks run in a fixed order: date, unit, kilometres, depths 1 to 10, then
                // pressures 1 to 10. Only the first missing value is reported, and nothing is
                // saved until all are present.
                if (_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }
                else if (_var_unidad.equals("")) {
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }
                else if (_var_km.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_5.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_6.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_7.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_8.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_9.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_10.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }


                else if (_var_presion_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_5.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_6.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_7.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_8.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_9.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_10.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else {
                    // _resultado stays false unless the DAO call returns true, which picks the
                    // failure branch below.
                    _daoInspecciones_iget dao;
                    _eInspecciones_iget inspeccion;
                    Boolean _resultado=false;
                    try {
                        dao = new _daoInspecciones_iget(getApplicationContext());
                        inspeccion = new _eInspecciones_iget();
                        // The folio seed is a date string from Utils for that time zone, parsed as
                        // an int. A string that does not parse throws NumberFormatException into
                        // the catch below. The id actually used is the one obtenerFolio returns
                        // for that seed.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = dao.obtenerFolio(_folio);
                        // The stored measurement string has 20 comma-separated slots. Depths 1 to
                        // 10 come first, then pressures 1 to 10. For example:
                        // "8,8,8,8,8,8,8,8,8,8,100,100,100,100,100,100,100,100,100,100".
                        String _mediciones= _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4  + "," +
                                _var_profundidad_5 + "," + _var_profundidad_6 + "," + _var_profundidad_7  + "," + _var_profundidad_8  + "," +
                                _var_profundidad_9 + "," + _var_profundidad_10 + "," + _var_presion_1 + "," + _var_presion_2 + "," +
                                _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + "," +_var_presion_6 + "," +_var_presion_7 + "," + _var_presion_8 + "," +
                                _var_presion_9 + "," + _var_presion_10;


                        // Status 1 and sent-status 0 are set on both insert and edit.
                        inspeccion.setId(_folio);
                        inspeccion.setMedicion(_mediciones);
                        inspeccion.setStatus(1);
                        inspeccion.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // A kilometre value that is not a plain integer, such as 12.5, makes
                        // parseInt throw, so the save ends in the unexpected-error toast.
                        inspeccion.setKilometraje(Integer.parseInt(_var_km));
                        inspeccion.setfecha(_var_fecha);
                        inspeccion.setStatus_enviado(0);
                        _resultado = false;

                        // A positive Global._VAR_IGET_INSPECCION passes that id to editar
                        // alongside the entity. Zero or a negative value inserts a new record.
                        if ( String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION > 0) {
                            _resultado = dao.editar(Global._VAR_IGET_INSPECCION, inspeccion);
                        } else {
                            _resultado = dao.insertar(inspeccion);
                        }

                        // On success the inspection list opens. On failure the folio, measurement
                        // string, unit and date are written to the log to help trace the attempt.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" +_mediciones +") Unidad: (" +Global._VAR_IGET_UNIDAD +") Fecha: (" +_var_fecha +")" );
                        }

                    } catch (Exception ex) {
                        // Covers DAO construction, folio lookup, number parsing and the insert or
                        // edit itself.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: " + ex.toString());
                    }

                }

            }
        });


        /*Si el id que se recibe es diferente a vacio. Si el valor es mayor a 0 es para editar, si no es para agregar */
        if ( String.valueOf(Global._VAR_IGET_INSPECCION) != "" ) {
            // Edit mode: the stored inspection is loaded into the form and the save button is
            // relabelled.
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                // verUno is assumed to return the record for this id. Its fields are read straight
                // away below.
                _eInspecciones_iget inspeccion = dao.verUno(Global._VAR_IGET_INSPECCION);

                // The unit field shows the record's unit, while the pressure colours below use
                // Global._VAR_IGET_UNIDAD.
                EDT_fecha.setText(String.valueOf(inspeccion.getFecha()));
                EDT_unidad.setText(String.valueOf(inspeccion.getIdunidad()));
                EDT_km.setText(String.valueOf(inspeccion.getKilometraje()));

                // The split relies on the 20-slot layout written by the save handler. parts[0] to
                // parts[9] are the ten depths.
                String[] parts = inspeccion.getMedicion().split(",");
                // parts[0] to parts[9] are depths 1 to 10, written in the same order as the save
                // handler joins them.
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

                // parts[10] to parts[19] are pressures 1 to 10.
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

                // Positions 1 and 2 are checked against axle 1, positions 3 to 6 against axle 2,
                // and positions 7 to 10 against axle 3. This is the same grouping the text
                // watchers use. The calls are made here because the watchers are attached only
                // later and do not fire while the record loads.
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


                // Depth colouring takes only the field, with no per-axle reference value.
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

                // The label shows that saving will edit the loaded record.
                BTN_GUARDAR.setText("ACTUALIZAR");

            } else {
                // A zero or negative id keeps the form empty and in insert mode.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }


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


        // Each pressure watcher blinks the image of its own position before the text changes and
        // clears the other nine. After the change it recolours the field against its axle value.
        // Bluetooth setText calls fire these watchers just as typing does, so the blinking image
        // follows incoming values.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The axle value is read from the DAO on every text change and not cached.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });


        // Position 2 shares axle 1 with position 1.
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });


        // Positions 3 to 6 are checked against axle 2.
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        // Same pattern for position 4, on axle 2.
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });


        // Same pattern for position 5, on axle 2.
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });


        // Same pattern for position 6, the last position on axle 2.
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        // Positions 7 to 10 are checked against axle 3.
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        // Same pattern for position 8, on axle 3.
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });
        // Same pattern for position 9, on axle 3.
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        // Same pattern for position 10, on axle 3.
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });


        // Depth watchers blink the same image as the pressure field with the same number, so both
        // readings of one tire highlight one position. Recolouring needs only the field itself.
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET. cambiarcolor_pro(EDT_pro_1);
            }
        });


        // Same pattern for depth 2, blinking LL_2.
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });


        // Same pattern for depth 3, blinking LL_3.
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });

        // Same pattern for depth 4, blinking LL_4.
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });


        // Same pattern for depth 5, blinking LL_5.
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });


        // Same pattern for depth 6, blinking LL_6.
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

        // Same pattern for depth 7, blinking LL_7.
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });

        // Same pattern for depth 8, blinking LL_8.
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });
        // Same pattern for depth 9, blinking LL_9.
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });

        // Same pattern for depth 10, blinking LL_10.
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });

    }

    //Bluetooth
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {

        // The socket is returned unconnected. onResume calls connect() on it.
        return  device.createRfcommSocketToServiceRecord(BTMODULEUUID);
        //creates secure outgoing connection with BT device using UUID
    }

    @Override
    public void onResume()
    {
        // Runs on every return to the screen. When the intent carries an address, a new socket and
        // a new reader thread are set up each time.
        super .onResume();

        //Consigue la direccion MAC desde DispositivosVinculados via intent
        Intent intent = getIntent();

        // The extra comes from the intent that started this activity, so it is null when the form
        // was opened from any screen other than the device list.
        address = intent.getStringExtra(com.example.appic.DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        if (address == null) return; // captura manual: sin dispositivo elegido no hay socket
        // The device is looked up by the MAC address string that came in the extra.
        BluetoothDevice device = btAdapter.getRemoteDevice(address);



        try
        {
            btSocket = createBluetoothSocket(device);
        }
        catch (IOException e2)
        {
            // Socket creation failed, so the method returns before connecting and no reader thread
            // starts.
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }

        try
        {
            // connect() blocks until the link is made or fails. On failure the socket is closed,
            // a message is shown and no reader thread is started.
            btSocket.connect();

        }
        catch (IOException e)
        {
            // Errors while closing are ignored, since the connection has already failed.
            try
            {
                btSocket.close();
            }
            catch (IOException e2){

            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // The thread gets the connected socket and starts reading at once. Frames reach the form
        // through bluetoothIn.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null when no device was ever connected, as in manual entry.
        if (btSocket == null) return;
        try
        {

            // Closing the socket makes the reader thread's blocked read throw IOException, which
            // ends its loop.
            btSocket.close();
        }
        catch (IOException e2) {}
    }


    //Comprueba que el dispositivo Bluetooth está disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {
        // Called once from onCreate after btAdapter is assigned.
        try {
            if(btAdapter==null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (btAdapter.isEnabled()) {
                } else {
                    // The system asks the user to turn Bluetooth on, with request code 1.
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        }
        catch (Exception ex){
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onBackPressed() {

        // The default back action is not called, so back opens the inspection list instead of
        // simply finishing this screen.
        Intent i=new Intent(this,cls_inspecciones_iget.class);
        startActivity(i);
    }

    //Hilo que lee los datos recibidos por el socket
    private class ConnectedThread extends Thread
    {
        /**
         * Both are taken from the socket once in the constructor and are final.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //Constructor de la clase
        public ConnectedThread(BluetoothSocket socket)
        {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            //Obtiene los flujos de entrada y salida del socket
            try
            {
                // If either call throws, both streams are left as they were at that point, which
                // can include null.
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            }
            catch (IOException e) { }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;

        }



        /**
         * Loops until a read fails. It blocks on each frame, so it uses no CPU while the device is
         * silent.
         */
        @Override
        public void run()
        {
            // Se mantiene en modo escucha para determinar el ingreso de datos
            while (true)
            {
                try
                {

                    // Every frame is read whole into the 5-byte field byte_in, and a copy of that
                    // array is posted to the handler.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // byte_in is overwritten by the next read while the UI thread may still be
                    // handling the previous message, so each message gets its own copy.
                    byte ch[] = byte_in.clone();
                    // obtainMessage with what and obj leaves arg1 at 0.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                }
                catch (IOException e)
                {
                    // An IOException, including the one raised when onPause closes the socket or
                    // the end of the stream is reached, ends the thread.
                    break;
                }

            }

        }

        //Envio de trama
        public void write(String input)
        {
            // The string is sent as its bytes in the platform default charset, with no framing
            // added.
            try {
                mmOutStream.write(input.getBytes());
            }
            catch (IOException e)
            {
                //si no es posible enviar datos se cierra la actividad
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                // A failed send closes this activity.
                finish();

            }
        }
    }

    /**
     * Opens a date picker preset to the day the activity was created and writes the chosen date
     * into EDT_fecha.
     */
    private void obtenerFecha(){
        // The listener writes the day, then the month, then the year. For example, dayOfMonth 5
        // with month 2 gives the text 05-03- followed by the year.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based, so 1 is added for display. The initial values
                // passed below stay 0-based.
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores a 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores a 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                //Obtengo el valor a partir del EditText y quito los separadores
                String SDia = EDT_fecha.getText().toString().trim();
                SDia = SDia.replace("/","");
                SDia = SDia.replace("-","");
                SDia = SDia.trim();
            }
            //Estos valores deben ir en ese orden, de lo contrario no mostrara la fecha actual
        },anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();

    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    private void  HideKeyboard(View view){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
