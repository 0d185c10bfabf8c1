/*
 * Runs a manual inspection form for one unit. The user picks a date, enters a mileage, six depth
 * readings and six pressure readings, and the form then inserts a new record or updates an
 * existing one through _daoInspecciones_iget. The static Global._VAR_IGET_INSPECCION is shared
 * state that picks the mode: zero or below means a new record, and a positive value is the id that
 * onCreate loads and that editar later receives. onCreate binds views, prefills fields in edit
 * mode, then attaches watchers that blink one of six images and recolor the edited field. Saving
 * checks every field in a fixed order, packs the twelve readings into one comma-separated string
 * and reports the outcome by toast, and by a log entry on failure.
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
 * Every handler here leaves through startActivity and none calls finish, so this activity is never
 * closed by its own code.
 */
public class cls_s2_d2_c2_manual extends AppCompatActivity {

    /**
     * Six indicator images. Slot n blinks when depth field n or pressure field n is edited, so one
     * image serves both readings of the same position.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6;
    /**
     * The pre_ fields feed the _var_presion values and the pro_ fields feed the _var_profundidad
     * values. Each set is numbered 1 to 6, in the order used inside the packed measurement string.
     */
    EditText EDT_fecha, EDT_unidad, EDT_km, EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6 , EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4,EDT_pro_5,EDT_pro_6;
    Button BTN_CANCELAR, BTN_GUARDAR;
    ImageButton BTN_TIPO;
    /**
     * Padding and separator used only by obtenerFecha to build the day-month-year text shown in
     * the date field.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";

    /**
     * The date is captured once, when the activity instance is built, so the picker opens on the
     * day the screen was created, not the day it is tapped. Calendar months are zero-based, which
     * matches what DatePickerDialog expects.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.ly_s2_d2_c2);

        // In the twelve reading fields, the digit in each id is the position shared with the
        // matching LL image.
        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText) findViewById(R.id.pre_5);
        EDT_pre_6 = (EditText) findViewById(R.id.pre_6);

        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText) findViewById(R.id.pro_5);
        EDT_pro_6 = (EditText) findViewById(R.id.pro_6);

        // These are fetched as ImageView because the watchers only call startAnimation and
        // clearAnimation on them.
        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);

        // The date field is filled only by the picker, the unit field by code or the user, and the
        // mileage field by the user.
        EDT_fecha =  (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);

        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        // One animation instance is shared by all twelve watchers. Each watcher starts it on one
        // image and clears the other five, so only one image blinks at a time.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // The default unit text comes from global state, and edit mode overwrites it with the
        // stored record's unit further down. Save takes the record's unit id from the global, so
        // this field only has to be non-empty to pass the checks.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // El campo de fecha no se edita a mano: al soltar el toque se abre el selector
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes every touch event, so the field never takes focus or shows
            // the keyboard. The picker opens only on ACTION_UP, once per tap, not on press or
            // move.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        obtenerFecha();
                        break;
                }
                return true;
            }
        });

        // Opens DispositivosVinculados with the application context. This form stays on the back
        // stack underneath.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(), DispositivosVinculados.class));

            }
        });

        // Cancel discards whatever was typed, since nothing is written to the DAO on this path.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the id to zero makes the next opening of this form start in insert
                // mode with the GUARDAR label.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));

            }
        });

        // Checks and save run in one handler. Only the first missing value is reported, and the
        // DAO is not touched until all fifteen fields are filled.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String _var_profundidad_1, _var_profundidad_2,_var_profundidad_3, _var_profundidad_4, _var_profundidad_5, _var_profundidad_6;
                String _var_presion_1, _var_presion_2,_var_presion_3, _var_presion_4, _var_presion_5, _var_presion_6;
                String _var_fecha, _var_unidad, _var_km;

                // Values are trimmed, so a field holding only spaces counts as empty and stored
                // readings carry no surrounding blanks.
                _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                _var_profundidad_6 = EDT_pro_6.getText().toString().trim();

                _var_presion_1 = EDT_pre_1.getText().toString().trim();
                _var_presion_2 = EDT_pre_2.getText().toString().trim();
                _var_presion_3 = EDT_pre_3.getText().toString().trim();
                _var_presion_4 = EDT_pre_4.getText().toString().trim();
                _var_presion_5 = EDT_pre_5.getText().toString().trim();
                _var_presion_6 = EDT_pre_6.getText().toString().trim();

                _var_fecha = EDT_fecha.getText().toString().trim();
                _var_unidad = EDT_unidad.getText().toString().trim();
                _var_km = EDT_km.getText().toString().trim();

                // Checks run in this order: date, unit, mileage, depths 1 to 6, then pressures 1
                // to 6. For example, with an empty date and an empty depth 3, only the date
                // message appears.
                if(_var_fecha.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();

                }else if(_var_unidad.equals("")){

                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();

                }else if(_var_km.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();

                }else{;

                    // Each depth has its own nested branch, but all six share one message, so the
                    // user is not told which depth is missing.
                    if(_var_profundidad_1.equals("")){
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    }else{
                        if(_var_profundidad_2.equals("")){
                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                        }else {
                            if(_var_profundidad_3.equals("")){
                                Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                            }else {
                                if(_var_profundidad_4.equals("")){
                                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                }else {
                                    if(_var_profundidad_5.equals("")){
                                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                    }else {
                                        if(_var_profundidad_6.equals("")){
                                            Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                        }else {

                                            // Pressures are checked only after all six depths are
                                            // filled, again with one shared message for the six
                                            // fields.
                                            if(_var_presion_1.equals("")){
                                                Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                            }else{
                                                if(_var_presion_2.equals("")){
                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                }else {
                                                    if(_var_presion_3.equals("")){
                                                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                    }else {
                                                        if(_var_presion_4.equals("")){
                                                            Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                        }else {
                                                            if(_var_presion_5.equals("")){
                                                                Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                            }else {
                                                                if(_var_presion_6.equals("")){
                                                                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                                }else {

                                                                    // Everything up to the save result sits in one try.
                                                                    // A non-numeric mileage, a folio text that does not
                                                                    // parse, or an exception thrown by the DAO all end
                                                                    // in the generic error toast and log entry below.
                                                                    try {

                                                                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                                                                        _eInspecciones_iget _e = new _eInspecciones_iget();
                                                                        // The text returned for the current time in the
                                                                        // America/Mexico_City zone must be all digits and
                                                                        // fit in an int, or parseInt throws and the catch
                                                                        // below takes over.
                                                                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));

                                                                        // Packs twelve readings into one string, depths
                                                                        // first and then pressures. For example, depths
                                                                        // 8,8,7,7,6,6 and pressures 32,32,31,31,30,30 become
                                                                        // "8,8,7,7,6,6,32,32,31,31,30,30". The loader in
                                                                        // onCreate reads them back by index 0 to 11, so this
                                                                        // order must match it.
                                                                        String _mediciones = _var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+_var_profundidad_4+","+_var_profundidad_5+","+_var_profundidad_6+","+_var_presion_1+","+_var_presion_2+","+_var_presion_3+","+_var_presion_4+","+_var_presion_5+","+_var_presion_6;
                                                                        // The date-derived number is passed to the DAO, and
                                                                        // its return value replaces it as the record id.
                                                                        _folio = _dao.obtenerFolio(_folio);

                                                                        _e.setId(_folio);
                                                                        _e.setMedicion(_mediciones);
                                                                        _e.setStatus(1);
                                                                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                                                                        // Mileage is the only value parsed to a number here;
                                                                        // the readings stay as text inside the packed
                                                                        // string.
                                                                        _e.setKilometraje(Integer.parseInt(_var_km));
                                                                        _e.setfecha(_var_fecha);
                                                                        _e.setStatus_enviado(0); // 0 = NO ENVIADO, 1 = ENVIADO
                                                                        // Holds the DAO outcome so the insert and edit paths
                                                                        // share one success check.
                                                                        Boolean _resultado = false;

                                                                        // A value of zero or less inserts a new row carrying
                                                                        // the id from obtenerFolio. A positive value edits
                                                                        // the existing record with that id.
                                                                        if (String.valueOf(Global._VAR_IGET_INSPECCION) == "" || Global._VAR_IGET_INSPECCION <= 0) {

                                                                            _resultado = _dao.insertar(_e);

                                                                        } else {

                                                                            // In edit mode the entity still carries the new
                                                                            // folio from setId, and the DAO receives the
                                                                            // original id as a separate argument.
                                                                            int _id = Global._VAR_IGET_INSPECCION;
                                                                            _resultado = _dao.editar(_id, _e);
                                                                        }


                                                                        // On success the inspection list opens. The form is
                                                                        // not finished, so it stays beneath that screen.
                                                                        if (_resultado == true) {

                                                                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                                                                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));

                                                                        } else {

                                                                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                                                                            // Inside the anonymous listener, toString() resolves
                                                                            // to the listener's own inherited method, so the
                                                                            // log's second argument describes the listener
                                                                            // object. The message carries folio, readings, unit
                                                                            // and date, so a failed write can be traced.
                                                                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                                                                        }
                                                                    }catch (Exception ex) {
                                                                        // The exception text is shown to the user and is
                                                                        // also written to the same log used for a failed
                                                                        // save.
                                                                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                                                                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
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

        // Mode setup runs before the watchers below are attached, so filling the fields here fires
        // none of them. That is why this block applies the colors by hand at its end.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {

            // For a new record the fields keep their empty or default values and the button reads
            // GUARDAR.
            if (Global._VAR_IGET_INSPECCION <= 0) {

                BTN_GUARDAR.setText("GUARDAR");

            } else {

                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());

                // Loads the stored record by the global id. Its values replace what the form held,
                // including the unit set from the global earlier.
                _eInspecciones_iget _e = _dao.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e.getFecha()));
                EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
                EDT_km.setText(String.valueOf(_e.getKilometraje()));

                // The stored string needs at least twelve comma-separated parts, because indexes 0
                // to 11 are read directly below.
                String[] _lista_mediciones = _e.getMedicion().split(",");

                // Indexes 0 to 5 are the six depths, in field order.
                EDT_pro_1.setText(_lista_mediciones[0].toString());
                EDT_pro_2.setText(_lista_mediciones[1].toString());
                EDT_pro_3.setText(_lista_mediciones[2].toString());
                EDT_pro_4.setText(_lista_mediciones[3].toString());
                EDT_pro_5.setText(_lista_mediciones[4].toString());
                EDT_pro_6.setText(_lista_mediciones[5].toString());

                // Indexes 6 to 11 are the six pressures, in field order.
                EDT_pre_1.setText(_lista_mediciones[6].toString());
                EDT_pre_2.setText(_lista_mediciones[7].toString());
                EDT_pre_3.setText(_lista_mediciones[8].toString());
                EDT_pre_4.setText(_lista_mediciones[9].toString());
                EDT_pre_5.setText(_lista_mediciones[10].toString());
                EDT_pre_6.setText(_lista_mediciones[11].toString());

                // Applies the same coloring the pressure watchers use after each edit, with the
                // same second argument, so loaded values look as they would if typed.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);

                // Depth fields get the one-argument coloring that their watchers also use.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);

                // The button label shows that saving will update the record rather than insert a
                // new one.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }
        }

        // Pressure watcher n starts the blink on image n before each change and stops the other
        // five, then recolors its own field after the change; onTextChanged does nothing.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // beforeTextChanged fires on every edit, deletions included, so the blink restarts
                // on each keystroke.
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recoloring runs after the edit is applied, so it sees the field's final text.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
            }
        });

        // Same pattern as pressure 1, for slot 2.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
            }
        });

        // Same pattern, for slot 3.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
            }
        });

        // Same pattern, for slot 4.
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
            }
        });

        // Same pattern, for slot 5.
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
            }
        });

        // Same pattern, for slot 6; images 1 to 5 are cleared.
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
            }
        });

        // Depth watchers mirror the pressure ones: depth n blinks the same image n as pressure n,
        // and recoloring uses cambiarcolor_pro.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Depth coloring takes only the field, unlike the pressure coloring.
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });

        // Last depth slot: image 6 blinks and images 1 to 5 are cleared.
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

    }


    /**
     * super.onBackPressed() is not called, so the default finish does not happen; back opens the
     * inspection list instead.
     */
    @Override
    public void onBackPressed() {
        // Built from the activity context, unlike the other navigations, which use the application
        // context.
        Intent i = new Intent(this, cls_inspecciones_iget.class);

        startActivity(i);
    }

    /**
     * Shows a date picker and writes the chosen date into EDT_fecha as day-month-year, with
     * two-digit day and month.
     */
    private void obtenerFecha() {
        // The listener runs only when the user confirms a date, so cancelling the dialog leaves
        // the field unchanged.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so month index 2 becomes 3. With day 5, the
                // field shows 05-03 followed by the four-digit year.
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                String fecha_actual = (EDT_fecha.getText().toString().trim()).replace("/", "");
                fecha_actual = (fecha_actual).replace("-", "");
                fecha_actual = fecha_actual.trim();

            }
        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }
}
