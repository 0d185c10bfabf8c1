/*
 * Form activity that collects twelve EDT_pro values, twelve EDT_pre values and the EDT_fecha,
 * EDT_unidad and EDT_km fields, filled by hand or from a Bluetooth device, and saves them through
 * _daoInspecciones_iget. In onResume it opens an RFCOMM socket to the address passed in the
 * launching intent and starts ConnectedThread, which reads fixed 5-byte frames and posts a copy of
 * each to the bluetoothIn handler on the main thread. The handler keeps the running counter
 * contador, advanced by each frame whose first byte is 0xFF, and uses it to pick which field
 * receives the decoded value and which field gets focus next. When Global._VAR_IGET_INSPECCION is
 * above zero, the form is first loaded from the stored record and saving edits that record;
 * otherwise saving inserts a new one. Text watchers on all 24 value fields blink the matching LL_
 * image and recolor the field after each change.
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
 * Two threads touch the Bluetooth state. ConnectedThread writes byte_in and posts messages.
 * Everything else, including contador and every view field, is read and written on the main thread
 * inside bluetoothIn or the listeners. The socket lives from onResume to onPause, so each resume
 * starts a fresh connection and a fresh reader thread.
 */
public class cls_s2_d2_d4_d4 extends AppCompatActivity {

    /**
     * Value fields in two rows of twelve. In the text watchers, EDT_pro_n and EDT_pre_n share the
     * image LL_n. The stored measurement string lists EDT_pro_1 to 12 first, then EDT_pre_1 to 12.
     */
    EditText EDT_fecha, EDT_unidad, EDT_km,
             EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4,
             EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8,
             EDT_pro_9, EDT_pro_10, EDT_pro_11, EDT_pro_12,
             EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4,
             EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8,
             EDT_pre_9, EDT_pre_10, EDT_pre_11, EDT_pre_12;

    Button BTN_CANCELAR, BTN_GUARDAR;

    ImageButton BTN_TIPO;

    /**
     * Images animated by the text watchers. Only the one paired with the most recently changed
     * field keeps the blink animation; the other eleven are cleared.
     */
    ImageView LL_1,LL_2,LL_3, LL_4,LL_5,LL_6, LL_7,LL_8,LL_9, LL_10,LL_11,LL_12;

    TextView txt_modo;

    /**
     * Zero pad and separator used by obtenerFecha, which writes the picked day as dd-MM-yyyy.
     */
    private static final String CERO = "0";
    private static final String BARRA= "-";

    /**
     * Read once, when the activity object is built. The date picker opens on that day even if the
     * activity stays alive into a later day.
     */
    public final Calendar c = Calendar.getInstance();

    /**
     * Calendar.MONTH is zero based, which is the form DatePickerDialog expects, so mes is passed
     * on unchanged. onDateSet adds one when it formats the text.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    // BT

    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Receive buffer for one frame. handleMessage reads positions 0 to 4, so it must hold at least
     * 5 bytes. Every message gets a copy of it.
     */
    byte[] byte_in = new byte[5];

    /**
     * Message code that ConnectedThread attaches to each frame. handleMessage treats any other
     * code as an error.
     */
    final int handlerState = 0;
    /**
     * Created in onCreate on the main thread, so its handleMessage runs on the main looper and may
     * touch the views. ConnectedThread only posts to it.
     */
    Handler bluetoothIn;
    private BluetoothAdapter btAdapter = null;
    /**
     * Opened in onResume and closed in onPause. Closing it makes the blocked read in
     * ConnectedThread throw, which ends that thread.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Reader thread for the current connection. onResume replaces it with a new one after each
     * successful connect.
     */
    private ConnectedThread MyConexionBT;

    /**
     * Bluetooth hardware address read from the launching intent in onResume. It is static, so
     * every instance of this activity sees the last value stored.
     */
    private static String address = null;

