/*
 * Runs a data-entry screen with fourteen pressure fields, fourteen depth fields and date, unit and
 * mileage fields, which are filled by typing or from five-byte frames read over a Bluetooth RFCOMM
 * socket. onCreate wires the views and builds the main-thread handler bluetoothIn. onResume, which
 * needs btAdapter from onCreate, connects to the address passed in the launching intent and starts
 * ConnectedThread, which posts a copy of each frame to that handler. The handler keeps the shared
 * step counter contador and uses it to choose which field gets the decoded value and which gets
 * focus. Text watchers blink one of fourteen image views and recolor the field being changed. The
 * save button validates the fields, joins the 28 values into one comma string, and inserts or
 * edits the record depending on Global._VAR_IGET_INSPECCION; onPause closes the socket, which ends
 * the reader thread.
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
 * Activity that holds both the form state and the Bluetooth link; every view field is assigned in
 * onCreate and the socket in onResume.
 */
public class cls_s2_l2_d4_d4_d2 extends AppCompatActivity {

    ImageButton BTN_TIPO;

    TextView txt_modo;

    EditText  EDT_fecha, EDT_km, EDT_unidad;
    Button BTN_GUARDAR, BTN_CANCELAR;
    /**
     * Separator that obtenerFecha places between day, month and year.
     */
    private static final String BARRA = "-";
    /**
     * Prefix that obtenerFecha adds to a day or month below 10, so 7 becomes "07".
     */
    private static final String CERO = "0";

    /**
     * Pressure fields for positions 1 to 14. EDT_pre_N, EDT_pro_N and LL_N are tied together by
     * the text watchers. The Bluetooth handler visits the positions in the order 1, 3, 5, 6, 9,
     * 10, 13, 14, 12, 11, 8, 7, 4, 2.
     */
    EditText
            EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8,
            EDT_pre_9, EDT_pre_10, EDT_pre_11, EDT_pre_12, EDT_pre_13, EDT_pre_14;
    /**
     * Depth fields, filled in the same position order as the pressures and each one right after
     * its pressure partner; in the saved comma string they come before the pressures.
     */
    EditText
            EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8,
            EDT_pro_9, EDT_pro_10, EDT_pro_11, EDT_pro_12, EDT_pro_13, EDT_pro_14;

    /**
     * Image views whose blink animation marks the position being changed; each watcher call starts
     * it on one view and clears the other thirteen.
     */
    ImageView
            LL_1, LL_2, LL_3, LL_4, LL_5, LL_6,LL_7,LL_8,LL_9,LL_10,LL_11,LL_12,LL_13,LL_14;

    /**
     * Message code that the reader thread posts with; the handler treats any other what value as
     * an error.
     */
    final int handlerState = 0;
    /**
     * Stays null until onCreate asks for the default adapter, and stays null on hardware without
     * Bluetooth.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Replaced on each onResume that manages to build a socket, and closed in onPause.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Service-record UUID passed to createRfcommSocketToServiceRecord whenever a socket is built.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); // ID default
    /**
     * Reader thread for the current socket; a new one is started after each successful connect in
     * onResume.
     */
    private ConnectedThread MyConexionBT;
    /**
     * Created in onCreate on the main thread, so handleMessage runs there and may update views.
     */
    Handler bluetoothIn;

    /**
     * Step counter of the Bluetooth sequence. Each frame whose first byte is FF adds one, and the
     * handler wraps it to 0 once it passes 28. Its value picks the field that the next data frame
     * fills and the field that gets focus: even counts are pressures, odd counts are depths.
     * onResume does not reset it, so the count carries over a pause.
     */
    int contador = 0;
    /**
     * Set to 0 by an FF frame and to 1 by any other frame; only 1 lets the handler write a value
     * into a field.
     */
    int Puntero_BT = 0;
    /**
     * Every read fills this array, and each Message carries a copy of it. The handler reads
     * indices 0 to 4, so each frame is handled as five bytes.
     */
    byte[] byte_in = new byte[5];

    // Declaramos elementos auxiliares para la conversion
    int waitingProf = 0;
    int waitingPres = 0;
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Scratch buffer reused by both decodings: a pressure reads bytes 0 and 1 as a short, and a
     * depth reads all four bytes as a float. getShort reads only bytes 0 and 1, so whatever bytes
     * 2 and 3 still hold from an earlier depth does not change a pressure.
     */
    byte[] Buffer_BT_Prof = new byte[4];

    // Direccion mac
    private static String address = null;

