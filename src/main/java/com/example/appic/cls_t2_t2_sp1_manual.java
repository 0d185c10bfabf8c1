/*
 * An Android screen for entering or editing one inspection record: a date, a unit, a kilometre
 * reading, five depth values and five pressure values. onCreate binds the views, wires the
 * listeners and, when Global._VAR_IGET_INSPECCION is above zero, fills the form from the stored
 * record through _daoInspecciones_iget. The save button checks that every field is filled, joins
 * the ten measurements into one comma-separated string, and then either inserts a new record or
 * edits the one whose id is in that global. Each measurement field's watcher makes the matching
 * ImageView blink and recolours the field through Utils_iGET. The global inspection id is shared
 * state read here and cleared by cancel, so the screen's mode depends on what set it before
 * launch.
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
 * The activity holds no saved state of its own beyond its views. New or edit mode comes entirely
 * from Global._VAR_IGET_INSPECCION at onCreate time, and the unit saved is
 * Global._VAR_IGET_UNIDAD.
 */
public class cls_t2_t2_sp1_manual extends AppCompatActivity {
    /**
     * CERO pads one-digit day and month values in obtenerFecha, and BARRA separates the day, month
     * and year parts of the displayed date.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";
    /**
     * The Calendar is captured when the activity instance is built. The three fields below are
     * therefore fixed at that moment and are the picker's initial date every time it opens.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based, which matches what DatePickerDialog expects, so mes is passed
     * through without adjustment.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * pre_N and pro_N share an index: the N-th pressure and the N-th depth both drive the N-th
     * blinking image, and both sit at positions N-1 and N+4 of the stored measurement string.
     */
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5;
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5;
    Button BTN_CANCELAR, BTN_GUARDAR;
    EditText EDT_fecha, EDT_unidad, EDT_km;

