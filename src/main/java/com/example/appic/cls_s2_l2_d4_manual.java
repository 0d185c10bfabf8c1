/*
 * Drives a manual tire-inspection form with eight depth fields, eight pressure fields, and fields
 * for date, unit and mileage. onCreate binds the views and shows per-axle reference ranges read
 * from _daounidades for the unit in Global._VAR_IGET_UNIDAD. If Global._VAR_IGET_INSPECCION is
 * above zero, it refills the form from the stored record. Saving validates that every field is
 * non-empty, joins the sixteen readings into one comma-separated string, and either edits the
 * stored record or inserts a new one. Text watchers attached last make the matching position image
 * blink and recolor each field as it is edited.
 */
package com.example.appic;

import android.app.DatePickerDialog;
import android.content.Context;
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
 * Each field is read or written only inside onCreate, its listeners and obtenerFecha, so the
 * form's state lives in these view references and in the two Global values.
 */
public class cls_s2_l2_d4_manual extends AppCompatActivity{

    /**
     * CERO left-pads one-digit day and month numbers in the picked date, and BARRA is the
     * separator in both the date text and the range labels.
     */
    private static final String CERO = "0", BARRA ="-";

    /**
     * EDT_unidad is prefilled from Global._VAR_IGET_UNIDAD, and EDT_fecha is filled by code or the
     * date picker instead of normal typing.
     */
    EditText EDT_unidad,EDT_km,EDT_fecha;
    /**
     * Pressure inputs for positions 1 to 8. They are stored after the depths, as measurement items
     * 8 to 15.
     */
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6,EDT_pre_7,EDT_pre_8;
    /**
     * Depth inputs for positions 1 to 8. They are stored first, as measurement items 0 to 7.
     */
    EditText EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6,EDT_pro_7,EDT_pro_8;
    Button BTN_GUARDAR, BTN_CANCELAR;
    /**
     * One image per position. Editing either the depth or the pressure field of position n blinks
     * LL_n and clears the animation on the other seven.
     */
    ImageView LL_1, LL_2, LL_3, LL_4 , LL_5, LL_6, LL_7, LL_8;
    ImageButton BTN_TIPO;
    /**
     * Reference labels: tv_pre_n shows a pressure range for axle n, and tv_pro_n shows the value
     * returned by verMedidaPorLlantas.
     */
    TextView tv_pre_1,tv_pre_2,tv_pre_3,tv_pro_1,tv_pro_2,tv_pro_3;

    /**
     * Both DAOs are built in onCreate with the application context. _daounidades is queried again
     * every time a pressure field changes.
     */
    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;