    /**
     * Frame position counter. It goes up by one on each frame whose first byte is 0xFF and goes
     * back to 0 once it passes 36. An even value routes the next data frame to an EDT_pre_ field,
     * decoded as a 16-bit integer. An odd value routes it to an EDT_pro_ field, decoded as a
     * float. Only 0 to 23 map to fields.
     */
    int contador =0;
    /**
     * Set to 0 after a 0xFF frame and to 1 after any other frame. Only frames that leave it at 1
     * write a value into a field.
     */
    int Puntero_BT;
    int waitingProf =0;
    int waitingPres =0;
    byte [] Buffer_BT_Pres = new byte [2];
    /**
     * Scratch buffer for decoding both kinds of value. The short decode fills and reads only
     * positions 0 and 1; the float decode fills and reads all four.
     */
    byte [] Buffer_BT_Prof = new byte [4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which return null until a layout is set.
        setContentView(R.layout.ly_s2_l2_d4_d4
        );

        // Identificar inputs - MEDICION
        EDT_pre_1= (EditText) findViewById(R.id.pre_1);
        EDT_pre_2= (EditText) findViewById(R.id.pre_2);
        EDT_pre_3= (EditText) findViewById(R.id.pre_3);
        EDT_pre_4= (EditText) findViewById(R.id.pre_4);
        EDT_pre_5= (EditText) findViewById(R.id.pre_5);
        EDT_pre_6= (EditText) findViewById(R.id.pre_6);
        EDT_pre_7= (EditText) findViewById(R.id.pre_7);
        EDT_pre_8= (EditText) findViewById(R.id.pre_8);
        EDT_pre_9= (EditText) findViewById(R.id.pre_9);
        EDT_pre_10= (EditText) findViewById(R.id.pre_10);
        EDT_pre_11= (EditText) findViewById(R.id.pre_11);
        EDT_pre_12= (EditText) findViewById(R.id.pre_12);

        EDT_pro_1= (EditText) findViewById(R.id.pro_1);
        EDT_pro_2= (EditText) findViewById(R.id.pro_2);
        EDT_pro_3= (EditText) findViewById(R.id.pro_3);
        EDT_pro_4= (EditText) findViewById(R.id.pro_4);
        EDT_pro_5= (EditText) findViewById(R.id.pro_5);
        EDT_pro_6= (EditText) findViewById(R.id.pro_6);
        EDT_pro_7= (EditText) findViewById(R.id.pro_7);
        EDT_pro_8= (EditText) findViewById(R.id.pro_8);
        EDT_pro_9= (EditText) findViewById(R.id.pro_9);
        EDT_pro_10= (EditText) findViewById(R.id.pro_10);
        EDT_pro_11= (EditText) findViewById(R.id.pro_11);
        EDT_pro_12= (EditText) findViewById(R.id.pro_12);

        //NEUMATICOS
        LL_1= (ImageView) findViewById(R.id.LL_1);
        LL_2= (ImageView) findViewById(R.id.LL_2);
        LL_3= (ImageView) findViewById(R.id.LL_3);
        LL_4= (ImageView) findViewById(R.id.LL_4);
        LL_5= (ImageView) findViewById(R.id.LL_5);
        LL_6= (ImageView) findViewById(R.id.LL_6);
        LL_7= (ImageView) findViewById(R.id.LL_7);
        LL_8= (ImageView) findViewById(R.id.LL_8);
        LL_9= (ImageView) findViewById(R.id.LL_9);
        LL_10= (ImageView) findViewById(R.id.LL_10);
        LL_11= (ImageView) findViewById(R.id.LL_11);
        LL_12= (ImageView) findViewById(R.id.LL_12);

        //INFORMACION CONTENEDOR

        //Identificar inputs
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR= (Button)findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR= (Button)findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO= (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        txt_modo=(TextView)findViewById(R.id.txt_modo);

        // One blink animation instance shared by every watcher. Starting it on one LL_ image and
        // clearing it on the rest moves the blink to the image of the field changed last.
        Animation miAnimacion = AnimationUtils.loadAnimation(this,R.anim.parpadeo);

        //Mostrar en pantalla las unidades
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Returns true for each touch, so a tap never gives the field focus or opens the keyboard.
        // From touch, the field changes only through the picker opened on finger lift.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acting only on ACTION_UP opens one dialog per tap rather than one per down, move
                // and up event.
                if (MotionEvent.ACTION_UP == event.getAction()) {

                    obtenerFecha();

                }
                return true;
            }
        });

        BTN_TIPO.setImageResource(R.drawable.manual);

        // Opens cls_s2_l2_d4_d4_manual on top of this activity without finishing it.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),cls_s2_l2_d4_d4_manual.class));
            }
        });

        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(this.getColor(R.color.galgoBlue));

        // Focus starts on EDT_pre_1, the field that contador 0 targets, so the first Bluetooth
        // value lands in the focused field. The soft keyboard is hidden so that this focus does
        // not bring it up.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(),0);
       
        //Bluetooth
        try {
            // Runs on the main thread for each frame posted by ConnectedThread. A frame whose
            // first byte is 0xFF only advances contador. Any other frame is decoded and written
            // into the field for the current contador. Focus then moves to the field for contador,
            // so after a 0xFF frame the next target field is already focused before its value
            // arrives. Example: starting at 0, the sequence data, FF, data fills EDT_pre_1, moves
            // focus to EDT_pro_1, then fills EDT_pro_1.
            bluetoothIn = new Handler() {
                public void handleMessage(Message msg) {
                    try {
                        if (msg.what == handlerState) {
                            // obj is the cloned 5-byte array from ConnectedThread, so reading
                            // indexes 0 to 4 below stays in bounds.
                            byte[] readBuff = (byte[]) msg.obj;

                            float _medicion_presion = 0;
                            float _medicion_profundidad = 0;

                            String readMessage = new String(readBuff, 0, msg.arg1);

                            // %02X on a byte argument prints the unsigned two-digit form. A byte
                            // of -1 gives "FF" and -69 gives "BB", and the header tests below
                            // compare these strings.
                            String encabezado = String.format("%02X", readBuff[0]);
                            String Buffer_1 = String.format("%02X", readBuff[1]);
                            String Buffer_2 = String.format("%02X", readBuff[2]);
                            String Buffer_3 = String.format("%02X", readBuff[3]);
                            String Buffer_4 = String.format("%02X", readBuff[4]);

                            // A 0xFF frame writes nothing; it only advances to the next field
                            // position.
                            if (encabezado.equals("FF")) {
                                Puntero_BT = 0;
                                contador++;
                            } else {
                                Puntero_BT = 1;

                                // Keeps contador within 0 to 36 before the parity test. The check
                                // after this branch also resets it after 0xFF frames.
                                if (contador > 36) {
                                    contador = 0;
                                }

                                // Contador par: presion; contador impar: profundidad
                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10 || contador == 12 || contador == 14 || contador == 16 || contador == 18 || contador == 20 || contador == 22 || contador == 24 || contador == 26 || contador == 28 || contador == 30 || contador == 32 || contador == 34 || contador == 36) {

                                    // At even positions a first byte of 0xBB skips decoding.
                                    // _medicion_presion then stays 0 and the field below receives
                                    // "0.0".
                                    if (!encabezado.equals("BB")) {

                                        // The value is the little-endian signed 16-bit integer
                                        // formed by bytes 0 and 1, header byte included. Example:
                                        // bytes 0x20 and 0x01 give 0x0120 = 288, shown as "288.0".
                                        // Bytes 2 to 4 do not enter the value.
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        // getShort reads positions 0 and 1 of the 4-byte buffer
                                        // and ignores whatever an earlier float decode left in
                                        // positions 2 and 3.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }

                                } else {

                                    // At odd positions a first byte of 0xAA skips decoding.
                                    // _medicion_profundidad stays 0, so the field receives "0.0".
                                    if (!encabezado.equals("AA")) {

                                        // Bytes 0 to 3 form a little-endian IEEE 754 float; byte 4
                                        // does not enter the value. Example: 00 00 80 3F is
                                        // 0x3F800000, which is 1.0 and is shown as "1.0".
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();

                                    }

                                }
                            }

                            // Only data frames reach these writes. Appending "" prints the float
                            // in Java's default form, such as "32.0". Positions are filled in the
                            // order 1, 3, 5, 7, 9, 11, 12, 10, 8, 6, 4, 2. Each takes its EDT_pre_
                            // value at the even step and the matching EDT_pro_ value at the next
                            // odd step; contador 24 to 36 writes nothing. Each setText fires that
                            // field's text watcher, which blinks LL_n and recolors the field.
                            if (Puntero_BT != 0) {

                                if (contador == 0) {
                                    EDT_pre_1.setText(_medicion_presion+"");
                                }

                                if (contador == 1) {
                                    EDT_pro_1.setText(_medicion_profundidad+"");
                                }

                                if (contador == 2) {
                                    EDT_pre_3.setText(_medicion_presion+"");
                                }

                                if (contador == 3) {
                                    EDT_pro_3.setText(_medicion_profundidad+"");
                                }

                                if (contador == 4) {
                                    EDT_pre_5.setText(_medicion_presion+"");
                                }

                                if (contador == 5) {
                                    EDT_pro_5.setText(_medicion_profundidad+"");
                                }

                                if (contador == 6) {
                                    EDT_pre_7.setText(_medicion_presion+"");
                                }

                                if (contador == 7) {
                                    EDT_pro_7.setText(_medicion_profundidad+"");
                                }

                                if (contador == 8) {
                                    EDT_pre_9.setText(_medicion_presion+"");
                                }

                                if (contador == 9) {
                                    EDT_pro_9.setText(_medicion_profundidad+"");
                                }

                                if (contador == 10) {
                                    EDT_pre_11.setText(_medicion_presion+"");
                                }

                                if (contador == 11) {
                                    EDT_pro_11.setText(_medicion_profundidad+"");
                                }

                                if (contador == 12) {
                                    EDT_pre_12.setText(_medicion_presion+"");
                                }

                                if (contador == 13) {
                                    EDT_pro_12.setText(_medicion_profundidad+"");
                                }

                                if (contador == 14) {
                                    EDT_pre_10.setText(_medicion_presion+"");
                                }

                                if (contador == 15) {
                                    EDT_pro_10.setText(_medicion_profundidad+"");
                                }

                                if (contador == 16) {
                                    EDT_pre_8.setText(_medicion_presion+"");
                                }

                                if (contador == 17) {
                                    EDT_pro_8.setText(_medicion_profundidad+"");
                                }

                                if (contador == 18) {
                                    EDT_pre_6.setText(_medicion_presion+"");
                                }

                                if (contador == 19) {
                                    EDT_pro_6.setText(_medicion_profundidad+"");
                                }

                                if (contador == 20) {
                                    EDT_pre_4.setText(_medicion_presion+"");
                                }

                                if (contador == 21) {
                                    EDT_pro_4.setText(_medicion_profundidad+"");
                                }

                                if (contador == 22) {
                                    EDT_pre_2.setText(_medicion_presion+"");
                                }

                                if (contador == 23) {
                                    EDT_pro_2.setText(_medicion_profundidad+"");
                                }
                            }

                        // This also runs for header frames. A 0xFF frame that lifts contador from
                        // 36 to 37 is reset to 0 here, so focus returns to EDT_pre_1 and the next
                        // data frame starts a new round.
                        if (contador > 36) {
                            contador = 0;
                        }

                        // Uses the same position-to-field map as the writes above. For contador 24
                        // to 36, focus stays where it was.
                        if (contador == 0) {
                            EDT_pre_1.requestFocus();
                        }

                        if (contador == 1) {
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
                            EDT_pre_7.requestFocus();
                        }

                        if (contador == 7) {
                            EDT_pro_7.requestFocus();
                        }

                        if (contador == 8) {
                            EDT_pre_9.requestFocus();
                        }

                        if (contador == 9) {
                            EDT_pro_9.requestFocus();
                        }

                        if (contador == 10) {
                            EDT_pre_11.requestFocus();
                        }

                        if (contador == 11) {
                            EDT_pro_11.requestFocus();
                        }

                        if (contador == 12) {
                            EDT_pre_12.requestFocus();
                        }

                        if (contador == 13) {
                            EDT_pro_12.requestFocus();
                        }

                        if (contador == 14) {
                            EDT_pre_10.requestFocus();
                        }

                        if (contador == 15) {
                            EDT_pro_10.requestFocus();
                        }

                        if (contador == 16) {
                            EDT_pre_8.requestFocus();
                        }

                        if (contador == 17) {
                            EDT_pro_8.requestFocus();
                        }

                        if (contador == 18) {
                            EDT_pre_6.requestFocus();
                        }

                        if (contador == 19) {
                            EDT_pro_6.requestFocus();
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
                            EDT_pro_2.requestFocus();
                        }

                        } else {
                            // A message with any other code is reported and logged, and its frame
                            // is dropped.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            // Inside the Handler subclass, this refers to the handler, so the
                            // handler's toString is logged as the source.
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "Error (1): State");
                        }

                    } catch(Exception EX){
                        // An exception while handling one frame is shown and logged. contador
                        // keeps the value it had reached, and later frames are still handled.
                        Toast.makeText(getApplicationContext(), "Error (2): "+EX.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), EX.toString());
                    }
                }
            };

            // Null when the device has no Bluetooth adapter; VerificarEstadoBT reports that case.
            btAdapter = BluetoothAdapter.getDefaultAdapter();

            // Asks the user to turn Bluetooth on if it is off. onResume still runs right after
            // onCreate and may try to connect before the user answers. When the request activity
            // closes, this activity resumes and onResume tries again.
            VerificarEstadoBT();
        }catch(Exception EX){
            // Catches setup failures so that the rest of onCreate (buttons, edit loading,
            // watchers) still runs.
            Toast.makeText(getApplicationContext(), "Error (0): "+EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), this.toString(), EX.toString());
        }
        
        //Botones
       BTN_CANCELAR.setOnClickListener( new View.OnClickListener() {
           @Override
           public void onClick (View v){
           // Resetting the global first makes the next opening of this form start as a new record.
           // This activity is not finished, so it stays on the back stack.
           Global._VAR_IGET_INSPECCION= 0;//limpiar la variable global de la inspeccion
           startActivity(new Intent(getApplicationContext(),cls_unidades_iget.class));
           }

       });

       // Checks the fields in a fixed order and shows one message for the first empty one:
       // EDT_fecha, EDT_unidad, EDT_km, then EDT_pro_1 to 12, then EDT_pre_1 to 12. Only when all
       // 27 are non-empty after trim does it build the entity and insert or edit it.
       BTN_GUARDAR.setOnClickListener((new View.OnClickListener() {
           public void onClick (View v) {

               // Values are trimmed, so a field holding only spaces counts as empty in the checks
               // below.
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


               //Campos de captura
               String _var_fecha = EDT_fecha.getText().toString().trim();
               String _var_unidad = EDT_unidad.getText().toString().trim();
               String _var_km = EDT_km.getText().toString().trim();

               // The else-if chain stops at the first empty field, so each tap shows at most one
               // message.
               if (_var_fecha.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
               }else if (_var_unidad.equals("")) {
                   Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
               }else if (_var_km.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
               }else if (_var_profundidad_1.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
               }else if (_var_profundidad_2.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
               }else if (_var_profundidad_3.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
               }else if (_var_profundidad_4.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
               }else if (_var_profundidad_5.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
               }else if (_var_profundidad_6.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
               }else if (_var_profundidad_7.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
               }else if (_var_profundidad_8.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
               }else if (_var_profundidad_9.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
               }else if (_var_profundidad_10.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
               }else if (_var_profundidad_11.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
               }else if (_var_profundidad_12.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
               }else if (_var_presion_1.equals("")) {
                   // Reached only when all twelve EDT_pro_ fields are non-empty.
                   Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
               }else if (_var_presion_2.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
               }else if (_var_presion_3.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
               }else if (_var_presion_4.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
               }else if (_var_presion_5.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
               }else if (_var_presion_6.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
               }else if (_var_presion_7.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
               }else if (_var_presion_8.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
               }else if (_var_presion_9.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
               }else if (_var_presion_10.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
               }else if (_var_presion_11.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
               }else if (_var_presion_12.equals("")) {
                   Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

               }else{

                   //Variables para inicializar DAO
                   try{
                       _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                       // The folio below comes from Integer.parseInt on the text returned by
                       // Utils.obtenerFechaActual. That text must be all digits and within int
                       // range, otherwise the catch at the end of this block takes over.
                       _eInspecciones_iget _e = new _eInspecciones_iget();

                 //Aqui se genera el ID de Transferencia (Folio)
                 int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City")); // Aqui conseguimos la fecha del dispositivo
                 // The date-based number is passed to dao.obtenerFolio, and its return value
                 // becomes the id set on the entity.
                 _folio = dao.obtenerFolio(_folio);

                       // Twenty-four values joined by commas: EDT_pro_1 to 12 at indexes 0 to 11,
                       // and EDT_pre_1 to 12 at indexes 12 to 23. The edit loader in onCreate
                       // splits on commas and reads the same layout, so a change of order here
                       // must be made there too. A value containing a comma would add parts and
                       // shift that layout.
                       String _mediciones = _var_profundidad_1+","+_var_profundidad_2+","+
                               _var_profundidad_3+","+_var_profundidad_4+","+
                               _var_profundidad_5+","+_var_profundidad_6+","+
                               _var_profundidad_7+","+_var_profundidad_8+","+
                               _var_profundidad_9+","+_var_profundidad_10+","+
                               _var_profundidad_11+","+_var_profundidad_12+","+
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


                   // The new folio is set as the id on the edit path as well. dao.editar also
                   // receives the existing id as its own argument.
                   _e.setId(_folio);
                   _e.setMedicion(_mediciones);
                   // Status 1 and status_enviado 0 are set on the entity on every save, edits
                   // included.
                   _e.setStatus(1);
                   _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                   // Integer.parseInt accepts only an optional sign and digits. An EDT_km value
                   // such as "12.5" or "1,200" throws, and the save falls into the catch below.
                   _e.setKilometraje(Integer.parseInt(_var_km));
                   _e.setfecha(_var_fecha);
                   _e.setStatus_enviado(0);


                 // Stays false unless the DAO call chosen below returns true, in which case the
                 // else branch further down logs the entity contents.
                 Boolean _resultado = false;
                 //Si la inspeccion es mayor a 0 entonces se edita
                 if(String.valueOf(Global._VAR_IGET_INSPECCION)!="" && Global._VAR_IGET_INSPECCION>0) {
                     _resultado = dao.editar(Global._VAR_IGET_INSPECCION, _e);
                 }else {
                     _resultado = dao.insertar(_e);
                 }

                 // On success this starts cls_inspecciones_iget and leaves this activity on the
                 // stack. On failure it logs the folio, the measurement string, the unit and the
                 // date.
                 if (_resultado) {

                     Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                     startActivity(new Intent(getApplicationContext(),cls_inspecciones_iget.class));

                 } else {

                     Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                     // The unqualified toString here resolves to the anonymous click listener, so
                     // the listener is logged as the source.
                     Utils.InsertarBitacora(getApplicationContext(), toString(),"No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: (" + _var_fecha + ")");

                 }
               }catch(Exception ex){
                   Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                   Utils.InsertarBitacora(getApplicationContext(), toString(),"ERROR: "+ex.toString());
               }
             }
           }
       }));

        //Para editar
        if(String.valueOf(Global._VAR_IGET_INSPECCION)!=""){
            // Edit mode loads the record whose id is in the global. This runs before the text
            // watchers are added further down, so filling the fields here starts no animation and
            // calls no color function, and each field is colored explicitly below. Bluetooth
            // values arrive only after onCreate returns, when the watchers are in place.
            if(Global._VAR_IGET_INSPECCION>0) {

                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                // Overwrites the unit set from the global at the top of onCreate with the unit
                // stored in the record.
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // The stored string must follow the 24-part layout written by the save button.
                String _mediciones = _e_.getMedicion();

                // String.split drops trailing empty strings. A stored value with fewer than 24
                // parts makes the indexing below throw ArrayIndexOutOfBoundsException.
                String[] parts = _mediciones.split(",");

                // Parts 0 to 11 go to EDT_pro_1 to 12 and parts 12 to 23 go to EDT_pre_1 to 12,
                // the same layout the save button writes.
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


                // The same second argument, 100, is passed here as in every EDT_pre_ watcher, so
                // loaded and live values are colored alike.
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

                // cambiarcolor_pro takes only the field, as in the EDT_pro_ watchers.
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

                // The label shows which path the save click will take. When the global is zero or
                // below, the label is set to GUARDAR instead.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }else
                BTN_GUARDAR.setText("GUARDAR");
        }

        //NEUMATICOS
        LL_1= (ImageView) findViewById(R.id.LL_1);
        LL_2= (ImageView) findViewById(R.id.LL_2);
        LL_3= (ImageView) findViewById(R.id.LL_3);
        LL_4= (ImageView) findViewById(R.id.LL_4);
        LL_5= (ImageView) findViewById(R.id.LL_5);
        LL_6= (ImageView) findViewById(R.id.LL_6);
        LL_7= (ImageView) findViewById(R.id.LL_7);
        LL_8= (ImageView) findViewById(R.id.LL_8);
        LL_9= (ImageView) findViewById(R.id.LL_9);
        LL_10= (ImageView) findViewById(R.id.LL_10);
        LL_11= (ImageView) findViewById(R.id.LL_11);
        LL_12= (ImageView) findViewById(R.id.LL_12);


        // Each watcher below follows one pattern. Before a change, it starts the shared blink on
        // LL_n for its own index n and clears the other eleven images. After the change, it
        // recolors its own field through Utils_iGET. The watchers fire for typed edits and for the
        // setText calls made by the Bluetooth handler.
        EDT_pre_1.addTextChangedListener(new TextWatcher() { //Cambiar color de PRESION
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Starting the animation here while clearing all the others means only one image
                // blinks at a time: the one for the field changed last.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                // Runs once the new text is in place, so the color follows the final value rather
                // than the old one.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
            }
        });

        EDT_pre_2.addTextChangedListener(new TextWatcher() { //Cambiar color de PRESION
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
            }
        });

        EDT_pre_3.addTextChangedListener(new TextWatcher() { //Cambiar color de PRESION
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
            }
        });

        EDT_pre_4.addTextChangedListener(new TextWatcher() { //Cambiar color de PRESION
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
            }
        });

        EDT_pre_5.addTextChangedListener(new TextWatcher() { //Cambiar color de PRESION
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
            }
        });

        EDT_pre_6.addTextChangedListener(new TextWatcher() { //Cambiar color de PRESION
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
            }
        });

        EDT_pre_7.addTextChangedListener(new TextWatcher() { //Cambiar color de PRESION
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);
            }
        });

        EDT_pre_8.addTextChangedListener(new TextWatcher() { //Cambiar color de PRESION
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);
            }
        });

        EDT_pre_9.addTextChangedListener(new TextWatcher() { //Cambiar color de PRESION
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,100);
            }
        });

        EDT_pre_10.addTextChangedListener(new TextWatcher() { //Cambiar color de PRESION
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,100);
            }
        });

        EDT_pre_11.addTextChangedListener(new TextWatcher() { //Cambiar color de PRESION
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,100);
            }
        });

        EDT_pre_12.addTextChangedListener(new TextWatcher() { //Cambiar color de PRESION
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_12,100);
            }
        });


        // The watchers for EDT_pro_1 to 12 start here. Each blinks the same LL_n as its EDT_pre_
        // partner and recolors through cambiarcolor_pro.
        EDT_pro_1.addTextChangedListener(new TextWatcher() { //Cambiar color de PROFUNDIDAD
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });


        EDT_pro_2.addTextChangedListener(new TextWatcher() { //Cambiar color de PROFUNDIDAD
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });


        EDT_pro_3.addTextChangedListener(new TextWatcher() { //Cambiar color de PROFUNDIDAD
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });


        EDT_pro_4.addTextChangedListener(new TextWatcher() { //Cambiar color de PROFUNDIDAD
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });


        EDT_pro_5.addTextChangedListener(new TextWatcher() { //Cambiar color de PROFUNDIDAD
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });


        EDT_pro_6.addTextChangedListener(new TextWatcher() { //Cambiar color de PROFUNDIDAD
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });


        EDT_pro_7.addTextChangedListener(new TextWatcher() { //Cambiar color de PROFUNDIDAD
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });


        EDT_pro_8.addTextChangedListener(new TextWatcher() { //Cambiar color de PROFUNDIDAD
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });


        EDT_pro_9.addTextChangedListener(new TextWatcher() { //Cambiar color de PROFUNDIDAD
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });


        EDT_pro_10.addTextChangedListener(new TextWatcher() { //Cambiar color de PROFUNDIDAD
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });


        EDT_pro_11.addTextChangedListener(new TextWatcher() { //Cambiar color de PROFUNDIDAD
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });


        EDT_pro_12.addTextChangedListener(new TextWatcher() { //Cambiar color de PROFUNDIDAD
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable e) {
                // With this watcher, all 24 value fields have a watcher before onCreate returns,
                // so each Bluetooth write triggers the blink and the color update.
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
        });
    }

    /**
     * Builds an RFCOMM client socket that looks up the remote service by BTMODULEUUID. The remote
     * device must offer that UUID for connect to succeed; no connection exists yet when this
     * returns.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {

        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    /**
     * Runs after onCreate and on each return to the foreground. It reads the address extra,
     * creates the socket, connects, and on success starts a new ConnectedThread. A failure shows a
     * toast and returns early, leaving no reader thread until the next resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        Intent intent = getIntent();

        // The launching intent must carry this extra with a valid hardware address;
        // getRemoteDevice throws IllegalArgumentException for an invalid one.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {

            btSocket = createBluetoothSocket(device);

        } catch (IOException e) {

            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }

        try {

            // connect blocks the calling thread, here the main thread, until the link is up or the
            // attempt fails.
            btSocket.connect();

        } catch (IOException e) {

            try {

                // Closes the socket left over from the failed connect. A failure to close is
                // ignored.
                btSocket.close();

            } catch (IOException e2) {
            }
            // No thread is started after a failed connect, so no frames arrive until the next
            // onResume.
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }

        // The thread takes the socket's streams and runs until a read throws, which happens once
        // onPause closes btSocket.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    /**
     * Closing the socket is what stops ConnectedThread, because its blocking read then throws
     * IOException. Close errors are ignored.
     */
    @Override
    public void onPause() {
        super.onPause();

        try {
            // Null only if no socket has been created yet.
            if (btSocket != null) btSocket.close();

        } catch (IOException e2) {
        }
    }

    /**
     * Only reports and requests. A null adapter gets a toast, and a disabled adapter starts the
     * system enable request with request code 1. It returns at once without waiting for the user's
     * choice.
     */
    private void VerificarEstadoBT() {

        try {
            if (btAdapter == null) {

                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();

            } else {

                if (!btAdapter.isEnabled()) {

                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        }catch(Exception ex){ Toast.makeText(getApplicationContext(), "Error:"+ex.toString(),Toast.LENGTH_LONG).show(); }
    }

    /**
     * Starts cls_inspecciones_iget instead of calling super, so pressing back does not finish this
     * activity; it stays below the new one on the back stack.
     */
    @Override
    public void onBackPressed(){

        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Background reader for one socket. Its run loop only hands frames to bluetoothIn and leaves
     * all view work to the main thread.
     */
    private class ConnectedThread extends Thread {

        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * Fetches both streams once. If the socket throws, the failure is ignored and the stream
         * fields stay null.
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
         * Loops until a read throws, for example when onPause closes the socket or the remote side
         * drops the link; the thread then ends.
         */
        public void run() {

            while (true) {

                try {

                    // readFully blocks until all 5 positions of byte_in are filled.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // The copy is needed because the next readFully overwrites byte_in on this
                    // thread while the main thread may still be decoding the previous frame.
                    byte [] ch = byte_in.clone();
                    // obtainMessage(what, obj) leaves arg1 at 0, so the frame travels only in obj.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();

                } catch (IOException e) {

                    // Leaving the loop ends this thread, and a later onResume starts a new one.
                    break;
                }
            }
        }

        /**
         * Sends the text's bytes in the platform default charset. On failure it shows a toast and
         * finishes the activity.
         */
        public void write(String input) {

            try {

                mmOutStream.write(input.getBytes());

            } catch (IOException e) {

                // finish closes this activity once the device can no longer be written to.
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Opens a date picker preset to the day captured when the activity was created and writes the
     * picked day into EDT_fecha as dd-MM-yyyy. Writing that field is the only effect on the form.
     */
    private void obtenerFecha(){

        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // DatePicker months start at 0, so month 2 becomes 3. Example: dayOfMonth 7 and
                // month 10 give "07" and "11", and the field becomes "07-11-" followed by the
                // year.
                final int mesActual = month + 1;
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);

                // No watcher is attached to EDT_fecha, so this write triggers no animation or
                // recolor.
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                String txt = EDT_fecha.getText().toString().trim();
                txt.replace("/", "");
                txt.replace("-", "");
                txt.trim();

            }



        }, anio, mes, dia);
        recogerFecha.show();
    }

    /**
     * Hides the soft keyboard for the window that the given view is attached to.
     */
    private void HideKeyboard(View view){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }
}
