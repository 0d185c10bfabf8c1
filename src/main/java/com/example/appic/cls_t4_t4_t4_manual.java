/*
 * Lets a user enter one tire inspection by hand: twelve tread depths, twelve pressures, a date, a
 * unit and a mileage, either as a new record or as an edit of the stored inspection whose id is in
 * Global._VAR_IGET_INSPECCION. onCreate binds the views and shows a band of ten either side of
 * each axle's reference pressure, plus the unit's depth measure. When that id is above zero it
 * fills the form from the database, then attaches the listeners. While the user types, each
 * field's watcher makes the matching LL image blink and recolors the field. Saving checks that no
 * field is empty, joins the 24 readings into one comma string, and inserts or edits through
 * _daoInspecciones_iget.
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
import android.view.inputmethod.InputMethodManager;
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
 * Field numbering runs in step across the screen: EDT_pre_n, EDT_pro_n and LL_n share the same n
 * for one tire position. The stored reading string puts all depths before all pressures, so the
 * positions in the save handler and in the edit-mode prefill must match.
 */
public class cls_t4_t4_t4_manual extends AppCompatActivity {
    /**
     * The Calendar is created when the activity object is built, so mes, dia and anio hold that
     * moment and not the moment the picker opens. They are used only to seed the date picker's
     * initial selection in obtenerFecha.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero based, and DatePickerDialog takes a zero-based month too, so the
     * value is passed on unchanged. Only onDateSet adds one, for display. The three fields go to
     * the dialog constructor in year, month, day order.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * BTN_GUARDAR's label is switched between GUARDAR and ACTUALIZAR by the prefill block in
     * onCreate. The save handler itself decides insert or edit from the global inspection id, not
     * from this label.
     */
    Button BTN_CANCELAR, BTN_GUARDAR;
    ImageButton BTN_TIPO;

    /**
     * These are twelve pressure fields, twelve depth fields and three header fields. Their trimmed
     * text is what BTN_GUARDAR validates and serializes. In edit mode onCreate fills them from the
     * stored record before any watcher is attached.
     */
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6,
            EDT_pre_7, EDT_pre_8, EDT_pre_9, EDT_pre_10, EDT_pre_11, EDT_pre_12,
            EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6,
            EDT_pro_7, EDT_pro_8, EDT_pro_9, EDT_pro_10, EDT_pro_11, EDT_pro_12,
            EDT_fecha, EDT_unidad, EDT_km;
    /**
     * There is one image per tire position. The watcher on EDT_pre_n or EDT_pro_n starts the blink
     * animation on LL_n and clears it on the other eleven, so at most one image blinks at a time.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8, LL_9, LL_10, LL_11, LL_12;

    /**
     * This is the left pad for one-digit days and months in obtenerFecha, so a day of 7 is written
     * as "07" and every date keeps two-digit day and month parts.
     */
    private static final String CERO = "0";
    /**
     * This is the separator in the dd-MM-yyyy text that obtenerFecha writes into EDT_fecha.
     */
    private static final String BARRA = "-";

    /**
     * The depth lookup is used only to fill the three tv_pro labels, always for
     * Global._VAR_IGET_UNIDAD.
     */
    _daoLlantas_iget _daollantas;
    /**
     * This is the source of the per-axle reference pressures. It feeds the three range labels, the
     * edit-mode recoloring and every pressure watcher, and each call is keyed by
     * Global._VAR_IGET_UNIDAD. It is a field because the watchers call it long after onCreate
     * returns.
     */
    _daoUnidades_iget _daounidades;
    /**
     * tv_pre_1..3 each show one axle's pressure band. tv_pro_1..3 all show the same value, because
     * each comes from the same verMedidaPorLlantas call for the unit.
     */
    TextView txt_modo, tv_pre_1, tv_pre_2, tv_pre_3, tv_pro_1, tv_pro_2, tv_pro_3;

