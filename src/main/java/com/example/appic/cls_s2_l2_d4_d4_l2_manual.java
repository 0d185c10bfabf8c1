/*
 * Android screen for entering or editing one inspection record: a date, a unit, a kilometre
 * reading, 14 depth values and 14 pressure values. onCreate binds the views and prefills the unit
 * from Global._VAR_IGET_UNIDAD. When Global._VAR_IGET_INSPECCION is positive, it loads that record
 * through _daoInspecciones_iget and splits its comma-joined medicion string back into the 28
 * inputs. The save button rejects any blank field, joins the 28 values with depths first, then
 * inserts or edits through the same DAO depending on that global id. Watchers on all 28 inputs
 * make the matching LL_ image blink and recolor the input, and touching the date field opens a
 * date picker.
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

/**
 * Activity holding the inspection form; all of its state lives in view references and the shared
 * Global fields, so nothing is saved or restored across recreation beyond what the views keep
 * themselves.
 */
public class cls_s2_l2_d4_d4_l2_manual extends AppCompatActivity {
    /**
     * Prefix that pads a one-digit day or month in obtenerFecha, so 7 becomes "07".
     */
    private static final String CERO = "0";
    /**
     * Separator placed between day, month and year in the date text written by obtenerFecha.
     */
    private static final String BARRA = "-";
    /**
     * Pressure inputs; on save their trimmed texts fill positions 14 to 27 of the comma-joined
     * medicion string, and in edit mode they are read back from the same positions.
     */
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6,EDT_pre_7,EDT_pre_8,EDT_pre_9,EDT_pre_10;
    EditText EDT_pre_11,EDT_pre_12,EDT_pre_13,EDT_pre_14;
    /**
     * Depth inputs; on save their trimmed texts fill positions 0 to 13 of the medicion string,
     * ahead of the pressures, so this order must match the split indices used when loading.
     */
    EditText EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6,EDT_pro_7,EDT_pro_8,EDT_pro_9,EDT_pro_10;
    EditText EDT_pro_11,EDT_pro_12,EDT_pro_13,EDT_pro_14;
    /**
     * Marker images, one per position; LL_n is shared by EDT_pre_n and EDT_pro_n, so typing in
     * either field of a position makes the same image blink.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,LL_9,LL_10,LL_11,LL_12,LL_13,LL_14;
    /**
     * Date, unit and kilometre inputs; all three must be non-empty after trimming before a save is
     * attempted.
     */
    EditText EDT_fecha,EDT_unidad,EDT_km;
    Button BTN_CANCELAR,BTN_GUARDAR;
    ImageButton BTN_TIPO;

