/*
 * Records one manual inspection of eight positions: a date, a unit, a kilometre reading, and eight
 * depth (pro) and eight pressure (pre) values. Two shared globals drive the screen:
 * _VAR_IGET_UNIDAD picks the unit whose limits are shown and used for colouring, and
 * _VAR_IGET_INSPECCION picks the mode. When _VAR_IGET_INSPECCION is above zero, the stored
 * inspection is loaded into the fields and saving edits it; otherwise saving inserts a new one. On
 * save, the values are checked for emptiness in a fixed order and joined into one comma-separated
 * string for the DAO. Every edit to a field blinks its matching LL_n image and recolours the
 * field.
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

import static com.example.appic.Global._VAR_IGET_INSPECCION;
import static com.example.appic.Global._VAR_IGET_UNIDAD;
import static com.example.appic.Utils_iGET.cambiarcolor_pre;
import static com.example.appic.Utils_iGET.cambiarcolor_pro;

/**
 * Activity behind layout ly_t4_t4; all state lives in view fields and the two shared globals read
 * in onCreate.
 */
public class cls_t4_t4_manual extends AppCompatActivity {
    //variables globales de la clase
    EditText EDT_fecha,EDT_unidad,EDT_km;
    /**
     * Pressure inputs. Inputs 1 to 4 are checked against the axle-1 value and inputs 5 to 8
     * against the axle-2 value from _daounidades.
     */
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6,EDT_pre_7,EDT_pre_8;
    /**
     * Depth inputs, stored first (indices 0 to 7) in the comma-separated measurement string.
     */
    EditText EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6,EDT_pro_7,EDT_pro_8;
    Button BTN_CANCELAR,BTN_GUARDAR;
    ImageButton BTN_TIPO;
    TextView tv_pre_1,tv_pre_2,tv_pro_1,tv_pro_2;
    /**
     * Indicator images. LL_n is shared by pressure input n and depth input n, and at most one of
     * them blinks at a time.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8;

    //Variable para obtener la fecha actual del sistema
    private static final String CERO = "0";
    /**
     * Separator used both in the dd-mm-yyyy date text and in the min-max range labels.
     */
    private static final String BARRA = "-";
    /**
     * Captured once when the activity object is created, so the picker's defaults do not move
     * forward while the screen stays open.
     */
    public final Calendar c = Calendar.getInstance();