    //calendario
    public final Calendar c = Calendar.getInstance();
    /**
     * Today's month (0-based), day and year, read once when the activity instance is built;
     * obtenerFecha opens its picker on this date.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);


    /**
     * Finds the views and wires the date picker, the mode button and the Bluetooth handler, then
     * the save and cancel buttons. In edit mode it loads the stored record before any text watcher
     * is attached, so loading starts no animation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being set first; called before it, they
        // would return null.
        setContentView(R.layout.ly_s2_l2_d4_d4_l2);
        //presiones
        EDT_pre_1 = findViewById(R.id.pre_1);
        EDT_pre_2 = findViewById(R.id.pre_2);
        EDT_pre_3 = findViewById(R.id.pre_3);
        EDT_pre_4 = findViewById(R.id.pre_4);
        EDT_pre_5 = findViewById(R.id.pre_5);
        EDT_pre_6 = findViewById(R.id.pre_6);
        EDT_pre_7 = findViewById(R.id.pre_7);
        EDT_pre_8 = findViewById(R.id.pre_8);
        EDT_pre_9 = findViewById(R.id.pre_9);
        EDT_pre_10 = findViewById(R.id.pre_10);
        EDT_pre_11 = findViewById(R.id.pre_11);
        EDT_pre_12 = findViewById(R.id.pre_12);
        EDT_pre_13 = findViewById(R.id.pre_13);
        EDT_pre_14 = findViewById(R.id.pre_14);

        //profundidad
        EDT_pro_1 = findViewById(R.id.pro_1);
        EDT_pro_2 = findViewById(R.id.pro_2);
        EDT_pro_3 = findViewById(R.id.pro_3);
        EDT_pro_4 = findViewById(R.id.pro_4);
        EDT_pro_5 = findViewById(R.id.pro_5);
        EDT_pro_6 = findViewById(R.id.pro_6);
        EDT_pro_7 = findViewById(R.id.pro_7);
        EDT_pro_8 = findViewById(R.id.pro_8);
        EDT_pro_9 = findViewById(R.id.pro_9);
        EDT_pro_10 = findViewById(R.id.pro_10);
        EDT_pro_11 = findViewById(R.id.pro_11);
        EDT_pro_12 = findViewById(R.id.pro_12);
        EDT_pro_13 = findViewById(R.id.pro_13);
        EDT_pro_14 = findViewById(R.id.pro_14);

        //ruedas
        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);
        LL_5 = findViewById(R.id.LL_5);
        LL_6 = findViewById(R.id.LL_6);
        LL_7 = findViewById(R.id.LL_7);
        LL_8 = findViewById(R.id.LL_8);
        LL_9 = findViewById(R.id.LL_9);
        LL_10 = findViewById(R.id.LL_10);
        LL_11 = findViewById(R.id.LL_11);
        LL_12 = findViewById(R.id.LL_12);
        LL_13 = findViewById(R.id.LL_13);
        LL_14 = findViewById(R.id.LL_14);


        //datos automaticos
        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);


        txt_modo = findViewById(R.id.txt_modo);

        // One animation instance is shared by all 28 watchers; starting it on one image view while
        // clearing the rest leaves a single view blinking.
        Animation miAnimacion = AnimationUtils.loadAnimation(cls_s2_l2_d4_d4_d2.this, R.anim.parpadeo);


        //le asignamos la unidad
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        //remplazamos el teclado para que no se abra cuando tengamos que seleccionar fecha
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes every touch, so a tap never gives this field focus or raises
            // the soft keyboard. Only ACTION_UP opens the picker, so one tap opens one dialog
            // rather than one for DOWN and one for UP.
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });

        // The button always starts with the manual image on this screen.
        BTN_TIPO.setImageResource(R.drawable.manual);


        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the manual-entry screen; this activity is not finished, so it stays below
                // it on the back stack.
                startActivity(new Intent(getApplicationContext(), cls_s2_l2_d4_d4_l2_manual.class));
            }
        });


        // Labels the screen as Bluetooth mode on a fixed background color taken from resources.
        txt_modo.setText("MODO BLUETOOTH");

        int color_estatico = getColor(R.color.galgoBlue);
        txt_modo.setBackgroundColor(color_estatico);

        // Focuses the first pressure field, where the first Bluetooth value lands while contador
        // is 0, and hides the keyboard that the focus change could bring up.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);






        // Any exception while building the handler or getting the adapter becomes an Error (0)
        // toast and a Utils.InsertarBitacora call, and the rest of onCreate still runs.
        try {
            //Handler receptor de datos
            bluetoothIn = new Handler() {
                // Decodes one five-byte frame per call. A frame whose first byte is FF only
                // advances contador and moves focus. Any other frame is a value for the field that
                // contador points at: at an even count its first two bytes are a little-endian
                // short pressure, and at an odd count its first four bytes are a little-endian
                // float depth. Example: at count 6 the frame 64 00 ... decodes to pressure 100,
                // which is written to EDT_pre_6.
                public void handleMessage(Message msg) {

                    // Any exception raised inside, such as a failed parse, becomes an Error (2)
                    // toast and a Utils.InsertarBitacora call instead of escaping to the main
                    // looper.
                    try {
                        if (msg.what == handlerState) {

                            // The array is the reader thread's clone, so the next read cannot
                            // overwrite it while this frame is decoded.
                            byte[] readBuff = (byte[]) msg.obj;

                            // Both values start at zero for each frame; a frame that skips
                            // decoding because of the BB or AA check below leaves them at zero,
                            // and that zero is still written to the field.
                            int _medicion_presion = 0;
                            float _medicion_profundidad = 0;

                            String dataInPrint = new String(readBuff, 0, msg.arg1);

                            //Obtenemos la informacion del Handle
                            String Trama_1 = String.format("%02X", readBuff[0]);
                            // %02X formats a Byte as its unsigned value in two uppercase hex
                            // digits: byte -1 gives "FF" and byte 10 gives "0A", which is why the
                            // FF comparison matches a raw byte of 0xFF.
                            String Trama_2 = String.format("%02X", readBuff[1]);
                            String Trama_3 = String.format("%02X", readBuff[2]);
                            String Trama_4 = String.format("%02X", readBuff[3]);
                            String Trama_5 = String.format("%02X", readBuff[4]);

                            // Verificamos si mandamos la trama 1
                            if (Trama_1.equals("FF")) {
                                // An FF frame is a step marker. It advances contador by one and
                                // sets Puntero_BT to 0, so no field is written for it. From 28 it
                                // reaches 29, which the check further down wraps to 0.
                                Puntero_BT = 0;
                                contador++;
                            } else {
                                // A data frame. contador is wrapped here as well, so a value never
                                // targets a count above 28.
                                Puntero_BT = 1;
                                if (contador > 28) {
                                    contador = 0;
                                }
                                // The fifteen comparisons are the even counts from 0 to 28, which
                                // in that range is the same as contador % 2 == 0; even counts
                                // carry pressures and odd counts carry depths.
                                if ((contador == 0) || (contador == 2) || (contador == 4) ||
                                        (contador == 6) || (contador == 8) || (contador == 10) ||
                                        (contador == 12) || (contador == 14) || (contador == 16) ||
                                        (contador == 18) || (contador == 20) || (contador == 22) ||
                                        (contador == 24) || (contador == 26) || (contador == 28)) {

                                    // At a pressure step, a first byte of BB is not decoded, so
                                    // the pressure stays 0.
                                    if (!Trama_1.equals("BB")) {

                                        // Acomodamos la trama
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        // Little-endian order makes readBuff[0] the low byte, so
                                        // 2C 01 gives 0x012C = 300. getShort is signed, so a high
                                        // byte of 80 or more gives a negative value: 00 80 gives
                                        // -32768, which widens to the int unchanged.
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        // Ecuacion
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();

                                    }

                                } else {

                                    // At a depth step, a first byte of AA is not decoded, so the
                                    // depth stays 0.
                                    if (!Trama_1.equals("AA")) {

                                        // Acomodamos la trama
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        // The four bytes form an IEEE 754 float with the lowest
                                        // byte first: 00 00 A0 40 reads as 0x40A00000, which is
                                        // 5.0.
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];

                                        // Ecuacion
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();

                                        // Rounds to at most two decimals with DecimalFormat's
                                        // default HALF_EVEN rounding and drops trailing zeros:
                                        // 3.14159 becomes "3.14", 5.5 stays "5.5".
                                        // The US symbols write '.' in any locale, as Float.parseFloat needs.
                                        DecimalFormat df2 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        // Formatting and then parsing back yields a float whose
                                        // Float.toString matches the rounded text: 5.0 formats as
                                        // "5", comes back as 5.0 and is shown as "5.0".
                                        String numero = df2.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numero);

                                    }

                                }
                            }


                            // Only data frames write. Each count from 0 to 27 maps to one field,
                            // pressure then depth for each position, visiting positions 1, 3, 5,
                            // 6, 9, 10, 13, 14, 12, 11, 8, 7, 4, 2. Count 28 has no field, so a
                            // value decoded there is not shown. Each setText fires that field's
                            // TextWatcher, which blinks the matching image view and recolors the
                            // field.
                            if (Puntero_BT != 0) {

                                if (contador == 0) {
                                    // Concatenating with "" turns the int into decimal text, so
                                    // 300 becomes "300"; the depths below print through
                                    // Float.toString, so 5.5 becomes "5.5".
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
                                    EDT_pre_5.setText(_medicion_presion + "");
                                }
                                if (contador == 5) {
                                    EDT_pro_5.setText(_medicion_profundidad + "");
                                }
                                if (contador == 6) {
                                    EDT_pre_6.setText(_medicion_presion + "");
                                }
                                if (contador == 7) {
                                    EDT_pro_6.setText(_medicion_profundidad + "");
                                }
                                if (contador == 8) {
                                    EDT_pre_9.setText(_medicion_presion + "");
                                }

                                if (contador == 9) {
                                    EDT_pro_9.setText(_medicion_profundidad + "");
                                }
                                if (contador == 10) {
                                    EDT_pre_10.setText(_medicion_presion + "");
                                }
                                if (contador == 11) {
                                    EDT_pro_10.setText(_medicion_profundidad + "");
                                }
                                if (contador == 12) {
                                    EDT_pre_13.setText(_medicion_presion + "");
                                }
                                if (contador == 13) {
                                    EDT_pro_13.setText(_medicion_profundidad + "");
                                }
                                if (contador == 14) {
                                    EDT_pre_14.setText(_medicion_presion + "");
                                }
                                if (contador == 15) {
                                    EDT_pro_14.setText(_medicion_profundidad + "");
                                }
                                if (contador == 16) {
                                    EDT_pre_12.setText(_medicion_presion + "");
                                }
                                if (contador == 17) {
                                    EDT_pro_12.setText(_medicion_profundidad + "");
                                }
                                if (contador == 18) {
                                    EDT_pre_11.setText(_medicion_presion + "");
                                }
                                if (contador == 19) {
                                    EDT_pro_11.setText(_medicion_profundidad + "");
                                }
                                if (contador == 20) {
                                    EDT_pre_8.setText(_medicion_presion + "");
                                }
                                if (contador == 21) {
                                    EDT_pro_8.setText(_medicion_profundidad + "");
                                }
                                if (contador == 22) {
                                    EDT_pre_7.setText(_medicion_presion + "");
                                }
                                if (contador == 23) {
                                    EDT_pro_7.setText(_medicion_profundidad + "");
                                }
                                if (contador == 24) {
                                    EDT_pre_4.setText(_medicion_presion + "");
                                }
                                if (contador == 25) {
                                    EDT_pro_4.setText(_medicion_profundidad + "");
                                }
                                if (contador == 26) {
                                    EDT_pre_2.setText(_medicion_presion + "");
                                }
                                if (contador == 27) {
                                    EDT_pro_2.setText(_medicion_profundidad + "");
                                }
                            }

                            // This wrap is needed for FF frames, because the data-frame branch
                            // above is the only other place that wraps: an FF at count 28 yields
                            // 29, which is reset here to 0 so that focus returns to EDT_pre_1.
                            if (contador > 28) {
                                contador = 0;
                            }


                            // Focus follows the same count-to-field table as the writes above, so
                            // after an FF frame the field about to be filled is the focused one.
                            // Count 28 matches no branch, and focus stays where it was.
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
                                EDT_pre_5.requestFocus();
                            }
                            if (contador == 5) {
                                EDT_pro_5.requestFocus();
                            }
                            if (contador == 6) {
                                EDT_pre_6.requestFocus();
                            }
                            if (contador == 7) {
                                EDT_pro_6.requestFocus();
                            }
                            if (contador == 8) {
                                EDT_pre_9.requestFocus();
                            }
                            if (contador == 9) {
                                EDT_pro_9.requestFocus();
                            }
                            if (contador == 10) {
                                EDT_pre_10.requestFocus();
                            }
                            if (contador == 11) {
                                EDT_pro_10.requestFocus();
                            }
                            if (contador == 12) {
                                EDT_pre_13.requestFocus();
                            }
                            if (contador == 13) {
                                EDT_pro_13.requestFocus();
                            }
                            if (contador == 14) {
                                EDT_pre_14.requestFocus();
                            }
                            if (contador == 15) {
                                EDT_pro_14.requestFocus();
                            }
                            if (contador == 16) {
                                EDT_pre_12.requestFocus();
                            }
                            if (contador == 17) {
                                EDT_pro_12.requestFocus();
                            }
                            if (contador == 18) {
                                EDT_pre_11.requestFocus();
                            }
                            if (contador == 19) {
                                EDT_pro_11.requestFocus();
                            }
                            if (contador == 20) {
                                EDT_pre_8.requestFocus();
                            }
                            if (contador == 21) {
                                EDT_pro_8.requestFocus();
                            }
                            if (contador == 22) {
                                EDT_pre_7.requestFocus();
                            }
                            if (contador == 23) {
                                EDT_pro_7.requestFocus();
                            }
                            if (contador == 24) {
                                EDT_pre_4.requestFocus();
                            }
                            if (contador == 25) {
                                EDT_pro_4.requestFocus();
                            }
                            if (contador == 26) {
                                EDT_pre_2.requestFocus();
                            }
                            if (contador == 27) {
                                EDT_pro_2.requestFocus();
                            }

                        } else {
                            // Reached only for messages whose what is not handlerState; the reader
                            // thread posts only handlerState.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "Error (1): State");
                        }
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), ex.toString());
                    }

                }
            };

            // This is null on hardware without Bluetooth. VerificarEstadoBT reports that case, and
            // otherwise asks the user to turn on a disabled adapter.
            btAdapter = BluetoothAdapter.getDefaultAdapter(); // get Bluetooth adapter
            VerificarEstadoBT();

        } catch (Exception EX) {
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), toString(), EX.toString());
        }


        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Resetting the global to 0 before leaving means that the next time this screen
                // opens it takes the insert path and shows the GUARDAR label.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });


        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            // Reads every field trimmed and checks them in a fixed order, stopping at the first
            // empty one with its toast: date, unit, mileage, then depths 1 to 14, then pressures 1
            // to 14. The record is built and stored only when all 31 fields are filled.
            public void onClick(View view) {
                //initializar variables
                String _var_profundidad_1, _var_profundidad_2, _var_profundidad_3, _var_profundidad_4,
                        _var_profundidad_5, _var_profundidad_6, _var_profundidad_7, _var_profundidad_8,
                        _var_profundidad_9, _var_profundidad_10, _var_profundidad_11, _var_profundidad_12,
                        _var_profundidad_13, _var_profundidad_14;
                // Because of the trim, a field holding only spaces counts as empty in the checks
                // below.
                _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                _var_profundidad_7 = EDT_pro_7.getText().toString().trim();
                _var_profundidad_8 = EDT_pro_8.getText().toString().trim();
                _var_profundidad_9 = EDT_pro_9.getText().toString().trim();
                _var_profundidad_10 = EDT_pro_10.getText().toString().trim();
                _var_profundidad_11 = EDT_pro_11.getText().toString().trim();
                _var_profundidad_12 = EDT_pro_12.getText().toString().trim();
                _var_profundidad_13 = EDT_pro_13.getText().toString().trim();
                _var_profundidad_14 = EDT_pro_14.getText().toString().trim();
                String _var_presion_1, _var_presion_2, _var_presion_3, _var_presion_4,
                        _var_presion_5, _var_presion_6, _var_presion_7, _var_presion_8,
                        _var_presion_9, _var_presion_10, _var_presion_11, _var_presion_12,
                        _var_presion_13, _var_presion_14;
                // Pressures are read after the depths, matching the order in which they are
                // checked and then joined.
                _var_presion_1 = EDT_pre_1.getText().toString().trim();
                _var_presion_2 = EDT_pre_2.getText().toString().trim();
                _var_presion_3 = EDT_pre_3.getText().toString().trim();
                _var_presion_4 = EDT_pre_4.getText().toString().trim();
                _var_presion_5 = EDT_pre_5.getText().toString().trim();
                _var_presion_6 = EDT_pre_6.getText().toString().trim();
                _var_presion_7 = EDT_pre_7.getText().toString().trim();
                _var_presion_8 = EDT_pre_8.getText().toString().trim();
                _var_presion_9 = EDT_pre_9.getText().toString().trim();
                _var_presion_10 = EDT_pre_10.getText().toString().trim();
                _var_presion_11 = EDT_pre_11.getText().toString().trim();
                _var_presion_12 = EDT_pre_12.getText().toString().trim();
                _var_presion_13 = EDT_pre_13.getText().toString().trim();
                _var_presion_14 = EDT_pre_14.getText().toString().trim();
                String _var_fecha, _var_unidad, _var_km;
                // The date keeps whatever text the field holds; after the picker that is the
                // dd-MM-yyyy form written by obtenerFecha.
                _var_fecha = EDT_fecha.getText().toString().trim();
                _var_unidad = EDT_unidad.getText().toString().trim();
                _var_km = EDT_km.getText().toString().trim();


                // Only emptiness is checked here; a non-numeric mileage passes this check and
                // fails later at Integer.parseInt, which lands in the catch below.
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
                } else if (_var_profundidad_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_5.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_6.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_7.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_8.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_9.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_10.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_11.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_12.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_13.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_14.equals("")) {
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
                } else if (_var_presion_7.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_8.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_9.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_10.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_11.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_12.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_13.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_14.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else {
                    // Everything from here on, including the number parses and the DAO calls, is
                    // guarded by the catch at the end, which shows the exception text in a toast.
                    try {

                        //intanciar el crud del objeto
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        // A new entity is filled for each click, so the insert and the edit both
                        // receive every field again.
                        _eInspecciones_iget _e = new _eInspecciones_iget();


                        int _folio;
                        // The text from Utils.obtenerFechaActual must parse as an int, or
                        // NumberFormatException goes to the catch. The result of _dao.obtenerFolio
                        // is what setId receives below.
                        _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        //obtenemos el valor del folio
                        _folio = _dao.obtenerFolio(_folio);
                        //variable mediciones
                        String _mediciones;
                        // Joins the 28 values into one comma string: depths 1 to 14 first, then
                        // pressures 1 to 14, with 27 commas between them. The edit branch of
                        // onCreate reads it back by split index in the same layout, depths at 0 to
                        // 13 and pressures at 14 to 27, so both places must change together.
                        _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," +
                                _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 + "," +
                                _var_profundidad_7 + "," + _var_profundidad_8 + "," + _var_profundidad_9 + "," +
                                _var_profundidad_10 + "," + _var_profundidad_11 + "," + _var_profundidad_12 + "," +
                                _var_profundidad_13 + "," + _var_profundidad_14 + "," +

                                _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," +
                                _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6 + "," +
                                _var_presion_7 + "," + _var_presion_8 + "," + _var_presion_9 + "," +
                                _var_presion_10 + "," + _var_presion_11 + "," + _var_presion_12 + "," +
                                _var_presion_13 + "," + _var_presion_14 + "";


                        // The entity's id is the folio in both modes; in edit mode editar also
                        // receives Global._VAR_IGET_INSPECCION as a separate argument.
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // Status 1 and status_enviado 0 are set on every save, edits included.
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Integer.parseInt rejects text such as "12.5" or any value beyond
                        // 2147483647, which sends the save to the catch.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);
                        // Holds the DAO's boolean answer, which picks between the success path and
                        // the failure toast.
                        Boolean _resultado = false;

                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            //indicamos si estamos editando la inspeccion (!=0) o se realiza una insercion
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                //editamos la inspeccion
                                _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                            } else {
                                //insertamos la inspeccion
                                _resultado = _dao.insertar(_e);
                            }
                        } else {
                            _resultado = _dao.insertar(_e);
                        }

                        // On success the inspections list opens; this activity is not finished by
                        // that call.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // The failure message passed on includes the folio, the full comma
                            // string, the unit and the date of the record that was attempted.
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde!" + " Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }


                    } catch (Exception ex) {
                        //informamos el error
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        // Passes the exception text, prefixed with ERROR, to
                        // Utils.InsertarBitacora after the toast.
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                    }
                }
            }
        });

        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            //indicamos si estamos editando la inspeccion (!=0) o se realiza una insercion
            if (Global._VAR_IGET_INSPECCION > 0) {
                //datos para editar
                //obtenemos datos de la bd
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                // String.valueOf turns each stored value into text for the field, so a numeric
                // mileage appears as its decimal digits.
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));
                String myString = _e_.getMedicion();
                // Split on commas. Fewer than 28 parts throws ArrayIndexOutOfBoundsException, and
                // nothing in onCreate catches it.
                String[] parts = myString.split(",");

                // Indices 0 to 13 are the depths for positions 1 to 14, in the order the save
                // handler writes them.
                EDT_pro_1.setText(parts[0].toString());
                EDT_pro_2.setText(parts[1].toString());
                EDT_pro_3.setText(parts[2].toString());
                EDT_pro_4.setText(parts[3].toString());
                EDT_pro_5.setText(parts[4].toString());
                EDT_pro_6.setText(parts[5].toString());
                EDT_pro_7.setText(parts[6].toString());
                EDT_pro_8.setText(parts[7].toString());
                EDT_pro_9.setText(parts[8].toString());
                EDT_pro_10.setText(parts[9].toString());
                EDT_pro_11.setText(parts[10].toString());
                EDT_pro_12.setText(parts[11].toString());
                EDT_pro_13.setText(parts[12].toString());
                EDT_pro_14.setText(parts[13].toString());

                // Indices 14 to 27 are the pressures for positions 1 to 14.
                EDT_pre_1.setText(parts[14].toString());
                EDT_pre_2.setText(parts[15].toString());
                EDT_pre_3.setText(parts[16].toString());
                EDT_pre_4.setText(parts[17].toString());
                EDT_pre_5.setText(parts[18].toString());
                EDT_pre_6.setText(parts[19].toString());
                EDT_pre_7.setText(parts[20].toString());
                EDT_pre_8.setText(parts[21].toString());
                EDT_pre_9.setText(parts[22].toString());
                EDT_pre_10.setText(parts[23].toString());

                EDT_pre_11.setText(parts[24].toString());
                EDT_pre_12.setText(parts[25].toString());
                EDT_pre_13.setText(parts[26].toString());
                EDT_pre_14.setText(parts[27].toString());


                // Uses the same helper and argument as the pressure watchers, so loaded values get
                // the coloring that typed values get.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_12,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_13,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_14,100);

                // Uses the same depth helper as the depth watchers, one call for each loaded
                // field.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
                Utils_iGET.cambiarcolor_pro(EDT_pro_13);
                Utils_iGET.cambiarcolor_pro(EDT_pro_14);

                // The label marks update mode only; the save handler decides between insert and
                // edit from the global, not from this text.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                // Insert mode leaves every measurement field empty, so all 28 must be typed or
                // received before a save passes validation.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);
        LL_5 = findViewById(R.id.LL_5);
        LL_6 = findViewById(R.id.LL_6);
        LL_7 = findViewById(R.id.LL_7);
        LL_8 = findViewById(R.id.LL_8);
        LL_9 = findViewById(R.id.LL_9);
        LL_10 = findViewById(R.id.LL_10);
        LL_11 = findViewById(R.id.LL_11);
        LL_12 = findViewById(R.id.LL_12);
        LL_13 = findViewById(R.id.LL_13);
        LL_14 = findViewById(R.id.LL_14);

//presiones
        EDT_pre_1.addTextChangedListener(new TextWatcher() {

            // beforeTextChanged runs before every change to EDT_pre_1, whether typed, sent by the
            // Bluetooth handler or set in code. It restarts the blink on LL_1 and clears the other
            // thirteen views, so only the position being changed blinks.
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();


            }

            // Required by the interface; nothing is done while the change is in progress.
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs once the new text is in place, so
                // Utils_iGET.cambiarcolor_pre sees the updated value; all fourteen pressure
                // watchers pass the same 100.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
            }
        });

        // Blinks LL_2 only. Bluetooth count 26 writes this field, after position 4's depth and
        // before EDT_pro_2, the last field of the round.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
            }
        });

        // Blinks LL_3 only. Bluetooth count 2 writes this field, right after position 1's depth.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
            }
        });

        // Blinks LL_4 only. Bluetooth count 24 writes this field, after position 7's depth at 23.
        EDT_pre_4.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
            }
        });

        // Blinks LL_5 only. Bluetooth count 4 writes this field, after position 3's depth.
        EDT_pre_5.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
            }
        });
        // Blinks LL_6 only. Bluetooth count 6 writes this field, after position 5's depth.
        EDT_pre_6.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
            }
        });
        // Blinks LL_7 only. Bluetooth count 22 writes this field, after position 8's depth at 21
        // and before EDT_pro_7 at 23.
        EDT_pre_7.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.startAnimation(miAnimacion);
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);
            }
        });

        // Blinks LL_8 only. Bluetooth count 20 writes this field, after position 11's depth.
        EDT_pre_8.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.startAnimation(miAnimacion);
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);
            }
        });

        // Blinks LL_9 only. Bluetooth count 8 writes this field, after position 6's depth.
        EDT_pre_9.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.startAnimation(miAnimacion);
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,100);
            }
        });

        // Blinks LL_10 only. Bluetooth count 10 writes this field, after position 9's depth.
        EDT_pre_10.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.startAnimation(miAnimacion);
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,100);
            }
        });

        // Blinks LL_11 only. Bluetooth count 18 writes this field, after position 12's depth.
        EDT_pre_11.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.startAnimation(miAnimacion);
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,100);
            }
        });

        // Blinks LL_12 only. Bluetooth count 16 writes this field, after position 14's depth.
        EDT_pre_12.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.startAnimation(miAnimacion);
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_12,100);
            }
        });

        // Blinks LL_13 only. Bluetooth count 12 writes this field, after position 10's depth.
        EDT_pre_13.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.startAnimation(miAnimacion);
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_13,100);
            }
        });

        // Blinks LL_14 only. Bluetooth count 14 writes this field, after position 13's depth.
        EDT_pre_14.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_14,100);
            }
        });

        //PROFUNDIDADAD

        EDT_pro_1.addTextChangedListener(new TextWatcher() {

            // Depth watchers follow the pressure pattern. EDT_pro_1 is written at Bluetooth count
            // 1, right after EDT_pre_1.
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

                // Depth changes blink the same LL_1 as pressure changes, so both fields of a
                // position share one indicator.
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Depth watchers pass only the field to Utils_iGET.cambiarcolor_pro, with no
                // second argument.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        // Blinks LL_2. Count 27 writes this field, the last one in the round; the next FF reaches
        // 28, which has no field, and the one after that wraps to 0.
        EDT_pro_2.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

        // Blinks LL_3. Count 3 writes this field, right after EDT_pre_3.
        EDT_pro_3.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });

        // Blinks LL_4. Count 25 writes this field, right after EDT_pre_4.
        EDT_pro_4.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

        // Blinks LL_5. Count 5 writes this field, right after EDT_pre_5.
        EDT_pro_5.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });
        // Blinks LL_6. Count 7 writes this field, right after EDT_pre_6.
        EDT_pro_6.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });
        // Blinks LL_7. Count 23 writes this field, right after EDT_pre_7.
        EDT_pro_7.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.startAnimation(miAnimacion);
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });

        // Blinks LL_8. Count 21 writes this field, right after EDT_pre_8.
        EDT_pro_8.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.startAnimation(miAnimacion);
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });

        // Blinks LL_9. Count 9 writes this field, right after EDT_pre_9.
        EDT_pro_9.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.startAnimation(miAnimacion);
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });

        // Blinks LL_10. Count 11 writes this field, right after EDT_pre_10.
        EDT_pro_10.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.startAnimation(miAnimacion);
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });

        // Blinks LL_11. Count 19 writes this field, right after EDT_pre_11.
        EDT_pro_11.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.startAnimation(miAnimacion);
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });

        // Blinks LL_12. Count 17 writes this field, right after EDT_pre_12.
        EDT_pro_12.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.startAnimation(miAnimacion);
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
        });

        // Blinks LL_13. Count 13 writes this field, right after EDT_pre_13.
        EDT_pro_13.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.startAnimation(miAnimacion);
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_13);
            }
        });

        // Blinks LL_14. Count 15 writes this field, right after EDT_pre_14.
        EDT_pro_14.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_14);
            }
        });

    }



    /**
     * Builds an RFCOMM socket to the device's service record for BTMODULEUUID without connecting
     * it; onResume calls connect on the result.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    //region

    @Override
    public void onResume() {
        // Runs after onCreate and again after every onPause. Each return to the screen builds a
        // new socket to the address in the launching intent and, if connect succeeds, starts a new
        // reader thread.
        super.onResume();

        Intent intent = getIntent();
        // The address comes from the intent extra keyed by
        // DispositivosVinculados.EXTRA_DEVICE_ADDRESS and is kept in a static field.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        // Obtenemos el dispositivo remoto
        BluetoothDevice device = btAdapter.getRemoteDevice(address);


        try {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            // If socket creation fails, onResume returns with no connection and no reader thread;
            // btSocket keeps its earlier value.
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // connect() blocks until the link is made or fails, and here it runs on the main
            // thread. On failure the socket is closed and a message is shown.
            btSocket.connect();
        } catch (IOException e) {
            try {
                // A failed close is ignored; the toast and the early return follow in either case.
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // The reader thread is started only after connect succeeded.
        MyConexionBT = new ConnectedThread(btSocket);
        // start runs run() on a new thread, so the blocking reads stay off the main thread.
        MyConexionBT.start();
    }

    /**
     * Owns the socket's two streams; run() blocks on the input stream off the main thread and
     * hands each frame to bluetoothIn.
     */
    private class ConnectedThread extends Thread {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        public ConnectedThread(BluetoothSocket socket) {
            // The streams go into locals first because each final field can be assigned only once;
            // a stream that could not be obtained leaves its field null.
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        /**
         * Loops until a read throws. Closing the socket in onPause makes the blocked read throw
         * IOException, which breaks the loop and ends the thread; a lost link ends it the same
         * way.
         */
        public void run() {
            while (true) {
                // A fresh DataInputStream wraps the same stream on each pass; it adds no buffering
                // of its own, so no bytes are held back between frames.
                try {
                    // readFully blocks until all 5 bytes of the frame have arrived.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    byte[] ch = byte_in.clone();
                    // obtainMessage(what, obj) leaves arg1 and arg2 at 0; sendToTarget queues the
                    // message on the main looper, where handleMessage runs each frame in arrival
                    // order.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    break;
                }
            }
        }