    /**
     * Calendar taken once when the activity object is built; the three fields below read from it,
     * so the date picker always opens on that day, not on a date already shown in EDT_fecha.
     */
    public  final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based (January is 0), which is the form DatePickerDialog expects, so
     * no adjustment is made here.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    /**
     * Wires the whole form: binds views, sets click and touch handlers, loads a stored record in
     * edit mode, and only then attaches the text watchers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_l2_d4_d4_l2);

        // Pressure fields 1 to 14, in the same numbering as the medicion positions 14 to 27.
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
        EDT_pre_12 = (EditText) findViewById(R.id.pre_12);
        EDT_pre_13 = (EditText) findViewById(R.id.pre_13);
        EDT_pre_14 = (EditText) findViewById(R.id.pre_14);

        // Depth fields 1 to 14, matching medicion positions 0 to 13.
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
        EDT_pro_12 = (EditText) findViewById(R.id.pro_12);
        EDT_pro_13 = (EditText) findViewById(R.id.pro_13);
        EDT_pro_14 = (EditText) findViewById(R.id.pro_14);



        // Marker images for positions 1 to 14; every text watcher below reads all fourteen, so
        // each must exist in the layout.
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
        LL_11 = (ImageView) findViewById(R.id.LL_11);
        LL_12 = (ImageView) findViewById(R.id.LL_12);
        LL_13 = (ImageView) findViewById(R.id.LL_13);
        LL_14 = (ImageView) findViewById(R.id.LL_14);



        // Header fields and buttons; BTN_GUARDAR is looked up here because its label is changed
        // later depending on insert or edit mode.
        EDT_fecha = (EditText)findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText)findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText)findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button)findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button)findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton)findViewById(R.id.BTN_tipo_inspeccion);

        // One Animation instance is loaded and shared by every watcher; starting it on one image
        // and clearing the others keeps a single marker blinking at a time.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Prefills the unit from the shared global so a new inspection is tied to the selected
        // unit; edit mode below overwrites this with the stored record's unit.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // The date field is filled only through the picker, not by typing.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes every touch, so the EditText's own touch handling does not
            // run; only ACTION_UP opens the picker, so one tap (down plus up) shows one dialog
            // rather than two.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });

        // Opens the DispositivosVinculados screen; no result is expected back and the form's
        // contents are left as they are.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), DispositivosVinculados.class));
            }
        });

        // Cancel resets the shared inspection id to 0 before leaving, so the next time this screen
        // opens it starts in new-record mode instead of reloading the old record.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        // Save handler: reads and trims all inputs, validates them in a fixed order, builds the
        // entity, then inserts or edits depending on Global._VAR_IGET_INSPECCION.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming means a field holding only spaces counts as empty in the checks below.
                final String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                final String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                final String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                final String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                final String _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                final String _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                final String _var_profundidad_7 = EDT_pro_7.getText().toString().trim();
                final String _var_profundidad_8 = EDT_pro_8.getText().toString().trim();
                final String _var_profundidad_9 = EDT_pro_9.getText().toString().trim();
                final String _var_profundidad_10 = EDT_pro_10.getText().toString().trim();
                final String _var_profundidad_11 = EDT_pro_11.getText().toString().trim();
                final String _var_profundidad_12 = EDT_pro_12.getText().toString().trim();
                final String _var_profundidad_13 = EDT_pro_13.getText().toString().trim();
                final String _var_profundidad_14 = EDT_pro_14.getText().toString().trim();


                final String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                final String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                final String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                final String _var_presion_4 = EDT_pre_4.getText().toString().trim();
                final String _var_presion_5 = EDT_pre_5.getText().toString().trim();
                final String _var_presion_6 = EDT_pre_6.getText().toString().trim();
                final String _var_presion_7 = EDT_pre_7.getText().toString().trim();
                final String _var_presion_8 = EDT_pre_8.getText().toString().trim();
                final String _var_presion_9 = EDT_pre_9.getText().toString().trim();
                final String _var_presion_10 = EDT_pre_10.getText().toString().trim();
                final String _var_presion_11 = EDT_pre_11.getText().toString().trim();
                final String _var_presion_12 = EDT_pre_12.getText().toString().trim();
                final String _var_presion_13 = EDT_pre_13.getText().toString().trim();
                final String _var_presion_14 = EDT_pre_14.getText().toString().trim();


                // The unit text is only checked for emptiness; the value written to the entity
                // comes from Global._VAR_IGET_UNIDAD, not from this field.
                final String _var_fecha = EDT_fecha.getText().toString().trim();
                final String _var_unidad = EDT_unidad.getText().toString().trim();
                final String _var_km = EDT_km.getText().toString().trim();


                // The else-if chain stops at the first empty field, so exactly one toast is shown
                // per press, checking date, unit, kilometres, then depths 1 to 14, then pressures
                // 1 to 14.
                if (_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                } else if (_var_unidad.equals("")){
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                } else if (_var_km.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_1.equals("")){
                    // Each of the fourteen depth checks shows the same message, so the user is not
                    // told which depth is missing; the first empty one in numeric order stops the
                    // chain.
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_9.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_10.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_11.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_12.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_13.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_14.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_1.equals("")){
                    // Pressure checks run only when every depth is filled; as with depths, the
                    // first empty pressure in order 1 to 14 ends the chain.
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_9.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_10.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_11.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_12.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_13.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_14.equals("")){
                    // Reaching the else branch after this check means all 31 trimmed inputs are
                    // non-empty.
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else{

                    // Everything from building the DAO to the final navigation is inside one try,
                    // so a parse error or DAO exception is reported by the catch below instead of
                    // crashing the activity.
                    try {
                        final _daoInspecciones_iget _daoInspecciones_iget = new _daoInspecciones_iget(getApplicationContext());
                        final _eInspecciones_iget _eInspecciones_iget = new _eInspecciones_iget();

                        int _folio;
                        // The current-date text is parsed as an int; if it is not a plain integer
                        // within int range, parseInt throws and the catch handles it.
                        _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // The DAO receives that number and returns the folio that becomes the new
                        // entity's id.
                        _folio = _daoInspecciones_iget.obtenerFolio(_folio);

                        // Joins 28 values with commas: depths 1 to 14 land at indices 0 to 13 and
                        // pressures 1 to 14 at 14 to 27; for example depth 1 "8" and pressure 1
                        // "32" put "8" first and "32" fifteenth. The edit-mode load relies on
                        // exactly this layout.
                        final String _mediciones = _var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","
                                                                            +_var_profundidad_4+","+_var_profundidad_5+","
                                                                            +_var_profundidad_6+","+_var_profundidad_7+","
                                                                            +_var_profundidad_8+","+_var_profundidad_9+","
                                                                            +_var_profundidad_10+","
                                                                            +_var_profundidad_11+","
                                                                            +_var_profundidad_12+","
                                                                            +_var_profundidad_13+","
                                                                            +_var_profundidad_14+","
                                                                            +_var_presion_1+","
                                                                            +_var_presion_2+","
                                                                            +_var_presion_3+","
                                                                            +_var_presion_4+","
                                                                            +_var_presion_5+","
                                                                            +_var_presion_6+","
                                                                            +_var_presion_7+","
                                                                            +_var_presion_8+","
                                                                            +_var_presion_9+","
                                                                            +_var_presion_10+","
                                                                            +_var_presion_11+","
                                                                            +_var_presion_12+","
                                                                            +_var_presion_13+","
                                                                            +_var_presion_14;


                        // The entity always carries the freshly obtained folio as its id,
                        // including in edit mode, where the existing record id is passed to editar
                        // separately.
                        _eInspecciones_iget.setId(_folio);
                        _eInspecciones_iget.setMedicion(_mediciones);
                        // Fixed values for a newly saved inspection: status 1 and status_enviado
                        // 0, written the same way for inserts and edits.
                        _eInspecciones_iget.setStatus(1);
                        _eInspecciones_iget.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // The kilometre text is parsed here, so a non-numeric or out-of-range
                        // value throws NumberFormatException and ends in the catch, after the
                        // folio has already been obtained.
                        _eInspecciones_iget.setKilometraje(Integer.parseInt(_var_km));
                        _eInspecciones_iget.setfecha(_var_fecha);
                        _eInspecciones_iget.setStatus_enviado(0);

                        // Holds the DAO's success flag; it starts false and is replaced by the
                        // result of whichever call runs.
                        Boolean _var_response = false;
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            // A positive shared id means a record was loaded for editing, so it is
                            // updated in place; zero or negative means a new record is inserted.
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                _var_response = _daoInspecciones_iget.editar(Global._VAR_IGET_INSPECCION, _eInspecciones_iget);
                            } else {
                                _var_response = _daoInspecciones_iget.insertar(_eInspecciones_iget);
                            }
                        } else {
                            _var_response = _daoInspecciones_iget.insertar(_eInspecciones_iget);
                        }

                        // On success the inspections list screen is started; this activity is not
                        // finished here, so it stays below the list on the back stack.
                        if (_var_response) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else {
                            // A false result from the DAO is not an exception, so it is handled
                            // here with its own message and log entry.
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // Unqualified toString() inside this anonymous listener resolves to
                            // the listener object's own Object.toString, so the log source is the
                            // listener's class name and hash rather than the activity's.
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" +  _var_fecha + ")");
                        }
                    } catch (Exception e) {
                        // Any exception from parsing or the DAO lands here; its text is shown to
                        // the user and also written to the log through Utils.InsertarBitacora.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + e.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + e.toString());
                    }

                }

            }

        });

        // Edit mode setup; it runs before the watchers below are attached, so the setText calls
        // here trigger no blinking and no watcher-driven recoloring.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            // Only a positive id loads a stored record; otherwise the form stays empty except for
            // the prefilled unit.
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // Reads the stored record by the shared id; the fields below use its getters
                // directly, so a missing record would fail here.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                // Date, unit and kilometres are shown as strings; the unit overwrites the value
                // prefilled from Global._VAR_IGET_UNIDAD.
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // Reverses the join done on save: indices 0 to 13 hold depths and 14 to 27
                // pressures. The stored string must split into at least 28 parts or the index
                // reads below throw.
                String[] parts = _e_.getMedicion().split(",");

                //Profundidades
                EDT_pro_1.setText(parts[0].toString());
                // Each depth field n takes parts[n-1]; EDT_pro_1 receives parts[0] just above.
                EDT_pro_2.setText(parts[1].toString());
                EDT_pro_3.setText(parts[2].toString());
                EDT_pro_4.setText(parts[3].toString());
                EDT_pro_5.setText(parts[4].toString());
                EDT_pro_6.setText(parts[5].toString());
                EDT_pro_7.setText(parts[6].toString());
                EDT_pro_8.setText(parts[7].toString());
                EDT_pro_9.setText(parts[8].toString());
                EDT_pro_10.setText(parts[9].toString());
                EDT_pro_11.setText(parts[10].toString());
                EDT_pro_12.setText(parts[11].toString());
                EDT_pro_13.setText(parts[12].toString());
                EDT_pro_14.setText(parts[13].toString());

                //Presiones
                EDT_pre_1.setText(parts[14].toString());
                // Pressure field n takes parts[n+13]; EDT_pre_1 receives parts[14] just above, so
                // the pressure block starts right after the 14 depths.
                EDT_pre_2.setText(parts[15].toString());
                EDT_pre_3.setText(parts[16].toString());
                EDT_pre_4.setText(parts[17].toString());
                EDT_pre_5.setText(parts[18].toString());
                EDT_pre_6.setText(parts[19].toString());
                EDT_pre_7.setText(parts[20].toString());
                EDT_pre_8.setText(parts[21].toString());
                EDT_pre_9.setText(parts[22].toString());
                EDT_pre_10.setText(parts[23].toString());
                EDT_pre_11.setText(parts[24].toString());
                EDT_pre_12.setText(parts[25].toString());
                EDT_pre_13.setText(parts[26].toString());
                EDT_pre_14.setText(parts[27].toString());

                //para color de etiqueta
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
                // Pressure colors are set by hand because the watchers that normally call
                // cambiarcolor_pre are not attached yet; each call passes the same argument 100 as
                // the watchers do.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_12, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_13, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_14, 100);


                //para cambiar el color del logo, solo para los que se traen de la bd local para editar
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                // Depth colors are likewise applied directly for loaded values, since their
                // watchers are added only further down.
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
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
                Utils_iGET.cambiarcolor_pro(EDT_pro_13);
                Utils_iGET.cambiarcolor_pro(EDT_pro_14);


                // In edit mode the save button is relabeled, while the click handler still decides
                // between editar and insertar from the shared id.
                BTN_GUARDAR.setText("ACTUALIZAR");



            } else {
                // A zero or negative shared id keeps the form in insert mode with the save label.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // Watcher for pressure 1: before any change LL_1 starts blinking and every other marker is
        // cleared; after the change the field is recolored. This pattern repeats for all 28
        // inputs, each listing all 14 markers.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged runs on user edits and on any later setText call, so
                // programmatic changes after this point also move the blinking marker.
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
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            // Nothing is needed mid-change; all work happens before and after the edit.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Recolors on every change, so the color tracks the current text, including when
                // the field is cleared.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
            }
        });

        // Pressure 2 uses LL_2; the only difference from the block above is which marker starts
        // and which field is recolored, and both indices must stay equal to the field's number.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Recolors EDT_pre_2 with the same argument 100 used for every pressure field.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
            }
        });

        // Pressure 3 makes LL_3 blink; clearing the other thirteen markers keeps at most one
        // marker animated across both the depth and pressure groups.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
            }
        });

        // Pressure 4 targets LL_4; calling clearAnimation on a marker that is not animating has no
        // visible effect, so the full list of clears is harmless.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
            }
        });

        // Pressure 5 targets LL_5, following the same before/after pattern.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
            }
        });

        // Pressure 6 targets LL_6; editing depth 6 later moves the blink to the same image.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
            }
        });

        // Pressure 7 targets LL_7.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100);
            }
        });

        // Pressure 8 targets LL_8.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, 100);
            }
        });

        // Pressure 9 targets LL_9.
        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, 100);
            }
        });

        // Pressure 10 targets LL_10; adding a fifteenth position would need a new clear line in
        // all 28 watchers.
        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, 100);
            }
        });

        // Pressure 11 targets LL_11.
        EDT_pre_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, 100);
            }
        });

        // Pressure 12 targets LL_12.
        EDT_pre_12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
                LL_11.clearAnimation();
                LL_12.startAnimation(miAnimacion);
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_12, 100);
            }
        });

        // Pressure 13 targets LL_13.
        EDT_pre_13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.startAnimation(miAnimacion);
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_13, 100);
            }
        });

        // Pressure 14 targets LL_14, the last marker, with the other thirteen cleared.
        EDT_pre_14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.startAnimation(miAnimacion);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_14, 100);
            }
        });


        // Depth watchers mirror the pressure ones and share the same markers: editing depth 1
        // makes LL_1 blink, the same image used for pressure 1.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Starting the shared animation here restarts it on LL_1 even if LL_1 was already
                // blinking from pressure 1.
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
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Depth fields are recolored with cambiarcolor_pro, which takes only the field,
                // unlike the pressure helper that also receives 100.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        // Depth 2 targets LL_2; the started marker and the recolored field must both match the
        // field's number.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

        // Depth 3 targets LL_3.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });

        // Depth 4 targets LL_4.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

        // Depth 5 targets LL_5.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });

        // Depth 6 targets LL_6.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

        // Depth 7 targets LL_7.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });

        // Depth 8 targets LL_8.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });

        // Depth 9 targets LL_9.
        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });

        // Depth 10 targets LL_10.
        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });

        // Depth 11 targets LL_11.
        EDT_pro_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });

        // Depth 12 targets LL_12.
        EDT_pro_12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
                LL_11.clearAnimation();
                LL_12.startAnimation(miAnimacion);
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
        });

        // Depth 13 targets LL_13.
        EDT_pro_13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.startAnimation(miAnimacion);
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_13);
            }
        });

        // Depth 14 targets LL_14; this is the last watcher attached in onCreate.
        EDT_pro_14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.startAnimation(miAnimacion);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_14);
            }
        });



    }
    /**
     * Back does not call super, so the default back behavior does not run; instead the inspections
     * list is started on top, and the shared inspection id is left unchanged, unlike Cancel.
     */
    @Override
    public void onBackPressed(){
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Shows a date picker and writes the chosen date into EDT_fecha; it is called only from the
     * date field's touch listener on ACTION_UP.
     */
    private void obtenerFecha() {
        // The dialog opens on anio, mes and dia taken when the activity was created, regardless of
        // any date already in the field.
        DatePickerDialog recogerFecha = new DatePickerDialog(cls_s2_l2_d4_d4_l2_manual.this, new DatePickerDialog.OnDateSetListener() {
            // Receives the chosen date with a zero-based month, which is why one is added before
            // formatting.
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months run 0 to 11, so month 8 becomes 9 for display.
                final int mesActual = month + 1;
                // Pads single-digit values with CERO: day 7 becomes "07" while 12 stays "12"; with
                // month index 8 the field reads "07-09-" followed by the four-digit year.
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                // Writes day, month and year joined by BARRA; this text is what the save handler
                // checks for emptiness and stores with setfecha.
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String FECHA_ENTREGA = EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();

            }

        }, anio, mes, dia);
        // The dialog is modal to the user but not to code; this method returns right away and the
        // field is filled later in onDateSet.
        recogerFecha.show();
    }
}
