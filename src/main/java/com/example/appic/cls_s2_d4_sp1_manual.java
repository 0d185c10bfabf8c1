/*
 * Manual tire-inspection entry screen: it collects a date, a unit, a mileage and seven depth plus
 * seven pressure readings, then saves them as one record. onCreate binds the views, fills the unit
 * from Global._VAR_IGET_UNIDAD and, when Global._VAR_IGET_INSPECCION is positive, loads that
 * record through _daoInspecciones_iget.verUno and splits its stored measurement string back into
 * the fourteen fields. The save handler checks that every field is filled, joins the readings into
 * one comma-separated string and calls either editar or insertar, depending on that same global.
 * Text watchers on each reading blink the indicator for that position and recolor the field
 * through Utils_iGET. Global._VAR_IGET_INSPECCION is the shared state that picks edit or insert:
 * the cancel button sets it to 0.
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
 * Activity holding all form state in fields; everything is wired up inside onCreate, and
 * obtenerFecha is the only helper.
 */
public class cls_s2_d4_sp1_manual extends AppCompatActivity {

    ImageButton BTN_TIPO;
    TextView txt_modo;

    /**
     * Padding digit and separator used by obtenerFecha to build the date text: day 5 with month
     * index 2 becomes "05-03-" followed by the year.
     */
    private static final String CERO= "0";
    private static final String BARRA = "-";

    /**
     * Seven pressure fields; index i pairs with depth field i and indicator LL_i, and the save
     * handler writes them after the seven depths.
     */
    EditText  EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7;
    EditText  EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7;
    /**
     * Position indicators animated by the watchers, one per reading pair; LL_7 is bound to the
     * view id LLR_1, not LL_7.
     */
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5, LL_6, LL_7;
    EditText EDT_fecha, EDT_unidad, EDT_km;
    Button BTN_CANCELAR, BTN_GUARDAR;

    /**
     * Calendar read once when the activity instance is built, so the date picker always opens at
     * that moment's date, not at the date already in the field.
     */
    public final Calendar c = Calendar.getInstance();

