/*
 * Android screen for entering or editing one inspection record: a date, a unit, a kilometre
 * reading and six pairs of readings (one "pre" and one "pro" field per position). onCreate binds
 * the views and wires the listeners. When Global._VAR_IGET_INSPECCION is positive, it loads that
 * record through _daoInspecciones_iget and fills the form. Saving checks that every field is
 * non-empty, joins the twelve readings into one comma-separated string, and then inserts a new row
 * or edits the existing one, depending on the same global. Each reading field has a watcher that
 * blinks the ImageView for its position and passes the field to a Utils_iGET helper. Two globals
 * are shared with other screens: Global._VAR_IGET_UNIDAD, which supplies the unit, and
 * Global._VAR_IGET_INSPECCION, which selects insert or edit mode.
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
 * The activity holds no saved state of its own; every value comes from the widgets or from the
 * Global fields at the moment a listener runs.
 */
public class cls_s2_c2_d2_manual extends AppCompatActivity {

    ImageButton BTN_TIPO;
    Button BTN_CANCELAR,BTN_GUARDAR;
    EditText EDT_fecha,EDT_unidad,EDT_km;
    /**
     * Position indicators, one per position. The k-th image blinks while EDT_pre_k or EDT_pro_k is
     * being edited, so both fields of a position share one indicator.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6;
    /**
     * Six "pre" and six "pro" inputs. Their 1..6 order fixes where each value sits in the stored
     * measurement string.
     */
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6, EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6;

    /**
     * Separator placed between day, month and year in the date text written by obtenerFecha.
     */
    private static final String BARRA = "-";
    /**
     * Read once, when the activity instance is constructed. The three fields below therefore hold
     * the date at creation, not at the moment the picker opens.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based, which is exactly what DatePickerDialog expects as its initial
     * month, so no +1 is applied here.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * Prefix for day or month numbers below 10, so both always take two digits.
     */
    private static final String CERO = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout. findViewById returns null for a
        // missing id, and the first call on that field would then throw.
        setContentView(R.layout.ly_s2_d2_c2);

        EDT_pre_1=(EditText)findViewById(R.id.pre_1);
        EDT_pre_2=(EditText)findViewById(R.id.pre_2);
        EDT_pre_3=(EditText)findViewById(R.id.pre_3);
        EDT_pre_4=(EditText)findViewById(R.id.pre_4);
        EDT_pre_5=(EditText)findViewById(R.id.pre_5);
        EDT_pre_6=(EditText)findViewById(R.id.pre_6);
        EDT_pro_1=(EditText)findViewById(R.id.pro_1);
        EDT_pro_2=(EditText)findViewById(R.id.pro_2);
        EDT_pro_3=(EditText)findViewById(R.id.pro_3);
        EDT_pro_4=(EditText)findViewById(R.id.pro_4);
        EDT_pro_5=(EditText)findViewById(R.id.pro_5);
        EDT_pro_6=(EditText)findViewById(R.id.pro_6);

        LL_1=(ImageView)findViewById(R.id.LL_1);
        LL_2=(ImageView)findViewById(R.id.LL_2);
        LL_3=(ImageView)findViewById(R.id.LL_3);
        LL_4=(ImageView)findViewById(R.id.LL_4);
        LL_5=(ImageView)findViewById(R.id.LL_5);
        LL_6=(ImageView)findViewById(R.id.LL_6);

        EDT_fecha=(EditText)findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad=(EditText)findViewById(R.id.edt_unidad_inspeccion);
        EDT_km=(EditText)findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR=(Button)findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR=(Button)findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO=(ImageButton)findViewById(R.id.BTN_tipo_inspeccion);

