/*
 * Records one inspection: nine pressure and nine depth values, plus a date, a unit and a mileage,
 * typed in or filled from five-byte frames sent over a Bluetooth RFCOMM socket. onResume connects
 * to the address passed in the starting intent and starts ConnectedThread, whose loop reads whole
 * frames and posts a copy of each to the bluetoothIn handler on the main thread. The handler uses
 * contador, which only 0xFF marker frames advance, to pick which field a data frame fills and
 * focuses. Text watchers blink the indicator for the edited position and recolor the field. Save
 * joins the eighteen values into one comma string and inserts or edits through the DAO, and
 * onCreate reloads a stored record when Global._VAR_IGET_INSPECCION is positive.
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
 * Two threads touch this activity. ConnectedThread fills byte_in and posts messages through
 * bluetoothIn. Every other field is read and written on the main thread, in lifecycle callbacks,
 * listeners and the handler.
 */
public class cls_t4_t4_sp1 extends AppCompatActivity {


    /**
     * The nine pre fields receive whole numbers from Bluetooth. The date, unit and mileage fields
     * are only checked for being non-empty before save, except mileage, which must also parse as
     * an int.
     */
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6,EDT_pre_7,EDT_pre_8,EDT_pre_9,EDT_fecha,EDT_unidad,EDT_km;

    /**
     * When filled by Bluetooth, depth fields hold float text rounded to at most two decimals. Save
     * only requires each one to be non-empty and stores the text as typed.
     */
    EditText EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6,EDT_pro_7,EDT_pro_8,EDT_pro_9;

    /**
     * Each indicator blinks while the pre or pro field with the same number is being changed, so a
     * pressure and a depth at one position share one indicator.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7, LL_8,LL_9;

    TextView txt_modo;
    Button BTN_CANCELAR,BTN_GUARDAR;
    ImageButton BTN_TIPO;
    /**
     * These values are captured once, when the activity object is built. The date picker therefore
     * opens on the day the screen was created, not the day it is tapped.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * The month is zero-based, the form Calendar returns and DatePickerDialog expects. onDateSet
     * adds one only for display.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    private static final String BARRA = "-";
    /**
     * Prefix used to pad a one-digit day or month to two digits in the picked date.
     */
    private static final String CERO = "0";


    /**
     * Reader for the current connection. It is replaced by a new instance on each onResume that
     * connects.
     */
    private ConnectedThread MyConexionBT;

    // Identificador unico de servicio - SPP UUID
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");


    // String para la direccion MAC
    private static String address = null;

    /**
     * Receive buffer for exactly one frame. readFully fills all five bytes before a frame is
     * posted, so the handler can index 0 to 4 without checking length.
     */
    byte[]byte_in = new byte[5];
    /**
     * Created in onCreate on the main thread, so its messages are handled there and it may update
     * views directly.
     */
    Handler bluetoothIn;

    /**
     * The what value the reader uses for frames. The handler treats any other what as an error.
     */
    final int handlerState = 0;        				 //used to identify handler message
    /**
     * Stays null on hardware without Bluetooth, a case that VerificarEstadoBT reports with a
     * toast.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Created and connected in onResume and closed in onPause. The reader thread takes its streams
     * from this socket.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();


    /**
     * Current slot in the reading cycle: even slots are pressures and odd slots are depths. The
     * reset after the field writes keeps it within 0 to 18 between frames.
     */
    int contador=0;
    /**
     * Set to 0 after a 0xFF marker frame and to 1 after a data frame. Only the value 1 lets the
     * handler write to a field and move focus.
     */
    int Puntero_BT=0;
    int waitingProf=0;
    int waitingPres=0;
    byte[]   Buffer_BT_Pres = new byte[2];
    /**
     * Decoding scratch. A depth uses all four bytes of Buffer_BT_Prof, and a pressure reuses only
     * its first two.
     */
    byte[]   Buffer_BT_Prof = new byte[4];


