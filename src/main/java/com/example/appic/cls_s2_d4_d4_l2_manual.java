/*
 * Runs a form that collects twelve depth readings and twelve pressure readings, plus a date, unit
 * and mileage, and stores them as one inspection through _daoInspecciones_iget.
 * Global._VAR_IGET_INSPECCION picks the mode: above zero, onCreate loads that record into the
 * fields and saving calls editar; otherwise saving calls insertar. Each of the 24 text watchers
 * makes the matching LL_ image blink and recolors its own field. onCreate must set btAdapter
 * before onResume runs, which connects an RFCOMM socket only when the launching intent carries a
 * device address and then starts ConnectedThread to read 5-byte frames; onPause closes that
 * socket.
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
import java.util.Calendar;
import java.util.UUID;

/**
 * Views are looked up in onCreate and the Bluetooth members are set in onResume; apart from the
 * static address, the only state that outlives an instance is the Global values it reads and
 * writes.
 */
public class cls_s2_d4_d4_l2_manual extends AppCompatActivity {

    //******* B L U E T O O T H ********//
    final int handlerState = 0; private BluetoothAdapter btAdapter = null; private BluetoothSocket btSocket = null; private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord; the remote device must
     * publish a service under this same UUID, or connect in onResume fails with an IOException.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * address is static, so it is shared by every instance of this activity, and onResume
     * overwrites it from each launching intent, null included. bluetoothIn is the Handler that
     * ConnectedThread.run posts each received frame to.
     */
    private static String address = null;  Handler  bluetoothIn;
    /**
     * Reader thread for the current socket; each successful connection in onResume replaces it
     * with a new one.
     */
    private ConnectedThread MyConexionBT;
    /**
     * Receive buffer of exactly 5 bytes, so each frame read by ConnectedThread.run is 5 bytes
     * long; the thread refills this array in place and hands only clones to the handler.
     */
    byte[] byte_in = new byte[5];
    //************ V A R I A B L E S ************//
    int contador=0; int Puntero_BT = 0; int waitingProf=0; int waitingPres=0; ;
    byte[] Buffer_BT_Pres = new byte[2]; byte[] Buffer_BT_Prof = new byte[4];
    //******** C O M P O N E N T E S **********//
    Button  BTN_CANCELAR, BTN_GUARDAR;
    TextView txt_modo;
    ImageButton BTN_TIPO;
    /**
     * Position n ties EDT_pro_n, EDT_pre_n and image LL_n together: both watchers for n blink the
     * same image, and the saved string puts depth n at field n-1 and pressure n at field n+11.
     */
    EditText EDT_pro_1,     EDT_pro_2,     EDT_pro_3,     EDT_pro_4,     EDT_pro_5,     EDT_pro_6,     EDT_pro_7,     EDT_pro_8,     EDT_pro_9,     EDT_pro_10,     EDT_pro_11,     EDT_pro_12,
             EDT_pre_1,     EDT_pre_2,     EDT_pre_3,     EDT_pre_4,     EDT_pre_5,     EDT_pre_6,     EDT_pre_7,     EDT_pre_8,     EDT_pre_9,     EDT_pre_10,     EDT_pre_11,     EDT_pre_12,
             EDT_fecha, EDT_unidad, EDT_km;

