/*
 * Runs an inspection form of five pressure fields and five depth fields, filled by hand or from
 * five-byte frames sent over a Bluetooth RFCOMM link, and saves or updates the record through the
 * inspections DAO. onResume opens a socket to the address passed in the starting intent and starts
 * a reader thread. That thread posts a copy of each frame to a main-thread Handler, which uses the
 * shared step counter contador to choose which field a frame fills and which field gets focus.
 * Frames whose first byte is FF carry no value and only move contador on, so values advance to the
 * next field only after an FF frame. onPause closes the socket, which ends the reader thread. When
 * Global._VAR_IGET_INSPECCION is positive, the form is loaded from that stored inspection and the
 * save button edits it instead of inserting.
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
 * State crosses two threads: the reader thread writes byte_in and posts clones of it, while
 * contador, Puntero_BT, Buffer_BT_Prof and the views are touched only inside the Handler and the
 * listeners, which run on the main thread.
 */
public class cls_s2_d2_sp1 extends AppCompatActivity {

    /**
     * Read once when the activity object is constructed. The three fields below copy the month,
     * day and year from it, and obtenerFecha opens the picker on them, so the default date is the
     * day this activity instance was created.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Zero-based month as Calendar returns it (January is 0), which is what DatePickerDialog
     * expects, so no +1 is applied here.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * Separator and padding digit used by onDateSet to build the dd-MM-yyyy text shown in
     * EDT_fecha.
     */
    private static final String BARRA = "-";
    private static final String CERO = "0";

    //Var de Componentes APP:
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5;

    //Var de Textos:
    TextView txt_modo;

    //Var de CajasTextos:
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5;
    /**
     * The pre_n fields hold integer pressures and the pro_n fields hold depths rounded to two
     * decimals. Pressure n and depth n share the indicator image LL_n.
     */
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5;

    /**
     * Date, unit and mileage. All three must be non-empty to save, and the mileage must also parse
     * as an int.
     */
    EditText EDT_fecha, EDT_unidad, EDT_km;

    //Var de Botones:
    Button BTN_CANCELAR, BTN_GUARDAR;
    ImageButton BTN_TIPO;

    //SPP UUID dispositivo
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    // String para la dirección MAC
    private static String address = null;

    //Variables Globales:
    byte[] byte_in = new byte[5];
    /**
     * Passed as Message.what by the reader thread and checked first in handleMessage. Any other
     * what value is reported as an error.
     */
    final int handlerState = 0; //para identificar el mensaje enviado por el handler
    /**
     * Created in onCreate on the main thread, so its messages are handled on the main thread,
     * where views may be changed.
     */
    Handler bluetoothIn;
    /**
     * Null on a device without Bluetooth. It is set in onCreate before VerificarEstadoBT and used
     * by onResume to look up the remote device.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Replaced on each onResume and closed in onPause. Closing it is what unblocks and ends the
     * reader thread.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();

    // Conexion datos
    private ConnectedThread MyConexionBT;

    /**
     * Position in the eleven-step sequence 0..10. Even steps are pressures and odd steps are
     * depths, as decoded by the handler. It moves forward only on an FF frame and wraps to 0 once
     * it passes 10.
     */
    int contador = 0;
    /**
     * Set to 0 for an FF frame and to 1 for a data frame. Only data frames write a value into a
     * field.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Shared scratch for both decodes. Pressure frames overwrite slots 0-1 and read a
     * little-endian short, while depth frames overwrite all four slots and read a little-endian
     * float.
     */
    byte[] Buffer_BT_Prof = new byte[4];