    /**
     * Wires the whole screen, and two orderings matter. The handler exists before onResume starts
     * the reader thread that posts to it. The stored record is loaded before the text watchers are
     * attached, so its setText calls neither blink indicators nor recolor through the watchers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_t4_t4_sp1);

        // Each lookup depends on an id in ly_t4_t4_sp1. findViewById returns null for an id that
        // is missing from that layout.
        EDT_pre_1=findViewById(R.id.pre_1);
        EDT_pre_2=findViewById(R.id.pre_2);
        EDT_pre_3=findViewById(R.id.pre_3);
        EDT_pre_4=findViewById(R.id.pre_4);
        EDT_pre_5=findViewById(R.id.pre_5);
        EDT_pre_6=findViewById(R.id.pre_6);
        EDT_pre_7=findViewById(R.id.pre_7);
        EDT_pre_8=findViewById(R.id.pre_8);
        EDT_pre_9=findViewById(R.id.pre_9);

        EDT_pro_1=findViewById(R.id.pro_1);
        EDT_pro_2=findViewById(R.id.pro_2);
        EDT_pro_3=findViewById(R.id.pro_3);
        EDT_pro_4=findViewById(R.id.pro_4);
        EDT_pro_5=findViewById(R.id.pro_5);
        EDT_pro_6=findViewById(R.id.pro_6);
        EDT_pro_7=findViewById(R.id.pro_7);
        EDT_pro_8=findViewById(R.id.pro_8);
        EDT_pro_9=findViewById(R.id.pro_9);

        LL_1=findViewById(R.id.LL_1);
        LL_2=findViewById(R.id.LL_2);
        LL_3=findViewById(R.id.LL_3);
        LL_4=findViewById(R.id.LL_4);
        LL_5=findViewById(R.id.LL_5);
        LL_6=findViewById(R.id.LL_6);
        LL_7=findViewById(R.id.LL_7);
        LL_8=findViewById(R.id.LL_8);


        EDT_fecha=findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad=findViewById(R.id.edt_unidad_inspeccion);
        EDT_km=findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR=findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR=findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO=findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo=findViewById(R.id.txt_modo);

        // One Animation instance is shared by all indicator views. Each watcher starts it on one
        // view and clears the others, so one indicator blinks at a time.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this,R.anim.parpadeo);

        // Pre-fills the unit from the global selection. A reloaded record further down overwrites
        // this value.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Returning true consumes every touch, so the EditText's own touch handling (cursor,
        // keyboard) never runs. The date is set only through the picker, opened when the finger
        // lifts.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });



            // This activity is the Bluetooth entry mode. The type button opens the manual-entry
            // activity, and the label and color mark the current mode.
            BTN_TIPO.setImageResource(R.drawable.manual);
            BTN_TIPO.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  startActivity(new Intent(getApplicationContext(),cls_t4_t4_sp1_manual.class));
              }
          });

            txt_modo.setText("MODO BLUETOOTH");
            txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));



        //AUTOFOCO
        EDT_pre_1.requestFocus();
        // Focus starts on the first pressure field, which slot 0 of the Bluetooth cycle fills. The
        // soft keyboard is hidden so it does not cover the form while readings arrive.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);


        //////////////**********BLUETOOTH***********////////////////
        try {

            // Runs on the main thread for each frame posted by ConnectedThread. A frame whose
            // first byte is 0xFF only advances contador. Any other frame is decoded by slot (depth
            // or pressure), written into the field mapped to contador, and that field takes focus.
            // Data frames never advance contador, so several readings between two markers
            // overwrite the same field.
            bluetoothIn = new Handler()
            {
                @Override
                public void handleMessage(Message msg) {
                    try {

                        if (msg.what == handlerState) {								//if message is what we want
                            // readBuff is the clone made by the reader, so refilling byte_in on
                            // the reader thread cannot change it during this call.
                            byte []    readBuff = (byte[])msg.obj;

                            // Both readings start at zero for each frame. The path not taken
                            // leaves its value at zero, and only the value matching the slot is
                            // written.
                            float _medicion_profundidad=0.0F;
                            int _medicion_presion=0;
                            String readMessage = new String(readBuff, 0, msg.arg1);
                            // %02X prints two uppercase hex digits and shows a negative byte as
                            // its unsigned value. Byte 0xFF becomes "FF" and can be matched as a
                            // string.
                            String str1                = String.format( "%02X", readBuff[0]);
                            String str2                = String.format( "%02X", readBuff[1]);
                            String str3                = String.format( "%02X", readBuff[2]);
                            String str4                = String.format( "%02X", readBuff[3]);
                            String str5                = String.format( "%02X", readBuff[4]);


                            // Marker frame: moves to the next slot without touching any field. For
                            // example, a marker at contador 3 sets it to 4, so the next data frame
                            // fills EDT_pre_5.
                            if(str1.equals("FF")) {
                                Puntero_BT = 0;
                                contador++;
                            }
                            else
                            {
                                // Every non-marker frame counts as data, including frames that
                                // start with 0xAA or 0xBB. Those frames still write a field, as
                                // the checks below show.
                                Puntero_BT=1;


                                // Guard before parsing: if contador is above 18, it restarts at
                                // slot 0, and the frame is read as a pressure for EDT_pre_1.
                                if(contador > 18) //REINICIAR CICLO DE MANIOBRAS
                                {
                                    contador=0;
                                }

                                /*leitura de profundidad*/
                                if(contador!=0 && contador!=2 && contador!=4 && contador!=6 && contador!=8 && contador!=10  && contador!=12 && contador!=14 && contador!=16)
                                {
                                   // A first byte of 0xAA skips decoding. The depth stays 0.0, and
                                   // the field for this slot is still set to "0.0".
                                   if(!str1.equals("AA")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];


                                        //conversion a float
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat(); // Float value


                                        // Rounds to at most two decimals by going through text.
                                        // 7.456 formats as "7.46", which parses back to 7.46f, and
                                        // 3.5 stays "3.5" because trailing zeros are dropped.
                                        // Locale.US keeps the decimal separator a dot, which
                                        // Float.parseFloat requires.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }
                                }
                                /*leitura de presion*/
                                else
                                {
                                    // A first byte of 0xBB skips decoding. The pressure stays 0,
                                    // and the field is still set to "0".
                                    if(!str1.equals("BB")) {
                                        // getShort reads only bytes 0 and 1. Depth bytes left in
                                        // positions 2 and 3 from an earlier frame do not affect
                                        // the result.
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];

                                        // The value is read as a little-endian signed 16-bit
                                        // number: 2C 01 gives 300, and values from 0x8000 up come
                                        // out negative.
                                        //conversion a entero
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                }



                            }

                            // Slots fill positions in a fixed order, pressure then depth for each:
                            // 1, 2, 5, 6, 8, 7, 4, 3 and finally 9. A maintainer changing the
                            // device sequence must keep this table and the focus table below in
                            // step.
                            if(Puntero_BT!=0)
                            {
                                if(contador==0) {
                                    // setText here fires the field's TextWatcher, which blinks the
                                    // matching indicator and recolors the new value.
                                    EDT_pre_1.setText("" + (_medicion_presion));
                                }

                                if(contador==1) {
                                    EDT_pro_1.setText("" + (_medicion_profundidad));
                                }

                                if(contador==2) {
                                    EDT_pre_2.setText("" + (_medicion_presion));
                                }

                                if(contador==3)
                                {
                                    EDT_pro_2.setText(""+(_medicion_profundidad));
                                }

                                if(contador==4) {
                                    // Slot 4 jumps to position 5, not 3. Positions 3 and 4 are
                                    // reached only near the end of the cycle, at slots 14 and 12.
                                    EDT_pre_5.setText("" + (_medicion_presion));
                                }

                                if(contador==5)
                                {
                                    EDT_pro_5.setText(""+(_medicion_profundidad));
                                }

                                if(contador==6) {
                                    EDT_pre_6.setText("" + (_medicion_presion));
                                }

                                if(contador==7)
                                {
                                    EDT_pro_6.setText(""+(_medicion_profundidad));
                                }

                                if(contador==8) {
                                    EDT_pre_8.setText("" + (_medicion_presion));
                                }

                                if(contador==9)
                                {
                                    EDT_pro_8.setText(""+(_medicion_profundidad));
                                }

                                if(contador==10) {
                                    EDT_pre_7.setText("" + (_medicion_presion));
                                }

                                if(contador==11)
                                {
                                    EDT_pro_7.setText(""+(_medicion_profundidad));
                                }

                                if(contador==12) {
                                    EDT_pre_4.setText("" + (_medicion_presion));
                                }

                                if(contador==13)
                                {
                                    EDT_pro_4.setText(""+(_medicion_profundidad));
                                }

                                if(contador==14) {
                                    EDT_pre_3.setText("" + (_medicion_presion));
                                }

                                if(contador==15)
                                {
                                    EDT_pro_3.setText(""+(_medicion_profundidad));
                                }

                                if(contador==16) {
                                    // Slot 16 fills the ninth pressure. Its watcher recolors it
                                    // but starts no animation.
                                    EDT_pre_9.setText("" + (_medicion_presion));
                                }

                                if(contador==17)
                                {
                                    EDT_pro_9.setText(""+(_medicion_profundidad));
                                }
                                }



                            // A marker can push contador to 19. Resetting it here means the next
                            // data frame fills slot 0 (EDT_pre_1), so one cycle runs through slots
                            // 0 to 18 (slot 18 has no field).
                            if(contador > 18) //REINICIAR CICLO DE MANIOBRAS
                            {
                                contador=0;
                            }


                            //AUTOFOCO
                            if(Puntero_BT!=0) {

                                // Focus goes to the field the data frame was just written to,
                                // showing which field the next data frame will replace. After a
                                // marker frame, focus stays where it was until data arrives.
                                if(contador==0)
                                {
                                    EDT_pre_1.requestFocus();
                                }

                                if(contador==1)
                                {
                                    EDT_pro_1.requestFocus();
                                }

                                if(contador==2)
                                {
                                    EDT_pre_2.requestFocus();
                                }

                                if(contador==3)
                                {
                                    EDT_pro_2.requestFocus();
                                }

                                if(contador==4)
                                {
                                    EDT_pre_5.requestFocus();
                                }

                                if(contador==5)
                                {
                                    EDT_pro_5.requestFocus();
                                }

                                if(contador==6)
                                {
                                    EDT_pre_6.requestFocus();
                                }

                                if(contador==7)
                                {
                                    EDT_pro_6.requestFocus();
                                }

                                if(contador==8)
                                {
                                    EDT_pre_8.requestFocus();
                                }

                                if(contador==9)
                                {
                                    EDT_pro_8.requestFocus();
                                }

                                if(contador==10)
                                {
                                    EDT_pre_7.requestFocus();
                                }

                                if(contador==11)
                                {
                                    EDT_pro_7.requestFocus();
                                }

                                if(contador==12)
                                {
                                    EDT_pre_4.requestFocus();
                                }

                                if(contador==13)
                                {
                                    EDT_pro_4.requestFocus();
                                }

                                if(contador==14)
                                {
                                    EDT_pre_3.requestFocus();
                                }

                                if(contador==15)
                                {
                                    EDT_pro_3.requestFocus();
                                }

                                if(contador==16)
                                {
                                    EDT_pre_9.requestFocus();
                                }

                                if(contador==17)
                                {
                                    EDT_pro_9.requestFocus();
                                }
                            }




                        }
                        else
                        {
                            // Reached only for a message whose what differs from handlerState.
                            // ConnectedThread only ever posts handlerState.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(),toString(),"Error (1): State");
                        }

                    } catch (Exception ex) {
                        // Any exception while decoding or writing a frame is shown and passed to
                        // Utils.InsertarBitacora, with this activity's toString as the source. The
                        // handler still runs for later frames.
                        Toast.makeText(getApplicationContext(), "Error (2): "+ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),toString(),ex.toString());
                    }
                }
            };
            // getDefaultAdapter returns null on hardware without Bluetooth. VerificarEstadoBT
            // checks for that before using it.
            btAdapter = BluetoothAdapter.getDefaultAdapter();



