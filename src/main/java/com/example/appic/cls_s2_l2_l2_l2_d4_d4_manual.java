/*
 * Runs a form activity where the user enters a date, a unit, a kilometre reading and sixteen depth
 * plus sixteen pressure values, then saves them as one record through _daoInspecciones_iget.
 * onCreate binds the views, fills the unit from Global._VAR_IGET_UNIDAD and wires the buttons.
 * When Global._VAR_IGET_INSPECCION is above zero, it loads that record into the form and relabels
 * the save button. Each save checks that no field is blank, joins the 32 readings into one
 * comma-separated string (depths first, then pressures), and then edits or inserts depending on
 * that same global. Text watchers attached last make the image at the edited position blink and
 * recolor the edited field, and touching the date field opens a DatePickerDialog instead of the
 * keyboard.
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
 * Two statics on Global drive the screen: _VAR_IGET_UNIDAD supplies the unit written to every
 * saved record, and _VAR_IGET_INSPECCION selects create mode (zero or less) or edit mode (above
 * zero). Cancel, a successful save and the back key each start another activity without calling
 * finish(), so this form is left in the back stack. BTN_TIPO also leaves without validating or
 * saving anything.
 */
public class cls_s2_l2_l2_l2_d4_d4_manual extends AppCompatActivity {

    //VARIABLES QUE CONTIENE LOS BOTONES Y BOTONES DE LA ACTIVITY
    EditText EDT_fecha, EDT_km, EDT_unidad,
            EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8,
            EDT_pro_9, EDT_pro_10, EDT_pro_11, EDT_pro_12, EDT_pro_13, EDT_pro_14, EDT_pro_15, EDT_pro_16,
            EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8,
            EDT_pre_9, EDT_pre_10, EDT_pre_11, EDT_pre_12, EDT_pre_13, EDT_pre_14, EDT_pre_15, EDT_pre_16;
    /**
     * One button serves both modes. onCreate only changes its label to ACTUALIZAR or GUARDAR, and
     * the same click listener decides at tap time whether to call editar or insertar.
     */
    Button BTN_GUARDAR;
    /**
     * Besides navigating away, its listener resets Global._VAR_IGET_INSPECCION to 0, so the next
     * creation of this screen starts in create mode.
     */
    Button BTN_CANCELAR;
    /**
     * Opens DispositivosVinculados. Nothing in the form is validated, saved or cleared before it
     * does.
     */
    ImageButton BTN_TIPO;
    /**
     * One image per position number 1 to 16. Both EDT_pre_n and EDT_pro_n animate LL_n, so the
     * pressure and depth fields with the same index share a single indicator.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8, LL_9, LL_10, LL_11, LL_12, LL_13, LL_14, LL_15, LL_16;

    //FORMATO DE LA FECHA
    private static final String BARRA = "-";
    /**
     * CERO is put in front of a one-digit day or month, and BARRA separates the parts, so the date
     * text always has the form dd-mm-yyyy. For example, day 7 in month 3 becomes "07-03-" followed
     * by the four-digit year.
     */
    private static final String CERO = "0";
    //VARIABLES PARA OBTENER LA FECHA
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based (0 is January). It is passed unchanged to DatePickerDialog,
     * which expects the same zero-based month, so no +1 is applied here. These three values are
     * read once, when the activity object is constructed. The picker therefore preselects the
     * construction-time date, even if the screen stays open past midnight.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    /**
     * Read from the same Calendar snapshot as mes and dia, so the three values always describe one
     * consistent moment.
     */
    final int anio = c.get(Calendar.YEAR);

