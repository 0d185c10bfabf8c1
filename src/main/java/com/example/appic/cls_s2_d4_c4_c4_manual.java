/*
 * Shows a form that collects twelve readings in six pressure and depth pairs, plus a date, a unit
 * and a kilometre value, and saves them through _daoInspecciones_iget as one inspection record. In
 * onResume, a device address taken from the starting intent opens an RFCOMM socket.
 * ConnectedThread then reads five-byte frames and posts copies of them to the bluetoothIn handler
 * on the UI thread. The handler uses the shared counter contador, which header frames advance, to
 * decide which field each data frame fills and which field takes focus. When
 * Global._VAR_IGET_INSPECCION is positive, onCreate loads that record into the form and the save
 * button edits it instead of inserting a new one.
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
import java.util.Calendar;
import java.util.UUID;

/**
 * Activity that ties the form widgets, the Bluetooth reader and the save and load paths together
 * through its fields; the reader thread touches byte_in and bluetoothIn, while the handler and the
 * listeners work on the rest from the UI thread.
 */
public class cls_s2_d4_c4_c4_manual extends AppCompatActivity {

    //------------------------------------------------------------------------------------------------------------------
    /* Archivos globales o propiedades del formulario */
    //------------------------------------------------------------------------------------------------------------------
    EditText EDT_km, EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_fecha, EDT_unidad;
    /**
     * The six images mark which pair is being edited; pair n uses LL_n for both its pressure field
     * and its depth field.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6;
    Button BTN_CANCELAR, BTN_GUARDAR;
    ImageButton BTN_TIPO;
    TextView txt_modo;

    /**
     * Receives the frames posted by ConnectedThread; it is created in onCreate so its messages are
     * handled on the main thread, where the widgets may be changed.
     */
    Handler    bluetoothIn;
    /**
     * handlerState is the message code that both the reader and the handler use. mes, dia and anio
     * are final and set once in the constructor, so the date picker opens on the day the activity
     * object was built.
     */
    final int  handlerState = 0, mes, dia, anio;
    /**
     * contador is the slot of the next data frame in the twelve-field sequence and is advanced by
     * each header frame; Puntero_BT is 0 after a header frame and 1 after a data frame.
     */
    int        contador, Puntero_BT, waitingProf, waitingPres;
    /**
     * Buffer_BT_Prof needs four bytes because a depth is read from it as a 32-bit float; byte_in
     * is the buffer the reader fills, so its length fixes the frame size at five bytes.
     */
    byte [ ]   Buffer_BT_Pres, Buffer_BT_Prof, byte_in = new byte [5];

    private BluetoothAdapter btAdapter = null;
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    private ConnectedThread MyConexionBT;
    /**
     * c is initialised before the constructor body runs, because field initialisers come first, so
     * the constructor can read the date from it.
     */
    public final Calendar c = Calendar.getInstance();

    /**
     * This is the standard Serial Port Profile UUID, used to open an RFCOMM socket to the remote
     * module.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); // UUID
    /**
     * Static, so the last address read is shared by every instance of this activity.
     */
    private static String address = null;
    /**
     * BARRA separates day, month and year in the date text; CERO pads single-digit days and
     * months.
     */
    private static final String BARRA = "-", CERO = "0";

    //------------------------------------------------------------------------------------------------------------------

    public cls_s2_d4_c4_c4_manual(){
        // Calendar.MONTH is zero-based, and DatePickerDialog expects the same, so mes is passed to
        // it without adjustment.
        mes = c.get(Calendar.MONTH);
        dia = c.get(Calendar.DAY_OF_MONTH);
        anio = c.get(Calendar.YEAR);

        // Because contador starts at 0, a data frame that arrives before any header fills
        // EDT_pre_1.
        contador  = 0; Puntero_BT = 0; waitingProf = 0; waitingPres = 0;
        Buffer_BT_Pres = new byte[2];
        Buffer_BT_Prof = new byte[4];
    }

