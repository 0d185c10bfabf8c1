/*
 * Runs a form screen that collects eleven pressure and eleven depth readings plus date, unit and
 * kilometraje, filling the readings from a Bluetooth serial link or by hand and saving them
 * through the inspection DAO. onResume opens an RFCOMM socket to the device whose address came in
 * the starting intent. A ConnectedThread then reads fixed five-byte frames and posts a copy of
 * each to the bluetoothIn handler on the UI thread. The handler keeps a shared slot counter,
 * contador, which each frame whose first byte is 0xFF advances; the counter decides whether the
 * next data frame is a pressure or a depth and which field receives it. Text watchers on the
 * twenty-two fields blink the matching line image and recolor the field. The save button checks
 * that every field is filled, joins the readings into one comma-separated string, and inserts or
 * edits a record depending on Global._VAR_IGET_INSPECCION, which also makes onCreate load an
 * existing record when positive.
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
 * Keeps every view, both DAO helpers and the Bluetooth state as fields, so the frame handler, the
 * click and text listeners and the lifecycle methods all work on the same objects. The slot
 * counter and decode buffers are touched only inside the handler, which runs on the main thread,
 * so they need no locking.
 */
public class cls_s2_d4_d4_sp1 extends AppCompatActivity {

    //Pre
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8, EDT_pre_9, EDT_pre_10, EDT_pre_11;
    //Pro
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8, EDT_pro_9, EDT_pro_10, EDT_pro_11;
    //LINEA
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8, LL_9, LL_10, LL_11;
    //PRE txt
    TextView tv_pre_1, tv_pre_2, tv_pre_3,tv_pro_1, tv_pro_2, tv_pro_3, txt_modo;
    /**
     * Supplies the text of the three depth labels, one lookup per label keyed by the current unit.
     */
    _daoLlantas_iget _daollantas;
    /**
     * Supplies the per-axle reference pressures used both for the range labels and for every
     * pressure recolor call, in the edit block and in the text watchers.
     */
    _daoUnidades_iget _daounidades;


    /**
     * All three must be non-empty before saving, and the kilometraje text must also parse as an
     * int, or the save attempt fails inside its try block and only a message is shown.
     */
    EditText EDT_fecha,EDT_unidad,EDT_km;

    Button BTN_CANCELAR,BTN_GUARDAR;
    /**
     * Shows the manual icon and opens the manual-entry activity when clicked, while txt_modo names
     * the current Bluetooth mode.
     */
    ImageButton BTN_TIPO;

    /**
     * Captured once when the activity object is built; mes, dia and anio are read from it at that
     * moment, so the date picker always opens on the day this screen was created, not on the date
     * currently shown in the field.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based, the same base DatePickerDialog expects, so it is passed to the
     * picker unchanged.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    /**
     * Pad digit and separator that obtenerFecha uses to build day-month-year text with two-digit
     * day and month.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";


    //BLUETOOTH
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    // #defines para identificar los estados
    final int handlerState = 0;
    //Declaramos un objeto handler
    Handler bluetoothIn;
    /**
     * Stays null on a device without Bluetooth. VerificarEstadoBT then only shows a message, but
     * onResume calls getRemoteDevice on it, so the connection path requires a non-null adapter.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Recreated on every onResume and closed on every onPause; closing it is what ends the reader
     * thread's blocking read.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Replaced by a new reader thread after every successful connect in onResume; the previous
     * thread ends on its own once its socket is closed.
     */
    private ConnectedThread MyConexionBT;
    // String para la direccion MAC

    private static String address = null;

    /**
     * Five-byte receive buffer reused by every read. The handler reads indexes 0 to 4 of a copy
     * of it.
     */
    byte[] byte_in = new byte[5];

    /**
     * contador is the slot index, 0 to 22 after wrapping, that chooses the target field.
     * Puntero_BT is 0 after a 0xFF marker frame and 1 after a data frame, and only a 1 lets the
     * handler write a value. Both keep their values between messages, so a reading always lands in
     * the slot set by the markers received before it.
     */
    int contador = 0, Puntero_BT = 0, waitingProf = 0, waitingPres = 0;
    byte Buffer_BT_Pres[] = new byte[2];
    /**
     * Scratch bytes for decoding. A depth fills all four; a pressure overwrites only the first
     * two, and getShort reads just those two, so bytes left from an earlier depth do not change a
     * pressure.
     */
    byte Buffer_BT_Prof[] = new byte[4];


