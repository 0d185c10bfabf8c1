/*
 * Shows a form for one inspection of a unit, with two depths, two pressures, a date, the unit and
 * a kilometre reading, and saves it through _daoInspecciones_iget. The shared
 * Global._VAR_IGET_INSPECCION value picks the mode. When it is positive, onCreate loads that
 * record into the fields and saving edits it; otherwise saving inserts a new record. Saving checks
 * that no field is empty, packs the four readings into one comma-separated text, fills an
 * _eInspecciones_iget, and returns to cls_inspecciones_iget only on success. The date field opens
 * a picker instead of taking typed text, and each reading field blinks an indicator image and
 * recolors itself as it changes.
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

public class cls_s1_d1_manual extends AppCompatActivity {

    private static final String BARRA = "-";
    private static final String CERO = "0";

    Button  BTN_CANCELAR, BTN_GUARDAR;
    ImageButton BTN_TIPO;
    /**
     * Bound once in onCreate; the save handler reads all seven, and the edit path fills them from
     * the stored record.
     */
    EditText EDT_pre_1, EDT_pre_2, EDT_pro_1, EDT_pro_2, EDT_fecha,EDT_unidad,EDT_km;
    /**
     * LL_1 blinks while pre_1 or pro_1 is being edited and LL_2 for the _2 fields; the watchers
     * stop the other image so only one blinks at a time.
     */
    ImageView LL_1, LL_2;
	
	//obtenemos la fecha y hora
    public final Calendar c = Calendar.getInstance();

    //los meses del calendario comienzan en cero, al mostrarlos se tiene que sumar 1
    final int mes = c.get(Calendar.MONTH);
    /**
     * These fields are read once, when the activity object is built, so the picker always opens on
     * that date, not on the last date chosen or the text already in the field.
     */
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.ly_s1_d1);
		
		 EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        // One Animation instance is shared by all four text watchers, which start it on one image
        // and clear the other.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Prefills the unit from the shared value; in edit mode it is overwritten below with the
        // unit stored in the record.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event opens the picker, so one tap opens one dialog rather
                // than one per touch event.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();//llamar al calendario
                }
                // Returning true consumes every touch, so the EditText's own handling never runs
                // and the date can only be set through the picker.
                return true;
            }
        });

        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {startActivity(new Intent(getApplicationContext(), DispositivosVinculados.class));} });

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Resetting the id to 0 makes the next visit to this screen start in insert mode,
                // because only a positive id loads a record.
                Global._VAR_IGET_INSPECCION = 0;

                startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
            }
        });

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stays false unless the DAO call reports success; the check after the try block
                // uses it to decide whether to leave the screen.
                Boolean _resultado = false;
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_fecha =  EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                try {

                    // Fields are checked in a fixed order (date, unit, km, the two depths, the two
                    // pressures), and only the first empty one gets a message, so nothing is saved
                    // until all seven hold text.
                    if(_var_fecha.equals("")){
                        Toast.makeText(getApplicationContext(),"Ingrese una fecha.",Toast.LENGTH_LONG).show();
                    } else if(_var_unidad.equals("")){
                        Toast.makeText(getApplicationContext(),"Seleccione una unidad.",Toast.LENGTH_LONG).show();
                    } else if(_var_km.equals("")){
                        Toast.makeText(getApplicationContext(),"Ingrese un kilometraje.",Toast.LENGTH_LONG).show();
                    } else if(_var_profundidad_1.equals("")){
                        Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                    } else if(_var_profundidad_2.equals("")){
						Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.",Toast.LENGTH_LONG).show();
                    } else if(_var_presion_1.equals("")){
						Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                    } else if(_var_presion_2.equals("")){
                        Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.",Toast.LENGTH_LONG).show();
                    } else {

                        _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // The text from Utils.obtenerFechaActual must parse as an int.
                        // dao.obtenerFolio then turns that number into the id stored on the
                        // entity. A NumberFormatException here lands in the catch below.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = dao.obtenerFolio(_folio);

                        // Order matters because loading splits it back by position. For example,
                        // depths 8 and 7 with pressures 100 and 95 give "8,7,100,95".
                        String _mediciones = _var_profundidad_1+","+_var_profundidad_2+","+_var_presion_1+","+_var_presion_2;

                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);
                        // The unit id comes from the shared value, not from EDT_unidad, whose text
                        // only has to be non-empty to pass validation.
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Non-numeric km text throws here. The catch shows the exception text and
                        // logs it, and the screen stays open.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        _resultado = false;

                        // The outcome depends on the inner test: a positive id edits that record,
                        // and zero or a negative id inserts _e as a new one.
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                //ACTUALIZAR
                                _resultado = dao.editar(Global._VAR_IGET_INSPECCION, _e);
                            } else { _resultado = dao.insertar(_e);}
                        } else { _resultado = dao.insertar(_e); }

                        // The success message follows the same id test as the save, so it says
                        // "updated" only after an edit.
                        if(_resultado){

                            if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                                if (Global._VAR_IGET_INSPECCION > 0) {
                                    Toast.makeText(getApplicationContext(),"Inspección actualizada!",Toast.LENGTH_LONG).show();
                                } else {Toast.makeText(getApplicationContext(),"Inspección registrada!",Toast.LENGTH_LONG).show(); }
                            } else {Toast.makeText(getApplicationContext(),"Inspección registrada!",Toast.LENGTH_LONG).show(); }
                        }else { Toast.makeText(getApplicationContext(),"No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // The failure is also written to the log through
                            // Utils.InsertarBitacora, with folio, measurements, unit and date, so
                            // the values that could not be saved are kept.
                            Utils.InsertarBitacora(getApplicationContext(),this.toString(),"No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");}
                    }

                } catch (Exception ex) {Toast.makeText(getApplicationContext(),"Lo sentimos, error inesperado! ("+ex.toString()+")", Toast.LENGTH_LONG).show();Utils.InsertarBitacora(getApplicationContext(),this.toString(),"ERROR: "+ex.toString());}
                // Only a successful save leaves this screen; after a validation message, a failed
                // save or a caught exception the entered data stays for correction.
                if (_resultado) {
                    startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                }
            }
        });

        // Edit mode is set up before the text watchers are added, so filling the fields here does
        // not start any blinking.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {
                //ACTUALIZAR
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));
                // The stored text must hold at least four comma-separated parts, in the order used
                // when saving. Fewer parts throw ArrayIndexOutOfBoundsException, which nothing in
                // onCreate catches.
                String[] parts = _e_.getMedicion().split(",");
				EDT_pro_1.setText(parts[0].toString());
                EDT_pro_2.setText(parts[1].toString());
                EDT_pre_1.setText(parts[2].toString());
                EDT_pre_2.setText(parts[3].toString());
                // The colors are applied by hand because no watcher is attached yet to react to
                // the setText calls above.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                // The button label shows the user which mode a save will run in; the handler
                // repeats the same id test itself.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else { BTN_GUARDAR.setText("GUARDAR"); }
        }

        // Each watcher reacts twice per edit. Before the change it moves the blink to the image
        // for its pair, and after the change it recolors its own field from the new text.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.startAnimation(miAnimacion); LL_2.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);}
        });

        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation(); LL_2.startAnimation(miAnimacion);}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);}
        });

        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.startAnimation(miAnimacion); LL_2.clearAnimation();}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pro(EDT_pro_1);}
        });

        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {LL_1.clearAnimation(); LL_2.startAnimation(miAnimacion);}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {Utils_iGET.cambiarcolor_pro(EDT_pro_2);}
        });

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back does not finish this activity; it opens the
        // inspection list on top of it instead.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    private void obtenerFecha(){
        // The dialog writes the chosen date into EDT_fecha as two-digit day, two-digit month and
        // year joined by BARRA.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int dayOfMonth) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde cero = enero
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                String _var_fecha =  EDT_fecha.getText().toString().trim();
                _var_fecha = _var_fecha.replace("/", "");
                _var_fecha = _var_fecha.replace("-", "");
                _var_fecha = _var_fecha.trim();

            }
            //Estos valores deben ir en ese orden: año, mes y día iniciales del selector
        },anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();

    }

}
