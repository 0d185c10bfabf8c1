/*
 * Fills a form of twelve numbered positions, each with a pressure field and a depth field, and
 * saves it as one record; values are typed by hand or come from five-byte frames read over a
 * Bluetooth RFCOMM socket. onCreate builds the main-thread Handler that decodes frames. onResume
 * opens the socket and starts ConnectedThread, which posts a copy of each frame to that Handler,
 * and onPause closes the socket. The Handler's slot counter, contador, is advanced by FF frames
 * and picks which of the 24 fields a data frame fills. The shared static _VAR_IGET_INSPECCION
 * selects insert or edit on save, and whether a stored record is loaded at startup.
 */
package com.example.appic;

import static com.example.appic.Global._VAR_IGET_INSPECCION;
import static com.example.appic.Global._VAR_IGET_UNIDAD;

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
 * Each Bluetooth object here is tied to the onResume/onPause pair. Every resume builds a new
 * socket and a new reader thread, and every pause closes the socket. The form fields, the slot
 * counter and the Handler are built once in onCreate and persist across those cycles.
 */
public class cls_s2_d4_d4_l2 extends AppCompatActivity{
    /**
     * Replaced by a fresh reader thread on every successful onResume. The previous thread ends on
     * its own once its socket is closed.
     */
    private ConnectedThread MyConexionBT;
    /**
     * Passed to createRfcommSocketToServiceRecord so the socket connects to the remote service
     * registered under this UUID.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Rewritten on every onResume from the launching Intent's extra. Because it is static, it is
     * shared by every instance of this screen.
     */
    private static String address = null;
    /**
     * Single frame buffer that readFully fills with exactly five bytes. The reader thread reuses
     * it for every frame, so it posts a clone and never the array itself.
     */
    byte [] byte_in = new byte[5];
    /**
     * The what value the reader thread tags its messages with. handleMessage rejects any other
     * value with the "Error (1)" toast.
     */
    final int handlerState = 0;   //Used to identify handler message
    /**
     * Created in onCreate on the main thread, so handleMessage also runs on the main thread and
     * may call setText and requestFocus. It must exist before onResume starts the reader, which
     * the activity lifecycle order guarantees.
     */
    Handler bluetoothIn;
    /**
     * Stays null when the device has no Bluetooth adapter, a case VerificarEstadoBT reports with a
     * toast.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Opened in onResume and closed in onPause. Closing it is what makes the reader thread's
     * blocked read fail and its loop end.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();

    Button BTN_GUARDAR;
    Button BTN_CANCELAR;
    EditText EDT_fecha;
    EditText EDT_unidad;
    EditText EDT_km;
    ImageButton BTN_TIPO;
    TextView txt_modo;

    /**
     * Slot index of the frame protocol, from 0 to 24. An FF frame adds one and a data frame writes
     * into the current slot. Even slots hold pressures and odd slots hold depths, and any value
     * above 24 wraps back to 0.
     */
    int contador = 0;
    /**
     * One indicator per position. Position n's pressure field and depth field both blink LL_n when
     * edited.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8, LL_9, LL_10, LL_11,LL_12;
    /**
     * Pressure fields, indexed by position. The saved string stores them after the twelve depths,
     * in order 1 to 12.
     */
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8, EDT_pre_9, EDT_pre_10, EDT_pre_11, EDT_pre_12;
    /**
     * Depth fields, indexed by position. They come first in the saved comma-separated string.
     */
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8, EDT_pro_9, EDT_pro_10, EDT_pro_11, EDT_pro_12;

    /**
     * Set to 1 by a data frame and to 0 by an FF frame. Only when it is nonzero does the Handler
     * write a decoded value into a field, so FF frames never overwrite readings.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;


    /**
     * Read once, when the activity instance is created. It becomes the date the picker opens on,
     * not the date already in the field.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Zero-based month, January being 0, which is what the DatePickerDialog constructor expects,
     * so it is passed through unchanged.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * Padding digit that turns a single-digit day or month into two characters, so 5 becomes "05".
     */
    private static final String CERO = "0";
    /**
     * Separator placed between day, month and year in the text the date picker writes.
     */
    private static final String BARRA = "-";