    /**
     * Binds views and helpers, fills the range labels, builds the Bluetooth handler, wires the
     * buttons, loads a stored record in edit mode and attaches the twenty-two text watchers last.
     * Because the watchers come last, the edit-mode setText calls do not trigger them, which is
     * why that block colors the fields itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_d4_c4_sp1);

        //PRESIONES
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
        //PROFUNDIDADES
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
        //LINEA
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
        // The eleventh line image is bound from the LLR_1 id; it is the image that the eleventh
        // pressure and depth watchers animate.
        LL_11 = findViewById(R.id.LLR_1);

        //DAO
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        //TXT ///////////////////////////////////////////
        try {
            // The six labels are bound before any DAO call, so if a lookup throws, the catch below
            // can still write its fallback text into them.
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);

            //PRESION
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) + 10));
            // Each pressure label shows its axle's reference minus and plus 10, so a reference of
            // 100 shows "90-110". Axles 1, 2 and 3 feed labels 1, 2 and 3, and each reference is
            // fetched twice, once for each end.
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_3.setText((_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) + 10));
            ////////////////////////////////////////////////////
            //PROFUNDIDAD
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            // All three depth labels receive the same text, since each lookup is keyed only by the
            // unit and not by axle.
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));

        } catch (Exception ex) {
            // Any exception from the lookups lands here. Pressure labels fall back to "-" and
            // depth labels to "N/A", and the error is shown rather than rethrown, so the rest of
            // onCreate still runs.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();
        }

        ////////////////////////////////////////////////////

        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);

        //BTN
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = findViewById(R.id.txt_modo);
        //ANIMACION
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);
        //LLENAR CAMPOS

        //UNIDAD
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));
        //EVENTOS CLICK
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The picker opens once per gesture, on the finger lift. Returning true for every
                // action consumes the touch, so the field's own touch handling never runs and the
                // text can only change through the picker.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        obtenerFecha();
                        break;
                }
                return true;
            }
        });
        //FECHA ACTUAL
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());


        BTN_TIPO.setImageResource(R.drawable.manual);
        // Opens the manual-entry activity; the intent carries only the target class and no extras.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Para cuando se hace click
                startActivity(new Intent(getApplicationContext(), cls_s2_d4_c4_sp1_manual.class));
            }
        });
        // The mode label and its blue background mark this screen as the Bluetooth-driven form.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        //EVENTO PARA ESCUCHAR MEDIANTE BLUETOOTH
        EDT_pre_1.requestFocus();
        // Focus starts on the first pressure field, the same slot that contador 0 fills, and the
        // soft keyboard is hidden for that field's window.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        try {
            // The no-argument Handler binds to the looper of the thread that creates it, here the
            // main thread. As a result, handleMessage and every setText or requestFocus it makes
            // run on the UI thread, even though frames are produced by ConnectedThread.
            bluetoothIn = new Handler() {
                public void handleMessage(Message msg) {

                    try {

                        // The reader thread always posts with what equal to handlerState, 0. Any
                        // other code is treated as an error: it is shown and written to the log,
                        // and no field changes.
                        if (msg.what == handlerState) {

                            // This is the per-frame copy made by the reader thread, so the next
                            // read cannot change these bytes while they are being decoded here.
                            byte[] readBuff = (byte[]) msg.obj;
                            // Both results start at zero. They stay zero when a depth slot gets a
                            // frame starting with 0xAA or a pressure slot gets one starting with
                            // 0xBB, and that zero is still written to the field below.
                            float _medicion_profundidad = 0.0F;
                            int _medicion_presion = 0;

                            String readMessage = new String(readBuff, 0, msg.arg1);

                            // The handler only inspects the five bytes of the receive buffer. The
                            // array is always five long and filled by one whole frame, so indexes 0
                            // to 4 are in range.
                            String _Caracter1 = String.format("%02X", readBuff[0]);
                            String _Caracter2 = String.format("%02X", readBuff[1]);
                            String _Caracter3 = String.format("%02X", readBuff[2]);
                            String _Caracter4 = String.format("%02X", readBuff[3]);
                            String _Caracter5 = String.format("%02X", readBuff[4]);

                            // A frame whose first byte is 0xFF is a marker: it moves contador to
                            // the next slot and blocks writing for this message, so the device has
                            // to send one marker before each reading after the first. %02X renders
                            // a negative byte as its unsigned two-digit hex, so the byte -1
                            // compares as "FF".
                            if (_Caracter1.equals("FF")) {
                                Puntero_BT = 0;
                                // No bound is applied here; the wrap past 22 happens further down
                                // in this same message, before focus is moved.
                                contador++;
                            } else {
                                // Any other first byte makes this a data frame for the current
                                // slot.
                                Puntero_BT = 1;
                                // A value past 22 wraps to 0, so the cycle starts again at the
                                // first pressure field. Slot 22 itself is kept; it decodes as a
                                // pressure but maps to no field.
                                if (contador > 22) contador = 0;
                                // Even slots 0 to 22 are pressures, and every other value, in
                                // practice the odd slots 1 to 21, are depths. For example,
                                // contador 3 decodes a depth into EDT_pro_3 and contador 4 decodes
                                // a pressure into EDT_pre_4.
                                if (contador != 0 && contador != 2 && contador != 4
                                        && contador != 6 && contador != 8 && contador != 10
                                        && contador != 12 && contador != 14 && contador != 16
                                        && contador != 18 && contador != 20 && contador != 22) {
                                    //AA
                                    if (!_Caracter1.equals("AA")) {
                                        // Bytes 0 to 3 form a little-endian IEEE float, and
                                        // readBuff[4] is not part of the value. The bytes 00 00 40
                                        // 40 read as 0x40400000, which is 3.0.
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();

                                        //CONQUITAR DECIMALES
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        // Rounds to at most two decimals by formatting and parsing
                                        // back. DecimalFormat rounds half-even by default, so
                                        // 3.14159 becomes "3.14" and then 3.14f.
                                        // The US symbols write '.' in any locale, as Float.parseFloat needs.
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        // The pattern has no grouping separator, so a large value
                                        // such as 1234.567 formats as "1234.57" and parses back
                                        // without error.
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);

                                    }
                                } else {
                                    //BB
                                    if (!_Caracter1.equals("BB")) {
                                        // Only bytes 0 and 1 are copied. getShort reads them
                                        // little-endian as a signed 16-bit value, so 2C 01 gives
                                        // 0x012C, which is 300, and a second byte of 0x80 or more
                                        // gives a negative pressure.
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                }
                            }

                            // Only a data frame gets past this test. Slots come in pairs, pressure
                            // then depth, for positions 1, 3, 4, 7, 8, 10, 9, 6, 5, 2 and 11 in
                            // that order. The same table is repeated below for focus, so the two
                            // must change together. Each write fires that field's text watcher,
                            // which blinks its line image and recolors the field.
                            if(Puntero_BT != 0) {
                                //////////////////////////////////////////////////////////////////////////////////
                                if (contador == 0) EDT_pre_1.setText("" + _medicion_presion);
                                if (contador == 1) EDT_pro_1.setText("" + _medicion_profundidad);
                                if (contador == 2) EDT_pre_3.setText("" + _medicion_presion);
                                if (contador == 3) EDT_pro_3.setText("" + _medicion_profundidad);
                                if (contador == 4) EDT_pre_4.setText("" + _medicion_presion);
                                if (contador == 5) EDT_pro_4.setText("" + _medicion_profundidad);
                                if (contador == 6) EDT_pre_7.setText("" + _medicion_presion);
                                if (contador == 7) EDT_pro_7.setText("" + _medicion_profundidad);
                                if (contador == 8) EDT_pre_8.setText("" + _medicion_presion);
                                if (contador == 9) EDT_pro_8.setText("" + _medicion_profundidad);
                                if (contador == 10) EDT_pre_10.setText("" + _medicion_presion);
                                if (contador == 11) EDT_pro_10.setText("" + _medicion_profundidad);
                                if (contador == 12) EDT_pre_9.setText("" + _medicion_presion);
                                if (contador == 13) EDT_pro_9.setText("" + _medicion_profundidad);
                                if (contador == 14) EDT_pre_6.setText("" + _medicion_presion);
                                if (contador == 15) EDT_pro_6.setText("" + _medicion_profundidad);
                                if (contador == 16) EDT_pre_5.setText("" + _medicion_presion);
                                if (contador == 17) EDT_pro_5.setText("" + _medicion_profundidad);
                                if (contador == 18) EDT_pre_2.setText("" + _medicion_presion);
                                if (contador == 19) EDT_pro_2.setText("" + _medicion_profundidad);
                                if (contador == 20) EDT_pre_11.setText("" + _medicion_presion);
                                if (contador == 21) EDT_pro_11.setText("" + _medicion_profundidad);
                                //////////////////////////////////////////////////////////////////////////////////
                            }


                            // This second check covers marker frames, which increment without
                            // passing the earlier wrap. Slot 23 becomes 0 here, and the focus
                            // table that follows then moves the cursor straight back to the first
                            // pressure field. Slot 22 matches no entry, so focus stays where it
                            // was.
                            if(contador > 22) contador = 0;

                            /////////////////////////////////////////////////////////
                            if (contador == 0) EDT_pre_1.requestFocus();
                            if (contador == 1) EDT_pro_1.requestFocus();
                            if (contador == 2) EDT_pre_3.requestFocus();
                            if (contador == 3) EDT_pro_3.requestFocus();
                            if (contador == 4) EDT_pre_4.requestFocus();
                            if (contador == 5) EDT_pro_4.requestFocus();
                            if (contador == 6) EDT_pre_7.requestFocus();
                            if (contador == 7) EDT_pro_7.requestFocus();
                            if (contador == 8) EDT_pre_8.requestFocus();
                            if (contador == 9) EDT_pro_8.requestFocus();
                            if (contador == 10) EDT_pre_10.requestFocus();
                            if (contador == 11) EDT_pro_10.requestFocus();
                            if (contador == 12) EDT_pre_9.requestFocus();
                            if (contador == 13) EDT_pro_9.requestFocus();
                            if (contador == 14) EDT_pre_6.requestFocus();
                            if (contador == 15) EDT_pro_6.requestFocus();
                            if (contador == 16) EDT_pre_5.requestFocus();
                            if (contador == 17) EDT_pro_5.requestFocus();
                            if (contador == 18) EDT_pre_2.requestFocus();
                            if (contador == 19) EDT_pro_2.requestFocus();
                            if (contador == 20) EDT_pre_11.requestFocus();
                            if (contador == 21) EDT_pro_11.requestFocus();


                        } else {
                            Toast.makeText(getApplicationContext(), "Error (1): " + "State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "Error (1): " + "State");
                        }

                    } catch (Exception ex) {
                        // Errors are caught per message, so one bad frame is reported and logged
                        // while the handler keeps processing later frames.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), ex.toString());
                    }
                }
            };


            // The adapter is fetched only after the handler exists. VerificarEstadoBT checks it
            // and may ask for Bluetooth to be enabled, but the connection itself waits for
            // onResume.
            btAdapter = BluetoothAdapter.getDefaultAdapter(); // get Bluetooth adapter
            VerificarEstadoBT();

        } catch (Exception EX) {
            // Errors while building the handler or reading the adapter are shown and logged
            // without stopping onCreate, so the buttons, edit loading and watchers below are still
            // set up.
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), this.toString(), EX.toString());
        }



        //CLICK BOTON CANCELAR
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            // Clearing the global before leaving means the next time the form opens it starts as a
            // new inspection, because only a positive value selects edit mode.
            @Override
            public void onClick(View v) {
                // Para cuando se hace click
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });
        //CLICK BOTON GUARDAR
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            // This handler opens the inspections list only after saving succeeded.
            @Override
            public void onClick(View v) {

                //PROFUNDIDADES/////////////////////////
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

                //PRESIONES/////////////////////////////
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

                ////////////////////////////////////////

                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                //INPUTS
                if (_var_fecha.equals("")) {
                    // First of a fixed chain of checks: date, unit, kilometraje, then depths 1 to
                    // 11, then pressures 1 to 11. The first empty value shows its message and
                    // nothing is saved. Values were trimmed, so a field holding only spaces counts
                    // as empty.
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (_var_unidad.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (_var_km.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG);
                    toast.show();
                }
                ///////////////////////////////////////////////////////////////
                //PROFUNDIDADES GUARDADO/////////////////////////////////////////////
                else if (_var_profundidad_1.equals("")) {
                    // All eleven depth checks share one message, so it does not say which depth
                    // field is empty.
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (_var_profundidad_2.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (_var_profundidad_3.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (_var_profundidad_4.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (_var_profundidad_5.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (_var_profundidad_6.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (_var_profundidad_7.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (_var_profundidad_8.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (_var_profundidad_9.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (_var_profundidad_10.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (_var_profundidad_11.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG);
                    toast.show();
                }
                ///////////////////////////////////////////////////////////////
                //PRESIONES GUARDADO/////////////////////////////////////////////
                else if (_var_presion_1.equals("")) {
                    // Likewise, all eleven pressure checks share one message.
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (_var_presion_2.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (_var_presion_3.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (_var_presion_4.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (_var_presion_5.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (_var_presion_6.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (_var_presion_7.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (_var_presion_8.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (_var_presion_9.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (_var_presion_10.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (_var_presion_11.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG);
                    toast.show();
                } else {

                    //SI TODO OK
                    try {

                        // The DAO and entity are built only after every field has passed. Any
                        // exception from here on, including a non-numeric kilometraje or folio
                        // text, goes to the catch at the end and leaves the form as it is.
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        //ID DE INSPECCION
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // The starting text must be numeric, or parseInt throws and the catch
                        // reports it. obtenerFolio then returns the value set as the entity id.
                        _folio = _dao.obtenerFolio(_folio);
                        //CONCATENAR
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + ","
                                + _var_profundidad_5 + "," + _var_profundidad_6 + "," + _var_profundidad_7 + "," + _var_profundidad_8 + ","
                                + _var_profundidad_9 + "," + _var_profundidad_10 + "," + _var_profundidad_11 + "," + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + ","
                                + _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6 + "," + _var_presion_7 + "," + _var_presion_8 + ","
                                + _var_presion_9 + "," + _var_presion_10 + "," + _var_presion_11;

                        //SETS
                        _e.setId(_folio);
                        // The joined string holds the eleven depths first and the eleven pressures
                        // after, 22 values in all. The edit block in onCreate splits it by comma
                        // in the same order, so a value containing a comma, or a reordering here,
                        // would misplace readings when the record is reopened.
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);
                        //UNIDAD
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        //KM
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        //FECHA
                        _e.setfecha(_var_fecha);
                        //SIN SINCRONIZAR
                        _e.setStatus_enviado(0);

                        //GUARDAR
                        Boolean _resultado = false;


                        //VIENE DE EDITAR
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            // A positive Global._VAR_IGET_INSPECCION edits that stored record with
                            // this entity; any other value inserts the entity as a new record.
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                            } else {
                                _resultado = _dao.insertar(_e);
                            }
                        } else {
                            _resultado = _dao.insertar(_e);
                        }

                        // The screen moves to the inspections list only on a true result. On
                        // false, the form stays as it is, and the folio, joined readings, unit and
                        // date are written to the log.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            //REDIRIGIR
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde!" + " Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }


                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: " + ex.toString());
                    }

                }


            }
        });


        //EDITAR
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            // Edit mode: the stored record overwrites the date, unit and kilometraje set earlier
            // and refills all 22 readings.
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // A record for this id is required, because its getters are called directly on the
                // result.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                //DATAOS PRINCIPALES
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                //STRING MEDICIONES
                String parts[] = _e_.getMedicion().split(",");

                //PROFUNDIDADES
                EDT_pro_1.setText(parts[0].toString());
                // parts 0 to 10 are depths and parts 11 to 21 are pressures, matching the save
                // order. The string needs at least 22 parts; String.split drops trailing empty
                // strings, and with fewer parts this indexing throws
                // ArrayIndexOutOfBoundsException out of onCreate.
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

                //PRESIONES
                EDT_pre_1.setText(parts[11].toString());
                EDT_pre_2.setText(parts[12].toString());
                EDT_pre_3.setText(parts[13].toString());
                EDT_pre_4.setText(parts[14].toString());
                EDT_pre_5.setText(parts[15].toString());
                EDT_pre_6.setText(parts[16].toString());
                EDT_pre_7.setText(parts[17].toString());
                EDT_pre_8.setText(parts[18].toString());
                EDT_pre_9.setText(parts[19].toString());
                EDT_pre_10.setText(parts[20].toString());
                EDT_pre_11.setText(parts[21].toString());

                //VALIDACION///////////////////////////////////////////
                //PRESIONES
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                // Colors are applied here by hand because the watchers are attached only after
                // this block. Fields 1, 2 and 11 use the axle 1 reference, fields 3 to 6 use axle
                // 2, and fields 7 to 10 use axle 3, the same pairing the watchers use.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                //PROFUNDIDADES
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                // Depth coloring takes only the field, with no reference value.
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
                ///////////////////////////////////////////////////////

                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                // A zero or negative id keeps the button as a plain save of a new record.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }


        //TXT CAMBIAR COLOR
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // Runs before every edit, whether typed or set by the Bluetooth handler. It makes this
            // field's line image the only one blinking: it starts miAnimacion on LL_1 and clears
            // the other ten, so whichever field changed last is the one marked.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //LINEA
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Recolors the field after each change against the axle 1 reference, which is read
            // from the DAO again on every change.
            @Override
            public void afterTextChanged(Editable s) {
                //PRE
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        //TXT CAMBIAR COLOR
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            // Field 2 blinks LL_2 but, like field 1, is checked against the axle 1 reference.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //LINEA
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        //TXT CAMBIAR COLOR
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            // Field 3 starts the group checked against the axle 2 reference, which runs through
            // field 6.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //LINEA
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        //TXT CAMBIAR COLOR
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            // Field 4 blinks LL_4 and uses the axle 2 reference.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //LINEA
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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        //TXT CAMBIAR COLOR
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            // Field 5 blinks LL_5 and uses the axle 2 reference.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //LINEA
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        //TXT CAMBIAR COLOR
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            // Field 6 blinks LL_6 and is the last field on the axle 2 reference.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //LINEA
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        //TXT CAMBIAR COLOR
        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            // Fields 7 to 10 use the axle 3 reference, each blinking its own numbered line image.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //LINEA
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        //TXT CAMBIAR COLOR
        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //LINEA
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        //TXT CAMBIAR COLOR
        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //LINEA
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        //TXT CAMBIAR COLOR
        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //LINEA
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        //TXT CAMBIAR COLOR
        EDT_pre_11.addTextChangedListener(new TextWatcher() {
            // Field 11 uses the axle 1 reference again and blinks LL_11, the view bound from the
            // LLR_1 id.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //LINEA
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });


        //PROFUNDIDAD CAMBIAR COLOR
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // Depth watchers mirror the pressure ones: field n blinks LL_n, so a pressure and its
            // depth share one line image. afterTextChanged recolors without any reference value.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //LINEA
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //PROF
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        //PROFUNDIDAD CAMBIAR COLOR
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //LINEA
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });
        //PROFUNDIDAD CAMBIAR COLOR
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //LINEA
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });
        //PROFUNDIDAD CAMBIAR COLOR
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //LINEA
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });
        //PROFUNDIDAD CAMBIAR COLOR
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //LINEA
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });
        //PROFUNDIDAD CAMBIAR COLOR
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //LINEA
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });
        //PROFUNDIDAD CAMBIAR COLOR
        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //LINEA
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });
        //PROFUNDIDAD CAMBIAR COLOR
        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //LINEA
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });
        //PROFUNDIDAD CAMBIAR COLOR
        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //LINEA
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });
        //PROFUNDIDAD CAMBIAR COLOR
        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //LINEA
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });
        //PROFUNDIDAD CAMBIAR COLOR
        EDT_pro_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //LINEA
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });

    }

    //#*************************************************************************************************************************
    //#SERVICES *************************************************************************************************************************
    //#SERVICES *************************************************************************************************************************
    //#SERVICES *************************************************************************************************************************

    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        // Builds an RFCOMM socket for the standard serial port profile UUID; it is not connected
        // until connect is called.
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    @Override
    public void onResume() {
        // Runs after onCreate and on every return to the screen. It reads the address from the
        // starting intent, builds a socket, connects and starts a reader. The intent must carry
        // the DispositivosVinculados.EXTRA_DEVICE_ADDRESS extra, because getRemoteDevice throws
        // IllegalArgumentException on a missing or malformed address. address is static, so every
        // instance of this class shares it.
        super.onResume();

        //Consigue la direccion MAC via intent
        Intent intent = getIntent();
        //Consigue la direccion MAC via EXTRA
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        //Setea la direccion MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            // On failure, onResume returns with no connected socket and no reader, so no frames
            // arrive until the next resume.
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexión con el socket Bluetooth.
        try {
            // connect blocks the main thread until it succeeds or fails. On failure the socket is
            // closed, a message is shown and no reader thread starts.
            btSocket.connect();
        } catch (IOException e) {
            // Any error from close is ignored; the message and return follow either way.
            try {
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // The reader is created only after connect succeeded, and it takes its streams from this
        // socket once in its constructor.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the socket makes the reader's blocked readFully throw IOException, which ends
        // its loop; onResume then opens a fresh socket and starts a new thread.
        try {
            //Don't leave Bluetooth sockets open when leaving activity
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }

    //Comprueba que el dispositivo Bluetooth Bluetooth está disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {

        try {
            // getDefaultAdapter returns null when the device has no Bluetooth support; in that
            // case only a message is shown.
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                // An enabled adapter needs no action. Otherwise the system dialog asking to turn
                // Bluetooth on opens with request code 1.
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


    @Override
    public void onBackPressed() {

        // Back opens the inspections list as a new activity instead of calling super, so the back
        // press does not finish this activity.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);

    }

    //#*************************************************************************************************************************
    //#FUNCIONES *************************************************************************************************************************
    //#FUNCIONES *************************************************************************************************************************
    //#FUNCIONES *************************************************************************************************************************

    //OBTENER FECHA
    private void obtenerFecha() {
        // The picker starts on the creation-time date held in anio, mes and dia, whatever the
        // field currently shows.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde cero d-m-y
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);


                String mFecha = EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();
            }
        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }


    //OCULTAR TECLADO
    private void HideKeyboard(View view) {
        // Hides the soft keyboard for whichever window holds the given view.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //#*************************************************************************************************************************
    //#CLASS *************************************************************************************************************************
    //#CLASS *************************************************************************************************************************

    //Crea la clase que permite crear el evento de conexion
    private class ConnectedThread extends Thread {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * Streams are taken once from the connected socket. If either call throws, the exception
         * is swallowed and that field stays null.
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
         * Loops until a read fails, which happens when onPause closes the socket or the link
         * drops.
         */
        public void run() {

            // El hilo se mantiene siempre dentro del metodo Run
            while (true) {
                // A new DataInputStream per frame adds no buffering, so no bytes are held back
                // between iterations. Framing stays aligned as long as the device sends exactly
                // five bytes per frame.
                try {
                    // readFully blocks until all five bytes have arrived, so the handler always
                    // gets indexes 0 to 4 of one frame.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // byte_in is refilled on the next iteration, possibly before the UI thread has
                    // decoded the previous frame. The clone gives each message its own copy, so a
                    // frame cannot be overwritten while it waits in the queue.
                    byte[] ch = byte_in.clone();
                    // Envia la trama leida al Handler
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    // Leaving the loop ends the thread; a new one starts only from the next
                    // successful connect in onResume.
                    break;
                }
            }
        }

        //Envio de trama
        public void write(String input) {
            try {
                // Sends the string's bytes in the platform default charset. On failure, the
                // connection message is shown and the activity finishes.
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                //si no es posible enviar datos se cierra la conexion
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    //#*************************************************************************************************************************


}
