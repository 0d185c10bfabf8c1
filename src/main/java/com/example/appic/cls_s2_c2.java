/*
 * Records a tire inspection for one unit: four pressure and four tread-depth fields, filled from a
 * Bluetooth serial device or by hand, plus date, unit and mileage. onCreate wires the views, shows
 * the unit's allowed pressure band and builds a main-thread Handler. When Global holds an
 * inspection id, onCreate also prefills the stored record. onResume opens an RFCOMM socket to the
 * address in the launching intent and starts ConnectedThread, which reads five-byte frames and
 * posts them to the Handler; onPause closes the socket, which ends that thread. The Handler
 * decodes each frame into a field chosen by the contador slot counter, and saving validates every
 * field before inserting or editing through the inspections DAO.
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

public class cls_s2_c2 extends AppCompatActivity {

    Button BTN_GUARDAR, BTN_CANCELAR;
    EditText EDT_fecha,EDT_unidad, EDT_km, EDT_pro_1, EDT_pro_2,EDT_pro_3, EDT_pro_4,EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4;
    /**
     * Zero-padding prefix and separator used by obtenerFecha to build the day-month-year text.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";
    /**
     * Read once when the activity instance is created; mes, dia and anio take their values from it
     * at that moment and serve only as the date picker's starting selection, with mes zero-based
     * as Calendar returns it.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    TextView tv_pre_1, tv_pre_2, tv_pro_1, tv_pro_2, txt_modo;
    _daoLlantas_iget _daollantas;
    ImageButton BTN_TIPO;
    ImageView LL_1, LL_2, LL_3, LL_4;

    /**
     * Created in onCreate on the main thread, so handleMessage runs there; ConnectedThread only
     * posts frames to it, which keeps every setText call on the UI thread.
     */
    Handler bluetoothIn;
    /**
     * Message what code for a data frame; a message with any other code takes the handler's error
     * branch.
     */
    final int handlerState = 0;
    private BluetoothAdapter btAdapter = null;
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Reader for the current socket; onResume replaces it with a new instance after each
     * successful connect.
     */
    private ConnectedThread MyConexionBT;

    // SPP UUID service
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Slot counter from 0 to 8. Each 0xFF frame adds one, and a data frame decodes as a pressure
     * on even values and as a depth on odd values. Values 0 to 7 map to pre_1, pro_1, pre_3,
     * pro_3, pre_4, pro_4, pre_2 and pro_2 in that order; slot 8 decodes but writes no field.
     */
    int contador = 0;
    /**
     * Set to 0 by a 0xFF marker frame and to 1 by any other frame, so only data frames reach a
     * field.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;
    byte[]  Buffer_BT_Pres = new byte[2];
    /**
     * Scratch buffer shared by both decodes: a pressure overwrites bytes 0 and 1 and a depth all
     * four, so stale bytes 2 and 3 never affect the short read.
     */
    byte[]  Buffer_BT_Prof = new byte[4];

    /**
     * Static, so the last device address outlives this instance; every onResume reads it again
     * from the intent.
     */
    private static String address = null;

    /**
     * Filled in place by ConnectedThread on each read; the size of this array sets the frame
     * length of five bytes.
     */
    byte[] byte_in = new byte[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_d2_s2);

        EDT_pre_1 = findViewById(R.id.pre_1);
        EDT_pre_2 = findViewById(R.id.pre_2);
        EDT_pre_3 = findViewById(R.id.pre_3);
        EDT_pre_4 = findViewById(R.id.pre_4);
        EDT_pro_1 = findViewById(R.id.pro_1);
        EDT_pro_2 = findViewById(R.id.pro_2);
        EDT_pro_3 = findViewById(R.id.pro_3);
        EDT_pro_4 = findViewById(R.id.pro_4);
        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);

        // Per-unit tire limits; the range labels, the prefill block and every pressure watcher
        // read from this DAO.
        _daollantas = new _daoLlantas_iget(getApplicationContext());

        try {
            tv_pre_1 = findViewById(R.id.tv_pre_1);
            tv_pre_2 = findViewById(R.id.tv_pre_2);
            tv_pro_1 = findViewById(R.id.tv_pro_1);
            tv_pro_2 = findViewById(R.id.tv_pro_2);

            // Shows the allowed band as the unit's nominal pressure minus and plus 10, so a
            // nominal 100 gives "90 - 110"; both pressure labels get the same text.
            tv_pre_1.setText(String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD)-10)+" - "+String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_2.setText(String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD)-10)+" - "+String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD)+10));
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));

        }catch (Exception ex){
            // If any lookup throws, the labels fall back to placeholders and the exception text is
            // shown.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            Toast.makeText(getApplicationContext(),"ERROR: "+ex.toString(),Toast.LENGTH_LONG).show();
        }

        // BOTONES
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = findViewById(R.id.txt_modo);

        // ANIMACION
        Animation miAnimacion = AnimationUtils.loadAnimation(this,R.anim.parpadeo);

        // Shows the globally selected unit; save only checks that this field is not empty and
        // takes the unit id from Global.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Returning true consumes every touch, so the field's own touch handling never runs; only
        // the finger lift opens the date picker.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                if (MotionEvent.ACTION_UP == action) {
                    obtenerFecha();
                }

                return true;
            }
        });

        // Fills the date field with today's date before the picker is ever used.
        Utils_iGET.obtenerFechaActual(EDT_fecha,getApplicationContext());

        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), cls_d2_s2_manual.class);
                startActivity(intent);
            }
        });

        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focus starts on pre_1, matching slot 0 of the Bluetooth sequence, and the soft keyboard
        // is hidden.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        try {
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {

                        if (msg.what == handlerState) {
                            String readMessage = null;
                            byte[] readBuff = null;

                            readBuff = (byte[]) msg.obj;

                            readMessage = new String(readBuff, 0, msg.arg1);

                            // Formatting a byte with %02X gives two uppercase hex digits and shows
                            // a negative byte as its unsigned value, so 0xFF arrives as "FF"; the
                            // header is compared with FF, BB and AA below.
                            String encabezado = String.format("%02X", readBuff[0]);
                            String medicion1 = String.format("%02X", readBuff[1]);
                            String medicion2 = String.format("%02X", readBuff[2]);
                            String medicion3 = String.format("%02X", readBuff[3]);
                            String medicion4 = String.format("%02X", readBuff[4]);

                            float _medicion_profundidad = 0;
                            int _medicion_presion = 0;

                            // A 0xFF frame is only a marker: it advances the slot and changes no
                            // field. Starting at 0, three markers give 3, so the next data frame
                            // is read as a depth for pro_3.
                            if (encabezado.equals("FF")) {
                                Puntero_BT = 0;
                                contador++;
                            } else {

                                Puntero_BT = 1;

                                // A slot above 8 wraps to 0 before decoding: a marker at slot 8
                                // gives 9, and the next data frame resets it and writes pre_1.
                                if (contador > 8) {contador = 0;}

                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8) {
                                    // Pressure: bytes 0 and 1, header included, read as a
                                    // little-endian signed short, so 0x20 0x01 gives 0x0120 = 288.
                                    // A BB header skips decoding, and the field then receives 0.
                                    if (!(encabezado.equals("BB"))) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                }else{
                                    // Depth: bytes 0 to 3 read as a little-endian float, then
                                    // rounded to at most two decimals. The DecimalFormat uses US
                                    // symbols so the text has a dot that Float.parseFloat accepts,
                                    // and 3.14159 becomes 3.14. An AA header skips decoding, and
                                    // the field then receives 0.0.
                                    if (!(encabezado.equals("AA"))) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));  // <-- Define el formato con dos decimales.
                                        String numeroFormateado = df.format(_medicion_profundidad);  // <-- Formatea el número.
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }
                                }

                            }

                            // Each setText here also fires that field's watcher, which blinks the
                            // matching tire image and recolors the field.
                            if (Puntero_BT != 0) {
                                if (contador == 0) {EDT_pre_1.setText("" + _medicion_presion);}
                                if (contador == 1) {EDT_pro_1.setText("" + _medicion_profundidad);}
                                if (contador == 2) {EDT_pre_3.setText("" + _medicion_presion);}
                                if (contador == 3) {EDT_pro_3.setText("" + _medicion_profundidad);}
                                if (contador == 4) {EDT_pre_4.setText("" + _medicion_presion);}
                                if (contador == 5) {EDT_pro_4.setText("" + _medicion_profundidad);}
                                if (contador == 6) {EDT_pre_2.setText("" + _medicion_presion);}
                                if (contador == 7) {EDT_pro_2.setText("" + _medicion_profundidad);}
                            }

                            // Focus follows the slot, so after a marker the field for the next
                            // expected value is highlighted. A marker that raised the slot to 9
                            // skips the wrap above, so it is wrapped here and focus returns to
                            // pre_1.
                            if (contador > 8) {contador = 0;}
                            if (contador == 0) {EDT_pre_1.requestFocus();}
                            if (contador == 1) {EDT_pro_1.requestFocus();}
                            if (contador == 2) {EDT_pre_3.requestFocus();}
                            if (contador == 3) {EDT_pro_3.requestFocus();}
                            if (contador == 4) {EDT_pre_4.requestFocus();}
                            if (contador == 5) {EDT_pro_4.requestFocus();}
                            if (contador == 6) {EDT_pre_2.requestFocus();}
                            if (contador == 7) {EDT_pro_2.requestFocus();}

                        } else {
                            // A message with any other what code is shown and logged and changes
                            // nothing.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            // REGISTRO BITACORA
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "Error (1): State");
                        }
                    } catch (Exception ex) {
                        // An exception while decoding or updating is shown and logged, and later
                        // frames are still handled.
                        Toast.makeText(getApplicationContext(), ("Error (2): " + ex.toString()), Toast.LENGTH_LONG).show();
                        // REGISTRO BITACORA
                        Utils.InsertarBitacora(getApplicationContext(), toString(), ex.toString());
                    }

                }
            };

            btAdapter = BluetoothAdapter.getDefaultAdapter();
            VerificarEstadoBT();
        }catch (Exception EX){
            Toast.makeText(getApplicationContext(), ("Error (0): " + EX.toString()), Toast.LENGTH_LONG).show();
            // REGISTRO BITACORA
            Utils.InsertarBitacora(getApplicationContext(), toString(), EX.toString());
        }

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Resetting the shared id to 0 makes the next visit to this screen start a new
                // inspection, because the save handler and the prefill block both treat 0 as no
                // edit.
                Global._VAR_IGET_INSPECCION = 0;
                Intent intent = new Intent(getApplicationContext(),cls_unidades_iget.class);
                startActivity(intent);
            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                String _var_presion_4 = EDT_pre_4.getText().toString().trim();
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // The checks stop at the first empty field, so one message appears per tap;
                // because of trim, a value of only spaces counts as empty.
                if (_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }else if (_var_unidad.equals("")){
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }else if (_var_km.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else{

                    try {
                        _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        // The folio seed is the current date string for the America/Mexico_City
                        // zone parsed as an int; the DAO's obtenerFolio turns it into the record
                        // id.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = dao.obtenerFolio( _folio);
                        // The order is four depths, then four pressures; the prefill block splits
                        // the string back by index 0 to 7, so both places must keep this order.
                        String _mediciones = _var_profundidad_1 + "," +_var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4;
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // A mileage that is not a plain integer throws NumberFormatException,
                        // which the catch below reports, and nothing is saved.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        // Status 1 and status_enviado 0 are set on both inserts and edits.
                        _e.setStatus_enviado(0);

                        Boolean _resultado = false;

                        if(String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
                            // A positive id edits that stored inspection; 0 or a negative id
                            // inserts a new one.
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                _resultado = dao.editar(Global._VAR_IGET_INSPECCION, _e);
                            } else {
                                _resultado = dao.insertar(_e);
                            }
                        } else {
                            _resultado = dao.insertar(_e);
                        }

                        // On success the inspections list opens; on failure the folio, the
                        // measurements, the unit and the date are logged.
                        if(_resultado){
                            Toast.makeText(getApplicationContext(),"Inspeccion registrada!",Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getApplicationContext(),cls_inspecciones_iget.class);
                            startActivity(intent);
                        }else{
                            Toast.makeText(getApplicationContext(),"No se pudo registrar, intentelo más tarde!",Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                        }

                    }catch (Exception ex){
                        Toast.makeText(getApplicationContext(),"Lo sentimos, error inesperado! ("+ex.toString()+")",Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: "+ex.toString());
                    }
                }
            }
        });


        // The stored record is loaded before the text watchers below are attached, so these
        // setText calls do not fire them; the colors are therefore applied explicitly afterwards.
        if(String.valueOf(Global._VAR_IGET_INSPECCION) != ""){

            if (Global._VAR_IGET_INSPECCION > 0) {

                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                // The stored measurement string must hold eight comma-separated values; fewer make
                // the parts reads below throw ArrayIndexOutOfBoundsException.
                _eInspecciones_iget _e = _dao.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e.getFecha()));
                EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
                EDT_km.setText(String.valueOf(_e.getKilometraje()));

                String[] parts = _e.getMedicion().split(",");

                EDT_pro_1.setText(parts[0].toString());
                EDT_pro_2.setText(parts[1].toString());
                EDT_pro_3.setText(parts[2].toString());
                EDT_pro_4.setText(parts[3].toString());
                EDT_pre_1.setText(parts[4].toString());
                EDT_pre_2.setText(parts[5].toString());
                EDT_pre_3.setText(parts[6].toString());
                EDT_pre_4.setText(parts[7].toString());

                // Pressure fields are colored against the unit's nominal pressure, depth fields by
                // cambiarcolor_pro alone.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);

                // The label now matches the save handler, which edits instead of inserting while
                // the id is positive.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);

        // Each of the eight watchers pairs a field with a tire image: pre_n and pro_n blink LL_n
        // and stop the other three, then recolor the field after the change. This holds whether
        // the text came from typing or from the Bluetooth handler.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs before every change, so the blink restarts with each new value.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_3.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_4.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });


        EDT_pro_1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        EDT_pro_2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

        EDT_pro_3.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });

        EDT_pro_4.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });
    }

    /**
     * Creates an RFCOMM socket for the serial port profile UUID; no link exists until connect is
     * called.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    /**
     * Expects the launching intent to carry the device address under
     * DispositivosVinculados.EXTRA_DEVICE_ADDRESS. Each resume builds a new socket and reader,
     * which the close in onPause ends.
     */
    @Override
    public void onResume() {
        super.onResume();

        Intent intent = getIntent();

        //Get the MAC address from DispositivosVinculados via EXTRA
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        //create device and set the MAC address
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            // No reader thread is started, and the fields can still be edited by hand.
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establish the Bluetooth socket connection.
        try
        {
            // connect blocks until the RFCOMM link is up or fails. On failure the socket is
            // closed, and no read thread is started.
            btSocket.connect();
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            try
            {
                btSocket.close();
            } catch (IOException e2) {
            }
            return;
        }
        // The reader starts only after a successful connect, and its frames go to bluetoothIn.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause()
    {
        // Closing the socket makes the reader's blocked readFully throw IOException, which ends
        // ConnectedThread; the next onResume builds a fresh socket.
        super.onPause();
        try
        {
            //Don't leave Bluetooth sockets open when leaving activity
            if (btSocket != null) {btSocket.close();}
        } catch (IOException e2) {
        }
    }

    //Checks that the Android device Bluetooth is available and prompts to be turned on if off
    private void VerificarEstadoBT() {

        try {
            // Only reports or requests: without an adapter a message is shown, and with Bluetooth
            // off the system enable dialog opens under request code 1. An enabled adapter needs no
            // action.
            if(btAdapter==null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else if (!btAdapter.isEnabled()) {
                //Crea el Intent para poner el bluetooth
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 1);
            }
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(), "Error:"+ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens the inspections list; because super is not called, the back key does
        // not finish this activity.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Reader for one connected socket: run only reads frames and hands them to the main-thread
     * handler, never touching views.
     */
    private class ConnectedThread extends Thread
    {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * If the socket cannot give its streams, the matching field stays null.
         */
        public ConnectedThread(BluetoothSocket socket)
        {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            //Create I/O streams for connection
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        @Override
        public void run()
        {
            // Keep listening to the InputStream until an exception occurs
            try
            {
                // readFully blocks until all five bytes arrive, so frames are taken whole and in
                // order. The loop ends only when the stream throws, for example after onPause
                // closes the socket.
                while (true)
                {
                    //Read from the InputStream
                    new DataInputStream(mmInStream).readFully(byte_in);
                    byte[] ch = byte_in.clone();
                    // The message's obj is a copy of the full five-byte frame, so the next read
                    // does not overwrite it, and arg1 is left at 0.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget(); // Send to message queue Handler
                }
            }
            catch (IOException e)
            {
                return;
            }
        }

        //Write method
        public void write(String input)
        {
            try {
                // Sends the string's bytes in the platform default charset; a failed write shows a
                // message and finishes the activity.
                mmOutStream.write(input.getBytes());  //write bytes over BT connection via outstream
            }
            catch (IOException e)
            {
                //if you cannot write, close the activity
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();

            }
        }
    }

    private void obtenerFecha() {

        // The picker opens on the date captured when the activity was created, not on the date
        // shown in the field.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //Doy el formato deseado a su dia y mes obtenido
                final String mesFormateado = (++month < 10)? CERO + String.valueOf(month):String.valueOf(month);
                // DatePicker months are zero-based, so the month is raised by one before padding;
                // month index 8 becomes "09" and day 5 becomes "05", joined day-month-year with
                // dashes.
                final String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el año obtenido: covierto el int a String
                final String anioFormateado = String.valueOf(year);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + anioFormateado);

                String _var_fecha = EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();
            }
            //Fecha seleccionada por defecto: la fecha actual
        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    private void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
