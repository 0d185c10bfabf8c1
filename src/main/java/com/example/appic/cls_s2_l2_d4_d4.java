/*
 * Fills and saves an inspection of twelve positions, each with an integer pressure and a decimal
 * depth, taken from five-byte Bluetooth frames, typing, or a stored record. onResume connects to
 * the address in its Intent and starts ConnectedThread, which posts a copy of each frame to the
 * bluetoothIn handler. That handler keeps the slot counter contador across frames: 0xFF frames
 * advance it, other frames decode a value into the current slot's field, and focus follows the
 * counter. Text watchers blink the edited position's marker and recolor its field, and the save
 * button validates the form before inserting or editing through _daoInspecciones_iget.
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

public class cls_s2_l2_d4_d4 extends AppCompatActivity {

    //PROFUNDIDAD
    EditText EDT_pro_1;
    /**
     * pro_n and pre_n are the depth and pressure of position n. Each can be filled by the
     * Bluetooth handler, by typing, or from a loaded record, and all twenty-four must be non-empty
     * before the save button stores anything.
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
    EditText EDT_pro_12;

    //PRESION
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
    EditText EDT_pre_12;

    /**
     * Marker images, one per position. The watchers on both pre_n and pro_n start the blink
     * animation on LL_n and clear it on the other eleven, so after any watcher runs exactly one
     * marker is blinking.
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
    ImageView LL_12;




    //BOTONES
    private static final String CERO = "0";
    /**
     * CERO pads one-digit days and months and BARRA separates the parts of the date that
     * obtenerFecha writes, giving text in the form dd-MM-yyyy.
     */
    private static final String BARRA ="-";
    /**
     * The Calendar is read once, when the activity object is constructed, so mes, dia and anio are
     * the picker's starting date for the whole life of this screen. mes is zero-based, with
     * January as 0, which is what DatePickerDialog expects, so it is passed on unchanged.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    Button BTN_CANCELAR;
    Button BTN_GUARDAR;
    ImageButton BTN_TIPO;
    TextView txt_modo;
    /**
     * Filled only through the date picker, because the touch listener set in onCreate consumes
     * every touch on it; the save check still rejects it while empty.
     */
    EditText EDT_fecha;
    EditText EDT_unidad;
    /**
     * Must hold a whole number that fits in an int, because the save listener passes it to
     * Integer.parseInt before building the record.
     */
    EditText EDT_km;


    //VARIABLES DE BLUETOOTH
    final int handlerState = 0;
    /**
     * Created in onCreate on the main thread, so its no-argument constructor binds it to that
     * thread's looper and handleMessage may update views. ConnectedThread posts to it from its own
     * background thread.
     */
    Handler bluetoothIn;
    /**
     * Looked up in onCreate and reused by onResume to resolve the remote device from its address.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Created and connected in onResume and closed in onPause, so the link is open only while the
     * activity is in the foreground.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Holds the reader thread from the latest successful connect; a failed create or connect
     * returns before this is assigned, so the earlier reference stays.
     */
    private cls_s2_l2_d4_d4.ConnectedThread MyConexionBT;

    //BT_MAC
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Static, so the address read in onResume is shared by every instance of this activity. It is
     * passed to getRemoteDevice, which takes a MAC address string.
     */
    private static String address = null;

    //BT_LECTURA
    byte[] byte_in = new byte[5];
    /**
     * Slot counter kept between handler calls: even values 0 to 24 are pressure slots and odd
     * values are depth slots. Each 0xFF frame adds one, and any value above 24 is set back to 0,
     * so it runs 0 to 24 and returns to 0 on the next 0xFF frame.
     */
    int contador = 0;
    /**
     * Set to 0 for a 0xFF frame and to 1 for any other frame. The handler writes a value into a
     * field only when it is 1, so a counter frame changes focus but no text.
     */
    int Puntero_BT = 0;
    int waitingProf  =0;
    int waitingPres =0;

    byte Buffer_BT_Pres[] = new byte[2];
    /**
     * Scratch buffer for both decodes: a pressure frame fills bytes 0 and 1 and reads a short from
     * them, a depth frame fills all four and reads a float.
     */
    byte Buffer_BT_Prof[] = new byte[4];


    /**
     * Binds the views, wires the date field, the mode button, the Bluetooth handler and both
     * buttons, loads a stored inspection when Global._VAR_IGET_INSPECCION is above 0, and only
     * then attaches the twenty-four text watchers. The Bluetooth connection itself is made later,
     * in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_l2_d4_d4);


        //Captura de elementos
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



        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);

        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = findViewById(R.id.txt_modo);


        //Variable de animacion de editText
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);




        // Shows the unit chosen before this screen. When a stored inspection is loaded further
        // down, this text is replaced by that record's unit id.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Returning true consumes every touch, so the field neither takes focus from a tap nor
        // shows the keyboard; the picker opens on finger lift, ACTION_UP, so one tap opens one
        // dialog.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });





        // Tapping starts cls_s2_l2_d4_d4_manual without finishing this activity, so this one's
        // onPause runs and closes its Bluetooth socket.
        BTN_TIPO.setImageResource(R.drawable.manual);
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),cls_s2_l2_d4_d4_manual.class));

            }
        });

        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));


        // Foco a EDT_pre_1
        EDT_pre_1.requestFocus();
        // Oculta el teclado
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus starts on pre_1 because it is the field for slot 0, the first one the handler
        // fills; the soft keyboard is hidden so it does not cover the form while values arrive.
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);




        // Handler creation, the adapter lookup and the Bluetooth state check share one try, so a
        // failure in any of them shows Error (0) and is logged with Utils.InsertarBitacora instead
        // of ending onCreate.
        try
        {
            bluetoothIn = new Handler() {
                // Runs on the main thread once per frame posted by ConnectedThread. It first
                // updates contador and decodes at most one value, then writes that value into the
                // field of the current slot, then moves focus to the field of the slot after any
                // reset. Any exception inside is caught, shown as Error (2) and logged, so one bad
                // frame does not end the activity.
                public void handleMessage(Message msg) {

                    try {

                        // ConnectedThread posts every frame with what equal to handlerState; the
                        // else branch below handles any message with a different what.
                        if (msg.what == handlerState) {
                            String readMessage = null;
                            byte[] readBuff = (byte[]) msg.obj; // step 1 read message to byte array
                            // Both values start at 0 on each call, so nothing decoded from an
                            // earlier frame carries over to this one.
                            float _medicion_profundidad = 0;
                            int _medicion_presion = 0;

                            readMessage = new String(readBuff, 0, msg.arg1);    // step 2 create string from byte array




                            // This assumes at least five bytes per message. ConnectedThread always
                            // posts a copy of the 5-byte byte_in.
                            String enc2 = String.format("%02X", readBuff[0]);
                            // Each byte becomes two upper-case hex digits, and %X prints a Byte as
                            // unsigned, so (byte)0xFF gives "FF" and 0x2C gives "2C". Only enc2 is
                            // compared below, against FF, BB and AA.
                            String byte1 = String.format("%02X", readBuff[1]);
                            String byte2=String.format("%02X", readBuff[2]);
                            String byte3=String.format("%02X", readBuff[3]);
                            String byte4=String.format("%02X", readBuff[4]);


                            //----------------------------------------------------------



                            if(enc2.equals("FF")) {
                                // INCREMENTAN LAS POSICIONES

                                Puntero_BT = 0;
                                // A 0xFF frame only advances the slot. With Puntero_BT at 0
                                // nothing is written to a field, but the focus code further down
                                // still runs, so the cursor moves to the next slot's field.
                                contador += 1;

                            }
                            else
                            {

                                Puntero_BT   =1;
                                // For a data frame, a contador above 24 is set back to 0 before
                                // its parity picks pressure or depth.
                                if(contador>(24)){
                                    contador=0;

                                }


                                // The list names every even value from 0 to 24, the whole even
                                // range contador can hold here, so this is a parity test: even
                                // means pressure, odd means depth.
                                if((contador ==0)||(contador ==2)||(contador ==4)||(contador ==6)||(contador ==8)||(contador ==10)||(contador ==12)||(contador ==14)||(contador ==16)||(contador ==18)||(contador ==20)||(contador ==22)||(contador ==24)) // SI ES DATO DE PRESION
                                {
                                    // El encabezado BB no trae dato
                                    if(!enc2.equals("BB")){

                                        // A frame whose first byte is 0xBB carries no pressure, so
                                        // _medicion_presion keeps its starting 0. Otherwise bytes
                                        // 0 and 1, the first byte included, are the pressure.
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];

                                        // getShort reads the first two buffer bytes low byte first
                                        // and sign-extends into the int: bytes 0x2C, 0x01 form
                                        // 0x012C, which is 300, and bytes 0x9C, 0xFF form 0xFF9C,
                                        // which is -100. Bytes 2 and 3 of the buffer are not read
                                        // here.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();

                                    }


                                }
                                else{                                                  // SI ES DATO DE PROFUNDIDAD



                                    // El encabezado AA no trae dato
                                    if(!enc2.equals("AA")){

                                        // At a depth slot, a frame whose first byte is 0xAA
                                        // carries no depth and _medicion_profundidad keeps its
                                        // starting 0. Otherwise all four bytes, the first byte
                                        // included, form the float.
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];

                                        // getFloat reads the four bytes little-endian as an IEEE
                                        // 754 single: bytes 00 00 F0 40 form 0x40F00000, which is
                                        // 7.5.
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                        // Crear un objeto DecimalFormat con el formato deseado
                                        DecimalFormat formatoNumero = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        // "#.##" rounds to at most two decimals, so 7.456 becomes
                                        // "7.46" and parses back to 7.46f.
                                        // The US symbols write '.' in any locale, as Float.parseFloat needs.
                                        String dato_final = formatoNumero.format(_medicion_profundidad);
                                        // The rounded value stays a float, so the field later
                                        // shows Float.toString of it: 7.5 gives "7.5" and a whole
                                        // 3 comes back from "3" as 3.0 and shows "3.0".
                                        _medicion_profundidad = Float.parseFloat(dato_final);

                                    }

                                }

                            }

                            // Only data frames reach these writes. Slots 0 to 23 each own one
                            // field, visited by position in the order 1, 3, 5, 6, 9, 10, 12, 11,
                            // 8, 7, 4, 2, pressure before depth; slot 24 has no field, so a value
                            // decoded there goes into no field.
                            if(Puntero_BT !=0){




                                // For example, after three 0xFF frames from a fresh start contador
                                // is 3, so the next data frame is decoded as a float and lands in
                                // pro_3.
                                if (contador == 0) {


                                    // Concatenating with "" writes the int in decimal, such as
                                    // "300". Setting the text fires the watchers on pre_1, which
                                    // start LL_1 blinking and recolor the field.
                                    EDT_pre_1.setText(""+_medicion_presion);

                                }

                                if (contador == 1) {


                                    // The write fires the watchers on pro_1, which blink LL_1 too,
                                    // since a position's pressure and depth share one marker.
                                    EDT_pro_1.setText(""+_medicion_profundidad);

                                }

                                if (contador == 2) {


                                    // Slot 2 fills position 3, not 2; position 2 is the last pair
                                    // filled, at slots 22 and 23.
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


                                    EDT_pre_6.setText(""+_medicion_presion);


                                }

                                if (contador == 7) {

                                    EDT_pro_6.setText(""+_medicion_profundidad);

                                }

                                // Slots 8 and 9 fill position 9, skipping 7 and 8, which are
                                // filled later at slots 16 to 19.
                                if (contador == 8) {


                                    EDT_pre_9.setText(""+_medicion_presion);


                                }

                                if (contador == 9) {

                                    EDT_pro_9.setText(""+_medicion_profundidad);

                                }

                                if (contador == 10) {


                                    EDT_pre_10.setText(""+_medicion_presion);

                                }

                                if (contador == 11) {

                                    EDT_pro_10.setText(""+_medicion_profundidad);

                                }

                                // Slots 12 and 13 fill position 12, and from slot 14 on the order
                                // runs back down through 11, 8, 7 and 4 to 2.
                                if (contador == 12) {


                                    EDT_pre_12.setText(""+_medicion_presion);

                                }

                                if (contador == 13) {

                                    EDT_pro_12.setText(""+_medicion_profundidad);

                                }
                                if (contador == 14) {


                                    EDT_pre_11.setText(""+_medicion_presion);


                                }

                                if (contador == 15) {

                                    EDT_pro_11.setText(""+_medicion_profundidad);

                                }
                                if (contador == 16) {


                                    EDT_pre_8.setText(""+_medicion_presion);


                                }

                                if (contador == 17) {

                                    EDT_pro_8.setText(""+_medicion_profundidad);

                                }
                                if (contador == 18) {


                                    EDT_pre_7.setText(""+_medicion_presion);


                                }

                                if (contador == 19) {

                                    EDT_pro_7.setText(""+_medicion_profundidad);

                                }

                                if (contador == 20) {


                                    EDT_pre_4.setText(""+_medicion_presion);


                                }

                                if (contador == 21) {

                                    EDT_pro_4.setText(""+_medicion_profundidad);

                                }
                                if (contador == 22) {


                                    // Slot 22 is the last pressure with a field; the next 0xFF
                                    // frame moves to slot 23 for depth 2, and the one after that
                                    // to slot 24, which writes nothing.
                                    EDT_pre_2.setText(""+_medicion_presion);


                                }

                                if (contador == 23) {

                                    EDT_pro_2.setText(""+_medicion_profundidad);

                                }

                            }

                            // Runs after both frame kinds, so a 0xFF frame at slot 24 makes
                            // contador 25 and it is set back to 0 here, before focus is chosen.
                            if(contador>(24)){
                                contador=0;

                            }
                            // Focus uses the same slot-to-field mapping as the writes above, so
                            // after a 0xFF frame the cursor already sits on the field the next
                            // data frame will fill. At slot 24 no branch matches and focus stays
                            // where it was.
                            if (contador == 0) {



                                EDT_pre_1.requestFocus();

                            }

                            if (contador == 1) {
                                // The same mapping as the writes above: slot 1 focuses pro_1, so
                                // each position's depth field follows its pressure field.
                                EDT_pro_1.requestFocus();




                            }

                            if (contador == 2) {
                                EDT_pre_3.requestFocus();

                            }

                            if (contador == 3) {
                                EDT_pro_3.requestFocus();

                            }
                            if (contador == 4) {

                                EDT_pre_5.requestFocus();

                            }

                            if (contador == 5) {
                                EDT_pro_5.requestFocus();

                            }

                            if (contador == 6) {
                                EDT_pre_6.requestFocus();

                            }

                            if (contador == 7) {

                                EDT_pro_6.requestFocus();
                            }

                            if (contador == 8) {

                                EDT_pre_9.requestFocus();
                            }

                            if (contador == 9) {

                                EDT_pro_9.requestFocus();
                            }

                            if (contador == 10) {

                                EDT_pre_10.requestFocus();
                            }

                            if (contador == 11) {

                                EDT_pro_10.requestFocus();
                            }


                            // Slot 12 focuses pre_12 and slot 14 focuses pre_11, matching the
                            // order in which values are written.
                            if (contador == 12) {

                                EDT_pre_12.requestFocus();
                            }

                            if (contador == 13) {

                                EDT_pro_12.requestFocus();
                            }

                            if (contador == 14) {

                                EDT_pre_11.requestFocus();
                            }

                            if (contador == 15) {

                                EDT_pro_11.requestFocus();
                            }

                            if (contador == 16) {

                                EDT_pre_8.requestFocus();
                            }

                            if (contador == 17) {

                                EDT_pro_8.requestFocus();
                            }

                            if (contador == 18) {

                                EDT_pre_7.requestFocus();
                            }

                            if (contador == 19) {

                                EDT_pro_7.requestFocus();
                            }

                            if (contador == 20) {

                                EDT_pre_4.requestFocus();
                            }

                            if (contador == 21) {

                                EDT_pro_4.requestFocus();
                            }
                            if (contador == 22) {

                                EDT_pre_2.requestFocus();
                            }

                            if (contador == 23) {

                                // Slot 23 focuses pro_2, the last field of the cycle, so after it
                                // the cursor stays put until contador returns to 0.
                                EDT_pro_2.requestFocus();
                            }





                        } else {




                            // Inside this anonymous Handler the unqualified toString() resolves to
                            // the Handler's own method, the innermost class that has one, so that
                            // is the string Utils.InsertarBitacora receives as its second
                            // argument.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(),toString(),"Error (1): State");


                        }
                    }catch (Exception ex)
                    {
                        // Any failure while decoding or updating views lands here, for example
                        // Float.parseFloat rejecting the infinity sign that DecimalFormat writes
                        // for an infinite float. contador keeps whatever value it had reached
                        // before the exception.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),toString(),ex.toString());
                    }

                }
            };

            // getDefaultAdapter returns null on hardware without Bluetooth; VerificarEstadoBT then
            // shows a toast, or asks the user to turn Bluetooth on if it is present but off.
            btAdapter = BluetoothAdapter.getDefaultAdapter();
            VerificarEstadoBT();


        } catch (Exception EX)
        {
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(),toString(),EX.toString());
        }



        // Sets Global._VAR_IGET_INSPECCION to 0 before leaving, so the next time this form opens,
        // onCreate starts a new inspection instead of loading a stored one. This activity is not
        // finished here.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(),cls_unidades_iget.class));
            }
        });

        // Checks fields in a fixed order: date, unit, kilometers, the twelve depths, then the
        // twelve pressures. Only the first empty one gets a toast, and nothing is stored until all
        // twenty-seven fields hold text.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String _var_profundidad_1;
                String _var_profundidad_2;
                String _var_profundidad_3;
                String _var_profundidad_4;
                String _var_profundidad_5;
                String _var_profundidad_6;
                String _var_profundidad_7;
                String _var_profundidad_8;
                String _var_profundidad_9;
                String _var_profundidad_10;
                String _var_profundidad_11;
                String _var_profundidad_12;

                String _var_presion_1;
                String _var_presion_2;
                String _var_presion_3;
                String _var_presion_4;
                String _var_presion_5;
                String _var_presion_6;
                String _var_presion_7;
                String _var_presion_8;
                String _var_presion_9;
                String _var_presion_10;
                String _var_presion_11;
                String _var_presion_12;
                String _var_km;
                String _var_fecha;
                String _var_unidad;


                // Every value is trimmed, so a field holding only spaces counts as empty in the
                // checks below.
                _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                _var_profundidad_7 = EDT_pro_7.getText().toString().trim();
                _var_profundidad_8 = EDT_pro_8.getText().toString().trim();
                _var_profundidad_9 = EDT_pro_9.getText().toString().trim();
                _var_profundidad_10 = EDT_pro_10.getText().toString().trim();
                _var_profundidad_11 = EDT_pro_11.getText().toString().trim();
                _var_profundidad_12 = EDT_pro_12.getText().toString().trim();

                _var_presion_1 = EDT_pre_1.getText().toString().trim();
                _var_presion_2 = EDT_pre_2.getText().toString().trim();
                _var_presion_3 = EDT_pre_3.getText().toString().trim();
                _var_presion_4 = EDT_pre_4.getText().toString().trim();
                _var_presion_5 = EDT_pre_5.getText().toString().trim();
                _var_presion_6 = EDT_pre_6.getText().toString().trim();
                _var_presion_7 = EDT_pre_7.getText().toString().trim();
                _var_presion_8 = EDT_pre_8.getText().toString().trim();
                _var_presion_9 = EDT_pre_9.getText().toString().trim();
                _var_presion_10 =EDT_pre_10.getText().toString().trim();
                _var_presion_11 =EDT_pre_11.getText().toString().trim();
                _var_presion_12 =EDT_pre_12.getText().toString().trim();

                _var_fecha = EDT_fecha.getText().toString().trim();
                _var_unidad = EDT_unidad.getText().toString().trim();
                _var_km = EDT_km.getText().toString().trim();

                if (_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                } else if (_var_unidad.equals("")) {
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                } else if (_var_km.equals("")) {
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
                else if (_var_profundidad_11.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_12.equals("")) {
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
                else if (_var_presion_11.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_12.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }

                else
                {
                    try {
                        // Reached only when every field has text. The record id starts as the
                        // result of Utils.obtenerFechaActual for the America/Mexico_City zone,
                        // parsed as an int; obtenerFolio then takes it, and its return value is
                        // what setId stores.
                        _daoInspecciones_iget  _daoInspecciones_iget = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e_registro = new _eInspecciones_iget();

                        //Obtener el valor de ID
                        int _id = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        //VERIFICAR ID
                        _id = _daoInspecciones_iget.obtenerFolio(_id);


                        // The measurement string holds twenty-four comma-separated entries, depths
                        // 1 to 12 and then pressures 1 to 12, the order the load code splits back
                        // into parts[0] to parts[23].
                        String medicion =  _var_profundidad_1+","+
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
                                _var_presion_12;


                        // A new or an edited record gets status 1 and status_enviado 0. The unit
                        // id is taken from Global._VAR_IGET_UNIDAD, not from the unit field's
                        // text.
                        _e_registro.setId(_id);
                        _e_registro.setMedicion(medicion);
                        _e_registro.setStatus(1);
                        _e_registro.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Integer.parseInt throws NumberFormatException for text such as "12.5",
                        // "12,000" or a value above 2147483647; the catch below shows it as an
                        // unexpected error and nothing is stored.
                        _e_registro.setKilometraje(Integer.parseInt(_var_km));
                        _e_registro.setfecha(_var_fecha);
                        _e_registro.setStatus_enviado(0);



                        Boolean registrar = false;


                        // A Global._VAR_IGET_INSPECCION above 0 edits the record with that id; 0
                        // or below inserts a new one. Either way registrar holds the boolean
                        // returned by the DAO.
                        if(!(String.valueOf(Global._VAR_IGET_INSPECCION)=="")) {
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                registrar = _daoInspecciones_iget.editar(Global._VAR_IGET_INSPECCION, _e_registro);
                            } else {

                                registrar = _daoInspecciones_iget.insertar(_e_registro);
                            }
                        }
                        else {
                            registrar = _daoInspecciones_iget.insertar(_e_registro);
                        }

                        // On success cls_inspecciones_iget is started. On failure a toast is
                        // shown, the folio, measurement string, unit and date are logged through
                        // Utils.InsertarBitacora, and the form keeps its values.
                        if (registrar) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(),cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            String _var_error = "No se pudo registrar, intentelo más tarde! Folio: ("+_id+") "+"Mediciones: ("+medicion+") "+"Unidad: ("+Global._VAR_IGET_UNIDAD+") "+"Fecha: ("+_var_fecha+")";
                            Utils.InsertarBitacora(getApplicationContext(),toString(),_var_error);
                        }
                    }catch (Exception ex)
                    {
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! ("+ex.toString()+")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),toString(),"ERROR: "+ ex.toString());
                    }

                }

            }
        });



        // Edit mode: a positive Global._VAR_IGET_INSPECCION loads that record with verUno and
        // copies its date, unit and kilometers into the form, then its measurements.
        if(!(String.valueOf(Global._VAR_IGET_INSPECCION)=="")) {
            if (Global._VAR_IGET_INSPECCION > 0) {


                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                String medicion = _e_.getMedicion();

                // The stored record must have at least 24 comma-separated entries. Fewer throws
                // ArrayIndexOutOfBoundsException, and nothing in onCreate catches it here.
                String[] parts = medicion.split(",");


                // parts[0] to parts[11] become depths 1 to 12 and parts[12] to parts[23] become
                // pressures 1 to 12, the order the save listener joins them in.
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

                //REVISAMOS EL COLOR DE PRESION Y PROFUNDIDAD
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
                // The text watchers are attached only further down, so these setText calls fired
                // none of them; the loaded values are colored here by calling the same Utils_iGET
                // methods, with the same arguments, that the watchers use.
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


                // This only changes the label. On each press the save listener checks
                // Global._VAR_IGET_INSPECCION again to choose between edit and insert.
                BTN_GUARDAR.setText("ACTUALIZAR");


            }
            else {
                BTN_GUARDAR.setText("GUARDAR");

            }
        }



        //******************************************************************************************************
        //******************************************************************************************************
        //CODIGO PARA LA ANIMACION  - DEL PARPADEO DEL CURSOR -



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



        // Each watcher has the same shape: beforeTextChanged blinks the marker of its own position
        // and clears the other eleven, and afterTextChanged recolors the field. Both fire for
        // typing and for setText from the Bluetooth handler, so the blinking marker follows the
        // field just filled. All twelve markers share the single Animation instance miAnimacion.
        EDT_pre_1.addTextChangedListener(new TextWatcher()
        {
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, deleting text to empty included, with the field and the
                // same 100 that the load code passes.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
            }
        });

        EDT_pre_2.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                LL_1.clearAnimation();
                // Position 2 blinks only LL_2, matching the field number rather than the order in
                // which the handler fills positions.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
            }
        });

        EDT_pre_3.addTextChangedListener(new TextWatcher()
        {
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

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
            }
        });

        EDT_pre_4.addTextChangedListener(new TextWatcher()
        {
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

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
            }
        });

        EDT_pre_5.addTextChangedListener(new TextWatcher()
        {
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

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
            }
        });


        EDT_pre_6.addTextChangedListener(new TextWatcher()
        {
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

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
            }
        });

        EDT_pre_7.addTextChangedListener(new TextWatcher()
        {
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

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);
            }
        });

        EDT_pre_8.addTextChangedListener(new TextWatcher()
        {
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

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);
            }
        });

        EDT_pre_9.addTextChangedListener(new TextWatcher()
        {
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

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_9,100);
            }
        });

        EDT_pre_10.addTextChangedListener(new TextWatcher()
        {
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

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_10,100);
            }
        });

        EDT_pre_11.addTextChangedListener(new TextWatcher()
        {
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

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_11,100);
            }
        });


        EDT_pre_12.addTextChangedListener(new TextWatcher()
        {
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

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_12,100);
            }
        });


        //******************************************************************************************************
        //******************************************************************************************************
        EDT_pro_1.addTextChangedListener(new TextWatcher()
        {
            // Depth watchers mirror the pressure ones: pro_n blinks the same LL_n as pre_n, and
            // afterTextChanged calls cambiarcolor_pro, which takes only the field.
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        EDT_pro_2.addTextChangedListener(new TextWatcher()
        {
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

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

        EDT_pro_3.addTextChangedListener(new TextWatcher()
        {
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

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });

        EDT_pro_4.addTextChangedListener(new TextWatcher()
        {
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

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

        EDT_pro_5.addTextChangedListener(new TextWatcher()
        {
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

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });


        EDT_pro_6.addTextChangedListener(new TextWatcher()
        {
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

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

        EDT_pro_7.addTextChangedListener(new TextWatcher()
        {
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

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });

        EDT_pro_8.addTextChangedListener(new TextWatcher()
        {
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

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });

        EDT_pro_9.addTextChangedListener(new TextWatcher()
        {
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

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });

        EDT_pro_10.addTextChangedListener(new TextWatcher()
        {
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

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });

        EDT_pro_11.addTextChangedListener(new TextWatcher()
        {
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

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });


        EDT_pro_12.addTextChangedListener(new TextWatcher()
        {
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

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
        });


    }



    //ENLAZAR Y ACEPTAR MI CONEXION
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        //creates secure outgoing connection with BT device using UUID
        return  device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    /**
     * Reconnects on every resume: reads the device address from the Intent extra
     * DispositivosVinculados.EXTRA_DEVICE_ADDRESS, opens an RFCOMM socket to it using
     * BTMODULEUUID, the standard Serial Port Profile UUID, connects, and starts a ConnectedThread
     * on that socket. Each failure shows a toast and returns without starting a reader.
     */
    @Override
    public void onResume() {
        super.onResume();

        //OBTENEMOS LA DIRECCION MAC DE DISPOSITIVOS BLUETOOTH MEDIANTE INTENT
        Intent intent = getIntent();
        //OBTENEMOS LA DIRECCICON MAC
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        //CREAMOS LA CONEXION DE ENLACE
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            // createBluetoothSocket only creates the socket; if it throws there is no new socket,
            // so the method stops before trying connect.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;


        }
        try {
            // connect blocks the calling thread, here the main thread, until the link is made or
            // the attempt fails.
            btSocket.connect();

        } catch (IOException e) {
            try {
                // On a failed connect the socket is closed, a message is shown and no thread is
                // created.
                btSocket.close();
            } catch (IOException e2) {

            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // A new thread is started on every resume that connects. The previous one ends when onPause
        // closes its socket and its blocked read throws.
        MyConexionBT = new cls_s2_l2_d4_d4.ConnectedThread(btSocket);
        MyConexionBT.start();

    }

    //PAUSA LA CONEXION MEDIANTE BLUETOOTH
    @Override
    public void onPause() {
        // btSocket stays null until an onResume creates one, hence the check; an IOException from
        // close is ignored.
        super.onPause();
        try
        {
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {

        }
    }

    //COMPRUEBA SI EL BLUETOOTH ESTA ENCENDIDO
    private void VerificarEstadoBT() {
        // Does not wait for an answer: with no adapter it shows a toast, with Bluetooth off it
        // launches the system enable request with request code 1, and with Bluetooth on it does
        // nothing.
        try {
            if(btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (btAdapter.isEnabled()) {
                } else {
                    //Solicita al usuario que active Bluetooth
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    //MANDA LA CADENA DE BYTES A LECTURA
    private class ConnectedThread extends Thread {
        /**
         * Reader thread bound to one socket. The streams are taken once in the constructor, and
         * run keeps reading frames until a read throws.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //CREACION DEL HILO
        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            try {
                //Create I/O streams for connection
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        /**
         * A new DataInputStream per frame loses no data, since DataInputStream adds no buffer of
         * its own. readFully blocks until all five bytes arrive; a closed socket or end of stream,
         * an EOFException, throws an IOException and ends the loop.
         */
        public void run() {


            while (true) {
                try {

                    // This reads a whole five-byte frame into byte_in, and the handler formats all
                    // five.
                    new DataInputStream(mmInStream).readFully(byte_in);

                    byte[] ch= byte_in.clone();



                    // what is handlerState. arg1 stays 0, so readMessage in the handler is
                    // always empty. The posted array is a copy of byte_in, so the next read does
                    // not change it.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();


                } catch (IOException e) {
                    break;
                }
            }
        }
        //helper method
        public void write(String input) {

            try {
                mmOutStream.write(input.getBytes());    //transmit the message
            } catch (IOException e) {
                //if you cannot write, close the activity
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }


    //Enviar a la activity de inspecciones
    @Override
    public void onBackPressed () {
        // super.onBackPressed is not called, so Back does not finish this activity; it starts
        // cls_inspecciones_iget instead.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    //CALENDARIO
    private void obtenerFecha() {
        // Opens a picker set to the date captured when the activity was constructed and writes the
        // chosen date into EDT_fecha as dd-MM-yyyy. The month arrives zero-based, so day 5 of
        // month index 2 becomes "05-03-" followed by the year.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde 0 = enero
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado

                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado  + BARRA + year);
                String fecha = EDT_fecha.getText().toString().trim().replace("/", "").replace("-","").trim();

            }

        },anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }

    //Oculta el teclado
    private void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)getSystemService(cls_s2_l2_d4_d4.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }
}