    /**
     * Builds the form, wires all listeners, creates the Bluetooth handler and, in edit mode, fills
     * the fields from the stored record. The order matters: the stored values are set before the
     * TextWatchers are added, so loading a record starts no blink animation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_d4_c4_c4);
        //------------------------------------------------------------------------------------------------------------------
        /* Inicializamos controles del formulario */
        //------------------------------------------------------------------------------------------------------------------
        EDT_pre_1   = (EditText)findViewById(R.id.pre_1); EDT_pre_2   = (EditText)findViewById(R.id.pre_2); EDT_pre_3   = (EditText)findViewById(R.id.pre_3);
        EDT_pre_4   = (EditText)findViewById(R.id.pre_4); EDT_pre_5   = (EditText)findViewById(R.id.pre_5); EDT_pre_6   = (EditText)findViewById(R.id.pre_6);
        EDT_pro_1   = (EditText)findViewById(R.id.pro_1); EDT_pro_2   = (EditText)findViewById(R.id.pro_2); EDT_pro_3   = (EditText)findViewById(R.id.pro_3);
        EDT_pro_4   = (EditText)findViewById(R.id.pro_4); EDT_pro_5   = (EditText)findViewById(R.id.pro_5); EDT_pro_6   = (EditText)findViewById(R.id.pro_6);
        LL_1        = (ImageView)findViewById(R.id.LL_1); LL_2        = (ImageView)findViewById(R.id.LL_2); LL_3        = (ImageView)findViewById(R.id.LL_3);
        LL_4        = (ImageView)findViewById(R.id.LL_4); LL_5        = (ImageView)findViewById(R.id.LL_5); LL_6        = (ImageView)findViewById(R.id.LL_6);
        EDT_fecha   = (EditText)findViewById(R.id.edt_fecha_inspeccion);  EDT_unidad   = (EditText)findViewById(R.id.edt_unidad_inspeccion); EDT_km      = (EditText)findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion); BTN_GUARDAR   = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO     = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion); txt_modo = (TextView) findViewById(R.id.txt_modo);

        // Loaded once and shared by all twelve watchers; each watcher starts it on one image and
        // clears the other five, so at most one image blinks at a time.
        final Animation miAnimacion  = AnimationUtils.loadAnimation(cls_s2_d4_c4_c4_manual.this,R.anim.parpadeo);
        //ASIGNACIÓN DE VALORES AL LOS CONTROLES
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        //------------------------------------------------------------------------------------------------------------------
        /* Verificación al tocar EDIT_TEXT fecha */
        //------------------------------------------------------------------------------------------------------------------
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes every touch, so a tap never gives the field focus or the
            // keyboard; only the release (ACTION_UP) opens the date picker, which then writes the
            // text.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(MotionEvent.ACTION_UP == event.getAction()){
                    obtenerFecha();
                }
                return true;
            }
        });

        //------------------------------------------------------------------------------------------------------------------
        /* Verificación al cambiar el boton modo */
        //------------------------------------------------------------------------------------------------------------------
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens DispositivosVinculados so a device can be chosen; onResume reads the
                // device address only from the EXTRA_DEVICE_ADDRESS extra of the intent that
                // started this activity.
                Intent intent = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(intent);}});

        // The label is set whether or not a device connects later in onResume.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));
        // Focus starts on EDT_pre_1, the field a data frame fills when contador is 0. The keyboard
        // is hidden so it does not cover the form once that focus is set.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        //------------------------------------------------------------------------------------------------------------------
        /* Lee los datos enviados por bluetooth */
        //------------------------------------------------------------------------------------------------------------------
        try {
            // A Handler built with no arguments binds to the looper of the thread that creates it;
            // onCreate runs on the main thread, so handleMessage can update the EditTexts
            // directly.
            bluetoothIn = new Handler() {
                public void handleMessage(Message msg) {
                    try {
                        // ConnectedThread posts with handlerState; a message with any other code
                        // goes to the error branch, which shows and logs it.
                        if (msg.what == handlerState) {//if message is what we want
                            // readBuff is a copy of the byte_in array. All five indices are read
                            // below, so byte_in must stay at least five bytes long.
                            byte [ ] readBuff = (byte[]) msg.obj;
                            float  _medicion_profundidad = 0;
                            float  _medicion_presion = 0;

                            String  _textoRecibido = (new String(readBuff, 0, msg.arg1));
                            // %02X on a Byte prints its unsigned value as two uppercase hex
                            // digits, so a byte of -1 gives FF; only B0 is compared below.
                            String  B0 = String.format("%02X", readBuff [ 0 ]);
                            String  B1 = String.format("%02X", readBuff [ 1 ]);
                            String  B2 = String.format("%02X", readBuff [ 2 ]);
                            String  B3 = String.format("%02X", readBuff [ 3 ]);
                            String  B4 = String.format("%02X", readBuff [ 4 ]);

                            //==========================================================================================
                            //SE VERIFICA SI ES UNA ENCABEZADO
                            //==========================================================================================
                            if (B0.equals("FF")) {
                                Puntero_BT = 0;
                                _medicion_profundidad = 0;
                                _medicion_presion = 0;
                                contador++;

                            } else {
                                Puntero_BT = 1;
                                // Wraps a counter that has gone past the last slot. After the
                                // header that follows slot 12, contador is 13, and the check after
                                // the display has already reset it to 0 by the time the next frame
                                // arrives.
                                if (contador > 12) {
                                    contador = 0;
                                }
                                // Even slots 0 to 10 carry pressures and odd slots carry depths.
                                // Slot 12 is not listed, so a data frame there is decoded as a
                                // depth but, with no field for 12 below, is written nowhere.
                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10) {

                                    // In a pressure slot, a first byte of BB gives 0 for both
                                    // values, and since Puntero_BT is 1 the field still receives
                                    // 0.0.
                                    if (B0.equals("BB")) {
                                        _medicion_profundidad = 0;
                                        _medicion_presion = 0;

                                    } else {

                                        // Example: bytes 2C 01 give the little-endian short
                                        // 0x012C, which is 300, and the field shows 300.0.
                                        Buffer_BT_Prof[ 0 ] = readBuff[ 0 ];
                                        Buffer_BT_Prof[ 1 ] = readBuff[ 1 ];

                                        // Only bytes 0 and 1 come from this frame; they are read
                                        // as one little-endian short.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                        _medicion_profundidad = 0;
                                    }

                                } else {

                                    // In a depth slot, a first byte of AA gives 0, and the field
                                    // is set to 0.0.
                                    if (B0.equals("AA")) {
                                        _medicion_profundidad = 0;
                                        _medicion_presion = 0;
                                    } else {

                                        Buffer_BT_Prof[ 0 ] = readBuff[ 0 ];
                                        Buffer_BT_Prof[ 1 ] = readBuff[ 1 ];
                                        Buffer_BT_Prof[ 2 ] = readBuff[ 2 ];
                                        Buffer_BT_Prof[ 3 ] = readBuff[ 3 ];

                                        // Reads bytes 0 to 3 as a little-endian IEEE float; for
                                        // example, 00 00 80 3F gives 1.0. Byte 4 is used by
                                        // neither decode.
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                        _medicion_presion = 0;
                                    }
                                }
                            }
                            //==========================================================================================
                            //EN EL CASO DE QUE NO SEA UN ENCABEZADO
                            //==========================================================================================
                            if (Puntero_BT != 0) {

                                if (contador == 0) {
                                    EDT_pre_1.setText("" + _medicion_presion);
                                }
                                if (contador == 1) {
                                    EDT_pro_1.setText("" + _medicion_profundidad);
                                }
                                if (contador == 2) {
                                    EDT_pre_3.setText("" + _medicion_presion);
                                }
                                if (contador == 3) {
                                    EDT_pro_3.setText("" + _medicion_profundidad);
                                }
                                if (contador == 4) {
                                    EDT_pre_4.setText("" + _medicion_presion);
                                }
                                if (contador == 5) {
                                    EDT_pro_4.setText("" + _medicion_profundidad);
                                }
                                if (contador == 6) {
                                    EDT_pre_6.setText("" + _medicion_presion);
                                }
                                if (contador == 7) {
                                    EDT_pro_6.setText("" + _medicion_profundidad);
                                }
                                if (contador == 8) {
                                    EDT_pre_5.setText("" + _medicion_presion);
                                }
                                if (contador == 9) {
                                    EDT_pro_5.setText("" + _medicion_profundidad);
                                }
                                if (contador == 10) {
                                    EDT_pre_2.setText("" + _medicion_presion);
                                }

                                if (contador == 11) {
                                    EDT_pro_2.setText("" + _medicion_profundidad);
                                }

                            }
                            // Needed for the header path, which skips the reset at the top: a
                            // header at contador 12 makes it 13, and this line resets it to 0 so
                            // focus returns to EDT_pre_1 at once.
                            if (contador > 12) {
                                contador = 0;
                            }

                            // Focus follows contador. After a header it moves to the field the
                            // next data frame will fill; after a data frame it stays on the field
                            // just written. At slot 12 no field takes focus.
                            if (contador == 0) {
                                EDT_pre_1.requestFocus();
                            }
                            if (contador == 1) {
                                EDT_pro_1.requestFocus();
                            }
                            if (contador == 2) {
                                EDT_pre_3.requestFocus();

                            }
                            if (contador == 3) {
                                EDT_pro_3.requestFocus();
                            }
                            if (contador == 4) {
                                EDT_pre_4.requestFocus();
                            }
                            if (contador == 5) {
                                EDT_pro_4.requestFocus();
                            }
                            if (contador == 6) {
                                EDT_pre_6.requestFocus();
                            }
                            if (contador == 7) {
                                EDT_pro_6.requestFocus();
                            }
                            if (contador == 8) {
                                EDT_pre_5.requestFocus();
                            }
                            if (contador == 9) {
                                EDT_pro_5.requestFocus();
                            }
                            if (contador == 10) {
                                EDT_pre_2.requestFocus();
                            }
                            if (contador == 11) {
                                EDT_pro_2.requestFocus();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "Error (1): State");
                        }
                    } catch (Exception ex) {
                        // Any exception while decoding or writing a frame is shown and logged
                        // through Utils.InsertarBitacora, and the handler stays in place for the
                        // next message.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(),ex.toString());
                    }
                }
            };

            //------------------------------------------------------------------------------------------------------------------
            /* Verificación del dispositivo bluetooth */
            //------------------------------------------------------------------------------------------------------------------
            btAdapter = BluetoothAdapter.getDefaultAdapter();
            VerificarEstadoBT();
        }
        catch(Exception EX){
            // An exception while creating the handler or checking the adapter is shown and logged;
            // the rest of onCreate still runs, so the form and its buttons work without Bluetooth.
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), toString(),EX.toString());
        }

        //------------------------------------------------------------------------------------------------------------------
        /* Verificación al cambiar el boton CANCELAR */
        //------------------------------------------------------------------------------------------------------------------
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Se asigna el ID de ACTIVIDAD CON LA QUE EMPIEZA
                Global._VAR_IGET_INSPECCION = 0;
                // With the id reset to 0 just above, the form opens in insert mode the next time
                // it is shown.
                Intent intent = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(intent);
            }
        });
        //------------------------------------------------------------------------------------------------------------------
        /* Verificación al cambiar el boton GUARDAR */
        //------------------------------------------------------------------------------------------------------------------
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            // Validates the input, builds the record and inserts or edits it. Checks run in a
            // fixed order (date, unit, kilometres, depths 1 to 6, then pressures 1 to 6), and the
            // first empty field stops the save with its own message, so each tap reports at most
            // one problem.
            @Override
            public void onClick(View v) {

                String  _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String  _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String  _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String  _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                String  _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                String  _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                String  _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String  _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String  _var_presion_3 = EDT_pre_3.getText().toString().trim();
                String  _var_presion_4 = EDT_pre_4.getText().toString().trim();
                String  _var_presion_5 = EDT_pre_5.getText().toString().trim();
                String  _var_presion_6 = EDT_pre_6.getText().toString().trim();
                String  _var_fecha = EDT_fecha.getText().toString().trim();
                String  _var_unidad = EDT_unidad.getText().toString().trim();
                // The kilometre text is only checked for emptiness; a non-numeric value makes
                // Integer.parseInt below throw, and the catch turns that into the unexpected-error
                // toast.
                String _var_km = EDT_km.getText().toString();
                    _var_km = _var_km.trim();

                if (_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }else if(_var_unidad.equals("")){
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }else if(_var_km.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_5.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_6.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else if (_var_presion_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else if (_var_presion_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else if (_var_presion_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else if (_var_presion_5.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                }else if (_var_presion_6.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else {
                    try {
                        _daoInspecciones_iget _daoInspecciones_iget = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _eInspecciones_iget = new _eInspecciones_iget();
                        // The folio starts as the text from Utils.obtenerFechaActual for the
                        // America/Mexico_City zone, parsed as an integer, and is then passed
                        // through obtenerFolio; text that does not parse throws
                        // NumberFormatException into the catch below.
                        Integer _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                                _folio = _daoInspecciones_iget.obtenerFolio(_folio);

                        // Twelve values joined by commas, depths 1 to 6 then pressures 1 to 6; the
                        // load path below splits the stored string in the same order, so both must
                        // change together.
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2+ "," +_var_profundidad_3+ "," +_var_profundidad_4+ "," +_var_profundidad_5+ "," +_var_profundidad_6+ "," +_var_presion_1+ "," +_var_presion_2+ "," +_var_presion_3+ "," +_var_presion_4+ "," +_var_presion_5+ "," +_var_presion_6;

                        _eInspecciones_iget.setId(_folio);
                        _eInspecciones_iget.setMedicion(_mediciones);
                        _eInspecciones_iget.setStatus(1);
                        // The unit id comes from Global._VAR_IGET_UNIDAD, not from the unit text
                        // box, so changing EDT_unidad does not change the saved unit.
                        _eInspecciones_iget.setIdunidad(Global._VAR_IGET_UNIDAD);
                        _eInspecciones_iget.setKilometraje(Integer.parseInt(_var_km));
                        _eInspecciones_iget.setfecha(_var_fecha);
                        _eInspecciones_iget.setStatus_enviado(0);

                        Boolean _resultado = false;

                        //Validamos el modo de inserción y edición
                        if(String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            // A positive Global._VAR_IGET_INSPECCION edits the record with that
                            // id; zero or a negative value inserts, and so does the outer else.
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                _resultado = _daoInspecciones_iget.editar(Global._VAR_IGET_INSPECCION,_eInspecciones_iget);
                            } else {
                                _resultado = _daoInspecciones_iget.insertar(_eInspecciones_iget);
                            }
                        } else {
                            _resultado = _daoInspecciones_iget.insertar(_eInspecciones_iget);
                        }
                        // On success it opens cls_inspecciones_iget; on failure it logs the folio,
                        // readings, unit and date so the unsaved record can be traced.
                        if(_resultado){
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(),toString(),"No se pudo registrar, intentelo más tarde!"+ " Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }
                    } catch (Exception ex) {
                        // Any exception from parsing, the folio lookup or the DAO lands here; the
                        // form stays open with its values, so the save can be tried again.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! ("+ ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),toString(),"ERROR: " + ex.toString());
                    }
                }
            }
        });

        //------------------------------------------------------------------------------------------------------------------
        /* Recibimos parametros que se pudieron haber mandado de otro formulario */
        //------------------------------------------------------------------------------------------------------------------

        if(String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
            // Edit mode loads the record with that id. Its measurement string must split into at
            // least twelve parts, or the indexing throws, and this block is outside any try, so
            // such an exception is not caught here.
            if (Global._VAR_IGET_INSPECCION > 0) {
                //Creamos una instancia del dao de inspecciones
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                //Llenamos las cajas con los campos correspondientes a la inspección
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                // The unit box shows the stored unit id, but saving still takes the unit from
                // Global._VAR_IGET_UNIDAD.
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // Indexes 0 to 5 are depths and 6 to 11 are pressures, the order the save path
                // writes.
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
                // The TextWatchers are added only further down, so the values set above fire none
                // of them; these calls apply the colouring the watchers would give, with the same
                // arguments.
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
                // The button label shows whether a save will edit or insert.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        LL_1 = (ImageView)findViewById(R.id.LL_1); LL_2 = (ImageView)findViewById(R.id.LL_2); LL_3 = (ImageView)findViewById(R.id.LL_3);
        LL_4 = (ImageView)findViewById(R.id.LL_4); LL_5 = (ImageView)findViewById(R.id.LL_5); LL_6 = (ImageView)findViewById(R.id.LL_6);

        // Each watcher marks its pair: beforeTextChanged blinks the image with the field's number
        // and clears the other five, and afterTextChanged recolours the field. A pressure field
        // and the depth field with the same number point to the same image.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
            }
        });
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation(); LL_2.startAnimation(miAnimacion); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
            }
        });
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.startAnimation(miAnimacion); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
            }
        });
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.startAnimation(miAnimacion); LL_5.clearAnimation(); LL_6.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
            }
        });
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.startAnimation(miAnimacion); LL_6.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
            }
        });
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.startAnimation(miAnimacion);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
            }
        });

        // The depth watchers differ from the pressure watchers only in calling cambiarcolor_pro,
        // which takes no second argument.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation(); LL_2.startAnimation(miAnimacion); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation();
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
                LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.startAnimation(miAnimacion); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation();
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
                LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.startAnimation(miAnimacion); LL_5.clearAnimation(); LL_6.clearAnimation();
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
                LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.startAnimation(miAnimacion); LL_6.clearAnimation();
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
                LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.startAnimation(miAnimacion);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });
    }

    //------------------------------------------------------------------------------------------------------------------
    /* Configuración bluetooth */
    //------------------------------------------------------------------------------------------------------------------
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        //creación de un socket bluetooth
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }
    /**
     * Runs on every resume and builds a fresh socket and reader thread, because onPause closes the
     * previous socket.
     */
    @Override
    public void onResume() {
        super.onResume();

        //Consigue la direccion MAC desde DispositivosVinculados via intent
        Intent intent = getIntent();
        //Consigue la direccion MAC desde DispositivosVinculados via EXTRA
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        if (address == null) return; // captura manual: sin dispositivo elegido no hay socket
        //Setea la direccion MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            // If the socket cannot be created, a toast is shown and no reader starts, so the
            // fields can only be filled by hand.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        //Establece la conexión con el socket Bluetooth.
        try
        {
            // connect blocks until the link is made or fails, and it runs here on the main thread.
            // On failure the socket is closed and the method returns without starting a reader.
            btSocket.connect();
        } catch (IOException e) {
            try
            {
                btSocket.close();
            } catch (IOException e2)
            {}
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // A new reader is made for each successful connection, and it reads only from the socket
        // it was given.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // btSocket stays null until a resume creates a socket, so pausing before any connection
        // does nothing.
        if (btSocket == null) return;
        try
        { //Don't leave Bluetooth sockets open when leaving activity
            btSocket.close();
        } catch (IOException e2) {
        }
    }

    //Comprueba que el dispositivo Bluetooth Bluetooth está disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {
        // Reports a missing adapter with a toast; when Bluetooth is off, it starts the system
        // request to turn it on with request code 1 and does not wait for the answer.
        try {
            if(btAdapter==null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (btAdapter.isEnabled()) {

                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);

                }
            }
        }catch(Exception ex){
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString() , Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reader thread for one connected socket: it holds the socket's streams and forwards each
     * fixed-size frame to bluetoothIn.
     */
    private class ConnectedThread extends Thread {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * The streams are fetched once here; if either call throws, the exception is dropped and
         * that stream stays null.
         */
        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            //Get the input and output streams, using temp objects
            //because member streams are final
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;

        }

        public void run() {

            try {
                while (true) {
                    // Every pass fills all five bytes of byte_in and passes a copy to the UI
                    // thread. The loop ends only when read throws, for example after onPause
                    // closes the socket.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // The copy is needed because readFully refills byte_in for the next frame
                    // while the UI thread may still be decoding the previous one.
                    byte[] ch = byte_in.clone();
                    // obtainMessage(handlerState, ch) puts the copy in msg.obj, where
                    // handleMessage casts it back to byte[].
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                }
            } catch (IOException e) { }
        }

        //Envio de trama
        public void write(String input) {
            // Sends the string's bytes in the platform default charset; on failure it shows a
            // toast and finishes the activity.
            try {
                mmOutStream.write(input.getBytes());
            }
            catch (IOException e)
            {
                //si no es posible enviar datos se cierra la conexión
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();

            }
        }
    }
    /**
     * Without super.onBackPressed, Back does not finish this activity; it opens
     * cls_inspecciones_iget on top instead.
     */
    public void onBackPressed() {
        // don't write super.onBackPressed()
        Intent i = new Intent(this,cls_inspecciones_iget.class);
        startActivity(i);
    }
    //------------------------------------------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------------------
    /* Fecha */
    //------------------------------------------------------------------------------------------------------------------
    //Método para obtener la fecha
    private void obtenerFecha(){
        // Opens a picker preset to anio, mes and dia, and writes the chosen date to EDT_fecha as
        // day-month-year. Example: day 5 with month index 2 gives 05-03- followed by the year,
        // because the picker's month is zero-based and gets 1 added.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                final int mesActual = month + 1;
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                //Verificamos que no llegue en blanco
                String _var_fecha = EDT_fecha.getText().toString().trim();
                _var_fecha = _var_fecha.replace("/","");
                _var_fecha = _var_fecha.replace(BARRA,"");

                if (_var_fecha.equals("")) {
                }else{
                    _var_fecha = _var_fecha.trim();
                }

            }
        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }
    //------------------------------------------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------------------
    /* Funciones extras */
    //------------------------------------------------------------------------------------------------------------------
    private void HideKeyboard (View view)
    {
        // Hides the soft keyboard for the window that holds the given view, the same step onCreate
        // performs inline for EDT_pre_1.
        InputMethodManager imm= (InputMethodManager)getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }
    //------------------------------------------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------------------
}