    /**
     * The order of steps matters. The layout is set, the views are bound, the unit is filled in,
     * the listeners are wired, and the edit-mode load runs, all before any TextWatcher is
     * attached. As a result, the setText calls during loading trigger no blink or recolor through
     * the watchers, which is why the load block calls the color helpers itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the findViewById calls below. Without a layout those calls return
        // null, and the first listener registration would throw a NullPointerException.
        setContentView(R.layout.ly_s2_l2_l2_l2_d4_d4);
        /*********************************************************************************************************
         * ASIGNAMIENTO DE ID DE LOS COMPONENTES DEL APP A LAS VARIABLES
         ********************************************************************************************************/
        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        // Each pre_n view becomes EDT_pre_n. Pressure n is written at index 15+n of the joined
        // measurement string, so pre_1 is entry 16 and pre_16 is entry 31.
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
        EDT_pre_15 = (EditText) findViewById(R.id.pre_15);
        EDT_pre_16 = (EditText) findViewById(R.id.pre_16);
        //PROFUNDIDAD
        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        // Depth n is written at index n-1 of the joined measurement string, so pro_1 is entry 0
        // and pro_16 is entry 15. These must come before all pressures.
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
        EDT_pro_15 = (EditText) findViewById(R.id.pro_15);
        EDT_pro_16 = (EditText) findViewById(R.id.pro_16);
        // The sixteen indicator images. None of them gets a listener; only the TextWatchers start
        // and clear their animation.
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
        LL_15 = (ImageView) findViewById(R.id.LL_15);
        LL_16 = (ImageView) findViewById(R.id.LL_16);
        // The date field's touch listener replaces typing, so its text normally comes from the
        // picker, or from the stored record in edit mode.
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        // The text of this field only matters for the blank check at save time. The record itself
        // takes its unit from Global._VAR_IGET_UNIDAD, not from this text.
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        // This text must parse as an int when saving. Any other value ends in the catch branch of
        // the save listener.
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        // The image button that opens DispositivosVinculados.
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        //ANIMACION DEL LOGO
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);
        /*********************************************************************************************************
         * FIN DE ASIGNAMIENTO DE ID DE LOS COMPONENTES DEL APP A LAS VARIABLES
         ********************************************************************************************************/


        //ASIGNAR EL VALOR QUE TIENE LA UNIDAD ALMACENADA EN LOS GLOBALES
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        /*BOTON PARA ABRIR EL DATE PIKET*/
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            // Every touch returns true and is consumed, so the EditText's own handling (cursor
            // placement, focus, soft keyboard) never runs. The field's text can then only change
            // through the picker or through setText.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The raw action code is compared directly with the MotionEvent constants below.
                final int accion = event.getAction();
                switch (accion) {
                    // The press itself does nothing. The dialog waits for the release, so one tap
                    // opens one dialog.
                    case MotionEvent.ACTION_DOWN:
                        break;
                    // Each release opens a new dialog. A second quick tap therefore stacks a
                    // second picker over the first.
                    case MotionEvent.ACTION_UP:
                        //Al soltar el boton se lanza un selecionador de fecha personalizado
                        obtenerFecha();
                        break;
                }
                // Returned for down, up, move and cancel alike, so no part of the gesture reaches
                // the EditText.
                return true;
            }
        });
        /*FIN DE EVENTO PARA ABRIR SELECCIONADOR DE FECHA*/


        /*EVENTO PARA CONFIGURACION DE DISPOSITIVOS IGET*/
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            // Starts DispositivosVinculados on top of this form. The global inspection id and all
            // typed values are left as they are.
            @Override
            public void onClick(View v) {
                Intent I = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(I);
            }
        });
        /*FIN DE EVENTO PARA CONFIGURACION DE DISPOSITIVOS IGET*/


        /*EVENTO PARA CANCELAR LA INSPECCION*/
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            // The cancel path performs no validation and no save.
            @Override
            public void onClick(View v) {
                // With 0 stored, the loading block of the next onCreate takes its else branch,
                // labels the button GUARDAR, and a later save goes through insertar.
                Global._VAR_IGET_INSPECCION = 0;
                // Starts the units screen without finishing this one.
                Intent I = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(I);
            }
        });
        /*FIN DE EVENTO PARA CANCELAR LA INSPECCION*/


        /*EVENTO PARA GUARDAR LA INSPECCION*/
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            // Reads all 35 inputs (16 depths, 16 pressures, date, unit, km) as trimmed strings,
            // checks them in a fixed order, and only then builds and persists the record inside
            // the try block. Every failure ends in a toast, so the listener never throws past this
            // method.
            @Override
            public void onClick(View v) {

                //PROFUNDIDAD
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
                String _var_profundidad_15 = EDT_pro_15.getText().toString().trim();
                String _var_profundidad_16 = EDT_pro_16.getText().toString().trim();
                //PRESION
                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                // Trimming means a field containing only spaces counts as blank and is rejected
                // like an empty one.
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
                String _var_presion_15 = EDT_pre_15.getText().toString().trim();
                String _var_presion_16 = EDT_pre_16.getText().toString().trim();
                //OBTENER LA FECHA
                String _var_fecha = EDT_fecha.getText().toString().trim();
                //OBTENER LA UNIDAD
                String _var_unidad = EDT_unidad.getText().toString().trim();
                //OBTENER EL KILOMETRAJE
                String _var_km = EDT_km.getText().toString().trim();

               /*VALIDACION DE LOS DATOS DE LA INSPECCION*/
                if (_var_fecha.equals("")) {
                    // Checks run in order: date, unit, km, depths 1 to 16, then pressures 1 to 16.
                    // Only the first blank field produces a toast, and nothing is saved on that
                    // tap. For example, with a date, a unit and a km entered but depth 3 empty,
                    // the user sees "Ingrese todas las profundidades." even if every pressure is
                    // also empty.
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                } else if (_var_unidad.equals("")) {
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                } else if (_var_km.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                    //Propundiadades
                } else if (_var_profundidad_1.equals("")) {
                    // All sixteen depth checks share one message, so the toast does not say which
                    // position is missing.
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
                } else if (_var_profundidad_15.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_16.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    //PRESIONES
                } else if (_var_presion_1.equals("")) {
                    // Only blankness is checked for pressures, as for depths. Any non-blank text
                    // passes, including non-numeric text, because the readings are stored as text
                    // and never parsed, unlike the km value.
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
                } else if (_var_presion_15.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_16.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else {
                    // The try block covers building the DAO, both parseInt calls, obtenerFolio and
                    // the insert or edit. Any Exception thrown there goes to the catch below
                    // instead of crashing the screen.
                    try {
                        /*PROCESO PARA GUARDAR LA INSPECCION*/
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        // A fresh entity is built on every tap, so an earlier failed attempt
                        // leaves nothing behind.
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        // Stays false unless editar or insertar returns true. That decides which
                        // message is shown below.
                        Boolean _resultado = false;
                        // The seed comes from the current date text for the America/Mexico_City
                        // time zone. Whatever string Utils.obtenerFechaActual returns must parse
                        // as a signed 32-bit decimal int (at most 2147483647). Separators or a
                        // larger value throw NumberFormatException, which the catch turns into a
                        // toast. The DAO then turns the seed into the folio actually used.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        //OBTENER EL FOLIO A PARTIR DE LA FECHA ACTUAL
                        _folio = _dao.obtenerFolio(_folio);

                        // Builds 32 entries joined by 31 commas: depths 1 to 16 first, then
                        // pressures 1 to 16. The edit-mode loader splits on "," and reads entries
                        // back by position, so this order and separator must stay in step with it.
                        // For example, depth 1 "7" and depth 2 "6" start the string "7,6,", and
                        // pressure 1 is the 17th entry. A reading that itself contains a comma
                        // becomes two entries and shifts every later position.
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3+ "," +
                                _var_profundidad_4+ "," +_var_profundidad_5+ "," +_var_profundidad_6 + "," +_var_profundidad_7+ "," +
                                _var_profundidad_8+ "," +_var_profundidad_9+ "," +_var_profundidad_10+ "," +_var_profundidad_11+ "," +
                                _var_profundidad_12+ "," +_var_profundidad_13+ "," +_var_profundidad_14+ "," +_var_profundidad_15+ "," +
                                _var_profundidad_16+ "," +_var_presion_1+ "," +_var_presion_2+ "," +_var_presion_3 +  "," +_var_presion_4+ "," +
                                _var_presion_5+ "," +_var_presion_6+ "," +_var_presion_7+ "," +_var_presion_8+ "," +_var_presion_9 +  "," +
                                _var_presion_10+ "," +_var_presion_11+ "," +_var_presion_12+ "," +_var_presion_13+ "," +_var_presion_14+ "," +
                                _var_presion_15+ "," +_var_presion_16 ;

                        // The id comes from obtenerFolio on both paths, including when an existing
                        // record is being edited.
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // Status 1 and status_enviado 0 are set on every save, edits included. The
                        // code gives them no other meaning here.
                        _e.setStatus(1);
                        // Taken from the global rather than from EDT_unidad, whose text was only
                        // checked for blankness.
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // A value such as "12.5", "12,000" or anything above 2147483647 throws
                        // NumberFormatException, which ends in the catch. Nothing is saved in that
                        // case. A leading minus sign, as in "-5", parses.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        // Stored exactly as the field shows it. When set by the picker this is
                        // dd-mm-yyyy. In edit mode it is whatever text was loaded, unless the user
                        // picks a new date.
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        //SI LA INSPECCION ES UNA EDICION ENTONCES ACTUALIZAR LA INSPECCION DE LO CONTRARIO ES NUEVO AGREGADO
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION > 0) {
                            // A positive global id means the form was opened for an existing
                            // record. That id picks which record editar targets, while the entity
                            // carries the new folio and the new values.
                            _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                        } else {
                            // Create mode: the global id is zero or negative, for example right
                            // after cancel reset it.
                            _resultado = _dao.insertar(_e);
                        }
                        /*FIN DEL PROCESO PARA GUARDAR LA INSPECCION*/

                        if (_resultado) {
                            // Success for both insert and edit shows the same message.
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            //Redirigir a las inspecciones
                            Intent I = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(I);
                        } else {
                            // The DAO returned false. The user is told to retry later and stays on
                            // the filled form, so another tap tries again with the same values.
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // Inside this anonymous listener, this.toString() is the
                            // OnClickListener object's default string, not the activity's. The log
                            // line records the folio, the joined readings, the global unit and the
                            // date text.
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") " + "Mediciones: (" + _mediciones + ") " + "Unidad: (" + Global._VAR_IGET_UNIDAD + ") " + "Fecha: (" + _var_fecha + ")");
                        }
                    } catch (Exception ex) {
                        // The exception's toString (class name plus message) is shown to the user
                        // and also logged with an "ERROR: " prefix.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: " + ex.toString());
                    }
                }

            }
        });
        /*FIN DE EVENTO PARA GUARDAR LA INSPECCION*/


        //SI LA INSPECCION YA EXISTE CARGA LOS VALORES DE LA INSPECCION Y MUESTRA COMO EDITAR
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            // Only a positive id loads a record. Zero or a negative value skips loading and keeps
            // the form empty apart from the unit.
            if (Global._VAR_IGET_INSPECCION > 0) {
                // Runs during onCreate itself, so the stored record is read before the screen is
                // first drawn.
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // Fetches the stored record for the global id. Its values overwrite the defaults
                // set above, including the unit text that was just filled from the global.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                //ASIGNAMIENTO DE DATOS A LAS VARIABLES
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                // The stored unit id replaces the global value in the field, although saving still
                // uses the global.
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                // The stored int is shown as plain decimal text, which the save path can parse
                // back unchanged.
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));
                // Unlike the save path, this block has no try. A stored string with fewer than 32
                // entries makes one of the index reads below throw ArrayIndexOutOfBoundsException
                // out of onCreate. String.split also drops trailing empty entries, so empty
                // trailing readings shorten the array in the same way.
                String[] _var_cadena = _e_.getMedicion().split(",");
                // Entries 0 to 15 go back into depths 1 to 16, mirroring the order used when
                // saving.
                EDT_pro_1.setText(_var_cadena[0].toString());
                EDT_pro_2.setText(_var_cadena[1].toString());
                EDT_pro_3.setText(_var_cadena[2].toString());
                EDT_pro_4.setText(_var_cadena[3].toString());
                EDT_pro_5.setText(_var_cadena[4].toString());
                EDT_pro_6.setText(_var_cadena[5].toString());
                EDT_pro_7.setText(_var_cadena[6].toString());
                EDT_pro_8.setText(_var_cadena[7].toString());
                EDT_pro_9.setText(_var_cadena[8].toString());
                EDT_pro_10.setText(_var_cadena[9].toString());
                EDT_pro_11.setText(_var_cadena[10].toString());
                EDT_pro_12.setText(_var_cadena[11].toString());
                EDT_pro_13.setText(_var_cadena[12].toString());
                EDT_pro_14.setText(_var_cadena[13].toString());
                EDT_pro_15.setText(_var_cadena[14].toString());
                EDT_pro_16.setText(_var_cadena[15].toString());
                // Entries 16 to 31 go back into pressures 1 to 16, so entry 16 is pressure 1.
                EDT_pre_1.setText(_var_cadena[16].toString());
                EDT_pre_2.setText(_var_cadena[17].toString());
                EDT_pre_3.setText(_var_cadena[18].toString());
                EDT_pre_4.setText(_var_cadena[19].toString());
                EDT_pre_5.setText(_var_cadena[20].toString());
                EDT_pre_6.setText(_var_cadena[21].toString());
                EDT_pre_7.setText(_var_cadena[22].toString());
                EDT_pre_8.setText(_var_cadena[23].toString());
                EDT_pre_9.setText(_var_cadena[24].toString());
                EDT_pre_10.setText(_var_cadena[25].toString());
                EDT_pre_11.setText(_var_cadena[26].toString());
                EDT_pre_12.setText(_var_cadena[27].toString());
                EDT_pre_13.setText(_var_cadena[28].toString());
                EDT_pre_14.setText(_var_cadena[29].toString());
                EDT_pre_15.setText(_var_cadena[30].toString());
                EDT_pre_16.setText(_var_cadena[31].toString());

                //ASIGNAR COLORES
                //PRESIONES
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_12,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_13,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_14,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_15,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_16,100);
                //PROFUNDIDADES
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
                Utils_iGET.cambiarcolor_pro(EDT_pro_15);
                Utils_iGET.cambiarcolor_pro(EDT_pro_16);


                // Only the label changes. The save listener reads the global id again at tap time
                // to choose between editing and inserting.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                // Reached when the global id is zero or negative, so the button reads GUARDAR in
                // create mode.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        /*PRESIONES*/
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // Attached only after the load block, so these watchers react to the user's edits and
            // to any later setText, not to the initial fill.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Restarts the blink on LL_1 with every keystroke and stops the other fifteen
                // images. Every watcher does the same for its own index, so after any edit exactly
                // one indicator is blinking: the one at the position last edited.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            // Not used. The TextWatcher interface requires all three methods.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each change with the new text already in place, so the color always
                // reflects the current value, including after a deletion.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
            }
        });

        // Pressure 2: editing here makes LL_2 blink and stops the rest.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recolors pressure 2 with the same 100 argument used on load.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
            }
        });

        // Pressure 3 drives LL_3 in the same way.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            // Unused callback, kept only to satisfy the interface.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
            }
        });

        // Pressure 4 drives LL_4. Depth 4 drives the same image.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
            }
        });

        // Pressure 5 drives LL_5.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
            }
        });

        // Pressure 6 drives LL_6.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
            }
        });
        // Pressure 7 drives LL_7.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);
            }
        });

        // Pressure 8 drives LL_8.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);
            }
        });

        // Pressure 9 drives LL_9. All fifteen other images are cleared, not just the previous one,
        // so there is no need to track which image was blinking.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,100);
            }
        });
        // Pressure 10 drives LL_10.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,100);
            }
        });

        // Pressure 11 drives LL_11.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,100);
            }
        });
        // Pressure 12 drives LL_12.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_12,100);
            }
        });
        // Pressure 13 drives LL_13.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_13,100);
            }
        });
        // Pressure 14 drives LL_14.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_14,100);
            }
        });
        // Pressure 15 drives LL_15.
        EDT_pre_15.addTextChangedListener(new TextWatcher() {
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
                LL_14.clearAnimation();
                LL_15.startAnimation(miAnimacion);
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_15,100);
            }
        });

        // Pressure 16 drives LL_16, the last of the sixteen pressure watchers.
        EDT_pre_16.addTextChangedListener(new TextWatcher() {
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
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recolors the last pressure field after each change.
                Utils_iGET.cambiarcolor_pre(EDT_pre_16,100);
            }
        });
        /*PROPUNDIDADES*/
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // The depth watchers reuse the same LL images as the pressure watchers. Editing depth
            // 1 or pressure 1 both blink LL_1, so an indicator marks a position, not a reading
            // type.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Depth fields use the one-argument color helper, applied to the current text
                // after each change.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        // Depth 2 drives LL_2.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

        // Depth 3 drives LL_3.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });

        // Depth 4 drives LL_4.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

        // Depth 5 drives LL_5.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });

        // Depth 6 drives LL_6.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });
        // Depth 7 drives LL_7.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });

        // Depth 8 drives LL_8.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });

        // Depth 9 drives LL_9.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });
        // Depth 10 drives LL_10.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });

        // Depth 11 drives LL_11.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });
        // Depth 12 drives LL_12.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
        });
        // Depth 13 drives LL_13.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_13);
            }
        });
        // Depth 14 drives LL_14.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_14);
            }
        });
        // Depth 15 drives LL_15.
        EDT_pro_15.addTextChangedListener(new TextWatcher() {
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
                LL_14.clearAnimation();
                LL_15.startAnimation(miAnimacion);
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_15);
            }
        });

        // Depth 16 drives LL_16. This is the last listener attached in onCreate.
        EDT_pro_16.addTextChangedListener(new TextWatcher() {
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
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recolors the last depth field after each change.
                Utils_iGET.cambiarcolor_pro(EDT_pro_16);
            }
        });


    }/***FIN DEL ONCREATE****/

    /**
     * super.onBackPressed() is not called, so the default finish does not happen. Back opens the
     * inspections list instead. Unlike cancel, this leaves Global._VAR_IGET_INSPECCION unchanged.
     */
    @Override
    public void onBackPressed() {
        // Uses the activity itself as the context, while the other navigation calls in this class
        // use the application context.
        Intent I = new Intent(this, cls_inspecciones_iget.class);
        startActivity(I);
    }

    /*PROCESO PARA ABRIR EL DATETIPER*/
    private void obtenerFecha() {
        // A new dialog is built on every call, with the field values anio, mes and dia as its
        // initial selection. The result arrives only through onDateSet below.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            // Called when the user confirms a date. Dismissing the dialog leaves the field's text
            // unchanged.
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // The picker reports the month zero-based, so 1 is added before display. For
                // example, month index 10 with day 7 gives mesActual 11, diaFormateado "07" and
                // mesFormateado "11", so the field shows "07-11-" followed by the year.
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado

                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();
            }
            //Estos valores deben ir en ese orden
        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }
    /*FIN DEL PROCESO PARA ABRIR EL DATETIPER*/



}
