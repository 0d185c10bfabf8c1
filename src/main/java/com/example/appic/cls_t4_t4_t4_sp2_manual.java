/*
 * Runs an Android screen for entering one inspection of a unit: date, kilometraje, fourteen depth
 * readings and fourteen pressure readings, stored as a single record through
 * _daoInspecciones_iget. onCreate binds the views and fills the per-axle pressure range labels and
 * depth reference labels from the unit and llantas DAOs. When Global._VAR_IGET_INSPECCION is
 * positive, it reloads that stored inspection into the fields for editing. Text watchers on the 28
 * measurement fields blink the matching LL_ indicator and recolor the field after each edit. The
 * save button checks that every field is filled, joins the 28 readings into one comma-separated
 * string, and then inserts or edits the record according to that same global id, which the cancel
 * button resets to zero.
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
 * Every view is kept in its own field and wired by hand in onCreate. In the watchers, depth field
 * n and pressure field n both drive the same indicator LL_n, for n from 1 to 14.
 */
public class cls_t4_t4_t4_sp2_manual extends AppCompatActivity {

    ///REGISTRO DE INSPECCION
    EditText
            EDT_fecha,
            EDT_unidad,
            EDT_km,
            ///TIPO DE MEDIDA DE PROFUNDIDAD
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
            EDT_pro_12,
            EDT_pro_13,
            EDT_pro_14,
            ///TIPO DE MEDIDA DE PRESION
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
            EDT_pre_12,
            EDT_pre_13,
            EDT_pre_14;
    /**
     * BTN_GUARDAR handles both creating and updating. onCreate relabels it ACTUALIZAR when a
     * stored inspection is loaded and GUARDAR when none is.
     */
    Button BTN_CANCELAR, BTN_GUARDAR;
    /**
     * Shown with the manual drawable; tapping it starts DispositivosVinculados.
     */
    ImageButton BTN_TIPO;
    ///INSTANCIAS DE BASE DE DATOS
    _daoLlantas_iget _daollantas;
    /**
     * Supplies the axle 1, 2 and 3 pressures for the unit in Global._VAR_IGET_UNIDAD. They are
     * used both for the range labels and for every pressure field's color check. _daollantas above
     * is only queried for the depth reference labels.
     */
    _daoUnidades_iget _daounidades;
    /**
     * One range label per axle, each written as the axle pressure minus 10, a hyphen, and the axle
     * pressure plus 10.
     */
    TextView tv_pre_1, tv_pre_2, tv_pre_3;
    /**
     * All three depth reference labels receive the same verMedidaPorLlantas result for the current
     * unit.
     */
    TextView tv_pro_1, tv_pro_2, tv_pro_3;
    /**
     * Mode banner whose text and background color are set once in onCreate and not changed
     * afterwards in this class.
     */
    TextView txt_modo;

    /**
     * Captured when the activity object is constructed, and the three finals below read it
     * immediately. The date picker therefore opens on the construction date, not on whatever date
     * the field currently holds.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based, with January as 0. It is passed to DatePickerDialog unchanged
     * because the dialog uses the same convention; only the onDateSet callback adds one for
     * display.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    /**
     * Day, month and year are read once per activity instance, so a screen left open past midnight
     * still offers the earlier day in the picker.
     */
    final int anio = c.get(Calendar.YEAR);

    /**
     * One indicator image per position. After any watcher fires, at most one of them carries the
     * blink animation, because each watcher starts it on one image and clears the other thirteen.
     */
    ImageView
            LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8, LL_9, LL_10, LL_11, LL_12, LL_13, LL_14;

    /**
     * Padding prefix for a single-digit day or month in obtenerFecha; for example, day 7 becomes
     * "07".
     */
    private static final String CERO = "0";
    /**
     * Separator used both in the dd-mm-yyyy date text built by obtenerFecha and in the pressure
     * range labels, such as "90-110".
     */
    private static final String BARRA = "-";