        // Loaded once and shared by all twelve watchers. Starting it on one indicator while
        // clearing the other five keeps exactly one indicator blinking.
        final Animation miAnimacion= AnimationUtils.loadAnimation(this,R.anim.parpadeo);
        // Prefills the unit from the global. In edit mode the stored record's unit replaces this
        // text further down.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch, so the field's normal focus and keyboard
                // handling never runs. The picker opens only on ACTION_UP, giving one dialog per
                // tap.
                if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    obtenerFecha();
                }
                return true;
            }
        });
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts DispositivosVinculados with no extras and leaves this screen on the back
                // stack.
                Intent i = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(i);
            }
        });
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the edit id to 0 so the next time this form opens it is in new-record
                // mode, not editing the last record.
                Global._VAR_IGET_INSPECCION = 0;
                Intent i = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(i);
            }
        });
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All inputs are trimmed, so a field holding only spaces counts as empty in the
                // checks below.
                String _var_profundidad_1=EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2=EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3=EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4=EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5=EDT_pro_5.getText().toString().trim();
                String _var_profundidad_6=EDT_pro_6.getText().toString().trim();

                String _var_presion_1=EDT_pre_1.getText().toString().trim();
                String _var_presion_2=EDT_pre_2.getText().toString().trim();
                String _var_presion_3=EDT_pre_3.getText().toString().trim();
                String _var_presion_4=EDT_pre_4.getText().toString().trim();
                String _var_presion_5=EDT_pre_5.getText().toString().trim();
                String _var_presion_6=EDT_pre_6.getText().toString().trim();

                String _var_fecha=EDT_fecha.getText().toString().trim();
                String _var_unidad=EDT_unidad.getText().toString().trim();
                String _var_km=EDT_km.getText().toString().trim();


                // The checks run in order and stop at the first failure; only one toast appears
                // and nothing is saved. For example, with both the date and the kilometres empty,
                // the user sees only "Ingrese una fecha.".
                if (_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }else if (_var_unidad.equals("")){
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }else if (_var_km.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }else if (_var_profundidad_1.equals("") || _var_profundidad_2.equals("") || _var_profundidad_3.equals("") || _var_profundidad_4.equals("") || _var_profundidad_5.equals("") || _var_profundidad_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if (_var_presion_1.equals("") || _var_presion_2.equals("") || _var_presion_3.equals("") || _var_presion_4.equals("") || _var_presion_5.equals("") || _var_presion_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else{
                    try{

                        //CLASE DAO
                        _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());

                        //CLASE OBJETO
                        _eInspecciones_iget _e_ = new _eInspecciones_iget();
//3.- OBTENER EL FOLIO AUTOINCREMENTABLE DE LA BD
                        int _folio=Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // The DAO turns the seed into the folio that is stored as the record id.
                        // This also happens in edit mode.
                        _folio=_dao_.obtenerFolio(_folio);

                        // Twelve values in a fixed order: pro 1..6, then pre 1..6. For example,
                        // depths 8,8,7,7,6,6 and pressures 100 six times become
                        // "8,8,7,7,6,6,100,100,100,100,100,100". The reload code splits on commas
                        // and reads indices 0..11 in this same order, so a value that contains a
                        // comma would shift every later reading.
                        String _mediciones = _var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+_var_profundidad_4+","+_var_profundidad_5+","+_var_profundidad_6+","+_var_presion_1+","+_var_presion_2+","+_var_presion_3+","+_var_presion_4+","+_var_presion_5+","+_var_presion_6;

                        _e_.setId(_folio);
                        _e_.setMedicion(_mediciones);
                        _e_.setStatus(1);
                        // The unit id is taken from the global, not from the text of EDT_unidad.
                        _e_.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // The kilometres must be an integer that fits in an int. Input such as
                        // "12.5" throws NumberFormatException, and the catch below reports it.
                        _e_.setKilometraje(Integer.parseInt(_var_km));
                        _e_.setfecha(_var_fecha);
                        _e_.setStatus_enviado(0);

                        //RESPUESTA
                        Boolean _resultado=false;
                        //COMPROBAR SI ESTE REGISTRO SE VA A INSERTAR/EDITAR
                        if (String.valueOf(Global._VAR_IGET_INSPECCION)=="" || Global._VAR_IGET_INSPECCION<=0){

                            _resultado=_dao_.insertar(_e_);

                        }else {

                            // The entity still carries the freshly computed folio as its id. The
                            // id of the row to edit is passed to editar separately.
                            _resultado=_dao_.editar(Global._VAR_IGET_INSPECCION,_e_);
                        }


                        //RESPUESTA POSITIVA
                        if (_resultado){
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(i);
                        }else{
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // toString() here is the activity's own toString, passed as the source
                            // tag of the log entry.
                            Utils.InsertarBitacora(getApplicationContext(),toString(),"No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+
                                    Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                        }

                    } //CAPTURA DE ERROR INESPERADO
                    catch (Exception ex) {
                        // Catches any exception from parsing, the DAO or the entity setters. It
                        // shows the exception text to the user and logs it, and the form stays
                        // open.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" +ex.toString()+")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),toString(),"ERROR: "+ex.toString());
                    }
                }
            }
        });

