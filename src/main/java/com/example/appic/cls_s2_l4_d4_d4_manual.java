/*
 * Collects one inspection by hand and stores it through _daoInspecciones_iget. The inspection has
 * a date, a unit, a kilometre value, fourteen pro fields and fourteen pre fields, which the
 * validation messages call depths and pressures. onCreate binds every view and wires the buttons.
 * When Global._VAR_IGET_INSPECCION is positive it prefills the form from the stored record, and
 * only after that does it attach a TextWatcher to each of the 28 measurement fields. Each watcher
 * makes the indicator image for its position blink and recolors its own field through Utils_iGET.
 * Saving joins the 28 values into one comma-separated string, and the prefill step splits that
 * string back by index, so both sides use the same order: pro 1–14, then pre 1–14.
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
 * Activity behind the manual form. It reads Global._VAR_IGET_INSPECCION and
 * Global._VAR_IGET_UNIDAD as shared static state, and the inspection id decides between edit mode
 * and insert mode. Each exit shown here starts another activity and none of them calls finish(): a
 * successful save, the cancel button, the BTN_TIPO press and the back key.
 */
public class cls_s2_l4_d4_d4_manual extends AppCompatActivity {
    /**
     * Padding prefix put in front of a day or month below 10, so both the day part and the month
     * part of the date always have two digits.
     */
    private static final String CERO = "0";
    /**
     * Separator placed between day, month and year, so EDT_fecha ends up holding text shaped like
     * dd-MM-yyyy.
     */
    private static final String BARRA = "-";
    /**
     * The three header fields plus the 28 measurement fields. Position n in the pro group and
     * position n in the pre group both drive the same indicator LL_n. The save step reads the
     * fields in the order pro 1–14, then pre 1–14.
     */
    EditText EDT_fecha, EDT_unidad, EDT_km, EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8, EDT_pro_9, EDT_pro_10, EDT_pro_11, EDT_pro_12, EDT_pro_13, EDT_pro_14, EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8, EDT_pre_9, EDT_pre_10, EDT_pre_11, EDT_pre_12, EDT_pre_13, EDT_pre_14;
    /**
     * Fourteen indicator images, one per position. Each watcher starts the blink on one of them
     * and clears the other thirteen, so after any edit only one indicator is animated.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8, LL_9, LL_10, LL_11, LL_12, LL_13, LL_14;

    /**
     * Cancel resets the inspection id and leaves the screen. Save validates the form and writes
     * the record, and its label changes to ACTUALIZAR in edit mode.
     */
    Button BTN_CANCELAR, BTN_GUARDAR;

    /**
     * Opens DispositivosVinculados. The Intent carries no extras, so no form data goes along with
     * it.
     */
    ImageButton BTN_TIPO;

    /**
     * Read once, when the activity object is constructed. The three defaults below therefore
     * reflect that moment, not the moment the date picker opens.
     */
    public final Calendar c = Calendar.getInstance();

    /**
     * Zero-based month taken directly from Calendar.MONTH. DatePickerDialog also expects a
     * zero-based month, so obtenerFecha passes this value on unchanged.
     */
    final int mes = c.get(Calendar.MONTH);
    /**
     * Day of month and year from the same Calendar snapshot. Together with mes they preselect the
     * construction-time date in the picker.
     */
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, because each lookup searches
        // the content view that setContentView installs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_l4_d4_d4);