    /**
     * Steps run in a fixed order: bind views, build the frame Handler and check Bluetooth, wire
     * the buttons, load a stored record in edit mode, and attach the text watchers. The watchers
     * come last, so the setText calls made while loading a record fire none of their animations or
     * recoloring.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must define every id looked up below. A missing id would leave a null field,
        // and the first call on it would throw.
        setContentView(R.layout.ly_s2_d4_d4_l2);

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

        // One blink animation shared by all 24 watchers. Starting it on one indicator and clearing
        // it on the other eleven keeps at most one of them blinking.
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Prefills the unit from the shared static. A stored record loaded later in edit mode
        // overwrites it with the record's own unit id.
        EDT_unidad.setText(String.valueOf(_VAR_IGET_UNIDAD));
        // Returning true consumes every touch, so the date field never takes focus or shows a
        // keyboard. It can only change through the picker, which opens once per tap, on ACTION_UP.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) obtenerFecha();
                return true;
            }
        });

        BTN_TIPO.setImageResource(R.drawable.manual);
        // Switches to the manual-entry screen.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), cls_s2_d4_d4_l2_manual.class);
                startActivity(intent);
            }
        });

        // Labels the screen as Bluetooth mode; the button above leads to the manual-entry screen.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focus starts on the field that slot 0 fills, and the keyboard is hidden because readings
        // are expected from the Bluetooth device rather than typed.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(),0);

        try {
            // Decodes each posted five-byte frame on the main thread. It updates contador and
            // Puntero_BT, writes the value into the field mapped to the current slot, and moves
            // focus to that slot's field.
            bluetoothIn = new Handler() {
                public void handleMessage(Message msg) {
                    try {
                        // Only messages tagged with handlerState carry a frame, and only those
                        // have a byte[] in obj.
                        if (msg.what == handlerState) {
                            // This array is the clone posted by the reader, so the next readFully
                            // cannot change it while it is decoded here.
                            byte[] readBuff = (byte[]) msg.obj;
                            float _medicion_profundidad = 0.0F;
                            int _medicion_presion = 0;
                            String readBufS = new String(readBuff, 0, msg.arg1);
                            // %02X on a byte prints its unsigned value as two uppercase hex
                            // digits, so byte -1 prints as "FF". The header checks below compare
                            // these strings.
                            String _str_encabezado = String.format("%02X",readBuff[0]);
                            String _str_1 = String.format("%02X",readBuff[1]);
                            String _str_2 = String.format("%02X",readBuff[2]);
                            String _str_3 = String.format("%02X",readBuff[3]);
                            String _str_4 = String.format("%02X",readBuff[4]);

                            // An FF first byte marks a separator frame. It carries no value, only
                            // moves to the next slot, and clears Puntero_BT so nothing is written
                            // below.
                            if (_str_encabezado.equals("FF"))
                            {
                                Puntero_BT = 0;
                                contador++;
                            }
                            else
                            {
                                // Every non-FF frame is a data frame. Wrapping contador here keeps
                                // the even/odd choice within 0 to 24.
                                Puntero_BT = 1;
                                if (contador > 24)
                                {
                                    contador = 0;
                                }

                                // Even slots decode a pressure and odd slots a depth. Slot 24 is
                                // even, so it decodes a pressure, but the mapping below has no
                                // field for it.
                                if (contador == 0 || contador == 2 || contador == 4
                                        || contador == 6 || contador == 8 || contador == 10
                                        || contador == 12 || contador == 14 || contador == 16
                                        || contador == 18 || contador == 20 || contador == 22
                                        || contador == 24)   //Variable presion
                                {
                                    // A first byte of BB skips the decode, so the pressure stays 0
                                    // and the mapped field is set to "0".
                                    if (!_str_encabezado.equals("BB"))
                                    {
                                        // The first two bytes form a little-endian signed short,
                                        // widened to int. For example, bytes 0x2C 0x01 give 0x012C
                                        // = 300. getShort reads only positions 0 and 1, so
                                        // whatever an earlier depth left in positions 2 and 3 is
                                        // ignored.
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                }
                                else     //Variable profundidad
                                {
                                    // A first byte of AA skips the decode, so the depth stays 0.0
                                    // and the mapped field is set to "0.0".
                                    if (!_str_encabezado.equals("AA"))
                                    {
                                        // The four bytes form a little-endian IEEE float. For
                                        // example, 00 00 20 41 read as 0x41200000 gives 10.0. The
                                        // header byte is also the float's lowest byte.
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                        // Rounds to at most two decimals. US symbols guarantee a
                                        // '.' decimal point, which Float.parseFloat requires. For
                                        // example, 3.14159 formats as "3.14" and parses back to
                                        // 3.14, while 10.0 formats as "10" and then displays as
                                        // "10.0".
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }
                                }
                            }

                            // Slot-to-field mapping, with each position's pressure on an even slot
                            // followed by its depth on the next odd slot. Positions are visited in
                            // the order 1, 3, 4, 7, 8, 11, 12, 10, 9, 6, 5, 2. Slot 24 matches no
                            // branch, so a data frame there changes no field.
                            if (Puntero_BT != 0) {
                                if (contador == 0) {
                                    // setText fires EDT_pre_1's watcher, which blinks LL_1 and
                                    // recolors the field, the same as typing into it.
                                    EDT_pre_1.setText(_medicion_presion + "");
                                }
                                if (contador == 1) {
                                    // The float is concatenated to text, so a depth shows at least
                                    // one decimal, as in "10.0" or "3.14".
                                    EDT_pro_1.setText(_medicion_profundidad + "");
                                }
                                if (contador == 2) {
                                    EDT_pre_3.setText(_medicion_presion + "");
                                }
                                if (contador == 3) {
                                    EDT_pro_3.setText(_medicion_profundidad + "");
                                }
                                if (contador == 4) {
                                    EDT_pre_4.setText(_medicion_presion + "");
                                }
                                if (contador == 5) {
                                    EDT_pro_4.setText(_medicion_profundidad + "");
                                }
                                if (contador == 6) {
                                    EDT_pre_7.setText(_medicion_presion + "");
                                }
                                if (contador == 7) {
                                    EDT_pro_7.setText(_medicion_profundidad + "");
                                }
                                if (contador == 8) {
                                    EDT_pre_8.setText(_medicion_presion + "");
                                }
                                if (contador == 9) {
                                    EDT_pro_8.setText(_medicion_profundidad + "");
                                }
                                if (contador == 10) {
                                    EDT_pre_11.setText(_medicion_presion + "");
                                }
                                if (contador == 11) {
                                    EDT_pro_11.setText(_medicion_profundidad + "");
                                }
                                if (contador == 12) {
                                    EDT_pre_12.setText(_medicion_presion + "");
                                }
                                if (contador == 13) {
                                    EDT_pro_12.setText(_medicion_profundidad + "");
                                }
                                if (contador == 14) {
                                    EDT_pre_10.setText(_medicion_presion + "");
                                }
                                if (contador == 15) {
                                    EDT_pro_10.setText(_medicion_profundidad + "");
                                }
                                if (contador == 16) {
                                    EDT_pre_9.setText(_medicion_presion + "");
                                }
                                if (contador == 17) {
                                    EDT_pro_9.setText(_medicion_profundidad + "");
                                }
                                if (contador == 18) {
                                    EDT_pre_6.setText(_medicion_presion + "");
                                }
                                if (contador == 19) {
                                    EDT_pro_6.setText(_medicion_profundidad + "");
                                }
                                if (contador == 20) {
                                    EDT_pre_5.setText(_medicion_presion + "");
                                }
                                if (contador == 21) {
                                    EDT_pro_5.setText(_medicion_profundidad + "");
                                }
                                if (contador == 22) {
                                    EDT_pre_2.setText(_medicion_presion + "");
                                }
                                if (contador == 23) {
                                    // Last field in the cycle. After it, the next FF moves to slot
                                    // 24 and a further FF wraps to slot 0.
                                    EDT_pro_2.setText(_medicion_profundidad + "");
                                }
                            }

                            // Catches the increment made by an FF frame. For example, contador 24
                            // plus one FF gives 25, which resets to 0, so focus returns to pre_1
                            // for a new cycle.
                            if (contador > 24)
                            {
                                contador = 0;
                            }

                            // Focus marks the field that the next data frame will fill, using the
                            // same slot-to-field order as the writes above. At slot 24 no branch
                            // matches and focus stays where it was.
                            if (contador == 0)
                            {
                                EDT_pre_1.requestFocus();
                            }
                            if (contador == 1)
                            {
                                EDT_pro_1.requestFocus();
                            }
                            if (contador == 2) {
                                EDT_pre_3.requestFocus();
                            }
                            if (contador == 3) {
                                EDT_pro_3.requestFocus();
                            }
                            if (contador == 4) {
                                EDT_pre_4.requestFocus();
                            }
                            if (contador == 5) {
                                EDT_pro_4.requestFocus();
                            }
                            if (contador == 6) {
                                EDT_pre_7.requestFocus();
                            }
                            if (contador == 7) {
                                EDT_pro_7.requestFocus();
                            }
                            if (contador == 8) {
                                EDT_pre_8.requestFocus();
                            }
                            if (contador == 9) {
                                EDT_pro_8.requestFocus();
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
                                EDT_pre_9.requestFocus();
                            }
                            if (contador == 17) {
                                EDT_pro_9.requestFocus();
                            }
                            if (contador == 18) {
                                EDT_pre_6.requestFocus();
                            }
                            if (contador == 19) {
                                EDT_pro_6.requestFocus();
                            }
                            if (contador == 20) {
                                EDT_pre_5.requestFocus();
                            }
                            if (contador == 21) {
                                EDT_pro_5.requestFocus();
                            }
                            if (contador == 22) {
                                EDT_pre_2.requestFocus();
                            }
                            if (contador == 23) {
                                EDT_pro_2.requestFocus();
                            }
                        }
                        else {
                            // Reached only for a message whose what differs from handlerState. The
                            // reader never sends one, so this guards stray messages.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "Error (1): State");
                        }
                    } catch (Exception ex) {
                        // Any failure while decoding or formatting lands here, such as a short
                        // array or a parse error. Inside this anonymous Handler, this.toString()
                        // names the Handler in the log entry rather than the activity.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), ex.toString());
                    }
                }
            };

            // getDefaultAdapter returns null on hardware without Bluetooth. The next call only
            // reports that case with a toast; the code does not stop here.
            btAdapter = BluetoothAdapter.getDefaultAdapter();
            VerificarEstadoBT();
        } catch (Exception EX) {
            // If anything above throws, btAdapter may stay null and onResume's getRemoteDevice
            // call would then fail.
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), this.toString(), EX.toString());
        }

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                // Resets the shared inspection id to 0 before leaving, so the next time this
                // screen opens it starts as a new record instead of reloading the previous one.
                _VAR_IGET_INSPECCION = 0;
                Intent miIntent = new Intent(getApplicationContext(),cls_unidades_iget.class);
                startActivity(miIntent);
            }
        });

        // Checks every field in a fixed order and shows a toast only for the first empty one. When
        // all are filled, it builds the record and saves it, by edit or by insert.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v)
            {
                //region VARIABLES LOCALES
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

                String _var_presion_1   = EDT_pre_1.getText().toString().trim();
                String _var_presion_2   = EDT_pre_2.getText().toString().trim();
                String _var_presion_3   = EDT_pre_3.getText().toString().trim();
                String _var_presion_4   = EDT_pre_4.getText().toString().trim();
                String _var_presion_5   = EDT_pre_5.getText().toString().trim();
                String _var_presion_6   = EDT_pre_6.getText().toString().trim();
                String _var_presion_7   = EDT_pre_7.getText().toString().trim();
                String _var_presion_8   = EDT_pre_8.getText().toString().trim();
                String _var_presion_9   = EDT_pre_9.getText().toString().trim();
                String _var_presion_10  = EDT_pre_10.getText().toString().trim();
                String _var_presion_11  = EDT_pre_11.getText().toString().trim();
                String _var_presion_12  = EDT_pre_12.getText().toString().trim();

                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();
                //endregion
                if (_var_fecha.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }
                else
                {
                    if (_var_unidad.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_km.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_profundidad_1.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_profundidad_2.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_profundidad_3.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_profundidad_4.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_profundidad_5.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_profundidad_6.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_profundidad_7.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_profundidad_8.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_profundidad_9.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_profundidad_10.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_profundidad_11.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_profundidad_12.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_presion_1.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_presion_2.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_presion_3.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_presion_4.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_presion_5.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_presion_6.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_presion_7.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_presion_8.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_presion_9.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_presion_10.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_presion_11.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    }
                    else if (_var_presion_12.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        try
                        {
                            // Record id: the text from Utils.obtenerFechaActual is parsed as an
                            // int and then passed through _dao_.obtenerFolio. A result that does
                            // not parse as an int throws and lands in the catch below.
                            _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                            _eInspecciones_iget _e_ = new _eInspecciones_iget();
                            int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                            _folio = _dao_.obtenerFolio(_folio);
                            // Twenty-four comma-separated values: depths 1 to 12 at indexes 0 to
                            // 11, then pressures 1 to 12 at indexes 12 to 23. The edit-mode loader
                            // splits this string by the same positions, so both sides must change
                            // together.
                            String _mediciones = _var_profundidad_1 + ","
                                    + _var_profundidad_2 + ","
                                    + _var_profundidad_3 + ","
                                    + _var_profundidad_4 + ","
                                    + _var_profundidad_5 + ","
                                    + _var_profundidad_6 + ","
                                    + _var_profundidad_7 + ","
                                    + _var_profundidad_8 + ","
                                    + _var_profundidad_9 + ","
                                    + _var_profundidad_10 + ","
                                    + _var_profundidad_11 + ","
                                    + _var_profundidad_12 + ","
                                    + _var_presion_1 + ","
                                    + _var_presion_2 + ","
                                    + _var_presion_3 + ","
                                    + _var_presion_4 + ","
                                    + _var_presion_5 + ","
                                    + _var_presion_6 + ","
                                    + _var_presion_7 + ","
                                    + _var_presion_8 + ","
                                    + _var_presion_9 + ","
                                    + _var_presion_10 + ","
                                    + _var_presion_11 + ","
                                    + _var_presion_12;
                            _e_.setId(_folio);
                            _e_.setMedicion(_mediciones);
                            _e_.setStatus(1);
                            // The unit stored is the shared static _VAR_IGET_UNIDAD, not the text
                            // of EDT_unidad. That field only has to be non-empty to pass
                            // validation.
                            _e_.setIdunidad(_VAR_IGET_UNIDAD);
                            // A kilometer value that is not a plain integer, such as "12.5" or
                            // "12,000", makes parseInt throw. The catch below then shows the
                            // unexpected-error toast.
                            _e_.setKilometraje(Integer.parseInt(_var_km));
                            _e_.setfecha(_var_fecha);
                            _e_.setStatus_enviado(0);

                            Boolean _resultado = false;
                            // A positive _VAR_IGET_INSPECCION edits that existing record using the
                            // new entity's values. Zero or a negative value inserts a new record
                            // instead.
                            if (String.valueOf(_VAR_IGET_INSPECCION) != "" && _VAR_IGET_INSPECCION > 0)
                            {
                                _resultado = _dao_.editar(_VAR_IGET_INSPECCION, _e_);
                            }
                            else
                            {
                                _resultado = _dao_.insertar(_e_);
                            }

                            if (_resultado)
                            {
                                // On success the user is taken to the inspections list. This
                                // screen is not finished here, so it stays on the back stack.
                                Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                                Intent miIntent = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                                startActivity(miIntent);
                            }
                            else
                            {
                                Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                                // Inside this anonymous listener, toString() names the listener.
                                // The entry records the folio, the measurement string, the unit
                                // and the date so a failed save can be reconstructed.
                                Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + _VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                            }
                        }
                        catch (Exception ex)
                        {
                            // Covers parse failures and any exception thrown by the DAO calls; the
                            // exception text is shown to the user and logged.
                            Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                        }
                    }
                }

            }
        });

        if (String.valueOf(_VAR_IGET_INSPECCION) != "")
        {
            // Edit mode: a positive shared id loads that record into the form and relabels the
            // save button. Zero keeps an empty form labeled for a new save.
            if (_VAR_IGET_INSPECCION > 0)
            {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // verUno is not inside a try block here, so any exception it raises while loading
                // escapes onCreate.
                _eInspecciones_iget _e_ = _dao_.verUno(_VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));
                // The stored string must split into at least 24 parts, or indexing parts below
                // throws. The positions match the order built when saving.
                String[] parts = _e_.getMedicion().split(",");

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

                // The text watchers are attached only after this block, so the setText calls above
                // did not recolor anything. The fields are recolored here explicitly, with the
                // same helper and argument the watchers use.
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

                // Same button, new label. The click handler decides between edit and insert on its
                // own, from the shared id.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }
            else
            {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }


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

        // Each of the 24 watchers follows one pattern. Before any change, the position's indicator
        // starts blinking and the other eleven are cleared. After the change, the field is
        // recolored through Utils_iGET.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged also fires for programmatic setText, so a Bluetooth reading
                // written by the Handler moves the blink exactly as typing does.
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
                LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Recolors the field from its new text through the helper, with the same argument
                // 100 that every pressure field uses.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100); }
        });

        // Position 2's pressure watcher; only LL_2 is left blinking.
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
                LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Recoloring runs after every change, including one that empties the field.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100); }
        });

        // Position 3's pressure watcher; in the Bluetooth order it is filled right after position
        // 1.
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
                LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100); }
        });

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
                LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100); }
        });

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
                LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100); }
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
                LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100); }
        });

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
                LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100); }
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
                LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, 100); }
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
                LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, 100); }
        });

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
                LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, 100); }
        });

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
                LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, 100); }
        });

        // Last pressure watcher, for position 12, which blinks LL_12 only.
        EDT_pre_12.addTextChangedListener(new TextWatcher() {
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
                LL_12.startAnimation(miAnimacion); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_12, 100); }
        });

        // Depth watchers drive the same indicators as the pressure watchers, so editing either
        // field of position 1 blinks LL_1.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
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
                LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Depth fields go through cambiarcolor_pro, which takes only the field, while
                // pressure fields use cambiarcolor_pre with an extra argument.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1); }
        });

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
                LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_2); }
        });

        // Position 3's depth watcher, matching slot 3 in the Bluetooth order.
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
                LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_3); }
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
                LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_4); }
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
                LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5); }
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
                LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6); }
        });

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
                LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7); }
        });

        // Position 8's depth watcher; only LL_8 is left blinking.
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
                LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8); }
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
                LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9); }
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
                LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10); }
        });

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
                LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11); }
        });

        // Last depth watcher, for position 12. Together these give each of the 24 fields its own
        // listener.
        EDT_pro_12.addTextChangedListener(new TextWatcher() {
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
                LL_12.startAnimation(miAnimacion); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Recolors depth field 12 after each change, as the other depth watchers do for
                // their fields.
                Utils_iGET.cambiarcolor_pro(EDT_pro_12); }
        });
    }

    /**
     * Builds an RFCOMM client socket that finds the remote service by BTMODULEUUID. It does not
     * connect; the caller must call connect.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    /**
     * Opens a connection on every resume: it reads the device address from the launching Intent,
     * creates the socket, connects, and only after a successful connect starts a new reader
     * thread. Either failure shows a toast and returns early, so no reader runs.
     */
    @Override
    public void onResume() {
        super.onResume();

        Intent intent = getIntent();
        // The address must come in the Intent that started this screen under
        // DispositivosVinculados.EXTRA_DEVICE_ADDRESS. btAdapter must be non-null by this point,
        // or this call throws.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // connect blocks until the connection succeeds or fails, and it runs on the main
            // thread here.
            btSocket.connect();
        }
        catch (IOException e) {
            try {
                // The socket is closed before returning, so a failed attempt holds no resources.
                // An error while closing is ignored.
                btSocket.close();
            } catch (IOException e2) {

            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }

        // The reader starts only after connect succeeded, because reading from an unconnected
        // socket's stream would fail at once.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();

    }

