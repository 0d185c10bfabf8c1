/*
 * Activity for one inspection that records six depth and six pressure readings, plus date, unit
 * and kilometres, either typed in or streamed from a Bluetooth device whose address arrives in the
 * launching intent. onCreate binds the views and listeners, builds the main-thread handler that
 * decodes 5-byte frames, checks the adapter, and, when Global._VAR_IGET_INSPECCION is positive,
 * loads that stored inspection into the fields. onResume opens an RFCOMM socket and starts
 * ConnectedThread, which reads frames and posts copies to the handler; onPause closes the socket,
 * which ends that thread's loop. The handler's contador, advanced by each marker frame, picks
 * which of the twelve fields the next data frame fills and focuses. Each field change runs a
 * TextWatcher that blinks the matching indicator and recolours the field. Saving checks every
 * field, joins the twelve values into one comma list and inserts or edits it through
 * _daoInspecciones_iget.
 */
package com.example.appic;

import android.annotation.SuppressLint;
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

public class cls_s2_d4_c4_c4 extends AppCompatActivity {
    /**
     * Separator that obtenerFecha puts between day, month and year in the date field.
     */
    private static final String BARRA = "-";

    /**
     * Prefix that pads one-digit days and months to two digits in obtenerFecha.
     */
    private static final String CERO = "0";

    /**
     * Pressure fields for positions 1 to 6; pressure n shares indicator LL_n with depth n and is
     * saved at index 5+n of the comma list.
     */
    EditText EDT_pre_1;
    EditText EDT_pre_2;
    EditText EDT_pre_3;
    EditText EDT_pre_4;
    EditText EDT_pre_5;
    EditText EDT_pre_6;

    /**
     * Depth fields for positions 1 to 6; depth n is saved at index n-1 of the comma list, ahead of
     * all pressures.
     */
    EditText EDT_pro_1;
    EditText EDT_pro_2;
    EditText EDT_pro_3;
    EditText EDT_pro_4;
    EditText EDT_pro_5;
    EditText EDT_pro_6;

    /**
     * Date as dd-MM-yyyy from the picker, unit id preset from Global._VAR_IGET_UNIDAD, and
     * kilometres, which must parse as an int when saving.
     */
    EditText EDT_fecha;
    EditText EDT_unidad;
    EditText EDT_km;

    Button BTN_CANCELAR;
    Button BTN_GUARDAR;

    /**
     * Message code ConnectedThread sends with each frame; the handler reports any other code as an
     * error instead of decoding it.
     */
    final int handlerState = 0;
    private BluetoothAdapter btAdapter = null;
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    private ConnectedThread MyConexionBT;
    /**
     * The standard Serial Port Profile service UUID, used by createBluetoothSocket to open an
     * RFCOMM socket.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); // identificador único de servicio
    /**
     * Set in each onResume from the launching intent; being static, every instance of this
     * activity sees the last value written.
     */
    private static String address = null;
    /**
     * Read once when the activity object is built; mes, dia and anio copy its fields, so the
     * picker always opens on that day, not on the last chosen date. mes is zero-based, as
     * DatePickerDialog expects.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
/**
 * Slot of the streamed sequence: each marker frame adds one and the handler sets it back to 0 once
 * it passes 12, so only 0 to 12 persist. Even slots 0 to 10 take a pressure, odd slots 1 to 11 a
 * depth.
 */
int contador=0;

TextView txt_modo;
    /**
     * Created in onCreate and used by ConnectedThread, so it must exist before onResume starts the
     * thread.
     */
    Handler bluetoothIn;
    /**
     * 0 after a marker frame and 1 after a data frame; only a data frame writes a value into a
     * field.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Scratch buffer for both decodings: a pressure reads bytes 0 and 1 as a little-endian short,
     * a depth all four as a little-endian float.
     */
    byte[] Buffer_BT_Prof  = new byte[4];
    /**
     * Every read fills this 5-byte array, and a copy of it is posted to the handler.
     */
    byte[] byte_in = new byte[5];


