/*
 * Runs an inspection form of 13 numbered positions, each with a pressure field (EDT_pre_N) and a
 * depth field (EDT_pro_N), filled by hand or from five-byte frames read over a Bluetooth RFCOMM
 * socket. onCreate binds the views and shows the pressure range for each axle. It installs a
 * main-thread Handler that decodes frames and routes them to fields through a shared counter, and
 * it loads an existing inspection when Global._VAR_IGET_INSPECCION is positive. onResume connects
 * to the device address in the Intent and starts ConnectedThread, which posts each frame to that
 * Handler; onPause closes the socket, which stops the thread. The save button checks that no field
 * is empty, joins 13 depths then 13 pressures into one comma list, and inserts or updates the
 * record through _daoInspecciones_iget.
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
 * Expects Global._VAR_IGET_UNIDAD and Global._VAR_IGET_INSPECCION to be set before launch.
 * onResume also expects the launching Intent to carry DispositivosVinculados.EXTRA_DEVICE_ADDRESS.
 * All state below lives in the activity and is shared between onCreate's listeners, the Handler
 * and the reader thread.
 */
public class cls_t4_t4_t4_sp1 extends AppCompatActivity {
    /**
     * Positions 1 to 13 each have one pressure field and one depth field. The saved measurement
     * string and the edit-mode loader both index them in this order: pro_1..pro_13 first, then
     * pre_1..pre_13.
     */
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6,EDT_pre_7,EDT_pre_8,EDT_pre_9,EDT_pre_10,EDT_pre_11,EDT_pre_12,EDT_pre_13,
            EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6,EDT_pro_7,EDT_pro_8,EDT_pro_9,EDT_pro_10,EDT_pro_11,EDT_pro_12,EDT_pro_13;
    EditText EDT_fecha, EDT_unidad, EDT_km;
    TextView txt_modo;
    Button BTN_GUARDAR, BTN_CANCELAR;
    ImageButton BTN_TIPO;
    /**
     * One image per position, LL_N for position N. The text watchers keep at most one of them
     * blinking: the one whose field changed last.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8, LL_9, LL_10, LL_11, LL_12, LL_13;
    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;
    TextView tv_pre_1, tv_pre_2, tv_pre_3, tv_pro_1, tv_pro_2, tv_pro_3;
    /**
     * The calendar is read once, when the activity object is built. mes, dia and anio are
     * therefore the date at construction time and seed the DatePickerDialog. mes is zero-based as
     * Calendar.MONTH returns it, which is the form DatePickerDialog expects.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /////////////////////////////////   ***    DATOS PARA LA CONEXION BLUETOOTH   ***  /////////////////////
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private BluetoothAdapter btAdapter = null;
    private BluetoothSocket btSocket = null;
    /**
     * Static, so it is shared by every instance of this activity. onResume overwrites it from the
     * Intent extra each time the screen resumes.
     */
    private static String address = null;
    private StringBuilder DataStringIN = new StringBuilder();
    private ConnectedThread MyConexionBT;
    // Defino mi Handler de BT
    Handler bluetoothIn;
    /**
     * The only message code the handler accepts. Any other msg.what takes the "Error (1): State"
     * branch.
     */
    final int handlerState = 0;
    /**
     * Written by ConnectedThread on every read. Its length of 5 fixes the frame size, because
     * readFully waits for exactly this many bytes.
     */
    byte byte_in[] = new byte[5];
    /**
     * Routing slot from 0 to 26. Even values target a pressure field and odd values a depth field.
     * Only frames whose first byte is FF advance it; data frames never do.
     */
    int contador = 0;
    /**
     * Set to 0 after an FF marker frame and to 1 after any other frame. The field-writing block
     * runs only when it is 1, so marker frames move the slot without writing a value.
     */
    int Puntero_BT=0;
    int waitingProf = 0;
    int waitingPres = 0;
    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Shared scratch buffer for both decodings. Pressure fills bytes 0-1 and getShort reads only
     * those two, so bytes 2-3 left over from an earlier depth frame do not affect it. Depth fills
     * all four bytes before getFloat.
     */
    byte[] Buffer_BT_Prof = new byte[4];
    /**
     * Used by obtenerFecha to pad single-digit days and months and to join the date parts.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_t4_t4_t4_sp1);

        //////////////////   ***    P R E S I O N     ****   ////////////////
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

        //////////////////   ***    P R O F U N D I D A D     ****   ////////////////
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

        ////:::::::::::::::::::::::    A N I M A C I O N    :::::::::::::::::::::////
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

        //:::::::::::::::::::::::::::::::::::::::::::::  DAO's ::::::::::::::::::::::::::::::::::::::::::::
        _daollantas = new _daoLlantas_iget(this.getApplicationContext());
        _daounidades = new _daoUnidades_iget(this.getApplicationContext());

        // Mostrar Medidas
        try {
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);

            // Each axle's label shows the reference pressure minus and plus 10. For example, if
            // obtenerPresionEje1 returns 100, tv_pre_1 reads "90-110". The DAO is queried twice
            // per label.
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_3.setText((_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) + 10));
            // All three depth labels show the same value from verMedidaPorLlantas for the current
            // unit.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
        } catch (Exception ex) {
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();
        }
        //:::::::::::::::  V A R I A B L E S   D E   L A  B D    ::::::::::::::::
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = (TextView) findViewById(R.id.txt_modo);

        // A single Animation instance is shared by all 13 images. Starting it on one image while
        // the others are cleared gives one blinking image at a time.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // The unit field is filled from the global unit id. On save it only needs to be non-empty;
        // the record's unit comes from Global._VAR_IGET_UNIDAD.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Action 1 is MotionEvent.ACTION_UP, so the picker opens once per tap, on release.
                // Returning true consumes every touch event, so the EditText's own touch handling
                // (cursor, soft keyboard) never runs and the date can only change through the
                // picker.
                if (1 == event.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });

        // Fecha Actual
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());
        BTN_TIPO.setImageResource(R.drawable.manual);
        // Opens the manual-entry variant of this screen. The button image is set to the manual
        // icon because this screen itself is the Bluetooth mode.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), cls_t4_t4_t4_sp1_manual.class));
            }
        });

        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));
        //////////////////////////////////////  *****   I N A C T I V A N D O     E L     T E C L A D O   Y    L E YE N D O     D A T O S D E L     B L U E T O O T H   *****     ///////////////////////////////////
        {
            // Focus starts on pre_1, which matches slot 0 of the Bluetooth counter. The soft
            // keyboard that focusing can raise is hidden because values are expected from the
            // device.
            EDT_pre_1.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);
            try {
                // Handler() with no Looper argument binds to the creating thread's Looper, here
                // the main thread. That is why handleMessage can call setText and requestFocus
                // directly.
                bluetoothIn = new Handler() {


                    public void handleMessage(Message msg) {
                        try {
                            if (msg.what == handlerState) {
                                // This is a copy of byte_in, five bytes long. Byte 0 is the header that
                                // selects marker, pressure or depth handling, and bytes 0..4 are
                                // read below.
                                byte[] readBuff = (byte[]) msg.obj;
                                float _medicion_profundidad = 0;
                                int _medicion_presion = 0;
                                String dataInPr = new String(readBuff, 0, msg.arg1);
                                String heading = String.format("%02X", readBuff[0]);
                                String presionB = String.format("%02X", readBuff[1]);
                                String profB = String.format("%02X", readBuff[2]);
                                String profL = String.format("%02X", readBuff[3]);
                                String profM = String.format("%02X", readBuff[4]);

                                // An FF header marks the end of one measurement. It moves the
                                // counter to the next slot and suppresses any field write for this
                                // frame, so each value frame must be followed by an FF frame
                                // before the next position is filled.
                                if (heading.equals("FF")) {
                                    Puntero_BT = 0;
                                    contador++;
                                } else {
                                    Puntero_BT = 1;
                                    // If the counter has run past the last slot, a data frame
                                    // starts over at slot 0, which is pre_1.
                                    if (contador > 26) {
                                        contador = 0;
                                    }
                                    // This chain is true exactly for the even values from 0 to 26,
                                    // the pressure slots. Odd values 1 to 25 fall to the depth
                                    // branch.
                                    if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10 || contador == 12 || contador == 14 || contador == 16 || contador == 18 || contador == 20 || contador == 22 || contador == 24 || contador == 26) {
                                        // Frames with header BB are skipped on pressure slots, so
                                        // _medicion_presion keeps its initial 0. Otherwise bytes 0
                                        // and 1 are read as a signed little-endian 16-bit integer.
                                        // For example, 0x20 then 0x00 gives 32, and 0x10 then 0x80
                                        // gives 0x8010, which is -32752.
                                        if (!heading.equals("BB")) {
                                            Buffer_BT_Prof[0] = readBuff[0];
                                            Buffer_BT_Prof[1] = readBuff[1];
                                            _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                        }
                                    } else {
                                        // Frames with header AA are skipped on depth slots, so
                                        // _medicion_profundidad stays 0. Otherwise bytes 0 to 3
                                        // are read as a little-endian IEEE float. For example,
                                        // bytes 00 00 20 41 form 0x41200000, which is 10.0.
                                        if (!heading.equals("AA")) {
                                            Buffer_BT_Prof[0] = readBuff[0];
                                            Buffer_BT_Prof[1] = readBuff[1];
                                            Buffer_BT_Prof[2] = readBuff[2];
                                            Buffer_BT_Prof[3] = readBuff[3];
                                            _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                            // Rounds the depth to at most two decimals by
                                            // formatting and reparsing. With Locale.US the decimal
                                            // separator is always '.', which Float.parseFloat
                                            // requires. For example, 2.3456 formats as "2.35" and
                                            // parses back to 2.35f; 4.0 formats as "4" because
                                            // "#.##" drops trailing zeros.
                                            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                            String stringDoubleParsed = df.format(_medicion_profundidad);
                                            _medicion_profundidad = Float.parseFloat(stringDoubleParsed);
                                        }
                                    }
                                }

                                // Only data frames reach this block. Slot pairs map to positions
                                // in the order 1, 2, 5, 6, 9, 10, 12, 11, 8, 7, 4, 3, 13: slot 2k
                                // gets the pressure and slot 2k+1 the depth of the same position.
                                // Slot 26 has no field, so a frame there writes nothing. Each
                                // setText also fires that field's text watcher, which blinks the
                                // image and recolors the field.
                                if (Puntero_BT != 0) {

                                    if (contador == 0) {
                                        EDT_pre_1.setText("" + _medicion_presion);
                                    }
                                    if (contador == 1) {
                                        EDT_pro_1.setText("" + _medicion_profundidad);
                                    }

                                    if (contador == 2) {
                                        EDT_pre_2.setText("" + _medicion_presion);
                                    }
                                    if (contador == 3) {
                                        EDT_pro_2.setText("" + _medicion_profundidad);
                                    }

                                    if (contador == 4) {
                                        EDT_pre_5.setText("" + _medicion_presion);
                                    }
                                    if (contador == 5) {
                                        EDT_pro_5.setText("" + _medicion_profundidad);
                                    }

                                    if (contador == 6) {
                                        EDT_pre_6.setText("" + _medicion_presion);
                                    }
                                    if (contador == 7) {
                                        EDT_pro_6.setText("" + _medicion_profundidad);
                                    }

                                    if (contador == 8) {
                                        EDT_pre_9.setText("" + _medicion_presion);
                                    }
                                    if (contador == 9) {
                                        EDT_pro_9.setText("" + _medicion_profundidad);
                                    }

                                    if (contador == 10) {
                                        EDT_pre_10.setText("" + _medicion_presion);
                                    }
                                    if (contador == 11) {
                                        EDT_pro_10.setText("" + _medicion_profundidad);
                                    }

                                    if (contador == 12) {
                                        EDT_pre_12.setText("" + _medicion_presion);
                                    }
                                    if (contador == 13) {
                                        EDT_pro_12.setText("" + _medicion_profundidad);
                                    }

                                    if (contador == 14) {
                                        EDT_pre_11.setText("" + _medicion_presion);
                                    }
                                    if (contador == 15) {
                                        EDT_pro_11.setText("" + _medicion_profundidad);
                                    }

                                    if (contador == 16) {
                                        EDT_pre_8.setText("" + _medicion_presion);
                                    }
                                    if (contador == 17) {
                                        EDT_pro_8.setText("" + _medicion_profundidad);
                                    }

                                    if (contador == 18) {
                                        EDT_pre_7.setText("" + _medicion_presion);
                                    }
                                    if (contador == 19) {
                                        EDT_pro_7.setText("" + _medicion_profundidad);
                                    }

                                    if (contador == 20) {
                                        EDT_pre_4.setText("" + _medicion_presion);
                                    }
                                    if (contador == 21) {
                                        EDT_pro_4.setText("" + _medicion_profundidad);
                                    }

                                    if (contador == 22) {
                                        EDT_pre_3.setText("" + _medicion_presion);
                                    }
                                    if (contador == 23) {
                                        EDT_pro_3.setText("" + _medicion_profundidad);
                                    }

                                    if (contador == 24) {
                                        EDT_pre_13.setText("" + _medicion_presion);
                                    }
                                    if (contador == 25) {
                                        EDT_pro_13.setText("" + _medicion_profundidad);
                                    }

                                }

                                //If para contador
                                if (contador > 26) {
                                    contador = 0;
                                }

                                // Focus follows the current slot with the same slot-to-field
                                // mapping as the writes above. After each FF marker the
                                // highlighted field is the one the next data frame will fill.
                                if (contador == 0) {
                                    EDT_pre_1.requestFocus();
                                }
                                if (contador == 1) {
                                    EDT_pro_1.requestFocus();
                                }

                                if (contador == 2) {
                                    EDT_pre_2.requestFocus();
                                }
                                if (contador == 3) {
                                    EDT_pro_2.requestFocus();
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
                                    EDT_pre_12.requestFocus();
                                }
                                if (contador == 13) {
                                    EDT_pro_12.requestFocus();
                                }

                                if (contador == 14) {
                                    EDT_pre_11.requestFocus();
                                }
                                if (contador == 15) {
                                    EDT_pro_11.requestFocus();
                                }

                                if (contador == 16) {
                                    EDT_pre_8.requestFocus();
                                }
                                if (contador == 17) {
                                    EDT_pro_8.requestFocus();
                                }

                                if (contador == 18) {
                                    EDT_pre_7.requestFocus();
                                }
                                if (contador == 19) {
                                    EDT_pro_7.requestFocus();
                                }

                                if (contador == 20) {
                                    EDT_pre_4.requestFocus();
                                }
                                if (contador == 21) {
                                    EDT_pro_4.requestFocus();
                                }

                                if (contador == 22) {
                                    EDT_pre_3.requestFocus();
                                }
                                if (contador == 23) {
                                    EDT_pro_3.requestFocus();
                                }

                                if (contador == 24) {
                                    EDT_pre_13.requestFocus();
                                }
                                if (contador == 25) {
                                    EDT_pro_13.requestFocus();
                                }

                            } else {
                                {
                                    // Reached when a message arrives with a msg.what other than
                                    // handlerState. The message is shown and also logged through
                                    // Utils.InsertarBitacora.
                                    Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                                    Utils.InsertarBitacora(getApplicationContext(), this.toString(), "Error (1): State");
                                }
                            }
                        } catch (Exception ex) {
                            // A decoding or view error in one frame is reported and logged here.
                            // The handler stays installed, so later frames are still processed.
                            Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), ex.toString());
                        }
                    }
                };

                // getDefaultAdapter returns null on hardware without Bluetooth. VerificarEstadoBT
                // reports that case and otherwise asks the user to turn Bluetooth on.
                btAdapter = BluetoothAdapter.getDefaultAdapter();
                VerificarEstadoBT();
            } catch (Exception EX) {
                Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
                Utils.InsertarBitacora(getApplicationContext(), this.toString(), EX.toString());
            }
        }
        //  :::::::::::::::::::::::::::::::::  B O T O N    C A N C E L A R    I N S P E C C I Ó N  ::::::::::::::::::::::::::::::::
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clearing the global inspection id makes the next opening of this screen start a
                // new inspection instead of editing one.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }//Cierro On Click
        });
        //****************************************************GUARDAR********************************************
        //  :::::::::::::::::::::::::::::::::  B O T O N    G U A R D A R    I N S P E C C I Ó N  ::::::::::::::::::::::::::::::::
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value is read as trimmed text, so a field holding only spaces counts as
                // empty in the checks below.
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

                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                String _var_presion_4 = EDT_pre_4.getText().toString().trim();
                String _var_presion_5 = EDT_pre_5.getText().toString().trim();
                String _var_presion_6 = EDT_pre_6.getText().toString().trim();
                String _var_presion_7 = EDT_pre_7.getText().toString().trim();
                String _var_presion_8 = EDT_pre_8.getText().toString().trim();
                String _var_presion_9 = EDT_pre_9.getText().toString().trim();
                String _var_presion_10 = EDT_pre_10.getText().toString().trim();
                String _var_presion_11 = EDT_pre_11.getText().toString().trim();
                String _var_presion_12 = EDT_pre_12.getText().toString().trim();
                String _var_presion_13 = EDT_pre_13.getText().toString().trim();

                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // Checks run in a fixed order: date, unit, kilometres, depths 1 to 13, then
                // pressures 1 to 13. The first empty value shows one toast and ends the click, so
                // nothing is written until every field has text.
                if (_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                } else if (_var_unidad.equals("")) {
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                } else if (_var_km.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }
                ///////////////////PROFUNDIDAD//////////////////////////////
                else if (_var_profundidad_1.equals("")) {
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
                }
                ///////////////////PRESION//////////////////////////////
                else if (_var_presion_1.equals("")) {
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
                } else {
                    try {

                        _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // The current date in the America/Mexico_City time zone is parsed as an
                        // int and passed to dao.obtenerFolio, whose result becomes the record id.
                        // A date string that is not a plain integer throws NumberFormatException,
                        // which the catch below turns into the error toast.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = dao.obtenerFolio(_folio);

                        // Order matters: depths 1 to 13 occupy indices 0 to 12 and pressures 1 to
                        // 13 occupy indices 13 to 25. The edit-mode loader further down splits by
                        // comma and reads the same indices, so both places must change together.
                        String _mediciones =
                                _var_profundidad_1 + "," +
                                        _var_profundidad_2 + "," +
                                        _var_profundidad_3 + "," +
                                        _var_profundidad_4 + "," +
                                        _var_profundidad_5 + "," +
                                        _var_profundidad_6 + "," +
                                        _var_profundidad_7 + "," +
                                        _var_profundidad_8 + "," +
                                        _var_profundidad_9 + "," +
                                        _var_profundidad_10 + "," +
                                        _var_profundidad_11 + "," +
                                        _var_profundidad_12 + "," +
                                        _var_profundidad_13 + "," +
                                        _var_presion_1 + "," +
                                        _var_presion_2 + "," +
                                        _var_presion_3 + "," +
                                        _var_presion_4 + "," +
                                        _var_presion_5 + "," +
                                        _var_presion_6 + "," +
                                        _var_presion_7 + "," +
                                        _var_presion_8 + "," +
                                        _var_presion_9 + "," +
                                        _var_presion_10 + "," +
                                        _var_presion_11 + "," +
                                        _var_presion_12 + "," +
                                        _var_presion_13;

                        // The record takes its unit from the global rather than the unit field.
                        // Integer.parseInt on the kilometres throws for non-digit text, which also
                        // lands in the catch.
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        Boolean _resultado = false;

                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            // A positive global inspection id updates that record with dao.editar;
                            // zero or a negative id inserts a new one.
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                _resultado = dao.editar(Global._VAR_IGET_INSPECCION, _e);
                            } else {
                                _resultado = dao.insertar(_e);
                            }
                        } else {
                            _resultado = dao.insertar(_e);
                        }
                        // On success the app goes to the inspections list. On failure the folio,
                        // the measurement string, the unit and the date are logged so the entry
                        // can be traced.
                        if (_resultado) {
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
            }//Cierro On Click
        });

        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            // Edit mode: a positive id loads the stored inspection into the form and relabels the
            // save button. This runs before the text watchers are attached, so filling the fields
            // here triggers neither blinking nor recoloring.
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // Expects at least 26 comma-separated values from the stored measurement string.
                // Index 0 goes to pro_1 and index 13 to pre_1, mirroring the order used when
                // saving.
                String[] parts = _e_.getMedicion().split(",");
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
                EDT_pre_1.setText(parts[13].toString());
                EDT_pre_2.setText(parts[14].toString());
                EDT_pre_3.setText(parts[15].toString());
                EDT_pre_4.setText(parts[16].toString());
                EDT_pre_5.setText(parts[17].toString());
                EDT_pre_6.setText(parts[18].toString());
                EDT_pre_7.setText(parts[19].toString());
                EDT_pre_8.setText(parts[20].toString());
                EDT_pre_9.setText(parts[21].toString());
                EDT_pre_10.setText(parts[22].toString());
                EDT_pre_11.setText(parts[23].toString());
                EDT_pre_12.setText(parts[24].toString());
                EDT_pre_13.setText(parts[25].toString());


                // Recoloring is done explicitly because no watcher is attached yet. pre_1 to pre_4
                // and pre_13 are compared with axle 1, pre_5 to pre_8 with axle 2, and pre_9 to
                // pre_12 with axle 3, the same grouping the watchers use.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));

                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));

                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_12, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));

                Utils_iGET.cambiarcolor_pre(EDT_pre_13, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));


                // Depth colors are set from the field's own text alone; no reference value from
                // the DAO is passed.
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


                // The button label only signals the mode. The save handler decides between update
                // and insert from the global id, not from this text.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // Each pressure watcher does two things. Before a change, from typing or from the
        // Bluetooth handler, it blinks this position's image and clears the other twelve. After
        // the change, it recolors the field against its axle's reference pressure.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Recoloring queries the DAO on every text change, for example once per typed digit.
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_2.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_3.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_4.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        // pre_5 to pre_8 are checked against axle 2, unlike pre_1 to pre_4.
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_6.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_7.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_8.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        // pre_9 to pre_12 are checked against axle 3.
        EDT_pre_9.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_10.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_11.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_12.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_12, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        // Position 13 falls back to axle 1, like positions 1 to 4.
        EDT_pre_13.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_13, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });
        /////////////////////PROFUNDIDAD//////////////////
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        EDT_pro_2.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

        EDT_pro_3.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });

        EDT_pro_4.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

        EDT_pro_5.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });

        EDT_pro_6.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

        EDT_pro_7.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });

        EDT_pro_8.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });

        EDT_pro_9.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });

        EDT_pro_10.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });

        EDT_pro_11.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });

        EDT_pro_12.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
        });

        EDT_pro_13.addTextChangedListener(new TextWatcher() {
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
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_13);
            }
        });

    }


    /////////////////////////////////   ***    DATOS PARA LA CONEXION BLUETOOTH   ***  /////////////////////
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        // Opens an RFCOMM client socket to the service registered under BTMODULEUUID. The socket
        // is not connected until connect() is called in onResume.
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    /**
     * Opens a new socket on every resume because onPause always closes the previous one. Any
     * failure leaves the form usable for manual entry, but no frames will arrive.
     */
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        // The address comes from the Intent that started this activity, so resuming reconnects to
        // the same device.
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }

        try {
            // connect() blocks the calling thread, here the main thread, until the link is up or
            // fails.
            btSocket.connect();
        } catch (IOException e) {
            try {
                // A failed connect still leaves a socket object; closing it releases it before
                // returning. Any error from close is ignored.
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // The reader thread is started only after a successful connect, so it never reads from an
        // unconnected socket.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    public void onPause() {
        super.onPause();
        try {
            // Closing the socket makes the reader thread's blocking read throw, which ends its
            // loop. This ensures one reader per connection across pause and resume.
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }

    //Comprueba que el dispositivo Bluetooth Bluetooth está disponible y solicita encenderlo si está desactivado
    private void VerificarEstadoBT() {
        try {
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
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Background reader for one connected socket. Each instance lives until its socket is closed
     * or a read fails, and it hands every frame to bluetoothIn.
     */
    private class ConnectedThread extends Thread {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //Constructor de la clase
        public ConnectedThread(BluetoothSocket socket) {
            // If either stream cannot be obtained, the IOException is swallowed and that stream
            // stays null.
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            //Create I/O streams for connection
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }


        /**
         * Loops on blocking reads of whole five-byte frames. It exits only through the break when
         * a read throws.
         */
        public void run() {


            // Se mantiene en modo escucha para determinar el ingreso de datos
            while (true) {
                try {
                    // This blocks until all five bytes have arrived in byte_in. When onPause closes the
                    // socket, the read throws IOException and the loop ends, which ends the
                    // thread.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // The copy is needed because the next readFully reuses the shared byte_in
                    // array while the main thread may still be decoding the previous frame.
                    byte ch[] = byte_in.clone();

                    // The copy travels as msg.obj with what set to handlerState, the only code the
                    // handler decodes.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();

                } catch (IOException e) {
                    // Leaving the loop returns from run(), ending the thread. Frames that have not
                    // been read are lost.
                    break;
                }
            }
        }

        //Envio de trama
        public void write(String input) {
            // Sends the string's bytes in the platform default charset. On failure it shows a
            // toast and finishes the activity.
            try {
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                //si no es posible enviar datos se cierra la conexión
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }
    /////////////////////7777777777777777******************OBTENER-FECHA-CALENDARIO-DROID***************//////////////////////

    private void obtenerFecha() {
        //Creamos un DatePickerDialog para obtener la fecha
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //Cuando se cliquee en aceptar

                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);

                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);

                // For example, dayOfMonth 5 with month 2 yields "05-03-" followed by the
                // four-digit year.
                EDT_fecha.setText((diaFormateado + BARRA + mesFormateado + BARRA + year));

                String _fecha_hoy = EDT_fecha.getText().toString().trim();
                _fecha_hoy = _fecha_hoy.replace("/", "");
                _fecha_hoy = _fecha_hoy.replace("-", "");
                _fecha_hoy = _fecha_hoy.trim();

            }//Cierre metodo OnSet
        }, anio, mes, dia);
        recogerFecha.show();
    }


    /**
     * Hides the soft keyboard attached to the window that holds the given view, the same two calls
     * onCreate makes for EDT_pre_1.
     */
    private void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


}//FIN DE LA CLASE PRINCIPAL
