/*
 * Runs a tire inspection screen for the unit in the global _VAR_IGET_UNIDAD, with a pressure and a
 * depth field for each of ten tire positions, filled by hand or from 5-byte Bluetooth frames.
 * onCreate binds the views, shows reference bands from the unit and tire DAOs, and builds the
 * main-thread Handler that decodes frames and picks the target field from the shared counter
 * contador. onResume opens an RFCOMM socket to the address passed in the Intent and starts
 * ConnectedThread, which feeds frames to that Handler; onPause closes the socket, ending the
 * thread. Saving joins the twenty values into one comma string and inserts a record, or edits the
 * one whose id is in the global _VAR_IGET_INSPECCION.
 */
package com.example.appic;

import static com.example.appic.Global._VAR_IGET_INSPECCION;
import static com.example.appic.Global._VAR_IGET_UNIDAD;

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
 * Screen state lives in instance fields shared by onCreate, the Handler, the listeners and the
 * reader thread: contador and Puntero_BT drive frame placement, and btSocket ties onResume to
 * onPause.
 */
public class cls_s2_d4_d4 extends AppCompatActivity {
    /*VARIABLES*/
    _daoLlantas_iget _daollantas;
    /**
     * DAO for unit data; its three per-axle pressure values set the displayed bands and are the
     * reference for every pressure recolor call.
     */
    _daoUnidades_iget _daounidades;
    /*CONTROLES*/
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6,EDT_pro_7,EDT_pro_8,EDT_pro_9,EDT_pro_10;
    /**
     * Pressure inputs for positions 1 to 10; they are stored as values 11 to 20, and for coloring
     * 1-2 use axle 1, 3-6 axle 2 and 7-10 axle 3.
     */
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6,EDT_pre_7,EDT_pre_8,EDT_pre_9,EDT_pre_10;
    /**
     * Reference pressure bands for axles 1, 2 and 3, each the axle value minus and plus 10.
     */
    TextView tv_pre_1,tv_pre_2,tv_pre_3;
    TextView tv_pro_1,tv_pro_2,tv_pro_3;
    EditText EDT_fecha,EDT_unidad,EDT_km;
    Button BTN_CANCELAR,BTN_GUARDAR;
    ImageButton BTN_TIPO;
    TextView txt_modo;
    /**
     * Calendar read once when the activity object is built, so the date picker opens on the
     * construction day, not on the day the picker is shown.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Zero-based month, as DatePickerDialog expects; obtenerFecha adds 1 only for the displayed
     * text.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * Tire images; a text watcher on any field makes its matching image blink and stops the other
     * nine, so one tire is highlighted at a time.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,LL_9,LL_10;

//BLUETOOTH***
    private static final UUID BTMODULEUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); // perfil de puerto serie (SPP)

    /**
     * Created in onCreate on the main thread, so handleMessage also runs there and may touch the
     * views; ConnectedThread only posts to it.
     */
    Handler bluetoothIn;
    /**
     * Frame buffer that readFully fills with exactly 5 bytes: a header byte and four payload
     * bytes; the reader thread reuses it for every frame.
     */
    byte [] byte_in = new byte[5];

    /**
     * Message code the reader thread posts with; handleMessage treats any other code as an error.
     */
    final int handlerState = 0;
    /**
     * Set in onCreate; stays null when the device has no Bluetooth adapter.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * Socket opened in onResume and closed in onPause; closing it is what stops the current
     * ConnectedThread.
     */
    private BluetoothSocket btSocket = null;
    private StringBuilder DataStringIN = new StringBuilder();
    /**
     * Reader for the current connection; onResume replaces it each time a connection succeeds.
     */
    private ConnectedThread MyConexionBT;

