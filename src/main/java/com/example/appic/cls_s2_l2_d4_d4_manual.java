/*
 * Runs a tire inspection form with twelve pressure fields, twelve depth fields, and date, unit and
 * mileage fields, filled by hand or from five-byte frames read over a Bluetooth RFCOMM link.
 * onResume connects to a device address passed in the launch intent and starts ConnectedThread,
 * which reads frames and posts a copy of each to the bluetoothIn handler on the main thread;
 * onPause closes the socket, which ends that thread. The handler keeps a slot counter, contador,
 * that 0xFF marker frames advance, and decodes every other frame into the pressure or depth field
 * of the current slot. Each field change blinks the matching tire image through a TextWatcher.
 * Saving checks that every field is filled, then inserts a new inspection record or edits an
 * existing one through _daoInspecciones_iget.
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
 * contador, Puntero_BT and Buffer_BT_Prof carry state from one handler call to the next and are
 * touched only on the main thread, while byte_in is written only by the reader thread.
 */
public class cls_s2_l2_d4_d4_manual extends AppCompatActivity {

    // SPP UUID
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Image button that opens the paired-device list; onCreate sets its image to the manual
     * drawable.
     */
    ImageButton BTN_TIPO;
    /**
     * Tire position images. LL_n blinks whenever EDT_pre_n or EDT_pro_n changes text, and each
     * watcher clears the other eleven, so after any change just one image is animated.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8, LL_9, LL_10, LL_11, LL_12;

    /**
     * Pressure fields by position 1 to 12. Bluetooth frames fill them in the position order 1, 3,
     * 5, 7, 9, 11, 12, 10, 8, 6, 4, 2.
     */
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8, EDT_pre_9, EDT_pre_10, EDT_pre_11, EDT_pre_12;
    /**
     * Depth fields, indexed like the pressure fields. Bluetooth fills each one right after the
     * pressure of the same position.
     */
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8, EDT_pro_9, EDT_pro_10, EDT_pro_11, EDT_pro_12;
    /**
     * Date, unit and mileage fields. The date changes only through the picker dialog, because the
     * touch listener on EDT_fecha consumes every tap.
     */
    EditText EDT_fecha, EDT_unidad, EDT_km;

    Button BTN_CANCELAR, BTN_GUARDAR;

    /**
     * Assigned in onCreate from the default adapter. It stays null on hardware without Bluetooth,
     * which VerificarEstadoBT reports only with a toast.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Socket of the current connection. Each onResume with an address replaces it, and onPause
     * closes it but leaves the reference in place.
     */
    private BluetoothSocket btSocket = null;
    /**
     * Device address read from the launch intent on every resume. Being static, it is a single
     * value shared by all instances of this screen.
     */
    private static String address = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Reader thread for the current socket. A new one starts after every successful connect in
     * onResume.
     */
    private ConnectedThread MyConexionBT;


    /**
     * Slot counter for incoming frames, advanced only by 0xFF marker frames and wrapped to stay
     * within 0 to 24. Even values are pressure slots and odd values are depth slots. For example,
     * slot 3 is the depth of position 3.
     */
    int contador = 0;
    /**
     * Set to 0 after a marker frame and to 1 after a data frame. Only a data frame, with value 1,
     * writes a field.
     */
    int Puntero_BT = 0;

    TextView txt_modo;

    /**
     * Read once when the activity object is built, so the date picker always opens on the day this
     * screen was created, not on the day the dialog is shown.
     */
    public final Calendar c = Calendar.getInstance();

    /**
     * Month as Calendar returns it, counted from 0, which is also the form DatePickerDialog takes
     * as its starting month.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    /**
     * Padding digit and separator for the dd-MM-yyyy text that obtenerFecha builds.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";

    /**
     * Message code 0. The reader thread posts every frame with it, and the handler decodes only
     * messages that carry it.
     */
    final int handlerState = 0;
    /**
     * Receive buffer of the reader thread; the handler gets a copy of each frame.
     */
    byte[] byte_in = new byte[5];

    int waitingProf = 0, waitingPres = 0;
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Scratch buffer shared by both decodings. A pressure frame overwrites bytes 0 and 1, and a
     * depth frame overwrites all four. Only the handler on the main thread uses it, so the two
     * decodings never run at the same time.
     */
    byte[] Buffer_BT_Prof = new byte[4];

