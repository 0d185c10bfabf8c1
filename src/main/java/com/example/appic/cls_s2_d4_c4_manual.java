/*
 * Records a tyre inspection for the unit held in _VAR_IGET_UNIDAD, with ten pressure fields and
 * ten depth fields that are typed by hand or filled from 5-byte frames sent by a paired Bluetooth
 * device. onCreate wires the views, the save and cancel buttons, and a main-thread Handler;
 * onResume opens an RFCOMM socket when the launching intent carries a device address and starts
 * ConnectedThread, which posts each frame to that Handler. The Handler uses the contador cursor to
 * pick which field gets the decoded value and which field takes focus. On save the twenty values
 * are joined into one comma string and inserted, or edited when the global _VAR_IGET_INSPECCION is
 * positive; onPause closes the socket, which ends the reader loop.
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

import static com.example.appic.Global._VAR_IGET_INSPECCION;
import static com.example.appic.Global._VAR_IGET_UNIDAD;

/**
 * One activity serves both manual and Bluetooth capture: the fields are always editable, and
 * Bluetooth only adds a second writer to the same fields through bluetoothIn.
 */
public class cls_s2_d4_c4_manual extends AppCompatActivity {
    /**
     * Created in onCreate before any ConnectedThread can exist, because onResume (which starts the
     * thread) always runs after onCreate; the thread posts every frame here.
     */
    Handler bluetoothIn;
    /**
     * The message "what" value the reader thread sends and the handler checks; any other value
     * reaches the "Error (1): State" branch.
     */
    final int handlerState = 0;
    private BluetoothAdapter btAdapter = null;
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Reader thread for the current socket; a new one is created on each onResume that connects
     * successfully.
     */
    private ConnectedThread MyConexionBT;
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); // UUID de comunicacion serial Bluetooth
    private static final String CERO = "0";
    private static final String BARRA = "-";
    /**
     * The calendar is read once when the activity instance is built, so mes, dia and anio hold
     * that moment and the date picker always opens on it, not on the last date picked.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    _daoLlantas_iget _daollantas;
    /**
     * One Bluetooth frame is exactly five bytes: the reader fills this array with readFully and
     * the handler indexes bytes 0 to 4.
     */
    byte[] byte_in = new byte[5];
    private static String address = null;
    /**
     * contador is the capture cursor: each FF frame advances it by one, and its value selects both
     * the field a data frame writes to and the field that gets focus.
     */
    int contador = 0, Puntero_BT = 0,waitingProf = 0, waitingPres = 0;
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8, EDT_pre_9, EDT_pre_10;
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8, EDT_pro_9, EDT_pro_10;
    EditText EDT_fecha;
    TextView txt_modo;
    EditText EDT_unidad;
    EditText EDT_km;
    Button BTN_CANCELAR, BTN_GUARDAR;
    ImageButton BTN_TIPO;
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8, LL_9, LL_10;
    TextView tv_pre_1, tv_pre_2, tv_pre_3, tv_pro_1, tv_pro_2, tv_pro_3;

    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Shared scratch buffer for decoding both pressures and depths; it has four bytes because
     * getFloat needs four, while getShort reads only the first two, so leftover bytes from an
     * earlier depth do not affect a pressure.
     */
    byte[] Buffer_BT_Prof = new byte[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on the ids in this layout, so the layout must be set
        // first.
        setContentView(R.layout.ly_s2_d4_c4_sp1);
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
        // The DAO gives the reference pressure and the depth label for the selected unit; the
        // reference pressure is fetched again by every colour update further down.
        _daollantas = new _daoLlantas_iget(getApplicationContext());

        try {
            // The six hint labels are looked up inside the try, so any failure from the DAO calls
            // falls to the catch and shows placeholders instead of stopping the screen.
            tv_pre_1 = this.findViewById(R.id.tv_pre_1);
            tv_pre_2 = this.findViewById(R.id.tv_pre_2);
            tv_pre_3 = this.findViewById(R.id.tv_pre_3);
            tv_pro_1 = this.findViewById(R.id.tv_pro_1);
            tv_pro_2 = this.findViewById(R.id.tv_pro_2);
            tv_pro_3 = this.findViewById(R.id.tv_pro_3);
            // Shows the accepted pressure band as the reference minus 10 and plus 10; for a
            // reference of 100 the label reads "90 - 110".
            tv_pre_1.setText(String.valueOf(_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD) - 10) + " - " + (String.valueOf(_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD) + 10)));
            tv_pre_2.setText(String.valueOf(_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD) - 10) + " - " + (String.valueOf(_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD) + 10)));
            tv_pre_3.setText(String.valueOf(_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD) - 10) + " - " + (String.valueOf(_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD) + 10)));
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(_VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(_VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(_VAR_IGET_UNIDAD));
        } catch (Exception ex) {
            // Fallback labels: dashes for the pressure bands and N/A for the depth hints, followed
            // by a toast with the exception text.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();
        }

        EDT_fecha = (EditText) this.findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) this.findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) this.findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) this.findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) this.findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) this.findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = (TextView) this.findViewById(R.id.txt_modo);
        // One blink animation instance is shared by all ten wheel images; the text watchers start
        // it on one image and clear it on the other nine.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);
        //Asignar unidad
        EDT_unidad.setText(String.valueOf(_VAR_IGET_UNIDAD));
        // Touching the date field opens the picker instead of the keyboard.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event opens the picker, so one tap opens it once rather than
                // on both down and up.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                // Returning true consumes every touch event, so the field never takes focus or
                // shows the soft keyboard; the date can only change through the picker.
                return true;
            }
        });
        // Runs before the edit branch further down, so when an existing inspection is opened its
        // stored date replaces whatever is written here.
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());

        BTN_TIPO.setImageResource(R.drawable.manual);
        // The button opens the list of paired devices, to capture from the gauge.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the paired-device list; the address chosen there comes back in the intent
                // that onResume reads.
                Intent _irmanual = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(_irmanual);
            }
        });
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));
        // Focus starts on the first pressure field because contador starts at 0, which is the
        // cursor position for that field; the keyboard is then hidden so the screen opens ready
        // for Bluetooth input.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);
        //-- Objeto para recepción del mensaje Bluetooth
        try {
            // The no-argument Handler binds to the looper of the thread that creates it, here the
            // main thread, so handleMessage can update views directly even though frames are read
            // on ConnectedThread.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        // A frame is either a step marker (first byte FF), which only moves the
                        // cursor, or a data frame, whose value is decoded and written to the field
                        // at the cursor.
                        if (msg.what == handlerState) {
                            // The reader thread always sends a fresh 5-byte copy, so indexes 0 to
                            // 4 below are present.
                            byte[] readBuff = (byte[]) msg.obj;
                            String readMessage = new String(readBuff, 0, msg.arg1);
                            float _medicion_profundidad = 0, _medicion_presion = 0;
                            // %02X prints the byte as two uppercase hex digits without sign, so a
                            // byte of -1 becomes "FF"; the header tests below compare these
                            // strings.
                            String encabezado = String.format("%02X", readBuff[0]);
                            String b1 = String.format("%02X", readBuff[1]);
                            String b2 = String.format("%02X", readBuff[2]);
                            String b3 = String.format("%02X", readBuff[3]);
                            String b4 = String.format("%02X", readBuff[4]);
                            if (encabezado.equals("FF")) {
                                // Puntero_BT 0 marks a step frame, so the write block below is
                                // skipped and only the focus moves.
                                Puntero_BT = 0;
                                // Example: with contador at 0, one FF frame makes it 1, focus
                                // moves to the first depth field, and the next data frame is
                                // decoded as a depth.
                                contador = contador + 1;
                            } else {
                                // Any non-FF first byte counts as data; data frames do not move
                                // the cursor, so repeated data frames keep overwriting the same
                                // field until an FF frame arrives.
                                Puntero_BT = 1;
                                // Caps the cursor before choosing the decoder; after this only 0
                                // to 20 can reach the test below, so it behaves as an even-number
                                // test: even positions are pressures, odd ones are depths.
                                if (contador > 20)
                                    contador = 0;
                                // Contador par: presion; contador impar: profundidad
                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 ||
                                        contador == 10 || contador == 12 || contador == 14 || contador == 16 || contador == 18 || contador == 20 ||
                                        contador == 22 || contador == 24 || contador == 26 || contador == 28 || contador == 30 || contador == 32 ||
                                        contador == 34 || contador == 36) {
                                    // A BB header on a pressure turn skips decoding, so
                                    // _medicion_presion keeps its starting 0 and the field below
                                    // receives "0.0".
                                    if (!encabezado.equals("BB")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        // The short is read from the first two bytes, and the
                                        // first of them is the same byte tested above as the
                                        // header.
                                        ByteBuffer wrapped = ByteBuffer.wrap(Buffer_BT_Prof);
                                        // Little-endian means readBuff[0] is the lowest byte. For
                                        // example, bytes 2C 01 give 300.
                                        wrapped.order(ByteOrder.LITTLE_ENDIAN);
                                        _medicion_presion = wrapped.getShort();
                                    }
                                } else {
                                    // A depth turn with an AA header is skipped in the same way,
                                    // leaving the depth at 0.
                                    if (!encabezado.equals("AA")) {
                                        // All four bytes are copied because the depth is a 4-byte
                                        // float read from the start of the frame.
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        // Little-endian float: for example, bytes 00 00 20 41
                                        // decode to 10.0, which the field shows as "10.0".
                                        ByteBuffer wrapped = ByteBuffer.wrap(Buffer_BT_Prof);
                                        wrapped.order(ByteOrder.LITTLE_ENDIAN);
                                        _medicion_profundidad = wrapped.getFloat();
                                    }
                                }
                            }
                            // Only data frames write. Float concatenation always gives a decimal
                            // form, so a pressure of 300 is shown as "300.0".
                            if (Puntero_BT != 0) {
                                // Each cursor value maps to one field, visiting wheels in the
                                // order 1, 3, 5, 7, 9, 10, 8, 6, 4, 2, with pressure before depth
                                // for each wheel; position 20 matches no field, so a data frame
                                // there writes nothing.
                                if (contador == 0)
                                    EDT_pre_1.setText(_medicion_presion + "");
                                if (contador == 1)
                                    EDT_pro_1.setText(_medicion_profundidad + "");
                                if (contador == 2)
                                    EDT_pre_3.setText(_medicion_presion + "");
                                if (contador == 3)
                                    EDT_pro_3.setText(_medicion_profundidad + "");
                                if (contador == 4)
                                    EDT_pre_5.setText(_medicion_presion + "");
                                if (contador == 5)
                                    EDT_pro_5.setText(_medicion_profundidad + "");
                                if (contador == 6)
                                    EDT_pre_7.setText(_medicion_presion + "");
                                if (contador == 7)
                                    EDT_pro_7.setText(_medicion_profundidad + "");
                                if (contador == 8)
                                    EDT_pre_9.setText(_medicion_presion + "");
                                if (contador == 9)
                                    EDT_pro_9.setText(_medicion_profundidad + "");
                                if (contador == 10)
                                    EDT_pre_10.setText(_medicion_presion + "");
                                if (contador == 11)
                                    EDT_pro_10.setText(_medicion_profundidad + "");
                                if (contador == 12)
                                    EDT_pre_8.setText(_medicion_presion + "");
                                if (contador == 13)
                                    EDT_pro_8.setText(_medicion_profundidad + "");
                                if (contador == 14)
                                    EDT_pre_6.setText(_medicion_presion + "");
                                if (contador == 15)
                                    EDT_pro_6.setText(_medicion_profundidad + "");
                                if (contador == 16)
                                    EDT_pre_4.setText(_medicion_presion + "");
                                if (contador == 17)
                                    EDT_pro_4.setText(_medicion_profundidad + "");
                                if (contador == 18)
                                    EDT_pre_2.setText(_medicion_presion + "");
                                if (contador == 19)
                                    EDT_pro_2.setText(_medicion_profundidad + "");
                            }
                            // Checked again after an FF frame may have raised the cursor: from 20
                            // one more FF frame gives 21, which wraps to 0, so focus returns to
                            // the first pressure field and a new round begins.
                            if (contador > 20)
                                contador = 0;
                            // Focus follows the cursor after every frame, so after a step frame
                            // the user sees which field the next reading will fill; at position 20
                            // no field takes focus.
                            if (contador == 0)
                                EDT_pre_1.requestFocus();
                            if (contador == 1)
                                EDT_pro_1.requestFocus();
                            if (contador == 2)
                                EDT_pre_3.requestFocus();
                            if (contador == 3)
                                EDT_pro_3.requestFocus();
                            if (contador == 4)
                                EDT_pre_5.requestFocus();
                            if (contador == 5)
                                EDT_pro_5.requestFocus();
                            if (contador == 6)
                                EDT_pre_7.requestFocus();
                            if (contador == 7)
                                EDT_pro_7.requestFocus();
                            if (contador == 8)
                                EDT_pre_9.requestFocus();
                            if (contador == 9)
                                EDT_pro_9.requestFocus();
                            if (contador == 10)
                                EDT_pre_10.requestFocus();
                            if (contador == 11)
                                EDT_pro_10.requestFocus();
                            if (contador == 12)
                                EDT_pre_8.requestFocus();
                            if (contador == 13)
                                EDT_pro_8.requestFocus();
                            if (contador == 14)
                                EDT_pre_6.requestFocus();
                            if (contador == 15)
                                EDT_pro_6.requestFocus();
                            if (contador == 16)
                                EDT_pre_4.requestFocus();
                            if (contador == 17)
                                EDT_pro_4.requestFocus();
                            if (contador == 18)
                                EDT_pre_2.requestFocus();
                            if (contador == 19)
                                EDT_pro_2.requestFocus();
                        } else {
                            // Only a message whose "what" is not handlerState lands here; it is
                            // shown and also written to the log through Utils.InsertarBitacora.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "Error (1): State");
                        }
                    } catch (Exception ex) {
                        // Any exception while decoding or updating views is caught per message, so
                        // one bad frame does not stop later frames from being handled.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), ex.toString());
                    }
                }
            };
            // getDefaultAdapter returns null on a device without Bluetooth; VerificarEstadoBT
            // handles that case with a toast.
            btAdapter = BluetoothAdapter.getDefaultAdapter();
            VerificarEstadoBT();
        } catch (Exception EX) {
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), toString(), EX.toString());
        }

        // Cancel resets the global inspection id to 0 before leaving, so the next time this screen
        // opens it starts a new inspection rather than editing the last one.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _VAR_IGET_INSPECCION = 0;
                Intent _irunidades = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(_irunidades);
            }
        });
        // Save reads all fields, stops at the first empty one with a toast, and otherwise builds
        // and stores one inspection record.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim() means a field holding only spaces counts as empty in the checks below.
                String
                        _var_profundidad_1 = EDT_pro_1.getText().toString().trim(),
                        _var_profundidad_2 = EDT_pro_2.getText().toString().trim(),
                        _var_profundidad_3 = EDT_pro_3.getText().toString().trim(),
                        _var_profundidad_4 = EDT_pro_4.getText().toString().trim(),
                        _var_profundidad_5 = EDT_pro_5.getText().toString().trim(),
                        _var_profundidad_6 = EDT_pro_6.getText().toString().trim(),
                        _var_profundidad_7 = EDT_pro_7.getText().toString().trim(),
                        _var_profundidad_8 = EDT_pro_8.getText().toString().trim(),
                        _var_profundidad_9 = EDT_pro_9.getText().toString().trim(),
                        _var_profundidad_10 = EDT_pro_10.getText().toString().trim(),
                        _var_presion_1 = EDT_pre_1.getText().toString().trim(),
                        _var_presion_2 = EDT_pre_2.getText().toString().trim(),
                        _var_presion_3 = EDT_pre_3.getText().toString().trim(),
                        _var_presion_4 = EDT_pre_4.getText().toString().trim(),
                        _var_presion_5 = EDT_pre_5.getText().toString().trim(),
                        _var_presion_6 = EDT_pre_6.getText().toString().trim(),
                        _var_presion_7 = EDT_pre_7.getText().toString().trim(),
                        _var_presion_8 = EDT_pre_8.getText().toString().trim(),
                        _var_presion_9 = EDT_pre_9.getText().toString().trim(),
                        _var_presion_10 = EDT_pre_10.getText().toString().trim(),
                        _var_fecha = EDT_fecha.getText().toString().trim(),
                        _var_unidad = EDT_unidad.getText().toString().trim(),
                        _var_km = EDT_km.getText().toString().trim();
                // Checks run in a fixed order, date, unit, kilometres, depths 1 to 10, then
                // pressures 1 to 10, and only the first failing check shows its message.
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
                } else if (_var_presion_1.equals("")) {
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
                } else {
                    try {
                        // The stored string always holds the ten depths first and then the ten
                        // pressures, wheels 1 to 10 each, joined by commas; the edit branch below
                        // splits it back by these same positions.
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3
                                + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6
                                + "," + _var_profundidad_7 + "," + _var_profundidad_8 + "," + _var_profundidad_9
                                + "," + _var_profundidad_10 + "," + _var_presion_1 + "," + _var_presion_2
                                + "," + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5
                                + "," + _var_presion_6 + "," + _var_presion_7 + "," + _var_presion_8
                                + "," + _var_presion_9 + "," + _var_presion_10;
                        //Guardar inspeccion
                        _daoInspecciones_iget Obj_dao_inspecciones = new _daoInspecciones_iget(getApplicationContext());
                        // The entity is filled from the screen values before the DAO decides
                        // between insert and edit.
                        _eInspecciones_iget Obj_e_inspecciones = new _eInspecciones_iget();
                        // Integer.parseInt throws if the returned text is not a whole number
                        // within int range; that exception is caught at the end of this block, so
                        // nothing is saved and an error toast is shown.
                        int folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // The number from the date text is passed to obtenerFolio and the value it
                        // returns becomes the record id.
                        folio = Obj_dao_inspecciones.obtenerFolio(folio);
                        Obj_e_inspecciones.setId(folio);
                        Obj_e_inspecciones.setMedicion(_mediciones);
                        Obj_e_inspecciones.setStatus(1);
                        Obj_e_inspecciones.setIdunidad(_VAR_IGET_UNIDAD);
                        // Kilometres must be a plain whole number: text such as "12.5" or "12,000"
                        // makes parseInt throw, and the catch below reports it without saving.
                        Obj_e_inspecciones.setKilometraje(Integer.parseInt(_var_km));
                        Obj_e_inspecciones.setfecha(_var_fecha);
                        // Every save, including an edit, sets status 1 and marks the record as not
                        // sent (0).
                        Obj_e_inspecciones.setStatus_enviado(0);
                        Boolean _resultado = false;
                        if (String.valueOf(_VAR_IGET_INSPECCION) != "") {
                            // A positive global inspection id means the screen was opened to edit
                            // that record, so it is updated in place; 0 or a negative value
                            // inserts a new record.
                            if (_VAR_IGET_INSPECCION > 0) {
                                _resultado = Obj_dao_inspecciones.editar(_VAR_IGET_INSPECCION, Obj_e_inspecciones);
                            } else {
                                _resultado = Obj_dao_inspecciones.insertar(Obj_e_inspecciones);
                            }
                        } else {
                            _resultado = Obj_dao_inspecciones.insertar(Obj_e_inspecciones);
                        }
                        // Success opens the inspection list; this activity is not finished, so it
                        // stays in the back stack.
                        if (_resultado == true) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            Intent _mostrarinspecciones = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(_mostrarinspecciones);
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // On failure the log entry keeps the folio, the full measurement
                            // string, the unit and the date, so the data entered is not lost from
                            // the log.
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + _VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }
                    } catch (Exception ex) {
                        // Number parsing and DAO exceptions all end here with a toast and a log
                        // entry; the user stays on the screen with the fields intact.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                    }
                }
            }
        });

        if (String.valueOf(_VAR_IGET_INSPECCION) != "") {
            // Editing mode: the stored inspection is loaded and every field is filled from it, and
            // the save button label changes to ACTUALIZAR.
            if (_VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // The record returned by verUno is used directly by the lines below.
                _eInspecciones_iget _e_ = _dao_.verUno(_VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));
                // Positions 0 to 9 are the depths and 10 to 19 the pressures for wheels 1 to 10,
                // matching the order the save handler writes.
                String[] _mediciones = _e_.getMedicion().split(",");
                EDT_pro_1.setText(_mediciones[0].toString());
                EDT_pro_2.setText(_mediciones[1].toString());
                EDT_pro_3.setText(_mediciones[2].toString());
                EDT_pro_4.setText(_mediciones[3].toString());
                EDT_pro_5.setText(_mediciones[4].toString());
                EDT_pro_6.setText(_mediciones[5].toString());
                EDT_pro_7.setText(_mediciones[6].toString());
                EDT_pro_8.setText(_mediciones[7].toString());
                EDT_pro_9.setText(_mediciones[8].toString());
                EDT_pro_10.setText(_mediciones[9].toString());
                EDT_pre_1.setText(_mediciones[10].toString());
                EDT_pre_2.setText(_mediciones[11].toString());
                EDT_pre_3.setText(_mediciones[12].toString());
                EDT_pre_4.setText(_mediciones[13].toString());
                EDT_pre_5.setText(_mediciones[14].toString());
                EDT_pre_6.setText(_mediciones[15].toString());
                EDT_pre_7.setText(_mediciones[16].toString());
                EDT_pre_8.setText(_mediciones[17].toString());
                EDT_pre_9.setText(_mediciones[18].toString());
                EDT_pre_10.setText(_mediciones[19].toString());
                // These fields were filled before any TextWatcher is attached further down, so no
                // watcher has coloured them yet; each pressure is coloured here against the unit's
                // reference pressure.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
                // Depth fields are coloured by a call that takes only the field, with no reference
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
                // The label tells the user that saving will update the loaded record instead of
                // creating one.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else
                BTN_GUARDAR.setText("GUARDAR");
        }

        LL_1 = this.findViewById(R.id.LL_1);
        LL_2 = this.findViewById(R.id.LL_2);
        LL_3 = this.findViewById(R.id.LL_3);
        LL_4 = this.findViewById(R.id.LL_4);
        LL_5 = this.findViewById(R.id.LL_5);
        LL_6 = this.findViewById(R.id.LL_6);
        LL_7 = this.findViewById(R.id.LL_7);
        LL_8 = this.findViewById(R.id.LL_8);
        LL_9 = this.findViewById(R.id.LL_9);
        LL_10 = this.findViewById(R.id.LL_10);
        // Each of the twenty fields gets a watcher: pressure n and depth n both drive wheel image
        // LL_n, so any change to either field makes that wheel blink and stops the blink on the
        // other nine.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged fires on every change, typed or set from Bluetooth, so the
                // blink restarts on each change and always marks the wheel being edited.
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
                // After each change the field is recoloured against the unit's reference pressure,
                // fetched from the DAO on every call.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
            }
        });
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern for wheel 2: blink LL_2, then recolour against the reference
                // pressure.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
            }
        });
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Wheel 3 follows the same recolour rule after each change.
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
            }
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
            }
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
            }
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
            }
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
            }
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
            }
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
            }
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
            }
        });

        // Depth watchers mirror the pressure watchers; editing depth n blinks the same LL_n image
        // as pressure n.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Depth recolouring needs no reference value, unlike the pressure fields.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });
    }

    /**
     * Builds the client socket for the selected device on the serial-port UUID; the caller in
     * onResume catches the IOException and shows a toast.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        // Crea una conexion de salida segura para el dispositivo
        // usando el servicio UUID
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    /**
     * Connection happens on each resume, so returning to this screen reconnects with the same
     * device address, since getIntent keeps returning the intent that launched it.
     */
    @Override
    public void onResume() {
        super.onResume();

        //Consigue la direccion MAC desde DispositivosVinculados via intent
        Intent intent = getIntent();
        //Consigue la direccion MAC desde DispositivosVinculados via EXTRA
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        if (address == null) return; // captura manual: sin dispositivo elegido no hay socket
        //Setea la direccion MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);
        // A failure to create the socket is shown as a toast and ends onResume.
        try {
            // A new socket is created each time; the one from the previous resume was closed in
            // onPause.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            // The toast is shown and no reader thread starts, so the screen stays usable for
            // manual entry.
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexion con el socket Bluetooth.
        try {
            // connect blocks the main thread until the link is up or fails. On failure the socket
            // is closed, a message is shown and no reader thread is started.
            btSocket.connect();
        } catch (IOException e) {
            // Closing after a failed connect releases the socket; a failure while closing is
            // ignored because the method returns right after anyway.
            try {
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // The reader starts only after connect succeeds, so its streams belong to a connected
        // socket.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    /**
     * Closing the socket makes the reader thread's blocked read fail with an IOException, which
     * ends its loop.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The socket is null when the screen was opened without a device address, as in manual
        // capture.
        if (btSocket == null) return;
        try {
            //Don't leave Bluetooth sockets open when leaving activity
            btSocket.close();
        } catch (IOException e2) {
        }
    }

    //Comprueba que el dispositivo Bluetooth está disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {
        // Called once from onCreate; it only checks and asks, it does not wait for the user's
        // answer.
        try {
            // A null adapter means the device has no Bluetooth; the screen still works for manual
            // entry.
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                // When Bluetooth is off, the system dialog asking to turn it on is shown with
                // request code 1; onCreate continues without waiting for the result.
                if (!btAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }

    }

    // Define el comportamiento de envio y recepción de datos durante la conexión
    private class ConnectedThread extends Thread {
        /**
         * Both streams are taken once from the socket in the constructor and used for the life of
         * the thread.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * Built on the main thread in onResume; if getting either stream throws, the error is
         * ignored and that stream field stays null.
         */
        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            //Crea flujo de entrada
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            }
            // Assigned through locals because final fields can be set only once, after the try has
            // finished.
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        // metodos para los datos entrantes
        @Override
        public void run() {
            //Se mantiene en modo escucha para determinar el ingreso de datos
            while (true) {
                // Each pass reads one whole frame and hands a copy to the handler; the loop has no
                // other exit than an IOException.
                try {
                    // readFully waits for all five bytes of byte_in, which the handler indexes.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // ch is a copy of byte_in taken at this point, so the next read cannot change
                    // it before the message is handled.
                    byte[] ch = byte_in.clone();
                    // Se envia el dato recibido al manejador
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    // Any read failure, including end of stream or the socket being closed in
                    // onPause, ends the loop and so the thread.
                    break;
                }
            }
        }

        //Envio de trama
        public void write(String input) {
            // Sends the text as bytes in the platform default charset.
            try {
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                //Si no es posible enviar datos se cierra la conexión
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                // A write failure closes the whole activity after the toast, not just the
                // connection.
                finish();
            }
        }
    }
    /**
     * Back always opens the inspection list instead of returning to the previous screen; this
     * activity is not finished.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }
    /**
     * Opens a date picker preset to the day the activity was created and writes the chosen date
     * into the date field as day-month-year.
     */
    private void obtenerFecha() {
        // The listener runs on the main thread when the user confirms a date; cancelling the
        // dialog leaves the field unchanged.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new
                DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde 0 = enero
                        final int mesActual = monthOfYear + 1;
                        //Formateo el día obtenido: antepone el 0 si son menores de 10
                        String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                        //Formateo el mes obtenido: antepone el 0 si son menores de 10
                        String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                        //Muestro la fecha con el formato deseado
                        EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                        // Writing the field here also replaces any date loaded from an existing
                        // inspection.
                        String _str_date = EDT_fecha.getText().toString().trim();
                        _str_date = _str_date.replace("/", "");
                        _str_date = _str_date.replace("-", "");
                        _str_date = _str_date.trim();
                    }
                }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }
    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    private void HideKeyboard(View view) {
        InputMethodManager imm= (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
