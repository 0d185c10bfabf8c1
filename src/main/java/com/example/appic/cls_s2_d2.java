/*
 * Runs an inspection screen that fills four pressure and four depth fields, either from frames
 * read over a Bluetooth serial link or by hand, and saves them as one inspection record. onCreate
 * wires the views, fills the reference range labels from _daoLlantas_iget, builds the UI-thread
 * Handler and, when the shared _VAR_IGET_INSPECCION is positive, loads that record into the
 * fields. onResume then opens an RFCOMM socket to the address passed in the starting Intent and
 * starts ConnectedThread, which reads fixed five-byte frames and posts each one to the Handler.
 * The Handler uses the counter contador to pick which of the eight fields a reading belongs to,
 * and the save button joins all fields into one comma-separated string for the inspection DAO.
 * onPause closes the socket, which ends the reader loop, and the next onResume opens a fresh
 * socket and thread.
 */
package com.example.appic;

import static com.example.appic.Global._VAR_IGET_INSPECCION;
import static com.example.appic.Global._VAR_IGET_UNIDAD;

import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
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
 * Holds the view references, the Bluetooth socket and the frame counter shared by the UI-thread
 * Handler and the reader thread. onResume uses btAdapter and bluetoothIn, so it depends on
 * onCreate having set both first.
 */
public class cls_s2_d2 extends AppCompatActivity {

    EditText EDT_fecha, EDT_unidad, EDT_km, EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4;
    Button BTN_CANCELAR, BTN_GUARDAR;
    ImageButton BTN_TIPO;
    TextView txt_modo, tv_pre_1, tv_pre_2, tv_pro_1, tv_pro_2;
    ImageView LL_1, LL_2, LL_3, LL_4;
    /**
     * The picker's starting year, month and day are read once from this Calendar when the activity
     * object is built; Calendar.MONTH is zero-based, which is the form DatePickerDialog expects.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    private static final String CERO = "0";
    private static final String BARRA = "-";
    /**
     * Source of the reference pressure for the unit in _VAR_IGET_UNIDAD, used for the range labels
     * and for recoloring every pressure field.
     */
    _daoLlantas_iget _daollantas;
    //? BT
    private ConnectedThread MyConexionBT;
    /**
     * Receives frames from ConnectedThread; it must exist before onResume starts the thread,
     * because the thread posts to it straight away.
     */
    Handler bluetoothIn;
    final int handlerState = 0;                        //used to identify handler message
    private BluetoothAdapter btAdapter = null;
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); // identificador del servicio serie

    /**
     * Its length sets the frame size the reader thread fills and passes to the handler. The
     * handler reads indexes 0 to 4, so it must stay at least five bytes long.
     */
    byte[] byte_in = new byte[5];                //the variable to store the info as byte
    /**
     * contador picks the field the next reading goes to, even values for pressure and odd values
     * for depth, and only an 0xFF frame advances it. Puntero_BT is 0 after such a marker frame and
     * 1 after a data frame, and only 1 lets a value be written into a field.
     */
    int contador = 0, Puntero_BT = 0;
    // String for MAC address
    private static String address = null;           //Disponsitivo Conectado (MAC Address)
    int waitingProf = 0, waitingPres = 0;
    byte[] Buffer_BT_Pres = new byte[2], Buffer_BT_Prof = new byte[4];
    //??????????????????????????????????????????????????????????????????????????????????????????????????????????? ONCREATE
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_d2);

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

        _daollantas = new _daoLlantas_iget(getApplicationContext());

        try {
            // todo: asignar los parametros de limites a los campos de texto (predefinidos)
            tv_pre_1 = findViewById(R.id.tv_pre_1);
            tv_pre_2 = findViewById(R.id.tv_pre_2);
            tv_pro_1 = findViewById(R.id.tv_pro_1);
            tv_pro_2 = findViewById(R.id.tv_pro_2);

            // Shows a range of the reference pressure minus and plus 10; a reference of 100 gives
            // the label "90 - 110".
            tv_pre_1.setText(String.valueOf(_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD) - 10)
                    + " - "
                    + String.valueOf(_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD) + 10));

            tv_pre_2.setText(String.valueOf(_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD) - 10)
                    + " - "
                    + String.valueOf(_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD) + 10));

            // The depth labels show whatever verMedidaPorLlantas returns for the current unit,
            // with no range arithmetic.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(_VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(_VAR_IGET_UNIDAD));

        } catch (Exception ex) {
            // Any exception from the lookups above leaves placeholder labels and a toast, and the
            // rest of onCreate still runs.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();
        }
        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = findViewById(R.id.txt_modo);

        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);
        EDT_unidad.setText(String.valueOf(_VAR_IGET_UNIDAD));

        /* todo: configurar formato de fecha para el objeto: EDT_fecha */
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes every touch, so the field never takes focus or opens the
            // keyboard; the date picker opens only when the finger lifts (ACTION_UP).
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    /* todo: abrir calendario */
                    obtenerFecha();
                }
                return true;
            }
        });

        /* todo: consultar la fecha actual */
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());

        /* todo: boton para direccionar a la toma manual */
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            // Switches to the manual entry screen, cls_s2_d2_manual.
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), cls_s2_d2_manual.class));
            }
        });

        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));
        // Focus starts on EDT_pre_1 because contador starts at 0, the slot that maps to that
        // field; the keyboard is hidden because readings are expected from the device.
        EDT_pre_1.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

