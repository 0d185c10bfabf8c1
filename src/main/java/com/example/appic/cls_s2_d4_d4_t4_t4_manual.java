/*
 * Runs a data-entry screen for one inspection record: a date, a unit, a kilometre reading, and 18
 * numbered positions that each have a depth field and a pressure field. onCreate binds the views
 * and fills the unit from Global._VAR_IGET_UNIDAD. When Global._VAR_IGET_INSPECCION is positive,
 * it also loads that record through _daoInspecciones_iget and labels the save button for an
 * update. The save handler checks every field in a fixed order, joins the 36 readings into one
 * comma-separated string, and then either edits or inserts. Text watchers are attached last; on
 * each edit they make the image of the edited position blink and recolor the field.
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
 * Keeps every widget as a field so the anonymous listeners created in onCreate can reach them.
 * Depths come before pressures here, and that is also the order of the stored measurement string.
 * Saving and loading both depend on Global._VAR_IGET_INSPECCION and Global._VAR_IGET_UNIDAD, which
 * are shared static values; the cancel button in this class also writes the first of them.
 */
public class cls_s2_d4_d4_t4_t4_manual extends AppCompatActivity {
    /**
     * Save button. onCreate labels it ACTUALIZAR when a record was loaded and GUARDAR otherwise.
     * The click handler does not use the label: it decides between insert and edit from
     * Global._VAR_IGET_INSPECCION.
     */
    Button BTN_GUARDAR;
    /**
     * Image button that only opens the DispositivosVinculados activity; it neither reads nor
     * writes any field of this form.
     */
    ImageButton BTN_TIPO;
    /**
     * Cancel button. It resets Global._VAR_IGET_INSPECCION to 0 before leaving, so the next visit
     * to this screen starts as a new record instead of reloading the old one.
     */
    Button BTN_CANCELAR;
    /**
     * Depth fields for positions 1 to 18. EDT_pro_k is written at index k-1 of the stored
     * measurement list, so EDT_pro_1 goes to index 0 and EDT_pro_18 goes to index 17.
     */
    EditText EDT_pro_1;
    EditText EDT_pro_2;
    EditText EDT_pro_3;
    EditText EDT_pro_4;
    EditText EDT_pro_5;
    EditText EDT_pro_6;
    EditText EDT_pro_7;
    EditText EDT_pro_8;
    EditText EDT_pro_9;
    EditText EDT_pro_10;
    EditText EDT_pro_11;
    EditText EDT_pro_12;
    EditText EDT_pro_13;
    EditText EDT_pro_14;
    EditText EDT_pro_15;
    EditText EDT_pro_16;
    EditText EDT_pro_17;
    EditText EDT_pro_18;
    /**
     * Pressure fields for positions 1 to 18. EDT_pre_k sits at index 17+k of the stored list,
     * after all depths: EDT_pre_1 is index 18 and EDT_pre_18 is index 35.
     */
    EditText EDT_pre_1;
    EditText EDT_pre_2;
    EditText EDT_pre_3;
    EditText EDT_pre_4;
    EditText EDT_pre_5;
    EditText EDT_pre_6;
    EditText EDT_pre_7;
    EditText EDT_pre_8;
    EditText EDT_pre_9;
    EditText EDT_pre_10;
    EditText EDT_pre_11;
    EditText EDT_pre_12;
    EditText EDT_pre_13;
    EditText EDT_pre_14;
    EditText EDT_pre_15;
    EditText EDT_pre_16;
    EditText EDT_pre_17;
    EditText EDT_pre_18;
    /**
     * Inspection date. Touches on it are consumed and open the date picker, which writes
     * day-month-year text with two-digit day and month and a four-digit year. The save path stores
     * this text as it is, without parsing it.
     */
    EditText EDT_fecha;
    /**
     * Unit field. It only takes part in the empty check on save, because the saved unit id is
     * taken from Global._VAR_IGET_UNIDAD, not from this text.
     */
    EditText EDT_unidad;
    /**
     * Kilometre reading. On save it must parse with Integer.parseInt, so a decimal point, a
     * thousands separator or a value above 2147483647 sends the save into the catch block with an
     * error toast.
     */
    EditText EDT_km;

