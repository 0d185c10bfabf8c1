/*
 * Activity that records a manual tire inspection for the unit held in Global._VAR_IGET_UNIDAD. It
 * takes eight depth fields (EDT_pro_n), eight pressure fields (EDT_pre_n), a date, the unit and
 * the kilometers. onCreate binds the views, shows reference values from the unit and tire DAOs,
 * and wires the date picker, navigation buttons and save handler. The save handler validates every
 * field, packs the sixteen readings into one comma-separated string, and inserts or edits a record
 * through _daoInspecciones_iget, depending on Global._VAR_IGET_INSPECCION. When that global is
 * positive, the stored record is split back into the fields before any text watcher is attached.
 * Each watcher makes the matching tire image LL_n blink and recolors its field.
 */
package com.example.appic;

import android.app.DatePickerDialog;
import android.content.Context;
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
 * Screen state lives in instance fields that onCreate fills, so every listener below reads the
 * same views and DAOs.
 */
public class cls_s2_d4_s2_manual extends AppCompatActivity {
    /**
     * The calendar is read once, when the activity object is built. mes, dia and anio keep those
     * values and become the date the picker opens on; MONTH is zero-based, the same base the
     * DatePickerDialog constructor expects.
     */
    public final Calendar c = Calendar .getInstance();
    final int mes = c .get(Calendar .MONTH);
    final int dia = c .get(Calendar .DAY_OF_MONTH);
    final int anio = c .get(Calendar .YEAR);
    /**
     * Prefix that obtenerFecha puts before a single-digit day or month, so 7 becomes "07".
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";
    EditText EDT_fecha;
    EditText EDT_unidad;
    EditText EDT_km;
    /**
     * EDT_pre_n holds pressure n; its position in the saved string is 8 + n - 1, after all eight
     * depths.
     */
    EditText EDT_pre_1;EditText EDT_pre_2;EditText EDT_pre_3;EditText EDT_pre_4;EditText EDT_pre_5;EditText EDT_pre_6;EditText EDT_pre_7;EditText EDT_pre_8;
    /**
     * EDT_pro_n holds depth n; its position in the saved string is n - 1.
     */
    EditText EDT_pro_1;EditText EDT_pro_2;EditText EDT_pro_3;EditText EDT_pro_4;EditText EDT_pro_5;EditText EDT_pro_6;EditText EDT_pro_7;EditText EDT_pro_8;
    /**
     * Labels showing the accepted pressure range for each of the three axles.
     */
    TextView tv_pre_1;TextView tv_pre_2;TextView tv_pre_3;
    TextView tv_pro_1;TextView tv_pro_2;TextView tv_pro_3;
    Button BTN_CANCELAR;Button BTN_GUARDAR;
    ImageButton BTN_TIPO;
    /**
     * One image per tire position; the watcher of field n blinks LL_n and stops the other seven.
     */
    ImageView LL_1;ImageView LL_2;ImageView LL_3;ImageView LL_4;ImageView LL_5;ImageView LL_6;ImageView LL_7;ImageView LL_8;
    /**
     * Built in onCreate with the application context; queried for the per-axle base pressure each
     * time a pressure field changes.
     */
    _daoUnidades_iget _daounidades;
    _daoLlantas_iget _daollantas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_d4_s2);
        EDT_pre_1 = findViewById(R.id.pre_1);
        EDT_pre_2 = findViewById(R.id.pre_2);
        EDT_pre_3 = findViewById(R.id.pre_3);
        EDT_pre_4 = findViewById(R.id.pre_4);
        EDT_pre_5 = findViewById(R.id.pre_5);
        EDT_pre_6 = findViewById(R.id.pre_6);
        EDT_pre_7 = findViewById(R.id.pre_7);
        EDT_pre_8 = findViewById(R.id.pre_8);
        EDT_pro_1 = findViewById(R.id.pro_1);
        EDT_pro_2 = findViewById(R.id.pro_2);
        EDT_pro_3 = findViewById(R.id.pro_3);
        EDT_pro_4 = findViewById(R.id.pro_4);
        EDT_pro_5 = findViewById(R.id.pro_5);
        EDT_pro_6 = findViewById(R.id.pro_6);
        EDT_pro_7 = findViewById(R.id.pro_7);
        EDT_pro_8 = findViewById(R.id.pro_8);
        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);
        LL_5 = findViewById(R.id.LL_5);
        LL_6 = findViewById(R.id.LL_6);
        LL_7 = findViewById(R.id.LL_7);
        LL_8 = findViewById(R.id.LL_8);
        // Both DAOs must exist before the try block and the watchers below, which call them.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());
        // If any DAO call throws, the catch shows placeholder text and a toast, so the screen
        // still opens. The labels are bound at the top of the try so the catch can write to them.
        try {
            tv_pre_1 = findViewById(R.id.tv_pre_1);
            tv_pre_2 = findViewById(R.id.tv_pre_2);
            tv_pre_3 = findViewById(R.id.tv_pre_3);
            tv_pro_1 = findViewById(R.id.tv_pro_1);
            tv_pro_2 = findViewById(R.id.tv_pro_2);
            tv_pro_3 = findViewById(R.id.tv_pro_3);
            // The range is base - 10 to base + 10: for a base of 100 the label reads "90-110". The
            // second sum is in parentheses because the expression is already a String by then;
            // without them 110 would show as "10010". The DAO is queried twice per label.
            tv_pre_1.setText(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) -10 + "-" + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) +10));
            tv_pre_2.setText(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) -10 + "-" + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) +10));
            tv_pre_3.setText(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) -10 + "-" + (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) +10));
            // All three depth labels show the same value, read per unit rather than per axle.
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
            // ex.toString() gives the exception class and message, so the user sees the cause.
            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString() , Toast.LENGTH_LONG).show();
        }

        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);
        // A single animation instance is shared by every watcher; starting it on one image while
        // clearing the others leaves just one image blinking.
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Filled from the global unit id. On save this field is only checked for being non-empty;
        // the record takes its unit from the global, not from this text.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));
        // The listener returns true, so it consumes each touch and the field never handles it
        // itself. The picker opens only on ACTION_UP, so one tap opens one dialog rather than one
        // per motion event.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });
        // Prefills today's date. In edit mode the load block further down overwrites it with the
        // stored date.
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());

        // Opens DispositivosVinculados; this screen sets no extras on that intent.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),DispositivosVinculados.class);
                startActivity(intent);
            }
        });
        // Cancel resets Global._VAR_IGET_INSPECCION to 0 before leaving. Without that, the next
        // visit would reload and edit the same record instead of starting a new one.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global._VAR_IGET_INSPECCION = 0;
                Intent intent = new Intent(getApplicationContext(),cls_unidades_iget.class);
                startActivity(intent);
            }
        });
        // Save reads every field at click time, so it sees whatever the user typed, including
        // values loaded for editing.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each value is trimmed, so a field holding only spaces counts as empty in the
                // checks below.
                String _var_profundidad_1= EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2= EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3= EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4= EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5= EDT_pro_5.getText().toString().trim();
                String _var_profundidad_6= EDT_pro_6.getText().toString().trim();
                String _var_profundidad_7= EDT_pro_7.getText().toString().trim();
                String _var_profundidad_8= EDT_pro_8.getText().toString().trim();
                String _var_presion_1= EDT_pre_1.getText().toString().trim();
                String _var_presion_2= EDT_pre_2.getText().toString().trim();
                String _var_presion_3= EDT_pre_3.getText().toString().trim();
                String _var_presion_4= EDT_pre_4.getText().toString().trim();
                String _var_presion_5= EDT_pre_5.getText().toString().trim();
                String _var_presion_6= EDT_pre_6.getText().toString().trim();
                String _var_presion_7= EDT_pre_7.getText().toString().trim();
                String _var_presion_8= EDT_pre_8.getText().toString().trim();
                String _var_fecha= EDT_fecha.getText().toString().trim();
                String _var_unidad= EDT_unidad.getText().toString().trim();
                String _var_km= EDT_km.getText().toString().trim();
                // The checks run in a fixed order: date, unit, kilometers, depths 1 to 8, then
                // pressures 1 to 8. The first empty field stops the chain with one toast. Beyond
                // emptiness only the kilometers are parsed, so depths and pressures are stored as
                // typed.
                if (_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }else if (_var_unidad.equals("")) {
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }else if (_var_km.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_5.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_6.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_7.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_8.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_5.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_6.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_7.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_8.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else {
                    // Everything that can throw while saving sits in this try. Examples are a
                    // non-numeric kilometer value, a date string parseInt rejects, or a DAO
                    // failure; each ends in the catch with a toast and a log entry.
                    try {
                        _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        // The folio starts as the current date string for the America/Mexico_City
                        // zone, parsed as an int. That string must be all digits and fit in an
                        // int, or parseInt throws into the catch. dao.obtenerFolio then turns it
                        // into the id the record receives.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = dao.obtenerFolio(_folio);
                        // Depths come first, then pressures, joined with commas, in the order the
                        // edit load below reads them back.
                        String _mediciones =  _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 + "," + _var_profundidad_7  + ","  + _var_profundidad_8 + "," +
                                _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6 + "," + _var_presion_7 + "," + _var_presion_8 ;

                        // The id is always the freshly computed folio; when editing, dao.editar
                        // also gets the existing inspection id as its own argument.
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // Every save, new or edited, marks the record with status 1 and
                        // status_enviado 0.
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Kilometers must parse as an int. Text such as "12.5" or a value beyond
                        // int range throws NumberFormatException, which goes to the catch below.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        Boolean _resultado = false;
                        // In effect the choice rests on Global._VAR_IGET_INSPECCION: a positive
                        // value edits that record, and zero or a negative value inserts a new one.
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            if (Global._VAR_IGET_INSPECCION > 0) { //Si es distinto a nulo  o 0 es porque se editara
                                _resultado = dao.editar(Global._VAR_IGET_INSPECCION, _e);
                            }
                            else{
                                _resultado = dao.insertar(_e);
                            }
                        }
                        else{
                            _resultado = dao.insertar(_e);
                        }
                        // Only a true result from insertar or editar leads to the inspection list;
                        // a false result keeps the user here with the fields intact.
                        if (_resultado.booleanValue() == true) {
                            Toast.makeText(getApplicationContext() , "Inspeccion registrada!" ,Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getApplicationContext(),cls_inspecciones_iget.class);
                            startActivity(intent);
                        }
                        else{
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // The log entry records folio, packed readings, unit and date. Here
                            // this is the click listener, so its toString is what is logged as the
                            // source.
                            Utils.InsertarBitacora(getApplicationContext(),this.toString(),"No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")" );
                        }

                    } catch (Exception ex) {
                        // Errors are shown and logged but not rethrown, so the screen stays open
                        // for another try.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),this.toString(),"ERROR: " + ex.toString() );
                    }
                }

            }
        });

        // Edit load runs before any text watcher is attached. The setText calls below therefore
        // neither blink images nor recolor, so coloring is applied explicitly afterward. If the
        // watchers were added first, every loaded value would fire them.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // The stored inspection is fetched by the global id; its fields replace the
                // defaults set above.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));
                // Reverses the save format: parts 0 to 7 are depths 1 to 8, and parts 8 to 15 are
                // pressures 1 to 8. The stored string must hold at least sixteen comma-separated
                // values, or the indexing below throws; no try surrounds this block.
                String[] parts = _e_.getMedicion().split(",");
                EDT_pro_1.setText(parts[0].toString());
                EDT_pro_2.setText(parts[1].toString());
                EDT_pro_3.setText(parts[2].toString());
                EDT_pro_4.setText(parts[3].toString());
                EDT_pro_5.setText(parts[4].toString());
                EDT_pro_6.setText(parts[5].toString());
                EDT_pro_7.setText(parts[6].toString());
                EDT_pro_8.setText(parts[7].toString());
                EDT_pre_1.setText(parts[8].toString());
                EDT_pre_2.setText(parts[9].toString());
                EDT_pre_3.setText(parts[10].toString());
                EDT_pre_4.setText(parts[11].toString());
                EDT_pre_5.setText(parts[12].toString());
                EDT_pre_6.setText(parts[13].toString());
                EDT_pre_7.setText(parts[14].toString());
                EDT_pre_8.setText(parts[15].toString());

                // Tire-to-axle mapping: pressures 1 and 2 use the axle 1 base, 3 to 6 the axle 2
                // base, and 7 and 8 the axle 3 base. The watchers below use the same mapping, so a
                // loaded value and an edited one are judged alike.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));

                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));

                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));

                // Depth coloring needs only the field itself; no per-unit base is passed.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);

                // The button label tells the user whether saving will edit or insert; the save
                // handler decides by the global, not by this text.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }
            else{
                // A zero or negative inspection id keeps the screen in new-record mode.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }
        // Pressure watcher for tire 1. Before each change it blinks LL_1 and clears LL_2 to LL_8;
        // after the change it recolors the field against the axle 1 base. The next seven pressure
        // watchers repeat this, each for its own tire.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // startAnimation runs on every keystroke, so the blink restarts while the user
                // types.
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                // The base pressure is read from the DAO on every edit, not cached, so each
                // keystroke costs one query.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) );
            }
        });
        // Tire 2 also compares against axle 1, matching the grouping used in the edit load.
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) );
            }
        });
        // Tires 3 to 6 compare against the axle 2 base.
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) );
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) );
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) );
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) );
            }
        });

        // Tires 7 and 8 compare against the axle 3 base.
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) );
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) );
            }
        });

        // Depth watchers follow the same blink pattern as the pressure watchers, with depth 1
        // blinking LL_1. The recolor takes only the field, so no DAO call runs on depth edits.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                // Recolors on each change, including deletions down to an empty field.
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });
        // Last watcher; after it, all sixteen entry fields drive the same eight tire images, with
        // depth n and pressure n sharing LL_n.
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });
    }
    /**
     * Back always opens the inspection list. super.onBackPressed is not called, so the default
     * back behavior does not run for this screen.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);

        return;
    }
    /**
     * Opens a date picker starting on the date captured when the activity was built, not on the
     * date currently in EDT_fecha. The chosen date is written as day-month-year with two-digit day
     * and month. For example, day 5 with month index 2 gives "05-03-" followed by the four-digit
     * year, because month is zero-based and is raised by one.
     */
    private void obtenerFecha(){
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde 0 = enero
                final int mesActual = month + 1;
                //Formateo el día obtenido: representa el número del mismo mes
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: representa el numero del mes que será mostrado
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + "-" + mesFormateado + "-" + year);
                EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();
            }
            //Estos valores deben ir en ese orden, de lo contrario no mostrara la fecha actual
        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }
}
