/*
 * An Android screen collects an inspection of eight tires: a tread depth and a pressure per tire,
 * plus date, unit and kilometers, typed by hand or received as five-byte frames over a Bluetooth
 * RFCOMM link. onResume connects to the device whose address arrives in the launching intent and
 * starts ConnectedThread, which reads frames and posts copies to the bluetoothIn handler on the
 * main thread. The handler steps contador on marker frames and writes each decoded reading into
 * the field for the current step. Writing a field fires its TextWatcher, which blinks the matching
 * LL image and recolors the field. Saving joins all sixteen values into one comma-separated string
 * stored through the inspection DAO, and a positive Global._VAR_IGET_INSPECCION switches both the
 * initial load and the save into edit mode.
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

public class cls_s2_l2_d4 extends AppCompatActivity {

    int waitingProf, waitingPres;
    ImageButton BTN_TIPO;
    TextView txt_modo;
    Button BTN_CANCELAR, BTN_GUARDAR;
    EditText EDT_fecha,EDT_unidad,EDT_km;
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8;
    EditText EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6,EDT_pro_7,EDT_pro_8;
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6,EDT_pre_7,EDT_pre_8;
    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;
    /**
     * The calendar is read once when the activity object is built, so mes, dia and anio hold that
     * moment's date and the date picker always opens on it, even if the screen stays open past
     * midnight.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * These labels show reference values: the pressure labels show each axle's setpoint plus and
     * minus 10, the depth labels the text returned by verMedidaPorLlantas.
     */
    TextView tv_pro_1,tv_pro_2,tv_pro_3;
    TextView tv_pre_1,tv_pre_2,tv_pre_3;

    //CONFIGURACION BLUETOOTH
    Handler bluetoothIn;
    final int handlerState = 0; //used to identify handler message
    /**
     * Frame buffer filled by the reader thread; every frame is exactly five bytes, and the handler
     * only ever sees a clone of it, never this array itself.
     */
    byte[] byte_in= new byte[5];
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); // Serial Port Profile
    // String for MAC address
    private static String address = null; //obtenemos la mac ya mencionada

    private BluetoothAdapter btAdapter = null;
    private BluetoothSocket btSocket = null;

    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Reader thread for the current connection; onResume replaces it with a new one each time the
     * connection is re-established.
     */
    private cls_s2_l2_d4.ConnectedThread MyConexionBT;

    /**
     * Zero padding and separator used by obtenerFecha to build a dd-MM-yyyy date.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";

    /**
     * Step in the measurement sequence, from 0 to 16; it advances only on frames whose first byte
     * is 0xFF, even steps take a pressure and odd steps a depth.
     */
    int contador =0;
    /**
     * Set to 0 for a marker frame and 1 for a data frame; only data frames write a value into a
     * field.
     */
    int Puntero_BT =0;

    byte [] Buffer_BT_Pres= new byte[2];
    /**
     * Scratch buffer shared by both decodings: a pressure uses its first two bytes, a depth all
     * four, and it is overwritten on each decoded frame.
     */
    byte [] Buffer_BT_Prof= new byte[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_l2_d4);

        EDT_pre_1 = (EditText)findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText)findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText)findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText)findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText)findViewById(R.id.pre_5);
        EDT_pre_6 = (EditText)findViewById(R.id.pre_6);
        EDT_pre_7 = (EditText)findViewById(R.id.pre_7);
        EDT_pre_8 = (EditText)findViewById(R.id.pre_8);

        EDT_pro_1 = (EditText)findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText)findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText)findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText)findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText)findViewById(R.id.pro_5);
        EDT_pro_6 = (EditText)findViewById(R.id.pro_6);
        EDT_pro_7 = (EditText)findViewById(R.id.pro_7);
        EDT_pro_8 = (EditText)findViewById(R.id.pro_8);

        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);
        LL_7 = (ImageView) findViewById(R.id.LL_7);
        LL_8 = (ImageView) findViewById(R.id.LL_8);
        // Both DAOs use the application context; _daounidades supplies the per-axle pressure
        // setpoints used for the range labels and for coloring the pressure fields.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        //========================================PROFUNDIDADES===========================================

        try{
            // Any exception thrown while binding or filling these six labels falls through to the
            // placeholder text in the catch block.
            tv_pre_1 = (TextView)findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView)findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView)findViewById(R.id.tv_pre_3);

            tv_pro_1 = (TextView)findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView)findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView)findViewById(R.id.tv_pro_3);
            // The range is the axle setpoint minus 10 and plus 10 joined by a dash; a setpoint of
            // 100 gives "90-110". Each axle's setpoint is fetched twice, once for each end of the
            // range.
            tv_pre_1.setText(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) - 10 +"-"+(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_2.setText(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) - 10 +"-"+(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_3.setText(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) - 10 +"-"+(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)+10));
            // All three depth labels receive the same text, since the same call with the same unit
            // id is made for each.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
        }catch(Exception ex){
            // When a DAO call throws, the labels were already bound, so the dash and N/A
            // placeholders replace whatever was shown and the error text is shown in a toast.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");

            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(), "ERROR: "+ex.toString() , Toast.LENGTH_LONG).show();
        }

        //===============================================================================================

        //FORMULARIO
        EDT_fecha = (EditText)findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText)findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText)findViewById(R.id.edt_km_inspeccion);
        //BOTONES
        BTN_CANCELAR=(Button)findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR=(Button)findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO=(ImageButton)findViewById(R.id.BTN_tipo_inspeccion);

        //MODO
         txt_modo = (TextView)findViewById(R.id.txt_modo);

        final  Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);
        // Shows the global unit id; on save this field is only checked for being non-empty, while
        // the record itself takes the unit id straight from Global._VAR_IGET_UNIDAD.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));


        //Obtener la fecha actual.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The picker opens only when the finger lifts; returning true consumes every touch
                // event, so the field's own touch handling, such as placing a cursor or opening
                // the keyboard, never runs.
                if (MotionEvent.ACTION_UP == event.getAction()){
                    obtenerFecha();
                }
                return true;
            }
        });
        // Prefills today's date; obtenerFecha overwrites it when the user picks another.
        Utils_iGET.obtenerFechaActual(EDT_fecha,getApplicationContext());
        BTN_TIPO.setImageResource(R.drawable.manual);
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the manual-entry variant of this screen from the mode button.
                Intent _intentCancelar = new Intent(getApplicationContext(),cls_s2_l2_d4_manual.class);
                startActivity(_intentCancelar);
            }
        });

        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        //DESACTIVAR TECLADO AL INGRESAR AL ACTIVITY.
        EDT_pre_1.requestFocus();
        // pre_1 is the first field the Bluetooth sequence fills, so it gets focus, and the soft
        // keyboard is hidden because values are expected from the device.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        /*CONFIGURACION DE CONEXION BLUETOOTH*/
        try {
            // Created on the main thread inside onCreate, so this handler runs handleMessage on
            // the main looper, where it may update views; the reader thread only posts messages to
            // it.
            bluetoothIn = new Handler() {
                public void handleMessage(android.os.Message msg) {
                    try {
                        if (msg.what == handlerState) {//if message is what we want
                            // These defaults stay at 0 when a frame is not decoded, so a data
                            // frame whose first byte is BB on a pressure step, or AA on a depth
                            // step, writes 0 or 0.0 into the field.
                            float _medicion_profundidad=0;
                            int _medicion_presion=0;

                            byte[] readBuff = (byte[]) msg.obj;
                            String readMessage = new String(readBuff, 0, msg.arg1);

                            // Each byte is rendered as two upper-case hex digits, so a byte of -1
                            // becomes "FF"; only encabezado, the first byte, is ever compared.
                            String encabezado = String.format("%02X",readBuff[0]);
                            String valor1B = String.format("%02X",readBuff[1]);
                            String valor2B = String.format("%02X",readBuff[2]);
                            String valor3B = String.format("%02X",readBuff[3]);
                            String valor4B = String.format("%02X",readBuff[4]);

                            //Asignar valores a las variables
                            if(encabezado.equals("FF"))
                            {
                                // A marker frame carries no value: it only advances the step, and
                                // the focus code below moves to the next field.
                                Puntero_BT=0;
                                contador++;
                            }
                            else{
                                Puntero_BT=1;

                                // Wraps the step back to 0 once it passes 16.
                                if(contador>16){
                                    contador = 0;
                                }

                                // Even steps hold pressures, odd steps depths.
                                if(contador== 0 || contador== 2 || contador== 4 || contador== 6 || contador== 8 || contador== 10 || contador== 12 || contador== 14 || contador== 16){

                                    if(!encabezado.equals("BB")){
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        // The first byte serves both as the header checked above
                                        // and as the low byte of a signed little-endian 16-bit
                                        // value; bytes 0x20 then 0x00 give 32. getShort reads only
                                        // the first two bytes of the buffer, so leftovers from a
                                        // previous depth frame do not matter.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }

                                }
                                else {
                                    if(!encabezado.equals("AA")){
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        // The first four bytes are read as a little-endian IEEE
                                        // 754 float; the fifth byte of the frame is not used in
                                        // either decoding.
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();

                                        //Cortar número decimales
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }
                                }
                            }

                            //Asignar los valores del BT al frame correspondiente.
                            if(Puntero_BT!=0){

                                if(contador==0){
                                    EDT_pre_1.setText(""+_medicion_presion);
                                }

                                if(contador==1){
                                    EDT_pro_1.setText(""+_medicion_profundidad);
                                }

                                if(contador==2){
                                    EDT_pre_3.setText(""+_medicion_presion);
                                }

                                if(contador==3){
                                    EDT_pro_3.setText(""+_medicion_profundidad);
                                }

                                if(contador==4){
                                    EDT_pre_5.setText(""+_medicion_presion);
                                }

                                if(contador==5){
                                    EDT_pro_5.setText(""+_medicion_profundidad);
                                }

                                if(contador==6){
                                    EDT_pre_6.setText(""+_medicion_presion);
                                }

                                if(contador==7){
                                    EDT_pro_6.setText(""+_medicion_profundidad);
                                }

                                if(contador==8){
                                    EDT_pre_8.setText(""+_medicion_presion);
                                }

                                if(contador==9){
                                    EDT_pro_8.setText(""+_medicion_profundidad);
                                }

                                if(contador==10){
                                    EDT_pre_7.setText(""+_medicion_presion);
                                }

                                if(contador==11){
                                    EDT_pro_7.setText(""+_medicion_profundidad);
                                }

                                if(contador==12){
                                    EDT_pre_4.setText(""+_medicion_presion);
                                }

                                if(contador==13){
                                    EDT_pro_4.setText(""+_medicion_profundidad);
                                }

                                if(contador==14){
                                    EDT_pre_2.setText(""+_medicion_presion);
                                }

                                if(contador==15){
                                    EDT_pro_2.setText(""+_medicion_profundidad);
                                }

                            }

                            //Mover el foco al campo que corresponde a la siguiente medicion
                            if(contador> 16){contador = 0;}

                            // Focus follows the same step-to-field map as the writes above, so the
                            // field about to be filled is highlighted; step 16 leaves the focus
                            // where it was.
                            if(contador==0){
                                EDT_pre_1.requestFocus();
                            }

                            if(contador==1){
                                EDT_pro_1.requestFocus();
                            }

                            if(contador==2){
                                EDT_pre_3.requestFocus();
                            }

                            if(contador==3){
                                EDT_pro_3.requestFocus();
                            }

                            if(contador==4){
                                EDT_pre_5.requestFocus();
                            }

                            if(contador==5){
                                EDT_pro_5.requestFocus();
                            }

                            if(contador==6){
                                EDT_pre_6.requestFocus();
                            }

                            if(contador==7){
                                EDT_pro_6.requestFocus();
                            }

                            if(contador==8){
                                EDT_pre_8.requestFocus();
                            }

                            if(contador==9){
                                EDT_pro_8.requestFocus();
                            }

                            if(contador==10){
                                EDT_pre_7.requestFocus();
                            }

                            if(contador==11){
                                EDT_pro_7.requestFocus();
                            }

                            if(contador==12){
                                EDT_pre_4.requestFocus();
                            }

                            if(contador==13){
                                EDT_pro_4.requestFocus();
                            }

                            if(contador==14){
                                EDT_pre_2.requestFocus();
                            }

                            if(contador==15){
                                EDT_pro_2.requestFocus();
                            }


                        } else {
                            // Any message code other than handlerState is reported in a toast and
                            // written to the log through Utils.InsertarBitacora.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "Error (1): State");
                        }
                    } catch (Exception ex) {
                        // Any exception while parsing a frame or updating views is caught here, so
                        // a bad frame is reported and logged without stopping later frames.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), ex.toString());
                    }
                }
            };

            // VerificarEstadoBT handles both a device with no adapter and an adapter that is
            // turned off.
            btAdapter = BluetoothAdapter.getDefaultAdapter();
            VerificarEstadoBT();
        } catch (Exception excepcion) {
            Toast.makeText(getApplicationContext(), "Error (0): " + excepcion.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), toString(), excepcion.toString());
        }

        //Evento cancelar
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the global inspection id makes the next opening of this screen start a
                // new record instead of editing the current one.
                Global._VAR_IGET_INSPECCION = 0;
                Intent _intentCancelar = new Intent(getApplicationContext(),cls_unidades_iget.class);
                startActivity(_intentCancelar);
            }
        });

        //Evento Guardar registro inspecciones
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value is trimmed, so a field holding only spaces counts as empty in the
                // checks below.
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

                // The checks run in order: date, unit, kilometers, depths 1 to 8, then pressures 1
                // to 8. The first empty one shows a single toast and nothing is saved.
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
                }else if (_var_profundidad_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_7.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_8.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else{

                    // Exceptions from number parsing or from the DAO end in the catch below, which
                    // shows a toast and writes a log entry.
                    try {
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        //Obtener el id unico
                        int _folio=Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // The value returned by obtenerFolio becomes the record id.
                        _folio = _dao.obtenerFolio(_folio);

                        // Sixteen comma-separated values: depths 1 to 8, then pressures 1 to 8.
                        // The edit branch below splits the stored text by these same positions, so
                        // any change in order must be made in both places.
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 + "," + _var_profundidad_7 + "," + _var_profundidad_8 + ","
                                + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6 + "," + _var_presion_7 + "," + _var_presion_8;
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Kilometers must parse as an int; text such as "12.5" throws and ends in
                        // the catch below.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha.trim());
                        // New and edited records alike get status 1 and a sent flag of 0.
                        _e.setStatus_enviado(0);
                        Boolean _resultado=false;

                        //Si es una insercion o una actualizacion
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION > 0) {
                            _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                        } else {
                            _resultado = _dao.insertar(_e);
                        }
                        // On success the list screen opens; on failure the folio, measurements,
                        // unit and date go into the log entry.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            Intent _intentGuardarInspeccion = new Intent(getApplicationContext(),cls_inspecciones_iget.class);
                            startActivity(_intentGuardarInspeccion);
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                        }
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: "+ ex.toString());
                    }

                }

            }
        });

        //Editar registro
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // The stored text must hold at least sixteen comma-separated values in the order
                // written by the save handler; parts 0 to 7 are depths and parts 8 to 15
                // pressures.
                String [] parts = (_e_.getMedicion()).split(",");  // regex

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

                // Pressures 1 and 2 are colored against the axle 1 setpoint, 3 and 4 against axle
                // 2, and 5 to 8 against axle 3, the same split the pressure TextWatchers use.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));

                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
                // The button label shows whether saving will edit or insert.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }
            else{
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        //Mostrar animacion cuando detecte un cambio en cada caja de texto.
        LL_1=(ImageView) findViewById(R.id.LL_1);
        LL_2=(ImageView) findViewById(R.id.LL_2);
        LL_3=(ImageView) findViewById(R.id.LL_3);
        LL_4=(ImageView) findViewById(R.id.LL_4);
        LL_5=(ImageView) findViewById(R.id.LL_5);
        LL_6=(ImageView) findViewById(R.id.LL_6);
        LL_7=(ImageView) findViewById(R.id.LL_7);
        LL_8=(ImageView) findViewById(R.id.LL_8);

        //Eventos MEDICION PRESION
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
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
                // Pressure 1 is checked against the axle 1 setpoint.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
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
                // Pressure 2 also uses the axle 1 setpoint.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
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
                // Pressure 3 uses the axle 2 setpoint.
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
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
                // Pressure 4 also uses the axle 2 setpoint.
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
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
                // Pressures 5 to 8 all use the axle 3 setpoint.
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        //Eventos MEDICION PROFUNDIDAD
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
                // Depth fields use the same blink pattern as the pressure fields, but are
                // recolored with cambiarcolor_pro, which takes only the field and no setpoint.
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

    //crea un socket bluetooth
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        // Builds an RFCOMM client socket for BTMODULEUUID; no connection exists until connect is
        // called in onResume.
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    @Override
    public void onResume() {
        // Runs each time the activity returns to the foreground, so each resume builds a new
        // socket and reader thread, paired with onPause closing the previous socket.
        super.onResume();

        //Consigue la direccion MAC desde DispositivosVinculados via el intent
        Intent intent = getIntent();
        //Consigue la direccion  MAC desde DispositivosVinculados via extra
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        //Setea la direccion MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        // The device comes from the MAC address passed as an extra by DispositivosVinculados.
        try {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            // If the socket cannot be created, no thread starts and no readings arrive until the
            // next resume.
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexión con el socket Bluetooth.
        try {
            // connect blocks the calling thread until it succeeds or fails. On failure the socket
            // is closed, a message is shown and no thread is started.
            btSocket.connect();
        } catch (IOException e) {
            try {
                // Errors while closing the failed socket are ignored; only the toast below is
                // shown.
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // The reader thread starts only after a successful connect and posts every frame to
        // bluetoothIn.
        MyConexionBT = new cls_s2_l2_d4.ConnectedThread(btSocket);
        MyConexionBT.start();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Closing the socket makes the reader thread's blocked read throw, which ends its loop;
        // the next onResume opens a fresh connection.
        try {
            //Don't leave Bluetooth sockets open when leaving activity
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }

    //Comprueba que el dispositivo Bluetooth esté disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {

        try {
            // Without an adapter only a toast is shown.
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (btAdapter.isEnabled()) {
                } else {
                    // Asks the system to turn Bluetooth on, with request code 1.
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();

        }
    }

    //Create a new thread class to handle Bluetooth communication
    private class ConnectedThread extends Thread {
        /**
         * Both streams come from the connected socket; either stays null if getting it threw in
         * the constructor.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //Creation of the connect thread
        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            try {
                //Create I/O streams for connection
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }


        /**
         * Runs on its own thread and never touches views; every frame is handed to the main thread
         * through bluetoothIn.
         */
        public void run() {
            while (true) {
                try {
                    // Reads a whole five-byte frame into byte_in. An IOException, such as the one
                    // raised when onPause closes the socket, ends the loop and the thread.
                    new DataInputStream(mmInStream).readFully(byte_in);

                    byte[] ch = byte_in.clone();
                    // The message carries a copy of byte_in, so the next read does not change the
                    // frame the handler parses. arg1 stays 0 with this obtainMessage overload.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();

                } catch (IOException e) {
                    break;
                }
            }
        }

        //Enviar datos
        public void write(String input) {
            // Sends the string's bytes in the platform default charset; a write failure shows a
            // toast and closes this activity.
            try {
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                //if you cannot write, close the application
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the inspection list; super is not called, so the default back behavior does
        // not run.
        Intent back = new Intent(cls_s2_l2_d4.this,cls_inspecciones_iget.class);
        startActivity(back);
    }

    //Calendario
    private void obtenerFecha() {
        // The picker opens on anio, mes and dia, captured when the activity object was created.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months count from 0, so 1 is added; day 5 with month index 2 gives
                // "05-03-" followed by the year.
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String _var_fecha= EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();
            }
            //Estos valores deben ir en ese orden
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