    /**
     * Prefix used to pad a one-digit day or month number to two characters, so 7 becomes 07.
     */
    private static final String CERO = "0";
    /**
     * Separator placed between day, month and year when the picked date is written into EDT_fecha.
     */
    private static final String BARRA = "-";
    /**
     * Calendar created once, when the activity object is constructed; the three fields below read
     * it at that same moment.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Month index counted from 0, which is what both Calendar and DatePickerDialog use, so no
     * correction is applied when it is passed to the picker.
     */
    final int mes = c.get(Calendar.MONTH);
    /**
     * Day of month used as the picker's starting day.
     */
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    /**
     * Year used as the picker's starting year. These three are final instance fields, so the
     * picker opens on the construction date each time, whatever text EDT_fecha already holds.
     */
    final int anio = c.get(Calendar.YEAR);

    /**
     * Images for positions 1 to 18. LL_k is animated by both EDT_pre_k and EDT_pro_k, so editing
     * either field of a position highlights the same image.
     */
    ImageView LL_1;
    ImageView LL_2;
    ImageView LL_3;
    ImageView LL_4;
    ImageView LL_5;
    ImageView LL_6;
    ImageView LL_7;
    ImageView LL_8;
    ImageView LL_9;
    ImageView LL_10;
    ImageView LL_11;
    ImageView LL_12;
    ImageView LL_13;
    ImageView LL_14;
    ImageView LL_15;
    ImageView LL_16;
    ImageView LL_17;
    ImageView LL_18;