    /**
     * The order of steps in onCreate matters. The unit and date defaults are written first. The
     * edit-mode prefill runs next and overwrites them with stored values. The TextWatchers are
     * attached last, so the prefill's setText calls fire none of them, which is why the prefill
     * colors the fields itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below looks up an id in this layout, so the layout must be set first
        // or each lookup returns null.
        setContentView(R.layout.ly_t4_t4_t4);
        //region_presiones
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
        //endregion

        //region_profundidades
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
        //endregion

        //region_imageview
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
        //endregion

        _daollantas = new _daoLlantas_iget(getApplicationContext());
        // Both DAOs are built from the application context before the try block, which uses them
        // right away for the range labels. The watchers attached at the end of onCreate keep using
        // _daounidades on every edit.
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        // Any exception while reading the unit's reference data lands in the catch below. The
        // catch puts placeholders into all six labels, not only the one that failed, and keeps the
        // screen usable for entry.
        try {
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);

            // The label shows the axle value minus 10 and plus 10. The subtraction is evaluated
            // before the string join, so a value of 100 gives "90-110"; the trailing empty string
            // adds nothing. obtenerPresionEje1 is queried twice for this one label, and the next
            // two lines do the same for axles 2 and 3.
            tv_pre_1.setText(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) - 10 + "-" + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) + 10) + "");
            tv_pre_2.setText(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) - 10 + "-" + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) + 10) + "");
            tv_pre_3.setText(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) - 10 + "-" + (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) + 10) + "");
            // The same unit-wide measure goes into all three depth labels, one call per label.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
        } catch (Exception ex) {
            // On failure the pressure ranges get "-" and the depths get "N/A", and a long toast
            // shows the exception's class and message.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();
        }

        // These are the header fields. EDT_unidad shows the global unit id at once. EDT_fecha is
        // filled first by Utils_iGET and later by the date picker or the stored record. EDT_km
        // starts empty for a new inspection.
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        txt_modo = findViewById(R.id.txt_modo);

        // One Animation instance is loaded here and captured by all 24 watchers. Starting it on
        // one image while clearing the other eleven moves the single blink from position to
        // position as the user edits.
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);
        // This is the default unit shown for a new inspection. In edit mode the prefill block
        // replaces it with the unit stored in the inspection, and validation only checks that the
        // field is not empty.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Touching the date field opens the picker instead of letting the user type a date.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The handler acts only when the finger lifts, so one tap opens one dialog rather
                // than one per down or move event.
                if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    obtenerFecha();
                }
                // Returning true consumes every touch event, so the EditText never handles touches
                // itself: it gets no cursor, and the soft keyboard is not opened by tapping this
                // field. Its text changes only through setText calls.
                return true;
            }
        });

        // This is called after the touch listener is attached. Writing text programmatically is
        // not a touch, so it is not intercepted. In edit mode the stored date replaces whatever is
        // written here.
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());

        // The button shows the manual-entry icon, and tapping it starts DispositivosVinculados.
        BTN_TIPO.setImageResource(R.drawable.manual);
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), DispositivosVinculados.class));
            }
        });

        // The mode label's text and background are set here on every creation and are not changed
        // anywhere else in this class.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Focus starts on the first pressure field, and the two lines after this one hide the soft
        // keyboard for that field's window right away.
        EDT_pre_1.requestFocus();
        // This does the same hide as HideKeyboard, written inline with EDT_pre_1's window token
        // and flags 0.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        // Cancel clears the global inspection id to 0 before starting cls_unidades_iget. The next
        // time this screen opens, it then takes the new-record path, because both the prefill and
        // the edit branch of the save need a value above 0.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        // The save handler reads all 27 fields and stops at the first empty one with a toast. Only
        // when every field has text does it build the entity and write it.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each value is trimmed. A field holding only spaces therefore counts as empty in
                // the checks below, and no padding reaches the stored reading string.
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

                // The pressures are read the same way. They come after the depths both in
                // validation order and in the stored string.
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

                // The header values are checked before any reading, and the date and km are used
                // again when the entity is filled.
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // The checks run in a fixed order: date, unit, km, then depths 1..12, then
                // pressures 1..12. Only the first empty field is reported per tap, and all depth
                // or all pressure gaps share one message. With all 27 fields filled, control
                // reaches the save block.
                if (_var_fecha.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                else if (_var_unidad.equals(""))
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                else if (_var_km.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                else {
                    //region_profundidades
                    if (_var_profundidad_1.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    else if (_var_profundidad_2.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    else if (_var_profundidad_3.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    else if (_var_profundidad_4.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    else if (_var_profundidad_5.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    else if (_var_profundidad_6.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    else if (_var_profundidad_7.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    else if (_var_profundidad_8.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    else if (_var_profundidad_9.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    else if (_var_profundidad_10.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    else if (_var_profundidad_11.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    else if (_var_profundidad_12.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                        //endregion

                        //region_presiones
                    else if (_var_presion_1.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    else if (_var_presion_2.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    else if (_var_presion_3.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    else if (_var_presion_4.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    else if (_var_presion_5.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    else if (_var_presion_6.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    else if (_var_presion_7.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    else if (_var_presion_8.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    else if (_var_presion_9.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    else if (_var_presion_10.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    else if (_var_presion_11.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    else if (_var_presion_12.equals(""))
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                        //endregion
                    else {
                        // Everything from here to the result handling shares one catch. A km that
                        // is not an int, a date string that does not parse as an int, or any DAO
                        // exception ends in a toast and a log entry, with no navigation and the
                        // entered data still on screen.
                        try {
                            // A fresh DAO and entity are created on every save tap, so no entity
                            // state carries over from an earlier attempt.
                            _daoInspecciones_iget daoinspecciones = new _daoInspecciones_iget(getApplicationContext());
                            _eInspecciones_iget einspeccion = new _eInspecciones_iget();

                            // The result of Utils.obtenerFechaActual for the "America/Mexico_City"
                            // zone is parsed to an int and passed to obtenerFolio. The folio it
                            // returns is used as the entity id.
                            String formato_fecha = Utils.obtenerFechaActual("America/Mexico_City");
                            // Integer.parseInt throws NumberFormatException for anything that is
                            // not a plain int, for example text with separators or a value above
                            // 2147483647. That exception goes to the catch below.
                            int _insp = Integer.parseInt(formato_fecha);
                            int _folio = daoinspecciones.obtenerFolio(_insp);

                            // The readings are stored as 24 comma-separated values, depths 1..12
                            // first and then pressures 1..12. The edit-mode prefill reads them
                            // back by position, 0..11 and 12..23, so any reorder must change both
                            // places. A comma typed inside a field would shift every later
                            // position when the string is split.
                            String _mediciones =
                                    _var_profundidad_1 + "," +
                                            _var_profundidad_2 + "," +
                                            _var_profundidad_3 + "," +
                                            _var_profundidad_4 + "," +
                                            _var_profundidad_5 + "," +
                                            _var_profundidad_6 + "," +
                                            _var_profundidad_7 + "," +
                                            _var_profundidad_8 + "," +
                                            _var_profundidad_9 + "," +
                                            _var_profundidad_10 + "," +
                                            _var_profundidad_11 + "," +
                                            _var_profundidad_12 + "," +
                                            _var_presion_1 + "," +
                                            _var_presion_2 + "," +
                                            _var_presion_3 + "," +
                                            _var_presion_4 + "," +
                                            _var_presion_5 + "," +
                                            _var_presion_6 + "," +
                                            _var_presion_7 + "," +
                                            _var_presion_8 + "," +
                                            _var_presion_9 + "," +
                                            _var_presion_10 + "," +
                                            _var_presion_11 + "," +
                                            _var_presion_12;

                            // The folio from obtenerFolio becomes the entity id on every save,
                            // whether the branch below inserts or edits.
                            einspeccion.setId(_folio);
                            einspeccion.setMedicion(_mediciones);
                            // Status 1 is written on every save, including an edit.
                            einspeccion.setStatus(1);
                            einspeccion.setIdunidad(Global._VAR_IGET_UNIDAD);
                            // km is parsed only here; validation checked just that it was not
                            // empty. Input such as "12.5" or "1,000" throws and ends in the catch,
                            // so nothing is written.
                            einspeccion.setKilometraje(Integer.parseInt(_var_km));
                            einspeccion.setfecha(_var_fecha);
                            // The sent flag is set to 0 on every save, including an edit of an
                            // existing inspection.
                            einspeccion.setStatus_enviado(0);

                            // The result starts false, and only the DAO call's return value can
                            // change it.
                            Boolean _resultado = false;

                            if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                                // An id above 0 means an existing inspection, and editar is called
                                // with that id. Zero or below sends the entity to insertar as a
                                // new record.
                                if (Global._VAR_IGET_INSPECCION > 0)
                                    _resultado = daoinspecciones.editar(Global._VAR_IGET_INSPECCION, einspeccion);
                                else
                                    _resultado = daoinspecciones.insertar(einspeccion);
                            } else
                                _resultado = daoinspecciones.insertar(einspeccion);

                            // On success the toast is shown and cls_inspecciones_iget is started.
                            // On failure the screen stays as it is with the entered values, and
                            // the folio, readings, unit and date go to the log.
                            if (_resultado) {
                                Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                                startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                            } else {
                                Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                                // An unqualified toString() inside the anonymous OnClickListener
                                // resolves to the listener's own Object.toString, not the
                                // activity's. The source text in the log is therefore the
                                // listener's class name and hash.
                                Utils.InsertarBitacora(
                                        getApplicationContext(),
                                        toString(),
                                        "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")"
                                );
                            }
                        } catch (Exception ex) {
                            // ex.toString() gives the exception's class name and message. The same
                            // text is shown in the long toast and written to the log with an
                            // "ERROR: " prefix.
                            Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                        }
                    }
                }
            }
        });

        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            // Only an id above 0 loads a stored inspection and relabels the button ACTUALIZAR.
            // Zero or below leaves the form empty and labels it GUARDAR.
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // This reads the stored inspection for the global id. Its date, unit and km then
                // replace the defaults written earlier in onCreate.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                // String.valueOf turns each stored value into text. The date is shown as stored,
                // not reformatted to the picker's dd-MM-yyyy form.
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // Indexing up to 23 needs at least 24 comma-separated values. A shorter string
                // throws ArrayIndexOutOfBoundsException, and nothing in onCreate catches it.
                String[] _medicion = _e_.getMedicion().split(",");
                // Positions 0..11 are depths 1..12, matching the order in which BTN_GUARDAR joins
                // them.
                EDT_pro_1.setText(_medicion[0].toString());
                EDT_pro_2.setText(_medicion[1].toString());
                EDT_pro_3.setText(_medicion[2].toString());
                EDT_pro_4.setText(_medicion[3].toString());
                EDT_pro_5.setText(_medicion[4].toString());
                EDT_pro_6.setText(_medicion[5].toString());
                EDT_pro_7.setText(_medicion[6].toString());
                EDT_pro_8.setText(_medicion[7].toString());
                EDT_pro_9.setText(_medicion[8].toString());
                EDT_pro_10.setText(_medicion[9].toString());
                EDT_pro_11.setText(_medicion[10].toString());
                EDT_pro_12.setText(_medicion[11].toString());
                // Positions 12..23 are pressures 1..12.
                EDT_pre_1.setText(_medicion[12].toString());
                EDT_pre_2.setText(_medicion[13].toString());
                EDT_pre_3.setText(_medicion[14].toString());
                EDT_pre_4.setText(_medicion[15].toString());
                EDT_pre_5.setText(_medicion[16].toString());
                EDT_pre_6.setText(_medicion[17].toString());
                EDT_pre_7.setText(_medicion[18].toString());
                EDT_pre_8.setText(_medicion[19].toString());
                EDT_pre_9.setText(_medicion[20].toString());
                EDT_pre_10.setText(_medicion[21].toString());
                EDT_pre_11.setText(_medicion[22].toString());
                EDT_pre_12.setText(_medicion[23].toString());

                // The watchers are not attached yet, so the setText calls above colored nothing,
                // and each field is colored here instead. Pressure positions 1..4 are checked
                // against axle 1, 5..8 against axle 2 and 9..12 against axle 3, the same mapping
                // the pressure watchers use.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_12, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));

                // cambiarcolor_pro takes only the field, so no per-unit depth value is passed from
                // this screen.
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

                // The label only tells the user that the save will update. The save handler still
                // chooses editar or insertar from Global._VAR_IGET_INSPECCION.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else
                BTN_GUARDAR.setText("GUARDAR");
        }

        // The same twelve ids are looked up again into the same fields. The watchers below read
        // LL_1..LL_12 from these fields when they fire, not when they are attached.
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

        // All 24 watchers follow one pattern: beforeTextChanged blinks the field's own LL image
        // and clears the others, onTextChanged does nothing, and afterTextChanged recolors the
        // field. beforeTextChanged fires on every edit, deletions included.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The field is recolored after every change, and axle 1's reference pressure is
                // queried from the DAO again on each keystroke.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });
        // Position 2 follows the same pattern and is still checked against axle 1, as positions 3
        // and 4 are.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        // From position 5 through 8 the recolor uses axle 2's reference pressure, while the blink
        // still follows the field number.
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        // Positions 9 through 12 use axle 3's reference pressure.
        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        // This is the last pressure position. It blinks LL_12 and is checked against axle 3.
        EDT_pre_12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_12, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        // The depth watchers use the same blink mapping as the pressure watchers, so editing
        // EDT_pro_n or EDT_pre_n highlights the same LL_n.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The depth recolor needs no DAO call, so unlike the pressure watchers nothing is
                // queried per keystroke.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });

        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });

        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });

        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });

        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });

        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });

        EDT_pro_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });

        // This is the last depth position, and it blinks LL_12 like EDT_pre_12 does.
        EDT_pro_12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
        });
    }

    /**
     * Back does not call super, so it never simply finishes this screen and instead starts
     * cls_inspecciones_iget. Unlike the cancel button, it leaves the global inspection id
     * unchanged.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Opens a date picker seeded with the date captured when the activity was created. The chosen
     * date is written into EDT_fecha as dd-MM-yyyy, with zero-padded day and month.
     */
    private void obtenerFecha(){
        DatePickerDialog recogerFecha = new
                DatePickerDialog(this, new
                DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero based. For example, month 8 with dayOfMonth 7
                        // gives mesActual 9 and the text "07-09-" followed by the year.
                        final int mesActual = month + 1;
                        //Formateo el día obtenido: antepone el 0 si son menores de 10
                        String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) :
                                String.valueOf(dayOfMonth);
                        //Formateo el mes obtenido: antepone el 0 si son menores de 10
                        String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):
                                String.valueOf(mesActual);

                        // This overwrites whatever Utils_iGET or the stored record put in the
                        // field. Being programmatic, it is not blocked by the field's touch
                        // listener.
                        EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                        String fecha = "" + EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();
                    }
                }
                ,anio, mes, dia);
        // show() returns at once. The field changes only in onDateSet, so cancelling the dialog
        // leaves the date as it was.
        recogerFecha.show();
    }

    /**
     * Hides the soft keyboard for the window the given view is attached to. Flags 0 means the hide
     * is not limited to implicitly shown keyboards.
     */
    private void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
