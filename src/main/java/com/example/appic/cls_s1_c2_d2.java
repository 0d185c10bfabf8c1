/*
 * Fills a twelve-value measurement form (six "pre" and six "pro" fields) from five-byte Bluetooth
 * frames, or by hand, and stores it as an inspection record. onResume opens an RFCOMM socket to
 * the address in the launching intent and starts ConnectedThread. That thread reads frames into
 * byte_in and posts a copy of each to the bluetoothIn handler on the UI thread. The handler
 * decodes each frame by the slot counter contador, writes the value into the matching field and
 * moves focus to the next one. The save button checks that every field is filled, joins the twelve
 * values into one comma-separated string and inserts it, or edits it when
 * Global._VAR_IGET_INSPECCION holds a positive id; onCreate reloads that same string when editing.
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
 * One activity holds the form, the Bluetooth link and the decoding state. The reader thread and
 * the UI-thread handler share byte_in, contador, Puntero_BT and the decode buffers through the
 * fields below.
 */
public class cls_s1_c2_d2 extends AppCompatActivity {
    ImageButton BTN_TIPO;
    /**
     * Message code the reader thread posts with; the handler treats any other code as an error and
     * logs it.
     */
    final int handlerState = 0;
    /**
     * Created in onCreate on the UI thread, so the reader thread can post to it and the field
     * updates run on the UI thread. onCreate must run before ConnectedThread starts sending.
     */
    Handler bluetoothIn;
    private BluetoothAdapter btAdapter = null;
    private BluetoothSocket btSocket = null;
    /**
     * Well-known Serial Port Profile UUID, used by createBluetoothSocket to reach the remote
     * serial service over RFCOMM.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private StringBuilder DataStringIN = new StringBuilder();
    private ConnectedThread MyConexionBT;
    private static String address = null;

    /**
     * Frame buffer that readFully fills on the reader thread; every frame is exactly five bytes,
     * and the handler reads indexes 0 to 4.
     */
    byte[] byte_in = new byte[5];

    /**
     * Captured once when the activity is created, so the date picker opens on that day even if the
     * activity stays open past midnight.
     */
    public final Calendar c = Calendar.getInstance();

    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    EditText EDT_fecha;
    EditText EDT_unidad;
    EditText EDT_km;
    EditText EDT_pre_1;
    EditText EDT_pre_2;
    EditText EDT_pre_3;
    EditText EDT_pre_4;
    EditText EDT_pre_5;
    EditText EDT_pre_6;

    EditText EDT_pro_1;
    EditText EDT_pro_2;
    EditText EDT_pro_3;
    EditText EDT_pro_4;
    EditText EDT_pro_5;
    EditText EDT_pro_6;

    ImageView LL_1;
    ImageView LL_2;
    ImageView LL_3;
    ImageView LL_4;
    ImageView LL_5;
    ImageView LL_6;

    Button BTN_CANCELAR;
    Button BTN_GUARDAR;

    TextView txt_modo;


    private static final String CERO = "0";
    private static final String BARRA = "-";
    /**
     * Slot index of the value the next data frame belongs to, 0 to 12. Even slots are pressures,
     * odd slots are depths, and each 0xFF end frame advances it by one.
     */
    int contador = 0;
    /**
     * Set to 1 by a data frame and to 0 by an end frame; only data frames write a value into a
     * field.
     */
    int Puntero_BT = 0;

    int waitingProf = 0;
    int waitingPres = 0;

    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Shared scratch buffer for both decodes: pressures use the first two bytes, depths use all
     * four.
     */
    byte[] Buffer_BT_Prof = new byte[4];



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s1_c2_d2);

        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText) findViewById(R.id.pre_5);
        EDT_pre_6 = (EditText) findViewById(R.id.pre_6);

        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText) findViewById(R.id.pro_5);
        EDT_pro_6 = (EditText) findViewById(R.id.pro_6);

        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2= (ImageView) findViewById(R.id.LL_2);
        LL_3= (ImageView) findViewById(R.id.LL_3);
        LL_4= (ImageView) findViewById(R.id.LL_4);
        LL_5= (ImageView) findViewById(R.id.LL_5);
        LL_6= (ImageView) findViewById(R.id.LL_6);

        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR  = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR  = (Button) findViewById(R.id.btn_guardar_Inspeccion);

        BTN_TIPO  = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        txt_modo = (TextView) findViewById(R.id.txt_modo);

        // A single animation instance is shared by all twelve text watchers; starting it on one
        // marker and clearing the other five keeps only one marker blinking.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this,R.anim.parpadeo);


        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));
        // The listener returns true for every touch, so the date field never gets a cursor or the
        // soft keyboard. Only the finger-up event opens the picker, which keeps the text in the
        // dd-MM-yyyy form obtenerFecha writes.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        obtenerFecha();
                        break;
                }
                return true;
            }
        });
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), cls_s1_c2_d2_manual.class));
            }
        });

        //************************** MODO DE INICIO BT
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

