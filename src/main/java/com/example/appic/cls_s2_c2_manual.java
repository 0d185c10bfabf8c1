/*
 * Records or edits one tire inspection for a unit: tread depth and pressure for each of four tire
 * positions, plus date, unit and kilometres. onCreate binds the views and shows the expected
 * pressure range and measure from the tire DAO for the unit held in Global._VAR_IGET_UNIDAD. It
 * then presets the date and wires the buttons. When Global._VAR_IGET_INSPECCION is above zero it
 * loads that stored inspection into the fields before the text watchers are attached. Saving
 * validates every field, joins the eight readings into one comma-separated string, and inserts or
 * edits through the inspections DAO. After a successful save it opens the inspections list.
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

public class cls_s2_c2_manual extends AppCompatActivity{

    /**
     * Input fields. The pre_n fields hold pressures and the pro_n fields hold depths for tire
     * position n. Their text is saved and loaded in the fixed order pro_1..pro_4 then
     * pre_1..pre_4.
     */
    EditText
            EDT_pre_1,
            EDT_pre_2,
            EDT_pre_3,
            EDT_pre_4,
            EDT_pro_1,
            EDT_pro_2,
            EDT_pro_3,
            EDT_pro_4,
            EDT_fecha,
            EDT_unidad,
            EDT_km
    ;

    /**
     * Images for tire positions 1 to 4. Editing either the pressure or the depth field of position
     * n makes LL_n blink and stops the blinking on the other three.
     */
    ImageView
            LL_1,
            LL_2,
            LL_3,
            LL_4
    ;

    /**
     * Reference labels: the pre labels show the allowed pressure range and the pro labels show the
     * tire measure for the current unit.
     */
    TextView
            tv_pre_1,
            tv_pre_2,
            tv_pro_1,
            tv_pro_2
    ;

    Button
            BTN_CANCELAR,
            BTN_GUARDAR
    ;

    ImageButton
            BTN_TIPO
    ;

    /**
     * Used by the date picker callback: CERO pads one-digit days and months, and BARRA separates
     * day, month and year.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";

    //Calendario para obtener la fecha actual
    public final Calendar c = Calendar.getInstance();
    /**
     * Read once when the activity object is created, so the date picker always opens on the day
     * the screen was built. Calendar.MONTH is zero-based, which is the same base DatePickerDialog
     * expects, so it is passed on unchanged.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    //Objetos
    _daoLlantas_iget _daollantas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //------------------------------------
        setContentView(R.layout.ly_d2_s2);
        //------------------------------------
        EDT_pre_1 = findViewById(R.id.pre_1);
        EDT_pre_2 = findViewById(R.id.pre_2);
        EDT_pre_3 = findViewById(R.id.pre_3);
        EDT_pre_4 = findViewById(R.id.pre_4);
        EDT_pro_1 = findViewById(R.id.pro_1);
        EDT_pro_2 = findViewById(R.id.pro_2);
        EDT_pro_3 = findViewById(R.id.pro_3);
        EDT_pro_4 = findViewById(R.id.pro_4);

        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);

        // Created before the try below because the range labels and every pressure watcher query
        // it for the unit's base pressure.
        _daollantas = new _daoLlantas_iget(getApplicationContext());

        try{
            tv_pre_1 = findViewById(R.id.tv_pre_1);
            tv_pre_2 = findViewById(R.id.tv_pre_2);
            tv_pro_1 = findViewById(R.id.tv_pro_1);
            tv_pro_2 = findViewById(R.id.tv_pro_2);

            // The range is the unit's base pressure minus and plus 10; a base of 100 shows "90 -
            // 110". The DAO is queried twice per label.
            tv_pre_1.setText(String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) - 10) + " - " + String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_2.setText(String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) - 10) + " - " + String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD) + 10));
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));

        }catch (Exception e){
            // If any lookup above throws, the labels fall back to placeholders and the error text
            // is shown, so the screen still opens.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");

            Toast.makeText(getApplicationContext(), "ERROR: " + e.toString(), Toast.LENGTH_LONG).show();
        }

        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);

        //------------------------------------
        // Animación
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // The unit field only displays the global unit; saving takes the unit id from
        // Global._VAR_IGET_UNIDAD, and this text is only checked for being non-empty.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Returning true consumes every touch, so the field never takes input by typing. The date
        // can only change through the picker.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event opens the dialog, so one tap opens one picker rather
                // than one per touch event.
                if (MotionEvent.ACTION_UP == event.getAction()){
                    obtenerFecha();
                }
                return true;
            }
        });

        // Fills the date field with the current date. In edit mode the stored date replaces it
        // further down, because that load runs after this call.
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());

        BTN_TIPO.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the linked-devices screen; this screen itself only takes manual input.
                Intent intent = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(intent);
            }
        });

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the global inspection id means the next time this screen opens it
                // starts a new inspection instead of editing.
                Global._VAR_IGET_INSPECCION = 0;

                Intent i = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(i);
            }
        });
        //----------------------

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                //Get string
                String
                        _var_profundidad_1 = EDT_pro_1.getText().toString().trim(),
                        _var_profundidad_2 = EDT_pro_2.getText().toString().trim(),
                        _var_profundidad_3 = EDT_pro_3.getText().toString().trim(),
                        _var_profundidad_4 = EDT_pro_4.getText().toString().trim(),
                        _var_presion_1 = EDT_pre_1.getText().toString().trim(),
                        _var_presion_2 = EDT_pre_2.getText().toString().trim(),
                        _var_presion_3 = EDT_pre_3.getText().toString().trim(),
                        _var_presion_4 = EDT_pre_4.getText().toString().trim(),
                        _var_fecha = EDT_fecha.getText().toString().trim(),
                        _var_unidad = EDT_unidad.getText().toString().trim(),
                        _var_km = EDT_km.getText().toString().trim()
                ;

                // The do/while(false) exists only so that break can skip the save on the first
                // empty field. The list screen is started only after a successful save, so a
                // failed check or save keeps this screen and its entered values.
                do{
                    // Espacio en Blanco
                    if (_var_fecha.equals("")) {
                        // Checks run in a fixed order: date, unit, km, the four depths, then the
                        // four pressures. Because values are trimmed, a field holding only spaces
                        // also counts as empty, and only the first missing one is reported.
                        Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                        break;
                    }

                    if (_var_unidad.equals("")) {
                        Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                        break;
                    }

                    if (_var_km.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                        break;
                    }

                    // Espacio en Blanco
                    if (_var_profundidad_1.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                        break;
                    }

                    // Espacio en Blanco
                    if (_var_profundidad_2.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                        break;
                    }

                    // Espacio en Blanco
                    if (_var_profundidad_3.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                        break;
                    }

                    // Espacio en Blanco
                    if (_var_profundidad_4.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                        break;
                    }

                    // Espacio en Blanco
                    if (_var_presion_1.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                        break;
                    }

                    // Espacio en Blanco
                    if (_var_presion_2.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                        break;
                    }

                    // Espacio en Blanco
                    if (_var_presion_3.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                        break;
                    }

                    // Espacio en Blanco
                    if (_var_presion_4.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                        break;
                    }

                    try{

                        // Parse failures below, in the folio text or in a non-numeric km, throw
                        // into the catch at the end. There they are shown and logged, and nothing
                        // is saved.
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // The current-date text from Utils must be all digits to parse as an int;
                        // the DAO then turns it into the folio used as the record id.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));

                        _folio = _dao.obtenerFolio(_folio);

                        // Depths come first, then pressures, each comma-separated, so the stored
                        // text always has eight fields. The edit-mode loader below splits in this
                        // same order, so both must change together.
                        String _mediciones = _var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+_var_profundidad_4+","+_var_presion_1+","+_var_presion_2+","+_var_presion_3+","+_var_presion_4;

                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // Each save, including an edit, marks the record with status 1 and resets
                        // status_enviado to 0.
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Km must be a whole number within int range. Text such as "12.5" or a
                        // value above 2147483647 throws and falls to the catch.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        Boolean _resultado = false;

                        if(String.valueOf(Global._VAR_IGET_INSPECCION) != ""){//Nueva/Existentes
                            // A positive global inspection id means this screen was opened on an
                            // existing record, so that record is edited in place. Zero or a
                            // negative id inserts a new one.
                            if (Global._VAR_IGET_INSPECCION > 0 ){//Actualizar

                                _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e);

                            }else{//Nuevo
                                _resultado = _dao.insertar(_e);
                            }
                        }else{//Nuevo

                            _resultado = _dao.insertar(_e);
                        }

                        //Aceptado?
                        if (_resultado){
                            // Only this branch leaves the screen; on a false result the user stays
                            // with the entered values and the failure is written to the log with
                            // folio, readings, unit and date.
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(i);
                        }else{
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                        }

                    }catch (Exception e){
                        // Any exception from the DAOs or the parsing lands here. The message is
                        // shown and logged, and the form is left unchanged so the user can retry.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + e.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: "+e.toString());
                    }

                }while (false);
            }
        });
        //----------------------

        if(String.valueOf(Global._VAR_IGET_INSPECCION) != ""){

            // Edit mode: the stored record overwrites the preset date, the unit text and every
            // reading. These setText calls happen before the watchers are added, so they trigger
            // no blinking or recolouring.
            if (Global._VAR_IGET_INSPECCION > 0 ){

                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                // This value replaces the date written by the preset above and also wins over the
                // unit text set earlier.
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                String _mediciones = _e_.getMedicion();

                // The stored readings are split on commas. Index 0 to 3 are depths and 4 to 7 are
                // pressures, matching the join in the save handler.
                String[] parts = _mediciones.split(",");

                EDT_pro_1.setText(parts[0].toString());
                EDT_pro_2.setText(parts[1].toString());
                EDT_pro_3.setText(parts[2].toString());
                EDT_pro_4.setText(parts[3].toString());
                EDT_pre_1.setText(parts[4].toString());
                EDT_pre_2.setText(parts[5].toString());
                EDT_pre_3.setText(parts[6].toString());
                EDT_pre_4.setText(parts[7].toString());

                // Because the watchers are not attached yet, the colours for the loaded values are
                // applied here by hand: pressures against the unit's base pressure, depths on
                // their own.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));

                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);

                // The button label only reflects the mode; the save handler decides between edit
                // and insert from the same global id.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }else{
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // Attached after any edit-mode load so that only the user's own edits fire these
        // callbacks. Each pressure watcher blinks its tire image before a change and recolours its
        // field after it.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every text change, so each keystroke restarts the blink on image 1
                // and stops the others.
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Recolours on every change against a fresh DAO lookup of the unit's base
                // pressure, so an empty or partial value is also passed to the colour helper.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });

        //----------------------
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // Depth fields share the tire images with the pressure fields of the same position.
            // pro_1 blinks LL_1 just as pre_1 does.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Depth colouring takes only the field, with no per-unit reference value, unlike
                // the pressure colouring.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });

        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });
        //----------------------
    }

    @Override
    public void onBackPressed(){
        // super is not called, so Back does not close this screen. It opens the inspections list
        // on top of it, whatever mode the form was in.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    //Obtener la fecha usando un DatePickerDialog
    private void obtenerFecha(){

        // Opens on the date captured when the activity was created (anio, mes, dia), not on the
        // date currently shown in the field.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                //Sumo 1 mes, ya que enero empieza en 0 y, con el if lo que hago es terminar de dar formato a la fecha obtenida.
                final int mesActual = month + 1;
                String _dia;
                String _mes;

                //Formateo el día obtenido: antepone el 0 si son menores de 10
                if (dayOfMonth < 10){
                    // Pads to two digits. Day 5 with month index 2 becomes "05" and "03", and the
                    // field then shows "05-03-" followed by the year.
                    _dia = CERO + String.valueOf(dayOfMonth);
                }else{
                    _dia = String.valueOf(dayOfMonth);
                }
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                if (mesActual < 10){
                    _mes = CERO + String.valueOf(mesActual);
                }else{
                    _mes = String.valueOf(mesActual);
                }
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(_dia + BARRA + _mes + BARRA + year);
                //Fecha sin separadores (no se usa)
                String diaFormateado = EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();

            }
            //Asignamos a la fecha del DatePickerDialog la fecha actual usando un objeto Calendar

        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show(); }
}
