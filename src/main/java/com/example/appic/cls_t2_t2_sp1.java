/*
 * Collects one inspection record: five pressure readings, five depth readings, a date, a unit and
 * a kilometre value, typed by hand or filled from 5-byte frames read over a Bluetooth RFCOMM link.
 * onResume connects to the device whose address arrives in the launching intent and starts a
 * ConnectedThread. That thread reads frames and posts copies to the bluetoothIn handler on the
 * main thread, and onPause closes the socket to end it. The handler uses the shared contador and
 * Puntero_BT fields to pick which field a frame fills, and each field's TextWatcher blinks its row
 * marker and recolors the value. Saving joins the ten readings into one comma-separated string and
 * inserts or edits through the DAO, chosen by the global inspection id, which onCreate also uses
 * to preload a stored record.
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

public class cls_t2_t2_sp1 extends AppCompatActivity {

    /**
     * Zero pad and separator that obtenerFecha uses to build the day-month-year text shown in
     * EDT_fecha.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";
    EditText EDT_pre_2,EDT_fecha,EDT_unidad,EDT_km,EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pre_1,EDT_pre_3,EDT_pre_4,EDT_pre_5;
    Button BTN_CANCELAR,BTN_GUARDAR;
    /**
     * Read once, when the activity object is built. mes, dia and anio only seed the date picker,
     * so it always opens on that day and not on a date already typed in EDT_fecha. mes is 0-based,
     * as Calendar.MONTH is and as DatePickerDialog expects.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    ImageButton BTN_TIPO;


    //BLUETOOTH
    TextView txt_modo;
    /**
     * Built in onCreate without an explicit Looper, so it is tied to the main thread and
     * handleMessage may update views directly; ConnectedThread posts every received frame to it.
     */
    Handler bluetoothIn;
    /**
     * The what value ConnectedThread puts on each frame message; any other value makes the handler
     * show and log "Error (1): State".
     */
    final int handlerState = 0;                        //used to identify handler message
    private BluetoothAdapter btAdapter = null;
    /**
     * Socket of the current connection: onResume replaces it on every resume and onPause closes
     * it.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Reader thread for the current socket; a new one is built after each successful connect in
     * onResume.
     */
    private cls_t2_t2_sp1.ConnectedThread MyConexionBT;
    // String for MAC address
    private static String address = null;
    //Identificador unico de servicio - SPP UUID
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Each read fills all 5 bytes. The handler always indexes bytes 0 to 4, so this array must
     * keep at least that length.
     */
    byte[] byte_in = new byte[5];


    /**
     * Step counter that picks the field the next data frame fills: even steps are pressures, odd
     * steps are depths, steps 0 to 9 each map to one field and step 10 fills none. Only marker
     * frames (first byte FF) advance it, and any value above 10 wraps back to 0.
     */
    int contador=0;
    /**
     * Set to 1 by a data frame and to 0 by a marker frame; only data frames write a decoded value
     * into a field.
     */
    int Puntero_BT=0;
    int waitingProf=0;
    int waitingPres=0;
    // Aqui se agrupan los datos consecutivos
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Decode scratch for both readings: pressure reads its first two bytes, depth all four. During
     * pressure decoding bytes 2 and 3 still hold the last depth frame's bytes, but getShort reads
     * only bytes 0 and 1, so they do not affect the result.
     */
    byte[] Buffer_BT_Prof = new byte[4];


    /**
     * Row markers that blink while their pressure or depth field is edited; LL_5 is bound to the
     * view with id LLR_1.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.ly_d2_s2);

            EDT_pre_1 = findViewById(R.id.pre_1);
            EDT_pre_2 = findViewById(R.id.pre_2);
            EDT_pre_3 = findViewById(R.id.pre_3);
            EDT_pre_4 = findViewById(R.id.pre_4);
            EDT_pre_5 = findViewById(R.id.pre_5);
            EDT_pro_1 = findViewById(R.id.pro_1);
            EDT_pro_2 = findViewById(R.id.pro_2);
            EDT_pro_3 = findViewById(R.id.pro_3);
            EDT_pro_4 = findViewById(R.id.pro_4);
            EDT_pro_5 = findViewById(R.id.pro_5);

            LL_1 = findViewById(R.id.LL_1);
            LL_2 = findViewById(R.id.LL_2);
            LL_3 = findViewById(R.id.LL_3);
            LL_4 = findViewById(R.id.LL_4);
            LL_5= findViewById(R.id.LLR_1);

            EDT_fecha=(EditText)findViewById(R.id.edt_fecha_inspeccion);
            EDT_unidad=(EditText)findViewById(R.id.edt_unidad_inspeccion);
            EDT_km=(EditText)findViewById(R.id.edt_km_inspeccion);
            BTN_CANCELAR=(Button)findViewById(R.id.btn_cancelar_Inspeccion);
            BTN_GUARDAR=(Button)findViewById(R.id.btn_guardar_Inspeccion);
            BTN_TIPO=(ImageButton) findViewById(R.id.BTN_tipo_inspeccion);






        //BLUETOOTH
        txt_modo= (TextView)findViewById(R.id.txt_modo);


        // One animation shared by all ten TextWatchers; each starts it on one marker and clears
        // the other four, so one row blinks at a time.
        Animation miAnimacion= AnimationUtils.loadAnimation(this,R.anim.parpadeo);


        // Shows the unit taken from the global selection; when an existing record is loaded
        // further down, this text is overwritten with the stored unit.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Returning true consumes every touch event, so the EditText never runs its own touch
        // handling and the date is set only through the picker, which opens on finger up.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_UP:
                        obtenerFecha();
                        break;
                }
                return true;
            }
        });


        // Opens cls_d2_s2_manual on top of this form.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent _intent = new Intent(getApplicationContext(), cls_d2_s2_manual.class);
                startActivity(_intent);
            }
        });

        // Labels the screen as being in Bluetooth mode with the galgoBlue background.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(this.getColor(R.color.galgoBlue));


        // pre_1 is the field step 0 of the Bluetooth sequence fills, so it takes focus first.
        EDT_pre_1.requestFocus();



        // Hides the soft keyboard even though pre_1 has focus, so focus only marks the active
        // field and the keyboard does not cover the form.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);



        try{

            // BLUETOOTH

            bluetoothIn = new Handler() { // Manejador de los mensajes recibidos por bluetooth
                // Decodes one 5-byte frame. A frame whose first byte is FF is a marker that moves
                // to the next step; any other frame is data, decoded as a pressure on even steps
                // and a depth on odd steps, written into that step's field. Focus then moves to
                // the field the current step fills.
                public void handleMessage(Message msg) {
                    try{
                        // Only frame messages use this id; anything else is reported as an error.
                        if (msg.what == handlerState) { // IDentificamos el mensaje enviado
                            byte[] readBuff = (byte[]) msg.obj;
                            float _medicion_profundidad=0;
                            int _medicion_presion=0;
                            String readMessage= new String(readBuff, 0, msg.arg1);
                            // Each byte becomes two upper-case hex digits; a byte holding -1
                            // formats as "FF" because Formatter treats a negative byte as
                            // unsigned. Only readMessage1 is compared below.
                            String readMessage1 = String.format("%02X", readBuff[0]);
                            String  readMessage2= String.format("%02X", readBuff[1]);
                            String  readMessage3= String.format("%02X", readBuff[2]);
                            String  readMessage4= String.format("%02X", readBuff[3]);
                            String  readMessage5= String.format("%02X", readBuff[4]);

                            // Marker frame: advances the step without writing a value. Example:
                            // after the pressure for step 0 arrives, an FF frame raises contador
                            // to 1 and focus moves to pro_1 for the next data frame.
                            if(readMessage1.equals("FF")){
                                Puntero_BT = 0;
                                contador++;
                            }else{
                                // Data frame: a value will be written below if the step maps to a
                                // field.
                                Puntero_BT = 1;
                                // Wrap for the data path: a data frame seen while contador is 11
                                // is handled as step 0 and fills pre_1.
                                if (contador>10) {
                                    contador = 0;
                                }

                                // Even step, so the frame is a pressure; with a first byte of BB
                                // no decoding happens and _medicion_presion keeps its initial 0,
                                // which the field then shows.
                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10){ //PRESION
                                    if(!readMessage1.equals("BB")){


                                        Buffer_BT_Prof [0] = readBuff[0];
                                        Buffer_BT_Prof [1] = readBuff[1];

                                        ByteBuffer ByteBu = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN);
                                        // Little-endian signed 16-bit value: bytes 2C, 01 give
                                        // 0x012C = 300; a second byte of 80 or above gives a
                                        // negative value.
                                        _medicion_presion = ByteBu.getShort();
                                    }
                                }else{ //PROFUNDIDAD

                                    // Odd step, so the frame is a depth; with a first byte of AA
                                    // no decoding happens and _medicion_profundidad keeps its
                                    // initial 0.0.
                                    if(!readMessage1.equals("AA")){


                                        Buffer_BT_Prof [0] = readBuff[0];
                                        Buffer_BT_Prof [1] = readBuff[1];
                                        Buffer_BT_Prof [2] = readBuff[2];
                                        Buffer_BT_Prof [3] = readBuff[3];

                                        ByteBuffer ByteBu = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN);
                                        // Little-endian IEEE 754 float from bytes 0 to 3: bytes
                                        // 00, 00, F6, 40 form 0x40F60000, which is 7.6875.
                                        _medicion_profundidad = ByteBu.getFloat();

                                        // Rounds to at most two decimals through text. Example:
                                        // 7.6875 becomes "7.69", then 7.69f.
                                        // The US symbols write '.' in any locale, as Float.parseFloat needs.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }
                                }



                            }


                             // Only data frames write. Step to field: 0 pre_1, 1 pro_1, 2 pre_3, 3
                             // pro_3, 4 pre_4, 5 pro_4, 6 pre_2, 7 pro_2, 8 pre_5, 9 pro_5, so
                             // positions 3 and 4 are filled before 2 and 5; step 10 writes
                             // nothing. Each setText fires that field's TextWatcher, which blinks
                             // its row and recolors it.
                             if (Puntero_BT != 0) {
                                 if (contador == 0) { EDT_pre_1.setText(""+_medicion_presion); } //presion
                                 if (contador == 1) { EDT_pro_1.setText(""+_medicion_profundidad);
                                 }  //profundidad

                                 if (contador == 2) { EDT_pre_3.setText(""+_medicion_presion); } //presion
                                 if (contador == 3) { EDT_pro_3.setText(""+_medicion_profundidad);
                                 }  //profundidad

                                 if (contador == 4) { EDT_pre_4.setText(""+_medicion_presion); }
                                 if (contador == 5) { EDT_pro_4.setText(""+_medicion_profundidad);
                                 }

                                 if (contador == 6) { EDT_pre_2.setText(""+_medicion_presion); }
                                 if (contador == 7) { EDT_pro_2.setText(""+_medicion_profundidad);
                                 }

                                 if (contador == 8) { EDT_pre_5.setText(""+_medicion_presion); }
                                 if (contador == 9) { EDT_pro_5.setText(""+_medicion_profundidad);
                                 }
                             }

                            // Covers the marker path, where contador may have just reached 11: it
                            // wraps to 0 so focus goes back to pre_1 for a new round.
                            if (contador>10) {
                                contador = 0;
                            }

                            // Focus follows the same step-to-field order as the writes, so after a
                            // marker frame it shows which field the next data frame will fill; at
                            // step 10 focus stays where it was.
                            if (contador == 0) { EDT_pre_1.requestFocus(); } //presion
                            if (contador == 1) { EDT_pro_1.requestFocus(); }  //profundidad

                            if (contador == 2) { EDT_pre_3.requestFocus(); } //presion
                            if (contador == 3) { EDT_pro_3.requestFocus(); }  //profundidad

                            if (contador == 4) { EDT_pre_4.requestFocus(); }
                            if (contador == 5) { EDT_pro_4.requestFocus(); }

                            if (contador == 6) { EDT_pre_2.requestFocus(); }
                            if (contador == 7) { EDT_pro_2.requestFocus(); }

                            if (contador == 8) { EDT_pre_5.requestFocus(); }
                            if (contador == 9) { EDT_pro_5.requestFocus(); }



                        }else{
                           Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                           // Inside the anonymous Handler, this is the handler, so the log gets
                           // the handler's toString and not the activity's.
                           Utils.InsertarBitacora(getApplicationContext(), this.toString(),"Error (1): State");
                        }
                    }
                    catch(Exception ex)
                    {
                        // Any exception while decoding or updating views is shown and logged; the
                        // exception does not leave handleMessage, so later frames are still
                        // handled.
                        Toast.makeText(getApplicationContext(), "Error (2): "+ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(),ex.toString());
                    }
                }
            };


            // getDefaultAdapter returns null on a device without Bluetooth, which
            // VerificarEstadoBT reports; onResume uses the btAdapter set here.
            btAdapter = BluetoothAdapter.getDefaultAdapter(); VerificarEstadoBT();
        }
        catch(Exception EX)
        {
            // Failures while building the handler or checking the adapter are shown and logged,
            // and onCreate goes on to set up the buttons and fields.
            Toast.makeText(getApplicationContext(), "Error (0): "+EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), this.toString(),EX.toString());

        }



// Fin BLUETOOTH








        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the global inspection id makes the next opening of this form start as a
                // new record instead of an edit.
                Global._VAR_IGET_INSPECCION= 0;
                Intent _intent = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(_intent);
            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every field is read and trimmed, so a value of only spaces counts as empty in
                // the checks below.
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 =EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 =EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 =EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5 =EDT_pro_5.getText().toString().trim();
                String _var_presion_1 =EDT_pre_1.getText().toString().trim();
                String _var_presion_2 =EDT_pre_2.getText().toString().trim();
                String _var_presion_3 =EDT_pre_3.getText().toString().trim();
                String _var_presion_4 =EDT_pre_4.getText().toString().trim();
                String _var_presion_5 =EDT_pre_5.getText().toString().trim();
                String _var_fecha= EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km= EDT_km.getText().toString().trim();


                // Checks run in order and stop at the first empty value: date, unit, kilometres,
                // depths 1 to 5, then pressures 1 to 5. Each failure only shows a toast and
                // nothing is saved.
                if(_var_fecha.equals(""))
                {
                Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }
                else if(_var_unidad.equals(""))
                {
                Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }
                else if(_var_km.equals(""))
                {
                Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_1.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if(_var_profundidad_2.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if(_var_profundidad_3.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if(_var_profundidad_4.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if(_var_profundidad_5.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }
                    else if(_var_presion_1.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    }
                    else if(_var_presion_2.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    }
                    else if(_var_presion_3.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    }
                    else if(_var_presion_4.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    }
                    else if(_var_presion_5.equals(""))
                    {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    }
                    else
                {
                    try{
                        // DAO and entity are built on every save; the DAO gives the folio and does
                        // the insert or edit.
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext()); //CREAMOS UN NUEVO OBJETO DAO
                        _eInspecciones_iget _e = new _eInspecciones_iget(); // ESTABLECEMOS EL OBJETO DE NUETRO ENTIDAD

                        int _folio = 0;
                        String _mediciones= "";
                        int _unidad = 0;
                        Boolean _resultado = false;

                        // The text from Utils.obtenerFechaActual for the America/Mexico_City zone
                        // is parsed as an int seed, and the value _dao.obtenerFolio returns from
                        // it becomes the record id. Text that is not a valid int throws
                        // NumberFormatException, reported by the catch below.
                        _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City")); //obtenemos el folio
                        _folio = _dao.obtenerFolio(_folio); //generamos un folio

                        // Order is depths 1 to 5, then pressures 1 to 5, the same order the edit
                        // load reads back from indexes 0 to 9; e.g. depth 7.69 first and pressure
                        // 300 first give "7.69,...,300,...".
                        _mediciones = _var_profundidad_1 +","+_var_profundidad_2+","+_var_profundidad_3+","+_var_profundidad_4+","+_var_profundidad_5+","+_var_presion_1+","+_var_presion_2+","+_var_presion_3+","+_var_presion_4+","+_var_presion_5; //establecemos mediciones
                        _unidad = Global._VAR_IGET_UNIDAD;

                        //ESTABLECEMOS NUESTRA ENTIDAD DE ALMACENAMIENTO
                        _e.setId(_folio); //ESTABLECEMOS EL ID
                        _e.setMedicion(_mediciones); // ESTABLECEMOS LA MEDICION (PROFUNDIDADES Y PRESIONES)
                        _e.setStatus(1); //ESTABLECEMOS EL ESTATUS, 1 = ACTIVO
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD); //ESTABLECEMOS EL ID DE LA UNIDAD

                        // Kilometre text that is not a valid int throws NumberFormatException
                        // here; the catch reports it and nothing is saved.
                        _e.setKilometraje(Integer.parseInt(_var_km));

                            _e.setfecha(_var_fecha); // ESTABLECEMOS LA FECHA DE LA INSPECCION
                        _e.setStatus_enviado(0); // ESTABLECEMOS EL STATUS DE ENVIADO, 0 = NO ENVIADO


                        //AHORA PASAREMOS A VERIFICAR SI LO QUE SE REGISTRARA SERA UNA EDICIÓN O UN NUEVO REGISTRO
                        if(String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION > 0) //VALIDAMOS SI ES UNA EDICIÓN
                        {
                            _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e); // EJECUTAMOS LA FUNCION EDITAR
                        }
                        else
                        {
                            _resultado = _dao.insertar(_e); //ALMACENAMOS LA INSPECCION EN NUESTRA TABLA
                        }

                        // On success the inspections list opens; on failure the folio, readings,
                        // unit and date are written to the log.
                        if(_resultado)
                        {
                            Toast.makeText(cls_t2_t2_sp1.this.getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            Intent _intent = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(_intent);
                        }
                        else
                        {
                            Toast.makeText(cls_t2_t2_sp1.this.getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // Inside the click listener, this is the listener, so its toString
                            // becomes the log's tag.
                            Utils.InsertarBitacora(cls_t2_t2_sp1.this.getApplicationContext(), this.toString(),"No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+_unidad+") Fecha: ("+_var_fecha+")");

                        }

                    } catch(Exception ex)
                    {
                        // Any exception in building or storing the record, including a failed
                        // number parse, is shown and logged, and the form stays open with its
                        // values.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! ("+ex.toString()+")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(),"ERROR: "+ex.toString());
                    }
                }

            }
        });

        // With a positive global id the stored record fills the form: date, unit, kilometres, then
        // parts 0 to 4 into the depth fields and 5 to 9 into the pressure fields, matching the
        // order the save joins them. A stored measurement with fewer than ten comma-separated
        // parts makes the index access throw.
        if( String.valueOf(Global._VAR_IGET_INSPECCION)!="")
        {
            if(Global._VAR_IGET_INSPECCION > 0)
            {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext()); //CREAMO UN OBJETO DE NUESTRA CONEXION DAO
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION); //OBTENEMOS UNA INSPECCION EN ESPECIFICO Y LA ALMACENAMOS ÉN NUESTRA INTIDAD

                EDT_fecha.setText(String.valueOf(_e_.getFecha())); //ESTABLECEMOS LA FECHA
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad())); //ESTABLECEMOS LA UNIDAD
                EDT_km.setText(String.valueOf(_e_.getKilometraje())); //ESTABLECEMOS EL KILOMETRAJE

                String[] parts = _e_.getMedicion().split(","); //CONVERTIMOS LA MEDICION EN UN ARRAY

                EDT_pro_1.setText(parts[0].toString());
                EDT_pro_2.setText(parts[1].toString());
                EDT_pro_3.setText(parts[2].toString());
                EDT_pro_4.setText(parts[3].toString());
                EDT_pro_5.setText(parts[4].toString());
                EDT_pre_1.setText(parts[5].toString());
                EDT_pre_2.setText(parts[6].toString());
                EDT_pre_3.setText(parts[7].toString());
                EDT_pre_4.setText(parts[8].toString());
                EDT_pre_5.setText(parts[9].toString());

                // Colors are set by hand because the TextWatchers that normally recolor after each
                // change are only registered below, after this load.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);

                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);




                // The button text shows whether saving will edit (ACTUALIZAR) or insert (GUARDAR).
                BTN_GUARDAR.setText("ACTUALIZAR");
            }
            else
            {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }








        // Pressure field n is paired with marker LL_n: before any change its marker starts
        // blinking and the other four are cleared, and after the change the field is recolored
        // through cambiarcolor_pre with 100.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);

            }
        });

        // Second pressure field: blinks LL_2 and recolors itself.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);

            }
        });

        // Third pressure field: blinks LL_3 and recolors itself.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);

            }
        });

        // Fourth pressure field: blinks LL_4 and recolors itself.
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);

            }
        });

        // Fifth pressure field: blinks LL_5, the view bound to LLR_1.
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);

            }
        });


        // Depth watchers use the same markers as the pressure watchers, so pressure n and depth n
        // blink the same row; they recolor through cambiarcolor_pro, which takes no second
        // argument.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);

            }
        });


        // Second depth field: blinks LL_2 and recolors itself.
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);

            }
        });


        // Third depth field: blinks LL_3 and recolors itself.
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);

            }
        });


        // Fourth depth field: blinks LL_4 and recolors itself.
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);

            }
        });


        // Fifth depth field: blinks LL_5 and recolors itself.
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);

            }
        });


    }



    //Create bluetooth Socket
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException
    {
        // The socket targets the service record for BTMODULEUUID, the standard Serial Port Profile
        // id; no connection is made until connect() is called in onResume.
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        //Get the MAC address from DispositivosVinculados via EXTRA
        Intent intent = getIntent();
        // The device address comes from the launching intent on every resume, so this screen
        // connects to whatever device the previous screen put in the extra.
        address= intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        //create device and set the MAC address
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        // If the socket cannot be created, a toast is shown and no connection or reader thread is
        // started for this resume.
        try {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establish the Bluetooth socket connection.
        try
        {
            // If connect fails, the socket is closed, a message is shown and no ConnectedThread
            // is built.
            btSocket.connect();
        } catch (IOException e) {
            // A failure while closing is ignored, since the connection has already failed.
            try
            {
                btSocket.close();
            } catch (IOException e2)
            {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }

        // A new reader thread is created on every resume that connects. The previous one ends when
        // onPause closes its socket.
        MyConexionBT = new cls_t2_t2_sp1.ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause()
    {
        // Closing the socket makes the blocked readFully in ConnectedThread throw IOException,
        // which ends its loop; the next resume opens a fresh socket and thread.
        super.onPause();
        try
        {
            //Don't leave Bluetooth sockets open when leaving activity
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }
    //Checks that the Android device Bluetooth is available and prompts to be turned on if off
    private void VerificarEstadoBT() {
        try
        {
            // A null adapter means the device has no Bluetooth; only a toast is shown.
            if(btAdapter==null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (!btAdapter.isEnabled()) {
                    // Bluetooth is off: the system prompt to turn it on is started with request
                    // code 1.
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        }
        catch(Exception ex)
        {
            Toast.makeText(getApplicationContext(), "Error:"+ex.toString(), Toast.LENGTH_LONG).show();
        }
    }



    //create new class for connect thread
    private class ConnectedThread extends Thread
    {
        /**
         * Either stream stays null if getting it from the socket threw in the constructor.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //creation of the connect thread
        public ConnectedThread(BluetoothSocket socket)
        {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            try
            {
                //Create I/O streams for connection
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        //read in
        public void run()   // Metodo que utilizaremos en nuestro hilo
        {

            // Loops until a read fails; each pass hands exactly one 5-byte frame to the main
            // thread.
            while(true){

                try {
                    // Reads one whole frame into the activity's 5-byte array.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // The copy is needed because byte_in is refilled by the next read on this
                    // thread while the main thread may still be decoding the previous frame from
                    // the message.
                    byte[] ch = byte_in.clone();
                    // The message carries a copy of the array, with arg1 left at 0.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();

                } catch (IOException e) {

                    // An IOException, such as from the socket onPause closed or from the stream
                    // ending before five bytes arrive, ends the thread.
                    break; // Hemos terminado de leer, nos salimos del bucle.

                }


            }

        }

        //write method
        public void write(String input) {

            // The text is encoded with the platform default charset before being sent.
            byte[] msgBuffer = input.getBytes();           //converts entered String into bytes
            try {
                mmOutStream.write(msgBuffer);                //write bytes over BT connection via outstream

            } catch (IOException e) {
                //if you cannot write, close the application
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                // A failed write closes this activity.
                finish();

            }
        }
    }


    @Override
    public void onBackPressed(){

        //al pulsar el boton volver se regresa a cls_inspecciones_iget
        Intent i=new Intent(this,cls_inspecciones_iget.class);
        // super.onBackPressed is not called, so back opens the inspections list instead of
        // finishing this activity, which stays on the back stack.
        startActivity(i);

    }



    private void obtenerFecha(){
        // The picker opens on the day held in anio, mes and dia and writes the chosen date back to
        // EDT_fecha.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener(){

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based, so index 2 becomes 3; day 5 with month index 2
                // gives "05-03-" followed by the year.
                final int mesActual = month + 1;
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);

                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                String _var_fecha= EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();

            }

        },anio, mes, dia);
        recogerFecha.show();

    }


    private void HideKeyboard(View v){
        // Hides the soft keyboard for the window that holds v.
        InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


}
