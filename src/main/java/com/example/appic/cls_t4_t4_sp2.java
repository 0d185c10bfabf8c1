/*
 * Collects twenty numeric readings for one record and saves them through _daoInspecciones_iget
 * together with a date, a whole-number EDT_km value and a unit id. There are ten EDT_pre fields
 * and ten EDT_pro fields, filled from a Bluetooth RFCOMM device or by typing. onCreate binds the
 * views and builds the main-thread Handler that decodes incoming frames. When
 * Global._VAR_IGET_INSPECCION is above 0, onCreate also loads that stored record for editing.
 * onResume connects to the device whose address arrives as an intent extra and starts
 * ConnectedThread, which reads fixed five-byte frames and posts a copy of each to the Handler. The
 * Handler keeps a slot counter that 0xFF frames advance; it picks which field the next data frame
 * fills and focuses. onPause closes the socket, which ends the reader thread.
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
 * State is split between this activity's fields and shared Global values. Global._VAR_IGET_UNIDAD
 * supplies the unit id that is shown and stored. Global._VAR_IGET_INSPECCION chooses between
 * editing an existing record and inserting a new one. The reader thread uses only byte_in,
 * bluetoothIn and handlerState. contador and Puntero_BT are changed only inside the Handler, on
 * the main thread.
 */
public class cls_t4_t4_sp2 extends AppCompatActivity {

    /**
     * Index n ties fields together: EDT_pre_n and EDT_pro_n are the two values of position n, and
     * an edit of either blinks LL_n. The saved string lists EDT_pro_1 to 10 first and EDT_pre_1 to
     * 10 after. Bluetooth fills the positions in the different order given by the slot map in the
     * Handler.
     */
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6,EDT_pre_7,EDT_pre_8,EDT_pre_9,EDT_pre_10,
    EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6,EDT_pro_7,EDT_pro_8,EDT_pro_9,EDT_pro_10,
            EDT_fecha,EDT_unidad,EDT_km;
    Button BTN_CANCELAR, BTN_GUARDAR;
    /**
     * After an edit of any of the twenty fields, only one of LL_1 to LL_10 is left blinking,
     * because each watcher starts the animation on its own LL view and clears the other nine.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,LL_9,LL_10;
    ImageButton BTN_TIPO;
    TextView txt_modo;
    /**
     * CERO pads one-digit day and month numbers, and BARRA separates day, month and year in the
     * text built by obtenerFecha.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";
    /**
     * The calendar and the three values below are read once, when the activity object is created,
     * and only seed the date picker's initial selection. mes is zero-based, as Calendar.MONTH is,
     * which is also what DatePickerDialog expects.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    /*****************/
    /*VARIABLES BT*/
    /*****************/
        byte[] byte_in = new byte[5];
        /**
         * handlerState is the Message.what value the reader thread sends and the Handler accepts;
         * a message with any other what is reported as Error (1) and changes no state.
         */
        final int handlerState = 0;
        /**
         * btAdapter stays null on a device without Bluetooth hardware; VerificarEstadoBT reports
         * that case with a toast.
         */
        private BluetoothAdapter btAdapter = null;
        /**
         * btSocket is replaced by a new socket on every onResume and closed in onPause.
         */
        private BluetoothSocket btSocket = null;
        private StringBuilder DataStringIN = new StringBuilder();
        /**
         * MyConexionBT is created only after btSocket.connect() succeeds, one new thread per
         * successful onResume.
         */
        private ConnectedThread MyConexionBT;
        // Identificador unico de servicio - SPP UUID
        private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        // String para la direccion MAC
        private static String address = null;
        /**
         * contador is the slot index, kept within 0-20 by the two resets in the Handler. Even
         * slots take a 16-bit integer for an EDT_pre field and odd slots a float for an EDT_pro
         * field. Puntero_BT records the kind of the last frame: 0 after an 0xFF separator, 1 after
         * a data frame. Neither is reset on pause or resume, so after reconnecting the slot
         * sequence goes on where it stopped.
         */
        int contador=0; int Puntero_BT=0;
        int waitingProf=0,waitingPres=0;
        byte[] Buffer_BT_Pres = new byte[2];
        /**
         * Buffer_BT_Prof is the scratch buffer for both frame kinds: integer slots overwrite only
         * its first two bytes, float slots all four.
         */
        byte[] Buffer_BT_Prof = new byte[4];
        /**
         * bluetoothIn is built in onCreate on the main thread, so it is bound to the main Looper
         * and handleMessage may touch views. The reader thread starts later in onResume, so the
         * Handler already exists when the first frame is posted.
         */
        Handler bluetoothIn;

