/*
 * Runs a form for entering one tire inspection by hand: eleven tread-depth fields, eleven pressure
 * fields, a date, a unit and a kilometre reading. onCreate binds the views and shows per-axle
 * reference ranges for the unit held in Global._VAR_IGET_UNIDAD. It wires a date picker,
 * navigation buttons and a save handler. When Global._VAR_IGET_INSPECCION is positive, it also
 * reloads a stored inspection into the fields. Saving checks that every field is filled, packs the
 * 22 readings into one comma-separated string and inserts or edits the record through
 * _daoInspecciones_iget. Text watchers registered last make the matching tire image blink and
 * recolor the edited field against its axle reference.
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
 * Activity behind layout ly_s2_d4_c4_sp1. All of its work happens in onCreate and in the listeners
 * registered there, and it reads its context from the static fields of Global: the unit id and the
 * id of an inspection to edit, where 0 means a new one.
 */
public class cls_s2_d4_c4_sp1_manual extends AppCompatActivity {
    /**
     * Captured once when the activity object is constructed. The three fields below freeze today's
     * month, day and year from it, and they are only used as the starting date of the picker in
     * obtenerFecha.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based. DatePickerDialog also expects a zero-based month, so this
     * value is passed on without adding 1.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * Left-pads a day or month below 10 to two digits when the picker result is formatted, so day
     * 7 becomes "07".
     */
    private static final String CERO = "0";
    /**
     * Separator placed between day, month and year in the formatted date, giving a dd-MM-yyyy
     * layout.
     */
    private static final String BARRA = "-";

    EditText EDT_fecha, EDT_unidad, EDT_km;
    /**
     * Tread-depth inputs for tire positions 1 to 11. Position n pairs with EDT_pre_n and with
     * image LL_n.
     */
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8, EDT_pro_9, EDT_pro_10, EDT_pro_11;
    /**
     * Pressure inputs for the same eleven positions. Each one is checked against the reference of
     * the axle it belongs to.
     */
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8, EDT_pre_9, EDT_pre_10, EDT_pre_11;
    Button BTN_CANCELAR, BTN_GUARDAR;
    ImageButton BTN_TIPO;
    TextView txt_modo;

    /**
     * Both DAOs are built in onCreate with the application context. They are then reused by the
     * range labels, the edit-mode coloring and every pressure watcher.
     */
    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;

