/*
 * Runs a tire inspection form for the unit held in _VAR_IGET_UNIDAD, with ten pressure fields and
 * ten depth fields that are filled from 5-byte frames read over a Bluetooth RFCOMM socket and then
 * saved through _daoInspecciones_iget. onCreate binds the views, shows each axle's pressure range,
 * builds the main-thread Handler and, when _VAR_IGET_INSPECCION is above zero, loads that
 * inspection for editing. onResume connects to the address passed in the Intent and starts
 * ConnectedThread, which posts a copy of each frame to the Handler. onPause closes the socket,
 * which ends that thread. The Handler and the reader share contador, Puntero_BT, byte_in and
 * Buffer_BT_Prof.
 */
package com.example.appic;

import static com.example.appic.Global._VAR_IGET_INSPECCION;
import static com.example.appic.Global._VAR_IGET_UNIDAD;
import static com.example.appic.Utils.obtenerFechaActual;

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
 * Bluetooth-mode entry screen for one inspection. A field gets its value from the Handler's slot
 * table or from typing, and the save path reads all twenty fields in index order 1 to 10
 * regardless of how they were filled.
 */
public class cls_s2_d4_l4 extends AppCompatActivity {
    private static final String CERO = "0";
    private static final String BARRA = "-";
    /**
     * The tv_pre labels show the allowed pressure band for each of three axles, and the tv_pro
     * labels show the value from verMedidaPorLlantas. All six are set once in onCreate and are not
     * refreshed afterwards.
     */
    TextView tv_pre_1, tv_pre_2, tv_pre_3, tv_pro_1, tv_pro_2, tv_pro_3;
    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;
    ImageButton BTN_TIPO;
    TextView txt_modo;
    Button BTN_GUARDAR, BTN_CANCELAR;
    EditText EDT_fecha, EDT_unidad, EDT_km;
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3,
            EDT_pre_4, EDT_pre_5, EDT_pre_6,
            EDT_pre_7, EDT_pre_8, EDT_pre_9,
            EDT_pre_10;
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3,
            EDT_pro_4, EDT_pro_5, EDT_pro_6,
            EDT_pro_7, EDT_pro_8, EDT_pro_9,
            EDT_pro_10;
    /**
     * Wheel images. Image i is made to blink whenever either EDT_pre_i or EDT_pro_i changes, so
     * both readings of one wheel point at the same picture.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,LL_9,LL_10;
    /**
     * Calendar taken when the activity object is built. mes, dia and anio are read from it once
     * and seed the DatePickerDialog, so the picker opens on that construction-time date, not on
     * whatever EDT_fecha holds. mes is zero-based, which is what DatePickerDialog expects.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * Frame buffer reused by the reader thread. readFully fills all five bytes on every pass, so
     * each message handed to the Handler carries exactly five bytes.
     */
    byte[] byte_in = new byte[5];
    /**
     * Value of Message.what used for frames. handleMessage treats any other what as an error
     * state.
     */
    final int handlerState = 0;                        //used to identify handler message
    /**
     * Built in onCreate on the main thread, so its handleMessage runs on the UI thread and may
     * update the EditTexts directly.
     */
    Handler bluetoothIn;
    private BluetoothAdapter btAdapter = null;
    /**
     * Opened in onResume and closed in onPause. Closing it is what makes the reader thread's
     * blocking read fail and end.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Replaced by a new reader on every onResume that manages to connect.
     */
    private ConnectedThread MyConexionBT;
    // Identificador unico de servicio - SPP UUID
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    // String para la direccion MAC
    private static String address = null;