        // Binds the fourteen pre fields, with id pre_n going to EDT_pre_n. The numbering matters
        // because pre_n pairs with indicator LL_n and with slot 13 + n of the saved measurement
        // string; for example, pre_1 uses slot 14.
        EDT_pre_1 = findViewById(R.id.pre_1);
        EDT_pre_2 = findViewById(R.id.pre_2);
        EDT_pre_3 = findViewById(R.id.pre_3);
        EDT_pre_4 = findViewById(R.id.pre_4);
        EDT_pre_5 = findViewById(R.id.pre_5);
        EDT_pre_6 = findViewById(R.id.pre_6);
        EDT_pre_7 = findViewById(R.id.pre_7);
        EDT_pre_8 = findViewById(R.id.pre_8);
        EDT_pre_9 = findViewById(R.id.pre_9);
        EDT_pre_10 = findViewById(R.id.pre_10);
        EDT_pre_11 = findViewById(R.id.pre_11);
        EDT_pre_12 = findViewById(R.id.pre_12);
        EDT_pre_13 = findViewById(R.id.pre_13);
        EDT_pre_14 = findViewById(R.id.pre_14);
        // Binds the fourteen pro fields. pro_n is written to slot n − 1 of the joined measurement
        // string and read back from the same slot in edit mode.
        EDT_pro_1 = findViewById(R.id.pro_1);
        EDT_pro_2 = findViewById(R.id.pro_2);
        EDT_pro_3 = findViewById(R.id.pro_3);
        EDT_pro_4 = findViewById(R.id.pro_4);
        EDT_pro_5 = findViewById(R.id.pro_5);
        EDT_pro_6 = findViewById(R.id.pro_6);
        EDT_pro_7 = findViewById(R.id.pro_7);
        EDT_pro_8 = findViewById(R.id.pro_8);
        EDT_pro_9 = findViewById(R.id.pro_9);
        EDT_pro_10 = findViewById(R.id.pro_10);
        EDT_pro_11 = findViewById(R.id.pro_11);
        EDT_pro_12 = findViewById(R.id.pro_12);
        EDT_pro_13 = findViewById(R.id.pro_13);
        EDT_pro_14 = findViewById(R.id.pro_14);
        // Binds the indicator images, using the same numbering as the pro and pre fields they pair
        // with.
        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);
        LL_5 = findViewById(R.id.LL_5);
        LL_6 = findViewById(R.id.LL_6);
        LL_7 = findViewById(R.id.LL_7);
        LL_8 = findViewById(R.id.LL_8);
        LL_9 = findViewById(R.id.LL_9);
        LL_10 = findViewById(R.id.LL_10);
        LL_11 = findViewById(R.id.LL_11);
        LL_12 = findViewById(R.id.LL_12);
        LL_13 = findViewById(R.id.LL_13);
        LL_14 = findViewById(R.id.LL_14);
        // Binds the header fields and the three buttons used by the listeners below.
        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);

        // A single Animation object, loaded from R.anim.parpadeo, is shared by all fourteen
        // indicators. Each watcher calls startAnimation on one view and clearAnimation on the
        // rest, which moves the blink from position to position.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);
        // Shows the globally selected unit. In edit mode this text is overwritten with the stored
        // unit further down. Saving only checks this text for emptiness and takes the unit id from
        // Global._VAR_IGET_UNIDAD, not from the field.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));
        // Turns the date field into a trigger for the picker dialog instead of a place to type.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacting only to ACTION_UP opens the dialog once per tap. The ACTION_DOWN and
                // ACTION_MOVE events of the same gesture do nothing.
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    //  FECHA
                    obtenerFecha();
                }
                // Returning true consumes every touch event, down and move included, so the
                // EditText's own touch handling never runs for this field.
                return true;
            }
        });
        // Leaves the form for DispositivosVinculados without saving or validating anything.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), DispositivosVinculados.class));
            }
        });
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the inspection id to zero makes the next opening of this screen start in
                // insert mode, with the save button labelled GUARDAR.
                Global._VAR_IGET_INSPECCION = 0;
                // Goes to the units list. The typed values are not saved.
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });
        // Reads all fields, validates them in a fixed order, then builds one _eInspecciones_iget
        // record and stores it, either as an update of an existing row or as a new row.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value is trimmed. A field holding only spaces therefore counts as empty in
                // the checks below, and no surrounding spaces reach the stored string.
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                String _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                String _var_profundidad_7 = EDT_pro_7.getText().toString().trim();
                String _var_profundidad_8 = EDT_pro_8.getText().toString().trim();
                String _var_profundidad_9 = EDT_pro_9.getText().toString().trim();
                String _var_profundidad_10 = EDT_pro_10.getText().toString().trim();
                String _var_profundidad_11 = EDT_pro_11.getText().toString().trim();
                String _var_profundidad_12 = EDT_pro_12.getText().toString().trim();
                String _var_profundidad_13 = EDT_pro_13.getText().toString().trim();
                String _var_profundidad_14 = EDT_pro_14.getText().toString().trim();
                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                String _var_presion_4 = EDT_pre_4.getText().toString().trim();
                String _var_presion_5 = EDT_pre_5.getText().toString().trim();
                String _var_presion_6 = EDT_pre_6.getText().toString().trim();
                String _var_presion_7 = EDT_pre_7.getText().toString().trim();
                String _var_presion_8 = EDT_pre_8.getText().toString().trim();
                String _var_presion_9 = EDT_pre_9.getText().toString().trim();
                String _var_presion_10 = EDT_pre_10.getText().toString().trim();
                String _var_presion_11 = EDT_pre_11.getText().toString().trim();
                String _var_presion_12 = EDT_pre_12.getText().toString().trim();
                String _var_presion_13 = EDT_pre_13.getText().toString().trim();
                String _var_presion_14 = EDT_pre_14.getText().toString().trim();
                // Header values. _var_km must also parse as an int further down; if it does not,
                // the catch block handles the NumberFormatException.
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // Checks run from top to bottom and stop at the first empty value, so exactly one
                // toast appears per failed attempt. The order is date, unit, kilometres, depths
                // 1–14, then pressures 1–14. For example, with both pro_3 and pre_1 empty, only
                // the depth message is shown.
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
                } else if (_var_profundidad_9.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_10.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_11.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_12.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_13.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_14.equals("")) {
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
                } else if (_var_presion_9.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_10.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_11.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_12.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_13.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_14.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else {
                    // Everything after validation is inside this try. A failing parse, DAO call or
                    // setter ends in the catch block, which shows a toast and writes a log entry.
                    try {
                        // A new DAO is built from the application context for this single save.
                        _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        // The folio starts as the text returned by Utils.obtenerFechaActual for
                        // the America/Mexico_City zone, parsed as an int. parseInt throws if that
                        // text is not a plain decimal integer or does not fit in an int, and the
                        // catch block handles that.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // The DAO turns that seed into the folio actually used. That value becomes
                        // the record id and appears in the failure log.
                        _folio = _dao_.obtenerFolio(_folio);
                        // Joins the 28 trimmed values with commas in a fixed order: pro 1–14, then
                        // pre 1–14. With every pro set to 8 and every pre set to 100, the result
                        // is fourteen 8s followed by fourteen 100s, with 27 commas. The prefill
                        // step reads indexes 0–13 and 14–27 of this same string, so both places
                        // must keep the same order.
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 + "," + _var_profundidad_7 + "," + _var_profundidad_8 + "," + _var_profundidad_9 + "," + _var_profundidad_10 + "," + _var_profundidad_11 + "," + _var_profundidad_12 + "," + _var_profundidad_13 + "," + _var_profundidad_14 + "," + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6 + "," + _var_presion_7 + "," + _var_presion_8 + "," + _var_presion_9 + "," + _var_presion_10 + "," + _var_presion_11 + "," + _var_presion_12 + "," + _var_presion_13 + "," + _var_presion_14;

                        // The folio becomes the entity id in both branches. In the edit branch the
                        // stored row is also addressed separately, through
                        // Global._VAR_IGET_INSPECCION.
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // Every save writes status 1 and status_enviado 0, so editing an existing
                        // record also sets its status_enviado back to 0.
                        _e.setStatus(1);
                        // The unit id comes from the global, not from the text shown in
                        // EDT_unidad.
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Text such as 12.5, or a number beyond the int range, throws
                        // NumberFormatException here. The catch block handles it after every field
                        // check has already passed.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);
                        Boolean _resultado = false;
                        // A positive inspection id selects editar on that id; zero or a negative
                        // id selects insertar. For example, after CANCELAR has set the id to 0,
                        // the next save inserts a new record.
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION > 0) {
                            _resultado = _dao_.editar(Global._VAR_IGET_INSPECCION, _e);
                        } else {
                            // insertar receives the whole entity, whose id is the folio returned
                            // by obtenerFolio.
                            _resultado = _dao_.insertar(_e);
                        }
                        // Both DAO calls report success as a Boolean, and only that value decides
                        // which message appears.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            // On success the inspections list is opened, with the record already
                            // stored.
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // Inside the anonymous listener, this.toString() names the
                            // OnClickListener instance, not the activity. The log line records the
                            // folio, the measurement string, the unit and the date of the write
                            // that the DAO reported as failed.
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }
                    } catch (Exception e) {
                        // The exception text is shown to the user and also written through
                        // Utils.InsertarBitacora with an ERROR prefix.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + e.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: " + e.toString());
                    }
                }
            }
        });

        // Edit mode: a positive inspection id loads the stored record and copies it into the form.
        // This runs before the TextWatchers are attached further down, so these setText calls
        // start no indicator animation.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if(Global._VAR_IGET_INSPECCION > 0){
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // verUno loads the record for the id held in the global. Its date, unit id and
                // kilometres fill the header fields first.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));;
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));;
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));;
                // Splitting on commas reverses the join done at save time. Parts 0–13 go to pro
                // 1–14 and parts 14–27 go to pre 1–14, so the stored string must contain at least
                // 28 comma-separated values.
                String[] parts = _e_.getMedicion().split(",");
                EDT_pro_1.setText(parts[0].toString());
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
                EDT_pre_1.setText(parts[14].toString());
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

                // The watchers are not attached yet, so the colors for the prefilled values are
                // applied here directly. Each pressure call passes 100, the same argument the
                // pressure watchers use.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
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
                // The same direct recoloring for the fourteen depth fields, which use the variant
                // that takes only the field.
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
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
                Utils_iGET.cambiarcolor_pro(EDT_pro_13);
                Utils_iGET.cambiarcolor_pro(EDT_pro_14);
                // Relabels the save button. The click handler itself chooses editar or insertar by
                // the same positive-id test.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }else{
                // An id of zero or below keeps the insert label GUARDAR.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // Watcher for pre_1. beforeTextChanged runs before any change to the text, deletions
        // included. It starts the blink on LL_1 and stops the other thirteen indicators, so only
        // position 1 is highlighted while this field changes.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            // Nothing happens while the change is applied; the work is done before and after it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After the edit, the field's color is recomputed from its new text through
                // Utils_iGET, with 100 as the second argument.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
            }
        });
        // pre_2 follows the pre_1 pattern: LL_2 starts blinking, the other thirteen indicators
        // stop, and pre_2 is recolored once its text has changed.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
            }
        });
        // pre_3 makes LL_3 blink and clears every other indicator. After each edit it recolors
        // itself with argument 100.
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
        // pre_4 hands the blink to LL_4 and clears the other thirteen. Its value is saved in slot
        // 17 of the measurement string.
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
        // pre_5 highlights LL_5 and recolors pre_5 after each change. Slot 18 of the saved string
        // holds its value.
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
        // pre_6 blinks LL_6 and stops LL_1–LL_5 and LL_7–LL_14. It uses the same 100 argument for
        // recoloring as the other pressures.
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
        // pre_7 moves the blink to LL_7 and recolors pre_7. The same indicator also reacts to
        // edits of pro_7.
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
        // pre_8 blinks LL_8 and clears the other thirteen indicators. Its value is saved in slot
        // 21.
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
        // pre_9 highlights LL_9 and recolors pre_9 with argument 100 after every change.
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
        // pre_10 blinks LL_10, clears the rest, and recolors itself. It is read back from slot 23
        // in edit mode.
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
        // pre_11 moves the blink to LL_11 and recolors pre_11 once the text has changed.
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
        // pre_12 highlights LL_12, stopping all other indicators, and recolors itself with
        // argument 100.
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
        // pre_13 blinks LL_13 and clears the others. Its value sits in slot 26 of the measurement
        // string.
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
        // Last pressure watcher. LL_14 blinks and LL_1 to LL_13 are cleared. pre_14 also fills the
        // last slot, index 27, of the saved string.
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
        // Watcher for pro_1. It drives the same LL_1 indicator as pre_1, so editing either field
        // at position 1 makes that image blink. Afterwards the field is recolored with
        // cambiarcolor_pro, which takes only the field.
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
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
        // pro_2 follows the pro_1 pattern: LL_2 blinks, the other indicators stop, and pro_2 is
        // recolored after each change.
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
        // pro_3 moves the blink to LL_3 and recolors itself. Its value is saved in slot 2 of the
        // measurement string.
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
        // pro_4 highlights LL_4, clears the other thirteen indicators, and recolors pro_4.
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
        // pro_5 blinks LL_5, which it shares with pre_5, and recolors pro_5 once the edit is done.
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
        // pro_6 hands the blink to LL_6 and recolors itself. Its value is read back from slot 5 in
        // edit mode.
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
        // pro_7 highlights LL_7, stops all other indicators, and recolors pro_7.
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
        // pro_8 blinks LL_8 and clears the rest. It is saved in slot 7.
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
        // pro_9 moves the blink to LL_9 and recolors pro_9 after each change.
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
        // pro_10 highlights LL_10, clears the other thirteen indicators, and recolors itself.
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
        // pro_11 blinks LL_11 and recolors pro_11. Its value sits in slot 10 of the saved string.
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
        // pro_12 moves the blink to LL_12 and stops every other indicator before recoloring.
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
        // pro_13 highlights LL_13, clears the others, and recolors pro_13 once the text changes.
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
        // Last depth watcher. LL_14 blinks and LL_1 to LL_13 are cleared. pro_14 fills slot 13,
        // just before the first pressure value.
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
     * The back key opens the inspections list. super.onBackPressed() is not called, so the default
     * back handling does not run here.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Shows a DatePickerDialog preset to the date captured when the activity was constructed. The
     * chosen date is written into EDT_fecha as dd-MM-yyyy.
     */
    private void obtenerFecha() {
        // The listener receives the year, a zero-based month and the day of month. anio, mes and
        // dia, passed as the last arguments, preselect the snapshot date.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            // Rebuilt on each selection, because the day branch below assigns it afresh before the
            // month and year are appended.
            String selectedDate;

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //  En este momento estamos recibiendo los valores solicitados por la clase DatePickerDialog como son el año, mes y día del mes
                //  Por ello creamos la variable selectedDate en la cual se almacenará el día, mes y año con un formato hecho por nosotros

                //  Día (día del mes)
                if (dayOfMonth < 10) {
                    // A single-digit day gets a leading zero, so day 7 becomes 07, while day 15
                    // stays 15.
                    selectedDate = CERO + String.valueOf(dayOfMonth);
                } else {
                    selectedDate = String.valueOf(dayOfMonth);
                }
                //  Mes (los meses empiezan con índice 0)
                if ((month + 1) < 10) {
                    // The month index is shifted up by one before padding. Index 0 becomes 01,
                    // index 8 becomes 09 and index 10 becomes 11, so day 7 with index 10 gives
                    // 07-11 before the year is added.
                    selectedDate += BARRA + CERO + String.valueOf(month + 1);
                } else {
                    selectedDate += BARRA + String.valueOf(month + 1);
                }
                //  Año
                selectedDate += BARRA + year;

                // Muestro la fecha con el formato deseado
                EDT_fecha.setText(selectedDate);
                EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();
            }
        }, anio, mes, dia);
        //  Muestro el widget
        recogerFecha.show();
    }
}
