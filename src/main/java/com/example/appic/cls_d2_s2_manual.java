/*
 * Activity for entering one tire inspection by hand, covering four tread depths, four pressures, a
 * date, the unit and the kilometre reading. The reference pressure and measure for the current
 * unit come from _daoLlantas_iget, keyed by Global._VAR_IGET_UNIDAD, and drive the range labels
 * and field colouring. When Global._VAR_IGET_INSPECCION is above zero, onCreate loads that
 * inspection into the form and saving edits it; otherwise saving inserts a new record. The eight
 * readings are stored as one comma-joined string, four depths then four pressures, and loading
 * splits it back by the same positions.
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

public class cls_d2_s2_manual extends AppCompatActivity{

    /**
     * Zero prefix that the date picker callback adds to one-digit days and months.
     */
    private static final String CERO = "0";
    /**
     * Separator between the day, month and year in the date text written by the picker.
     */
    private static final String BARRA = "-";
    Button BTN_GUARDAR,BTN_CANCELAR;
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4;
    EditText EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4;
    EditText EDT_fecha,EDT_unidad,EDT_km;
    ImageView LL_1,LL_2,LL_3,LL_4;
    ImageButton BTN_TIPO;
    TextView tv_pre_1,tv_pre_2,tv_pro_1,tv_pro_2;

    /**
     * Read once when the activity is built, so the date picker always opens on the day the screen
     * was created, not on the date currently in the field.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based, which matches what DatePickerDialog expects, so it is passed
     * on without adjustment.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    /**
     * Source of the reference pressure and measure for a unit, used by the range labels, the
     * initial colouring and every pressure watcher.
     */
    _daoLlantas_iget _daollantas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_d2_s2);

        EDT_pre_1 = (EditText)findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText)findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText)findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText)findViewById(R.id.pre_4);

        EDT_pro_1 = (EditText)findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText)findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText)findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText)findViewById(R.id.pro_4);

        LL_1 = (ImageView)findViewById(R.id.LL_1);
        LL_2 = (ImageView)findViewById(R.id.LL_2);
        LL_3 = (ImageView)findViewById(R.id.LL_3);
        LL_4 = (ImageView)findViewById(R.id.LL_4);

        // Created before the try block below because the labels, the edit-mode colouring and the
        // text watchers all query it.
        _daollantas = new _daoLlantas_iget(getApplicationContext());

        try {
            tv_pre_1 = (TextView)findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView)findViewById(R.id.tv_pre_2);
            tv_pro_1 = (TextView)findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView)findViewById(R.id.tv_pro_2);

            // The shown range is the unit's reference pressure minus and plus 10. For example, a
            // reference of 100 gives "90 - 110". The DAO is queried once for each bound.
            tv_pre_1.setText(String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) - 10)+" - "+String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_2.setText(String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) - 10) + " - "+String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) + 10));

            // Both depth labels show the unit's reference measure as returned by the DAO, with no
            // arithmetic.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
        }
        catch (Exception ex){
            // If any lookup in the try block throws, the labels fall back to placeholders and the
            // exception text is shown in a toast. The rest of onCreate still runs.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();
        }

        EDT_fecha = (EditText)findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText)findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText)findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR = (Button)findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button)findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        // A single blink animation is loaded once and shared by all eight text watchers. Starting
        // it on one tire image and clearing the other three keeps only one image blinking at a
        // time.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this,R.anim.parpadeo);

        // Prefilled from the global unit. In edit mode this is overwritten below with the stored
        // inspection's unit.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // The listener returns true for every touch, which consumes the event so the EditText
        // never handles it itself. The date can then only be changed through the picker, which
        // opens when the finger lifts.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {
                switch(motionEvent.getAction()){
                    case MotionEvent.ACTION_UP:
                        obtenerFecha();
                }
                return true;
            }
        });

        // Fills the date field with today's date. In edit mode the stored date replaces it later
        // in onCreate.
        Utils_iGET.obtenerFechaActual(EDT_fecha,getApplicationContext());

        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the DispositivosVinculados screen. Nothing from this form is passed to it.
                startActivity(new Intent(getApplicationContext(), DispositivosVinculados.class));
            }
        });

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the global to 0 means the next time this screen opens it starts as a
                // new insert rather than an edit.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();

                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                String _var_presion_4 = EDT_pre_4.getText().toString().trim();

                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // Checks run in a fixed order: date, unit, km, the four depths, then the four
                // pressures. The first empty field shows its toast and ends the click without
                // saving. Only emptiness is checked here; content is not validated.
                if (_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }
                else if (_var_unidad.equals("")) {
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }
                else if (_var_km.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else {
                    try
                    {
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // The current date string for the America/Mexico_City zone is parsed as an
                        // int seed for the folio, and the DAO turns that seed into the id used. A
                        // non-numeric string makes parseInt throw, which the catch below reports.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = _dao.obtenerFolio(_folio);

                        // The order is fixed: depths 1 to 4, then pressures 1 to 4, for example
                        // "5,6,5,6,100,98,101,99". A comma typed into any field would shift every
                        // later position when the record is reloaded and split.
                        String _mediciones = (_var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+_var_profundidad_4+","+_var_presion_1+","+_var_presion_2+","+_var_presion_3+","+_var_presion_4);

                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // A new or edited record is saved with status 1 and status_enviado 0,
                        // whether it is being inserted or edited.
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // A km value that is not a whole number makes parseInt throw, so nothing
                        // is saved and the generic error toast and log entry are produced.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        Boolean _resultado = false;

                        // With a positive global id, the existing record is edited with the newly
                        // built entity, including the freshly derived folio set as its id.
                        // Otherwise the entity is inserted.
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION > 0) {
                            _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                        }
                        else {
                            _resultado = _dao.insertar(_e);
                        }

                        // On a false result the user stays on the form and a log entry records the
                        // folio, the readings, the unit and the date for later review.
                        if (!_resultado) {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // Inside the anonymous listener, an unqualified toString() resolves to
                            // the listener's own Object.toString. That string is what is passed as
                            // the log's source label.
                            Utils.InsertarBitacora(getApplicationContext(),toString(),"No se pudo registrar, intentelo más tarde! "+"Folio: ("+_folio+") "+"Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                        }
                        else {
                            // The same global test as the save branch picks the message, so the
                            // toast matches whether an edit or an insert was done.
                            if (String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION > 0) {
                                Toast.makeText(getApplicationContext(), "Inspección actualizada!", Toast.LENGTH_LONG).show();
                            }
                            else {
                                Toast.makeText(getApplicationContext(), "Inspección registrada!", Toast.LENGTH_LONG).show();
                            }
                            // On success the list screen is started. This activity is not
                            // finished, so it remains underneath in the back stack.
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        }
                    }
                    catch (Exception ex)
                    {
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),toString(),"ERROR: "+ex.toString());
                    }
                }
            }
        });

        // Edit-mode load. It runs before the text watchers are attached, so the setText calls
        // below do not trigger them, and the colours are applied explicitly afterwards instead.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());

                // Loads the inspection selected by the global id. The form fields are then filled
                // from this entity.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // The stored string must split into at least eight parts. Indices 0 to 3 fill the
                // depth fields and indices 4 to 7 fill the pressure fields, mirroring how the save
                // path joins them.
                String[] parts = _e_.getMedicion().split(",");

                EDT_pro_1.setText(parts[0].toString());EDT_pro_2.setText(parts[1].toString());EDT_pro_3.setText(parts[2].toString());EDT_pro_4.setText(parts[3].toString());
                EDT_pre_1.setText(parts[4].toString());EDT_pre_2.setText(parts[5].toString());EDT_pre_3.setText(parts[6].toString());EDT_pre_4.setText(parts[7].toString());

                // Each loaded pressure is coloured against the unit's reference pressure, the same
                // check the pressure watchers run as the user types.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));

                // Depth colouring takes only the field itself, with no reference value passed.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);

                // The button label shows the mode: ACTUALIZAR when editing an existing inspection,
                // GUARDAR for a new one.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }
            else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // Pressure field 1 and depth field 1 both blink LL_1, so each image stands for one tire
        // position across both readings. Fields 2 to 4 follow the same pattern with LL_2 to LL_4.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recolouring after every change keeps the field's colour in step with its current
                // value compared with the reference pressure.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });

        // Same pattern for tire position 2: LL_2 blinks while the others are cleared, and the
        // value is recoloured against the reference pressure.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });

        // Tire position 3 pressure: LL_3 blinks and the field is recoloured against the reference
        // pressure after each edit.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });

        // Tire position 4 pressure: LL_4 blinks and the field is recoloured after each edit.
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });

        // Depth watchers follow the same blink pattern, but recolour through cambiarcolor_pro with
        // no reference value.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        // Depth field 2 drives LL_2, matching pressure field 2.
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

        // Depth field 3 drives LL_3, matching pressure field 3.
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });

        // Depth field 4 drives LL_4, matching pressure field 4.
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });
    }

    /**
     * Back always opens the inspection list. Because super.onBackPressed is not called, this
     * activity is not finished and stays in the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Shows a date picker preset to the date captured at construction. The chosen date replaces
     * the text of EDT_fecha.
     */
    private void obtenerFecha(){
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //El mes es desde 0
                final int mesActual = month + 1;
                //Formateo el dia obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);

                // The result is day-month-year with two-digit day and month. For example, day 5
                // with month index 2 becomes "05-03-" followed by the four-digit year.
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String input = EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();
            }
        },anio, mes, dia);
        // The dialog is shown without blocking, and the field only changes if the user confirms a
        // date.
        recogerFecha.show();
    }
}