    /**
     * Step order matters here. The views are bound, the labels are filled, the stored inspection
     * is reloaded, and only then are the 28 TextWatchers attached. The setText calls made while
     * reloading therefore fire no watcher, which is why the loaded fields are recolored explicitly
     * right after loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has to run before setContentView so the AppCompat activity is initialised
        // before its content view is set.
        super.onCreate(savedInstanceState);
        // Every findViewById below resolves against this layout, so the layout must be set first.
        // An id that is not in ly_t4_t4_t4_sp2 returns null and fails later, on the first method
        // call on that field.
        setContentView(R.layout.ly_t4_t4_t4_sp2);

        ///PRESION
        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        // Pressure fields pre_1 to pre_14. On save, their trimmed texts become parts 14 to 27 of
        // the stored measurement string, in this numeric order.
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
        ///PROFUNDIDAD
        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        // Depth fields pro_1 to pro_14, stored first in the measurement string as parts 0 to 13.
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

        ////IMAGENES PARA BUSQUEDA EN COLOR DEL CORRELATIVO
        LL_1 = (ImageView) findViewById(R.id.LL_1);
        // Each LL_n image is animated by the watchers of both pressure field n and depth field n.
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

        ////INSTANCIAR BASE DE DATOS
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        // Both DAOs are created before the try block below, because that block queries
        // _daounidades and _daollantas straight away.
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        // Any exception thrown while filling the labels lands in the catch. The catch overwrites
        // all six labels with placeholders and shows a toast, and the rest of onCreate still runs.
        try {

            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);

            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);

            // Builds the "low-high" text from the axle pressure p. First p - 10 is computed as a
            // number and concatenated with BARRA; the parentheses then make p + 10 numeric as
            // well. For p = 100 the label reads "90-110". Without the parentheses, the 10 would be
            // appended as text and give "90-10010". The DAO is queried twice for each label.
            tv_pre_1.setText(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) - 10 + BARRA + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) + 10));
            // Same range for the axle 2 pressure; for example, 80 gives "70-90".
            tv_pre_2.setText(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) - 10 + BARRA + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) + 10));
            // Same range for the axle 3 pressure.
            tv_pre_3.setText(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) - 10 + BARRA + (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) + 10));

            // The same query runs three times and each depth label shows its result, so all three
            // labels always match.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));

        } catch (Exception ex) {
            // Fallback text is "-" for the pressure ranges and "N/A" for the depth labels. A label
            // already filled before the exception is overwritten too, so no mix of real and
            // placeholder values remains.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");

            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            // ex.toString() shows the exception class name followed by its message, if any.
            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();
        }

        ///INSTANCIAR DATOS DE UNIDAD
        this.EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        // Header fields and buttons use the generic findViewById, which infers the target type
        // from the field, so no casts are needed.
        this.EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        this.EDT_km = findViewById(R.id.edt_km_inspeccion);
        this.BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        this.BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);
        this.BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);

        this.txt_modo = findViewById(R.id.txt_modo);

        //Carga la animación que hemos creado
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Shows the global unit id as text. When a stored inspection is loaded below, this is
        // replaced by the unit stored in that record. The single miAnimacion loaded above is
        // shared by all 28 watchers, which move it from one indicator to another.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        ///MOSTRAR FECHA
        this.EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            // Returning true for every event consumes the touch, so the EditText's own touch
            // handling, such as placing the cursor or opening the keyboard, does not run. Touches
            // change the date only through the dialog. The dialog opens on ACTION_UP alone, so one
            // tap opens one dialog instead of reacting to both the down and up events.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        obtenerFecha();
                        break;
                }
                return true;
            }
        });

        // Hands the date field to Utils_iGET.obtenerFechaActual. When a stored inspection is
        // loaded further down, its stored date replaces whatever this call wrote.
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());

        BTN_TIPO.setImageResource(R.drawable.manual);
        // Tapping the type button only starts DispositivosVinculados. It neither saves nor clears
        // the values entered on this screen.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent _intent = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(_intent);

            }
        });

        // getColor(int) on Context is available from API level 23, so this line sets the minimum
        // level for the screen.
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        ///ENFOCAR EDITTEXT PRESION 1
        EDT_pre_1.requestFocus();

        ////OCULTAR TECLADO
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus goes to the first pressure field, and then the input method is asked to hide the
        // keyboard for that field's window. Flags 0 attaches no extra condition to the hide
        // request.
        imm.hideSoftInputFromWindow(EDT_pre_1.getWindowToken(), 0);

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resetting the global inspection id to 0 makes the next opening of this screen,
                // and any save from it, treat the inspection as new rather than as an edit.
                Global._VAR_IGET_INSPECCION = 0;
                Intent _intent = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(_intent);

            }
        });

        // Save handler. It reads and trims all 31 inputs, stops at the first empty one with a
        // toast, and builds and persists the record only when all of them are filled.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ///PROFUNDIDAD
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                // Values are trimmed, so a field holding only spaces counts as empty in the checks
                // below, and surrounding spaces never reach the stored string.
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

                ///PRESION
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

                ///DATOS DE INSPECCION
                String _var_fecha = EDT_fecha.getText().toString().trim();
                // The unit text is only checked for emptiness. The record takes its unit from
                // Global._VAR_IGET_UNIDAD, not from this field.
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // Checks run in a fixed order: date, unit, km, depths 1 to 14, then pressures 1 to
                // 14. Only the first empty field produces a toast. The texts are not checked for
                // format here; only km is converted to a number later.
                if (_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                } else if (_var_unidad.equals("")) {
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                } else if (_var_km.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_1.equals("")) {
                    // Every depth branch shows the same message, so the toast does not say which
                    // of the fourteen depth fields is empty.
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
                    // Every pressure branch likewise shares one message for all fourteen fields.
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
                    // Everything that can fail while building or storing the record sits inside
                    // this try, including both parseInt calls and the DAO calls. A failure shows a
                    // toast and writes a log entry instead of ending the screen.
                    try {
                        ///OBJETO DE LA CLASE DE INSPECCION
                        _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                        ///OBJETO DE LA CLASE DE INSPECCION
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        ///FOLIO DE LA INSPECCION A PARTIR DE LA FECHA ACTUAL
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // The text from Utils.obtenerFechaActual must consist only of digits, with
                        // an optional sign, and fit in an int. Otherwise parseInt throws
                        // NumberFormatException into the catch. obtenerFolio returns the id given
                        // to the entity.
                        int _folioId = dao.obtenerFolio(_folio);

                        ///CADENAS DE RESULTADOS
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + ","
                                + _var_profundidad_5 + "," + _var_profundidad_6 + "," + _var_profundidad_7 + "," + _var_profundidad_8 + ","
                                + _var_profundidad_9 + "," + _var_profundidad_10 + "," + _var_profundidad_11 + "," + _var_profundidad_12 + ","
                                + _var_profundidad_13 + "," + _var_profundidad_14
                                + ","
                                + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + ","
                                + _var_presion_5 + "," + _var_presion_6 + "," + _var_presion_7 + "," + _var_presion_8 + ","
                                + _var_presion_9 + "," + _var_presion_10 + "," + _var_presion_11 + "," + _var_presion_12 + ","
                                + _var_presion_13 + "," + _var_presion_14
                                ;

                        ///SETEA LOS DATOS PARA LA INSERCION A LA BASE DE DATOS
                        _e.setId(_folioId);
                        // The stored string holds 28 values joined by commas: depths 1 to 14 as
                        // parts 0 to 13, then pressures 1 to 14 as parts 14 to 27. The edit-mode
                        // loader reads the same indices, so both places must change together. A
                        // value containing a comma shifts every later index; for example, depth 1
                        // entered as "2,5" is read back as depth 1 "2" and depth 2 "5".
                        _e.setMedicion(_mediciones);
                        // Status 1 and status_enviado 0 are written the same way on both insert
                        // and edit.
                        _e.setStatus(1);
                        // The unit id comes from the global, so it stays the same even if the unit
                        // field's text was edited.
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // parseInt accepts only an optional sign and digits within int range.
                        // Inputs such as "12.5" or "12 000" throw and land in the catch, so
                        // nothing is saved. km is the only input converted to a number before
                        // saving.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        // The date is saved exactly as the field shows it, for example in
                        // dd-mm-yyyy form when it was chosen through the picker.
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        // Stays false unless the DAO call that runs below reports success.
                        Boolean resultado = false;

                        // A global inspection id of zero or less inserts a new record with
                        // _folioId as its id. A positive id edits that stored record: editar
                        // receives the global id as the key, while the entity still carries
                        // _folioId.
                        if ((String.valueOf(Global._VAR_IGET_INSPECCION) == "") || Global._VAR_IGET_INSPECCION <= 0) {///CREAR UNA NUEVA INSPECCION
                            resultado = dao.insertar(_e);
                        } else {///EDITAR UNA INSPECCION
                            resultado = dao.editar(Global._VAR_IGET_INSPECCION, _e);
                        }

                        // On success the inspections list is started. This handler does not finish
                        // the current screen.
                        if (resultado) {

                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            Intent _intent = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(_intent);
                        } else {

                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // The log entry keeps the folio, the full measurement string, the unit
                            // and the date of the failed save. The call to toString() sits inside
                            // the anonymous listener, so it resolves to the listener's own
                            // Object.toString, not to the activity's.
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folioId + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }

                    } catch (Exception ex) {
                        // The toast and the log entry both carry ex.toString(), which is the
                        // exception class name plus its message.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                    }
                }

            }
        });

        /////SI VIENE EL PARAMETRO DE MANDAR A LLAMAR LOS DATOS
        if ((String.valueOf(Global._VAR_IGET_INSPECCION) != "")) {
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e = _dao.verUno(Global._VAR_IGET_INSPECCION);

                // The header fields take the stored values. The unit field shows the record's
                // unit, but saving again still uses Global._VAR_IGET_UNIDAD.
                EDT_fecha.setText(String.valueOf(_e.getFecha()));
                EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
                EDT_km.setText(String.valueOf(_e.getKilometraje()));

                // String.split on "," drops trailing empty strings, so a stored string ending in
                // empty values would yield fewer than 28 parts. Strings written by the save
                // handler never contain empty values, because of its emptiness checks.
                String[] parts = _e.getMedicion().split(",");
                EDT_pro_1.setText(parts[0].toString()); //PROFUNDIDAD 1
                EDT_pro_2.setText(parts[1].toString()); //PROFUNDIDAD 2
                EDT_pro_3.setText(parts[2].toString()); //PROFUNDIDAD 3
                EDT_pro_4.setText(parts[3].toString()); //PROFUNDIDAD 4
                EDT_pro_5.setText(parts[4].toString()); //PROFUNDIDAD 5
                EDT_pro_6.setText(parts[5].toString()); //PROFUNDIDAD 6
                EDT_pro_7.setText(parts[6].toString()); //PROFUNDIDAD 7
                EDT_pro_8.setText(parts[7].toString()); //PROFUNDIDAD 8
                EDT_pro_9.setText(parts[8].toString()); //PROFUNDIDAD 9
                EDT_pro_10.setText(parts[9].toString()); //PROFUNDIDAD 10
                EDT_pro_11.setText(parts[10].toString()); //PROFUNDIDAD 11
                EDT_pro_12.setText(parts[11].toString()); //PROFUNDIDAD 12
                EDT_pro_13.setText(parts[12].toString()); //PROFUNDIDAD 13
                EDT_pro_14.setText(parts[13].toString()); //PROFUNDIDAD 14

                EDT_pre_1.setText(parts[14].toString()); //PRESION 1
                EDT_pre_2.setText(parts[15].toString()); //PRESION 2
                EDT_pre_3.setText(parts[16].toString()); //PRESION 3
                EDT_pre_4.setText(parts[17].toString()); //PRESION 4
                EDT_pre_5.setText(parts[18].toString()); //PRESION 5
                EDT_pre_6.setText(parts[19].toString()); //PRESION 6
                EDT_pre_7.setText(parts[20].toString()); //PRESION 7
                EDT_pre_8.setText(parts[21].toString()); //PRESION 8
                EDT_pre_9.setText(parts[22].toString()); //PRESION 9
                EDT_pre_10.setText(parts[23].toString()); //PRESION 10
                EDT_pre_11.setText(parts[24].toString()); //PRESION 11
                EDT_pre_12.setText(parts[25].toString()); //PRESION 12
                EDT_pre_13.setText(parts[26].toString()); //PRESION 13
                EDT_pre_14.setText(parts[27].toString()); //PRESION 14

                ///CAMBIAR COLOR A LAS PRESIONES DEPEDIENDO LA UNIDAD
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_13, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_14, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));

                ///CAMBIAR COLOR A LAS PROFUNDIDADES DEPEDIENDO LA MEDIDA
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                // Depth fields are colored by Utils_iGET.cambiarcolor_pro, which is given only the
                // field itself and no per-unit reference value.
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

                // With the positive global id still set, the save handler edits this record
                // instead of inserting a new one.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                // For an id of zero or less the button keeps the create label and the fields start
                // empty, except for the date and unit.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        ///MEDICION DE PRESION
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // beforeTextChanged runs before every change to the field's text, whether typed or set
            // in code. LL_1 starts blinking and the other thirteen indicators stop, so only the
            // field being edited shows a blinking indicator.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ///ANIMACION AL EFECTO LED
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

            // onTextChanged is required by the TextWatcher interface and does nothing here; all
            // the work happens before and after the change.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // After each edit the field is recolored against the axle 1 pressure. The DAO is
            // queried on every keystroke, since nothing delays or batches these calls.
            @Override
            public void afterTextChanged(Editable s) {
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });
        // Position 2 follows the same pattern: LL_2 blinks, and the color is checked against the
        // axle 1 pressure.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ///ANIMACION AL EFECTO LED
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
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });
        // Position 3: LL_3 blinks, and the color is checked against the axle 1 pressure.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ///ANIMACION AL EFECTO LED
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
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });
        // Position 4, the last position checked against the axle 1 pressure before the switch to
        // axle 2.
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ///ANIMACION AL EFECTO LED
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
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });
        // Positions 5 to 8 switch their color reference to the axle 2 pressure; here LL_5 blinks.
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ///ANIMACION AL EFECTO LED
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
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });
        // Position 6: LL_6 blinks, and the color is checked against the axle 2 pressure.
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ///ANIMACION AL EFECTO LED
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
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });
        // Position 7: LL_7 blinks, and the color is checked against the axle 2 pressure.
        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ///ANIMACION AL EFECTO LED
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
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });
        // Position 8, the last position checked against the axle 2 pressure.
        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ///ANIMACION AL EFECTO LED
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
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });
        // Positions 9 to 12 are checked against the axle 3 pressure; here LL_9 blinks.
        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ///ANIMACION AL EFECTO LED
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
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });
        // Position 10: LL_10 blinks, and the color is checked against the axle 3 pressure.
        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ///ANIMACION AL EFECTO LED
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
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });
        // Position 11: LL_11 blinks, and the color is checked against the axle 3 pressure.
        EDT_pre_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ///ANIMACION AL EFECTO LED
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
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });
        // Position 12, the last position checked against the axle 3 pressure.
        EDT_pre_12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ///ANIMACION AL EFECTO LED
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
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_12, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });
        // Positions 13 and 14 go back to the axle 1 pressure, matching the edit-mode coloring in
        // onCreate.
        EDT_pre_13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ///ANIMACION AL EFECTO LED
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
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_13, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });
        // Position 14: LL_14 blinks, and the color is checked against the axle 1 pressure.
        EDT_pre_14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ///ANIMACION AL EFECTO LED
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
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_14, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        ///MEDICION DE PROFUNDIDAD
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // The depth watchers drive the same LL_ indicators as the pressure watchers with the
            // same number, so editing depth 1 or pressure 1 makes LL_1 blink either way.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ///ANIMACION AL EFECTO LED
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Depth color depends only on the field's own text, so no DAO query runs here, unlike
            // in the pressure watchers.
            @Override
            public void afterTextChanged(Editable editable) {
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
        // Position 2 depth: LL_2 blinks and the field is recolored from its own text.
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ///ANIMACION AL EFECTO LED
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });
        // Position 3 depth, same pattern, using LL_3.
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ///ANIMACION AL EFECTO LED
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });
        // Position 4 depth, same pattern, using LL_4.
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ///ANIMACION AL EFECTO LED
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });
        // Position 5 depth, same pattern, using LL_5.
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ///ANIMACION AL EFECTO LED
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });
        // Position 6 depth, same pattern, using LL_6.
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ///ANIMACION AL EFECTO LED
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });
        // Position 7 depth, same pattern, using LL_7.
        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ///ANIMACION AL EFECTO LED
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });
        // Position 8 depth, same pattern, using LL_8.
        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ///ANIMACION AL EFECTO LED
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });
        // Position 9 depth, same pattern, using LL_9.
        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ///ANIMACION AL EFECTO LED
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });
        // Position 10 depth, same pattern, using LL_10.
        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ///ANIMACION AL EFECTO LED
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });
        // Position 11 depth, same pattern, using LL_11.
        EDT_pro_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ///ANIMACION AL EFECTO LED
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });
        // Position 12 depth, same pattern, using LL_12.
        EDT_pro_12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ///ANIMACION AL EFECTO LED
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
        });
        // Position 13 depth, same pattern, using LL_13.
        EDT_pro_13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ///ANIMACION AL EFECTO LED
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_13);
            }
        });
        // Position 14 depth, the last watcher; it animates LL_14 and recolors EDT_pro_14.
        EDT_pro_14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ///ANIMACION AL EFECTO LED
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ///CAMBIAR COLOR DEPENDIENDO DE LA MEDIDA DE PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_14);
            }
        });
    }

    /**
     * super is not called, so the default back action of closing this screen does not run; the
     * inspections list is started instead. Unlike the cancel button, this leaves
     * Global._VAR_IGET_INSPECCION unchanged.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Shows a date picker preset to the date captured when the activity was constructed, and
     * writes the confirmed date into EDT_fecha as dd-mm-yyyy.
     */
    private void obtenerFecha() {


        // The listener runs only when a date is confirmed, so dismissing the dialog leaves the
        // field's text as it was.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            // Worked example: dayOfMonth 7 and month 0 give mesActual 1, and the field text
            // "07-01-" followed by the year. Day or month values of 10 and above are used without
            // padding.
            @Override
            public void onDateSet(DatePicker view, int year, final int month, int dayOfMonth) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde 0 = enero
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10

                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                // Removes slashes and hyphens from the text just written, turning a dd-mm-yyyy
                // value into ddmmyyyy.
                String strDate = EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();
            }

            ///Estos valores deben ir en ese orden
        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();

    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    private void HideKeyboard(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 attaches no extra condition to the hide request.
        inputMethodManager.hideSoftInputFromWindow(
                view.getWindowToken(), 0);
    }
}
