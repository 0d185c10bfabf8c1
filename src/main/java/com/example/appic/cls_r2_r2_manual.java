/*
 * Activity where a user enters or edits a manual inspection of four numbered positions: four depth
 * and four pressure fields, plus the date, unit and odometer. On creation it shows a reference
 * pressure range and measure for the unit in Global._VAR_IGET_UNIDAD, fills the date with today,
 * and wires the buttons. When Global._VAR_IGET_INSPECCION is above zero it loads that record into
 * the fields and saving edits it; otherwise saving inserts a new record. Saving joins the eight
 * measurements into one comma-separated string. Text watchers, attached last, blink the image of
 * the position being typed and recolor each field as it changes.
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

public class cls_r2_r2_manual extends AppCompatActivity {
    /**
     * CERO pads a one-digit day or month in obtenerFecha, so day 5 becomes "05". BARRA is the
     * separator placed between day, month and year.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";
    /**
     * Field initializers run in textual order, so c must be declared before mes, dia and anio read
     * from it. All four are fixed when the activity instance is created.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based (January is 0), which is the form DatePickerDialog expects for
     * its initial month.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    EditText EDT_fecha, EDT_unidad, EDT_km;
    /**
     * Entry fields numbered 1 to 4 per position; index n of the pro and pre sets refers to the
     * same position n.
     */
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4;
    /**
     * Reference labels: pre labels show a pressure range and pro labels show the measure text,
     * both loaded from _daollantas for the current unit.
     */
    TextView tv_pre_1, tv_pre_2, tv_pro_1, tv_pro_2;

    /**
     * One image per position; the text watchers keep the blink animation on only the image
     * matching the field being edited.
     */
    ImageView LL_1, LL_2, LL_3, LL_4;

    Button BTN_CANCELAR, BTN_GUARDAR;
    ImageButton BTN_TIPO;
    /**
     * Created once in onCreate and shared by the reference labels, the edit-mode coloring and all
     * four pressure watchers.
     */
    _daoLlantas_iget _daollantas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call, or every lookup returns null.
        setContentView(R.layout.ly_d2_s2);
        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        // Built before the try block so the later watchers can use it even if the reference lookup
        // below fails.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        // If any reference lookup throws, the labels fall back to "-" and "N/A" and the exception
        // text is shown, so the screen still opens.
        try{
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            // Range is the unit's reference pressure minus and plus 10; a reference of 100 is
            // shown as "90 - 110". Both labels show the same range.
            tv_pre_1.setText(  String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD)-10)+" - "+  String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD)+10));
            tv_pre_2.setText(  String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD)-10)+" - "+  String.valueOf(_daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD)+10));
           tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
           tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
        }catch  (Exception ex){
             tv_pre_1.setText("-");
             tv_pre_2.setText("-");
             tv_pro_1.setText("N/A");
             tv_pro_2.setText("N/A");
            Toast.makeText(getApplicationContext(), "ERROR: "+ex.toString(), Toast.LENGTH_LONG).show();
        }

        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);

        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);
        // Prefills the unit from the global selection; in edit mode this is later overwritten with
        // the stored record's unit.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));
        // Returning true consumes every touch, so the field's own touch handling never runs and
        // the text is set only through the picker. Acting only on ACTION_UP opens one dialog per
        // tap rather than one per touch event.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });
        // Writes the current date into the field; in edit mode the stored date replaces it further
        // down.
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());
        //EVENTOS%
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 startActivity(new Intent(getApplicationContext(), DispositivosVinculados.class));
            }
        });
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the selected inspection means the next time this screen opens, the
                // greater-than-zero check fails and it starts in insert mode.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are trimmed, so a field holding only spaces counts as empty in the checks
                // below.
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                String _var_presion_4 = EDT_pre_4.getText().toString().trim();
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();
                // Checks run in a fixed order and stop at the first empty field, so only one
                // message is shown per press; nothing is saved until every field is filled.
                if (_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                } else if (_var_unidad.equals("")) {
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                } else if (_var_km.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_profundidad_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else if (_var_presion_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                } else {
                    try{
                        //OBTENER EL FOLIO
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        // The folio seed is the current date string from Utils parsed as an int; a
                        // non-numeric string throws and lands in the catch below.
                        // _dao.obtenerFolio then turns the seed into the id used for the record.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = _dao.obtenerFolio(_folio);
                        //AGREGAR LOS VALORES
                        String _mediciones = _var_profundidad_1+ ","+_var_profundidad_2+ ","+_var_profundidad_3+ ","+_var_profundidad_4+ ","+_var_presion_1+ ","+_var_presion_2+ ","+_var_presion_3+ ","+_var_presion_4;
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);
                        // The unit id comes from the global selection, not from the EDT_unidad
                        // text, which is only checked for being non-empty.
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // The odometer text must parse as an int; anything else, or a value out of
                        // int range, throws and is handled by the catch.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);
                        //INSERTAR O EDITAR
                        Boolean _resultado = false;
                        // A selected inspection id above zero means this save edits that record;
                        // zero or less inserts a new one.
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
                            if(Global._VAR_IGET_INSPECCION > 0) {
                                 _resultado =  _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                            }else{
                                 _resultado = _dao.insertar(_e);
                            }
                        }else{
                             _resultado = _dao.insertar(_e);
                        }
                        // On success the list screen opens; on failure the user is told to retry
                        // and the folio, measurements, unit and date are written to the log via
                        // Utils.InsertarBitacora.
                        if(_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        }else{
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // Inside the anonymous listener, this refers to the OnClickListener
                            // instance, not the activity, so its toString is what gets logged as
                            // the source.
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                        }
                    } catch  (Exception ex){
                        // Any exception from parsing, the DAO or the entity setters ends here: the
                        // message is shown and logged, and the screen stays open with the entered
                        // values.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! ("+ex.toString()+")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: "+ex.toString());
                    }
                }
            }
        });
        ////*EDITAR INSPECCION//
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
            // Edit mode runs before the text watchers are attached, so the setText calls below
            // don't start any blink animation; colors are therefore applied explicitly afterward.
            if(Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                // verUno is expected to return the record for the selected id; its fields
                // repopulate every input.
                _eInspecciones_iget _e = _dao.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e.getFecha()));
                EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
                EDT_km.setText(String.valueOf(_e.getKilometraje()));
                // The stored measurement must hold at least eight comma-separated entries in the
                // order written by the save path; fewer entries make the indexing below throw.
                String[] _mediciones = _e.getMedicion().split(",");
                EDT_pro_1.setText(_mediciones[0].toString());
                EDT_pro_2.setText(_mediciones[1].toString());
                EDT_pro_3.setText(_mediciones[2].toString());
                EDT_pro_4.setText(_mediciones[3].toString());
                EDT_pre_1.setText(_mediciones[4].toString());
                EDT_pre_2.setText(_mediciones[5].toString());
                EDT_pre_3.setText(_mediciones[6].toString());
                EDT_pre_4.setText(_mediciones[7].toString());
                //CAMBIAR COLORES
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
                // Depth coloring takes only the field, with no reference value from _daollantas.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);

                // The button label shows the mode: an update for an existing record, otherwise a
                // new save.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }else{
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        //EVENTOS DE LOS TEXTBOX%
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            // Left empty; TextWatcher requires all three callbacks, and this screen only uses the
            // before and after ones.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));

            }
        });
        // Same as the first pressure watcher, moving the blink to image 2 and recoloring pressure
        // field 2.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });
        // Same pattern for position 3.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });
        // Same pattern for position 4.
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daollantas.verPresionPorLlantas(Global._VAR_IGET_UNIDAD));
            }
        });

        // Depth watcher pattern, repeated for positions 2 to 4: the same single-image blink as the
        // pressure fields, with recoloring through cambiarcolor_pro, which needs no reference
        // value.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
        // Moves the blink to image 2 and recolors depth field 2.
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });
        // Same pattern for position 3.
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });
        // Same pattern for position 4.
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });
    }

    /**
     * Back always opens the inspections list. super is not called, so the default back handling
     * that would finish this activity does not run.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Opens a date picker that starts at the date captured when the activity was created (anio,
     * mes, dia), not at the date in the field. On selection the zero-based month gets 1 added, day
     * and month are padded to two digits, and the field is set to day-month-year. For example, day
     * 5 with month index 2 gives "05-03-" followed by the year.
     */
    private void obtenerFecha(){
        // The listener runs only when the user confirms a date; cancelling the dialog leaves the
        // field unchanged.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener(){
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde 0 = enero
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                //Extraigo la fecha con el formato deseado y depués le quito el "/" y el "-"
                String _var_fecha_inspeccion = EDT_fecha.getText().toString().trim().replace("/", "").replace("-" , "").trim();
            }
            //Estos valores deben ir en ese orden, de lo contrario no mostrara la fecha actual
        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }
}