    /*****************/
    /*FIN-VARIABLES BT*/
    /*****************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each findViewById below needs the matching id in this layout. A missing id yields null,
        // and the first call on that field then throws NullPointerException.
        setContentView(R.layout.ly_t4_t4_sp2);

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

        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo  = (TextView) findViewById(R.id.txt_modo);


        //ACTIVAR ANIMACION
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // The unit text comes from the global value. The save handler checks only that it is not
        // empty, and the unit id it stores is Global._VAR_IGET_UNIDAD, not this text.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));


        // Returning true consumes every touch, so tapping the date field neither focuses it nor
        // brings up the keyboard; the user sets its text through the dialog.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_UP:
                        // Acting on ACTION_UP alone opens one dialog per tap; the DOWN and MOVE
                        // events of the same tap are consumed without effect.
                        obtenerFecha();

                        break;
                }
                return true; //SE CONSUME EL EVENTO
            }
        });

        BTN_TIPO.setImageResource(R.drawable.manual);
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manual-entry screen is started on top of this one without finishing it. This
                // activity stays in the back stack and is paused, and its onPause closes the
                // Bluetooth socket.
                Intent i = new Intent(getApplicationContext(), cls_t4_t4_sp2_manual.class);
                startActivity(i);
            }
        });


        // The mode label and its background are set once here and not changed anywhere else on
        // this screen.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // EDT_pre_1 belongs to slot 0, the first field the Handler fills. Hiding the soft keyboard
        // right after focusing it keeps the input method closed while values arrive from the
        // device.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);


        // An exception while building the Handler or checking the adapter is shown and logged as
        // Error (0), and the rest of onCreate still runs.
        try{
            bluetoothIn = new Handler() {
                public void handleMessage(Message msg) {
                    try{
                        // Frames from ConnectedThread are always five-byte clones, so indexes 0 to
                        // 4 of readBuff below are in range.
                        if (msg.what == handlerState) {
                            byte[] readBuff = (byte[]) msg.obj;
                            //conversor de BT A ASCII
                            String _log_bt = new String((byte[]) msg.obj, 0, msg.arg1);

                            // %02X prints a byte as two uppercase hex digits and treats a negative
                            // byte as unsigned, so the byte -1 gives "FF". The tests below compare
                            // only the first byte's text against "FF", "BB" and "AA".
                            String _b1_bt = String.format("%02X", readBuff[0]);
                            String _b2_bt = String.format("%02X", readBuff[1]);
                            String _b3_bt = String.format("%02X", readBuff[2]);
                            String _b4_bt = String.format("%02X", readBuff[3]);
                            String _b5_bt = String.format("%02X", readBuff[4]);

                            float _medicion_profundidad=0;
                            int _medicion_presion=0;
                            // A first byte of 0xFF is a separator: it moves to the next slot,
                            // writes no value and only moves the focus at the end. Example from
                            // slot 0: a data frame fills EDT_pre_1. An 0xFF frame then raises
                            // contador to 1 and focuses EDT_pro_1. The next data frame fills
                            // EDT_pro_1.
                            if(_b1_bt.equals("FF"))
                            {
                                Puntero_BT=0; contador++;
                            }
                            else{ //es para calcular los valores
                                 Puntero_BT=1;
                                 // This reset keeps contador within 0-20 before the parity test,
                                 // so the even list below and the else branch cover every value it
                                 // can hold here.
                                 if(contador>20){contador=0;} //se reinicia el contador
                                 //contadores pares son para la presion
                                 if (contador == 0||contador==2||contador==4||contador==6||contador==8||contador==10||
                                 contador==12||contador==14||contador==16||contador==18||contador==20) {

                                     // At an even slot a first byte of 0xBB skips decoding.
                                     // _medicion_presion keeps 0, and since Puntero_BT is already
                                     // 1, the field below is still set to "0".
                                     if (!_b1_bt.equals("BB")) {
                                         // Only bytes 0 and 1 are copied, and getShort reads
                                         // exactly those two, so bytes 2 and 3 left over from an
                                         // earlier float have no effect. Little-endian order puts
                                         // the low byte first: 0x2C,0x01 reads as 0x012C = 300.
                                         // 0x18,0xFC reads as 0xFC18, which getShort returns
                                         // signed as -1000.
                                         Buffer_BT_Prof[0] = readBuff[0];
                                         Buffer_BT_Prof[1] = readBuff[1];
                                         ByteBuffer buffer1 = ByteBuffer.wrap(Buffer_BT_Prof);
                                         buffer1.order(ByteOrder.LITTLE_ENDIAN);
                                         // Widening the short to int keeps its sign, so -1000 is
                                         // shown as "-1000".
                                         _medicion_presion = (int) buffer1.getShort();
                                     }

                                    }
                                 else {
                                     // At an odd slot a first byte of 0xAA skips decoding.
                                     // _medicion_profundidad keeps 0, and the field below is set
                                     // to "0.0".
                                     if (!_b1_bt.equals("AA")) {
                                         Buffer_BT_Prof[0] = readBuff[0];
                                         Buffer_BT_Prof[1] = readBuff[1];
                                         Buffer_BT_Prof[2] = readBuff[2];
                                         Buffer_BT_Prof[3] = readBuff[3];
                                         // The four bytes are read as a little-endian IEEE 754
                                         // float: 0x00,0x00,0xC0,0x3F becomes 0x3FC00000, which is
                                         // 1.5.
                                         ByteBuffer buffer = ByteBuffer.wrap(Buffer_BT_Prof);
                                         buffer.order(ByteOrder.LITTLE_ENDIAN);
                                         _medicion_profundidad = buffer.getFloat();
                                         // The pattern rounds to at most two decimals with
                                         // DecimalFormat's default HALF_EVEN mode and drops
                                         // trailing zeros. US symbols force '.' as the separator,
                                         // so Float.parseFloat can read the text back in any
                                         // device locale. For example, 2.345678 becomes "2.35" and
                                         // then 2.35, while 1.5 stays "1.5".
                                         DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                         String numeroFormateado = df.format(_medicion_profundidad);
                                         _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                     }
                                 }


                            }
                            // Values reach the screen only after a data frame; an 0xFF frame only
                            // moves the focus below.
                            if(Puntero_BT!=0)//es para revisar si el puntero esta en uno, para poder amostrar la profundidad...
                             {
                                // Slots map to positions in this order: 0/1 to
                                // EDT_pre_1/EDT_pro_1, 2/3 to 2, 4/5 to 5, 6/7 to 6, 8/9 to 8,
                                // 10/11 to 7, 12/13 to 4, 14/15 to 3, 16/17 to 9, and 18/19 to 10.
                                // Slot 20 is decoded but written nowhere. Each setText fires that
                                // field's TextWatcher, which blinks its LL view and recolors the
                                // field.
                                if(contador==0){  EDT_pre_1.setText(_medicion_presion+"");            }
                                     if(contador==1){ EDT_pro_1.setText(_medicion_profundidad+"");}
                                if(contador==2){  EDT_pre_2.setText(_medicion_presion+"");            }
                                   if(contador==3){ EDT_pro_2.setText(_medicion_profundidad+"");}
                                if(contador==4){  EDT_pre_5.setText(_medicion_presion+"");              }
                                  if(contador==5){ EDT_pro_5.setText(_medicion_profundidad+"");}
                                if(contador==6){  EDT_pre_6.setText(_medicion_presion+"");              }
                                  if(contador==7){ EDT_pro_6.setText(_medicion_profundidad+"");}
                                if(contador==8){  EDT_pre_8.setText(_medicion_presion+"");              }
                                  if(contador==9){ EDT_pro_8.setText(_medicion_profundidad+"");}
                                if(contador==10){  EDT_pre_7.setText(_medicion_presion+"");              }
                                   if(contador==11){ EDT_pro_7.setText(_medicion_profundidad+"");}
                                if(contador==12){  EDT_pre_4.setText(_medicion_presion+"");             }
                                   if(contador==13){ EDT_pro_4.setText(_medicion_profundidad+"");}
                                if(contador==14){  EDT_pre_3.setText(_medicion_presion+"");            }
                                   if(contador==15){ EDT_pro_3.setText(_medicion_profundidad+"");}
                                if(contador==16){  EDT_pre_9.setText(_medicion_presion+"");              }
                                   if(contador==17){ EDT_pro_9.setText(_medicion_profundidad+"");}
                                if(contador==18){  EDT_pre_10.setText(_medicion_presion+"");              }
                                   if(contador==19){ EDT_pro_10.setText(_medicion_profundidad+"");}
                             }
                            // This second reset handles the separator after slot 20: 0xFF at slot
                            // 20 raises contador to 21, which becomes 0 here. Focus then returns
                            // to EDT_pre_1, and the next data frame overwrites position 1.
                            if(contador>20){contador=0;} //se reinicia el contador
                            //AQUI SE ENFOCAN LOS EDITTEXT DE PROFUNDIDAD Y PRESION DEPENDIENDO CUAL SE ESTE LLENANDO
                            if(contador==0){  EDT_pre_1.requestFocus();              }
                           if(contador==1){ EDT_pro_1.requestFocus();}
                            if(contador==2){  EDT_pre_2.requestFocus();              }
                           if(contador==3){ EDT_pro_2.requestFocus();}
                            if(contador==4){  EDT_pre_5.requestFocus();              }
                           if(contador==5){ EDT_pro_5.requestFocus();}
                            if(contador==6){  EDT_pre_6.requestFocus();              }
                           if(contador==7){ EDT_pro_6.requestFocus();}
                            if(contador==8){  EDT_pre_8.requestFocus();              }
                           if(contador==9){ EDT_pro_8.requestFocus();}
                            if(contador==10){  EDT_pre_7.requestFocus();              }
                           if(contador==11){ EDT_pro_7.requestFocus();}
                            if(contador==12){  EDT_pre_4.requestFocus();              }
                           if(contador==13){ EDT_pro_4.requestFocus();}
                            if(contador==14){  EDT_pre_3.requestFocus();              }
                         if(contador==15){ EDT_pro_3.requestFocus();}
                            if(contador==16){  EDT_pre_9.requestFocus();              }
                           if(contador==17){ EDT_pro_9.requestFocus();}
                           if(contador==18){  EDT_pre_10.requestFocus();              }
                           if(contador==19){ EDT_pro_10.requestFocus();}
                        }else {
                            // A message with an unexpected what is only reported and logged;
                            // contador and Puntero_BT keep their values.
                            Toast.makeText(getApplicationContext(),"Error (1): State",Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(),toString(),"Error (1): State");
                        }}catch (Exception ex){
                        // An exception thrown while decoding one frame is shown and logged with
                        // the activity's toString(). The Handler stays installed and serves later
                        // frames.
                        Toast.makeText(getApplicationContext(),"Error (2): "+ ex.toString(),Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),toString(),ex.toString());
                    }
                }
            };

            // getDefaultAdapter returns null when the device has no Bluetooth hardware.
            btAdapter = BluetoothAdapter.getDefaultAdapter(); // get Bluetooth adapter
            // VerificarEstadoBT only warns or asks the user to turn Bluetooth on; the connection
            // itself is opened in onResume.
            VerificarEstadoBT();

        }catch (Exception EX){
            Toast.makeText(getApplicationContext(),"Error (0): "+ EX.toString(),Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(),toString(),EX.toString());
        }


        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global._VAR_IGET_INSPECCION = 0; //se cambia la bamdera a 0 para que no se manejen objetos editados por el usuario
                // The unit list is started without finishing this activity, so this screen stays
                // in the back stack with whatever was entered.
                Intent i = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(i);
            }
        });

        // Saving reads and trims the twenty readings plus date, unit and km, checks them in a
        // fixed order, and writes one record. Any empty field stops the save with a toast before
        // the database is touched.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //obtener datos
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2  = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3  = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4  = EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5  = EDT_pro_5.getText().toString().trim();
                String _var_profundidad_6  = EDT_pro_6.getText().toString().trim();
                String _var_profundidad_7  = EDT_pro_7.getText().toString().trim();
                String _var_profundidad_8  = EDT_pro_8.getText().toString().trim();
                String _var_profundidad_9  = EDT_pro_9.getText().toString().trim();
                String _var_profundidad_10  = EDT_pro_10.getText().toString().trim();

                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2  = EDT_pre_2.getText().toString().trim();
                String _var_presion_3  = EDT_pre_3.getText().toString().trim();
                String _var_presion_4  = EDT_pre_4.getText().toString().trim();
                String _var_presion_5  = EDT_pre_5.getText().toString().trim();
                String _var_presion_6  = EDT_pre_6.getText().toString().trim();
                String _var_presion_7  = EDT_pre_7.getText().toString().trim();
                String _var_presion_8  = EDT_pre_8.getText().toString().trim();
                String _var_presion_9  = EDT_pre_9.getText().toString().trim();
                String _var_presion_10  = EDT_pre_10.getText().toString().trim();

                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                // The checks below run in this order: date, unit, km, EDT_pro_1 to 10, then
                // EDT_pre_1 to 10. Only the first empty one is reported. They test emptiness only;
                // EDT_km is parsed as an int later, and a non-number there ends in the catch
                // below.
                String _var_km = EDT_km.getText().toString().trim();

                //validaciones
                if(_var_fecha.equals("")){Toast.makeText(getApplicationContext(),"Ingrese una fecha.",Toast.LENGTH_LONG).show();}
               else if(_var_unidad.equals("")){Toast.makeText(getApplicationContext(),"Seleccione una unidad.",Toast.LENGTH_LONG).show();}
                else if(_var_km.equals("")){Toast.makeText(getApplicationContext(),"Ingrese un kilometraje.",Toast.LENGTH_LONG).show();}
                else if(_var_profundidad_1.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();}
                else if(_var_profundidad_2.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();}
                else if(_var_profundidad_3.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();}
                else if(_var_profundidad_4.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();}
                else if(_var_profundidad_5.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();}
                else if(_var_profundidad_6.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();}
                else if(_var_profundidad_7.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();}
                else if(_var_profundidad_8.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();}
                else if(_var_profundidad_9.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();}
                else if(_var_profundidad_10.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();}
                else if(_var_presion_1.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();}
                else if(_var_presion_2.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();}
                else if(_var_presion_3.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();}
                else if(_var_presion_4.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();}
                else if(_var_presion_5.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();}
                else if(_var_presion_6.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();}
                else if(_var_presion_7.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();}
                else if(_var_presion_8.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();}
                else if(_var_presion_9.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();}
                else if(_var_presion_10.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();}
                else{

                            // The try covers parsing, building the record and the DAO calls. A
                            // NumberFormatException from the folio or km text, or any exception
                            // from the DAO, ends in the generic error toast and a log entry.
                            try {
                                //GUARDAR INSPECCION
                                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                                _eInspecciones_iget _e = new _eInspecciones_iget();

                                // The current-date text for the America/Mexico_City zone must be
                                // digits only and fit in an int for parseInt. The parsed number is
                                // passed to _dao.obtenerFolio, and its result becomes the record
                                // id.
                                int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                                _folio = _dao.obtenerFolio(_folio);
                                // Twenty values are joined with commas, EDT_pro_1 to 10 first and
                                // EDT_pre_1 to 10 after; 1.5 in EDT_pro_1 and 300 in EDT_pre_1
                                // land at positions 0 and 10. The edit loader in onCreate reads
                                // parts 0-9 into EDT_pro and 10-19 into EDT_pre, so both places
                                // must change together. A comma inside any value would shift every
                                // later position on reload.
                                String _mediciones = _var_profundidad_1+"," +
                                        _var_profundidad_2+"," +
                                        _var_profundidad_3+"," +
                                        _var_profundidad_4+"," +
                                        _var_profundidad_5+","+
                                _var_profundidad_6+","+
                                _var_profundidad_7+","+
                                _var_profundidad_8+","+
                                _var_profundidad_9+","+
                                _var_profundidad_10 +","+
                                 _var_presion_1+"," +
                                        _var_presion_2+"," +
                                        _var_presion_3+"," +
                                        _var_presion_4+"," +
                                        _var_presion_5+","+
                                _var_presion_6+","+
                                _var_presion_7+","+
                                _var_presion_8+","+
                                _var_presion_9+","+
                                _var_presion_10;

                                // Every save, whether insert or edit, sets status to 1 and
                                // status_enviado to 0.
                                _e.setId(_folio);
                                _e.setMedicion(_mediciones);
                                _e.setStatus(1);
                                _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                                // parseInt rejects decimals, inner spaces and values beyond the
                                // int range by throwing NumberFormatException, which the catch
                                // below reports.
                                _e.setKilometraje(Integer.parseInt(_var_km));
                                _e.setfecha(_var_fecha);
                                _e.setStatus_enviado(0);

                                // The result is false until a DAO call returns, so only a true
                                // result from insertar or editar counts as success.
                                Boolean _resultado = false;
                                //VALIDACION PARA GUARDAR O ACTUALIZAR
                                if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                                    // A positive Global._VAR_IGET_INSPECCION means this screen was
                                    // opened on a stored record, and that id goes to editar. Zero
                                    // or a negative value inserts a new record.
                                    if (Global._VAR_IGET_INSPECCION > 0) {

                                        //hacer update a los datos
                                        _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                                    } else {
                                        //hacer insert a todos los datos
                                        _resultado = _dao.insertar(_e);
                                    }
                                } else {
                                    //hacer insert a todos los datos.
                                    _resultado = _dao.insertar(_e);
                                }

                                // On success the inspections list opens. On failure the user stays
                                // here with the entered values, and the log gets the folio,
                                // measurement string, unit and date.
                                if (_resultado) {
                                    Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                                    // The list is started on top without finishing this activity,
                                    // so it stays in the back stack.
                                    Intent i = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                                    startActivity(i);
                                } else {
                                    Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                                    Utils.InsertarBitacora(getApplicationContext(),toString(),"No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+ Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                                }

                            }catch (Exception ex){
                                //validar error
                                Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! ("+ex.toString()+")", Toast.LENGTH_LONG).show();
                                // The exception text is both shown to the user and written to the
                                // log, and the entered values stay on screen for another try.
                                Utils.InsertarBitacora(getApplicationContext(),toString(),"ERROR: "+ex.toString());
                            }


                }

            }
        });

        //VALIDACION SI ES UNA INSPECCION , YA LOS DATOS SERAN CARGADOS PARA PODER SER EDITADOS
        if(String.valueOf(Global._VAR_IGET_INSPECCION)!=""){
            //VALIDACION PARA SABER SI VERDADERAMENTE LA VARIABLE TIENR UN VALOR Y CAMBIAR EL NOMBRE DE GUARDAR A ACTUALIZAR
            if(Global._VAR_IGET_INSPECCION>0){
                //obtener datos generales de la inspeccion desde la db.
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // verUno loads the record by its id. Its date, unit id and km replace the values
                // set earlier, including the unit text taken from Global.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));
                //descomponer mediciones y cargarlos en cada editext
                String _cadena_mediciones = _e_.getMedicion();
                // split(",") drops trailing empty strings, and parts 0 to 19 are read without a
                // length check. A stored string with fewer than twenty parts therefore throws
                // ArrayIndexOutOfBoundsException here. The index ranges mirror the order built in
                // the save handler.
                String[] parts= _cadena_mediciones.split(",");
                EDT_pro_1.setText(parts[0].toString());EDT_pro_2.setText(parts[1].toString());
                EDT_pro_3.setText(parts[2].toString());EDT_pro_4.setText(parts[3].toString());
                EDT_pro_5.setText(parts[4].toString());EDT_pro_6.setText(parts[5].toString());
                EDT_pro_7.setText(parts[6].toString());EDT_pro_8.setText(parts[7].toString());
                EDT_pro_9.setText(parts[8].toString());EDT_pro_10.setText(parts[9].toString());

                EDT_pre_1.setText(parts[10].toString());EDT_pre_2.setText(parts[11].toString());
                EDT_pre_3.setText(parts[12].toString());EDT_pre_4.setText(parts[13].toString());
                EDT_pre_5.setText(parts[14].toString());EDT_pre_6.setText(parts[15].toString());
                EDT_pre_7.setText(parts[16].toString());EDT_pre_8.setText(parts[17].toString());
                EDT_pre_9.setText(parts[18].toString());EDT_pre_10.setText(parts[19].toString());

                //CAMBIAR COLORES
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100); Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100); Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, 100); Utils_iGET.cambiarcolor_pre(EDT_pre_9, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, 100);

                Utils_iGET.cambiarcolor_pro(EDT_pro_1); Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);Utils_iGET.cambiarcolor_pro(EDT_pro_4);Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6); Utils_iGET.cambiarcolor_pro(EDT_pro_7);
                Utils_iGET.cambiarcolor_pro(EDT_pro_8); Utils_iGET.cambiarcolor_pro(EDT_pro_9);
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);

                //se cambia el texto
                BTN_GUARDAR.setText("ACTUALIZAR");

            }
            else{

                // Zero or a negative id keeps the button on its insert label, matching the insert
                // branch in the save handler.
                BTN_GUARDAR.setText("GUARDAR");
            }

        }


        // Every watcher follows one pattern. beforeTextChanged starts the shared blink animation
        // on its position's LL view and clears the other nine. afterTextChanged recolors the
        // edited field. Both run for every change, whether typed or from a setText in the Handler,
        // so the blinking view always marks the last edited position.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // miAnimacion is one Animation instance shared by all ten views; clearing it on
                // the other nine leaves it running only here.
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
                // afterTextChanged runs once the new text is in place, so the color is computed
                // from the final value.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
            }
        });

        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Position 2 uses the same pattern; both EDT_pre_2 and EDT_pro_2 blink LL_2.
                LL_2.startAnimation(miAnimacion);
                LL_1.clearAnimation();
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
            }
        });
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_3.startAnimation(miAnimacion);
                LL_1.clearAnimation();
                LL_2.clearAnimation();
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
            }
        });
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_4.startAnimation(miAnimacion);
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
            }
        });
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_5.startAnimation(miAnimacion);
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
            }
        });
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_6.startAnimation(miAnimacion);
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
            }
        });
        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_7.startAnimation(miAnimacion);
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100);
            }
        });
        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_8.startAnimation(miAnimacion);
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, 100);
            }
        });
        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_9.startAnimation(miAnimacion);
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, 100);
            }
        });
        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_10.startAnimation(miAnimacion);
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, 100);
            }
        });


        //MISMA FUNCIONALIDAD PARA LAS PROFUNDIDADES
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // EDT_pro watchers blink the same LL view as the EDT_pre field of the same
                // position, so LL_1 marks position 1 whichever of its two fields changed.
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
                // EDT_pro fields are recolored through cambiarcolor_pro, which is given only the
                // field, unlike the 100 passed with every EDT_pre field.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_2.startAnimation(miAnimacion);
                LL_1.clearAnimation();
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
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_3.startAnimation(miAnimacion);
                LL_1.clearAnimation();
                LL_2.clearAnimation();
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
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_4.startAnimation(miAnimacion);
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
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
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_5.startAnimation(miAnimacion);
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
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
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_6.startAnimation(miAnimacion);
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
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
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });
        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_7.startAnimation(miAnimacion);
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });
        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_8.startAnimation(miAnimacion);
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });
        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_9.startAnimation(miAnimacion);
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });
        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_10.startAnimation(miAnimacion);
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });

    }

    //FUNCIONES PARA LA CONEXION BT HC05
    //-------------------------------------------------------------------------------------------------------
       //Crea la clase que permite crear el evento de conexion
        private class ConnectedThread extends Thread {
            /**
             * Both streams are fixed in the constructor: run reads mmInStream and write uses
             * mmOutStream.
             */
            private final InputStream mmInStream;
            private final OutputStream mmOutStream;

