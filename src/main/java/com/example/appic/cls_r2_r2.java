package com.example.appic;

import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
 * Inspection capture screen in Bluetooth mode. Four pressure fields and four depth fields are
 * filled from frames read off a serial Bluetooth module. The date, unit and kilometres are entered
 * by hand. Saving inserts a new inspection, or edits the one whose id is in
 * Global._VAR_IGET_INSPECCION when that id is positive.
 */
public class cls_r2_r2 extends AppCompatActivity {

    EditText EDT_fecha,EDT_unidad,EDT_km,EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4;
    Button BTN_CANCELAR, BTN_GUARDAR;
    ImageButton BTN_TIPO;
    _daoLlantas_iget _daollantas;
    TextView tv_pre_1,tv_pre_2,tv_pro_1,tv_pro_2,txt_modo;

    /**
     * Captured once when the activity is built and used as the picker's initial date. MONTH is
     * zero-based.
     */
    public  final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    // Variables de trabajo
    byte[] byte_in = new byte[5];        // los bytes que se recibiran del modulo bluetooth serán almacenadas en estas variables
    /**
     * Messages whose what equals this value carry a received frame in obj. Any other value is
     * reported as a state error.
     */
    final int handlerState = 0;         // se utiliza para identificar el tipo de mensaje recibido

    private BluetoothAdapter btAdapter = null;
    private BluetoothSocket btSocket = null;

    Handler bluetoothIn;
    private StringBuilder DataStringIN = new StringBuilder();    // Entrada de datos del módulo bluetooth

