/*
 * Runs a form for recording an inspection of a unit: a date, kilometres, two pressure readings and
 * two depth readings. The readings can be typed or filled from five-byte frames read from a
 * Bluetooth RFCOMM device. onResume connects to the device whose address comes in the launching
 * intent and starts ConnectedThread, which posts each frame to the bluetoothIn handler on the main
 * thread; onPause closes the socket, and that ends the thread. The handler uses the counter
 * contador, advanced by frames starting with 0xFF, to pick which of the four fields a data frame
 * fills and which field takes focus. Saving checks the fields, then inserts a record or edits one
 * through _daoInspecciones_iget, chosen by Global._VAR_IGET_INSPECCION; onCreate uses the same
 * global to load an existing record into the form.
 */
package com.example.appic;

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

public class cls_t2 extends AppCompatActivity{

    Handler bluetoothIn;
    Button BTN_GUARDAR, BTN_CANCELAR;
    EditText EDT_pre_1,EDT_pre_2, EDT_pro_1, EDT_pro_2, EDT_fecha, EDT_unidad, EDT_km;
    ImageButton BTN_TIPO;
    TextView txt_modo;
    ImageView LL_1, LL_2;
    /**
     * Read once when the activity object is built; mes, dia and anio below come from it, so the
     * date picker opens on that day, and mes is the zero-based Calendar month.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * CERO pads one-digit day and month numbers, and BARRA separates the parts of the date text
     * built in obtenerFecha.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";
    //Bluetooth
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Static, so all instances share it; onResume overwrites it from each launching intent.
     */
    private static String address = null;
    /**
     * Each frame from the device is exactly this long: ConnectedThread fills all five bytes per
     * read, and the handler reads indexes 0 to 4.
     */
    byte[] byte_in = new byte[5]; //Array de tipo byte que almacena lo recibido por BT
    /**
     * Message code that ConnectedThread posts and the handler accepts; any other what value is
     * reported as Error (1).
     */
    final int handlerState = 0;  //Estado Handler
    private BluetoothAdapter btAdapter = null;
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Reader thread for the current connection; replaced after each successful connect in
     * onResume.
     */
    private cls_t2.ConnectedThread MyConexionBT;


