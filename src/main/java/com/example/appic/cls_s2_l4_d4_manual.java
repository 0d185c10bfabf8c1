/*
 * Runs a tire-inspection form for one unit, with ten depth fields and ten pressure fields that can
 * be typed in or filled from a Bluetooth serial device. onResume opens an RFCOMM socket to the
 * address in the launching intent and starts ConnectedThread, which reads five-byte frames and
 * posts a copy of each to the bluetoothIn handler on the main thread. That handler uses the shared
 * counter contador to choose which field gets the decoded value and which field gets focus. Text
 * watchers on every field start an animation on the matching LL image and recolor the field
 * through Utils_iGET. The save button checks that every field is filled, joins the twenty values
 * into one comma-separated string, and inserts a new inspection or edits the one whose id is in
 * Global._VAR_IGET_INSPECCION; onCreate loads that record back into the form when the id is
 * positive, and onPause closes the socket, which ends the reader thread.
 */
package com.example.appic;

import android.annotation.SuppressLint;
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

public class cls_s2_l4_d4_manual extends AppCompatActivity
{
    /**
     * Form widgets bound in onCreate. EDT_unidad shows Global._VAR_IGET_UNIDAD, but the save
     * handler stores the unit id from that global, not from this field's text; the field only has
     * to be non-empty to pass the checks.
     */
    EditText EDT_unidad;EditText EDT_fecha;Button BTN_CANCELAR,BTN_GUARDAR;EditText EDT_km;ImageButton BTN_TIPO;
    /**
     * Labels beside the form: the tv_pre_n labels show each axle's pressure range and the tv_pro_n
     * labels show the value from verMedidaPorLlantas; all six are set once in onCreate.
     */
    TextView tv_pre_1,tv_pre_2,tv_pre_3,tv_pro_1,tv_pro_2,tv_pro_3;
    /**
     * The calendar and its month, day and year are read when the activity object is constructed,
     * so the date picker always opens on that day, not on the day it is shown. mes is zero-based,
     * as DatePickerDialog expects.
     */
    public final Calendar c = Calendar.getInstance();final int mes = c.get(Calendar.MONTH);final int dia = c.get(Calendar.DAY_OF_MONTH); final int anio = c.get(Calendar.YEAR);
    TextView txt_modo;
    /**
     * Padding prefix that obtenerFecha puts before single-digit days and months so both always
     * have two digits.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";
    /**
     * Pressure inputs. The save handler writes them as the last ten of the twenty comma-separated
     * values and the load code reads them from indexes 10 to 19, so their order must stay in step
     * in both places.
     */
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
    /**
     * Depth inputs, stored as the first ten values, indexes 0 to 9, of the measurement string.
     */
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

    /**
     * Data access objects built in onCreate with the application context; _daounidades supplies
     * each axle's reference pressure for the range labels and for recoloring the pressure fields.
     */
    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;

    /**
     * Images paired with the form columns: a change to pre_n or pro_n starts the animation on LL_n
     * and clears it on the other nine, so at most one of them animates after each edit.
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

    /**
     * Holds exactly one five-byte frame per read. The UI handler gets a copy of it.
     */
    byte[] byte_in = new byte[5];
    /**
     * Reader thread for the current socket; onResume replaces it with a new one on every
     * successful connect.
     */
    private ConnectedThread MyConexionBT;
    /**
     * The what code ConnectedThread puts on each frame message; handleMessage treats any other
     * code as an error.
     */
    final int handlerState = 0;
    /**
     * Silences the lint warning for a Handler declared as an anonymous inner class, which keeps a
     * reference to this activity for as long as messages for it are queued.
     */
    @SuppressLint("HandlerLeak")
    Handler bluetoothIn;
    /**
     * Set in onCreate; stays null on a device with no Bluetooth adapter, which VerificarEstadoBT
     * reports with a toast.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Opened by onResume and closed by onPause; after a close the field still holds the old socket
     * until the next resume replaces it.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Service UUID given to createRfcommSocketToServiceRecord; this value is the standard Serial
     * Port Profile UUID, so the remote module must offer that service.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Static, so it is shared by every instance of this activity; onResume overwrites it from the
     * launching intent each time.
     */
    private static String address = null;