//MODIFICAR OBJETO
        if (String.valueOf(Global._VAR_IGET_INSPECCION)!="") {
            // Edit mode. verUno must return a record whose measurement string splits into at least
            // twelve parts; a null record or a shorter list throws here, outside any try.
            if (Global._VAR_IGET_INSPECCION > 0) {

                //CLASE DAO
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());


                //CLASE OBJETO
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                // These fields are filled before the text watchers are added below, so the
                // programmatic setText calls do not start any blinking.
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // The index order mirrors the join in the save handler: 0..5 are the "pro" values
                // and 6..11 are the "pre" values.
                String[] partes = _e_.getMedicion().split(",");
                EDT_pro_1.setText(partes[0].toString());
                EDT_pro_2.setText(partes[1].toString());
                EDT_pro_3.setText(partes[2].toString());
                EDT_pro_4.setText(partes[3].toString());
                EDT_pro_5.setText(partes[4].toString());
                EDT_pro_6.setText(partes[5].toString());

                EDT_pre_1.setText(partes[6].toString());
                EDT_pre_2.setText(partes[7].toString());
                EDT_pre_3.setText(partes[8].toString());
                EDT_pre_4.setText(partes[9].toString());
                EDT_pre_5.setText(partes[10].toString());
                EDT_pre_6.setText(partes[11].toString());
                // The watchers are not attached yet, so the helper calls they would make are done
                // once by hand for the loaded values.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);

                // The same save handler serves both modes; only the label changes, and the global
                // picks insert or edit when the button is pressed.
                BTN_GUARDAR.setText("ACTUALIZAR");

            } else {
                // New-record mode, reached when the global is zero or negative.
                BTN_GUARDAR.setText("GUARDAR");

            }

        }

        // This pattern repeats for all six "pre" fields. beforeTextChanged fires on each edit and
        // blinks that field's indicator while clearing the other five. afterTextChanged passes the
        // updated field to Utils_iGET.cambiarcolor_pre with the argument 100.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
                // Position 1: LL_1 blinks and LL_2..LL_6 are cleared.
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including one that leaves the field empty.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
            }
        });

        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                // Position 2: only LL_2 blinks.
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
            }
        });

        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                // Position 3: only LL_3 blinks.
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
            }
        });

        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                // Position 4: only LL_4 blinks.
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
            }
        });

        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                // Position 5: only LL_5 blinks.
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
            }
        });

        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                // Position 6: only LL_6 blinks.
                LL_6.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
            }
        });

        // The "pro" fields repeat the pattern and share the same indicators as the "pre" fields at
        // each position. The difference is that afterTextChanged calls
        // Utils_iGET.cambiarcolor_pro, which takes no second argument.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Position 1 again; editing EDT_pro_1 blinks LL_1, just as editing EDT_pre_1 does.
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
                // Called with the field only.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                // Position 2: only LL_2 blinks.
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
                // Position 3: only LL_3 blinks.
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
                // Position 4: only LL_4 blinks.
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
                // Position 5: only LL_5 blinks.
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

        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                // Position 6: only LL_6 blinks.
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
    @Override
    public void onBackPressed(){
        // Back opens the inspections list instead of the default behaviour. Because
        // super.onBackPressed() is not called, the back press does not finish this activity by
        // itself.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }
    /**
     * Opens a date picker that starts at the date captured when the activity was constructed. The
     * chosen date is written into EDT_fecha as day-month-year, each part separated by BARRA.
     */
    private void obtenerFecha(){
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener(){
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

                String valorFecha = EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();
            }
        },anio, mes, dia);

        //Muestro el widget
        recogerFecha.show();
    }
}
