/*
 * Fills a fourteen-row inspection form from five-byte frames read over a Bluetooth RFCOMM socket,
 * where each row has a pressure field and a depth field. It then checks the form and stores it as
 * one record. onResume connects to the device whose address arrives in the launching intent and
 * starts ConnectedThread, which posts each frame to the bluetoothIn handler on the UI thread. The
 * handler uses the counter contador to choose which field a frame fills and which field takes
 * focus next. Saving joins all 28 values into one comma-separated string and either inserts or
 * edits, depending on Global._VAR_IGET_INSPECCION, which onCreate also uses to reload an existing
 * record.
 */
package com.example.appic;

import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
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
 * A single activity holds the UI, the socket, the frame-routing state and the reader thread. The
 * handler and ConnectedThread share fields directly. byte_in is written only by the reader thread,
 * while contador and Puntero_BT are touched only by the handler on the UI thread.
 */
public class cls_s2_d2_d2_t4_t4 extends AppCompatActivity {

    /**
     * Cancel returns to the unit list. Save runs the validation chain and then writes the record;
     * its label reads GUARDAR or ACTUALIZAR depending on the mode found in onCreate.
     */
    Button
            BTN_CANCELAR,
            BTN_GUARDAR;
    /**
     * Image button that switches to the manual-entry version of this screen by starting the
     * activity with the _manual suffix.
     */
    ImageButton
            BTN_TIPO;
    TextView
            txt_modo;

    /**
     * The field initializers run in declaration order, so c already holds the current moment when
     * mes, dia and anio read from it. All three are taken once, when the activity object is built,
     * and obtenerFecha passes them to the date picker as the date it opens on.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH counts from 0 for January. DatePickerDialog expects the same 0-based month,
     * so mes is passed through unchanged and only the chosen date is shifted by one for display.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * One indicator image per row, LL_1 to LL_14. The text watchers blink the indicator of
     * whichever row is changing and clear the animation on the other thirteen, so at most one
     * indicator blinks at a time.
     */
    ImageView
            LL_1,
            LL_2,
            LL_3,
            LL_4,
            LL_5,
            LL_6,
            LL_7,
            LL_8,
            LL_9,
            LL_10,
            LL_11,
            LL_12,
            LL_13,
            LL_14
            ;

    /**
     * Pressure fields EDT_pre_1..14 and depth fields EDT_pro_1..14 share the row index n with
     * LL_n. The Bluetooth handler does not fill them in numeric order: the pressure slots follow
     * rows 1,3,5,7,8,11,12,14,13,10,9,6,4,2, and the depth slots follow the same row order.
     */
    EditText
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

    EDT_pro_1,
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
            EDT_pro_14
            ;

    /**
     * Header fields: date, unit and kilometres. Save requires all three to be non-empty, and the
     * kilometre text must also parse as an int.
     */
    EditText
            EDT_fecha,
            EDT_unidad,
            EDT_km;

    /**
     * Created in onCreate with the no-argument Handler constructor, so it is tied to the UI
     * thread's looper. ConnectedThread posts to it from the background, and handleMessage can then
     * touch views directly.
     */
    Handler bluetoothIn;

    /**
     * The value ConnectedThread.run puts in Message.what. Any other value reaching the handler
     * takes the "Error (1): State" branch.
     */
    final int handlerState = 0; //used to identify handler message
    /**
     * Null when the device has no Bluetooth adapter. VerificarEstadoBT reports that case with a
     * toast.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Replaced on each onResume that gets as far as socket creation. onPause closes it, which also
     * ends the reader thread blocked on its input stream.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    private cls_s2_d2_d2_t4_t4.ConnectedThread MyConexionBT;
    /**
     * The well-known Serial Port Profile service UUID, passed to createRfcommSocketToServiceRecord
     * to open an outgoing RFCOMM link.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    // String for MAC address
    private static String address = null;

    /**
     * Frame buffer owned by the reader thread. readFully overwrites all five bytes on every loop,
     * which is why run clones it before posting. The handler reads indices 0 to 4 of each copy, so
     * the frame length must stay at least five.
     */
    byte[] byte_in = new byte[5];//---------------------------> ALMACENA LO QUE VIENE DEL BT

    /**
     * Position in a 29-step cycle (0 to 28) that decides what the next frame means. It moves only
     * when a frame's first byte is 0xFF, and is reset to 0 as soon as it passes 28. Even values
     * take a pressure and odd values take a depth.
     */
    int contador = 0;
    /**
     * 0 after a frame starting with 0xFF and 1 after any other frame. Only when it is 1 does the
     * handler write a value into a field; otherwise the frame just moves contador and focus.
     */
    int Puntero_BT = 0;

    /**
     * Used by obtenerFecha to pad single-digit days and months to two characters.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";

    int waitingProf =0;
    int waitingPres =0;

    /**
     * Scratch arrays for decoding. The handler decodes both the pressure value and the depth value
     * through Buffer_BT_Prof; a pressure decode rewrites only bytes 0 and 1 of it, and getShort
     * reads only those two.
     */
    byte[] Buffer_BT_Pres = new byte[ 2];
    byte[] Buffer_BT_Prof = new byte[ 4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All findViewById calls below depend on this layout having been set first; without it
        // they would return null.
        setContentView(R.layout.ly_s2_d2_d2_t4_t4);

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

        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);

        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        txt_modo = (TextView) findViewById(R.id.txt_modo);