    /**
     * Reference labels: tv_pre_1..3 show a pressure range for axles 1 to 3, and tv_pro_1..3 show
     * the depth text from the tire DAO.
     */
    TextView tv_pre_1, tv_pre_2, tv_pre_3, tv_pro_1, tv_pro_2, tv_pro_3;
    /**
     * Tire images that blink while their position is being edited. Only one of them animates at a
     * time.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6,LL_7,LL_8,LL_9,LL_10,LL_11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before any findViewById call below, or every lookup would
        // return null.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ly_s2_d4_c4_sp1);

        //llantas
        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        // The pressure fields are bound first. Every field and image must exist before the
        // watchers at the end of onCreate reference them.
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

        // Depth fields. They follow the same 1 to 11 numbering as the pressure fields above.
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

        // Images for positions 1 to 10 use ids LL_1..LL_10, which match their field names.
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
        // Position 11's image is bound to the view with id LLR_1. Both watchers for field 11
        // animate this view.
        LL_11 = (ImageView) findViewById(R.id.LLR_1);


        // Created here, ahead of the try block that reads the per-axle references and ahead of the
        // listeners that capture _daounidades.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        // Any exception from the DAO lookups leaves all six labels with placeholder text and shows
        // the exception in a toast. The rest of onCreate still runs.
        try{
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);

            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);

            // The left operand is computed as an int before "-" turns the expression into a
            // string, and the right side is parenthesised so 10 is added numerically. A reference
            // of 100 therefore shows "90-110" rather than "90-10010". The DAO is queried twice per
            // label.
            tv_pre_1.setText(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)-10 + "-" + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_2.setText(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)-10 + "-" + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_3.setText(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)-10 + "-" + (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)+10));

            // All three depth labels receive the same value, because the same unit-level call is
            // made each time.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
        } catch (Exception ex){
            // Fallback text when any reference lookup failed, so the labels never keep partial
            // results from before the exception.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");

            // Shows the exception's class and message so a failed lookup is visible without
            // stopping the screen.
            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();
        }

        //DATOS
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        // The unit and kilometre fields are read by the save handler, which only checks them for
        // emptiness. The record's unit id comes from the global instead.
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);


        // Cancel, save and mode buttons. Their listeners are attached below.
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        // Bound here but not written anywhere in this class.
        txt_modo= (TextView) findViewById(R.id.txt_modo);

        // One blink animation instance is shared by all 22 watchers. Each watcher starts it on one
        // image and clears it from the other ten.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);
        // Prefills the unit from the global for a new inspection. In edit mode it is overwritten
        // with the stored idunidad further down.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Touches on the date field open the picker when the finger lifts. Returning true consumes
        // every touch event, so the EditText's own touch handling never runs. The date therefore
        // comes from the picker, or from the defaults set below.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });

        // Seeds the date field with the current date through Utils_iGET. In edit mode the stored
        // date replaces it a few steps later.
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());

        BTN_TIPO.setImageResource(R.drawable.manual);

        // The icon marks this screen as the manual entry mode. Tapping it opens
        // DispositivosVinculados without saving anything here.
        BTN_TIPO.setImageResource(R.drawable.manual);
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(intent);
            }
        });


        // Resets the global inspection id to 0 before leaving, so the next visit to this form
        // starts in insert mode. It then opens the unit list.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global._VAR_IGET_INSPECCION = 0;
                Intent intent = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(intent);
            }
        });

        // Save handler. It reads every field, stops at the first empty one with a toast, and
        // otherwise builds the entity and persists it inside a try block.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value is trimmed, so a field holding only spaces counts as empty in the
                // checks below.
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

                String _var_fecha = EDT_fecha.getText().toString().trim();

                String _var_unidad = EDT_unidad.getText().toString().trim();

                String _var_km = EDT_km.getText().toString().trim();

                // The checks run in a fixed order: date, unit, kilometres, depths 1 to 11, then
                // pressures 1 to 11. Only the first missing value is reported on each tap. Only
                // emptiness is tested; a non-numeric kilometre such as "12a" passes here and later
                // fails in parseInt inside the try.
                if(_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                } else if(_var_unidad.equals("")){
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                } else if(_var_km.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_1.equals("")){
                    // All eleven depth branches show the same message, so the toast does not say
                    // which position is missing.
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_9.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_10.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_11.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if(_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if(_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if(_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if(_var_presion_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if(_var_presion_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if(_var_presion_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if(_var_presion_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if(_var_presion_9.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if(_var_presion_10.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if(_var_presion_11.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else {
                    // Everything below sits in one try block. Parse errors, DAO exceptions and
                    // navigation failures all end in the catch, which shows a toast and writes a
                    // log entry.
                    try {
                        // A fresh DAO is built for each save, separate from the one used for
                        // edit-mode loading.
                        _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());

                        _eInspecciones_iget inspeccion = new _eInspecciones_iget();

                        // Status 1 is written on both insert and edit.
                        int _estatus = 1;
                        // The folio starts from the current date string for the given time zone,
                        // parsed as an int. A non-numeric result, or one beyond int range, throws
                        // here and is handled by the catch.
                        int _var_folio_inspeccion = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));

                        // The DAO turns the date-based seed into the folio that becomes the record
                        // id. The result is reused in the failure log below.
                        _var_folio_inspeccion = dao.obtenerFolio(_var_folio_inspeccion);

                        // Builds the 22-value string: depths 1 to 11 at indexes 0 to 10, then
                        // pressures 1 to 11 at indexes 11 to 21. The edit-mode loader splits on
                        // "," and reads those exact indexes, so both sides must keep this order.
                        // The values are not escaped, so they must not contain commas.
                        String _var_mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 + "," + _var_profundidad_7 + "," + _var_profundidad_8 + "," + _var_profundidad_9 + "," + _var_profundidad_10 + "," + _var_profundidad_11 + "," + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5 + "," + _var_presion_6 + "," + _var_presion_7 + "," + _var_presion_8 + "," + _var_presion_9 + "," + _var_presion_10 + "," + _var_presion_11;

                        // The entity is filled completely before the insert-or-edit choice, so
                        // both paths receive the same fields.
                        inspeccion.setId(_var_folio_inspeccion);
                        inspeccion.setMedicion(_var_mediciones);
                        inspeccion.setStatus(_estatus);
                        // The unit id is taken from the global, not from EDT_unidad, so editing
                        // the text of that field does not change which unit is stored.
                        inspeccion.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // parseInt throws on decimals, letters or values beyond int range, and
                        // control then jumps to the catch without saving.
                        inspeccion.setKilometraje(Integer.parseInt(_var_km));
                        inspeccion.setfecha(_var_fecha);
                        // Every save, including an edit, writes 0 here.
                        inspeccion.setStatus_enviado(0);

                        Boolean resultado;
                        resultado = false;
                        // String.valueOf of an int is never the empty-string literal, so the first
                        // test is always true and the branch depends only on the sign. A positive
                        // global id edits that record; 0 or a negative id inserts a new one.
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION > 0) {
                            resultado = dao.editar(Global._VAR_IGET_INSPECCION, inspeccion);
                        } else {
                            resultado = dao.insertar(inspeccion);
                        }

                        // On success the inspections list opens. On failure the user sees a toast
                        // and the full submitted data is logged.
                        if (resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // Inside this anonymous listener, toString() resolves to the listener
                            // object's own Object.toString, not the activity's. That listener
                            // string is what the log entry receives as its second argument.
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _var_folio_inspeccion + ") Mediciones: (" + _var_mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }
                    } catch (Exception ex) {
                        // Shows the exception text to the user and writes it to the same log used
                        // for failed saves.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                    }
                }
            }
        });

        //Actualizar

        if(String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
            // Edit mode. The String.valueOf test above is always true, so this sign check alone
            // decides. The block runs before any watcher is registered, so the setText calls here
            // start no animations, and colors must be applied explicitly afterwards.
            if(Global._VAR_IGET_INSPECCION>0){
                _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());

                // Loads the inspection whose id the previous screen placed in the global.
                _eInspecciones_iget inspeccion = dao.verUno(Global._VAR_IGET_INSPECCION);

                // Stored date, unit and kilometres replace the defaults written earlier in
                // onCreate.
                EDT_fecha.setText(String.valueOf(inspeccion.getFecha()));
                EDT_unidad.setText(String.valueOf(inspeccion.getIdunidad()));
                EDT_km.setText(String.valueOf(inspeccion.getKilometraje()));

                // Requires at least 22 comma-separated parts in the order written at save time.
                // String.split drops trailing empty strings, but saved values are never empty
                // because of the save checks.
                String[] _mediciones = inspeccion.getMedicion().split(",");

                // Indexes 0 to 10 hold the depths for positions 1 to 11.
                EDT_pro_1.setText(_mediciones[0].toString());
                EDT_pro_2.setText(_mediciones[1].toString());
                EDT_pro_3.setText(_mediciones[2].toString());
                EDT_pro_4.setText(_mediciones[3].toString());
                EDT_pro_5.setText(_mediciones[4].toString());
                EDT_pro_6.setText(_mediciones[5].toString());
                EDT_pro_7.setText(_mediciones[6].toString());
                EDT_pro_8.setText(_mediciones[7].toString());
                EDT_pro_9.setText(_mediciones[8].toString());
                EDT_pro_10.setText(_mediciones[9].toString());
                EDT_pro_11.setText(_mediciones[10].toString());

                // Indexes 11 to 21 hold the pressures for positions 1 to 11.
                EDT_pre_1.setText(_mediciones[11].toString());
                EDT_pre_2.setText(_mediciones[12].toString());
                EDT_pre_3.setText(_mediciones[13].toString());
                EDT_pre_4.setText(_mediciones[14].toString());
                EDT_pre_5.setText(_mediciones[15].toString());
                EDT_pre_6.setText(_mediciones[16].toString());
                EDT_pre_7.setText(_mediciones[17].toString());
                EDT_pre_8.setText(_mediciones[18].toString());
                EDT_pre_9.setText(_mediciones[19].toString());
                EDT_pre_10.setText(_mediciones[20].toString());
                EDT_pre_11.setText(_mediciones[21].toString());

                // Axle assignment used for coloring: positions 1, 2 and 11 use the axle 1
                // reference, 3 to 6 use axle 2, and 7 to 10 use axle 3. The pressure watchers
                // below use the same mapping, so a loaded value is colored the same way as a typed
                // one.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));

                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));

                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));

                Utils_iGET.cambiarcolor_pre(EDT_pre_11, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));

                // Depth coloring takes only the field itself, with no per-unit reference passed
                // in.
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

                // The button label tells the user whether saving will edit or insert, matching the
                // branch taken in the save handler.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else{
                // Reached when the global id is 0 or negative, which is the state the cancel
                // button leaves behind.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // Pressure watcher for position 1. Before each change it blinks LL_1 and clears the other
        // ten images, so only the tire being edited animates. After the change it recolors the
        // field against the axle 1 reference, queried from the DAO on every edit.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // startAnimation on the shared instance restarts the blink on this image for every
                // keystroke.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The recolor runs after the Editable has its new text, so the color reflects the
                // full current value.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        // Position 2 blinks LL_2 and is still checked against the axle 1 reference.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same axle 1 reference as position 1.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        // Position 3 is the first one checked against the axle 2 reference.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Axle 2 reference, shared by positions 3 to 6.
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        // Position 4 follows the same blink pattern with LL_4.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Axle 2 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        // Position 5 blinks LL_5.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Axle 2 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        // Position 6 is the last position on axle 2.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Axle 2 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        // Position 7 is the first one checked against the axle 3 reference.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Axle 3 reference, shared by positions 7 to 10.
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        // Position 8 blinks LL_8.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Axle 3 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        // Position 9 blinks LL_9.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Axle 3 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        // Position 10 is the last position on axle 3.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Axle 3 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        // Position 11 animates the image bound to id LLR_1 and returns to the axle 1 reference.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Axle 1 reference, the same one used for positions 1 and 2.
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });


        // Depth watchers repeat the pressure pattern: depth field n blinks the same image LL_n as
        // pressure field n, so both readings of one tire point at the same picture. Recoloring
        // uses cambiarcolor_pro, which needs no reference value.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recolors from the field's current text after each change.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        // Position 2 depth blinks LL_2.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

        // Position 3 depth blinks LL_3.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });

        // Position 4 depth blinks LL_4.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

        // Position 5 depth blinks LL_5.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });

        // Position 6 depth blinks LL_6.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

        // Position 7 depth blinks LL_7.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });

        // Position 8 depth blinks LL_8.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });

        // Position 9 depth blinks LL_9.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });

        // Position 10 depth blinks LL_10.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });

        // Position 11 depth blinks the image bound to LLR_1, the same one used by pressure field
        // 11.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });
    }

    /**
     * super is not called, so the system's default back handling, which would finish this
     * activity, does not run. Back always opens the inspections list instead, and unlike the
     * cancel button it leaves Global._VAR_IGET_INSPECCION unchanged.
     */
    @Override
    public void onBackPressed(){
        Intent intent = new Intent(this, cls_inspecciones_iget.class);
        startActivity(intent);
    }

    /**
     * Opens a date picker that always starts at the date captured when the activity was created,
     * not at the date currently in the field. The chosen date is written back as two-digit day,
     * two-digit month and full year, joined by BARRA.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker reports zero-based months, so 1 is added. For example, month 8 with
                // day 7 becomes mesActual 9, and the text reads "07-09-" followed by the year.
                final int mesActual = month + 1;
                // Only values below 10 get the leading CERO, so 10 to 31 are written unchanged.
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                EDT_fecha.getText().toString().trim().replace("/", "").replace("-","").trim();
            }

        }, anio, mes, dia);

        // The dialog appears without blocking. The field is updated only when the user confirms a
        // date, through onDateSet.
        recogerFecha.show();
    }
}