    /**
     * The calendar is read once when the activity object is created. The three values below
     * therefore stay fixed and are only used as the starting date of the picker.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based, the same convention DatePickerDialog expects, so it is passed
     * on without adjustment.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being set first. Otherwise the lookups
        // return null and the later calls on those views fail.
        setContentView(R.layout.ly_s2_l2_d4);

        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText) findViewById(R.id.pre_5);
        EDT_pre_6 = (EditText) findViewById(R.id.pre_6);
        EDT_pre_7 = (EditText) findViewById(R.id.pre_7);
        EDT_pre_8 = (EditText) findViewById(R.id.pre_8);

        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText) findViewById(R.id.pro_5);
        EDT_pro_6 = (EditText) findViewById(R.id.pro_6);
        EDT_pro_7 = (EditText) findViewById(R.id.pro_7);
        EDT_pro_8 = (EditText) findViewById(R.id.pro_8);

        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);
        LL_7 = (ImageView) findViewById(R.id.LL_7);
        LL_8 = (ImageView) findViewById(R.id.LL_8);

        // The DAOs must exist before the range labels below are filled and before any watcher
        // runs, because both read from _daounidades.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        // The view lookups and DAO queries share one try block. Any exception while building the
        // reference labels leaves the form usable and shows placeholder text instead.
        try{
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);

            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);


            // The label is the axle value minus 10, a dash, then the value plus 10. For a value of
            // 100, 100-10 is computed as an int before concatenation, giving "90", then "-", then
            // the parenthesised 110, so the label reads "90-110". Without the parentheses, 100 and
            // 10 would be appended as text, giving "90-10010".
            tv_pre_1.setText(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)-10+ BARRA +(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_2.setText(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)-10+ BARRA +(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_3.setText(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)-10+ BARRA +(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)+10));
            // All three depth labels receive the same lookup for the current unit, since
            // verMedidaPorLlantas takes no axle argument.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
        }catch (Exception ex){
            // Fallback text shown when any lookup above throws: a dash for the pressure ranges and
            // "N/A" for the depths. A toast also shows the exception text.
            tv_pre_1.setText(BARRA);
            tv_pre_2.setText(BARRA);
            tv_pre_3.setText(BARRA);
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");

            Toast.makeText(getApplicationContext(),"ERROR: "+ex.toString(),Toast.LENGTH_LONG).show();
        }



        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        // One blink animation instance is shared by all sixteen watchers. Starting it on one image
        // and clearing it on the rest keeps exactly one position blinking.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // The unit field is prefilled from the global. When an existing inspection is reloaded
        // further down, it is overwritten with the stored unit id.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));
        EDT_fecha.setOnTouchListener (new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The dialog opens only on ACTION_UP, so each tap opens one picker and not one per
                // touch event.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                // Returning true consumes every touch, so the field's own touch handling never
                // runs and the date can only change through the picker or code.
                return true;
            }
        });
        // Fills today's date as the default. The edit branch below may replace it with the stored
        // date, since it runs later.
        Utils_iGET.obtenerFechaActual(EDT_fecha,getApplicationContext());

        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens DispositivosVinculados from the type button. This activity is left in
                // place underneath.
                startActivity(new Intent(getApplicationContext(),DispositivosVinculados.class));
            }
        });

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the global to 0 makes the next opening of this form start as a new
                // inspection instead of reloading the previous one.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String _var_profundidad_1, _var_profundidad_2, _var_profundidad_3, _var_profundidad_4,
                        _var_profundidad_5, _var_profundidad_6, _var_profundidad_7, _var_profundidad_8,
                        _var_presion_1, _var_presion_2, _var_presion_3, _var_presion_4,
                        _var_presion_5, _var_presion_6, _var_presion_7, _var_presion_8,
                        _var_fecha, _var_unidad, _var_km;

                // Every value is trimmed, so a field holding only spaces counts as empty in the
                // checks below and is saved without surrounding spaces.
                _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                _var_profundidad_7 = EDT_pro_7.getText().toString().trim();
                _var_profundidad_8 = EDT_pro_8.getText().toString().trim();

                _var_presion_1 = EDT_pre_1.getText().toString().trim();
                _var_presion_2 = EDT_pre_2.getText().toString().trim();
                _var_presion_3 = EDT_pre_3.getText().toString().trim();
                _var_presion_4 = EDT_pre_4.getText().toString().trim();
                _var_presion_5 = EDT_pre_5.getText().toString().trim();
                _var_presion_6 = EDT_pre_6.getText().toString().trim();
                _var_presion_7 = EDT_pre_7.getText().toString().trim();
                _var_presion_8 = EDT_pre_8.getText().toString().trim();

                _var_fecha = EDT_fecha.getText().toString().trim();
                _var_unidad = EDT_unidad.getText().toString().trim();
                _var_km = EDT_km.getText().toString().trim();

                // The checks run in a fixed order: date, unit, km, depths 1 to 8, then pressures 1
                // to 8. Only the first empty field produces a toast and nothing is saved. For
                // example, with date and unit filled but km empty, only "Ingrese un kilometraje."
                // is shown.
                if(_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }else
                    if(_var_unidad.equals("")){
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }else
                if(_var_km.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }else
                if(_var_profundidad_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else
                if(_var_profundidad_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else
                if(_var_profundidad_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else
                if(_var_profundidad_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else
                if(_var_profundidad_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else
                if(_var_profundidad_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else
                if(_var_profundidad_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else
                if(_var_profundidad_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else
                if(_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else
                if(_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else
                if(_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else
                if(_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else
                if(_var_presion_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else
                if(_var_presion_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else
                if(_var_presion_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else
                if(_var_presion_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else{
                    try {
                        // The DAO and entity are created per save. Any exception from here on,
                        // including number parsing, is caught below and nothing is stored.
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // The current date text for the America/Mexico_City zone is parsed as an
                        // int. If that text is not purely numeric or exceeds int range, parseInt
                        // throws and the catch reports it.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // The parsed value is passed through obtenerFolio, and only its result is
                        // used as the record id below.
                        _folio = _dao.obtenerFolio(_folio);//VAR:FOLIO

                        // The order is fixed: depths 1 to 8, then pressures 1 to 8, sixteen items
                        // joined by commas. The reload block splits on commas and reads by
                        // position, so any change here must be mirrored there.
                        String _mediciones =_var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+_var_profundidad_4+","+_var_profundidad_5+","+_var_profundidad_6+","+_var_profundidad_7+","+_var_profundidad_8+","+
                                _var_presion_1+","+_var_presion_2+","+_var_presion_3+","+_var_presion_4+","+_var_presion_5+","+_var_presion_6+","+_var_presion_7+","+_var_presion_8;

                        // The id comes from the folio above. The unit id comes from the global,
                        // not from the EDT_unidad text that was only checked for being non-empty.
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // Every save, new or edited, sets status to 1 and status_enviado to 0.
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // A km value that is not a whole number, such as "12.5" or "abc", makes
                        // parseInt throw, so the catch below runs and nothing is saved.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);
                        Boolean _resultado = false;
                        // The branch rests on the global being above zero. An inspection id loaded
                        // into it is edited in place, and 0 or a negative value inserts a new
                        // record.
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION > 0) {
                            _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                        }else{
                            _resultado = _dao.insertar(_e);
                        }


                        // On success the user is sent to the inspection list. On failure a toast
                        // appears and a log entry records the folio, measurements, unit and date
                        // for later tracing.
                        if(_resultado){
                            Toast.makeText(getApplicationContext(),"Inspeccion registrada!",Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(),cls_inspecciones_iget.class));
                        }else{
                            Toast.makeText(getApplicationContext(),"No se pudo registrar, intentelo más tarde!",Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                        }
                    }catch(Exception ex){
                        // Shows the exception text and writes it to the log through
                        // InsertarBitacora. The form stays filled so the user can correct it and
                        // retry.
                        Toast.makeText(getApplicationContext(),"Lo sentimos, error inesperado! ("+ex.toString()+")",Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: "+ex.toString());


                    }



                }
            }
        });




    // Reload branch for an existing inspection. It runs before the watchers are attached, so the
    // setText calls below do not start any blink animation. That is why the colors are applied
    // explicitly afterwards.
    if(String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
        if (Global._VAR_IGET_INSPECCION > 0) {

            _daoInspecciones_iget _dao = new _daoInspecciones_iget(this.getApplicationContext());
            // The entity is used without a null check, so verUno must return a record for any id
            // above zero stored in the global.
            _eInspecciones_iget _e= _dao.verUno(Global._VAR_IGET_INSPECCION);

            // Stored date, unit id and km replace the defaults set earlier, including today's date
            // from obtenerFechaActual.
            EDT_fecha.setText(String.valueOf(_e.getFecha()));
            EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
            EDT_km.setText(String.valueOf(_e.getKilometraje()));

            // The stored measurement must split into at least sixteen parts. Fewer parts make an
            // index below throw, and this block has no catch.
            String[] parte = _e.getMedicion().split(",");

            // Items 0 to 7 go back into the depth fields in position order, matching how they were
            // joined on save.
            EDT_pro_1.setText(parte[0].toString());
            EDT_pro_2.setText(parte[1].toString());
            EDT_pro_3.setText(parte[2].toString());
            EDT_pro_4.setText(parte[3].toString());
            EDT_pro_5.setText(parte[4].toString());
            EDT_pro_6.setText(parte[5].toString());
            EDT_pro_7.setText(parte[6].toString());
            EDT_pro_8.setText(parte[7].toString());


            // Items 8 to 15 go back into the pressure fields.
            EDT_pre_1.setText(parte[8].toString());
            EDT_pre_2.setText(parte[9].toString());
            EDT_pre_3.setText(parte[10].toString());
            EDT_pre_4.setText(parte[11].toString());
            EDT_pre_5.setText(parte[12].toString());
            EDT_pre_6.setText(parte[13].toString());
            EDT_pre_7.setText(parte[14].toString());
            EDT_pre_8.setText(parte[15].toString());

            // Pressure colors compare against per-axle values: positions 1 and 2 use axle 1,
            // positions 3 and 4 use axle 2, and positions 5 to 8 use axle 3. The watchers below
            // use the same mapping.
            Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));

            // Depth coloring takes only the field, with no reference value passed in.
            Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            Utils_iGET.cambiarcolor_pro(EDT_pro_8);

            // The label tells the user a save will edit the loaded record. The save handler's own
            // branch on the global decides what actually happens.
            BTN_GUARDAR.setText("ACTUALIZAR");
        } else {
            // Reached when the global is zero or negative, so the form is treated as a new
            // inspection.
            BTN_GUARDAR.setText("GUARDAR");
        }
    }




/////////////////////PRESIONES///////////////////////////////////


        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // Runs before each change to pressure 1. It blinks LL_1 and clears the other seven
            // images, so the highlighted image follows the last field edited.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // After every edit the field is recolored against axle 1's value. The DAO is
                // queried again on each change, not cached.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });
        // Pressure 2 also belongs to axle 1. It blinks LL_2 and is recolored against
        // obtenerPresionEje1.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });
        // Pressure 3 starts the axle 2 pair. It blinks LL_3 and is recolored against
        // obtenerPresionEje2.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });
        // Pressure 4 is the second axle 2 position. It blinks LL_4.
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();;
                LL_8.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });
        // Pressures 5 to 8 all compare against axle 3. This one blinks LL_5.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });
        // Pressure 6 blinks LL_6 and is recolored against obtenerPresionEje3.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });
        // Pressure 7 blinks LL_7 and is recolored against obtenerPresionEje3.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });
        // Pressure 8 blinks LL_8 and is the last of the four axle 3 positions.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });
        // Depth watchers share the image per position with the pressure watchers, so editing depth
        // 1 or pressure 1 highlights the same LL_1.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Depth recoloring needs no DAO lookup, so this watcher does no database work.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
        // Depth 2 blinks LL_2 and recolors itself after each change.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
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
                LL_7.clearAnimation();
                LL_8.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Depth 3 recolors itself after each change, the same way as the other depth fields.
            @Override
            public void afterTextChanged(Editable s) { Utils_iGET.cambiarcolor_pro(EDT_pro_3); }
        });
        // Depth 4 blinks LL_4.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });
        // Depth 5 blinks LL_5.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });
        // Depth 6 blinks LL_6.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });
        // Depth 7 blinks LL_7.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });
        // Depth 8 blinks LL_8. This is the last watcher attached, so from here on any setText on
        // these fields triggers animation and recoloring.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });

        }

    /**
     * Back does not call the superclass, so this activity is not finished here. Instead a new
     * inspection list is started on top of it.
     */
    @Override
    public void onBackPressed(){
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }
    /**
     * Opens a date picker and writes the chosen date into EDT_fecha as day-month-year with
     * two-digit day and month.
     */
    private void obtenerFecha(){
        // The picker starts at the date captured when the activity was created, not at the date
        // currently shown in the field.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int mesActual, int diaDelMes) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde 0 = enero
                final int mesActual2 = mesActual + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado, mesFormateado;
                // Day and month are padded separately. For day 5 and picker month index 2, the
                // month becomes 3 and the text is "05-03-" followed by the four-digit year. Day 12
                // with month index 10 gives "12-11-".
                if (diaDelMes < 10)
                    diaFormateado = CERO + String.valueOf(diaDelMes);
                else diaFormateado = String.valueOf(diaDelMes);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                if (mesActual2 < 10) {
                    // Months 1 to 9 get a leading zero, so the month part always has two digits.
                    mesFormateado = CERO + String.valueOf(mesActual2);
                } else {
                    // Months 10 to 12 are already two digits and are used as they are.
                    mesFormateado = String.valueOf(mesActual2);
                }
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();
            }
        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }
    }
