/*
 * Activity screen for entering one record by hand: a date, a unit, a kilometre reading, eight
 * depth values and eight pressure values. onCreate first fills the range hints from the unit DAO
 * and, when the shared Global._VAR_IGET_INSPECCION holds a positive id, loads that record into the
 * fields. It then registers listeners that blink one of eight position images and recolour the
 * field being edited. On save, it checks every field for emptiness, joins the sixteen readings
 * into one comma-separated string, and inserts a new record or edits the existing one through the
 * inspections DAO. The cancel button and a successful save both navigate away through
 * startActivity; cancel also resets the shared inspection id to 0.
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
 * Serves both new and edit modes; the mode is not passed in the Intent but read from
 * Global._VAR_IGET_INSPECCION, so whoever opens this screen must set that field first (0 for a new
 * record, a record id to edit).
 */
public class cls_s2_d4_c2_manual extends AppCompatActivity {

    /**
     * Sixteen reading fields, numbered by position: EDT_pro_N and EDT_pre_N share position N, and
     * both blink image LL_N while being edited. Their 1..8 order is also the order used when the
     * readings are joined into, and split back out of, the stored measurement string.
     */
    EditText EDT_fecha, EDT_unidad, EDT_km, EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8;
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8;
    Button BTN_GUARDAR,BTN_CANCELAR ;
    ImageButton BTN_TIPO;
    /**
     * Three range hints per reading kind, one per axle: pressure hints show the axle reference
     * plus or minus 10, depth hints show the text returned by the tyre DAO.
     */
    TextView tv_pre_1,tv_pre_2, tv_pre_3, tv_pro_1, tv_pro_2, tv_pro_3;
    /**
     * One image per position; at most one of them blinks at a time, chosen by whichever reading
     * field is being changed.
     */
    ImageView LL_1, LL_2, LL_3, LL_4,LL_5,LL_6,LL_7,LL_8;
    _daoUnidades_iget _daounidades;
    _daoLlantas_iget _daollantas;



