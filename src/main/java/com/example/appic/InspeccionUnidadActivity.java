/*
 * Collects one inspection record: a date, a unit, a kilometre reading and twelve values, six
 * pressures and six depths, which can be typed or filled from 5-byte frames received over a
 * Bluetooth RFCOMM socket. onResume connects to the device address passed in the launching intent
 * and starts a ConnectedThread. That thread posts each frame to a Handler on the UI thread. The
 * handler keeps a shared slot counter in contador, advanced by frames that start with FF, and
 * writes each decoded value into the field that slot selects. The save button checks that every
 * field is filled, joins the twelve values into one comma string, and inserts or edits through the
 * DAO depending on Global._VAR_IGET_INSPECCION, which onCreate also uses to prefill the form.
 * onPause closes the socket, and that ends the reader thread.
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

public class InspeccionUnidadActivity extends AppCompatActivity {

    /**
     * Read once, when the activity instance is constructed. mes, dia and anio are taken from it at
     * that moment and become the picker's starting date, so a screen left open past midnight still
     * opens the picker on the earlier day.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Zero-based, as Calendar.MONTH returns it; DatePickerDialog also takes a zero-based month, so
     * no +1 is applied here, unlike in onDateSet.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    ImageButton BTN_TIPO;
    TextView txt_modo;
    /**
     * Six images, one per pair: any edit to EDT_pre_n or EDT_pro_n makes LL_n blink and stops the
     * other five.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6;
    EditText EDT_fecha, EDT_unidad, EDT_km;
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6;
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6;
    Button BTN_CANCELAR, BTN_GUARDAR;

    //Bluetooth
    private static final String CERO = "0";
    /**
     * CERO and BARRA are used only by obtenerFecha, as the zero pad and the separator of the date
     * text.
     */
    private static final String BARRA = "-";
    /**
     * Passed to createRfcommSocketToServiceRecord; connect succeeds only if the remote device
     * offers a service under this UUID.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); //UUID
    /**
     * Frame buffer reused by the reader thread for every read; the handler always receives a
     * clone, never this array. The handler indexes bytes 0 to 4, so its length must stay 5.
     */
    byte[] byte_in = new byte[5];
    private ConnectedThread MyConexionBT;
    /**
     * Set again on every onResume from the launching intent, so each reconnection targets the same
     * device.
     */
    private static String address = null;
    Handler bluetoothIn;
    /**
     * The "what" code of every message the reader thread posts; the handler decodes only messages
     * carrying it.
     */
    final int handlerState = 0; //used to identify handler message
    private BluetoothAdapter btAdapter = null;
    /**
     * Socket opened by the latest successful onResume; onPause closes it.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();

    /**
     * Slot index into the twelve fields, advanced once per FF frame. Even slots 0 to 10 are
     * pressures and odd slots 1 to 11 are depths; slot 12 matches no field, and anything above 12
     * wraps to 0.
     */
    int contador = 0;
    /**
     * 0 after an FF frame and 1 after a data frame; only a data frame writes into a field.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Scratch buffer used by both decoders. A pressure frame overwrites only bytes 0 and 1, which
     * are exactly the bytes getShort reads, so leftover depth bytes in 2 and 3 do not affect the
     * pressure result.
     */
    byte[] Buffer_BT_Prof = new byte[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspeccion_unidad);

        //inicializar componentes
        EDT_pre_1 = findViewById(R.id.pre_1);
        EDT_pre_2 = findViewById(R.id.pre_2);
        EDT_pre_3 = findViewById(R.id.pre_3);
        EDT_pre_4 = findViewById(R.id.pre_4);
        EDT_pre_5 = findViewById(R.id.pre_5);
        EDT_pre_6 = findViewById(R.id.pre_6);
        EDT_pro_1 = findViewById(R.id.pro_1);
        EDT_pro_2 = findViewById(R.id.pro_2);
        EDT_pro_3 = findViewById(R.id.pro_3);
        EDT_pro_4 = findViewById(R.id.pro_4);
        EDT_pro_5 = findViewById(R.id.pro_5);
        EDT_pro_6 = findViewById(R.id.pro_6);
        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);
        LL_5 = findViewById(R.id.LL_5);
        LL_6 = findViewById(R.id.LL_6);
        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = findViewById(R.id.txt_modo);

        // Load the animation parpadear
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Filled from the global unit; it is overwritten further down when an existing inspection
        // is loaded.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        //marca la fecha por tactil
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });
        ///////// CLICK EVENTO
        BTN_TIPO.setImageResource(R.drawable.manual);
        // Opens the manual-entry screen. finish is not called, so this screen stays on the back
        // stack, and the pause that follows closes its Bluetooth socket.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ///// debe ir la vista para manual /////////////
                Intent i = new Intent(getApplicationContext(), InspeccionUnidadActivity_manual.class);
                startActivity(i);
            }
        });

        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));
        // el teclado no se abre
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);
        ////////// Parte del bluetooth

        try {
            // A Handler built with no Looper binds to the thread running onCreate, which is the
            // main thread. So the setText and requestFocus calls below run on the UI thread even
            // though the frames come from ConnectedThread.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    try {
                        if (msg.what == handlerState) {                                     //if message is what we want
                            // The 5-byte clone posted by run(); msg.arg1 is 0 because
                            // obtainMessage(what, obj) does not set it.
                            byte[] readBuff = (byte[]) msg.obj;
                            float _medicion_profundidad = 0;
                            float _medicion_presion = 0;

                            String readMessage = new String(readBuff, 0, msg.arg1);
                            // %02X on a byte prints two uppercase hex digits, and a negative byte
                            // is shown as its unsigned value, so the byte 0xFF becomes "FF" rather
                            // than "-1", which is what the comparisons below depend on.
                            String A = String.format("%02X", readBuff[0]);
                            String B = String.format("%02X", readBuff[1]);
                            String C = String.format("%02X", readBuff[2]);
                            String D = String.format("%02X", readBuff[3]);
                            String E = String.format("%02X", readBuff[4]);

                            // An FF frame carries no value; it only moves on to the next slot.
                            // Resetting Puntero_BT to 0 keeps its bytes out of the new slot's
                            // field.
                            if (A.equals("FF")) {  //FF MARCA EL FIN DE UNA LECTURA, SE AVANZA A LA SIGUIENTE CELDA.

                                Puntero_BT = 0;
                                contador++;
                            } else {
                                Puntero_BT = 1;
                                // Wraps before the slot is classified: a counter of 13 at this
                                // point is treated as slot 0, which is a pressure slot.
                                if (contador > 12) {
                                    contador = 0;
                                }
                                // Slot parity alone picks the decoding. For example, with contador
                                // 3 the depth branch runs and the float ends up in EDT_pro_3.
                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10) // CONTADOR PAR: PRESION, CONTADOR IMPAR: PROFUNDIDAD
                                {   //PRESION
                                    // A pressure-slot frame starting with BB is not decoded, and a
                                    // depth-slot frame starting with AA likewise. The value stays
                                    // 0 while Puntero_BT is still 1, so "0.0" is written to the
                                    // field.
                                    if (!A.equals("BB")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        // Reads bytes 0 and 1 as a little-endian signed short and
                                        // widens it to float. For example, 0x20 then 0x00 gives
                                        // 0x0020, which is 32, shown as "32.0"; 0x00 then 0x80
                                        // gives -32768.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort(); //FUNCION QUE CONVIERTE DE VARIABLE x TIPO DE DATO a OTRA VARIABLE TIPO DE DATO y (byte[] ---> float)
                                    }
                                } else {  //PROFUNDIDAD
                                    if (!A.equals("AA")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        // Reads bytes 0 to 3 as a little-endian IEEE-754 float;
                                        // byte 4 is ignored. For example, 00 00 20 41 forms
                                        // 0x41200000, which is 10.0, shown as "10.0".
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat(); //FUNCION QUE CONVIERTE DE VARIABLE x TIPO DE DATO a OTRA VARIABLE TIPO DE DATO y (byte[] ---> float)

                                    }
                                }

                            }
                            // Each setText here also fires that field's TextWatcher, so its pair's
                            // image starts blinking and its colour is recalculated, the same as
                            // for typed input.
                            if (Puntero_BT != 0)  // SOLO SE COLOCA EL DATO SI NO LLEGO UN FF (PARA EVITAR DOBLE LECTURA).
                            {

                                // Slots fill the pairs in the order 1, 3, 4, 6, 5, 2, each pair
                                // pressure first and then depth; reordering these branches changes
                                // which field each device reading lands in.
                                if (contador == 0)   //COLOCA EL DATO EN LA CELDA QUE LE CORRESPONDE.  (PRESION)
                                {
                                    EDT_pre_1.setText("" + _medicion_presion);
                                }
                                if (contador == 1)   //COLOCA EL DATO EN LA CELDA QUE LE CORRESPONDE.  (PROFUNDIDAD)
                                {
                                    EDT_pro_1.setText("" + _medicion_profundidad);
                                }
                                if (contador == 2)   //COLOCA EL DATO EN LA CELDA QUE LE CORRESPONDE.  (PRESION)
                                {
                                    EDT_pre_3.setText("" + _medicion_presion);
                                }
                                if (contador == 3)   //COLOCA EL DATO EN LA CELDA QUE LE CORRESPONDE.  (PROFUNDIDAD)
                                {
                                    EDT_pro_3.setText("" + _medicion_profundidad);
                                }
                                if (contador == 4)  //COLOCA EL DATO EN LA CELDA QUE LE CORRESPONDE.   (PRESION)
                                {
                                    EDT_pre_4.setText("" + _medicion_presion);
                                }
                                if (contador == 5)   //COLOCA EL DATO EN LA CELDA QUE LE CORRESPONDE.  (PROFUNDIDAD)
                                {
                                    EDT_pro_4.setText("" + _medicion_profundidad);
                                }
                                if (contador == 6)  //COLOCA EL DATO EN LA CELDA QUE LE CORRESPONDE.   (PRESION)
                                {
                                    EDT_pre_6.setText("" + _medicion_presion);
                                }
                                if (contador == 7)   //COLOCA EL DATO EN LA CELDA QUE LE CORRESPONDE.  (PROFUNDIDAD)
                                {
                                    EDT_pro_6.setText("" + _medicion_profundidad);
                                }
                                if (contador == 8)  //COLOCA EL DATO EN LA CELDA QUE LE CORRESPONDE.   (PRESION)
                                {
                                    EDT_pre_5.setText("" + _medicion_presion);
                                }
                                if (contador == 9)  //COLOCA EL DATO EN LA CELDA QUE LE CORRESPONDE.   (PROFUNDIDAD)
                                {
                                    EDT_pro_5.setText("" + _medicion_profundidad);
                                }
                                if (contador == 10)  //COLOCA EL DATO EN LA CELDA QUE LE CORRESPONDE.   (PRESION)
                                {
                                    EDT_pre_2.setText("" + _medicion_presion);
                                }
                                if (contador == 11)   //COLOCA EL DATO EN LA CELDA QUE LE CORRESPONDE.  (PROFUNDIDAD)
                                {
                                    EDT_pro_2.setText("" + _medicion_profundidad);
                                }
                            }
                            // Second wrap point. When an FF frame raises contador from 12 to 13,
                            // it is reset to 0 here, so focus returns to EDT_pre_1 at once. Data
                            // frames that arrive while in slot 12 are decoded but written nowhere
                            // and move no focus.
                            if (contador > 12) {
                                contador = 0;
                            }

                            //enfoca del cursor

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
                                EDT_pre_6.requestFocus();
                            }
                            if (contador == 7) {
                                EDT_pro_6.requestFocus();
                            }
                            if (contador == 8) {
                                EDT_pre_5.requestFocus();
                            }
                            if (contador == 9) {
                                EDT_pro_5.requestFocus();
                            }
                            if (contador == 10) {
                                EDT_pre_2.requestFocus();
                            }
                            if (contador == 11) {
                                EDT_pro_2.requestFocus();
                            }

                        }
                        else {
                            // A message with any other code is reported and logged, not decoded.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "Error (1): State");
                        }
                    }
                    catch (Exception ex) {
                        // Exceptions are caught per message, so one bad frame shows a toast and
                        // the handler keeps processing later frames.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), ex.toString());
                    }
                }
            };

            // getDefaultAdapter returns null on hardware without Bluetooth; VerificarEstadoBT
            // reports that case.
            btAdapter = BluetoothAdapter.getDefaultAdapter();       // get Bluetooth adapter
            VerificarEstadoBT();
        }
        catch (Exception EX){
            // Failure here skips only the Bluetooth setup; the button and field listeners below
            // are still registered.
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), this.toString(), EX.toString());
        }

        //FIN Parte del bluetooth
        //CLICK PARA CANCELAR
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the global inspection id to 0 makes the next opening of this screen
                // start a new record instead of editing the current one.
                Global._VAR_IGET_INSPECCION = 0;
                Intent i = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(i);
            }
        });

        //CLICK PARA GUARDAR
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a field with only whitespace count as empty in the checks below.
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                String _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                String _var_presion_4 = EDT_pre_4.getText().toString().trim();
                String _var_presion_5 = EDT_pre_5.getText().toString().trim();
                String _var_presion_6 = EDT_pre_6.getText().toString().trim();
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();
                //condiciones para los campos, NO BLANCOS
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
                } else {
                    ////guardar//////
                    try {
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // The string from Utils.obtenerFechaActual must parse as an int.
                        // Non-digits, or a value above 2147483647, throw NumberFormatException
                        // into the catch below and nothing is saved. The kilometre value is parsed
                        // the same way, so "12a" fails there too.
                        int _folio =Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // Fixed order: six depths, then six pressures. The edit-mode loader splits
                        // the string in the same order, so changing either side requires changing
                        // the other. A value containing a comma would shift every later field on
                        // reload.
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 + "," +
                                _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6;

                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // Every save, edits included, sets status to 1 and status_enviado to 0.
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        Boolean _resultado = false;

                        // A positive global id edits that stored record; any other value inserts a
                        // new one.
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                            } else {
                                _resultado = _dao.insertar(_e);
                            }
                        } else {
                            _resultado = _dao.insertar(_e);
                        }

                        // On failure the folio, the twelve values, the unit and the date are
                        // passed to Utils.InsertarBitacora, and the form stays as entered so the
                        // user can try again.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            // This navigation runs only after a successful save.
                            Intent i = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(i);
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }

                    }catch(Exception ex){
                        // Catches parse and DAO exceptions alike; the exception text is both shown
                        // and logged, and the screen does not navigate away.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: " + ex.toString());
                    }
                }

            }
        });

        // Edit mode: the record is read and its fields copied into the form before the
        // TextWatchers below are registered. So these setText calls start no animation and trigger
        // no recolouring, which is why cambiarcolor_* is called explicitly afterwards.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {

                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // The stored string must hold at least twelve comma-separated values, or indexing
                // throws ArrayIndexOutOfBoundsException here, outside any try, during onCreate.
                // String.split also drops trailing empty entries, so "1,2,,," yields only two
                // parts.
                String[] parts = _e_.getMedicion().split(",");

                EDT_pro_1.setText(parts[0].toString());
                EDT_pro_2.setText(parts[1].toString());
                EDT_pro_3.setText(parts[2].toString());
                EDT_pro_4.setText(parts[3].toString());
                EDT_pro_5.setText(parts[4].toString());
                EDT_pro_6.setText(parts[5].toString());
                EDT_pre_1.setText(parts[6].toString());
                EDT_pre_2.setText(parts[7].toString());
                EDT_pre_3.setText(parts[8].toString());
                EDT_pre_4.setText(parts[9].toString());
                EDT_pre_5.setText(parts[10].toString());
                EDT_pre_6.setText(parts[11].toString());

                //para limpiar y no se marquen en rojo
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);

                //para limpiar y no se marquen en rojo
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
                // The button label is the only visible sign of edit mode; the save handler itself
                // decides between edit and insert from the global id, not from this text.
                BTN_GUARDAR.setText("ACTUALIZAR");

            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }
        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);
        LL_5 = findViewById(R.id.LL_5);
        LL_6 = findViewById(R.id.LL_6);

        // Every watcher follows the same pattern. beforeTextChanged makes its pair's image blink
        // and stops the others. afterTextChanged recolours its own field through Utils_iGET, with
        // pressure fields passing 100 and depth fields passing no extra argument.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);

            }
        });

        // Pair 2: fires both for typed edits and for slot 10 Bluetooth writes.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);

            }
        });

        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);

            }
        });

        // Pair 4: fires for Bluetooth slot 4 and for typed input alike.
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);

            }
        });

        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);

            }
        });

        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);

            }
        });


        // Depth watchers share each pair's image with the matching pressure watcher, so a pressure
        // or depth update for pair 1 blinks the same LL_1.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_1);

            }
        });

        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_2);

            }
        });

        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_3);

            }
        });

        // Pair 4 depth, filled by Bluetooth slot 5.
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_4);

            }
        });

        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_5);

            }
        });

        // Pair 6 depth, filled by Bluetooth slot 7. It is the last watcher registered, so every
        // field is watched once onCreate returns.
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_6);

            }
        });
    }

    /* Metodo que crea un socket Bluetooth */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {

        // Returns an unconnected socket; the UUID lookup and connection to the device happen
        // later, in connect.
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    @Override
    public void onResume() {
        super.onResume();

        //Consigue la direccion MAC desde DispositivosVinculados via intent
        Intent intent = getIntent();
        //Consigue la direccion MAC desde DispositivosVinculados via EXTRA
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        //Representacion del dispositivo fisico de Bluetooth
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        //Crear un socket RFCOMM (SPP) Bluetooth
        try {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        //Establece la conexión con el socket Bluetooth
        try {
            // connect blocks the calling thread, here the UI thread, until it connects or fails.
            // On failure no reader thread is started, so no frames arrive until the next resume.
            btSocket.connect();
        } catch (IOException e) {
            try {
                // An error while closing is ignored; the failure toast is still shown.
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // A new reader thread is started on every resume that connects. The previous one stops
        // when onPause closes its socket.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the socket makes the blocked readFully in ConnectedThread throw IOException,
        // which ends its loop. btSocket itself is not cleared.
        try {
            //Don't leave Bluetooth sockets open when leaving activity
            if (btSocket != null) {
                btSocket.close();
            }
        } catch (IOException e2) {
        }
    }

    private void VerificarEstadoBT() {
        try {
            // A null adapter means no Bluetooth support; only a toast is shown.
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (btAdapter.isEnabled()) {
                } else {
                    // If Bluetooth is off, the system dialog to enable it is launched with request
                    // code 1.
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        }
        catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(),
                    Toast.LENGTH_LONG).show();
        }
    }


    //Crea la clase que permite crear el evento de conexion
    private class ConnectedThread extends Thread {
        /**
         * Both streams are final and set once in the constructor from the socket given there.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            //Crear I/O streams para conexion
            try {
                // IOException is swallowed, leaving the corresponding stream field null.
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        @Override
        public void run() {
            try {
                // The loop ends only when a read throws IOException: the socket closed by onPause,
                // or the stream ending, which makes readFully throw EOFException. A new
                // DataInputStream per iteration wraps the same stream without buffering, so no
                // bytes are lost between iterations.
                while (true) {
                    // Blocks until exactly five bytes have arrived. Frames are read strictly in
                    // 5-byte steps, so a single lost or extra byte shifts every later frame's
                    // bytes.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // ch is a copy of the complete frame in byte_in, so later reads do not change
                    // the bytes of a message still queued for the handler.
                    byte[] ch = byte_in.clone();
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();     // Send the obtained bytes to the UI Activity via handler
                }
            } catch (IOException e) {
            }
        }

        //Envio de trama
        public void write(String input) {
            // input.getBytes uses the platform default charset. On IOException it shows a toast
            // and finishes the activity.
            try {
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish this screen; it opens the inspections list
        // instead, leaving this activity on the back stack.
        Intent i = new Intent(InspeccionUnidadActivity.this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    private void obtenerFecha() {

        // The picker opens on the date captured when the activity was constructed, not on the last
        // date chosen; each confirmation overwrites the field's text.
        DatePickerDialog _recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                // The picker reports a zero-based month, so +1 is added. Example: day 5 and month
                // index 2 give _dia "05" and mesActual 3, so _mes is "03" and the text becomes
                // "05-03-" followed by the year, which is not padded.
                final int mesActual = month + 1;

                String _dia, _mes;
                if (dayOfMonth < 10) {
                    _dia = CERO + String.valueOf(dayOfMonth);
                } else {
                    _dia = String.valueOf(dayOfMonth);
                }

                if (mesActual < 10) {
                    _mes = CERO + String.valueOf(mesActual);
                } else {
                    _mes = String.valueOf(mesActual);
                }

                EDT_fecha.setText(_dia + BARRA + _mes + BARRA + year);

                String _v1 = EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();

            }
        }, anio, mes, dia);

        _recogerFecha.show();
    }

    private void HideKeyboard(View view) {
        // Hides the soft keyboard for the window that holds the given view.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