    /**
     * Sets up views, listeners, the handler and the adapter; the socket is opened later in
     * onResume, which relies on btAdapter and bluetoothIn set here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_t2_t2_t2);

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

        // Indicator images for positions 1 to 6; each TextWatcher makes the one for its position
        // blink.
        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);
        LL_5 = findViewById(R.id.LL_5);
        LL_6 = findViewById(R.id.LL_6);

        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO=findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo=findViewById(R.id.txt_modo);

        // One blink animation shared by all twelve TextWatchers; starting it on one indicator
        // while clearing the other five leaves only that one blinking.
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Preset from the selected unit; a loaded inspection later overwrites it with its own unit
        // id.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Opens the date picker when the finger lifts, instead of placing a cursor in the field.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        obtenerFecha();
                        break;
                }
                // Returning true consumes every touch, so the EditText gets no tap handling of its
                // own and the date can only be set through the picker.
                return true;
            }
        });
        // Opens the manual-entry variant of this screen.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), cls_s2_d4_c4_c4_manual.class);
                startActivity(intent);
            }
        });
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));


        // Focus starts on pressure 1, the field that slot 0 fills, matching contador's start
        // value.
        EDT_pre_1.requestFocus();

        // Hides the soft keyboard for EDT_pre_1's window right after it takes focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        try {
            // A Handler built without a Looper binds to the thread running onCreate, the main
            // thread, so handleMessage may touch the views that ConnectedThread itself must not.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        if (msg.what == handlerState) {                                     //si el 'State' del mensaje entrante
                            float _medicion_profundidad = 0.00f;
                            float _medicion_presion = 0.00f;
                            // The 5-byte copy ConnectedThread posted for one frame.
                            byte[] readBuf = (byte[]) msg.obj;
                            String readMessage = new String(readBuf, 0, msg.arg1);        //convertimos los bytes recibidos a cadena
                            // Each byte as two uppercase hex digits; the first is compared as the
                            // frame header against FF, BB and AA.
                            String encabezado = String.format("%02X", readBuf[0]);
                            String Buffer_1 = String.format("%02X", readBuf[1]);
                            String Buffer_2 = String.format("%02X", readBuf[2]);
                            String Buffer_3 = String.format("%02X", readBuf[3]);
                            String Buffer_4 = String.format("%02X", readBuf[4]);

                                // FF marks a marker frame: it carries no value and only moves the
                                // sequence on by one slot.
                                if (encabezado.equals("FF")) {
                                    Puntero_BT = 0;
                                    contador += 1;
                                } else {
                                    // Any other header is a data frame whose value goes into the
                                    // field of the current slot.
                                    Puntero_BT = 1;
                                    if (contador > 12) {
                                        contador = 0;
                                    }
                                    // Even slots 0 to 10 hold pressures; slot 12 falls to the
                                    // depth branch but no field is written for it.
                                    if (contador == 0 ||contador == 2 ||contador ==4 ||contador ==6 ||contador ==8 || contador ==10) { //Presion


                                        // A BB header in a pressure slot skips decoding, so the
                                        // field shows the default 0.0.
                                        if (!encabezado.equals("BB")) {
                                            Buffer_BT_Prof[0] = readBuf[0];// Little endian
                                            Buffer_BT_Prof[1] = readBuf[1];
                                            // The header byte is the low byte of the value.
                                            // Example: bytes 0x10, 0x01 read as short 0x0110 =
                                            // 272, shown as 272.0; the short is signed, so a high
                                            // byte from 0x80 up gives a negative value.
                                            _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                        }
                                    } else { //Profundidad
                                        // An AA header in a depth slot skips decoding, so the
                                        // field shows the default 0.0.
                                        if (!encabezado.equals("AA")) {
                                            Buffer_BT_Prof[0] = readBuf[0];// Little endian
                                            Buffer_BT_Prof[1] = readBuf[1];
                                            Buffer_BT_Prof[2] = readBuf[2];
                                            Buffer_BT_Prof[3] = readBuf[3];
                                            // Bytes 0 to 3, header included, form a little-endian
                                            // float. Example: 00 00 80 3F is 0x3F800000, which
                                            // reads as 1.0.
                                            _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                        }
                                    }
                                }
                                // Writing a field also fires its TextWatcher, so every streamed
                                // value moves the blinking indicator and recolours the field.
                                if (Puntero_BT != 0) {
                                    // Slots map in this order: pre_1, pro_1, pre_3, pro_3, pre_4,
                                    // pro_4, pre_6, pro_6, pre_5, pro_5, pre_2, pro_2; the text is
                                    // the float's default Java string, such as 272.0.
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

                                    }  if (contador == 4) {
                                        EDT_pre_4.setText("" + _medicion_presion);

                                    }
                                    if (contador == 5) {
                                        EDT_pro_4.setText("" + _medicion_profundidad);

                                    }  if (contador == 6) {
                                        EDT_pre_6.setText("" + _medicion_presion);

                                    }
                                    if (contador == 7) {
                                        EDT_pro_6.setText("" + _medicion_profundidad);

                                    }  if (contador == 8) {
                                        EDT_pre_5.setText("" + _medicion_presion);

                                    }
                                    if (contador == 9) {
                                        EDT_pro_5.setText("" + _medicion_profundidad);

                                    }  if (contador == 10) {
                                        EDT_pre_2.setText("" + _medicion_presion);

                                    }
                                    if (contador == 11) {
                                        EDT_pro_2.setText("" + _medicion_profundidad);

                                    }

                                }

                                // After the marker frame that follows slot 12, contador reaches 13
                                // and falls back to 0 here, so the next data frame refills
                                // pressure 1.
                                if (contador > 12) {
                                    contador = 0;
                                }
                                // Focus follows the slot on every frame, so a marker frame already
                                // moves the cursor to the field its next data frame will fill;
                                // slot 12 moves no focus.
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
                            // A message with a code other than handlerState is reported and passed
                            // to Utils.InsertarBitacora without decoding.
                            Toast.makeText(getApplicationContext(), "Error (1): " + "State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "Error (1): " + "State");
                        }
                    } catch (Exception ex) {
                        // Any exception while decoding or writing a frame is shown and passed to
                        // Utils.InsertarBitacora, so one bad frame does not stop the handler for
                        // later frames.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "" + ex.toString());
                    }
                }
            };

            // A null adapter means the device has no Bluetooth; VerificarEstadoBT shows a message
            // for that case.
            btAdapter = BluetoothAdapter.getDefaultAdapter();// get Bluetooth adapter
            VerificarEstadoBT();

        } catch (Exception EX) {
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), toString(), EX.toString());
        }

        // Cancelling resets Global._VAR_IGET_INSPECCION to 0, so this screen next opens in insert
        // mode, and returns to the unit list.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global._VAR_IGET_INSPECCION =0;
                Intent intent = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(intent);
            }

        });


        // Checks fields in a fixed order: date, unit, kilometres, depths 1 to 6, then pressures 1
        // to 6. The first empty one shows its message and nothing is saved.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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


                if (_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                } else {
                    if (_var_unidad.equals("")) {
                        Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                    } else {

                        if (_var_km.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                        } else {

                            if (_var_profundidad_1.equals("")) {
                                Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                            } else {
                                if (_var_profundidad_2.equals("")) {
                                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                } else {
                                    if (_var_profundidad_3.equals("")) {
                                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                    } else {
                                        if (_var_profundidad_4.equals("")) {
                                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                        } else {
                                            if (_var_profundidad_5.equals("")) {
                                                Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                            } else {
                                                if (_var_profundidad_6.equals("")) {
                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                } else {
                                                    if (_var_presion_1.equals("")) {
                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                    } else {
                                                        if (_var_presion_2.equals("")) {
                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                        } else {
                                                            if (_var_presion_3.equals("")) {
                                                                Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                            } else {
                                                                if (_var_presion_4.equals("")) {
                                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                } else {
                                                                    if (_var_presion_5.equals("")) {
                                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        if (_var_presion_6.equals("")) {
                                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                        } else {

                                                                            try {
                                                                                // Parse errors, such as kilometres that are not a
                                                                                // whole number, and failures in the DAO are caught
                                                                                // by the catch below and shown with the exception
                                                                                // text.
                                                                                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                                                                                _eInspecciones_iget _e = new _eInspecciones_iget();

                                                                                // The folio starts as the current date from
                                                                                // Utils.obtenerFechaActual parsed as an int, then
                                                                                // _dao.obtenerFolio turns it into the id to use.
                                                                                int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                                                                                _folio = _dao.obtenerFolio(_folio);

                                                                                // Twelve values joined by commas: depths 1 to 6 at
                                                                                // indexes 0 to 5, then pressures 1 to 6 at indexes 6
                                                                                // to 11. Loading below splits on commas and reads
                                                                                // these same indexes, so both orders must change
                                                                                // together.
                                                                                String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 + "," + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6;

                                                                                _e.setId(_folio);
                                                                                _e.setMedicion(_mediciones);
                                                                                // The record is stored with status 1 and
                                                                                // status_enviado 0.
                                                                                _e.setStatus(1);
                                                                                _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                                                                                // Throws NumberFormatException for values such as
                                                                                // 12.5 or 12,000, which ends in the generic error
                                                                                // message.
                                                                                _e.setKilometraje(Integer.parseInt(_var_km));
                                                                                _e.setfecha(_var_fecha);
                                                                                _e.setStatus_enviado(0);

                                                                                Boolean _resultado = false;

                                                                                if (String.valueOf(Global._VAR_IGET_INSPECCION) == "") {
                                                                                    _resultado = _dao.insertar(_e);
                                                                                } else {
                                                                                    // A positive inspection id edits the stored
                                                                                    // inspection with that id; zero or below inserts a
                                                                                    // new record under the folio.
                                                                                    if ((Global._VAR_IGET_INSPECCION > 0)) {
                                                                                        _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                                                                                    } else {
                                                                                        _resultado = _dao.insertar(_e);
                                                                                    }
                                                                                }

                                                                                // On success goes to the inspection list; on failure
                                                                                // the folio, values, unit and date are passed to
                                                                                // Utils.InsertarBitacora.
                                                                                if (_resultado) {
                                                                                    Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                                                                                    Intent intent = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                                                                                    startActivity(intent);
                                                                                } else {
                                                                                    Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                                                                                    Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde!" + " Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                                                                                }

                                                                            } catch (Exception ex) {
                                                                                Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                                                                                Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }

        });

            if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                // Only a positive Global._VAR_IGET_INSPECCION loads a stored inspection; zero or
                // below keeps the button as GUARDAR.
                if (Global._VAR_IGET_INSPECCION > 0) {

                    _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                    _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                    EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                    EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                    EDT_km.setText(String.valueOf(_e_.getKilometraje()));
                    // Reads indexes 0 to 11 in the order the save button writes them: depths
                    // first, then pressures.
                    String[] Valor_medidas = _e_.getMedicion().split(",");

                    //pro

                    EDT_pro_1.setText(Valor_medidas[0].toString());
                    EDT_pro_2.setText(Valor_medidas[1].toString());
                    EDT_pro_3.setText(Valor_medidas[2].toString());
                    EDT_pro_4.setText(Valor_medidas[3].toString());
                    EDT_pro_5.setText(Valor_medidas[4].toString());
                    EDT_pro_6.setText(Valor_medidas[5].toString());

                    EDT_pre_1.setText(Valor_medidas[6].toString());
                    EDT_pre_2.setText(Valor_medidas[7].toString());
                    EDT_pre_3.setText(Valor_medidas[8].toString());
                    EDT_pre_4.setText(Valor_medidas[9].toString());
                    EDT_pre_5.setText(Valor_medidas[10].toString());
                    EDT_pre_6.setText(Valor_medidas[11].toString());

                    // Recolours the loaded values at once; the TextWatchers that do this on later
                    // edits are only added further down, so setText here does not fire them.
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


                    // Labels the button ACTUALIZAR because saving now edits this inspection
                    // instead of inserting one.
                    BTN_GUARDAR.setText("ACTUALIZAR");
                }else{
                    BTN_GUARDAR.setText("GUARDAR");
                }
            }


         LL_1 =  findViewById(R.id.LL_1);
        LL_2 =  findViewById(R.id.LL_2);
        LL_3 =  findViewById(R.id.LL_3);
        LL_4 =  findViewById(R.id.LL_4);
        LL_5 =  findViewById(R.id.LL_5);
        LL_6 =  findViewById(R.id.LL_6);


        // Each watcher starts the blink on its own position's indicator before the text changes,
        // clears the other five, and recolours its field afterwards; pressure and depth n share
        // indicator LL_n.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
            }
        });

        // Same pattern for position 2, blinking LL_2.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
            }
        });

        // Same pattern for position 3, blinking LL_3.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
            }
        });

        // Same pattern for position 4, blinking LL_4.
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
            }
        });

        // Same pattern for position 5, blinking LL_5.
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
            }
        });

        // Same pattern for position 6, blinking LL_6.
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
            }
        });




        // Depth watchers mirror the pressure ones but recolour through cambiarcolor_pro, which
        // takes no second argument.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });


// Depth 2, blinking LL_2.
EDT_pro_2.addTextChangedListener(new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        LL_1.clearAnimation();
        LL_2.startAnimation(miAnimacion);
        LL_3.clearAnimation();
        LL_4.clearAnimation();
        LL_5.clearAnimation();
        LL_6.clearAnimation();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Utils_iGET.cambiarcolor_pro(EDT_pro_2);
    }
});


// Depth 3, blinking LL_3.
EDT_pro_3.addTextChangedListener(new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        LL_1.clearAnimation();
        LL_2.clearAnimation();
        LL_3.startAnimation(miAnimacion);
        LL_4.clearAnimation();
        LL_5.clearAnimation();
        LL_6.clearAnimation();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Utils_iGET.cambiarcolor_pro(EDT_pro_3);
    }
});


// Depth 4, blinking LL_4.
EDT_pro_4.addTextChangedListener(new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        LL_1.clearAnimation();
        LL_2.clearAnimation();
        LL_3.clearAnimation();
        LL_4.startAnimation(miAnimacion);
        LL_5.clearAnimation();
        LL_6.clearAnimation();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Utils_iGET.cambiarcolor_pro(EDT_pro_4);
    }
});

         // Depth 5, blinking LL_5.
         EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });

         // Depth 6, blinking LL_6.
         EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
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

    //**************** comunicación BT **************************//

    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        // Builds an insecure-free standard RFCOMM socket for BTMODULEUUID; the socket is not yet
        // connected.
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();

