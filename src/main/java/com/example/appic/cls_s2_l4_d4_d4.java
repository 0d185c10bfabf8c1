/*
 * Collects fourteen pressure values and fourteen depth values, with a date, unit and mileage, from
 * frames sent over a Bluetooth serial link or typed by hand, and saves them as one comma-joined
 * record through _daoInspecciones_iget. onCreate binds the views, builds the main-thread Handler
 * that decodes frames, wires the buttons, preloads a stored record when
 * Global._VAR_IGET_INSPECCION is positive, and only then attaches the text watchers. onResume
 * connects to the address in the starting intent and starts ConnectedThread, which posts a copy of
 * each five-byte frame to the Handler; onPause closes the socket, which ends that thread.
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
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/**
 * Screen state sits in instance fields shared by the Handler, the listeners and the lifecycle
 * methods, all of which run on the main thread; ConnectedThread's run loop touches only byte_in,
 * its input stream, handlerState and the Handler from its own thread.
 */
public class cls_s2_l4_d4_d4 extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance of this screen and outlives each one; onResume
     * overwrites it from the intent extra before every connection attempt, so no address carries
     * over from one resume to the next.
     */
    private static String address =null;
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6,EDT_pre_7,EDT_pre_8,EDT_pre_9,EDT_pre_10,EDT_pre_11,EDT_pre_12,EDT_pre_13,EDT_pre_14;
    EditText EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6,EDT_pro_7,EDT_pro_8,EDT_pro_9,EDT_pro_10,EDT_pro_11,EDT_pro_12,EDT_pro_13,EDT_pro_14;
    EditText EDT_fecha,EDT_unidad,EDT_km;
    Button BTN_CANCELAR,BTN_GUARDAR;
    ImageButton BTN_TIPO;
    TextView txt_modo;

    /**
     * Read once when the activity object is built; mes, dia and anio below copy its fields at that
     * moment, so the date picker opens on the day the screen was created. Calendar.MONTH is
     * zero-based, which DatePickerDialog also expects, so mes is passed on unchanged.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    /**
     * Message code the reader thread posts with each frame; handleMessage treats any other what
     * value as an error.
     */
    final int handlerState = 0;
    /**
     * RFCOMM service UUID passed to createRfcommSocketToServiceRecord; it is the well-known Serial
     * Port Profile UUID, so the remote module must offer that service for connect to succeed.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Reader thread of the current connection; set only in onResume, after connect succeeds.
     */
    private ConnectedThread MyConexionBT;
    /**
     * Set in onCreate from BluetoothAdapter.getDefaultAdapter(); VerificarEstadoBT reports when it
     * is null, and onResume uses it to look up the remote device.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Socket made in onResume and closed in onPause; closing it is what unblocks the reader's
     * readFully and ends ConnectedThread.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();

    /**
     * LL_n marks position n on screen: a text change in either pre_n or pro_n starts the shared
     * animation on LL_n and clears it on the other thirteen, so the last position filled is the
     * one marked.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,LL_9,LL_10,LL_11,LL_12,LL_13,LL_14;
    /**
     * Each read fills all five bytes. The handler reads positions 0 to 4, and byte 0 decides
     * between the step marker (0xFF), the no-value markers (0xAA and 0xBB) and data.
     */
    byte[] byte_in = new byte[5];
    /**
     * Built in onCreate with the no-argument Handler constructor, so it is bound to the main
     * thread's Looper and its handleMessage may update the EditText views that ConnectedThread
     * cannot touch.
     */
    Handler bluetoothIn;
    /**
     * Puntero_BT is 0 after a step frame and 1 after a data frame, and only a data frame writes a
     * field. contador is the step index, 0 to 28 between messages: even steps select a pressure
     * field, odd steps a depth field, in the order laid out in handleMessage.
     */
    int Puntero_BT = 0 , contador = 0,waitingProf = 0, waitingPres = 0;
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Scratch buffer for both decodes: a pressure overwrites bytes 0 and 1 and getShort reads only
     * those two, so bytes 2 and 3 left over from an earlier depth do not affect it; a depth
     * overwrites all four.
     */
    byte[] Buffer_BT_Prof = new byte[4];
    /**
     * Separator and padding digit used by obtenerFecha to build dd-MM-yyyy text.
     */
    private static final String BARRA = "-";
    private static final String CERO = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout; findViewById returns null for a
        // missing one, and the first use of that field in this method then throws.
        setContentView(R.layout.ly_s2_l4_d4_d4);

        //UNIDAD DE PRESION
        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText) findViewById(R.id.pre_5);
        EDT_pre_6 = (EditText) findViewById(R.id.pre_6);
        EDT_pre_7 = (EditText) findViewById(R.id.pre_7);
        EDT_pre_8 = (EditText) findViewById(R.id.pre_8);
        EDT_pre_9 = (EditText) findViewById(R.id.pre_9);
        EDT_pre_10 = (EditText) findViewById(R.id.pre_10);
        EDT_pre_11 = (EditText) findViewById(R.id.pre_11);
        EDT_pre_12 = (EditText) findViewById(R.id.pre_12);
        EDT_pre_13 = (EditText) findViewById(R.id.pre_13);
        EDT_pre_14 = (EditText) findViewById(R.id.pre_14);

        //UNIDAD DE PROFUNDIDAD
        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText) findViewById(R.id.pro_5);
        EDT_pro_6 = (EditText) findViewById(R.id.pro_6);
        EDT_pro_7 = (EditText) findViewById(R.id.pro_7);
        EDT_pro_8 = (EditText) findViewById(R.id.pro_8);
        EDT_pro_9 = (EditText) findViewById(R.id.pro_9);
        EDT_pro_10 = (EditText) findViewById(R.id.pro_10);
        EDT_pro_11 = (EditText) findViewById(R.id.pro_11);
        EDT_pro_12 = (EditText) findViewById(R.id.pro_12);
        EDT_pro_13 = (EditText) findViewById(R.id.pro_13);
        EDT_pro_14 = (EditText) findViewById(R.id.pro_14);

        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);
        LL_7 = (ImageView) findViewById(R.id.LL_7);
        LL_8 = (ImageView) findViewById(R.id.LL_8);
        LL_9 = (ImageView) findViewById(R.id.LL_9);
        LL_10 = (ImageView) findViewById(R.id.LL_10);
        LL_11 = (ImageView) findViewById(R.id.LL_11);
        LL_12 = (ImageView) findViewById(R.id.LL_12);
        LL_13 = (ImageView) findViewById(R.id.LL_13);
        LL_14 = (ImageView) findViewById(R.id.LL_14);


        //Datos Generales
        EDT_fecha = (EditText)findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText)findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText)findViewById(R.id.edt_km_inspeccion);

        //Botones
        BTN_CANCELAR = (Button)findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button)findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton)findViewById(R.id.BTN_tipo_inspeccion);

        txt_modo = (TextView)findViewById(R.id.txt_modo);

        // One Animation object is shared by all fourteen LL images; each watcher clears it on the
        // other images around starting it on its own, so only one image runs it at a time.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this,R.anim.parpadeo);

        // Shows the unit chosen earlier in the app; when a stored record is loaded below, this
        // text is replaced by the record's unit id.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Opens a date picker instead of letting the field be typed into. Returning true consumes
        // every touch, so the EditText never handles the touch itself and gets no cursor or
        // keyboard from it; the picker opens only on ACTION_UP, so once per tap.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(MotionEvent.ACTION_UP == event.getAction()){
                    obtenerFecha();
                }
                return true;
            }
        });

        // Tapping the mode button starts cls_s2_l4_d4_d4_manual; this activity is not finished, so
        // it stays beneath in the back stack, and its socket is closed by onPause as the new
        // screen covers it.
        BTN_TIPO.setImageResource(R.drawable.manual);
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),cls_s2_l4_d4_d4_manual.class));
            }
        });

        // Labels the screen as the Bluetooth mode; Context.getColor(int) needs API level 23 or
        // later.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focuses pre_1 to match contador's starting value of 0, so the first field the device
        // fills is the focused one, and hides the soft keyboard because values are expected from
        // the device rather than typed.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        try{
            // Decodes one frame per message on the main thread. A frame with 0xFF in byte 0 is a
            // step marker that advances contador; any other frame is data for the field contador
            // selects. Exceptions from decoding or view updates are shown and logged, so they do
            // not reach the Looper.
            bluetoothIn = new Handler() {
                public void handleMessage(android.os.Message msg) {
                    try{
                        // Only messages posted by ConnectedThread carry handlerState; anything
                        // else reaches the error branch at the end.
                        if (msg.what == handlerState)
                        {
                            // The object is a copy of the byte_in array, filled by one whole
                            // five-byte frame.
                            byte[] readBuff = (byte[]) msg.obj;
                            // Both start at 0 on every message; a no-value marker leaves its value
                            // at 0, and a step frame decodes nothing.
                            float _medicion_profundidad = 0;
                            int _medicion_presion = 0;
                            String input = new String(readBuff, 0, msg.arg1);
                            // For a Byte argument %02X prints the unsigned value as two uppercase
                            // hex digits, so (byte) 0xFF gives "FF" rather than a sign-extended
                            // value; the marker checks below compare against these strings.
                            @SuppressLint("DefaultLocale") String hex0 = String.format("%02X", readBuff[0]);
                            @SuppressLint("DefaultLocale") String hex1 = String.format("%02X", readBuff[1]);
                            @SuppressLint("DefaultLocale") String hex2 = String.format("%02X", readBuff[2]);
                            @SuppressLint("DefaultLocale") String hex3 = String.format("%02X", readBuff[3]);
                            @SuppressLint("DefaultLocale") String hex4 = String.format("%02X", readBuff[4]);

                            // Step marker: no value is decoded or written, contador moves to the
                            // next step and the focus block below follows it. For example, from
                            // contador 3 (pro_3) a marker makes it 4, and focus moves to pre_4.
                            if (hex0.equals("FF")) {
                                Puntero_BT = 0;
                                contador++;
                            } else {
                                // Data frame: marks this message as one that writes a field once
                                // decoding is done.
                                Puntero_BT = 1;
                                // Keeps contador within 0 to 28 before its parity is tested.
                                if (contador > 28) {
                                    contador = 0;
                                }

                                // Even steps carry a pressure, odd steps a depth. Step 28 is even
                                // and decodes a pressure, but the write block below has no field
                                // for 28, so that value is not shown.
                                if (contador == 0 || contador == 2 || contador == 4
                                        || contador == 6 || contador == 8 || contador == 10
                                        || contador == 12 || contador == 14 || contador == 16
                                        || contador == 18 || contador == 20 || contador == 22
                                        || contador == 24 || contador == 26 || contador == 28) {

                                    // On even steps 0xBB in byte 0 means no pressure:
                                    // _medicion_presion stays 0 and the write below still sets the
                                    // field, to "0".
                                    if (!hex0.equals("BB")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        // Little-endian signed short from bytes 0 and 1: bytes
                                        // 0x10 0x00 give 16 and bytes 0x2C 0x01 give 300; results
                                        // range from -32768 to 32767 and are shown as a plain
                                        // integer.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }

                                } else {

                                    // On odd steps 0xAA in byte 0 means no depth:
                                    // _medicion_profundidad stays 0 and the field is set to "0.0".
                                    // The markers depend on parity, so 0xAA on an even step or
                                    // 0xBB on an odd step is decoded as a value; byte 4 is read by
                                    // neither decode.
                                    if (!hex0.equals("AA")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        // Bytes 0 to 3 are read as a little-endian float, byte 0
                                        // being the least significant.
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();

                                        // Rounds to at most two decimals by formatting and parsing
                                        // back. DecimalFormat rounds HALF_EVEN by default, and the
                                        // US symbols keep the decimal point a dot, so
                                        // Float.parseFloat accepts the text in any device locale.
                                        // For example 3.14159 becomes "3.14" and then 3.14, while
                                        // 2.5 stays 2.5 because # drops trailing zeros.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String _variablecentimetros = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(_variablecentimetros);
                                    }
                                }
                            }

                            // Escribe la lectura en el campo que indica contador
                            if (Puntero_BT != 0) {

                                // The field order is not sequential: steps 0 and 1 fill position
                                // 1, then positions 3, 4, 7, 8, 11, 12, 14, 13, 10, 9, 6, 5 and 2
                                // take two steps each, pressure before depth, so step 27 fills
                                // pro_2 last. The watchers are already attached when frames
                                // arrive, since the reader starts in onResume, so each setText
                                // here also starts that position's LL animation.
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
                                    EDT_pre_7.setText("" + _medicion_presion);
                                }
                                if (contador == 7) {
                                    EDT_pro_7.setText("" + _medicion_profundidad);
                                }

                                if (contador == 8) {
                                    EDT_pre_8.setText("" + _medicion_presion);
                                }
                                if (contador == 9) {
                                    EDT_pro_8.setText("" + _medicion_profundidad);
                                }

                                if (contador == 10) {
                                    EDT_pre_11.setText("" + _medicion_presion);
                                }
                                if (contador == 11) {
                                    EDT_pro_11.setText("" + _medicion_profundidad);
                                }

                                if (contador == 12) {
                                    EDT_pre_12.setText("" + _medicion_presion);
                                }
                                if (contador == 13) {
                                    EDT_pro_12.setText("" + _medicion_profundidad);
                                }

                                if (contador == 14) {
                                    EDT_pre_14.setText("" + _medicion_presion);
                                }
                                if (contador == 15) {
                                    EDT_pro_14.setText("" + _medicion_profundidad);
                                }

                                if (contador == 16) {
                                    EDT_pre_13.setText("" + _medicion_presion);
                                }
                                if (contador == 17) {
                                    EDT_pro_13.setText("" + _medicion_profundidad);
                                }

                                if (contador == 18) {
                                    EDT_pre_10.setText("" + _medicion_presion);
                                }
                                if (contador == 19) {
                                    EDT_pro_10.setText("" + _medicion_profundidad);
                                }

                                if (contador == 20) {
                                    EDT_pre_9.setText("" + _medicion_presion);
                                }
                                if (contador == 21) {
                                    EDT_pro_9.setText("" + _medicion_profundidad);
                                }


                                if (contador == 22) {
                                    EDT_pre_6.setText("" + _medicion_presion);
                                }
                                if (contador == 23) {
                                    EDT_pro_6.setText("" + _medicion_profundidad);
                                }

                                if (contador == 24) {
                                    EDT_pre_5.setText("" + _medicion_presion);
                                }
                                if (contador == 25) {
                                    EDT_pro_5.setText("" + _medicion_profundidad);
                                }

                                if (contador == 26) {
                                    EDT_pre_2.setText("" + _medicion_presion);
                                }
                                if (contador == 27) {
                                    EDT_pro_2.setText("" + _medicion_profundidad);
                                }

                            }

                            // Wraps after the final step: a marker at step 28 makes contador 29,
                            // which resets here to 0 before the focus block, so focus returns to
                            // pre_1 and the next data frame overwrites position 1's pressure.
                            if (contador > 28) {
                                contador = 0;
                            }

                            // Pasa el foco al campo que indica contador
                            if (contador == 0) {
                                // Focus follows the same step-to-field order as the writes above,
                                // so after each marker the field the next data frame fills is the
                                // focused one; step 28 has no field and leaves focus where it was.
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
                                EDT_pre_7.requestFocus();
                            }
                            if (contador == 7) {
                                EDT_pro_7.requestFocus();
                            }

                            if (contador == 8) {
                                EDT_pre_8.requestFocus();
                            }
                            if (contador == 9) {
                                EDT_pro_8.requestFocus();
                            }

                            if (contador == 10) {
                                EDT_pre_11.requestFocus();
                            }
                            if (contador == 11) {
                                EDT_pro_11.requestFocus();
                            }

                            if (contador == 12) {
                                EDT_pre_12.requestFocus();
                            }
                            if (contador == 13) {
                                EDT_pro_12.requestFocus();
                            }

                            if (contador == 14) {
                                EDT_pre_14.requestFocus();
                            }
                            if (contador == 15) {
                                EDT_pro_14.requestFocus();
                            }

                            if (contador == 16) {
                                EDT_pre_13.requestFocus();
                            }
                            if (contador == 17) {
                                EDT_pro_13.requestFocus();
                            }

                            if (contador == 18) {
                                EDT_pre_10.requestFocus();
                            }
                            if (contador == 19) {
                                EDT_pro_10.requestFocus();
                            }

                            if (contador == 20) {
                                EDT_pre_9.requestFocus();
                            }
                            if (contador == 21) {
                                EDT_pro_9.requestFocus();
                            }


                            if (contador == 22) {
                                EDT_pre_6.requestFocus();
                            }
                            if (contador == 23) {
                                EDT_pro_6.requestFocus();
                            }

                            if (contador == 24) {
                                EDT_pre_5.requestFocus();
                            }
                            if (contador == 25) {
                                EDT_pro_5.requestFocus();
                            }

                            if (contador == 26) {
                                EDT_pre_2.requestFocus();
                            }
                            if (contador == 27) {
                                EDT_pro_2.requestFocus();
                            }

                        } else {
                            // Reached for any message whose what is not handlerState. Here this is
                            // the Handler, so its toString is what the log records as the source.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(),"Error (1): State");
                        }
                    } catch (Exception ex){
                        // Anything thrown while decoding or updating views is shown and logged
                        // here, and later messages are still handled.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(),ex.toString());
                    }
                }
            };

            // Runs after the Handler exists; VerificarEstadoBT only reports or asks to enable
            // Bluetooth, and the connection itself is made later, in onResume.
            btAdapter = BluetoothAdapter.getDefaultAdapter();
            VerificarEstadoBT();

        } catch (Exception EX){
            // A failure while building the Handler or reading the adapter is shown and logged, and
            // onCreate goes on to wire the buttons and fields.
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), this.toString(),EX.toString());
        }

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the shared inspection id to 0, so the next time this screen opens it
                // starts a new record instead of loading one, then opens the unit list; this
                // screen is not finished and remains in the back stack.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(),cls_unidades_iget.class));
            }
        });

        // Save reads all 31 fields, then stops at the first empty one with a single toast, in this
        // order: date, unit, mileage, depths 1 to 14, pressures 1 to 14. Each value is trimmed, so
        // a field holding only spaces counts as empty.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                String _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                String _var_profundidad_7 = EDT_pro_7.getText().toString().trim();
                String _var_profundidad_8 = EDT_pro_8.getText().toString().trim();
                String _var_profundidad_9 = EDT_pro_9.getText().toString().trim();
                String _var_profundidad_10 = EDT_pro_10.getText().toString().trim();
                String _var_profundidad_11 = EDT_pro_11.getText().toString().trim();
                String _var_profundidad_12 = EDT_pro_12.getText().toString().trim();
                String _var_profundidad_13 = EDT_pro_13.getText().toString().trim();
                String _var_profundidad_14 = EDT_pro_14.getText().toString().trim();

                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2= EDT_pre_2.getText().toString().trim();
                String _var_presion_3= EDT_pre_3.getText().toString().trim();
                String _var_presion_4= EDT_pre_4.getText().toString().trim();
                String _var_presion_5= EDT_pre_5.getText().toString().trim();
                String _var_presion_6= EDT_pre_6.getText().toString().trim();
                String _var_presion_7= EDT_pre_7.getText().toString().trim();
                String _var_presion_8= EDT_pre_8.getText().toString().trim();
                String _var_presion_9= EDT_pre_9.getText().toString().trim();
                String _var_presion_10= EDT_pre_10.getText().toString().trim();
                String _var_presion_11= EDT_pre_11.getText().toString().trim();
                String _var_presion_12= EDT_pre_12.getText().toString().trim();
                String _var_presion_13= EDT_pre_13.getText().toString().trim();
                String _var_presion_14= EDT_pre_14.getText().toString().trim();

                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                if(_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese una fecha.",Toast.LENGTH_LONG).show();
                }else if (_var_unidad.equals("")){
                    Toast.makeText(getApplicationContext(),"Seleccione una unidad.",Toast.LENGTH_LONG).show();
                }else if(_var_km.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese un kilometraje.",Toast.LENGTH_LONG).show();
                }else {

                    // Depths are checked before pressures, so with both pro_3 and pre_1 empty the
                    // depth message is the one shown.
                    if (_var_profundidad_1.equals("")) {
                        Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                    }else if (_var_profundidad_2.equals("")) {
                        Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                    }else if (_var_profundidad_3.equals("")) {
                        Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                    }else if (_var_profundidad_4.equals("")) {
                        Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                    }else if (_var_profundidad_5.equals("")) {
                        Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                    }else if (_var_profundidad_6.equals("")) {
                        Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                    }else if (_var_profundidad_7.equals("")) {
                        Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                    }else if (_var_profundidad_8.equals("")) {
                        Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                    }else if (_var_profundidad_9.equals("")) {
                        Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                    }else if (_var_profundidad_10.equals("")) {
                        Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                    }else if (_var_profundidad_11.equals("")) {
                        Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                    }else if (_var_profundidad_12.equals("")) {
                        Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                    }else if (_var_profundidad_13.equals("")) {
                        Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                    }else if (_var_profundidad_14.equals("")) {
                        Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                    }else{
                        // Reached only when all fourteen depths are present; the same
                        // first-empty-wins rule applies to the pressures.
                        if (_var_presion_1.equals("")) {
                            Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                        }else if (_var_presion_2.equals("")) {
                            Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                        }else if (_var_presion_3.equals("")) {
                            Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                        }else if (_var_presion_4.equals("")) {
                            Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                        }else if (_var_presion_5.equals("")) {
                            Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                        }else if (_var_presion_6.equals("")) {
                            Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                        }else if (_var_presion_7.equals("")) {
                            Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                        }else if (_var_presion_8.equals("")) {
                            Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                        }else if (_var_presion_9.equals("")) {
                            Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                        }else if (_var_presion_10.equals("")) {
                            Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                        }else if (_var_presion_11.equals("")) {
                            Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                        }else if (_var_presion_12.equals("")) {
                            Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                        }else if (_var_presion_13.equals("")) {
                            Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                        }else if (_var_presion_14.equals("")) {
                            Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                        }else {
                            try{
                                // Everything from here to the result check sits in one try, so a
                                // store failure or a number that does not parse, such as letters
                                // in the mileage field, ends in the error toast and a log entry
                                // instead of a crash.
                                _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                                _eInspecciones_iget _e = new _eInspecciones_iget();

                                // The folio starts as the text from Utils.obtenerFechaActual for
                                // the Mexico City time zone parsed as an int, and the result of
                                // dao.obtenerFolio on it becomes the record id; parseInt throws
                                // when that text is not a whole number within int range, which the
                                // catch below reports.
                                int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                                _folio = dao.obtenerFolio(_folio);

                                // Stores the 28 values in one string, depths 1 to 14 first and
                                // pressures 1 to 14 after, all non-empty by the checks above. The
                                // loading code in onCreate reads indexes 0 to 13 as depths and 14
                                // to 27 as pressures, so the two orders must change together; a
                                // value containing a comma would split in two on loading and shift
                                // every later index.
                                String _mediciones =
                                        _var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+
                                                _var_profundidad_4+","+_var_profundidad_5+","+_var_profundidad_6+","+
                                                _var_profundidad_7+","+_var_profundidad_8+","+_var_profundidad_9+","+
                                                _var_profundidad_10+","+_var_profundidad_11+","+_var_profundidad_12+","+
                                                _var_profundidad_13+","+_var_profundidad_14+","+_var_presion_1+","+
                                                _var_presion_2+","+_var_presion_3+","+_var_presion_4+","+
                                                _var_presion_5+","+_var_presion_6+","+_var_presion_7+","+
                                                _var_presion_8+","+_var_presion_9+","+_var_presion_10+","+
                                                _var_presion_11+","+_var_presion_12+","+_var_presion_13+","+
                                                _var_presion_14;

                                // Status is set to 1 and the sent flag to 0 on every save, an edit
                                // included; the unit comes from Global._VAR_IGET_UNIDAD rather
                                // than from the unit field's text, and the mileage must parse as
                                // an int.
                                _e.setId(_folio);

                                _e.setMedicion(_mediciones);
                                _e.setStatus(1);
                                _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                                _e.setKilometraje(Integer.parseInt(_var_km));
                                _e.setfecha(_var_fecha);
                                _e.setStatus_enviado(0);

                                Boolean _resultado = false;

                                if(String.valueOf(Global._VAR_IGET_INSPECCION) != ""){

                                    if (Global._VAR_IGET_INSPECCION > 0){
                                        // A positive shared inspection id means this screen was
                                        // opened on a stored record, so that record is replaced
                                        // with the new values; zero or below inserts a new one.
                                        // Either call returns whether the store succeeded.
                                        _resultado = dao.editar(Global._VAR_IGET_INSPECCION,_e);
                                    }else{
                                        _resultado = dao.insertar(_e);
                                    }

                                }else{
                                    _resultado = dao.insertar(_e);
                                }

                                // Only on success does the screen move to the inspection list; on
                                // failure it stays open with the entered values, so the user can
                                // try again.
                                if(_resultado == true){
                                    Toast.makeText(getApplicationContext(),"Inspeccion registrada!",Toast.LENGTH_LONG).show();
                                    startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                                }else{
                                    Toast.makeText(getApplicationContext(),"No se pudo registrar, intentelo más tarde!",Toast.LENGTH_LONG).show();
                                    // Inside the click listener this is the listener, so its
                                    // toString is what the log records as the source, followed by
                                    // the record's folio, measurements, unit and date.
                                    Utils.InsertarBitacora(getApplicationContext(), this.toString(),
                                        "No se pudo registrar, intentelo más tarde! Folio: (" + _folio +
                                                ") Mediciones: (" + _mediciones +
                                                ") Unidad: (" + Global._VAR_IGET_UNIDAD +
                                                ") Fecha: (" + _var_fecha + ")");
                                }

                            }catch (Exception ex){
                                // Shows the exception text to the user and logs it with an ERROR
                                // prefix; the fields keep what was entered.
                                Toast.makeText(getApplicationContext(),"Lo sentimos, error inesperado! (" + ex.toString() + ")",Toast.LENGTH_LONG).show();
                                Utils.InsertarBitacora(getApplicationContext(), this.toString(),"ERROR: " + ex.toString());
                            }
                        }
                    }

                }

            }
        });

        if(String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
            // A positive shared id loads that record into the form and relabels the button;
            // otherwise the button reads GUARDAR. This runs before the TextWatchers are attached
            // below, so filling the fields starts no LL animation and colours nothing, which is
            // why the colours are applied explicitly afterwards.
            if (Global._VAR_IGET_INSPECCION > 0){

                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // The record returned must be non-null and its measurement string must split into
                // at least 28 parts, since indexes 0 to 27 are read with no bounds check and this
                // block is outside any try.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // Split on commas in the order the save builds: 14 depths, then 14 pressures.
                // String.split drops trailing empty strings, so a record whose last values are
                // empty yields fewer than 28 parts.
                String[] arreglo = _e_.getMedicion().split(",");

                EDT_pro_1.setText(arreglo[0].toString());
                EDT_pro_2.setText(arreglo[1].toString());
                EDT_pro_3.setText(arreglo[2].toString());
                EDT_pro_4.setText(arreglo[3].toString());
                EDT_pro_5.setText(arreglo[4].toString());
                EDT_pro_6.setText(arreglo[5].toString());
                EDT_pro_7.setText(arreglo[6].toString());
                EDT_pro_8.setText(arreglo[7].toString());
                EDT_pro_9.setText(arreglo[8].toString());
                EDT_pro_10.setText(arreglo[9].toString());
                EDT_pro_11.setText(arreglo[10].toString());
                EDT_pro_12.setText(arreglo[11].toString());
                EDT_pro_13.setText(arreglo[12].toString());
                EDT_pro_14.setText(arreglo[13].toString());

                EDT_pre_1.setText(arreglo[14].toString());
                EDT_pre_2.setText(arreglo[15].toString());
                EDT_pre_3.setText(arreglo[16].toString());
                EDT_pre_4.setText(arreglo[17].toString());
                EDT_pre_5.setText(arreglo[18].toString());
                EDT_pre_6.setText(arreglo[19].toString());
                EDT_pre_7.setText(arreglo[20].toString());
                EDT_pre_8.setText(arreglo[21].toString());
                EDT_pre_9.setText(arreglo[22].toString());
                EDT_pre_10.setText(arreglo[23].toString());
                EDT_pre_11.setText(arreglo[24].toString());
                EDT_pre_12.setText(arreglo[25].toString());
                EDT_pre_13.setText(arreglo[26].toString());
                EDT_pre_14.setText(arreglo[27].toString());

                // Applies the colour rules once for the loaded values, because the watchers that
                // do it on each text change are not attached yet.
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

                // The ACTUALIZAR label marks that a save will go through dao.editar for the loaded
                // record.
                BTN_GUARDAR.setText("ACTUALIZAR");

            }else{
                BTN_GUARDAR.setText("GUARDAR");
            }
        }



        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);
        LL_7 = (ImageView) findViewById(R.id.LL_7);
        LL_8 = (ImageView) findViewById(R.id.LL_8);
        LL_9 = (ImageView) findViewById(R.id.LL_9);
        LL_10 = (ImageView) findViewById(R.id.LL_10);
        LL_11 = (ImageView) findViewById(R.id.LL_11);
        LL_12 = (ImageView) findViewById(R.id.LL_12);
        LL_13 = (ImageView) findViewById(R.id.LL_13);
        LL_14 = (ImageView) findViewById(R.id.LL_14);

        //PRESION

        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Before the text changes, each pressure watcher starts the shared animation on
                // its own LL image and clears it on the other thirteen, so the field last changed,
                // by hand or by Bluetooth, is the one marked.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After the change, Utils_iGET.cambiarcolor_pre recolours the field from its new
                // text; the depth watchers call cambiarcolor_pro instead.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
            }
        });

        // Same pattern for position 2, starting only LL_2. The fourteen pressure watchers differ
        // only in the field and image they name, so a change to the pattern has to be made in all
        // of them and in the fourteen depth watchers below.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
            }
        });

        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);
            }
        });

        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);
            }
        });

        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,100);
            }
        });

        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,100);
            }
        });

        EDT_pre_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,100);
            }
        });

        EDT_pre_12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_12,100);
            }
        });

        EDT_pre_13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_13,100);
            }
        });


        // Position 14's watcher; Bluetooth fills pre_14 at step 14, before pre_13 at step 16.
        EDT_pre_14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_14,100);
            }
        });


        //PROFUNDIDAD

        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Depth watchers mirror the pressure ones: pro_n also starts LL_n, so a position's
                // image is marked whichever of its two fields changed last.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Colours the depth field from its new value; unlike cambiarcolor_pre, this call
                // takes no second argument.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        // pro_2 is the last field Bluetooth fills, at step 27; the marker after it takes contador
        // to 28.
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });

        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });

        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });

        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });

        EDT_pro_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });

        EDT_pro_12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
        });

        EDT_pro_13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_13);
            }
        });

        EDT_pro_14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_14);
            }
        });

    }

    //TOMA DE LECTURA BT
    private class ConnectedThread extends Thread
    {
        /**
         * Streams taken once from the socket in the constructor; run reads only the input stream
         * and write uses only the output stream.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * Expects a socket that is already connected; the streams are fetched here, on the calling
         * thread, before start.
         */
        public ConnectedThread(BluetoothSocket socket)
        {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            try
            {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }
            // Assigned after the try so each final field is set exactly once, to null when the
            // socket raised an IOException.
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        /**
         * Loops until a read fails. Each pass blocks for a full frame, copies it and posts the
         * copy, so the Handler only ever receives copies and never byte_in itself while the next
         * read is filling it.
         */
        public void run() {
            while (true) {

                try {

                    // readFully blocks until all five bytes of a frame have arrived.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // The copy is needed because the next readFully reuses byte_in at once,
                    // possibly before the main thread has handled the previous message.
                    byte[] ch = byte_in.clone();
                    // Posts with what set to handlerState and the copy as obj; arg1 is left at 0.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    // An IOException, including the one raised when onPause closes the socket,
                    // ends the loop and the thread; a new thread starts on the next successful
                    // onResume.
                    break;
                }
            }
        }

        /**
         * Sends the string's bytes in the platform default charset over the same socket; on
         * failure it shows a toast and finishes the activity.
         */
        public void write(String input)
        {
            try {
                mmOutStream.write(input.getBytes());
            }
            catch (IOException e)
            {
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();

            }
        }
    }

    /**
     * Creates an unconnected RFCOMM socket to the device for BTMODULEUUID; connecting is left to
     * onResume.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        return  device.createRfcommSocketToServiceRecord(BTMODULEUUID);

    }

    @Override
    public void onResume() {
        // Reconnects on every resume, including the first after onCreate and each return from
        // another screen, because onPause closes the socket each time.
        super.onResume();

        Intent intent = getIntent();
        // The address has to come as the DispositivosVinculados.EXTRA_DEVICE_ADDRESS extra of the
        // intent that started this screen; getRemoteDevice throws IllegalArgumentException for
        // text that is not a valid Bluetooth hardware address.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            // If the socket cannot be created the method returns after a toast, so no reader
            // starts and the fields can only be filled by hand.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creación del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }

        // connect blocks until the link is up or fails. On failure the socket is closed, a
        // message is shown and no reader thread is started.
        try{
            btSocket.connect();
        } catch (IOException e){
            try {
                // The socket is closed after a failed connect to release it; an error from close
                // is ignored.
                btSocket.close();
            } catch (IOException e2){ }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }

        // A new reader thread starts on each resume that connects. The previous one ended when
        // onPause closed its socket.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause() {
        // Closing the socket is what ends the reader thread: its blocked readFully throws and run
        // breaks out of its loop. An error while closing is ignored.
        super.onPause();

        try {
            if (btSocket != null) btSocket.close();
        } catch (IOException e2){ }

    }

    /**
     * Only reports a missing adapter, or asks the system to enable Bluetooth through the standard
     * request with request code 1; a connection attempt happens only in onResume.
     */
    private void VerificarEstadoBT() {
        try{
            if(btAdapter==null){
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            }else{
                if (btAdapter.isEnabled()) { }else{
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(),"Error:" + ex.toString(),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the inspection list in place of the default behaviour; super is not called,
        // so this activity is not finished and stays in the back stack.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    private void obtenerFecha(){
        // Opens a picker preset to anio, mes and dia, the date read when this activity was
        // created, and writes the chosen date into EDT_fecha as dd-MM-yyyy.
        DatePickerDialog recogerFecha = new DatePickerDialog(cls_s2_l4_d4_d4.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Picker months are zero-based, so 1 is added: month index 0 becomes 1 and is
                // padded to 01, month index 10 becomes 11 and stays as is; day 7 becomes 07 and
                // day 12 stays 12.
                final int mesActual = month + 1;
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                // The save passes this text to the record unchanged, so the stored date keeps this
                // dd-MM-yyyy form with dashes.
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                String temp_var_fecha = EDT_fecha.getText().toString().trim().replace("/","").replace("-","");
                return;
            }
        }, anio, mes, dia);
        recogerFecha.show();
    }

    /**
     * Hides the soft keyboard for the window that holds the given view; flags 0 hides it whether
     * it was shown explicitly or implicitly.
     */
    private void HideKeyboard(View view){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
