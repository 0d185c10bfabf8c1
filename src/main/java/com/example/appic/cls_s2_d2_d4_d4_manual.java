/*
 * Collects one inspection record: a date, unit and kilometre reading plus twelve depth values and
 * twelve pressure values, then saves it through _daoInspecciones_iget. The static
 * Global._VAR_IGET_INSPECCION chooses the mode. A positive value loads that record into the fields
 * on start and makes the save button call editar. Any other value leaves the fields blank and the
 * save calls insertar. The 24 readings travel as one comma-joined string, so the join in the save
 * handler and the split in the loading block must keep the same order. Every reading field also
 * has a watcher that blinks the matching position icon and recolours the field.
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
 * Keeps every view in a field so the anonymous listeners created in onCreate can reach them. Data
 * shared with other screens passes only through the static Global fields and the database behind
 * _daoInspecciones_iget.
 */
public class cls_s2_d2_d4_d4_manual extends AppCompatActivity {

    /**
     * Separator placed between day, month and year when obtenerFecha writes the chosen date into
     * EDT_fecha.
     */
    private static final String BARRA = "-";
    /**
     * Prefix that pads a day or month below 10 to two digits, so day 7 becomes "07" while 12 stays
     * "12".
     */
    private static final String CERO = "0";
    EditText EDT_unidad, EDT_fecha, EDT_km;
    /**
     * The twelve depth fields fill positions 0 to 11 of the stored measurement string, in numeric
     * order.
     */
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8, EDT_pro_9, EDT_pro_10, EDT_pro_11, EDT_pro_12;
    TextView txt_modo;
    /**
     * One icon per position. Editing either pro_n or pre_n blinks LL_n and stops the other eleven,
     * so at most one icon blinks at a time.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8, LL_9, LL_10, LL_11, LL_12;
    /**
     * The twelve pressure fields fill positions 12 to 23 of the stored measurement string: pre_1
     * is index 12 and pre_12 is index 23.
     */
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8, EDT_pre_9, EDT_pre_10, EDT_pre_11, EDT_pre_12;
    Button BTN_CANCELAR, BTN_GUARDAR;
    ImageButton BTN_TIPO;
    /**
     * The calendar is read once, when the instance is constructed. The three fields below
     * therefore hold that moment's date, and every date picker opened from this screen starts
     * there, not at the date already in the field.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based, which is the form DatePickerDialog expects, so no +1 is
     * applied here; the +1 happens only when formatting the picked date.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    /**
     * Binds views, installs the touch and click listeners, fills the fields when editing and only
     * then attaches the 24 text watchers. Because the watchers are added after the loading block,
     * the setText calls there trigger no blinking, which is why that block applies the colours
     * itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call. Each id looked up below must exist
        // in this layout, or the lookup yields null and the first use of that field fails.
        setContentView(R.layout.ly_s2_l2_d4_d4);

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

        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        txt_modo = (TextView) findViewById(R.id.txt_modo);

        // One animation instance is loaded here and shared by all 24 watchers; each watcher starts
        // it on one icon and clears it from the rest.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Prefills the unit from the global value for a new record. In edit mode it is overwritten
        // further down with the unit stored in the loaded record.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        //region Eventos Textos
        EDT_fecha.setOnTouchListener(new View.OnTouchListener(){
            // Returning true for every event consumes the whole gesture, so the field's own touch
            // handling does not run; the date can only be entered through the picker dialog.
            @Override
            public  boolean onTouch(View view, MotionEvent motionEvent) {
                // On MotionEvent.ACTION_UP the date picker opens once per tap,
                // when the finger lifts, and not again on the matching down or move events.
                if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });
        //endregion

        BTN_TIPO.setImageResource(R.drawable.manual);
        // Shows the mode icon and, on click, opens DispositivosVinculados on top of this screen
        // without finishing it, so returning comes back to the same filled form.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), DispositivosVinculados.class));
            }
        });

        // The initial focus goes to the first pressure field, not to a depth field or the header
        // fields.
        EDT_pre_1.requestFocus();

        //region BOTONES
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            // Cancelling resets the global inspection id to 0, so the next time this screen opens
            // it starts in new-record mode and its save inserts instead of editing.
            @Override
            public void onClick(View v) {
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            // Reads all 27 inputs with trimming, so a field holding only spaces counts as empty in
            // the checks below.
            @Override
            public void onClick(View v) {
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

                final String _var_fecha = EDT_fecha.getText().toString().trim();
                final String _var_unidad = EDT_unidad.getText().toString().trim();
                final String _var_km = EDT_km.getText().toString().trim();

                    // The checks run in a fixed order: date, unit, kilometres, depths 1 to 12,
                    // then pressures 1 to 12. Only the first empty field produces a toast and
                    // nothing is saved. Only emptiness is checked here; a non-numeric kilometre
                    // value is caught later by parseInt. The unit text only has to be non-empty,
                    // because the saved unit id is taken from Global._VAR_IGET_UNIDAD, not from
                    // this field.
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
                    } else {
                        // Everything from building the DAO to saving sits in this try, so a parse
                        // failure or database exception ends as a toast with the exception text
                        // plus a log entry, and no navigation happens.
                        try {
                            _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                            _eInspecciones_iget _e_ = new _eInspecciones_iget();

                            // The id seed is whatever Utils.obtenerFechaActual returns for the
                            // Mexico City time zone, parsed as an int. Output that has non-digits
                            // or does not fit in an int throws NumberFormatException and lands in
                            // the catch below. obtenerFolio turns that seed into the folio used as
                            // the record id.
                            int idconsecutivo = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                            int folio = _dao_.obtenerFolio(idconsecutivo);

                            // Joins the 24 readings with commas, depths first and then pressures.
                            // If every depth were 7 and every pressure 30, the result is twelve 7s
                            // followed by twelve 30s with 23 commas between them. A value that
                            // itself contains a comma would shift every later position when the
                            // string is split back into fields on load.
                            String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," +
                                    _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 + "," +
                                    _var_profundidad_7 + "," + _var_profundidad_8 + "," + _var_profundidad_9 + "," +
                                    _var_profundidad_10 + "," + _var_profundidad_11 + "," + _var_profundidad_12 + "," +

                                    _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," +
                                    _var_presion_5 + "," + _var_presion_6 + "," + _var_presion_7 + "," + _var_presion_8 + "," +
                                    _var_presion_9 + "," + _var_presion_10 + "," + _var_presion_11 + "," + _var_presion_12;

                            // The folio is set as the id on both insert and edit. The editar call
                            // receives the record to change as its own separate argument.
                            _e_.setId(folio);
                            _e_.setMedicion(_mediciones);
                            // Status 1 and status_enviado 0 are written on every save, so editing
                            // an existing record also sets status_enviado back to 0.
                            _e_.setStatus(1);
                            _e_.setIdunidad(Global._VAR_IGET_UNIDAD);
                            // Kilometres must parse as a whole number in int range. Text like
                            // "12.5" or an oversized value throws here and is handled by the
                            // catch.
                            _e_.setKilometraje(Integer.parseInt(_var_km));
                            // The date is stored as the text shown in the field: day-month-year
                            // from the picker, or the text loaded from the record when editing.
                            _e_.setfecha(_var_fecha);
                            _e_.setStatus_enviado(0);

                            Boolean resultado = false;

                            if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                                // A positive global id means editing that stored record. Zero or a
                                // negative value falls through to insertar, which creates a new
                                // one.
                                if (Global._VAR_IGET_INSPECCION > 0) {
                                    resultado = _dao_.editar(Global._VAR_IGET_INSPECCION, _e_);
                                } else {
                                    resultado = _dao_.insertar(_e_);
                                }
                            } else {
                                resultado = _dao_.insertar(_e_);
                            }

                            // On success the list screen cls_inspecciones_iget is opened. On
                            // failure the user stays here with the inputs intact, and the folio,
                            // joined measurements, unit and date are written to the log.
                            if (resultado) {
                                Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                                startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                            } else {
                                Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                                // Inside this anonymous listener, this refers to the
                                // OnClickListener instance, so the log's source text is the
                                // listener's toString, not the activity's.
                                Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                            }
                        } catch (Exception e) {
                            // e.toString() gives the exception class name followed by its message,
                            // and both the toast and the log use that form.
                            Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + e.toString() + ")", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: " + e.toString());
                        }
                    }
            }
        });
        //endregion

        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            // Edit mode: the stored record for the positive global id is fetched with verUno, and
            // its date, unit and kilometres fill the header fields before the measurement string
            // is split.
            if (Global._VAR_IGET_INSPECCION > 0) {

                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // split drops trailing empty strings, so the stored string must yield at least 24
                // parts. Fewer would make one of the index reads below throw
                // ArrayIndexOutOfBoundsException. Saving through this screen always writes 24
                // non-empty values.
                String[] parts = _e_.getMedicion().split(",");

                // Indices 0 to 11 go back into the depth fields in the same order the save handler
                // joined them.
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

                // Indices 12 to 23 go back into the pressure fields. Changing the join order in
                // the save handler requires changing these indices too.
                EDT_pre_1.setText(parts[12].toString());
                EDT_pre_2.setText(parts[13].toString());
                EDT_pre_3.setText(parts[14].toString());
                EDT_pre_4.setText(parts[15].toString());
                EDT_pre_5.setText(parts[16].toString());
                EDT_pre_6.setText(parts[17].toString());
                EDT_pre_7.setText(parts[18].toString());
                EDT_pre_8.setText(parts[19].toString());
                EDT_pre_9.setText(parts[20].toString());
                EDT_pre_10.setText(parts[21].toString());
                EDT_pre_11.setText(parts[22].toString());
                EDT_pre_12.setText(parts[23].toString());

                // The watchers are not attached yet, so these loaded values would otherwise keep
                // their default colour. Pressure fields are recoloured with the extra argument
                // 100, exactly as their watchers do after each edit.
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

                // Depth fields use the single-argument colour helper, the same call their watchers
                // make in afterTextChanged.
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

                // The save button's label reflects the mode: ACTUALIZAR when a record was loaded,
                // GUARDAR otherwise.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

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

        //region Cambio de color
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // Runs before every change to pre_1, whether typed or set by code once this watcher is
            // attached. It starts the shared blink on LL_1 and clears the other eleven icons, so
            // only position 1 is highlighted.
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
            }

            // Nothing happens during the change itself; all of the work is split between before,
            // which moves the blink, and after, which recolours.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recolours the field after the edit is applied, so the colour reflects the new text,
            // including when the field has just been emptied.
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
            }
        });
        // Same pattern as pre_1, for position 2: LL_2 blinks and the other icons are cleared.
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
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
            }
        });
        // Position 4 follows the same pattern; the only differences between these watchers are
        // which icon starts the animation and which field is recoloured.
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
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100);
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, 100);
            }
        });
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, 100);
            }
        });
        // Position 10: LL_10 blinks, while LL_1 to LL_9, LL_11 and LL_12 are cleared.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, 100);
            }
        });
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, 100);
            }
        });
        // The last pressure watcher, position 12. Adding a thirteenth position would mean a new
        // icon, new fields, a clear call in every watcher and new indices in both the join and the
        // split.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_12, 100);
            }
        });

        // Depth watchers drive the same twelve icons as the pressure watchers, so editing pro_1 or
        // pre_1 both blink LL_1. The icon shows which position is being edited, not which kind of
        // reading.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Depth recolouring uses the single-argument helper with no extra value, unlike
                // the pressure watchers.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });
        // Position 4 depth: LL_4 blinks and the others are cleared, mirroring the pre_4 watcher.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });
        // Position 9 depth, same pattern: LL_9 blinks and the remaining icons are cleared.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });
        // The last depth watcher, position 12; it starts the blink on LL_12 and clears LL_1
        // through LL_11.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After any edit to pro_12, including clearing it, the field is recoloured from
                // its new content.
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
        });
        //endregion
    }

    /**
     * Back opens cls_inspecciones_iget instead of the default behaviour. super is not called, so
     * this screen is not finished and stays underneath. Unlike cancel, it leaves the global
     * inspection id unchanged.
     */
    @Override
    public void onBackPressed() {
        android.content.Intent i = new android.content.Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Builds and shows a new picker on every tap, opening at the date captured when the activity
     * was created. The chosen date is written into EDT_fecha when the user confirms; dismissing
     * the dialog leaves the field unchanged.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(cls_s2_d2_d4_d4_manual.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker reports months zero-based, so index 2 becomes month 3 for display.
                final int mesActual = month + 1;

                // Pads single digits to two. Day 7 becomes "07" and day 15 stays "15"; the month
                // is treated the same way on the next line.
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                // The field text becomes day-month-year with dashes. Day 7 with month index 2
                // gives "07-03-" followed by the four-digit year.
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado  + BARRA + year);
                EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();

            }
        }, anio, mes, dia);
        // The dialog is modal over this screen, and its listener runs on the UI thread when the
        // user confirms a date.
        recogerFecha.show();
    }
}