    /**
     * Binds the views, installs the listeners and the Bluetooth frame handler, and in edit mode
     * loads the stored inspection. The TextWatchers are added last, so the setText calls made
     * while loading a stored record do not start the blink animations. That is why the field
     * colors are applied explicitly during loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_d2_sp1);

        //Enlazar Controles Globales:
        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText) findViewById(R.id.pre_5);

        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText) findViewById(R.id.pro_5);

        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        // The fifth indicator image is bound to the LLR_1 view id, not an LL_5 id.
        LL_5 = (ImageView) findViewById(R.id.LLR_1);

        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        txt_modo = (TextView) findViewById(R.id.txt_modo);

        // One blink animation instance is shared by all ten watchers. Starting it on one image and
        // clearing the other four keeps a single indicator blinking.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Prefills the unit from the globally selected unit. In edit mode it is overwritten
        // further down with the stored unit id.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Opens the date picker when the finger lifts, so the date text is set through the picker
        // rather than by typing.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()){
                    obtenerFecha();
                }
                // Returned for every action, including ACTION_DOWN, so the touch is consumed and
                // never reaches the EditText's own handling (cursor, keyboard).
                return true;
            }
        });

        // Switches to the manual-entry form without finishing this activity. onPause then closes
        // the socket, and a later resume reconnects.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent next = new Intent(getApplicationContext(), cls_s2_d2_sp1_manual.class);
                startActivity(next);
            }
        });

        //Modo Conexion
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        //Poner el Focus en el Primer Control
        EDT_pre_1.requestFocus();

        //Oucultar Teclado de Componente
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides any soft keyboard raised by the focus request just above. With flags 0 it is
        // hidden even if it was shown explicitly.
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        // An exception while creating the handler or checking the adapter is shown and logged
        // through Utils.InsertarBitacora instead of ending onCreate, so the listeners below are
        // still installed.
        try {
            //Procesa las tramas recibidas por Bluetooth:
            bluetoothIn = new Handler() {
                // Runs once per five-byte frame. The head byte decides the case: FF advances
                // contador, and any other head is a data frame decoded by contador's parity.
                // Example: with contador at 0, a frame starting 2C 01 gives pressure 0x012C = 300
                // in EDT_pre_1. An FF frame then moves contador to 1 and focus to EDT_pro_1, and
                // the next data frame is read as a float depth for that field.
                public void handleMessage(Message msg) {
                    try {
                        if (msg.what == handlerState) {                                     //if message is what we want

                            // This is a copy of the activity's byte_in array, taken by the reader
                            // thread. All five of its slots are read on every message.
                            byte[] readBuff = (byte[]) msg.obj;
                            // Both results start at zero and at most one is decoded per frame; the
                            // step decides which of the two is shown.
                            float _medicion_profundidad = 0;
                            int _medicion_presion = 0;
                            String readMessage = new String(readBuff, 0, msg.arg1);

                            //Bytes de la trama en hexadecimal.
                            String clean_head_string = String.format("%02X", readBuff[0]);
                            // Each byte becomes a two-digit uppercase hex string so it can be
                            // compared with the FF, BB and AA markers. %02X prints a byte's
                            // unsigned value, so (byte) -1 prints FF.
                            String clean_presion_string = String.format("%02X", readBuff[1]);
                            String clean_Profunda_string = String.format("%02X", readBuff[2]);

                            String clean_tail_PI = String.format("%02X", readBuff[3]);
                            String clean_tail_PD = String.format("%02X", readBuff[4]);

                            //Una trama que inicia con FF avanza al siguiente campo.
                            if (clean_head_string.equals("FF")) {
                                // An FF frame carries no value: clearing Puntero_BT skips the
                                // field write below, and contador moves to the next step. A step
                                // of 11 reached from 10 is wrapped to 0 after the writes.
                                Puntero_BT = 0;
                                contador++;
                            } else {
                                Puntero_BT = 1;
                                // Keeps the step index within 0..10 before it is used to choose a
                                // decoder.
                                if (contador > 10) {
                                    contador = 0;
                                }
                                // Even steps carry pressures. A head byte of BB is not decoded, so
                                // the pressure stays 0 for this frame.
                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10) {
                                    if (!clean_head_string.equals("BB")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        // The first two frame bytes are read little-endian, so
                                        // byte 0 is the low byte: 2C 01 gives 300. A second byte
                                        // of 80 or more gives a negative short, which keeps its
                                        // sign when widened to int.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                } else {
                                    // Odd steps carry depths. A head byte of AA is not decoded, so
                                    // the depth stays 0 for this frame.
                                    if (!clean_head_string.equals("AA")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];

                                        // Frame bytes 0-3 are read little-endian as an IEEE-754
                                        // float. Byte 4 is not part of either value.
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();

                                        // Rounds to at most two decimals by formatting and parsing
                                        // back. Locale.US keeps '.' as the decimal separator,
                                        // which Float.parseFloat requires. Example: 12.3456
                                        // formats to "12.35" and becomes 12.35f. DecimalFormat
                                        // rounds half-even by default.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }
                                }
                            }

                            // Steps 0-9 fill, in order, pressure 1, depth 1, pressure 3, depth 3,
                            // pressure 4, depth 4, pressure 2, depth 2, pressure 5 and depth 5.
                            // Step 10 has no field, so a data frame there is decoded but not
                            // shown. Each setText fires that field's TextWatcher, which blinks the
                            // matching indicator and recolors the field.
                            if (Puntero_BT != 0) {
                                if (contador == 0) {
                                    EDT_pre_1.setText(_medicion_presion + "");
                                }
                                if (contador == 1) {
                                    EDT_pro_1.setText(_medicion_profundidad + "");
                                }
                                if (contador == 2) {
                                    EDT_pre_3.setText(_medicion_presion + "");
                                }
                                if (contador == 3) {
                                    EDT_pro_3.setText(_medicion_profundidad + "");
                                }
                                if (contador == 4) {
                                    EDT_pre_4.setText(_medicion_presion + "");
                                }
                                if (contador == 5) {
                                    EDT_pro_4.setText(_medicion_profundidad + "");
                                }
                                if (contador == 6) {
                                    EDT_pre_2.setText(_medicion_presion + "");
                                }
                                if (contador == 7) {
                                    EDT_pro_2.setText(_medicion_profundidad + "");
                                }
                                if (contador == 8) {
                                    EDT_pre_5.setText(_medicion_presion + "");
                                }
                                if (contador == 9) {
                                    EDT_pro_5.setText(_medicion_profundidad + "");
                                }
                            }

                            // Wraps the value left by an FF frame at step 10, so the next step is
                            // 0 and pressure 1 receives focus again.
                            if (contador > 10) {
                                contador = 0;
                            }

                            // Focus follows the same step-to-field map as the writes and points at
                            // the field the next data frame will fill. Step 10 moves no focus.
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
                                EDT_pre_2.requestFocus();
                            }
                            if (contador == 7) {
                                EDT_pro_2.requestFocus();
                            }
                            if (contador == 8) {
                                EDT_pre_5.requestFocus();
                            }
                            if (contador == 9) {
                                EDT_pro_5.requestFocus();
                            }
                        } else {
                            // A message with another what value is reported and logged but
                            // otherwise ignored.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(),this.toString(),"Error (1): State");
                        }
                    } catch (Exception ex) {
                        // A failure decoding one frame is shown and logged. contador keeps the
                        // value it had reached, so the next frame continues from that step.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),this.toString(),ex.toString());
                    }
                }
            };

            // getDefaultAdapter returns null on devices without Bluetooth, which VerificarEstadoBT
            // reports.
            btAdapter = BluetoothAdapter.getDefaultAdapter();       // get Bluetooth adapter
            // Only checks the adapter; the connection itself is opened in onResume.
            VerificarEstadoBT();
        } catch (Exception EX) {
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(),this.toString(),EX.toString());
        }

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the global inspection id makes the next opening of this form create a
                // new record instead of editing one.
                Global._VAR_IGET_INSPECCION = 0;
                Intent next = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(next);
            }
        });

        // Validates in a fixed order (date, unit, mileage, depths 1-5, pressures 1-5) and stops at
        // the first empty field with a toast. Only when all thirteen are filled does it build the
        // record and insert or edit it.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed, so a field holding only spaces counts as empty.
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5 = EDT_pro_5.getText().toString().trim();

                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                String _var_presion_4 = EDT_pre_4.getText().toString().trim();
                String _var_presion_5 = EDT_pre_5.getText().toString().trim();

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
                                                                    try {
                                                                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                                                                        _eInspecciones_iget _e = new _eInspecciones_iget();
                                                                        int _folio;

                                                                        // The folio seed is the current date text from
                                                                        // Utils.obtenerFechaActual, parsed as an int and
                                                                        // passed to the DAO's obtenerFolio. Its result
                                                                        // becomes the record id. A non-numeric date text
                                                                        // throws and is caught below.
                                                                        _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                                                                        _folio = _dao.obtenerFolio(_folio);
                                                                        // Depths first, then pressures, comma-joined into
                                                                        // ten values. The edit-mode loader splits on commas
                                                                        // and reads parts 0-4 as depths and 5-9 as
                                                                        // pressures, so both sides must keep this order.
                                                                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5;

                                                                        // The DAO's folio is set as the entity id before
                                                                        // either the insert or the edit call.
                                                                        _e.setId(_folio);
                                                                        _e.setMedicion(_mediciones);
                                                                        // Both new and edited records are written with
                                                                        // status 1 and status_enviado 0.
                                                                        _e.setStatus(1);
                                                                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                                                                        // Mileage must parse as an int. Text such as "12.5"
                                                                        // throws NumberFormatException, which the catch
                                                                        // below reports as an unexpected error.
                                                                        _e.setKilometraje(Integer.parseInt(_var_km));
                                                                        _e.setfecha(_var_fecha);
                                                                        _e.setStatus_enviado(0);

                                                                        Boolean _resultado_ = false; //inicializar variable.
                                                                        // A positive global inspection id means the form was
                                                                        // opened to edit that record, so it is updated
                                                                        // through editar. Zero or a negative id inserts a
                                                                        // new record.
                                                                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                                                                            if (Global._VAR_IGET_INSPECCION > 0) {
                                                                                _resultado_ = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                                                                            } else {
                                                                                _resultado_ = _dao.insertar(_e);
                                                                            }
                                                                        } else {
                                                                            _resultado_ = _dao.insertar(_e);
                                                                        }
                                                                        // On success the inspections list is opened. On
                                                                        // failure the folio, measurements, unit and date are
                                                                        // written to the log, so the entered values are kept
                                                                        // there.
                                                                        if(_resultado_) {
                                                                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!",Toast.LENGTH_LONG).show();
                                                                            Intent p = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                                                                            startActivity(p);
                                                                        } else {
                                                                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!",Toast.LENGTH_LONG).show();
                                                                            Utils.InsertarBitacora(getApplicationContext(),this.toString(),"No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                                                                        }
                                                                    } catch (Exception e) {
                                                                        // Covers parse errors and DAO exceptions. The form
                                                                        // keeps its values so saving can be tried again.
                                                                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! ("+e.toString()+")",Toast.LENGTH_LONG).show();
                                                                        Utils.InsertarBitacora(getApplicationContext(),this.toString(),"ERROR: "+e.toString());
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

        // Edit mode loads the stored inspection into the form. The stored measurement text must
        // hold at least ten comma-separated values; with fewer, the parts[n] reads below throw.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));
                // The order matches the save handler: indexes 0-4 are depths and 5-9 are
                // pressures.
                String[] parts = _e_.getMedicion().split(",");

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

                // The TextWatchers are not attached yet, so the colors that typing would apply are
                // set here directly for each field.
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

                // The same button saves changes to the loaded record, so its label changes to
                // match.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else { BTN_GUARDAR.setText("GUARDAR"); }
        }

        // Each of the ten watchers does the same two things for its field. Before a change it
        // starts the blink on that field's indicator and clears the other four; after the change
        // it recolors the field through Utils_iGET. Pressure fields pass 100 as the second
        // argument, and depth fields take no extra argument.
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
                // Runs on every change, including those made by the Bluetooth handler and by the
                // edit-mode loader's absence of watchers aside.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
            }
        });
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
        // Pressure 5 blinks LL_5, which is the image bound to the LLR_1 id.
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
        // Depth 1 shares indicator LL_1 with pressure 1. The same pairing holds for fields 2 to 5.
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
                // Depth fields are recolored through cambiarcolor_pro, which takes only the field.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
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
    /**
     * Builds an RFCOMM client socket to the device for the fixed service UUID above. The socket is
     * not connected until connect() is called in onResume.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        //crea un conexion de salida segura para el dispositivo
        //usando el servicio UUID, el cual es el mismo UUID usado por el servidor
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    //Regresa a la lista de inspecciones
    @Override
    public void onBackPressed (){
        // super.onBackPressed is not called, so Back does not finish this activity. The list
        // activity is started on top of it, and onPause then closes the socket.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }


    /**
     * Opens a new connection on each resume, because onPause closed the previous socket. The
     * device address comes from the intent extra DispositivosVinculados.EXTRA_DEVICE_ADDRESS. The
     * reader thread starts only after connect() succeeds.
     */
    @Override
    public void onResume() {
        super.onResume();

        //Consigue la direccion MAC desde DispositivosVinculados via intent
        Intent intent = getIntent();

        //Consigue la direccion MAC via EXTRA
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        //Setea la direccion MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            // A socket creation failure shows a toast and returns with no reader thread, leaving
            // the form usable for manual entry.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }

        // Establece la conexión con el socket Bluetooth.
        try {
            // connect() blocks until the link is up or fails. On failure the socket is closed and
            // no reader thread starts, so no frames arrive until the next resume.
            btSocket.connect();
        } catch (IOException e) {
            try {
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // The reader thread takes the connected socket's streams and keeps reading until the
        // socket is closed.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    /**
     * Closing the socket makes the reader thread's blocked read throw IOException, which ends
     * run(). A failure to close is ignored.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        try
        {
            //Don't leave Bluetooth sockets open when leaving activity
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }

    //Verifica que el Bluetooth del telefono esta Activado o si el dispositivo tiene Bluetooth
    private void VerificarEstadoBT() {
        // Reports a missing adapter, and if Bluetooth is off asks the system to enable it with
        // request code 1. When Bluetooth is already on, nothing happens.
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
        } catch (Exception ex) {
            // Any exception during the check is shown as a toast.
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    //crea la clase que permite crear el evento de conexion
    private class ConnectedThread extends Thread {
        /**
         * Set once in the constructor from the socket. The constructor ignores a failure to get
         * them, which leaves them null.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {}
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        /**
         * Each pass reads exactly byte_in.length (five) bytes with readFully, so a frame split
         * across several Bluetooth reads is joined before it is posted. It posts a clone so the
         * next read cannot overwrite an array the handler is still reading. The DataInputStream
         * wrapper has no buffer of its own, so a new one each pass loses no bytes. End of stream
         * or a closed socket throws, and run() returns.
         */
        public void run() {
            try {
                // Se mantiene en modo escucha para determinar el ingreso de datos
                while (true) {
                    // Lee hasta 5 bytes en el buffer de la actividad y lo envia al handler
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // Each message carries its own copy of byte_in.
                    bluetoothIn.obtainMessage(handlerState, byte_in.clone()).sendToTarget();
                }
            } catch (IOException e) {
                return;
            }
        }
        //Envio de trama
        public void write(String input) {
            // Sends the string's bytes in the platform default charset. On failure it shows a
            // toast and finishes the activity, and onPause then closes the socket.
            try {
                mmOutStream.write(input.getBytes()); //Se envian los datos por bytes
            } catch (IOException e) {
                //Si no es posible enviar datos se cierra la conexión
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Shows a date picker opened on the day the activity was created and writes the chosen date
     * into EDT_fecha as dd-MM-yyyy. The save handler stores that text unchanged.
     */
    private void obtenerFecha(){
        // The listener receives a zero-based month, so one is added before formatting, and day and
        // month are padded to two digits. Example: day 7 with month index 8 gives "07-09-"
        // followed by the year.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde 0 = enero
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                //Quita espacios, diagonales y guiones de la fecha
                String dato = EDT_fecha.getText().toString().trim();
                String changed = dato.replace("/","").replace("-","").trim();

            }
            //Estos valores deben ir en ese orden, de lo contrario no mostrara la fecha actual
        }, anio, mes, dia);
        recogerFecha.show();
    }

    //Ocultar Teclado de Componente.
    private void HideKeyboard(View v){
        // Hides the soft keyboard attached to the window of the given view.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
