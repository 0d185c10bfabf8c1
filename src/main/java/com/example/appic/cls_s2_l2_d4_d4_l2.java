/*
 * Runs an inspection form of 14 pressure fields and 14 depth fields, plus date, unit and kilometre
 * fields, which can be filled by typing or by 5-byte frames read over a Bluetooth RFCOMM link.
 * onResume opens the socket to the address passed in the launching intent and starts a reader
 * thread. That thread posts each frame to a Handler on the main thread, which decodes it and
 * writes it into the field chosen by the shared counter contador, advanced by each frame whose
 * first byte is 0xFF. Saving joins all 28 values into one comma-separated string and inserts or
 * edits a record through _daoInspecciones_iget, chosen by Global._VAR_IGET_INSPECCION, and the
 * same global decides whether onCreate reloads a stored record into the fields. onPause closes the
 * socket, which ends the reader thread, and text watchers on every field blink the matching LL box
 * and recolor the field as its text changes.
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
 * Several methods share state here: the views found in onCreate, contador and Puntero_BT changed
 * only by the handler on the main thread, and btSocket opened in onResume and closed in onPause.
 * bluetoothIn must exist before any ConnectedThread posts to it, and the lifecycle gives that
 * order because onCreate builds it and onResume, which starts the thread, always comes after
 * onCreate.
 */
public class cls_s2_l2_d4_d4_l2  extends AppCompatActivity {
    /**
     * EDT_unidad is prefilled from Global._VAR_IGET_UNIDAD. EDT_fecha changes only through the
     * date picker because its touch listener consumes every touch. EDT_km must hold text that
     * parses as an int for a save to succeed.
     */
    EditText EDT_fecha, EDT_unidad, EDT_km;
    /**
     * Pressure fields for positions 1 to 14. Bluetooth fills them on the even counter slots in the
     * position order 1, 3, 5, 6, 9, 10, 13, 14, 12, 11, 8, 7, 4, 2, and saving stores them as
     * entries 14 to 27 of the measurement string.
     */
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7;
    EditText EDT_pre_8, EDT_pre_9, EDT_pre_10, EDT_pre_11, EDT_pre_12, EDT_pre_13, EDT_pre_14;
    /**
     * Depth fields for positions 1 to 14. Bluetooth fills each one on the odd slot right after the
     * pressure slot of the same position, and saving stores them as entries 0 to 13 of the
     * measurement string.
     */
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7;
    EditText EDT_pro_8, EDT_pro_9, EDT_pro_10, EDT_pro_11, EDT_pro_12, EDT_pro_13, EDT_pro_14;
    Button BTN_CANCELAR, BTN_GUARDAR;
    ImageButton BTN_TIPO;
    TextView txt_modo;
    /**
     * CERO pads one-digit day and month numbers, and BARRA joins day, month and year in the date
     * text built by obtenerFecha.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";

    //Bluetooth
    Handler bluetoothIn;
    /**
     * ConnectedThread.run posts every frame with this code. The handler treats a message with any
     * other code as an error and logs it.
     */
    final int handlerState = 0;
    /**
     * Stays null when getDefaultAdapter finds no Bluetooth hardware. VerificarEstadoBT reports
     * that case with a toast.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Opened in onResume and closed in onPause. Closing it is what stops the reader thread, whose
     * blocked read then throws.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Reader for the current connection. A new one replaces it after each successful connect in
     * onResume.
     */
    private ConnectedThread MyConexionBT;
    //Identificador unico de servicio - SPP UUID
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    // String para la direccion MAC
    private static String address = null;

    //Variables
    int contador = 0;
    /**
     * Set to 0 by a header frame and to 1 by a data frame. Only while it is 1 does the handler
     * write a decoded value into a field.
     */
    int Puntero_BT = 0;
    int waitingProf = 0 ;
    int waitingPres = 0;

    /**
     * Receive buffer of ConnectedThread. It must hold at least 5 bytes, because the handler reads
     * readBuff[0] through readBuff[4] of its copy on every message.
     */
    byte byte_in[] = new byte[5];

