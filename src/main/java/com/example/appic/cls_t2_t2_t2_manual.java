/*
 * Activity for recording or editing a tire inspection for the unit held in
 * Global._VAR_IGET_UNIDAD, with six pressure fields, six tread-depth fields, a date and a mileage.
 * onCreate fills the per-axle pressure range labels from _daoUnidades_iget. If
 * Global._VAR_IGET_INSPECCION is above zero, it loads that inspection into the form for editing.
 * Text watchers make the tire image matching the field being typed in blink, and recolor the field
 * against its axle's reference. Saving validates every field, packs the twelve readings into one
 * comma-separated string and either edits the existing record or inserts a new one.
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

/**
 * Holds the form's views and DAOs as fields so the anonymous listeners created in onCreate can
 * reach them after onCreate returns.
 */
public class cls_t2_t2_t2_manual extends AppCompatActivity {

    /**
     * Pressure fields 1 to 6, read in pairs per axle: 1-2 use axle 1, 3-4 axle 2 and 5-6 axle 3,
     * both for coloring and for the stored order.
     */
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6;
    /**
     * Depth fields 1 to 6 plus mileage. Field n here and pressure field n both animate the same
     * tire image LL_n.
     */
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_km;
    EditText EDT_fecha, EDT_unidad;
    Button BTN_CANCELAR,BTN_GUARDAR;
    /**
     * DAOs built once in onCreate with the application context and reused by the watchers on every
     * keystroke.
     */
    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;
    /**
     * Tire images; at most one blinks at a time because each watcher starts its own image and
     * clears the other five.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6;
    /**
     * Read-only labels: tv_pre_n shows the allowed pressure range for axle n, tv_pro_n shows the
     * depth text from _daoLlantas_iget.
     */
    TextView tv_pre_1, tv_pre_2, tv_pre_3, tv_pro_1, tv_pro_2, tv_pro_3;
    ImageButton BTN_TIPO;

    // Variables para obtener fecha y hora
    public final Calendar c = Calendar.getInstance();
    /**
     * Captured once, when the activity instance is built, from the Calendar above. The date picker
     * therefore opens on the day the screen was created, not the day it is opened again. MONTH is
     * zero-based here.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    // Constantes para formatear la fecha del DatePicker
    private static final String CERO = "0";
    /**
     * Separator between day, month and year in the text written to the date field.
     */
    private static final String BARRA = "-";

