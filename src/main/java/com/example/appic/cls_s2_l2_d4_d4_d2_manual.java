/*
 * Shows a form for recording an inspection: a date chosen from a dialog, a unit, a kilometre
 * reading, and fourteen positions that each hold a depth and a pressure value. Two static values
 * in Global set the mode and the unit. When Global._VAR_IGET_INSPECCION is positive, onCreate
 * loads that record through _daoInspecciones_iget and fills the form; otherwise the form starts
 * empty, and Global._VAR_IGET_UNIDAD supplies the unit id. Saving checks every field for
 * emptiness, joins the 28 readings into one comma-separated string in a fixed order that the load
 * path splits back by index, and then edits or inserts through the same DAO. While a reading is
 * typed, the ImageView for its position blinks and Utils_iGET helpers recolour the field.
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

public class cls_s2_l2_d4_d4_d2_manual extends AppCompatActivity {
    /**
     * Used by the date formatter in obtenerFecha to pad single-digit days and months, so day 7
     * becomes "07" and month 3 becomes "03".
     */
    private static final String CERO = "0";
    /**
     * Separator placed between day, month and year, which gives date text in the dd-MM-yyyy shape,
     * for example "07-03-" followed by the four-digit year.
     */
    private static final String BARRA = "-";
    /**
     * Read once, when the activity object is built. The three fields below are snapshots taken
     * from it at that moment, so they do not change while this screen stays open.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based, with January as 0, and DatePickerDialog expects its starting
     * month in that form, so no adjustment is made here. The +1 is applied only when a picked date
     * is formatted.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    /**
     * anio, mes and dia are used only as the dialog's starting date. The picker therefore always
     * opens on the date the activity was created, not on the date already shown in EDT_fecha.
     */
    final int anio = c.get(Calendar.YEAR);
    /**
     * EDT_pro_n and EDT_pre_n with the same n form one position. That pairing links each field to
     * LL_n in the text watchers and to slots n-1 and n+13 of the stored measurement string.
     */
    EditText EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6,EDT_pro_7,EDT_pro_8,EDT_pro_9,EDT_pro_10,EDT_pro_11,EDT_pro_12,EDT_pro_13,EDT_pro_14;
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6,EDT_pre_7,EDT_pre_8,EDT_pre_9,EDT_pre_10,EDT_pre_11,EDT_pre_12,EDT_pre_13,EDT_pre_14;
    /**
     * EDT_fecha is filled only by the date dialog, because its touch listener consumes every tap.
     * EDT_unidad starts with the global unit id. EDT_km must parse as an int when saving.
     */
    EditText EDT_fecha,EDT_unidad,EDT_km;
    Button BTN_CANCELAR, BTN_GUARDAR;
    ImageButton BTN_TIPO;
    /**
     * One indicator image per position. After any edit, exactly one of them blinks: the one whose
     * index matches the field that was edited.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,LL_9,LL_10,LL_11,LL_12,LL_13,LL_14;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate runs in this order: bind the views, install the click and touch listeners, load
        // an existing record into the fields, and attach the text watchers last. Because the
        // watchers come last, the setText calls made while loading do not start any blinking and
        // do not go through the watchers' recolouring.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_l2_d4_d4_l2);
        // Each lookup must match an id in layout ly_s2_l2_d4_d4_l2. A missing id gives null here,
        // and the first later call on that field throws NullPointerException.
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
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        // A single Animation object, loaded once and shared by all 28 text watchers. It is
        // declared final so that the anonymous listener classes below can capture it.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);
        // Shows the unit id held in Global before any record is loaded; in edit mode, the value
        // from the stored record replaces it further down. On save, this text is only checked for
        // emptiness; the saved unit id comes from Global again.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));
        // Uses a touch listener instead of a click listener, so the field reacts to the raw
        // gesture before EditText's own handling can run.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP opens the dialog. One tap sends a down and an up event, so the
                // dialog opens once per tap, not twice.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        obtenerFecha();
                        break;
                }
                // Returning true for every event consumes it. EditText's own touch handling, such
                // as taking focus and opening the keyboard, therefore never runs, and the date can
                // only be set through the dialog.
                return true;
            }
        });
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens DispositivosVinculados with no extras. Nothing typed in this form is
                // passed along, so the readings exist only in these views.
                startActivity(new Intent(getApplicationContext(), DispositivosVinculados.class));
            }
        });
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the shared edit id to 0 before leaving. The next time this screen opens,
                // it starts in insert mode with empty fields and the GUARDAR label.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All 31 values are read and trimmed up front. Because of trim, a field holding
                // only spaces counts as empty in the checks below, and stored values carry no
                // leading or trailing spaces.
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
                // The date is saved exactly as the dialog wrote it, in dd-MM-yyyy form; no parsing
                // or reformatting happens before it is stored.
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();
                // Validation stops at the first empty field, in this fixed order: date, unit,
                // kilometres, depths 1 to 14, then pressures 1 to 14. Each failure shows one long
                // toast and saves nothing. For example, with every depth filled and only pressure
                // 9 empty, just the "presiones" message appears.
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
                    // Everything from creating the DAO to the final navigation runs in one try
                    // block. Any exception leaves the form on screen with its inputs intact.
                    try {
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        // The string returned by Utils.obtenerFechaActual for the
                        // America/Mexico_City time zone must parse as a Java int. Any non-digit
                        // character, or a value above 2147483647, makes parseInt throw
                        // NumberFormatException, which the catch below reports.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // The DAO turns that number into the folio used as this record's id. The
                        // same folio also goes into the failure log entry, so a failed save can be
                        // matched to it.
                        _folio = _dao.obtenerFolio(_folio);
                        // Depths 1 to 14 fill positions 0 to 13 and pressures 1 to 14 fill
                        // positions 14 to 27, the same indices the load path reads back. A comma
                        // typed inside a field adds a part and shifts every later value on reload.
                        // For example, depth 1 entered as "8,5" puts "5" at index 1, and pressure
                        // 14 moves to index 28, which is never read.
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 + "," + _var_profundidad_7 + "," + _var_profundidad_8 + "," + _var_profundidad_9 + "," + _var_profundidad_10 + "," + _var_profundidad_11 + "," + _var_profundidad_12 + "," + _var_profundidad_13 + "," + _var_profundidad_14 + "," + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6 + "," + _var_presion_7 + "," + _var_presion_8 + "," + _var_presion_9 + "," + _var_presion_10 + "," + _var_presion_11 + "," + _var_presion_12 + "," + _var_presion_13 + "," + _var_presion_14;
                        // The id set on the entity comes from the folio in both insert and edit
                        // mode. The edit id from Global is passed to editar separately.
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);
                        // The unit id comes from Global, not from EDT_unidad. In edit mode, the
                        // saved unit is the global one even though the field displayed the
                        // record's stored unit.
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Throws NumberFormatException for text such as "12.5", "12 000" or any
                        // value outside int range. The catch below then shows the exception text
                        // in a toast and logs it.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        // Every save, whether insert or edit, writes status 1 and status_enviado
                        // 0, whatever values the stored record had before.
                        _e.setStatus_enviado(0);
                        Boolean _resultado = false;
                        // A positive Global._VAR_IGET_INSPECCION sends the entity to editar for
                        // that id; zero or a negative value sends it to insertar. onCreate checks
                        // the same global when deciding whether to pre-fill the form, so the label
                        // and the action agree unless the global changes in between.
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION > 0) {
                            _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                        } else {
                            _resultado = _dao.insertar(_e);
                        }
                        // The DAO's Boolean result decides the outcome. On true, the inspection
                        // list screen is started; the global edit id is left unchanged.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // On false, a log entry records the folio, the joined readings, the
                            // global unit id and the date. The values that failed to save are kept
                            // in that log text, while the form stays open for another try.
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: (" + _var_fecha + ")");
                        }
                    } catch (Exception ex) {

                        // Any exception from parsing, the DAO or Utils ends up here. Its text is
                        // shown to the user and written to the log, and the screen stays open.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: " + ex.toString());
                    }
                }
            }
        });
        // The load path runs once per onCreate. Only a positive id fills the form and switches the
        // button to ACTUALIZAR; any other value leaves the fields empty and sets the label to
        // GUARDAR.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // The returned entity is used right away. If verUno yields null for an id it
                // cannot find, the first getter call throws, and nothing in onCreate catches it.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                // The record's stored unit id replaces the global unit id shown earlier in
                // onCreate. Only the display changes; saving still uses Global._VAR_IGET_UNIDAD.
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                // The stored kilometre value is shown through String.valueOf, so on the next save
                // it goes through the same int parse as newly typed text.
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));
                // The stored measurement string must split into at least 28 comma-separated parts,
                // because indices up to 27 are read. A shorter value throws
                // ArrayIndexOutOfBoundsException, and nothing in onCreate catches it. String.split
                // also drops trailing empty entries, so a string ending in empty values yields
                // fewer parts.
                String[] parts = _e_.getMedicion().split(",");
                // Index n-1 goes to depth field n, and pressures start at index 14. For a stored
                // string beginning "8,7,", EDT_pro_1 gets "8" and EDT_pro_2 gets "7". Calling
                // toString on a String returns the same text.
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
                // parts[14] is the first pressure, because the save path wrote all fourteen depths
                // before any pressure; changing either order alone would swap depths and pressures
                // on reload.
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
                // The text watchers are not attached yet, so these explicit calls give the loaded
                // values the same colouring that typing gets through afterTextChanged. Pressures
                // pass 100, the same argument their watchers use.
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
                // Depth fields use the one-argument helper, matching what their watchers call
                // after each edit.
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
                // The label only tells the user the form is in edit mode. The click handler
                // ignores it and reads Global._VAR_IGET_INSPECCION again to choose editar or
                // insertar.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // Pressure watcher for position 1. beforeTextChanged fires before every change, including
        // deletions and pastes, so LL_1 starts blinking with the first keystroke in this field.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Starting LL_1 and clearing the other thirteen leaves exactly one image blinking,
                // the one for the field edited last. Since the same Animation object runs on
                // whichever image is active, clearing the rest keeps earlier positions from
                // continuing to blink.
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

            // Nothing happens while the change is applied; all the work is split between the
            // moment before the edit and the moment after it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recolours after the text is committed, so the helper sees the final value,
                // including an empty field after the last character is deleted.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
            }
        });
        // Position 2. Editing pressure 2 right after pressure 1 stops LL_1 and starts LL_2, so the
        // blink follows the field being typed in.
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
                // Runs after every edit to pressure 2, so the colour always reflects the current
                // text, with the same argument 100 used when a record is loaded.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
            }
        });
        // Position 3 follows the same pattern: LL_3 starts blinking and LL_1, LL_2 and LL_4 to
        // LL_14 are cleared.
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
        // Position 4. A single keystroke triggers one beforeTextChanged and one afterTextChanged
        // call, so each character typed restarts LL_4's blink from its first frame.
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
        // Position 5. Clearing an image that is not animating has no visible effect, so calling
        // clearAnimation on all thirteen other images every time is harmless.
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
        // Position 6 starts LL_6 and clears the rest; the active position always matches the last
        // edited pressure or depth field.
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
        // Position 7. Deleting the whole text also counts as a change, so emptying pressure 7
        // still makes LL_7 blink and recolours the field as empty.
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
        // Position 8 starts LL_8; moving on to any field of another position transfers the blink
        // there.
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
        // Position 9 starts LL_9 and clears the other thirteen images.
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
        // Position 10 starts LL_10. Focus alone does nothing; only an actual text change moves the
        // blink.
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
        // Position 11 starts LL_11 and clears the others before the new character is inserted.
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
        // Position 12 starts LL_12. The blink keeps running after typing stops, until a field of
        // another position is edited.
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
        // Position 13 starts LL_13 and clears LL_1 to LL_12 and LL_14.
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
        // Position 14 is the last pressure field; it starts LL_14 and clears LL_1 to LL_13.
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
                // Pressure 14 feeds index 27 of the saved string, the highest index the load path
                // reads.
                Utils_iGET.cambiarcolor_pre(EDT_pre_14, 100);
            }
        });
        // Depth watchers mirror the pressure watchers: EDT_pro_n drives the same LL_n as
        // EDT_pre_n. Switching between depth n and pressure n of one position keeps LL_n blinking
        // and restarts it, while moving to another position moves the blink.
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
                // Depth fields call cambiarcolor_pro with no second argument, unlike pressures,
                // which pass 100.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
        // Depth 2 shares LL_2 with pressure 2, so the indicator shows which position is being
        // edited, not which kind of reading.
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
        // Depth 3 starts LL_3 and clears the other images.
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
        // Depth 4 starts LL_4; its value is saved at index 3 of the joined string.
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
        // Depth 5 starts LL_5; its value is saved at index 4.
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
        // Depth 6 starts LL_6 and clears the other images.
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
        // Depth 7 starts LL_7; its value is saved at index 6.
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
        // Depth 8 starts LL_8 and clears the other images.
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
        // Depth 9 starts LL_9; its value is saved at index 8.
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
        // Depth 10 starts LL_10 and clears the other images.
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
        // Depth 11 starts LL_11; its value is saved at index 10.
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
        // Depth 12 starts LL_12 and clears the other images.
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
        // Depth 13 starts LL_13; its value is saved at index 12.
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
        // Depth 14 is the last depth and starts LL_14. Its value sits at index 13, directly before
        // pressure 1 at index 14.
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
                // Recolours depth 14 after each edit, the same call the load path makes once for
                // this field.
                Utils_iGET.cambiarcolor_pro(EDT_pro_14);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always opens the inspection list. super.onBackPressed is not called, so the default
        // back handling does not run. Unlike the cancel button, back leaves
        // Global._VAR_IGET_INSPECCION unchanged.
        Intent i = new Intent(this,cls_inspecciones_iget.class);
        startActivity(i);
    }

    private void obtenerFecha() {
        // The listener runs only when the user confirms a date. Dismissing the dialog leaves
        // EDT_fecha unchanged, and an empty field then fails the first save check.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePickerDialog reports the month zero-based, so 1 is added before formatting.
                // For example, month 2 becomes 3 and is then padded to "03".
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String _fecha_servidor = EDT_fecha.getText().toString().trim();
                _fecha_servidor = _fecha_servidor.replace("/","");
                _fecha_servidor = _fecha_servidor.replace("-","");
                _fecha_servidor = _fecha_servidor.trim();
            }
        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }
}
