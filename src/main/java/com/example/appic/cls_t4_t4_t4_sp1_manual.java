/*
 * Drives a form for entering a manual tire inspection of the unit stored in
 * Global._VAR_IGET_UNIDAD, with a depth field and a pressure field for each of thirteen positions.
 * onCreate binds the views and labels each axle with a pressure range from the unit DAO. If
 * Global._VAR_IGET_INSPECCION is positive, it loads that stored inspection into the fields. It
 * then attaches watchers that blink the matching position image and recolor the field on each
 * edit. The save button checks that every field is filled, joins the 26 readings into one
 * comma-separated string, and then inserts or edits through the inspections DAO, depending on the
 * same global. Cancel, back and a successful save each leave by starting another activity.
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
 * Activity holding thirteen numbered tire positions; index n ties EDT_pro_n, EDT_pre_n and LL_n to
 * the same position, and every listener below relies on that pairing.
 */
public class cls_t4_t4_t4_sp1_manual extends AppCompatActivity{

    /**
     * Both DAOs are created once in onCreate with the application context and then shared by the
     * range labels, the edit-mode coloring and every pressure watcher.
     */
    _daoLlantas_iget _daollantas; _daoUnidades_iget _daounidades;

    ImageButton BTN_TIPO;
    /**
     * EDT_pro_n holds the depth and EDT_pre_n the pressure of position n. Save reads all 13 depths
     * and then all 13 pressures in that order, so the stored string puts depths first.
     */
    EditText EDT_fecha, EDT_unidad, EDT_km,
            EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8, EDT_pro_9, EDT_pro_10, EDT_pro_11, EDT_pro_12, EDT_pro_13,
            EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8, EDT_pre_9, EDT_pre_10, EDT_pre_11, EDT_pre_12, EDT_pre_13;
    /**
     * The three tv_pre labels show a pressure range per axle, and the three tv_pro labels all show
     * the same text from the tires DAO.
     */
    TextView txt_modo, tv_pro_1, tv_pro_2, tv_pro_3, tv_pre_1, tv_pre_2, tv_pre_3;
    /**
     * One image per position; a watcher starts the blink animation on the image whose index
     * matches the field being edited and clears it on the other twelve.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8, LL_9, LL_10, LL_11, LL_12, LL_13;
    Button BTN_GUARDAR, BTN_CANCELAR;

    /**
     * The calendar is read once, when the activity instance is built, so the date picker always
     * opens on that day rather than on the date already in the field.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based, and DatePickerDialog also takes a zero-based month, so mes is
     * passed through unchanged; only onDateSet adds one for display.
     */
    final int mes = c.get(Calendar.MONTH); final int dia = c.get(Calendar.DAY_OF_MONTH); final int anio= c.get(Calendar.YEAR);

