/*
 * Screen that fills two pressure fields and two depth fields either by hand or from five-byte
 * frames read over a Bluetooth RFCOMM socket, together with date, unit and kilometre fields, and
 * saves them as one inspection record. onResume connects to the device address passed in the
 * intent and starts ConnectedThread, which posts each frame to the bluetoothIn handler on the main
 * thread; the handler uses the shared counter contador to pick which field a frame fills and which
 * field gets focus. onPause closes the socket, which ends the reader. Global._VAR_IGET_INSPECCION
 * is shared state: above zero it names a stored record that onCreate loads and the save button
 * edits, otherwise saving inserts.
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

public class cls_t2_manual extends AppCompatActivity {
    ImageButton BTN_TIPO;
    EditText EDT_pre_1, EDT_pre_2, EDT_pro_1, EDT_pro_2, EDT_fecha, EDT_unidad, EDT_km;
    ImageView LL_1, LL_2;
    TextView txt_modo;
    Button BTN_CANCELAR, BTN_GUARDAR;

    //Bluetooth
    private final static String CERO = "0";
    /**
     * Separator used by obtenerFecha to build the day-month-year text.
     */
    private final static String BARRA = "-";

    /**
     * Created in onCreate, so it is bound to the main thread's looper and can update views
     * directly.
     */
    Handler bluetoothIn;
    /**
     * contador is the slot counter that a frame starting with 0xFF advances; slots 0 to 3 map to
     * pre_1, pro_1, pre_2, pro_2, and slot 4 fills no field. handlerState is the message code the
     * reader sends and the handler checks.
     */
    int contador, handlerState = 0;
    /**
     * Puntero_BT is set to 0 for a 0xFF marker frame and to 1 for a data frame, and only data
     * frames write to a field.
     */
    int Puntero_BT, waitingProf, waitingPres;
    /**
     * Filled in place by the reader thread on each read, so its size fixes the frame length at
     * five bytes.
     */
    byte[] byte_in = new byte[5];
    /**
     * Service UUID passed to createRfcommSocketToServiceRecord when the socket is opened.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private BluetoothAdapter btAdapter = null;
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    private ConnectedThread MyConexionBT;
    /**
     * Static, so it is shared by every instance of this screen and is overwritten on each
     * onResume.
     */
    private static String address = null;
    byte Buffer_BT_Pres[] = new byte[2]; //Buffer de entrada del Bluetooth Presion
    byte Buffer_BT_Prof[] = new byte[4]; //Buffer de entrada del Bluetooth Profundidad

    public final Calendar c = Calendar.getInstance();
    /**
     * Month, day and year of the moment the activity object was built; they are only used as the
     * initial selection in the date picker.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_t2);

        EDT_pre_1 = findViewById(R.id.pre_1);
        EDT_pre_2 = findViewById(R.id.pre_2);
        EDT_pro_1 = findViewById(R.id.pro_1);
        EDT_pro_2 = findViewById(R.id.pro_2);
        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = findViewById(R.id.txt_modo);
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        //Global
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));
        // Returning true consumes every touch, so the field never takes focus or opens the
        // keyboard; the date can only be set through the picker, which opens when the finger
        // lifts.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });

        // Opens the paired-devices screen, and the chosen address is expected to come back as an
        // intent extra that onResume reads.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(i);
            }
        });

        //Modo
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        //Bluetooth
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);
        try {
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(android.os.Message msg) {
                    try {
                        // The reader always sends handlerState, so the error branch only runs for
                        // messages with any other code.
                        if (msg.what == handlerState) {
                            byte[] readBuff = (byte[]) msg.obj;
                            float _medicion_profundidad = 0;
                            float _medicion_presion = 0;
                            String readMessage = new String(readBuff, 0, msg.arg1);

                            // Only the first byte is compared as two-digit uppercase hex; a value
                            // of 0xFF marks a slot change and carries no reading.
                            String enc_trama1 = String.format("%02X", readBuff[0]);
                            String d1 = String.format("%02X", readBuff[1]);
                            String d2 = String.format("%02X", readBuff[2]);
                            String d3 = String.format("%02X", readBuff[3]);
                            String d4 = String.format("%02X", readBuff[4]);

                            // Example: with contador at 0, an FF frame makes it 1 and writes
                            // nothing, and the focus code below moves the cursor to pro_1.
                            if (enc_trama1.equals("FF")) {
                                Puntero_BT = 0;
                                contador++;
                            } else {
                                Puntero_BT = 1;
                                // A counter past 4 is wrapped to 0 before the data frame is
                                // decoded, so decoding uses the same slot numbers as the field
                                // writes.
                                if (contador > 4)
                                    contador = 0;

                                // Even slots decode a pressure and odd slots decode a depth. A
                                // first byte of 0xBB in an even slot, or 0xAA in an odd slot,
                                // skips decoding, so the value stays 0 and 0.0 is written.
                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10) {
                                    if (!enc_trama1.equals("BB")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        // The value is read as a little-endian short. For
                                        // example, bytes 2C 01 give 300.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                } else {
                                    if (!enc_trama1.equals("AA")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        // The four bytes are read as a little-endian IEEE float.
                                        // For example, bytes 00 00 20 41 give 10.0, which is shown
                                        // as "10.0" in pro_1 when contador is 1.
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                    }
                                }
                            }

                            // Setting a field's text fires its TextWatcher below, which restarts
                            // the row animation and calls the color helper for that field.
                            if (Puntero_BT != 0) {
                                if (contador == 0) {                                    //Pres_1
                                    EDT_pre_1.setText("" + _medicion_presion);
                                }
                                if (contador == 1) {                                    //Prof_1
                                    EDT_pro_1.setText("" + _medicion_profundidad);
                                }
                                if (contador == 2) {                                    //Pres_2
                                    EDT_pre_2.setText("" + _medicion_presion);
                                }
                                if (contador == 3) {                                    //Prof_2
                                    EDT_pro_2.setText("" + _medicion_profundidad);
                                }
                            }

                            // This runs for marker frames too. An FF frame received at slot 4
                            // raises contador to 5, and this line wraps it to 0, so the next data
                            // frame fills pre_1 again.
                            if (contador > 4) {
                                contador = 0;
                            }

                            // Focus follows the current slot so the user can see which field the
                            // next reading will fill. Slot 4 moves focus nowhere.
                            if (contador == 0) {
                                EDT_pre_1.requestFocus();
                            }

                            if (contador == 1) {
                                EDT_pro_1.requestFocus();
                            }


                            if (contador == 2) {
                                //Pres_2
                                EDT_pre_2.requestFocus();
                            }
                            if (contador == 3) {
                                EDT_pro_2.requestFocus();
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
            // getDefaultAdapter returns null on hardware without Bluetooth, and VerificarEstadoBT
            // handles that case.
            btAdapter = BluetoothAdapter.getDefaultAdapter();
            VerificarEstadoBT();
        } catch (Exception EX) {
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), toString(), EX.toString());
        }

        //Botones
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the shared id means the next opening of this screen starts a new record
                // rather than editing one.
                Global._VAR_IGET_INSPECCION = 0;
                Intent i = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(i);
            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // Checks run in a fixed order and only the first empty field is reported. The
                // kilometre value must also parse as an integer, or the catch below reports the
                // NumberFormatException.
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
                } else if (_var_presion_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        // The folio seed is the current date string for that time zone parsed as
                        // an int, so that string must contain only digits. obtenerFolio then turns
                        // the seed into the id that is stored.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));

                        _folio = dao.obtenerFolio(_folio);
                        // Stored order is depth 1, depth 2, pressure 1, pressure 2. The loader
                        // below splits on commas using the same positions, so the two places must
                        // change together.
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_presion_1 + "," + _var_presion_2;

                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        Boolean _resultado = false;
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            // A positive shared id edits that record, and zero or less inserts a
                            // new one.
                            if (Global._VAR_IGET_INSPECCION > 0)
                                _resultado = dao.editar(Global._VAR_IGET_INSPECCION, _e);
                            else
                                _resultado = dao.insertar(_e);
                        } else {
                            _resultado = dao.insertar(_e);
                        }

                        // On success the inspections list is opened. On failure the folio,
                        // measurements, unit and date are written to the log so the entry can be
                        // traced.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(i);
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                    }
                }//Fin if
            }
        });

        // The stored record is loaded before the TextWatchers are added further down, so filling
        // the fields here triggers no animation or color change.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // The stored measurement text must have at least four comma-separated parts. Fewer
                // parts throw when the split result is indexed, and nothing in onCreate catches
                // that.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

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

        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        // Pressure 1 and depth 1 animate the LL_1 row and stop LL_2, and the second pair does the
        // reverse, so only the row being edited blinks.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After each change the field and the value 100 are passed to the pressure color
                // helper. Depth fields use cambiarcolor_pro, which takes no value.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
            }
        });
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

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
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

    }//Fin onCreate

    /**
     * The socket is only created here; onResume calls connect on it before any stream is used.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        //crea un conexion de salida segura para el dispositivo
        //usando el servicio UUID
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // The address comes from the intent that started this activity, so resuming without that
        // extra leaves the screen in manual mode with no socket.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        if (address == null) return; // captura manual: sin dispositivo elegido no hay socket
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            // If socket creation fails, a message is shown and the method returns; no connection
            // is attempted and btSocket keeps its previous value.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creación del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // A failed connect closes the socket, shows a message and starts no reader thread.
            btSocket.connect();
        } catch (IOException e) {
            try {
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // A new reader thread is started on every successful resume, and it ends when onPause
        // closes the socket.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null means no socket was ever created, which happens when no device address was given.
        if (btSocket == null) return;
        try {
            // Closing makes the reader's blocking readFully throw IOException, so the reader
            // thread leaves its loop and ends.
            btSocket.close();
        } catch (IOException e2) {
        }
    }

    private void VerificarEstadoBT() {
        try {


            // Without an adapter only a message is shown; with a disabled adapter the system
            // enable dialog is started under request code 1; an enabled adapter needs nothing.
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

    @Override
    public void onBackPressed() {
        // super is not called, so this screen is not finished by Back; the inspections list is
        // started on top of it.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    //------------------------------------------------------------------------------------------------------------------
    private class ConnectedThread extends Thread {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //--------------------------------------------------------------------------------------------------------------
        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            //Obtiene los flujos de entrada y salida del socket
            try {
                // The streams are taken once here and kept for the thread's life. If getting them
                // fails, the exception is ignored and the fields keep null.
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }


        //--------------------------------------------------------------------------------------------------------------
        @Override
        public void run() {
            try {
                //Rutina loop infinito
                while (true) {

                    // readFully blocks until exactly five bytes arrive. If the stream ends or the
                    // socket closes first, it throws an IOException, and the return below ends the
                    // thread.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    byte[] ch = byte_in.clone();
                    // A copy of the whole five-byte frame is posted every time.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                }
            } catch (IOException e) {
                return;
            }
        }

        //--------------------------------------------------------------------------------------------------------------
        public void write(String input) {
            try {
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                //En caso de error cerramos la actividad
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }//Fin Bluetooth

    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker gives a zero-based month, so one is added. Day 5 with month index 2
                // becomes "05-03-" followed by the year.
                final int mesActual = month + 1;
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                String _fecha_actual = EDT_fecha.getText().toString().trim();
                _fecha_actual = _fecha_actual.replace("/", "").replace("-","").trim();
            }
        }, anio, mes, dia);
        recogerFecha.show();
    }

    /**
     * Hides the soft keyboard for the window that the given view belongs to.
     */
    private void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}//Fin Clase