    /**
     * Slot for incoming data: 0 first pressure, 1 first depth, 2 second pressure, 3 second depth,
     * 4 none. Each frame starting with 0xFF adds one, and values past 4 wrap to 0.
     */
    int contador = 0;
    /**
     * 0 after a sync frame starting with 0xFF and 1 after any other frame; a field is written only
     * when it is 1.
     */
    int Puntero_BT = 0;
    int waitingProf = 0, waitingPres = 0;
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Scratch buffer for both decodes: a pressure uses bytes 0 and 1, a depth uses all four.
     */
    byte[] Buffer_BT_Prof = new byte[4];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ly_t2);

        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2= (EditText) findViewById(R.id.pro_2);
        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        EDT_fecha  =(EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad=(EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km=(EditText) findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR=(Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR=(Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO=(ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo=(TextView) findViewById(R.id.txt_modo);

        // Blink animation applied to LL_1 or LL_2 by the text watchers below.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Prefilled from Global._VAR_IGET_UNIDAD; when an existing inspection is loaded further
        // down, this is replaced by that record's unit.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));


        // ABRIR SELECTOR DE FECHA
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event opens the picker, so one tap opens one dialog;
                // returning true for every event keeps the EditText from taking the touch itself.
                if(MotionEvent.ACTION_UP == event.getAction()){
                    obtenerFecha();
                }
                return true;
            }
        });

        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens cls_t2_manual without finishing this screen.
                startActivity(new Intent(getApplicationContext(), cls_t2_manual.class));
            }
        });
        // FIN SELECTOR DE FECHA


        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

       // Focus starts on the first pressure field, the slot contador 0 fills, and the soft
       // keyboard is hidden so values can arrive from the device.
       EDT_pre_1.requestFocus();
       InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
       imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        try {
            // Created on the main thread inside onCreate, so the no-argument Handler binds to that
            // looper and handleMessage may update views directly.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(android.os.Message msg) {

                    try {
                        if (msg.what == handlerState) { //Si el mensaje es corecto
                            // msg.obj is a copy of byte_in, five bytes long, so indexes 0 to 4 are in
                            // range.
                            byte[] readBuffer = (byte[]) msg.obj;
                            // Both results start at 0 and keep that value when the slot does not
                            // match or the marker byte excludes the frame.
                            float _medicion_profundidad = 0;
                            int _medicion_presion = 0;
                            String readMessage = new String(readBuffer, 0, msg.arg1);

                            // The hex text of each byte is used only for marker comparisons; a
                            // byte of -1 formats as "FF", so 0xFF, 0xBB and 0xAA can be matched as
                            // strings.
                            String dato1 = String.format("%02X", readBuffer[0]);
                            String dato2 = String.format("%02X", readBuffer[1]);
                            String dato3 = String.format("%02X", readBuffer[2]);
                            String dato4 = String.format("%02X", readBuffer[3]);
                            String dato5 = String.format("%02X", readBuffer[4]);


                            //Sincronizar BT y recibir datos
                            //Reiniciar Contador
                            if (dato1.equals("FF")) {
                                Puntero_BT = 0;
                                contador++;
                            } else {
                                Puntero_BT = 1;
                                // Wraps before decoding, so a data frame after the fifth sync
                                // marker is read as a pressure for slot 0.
                                if (contador > 4) contador = 0;
                                // Even slots carry pressure; slot 4 also decodes one, but no field
                                // is written for it below.
                                if (contador == 0 || contador == 2 || contador == 4) {
                                    if (!dato1.equals("BB")) {
                                        Buffer_BT_Prof[0] = readBuffer[0];
                                        Buffer_BT_Prof[1] = readBuffer[1];
                                        // getShort reads only bytes 0 and 1 of the four-byte
                                        // buffer, low byte first, as a signed 16-bit value: bytes
                                        // 0x20 0x01 give 0x0120 = 288, and a second byte of 0x80
                                        // or more gives a negative number.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                } else {
                                    // Odd slots carry depth; a frame starting with 0xAA is not
                                    // decoded and leaves the depth at 0.
                                    if (!dato1.equals("AA")) {
                                        Buffer_BT_Prof[0] = readBuffer[0];
                                        Buffer_BT_Prof[1] = readBuffer[1];
                                        Buffer_BT_Prof[2] = readBuffer[2];
                                        Buffer_BT_Prof[3] = readBuffer[3];
                                        // The four bytes are read low byte first as an IEEE 754
                                        // float: bytes 00 00 C0 40 give 6.0.
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                        // US symbols keep the decimal point a dot, so
                                        // Float.parseFloat can read the text back in any device
                                        // locale; "#.##" keeps at most two decimals, so 3.14159
                                        // becomes "3.14" and 6.0 becomes "6", which parses back to
                                        // 6.0.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);

                                    }
                                }
                            }

                            // Sync frames leave Puntero_BT at 0 and write nothing; a data frame in
                            // slot 4 also writes nothing.
                            if (Puntero_BT != 0) {
                                if (contador == 0) {
                                    // setText here fires the field's TextWatcher, so device
                                    // readings also drive the blink and the Utils_iGET colour
                                    // call.
                                    EDT_pre_1.setText(_medicion_presion+"");
                                }
                                if (contador == 1) {
                                    EDT_pro_1.setText(_medicion_profundidad+"");
                                }
                                if (contador == 2) {
                                    EDT_pre_2.setText(_medicion_presion+"");
                                }
                                if (contador == 3) {
                                    EDT_pro_2.setText(_medicion_profundidad+"");
                                }
                            }
                            // Needed because a 0xFF frame at slot 4 raises the counter to 5; this
                            // brings it back to 0 before focus is chosen.
                            if (contador > 4) contador = 0;

                            // Focus follows the slot the next data frame will fill; at slot 4
                            // focus stays where it was.
                            if (contador ==0){
                                EDT_pre_1.requestFocus();
                            }

                            if (contador ==1){
                                EDT_pro_1.requestFocus();
                            }

                            if (contador ==2){
                                EDT_pre_2.requestFocus();
                            }

                            if (contador ==3){
                                EDT_pro_2.requestFocus();
                            }

                        } else {
                            // Messages with any other what code are not decoded; the error is
                            // shown and logged through Utils.InsertarBitacora.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(),this.toString(),"Error (1): State");
                        }
                    } catch (Exception ex) {
                            // Any exception while decoding, such as a msg.obj shorter than five
                            // bytes, is shown and logged, and the handler keeps serving later
                            // frames.
                            Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),this.toString(),ex.toString());
                    }
                }
            };
            // getDefaultAdapter returns null on a device without Bluetooth; VerificarEstadoBT and
            // onResume both check for that.
            btAdapter = BluetoothAdapter.getDefaultAdapter();
            VerificarEstadoBT();
        }
        catch (Exception EX){
            // Failures while setting up the handler or adapter are shown and logged, and onCreate
            // goes on wiring the buttons.
            Toast.makeText(getApplicationContext(),"Error (0): "+EX.toString(),Toast.LENGTH_LONG ).show();
            Utils.InsertarBitacora(getApplicationContext(),this.toString(),EX.toString());
        }


        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the record id means the next opening of this form, which checks for an
                // id above 0, starts a new inspection instead of editing.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // The checks run in this order and only the first empty field is reported; all
                // seven fields must be non-empty to save.
                if (_var_fecha.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                } else if (_var_unidad.equals("")) { Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                } else if (_var_km.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_1.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_2.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_1.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_2.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else {
                    try {

                        _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // The text from Utils.obtenerFechaActual must parse as an int, and
                        // dao.obtenerFolio turns it into the record id; a parse failure goes to
                        // the catch below.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = dao.obtenerFolio(_folio);
                        // The order is depth 1, depth 2, pressure 1, pressure 2; the loading code
                        // below splits on commas and relies on this same order.
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_presion_1 +  "," + _var_presion_2;

                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);
                        // The unit stored comes from Global._VAR_IGET_UNIDAD, not from the text in
                        // EDT_unidad, which is only checked for being non-empty.
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Kilometres must be a whole number; text such as "12.5" throws
                        // NumberFormatException, which the catch reports.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        // Status 1 and a sent flag of 0 are set for both inserts and edits.
                        _e.setStatus_enviado(0);
                        Boolean _resultado = false;

                        // The choice rests on the record id being above 0: then that record is
                        // edited, otherwise a new one is inserted.
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION > 0) {
                            _resultado = dao.editar(Global._VAR_IGET_INSPECCION, _e);
                        } else {
                            _resultado = dao.insertar(_e);
                        }
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            // On success the inspections list opens; this screen is not finished.
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else { Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(),this.toString(),"No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                        }
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! ("+ex.toString()+")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),this.toString(),"ERROR: "+ex.toString());
                    }
                }

            }
        });


        // An id above 0 loads that record and relabels the button; 0 or below keeps the form empty
        // with the label GUARDAR.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {

            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // The stored text must hold four comma-separated values in the order the save
                // handler writes them; with fewer parts, the index reads below throw.
                String[] parts = _e_.getMedicion().split(",");

                EDT_pro_1.setText(parts[0].toString());
                EDT_pro_2.setText(parts[1].toString());
                EDT_pre_1.setText(parts[2].toString());
                EDT_pre_2.setText(parts[3].toString());

                BTN_GUARDAR.setText("ACTUALIZAR");

            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);



        //CAMBIO PRESIÓN 1
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Editing either field of the first pair blinks LL_1 and stops LL_2, and the
                // second pair does the opposite, so the blinking image marks which pair is
                // changing.
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including the setText calls made when a reading arrives
                // or a record is loaded.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);

            }
        });

        //CAMBIO PRESIÓN 2
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                 // Second pair: LL_2 blinks and LL_1 stops.
                 LL_1.clearAnimation();
                 LL_2.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);

            }
        });

        //CAMBIO PROFUNDIDAD 1
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        //CAMBIO PROFUNDIDAD 2
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });


    }

    //FUNCIONES BLUETOOTH
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        // Secure RFCOMM socket to the device's service record for BTMODULEUUID; it stays
        // unconnected until connect() is called in onResume.
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
        //creates secure outgoing connecetion with BT device using UUID
    }

    @Override
    public void onResume() {
        super.onResume();

        //Obtenemos la direccion MAC del intent anterior
        Intent intent = getIntent();
        // The device address arrives as an extra from DispositivosVinculados and is read again on
        // every resume.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        // Sin adaptador Bluetooth no hay dispositivo al que conectar
        if (btAdapter == null) {
            return;
        }

        // getRemoteDevice only builds a device object from the address; no connection is made
        // here.
        BluetoothDevice device = btAdapter.getRemoteDevice(address); //Seleccioamos el dispositivo mediante su MAC ADRESS

        try {
            btSocket = createBluetoothSocket(device);    //Crear socket BT
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }

        // When connecting fails the socket is closed, a message is shown and no reading thread
        // is started.
        try {
            // connect() blocks the main thread until it succeeds or fails.
            btSocket.connect();
        } catch (IOException e) {
            try {
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // A new reader thread is started on each resume that connects, because onPause closes the
        // socket.
        MyConexionBT = new cls_t2.ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the socket makes the blocked read in ConnectedThread throw, which ends that
        // thread's loop.
        try {
            if (btSocket != null) {
                btSocket.close();
            }
        } catch (IOException e) {
        }
    }

    //Comprueba que el dispositivo Bluetooth este disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {
        try {
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                // An enabled adapter needs nothing; a disabled one prompts the user through the
                // system enable request with request code 1.
                if (btAdapter.isEnabled()) {
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        }
        catch (Exception ex){
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onBackPressed(){
        // super is not called, so the default back handling does not finish this screen; back
        // always opens the inspections list.
        Intent i;
        i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);

    }


    //CREA THREAD "MyConexionBT" PARA RECEPCIÓN DE DATOS POR BT, ADEMÁS CODIGO QUE TIENE INCORPORADO PARA ENVIO DE DATOS POR BT
    private class ConnectedThread extends Thread {
        /**
         * Null if getting the streams failed in the constructor.
         */
        private final InputStream mmInStream; //Flujo de entrada, recepción
        private final OutputStream mmOutStream; //Flujo de salida, envio.

        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // An IOException here is swallowed and leaves the stream fields null.
            try {
                tmpIn = socket.getInputStream(); //Usamos flujo de entrada del socket Bt, creamos obj tipo byte asignamos esto
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            }

            mmInStream = tmpIn; //Asignación de flujo receptor
            mmOutStream = tmpOut; //Asignación de flujo emisor
        }


        @Override
        public void run() {
            // The loop ends only on an IOException, as when onPause closes the socket or the
            // stream ends. readFully blocks until five bytes arrive, and DataInputStream keeps no
            // buffer of its own, so wrapping the stream anew on each pass loses no bytes.
            while (true) { //Trabaja en todo momento, siempre recibiendo
                try {
                    // Each read fills all five bytes of byte_in, and the handler then decodes a
                    // copy of them as one frame.
                    new DataInputStream(mmInStream).readFully(byte_in); //Lee paquete recibido completo en Byte_In
                    // byte_in is reused by the next read, perhaps before the handler has run, so
                    // the message carries a clone.
                    byte[] ch = byte_in.clone();
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget(); //Enviar datos hacia ventana principal
                } catch (IOException e) {
                    break;
                }
            }
        }

        //Envio de trama
        public void write(String input) {
            try {
                // Sends the text as bytes in the platform default charset; on failure the activity
                // finishes.
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    private void obtenerFecha(){

        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so 1 is added: day 5 with month index 2 gives
                // "05-03-" followed by the year.
                final int mesActual = month + 1;
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                //Formateo de fecha a enviar
                String _var_fecha,_var_fecha_aux,_var_fecha_aux2,_var_fecha_aux3;
                _var_fecha = EDT_fecha.getText().toString().trim();
                _var_fecha_aux = _var_fecha.replace("/","");
                _var_fecha_aux2 = _var_fecha_aux.replace("-","");
                _var_fecha_aux3 = _var_fecha_aux2.trim();

            }
        },anio, mes, dia);

        recogerFecha.show();

    }

    /**
     * Hides the soft keyboard for the window holding the given view, as onCreate does for the
     * first pressure field.
     */
    private void HideKeyboard(View view){
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
