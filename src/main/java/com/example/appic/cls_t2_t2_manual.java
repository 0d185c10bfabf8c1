/*
 * Runs a screen for entering four depth readings, four pressure readings, a date, a unit and a
 * kilometre count, and saves them through _daoInspecciones_iget. onCreate binds the views and
 * wires the listeners. When Global._VAR_IGET_INSPECCION is positive, it also loads that record
 * into the form so saving edits it instead of inserting. The save listener checks the fields in a
 * fixed order, packs the eight readings into one comma-separated string, writes the record and
 * opens cls_inspecciones_iget on success. Text watchers blink the indicator for the reading pair
 * being edited and recolour that field, and tapping the date field opens a picker that writes a
 * day-month-year string.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

public class  cls_t2_t2_manual extends AppCompatActivity  {

    /**
     * Four indicator images; LL_n blinks while either EDT_pro_n or EDT_pre_n is being edited, so
     * each depth and pressure with the same number share one indicator.
     */
    ImageView LL_1;
    ImageView LL_2;
    ImageView LL_3;
    ImageView LL_4;
    EditText EDT_pro_1;
    EditText EDT_pro_2;
    EditText EDT_pro_3;
    EditText EDT_pro_4;
    EditText EDT_pre_1;
    EditText EDT_pre_2;
    EditText EDT_pre_3;
    EditText EDT_pre_4;
    EditText EDT_fecha;
    EditText EDT_unidad;
    EditText EDT_km;
    Button BTN_CANCELAR;
    Button BTN_GUARDAR;
    ImageButton BTN_TIPO;

    /**
     * Prefix used by obtenerFecha to pad a one-digit day or month to two digits.
     */
    private static final String CERO = "0";
    /**
     * Separator placed between day, month and year in the text written to EDT_fecha.
     */
    private static final String BARRA = "-";
    //Calendario para obtener fecha & hora
    public final Calendar c = Calendar.getInstance();

    //Variables para obtener la fecha
    final int mes = c.get(Calendar.MONTH);
    /**
     * Field initializers run in declaration order after c is set, so these hold the day, 0-based
     * month and year at the moment the activity object is built, and they seed the date picker in
     * obtenerFecha.
     */
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_d2_s2);

        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        // One animation instance is shared by all eight watchers; each watcher starts it on one
        // indicator and clears the other three, so at most one indicator blinks at a time.
        Animation miAnimacion =  AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // The unit field is pre-filled from the shared global; in edit mode it is overwritten
        // further down with the stored record's unit id.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The picker opens only on ACTION_UP, so a single tap opens one dialog rather than
                // one for the press and one for the release.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }

                // Returning true consumes every touch, so the EditText's own touch handling does
                // not run and the date is meant to arrive only through the picker.
                return true;
            }
        });
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the DispositivosVinculados screen; nothing from this form is passed along
                // with the intent.
                Intent i = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(i);
            }

        });

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resetting the global to 0 means the next time this screen opens it fails the
                // greater-than-zero check below and starts in insert mode with the GUARDAR label.
                Global._VAR_IGET_INSPECCION = 0;
                Intent i = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(i);
            }

        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // All inputs are trimmed, so a field holding only spaces counts as empty in the
                // checks that follow.
                final String _var_profundidad_1 =EDT_pro_1.getText().toString().trim();
                final String _var_profundidad_2 =EDT_pro_2.getText().toString().trim();
                final String _var_profundidad_3 =EDT_pro_3.getText().toString().trim();
                final String _var_profundidad_4 =EDT_pro_4.getText().toString().trim();
                final String _var_presion_1 =EDT_pre_1.getText().toString().trim();
                final String _var_presion_2 =EDT_pre_2.getText().toString().trim();
                final String _var_presion_3 =EDT_pre_3.getText().toString().trim();
                final String _var_presion_4 =EDT_pre_4.getText().toString().trim();
                final String _var_fecha =EDT_fecha.getText().toString().trim();
                final String _var_unidad =EDT_unidad.getText().toString().trim();
                final String _var_km =EDT_km.getText().toString().trim();
                // Fields are checked in a fixed order: date, unit, kilometres, depths 1 to 4, then
                // pressures 1 to 4. Only the first empty one produces a message, and nothing is
                // saved until all eleven are non-empty.
                if (_var_fecha.equals("")) {
                    Toast.makeText(cls_t2_t2_manual.this.getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }else{
                    if (_var_unidad.equals("")) {
                        Toast.makeText(cls_t2_t2_manual.this.getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                    }else{
                        if (_var_km.equals("")) {
                            Toast.makeText(cls_t2_t2_manual.this.getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                        }else{
                            if (_var_profundidad_1.equals("")) {
                                Toast.makeText(cls_t2_t2_manual.this.getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                            }else {
                                if (_var_profundidad_2.equals("")) {
                                    Toast.makeText(cls_t2_t2_manual.this.getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                } else {
                                    if (_var_profundidad_3.equals("")) {
                                        Toast.makeText(cls_t2_t2_manual.this.getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                    } else {
                                        if (_var_profundidad_4.equals("")) {
                                            Toast.makeText(cls_t2_t2_manual.this.getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                        } else {
                                            if (_var_presion_1.equals("")) {
                                                Toast.makeText(cls_t2_t2_manual.this.getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                            } else {
                                                if (_var_presion_2.equals("")) {
                                                    Toast.makeText(cls_t2_t2_manual.this.getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                } else {
                                                    if (_var_presion_3.equals("")) {
                                                        Toast.makeText(cls_t2_t2_manual.this.getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                    } else {
                                                        if (_var_presion_4.equals("")) {
                                                            Toast.makeText(cls_t2_t2_manual.this.getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                        } else {
                                                            try {
                                                                // A new DAO is built for each save, using the
                                                                // application context rather than the activity.
                                                                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                                                                _eInspecciones_iget _e = new _eInspecciones_iget();

                                                                // parseInt throws NumberFormatException if the
                                                                // string from Utils is not a plain integer or does
                                                                // not fit in an int. The catch below turns that into
                                                                // a message and a log entry. The parsed value is
                                                                // handed to obtenerFolio, and its result becomes the
                                                                // record id.
                                                                int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                                                                _folio = _dao_.obtenerFolio(_folio);

                                                                // Depths come first and pressures last. For example,
                                                                // depths 8, 7, 8, 7 and pressures 100, 100, 95, 100
                                                                // give "8,7,8,7,100,100,95,100"; the loading code
                                                                // further down relies on this order when it splits
                                                                // the string.
                                                                String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4;
                                                                _e.setId(_folio);
                                                                _e.setMedicion(_mediciones);
                                                                _e.setStatus(1);
                                                                _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                                                                // Kilometres must parse as an int; text such as
                                                                // "12.5", or a number too large for an int, throws
                                                                // and ends up in the catch block.
                                                                _e.setKilometraje(Integer.parseInt(_var_km));
                                                                _e.setfecha(_var_fecha);
                                                                _e.setStatus_enviado(0);

                                                                Boolean _resultado = false;

                                                                if (String.valueOf(Global._VAR_IGET_INSPECCION)=="") {
                                                                    _resultado = _dao_.insertar(_e);
                                                                }else {
                                                                    // A positive inspection id, set before this screen
                                                                    // opened, makes the save an edit of that record;
                                                                    // zero or a negative value inserts a new record.
                                                                    if (Global._VAR_IGET_INSPECCION>0) {
                                                                        _resultado = _dao_.editar(Global._VAR_IGET_INSPECCION, _e);
                                                                    } else {
                                                                        _resultado = _dao_.insertar(_e);
                                                                    }
                                                                }
                                                                // On success the user goes to the inspection list;
                                                                // on failure nothing changes on screen beyond the
                                                                // message, and the form keeps its values for another
                                                                // try.
                                                                if (_resultado) {
                                                                    Toast.makeText(cls_t2_t2_manual.this.getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                                                                    Intent i = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                                                                    startActivity(i);
                                                                } else {
                                                                    Toast.makeText(cls_t2_t2_manual.this.getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                                                                    // Inside the anonymous listener, this is the click
                                                                    // listener itself, so its toString is what is passed
                                                                    // as the second log argument, along with the folio,
                                                                    // measurements, unit and date.
                                                                    Utils.InsertarBitacora( cls_t2_t2_manual.this.getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde!"+" Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")" );
                                                                }

                                                            } catch (Exception ex) {
                                                                // Any exception from parsing or the DAO calls lands
                                                                // here. The user sees its text, and the same text is
                                                                // written to the log through InsertarBitacora.
                                                                Toast.makeText(cls_t2_t2_manual.this.getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                                                                Utils.InsertarBitacora( cls_t2_t2_manual.this.getApplicationContext(), this.toString(), "ERROR: "+ex.toString() );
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

        if (String.valueOf(Global._VAR_IGET_INSPECCION)=="") {

        }else {
            // Edit mode: the stored record is read by id, and its date, unit and kilometres are
            // copied into the fields before the measurement string is split back apart.
            if (Global._VAR_IGET_INSPECCION>0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));
                String _v = _e_.getMedicion();

                // Indices 0 to 3 fill the depth fields and 4 to 7 the pressure fields, mirroring
                // the order in which the save listener joined them.
                String [] _lista = _v.split(",");

                EDT_pro_1.setText(_lista[0].toString());
                EDT_pro_2.setText(_lista[1].toString());
                EDT_pro_3.setText(_lista[2].toString());
                EDT_pro_4.setText(_lista[3].toString());
                EDT_pre_1.setText(_lista[4].toString());
                EDT_pre_2.setText(_lista[5].toString());
                EDT_pre_3.setText(_lista[6].toString());
                EDT_pre_4.setText(_lista[7].toString());

                // The colour helpers are called by hand here because the text watchers are
                // attached only after this block, so these setText calls do not trigger them.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);

                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);


                // The button label switches to ACTUALIZAR to show that saving will edit the loaded
                // record rather than create one.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }else {
                // With no positive inspection id, the button reads GUARDAR and a save inserts a
                // new record.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // beforeTextChanged moves the blinking to LL_1 for the first pressure field;
        // afterTextChanged re-applies the pressure colour once the new text is in place. The next
        // three watchers repeat this for pressures 2 to 4 and indicators LL_2 to LL_4.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);

            }
        });
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
            }
        });
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
            }
        });
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
            }
        });

        // Depth watchers mirror the pressure ones: the same indicator number blinks, but the field
        // is recoloured with cambiarcolor_pro, which takes no second argument.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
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
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The back key is handled here without calling super, so instead of the default behaviour
        // it opens the inspection list screen.
        Intent i = new Intent( this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Builds and shows a date picker seeded with the date captured when the activity was created.
     * The chosen date is written into EDT_fecha as two-digit day, two-digit month and four-digit
     * year, joined by BARRA.
     */
    private void obtenerFecha(){
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            // For example, dayOfMonth 7 and month 8 (0-based) give mesActual 9, and the field
            // receives "07-09-" followed by the year.
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //Esta variable lo que realiza es aumentar en 1 el mes ya que comienza desde 0 = enero
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                // El resultado no se usa
                EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();
            }
            //Estos valores deben ir en ese orden, de lo contrario no mostrara la fecha actual
        },anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();

    }
}
