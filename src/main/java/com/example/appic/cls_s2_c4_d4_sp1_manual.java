/*
 * Runs a manual tire inspection form for the unit held in Global._VAR_IGET_UNIDAD, with eleven
 * depth fields, eleven pressure fields, and date, unit and kilometre fields. onCreate binds the
 * views and shows each axle's pressure range and the tire measure, read through the unit and tire
 * DAOs. When Global._VAR_IGET_INSPECCION is above zero, it reloads that inspection into the
 * fields. Watchers on all 22 measurement fields blink the matching tire image and recolor the
 * field while it is typed. The save button checks that every field is filled, packs the 22
 * readings into one comma-separated string, and stores it by editing or inserting through
 * _daoInspecciones_iget before opening the inspections list.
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
 * Activity for the manual inspection screen. It keeps no state of its own beyond its view
 * references and the two DAOs. Which inspection is being edited, and for which unit, comes from
 * the static Global fields, so a caller must set them before starting this screen.
 */
public class cls_s2_c4_d4_sp1_manual extends AppCompatActivity {

    /**
     * Tire images, one per position. Depth field n and pressure field n both blink LL_n, so there
     * are exactly eleven images for eleven positions. LL_11 is bound to the view id LLR_1, not
     * LL_11.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8, LL_9, LL_10, LL_11;

    /**
     * Reference labels for the three axles. The tv_pre labels show a pressure range and the tv_pro
     * labels show the tire measure. They are filled once in onCreate and are not updated
     * afterwards.
     */
    TextView tv_pre_1, tv_pre_2, tv_pre_3, tv_pro_1, tv_pro_2, tv_pro_3;

    /**
     * Input fields. The pre fields hold pressures and the pro fields hold depths, each numbered 1
     * to 11 by tire position. The same position order is used when the readings are packed into
     * the stored measurement string and when they are unpacked, so renumbering a field changes
     * what is saved at that index.
     */
    EditText
            EDT_pre_1,
            EDT_pre_2,
            EDT_pre_3,
            EDT_pre_4,
            EDT_pre_5,
            EDT_pre_6,
            EDT_pre_7,
            EDT_pre_8,
            EDT_pre_9,
            EDT_pre_10,
            EDT_pre_11,
            // profundidad
            EDT_pro_1,
            EDT_pro_2,
            EDT_pro_3,
            EDT_pro_4,
            EDT_pro_5,
            EDT_pro_6,
            EDT_pro_7,
            EDT_pro_8,
            EDT_pro_9,
            EDT_pro_10,
            EDT_pro_11,
            EDT_fecha,
            EDT_unidad,
            EDT_km;

    Button BTN_CANCELAR, BTN_GUARDAR;

    ImageButton BTN_TIPO;

    /**
     * Tire DAO, used only to read the tire measure shown in the tv_pro labels.
     */
    _daoLlantas_iget _daollantas;

    /**
     * Unit DAO. It supplies each axle's reference pressure, both for the range labels and for
     * every recolor call, and it is queried again on each keystroke in a pressure field.
     */
    _daoUnidades_iget _daounidades;


    // calendario
    public final Calendar c = Calendar.getInstance();