    /**
     * Setup order matters: views and DAOs first, then the labels, listeners and edit-mode prefill,
     * and the text watchers last, so the prefill's setText calls do not trigger them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_t2_t2_t2);

        EDT_pre_1 = findViewById(R.id.pre_1);
        EDT_pre_2 = findViewById(R.id.pre_2);
        EDT_pre_3 = findViewById(R.id.pre_3);
        EDT_pre_4 = findViewById(R.id.pre_4);
        EDT_pre_5 = findViewById(R.id.pre_5);
        EDT_pre_6 = findViewById(R.id.pre_6);

        EDT_pro_1 = findViewById(R.id.pro_1);
        EDT_pro_2 = findViewById(R.id.pro_2);
        EDT_pro_3 = findViewById(R.id.pro_3);
        EDT_pro_4 = findViewById(R.id.pro_4);
        EDT_pro_5 = findViewById(R.id.pro_5);
        EDT_pro_6 = findViewById(R.id.pro_6);

        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);
        LL_5 = findViewById(R.id.LL_5);
        LL_6 = findViewById(R.id.LL_6);

        // Both DAOs take the application context rather than the activity, so they do not hold a
        // reference to this screen.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        try {
            tv_pre_1 = findViewById(R.id.tv_pre_1);
            tv_pre_2 = findViewById(R.id.tv_pre_2);
            tv_pre_3 = findViewById(R.id.tv_pre_3);

            tv_pro_1 = findViewById(R.id.tv_pro_1);
            tv_pro_2 = findViewById(R.id.tv_pro_2);
            tv_pro_3 = findViewById(R.id.tv_pro_3);

            // Range is nominal minus 10 to nominal plus 10; with a nominal of 100 the label reads
            // "90-110". The parentheses around the upper bound are needed: without them the string
            // concatenation would append "10" to the nominal instead of adding it.
            tv_pre_1.setText(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)-10 + "-" + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_2.setText(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)-10 + "-" + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_3.setText(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)-10 + "-" + (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)+10));

            // All three depth labels get the same value from one lookup by unit, not one per axle.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));

        }catch (Exception ex){
            // Any exception from the DAO lookups above lands here. The labels fall back to "-" and
            // "N/A", the error text is toasted and the form stays usable.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(),"ERROR: "+ex.toString(),Toast.LENGTH_LONG).show();
        }


        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);

        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);
        // Unit field starts with the globally selected unit; in edit mode it is overwritten later
        // by the stored record's unit.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Action value 1 is MotionEvent.ACTION_UP, so the picker opens once per tap on
                // finger release rather than on press and again on release.
                if (1 == event.getAction() ) {
                    obtenerFecha();
                }

                // Returning true consumes every touch, so the field's own touch handling does not
                // run. The date can only change through the picker or through code.
                return true;
            }
        });


        // Runs before the edit-mode prefill below, so when an existing inspection is loaded, its
        // stored date replaces whatever this call wrote.
        Utils_iGET.obtenerFechaActual(EDT_fecha,getApplicationContext());


        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),DispositivosVinculados.class));
            }
        });

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the id to 0 makes the next opening of this screen take the insert path,
                // because both edit checks require a value above zero.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(),cls_unidades_iget.class));
            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All inputs are trimmed before checking, so a field holding only spaces counts as
                // empty and blocks the save.
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                String _var_profundidad_6 = EDT_pro_6.getText().toString().trim();

                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                String _var_presion_4 = EDT_pre_4.getText().toString().trim();
                String _var_presion_5 = EDT_pre_5.getText().toString().trim();
                String _var_presion_6 = EDT_pre_6.getText().toString().trim();

                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // Checks run in a fixed order: date, unit, mileage, depths 1 to 6, then pressures
                // 1 to 6. Only the first empty field is reported, and nothing is saved until all
                // fifteen are filled.
                if(_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese una fecha.",Toast.LENGTH_LONG).show();
                }
                else if(_var_unidad.equals("")){
                    Toast.makeText(getApplicationContext(),"Seleccione una unidad.",Toast.LENGTH_LONG).show();
                }
                else if(_var_km.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese un kilometraje.",Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_1.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_2.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_3.equals("")){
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
                else if(_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_5.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_6.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }
                else {
                    try {
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // Starting folio comes from the current date string for the
                        // America/Mexico_City zone parsed as an int, and _dao.obtenerFolio turns
                        // it into the id to use. A parse failure throws NumberFormatException,
                        // which the catch below toasts and logs.
                        int folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        folio = _dao.obtenerFolio(folio);
                        // Twelve values joined by commas, depths first, then pressures. The
                        // edit-mode loader reads indices 0 to 5 as depths and 6 to 11 as
                        // pressures, so this order and that split must change together.
                        String _mediciones = _var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+_var_profundidad_4+","+_var_profundidad_5+","+_var_profundidad_6+","+
                                _var_presion_1+","+_var_presion_2+","+_var_presion_3+","+_var_presion_4+","+_var_presion_5+","+_var_presion_6;

                        _e.setId(folio);
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Mileage is parsed here, so non-numeric text throws and goes to the catch
                        // block instead of saving.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        // Every save, including an edit, resets the sent flag to 0.
                        _e.setStatus_enviado(0);

                        Boolean _resultado = false;

                        if(String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
                            // A positive global inspection id edits that record, reusing the new
                            // folio as the entity id. Zero or negative inserts a new record.
                            if ( Global._VAR_IGET_INSPECCION > 0){
                                _resultado = _dao.editar(Global._VAR_IGET_INSPECCION,_e);

                            }else{
                                _resultado = _dao.insertar(_e);
                            }
                        }else{
                            _resultado = _dao.insertar(_e);
                        }

                        // Only a true result leaves the screen for the inspections list; on false
                        // the form stays filled so the user can retry.
                        if(_resultado){
                            Toast.makeText(getApplicationContext(),"Inspeccion registrada!",Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(),cls_inspecciones_iget.class));
                        }else{
                            Toast.makeText(getApplicationContext(),"No se pudo registrar, intentelo más tarde!",Toast.LENGTH_LONG).show();
                            // Inside this anonymous listener the unqualified toString() resolves
                            // to the listener object's own Object.toString, not the activity's.
                            // The log entry carries the folio, the packed readings, the unit and
                            // the date.
                            Utils.InsertarBitacora(getApplicationContext(),toString(),"No se pudo registrar, intentelo más tarde!"+" Folio: ("+folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");

                        }

                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        // Exceptions from the DAO, the folio parse or the mileage parse are
                        // toasted and written to the log; the form keeps its contents.
                        Utils.InsertarBitacora(getApplicationContext(),toString(),"ERROR: "+ex.toString());
                    }
                }
            }
        });

        if(String.valueOf(Global._VAR_IGET_INSPECCION) != ""){

            // Edit mode: the stored inspection is loaded and spread back over the form. This runs
            // before the text watchers are attached, so the coloring has to be applied explicitly
            // below.
            if (Global._VAR_IGET_INSPECCION > 0){
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // The id comes only from the global, so this screen depends on the caller having
                // set Global._VAR_IGET_INSPECCION before starting it.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));
                String _mediciones = _e_.getMedicion();

                // Records written by this screen always hold twelve non-empty entries, because
                // save refuses empty fields, so indices 0 to 11 exist for them.
                String[] valores = _mediciones.split(",");

                EDT_pro_1.setText(valores[0].toString());
                EDT_pro_2.setText(valores[1].toString());
                EDT_pro_3.setText(valores[2].toString());
                EDT_pro_4.setText(valores[3].toString());
                EDT_pro_5.setText(valores[4].toString());
                EDT_pro_6.setText(valores[5].toString());

                EDT_pre_1.setText(valores[6].toString());
                EDT_pre_2.setText(valores[7].toString());
                EDT_pre_3.setText(valores[8].toString());
                EDT_pre_4.setText(valores[9].toString());
                EDT_pre_5.setText(valores[10].toString());
                EDT_pre_6.setText(valores[11].toString());

                // Colors each loaded pressure against its axle's nominal, with the same pairing
                // the watchers use: fields 1-2 axle 1, 3-4 axle 2, 5-6 axle 3.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));

                // Depth coloring takes only the field, with no reference value from the unit.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);

                // The label tells the user the save button will update the loaded record rather
                // than create one.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }else{
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // Pressure watchers: before each change the matching tire image starts blinking and the
        // others stop; after the change the field is recolored against its axle's nominal. A fresh
        // DAO query runs on every keystroke.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Field 1 maps to tire image 1; the other five are cleared so only one image
                // blinks.
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fields 1 and 2 both compare against axle 1.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Field 2 maps to tire image 2; the other five are cleared.
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compared against axle 1, same as field 1.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                // Field 3 maps to tire image 3; the other five are cleared.
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fields 3 and 4 compare against axle 2.
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                // Field 4 maps to tire image 4; the other five are cleared.
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compared against axle 2, same as field 3.
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                // Field 5 maps to tire image 5; the other five are cleared.
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fields 5 and 6 compare against axle 3.
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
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
                // Field 6 maps to tire image 6; the other five are cleared.
                LL_6.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compared against axle 3, same as field 5.
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        // Depth watchers follow the pressure pattern: blink tire image n while depth field n
        // changes, then recolor with cambiarcolor_pro.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recolors depth field 1 after each change, with no axle reference.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                // Depth field 2 blinks tire image 2, the same image pressure field 2 uses.
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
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
                // Depth field 3 blinks tire image 3.
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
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
                // Depth field 4 blinks tire image 4.
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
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
                // Depth field 5 blinks tire image 5.
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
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
                // Depth field 6 blinks tire image 6.
                LL_6.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

    }

    /**
     * Back opens the inspections list instead of calling super. Unlike the cancel button, it
     * leaves Global._VAR_IGET_INSPECCION unchanged.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Opens a date picker preset to the date captured when the activity was built and writes the
     * chosen date as dd-MM-yyyy into the date field.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // Formateo la fecha obtenida: antepone el 0 si son menores de 10
                final int mesActual = month + 1;
                // DatePicker months are zero-based, hence the +1 above. dayOfMonth 7 becomes "07"
                // and month index 8 becomes "09"; two-digit values pass through unchanged.
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                // Muestro la fecha con el formato dd-MM-yyyy
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();

            }
        }, anio, mes, dia);

        // The dialog is modal but not blocking: this returns at once, and the field is written
        // only when the user confirms a date.
        recogerFecha.show();
    }
}