            VerificarEstadoBT();
        }
        catch (Exception EX)
        {
            Toast.makeText(getApplicationContext(), "Error (0): "+EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(),toString(),EX.toString());
        }


        // Clearing the global inspection id makes the next opening of this screen start a new
        // record, since the load and save steps both treat 0 as new.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global._VAR_IGET_INSPECCION=0;
                startActivity(new Intent(getApplicationContext(),cls_unidades_iget.class));
            }
        });


        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every field is read and trimmed, then checked in a fixed order: date, unit,
                // mileage, depths 1 to 9, pressures 1 to 9. Only the first empty one is reported,
                // and nothing is saved in that case.
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                String _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                String _var_profundidad_7 = EDT_pro_7.getText().toString().trim();
                String _var_profundidad_8 = EDT_pro_8.getText().toString().trim();
                String _var_profundidad_9 = EDT_pro_9.getText().toString().trim();


                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                String _var_presion_4 = EDT_pre_4.getText().toString().trim();
                String _var_presion_5 = EDT_pre_5.getText().toString().trim();
                String _var_presion_6 = EDT_pre_6.getText().toString().trim();
                String _var_presion_7 = EDT_pre_7.getText().toString().trim();
                String _var_presion_8 = EDT_pre_8.getText().toString().trim();
                String _var_presion_9 = EDT_pre_9.getText().toString().trim();






                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();




                // Input made only of spaces counts as empty because the values were trimmed.
                if(_var_fecha.equals("")){ Toast.makeText(getApplicationContext(),"Ingrese una fecha.",Toast.LENGTH_LONG).show(); }
                else if(_var_unidad.equals("")){ Toast.makeText(getApplicationContext(),"Seleccione una unidad.",Toast.LENGTH_LONG).show(); }
                else if(_var_km.equals("")){ Toast.makeText(getApplicationContext(),"Ingrese un kilometraje.",Toast.LENGTH_LONG).show(); }

                else if(_var_profundidad_1.equals("")){ Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show(); }
                else if(_var_profundidad_2.equals("")){ Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show(); }
                else if(_var_profundidad_3.equals("")){ Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show(); }
                else if(_var_profundidad_4.equals("")){ Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show(); }
                else if(_var_profundidad_5.equals("")){ Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show(); }
                else if(_var_profundidad_6.equals("")){ Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show(); }
                else if(_var_profundidad_7.equals("")){ Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show(); }
                else if(_var_profundidad_8.equals("")){ Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show(); }
                else if(_var_profundidad_9.equals("")){ Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show(); }

                else if(_var_presion_1.equals("")){ Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show(); }
                else if(_var_presion_2.equals("")){ Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show(); }
                else if(_var_presion_3.equals("")){ Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show(); }
                else if(_var_presion_4.equals("")){ Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show(); }
                else if(_var_presion_5.equals("")){ Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show(); }
                else if(_var_presion_6.equals("")){ Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show(); }
                else if(_var_presion_7.equals("")){ Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show(); }
                else if(_var_presion_8.equals("")){ Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show(); }
                else if(_var_presion_9.equals("")){ Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show(); }


                else
                {
                    try {
                        _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e_ = new _eInspecciones_iget();

                        // The text from Utils.obtenerFechaActual must parse as an int, and
                        // _dao_.obtenerFolio turns it into the id given to the entity. A parse
                        // failure lands in the catch below, so nothing is saved.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = _dao_.obtenerFolio(_folio);


                        // Depths 1 to 9 (9 = spare), then pressures 1 to 9, joined by commas: the
                        // send pairs the n-th value of each half with the unit's n-th tire.
                        String _mediciones =
                                _var_profundidad_1+
                                ","+_var_profundidad_2 +
                                ","+_var_profundidad_3 +
                                ","+_var_profundidad_4 +
                                ","+_var_profundidad_5 +
                                ","+_var_profundidad_6 +
                                ","+_var_profundidad_7 +
                                ","+_var_profundidad_8 +
                                ","+_var_profundidad_9 +
                                ","+_var_presion_1 +
                                ","+_var_presion_2 +
                                ","+_var_presion_3 +
                                ","+_var_presion_4 +
                                ","+_var_presion_5 +
                                "," +_var_presion_6 +
                                "," +_var_presion_7 +
                                "," +_var_presion_8 +
                                "," +_var_presion_9;


                        // The entity carries _folio as its id even when editing, and editar
                        // receives the existing id as a separate argument. Every save stores
                        // status 1 and status_enviado 0.
                        _e_.setId(_folio);
                        _e_.setMedicion(_mediciones);
                        _e_.setStatus(1);
                        _e_.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Non-numeric mileage throws NumberFormatException here. The catch reports
                        // it, and no DAO write happens.
                        _e_.setKilometraje(Integer.parseInt(_var_km));
                        _e_.setfecha(_var_fecha);
                        _e_.setStatus_enviado(0);



                        Boolean _resultado = false;

                        //Editar si existe, si no guardar nuevo
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            // A positive global id means the screen was opened on a stored record,
                            // which is overwritten. Zero or less inserts a new record.
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                _resultado = _dao_.editar(Global._VAR_IGET_INSPECCION, _e_);
                            } else {
                                _resultado = _dao_.insertar(_e_);
                            }
                        }





                        // Success opens the inspections list. Failure stays on the form and logs
                        // the folio, measurement string, unit and date through
                        // Utils.InsertarBitacora alongside the toast.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(),cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(),toString(), "No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                        }

                    } catch (Exception ex) {
                        // Covers DAO exceptions and bad number parsing. The user stays on the
                        // screen with the entered values intact.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),toString(), "ERROR: "+ex.toString());
                    }
                }

            }
        });



        /**CARGAR MUESTRA*/
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "")
        {
            // With a positive id, the stored record fills the form and the button is relabelled.
            // Otherwise the form keeps its defaults and the button reads GUARDAR.
            if (Global._VAR_IGET_INSPECCION > 0)
            {
                _daoInspecciones_iget  _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));


                // Positions 0 to 8 go to depths and 9 to 17 to pressures, as written on save.
                String[] parts = _e_.getMedicion().split(",");

                // For a record saved by this screen, the split yields 18 non-empty parts, because
                // save rejects any empty field.
                EDT_pro_1.setText(parts[0].toString());
                EDT_pro_2.setText(parts[1].toString());
                EDT_pro_3.setText(parts[2].toString());
                EDT_pro_4.setText(parts[3].toString());
                EDT_pro_5.setText(parts[4].toString());
                EDT_pro_6.setText(parts[5].toString());
                EDT_pro_7.setText(parts[6].toString());
                EDT_pro_8.setText(parts[7].toString());
                EDT_pro_9.setText(parts[8].toString());


                EDT_pre_1.setText(parts[9].toString());
                EDT_pre_2.setText(parts[10].toString());
                EDT_pre_3.setText(parts[11].toString());
                EDT_pre_4.setText(parts[12].toString());
                EDT_pre_5.setText(parts[13].toString());
                EDT_pre_6.setText(parts[14].toString());
                EDT_pre_7.setText(parts[15].toString());
                EDT_pre_8.setText(parts[16].toString());
                EDT_pre_9.setText(parts[17].toString());


                // Colors are applied by hand because the watchers that recolor on change are
                // attached only later in onCreate.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,100);

                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);

                // The label tells the user the save will edit, matching the editar branch of the
                // save handler.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }
            else
            {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }




        /**TEXTWATCHER*/

        LL_1=findViewById(R.id.LL_1);
        LL_2=findViewById(R.id.LL_2);
        LL_3=findViewById(R.id.LL_3);
        LL_4=findViewById(R.id.LL_4);
        LL_5=findViewById(R.id.LL_5);
        LL_6=findViewById(R.id.LL_6);
        LL_7=findViewById(R.id.LL_7);
        LL_8=findViewById(R.id.LL_8);



        /**TEXTWATCHER**/

        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // Each watcher follows one pattern. Before a change, the indicator with the same
            // number starts the shared blink animation and the other seven stop. After the change,
            // the field is recolored from its new text. This runs both for typed edits and for
            // setText calls from the Bluetooth handler.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //ANIMAR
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
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
            }
        });




        // Position 2 is filled at slots 2 and 3, right after position 1.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //ANIMAR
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
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
            }
        });




        // Position 3 is reached late in the Bluetooth cycle, at slot 14 for pressure and slot 15
        // for depth.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //ANIMAR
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
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
            }
        });




        // Position 4 is filled at slots 12 and 13, just before position 3.
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //ANIMAR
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
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
            }
        });




        // Position 5 is the third pressure the Bluetooth cycle fills, at slot 4.
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //ANIMAR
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
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
            }
        });





        // Position 6 follows position 5 in the Bluetooth cycle, at slots 6 and 7.
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //ANIMAR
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
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
            }
        });




        // Position 7 is filled at slots 10 and 11, after position 8.
        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //ANIMAR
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
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);
            }
        });




        // Position 8 is filled at slots 8 and 9, before position 7.
        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //ANIMAR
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
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);
            }
        });