    /**
     * Slot index of the Bluetooth capture cycle, 0 to 20. Each frame whose first byte is 0xFF adds
     * one; even slots 0 to 18 take a pressure and odd slots 1 to 19 take a depth, slot 20 writes
     * no field, and passing 21 wraps back to 0.
     */
    int contador=0;
    /**
     * Set to 0 by a 0xFF frame and to 1 by any other frame; only a 1 lets handleMessage write the
     * decoded value into a field.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Scratch bytes for decoding: all four feed a little-endian float for a depth, while a
     * pressure refreshes only the first two and reads its short from those two alone.
     */
    byte[] Buffer_BT_Prof = new byte[4];

    /**
     * Binds the views, fills the range labels, sets up the date field, mode label, Bluetooth
     * handler and adapter and both buttons, loads an existing inspection when one is selected, and
     * attaches the text watchers last. Because the watchers come after the load, filling the form
     * from a saved record starts no animation, and the load code calls the recoloring itself for
     * that reason.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout; a missing one leaves its field null
        // and the first use of that field throws.
        setContentView(R.layout.ly_s2_l4_d4);


        EDT_pre_1= (EditText)findViewById(R.id.pre_1);
        EDT_pre_2= (EditText)findViewById(R.id.pre_2);
        EDT_pre_3= (EditText)findViewById(R.id.pre_3);
        EDT_pre_4= (EditText)findViewById(R.id.pre_4);
        EDT_pre_5= (EditText)findViewById(R.id.pre_5);
        EDT_pre_6= (EditText)findViewById(R.id.pre_6);
        EDT_pre_7= (EditText)findViewById(R.id.pre_7);
        EDT_pre_8= (EditText)findViewById(R.id.pre_8);
        EDT_pre_9= (EditText)findViewById(R.id.pre_9);
        EDT_pre_10= (EditText)findViewById(R.id.pre_10);

        EDT_pro_1= (EditText)findViewById(R.id.pro_1);
        EDT_pro_2= (EditText)findViewById(R.id.pro_2);
        EDT_pro_3= (EditText)findViewById(R.id.pro_3);
        EDT_pro_4= (EditText)findViewById(R.id.pro_4);
        EDT_pro_5= (EditText)findViewById(R.id.pro_5);
        EDT_pro_6= (EditText)findViewById(R.id.pro_6);
        EDT_pro_7= (EditText)findViewById(R.id.pro_7);
        EDT_pro_8= (EditText)findViewById(R.id.pro_8);
        EDT_pro_9= (EditText)findViewById(R.id.pro_9);
        EDT_pro_10= (EditText)findViewById(R.id.pro_10);

        LL_1=(ImageView)findViewById(R.id.LL_1);
        LL_2=(ImageView)findViewById(R.id.LL_2);
        LL_3=(ImageView)findViewById(R.id.LL_3);
        LL_4=(ImageView)findViewById(R.id.LL_4);
        LL_5=(ImageView)findViewById(R.id.LL_5);
        LL_6=(ImageView)findViewById(R.id.LL_6);
        LL_7=(ImageView)findViewById(R.id.LL_7);
        LL_8=(ImageView)findViewById(R.id.LL_8);
        LL_9=(ImageView)findViewById(R.id.LL_9);
        LL_10=(ImageView)findViewById(R.id.LL_10);

        // Built before the label block because both DAOs are read there, in the load block and in
        // the watchers.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        // DECLARAR TEXTVIEWS
        try {
            tv_pre_1=  (TextView)findViewById(R.id.tv_pre_1); tv_pre_2 =  (TextView)findViewById(R.id.tv_pre_2); tv_pre_3=  (TextView)findViewById(R.id.tv_pre_3);
            tv_pro_1=  (TextView)findViewById(R.id.tv_pro_1); tv_pro_2 =  (TextView)findViewById(R.id.tv_pro_2); tv_pro_3=  (TextView)findViewById(R.id.tv_pro_3);


            // Each range is the axle pressure minus and plus 10: a reference of 100 shows
            // "90-110". The subtraction happens before the string join because evaluation runs
            // left to right, and the + 10 sits in parentheses so it is added, not appended as
            // text.
            tv_pre_1.setText(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)-10+"-"+(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_2.setText(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)-10+"-"+(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_3.setText(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)-10+"-"+(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)+10));
            // All three depth labels get the same value from verMedidaPorLlantas for the current
            // unit.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
        }
        catch (Exception ex)
        {
            // If any call above throws, every label falls back to a dash or N/A and the error text
            // is shown, and the rest of onCreate still runs.
            tv_pre_1.setText("-"); tv_pre_2.setText("-"); tv_pre_3.setText("-");
            tv_pro_1.setText("N/A"); tv_pro_2.setText("N/A"); tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(),"ERROR: "+ex.toString(), Toast.LENGTH_LONG).show();
        }
        // DECLARAR EDITTEXTS
        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = (TextView) this.findViewById(R.id.txt_modo);
        // One Animation instance shared by all twenty watchers; starting it on one image and
        // clearing the others moves it from image to image.
        Animation miAnimacion =   AnimationUtils.loadAnimation(this, R.anim.parpadeo);




        // Shows the global unit id; a loaded inspection later replaces it with the unit stored in
        // that record.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Touching the date field opens the date picker instead of the keyboard; the picker opens
        // on ACTION_UP so a single tap opens a single dialog.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                // Returning true consumes every touch event, so the EditText never runs its own
                // touch handling and the date cannot be typed in directly.
                return true;
            }
        });


        // Fills the date field before the saved-record load, which overwrites it when an
        // inspection is being edited.
        Utils_iGET.obtenerFechaActual(EDT_fecha,getApplicationContext());

        BTN_TIPO.setImageResource(R.drawable.manual);

        // Opens DispositivosVinculados so a device can be chosen for the Bluetooth capture.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  intent_qr = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(intent_qr);
            }
        });

        // CAMBIAR INTERFAZ COMPLETA INTERFAZ COMPLETA INTERFAZ COMPLETA
        txt_modo.setText("MODO BLUETOOTH");
        // getColor(int) on a Context needs API level 23 or later.
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));




        // ESCONDER EL TECLADO POR UNICA VEZ
        EDT_pre_1.requestFocus();
        // Focus goes to the first pressure field, which is slot 0 of the capture cycle, and the
        // soft keyboard is hidden for that field's window.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);




        try {
            // Created on the main thread in onCreate, so the no-argument constructor ties it to
            // the main looper and handleMessage runs on the UI thread, which is what lets it write
            // to the EditTexts. It must exist before onResume starts ConnectedThread, which posts
            // to it.
            bluetoothIn = new Handler()
            {
                @Override
                public void handleMessage(Message msg)
                {
                    try {
                        // ConnectedThread sends every frame with handlerState, so the else branch
                        // runs only for a message with another what code.
                        if (msg.what == handlerState)
                        {// if message is what we want

                            // readBuff is a copy of the byte_in array, so indexes 0 to 4 are always
                            // in range.
                            byte[] readBuff = (byte[]) msg.obj;
                            // Both values start at 0 for each frame, so a field written without a
                            // decode shows "0.0".
                            float _medicion_presion = 0;
                            float _medicion_profundidad = 0;
                            String data = new String(readBuff, 0, msg.arg1);
                            // %02X of a byte gives two upper-case hex digits with negative bytes
                            // shown as their unsigned value, so byte 0xFF becomes "FF" and can be
                            // matched as text.
                            String textByte1 = String.format("%02X", readBuff[0]);
                            String textByte2 = String.format("%02X", readBuff[1]);
                            String textByte3 = String.format("%02X", readBuff[2]);
                            String textByte4 = String.format("%02X", readBuff[3]);
                            String textByte5 = String.format("%02X", readBuff[4]);

                            // A frame starting with 0xFF is a step marker: it only advances the
                            // slot and writes no value. Example: at slot 0 such a frame moves to
                            // slot 1, and the focus block below moves the cursor to EDT_pro_1.
                            if (textByte1.equals("FF"))
                            {
                                contador++;
                                Puntero_BT = 0;
                            }
                            else
                            {
                                // Any other first byte makes this a data frame for the current
                                // slot.
                                Puntero_BT = 1;
                                // Wraps an out-of-range slot back to 0 before decoding, so a data
                                // frame never uses a slot above 20.
                                if (contador> 20)
                                {
                                    contador = 0;
                                }
                                // contador is at most 20 here, so this test holds exactly for the
                                // odd slots 1 to 19, the depth slots; even slots go to the
                                // pressure branch.
                                if (contador != 0 && contador != 2 && contador != 4 && contador != 6 && contador != 8
                                        && contador != 10 && contador != 12 && contador != 14 && contador != 16 && contador != 18&& contador != 20
                                        && contador != 22&& contador != 24&& contador != 26&& contador != 28&& contador != 30&& contador != 32
                                        && contador != 34&& contador != 36)
                                {
                                    // An odd slot whose frame starts with 0xAA skips decoding, so
                                    // its depth field is written with "0.0".
                                    if (!textByte1.equals("AA"))
                                    {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        // Bytes 0 to 3 are read as a little-endian float. Example:
                                        // 00 00 20 41 is the bit pattern 0x41200000, which is
                                        // 10.0, so at slot 3 EDT_pro_3 shows "10.0".
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                    }
                                }
                                else if (!textByte1.equals("BB"))    // Funcion de pres
                                {
                                    // Even slot: a first byte other than 0xBB is decoded as a
                                    // pressure from bytes 0 and 1; a 0xBB frame leaves the
                                    // pressure at 0, so the field shows "0.0".
                                    Buffer_BT_Prof[0] = readBuff[0];
                                    Buffer_BT_Prof[1] = readBuff[1];
                                    // getShort reads the first two buffer bytes little-endian and
                                    // the result is widened to float. Example: 64 00 is 0x0064 =
                                    // 100, so slot 0 writes "100.0" to EDT_pre_1. A high byte with
                                    // the top bit set gives a negative value: E8 03 is 1000, but
                                    // 18 FC is -1000.
                                    _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                }
                            }



                            // Slot-to-field map, shared with the focus block below: the pressure
                            // and depth of one position take two consecutive slots, visiting
                            // positions 1, 3, 5, 7, 9, 10, 8, 6, 4, 2. Slot 20 has no entry, so a
                            // data frame there is dropped. Each setText fires that field's
                            // watcher, which animates its image and recolors it.
                            if (Puntero_BT != 0)
                            {
                                if(contador == 0){ EDT_pre_1.setText(""+_medicion_presion);}
                                if(contador == 1){EDT_pro_1.setText(""+_medicion_profundidad);}
                                if(contador == 2){EDT_pre_3.setText(""+_medicion_presion);}
                                if(contador == 3){EDT_pro_3.setText(""+_medicion_profundidad);}
                                if(contador == 4){EDT_pre_5.setText(""+_medicion_presion);}
                                if(contador == 5){EDT_pro_5.setText(""+_medicion_profundidad);}
                                if(contador == 6){EDT_pre_7.setText(""+_medicion_presion);}
                                if(contador == 7){EDT_pro_7.setText(""+_medicion_profundidad);}
                                if(contador == 8){EDT_pre_9.setText(""+_medicion_presion);}
                                if(contador == 9){EDT_pro_9.setText(""+_medicion_profundidad);}
                                if(contador == 10){EDT_pre_10.setText(""+_medicion_presion);}
                                if(contador == 11){EDT_pro_10.setText(""+_medicion_profundidad);}
                                if(contador == 12){EDT_pre_8.setText(""+_medicion_presion);}
                                if(contador == 13){EDT_pro_8.setText(""+_medicion_profundidad);}
                                if(contador == 14){EDT_pre_6.setText(""+_medicion_presion);}
                                if(contador == 15){EDT_pro_6.setText(""+_medicion_profundidad);}
                                if(contador == 16){EDT_pre_4.setText(""+_medicion_presion);}
                                if(contador == 17){EDT_pro_4.setText(""+_medicion_profundidad);}
                                if(contador == 18){EDT_pre_2.setText(""+_medicion_presion);}
                                if(contador == 19){EDT_pro_2.setText(""+_medicion_profundidad);}
                            }


                            // Catches the slot a 0xFF frame pushed to 21: one marker at slot 20
                            // wraps the cycle to 0, so the focus returns to EDT_pre_1.
                            if (contador > 20)
                            {
                                contador = 0;
                            }



                            // Focus follows the slot after every frame, marker or data, with the
                            // same map as the writes above; at slot 20 no field matches and the
                            // focus stays where it was.
                            if(contador == 0){ EDT_pre_1.requestFocus();}
                            if(contador == 1){EDT_pro_1.requestFocus();}
                            if(contador == 2){EDT_pre_3.requestFocus();}
                            if(contador == 3){EDT_pro_3.requestFocus();}
                            if(contador == 4){EDT_pre_5.requestFocus();}
                            if(contador == 5){EDT_pro_5.requestFocus();}
                            if(contador == 6){EDT_pre_7.requestFocus();}
                            if(contador == 7){EDT_pro_7.requestFocus();}
                            if(contador == 8){EDT_pre_9.requestFocus();}
                            if(contador == 9){EDT_pro_9.requestFocus();}
                            if(contador == 10){EDT_pre_10.requestFocus();}
                            if(contador == 11){EDT_pro_10.requestFocus();}
                            if(contador == 12){EDT_pre_8.requestFocus();}
                            if(contador == 13){EDT_pro_8.requestFocus();}
                            if(contador == 14){EDT_pre_6.requestFocus();}
                            if(contador == 15){EDT_pro_6.requestFocus();}
                            if(contador == 16){EDT_pre_4.requestFocus();}
                            if(contador == 17){EDT_pro_4.requestFocus();}
                            if(contador == 18){EDT_pre_2.requestFocus();}
                            if(contador == 19){EDT_pro_2.requestFocus();}
                        }
                        else{ Toast.makeText(getApplicationContext(),"Error (1): State", Toast.LENGTH_LONG).show();
                            // Inside this anonymous Handler, toString() is the Handler's own, not
                            // the activity's, and that text is what goes to the log call.
                            Utils.InsertarBitacora(getApplicationContext(), toString(),"Error (1): State");}

                    }
                    catch(Exception ex)
                    {  Toast.makeText(getApplicationContext(),"Error (2): "+ex.toString(), Toast.LENGTH_LONG).show();
                            // Any exception while decoding or updating a field is shown and
                            // logged; contador keeps whatever value it had reached, so the next
                            // frame continues from there.
                            Utils.InsertarBitacora(getApplicationContext(), toString(),ex.toString());
                    }

                }
            };

            // getDefaultAdapter returns null on hardware without Bluetooth; VerificarEstadoBT
            // checks for that.
            btAdapter = BluetoothAdapter.getDefaultAdapter(); // get Bluetooth adapter
            VerificarEstadoBT();
        }
        catch(Exception EX) { Toast.makeText(getApplicationContext(),"Error (0): "+EX.toString(), Toast.LENGTH_LONG).show();
                Utils.InsertarBitacora(getApplicationContext(), toString(),EX.toString());
        }



        // Resets the selected inspection id to 0, so the next time this form opens it starts a new
        // inspection instead of loading one, then opens the unit list without finishing this
        // activity.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global._VAR_IGET_INSPECCION = 0;
                Intent  intent_qr = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(intent_qr);
            }
        });



        // Reads and trims all twenty measurements plus date, unit and kilometres, then checks them
        // in the order date, unit, kilometres, depths 1 to 10, pressures 1 to 10; only the first
        // empty one is reported and nothing is saved.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String _var_pro_1 = EDT_pro_1.getText().toString().trim();
                String _var_pro_2 = EDT_pro_2.getText().toString().trim();
                String _var_pro_3 = EDT_pro_3.getText().toString().trim();
                String _var_pro_4 = EDT_pro_4.getText().toString().trim();
                String _var_pro_5 = EDT_pro_5.getText().toString().trim();
                String _var_pro_6 = EDT_pro_6.getText().toString().trim();
                String _var_pro_7 = EDT_pro_7.getText().toString().trim();
                String _var_pro_8 = EDT_pro_8.getText().toString().trim();
                String _var_pro_9 = EDT_pro_9.getText().toString().trim();
                String _var_pro_10 = EDT_pro_10.getText().toString().trim();
                String _var_pre_1 = EDT_pre_1.getText().toString().trim();
                String _var_pre_2 = EDT_pre_2.getText().toString().trim();
                String _var_pre_3 = EDT_pre_3.getText().toString().trim();
                String _var_pre_4 = EDT_pre_4.getText().toString().trim();
                String _var_pre_5 = EDT_pre_5.getText().toString().trim();
                String _var_pre_6 = EDT_pre_6.getText().toString().trim();
                String _var_pre_7 = EDT_pre_7.getText().toString().trim();
                String _var_pre_8 = EDT_pre_8.getText().toString().trim();
                String _var_pre_9 = EDT_pre_9.getText().toString().trim();
                String _var_pre_10 = EDT_pre_10.getText().toString().trim();
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();
                // trim() has already run, so a field holding only spaces counts as empty.
                if(_var_fecha.equals("")) { Toast.makeText(getApplicationContext(),"Ingrese una fecha.", Toast.LENGTH_LONG).show(); }
                else if(_var_unidad.equals("")) { Toast.makeText(getApplicationContext(),"Seleccione una unidad.", Toast.LENGTH_LONG).show(); }
                else if(_var_km.equals("")) { Toast.makeText(getApplicationContext(),"Ingrese un kilometraje.", Toast.LENGTH_LONG).show(); }
                else if(_var_pro_1.equals("")) { Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
                else if(_var_pro_2.equals("")) { Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
                else if(_var_pro_3.equals("")) { Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
                else if(_var_pro_4.equals("")) { Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
                else if(_var_pro_5.equals("")) { Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
                else if(_var_pro_6.equals("")) { Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
                else if(_var_pro_7.equals("")) { Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
                else if(_var_pro_8.equals("")) { Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
                else if(_var_pro_9.equals("")) { Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
                else if(_var_pro_10.equals("")) { Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
                else if(_var_pre_1.equals("")) { Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
                else if(_var_pre_2.equals("")) { Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
                else if(_var_pre_3.equals("")) { Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
                else if(_var_pre_4.equals("")) { Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
                else if(_var_pre_5.equals("")) { Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
                else if(_var_pre_6.equals("")) { Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
                else if(_var_pre_7.equals("")) { Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
                else if(_var_pre_8.equals("")) { Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
                else if(_var_pre_9.equals("")) { Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
                else if(_var_pre_10.equals("")) { Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
                else
                {
                    try
                    {
                        // Everything from here to the DAO call sits inside the try, so a parse
                        // failure on the folio or the kilometres shows the error toast and saves
                        // nothing.
                        _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        String medicion;
                        // The folio is the string from Utils.obtenerFechaActual for the
                        // America/Mexico_City zone, parsed as an int; text that is not a number
                        // within int range throws NumberFormatException, caught below.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // Depths 1 to 10 come first, then pressures 1 to 10, joined by commas with
                        // no spaces, e.g. "8.0,7.5,...,100.0". The load block splits on commas in
                        // the same order, so a comma typed inside a value would shift every later
                        // field.
                        medicion=
                                _var_pro_1+","+
                                        _var_pro_2+","+
                                        _var_pro_3+","+
                                        _var_pro_4+","+
                                        _var_pro_5+","+
                                        _var_pro_6+","+
                                        _var_pro_7+","+
                                        _var_pro_8+","+
                                        _var_pro_9+","+
                                        _var_pro_10+","+
                                        _var_pre_1+","+
                                        _var_pre_2+","+
                                        _var_pre_3+","+
                                        _var_pre_4+","+
                                        _var_pre_5+","+
                                        _var_pre_6+","+
                                        _var_pre_7+","+
                                        _var_pre_8+","+
                                        _var_pre_9+","+
                                        _var_pre_10;

                        // The new folio is set as the id on both insert and edit; the edit call
                        // gets the existing inspection id separately as its first argument.
                        _e.setId(_folio);
                        _e.setMedicion(medicion);
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Kilometres must parse as an int; a decimal or grouped number throws and
                        // is caught below.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        // Status 1 and sent flag 0 are written on both insert and edit.
                        _e.setStatus_enviado(0);
                        Boolean resultado = false;
                        if(String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            // A positive id in Global._VAR_IGET_INSPECCION edits that record; zero
                            // or a negative id inserts a new one.
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                resultado = dao.editar(Global._VAR_IGET_INSPECCION, _e);
                            } else {
                                resultado = dao.insertar(_e);
                            }
                        }
                        else{
                            resultado = dao.insertar(_e);
                        }
                        // A true result from the DAO shows a confirmation and opens the inspection
                        // list; false shows a retry message and logs the folio, measurement
                        // string, unit and date.
                        if(resultado){ Toast.makeText(getApplicationContext(),"Inspeccion registrada!", Toast.LENGTH_LONG).show(); startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class)); }
                        else{ Toast.makeText(getApplicationContext(),"No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(),"No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+medicion+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                        }
                    }
                    catch (Exception ex)
                    { Toast.makeText(getApplicationContext(),"Lo sentimos, error inesperado! ("+ex.toString()+")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(),"ERROR: "+ex.toString());
                    }
                }

            }
        });



        if(String.valueOf(Global._VAR_IGET_INSPECCION) != "")
        {
            // Edit mode: the record with this id is loaded into the form and the save button is
            // relabelled ACTUALIZAR; any other id leaves the form empty with GUARDAR.
            if (Global._VAR_IGET_INSPECCION > 0)
            {
                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                // The stored measurement must split into at least twenty comma-separated parts, or
                // one of the index reads below throws.
                _eInspecciones_iget _e = _dao.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e.getFecha()));
                EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
                EDT_km.setText(String.valueOf(_e.getKilometraje()));
                String mediciones = _e.getMedicion();
                String[] separated = mediciones.split(",");
                // Indexes 0 to 9 are the depths, in the order the save handler wrote them.
                EDT_pro_1.setText(separated[0].toString());
                EDT_pro_2.setText(separated[1].toString());
                EDT_pro_3.setText(separated[2].toString());
                EDT_pro_4.setText(separated[3].toString());
                EDT_pro_5.setText(separated[4].toString());
                EDT_pro_6.setText(separated[5].toString());
                EDT_pro_7.setText(separated[6].toString());
                EDT_pro_8.setText(separated[7].toString());
                EDT_pro_9.setText(separated[8].toString());
                EDT_pro_10.setText(separated[9].toString());
                // Indexes 10 to 19 are the pressures.
                EDT_pre_1.setText(separated[10].toString());
                EDT_pre_2.setText(separated[11].toString());
                EDT_pre_3.setText(separated[12].toString());
                EDT_pre_4.setText(separated[13].toString());
                EDT_pre_5.setText(separated[14].toString());
                EDT_pre_6.setText(separated[15].toString());
                EDT_pre_7.setText(separated[16].toString());
                EDT_pre_8.setText(separated[17].toString());
                EDT_pre_9.setText(separated[18].toString());
                EDT_pre_10.setText(separated[19].toString());

                //CAMBIAMOS LOS COLORES DE LOS EDIT TEXTS
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                // Pressure fields 1 and 2 are judged against axle 1, 3 to 6 against axle 2 and 7
                // to 10 against axle 3, the same grouping the watchers use. These calls are needed
                // here because the watchers are attached only later.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));

                // Depth fields are recolored from their own text alone; no reference value is
                // passed.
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

                BTN_GUARDAR.setText("ACTUALIZAR");
            }
            else
            {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }


        LL_1=(ImageView)findViewById(R.id.LL_1);
        LL_2=(ImageView)findViewById(R.id.LL_2);
        LL_3=(ImageView)findViewById(R.id.LL_3);
        LL_4=(ImageView)findViewById(R.id.LL_4);
        LL_5=(ImageView)findViewById(R.id.LL_5);
        LL_6=(ImageView)findViewById(R.id.LL_6);
        LL_7=(ImageView)findViewById(R.id.LL_7);
        LL_8=(ImageView)findViewById(R.id.LL_8);
        LL_9=(ImageView)findViewById(R.id.LL_9);
        LL_10=(ImageView)findViewById(R.id.LL_10);

        // All twenty watchers follow one pattern: before a change, start miAnimacion on the LL
        // image with the field's number and clear the other nine; after it, recolor the field.
        // onTextChanged stays empty.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                // beforeTextChanged also fires for setText calls, so a value written by the
                // Bluetooth handler animates the image just as typing does.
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
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            @Override
            public void afterTextChanged(Editable s)
            {
                // Pressure 1 is compared with the axle 1 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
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
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            @Override
            public void afterTextChanged(Editable s)
            {
                // Pressure 2 also uses the axle 1 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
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
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            @Override
            public void afterTextChanged(Editable s)
            {
                // Pressures 3 to 6 use the axle 2 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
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
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            @Override
            public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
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
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            @Override
            public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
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
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            @Override
            public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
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
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            @Override
            public void afterTextChanged(Editable s)
            {
                // Pressures 7 to 10 use the axle 3 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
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
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            @Override
            public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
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
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            @Override
            public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });
        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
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
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            @Override
            public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        // Depth watchers share the images with the pressure watchers: editing either pro_1 or
        // pre_1 animates LL_1.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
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
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            @Override
            public void afterTextChanged(Editable s)
            {
                // cambiarcolor_pro takes only the field, as in the load block.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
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
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            @Override
            public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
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
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            @Override
            public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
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
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            @Override
            public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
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
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            @Override
            public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });

        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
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
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            @Override
            public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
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
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            @Override
            public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });

        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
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
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            @Override
            public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });
        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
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
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            @Override
            public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });
        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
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
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            @Override
            public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });
    }



    /**
     * Makes an unconnected RFCOMM socket for the device; onResume connects it.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException
    {
        //create a RFCOMM (SPP) connection
        return  device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }
    ///////////////////////////////////////// SERVICIO BLUETOOTH
    @Override
    public void onResume()
    {
        super.onResume();
        //Get the MAC address from DispositivosVinculados via EXTRA
        Intent intent = getIntent();
        // The device address comes from the intent extra under
        // DispositivosVinculados.EXTRA_DEVICE_ADDRESS. Every resume reconnects to that address, when
        // one was passed.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        if (address == null) return; // captura manual: sin dispositivo elegido no hay socket
        //create device and set the MAC address
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        // If creation fails, a toast is shown and onResume returns; no socket is opened and no
        // reader thread runs until the next resume.
        try
        {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e)
        {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establish the Bluetooth socket connection.
        try
        {
            // connect() blocks until the link is set up or fails, and it is called here on the
            // main thread inside onResume.
            btSocket.connect();
        } catch (IOException e)
        {
            try
            {
                // A failed connect closes the socket; an error from that close is ignored because
                // the socket is not used again.
                btSocket.close();
            } catch (IOException e2)
            {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Only a connected socket gets a reader thread; that thread keeps reading until the socket
        // is closed.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }



    @Override
    public void onPause()
    {
        super.onPause();
        // Nothing to close when no socket was ever created.
        if (btSocket == null) return;
        try
        {//Don't leave Bluetooth sockets open when leaving activity
            // Closing the socket makes the reader thread's blocked readFully throw IOException,
            // which ends its loop; the next onResume opens a new socket and thread.
            btSocket.close();

        } catch (IOException e2) {
        }
    }

    //Checks that the Android device Bluetooth is available and prompts to be turned on if off
    private void VerificarEstadoBT() {
        try {
            if(btAdapter==null)
            {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            }
            else
            {
                // When Bluetooth is off, the system dialog asking to turn it on is started with
                // request code 1; this call does not wait for the answer.
                if (!btAdapter.isEnabled())
                {//Prompt user to turn on Bluetooth
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        }
        catch (Exception ex)
        {
            Toast.makeText(getApplicationContext(),"Error:"+ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

////////////////////////////////////// FIN SERVICIO BLUETOOTH


    private class ConnectedThread extends Thread {
        /**
         * Streams taken from the socket once in the constructor; a stream that throws on access
         * leaves its field null.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //creation of the connect thread
        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            try {
                //Create I/O streams for connection
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            }
            catch (IOException e) { }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }


        /**
         * Loops on the background thread until a read fails; each pass waits for one whole frame
         * and posts a copy to bluetoothIn.
         */
        @Override
        public void run() {
            // Keep looping to listen for received messages
            while (true) {
                try {
                    // This read blocks until all 5 bytes byte_in holds have arrived.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // ch is a copy of byte_in, so every message posted to the handler carries its
                    // own frame.
                    byte[] ch=byte_in.clone();
                    // obtainMessage(what, obj) sets what to handlerState and obj to the copy; arg1
                    // stays 0.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget(); // Send to message queue Handler
                } catch (IOException e) {
                    // An IOException, including the one raised when onPause closes the socket,
                    // ends the thread; a partial frame at that point is dropped.
                    break;
                }
            }
        }