    /**
     * Calendar.MONTH is zero-based, which matches what DatePickerDialog expects for its initial
     * month, so no adjustment is needed here.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DATE);
    final int anio = c.get(Calendar.YEAR);

    /**
     * Created in onCreate and reused by the range labels, the edit-mode colouring and every
     * pressure watcher.
     */
    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_t4_t4);

        // Each view is looked up before any listener or edit-mode load touches it, so those later
        // steps need these lookups to run first.
        EDT_pre_1=(EditText)findViewById(R.id.pre_1);
        EDT_pre_2=(EditText)findViewById(R.id.pre_2);
        EDT_pre_3=(EditText)findViewById(R.id.pre_3);
        EDT_pre_4=(EditText)findViewById(R.id.pre_4);
        EDT_pre_5=(EditText)findViewById(R.id.pre_5);
        EDT_pre_6=(EditText)findViewById(R.id.pre_6);
        EDT_pre_7=(EditText)findViewById(R.id.pre_7);
        EDT_pre_8=(EditText)findViewById(R.id.pre_8);

        EDT_pro_1=(EditText) findViewById(R.id.pro_1);
        EDT_pro_2=(EditText)findViewById(R.id.pro_2);
        EDT_pro_3=(EditText)findViewById(R.id.pro_3);
        EDT_pro_4=(EditText)findViewById(R.id.pro_4);
        EDT_pro_5=(EditText)findViewById(R.id.pro_5);
        EDT_pro_6=(EditText)findViewById(R.id.pro_6);
        EDT_pro_7=(EditText)findViewById(R.id.pro_7);
        EDT_pro_8=(EditText)findViewById(R.id.pro_8);

        LL_1= (ImageView)findViewById(R.id.LL_1);
        LL_2= (ImageView)findViewById(R.id.LL_2);
        LL_3= (ImageView)findViewById(R.id.LL_3);
        LL_4= (ImageView)findViewById(R.id.LL_4);
        LL_5= (ImageView)findViewById(R.id.LL_5);
        LL_6= (ImageView)findViewById(R.id.LL_6);
        LL_7= (ImageView)findViewById(R.id.LL_7);
        LL_8 = (ImageView)findViewById(R.id.LL_8);

        // Built with the application context, so neither DAO holds a reference to this activity.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        // The labels are assigned before any DAO call inside this block, so the catch below can
        // still write to them when a DAO call throws.
        try{

            tv_pre_1= (TextView)findViewById(R.id.tv_pre_1);
            tv_pre_2= (TextView)findViewById(R.id.tv_pre_2);
            tv_pro_1= (TextView)findViewById(R.id.tv_pro_1);
            tv_pro_2= (TextView)findViewById(R.id.tv_pro_2);
            // Shows the allowed pressure window as the axle value minus and plus 10. For example,
            // an axle-1 value of 100 displays "90-110". The DAO is called twice per label.
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD)-10)+ BARRA +(_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD)+10));
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD)-10)+ BARRA +(_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD)+10));
            // Both depth labels show the same value, since each uses the same unit-level lookup.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(_VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(_VAR_IGET_UNIDAD));

        }
        catch (Exception ex){
            // Fallback text when any lookup above fails; the exception text is shown to the user
            // and the screen keeps loading.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            Toast.makeText(getApplicationContext(),"ERROR: " + ex.toString(),Toast.LENGTH_LONG).show();
        }

        EDT_fecha=(EditText)findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad=(EditText)findViewById(R.id.edt_unidad_inspeccion);
        EDT_km=(EditText)findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR=(Button)findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR=(Button)findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO=(ImageButton)findViewById(R.id.BTN_tipo_inspeccion);

        // One Animation instance is shared by all sixteen watchers. Starting it on one image and
        // clearing the other seven keeps a single image blinking.
        Animation miAnimacion= AnimationUtils.loadAnimation(this,R.anim.parpadeo);

        // Pre-fills the unit from the global. The edit-mode load below may overwrite it with the
        // stored unit id.
        EDT_unidad.setText(String.valueOf(_VAR_IGET_UNIDAD));

        //mostramos el calendario
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens the picker only on ACTION_UP, so one tap yields one dialog rather than one
                // for the down event and another for the up event.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                // Returning true consumes every touch event, so the date field does not take focus
                // or open the keyboard; the date can only be changed through the picker.
                return true;
            }
        });

        //obtenemos y mostramos la fecha actual
        Utils_iGET.obtenerFechaActual(EDT_fecha,getApplicationContext());

        // Starts DispositivosVinculados without finishing this activity, so this screen stays on
        // the back stack.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(getApplicationContext(), DispositivosVinculados.class);
                cls_t4_t4_manual.this.startActivity(myIntent);
            }
        });

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the global to 0 makes the next opening of this screen start in insert
                // mode instead of reloading the current inspection.
                _VAR_IGET_INSPECCION = 0;
                Intent myIntent = new Intent( getApplicationContext(), cls_unidades_iget.class);
                cls_t4_t4_manual.this.startActivity(myIntent);
            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Save handler: reads every field, stops at the first empty one with a message,
                // and otherwise builds the record and inserts or edits it.
                String _var_profundidad_1,_var_profundidad_2,_var_profundidad_3,_var_profundidad_4,_var_profundidad_5,_var_profundidad_6,_var_profundidad_7,_var_profundidad_8;
                String _var_presion_1,_var_presion_2,_var_presion_3,_var_presion_4,_var_presion_5,_var_presion_6,_var_presion_7,_var_presion_8;
                String _var_fecha,_var_km,_var_unidad;

                // Values are trimmed, so a field holding only spaces counts as empty in the checks
                // below.
                _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                _var_profundidad_7 = EDT_pro_7.getText().toString().trim();
                _var_profundidad_8 = EDT_pro_8.getText().toString().trim();

                _var_presion_1= EDT_pre_1.getText().toString().trim();
                _var_presion_2= EDT_pre_2.getText().toString().trim();
                _var_presion_3= EDT_pre_3.getText().toString().trim();
                _var_presion_4= EDT_pre_4.getText().toString().trim();
                _var_presion_5= EDT_pre_5.getText().toString().trim();
                _var_presion_6= EDT_pre_6.getText().toString().trim();
                _var_presion_7= EDT_pre_7.getText().toString().trim();
                _var_presion_8= EDT_pre_8.getText().toString().trim();

                _var_fecha =EDT_fecha.getText().toString().trim();
                _var_unidad =EDT_unidad.getText().toString().trim();
                _var_km =EDT_km.getText().toString().trim();

                // The checks run in a fixed order: date, unit, kilometres, depths 1 to 8, then
                // pressures 1 to 8. Only the first failing check shows a toast, and nothing is
                // saved.
                if(_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }else if(_var_unidad.equals("")){
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }
                else if(_var_km.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else{

                    // Any exception from parsing or the DAO lands in the catch below. No
                    // navigation happens then, so the entered values stay on screen.
                    try{

                        //se inicializa la variable referenciando a la clase dao
                        _daoInspecciones_iget _daoinspeccion = new _daoInspecciones_iget(getApplicationContext());

                        //referenciamos las variables del modelo con nuestro tabla
                        _eInspecciones_iget _einspeccion = new _eInspecciones_iget();

                        //obtenemos la fecha actual del sistema para generar el folio
                        int var_folio =0;
                        final String ZONA_HORARIA = "America/Mexico_City"; //Utilizamos la zona horaria del centro de Mexico.
                        // The time-zone-based date text must be all digits within int range;
                        // otherwise parseInt throws and the catch below reports it.
                        var_folio = Integer.parseInt(Utils.obtenerFechaActual(ZONA_HORARIA));
                        // The DAO turns the date-based number into the id given to the record. Its
                        // result replaces the parsed value entirely.
                        var_folio = _daoinspeccion.obtenerFolio(var_folio);

                        String _mediciones = "";

                        // Layout: depths 1 to 8, then pressures 1 to 8, comma-separated with no
                        // trailing comma. The edit-mode load reads indices 0 to 7 as depths and 8
                        // to 15 as pressures, so both sides must keep this order. For example,
                        // depths d1..d8 and pressures p1..p8 become "d1,...,d8,p1,...,p8".
                        _mediciones = _var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+_var_profundidad_4+","+_var_profundidad_5+","+_var_profundidad_6+","+_var_profundidad_7+","+_var_profundidad_8+",";
                        _mediciones += _var_presion_1+","+_var_presion_2+","+_var_presion_3+","+_var_presion_4+",";
                        _mediciones += _var_presion_5+","+_var_presion_6+","+_var_presion_7+","+_var_presion_8;

                        //asignamos los valores al modelo
                        _einspeccion.setId(var_folio);
                        _einspeccion.setMedicion(_mediciones);
                        // Status 1 is set on every save, new or edited.
                        _einspeccion.setStatus(1);
                        _einspeccion.setIdunidad(_VAR_IGET_UNIDAD);
                        // The kilometre text must parse as an int; text such as "12.5" or a number
                        // above int range throws NumberFormatException and goes to the catch.
                        _einspeccion.setKilometraje(Integer.parseInt(_var_km));
                        _einspeccion.setfecha(_var_fecha);
                        _einspeccion.setStatus_enviado(0);// 0 indica que la inspeccion aun no se ha enviado

                        //la inserción la hacemos de manera condicional, que si la variable global es 0 insertars, y si es mayor a 0 (id de una tabla) entonces editamos

                        Boolean bool_resultado = false;
                        // A positive global id means the screen was opened for an existing
                        // inspection, so that row is edited. Zero or a negative value inserts a
                        // new row with the id computed above.
                        if(String.valueOf(_VAR_IGET_INSPECCION) != null && _VAR_IGET_INSPECCION >0){
                            bool_resultado= _daoinspeccion.editar(_VAR_IGET_INSPECCION,_einspeccion);
                        }
                        else{
                            bool_resultado = (_daoinspeccion.insertar(_einspeccion));
                        }

                        // On success the inspections list is started; this activity is not
                        // finished, so it remains on the back stack.
                        if(bool_resultado == true){
                            Toast.makeText(getApplicationContext(),"Inspeccion registrada!",Toast.LENGTH_LONG).show();
                            //redireccionamos al listado de inspecciones
                            Intent myIntent = new Intent( getApplicationContext(), cls_inspecciones_iget.class);
                            cls_t4_t4_manual.this.startActivity(myIntent);
                        }else{
                            Toast.makeText(getApplicationContext(),"No se pudo registrar, intentelo más tarde!",Toast.LENGTH_LONG).show();
                            // Inside the anonymous listener, toString() resolves to the listener
                            // object's own Object.toString(), and that text is what the log entry
                            // receives as its source.
                            Utils.InsertarBitacora(getApplicationContext(),toString(),"No se pudo registrar, intentelo más tarde! Folio: (" + String.valueOf(var_folio) + ") Mediciones: (" + _mediciones+ ") Unidad: (" + _VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")" );
                        }
                    }
                    catch (Exception ex){
                        // The same handling serves a bad kilometre or date number and any DAO
                        // failure: a toast plus a log entry carrying the exception text.
                        Toast.makeText(getApplicationContext(),"Lo sentimos, error inesperado! ("+ex.toString() + ")",Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),toString(),"ERROR: "+ ex.toString());
                    }
                }


            }
        });

        // Edit-mode load. It runs before the text watchers below are attached, so these setText
        // calls do not start animations. That is why the fields are recoloured explicitly
        // afterwards.
        if(String.valueOf(_VAR_IGET_INSPECCION) != null){
            if(_VAR_IGET_INSPECCION >0) {
                //referenciamos las clase correspondiente
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // This branch reads the stored record's date, unit, kilometres and measurement
                // string, so verUno must return a filled record for this id.
                _eInspecciones_iget _e_ = _dao_.verUno(_VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                // Shows the stored unit id. Saving still uses _VAR_IGET_UNIDAD; the text of this
                // field is only checked for being non-empty.
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // The stored string must split into at least 16 parts, in the order written by the
                // save handler. Fewer parts make the index accesses below throw an
                // ArrayIndexOutOfBoundsException.
                String[] mediciones = _e_.getMedicion().split(",");

                EDT_pro_1.setText(mediciones[0].toString());
                EDT_pro_2.setText(mediciones[1].toString());
                EDT_pro_3.setText(mediciones[2].toString());
                EDT_pro_4.setText(mediciones[3].toString());
                EDT_pro_5.setText(mediciones[4].toString());
                EDT_pro_6.setText(mediciones[5].toString());
                EDT_pro_7.setText(mediciones[6].toString());
                EDT_pro_8.setText(mediciones[7].toString());

                // Indices 8 to 15 are the pressures, following the eight depths.
                EDT_pre_1.setText(mediciones[8].toString());
                EDT_pre_2.setText(mediciones[9].toString());
                EDT_pre_3.setText(mediciones[10].toString());
                EDT_pre_4.setText(mediciones[11].toString());
                EDT_pre_5.setText(mediciones[12].toString());
                EDT_pre_6.setText(mediciones[13].toString());
                EDT_pre_7.setText(mediciones[14].toString());
                EDT_pre_8.setText(mediciones[15].toString());


                // Uses the same axle split as the watchers: fields 1 to 4 against axle 1 and
                // fields 5 to 8 against axle 2.
                cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
                cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
                cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
                cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
                cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
                cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
                cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
                cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));

                // Depth colouring takes only the field, with no unit-specific reference value.
                cambiarcolor_pro(EDT_pro_1);
                cambiarcolor_pro(EDT_pro_2);
                cambiarcolor_pro(EDT_pro_3);
                cambiarcolor_pro(EDT_pro_4);
                cambiarcolor_pro(EDT_pro_5);
                cambiarcolor_pro(EDT_pro_6);
                cambiarcolor_pro(EDT_pro_7);
                cambiarcolor_pro(EDT_pro_8);

                // The button label is the only visible sign of edit mode; the save handler decides
                // between edit and insert from the global, not from this text.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }
            else{
                // Covers zero or a negative id, the same case in which the save handler inserts.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // Each watcher blinks its own LL image in beforeTextChanged and recolours its field in
        // afterTextChanged. The blink therefore starts as soon as an edit begins, and the colour
        // reflects the finished text.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Restarting the animation on every edit keeps the image blinking while typing,
                // and clearing the other seven stops whichever was blinking before.
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recolours after each change, including deletions, so an emptied field is
                // re-evaluated too.
                cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
            }
        });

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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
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
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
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
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje1(_VAR_IGET_UNIDAD));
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
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // From position 5 on, the watchers compare against the axle-2 value, matching the
                // second range label.
                cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
            }
        });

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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
            }
        });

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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
            }
        });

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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje2(_VAR_IGET_UNIDAD));
            }
        });


        // The depth watchers drive the same LL images as the pressure watchers. Editing depth 1
        // and then pressure 3 moves the blink from LL_1 to LL_3.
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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recolouring depends only on the field's own text.
                cambiarcolor_pro(EDT_pro_1);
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
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cambiarcolor_pro(EDT_pro_2);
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
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cambiarcolor_pro(EDT_pro_3);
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
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cambiarcolor_pro(EDT_pro_4);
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
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cambiarcolor_pro(EDT_pro_5);
            }
        });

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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cambiarcolor_pro(EDT_pro_6);
            }
        });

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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cambiarcolor_pro(EDT_pro_7);
            }
        });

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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cambiarcolor_pro(EDT_pro_8);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Starts the inspections list without calling super, so this activity is not finished by
        // the back key and stays on the back stack.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    //Obtiene la fecha
    private void obtenerFecha(){
        // The picker opens on the day, month and year captured when the activity object was
        // created, not on the date currently shown in the field.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener(){
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePickerDialog reports months from 0, so one is added before display. Single
                // digits are then zero-padded: day 5 becomes "05" and month index 8 becomes "09",
                // written as day-month-year joined by BARRA.
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();

            }
            /**
             *Se pone el año actual
             *Se pone el mes actual
             *Se pone el dia actual
             */
        },anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();

    }
}
