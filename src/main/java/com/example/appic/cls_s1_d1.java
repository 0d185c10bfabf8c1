/*
 * Reads tire measurements from a Bluetooth serial device into an inspection form and saves the
 * form as a new or edited inspection record. onCreate binds the views, builds a main-thread
 * Handler that decodes five-byte frames, loads an existing record when Global._VAR_IGET_INSPECCION
 * is above zero, and wires the save, cancel and text-change listeners. onResume opens an RFCOMM
 * socket to the address passed in the launching intent and starts a ConnectedThread, which posts
 * each frame to the handler. onPause closes the socket, which ends that thread's read loop. The
 * handler's counter decides which of the four fields (two pressures, two depths) the next data
 * frame fills.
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
 * Holds the socket, the reader thread and the frame-decoding state as fields, so the handler, the
 * lifecycle methods and the thread all share them.
 */
public class cls_s1_d1 extends AppCompatActivity {


    /**
     * Today's date is read once, when the activity object is built, and seeds the date picker. The
     * month is zero-based, which is what DatePickerDialog expects, so it is passed on unchanged.
     */
    public final Calendar c = Calendar.getInstance(); final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);final int anio = c.get(Calendar.YEAR);

    TextView txt_modo;
    private static final String CERO = "0";
    private static final String BARRA = "-";

    Handler bluetoothIn;
    final int handlerState = 0;        				 //used to identify handler message
    private BluetoothAdapter btAdapter = null;
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();


    private ConnectedThread MyConexionBT;
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); // UUID del perfil de puerto serie (SPP)
    private static String address = null;

    /**
     * Only its length is used: it fixes the frame size at five bytes for each readFully call in
     * ConnectedThread.run.
     */
    byte[] byte_in = new byte[5];  		//read bytes from input buffer

    int contador = 0;

    /**
     * Set to 0 after an FF frame and to 1 after any other frame. Only a value of 1 lets the
     * decoded value be written into a field.
     */
    int Puntero_BT=0;
    int waitingProf=0;
    int waitingPres=0;


    byte Buffer_BT_Pres[]= new byte[2];
    byte Buffer_BT_Prof[]= new byte[4];


    EditText EDT_fecha;
    EditText EDT_unidad;
    EditText EDT_km;
    EditText EDT_pre_1;
    EditText EDT_pre_2;
    EditText EDT_pro_1;
    EditText EDT_pro_2;
    Button BTN_CANCELAR;
    Button BTN_GUARDAR;
    ImageButton BTN_TIPO;

    ImageView LL_1;
    ImageView LL_2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s1_d1);

        EDT_pre_1                   =   findViewById(R.id.pre_1);
        EDT_pre_2                   =   findViewById(R.id.pre_2);
        EDT_pro_1                   =   findViewById(R.id.pro_1);
        EDT_pro_2                   =   findViewById(R.id.pro_2);
        LL_1                        =   findViewById(R.id.LL_1);
        LL_2                        =   findViewById(R.id.LL_2);
        EDT_fecha                   =   findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad                  =   findViewById(R.id.edt_unidad_inspeccion);
        EDT_km                      =   findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR                =   findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR                 =   findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO                    =   findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo                    =   findViewById(R.id.txt_modo);

        // The blinking animation is shared by all four TextWatchers, which start it on one
        // indicator image and clear it on the other.
        final Animation miAnimacion = AnimationUtils.loadAnimation(cls_s1_d1.this, R.anim.parpadeo);

            EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD)); //PONGO EL NUMERO DE UNIDAD POR DEFAULT (SI SELECCIONO UNA UNIDAD EN LA INSPECCION!)
            // Returning true consumes every touch, so the field's default touch handling does not
            // run and the date is set only through the picker opened on ACTION_UP.
            EDT_fecha.setOnTouchListener(new View.OnTouchListener() { @Override public boolean onTouch(View v, MotionEvent event) {
                    //MOTION_EVENT: AL SOLTAR EL TOQUE SOBRE EL CAMPO DE FECHA SE ABRE EL DATE PICKER (UNA ESPECIE DE ONCLICK)
                    if (MotionEvent.ACTION_UP==event.getAction()){obtenerFecha();} //SI OPRIMIO LA FECHA, QUE EJECUTE OBTENER FECHA :D
                    // The tipo button starts the manual-entry form cls_s1_d1_manual.
                    return true; }}); BTN_TIPO.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) { //BOTON TIPO DE ENTRADA M/A
                    Intent i = new Intent(getApplicationContext(), cls_s1_d1_manual.class);startActivity(i);}});
        //ABAJO, LO DE LAS FUNCIONES MODO BLUETOOTH
        txt_modo.setText("MODO BLUETOOTH"); txt_modo.setBackgroundColor(getColor(R.color.galgoBlue)); EDT_pre_1.requestFocus();
            // The first pressure field keeps focus so the user can see where the next value lands,
            // while the soft keyboard stays hidden because values come from Bluetooth.
            InputMethodManager imm =(InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(),0); // ocultamos el teclado xd
        try {
            // Built with the no-argument constructor inside onCreate, the handler is bound to the
            // main thread's looper, so handleMessage runs on the UI thread and can update views
            // with frames posted from ConnectedThread.
            bluetoothIn = new Handler() {
            public void handleMessage(android.os.Message msg) {
                                try {
                                    if (msg.what == handlerState)                    							//if message is what we want
                                    {
                                        // Read as exactly five bytes, the size of byte_in; each
                                        // frame arrives in its own array from ConnectedThread.
                                        byte[] readBuff = (byte[]) msg.obj;
                                        String strIncom = new String(readBuff, 0, msg.arg1); 					//create string from bytes array
                                        // The first byte is formatted as two uppercase hex digits,
                                        // so it can be compared with the strings "FF", "BB" and
                                        // "AA". In a data frame the same byte is also the first
                                        // byte of the decoded value.
                                        String encabezado = String.format("%02X", readBuff[0]);

                                        String str2 = String.format("%02X", readBuff[1]);
                                        String str3 = String.format("%02X", readBuff[2]);
                                        String str4 = String.format("%02X", readBuff[3]);
                                        String str5 = String.format("%02X", readBuff[4]);

                                        int _medicion_presion=0;
                                        float _medicion_profundidad=0.0f;

                                        // An FF frame carries no value; it only moves contador to
                                        // the next field. contador is not reset here: if it
                                        // reaches 5, the wrap check further down sets it back to
                                        // 0.
                                        if (encabezado.equals("FF")){
                                            //Encabezado FF: avanza al siguiente campo de medicion
                                            Puntero_BT=0;
                                            contador++;
                                        }else{
                                            // Worked cycle from contador 0: a data frame fills
                                            // pre_1; FF moves to 1 and a data frame fills pro_1;
                                            // FF moves to 2 for pre_2 and to 3 for pro_2. At 4 a
                                            // frame is decoded but no field is written, and the
                                            // next FF takes contador to 5, which wraps to 0.
                                            Puntero_BT=1;

                                            // This wrap has to come before the parity test so that
                                            // a data frame never sees contador above 4.
                                            if (contador>4){
                                                contador=0;
                                            }
                                            // Even counts decode a pressure and odd counts decode
                                            // a depth. If the header is BB here, or AA in the odd
                                            // branch, the value stays 0 or 0.0, and that zero is
                                            // still written to the field because Puntero_BT is 1.
                                            if (contador==0 || contador == 2 || contador == 4){
                                                if (!encabezado.equals("BB")) {
                                                    Buffer_BT_Prof[0] = readBuff[0];
                                                    Buffer_BT_Prof[1] = readBuff[1];
                                                    // getShort reads only bytes 0 and 1 of the four-byte
                                                    // buffer, so whatever bytes 2 and 3 hold from an
                                                    // earlier depth frame has no effect. For example,
                                                    // bytes 0x64 0x00 give 100.
                                                    _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                                }
                                            }else{
                                                // A depth uses bytes 0 to 3 as a little-endian IEEE
                                                // float; the fifth byte of the frame is not decoded.
                                                if (!encabezado.equals("AA")) {
                                                    Buffer_BT_Prof[0]=readBuff[0];
                                                    Buffer_BT_Prof[1]=readBuff[1];
                                                    Buffer_BT_Prof[2]=readBuff[2];
                                                    Buffer_BT_Prof[3]=readBuff[3];
                                                    _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                                    // US symbols force a dot as the decimal separator,
                                                    // which Float.parseFloat below requires; with a
                                                    // comma locale the parse would throw and the outer
                                                    // catch would show Error (2).
                                                    DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                                    String numeroFormateado = df.format(_medicion_profundidad);
                                                    // Rounds to at most two decimals, for example 5.678
                                                    // becomes "5.68" and then 5.68f. The default
                                                    // rounding is half-even.
                                                    _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                                }
                                            }
                                        }

                                        // The value is written with setText, so the field's
                                        // TextWatcher fires and starts the blinking on that side.
                                        if (Puntero_BT!=0) {
                                            if (contador==0){
                                                EDT_pre_1.setText(""+_medicion_presion);
                                            }
                                            if (contador==1){
                                                EDT_pro_1.setText(""+_medicion_profundidad);
                                            }
                                            if (contador==2){
                                                EDT_pre_2.setText(""+_medicion_presion);
                                            }
                                            if (contador==3){
                                                EDT_pro_2.setText(""+_medicion_profundidad);
                                            }
                                        }

                                        // Catches the case where an FF frame has just taken
                                        // contador from 4 to 5, so focus returns to the first
                                        // pressure field.
                                        if (contador>4){
                                            contador=0;
                                        }

                                        // Focus follows contador after every frame, FF or data, so
                                        // the highlighted field is always the one the next data
                                        // frame will fill. At 4 no field gets focus.
                                        if (contador==0){
                                            EDT_pre_1.requestFocus();
                                        }
                                        if (contador==1){
                                            EDT_pro_1.requestFocus();
                                        }
                                        if (contador==2){
                                            EDT_pre_2.requestFocus();
                                        }
                                        if (contador==3){
                                            EDT_pro_2.requestFocus();
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();

                        Utils.InsertarBitacora(getApplicationContext(),this.toString(),"Error (1): State");
                                    }
                                } catch (Exception ex) {
                                    // Any exception while handling a frame, such as a failed float
                                    // parse, is shown and logged through Utils.InsertarBitacora.
                                    // The handler keeps running afterwards, so the next frame is
                                    // still processed.
                                    Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                                    Utils.InsertarBitacora(getApplicationContext(), this.toString(), ex.toString());
                                }
                                }
            // set up the callbacks for the bluetooth in connection
        };
            // The handler must exist before onResume starts ConnectedThread, because the thread
            // posts every frame to bluetoothIn.
            btAdapter = BluetoothAdapter.getDefaultAdapter();       // get BT adapter
            VerificarEstadoBT();
        }catch (Exception EX){
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), this.toString(), EX.toString());
        }

        // Resetting the global to 0 matters because onCreate reads it to choose between edit mode
        // and new-record mode the next time this form opens.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
                Global._VAR_IGET_INSPECCION=0;  //POR SI DAMOS CLICK EN CANCELAR SI O SI PONGA CERO ESTA VARIABLE, PARA EVITAR PROBLEMAS AL EDITAR !!!!!!!!!!!!!!!!!
                Intent i = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                startActivity(i);}});   //VOLVEMOS A LA ACTIVIDAD DE INSPECCIONES
        // Fields are checked in a fixed order: date, unit, km, then both depths, then both
        // pressures. Only the first empty one is reported, and nothing is saved until all seven
        // hold text.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
                //AQUI DECIDIREMOS, SI EDITAMOS O INSERTAMOS UN NUEVOOOOOO REGISTRO
                String _var_profundidad_1        =   EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2        =   EDT_pro_2.getText().toString().trim();
                String _var_presion_1            =   EDT_pre_1.getText().toString().trim();
                String _var_presion_2            =   EDT_pre_2.getText().toString().trim();
                String _var_fecha                =   EDT_fecha.getText().toString().trim();
                String _var_unidad               =   EDT_unidad.getText().toString().trim();
                String _var_km                   =   EDT_km.getText().toString().trim();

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
                }else if (_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else {
                    try {
                        // Everything inside this try, including the parse of km and of the folio,
                        // reports failure through the catch below.
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        // The folio starts from the current date in the Mexico City zone, parsed
                        // as an int; _dao.obtenerFolio then returns the id actually used.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = _dao.obtenerFolio(_folio);
                        // Stored order is depth 1, depth 2, pressure 1, pressure 2. The edit-mode
                        // loader in onCreate splits by comma and reads the parts in this same
                        // order, so both places must change together.
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_presion_1 + "," + _var_presion_2;

                        _e.setId(_folio); //EL ID (FOLIO)
                        _e.setMedicion(_mediciones); //PROFUNDIDADES Y PRESIONES
                        _e.setStatus(1); //ACTIVO
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD); //ID DE LA UNIDAD
                        // A km entry that is not an integer throws NumberFormatException here and
                        // lands in the catch with the generic error toast.
                        _e.setKilometraje(Integer.parseInt(_var_km));//KILOMETRAJE
                        _e.setfecha(_var_fecha);//PONEMOS LA FECHA QUE TRAEMOS
                        _e.setStatus_enviado(0); //0=NO ENVIADO AL WS 1=ENVIADO AL WS

                        Boolean _exito = false;
                        // The choice rests on Global._VAR_IGET_INSPECCION: a value above zero
                        // edits the record with that id; otherwise a new record is inserted.
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            if (Global._VAR_IGET_INSPECCION > 0) { // SI TIENE UN NUMERO MAYOR A CERO QUIERE DECIR QUE NECESITA EDITARLO
                                _exito = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                            } else {_exito = _dao.insertar(_e);} //SI NO MANDO NADA EJECUTE ESTO, Y GENERO UN NUEVO ID
                        } else { _exito = _dao.insertar(_e); } //SI LA VARIABLE ESTABA VACIA MANDE A INSERTAR
                        // The toast text follows the same test as the save, and only a successful
                        // save returns to the inspection list.
                        if (_exito) {
                            if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                                if (Global._VAR_IGET_INSPECCION > 0) {
                                    Toast.makeText(getApplicationContext(), "Inspección actualizada!", Toast.LENGTH_LONG).show();
                                }else{Toast.makeText(getApplicationContext(), "Inspección registrada!", Toast.LENGTH_LONG).show();}
                            }else{Toast.makeText(getApplicationContext(), "Inspección registrada!", Toast.LENGTH_LONG).show();}
                            //Este iniciar activity, corresponde al BTN_GUARDAR (click)
                            Intent i = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(i);
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(),this.toString(),"No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                        }

                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),this.toString(),"ERROR: "+ex.toString());
                    }
                }
            }
        });

        // Edit mode loads the stored record before the TextWatchers are attached below, so filling
        // these fields does not start the blinking or run the colour helpers.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));
                // Expects at least four comma-separated parts in the order written by the save
                // handler: two depths, then two pressures.
                String[] parts = _e_.getMedicion().split(",");
                EDT_pro_1.setText(parts[0].toString());
                EDT_pro_2.setText(parts[1].toString());
                EDT_pre_1.setText(parts[2].toString());
                EDT_pre_2.setText(parts[3].toString());
                BTN_GUARDAR.setText("ACTUALIZAR");
            }else{BTN_GUARDAR.setText("GUARDAR");} }

        LL_1    =   findViewById(R.id.LL_1);
        LL_2    =   findViewById(R.id.LL_2);

        // Pressure and depth watchers are paired by side: changes to pre_1 or pro_1 blink LL_1 and
        // stop LL_2, and changes to pre_2 or pro_2 do the reverse.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged runs on every change, including setText from the Bluetooth
                // handler, so each incoming reading moves the blinking to its side.
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // After the text changes, Utils_iGET.cambiarcolor_pre gets the field and the value
                // 100 and updates that field's look; depth fields use cambiarcolor_pro with no
                // extra value.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
            }
        });
        // Same pattern as the first watcher, but for the second side: changes here blink LL_2 and
        // stop LL_1.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
            }
        });
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Depth fields use the colour helper with no threshold argument, unlike the
                // pressure fields.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });
    }

    /**
     * Opens an insecure-free RFCOMM client socket to the serial port profile UUID in BTMODULEUUID;
     * the socket is not connected until connect is called.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException
    {
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }
    /**
     * Runs after onCreate and after each return to the foreground, so a new connection is
     * attempted every time the activity resumes. The device address comes from the extra set under
     * DispositivosVinculados.EXTRA_DEVICE_ADDRESS.
     */
    @Override
    public void onResume() {

        super.onResume();
        //Consigue el MAC desde DispositivosVinculados via intent
        Intent intent = getIntent();
        //Consigue el MAC desde DispositivosVinculados via EXTRA
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        //Setea el MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        // If the socket cannot be created, the method returns with no thread started, and the form
        // can still be filled by hand.
        try {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexión con el socket Bluetooth.
        try
        {
            // connect blocks the calling thread, here the UI thread, until the link is up or an
            // IOException is thrown.
            btSocket.connect();
        } catch (IOException e) {
            // A failed connect closes the socket, reports it and starts no thread.
            try {btSocket.close();} catch (IOException e2) { }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // A new thread is started on each resume that connects, because onPause closes the socket
        // and ends the previous one.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause() { // PAUSAMOS EL CODIGO AQUI JUNTO CON EL BTSOCKET PRINCIPALMENTE
        super.onPause();
        // Closing the socket makes the blocked readFully in ConnectedThread throw, which ends its
        // loop. The null check covers a pause before any socket was created.
        try { if (btSocket != null) btSocket.close(); } catch (IOException e2) {}
    }

    //Comprueba que el dispositivo Bluetooth está disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {
        // A missing adapter only shows a toast. A disabled adapter triggers the system enable
        // dialog with request code 1, and onResume still runs and tries to connect.
        try {
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (btAdapter.isEnabled()) {
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Background reader that owns the socket's streams: it blocks on reads so the UI thread never
     * does, and it hands each frame to bluetoothIn.
     */
    private class ConnectedThread extends Thread  {
        /**
         * Both streams are final and are taken once in the constructor; if getting them throws,
         * they stay null.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //Constructor de la clase del hilo secundario///Creacion del hilo secundario que llevara todas las conexiones
        public ConnectedThread(BluetoothSocket socket) {
            // Temporaries are needed because a final field can be assigned only once, and the
            // assignment has to come after the try.
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Get the input and output streams, using temp objects // because member streams are final
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        /**
         * Loops until an IOException, which happens when onPause closes the socket or the stream
         * ends; the thread then finishes.
         */
        @Override
        public void run() {
            // RECEPTOR DE DATOS DE BLUETOOTH


            while (true) {
                try {
                    // A new array for each frame keeps a frame already queued to the handler from
                    // being overwritten by the next read.
                    byte[] ch = new byte[byte_in.length];
                    // readFully blocks until all five bytes arrive, so a frame split over several
                    // packets is still delivered whole. The DataInputStream adds no buffering, so
                    // creating one per pass loses no bytes.
                    new DataInputStream(mmInStream).readFully(ch);

                    // Send the obtained bytes to the UI Activity via handler
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    break;
                }
            }

        }

        //Envio de trama
        public void write(String input) {
            // Sends the string as bytes in the platform default charset. On failure it shows a
            // toast and finishes the activity.
            try {
                mmOutStream.write(input.getBytes());
            }
            catch (IOException e)
            {
                //si no es posible enviar datos se cierra la actividad
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();

            }
        }
    }
    /**
     * Starts the inspection list without calling super, so this activity is not finished by the
     * back key.
     */
    @Override
    public void onBackPressed() { //REGRESA A LA ACTIVIDAD DE INSPECCIONES
        Intent i = new Intent(cls_s1_d1.this, cls_inspecciones_iget.class);
        startActivity(i); }

    /**
     * The picker opens on today's date, taken from the fields filled when the activity was built.
     */
    private void obtenerFecha(){ DatePickerDialog recogerFecha = new DatePickerDialog(this, new
            DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde 0 = enero

                final int mesActual = month + 1; //Formateo el día obtenido: antepone el 0 si son menores de 10
                // Day and month are padded to two digits and joined with dashes, day first. For
                // example dayOfMonth 5 with month 2 (March) gives "05-03-" followed by the
                // four-digit year.
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth); //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual); //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();

                //TOMO MI FECHA, LE QUITO LOS SIMBOLOS DIAGONAL Y GUION
            }}
            , anio, mes, dia);  recogerFecha.show();}

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    private void HideKeyboard(View view) { InputMethodManager imm =(InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),0); }
}
