/*
 * Records one inspection for the unit held in Global._VAR_IGET_UNIDAD. Eight pressure fields and
 * eight depth fields are filled by hand or from five-byte frames read over a Bluetooth RFCOMM
 * socket, then checked for emptiness and stored through _daoInspecciones_iget as one
 * comma-separated string. onCreate binds the views, shows the expected pressure ranges and builds
 * the main-thread Handler that turns frames into field text. It then loads a stored inspection
 * when Global._VAR_IGET_INSPECCION is above 0, and only after that attaches the text watchers.
 * onResume connects to the address passed in the Intent and starts a ConnectedThread that posts
 * each frame to that Handler, and onPause closes the socket, which ends the thread's read loop.
 * The counter contador is shared across frames: it picks which field the next data frame fills,
 * frames whose first byte is 0xFF advance it, and every change in a measurement field makes the
 * matching LL_n image blink and recolors the field.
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

public class cls_s2_d4_c2 extends AppCompatActivity {

    // ***************************************************************
    // ********= BLUETOOTH ****************************************
    final int handlerState = 0;
    /**
     * Set once in onCreate from getDefaultAdapter, which returns null on a device without a
     * Bluetooth adapter; VerificarEstadoBT and onResume both read it afterwards.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Replaced on every onResume and closed by onPause or by a failed connect. Each
     * ConnectedThread keeps the streams of the socket it was built with, so closing the socket
     * held here is what stops that thread.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Points to the reader thread started by the latest successful onResume.
     */
    private ConnectedThread MyConexionBT;
    // Identificador unico de servicio - SPP UUID
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    // String para la direccion MAC
    private static String address = null;
    // ******************************************************************************
    int contador = 0;
    /**
     * contador is the slot index 0 to 16 that the handler keeps between frames: even slots take a
     * pressure, odd slots a depth, an 0xFF frame moves to the next slot, and any value above 16
     * wraps back to 0. Puntero_BT is 0 after a marker frame and 1 after a data frame, and only a
     * data frame writes a field, so markers never change field text.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;
    /**
     * Holds one frame of exactly five bytes, the size readFully waits for; the reader thread
     * refills it and posts a clone, and the handler indexes bytes 0 to 4 of that clone.
     */
    byte[] byte_in = new byte[5];
    byte Buffer_BT_Pres[] = new byte[2];
    /**
     * Staging array for little-endian decoding: getShort reads only indexes 0 and 1, getFloat
     * reads all four. Pressure frames copy just two bytes in, so indexes 2 and 3 keep whatever the
     * last depth frame left there, which the short read ignores.
     */
    byte Buffer_BT_Prof[] = new byte[4];

    // ******************************************************************************
    _daoLlantas_iget _daollantas;
    /**
     * Both DAOs are built in onCreate from the application context; _daounidades is queried again
     * on every pressure-field change, once per watcher call.
     */
    _daoUnidades_iget _daounidades;
    // ******************************************************************************

    private static final String BARRA = "-";
    /**
     * BARRA and CERO build the picked date as dd-MM-yyyy, with CERO padding a one-digit day or
     * month.
     */
    private static final String CERO = "0";
    /**
     * Read when the activity object is constructed, so the date picker opens on the day the screen
     * was created. Calendar.MONTH is zero-based, the same base DatePickerDialog takes, so mes
     * passes through unchanged.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    /**
     * Range labels: three for the pressure references and three for the depth text.
     */
    TextView tv_pre_1, tv_pre_2, tv_pre_3, tv_pro_1, tv_pro_2, tv_pro_3;

    /**
     * Index n of EDT_pre_n and EDT_pro_n goes with image LL_n, because both watchers for position
     * n make LL_n blink.
     */
    EditText EDT_fecha, EDT_unidad, EDT_km, EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8;
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8;
    Button BTN_CANCELAR, BTN_GUARDAR;
    ImageButton BTN_TIPO;
    TextView txt_modo;
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order in this method matters: views and DAOs are looked up first, the Handler is built
        // before onResume can start a reader, the stored inspection is loaded before the watchers
        // exist, and the watchers are attached last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_d4_c2);
        // Buscamos el elemento por su id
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

        // Instanciamos nuestros DAOs para su uso posterior.
        _daollantas = new _daoLlantas_iget(this.getApplicationContext());
        // The DAOs must exist before the range labels below and before any watcher fires, since
        // both call _daounidades.
        _daounidades = new _daoUnidades_iget(this.getApplicationContext());

        try {

            tv_pre_1 = findViewById(R.id.tv_pre_1);
            tv_pre_2 = findViewById(R.id.tv_pre_2);
            tv_pre_3 = findViewById(R.id.tv_pre_3);

            tv_pro_1 = findViewById(R.id.tv_pro_1);
            tv_pro_2 = findViewById(R.id.tv_pro_2);
            tv_pro_3 = findViewById(R.id.tv_pro_3);

            // Each label shows the unit's reference value minus and plus 10; for example
            // obtenerPresionEje1 returning 100 gives "90-110". The DAO is called twice per label,
            // once for each end, and the three labels use Eje1, Eje2 and Eje3 in turn.
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) + 10) );
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) + 10) );
            tv_pre_3.setText((_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) + 10) );

            // All three depth labels show the same text, verMedidaPorLlantas for the current unit.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));

        } catch (Exception ex) {
            // Any exception in the block above, from a lookup or a DAO call, leaves dashes on the
            // pressure labels and "N/A" on the depth labels and shows the message as a toast,
            // while the rest of the screen keeps loading.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");

            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");

            Toast.makeText(this.getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();
        }

        // Instanciamos los demas elementos
        // Buscamos el Elemento en la vista
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        txt_modo = (TextView) findViewById(R.id.txt_modo);

        // One blink animation from R.anim.parpadeo is shared by all sixteen watchers; starting it
        // on one image while clearing the other seven keeps a single image blinking.
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Starts with the global unit id; the edit branch below overwrites it with the unit stored
        // in the inspection.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Touching the date field opens the date picker instead of editing the text directly.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-lift event opens the picker, so one tap opens one dialog rather
                // than one per down and move event.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                // Returning true consumes every touch event, so the EditText's own touch handling
                // does not run and a tap does not start typing in it.
                return true;
            }
        });

        // The type button shows the manual icon and opens cls_s2_d4_c2_manual when clicked.
        BTN_TIPO.setImageResource(R.drawable.manual);

        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), cls_s2_d4_c2_manual.class));
            }
        });
        // Bluetooth
        txt_modo.setText("MODO BLUETOOTH");
        // The mode label and its background color mark this screen's input mode.
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue) );

        // Focus starts on EDT_pre_1, the field slot 0 fills, matching contador's start value; the
        // soft keyboard is then hidden for that field's window.
        EDT_pre_1.requestFocus();
        // Instancioamos para ocultar el teclado virtual.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);


        // ****************************************************************************************
        // *** BLUETOOTH ***********************************************************************
        try {
            // The no-argument Handler binds to the looper of the thread running onCreate, the main
            // thread, so handleMessage runs there and may change views; ConnectedThread only posts
            // frames to it.
            bluetoothIn = new Handler() {
                public void handleMessage(Message msg) {

                    try {

                        if (msg.what == handlerState) {
                            byte[] readBuff = new byte[0];
                            // The object is the five-byte copy made by the reader thread, so
                            // indexes 0 to 4 exist.
                            readBuff = (byte[]) msg.obj;
                            float Medicion_profundidad = 0.0F;
                            int Medicion_presion = 0;

                            String readMessage = new String(readBuff, 0, msg.arg1);

                            // %02X formats a Byte as two unsigned hex digits, a negative byte
                            // being shifted up by 256: byte -1 gives "FF" and byte 10 gives "0A".
                            // The header tests below compare these strings, so they match the raw
                            // values 0xFF, 0xBB and 0xAA.
                            String encabezado = String.format("%02X", readBuff[0]);
                            String bb2 = String.format("%02X", readBuff[1]);
                            String bb3 = String.format("%02X", readBuff[2]);
                            String bb4 = String.format("%02X", readBuff[3]);
                            String bb5 = String.format("%02X", readBuff[4]);

                            // A frame starting with 0xFF is a marker: it writes nothing and moves
                            // to the next slot. For example, at contador 3 a marker makes it 4,
                            // and the focus code below moves to EDT_pre_4.
                            if (encabezado.equals("FF")) {
                                Puntero_BT = 0;
                                contador++;
                            } else {
                                // Any other first byte makes this a data frame for the current
                                // slot.
                                Puntero_BT = 1;

                                // Keeps contador within 0 to 16 before its parity picks the
                                // decoding.
                                if (contador > 16) {
                                    contador = 0;
                                }

                                // Even slots, 0 to 16, decode a pressure; odd slots, 1 to 15,
                                // decode a depth.
                                if ((contador == 0) || (contador == 2) || (contador == 4) || (contador == 6)
                                        || (contador == 8) || (contador == 10) || (contador == 12) || (contador == 14) || (contador == 16)) {
                                    // A data frame whose first byte is 0xBB skips the decoding, so
                                    // Medicion_presion keeps its 0 and the field below is set to
                                    // "0".
                                    if (!encabezado.equals("BB")) {
                                        // La presion se lee de los dos primeros bytes del buffer de profundidad
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];

                                        // getShort is signed and little-endian: bytes 0x20, 0x00
                                        // give 32, and bytes 0xFF, 0xFF give -1. The short is then
                                        // widened to int.
                                        Medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                } else {
                                    // A data frame whose first byte is 0xAA skips the decoding, so
                                    // Medicion_profundidad keeps 0.0 and the field below gets
                                    // "0.0".
                                    if (!encabezado.equals("AA")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];

                                        // The four bytes are read as a little-endian IEEE 754
                                        // float: bytes 0x00, 0x00, 0x40, 0x40 give 3.0.
                                        Medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();


                                        // "#.##" rounds to at most two decimals, for example
                                        // 3.14159 becomes "3.14" and then 3.14f. The US symbols
                                        // write '.' in any locale, as Float.parseFloat needs.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String cadenaFormateada = df.format(Medicion_profundidad);
                                        Medicion_profundidad = Float.parseFloat(cadenaFormateada);
                                    }
                                }
                            }

                            ///////

                            if (Puntero_BT != 0) {

                                // Fields are written only for data frames. Slots 0 and 1 fill
                                // position 1 and slots 2 and 3 fill position 3, then pairs go to
                                // positions 4, 7, 8, 6 and 5, and slots 14 and 15 fill position 2.
                                // The even slot of each pair takes pressure and the odd one depth,
                                // and slot 16 has no field. Each setText fires that field's
                                // watcher, which blinks its image and recolors it.
                                if (contador == 0) {
                                    EDT_pre_1.setText(Medicion_presion +"");
                                }

                                if (contador == 1) {
                                    // Concatenating a float uses Float.toString, so 3.14f shows as
                                    // "3.14" and 3.0f as "3.0".
                                    EDT_pro_1.setText(Medicion_profundidad+"");
                                }

                                if (contador == 2) {
                                    EDT_pre_3.setText(Medicion_presion +"");
                                }

                                if (contador == 3) {
                                    EDT_pro_3.setText(Medicion_profundidad+"");
                                }

                                if (contador == 4) {
                                    EDT_pre_4.setText(Medicion_presion +"");
                                }

                                if (contador == 5) {
                                    EDT_pro_4.setText(Medicion_profundidad+"");
                                }

                                if (contador == 6) {
                                    EDT_pre_7.setText(Medicion_presion +"");
                                }

                                if (contador == 7) {
                                    EDT_pro_7.setText(Medicion_profundidad+"");
                                }

                                if (contador == 8) {
                                    EDT_pre_8.setText(Medicion_presion +"");
                                }

                                if (contador == 9) {
                                    EDT_pro_8.setText(Medicion_profundidad+"");
                                }

                                if (contador == 10) {
                                    EDT_pre_6.setText(Medicion_presion +"");
                                }

                                if (contador == 11) {
                                    EDT_pro_6.setText(Medicion_profundidad+"");
                                }

                                if (contador == 12) {
                                    EDT_pre_5.setText(Medicion_presion +"");
                                }

                                if (contador == 13) {
                                    EDT_pro_5.setText(Medicion_profundidad+"");
                                }

                                if (contador == 14) {
                                    EDT_pre_2.setText(Medicion_presion +"");
                                }

                                if (contador == 15) {
                                    EDT_pro_2.setText(Medicion_profundidad+"");
                                }
                            }

                            /////////////////////////////////////////////////////////
                            if (contador > 16) {
                                // A marker frame at slot 16 raises contador to 17. Resetting here
                                // rather than on the next data frame sends the focus back to
                                // EDT_pre_1 at once, and the next data frame fills slot 0.
                                contador = 0;
                            }

                            // Focus follows the same slot-to-field map as the writes, so the
                            // focused field is the one the next data frame will fill; at slot 16
                            // no field matches and focus stays where it was.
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
                                EDT_pre_6.requestFocus();
                            }

                            if (contador == 11) {
                                EDT_pro_6.requestFocus();
                            }

                            if (contador == 12) {
                                EDT_pre_5.requestFocus();
                            }

                            if (contador == 13) {
                                EDT_pro_5.requestFocus();
                            }

                            if (contador == 14) {
                                EDT_pre_2.requestFocus();
                            }

                            if (contador == 15) {
                                EDT_pro_2.requestFocus();
                            }

                        } else {
                            // A message whose what differs from handlerState is reported by toast
                            // and written through Utils.InsertarBitacora; this here refers to the
                            // Handler, not the activity.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "Error (1): State");
                        }
                    } catch (Exception ex) {
                        // An exception while handling one frame is shown and logged, and the
                        // Handler keeps receiving later frames.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), ex.toString() );
                    }

                }
            };
            // On a device without an adapter this yields null, which VerificarEstadoBT reports.
            btAdapter = BluetoothAdapter.getDefaultAdapter(); // get Bluetooth adapter
            VerificarEstadoBT();

        } catch (Exception EX) {
            // Reached if building the Handler or the adapter check throws; the rest of onCreate
            // still runs.
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(), this.toString(), EX.toString() );
        }

        // ****************************************************************************************
        // ****************************************************************************************
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the global inspection id makes the next visit to this screen open in
                // new-inspection mode instead of edit mode.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(cls_s2_d4_c2.this.getApplicationContext(), cls_unidades_iget.class));
            }
        });

        // Every value below is trimmed, so a field holding only spaces counts as empty in the
        // checks.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Obtenemos todas las presiones y profundidades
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
                String _var_unidad = EDT_unidad.getText().toString().trim();// _var_id_unidad_inspeccion
                String _var_km = EDT_km.getText().toString().trim();

                // Validamos que no existan campos vacios
                if(_var_fecha.equals("")){
                    // Checks run in a fixed order: date, unit text, kilometres, depths 1 to 8,
                    // then pressures 1 to 8. The first empty one shows its toast and nothing is
                    // saved, so a save needs all nineteen fields filled.
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }else if (_var_unidad.equals("")){
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }else if (_var_km.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else {
                    // Guardamos la inspeccion.
                    try {
                        // A fresh DAO is built for each save from the application context.
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());

                        // Model
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // ********* Generar fecha y hora general *********
                        String _folio_format = Utils.obtenerFechaActual("America/Mexico_City");
                        // The id starts as the current-date string from Utils.obtenerFechaActual
                        // for the America/Mexico_City zone, parsed as int. A string that is not
                        // plain digits or does not fit an int throws NumberFormatException, which
                        // the catch below reports. obtenerFolio then maps that number to the id
                        // the record receives.
                        int _folio = Integer.parseInt(_folio_format);

                        _folio = _dao.obtenerFolio(_folio);


                        // Guardamos en un string las mediciones para el campo
                        // en la base de datos,
                        String _mediciones = _var_profundidad_1 + "," +
                                _var_profundidad_2 + "," + _var_profundidad_3 + "," +
                                _var_profundidad_4 + "," + _var_profundidad_5 + "," +
                                _var_profundidad_6 + "," + _var_profundidad_7 + "," +
                                _var_profundidad_8 + "," + _var_presion_1 + "," +
                                _var_presion_2 + "," + _var_presion_3 + "," +
                                _var_presion_4 + "," + _var_presion_5 + "," +
                                _var_presion_6 + "," + _var_presion_7 + "," +
                                _var_presion_8;

                        // _mediciones holds sixteen comma-separated values, depths 1 to 8 followed
                        // by pressures 1 to 8, for example "3.1,3.0,…,32,30". The edit branch
                        // reads parts[0] to parts[15] in the same order, so both places must
                        // change together.
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // Status is set to 1 and status_enviado to 0 on every save, an edit
                        // included.
                        _e.setStatus(1);
                        // The unit id comes from the global, not from EDT_unidad, whose text is
                        // only checked for emptiness.
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // parseInt rejects a kilometre value such as "12.5", or one beyond int
                        // range, with NumberFormatException, handled by the catch below; nothing
                        // is saved then.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        Boolean _resultado = false;

                        // Validamos si es una inspeccion existente.
                        if(String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION > 0){
                            // A positive global inspection id updates that record through editar;
                            // otherwise insertar adds a new one.
                            _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                        }else {
                            _resultado = _dao.insertar(_e);
                        }

                        // On success the inspections list opens; a false result shows a toast and
                        // logs the folio, measurements, unit and date.
                        if(_resultado){
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(cls_s2_d4_c2.this.getApplicationContext(), cls_inspecciones_iget.class));
                        }else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")" );
                        }
                    }catch (Exception ex){
                        // Any exception in the save path, including the parse failures above, is
                        // shown and logged, and the form stays as it was filled.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: " + ex.toString() );
                    }
                }
            }
        });


        //*********************** EDITAR INSPECCION *********************************
        if(String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
            // Edit mode needs a positive global inspection id. This block runs before the text
            // watchers are attached, so its setText calls neither blink images nor recolor fields;
            // the explicit color calls below do the coloring.
            if(Global._VAR_IGET_INSPECCION > 0){
                // Obtenemos la inspeccion de la base de datos.
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(this.getApplicationContext());
                // Loads the stored inspection by its id; its date, unit and kilometres fill the
                // header fields.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // ******* Generamos las mediciones. ********
                String [] parts = _e_.getMedicion().split(",");

                // ********* Profundidades *********
                EDT_pro_1.setText(parts[0].toString());
                // parts keeps the save order, so indexes 0 to 7 are depths 1 to 8.
                EDT_pro_2.setText(parts[1].toString());
                EDT_pro_3.setText(parts[2].toString());
                EDT_pro_4.setText(parts[3].toString());
                EDT_pro_5.setText(parts[4].toString());
                EDT_pro_6.setText(parts[5].toString());
                EDT_pro_7.setText(parts[6].toString());
                EDT_pro_8.setText(parts[7].toString());
                // ********* Presiones *********
                EDT_pre_1.setText(parts[8].toString());
                // Indexes 8 to 15 are pressures 1 to 8.
                EDT_pre_2.setText(parts[9].toString());
                EDT_pre_3.setText(parts[10].toString());
                EDT_pre_4.setText(parts[11].toString());
                EDT_pre_5.setText(parts[12].toString());
                EDT_pre_6.setText(parts[13].toString());
                EDT_pre_7.setText(parts[14].toString());
                EDT_pre_8.setText(parts[15].toString());
                // ********* Colores  *********
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) );
                // Each pressure field is colored against the same reference its watcher uses:
                // positions 1 and 2 against obtenerPresionEje1, 3 to 6 against Eje2, and 7 and 8
                // against Eje3.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) );
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) );
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) );
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) );
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) );
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) );
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) );

                // Depth coloring is given only the field, with no per-unit reference.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);

                // Only the label changes with the mode; the save listener itself picks between
                // editar and insertar.
                BTN_GUARDAR.setText("ACTUALIZAR");// Actualizamos el texto del boton
            }else {
                BTN_GUARDAR.setText("GUARDAR");// Actualizamos el texto del boton
            }
        }

        // Card PRESION & PROFUNDIDADES
        LL_1 = (ImageView) findViewById(R.id.LL_1);
        // The watchers below read LL_1 to LL_8 each time they fire, so these references must be
        // set before the first text change.
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);
        LL_7 = (ImageView) findViewById(R.id.LL_7);
        LL_8 = (ImageView) findViewById(R.id.LL_8);

        // **************************************************************************** ***************
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Before each change LL_1 starts blinking and every other image stops, so only the
                // position being typed in or filled by a frame blinks.
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After the change the field is recolored against obtenerPresionEje1 for the
                // current unit, read from the DAO on every call; onTextChanged does nothing.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) );
            }
        });

        // Position 2 follows the same pattern and, like position 1, is colored against
        // obtenerPresionEje1.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) );
            }
        });

        // Positions 3 to 6 follow the same pattern and are colored against obtenerPresionEje2.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) );
            }
        });

        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) );
            }
        });

        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) );
            }
        });

        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) );
            }
        });

        // Positions 7 and 8 follow the same pattern and are colored against obtenerPresionEje3.
        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.startAnimation(miAnimacion);
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) );
            }
        });

        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) );
            }
        });


        // Depth watchers share the images with the pressure watchers, so position n blinks LL_n
        // whichever of its two fields changes.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Depth fields are recolored by cambiarcolor_pro, with only the field passed in.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });

        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });

        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.startAnimation(miAnimacion);
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });

        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });
    }

    // ****************************************************************************************
    // ********= BLUETOOTH= *******************************************************************
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {

        //creates secure outgoing connecetion with BT device using UUID
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);

    }

    @Override
    public void onResume() {
        // onResume runs after onCreate and on every return to the foreground, so each return opens
        // a new connection.
        super.onResume();
        // Obtenemos la direccion MAC via Intent
        Intent i = getIntent();

        // The target address is read under the DispositivosVinculados.EXTRA_DEVICE_ADDRESS key of
        // the Intent that started this screen and kept in the static field.
        address = i.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        // getRemoteDevice gives a device object for that address; the connection itself is made
        // below.
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            // createBluetoothSocket asks the device for an RFCOMM socket to the service record
            // with BTMODULEUUID; a failure shows a toast and returns, so no connection or reader
            // starts.
            btSocket = createBluetoothSocket(device);

        } catch (IOException e) {

            Toast.makeText(getBaseContext(), "La creación del Socket fallo", Toast.LENGTH_LONG).show();
            return;

        }

        // Establece la conexión con el socket Bluetooth.
        try {

            // connect blocks until the link is up or fails, and it runs on the main thread.
            btSocket.connect();

        } catch (IOException e) {
            try {
                // After a failed connect the socket is closed, a close error being ignored, and no
                // reader thread starts for this resume.
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // A new reader thread is started on every resume that connects. The one from the previous
        // resume ends when onPause closes its socket.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause() {
        super.onPause();


        try {
            // Closing the socket makes the reader thread's blocked readFully throw IOException;
            // the field keeps the closed socket until the next onResume replaces it.
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }

    /**
     * Reports a missing adapter by toast and asks the system to turn Bluetooth on when it is off;
     * with Bluetooth already on it does nothing.
     */
    private void VerificarEstadoBT() {
        try {
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();

            } else {
                if (btAdapter.isEnabled()) {

                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Request code 1 identifies this request in onActivityResult.
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Assigned in onCreate, which runs before onResume, so it is set before a reader thread posts
     * to it.
     */
    Handler bluetoothIn = null;

    /**
     * Reader thread, one per successful connect, that turns the socket's byte stream into
     * five-byte frames for bluetoothIn.
     */
    private class ConnectedThread extends Thread {

        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        public ConnectedThread(BluetoothSocket socket) {

            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            try {
                // If getting either stream throws, that stream stays null.
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        @Override
        public void run() {
            // Loops until a read throws IOException, as after onPause closes the socket; a stream
            // that ends mid-frame throws EOFException, also an IOException, and stops it as well.
            while (true) {
                try {

                    // The read fills all of byte_in, and ch below is a copy of it, so the handler
                    // reads this frame's indexes 0 to 4 even after the next read.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    byte[] ch = byte_in.clone();
                    // Posting to bluetoothIn hands each frame to the main thread in the order the
                    // frames were read.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();

                } catch (IOException e) {
                    break;
                }
            }

        }

        /**
         * Sends the string's bytes in the platform default charset; if the write fails it shows a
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

    // *************************************************************************************************
    @Override
    public void onBackPressed() {
        // Back opens the inspections list; super is not called, so the default back action of
        // finishing this activity does not run.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Opens a date picker preset to the creation date held in anio, mes and dia, and writes the
     * chosen date into EDT_fecha.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, so 1 is added before formatting.
                final int mesActual = month + 1;
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);

                // For example, day 5 and month index 2 give "05-03-" followed by the year.
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String _fecha = EDT_fecha.getText().toString().trim();
                _fecha = _fecha.replace("/", "");
                _fecha = _fecha.replace("-", "");
                _fecha = _fecha.trim();
            }
        }, anio, mes, dia);
        recogerFecha.show();
    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    private void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