    /**
     * Created in onCreate on the main thread, so the frames the reader thread posts are handled
     * there. onResume, where the reader thread starts, always runs after onCreate, so the field is
     * set before any frame arrives.
     */
    Handler bluetoothIn;

    /**
     * Binds the views, then wires the date, mode and button listeners and the Bluetooth handler,
     * and in edit mode loads the stored inspection into the form. The text watchers are attached
     * last, after any stored values are already in the fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_l2_d4_d4);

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
        EDT_pre_11 = (EditText) findViewById(R.id.pre_11);
        EDT_pre_12 = (EditText) findViewById(R.id.pre_12);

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
        EDT_pro_12 = (EditText) findViewById(R.id.pro_12);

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
        LL_12 = (ImageView) findViewById(R.id.LL_12);

        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);

        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = (TextView) findViewById(R.id.txt_modo);

        // Blink animation used by all twenty-four watchers below. Each watcher starts it on one
        // tire image.
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Prefills the unit from the global selection. Edit mode later replaces it with the unit
        // stored in the record.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Returning true consumes every touch event, so the field never takes typed input and the
        // date can only come from the dialog. The picker opens once per tap, on the finger-up
        // event.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (MotionEvent.ACTION_UP == event.getAction()) {

                    obtenerFecha();
                }

                return true;
            }
        });

        BTN_TIPO.setImageResource(R.drawable.manual);
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the device list. onResume reads the device address only from this screen's
                // own launch intent, so a connection is made only when this screen is started with
                // that extra.
                startActivity(new Intent(getApplicationContext(), DispositivosVinculados.class));
            }
        });

        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focuses the first pressure field, which is slot 0 where contador starts, and hides the
        // keyboard that the focus could raise.
        EDT_pre_1.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        try {

            // ************************************  ReceivedBytes By BT

            bluetoothIn = new Handler() {

                // Handles one five-byte frame per message. A frame whose first byte is 0xFF only
                // advances the slot. Any other frame is decoded as a little-endian 16-bit pressure
                // in even slots or a little-endian float depth in odd slots, then written to the
                // field of the current slot. Focus then moves to the field that the next data
                // frame will fill. Exceptions are shown and logged per frame, so one bad frame
                // does not stop later ones.
                public void handleMessage(Message msg) {
                    try {
                        if (msg.what == handlerState) {
                            // msg.obj is the clone made by the reader thread. It always holds five
                            // bytes, because readFully fills byte_in completely before the copy is
                            // taken.
                            byte[] readBuff = (byte[]) msg.obj;
                            float _medicion_profundidad = 0.0F;
                            float _medicion_presion = 0.0F;
                            String string_receive_to_bytes = new String(readBuff, 0, msg.arg1);
                            // %02X prints a negative byte as its unsigned value in two hex digits,
                            // so the byte 0xFF becomes the text FF that the comparisons below
                            // expect.
                            String header = String.format("%02X", (readBuff[0]));
                            String presionm = String.format("%02X", (readBuff[1]));
                            String profmL = String.format("%02X", (readBuff[2]));
                            String profmH = String.format("%02X", (readBuff[3]));
                            String XX = String.format("%02X", (readBuff[4]));

                            // A marker frame moves to the next slot and writes nothing. Byte 0 is
                            // also the low data byte, so a pressure or depth frame whose first
                            // byte happens to be 0xFF is treated as a marker too.
                            if (header.equals("FF")) {
                                contador = contador + 1;
                                Puntero_BT = 0;
                            } else {
                                Puntero_BT = 1;

                                if (contador > 24) {
                                    contador = 0;
                                }
                                // Even slots 0 to 24 carry pressure and odd slots 1 to 23 carry
                                // depth. The wrap to 0 keeps the count at 24 or below here, so the
                                // listed even values above 24 do not occur.
                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10
                                        || contador == 12 || contador == 14 || contador == 16 || contador == 18 || contador == 20 || contador == 22
                                        || contador == 24 || contador == 26 || contador == 28 || contador == 30 || contador == 32 || contador == 34 || contador == 36)
                                {//Llega la presion
                                    // When a frame in a pressure slot starts with 0xBB, it is not
                                    // decoded. The pressure stays 0.0, and because Puntero_BT is
                                    // already 1, the text 0.0 is still written to the slot's
                                    // field.
                                    if (!header.equals("BB"))
                                    {
                                        // only the first two bytes are replaced; the rest keep the last depth reading
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        // Worked example: readBuff[0] = 0x20 and readBuff[1] =
                                        // 0x00 read as the short 32, and the field then shows
                                        // 32.0. The bytes 0x10, 0x27 give 10000.
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        // Little-endian, so Buffer_BT_Prof[0] is the lowest byte.
                                        // getShort reads only bytes 0 and 1, so the depth bytes
                                        // left in 2 and 3 don't affect it.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                }
                                else if (!header.equals("AA"))//Llega la profundidad
                                {
                                    // When a frame in a depth slot starts with 0xAA, it skips this
                                    // branch and 0.0 is written instead. Otherwise the four bytes
                                    // form a little-endian IEEE float. For example, 00 00 20 41 is
                                    // the bit pattern 0x41200000, which is 10.0.
                                    Buffer_BT_Prof[0] = readBuff[0];
                                    Buffer_BT_Prof[1] = readBuff[1];
                                    Buffer_BT_Prof[2] = readBuff[2];
                                    Buffer_BT_Prof[3] = readBuff[3];
                                    _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                }
                            }

                            // Maps the slot to a field. Slots 0 and 1 fill position 1, and later
                            // pairs of pressure then depth fill positions 3, 5, 7, 9, 11, 12, 10,
                            // 8, 6, 4 and 2. Slot 24 has no field, so a data frame there is
                            // decoded but not shown.
                            if (Puntero_BT != 0) {
                                if (contador == 0) {
                                    // Joining the float with an empty string prints it in Java's
                                    // default form, for example 32.0. The save step stores that
                                    // text as it stands.
                                    EDT_pre_1.setText(_medicion_presion +"");
                                }
                                if (contador == 1) {
                                    EDT_pro_1.setText(_medicion_profundidad +"");
                                }
                                if (contador == 2) {
                                    EDT_pre_3.setText(_medicion_presion +"");
                                }
                                if (contador == 3) {
                                    EDT_pro_3.setText(_medicion_profundidad +"");
                                }
                                if (contador == 4) {
                                    EDT_pre_5.setText(_medicion_presion +"");
                                }
                                if (contador == 5) {
                                    EDT_pro_5.setText(_medicion_profundidad +"");
                                }
                                if (contador == 6) {
                                    EDT_pre_7.setText(_medicion_presion +"");
                                }
                                if (contador == 7) {
                                    EDT_pro_7.setText(_medicion_profundidad +"");
                                }
                                if (contador == 8) {
                                    EDT_pre_9.setText(_medicion_presion +"");
                                }
                                if (contador == 9) {
                                    EDT_pro_9.setText(_medicion_profundidad +"");
                                }
                                if (contador == 10) {
                                    EDT_pre_11.setText(_medicion_presion +"");
                                }
                                if (contador == 11) {
                                    EDT_pro_11.setText(_medicion_profundidad +"");
                                }
                                if (contador == 12) {
                                    EDT_pre_12.setText(_medicion_presion +"");
                                }
                                if (contador == 13) {
                                    EDT_pro_12.setText(_medicion_profundidad +"");
                                }
                                if (contador == 14) {
                                    EDT_pre_10.setText(_medicion_presion +"");
                                }
                                if (contador == 15) {
                                    EDT_pro_10.setText(_medicion_profundidad +"");
                                }
                                if (contador == 16) {
                                    EDT_pre_8.setText(_medicion_presion +"");
                                }
                                if (contador == 17) {
                                    EDT_pro_8.setText(_medicion_profundidad +"");
                                }
                                if (contador == 18) {
                                    EDT_pre_6.setText(_medicion_presion +"");
                                }
                                if (contador == 19) {
                                    EDT_pro_6.setText(_medicion_profundidad +"");
                                }
                                if (contador == 20) {
                                    EDT_pre_4.setText(_medicion_presion +"");
                                }
                                if (contador == 21) {
                                    EDT_pro_4.setText(_medicion_profundidad +"");
                                }
                                if (contador == 22) {
                                    EDT_pre_2.setText(_medicion_presion +"");
                                }
                                if (contador == 23) {
                                    EDT_pro_2.setText(_medicion_profundidad +"");
                                }

                            }
                            // A marker received in slot 24 raises the count to 25. It wraps to 0
                            // here, so the next cycle starts again at the pressure of position 1.
                            if (contador > 24) {
                                contador = 0;
                            }

                            // Focus follows the slot, so after a marker the focused field is the
                            // one the next data frame fills. Slot 24 matches none of these, so
                            // focus stays where it was.
                            if(contador == 0){EDT_pre_1.requestFocus();}
                            if(contador == 1){EDT_pro_1.requestFocus();}
                            if(contador == 2){EDT_pre_3.requestFocus();}
                            if(contador == 3){EDT_pro_3.requestFocus();}
                            if(contador == 4){EDT_pre_5.requestFocus();}
                            if(contador == 5){EDT_pro_5.requestFocus();}
                            if(contador == 6){EDT_pre_7.requestFocus();}
                            if(contador == 7){EDT_pro_7.requestFocus();}
                            if(contador == 8){EDT_pre_9.requestFocus();}
                            if(contador == 9){EDT_pro_9.requestFocus();}
                            if(contador == 10){EDT_pre_11.requestFocus();}
                            if(contador == 11){EDT_pro_11.requestFocus();}
                            if(contador == 12){EDT_pre_12.requestFocus();}
                            if(contador == 13){EDT_pro_12.requestFocus();}
                            if(contador == 14){EDT_pre_10.requestFocus();}
                            if(contador == 15){EDT_pro_10.requestFocus();}
                            if(contador == 16){EDT_pre_8.requestFocus();}
                            if(contador == 17){EDT_pro_8.requestFocus();}
                            if(contador == 18){EDT_pre_6.requestFocus();}
                            if(contador == 19){EDT_pro_6.requestFocus();}
                            if(contador == 20){EDT_pre_4.requestFocus();}
                            if(contador == 21){EDT_pro_4.requestFocus();}
                            if(contador == 22){EDT_pre_2.requestFocus();}
                            if(contador == 23){EDT_pro_2.requestFocus();}
                        } else {
                            // Reached only for a message code other than 0. ConnectedThread.run
                            // posts only code 0.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            // Inside the handler, this is the Handler object, so the logged source
                            // names the handler rather than the activity.
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "Error (1): State");
                        }
                    } catch (Exception ex) {
                        // Catches decoding and view errors for this frame only. The handler stays
                        // in place for the frames that follow.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), ex.toString());
                    }
                }
            };

            // Returns null on hardware without Bluetooth. VerificarEstadoBT then shows a toast,
            // and onResume uses btAdapter only when an address was passed.
            btAdapter = BluetoothAdapter.getDefaultAdapter();

            // Asks the user to turn Bluetooth on when it is off. The connection itself is opened
            // later, in onResume.
            VerificarEstadoBT();
        } catch (Exception EX) {
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), this.toString(), EX.toString());
        }

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the edit id makes the next opening of this screen start a new record
                // instead of editing the one just shown.
                Global._VAR_IGET_INSPECCION = 0;
                // The unit list is started without finishing this screen, so this screen stays in
                // the back stack.
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Values are trimmed, so a field that holds only spaces counts as empty in the
                // checks below.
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

                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // Checks run in a fixed order and stop at the first empty value: date, unit,
                // mileage, depths 1 to 12, then pressures 1 to 12. The toast therefore names only
                // the first group with a gap.
                if (_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                } else if (_var_unidad.equals("")) {
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                } else if (_var_km.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_5.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_6.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_7.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_8.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_9.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_10.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_11.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_12.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_5.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_6.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_7.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_8.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_9.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_10.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_11.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_12.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // The folio seed is the current-date text that Utils returns for the given
                        // time zone, parsed as an int. Text that is not a whole number throws
                        // NumberFormatException, and the catch below turns that into an error
                        // toast.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));

                        // obtenerFolio derives the final folio from that seed, and the result
                        // becomes the record id.
                        _folio = _dao.obtenerFolio(_folio);

                        // Twenty-four values joined by twenty-three commas: depths 1 to 12, then
                        // pressures 1 to 12. The edit loader reads them back by position, so this
                        // order must stay the same as the indexes there.
                        String _mediciones = _var_profundidad_1 + "," +
                                _var_profundidad_2 + "," +
                                _var_profundidad_3 + "," +
                                _var_profundidad_4 + "," +
                                _var_profundidad_5 + "," +
                                _var_profundidad_6 + "," +
                                _var_profundidad_7 + "," +
                                _var_profundidad_8 + "," +
                                _var_profundidad_9 + "," +
                                _var_profundidad_10 + "," +
                                _var_profundidad_11 + "," +
                                _var_profundidad_12 + "," +

                                _var_presion_1 + "," +
                                _var_presion_2 + "," +
                                _var_presion_3 + "," +
                                _var_presion_4 + "," +
                                _var_presion_5 + "," +
                                _var_presion_6 + "," +
                                _var_presion_7 + "," +
                                _var_presion_8 + "," +
                                _var_presion_9 + "," +
                                _var_presion_10 + "," +
                                _var_presion_11 + "," +
                                _var_presion_12;


                        // New and edited records alike get status 1 and status_enviado 0.
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);
                        // The unit comes from Global._VAR_IGET_UNIDAD, not from EDT_unidad. The
                        // text of that field is only checked for being non-empty.
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // parseInt accepts only a whole number within int range. Input such as
                        // 12.5, or a value over 2147483647, throws, and the catch below turns it
                        // into a toast.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        Boolean _resultado = false;
                        // String.valueOf of an int is never empty, so the choice depends only on
                        // the sign of the id: a positive id edits that record, and zero or a
                        // negative id inserts a new one.
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION > 0) {
                            _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                        } else {
                            _resultado = _dao.insertar(_e);
                        }

                        // On success, a toast confirms the save and the inspection list opens. On
                        // failure, a toast is shown and the folio, measurements, unit and date are
                        // logged through Utils.InsertarBitacora.
                        if (_resultado == true) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }
                    } catch (Exception ex) {
                        // Any exception from the folio parse, the mileage parse or the DAO calls
                        // is shown with its text and logged, and the form stays open with its
                        // values.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: " + ex.toString());
                    }
                }

            }
        });

        // Edit mode: a positive Global._VAR_IGET_INSPECCION loads that inspection into the form.
        // This runs before the text watchers are attached below, so filling the fields here starts
        // no blinking.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {

                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // The stored record overwrites date, unit and mileage, including the unit that was
                // set from the global earlier.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // 12 depths followed by 12 pressures, in the order they are saved
                String[] parts = _e_.getMedicion().split(",", -1);
                // Each index here needs the split to yield at least 24 parts. The -1 limit keeps
                // trailing empty values, so a blank measurement does not shift the later
                // positions.
                EDT_pro_1.setText(parts[0].toString()); EDT_pro_2.setText(parts[1].toString()); EDT_pro_3.setText(parts[2].toString()); EDT_pro_4.setText(parts[3].toString());
                EDT_pro_5.setText(parts[4].toString()); EDT_pro_6.setText(parts[5].toString()); EDT_pro_7.setText(parts[6].toString()); EDT_pro_8.setText(parts[7].toString());
                EDT_pro_9.setText(parts[8].toString()); EDT_pro_10.setText(parts[9].toString()); EDT_pro_11.setText(parts[10].toString()); EDT_pro_12.setText(parts[11].toString());

                EDT_pre_1.setText(parts[12].toString()); EDT_pre_2.setText(parts[13].toString()); EDT_pre_3.setText(parts[14].toString()); EDT_pre_4.setText(parts[15].toString());
                EDT_pre_5.setText(parts[16].toString()); EDT_pre_6.setText(parts[17].toString()); EDT_pre_7.setText(parts[18].toString()); EDT_pre_8.setText(parts[19].toString());
                EDT_pre_9.setText(parts[20].toString()); EDT_pre_10.setText(parts[21].toString()); EDT_pre_11.setText(parts[22].toString()); EDT_pre_12.setText(parts[23].toString());

                // No watcher is attached yet, so the helper calls the watchers would make are done
                // here by hand, with the same argument 100 that the pressure watchers pass.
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

                // Depth fields get the same treatment through cambiarcolor_pro, which takes only
                // the field.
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

                // The save button keeps the same listener. Only its label shows that the press
                // will edit an existing record rather than insert a new one.
                BTN_GUARDAR.setText("ACTUALIZAR");

            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }


        // Looks up the twelve tire images again by the same ids used earlier, so the watchers
        // below capture those same views.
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
        LL_12 = (ImageView) findViewById(R.id.LL_12);

        // Each pressure field n gets a watcher that, before every change, starts the blink on LL_n
        // and clears the other eleven images, so the last changed position is the only one
        // blinking. Watchers also fire on the setText calls the Bluetooth handler makes, so
        // incoming frames move the blink as well.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After each change, the pressure field is passed to Utils_iGET.cambiarcolor_pre
                // with 100, the same call that edit mode makes when it loads a record.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
            }
        });

        // Same pattern for position 2. From watcher to watcher, only the started image and the
        // field passed to the helper change.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
            }
        });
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
            }
        });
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
            }
        });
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
            }
        });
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
            }
        });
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);
            }
        });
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);
            }
        });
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,100);
            }
        });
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,100);
            }
        });
        EDT_pre_11.addTextChangedListener(new TextWatcher() {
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
                LL_10.clearAnimation();
                LL_11.startAnimation(miAnimacion);
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,100);
            }
        });
        // Position 12 is the last pressure watcher. Bluetooth reaches it in slot 12, right after
        // position 11, not at the end of the cycle.
        EDT_pre_12.addTextChangedListener(new TextWatcher() {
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
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_12,100);
            }
        });

        // Depth watchers drive the same images as the pressure watchers, so a change in EDT_pro_n
        // or EDT_pre_n both blink LL_n.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Depth fields go to cambiarcolor_pro, which takes no second argument, unlike the
                // pressure helper.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });
        EDT_pro_11.addTextChangedListener(new TextWatcher() {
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
                LL_10.clearAnimation();
                LL_11.startAnimation(miAnimacion);
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });
        // Last depth watcher. Bluetooth fills this field in slot 13, and the final depth of a
        // cycle goes to position 2 in slot 23.
        EDT_pro_12.addTextChangedListener(new TextWatcher() {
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
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
        });

    }

    /**
     * Builds an RFCOMM socket for the serial-port UUID without connecting. The connection is
     * opened by the connect call in onResume.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {

        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);

    }

    /**
     * Opens a new connection on every resume, to the address passed in the intent extra. With no
     * address (manual capture) nothing is opened; a malformed one makes getRemoteDevice throw.
     * btAdapter is used here without a null check.
     */
    public void onResume() {
        super.onResume();

        Intent intent = getIntent();

        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        if (address == null) return; // captura manual: sin dispositivo elegido no hay socket
        // getRemoteDevice only builds a device object from the address. Whether the device can be
        // reached shows only later, in connect.
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            // If creating the socket fails, no reader thread starts and the form stays usable for
            // manual entry.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }

        try {
            // A failed connect closes the socket, shows a message and creates no reader thread.
            btSocket.connect();
        } catch (IOException e) {
            try {
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }

        // The reader thread starts only after connect has succeeded. Any thread from an earlier
        // resume has already ended, because onPause closed its socket.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing is closed when this screen has never created a socket, for example in manual
        // capture with no address.
        if (btSocket == null) return;

        try {
            // Cuando se sale de la aplicación esta parte permite que no se deje abierto el socket
            btSocket.close();
        } catch (IOException e2) {
        }
    }

    /**
     * Reports missing hardware with a toast, or asks the user to enable Bluetooth with request
     * code 1. When the adapter is already on, it does nothing.
     */
    private void VerificarEstadoBT() {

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
     * Replaces the default back action by opening the inspection list. super is not called, so
     * back does not finish this screen.
     */
    public void onBackPressed() {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Shows a date picker that starts on the day this screen was created, and writes the chosen
     * date into EDT_fecha as dd-MM-yyyy.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months run from 0 to 11, so 1 is added. For example, month 2 becomes
                // 3 and is then padded to 03.
                final int mesActual = month + 1;

                // Days and months below 10 get a leading zero, so day 5 becomes 05 and each of the
                // two parts always has two digits.
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();

            }
        }, anio, mes, dia);

        recogerFecha.show();

    }

    /**
     * Hides the soft keyboard of the window that holds the given view.
     */
    private void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Reads frames from the socket on its own thread and forwards each one to bluetoothIn. write
     * sends text back over the same socket.
     */
    private class ConnectedThread extends Thread {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * Both streams are taken once, here. If either call fails, the exception is ignored and
         * that stream field stays null.
         */
        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        /**
         * Loops until an IOException, which comes when onPause closes the socket or the stream
         * ends. readFully reports the end of the stream as EOFException, which is also an
         * IOException.
         */
        public void run() {
            while (true) {
                // A new DataInputStream is made on each pass. It keeps no buffer of its own, so no
                // bytes are lost between passes.
                try {
                    // readFully waits for all five bytes of a frame, however many reads they take.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // ch is a copy of byte_in, so the next read cannot change a message the main
                    // thread has not handled yet.
                    byte[] ch = byte_in.clone();
                    // The message carries code 0 as what and the copy as obj. arg1 is left at its
                    // default of 0.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    break;
                }
            }
        }

        /**
         * Sends the text's bytes in the platform default charset. On failure, it shows a toast and
         * finishes the activity.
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
}