//******************************************************************************************************************************** BT IN
        //BT HANDLER
        try {
            // A Handler built with no Looper argument binds to the thread running onCreate, the
            // main thread, so handleMessage may update views even though the messages come from
            // ConnectedThread.
            bluetoothIn = new Handler() {
                public void handleMessage(Message msg) {
                    try {
                        if (msg.what == handlerState) {
                            // msg.obj is the array filled by ConnectedThread; indexes 0 to 4 are
                            // read below, so a frame shorter than five bytes would throw into the
                            // catch.
                            byte readBuff[] = (byte[]) msg.obj;
                            String readMessage = new String(readBuff, 0, msg.arg1);
                            // TODO: Obtener las variables a utilizar por cada frame
                            String encabezado = String.format("%02X", readBuff[0]),
                                    com_2 = String.format("%02X", readBuff[1]),
                                    com_3 = String.format("%02X", readBuff[2]),
                                    com_4 = String.format("%02X", readBuff[3]),
                                    com_5 = String.format("%02X", readBuff[4]);
                            int _medicion_presion = 0;
                            float _medicion_profundidad = 0;
                            // An 0xFF frame is a marker: it moves contador to the next field and
                            // writes nothing, since Puntero_BT drops to 0.
                            if (encabezado.equals("FF")) {
                                Puntero_BT = 0;
                                contador++;
                            } else {
                                Puntero_BT = 1;
                                // After the eighth slot the counter wraps: contador 9 becomes 0,
                                // so the cycle starts again at EDT_pre_1.
                                if (contador > 8) contador = 0;
                                // On an even slot, unless the header byte is 0xBB, the first two
                                // bytes are read as a little-endian signed short; bytes 0x20, 0x01
                                // give 0x0120 = 288. getShort reads only positions 0 and 1, so
                                // whatever is left in positions 2 and 3 does not matter. With a
                                // 0xBB header the value stays 0, and that 0 is still written to
                                // the field below.
                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8) {//PRESION
                                    if (!encabezado.equals("BB")){
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        ByteBuffer byteBuffer = ByteBuffer.wrap(Buffer_BT_Prof);
                                        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                                        _medicion_presion = byteBuffer.getShort();
                                    }
                                } else { //PROFUNDIDAD
                                    // On an odd slot, unless the header byte is 0xAA, all four
                                    // bytes are read as a little-endian float and cut to at most
                                    // two decimals. With DecimalFormat's default half-even
                                    // rounding, 3.14159 becomes "3.14" and then 3.14, and 2.0
                                    // becomes "2". Locale.US keeps a dot as the separator, so
                                    // Float.parseFloat accepts the formatted text.
                                    if (!encabezado.equals("AA")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        ByteBuffer byteBuffer = ByteBuffer.wrap(Buffer_BT_Prof);
                                        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                                        _medicion_profundidad = byteBuffer.getFloat();
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }
                                }
                            }

                            // Slots map to fields as 0 pre_1, 1 pro_1, 2 pre_3, 3 pro_3, 4 pre_4,
                            // 5 pro_4, 6 pre_2, 7 pro_2; slot 8 has no field. Each setText fires
                            // that field's TextWatcher, which recolors it and sets the blinking
                            // image.
                            if (Puntero_BT != 0) {
                                //? PRESION Y PROFUNDIDAD
                                if (contador == 0) EDT_pre_1.setText("" + _medicion_presion);
                                if (contador == 1) EDT_pro_1.setText("" + _medicion_profundidad);
                                if (contador == 2) EDT_pre_3.setText("" + _medicion_presion);
                                if (contador == 3) EDT_pro_3.setText("" + _medicion_profundidad);
                                if (contador == 4) EDT_pre_4.setText("" + _medicion_presion);
                                if (contador == 5) EDT_pro_4.setText("" + _medicion_profundidad);
                                if (contador == 6) EDT_pre_2.setText("" + _medicion_presion);
                                if (contador == 7) EDT_pro_2.setText("" + _medicion_profundidad);
                            }
                            // Focus follows the same mapping, so after a marker frame it moves to
                            // the next field before any value arrives; from contador 0, an 0xFF
                            // frame makes it 1 and focuses EDT_pro_1.
                            if (contador > 8) contador = 0;
                            if (contador == 0) EDT_pre_1.requestFocus();
                            if (contador == 1) EDT_pro_1.requestFocus();
                            if (contador == 2) EDT_pre_3.requestFocus();
                            if (contador == 3) EDT_pro_3.requestFocus();
                            if (contador == 4) EDT_pre_4.requestFocus();
                            if (contador == 5) EDT_pro_4.requestFocus();
                            if (contador == 6) EDT_pre_2.requestFocus();
                            if (contador == 7) EDT_pro_2.requestFocus();
                        } else {
                            // A message with any other what value is reported and logged through
                            // Utils.InsertarBitacora.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "Error (1): State");
                        }
                    } catch (Exception ex ) {
                        // Catching here keeps one bad frame from stopping the Handler, so later
                        // frames are still processed.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), ex.toString());
                    }
                }
            };

            // getDefaultAdapter returns null on a device without Bluetooth; VerificarEstadoBT
            // reports that case.
            btAdapter = BluetoothAdapter.getDefaultAdapter(); // get Bluetooth adapter
            VerificarEstadoBT();
        } catch (Exception EX) {
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), toString(), EX.toString());
        }

        //?Boton Cancelar
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the shared inspection id to 0 makes the next visit to this screen start
                // a new record instead of editing one.
                _VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });
        //************************************************************************************************************************************** GUARDAR

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String _var_profundidad_1 = "",
                        _var_profundidad_2 = "",
                        _var_profundidad_3 = "",
                        _var_profundidad_4 = "",
                        _var_presion_1 = "",
                        _var_presion_2 = "",
                        _var_presion_3 = "",
                        _var_presion_4 = "",

                        _var_fecha = "",
                        _var_km = "",
                        _var_unidad = "",
                        _var_mediciones = "";


                /* todo: INGRESAR LECTURAS */
                _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                _var_presion_1 = EDT_pre_1.getText().toString().trim();
                _var_presion_2 = EDT_pre_2.getText().toString().trim();
                _var_presion_3 = EDT_pre_3.getText().toString().trim();
                _var_presion_4 = EDT_pre_4.getText().toString().trim();

                _var_fecha = EDT_fecha.getText().toString().trim();
                _var_unidad = EDT_unidad.getText().toString().trim();
                _var_km = EDT_km.getText().toString().trim();

                //?Validaciones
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
                } else if (_var_presion_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        /* todo: Instacionar objeto que gestiona datos del objeto */
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        /* todo: Instacionar el objeto que contiene los datos para ser almacenados */
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        // The number parsed from Utils.obtenerFechaActual is passed to
                        // obtenerFolio, and its result becomes the record id. A value that
                        // Integer.parseInt cannot read goes to the catch at the end.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        /* todo: Obtener folio del dispositivo */
                        _folio = _dao.obtenerFolio(_folio);
                        /* todo: Obtener estructura de las mediciones */
                        _var_mediciones = _var_profundidad_1 + "," +
                                _var_profundidad_2 + "," +
                                _var_profundidad_3 + "," +
                                _var_profundidad_4 + "," +
                                _var_presion_1 + "," +
                                _var_presion_2 + "," +
                                _var_presion_3 + "," +
                                _var_presion_4 + ",";
                        /* todo: Instacionar la clase que contienen los datos para insertar */
                        //*************************************************** E_INSPECCION
                        _e.setId(_folio); //* 1- Folio
                        _e.setMedicion(_var_mediciones); //* 2- Mediciones
                        _e.setStatus(1); //* 3- Status
                        _e.setIdunidad(_VAR_IGET_UNIDAD); //* 4- Unidad
                        // A kilometer value that is not an integer throws NumberFormatException,
                        // which lands in the catch below and shows the generic error toast.
                        _e.setKilometraje(Integer.parseInt(_var_km)); //* 5- Kilometraje
                        _e.setfecha(_var_fecha); //* 6- Fecha
                        _e.setStatus_enviado(0); //* 7- Status
                        //*************************************************** QUERY:
                        Boolean _resultado = false;
                        //! DECIDIR ENTRE GUARDAR O ACTUALIZAR
                        if (String.valueOf(_VAR_IGET_INSPECCION) != "") {
                            if (_VAR_IGET_INSPECCION > 0) {
                                /* todo: actualizar registro de la inspeccion */
                                _resultado = _dao.editar(_VAR_IGET_INSPECCION, _e);
                            } else {
                                /* todo: insertar registro de la inspeccion */
                                _resultado = _dao.insertar(_e);
                            }
                        } else {
                            /* todo: insertar registro de la inspeccion */
                            _resultado = _dao.insertar(_e);
                        }
                        //*************************************************** VALIDAR EL REGISTRO
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(),
                                    "No se pudo registrar, intentelo más tarde!" +
                                            " " +
                                            "Folio: (" + _folio + ") " +
                                            "Mediciones: (" + _var_mediciones + ") " +
                                            "Unidad: (" + _VAR_IGET_UNIDAD + ") " +
                                            "Fecha: (" + _var_fecha + ")"
                            );
                        }
                    } catch (Exception ex) {
                        /* todo: Notificar error, si es que existe */
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                    }
                }
            }
        });


