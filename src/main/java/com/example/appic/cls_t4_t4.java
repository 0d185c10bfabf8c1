/*
 * Runs an inspection form with eight slots. Each slot has an EDT_pre_N field and an EDT_pro_N
 * field, filled by hand or over Bluetooth and saved as one _eInspecciones_iget record. onCreate
 * wires the views, a main-thread Handler, record loading and the text watchers. onResume opens an
 * RFCOMM socket and starts ConnectedThread, which reads 5-byte frames and posts each one to the
 * Handler. The Handler keeps a step counter, contador, that 0xFF frames advance, and writes each
 * other frame's decoded value into the current step's field. Saving stores all sixteen values as
 * one comma-separated string, and onPause closes the socket, which ends the reader.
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
 * Two threads touch this state. ConnectedThread fills byte_in, while the Handler runs on the main
 * thread and owns contador, Puntero_BT, Buffer_BT_Prof and every view. Global._VAR_IGET_UNIDAD
 * selects the unit, and Global._VAR_IGET_INSPECCION, when positive, selects the stored inspection
 * being edited.
 */
public class cls_t4_t4 extends AppCompatActivity {

    /**
     * From Bluetooth frames, EDT_pre_N receives the integer value and EDT_pro_N the two-decimal
     * float value. On save the sixteen texts are stored pro_1 to pro_8 first, then pre_1 to pre_8.
     */
    EditText EDT_fecha, EDT_unidad, EDT_km, EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8, EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8;
    /**
     * Header labels. tv_pre_1 and tv_pre_2 show a range of plus and minus 10 around the
     * obtenerPresionEje1 and obtenerPresionEje2 values, and both tv_pro labels show
     * verMedidaPorLlantas for the current unit.
     */
    TextView tv_pre_1, tv_pre_2, tv_pro_1, tv_pro_2;
    _daoUnidades_iget _daounidades;
    _daoLlantas_iget _daollantas;
    Button BTN_CANCELAR, BTN_GUARDAR;
    ImageButton BTN_TIPO;
    /**
     * Read once when the activity object is built, so mes, dia and anio hold the date at
     * construction. The date picker opens on that day even if the screen stays open past midnight.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based (0 to 11), which is the form DatePickerDialog expects, so it is
     * passed through without adding 1.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    Handler bluetoothIn;
    /**
     * Used as msg.what both when ConnectedThread posts a frame and when the Handler checks it; any
     * other what value takes the Handler's error branch.
     */
    final int handlerState = 0;                        //used to identify handler message
    private BluetoothAdapter btAdapter = null;
    /**
     * Recreated on every onResume and closed in onPause. Closing it is what unblocks
     * ConnectedThread's blocking read and ends that thread.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Holds the reader thread started by the latest successful onResume. A failed socket creation
     * or connect returns early, leaving the previous value untouched and starting no thread.
     */
    private ConnectedThread MyConexionBT;
    // Identificador unico de servicio - SPP UUID
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    // String para la direccion MAC
    private static String address = null;
    TextView txt_modo;

    /**
     * Separator and padding digit used by the date picker callback to build the day-month-year
     * text, for example 05-03 followed by the year.
     */
    private static final String BARRA = "-", CERO = "0";
    /**
     * contador is the current step, 0 to 16, and selects which field the next data frame fills.
     * Every 0xFF frame adds 1, and the value wraps to 0 once it passes 16. Puntero_BT is 0 right
     * after a 0xFF frame and 1 after any other frame, and only 1 lets the Handler write a value.
     */
    int contador = 0, Puntero_BT = 0;
    int waitingProf = 0, waitingPres = 0;

    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Scratch buffer for decoding, always read little-endian. Integer values use only its first
     * two bytes and float values use all four.
     */
    byte[] Buffer_BT_Prof = new byte[4];

    /**
     * One ImageView per slot. The text watcher of slot N makes LL_N blink with the parpadeo
     * animation and stops the other seven.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8;

    /**
     * Each readFully fills all five bytes. The frame is cloned before posting because the next
     * read on the reader thread overwrites this array, possibly before the main thread has handled
     * the previous message.
     */
    byte[] byte_in = new byte[5];