    ImageButton BTN_TIPO;
    /**
     * Five images, one per measurement index, of which at most one blinks at a time.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5;
    TextView txt_modo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_d2_s2);

        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText) findViewById(R.id.pre_5);

        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText) findViewById(R.id.pro_5);

        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);

        // LL_5 is bound to the view id LLR_1 rather than an LL_5 id. Any layout change must keep
        // that id, or LL_5 becomes null and the fifth watchers fail.
        LL_5 = (ImageView) findViewById(R.id.LLR_1);

        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);


        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        txt_modo = (TextView) findViewById(R.id.txt_modo);


        // A single Animation instance is shared by all ten watchers. Starting it on one image and
        // clearing the rest moves the blink to the image for the field being edited.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // The unit field is prefilled from the global unit. In edit mode it is overwritten below
        // with the stored record's unit id.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));


        //fecha
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only the finger-up event opens the picker, so one tap shows one dialog and not
                // one per down/move/up event.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                // Returning true consumes every touch, so the EditText never runs its own touch
                // handling. The date can only be set through the picker, not typed.
                return true;
            }
        });

        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), DispositivosVinculados.class));
            }
        });

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the global id to 0 means the next time this screen opens it starts in
                // new-record mode instead of reloading this inspection.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //obtenemos texto del editText
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5 = EDT_pro_5.getText().toString().trim();

                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                String _var_presion_4 = EDT_pre_4.getText().toString().trim();
                String _var_presion_5 = EDT_pre_5.getText().toString().trim();

                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // The checks run in a fixed order and stop at the first empty field, so one tap
                // shows one message. Values are trimmed first, so a field holding only spaces
                // counts as empty. All five depths are checked before any pressure.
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
                } else {

                    // Any exception in the save path is caught below, shown in a toast and logged.
                    // That includes a kilometre value that Integer.parseInt rejects or a folio
                    // string that is not a valid int.
                    try {

                        _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());

                        _eInspecciones_iget inspeccion = new _eInspecciones_iget();

                        // The current date/time string for the Mexico City zone is parsed as an
                        // int and then passed to the DAO, whose returned value becomes the record
                        // id.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = dao.obtenerFolio(_folio);

                        // The stored format is five depths followed by five pressures,
                        // comma-joined with no spaces; for example depths 8,8,7,7,6 and pressures
                        // 100,102,99,101,100 give "8,8,7,7,6,100,102,99,101,100". The load block
                        // splits on commas and reads indexes 0 to 9, so a value containing a comma
                        // would shift every later field.
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," +
                                _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5;

                        inspeccion.setId(_folio);
                        inspeccion.setMedicion(_mediciones);
                        inspeccion.setStatus(1);
                        // The unit saved comes from the global, not from the unit text field. That
                        // field is only checked for being non-empty.
                        inspeccion.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // The kilometre text must be a whole number within int range. Otherwise
                        // parseInt throws, and the catch block reports it instead of saving.
                        inspeccion.setKilometraje(Integer.parseInt(_var_km));
                        inspeccion.setfecha(_var_fecha);
                        inspeccion.setStatus_enviado(0);

                        Boolean _resultado = false;

                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            // A positive global id means edit mode: editar receives that id along
                            // with the newly built entity. Zero or a negative value inserts a new
                            // row.
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                _resultado = dao.editar(Global._VAR_IGET_INSPECCION, inspeccion);
                            } else {
                                _resultado = dao.insertar(inspeccion);
                            }
                        } else {
                            _resultado = dao.insertar(inspeccion);
                        }

                        // Both DAO calls return a success flag. On success the inspection list
                        // screen is started; on failure the user sees a message and the attempt is
                        // logged.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // The log entry carries the folio, measurement string, unit and date,
                            // so a failed write can be traced without the user re-entering data.
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! " + "Folio: (" + _folio + ") " + "Mediciones: (" + _mediciones + ") " + "Unidad: (" + Global._VAR_IGET_UNIDAD + ") " + "Fecha: (" + _var_fecha + ")");
                        }
                    } catch (Exception ex) {
                        // ex.toString() includes the exception class and message, and that text
                        // appears both in the toast and in the log.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                    }


                }

            }
        });


        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {

            // This load runs before any TextWatcher is attached, so the setText calls below
            // neither start animations nor recolour fields. That is why the colour helpers are
            // called explicitly afterwards.
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());

                // The stored record is read by the same global id that the save button later uses
                // to decide between editar and insertar.
                _eInspecciones_iget res = dao.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(res.getFecha()));
                EDT_unidad.setText(String.valueOf(res.getIdunidad()));
                EDT_km.setText(String.valueOf(res.getKilometraje()));

                // The loader relies on at least ten comma-separated parts, in the order built by
                // the save button. A shorter stored string would make the indexing below throw.
                String[] separated = res.getMedicion().split(",");

                EDT_pro_1.setText(separated[0].toString());
                EDT_pro_2.setText(separated[1].toString());
                EDT_pro_3.setText(separated[2].toString());
                EDT_pro_4.setText(separated[3].toString());
                EDT_pro_5.setText(separated[4].toString());

                EDT_pre_1.setText(separated[5].toString());
                EDT_pre_2.setText(separated[6].toString());
                EDT_pre_3.setText(separated[7].toString());
                EDT_pre_4.setText(separated[8].toString());
                EDT_pre_5.setText(separated[9].toString());

                // The loaded pressures are recoloured with the same helper and the same argument,
                // 100, that the pressure watchers use, so loaded and typed values display alike.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);

                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);

                // The button label signals the mode only. Which DAO call runs is decided again at
                // tap time from the same global.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }


        }


        //movimiento
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // beforeTextChanged fires ahead of every edit to pre_1, including deletions. The blink
            // therefore moves to image 1 as soon as the user starts changing that field.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recolouring happens after each change, so the colour always reflects the field's
                // full current text.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);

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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);

            }
        });

        //profundidad
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // Depth fields drive the same images as pressure fields at the same index, so editing
            // pro_1 or pre_1 both make image 1 blink.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Depth fields use the single-argument colour helper, unlike pressures, which pass
                // 100.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_5);

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back starts the inspection list screen instead of running the default back handling. The
        // global inspection id is left as it is here, unlike with the cancel button.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);

    }

    /**
     * The picker opens on the date captured when the activity was created, not on the date already
     * in the field. Its callback writes the formatted date into EDT_fecha.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so one is added before display. Day 5 with
                // month index 2 becomes "05-03-" followed by the four-digit year, in
                // day-month-year order.
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String _fecha = EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();

            }
            //Estos valores deben ir en ese orden
            //Para obtener la fecha actual
        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();

    }


}
