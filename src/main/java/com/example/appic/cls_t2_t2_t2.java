/*
 * Shows an inspection form for one unit with six pressure fields and six depth fields, fills them
 * from five-byte frames read over a Bluetooth RFCOMM link, and saves the twelve values through
 * _daoInspecciones_iget. onResume connects to the address passed in the starting intent and starts
 * ConnectedThread. That thread blocks on the socket stream and posts a copy of each frame to the
 * bluetoothIn Handler, and onPause closes the socket, which ends the thread. On the main thread
 * the handler treats a frame whose first byte is 0xFF as a marker that advances the slot counter
 * contador. Any other frame is a reading, decoded as a little-endian float or short and written to
 * the field for the current slot. Text watchers on the twelve fields recolour them against the
 * unit's axle values and make one LL_ image blink, and Global._VAR_IGET_INSPECCION decides whether
 * the form loads and edits a saved record or inserts a new one.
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
 * ConnectedThread writes only byte_in and posts clones of it. contador, Puntero_BT and
 * Buffer_BT_Prof are read and written only inside handleMessage, so all slot state changes on the
 * thread that created the Handler.
 */
public class cls_t2_t2_t2 extends AppCompatActivity {
    /**
     * Receives the frames posted by ConnectedThread. It is built in onCreate, which the activity
     * lifecycle always runs before the onResume that starts the thread.
     */
    Handler bluetoothIn;
    final int handlerState = 0;        //used to identify handler message
    private BluetoothAdapter btAdapter = null;
    /**
     * A new socket is created on each onResume and closed in onPause. onPause checks for null
     * because socket creation can fail before any socket has been assigned.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Reader for the current socket; a new one is started after each successful connect in
     * onResume.
     */
    private ConnectedThread MyConexionBT;

    // Identificador unico de servicio - SPP UUID
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    // String para la direccion MAC
    private static String address = null;

    EditText EDT_fecha, EDT_unidad, EDT_km, EDT_pre_1, EDT_pre_2,EDT_pre_3, EDT_pre_4, EDT_pre_5,EDT_pre_6,
            EDT_pro_1,EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5,EDT_pro_6;
    TextView txt_modo;
    Button BTN_CANCELAR,BTN_GUARDAR;
    ImageButton BTN_TIPO;
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6;
    TextView tv_pre_1,tv_pre_2,tv_pre_3,tv_pro_1,tv_pro_2,tv_pro_3;
    /**
     * Slot index from 0 to 12, advanced by each 0xFF marker frame and wrapped to 0 once it passes
     * 12. Even slots 0 to 10 map to pressure fields, odd slots 1 to 11 map to depth fields, and
     * slot 12 maps to no field.
     */
    int contador = 0;
    /**
     * Set to 0 for a marker frame and to 1 for a reading; only when it is non-zero is a value
     * written into a field.
     */
    int Puntero_BT = 0;
    /**
     * Exactly five bytes, filled by the reader thread with readFully; this length fixes the frame
     * size that the handler indexes from 0 to 4.
     */
    byte [] byte_in = new byte[5];

    /**
     * The Calendar is read once when the activity object is constructed. mes, dia and anio are the
     * date picker's initial date, with mes zero-based, as both Calendar.MONTH and DatePickerDialog
     * use it.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;

    /**
     * Separator and padding digit used by obtenerFecha to build the day-month-year text, for
     * example day 5 becomes "05".
     */
    private static final String BARRA = "-";
    private static final String CERO = "0";

    int waitingProf = 0;
    int waitingPres = 0;
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Shared by both decodings. A depth reading fills all four bytes, while a pressure reading
     * overwrites only the first two. getShort reads only those two, so the leftover upper bytes
     * from an earlier depth do not affect a pressure.
     */
    byte[] Buffer_BT_Prof = new byte[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_t2_t2_t2);

        // Cableado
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

        // Both DAOs are built before the try block below because the range labels query
        // _daounidades; the save and colouring code also use them later.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        try
        {
            tv_pre_1 = findViewById(R.id.tv_pre_1);
            tv_pre_2 = findViewById(R.id.tv_pre_2);
            tv_pre_3 = findViewById(R.id.tv_pre_3);

            tv_pro_1 = findViewById(R.id.tv_pro_1);
            tv_pro_2 = findViewById(R.id.tv_pro_2);
            tv_pro_3 = findViewById(R.id.tv_pro_3);

            // Each label shows the axle value minus 10 and plus 10. The subtraction happens before
            // string conversion because + is evaluated left to right with a numeric left operand,
            // so a returned 32 gives 22, then "-", then 42, which reads "22-42".
            tv_pre_1.setText(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) - 10 + "-" +  (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_2.setText(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) - 10 + "-" +  (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_3.setText(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) - 10 + "-" +  (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) + 10));

            // All three depth labels receive the same value for the unit from verMedidaPorLlantas.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));

        }
        catch(Exception ex)
        {
            // A failure in any lookup above falls back to placeholder labels and shows the
            // exception text in a toast, so the rest of onCreate still runs.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");

            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");

            Toast.makeText(getApplicationContext(),"ERROR: " + ex.toString(),Toast.LENGTH_LONG).show();
        }