    /**
     * Setup order is view lookups, header ranges, Handler and Bluetooth check, buttons, loading of
     * a stored record, then text watchers. The watchers are added last, so the setText calls that
     * load a stored record do not fire them; the loading code calls the coloring helpers itself
     * instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_t4_t4);

        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText) findViewById(R.id.pre_5);
        EDT_pre_6 = (EditText) findViewById(R.id.pre_6);
        EDT_pre_7 = (EditText) findViewById(R.id.pre_7);
        EDT_pre_8 = (EditText) findViewById(R.id.pre_8);

        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText) findViewById(R.id.pro_5);
        EDT_pro_6 = (EditText) findViewById(R.id.pro_6);
        EDT_pro_7 = (EditText) findViewById(R.id.pro_7);
        EDT_pro_8 = (EditText) findViewById(R.id.pro_8);

        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);
        LL_7 = (ImageView) findViewById(R.id.LL_7);
        LL_8 = (ImageView) findViewById(R.id.LL_8);

        // Both DAOs use the application context. _daounidades is queried again by every pre
        // watcher for the reference value of that slot's group.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        try {
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);

            // Shows the reference minus 10 to the reference plus 10, so a reference of 100 gives
            // the text 90-110. tv_pre_1 uses obtenerPresionEje1 and tv_pre_2 uses
            // obtenerPresionEje2, the same split used for coloring slots 1-4 and 5-8.
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)-10) + "-" + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)-10) + "-" + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)+10));
            // Both depth labels show the same verMedidaPorLlantas result for the unit.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));

        }catch (Exception ex){
            // If any DAO call above throws, the labels fall back to placeholders and the error
            // text is shown, but onCreate continues with the rest of the setup.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");

            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();
        }

        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = (TextView) findViewById(R.id.txt_modo);
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // The unit shown comes from the global selection, and a loaded record later replaces it
        // with the record's own idunidad. Save only checks this text for emptiness and always
        // stores Global._VAR_IGET_UNIDAD.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // The date is set only through the picker. The listener opens it on finger lift and
        // returns true for every event, so the EditText never handles the touch itself and shows
        // no cursor or keyboard for it.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (MotionEvent.ACTION_UP == event.getAction())
                {
                    obtenerFecha();
                }
                return true;
            }
        });
        // Whatever this call leaves in the field is replaced by the stored date when an existing
        // inspection is loaded further down.
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());

        BTN_TIPO.setImageResource(R.drawable.manual);
        // Opens cls_t4_t4_manual without finishing this activity. Leaving runs onPause, which
        // closes the socket, and coming back runs onResume, which reconnects.
        BTN_TIPO.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), cls_t4_t4_manual.class);
                startActivity(intent);
            }
        });

        // Labels the screen as the Bluetooth variant, on the galgoBlue background color.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focus starts on EDT_pre_1 because contador starts at 0, and step 0 fills that field.
        EDT_pre_1.requestFocus();

        // Hides any keyboard the focus request may have raised, since values are expected to
        // arrive from the Bluetooth stream.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        try {
            // Created on the main thread without an explicit Looper, so handleMessage runs on the
            // UI thread. It can therefore call setText and requestFocus directly, while
            // ConnectedThread only posts messages to it.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg)
                {
                    try {
                        if (msg.what == handlerState) {                        //if message is what we want
                            // The five bytes of one frame, a private copy made by the reader
                            // thread, so later reads do not change it.
                            byte[] readBuff = (byte[]) msg.obj;

                            String readMessage = new String(readBuff, 0, msg.arg1);
                            // Both values start at 0 and are only overwritten on the matching
                            // step. A data frame skipped by the BB or AA test still writes 0 or
                            // 0.0 into the step's field.
                            int _medicion_presion = 0;
                            float _medicion_profundidad = 0;

                            // The first byte as two uppercase hex digits, compared as text: FF
                            // marks a step change, and on data steps BB (even) or AA (odd) stops
                            // decoding.
                            String Header_IN = String.format("%02X", readBuff[0]);
                            String PresLSB_IN = String.format("%02X", readBuff[1]);
                            String PresMSB_IN = String.format("%02X", readBuff[2]);
                            String ProfLSB_IN = String.format("%02X", readBuff[3]);
                            String ProfMSB_IN = String.format("%02X", readBuff[4]);

                            // A 0xFF frame carries no value. It advances contador by one and sets
                            // Puntero_BT to 0 so nothing is written, and the focus code below
                            // moves to the new step's field. For example, at contador 3 an FF
                            // frame makes it 4 and focus goes to EDT_pre_5.
                            if (Header_IN.equals("FF")) {
                                Puntero_BT = 0;
                                contador++;
                            } else {
                                // On a data frame the first byte is part of the value, not a
                                // marker: it is the low byte of the integer or the first byte of
                                // the float.
                                Puntero_BT = 1;
                                if (contador > 16) {
                                    contador = 0;
                                }

                                // Even steps 0 to 16 carry the integer. Bytes 0 and 1 form a
                                // little-endian signed short, so a frame starting 0x20 0x00 gives
                                // 32 and 0x2C 0x01 gives 300. Step 16 is even but has no field, so
                                // its value is decoded and then dropped.
                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10 || contador == 12 || contador == 14 || contador == 16) {
                                    // A frame whose first byte is 0xBB is not decoded on an even
                                    // step, so the field of that step receives 0.
                                    if (!Header_IN.equals("BB")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        // getShort reads only Buffer_BT_Prof[0] and [1]. Bytes 2
                                        // and 3 keep whatever the last float left there and do not
                                        // affect the result.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                } else {
                                    // Odd steps carry the float. Bytes 0 to 3 are read as a
                                    // little-endian IEEE float, so 00 00 48 41 gives 12.5. A first
                                    // byte of 0xAA skips decoding and the field receives 0.0.
                                    if (!Header_IN.equals("AA")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();

                                        // Rounds to at most two decimals using DecimalFormat's
                                        // default half-even mode. US symbols guarantee a dot
                                        // separator that Float.parseFloat accepts, so 3.14159
                                        // becomes 3.14 and 12.5 stays 12.5.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }
                                }
                            }

                            // Only data frames write, because after a 0xFF frame Puntero_BT is 0.
                            // For steps 0 to 15 the fields are pre_1, pro_1, pre_2, pro_2, pre_5,
                            // pro_5, pre_6, pro_6, pre_8, pro_8, pre_7, pro_7, pre_4, pro_4,
                            // pre_3, pro_3; changing this order changes which slot each reading
                            // lands in. Each setText fires that field's watcher, which blinks its
                            // LL image and recolors it.
                            if (Puntero_BT != 0) {
                                if (contador == 0)
                                    EDT_pre_1.setText("" + _medicion_presion);
                                if (contador == 1)
                                    EDT_pro_1.setText("" + _medicion_profundidad);
                                if (contador == 2)
                                    EDT_pre_2.setText("" + _medicion_presion);
                                if (contador == 3)
                                    EDT_pro_2.setText("" + _medicion_profundidad);
                                if (contador == 4)
                                    EDT_pre_5.setText("" + _medicion_presion);
                                if (contador == 5)
                                    EDT_pro_5.setText("" + _medicion_profundidad);
                                if (contador == 6)
                                    EDT_pre_6.setText("" + _medicion_presion);
                                if (contador == 7)
                                    EDT_pro_6.setText("" + _medicion_profundidad);
                                if (contador == 8)
                                    EDT_pre_8.setText("" + _medicion_presion);
                                if (contador == 9)
                                    EDT_pro_8.setText("" + _medicion_profundidad);
                                if (contador == 10)
                                    EDT_pre_7.setText("" + _medicion_presion);
                                if (contador == 11)
                                    EDT_pro_7.setText("" + _medicion_profundidad);
                                if (contador == 12)
                                    EDT_pre_4.setText("" + _medicion_presion);
                                if (contador == 13)
                                    EDT_pro_4.setText("" + _medicion_profundidad);
                                if (contador == 14)
                                    EDT_pre_3.setText("" + _medicion_presion);
                                if (contador == 15)
                                    EDT_pro_3.setText("" + _medicion_profundidad);
                            }
                            // After an FF frame at step 16, contador is 17 here. Resetting it to 0
                            // makes the next data frame fill EDT_pre_1 again, so a full pass is
                            // sixteen filled steps plus step 16, which has no field.
                            if (contador > 16) contador = 0;
                            // Focus follows contador in the same step-to-field order as the
                            // writes. After every frame the cursor therefore sits on the field the
                            // next data frame will fill, and at step 16 focus is not moved.
                            if (contador == 0) EDT_pre_1.requestFocus();
                            if (contador == 1) EDT_pro_1.requestFocus();
                            if (contador == 2) EDT_pre_2.requestFocus();
                            if (contador == 3) EDT_pro_2.requestFocus();
                            if (contador == 4) EDT_pre_5.requestFocus();
                            if (contador == 5) EDT_pro_5.requestFocus();
                            if (contador == 6) EDT_pre_6.requestFocus();
                            if (contador == 7) EDT_pro_6.requestFocus();
                            if (contador == 8) EDT_pre_8.requestFocus();
                            if (contador == 9) EDT_pro_8.requestFocus();
                            if (contador == 10) EDT_pre_7.requestFocus();
                            if (contador == 11) EDT_pro_7.requestFocus();
                            if (contador == 12) EDT_pre_4.requestFocus();
                            if (contador == 13) EDT_pro_4.requestFocus();
                            if (contador == 14) EDT_pre_3.requestFocus();
                            if (contador == 15) EDT_pro_3.requestFocus();
                        } else {
                            // A message with any other what value is reported on screen and logged
                            // through Utils.InsertarBitacora.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "Error (1): State");
                        }
                    }catch (Exception ex){
                        // Any exception while decoding or writing is shown and logged. The Handler
                        // stays in place for the next frame, and contador keeps any change already
                        // made in this call.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), ex.toString());
                    }
                }
            };
            // getDefaultAdapter returns null on a device without Bluetooth, and VerificarEstadoBT
            // reports that case with a message.
            btAdapter = BluetoothAdapter.getDefaultAdapter();       // get Bluetooth adapter
            VerificarEstadoBT();

        }catch (Exception EX){
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), toString(), EX.toString());
        }

        // Cancel clears the inspection selection so the next visit to this screen starts a new
        // record, then opens cls_unidades_iget without finishing this activity.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // All nineteen values are trimmed, so a field holding only spaces counts as empty
                // in the checks below.
                String
                        _var_profundidad_1 = EDT_pro_1.getText().toString().trim(),
                        _var_profundidad_2 = EDT_pro_2.getText().toString().trim(),
                        _var_profundidad_3 = EDT_pro_3.getText().toString().trim(),
                        _var_profundidad_4 = EDT_pro_4.getText().toString().trim(),
                        _var_profundidad_5 = EDT_pro_5.getText().toString().trim(),
                        _var_profundidad_6 = EDT_pro_6.getText().toString().trim(),
                        _var_profundidad_7 = EDT_pro_7.getText().toString().trim(),
                        _var_profundidad_8 = EDT_pro_8.getText().toString().trim(),
                        _var_presion_1 = EDT_pre_1.getText().toString().trim(),
                        _var_presion_2 = EDT_pre_2.getText().toString().trim(),
                        _var_presion_3 = EDT_pre_3.getText().toString().trim(),
                        _var_presion_4 = EDT_pre_4.getText().toString().trim(),
                        _var_presion_5 = EDT_pre_5.getText().toString().trim(),
                        _var_presion_6 = EDT_pre_6.getText().toString().trim(),
                        _var_presion_7 = EDT_pre_7.getText().toString().trim(),
                        _var_presion_8 = EDT_pre_8.getText().toString().trim(),
                        _var_fecha = EDT_fecha.getText().toString().trim(),
                        _var_unidad = EDT_unidad.getText().toString().trim(),
                        _var_km = EDT_km.getText().toString().trim();

                // Checks run in a fixed order and stop at the first empty value: date, unit, km,
                // then pro_1 to pro_8, then pre_1 to pre_8. Only one message is shown per tap.
                if(_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }else if(_var_unidad.equals("")){
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }else if(_var_km.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else{
                    try{
                        // The record is built fresh from the form on every save and is not taken
                        // from the one loaded at start.
                        _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e_ = new _eInspecciones_iget();
                        Boolean _res = false;

                        // The string from Utils.obtenerFechaActual is parsed to an int and passed
                        // to obtenerFolio, whose result becomes the record id. A string that does
                        // not parse throws NumberFormatException, which lands in the catch below.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = _dao_.obtenerFolio(_folio);

                        // Sixteen comma-separated values, pro_1 to pro_8 then pre_1 to pre_8. The
                        // loading code splits on commas in this same order, so both places must
                        // change together, and a value containing a comma would shift every later
                        // position.
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 + "," + _var_profundidad_7 + "," + _var_profundidad_8 + "," + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6 + "," + _var_presion_7 + "," + _var_presion_8;
                        _e_.setId(_folio);
                        _e_.setMedicion(_mediciones);
                        // New and edited records are both stored with status 1 and status_enviado
                        // 0.
                        _e_.setStatus(1);
                        _e_.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // A km text that is not an integer, such as 12.5, throws here and is
                        // reported by the catch below, so nothing is saved.
                        _e_.setKilometraje(Integer.parseInt(_var_km));
                        _e_.setfecha(_var_fecha);
                        _e_.setStatus_enviado(0);

                        // A positive Global._VAR_IGET_INSPECCION updates that record through
                        // editar, while zero or a negative value inserts a new one. In both cases
                        // _e_ carries the id from obtenerFolio.
                        if(String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION > 0){
                            _res = _dao_.editar(Global._VAR_IGET_INSPECCION, _e_);
                        }else{
                            _res = _dao_.insertar(_e_);
                        }

                        // On success the inspections list opens. On failure the folio, all values,
                        // the unit and the date are written through Utils.InsertarBitacora so the
                        // reading is kept in the log.
                        if(_res){
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        }else{
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones +") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }

                    }catch (Exception ex){
                        // Covers DAO exceptions and number parsing failures. Nothing is saved, and
                        // the error text is shown and logged.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                    }
                }

            }
        });

        // When a stored inspection is selected, its values fill the form and the save button reads
        // ACTUALIZAR; otherwise it reads GUARDAR. The watchers are not registered yet, so none of
        // these setText calls blink an image or recolor a field.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // The result is used directly, so a positive id must match a stored record.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // Parts 0 to 7 go to pro_1 through pro_8 and parts 8 to 15 to pre_1 through pre_8,
                // the order the save code writes. The stored medicion string must therefore hold
                // at least sixteen comma-separated parts.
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

                // Colors are set here by hand because the watchers do not exist yet. pre_1 to
                // pre_4 are compared with obtenerPresionEje1 and pre_5 to pre_8 with
                // obtenerPresionEje2, the same split the watchers use.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));


                // Each pro field is recolored from its own text alone, with no reference value
                // from the DAO.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);

                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // The same eight ImageViews are looked up again, and the watchers below use these field
        // references.
        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);
        LL_7 = (ImageView) findViewById(R.id.LL_7);
        LL_8 = (ImageView) findViewById(R.id.LL_8);

        // Slot 1 watcher. Any change to EDT_pre_1 blinks LL_1 and stops the other seven images,
        // whether it comes from typing, the Bluetooth Handler or setText. The animation starts in
        // beforeTextChanged, so it runs even if the edit leaves the text unchanged.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clearing the other seven each time leaves at most one image blinking, since
                // animations are only started from these watchers.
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
                // Runs after every edit, including each typed digit, so the color follows partial
                // input such as 1 on the way to 110. The reference is queried from the DAO again
                // on each change.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        // Slot 2 works the same way: LL_2 blinks and the field is compared with
        // obtenerPresionEje1.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });
        // Slot 3 works the same way: LL_3 blinks and the field is compared with
        // obtenerPresionEje1.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });
        // Slot 4 is the last field compared with obtenerPresionEje1, matching the tv_pre_1 range
        // shown in the header.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });
        // From slot 5 on, the reference is obtenerPresionEje2, matching the tv_pre_2 range. LL_5
        // blinks while the others stop.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });
        // Slot 6 works like slot 5: LL_6 blinks and the field is compared with obtenerPresionEje2.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });
        // Slot 7 works like slot 5: LL_7 blinks and the field is compared with obtenerPresionEje2.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });
        // Slot 8 works like slot 5: LL_8 blinks and the field is compared with obtenerPresionEje2.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        // The pro watchers blink the same LL image as the pre field of their slot, so EDT_pre_1
        // and EDT_pro_1 both point at LL_1. Their color check uses only the field's own text.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
        // Slot 2 depth field: LL_2 blinks and cambiarcolor_pro recolors EDT_pro_2 after each
        // change.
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
        // Slot 3 depth field: LL_3 blinks and cambiarcolor_pro recolors EDT_pro_3 after each
        // change.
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
        // Slot 4 depth field: LL_4 blinks and cambiarcolor_pro recolors EDT_pro_4 after each
        // change.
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
        // Slot 5 depth field: LL_5 blinks and cambiarcolor_pro recolors EDT_pro_5 after each
        // change.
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
        // Slot 6 depth field: LL_6 blinks and cambiarcolor_pro recolors EDT_pro_6 after each
        // change.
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
        // Slot 7 depth field: LL_7 blinks and cambiarcolor_pro recolors EDT_pro_7 after each
        // change.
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
        // Slot 8 depth field: LL_8 blinks and cambiarcolor_pro recolors EDT_pro_8 after each
        // change.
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

    //Crea la clase que permite crear el evento de conexion
    private class ConnectedThread extends Thread {
        /**
         * Streams are taken once from the socket in the constructor, and they stay null if
         * getInputStream or getOutputStream throws.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //Constructor de la clase
        public ConnectedThread(BluetoothSocket socket) {
            // Temporaries let the final fields be assigned exactly once, even when the try block
            // fails partway.
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            //Se obtienen los flujos de entrada y salida del socket
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        /**
         * Loops until a read throws IOException, which happens when onPause closes the socket or
         * the stream ends mid-frame. readFully never hands over a partial frame, so every posted
         * message holds exactly five bytes.
         */
        public void run() {
            while (true) {
                // A new DataInputStream on each pass is only a wrapper with no buffer of its own,
                // so no bytes are held back between frames.
                try
                {
                    // Blocks until all five bytes of byte_in have arrived.
                    new DataInputStream(mmInStream).readFully(byte_in);

                    // Se envia el mismo buffer de lectura al handler
                    byte ch[] = byte_in.clone();
                    // A copy of byte_in goes out with every message. The handler reads
                    // indices 0 to 4 and only msg.obj.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();

                } catch (IOException e) {
                    // Ends the thread without reconnecting; a new reader thread only comes from
                    // the next onResume.
                    break;
                }
            }
        }
        //Envio de trama
        public void write(String input) {
            try {
                // Sends the string's bytes in the platform default charset. On failure a message
                // is shown and the activity is finished.
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                //si no es posible enviar datos se cierra la conexión
                Toast.makeText(getBaseContext(), "La Conexi\u00f3n fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    //*****************************************************Aqui comienza el codigo referente a Bluetooth*****************************************************
    //Crea un socket bluetooth
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        // Creates, without connecting, an RFCOMM client socket for the standard Serial Port
        // Profile UUID held in BTMODULEUUID. The remote device must offer that service for connect
        // to succeed.
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }
    //Metodo que se ejecuta cada vez que la actividad se reanuda
    public void onResume() {
        // Runs after onCreate and on every return to the screen, so the socket and reader thread
        // are rebuilt each time. contador and the field texts are kept, so a reconnect continues
        // at the current step.
        super.onResume();
        //Consigue la direccion MAC desde DispositivosVinculados via intent
        Intent intent = getIntent();
        //Consigue la direccion MAC desde DispositivosVinculados via EXTRA
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        //Obtiene el dispositivo remoto con la direccion MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            // If socket creation fails, a message is shown and the method returns with no thread
            // started, so the fields can still be typed by hand.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacci\u00F3n del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexion con el socket Bluetooth.
        try {
            // If connect fails the socket is closed, a message is shown and no thread is started.
            btSocket.connect();
        } catch (IOException e) {
            try {
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Reached only after connect succeeds; the new thread reads from this socket until it is
        // closed.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }
    @Override
    public void onPause()
    {
        super.onPause();
        try
        {//Don't leave Bluetooth sockets open when leaving activity
            // Closing here makes the blocked readFully in ConnectedThread throw, which ends its
            // loop. A failure to close is ignored.
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }
    //Comprueba que el dispositivo soporte Bluetooth y que este activado
    private void VerificarEstadoBT() {
        try {
            // With no adapter, only a message is shown.
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (btAdapter.isEnabled()) {
                } else {
                    // A disabled adapter triggers the system request to turn Bluetooth on, with
                    // request code 1; an enabled adapter needs no action.
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(), "Error:"+ ex.toString(), Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onBackPressed() {
        // Back does not call super, so this activity is not finished; cls_inspecciones_iget is
        // opened on top of it instead.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    private void obtenerFecha()
    {
        // The picker opens on the date captured when the activity was built (anio, mes, dia), not
        // on the date currently shown in the field.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()
        {

            // month arrives zero-based, so 1 is added before padding. dayOfMonth 5 and month 2
            // give 05 and 03, and the field then reads 05-03 followed by the year.
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
            {
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (month+1 < 10)? CERO + String.valueOf(month+1):String.valueOf(month+1);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                //Se obtiene la fecha sin separadores
                String _fecha_final = EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();
            }
            //Estos valores deben ir en ese orden, de lo contrario no mostrara la fecha actual
        },anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();

    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    private void HideKeyboard(View view)
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
