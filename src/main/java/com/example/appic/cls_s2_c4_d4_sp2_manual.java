/*
 * Runs a screen for entering one tire inspection by hand for the unit id held in
 * Global._VAR_IGET_UNIDAD, with twelve tread-depth fields, twelve pressure fields, a date, the
 * unit and a kilometer reading. onCreate binds the views, fills reference labels from the unit and
 * tire DAOs, wires the buttons and, when Global._VAR_IGET_INSPECCION is positive, loads that
 * stored inspection into the fields. Only after that prefill does it attach one TextWatcher per
 * measurement field, which blinks the matching tire image and recolors the field as it is edited.
 * The save button checks that every field is filled, packs the 24 measurements into one
 * comma-separated string and inserts or edits through _daoInspecciones_iget, using the same global
 * id to pick between the two.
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
 * The view references are fields rather than locals so the anonymous listeners created in onCreate
 * and the date dialog in obtenerFecha can reach them after onCreate returns.
 */
public class cls_s2_c4_d4_sp2_manual extends AppCompatActivity {
    /**
     * Depth fields; field n is written to and read back from position n-1 (0 to 11) of the stored
     * measurement string.
     */
    EditText EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,
            EDT_pro_6,EDT_pro_7,EDT_pro_8,EDT_pro_9,EDT_pro_10,EDT_pro_11,EDT_pro_12;
    /**
     * Pressure fields; field n sits at position n+11 (12 to 23) of the stored measurement string,
     * after all twelve depths.
     */
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,
            EDT_pre_6,EDT_pre_7,EDT_pre_8,EDT_pre_9,EDT_pre_10,EDT_pre_11,EDT_pre_12;
    /**
     * The date field is filled only through the picker or the stored record, the unit field is
     * preset from the global unit id, and the kilometer text must parse as an int when saving.
     */
    EditText EDT_fecha, EDT_unidad,EDT_km;
    Button BTN_GUARDAR, BTN_CANCELAR;
    ImageButton BTN_TIPO;
    /**
     * Reference labels for pressure: label n shows the allowed range for axle n, computed in
     * onCreate.
     */
    TextView tv_pre_1,tv_pre_2,tv_pre_3;
    /**
     * Reference labels for depth; all three receive the same text from verMedidaPorLlantas for the
     * current unit.
     */
    TextView tv_pro_1,tv_pro_2,tv_pro_3;

    /**
     * Read for the pressure labels, the initial field colors and on every keystroke in a pressure
     * field, so it must exist before any watcher runs; it is created in onCreate.
     */
    _daoUnidades_iget _daounidades;
    _daoLlantas_iget _daollantas;
    /**
     * One image per tire position; the watchers keep at most one of them blinking, the one
     * matching the field being edited.
     */
    ImageView
            LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,LL_9,LL_10,LL_11,LL_12;

    //Variables para la fecha.
    private static final String CERO = "0";
    /**
     * Separator placed between day, month and year when the picked date is written into the date
     * field.
     */
    private static final String BARRA = "-";
    /**
     * Captured once when the activity instance is constructed, so the three fields below hold that
     * moment and are not refreshed later.
     */
    public final Calendar c = Calendar.getInstance();

