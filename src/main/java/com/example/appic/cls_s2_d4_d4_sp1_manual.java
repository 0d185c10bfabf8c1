/*
 * Records a tire inspection for one vehicle unit, either as a new record or as an edit of an
 * existing one, on a form with 11 tread-depth fields and 11 pressure fields. onCreate binds the
 * views, shows the allowed pressure range for each axle, fills the form from the stored record
 * when Global._VAR_IGET_INSPECCION is positive, and then attaches the watchers that recolor fields
 * and blink the matching tire image. The save button checks that every field has a value, joins
 * the 22 readings into one comma-separated string, and inserts or edits the record through
 * _daoInspecciones_iget. The save step and the load step share one fixed order for the 22 values,
 * and Global._VAR_IGET_UNIDAD and Global._VAR_IGET_INSPECCION act as shared state between this
 * screen and the others it opens.
 */
package com.example.appic;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

public class cls_s2_d4_d4_sp1_manual extends AppCompatActivity {
    /**
     * Both DAOs are built in onCreate from the application context; _daounidades supplies each
     * axle's nominal pressure for the range labels and the pressure colors, and _daollantas
     * supplies the depth label text.
     */
    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;

    /**
     * Shows the manual-mode image and opens DispositivosVinculados when tapped.
     */
    ImageButton BTN_TIPO;

    EditText EDT_fecha,EDT_unidad,EDT_km;

    /**
     * Tread-depth inputs; field N sits at index N-1 of the saved measurement string and blinks
     * image LL_N while it is edited.
     */
    EditText EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6,EDT_pro_7,EDT_pro_8,EDT_pro_9,EDT_pro_10,EDT_pro_11;
    /**
     * Pressure inputs; field N sits at index N+10 of the saved measurement string (pre_1 at 11,
     * pre_11 at 21) and shares image LL_N with the depth field of the same number.
     */
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6,EDT_pre_7,EDT_pre_8,EDT_pre_9,EDT_pre_10,EDT_pre_11;

    /**
     * Tire images, one per position; at most one blinks at a time, because every watcher starts
     * the animation on its own image and clears it on the other ten.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,LL_9,LL_10,LL_11;

    Button BTN_GUARDAR,BTN_CANCELAR;

    /**
     * Range labels, one per axle, each filled as nominal pressure minus 10 to nominal plus 10.
     */
    TextView  tv_pre_1,tv_pre_2,tv_pre_3;
    /**
     * Depth labels; all three show the same value from verMedidaPorLlantas.
     */
    TextView  tv_pro_1,tv_pro_2,tv_pro_3;
    TextView txt_modo;

    /**
     * Read once, when the activity instance is built, so mes, dia and anio keep that day's values
     * for as long as this instance lives, and the date picker always opens on that day.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH counts from 0, which is the same base DatePickerDialog takes, so the value
     * goes to the picker unchanged and onDateSet adds 1 only when it formats the month for
     * display.
     */
    final int mes = c.get(Calendar.MONTH); //Mes actual
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    //Paramaetros del formato de la FECHA
    private static final String CERO = "0";
    /**
     * CERO pads one-digit days and months, and BARRA joins day, month and year, so the picker
     * writes text shaped like dd-mm-yyyy into the date field.
     */
    private static final String BARRA = "-";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before any findViewById call, because without the inflated
        // layout every lookup below returns null and the first setText would throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_d4_c4_sp1);

