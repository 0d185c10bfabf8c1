/*
 * Collects a manual inspection of ten tires for the unit in Global._VAR_IGET_UNIDAD: ten depth
 * fields, ten pressure fields, and the date, unit and kilometre fields. onCreate binds the views
 * and shows each axle's pressure range read through _daoUnidades_iget. It then registers listeners
 * and text watchers; each watcher blinks the ImageView for its tire position and recolours the
 * field after every edit. When Global._VAR_IGET_INSPECCION is above zero, the stored inspection is
 * loaded into the fields and saving calls editar; otherwise saving calls insertar. Save joins the
 * twenty readings into one comma-separated string and load splits it back by position, so both
 * paths depend on the same order: depths first, then pressures.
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
 * State is kept in fields because the anonymous listeners created in onCreate read these views and
 * DAOs long after onCreate returns. Every view field is assigned in onCreate before any listener
 * can fire.
 */
public class cls_s2_d4_d4_manual  extends AppCompatActivity {

    /**
     * Index n of the pre and pro fields means the same tire position n. That pair drives ImageView
     * LL_n in the watchers and fills slots n-1 (depth) and n+9 (pressure) of the saved measurement
     * string.
     */
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,
            EDT_pre_6,EDT_pre_7,EDT_pre_8,EDT_pre_9,EDT_pre_10
            ,EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6,
            EDT_pro_7,EDT_pro_8,EDT_pro_9,EDT_pro_10,EDT_fecha,EDT_unidad,EDT_km;

    /**
     * One ImageView per tire position. Each watcher starts the blink on its own view and clears
     * the other nine, so at most one blinks at a time.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,LL_9,LL_10;

    /**
     * Image button that only opens another activity; it takes no part in saving.
     */
    ImageButton BTN_TIPO;
    /**
     * Three pressure-range labels, one per axle, and three depth labels. All three depth labels
     * receive the same text from verMedidaPorLlantas.
     */
    TextView tv_pre_1,tv_pre_2,tv_pre_3;
    TextView tv_pro_1,tv_pro_2,tv_pro_3;
    /**
     * Cancel and save buttons. The save button's text is switched between GUARDAR and ACTUALIZAR
     * by the edit-mode block further down.
     */
    Button BTN_CANCELAR,BTN_GUARDAR;
    /**
     * Created in onCreate from the application context. _daounidades is queried on every pressure
     * edit by the watchers, not only at start-up.
     */
    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;