        /* Call this from the main activity to send data to the remote device */
        public void write(String input) {
            try {
                // Sends the string's bytes in the platform default charset, with no framing or
                // terminator added.
                mmOutStream.write(input.getBytes());
            }
            catch (IOException e) {
                //if you cannot write, close the application
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                // A failed write shows a toast and finishes this activity.
                finish();
            }
        }
    }

// FUNCION AL PRESIONAR ATRAS DESDE LA LENGUETA DE MENU
    @Override
    public void onBackPressed()
    {
        // Back opens the inspection list; super.onBackPressed is not called, so this activity is
        // not finished and stays on the back stack.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Opens a date picker set to the day held in the anio, mes and dia fields; confirming a date
     * writes it into EDT_fecha as dd-MM-yyyy.
     */
    private void obtenerFecha(){

        // Example: day 5 with month index 2 becomes "05-03-" followed by the four-digit year.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                //el mes empieza en 0, necesitamos 01
                final int mesActual = month + 1;
                //formateo
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //formateo
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);

                //EDITTEXT EDITTEXT EDITTEXT
                EDT_fecha.setText(diaFormateado + "-" + mesFormateado + "-" + year);

                // gw is the shown text with slashes and dashes removed, so dd-MM-yyyy becomes the
                // eight digits ddMMyyyy.
                String gw = EDT_fecha.getText().toString().trim();
                gw = gw.replace("/", "");
                gw = gw.replace("-", "");
                gw = gw.trim();

            }
        },anio, mes, dia);

        // show() returns at once; EDT_fecha changes only when the listener runs.
        recogerFecha.show();
    }


    //UTILITY TO HIDE KEYBOARD HIDE KEYBOARD

    private void HideKeyboard(View view)
    {
        // Hides the soft keyboard for the window that holds the given view, as onCreate does for
        // the first pressure field.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
