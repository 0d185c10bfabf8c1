/*
 * Records one inspection of ten positions, each with a pressure field (EDT_pre_N) and a depth
 * field (EDT_pro_N), filled from a Bluetooth serial link or by typing, and saves them as one
 * record. onCreate binds the views, shows reference ranges for the unit in Global._VAR_IGET_UNIDAD
 * and builds a Handler on the main thread. If Global._VAR_IGET_INSPECCION is positive, it also
 * loads that inspection. onResume opens an RFCOMM socket to the address passed in the Intent and
 * starts ConnectedThread, which reads five-byte frames and posts each one to that Handler; onPause
 * closes the socket, which ends the reader. The Handler moves a shared step counter, contador,
 * through the twenty fields in a fixed position order, so readings must arrive in that sequence.
 * Text watchers make the matching LL image blink and recolor each field as it changes, and the
 * save button checks every field before inserting or editing through the inspections DAO.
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

public class cls_s2_d4_c4 extends AppCompatActivity {

    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord; the device at the Intent's
     * address must offer a service under this UUID for connect() in onResume to succeed.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");


    /**
     * Message "what" code shared by sender and receiver: ConnectedThread posts every frame with
     * this value, and handleMessage treats any other value as an error, so both sides must keep
     * using this one field.
     */
    final int handlerState = 0;
    private BluetoothAdapter btAdapter = null;
    private BluetoothSocket btSocket = null;

    /**
     * Ten depth inputs for positions 1 to 10. The watcher of EDT_pro_N blinks LL_N, and the save
     * code writes these fields as the first ten comma-separated values, in this numeric order.
     */
    EditText EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6,EDT_pro_7,EDT_pro_8,EDT_pro_9,EDT_pro_10;
    /**
     * Ten pressure inputs, paired with LL_N in the same way; they become values 11 to 20 of the
     * saved measurement string.
     */
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6,EDT_pre_7,EDT_pre_8,EDT_pre_9,EDT_pre_10;
    EditText EDT_fecha,EDT_unidad,EDT_km;
    /**
     * Read once when the activity object is built; the three fields below take their values from
     * it at that moment and never change afterwards.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Zero-based month as Calendar returns it, which is the form DatePickerDialog expects. The
     * picker therefore always opens on the day the activity was created, not on the date already
     * shown in EDT_fecha.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);


    /**
     * Reference labels: three show the pressure range and three the depth reference, all for the
     * same unit.
     */
    TextView tv_pre_1,tv_pre_2,tv_pre_3,tv_pro_1,tv_pro_2,tv_pro_3,txt_modo;

    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Separator and zero padding that obtenerFecha uses to build the date text, for example "05"
     * for day 5.
     */
    private static final String BARRA = "-", CERO = "0";

    /**
     * Last address read from the Intent in onResume. Because it is static, every instance of this
     * activity shares it.
     */
    private static String address = null;
    /**
     * Reader thread for the current socket; onResume replaces it each time a connection succeeds.
     */
    private ConnectedThread MyConexionBT;
    /**
     * Created in onCreate, so it must exist before onResume starts ConnectedThread, which posts
     * frames to it.
     */
    Handler bluetoothIn;
    /**
     * One image per position; only the image whose field is changing is left blinking.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,LL_9,LL_10;


    ImageButton BTN_TIPO;
    Button BTN_GUARDAR,BTN_CANCELAR;


    /**
     * contador is the step index into the fixed field order used by the handler: even steps 0 to
     * 18 are pressure fields, odd steps 1 to 19 are depth fields, step 20 has no field, and
     * anything above 20 wraps to 0. Puntero_BT is 0 after a marker frame and 1 after a data frame;
     * only data frames write text.
     */
    int contador = 0, Puntero_BT = 0;

    _daoLlantas_iget _daollantas;


    /**
     * Refilled by the reader thread for each frame; its five bytes match the indices 0 to 4 that
     * the handler reads.
     */
    byte[] byte_in = new byte[5];
    int waitingProf = 0, waitingPres = 0;

    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Scratch bytes used for decoding: the first two hold a pressure value, and all four hold a
     * depth float.
     */
    byte[] Buffer_BT_Prof = new byte[4];

    /**
     * Binds the views, fills the reference labels, sets the listeners and the Bluetooth handler,
     * and loads a stored inspection if one is selected. The text watchers are attached last, so
     * filling fields from a stored record does not start the blink animations.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every id looked up below must exist in this layout; findViewById returns null for a
        // missing id, and the first call on that view would then throw.
        setContentView(R.layout.ly_s2_d4_c4_sp1);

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



        // Gives the per-unit reference values for the labels here, for the loaded record's colors,
        // and for every pressure watcher on each text change.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        // If any lookup or DAO call below throws, the labels fall back to "-" and "N/A", a toast
        // shows the exception, and the rest of onCreate still runs.
        try {
            tv_pre_1 = findViewById(R.id.tv_pre_1);
            tv_pre_2 = findViewById(R.id.tv_pre_2);
            tv_pre_3 = findViewById(R.id.tv_pre_3);

            tv_pro_1 = findViewById(R.id.tv_pro_1);
            tv_pro_2 = findViewById(R.id.tv_pro_2);
            tv_pro_3 = findViewById(R.id.tv_pro_3);


            // Shows the unit's reference pressure minus and plus 10: a reference of 100 yields "90
            // - 110". The DAO is queried twice for each label.
            tv_pre_1.setText(  String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) - 10) + " - " + String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) + 10) );
            tv_pre_2.setText(  String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) - 10) + " - " + String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) + 10) );
            tv_pre_3.setText(  String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) - 10) + " - " + String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) + 10) );

            // The depth labels show the DAO's result as it is, with no range built around it.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));

        } catch (Exception ex){
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");

            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(),"ERROR: " + ex.toString(),Toast.LENGTH_LONG).show();
        }

        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);

        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = findViewById(R.id.txt_modo);

        Animation miAnimacion;
        // A single Animation instance shared by all LL images; each watcher starts it on one image
        // and clears it from the other nine.
        miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);


            // Shows the current unit id. The saved record takes its unit from
            // Global._VAR_IGET_UNIDAD, not from this field, which is only checked for being empty.
            EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

            // Returning true consumes every touch, so the field never handles taps as text input
            // itself. Lifting the finger (ACTION_UP) opens the date picker, and the
            // ACTION_BUTTON_RELEASE case does nothing.
            EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_BUTTON_RELEASE:
                            break;
                        case MotionEvent.ACTION_UP:
                            obtenerFecha();
                            break;

                    }
                    return true;
                }
            });

            // Runs before a stored inspection is loaded further down, so a loaded record's date
            // replaces whatever this call put in the field.
            Utils_iGET.obtenerFechaActual(EDT_fecha,getApplicationContext());


            BTN_TIPO.setImageResource(R.drawable.manual);
            // The mode button always shows the manual icon here and opens the manual-entry
            // activity for the same form.
            BTN_TIPO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(),cls_s2_d4_c4_manual.class));
                }
            });

        // The label marks that this screen takes its readings from the Bluetooth link.
        txt_modo.setText("MODO BLUETOOTH");
            txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focuses the first field the handler fills (step 0) and hides the soft keyboard, so the
        // form starts out waiting for device input rather than typing.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);



        try {
            // A Handler built with no Looper uses the current thread's Looper. onCreate runs on
            // the main thread, so handleMessage runs there too and may update views directly. Each
            // message carries one five-byte frame as its obj.
            bluetoothIn = new Handler() {
                public void handleMessage(Message msg) {
                    try {
                        // Frames from ConnectedThread always carry handlerState; any other code
                        // goes to the error branch at the end.
                        if (msg.what == handlerState) {
                            byte[] readBuff = (byte[]) msg.obj;
                            float _medicion_profundidad = 0;
                            int _medicion_presion = 0;
                            String readMessage = new String(readBuff, 0, msg.arg1);
                            // %02X formats a byte as two unsigned uppercase hex digits, so a byte
                            // of -1 becomes "FF". Only encabezado, the first byte, is compared
                            // below.
                            String encabezado = String.format("%02X", readBuff[0]);
                            String ff = String.format("%02X", readBuff[1]);
                            String gg = String.format("%02X", readBuff[2]);
                            String hh = String.format("%02X", readBuff[3]);
                            String ii = String.format("%02X", readBuff[4]);

                            // A first byte of 0xFF marks a marker frame: it writes nothing and
                            // only moves contador to the next step. For example, after a reading
                            // at step 0, a marker moves to step 1, and the next data frame fills
                            // depth field 1.
                            if (encabezado.equals("FF")) {
                                Puntero_BT = 0;
                                contador++;
                            } else {
                                // Any other first byte marks a data frame, which the block below
                                // decodes according to whether the step is even or odd.
                                Puntero_BT = 1;
                                // Wrapping here, before decoding, keeps the even/odd test below
                                // within 0 to 20.
                                if (contador > 20) {
                                    contador = 0;
                                }
                                // Even steps decode a pressure and odd steps decode a depth. The
                                // list names every even value in 0 to 20, the only range contador
                                // can hold at this point.
                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10 || contador == 12 || contador == 14 || contador == 16 || contador == 18 || contador == 20) {
                                    // On a pressure step, a first byte of 0xBB skips decoding.
                                    // _medicion_presion then stays 0, and the field is still
                                    // written below, so it shows "0".
                                    if (!encabezado.equals("BB")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        // Bytes 0 and 1 form a little-endian signed 16-bit value:
                                        // byte 1 is the high byte and keeps its sign, while byte 0
                                        // is masked to unsigned. Bytes 0x2C, 0x01 give 0x012C =
                                        // 300; bytes 0x9C, 0xFF give 0xFF9C, which the short cast
                                        // turns into -100.
                                        _medicion_presion = (short) (Buffer_BT_Prof[1] << 8 | (Buffer_BT_Prof[0] & 0xff));
                                    }
                                } else {
                                    // On a depth step, a first byte of 0xAA skips decoding; the
                                    // depth stays 0 and the field shows "0.0".
                                    if (!encabezado.equals("AA")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        // Bytes 0 to 3 are read as a little-endian IEEE-754 float:
                                        // the bytes 00 00 20 41 form 0x41200000, which is 10.0.
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                        // Rounds to at most two decimals by formatting and parsing
                                        // back, so 10.456 becomes "10.46" and then 10.46.
                                        // The US symbols write '.' in any locale, as Float.parseFloat needs.
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }
                                }

                            }

                            // Marker frames leave Puntero_BT at 0 and write nothing; only data
                            // frames reach the field writes.
                            if (Puntero_BT != 0) {
                                // The step order is pre1, pro1, then a pressure/depth pair for
                                // positions 3, 4, 7, 8, 10, 9, 6, 5 and 2, ending with pro2 at
                                // step 19; step 20 writes nothing. This order decides which
                                // reading lands at which position, so the device must send its
                                // readings in it. Each setText also fires that field's watcher,
                                // which blinks LL_N and recolors the field.
                                if (contador == 0) {
                                    // Concatenating an int with an empty string gives its plain
                                    // decimal text, such as "300" or "-100".
                                    EDT_pre_1.setText("" + _medicion_presion);
                                }
                                if (contador == 1) {
                                    // Concatenating a float prints at least one decimal, so 10.0
                                    // shows as "10.0" and 10.46 as "10.46".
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
                                    EDT_pre_10.setText("" + _medicion_presion);
                                }
                                if (contador == 11) {
                                    EDT_pro_10.setText("" + _medicion_profundidad);
                                }
                                if (contador == 12) {
                                    EDT_pre_9.setText("" + _medicion_presion);
                                }
                                if (contador == 13) {
                                    EDT_pro_9.setText("" + _medicion_profundidad);
                                }
                                if (contador == 14) {
                                    EDT_pre_6.setText("" + _medicion_presion);
                                }
                                if (contador == 15) {
                                    EDT_pro_6.setText("" + _medicion_profundidad);
                                }
                                if (contador == 16) {
                                    EDT_pre_5.setText("" + _medicion_presion);
                                }
                                if (contador == 17) {
                                    EDT_pro_5.setText("" + _medicion_profundidad);
                                }
                                if (contador == 18) {
                                    EDT_pre_2.setText("" + _medicion_presion);
                                }
                                if (contador == 19) {
                                    EDT_pro_2.setText("" + _medicion_profundidad);
                                }

                            }

                            // The wrap at the top only runs for data frames. A marker that arrives
                            // at step 20 makes contador 21, and this resets it to 0, so the next
                            // data frame fills pre1 again and a new round starts.
                            if (contador > 20) {
                                contador = 0;
                            }

                            // Runs after both kinds of frame, following the same order as the
                            // writes. After a marker, focus moves to the field the next data frame
                            // will fill; after a data frame, it stays on the field just filled.
                            // Step 20 focuses nothing.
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
                                EDT_pre_10.requestFocus();
                            }
                            if (contador == 11) {
                                EDT_pro_10.requestFocus();
                            }
                            if (contador == 12) {
                                EDT_pre_9.requestFocus();
                            }
                            if (contador == 13) {
                                EDT_pro_9.requestFocus();
                            }
                            if (contador == 14) {
                                EDT_pre_6.requestFocus();
                            }
                            if (contador == 15) {
                                EDT_pro_6.requestFocus();
                            }
                            if (contador == 16) {
                                EDT_pre_5.requestFocus();
                            }
                            if (contador == 17) {
                                EDT_pro_5.requestFocus();
                            }
                            if (contador == 18) {
                                EDT_pre_2.requestFocus();
                            }
                            if (contador == 19) {
                                EDT_pro_2.requestFocus();
                            }
                        } else {
                            // A message with any other code is shown and logged through
                            // Utils.InsertarBitacora, and its frame is dropped.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(),toString(),"Error (1): State");
                        }
                    } catch (Exception ex) {
                        // An exception while decoding or writing one frame is shown and logged.
                        // The handler then returns, and later frames are still handled, because
                        // the reader thread is not affected.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),toString(),ex.toString());
                    }
                }
            };


            // getDefaultAdapter returns null on a device without Bluetooth; VerificarEstadoBT
            // reports that case or asks the user to turn Bluetooth on.
            btAdapter = BluetoothAdapter.getDefaultAdapter();
            VerificarEstadoBT();
        }catch (Exception EX){
            // Failures while building the handler or checking the adapter are shown and logged,
            // and onCreate goes on to wire the buttons and watchers.
            Toast.makeText(getApplicationContext(),"Error (0): " + EX.toString(),Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(),toString(),EX.toString());
            }

        // Resetting the global to 0 means that, the next time this form opens, no record is
        // loaded, the button reads GUARDAR, and saving inserts a new record.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });


        // Checks the form, builds the record, and inserts or edits it, opening the inspections
        // list when that succeeds.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every value is trimmed first, so a field that holds only spaces counts as empty
                // in the checks below.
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

                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();


                // The checks stop at the first empty value, in this order: date, unit, km, depths
                // 1 to 10, pressures 1 to 10. Each shows a single toast and saves nothing.
                if(_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese una fecha.",Toast.LENGTH_LONG).show();
                }else if (_var_unidad.equals("")) {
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
                }else{
                    try {
                        // A new DAO and entity are made for each press of the button, so nothing
                        // carries over between attempts.
                        _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // The current date text for the America/Mexico_City time zone from
                        // Utils.obtenerFechaActual must parse as an int. If it does not, parseInt
                        // throws and the catch below reports it. obtenerFolio then turns that
                        // number into the record id.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));

                        _folio = dao.obtenerFolio(_folio);

                        // Twenty comma-separated values: ten depths, then ten pressures. The load
                        // code splits on commas and reads indices 0 to 9 and 10 to 19, so both
                        // sides must keep this order and count, and no value may contain a comma.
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

                                        _var_presion_1 + "," +
                                        _var_presion_2 + "," +
                                        _var_presion_3 + "," +
                                        _var_presion_4 + "," +
                                        _var_presion_5 + "," +
                                        _var_presion_6 + "," +
                                        _var_presion_7 + "," +
                                        _var_presion_8 + "," +
                                        _var_presion_9 + "," +
                                        _var_presion_10;


                        // The record id is the folio obtained above, even when an existing
                        // inspection is being edited.
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // Every record saved here gets status 1 and status_enviado 0.
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // The km field must hold integer text. "12.5", or digits beyond the int
                        // range, make parseInt throw NumberFormatException, which the catch below
                        // reports with the generic error toast.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        Boolean _resultado = false;

                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            // A positive global id edits that stored record; zero or a negative id
                            // inserts a new one.
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                _resultado = dao.editar(Global._VAR_IGET_INSPECCION, _e);
                            } else {
                                _resultado = dao.insertar(_e);
                            }

                            // On success the inspections list opens. On failure, the folio,
                            // measurement string, unit and date are logged along with the toast.
                            if (_resultado) {
                                Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                                startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                            } else {
                                Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                                Utils.InsertarBitacora(getApplicationContext(),toString(),"No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                            }

                        }
                    }catch (Exception ex){
                        // Any exception from the DAO or from parsing ends up here, is shown and
                        // logged, and the form stays open with its values unchanged.
                        Toast.makeText(getApplicationContext(),"Lo sentimos, error inesperado! (" + ex.toString() +")" ,Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),toString(),"ERROR: " + ex.toString());
                    }
                }

            }

        });


        // Runs once when the screen opens: a positive global id loads that inspection into the
        // form and relabels the button.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // verUno must return a record whose measurement string has at least twenty
                // comma-separated values; the fixed indices below depend on that.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                // Replaces the date and unit text set earlier in onCreate with the stored values.
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // split(",") follows the layout written by the save code: indices 0 to 9 hold
                // depths and 10 to 19 hold pressures.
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

                EDT_pre_1.setText(parts[10].toString());
                EDT_pre_2.setText(parts[11].toString());
                EDT_pre_3.setText(parts[12].toString());
                EDT_pre_4.setText(parts[13].toString());
                EDT_pre_5.setText(parts[14].toString());
                EDT_pre_6.setText(parts[15].toString());
                EDT_pre_7.setText(parts[16].toString());
                EDT_pre_8.setText(parts[17].toString());
                EDT_pre_9.setText(parts[18].toString());
                EDT_pre_10.setText(parts[19].toString());

                // The watchers are not attached yet, so the loaded text triggers no recoloring.
                // These calls apply it explicitly, comparing each pressure with the unit's
                // reference from the DAO.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));

                // Depth fields are recolored by cambiarcolor_pro, which takes no reference value.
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

                // The label shows whether saving will edit the loaded record or insert a new one.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }



        // These are the same ids looked up at the start of onCreate; the watchers below capture
        // these references.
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

        // Every watcher does the same two things for its position N. Before any change, it starts
        // the blink on LL_N and clears the other nine, so only the image for the field being typed
        // in or filled over Bluetooth blinks. After the change, it recolors the field. Position 1
        // pressure is filled by the handler at step 0.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {

                // Also runs for the handler's setText, so each received pressure is recolored at
                // once against the unit's reference, which the DAO is asked for on every change.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));

            }
        });

        // Position 2 pressure is filled last among the pressures, at step 18.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));

            }
        });

        // Position 3 pressure, filled at step 2.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));

            }
        });

        // Position 4 pressure, filled at step 4.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));

            }
        });

        // Position 5 pressure, filled at step 16.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));

            }
        });

        // Position 6 pressure, filled at step 14.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));

            }
        });

        // Position 7 pressure, filled at step 6.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));

            }
        });

        // Position 8 pressure, filled at step 8.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));

            }
        });

        // Position 9 pressure, filled at step 12, after position 10.
        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_9,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));

            }
        });

        // Position 10 pressure, filled at step 10.
        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_10,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));

            }
        });

        // The depth watchers blink the same LL_N as the pressure watcher of their position, and
        // recolor through cambiarcolor_pro with no reference value. Position 1 depth is filled at
        // step 1.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_1);

            }
        });

        // Position 2 depth is the last field in the Bluetooth order, at step 19.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_2);

            }
        });

        // Position 3 depth, filled at step 3.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_3);

            }
        });

        // Position 4 depth, filled at step 5.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_4);

            }
        });

        // Position 5 depth, filled at step 17.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_5);

            }
        });

        // Position 6 depth, filled at step 15.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_6);

            }
        });

        // Position 7 depth, filled at step 7.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_7);


            }
        });

        // Position 8 depth, filled at step 9.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_8);

            }
        });

        // Position 9 depth, filled at step 13.
        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_9);


            }
        });

        // Position 10 depth, filled at step 11.
        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_10);

            }
        });


    }

    /**
     * Only builds the RFCOMM socket for BTMODULEUUID without opening it; connect() is called in
     * onResume, and an IOException from the platform passes through to the caller.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    /**
     * Connects each time the activity returns to the foreground, because onPause closes the
     * socket. The Intent must carry DispositivosVinculados.EXTRA_DEVICE_ADDRESS, and
     * getRemoteDevice throws IllegalArgumentException for an address that is not a valid Bluetooth
     * address.
     */
    @Override
    public void onResume() {
        super.onResume();

        Intent intent = getIntent();
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            // If the socket cannot be created, a toast is shown and no reader starts, so the form
            // can still be filled by typing.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }

        try {
            // connect() blocks until the link is up or fails. On failure the socket is closed, a
            // toast is shown, and no reader thread starts.
            btSocket.connect();
        } catch (IOException e) {
            try {
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // The reader starts only after connect() succeeds, and posts to bluetoothIn, which
        // onCreate has already created.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    /**
     * Closing the socket makes the reader's pending readFully throw IOException, which ends
     * ConnectedThread.run; onResume later opens a new socket and a new thread. Errors from close
     * are ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }

    /**
     * With no adapter, only a toast is shown. With Bluetooth off, the system enable request is
     * started with request code 1. With Bluetooth on, nothing happens.
     */
    private void VerificarEstadoBT() {
        try {
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else if (!btAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 1);
            }
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(),"Error:" +ex.toString(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * super is not called, so the default back handling, which finishes the activity, does not
     * run; back opens the inspections list instead.
     */
    @Override
    public void onBackPressed(){

        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);

    }

    /**
     * Shows a date picker opened on anio/mes/dia and writes the chosen date into EDT_fecha as
     * day-month-year, separated by BARRA.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(cls_s2_d4_c4.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // Days below 10 get a leading zero, so 5 becomes "05".
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                // DatePicker months are zero-based, so 1 is added first: index 2 becomes "03", and
                // index 11 becomes "12" with no padding.
                String mesFormateado = (month + 1 < 10) ? CERO + String.valueOf(month + 1) : String.valueOf(month + 1);
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String fechaActual = EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();
            }
        }, anio, mes, dia);
        recogerFecha.show();
    }


    /**
     * Hides the soft keyboard for the window that holds v.
     */
    private void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(cls_s2_d4_c4.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }





    /**
     * Owns the streams of one connected socket. run reads frames in a loop on this thread and
     * hands each one to bluetoothIn; write sends text back over the same link.
     */
    private class ConnectedThread extends Thread {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * The streams are taken once, when the thread is built. If either getter throws, the
         * exception is ignored and the stream fields keep null.
         */
        public ConnectedThread(BluetoothSocket socket) {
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
         * Loops until an IOException: closing the socket in onPause causes one, and so does the
         * stream ending partway through a frame, since readFully throws EOFException in that case.
         */
        public void run() {

            while (true) {
                try {
                    // readFully blocks until all five bytes of byte_in have arrived. The handler
                    // receives a copy of the whole five-byte frame.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    byte[] ch = byte_in.clone();
                    // Posts with the handlerState code that handleMessage checks; sendToTarget
                    // queues the message onto the main thread's Looper.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    break;
                }
            }
        }

        /**
         * Sends the string's bytes in the platform's default charset. If the write fails, a toast
         * is shown and the activity is finished.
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
}