    /**
     * The calendar is read once, when the activity object is built, so the date picker always
     * opens on the day this screen was created, not the day it is touched. The month value is
     * zero-based, as DatePickerDialog expects.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * CERO pads single-digit day and month values, and BARRA separates the parts of the
     * day-month-year text written into the date field.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";



    /**
     * Wires the whole screen. The order matters: views and DAOs first, then hints, listeners, the
     * optional prefill of an existing record, and only after that the text watchers, so the
     * prefill does not trigger them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.ly_s2_d4_c2);


        EDT_pre_1 = (EditText)findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText)findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText)findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText)findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText)findViewById(R.id.pre_5);
        EDT_pre_6 = (EditText)findViewById(R.id.pre_6);
        EDT_pre_7 = (EditText)findViewById(R.id.pre_7);
        EDT_pre_8 = (EditText)findViewById(R.id.pre_8);

        EDT_pro_1 = (EditText)findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText)findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText)findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText)findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText)findViewById(R.id.pro_5);
        EDT_pro_6 = (EditText)findViewById(R.id.pro_6);
        EDT_pro_7 = (EditText)findViewById(R.id.pro_7);
        EDT_pro_8 = (EditText)findViewById(R.id.pro_8);

        LL_1 = (ImageView)findViewById(R.id.LL_1);
        LL_2 = (ImageView)findViewById(R.id.LL_2);
        LL_3 = (ImageView)findViewById(R.id.LL_3);
        LL_4 = (ImageView)findViewById(R.id.LL_4);
        LL_5 = (ImageView)findViewById(R.id.LL_5);
        LL_6 = (ImageView)findViewById(R.id.LL_6);
        LL_7 = (ImageView)findViewById(R.id.LL_7);
        LL_8 = (ImageView)findViewById(R.id.LL_8);


        // Both DAOs are created before the try block because the hint code inside it and the
        // watchers registered later call _daounidades.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        // If any DAO lookup throws, every hint is replaced with a placeholder and the exception
        // text is shown in a toast, so a unit without stored references still opens the screen.
        try
        {
            tv_pre_1 =  (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 =  (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 =  (TextView) findViewById(R.id.tv_pre_3);
            tv_pro_1 =  (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 =  (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 =  (TextView) findViewById(R.id.tv_pro_3);

            // Each pressure hint is the axle reference minus and plus 10: a reference of 100 shows
            // "90-110". The DAO is queried twice per label, once for each bound.
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_3.setText((_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) + 10));

            // All three depth hints get the same text because they all use the same lookup on the
            // current unit.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
        }
        catch (Exception ex)
        {
            // The catch overwrites all six hints, including any that were already set before the
            // exception.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(this.getApplicationContext(), "ERROR: "  + ex.toString(), Toast.LENGTH_LONG).show();
        }


        // The unit field is filled from the global unit id. The kilometre and date fields start
        // empty unless an existing record is loaded below.
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);


        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR =  (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        // A single animation instance is shared by all sixteen watchers. Starting it on one image
        // while clearing the other seven keeps a single position blinking.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // In edit mode this value is later replaced by the unit stored in the loaded record.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Returning true consumes every touch, so the field's own touch handling (cursor,
        // keyboard) does not run. The date can only be set through the picker, which opens when
        // the finger lifts.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction ()){
                    obtenerFecha();
                }
                return true;
            }
        });



        // Opens the DispositivosVinculados screen; nothing from this form is passed to it.
        BTN_TIPO.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), DispositivosVinculados.class));
            }
        });


        // Resetting the shared id to 0 makes the next opening of this screen behave as a new
        // record, both in the prefill check below and in the save branch.
        BTN_CANCELAR.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });


        // Save handler: read and trim everything, stop at the first empty field with a toast,
        // otherwise build the record and persist it.
        BTN_GUARDAR.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {

                String _var_presion_1, _var_presion_2, _var_presion_3, _var_presion_4, _var_presion_5, _var_presion_6, _var_presion_7, _var_presion_8;
                String _var_profundidad_1, _var_profundidad_2, _var_profundidad_3, _var_profundidad_4, _var_profundidad_5, _var_profundidad_6, _var_profundidad_7, _var_profundidad_8;
                String _var_fecha, _var_unidad, _var_km;

                // Trimming means a field holding only spaces counts as empty in the checks below.
                _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                _var_profundidad_7 = EDT_pro_7.getText().toString().trim();
                _var_profundidad_8 = EDT_pro_8.getText().toString().trim();

                _var_presion_1 = EDT_pre_1.getText().toString().trim();
                _var_presion_2 = EDT_pre_2.getText().toString().trim();
                _var_presion_3 = EDT_pre_3.getText().toString().trim();
                _var_presion_4 = EDT_pre_4.getText().toString().trim();
                _var_presion_5 = EDT_pre_5.getText().toString().trim();
                _var_presion_6 = EDT_pre_6.getText().toString().trim();
                _var_presion_7 = EDT_pre_7.getText().toString().trim();
                _var_presion_8 = EDT_pre_8.getText().toString().trim();

                _var_fecha = EDT_fecha.getText().toString().trim();
                _var_unidad = EDT_unidad.getText().toString().trim();
                _var_km = EDT_km.getText().toString().trim();

                // Checks run in a fixed order (date, unit, kilometres, depths 1 to 8, pressures 1
                // to 8), and only the first empty field is reported. Only emptiness is checked
                // here; a non-numeric kilometre value fails later, at parseInt.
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
                } else if (_var_profundidad_5.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_6.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_7.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_8.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_5.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_6.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_7.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_8.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else {

                    try {

                        // A new DAO and entity are built on each save; the entity is filled
                        // completely before either insert or edit is called.
                        _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e_ = new _eInspecciones_iget();

                        // The current date text for the America/Mexico_City zone is parsed as an
                        // int and passed to obtenerFolio, whose result becomes the record id. A
                        // date text that is not all digits throws NumberFormatException, which the
                        // catch below reports.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = _dao_.obtenerFolio(_folio);
                        // Sixteen values in a fixed order: depths 1 to 8 at indices 0 to 7, then
                        // pressures 1 to 8 at indices 8 to 15. The prefill split depends on this
                        // order, and the values must contain no comma for the indices to line up.
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + ","
                                + _var_profundidad_5 + "," + _var_profundidad_6 + "," + _var_profundidad_7 + "," + _var_profundidad_8 + ","
                                + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + ","
                                + _var_presion_5 + "," + _var_presion_6 + "," + _var_presion_7 + "," + _var_presion_8;

                        _e_.setId(_folio);
                        _e_.setMedicion(_mediciones);
                        // Every save, new or edited, writes status 1 and status_enviado 0,
                        // whatever the stored record held before.
                        _e_.setStatus(1);
                        _e_.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // A kilometre value that is not an integer, or is out of int range, throws
                        // NumberFormatException here. The catch below shows it in a toast and logs
                        // it, and nothing is saved.
                        _e_.setKilometraje(Integer.parseInt(_var_km));
                        _e_.setfecha(_var_fecha);
                        _e_.setStatus_enviado(0);

                        Boolean _resultado = false;

                        // String.valueOf builds a new String object, so the != comparison with the
                        // literal is always true, and the branch depends only on the id: a
                        // positive id edits that record, while zero or a negative value inserts a
                        // new one.
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION > 0) {
                            _resultado = _dao_.editar(Global._VAR_IGET_INSPECCION, _e_);
                        } else {
                            _resultado = _dao_.insertar(_e_);
                        }

                        // On success the list screen is opened. On failure the user stays here
                        // with the fields intact, and the folio, measurements, unit and date are
                        // written to the log through Utils.InsertarBitacora.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // Inside this anonymous listener, the unqualified toString() resolves
                            // to the listener object, not to the activity.
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                    }
                }

            }
        });

        // The String reference comparison is always true, as in the save handler, so only the
        // nested positive-id test chooses between edit and new mode.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "" ) {

            if(Global._VAR_IGET_INSPECCION > 0) {
                // Loads the record to edit and copies its date, unit, kilometres and all sixteen
                // readings into the fields.
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // The stored measurement string must split into at least 16 parts; fewer makes the
                // indexing below throw ArrayIndexOutOfBoundsException, and nothing in onCreate
                // catches it.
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

                // The watchers are not registered yet, so the setText calls above did not recolour
                // anything; these calls colour the loaded values explicitly. Pressure positions
                // map to axles as in the watchers: 1 and 2 to axle 1, 3 to 6 to axle 2, and 7 and
                // 8 to axle 3.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,  _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,  _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,  _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,  _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,  _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,  _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,  _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,  _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));

                // Depth colouring takes only the field, with no per-unit reference, unlike the
                // pressure calls above.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);

                // The button label shows the mode; the save handler decides insert or edit from
                // the global id, not from this text.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }
            else{
                BTN_GUARDAR.setText("GUARDAR");
            }
        }


        // Pattern shared by all sixteen watchers: before each change, start the blink on the image
        // for this position and clear the rest; after each change, recolour this field. The
        // watchers also fire on programmatic setText once they are registered.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {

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
            @Override
            public void afterTextChanged(Editable s) {
                // Position 1 is compared with the axle 1 reference, read fresh from the DAO on
                // every change.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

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
            @Override
            public void afterTextChanged(Editable s) {
                // Position 2 also uses the axle 1 reference, matching the prefill mapping.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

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
            @Override
            public void afterTextChanged(Editable s) {
                // Positions 3 to 6 use the axle 2 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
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
            @Override
            public void afterTextChanged(Editable s) {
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
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();


            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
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
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });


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
            @Override
            public void afterTextChanged(Editable s) {
                // Positions 7 and 8 use the axle 3 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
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
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,  _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        // The depth watchers drive the same eight images as the pressure watchers, so editing
        // depth N or pressure N blinks the same position LL_N.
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
            @Override
            public void afterTextChanged(Editable s) {
                // Depth recolouring has no unit lookup, so it keeps working even when the unit DAO
                // calls failed while the hints were being filled.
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
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();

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

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });




    }

    /**
     * Back does not call the super method, so this activity is not finished by the key. A list
     * screen is started on top instead, and the shared inspection id is left unchanged, unlike the
     * cancel button.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);

    }


    /**
     * Shows a date picker seeded with the day this activity was created and writes the chosen date
     * into the date field as day-month-year with two-digit day and month. For example, day 5 and
     * month index 2 give "05-03-" followed by the year.
     */
    private void obtenerFecha() {
        // The picker reports months from 0, so one is added before formatting. Index 11 becomes 12
        // and needs no padding, while index 0 becomes "01".
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde cero // 0 = enero
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                String value = EDT_fecha.getText().toString().trim();
                value = value.replace("/", "");
                value = value.replace("-", "");
                value = value.trim();

            }
            //Estos valores deben ir en ese orden, de lo contrario no mostrara la fecha actual
        },anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();


    }




}