    /**
     * The order inside onCreate matters: views, range labels, the Handler, the button listeners,
     * the edit-load block, then the TextWatchers. Because the watchers are attached last, filling
     * the fields from a saved inspection does not trigger them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they return null.
        setContentView(R.layout.ly_s2_d4_l4);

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

        // Both DAOs use the application context. _daounidades also supplies the nominal axle
        // pressures used by the range labels, the edit-load coloring and every pressure watcher.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());
        try {
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);

            // The range label is the nominal value minus 10, a dash, then the nominal value plus
            // 10. For example, an axle value of 100 shows "90-110". Any exception from these DAO
            // calls jumps to the catch, which replaces all six labels with placeholders and shows
            // the exception text.
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD) + 10));
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD) + 10));
            tv_pre_3.setText((_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD) + 10));
            // All three depth labels show the same per-unit value, since each call passes only the
            // unit id.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(_VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(_VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(_VAR_IGET_UNIDAD));

        } catch (Exception ex) {
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();
        }

        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);

        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);

        txt_modo = (TextView) findViewById(R.id.txt_modo);

        // One blink animation instance is shared by all twenty watchers. Starting it on one image
        // and clearing the other nine keeps a single image blinking.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // The unit comes from the global selected before this screen opens, not from typing. When
        // editing, the load block below overwrites it with the saved unit id.
        EDT_unidad.setText(String.valueOf(_VAR_IGET_UNIDAD));

        // Returning true consumes every touch, so the field itself never acts on it. The picker
        // opens only on ACTION_UP, so one tap shows one dialog rather than one per touch event.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    obtenerFecha();
                }

                return true;
            }
        });

        // This runs before the edit-load block further down, so a saved inspection's date replaces
        // whatever the helper put in the field.
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());

        BTN_TIPO.setImageResource(R.drawable.manual);

        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the manual-entry variant of this form. This activity is not finished here,
                // so it stays on the back stack.
                startActivity(new Intent(getApplicationContext(), cls_s2_d4_l4_manual.class));
            }
        });

        txt_modo.setText("MODO BLUETOOTH");
        // The mode label is fixed to Bluetooth on this screen. The manual mode has its own
        // activity, reached through BTN_TIPO.
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focus starts on EDT_pre_1, the field for slot 0 of the Handler's sequence, and the soft
        // keyboard is hidden for that field's window.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        try {
            // Each message is one 5-byte frame. A frame whose first byte is 0xFF is a step marker:
            // it moves contador to the next slot without writing anything. Any other frame is a
            // value for the current slot. Even slots decode a pressure and odd slots decode a
            // depth, and the result goes to the field for that slot. Focus then moves to the field
            // of the current slot, so the cursor always shows where the next value will land.
            bluetoothIn = new Handler() {
                public void handleMessage(android.os.Message msg) {
                    try {
                        if (msg.what == handlerState) {
                            // Both results start at zero and keep that value whenever the branch
                            // below decodes nothing for this frame.
                            float _medicion_profundidad = 0;
                            int _medicion_presion = 0;
                            byte[] readBuff = (byte[]) msg.obj;
                            String Data = new String(readBuff, 0, msg.arg1);
                            byte pos_0 = readBuff[0];
                            byte pos_1 = readBuff[1];
                            byte pos_2 = readBuff[2];
                            byte pos_3 = readBuff[3];
                            byte pos_4 = readBuff[4];

                            // %02X on a byte prints its unsigned value, so a byte of -1 prints
                            // "FF". Only the first byte's hex text is compared below.
                            String _datoUnoHexa = String.format("%02X", pos_0);
                            String _datoDosHexa = String.format("%02X", pos_1);
                            String _datoTresHexa = String.format("%02X", pos_2);
                            String _datoCuatroHexa = String.format("%02X", pos_3);
                            String _datoCincoHexa = String.format("%02X", pos_4);

                            // For a step marker, Puntero_BT is set to 0, which blocks the field
                            // write further down, and contador advances. For example, a marker
                            // arriving at contador 3 makes it 4, so focus moves to EDT_pre_4.
                            if (_datoUnoHexa.equals("FF")) {
                                Puntero_BT = 0;
                                contador += 1;
                            } else {
                                Puntero_BT = 1;
                                // Wrap guard for a value frame that arrives after a marker pushed
                                // contador past 20.
                                if (contador > 20) {
                                    contador = 0;
                                }
                                // Even slots 0 to 20 carry pressures. Unless the first byte is
                                // 0xBB, the first two frame bytes are copied into Buffer_BT_Prof
                                // and read as a little-endian signed short. For example, bytes
                                // 0x20 0x00 give 32.
                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10 || contador == 12 || contador == 14 || contador == 16 || contador == 18 || contador == 20) {
                                    if (!_datoUnoHexa.equals("BB")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                } else {
                                    // Odd slots carry depths. Unless the first byte is 0xAA, the
                                    // first four frame bytes are read as a little-endian float.
                                    // For example, bytes 00 00 20 41 give 10.0.
                                    if (!_datoUnoHexa.equals("AA")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];

                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                        // Rounds the depth to at most two decimals. Locale.US
                                        // fixes the decimal separator to a dot, so
                                        // Float.parseFloat can read the text back on any device
                                        // locale. For example, 3.14159 becomes "3.14" and then
                                        // 3.14f. "#.##" also drops trailing zeros, so 10.0 formats
                                        // as "10" and is then written to the field as "10.0".
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(_medicion_profundidad);

                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }
                                }
                            }

                            // Fields are written only for value frames. The slot table pairs even
                            // slot 2k with a pressure and slot 2k+1 with the depth of the same
                            // wheel, visiting wheels in the order 1, 3, 4, 7, 8, 10, 9, 6, 5, 2.
                            // Slot 20 decodes a pressure but writes no field. Each setText fires
                            // that field's TextWatcher, which starts the wheel's blink and passes
                            // the field to the color check.
                            if (Puntero_BT != 0) {
                                if (contador == 0) {
                                    EDT_pre_1.setText("" + _medicion_presion);
                                }
                                if (contador == 1) {
                                    EDT_pro_1.setText("" + _medicion_profundidad);
                                }

                                if (contador == 2) {
                                    EDT_pre_3.setText("" + _medicion_presion);
                                }
                                if (contador == 3) {
                                    EDT_pro_3.setText("" + _medicion_profundidad);
                                }

                                if (contador == 4) {
                                    EDT_pre_4.setText("" + _medicion_presion);
                                }
                                if (contador == 5) {
                                    EDT_pro_4.setText("" + _medicion_profundidad);
                                }
                                if (contador == 6) {
                                    EDT_pre_7.setText("" + _medicion_presion);
                                }
                                if (contador == 7) {
                                    EDT_pro_7.setText("" + _medicion_profundidad);
                                }
                                if (contador == 8) {
                                    EDT_pre_8.setText("" + _medicion_presion);
                                }
                                if (contador == 9) {
                                    EDT_pro_8.setText("" + _medicion_profundidad);
                                }
                                if (contador == 10) {
                                    EDT_pre_10.setText("" + _medicion_presion);
                                }
                                if (contador == 11) {
                                    EDT_pro_10.setText("" + _medicion_profundidad);
                                }
                                if (contador == 12) {
                                    EDT_pre_9.setText("" + _medicion_presion);
                                }
                                if (contador == 13) {
                                    EDT_pro_9.setText("" + _medicion_profundidad);
                                }
                                if (contador == 14) {
                                    EDT_pre_6.setText("" + _medicion_presion);
                                }
                                if (contador == 15) {
                                    EDT_pro_6.setText("" + _medicion_profundidad);
                                }
                                if (contador == 16) {
                                    EDT_pre_5.setText("" + _medicion_presion);
                                }
                                if (contador == 17) {
                                    EDT_pro_5.setText("" + _medicion_profundidad);
                                }
                                if (contador == 18) {
                                    EDT_pre_2.setText("" + _medicion_presion);
                                }
                                if (contador == 19) {
                                    EDT_pro_2.setText("" + _medicion_profundidad);
                                }
                            }

                            // A marker at slot 20 makes contador 21. This resets it to 0 within
                            // the same message, so focus returns to EDT_pre_1 and the twenty-slot
                            // cycle starts again.
                            if (contador > 20) {
                                contador = 0;
                            }

                            // Focus follows the same slot table as the writes. After a marker, the
                            // cursor already sits on the field that the next value frame will
                            // fill.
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
                                EDT_pre_10.requestFocus();
                            }
                            if (contador == 11) {
                                EDT_pro_10.requestFocus();
                            }
                            if (contador == 12) {
                                EDT_pre_9.requestFocus();
                            }
                            if (contador == 13) {
                                EDT_pro_9.requestFocus();
                            }
                            if (contador == 14) {
                                EDT_pre_6.requestFocus();
                            }
                            if (contador == 15) {
                                EDT_pro_6.requestFocus();
                            }
                            if (contador == 16) {
                                EDT_pre_5.requestFocus();
                            }
                            if (contador == 17) {
                                EDT_pro_5.requestFocus();
                            }
                            if (contador == 18) {
                                EDT_pre_2.requestFocus();
                            }
                            if (contador == 19) {
                                EDT_pro_2.requestFocus();
                            }
                        } else {
                            // Any what other than handlerState is shown and logged through
                            // InsertarBitacora, with this object's toString as the source.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(),
                                    toString(), "Error (1): State");
                        }
                    } catch (Exception ex) {
                        // Exceptions are caught per message, so one bad frame does not end message
                        // handling. contador keeps whatever value it had reached before the
                        // exception.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),
                                toString(), ex.toString());
                    }
                }
            };
            // getDefaultAdapter returns null on devices without Bluetooth, and VerificarEstadoBT
            // reports that case with a toast.
            btAdapter = BluetoothAdapter.getDefaultAdapter();
            VerificarEstadoBT();
        } catch (Exception EX) {
            // A failure while building the Handler or checking the adapter is shown as "Error (0)"
            // and logged. The rest of onCreate, including all listeners, still runs.
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(),
                    toString(), EX.toString());
        }

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the global edit id means the next opening of this form starts as a new
                // inspection instead of loading the last one.
                _VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every value is trimmed. The checks below treat only an empty string as missing,
                // and the number format is not checked at this point.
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

                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // Checks run in a fixed order: date, unit, kilometers, depths 1 to 10, then
                // pressures 1 to 10. The first empty one shows its toast and stops the chain, so
                // each tap gives at most one message and nothing is saved.
                if (_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                } else if (_var_unidad.equals("")) {
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                } else if (_var_km.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                } else {
                    if(_var_profundidad_1.equals("")){
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if(_var_profundidad_2.equals("")){
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if(_var_profundidad_3.equals("")){
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if(_var_profundidad_4.equals("")){
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if(_var_profundidad_5.equals("")){
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if(_var_profundidad_6.equals("")){
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if(_var_profundidad_7.equals("")){
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if(_var_profundidad_8.equals("")){
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if(_var_profundidad_9.equals("")){
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if(_var_profundidad_10.equals("")){
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                   else{
                        if(_var_presion_1.equals("")){
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                        }
                        else if(_var_presion_2.equals("")){
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                        }
                        else if(_var_presion_3.equals("")){
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                        }
                        else if(_var_presion_4.equals("")){
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                        }
                        else if(_var_presion_5.equals("")){
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                        }
                        else if(_var_presion_6.equals("")){
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                        }
                        else if(_var_presion_7.equals("")){
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                        }
                        else if(_var_presion_8.equals("")){
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                        }
                        else if(_var_presion_9.equals("")){
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                        }
                        else if(_var_presion_10.equals("")){
                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                        }
                        else{
                            try{
                                _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                                _eInspecciones_iget _e = new _eInspecciones_iget();
                                // The record id is the string returned by obtenerFechaActual for
                                // the Mexico City time zone, parsed as an int. A string that is
                                // not a valid int throws NumberFormatException, which the catch at
                                // the bottom shows and logs.
                                int _folio = Integer.parseInt(obtenerFechaActual("America/Mexico_City"));
                                // Stored layout: ten depths, then ten pressures, each group in
                                // field order 1 to 10, joined by commas into twenty values. The
                                // edit-load block in onCreate splits in the same order, so the two
                                // must change together.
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
                                        _var_presion_1 + "," +
                                        _var_presion_2 + "," +
                                        _var_presion_3 + "," +
                                        _var_presion_4 + "," +
                                        _var_presion_5 + "," +
                                        _var_presion_6 + "," +
                                        _var_presion_7 + "," +
                                        _var_presion_8 + "," +
                                        _var_presion_9 + "," +
                                        _var_presion_10;
                                _e.setId(_folio);
                                _e.setMedicion(_mediciones);
                                // A new or edited record always gets status 1 and status_enviado
                                // 0. Kilometers are parsed as an int, so non-numeric input lands
                                // in the catch below.
                                _e.setStatus(1);
                                _e.setIdunidad(_VAR_IGET_UNIDAD);
                                _e.setKilometraje(Integer.parseInt(_var_km));
                                _e.setfecha(_var_fecha);
                                _e.setStatus_enviado(0);

                                Boolean _resultado = false;
                                if(String.valueOf(_VAR_IGET_INSPECCION) != ""){
                                    // A positive global id means the form was opened on an
                                    // existing inspection, so dao.editar updates it under that id.
                                    // Otherwise dao.insertar adds a new record.
                                    if(_VAR_IGET_INSPECCION > 0){
                                        _resultado = dao.editar(_VAR_IGET_INSPECCION, _e);
                                    }
                                    else{
                                        _resultado = dao.insertar(_e);
                                    }
                                }
                                else{
                                    _resultado = dao.insertar(_e);
                                }

                                // On success, the inspection list opens. On failure, the folio,
                                // measurement string, unit and date are written to the log with
                                // the failure message.
                                if(_resultado){
                                    Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                                    startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                                }
                                else {
                                    Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                                    Utils.InsertarBitacora(getApplicationContext(),
                                            toString(), "No se pudo registrar, intentelo más tarde!"
                                                    + " Folio: (" + _folio + ") " +
                                                    "Mediciones: (" + _mediciones + ") Unidad: (" + _VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                                }
                            }
                            catch (Exception ex){
                                // An exception from parsing or the DAO is shown and logged. The
                                // form keeps all its values, so the user can correct them and tap
                                // again.
                                Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                                Utils.InsertarBitacora(getApplicationContext(),
                                        toString(), "ERROR: " + ex.toString() );
                            }

                        }
                    }
                }
            }
        });

        if (String.valueOf(_VAR_IGET_INSPECCION) != "") {
            // Edit path: loads the saved inspection, fills the header and the twenty fields, and
            // labels the button "ACTUALIZAR". The stored measurement string must split into at
            // least 20 comma-separated parts, or the indexing below throws
            // ArrayIndexOutOfBoundsException.
            if (_VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(_VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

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

                // These fields are recolored explicitly because the TextWatchers are attached only
                // further down, so the setText calls above do not trigger them. The axle mapping
                // is fields 1 and 2 on axle 1, fields 3 to 6 on axle 2, and fields 7 to 10 on axle
                // 3, the same as in the watchers.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));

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

            } else {
                // No positive edit id, so the button keeps the new-record label.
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

        /*
        * PRESIONES*
        * #####################################*/

        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // Runs on every change to the field, whether typed or set by the Handler. It starts
            // the blink on LL_1 and clears the other nine images. Every watcher below follows this
            // pattern for its own index.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes the field and axle 1's nominal pressure to cambiarcolor_pre. The nominal
                // value is queried from the DAO on every text change, not cached.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Field 2 shares axle 1 with field 1, matching the mapping used by the edit-load
                // coloring.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fields 3 to 6 are checked against axle 2's nominal pressure.
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fields 7 to 10 are checked against axle 3's nominal pressure.
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
            }
        });

        /*
         * PROFUNDIDADES*
         * #####################################*/

        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // Depth watchers blink the same image index as their pressure counterpart, so a
            // wheel's picture blinks whichever of its two readings changes.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The depth check takes only the field, with no axle or unit value.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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

    /**
     * Creates an RFCOMM socket for BTMODULEUUID on the given device. The socket is not connected
     * yet; onResume calls connect.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        // Crea una conexion de salida segura para el dispositivo
        // usando el servicio UUID
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    /**
     * Runs after onCreate and on every return to the screen. It reads the device address from the
     * Intent that started this activity. If socket creation throws, a toast is shown and the
     * method returns before any connect attempt, so no reader thread is started.
     */
    @Override
    public void onResume() {
        super.onResume();

        //Consigue la direccion MAC desde DispositivosVinculados via intent
        Intent intent = getIntent();
        //Consigue la direccion MAC desde DispositivosVinculados via EXTRA
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        //Setea la direccion MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);


        try {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexión con el socket Bluetooth.
        try {
            // On a failed connect, the socket is closed, a message is shown and no reading thread
            // is started.
            btSocket.connect();
        } catch (IOException e) {
            try {
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // A fresh thread is created per resume that connects; the previous one stops once its
        // socket is closed.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause() {
        // Pairs with onResume: every pause closes the socket, and every resume opens a new one.
        // Errors while closing are ignored.
        super.onPause();
        try {
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }

    /**
     * With no adapter, only a toast is shown. With an adapter that is off, the system enable
     * request is started with request code 1. An adapter that is already on needs no action.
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
     * Background reader that owns the socket's streams and hands each frame to bluetoothIn on the
     * main thread.
     */
    private class ConnectedThread extends Thread {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * If fetching a stream throws, the matching field stays null.
         */
        public ConnectedThread(BluetoothSocket socket) {

            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            // Obtiene los flujos de entrada y de salida
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        public void run() {

            // Loops until a read fails. readFully blocks until all five bytes arrive. An end of
            // stream mid-frame raises EOFException, which is an IOException, so the loop exits the
            // same way as when the socket is closed.
            while (true) {
                try {
                    // The 5-byte byte_in array is filled by one whole frame on every read, and a copy
                    // of it is passed on as the message object.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // The copy is needed because the next readFully on this thread overwrites
                    // byte_in while the main thread may still be decoding the previous frame.
                    byte[] ch = byte_in.clone();
                    // obtainMessage with what and obj leaves arg1 at 0.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    break;
                }
            }
        }

        /**
         * Sends the string's bytes in the platform default charset. On failure, it shows a toast
         * and finishes the activity.
         */
        public void write(String input) {
            try {
                mmOutStream.write(input.getBytes());        //write data
            } catch (IOException e) {
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Opens the inspection list. super.onBackPressed is not called, so the default back handling
     * does not run for this activity.
     */
    public void onBackPressed() {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * The picker opens on anio, mes and dia from construction time. The picker's month is
     * zero-based, so 1 is added before formatting. The output is dd-MM-yyyy; for example, day 5
     * with month index 2 gives "05-03-" followed by the four-digit year. The save path stores this
     * text unchanged.
     */
    private void obtenerFecha() {

        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10) ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10) ? "0" + String.valueOf(mesActual) : String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + "-" + mesFormateado + "-" + year);
                EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();
            }
            //Estos valores deben ir en ese orden
        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();

    }

    /**
     * Hides the soft keyboard for the window holding the given view.
     */
    private void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //Variables para contadores:
    int contador = 0, Puntero_BT = 0, waitingProf = 0, waitingPres = 0;
    //Variables buffer (Presiones y profundidades)
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Four-byte scratch buffer used by the Handler for both readings. A depth fills all four bytes
     * and a pressure only the first two. getShort reads just the first two bytes, so leftover
     * depth bytes never affect a pressure.
     */
    byte[] Buffer_BT_Prof = new byte[4];

}
