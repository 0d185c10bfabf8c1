/*
 * Lets the user record or edit an inspection by hand: depth and pressure for four positions, plus
 * date, unit and kilometres. onCreate binds the views and shows the unit's reference pressure
 * range and depth. When Global._VAR_IGET_INSPECCION is above zero it also prefills the form, then
 * wires the listeners. The save handler checks every field, packs the eight readings into one
 * comma string and hands an entity to _daoInspecciones_iget to insert or edit. Text watchers make
 * the image of the position being typed into blink and recolor its field.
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

public class cls_t4_manual extends AppCompatActivity {

    Button BTN_GUARDAR, BTN_CANCELAR;
    ImageButton BTN_TIPO;
    /**
     * EDT_pre_N holds the pressure and EDT_pro_N the depth typed for position N; LL_N is the image
     * that blinks while either field of that position is edited.
     */
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4;
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4;
    EditText EDT_fecha, EDT_unidad, EDT_km;
    TextView tv_pre_1, tv_pro_1;
    ImageView LL_1, LL_2, LL_3, LL_4;

    /**
     * Read once when the activity object is built; mes, dia and anio below come from it and seed
     * the date picker, with mes zero-based as Calendar returns it.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * Zero pad and separator used by obtenerFecha to build day-month-year text.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";

    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_t4);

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

        // Both DAOs are kept as fields because the watchers and the prefill call _daounidades
        // again on later edits.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        //CARGAR VALORES DE PRESION Y PROFUNDIDAD PRINCIPALES
        try {
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            // The unit's reference pressure is shown as a range of plus and minus 10. The
            // subtraction is evaluated before the string join, so a value of 100 displays as
            // 90-110.
            tv_pre_1.setText(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) - 10 + "-" + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) + 10));
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
        }catch (Exception ex){
            tv_pre_1.setText("-");
            tv_pro_1.setText("N/A");
            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();
        }


        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) (findViewById(R.id.btn_cancelar_Inspeccion));
        BTN_GUARDAR = (Button) (findViewById(R.id.btn_guardar_Inspeccion));
        BTN_TIPO = (ImageButton) (findViewById(R.id.BTN_tipo_inspeccion));
        // One blink animation is shared by all eight watchers; starting it on one image and
        // clearing the other three leaves only one blinking.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);
        // Preset from the global selection; when an existing inspection is loaded, its stored unit
        // replaces this further down.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));
        // Returning true consumes every touch, so the field's own editing does not run and the
        // date can only be changed through the picker opened on finger release.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });
        // Fills in today's date first; the prefill below overwrites it when an existing inspection
        // is loaded.
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), DispositivosVinculados.class));
            }
        });
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting to 0 makes the next opening of this screen start a blank new
                // inspection, since only values above zero trigger prefill and edit.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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

                // Checks run in a fixed order and only the first empty field is reported per
                // press; nothing is saved until all eleven fields are filled.
                if (_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                } else if (_var_unidad.equals("")) {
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
                } else if (_var_presion_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        //OBTENER ULTIMO FOLIO INSPECCION
                        _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        // The current date string from Utils is parsed as an int and passed to
                        // obtenerFolio, whose return value becomes the record id; a non-numeric
                        // string throws and lands in the catch below.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = dao.obtenerFolio(_folio);
                        // Order is depth 1-4 then pressure 1-4, and the prefill in onCreate reads
                        // indexes 0-3 as depth and 4-7 as pressure, so both must change together.
                        // For example, depths 8,7,8,6 and pressures 100,102,99,101 are stored as
                        // 8,7,8,6,100,102,99,101.
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4;
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // The same status 1 and status_enviado 0 are set whether the record is
                        // inserted or edited.
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // A kilometre value that is not a whole number makes parseInt throw, which
                        // the catch reports and logs.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);
                        Boolean _resultado = false;
                        //COMPROBAR SI ES NUEVO REGISTRO O UPDATE
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                _resultado = dao.editar(Global._VAR_IGET_INSPECCION, _e);
                            } else {
                                _resultado = dao.insertar(_e);
                            }
                        } else {
                            _resultado = dao.insertar(_e);
                        }
                        // The screen moves to the inspection list only on success. On failure the
                        // form stays open with its inputs, and the folio, readings, unit and date
                        // are written through InsertarBitacora.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }
                    } catch (Exception ex) {
                        // An exception from parsing or from the DAO is shown and logged, and the
                        // form stays open for another try.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: " + ex.toString());
                    }
                }
            }
        });
        // The prefill runs before the text watchers are attached, so filling the eight fields
        // starts no blink animations; for the same reason the color calls below are made
        // explicitly.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e = _dao.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e.getFecha()));
                EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
                EDT_km.setText(String.valueOf(_e.getKilometraje()));
                // Relies on the stored string holding the eight comma-separated fields in the
                // order written by the save handler.
                String[] _mediciones = _e.getMedicion().split(",");
                EDT_pro_1.setText(_mediciones[0].toString());
                EDT_pro_2.setText(_mediciones[1].toString());
                EDT_pro_3.setText(_mediciones[2].toString());
                EDT_pro_4.setText(_mediciones[3].toString());
                EDT_pre_1.setText(_mediciones[4].toString());
                EDT_pre_2.setText(_mediciones[5].toString());
                EDT_pre_3.setText(_mediciones[6].toString());
                EDT_pre_4.setText(_mediciones[7].toString());
                // Each pressure field is compared with the same obtenerPresionEje1 value for the
                // current unit that the range label uses.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                // The button label shows that saving will edit the loaded row rather than insert a
                // new one.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        //CAMBIO DE COLOR PRESION
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs before each change to this field: the image for position 1 blinks and the
                // other three stop.
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recolors after every edit against the unit's reference pressure, repeating the
                // lookup on each keystroke.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                // Same pattern as position 1, moved to the second image.
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });
        //CAMBIO DE COLOR PROFUNDIDAD
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Depth watchers drive the same images as the pressure watchers of the same
                // position.
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Depth coloring takes only the field, with no per-unit reference value.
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    private void obtenerFecha() {

        // The chosen date is written into EDT_fecha as day, month and year joined by BARRA.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int diaActual) {

                String diaFormateado;
                String mesFormateado;

                // DatePicker months are zero-based, so index 2 becomes 3; with day 5 the text
                // begins 05-03-.
                final int mesActual = month + 1;

                // Days and months below 10 get a leading CERO so both always take two digits.
                if (diaActual < 10) {
                    diaFormateado = CERO + String.valueOf(diaActual);
                } else {
                    diaFormateado = String.valueOf(diaActual);
                }
                if (mesActual < 10) {
                    mesFormateado = CERO + String.valueOf(mesActual);
                } else {
                    mesFormateado = String.valueOf(mesActual);
                }

                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();
            }
        }, anio, mes, dia);

        // A new dialog is built on each release; it always opens on the date the activity was
        // created, not on the date already in the field.
        recogerFecha.show();
    }
}
