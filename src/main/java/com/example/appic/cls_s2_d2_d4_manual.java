/*
 * Shows a form for recording an inspection of one unit: a date, a kilometre reading, eight depth
 * values and eight pressure values, which it validates and saves through the inspections DAO. The
 * shared static globals drive it. _VAR_IGET_UNIDAD supplies the unit id, and a positive
 * _VAR_IGET_INSPECCION switches the screen into edit mode, so onCreate loads that record into the
 * fields and the save button updates it instead of inserting a new one. The save handler checks
 * the fields in a fixed order and joins the sixteen measurements into one comma-separated string.
 * The loading code splits that same string back by position. Text watchers make the indicator
 * image that matches the field being typed into blink, and they recolor that field through
 * Utils_iGET.
 */
package com.example.appic;

import static com.example.appic.Global._VAR_IGET_INSPECCION;
import static com.example.appic.Global._VAR_IGET_UNIDAD;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

/**
 * Activity for manual entry of one inspection; on every successful save or back press it moves to
 * cls_inspecciones_iget, and on cancel it moves to cls_unidades_iget.
 */
public class cls_s2_d2_d4_manual extends AppCompatActivity {

    /**
     * Depth inputs for positions 1 to 8; the save handler rejects the form with "Ingrese todas las
     * profundidades." when any of them is blank.
     */
    EditText EDT_pro_1,  EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6,  EDT_pro_7, EDT_pro_8;
    /**
     * Pressure inputs for positions 1 to 8; position n shares the indicator LL_n with depth input
     * n.
     */
    EditText EDT_pre_1,  EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6,  EDT_pre_7, EDT_pre_8;
    Button BTN_GUARDAR, BTN_CANCELAR;
    EditText EDT_fecha, EDT_unidad, EDT_km;
    /**
     * Indicator images, one per position; at most one of them runs the blink animation at a time,
     * because each watcher clears the other seven.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8;

    /**
     * Padding digit put before a day or month below 10, so the date text always has two-digit day
     * and month parts.
     */
    private static final String CERO = "0";
    /**
     * Separator between day, month and year in the date text, giving the pattern dd-MM-yyyy.
     */
    private static final String BARRA = "-";
    /**
     * Captured once, when the activity instance is created, so the picker opens on the date of
     * creation and not on the date of each tap.
     */
    public final Calendar c = Calendar.getInstance();
    //------------------- FECHA ACTUAL PARA EL SELECTOR
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DATE);
    final int anio = c.get(Calendar.YEAR);
    ImageButton BTN_TIPO;

    /**
     * Runs in a fixed order: it binds views, attaches click listeners, loads an existing record in
     * edit mode, and only then attaches the text watchers, so loading values does not trigger
     * blinking or watcher recoloring.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById call below depends on this layout defining the ids used; a missing id
        // gives null and fails at the first use of that field.
        setContentView(R.layout.ly_s2_d2_d4);

        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText) findViewById(R.id.pre_5);EDT_pre_6 = (EditText) findViewById(R.id.pre_6);
        EDT_pre_7 = (EditText) findViewById(R.id.pre_7);EDT_pre_8 = (EditText) findViewById(R.id.pre_8);
        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText) findViewById(R.id.pro_5);EDT_pro_6 = (EditText) findViewById(R.id.pro_6);
        EDT_pro_7 = (EditText) findViewById(R.id.pro_7);EDT_pro_8 = (EditText) findViewById(R.id.pro_8);
        LL_1 = (ImageView) findViewById(R.id.LL_1);LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);LL_6 = (ImageView) findViewById(R.id.LL_6);
        LL_7 = (ImageView) findViewById(R.id.LL_7);LL_8 = (ImageView) findViewById(R.id.LL_8);
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR   = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR    = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO       = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        // Loaded once and shared by all sixteen watchers; starting it on one indicator and
        // clearing it on the others hands the same animation from image to image.
        Animation miAnimacion = AnimationUtils.loadAnimation(this,R.anim.parpadeo);

        //Mostramos el número de la unidad
        EDT_unidad.setText(String.valueOf(_VAR_IGET_UNIDAD));

        //Evento para mostrar el datepicker
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Abre el selector de fecha al soltar el toque
                int action = event.getAction();

                // Acting only on ACTION_UP opens one dialog per tap; the DOWN and MOVE events of
                // the same gesture do nothing.
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        obtenerFecha();
                        break;
                }

                // Returning true consumes every touch event, so the EditText's own touch handling
                // does not run for this field.
                return true;
            }
        });

        // Opens the DispositivosVinculados screen; this form's fields are not passed to it.
        BTN_TIPO.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Intent intent = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(intent);
            }
        });

        // Cancelling leaves without saving anything.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the edit id so that the next time this screen opens, onCreate's check for
                // a positive id fails and the form starts empty in GUARDAR mode.
                _VAR_IGET_INSPECCION=0;
                Intent intent = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(intent);

            }
        });

        // Reads all nineteen fields trimmed, runs a nested chain of blank checks, and persists
        // only when every check passes.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming means a field holding only spaces counts as blank in the checks below;
                // the trimmed values are also what get stored.
                String _var_profundidad_1 =EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 =EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 =EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 =EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5 =EDT_pro_5.getText().toString().trim();
                String _var_profundidad_6 =EDT_pro_6.getText().toString().trim();
                String _var_profundidad_7 =EDT_pro_7.getText().toString().trim();
                String _var_profundidad_8 =EDT_pro_8.getText().toString().trim();

                String _var_presion_1 =EDT_pre_1.getText().toString().trim();
                String _var_presion_2 =EDT_pre_2.getText().toString().trim();
                String _var_presion_3 =EDT_pre_3.getText().toString().trim();
                String _var_presion_4 =EDT_pre_4.getText().toString().trim();
                String _var_presion_5 =EDT_pre_5.getText().toString().trim();
                String _var_presion_6 =EDT_pre_6.getText().toString().trim();
                String _var_presion_7 =EDT_pre_7.getText().toString().trim();
                String _var_presion_8 =EDT_pre_8.getText().toString().trim();

                String _var_fecha=EDT_fecha.getText().toString().trim();
                String _var_unidad=EDT_unidad.getText().toString().trim();
                String _var_km=EDT_km.getText().toString().trim();


                // Checks stop at the first blank field, in this order: date, unit, kilometres,
                // depths 1 to 8, pressures 1 to 8. For example, with date and unit filled but
                // kilometres blank, only "Ingrese un kilometraje." is shown, whatever the other
                // fields hold. Only emptiness is checked here; number format is tested later, by
                // parseInt on the kilometres.
                if(_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese una fecha.",Toast.LENGTH_LONG).show();
                }else{
                    // The unit field text is only tested for emptiness; the id that is saved comes
                    // from Global._VAR_IGET_UNIDAD, not from this text.
                    if(_var_unidad.equals("")){
                        Toast.makeText(getApplicationContext(),"Seleccione una unidad.",Toast.LENGTH_LONG).show();
                    }else{
                        if(_var_km.equals("")){
                            Toast.makeText(getApplicationContext(),"Ingrese un kilometraje.",Toast.LENGTH_LONG).show();
                        }else{
//------------------------- PROFUNDIDAD
                            if(_var_profundidad_1.equals("")){
                                Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                            }else{
                                if(_var_profundidad_2.equals("")){
                                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                                }else{
                                    if(_var_profundidad_3.equals("")){
                                        Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                                    }else{
                                        if(_var_profundidad_4.equals("")){
                                            Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                                        }else{
                                            if(_var_profundidad_5.equals("")){
                                                Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                                            }else{
                                                if(_var_profundidad_6.equals("")){
                                                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                                                }else{
                                                    if(_var_profundidad_7.equals("")){
                                                        Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                                                    }else{
                                                        if(_var_profundidad_8.equals("")){
                                                            Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                                                        }else{
//---------------------------------//------------------------------- PRESION
                                                            if(_var_presion_1.equals("")){
                                                                Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                                                            }else{
                                                                if(_var_presion_2.equals("")){
                                                                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                                                                }else{
                                                                    if(_var_presion_3.equals("")){
                                                                        Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                                                                    }else{
                                                                        if(_var_presion_4.equals("")){
                                                                            Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                                                                        }else{
                                                                            if(_var_presion_5.equals("")){
                                                                                Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                                                                            }else{
                                                                                if(_var_presion_6.equals("")){
                                                                                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                                                                                }else{
                                                                                    if(_var_presion_7.equals("")){
                                                                                        Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                                                                                    }else{
                                                                                        if(_var_presion_8.equals("")){
                                                                                            Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                                                                                        }else{
//----------------------------------- PROCESAR LA INFORMACION --------------------------------- //
                                                                                            try {
                                                                                                _daoInspecciones_iget _daoinspeccion = new _daoInspecciones_iget(getApplicationContext());
                                                                                                _eInspecciones_iget _einspeccion = new _eInspecciones_iget();

                                                                                                // Parses the string that Utils.obtenerFechaActual
                                                                                                // returns for the given time zone as an int, so that
                                                                                                // string must be all digits and within int range or
                                                                                                // a NumberFormatException reaches the catch below.
                                                                                                // The DAO's obtenerFolio then turns this number into
                                                                                                // the id used for the record.
                                                                                                int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                                                                                                _folio  = _daoinspeccion.obtenerFolio(_folio);

                                                                                                // Sixteen values joined with commas: depths 1 to 8
                                                                                                // occupy indexes 0 to 7 and pressures 1 to 8 occupy
                                                                                                // indexes 8 to 15. For example, depths of 5 and
                                                                                                // pressures of 32 give
                                                                                                // "5,5,5,5,5,5,5,5,32,32,32,32,32,32,32,32". The
                                                                                                // edit-mode loader in onCreate reads the parts back
                                                                                                // by these same indexes, so any change to the order
                                                                                                // must change both places.
                                                                                                String _mediciones = _var_profundidad_1 + ","
                                                                                                        + _var_profundidad_2 + ","
                                                                                                        + _var_profundidad_3 + "," 
                                                                                                        + _var_profundidad_4 + "," 
                                                                                                        + _var_profundidad_5 + "," 
                                                                                                        + _var_profundidad_6 + "," 
                                                                                                        + _var_profundidad_7 + "," 
                                                                                                        + _var_profundidad_8 + "," 
                                                                                                        + _var_presion_1 + "," 
                                                                                                        + _var_presion_2 + "," 
                                                                                                        + _var_presion_3 + "," 
                                                                                                        + _var_presion_4 + "," 
                                                                                                        + _var_presion_5 + "," 
                                                                                                        + _var_presion_6 + "," 
                                                                                                        + _var_presion_7 + "," 
                                                                                                        + _var_presion_8;
                                                                                                // The freshly computed folio is set even when
                                                                                                // editing; in that case editar also receives the
                                                                                                // existing id as its first argument.
                                                                                                _einspeccion.setId(_folio);
                                                                                                _einspeccion.setMedicion(_mediciones);
                                                                                                // A status of 1 is written on every save, whether
                                                                                                // the record is inserted or edited.
                                                                                                _einspeccion.setStatus(1);
                                                                                                _einspeccion.setIdunidad(Global._VAR_IGET_UNIDAD); //#unidad
                                                                                                // Kilometres must parse as an int; input like "12.5"
                                                                                                // or "12a" throws here, and the catch block reports
                                                                                                // it, so nothing is saved.
                                                                                                _einspeccion.setKilometraje(Integer.parseInt(_var_km));
                                                                                                _einspeccion.setfecha(_var_fecha);
                                                                                                // Because every save sets this, editing an existing
                                                                                                // inspection marks it as unsent again.
                                                                                                _einspeccion.setStatus_enviado(0);      //0 = aún no enviada

                                                                                                boolean _resultado = false;

                                                                                                if (String.valueOf(_VAR_IGET_INSPECCION) != ""){
                                                                                                    // A positive global id means edit mode, and that
                                                                                                    // record is updated in place; zero or a negative
                                                                                                    // value inserts a new record instead.
                                                                                                    if(_VAR_IGET_INSPECCION>0){
                                                                                                        _resultado = _daoinspeccion.editar(_VAR_IGET_INSPECCION, _einspeccion);
                                                                                                    }else{
                                                                                                        _resultado = _daoinspeccion.insertar(_einspeccion);
                                                                                                    }
                                                                                                } else{
                                                                                                    _resultado = _daoinspeccion.insertar(_einspeccion);
                                                                                                }

                                                                                                // On success the screen moves to the inspections
                                                                                                // list; the global edit id is not reset on this
                                                                                                // path.
                                                                                                if (_resultado==true){
                                                                                                    Toast.makeText(getApplicationContext(),"Inspeccion registrada!",Toast.LENGTH_LONG).show();
                                                                                                    Intent intent = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                                                                                                    startActivity(intent);
                                                                                                }else{
                                                                                                    // On failure the user stays on the form with the
                                                                                                    // fields intact, so saving can be retried.
                                                                                                    Toast.makeText(getApplicationContext(),"No se pudo registrar, intentelo más tarde!",Toast.LENGTH_LONG).show();
                                                                                                    // Logs the folio, the measurement string, the unit
                                                                                                    // and the date together, so a failed save can be
                                                                                                    // traced; the activity's toString() is passed as the
                                                                                                    // log's source.
                                                                                                    Utils.InsertarBitacora(getApplicationContext(),toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + _VAR_IGET_UNIDAD  + ") Fecha: (" + _var_fecha + ")");
                                                                                                }

                                                                                            } catch (Exception ex){
                                                                                                // Shows the exception text to the user directly, and
                                                                                                // the same text goes to the log on the next line.
                                                                                                Toast.makeText(getApplicationContext(),"Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                                                                                                Utils.InsertarBitacora(getApplicationContext(),toString(), "ERROR: " + ex.toString());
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

        if (String.valueOf(_VAR_IGET_INSPECCION) != ""){
            // Edit mode: the stored record is loaded and spread over the fields, and the button
            // label changes so the user can see that saving will update the record.
            if(_VAR_IGET_INSPECCION>0){
                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                // The loaded entity is used without a null check, so the id must refer to an
                // existing row.
                _eInspecciones_iget _e = _dao.verUno(_VAR_IGET_INSPECCION);

                // Shows the stored date text as it is; when it came from this form it has the
                // picker's dd-MM-yyyy layout.
                EDT_fecha.setText(String.valueOf(_e.getFecha()));
                // Replaces the unit prefilled from the global with the unit stored in the record,
                // which is the value the save check then sees.
                EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
                EDT_km.setText(String.valueOf(_e.getKilometraje()));

                String _mediciones = _e.getMedicion();
                // The stored string must split into at least 16 parts for indexes 0 to 15 below;
                // Java's split drops trailing empty parts, so empty trailing values would leave
                // fewer than 16.
                String[] parts = _mediciones.split(",");

                // Pairs each depth at index n with the pressure at index n+8, mirroring the join
                // order used on save.
                EDT_pro_1.setText(parts[0].toString());     EDT_pre_1.setText(parts[8].toString());
                EDT_pro_2.setText(parts[1].toString());     EDT_pre_2.setText(parts[9].toString());
                EDT_pro_3.setText(parts[2].toString());     EDT_pre_3.setText(parts[10].toString());
                EDT_pro_4.setText(parts[3].toString());     EDT_pre_4.setText(parts[11].toString());
                EDT_pro_5.setText(parts[4].toString());     EDT_pre_5.setText(parts[12].toString());
                EDT_pro_6.setText(parts[5].toString());     EDT_pre_6.setText(parts[13].toString());
                EDT_pro_7.setText(parts[6].toString());     EDT_pre_7.setText(parts[14].toString());
                EDT_pro_8.setText(parts[7].toString());     EDT_pre_8.setText(parts[15].toString());

                // The text watchers are attached only after this block, so the setText calls above
                // do not trigger them; the colors for the loaded values are applied here
                // explicitly instead.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100); Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100); Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100); Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100); Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);     Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);     Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);     Utils_iGET.cambiarcolor_pro(EDT_pro_6);
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);     Utils_iGET.cambiarcolor_pro(EDT_pro_8);

                // The label is the only visible sign of edit mode; the save handler picks editar
                // or insertar from the global id, not from this label.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                // Taken when the global edit id is zero or negative, giving the new-record label.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }


//---------------------- LUZ AL INICIO -- CAMBIA DE COLOR AL TERMINAR
        EDT_pre_1.addTextChangedListener(new TextWatcher() { @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            // Recolors after each edit, with the same threshold argument of 100 used for every
            // pressure field in both loading and typing.
            @Override public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pre(EDT_pre_1,100); }
            @Override public void beforeTextChanged(CharSequence cs, int a, int b, int c) {

                // Starting the animation here, before the text changes, means the blink begins on
                // the first keystroke in this field.
                LL_1.startAnimation(miAnimacion);
                // Clearing the other seven keeps a single indicator blinking; switching from one
                // field to another moves the blink with it.
                LL_2.clearAnimation();LL_3.clearAnimation();

                LL_4.clearAnimation();LL_5.clearAnimation();LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
            } });

        // Same pattern as the first pressure watcher, for position 2, so LL_2 blinks.
        EDT_pre_2.addTextChangedListener(new TextWatcher() { @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pre(EDT_pre_2,100); }
            @Override public void beforeTextChanged(CharSequence cs, int a, int b, int c) { LL_1.clearAnimation(); LL_2.startAnimation(miAnimacion); LL_3.clearAnimation();
                LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation();LL_7.clearAnimation(); LL_8.clearAnimation(); } });

        // Position 3: LL_3 blinks, and EDT_pre_3 is recolored after each change.
        EDT_pre_3.addTextChangedListener(new TextWatcher() { @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pre(EDT_pre_3,100); }
            @Override public void beforeTextChanged(CharSequence cs, int a, int b, int c) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation();LL_7.clearAnimation(); LL_8.clearAnimation(); } });

        // Position 4: LL_4 blinks, and EDT_pre_4 is recolored after each change.
        EDT_pre_4.addTextChangedListener(new TextWatcher() { @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pre(EDT_pre_4,100); }
            @Override public void beforeTextChanged(CharSequence cs, int a, int b, int c) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion); LL_5.clearAnimation(); LL_6.clearAnimation();LL_7.clearAnimation(); LL_8.clearAnimation(); } });
        // Position 5: LL_5 blinks, and EDT_pre_5 is recolored after each change.
        EDT_pre_5.addTextChangedListener(new TextWatcher() { @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pre(EDT_pre_5,100); }
            @Override public void beforeTextChanged(CharSequence cs, int a, int b, int c) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation();
                LL_4.clearAnimation(); LL_5.startAnimation(miAnimacion); LL_6.clearAnimation();LL_7.clearAnimation(); LL_8.clearAnimation(); } });
        // Position 6: LL_6 blinks, and EDT_pre_6 is recolored after each change.
        EDT_pre_6.addTextChangedListener(new TextWatcher() { @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pre(EDT_pre_6,100); }
            @Override public void beforeTextChanged(CharSequence cs, int a, int b, int c) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation();
                LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.startAnimation(miAnimacion);LL_7.clearAnimation(); LL_8.clearAnimation(); } });
        // Position 7: LL_7 blinks, and EDT_pre_7 is recolored after each change.
        EDT_pre_7.addTextChangedListener(new TextWatcher() { @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pre(EDT_pre_7,100); }
            @Override public void beforeTextChanged(CharSequence cs, int a, int b, int c) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation();LL_7.startAnimation(miAnimacion); LL_8.clearAnimation(); } });
        // Position 8: LL_8 blinks, and EDT_pre_8 is recolored after each change.
        EDT_pre_8.addTextChangedListener(new TextWatcher() { @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pre(EDT_pre_8,100); }
            @Override public void beforeTextChanged(CharSequence cs, int a, int b, int c) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation();LL_7.clearAnimation(); LL_8.startAnimation(miAnimacion); } });

        // Depth watchers drive the same indicators as the pressure watchers, so depth 1 and
        // pressure 1 both blink LL_1; recoloring uses cambiarcolor_pro, which takes no threshold
        // argument.
        EDT_pro_1.addTextChangedListener(new TextWatcher() { @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pro(EDT_pro_1); }
            @Override public void beforeTextChanged(CharSequence cs, int a, int b, int c) { LL_1.startAnimation(miAnimacion); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation();LL_7.clearAnimation(); LL_8.clearAnimation(); } });
        // Depth position 2: LL_2 blinks, and EDT_pro_2 is recolored after each change.
        EDT_pro_2.addTextChangedListener(new TextWatcher() { @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pro(EDT_pro_2); }
            @Override public void beforeTextChanged(CharSequence cs, int a, int b, int c) { LL_1.clearAnimation(); LL_2.startAnimation(miAnimacion); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation();LL_7.clearAnimation(); LL_8.clearAnimation(); } });
        // Depth position 3: LL_3 blinks, and EDT_pro_3 is recolored after each change.
        EDT_pro_3.addTextChangedListener(new TextWatcher() { @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pro(EDT_pro_3); }
            @Override public void beforeTextChanged(CharSequence cs, int a, int b, int c) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.startAnimation(miAnimacion); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation();LL_7.clearAnimation(); LL_8.clearAnimation(); } });
        // Depth position 4: LL_4 blinks, and EDT_pro_4 is recolored after each change.
        EDT_pro_4.addTextChangedListener(new TextWatcher() { @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pro(EDT_pro_4); }
            @Override public void beforeTextChanged(CharSequence cs, int a, int b, int c) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.startAnimation(miAnimacion); LL_5.clearAnimation(); LL_6.clearAnimation();LL_7.clearAnimation(); LL_8.clearAnimation(); } });
        // Depth position 5: LL_5 blinks, and EDT_pro_5 is recolored after each change.
        EDT_pro_5.addTextChangedListener(new TextWatcher() { @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pro(EDT_pro_5); }
            @Override public void beforeTextChanged(CharSequence cs, int a, int b, int c) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.startAnimation(miAnimacion); LL_6.clearAnimation();LL_7.clearAnimation(); LL_8.clearAnimation(); } });
        // Depth position 6: LL_6 blinks, and EDT_pro_6 is recolored after each change.
        EDT_pro_6.addTextChangedListener(new TextWatcher() { @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pro(EDT_pro_6); }
            @Override public void beforeTextChanged(CharSequence cs, int a, int b, int c) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.startAnimation(miAnimacion); LL_7.clearAnimation(); LL_8.clearAnimation(); } });
        // Depth position 7: LL_7 blinks, and EDT_pro_7 is recolored after each change.
        EDT_pro_7.addTextChangedListener(new TextWatcher() { @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pro(EDT_pro_7); }
            @Override public void beforeTextChanged(CharSequence cs, int a, int b, int c) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.startAnimation(miAnimacion); LL_8.clearAnimation(); } });
        // Depth position 8: LL_8 blinks, and EDT_pro_8 is recolored after each change.
        EDT_pro_8.addTextChangedListener(new TextWatcher() { @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable editable) { Utils_iGET.cambiarcolor_pro(EDT_pro_8); }
            @Override public void beforeTextChanged(CharSequence cs, int a, int b, int c) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.startAnimation(miAnimacion); } });

    }

    /**
     * Starts the inspections list instead of calling super, so the back key always leads to that
     * list and does not simply return to the previous screen. The global edit id is left as it is.
     */
    @Override
    public void onBackPressed(){
        Intent i = new Intent(this,cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Opens a date picker preset to the date captured at creation and writes the chosen date into
     * the date field as zero-padded dd-MM-yyyy.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            // Receives a zero-based month from the picker, so it is shifted before formatting.
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde 0 = enero
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                EDT_fecha.getText().toString().trim().replace("/", "").replace("-","").trim();
            }
            //Estos valores deben ir en ese orden, de lo contrario no mostrara la fecha actual
        },anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();

    }

}