        // The device address comes from the intent extra under
        // DispositivosVinculados.EXTRA_DEVICE_ADDRESS and is turned into a BluetoothDevice by the
        // adapter.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // connect() blocks the main thread until it succeeds or fails. On failure the socket is
        // closed, a message is shown and no thread is started.
        try {
            btSocket.connect();
        } catch (IOException e) {
            try {
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // The thread starts only after connect() succeeds, so its streams come from a connected
        // socket.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();

    }

    @Override
    public void onPause() {
        // Closing the socket makes the blocked read in ConnectedThread throw IOException, which
        // ends that thread's loop.
        super.onPause();
        try {
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) { }
    }


    /**
     * Shows a message when there is no adapter; when Bluetooth is off it asks the system to turn
     * it on with request code 1.
     */
    private void VerificarEstadoBT() {

        try {
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (!btAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }


    //crea la clase que permite crear el evento de conexion
    private class ConnectedThread extends Thread {
        /**
         * Streams of the connected socket; they stay null if getting them throws, since the
         * exception is ignored.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //constructor de la clase
        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            //Se mantiene a la escucha para obtener los flujos de entrada y de salida
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        @Override
        public void run() {
            // Se mantiene en modo escucha para determinar el ingreso de datos
            while (true) {
                // The loop ends when a read throws IOException, as it does once onPause closes the
                // socket.
                try {
                    // The read blocks until all 5 bytes of byte_in have arrived, and the handler
                    // decodes all of them.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // Copying is needed because the next read overwrites byte_in while the main
                    // thread may still be decoding the previous frame.
                    byte[] ch = byte_in.clone();
                  // Sends a copy of the array to the main-thread handler.
                  bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    // Leaving the loop ends the thread; no message is posted for the closed
                    // connection.
                    break;
                }
            }
        }


        //Envio de trama
        public void write(String input) {
            // Sends the string's bytes in the platform default charset.
            try {
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                //si no es posible enviar datos se cierra la conexión
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                // A failed write closes this screen.
                finish();

            }
        }
    }

    //**************** Fin comunicación BT **************************//

    ImageView LL_1;
    ImageView LL_2;
    ImageView LL_3;
    ImageView LL_4;
    ImageView LL_5;
    ImageView LL_6;
    /**
     * Opens cls_s2_d4_c4_c4_manual when pressed; bound in onCreate.
     */
    ImageButton BTN_TIPO;
    /**
     * Back does not call super, so this activity is not finished; it starts the inspection list on
     * top of it.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, cls_inspecciones_iget.class);

        startActivity(i);
    }




    /**
     * Opens a date picker on the date captured at construction and writes the chosen date into
     * EDT_fecha.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // The picker's month is zero-based, so one is added before display.
                final int mesActual = month + 1;
                // Example: day 5 and month index 2 give 05 and 03, written as 05-03- followed by
                // the four-digit year.
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);

                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                String _fecha = EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();

            }

        }, anio, mes, dia);

        // The field is only filled when the user confirms a date in the dialog.
        recogerFecha.show();

    }
    /**
     * Hides the soft keyboard for the window holding the given view.
     */
    private void HideKeyboard( View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