//******************************************************************************************************************************** VALIDACIONES
        /* CANDADO PARA GUARDADO */
        if (String.valueOf(_VAR_IGET_INSPECCION) != "") {
            if (_VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(_VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));
//************************************************ MEDICIONES
                String Mediciones = _e_.getMedicion();
                String[] parts = Mediciones.split(",");
                EDT_pro_1.setText(parts[0].toString()); //? - Profundidad 1
                EDT_pro_2.setText(parts[1].toString()); //? - Profundidad 2
                EDT_pro_3.setText(parts[2].toString()); //? - Profundidad 3
                EDT_pro_4.setText(parts[3].toString()); //? - Profundidad 4
                EDT_pre_1.setText(parts[4].toString()); //? - Presion 1
                EDT_pre_2.setText(parts[5].toString()); //? - Presion 2
                EDT_pre_3.setText(parts[6].toString()); //? - Presion 3
                EDT_pre_4.setText(parts[7].toString()); //? - Presion 4
                // Colors each loaded pressure against the unit's reference pressure, as the
                // watchers do for later edits.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                /* todo: Contexto para Guardar o Actualizar */
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                /* todo: por default */
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        /* todo: WIDGETS */


        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);

        //todo: **************************************************************  ANIMACIONES
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Recolors the field against the reference pressure after every change, so typed and
            // received values are colored alike.
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
            }
        });
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
            }
        });
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
            }
        });
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
            }
        });
        //todo: **************************************************************  PROFUNDIDADES
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Depth fields are colored by cambiarcolor_pro alone, with no per-unit reference
            // value.
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

    }