    /**
     * Opens a DatePickerDialog and, when the user confirms, writes the chosen date into EDT_fecha;
     * cancelling the dialog leaves the field as it was. It is called only from the date field's
     * touch listener, when the finger is lifted.
     */
    private void obtenerFecha(){
        // The listener is an anonymous class, so it can write EDT_fecha and use CERO and BARRA
        // directly. The starting year, month and day are passed after it, in the order the
        // constructor expects.
        DatePickerDialog recogerFecha = new DatePickerDialog(cls_s2_d4_d4_t4_t4_manual.this, new DatePickerDialog.OnDateSetListener(){
            // Pads any day or month below 10 with CERO and joins the parts with BARRA. For
            // example, day 5 with month index 2 gives 05-03- followed by the year, and day 21 with
            // month index 11 gives 21-12- followed by the year. No TextWatcher is attached to
            // EDT_fecha, so writing it here triggers nothing else.
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde 0 = enero
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                final String subParse = EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();
            }
        }
                //Estos valores deben ir en ese orden
                //Se empieza a contar desde 0. Enero = 0, Febrero = 1...
                , anio, mes, dia);
        // show returns at once. The chosen date arrives later through onDateSet, on the UI thread.
        recogerFecha.show();
    }

    /**
     * Builds the form, wires the buttons, loads an existing record when one is selected, and
     * attaches the text watchers last. That order matters: the loaded values are set before any
     * watcher exists, so loading starts no blink animation. For the same reason, the color calls
     * are made by hand in the load block.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView and before any view lookup, as the activity lifecycle
        // requires.
        super.onCreate(savedInstanceState);
        // The layout must define every id looked up below. A missing id gives null, and the first
        // use of that field throws NullPointerException.
        setContentView(R.layout.ly_s2_d4_d4_t4_t4);

        // Pressure inputs, bound in position order 1 to 18 to match the image and depth numbering.
        EDT_pre_1= (EditText) findViewById(R.id.pre_1);
        EDT_pre_2= (EditText) findViewById(R.id.pre_2);
        EDT_pre_3= (EditText) findViewById(R.id.pre_3);
        EDT_pre_4= (EditText) findViewById(R.id.pre_4);
        EDT_pre_5= (EditText) findViewById(R.id.pre_5);
        EDT_pre_6= (EditText) findViewById(R.id.pre_6);
        EDT_pre_7= (EditText) findViewById(R.id.pre_7);
        EDT_pre_8= (EditText) findViewById(R.id.pre_8);
        EDT_pre_9= (EditText) findViewById(R.id.pre_9);
        EDT_pre_10= (EditText) findViewById(R.id.pre_10);
        EDT_pre_11= (EditText) findViewById(R.id.pre_11);
        EDT_pre_12= (EditText) findViewById(R.id.pre_12);
        EDT_pre_13= (EditText) findViewById(R.id.pre_13);
        EDT_pre_14= (EditText) findViewById(R.id.pre_14);
        EDT_pre_15= (EditText) findViewById(R.id.pre_15);
        EDT_pre_16= (EditText) findViewById(R.id.pre_16);
        EDT_pre_17= (EditText) findViewById(R.id.pre_17);
        EDT_pre_18= (EditText) findViewById(R.id.pre_18);

        // Depth inputs, bound in the same position order as the pressures.
        EDT_pro_1= (EditText) findViewById(R.id.pro_1);
        EDT_pro_2= (EditText) findViewById(R.id.pro_2);
        EDT_pro_3= (EditText) findViewById(R.id.pro_3);
        EDT_pro_4= (EditText) findViewById(R.id.pro_4);
        EDT_pro_5= (EditText) findViewById(R.id.pro_5);
        EDT_pro_6= (EditText) findViewById(R.id.pro_6);
        EDT_pro_7= (EditText) findViewById(R.id.pro_7);
        EDT_pro_8= (EditText) findViewById(R.id.pro_8);
        EDT_pro_9= (EditText) findViewById(R.id.pro_9);
        EDT_pro_10= (EditText) findViewById(R.id.pro_10);
        EDT_pro_11= (EditText) findViewById(R.id.pro_11);
        EDT_pro_12= (EditText) findViewById(R.id.pro_12);
        EDT_pro_13= (EditText) findViewById(R.id.pro_13);
        EDT_pro_14= (EditText) findViewById(R.id.pro_14);
        EDT_pro_15= (EditText) findViewById(R.id.pro_15);
        EDT_pro_16= (EditText) findViewById(R.id.pro_16);
        EDT_pro_17= (EditText) findViewById(R.id.pro_17);
        EDT_pro_18= (EditText) findViewById(R.id.pro_18);

        // Position images that the watchers start and clear.
        LL_1= (ImageView) findViewById(R.id.LL_1);
        LL_2= (ImageView) findViewById(R.id.LL_2);
        LL_3= (ImageView) findViewById(R.id.LL_3);
        LL_4= (ImageView) findViewById(R.id.LL_4);
        LL_5= (ImageView) findViewById(R.id.LL_5);
        LL_6= (ImageView) findViewById(R.id.LL_6);
        LL_7= (ImageView) findViewById(R.id.LL_7);
        LL_8= (ImageView) findViewById(R.id.LL_8);
        LL_9= (ImageView) findViewById(R.id.LL_9);
        LL_10= (ImageView) findViewById(R.id.LL_10);
        LL_11= (ImageView) findViewById(R.id.LL_11);
        LL_12= (ImageView) findViewById(R.id.LL_12);
        LL_13= (ImageView) findViewById(R.id.LL_13);
        LL_14= (ImageView) findViewById(R.id.LL_14);
        LL_15= (ImageView) findViewById(R.id.LL_15);
        LL_16= (ImageView) findViewById(R.id.LL_16);
        LL_17= (ImageView) findViewById(R.id.LL_17);
        LL_18= (ImageView) findViewById(R.id.LL_18);



        // Header fields and the three buttons of the form.
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        // One blink animation, loaded once and shared by all 36 watchers. Each watcher starts it
        // on one image and clears the other 17.
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Shows the currently selected unit. If a record is loaded further down, this text is
        // replaced with that record's unit.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Returning true consumes every touch, so the EditText's own touch handling does not run
        // and touching the field gives it no focus or cursor. By touch, the date can only be set
        // through the picker.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only ACTION_UP opens the picker. Reacting to ACTION_DOWN or ACTION_MOVE as well
                // would open several dialogs for a single tap.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                // true is returned for every action, including the ones ignored above, so no part
                // of a touch reaches the default handling.
                return true;
            }
        });

        // Navigation only; nothing from the form is passed to the next activity.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, and this activity is not finished, so it stays in
                // the back stack.
                Intent I = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(I);
            }
        });

        // Leaves the form without saving anything typed.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the selected inspection id has two effects: the next onCreate skips the
                // load block, and the next save inserts instead of editing.
                Global._VAR_IGET_INSPECCION = 0;
                Intent I = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(I);
            }
        });

        // Reads every field and stops at the first empty one with a toast. If none is empty, it
        // builds the record and saves it through _daoInspecciones_iget, then navigates or reports
        // failure.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All 36 readings are trimmed, so a field holding only spaces counts as empty in
                // the checks below. The trimmed text is also what gets stored.
                String _var_profundidad_1        = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2        = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3        = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4        = EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5        = EDT_pro_5.getText().toString().trim();
                String _var_profundidad_6        = EDT_pro_6.getText().toString().trim();
                String _var_profundidad_7        = EDT_pro_7.getText().toString().trim();
                String _var_profundidad_8        = EDT_pro_8.getText().toString().trim();
                String _var_profundidad_9        = EDT_pro_9.getText().toString().trim();
                String _var_profundidad_10       = EDT_pro_10.getText().toString().trim();
                String _var_profundidad_11       = EDT_pro_11.getText().toString().trim();
                String _var_profundidad_12       = EDT_pro_12.getText().toString().trim();
                String _var_profundidad_13       = EDT_pro_13.getText().toString().trim();
                String _var_profundidad_14       = EDT_pro_14.getText().toString().trim();
                String _var_profundidad_15       = EDT_pro_15.getText().toString().trim();
                String _var_profundidad_16       = EDT_pro_16.getText().toString().trim();
                String _var_profundidad_17       = EDT_pro_17.getText().toString().trim();
                String _var_profundidad_18       = EDT_pro_18.getText().toString().trim();
                // Pressures are read after depths, matching the order in which they are joined.
                String _var_presion_1            = EDT_pre_1.getText().toString().trim();
                String _var_presion_2            = EDT_pre_2.getText().toString().trim();
                String _var_presion_3            = EDT_pre_3.getText().toString().trim();
                String _var_presion_4            = EDT_pre_4.getText().toString().trim();
                String _var_presion_5            = EDT_pre_5.getText().toString().trim();
                String _var_presion_6            = EDT_pre_6.getText().toString().trim();
                String _var_presion_7            = EDT_pre_7.getText().toString().trim();
                String _var_presion_8            = EDT_pre_8.getText().toString().trim();
                String _var_presion_9            = EDT_pre_9.getText().toString().trim();
                String _var_presion_10           = EDT_pre_10.getText().toString().trim();
                String _var_presion_11           = EDT_pre_11.getText().toString().trim();
                String _var_presion_12           = EDT_pre_12.getText().toString().trim();
                String _var_presion_13           = EDT_pre_13.getText().toString().trim();
                String _var_presion_14           = EDT_pre_14.getText().toString().trim();
                String _var_presion_15           = EDT_pre_15.getText().toString().trim();
                String _var_presion_16           = EDT_pre_16.getText().toString().trim();
                String _var_presion_17           = EDT_pre_17.getText().toString().trim();
                String _var_presion_18           = EDT_pre_18.getText().toString().trim();

                // Header values, trimmed like the readings before the empty checks.
                String _var_fecha       = EDT_fecha.getText().toString().trim();
                String _var_unidad      = EDT_unidad.getText().toString().trim();
                String _var_km          = EDT_km.getText().toString().trim();

                // The checks form one else-if chain, so each tap produces at most one message, for
                // the first empty field in this order: date, unit, kilometres, depths 1 to 18,
                // then pressures 1 to 18. For example, if depth 4 and pressure 2 are both empty,
                // only the depth message appears; the pressure message shows on a later tap, once
                // depth 4 is filled.
                if(_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }
                else if(_var_unidad.equals("")){
                    Toast.makeText(getApplicationContext(),"Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }
                else if(_var_km.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_1.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_2.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_3.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_4.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_5.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_6.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_7.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_8.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_9.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_10.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_11.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_12.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_13.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_14.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_15.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_16.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_17.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_18.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_5.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_6.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_7.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_8.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_9.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_10.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_11.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_12.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_13.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_14.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_15.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_16.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_17.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_18.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else{
                    // The whole save sits in one try. Any exception from parsing or from the data
                    // access object ends in the generic error toast and a log entry, and the
                    // screen stays open with its values.
                    try{

                        // A new data access object is created on each save, using the application
                        // context.
                        _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                        // Empty entity that the setters below fill before it is handed to editar
                        // or insertar.
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // Starting value, replaced by the parse that follows.
                        int _folio=0;
                        // The text returned for the America/Mexico_City time zone must be a plain
                        // decimal integer no larger than 2147483647. Otherwise parseInt throws
                        // NumberFormatException and the save stops in the catch block.
                        _folio= Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // The parsed number is passed to obtenerFolio, and its return value
                        // becomes the record id. This is computed on both the insert path and the
                        // edit path.
                        _folio= dao.obtenerFolio(_folio);

                        // Joins the 36 readings with commas and no spaces: depths 1 to 18, then
                        // pressures 1 to 18. For example, with depths 8 and 7.5 at positions 1 and
                        // 2, the string starts 8,7.5, and position 1's pressure is the 19th value.
                        // The load block splits this same string, so the two orders must change
                        // together. A comma typed inside a value would shift every later index.
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 + "," + _var_profundidad_7 + "," + _var_profundidad_8 + "," + _var_profundidad_9 + "," + _var_profundidad_10 + "," + _var_profundidad_11 + "," + _var_profundidad_12 + "," + _var_profundidad_13 + "," + _var_profundidad_14 + "," + _var_profundidad_15 + "," + _var_profundidad_16 + "," + _var_profundidad_17 + "," + _var_profundidad_18 + "," + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6 + "," + _var_presion_7 + "," + _var_presion_8 + "," + _var_presion_9 + "," + _var_presion_10 + "," + _var_presion_11 + "," + _var_presion_12 + "," + _var_presion_13 + "," + _var_presion_14 + "," + _var_presion_15 + "," + _var_presion_16 + "," + _var_presion_17 + "," + _var_presion_18;

                        // The folio from obtenerFolio is set as the id even when the edit branch
                        // below is taken.
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // Status 1 and status_enviado 0 are set on every save, whether it inserts
                        // or edits.
                        _e.setStatus(1);
                        // The unit id comes from the shared global, not from EDT_unidad, so
                        // changing that text changes nothing that is stored.
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Parsed after the folio lookup. A kilometre value that is not an integer
                        // throws here, before editar or insertar, so that tap inserts or edits
                        // nothing.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        // The date text is stored exactly as displayed, in the day-month-year form
                        // the picker writes.
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        // Starts as false, so only a true return from the data access object
                        // counts as success.
                        Boolean _resultado= Boolean.valueOf(false);

                        // A positive Global._VAR_IGET_INSPECCION, the same value that made
                        // onCreate load a record, selects an update of that id. Zero or a negative
                        // value leads to an insert.
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION>0){
                            // The existing id is passed separately from the entity, whose own id
                            // was set from the folio.
                            _resultado = dao.editar(Global._VAR_IGET_INSPECCION, _e);
                        }
                        else{
                            // New-record path. It is taken on a fresh screen or after cancel has
                            // reset the id to 0.
                            _resultado = dao.insertar(_e);
                        }
                        // On success the user moves to the inspections list. On failure the form
                        // stays filled so the save can be retried.
                        if(_resultado){
                            // The same message is shown whether the record was inserted or
                            // updated.
                            Toast.makeText(getApplicationContext(),"Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            // This activity is not finished here, so it remains below the list in
                            // the back stack.
                            Intent I = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(I);
                        }
                        else{
                            // Reached when editar or insertar returns false; an exception goes to
                            // the catch block instead.
                            Toast.makeText(getApplicationContext(),"No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // The log text carries the folio, the joined readings, the unit and
                            // the date, which is enough to rebuild the values that were not saved.
                            // Inside the anonymous listener, toString() resolves to the listener
                            // object's own Object.toString (class name plus hash), and that is
                            // what is passed as the second argument.
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha+ ")");
                        }

                    }catch (Exception ex){
                        // ex.toString gives the exception class name plus its message, for example
                        // a NumberFormatException naming the kilometre text that failed to parse.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")",Toast.LENGTH_LONG).show();
                        // Same log call as the failure branch, with the exception text in place of
                        // the record values and the same listener toString as the second argument.
                        Utils.InsertarBitacora(getApplicationContext(),toString(),"ERROR: " + ex.toString());
                    }
                }
            }
        });

        // Chooses between edit mode and new-record mode while no watcher is attached yet, so
        // setting the field texts here triggers no watcher.
        if(String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
            // Only a positive id counts as an existing record; 0, as set by cancel, means a new
            // one.
            if (Global._VAR_IGET_INSPECCION > 0){
                // The data access object is created here only in edit mode and used for one read.
                // verUno returns the entity directly, so the values are available before the
                // screen is first drawn.
                _daoInspecciones_iget _dao   = new _daoInspecciones_iget(getApplicationContext());
                // verUno must return a record for this id. A null result makes the following
                // setText calls throw, and nothing in onCreate catches that.
                _eInspecciones_iget    _e   = _dao.verUno(Global._VAR_IGET_INSPECCION);
                // Overwrites the date, unit and kilometres on screen, including the unit written
                // from the global earlier in onCreate.
                EDT_fecha.setText(String.valueOf(_e.getFecha()));
                // The displayed unit is the record's, but saving uses Global._VAR_IGET_UNIDAD, so
                // in edit mode the two can differ.
                EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
                // Kilometres are shown as text and parsed again with Integer.parseInt when the
                // record is saved.
                EDT_km.setText(String.valueOf(_e.getKilometraje()));
                // Reverses the join done in the save handler: indexes 0 to 17 are depths and 18 to
                // 35 are pressures. The stored text must split into at least 36 parts. split drops
                // trailing empty strings, and a shorter array throws
                // ArrayIndexOutOfBoundsException here. Records saved by this screen hold 36
                // non-empty values, as long as no value contains a comma.
                String[] parts = _e.getMedicion().split(",");
                // Depth k takes index k-1; for example, EDT_pro_10 gets parts[9].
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
                EDT_pro_15.setText(parts[14].toString());
                EDT_pro_16.setText(parts[15].toString());
                EDT_pro_17.setText(parts[16].toString());
                EDT_pro_18.setText(parts[17].toString());
                // Pressure k takes index 17+k; for example, EDT_pre_1 gets parts[18] and
                // EDT_pre_18 gets parts[35].
                EDT_pre_1.setText(parts[18].toString());
                EDT_pre_2.setText(parts[19].toString());
                EDT_pre_3.setText(parts[20].toString());
                EDT_pre_4.setText(parts[21].toString());
                EDT_pre_5.setText(parts[22].toString());
                EDT_pre_6.setText(parts[23].toString());
                EDT_pre_7.setText(parts[24].toString());
                EDT_pre_8.setText(parts[25].toString());
                EDT_pre_9.setText(parts[26].toString());
                EDT_pre_10.setText(parts[27].toString());
                EDT_pre_11.setText(parts[28].toString());
                EDT_pre_12.setText(parts[29].toString());
                EDT_pre_13.setText(parts[30].toString());
                EDT_pre_14.setText(parts[31].toString());
                EDT_pre_15.setText(parts[32].toString());
                EDT_pre_16.setText(parts[33].toString());
                EDT_pre_17.setText(parts[34].toString());
                EDT_pre_18.setText(parts[35].toString());
                // The watchers are not attached yet, so the coloring they would apply after typing
                // is applied here by hand. The pressure calls pass the same constant 100 that the
                // pressure watchers pass.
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_17,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_18,100);
                // Same for the 18 depths, which use the one-argument color call.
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
                Utils_iGET.cambiarcolor_pro(EDT_pro_17);
                Utils_iGET.cambiarcolor_pro(EDT_pro_18);
                // The label only reflects the mode; the click handler reads the global id again.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }
            else{
                // Label for new-record mode.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }


        // Watcher for pressure 1. Before each change it blinks LL_1 and clears the other images;
        // after the change it recolors EDT_pre_1. It fires for typing, deleting and pasting, but
        // not for the load above, which ran before it was attached.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // Runs before the text changes, so the highlight starts with the first keystroke on a
            // position. Starting LL_1 and clearing the other 17 leaves one image asked to blink.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            // Empty callback required by the TextWatcher interface; all the work is split between
            // the before and after callbacks.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            // Runs after the edit has been applied, so the color call sees the new value. The
            // second argument, 100, is passed unchanged by every pressure color call in this file.
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
            }
        });
        // Pressure 2 repeats the pattern: LL_2 blinks, and EDT_pre_2, stored at index 19, is
        // recolored after each change.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
            }
        });
        // Pressure 3 blinks LL_3 and recolors EDT_pre_3, whose value is index 20 of the joined
        // list. The images before and after it are cleared around the start call.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
            }
        });
        // Pressure 4 blinks LL_4, the same image depth 4 uses, and its value is stored at index
        // 21.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
            }
        });
        // Pressure 5 blinks LL_5 and is stored at index 22. Clearing every other image stops any
        // blink left over from the field edited before.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
            }
        });
        // Pressure 6 blinks LL_6. Its value comes after the 18 depths and five earlier pressures,
        // at index 23.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
            }
        });
        // Pressure 7 blinks LL_7 and recolors EDT_pre_7, stored at index 24.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);
            }
        });
        // Pressure 8 blinks LL_8 and is stored at index 25. Only the position number changes from
        // one watcher to the next, so adding a position needs a new field, image, watcher, and an
        // index in both the join and the split.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);
            }
        });
        // Pressure 9 blinks LL_9 and recolors EDT_pre_9, stored at index 26.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,100);
            }
        });
        // Pressure 10 blinks LL_10 and recolors EDT_pre_10, stored at index 27.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,100);
            }
        });
        // Pressure 11 blinks LL_11 and recolors EDT_pre_11, stored at index 28, with the constant
        // 100.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,100);
            }
        });
        // Pressure 12 blinks LL_12 and recolors EDT_pre_12, stored at index 29.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_12,100);
            }
        });
        // Pressure 13 blinks LL_13 and recolors EDT_pre_13, stored at index 30.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_13,100);
            }
        });
        // Pressure 14 blinks LL_14 and recolors EDT_pre_14, stored at index 31.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_14,100);
            }
        });
        // Pressure 15 blinks LL_15 and recolors EDT_pre_15, stored at index 32.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_15,100);
            }
        });
        // Pressure 16 blinks LL_16 and recolors EDT_pre_16, stored at index 33.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_16,100);
            }
        });
        // Pressure 17 blinks LL_17 and recolors EDT_pre_17, stored at index 34.
        EDT_pre_17.addTextChangedListener(new TextWatcher() {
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
                LL_16.clearAnimation();
                LL_17.startAnimation(miAnimacion);
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_17,100);
            }
        });
        // Pressure 18 is the last pressure and the last stored value, at index 35. It blinks LL_18
        // and clears LL_1 to LL_17.
        EDT_pre_18.addTextChangedListener(new TextWatcher() {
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
                LL_16.clearAnimation();
                LL_17.clearAnimation();
                LL_18.startAnimation(miAnimacion);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_18,100);

            }
        });

        // Depth 1 mirrors pressure 1: it blinks LL_1 before each change, then recolors EDT_pro_1
        // with the one-argument cambiarcolor_pro call. Its value is index 0 of the joined list.
        // Because both watchers share LL_1, moving from pressure 1 to depth 1 keeps the same image
        // blinking.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            // The depth color call takes only the field, unlike the pressure call, which also
            // receives 100.
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
        // Depth 2 blinks LL_2 and recolors EDT_pro_2, stored at index 1.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });
        // Depth 3 blinks LL_3 and recolors EDT_pro_3, stored at index 2.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });
        // Depth 4 blinks LL_4 and recolors EDT_pro_4, stored at index 3.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });
        // Depth 5 blinks LL_5 and recolors EDT_pro_5, stored at index 4.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });
        // Depth 6 blinks LL_6 and recolors EDT_pro_6, stored at index 5.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });
        // Depth 7 blinks LL_7 and recolors EDT_pro_7, stored at index 6.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });
        // Depth 8 blinks LL_8 and recolors EDT_pro_8, stored at index 7.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });
        // Depth 9 blinks LL_9 and recolors EDT_pro_9, stored at index 8.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });
        // Depth 10 blinks LL_10 and recolors EDT_pro_10, stored at index 9.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });
        // Depth 11 blinks LL_11 and recolors EDT_pro_11, stored at index 10.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);

            }
        });
        // Depth 12 blinks LL_12 and recolors EDT_pro_12, stored at index 11.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
        });
        // Depth 13 blinks LL_13 and recolors EDT_pro_13, stored at index 12.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_13);
            }
        });
        // Depth 14 blinks LL_14 and recolors EDT_pro_14, stored at index 13.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_14);
            }
        });
        // Depth 15 blinks LL_15 and recolors EDT_pro_15, stored at index 14.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_15);
            }
        });
        // Depth 16 blinks LL_16 and recolors EDT_pro_16, stored at index 15.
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
                LL_17.clearAnimation();
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_16);

            }
        });
        // Depth 17 blinks LL_17 and recolors EDT_pro_17, stored at index 16.
        EDT_pro_17.addTextChangedListener(new TextWatcher() {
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
                LL_16.clearAnimation();
                LL_17.startAnimation(miAnimacion);
                LL_18.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_17);

            }
        });
        // Depth 18 blinks LL_18 and recolors EDT_pro_18, stored at index 17, the last depth before
        // the pressures start at index 18.
        EDT_pro_18.addTextChangedListener(new TextWatcher() {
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
                LL_16.clearAnimation();
                LL_17.clearAnimation();
                LL_18.startAnimation(miAnimacion);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_18);

            }
        });

    }

    /**
     * Back does not call super, so the default finish does not happen. Instead it opens the
     * inspections list on top, and this form stays in the back stack with its values. Unlike
     * cancel, it does not reset Global._VAR_IGET_INSPECCION.
     */
    @Override
    public void onBackPressed() {
        // The intent has no extras and targets the same list as a successful save.
        Intent i = new Intent(this ,cls_inspecciones_iget.class );
        startActivity(i);
    }
}
