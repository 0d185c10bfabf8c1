/*
 * Runs a form screen for one inspection record made of a date, a unit, a kilometraje value and 18
 * numbered pairs of pre and pro text fields, each pair tied to one of 18 LL images. onCreate binds
 * every view, wires the listeners and, when the shared Global._VAR_IGET_INSPECCION is above zero,
 * loads that record through _daoInspecciones_iget.verUno into the fields and relabels the save
 * button. The save button checks that every field is non-empty, joins the 36 readings into one
 * comma-separated string and calls either editar with that shared id or insertar. Typing in any
 * reading field restarts one animation on that row's image and clears it on the other 17, so only
 * the row being edited shows it.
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
 * Extends AppCompatActivity and keeps its working data in its own views plus the static fields of
 * Global, which live outside this class and survive after this screen is gone;
 * Global._VAR_IGET_INSPECCION in particular decides whether the screen edits an existing record or
 * creates a new one.
 */
public class cls_s2_l2_l2_l2_l2_d4_d4_manual extends AppCompatActivity {

    /**
     * BTN_GUARDAR starts validation and storage of the whole form, and its label is switched in
     * onCreate to match the mode; BTN_CANCELAR resets the shared inspection id before leaving.
     */
    Button BTN_GUARDAR, BTN_CANCELAR;
    /**
     * EDT_fecha is filled only by the date picker, because its touch listener consumes every
     * touch; EDT_unidad is prefilled from Global._VAR_IGET_UNIDAD, and EDT_km must parse as an int
     * when saving.
     */
    EditText EDT_fecha, EDT_pre_1, EDT_pro_1, EDT_unidad, EDT_km;
    /**
     * Field number i in the pre series and in the pro series belongs to row i, and both share the
     * image LL_i declared below, so a row's number has to match across all three sets.
     */
    EditText EDT_pre_2, EDT_pro_2, EDT_pre_3, EDT_pro_3, EDT_pre_4, EDT_pro_4, EDT_pre_5, EDT_pro_5, EDT_pre_6, EDT_pro_6;
    /**
     * Rows 7 to 11 follow the same numbering rule as the rows above.
     */
    EditText EDT_pre_7, EDT_pro_7, EDT_pre_8, EDT_pro_8,  EDT_pre_9, EDT_pro_9, EDT_pre_10, EDT_pro_10, EDT_pre_11, EDT_pro_11;
    /**
     * Rows 12 to 16 follow the same numbering rule as the rows above.
     */
    EditText EDT_pre_12, EDT_pro_12,  EDT_pre_13, EDT_pro_13,  EDT_pre_14, EDT_pro_14,  EDT_pre_15, EDT_pro_15,  EDT_pre_16, EDT_pro_16;
    /**
     * Rows 17 and 18 close the set; the save handler and the load block both assume exactly 18
     * rows of each kind.
     */
    EditText EDT_pre_17, EDT_pro_17,  EDT_pre_18, EDT_pro_18;

    /**
     * Left-pads a day or month below 10 to two digits, so 7 becomes "07" in the date text.
     */
    private static final String CERO = "0";
    /**
     * Separator placed between day, month and year in the text written to EDT_fecha.
     */
    private static final String BARRA = "-";

    /**
     * One image per row; a text watcher runs miAnimacion on LL_i when row i is edited and clears
     * the animation on the other 17.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7, LL_8, LL_9, LL_10, LL_11, LL_12, LL_13, LL_14, LL_15, LL_16, LL_17, LL_18;

    /**
     * Image button that only opens the DispositivosVinculados activity; it does not change any
     * field on this screen.
     */
    ImageButton BTN_TIPO;

    /**
     * Created when the activity object is constructed, so it holds the construction moment in the
     * device's default time zone, not the moment the date dialog opens.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Field initialisers run in textual order, so these three lines must stay below c;
     * Calendar.MONTH is zero-based, which is the same convention DatePickerDialog expects, so mes
     * is passed to it unchanged.
     */
    final int mes = c.get(Calendar.MONTH);
    /**
     * Day of the month of the construction moment, used as the date the picker starts on.
     */
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    /**
     * Year of the construction moment, the picker's starting year.
     */
    final int anio = c.get(Calendar.YEAR);


