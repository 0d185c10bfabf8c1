/*
 * Screen that fills 11 EDT_pre_* and 11 EDT_pro_* fields, either from 5-byte frames read over a
 * Bluetooth RFCOMM socket or by hand, and saves them as one inspection record through
 * _daoInspecciones_iget. onResume connects to the device address passed in the launching intent
 * and starts ConnectedThread, which reads whole frames and posts a copy of each to the bluetoothIn
 * Handler on the main thread. The handler uses the shared slot counter contador to decide whether
 * a frame holds a short or a float and which field receives it, then moves focus to the field for
 * the current slot. Text watchers on all 22 fields make the matching LL_* image blink and pass the
 * field to Utils_iGET.cambiarcolor_pre or cambiarcolor_pro, the pre ones together with a reference
 * value from _daoUnidades_iget. When Global._VAR_IGET_INSPECCION is above 0 the form is loaded
 * from the stored record and saving edits it; otherwise saving inserts a new record.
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

public class cls_s2_d4_c4_sp1 extends AppCompatActivity {
    EditText EDT_fecha,EDT_unidad,EDT_km;
    /**
     * The numbering of these fields does not follow the Bluetooth order: the handler fills them
     * slot by slot as pre_1, pro_1, pre_3, pro_3, pre_4, pro_4, pre_7, pro_7, pre_8, pro_8,
     * pre_10, pro_10, pre_9, pro_9, pre_6, pro_6, pre_5, pro_5, pre_2, pro_2, pre_11, pro_11.
     */
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6,EDT_pre_7,EDT_pre_8,EDT_pre_9,EDT_pre_10,EDT_pre_11;
    EditText EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6,EDT_pro_7,EDT_pro_8,EDT_pro_9,EDT_pro_10,EDT_pro_11;
    Button BTN_CANCELAR,BTN_GUARDAR;
    ImageButton BTN_TIPO;
    TextView tv_pre_1, tv_pre_2, tv_pre_3, tv_pro_1, tv_pro_2, tv_pro_3;
    /**
     * Read once when the activity object is built, so the date picker opens on the day the screen
     * was created, not on the date currently typed in EDT_fecha.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    Handler bluetoothIn;
    /**
     * Value of Message.what that the reader thread posts and the handler accepts; any other value
     * takes the handler's "Error (1)" branch.
     */
    final int handlerState = 0;
    private BluetoothAdapter btAdapter = null;
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    private ConnectedThread MyConexionBT;
    /**
     * Standard Serial Port Profile UUID, used to open an RFCOMM socket to the paired device's
     * serial service.
     */
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static String address = null;
    /**
     * Filled in place by ConnectedThread on the background thread; the thread posts a clone, so
     * the handler never reads this array while the next frame is being written into it.
     */
    byte[] byte_in = new byte[5];
    /**
     * Current slot, 0 to 22, advanced only by frames whose first byte is 0xFF and wrapped back to
     * 0 once it passes 22; even slots carry a short for an EDT_pre_* field and odd slots a float
     * for an EDT_pro_* field.
     */
    int contador = 0;
    /**
     * Set to 0 by a 0xFF separator frame and to 1 by any other frame; the handler writes a value
     * into a field only when this is nonzero, so a separator moves focus without changing any
     * text.
     */
    int Puntero_BT = 0;
    int waitingProf = 0;
    int waitingPres = 0;

    byte Buffer_BT_Pres [] = new byte [2];
    /**
     * Shared by both decoders: short decoding copies bytes 0-1 and getShort reads only those two,
     * so bytes 2-3 left over from an earlier float do not affect it.
     */
    byte Buffer_BT_Prof [] = new byte [4];
    private static final String BARRA = "-";
    private static final String CERO = "0";
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,LL_9,LL_10,LL_11;
    TextView   txt_modo;
    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_d4_c4_sp1);
        EDT_pre_1 =  findViewById(R.id.pre_1);
        EDT_pre_2 =  findViewById(R.id.pre_2);
        EDT_pre_3 =  findViewById(R.id.pre_3);
        EDT_pre_4 =  findViewById(R.id.pre_4);
        EDT_pre_5 =  findViewById(R.id.pre_5);
        EDT_pre_6 =  findViewById(R.id.pre_6);
        EDT_pre_7 =  findViewById(R.id.pre_7);
        EDT_pre_8 =  findViewById(R.id.pre_8);
        EDT_pre_9 =  findViewById(R.id.pre_9);
        EDT_pre_10 = findViewById(R.id.pre_10);
        EDT_pre_11 = findViewById(R.id.pre_11);

        EDT_pro_1 =  findViewById(R.id.pro_1);
        EDT_pro_2 =  findViewById(R.id.pro_2);
        EDT_pro_3 =  findViewById(R.id.pro_3);
        EDT_pro_4 =  findViewById(R.id.pro_4);
        EDT_pro_5 =  findViewById(R.id.pro_5);
        EDT_pro_6 =  findViewById(R.id.pro_6);
        EDT_pro_7 =  findViewById(R.id.pro_7);
        EDT_pro_8 =  findViewById(R.id.pro_8);
        EDT_pro_9 =  findViewById(R.id.pro_9);
        EDT_pro_10 = findViewById(R.id.pro_10);
        EDT_pro_11 = findViewById(R.id.pro_11);

        LL_1 =  findViewById(R.id.LL_1);
        LL_2 =  findViewById(R.id.LL_2);
        LL_3 =  findViewById(R.id.LL_3);
        LL_4 =  findViewById(R.id.LL_4);
        LL_5 =  findViewById(R.id.LL_5);
        LL_6 =  findViewById(R.id.LL_6);
        LL_7 =  findViewById(R.id.LL_7);
        LL_8 =  findViewById(R.id.LL_8);
        LL_9 =  findViewById(R.id.LL_9);
        LL_10 = findViewById(R.id.LL_10);
        // LL_11 is bound to the view with id LLR_1; the watchers of EDT_pre_11 and EDT_pro_11
        // animate that view.
        LL_11 = findViewById(R.id.LLR_1);

        // Built with the application context; _daounidades is queried again on every text change
        // by the EDT_pre_* watchers below.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());


        // Any exception from the lookups below, for example from either DAO, leaves the labels as
        // "-" and "N/A" and shows the exception text in a toast instead of stopping onCreate.
        try {
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);


            // Each label shows the reference value minus 10 and plus 10 for the unit in
            // Global._VAR_IGET_UNIDAD; a reference of 100 gives "90-110".
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) - 10)+"-"+(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) - 10)+"-"+(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_3.setText((_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) - 10)+"-"+(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) + 10));

            // All three labels get the same verMedidaPorLlantas result for the unit.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
        }catch (Exception ex){
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");

            Toast.makeText(getApplicationContext(),"ERROR: "+ex.toString(),Toast.LENGTH_LONG).show();
        }





        EDT_fecha =  findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km =  findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR =  findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR =  findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO =  findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo =  findViewById(R.id.txt_modo);

        //ANIMACIONES
        Animation miAnimacion=AnimationUtils.loadAnimation(this,R.anim.parpadeo);

        // Starts from the globally selected unit; in edit mode the unit stored in the record
        // replaces it further down.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Returning true consumes every touch, so the field's normal touch handling does not run;
        // only the release (ACTION_UP) opens the date picker, and a press or move does nothing.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_UP:
                        obtenerFecha();
                        break;
                }
                return true;
            }
        });
        // In edit mode EDT_fecha is later set to the stored date, so this call only determines the
        // starting date for a new record.
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());



        BTN_TIPO.setImageResource(R.drawable.manual);
        BTN_TIPO.setImageResource(R.drawable.manual);
        // Opens cls_s2_d4_c4_sp1_manual with no extras; none of the values already on this form
        // are passed to it.
        BTN_TIPO.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),cls_s2_d4_c4_sp1_manual.class);
                startActivity(intent);
            }
        }));
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));
        //ESCONDER TECLADO
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);
        try {
            // Created on the main thread with the no-argument constructor, so it is tied to the
            // main looper and its handleMessage may update views even though messages are posted
            // from ConnectedThread.
            bluetoothIn = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {

                        float _medicion_profundidad =0;
                        int _medicion_presion =0;
                        // Only handlerState frames are decoded; local results start at 0 and 0.0
                        // so a slot whose value is not decoded writes "0" or "0.0".
                        if (msg.what == handlerState) {
                            // msg.obj is the 5-byte clone posted by ConnectedThread; a shorter
                            // array would throw at the readBuff[4] access and end in the "Error
                            // (2)" catch.
                            byte[] readBuff = (byte[]) msg.obj;
                            String readMessage = new String(readBuff, 0, msg.arg1);
                            // Each byte is turned into a two-digit uppercase hex string so the
                            // marker tests below compare text, e.g. byte -1 becomes "FF" and byte
                            // 0x0A becomes "0A".
                            String byte_00 = String.format("%02X", readBuff[0]);
                            String byte_01 = String.format("%02X", readBuff[1]);
                            String byte_02 = String.format("%02X", readBuff[2]);
                            String byte_03 = String.format("%02X", readBuff[3]);
                            String byte_04 = String.format("%02X", readBuff[4]);


                            // A frame starting with 0xFF carries no value; it only advances the
                            // slot, and focus moves to the next field further down.
                            if (byte_00.equals("FF")) {
                                Puntero_BT = 0;
                                contador = contador + 1;

                            } else {
                                // Any other first byte marks a data frame for the current slot;
                                // the wrap keeps contador inside 0 to 22 before it picks a
                                // decoder.
                                Puntero_BT = 1;

                                if (contador > 22) {
                                    contador = 0;
                                }
                                // Even slots, 0 through 22, decode a 2-byte value; odd slots, 1
                                // through 21, decode a 4-byte value.
                                if (contador == 0 || contador == 2 || contador == 4 || contador == 6 || contador == 8 || contador == 10 || contador == 12 || contador == 14 || contador == 16 || contador == 18 || contador == 20 || contador == 22) {

                                    // A data frame starting with 0xBB in an even slot is not
                                    // decoded, so _medicion_presion stays 0 and "0" is written to
                                    // the slot's field.
                                    if (byte_00.equals("BB")) {

                                    } else {
                                        // Only the first two bytes are used; bytes 2 to 4 of the
                                        // frame are ignored for even slots.
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];

                                        ByteBuffer wrapped = ByteBuffer.wrap(Buffer_BT_Prof);
                                        wrapped = wrapped.order(ByteOrder.LITTLE_ENDIAN);
                                        // Little-endian signed short, first byte low: bytes
                                        // 0x20,0x01 give 0x0120 = 288, and the value is widened to
                                        // int.
                                        _medicion_presion = wrapped.getShort();

                                    }
                                } else {

                                    // A data frame starting with 0xAA in an odd slot is not
                                    // decoded, so _medicion_profundidad stays 0 and "0.0" is
                                    // written to the slot's field.
                                    if (byte_00.equals("AA")) {

                                    } else {
                                        // Bytes 0 to 3 form the float; byte 4 is ignored.
                                        Buffer_BT_Prof[0] = readBuff[0];
                                        Buffer_BT_Prof[1] = readBuff[1];
                                        Buffer_BT_Prof[2] = readBuff[2];
                                        Buffer_BT_Prof[3] = readBuff[3];

                                        ByteBuffer wrapped = ByteBuffer.wrap(Buffer_BT_Prof);
                                        wrapped = wrapped.order(ByteOrder.LITTLE_ENDIAN);
                                        // Little-endian IEEE 754 float, first byte lowest: bytes
                                        // 0x00,0x00,0x80,0x3F give 1.0.
                                        _medicion_profundidad = wrapped.getFloat();

                                        // Rounds to at most two decimals by formatting and parsing
                                        // back; US symbols force a '.' separator so
                                        // Float.parseFloat accepts the text on any device locale.
                                        // 12.3456 becomes "12.35" and then 12.35f, and 3.0 becomes
                                        // "3" and then 3.0f.
                                        DecimalFormat df=new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String numeroFormateado = df.format(_medicion_profundidad);
                                        _medicion_profundidad = Float.parseFloat(numeroFormateado);


                                    }
                                }
                            }

                            // Skipped after a 0xFF frame, because Puntero_BT is 0 then and there
                            // is no decoded value.
                            if (Puntero_BT != 0) {

                                // Slot-to-field table; the focus table below uses the same order,
                                // so the field that receives focus after a separator is the one
                                // the next data frame fills.
                                if (contador == 0) {
                                    EDT_pre_1.setText(_medicion_presion+"");
                                }
                                if (contador == 1) {
                                    EDT_pro_1.setText(_medicion_profundidad+"");
                                }
                                if (contador == 2) {
                                    EDT_pre_3.setText(_medicion_presion+"");
                                }
                                if (contador == 3) {
                                    EDT_pro_3.setText(_medicion_profundidad+"");
                                }
                                if (contador == 4) {
                                    EDT_pre_4.setText(_medicion_presion+"");
                                }
                                if (contador == 5) {
                                    EDT_pro_4.setText(_medicion_profundidad+"");
                                }
                                if (contador == 6) {
                                    EDT_pre_7.setText(_medicion_presion+"");
                                }
                                if (contador == 7) {
                                    EDT_pro_7.setText(_medicion_profundidad+"");
                                }
                                if (contador == 8) {
                                    EDT_pre_8.setText(_medicion_presion+"");
                                }
                                if (contador == 9) {
                                    EDT_pro_8.setText(_medicion_profundidad+"");
                                }
                                if (contador == 10) {
                                    EDT_pre_10.setText(_medicion_presion+"");
                                }
                                if (contador == 11) {
                                    EDT_pro_10.setText(_medicion_profundidad+"");
                                }
                                if (contador == 12) {
                                    EDT_pre_9.setText(_medicion_presion+"");
                                }
                                if (contador == 13) {
                                    EDT_pro_9.setText(_medicion_profundidad+"");
                                }
                                if (contador == 14) {
                                    EDT_pre_6.setText(_medicion_presion+"");
                                }
                                if (contador == 15) {
                                    EDT_pro_6.setText(_medicion_profundidad+"");
                                }
                                if (contador == 16) {
                                    EDT_pre_5.setText(_medicion_presion+"");
                                }
                                if (contador == 17) {
                                    EDT_pro_5.setText(_medicion_profundidad+"");
                                }
                                if (contador == 18) {
                                    EDT_pre_2.setText(_medicion_presion+"");
                                }
                                if (contador == 19) {
                                    EDT_pro_2.setText(_medicion_profundidad+"");
                                }

                                // Slots 20 and 21 are the last that write; slot 22 is decoded as a
                                // short but matches no field, so its value is discarded.
                                if (contador == 20) {
                                    EDT_pre_11.setText(_medicion_presion+"");
                                }
                                if (contador == 21) {
                                    EDT_pro_11.setText(_medicion_profundidad+"");
                                }

                            }
                            // A separator received in slot 22 pushes contador to 23; the reset
                            // here sends it back to 0 so focus returns to EDT_pre_1 for the next
                            // round.
                            if (contador > 22) {contador = 0;}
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

                            if (contador == 20) {
                                EDT_pre_11.requestFocus();
                            }
                            if (contador == 21) {
                                EDT_pro_11.requestFocus();
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), "Error (1): State", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(),this.toString(),"Error (1): State");
                        }

                    } catch (Exception  ex)
                    {
                        Toast.makeText(getApplicationContext(), "Error (2): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),this.toString(),ex.toString());
                    }
                }
            };

            // getDefaultAdapter returns null on a device without Bluetooth; VerificarEstadoBT
            // reports that case with a toast, and onResume still calls btAdapter.getRemoteDevice
            // afterwards.
            btAdapter = BluetoothAdapter.getDefaultAdapter();
            VerificarEstadoBT();
        }catch (Exception EX)
        {
            Toast.makeText(getApplicationContext(),"Error (0): "+EX.toString(),Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(),this.toString(),EX.toString());
        }



        // Resetting Global._VAR_IGET_INSPECCION to 0 before leaving makes the next opening of this
        // screen start a new record instead of editing.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global._VAR_IGET_INSPECCION =0;
                Intent intent = new Intent(getApplicationContext(),cls_unidades_iget.class);
                startActivity(intent);
            }
        });
        // Collects the form, checks it, builds one record and either edits or inserts it,
        // depending on Global._VAR_IGET_INSPECCION.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String _var_profundidad_1,_var_profundidad_2,_var_profundidad_3,_var_profundidad_4,_var_profundidad_5,
                        _var_profundidad_6,_var_profundidad_7,_var_profundidad_8,_var_profundidad_9,_var_profundidad_10,_var_profundidad_11;
                String _var_presion_1,_var_presion_2,_var_presion_3,_var_presion_4,_var_presion_5,_var_presion_6,_var_presion_7,_var_presion_8,_var_presion_9,_var_presion_10,_var_presion_11;
                String _var_fecha,_var_unidad,_var_km;

                // Values are trimmed, so a field containing only spaces counts as empty in the
                // checks below.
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

                _var_fecha = EDT_fecha.getText().toString().trim();
                _var_unidad = EDT_unidad.getText().toString().trim();
                _var_km = EDT_km.getText().toString().trim();
                // Checks run in order (date, unit, km, the eleven EDT_pro_* fields, then the
                // eleven EDT_pre_* fields); the first empty one shows its message and nothing is
                // saved.
                if (_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese una fecha.",Toast.LENGTH_LONG).show();
                }else if (_var_unidad.equals("")){
                    Toast.makeText(getApplicationContext(),"Seleccione una unidad.",Toast.LENGTH_LONG).show();
                }else  if (_var_km.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese un kilometraje.",Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_1.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_2.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_3.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_4.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_5.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_6.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_7.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_8.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_9.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_10.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }

                else if(_var_profundidad_11.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }

                else if(_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else if(_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else if(_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_7.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_8.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_9.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_10.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_11.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }

                else{
                    // Any failure from here on, including a km that is not an integer or a DAO
                    // exception, is shown as "error inesperado" and logged; no record is written
                    // in that case.
                    try {
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        //OBTENER FOLIO AUTOMATICO A TRAVÉS DE FECHA
                        int _folio = 0;
                        // Utils.obtenerFechaActual's result for the given time zone must parse as
                        // an int, or NumberFormatException ends in the catch below.
                        _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // The parsed number is passed to _dao.obtenerFolio and its result becomes
                        // the record id used for both editar and insertar.
                        _folio =_dao.obtenerFolio(_folio);
                        // Stored as 22 comma-separated values, the eleven EDT_pro_* values first
                        // and then the eleven EDT_pre_* values; the edit-mode loader reads
                        // parts[0..10] and parts[11..21] in that same order.
                        String _mediciones = ""+_var_profundidad_1+","+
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
                                _var_presion_11;

                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // A saved record gets status 1, and status_enviado 0 below, whether it is
                        // new or edited.
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Only km is parsed here; the 22 measurement values are stored as the text
                        // typed or received.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);
                        Boolean _resultado = false;
                        //VERIFICAR SI ESTA HACIENDO UNA EDICION DE INSPECCION
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "" &&  Global._VAR_IGET_INSPECCION  > 0){
                            _resultado = _dao.editar(Global._VAR_IGET_INSPECCION,_e);
                        }else {
                            //INSERTA REGISTRO
                            _resultado = _dao.insertar(_e);
                        }


                        //VALIDA ÉXITO
                        if (_resultado == true){
                            Toast.makeText(getApplicationContext(),"Inspeccion registrada!",Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getApplicationContext(),cls_inspecciones_iget.class);
                            startActivity(intent);
                        }else {
                            Toast.makeText(getApplicationContext(),"No se pudo registrar, intentelo más tarde!",Toast.LENGTH_LONG).show();
                            // The log line carries the folio, the whole measurement string, the
                            // unit and the date, so a rejected record can be reconstructed from
                            // the bitacora.
                            Utils.InsertarBitacora(getApplicationContext(),this.toString(),"No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                        }

                    }catch (Exception ex){
                        Toast.makeText(getApplicationContext(),"Lo sentimos, error inesperado! ("+ex.toString()+")",Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),this.toString(),"ERROR: "+ex.toString());
                    }
                }

            }
        });
        // String.valueOf of an int is never empty, so this outer test always passes and only the >
        // 0 test decides between edit mode and "GUARDAR".
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                // Loads the record being edited; _e must not be null and its getMedicion must hold
                // at least 22 comma-separated parts, or onCreate throws, since this block is not
                // inside a try.
                _eInspecciones_iget _e = _dao.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e.getFecha()));
                EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
                EDT_km.setText(String.valueOf(_e.getKilometraje()));
                // String.split drops trailing empty strings, so a stored value ending in empty
                // parts gives fewer than 22 elements and the higher indexes throw
                // ArrayIndexOutOfBoundsException.
                String[] parts = _e.getMedicion().split(",");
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

                // parts[11] to parts[21] are the EDT_pre_* values, matching the order the save
                // button writes.
                EDT_pre_1.setText(parts[11].toString());
                EDT_pre_2.setText(parts[12].toString());
                EDT_pre_3.setText(parts[13].toString());
                EDT_pre_4.setText(parts[14].toString());
                EDT_pre_5.setText(parts[15].toString());
                EDT_pre_6.setText(parts[16].toString());
                EDT_pre_7.setText(parts[17].toString());
                EDT_pre_8.setText(parts[18].toString());
                EDT_pre_9.setText(parts[19].toString());
                EDT_pre_10.setText(parts[20].toString());

                EDT_pre_11.setText(parts[21].toString());

                // This block runs before the text watchers are registered, so filling the fields
                // above triggers neither the blink nor the check; these explicit calls apply the
                // check once. EDT_pre_1, 2 and 11 use obtenerPresionEje1, EDT_pre_3 to 6 use Eje2,
                // and EDT_pre_7 to 10 use Eje3, the same grouping the watchers use.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));

                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));

                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));

                Utils_iGET.cambiarcolor_pre(EDT_pre_11, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));

                // EDT_pro_* fields are checked without a reference value.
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


                // Only the label changes; the save listener itself decides between editar and
                // insertar from Global._VAR_IGET_INSPECCION.
                BTN_GUARDAR.setText("ACTUALIZAR");


            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }


        }

        // Registered after the edit-mode fill, so only later changes, typed or written by the
        // Bluetooth handler, fire these watchers. beforeTextChanged makes LL_1 blink and stops the
        // other ten images.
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
                LL_11.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, including each keystroke, and queries the reference value
                // from _daounidades each time.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // EDT_pre_2 is checked against the Eje1 reference, like EDT_pre_1 and EDT_pre_11.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // EDT_pre_3 to EDT_pre_6 are checked against the Eje2 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });
        EDT_pre_6.addTextChangedListener(new TextWatcher(   ) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // EDT_pre_7 to EDT_pre_10 are checked against the Eje3 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // EDT_pre_11 goes back to the Eje1 reference and animates LL_11, whose view id is
                // LLR_1.
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });



        // Each EDT_pro_n watcher animates the same LL_n image as EDT_pre_n, so both values of one
        // position point to one image.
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
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                // No reference value is passed for EDT_pro_* fields; cambiarcolor_pro receives
                // only the field.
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
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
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
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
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
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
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
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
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
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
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
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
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
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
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
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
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
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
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
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });


    }

    /**
     * Builds an RFCOMM client socket for BTMODULEUUID; the socket is not connected until connect()
     * is called in onResume.
     */
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        return device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen creates a new socket and a new
        // reader thread for the address carried by the launching intent.
        Intent intent = getIntent();
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        // getRemoteDevice throws IllegalArgumentException when address is null or not a valid MAC
        // string, for example when the intent has no EXTRA_DEVICE_ADDRESS.
        BluetoothDevice device = btAdapter.getRemoteDevice(address);
        try {
            // On failure a toast is shown and onResume returns early, so no thread starts and the
            // form can only be filled by hand.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // connect() blocks the main thread until it succeeds or fails. On failure the socket is
        // closed, a message is shown and no reader thread is created.
        try {
            btSocket.connect();
        } catch (IOException e) {
            try {
                btSocket.close();
            } catch (IOException e2) {
            }
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // Started only after a successful connect; the thread holds the socket's streams and ends
        // when a read fails.
        MyConexionBT = new ConnectedThread(btSocket);
        MyConexionBT.start();
    }

    @Override
    public void onPause() {
        // Closing the socket makes the reader thread's blocked readFully throw IOException, which
        // ends its loop; the next onResume opens a new connection.
        super.onPause();
        try {
            if (btSocket != null) btSocket.close();
        } catch (IOException ex) {

        }
    }

    /**
     * Reports a device without Bluetooth with a toast, and asks the system to enable Bluetooth
     * when it is off; nothing is done when it is already on.
     */
    private void VerificarEstadoBT() {

        try {
            if (btAdapter == null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (btAdapter.isEnabled()) {

                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Request code 1 identifies the enable request; connecting does not wait for
                    // the user's answer, since onResume tries to connect regardless.
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(),"Error:"+ex.toString(),Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onBackPressed() {
        // The default back behaviour, which would finish this activity, is not called; a new
        // cls_inspecciones_iget is started and this screen stays in the back stack.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }
    /**
     * Reader that turns the socket's byte stream into 5-byte frames for the bluetoothIn handler.
     */
    private class ConnectedThread extends Thread {
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        public ConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            try {
                // If either stream cannot be obtained the exception is swallowed and the field
                // stays null.
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        public void run() {
            // Loops until a read throws, which happens when the socket is closed in onPause or the
            // remote device disconnects.
            while (true) {
                try {
                    // Blocks until all five bytes of byte_in, the 5-byte frame buffer, have
                    // arrived, so the handler decodes one whole frame. A copy of the array is
                    // posted, so the next read does not change it.
                    new DataInputStream(mmInStream).readFully(byte_in);
                    byte[] ch = byte_in.clone();
                    // obtainMessage(what, obj) leaves arg1 at 0; the handler reads the bytes from
                    // obj, not from arg1.
                    bluetoothIn.obtainMessage(handlerState,ch).sendToTarget();
                } catch (IOException e) {
                    // Leaving the loop ends the thread; no further frames reach the handler until
                    // onResume starts a new thread.
                    break;
                }

            }
        }

        /**
         * Sends the string's bytes in the platform default charset; on IOException a toast is
         * shown and the activity finishes.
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
    /**
     * Opens a date picker starting at the day captured when the activity was created, and writes
     * the chosen date into EDT_fecha as dd-MM-yyyy, e.g. day 5 and month index 2 give "05-03-"
     * followed by the year.
     */
    private void obtenerFecha(){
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
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado  + BARRA + year);
                EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();


            }
            //Estos valores deben ir en ese orden, de lo contrario no mostrara la fecha actual
        },anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();

    }
    /**
     * Hides the soft keyboard for the window that holds v.
     */
    private void HideKeyboard(View v)
    {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
