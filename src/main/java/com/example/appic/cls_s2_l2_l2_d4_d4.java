/*
 * Records one inspection of fourteen positions, each with a pressure and a depth, filled by hand
 * or from five-byte Bluetooth frames. onCreate binds the views, builds the main-thread Handler
 * and, when Global._VAR_IGET_INSPECCION is positive, loads that stored record for editing.
 * onResume connects an RFCOMM socket to the address in the starting intent and starts
 * ConnectedThread, which posts each frame to the Handler; the Handler uses the shared counter
 * contador to route values into fields. The save button validates all fields, joins the 28 values
 * with commas and inserts or edits through the DAO. onPause closes the socket, ending the reader
 * thread.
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
 * The Handler must exist before onResume starts ConnectedThread, because the thread posts to
 * bluetoothIn; Android runs onCreate before onResume, so that order holds. Both the reader thread
 * and the Handler touch instance fields. byte_in belongs to the thread, while contador, Puntero_BT
 * and the measurement buffers are used only inside handleMessage on the main thread.
 */
public class cls_s2_l2_l2_d4_d4 extends AppCompatActivity {

    /**
     * Fourteen depth fields (EDT_pro_n) and fourteen pressure fields (EDT_pre_n), one pair per
     * position n. The number n fixes where a value lands in the saved comma string: depths take
     * slots 0 to 13 in order of n, and pressures take slots 14 to 27. Bluetooth frames fill these
     * fields in a different order, which contador sets.
     */
    EditText EDT_pro_1,
             EDT_pro_2,
             EDT_pro_3,
             EDT_pro_4,
             EDT_pro_5,
             EDT_pro_6,
             EDT_pro_7,
             EDT_pro_8,
             EDT_pro_9,
             EDT_pro_10,
             EDT_pro_11,
             EDT_pro_12,
             EDT_pro_13,
             EDT_pro_14,

            EDT_pre_1,
            EDT_pre_2,
            EDT_pre_3,
            EDT_pre_4,
            EDT_pre_5,
            EDT_pre_6,
            EDT_pre_7,
            EDT_pre_8,
            EDT_pre_9,
            EDT_pre_10,
            EDT_pre_11,
            EDT_pre_12,
            EDT_pre_13,
            EDT_pre_14,
    EDT_unidad,
            EDT_km;
    /**
     * Indicator images, one per position. EDT_pre_n and EDT_pro_n both blink LL_n through their
     * text watchers, and each watcher clears the other thirteen, so only one image animates at a
     * time.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,LL_9,LL_10,LL_11,LL_12,LL_13,LL_14;
    Button  BTN_CANCELAR, BTN_GUARDAR;
    TextView txt_modo;

    /**
     * Holds the date as day-month-year separated by dashes. It is written only through the date
     * picker, because its touch listener consumes every touch.
     */
    EditText EDT_fecha;


    /**
     * Opens the manual-entry variant of this screen; onCreate sets its image to the manual
     * drawable.
     */
    ImageButton BTN_TIPO;

    /**
     * Read once when the activity is constructed. mes, dia and anio below seed the date picker so
     * it opens on the current day, and mes keeps Calendar's zero-based month, which is what
     * DatePickerDialog expects.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);


    /**
     * BARRA separates day, month and year in the date text. CERO pads single-digit days and months
     * in obtenerFecha.
     */
    private static final String BARRA = "-";
    private static final String CERO = "0";

    /**
     * The what code ConnectedThread puts on each message. handleMessage processes only messages
     * with this code and reports Error (1) for any other.
     */
    final int handlerState = 0;                        //used to identify handler message

    // Variables para bluetooth
    byte[] byte_in = new byte[5];    //almacena los datos de entrada
    /**
     * Created in onCreate on the main thread. With the no-argument constructor it is bound to the
     * main Looper, so handleMessage may update views directly even though the messages come from
     * ConnectedThread.
     */
    Handler bluetoothIn;
    /**
     * Null when the device has no Bluetooth adapter; VerificarEstadoBT reports that case with a
     * message.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Replaced by each onResume that gets as far as creating a socket, and closed in onPause.
     * Closing it is what stops the reader thread.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Holds the latest reader thread; each successful connect in onResume creates a new one.
     */
    private ConnectedThread MyConexionBT;

    // Identificador unico de servicio - SPP UUID
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    // String para la direccion MAC
    private static String address = null;

