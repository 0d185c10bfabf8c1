/*
 * Runs a screen for entering a six-tire inspection by hand: a tread depth and a pressure for each
 * of six positions, plus a date, a unit and a kilometer reading. It saves them through an
 * inspection DAO, as a new record or as an edit of an existing one. In onCreate it binds the views
 * and shows a pressure range and a measurement for the current unit, read from a tire DAO. When
 * the shared _VAR_IGET_INSPECCION is positive, it refills the form from the stored record.
 * Watchers on the twelve measurement fields make the matching tire image blink and recolor the
 * field as the user types. The shared globals _VAR_IGET_UNIDAD and _VAR_IGET_INSPECCION decide
 * which unit is read and which record is edited.
 */
package com.example.appic;

import static com.example.appic.Global._VAR_IGET_INSPECCION;
import static com.example.appic.Global._VAR_IGET_UNIDAD;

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
 * The layout ly_s2_d4 must contain every id looked up in onCreate; findViewById returns null for a
 * missing id, and the first call on that field then throws.
 */
public class cls_s2_d4_manual extends AppCompatActivity {

    /**
     * Depth inputs; field N goes to position N-1 (0 to 5) of the comma string that is saved and
     * later split back.
     */
    EditText EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6;
    /**
     * Pressure inputs; field N goes to position N+5 (6 to 11) of the same comma string, after the
     * six depths.
     */
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6;
    Button BTN_CANCELAR,BTN_GUARDAR;
    ImageButton BTN_TIPO;
    TextView tv_pre_1,tv_pre_2,tv_pro_1,tv_pro_2;
    /**
     * One image per tire position. Depth field N and pressure field N both animate image N, and
     * each watcher clears the other five, so after any edit only the image for the edited position
     * blinks.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6;
    /**
     * Only the non-empty check reads the unit field; the saved unit id comes from the global
     * _VAR_IGET_UNIDAD, not from this text.
     */
    EditText EDT_fecha,EDT_unidad, EDT_km;


    /**
     * Created in onCreate before anything reads it; the range labels, the prefill and every
     * pressure watcher query it for the unit's reference pressure.
     */
    _daoLlantas_iget _daollantas;


    /**
     * Snapshot taken once when the activity is constructed; the date picker always opens on this
     * day, not on the date currently in the field.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based (0 to 11), which is the form DatePickerDialog expects for its
     * initial month.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, since the views only exist once this layout
        // is inflated.
        setContentView(R.layout.ly_s2_d4);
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

        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);


        // Built before the try block because the labels below, the prefill block and all six
        // pressure watchers depend on it.
        _daollantas = new _daoLlantas_iget(this.getApplicationContext());



        try {

            // These four labels show the expected values for the tires: two for pressure and two
            // for depth.
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);


            // Shows the reference pressure plus or minus 10; a reference of 100 gives "90 - 110".
            // The DAO is queried twice, once for each bound.
            tv_pre_1.setText(String.valueOf(_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD) - 10 ) + " - " + String.valueOf(_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD) + 10 ));
            tv_pre_2.setText(String.valueOf(_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD) - 10 ) + " - " + String.valueOf(_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD) + 10 ));
            // The measurement text from the DAO is shown as is, with no arithmetic applied.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(_VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(_VAR_IGET_UNIDAD));


        } catch (Exception ex ) {

            // Any exception from the DAO lands here; placeholders replace the labels and a toast
            // shows the error, and the screen goes on loading.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();

        }



        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);



        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);


        /* AdquirImos el uso de la animación. */
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // The field starts with the global unit id, so the unit check on save passes unless the
        // user clears it.
        EDT_unidad.setText(String.valueOf(_VAR_IGET_UNIDAD));


