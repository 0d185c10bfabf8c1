/*
 * Runs a screen for entering or editing one inspection by hand: a date, a unit, a kilometre
 * reading and six paired depth and pressure readings. onCreate binds the views and fills the unit
 * from Global._VAR_IGET_UNIDAD. When Global._VAR_IGET_INSPECCION is positive, it loads that record
 * through _daoInspecciones_iget and puts the save button in update mode. The save handler checks
 * the fields in a fixed order, packs the twelve readings into one comma-separated string, and then
 * edits or inserts the record before opening cls_inspecciones_iget. The two globals are state
 * shared with other screens: cancel resets the inspection id to zero, and the date is set only
 * through obtenerFecha's picker.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

public class cls_s1_c2_d2_manual extends AppCompatActivity {

    /**
     * Fifteen input fields. pre_1 to pre_6 and pro_1 to pro_6 hold the paired readings, and fecha,
     * unidad and km hold the header. Each pre_n and pro_n pair shares the indicator image LL_n.
     */
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6,EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6,EDT_fecha,EDT_unidad,EDT_km;
    /**
     * Read once, when the activity object is created. So mes, dia and anio are the picker's
     * starting date for the life of this instance, not the date at each tap. mes is zero-based,
     * like Calendar.MONTH.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * CERO pads one-digit day and month values, and BARRA separates day, month and year in the
     * text that obtenerFecha writes.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";
    ImageButton BTN_TIPO;
    /**
     * Six indicator images. After any edit to a reading, the watchers leave exactly one of them
     * blinking with the shared animation, and it keeps blinking until another reading changes.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6;
    Button BTN_CANCELAR,BTN_GUARDAR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s1_c2_d2);

        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText) findViewById(R.id.pre_5);
        EDT_pre_6 = (EditText) findViewById(R.id.pre_6);

        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText) findViewById(R.id.pro_5);
        EDT_pro_6 = (EditText) findViewById(R.id.pro_6);

        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);

        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        // One Animation instance is shared by all twelve watchers. Each watcher starts it on one
        // image and clears the other five, so at most one image blinks at a time.
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Filled before any listener is attached; loading an existing record below may overwrite
        // it with the stored unit id. Every save takes the unit from the global, not from this
        // field, which is only checked for being non-empty.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Returning true consumes every touch, so the field never gets the platform's own focus or
        // keyboard handling. The picker opens only on ACTION_UP, which gives one dialog per tap.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });

        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts DispositivosVinculados with no extras; this screen's fields are left as
                // they are.
                Intent i = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(i);
            }
        });

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the global to 0 means the next time this screen opens it starts in
                // insert mode, with an empty form and the GUARDAR label.
                Global._VAR_IGET_INSPECCION = 0;
                Intent i = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(i);
            }
        });
        // Nothing is written unless every one of the fifteen fields is non-empty; otherwise only a
        // message is shown.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every value is trimmed, so a field holding only spaces counts as empty in the
                // checks below.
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

                // Checks stop at the first empty field, in the order date, unit, kilometres,
                // depths 1 to 6, then pressures 1 to 6, so one tap shows one message. For example,
                // an empty km together with an empty depth 3 shows only the kilometre message.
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
                } else {
                    // Any exception in here, including a NumberFormatException from either
                    // parseInt, reaches the catch below and leaves the form untouched.
                    try {
                        // A new DAO is built with the application context on every save tap, and
                        // it is used for both the folio lookup and the write.
                        _daoInspecciones_iget _daoInspecciones_iget = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget inspeccion = new _eInspecciones_iget();

                        int _folio = 0;
                        // The folio starts as the text from Utils.obtenerFechaActual parsed as an
                        // int. It is then replaced by whatever obtenerFolio returns for it, and
                        // that result becomes the record id.
                        _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));

                        _folio = _daoInspecciones_iget.obtenerFolio(_folio);

                        // Six depths come first, then six pressures. For example, depths
                        // 8,8,7,7,6,6 and pressures of 32 each give
                        // "8,8,7,7,6,6,32,32,32,32,32,32". The loading code splits on commas and
                        // reads indexes 0 to 5 as depths and 6 to 11 as pressures, so both sides
                        // must keep this order and no value may contain a comma.
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 + "," + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6;

                        inspeccion.setId(_folio);
                        inspeccion.setMedicion(_mediciones);
                        // New and edited records alike are saved with status 1 and status_enviado
                        // 0.
                        inspeccion.setStatus(1);
                        inspeccion.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // The kilometre text must parse as an int. Input such as "12.5" or
                        // "12,500" throws and ends in the catch.
                        inspeccion.setKilometraje(Integer.parseInt(_var_km));
                        inspeccion.setfecha(_var_fecha);
                        inspeccion.setStatus_enviado(0);

                        Boolean _resultado = false;

                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            // A positive global id edits that stored record in place. Zero or a
                            // negative value inserts the record as new, under the folio computed
                            // above.
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                _resultado = _daoInspecciones_iget.editar(Global._VAR_IGET_INSPECCION, inspeccion);
                            }else{
                                _resultado = _daoInspecciones_iget.insertar(inspeccion);
                            }
                        }else{
                            _resultado = _daoInspecciones_iget.insertar(inspeccion);
                        }
                        // On success, the inspection list screen is opened. On a false result, the
                        // folio, readings, unit and date go to Utils.InsertarBitacora so the
                        // failed attempt can be traced.
                        if (_resultado == true) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(i);
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // Called inside the anonymous listener, toString() is the listener
                            // object's own method, not the activity's.
                            Utils.InsertarBitacora(getApplicationContext(),toString(),"No se pudo registrar, intentelo más tarde! Folio: ("+ _folio +") Mediciones: ("+ _mediciones +") Unidad: ("+ Global._VAR_IGET_UNIDAD +") Fecha: ("+ _var_fecha +")");
                        }
                    } catch (Exception e) {
                        // The exception text is shown to the user as well as logged, and the
                        // entered data stays on screen.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + e.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),toString(),"ERROR: "+e.toString());
                    }
                }
            }
        });

        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {

            // Only a positive id loads a record; the form is filled from it and the button reads
            // ACTUALIZAR. Any other value leaves the form empty and the button reads GUARDAR.
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // The id must name a stored record, because the result's getters are called
                // directly on what verUno returns.
                _eInspecciones_iget inspeccion = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(inspeccion.getFecha()));
                EDT_unidad.setText(String.valueOf(inspeccion.getIdunidad()));
                EDT_km.setText(String.valueOf(inspeccion.getKilometraje()));
                // Expects at least twelve comma-separated values in the save order. Fewer values
                // make one of the indexes below throw ArrayIndexOutOfBoundsException.
                String[] parts = inspeccion.getMedicion().split(",");
                EDT_pro_1.setText(parts[0].toString());
                EDT_pro_2.setText(parts[1].toString());
                EDT_pro_3.setText(parts[2].toString());
                EDT_pro_4.setText(parts[3].toString());
                EDT_pro_5.setText(parts[4].toString());
                EDT_pro_6.setText(parts[5].toString());
                EDT_pre_1.setText(parts[6].toString());
                EDT_pre_2.setText(parts[7].toString());
                EDT_pre_3.setText(parts[8].toString());
                EDT_pre_4.setText(parts[9].toString());
                EDT_pre_5.setText(parts[10].toString());
                EDT_pre_6.setText(parts[11].toString());

                // This block runs before the text watchers are attached. So the setText calls
                // above neither start the blink nor recolour the fields, and the colour helpers
                // are called here directly with the same arguments the watchers use.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);

                BTN_GUARDAR.setText("ACTUALIZAR");
            }else{
                BTN_GUARDAR.setText("GUARDAR");
            }

        }

        // All twelve watchers follow one pattern. Before a change, image LL_n for reading n starts
        // blinking and the other five are cleared; after the change, the edited field is
        // recoloured. The pre fields use cambiarcolor_pre with 100, and the pro fields use
        // cambiarcolor_pro.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();

            }

            // Left empty; the work is split between the before and after callbacks.
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);

            }
        });
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();

            }

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
            }
        });
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();

            }

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
            }
        });
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();

            }

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
            }
        });
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();

            }

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
            }
        });
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);

            }

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
            }
        });
        // The depth watchers point at the same six images as the pressure watchers, so editing
        // either pro_n or pre_n blinks the same LL_n.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();

            }

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();

            }

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();

            }

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();

            }

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();

            }

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);

            }

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

    }

    /**
     * super is not called, so back does not take the default path. It starts the inspection list
     * instead and, unlike cancel, leaves the global inspection id unchanged.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Opens a date picker at the date captured when the activity was created, and writes the
     * chosen date into the date field as day-month-year.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // DatePicker months are zero-based. Picking day 5 of the third month gives month
                // 2, then mesActual 3, and the text "05-03-" followed by the year.
                final int mesActual = month + 1;
                // Padding keeps two digits: 9 becomes "09", while 10 stays "10".
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);

                // The year is written as the picker gives it, with no padding.
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                String datLigado = EDT_fecha.getText().toString().trim().replace("/", "").replace(BARRA, "").trim();

            }
        }, anio, mes, dia);

        // show() returns at once; the field changes only when onDateSet fires after the user
        // confirms a date.
        recogerFecha.show();
    }
}