    /**
     * Closing the socket here makes the reader thread's blocked read throw an IOException, which
     * ends its loop. A null check covers a pause that comes before any socket was created.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {

        }

    }

    /**
     * Reports missing Bluetooth hardware with a toast. When the adapter is present but off, it
     * asks the user to turn it on through the system enable dialog, with request code 1.
     */
    private void VerificarEstadoBT() {
        try {
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else if (!btAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 1);
            }
        }  catch (Exception ex)
        {
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }



    byte [] Buffer_BT_Pres = new byte[2];
    /**
     * Scratch buffer the Handler fills for both pressures and depths. Only the main thread touches
     * it, because only handleMessage uses it.
     */
    byte [] Buffer_BT_Prof = new byte[4];
    /**
     * Reader bound to one socket. It turns the byte stream into five-byte frames for the Handler
     * and stops at the first I/O error.
     */
    private class ConnectedThread extends Thread {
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
            } catch (IOException e) { }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        /**
         * Loops until a read fails; closing the socket in onPause, or the remote end dropping,
         * makes readFully throw and the loop break.
         */
        public void run() {

            while (true) {
                try {
                    // Each read fills the whole 5-byte array, and a copy of it is sent to the
                    // handler. The handler reads indices 0 to 4: a header byte followed by four
                    // data bytes.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // The clone is required because the next readFully overwrites byte_in while
                    // the main thread may still be decoding the previous frame. Each message
                    // therefore owns its own five bytes.
                    byte [] ch = byte_in.clone();
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    // EOFException is an IOException, so a stream that ends mid-frame also stops
                    // the reader; any partial frame is discarded.
                    break;
                }
            }
        }

        //write method
        public void write(String input) {
            try {
                mmOutStream.write(input.getBytes());
            }
            catch (IOException e) {    //if you cannot write the device is dissconnected
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Replaces the default back behavior: instead of finishing this screen, it opens the
     * inspections list on top of it.
     */
    @Override
    public void onBackPressed()
    {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Opens a date picker preset to the date captured when the activity was created. The chosen
     * date replaces the field's text in day-month-year form with dashes.
     */
    private void obtenerFecha() {
        // For example, day 5 with month index 2 becomes "05-03-" followed by the year.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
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
                String _s_fecha = EDT_fecha.getText().toString().trim();
                _s_fecha = _s_fecha.replace("/", "");
                _s_fecha = _s_fecha.replace("-", "");
                _s_fecha = _s_fecha.trim();
            }
        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }

    /**
     * Hides the soft keyboard for the window that holds the given view, the same call onCreate
     * makes for the first pressure field.
     */
    private void HideKeyboard(View view)
    {
        InputMethodManager inputMethodManager =(InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