        // The eleven pressure fields are bound first, then the eleven depth fields, then the
        // eleven images; the listeners further down refer to all of these fields.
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
        // The eleventh image is bound to the LLR_1 view id rather than to an LL_11 id.
        LL_11 = findViewById(R.id.LLR_1);
        // Created before the try block because the range labels read them; these same instances
        // are used again in the edit-mode coloring and in every pressure watcher.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        // Any exception thrown while reading the nominal values or the depth label falls into the
        // catch block, which puts placeholder text in the labels instead of leaving the activity
        // to crash.
        try {
            tv_pre_1 = findViewById(R.id.tv_pre_1);
            tv_pre_2 = findViewById(R.id.tv_pre_2);
            tv_pre_3 = findViewById(R.id.tv_pre_3);
            tv_pro_1 = findViewById(R.id.tv_pro_1);
            tv_pro_2 = findViewById(R.id.tv_pro_2);
            tv_pro_3 = findViewById(R.id.tv_pro_3);
            // The DAO is queried twice for each axle, once for each end of the range; for example,
            // a nominal of 100 gives the text "90-110".
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)-10) + "-" + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)-10) + "-" + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_3.setText((_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)-10) + "-" + (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) + 10));
            // All three depth labels get the same string, because the call takes only the unit and
            // not an axle.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
        } catch (Exception ex){
            // Placeholders for the case where the lookup failed: "-" for the pressure ranges and
            // "N/A" for the depths, followed by a long toast that shows the exception text.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(),Toast.LENGTH_LONG).show();
        }

        // Header fields and buttons; these are bound only after the range block, and none of the
        // code above refers to them.
        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = findViewById(R.id.txt_modo);

        // A single Animation object is shared by all 22 watchers, and each watcher restarts it on
        // one image while clearing it on the other ten.
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // The unit field is pre-filled from the unit chosen on an earlier screen; in edit mode the
        // stored record's unit replaces it further down.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));
        // The date field opens a picker and does not take typed input.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event opens the picker, so each tap shows one dialog and not
                // one for the down event and another for the up event.
                if(MotionEvent.ACTION_UP == event.getAction()){
                    obtenerFecha();
                }
                // Returning true consumes every touch event, so the EditText never handles the
                // touch itself and the soft keyboard does not appear for it.
                return true;
            }
        });

        // Puts today's date in as the default; this runs before the edit-mode block, so an
        // existing record's stored date overwrites it.
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());


        BTN_TIPO.setImageResource(R.drawable.manual);
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the device-link screen; this activity is not finished here, so it stays in
                // the back stack.
                Intent i = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(i);
            }
        });


        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the shared inspection id to 0 means the next time this screen opens it
                // starts in new-record mode and does not reload the last record.
                Global._VAR_IGET_INSPECCION = 0;
                Intent i = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(i);
            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Holds the joined 22-value string; it is declared outside the try so the failure
                // log below can include it.
                String _var_mediciones ="";
                String _var_pro1,_var_pro2,_var_pro3;
                String _var_pro4,_var_pro5,_var_pro6;
                String _var_pro7,_var_pro8,_var_pro9;
                String _var_pro10,_var_pro11;

                // trim() makes a field that holds only spaces count as empty in the checks below,
                // and it also keeps stray spaces out of the stored string.
                _var_pro1 = EDT_pro_1.getText().toString().trim();
                _var_pro2 = EDT_pro_2.getText().toString().trim();
                _var_pro3 = EDT_pro_3.getText().toString().trim();

                _var_pro4 = EDT_pro_4.getText().toString().trim();
                _var_pro5 = EDT_pro_5.getText().toString().trim();
                _var_pro6 = EDT_pro_6.getText().toString().trim();

                _var_pro7 = EDT_pro_7.getText().toString().trim();
                _var_pro8 = EDT_pro_8.getText().toString().trim();
                _var_pro9 = EDT_pro_9.getText().toString().trim();

                _var_pro10 = EDT_pro_10.getText().toString().trim();
                _var_pro11 = EDT_pro_11.getText().toString().trim();

                String _var_pre1,_var_pre2,_var_pre3;
                String _var_pre4,_var_pre5,_var_pre6;
                String _var_pre7,_var_pre8,_var_pre9;
                String _var_pre10,_var_pre11;

                _var_pre1 = EDT_pre_1.getText().toString().trim();
                _var_pre2 = EDT_pre_2.getText().toString().trim();
                _var_pre3 = EDT_pre_3.getText().toString().trim();

                _var_pre4 = EDT_pre_4.getText().toString().trim();
                _var_pre5 = EDT_pre_5.getText().toString().trim();
                _var_pre6 = EDT_pre_6.getText().toString().trim();

                _var_pre7 = EDT_pre_7.getText().toString().trim();
                _var_pre8 = EDT_pre_8.getText().toString().trim();
                _var_pre9 = EDT_pre_9.getText().toString().trim();

                _var_pre10 = EDT_pre_10.getText().toString().trim();
                _var_pre11 = EDT_pre_11.getText().toString().trim();

                // The unit is validated from the text field, but the record is saved with
                // Global._VAR_IGET_UNIDAD.
                String _var_fecha_inspeccion = EDT_fecha.getText().toString().trim();
                String _var_unidad_inspeccion = EDT_unidad.getText().toString().trim();
                String _var_km_inspeccion = EDT_km.getText().toString().trim();

                // The checks run in a fixed order (date, unit, kilometers, the depths, then the
                // pressures) and stop at the first empty field, so the user sees only one toast
                // per tap and nothing is saved until every field is filled.
                if(_var_fecha_inspeccion.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese una fecha.",Toast.LENGTH_LONG).show();
                }
                else if(_var_unidad_inspeccion.equals("")){
                    Toast.makeText(getApplicationContext(),"Seleccione una unidad.",Toast.LENGTH_LONG).show();
                }
                else if(_var_km_inspeccion.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese un kilometraje.",Toast.LENGTH_LONG).show();
                }
                else if(_var_pro1.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_pro2.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_pro3.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_pro4.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_pro5.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_pro6.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_pro7.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_pro8.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_pro9.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_pro11.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_pro10.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_pre1.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_pre2.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_pre3.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_pre4.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_pre5.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_pre6.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_pre7.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_pre8.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_pre9.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_pre11.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_pre10.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();

                }
                else {
                    // Everything from building the record to the database call sits in this try,
                    // so a number that fails to parse or a DAO exception ends in the catch at the
                    // bottom and not in a crash.
                    try{
                        _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e_ = new _eInspecciones_iget();

                        // Fixed layout with 22 values and 21 commas: indices 0 to 10 hold depths 1
                        // to 11, and indices 11 to 21 hold pressures 1 to 11. The edit-mode loader
                        // splits on commas and reads the values back by these same indices, so any
                        // change to this order has to be made in both places.
                        _var_mediciones = _var_pro1 + ","+_var_pro2+ ","+_var_pro3+ ","+_var_pro4+ ","+_var_pro5+ ","+_var_pro6+ ","+_var_pro7+ ","+_var_pro8+ ","+_var_pro9+ "," +_var_pro10+ ","
                                +_var_pro11+ ","+_var_pre1+","+_var_pre2+","+_var_pre3+","+_var_pre4+","+_var_pre5+","+_var_pre6+","+_var_pre7+","+_var_pre8+","+_var_pre9+","+_var_pre10+","+_var_pre11;
                        // The current date text for the America/Mexico_City zone is parsed as an
                        // int; if that text holds anything other than digits, or its value exceeds
                        // Integer.MAX_VALUE, parseInt throws NumberFormatException and the catch
                        // below reports it.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // The id actually stored comes from obtenerFolio applied to that date
                        // number, not from the date number itself.
                        int _new_folio = _dao_.obtenerFolio(_folio);
                        _e_.setId(_new_folio);
                        _e_.setMedicion(_var_mediciones);
                        // Status and sent status are written as the fixed values 1 and 0 on every
                        // save, including an edit.
                        _e_.setStatus(1);
                        _e_.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Kilometers must parse as an int; text such as "12a" throws
                        // NumberFormatException here, and then nothing is saved.
                        _e_.setKilometraje(Integer.parseInt(_var_km_inspeccion));
                        _e_.setfecha(_var_fecha_inspeccion);
                        _e_.setStatus_enviado(0);
                        Boolean resultado = false;
                        // A positive shared inspection id means the form was opened on an existing
                        // record, so that record is edited under its id; zero or a negative value
                        // inserts a new record with the folio computed above.
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                resultado = _dao_.editar(Global._VAR_IGET_INSPECCION, _e_);
                            } else {
                                resultado = _dao_.insertar(_e_);
                            }
                        } else {
                            resultado = _dao_.insertar(_e_);
                        }
                        // On success the inspections list opens; on failure the user sees a toast
                        // and a log entry is written, and the form stays filled so the user can
                        // try again.
                        if (resultado == true) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(i);
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // Inside this anonymous listener an unqualified toString() resolves to
                            // the listener object's own Object.toString(), so that string is what
                            // goes to InsertarBitacora as the second argument; the message repeats
                            // the folio, the readings, the unit and the date so the failed save
                            // can be traced later.
                            Utils.InsertarBitacora(getApplicationContext(), toString(),"No se pudo registrar, intentelo más tarde! Folio: (" + _new_folio + ") Mediciones: (" + _var_mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha_inspeccion + ")");
                        }
                    } catch (Exception ex) {
                        // Unexpected errors, such as a failed parse or an exception from the DAO,
                        // are shown to the user with their exception text and also logged.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                    }
                }

            }
        });


        // Edit-mode loading runs before any watcher is attached, so the setText calls here do not
        // start blink animations, and the colors are applied by the explicit calls further down.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // Loads the stored record that the shared id points to; every read below uses this
                // object.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                    // The stored date, unit and kilometers replace the defaults set earlier in
                    // onCreate.
                    EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                    EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                    EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // Splitting on commas gives back the 22-value layout written by the save step,
                // with depths at indices 0 to 10 and pressures at indices 11 to 21.
                String txt_med [] = _e_.getMedicion().split(",");

                // Depth N comes from index N-1, the mirror of how the save step wrote it.
                EDT_pro_1.setText(txt_med[0].toString());
                EDT_pro_2.setText(txt_med[1].toString());
                EDT_pro_3.setText(txt_med[2].toString());
                EDT_pro_4.setText(txt_med[3].toString());
                EDT_pro_5.setText(txt_med[4].toString());
                EDT_pro_6.setText(txt_med[5].toString());
                EDT_pro_7.setText(txt_med[6].toString());
                EDT_pro_8.setText(txt_med[7].toString());
                EDT_pro_9.setText(txt_med[8].toString());
                EDT_pro_10.setText(txt_med[9].toString());
                EDT_pro_11.setText(txt_med[10].toString());

                // Pressure N comes from index N+10; pre_11 reads index 21, the last value.
                EDT_pre_1.setText(txt_med[11].toString());
                EDT_pre_2.setText(txt_med[12].toString());
                EDT_pre_3.setText(txt_med[13].toString());
                EDT_pre_4.setText(txt_med[14].toString());
                EDT_pre_5.setText(txt_med[15].toString());
                EDT_pre_6.setText(txt_med[16].toString());
                EDT_pre_7.setText(txt_med[17].toString());
                EDT_pre_8.setText(txt_med[18].toString());
                EDT_pre_9.setText(txt_med[19].toString());
                EDT_pre_10.setText(txt_med[20].toString());
                EDT_pre_11.setText(txt_med[21].toString());

                // Each pressure field is colored against its axle's nominal value with the same
                // grouping the watchers use: fields 1, 2 and 11 against axle 1, fields 3 to 6
                // against axle 2, and fields 7 to 10 against axle 3.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));

                // Depth coloring takes only the field, with no nominal value from the DAO.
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

                // The button label shows the mode; the save handler chooses between edit and
                // insert from the shared id, not from this label.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // INICIO *****************************************************
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // beforeTextChanged fires before every change to pre_1, including deletions, and makes
            // LL_1 the only blinking image; each pressure watcher below has the same shape with
            // its own index.
            @Override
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recolors pre_1 after each change against the nominal pressure of axle 1, which
                // is fetched from the DAO again on every keystroke.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            // pre_2 is checked against axle 1, the same as pre_1.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same axle-1 nominal as pre_1; this must stay in step with the edit-mode coloring
                // block.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            // pre_3 starts the axle-2 group, which runs through pre_6.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Axle-2 nominal; pre_4, pre_5 and pre_6 below use the same value.
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });
        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            // pre_7 starts the axle-3 group, which runs through pre_10.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Axle-3 nominal; pre_8, pre_9 and pre_10 use the same value.
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });
        EDT_pre_11.addTextChangedListener(new TextWatcher() {
            // pre_11 blinks LL_11, which is the view bound to the LLR_1 id.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // pre_11 goes back to the axle-1 nominal, matching the edit-mode block where field
                // 11 is also colored against axle 1.
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });
        // FIN *****************************************************


        // INICIO *****************************************************
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // The depth watchers highlight images by the same index as the pressure watchers, so
            // editing either the depth or the pressure of tire N blinks LL_N.
            @Override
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The depth color depends only on the field's own text, so unlike the pressure
                // watchers this one makes no DAO call.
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
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same shape as pro_1; depths 2 to 11 each repeat this pattern with their own
                // field and image.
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
                // The last depth field also drives LL_11.
                LL_11.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);

            }
        });
        // FIN *****************************************************
    }

    /**
     * Back opens the inspections list without calling super, so the default back behavior is
     * skipped and this activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this,cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Opens a date picker and writes the chosen date into EDT_fecha as dd-mm-yyyy; it is called
     * only from the date field's touch listener.
     */
    private void obtenerFecha(){

        // The picker starts on the year, month and day captured when the activity was built, not
        // on the date already in the field.
        DatePickerDialog recogerFecha = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker hands back a month that counts from 0, so 1 is added for display; for
                // example, index 2 becomes 3 and is padded to "03".
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado

                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_fecha_1 = _var_fecha.replace("/", "");
                String _var_fecha_2 = _var_fecha_1.replace("-", "");
                String _var_fecha_vv_2 = _var_fecha_2.trim();
            }
        },anio, mes, dia);
        // show() returns at once; the field is updated later, inside onDateSet, only when the user
        // confirms a date.
        recogerFecha.show();
    }
}