            public ConnectedThread(BluetoothSocket socket) {
                InputStream tmpIn = null;
                OutputStream tmpOut = null;
                // If either getter throws, the exception is discarded and the matching stream
                // field stays null.
                try {
                    tmpIn = socket.getInputStream();
                    tmpOut = socket.getOutputStream();
                } catch (IOException e) { }

                mmInStream = tmpIn;
                mmOutStream = tmpOut;
            }

            /**
             * Blocks on the socket, handling one complete five-byte frame per loop and posting
             * each to bluetoothIn. readFully waits for all five bytes, so frames reach the Handler
             * neither split nor merged.
             */
            public void run() { // Metodo run del hilo, que va a entrar en modo espera para recepcion de datos

                // Se mantiene en modo escuchan para determinar el ingreso de datos
                while (true) {
                    // Wrapping a new DataInputStream on each loop loses no data, because
                    // DataInputStream keeps no buffer of its own and reads straight from
                    // mmInStream.
                    try {

                        // Fills all five bytes of byte_in with one whole frame.
                        new DataInputStream(mmInStream).readFully(byte_in);
                        // ch is a copy of byte_in, so a later read does not change what the handler
                        // receives.
                        byte ch[] = byte_in.clone();
                        // obtainMessage sets only what and obj here, and sendToTarget queues the
                        // message on the main thread, where handleMessage decodes it.
                        bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();

                    } catch (IOException e) {
                        // Any IOException ends the loop and the thread. That includes EOFException
                        // when the stream ends in the middle of a frame, and the exception a
                        // blocked read gets when onPause closes the socket.
                        break;
                    }
                }
            }
            /**
             * Sends the string's bytes in the platform default charset. If writing fails, it shows
             * a toast and finishes the activity.
             */
            public void write(String input) {
                try {
                    mmOutStream.write(input.getBytes());
                } catch (IOException e) {
                    Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
       }

        // crea un socket bluetooth
        private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {

            // This only creates the socket; connect() in onResume performs the service lookup for
            // BTMODULEUUID and opens the link.
            return  device.createRfcommSocketToServiceRecord(BTMODULEUUID);
            //crea un conexion de salida segura para el dispositivo
            //usando el servicio UUID
        }

        //-------------------------------------------------------------------------------------------------------
        //FIN-FUNCIONES PARA LA CONEXION BT
        @Override
        public void onResume() {
            // Runs on every return to the foreground, so each resume builds a fresh socket and
            // reader thread from the intent's address.
            super.onResume();
            //Consigue la direccion MAC desde DispositivosVinculados via intent
            Intent intent = getIntent();
            //Consigue la direccion MAC desde DispositivosVinculados via EXTRA
            address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
            //Setea la direccion MAC
            BluetoothDevice device = btAdapter.getRemoteDevice(address);

            // The address comes from the launching intent's EXTRA_DEVICE_ADDRESS extra and is kept
            // in a static field. getRemoteDevice throws IllegalArgumentException for text that is
            // not a valid Bluetooth address.
            try {
                btSocket = createBluetoothSocket(device);
            } catch (IOException e) {
                Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
                // Returning here leaves no reader thread, so no frames arrive until the next
                // onResume succeeds.
                return;
            }
            // Establece la conexión con el socket Bluetooth.
            try
            {
                // If connect fails, the socket is closed, a message is shown and no reader thread is
                // started.
                btSocket.connect();
            } catch (IOException e) {
                try {
                    btSocket.close();
                } catch (IOException e2) {}
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                return;
            }
            // The reader thread gets the connected socket and runs until a read fails, normally
            // when onPause closes btSocket.
            MyConexionBT = new ConnectedThread(btSocket);
            MyConexionBT.start();
        }

        @Override
        public void onPause()
        {
            // Closing the socket here aborts the reader's blocked read, which ends that
            // ConnectedThread; the next onResume starts a new one.
            super.onPause();
            try
            {
                //Don't leave Bluetooth sockets open when leaving activity
                if (btSocket != null) btSocket.close();
            } catch (IOException e2) {}
        }

        //Comprueba que el dispositivo Bluetooth Bluetooth está disponible y solicita que se active si está desactivado
        private void VerificarEstadoBT() {
          // Warns when btAdapter is null. Otherwise, if Bluetooth is off, it launches the system
          // enable request with request code 1 and returns at once without waiting for the answer.
          try{
              if(btAdapter==null) {
                  Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
              } else if (!btAdapter.isEnabled()) {
                  //Solicita al usuario que active Bluetooth
                  Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                  startActivityForResult(enableBtIntent, 1);
              }
          }catch (Exception ex){
              Toast.makeText(getApplicationContext(),"Error:"+ ex.toString(),Toast.LENGTH_LONG).show();

          }
        }

    /**
     * super.onBackPressed() is not called, so Back does not finish this activity; it starts the
     * inspections list on top of it instead.
     */
    @Override
    public void onBackPressed() {



        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);


    }

