/*
 * Collects eight pressure and eight depth readings plus a date, unit and mileage, fills them from
 * a paired Bluetooth device, and saves or updates them as one inspection record through
 * _daoInspecciones_iget. onCreate binds the views and builds the main-thread Handler. When
 * Global._VAR_IGET_INSPECCION is positive, onCreate also loads the stored record into the form.
 * onResume opens an RFCOMM socket to the address passed in the Intent and starts ConnectedThread,
 * which reads fixed five-byte frames and posts copies to that Handler. The Handler walks the
 * fields with the shared counter contador, writing values and moving focus, while text watchers
 * animate the matching position image and recolor each field; onPause closes the socket, which
 * ends the reader thread.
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
 * Keeps all form and connection state in instance fields; the reader thread only fills byte_in and
 * posts messages to bluetoothIn, and every counter and view update happens on the main thread
 * inside handleMessage.
 */
public class cls_s2_d2_d4 extends AppCompatActivity  { //AppCompatActivity si quieres que se vea el toolbar //Activity si no quieres que se vea el toolbar
    /**
     * Zero pad and dash separator that obtenerFecha uses to build the dd-mm-yyyy text for the date
     * field.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";
    /**
     * Message.what value that marks a received frame; handleMessage treats any other what as an
     * error, shows it and logs it without changing contador.
     */
    final int handlerState = 0; //used to identify handler message
    /**
     * Set in onCreate by getDefaultAdapter; it is null on a device without Bluetooth, which
     * VerificarEstadoBT reports with a toast.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Opened in onResume and closed in onPause; closing it is what makes the blocked read in
     * ConnectedThread fail and the thread end.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Reader thread for the current connection; a new one replaces it on every onResume whose
     * connect succeeds.
     */
    private ConnectedThread MyConexionBT;
    /**
     * Position in a 17-step reading cycle from 0 to 16: even values expect a pressure frame, odd
     * values a depth frame. Each separator frame adds one, and the handler wraps any value above
     * 16 back to 0.
     */
    int contador=0;
    // Identificador unico de servicio - SPP UUID
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    // String para la direccion MAC
    private static String address = null;
    /**
     * Captured once when the activity instance is created; mes, dia and anio below seed the date
     * picker, so it opens on that creation day.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Zero-based, as Calendar.MONTH returns it, which is the same month numbering DatePickerDialog
     * expects.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * Receives each five-byte frame from readFully; it is overwritten on every read, which is why
     * run posts a clone instead of this array.
     */
    byte byte_in[] = new byte[5];
    /**
     * Set to 1 by a data frame and 0 by a separator frame; only when it is nonzero does the
     * handler write a value into a field.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;
    EditText EDT_pre_1 , EDT_pre_2 , EDT_pre_3 ,EDT_pre_4 , EDT_pre_5 ,EDT_pre_6 ,EDT_pre_7 ,EDT_pre_8 ;
    EditText EDT_pro_1 , EDT_pro_2 , EDT_pro_3 ,EDT_pro_4 , EDT_pro_5 ,EDT_pro_6 ,EDT_pro_7 ,EDT_pro_8 ;
    EditText EDT_fecha , EDT_unidad , EDT_km;
    Button BTN_CANCELAR , BTN_GUARDAR;
    ImageButton BTN_TIPO;
    ImageView LL_1 , LL_2 , LL_3 , LL_4 , LL_5 , LL_6 , LL_7 , LL_8;
    TextView txt_modo;
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Scratch buffer for decoding. A pressure uses only bytes 0 and 1 as a little-endian short,
     * while a depth uses all four as a little-endian float; bytes 2 and 3 may keep leftovers from
     * the last depth frame, but getShort never reads them.
     */
    byte[] Buffer_BT_Prof = new byte[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ly_s2_d2_d4); //llama el layout correspondiente a esta clase
        // Fields pre_n hold pressures and pro_n hold depths; the n-th pair shares the position
        // image LL_n that the watchers below animate.
        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText) findViewById(R.id.pre_5);
        EDT_pre_6 = (EditText) findViewById(R.id.pre_6);
        EDT_pre_7 = (EditText) findViewById(R.id.pre_7);
        EDT_pre_8 = (EditText) findViewById(R.id.pre_8);
        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText) findViewById(R.id.pro_5);
        EDT_pro_6 = (EditText) findViewById(R.id.pro_6);
        EDT_pro_7 = (EditText) findViewById(R.id.pro_7);
        EDT_pro_8 = (EditText) findViewById(R.id.pro_8);
        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);
        LL_7 = (ImageView) findViewById(R.id.LL_7);
        LL_8 = (ImageView) findViewById(R.id.LL_8);

        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = (TextView)  findViewById(R.id.txt_modo);

        // One animation instance shared by every watcher; starting it on one image while clearing
        // the other seven keeps a single position highlighted at a time.
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Shows the global unit id. On save the record takes its unit from that same global, not
        // from this field's text.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD)); //obtiene el valor de la variable global de la unidad
        // Consumes every touch and opens the date picker on finger-up, so the field's own touch
        // handling such as cursor placement and the keyboard does not run for touches.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        obtenerFecha(); //ejecuta el metodo "obtenerFecha"
                        break;
                }
                // Returning true marks DOWN and MOVE events as consumed too, not only the UP that
                // opens the dialog.
                return true;
            }
        });

        // Shows the manual icon and switches to cls_s2_d2_d4_manual for manual entry; this screen
        // is the Bluetooth mode, as txt_modo states.
        BTN_TIPO.setImageResource(R.drawable.manual);
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), cls_s2_d2_d4_manual.class);
                startActivity(i);
            }
        });

        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focuses the first pressure field, the slot that contador 0 fills, and hides the soft
        // keyboard because values are expected over Bluetooth.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);   //cierra el teclado
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        try {
            // Built with the no-argument constructor on the main thread, so handleMessage runs on
            // the main looper and may touch views. It must exist before onResume starts
            // ConnectedThread, which posts to it.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        if (msg.what == handlerState) {
                            // Each handlerState message carries a five-byte clone from
                            // ConnectedThread, so indexes 0 to 4 below are always present.
                            byte[] readBuff = (byte[]) msg.obj ;
                            float _medicion_profundidad = 0;
                            int _medicion_presion = 0;
                            String readMessage = new String(readBuff, 0, msg.arg1);

                            // Each byte is rendered as two-digit uppercase hex so the header
                            // checks compare strings; for example byte 0xFF becomes "FF" and 0x0A
                            // becomes "0A".
                            String _encabezado_medicion0 = String.format("%02X", readBuff[0]);
                            String _encabezado_medicion1 = String.format("%02X", readBuff[1]);
                            String _encabezado_medicion2 = String.format("%02X", readBuff[2]);
                            String _encabezado_medicion3 = String.format("%02X", readBuff[3]);
                            String _encabezado_medicion4 = String.format("%02X", readBuff[4]);

                                // A frame starting with 0xFF is a separator. It writes nothing and
                                // only advances contador, which moves focus to the next field
                                // further down.
                                if (_encabezado_medicion0.equals("FF")) {  //separador: avanza a la siguiente medicion
                                    Puntero_BT = 0;
                                    contador++;
                                }else{
                                    Puntero_BT = 1;
                                    // Resets a counter past the cycle before the slot type is
                                    // chosen, so a data frame never lands on a value above 16.
                                    if(contador > 16){ contador = 0; } // de respaldo
                                    // Even slots 0 to 16 decode a pressure and odd slots 1 to 15
                                    // decode a depth.
                                    if(contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10 || contador == 12 || contador == 14 || contador == 16 ){
                                    //registra la presion
                                        if(!_encabezado_medicion0.equals("BB")) {
                                            Buffer_BT_Prof[0] = readBuff[0];
                                            Buffer_BT_Prof[1] = readBuff[1];
                                            // Little-endian signed short from bytes 0 and 1,
                                            // widened to int. For example, bytes 20 01 give 0x0120
                                            // = 288; a second byte of 0x80 or more gives a
                                            // negative value.
                                            _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                        }
                                    }else{
                                        //registra la profundidad
                                        if(!_encabezado_medicion0.equals("AA")) {
                                            Buffer_BT_Prof[0] = readBuff[0];
                                            Buffer_BT_Prof[1] = readBuff[1];
                                            Buffer_BT_Prof[2] = readBuff[2];
                                            Buffer_BT_Prof[3] = readBuff[3];
                                            // Little-endian float from bytes 0 to 3. For example,
                                            // bytes 00 00 C0 3F give 0x3FC00000 = 1.5.
                                            _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                            // Rounds to at most two decimals by going through
                                            // text. Locale.US forces a dot separator so parseFloat
                                            // can read it back; for example 2.3456 formats to
                                            // "2.35" and parses to 2.35.
                                            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)); // patrón para mostrar solo dos decimales
                                            String numeroFormateado = df.format(_medicion_profundidad);
                                            _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                        }
                                    }
                                }//else

                            // Only data frames write. Slots visit fields 1, 3, 5, 6, 8, 7, 4, 2 in
                            // that order, each as pressure then depth, and slot 16 writes nothing.
                            if(Puntero_BT != 0){
                                if(contador == 0 ){ EDT_pre_1.setText(_medicion_presion+""); }
                                if(contador == 1 ){ EDT_pro_1.setText(_medicion_profundidad+""); }
                                if(contador == 2 ){ EDT_pre_3.setText(_medicion_presion+""); }
                                if(contador == 3 ){ EDT_pro_3.setText(_medicion_profundidad+""); }
                                if(contador == 4 ){ EDT_pre_5.setText(_medicion_presion+""); }
                                if(contador == 5 ){ EDT_pro_5.setText(_medicion_profundidad+""); }
                                if(contador == 6 ){ EDT_pre_6.setText(_medicion_presion+""); }
                                if(contador == 7 ){ EDT_pro_6.setText(_medicion_profundidad+""); }
                                if(contador == 8 ){ EDT_pre_8.setText(_medicion_presion+""); }
                                if(contador == 9 ){ EDT_pro_8.setText(_medicion_profundidad+""); }
                                if(contador == 10 ){ EDT_pre_7.setText(_medicion_presion+""); }
                                if(contador == 11 ){ EDT_pro_7.setText(_medicion_profundidad+""); }
                                if(contador == 12 ){ EDT_pre_4.setText(_medicion_presion+""); }
                                if(contador == 13 ){ EDT_pro_4.setText(_medicion_profundidad+""); }
                                if(contador == 14 ){ EDT_pre_2.setText(_medicion_presion+""); }
                                if(contador == 15 ){ EDT_pro_2.setText(_medicion_profundidad+""); }
                            }

                            // Wraps after the separator that follows slot 16: contador 17 becomes
                            // 0, and focus returns to the first pressure field.
                            if(contador > 16){ contador = 0; }

                            // Focus uses the same slot-to-field mapping as the writes above, so
                            // after a separator it rests on the field that the next data frame
                            // will fill.
                            if(contador == 0 ){ EDT_pre_1.requestFocus(); }
                            if(contador == 1 ){ EDT_pro_1.requestFocus(); }
                            if(contador == 2 ){ EDT_pre_3.requestFocus(); }
                            if(contador == 3 ){ EDT_pro_3.requestFocus(); }
                            if(contador == 4 ){ EDT_pre_5.requestFocus(); }
                            if(contador == 5 ){ EDT_pro_5.requestFocus(); }
                            if(contador == 6 ){ EDT_pre_6.requestFocus(); }
                            if(contador == 7 ){ EDT_pro_6.requestFocus(); }
                            if(contador == 8 ){ EDT_pre_8.requestFocus(); }
                            if(contador == 9 ){ EDT_pro_8.requestFocus(); }
                            if(contador == 10 ){ EDT_pre_7.requestFocus(); }
                            if(contador == 11 ){ EDT_pro_7.requestFocus(); }
                            if(contador == 12 ){ EDT_pre_4.requestFocus(); }
                            if(contador == 13 ){ EDT_pro_4.requestFocus(); }
                            if(contador == 14 ){ EDT_pre_2.requestFocus(); }
                            if(contador == 15 ){ EDT_pro_2.requestFocus(); }
                        }else{
                            // A message whose what is not handlerState is shown and logged, and
                            // contador keeps its value.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(),this.toString(),"Error (1): State");
                        }
                    }catch (Exception ex)
                    {
                        // A decoding or view error is shown and logged for that frame only;
                        // contador keeps whatever value it had reached.
                        Toast.makeText(getApplicationContext(), "Error (2): "+ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),this.toString(),ex.toString());
                    }
                }
            };

            // The adapter lookup must come first because VerificarEstadoBT reads btAdapter; if the
            // adapter is off, VerificarEstadoBT asks the user to turn it on.
            btAdapter = BluetoothAdapter.getDefaultAdapter();       // Obtiene el adaptador Bluetooth
            VerificarEstadoBT();            // Verifica el estado del Bluetooth para ver si est?encendido o apagado
        }catch (Exception EX)
        {
            // A failure while setting up the Handler or the adapter is shown and logged, and the
            // rest of onCreate still runs.
            Toast.makeText(getApplicationContext(), "Error (0): "+EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(),this.toString(),EX.toString());
        }
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the global inspection id, so this screen treats its next save as an
                // insert, then opens the unit list.
                Global._VAR_IGET_INSPECCION = 0; //limpia el ID de la inspeccion
                Intent i = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(i);
            }
        });
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed, so a field holding only spaces counts as empty in the checks
                // below.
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

                    // Shows one toast for the first empty field, checked in the order date, unit,
                    // mileage, depths 1 to 8, then pressures 1 to 8, and saves nothing in that
                    // case.
                    if(_var_fecha.equals("")){  Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();  }
                else if(_var_unidad.equals("")){  Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();  }
                else if(_var_km.equals("")){  Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();  }

                else if(_var_profundidad_1.equals("")){  Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();  }
                else if(_var_profundidad_2.equals("")){  Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();  }
                else if(_var_profundidad_3.equals("")){  Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();  }
                else if(_var_profundidad_4.equals("")){  Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();  }
                else if(_var_profundidad_5.equals("")){  Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();  }
                else if(_var_profundidad_6.equals("")){  Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();  }
                else if(_var_profundidad_7.equals("")){  Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();  }
                else if(_var_profundidad_8.equals("")){  Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();  }

                else if(_var_presion_1.equals("")){  Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();  }
                else if(_var_presion_2.equals("")){  Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();  }
                else if(_var_presion_3.equals("")){  Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();  }
                else if(_var_presion_4.equals("")){  Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();  }
                else if(_var_presion_5.equals("")){  Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();  }
                else if(_var_presion_6.equals("")){  Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();  }
                else if(_var_presion_7.equals("")){  Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();  }
                else if(_var_presion_8.equals("")){  Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();  }


                else{
                    try{

                        // The folio is the current date string for America/Mexico_City parsed as
                        // an int and passed through obtenerFolio. If that string is not an
                        // integer, parseInt throws and the catch below reports it.
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = _dao.obtenerFolio(_folio);

                        // Sixteen comma-separated values, depths 1 to 8 followed by pressures 1 to
                        // 8. The loading code in onCreate reads them back by indexes 0 to 7 and 8
                        // to 15, so both places must change together.
                        String _var_mediciones = _var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+_var_profundidad_4+","+_var_profundidad_5+","+_var_profundidad_6+","+_var_profundidad_7+","+_var_profundidad_8+","
                                +_var_presion_1+","+_var_presion_2+","+_var_presion_3+","+_var_presion_4+","+_var_presion_5+","+_var_presion_6+","+_var_presion_7+","+_var_presion_8;
                        _e.setId(_folio);
                        _e.setMedicion(_var_mediciones);
                        _e.setStatus(1);
                        // The unit comes from Global._VAR_IGET_UNIDAD rather than the unit field.
                        // A mileage that is not an integer makes parseInt throw, which lands in
                        // the catch with nothing saved.
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);_e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);

                        // Both inserted and edited records are stored as not yet sent.
                        _e.setStatus_enviado(0);

                        Boolean _rpta = false;

                        if(String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
                                // A positive global id edits that record; zero or a negative id
                                // inserts a new one. _rpta stays false if neither call runs.
                                if(Global._VAR_IGET_INSPECCION > 0){ //cuando edita
                                    _rpta = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                                }else{  //cuando inserta nuevo
                                    _rpta = _dao.insertar(_e);
                                }
                        }


                        // On success this shows a toast and opens the inspection list; on failure
                        // it logs the folio, values, unit and date.
                        if(_rpta == true){
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(getApplicationContext(), cls_inspecciones_iget.class); //redirige a la clase cls_inspecciones_iget
                            startActivity(i); //inicia la actividad de la clave "Intent (i)" creada anteriormente
                        }else{
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(),this.toString(),"No se pudo registrar, intentelo más tarde! Folio: ("+_folio +") Mediciones: (" +_var_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                        }

                    }catch(Exception ex) {
                        // Any exception from parsing or the DAO is shown with its text and logged,
                        // and the form stays open with its values.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! ("+ex.toString()+")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),this.toString(),"ERROR: "+ex.toString());
                    }
                }
            }
        });
        // Loading an existing record happens before the text watchers are attached below. These
        // setText calls therefore start no animation, and the field colors are applied explicitly
        // instead.
        if(String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
            if(Global._VAR_IGET_INSPECCION > 0){
                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e = _dao.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e.getFecha()));  EDT_unidad.setText(String.valueOf(_e.getIdunidad())); EDT_km.setText(String.valueOf(_e.getKilometraje()));
                // Needs at least sixteen parts in the save order; split drops trailing empty
                // strings, so an empty last value would leave fewer parts.
                String[] _var_mediciones = _e.getMedicion().split(",");
                EDT_pro_1.setText(_var_mediciones[0].toString());
                EDT_pro_2.setText(_var_mediciones[1].toString());
                EDT_pro_3.setText(_var_mediciones[2].toString());
                EDT_pro_4.setText(_var_mediciones[3].toString());
                EDT_pro_5.setText(_var_mediciones[4].toString());
                EDT_pro_6.setText(_var_mediciones[5].toString());
                EDT_pro_7.setText(_var_mediciones[6].toString());
                EDT_pro_8.setText(_var_mediciones[7].toString());
                EDT_pre_1.setText(_var_mediciones[8].toString());
                EDT_pre_2.setText(_var_mediciones[9].toString());
                EDT_pre_3.setText(_var_mediciones[10].toString());
                EDT_pre_4.setText(_var_mediciones[11].toString());
                EDT_pre_5.setText(_var_mediciones[12].toString());
                EDT_pre_6.setText(_var_mediciones[13].toString());
                EDT_pre_7.setText(_var_mediciones[14].toString());
                EDT_pre_8.setText(_var_mediciones[15].toString());

                // Applies the same coloring the watchers apply after each edit; pressures pass 100
                // as the second argument.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);

                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);

                // The label tells the user whether saving will edit or insert, matching the branch
                // in the save handler.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }else{  BTN_GUARDAR.setText("GUARDAR"); }
        }

        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);
        LL_7 = (ImageView) findViewById(R.id.LL_7);
        LL_8 = (ImageView) findViewById(R.id.LL_8);

        // Each pressure watcher starts the animation on its position image and clears the other
        // seven before the change, then recolors its field after the change. Bluetooth writes
        // trigger this too, because setText fires the watchers.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.startAnimation(miAnimacion); LL_2.clearAnimation();  LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) {  Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);}
        });
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation(); LL_2.startAnimation(miAnimacion);  LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);  }
        });
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.startAnimation(miAnimacion); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pre(EDT_pre_3,100); }
        });
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation(); LL_2.clearAnimation();  LL_3.clearAnimation(); LL_4.startAnimation(miAnimacion); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pre(EDT_pre_4,100); }
        });
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation(); LL_2.clearAnimation();  LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.startAnimation(miAnimacion); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pre(EDT_pre_5,100); }
        });
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation(); LL_2.clearAnimation();  LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.startAnimation(miAnimacion); LL_7.clearAnimation(); LL_8.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pre(EDT_pre_6,100); }
        });
        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation(); LL_2.clearAnimation();  LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.startAnimation(miAnimacion); LL_8.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pre(EDT_pre_7,100); }
        });
        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation(); LL_2.clearAnimation();  LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.startAnimation(miAnimacion);
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pre(EDT_pre_8,100); }
        });

        // Depth watchers mirror the pressure ones for the same position images, but recolor
        // through cambiarcolor_pro, which takes no second argument.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.startAnimation(miAnimacion); LL_2.clearAnimation();  LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) {  Utils_iGET.cambiarcolor_pro(EDT_pro_1); }
        });
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation(); LL_2.startAnimation(miAnimacion);  LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pro(EDT_pro_2);  }
        });
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.startAnimation(miAnimacion); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pro(EDT_pro_3); }
        });
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation(); LL_2.clearAnimation();  LL_3.clearAnimation(); LL_4.startAnimation(miAnimacion); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pro(EDT_pro_4); }
        });
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation(); LL_2.clearAnimation();  LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.startAnimation(miAnimacion); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pro(EDT_pro_5); }
        });
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation(); LL_2.clearAnimation();  LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.startAnimation(miAnimacion); LL_7.clearAnimation(); LL_8.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pro(EDT_pro_6); }
        });
        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation(); LL_2.clearAnimation();  LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.startAnimation(miAnimacion); LL_8.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pro(EDT_pro_7); }
        });
        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation(); LL_2.clearAnimation();  LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.startAnimation(miAnimacion);
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pro(EDT_pro_8); }
        });

    }
    // Handler para recibir informacion de Bluetooth
    Handler bluetoothIn;

    /**
     * Creates an RFCOMM socket to the device on the Serial Port Profile UUID; connect must still
     * be called before its streams carry data.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        // Crea una conexion de salida segura para el dispositivo usando el servicio UUID
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // The address is read from the Intent extra on every resume, and getRemoteDevice throws
        // IllegalArgumentException for a malformed address.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        // Establece la dirección MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);
        try {
            // If creating the socket fails, the method shows a toast and returns, so no thread is
            // started.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creación del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // If connect fails, the socket is closed, a message is shown and no thread is started.
            btSocket.connect();
        } catch (IOException ignored) {
            try {
                btSocket.close();
            } catch (IOException ignored2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // A new reader thread is started on every resume that connects. The close in onPause ends
        // the previous one's blocked read with an IOException.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the socket makes the blocked readFully in ConnectedThread throw, so its loop
        // breaks; the next onResume opens a fresh socket and thread.
        try {
            // Cuando se sale de la aplicación esta parte permite que no se deje abierto el socket
            if (btSocket != null) btSocket.close();
        } catch (IOException ignored) {
        }
    }

    //Comprueba que el dispositivo Bluetooth Bluetooth está disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {
        try {
            // A missing adapter is only reported here; the rest of the screen stays usable for
            // manual entry.
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                // If Bluetooth is off, this asks the user to turn it on through the system dialog,
                // using request code 1.
                if (!btAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    //Crea la clase que permite crear el evento de conexion
    private class ConnectedThread extends Thread {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * Takes the socket's two streams once; if a getter throws, the matching field stays null.
         */
        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Obtiene los flujos de entrada y salida del socket
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException ignored) {
            }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        /**
         * Loops until a read fails. readFully blocks until all five bytes arrive and throws an
         * IOException, including EOFException, when the stream ends or the socket closes, which
         * breaks the loop.
         */
        public void run() {
            // Keep looping to listen for received messages
            while (true) {
                try {
                    // Fills all of the five-byte array, and a copy is posted. Its length matches the
                    // indices 0 to 4 that the handler reads.
                    new DataInputStream(mmInStream).readFully(byte_in);

                    // Cloned because the next read overwrites byte_in while the main thread may
                    // still be decoding the posted array.
                    byte[] read = byte_in.clone();
                    // Send the obtained bytes to the UI Activity
                    bluetoothIn.obtainMessage(handlerState, read).sendToTarget();

                } catch (IOException e) {
                    break;
                }
            }
        }

        /**
         * Sends the string's bytes in the platform default charset; if writing fails it shows a
         * toast and finishes the activity.
         */
        public void write(String input) {
            try {
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back opens the inspection list; super is not called, so pressing back does not finish
        // this screen by itself.
        Intent i = new Intent(this,cls_inspecciones_iget.class); //redirige a la clase cls_inspecciones_iget
        startActivity(i); //inicia la actividad de la clave "Intent (i)" creada anteriormente
    }

    private void obtenerFecha(){
        // The dialog opens on the date captured when the activity was created, and picking a date
        // writes it as dd-mm-yyyy into the date field.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde 0 = enero
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato dd-mm-aaaa
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);  //MOSTRAR FECHA EN EL TEXT
                String _var_fecha = EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim(); //OBTENER FECHA DE EDITTEXT

            }
        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }

    /**
     * Hides the soft keyboard that belongs to the window of the given view.
     */
    private void HideKeyboard(final View view)
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
