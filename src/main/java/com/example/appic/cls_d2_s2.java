/*
 * Runs a tire inspection screen that fills four pressure fields and four tread depth fields from
 * five-byte packets read over a Bluetooth serial socket, then saves a new inspection record or
 * edits an existing one. onResume connects to the device address passed in the launching intent
 * and starts ConnectedThread, which reads each packet, copies it and posts it to the bluetoothIn
 * handler on the main thread; onPause closes the socket, which ends that thread's read loop. The
 * handler keeps a slot counter: a packet whose first byte is 0xFF advances it, and any other
 * packet is decoded as a depth float on odd slots or a pressure short on even slots, then written
 * to that slot's field. Text watchers on the eight fields blink the matching tire image and
 * recolor the value through Utils_iGET, whether it was typed or received.
 * Global._VAR_IGET_INSPECCION decides whether onCreate preloads a stored inspection and whether
 * saving inserts or edits.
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
 * Bluetooth-mode inspection activity; the back and cancel paths both return to
 * cls_inspecciones_iget, and the tool icon switches to the manual-mode screen.
 */
public class cls_d2_s2 extends AppCompatActivity {

    /**
     * Index n in each group belongs to the same tire: the watchers on EDT_pro_n and EDT_pre_n
     * blink LL_n.
     */
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, //EDT para mostrar las profundidades.
            EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4,//EDT para presiones.
            EDT_fecha, EDT_unidad, EDT_km;

    /**
     * Only one of these blinks at a time, namely the tire whose depth or pressure field is
     * changing.
     */
    ImageView LL_1, LL_2, LL_3, LL_4; //IMG para animacion de llantas

    ImageButton BTN_TIPO;

    TextView txt_modo, tv_pro_1, tv_pro_2, tv_pre_1, tv_pre_2;

    Button BTN_GUARDAR, BTN_CANCELAR;

    /**
     * Read once, when the activity object is built, so the date picker always opens on that day
     * and not on the date already typed in EDT_fecha.
     */
    public final Calendar c = Calendar.getInstance();

    /**
     * Joins day, month and year in the text obtenerFecha writes, giving dd-mm-yyyy.
     */
    private static final String BARRA = "-";
    /**
     * Padding prefix that makes day and month two digits wide.
     */
    private static final String CERO = "0";

    /**
     * Zero-based month, as DatePickerDialog expects; only onDateSet adds one for display.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    /**
     * Gives the reference pressure and tread size for a unit id; the range labels and the pressure
     * recoloring both read it.
     */
    _daoLlantas_iget _daollantas;

    /**
     * Created in onCreate and bound to the main thread, so its handleMessage can write to views;
     * ConnectedThread posts to it.
     */
    Handler bluetoothIn;
    /**
     * what code that ConnectedThread puts on each packet message; the handler rejects any other
     * code with "Error (1)".
     */
    final int handlerState = 0; //used to identify handler messages
    private BluetoothAdapter btAdapter = null;
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    private ConnectedThread MyConexionBT; // Hilo de trabajo

    //Identificador unico de servicio - SPP UUID
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    // String para la direccion MAC
    private static String address = null;

    /**
     * Fixed five-byte frame that ConnectedThread fills with readFully; it is reused on every read,
     * which is why each frame is cloned before posting.
     */
    byte[] byte_in = new byte[5];                 // Bytes recibidos

    /**
     * Current slot in a nine-step cycle, 0 to 8. It is advanced only by separator packets and read
     * by the handler to choose field and focus.
     */
    int contador = 0;
    /**
     * 0 after a separator packet and 1 after a data packet; only a data packet writes a field.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;

    //recibir datos
    byte Buffer_BT_Pres[] = new byte[2];
    /**
     * Staging buffer for decoding, shared by both readings: four bytes for a depth float and the
     * first two for a pressure short.
     */
    byte   Buffer_BT_Prof[] = new byte[4];


