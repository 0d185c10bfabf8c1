/*
 * Runs an inspection form for one unit with ten pressure fields and ten depth fields, filled from
 * a Bluetooth device or by hand and then stored as one record. onResume opens an RFCOMM socket to
 * the address passed in the Intent and starts ConnectedThread. That thread reads fixed 5-byte
 * frames and posts copies to the bluetoothIn handler on the main thread. The handler uses the
 * shared counter contador to choose which field a frame fills and where focus moves; each text
 * change then blinks the matching position image and recolors the field against limits read from
 * _daoUnidades_iget. The save button checks every field, joins the twenty values into one
 * comma-separated string and inserts or edits a record through _daoInspecciones_iget, and onCreate
 * splits that string back into the fields when Global._VAR_IGET_INSPECCION is positive.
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
 * Holds the form views, the Bluetooth connection state and the frame-parsing counters. The views
 * and counters are read and written on the main thread, while byte_in is filled by the reader
 * thread inside ConnectedThread.run.
 */
public class cls_s2_c4_d4 extends AppCompatActivity {

    /**
     * Service UUID passed to createRfcommSocketToServiceRecord; the remote device must offer a
     * service record under this UUID for connect() in onResume to succeed.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * One image per position 1 to 10. A text change in either the pressure or the depth field of
     * position n makes LL_n blink and stops the other nine.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8, LL_9, LL_10;
    ImageButton BTN_TIPO;
    Button BTN_CANCELAR, BTN_GUARDAR;
    TextView txt_modo, tv_pre_1, tv_pre_2, tv_pre_3, tv_pro_1, tv_pro_2, tv_pro_3;
    EditText EDT_fecha, EDT_unidad, EDT_km;
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8, EDT_pre_9, EDT_pre_10;
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8, EDT_pro_9, EDT_pro_10;
    private static final String CERO = "0";
    private static final String BARRA = "-";
    Handler bluetoothIn;
    /**
     * The what code that the reader thread puts on every frame message; the handler treats any
     * other code as an error.
     */
    final int handlerState = 0;
    /**
     * Reader thread for the current socket; onResume replaces it after each successful connect.
     */
    private ConnectedThread MyConexionBT;
    private BluetoothAdapter btAdapter = null;
    /**
     * Socket for the current connection, created in onResume and closed in onPause. Closing it
     * makes the blocked read in ConnectedThread fail, which ends its loop.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    private static String address = null;
    /**
     * Step of the measurement sequence. Even values 0 to 18 address pressure fields, odd values 1
     * to 19 address depth fields, and 20 addresses none. Each frame whose first byte is FF
     * advances it by one, and the handler wraps it back to 0 once it passes 20.
     */
    int contador = 0;
    /**
     * Frame buffer filled by ConnectedThread. Its length sets the frame size, because readFully
     * waits for exactly this many bytes.
     */
    byte[] byte_in = new byte[5];
    /**
     * Kind of the last frame: 0 after an FF separator frame, 1 after a data frame. Only data
     * frames write a value into a field.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;

    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Scratch buffer shared by both reading types. A pressure uses only bytes 0 and 1 and a depth
     * uses all four, so bytes 2 and 3 may still hold an earlier depth while a pressure is decoded;
     * getShort ignores them.
     */
    byte[] Buffer_BT_Prof = new byte[4];
    /**
     * Date captured when the activity object is built. obtenerFecha opens the picker on this day,
     * with mes kept zero-based as Calendar returns it.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * Data access objects created in onCreate. _daounidades supplies the per-axle pressure used by
     * the range labels and the field colors, and _daollantas supplies the text of the three depth
     * labels.
     */
    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_c4_d4);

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

        // Both DAOs must exist before the label block below, which reads from both of them.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());
        try {
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);
            // Each pressure label shows the axle value minus 10 and plus 10 joined by a dash; for
            // a stored value of 100 it shows 90, the dash, then 110. Labels 1, 2 and 3 use axles
            // 1, 2 and 3.
            tv_pre_1.setText(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) - 10 + BARRA + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_2.setText(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) - 10 + BARRA + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_3.setText(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) - 10 + BARRA + (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) + 10));
            // All three depth labels get the same text from verMedidaPorLlantas for the current
            // unit.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
        } catch (Exception ex) {
            tv_pre_1.setText(BARRA);
            tv_pre_2.setText(BARRA);
            tv_pre_3.setText(BARRA);
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();
        }

        // The date field is filled in code further down. The unit field is set from the global
        // selection below, and the kilometer field is left for the user.
        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = findViewById(R.id.txt_modo);

        // Blink animation shared by all twenty text watchers. Each watcher starts it on one image
        // and clears the other nine, so only one image blinks at a time.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Shows the globally selected unit id. On save this field is only checked for being
        // non-empty; the stored unit comes from Global._VAR_IGET_UNIDAD itself.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Touches on the date field never reach the EditText because the listener returns true, so
        // no keyboard or cursor appears and the date can only be set through the picker.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event opens the picker, so one tap gives one dialog instead
                // of one per down and up event.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });

        //Obtenemos la fecha actual
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());

        // Starts cls_s2_c4_d4_manual on top of this screen without finishing it.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), cls_s2_c4_d4_manual.class);
                startActivity(i);
            }
        });

        // Marks the screen as Bluetooth mode in the header text.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focus starts on the first pressure field, which matches contador 0 and is the field the
        // first data frame fills. The keyboard is hidden because the values arrive from the
        // device.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);
        try {
            // Created with no Looper argument, the Handler binds to the thread running onCreate.
            // handleMessage therefore runs on the main thread and can touch views and the counters
            // without locking.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        // Every frame from ConnectedThread carries handlerState; any other code
                        // goes to the error branch at the end.
                        if (msg.what == handlerState) {
                            // This is a copy of the reader thread's 5-byte frame, filled
                            // completely before it was posted.
                            byte[] readBuff = (byte[]) msg.obj;
                            // Both readings start at zero. A data frame that is skipped below for
                            // its BB or AA header still writes 0 or 0.0 into the field of the
                            // current step.
                            float _medicion_profundidad = 0;
                            int _medicion_presion = 0;

                            String readMessage = new String(readBuff, 0, msg.arg1);

                            // Only the first byte decides the frame type. It is formatted as two
                            // uppercase hex digits and compared as text, so byte 0xFF gives FF,
                            // 0xBB gives BB and 0xAA gives AA.
                            String encabezado = String.format("%02X", readBuff[0]);
                            String.format("%02X", readBuff[1]);
                            String.format("%02X", readBuff[2]);
                            String.format("%02X", readBuff[3]);
                            String.format("%02X", readBuff[4]);

                            // An FF frame is a separator. It writes nothing and moves the step
                            // forward, and the focus block below then moves to the next field.
                            if (encabezado.equals("FF")) {
                                Puntero_BT = 0;
                                contador++;
                            } else {
                                // Any other first byte marks a data frame for the current step.
                                Puntero_BT = 1;

                                // Keeps the step within 0 to 20 before the reading type is chosen.
                                if (contador > 20)
                                    contador = 0;

                                // Even steps carry a pressure and odd steps carry a depth.
                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10 || contador == 12 || contador == 14 || contador == 16 || contador == 18 || contador == 20) {
                                    // On a pressure step, a frame that starts with BB carries no
                                    // pressure, so _medicion_presion stays 0.
                                    if(encabezado.equals("BB"))
                                    {
                                        //Presion aun no hay nada
                                    }
                                    else
                                    {
                                        // The pressure is a signed 16-bit little-endian value
                                        // taken from bytes 0 and 1. Bytes 0x20 then 0x01 give
                                        // 0x0120, which is 288. Bytes 2 to 4 of the frame are not
                                        // read.
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof)
                                                .order(ByteOrder.LITTLE_ENDIAN)
                                                .getShort();
                                    }
                                }
                                else {
                                    // On a depth step, a frame that starts with AA carries no
                                    // depth, so _medicion_profundidad stays 0.
                                    if(encabezado.equals("AA"))
                                    {

                                    }
                                    else
                                    {
                                        // The depth is a 32-bit little-endian IEEE float taken
                                        // from bytes 0 to 3; byte 4 is not read.
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof)
                                                .order(ByteOrder.LITTLE_ENDIAN)
                                                .getFloat();

                                        // Rounds the depth to at most two decimals by going
                                        // through text: 12.3456 formats as 12.35 and parses back
                                        // to 12.35, and 5.0 formats as 5. US symbols force a dot
                                        // as the decimal separator, so Float.parseFloat can read
                                        // the text whatever the device locale.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }
                                }
                            }

                            // Only a data frame writes, into the field chosen by the step,
                            // visiting positions in the order 1, 3, 4, 7, 8, 10, 9, 6, 5, 2 with
                            // pressure before depth each time. Step 20 has no field, so its data
                            // frames are dropped. A repeated data frame on one step overwrites the
                            // same field, and each setText here also fires that field's text
                            // watcher.
                            if (Puntero_BT != 0) {
                                if (contador == 0)
                                    EDT_pre_1.setText("" + _medicion_presion);
                                if (contador == 1)
                                    EDT_pro_1.setText("" + _medicion_profundidad);
                                if (contador == 2)
                                    EDT_pre_3.setText("" + _medicion_presion);
                                if (contador == 3)
                                    EDT_pro_3.setText("" + _medicion_profundidad);
                                if (contador == 4)
                                    EDT_pre_4.setText("" + _medicion_presion);
                                if (contador == 5)
                                    EDT_pro_4.setText("" + _medicion_profundidad);
                                if (contador == 6)
                                    EDT_pre_7.setText("" + _medicion_presion);
                                if (contador == 7)
                                    EDT_pro_7.setText("" + _medicion_profundidad);
                                if (contador == 8)
                                    EDT_pre_8.setText("" + _medicion_presion);
                                if (contador == 9)
                                    EDT_pro_8.setText("" + _medicion_profundidad);
                                if (contador == 10)
                                    EDT_pre_10.setText("" + _medicion_presion);
                                if (contador == 11)
                                    EDT_pro_10.setText("" + _medicion_profundidad);
                                if (contador == 12)
                                    EDT_pre_9.setText("" + _medicion_presion);
                                if (contador == 13)
                                    EDT_pro_9.setText("" + _medicion_profundidad);
                                if (contador == 14)
                                    EDT_pre_6.setText("" + _medicion_presion);
                                if (contador == 15)
                                    EDT_pro_6.setText("" + _medicion_profundidad);
                                if (contador == 16)
                                    EDT_pre_5.setText("" + _medicion_presion);
                                if (contador == 17)
                                    EDT_pro_5.setText("" + _medicion_profundidad);
                                if (contador == 18)
                                    EDT_pre_2.setText("" + _medicion_presion);
                                if (contador == 19)
                                    EDT_pro_2.setText("" + _medicion_profundidad);
                            }

                            // A separator at step 20 raises the step to 21. This resets it to 0 at
                            // once, so focus returns to the first pressure field and the sequence
                            // starts again.
                            if (contador > 20)
                                contador = 0;

                            // Focus follows the same step-to-field order as the writes above, so
                            // it marks the field the next data frame fills. Step 20 leaves focus
                            // where it was.
                            if (contador == 0)
                                EDT_pre_1.requestFocus();
                            if (contador == 1)
                                EDT_pro_1.requestFocus();
                            if (contador == 2)
                                EDT_pre_3.requestFocus();
                            if (contador == 3)
                                EDT_pro_3.requestFocus();
                            if (contador == 4)
                                EDT_pre_4.requestFocus();
                            if (contador == 5)
                                EDT_pro_4.requestFocus();
                            if (contador == 6)
                                EDT_pre_7.requestFocus();
                            if (contador == 7)
                                EDT_pro_7.requestFocus();
                            if (contador == 8)
                                EDT_pre_8.requestFocus();
                            if (contador == 9)
                                EDT_pro_8.requestFocus();
                            if (contador == 10)
                                EDT_pre_10.requestFocus();
                            if (contador == 11)
                                EDT_pro_10.requestFocus();
                            if (contador == 12)
                                EDT_pre_9.requestFocus();
                            if (contador == 13)
                                EDT_pro_9.requestFocus();
                            if (contador == 14)
                                EDT_pre_6.requestFocus();
                            if (contador == 15)
                                EDT_pro_6.requestFocus();
                            if (contador == 16)
                                EDT_pre_5.requestFocus();
                            if (contador == 17)
                                EDT_pro_5.requestFocus();
                            if (contador == 18)
                                EDT_pre_2.requestFocus();
                            if (contador == 19)
                                EDT_pro_2.requestFocus();
                        } else {
                            // A message with another what code is reported and logged, and its
                            // contents are not used.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "Error (1): State");
                        }
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), ex.toString());
                    }
                }
            };

            // The default adapter is null on a device without Bluetooth. VerificarEstadoBT reports
            // that case or asks the user to turn Bluetooth on.
            btAdapter = BluetoothAdapter.getDefaultAdapter();
            VerificarEstadoBT();
        } catch (Exception EX) {
            // Errors while setting up the handler or the adapter are shown and logged, and the
            // rest of onCreate still runs.
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), this.toString(), EX.toString());
        }

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the selected inspection id makes the next opening of this screen start
                // a blank record instead of loading one.
                Global._VAR_IGET_INSPECCION = 0;
                Intent i = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(i);
            }
        });

        // Reads all fields, stops at the first empty one with a message, then builds and stores
        // the record. Nothing is written unless all twenty-three checked fields are non-empty:
        // date, unit, kilometers, ten depths and ten pressures.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed, so a field holding only spaces counts as empty.
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();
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

                // Checks run in the order date, unit, kilometers, depths 1 to 10, then pressures 1
                // to 10, and only the first missing value is reported.
                if (_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                } else {
                    if (_var_unidad.equals("")) {
                        Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                    } else {
                        if (_var_km.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                        } else {
                            // Every depth check shows the same message, so the user is not told
                            // which position is empty.
                            if (_var_profundidad_1.equals("")) {
                                Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                            } else {
                                if (_var_profundidad_2.equals("")) {
                                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                } else {
                                    if (_var_profundidad_3.equals("")) {
                                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                    } else {
                                        if (_var_profundidad_4.equals("")) {
                                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                        } else {
                                            if (_var_profundidad_5.equals("")) {
                                                Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                            } else {
                                                if (_var_profundidad_6.equals("")) {
                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                } else {
                                                    if (_var_profundidad_7.equals("")) {
                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                    } else {
                                                        if (_var_profundidad_8.equals("")) {
                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                        } else {
                                                            if (_var_profundidad_9.equals("")) {
                                                                Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                            } else {
                                                                if (_var_profundidad_10.equals("")) {
                                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                } else {
                                                                    // Every pressure check likewise shares one message.
                                                                    if (_var_presion_1.equals("")) {
                                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        if (_var_presion_2.equals("")) {
                                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            if (_var_presion_3.equals("")) {
                                                                                Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                            } else {
                                                                                if (_var_presion_4.equals("")) {
                                                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                } else {
                                                                                    if (_var_presion_5.equals("")) {
                                                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                    } else {
                                                                                        if (_var_presion_6.equals("")) {
                                                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                        } else {
                                                                                            if (_var_presion_7.equals("")) {
                                                                                                Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                            } else {
                                                                                                if (_var_presion_8.equals("")) {
                                                                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                } else {
                                                                                                    if (_var_presion_9.equals("")) {
                                                                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                    } else {
                                                                                                        if (_var_presion_10.equals("")) {
                                                                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                        } else {
                                                                                                            try {
                                                                                                                // The DAO and the entity are created only after
                                                                                                                // every check has passed.
                                                                                                                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                                                                                                                _eInspecciones_iget _e = new _eInspecciones_iget();
                                                                                                                // The folio starts as the integer parse of the
                                                                                                                // current date string for the America/Mexico_City
                                                                                                                // zone and is then passed through obtenerFolio. A
                                                                                                                // date string that is not all digits throws, and the
                                                                                                                // catch below reports it.
                                                                                                                int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                                                                                                                _folio = _dao.obtenerFolio(_folio);
                                                                                                                // Joins twenty values in a fixed order, depths 1 to
                                                                                                                // 10 and then pressures 1 to 10, with commas between
                                                                                                                // them. The load block in onCreate reads parts 0 to
                                                                                                                // 9 as depths and parts 10 to 19 as pressures, so
                                                                                                                // both places must keep this order. A comma typed
                                                                                                                // inside a field would shift every later value.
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
                                                                                                                // The record gets status 1 and status_enviado 0, and
                                                                                                                // the same values are set whether it is inserted or
                                                                                                                // edited.
                                                                                                                _e.setId(_folio);
                                                                                                                _e.setMedicion(_mediciones);
                                                                                                                _e.setStatus(1);
                                                                                                                // The unit comes from the global selection, not from
                                                                                                                // the text of EDT_unidad.
                                                                                                                _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                                                                                                                // Kilometers must parse as an int. Text such as
                                                                                                                // 12.5, or a number above 2147483647, throws
                                                                                                                // NumberFormatException, which the catch below
                                                                                                                // handles.
                                                                                                                _e.setKilometraje(Integer.parseInt(_var_km));
                                                                                                                _e.setfecha(_var_fecha);
                                                                                                                _e.setStatus_enviado(0);

                                                                                                                // A positive Global._VAR_IGET_INSPECCION means an
                                                                                                                // existing record is open, so editar updates the
                                                                                                                // record with that id; zero or a negative value
                                                                                                                // inserts a new record instead.
                                                                                                                Boolean _resultado = false;

                                                                                                                //Validamos si se está modificando un registro existente o se crea uno nuevo
                                                                                                                if (String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION > 0)
                                                                                                                    _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                                                                                                                else
                                                                                                                    _resultado = _dao.insertar(_e);

                                                                                                                // On success the inspections list opens on top of
                                                                                                                // this screen, which is not finished.
                                                                                                                if (_resultado) {

                                                                                                                    Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                                                                                                                    Intent i = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                                                                                                                    startActivity(i);
                                                                                                                } else {
                                                                                                                    // The log entry carries the folio, the full
                                                                                                                    // measurement string, the unit and the date of the
                                                                                                                    // record that could not be stored.
                                                                                                                    Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                                                                                                                    Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                                                                                                                }
                                                                                                            } catch (Exception ex) {
                                                                                                                // Any exception from parsing or from the DAO calls
                                                                                                                // is shown with its text and logged.
                                                                                                                Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                                                                                                                Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: " + ex.toString());
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // Loads an existing inspection when Global._VAR_IGET_INSPECCION is positive and labels the
        // button ACTUALIZAR. Otherwise the form stays blank and the button reads GUARDAR.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                // verUno returns the record to edit, and the fields below overwrite the unit and
                // date set earlier in onCreate.
                _eInspecciones_iget _e = _dao.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e.getFecha()));
                EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
                EDT_km.setText(String.valueOf(_e.getKilometraje()));
                // The stored string must hold at least twenty comma-separated values, as the save
                // handler writes it. With fewer values, indexing parts throws here, and nothing in
                // this block catches it.
                String[] parts = _e.getMedicion().split(",");

                // Parts 0 to 9 hold the depths for positions 1 to 10.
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
                // Parts 10 to 19 hold the pressures for positions 1 to 10.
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
                // The text watchers are not registered yet, so the colors are applied here by
                // hand. Positions 1 and 2 are compared with axle 1, positions 3 to 6 with axle 2,
                // and positions 7 to 10 with axle 3, the same grouping the watchers use.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                // Depth fields are colored by cambiarcolor_pro from their own text, with no axle
                // value.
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
            } else
                BTN_GUARDAR.setText("GUARDAR");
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

        // Each pressure watcher blinks its position image when the text is about to change. After
        // the change it recolors the field against its axle pressure, which is read from the DAO
        // again on every change.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Starts LL_1 and clears LL_2 to LL_10, so only position 1 blinks.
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

            // Nothing happens while the text changes. The blink is started before the change and
            // the color is set after it.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Positions 1 and 2 are checked against axle 1.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        // Position 2 watcher: it blinks LL_2 and, like position 1, checks against axle 1.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        // Position 3 watcher: it blinks LL_3, and positions 3 to 6 are checked against axle 2.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        // Position 4 watcher: it blinks LL_4 and checks against axle 2.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        // Position 5 watcher: it blinks LL_5 and checks against axle 2.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        // Position 6 watcher, the last one checked against axle 2.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        // Position 7 watcher: it blinks LL_7, and positions 7 to 10 are checked against axle 3.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        // Position 8 watcher: it blinks LL_8 and checks against axle 3.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        // Position 9 watcher: it blinks LL_9 and checks against axle 3.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        // Position 10 watcher, the last one checked against axle 3.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        // Depth watchers use the same image as the pressure field of the same position, so a
        // change to either field of position 1 blinks LL_1. After the change, cambiarcolor_pro
        // recolors the field from its text alone.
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
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        // Depth watcher for position 2, which blinks LL_2.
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

        // Depth watcher for position 3, which blinks LL_3.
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

        // Depth watcher for position 4, which blinks LL_4.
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

        // Depth watcher for position 5, which blinks LL_5.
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

        // Depth watcher for position 6, which blinks LL_6.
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

        // Depth watcher for position 7, which blinks LL_7.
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

        // Depth watcher for position 8, which blinks LL_8.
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

        // Depth watcher for position 9, which blinks LL_9.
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

        // Depth watcher for position 10, which blinks LL_10.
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

    /**
     * Creates an RFCOMM client socket tied to BTMODULEUUID. The socket is not connected until
     * connect() is called in onResume.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    /**
     * Opens the connection each time the screen comes to the front, after onCreate has set
     * btAdapter. The device address comes from the launching Intent under
     * DispositivosVinculados.EXTRA_DEVICE_ADDRESS.
     */
    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        // getRemoteDevice expects a colon-separated hex Bluetooth address and throws
        // IllegalArgumentException for an invalid one.
        BluetoothDevice device = btAdapter.getRemoteDevice(address);
        try {
            // If the socket cannot be created, the method stops after showing a message, and no
            // reader thread is started.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }

        try {
            // connect() blocks on the main thread until it connects or fails. On failure the
            // socket is closed, a message is shown and no reader thread is started.
            btSocket.connect();
        } catch (IOException e) {
            try {
                // The failed socket is closed, and any error from closing it is ignored.
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }

        // The reader thread starts only after a successful connect and reads from this socket's
        // streams from then on.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    /**
     * Closing the socket on pause ends the reader thread, because its blocked read then throws.
     * onResume builds a new socket and a new thread.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            // btSocket is null if onResume never created one.
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }

    /**
     * Checks Bluetooth support and state once, when onCreate calls it.
     */
    private void VerificarEstadoBT() {
        try {
            // A null adapter means the device has no Bluetooth, so only a message is shown.
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (!btAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Asks the system to show its enable-Bluetooth dialog with request code 1. The
                    // screen carries on without waiting for the answer.
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Background reader that turns the socket byte stream into 5-byte frames for the bluetoothIn
     * handler; run never touches views.
     */
    private class ConnectedThread extends Thread {
        /**
         * Socket streams, or null when getting them failed in the constructor.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // An IOException here is swallowed, and the stream stays null.
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        @Override
        public void run() {
            // Loops until a read fails, which happens when the socket is closed or the remote side
            // ends the stream; the thread then ends.
            while (true) {
                // Wrapping the stream anew on each pass loses no bytes, because DataInputStream
                // keeps no buffer of its own.
                try {
                    // Fills the 5-byte packet buffer with one whole frame and posts a copy of it
                    // to the handler.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // The copy keeps a posted frame intact while the next readFully overwrites
                    // byte_in on this thread.
                    byte[] ch = byte_in.clone();
                    // obtainMessage puts handlerState in what and the frame copy in obj, and
                    // sendToTarget queues the message for the main thread.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    // Any read failure, including end of stream before five bytes arrive, stops
                    // the loop.
                    break;
                }
            }
        }

        /**
         * Sends the string's bytes in the platform default charset. On failure it shows a message
         * and finishes the activity.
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

    /**
     * Back opens the inspections list instead of the default action. super is not called, so the
     * back key does not finish this activity.
     */
    @Override
    public void onBackPressed() {
        Intent i;
        i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Shows a date picker that starts on the day the activity was created and writes the chosen
     * date into EDT_fecha.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int anioHecho, int mesHecho, int diaHecho) {
                //En enero se cuenta mes 0 usar mes+1
                final int mesActual = mesHecho + 1;
                //Formateo de dia si es menor a 10 para añadir 0 --> (2-9 --> 02-09)
                String diaFormateado = (diaHecho < 10) ? CERO + String.valueOf(diaHecho) : String.valueOf(diaHecho);
                //Formateo de mes si es menor a 10 para añadir 0 (1-9 --> 01--09)
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                // Writes day, month and year with a two-digit day and month, separated by dashes;
                // day 5 with month index 2 becomes 05-03- followed by the year.
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + anioHecho);

                String arreglar_fecha = EDT_fecha.getText().toString().trim();
                arreglar_fecha = arreglar_fecha.replace("/", "");
                arreglar_fecha = arreglar_fecha.replace("-", "");
                arreglar_fecha = arreglar_fecha.trim();

            }
        }, anio, mes, dia);
        // The dialog does not block, and EDT_fecha changes only when the user confirms a date.
        recogerFecha.show();
    }

    /**
     * Hides the soft keyboard of the window that holds the given view.
     */
    private void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
