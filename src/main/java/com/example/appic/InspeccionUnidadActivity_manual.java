/*
 * Screen for entering or editing one vehicle inspection made by hand: six tire depths, six tire
 * pressures, a date, the unit and the mileage. onCreate binds the views, wires the buttons, loads
 * an existing record when Global._VAR_IGET_INSPECCION is positive, and only then attaches text
 * watchers, so loading a record does not set off the blinking. Saving checks that every field is
 * filled, packs the twelve readings into one comma-separated string and either edits or inserts
 * through _daoInspecciones_iget. Global._VAR_IGET_UNIDAD and Global._VAR_IGET_INSPECCION are
 * shared state read here and set by other screens, and the cancel button resets the inspection id
 * to 0.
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

public class InspeccionUnidadActivity_manual extends AppCompatActivity{

    /**
     * Pressure inputs for positions 1 to 6; their order matches the pressure half of the saved
     * measurement string (indexes 6 to 11).
     */
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6;
    /**
     * Depth inputs for positions 1 to 6; their order matches the first half of the measurement
     * string (indexes 0 to 5).
     */
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6;
    /**
     * Image views that blink while the matching depth or pressure field is being edited; each
     * watcher animates exactly one of them and clears the other five.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6;
    /**
     * Header fields; the unit field is prefilled from Global._VAR_IGET_UNIDAD, and the date field
     * is filled only through the date picker.
     */
    EditText  EDT_fecha, EDT_unidad, EDT_km;
    Button BTN_CANCELAR, BTN_GUARDAR;
    ImageButton BTN_TIPO;

    /**
     * Zero used to left-pad day and month numbers below 10 in the picked date.
     */
    private static final String CERO = "0";
    /**
     * Separator placed between day, month and year in the date text.
     */
    private static final String BARRA = "-";
    /**
     * Read once when the activity object is built, so the picker always opens on the date the
     * screen was created, not on the date last picked.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Zero-based month index as Calendar returns it, which is the form DatePickerDialog expects,
     * so no +1 here.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspeccion_unidad);
        // One shared blink animation; starting it on one image view while clearing the others
        // keeps at most one position blinking.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        EDT_pre_1=(EditText)findViewById(R.id.pre_1);
        EDT_pre_2=(EditText)findViewById(R.id.pre_2);
        EDT_pre_3=(EditText)findViewById(R.id.pre_3);
        EDT_pre_4=(EditText)findViewById(R.id.pre_4);
        EDT_pre_5=(EditText)findViewById(R.id.pre_5);
        EDT_pre_6=(EditText)findViewById(R.id.pre_6);

        EDT_pro_1=(EditText)findViewById(R.id.pro_1);
        EDT_pro_2=(EditText)findViewById(R.id.pro_2);
        EDT_pro_3=(EditText)findViewById(R.id.pro_3);
        EDT_pro_4=(EditText)findViewById(R.id.pro_4);
        EDT_pro_5=(EditText)findViewById(R.id.pro_5);
        EDT_pro_6=(EditText)findViewById(R.id.pro_6);

        LL_1=(ImageView)findViewById(R.id.LL_1);
        LL_2=(ImageView)findViewById(R.id.LL_2);
        LL_3=(ImageView)findViewById(R.id.LL_3);
        LL_4=(ImageView)findViewById(R.id.LL_4);
        LL_5=(ImageView)findViewById(R.id.LL_5);
        LL_6=(ImageView)findViewById(R.id.LL_6);



        EDT_fecha=(EditText)findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad=(EditText)findViewById(R.id.edt_unidad_inspeccion);
        EDT_km=(EditText)findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR=(Button)findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR=(Button)findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO=(ImageButton)findViewById(R.id.BTN_tipo_inspeccion);


        // The unit comes from shared state set by another screen; when an existing record is
        // loaded below, this text is overwritten with the record's own unit.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));


        // Opens the date picker instead of letting the field take typed input.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction())
                {
                    // Only the finger-up action opens the picker, so one tap shows one dialog
                    // rather than one per touch event.
                    case MotionEvent.ACTION_UP:
                        obtenerFecha();
                        break;
                }
                // Returning true consumes every touch, so the field never receives it and the soft
                // keyboard is not shown for it.
                return true;
            }
        });



        // The type button leaves this form for the linked devices screen without saving anything
        // typed so far.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(intent);
            }
        });


        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resetting the id to 0 makes the next visit to this screen start a new inspection
                // instead of reopening the one being edited.
                Global._VAR_IGET_INSPECCION = 0;

                Intent intent = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(intent);
            }
        });


        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All values are trimmed first, so a field holding only spaces counts as empty in
                // the checks below.
                String
                        _var_profundidad_1 = EDT_pro_1.getText().toString().trim(),
                        _var_profundidad_2 = EDT_pro_2.getText().toString().trim(),
                        _var_profundidad_3 = EDT_pro_3.getText().toString().trim(),
                        _var_profundidad_4 = EDT_pro_4.getText().toString().trim(),
                        _var_profundidad_5 = EDT_pro_5.getText().toString().trim(),
                        _var_profundidad_6 = EDT_pro_6.getText().toString().trim(),

                        _var_presion_1 = EDT_pre_1.getText().toString().trim(),
                        _var_presion_2 = EDT_pre_2.getText().toString().trim(),
                        _var_presion_3 = EDT_pre_3.getText().toString().trim(),
                        _var_presion_4 = EDT_pre_4.getText().toString().trim(),
                        _var_presion_5 = EDT_pre_5.getText().toString().trim(),
                        _var_presion_6 = EDT_pre_6.getText().toString().trim(),

                            _var_fecha = EDT_fecha.getText().toString().trim(),
                            _var_unidad = EDT_unidad.getText().toString().trim(),
                            _var_km = EDT_km.getText().toString().trim();



                //Verificar campos vacios//

                if (_var_fecha.equals("")) {
                    // The checks run in a fixed order (date, unit, mileage, depths 1 to 6,
                    // pressures 1 to 6); only the first empty field gets a message and nothing is
                    // saved on that tap.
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
                } else {


                    // Any exception in the save path, such as a non-numeric mileage failing
                    // Integer.parseInt, lands in the catch below, which shows the message and
                    // writes it to the log table.
                    try {


                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // The current date text from Utils for the given time zone is parsed as an
                        // int and passed to the DAO, which returns the folio actually used as the
                        // record id; a date text that is not purely digits throws here.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = _dao.obtenerFolio(_folio);
                        // Depths go first and pressures second, comma-separated; for example
                        // depths 8 and pressures 32 on every position give
                        // "8,8,8,8,8,8,32,32,32,32,32,32". The loader below splits on commas and
                        // reads exactly indexes 0 to 11, so this order and count must stay in step
                        // with it.
                        String _lectura = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 +
                                "," + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6;
                        // The new folio is set as the id even when editing; the edit call receives
                        // the existing id separately.
                        _e.setId(_folio);
                        _e.setMedicion(_lectura);
                        // Status 1 and sent flag 0 are written on every save, so an edited record
                        // is again marked as not sent.
                        _e.setStatus(1);
                        // The unit id is taken from shared state, not from the unit text field, so
                        // editing that field does not change what is stored.
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        Boolean exito = false;
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            // A positive shared inspection id means this screen was opened for an
                            // existing record, so that record is updated; 0 or a negative value
                            // inserts a new one.
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                exito = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                            } else {
                                exito = _dao.insertar(_e);
                            }
                        } else {
                            exito = _dao.insertar(_e);
                        }

                        // On success the inspections list screen is started; on failure the folio,
                        // readings, unit and date are written to the log so the lost entry can be
                        // traced.
                        if (exito) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo m\u00e1s tarde!", Toast.LENGTH_LONG).show();
                            // toString() here is the activity's own, since the anonymous listener
                            // does not override it, and serves as the log source name.
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo m\u00e1s tarde! Folio: (" + _folio + ") Mediciones: (" + _lectura + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                    }
                }
            }
        });

        // Loading happens before the text watchers are added, so the setText calls below do not
        // start any blinking; colours are applied by explicit calls instead.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                // The stored record is read back by the shared id and its values are copied into
                // the form.
                _eInspecciones_iget _e = _dao.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e.getFecha()));
                EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
                EDT_km.setText(String.valueOf(_e.getKilometraje()));
                // The stored measurement must hold at least twelve comma-separated values; fewer
                // would make the indexed reads below throw.
                String[] arrOfStr = _e.getMedicion().split(",");
                EDT_pro_1.setText(arrOfStr[0].toString());
                EDT_pro_2.setText(arrOfStr[1].toString());
                EDT_pro_3.setText(arrOfStr[2].toString());
                EDT_pro_4.setText(arrOfStr[3].toString());
                EDT_pro_5.setText(arrOfStr[4].toString());
                EDT_pro_6.setText(arrOfStr[5].toString());
                EDT_pre_1.setText(arrOfStr[6].toString());
                EDT_pre_2.setText(arrOfStr[7].toString());
                EDT_pre_3.setText(arrOfStr[8].toString());
                EDT_pre_4.setText(arrOfStr[9].toString());
                EDT_pre_5.setText(arrOfStr[10].toString());
                EDT_pre_6.setText(arrOfStr[11].toString());
                // setText alone does not colour the fields here because no watcher is attached
                // yet, so each pressure and depth field is coloured explicitly after filling.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
                // The button label tells the user that saving will update the loaded record rather
                // than create one.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }




        // Each pressure watcher starts the blink on the image view of its own position before the
        // text changes and recolours its field after the change; the depth watchers below repeat
        // the same pattern with the depth colouring.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged fires on every edit, so typing each character restarts the
                // blink on this position while the other five are cleared.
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
                // Recolours after the new text is in place, so the colour always reflects the
                // current value; the second argument is passed the same way as in the load step
                // above.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
            }
        });

        // Same as the first pressure watcher but for position 2.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
            }
        });


        // Pressure position 3: blinks image view 3 and recolours its own field.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
            }
        });

        // Pressure position 4: blinks image view 4 and recolours its own field.
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
            }
        });

        // Pressure position 5: blinks image view 5 and recolours its own field.
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
            }
        });

        // Pressure position 6: blinks image view 6 and recolours its own field.
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
            }
        });












        // Depth position 1 shares image view 1 with pressure position 1, so editing either value
        // of a position blinks the same image.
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
                // Depth fields use the depth colouring, which takes only the field, unlike the
                // pressure colouring.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        // Depth position 2: blinks image view 2 and recolours its own field.
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });


        // Depth position 3: blinks image view 3 and recolours its own field.
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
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

        // Depth position 4: blinks image view 4 and recolours its own field.
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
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

        // Depth position 5: blinks image view 5 and recolours its own field.
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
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

        // Depth position 6: blinks image view 6 and recolours its own field.
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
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
     * Back goes to the inspections list; super is not called, so this activity is not finished by
     * the default back handling and the list is started on top of it.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Shows a date picker starting on the creation-time date and writes the picked day as
     * day-month-year with two-digit day and month.
     */
    private void obtenerFecha(){
        DatePickerDialog recogerFecha = new DatePickerDialog(InspeccionUnidadActivity_manual.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker reports a zero-based month, so 1 is added; for day 5 and month index
                // 2 the text becomes "05-03-" followed by the four-digit year.
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                // Strips the separators from the date text just written, leaving a string of
                // digits only in this local value.
                String folio = EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();
            }
            //Establezco la fecha actual. Se toma del calendario declarado al inicio de la clase
        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();

    }
}