    /**
     * Sets the layout, binds views, registers the button listeners, then optionally fills the form
     * from a stored record, and only after that adds the 36 text watchers; that last ordering is
     * why loading a record does not trigger the watchers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must run before setContentView so the AppCompat framework is
        // initialised for this activity.
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout with the matching view type, or the
        // cast fails or a null reference surfaces later.
        setContentView(R.layout.ly_s2_c4_d4_sp1);

        // Instancia
        EDT_pre_1 = (EditText) findViewById(R.id.pre_1); EDT_pre_2 = (EditText) findViewById(R.id.pre_2); EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        // findViewById returns null for an id missing from the layout, and the first use of that
        // field, such as a listener registration or getText, would then throw a
        // NullPointerException out of onCreate or the click handler.
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4); EDT_pre_5 = (EditText) findViewById(R.id.pre_5); EDT_pre_6 = (EditText) findViewById(R.id.pre_6);
        EDT_pre_7 = (EditText) findViewById(R.id.pre_7); EDT_pre_8 = (EditText) findViewById(R.id.pre_8); EDT_pre_9 = (EditText) findViewById(R.id.pre_9);
        EDT_pre_10 = (EditText) findViewById(R.id.pre_10); EDT_pre_11 = (EditText) findViewById(R.id.pre_11); EDT_pre_12 = (EditText) findViewById(R.id.pre_12);
        EDT_pre_13 = (EditText) findViewById(R.id.pre_13); EDT_pre_14 = (EditText) findViewById(R.id.pre_14); EDT_pre_15 = (EditText) findViewById(R.id.pre_15);
        EDT_pre_16 = (EditText) findViewById(R.id.pre_16); EDT_pre_17 = (EditText) findViewById(R.id.pre_17); EDT_pre_18 = (EditText) findViewById(R.id.pre_18);

        // The pro fields are bound in the same 1 to 18 order; their values end up at positions 0
        // to 17 of the stored medicion string.
        EDT_pro_1 = (EditText) findViewById(R.id.pro_1); EDT_pro_2 = (EditText) findViewById(R.id.pro_2); EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4); EDT_pro_5 = (EditText) findViewById(R.id.pro_5); EDT_pro_6 = (EditText) findViewById(R.id.pro_6);
        EDT_pro_7 = (EditText) findViewById(R.id.pro_7); EDT_pro_8 = (EditText) findViewById(R.id.pro_8); EDT_pro_9 = (EditText) findViewById(R.id.pro_9);
        EDT_pro_10 = (EditText) findViewById(R.id.pro_10); EDT_pro_11 = (EditText) findViewById(R.id.pro_11); EDT_pro_12 = (EditText) findViewById(R.id.pro_12);
        EDT_pro_13 = (EditText) findViewById(R.id.pro_13); EDT_pro_14 = (EditText) findViewById(R.id.pro_14); EDT_pro_15 = (EditText) findViewById(R.id.pro_15);
        EDT_pro_16 = (EditText) findViewById(R.id.pro_16); EDT_pro_17 = (EditText) findViewById(R.id.pro_17); EDT_pro_18 = (EditText) findViewById(R.id.pro_18);

        // Each LL_i is looked up by the id with the same number, keeping image i aligned with the
        // pre and pro fields of row i.
        LL_1 = (ImageView) findViewById(R.id.LL_1); LL_2 = (ImageView) findViewById(R.id.LL_2); LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4); LL_5 = (ImageView) findViewById(R.id.LL_5); LL_6 = (ImageView) findViewById(R.id.LL_6);
        LL_7 = (ImageView) findViewById(R.id.LL_7); LL_8 = (ImageView) findViewById(R.id.LL_8); LL_9 = (ImageView) findViewById(R.id.LL_9);
        LL_10 = (ImageView) findViewById(R.id.LL_10); LL_11 = (ImageView) findViewById(R.id.LL_11); LL_12 = (ImageView) findViewById(R.id.LL_12);
        LL_13 = (ImageView) findViewById(R.id.LL_13); LL_14 = (ImageView) findViewById(R.id.LL_14); LL_15 = (ImageView) findViewById(R.id.LL_15);
        LL_16 = (ImageView) findViewById(R.id.LL_16); LL_17 = (ImageView) findViewById(R.id.LL_17); LL_18 = (ImageView) findViewById(R.id.LL_18);


        // The three header fields feed the first three emptiness checks of the save handler, in
        // this order: date, unit, kilometraje.
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);

        // The image button has no effect on stored data; it only starts another screen.
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        //Cargar datos
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Shows the unit id held in Global._VAR_IGET_UNIDAD; the save handler only checks that
        // this text is non-empty and stores the Global value itself, so editing the text does not
        // change the saved unit.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Replaces normal touch handling on the date field with a date dialog, which keeps the
        // field's text limited to what onDateSet writes.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 1 is MotionEvent.ACTION_UP, so the dialog opens once per tap when the finger
                // lifts, not again for the down and move events of the same gesture.
                if(1 == motionEvent.getAction()){
                    obtenerFecha();
                }
                // Returning true for every event, including the down and move events, marks them
                // consumed, so the EditText's own touch handling never runs for this field.
                return true;
            }
        });

        // The click starts DispositivosVinculados through an explicit Intent built on the
        // application context.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen stays underneath in the back stack, because nothing here finishes
                // it.
                startActivity(new Intent(getApplicationContext(), DispositivosVinculados.class));
            }
        });

        // Leaving through this button switches the next visit of this screen to new-record mode,
        // because both the load block and the save branch test Global._VAR_IGET_INSPECCION > 0.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zero is the value that the later > 0 tests read as no record selected.
                Global._VAR_IGET_INSPECCION = 0;
                // Opens cls_unidades_iget after the reset; the order matters only in that the
                // shared id is already 0 when that screen starts.
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        // Reads all 39 fields, stops at the first empty one with a toast, and only when all are
        // filled builds and stores the record; any exception during storage is caught, shown and
        // logged.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each depth value is held in its own local so the checks and the string join
                // below can name it directly.
                String _var_profundidad_1, _var_profundidad_2, _var_profundidad_3, _var_profundidad_4, _var_profundidad_5, _var_profundidad_6;
                String _var_profundidad_7, _var_profundidad_8, _var_profundidad_9, _var_profundidad_10, _var_profundidad_11, _var_profundidad_12;
                String _var_profundidad_13, _var_profundidad_14, _var_profundidad_15, _var_profundidad_16, _var_profundidad_17, _var_profundidad_18;
                String _var_presion_1, _var_presion_2, _var_presion_3, _var_presion_4, _var_presion_5, _var_presion_6;
                String _var_presion_7, _var_presion_8, _var_presion_9, _var_presion_10, _var_presion_11, _var_presion_12;
                String _var_presion_13, _var_presion_14, _var_presion_15, _var_presion_16, _var_presion_17, _var_presion_18;

                String _var_fecha, _var_unidad, _var_km;

                // trim removes leading and trailing whitespace, so a field holding only spaces
                // counts as empty in the checks below and is stored without padding.
                _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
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
                _var_profundidad_12 = EDT_pro_12.getText().toString().trim();
                _var_profundidad_13 = EDT_pro_13.getText().toString().trim();
                _var_profundidad_14 = EDT_pro_14.getText().toString().trim();
                _var_profundidad_15 = EDT_pro_15.getText().toString().trim();
                _var_profundidad_16 = EDT_pro_16.getText().toString().trim();
                _var_profundidad_17 = EDT_pro_17.getText().toString().trim();
                _var_profundidad_18 = EDT_pro_18.getText().toString().trim();

                // The pre fields are read the same way and are checked only after all 18 pro
                // fields pass.
                _var_presion_1 = EDT_pre_1.getText().toString().trim();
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
                _var_presion_12 = EDT_pre_12.getText().toString().trim();
                _var_presion_13 = EDT_pre_13.getText().toString().trim();
                _var_presion_14 = EDT_pre_14.getText().toString().trim();
                _var_presion_15 = EDT_pre_15.getText().toString().trim();
                _var_presion_16 = EDT_pre_16.getText().toString().trim();
                _var_presion_17 = EDT_pre_17.getText().toString().trim();
                _var_presion_18 = EDT_pre_18.getText().toString().trim();

                // These three values are checked first, so a missing date is reported even when
                // every reading is also empty.
                _var_fecha = EDT_fecha.getText().toString().trim();
                _var_unidad = EDT_unidad.getText().toString().trim();
                _var_km = EDT_km.getText().toString().trim();

                // Checks run in a fixed order and the first empty field ends the handler with one
                // toast; for example, with all fields filled except EDT_km and pre_3, the only
                // message shown is the kilometraje one and nothing is stored.
                if (_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                } else {
                    // Only the text's presence is tested; the unit stored later comes from
                    // Global._VAR_IGET_UNIDAD, not from this string.
                    if (_var_unidad.equals("")) {
                        Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                    } else {
                        // Only emptiness is tested here; text that is not a valid int passes this
                        // check and fails later at Integer.parseInt, inside the try, which leads
                        // to the error toast instead of a save.
                        if (_var_km.equals("")) {
                            Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                        } else {
                            // The 18 pro checks share one message, so the toast does not say which
                            // row is empty; the user has to find it on screen.
                            if (_var_profundidad_1.equals("")) {
                                Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                            } else {
                                // Second pro field; every check below has the same shape and only
                                // moves on when the current value is non-empty.
                                if (_var_profundidad_2.equals("")) {
                                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                } else {
                                    if (_var_profundidad_3.equals("")) {
                                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                    } else {
                                        if (_var_profundidad_4.equals("")) {
                                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                        } else {
                                            if (_var_profundidad_5.equals("")) {
                                                Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                            } else {
                                                if (_var_profundidad_6.equals("")) {
                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                } else {
                                                    // Seventh pro field, reached only when the first six
                                                    // are filled.
                                                    if (_var_profundidad_7.equals("")) {
                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                    } else {
                                                        if (_var_profundidad_8.equals("")) {
                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                        } else {
                                                            if (_var_profundidad_9.equals("")) {
                                                                Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                            } else {
                                                                if (_var_profundidad_10.equals("")) {
                                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                } else {
                                                                    if (_var_profundidad_11.equals("")) {
                                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        if (_var_profundidad_12.equals("")) {
                                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                        } else {
                                                                            // Thirteenth pro field, still in the same per-row
                                                                            // chain.
                                                                            if (_var_profundidad_13.equals("")) {
                                                                                Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                            } else {
                                                                                if (_var_profundidad_14.equals("")) {
                                                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                                } else {
                                                                                    if (_var_profundidad_15.equals("")) {
                                                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                                    } else {
                                                                                        if (_var_profundidad_16.equals("")) {
                                                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                                        } else {
                                                                                            if (_var_profundidad_17.equals("")) {
                                                                                                Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                                            } else {
                                                                                                // Last pro field; passing it moves the chain on to
                                                                                                // the pre fields, which carry their own message.
                                                                                                if (_var_profundidad_18.equals("")) {
                                                                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                                                                                } else {
                                                                                                    // The 18 pre checks mirror the pro ones in order 1
                                                                                                    // to 18, all with the presiones message.
                                                                                                    if (_var_presion_1.equals("")) {
                                                                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                    } else {
                                                                                                        if (_var_presion_2.equals("")) {
                                                                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                        } else {
                                                                                                            if (_var_presion_3.equals("")) {
                                                                                                                Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                            } else {
                                                                                                                if (_var_presion_4.equals("")) {
                                                                                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                } else {
                                                                                                                    if (_var_presion_5.equals("")) {
                                                                                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                    } else {
                                                                                                                        if (_var_presion_6.equals("")) {
                                                                                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                        } else {
                                                                                                                            // Seventh pre field, reached only after all 18 pro
                                                                                                                            // fields and the first six pre fields are filled.
                                                                                                                            if (_var_presion_7.equals("")) {
                                                                                                                                Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                            } else {
                                                                                                                                if (_var_presion_8.equals("")) {
                                                                                                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                                } else {
                                                                                                                                    if (_var_presion_9.equals("")) {
                                                                                                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                                    } else {
                                                                                                                                        if (_var_presion_10.equals("")) {
                                                                                                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                                        } else {
                                                                                                                                            if (_var_presion_11.equals("")) {
                                                                                                                                                Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                                            } else {
                                                                                                                                                if (_var_presion_12.equals("")) {
                                                                                                                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                                                } else {
                                                                                                                                                    // Thirteenth pre field in the same chain.
                                                                                                                                                    if (_var_presion_13.equals("")) {
                                                                                                                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                                                    } else {
                                                                                                                                                        if (_var_presion_14.equals("")) {
                                                                                                                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                                                        } else {
                                                                                                                                                            if (_var_presion_15.equals("")) {
                                                                                                                                                                Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                                                            } else {
                                                                                                                                                                if (_var_presion_16.equals("")) {
                                                                                                                                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                                                                } else {
                                                                                                                                                                    if (_var_presion_17.equals("")) {
                                                                                                                                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                                                                    } else {
                                                                                                                                                                        // Last check; only its else branch reaches storage,
                                                                                                                                                                        // so a record is written only when all 39 trimmed
                                                                                                                                                                        // values are non-empty.
                                                                                                                                                                        if (_var_presion_18.equals("")) {
                                                                                                                                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                                                                                                                        } else {
                                                                                                                                                                            // Inicio de registro
                                                                                                                                                                            try {
                                                                                                                                                                                // A new DAO is built on each save with the
                                                                                                                                                                                // application context, so no database handle is kept
                                                                                                                                                                                // between clicks.
                                                                                                                                                                                _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                                                                                                                                                                                _eInspecciones_iget _e = new _eInspecciones_iget();

                                                                                                                                                                                // Utils.obtenerFechaActual with the
                                                                                                                                                                                // America/Mexico_City zone must return text made
                                                                                                                                                                                // only of digits that fits in an int; otherwise
                                                                                                                                                                                // parseInt throws NumberFormatException and the
                                                                                                                                                                                // catch block reports it.
                                                                                                                                                                                int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                                                                                                                                                                                // The DAO turns the starting number into the folio
                                                                                                                                                                                // used as the entity id and as the reference in the
                                                                                                                                                                                // failure log below.
                                                                                                                                                                                _folio = dao.obtenerFolio(_folio);
                                                                                                                                                                                // Builds 36 values joined by 35 commas: pro 1 to 18
                                                                                                                                                                                // at positions 0 to 17, then pre 1 to 18 at
                                                                                                                                                                                // positions 18 to 35. For example, rows holding pro
                                                                                                                                                                                // 5 and pre 30 in row 1 start the string with "5,"
                                                                                                                                                                                // and put "30" right after the 18th pro value. The
                                                                                                                                                                                // load block splits on commas, so each value has to
                                                                                                                                                                                // stay free of commas for the positions to line up.
                                                                                                                                                                                String _mediciones = "" + _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + ","
                                                                                                                                                                                        + _var_profundidad_5 + "," + _var_profundidad_6 + "," + _var_profundidad_7 + "," + _var_profundidad_8 + ","
                                                                                                                                                                                        + _var_profundidad_9 + "," + _var_profundidad_10 + "," + _var_profundidad_11 + "," + _var_profundidad_12 + ","
                                                                                                                                                                                        + _var_profundidad_13 + "," + _var_profundidad_14 + "," + _var_profundidad_15 + "," + _var_profundidad_16 + ","
                                                                                                                                                                                        + _var_profundidad_17 + "," + _var_profundidad_18 + ","
                                                                                                                                                                                        + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + ","
                                                                                                                                                                                        + _var_presion_5 + "," + _var_presion_6 + "," + _var_presion_7 + "," + _var_presion_8 + ","
                                                                                                                                                                                        + _var_presion_9 + "," + _var_presion_10 + "," + _var_presion_11 + "," + _var_presion_12 + ","
                                                                                                                                                                                        + _var_presion_13 + "," + _var_presion_14 + "," + _var_presion_15 + "," + _var_presion_16 + ","
                                                                                                                                                                                        + _var_presion_17 + "," + _var_presion_18;
                                                                                                                                                                                // The id set on the entity is the folio computed
                                                                                                                                                                                // above, in both the insert and the edit path.
                                                                                                                                                                                _e.setId(_folio);
                                                                                                                                                                                // The joined 36-value string is stored as one field
                                                                                                                                                                                // and is the only place the readings are kept.
                                                                                                                                                                                _e.setMedicion(_mediciones);
                                                                                                                                                                                // Status 1 and, two lines down, status_enviado 0 are
                                                                                                                                                                                // constants written on every save, whether inserting
                                                                                                                                                                                // or editing.
                                                                                                                                                                                _e.setStatus(1);
                                                                                                                                                                                // Uses the shared unit id rather than the EDT_unidad
                                                                                                                                                                                // text, so the two can differ only if that text was
                                                                                                                                                                                // changed by hand.
                                                                                                                                                                                _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                                                                                                                                                                                // Parses the trimmed kilometraje text; an input such
                                                                                                                                                                                // as "12a" or a number beyond the int range throws
                                                                                                                                                                                // here and ends in the catch block with nothing
                                                                                                                                                                                // stored.
                                                                                                                                                                                _e.setKilometraje(Integer.parseInt(_var_km));
                                                                                                                                                                                // The date is stored as the text the picker wrote,
                                                                                                                                                                                // in day-month-year order with the BARRA separator.
                                                                                                                                                                                _e.setfecha(_var_fecha);
                                                                                                                                                                                _e.setStatus_enviado(0);
                                                                                                                                                                                // Stays false unless the DAO call below reports
                                                                                                                                                                                // success, so any false result shows the failure
                                                                                                                                                                                // toast.
                                                                                                                                                                                Boolean _resultado = false;
                                                                                                                                                                                // A shared inspection id above zero means the form
                                                                                                                                                                                // was opened to change an existing record, so that
                                                                                                                                                                                // id is passed to editar; zero or a negative value
                                                                                                                                                                                // leads to insertar.
                                                                                                                                                                                if (String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION > 0) {
                                                                                                                                                                                    // The record to change is chosen by
                                                                                                                                                                                    // Global._VAR_IGET_INSPECCION, while the entity
                                                                                                                                                                                    // carries the new folio as its id.
                                                                                                                                                                                    _resultado = dao.editar(Global._VAR_IGET_INSPECCION,_e);
                                                                                                                                                                                }
                                                                                                                                                                                else {
                                                                                                                                                                                    // New-record path, taken after the cancel button has
                                                                                                                                                                                    // reset the shared id to 0 or when no record was
                                                                                                                                                                                    // selected.
                                                                                                                                                                                    _resultado = dao.insertar(_e);
                                                                                                                                                                                }
                                                                                                                                                                                // On success the toast is shown and
                                                                                                                                                                                // cls_inspecciones_iget is started; this screen is
                                                                                                                                                                                // not finished, so it remains in the back stack.
                                                                                                                                                                                if (_resultado == true) {
                                                                                                                                                                                    Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                                                                                                                                                                                    startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                                                                                                                                                                                } else {
                                                                                                                                                                                    // On a false result the user sees a retry message
                                                                                                                                                                                    // and the same event is written to the log through
                                                                                                                                                                                    // Utils.InsertarBitacora.
                                                                                                                                                                                    Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                                                                                                                                                                                    // The log text includes folio, the full medicion
                                                                                                                                                                                    // string, the unit and the date, so a failed save
                                                                                                                                                                                    // can be redone by hand from the log.
                                                                                                                                                                                    Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                                                                                                                                                                                }
                                                                                                                                                                            } catch (Exception ex) {
                                                                                                                                                                                // Any exception from parsing, the DAO or the folio
                                                                                                                                                                                // lookup lands here; its toString is shown in the
                                                                                                                                                                                // toast and also written to the log on the next
                                                                                                                                                                                // line.
                                                                                                                                                                                Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                                                                                                                                                                                // Logged with an "ERROR: " prefix, which sets it
                                                                                                                                                                                // apart from the plain failure message written when
                                                                                                                                                                                // the DAO returns false.
                                                                                                                                                                                Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                                                                                                                                                                            }
                                                                                                                                                                            // Fin de registro
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // Runs after the button listeners are set but before any text watcher is added, so the
        // setText calls below do not fire the watchers and the color calls further down have to be
        // made by hand.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            // Edit mode: only an id above zero loads a record; zero goes to the else branch and
            // the form stays empty apart from the unit.
            if (Global._VAR_IGET_INSPECCION > 0) {
                // A separate DAO instance is used for loading, distinct from the one the save
                // handler creates on each click.
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // This block has no try, so if verUno returns null the next line throws a
                // NullPointerException out of onCreate.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                // The stored date text goes back into EDT_fecha unchanged, so it keeps the
                // day-month-year form the picker wrote.
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                // Overwrites the Global._VAR_IGET_UNIDAD value written at the top of onCreate with
                // the record's own unit id.
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                // The int kilometraje becomes decimal text, which the save handler parses back
                // with Integer.parseInt.
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // String.split drops trailing empty strings, so a stored string with fewer than 36
                // non-empty positions makes one of the index reads below throw
                // ArrayIndexOutOfBoundsException.
                String[] parts = _e_.getMedicion().split(",");

                // Positions 0 to 17 go back into pro 1 to 18, the reverse of the join in the save
                // handler.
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

                // Positions 18 to 35 go back into pre 1 to 18; position 18 + i - 1 belongs to pre
                // field i.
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

                // Each loaded pre field is passed to Utils_iGET.cambiarcolor_pre with 100, the
                // same call its watcher makes after an edit, because the watchers are not yet
                // attached at this point.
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

                // Same reasoning for the pro fields, which go through Utils_iGET.cambiarcolor_pro
                // with no second argument.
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

                // The label tells the user that saving will take the editar path, which the save
                // handler picks on the same > 0 test.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }
            else {
                // The label for a new record; an id above zero took the branch above instead.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // Row 1 pre watcher: every keystroke restarts miAnimacion on LL_1 and clears LL_2 to
        // LL_18, and after each change the field is passed to Utils_iGET.cambiarcolor_pre with
        // 100. This value is stored at position 18 of the medicion string.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
            }
            // beforeTextChanged runs before every change to the text, including deletions, so the
            // animation restarts on each keystroke; one Animation object is shared by all 18
            // images, and clearing the others keeps it on a single view at a time.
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
            // Required by the TextWatcher interface; nothing happens between the before and after
            // callbacks.
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 2 pre watcher: the animation is moved to LL_2 before each change, and
        // Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100) runs after it. Stored at position 19 of the
        // medicion string.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
            }
            // Clearing LL_1 here matters because LL_1 may still hold the shared animation from the
            // row 1 watchers.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 3 pre watcher: LL_3 gets miAnimacion and the other 17 images are cleared before each
        // change. The after call passes EDT_pre_3 with 100. Stored at position 20.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 4 pre watcher, the same pattern with LL_4 and EDT_pre_4. Its value sits at position
        // 21 of the joined string.
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 5 pre watcher: LL_5 runs the animation while EDT_pre_5 changes, and EDT_pre_5 goes
        // through cambiarcolor_pre with 100 afterwards. Position 22.
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 6 pre watcher for LL_6 and EDT_pre_6; the value is stored at position 23.
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 7 pre watcher: LL_7 is animated and every other row image is cleared, then EDT_pre_7
        // is passed on with 100. Position 24.
        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 8 pre watcher tying EDT_pre_8 to LL_8. Position 25 of the medicion string.
        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 9 pre watcher for LL_9 and EDT_pre_9. Position 26.
        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,100);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 10 pre watcher: LL_10 takes the animation before each change to EDT_pre_10. Position
        // 27.
        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,100);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 11 pre watcher for LL_11 and EDT_pre_11. Position 28.
        EDT_pre_11.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,100);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 12 pre watcher for LL_12 and EDT_pre_12. Position 29.
        EDT_pre_12.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pre(EDT_pre_12,100);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 13 pre watcher for LL_13 and EDT_pre_13. Position 30.
        EDT_pre_13.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pre(EDT_pre_13,100);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 14 pre watcher for LL_14 and EDT_pre_14. Position 31.
        EDT_pre_14.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pre(EDT_pre_14,100);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 15 pre watcher for LL_15 and EDT_pre_15. Position 32.
        EDT_pre_15.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pre(EDT_pre_15,100);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 16 pre watcher for LL_16 and EDT_pre_16. Position 33.
        EDT_pre_16.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pre(EDT_pre_16,100);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 17 pre watcher for LL_17 and EDT_pre_17. Position 34.
        EDT_pre_17.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pre(EDT_pre_17,100);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 18 pre watcher for LL_18 and EDT_pre_18, the last position, 35, of the medicion
        // string.
        EDT_pre_18.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pre(EDT_pre_18,100);
            }
            // Row 18 clears LL_1 to LL_17 and animates LL_18; adding a row would mean adding one
            // clear call to each of these 36 watchers.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });


        // Row 1 pro watcher: it shares LL_1 with the row 1 pre field, so editing either field of a
        // row animates the same image. After each change EDT_pro_1 goes to
        // Utils_iGET.cambiarcolor_pro. Stored at position 0.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
            // Same before-change pattern as the pre watchers; switching from a pre field to a pro
            // field of another row moves the animation to the new row.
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
            // Left empty because only the before and after callbacks are needed.
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 2 pro watcher for LL_2 and EDT_pro_2. Position 1 of the medicion string.
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 3 pro watcher: LL_3 animates and the other images are cleared before each change,
        // then EDT_pro_3 goes to cambiarcolor_pro. Position 2.
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 4 pro watcher for LL_4 and EDT_pro_4. Position 3.
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 5 pro watcher for LL_5 and EDT_pro_5. Position 4.
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 6 pro watcher for LL_6 and EDT_pro_6. Position 5.
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 7 pro watcher for LL_7 and EDT_pro_7. Position 6.
        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 8 pro watcher for LL_8 and EDT_pro_8. Position 7.
        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 9 pro watcher for LL_9 and EDT_pro_9. Position 8.
        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 10 pro watcher for LL_10 and EDT_pro_10. Position 9.
        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 11 pro watcher for LL_11 and EDT_pro_11. Position 10.
        EDT_pro_11.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 12 pro watcher for LL_12 and EDT_pro_12. Position 11.
        EDT_pro_12.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 13 pro watcher for LL_13 and EDT_pro_13. Position 12.
        EDT_pro_13.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pro(EDT_pro_13);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 14 pro watcher for LL_14 and EDT_pro_14. Position 13.
        EDT_pro_14.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pro(EDT_pro_14);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 15 pro watcher for LL_15 and EDT_pro_15. Position 14.
        EDT_pro_15.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pro(EDT_pro_15);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 16 pro watcher for LL_16 and EDT_pro_16. Position 15.
        EDT_pro_16.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pro(EDT_pro_16);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 17 pro watcher for LL_17 and EDT_pro_17. Position 16.
        EDT_pro_17.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pro(EDT_pro_17);
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
        // Row 18 pro watcher for LL_18 and EDT_pro_18. Position 17, the last pro value before the
        // pre values start.
        EDT_pro_18.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Aqui se hace la validacion sobre el EditText
                Utils_iGET.cambiarcolor_pro(EDT_pro_18);
            }
            // As in every watcher, exactly one startAnimation call and 17 clearAnimation calls
            // keep the shared animation on one image.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });
    }


    /**
     * super.onBackPressed is not called, so the back key does not finish this activity; it starts
     * cls_inspecciones_iget on top instead, and Global._VAR_IGET_INSPECCION is left as it is,
     * unlike the cancel button.
     */
    @Override
    public void onBackPressed() {

        // The Intent is built on the activity context, while the buttons use the application
        // context for theirs.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    //Metodo para la fecha
    private void obtenerFecha(){
        // The dialog starts on anio, mes and dia captured at construction, not on the date already
        // in EDT_fecha. onDateSet receives a zero-based month, so dayOfMonth 5 and month 2 give
        // "05" and "03" and the field reads 05-03- followed by the year.
        DatePickerDialog recogerFecha = new DatePickerDialog(cls_s2_l2_l2_l2_l2_d4_d4_manual.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Converts the zero-based month from the picker to 1 to 12 before padding; without
                // the + 1, month 11 would be written as 11 instead of 12.
                final  int mesActual = month + 1;
                //Formateo de dia
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                //Formateo de mes
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);

                //Agregar la fecha formateada con separadores
                EDT_fecha.setText(diaFormateado +BARRA+ mesFormateado+BARRA+year);
                String fechada =EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();

            }
        },anio, mes, dia);
        // show returns at once; the field is updated only later, from onDateSet, when the user
        // confirms a date.
        recogerFecha.show();
    }

}