    /**
     * Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no +1 here (the +1
     * happens only in onDateSet).
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);


    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );
        // The layout must be set before any findViewById call below, or each lookup returns null.
        setContentView( R.layout.ly_s2_d4_sp1 );

        EDT_pre_1 = (EditText) findViewById( R.id.pre_1 );
        EDT_pre_2 = (EditText) findViewById( R.id.pre_2 );
        EDT_pre_3 = (EditText) findViewById( R.id.pre_3 );
        EDT_pre_4 = (EditText) findViewById( R.id.pre_4 );
        EDT_pre_5 = (EditText) findViewById( R.id.pre_5 );
        EDT_pre_6 = (EditText) findViewById( R.id.pre_6 );
        EDT_pre_7 = (EditText) findViewById( R.id.pre_7 );

        EDT_pro_1 = (EditText) findViewById( R.id.pro_1 );
        EDT_pro_2 = (EditText) findViewById( R.id.pro_2 );
        EDT_pro_3 = (EditText) findViewById( R.id.pro_3 );
        EDT_pro_4 = (EditText) findViewById( R.id.pro_4 );
        EDT_pro_5 = (EditText) findViewById( R.id.pro_5 );
        EDT_pro_6 = (EditText) findViewById( R.id.pro_6 );
        EDT_pro_7 = (EditText) findViewById( R.id.pro_7 );

        LL_1 = (ImageView) findViewById( R.id.LL_1 );
        LL_2 = (ImageView) findViewById( R.id.LL_2 );
        LL_3 = (ImageView) findViewById( R.id.LL_3 );
        LL_4 = (ImageView) findViewById( R.id.LL_4 );
        LL_5 = (ImageView) findViewById( R.id.LL_5 );
        LL_6 = (ImageView) findViewById( R.id.LL_6 );
        // The seventh indicator comes from LLR_1; renaming either view id in the layout breaks
        // this binding.
        LL_7 = (ImageView) findViewById( R.id.LLR_1 );

        EDT_fecha = (EditText) findViewById( R.id.edt_fecha_inspeccion );
        EDT_unidad = (EditText) findViewById( R.id.edt_unidad_inspeccion );
        EDT_km = (EditText) findViewById( R.id.edt_km_inspeccion );
        BTN_CANCELAR = (Button) findViewById( R.id.btn_cancelar_Inspeccion );
        BTN_GUARDAR = (Button) findViewById( R.id.btn_guardar_Inspeccion );
        BTN_TIPO =  (ImageButton) findViewById(R.id.BTN_tipo_inspeccion) ;
        txt_modo =  (TextView) findViewById(R.id.txt_modo) ;


        // One Animation instance is shared by all fourteen watchers; each watcher starts it on one
        // indicator and clears the other six, so only one position blinks at a time.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this,
                R.anim.parpadeo);

        // Unit is prefilled from the global; in edit mode the load block below overwrites it with
        // the record's own unit id.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));



            // Returning true consumes every touch, so the EditText's own touch handling does not
            // run; the picker opens only on ACTION_UP so one tap opens a single dialog instead of
            // one per move event.
            EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEvent.ACTION_UP == event.getAction()) {
                        obtenerFecha();

                    }
                    return true;
                }
            });



        // Opens the DispositivosVinculados screen; nothing from this form is passed along.
        BTN_TIPO.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                startActivity(new Intent( getApplicationContext(), DispositivosVinculados.class ));
            }

        } );

        // Resetting the global to 0 makes the next visit to this screen start a new record instead
        // of editing the last one.
        BTN_CANCELAR.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                Global._VAR_IGET_INSPECCION  = 0;

                startActivity(new Intent( getApplicationContext(), cls_unidades_iget.class ));
            }

        } );


        // Save flow: read all fields, stop at the first empty one with a toast, otherwise build
        // the record and insert or edit it.
        BTN_GUARDAR.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                // Values are trimmed, so a field holding only spaces counts as empty in the checks
                // below.
                String  _var_profundidad_1 =  EDT_pro_1.getText().toString().trim();
                String  _var_profundidad_2 =  EDT_pro_2.getText().toString().trim();
                String  _var_profundidad_3 =  EDT_pro_3.getText().toString().trim();
                String  _var_profundidad_4 =  EDT_pro_4.getText().toString().trim();
                String  _var_profundidad_5 =  EDT_pro_5.getText().toString().trim();
                String  _var_profundidad_6 =  EDT_pro_6.getText().toString().trim();
                String  _var_profundidad_7 =  EDT_pro_7.getText().toString().trim();
                String  _var_presion_1 =  EDT_pre_1.getText().toString().trim();
                String  _var_presion_2 =  EDT_pre_2.getText().toString().trim();
                String  _var_presion_3 =  EDT_pre_3.getText().toString().trim();
                String  _var_presion_4 =  EDT_pre_4.getText().toString().trim();
                String  _var_presion_5=  EDT_pre_5.getText().toString().trim();
                String  _var_presion_6 =  EDT_pre_6.getText().toString().trim();
                String  _var_presion_7 =  EDT_pre_7.getText().toString().trim();

                String  _var_fecha =   EDT_fecha.getText().toString().trim();
                String  _var_unidad =  EDT_unidad.getText().toString().trim();
                String  _var_km =  EDT_km.getText().toString().trim();

                // Checks run in a fixed order (date, unit, mileage, depths 1 to 7, pressures 1 to
                // 7) and only the first empty field is reported; nothing is saved until all
                // seventeen are filled.
                if(_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }else if (_var_unidad.equals("")) {
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }else if(_var_km.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG ).show();
                }else if(_var_profundidad_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG ).show();
                }else if(_var_profundidad_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG ).show();
                }else if(_var_profundidad_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG ).show();
                }else if(_var_profundidad_5.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG ).show();
                }else if(_var_profundidad_6.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG ).show();
                }else if(_var_profundidad_7.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG ).show();

                }else if(_var_presion_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG ).show();
                }else if(_var_presion_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG ).show();
                }else if(_var_presion_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG ).show();
                }else if(_var_presion_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG ).show();
                }else if(_var_presion_5.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG ).show();
                }else if(_var_presion_6.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG ).show();
                }else if(_var_presion_7.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG ).show();
                }else{
                    // Everything from here to the DAO call sits in one try, so a parse or database
                    // exception ends in the catch below instead of closing the activity.
                    try {

                        _daoInspecciones_iget _daoINS = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget objINS = new _eInspecciones_iget();
                        // The folio is seeded from Utils.obtenerFechaActual for the given time
                        // zone parsed as an int, then passed to obtenerFolio, whose result becomes
                        // the record id; a seed that does not parse as an int throws
                        // NumberFormatException into the catch.
                        int  id = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        id = _daoINS.obtenerFolio(id);

                        // Layout of the stored string: depths 1 to 7, then pressures 1 to 7,
                        // comma-joined, so index 0 to 6 are depths and 7 to 13 are pressures; the
                        // load block in onCreate splits by comma and reads exactly these fourteen
                        // indexes.
                        String _mediciones = _var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+_var_profundidad_4+","+_var_profundidad_5+","+_var_profundidad_6+","+_var_profundidad_7+","+_var_presion_1+","+_var_presion_2+","+_var_presion_3+","+_var_presion_4+","+_var_presion_5+","+_var_presion_6+","+_var_presion_7;
                        objINS.setId(id);
                        objINS.setMedicion(_mediciones);
                        objINS.setStatus(1);
                        // The unit saved comes from the global, not from the EDT_unidad text; the
                        // text field only has to be non-empty to pass validation.
                        objINS.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Mileage must parse as an int: "12500" works, while "12,500" or "12.5"
                        // throws and lands in the catch with an error toast.
                        objINS.setKilometraje(Integer.parseInt(_var_km));
                        objINS.setfecha(_var_fecha);
                        // Every save, edit included, sets status to 1 and status_enviado to 0.
                        objINS.setStatus_enviado(0);

                        Boolean _resultado = false;

                        // A positive global id edits that existing record; 0 or a negative value
                        // inserts a new one under the folio computed above.
                        if(String.valueOf(Global._VAR_IGET_INSPECCION)!="" && Global._VAR_IGET_INSPECCION > 0 ){
                            _resultado = _daoINS.editar(Global._VAR_IGET_INSPECCION, objINS);
                        }else {
                            _resultado = _daoINS.insertar(objINS);
                        }


                        // On success the user goes to the inspections list; on failure the record
                        // is not stored and the details are written through
                        // Utils.InsertarBitacora.
                        if( _resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG ).show();
                            startActivity(new Intent( getApplicationContext(), cls_inspecciones_iget.class ));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG ).show();
                            // Inside the anonymous listener, this is the OnClickListener instance,
                            // so its toString is what gets logged as the source, not the activity.
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! Folio: ("+id+") Mediciones: ("+_mediciones+") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")" );
                        }

                    } catch(Exception error) {
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + error.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: " + error.toString());
                    }

                }




            }

        } );



        // Edit-mode load; it runs before the watchers below are attached, so the setText calls
        // here start no animation, which is why the colors are applied by hand afterwards.
        if(String.valueOf(Global._VAR_IGET_INSPECCION)!=""){
            if(Global._VAR_IGET_INSPECCION > 0 ){
                _daoInspecciones_iget _daoINS = new _daoInspecciones_iget(getApplicationContext());
                // verUno's result is used without a null check, so the global must hold the id of
                // a record that exists.
                _eInspecciones_iget inspeccion=  _daoINS.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(inspeccion.getFecha()));
                EDT_unidad.setText(String.valueOf(inspeccion.getIdunidad()));
                EDT_km.setText(String.valueOf(inspeccion.getKilometraje()));

                // The split expects the fourteen-part layout written by the save handler; a stored
                // string with fewer parts throws ArrayIndexOutOfBoundsException here, and this
                // block has no try.
                String[] partes = inspeccion.getMedicion().split(",");

                EDT_pro_1.setText(partes[0].toString());
                EDT_pro_2.setText(partes[1].toString());
                EDT_pro_3.setText(partes[2].toString());
                EDT_pro_4.setText(partes[3].toString());
                EDT_pro_5.setText(partes[4].toString());
                EDT_pro_6.setText(partes[5].toString());
                EDT_pro_7.setText(partes[6].toString());

                EDT_pre_1.setText(partes[7].toString());
                EDT_pre_2.setText(partes[8].toString());
                EDT_pre_3.setText(partes[9].toString());
                EDT_pre_4.setText(partes[10].toString());
                EDT_pre_5.setText(partes[11].toString());
                EDT_pre_6.setText(partes[12].toString());
                EDT_pre_7.setText(partes[13].toString());

                // Colors each pressure field by hand with the same argument 100 the pressure
                // watchers use, because no watcher is attached yet to react to the setText calls
                // above.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100 );
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100 );
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100 );
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100 );
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100 );
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100 );
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100 );

                // The same manual coloring for the depth fields, with cambiarcolor_pro, which
                // takes only the field.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);

         // The button label tells the user whether saving will update the loaded record or create
         // a new one.
         BTN_GUARDAR.setText("ACTUALIZAR");

            }else{
                BTN_GUARDAR.setText("GUARDAR");
            }
        }


        // PRESIONES
        //PRESION 1
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // Runs before every change, including the ones made by typing and deleting: it starts
            // the blink on indicator 1 and clears the other six.
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            // Recolors after each change, so the color always matches the current text, even after
            // it is emptied.
            @Override
            public void afterTextChanged( Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100 );
            }
        });

        //PRESION 2
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            // Same pattern for position 2: only LL_2 blinks; every pressure watcher differs only
            // in which indicator it starts and which field it recolors.
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged( Editable s) {
                // Pressure fields are always recolored with the argument 100, the same value used
                // in the load block.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100 );
            }
        });

        //PRESION 3
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged( Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100 );
            }
        });

        //PRESION 4
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged( Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100 );
            }
        });

        //PRESION 5
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
                LL_7.clearAnimation();
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged( Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100 );
            }
        });

        //PRESION 6
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
                LL_7.clearAnimation();
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged( Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100 );
            }
        });

        //PRESION 7
        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {
                // Position 7 starts the blink on LL_7, which is the view bound from LLR_1.
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged( Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100 );
            }
        });


        // PROFUNDIDADES
        //PROFUNDIDAD 1
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // Depth watchers reuse the same indicators as the pressure watchers, so pressure i and
            // depth i both blink LL_i.
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged( Editable s) {
                // Depth recoloring goes through cambiarcolor_pro, which takes only the field,
                // unlike the pressure helper.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        //PROFUNDIDAD 2
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged( Editable s) {
                // The depth watchers for positions 2 to 7 repeat this pattern, each with its own
                // field and indicator.
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

        //PROFUNDIDAD 3
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged( Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });

        //PROFUNDIDAD 4
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged( Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

        //PROFUNDIDAD 5
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
                LL_7.clearAnimation();
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged( Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });

        //PROFUNDIDAD 6
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
                LL_7.clearAnimation();
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged( Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

        //PROFUNDIDAD 7
        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                // Typing in the last depth field leaves only the seventh indicator blinking until
                // another field is edited.
                LL_7.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged( Editable s) {
                // Like the other watchers, this one recolors on every edit, including deletions.
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });

    }


    //regresar
    @Override
    public void onBackPressed() {
        // Back always opens the inspections list instead of the default back behavior; super is
        // not called and the global inspection id is left as it is.
        Intent i = new Intent( this, cls_inspecciones_iget.class );
        startActivity( i );
    }


    /**
     * Opens a date picker whose choice is written to EDT_fecha as day-month-year, with zero-padded
     * day and month.
     */
    private void obtenerFecha() {

        // The dialog starts at the date captured in the anio, mes and dia fields when the activity
        // was created.
        DatePickerDialog recogerFecha = new DatePickerDialog( this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // DatePicker months are zero-based, so index 2 becomes 3; day and month below 10
                // get a leading zero, so day 7 of month index 8 gives "07-09-" followed by the
                // year.
                final int mesActual = month + 1;
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf( dayOfMonth ) : String.valueOf( dayOfMonth );
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf( mesActual ) : String.valueOf( mesActual );
                //obtengo la fecha seleccionada
                EDT_fecha.setText( diaFormateado + BARRA + mesFormateado + BARRA + year );
                String chequeo = EDT_fecha.getText().toString().trim().replace( "/", "" ).replace( "-", "" ).trim();

            }
        }, anio, mes, dia );
        //muestro el widget
        recogerFecha.show();



    }



}
