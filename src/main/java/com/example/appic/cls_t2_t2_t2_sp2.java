/*
 * Runs an inspection screen for the unit in Global._VAR_IGET_UNIDAD, where eight pressure fields
 * and eight depth fields are filled by typing or from five-byte frames read over a Bluetooth
 * RFCOMM link, then saved through _daoInspecciones_iget as one comma-separated record. onResume
 * connects to the device whose address arrives in the starting intent and starts ConnectedThread,
 * which reads frames and posts copies to the bluetoothIn handler on the UI thread; onPause closes
 * the socket, which ends that thread. The handler keeps a slot counter, contador, that FF frames
 * advance and other frames fill, and it moves focus to the current slot's field. Text watchers on
 * every field animate the matching image and pass the field to Utils_iGET colouring helpers. A
 * positive Global._VAR_IGET_INSPECCION makes the screen load that record and makes saving edit it;
 * otherwise saving inserts.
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

public class cls_t2_t2_t2_sp2 extends AppCompatActivity {

    /*---------------- REDEFINICIÓN DE VARIABLES -----------*/

    /*===============--- BLUETOOTH ---==============*/
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); // UUID del perfil serie (SPP)
    /**
     * Value of Message.what that ConnectedThread posts and handleMessage accepts; a message with
     * any other what is reported as Error (1).
     */
    final int handlerState = 0; 				//used to identify handler message
    private BluetoothAdapter btAdapter = null;
    /**
     * Created and connected in onResume and closed in onPause; every resume that gets this far
     * replaces it with a new socket.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Static, so the device address read from the intent in onResume is shared by every instance
     * of this class.
     */
    private static String address = null;
    // Handler de BT
    Handler bluetoothIn;
    /**
     * Reader thread for the current socket, replaced each time onResume connects.
     */
    private ConnectedThread MyConexionBT;
    /*===============--- FIN BLUETOOTH ---==============*/

    //EDITEXT

    EditText EDT_fecha, EDT_unidad, EDT_km;
    /**
     * Pressure field pre_N and depth field pro_N share position N, which also picks the image LL_N
     * animated by their watchers and the Nth value in each half of the saved measurement string.
     */
    EditText
            EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8,
            EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8;

    /**
     * tv_pre_1 to tv_pre_3 show one pressure range per axle value, tv_pro_1 to tv_pro_3 a value
     * from _daollantas, and txt_modo the input mode.
     */
    TextView
            tv_pre_1, tv_pre_2, tv_pre_3, tv_pro_1, tv_pro_2, tv_pro_3, txt_modo;

    //BOTONES
    Button BTN_GUARDAR, BTN_CANCELAR;
    //IMAGEVIEW
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8;
    //ImageButton
    ImageButton BTN_TIPO;

    //FECHA de hoy
    public final Calendar c = Calendar.getInstance();
    /**
     * Month, day and year are read once when the activity object is created and seed the date
     * picker; the month is zero-based, as both Calendar and DatePickerDialog use it.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /*---------------- FIN REDEFINICIÓN VARIABLES -----------*/
    //Objetos de acceso a la base de datos
    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;

    /**
     * Frame buffer for ConnectedThread: readFully fills all five bytes per frame, and the thread
     * posts a clone, so the UI thread works on its own copy while this one is refilled.
     */
    byte[] byte_in = new byte[5];

    /**
     * Slot counter kept in 0..16: each FF frame adds one and 17 wraps back to 0; slots 0 to 15
     * each select one field, slot 16 selects none.
     */
    int contador = 0;
    /**
     * Set to 0 by an FF frame and to 1 by any other frame; handleMessage writes a field only when
     * it is 1.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Scratch buffer for decoding: pressure slots use its first two bytes, depth slots all four,
     * and each decode overwrites the bytes it reads before using them.
     */
    byte[] Buffer_BT_Prof = new byte[4];

    private static final String CERO = "0";
    /**
     * Separator between the low and high limits in the tv_pre range labels.
     */
    private static final String BARRA = "-";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which look up views in it.
        setContentView(R.layout.ly_t2_t2_t2_sp2);

        //PRESIONES
        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText) findViewById(R.id.pre_5);
        EDT_pre_6 = (EditText) findViewById(R.id.pre_6);
        EDT_pre_7 = (EditText) findViewById(R.id.pre_7);
        EDT_pre_8 = (EditText) findViewById(R.id.pre_8);

        //MUESTRA LCD PROFUNDIDAD
        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText) findViewById(R.id.pro_5);
        EDT_pro_6 = (EditText) findViewById(R.id.pro_6);
        EDT_pro_7 = (EditText) findViewById(R.id.pro_7);
        EDT_pro_8 = (EditText) findViewById(R.id.pro_8);

        // DEF IMAGEVIEW
        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);
        // LL_7 and LL_8 are bound to the views LLR_1 and LLR_2 and serve positions 7 and 8 in the
        // watchers.
        LL_7 = (ImageView) findViewById(R.id.LLR_1);
        LL_8 = (ImageView) findViewById(R.id.LLR_2);

        // Both DAOs live as long as the activity and are queried again by the labels, by the
        // loaded-record colouring and by every pressure watcher.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());


        // An exception from any query or label lookup in this block lands in the catch, which
        // shows placeholder text instead of ranges.
        try {
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);

            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);

            // Each label shows the axle value minus 10 and plus 10, so a value of 100 shows
            // 90-110; obtenerPresionEje1 feeds label 1, Eje2 label 2 and Eje3 label 3.
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) - 10) + BARRA + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) - 10) + BARRA + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_3.setText((_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) - 10) + BARRA + (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) + 10));

            // All three depth labels show the same verMedidaPorLlantas result for the unit.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));

        } catch (Exception ex) {

            // Placeholders for a failure anywhere above; a label already set before the failure is
            // overwritten as well.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");

            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");

            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();

        }


        //BUTONES INICIO
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);

        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        txt_modo = (TextView) findViewById(R.id.txt_modo);

        // One animation instance is shared by all sixteen watchers; starting it on one image and
        // clearing the other seven leaves only that image animated.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // The unit field mirrors the global unit id; on save only its emptiness is checked, and
        // the global, not this text, is stored as the record's unit.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Opens the date picker on finger lift only, so one tap shows one dialog instead of one
        // per touch event.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                // Returning true consumes every touch, so the EditText's own touch handling does
                // not run on the date field.
                return true;
            }
        });

        // Runs before the saved-record block further down, which sets EDT_fecha again when an
        // existing inspection is loaded.
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());


        // Starts cls_t2_t2_t2_sp2_manual without finishing this activity, so onPause closes this
        // screen's socket when the new one covers it.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), cls_t2_t2_t2_sp2_manual.class);
                startActivity(intent);
            }
        });

        // Labels this screen as the Bluetooth input mode.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focus starts on EDT_pre_1, the field of slot 0 and so of contador's initial value, and
        // the soft keyboard is hidden so it does not cover the fields.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        try {

            // The no-argument Handler binds to the Looper of the thread running onCreate, the main
            // thread, so handleMessage can update views with frames posted from ConnectedThread.
            bluetoothIn = new Handler() {

                public void handleMessage(android.os.Message msg) {

                    try {

                        // Only messages whose what equals handlerState carry frames; obj is the
                        // five-byte copy posted by ConnectedThread.
                        if (msg.what == handlerState) {

                            // Frames are five bytes long, the size of byte_in, and each read fills
                            // all of them. Indices 0 to 4 are read.
                            byte[] readBuff = (byte[]) msg.obj;
                            // Both values restart at zero for every frame, so a slot whose decode
                            // is skipped receives 0 or 0.0.
                            float _medicion_profundidad = 0;
                            int _medicion_presion = 0;
                            String readMessage = null;
                            readMessage = new String(readBuff, 0, msg.arg1);

                            // The first byte as two-digit upper-case hex decides the frame kind:
                            // FF advances the slot, BB in a pressure slot and AA in a depth slot
                            // skip decoding, and other values are decoded as data.
                            String encabezado = String.format("%02X", readBuff[0]);
                            String BYTE1 = String.format("%02X", readBuff[1]);
                            String BYTE2 = String.format("%02X", readBuff[2]);
                            String BYTE3 = String.format("%02X", readBuff[3]);
                            String BYTE4 = String.format("%02X", readBuff[4]);

                            // An FF frame writes no field; it only moves to the next slot, for
                            // example from slot 1 (pro_1) to slot 2 (pre_3).
                            if (encabezado.equals("FF")) {

                                Puntero_BT = 0;
                                contador++;

                            } else {
                                Puntero_BT = 1;

                                // Keeps the slot in 0..16 before the even/odd choice below.
                                if (contador > 16)
                                    contador = 0;

                                // Even slots hold pressures and odd slots depths; slot 16 is even
                                // but has no field, so a value decoded there is dropped.
                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10 || contador == 12 || contador == 14 || contador == 16) {

                                    // A BB header in a pressure slot skips decoding, so the field
                                    // receives the initial 0.
                                    if (!encabezado.equals("BB")) {

                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        // The header byte itself is the low byte of the value: for
                                        // bytes 2C 01 the code computes 0x012C = 300. The short
                                        // cast makes a high byte of 0x80 or more give a negative
                                        // number.
                                        byte[] bytes_Pres = Buffer_BT_Prof;

                                        // Presión: entero de 16 bits little-endian
                                        _medicion_presion = (short) ((bytes_Pres[1] & 0xFF) << 8 | (bytes_Pres[0] & 0xFF));

                                    }

                                } else {


                                    // An AA header in a depth slot skips decoding, so the field
                                    // receives 0.0.
                                    if (!encabezado.equals("AA")) {


                                        // Four bytes from the frame, header included, form the
                                        // float; the fifth byte is not used.
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];

                                        ByteBuffer buf_a = null;

                                        buf_a = ByteBuffer.wrap(Buffer_BT_Prof);

                                        // Little-endian order: bytes 00 00 20 41 are read as
                                        // 0x41200000, which is 10.0f.
                                        buf_a.order(ByteOrder.LITTLE_ENDIAN);

                                        _medicion_profundidad = buf_a.getFloat();

                                        // Rounds to at most two decimals and drops trailing zeros,
                                        // so 7.456 becomes "7.46" and 10.0 becomes "10"; after
                                        // parsing back, the field shows 7.46 or 10.0.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

                                        String numeroFormateado = df.format(_medicion_profundidad);

                                        // The US symbols write '.' in any locale, as Float.parseFloat needs.
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);

                                    }
                                }


                            }

                            // Fields are written only for non-FF frames; an FF frame only moves
                            // the focus below.
                            if (Puntero_BT != 0) {


                                // Slots map to positions in pairs, pressure first then depth: 0/1
                                // position 1, 2/3 position 3, 4/5 position 5, 6/7 position 6, 8/9
                                // position 4, 10/11 position 2, 12/13 position 7, 14/15 position
                                // 8.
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
                                    EDT_pre_6.setText(_medicion_presion + "");

                                if (contador == 7)
                                    EDT_pro_6.setText(_medicion_profundidad + "");


                                if (contador == 8)
                                    EDT_pre_4.setText(_medicion_presion + "");

                                if (contador == 9)

                                    EDT_pro_4.setText(_medicion_profundidad + "");


                                if (contador == 10)
                                    EDT_pre_2.setText(_medicion_presion + "");

                                if (contador == 11)

                                    EDT_pro_2.setText(_medicion_profundidad + "");


                                if (contador == 12)
                                    EDT_pre_7.setText(_medicion_presion + "");

                                if (contador == 13)

                                    EDT_pro_7.setText(_medicion_profundidad + "");


                                if (contador == 14)
                                    EDT_pre_8.setText(_medicion_presion + "");

                                if (contador == 15)

                                    EDT_pro_8.setText(_medicion_profundidad + "");

                            }

                            // An FF frame at slot 16 makes it 17; this wraps it to 0, so the next
                            // data frame fills EDT_pre_1 again.
                            if (contador > 16)
                                contador = 0;

                            // Focus follows the same slot-to-field map as the writes above,
                            // showing which field the next data frame fills; at slot 16 focus
                            // stays where it was.
                            if (contador == 0) EDT_pre_1.requestFocus();
                            if (contador == 1) EDT_pro_1.requestFocus();
                            if (contador == 2) EDT_pre_3.requestFocus();
                            if (contador == 3) EDT_pro_3.requestFocus();
                            if (contador == 4) EDT_pre_5.requestFocus();
                            if (contador == 5) EDT_pro_5.requestFocus();
                            if (contador == 6) EDT_pre_6.requestFocus();
                            if (contador == 7) EDT_pro_6.requestFocus();
                            if (contador == 8) EDT_pre_4.requestFocus();
                            if (contador == 9) EDT_pro_4.requestFocus();
                            if (contador == 10) EDT_pre_2.requestFocus();
                            if (contador == 11) EDT_pro_2.requestFocus();

                            if (contador == 12) EDT_pre_7.requestFocus();
                            if (contador == 13) EDT_pro_7.requestFocus();
                            if (contador == 14) EDT_pre_8.requestFocus();
                            if (contador == 15) EDT_pro_8.requestFocus();


                        } else {
                            // Reached for a message whose what differs from handlerState; the
                            // error is shown and logged through Utils.InsertarBitacora.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "Error (1): State");
                        }
                    } catch (Exception ex) {
                        // A decode or UI error in one frame is shown and logged, and the handler
                        // still processes later frames.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), ex.toString());
                    }

                }

            };

            // The adapter is kept in btAdapter for onResume, which resolves the device address
            // through it.
            btAdapter = BluetoothAdapter.getDefaultAdapter(); // get Bluetooth adapter
            // Only checks the adapter and may ask the user to enable Bluetooth; the connection
            // itself is made in onResume.
            VerificarEstadoBT();

        } catch (Exception EX) {
            // An error while building the handler or getting the adapter is shown and logged, and
            // the rest of onCreate still runs.
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), toString(), EX.toString());
        }


        // Sets the global inspection id to 0, so a later save on this screen takes the insert
        // path, then opens cls_unidades_iget.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Final de la sesion
                Global._VAR_IGET_INSPECCION = 0;

                Intent intent = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(intent);
            }
        });

        // Reads all nineteen fields, checks them in a fixed order and then either inserts or edits
        // one inspection record.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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

                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                String _var_presion_4 = EDT_pre_4.getText().toString().trim();
                String _var_presion_5 = EDT_pre_5.getText().toString().trim();
                String _var_presion_6 = EDT_pre_6.getText().toString().trim();
                String _var_presion_7 = EDT_pre_7.getText().toString().trim();
                String _var_presion_8 = EDT_pre_8.getText().toString().trim();
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // Checks run in the order date, unit, kilometres, depths 1 to 8, pressures 1 to 8;
                // the first empty one shows its message and nothing is saved.
                if (_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                } else {
                    if (_var_unidad.equals("")) {
                        Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                    } else {
                        if (_var_km.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                        } else {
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

                                                                                            // An exception while building or storing the record,
                                                                                            // such as a kilometre value or folio that is not a
                                                                                            // whole number, is shown and logged and nothing is
                                                                                            // saved.
                                                                                            try {

                                                                                                _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                                                                                                _eInspecciones_iget _e = new _eInspecciones_iget();

                                                                                                String _mediciones = "";
                                                                                                // The folio starts as the integer parsed from
                                                                                                // Utils.obtenerFechaActual for the
                                                                                                // America/Mexico_City zone, and the result of
                                                                                                // dao.obtenerFolio on it becomes the record id.
                                                                                                int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));

                                                                                                _folio = dao.obtenerFolio(_folio);
                                                                                                // Sixteen comma-separated values, the eight depths
                                                                                                // first and then the eight pressures, each in
                                                                                                // position order 1 to 8; the load block below splits
                                                                                                // the string by this same layout.
                                                                                                _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 + "," + _var_profundidad_7 + "," + _var_profundidad_8 + "," + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6 + "," + _var_presion_7 + "," + _var_presion_8;

                                                                                                _e.setId(_folio);
                                                                                                _e.setMedicion(_mediciones);
                                                                                                // An inserted or edited record gets status 1 and
                                                                                                // status_enviado 0 alike.
                                                                                                _e.setStatus(1);
                                                                                                _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                                                                                                // parseInt throws for text that is not a whole
                                                                                                // number, which the catch below reports.
                                                                                                _e.setKilometraje(Integer.parseInt(_var_km));
                                                                                                _e.setfecha(_var_fecha);
                                                                                                _e.setStatus_enviado(0);

                                                                                                Boolean _resultado = false;

                                                                                                // A positive Global._VAR_IGET_INSPECCION selects
                                                                                                // editing that record with the new values; otherwise
                                                                                                // a new record is inserted.
                                                                                                if (String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION > 0) {
                                                                                                    _resultado = dao.editar(Global._VAR_IGET_INSPECCION, _e);
                                                                                                } else {
                                                                                                    _resultado = dao.insertar(_e);
                                                                                                }

                                                                                                // On success the inspection list opens; on failure
                                                                                                // the folio, measurements, unit and date go to the
                                                                                                // log.
                                                                                                if (_resultado) {
                                                                                                    Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                                                                                                    Intent intent = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                                                                                                    startActivity(intent);
                                                                                                } else {
                                                                                                    Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                                                                                                    Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                                                                                                }


                                                                                            } catch (Exception ex) {
                                                                                                Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                                                                                                Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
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


        // Runs after the save handler is set but before the text watchers are attached, so the
        // setText calls below do not trigger them.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {

            if (Global._VAR_IGET_INSPECCION > 0) {

                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());

                // The record's values replace what was set above, including the date and the unit
                // text.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // Expects at least sixteen parts in the layout written by the save handler: parts
                // 0 to 7 are depths 1 to 8, parts 8 to 15 pressures 1 to 8.
                String[] parts = _e_.getMedicion().split(",");
                EDT_pro_1.setText(parts[0].toString());
                EDT_pro_2.setText(parts[1].toString());
                EDT_pro_3.setText(parts[2].toString());
                EDT_pro_4.setText(parts[3].toString());
                EDT_pro_5.setText(parts[4].toString());
                EDT_pro_6.setText(parts[5].toString());
                EDT_pro_7.setText(parts[6].toString());
                EDT_pro_8.setText(parts[7].toString());

                EDT_pre_1.setText(parts[8].toString());
                EDT_pre_2.setText(parts[9].toString());
                EDT_pre_3.setText(parts[10].toString());
                EDT_pre_4.setText(parts[11].toString());
                EDT_pre_5.setText(parts[12].toString());
                EDT_pre_6.setText(parts[13].toString());
                EDT_pre_7.setText(parts[14].toString());
                EDT_pre_8.setText(parts[15].toString());

                // Colouring is applied by hand because the watchers that normally do it are
                // attached only after this block. Pressures use the same axle values as the
                // watchers: positions 1, 2, 7 and 8 Eje1, positions 3 and 4 Eje2, positions 5 and
                // 6 Eje3.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));

                // Depth colouring takes only the field, with no axle value.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);

                // The save button reads ACTUALIZAR while an existing record is being edited.
                BTN_GUARDAR.setText("ACTUALIZAR");

            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }


        //SON FUNCIONES QUE SE EJECUTAN CUANDO SE CAMBIAN LOS DATOS DEL LOS EDITTEXT "EDITTEXT.addTextChangedListener"
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Before each change to this field LL_1 starts the shared animation and the other
                // seven images stop, so one image marks the position being changed; each watcher
                // below does the same for its own position.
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
                // After each change the field is coloured against Eje1; this DAO query runs on
                // every edit, including each write from the Bluetooth handler.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Position 2 also uses Eje1.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Positions 3 and 4 use Eje2.
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Positions 5 and 6 use Eje3.
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Positions 7 and 8 use Eje1, as positions 1 and 2 do.
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Depth watchers animate the same image as the pressure field of the same
                // position, so pre_1 and pro_1 both mark LL_1.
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
                // As in the load block, depth colouring takes only the field.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });

    }

    /*---------------- CREACIÓN DE SOCKET BLUETOOTH -----------*/
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        // Only builds the socket for the service UUID in BTMODULEUUID; onResume connects it.
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
        //creates secure outgoing connection with BT device using UUID
    }
    /*---------------- FIN DE CREACIÓN DE SOCKET BLUETOOTH -----------*/

    /*---------------- AL ACCEDER EN LA APP -----------*/
    @Override
    public void onResume() {
        // Runs after onCreate and after every return to this screen, so each resume builds a fresh
        // socket and reader thread for the address in the starting intent.
        super.onResume();

        Intent intent = getIntent();
        //Consigue la direccion MAC desde DispositivosVinculados via EXTRA
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        //Obtiene el dispositivo con la direccion MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        // If socket creation fails the method returns without a connection; the fields can still
        // be filled by typing.
        try {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexión con el socket Bluetooth.
        try {
            // connect blocks until the link is up or fails. On failure the socket is closed, a
            // message is shown and no reader thread is created.
            btSocket.connect();

        } catch (IOException e) {
            // After a failed connect the socket is closed, a failure to close is ignored, and
            // btSocket keeps the closed socket until the next resume.
            try {
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // A new reader thread is started on each resume that connects. The previous one ended when
        // its socket was closed.
        MyConexionBT = new ConnectedThread(btSocket);
        // run executes on its own thread, so the blocking reads stay off the main thread.
        MyConexionBT.start();

    }
    /*---------------- FIN DE AL ACCEDER EN LA APP -----------*/

    /*---------------- AL SALIR EN LA APP -----------*/
    @Override
    public void onPause() {
        super.onPause();

        // Closing the socket makes the reader thread's blocked read throw IOException, which ends
        // its loop; a failure to close is ignored.
        try {
            //Don't leave Bluetooth sockets open when leaving activity
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }

    }
    /*---------------- FIN DE AL SALIR EN LA APP -----------*/

    /*---------------- DETECTAR EL ESTADO DEL BLUETOOTH -----------*/
    private void VerificarEstadoBT() {
        try {
            // A null adapter means the device has no Bluetooth; only a message is shown.
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (!btAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Asks the system to enable Bluetooth, with request code 1.
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }
    /*---------------- FIN DE DETECTAR EL ESTADO DEL BLUETOOTH -----------*/

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back opens the inspection list instead of only
        // finishing this activity; onPause still closes the socket.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    //INICIO FECHA

    //Funcion para mostrar el DatePikerDialog con la fecha actual
    @SuppressWarnings("deprecation")
    private void obtenerFecha() {

        // The dialog opens on the date read when the activity object was created, not on the date
        // in the field.
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // The picker gives a zero-based month, so 1 is added: index 2 becomes 3.
                int mesActual = month + 1;

                String dia = "";
                String m = "";

                // Day and month are padded to two digits, so day 5 and month 3 give "05" and "03".
                if (dayOfMonth < 10) {
                    dia = "0" + String.valueOf(dayOfMonth);
                } else {
                    dia = String.valueOf(dayOfMonth);
                }

                //Si el mes es menor a 10, se le adiciona un 0 antes
                if (mesActual < 10) {
                    m = "0" + String.valueOf(mesActual);
                } else {
                    m = String.valueOf(mesActual);
                }
                // The field is written as day-month-year with hyphens, the text that the save
                // handler stores as the record date.
                EDT_fecha.setText(dia + "-" + m + "-" + year);
                EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();
            }

            //Estos datos deben ir en ese orden, de lo contrario visualiza otra fecha
        }, anio, mes, dia).show();
    }

// HIDE KEYBOARD
    private void HideKeyboard(View view) {
        // Hides the soft keyboard attached to the given view's window.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    // FIN HIDE KEYBOARD

    // FIN FECHA

    //-- CREACIÓN DE UN HILO (THREAD) PARA EL BLUETOOTH ---------------------------------------------------
    private class ConnectedThread extends Thread {

        /**
         * Stays null if getting the stream failed in the constructor.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * Takes a socket that onResume has already connected.
         */
        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Get the input and output streams, using temp objects
            // because member streams are final
            try {
                // Both streams come from the same socket; if the first call throws, both streams
                // stay null.
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        /**
         * Loops until a read fails; each pass blocks until five bytes arrive and posts one copy
         * per frame to bluetoothIn.
         */
        public void run() {

            while (true) {

                try {

                    // readFully fills all five bytes of byte_in with one frame.
                    new DataInputStream(mmInStream).readFully(byte_in);

                    byte[] ch = byte_in.clone();
                    // The message object is a copy of byte_in, so the next read does not change
                    // it.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();

                } catch (IOException e) {
                    // A failed read, as after onPause closes the socket, ends the loop and with it
                    // the thread.
                    break;
                }

            }
        }

        /**
         * Sends the string's bytes in the platform default charset; on failure a message is shown
         * and the activity finishes.
         */
        public void write(String input) {
            try {
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                //if you cannot write, close the activity
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();

            }
        }
    }
}