//? ***************************************************************************************************************************************** BT
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    //?*****************************************************                               ON RESUME */
    @Override
    public void onResume() {
        super.onResume();
        //Consigue la direccion MAC desde DispositivosVinculados via intent
        Intent intent = getIntent();
        //Consigue la direccion MAC desde DispositivosVinculados via EXTRA
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        //Setea la direccion MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);
        try {
            // If the socket cannot be created, the method returns with no reader thread, so only
            // manual entry fills the fields.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexión con el socket Bluetooth.
        try {
            // connect() blocks until the link is up or fails; on failure the socket is closed and
            // no reader thread starts.
            btSocket.connect();
        } catch (IOException e) {
            try {
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // The reader thread starts only after a successful connect.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    //?***********************************************************                                  ON PAUSE */
    @Override
    public void onPause() {
        super.onPause();
        try {
            //Don't leave Bluetooth sockets open when leaving activity
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {

        }
    }

    //Checks that the Android device Bluetooth is available and prompts to be turned on if off
// todo ******************************************************************************************************************************** ESTADO BT */
    private void VerificarEstadoBT() {
        try {
            // No adapter only shows a toast; a disabled adapter starts the system request to turn
            // Bluetooth on, with request code 1.
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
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

    //?*****************************************************                                  ON BACK PRESSED */
    @Override
    public void onBackPressed() {
        // Opens the inspections list without calling super, so Back does not simply finish this
        // screen.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }
    //?******************************************************************************************************************************** OBTENER FECHA

    private void obtenerFecha() {
        // Opens the picker on the date captured when the activity object was built; the year,
        // month and day arguments must stay in this order.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde cero el mes inicio desde 0 hasta 11
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String _var_fecha = EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();
            }
            //Estos valores deben ir en ese orden, de lo contrario no mostrara la fecha actual
        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();

    }

//todo: *********************************************************************************************************************************  KEYBOARD HIDE
    private void HideKeyboard(View view) {
        // Hides the soft keyboard for the window that holds the given view.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //todo: ******************************************************************************* BLUETOOTH CODE
//? ------------------------------------------------------------------------------ CREATE CONNECTION
    private class ConnectedThread extends Thread {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;
        //creation of the connect thread
        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            // If getting either stream fails, the matching field stays null.
            try {
                //Create I/O streams for connection
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }
        public void run() {
            while (true) {
                try {
                    // Fills a new buffer with a whole frame, which may span several reads, before
                    // passing it to the handler.
                    byte[] ch = new byte[byte_in.length];
                    // readFully blocks until exactly byte_in.length bytes arrive, even across
                    // several reads. DataInputStream reads nothing ahead, so wrapping the stream
                    // again on each pass loses no bytes. End of stream or a closed socket throws
                    // IOException and ends the loop.
                    new DataInputStream(mmInStream).readFully(ch);        //read bytes from input buffer
                    // Send the obtained bytes to the UI Activity via handler
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    break;
                }
            }
        }

        //write method
        public void write(String input) {
            // Sends the string's bytes in the platform's default charset; if the write fails, a
            // toast is shown and the activity finishes.
            byte[] msgBuffer = input.getBytes();           //converts entered String into bytes
            try {
                mmOutStream.write(msgBuffer);
            } catch (IOException e) {
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

}