        // The blink animation from R.anim.parpadeo. It is one shared instance that every text
        // watcher starts on its own row's indicator.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Shows the unit held in Global._VAR_IGET_UNIDAD. On save, the record's unit id is taken
        // from that global, not from this field's text; the text is only checked for being
        // non-empty. In edit mode the field is overwritten with the stored unit a few steps later.
        EDT_unidad.setText( String.valueOf( Global._VAR_IGET_UNIDAD) );

        // Returning true consumes every touch, so the field never takes the cursor or opens the
        // keyboard. Only the ACTION_UP of a tap opens the date picker, so one tap opens one
        // dialog.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        obtenerFecha();
                        break;
                }
                return true;
            }
        });

        // In this Bluetooth mode the button shows the manual icon and leads to the manual screen.
        // txt_modo below labels the current mode.
        BTN_TIPO.setImageResource( R.drawable.manual );
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent( getApplicationContext(), cls_s2_d2_d2_t4_t4_manual.class));
            }
        });

        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor( getColor( R.color.galgoBlue  ) );

        // Puts focus on the first field the Bluetooth cycle fills (contador 0 leads to EDT_pre_1)
        // and hides the soft keyboard so readings arrive without the keyboard covering the form.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow( EDT_pre_1.getWindowToken(), 0);
        try {
            // The handler is built before the adapter is looked up, so bluetoothIn exists before
            // onResume can start ConnectedThread, which posts to it.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        // Frames are handled one by one in arrival order on the UI thread, so
                        // contador advances without any locking.
                        if (msg.what == handlerState) { //if message is what we want
                            // The array comes from ConnectedThread.run, which sends a copy of byte_in
                            // with what set to handlerState.
                            byte[] readBuff = (byte[]) msg.obj;
                            // Both start at 0 for every frame. A field that takes a value from a
                            // frame whose parse was skipped, because of the 0xBB or 0xAA
                            // first-byte checks, therefore shows 0.0.
                            float _medicion_profundidad = 0;
                            float _medicion_presion = 0;
                            //------------------------------------------------
                            String readMessage = new String(readBuff, 0, msg.arg1);
                            // %02X on a byte prints its unsigned value as two upper-case hex
                            // digits. For example, readBuff[0] = -1 becomes "FF" and 0x0B becomes
                            // "0B". The comparisons below are made on these strings.
                            String encabezado = String.format("%02X", readBuff[0]);
                            String s1 = String.format("%02X", readBuff[1]);
                            String s2 = String.format("%02X", readBuff[2]);
                            String s3 = String.format("%02X", readBuff[3]);
                            String s4 = String.format("%02X", readBuff[4]);

                            //******** PROCESAMIENTO DE NUMEROS QUE SE RECIBEN DESDE BLUETOOTH ****************************************************//

                            //------ analisis para PRESION -----------------------------------------------------------
                            if (encabezado.equals("FF")) {
                                //--reinicio el puntero
                                Puntero_BT = 0;
                                // A frame starting with 0xFF carries no value: it resets
                                // Puntero_BT and moves the cycle one step. For example, at
                                // contador 0 one such frame makes it 1, so the next data frame is
                                // read as a depth.
                                contador = contador + 1;
                            } else {
                                // Any other frame is treated as data. Its first byte is part of
                                // the value itself, not a separate marker.
                                Puntero_BT = 1;
                                // Keeps contador within 0..28 before the parity test picks a
                                // field.
                                if (contador > 28) {
                                    contador = 0;
                                }
                                // Even positions 0..28 take a pressure and odd positions 1..27
                                // take a depth. Position 28 is parsed as a pressure, but no field
                                // below is tied to it, so that reading is dropped.
                                if ( // presion
                                        contador == 0 ||
                                                contador == 2 ||
                                                contador == 4 ||
                                                contador == 6 ||
                                                contador == 8 ||
                                                contador == 10 ||
                                                contador == 12 ||
                                                contador == 14 ||
                                                contador == 16 ||
                                                contador == 18 ||
                                                contador == 20 ||
                                                contador == 22 ||
                                                contador == 24 ||
                                                contador == 26 ||
                                                contador == 28
                                ){
                                    // A data frame whose first byte is 0xBB is not decoded and
                                    // leaves the pressure at 0.
                                    if (!encabezado.equals("BB")) {
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        // Reads bytes 0 and 1 as a signed little-endian 16-bit
                                        // integer. For example, 0x34,0x12 gives 0x1234 = 4660, and
                                        // 0x00,0x80 gives -32768, so the range is -32768..32767.
                                        // The float is later shown with a trailing ".0", as in
                                        // "4660.0".
                                        _medicion_presion = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                } else {
                                    // A depth frame whose first byte is 0xAA is not decoded and
                                    // leaves the depth at 0.
                                    if (!encabezado.equals("AA")) {
                                        //------ analisis para PROFUNDIDAD -----------------------------------------------------------
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];
                                        // Reads bytes 0..3 as a little-endian IEEE-754 float; byte
                                        // 4 is not used. For example, 00 00 80 3F is 0x3F800000,
                                        // which is 1.0.
                                        _medicion_profundidad = ByteBuffer.wrap(Buffer_BT_Prof).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                                        //--------------------------------------------------------
                                        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        // "#.##" keeps at most two decimals and drops trailing
                                        // zeros, and US symbols ensure a dot decimal separator
                                        // that Float.parseFloat accepts under any device locale.
                                        // For example, 3.14159 becomes "3.14", then 3.14.
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);
                                    }
                                }
                            }
                            // Writing a field triggers its TextWatcher, which blinks that row's
                            // indicator and recolours the field. Each Bluetooth reading therefore
                            // gets the same visual feedback as typing.
                            if (Puntero_BT != 0) {
                                // Pairs (0,1), (2,3) … (26,27) each fill one row, first the
                                // pressure and then the depth. Rows are visited in the order
                                // 1,3,5,7,8,11,12,14,13,10,9,6,4,2. The focus block further down
                                // must list the same mapping.
                                if ( contador == 0 ) {
                                    EDT_pre_1.setText("" + _medicion_presion);
                                }
                                if ( contador == 1 ) {
                                    EDT_pro_1.setText("" + _medicion_profundidad);
                                }

                                if ( contador == 2 ) {
                                    EDT_pre_3.setText("" + _medicion_presion);
                                }
                                if ( contador == 3 ) {
                                    EDT_pro_3.setText("" + _medicion_profundidad);
                                }

                                if ( contador == 4 ) {
                                    EDT_pre_5.setText("" + _medicion_presion);
                                }
                                if ( contador == 5 ) {
                                    EDT_pro_5.setText("" + _medicion_profundidad);
                                }

                                if ( contador == 6 ) {
                                    EDT_pre_7.setText("" + _medicion_presion);
                                }
                                if ( contador == 7 ) {
                                    EDT_pro_7.setText("" + _medicion_profundidad);
                                }

                                // From here the row order is 8, then 11. Keep the same jump in the
                                // focus block.
                                if ( contador == 8 ) {
                                    EDT_pre_8.setText("" + _medicion_presion);
                                }
                                if ( contador == 9 ) {
                                    EDT_pro_8.setText("" + _medicion_profundidad);
                                }

                                if ( contador == 10 ) {
                                    EDT_pre_11.setText("" + _medicion_presion);
                                }
                                if ( contador == 11 ) {
                                    EDT_pro_11.setText("" + _medicion_profundidad);
                                }

                                if ( contador == 12 ) {
                                    EDT_pre_12.setText("" + _medicion_presion);
                                }
                                if ( contador == 13 ) {
                                    EDT_pro_12.setText("" + _medicion_profundidad);
                                }

                                // Row 14 is filled before row 13, and the sequence then runs back
                                // down through 10, 9, 6, 4 and 2.
                                if ( contador == 14 ) {
                                    EDT_pre_14.setText("" + _medicion_presion);
                                }
                                if ( contador == 15 ) {
                                    EDT_pro_14.setText("" + _medicion_profundidad);
                                }

                                if ( contador == 16 ) {
                                    EDT_pre_13.setText("" + _medicion_presion);
                                }
                                if ( contador == 17 ) {
                                    EDT_pro_13.setText("" + _medicion_profundidad);
                                }

                                if ( contador == 18 ) {
                                    EDT_pre_10.setText("" + _medicion_presion);
                                }
                                if ( contador == 19 ) {
                                    EDT_pro_10.setText("" + _medicion_profundidad);
                                }

                                if ( contador == 20 ) {
                                    EDT_pre_9.setText("" + _medicion_presion);
                                }
                                if ( contador == 21 ) {
                                    EDT_pro_9.setText("" + _medicion_profundidad);
                                }

                                if ( contador == 22 ) {
                                    EDT_pre_6.setText("" + _medicion_presion);
                                }
                                if ( contador == 23 ) {
                                    EDT_pro_6.setText("" + _medicion_profundidad);
                                }

                                if ( contador == 24 ) {
                                    EDT_pre_4.setText("" + _medicion_presion);
                                }
                                if ( contador == 25 ) {
                                    EDT_pro_4.setText("" + _medicion_profundidad);
                                }

                                if ( contador == 26 ) {
                                    EDT_pre_2.setText("" + _medicion_presion);
                                }
                                if ( contador == 27 ) {
                                    EDT_pro_2.setText("" + _medicion_profundidad);
                                }
                            }


                            // After an 0xFF frame at position 28, contador reaches 29 and is reset
                            // here. The focus block then returns to EDT_pre_1, ready for the next
                            // cycle.
                            if (contador > 28) {
                                contador = 0;
                            }

                            //******** FINALIZA DE NUMEROS QUE SE RECIBEN DESDE BLUETOOTH ****************************************************//

                            if ( contador == 0 ) {
                                // This runs for every frame, value-carrying or not. After a frame
                                // starting with 0xFF, focus already sits on the field the next
                                // data frame will fill. For example, contador 3 focuses EDT_pro_3
                                // before its depth arrives.
                                EDT_pre_1.requestFocus();
                            }
                            if ( contador == 1 ) {
                                EDT_pro_1.requestFocus();
                            }

                            if ( contador == 2 ) {
                                EDT_pre_3.requestFocus();
                            }
                            if ( contador == 3 ) {
                                EDT_pro_3.requestFocus();
                            }

                            if ( contador == 4 ) {
                                EDT_pre_5.requestFocus();
                            }
                            if ( contador == 5 ) {
                                EDT_pro_5.requestFocus();
                            }

                            if ( contador == 6 ) {
                                EDT_pre_7.requestFocus();
                            }
                            if ( contador == 7 ) {
                                EDT_pro_7.requestFocus();
                            }

                            if ( contador == 8 ) {
                                EDT_pre_8.requestFocus();
                            }
                            if ( contador == 9 ) {
                                EDT_pro_8.requestFocus();
                            }

                            if ( contador == 10 ) {
                                EDT_pre_11.requestFocus();
                            }
                            if ( contador == 11 ) {
                                EDT_pro_11.requestFocus();
                            }

                            if ( contador == 12 ) {
                                EDT_pre_12.requestFocus();
                            }
                            if ( contador == 13 ) {
                                EDT_pro_12.requestFocus();
                            }

                            if ( contador == 14 ) {
                                EDT_pre_14.requestFocus();
                            }
                            if ( contador == 15 ) {
                                EDT_pro_14.requestFocus();
                            }

                            if ( contador == 16 ) {
                                EDT_pre_13.requestFocus();
                            }
                            if ( contador == 17 ) {
                                EDT_pro_13.requestFocus();
                            }

                            if ( contador == 18 ) {
                                EDT_pre_10.requestFocus();
                            }
                            if ( contador == 19 ) {
                                EDT_pro_10.requestFocus();
                            }

                            if ( contador == 20 ) {
                                EDT_pre_9.requestFocus();
                            }
                            if ( contador == 21 ) {
                                EDT_pro_9.requestFocus();
                            }

                            if ( contador == 22 ) {
                                EDT_pre_6.requestFocus();
                            }
                            if ( contador == 23 ) {
                                EDT_pro_6.requestFocus();
                            }

                            if ( contador == 24 ) {
                                EDT_pre_4.requestFocus();
                            }
                            if ( contador == 25 ) {
                                EDT_pro_4.requestFocus();
                            }

                            if ( contador == 26 ) {
                                EDT_pre_2.requestFocus();
                            }
                            if ( contador == 27 ) {
                                EDT_pro_2.requestFocus();
                            }

                        } else {
                            // Reached only if a message whose what differs from handlerState
                            // arrives. It is logged with the same helper as the exceptions below.
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora( getApplicationContext() , this.toString() , "Error (1): State" );
                        }
                    } catch (Exception ex) {
                        // Catches any failure in decoding or view updates for one frame, so one
                        // bad frame shows a toast and logs it instead of ending the handler.
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora( getApplicationContext() , this.toString() , ex.toString() );
                    }
                }
            };

            // getDefaultAdapter returns null on hardware without Bluetooth, and VerificarEstadoBT
            // reports that case.
            btAdapter = BluetoothAdapter.getDefaultAdapter(); // get Bluetooth adapter
            VerificarEstadoBT();

        } catch ( Exception EX){
            // Covers failures in creating the handler or checking the adapter. The listeners below
            // are still registered after this point.
            Toast.makeText(getApplicationContext(), "Error (0): " + EX.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora( getApplicationContext() , this.toString() , EX.toString() );
        }

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the global inspection id means the next time this screen opens it
                // starts in new-record mode instead of reloading.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent( getApplicationContext(), cls_unidades_iget.class));
            }
        });
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All 31 inputs are read and trimmed before any check, so a field holding only
                // spaces counts as empty.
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

                // Checks run in a fixed order: date, unit, kilometres, depths 1 to 14, then
                // pressures 1 to 14. The first empty value shows its toast and stops the save;
                // nothing is written unless all 31 are filled.
                if( _var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }else{
                    if( _var_unidad.equals("")){
                        Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                    }else{
                        if( _var_km.equals("")){
                            Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                        }else{
                            if( _var_profundidad_1.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                            else{if( _var_profundidad_2.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                                else{if( _var_profundidad_3.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                                    else{if( _var_profundidad_4.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                                        else{if( _var_profundidad_5.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                                            else{if( _var_profundidad_6.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                                                else{if( _var_profundidad_7.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                                                    else{if( _var_profundidad_8.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                                                        else{if( _var_profundidad_9.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                                                            else{if( _var_profundidad_10.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                                                                else{if( _var_profundidad_11.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                                                                    else{if( _var_profundidad_12.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                                                                        else{if( _var_profundidad_13.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                                                                            else{if( _var_profundidad_14.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();}
                                                                                else{if( _var_presion_1.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();}
                                                                                    else{if( _var_presion_2.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();}
                                                                                        else{if( _var_presion_3.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();}
                                                                                            else{if( _var_presion_4.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();}
                                                                                                else{if( _var_presion_5.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();}
                                                                                                    else{if( _var_presion_6.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();}
                                                                                                        else{if( _var_presion_7.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();}
                                                                                                            else{if( _var_presion_8.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();}
                                                                                                                else{if( _var_presion_9.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();}
                                                                                                                    else{if( _var_presion_10.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();}
                                                                                                                        else{if( _var_presion_11.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();}
                                                                                                                            else{if( _var_presion_12.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();}
                                                                                                                                else{if( _var_presion_13.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();}
                                                                                                                                    else{if( _var_presion_14.equals("")){Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();}
                                                                                                                                        else{
                                                                                                                                            //*--------GUARDAR informacion ---- UPDATE ---- INSERT --------------------------------------------------------------------------------------------------------//


                                                                                                                                            try {

                                                                                                                                                // Everything from here to the write sits in one try.
                                                                                                                                                // A NumberFormatException from either parseInt, or
                                                                                                                                                // any DAO failure, ends in the "error inesperado"
                                                                                                                                                // toast and a log entry.
                                                                                                                                                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                                                                                                                                                _eInspecciones_iget _e_ = new _eInspecciones_iget();
                                                                                                                                                Boolean _resultado_;
                                                                                                                                                // The string returned by Utils.obtenerFechaActual
                                                                                                                                                // for the given zone must be digits that fit in an
                                                                                                                                                // int; otherwise parseInt throws and the catch below
                                                                                                                                                // handles it.
                                                                                                                                                int _folio = Integer.parseInt( Utils.obtenerFechaActual("America/Mexico_City"));
                                                                                                                                                // The DAO turns the seed value into the folio used
                                                                                                                                                // as the record id.
                                                                                                                                                _folio = _dao_.obtenerFolio(_folio); //--------------- OBTENER EL SIGUIENTE FOLIO -------------------------------------------------//
                                                                                                                                                // Fixed layout of 28 fields: depths 1 to 14 at
                                                                                                                                                // indexes 0 to 13, then pressures 1 to 14 at indexes
                                                                                                                                                // 14 to 27. The edit-mode reload in onCreate splits
                                                                                                                                                // on commas and reads these exact indexes, so both
                                                                                                                                                // places must change together.
                                                                                                                                                String _mediciones =    _var_profundidad_1+","+
                                                                                                                                                        _var_profundidad_2+","+
                                                                                                                                                        _var_profundidad_3+","+
                                                                                                                                                        _var_profundidad_4+","+
                                                                                                                                                        _var_profundidad_5+","+
                                                                                                                                                        _var_profundidad_6+","+
                                                                                                                                                        _var_profundidad_7+","+
                                                                                                                                                        _var_profundidad_8+","+
                                                                                                                                                        _var_profundidad_9+","+
                                                                                                                                                        _var_profundidad_10+","+
                                                                                                                                                        _var_profundidad_11+","+
                                                                                                                                                        _var_profundidad_12+","+
                                                                                                                                                        _var_profundidad_13+","+
                                                                                                                                                        _var_profundidad_14+","+
                                                                                                                                                        //--------------------------------------------------
                                                                                                                                                        _var_presion_1+","+
                                                                                                                                                        _var_presion_2+","+
                                                                                                                                                        _var_presion_3+","+
                                                                                                                                                        _var_presion_4+","+
                                                                                                                                                        _var_presion_5+","+
                                                                                                                                                        _var_presion_6+","+
                                                                                                                                                        _var_presion_7+","+
                                                                                                                                                        _var_presion_8+","+
                                                                                                                                                        _var_presion_9+","+
                                                                                                                                                        _var_presion_10+","+
                                                                                                                                                        _var_presion_11+","+
                                                                                                                                                        _var_presion_12+","+
                                                                                                                                                        _var_presion_13+","+
                                                                                                                                                        _var_presion_14;
                                                                                                                                                // In edit mode the entity still receives a newly
                                                                                                                                                // obtained folio as its id; which record changes is
                                                                                                                                                // decided by the id passed to editar.
                                                                                                                                                _e_.setId( _folio );
                                                                                                                                                _e_.setMedicion( _mediciones );
                                                                                                                                                _e_.setStatus( 1 );
                                                                                                                                                _e_.setIdunidad( Global._VAR_IGET_UNIDAD );
                                                                                                                                                // The kilometre text must be an integer. For
                                                                                                                                                // example, "12500" passes, while "12.5" or "12 500"
                                                                                                                                                // throw NumberFormatException and end in the catch
                                                                                                                                                // below.
                                                                                                                                                _e_.setKilometraje( Integer.parseInt(_var_km) );
                                                                                                                                                _e_.setfecha( _var_fecha );
                                                                                                                                                // Every save, including an edit, marks the record
                                                                                                                                                // with sent status 0.
                                                                                                                                                _e_.setStatus_enviado( 0 );
                                                                                                                                                _resultado_ = false;

                                                                                                                                                if( String.valueOf( Global._VAR_IGET_INSPECCION ) != "" ){
                                                                                                                                                    // A positive global id edits that stored inspection;
                                                                                                                                                    // 0 or a negative value inserts a new one.
                                                                                                                                                    if( Global._VAR_IGET_INSPECCION > 0 ) {
                                                                                                                                                        _resultado_ = _dao_.editar( Global._VAR_IGET_INSPECCION, _e_);
                                                                                                                                                    }else{
                                                                                                                                                        _resultado_ = _dao_.insertar(_e_);
                                                                                                                                                    }
                                                                                                                                                }else{ _resultado_ = _dao_.insertar(_e_); }

                                                                                                                                                // On success the list activity is opened. On failure
                                                                                                                                                // the toast is shown and the folio, the measurement
                                                                                                                                                // string, the unit and the date are logged so the
                                                                                                                                                // entry can be traced.
                                                                                                                                                if( _resultado_ == true ){
                                                                                                                                                    Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                                                                                                                                                    startActivity(new Intent( getApplicationContext(), cls_inspecciones_iget.class));
                                                                                                                                                }else{
                                                                                                                                                    Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                                                                                                                                                    Utils.InsertarBitacora( getApplicationContext() , toString() , "No se pudo registrar, intentelo más tarde!" +  " Folio: (" + _folio +") Mediciones: (" + _mediciones +") Unidad: (" + Global._VAR_IGET_UNIDAD +") Fecha: (" + _var_fecha + ")" );
                                                                                                                                                }
                                                                                                                                            }catch ( Exception ex){
                                                                                                                                                Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                                                                                                                                                Utils.InsertarBitacora( getApplicationContext() , this.toString() , "ERROR: " + ex.toString()  );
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
        //-----CONSULTAR LA GLOBAL, PARA SABER SI ESTAMOS EN MODO GUARDAR O EDITAR -------------------------------------------------------------
        if( String.valueOf( Global._VAR_IGET_INSPECCION ) != "" ){
            // In edit mode the stored record is loaded into the form before the text watchers are
            // attached further below. These setText calls therefore trigger no blink, which is why
            // colouring is applied explicitly afterwards.
            if( Global._VAR_IGET_INSPECCION > 0 ) {
                // AUTOCOMPLETAR LA INFORMACION
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // The record for the global id must exist; this block has no try, so a failure
                // here is not caught in onCreate.
                _eInspecciones_iget _e_ = _dao_.verUno( Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText( String.valueOf( _e_.getFecha()  ));
                EDT_unidad.setText( String.valueOf( _e_.getIdunidad()  ));
                EDT_km.setText( String.valueOf( _e_.getKilometraje()  ));

                String data = _e_.getMedicion();
                // String.split drops trailing empty strings, so the stored measurement needs at
                // least 28 parts with a non-empty last one. Otherwise reading index 27 throws
                // ArrayIndexOutOfBoundsException.
                String[] parts = data.split(",");
                // Indexes 0 to 13 go to the depth fields in numeric row order, matching the order
                // used when saving.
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

                // Indexes 14 to 27 go to the pressure fields, which is the second half of the
                // saved string.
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

                // Applies the same colouring the pressure watchers use after each change, with the
                // same second argument of 100, so reloaded values look as they would after typing.
                Utils_iGET.cambiarcolor_pre( EDT_pre_1 ,  100);
                Utils_iGET.cambiarcolor_pre( EDT_pre_2 ,  100);
                Utils_iGET.cambiarcolor_pre( EDT_pre_3 ,  100);
                Utils_iGET.cambiarcolor_pre( EDT_pre_4 ,  100);
                Utils_iGET.cambiarcolor_pre( EDT_pre_5 ,  100);
                Utils_iGET.cambiarcolor_pre( EDT_pre_6 ,  100);
                Utils_iGET.cambiarcolor_pre( EDT_pre_7 ,  100);
                Utils_iGET.cambiarcolor_pre( EDT_pre_8 ,  100);
                Utils_iGET.cambiarcolor_pre( EDT_pre_9 ,  100);
                Utils_iGET.cambiarcolor_pre( EDT_pre_10 ,  100);
                Utils_iGET.cambiarcolor_pre( EDT_pre_11 ,  100);
                Utils_iGET.cambiarcolor_pre( EDT_pre_12 ,  100);
                Utils_iGET.cambiarcolor_pre( EDT_pre_13 ,  100);
                Utils_iGET.cambiarcolor_pre( EDT_pre_14 ,  100);

                // Depth fields get their colouring from cambiarcolor_pro, matching what their
                // watchers do.
                Utils_iGET.cambiarcolor_pro( EDT_pro_1 );
                Utils_iGET.cambiarcolor_pro( EDT_pro_2 );
                Utils_iGET.cambiarcolor_pro( EDT_pro_3 );
                Utils_iGET.cambiarcolor_pro( EDT_pro_4 );
                Utils_iGET.cambiarcolor_pro( EDT_pro_5 );
                Utils_iGET.cambiarcolor_pro( EDT_pro_6 );
                Utils_iGET.cambiarcolor_pro( EDT_pro_7 );
                Utils_iGET.cambiarcolor_pro( EDT_pro_8 );
                Utils_iGET.cambiarcolor_pro( EDT_pro_9 );
                Utils_iGET.cambiarcolor_pro( EDT_pro_10 );
                Utils_iGET.cambiarcolor_pro( EDT_pro_11 );
                Utils_iGET.cambiarcolor_pro( EDT_pro_12 );
                Utils_iGET.cambiarcolor_pro( EDT_pro_13 );
                Utils_iGET.cambiarcolor_pro( EDT_pro_14 );

                // The button label shows the mode the save handler will take for the same global
                // id: a positive id leads to editar.
                BTN_GUARDAR.setText("ACTUALIZAR");

            }else{
                // New-record mode: the form starts empty apart from the unit, and saving inserts.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // The indicator views are looked up again from the same ids. The watchers below read these
        // fields when their text changes.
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

        // Each pressure watcher ties field n to indicator LL_n. Any change, whether typed,
        // reloaded or written by the Bluetooth handler, passes through these callbacks.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // beforeTextChanged runs before the new text is applied. It starts the blink on this
            // row and clears all the others, so switching rows moves the blink.
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.startAnimation(miAnimacion); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Recolours the field once the new text is in place, so the colour reflects the final
            // value and not the text being replaced.
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre( EDT_pre_1 ,  100);
            }
        });

        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.startAnimation(miAnimacion); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre( EDT_pre_2 ,  100);
            }
        });

        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.startAnimation(miAnimacion); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre( EDT_pre_3 ,  100);
            }
        });

        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.startAnimation(miAnimacion); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre( EDT_pre_4 ,  100);
            }
        });

        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.startAnimation(miAnimacion); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre( EDT_pre_5 ,  100);
            }
        });

        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.startAnimation(miAnimacion); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre( EDT_pre_6 ,  100);
            }
        });

        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.startAnimation(miAnimacion); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre( EDT_pre_7 ,  100);
            }
        });

        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.startAnimation(miAnimacion); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre( EDT_pre_8 ,  100);
            }
        });

        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.startAnimation(miAnimacion); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre( EDT_pre_9 ,  100);
            }
        });

        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.startAnimation(miAnimacion); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre( EDT_pre_10 ,  100);
            }
        });

        EDT_pre_11.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.startAnimation(miAnimacion);  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre( EDT_pre_11 ,  100);
            }
        });

        EDT_pre_12.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.startAnimation(miAnimacion);  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre( EDT_pre_12 ,  100);
            }
        });

        EDT_pre_13.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.startAnimation(miAnimacion); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre( EDT_pre_13 ,  100);
            }
        });

        EDT_pre_14.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.startAnimation(miAnimacion);}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre( EDT_pre_14 ,  100);
            }
        });
//************************* PROFUNDIDADES **********************************************************
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // Depth watchers share the row's indicator with the pressure watcher of the same row,
            // so either field of row n blinks LL_n.
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.startAnimation(miAnimacion); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                // Depth fields are recoloured with cambiarcolor_pro, which takes only the field.
                Utils_iGET.cambiarcolor_pro( EDT_pro_1 );
            }
        });

        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.startAnimation(miAnimacion); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro( EDT_pro_2 );
            }
        });

        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.startAnimation(miAnimacion); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro( EDT_pro_3 );
            }
        });

        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.startAnimation(miAnimacion); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro( EDT_pro_4 );
            }
        });

        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.startAnimation(miAnimacion); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro( EDT_pro_5 );
            }
        });

        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.startAnimation(miAnimacion); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro( EDT_pro_6 );
            }
        });

        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.startAnimation(miAnimacion); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro( EDT_pro_7 );
            }
        });

        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.startAnimation(miAnimacion); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro( EDT_pro_8 );
            }
        });

        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.startAnimation(miAnimacion); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro( EDT_pro_9 );
            }
        });

        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.startAnimation(miAnimacion); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro( EDT_pro_10 );
            }
        });

        EDT_pro_11.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.startAnimation(miAnimacion);  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro( EDT_pro_11 );
            }
        });

        EDT_pro_12.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.startAnimation(miAnimacion);  LL_13.clearAnimation(); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro( EDT_pro_12 );
            }
        });

        EDT_pro_13.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.startAnimation(miAnimacion); LL_14.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro( EDT_pro_13 );
            }
        });

        EDT_pro_14.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {  LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation();  LL_12.clearAnimation();  LL_13.clearAnimation(); LL_14.startAnimation(miAnimacion);}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro( EDT_pro_14 );
            }
        });

    }

    /**
     * Opens an RFCOMM socket to the Serial Port Profile UUID on the given device. The link is not
     * made until connect is called in onResume.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        return  device.createRfcommSocketToServiceRecord(BTMODULEUUID);
        //creates secure outgoing connecetion with BT device using UUID
    }

    @Override
    public void onResume() {
        // Runs on first start and on every return to the foreground. Each run tries a fresh
        // connection because onPause closes the previous socket.
        super.onResume();
        //Consigue la direccion MAC desde DispositivosVinculados via intent
        Intent intent = getIntent();
        //Consigue la direccion MAC desde DispositivosVinculados via EXTRA
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        //Setea la direccion MAC
        BluetoothDevice device = btAdapter.getRemoteDevice(address);

        // The launching intent must carry a valid MAC in
        // DispositivosVinculados.EXTRA_DEVICE_ADDRESS, because getRemoteDevice throws
        // IllegalArgumentException for a malformed address.
        try {
            // If socket creation fails, the method returns with no socket connected and no reader
            // thread started. The form can still be filled by hand.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Establece la conexión con el socket Bluetooth.
        try {
            // connect blocks until the link is made or fails. On failure the socket is closed, a
            // message is shown and no reader thread is started.
            btSocket.connect();
        } catch (IOException e) {
            // Closing the failed socket frees it before returning. A close error is ignored
            // because the connection has already failed.
            try {
                btSocket.close();
            } catch (IOException e2) {
            }
            // The screen stays open after this message; no retry happens until the next onResume.
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // A new reader thread is started on each resume that connects. The one from the previous
        // resume ended when onPause closed its socket.
        MyConexionBT = new cls_s2_d2_d2_t4_t4.ConnectedThread(btSocket);
        // The reader thread runs until its socket is closed. It does not stop when the activity is
        // only paused in any other way.
        MyConexionBT.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the socket makes the reader thread's blocked readFully throw an IOException, so
        // that thread leaves its loop and ends.
        try {
            //Don't leave Bluetooth sockets open when leaving activity
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {
        }
    }

    //Comprueba que el dispositivo Bluetooth Bluetooth está disponible y solicita que se active si está desactivado
    private void VerificarEstadoBT() {
        // Only checks and requests; it does not wait for the user's answer. onResume may run
        // before Bluetooth is on, in which case connect fails and shows its toast.
        try {
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (!btAdapter.isEnabled()) {
                    // Opens the system prompt asking the user to turn Bluetooth on, with request
                    // code 1.
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        }catch (Exception ex){ Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show(); }
    }
    //******************************************************////CONFIGURACION BLUETOOTH
    private class ConnectedThread extends Thread {
        /**
         * Streams taken once from the socket in the constructor. If getInputStream or
         * getOutputStream throws, the exception is swallowed and the stream stays null.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * Must get a socket that is already connected; onResume builds this thread only after
         * connect succeeds.
         */
        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            //Create I/O streams for connection
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        /**
         * Blocks until a whole five-byte frame has arrived, then forwards a copy of it as one
         * message.
         */
        @Override
        public void run() {

            // Keep listening to the InputStream until an exception occurs
            while (true) {
                // A new DataInputStream wraps the raw stream on each loop. Because DataInputStream
                // does not buffer, no bytes are lost between wrappers. readFully blocks until all
                // five bytes are read and throws EOFException, an IOException, if the stream ends
                // partway through.
                try {
                    //Read from the InputStream
                    new DataInputStream(mmInStream).readFully(byte_in);
                    // readFully reuses byte_in on the next loop while the UI thread may still be
                    // reading the previous frame. Each message therefore carries its own copy.
                    byte[] ch = byte_in.clone();
                    //Send the obtained bytes to the UI Activity via handler
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();
                } catch (IOException e) {
                    // Any read error, including the one caused when onPause closes the socket,
                    // ends the thread; it does not reconnect.
                    break;
                }
            }
        }
        //write method
        public void write(String input) {
            // Sends the string's bytes in the platform default charset.
            try {
                mmOutStream.write(input.getBytes());
            } catch (IOException e) {
                //si no hay forma de enviar un dato es porque la conexion fallo y debemos de cerrar
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                // Closes the screen once sending fails, since the link is taken to be lost.
                finish();
            }
        }
    }
    //******************************************************////CONFIGURACION BLUETOOTH
    @Override
    public void onBackPressed() // regresa a la lista de inspecciones
    {
        // Opens the inspection list instead of the default back behaviour. super is not called, so
        // nothing here finishes this activity.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    private void obtenerFecha(){
        // Opens on the date captured when the activity object was built, with month 0-based as
        // Calendar gives it.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            // Writes the date as day-month-year with dashes. For example, day 5 with month index 2
            // becomes mesActual 3 and the text "05-03-" followed by the year.
            @Override public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde 0 = enero
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText( diaFormateado + BARRA + mesFormateado + BARRA + year );
                String _Fecha_formato_String = EDT_fecha.getText().toString().trim().replace( "/" ,"" ).replace( "-" ,"" ).trim();
            }
        },anio, mes, dia);
        // The dialog is not modal to the field, so each tap on the date field opens a new one.
        recogerFecha.show();
    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    private void HideKeyboard(View v){ InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); imm.hideSoftInputFromWindow(v.getWindowToken(), 0); }
}