    /**
     * Calendar.MONTH is zero-based (January is 0); the value is passed unchanged to
     * DatePickerDialog, which uses the same convention, and only the text written back adds 1.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);


    /**
     * Builds the whole screen; the order matters because the edit-mode prefill must run before the
     * TextWatchers are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each id looked up below must exist in this layout; a missing id leaves its field null
        // and the first call on it throws.
        setContentView(R.layout.ly_s2_c4_d4_sp2);
        //Inicialización de los campos y las imágenes de las llantas.
        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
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
        EDT_pro_12= (EditText) findViewById(R.id.pro_12);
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
        // The last two tire images come from ids LLR_1 and LLR_2 but are driven by fields 11 and
        // 12 like the others.
        LL_11 = (ImageView) findViewById(R.id.LLR_1);
        LL_12= (ImageView) findViewById(R.id.LLR_2);
        // Both DAOs get the application context rather than the activity, and are reused by the
        // labels, the prefill coloring and the watchers.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());
        // Any failure while reading reference values falls through to placeholder text instead of
        // stopping onCreate.
        try {
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2= (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3= (TextView) findViewById(R.id.tv_pro_3);
            // Each pressure label shows the axle reference minus and plus 10; for a reference of
            // 100 the label reads 90-110. The DAO is queried twice per label, once for each bound.
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)-10)+"-"+(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)-10)+"-"+(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_3.setText((_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)-10)+"-"+(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)+10));
            // All three depth labels show the same per-unit value; the axle index does not change
            // the query.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
        }catch (Exception ex){
            // On any exception every label gets a placeholder, "-" for pressure ranges and "N/A"
            // for depths, and the exception text is shown in a long toast.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(),"ERROR: "+ex.toString(), Toast.LENGTH_LONG).show();
        }

        EDT_fecha = (EditText)findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText)findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText)findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button)findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button)findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton)findViewById(R.id.BTN_tipo_inspeccion);
        // A single animation instance shared by all 24 watchers; starting it on one image while
        // clearing the other eleven moves the blink from tire to tire.
        final Animation miAnimacion = AnimationUtils.loadAnimation( this, R.anim.parpadeo);
        // Default unit shown for a new inspection; in edit mode it is overwritten with the unit
        // stored in the record.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // The date field is not edited by typing: returning true consumes every touch so the
        // EditText's own touch handling does not run, and only ACTION_UP opens the picker, giving
        // one dialog per tap rather than one per event.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(MotionEvent.ACTION_UP ==event.getAction()){
                    obtenerFecha();
                }
                return true;
            }
        });
        // Fills the date field with the current date so a new inspection has a default; in edit
        // mode the stored date replaces it further down.
        Utils_iGET.obtenerFechaActual(EDT_fecha,getApplicationContext());

        // The type button opens the DispositivosVinculados screen; nothing from this form is
        // passed along.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), DispositivosVinculados.class));
            }
        });

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Resetting the global inspection id to 0 makes the next opening of this screen
               // start in insert mode instead of editing the last record.
               Global._VAR_IGET_INSPECCION = 0;
               startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validates that every field is filled, builds one inspection entity, inserts or
                // edits it, reports the result, then opens the inspection list once it is saved.
                String profundidad_1,profundidad_2,profundidad_3,profundidad_4,profundidad_5,
                        profundidad_6,profundidad_7,profundidad_8,profundidad_9,profundidad_10,profundidad_11,profundidad_12;
                // Every value is trimmed, so a field holding only spaces counts as empty in the
                // checks below.
                profundidad_1 = EDT_pro_1.getText().toString().trim();
                profundidad_2 = EDT_pro_2.getText().toString().trim();
                profundidad_3 = EDT_pro_3.getText().toString().trim();
                profundidad_4 = EDT_pro_4.getText().toString().trim();
                profundidad_5 = EDT_pro_5.getText().toString().trim();
                profundidad_6 = EDT_pro_6.getText().toString().trim();
                profundidad_7 = EDT_pro_7.getText().toString().trim();
                profundidad_8 = EDT_pro_8.getText().toString().trim();
                profundidad_9 = EDT_pro_9.getText().toString().trim();
                profundidad_10 = EDT_pro_10.getText().toString().trim();
                profundidad_11 = EDT_pro_11.getText().toString().trim();
                profundidad_12 = EDT_pro_12.getText().toString().trim();

                String presion_1,presion_2,presion_3,presion_4,presion_5,
                        presion_6,presion_7,presion_8,presion_9,presion_10,presion_11,presion_12;
                presion_1 = EDT_pre_1.getText().toString().trim();
                presion_2 = EDT_pre_2.getText().toString().trim();
                presion_3 = EDT_pre_3.getText().toString().trim();
                presion_4 = EDT_pre_4.getText().toString().trim();
                presion_5 = EDT_pre_5.getText().toString().trim();
                presion_6 = EDT_pre_6.getText().toString().trim();
                presion_7 = EDT_pre_7.getText().toString().trim();
                presion_8 = EDT_pre_8.getText().toString().trim();
                presion_9 = EDT_pre_9.getText().toString().trim();
                presion_10 = EDT_pre_10.getText().toString().trim();
                presion_11 = EDT_pre_11.getText().toString().trim();
                presion_12 = EDT_pre_12.getText().toString().trim();

                // The header fields are read the same way; the unit text is only validated, while
                // the record takes its unit from the global id.
                String txt_fecha = EDT_fecha.getText().toString().trim();
                String txt_unidad = EDT_unidad.getText().toString().trim();
                String txt_km =EDT_km.getText().toString().trim();
                // Checks run in a fixed order, date, unit, kilometers, depths 1 to 12, then
                // pressures 1 to 12, and only the first empty field produces a toast; nothing is
                // saved until all 27 are filled.
                if (txt_fecha.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese una fecha.",Toast.LENGTH_LONG).show();
                }else if(txt_unidad.equals("")){
                    Toast.makeText(getApplicationContext(),"Seleccione una unidad.",Toast.LENGTH_LONG).show();
                }else if(txt_km.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese un kilometraje.",Toast.LENGTH_LONG).show();
                }else if(profundidad_1.equals("")){
                    // The same message is shown whichever depth is missing, so the user is not
                    // told which tire to fill.
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(profundidad_2.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(profundidad_3.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(profundidad_4.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(profundidad_5.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(profundidad_6.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(profundidad_7.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(profundidad_8.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(profundidad_9.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(profundidad_10.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(profundidad_11.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(profundidad_12.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                }else if(presion_1.equals("")){
                    // As with depths, one shared message covers every missing pressure.
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else if(presion_2.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else if(presion_3.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else if(presion_4.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else if(presion_5.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else if(presion_6.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else if(presion_7.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else if(presion_8.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else if(presion_9.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else if(presion_10.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else if(presion_11.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else if(presion_12.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                }else {
                    // Everything that can throw, including the number parsing and the DAO calls,
                    // is inside this try so failures end in the toast and log at the outer catch.
                    try {

                        // A fresh DAO is created on each save; the entity is filled field by field
                        // before the insert or edit decision.
                        _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        //Obtener folio automatizado:
                        int _folio;
                        // The seed comes from Utils.obtenerFechaActual for the America/Mexico_City
                        // time zone and is parsed as an int, so that text must be all digits and
                        // fit an int or parseInt throws into the outer catch. obtenerFolio then
                        // turns the seed into the id actually stored.
                        _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = dao.obtenerFolio(_folio);
                        // Depths occupy positions 0 to 11 and pressures 12 to 23, the order the
                        // edit branch splits back into the fields. Twelve depths of 8 and twelve
                        // pressures of 100 give "8,8,...,8,100,...,100" with 23 commas. The
                        // positions only line up while no entered value contains a comma.
                        String _mediciones = profundidad_1+","+profundidad_2+","+profundidad_3+","+profundidad_4+","+profundidad_5+","+profundidad_6+","+
                                profundidad_7+","+profundidad_8+","+profundidad_9+","+profundidad_10+","+profundidad_11+","+profundidad_12+","+
                                presion_1+","+presion_2+","+presion_3+","+presion_4+","+presion_5+","+presion_6+","+
                                presion_7+","+presion_8+","+presion_9+","+presion_10+","+presion_11+","+presion_12;
                        // The new folio is set as the id on both paths; when editing, the record
                        // to change is named separately by the global inspection id.
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // status_enviado is set to 0 on every save, so an edited record gets the
                        // same value as a new one.
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // The kilometer text must be a plain int; "12,500" or a value beyond the
                        // int range throws NumberFormatException and ends at the outer catch with
                        // nothing saved.
                        _e.setKilometraje(Integer.parseInt(txt_km));
                        // The date is stored as the text shown in the field, in whatever format
                        // the picker or the default put there.
                        _e.setfecha(txt_fecha);
                        _e.setStatus_enviado(0);

                        Boolean _resultado = false;
                        // A positive global inspection id means the screen was opened to edit that
                        // record; zero or less, as set by cancel, inserts a new one.
                        if(String.valueOf(Global._VAR_IGET_INSPECCION) == "" || Global._VAR_IGET_INSPECCION <= 0){

                            _resultado = dao.insertar(_e);
                        }
                        else
                        {
                            //Actualiza registro
                            _resultado = dao.editar(Global._VAR_IGET_INSPECCION,_e);
                        }
                        // Only a true result leaves the screen; on false the entered values stay
                        // in place so the user can retry.
                        if (_resultado){
                            Toast.makeText(getApplicationContext(),"Inspeccion registrada!",Toast.LENGTH_LONG).show();
                            // Opens the inspection list; this screen is not finished here.
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        }else{
                            Toast.makeText(getApplicationContext(),"No se pudo registrar, intentelo más tarde!",Toast.LENGTH_LONG).show();

                            //Registro en bitácora de errores
                            try {
                                // The log message carries the folio, the full measurement string,
                                // the unit and the date so the failed save can be rebuilt from the
                                // log alone.
                                String mensaje = "No se pudo registrar, intentelo más tarde!"+
                                        " Folio: ("+_folio+")"+
                                        " Mediciones: ("+_mediciones+")"+
                                        " Unidad: ("+Global._VAR_IGET_UNIDAD+")"+
                                        " Fecha: ("+txt_fecha+")";

                                // Inside the anonymous listener this is the listener object, so
                                // its toString is what is passed as the second argument.
                                Utils.InsertarBitacora(getApplicationContext(),this.toString(),mensaje);
                            }
                            catch (Exception ex){
                                // If writing the log entry throws, the user sees the exception
                                // text and a second, shorter entry is attempted.
                                Toast.makeText(getApplicationContext(),"Lo sentimos, error inesperado! ("+ex.toString()+")",Toast.LENGTH_LONG).show();
                                Utils.InsertarBitacora(getApplicationContext(),this.toString(),"ERROR: "+ex.toString());
                            }
                        }


                    } catch (Exception ex){
                        // Catches parse errors, DAO exceptions and anything else from the save
                        // path; the user sees the exception text and the same text is logged.
                        Toast.makeText(getApplicationContext(),"Lo sentimos, error inesperado! ("+ex.toString()+")",Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),this.toString(),"ERROR: "+ex.toString());
                    }

                }

            }
        });

        //Verificar si viene editando un registro viejo
        if(String.valueOf(Global._VAR_IGET_INSPECCION) != "")
        {
            // Edit mode: the stored record is loaded and spread over the form. These setText calls
            // run before any TextWatcher is attached, so they trigger neither the blink nor the
            // recolor, which is why the colors are applied explicitly below.
            if (Global._VAR_IGET_INSPECCION > 0){
                //Actualiza datos:
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // Loads the record by the global inspection id; its getters are called directly,
                // with no check on the returned value.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                // The header fields are converted with String.valueOf, so the field shows whatever
                // text each getter's value produces.
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));
                //Obtención de mediciones:
                String[] linea  = _e_.getMedicion().split(",");

                // The stored string must split into at least 24 elements; fewer raise
                // ArrayIndexOutOfBoundsException from onCreate. Element 0 fills depth 1 and
                // element 12 fills pressure 1.
                EDT_pro_1.setText(linea[0].toString());
                EDT_pro_2.setText(linea[1].toString());
                EDT_pro_3.setText(linea[2].toString());
                EDT_pro_4.setText(linea[3].toString());
                EDT_pro_5.setText(linea[4].toString());
                EDT_pro_6.setText(linea[5].toString());
                EDT_pro_7.setText(linea[6].toString());
                EDT_pro_8.setText(linea[7].toString());
                EDT_pro_9.setText(linea[8].toString());
                EDT_pro_10.setText(linea[9].toString());
                EDT_pro_11.setText(linea[10].toString());
                EDT_pro_12.setText(linea[11].toString());
                EDT_pre_1.setText(linea[12].toString());
                EDT_pre_2.setText(linea[13].toString());
                EDT_pre_3.setText(linea[14].toString());
                EDT_pre_4.setText(linea[15].toString());
                EDT_pre_5.setText(linea[16].toString());
                EDT_pre_6.setText(linea[17].toString());
                EDT_pre_7.setText(linea[18].toString());
                EDT_pre_8.setText(linea[19].toString());
                EDT_pre_9.setText(linea[20].toString());
                EDT_pre_10.setText(linea[21].toString());
                EDT_pre_11.setText(linea[22].toString());
                EDT_pre_12.setText(linea[23].toString());

                // Pressure colors are checked against axle references: fields 1, 2, 11 and 12 use
                // axle 1, fields 3 to 6 use axle 2, and fields 7 to 10 use axle 3. The watchers
                // below use the same mapping, so a change here must be mirrored there.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)));
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)));
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)));
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)));
                Utils_iGET.cambiarcolor_pre(EDT_pre_12,(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)));

                // Depth coloring takes only the field, with no per-unit reference passed in.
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

                // The button label is the only visible sign of edit mode; the save path decides by
                // the global id, not by this text.
                BTN_GUARDAR.setText("ACTUALIZAR");


            }else {
                // Zero or a negative id keeps the screen in insert mode with the default label.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        //Colores de fondo según la presión
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // Fires before each change to pressure field 1: tire 1 starts blinking and the other
            // eleven stop, so the blink follows the field being edited. Every watcher below
            // repeats this with its own index.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            // Nothing to do mid-change; the work is split between before and after.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every keystroke, querying the unit DAO each time and recoloring the
                // field against the axle 1 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)));
            }
        });
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            // Pressure field 2 blinks tire 2; its color check also uses axle 1, as in the prefill.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {

                // Same axle 1 reference as field 1.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)));
            }
        });
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            // Pressure field 3 is the first on axle 2 and blinks tire 3.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Fields 3 to 6 are checked against the axle 2 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)));
            }
        });
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            // Pressure field 4 blinks tire 4.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Axle 2 reference, matching the prefill mapping.
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)));
            }
        });
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            // Pressure field 5 blinks tire 5.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Axle 2 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)));
            }
        });
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            // Pressure field 6 blinks tire 6, the last position on axle 2.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Axle 2 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)));
            }
        });
        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            // Pressure field 7 is the first on axle 3 and blinks tire 7.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fields 7 to 10 are checked against the axle 3 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)));
            }
        });
        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            // Pressure field 8 blinks tire 8.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Axle 3 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)));
            }
        });
        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            // Pressure field 9 blinks tire 9.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Axle 3 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)));
            }
        });
        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            // Pressure field 10 blinks tire 10, the last position on axle 3.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Axle 3 reference.
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)));
            }
        });
        EDT_pre_11.addTextChangedListener(new TextWatcher() {
            // Pressure field 11 blinks the image bound to LLR_1.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Fields 11 and 12 go back to the axle 1 reference, the same as fields 1 and 2.
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)));
            }
        });
        EDT_pre_12.addTextChangedListener(new TextWatcher() {
            // Pressure field 12 blinks the image bound to LLR_2.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Axle 1 reference, matching the prefill.
                Utils_iGET.cambiarcolor_pre(EDT_pre_12,(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)));
            }
        });

        //Colores de profundidad
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // Depth watchers use the same blink scheme, so depth field n and pressure field n
            // highlight the same tire image.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recolors after each change using only the field's own text; no DAO call is made.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            // Depth field 2 blinks tire 2.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recolors depth field 2.
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            // Depth field 3 blinks tire 3.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recolors depth field 3.
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            // Depth field 4 blinks tire 4.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recolors depth field 4.
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            // Depth field 5 blinks tire 5.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recolors depth field 5.
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            // Depth field 6 blinks tire 6.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Recolors depth field 6.
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });
        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            // Depth field 7 blinks tire 7.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recolors depth field 7.
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });
        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            // Depth field 8 blinks tire 8.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recolors depth field 8.
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });
        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            // Depth field 9 blinks tire 9.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recolors depth field 9.
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });
        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            // Depth field 10 blinks tire 10.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Recolors depth field 10.
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });
        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });
        EDT_pro_11.addTextChangedListener(new TextWatcher() {
            // Depth field 11 blinks the image bound to LLR_1.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Recolors depth field 11.
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });
        EDT_pro_12.addTextChangedListener(new TextWatcher() {
            // Depth field 12 blinks the image bound to LLR_2.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recolors depth field 12.
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
        });

    }



    /**
     * Back does not use the default handling; it always opens the inspection list, whether or not
     * the form has unsaved input, and leaves the global inspection id unchanged.
     */
    @Override
    public void onBackPressed() {
        // Regresa a la lista de inspecciones
        Intent intent = new Intent(this, cls_inspecciones_iget.class);
        startActivity(intent);

    }

    /**
     * Opens a date picker and writes the chosen date into the date field as day-month-year, each
     * part joined by the separator.
     */
    private void obtenerFecha() {
        // The dialog always opens on the date captured when the activity was created, not on the
        // date currently shown in the field.
        DatePickerDialog recogerFecha = new DatePickerDialog(cls_s2_c4_d4_sp2_manual.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker reports months from 0, so 1 is added before formatting; month index 2
                // becomes 3.
                final int mesActual = month + 1;
                // Day and month are padded to two digits: day 7 and month 3 become "07-03-"
                // followed by the four-digit year, while 12 stays "12".
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);

                // The date text is built here and saved as-is by the save button.
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();
            }
        },anio,mes,dia);
        // Showing the dialog returns immediately; the field changes only when the user confirms a
        // date in onDateSet.
        recogerFecha.show();
    }
}
