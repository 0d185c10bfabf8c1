/*
 * Activity for entering or editing one tire inspection by hand: four pressures, four tread depths,
 * a date, a unit and a kilometre reading. onCreate binds the views, shows each tire's reference
 * pressure range and measurement from _daoLlantas_iget, and, when Global._VAR_IGET_INSPECCION is
 * positive, loads that stored inspection into the fields and relabels the save button. The save
 * handler checks every field for emptiness, packs the eight readings into one comma string, and
 * inserts or edits the record through _daoInspecciones_iget. Global._VAR_IGET_UNIDAD chooses the
 * unit throughout, and text watchers blink the matching tire image and recolor each field as it
 * changes.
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

public class cls_s2_d2_manual extends AppCompatActivity {
    /**
     * Pressure field n and depth field n both belong to tire position n, and both make image LL_n
     * blink while they are edited.
     */
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4;
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4;
    EditText EDT_fecha,EDT_unidad,EDT_km;
    Button BTN_CANCELAR,BTN_GUARDAR;
    ImageButton BTN_TIPO;
    /**
     * CERO pads one-digit days and months and BARRA joins day, month and year in the text the date
     * picker writes back.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";
    /**
     * Read once when the activity object is built, so the date picker always opens on the day this
     * screen was created, not on the date already in the field.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    TextView tv_pre_1,tv_pre_2,tv_pro_1,tv_pro_2;
    ImageView LL_1,LL_2,LL_3,LL_4;

    /**
     * Supplies the unit's reference pressure and tire measurement; it is created in onCreate
     * before the range labels and the text watchers call it.
     */
    _daoLlantas_iget _daollantas;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_s2_d2);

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

        // Must exist before the try block below and before any watcher fires, since both call it.
        _daollantas = new _daoLlantas_iget(getApplicationContext());

        try{
            tv_pre_1 = findViewById(R.id.tv_pre_1);
            tv_pre_2 = findViewById(R.id.tv_pre_2);

            tv_pro_1 = findViewById(R.id.tv_pro_1);
            tv_pro_2 = findViewById(R.id.tv_pro_2);

            // The range label is the reference pressure minus and plus 10; a reference of 100
            // shows "90 - 110". If any lookup throws, the catch replaces all four labels with
            // placeholders and shows the exception text.
            tv_pre_1.setText(String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD)-10)+" - "+String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_2.setText(String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD)-10)+" - "+String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD)+10));

            // The depth labels show the unit's measurement text from verMedidaPorLlantas as
            // returned, with no range built around it.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
        }catch(Exception ex){
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            Toast.makeText(getApplicationContext(),"ERROR: "+ex.toString(),Toast.LENGTH_LONG).show();
        }


        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        // Cargamos el efecto parpadeo desde la carpeta anim
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Prefills the unit field from the global selection; in edit mode it is overwritten with
        // the stored record's unit further down.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The picker opens only on ACTION_UP, so one tap opens one dialog; returning true
                // consumes every touch, so the field's default touch handling does not run and the
                // date is changed only through the picker.
                if(MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });

        // Fills the date field with the current date first; edit mode later replaces it with the
        // stored date, so this call must stay before that block.
        Utils_iGET.obtenerFechaActual(EDT_fecha,getApplicationContext());

        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),DispositivosVinculados.class));

            }
        });

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resetting the global to 0 puts the next visit to this screen in new-inspection
                // mode, because only a positive value loads a record.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(),cls_unidades_iget.class));

            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String _var_profundidad_1 =  EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 =  EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 =  EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 =  EDT_pro_4.getText().toString().trim();

                String _var_presion_1  =  EDT_pre_1.getText().toString().trim();
                String _var_presion_2  =  EDT_pre_2.getText().toString().trim();
                String _var_presion_3  =  EDT_pre_3.getText().toString().trim();
                String _var_presion_4  =  EDT_pre_4.getText().toString().trim();

                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad= EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // Each check stops at the first empty field and shows its message, so the save
                // block runs only when all eleven fields (date, unit, kilometres, four depths,
                // four pressures) hold text; the content itself is not checked here.
                if(_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }else{
                     if(_var_unidad.equals("")){
                         Toast.makeText(getApplicationContext(),"Seleccione una unidad.", Toast.LENGTH_LONG).show();
                     }else{
                         if(_var_km.equals("")){
                             Toast.makeText(getApplicationContext(),"Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                         }else{
                             if(_var_profundidad_1.equals("")){
                                 Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                             }else{
                                 if(_var_profundidad_2.equals("")){
                                     Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                 }else{
                                     if(_var_profundidad_3.equals("")){
                                         Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                     }else{
                                         if(_var_profundidad_4.equals("")){
                                             Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                                         }else{
                                             if(_var_presion_1.equals("")){
                                                 Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                             }else{
                                                 if(_var_presion_2.equals("")){
                                                     Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                 }else{
                                                     if(_var_presion_3.equals("")){
                                                         Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                     }else{
                                                         if(_var_presion_4.equals("")){
                                                             Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                                                         }else{
                                                             /*NO HAY VALIDACIONES */
                                                             try{
                                                                 // Any exception below, such as a non-numeric
                                                                 // kilometre value in parseInt, lands in the catch,
                                                                 // which shows the message and logs it instead of
                                                                 // saving.
                                                                 _daoInspecciones_iget dao=new _daoInspecciones_iget(getApplicationContext());
                                                                 _eInspecciones_iget _e=new _eInspecciones_iget();
                                                                 // The current date text for the America/Mexico_City
                                                                 // zone is parsed as an int and passed to
                                                                 // dao.obtenerFolio, whose return value becomes the
                                                                 // record id.
                                                                 int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                                                                 _folio = dao.obtenerFolio(_folio);

                                                                 // The order is four depths then four pressures; the
                                                                 // edit-mode loader splits this string and reads
                                                                 // indexes 0 to 3 as depths and 4 to 7 as pressures,
                                                                 // so the two must change together.
                                                                 String _mediciones = _var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+_var_profundidad_4+","+_var_presion_1+","+_var_presion_2+","+_var_presion_3+","+_var_presion_4;
                                                                 /*SETEAMOS LA CLASE Y GUARDAMOS */
                                                                 _e.setId(_folio);
                                                                 _e.setMedicion(_mediciones);
                                                                 _e.setStatus(1);
                                                                 // The unit stored comes from the global selection,
                                                                 // not from the unit field's text, which is only
                                                                 // required to be non-empty.
                                                                 _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                                                                 // Both inserts and edits get status 1 and
                                                                 // status_enviado 0, so editing a record sets these
                                                                 // two fields back to these values.
                                                                 _e.setKilometraje(Integer.parseInt(_var_km));
                                                                 _e.setfecha(_var_fecha);
                                                                 _e.setStatus_enviado(0);
                                                                 Boolean _resultado =false;
                                                                 if(String.valueOf(Global._VAR_IGET_INSPECCION)!=""){
                                                                     // A positive id edits the inspection this screen was
                                                                     // opened for; zero or a negative value inserts a new
                                                                     // record with the folio computed above.
                                                                     if(Global._VAR_IGET_INSPECCION>0){
                                                                         /*ACTUALIZAMOS*/
                                                                         _resultado = dao.editar(Global._VAR_IGET_INSPECCION,_e);

                                                                     }else{
                                                                         /*GUARDAMOS*/
                                                                         _resultado = dao.insertar(_e);
                                                                     }
                                                                 }else{
                                                                    _resultado = dao.insertar(_e);
                                                                 }

                                                                 // On success the user goes to the inspections list;
                                                                 // on failure a log entry records the folio,
                                                                 // readings, unit and date. Here this.toString()
                                                                 // names the anonymous click listener, not the
                                                                 // activity.
                                                                 if(_resultado){
                                                                     /*SE GUARDO EXITOSAMENTE*/
                                                                     Toast.makeText(getApplicationContext(),"Inspeccion registrada!",Toast.LENGTH_LONG).show();
                                                                     startActivity(new Intent(getApplicationContext(),cls_inspecciones_iget.class));
                                                                 }else {
                                                                     /*NO GUARDO*/
                                                                     Toast.makeText(getApplicationContext(),"No se pudo registrar, intentelo más tarde!",Toast.LENGTH_LONG).show();
                                                                     Utils.InsertarBitacora(getApplicationContext(),this.toString(),"No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                                                                 }

                                                             }catch (Exception e){
                                                                 Toast.makeText(getApplicationContext(),"Lo sentimos, error inesperado! ("+e.toString()+")",Toast.LENGTH_LONG).show();
                                                                 Utils.InsertarBitacora(getApplicationContext(),this.toString(),"ERROR: "+e.toString());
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

        if((String.valueOf(Global._VAR_IGET_INSPECCION))==""){

        }else {
            // A positive inspection id means edit mode: the record is read with verUno and its
            // fields are copied into the form.
            if (Global._VAR_IGET_INSPECCION >0 ){
                /*ES EDICION */
                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e = _dao.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e.getFecha()));
                EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
                EDT_km.setText(String.valueOf(_e.getKilometraje()));

                // Expects at least eight comma-separated values in the order the save handler
                // writes them; "8,8,7,9,100,102,98,101" fills depths 8, 8, 7, 9 and pressures 100,
                // 102, 98, 101.
                String[] _medidas = _e.getMedicion().split(",");
                EDT_pro_1.setText(_medidas[0].toString());
                EDT_pro_2.setText(_medidas[1].toString());
                EDT_pro_3.setText(_medidas[2].toString());
                EDT_pro_4.setText(_medidas[3].toString());

                EDT_pre_1.setText(_medidas[4].toString());
                EDT_pre_2.setText(_medidas[5].toString());
                EDT_pre_3.setText(_medidas[6].toString());
                EDT_pre_4.setText(_medidas[7].toString());

                // The text watchers are attached only after this block, so the setText calls above
                // do not trigger them; these explicit calls give loaded values the same coloring a
                // typed value would get.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));

                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);

                // Only the label changes; the save handler picks edit or insert from the global
                // id, not from this text.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }else{
                /*ES AGREGAR UNA NUEVA */
                BTN_GUARDAR.setText("GUARDAR");
            }
        }


        // Each watcher blinks the image of its own tire position and clears the other three before
        // a change, so only one indicator blinks at a time; after the change the field is
        // recolored against the unit's reference pressure.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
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
                // The reference pressure is queried again on every change instead of being cached,
                // so each keystroke costs a DAO call.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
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
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }

        });

        // Depth watchers use the same image per position as the pressure watchers, but recolor
        // through cambiarcolor_pro, which takes no reference value.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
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

    }

    /**
     * Going back always opens the inspections list; super is not called, so the default back
     * handling of this screen does not run here.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Opens a date dialog preset to the activity's creation date and writes the chosen date back
     * as dd-MM-yyyy.
     */
    private void obtenerFecha(){
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener(){
            @Override

            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so one is added; day 5 with month index 2 is
                // written as "05-03-" followed by the year.
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                //Extraigo la fecha en string
                String _fecha_entregado = EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();

            }

            //Estos valores deben ir en ese orden
            //Para que sea el día de hoy por defecto
        }
                ,anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }
}
