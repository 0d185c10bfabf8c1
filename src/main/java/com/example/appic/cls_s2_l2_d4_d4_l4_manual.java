/*
 * Collects a date, a unit, a kilometraje value and sixteen pairs of pressure and depth readings,
 * and saves them as one record through _daoInspecciones_iget. onCreate binds the views, wires the
 * date picker, navigation buttons and save handler, and loads an existing record first when
 * Global._VAR_IGET_INSPECCION is positive. Saving checks that every field is filled, joins the 32
 * readings into one comma-separated string, and then edits that record or inserts a new one.
 * Watchers on each reading field blink the matching LL_n image and pass the field to a Utils_iGET
 * method. Global._VAR_IGET_INSPECCION is the shared state that picks create or edit mode.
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
 * Single activity whose whole behaviour is set up in onCreate; apart from the overridden back key,
 * its only other method is obtenerFecha, which fills the date field. Every field below is assigned
 * from the layout in onCreate, so none of them may be touched before setContentView and the
 * lookups have run.
 */
public class cls_s2_l2_d4_d4_l4_manual extends AppCompatActivity {
    /**
     * Pressure fields EDT_pre_n and depth fields EDT_pro_n are paired by their number n (1 to 16).
     * Position n selects the same LL_n image in both watchers, and the same slot in the saved
     * string: depth n is element n-1 and pressure n is element n+15.
     */
    EditText EDT_fecha, EDT_unidad, EDT_km,
            EDT_pre_1,
            EDT_pre_2,
            EDT_pre_3,
            EDT_pre_4, EDT_pre_5,EDT_pre_6,EDT_pre_7,EDT_pre_8,
            EDT_pre_9,EDT_pre_10,EDT_pre_11,EDT_pre_12,EDT_pre_13,EDT_pre_14,EDT_pre_15,EDT_pre_16,
            EDT_pro_1,EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6,EDT_pro_7,EDT_pro_8,
            EDT_pro_9,EDT_pro_10,EDT_pro_11,EDT_pro_12,EDT_pro_13,EDT_pro_14,EDT_pro_15,EDT_pro_16;

    /**
     * BTN_GUARDAR is both the save and the update button; only its label changes between create
     * and edit mode.
     */
    Button BTN_CANCELAR,BTN_GUARDAR;
    /**
     * One image per reading position. Editing either field of pair n starts the blink animation on
     * LL_n and clears it on the other fifteen, so at most one of these images blinks at a time.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,
            LL_9,LL_10,LL_11,LL_12,LL_13,LL_14,LL_15,LL_16;
    /**
     * Opens DispositivosVinculados. Nothing is passed back from that screen into this form by the
     * code here.
     */
    ImageButton BTN_TIPO;


    /**
     * Prefix added before a day or month below 10, so both parts of the shown date are always two
     * digits (day 5 becomes "05").
     */
    private static final String CERO = "0";
    /**
     * Separator placed between day, month and year in the text written to EDT_fecha, giving the
     * pattern dd-MM-yyyy.
     */
    private static final String BARRA = "-";
    /**
     * Captured once when the activity object is built. The three values below are read from it at
     * that moment, so the picker opens on the activity's creation day even if the screen stays
     * open past midnight.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based (0 is January). It is passed unchanged to DatePickerDialog,
     * which expects the same zero-based month, so no +1 is applied here.
     */
    final int mes = c.get(Calendar.MONTH);
    /**
     * Day of month, 1-based, used as the picker's initial day.
     */
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    /**
     * Four-digit year used as the picker's initial year.
     */
    final int anio = c.get(Calendar.YEAR);