// Ocultar el teclado virtual
        EDT_pre_1.requestFocus(); // Solicitar el foco en el primer EditText
        // The keyboard is hidden after focusing the first pressure field, because values normally
        // arrive over Bluetooth rather than by typing.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0); // Ocultar el teclado virtual

        try {
            // Decodes one frame per message and keeps its place between messages only through
            // contador and Puntero_BT. If frames are dropped or arrive out of order, later values
            // go into the wrong fields until the counter wraps.
            bluetoothIn = new Handler() {
                public void handleMessage(Message msg) {
                    try {
                        // obtainMessage(what, obj) leaves arg1 at 0, so readMessage is always
                        // built from zero bytes; only readBuff is used to decode.
                        if (msg.what == handlerState) {
                            byte[] readBuff = (byte[]) msg.obj;
                            String readMessage = new String(readBuff, 0, msg.arg1);
                            String str = String.format("%02X", readBuff[0]);
                            String str1 = String.format("%02X", readBuff[1]);
                            String str2 = String.format("%02X", readBuff[2]);
                            String str3 = String.format("%02X", readBuff[3]);
                            String str4 = String.format("%02X", readBuff[4]);

                            float _medicion_profundidad = 0;
                            float _medicion_presion = 0;

                            // A frame starting with 0xFF closes the current slot. It advances
                            // contador without writing a field, so the field for the new slot is
                            // only focused below. For example, slot 0 plus an end frame gives slot
                            // 1 and focuses pro_1.
                            if (str.equals("FF")) {
                                // fin de datos
                                Puntero_BT = 0;
                                contador += 1;
                            } else {

                                // Any other first byte is treated as carrying a value for the
                                // current slot.
                                Puntero_BT = 1;

                                // Wraps the counter after the end frame that follows slot 12. Slot
                                // 12 itself maps to no field, so a frame there is decoded but
                                // shown nowhere.
                                if (contador > 12) {
                                    contador = 0;
                                }
                                // Even slots hold a pressure. A frame starting with 0xBB is
                                // skipped here, but Puntero_BT is already 1, so the field below
                                // still receives the initial 0 and shows "0.0".
                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10) {
                                    if (!str.equals("BB")) {
                                        // es presion
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        // Reads bytes 0 and 1 as a signed little-endian short,
                                        // widened to float. For example, 0x2C 0x01 gives 0x012C =
                                        // 300, which the field shows as "300.0". Bytes 2 and 3 of
                                        // the buffer are ignored by getShort.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                } else {
                                    // Odd slots hold a depth. A frame starting with 0xAA is
                                    // skipped the same way, so the depth field shows "0.0".
                                    if (!str.equals("AA")) {
                                        // es profundidad
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        // Reads bytes 0 to 3 as a little-endian IEEE 754 float;
                                        // byte 4 of the frame is not part of the value.
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                    }
                                }
                            } // fin de condicion
                            // asignamos datos
                            if (Puntero_BT != 0) {
                                // Slot-to-field mapping: slots 0/1 go to pair 1, 2/3 to pair 3,
                                // 4/5 to pair 4, 6/7 to pair 6, 8/9 to pair 5 and 10/11 to pair 2.
                                // The device order therefore differs from the field numbering.
                                // This order must match the focus order below, or focus and data
                                // will point at different fields.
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


                            // Checked again after the end-frame increment, so 13 becomes 0 right
                            // away and focus returns to pre_1 before the next frame.
                            if (contador > 12) {
                                contador = 0;
                            }

                            // Moves focus to the field the next data frame will fill. Because each
                            // setText above fires that field's watcher, the matching LL marker
                            // also blinks.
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
                            // Reached only when a message with a code other than handlerState
                            // arrives; the error is both shown and written to the log through
                            // Utils.InsertarBitacora.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "Error (1): State");
                        }
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), ex.toString());
                    }
                }
            };


            btAdapter = BluetoothAdapter.getDefaultAdapter();
            VerificarEstadoBT();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error (0): " + ex.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), this.toString(), ex.toString());
        }


        // Clears the global edit id before leaving, so the next time the form opens it starts as a
        // new inspection instead of reloading this one.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        // Validation stops at the first empty value, in this order: date, unit, kilometers, depths
        // 1 to 6, then pressures 1 to 6. Only one message shows per tap.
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
                    } else if (_var_km.equals("")) {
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
                    } else if (_var_presion_2.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    } else if (_var_presion_3.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    } else if (_var_presion_4.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    } else if (_var_presion_5.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    } else if (_var_presion_6.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    } else {
                        // Any exception while building or storing the record, such as a
                        // non-numeric kilometer value, is caught below, shown, and logged.
                        try {

                            _daoInspecciones_iget _daoInspecciones_iget = new _daoInspecciones_iget(getApplicationContext());
                            _eInspecciones_iget _eInspecciones_iget = new _eInspecciones_iget();

                            // The folio is seeded from the current date string for that time zone,
                            // which must parse as an int. _daoInspecciones_iget.obtenerFolio then
                            // turns it into the id stored with the record.
                            int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                            _folio = _daoInspecciones_iget.obtenerFolio(_folio);
                            // Layout of the stored string: six depths, then six pressures,
                            // comma-separated. The edit loader below splits it with the same
                            // indexes, so changing the order here requires the same change there.
                            String _mediciones = "" + _var_profundidad_1 + "," +
                                    _var_profundidad_2 + "," +
                                    _var_profundidad_3 + "," +
                                    _var_profundidad_4 + "," +
                                    _var_profundidad_5 + "," +
                                    _var_profundidad_6 + "," +
                                    _var_presion_1 + "," +
                                    _var_presion_2 + "," +
                                    _var_presion_3 + "," +
                                    _var_presion_4 + "," +
                                    _var_presion_5 + "," +
                                    _var_presion_6;

                            _eInspecciones_iget.setId(_folio);
                            _eInspecciones_iget.setMedicion(_mediciones);
                            // A new or edited record is saved with status 1 and status_enviado 0,
                            // so editing also resets the sent flag.
                            _eInspecciones_iget.setStatus(1);
                            _eInspecciones_iget.setIdunidad(Global._VAR_IGET_UNIDAD);
                            // Integer.parseInt throws on decimal or non-digit input; the outer
                            // catch reports it and nothing is saved.
                            _eInspecciones_iget.setKilometraje(Integer.parseInt(_var_km));
                            _eInspecciones_iget.setfecha(_var_fecha);
                            _eInspecciones_iget.setStatus_enviado(0);

                            Boolean _resultado = false;

                            if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                                // A positive global inspection id means this form was opened to
                                // edit that record, so it is updated in place. Zero or a negative
                                // id inserts a new one.
                                if (Global._VAR_IGET_INSPECCION > 0) {
                                    _resultado = _daoInspecciones_iget.editar(Global._VAR_IGET_INSPECCION,
                                            _eInspecciones_iget);
                                } else {
                                    _resultado = _daoInspecciones_iget.insertar(_eInspecciones_iget);
                                }
                            } else {
                                _resultado = _daoInspecciones_iget.insertar
                                        (_eInspecciones_iget);
                            }

                            // Only a true result from the DAO counts as saved. A false result
                            // stays on the form and logs the folio, measurements, unit and date so
                            // the failed record can be traced.
                            if (_resultado == true) {
                                Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                                startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                            } else {
                                Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                                Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                            }

                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: " + ex.toString());
                        }
                    }
                }
            }
        });
        // CARGAR DATOS SI ES EDICION
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            // Loads the record before the text watchers are attached further down, so these
            // setText calls start no blinking animations. That is why the colors are applied
            // explicitly afterwards.
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e = _dao.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e.getFecha()));
                EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
                EDT_km.setText(String.valueOf(_e.getKilometraje()));
                // Expects at least twelve comma-separated values; a shorter stored string throws
                // ArrayIndexOutOfBoundsException here, and this block has no catch.
                String[] values = _e.getMedicion().split(",");
                EDT_pro_1.setText(values[0].toString());
                EDT_pro_2.setText(values[1].toString());
                EDT_pro_3.setText(values[2].toString());
                EDT_pro_4.setText(values[3].toString());
                EDT_pro_5.setText(values[4].toString());
                EDT_pro_6.setText(values[5].toString());

                EDT_pre_1.setText(values[6].toString());
                EDT_pre_2.setText(values[7].toString());
                EDT_pre_3.setText(values[8].toString());
                EDT_pre_4.setText(values[9].toString());
                EDT_pre_5.setText(values[10].toString());
                EDT_pre_6.setText(values[11].toString());

                // Recolors each loaded field with the same calls the watchers make after typing,
                // passing 100 to every pressure field.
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

                // The button label shows whether saving will edit (ACTUALIZAR) or insert
                // (GUARDAR); the save handler decides the same way from the same global.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2= (ImageView) findViewById(R.id.LL_2);
        LL_3= (ImageView) findViewById(R.id.LL_3);
        LL_4= (ImageView) findViewById(R.id.LL_4);
        LL_5= (ImageView) findViewById(R.id.LL_5);
        LL_6= (ImageView) findViewById(R.id.LL_6);

        // Each pre_n and pro_n pair shares marker LL_n. The watcher blinks that marker and clears
        // the other five before a change, and recolors its field after the change. This fires for
        // typed input and for the Bluetooth handler's setText calls alike.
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

        // Same pattern as the pressure watchers, but depths are recolored through
        // Utils_iGET.cambiarcolor_pro, which takes no threshold argument.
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

    /**
     * The socket is created here but not connected; onResume calls connect.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException
    {
        //crea un conexion de salida segura para el dispositivo
        //usando el servicio UUID
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    /**
     * Runs on every return to the foreground, each time building a new socket and reader thread.
     * onPause closes the previous socket, which ends that thread's read loop.
     */
    @Override
    public void onResume() {
        super.onResume();

        //Consigue la direccion MAC enviada en el intent
        Intent intent = getIntent();
        // The target device address comes from the intent extra named by
        // DispositivosVinculados.EXTRA_DEVICE_ADDRESS. btAdapter must already be set by onCreate.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        //Setea la direccion MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creación del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexión con el socket Bluetooth.
        try
        {
            // connect() blocks until the link is made or fails. On failure the socket is closed
            // and no reader thread is started, so the form stays in manual entry.
            btSocket.connect();
        } catch (IOException e) {
            try
            {
                btSocket.close();
            } catch (IOException e2) {}
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // The thread is started only after a successful connect, so its streams belong to a
        // connected socket.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        try
        {//Don't leave Bluetooth sockets open when leaving activity
            if (btSocket != null) {
                // Closing the socket makes the reader thread's pending readFully throw
                // IOException, which breaks its loop.
                btSocket.close();
            }
        } catch (IOException e2) {}
    }

    //Comprueba que el dispositivo Bluetooth está disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {
        // Only checks the adapter and asks the user to enable Bluetooth. The result of that
        // request (code 1) does not retry the connection; that happens on the next onResume.
        try
        {

            if(btAdapter==null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (btAdapter.isEnabled()) {
                } else {
                    // The system enable-Bluetooth dialog is shown as a separate activity; when it
                    // closes, this activity resumes and onResume tries to connect.
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        } catch(Exception ex) {
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }


    //Crea la clase que permite crear el evento de conexion
    private class ConnectedThread extends Thread
    {
        /**
         * Both streams stay null if the socket could not supply them, because the constructor
         * ignores the IOException.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        public ConnectedThread(BluetoothSocket socket)
        {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            //Create I/O streams for connection
            try
            {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }


        /**
         * readFully blocks until the five bytes of a frame have arrived in byte_in. The loop ends
         * when it throws IOException, for example when onPause closes the socket or the stream ends.
         */
        public void run()
        {
            //Se mantiene en modo escucha para determinar el ingreso de datos
            while (true)
            {
                try {
                    // DataInputStream adds no buffering of its own, so a fresh wrapper each pass
                    // loses no bytes between frames.
                    new DataInputStream(mmInStream).readFully(byte_in);

                    // The shared buffer is cloned because the next readFully overwrites byte_in
                    // while the UI thread may still be decoding the previous message.
                    byte[] ch = byte_in.clone();
                    // Send the obtained bytes to the UI Activity via handler

                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    // Any read failure, including the socket being closed in onPause, ends the
                    // thread for good; a new thread is started on the next onResume.
                    break;
                }
            }
        }
        //Envio de trama
        public void write(String input)
        {
            // Sends the string encoded with the platform default charset; on failure it shows a
            // message and closes the activity.
            try {
                mmOutStream.write(input.getBytes());
            }
            catch (IOException e)
            {
                //si no es posible enviar datos cierra la actividad
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Goes to the inspections list without calling super, so the back key does not finish this
     * activity; it stays on the back stack.
     */
    @Override
    public void onBackPressed() {
        // Crear el Intent con la Activity de destino
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        // Iniciar la nueva Activity
        startActivity(i);
    }

    /**
     * The picker starts on anio, mes and dia captured at creation. Calendar.MONTH is zero-based,
     * which is the same convention DatePickerDialog expects, so mes needs no adjustment.
     */
    private void obtenerFecha(){
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // onDateSet reports months zero-based, so 1 is added before formatting; a month
                // index of 2 becomes 3.
                final int mesActual = month + 1;
                // Day and month are zero-padded to two digits; for example, day 5 and month 3
                // become "05" and "03".
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                // The stored date has the form dd-MM-yyyy, joined with BARRA; it is saved
                // unchanged as the record's fecha.
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                String _var_fecha = EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();

            }
        },anio, mes, dia);
        recogerFecha.show();
    }

    /**
     * Hides the soft keyboard for the window that the given view is attached to.
     */
    private void HideKeyboard(View vista)
    {
        InputMethodManager tecla = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        tecla.hideSoftInputFromWindow(vista.getWindowToken(), 0);
    }

}