        /**
         * Sends the string's bytes in the platform default charset; on failure it shows a toast
         * and finishes the activity.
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
    public void onPause() {
        // Closing the socket here also ends the reader thread, because its blocked read then
        // throws; the next onResume opens a fresh socket. btSocket is null only before onResume
        // has built one.
        super.onPause();
        try {
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }

    }

    /**
     * Called once from onCreate. With no adapter it only shows a toast; with a disabled adapter it
     * starts the system enable request with request code 1. Nothing happens when the adapter is
     * already on.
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

    //endregion

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back opens the inspections list on top instead of
        // finishing this screen.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }


    /**
     * Opens a date picker preset to the day the activity was created. The chosen date goes into
     * EDT_fecha as dd-MM-yyyy, with day and month zero-padded: day 5 of month index 2 gives
     * "05-03-" followed by the year.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            // onDateSet receives a 0-based month, so 1 is added before padding; month index 11
            // prints as "12" and month index 0 as "01".
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Los meses empiezan desde 0
                int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                //Extraigo la fecha sin separadores
                    String fechaElegida = EDT_fecha.getText().toString().trim();
                    String fechaSinSeparadores = fechaElegida.replace("/", "").replace("-", "").trim();

            }
        }, anio, mes, dia);

        //Muestro el widget
        recogerFecha.show();

    }

    /**
     * Hides the soft keyboard of the window that holds v; flag 0 asks for no special hiding
     * conditions.
     */
    private void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

}