    /**
     * Order matters here: views are bound first, then click handlers, then the edit-mode load, and
     * the text watchers are attached last. Because the load runs before the watchers exist,
     * filling the form from a stored record starts no animations, which is why the load block
     * calls the Utils_iGET methods itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below resolves against this layout, so every id used must exist in
        // ly_s2_l2_d4_d4_l4 or the field stays null and the first call on it throws.
        setContentView(R.layout.ly_s2_l2_d4_d4_l4);

        // Pressure inputs 1 to 16, read on save and filled from parts 16 to 31 in edit mode.
        EDT_pre_1 =  findViewById(R.id.pre_1);
        EDT_pre_2 =  findViewById(R.id.pre_2);
        EDT_pre_3 =  findViewById(R.id.pre_3);
        EDT_pre_4 =  findViewById(R.id.pre_4);
        EDT_pre_5 =  findViewById(R.id.pre_5);
        EDT_pre_6 =  findViewById(R.id.pre_6);
        EDT_pre_7 =  findViewById(R.id.pre_7);
        EDT_pre_8 =  findViewById(R.id.pre_8);
        EDT_pre_9 =  findViewById(R.id.pre_9);
        EDT_pre_10 =  findViewById(R.id.pre_10);
        EDT_pre_11 =  findViewById(R.id.pre_11);
        EDT_pre_12 =  findViewById(R.id.pre_12);
        EDT_pre_13 =  findViewById(R.id.pre_13);
        EDT_pre_14 =  findViewById(R.id.pre_14);
        EDT_pre_15 =  findViewById(R.id.pre_15);
        EDT_pre_16 =  findViewById(R.id.pre_16);

        // Depth inputs 1 to 16, read on save and filled from parts 0 to 15 in edit mode.
        EDT_pro_1 =  findViewById(R.id.pro_1);
        EDT_pro_2 =  findViewById(R.id.pro_2);
        EDT_pro_3 =  findViewById(R.id.pro_3);
        EDT_pro_4 =  findViewById(R.id.pro_4);
        EDT_pro_5 =  findViewById(R.id.pro_5);
        EDT_pro_6 =  findViewById(R.id.pro_6);
        EDT_pro_7 =  findViewById(R.id.pro_7);
        EDT_pro_8 =  findViewById(R.id.pro_8);
        EDT_pro_9 =  findViewById(R.id.pro_9);
        EDT_pro_10 =  findViewById(R.id.pro_10);
        EDT_pro_11 =  findViewById(R.id.pro_11);
        EDT_pro_12 =  findViewById(R.id.pro_12);
        EDT_pro_13 =  findViewById(R.id.pro_13);
        EDT_pro_14 =  findViewById(R.id.pro_14);
        EDT_pro_15 =  findViewById(R.id.pro_15);
        EDT_pro_16 =  findViewById(R.id.pro_16);

        // Indicator images. Each is only animated or cleared by the watchers further down and
        // never changed otherwise.
        LL_1 = (ImageView)findViewById(R.id.LL_1);
        LL_2 = (ImageView)findViewById(R.id.LL_2);
        LL_3 = (ImageView)findViewById(R.id.LL_3);
        LL_4 = (ImageView)findViewById(R.id.LL_4);
        LL_5 = (ImageView)findViewById(R.id.LL_5);
        LL_6 = (ImageView)findViewById(R.id.LL_6);
        LL_7 = (ImageView)findViewById(R.id.LL_7);
        LL_8 = (ImageView)findViewById(R.id.LL_8);

        LL_9 = (ImageView)findViewById(R.id.LL_9);
        LL_10 = (ImageView)findViewById(R.id.LL_10);
        LL_11 = (ImageView)findViewById(R.id.LL_11);
        LL_12 = (ImageView)findViewById(R.id.LL_12);
        LL_13 = (ImageView)findViewById(R.id.LL_13);
        LL_14 = (ImageView)findViewById(R.id.LL_14);
        LL_15 = (ImageView)findViewById(R.id.LL_15);
        LL_16 = (ImageView)findViewById(R.id.LL_16);


        // Header fields. The date field is filled through the picker; unit and km are plain text
        // inputs.
        EDT_fecha = (EditText)findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText)findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText)findViewById(R.id.edt_km_inspeccion);

        // Cancel leaves without saving, and save runs the validation and persistence chain below.
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR= (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton)findViewById(R.id.BTN_tipo_inspeccion);

        // One Animation instance loaded from R.anim.parpadeo and shared by all 32 watchers.
        // Sharing is workable because each watcher clears the other fifteen images before starting
        // it on its own.
        Animation miAnimacion= AnimationUtils.loadAnimation(cls_s2_l2_d4_d4_l4_manual.this,R.anim.parpadeo);

        // Prefills the unit from the global so the unit check in the save handler passes without
        // user input. In edit mode this text is later replaced by the stored record's unit id.
        EDT_unidad.setText(""+Global._VAR_IGET_UNIDAD);

        // A touch listener, not a click listener, opens the picker. Returning true consumes every
        // touch event, so the field's own touch handling does not run.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event opens the dialog. A tap delivers DOWN and UP, so
                // reacting to every action would open more than one dialog per tap.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                // Consuming DOWN as well as UP means the EditText never receives the touch itself,
                // so the date can only change through obtenerFecha.
                return true;
            }
        });

        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the application context for the intent; startActivity from the activity
                // itself handles it as a normal in-task launch.
                Intent i = new Intent(getApplicationContext(),DispositivosVinculados.class);
                startActivity(i);
            }
        });

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zeroing the id before leaving means the next time this screen opens, the edit
                // branch (which needs a positive id) is skipped and the form starts in create mode
                // with the GUARDAR label.
                Global._VAR_IGET_INSPECCION = 0;
                // No finish() is called, so this activity stays on the back stack under
                // cls_unidades_iget.
                Intent i = new Intent(getApplicationContext(),cls_unidades_iget.class);
                startActivity(i);
            }
        });

        // Save handler: reads all 35 inputs, stops at the first empty one with a toast, and only
        // when all are filled builds the record and writes it. Any exception thrown while building
        // or writing is caught inside this handler, so a bad value never ends the activity.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim() is applied to every value, so a field holding only spaces counts as empty
                // in the checks below and never stores surrounding blanks.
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

                // Pressures are read into their own variables; they are joined after the depths
                // when the measurement string is built.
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
                String _var_presion_15 = EDT_pre_15.getText().toString().trim();
                String _var_presion_16 = EDT_pre_16.getText().toString().trim();


                // The unit read here is only checked for emptiness; the stored unit comes from
                // Global._VAR_IGET_UNIDAD, not from this text.
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // Checks run in a fixed order (date, unit, km, depths 1 to 16, pressures 1 to 16),
                // and only the first empty field produces a toast. Example: empty km plus an empty
                // depth 3 shows only the km message; the depth message appears on the next press.
                if(_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }else if(_var_unidad.equals("")){
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }else if(_var_km.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_9.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_10.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_11.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_12.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_13.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_14.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_15.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_16.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }

                else if(_var_presion_1.equals("")){
                    // Pressures are checked only once all depths are filled, so this message never
                    // appears while any depth field is still empty.
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if(_var_presion_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_9.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_10.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_11.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_12.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_13.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_14.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_15.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_16.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else{
                    // Reached only when all 35 trimmed values are non-empty. Number parsing and
                    // the DAO calls inside can still throw, which the catch below turns into a
                    // toast and a log entry.
                    try{

                        // A new DAO is built with the application context on each press; no DAO is
                        // kept between presses.
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget  _e = new _eInspecciones_iget();
                        // The folio is computed for every save, including edits, although editar
                        // below is passed the global id as well as the entity carrying this folio.
                        int _folio = 0;
                        String _mediciones;
                        Boolean _resultado;

                        // The string returned by Utils.obtenerFechaActual for that zone is parsed
                        // as an int. If it holds anything other than digits, or a number outside
                        // the int range, Integer.parseInt throws NumberFormatException and the
                        // save ends in the catch block with nothing written.
                        _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));

                        // The parsed value is handed to the DAO, and whatever it returns becomes
                        // the record's id.
                        _folio = _dao.obtenerFolio(_folio);

                        // Layout of the stored string: 16 depths, then 16 pressures, joined by
                        // commas, giving 32 parts at indices 0 to 31. The edit-mode loader splits
                        // on commas and reads by index, so a value that itself contains a comma
                        // adds a part and shifts every later reading. Example: depths 8 at every
                        // position and pressures 100 at every position give "8,8,…,8,100,…,100"
                        // with 31 commas.
                        _mediciones = "" + _var_profundidad_1 + ","+ _var_profundidad_2+","+_var_profundidad_3+","
                        + _var_profundidad_4 + ","+ _var_profundidad_5+","+_var_profundidad_6+","
                        + _var_profundidad_7 + ","+ _var_profundidad_8+","+_var_profundidad_9+","
                                + _var_profundidad_10 + ","+ _var_profundidad_11+","+_var_profundidad_12+","
                                + _var_profundidad_13 + ","+ _var_profundidad_14+","+_var_profundidad_15+","
                                + _var_profundidad_16 + ","+ _var_presion_1+","+_var_presion_2+","
                                + _var_presion_3 + ","+ _var_presion_4+","+_var_presion_5+","
                                + _var_presion_6 + ","+ _var_presion_7+","+_var_presion_8+","
                                + _var_presion_9 + ","+ _var_presion_10+","+_var_presion_11+","
                                + _var_presion_12 + ","+ _var_presion_13+","+_var_presion_14+","
                                + _var_presion_15 + ","+ _var_presion_16
                        ;

                        // Each setter copies one value into the entity. Status is fixed at 1 and
                        // status_enviado at 0 on every save, edits included, so an update resets
                        // both fields on the stored record.
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);
                        // The unit id comes from the global, not from EDT_unidad, so editing the
                        // unit text changes nothing in what is saved beyond passing the empty
                        // check.
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // The km text must parse as an int. Text such as "12.5", "1,200" or a
                        // value above Integer.MAX_VALUE throws here and the save goes to the catch
                        // block.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        // The date is stored as the shown text, in the dd-MM-yyyy form written by
                        // obtenerFecha.
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);
                        // Starts false so that any branch not setting it counts as failure in the
                        // check below.
                        _resultado = false;
                        //Validar si se esta editando o nueva insercion
                        if(String.valueOf(Global._VAR_IGET_INSPECCION) == ""){
                            _resultado = _dao.insertar(_e); //Insertar
                        }else{
                            if( Global._VAR_IGET_INSPECCION > 0){
                                _resultado = _dao.editar(Global._VAR_IGET_INSPECCION,_e);
                            }else{
                                _resultado = _dao.insertar(_e);
                            }
                        }
                        // The DAO's boolean alone decides the outcome; on success the list screen
                        // opens, and without finish() this screen remains on the back stack.
                        if(_resultado){
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!",Toast.LENGTH_LONG ).show();
                            Intent i = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(i);
                        }else{
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!",Toast.LENGTH_LONG ).show();
                            // Inside the anonymous listener, this is the listener object, so its
                            // toString is what gets logged as the source. The log line repeats
                            // folio, measurement string, unit and date so the failed record can be
                            // rebuilt from the log.
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                        }
                    }catch(Exception ex){
                        // The exception's own text is shown to the user and logged with an "ERROR:
                        // " prefix. A NumberFormatException from the km or folio parse therefore
                        // surfaces here with the offending text in its message.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! ("+ex.toString()+")",Toast.LENGTH_LONG ).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: "+ex.toString());
                    }
                }

            }

        });

        // Edit-mode setup. It runs after the button handlers are set and before any watcher is
        // added, so the setText calls below trigger no watcher.
        if(String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
            // A positive id means edit mode. verUno must return a record whose measurement string
            // has at least 32 comma parts; a null record throws on getFecha, and since onCreate
            // has no catch here, the activity fails to start.
            if( Global._VAR_IGET_INSPECCION >  0 ){
                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                // The DAO is built locally for this read and not kept; the save handler builds its
                // own.
                _eInspecciones_iget _e = _dao.verUno(Global._VAR_IGET_INSPECCION);
                // The "" + prefix turns the getter results into strings whatever their types, so
                // numeric unit ids and kilometraje are shown as their decimal text.
                EDT_fecha.setText(""+_e.getFecha());
                EDT_unidad.setText(""+_e.getIdunidad());
                EDT_km.setText(""+_e.getKilometraje());
                // Split by position. The number of parts must reach the highest index read below
                // (31), or the read throws ArrayIndexOutOfBoundsException.
                String [] parts = _e.getMedicion().split(",");

                // Indices 0 to 15 hold depths 1 to 16, matching the order in which the save
                // handler joins them. Parts beyond index 31 are ignored.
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

                // Indices 16 to 31 hold pressures 1 to 16. A stored string ending in empty values
                // loses those trailing parts in split, which makes the parts array shorter.
                EDT_pre_1.setText(parts[16].toString());
                EDT_pre_2.setText(parts[17].toString());
                EDT_pre_3.setText(parts[18].toString());
                EDT_pre_4.setText(parts[19].toString());
                EDT_pre_5.setText(parts[20].toString());
                EDT_pre_6.setText(parts[21].toString());
                EDT_pre_7.setText(parts[22].toString());
                EDT_pre_8.setText(parts[23].toString());
                EDT_pre_9.setText(parts[24].toString());
                EDT_pre_10.setText(parts[25].toString());

                EDT_pre_11.setText(parts[26].toString());
                EDT_pre_12.setText(parts[27].toString());
                EDT_pre_13.setText(parts[28].toString());
                EDT_pre_14.setText(parts[29].toString());
                EDT_pre_15.setText(parts[30].toString());
                EDT_pre_16.setText(parts[31].toString());

                // No watcher exists yet at this point, so these calls are made directly to put the
                // loaded fields into the same state a user edit would leave them in. Each pressure
                // field is passed with 100, the same argument its watcher uses.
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

                // Depth fields go through cambiarcolor_pro with no extra argument, again matching
                // what their watchers call after each edit.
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


                // The label only tells the user that this save will update; which DAO call runs is
                // decided by the global id in the save handler.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }else{
                // Zero or negative id: the form stays empty apart from the prefilled unit, and the
                // button reads GUARDAR.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // The 32 watchers below share one pattern: before a change, start the blink on the image
        // with the field's number and clear all the others; after the change, pass the field to
        // Utils_iGET. beforeTextChanged fires for every edit, including deletions and programmatic
        // setText calls made after this point.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Starting the shared animation here and clearing it on the other images moves the
                // single blinking image to position 1 whenever pressure 1 changes.
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }
            // No work is needed in the middle of a change; all effects happen in the before and
            // after callbacks.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after the text has changed, so the Utils_iGET method sees the field's new
                // content; the 100 is the same value passed for every pressure field.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
            }
        });

        // Pressure 2 drives LL_2, the same image that depth 2 drives, so both fields of pair 2
        // share one indicator.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
            }
        });

        // Same pattern for position 3: only the startAnimation target and the field passed
        // afterwards differ from the other pressure watchers.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
            }
        });

        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();LL_13.clearAnimation();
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

        // Position 5 follows the same pattern; adding a seventeenth position would mean a new
        // field, a new image and an extra clearAnimation in every existing watcher.
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();LL_13.clearAnimation();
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

        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
                LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();LL_13.clearAnimation();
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

        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.startAnimation(miAnimacion);LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();LL_13.clearAnimation();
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

        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.startAnimation(miAnimacion);
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();LL_13.clearAnimation();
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

        // Position 9: the first of the second block of eight images, still cleared and started by
        // the same shared animation.
        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.startAnimation(miAnimacion);
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();LL_13.clearAnimation();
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

        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.startAnimation(miAnimacion);
                LL_11.clearAnimation();
                LL_12.clearAnimation();LL_13.clearAnimation();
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

        EDT_pre_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.startAnimation(miAnimacion);
                LL_12.clearAnimation();LL_13.clearAnimation();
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

        EDT_pre_12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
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

        EDT_pre_13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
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

        EDT_pre_14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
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

        EDT_pre_15.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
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

        // Last pressure watcher; LL_16 is the highest image index, matching the 16th part of each
        // half of the stored string.
        EDT_pre_16.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_16,100);
            }
        });



        // Depth watchers repeat the pressure pattern on the same LL images, so depth 1 and
        // pressure 1 both blink LL_1; the only difference is the afterTextChanged call.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Depth fields are passed to cambiarcolor_pro without the 100 argument that the
                // pressure calls carry.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();LL_13.clearAnimation();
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

        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();LL_13.clearAnimation();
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

        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();LL_13.clearAnimation();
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

        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();LL_13.clearAnimation();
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

        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
                LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();LL_13.clearAnimation();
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

        // Position 7 of the depth set, paired with EDT_pre_7 through LL_7.
        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.startAnimation(miAnimacion);LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();LL_13.clearAnimation();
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

        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.startAnimation(miAnimacion);
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();LL_13.clearAnimation();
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

        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.startAnimation(miAnimacion);
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();LL_13.clearAnimation();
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

        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.startAnimation(miAnimacion);
                LL_11.clearAnimation();
                LL_12.clearAnimation();LL_13.clearAnimation();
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

        // Position 11 of the depth set; its stored slot is index 10 of the measurement string.
        EDT_pro_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.startAnimation(miAnimacion);
                LL_12.clearAnimation();LL_13.clearAnimation();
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

        EDT_pro_12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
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

        EDT_pro_13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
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

        EDT_pro_14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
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

        EDT_pro_15.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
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

        // Last depth watcher; together with the pressure watchers, each of the 32 reading fields
        // gets exactly one watcher, added once in onCreate.
        EDT_pro_16.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                LL_1.clearAnimation();
                LL_2.clearAnimation();LL_3.clearAnimation();
                LL_4.clearAnimation();LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();LL_8.clearAnimation();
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
                Utils_iGET.cambiarcolor_pro(EDT_pro_16);
            }
        });

    }

    /**
     * super.onBackPressed is not called, so the back key does not finish this activity; it opens
     * the list screen on top instead, and the form stays on the back stack with its current
     * inputs.
     */
    @Override
    public void onBackPressed(){
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Opens a date picker whose callback writes the chosen date into EDT_fecha. It is called only
     * from the touch listener, on finger-up.
     */
    private void obtenerFecha(){
        // The dialog is tied to this activity's context. The anonymous listener reads the class
        // fields CERO, BARRA and EDT_fecha when the user confirms.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener(){
            // Example: the user picks day 5 with month index 2; mesActual becomes 3, the day pads
            // to "05" and the month to "03", so EDT_fecha shows "05-03-" followed by the
            // four-digit year. Day 15 with month index 10 gives "15-11-" with no padding.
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
                String fecha = EDT_fecha.getText().toString().trim().replace("/", "");
                fecha = fecha.replace("-", "").trim();
            }
            //Estos valores deben ir en ese orden
            //La fecha que se muestra en el DatePicker es el día actual
        },anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();

    }

}