    /**
     * Position in the 29-step cycle of the Bluetooth protocol, from 0 to 28. Even values select a
     * pressure slot and odd values a depth slot. Each FF frame adds one, and handleMessage folds
     * the value 29 back to 0 at its end, so between messages the value lies in 0 to 28. It starts
     * at 0 and onResume does not reset it, so a new connection continues from the slot where the
     * last one stopped.
     */
    int contador = 0;
    /**
     * An FF frame sets this to 0 and any other frame sets it to 1. Only a value of 1 lets
     * handleMessage write a measurement into a field.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;

    byte[] Buffer_BT_Pres = new byte[2];
    /**
     * Receives the raw bytes of both kinds of measurement: all four for a depth, only the first
     * two for a pressure. After a pressure, bytes 2 and 3 still hold the previous depth. That does
     * not matter, because getShort reads only bytes 0 and 1.
     */
    byte[] Buffer_BT_Prof = new byte[4];

    /**
     * Order matters here. Views are bound first, then the Handler and the adapter check run, then
     * the button listeners are set, then the stored record is loaded, and only after that are the
     * text watchers attached. Because loading happens before the watchers exist, filling a saved
     * record starts no blinking, which is why the load step calls the colour helpers itself.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_l2_l2_d4_d4);

        // INICIALIZO LOS ELEMENTOS DE CONFIGURACIÓN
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

        EDT_fecha = (EditText)findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText)findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText)findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button)findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button)findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton)findViewById(R.id.BTN_tipo_inspeccion);

        txt_modo = (TextView)findViewById(R.id.txt_modo);

        // One animation from the parpadeo resource is shared by all 28 text watchers. Each watcher
        // starts it on one LL image and calls clearAnimation on the rest.
        Animation miAnimacion = AnimationUtils.loadAnimation(cls_s2_l2_l2_d4_d4.this, R.anim.parpadeo);

        // Shows the unit chosen on the previous screen. When a stored record is loaded further
        // down, that record's unit replaces this value.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Opens the date picker when the finger lifts. Returning true for every event consumes it,
        // so the field never receives the touch itself and no keyboard appears; the date can be
        // set only through the picker.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        obtenerFecha();
                        break;
                }
                return true;
            }
        });

        BTN_TIPO.setImageResource(R.drawable.manual);

        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to the manual-entry variant without finishing this activity. onPause
                // still runs as the new screen covers this one, which closes the socket.
                startActivity(new Intent(getApplicationContext(), cls_s2_l2_l2_d4_d4_manual.class));
            }
        });

        // Labels the screen as the Bluetooth mode, in contrast to the manual screen that BTN_TIPO
        // opens.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focus starts on the first pressure field, which matches contador 0, the first slot a
        // Bluetooth frame fills. The keyboard is hidden right after, so focus does not bring it
        // up, since values are expected from the device.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        try {
            // Each frame is handled in three steps: classify it, write a measurement if it carried
            // one, then move focus to the field for the current contador. Any exception inside,
            // such as a parse failure, is shown as Error (2) and logged through
            // Utils.InsertarBitacora instead of ending the activity.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        // msg.obj is the five-byte copy made by ConnectedThread, so indexes 0 to 4
                        // are present for every message with this code.
                        if (msg.what == handlerState) {
                            byte[] readBuff = (byte[]) msg.obj;
                            // Both values start at zero for every frame. A frame whose decode is
                            // skipped therefore leaves 0, not the previous measurement.
                            float _medicion_profundidad = 0;
                            int _medicion_presion = 0;

                            String readMessage = new String(readBuff, 0, msg.arg1);

                            // Formatting a byte with %02X prints it as unsigned two-digit hex, so
                            // a first byte of -1 gives "FF" and 0x0A gives "0A". Only header_1 is
                            // compared below.
                            String header_1 = String.format("%02X", readBuff[0]);
                            String header_2 = String.format("%02X", readBuff[1]);
                            String header_3 = String.format("%02X", readBuff[2]);
                            String header_4 = String.format("%02X", readBuff[3]);
                            String header_5 = String.format("%02X", readBuff[4]);

                            /*
                             * Un paquete que empieza con FF avanza al siguiente campo.
                             * Cualquier otro paquete trae una medicion: con contador par es una
                             * presion (short), con contador impar una profundidad (float).
                             */
                            if (header_1.equals("FF")) {
                                // An FF frame carries no measurement. It clears Puntero_BT so
                                // nothing is written, and advances contador to the next slot.
                                // Example: at contador 0 an FF frame makes it 1, and focus then
                                // moves from EDT_pre_1 to EDT_pro_1. Any frame whose first byte is
                                // FF counts as a marker, whatever its other bytes hold.
                                Puntero_BT = 0;
                                contador++;
                            } else {

                                // Any other first byte means the frame is a measurement for the
                                // slot contador selects at this moment.
                                Puntero_BT = 1;
                                // Keeps contador inside 0 to 28 before the parity test picks the
                                // kind of measurement.
                                if (contador > 28) {
                                    contador = 0;
                                }

                                // The excluded values are the even numbers 0 to 28. This branch
                                // therefore runs for odd contador and reads a depth, while even
                                // contador reads a pressure in the else branch. Example: contador
                                // 3 reads a depth into EDT_pro_3, and contador 4 reads a pressure
                                // into EDT_pre_5.
                                if (contador != 0 && contador != 2 && contador != 4 && contador != 6 && contador != 8 && contador != 10 &&
                                        contador != 12 && contador != 14 && contador != 16 && contador != 18 && contador != 20 && contador != 22 &&
                                        contador != 24 && contador != 26 && contador != 28) {
                                    // A first byte of AA on a depth slot skips decoding.
                                    // _medicion_profundidad then stays 0, and since Puntero_BT is
                                    // already 1, the field below receives "0.0".
                                    if(!header_1.equals("AA")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        // The first four bytes form a little-endian IEEE float, so
                                        // bytes 00 00 20 41 are 0x41200000, which is 10.0. The
                                        // fifth frame byte is not used.
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                        // Rounds to at most two decimals. US symbols force a dot
                                        // as the separator, so Float.parseFloat can read the
                                        // result back whatever the device locale; under a comma
                                        // locale, 3.14159 would format as "3,14" and parsing would
                                        // throw. Example: 3.14159 becomes "3.14", then 3.14, shown
                                        // as "3.14". 10.0 becomes "10", then 10.0, shown as
                                        // "10.0".
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }
                                } else {
                                    // A first byte of BB on a pressure slot skips decoding.
                                    // _medicion_presion then stays 0, and the field receives "0".
                                    if(!header_1.equals("BB")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        // Only bytes 0 and 1 are read, low byte first, as a signed
                                        // short. Bytes 20 00 give 32, 2C 01 give 300 and FE 7F
                                        // give 32766. A value with the high bit set turns
                                        // negative, so 00 80 gives -32768. A pressure whose low
                                        // byte is FF never arrives here, because that frame is
                                        // taken as an FF marker.
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                }

                            }

                            // Writes the decoded value into the field for the current slot. Each
                            // position takes a pressure slot and then a depth slot, in the
                            // position order 1, 3, 5, 7, 8, 11, 12, 14, 13, 10, 9, 6, 4, 2,
                            // covering slots 0 to 27. Slot 28 decodes a pressure but has no field,
                            // so its value is dropped. Each setText fires that field's text
                            // watcher, which blinks its LL image and recolours the field.
                            if (Puntero_BT != 0) {

                                // Slot 0 is position 1. A measurement overwrites its field for
                                // every frame that arrives before the next FF, and only the last
                                // value stays.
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
                                    EDT_pre_5.setText(_medicion_presion + "");
                                }
                                if (contador == 5) {
                                    EDT_pro_5.setText(_medicion_profundidad + "");
                                }
                                if (contador == 6) {
                                    EDT_pre_7.setText(_medicion_presion + "");
                                }
                                if (contador == 7) {
                                    EDT_pro_7.setText(_medicion_profundidad + "");
                                }
                                if (contador == 8) {
                                    EDT_pre_8.setText(_medicion_presion + "");
                                }
                                if (contador == 9) {
                                    EDT_pro_8.setText(_medicion_profundidad + "");
                                }
                                if (contador == 10) {
                                    EDT_pre_11.setText(_medicion_presion + "");
                                }
                                if (contador == 11) {
                                    EDT_pro_11.setText(_medicion_profundidad + "");
                                }
                                if (contador == 12) {
                                    EDT_pre_12.setText(_medicion_presion + "");
                                }
                                if (contador == 13) {
                                    EDT_pro_12.setText(_medicion_profundidad + "");
                                }
                                // Position 14 is the turning point; after it, the slots run back
                                // down through positions 13, 10, 9, 6, 4 and 2.
                                if (contador == 14) {
                                    EDT_pre_14.setText(_medicion_presion + "");
                                }
                                if (contador == 15) {
                                    EDT_pro_14.setText(_medicion_profundidad + "");
                                }
                                if (contador == 16) {
                                    EDT_pre_13.setText(_medicion_presion + "");
                                }
                                if (contador == 17) {
                                    EDT_pro_13.setText(_medicion_profundidad + "");
                                }
                                if (contador == 18) {
                                    EDT_pre_10.setText(_medicion_presion + "");
                                }
                                if (contador == 19) {
                                    EDT_pro_10.setText(_medicion_profundidad + "");
                                }
                                if (contador == 20) {
                                    EDT_pre_9.setText(_medicion_presion + "");
                                }
                                if (contador == 21) {
                                    EDT_pro_9.setText(_medicion_profundidad + "");
                                }
                                if (contador == 22) {
                                    EDT_pre_6.setText(_medicion_presion + "");
                                }
                                if (contador == 23) {
                                    EDT_pro_6.setText(_medicion_profundidad + "");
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

                            // An FF frame at contador 28 raises it to 29. This folds it back to 0,
                            // so the next cycle starts again at position 1 with focus on
                            // EDT_pre_1.
                            if(contador > 28){
                                contador = 0;
                            }

                            // Focus follows the same slot map as the writes, so after an FF frame
                            // the cursor shows the field the next measurement will fill. No field
                            // takes focus at contador 28, so focus stays where it was until the
                            // next FF frame wraps the cycle.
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
                            // Reached only for a message whose what code is not handlerState. It
                            // is shown to the user and recorded in the log.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();

                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "Error (1): State");
                        }

                    } catch (Exception ex) {
                        // Covers any failure while decoding or writing one frame. contador keeps
                        // whatever value it had reached before the failure, and the next frame is
                        // processed normally.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();

                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), ex.toString());
                    }
                }
            };

            // getDefaultAdapter returns null on hardware without Bluetooth, and VerificarEstadoBT
            // then shows a message.
            btAdapter = BluetoothAdapter.getDefaultAdapter(); // get Bluetooth adapter
            VerificarEstadoBT();
        } catch (Exception EX) {
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();

            Utils.InsertarBitacora(getApplicationContext(), this.toString(), EX.toString());
        }

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the global record id first means the next opening of this screen starts
                // a new inspection instead of loading this one, since both onCreate and the save
                // button branch on that value.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(),
                                cls_unidades_iget.class));
            }
        });

        // Reads all 31 inputs, stops at the first empty one with a message, and otherwise stores
        // the record. The checks run in a fixed order: date, unit, kilometres, depths 1 to 14,
        // then pressures 1 to 14, so the message names the first missing kind. Values are trimmed,
        // so a field holding only spaces counts as empty.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                String _var_presion_14 = EDT_pre_14.getText().toString().trim();


                String _var_fecha = EDT_fecha.getText().toString().trim();

                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                if (_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                } else if (_var_unidad.equals("")) {
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                } else if (_var_km.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }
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
                    try {
                        _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e_ = new _eInspecciones_iget();

                        // The record id starts from the current date text for the
                        // America/Mexico_City zone, parsed as an int, and the DAO's obtenerFolio
                        // turns that into the folio used as id. If the date text is not a plain
                        // number within int range, parseInt throws and the catch below reports it.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = _dao_.obtenerFolio(_folio);

                        // Packs the 28 values into one comma string: depths 1 to 14 first, then
                        // pressures 1 to 14. Loading in onCreate splits on commas and reads the
                        // same slots, indexes 0 to 13 as depths and 14 to 27 as pressures, so both
                        // sides must keep this order. Example: with every depth "8" and every
                        // pressure "100", the text is "8,8,...,8,100,...,100" with fourteen of
                        // each.
                        String _mediciones = _var_profundidad_1 + ","
                                +_var_profundidad_2 + ","
                                +_var_profundidad_3 + ","
                                +_var_profundidad_4 + ","
                                +_var_profundidad_5 + ","
                                +_var_profundidad_6 + ","
                                +_var_profundidad_7 + ","
                                +_var_profundidad_8 + ","
                                +_var_profundidad_9 + ","
                                +_var_profundidad_10 + ","
                                +_var_profundidad_11 + ","
                                +_var_profundidad_12 + ","
                                +_var_profundidad_13 + ","
                                +_var_profundidad_14 + ","
                                +_var_presion_1 + ","
                                +_var_presion_2 + ","
                                +_var_presion_3 + ","
                                +_var_presion_4 + ","
                                +_var_presion_5 + ","
                                +_var_presion_6 + ","
                                +_var_presion_7 + ","
                                +_var_presion_8 + ","
                                +_var_presion_9 + ","
                                +_var_presion_10 + ","
                                +_var_presion_11 + ","
                                +_var_presion_12 + ","
                                +_var_presion_13 + ","
                                +_var_presion_14;

                        // The entity is filled from the form, except that the unit comes from
                        // Global._VAR_IGET_UNIDAD rather than the unit field's text. setStatus(1)
                        // and setStatus_enviado(0) are applied on every save, whether it edits or
                        // inserts.
                        _e_.setId(_folio);
                        _e_.setMedicion(_mediciones);
                        _e_.setStatus(1);
                        _e_.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Kilometres must parse as an int. Text such as "12.5", or a number beyond
                        // int range, throws NumberFormatException, and the save stops in the catch
                        // below before anything is stored.
                        _e_.setKilometraje(Integer.parseInt(_var_km));
                        _e_.setfecha(_var_fecha);
                        _e_.setStatus_enviado(0);

                        Boolean _resultado =false;
                        // A positive Global._VAR_IGET_INSPECCION means this screen was opened on
                        // an existing record, which editar updates in place. A value of zero or
                        // less stores a new row through insertar.
                        if(String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            if(Global._VAR_IGET_INSPECCION > 0) {
                                _resultado = _dao_.editar(Global._VAR_IGET_INSPECCION, _e_);
                            }else{
                                _resultado = _dao_.insertar(_e_);
                            }
                        }else{
                            _resultado = _dao_.insertar(_e_);
                        }

                        // On success the inspection list opens. On failure a message is shown, and
                        // the folio, measurement string, unit and date go to the log, so the
                        // rejected values remain recorded there.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(),
                                    cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();

                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }

                    } catch (Exception ex) {
                        // Shows the exception text to the user and logs it with an ERROR prefix.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();

                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: " + ex.toString());
                    }
                }
            }
        });

        // Edit mode. When the global record id is positive, the stored inspection fills every
        // field and the save button reads ACTUALIZAR. Otherwise the button reads GUARDAR and every
        // field except the unit starts empty.
        if(String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if(Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // The returned record is used directly, so the id must name a stored inspection.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // The stored string is expected in the layout built by the save button, with 28
                // comma-separated parts and depths first; indexes 0 to 27 are read below.
                String medidas_array[] = _e_.getMedicion().split(",");

                // Indexes 0 to 13 go to depth fields 1 to 14.
                EDT_pro_1.setText(medidas_array[0].toString());
                EDT_pro_2.setText(medidas_array[1].toString());
                EDT_pro_3.setText(medidas_array[2].toString());
                EDT_pro_4.setText(medidas_array[3].toString());
                EDT_pro_5.setText(medidas_array[4].toString());
                EDT_pro_6.setText(medidas_array[5].toString());
                EDT_pro_7.setText(medidas_array[6].toString());
                EDT_pro_8.setText(medidas_array[7].toString());
                EDT_pro_9.setText(medidas_array[8].toString());
                EDT_pro_10.setText(medidas_array[9].toString());
                EDT_pro_11.setText(medidas_array[10].toString());
                EDT_pro_12.setText(medidas_array[11].toString());
                EDT_pro_13.setText(medidas_array[12].toString());
                EDT_pro_14.setText(medidas_array[13].toString());


                // Indexes 14 to 27 go to pressure fields 1 to 14.
                EDT_pre_1.setText(medidas_array[14].toString());
                EDT_pre_2.setText(medidas_array[15].toString());
                EDT_pre_3.setText(medidas_array[16].toString());
                EDT_pre_4.setText(medidas_array[17].toString());
                EDT_pre_5.setText(medidas_array[18].toString());
                EDT_pre_6.setText(medidas_array[19].toString());
                EDT_pre_7.setText(medidas_array[20].toString());
                EDT_pre_8.setText(medidas_array[21].toString());
                EDT_pre_9.setText(medidas_array[22].toString());
                EDT_pre_10.setText(medidas_array[23].toString());
                EDT_pre_11.setText(medidas_array[24].toString());
                EDT_pre_12.setText(medidas_array[25].toString());
                EDT_pre_13.setText(medidas_array[26].toString());
                EDT_pre_14.setText(medidas_array[27].toString());

                // The watchers are not attached yet, so the setText calls above trigger no
                // recolouring. These calls apply it once to each loaded pressure, with the same
                // second argument 100 that the pressure watchers pass.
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

                // Does the same for the depth fields, using the helper the depth watchers call.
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

                BTN_GUARDAR.setText("ACTUALIZAR");
            }else{
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // Looks up the LL images again by the same ids before the watchers below refer to them.
        LL_1 = (ImageView)findViewById(R.id.LL_1);
        LL_2 = (ImageView)findViewById(R.id.LL_2);
        LL_3 = (ImageView)findViewById(R.id.LL_3);
        LL_4 = (ImageView)findViewById(R.id.LL_4);
        LL_5 = (ImageView)findViewById(R.id.LL_5);
        LL_6 = (ImageView)findViewById(R.id.LL_6);
        LL_7 = (ImageView)findViewById(R.id.LL_7);
        LL_8 = (ImageView)findViewById(R.id.LL_8);
        LL_9 = (ImageView)findViewById(R.id.LL_9);
        LL_10 = (ImageView)findViewById(R.id.LL_10);
        LL_11 = (ImageView)findViewById(R.id.LL_11);
        LL_12 = (ImageView)findViewById(R.id.LL_12);
        LL_13 = (ImageView)findViewById(R.id.LL_13);
        LL_14 = (ImageView)findViewById(R.id.LL_14);

        // All 28 watchers follow one pattern. beforeTextChanged blinks the LL image for the
        // field's position and stops the other thirteen. afterTextChanged passes the field to a
        // Utils_iGET colour helper: cambiarcolor_pre with 100 for pressures, cambiarcolor_pro for
        // depths. The watchers fire both for typed edits and for setText from the Bluetooth
        // Handler, so the blinking image follows the slot being filled.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // beforeTextChanged runs before every change, so the image restarts its animation
                // on each keystroke or frame for position 1.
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after the new text is in place, so the helper sees the updated value.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
            }
        });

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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
            }
        });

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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
            }
        });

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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);
            }
        });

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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,100);
            }
        });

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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,100);
            }
        });

        EDT_pre_11.addTextChangedListener(new TextWatcher() {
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
                LL_10.clearAnimation();
                LL_11.startAnimation(miAnimacion);
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,100);
            }
        });

        EDT_pre_12.addTextChangedListener(new TextWatcher() {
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
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.startAnimation(miAnimacion);
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_12,100);
            }
        });

        EDT_pre_13.addTextChangedListener(new TextWatcher() {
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
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.startAnimation(miAnimacion);
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_13,100);
            }
        });

        EDT_pre_14.addTextChangedListener(new TextWatcher() {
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
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_14,100);
            }
        });

        // Depth field 1 shares LL_1 with pressure field 1, so a change to either field blinks
        // position 1.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Depth fields use cambiarcolor_pro, which takes no second argument, unlike the
                // pressure helper.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });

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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });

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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });

        EDT_pro_11.addTextChangedListener(new TextWatcher() {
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
                LL_10.clearAnimation();
                LL_11.startAnimation(miAnimacion);
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });

        EDT_pro_12.addTextChangedListener(new TextWatcher() {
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
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.startAnimation(miAnimacion);
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
        });

        EDT_pro_13.addTextChangedListener(new TextWatcher() {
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
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.startAnimation(miAnimacion);
                LL_14.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_13);
            }
        });

        // This is the last watcher. After it onCreate ends, and Bluetooth data starts only once
        // onResume connects.
        EDT_pro_14.addTextChangedListener(new TextWatcher() {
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
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_14);
            }
        });
    }

    /**
     * Only creates the RFCOMM socket for the Serial Port Profile UUID in BTMODULEUUID. Nothing is
     * connected until connect() runs in onResume.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException{

        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
      //creates secure outgoing connection with BT device using UUID
    }

    @Override
    public void onResume() {
        // Connects on every resume, because onPause closes the socket each time. The device
        // address comes from the EXTRA_DEVICE_ADDRESS extra of the intent that started this
        // activity, so this screen has to be opened with that extra set. If creating the socket or
        // connecting fails, a message is shown and the method returns without a reader thread; the
        // fields can still be typed.
        super.onResume();

        //Consigue la direccion MAC desde DispositivosVinculados via intent
        Intent intent = getIntent();

        //Consigue la direccion MAC desde DispositivosVinculados via EXTRA
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);

        //Setea la direccion MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        try {
            btSocket = createBluetoothSocket(device);

        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexion con el socket Bluetooth.
        try
        {
            // connect() blocks until it succeeds or fails, and here it runs on the UI thread. On
            // failure the socket is closed and a message is shown.
            btSocket.connect();
        } catch (IOException e) {
            try {
                // Closes the half-open socket before giving up. An error while closing is ignored,
                // since the connection is already lost.
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // A new reader thread starts on every resume that connects. The previous one ends once
        // onPause closes its socket, because its pending read then throws IOException.
        MyConexionBT = new ConnectedThread(btSocket);
        // The thread takes the socket's streams in its constructor, so the socket must be
        // connected before this point.
        MyConexionBT.start();


    }

    @Override
    public void onPause()
    {
        super.onPause();
        try
        { //Don't leave Bluetooth sockets open when leaving activity
            // Closing here makes the blocked readFully in ConnectedThread throw IOException, which
            // ends its loop. The null check covers a pause before any socket was created, and a
            // close error is ignored.
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }

    //Comprueba que el dispositivo Bluetooth está disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {
        // Only checks and asks. A missing adapter gets a message, and when Bluetooth is off, the
        // system request to enable it is launched with request code 1.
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
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the inspection list. super is not called, so the back key does not finish
        // this activity, which stays below the new one.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Shows a DatePickerDialog opened on the day read at construction, and writes the chosen date
     * as day-month-year with dashes and zero-padded day and month. Example: day 5 of the third
     * month arrives as month index 2, so mesActual is 3 and the text starts "05-03-" followed by
     * the year.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde 0 = enero
                final int mesActual = month + 1;
                // Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                // Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                // Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String _date = EDT_fecha.getText().toString().trim();
                String _horario_inicio_time_s = _date.replace("/", "").replace("-", "").trim();

            }
        },anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();

    }

    /**
     * Hides the soft keyboard for the window that holds the given view, the same call onCreate
     * makes after focusing EDT_pre_1.
     */
    private void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Reader thread for one connected socket. Its loop owns byte_in, and each frame is handed over
     * as a fresh copy, so the Handler never sees bytes overwritten by the next read.
     */
    private class ConnectedThread extends Thread
    {
        /**
         * Both streams are taken once from the socket in the constructor; closing the socket in
         * onPause ends reads on them.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        //creation of the connect thread
        public ConnectedThread(BluetoothSocket socket) {
            // If getting a stream throws, the exception is swallowed and that field keeps null.
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            try {
                //Create I/O streams for connection
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            }
            catch (IOException e) { }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }


        /**
         * Loops until a read fails. readFully blocks until all five bytes of byte_in are filled,
         * so frames reach the Handler whole even when the link delivers them in pieces. A stream
         * that ends mid-frame throws EOFException, an IOException, and ends the loop the same way
         * a closed socket does.
         */
        public void run() {
            while (true) {
                // Wrapping mmInStream in a new DataInputStream on each pass loses no bytes,
                // because DataInputStream keeps no buffer of its own.
                try {
                    /*
                    * Read all 5 bytes of a frame into byte_in and hand a copy to the GUI Handler.
                    * */
                    new DataInputStream(mmInStream).readFully(byte_in);

                    // The copy is needed because the next readFully overwrites byte_in while the
                    // Handler may still be decoding the previous frame on the main thread.
                    byte [] ch = byte_in.clone();

                    // Posts to the main thread with what set to handlerState and the copy as obj;
                    // arg1 is left at 0.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    // A closed socket or an ended stream ends the thread without posting anything.
                    break;
                }
            }
        }
        //Send the String message to the remote device
        public void write(String input) {
            // Sends the text's bytes in the platform default charset. On an IOException it shows a
            // message and finishes the activity.
            try {

                mmOutStream.write(input.getBytes());
            }
            catch (IOException e) {
                //if you cannot write, close the activity
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }
}