    //Variable String para la MAC de Bluetooth
    private static String address = null;
    /**
     * Used to pad a one-digit day or month to two digits in the picked date.
     */
    private static final String CERO = "0";
    /**
     * Separator in both the date text and the pressure band text.
     */
    private static final String BARRA = "-";
    /**
     * Position in the Bluetooth reading cycle, from 0 to 20: even values mean a pressure, odd
     * values a depth, and each FF frame moves it one step forward.
     */
    int contador = 0;
    /**
     * 0 after an FF frame, so no field is written; 1 after any other frame, so the decoded value
     * is written to the field for the current step.
     */
    int Puntero_BT = 0;
    int    waitingProf  = 0;
    int   waitingPres = 0;
    byte[] Buffer_BT_Pres    = new byte[2];
    byte[] Buffer_BT_Prof = new byte[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before any findViewById call below, or each lookup returns null.
        setContentView(R.layout.ly_s2_d4_d4);
        /*CONECTAR LOS CONTROLES*/
        EDT_pre_1=(EditText)findViewById(R.id.pre_1);EDT_pre_2=(EditText)findViewById(R.id.pre_2);
        EDT_pre_3=(EditText)findViewById(R.id.pre_3);
        EDT_pre_4=(EditText)findViewById(R.id.pre_4);EDT_pre_5=(EditText)findViewById(R.id.pre_5);
        EDT_pre_6=(EditText)findViewById(R.id.pre_6);EDT_pre_7=(EditText)findViewById(R.id.pre_7);
        EDT_pre_8=(EditText)findViewById(R.id.pre_8);EDT_pre_9=(EditText)findViewById(R.id.pre_9);
        EDT_pre_10=(EditText)findViewById(R.id.pre_10);

        EDT_pro_1=(EditText)findViewById(R.id.pro_1);
        EDT_pro_2=(EditText)findViewById(R.id.pro_2);EDT_pro_3=(EditText)findViewById(R.id.pro_3);EDT_pro_4=(EditText)findViewById(R.id.pro_4);
        EDT_pro_5=(EditText)findViewById(R.id.pro_5);EDT_pro_6=(EditText)findViewById(R.id.pro_6);EDT_pro_7=(EditText)findViewById(R.id.pro_7);
        EDT_pro_8=(EditText)findViewById(R.id.pro_8);EDT_pro_9=(EditText)findViewById(R.id.pro_9);
        EDT_pro_10=(EditText)findViewById(R.id.pro_10);
        LL_1=(ImageView)findViewById(R.id.LL_1);LL_2=(ImageView)findViewById(R.id.LL_2);LL_3=(ImageView)findViewById(R.id.LL_3);
        LL_4=(ImageView)findViewById(R.id.LL_4);LL_5=(ImageView)findViewById(R.id.LL_5);LL_6=(ImageView)findViewById(R.id.LL_6);
        LL_7=(ImageView)findViewById(R.id.LL_7);LL_8=(ImageView)findViewById(R.id.LL_8);LL_9=(ImageView)findViewById(R.id.LL_9);LL_10=(ImageView)findViewById(R.id.LL_10);
        /*INICIALIZAR DAO'S*/
        _daollantas=new _daoLlantas_iget(getApplicationContext());
        _daounidades=new _daoUnidades_iget(getApplicationContext());
        /*LLENAR LOS DATOS DE LECTURAS BASE*/
        try {
            //PRESION---------------------------------------------------------------------------------------------------------------
            tv_pre_1=(TextView)findViewById(R.id.tv_pre_1);tv_pre_2=(TextView)findViewById(R.id.tv_pre_2);tv_pre_3=(TextView)findViewById(R.id.tv_pre_3);
            //PROFUNDIDAD-----------------------------------------------------------------------------------------------------------
            tv_pro_1=(TextView)findViewById(R.id.tv_pro_1); tv_pro_2=(TextView)findViewById(R.id.tv_pro_2); tv_pro_3=(TextView)findViewById(R.id.tv_pro_3);
            // Each band is the axle reference minus 10, a dash, then the reference plus 10; a
            // reference of 100 shows 90-110. Each DAO method is called twice per line.
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD)-10)+BARRA+(_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD)+10));
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD)-10)+BARRA+(_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD)+10));
            tv_pre_3.setText((_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD)-10)+BARRA+(_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD)+10));
            // All three depth labels get the same value, since verMedidaPorLlantas takes only the
            // unit id.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(_VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(_VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(_VAR_IGET_UNIDAD));
        }catch (Exception ex){
            // Any failure while reading the references replaces all six labels with placeholders
            // and shows the exception text in a toast, so the rest of onCreate still runs.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");

            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(),"ERROR: " + ex.toString(),Toast.LENGTH_LONG).show();
        }
        /*PARA LA FECHA*/
        EDT_fecha=(EditText)findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad=(EditText)findViewById(R.id.edt_unidad_inspeccion);
        EDT_km=(EditText)findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR=(Button)findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR=(Button)findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO=(ImageButton)findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo=(TextView)findViewById(R.id.txt_modo);
        // One blink animation instance is shared by all twenty text watchers; starting it on one
        // image and clearing the others moves the highlight.
        final Animation miAnimacion= AnimationUtils.loadAnimation(this,R.anim.parpadeo);
        // Shows the unit id from the global; a saved inspection loaded further down overwrites it
        // with the id stored in the record.
        EDT_unidad.setText(String.valueOf(_VAR_IGET_UNIDAD));
        // Handles touches on the date field itself, so the field does not get its normal touch
        // behavior and the picker is the way to change the date.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opening the picker only on ACTION_UP means one tap opens one dialog; a gesture
                // also brings DOWN and MOVE events.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                // Returning true consumes every event, including DOWN, so the field does not get
                // focus or show the keyboard.
                return true;
            }
        });
        // Runs before the saved-inspection block, so when an existing record is loaded its stored
        // date replaces what this call put in the field.
        Utils_iGET.obtenerFechaActual(EDT_fecha,getApplicationContext());
        /*CAMBIAR A INSPECCION MANUAL*/
        BTN_TIPO.setImageResource(R.drawable.manual);
        // Opens the manual-entry version of this screen; this activity is not finished, so it
        // stays below the new one on the back stack.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent I_manual=new Intent(getApplicationContext(),cls_s2_d4_d4_manual.class);
                startActivity(I_manual);
            }
        });
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));
        // Focus starts on pressure 1, which matches contador 0, the first step of the Bluetooth
        // cycle, and the keyboard is hidden because values arrive from the device.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);
        /*BLUETOOTH*/
        try {
            // Takes one 5-byte frame per message. It reads the header as two hex digits and, for a
            // data frame, decodes the payload by the counter's parity. It writes the value to the
            // field for that step and then moves focus to the field for the current step.
            bluetoothIn = new Handler() {
                public void handleMessage(Message msg) {
                    try {
                        // A mismatched message code is only reported; the frame is not decoded.
                        if (msg.what == handlerState) {										//si message es lo que uno se ha seteado en el handler...toma el mensaje
                            byte[] data = new byte[0];
                            // The array is a copy made by the reader thread, so a later frame
                            // cannot change it while this code reads bytes 0 to 4.
                            data = (byte[]) msg.obj;
                            String DataRecibida = new String(data, 0, msg.arg1);

                            // Header as uppercase two-digit hex, so byte 0xFF becomes "FF", 0xBB
                            // "BB" and 0xAA "AA"; the string comparisons below depend on this
                            // format.
                            String encabezado   = String.format("%02X", data[0]);
                            String B =  String.format("%02X", data[1]);
                            String C =  String.format("%02X", data[2]);
                            String D =  String.format("%02X", data[3]);
                            String E =  String.format("%02X", data[4]);
                            float Medicion_Prof = 0;
                            int Medicion_Pres  = 0;
                            // An FF frame only advances the cycle: contador goes up by one, and
                            // the focus code at the end moves the cursor to the next field without
                            // writing any value.
                            if (encabezado.equals("FF")) {
                                Puntero_BT=0;
                                contador++;

                            } else {
                                // Any non-FF frame is a data frame; contador is set back to 0 here
                                // if it went above 20, before choosing pressure or depth.
                                Puntero_BT=1;
                                if(contador > 20){
                                    contador=0;
                                }
                                // Even steps expect a pressure frame with header BB, and odd steps
                                // a depth frame with header AA. If the header doesn't match the
                                // step, the value keeps its initial 0, and the block below still
                                // writes that 0 (or 0.0 for depth) into the field.
                                if ((contador == 0) || (contador == 2) || (contador == 4) || (contador == 6) || (contador == 8) || (contador == 10)|| (contador == 12)  || (contador == 14)  || (contador == 16) || (contador == 18) || (contador == 20) ) {
                                    if (encabezado.equals("BB")) {
                                        Toast.makeText(getApplicationContext(), "Contador: " + contador + " " + "PRESION Encabezado: " + encabezado, Toast.LENGTH_LONG).show();
                                        Buffer_BT_Prof[0] = data[1];
                                        Buffer_BT_Prof[1] = data[2];
                                        // Only bytes 0 and 1 of the 4-byte buffer are refreshed
                                        // here, and getShort reads exactly those two, so bytes 2
                                        // and 3 from an earlier depth frame do not affect the
                                        // pressure.
                                        ByteBuffer  PRES_BUFFER = ByteBuffer.wrap(Buffer_BT_Prof);
                                        // Little-endian signed 16-bit: payload bytes 0x20 then
                                        // 0x00 give 0x0020, which is 32; values above 32767 come
                                        // out negative.
                                        Medicion_Pres = PRES_BUFFER.order(ByteOrder.LITTLE_ENDIAN).getShort();
                                    }
                                } else if ((contador == 1) || (contador == 3) || (contador == 5) || (contador == 7) || (contador == 9) || (contador == 11)|| (contador == 13)  || (contador == 15)  || (contador == 17) || (contador == 19)) {
                                    if (encabezado.equals("AA")) {
                                        Toast.makeText(getApplicationContext(), "Contador: " + contador + " " + "PROFUNDIDAD Encabezado: " + encabezado + " " + data[1] + " " + data[2] + " " + data[3] + " " + data[4], Toast.LENGTH_LONG).show();
                                        Buffer_BT_Prof[0]=data[1];
                                        Buffer_BT_Prof[1]=data[2];
                                        Buffer_BT_Prof[2]=data[3];
                                        Buffer_BT_Prof[3]=data[4];
                                        // All four payload bytes are copied, so the whole buffer
                                        // holds the current frame.
                                        ByteBuffer  PRO_BUFFER = ByteBuffer.wrap(Buffer_BT_Prof);
                                        // Big-endian IEEE 754 single: payload 0x40 0x20 0x00 0x00
                                        // decodes to 2.5, which shows as "2.5" in the depth field.
                                        Medicion_Prof          = PRO_BUFFER.order(ByteOrder.BIG_ENDIAN).getFloat();
                                    }
                                }
                            }
                            // Step-to-field map: even steps 0 to 18 fill pressures for positions
                            // 1, 3, 4, 7, 8, 10, 9, 6, 5, 2, and the following odd step fills the
                            // depth of the same position. Step 20 matches no field, so a frame
                            // there is decoded but not shown.
                            if(Puntero_BT!=0){
                                // setText here also triggers that field's text watcher, so each
                                // Bluetooth reading blinks its tire image and recolors the field.
                                if  (contador==0){ EDT_pre_1.setText(Medicion_Pres+"");}
                                if  (contador==1){ EDT_pro_1.setText(Medicion_Prof+"");}

                                if	(contador==2){ EDT_pre_3.setText(Medicion_Pres+"");}
                                if	(contador==3){ EDT_pro_3.setText(Medicion_Prof+"");}

                                if	(contador==4){ EDT_pre_4.setText(Medicion_Pres+"");}
                                if	(contador==5){ EDT_pro_4.setText(Medicion_Prof+"");}

                                if	(contador==6){ EDT_pre_7.setText(Medicion_Pres+"");}
                                if	(contador==7){ EDT_pro_7.setText(Medicion_Prof+"");}

                                if	(contador==8){ EDT_pre_8.setText(Medicion_Pres+"");}
                                if	(contador==9){ EDT_pro_8.setText(Medicion_Prof+"");}

                                if	(contador==10){ EDT_pre_10.setText(Medicion_Pres+"");}
                                if	(contador==11){ EDT_pro_10.setText(Medicion_Prof+"");}

                                if	(contador==12){ EDT_pre_9.setText(Medicion_Pres+""); }
                                if	(contador==13){ EDT_pro_9.setText(Medicion_Prof+"");}

                                if	(contador==14){ EDT_pre_6.setText(Medicion_Pres+"");}
                                if	(contador==15){ EDT_pro_6.setText(Medicion_Prof+"");}

                                if	(contador==16){ EDT_pre_5.setText(Medicion_Pres+"");}
                                if  (contador==17){ EDT_pro_5.setText(Medicion_Prof+"");}

                                if	(contador==18){ EDT_pre_2.setText(Medicion_Pres+"");}
                                if	(contador==19){ EDT_pro_2.setText(Medicion_Prof+"");}

                            }
                            // Also catches the FF case: an FF frame at step 20 makes contador 21,
                            // this resets it to 0, and focus goes back to pressure 1 for the next
                            // round.
                            if(contador>20){
                                contador=0;
                            }
                            // Focus follows the same map as the writes above, so after an FF frame
                            // the cursor already sits on the field the next data frame will fill;
                            // step 20 moves focus nowhere.
                            if  (contador==0){ EDT_pre_1.requestFocus();}
                            if  (contador==1){ EDT_pro_1.requestFocus();}
                            if	(contador==2){ EDT_pre_3.requestFocus();}
                            if	(contador==3){ EDT_pro_3.requestFocus();}
                            if	(contador==4){ EDT_pre_4.requestFocus();}
                            if	(contador==5){ EDT_pro_4.requestFocus();}
                            if	(contador==6){ EDT_pre_7.requestFocus();}
                            if	(contador==7){ EDT_pro_7.requestFocus();}
                            if	(contador==8){ EDT_pre_8.requestFocus();}
                            if	(contador==9){ EDT_pro_8.requestFocus();}
                            if	(contador==10){ EDT_pre_10.requestFocus();}
                            if	(contador==11){ EDT_pro_10.requestFocus();}
                            if	(contador==12){ EDT_pre_9.requestFocus(); }
                            if	(contador==13){ EDT_pro_9.requestFocus();}
                            if	(contador==14){ EDT_pre_6.requestFocus();}
                            if	(contador==15){ EDT_pro_6.requestFocus();}
                            if	(contador==16){ EDT_pre_5.requestFocus();}
                            if  (contador==17){ EDT_pro_5.requestFocus();}
                            if	(contador==18){ EDT_pre_2.requestFocus();}
                            if	(contador==19){ EDT_pro_2.requestFocus();}
                        } else {
                            // Reported to the user and passed to Utils.InsertarBitacora;
                            // this.toString() here is the Handler's own description, not the
                            // activity's.
                            Toast.makeText(getApplicationContext(),"Error (1): State",Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(),
                                    this.toString(),
                                    "Error (1): State"
                            );
                        }
                    } catch (Exception ex) {
                        // Any exception while decoding one frame is reported and logged, and the
                        // Handler keeps taking later frames.
                        Toast.makeText(getApplicationContext(),"Error (2): " + ex.toString(),Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),
                                this.toString(),
                                ex.toString()
                        );
                    }
                }

            };
            // May return null on devices without Bluetooth; VerificarEstadoBT tells the user in
            // that case.
            btAdapter = BluetoothAdapter.getDefaultAdapter();
            // Runs in onCreate, so the enable request appears before onResume tries to connect.
            VerificarEstadoBT();
        }catch (Exception EX){
            Toast.makeText(getApplicationContext(),"Error (0): " + EX.toString(),Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora(getApplicationContext(),
                    this.toString(),
                    EX.toString()
            );
        }
        /*OPCION PARA CANCELAR*/
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the global inspection id means the next time this screen opens it
                // starts blank and saving inserts a new record instead of editing.
                _VAR_IGET_INSPECCION=0;
                Intent I_cancelar = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(I_cancelar);
            }
        });
        // Validates that every field is filled, builds the record and either edits the inspection
        // in _VAR_IGET_INSPECCION or inserts a new one, then opens the inspections list on
        // success.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value is trimmed, so a field holding only spaces counts as empty in the
                // checks below.
                String _var_profundidad_1=EDT_pro_1.getText().toString().trim();String _var_profundidad_2=EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3=EDT_pro_3.getText().toString().trim();String _var_profundidad_4=EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5=EDT_pro_5.getText().toString().trim();String _var_profundidad_6=EDT_pro_6.getText().toString().trim();
                String _var_profundidad_7=EDT_pro_7.getText().toString().trim();String _var_profundidad_8=EDT_pro_8.getText().toString().trim();
                String _var_profundidad_9=EDT_pro_9.getText().toString().trim();String _var_profundidad_10=EDT_pro_10.getText().toString().trim();
                String _var_presion_1=EDT_pre_1.getText().toString().trim();String _var_presion_2=EDT_pre_2.getText().toString().trim();
                String _var_presion_3=EDT_pre_3.getText().toString().trim();String _var_presion_4=EDT_pre_4.getText().toString().trim();
                String _var_presion_5=EDT_pre_5.getText().toString().trim();String _var_presion_6=EDT_pre_6.getText().toString().trim();
                String _var_presion_7=EDT_pre_7.getText().toString().trim();String _var_presion_8=EDT_pre_8.getText().toString().trim();
                String _var_presion_9=EDT_pre_9.getText().toString().trim();String _var_presion_10=EDT_pre_10.getText().toString().trim();
                String _var_fecha=EDT_fecha.getText().toString().trim();
                String _var_unidad=EDT_unidad.getText().toString().trim();
                String _var_km=EDT_km.getText().toString().trim();
                //validaciones todos los campos deben estar llenos
                if(_var_fecha.equals("")){
                    // Checks go in order date, unit, km, depths 1-10, pressures 1-10; only the
                    // first empty field gets a toast, and nothing is saved until all 23 are
                    // filled.
                    Toast.makeText(getApplicationContext(),"Ingrese una fecha.",Toast.LENGTH_LONG).show();
                }else if(_var_unidad.equals("")) {
                    Toast.makeText(getApplicationContext(),"Seleccione una unidad.",Toast.LENGTH_LONG).show();
                }else if(_var_km.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese un kilometraje.",Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_1.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_2.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_3.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_4.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_5.equals("")) {
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_6.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_7.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_8.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_9.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_10.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else if(_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else if(_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else if(_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else if(_var_presion_5.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else if(_var_presion_6.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else if(_var_presion_7.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else if(_var_presion_8.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else if(_var_presion_9.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else if(_var_presion_10.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else{
                    // Any exception in building or saving, such as a km that Integer.parseInt
                    // rejects, lands in the catch below and leaves the screen as it is.
                    try{
                        _daoInspecciones_iget dao=new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e=new _eInspecciones_iget();
                        // The text returned for the given time zone must parse as an int, or
                        // parsing throws and the save stops in the catch.
                        int _folio= Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // That number is then passed to the DAO, and whatever it returns becomes
                        // the id set on the new entity.
                        _folio=dao.obtenerFolio(_folio);
                        // Order is fixed: ten depths, then ten pressures, comma separated; the
                        // loading code in onCreate reads parts 0-9 as depths and 10-19 as
                        // pressures, so both must change together.
                        String _mediciones=_var_profundidad_1+","+
                                           _var_profundidad_2+","+
                                           _var_profundidad_3+","+
                                           _var_profundidad_4+","+
                                           _var_profundidad_5+","+
                                           _var_profundidad_6+","+
                                           _var_profundidad_7+","+
                                           _var_profundidad_8+","+
                                           _var_profundidad_9+","+
                                           _var_profundidad_10+","+
                                           _var_presion_1+","+
                                           _var_presion_2+","+
                                           _var_presion_3+","+
                                           _var_presion_4+","+
                                           _var_presion_5+","+
                                           _var_presion_6+","+
                                           _var_presion_7+","+
                                           _var_presion_8+","+
                                           _var_presion_9+","+
                                           _var_presion_10;
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // Status 1 and status_enviado 0 are set on every save, including edits.
                        _e.setStatus(1);
                        // The unit id comes from the global, not from the unit field on screen.
                        _e.setIdunidad(_VAR_IGET_UNIDAD);
                        // The km field must hold an integer; a decimal value makes parseInt throw.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);
                        Boolean _ready = false;
                        // A positive global id means an existing inspection is being edited; 0 or
                        // any negative id inserts a new record.
                        if(String.valueOf(_VAR_IGET_INSPECCION) != "" &&  _VAR_IGET_INSPECCION > 0){
                            _ready = dao.editar(_VAR_IGET_INSPECCION,_e);
                        }else {
                            _ready = dao.insertar(_e);
                        }
                        // Only a true result from the DAO counts as saved and leaves the screen.
                        if (_ready==true){
                            Toast.makeText(getApplicationContext(),"Inspeccion registrada!",Toast.LENGTH_LONG).show();
                            Intent I_guardar = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(I_guardar);
                        }else {
                            // On failure the toast is shown and the folio, the joined values, the
                            // unit and the date are passed to Utils.InsertarBitacora for later
                            // review.
                            Toast.makeText(getApplicationContext(),"No se pudo registrar, intentelo más tarde!",Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(),
                                    this.toString(),
                                    "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + _VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")"
                            );
                        }
                    }catch (Exception ex){
                        // The exception text is shown to the user and passed to the log call with
                        // an ERROR prefix.
                        Toast.makeText(getApplicationContext(),"Lo sentimos, error inesperado! (" + ex.toString() + ")" ,Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),
                                this.toString(),
                                "ERROR: " + ex.toString()
                        );
                    }
                }
            }
        });
        // With a positive global id the stored inspection is loaded into the form and the save
        // button is relabeled for an update.
        if(String.valueOf(_VAR_IGET_INSPECCION) != ""){
            if(_VAR_IGET_INSPECCION>0){
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // The record must exist; verUno's result is used without a null check.
                _eInspecciones_iget _e_ = _dao_.verUno(_VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));
                // The stored string must have at least 20 comma-separated parts, or the indexing
                // below throws in onCreate; values written by the save code meet this because
                // every field must be non-empty.
                String[] parts = _e_.getMedicion().split(",");
                //PROFUNDIDADES/////////////////////////////////////////////////////////////////////////////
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
                //PRESIONES/////////////////////////////////////////////////////////////////////////////////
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
                /*CAMBIAR COLORES*/
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));

                // Depth coloring takes only the field, with no unit reference.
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
                // Same listener either way; only the label differs, since the save code decides
                // between edit and insert from the global id.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }else{
                BTN_GUARDAR.setText("GUARDAR");
            }
        }
        LL_1 = (ImageView) findViewById(R.id.LL_1);LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);LL_6 = (ImageView) findViewById(R.id.LL_6);
        LL_7 = (ImageView) findViewById(R.id.LL_7);LL_8 = (ImageView) findViewById(R.id.LL_8);
        LL_9 = (ImageView) findViewById(R.id.LL_9);LL_10 = (ImageView) findViewById(R.id.LL_10);
        /*HACER LOS CAMBIOS PARA PRESIONES*/
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Before any change to pressure 1, its tire image starts blinking and the other
                // nine stop. The nineteen watchers below do the same for their own index, and the
                // pressure and depth watchers for one position share an image.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // After the text changes, the field is recolored against the axle 1 reference;
                // this also runs for values set by the Bluetooth Handler.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
            }
        });
        //*************************************************************************************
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Pressure 2 also uses the axle 1 reference, the same as pressure 1 and the
                // grouping in the loading code.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
            }
        });
        //*************************************************************************************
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Pressures 3 to 6 use the axle 2 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
            }
        });
        //*************************************************************************************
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
            }
        });
        //*************************************************************************************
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
            }
        });
        //*************************************************************************************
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
            }
        });
        //*************************************************************************************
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Pressures 7 to 10 use the axle 3 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
            }
        });
        //*************************************************************************************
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
            }
        });//FIN DE PRESION 8
        //*************************************************************************************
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
            }
        });
        //*************************************************************************************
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,_daounidades.obtenerPresionEje3(_VAR_IGET_UNIDAD));
            }
        });
        //**************************PROFUNDIDAD***************************************************************/
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Depth watchers blink the same image as the pressure watcher with the same index,
                // so a position's image blinks whichever of its two fields changes.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Depth recoloring needs no DAO value; it works from the field alone.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
        //*************************************************************************************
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });
        //*************************************************************************************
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });
        //*************************************************************************************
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });
        //*************************************************************************************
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });
        //*************************************************************************************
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });
        //*************************************************************************************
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });
        //*************************************************************************************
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });
        //*************************************************************************************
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });
        //*************************************************************************************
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });
    } // FIN DEL ON CREATE
    /*BLUETOOTH*/
    private BluetoothSocket createBluetoothSocket(BluetoothDevice device) throws IOException {
        // RFCOMM socket that finds the remote service by the serial port UUID; it is not connected
        // until connect() is called.
        return  device.createRfcommSocketToServiceRecord(BTMODULEUUID);
    }
    @Override
    public void onResume()
    {
        // Every return to the foreground opens a new connection, because onPause closes the
        // previous socket.
        super.onResume();
        // Configura direccion MAC
        Intent intent = getIntent();
        // The device address must be passed in the Intent under
        // DispositivosVinculados.EXTRA_DEVICE_ADDRESS; it is stored in a static field, so it is
        // shared by all instances of this screen.
        address = intent.getStringExtra(DispositivosVinculados.EXTRA_DEVICE_ADDRESS);
        // Establecemos la conexión con el dispositivo Bluetooth...
        BluetoothDevice device = btAdapter.getRemoteDevice(address);
        try
        {
            // If creating the socket fails, only a toast is shown and no reader thread starts, so
            // manual entry still works.
            btSocket = createBluetoothSocket(device);
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "La creacción del Socket fallo", Toast.LENGTH_LONG).show();
            return;
        }
        try
        {
            // connect() blocks the calling thread until the link is made or fails.
            btSocket.connect();
        } catch (IOException e) {
            try {
                // A failed connect closes the socket so it is not left half-open; an error on
                // close is ignored.
                btSocket.close();
            } catch (IOException e2) {}
            Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
            return;
        }
        // A new reader thread is started on each resume that connects. The old one stops when
        // onPause closes its socket, because the blocked read then throws and the loop exits
        // through the catch.
        MyConexionBT = new ConnectedThread(btSocket);
        // start() runs run() on a new thread; calling run() directly would block the UI thread in
        // readFully.
        MyConexionBT.start();
    }
    @Override
    public void onPause()
    {
        // Closing the socket makes the blocked read in ConnectedThread throw, which ends that
        // thread.
        super.onPause();
        try	 {
            // btSocket is null if no connection attempt has been made yet; a closed socket from an
            // earlier pause is closed again, with any error ignored.
            if (btSocket != null) btSocket.close();
        } catch (IOException e2) {}
    }
    /**
     * Warns when there is no adapter and asks the user to turn Bluetooth on when it is off; it
     * does not open a connection.
     */
    private void VerificarEstadoBT() {
        try{
            if(btAdapter==null) {
                Toast.makeText(getBaseContext(), "El dispositivo no soporta bluetooth", Toast.LENGTH_LONG).show();
            } else {
                if (!btAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Request code 1 tags the system dialog that asks to turn Bluetooth on.
                    startActivityForResult(enableBtIntent, 1);
                }
            }
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(),"Error:" + ex.toString(),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Reader thread for one socket: it blocks reading fixed 5-byte frames and posts a copy of each
     * to bluetoothIn, so all decoding and UI work stays on the main thread.
     */
    private class ConnectedThread extends Thread {
        /**
         * Final and set once in the constructor; null if getting the stream failed.
         */
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;
        /**
         * Both streams are taken up front; an IOException leaves them null, and the first read
         * then fails and ends the thread.
         */
        public ConnectedThread(BluetoothSocket socket)
        {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            try
            {
                // The socket must already be connected, as onResume guarantees before building
                // this thread.
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) { }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }
        /**
         * Loops until the read throws, which happens when onPause closes the socket; the exception
         * ends the thread quietly with no message to the UI.
         */
        public void run()
        {
            try {
                // Each pass yields exactly one frame, since readFully waits for all 5 bytes; a
                // frame split across several radio packets still arrives whole.
                while (true)
                {
                    byte[] ch = new byte[0];
                    // A new DataInputStream is wrapped around the same stream on each pass; it
                    // holds no buffer, so no bytes are lost between passes.
                    new DataInputStream(mmInStream).readFully(byte_in); // receive...change input data array
                    // A copy is needed because byte_in is overwritten by the next read while the
                    // main thread may still be decoding the earlier message.
                    ch = byte_in.clone();
                    // what is set to handlerState, which is the code handleMessage accepts; the
                    // copied frame is the message object.
                    bluetoothIn.obtainMessage(handlerState, ch).sendToTarget();// Send to message queue Handler
                }}catch (IOException e) {
            }
        }
        /**
         * Sends the text's bytes in the platform default charset; on an IOException it shows a
         * toast and closes the activity.
         */
        public void write(String input) {
            try {
                mmOutStream.write(input.getBytes());//writes data to bluetooth device
            } catch (IOException e) {
                Toast.makeText(getBaseContext(), "La Conexión fallo", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    } //fin private class ConnectedThread
    @Override
    public void onBackPressed(){
        /*REGRESAMOS A LA LISTA DE INSPECCIONES*/
        Intent i=new Intent(this,cls_inspecciones_iget.class);
        // Opens the inspections list instead of the default back behavior; without a call to super
        // this activity is not finished here.
        startActivity(i);
    }
    //fecha
    private void obtenerFecha() {
        // Date picker that starts on the day stored when the activity was built and writes the
        // picked date into the date field as day-month-year with dashes.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so 1 is added for display: month index 2 is
                // shown as 03.
                final int mesActual = month+1;
                // Single-digit days and months get a leading zero, so the text always has two
                // digits for day and month.
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                // The result has the form dd-MM-yyyy; for day 5 and month index 2 it starts with
                // 05-03-, followed by the four-digit year.
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                EDT_fecha.getText().toString().trim().replace("/", "");
                EDT_fecha.getText().toString().trim().replace(BARRA, "");
                EDT_fecha.getText().toString().trim();
            }
        }, anio, mes, dia);
        // The dialog is shown right away; the field changes only when the user confirms a date.
        recogerFecha.show();
    }
    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    private void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