    /**
     * Binds views, shows the unit's reference ranges, builds the Bluetooth handler, wires the
     * buttons and preloads a stored inspection when editing. The text watchers are attached only
     * after that, so preloading neither blinks the tires nor runs the watchers' recoloring.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_d2_s2);

        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);

        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);

        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);

        // Built before the try below because both the range labels and every pressure watcher
        // query it.
        _daollantas = new _daoLlantas_iget(getApplicationContext());


        try {

            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);

            // Shows a window of ten below to ten above the unit's reference pressure; a reference
            // of 100 displays "90 - 110". Each call queries the DAO again.
            tv_pre_1.setText(String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) - 10) + " - " + String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_2.setText(String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) - 10) + " - " + String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) + 10));
            // Depth labels show the unit's stored tread size as text, without computing a range.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));

        } catch (Exception ex) {

            // Any failure while looking up the unit falls back to placeholder labels and a toast;
            // the screen still opens.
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



        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);



        // The unit comes from the global selection, so saving always stores the unit chosen before
        // this screen was opened.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Returning true for every event consumes the touch, so the field never handles it itself
        // and the date can only be set from the picker, which opens on finger lift.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:

                        obtenerFecha();
                }

                return true;
            }
        });

        // Prefills today's date; preloading an edited record later overwrites it.
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());


        BTN_TIPO.setImageResource(R.drawable.manual);
        // Switches to the manual-entry version of this screen on top of this one; this activity is
        // not finished here.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), cls_d2_s2_manual.class);
                startActivity(intent);

            }
        });


        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));


        // Puts focus on slot 0's field before any packet arrives and keeps the keyboard hidden,
        // since values are expected from the device.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        try {


            // The no-argument Handler binds to the looper of the thread running onCreate, the main
            // thread, so each packet is decoded and shown on the UI thread and the slot counter is
            // only touched here.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    try {
                        if (msg.what == handlerState) {           //if message is what we want
                            // Always five bytes, because ConnectedThread posts only frames that
                            // readFully filled completely.
                            byte[] readBuff = (byte[]) msg.obj;

                            float _medicion_profundidad = 0;
                            int _medicion_presion = 0;


                            String readMessage = new String(readBuff, 0, msg.arg1);

                            // %02X on a byte prints the two uppercase hex digits of its unsigned
                            // value, so a first byte of 0xFF yields "FF" and headers are compared
                            // as text.
                            String encabezado = String.format("%02X", (readBuff[0]) );
                            String encabezado_f1 = String.format("%02X", (readBuff[1]) );
                            String encabezado_f2 = String.format("%02X", (readBuff[2]) );
                            String encabezado_f3 = String.format("%02X", (readBuff[3]) );
                            String encabezado_f4 = String.format("%02X", (readBuff[4]) );

                            // Separator packet: it carries no reading, only moves to the next slot
                            // and clears Puntero_BT so the write step below is skipped.
                            if (encabezado.equals("FF")) { // ----------------- DATA CERO

                                Puntero_BT = 0;
                                contador += 1;
                            } else { // ------------------------------------------ DATA UNO


                                // Data packets do not advance the counter, so several data packets
                                // in one slot keep overwriting the same field.
                                Puntero_BT = 1;

                                // After this reset contador is at most 8, so the parity test below
                                // sends odd slots 1, 3, 5 and 7 to depth and even slots 0, 2, 4, 6
                                // and 8 to pressure.
                                if (contador > 8) {
                                    contador = 0;
                                }


                                // Condiciones para entrar por profundidad -------------------------------
                                if (contador != 0 && contador != 2  &&
                                    contador != 4 && contador != 6  &&
                                    contador != 8 && contador != 10 &&
                                    contador != 12&& contador != 14 &&
                                    contador != 16&& contador != 18 &&
                                    contador != 20&& contador != 22 &&
                                    contador != 24&& contador != 26 &&
                                    contador != 28 ) {

                                    // Odd slots (1, 3, 5, 7) carry depth, with bytes 0 to 3
                                    // forming a little-endian IEEE 754 float. A packet starting with
                                    // 0xAA is not decoded here.
                                    if (!encabezado.equals("AA")) {// STX
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();

                                        // Rounds to at most two decimals by going through text.
                                        // For example, bytes DB 0F 49 40 read as 3.1415927 and
                                        // become 3.14. The US symbols write '.' in any locale, as
                                        // Float.parseFloat needs.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);// esta variable trae el numero float con dos decimales
                                    }

                                }
                                // ------------------------------------------------------------------
                                else if (!encabezado.equals("BB")) { // STX --------------------- Presion
                                    // Even slots carry pressure: bytes 0 and 1 as a little-endian
                                    // signed 16-bit value, for example 1E 00 gives 30. getShort
                                    // reads only the first two buffer bytes, so leftovers from an
                                    // earlier depth decode do not matter. A packet starting with
                                    // 0xBB is not decoded and leaves the value at 0.
                                    Buffer_BT_Prof[0] = readBuff[0];
                                    Buffer_BT_Prof[1] = readBuff[1];
                                    _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();// NO LE QUITES EL SHORT, de ahi se realiza la conversion y sie la obtiene el dato real
                                }

                            }

// ---------------------------------------------------- S  E  T  T  E  O -----Para ordenar las entradas---

                            if (Puntero_BT != 0) {

                                // Slot-to-field order is pressure then depth per tire in the order
                                // 1, 3, 4, 2: slots 0 and 1 go to tire 1, 2 and 3 to tire 3, 4 and
                                // 5 to tire 4, 6 and 7 to tire 2, and slot 8 writes nothing. A
                                // depth packet with header 0xAA therefore writes "0.0" here. Each
                                // setText also fires that field's watcher, blinking the tire and
                                // recoloring the value.
                                if (contador == 0) {
                                    EDT_pre_1.setText(_medicion_presion + "");
                                }
                                if (contador == 1)
                                    EDT_pro_1.setText(_medicion_profundidad + "");
                                if (contador == 2)
                                    EDT_pre_3.setText(_medicion_presion + "");
                                if (contador == 3)
                                    EDT_pro_3.setText(_medicion_profundidad + "");
                                if (contador == 4)
                                    EDT_pre_4.setText(_medicion_presion + "");
                                if (contador == 5)
                                    EDT_pro_4.setText(_medicion_profundidad + "");
                                if (contador == 6)
                                    EDT_pre_2.setText(_medicion_presion + "");
                                if (contador == 7)
                                    EDT_pro_2.setText(_medicion_profundidad + "");

                            }
// ------------------------------------------------------- S  E  T  T  E  O -----

                            if (contador > 8) {
                                // A separator that arrives in slot 8 raises the counter to 9;
                                // wrapping it here restarts the cycle, for example 8 then FF gives
                                // 9 and then 0, which focuses EDT_pre_1.
                                contador = 0;
                            }

                            // Focus follows the slot, so after a separator it shows which field
                            // the next data packet will fill; slot 8 leaves focus unchanged.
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
                                EDT_pre_2.requestFocus();
                            }

                            if (contador == 7) {
                                EDT_pro_2.requestFocus();
                            }

                        } else {//if state

                            // Reached for a message whose what is not handlerState; it is shown
                            // and logged to the log table through Utils.InsertarBitacora.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "Error (1): State");
                        }

                    } catch (Exception ex) {
                        // A decoding or display error is reported and logged for that packet only;
                        // the reader thread keeps running and later packets are still handled.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), ex.toString());
                    }
                }
            };

            // The adapter is kept in a field because onResume uses it to resolve the device
            // address; VerificarEstadoBT only warns or asks to enable Bluetooth.
            btAdapter = BluetoothAdapter.getDefaultAdapter(); //getdefaultadapter bluetooth
            VerificarEstadoBT();

        }catch (Exception EX){
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), toString(), EX.toString());
        }



        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing the global id means the next opening of this screen starts a new
                // inspection instead of editing.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
            }
        });


        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // All values are trimmed, so a field holding only spaces counts as empty in the
                // checks below.
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim(),
                        _var_profundidad_2 = EDT_pro_2.getText().toString().trim(),
                        _var_profundidad_3 = EDT_pro_3.getText().toString().trim(),
                        _var_profundidad_4 = EDT_pro_4.getText().toString().trim(),

                        _var_presion_1 = EDT_pre_1.getText().toString().trim(),
                        _var_presion_2 = EDT_pre_2.getText().toString().trim(),
                        _var_presion_3 = EDT_pre_3.getText().toString().trim(),
                        _var_presion_4 = EDT_pre_4.getText().toString().trim(),

                        _var_fecha = EDT_fecha.getText().toString().trim(),
                        _var_unidad = EDT_unidad.getText().toString().trim(),
                        _var_km = EDT_km.getText().toString().trim()
                ;

                // Checks run in a fixed order and only the first empty field is reported; nothing
                // is saved until date, unit, kilometers, all four depths and all four pressures
                // are filled.
                if (_var_fecha.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();

                else if (_var_unidad.equals(""))
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();

                else if (_var_km.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();

                else if (_var_profundidad_1.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                else if (_var_profundidad_2.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                else if (_var_profundidad_3.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                else if (_var_profundidad_4.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                else if (_var_presion_1.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                else if (_var_presion_2.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                else if (_var_presion_3.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                else if (_var_presion_4.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                else {

                    int _folio ;
                    String  _mediciones = "";
                    try {
                        _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());

                        _eInspecciones_iget inspeccion = new _eInspecciones_iget();

                        // The current date text for the America/Mexico_City zone is parsed as an
                        // integer and passed to dao.obtenerFolio, which returns the id used for
                        // the new record.
                        _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = dao.obtenerFolio(_folio);


                     // Depths 1 to 4 come first, then pressures 1 to 4, for example
                     // "3.14,3.0,2.5,4.1,100,98,101,99"; the preload split below reads the same
                     // order by index.
                     _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + //profundidades
                                        _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4;

                        inspeccion.setId(_folio);
                        inspeccion.setMedicion(_mediciones);
                        inspeccion.setStatus(1); //Activa por defaul, para que se vea al recuperar los datos.
                        inspeccion.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // A kilometer text that is not an integer throws NumberFormatException,
                        // which the catch below reports without saving.
                        inspeccion.setKilometraje(Integer.parseInt(_var_km));
                        inspeccion.setfecha(_var_fecha);
                        inspeccion.setStatus_enviado(0); //Se guarda como No sincronizable

                        Boolean resultado = false;

                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            // A positive global id edits that record with the new values; zero or
                            // less inserts.
                            if (Global._VAR_IGET_INSPECCION > 0) { //Update
                                resultado = dao.editar(Global._VAR_IGET_INSPECCION, inspeccion);
                            } else { //Save
                                resultado = dao.insertar(inspeccion);
                            }
                        }
                        ;

                        // The success message repeats the same edit-or-insert test; only on
                        // success does the screen return to the inspection list.
                        if (resultado) {
                            if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                                if (Global._VAR_IGET_INSPECCION > 0) { //Update
                                    Toast.makeText(getApplicationContext(), "Inspección actualizada!", Toast.LENGTH_LONG).show();
                                } else { //Save
                                    Toast.makeText(getApplicationContext(), "Inspección registrada!", Toast.LENGTH_LONG).show();
                                }
                            }
                            ;
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // On failure the id, readings, unit and date go to the log table, so
                            // the lost entry can be traced.
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }

                    } catch (Exception ex) {
                        // Covers parse and DAO exceptions; the user stays on the screen with the
                        // entered values intact.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                    }
                }
            }
        });

        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            // Editing: the stored record replaces the prefilled date and unit, and its readings
            // fill the eight fields. This runs before the watchers are attached, so the colors are
            // set by the explicit calls below.
            if (Global._VAR_IGET_INSPECCION > 0) { //Update
                _daoInspecciones_iget daoVista = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget inspeccionVista = daoVista.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(inspeccionVista.getFecha()));
                EDT_unidad.setText(String.valueOf(inspeccionVista.getIdunidad()));
                EDT_km.setText(String.valueOf(inspeccionVista.getKilometraje()));

                // Indexes 0 to 3 are depths and 4 to 7 are pressures, matching the saved format; a
                // record with fewer than eight parts throws here.
                String[] parts = inspeccionVista.getMedicion().split(",");
                EDT_pro_1.setText(parts[0].toString());
                EDT_pro_2.setText(parts[1].toString());
                EDT_pro_3.setText(parts[2].toString());
                EDT_pro_4.setText(parts[3].toString());
                EDT_pre_1.setText(parts[4].toString());
                EDT_pre_2.setText(parts[5].toString());
                EDT_pre_3.setText(parts[6].toString());
                EDT_pre_4.setText(parts[7].toString());

                // Pressure fields are colored against the unit's reference pressure, depth fields
                // by cambiarcolor_pro alone, as the watchers do on later changes.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);

                // The save button's label tells the user whether saving will edit or insert.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else { //Save
                BTN_GUARDAR.setText("GUARDAR");
            }
        }
        ;


        //animacion

        LL_1 = (ImageView) findViewById(R.id.LL_1);
        // These repeat the lookups from the start of onCreate and return the same views the
        // watchers below use.
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);


        // beforeTextChanged fires on typing and on the handler's setText alike, so a received
        // reading blinks its tire the same way typing does.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.startAnimation(miAnimacion);

                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Recolored after each change against the unit's reference pressure, looked up
                // again through the DAO every time.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();

                LL_2.startAnimation(miAnimacion);

                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();

                LL_3.startAnimation(miAnimacion);

                LL_4.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));

            }
        });

        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();

                LL_4.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });


        // Depth watchers reuse the pressure pattern: the tire with the same index blinks and the
        // others stop.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.startAnimation(miAnimacion);

                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // Depth coloring takes no reference value from the DAO.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);

            }
        });




        //FIN ANIMACION




    } // ------------------------------------------ FIN ONCREATE-----------------------------------------------
    /**
     * Opens an RFCOMM client socket for the SPP service UUID in BTMODULEUUID; connect must still
     * be called on it.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
      //creates secure outgoing connetion with BT device using UUID
    }

    /**
     * Runs on every resume, so each return to the screen creates a new socket and a new reader
     * thread for the address in the intent.
     */
    @Override
    public void onResume() {
        super.onResume();

        Intent intent = getIntent();
        //Obtiene la direccion MAC enviada por DispositivosVinculados via EXTRA
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        //create device and set the MAC address
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        // On creation failure it only toasts and returns; no reader thread starts and no packets
        // arrive.
        try {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establish the Bluetooth socket connection.
        try
        {
            // connect blocks until the link is made or fails, and it is called on the main thread.
            // On failure the socket is closed and no reader is started.
            btSocket.connect();
        } catch (IOException e) {
            try
            {
                btSocket.close();
            } catch (IOException e2)
            {

            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // The thread starts only after a successful connect, so its streams belong to a connected
        // socket.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();


    }

    /**
     * Closing the socket on pause makes the reader's blocked read throw, which ends its loop;
     * onResume opens a fresh connection.
     */
    @Override
    public void onPause() {
        super.onPause();
        try
        {

            //Don't leave Bluetooth sockets open when leaving activity
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }

    //Comprueba que el dispositivo Bluetooth está disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {

        // If the adapter is null it only warns. If Bluetooth is off, it asks the system to enable
        // it with request code 1 and does not wait for the answer.
        try {
            if(btAdapter==null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (btAdapter.isEnabled()) {

                } else {
                    //Solicita al usuario que active Bluetooth
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }

    }


    //Crea la clase que permite crear el evento de conexion
    private class ConnectedThread extends Thread
    {
        /**
         * Taken from the socket in the constructor; both stay null if getting the streams fails.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * The streams are read into locals first so the final fields can be assigned exactly once
         * even when the try fails.
         */
        public ConnectedThread(BluetoothSocket socket)
        {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Obtiene los flujos de entrada y salida
            try
            {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        /**
         * Reads fixed five-byte frames until the stream fails or is closed, then exits; there is
         * no other stop condition.
         */
        @Override
        public void run()
        {


            // Keep looping to listen for received messages
            while (true) {
                try
                {
                    // readFully blocks until all five bytes arrive and throws EOFException, an
                    // IOException, if the stream ends mid-frame, so partial frames are never
                    // posted.
                    new DataInputStream(mmInStream).readFully(byte_in);               //read bytes from input buffer

                    // The copy is needed because the next readFully overwrites byte_in while the
                    // main thread may still be decoding the previous frame.
                    byte[] readBuff = byte_in.clone();
                    // Envia los datos obtenidos hacia el evento via handler
                    bluetoothIn.obtainMessage(handlerState, readBuff).sendToTarget();
                }
                catch (IOException e) {
                    // Any read error, including the socket closed in onPause, ends the thread.
                    break;
                }
            }
        }


        //Envio de trama
        public void write(String input)
        {
            try {
                // Sends the string's bytes in the platform default charset.
                mmOutStream.write(input.getBytes());
            }
            catch (IOException e)
            {
                //si no es posible enviar datos se cierra la conexión
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                // A failed send ends the activity.
                finish();

            }
        }
    }















    /**
     * super is not called, so this activity is not finished by the back press; the inspection list
     * is started on top of it.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }  //Regresa a la lista de inspecciones al presionar atrás

    /**
     * The picker opens on the day stored in anio, mes and dia. onDateSet adds one to the
     * zero-based month and zero-pads day and month, so day 5 and month index 2 give "05-03-"
     * followed by the year.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(
                this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                // The picker reports months from 0, so January arrives as 0 and is shown as 01.
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                //Obtengo los codigos
                String fechaSeleccionada = EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();

            }
        },anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();

    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    private void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }




}
