/*
 * Collects six pressure and six depth readings, from a Bluetooth device or a stored record, and
 * saves them with date, unit and mileage. onResume opens an RFCOMM socket to the address in the
 * starting intent and starts ConnectedThread, which posts each five-byte frame to the bluetoothIn
 * handler on the main thread. The handler advances contador on each frame starting with 0xFF and
 * writes other frames to the field, if any, for that step, as pressure on even steps and depth on
 * odd ones. Saving joins the twelve readings into a comma-separated string that
 * _daoInspecciones_iget inserts, or edits when Global._VAR_IGET_INSPECCION is positive.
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
 * Its fields are shared by onCreate's listeners, the main-thread handler and the reading thread.
 * The reading thread writes only byte_in, and the handler works on copies of it, so every view and
 * counter change happens on the main thread.
 */
public class cls_s2_d2_c2 extends AppCompatActivity {

    //------------------------- CALENDARIO -------------------------
    public final Calendar c = Calendar.getInstance();
    /**
     * These three values are read once, when the activity object is built. mes is zero-based, as
     * Calendar.MONTH is, which is what DatePickerDialog expects, so obtenerFecha opens on the date
     * this screen was created.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * CERO pads one-digit days and months and BARRA separates the parts, so obtenerFecha writes
     * day-month-year text such as 05-03 followed by the year.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";
    //--------------------------------------------------------------

    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6;
    /**
     * pre_n and pro_n hold the pressure and the depth for position n, and LL_n is the image that
     * blinks while either of those two fields changes; the handler and the text watchers rely on
     * this shared number n.
     */
    EditText EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6;
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6;

    /**
     * The save button refuses to store anything unless the date, unit and mileage fields are
     * non-empty.
     */
    EditText EDT_km,EDT_unidad,EDT_fecha; Button BTN_GUARDAR,BTN_CANCELAR; ImageButton BTN_TIPO;
    TextView txt_modo;

    //=========================2 BT-SPP.
    Handler bluetoothIn;
    /**
     * This is the Message.what value that ConnectedThread sends and that the handler accepts; any
     * other value is reported as Error (1).
     */
    final int handlerState = 0;

    /**
     * This stays null on a device without Bluetooth, and VerificarEstadoBT reports that case.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * A new socket replaces this one on every onResume; it is closed in onPause or right after a
     * failed connect.
     */
    private BluetoothSocket btSocket = null;

    /**
     * This is the standard Serial Port Profile service UUID, so the socket opens a serial-port
     * style RFCOMM channel.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * This holds the device MAC address, read again from the starting intent on each onResume. It
     * is static, so it is shared by every instance of this screen.
     */
    private static String address = null;
    /**
     * This is the reader for the current socket, created only after connect succeeds.
     */
    private ConnectedThread MyConexionBT;
    private StringBuilder DataStringIN = new StringBuilder();

    /**
     * The receive buffer that every read fills; the handler gets a copy of it.
     */
    byte[] byte_in = new byte[5];

    /**
     * This step counter runs from 0 to 12. It picks whether a data frame holds a pressure or a
     * depth and which field receives it. Frames starting with 0xFF advance it, and the handler
     * sets it back to 0 once it passes 12, so the handler always starts with a value from 0 to 12.
     */
    int contador = 0;
    /**
     * The handler sets this to 0 for a 0xFF frame and to 1 for any other frame, and only the value
     * 1 lets a field be written.
     */
    int Puntero_BT =0;