        // The listener returns true for every event, so it consumes all touches on the date field,
        // and the picker opens once per tap, on ACTION_UP only.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_UP:
                        if (event.getAction() == MotionEvent.ACTION_UP){
                            obtenerFecha();
                        }
                        return true;
                    default:
                        return true;
                }
            }
        });

        // This runs before the prefill block below, so for an existing record the stored date set
        // there replaces whatever is in the field.
        Utils_iGET.obtenerFechaActual(EDT_fecha,getApplicationContext());

        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the DispositivosVinculados screen; nothing on this form is saved or read
                // back by this button.
                Intent intent = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(intent);
            }
        });


        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to 0 makes the next opening of this screen start in insert mode, since
                // only a positive value triggers the prefill and the edit path.
                _VAR_IGET_INSPECCION = 0;
                Intent intent = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(intent);

            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All values are trimmed, so a field holding only spaces counts as empty in the
                // checks below.
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                String _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                String _var_presion_4 = EDT_pre_4.getText().toString().trim();
                String _var_presion_5 = EDT_pre_5.getText().toString().trim();
                String _var_presion_6 = EDT_pre_6.getText().toString().trim();
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // The checks run in a fixed order: date, unit, kilometers, then the six depths,
                // then the six pressures. Only the first empty field gets a toast, and nothing is
                // saved until all fifteen are filled.
                if (_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese una fecha.",Toast.LENGTH_LONG).show();

                } else if (_var_unidad.equals("")){
                    Toast.makeText(getApplicationContext(),"Seleccione una unidad.",Toast.LENGTH_LONG).show();

                }else if (_var_km.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese un kilometraje.",Toast.LENGTH_LONG).show();

                }else if (_var_profundidad_1.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();

                }else if (_var_profundidad_2.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();

                }else if (_var_profundidad_3.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();

                }else if (_var_profundidad_4.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();

                }else if (_var_profundidad_5.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();

                }else if (_var_profundidad_6.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();

                }else if (_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();

                }else if (_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();

                }else if (_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();

                }else if (_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();

                }else if (_var_presion_5.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();

                }else if (_var_presion_6.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();

                }else

                    try{

                    // The DAO is made fresh on each click; any exception from here to the end of
                    // the block goes to the catch below, not to the user as a crash.
                    _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());

                    _eInspecciones_iget _eInspeccion = new
                            _eInspecciones_iget();

                    // The seed is the current-date string from Utils, for the given time zone id,
                    // parsed as an int; a non-numeric string throws NumberFormatException.
                    // obtenerFolio then turns the seed into the id used for the record.
                    int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                    _folio = dao.obtenerFolio(_folio);


                    // Order is depth 1 to 6 then pressure 1 to 6, joined by commas. The prefill
                    // splits in that same order, so a value that itself holds a comma would shift
                    // every later position.
                    String _mediciones = _var_profundidad_1  + "," +
                            _var_profundidad_2  + "," + _var_profundidad_3  + "," +
                            _var_profundidad_4  + "," + _var_profundidad_5  + "," +
                            _var_profundidad_6  + "," + _var_presion_1 + "," +
                            _var_presion_2 + "," + _var_presion_3 + "," +
                            _var_presion_4 + "," + _var_presion_5 + "," +
                            _var_presion_6;


                    // In edit mode this folio is still set on the entity, while editar gets the
                    // existing id as its own argument.
                    _eInspeccion.setId(_folio);
                    _eInspeccion.setMedicion(_mediciones);
                    _eInspeccion.setStatus(1);
                    _eInspeccion.setIdunidad(_VAR_IGET_UNIDAD);
                    // Kilometers must be a whole number; text such as "12.5" throws
                    // NumberFormatException here and ends in the generic error toast.
                    _eInspeccion.setKilometraje(Integer.parseInt(_var_km));
                    // The date is stored as the text shown in the field, in the dd-MM-yyyy form
                    // that the picker writes.
                    _eInspeccion.setfecha(_var_fecha);
                    _eInspeccion.setStatus_enviado(0);

                        Boolean _resultado = false;


                        // The choice between modes rests on the inner test: a positive
                        // _VAR_IGET_INSPECCION edits that record, and zero or a negative value
                        // inserts a new one.
                        if (String.valueOf(_VAR_IGET_INSPECCION) != "" ){

                            if (_VAR_IGET_INSPECCION > 0) {
                                _resultado = dao.editar(_VAR_IGET_INSPECCION, _eInspeccion);


                            }else {

                                _resultado = dao.insertar(_eInspeccion);
                            }
                        }else{
                            _resultado = dao.insertar(_eInspeccion);
                        }

                        // Success opens the inspection list. On failure the folio, the
                        // measurements, the unit and the date are written to the log through
                        // InsertarBitacora, with this activity's toString() as the source.
                        if (_resultado) {

                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(intent);

                        } else {

                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(),toString(),"No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + _VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");

                        }


                } catch (Exception ex) {

                        // Catches parse errors and DAO exceptions alike; the message goes both to
                        // a toast and to the log.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),toString(),"ERROR: " + ex.toString());

                    }
            }
        });


        // Edit mode: the stored record fills the form, and the save button is relabeled.
        if (String.valueOf(_VAR_IGET_INSPECCION) != "" ) {


            if (_VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao = new  _daoInspecciones_iget(this.getApplicationContext());
                // The loaded record is read right away with no check; the getters below assume
                // verUno found the id.
                _eInspecciones_iget _e =  _dao.verUno(_VAR_IGET_INSPECCION);

                // These setText calls run before the watchers are attached below, so they fire no
                // watcher; that is why the colors are applied by hand after the fields are filled.
                EDT_fecha.setText(String.valueOf(_e.getFecha()));
                EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
                EDT_km.setText(String.valueOf(_e.getKilometraje()));

                // The stored string must split into at least 12 parts; fewer makes the indexing
                // below throw, and that happens in onCreate outside any try.
                String[] parts = _e.getMedicion().split(",");

                EDT_pro_1.setText(parts[0].toString());
                EDT_pro_2.setText(parts[1].toString());
                EDT_pro_3.setText(parts[2].toString());
                EDT_pro_4.setText(parts[3].toString());
                EDT_pro_5.setText(parts[4].toString());
                EDT_pro_6.setText(parts[5].toString());
                EDT_pre_1.setText(parts[6].toString());
                EDT_pre_2.setText(parts[7].toString());
                EDT_pre_3.setText(parts[8].toString());
                EDT_pre_4.setText(parts[9].toString());
                EDT_pre_5.setText(parts[10].toString());
                EDT_pre_6.setText(parts[11].toString());

                // Pressure coloring takes the unit's reference pressure from the tire DAO, while
                // depth coloring below takes only the field.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);

                // The label tells the user that saving will update the existing record rather than
                // create a new one.
                BTN_GUARDAR.setText("ACTUALIZAR");

            } else {
                    BTN_GUARDAR.setText("GUARDAR");
                }
            }


        // The same pattern repeats for all twelve fields: beforeTextChanged makes the matching
        // tire image blink and stops the rest, and afterTextChanged recolors the field.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The reference pressure is fetched from the DAO again on every change, so each
                // keystroke costs one query.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
            }
        });
        // Pressure field 2 drives image 2; the other pressure watchers differ only in the field
        // and image index.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
            }
        });
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
            }
        });
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
            }
        });
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
            }
        });
        // The last pressure watcher; together the six make sure only the position being edited
        // blinks.
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daollantas.verPresionPorLlantas(_VAR_IGET_UNIDAD));
            }
        });


        // Depth watchers share the images with the pressure watchers, so editing depth 1 or
        // pressure 1 both blink image 1.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Depth coloring needs no reference value from the DAO, unlike the pressure
                // watchers.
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
                LL_5.clearAnimation();
                LL_6.clearAnimation();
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
                LL_5.clearAnimation();
                LL_6.clearAnimation();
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
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });
        // The last depth watcher; it completes the one-to-one mapping of the twelve fields onto
        // the six images.
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

    }

    /**
     * super is not called, so the default back handling does not run; a new inspection list
     * activity is started instead.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }


    /**
     * The picker opens on the date captured when the activity was constructed, and it writes the
     * chosen date into the date field.
     */
    private void obtenerFecha(){
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // DatePicker gives a zero-based month, so one is added; a month index of 2 becomes
                // 3.
                final int mesActual = month + 1;

                // Days below 10 get a leading zero; day 5 becomes "05", so the field always shows
                // two digits for the day.
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);

                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);

                // Writes dd-MM-yyyy, so day 5 with month index 2 gives "05-03-" followed by the
                // year; this text is what the save handler stores as the date.
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                // Strips both slash and dash separators, leaving only digits, so "05-03-" plus the
                // year becomes "0503" plus the year; the result is local to this callback.
                String _fr_fecha = EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();
            }
        },anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();

    }
    /**
     * Prefix that pads single-digit days and months to two characters.
     */
    private static final String CERO = "0";
    /**
     * Separator placed between day, month and year in the date field.
     */
    private static final String BARRA = "-";



}