    /**
     * Today's month, day and year, captured from the calendar when the activity object is built.
     * They are the initial selection of the date picker. The month stays 0-based (0 to 11) because
     * DatePickerDialog expects that form.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_c4_d4_sp1);

        // The pressure fields are bound first. The watchers attached at the end of onCreate and
        // the reload block both need these references to be non-null.
        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText) findViewById(R.id.pre_5);
        EDT_pre_6 = (EditText) findViewById(R.id.pre_6);
        EDT_pre_7 = (EditText) findViewById(R.id.pre_7);
        EDT_pre_8 = (EditText) findViewById(R.id.pre_8);
        EDT_pre_9 = (EditText) findViewById(R.id.pre_9);

        EDT_pre_10 = (EditText) findViewById(R.id.pre_10);
        EDT_pre_11 = (EditText) findViewById(R.id.pre_11);

        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText) findViewById(R.id.pro_5);
        EDT_pro_6 = (EditText) findViewById(R.id.pro_6);
        EDT_pro_7 = (EditText) findViewById(R.id.pro_7);
        EDT_pro_8 = (EditText) findViewById(R.id.pro_8);
        EDT_pro_9 = (EditText) findViewById(R.id.pro_9);
        EDT_pro_10 = (EditText) findViewById(R.id.pro_10);
        EDT_pro_11 = (EditText) findViewById(R.id.pro_11);

        // Images LL_1 to LL_10 map by number to their layout ids.
        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);
        LL_7 = (ImageView) findViewById(R.id.LL_7);
        LL_8 = (ImageView) findViewById(R.id.LL_8);
        LL_9 = (ImageView) findViewById(R.id.LL_9);
        LL_10 = (ImageView) findViewById(R.id.LL_10);
        // The eleventh image comes from the layout id LLR_1, and every field with index 11
        // animates this view.
        LL_11 = (ImageView) findViewById(R.id.LLR_1);


        // The DAOs are built from the application context, so they do not hold this activity.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        // Filling the reference labels can fail, for example when a DAO lookup throws for the
        // current unit. The catch shows placeholder text instead of leaving the labels blank and
        // reports the exception in a toast.
        try {
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);

            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);

            // Each range label is the axle's reference pressure minus and plus 10. For example, a
            // reference of 100 gives the text "90-110". The DAO is called twice per label, once
            // for each bound.
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_3.setText((_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) + 10));

            // All three depth labels show the same value, since each one asks for the tire measure
            // of the same unit.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
        } catch (Exception ex) {
            // Fallback text used when any lookup above threw. Pressures show "-" and depths show
            // "N/A".
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");

            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");

            // The error is only shown to the user. onCreate goes on, so the form stays usable even
            // without reference values.
            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();
        }


        // fecha
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        // fin fecha
        // id textbox
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        // fin id textbox
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        // btn cancelar
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        // fin btn cancelar

        // btn guardar
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);

        // btn tipo inspeccion
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        // animacion
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // datos iniciales
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // datepicker
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            // Tapping the date field opens the picker instead of the keyboard.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event opens the dialog, so one tap gives exactly one picker
                // and not one per touch event.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                // Returning true consumes every touch event, so the EditText never takes focus
                // from a tap and its text can only be set through the picker.
                return true;
            }
        });
        // Fills the date field with the current date as soon as the screen opens, so a new
        // inspection passes the empty-date check without the picker. The reload block below may
        // later replace this value with the stored date.
        Utils_iGET.obtenerFechaActual(EDT_fecha, this.getApplicationContext());
        // fin datepicker

        //eventos
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            // Opens the linked-devices screen. The activity is not finished, so this form stays in
            // the back stack.
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), DispositivosVinculados.class));
            }
        });

        // Cancel leaves the form without saving anything.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the global inspection id to 0 makes the next opening of this screen
                // start as a new inspection instead of reloading the one just abandoned.
                Global._VAR_IGET_INSPECCION = 0;
                // Returns to the units list. No check is made for unsaved input.
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        // The save handler gathers all fields, validates them, builds one inspection entity and
        // stores it. Once it is saved, it opens the inspections list.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            // Reads all fields, validates them in a fixed order, and only then builds and stores
            // the entity. Nothing is written until every check passes.
            @Override
            public void onClick(View v) {

                // profundidades y presiones recuperadas de forma ordenada

                String
                        _var_profundidad_1,
                        _var_profundidad_2,
                        _var_profundidad_3,
                        _var_profundidad_4,
                        _var_profundidad_5,
                        _var_profundidad_6,
                        _var_profundidad_7,
                        _var_profundidad_8,
                        _var_profundidad_9,
                        _var_profundidad_10,
                        _var_profundidad_11,
                        _var_presion_1,
                        _var_presion_2,
                        _var_presion_3,
                        _var_presion_4,
                        _var_presion_5,
                        _var_presion_6,
                        _var_presion_7,
                        _var_presion_8,
                        _var_presion_9,
                        _var_presion_10,
                        _var_presion_11,
                        _var_fecha,
                        _var_unidad,
                        _var_km;

                // valores recuperados de cada textbox

                _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                // Every value is trimmed, so a field holding only spaces counts as empty in the
                // checks below.
                _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                _var_profundidad_7 = EDT_pro_7.getText().toString().trim();
                _var_profundidad_8 = EDT_pro_8.getText().toString().trim();
                _var_profundidad_9 = EDT_pro_9.getText().toString().trim();
                _var_profundidad_10 = EDT_pro_10.getText().toString().trim();
                _var_profundidad_11 = EDT_pro_11.getText().toString().trim();

// ---------------------------------------------------------------------------

                _var_presion_1 = EDT_pre_1.getText().toString().trim();
                // Pressures are read in the same 1 to 11 order as the depths.
                _var_presion_2 = EDT_pre_2.getText().toString().trim();
                _var_presion_3 = EDT_pre_3.getText().toString().trim();
                _var_presion_4 = EDT_pre_4.getText().toString().trim();
                _var_presion_5 = EDT_pre_5.getText().toString().trim();
                _var_presion_6 = EDT_pre_6.getText().toString().trim();
                _var_presion_7 = EDT_pre_7.getText().toString().trim();
                _var_presion_8 = EDT_pre_8.getText().toString().trim();
                _var_presion_9 = EDT_pre_9.getText().toString().trim();
                _var_presion_10 = EDT_pre_10.getText().toString().trim();
                _var_presion_11 = EDT_pre_11.getText().toString().trim();

// ---------------------------------------------------------------------------

                _var_fecha = EDT_fecha.getText().toString().trim();
                // The unit text is only checked for being non-empty. The stored unit id comes from
                // Global._VAR_IGET_UNIDAD, not from this field.
                _var_unidad = EDT_unidad.getText().toString().trim();
                _var_km = EDT_km.getText().toString().trim();

                // validamos que los valores esten llenos

                if (_var_fecha.equals("")) {
                    // The checks run as one if/else chain: date, unit, kilometres, depths 1 to 11,
                    // then pressures 1 to 11. Only the first empty field is reported, and the
                    // handler returns without saving. For example, with depth 4 and pressure 2
                    // both empty, the user sees only the depths message.
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                } else if (_var_unidad.equals((""))) {
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                } else if (_var_km.equals((""))) {
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_1.equals("")) {
                    // Each of the eleven depth checks shows the same message, so the text does not
                    // say which field is missing.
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
                } else if (_var_profundidad_9.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_10.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_11.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_1.equals("")) {
                    // Each of the eleven pressure checks shares one message, as the depth checks
                    // do.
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
                } else if (_var_presion_9.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_10.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_11.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else {
                    // si todos estan completos
                    // "guardar"
                    try {

                        // instanciamos el dao y la entidad
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        // A new entity is built on every save, even when an existing inspection is
                        // being updated. All of its fields are set below.
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        // generamos el id temporal y luego lo revisamos en el daoInspecciones
                        int _folio;
                        // The initial folio is the current Mexico City date-time text from Utils
                        // parsed as an int. If that text is not a plain integer within int range,
                        // parseInt throws and the outer catch reports the error.
                        _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // obtenemos el id correcto
                        _folio = _dao.obtenerFolio(_folio);

                        // Packs the 22 readings into one comma-separated string: depths 1 to 11 at
                        // indexes 0 to 10, then pressures 1 to 11 at indexes 11 to 21. For
                        // example, all depths 8 and all pressures 100 give "8,...,8,100,...,100".
                        // The reload block splits on commas and reads exactly these indexes, so a
                        // comma typed inside a field would shift every later value.
                        String _mediciones = _var_profundidad_1
                                + "," + _var_profundidad_2
                                + "," + _var_profundidad_3
                                + "," + _var_profundidad_4
                                + "," + _var_profundidad_5
                                + "," + _var_profundidad_6
                                + "," + _var_profundidad_7
                                + "," + _var_profundidad_8
                                + "," + _var_profundidad_9
                                + "," + _var_profundidad_10
                                + "," + _var_profundidad_11
                                + ","
                                + _var_presion_1
                                + ","
                                + _var_presion_2
                                + ","
                                + _var_presion_3
                                + ","
                                + _var_presion_4
                                + ","
                                + _var_presion_5
                                + ","
                                + _var_presion_6
                                + ","
                                + _var_presion_7
                                + ","
                                + _var_presion_8
                                + ","
                                + _var_presion_9
                                + ","
                                + _var_presion_10
                                + ","
                                + _var_presion_11;

                        // guardamos los datos en la entidad
                        _e.setId(_folio);
                        // The whole measurement set is stored as the single string built above,
                        // not as separate columns.
                        _e.setMedicion(_mediciones);
                        // A fresh record gets status 1. Status_enviado 0 is set a few lines below.
                        _e.setStatus(1);
                        // The unit id is taken from the global selection, not from the editable
                        // unit field.
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // The kilometre text must be a plain integer. A value such as "12.5" or
                        // "1,200" makes parseInt throw, which shows the unexpected-error toast and
                        // writes a log entry, and nothing is saved.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        // Every save, including an edit, stores status_enviado as 0.
                        _e.setStatus_enviado(0);
                        // guardaremos en la base el registro


                        Boolean _resultado = false;
                        // 0 agregar nuevo
                        // > 0 actualizando
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            // A positive global id updates that stored inspection. A value of zero
                            // or below inserts the new entity under the folio from obtenerFolio.
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                // The edit targets the global inspection id, while the entity also
                                // carries the newly computed folio as its id. How these two are
                                // reconciled is up to _daoInspecciones_iget.editar.
                                _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                            } else {
                                _resultado = _dao.insertar(_e);
                            }
                        } else {
                            _resultado = _dao.insertar(_e);
                        }
                        // fin de revision

                        if (_resultado) {
                            // resultado positivo
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            // On success the inspections list is opened. This activity is not
                            // finished, so it remains below in the back stack.
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else {
                            // resultado negativo
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // When the DAO reports false, the folio, the packed readings, the unit
                            // and the date are written to the log through Utils.InsertarBitacora,
                            // so the failed record can be traced.
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }

                    } catch (Exception exception) {
                        // Catches failures from parsing the folio or the kilometres and from the
                        // DAO calls. The user sees the exception text and the same text goes to
                        // the log.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + exception.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + exception.toString());
                    }
                }

            }
        });
        //fin eventos

        // si es que existe, llenaremos los campos
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            // Edit mode: a positive global id loads that inspection and fills the form from it.
            // This runs before the text watchers below are attached, so filling the fields does
            // not start any blink animation, and the recolor calls further down do that part by
            // hand.
            if (Global._VAR_IGET_INSPECCION > 0) {
                // buscaremos la inspeccion que se asigno
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // The result is used without a null check, so the id must refer to a stored
                // inspection for the lines below to work.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                // llenaremos los campos
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // mediciones guardamos un arreglo e iremos separandolo

                String _var_mediciones_ = _e_.getMedicion();
                // The stored string is split on commas. It must yield at least 22 parts, or
                // reading indexes 0 to 21 below throws. The indexes match the packing order used
                // when saving.
                String mediciones[] = _var_mediciones_.split(",");

                //profundidades
                EDT_pro_1.setText(mediciones[0].toString());
                // Indexes 0 to 10 go back into depth fields 1 to 11.
                EDT_pro_2.setText(mediciones[1].toString());
                EDT_pro_3.setText(mediciones[2].toString());
                EDT_pro_4.setText(mediciones[3].toString());
                EDT_pro_5.setText(mediciones[4].toString());
                EDT_pro_6.setText(mediciones[5].toString());
                EDT_pro_7.setText(mediciones[6].toString());
                EDT_pro_8.setText(mediciones[7].toString());
                EDT_pro_9.setText(mediciones[8].toString());
                EDT_pro_10.setText(mediciones[9].toString());
                EDT_pro_11.setText(mediciones[10].toString());
                //presiones
                EDT_pre_1.setText(mediciones[11].toString());
                // Indexes 11 to 21 go back into pressure fields 1 to 11.
                EDT_pre_2.setText(mediciones[12].toString());
                EDT_pre_3.setText(mediciones[13].toString());
                EDT_pre_4.setText(mediciones[14].toString());
                EDT_pre_5.setText(mediciones[15].toString());
                EDT_pre_6.setText(mediciones[16].toString());
                EDT_pre_7.setText(mediciones[17].toString());
                EDT_pre_8.setText(mediciones[18].toString());
                EDT_pre_9.setText(mediciones[19].toString());

                EDT_pre_10.setText(mediciones[20].toString());
                EDT_pre_11.setText(mediciones[21].toString());
                // uso de cambiador color
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));

                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));

                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));

                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                // Pressure field 11 is checked against axle 1, as its watcher does.
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));

                // Depth fields are recolored with no reference value. Whatever threshold applies
                // lives in Utils_iGET.cambiarcolor_pro.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);

                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);

                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);

                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);

                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
                // fin uso de cambio de color
                // cambiamos el boton
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                // A global id of zero or below keeps the default create label.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // fin de llenado

        // cambio de color de presiones

        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // Every measurement field gets the same watcher shape: before a change it starts the
            // blink on its own tire image and clears the other ten, so only one image blinks at a
            // time, and after the change it recolors the field.
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i2, int i3) {
                // The single shared Animation is started on the image for position 1. All watchers
                // reuse this one instance.
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable v) {

                // The recolor runs on every edit, including deletions, and reads the axle 1
                // reference through the unit DAO each time.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        // Pressure field 2 blinks image 2 and is also checked against the axle 1 reference.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i2, int i3) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable v) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i2, int i3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable v) {

                // Pressure fields 3 to 6 compare against the axle 2 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i2, int i3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable v) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i2, int i3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable v) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i2, int i3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable v) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i2, int i3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.startAnimation(miAnimacion);
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable v) {

                // Pressure fields 7 to 10 compare against the axle 3 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i2, int i3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.startAnimation(miAnimacion);
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable v) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i2, int i3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.startAnimation(miAnimacion);
                LL_10.clearAnimation();
                LL_11.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable v) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i2, int i3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.startAnimation(miAnimacion);
                LL_11.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable v) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        // The watcher for pressure field 11 blinks LL_11, which is the LLR_1 view.
        EDT_pre_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i2, int i3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable v) {

                // Field 11 is recolored against axle 1, the same mapping the reload block uses.
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });
        // fin

        // cambio de color de profundidades

        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // Depth watchers share the blink behavior of the pressure watchers, so depth field n
            // and pressure field n both light the same image n.
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i2, int i3) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable v) {

                // Depth recoloring takes only the field, with no axle reference, just as in the
                // reload block.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i2, int i3) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable v) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i2, int i3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable v) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });

        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i2, int i3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable v) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i2, int i3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable v) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });

        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i2, int i3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable v) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i2, int i3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.startAnimation(miAnimacion);
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable v) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });

        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i2, int i3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.startAnimation(miAnimacion);
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable v) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });

        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i2, int i3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.startAnimation(miAnimacion);
                LL_10.clearAnimation();
                LL_11.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable v) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });

        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i2, int i3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.startAnimation(miAnimacion);
                LL_11.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable v) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });

        EDT_pro_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int i, int i2, int i3) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence texto, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable v) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });
        // fin
    }

    /**
     * Back always opens the inspections list. super is not called, so this activity is not
     * finished by the back key and stays in the back stack under the list.
     */
    @Override
    public void onBackPressed() {
        // The intent is built from the activity itself rather than the application context, since
        // it is started from here.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Shows a date picker that starts on the date captured when the activity was created, and
     * writes the chosen date into the date field as day-month-year.
     */
    private void obtenerFecha() {
        // The dialog receives anio, mes and dia in the order year, month, day, with the month
        // still 0-based as the picker expects.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // mes comienza desde 0 a 11
                final int mesActual = month + 1;
                // Day and month are padded to two digits with CERO. For example, day 7 and month
                // index 8 become "07" and "09", so the field reads "07-09-" followed by the
                // four-digit year.
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);

                // Parts are joined with BARRA, giving the fixed dd-MM-yyyy shape that is then
                // stored as the inspection date.
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String _fecha = EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();
            }
        }, anio, mes, dia);

        // The dialog only opens here. The field is updated only when a date is confirmed in
        // onDateSet.
        recogerFecha.show();
    }

    /**
     * Prefix used to pad one-digit days and months to two digits.
     */
    private static final String CERO = "0";
    /**
     * Separator between day, month and year in the date text.
     */
    private static final String BARRA = "-";
}