    //FUNCIONES ADICIONALES
    private void obtenerFecha(){
            // The dialog opens on anio, mes and dia, which were read when the activity was
            // created, not on the date already in EDT_fecha.
            DatePickerDialog recogerFecha = new DatePickerDialog(cls_t4_t4_sp2.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    //+1 por que enero empieza en el 0
                    final  int DIFERENCIA_MES = 1;
                    month = month+DIFERENCIA_MES;
                    String dia_formateado, mes_formateado;
                    //validar si el dia es menor al 10 ponerle el 0 para que quede bien la cadena
                    if(dayOfMonth<10){dia_formateado = CERO +String.valueOf(dayOfMonth); }else{dia_formateado = String.valueOf(dayOfMonth); }
                    //validar si el mes es menor al 10 ponerle el 0 para que quede bien la cadena
                    if(month<10){mes_formateado = CERO +String.valueOf(month); }else{mes_formateado = String.valueOf(month); }


                    // The text has the form dd-MM-yyyy with '-' separators: dayOfMonth 5 with
                    // month index 2 gives "05-03-" followed by the year. The save handler stores
                    // this text as it is, and edit mode shows it back.
                    EDT_fecha.setText(dia_formateado +BARRA+mes_formateado +BARRA+year);
                    //fecha sin separadores
                    String fecha = EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();

                }


            },anio,mes,dia);
            // show() returns at once; EDT_fecha changes only when the user confirms a date in the
            // dialog.
            recogerFecha.show();

    }
    /**
     * Hides the soft keyboard for the window that holds v.
     */
    private void HideKeyboard(View v){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(),0);
    }
    //FIN-FUNCIONES ADICIONALES

}