    /**
     * Used by onDateSet to pad single-digit day and month values and to separate the date parts
     * with dashes.
     */
    private static final String CERO = "0"; private static final String BARRA = "-";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_t4_t4_t4_sp1);

        // Binds the thirteen pressure inputs; their ids pre_1 to pre_13 line up with EDT_pre_1 to
        // EDT_pre_13.
        EDT_pre_1 = (EditText) findViewById(R.id.pre_1); EDT_pre_2 = (EditText) findViewById(R.id.pre_2); EDT_pre_3 = (EditText) findViewById(R.id.pre_3); EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText) findViewById(R.id.pre_5); EDT_pre_6 = (EditText) findViewById(R.id.pre_6); EDT_pre_7 = (EditText) findViewById(R.id.pre_7); EDT_pre_8 = (EditText) findViewById(R.id.pre_8);
        EDT_pre_9 = (EditText) findViewById(R.id.pre_9); EDT_pre_10 = (EditText) findViewById(R.id.pre_10); EDT_pre_11 = (EditText) findViewById(R.id.pre_11); EDT_pre_12 = (EditText) findViewById(R.id.pre_12);
        EDT_pre_13 = (EditText) findViewById(R.id.pre_13);

        // Binds the thirteen depth inputs in the same position order as the pressure inputs.
        EDT_pro_1 = (EditText) findViewById(R.id.pro_1); EDT_pro_2 = (EditText) findViewById(R.id.pro_2); EDT_pro_3 = (EditText) findViewById(R.id.pro_3); EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText) findViewById(R.id.pro_5); EDT_pro_6 = (EditText) findViewById(R.id.pro_6); EDT_pro_7 = (EditText) findViewById(R.id.pro_7); EDT_pro_8 = (EditText) findViewById(R.id.pro_8);
        EDT_pro_9 = (EditText) findViewById(R.id.pro_9); EDT_pro_10 = (EditText) findViewById(R.id.pro_10); EDT_pro_11 = (EditText) findViewById(R.id.pro_11); EDT_pro_12 = (EditText) findViewById(R.id.pro_12);
        EDT_pro_13 = (EditText) findViewById(R.id.pro_13);

        // Binds the thirteen position images that the text watchers animate.
        LL_1 = (ImageView) findViewById(R.id.LL_1); LL_2 = (ImageView) findViewById(R.id.LL_2); LL_3 = (ImageView) findViewById(R.id.LL_3); LL_4 = (ImageView) findViewById(R.id.LL_4);LL_5 = (ImageView) findViewById(R.id.LL_5); LL_6 = (ImageView) findViewById(R.id.LL_6); LL_7 = (ImageView) findViewById(R.id.LL_7); LL_8 = (ImageView) findViewById(R.id.LL_8); LL_9 = (ImageView) findViewById(R.id.LL_9); LL_10 = (ImageView) findViewById(R.id.LL_10); LL_11 = (ImageView) findViewById(R.id.LL_11); LL_12 = (ImageView) findViewById(R.id.LL_12); LL_13 = (ImageView) findViewById(R.id.LL_13);

        // Both DAOs take the application context, so they do not hold a reference to this
        // activity.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        // Any exception from the DAO lookups lands in the catch below. That catch replaces all six
        // labels with placeholders, so a failed lookup still leaves a usable form.
        try {
            tv_pre_1 = (TextView)findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView)findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView)findViewById(R.id.tv_pre_3);
            tv_pro_1 = (TextView)findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView)findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView)findViewById(R.id.tv_pro_3);

            // Each label shows the axle pressure minus 10 and plus 10, joined by a dash. An axle
            // value of 100 gives "90-110". The DAO method is called twice per label, once for each
            // bound.
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)-10) + "-" + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)-10) + "-" + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_3.setText((_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)-10) + "-" + (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)+10));

            // All three depth labels get the same value for the current unit.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
         }
        catch (Exception ex) {
            // These calls assume the six TextViews were already found, because the assignments
            // come first inside the try.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            // Shows the exception text so the user sees why the ranges are missing. The form stays
            // open.
            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();
        }

        // Date, unit and kilometre inputs, plus the save, cancel and mode controls, are bound
        // here, after the range labels.
        EDT_fecha = (EditText)findViewById(R.id.edt_fecha_inspeccion); EDT_unidad = (EditText)findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText)findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button)findViewById(R.id.btn_cancelar_Inspeccion); BTN_GUARDAR = (Button)findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton)findViewById(R.id.BTN_tipo_inspeccion); txt_modo = (TextView)findViewById(R.id.txt_modo);

        // One blink animation instance is loaded here and shared by all 26 watchers, so starting
        // it on one image while clearing the others keeps only one position blinking.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Pre-fills the unit field from the shared global; edit mode later overwrites it with the
        // stored unit id.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens the date picker only on finger lift. Returning true consumes every touch
                // event, so the field's own touch handling does not run and the date can only be
                // changed through the picker.
                if (MotionEvent.ACTION_UP == event.getAction()) { obtenerFecha(); } return true; } });

        // Fills the date field through the helper before edit mode runs, so a loaded inspection's
        // stored date replaces this value.
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());
        BTN_TIPO.setImageResource(R.drawable.manual);
        // The mode button opens the DispositivosVinculados activity; this screen stays in the back
        // stack behind it.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { startActivity(new Intent(getApplicationContext(), DispositivosVinculados.class)); } });
        txt_modo.setText("MODO BLUETOOTH");
        txt_modo.setBackgroundColor(getColor(R.color.galgoBlue));

        // Moves focus to the first pressure field and then hides the soft keyboard, so the form
        // opens without the keyboard covering it.
        EDT_pre_1.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow( EDT_pre_1.getWindowToken(), 0);

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            // Resetting the inspection global to 0 means the next time this form opens, it starts
            // empty and saves as an insert instead of reloading the last edited record.
            @Override
            public void onClick(View v) { Global._VAR_IGET_INSPECCION = 0; startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class)); }
        }); BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Every value is trimmed, so input made only of spaces counts as empty in the checks
            // below.
            String _var_profundidad_1=EDT_pro_1.getText().toString().trim(); String _var_profundidad_2=EDT_pro_2.getText().toString().trim();  String _var_profundidad_3=EDT_pro_3.getText().toString().trim();
            String _var_profundidad_4=EDT_pro_4.getText().toString().trim(); String _var_profundidad_5=EDT_pro_5.getText().toString().trim();  String _var_profundidad_6=EDT_pro_6.getText().toString().trim();
            String _var_profundidad_7=EDT_pro_7.getText().toString().trim(); String _var_profundidad_8=EDT_pro_8.getText().toString().trim();  String _var_profundidad_9=EDT_pro_9.getText().toString().trim();
            String _var_profundidad_10=EDT_pro_10.getText().toString().trim(); String _var_profundidad_11=EDT_pro_11.getText().toString().trim();  String _var_profundidad_12=EDT_pro_12.getText().toString().trim();
            String _var_profundidad_13=EDT_pro_13.getText().toString().trim();
            String _var_presion_1=EDT_pre_1.getText().toString().trim();  String _var_presion_2=EDT_pre_2.getText().toString().trim();  String _var_presion_3=EDT_pre_3.getText().toString().trim();
            String _var_presion_4=EDT_pre_4.getText().toString().trim();  String _var_presion_5=EDT_pre_5.getText().toString().trim();  String _var_presion_6=EDT_pre_6.getText().toString().trim();
            String _var_presion_7=EDT_pre_7.getText().toString().trim(); String _var_presion_8=EDT_pre_8.getText().toString().trim();  String _var_presion_9=EDT_pre_9.getText().toString().trim();
            String _var_presion_10=EDT_pre_10.getText().toString().trim();String _var_presion_11=EDT_pre_11.getText().toString().trim(); String _var_presion_12=EDT_pre_12.getText().toString().trim();
            String _var_presion_13=EDT_pre_13.getText().toString().trim();

            // The unit check reads the text field, but the entity below takes its unit id from
            // Global._VAR_IGET_UNIDAD, not from this text.
            String _var_fecha=EDT_fecha.getText().toString().trim(); String _var_unidad=EDT_unidad.getText().toString().trim();  String _var_km=EDT_km.getText().toString().trim();
            // The checks run in a fixed order: date, unit, kilometres, depths 1 to 13, then
            // pressures 1 to 13. Only the first empty field produces a toast, and saving happens
            // only when all 29 values are non-empty. Content is not checked here, so non-numeric
            // text passes.
            if (_var_fecha.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show(); }
            else if (_var_unidad.equals("")) { Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show(); }
            else if (_var_km.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show(); }
            else if (_var_profundidad_1.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
            else if (_var_profundidad_2.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
            else if (_var_profundidad_3.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
            else if (_var_profundidad_4.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
            else if (_var_profundidad_5.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
            else if (_var_profundidad_6.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
            else if (_var_profundidad_7.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
            else if (_var_profundidad_8.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
            else if (_var_profundidad_9.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
            else if (_var_profundidad_10.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
            else if (_var_profundidad_11.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
            else if (_var_profundidad_12.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
            else if (_var_profundidad_13.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show(); }
            else if (_var_presion_1.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
            else if (_var_presion_2.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
            else if (_var_presion_3.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
            else if (_var_presion_4.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
            else if (_var_presion_5.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
            else if (_var_presion_6.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
            else if (_var_presion_7.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
            else if (_var_presion_8.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
            else if (_var_presion_9.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
            else if (_var_presion_10.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
            else if (_var_presion_11.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
            else if (_var_presion_12.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
            else if (_var_presion_13.equals("")) { Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show(); }
            else {
                // The try covers number parsing and DAO calls. For example, a kilometre value such
                // as "12a" makes parseInt throw, and the catch below shows and logs the error
                // instead of closing the screen.
                try {
                    _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                    _eInspecciones_iget _e = new _eInspecciones_iget();
                    // The current date text for the America/Mexico_City zone is parsed as an int.
                    // That int is passed to obtenerFolio, and its result becomes the record id.
                    int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                    _folio = dao.obtenerFolio(_folio);
                    // Builds 26 values joined by 25 commas: indexes 0 to 12 are depths 1 to 13,
                    // and indexes 13 to 25 are pressures 1 to 13. The edit-mode loader splits on
                    // the same positions, so any change to the order must be made in both places.
                    String _mediciones = _var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+_var_profundidad_4+","+_var_profundidad_5+","+_var_profundidad_6+","+_var_profundidad_7+","+_var_profundidad_8+","+_var_profundidad_9+","+_var_profundidad_10+","+_var_profundidad_11+","+_var_profundidad_12+","+_var_profundidad_13+","
                            +_var_presion_1+","+_var_presion_2+","+_var_presion_3+","+_var_presion_4+","+_var_presion_5+","+_var_presion_6+","+_var_presion_7+","+_var_presion_8+","+_var_presion_9+","+_var_presion_10+","+_var_presion_11+","+_var_presion_12+","+_var_presion_13;

                    // Status is set to 1 and status_enviado to 0 on every save, including edits,
                    // and the kilometre text must parse as an int or the catch runs.
                    _e.setId(_folio); _e.setMedicion(_mediciones); _e.setStatus(1); _e.setIdunidad(Global._VAR_IGET_UNIDAD); _e.setKilometraje(Integer.parseInt(_var_km)); _e.setfecha(_var_fecha); _e.setStatus_enviado(0);
                    // Stays false unless the chosen DAO call reports success.
                    Boolean _resultado = false;

                    // A non-positive inspection global selects an insert of a new record. A
                    // positive value selects editar for that id, which is the same value that made
                    // onCreate load the record.
                    if (String.valueOf(Global._VAR_IGET_INSPECCION)==""||Global._VAR_IGET_INSPECCION<=0){ _resultado=dao.insertar(_e); }
                    else { _resultado=dao.editar(Global._VAR_IGET_INSPECCION, _e); }
                    // On success, the inspections list is opened. On failure, the folio,
                    // measurements, unit and date are written to the log through InsertarBitacora,
                    // with this activity's toString as the source.
                    if (_resultado) { Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show(); startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class)); }
                    else { Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show(); Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")"); }
                } catch (Exception ex) {
                    // Any exception in the save path is shown in a long toast and written to the
                    // log. The user stays on the form with their values intact.
                    Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show(); Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                }
            }
        }});

        // Edit mode: when the inspection global is positive, the stored record replaces the
        // defaults. Otherwise, the button keeps the insert label.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // The record is fetched by the same id the save path later passes to editar.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));
                // The stored measurement string must split into at least 26 values. String.split
                // drops trailing empty entries, so a shorter result makes the indexing below
                // throw.
                String[] parts = _e_.getMedicion().split(",");// 13 profundidades seguidas de 13 presiones
                EDT_pro_1.setText(parts[0].toString());EDT_pro_2.setText(parts[1].toString());EDT_pro_3.setText(parts[2].toString());EDT_pro_4.setText(parts[3].toString());
                EDT_pro_5.setText(parts[4].toString());EDT_pro_6.setText(parts[5].toString());EDT_pro_7.setText(parts[6].toString());EDT_pro_8.setText(parts[7].toString());
                EDT_pro_9.setText(parts[8].toString());EDT_pro_10.setText(parts[9].toString());EDT_pro_11.setText(parts[10].toString());EDT_pro_12.setText(parts[11].toString());
                EDT_pro_13.setText(parts[12].toString());
                EDT_pre_1.setText(parts[13].toString());EDT_pre_2.setText(parts[14].toString());EDT_pre_3.setText(parts[15].toString());EDT_pre_4.setText(parts[16].toString());
                EDT_pre_5.setText(parts[17].toString());EDT_pre_6.setText(parts[18].toString());EDT_pre_7.setText(parts[19].toString());EDT_pre_8.setText(parts[20].toString());
                EDT_pre_9.setText(parts[21].toString());EDT_pre_10.setText(parts[22].toString());EDT_pre_11.setText(parts[23].toString());EDT_pre_12.setText(parts[24].toString());
                EDT_pre_13.setText(parts[25].toString());
                // These fields are filled before any watcher is attached, so their coloring has to
                // be applied by hand here. Pressures 1 to 4 and 13 are checked against the axle 1
                // value, 5 to 8 against axle 2, and 9 to 12 against axle 3, the same pairing the
                // watchers use.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));Utils_iGET.cambiarcolor_pre(EDT_pre_11, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));Utils_iGET.cambiarcolor_pre(EDT_pre_12, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));Utils_iGET.cambiarcolor_pre(EDT_pre_13, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                // Depth fields are recolored by the helper without an axle value, matching the
                // depth watchers.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);Utils_iGET.cambiarcolor_pro(EDT_pro_2);Utils_iGET.cambiarcolor_pro(EDT_pro_3);Utils_iGET.cambiarcolor_pro(EDT_pro_4);Utils_iGET.cambiarcolor_pro(EDT_pro_5);Utils_iGET.cambiarcolor_pro(EDT_pro_6);Utils_iGET.cambiarcolor_pro(EDT_pro_7);Utils_iGET.cambiarcolor_pro(EDT_pro_8);Utils_iGET.cambiarcolor_pro(EDT_pro_9);Utils_iGET.cambiarcolor_pro(EDT_pro_10);Utils_iGET.cambiarcolor_pro(EDT_pro_11);Utils_iGET.cambiarcolor_pro(EDT_pro_12);Utils_iGET.cambiarcolor_pro(EDT_pro_13);
                // The label signals that saving will call editar instead of insertar.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else { BTN_GUARDAR.setText("GUARDAR"); }
        }
        // Watchers are attached only after edit mode has filled the fields, so loading a record
        // neither starts the blink nor calls the DAO through afterTextChanged. Each
        // beforeTextChanged blinks the image of its own position and clears the other twelve.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.startAnimation(miAnimacion); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            // On every edit of pressure 1, the field is recolored against the axle 1 pressure, so
            // the DAO is queried once per keystroke.
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)); } } );
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.startAnimation(miAnimacion); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)); } } );
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.startAnimation(miAnimacion); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)); } } );
        // Pressure 4 is the last field compared against axle 1 before the axle 2 group begins.
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.startAnimation(miAnimacion); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)); } } );
        // Pressures 5 to 8 form the axle 2 group; their afterTextChanged compares against
        // obtenerPresionEje2.
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.startAnimation(miAnimacion); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)); } } );
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.startAnimation(miAnimacion); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)); } } );
        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.startAnimation(miAnimacion); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)); } } );
        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.startAnimation(miAnimacion); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)); } } );
        // Pressures 9 to 12 form the axle 3 group and compare against obtenerPresionEje3.
        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.startAnimation(miAnimacion); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)); } } );
        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.startAnimation(miAnimacion); LL_11.clearAnimation(); LL_12.clearAnimation(); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)); } } );
        EDT_pre_11.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.startAnimation(miAnimacion); LL_12.clearAnimation(); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_11, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)); } } );
        EDT_pre_12.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.startAnimation(miAnimacion); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_12, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)); } } );
        // Pressure 13 blinks image 13 and, like the edit-mode coloring, is compared against the
        // axle 1 value.
        EDT_pre_13.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); LL_13.startAnimation(miAnimacion); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pre(EDT_pre_13, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)); } } );
        // The depth watchers share the blink images with the pressure watchers, so editing either
        // the depth or the pressure of position 1 animates LL_1.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.startAnimation(miAnimacion); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            // Depth coloring takes only the field, with no axle value, unlike the pressure
            // coloring.
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_1); } } );
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.startAnimation(miAnimacion); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_2); } } );
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.startAnimation(miAnimacion); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_3); } } );
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.startAnimation(miAnimacion); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_4); } } );
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.startAnimation(miAnimacion); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_5); } } );
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.startAnimation(miAnimacion); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_6); } } );
        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.startAnimation(miAnimacion); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_7); } } );
        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.startAnimation(miAnimacion); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_8); } } );
        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.startAnimation(miAnimacion); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_9); } } );
        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.startAnimation(miAnimacion); LL_11.clearAnimation(); LL_12.clearAnimation(); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_10); } } );
        EDT_pro_11.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.startAnimation(miAnimacion); LL_12.clearAnimation(); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_11); } } );
        EDT_pro_12.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.startAnimation(miAnimacion); LL_13.clearAnimation(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_12); } } );
        // The last depth watcher blinks LL_13. It completes the 26 watchers; each one clears all
        // other images before starting its own.
        EDT_pro_13.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { LL_1.clearAnimation(); LL_2.clearAnimation(); LL_3.clearAnimation(); LL_4.clearAnimation(); LL_5.clearAnimation(); LL_6.clearAnimation(); LL_7.clearAnimation(); LL_8.clearAnimation(); LL_9.clearAnimation(); LL_10.clearAnimation(); LL_11.clearAnimation(); LL_12.clearAnimation(); LL_13.startAnimation(miAnimacion); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_13); } } );

    }
    /**
     * Back opens the inspections list without calling super, so this activity is not finished by
     * the back press and stays below the list in the task.
     */
    @Override public void onBackPressed() { Intent i = new Intent(this, cls_inspecciones_iget.class);startActivity(i); }
    /**
     * Shows a date picker preset to the day the activity was created. The chosen date replaces the
     * date field text.
     */
    private void obtenerFecha(){
        DatePickerDialog recogerFecha = new DatePickerDialog(cls_t4_t4_t4_sp1_manual.this, new DatePickerDialog.OnDateSetListener(){
            @Override public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Adds one to the zero-based month and pads values below 10 with CERO. For
                // example, day 5 and month index 0 become "05" and "01".
                final int mesActual = month + 1;String diaFormateado=(dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                // Writes the date as day, month and four-digit year joined by BARRA. For example,
                // day 5, month index 0 gives "05-01-" followed by the year. Save then reads this
                // text as the inspection date.
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year); String _fecha = EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim(); } },
                anio, mes, dia); recogerFecha.show(); }
    /**
     * Hides the soft keyboard using the window token of the given view, the same way onCreate does
     * for the first pressure field.
     */
    private void HideKeyboard(View view) { InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); imm.hideSoftInputFromWindow(view.getWindowToken(), 0); }
}