    int waitingProf = 0;
    int waitingPres = 0;
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * This scratch buffer is reused for both decodes: a pressure uses bytes 0 and 1, a depth uses
     * all four. A pressure decode therefore leaves bytes 2 and 3 from the last depth in place, but
     * getShort never reads them.
     */
    byte[] Buffer_BT_Prof = new byte[4];
    /**
     * This builds an RFCOMM socket for BTMODULEUUID on the given device without connecting it;
     * onResume makes the blocking connect call afterwards.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }


    /**
     * Binds the views and sets up the handler and the Bluetooth check. It then wires the buttons
     * and loads a selected record, and only after that adds the text watchers. Because of this
     * order, loading a record does not fire the watchers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_d2_c2);

        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText) findViewById(R.id.pre_5);
        EDT_pre_6 = (EditText) findViewById(R.id.pre_6);
        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText) findViewById(R.id.pro_5);
        EDT_pro_6 = (EditText) findViewById(R.id.pro_6);
        LL_1=(ImageView)findViewById(R.id.LL_1);
        LL_2=(ImageView)findViewById(R.id.LL_2);
        LL_3=(ImageView)findViewById(R.id.LL_3);
        LL_4=(ImageView)findViewById(R.id.LL_4);
        LL_5=(ImageView)findViewById(R.id.LL_5);
        LL_6=(ImageView)findViewById(R.id.LL_6);

        EDT_fecha = (EditText)findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText)findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText)findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = (TextView) findViewById(R.id.txt_modo);
        //-------------------------------------------------------------- animacion ------------------------------------------
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);
        //-------------------------------------------------------------- asigar unidad automatico ------------------------------------------
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));
        // The date picker opens when the finger is lifted. Returning true consumes every touch, so
        // a tap does not give the field focus or raise the keyboard, and the date can only be set
        // through the picker.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });
        //-------------------------------------------------------------- boton TIPO_REGISTRO ------------------------------------------
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the screen cls_s2_d2_c2_manual, and this activity stays on the back
                // stack.
                Intent intent = new Intent(getApplicationContext(), cls_s2_d2_c2_manual.class);
                startActivity(intent);
            }
        });
        //-------------------------------------------------------------- PONER LETRERO DE MODO  ------------------------------------------
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // The initial focus matches contador's starting value of 0, so the field that the first
        // data frame fills, pre_1, is the one highlighted.
        EDT_pre_1.requestFocus(); //poner el enfoque al campo

        // -------- MANEJADOR DE DATOS Y VERIFICACION DEL BLUETOOTH -----------
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keeps the soft keyboard hidden, since the fields are filled from Bluetooth frames.
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        try
        {
            // The handler is created in onCreate on the main thread, so the no-argument Handler
            // binds to the main looper and handleMessage may touch views. ConnectedThread only
            // posts messages to it.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        if (msg.what == handlerState) {
                            byte[] readBuff = (byte[]) msg.obj;
                            // Both readings start at zero for every message, so a frame that is
                            // not decoded still leaves 0 or 0.0 in the value that gets written.
                            float _medicion_profundidad = 00;
                            int _medicion_presion =0;
                            String readMessage = new String(readBuff, 0, msg.arg1);

                            // %02X on a Byte prints its unsigned two-digit hex value, so the byte
                            // -1 becomes "FF". The text comparisons on byte_1 below depend on
                            // this.
                            String byte_1 = String.format("%02X", readBuff[0]);
                            String byte_2 = String.format("%02X", readBuff[1]);
                            String byte_3 = String.format("%02X", readBuff[2]);
                            String byte_4 = String.format("%02X", readBuff[3]);
                            String byte_5 = String.format("%02X", readBuff[4]);

// ================================ FF avanza el contador; AA y BB se ignoran ================================
                            if(byte_1.equals("FF")) {
                                // A 0xFF frame only moves to the next step, and its other bytes
                                // are not decoded. For example, after a pressure at step 0, an FF
                                // frame makes contador 1, so focus moves to pro_1 and the next
                                // data frame is read as a depth.
                                Puntero_BT = 0;
                                contador = contador + 1;
                            }else{
                                // Any other first byte marks a data frame for the current step.
                                Puntero_BT = 1;
                                // contador par: PRESION, contador impar: PROFUNDIDAD
                                if (contador>12) {contador = 0;}
                                if ((contador==0) || (contador==2) || (contador==4) || (contador==6) || (contador==8) || (contador==10) || (contador==12)) {
                                    // A frame starting with 0xBB is not decoded. Puntero_BT is
                                    // already 1, though, so the field for this step is still
                                    // written with the starting value 0.
                                    if (!byte_1.equals("BB")) {
                                        _medicion_presion = 0;
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        // getShort reads bytes 0 and 1 as a signed little-endian
                                        // 16-bit value, which is then widened to int. For example,
                                        // bytes 0x20, 0x00 give 0x0020 = 32, and a second byte of
                                        // 0x80 or more gives a negative result.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                }else{
                                    // On odd steps, a frame starting with 0xAA keeps the depth at
                                    // 0.0, and that value is still written to the step's field.
                                    if (!byte_1.equals("AA")) {
                                        _medicion_profundidad = 00;
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];

                                        // getFloat reads bytes 0 to 3 as a little-endian IEEE 754
                                        // float. Neither decode reads the fifth byte of the frame.
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                        // Rounds the depth to at most two decimals through text.
                                        // For example, 3.14159 becomes "3.14" and then 3.14f.
                                        // The US symbols write '.' in any locale, as Float.parseFloat needs.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        // DecimalFormat rounds half-even by default, and "#.##"
                                        // drops trailing zeros. So an exact 2.125 becomes "2.12",
                                        // and 5.0 becomes "5", which parses back to 5.0f and is
                                        // shown as "5.0".
                                        String numeroFormateado = df.format(_medicion_profundidad); // Formatear el número
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);     // Convertir a float
                                    }
                                }
                            }

                            // Only data frames write a field. Steps map to positions in the order
                            // 1, 3, 5, 6, 4, 2, with the pressure before the depth for each. Step
                            // 12 has no field, so a data frame at step 12 is decoded and dropped.
                            // Every setText here also fires that field's text watcher, which
                            // starts its blink and recolors it.
                            if (Puntero_BT!=0) {
                                if (contador==0) {EDT_pre_1.setText(""+_medicion_presion);}
                                if (contador==1) {EDT_pro_1.setText(""+_medicion_profundidad);}
                                if (contador==2) {EDT_pre_3.setText(""+_medicion_presion);}
                                if (contador==3) {EDT_pro_3.setText(""+_medicion_profundidad);}

                                if (contador==4) {EDT_pre_5.setText(""+_medicion_presion);}
                                if (contador==5) {EDT_pro_5.setText(""+_medicion_profundidad);}
                                if (contador==6) {EDT_pre_6.setText(""+_medicion_presion);}
                                if (contador==7) {EDT_pro_6.setText(""+_medicion_profundidad);}

                                if (contador==8) {EDT_pre_4.setText(""+_medicion_presion);}
                                if (contador==9) {EDT_pro_4.setText(""+_medicion_profundidad);}
                                if (contador==10) {EDT_pre_2.setText(""+_medicion_presion);}
                                if (contador==11) {EDT_pro_2.setText(""+_medicion_profundidad);}
                            }

                            // An FF frame at step 12 makes contador 13, which is reset here to 0.
                            // Focus then returns to pre_1, so a full cycle covers thirteen steps,
                            // from 0 to 12.
                            if (contador>12) {contador = 0;}

                            // Focus moves to the field that the next data frame will fill. At step
                            // 12 none of these branches runs, so focus stays on pro_2.
                            if (contador==0) {EDT_pre_1.requestFocus();}
                            if (contador==1) {EDT_pro_1.requestFocus();}
                            if (contador==2) {EDT_pre_3.requestFocus();}
                            if (contador==3) {EDT_pro_3.requestFocus();}

                            if (contador==4) {EDT_pre_5.requestFocus();}
                            if (contador==5) {EDT_pro_5.requestFocus();}
                            if (contador==6) {EDT_pre_6.requestFocus();}
                            if (contador==7) {EDT_pro_6.requestFocus();}

                            if (contador==8) {EDT_pre_4.requestFocus();}
                            if (contador==9) {EDT_pro_4.requestFocus();}
                            if (contador==10) {EDT_pre_2.requestFocus();}
                            if (contador==11) {EDT_pro_2.requestFocus();}

                        }else{
                            // This branch runs only for a message whose what differs from
                            // handlerState.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "Error (1): State");
                        }
                    }catch (Exception ex) {
                        // Any decoding or view error is shown and passed to
                        // Utils.InsertarBitacora, which receives the handler's own toString()
                        // because this code sits inside the anonymous Handler. Later frames are
                        // still handled.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), ex.toString());
                    }
                }
            };

            // getDefaultAdapter returns null on hardware without Bluetooth. VerificarEstadoBT
            // reports that case and otherwise asks the user to turn Bluetooth on.
            btAdapter = BluetoothAdapter.getDefaultAdapter();
            VerificarEstadoBT();
        }catch (Exception EX) {
            // This catches failures while building the handler or checking the adapter, and the
            // rest of onCreate still runs afterwards.
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), toString(), EX.toString());
        }

        // -------- BOTON CANCELAR -------------------------------------------
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the selected record id makes the next opening of this screen start a
                // new record instead of editing one.
                Global._VAR_IGET_INSPECCION = 0;
                Intent intent = new Intent(getApplicationContext(),cls_unidades_iget.class);
                startActivity(intent);
            }
        });
        // -------- BOTON GUARDAR -------------------------------------------
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            // These listener fields are overwritten from the views on every click before they are
            // read.
            String _var_profundidad_1,_var_profundidad_2,_var_profundidad_3,_var_profundidad_4,_var_profundidad_5,_var_profundidad_6;
            String _var_presion_1,_var_presion_2,_var_presion_3,_var_presion_4,_var_presion_5,_var_presion_6;
            String _var_fecha,_var_km,_var_unidad;
            @Override
            public void onClick(View v) {
                _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                _var_profundidad_6 = EDT_pro_6.getText().toString().trim();

                _var_presion_1 = EDT_pre_1.getText().toString().trim();
                _var_presion_2 = EDT_pre_2.getText().toString().trim();
                _var_presion_3 = EDT_pre_3.getText().toString().trim();
                _var_presion_4 = EDT_pre_4.getText().toString().trim();
                _var_presion_5 = EDT_pre_5.getText().toString().trim();
                _var_presion_6 = EDT_pre_6.getText().toString().trim();


                _var_fecha = EDT_fecha.getText().toString().trim();
                _var_unidad = EDT_unidad.getText().toString().trim();
                _var_km = EDT_km.getText().toString().trim();
                // Checks run in a fixed order: date, unit, mileage, then depths 1 to 6, then
                // pressures 1 to 6. The first empty value shows its message, and nothing is saved.
                if(_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }else{
                    if(_var_unidad.equals("")){
                        Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                    }else{
                        if(_var_km.equals("")){
                            Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                        }else{

                            if(_var_profundidad_1.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                            }else if(_var_profundidad_2.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                            }else if(_var_profundidad_3.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                            }else if(_var_profundidad_4.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                            }else if(_var_profundidad_5.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                            }else if(_var_profundidad_6.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                            }else if(_var_presion_1.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                            }else if(_var_presion_2.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                            }else if(_var_presion_3.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                            }else if(_var_presion_4.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                            }else if(_var_presion_5.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                            }else if(_var_presion_6.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                            }else{
                                try {
                                    _daoInspecciones_iget _dao_ = new _daoInspecciones_iget( getApplicationContext());
                                    _eInspecciones_iget _e_ = new _eInspecciones_iget();

                                    // The text from Utils.obtenerFechaActual for that zone must
                                    // parse as an int, or NumberFormatException goes to the catch
                                    // below. _dao_.obtenerFolio then turns that number into the id
                                    // given to setId.
                                    int _var_folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                                    _var_folio = _dao_.obtenerFolio(_var_folio);

                                    // The order is six depths followed by six pressures. The
                                    // loading code below splits the string by these same
                                    // positions, so both places must change together.
                                    String _mediciones = _var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+_var_profundidad_4+","+_var_profundidad_5+","+_var_profundidad_6+","+_var_presion_1+","+_var_presion_2+","+_var_presion_3+","+_var_presion_4+","+_var_presion_5+","+_var_presion_6;

                                    _e_.setId(_var_folio);
                                    _e_.setMedicion(_mediciones);
                                    _e_.setStatus(1);
                                    _e_.setIdunidad(Global._VAR_IGET_UNIDAD);
                                    // The mileage must be digits within int range. Otherwise
                                    // parseInt throws, and the catch reports the error without
                                    // saving.
                                    _e_.setKilometraje(Integer.parseInt(_var_km));
                                    _e_.setfecha(_var_fecha);
                                    _e_.setStatus_enviado(0);

                                    Boolean _resultado = false;

                                    // A positive Global._VAR_IGET_INSPECCION edits that record,
                                    // while zero or less inserts a new one.
                                    if(String.valueOf(Global._VAR_IGET_INSPECCION)!="" && Global._VAR_IGET_INSPECCION > 0){ // Editar Registro
                                        _resultado = _dao_.editar(Global._VAR_IGET_INSPECCION, _e_);
                                    }else{ // Nuevo Registro
                                        _resultado = _dao_.insertar(_e_);
                                    }
                                    // On success the inspections list opens. On failure the id,
                                    // readings, unit and date are logged so the entry can be
                                    // traced.
                                    if(_resultado){
                                        Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                                        Intent intent = new Intent(getApplicationContext(),cls_inspecciones_iget.class);
                                        startActivity(intent);
                                    }else{
                                        Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                                        Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! " + "Folio: (" + _var_folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                                    }
                                }catch (Exception ex){
                                    Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! ("+ex.toString()+")", Toast.LENGTH_LONG).show();
                                    Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                                }
                            }
                        }
                    }
                }
            }
        });
        // -------- EDICION DE REGISTRO EXISTENTE -------------------------------------------
        if(String.valueOf(Global._VAR_IGET_INSPECCION)!=""){
            // Loads the selected record into the fields. This runs before any text watcher is
            // attached, so the blink and color code does not fire, and the colors are set by hand
            // below.
            if(Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget( getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // The stored string needs at least twelve comma-separated values. Positions 0 to 5
                // are depths 1 to 6 and positions 6 to 11 are pressures 1 to 6, matching the save
                // order. split drops trailing empty strings, so empty final values leave fewer
                // entries.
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

                // These are the same calls the text watchers make. They run here once because the
                // setText calls above happened before the watchers were attached.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);

                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);

                // The label only tells the user that saving will edit. The click handler decides
                // again from Global._VAR_IGET_INSPECCION.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }else{
                BTN_GUARDAR.setText("GUARDAR");
            }
        }
        //----------------------------------------------------------------------------------------------------

        LL_1=(ImageView)findViewById(R.id.LL_1);
        LL_2=(ImageView)findViewById(R.id.LL_2);
        LL_3=(ImageView)findViewById(R.id.LL_3);
        LL_4=(ImageView)findViewById(R.id.LL_4);
        LL_5=(ImageView)findViewById(R.id.LL_5);
        LL_6=(ImageView)findViewById(R.id.LL_6);

        //------------------------- ------------- events PRESION ----------------------------------------------------------------------
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // beforeTextChanged runs on every change, including setText from the Bluetooth
            // handler. It blinks only LL_1 and stops the other five images, so one image blinks at
            // a time. afterTextChanged recolors the field through Utils_iGET.cambiarcolor_pre,
            // passing 100 as the second argument.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
            }
        });
        // The pressure watchers for positions 2 to 6 follow the same pattern: each blinks its own
        // LL_n and stops the others, so all of them share the single miAnimacion object.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
            }
        });

        //------------------------- ------------- events PROFUNDIDAD ----------------------------------------------------------------------
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // The depth watchers blink the same LL_n as the pressure field of their position, but
            // they recolor through Utils_iGET.cambiarcolor_pro, which takes only the field.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

    }

    /**
     * This runs every time the screen returns, after onPause has closed the last socket, so each
     * resume builds a new socket and reader thread. connect blocks until it succeeds or fails. On
     * failure no thread starts, and no readings arrive until the next resume.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        //obteneros la direccion MAC desde la actividad anterior
        Intent intent = getIntent(); //obtiene el intent anterior
        // getIntent keeps returning the intent that started this activity, so coming back from
        // another screen reconnects to the same device.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS); //obtiene la MAC desde la actividad pasada

        //configuracion de la conexion BT
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try
        {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            // Without a socket no reader thread starts, and the fields can still be typed in by
            // hand.
            return;
        }

        try {
            btSocket.connect();
        } catch (IOException e) {

            try {
                // Closing releases the socket after the failed connect; a close error is ignored
                // because the connection has already been given up.
                btSocket.close();
            } catch (IOException e2) {
            }

            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }

        // The thread is started only after connect succeeded.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    /**
     * Closing the socket makes the reader thread's blocked readFully throw IOException, which
     * breaks its loop and ends that thread.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        try
        {
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {}
    }

    /**
     * This only reports a missing adapter or asks the system, with request code 1, to turn
     * Bluetooth on. It does not wait for the answer, so onResume may try to connect while
     * Bluetooth is still off and show the connection failure message.
     */
    private void VerificarEstadoBT() {
        try
        {
            if(btAdapter==null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (btAdapter.isEnabled()) {
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        }catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each instance holds the two streams of one connected socket. onResume creates one instance
     * for each successful connect.
     */
    private class ConnectedThread extends Thread
    {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //creación del constructor del ConnectThread
        public ConnectedThread(BluetoothSocket socket)
        {
            // If the socket cannot supply its streams, both final fields end up null.
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Se obtienen los flujos de entrada y de salida del bluetooth
            try
            {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        /**
         * readFully blocks until exactly five bytes arrive, so each message carries one whole
         * frame even when the bytes come in pieces. Wrapping the stream anew on each pass loses no
         * bytes, because DataInputStream reads nothing ahead. The end of the stream or a closed
         * socket throws IOException, which ends the loop.
         */
        @Override
        public void run() // Método run del hilo, que va a entrar en una espera activa para recibir los mensajes del modulo
        {
            while (true) {
                try
                {
                    //en esta parte esta recibiendo el mensaje por intervalos (5 bytes para ser exactos)
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // ch is a copy of byte_in, so the next read does not change the frame the
                    // handler decodes.
                    byte[] ch = byte_in.clone();
                    // obtainMessage(what, obj) sets what to handlerState and leaves arg1 at 0.
                    // sendToTarget queues the message for handling on the main thread.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();

                    // en la instrucción anterior obtenemos el mensaje del handler y lo enviamos para que lo ponga en cola
                }catch (IOException e){
                    break;
                }
            }


        }
        //write method

        public void write(String input) {
            try {
                mmOutStream.write(input.getBytes());   //Envío de trama
            } catch (IOException e) {
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();

            }
        }
    }

    /**
     * This opens the inspections list instead of calling super, so pressing back does not finish
     * this screen and it stays on the back stack.
     */
    @Override
    public void onBackPressed() { //metodo para cuando se acciono el boton de "atras" en el celular
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    // -------- obtenerFecha -------------------------------------------
    private void obtenerFecha() {
        // The picker opens on anio, mes and dia, the date taken when this activity was created,
        // not the date currently in the field.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1. For example, day 5 with month
                // index 2 becomes the text 05-03 followed by a dash and the year.
                final int mesActual = month + 1;
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String _var_fecha = EDT_fecha.getText().toString().trim().replace("/", "").replace("-","").trim();

            }
        }, anio, mes, dia);
        recogerFecha.show();
    }

    private void HideKeyboard(View vista) {
        // Hides the soft keyboard for the window that vista belongs to.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(vista.getWindowToken(), 0);
    }


}
