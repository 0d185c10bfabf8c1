/*
 * Collects one inspection entered by hand: a date, a unit, a kilometre reading, eight depth values
 * and eight pressure values, and saves them as a new record or as an edit of an existing one.
 * onCreate binds the views and fills reference labels from _daoUnidades_iget and _daoLlantas_iget
 * for the unit in Global._VAR_IGET_UNIDAD. When Global._VAR_IGET_INSPECCION is positive, it loads
 * that record through _daoInspecciones_iget and prefills every field. The save button checks that
 * no field is empty, joins the sixteen values into one comma-separated string, and calls editar or
 * insertar depending on the same global. Text watchers on the sixteen fields blink the matching LL
 * image and hand the edited field to Utils_iGET for recoloring, and tapping the date field opens a
 * DatePickerDialog.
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
 * State is shared with other screens only through Global: _VAR_IGET_UNIDAD picks the unit whose
 * reference values are read and under which the record is saved, and _VAR_IGET_INSPECCION picks
 * between editing an existing record and inserting a new one.
 */
public class cls_s2_s2_d4_manual extends AppCompatActivity {

    /**
     * The three ints below are read from this Calendar once, when the activity object is built, so
     * the date picker always opens on that day and not on the day currently in the field.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * Used only by obtenerFecha: CERO left-pads one-digit days and months, and BARRA joins day,
     * month and year.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";
    EditText EDT_fecha;
    EditText EDT_unidad;
    EditText EDT_km;
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4;
    EditText EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8;
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4;
    EditText EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8;
    Button BTN_CANCELAR, BTN_GUARDAR;
    ImageButton BTN_TIPO;
    /**
     * Both DAOs are created in onCreate and then read again by the text watchers each time a
     * pressure field changes, so they must stay non-null for the life of the screen.
     */
    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;
    TextView tv_pre_1, tv_pre_2, tv_pre_3;
    TextView tv_pro_1, tv_pro_2, tv_pro_3;
    /**
     * Eight images, one per position. Each pair of depth and pressure fields with the same number
     * drives the image with that number through the watchers below.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById cast below depends on this layout holding views with those ids and of
        // those types; a missing id leaves the field null and the first use then throws.
        setContentView(R.layout.ly_s2_s2_d4);
        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText) findViewById(R.id.pre_5);
        EDT_pre_6 = (EditText) findViewById(R.id.pre_6);
        EDT_pre_7 = (EditText) findViewById(R.id.pre_7);
        EDT_pre_8 = (EditText) findViewById(R.id.pre_8);
        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText) findViewById(R.id.pro_5);
        EDT_pro_6 = (EditText) findViewById(R.id.pro_6);
        EDT_pro_7 = (EditText) findViewById(R.id.pro_7);
        EDT_pro_8 = (EditText) findViewById(R.id.pro_8);
        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);
        LL_7 = (ImageView) findViewById(R.id.LL_7);
        LL_8 = (ImageView) findViewById(R.id.LL_8);
        // The application context is passed so the DAOs do not hold on to this activity.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        // Any exception while reading the reference values falls through to the catch, which puts
        // placeholder text in all six labels at once.
        try {
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);
            // Each label shows the axle reference value minus and plus 10. For example, if
            // obtenerPresionEje1 returns 100, tv_pre_1 reads "90-110". The DAO is queried twice
            // per label, once for each bound.
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_3.setText((_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) + 10));
            // All three depth labels show the same value, because verMedidaPorLlantas is keyed
            // only by the unit and not by axle.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
        } catch (Exception ex) {
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(), "ERROR: " + (ex), Toast.LENGTH_LONG).show();
        }

        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        // One animation instance is shared by all sixteen watchers. Starting it on one image and
        // clearing the other seven keeps only one image blinking at a time.
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);
        // This is a default only. In edit mode the stored unit id replaces it further down.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        //ESTA FECHA ME MOSTRARA EL CALENDARIO
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The picker opens only on ACTION_UP, so a single tap opens one dialog and not a
                // second one on the down event.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                // Returning true consumes every touch event, so the field does not receive
                // Android's normal touch handling and its text is changed only through the picker
                // or by code.
                return true;
            }
        });

        // Puts a default date in the field. In edit mode the stored date overwrites it further
        // down.
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());

        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens DispositivosVinculados on top of this screen without finishing it.
                startActivity(new Intent(getApplicationContext(), DispositivosVinculados.class));
            }
        });

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the global ends edit mode, so the next time this screen opens it starts
                // as a new inspection with the button labelled for saving.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every value is trimmed, so a field holding only spaces counts as empty in the
                // checks below.
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                String _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                String _var_profundidad_7 = EDT_pro_7.getText().toString().trim();
                String _var_profundidad_8 = EDT_pro_8.getText().toString().trim();

                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                String _var_presion_4 = EDT_pre_4.getText().toString().trim();
                String _var_presion_5 = EDT_pre_5.getText().toString().trim();
                String _var_presion_6 = EDT_pre_6.getText().toString().trim();
                String _var_presion_7 = EDT_pre_7.getText().toString().trim();
                String _var_presion_8 = EDT_pre_8.getText().toString().trim();

                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // The checks run in a fixed order: date, unit, kilometres, depths 1 to 8, then
                // pressures 1 to 8. Only the first empty field produces a toast, and nothing is
                // saved until all nineteen are filled.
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
                    // Number parsing and database errors inside this block are all caught below,
                    // shown as a toast and written to the log table.
                    try {
                        _daoInspecciones_iget daoRegistro = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget inspeccion = new _eInspecciones_iget();

                        // The current date in the named time zone is parsed as an int and passed
                        // to obtenerFolio to get the id for the record. Utils.obtenerFechaActual
                        // must therefore return digits only, or parseInt throws and the catch
                        // reports it.
                        int idfecha = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // The folio is computed even in edit mode, but editar is then called with
                        // the global id, and the folio appears only as the record's own id and in
                        // the failure log.
                        int folio = daoRegistro.obtenerFolio(idfecha);

                        StringBuilder mediciones = new StringBuilder();
                        // The order is fixed as depths 1 to 8 followed by pressures 1 to 8, giving
                        // fifteen commas and sixteen slots. The edit prefill splits on commas and
                        // reads slots 0 to 15 by position, so this order must match that one, and
                        // a value that contains a comma would shift every later slot.
                        mediciones.append(_var_profundidad_1).append(",")
                                .append(_var_profundidad_2).append(",")
                                .append(_var_profundidad_3).append(",")
                                .append(_var_profundidad_4).append(",")
                                .append(_var_profundidad_5).append(",")
                                .append(_var_profundidad_6).append(",")
                                .append(_var_profundidad_7).append(",")
                                .append(_var_profundidad_8).append(",")
                                .append(_var_presion_1).append(",")
                                .append(_var_presion_2).append(",")
                                .append(_var_presion_3).append(",")
                                .append(_var_presion_4).append(",")
                                .append(_var_presion_5).append(",")
                                .append(_var_presion_6).append(",")
                                .append(_var_presion_7).append(",")
                                .append(_var_presion_8);
                        String _mediciones = mediciones.toString();

                        // Status is set to 1 and status_enviado to 0 on every save, including an
                        // edit.
                        inspeccion.setId(folio);
                        inspeccion.setMedicion(_mediciones);
                        inspeccion.setStatus(1);
                        // The unit saved comes from the global and not from the EDT_unidad text,
                        // which is only checked for being non-empty.
                        inspeccion.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Non-numeric kilometres make parseInt throw a NumberFormatException. That
                        // is caught below, so nothing is saved and the message is shown.
                        inspeccion.setKilometraje(Integer.parseInt(_var_km));
                        inspeccion.setfecha(_var_fecha);
                        inspeccion.setStatus_enviado(0);
                        // Holds the DAO's result. It stays false if neither branch reports
                        // success.
                        Boolean flag = false;

                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            // A positive global id updates that record through editar. Zero or
                            // less inserts a new record.
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                flag = daoRegistro.editar(Global._VAR_IGET_INSPECCION, inspeccion);
                            } else {
                                flag = daoRegistro.insertar(inspeccion);
                            }
                        } else {
                            flag = daoRegistro.insertar(inspeccion);
                        }
                        // On success the list screen is opened. This activity is not finished, so
                        // it stays in the back stack.
                        if (flag) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // Inside the anonymous listener, the unqualified toString() resolves
                            // to the listener object and not to the activity. The failure entry
                            // records the folio, the full measurement string, the unit and the
                            // date.
                            Utils.InsertarBitacora(getApplicationContext(), toString(),"No se pudo registrar, intentelo más tarde! Folio: (" + folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }

                    } catch (Exception ex) {
                        // The toast and the log entry both include ex.toString(), so the exception
                        // class and message reach the user.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                    }
                }
            }
        });

        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            // Edit mode loads the stored record and fills every field from it. This runs before
            // the text watchers are registered, so these setText calls neither blink images nor
            // recolor fields, which is why the recolor calls follow explicitly.
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget daoInspeccion = new _daoInspecciones_iget(getApplicationContext());
                // verUno must return a record for this id. Its getMedicion result must split into
                // at least sixteen parts, or the index reads below throw.
                _eInspecciones_iget inspeccionActual = daoInspeccion.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(inspeccionActual.getFecha()));
                EDT_unidad.setText(String.valueOf(inspeccionActual.getIdunidad()));
                EDT_km.setText(String.valueOf(inspeccionActual.getKilometraje()));
                // Slots 0 to 7 go to the depth fields and slots 8 to 15 to the pressure fields,
                // mirroring the order used when saving. For example,
                // "5,6,5,6,5,6,5,6,100,100,110,110,120,120,120,120" puts 5 in EDT_pro_1 and 100 in
                // EDT_pre_1.
                String[] parts = inspeccionActual.getMedicion().split(",");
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

                // Pressure fields are checked against axle values in fixed pairs: fields 1 and 2
                // use eje 1, fields 3 and 4 use eje 2, and fields 5 to 8 use eje 3. The watchers
                // below use the same mapping.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));

                // Depth fields are recolored from their own text only, with no reference value
                // from a DAO.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);

                // The button label is the only visible sign of edit mode. The click handler still
                // chooses edit or insert from the global, not from this text.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                // A zero or negative global means a new inspection, so the button keeps the save
                // label.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // Each pressure watcher does the same two things for its own position: before a change it
        // starts the blink on the LL image with the same number and clears the other seven, and
        // after a change it passes the field and its axle value to cambiarcolor_pre.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged runs on every edit, so the blink restarts on each keystroke
                // and moves to another image as soon as a different field is typed in.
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
                // The unit's axle value is read from the DAO on every change, not cached, so each
                // keystroke triggers a lookup.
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
                // Field 2 uses eje 1, the same as field 1, following the pairing used in the edit
                // prefill.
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
                // Fields 3 and 4 are checked against eje 2.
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
                // Fields 5, 6, 7 and 8 are all checked against eje 3.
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
                LL_6.startAnimation(miAnimacion);
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        // Depth watchers blink the same LL image as the pressure field with the same number. They
        // recolor through cambiarcolor_pro, which takes no reference value.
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
                // Recoloring runs after the text has changed, so cambiarcolor_pro sees the new
                // value, including an empty field after a deletion.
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

    @Override
    public void onBackPressed() {
        // Starts the list screen without calling super.onBackPressed(). This activity is not
        // finished, and back never leaves the app from this screen.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Shows a DatePickerDialog that opens on the day captured when the activity was built, and
     * writes the chosen day back to EDT_fecha as dd-MM-yyyy.
     */
    private void obtenerFecha() {
        // The listener runs only when the user confirms a date. Cancelling leaves EDT_fecha
        // unchanged.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so the stored month is one higher. For
                // example, index 2 becomes 3.
                final int mesActual = month + 1;
                // Values under 10 get a leading zero, so day 5 and month index 2 become "05-03",
                // then a dash and the year.
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                EDT_fecha.getText().toString().trim().replace("/", "").replace(BARRA, "").trim();

            }
        }, anio, mes, dia);
        // The dialog is shown without blocking, and the field is updated later from the listener.
        recogerFecha.show();
    }
}