///////////////////////////**PROFUNDIDAD**////////////////////////////



        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // Depth watchers drive the same indicators as the pressure ones, but recolor through
            // cambiarcolor_pro, which takes only the field.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //ANIMAR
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
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });




        // Depth 2 receives its value at slot 3.
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //ANIMAR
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
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });




        // Depth 3 receives its value at slot 15.
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //ANIMAR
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
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });




        // Depth 4 receives its value at slot 13.
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //ANIMAR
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
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });




        // Depth 5 receives its value at slot 5.
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //ANIMAR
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
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });




        // Depth 6 receives its value at slot 7.
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //ANIMAR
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
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });




        // Depth 7 receives its value at slot 11.
        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //ANIMAR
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
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });




        // Depth 8 receives its value at slot 9, the first odd slot after position 5's pair.
        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //ANIMAR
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
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });

        // The spare (position 9) is recoloured like the others; it has no indicator.
        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_9,100); }
        });
        // Depth 9 is the last field written in a cycle, at slot 17. The next marker moves contador
        // to 18, where no field is written.
        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_9); }
        });










    }




    /**BLUETOOTH**/


    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException
    {
        // Builds an RFCOMM socket to the service record named by BTMODULEUUID. The socket is not
        // connected until connect is called.
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    /**
     * Tries to connect on every resume. A failure to create the socket or to connect shows a toast
     * and returns, so the form still works without a reader thread and no frames arrive.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        //Obtengo la MAC desde DispositivosVinculados
        Intent intent = getIntent();
        // The address is read from the same intent each time, so coming back to this screen
        // reconnects to the same device.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        //Invoco a la clase BluetoothDevice enviando como parametro la MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        //Creo el socket bluetooth
        try
        {
            btSocket = createBluetoothSocket(device);
        }
        catch (IOException e)
        {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }

        //Establezco la conexión
        try
        {
            // connect blocks until the link is up or fails. On failure the socket is closed and a
            // message is shown.
            btSocket.connect();
        }
        catch (IOException e1)
        {
            try
            {
                // The failed socket is closed, and any error while closing is ignored, because the
                // connection is abandoned either way.
                btSocket.close();
            }
            catch (IOException ignored)
            {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }

        //Establezco el thread
        MyConexionBT = new ConnectedThread(btSocket);
        // A new reader thread starts on every resume that connects. The thread from the previous
        // resume ends when onPause closes its socket.
        MyConexionBT.start();
    }

    /**
     * The null check covers a pause before any socket was created. Errors while closing are
     * ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            // Cuando se sale de la aplicación esta parte permite que no se deje abierto el socket
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }

    //Comprueba que el dispositivo Bluetooth está disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {

        try {

            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (!btAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Launches the system prompt to turn Bluetooth on, with request code 1.
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    //crea la clase que permite crear el evento de conexion
    private class ConnectedThread extends Thread
    {
        /**
         * Streams from the socket passed to the constructor. They stay null if obtaining them
         * threw IOException.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * Only obtains the streams. Reading begins when start() runs run() on the new thread.
         */
        public ConnectedThread(BluetoothSocket socket)
        {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            try

            {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            }
            catch (IOException ignored) { }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        /**
         * Loops until a read throws. Each pass needs exactly five bytes, so a partial frame waits
         * for the rest. Nothing resynchronises the stream: frame boundaries fall on every fifth
         * byte from the start of the connection.
         */
        public void run()
        {
            try
            {
                while (true) {

                    // Blocks until the device sends a whole frame. The bytes land in byte_in
                    // starting at index 0.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // The clone is required because the next readFully overwrites byte_in,
                    // possibly before the main thread has handled this frame.
                    byte [] ch = byte_in.clone();
                    // Posts what = handlerState with a copy of byte_in as obj. It is delivered on the main
                    // thread through bluetoothIn.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();


                }
            } catch (IOException ignored) { }
        }

        //Envio de trama
        public void write(String input)
        {
            try {
                // Sends the string's bytes in the platform default charset. An IOException shows a
                // toast and finishes the activity.
                mmOutStream.write(input.getBytes());
            }
            catch (IOException e)
            {
                //si no es posible enviar datos se cierra la conexión
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Back opens the inspections list activity in place of the default back behavior. The global
     * inspection id is left unchanged.
     */
    @Override public void onBackPressed()
    {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    ///////////////**FECHA**///////////////////

    private void obtenerFecha()
    {

        // Opens a picker preset to the creation-time date. On confirm, EDT_fecha receives the date
        // as day-month-year with two-digit day and month, the exact text that save stores. For
        // example, day 5 with month index 2 gives "05-03-" followed by the year.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde cero
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);

                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);

                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + "-"+mesFormateado + "-" + year);
                String _fecha_ = EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();

            }
            //Estos valores deben ir en ese orden
            //Para obtener mes y año actual
            //Para obtener dia (d -> day)
        },anio,mes, dia);
        //Muestro el widget
        recogerFecha.show();

    }






    /**
     * Hides the soft keyboard from the window that holds the given view.
     */
    private void HideKeyboard(View view)
    {
        InputMethodManager imm = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