    ImageView LL_1, LL_2,
            LL_3, LL_4,
            LL_5, LL_6,
            LL_7, LL_8,
            LL_9, LL_10,
            LL_11, LL_12;
    //Fecha
    private static final String CERO = "0"; private static final String BARRA = "-";
    /**
     * c, mes, dia and anio are read once, when the instance is built, so the date picker opens on
     * that day even if the screen stays open past midnight; mes is zero-based like Calendar.MONTH,
     * which is the form DatePickerDialog takes.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    //--------------------------------------------------------------------------------------BLUETOOT EXTRAS
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        // Only builds an RFCOMM client socket keyed by BTMODULEUUID; no link exists until onResume
        // calls connect on it.
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    /**
     * The deprecation suppression covers all of onCreate, including the
     * BluetoothAdapter.getDefaultAdapter call at its end.
     */
    @SuppressWarnings("deprecation")

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, since with no content view
        // every lookup returns null.
        setContentView(R.layout.ly_s2_d4_d4_l2);
        // ******************************************************** // COMPONENTES
        EDT_pre_1     = (EditText) findViewById(R.id.pre_1);    EDT_pre_2    = (EditText) findViewById(R.id.pre_2);      EDT_pre_3    = (EditText) findViewById(R.id.pre_3);    EDT_pre_4   = (EditText) findViewById(R.id.pre_4);        EDT_pre_5     = (EditText) findViewById(R.id.pre_5);
        EDT_pre_6     = (EditText) findViewById(R.id.pre_6);    EDT_pre_7    = (EditText) findViewById(R.id.pre_7);      EDT_pre_8    = (EditText) findViewById(R.id.pre_8);    EDT_pre_9   = (EditText) findViewById(R.id.pre_9);        EDT_pre_10    = (EditText) findViewById(R.id.pre_10);
        EDT_pre_11    = (EditText) findViewById(R.id.pre_11);   EDT_pre_12    = (EditText) findViewById(R.id.pre_12);
        EDT_pro_1     = (EditText) findViewById(R.id.pro_1);    EDT_pro_2    = (EditText) findViewById(R.id.pro_2);      EDT_pro_3    = (EditText) findViewById(R.id.pro_3);    EDT_pro_4   = (EditText) findViewById(R.id.pro_4);        EDT_pro_5     = (EditText) findViewById(R.id.pro_5);
        EDT_pro_6     = (EditText) findViewById(R.id.pro_6);    EDT_pro_7    = (EditText) findViewById(R.id.pro_7);      EDT_pro_8    = (EditText) findViewById(R.id.pro_8);    EDT_pro_9   = (EditText) findViewById(R.id.pro_9);        EDT_pro_10    = (EditText) findViewById(R.id.pro_10);
        EDT_pro_11    = (EditText) findViewById(R.id.pro_11);   EDT_pro_12    = (EditText) findViewById(R.id.pro_12);
        LL_1   = (ImageView ) findViewById(R.id.LL_1);       LL_2   = (ImageView ) findViewById(R.id.LL_2);        LL_3   = (ImageView ) findViewById(R.id.LL_3);         LL_4   = (ImageView ) findViewById(R.id.LL_4);       LL_5   = (ImageView ) findViewById(R.id.LL_5);         LL_6   = (ImageView ) findViewById(R.id.LL_6);
        LL_7   = (ImageView ) findViewById(R.id.LL_7);        LL_8   = (ImageView ) findViewById(R.id.LL_8);        LL_9   = (ImageView ) findViewById(R.id.LL_9);         LL_10   = (ImageView ) findViewById(R.id.LL_10);        LL_11   = (ImageView ) findViewById(R.id.LL_11);        LL_12   = (ImageView ) findViewById(R.id.LL_12);
        EDT_fecha   = (EditText ) findViewById(R.id.edt_fecha_inspeccion);           EDT_unidad   = (EditText ) findViewById(R.id.edt_unidad_inspeccion);        EDT_km   = (EditText ) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button ) findViewById(R.id.btn_cancelar_Inspeccion);         BTN_GUARDAR = (Button ) findViewById(R.id.btn_guardar_Inspeccion);          BTN_TIPO     = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = (TextView ) findViewById(R.id.txt_modo);

        // One Animation object is loaded from R.anim.parpadeo and shared by all 24 watchers;
        // starting it on one LL_ image while clearing it on the other eleven keeps a single image
        // blinking at a time.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // The unit field starts from Global._VAR_IGET_UNIDAD; in edit mode the loaded record's
        // unit replaces this text further down.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));


        // Returning true consumes every touch on the date field, so a tap neither moves the cursor
        // nor hands focus to the field, and the picker becomes the way to fill it. The dialog
        // opens only on ACTION_UP, so one tap opens one dialog rather than one for the press and
        // another for the lift.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });


        // The button shows the manual icon for this mode. Tapping it opens the list of paired
        // devices, without finishing this one.
        BTN_TIPO.setImageResource(R.drawable.manual);
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Intent_tipo = new Intent(getApplicationContext(), DispositivosVinculados.class); startActivity(Intent_tipo);
            }
        });

        // Cancel leaves without saving and opens the unit list; this activity is not finished.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the global record id to 0 puts the next opening of this form in
                // new-record mode, because both the loader below and the save handler edit only
                // when the id is above zero.
                Global._VAR_IGET_INSPECCION = 0;
                Intent intent_cancelar = new Intent(getApplicationContext(), cls_unidades_iget.class); startActivity(intent_cancelar);
            }
        });

        // The save handler reads all 27 fields, checks them, builds one entity and writes it; each
        // outcome, including a thrown exception, is reported to the user with a Toast.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each value is trimmed, so a field holding only spaces counts as empty in the
                // checks that follow.
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim(); String _var_profundidad_2 = EDT_pro_2.getText().toString().trim(); String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim(); String _var_profundidad_5 = EDT_pro_5.getText().toString().trim(); String _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                String _var_profundidad_7 = EDT_pro_7.getText().toString().trim(); String _var_profundidad_8 = EDT_pro_8.getText().toString().trim(); String _var_profundidad_9 = EDT_pro_9.getText().toString().trim();
                String _var_profundidad_10 = EDT_pro_10.getText().toString().trim(); String _var_profundidad_11 = EDT_pro_11.getText().toString().trim(); String _var_profundidad_12 = EDT_pro_12.getText().toString().trim();
                String _var_presion_1 = EDT_pre_1.getText().toString().trim(); String _var_presion_2 = EDT_pre_2.getText().toString().trim(); String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                String _var_presion_4 = EDT_pre_4.getText().toString().trim(); String _var_presion_5 = EDT_pre_5.getText().toString().trim(); String _var_presion_6 = EDT_pre_6.getText().toString().trim();
                String _var_presion_7 = EDT_pre_7.getText().toString().trim(); String _var_presion_8 = EDT_pre_8.getText().toString().trim(); String _var_presion_9 = EDT_pre_9.getText().toString().trim();
                String _var_presion_10 = EDT_pre_10.getText().toString().trim(); String _var_presion_11 = EDT_pre_11.getText().toString().trim(); String _var_presion_12 = EDT_pre_12.getText().toString().trim();

                String _var_fecha = EDT_fecha.getText().toString().trim(); String _var_unidad = EDT_unidad.getText().toString().trim(); String _var_km = EDT_km.getText().toString().trim();

                // Checks run in a fixed order: date, unit, mileage, depths 1 to 12, then pressures
                // 1 to 12. Only the first empty field gets a message and nothing is written; with
                // depth 4 and pressure 2 both blank, the user sees the depth message and must fill
                // depth 4 before the pressure message can appear.
                if (_var_fecha.equals("")){Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show(); }
                else if (_var_unidad.equals("")){Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show(); }
                else if (_var_km.equals("")){Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show(); }
                else if(_var_profundidad_1.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                else if(_var_profundidad_2.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                else if(_var_profundidad_3.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                else if(_var_profundidad_4.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                else if(_var_profundidad_5.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                else if(_var_profundidad_6.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                else if(_var_profundidad_7.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                else if(_var_profundidad_8.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                else if(_var_profundidad_9.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                else if(_var_profundidad_10.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                else if(_var_profundidad_11.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                else if(_var_profundidad_12.equals("")){Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                else if (_var_presion_1.equals("")) {Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
                else if (_var_presion_2.equals("")) {Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
                else if (_var_presion_3.equals("")) {Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
                else if (_var_presion_4.equals("")) {Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
                else if (_var_presion_5.equals("")) {Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
                else if (_var_presion_6.equals("")) {Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
                else if (_var_presion_7.equals("")) {Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
                else if (_var_presion_8.equals("")) {Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
                else if (_var_presion_9.equals("")) {Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
                else if (_var_presion_10.equals("")) {Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
                else if (_var_presion_11.equals("")) {Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
                else if (_var_presion_12.equals("")) {Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
                else {
                    // Any exception thrown in this block, such as a NumberFormatException from the
                    // mileage or the time-based number, lands in the catch below, and the success
                    // screen is not opened.
                    try {
                        //---daoInspecciones
                        _daoInspecciones_iget _daoInspecciones = new _daoInspecciones_iget(getApplicationContext());
                        // A fresh entity is built on each press, so nothing from an earlier failed
                        // attempt carries over.
                        _eInspecciones_iget _eInspecciones = new _eInspecciones_iget();
                        // Utils.obtenerFechaActual is asked for the current time in the
                        // America/Mexico_City zone and its text is parsed as an int, so that text
                        // must be all digits within the int range or parseInt throws into the
                        // catch below.
                        int _var_folio_inspeccion = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        //******* INSERTAR
                        // obtenerFolio receives the time-based number as a starting value.
                        // Whatever it returns becomes the record id and also appears in the
                        // failure log.
                        _var_folio_inspeccion = _daoInspecciones.obtenerFolio(_var_folio_inspeccion);
                        // Builds the single stored value: 24 comma-joined fields, depths 1 to 12
                        // first and pressures 1 to 12 after. With every depth 8 and every pressure
                        // 100 it reads 8,8,...,8,100,...,100 with 23 commas. The loader in
                        // onCreate splits on commas and reads by position, so this order has to
                        // stay in step with it.
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 + "," +
                                _var_profundidad_7 + "," + _var_profundidad_8 + "," + _var_profundidad_9 + "," + _var_profundidad_10 + "," + _var_profundidad_11 + "," + _var_profundidad_12 + "," +
                                _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6 + "," +
                                _var_presion_7 + "," + _var_presion_8 + "," + _var_presion_9 + "," + _var_presion_10 + "," +_var_presion_11 + "," + _var_presion_12;
                        // The entity id is the folio from obtenerFolio even in edit mode; editar
                        // receives the existing record id as its own first argument.
                        _eInspecciones.setId(_var_folio_inspeccion);
                        _eInspecciones.setMedicion(_mediciones);
                        // Status is set to 1 here and status_enviado to 0 a few lines down on each
                        // save, so an edit also sets status_enviado back to 0.
                        _eInspecciones.setStatus(1);
                        // The stored unit comes from Global._VAR_IGET_UNIDAD, not from the unit
                        // field, whose text is only checked for being non-empty.
                        _eInspecciones.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // parseInt accepts only an optional sign followed by digits, so a mileage
                        // typed as 12.5 or 1,200 throws and goes to the catch block.
                        _eInspecciones.setKilometraje(Integer.parseInt(_var_km));
                        // The date is stored as the field's text, which obtenerFecha writes in
                        // day-month-year form with dashes.
                        _eInspecciones.setfecha(_var_fecha);
                        _eInspecciones.setStatus_enviado(0);
                        //--- Insertar
                        Boolean _var_resultado = false;
                        if ( String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
                            // A global id above zero means an existing record is being changed, so
                            // editar updates that id; zero or below inserts a new record.
                            if (Global._VAR_IGET_INSPECCION > 0){
                                _var_resultado = _daoInspecciones.editar(Global._VAR_IGET_INSPECCION, _eInspecciones);
                            }
                            else {
                                _var_resultado = _daoInspecciones.insertar(_eInspecciones);
                            }
                        }
                        else {
                            _var_resultado = _daoInspecciones.insertar(_eInspecciones);
                        }
                        // _var_resultado holds what editar or insertar returned; true shows the
                        // confirmation and opens the inspection list without finishing this
                        // screen.
                        if (_var_resultado){
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!",  Toast.LENGTH_LONG).show();
                            Intent intent_siguiente = new Intent(getApplicationContext(), cls_inspecciones_iget.class); startActivity(intent_siguiente);
                        }else{
                            // On a false result the user sees a message, and the folio, the
                            // measurement string, the unit and the date go to
                            // Utils.InsertarBitacora, so the values that were not stored can be
                            // traced later.
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!",  Toast.LENGTH_LONG).show();
                            String _Mensaje = "No se pudo registrar, intentelo más tarde!"
                                    +" Folio: ("+_var_folio_inspeccion+")"
                                    +" Mediciones: ("+_mediciones+")"
                                    +" Unidad: ("+Global._VAR_IGET_UNIDAD+")"
                                    +" Fecha: ("+_var_fecha+")";
                            Utils.InsertarBitacora(getApplicationContext(), toString(), _Mensaje);
                        }
                    } catch (Exception e) {
                        // The exception text is shown to the user and logged with an ERROR:
                        // prefix; the form keeps every value, so the user can correct the input
                        // and press save again.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + e.toString()+")",  Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + e.toString()) ;
                    }
                }
            }

        });

        if (String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
            // Edit mode: when the global id is above zero, the record is read with verUno and
            // copied into the fields, and the save button is relabelled ACTUALIZAR; otherwise it
            // reads GUARDAR.
            if (Global._VAR_IGET_INSPECCION > 0){
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // verUno runs on the main thread during onCreate, so the fields already hold the
                // record when the screen is first drawn.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                // String.valueOf turns the stored date, unit id and mileage into text; the mileage
                // shown is the integer that parseInt produced when the record was saved.
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // Splits the stored string back into its 24 positions: indexes 0 to 11 are depths
                // 1 to 12 and indexes 12 to 23 are pressures 1 to 12, matching the join in the
                // save handler. The string must yield at least 24 parts for each index below to
                // exist.
                String[] _mediciones = _e_.getMedicion().split(",");

                EDT_pro_1.setText(_mediciones[0].toString());
                EDT_pro_2.setText(_mediciones[1].toString());
                EDT_pro_3.setText(_mediciones[2].toString());
                EDT_pro_4.setText(_mediciones[3].toString());
                EDT_pro_5.setText(_mediciones[4].toString());
                EDT_pro_6.setText(_mediciones[5].toString());
                EDT_pro_7.setText(_mediciones[6].toString());
                EDT_pro_8.setText(_mediciones[7].toString());
                EDT_pro_9.setText(_mediciones[8].toString());
                EDT_pro_10.setText(_mediciones[9].toString());
                EDT_pro_11.setText(_mediciones[10].toString());
                EDT_pro_12.setText(_mediciones[11].toString());

                EDT_pre_1.setText(_mediciones[12].toString());
                EDT_pre_2.setText(_mediciones[13].toString());
                EDT_pre_3.setText(_mediciones[14].toString());
                EDT_pre_4.setText(_mediciones[15].toString());
                EDT_pre_5.setText(_mediciones[16].toString());
                EDT_pre_6.setText(_mediciones[17].toString());
                EDT_pre_7.setText(_mediciones[18].toString());
                EDT_pre_8.setText(_mediciones[19].toString());
                EDT_pre_9.setText(_mediciones[20].toString());
                EDT_pre_10.setText(_mediciones[21].toString());
                EDT_pre_11.setText(_mediciones[22].toString());
                EDT_pre_12.setText(_mediciones[23].toString());

                // The text watchers are attached only further down, so the setText calls above did
                // not fire them; the colors for the loaded values are applied here explicitly,
                // with the pressures getting the same 100 argument that their watchers pass.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_12, 100);

                Utils_iGET.cambiarcolor_pro(EDT_pro_1);Utils_iGET.cambiarcolor_pro(EDT_pro_2);Utils_iGET.cambiarcolor_pro(EDT_pro_3);Utils_iGET.cambiarcolor_pro(EDT_pro_4);Utils_iGET.cambiarcolor_pro(EDT_pro_5);Utils_iGET.cambiarcolor_pro(EDT_pro_6);Utils_iGET.cambiarcolor_pro(EDT_pro_7);Utils_iGET.cambiarcolor_pro(EDT_pro_8);Utils_iGET.cambiarcolor_pro(EDT_pro_9);Utils_iGET.cambiarcolor_pro(EDT_pro_10);Utils_iGET.cambiarcolor_pro(EDT_pro_11);Utils_iGET.cambiarcolor_pro(EDT_pro_12);
                // The label tells the user that saving will update the record whose id is in
                // Global._VAR_IGET_INSPECCION.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }else{
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        LL_1   = (ImageView ) findViewById(R.id.LL_1);       LL_2   = (ImageView ) findViewById(R.id.LL_2);       LL_3   = (ImageView ) findViewById(R.id.LL_3);
        LL_4   = (ImageView ) findViewById(R.id.LL_4);       LL_5   = (ImageView ) findViewById(R.id.LL_5);       LL_6   = (ImageView ) findViewById(R.id.LL_6);
        LL_7   = (ImageView ) findViewById(R.id.LL_7);       LL_8   = (ImageView ) findViewById(R.id.LL_8);       LL_9   = (ImageView ) findViewById(R.id.LL_9);
        LL_10   = (ImageView ) findViewById(R.id.LL_10);     LL_11   = (ImageView ) findViewById(R.id.LL_11);     LL_12   = (ImageView ) findViewById(R.id.LL_12);

        //*****************************************************---------> P R O F U N D I D A D <-----------**************************************

        EDT_pro_1.addTextChangedListener(new TextWatcher() { @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.startAnimation(miAnimacion); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); }
            // onTextChanged is left empty in every watcher; the blink is set in beforeTextChanged
            // and the color in afterTextChanged, which sees the finished text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_1); }
        });
        // This watcher and the other depth watchers follow one pattern: before an edit, start the
        // blink on their own LL_ image and clear the other eleven; after it, recolor their own
        // field through Utils_iGET.cambiarcolor_pro. Editing depth 1 and then depth 3 leaves only
        // LL_3 blinking.
        EDT_pro_2.addTextChangedListener(new TextWatcher() { @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.startAnimation(miAnimacion); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_2); }
        });
        EDT_pro_3.addTextChangedListener(new TextWatcher() { @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.startAnimation(miAnimacion); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_3); }
        });
        EDT_pro_4.addTextChangedListener(new TextWatcher() { @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.startAnimation(miAnimacion); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_4); }
        });
        EDT_pro_5.addTextChangedListener(new TextWatcher() { @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.startAnimation(miAnimacion); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }@Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_5); }
        });
        EDT_pro_6.addTextChangedListener(new TextWatcher() { @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.startAnimation(miAnimacion); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_6); }
        });
        EDT_pro_7.addTextChangedListener(new TextWatcher() { @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.startAnimation(miAnimacion); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_7); }
        });
        EDT_pro_8.addTextChangedListener(new TextWatcher() { @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.startAnimation(miAnimacion); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_8); }
        });
        EDT_pro_9.addTextChangedListener(new TextWatcher() { @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.startAnimation(miAnimacion); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_9); }
        });
        EDT_pro_10.addTextChangedListener(new TextWatcher() { @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.startAnimation(miAnimacion); LL_11.clearAnimation(); LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_10); }
        });
        EDT_pro_11.addTextChangedListener(new TextWatcher() { @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.startAnimation(miAnimacion); LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_11); }
        });
        EDT_pro_12.addTextChangedListener(new TextWatcher() { @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.startAnimation(miAnimacion); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_12); }
        });

        //************************************************************P R E S I O N

        EDT_pre_1.addTextChangedListener(new TextWatcher() { @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.startAnimation(miAnimacion); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100); }
        });
        // Pressure watchers share the blink logic with the depth watchers, so editing pressure n
        // or depth n blinks the same LL_n; the color comes from Utils_iGET.cambiarcolor_pre with
        // the fixed argument 100, the same value the edit-mode loader passes.
        EDT_pre_2.addTextChangedListener(new TextWatcher() { @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.startAnimation(miAnimacion); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100); }
        });
        EDT_pre_3.addTextChangedListener(new TextWatcher() { @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.startAnimation(miAnimacion); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100); }
        });
        EDT_pre_4.addTextChangedListener(new TextWatcher() { @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.startAnimation(miAnimacion); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100); }
        });
        EDT_pre_5.addTextChangedListener(new TextWatcher() { @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.startAnimation(miAnimacion); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100); }
        });
        EDT_pre_6.addTextChangedListener(new TextWatcher() { @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.startAnimation(miAnimacion); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100); }
        });
        EDT_pre_7.addTextChangedListener(new TextWatcher() { @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.startAnimation(miAnimacion); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100); }
        });
        EDT_pre_8.addTextChangedListener(new TextWatcher() { @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.startAnimation(miAnimacion); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_8, 100); }
        });
        EDT_pre_9.addTextChangedListener(new TextWatcher() { @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.startAnimation(miAnimacion); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_9, 100); }
        });
        EDT_pre_10.addTextChangedListener(new TextWatcher() { @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.startAnimation(miAnimacion); LL_11.clearAnimation(); LL_12.clearAnimation(); }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_10, 100); }
        });


    // The watchers for pressures 11 and 12 follow the same pattern and complete the 24 listeners
    // registered in onCreate.
    EDT_pre_11.addTextChangedListener(new TextWatcher() { @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.startAnimation(miAnimacion); LL_12.clearAnimation(); }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
        public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_11, 100); }
    });

    EDT_pre_12.addTextChangedListener(new TextWatcher() { @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.startAnimation(miAnimacion); }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { } @Override
        public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_12, 100); }
    });
    // btAdapter is read at the end of onCreate, and onResume runs after onCreate, so it is set
    // before getRemoteDevice uses it; getDefaultAdapter returns null on hardware that has no
    // Bluetooth.
    btAdapter = BluetoothAdapter.getDefaultAdapter();
  }

    @Override
    public void onResume() {
        // The address comes from the intent that started this activity, so each resume with an
        // address reconnects to the same device with a new socket and, when connect succeeds, a
        // new ConnectedThread.
        super.onResume();
        //************************* B L U E T O O T H **********************************//
        Intent intent = getIntent();
        // The static address is overwritten here on each resume, with null when the intent carries
        // no device extra.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        if (address == null) return; // captura manual: sin dispositivo elegido no hay socket
        // getRemoteDevice builds a device object from the address alone; the link is tested only
        // by connect below.
        BluetoothDevice device = btAdapter.getRemoteDevice(address);
        // If socket creation throws, a message is shown and onResume returns before any
        // assignment, so btSocket keeps its previous value.
        try { btSocket = createBluetoothSocket(device); }
        catch (IOException e) { Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show(); return; }
        // connect blocks the main thread until the link is made or fails. On failure the socket is
        // closed here, a message is shown and no thread is started.
        try { btSocket.connect(); }
        catch (IOException e) { try { btSocket.close(); } catch (IOException e2) { } Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show(); return; }
        // The reader thread starts only after connect succeeds, so run reads only from a connected
        // socket.
        MyConexionBT = new ConnectedThread(btSocket); MyConexionBT.start();
    }
    @Override
    public void onPause() {
        super.onPause();
        // btSocket is null until onResume first creates a socket, as in manual capture, so there
        // is nothing to close; an error while closing is ignored.
        if (btSocket == null) return;
        try { btSocket.close(); }
        catch (IOException e2) { }
    }
    private void VerificarEstadoBT()
    {
        try
        {
            if (btAdapter == null){
                Toast.makeText(getBaseContext(),"El dispositivo no soporta bluetooth",Toast.LENGTH_LONG).show();
            }else {
                if (btAdapter.isEnabled()){
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        }catch(Exception ex){
            Toast.makeText(getApplicationContext(), "Error:"+ ex.toString(), Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onBackPressed() { Intent i = new Intent(this, cls_inspecciones_iget.class ); startActivity(i);
    }
    private void obtenerFecha() {
        // The dialog opens on the date captured in anio, mes and dia when the instance was built.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) { //Formateo el día obtenido: antepone el 0 si son menores de 10
                // DatePicker months are zero-based, so one is added before formatting.
                final int mesActual = month + 1;
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);   //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);   //Muestro la fecha con el formato deseado
                // Day and month get a leading zero below 10: day 5 with month index 2 gives
                // mesActual 3 and the text 05-03- followed by the year.
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                String _fecha = EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();

            }
        },anio, mes, dia); //Muestro el widget
        // show returns at once; the field is filled later, when onDateSet runs after the user
        // picks a date.
        recogerFecha.show();
    }
    private void HideKeyboard(View view){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    //*******************************************************************************************B T
    private class ConnectedThread extends Thread
    {
        private final InputStream mmInStream; private final OutputStream mmOutStream;
        /**
         * If either stream lookup throws, the exception is swallowed and the field for each stream
         * not yet obtained stays null.
         */
        public ConnectedThread(BluetoothSocket socket) { InputStream tmpIn = null; OutputStream tmpOut = null;
            try { tmpIn = socket.getInputStream(); tmpOut = socket.getOutputStream(); } catch (IOException e) { } mmInStream = tmpIn; mmOutStream = tmpOut; }
        /**
         * readFully blocks until all 5 bytes of byte_in have arrived, and each message carries a
         * copy of them, so the next read does not change it. Message code 0 matches handlerState.
         * An IOException, as when onPause closes the socket, ends the loop and the thread.
         */
        public void run() { while (true) { try { new DataInputStream(mmInStream).readFully(byte_in);  bluetoothIn.obtainMessage(handlerState, byte_in.clone()).sendToTarget(); } catch (IOException e) { break; } } }

        /**
         * write sends the string's bytes in the platform default charset; an IOException shows a
         * message and calls finish() to close this screen.
         */
        public void write(String input) { try { mmOutStream.write(input.getBytes()); } catch (IOException e) { Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show(); finish(); } }
    }
}