    /**
     * Today's date, captured when the activity instance is constructed. mes, dia and anio are read
     * from it once, so the date picker always opens at that day rather than at the date already in
     * the field.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is 0-based, which is the form DatePickerDialog expects, so it is passed
     * unchanged.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    /**
     * Padding digit and separator used by obtenerFecha to build dd-MM-yyyy text.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";

    /**
     * Builds the whole screen in a fixed order: views and DAOs, range labels, click and touch
     * listeners, edit-mode loading, and last the text watchers. Moving the watchers earlier would
     * make the edit-mode setText calls fire them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below; without it every lookup returns
        // null.
        setContentView(R.layout.ly_s2_d4_d4);

        EDT_pre_1 = (EditText)findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText)findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText)findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText)findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText)findViewById(R.id.pre_5);
        EDT_pre_6 = (EditText)findViewById(R.id.pre_6);
        EDT_pre_7 = (EditText)findViewById(R.id.pre_7);
        EDT_pre_8 = (EditText)findViewById(R.id.pre_8);
        EDT_pre_9 = (EditText)findViewById(R.id.pre_9);
        EDT_pre_10 = (EditText)findViewById(R.id.pre_10);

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

        // Both DAOs must exist before the range labels and the edit-mode block, which call them.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());


        // The range labels come from database reads for the current unit. Any exception goes to
        // the catch, which shows placeholders so the screen still opens.
        try{

            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);


            // Each label shows the axle value minus 10 and plus 10 around a dash; a stored value
            // of 100 gives the bounds 90 and 110. The DAO method is called twice per label, once
            // for each bound.
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_3.setText((_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) + 10));
            // The depth text for the unit does not vary by axle here, so the same call fills all
            // three labels.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));

        }catch (Exception ex) {

            // Overwrites all six labels, including any set before the failure, so the screen shows
            // a consistent placeholder state.
            tv_pre_1.setText("-"); tv_pre_2.setText("-");tv_pre_3.setText("-");
            tv_pro_1.setText("N/A"); tv_pro_2.setText("N/A");tv_pro_3.setText("N/A");

            // The exception text is shown to the user, and onCreate carries on with the rest of
            // the setup.
            Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();

        }

        // These header fields and buttons are bound after the try block, since nothing inside it
        // uses them.
        EDT_fecha = (EditText)findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText)findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText)findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button)findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        // One blink animation instance shared by all ten ImageViews. Starting it on one view while
        // clearing the others moves the highlight.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Prefills the unit field from the global unit id. In edit mode the stored inspection's
        // unit id replaces it further down.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // The date field opens a date picker instead of taking typed input.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only ACTION_UP opens the dialog, so one tap opens one dialog rather than one per
                // touch event.
                if (MotionEvent.ACTION_UP == event.getAction()) {

                    obtenerFecha();

                }
                // Returning true for every event consumes it, so the EditText's own touch handling
                // never runs. The field is filled only by the picker or by code.
                return true;
            }
        });


        // Writes the current date into the field as the default. This runs before the edit-mode
        // block, which replaces it with the stored date when editing.
        Utils_iGET.obtenerFechaActual(EDT_fecha,getApplicationContext());

        // Opens DispositivosVinculados with a plain intent that carries no extras.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The application context is used to build the intent, so the form's state is not
                // handed over.
                Intent dispositivos = new Intent(getApplicationContext(),DispositivosVinculados.class);
                startActivity(dispositivos);

            }
        });

        // Leaves the form without saving anything.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resetting the global inspection id to 0 matters because this screen treats any
                // value above 0 as edit mode. Without the reset, the next visit would load and
                // update the old inspection.
                Global._VAR_IGET_INSPECCION = 0;
                // The unit list is started on top of this activity.
                Intent unidades = new Intent(getApplicationContext(),cls_unidades_iget.class);
                startActivity(unidades);

            }
        });

        // Reads all fields, validates them in a fixed order, then inserts or updates one
        // inspection record and leaves for the inspections list on success.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stays false unless the DAO call reports success, and selects the success or
                // failure branch below.
                Boolean blInsertado = false;

                // Every value is trimmed, so a field holding only spaces counts as empty in the
                // checks below.
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3= EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                String _var_profundidad_6= EDT_pro_6.getText().toString().trim();
                String _var_profundidad_7 = EDT_pro_7.getText().toString().trim();
                String _var_profundidad_8 = EDT_pro_8.getText().toString().trim();
                String _var_profundidad_9= EDT_pro_9.getText().toString().trim();
                String _var_profundidad_10 = EDT_pro_10.getText().toString().trim();

                // Pressures are read the same way but are checked only after all ten depths pass.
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

                // The unit text is only checked for emptiness. The record's unit id comes from
                // Global._VAR_IGET_UNIDAD, not from this field.
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // The chain stops at the first empty value and shows one toast for it, in the
                // order date, unit, km, depths 1 to 10, pressures 1 to 10. The save runs only when
                // all 23 values are non-empty. Content is not checked here; only km is later
                // parsed.
                if(_var_fecha.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }
                else if(_var_unidad.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }
                else if(_var_km.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_1.equals(""))
                {
                    // All ten depth checks share this message, so the user is not told which
                    // position is missing.
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_2.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_3.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_4.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_5.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_6.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_7.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_8.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_9.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_10.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }

                else if(_var_presion_1.equals(""))
                {
                    // Likewise, all ten pressure checks share one message.
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_2.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_3.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_4.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_5.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_6.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_7.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_8.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_9.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_10.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else {

                    // Any exception from folio generation, number parsing or the DAO lands in the
                    // catch below, which reports and logs it. The activity stays open.
                    try {

                        // A fresh DAO and entity are created for each save, so nothing carries
                        // over between clicks.
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        // The folio seed is the current date text for that time zone id, parsed as
                        // an int. If that text is not a valid int, parseInt throws and the catch
                        // handles it.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // The DAO turns the seed into the folio that becomes the record id; how it
                        // is derived is up to _daoInspecciones_iget.
                        _folio = _dao.obtenerFolio(_folio); //obtener folio

                        // Builds twenty comma-separated values, depths 1 to 10 then pressures 1 to
                        // 10. With every depth 8 and every pressure 100 this gives ten 8s then ten
                        // 100s, joined by 19 commas. The load path reads indexes 0 to 9 as depths
                        // and 10 to 19 as pressures, so this order must match it. A value that
                        // itself contains a comma would shift every later field on reload.
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + ","
                                + _var_profundidad_5 + "," + _var_profundidad_6 + "," + _var_profundidad_7 + "," + _var_profundidad_8
                                + "," + _var_profundidad_9 + "," + _var_profundidad_10 + "," +
                                _var_presion_1 + ","+ _var_presion_2+","+ _var_presion_3+","+_var_presion_4+","+_var_presion_5+","+
                                _var_presion_6+","+_var_presion_7+","+_var_presion_8+","+_var_presion_9+","+_var_presion_10;

                        // The generated folio is set as the id in both modes. In edit mode editar
                        // also receives the existing inspection id as its first argument.
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Kilometres must parse as an int. Text such as 12.5 throws
                        // NumberFormatException and ends in the catch, so nothing is saved.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        // Every save writes status 1 and status_enviado 0, whether it inserts or
                        // updates.
                        _e.setStatus_enviado(0);
                        blInsertado = false;

                        // A global inspection id above 0 selects editar on that id; 0 or below
                        // selects insertar.
                        if((String.valueOf(Global._VAR_IGET_INSPECCION) != "") && (Global._VAR_IGET_INSPECCION > 0)){
                            //editar
                            blInsertado = _dao.editar(Global._VAR_IGET_INSPECCION,_e);

                        }else{
                            //insertar
                            blInsertado = _dao.insertar(_e);
                        }

                        // Success is whatever boolean the DAO returned. No exception is involved
                        // on either branch.
                        if (blInsertado) {

                            // After the success message the user is sent to the inspections list.
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!" , Toast.LENGTH_LONG).show();
                            Intent home = new Intent(getApplicationContext(),cls_inspecciones_iget.class);
                            startActivity(home);

                        } else {

                            // A false result shows this message. The log entry below records
                            // folio, measurements, unit and date so the lost values can be
                            // recovered from the log.
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!" , Toast.LENGTH_LONG).show();

                            Utils.InsertarBitacora(getApplicationContext(),toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones+") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");

                        }

                    } catch (Exception ex) {

                        // Shows the exception text, then writes the same text to the log through
                        // Utils.InsertarBitacora.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();

                        Utils.InsertarBitacora(getApplicationContext(),toString(), "ERROR: " + ex.toString());

                    }

                }

            }
        });





        // Edit-mode loading. It runs after the click listeners are set but before the text
        // watchers are added, so the setText calls below neither blink any ImageView nor recolour
        // fields. That is why colours are applied explicitly at the end of this block.
        if((String.valueOf(Global._VAR_IGET_INSPECCION) != "")) {
            //editar
            if (Global._VAR_IGET_INSPECCION > 0) {

                // Loads the inspection by the global id, and the fields below read straight from
                // the returned entity.
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                // These overwrite the defaults set earlier: the current date and the global unit
                // id.
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // Splits the string written by the save path. It needs at least 20 parts or the
                // indexing below throws, and nothing in onCreate catches that.
                String[] textoSeparado = _e_.getMedicion().split(",");

                // Indexes 0 to 9 hold depths for positions 1 to 10.
                EDT_pro_1.setText(textoSeparado[0].toString());
                EDT_pro_2.setText(textoSeparado[1].toString());
                EDT_pro_3.setText(textoSeparado[2].toString());
                EDT_pro_4.setText(textoSeparado[3].toString());
                EDT_pro_5.setText(textoSeparado[4].toString());
                EDT_pro_6.setText(textoSeparado[5].toString());
                EDT_pro_7.setText(textoSeparado[6].toString());
                EDT_pro_8.setText(textoSeparado[7].toString());
                EDT_pro_9.setText(textoSeparado[8].toString());
                EDT_pro_10.setText(textoSeparado[9].toString());

                // Indexes 10 to 19 hold pressures for positions 1 to 10.
                EDT_pre_1.setText(textoSeparado[10].toString());
                EDT_pre_2.setText(textoSeparado[11].toString());
                EDT_pre_3.setText(textoSeparado[12].toString());
                EDT_pre_4.setText(textoSeparado[13].toString());
                EDT_pre_5.setText(textoSeparado[14].toString());
                EDT_pre_6.setText(textoSeparado[15].toString());
                EDT_pre_7.setText(textoSeparado[16].toString());
                EDT_pre_8.setText(textoSeparado[17].toString());
                EDT_pre_9.setText(textoSeparado[18].toString());
                EDT_pre_10.setText(textoSeparado[19].toString());

                // Colours each loaded pressure against its axle value: positions 1 and 2 use axle
                // 1, 3 to 6 use axle 2, and 7 to 10 use axle 3. The pressure watchers use the same
                // mapping, so a change here must be repeated there.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));

                // Depth colouring takes only the field and needs no reference value from the DAO.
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

                // The label only tells the user what saving will do. The click handler decides by
                // the global id, not by this text.
                BTN_GUARDAR.setText("ACTUALIZAR");

            } else {
                //insertar
                BTN_GUARDAR.setText("GUARDAR");

            }

        }



        // Each watcher ties one field to its ImageView. Before a change it blinks LL_n and clears
        // the rest; after the change it recolours the field. The axle reference is read from the
        // DAO again on every edit.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Starts the blink on position 1 and clears the other nine, so only the tire being
                // edited is highlighted.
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

            }

            // Left empty; all work happens before and after the change.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Position 1 is compared against the axle 1 value.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Position 2 also uses axle 1.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Positions 3 to 6 use the axle 2 value.
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Positions 7 to 10 use the axle 3 value.
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        // Depth watchers drive the same ImageViews as the pressure watchers, so editing either
        // field of position n blinks LL_n.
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recolours the depth field from its own text only.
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
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();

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
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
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
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();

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
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();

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
                LL_6.startAnimation(miAnimacion);
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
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
                LL_9.clearAnimation();
                LL_10.clearAnimation();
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
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.startAnimation(miAnimacion);
                LL_9.clearAnimation();
                LL_10.clearAnimation();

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
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.startAnimation(miAnimacion);
                LL_10.clearAnimation();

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
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });

        }



    /**
     * Back always opens the inspections list. super.onBackPressed is not called, so the default
     * back handling does not run here.
     */
    @Override
    public void onBackPressed() {

        // An explicit activity reference is needed here because the intent is built inside the
        // activity, not a listener.
        Intent insp = new Intent(cls_s2_d4_d4_manual.this, cls_inspecciones_iget.class);
        startActivity(insp);
        return;
    }


    /**
     * Shows a date picker opened at the day held in anio, mes and dia. The chosen date is written
     * into EDT_fecha as dd-MM-yyyy.
     */
    private void obtenerFecha() {
        // The date set listener is the only place the picked value is written; cancelling the
        // dialog leaves the field unchanged.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based, so 1 is added: picking the third month gives
                // month 2 and mesActual 3.
                final int mesActual = month + 1;
                // Values below 10 get a leading zero: day 5 becomes 05, and day 12 stays 12.
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                // Day 5, month index 2 and year Y produce 05-03-Y, which is the text the save path
                // stores as fecha.
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);


                String _var_fecha_inicio = EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();


            }
        }, anio, mes, dia);



        // Shows the dialog; the result arrives later through the listener above.
        recogerFecha.show();
    }
}