    byte Buffer_BT_Pres[] = new byte[2];
    /**
     * Scratch buffer for decoding. Pressure frames overwrite bytes 0 and 1 and read a short from
     * them. Depth frames overwrite all four bytes and read a float. Bytes 2 and 3 can still hold
     * an earlier depth frame during a pressure decode, but getShort reads only the first two.
     */
    byte Buffer_BT_Prof[] = new byte[4];

    //CALENDARIO
    public final Calendar c = Calendar.getInstance();
    /**
     * Day, month and year are read once, when the activity object is built, and the picker opens
     * on that date. Calendar.MONTH is zero-based, which is also the form DatePickerDialog expects.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    //CUADROS
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8, LL_9, LL_10, LL_11, LL_12, LL_13, LL_14;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below belongs to this layout, so these lookups must come after
        // setContentView. Before it, findViewById returns null.
        setContentView(R.layout.ly_s2_l2_d4_d4_l2);

        // Each field is used later without a null check, so each id must exist in the layout or
        // the first use throws NullPointerException.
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

        // There is one LL image per position, 1 to 14. The watchers registered further down blink
        // the box whose number matches the field being changed.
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

        EDT_fecha = (EditText)findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText)findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText)findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR = (Button)findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button)findViewById(R.id.btn_guardar_Inspeccion);

        BTN_TIPO = (ImageButton)findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = (TextView)findViewById(R.id.txt_modo);

        // All 28 watchers share this one Animation instance. Each start on one box is paired with
        // clearing the other 13 boxes.
        Animation miAnimacion= AnimationUtils.loadAnimation(this,R.anim.parpadeo);

        // Shows the unit kept in Global._VAR_IGET_UNIDAD. A reloaded record replaces this text
        // with its own unit id. Saving stores the global, not this text, which only has to be
        // non-empty to pass validation.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only ACTION_UP opens the picker, so one tap gives one dialog. Returning true for
                // every event keeps the EditText from handling any touch, so it never gets a
                // cursor or keyboard from one.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });
        BTN_TIPO.setImageResource(R.drawable.manual);
        // Opens cls_s2_l2_d4_d4_l2_manual without finishing this activity. That activity then
        // covers this one, so this one's onPause runs and closes the socket.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intento = new Intent(getApplicationContext(), cls_s2_l2_d4_d4_l2_manual.class);
                startActivity(intento);
            }
        });
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focus starts on pre_1, which the first data frame fills while contador is still 0. The
        // soft keyboard is then hidden for that window.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        try {

            // A Handler built with no Looper binds to the looper of the thread that creates it,
            // here the main thread in onCreate. So the setText and requestFocus calls below run on
            // the UI thread, even though the frames arrive on ConnectedThread.
            bluetoothIn = new Handler() {

                public void handleMessage(Message msg) {

                    try {

                        if (msg.what == handlerState) {

                            // readBuff is a copy of the byte_in array, so the next read does not
                            // change it.
                            byte readBuff[] = (byte[]) msg.obj;

                            // These defaults are what a skipped frame writes. A frame starting
                            // with BB in a pressure slot shows 0, and a frame starting with AA in
                            // a depth slot shows 0.0, because the display switch still runs for
                            // every data frame.
                            float _medicion_profundidad = 00.0f;
                            int _medicion_presion = 0000;

                            //VERIFICAR
                            String readMessage = new String(readBuff, 0, msg.arg1);

                            //DETERMINAR EL SENSOR
                            String _enc_1 = String.format("%02X", readBuff[0]);
                            // %02X prints a Byte as its unsigned value in two hex digits, so byte
                            // -1 gives "FF" and 10 gives "0A". Only _enc_1 is tested below.
                            // Reading indexes 0 to 4 relies on every posted copy holding 5 bytes.
                            String _enc_2 = String.format("%02X", readBuff[1]);
                            String _enc_3 = String.format("%02X", readBuff[2]);
                            String _enc_4 = String.format("%02X", readBuff[3]);
                            String _enc_5 = String.format("%02X", readBuff[4]);

                            //ENCABEZADO
                            if(_enc_1.equals("FF")){
                                // A frame whose first byte is FF is a header. It writes nothing
                                // and moves contador to the next slot, so the data frame after it
                                // lands in the next field of the sequence.
                                Puntero_BT = 0;
                                contador++;
                            }
                            else{
                                // Any other first byte marks a data frame, and the current slot
                                // decides whether it is decoded as a pressure or as a depth.
                                Puntero_BT = 1;
                                //OVERFLOW
                                if(contador > 28){
                                    contador = 0;
                                }

                                // Even slots 0 to 28 hold pressures and odd slots 1 to 27 hold
                                // depths, so successive headers alternate between the two kinds.
                                // Any slot not listed falls into the depth branch.
                                switch (contador){
                                    //PRESIÓN
                                    case 0:
                                    case 2:
                                    case 4:
                                    case 6:
                                    case 8:
                                    case 10:
                                    case 12:
                                    case 14:
                                    case 16:
                                    case 18:
                                    case 20:
                                    case 22:
                                    case 24:
                                    case 26:
                                    case 28:
                                        // In a pressure slot, a frame starting with BB is not
                                        // decoded, and _medicion_presion stays 0.
                                        if(!_enc_1.equals("BB")){
                                            // Two little-endian bytes form a signed 16-bit value.
                                            // Bytes 0x20 then 0x01 give 0x0120, which is 288. A
                                            // second byte of 0x80 or more gives a negative number,
                                            // which is widened to int unchanged.
                                            Buffer_BT_Prof[0] = readBuff[0];
                                            Buffer_BT_Prof[1] = readBuff[1];
                                            //PASAR A PRESION ENTERA
                                            _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof)
                                                    .order(ByteOrder.LITTLE_ENDIAN)
                                                    .getShort();
                                        }
                                        break;
                                    //PROFUNDIDAD
                                    default:
                                        // In a depth slot, a frame starting with AA is not
                                        // decoded, and _medicion_profundidad stays 0.0.
                                        if(!_enc_1.equals("AA")){
                                            // Four little-endian bytes form an IEEE 754 float. The
                                            // bytes 00 00 80 3F read as 0x3F800000, which is 1.0.
                                            // The fifth byte of the frame is not used.
                                            Buffer_BT_Prof[0] = readBuff[0];
                                            Buffer_BT_Prof[1] = readBuff[1];
                                            Buffer_BT_Prof[2] = readBuff[2];
                                            Buffer_BT_Prof[3] = readBuff[3];
                                            //PASAR A PROFUNDIDAD FLOAT
                                            _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof)
                                                    .order(ByteOrder.LITTLE_ENDIAN)
                                                    .getFloat();
                                            // Rounds to at most two decimals by way of text. 1.236
                                            // formats as "1.24" and parses back to 1.24f, and 3.0
                                            // formats as "3" and parses back to 3.0f. Locale.US
                                            // keeps the decimal mark a dot, so Float.parseFloat
                                            // accepts the text under any device locale.
                                            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                            String numeroFormateado = df.format(_medicion_profundidad);
                                            _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                        }
                                        break;
                                }
                            }
                            //MOSTRAR MEDICION
                            if(Puntero_BT != 0){
                                // Maps slots to fields. Slot 2k fills a pressure field and slot
                                // 2k+1 fills the depth field of the same position, visiting
                                // positions 1, 3, 5, 6, 9, 10, 13, 14, 12, 11, 8, 7, 4, 2. Slot 28
                                // has no case, so its pressure is decoded but shown nowhere.
                                switch (contador){
                                    case 0:
                                        EDT_pre_1.setText(""+_medicion_presion);
                                        break;
                                    case 1:
                                        // Concatenation uses Float.toString, so a rounded 1.24f
                                        // prints as 1.24 and a whole 3.0f prints as 3.0. The
                                        // pressure cases print the plain int, for example 288.
                                        EDT_pro_1.setText(""+_medicion_profundidad);
                                        break;
                                    case 2:
                                        EDT_pre_3.setText(""+_medicion_presion);
                                        break;
                                    case 3:
                                        EDT_pro_3.setText(""+_medicion_profundidad);
                                        break;
                                    case 4:
                                        EDT_pre_5.setText(""+_medicion_presion);
                                        break;
                                    case 5:
                                        EDT_pro_5.setText(""+_medicion_profundidad);
                                        break;
                                    case 6:
                                        EDT_pre_6.setText(""+_medicion_presion);
                                        break;
                                    case 7:
                                        EDT_pro_6.setText(""+_medicion_profundidad);
                                        break;
                                    case 8:
                                        EDT_pre_9.setText(""+_medicion_presion);
                                        break;
                                    case 9:
                                        EDT_pro_9.setText(""+_medicion_profundidad);
                                        break;
                                    case 10:
                                        EDT_pre_10.setText(""+_medicion_presion);
                                        break;
                                    case 11:
                                        EDT_pro_10.setText(""+_medicion_profundidad);
                                        break;
                                    case 12:
                                        EDT_pre_13.setText(""+_medicion_presion);
                                        break;
                                    case 13:
                                        EDT_pro_13.setText(""+_medicion_profundidad);
                                        break;
                                    case 14:
                                        EDT_pre_14.setText(""+_medicion_presion);
                                        break;
                                    case 15:
                                        EDT_pro_14.setText(""+_medicion_profundidad);
                                        break;
                                    case 16:
                                        EDT_pre_12.setText(""+_medicion_presion);
                                        break;
                                    case 17:
                                        EDT_pro_12.setText(""+_medicion_profundidad);
                                        break;
                                    case 18:
                                        EDT_pre_11.setText(""+_medicion_presion);
                                        break;
                                    case 19:
                                        EDT_pro_11.setText(""+_medicion_profundidad);
                                        break;
                                    case 20:
                                        EDT_pre_8.setText(""+_medicion_presion);
                                        break;
                                    case 21:
                                        EDT_pro_8.setText(""+_medicion_profundidad);
                                        break;
                                    case 22:
                                        EDT_pre_7.setText(""+_medicion_presion);
                                        break;
                                    case 23:
                                        EDT_pro_7.setText(""+_medicion_profundidad);
                                        break;
                                    case 24:
                                        EDT_pre_4.setText(""+_medicion_presion);
                                        break;
                                    case 25:
                                        EDT_pro_4.setText(""+_medicion_profundidad);
                                        break;
                                    case 26:
                                        EDT_pre_2.setText(""+_medicion_presion);
                                        break;
                                    case 27:
                                        EDT_pro_2.setText(""+_medicion_profundidad);
                                        break;
                                }

                            }
                            //OVERFLOW
                            if(contador > 28){
                                // A header received in slot 28 pushes contador to 29. Resetting it
                                // here makes the next data frame fill pre_1 again and sends the
                                // focus below to that field.
                                contador = 0;
                            }
                            //FOCUS
                            if(contador == 0){EDT_pre_1.requestFocus();}
                            // Focus follows the same map as the display switch, so after a header
                            // it moves to the field the next data frame will fill. For example, a
                            // header in slot 0 makes contador 1 and focuses pro_1. Slot 28 focuses
                            // no field.
                            if(contador == 1){EDT_pro_1.requestFocus();}
                            if(contador == 2){EDT_pre_3.requestFocus();}
                            if(contador == 3){EDT_pro_3.requestFocus();}
                            if(contador == 4){EDT_pre_5.requestFocus();}
                            if(contador == 5){EDT_pro_5.requestFocus();}
                            if(contador == 6){EDT_pre_6.requestFocus();}
                            if(contador == 7){EDT_pro_6.requestFocus();}
                            if(contador == 8){EDT_pre_9.requestFocus();}
                            if(contador == 9){EDT_pro_9.requestFocus();}
                            if(contador == 10){EDT_pre_10.requestFocus();}
                            if(contador == 11){EDT_pro_10.requestFocus();}
                            if(contador == 12){EDT_pre_13.requestFocus();}
                            if(contador == 13){EDT_pro_13.requestFocus();}
                            if(contador == 14){EDT_pre_14.requestFocus();}
                            if(contador == 15){EDT_pro_14.requestFocus();}
                            if(contador == 16){EDT_pre_12.requestFocus();}
                            if(contador == 17){EDT_pro_12.requestFocus();}
                            if(contador == 18){EDT_pre_11.requestFocus();}
                            if(contador == 19){EDT_pro_11.requestFocus();}
                            if(contador == 20){EDT_pre_8.requestFocus();}
                            if(contador == 21){EDT_pro_8.requestFocus();}
                            if(contador == 22){EDT_pre_7.requestFocus();}
                            if(contador == 23){EDT_pro_7.requestFocus();}
                            if(contador == 24){EDT_pre_4.requestFocus();}
                            if(contador == 25){EDT_pro_4.requestFocus();}
                            if(contador == 26){EDT_pre_2.requestFocus();}
                            if(contador == 27){EDT_pro_2.requestFocus();}
                            //FIN BLUETOOTH
                        } else {
                            // Reached only for a message whose what differs from handlerState. The
                            // message is shown and logged through Utils.InsertarBitacora, and
                            // contador is left unchanged.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "Error (1): State");
                        }

                    } catch (Exception ex) {
                        // Any exception while decoding a frame or writing it to a field is shown
                        // and logged. The handler keeps serving later frames, and contador keeps
                        // whatever value it had reached.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), ex.toString());
                    }

                }

            };

            // getDefaultAdapter returns null on hardware without Bluetooth. VerificarEstadoBT then
            // only shows a toast, and when Bluetooth is off it asks the user to turn it on.
            btAdapter = BluetoothAdapter.getDefaultAdapter();// get Bluetooth adapter
            VerificarEstadoBT();

        } catch (Exception EX) {
            // A failure while building the handler or checking Bluetooth is shown and logged.
            // onCreate then goes on to wire up the buttons and load the record.
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), this.toString(), EX.toString());
        }

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the global to 0 means that the next time this activity is created it
                // skips the reload block, and a save inserts a new record, because both tests
                // require a value above zero.
                Global._VAR_IGET_INSPECCION = 0;
                Intent intento = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(intento);
            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //PROFUNDIDADES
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
                String _var_profundidad_13 = EDT_pro_13.getText().toString().trim();
                String _var_profundidad_14 = EDT_pro_14.getText().toString().trim();
                //PRESIONES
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
                String _var_presion_13 = EDT_pre_13.getText().toString().trim();
                String _var_presion_14 = EDT_pre_14.getText().toString().trim();
                //VARIABLES INSPECCION
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                //VALIDAR
                if(_var_fecha.equals("")){
                    // The checks run in a fixed order: date, unit, kilometres, depths 1 to 14,
                    // then pressures 1 to 14. Only the first empty field's toast shows, and
                    // nothing is saved until all 31 fields are non-empty.
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }
                else if (_var_unidad.equals("")){
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }
                else if (_var_km.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_9.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_10.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_11.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_12.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_13.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_14.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_9.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_10.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_11.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_12.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_13.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_14.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else{
                    try {
                        // The DAO works with the application context. _eIni collects every value
                        // before a single insert or edit.
                        _daoInspecciones_iget _daoIni = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _eIni = new _eInspecciones_iget();
                        //OBTENER FOLIO
                        // The current date text in the America/Mexico_City zone is parsed as an int
                        // and passed to the DAO, which returns the folio used as the record id.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // Integer.parseInt throws NumberFormatException if the date text has
                        // non-digits or exceeds the int range. The catch below then shows the
                        // error before any DAO write.
                        _folio = _daoIni.obtenerFolio(_folio);
                        //MEDICIONES
                        String _mediciones = _var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+_var_profundidad_4+","+
                                _var_profundidad_5+","+_var_profundidad_6+","+_var_profundidad_7+","+_var_profundidad_8+","+
                                _var_profundidad_9+","+_var_profundidad_10+","+_var_profundidad_11+","+_var_profundidad_12+","+
                                _var_profundidad_13+","+_var_profundidad_14+","+_var_presion_1+","+_var_presion_2+","+_var_presion_3+","+
                                _var_presion_4+","+_var_presion_5+","+_var_presion_6+","+_var_presion_7+","+_var_presion_8+","+_var_presion_9+","+
                                _var_presion_10+","+
                                _var_presion_11+","+_var_presion_12+","+_var_presion_13+","+_var_presion_14;
                        //DATOS
                        _eIni.setId(_folio);
                        // The stored measurement text has 28 entries: depths 1 to 14 as entries 0
                        // to 13, then pressures 1 to 14 as entries 14 to 27, matching the split in
                        // the reload block. A comma typed inside a field would shift every later
                        // entry on reload.
                        _eIni.setMedicion(_mediciones);
                        // Status 1 and status_enviado 0 are written on every save, whether it
                        // inserts or edits.
                        _eIni.setStatus(1);
                        _eIni.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // The kilometre text must parse as an int. Text such as 12.5, or a value
                        // above Integer.MAX_VALUE, throws NumberFormatException, which the catch
                        // below reports, and nothing is written.
                        _eIni.setKilometraje(Integer.parseInt(_var_km));
                        _eIni.setfecha(_var_fecha);
                        _eIni.setStatus_enviado(0);
                        Boolean _resultado = false;

                        //INSERTAR O EDITAR INSPECCIÓN
                        if((String.valueOf(Global._VAR_IGET_INSPECCION) == "")||(Global._VAR_IGET_INSPECCION <= 0)){
                            // A global of zero or less inserts a new record, using the folio as
                            // its id. A value above zero edits the record with that id, using the
                            // same filled entity.
                            _resultado = _daoIni.insertar(_eIni);
                        }
                        else{
                            //ACTUALIZAR DATOS DE LA INSPECCION SI ES NECESARIO
                            _resultado = _daoIni.editar(Global._VAR_IGET_INSPECCION, _eIni);
                        }

                        //VALIDAR RESULTADO
                        if(_resultado){
                            // On success the inspection list opens. This activity is not finished
                            // here.
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            Intent intento = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(intento);
                        }
                        else{
                            // On failure the folio, measurements, unit and date are logged, so the
                            // rejected record can be traced later.
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! Folio: ("+
                                    _folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+
                                    _var_fecha+")");
                        }
                    }
                    catch (Exception ex){
                        // Parse errors from the folio or the kilometres end here before any DAO
                        // write. Exceptions from the DAO also land here and are shown and logged.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! ("+ex.toString()+")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: "+ex.toString());
                    }
                }

            }
        });


        //VALIDAR ACCIÓN
        if(String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
            // A value above zero means an existing inspection: its fields are reloaded and the
            // button reads ACTUALIZAR. Zero or less leaves the form empty and labels the button
            // GUARDAR.
            if(Global._VAR_IGET_INSPECCION > 0){
                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e = _dao.verUno(Global._VAR_IGET_INSPECCION);
                //VALORES
                EDT_fecha.setText(String.valueOf(_e.getFecha()));
                EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
                EDT_km.setText(String.valueOf(_e.getKilometraje()));
                String _mediciones = _e.getMedicion();
                // At least 28 comma-separated entries are needed. Fewer throw
                // ArrayIndexOutOfBoundsException here, and no catch surrounds this block.
                String[] parts = _mediciones.split(",");
                //PROFUNDIDADES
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
                //PRESIONES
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
                //PRESIONES
                EDT_pre_11.setText(parts[24].toString());
                EDT_pre_12.setText(parts[25].toString());
                EDT_pre_13.setText(parts[26].toString());
                EDT_pre_14.setText(parts[27].toString());
                //COLORES
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_12, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_13, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_14, 100);
                //COLORES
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
                BTN_GUARDAR.setText("ACTUALIZAR");
            }
            else{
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
        LL_11 = (ImageView)findViewById(R.id.LL_11);
        LL_12 = (ImageView)findViewById(R.id.LL_12);
        LL_13 = (ImageView)findViewById(R.id.LL_13);
        LL_14 = (ImageView)findViewById(R.id.LL_14);
        //PRESIONES
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // For every field, beforeTextChanged starts the blink on the LL box of the same number
            // and clears the other 13, so one box blinks at a time. It fires for typing and for
            // the Bluetooth handler's setText alike, so each incoming value blinks its position.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged recolors the field from its new text through
                // Utils_iGET.cambiarcolor_pre, passing 100 as the reload block does.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
            }
        });

        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            // Position 2 is the last pressure in the Bluetooth sequence, filled at slot 26.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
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
            // Position 3 is filled at slot 2, second in the Bluetooth sequence.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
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
            // Position 4 is filled at slot 24.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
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
            // Position 5 is filled at slot 4.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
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
            // Position 6 is filled at slot 6.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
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
            // Position 7 is filled at slot 22.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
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
            // Position 8 is filled at slot 20.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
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
            // Position 9 is filled at slot 8.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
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
            // Position 10 is filled at slot 10.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, 100);
            }
        });

        EDT_pre_11.addTextChangedListener(new TextWatcher() {
            // Position 11 is filled at slot 18.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, 100);
            }
        });

        EDT_pre_12.addTextChangedListener(new TextWatcher() {
            // Position 12 is filled at slot 16.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_12, 100);
            }
        });

        EDT_pre_13.addTextChangedListener(new TextWatcher() {
            // Position 13 is filled at slot 12.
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
                LL_12.clearAnimation();
                LL_13.startAnimation(miAnimacion);
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_13, 100);
            }
        });

        EDT_pre_14.addTextChangedListener(new TextWatcher() {
            // Position 14 is filled at slot 14, the midpoint of the sequence.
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
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_14, 100);
            }
        });

        //PROFUNDIDADES
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // Depth watchers blink the same LL box as the pressure field of their position, so a
            // pressure and its depth highlight one shared box. Each depth slot is one more than
            // the pressure slot of its position, so for position 1 that is slot 1.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Depth fields recolor through cambiarcolor_pro, which gets only the field and no
                // second argument.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            // Depth 2 is filled at slot 27, the last field before slot 28.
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

        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            // Depth 3 is filled at slot 3.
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

        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            // Depth 4 is filled at slot 25.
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

        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            // Depth 5 is filled at slot 5.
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

        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            // Depth 6 is filled at slot 7.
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

        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            // Depth 7 is filled at slot 23.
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

        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            // Depth 8 is filled at slot 21.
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

        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            // Depth 9 is filled at slot 9.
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

        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            // Depth 10 is filled at slot 11.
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

        EDT_pro_11.addTextChangedListener(new TextWatcher() {
            // Depth 11 is filled at slot 19.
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

        EDT_pro_12.addTextChangedListener(new TextWatcher() {
            // Depth 12 is filled at slot 17.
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

        EDT_pro_13.addTextChangedListener(new TextWatcher() {
            // Depth 13 is filled at slot 13.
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

        EDT_pro_14.addTextChangedListener(new TextWatcher() {
            // Depth 14 is filled at slot 15.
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


    //FUNCION DE BLUETOOTH
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        // Returns an RFCOMM socket for the Serial Port Profile UUID that is not yet connected. The
        // caller must still call connect().
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }


    @Override
    public void onResume() {

        // Each resume reads the MAC address extra from the intent that launched this activity,
        // looks up the device and opens a fresh socket, so returning from another screen
        // reconnects. The intent must carry a valid address under
        // DispositivosVinculados.EXTRA_DEVICE_ADDRESS, since getRemoteDevice throws
        // IllegalArgumentException otherwise.
        super.onResume();

        //	Consigue el intent con el que se abrio la actividad
        Intent intent = getIntent();

        //	Consigue la direccion MAC enviada desde DispositivosVinculados via EXTRA
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        //	Obtiene el dispositivo con esa direccion MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            // If creating the socket fails, a toast shows and the method returns. No reader thread
            // starts, so the form can only be filled by hand.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }

        // If connect fails the socket is closed, a message is shown and no thread is started.
        try {
            // connect() blocks until the link is made or fails, and here it runs on the main
            // thread during onResume.
            btSocket.connect();
        } catch (IOException e) {
            try {
                // A failure to close after a failed connect is ignored, and the toast below still
                // shows.
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }

        // A new reader thread starts on each resume that connects. The socket closed in onPause
        // ends the thread from the previous resume.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();

    }

    @Override
    public void onPause() {

        super.onPause();

        // Closing the socket makes the blocked readFully in ConnectedThread throw an IOException,
        // which breaks its loop. A failure to close is ignored.
        try
        {
            //Don't leave Bluetooth sockets open when leaving activity
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }

    }

    //Checa que el  bluetooth esté disponible y solicita prenderlo
    private void VerificarEstadoBT() {

        // This method only reports. A missing adapter gives a toast, and a disabled one starts the
        // system enable request with request code 1. An enabled adapter needs nothing, which is
        // why that branch is empty.
        try{
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (btAdapter.isEnabled()) {
                } else {
                    //Solicita al usuario encender el bluetooth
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
        // Back starts the inspection list without calling super, so this handler does not finish
        // this activity.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    //CAPTURAR FECHA
    private void obtenerFecha(){
        // The picker opens on the date captured when the activity object was built. With the
        // existing padding, day 5 and month index 2 become "05" and "03", joined by dashes with
        // the four-digit year.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            // Runs on the main thread when the user confirms a date. It overwrites EDT_fecha,
            // which the save checks only for being non-empty and then stores unchanged through
            // setfecha.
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
                String _fecha_ = EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();
            }
            //Estos valores deben ir en ese orden
        },anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }


    //THREAD
    private class ConnectedThread extends Thread {

        /**
         * Both stay null if a stream getter throws IOException, because the constructor swallows
         * that exception.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //Constructor de la clase del hilo secundario
        public ConnectedThread(BluetoothSocket socket) {

            // The temporaries let the final fields be assigned exactly once, even when a getter
            // throws.
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            //Create I/O streams for connection
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }
        /**
         * Blocks until all 5 bytes of a frame have arrived. Every frame posts one message.
         */
        public void run() {
            //Se mantiene en modo escucha para determinar el ingreso de datos
            while (true) {
                // A new DataInputStream on each pass adds no buffering of its own, so no bytes are
                // held back between passes. A frame that arrives split across several packets
                // still comes out as one 5-byte read.
                try {
                    // readFully fills all 5 bytes, and a copy of them is posted.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    byte ch[] = byte_in.clone();
                    // Envia los bytes leidos a la actividad
                    bluetoothIn.obtainMessage(handlerState, ch)
                            .sendToTarget();
                } catch (IOException e) {
                    // readFully throws EOFException, a kind of IOException, if the stream ends
                    // partway through a frame. That exception, a dropped link or the close in
                    // onPause ends the loop and the thread. Nothing reconnects until the next
                    // onResume.
                    break;
                }
            }
        }

        //Envio de trama
        public void write(String input) {
            // Sends the string's bytes in the platform default charset. A failed write shows a
            // toast and finishes the activity.
            try {
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                //si no es posible enviar datos se cierra la actividad
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }


    }


    /**
     * Hides the soft keyboard for the window that v belongs to, using the same two steps that
     * onCreate uses for pre_1.
     */
    private void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


}