    private ConnectedThread MyConexionBT;
    /**
     * Standard Serial Port Profile UUID, used for RFCOMM serial modules.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static String address = null;

    ImageView LL_1,LL_2,LL_3,LL_4;

    //obtener datos Bluetooth
    int contador = 0;
    /**
     * Puntero_BT is 0 after a marker frame and 1 after a data frame, and only data frames write
     * into a field. contador, above, counts marker frames and wraps after 8.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;

    byte[] Buffer_BT_Pres = new byte[2];
    byte[] Buffer_BT_Prof = new byte[4];

    private static final String CERO = "0";
    private static final String BARRA = "-";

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

        _daollantas = new _daoLlantas_iget(getApplicationContext());

        try {
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);

            // The shown range is the unit's nominal pressure ±10, so a nominal 100 displays "90 -
            // 110".
            tv_pre_1.setText(String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) - 10) + " - " + String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_2.setText(String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) - 10) + " - " + String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) + 10));
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
        } catch (Exception ex) {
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

        //se carga la aminacion que se aplicara en este caso se llamo parpadeo
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        //se carga la variable con el valor de la unidad que se selecciono
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));


        //Asignar la fecha
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The picker opens on finger lift. Returning true consumes every touch, so the
                // date field never opens the keyboard for typing.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    obtenerFecha();
                }
                return true;
            }
        });


        // Starts with today's date. An inspection loaded at 384 overwrites it.
        Utils_iGET.obtenerFechaActual(EDT_fecha,getApplicationContext());



        //Botton TIPO (vizar | bluetooth)
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),cls_d2_s2_manual.class);
                startActivity(intent);
            }
        });

        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focus starts on pre_1 to match slot 0 of the Bluetooth sequence. The keyboard is hidden
        // because the values arrive over Bluetooth.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.EDT_pre_1.getWindowToken(), 0);

        try {
            // This Handler is created in onCreate on the main thread, so handleMessage runs there
            // and may touch views. ConnectedThread only posts to it.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(android.os.Message msg) {
                    try {
                        if (msg.what == handlerState) {

                                byte[] readBuff = (byte[]) msg.obj;
                                int _medicion_presion = 0;
                                float _medicion_profundidad = 0;

                                String readMessage = null;

                            try {
                                readMessage = new String(readBuff, 0, msg.arg1);
                                String byte_1 = String.format("%02X", readBuff[0]);
                                String byte_2 = String.format("%02X", readBuff[1]);
                                String byte_3 = String.format("%02X", readBuff[2]);
                                String byte_4 = String.format("%02X", readBuff[3]);
                                String byte_5 = String.format("%02X", readBuff[4]);

                                // A frame whose first byte is FF is a marker and carries no value.
                                // It only advances contador, which selects the field the next data
                                // frame fills.
                                if (byte_1.equals("FF")) {
                                    Puntero_BT = 0;
                                    contador++;
                                } else {
                                    Puntero_BT = 1;

                                    if (contador>8)contador = 0;

                                    // Even counters are pressure slots and odd counters are depth
                                    // slots. A frame starting with BB in a pressure slot, or with
                                    // AA in a depth slot, is not decoded. The field is still
                                    // written below, with the initial 0, because Puntero_BT was
                                    // set to 1.
                                    if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 ) {  //no aplica Profundidad

                                        if (byte_1.equals("BB")) {
                                            //no hacer nada ...
                                        } else {
                                            Buffer_BT_Prof[0] = readBuff[0];
                                            Buffer_BT_Prof[1] = readBuff[1];
                                            // Pressure is the first two bytes read as a
                                            // little-endian signed short, so bytes 0x64 0x00 give
                                            // 100. Bytes 2-3 may hold leftovers from an earlier
                                            // depth frame, but getShort reads only the first two.
                                            _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                        }
                                    }else{
                                        if (byte_1.equals("AA")) {
                                            //no hacer nada ...
                                        }else{

                                            Buffer_BT_Prof[0] = readBuff[0];
                                            Buffer_BT_Prof[1] = readBuff[1];
                                            Buffer_BT_Prof[2] = readBuff[2];
                                            Buffer_BT_Prof[3] = readBuff[3];

                                            // Depth is all four bytes read as a little-endian IEEE
                                            // float.
                                            float valorFloat = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();

                                            // The value is rounded to at most two decimals through
                                            // text and parsed back, so 7.456 becomes "7.46" and
                                            // then 7.46f.
                                            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

                                            String numeroFormateado = df.format(valorFloat);

                                            _medicion_profundidad = Float.parseFloat(numeroFormateado);

                                        }
                                    }
                                }

                                // The slot-to-field order is pre_1, pro_1, pre_3, pro_3, pre_4,
                                // pro_4, pre_2, pro_2. Slot 8 fills nothing. Keep this table and
                                // the focus table below in the same order.
                                if (Puntero_BT != 0) {
                                    if (contador == 0) EDT_pre_1.setText("" + _medicion_presion);
                                    if (contador == 1) EDT_pro_1.setText("" + _medicion_profundidad);
                                    if (contador == 2) EDT_pre_3.setText("" + _medicion_presion);
                                    if (contador == 3) EDT_pro_3.setText("" + _medicion_profundidad);
                                    if (contador == 4) EDT_pre_4.setText("" + _medicion_presion);
                                    if (contador == 5) EDT_pro_4.setText("" + _medicion_profundidad);
                                    if (contador == 6) EDT_pre_2.setText("" + _medicion_presion);
                                    if (contador == 7) EDT_pro_2.setText("" + _medicion_profundidad);
                                }
                                // Only a marker frame can leave contador above 8 at this point (8
                                // becomes 9). Resetting it here moves focus straight back to pre_1
                                // instead of waiting for the next data frame.
                                if(contador>8) contador = 0;


                                // Focus follows the slot, so the field the next data frame will
                                // fill is the one highlighted. setText above also fires the
                                // TextWatchers, so Bluetooth values blink the tire image and
                                // recolor the field just as typing does.
                                if (contador == 0)  EDT_pre_1.requestFocus();
                                if (contador == 1)  EDT_pro_1.requestFocus();
                                if (contador == 2)  EDT_pre_3.requestFocus();
                                if (contador == 3)  EDT_pro_3.requestFocus();
                                if (contador == 4)  EDT_pre_4.requestFocus();
                                if (contador == 5)  EDT_pro_4.requestFocus();
                                if (contador == 6)  EDT_pre_2.requestFocus();
                                if (contador == 7)  EDT_pro_2.requestFocus();

                            } catch (Exception ex) {
                                Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                                // Inside the anonymous Handler, toString() refers to the Handler,
                                // not the activity.
                                Utils.InsertarBitacora(getApplicationContext(), toString(), ex.toString());
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "Error (1): State");
                        }
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), ex.toString());
                    }
                }
            };

            // This is null on devices without Bluetooth, and VerificarEstadoBT reports that case.
            btAdapter = BluetoothAdapter.getDefaultAdapter();       // get Bluetooth adapter
            VerificarEstadoBT();

        }catch(Exception EX){
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), toString(), EX.toString());
        }

        //Funcionalidad boton cancelar que esta en el layout de inspecciones agregar
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the selected id makes the next visit to this screen start a new
                // inspection instead of editing.
                Global._VAR_IGET_INSPECCION = 0;
                Intent intent = new Intent(getApplicationContext(),cls_unidades_iget.class);
                startActivity(intent);

            }
        });

        //Funcionalidad del boton de guardar que esta en layout de inspeccione agregar
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //se toman todos los datos que se llenaron en el layout para psar a llenar laentidad en la bd
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();

                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                String _var_presion_4 = EDT_pre_4.getText().toString().trim();

                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad =EDT_unidad.getText().toString().trim();
                String _var_km =EDT_km.getText().toString().trim();


                // The checks run in order and only the first empty field is reported. The
                // navigation runs only after a successful save.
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
                }else if(_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else{

                try {
                    //inicializas la entidad inspecciones
                    _daoInspecciones_iget dao = new _daoInspecciones_iget(
                            getApplicationContext()
                    );
                    _eInspecciones_iget _e = new _eInspecciones_iget();

                    // The folio is derived from the current date in the Mexico City time zone,
                    // parsed as an int and passed to obtenerFolio.
                    int FolioFecha = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                    int folio = dao.obtenerFolio(FolioFecha);

                    // Stored order is four depths followed by four pressures, comma separated, for
                    // example "7.5,7.2,8,6.9,100,98,101,99". The load path at 405 splits by this
                    // same order.
                    String _mediciones = _var_profundidad_1 + "," +_var_profundidad_2 + "," +_var_profundidad_3 + "," +_var_profundidad_4 + "," + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4;

                    _e.setId(folio);
                    _e.setMedicion(_mediciones);
                    _e.setStatus(1);
                    _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                    // A kilometre value that is not an integer throws here. The catch below then
                    // shows it and logs it, and nothing is saved.
                    _e.setKilometraje(Integer.parseInt(_var_km));
                    _e.setfecha(_var_fecha);
                    _e.setStatus_enviado(0);


                    Boolean resultado = false;
                    //Pregunta para saber en qué caso estas entrando a esta actividad si para actualizar
                    // o para agregar
                    if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                        // A positive id edits that record. Zero or a negative id inserts a new
                        // one.
                        if (Global._VAR_IGET_INSPECCION > 0) {
                            resultado = dao.editar(
                                    Global._VAR_IGET_INSPECCION,
                                    _e);
                        } else {
                            resultado = dao.insertar(_e);
                        }
                    } else {
                        resultado = dao.insertar(_e);
                    }
                    if (resultado) {
                        Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                        //Vamos al inspecciones despues de guardar o actualizar en el if se inicia la accion de actualizar de lo contrario el guardar incial
                        Intent intent = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                    }
                }catch(Exception ex){
                    Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                    Utils.InsertarBitacora(getApplicationContext(), toString(),"ERROR: " + ex.toString());
                }

                }
            }
        });

        // When the screen is opened with a positive inspection id, the stored record replaces the
        // default date set at 145 and the unit set from Global. The button then reads ACTUALIZAR.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {

                //Se optienen los datos de la inspeccioes de buscar con su id

                _daoInspecciones_iget _dao = new _daoInspecciones_iget(
                        getApplicationContext()
                );
                _eInspecciones_iget _e =
                        _dao.verUno(
                                Global._VAR_IGET_INSPECCION
                        );

                //Se muestran los datos de _e a los EditText correspondientes este se usara cuando naveguemos a esta ventana desde inspecciones
                //para que me muestre los datos de que tenia agregados

                EDT_fecha.setText(String.valueOf(_e.getFecha()));
                EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
                EDT_km.setText(String.valueOf(_e.getKilometraje()));

                String medicion = _e.getMedicion();
                // The stored medicion must contain at least eight comma-separated parts. Fewer
                // parts throw here, and no try block covers this code.
                String[] divicion = medicion.split(",");
                EDT_pro_1.setText(divicion[0].toString());
                EDT_pro_2.setText(divicion[1].toString());
                EDT_pro_3.setText(divicion[2].toString());
                EDT_pro_4.setText(divicion[3].toString());
                EDT_pre_1.setText(divicion[4].toString());
                EDT_pre_2.setText(divicion[5].toString());
                EDT_pre_3.setText(divicion[6].toString());
                EDT_pre_4.setText(divicion[7].toString());

                //Cambio de colores de presion segun la presion de la unidad
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));

                //Cambio de colores de profundidad
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);

                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }


        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);

        //LLANTA 1
        //recibo para agregar manual cuando cambio algun dato de la pre
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //aplicar animacion
                LL_1.startAnimation(miAnimacion);
                //limpiar animacion
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // cuando se termine se manda la presion y los numeros
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });
        //LLANTA 2
        //recibo para agregar manual cuando cambio algun dato de la pre
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //aplicar animacion
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                //limpiar animacion
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // cuando se termine se manda la presion y los numeros
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });


        //LLANTA 3
        //recibo para agregar manual cuando cambio algun dato de la pre
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //aplicar animacion
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                //limpiar animacion
                LL_4.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // cuando se termine se manda la presion y los numeros
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });
        //LLANTA 4
        //recibo para agregar manual cuando cambio algun dato de la pre
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //aplicar animacion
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
                // cuando se termine se manda la presion y los numeros
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });




        //todos los textChangedListener como tal son un tipo de listener que se usa para detectar cambios de datos en
        // un editText ya sea cuando se este escribiendo en el o cuando ya se termino su edicion en general.

        //LLANTA 1


        //recibo para agregar manual cuando cambio algun dato de la pro
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //aplicar animacion
                LL_1.startAnimation(miAnimacion);
                //limpiar animacion
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // cuando se termine se manda la presion y los numeros
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
        //LLANTA 2
        //recibo para agregar manual cuando cambio algun dato de la pro
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //aplicar animacion
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                //limpiar animacion
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // cuando se termine se manda la presion y los numeros
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });
        //LLANTA 3
        //recibo para agregar manual cuando cambio algun dato de la pro
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //aplicar animacion
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                //limpiar animacion
                LL_4.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // cuando se termine se manda la presion y los numeros
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });
        //LLANTA 4
        //recibo para agregar manual cuando cambio algun dato de la pro
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //aplicar animacion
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
                // cuando se termine se manda la presion y los numeros
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

    }

    /**
     * Opens a secure RFCOMM socket using the Serial Port Profile UUID, so the module must offer
     * that service.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException
    {
        //creates secure outgoing connection with BT device using UUID
        return  device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        Intent intent = getIntent();        // dirección del dispositivo seleccionado en DispositivosVinculados
        // The target device address comes from the launching intent's extra. getRemoteDevice
        // rejects anything that is not a valid MAC address string.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        //  Setea la dirección MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }

        try
        {
            // connect() blocks until the link is up or fails. On failure the socket is closed and
            // no reader thread is started.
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
        // A new reader thread is started on every resume that connects. The previous one ends
        // when onPause closes its socket.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Closing here also unblocks the reader thread's read call.
            if (btSocket != null) btSocket.close(); // When activity is paused, close the socket!
        } catch (IOException e2) {
        }
    }

    //    Comprueba que el dispositivo Bluetooth Bluetooth está disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {
        try {
            // When the adapter exists but is off, the system dialog asks the user to turn it on,
            // using request code 1.
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (btAdapter.isEnabled()) {
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }

        }catch(Exception ex){
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back always opens the inspections list instead of just closing
        // this screen.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);

    }


    /**
     * Fills EDT_fecha in dd-MM-yyyy form with zero-padded day and month.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // The picker's month is zero-based. Day 5 with month index 2 gives "05-03-"
                // followed by the four-digit year.
                final int mesActual = month + 1;

                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                String input = EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();
            }
            //Estos valores deben ir en ese orden; el mes inicia en 0
        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }

    /* HIDE KEYBOARD */
    private void HideKeyboard(View Ven) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(Ven.getWindowToken(), 0);
    }


    //Hilo que lee los datos recibidos del módulo bluetooth
    private class ConnectedThread extends Thread {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //Constructor de la clase del hilo secundario
        public ConnectedThread(BluetoothSocket socket) {
            // If getting either stream throws, the field stays null.
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            //Crear I / O flujos de datos con el dispositivo conectado
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        @Override
        public void run() {           // Hilo de lectura
            // Se mantiene en modo escucha para determinar el ingreso de datos
            while (true) {
                try {
                    new DataInputStream(mmInStream).readFully(byte_in);					//read bytes from input buffer
                    // ch is a copy of byte_in holding one whole five-byte frame, so the handler
                    // sees this frame's bytes even after the next read begins.
                    byte[] ch = byte_in.clone();
                    // Envia los datos obtenidos hacia el evento via handler
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    // Closing the socket in onPause makes the blocked read throw, which ends this
                    // loop and the thread.
                    break;
                }
            }
        }

        //Envio de trama
        public void write(String input) {
            try {
                mmOutStream.write(input.getBytes());
            }
            catch (IOException e)
            {
                //si no es posible enviar datos se cierra la conexión
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                // If a write fails, the activity is closed.
                finish();
            }
        }
    }
}