        EDT_fecha= findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad= findViewById(R.id.edt_unidad_inspeccion);
        EDT_km= findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR= findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR= findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = findViewById(R.id.txt_modo);

        // One animation instance is shared by all twelve text watchers below, and each watcher
        // starts it on a single LL_ image.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);


        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));
        // Returning true consumes every touch, so the EditText never handles touches itself and
        // cannot be typed into by tapping. Only ACTION_UP opens the picker, which keeps one tap
        // (down plus up) from opening two dialogs.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });

        Utils_iGET.obtenerFechaActual(EDT_fecha,getApplicationContext());

        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the manual-entry screen without finishing this one.
                startActivity(new Intent(getApplicationContext(), cls_t2_t2_t2_manual.class));
            }
        });

        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focus starts on EDT_pre_1 because slot 0, the first slot the Bluetooth sequence fills,
        // writes there.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        try
        {
            // The no-argument Handler constructor binds to the Looper of the thread running
            // onCreate, which is the main thread, so handleMessage may update the views directly.
            bluetoothIn = new Handler()
            {
                @Override
                public void handleMessage(Message msg)
                {
                    try
                    {
                        // ConnectedThread always posts with what equal to handlerState, so the
                        // else branch only catches messages sent some other way.
                        if (msg.what == handlerState)
                        {
                            byte[] readBuff = (byte[]) msg.obj;
                            float _medicion_profundidad = 0.0f;
                            int _medicion_presion = 0;
                            String readMessage = new String(readBuff, 0, msg.arg1);
                            // Indexes 0..4 match the five-byte copy of byte_in that every message
                            // carries.
                            String msg1 = String.format("%02X", readBuff[0]);
                            String msg2 = String.format("%02X", readBuff[1]);
                            String msg3 = String.format("%02X", readBuff[2]);
                            String msg4 = String.format("%02X", readBuff[3]);
                            String msg5 = String.format("%02X", readBuff[4]);

                            // A frame whose first byte is 0xFF is a marker. It advances the slot
                            // but writes nothing, because Puntero_BT becomes 0.
                            if (msg1.equals("FF"))
                            {
                                Puntero_BT = 0;
                                contador++;
                            }
                            else
                            {
                                Puntero_BT = 1;
                                // The counter wraps before decoding, so a reading that arrives
                                // after it passed 12 is treated as slot 0. The same wrap runs
                                // again after the branch for markers.
                                if(contador > 12)
                                {
                                    contador = 0;
                                }

                                // Posiciones impares: profundidad (float); pares: presion (short)
                                if(contador != 0 && contador != 2 && contador != 4 && contador != 6 && contador != 8 && contador != 10 && contador != 12 )
                                {
                                    if(!msg1.equals("AA"))
                                    {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        // The first four bytes are read as a little-endian float,
                                        // so bytes 00 00 48 41 give the bit pattern 0x41480000,
                                        // which is 12.5f.
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                        // US symbols keep '.' as the decimal separator, so
                                        // Float.parseFloat can read the text back. For example,
                                        // 3.14159f formats as "3.14" and becomes 3.14f, while 5.0f
                                        // formats as "5" but is printed again as "5.0" when
                                        // written to the field.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }

                                }
                                else{
                                    // On an even slot, a first byte of 0xBB skips decoding and
                                    // leaves the pressure at 0. Otherwise the first two bytes form
                                    // a little-endian signed short that is sign-extended to int,
                                    // so bytes 20 00 give 32 and bytes 20 80 give -32736.
                                    if(!msg1.equals("BB"))
                                    {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                }
                            }

                            // Pressure/depth pairs are filled in the order 1, 3, 5, 6, 4, 2. A
                            // reading in slot 12 is decoded but shown nowhere. Each setText fires
                            // that field's text watcher, which recolours the field and starts the
                            // matching LL_ blink.
                            if (Puntero_BT != 0)
                            {
                                if (contador == 0)
                                {
                                    EDT_pre_1.setText(""+_medicion_presion);
                                }

                                if(contador == 1)
                                {
                                    EDT_pro_1.setText(""+_medicion_profundidad);
                                }
                                if (contador == 2)
                                {
                                    EDT_pre_3.setText(""+_medicion_presion);

                                }
                                if(contador == 3)
                                {
                                    EDT_pro_3.setText(""+_medicion_profundidad);

                                }
                                if (contador == 4)
                                {
                                    EDT_pre_5.setText(""+_medicion_presion);

                                }
                                if(contador == 5)
                                {
                                    EDT_pro_5.setText(""+_medicion_profundidad);

                                }
                                if (contador == 6)
                                {

                                    EDT_pre_6.setText(""+_medicion_presion);
                                }
                                if(contador == 7)
                                {
                                    EDT_pro_6.setText(""+_medicion_profundidad);

                                }
                                if (contador == 8)
                                {
                                    EDT_pre_4.setText(""+_medicion_presion);

                                }
                                if(contador == 9)
                                {
                                    EDT_pro_4.setText(""+_medicion_profundidad);
                                }
                                if (contador == 10)
                                {
                                    EDT_pre_2.setText(""+_medicion_presion);

                                }
                                if(contador == 11)
                                {
                                    EDT_pro_2.setText(""+_medicion_profundidad);

                                }
                            }

                            // Only a marker can push contador to 13 at this point; wrapping it
                            // here makes the focus below land back on EDT_pre_1.
                            if(contador > 12)
                            {
                                contador = 0;
                            }

                            // Focus follows the same slot-to-field mapping as the writes, so after
                            // a marker the field about to receive the next reading is the focused
                            // one. Slot 12 leaves focus unchanged.
                            if(contador == 0)
                            {
                                EDT_pre_1.requestFocus();
                            }

                            if(contador == 1)
                            {
                                EDT_pro_1.requestFocus();
                            }

                            if(contador == 2)
                            {
                                EDT_pre_3.requestFocus();
                            }

                            if(contador == 3)
                            {
                                EDT_pro_3.requestFocus();
                            }

                            if(contador == 4)
                            {
                                EDT_pre_5.requestFocus();
                            }

                            if(contador == 5)
                            {
                                EDT_pro_5.requestFocus();
                            }

                            if(contador == 6)
                            {
                                EDT_pre_6.requestFocus();
                            }

                            if(contador == 7)
                            {
                                EDT_pro_6.requestFocus();
                            }

                            if(contador == 8)
                            {
                                EDT_pre_4.requestFocus();
                            }

                            if(contador == 9)
                            {
                                EDT_pro_4.requestFocus();
                            }

                            if(contador == 10)
                            {
                                EDT_pre_2.requestFocus();
                            }

                            if(contador == 11)
                            {
                                EDT_pro_2.requestFocus();
                            }
                        }
                        else
                        {
                            // Each handled failure is shown as a toast and also passed to
                            // Utils.InsertarBitacora, with the activity's toString() as the
                            // source.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(),toString(),"Error (1): State");
                        }
                    }
                    catch(Exception ex)
                    {
                        // Exceptions are caught per message, so a frame that fails to decode or
                        // display does not stop later frames from being handled.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),toString(), ex.toString());
                    }
                }
            };

            // getDefaultAdapter gives null on a device without Bluetooth, and VerificarEstadoBT
            // reports that case.
            btAdapter = BluetoothAdapter.getDefaultAdapter();
            VerificarEstadoBT();
        }
        catch(Exception EX)
        {
            Toast.makeText(getApplicationContext(), "Error (0): "+ EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(),toString(), EX.toString());
        }

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resetting the global id to 0 means the next time this form opens it starts a new
                // inspection instead of loading the last edited one.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean _resultado = false;
                String _mediciones = "";

                // Values are trimmed, so a field holding only spaces counts as empty in the checks
                // below.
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

                // Checks run in a fixed order: date, unit, km, the six depths, then the six
                // pressures. The first empty field stops the save with a single toast, and nothing
                // is stored until all fifteen are filled.
                if(_var_fecha.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Ingrese una fecha.",Toast.LENGTH_LONG).show();
                }
                else if (_var_unidad.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Seleccione una unidad.",Toast.LENGTH_LONG).show();
                }
                else if (_var_km.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Ingrese un kilometraje.",Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_1.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_2.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_3.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_4.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_5.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_6.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_1.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_2.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_3.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_4.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_5.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_6.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else
                {
                    try
                    {
                        _daoInspecciones_iget _daoinspeccion= new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        // Integer.parseInt throws if the text from Utils.obtenerFechaActual is not
                        // a plain integer. That exception reaches the catch at the end, and the
                        // "error inesperado" toast is shown without saving. obtenerFolio's result
                        // becomes the record id through setId.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = _daoinspeccion.obtenerFolio(_folio);

                        // The string holds the six depths followed by the six pressures, each in
                        // field order 1 to 6, for example
                        // "5.2,5.1,4.9,5.0,4.8,5.3,32,32,34,34,36,36". The loading code splits it
                        // back by these positions, so a value containing a comma would shift every
                        // later one.
                        _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," +
                                _var_profundidad_5 + "," + _var_profundidad_6 + "," + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," +
                                _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6;

                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // parseInt rejects a km with decimals or separators such as "12.5" or
                        // "1,200", and control goes to the catch without saving.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        // A positive _VAR_IGET_INSPECCION means the form was opened on a saved
                        // inspection and editar updates that id; otherwise insertar adds a new
                        // record.
                        if(String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION > 0)
                        {
                            _resultado = _daoinspeccion.editar(Global._VAR_IGET_INSPECCION,_e);
                        }
                        else
                        {
                            _resultado = _daoinspeccion.insertar(_e);
                        }

                        // Only after a successful write does the screen move to the inspections
                        // list; on failure the user stays on the form with the entered values
                        // intact.
                        if(_resultado)
                        {
                            Toast.makeText(getApplicationContext(),"Inspeccion registrada!",Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(),"No se pudo registrar, intentelo más tarde!",Toast.LENGTH_LONG).show();
                            // The log entry carries the folio, the joined measurements, the unit
                            // and the date, so the lost record can be reconstructed from the log.
                            Utils.InsertarBitacora(getApplicationContext(),toString(),"No se pudo registrar, intentelo más tarde! " +
                                    "Folio: (" + _folio + ") " + "Mediciones: (" + _mediciones + ") Unidad: ("+ Global._VAR_IGET_UNIDAD + ") Fecha: ("+ _var_fecha + ")");
                        }

                    }
                    catch(Exception ex)
                    {
                        Toast.makeText(getApplicationContext(),"Lo sentimos, error inesperado! (" + ex.toString() + ")",Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),toString(),"ERROR: " + ex.toString());
                    }

                }

            }
        });


        if(String.valueOf(Global._VAR_IGET_INSPECCION) != "")
        {
            // The load path runs only for a positive id. A zero, as set by the cancel button,
            // leaves the form blank and labels the button GUARDAR.
            if(Global._VAR_IGET_INSPECCION > 0)
            {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // Indexes 0 to 5 are depths and 6 to 11 are pressures, matching the save handler's
                // order. A stored string with fewer than twelve parts makes the later corte
                // indexes throw ArrayIndexOutOfBoundsException.
                String[] corte = _e_.getMedicion().split(",");

                // The text watchers are attached only after this block, so these setText calls
                // neither recolour nor animate anything. The explicit cambiarcolor calls below do
                // the colouring instead.
                EDT_pro_1.setText(corte[0].toString());
                EDT_pro_2.setText(corte[1].toString());
                EDT_pro_3.setText(corte[2].toString());
                EDT_pro_4.setText(corte[3].toString());
                EDT_pro_5.setText(corte[4].toString());
                EDT_pro_6.setText(corte[5].toString());
                EDT_pre_1.setText(corte[6].toString());
                EDT_pre_2.setText(corte[7].toString());
                EDT_pre_3.setText(corte[8].toString());
                EDT_pre_4.setText(corte[9].toString());
                EDT_pre_5.setText(corte[10].toString());
                EDT_pre_6.setText(corte[11].toString());

                // Actualizamos el color segun la presion de cada una de las llantas
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                // The pressure fields are paired with axles as EDT_pre_1/EDT_pre_2 with axle 1,
                // EDT_pre_3/EDT_pre_4 with axle 2 and EDT_pre_5/EDT_pre_6 with axle 3. The text
                // watchers below use the same pairing.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));

                // Actualizamos el color segun la profundidad de cada llanta
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);

                // The label reflects the branch chosen on save: ACTUALIZAR for editing an existing
                // id.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }
            else
            {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // Animacion
        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);
        LL_5 = findViewById(R.id.LL_5);
        LL_6 = findViewById(R.id.LL_6);

        // beforeTextChanged runs on every change, whether typed or set by the Bluetooth handler.
        // The field being changed therefore makes its LL_ image blink while the other five are
        // cleared, leaving at most one image animated. LL_n is shared by EDT_pre_n and EDT_pro_n.
        EDT_pre_1.addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            public void afterTextChanged(Editable s) {

                // Recolours against axle 1 after each change, with the same pairing used when a
                // record is loaded.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));

            }
        });

        EDT_pre_2.addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            public void afterTextChanged(Editable s) {


                // EDT_pre_2 is also compared with axle 1, like EDT_pre_1.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_3.addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            public void afterTextChanged(Editable s) {


                // EDT_pre_3 and EDT_pre_4 are compared with axle 2.
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_4.addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            public void afterTextChanged(Editable s) {


                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_5.addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            public void afterTextChanged(Editable s) {


                // EDT_pre_5 and EDT_pre_6 are compared with axle 3.
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_6.addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            public void afterTextChanged(Editable s) {


                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        // Depth fields blink the same LL_ image as the pressure field with the same number.
        // cambiarcolor_pro is given no axle value.
        EDT_pro_1.addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            public void afterTextChanged(Editable s){


                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        EDT_pro_2.addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            public void afterTextChanged(Editable s){


                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

        EDT_pro_3.addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            public void afterTextChanged(Editable s){


                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });

        EDT_pro_4.addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            public void afterTextChanged(Editable s){


                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

        EDT_pro_5.addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            public void afterTextChanged(Editable s){


                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });

        EDT_pro_6.addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            public void afterTextChanged(Editable s){


                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

    }

    /**
     * Returns an unconnected RFCOMM client socket for BTMODULEUUID; nothing is sent until
     * connect() runs in onResume.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException
    {
        return  device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after onCreate. A fresh socket and reader
        // thread are therefore made each time the screen returns after onPause closed the previous
        // ones.
        Intent intent = getIntent();

        //Obtiene la direccion MAC de DispositivosVinculados
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        //Crea conexion del dispositivo y se conecta
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try
        {
            // If socket creation fails, onResume returns early with a toast, and no reader thread
            // starts.
            btSocket = createBluetoothSocket(device);
        }
        catch (IOException e)
        {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexión con el socket Bluetooth.
        try
        {
            // connect() blocks until the link is made or fails. On failure the socket is closed
            // and no reader thread starts, so no readings arrive until the next resume.
            btSocket.connect();
        }
        catch (IOException e)
        {
            try
            {
                btSocket.close();
            }
            catch (IOException e2)
            {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // The reader thread starts only after a successful connect, so its streams belong to a
        // live socket.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        try
        {     //Don't leave Bluetooth sockets open when leaving activity
            // Closing the socket makes the reader thread's blocked readFully throw IOException,
            // and that ends its loop.
            if (btSocket != null) btSocket.close();
        }
        catch (IOException e2) {
        }
    }

    //Comprueba que el dispositivo Bluetooth está disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {
        try{
            // A null adapter is only reported; disabled Bluetooth triggers the system enable
            // request with request code 1.
            if(btAdapter==null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else if (!btAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 1);
            }
        }
        catch(Exception ex)
        {
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Worker thread that owns the socket's streams for one connection; it ends when a read fails
     * and is not reused.
     */
    private class ConnectedThread extends Thread {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //Constructor de la clase del hilo secundario
        public ConnectedThread(BluetoothSocket socket) {
            // The streams stay null if the socket throws here, and the exception is discarded.
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            try {
                //Crea socket para entrada y salida de datos
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {  }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        //Metodo run del hilo, que va a entrar en una espera activa para recibir los msjs del Bluetooth
        public void run() {
            // Se mantiene en modo escucha para determinar el ingreso de datos
            while (true) {
                // readFully blocks until all five bytes are in, so frames stay aligned only while
                // the device sends exactly five bytes per frame. An IOException, such as the one
                // caused by closing the socket in onPause, ends the thread.
                try {
                    // readFully fills all five bytes of byte_in, and the message carries a copy
                    // of them.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    byte[] ch = byte_in.clone();
                    // obtainMessage puts the clone in msg.obj with what set to handlerState and
                    // leaves arg1 at 0.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    break;
                }
            }
        }
        //Envio de trama
        public void write(String input) {
            try {
                // Sends the string's bytes in the platform default charset; a write failure closes
                // this screen through finish().
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                //si no es posible enviar datos se cierra la actividad
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // super is not called, so Back does not finish this activity; it only starts the
        // inspections list on top.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    private void obtenerFecha()
    {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
            {
                // DatePickerDialog reports months zero-based. Month index 2 with day 5 therefore
                // becomes m = 3, and the text reads "05-03-" followed by the year.
                final int m = (month + 1);
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                String mesFormateado = (m < 10)? CERO + String.valueOf(m):String.valueOf(m);
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String _fecha_inspeccion = EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();
            }
        },anio, mes, dia);
        recogerFecha.show();
    }

    private void HideKeyboard(View view)
    {
        // Hides the soft keyboard for the window that holds the given view.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
