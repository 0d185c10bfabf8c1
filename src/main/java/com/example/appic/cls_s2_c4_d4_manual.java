/*
 * Activity screen for entering or editing one manual inspection of the unit held in
 * Global._VAR_IGET_UNIDAD: ten depth fields and ten pressure fields, plus date, unit and mileage.
 * onCreate binds the views, fills reference labels from the unit and _daoLlantas_iget DAOs, and
 * wires the buttons. When Global._VAR_IGET_INSPECCION is above zero, it loads that stored
 * inspection into the fields before the text watchers are attached. Each watcher makes the
 * matching position indicator blink and recolors its field as the user types. Saving checks the
 * fields in a fixed order, joins the twenty readings into one comma-separated string, and either
 * inserts or edits through _daoInspecciones_iget, depending on the same global.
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

public class cls_s2_c4_d4_manual extends AppCompatActivity {

    // TODO: DECLARACION DE VARIABLES GLOBALES DESDE JAVA ANDRID
    ImageButton BTN_TIPO;
    /**
     * Cancel resets the edit state and leaves. Guardar validates and stores the inspection, and
     * its label is switched to ACTUALIZAR when an existing inspection is loaded.
     */
    Button BTN_CANCELAR, BTN_GUARDAR;
    EditText EDT_unidad, EDT_km, EDT_fecha;
    /**
     * Position indicators, indexed 1 to 10. Both EDT_pre_n and EDT_pro_n start a blink on LL_n
     * while it is being edited, so index n must mean the same position in all three groups.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,LL_9,LL_10;
    /**
     * Read-only reference labels, three each. The pressure labels show a range per axle, and the
     * depth labels all show the same value from _daoLlantas_iget.
     */
    TextView tv_pre_1,tv_pre_2,tv_pre_3,tv_pro_1,tv_pro_2,tv_pro_3;

    /**
     * Pressure inputs. Positions 1–2 are checked against axle 1, 3–6 against axle 2, and 7–10
     * against axle 3, both when loading and in the watchers.
     */
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5,
            EDT_pre_6, EDT_pre_7, EDT_pre_8, EDT_pre_9, EDT_pre_10;
    /**
     * Depth inputs. Their values are stored first in the measurement string, at indices 0–9, ahead
     * of the pressures at 10–19.
     */
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5,
            EDT_pro_6, EDT_pro_7, EDT_pro_8, EDT_pro_9, EDT_pro_10;


    // TODO: DECLARACION DE DAOS
    _daoUnidades_iget _daounidades;
    /**
     * Both DAOs are created in onCreate before the label block and the watchers use them. The
     * watchers query _daounidades again on every text change rather than caching the axle values.
     */
    _daoLlantas_iget  _daollantas;

    // TODO: FECHA
    public final Calendar c = Calendar.getInstance();
    /**
     * These values are taken once, when the activity instance is constructed, and seed the date
     * picker. Calendar.MONTH is zero-based, which is also what DatePickerDialog expects, so mes is
     * passed on unchanged and only converted for display in onDateSet.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    /**
     * Used only by obtenerFecha to build the displayed date: CERO pads single-digit day and month
     * values, and BARRA separates the parts.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";


    /**
     * The setup order matters. Views must be bound before the label and edit blocks touch them.
     * The edit block fills fields before the watchers are registered, so loading does not trigger
     * the blink and recolor handlers, and the block instead recolors the fields itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below; otherwise every lookup
        // returns null and the later setText calls fail.
        setContentView(R.layout.ly_s2_c4_d4);

        // Each R.id.pre_n and R.id.pro_n is bound to the field of the same index. The save handler
        // and the load block rely on that pairing to keep the twenty-slot order.
        EDT_pre_1 = findViewById(R.id.pre_1);
        EDT_pre_2 = findViewById(R.id.pre_2);
        EDT_pre_3 = findViewById(R.id.pre_3);
        EDT_pre_4 = findViewById(R.id.pre_4);
        EDT_pre_5 = findViewById(R.id.pre_5);
        EDT_pre_6 = findViewById(R.id.pre_6);
        EDT_pre_7 = findViewById(R.id.pre_7);
        EDT_pre_8 = findViewById(R.id.pre_8);
        EDT_pre_9 = findViewById(R.id.pre_9);
        EDT_pre_10 = findViewById(R.id.pre_10);
        EDT_pro_1 = findViewById(R.id.pro_1);
        EDT_pro_2 = findViewById(R.id.pro_2);
        EDT_pro_3 = findViewById(R.id.pro_3);
        EDT_pro_4 = findViewById(R.id.pro_4);
        EDT_pro_5 = findViewById(R.id.pro_5);
        EDT_pro_6 = findViewById(R.id.pro_6);
        EDT_pro_7 = findViewById(R.id.pro_7);
        EDT_pro_8 = findViewById(R.id.pro_8);
        EDT_pro_9 = findViewById(R.id.pro_9);
        EDT_pro_10 = findViewById(R.id.pro_10);

        LL_1 =  findViewById(R.id.LL_1);
        LL_2 =  findViewById(R.id.LL_2);
        LL_3 =  findViewById(R.id.LL_3);
        LL_4 =  findViewById(R.id.LL_4);
        LL_5 =  findViewById(R.id.LL_5);
        LL_6 =  findViewById(R.id.LL_6);
        LL_7 =  findViewById(R.id.LL_7);
        LL_8 =  findViewById(R.id.LL_8);
        LL_9 =  findViewById(R.id.LL_9);
        LL_10 =  findViewById(R.id.LL_10);

        // The application context is passed so the DAOs do not hold on to this activity. They are
        // built before the try block below, which queries them straight away.
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        try{            //TODO: -------- PRESIONES DESDE UNIDAD ------------
            tv_pre_1 = findViewById(R.id.tv_pre_1);
            tv_pre_2 = findViewById(R.id.tv_pre_2);
            tv_pre_3 = findViewById(R.id.tv_pre_3);

            tv_pro_1 = findViewById(R.id.tv_pro_1);
            tv_pro_2 = findViewById(R.id.tv_pro_2);
            tv_pro_3 = findViewById(R.id.tv_pro_3);

            // Builds a range of plus or minus 10 around the axle value. The first term is int
            // arithmetic before concatenation starts, so a value of 100 gives "90-110". The DAO is
            // queried twice per label, once for each bound.
            tv_pre_1.setText(_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)- 10 + "-" + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD)+ 10));
            tv_pre_2.setText(_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)- 10 + "-" + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD)+ 10));
            tv_pre_3.setText(_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)- 10 + "-" + (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD)+ 10));

            // All three depth labels receive the same lookup for the current unit; no per-axle
            // value is requested.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
        }
        catch(Exception ex){
            // Any exception from the label lookups, such as a failing DAO query, lands here. All
            // six labels fall back to placeholders, and the exception text is shown in a long
            // toast while the rest of onCreate continues.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");

            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(),"ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();
        }

        //TODO: -------- CAMPOS DESDE CONTROLES ------------
        EDT_fecha       = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad      = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km          = findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR    = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR     = findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO        = findViewById(R.id.BTN_tipo_inspeccion);


        // A single blink animation instance is shared by all twenty watchers. Starting it on one
        // indicator while the others are cleared keeps only the indicator for the field being
        // edited animating.
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Shows the unit id from the global. The saved record takes its unit from the global too,
        // so this field only has to be non-empty to pass validation.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // TODO: -------- FECHA INSPECCION MANUAL --------
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // The picker opens only on ACTION_UP, so a single tap, which also delivers
                // ACTION_DOWN and possibly ACTION_MOVE, shows one dialog rather than several.
                if (action == MotionEvent.ACTION_UP){
                    obtenerFecha();
                }
                // Returning true consumes every touch event, so the EditText's own touch handling
                // does not run. The date is changed through the picker, while the current-date
                // helper called next pre-fills it.
                return true;
            }
        });
        // TODO: -------- FECHA ACTUAL --------
        Utils_iGET.obtenerFechaActual(EDT_fecha,getApplicationContext());


        //ir a dispositivos vinculados
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the DispositivosVinculados activity; nothing from this screen is passed
                // along in the intent.
                startActivity(new Intent(getApplicationContext(), DispositivosVinculados.class));
            }
        });

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the global to 0 makes the next opening of this screen start a new
                // inspection, because both the load block and the save branch treat only values
                // above 0 as editing.
                Global._VAR_IGET_INSPECCION=0;      //nueva
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        // On each press, all 23 fields are read and trimmed, then checked in order. The first
        // empty one shows its toast and nothing is stored; the code saves only when every field is
        // non-empty.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming means a field holding only spaces counts as empty in the checks below.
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

                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // Order of checks: date, unit, mileage, depths 1–10, then pressures 1–10. The
                // message names the group rather than the position, so with depth 4 empty and
                // pressure 2 empty the user first sees "Ingrese todas las profundidades."
                if(_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }
                else if(_var_unidad.equals("")){
                    Toast.makeText(getApplicationContext(),"Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }
                else if(_var_km.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_1.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_2.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_3.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_4.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_5.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_6.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_7.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_8.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_9.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_10.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }

                else if(_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_5.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_6.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_7.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_8.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_9.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_10.equals("")){
                    Toast.makeText(getApplicationContext(),"Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }

                else{
                    // Everything from building the folio to the DAO write is inside this try, so a
                    // parse failure or a DAO exception is reported by the catch below instead of
                    // crashing the click handler.
                    try{
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // The current date string for the America/Mexico_City zone is parsed as an
                        // int and handed to obtenerFolio, whose result becomes the record id. If
                        // the string is not purely digits or is too large for an int, parseInt
                        // throws and the catch reports it.
                        int folio =  Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                                            folio =    _dao.obtenerFolio(folio);


                        //TODO: ----------- MEDICIONES: PROFUNDIDADES Y PRESIONES -------------------------
                        String _mediciones = _var_profundidad_1 + "," +
                                _var_profundidad_2 + "," +
                                _var_profundidad_3 + "," +
                                _var_profundidad_4 + "," +
                                _var_profundidad_5 + "," +
                                _var_profundidad_6 + "," +
                                _var_profundidad_7 + "," +
                                _var_profundidad_8 + "," +
                                _var_profundidad_9 + "," +
                                _var_profundidad_10 + "," +

                                _var_presion_1 + "," +
                                _var_presion_2 + "," +
                                _var_presion_3 + "," +
                                _var_presion_4 + "," +
                                _var_presion_5 + "," +
                                _var_presion_6 + "," +
                                _var_presion_7 + "," +
                                _var_presion_8 + "," +
                                _var_presion_9 + "," +
                                _var_presion_10  ;


                        // The folio becomes the entity id. The measurement string holds twenty
                        // comma-separated values, depths first and pressures second, the layout
                        // the load block splits back by index.
                        _e.setId(folio);
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);        //activo
                        // The unit comes from the global rather than from the EDT_unidad text, so
                        // editing the unit field does not change which unit is stored.
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Mileage is stored as an int. Text such as "12.5" or a number beyond int
                        // range throws NumberFormatException, which skips the write and is shown
                        // by the catch.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);        //0 NO ENVIADO // 1 ENVIADO

                        Boolean _resultado = false;

                        // A positive Global._VAR_IGET_INSPECCION edits that existing record with
                        // the new entity. Zero or a negative value inserts a new one. The outcome
                        // of either call decides the message shown below.
                        if(String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
                            if(Global._VAR_IGET_INSPECCION>0){
                                _resultado = _dao.editar(Global._VAR_IGET_INSPECCION,_e);
                            }
                            else{
                                _resultado = _dao.insertar(_e);
                            }
                        }
                        else{
                            _resultado = _dao.insertar(_e);
                        }

                        // On success, the inspections list is opened. On a false result, the user
                        // sees a retry message, and the full folio, measurements, unit and date
                        // are written to the log through Utils.InsertarBitacora.
                        if(_resultado){
                            Toast.makeText(getApplicationContext(),"Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        }

                        else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo m\u00e1s tarde!", Toast.LENGTH_LONG).show();
                            // The log entry carries the entire measurement string so the readings
                            // can be recovered from the log if the write did not go through.
                            Utils.InsertarBitacora(getApplicationContext(),toString(),"No se pudo registrar, intentelo m\u00e1s tarde! Folio: (" + String.valueOf(folio) + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }


                    }catch(Exception ex){
                        // The exception text is both shown to the user and written to the log,
                        // tagged with this activity's toString().
                        Toast.makeText(getApplicationContext(),"Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),toString(),"ERROR: " + ex.toString());
                    }
                }
            }
        });

        //TODO: ----------------------- CARGAR DATOS CUANDO SE ESTA EDITANDO -----------------------//
        if(String.valueOf(Global._VAR_IGET_INSPECCION) != ""){

            // Only a positive inspection id loads stored data; otherwise the button keeps the
            // GUARDAR label. Loading overwrites the current date already written into EDT_fecha
            // with the stored date.
            if(Global._VAR_IGET_INSPECCION>0) {

                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // Fetches the stored record by the global id. Its fields fill the date, unit and
                // mileage inputs, and its measurement string fills the twenty reading fields.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                //TODO: LLENAR CAMPOS
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // Relies on the twenty-field layout written by the save handler: indices 0–9 go to
                // depths 1–10 and 10–19 to pressures 1–10. For example, a string starting "8,7,"
                // puts 8 in EDT_pro_1 and 7 in EDT_pro_2.
                String[] parts = _e_.getMedicion().split(",");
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

                EDT_pre_1.setText(parts[10].toString());
                EDT_pre_2.setText(parts[11].toString());
                EDT_pre_3.setText(parts[12].toString());
                EDT_pre_4.setText(parts[13].toString());
                EDT_pre_5.setText(parts[14].toString());
                EDT_pre_6.setText(parts[15].toString());
                EDT_pre_7.setText(parts[16].toString());
                EDT_pre_8.setText(parts[17].toString());
                EDT_pre_9.setText(parts[18].toString());
                EDT_pre_10.setText(parts[19].toString());

                // The watchers are not registered yet, so the loaded pressures are recolored here
                // explicitly, with the same axle mapping the watchers use: positions 1–2 against
                // axle 1, 3–6 against axle 2, and 7–10 against axle 3.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));

                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));

                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));

                // Depth coloring takes only the field itself and needs no reference value from a
                // DAO.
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

                // The label tells the user that pressing the button will edit the loaded
                // inspection rather than create a new one.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }
            else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        //TODO: CAMBIAR COLORES DE PRESIONES ()
        //TODO:     EDT_pre_1
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The blink starts before the text changes, so it also fires on programmatic
                // setText calls made after this point. Clearing the other nine indicators keeps at
                // most this one blinking.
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) {
                // Recolors after every change, including deletions, by comparing the field against
                // the axle 1 value fetched fresh from the DAO.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });
        //TODO:     EDT_pre_2
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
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

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Position 2 is checked against the same axle 1 value as position 1.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        //TODO:     EDT_pre_3
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Positions 3 through 6 are checked against the axle 2 value.
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });
        //TODO:     EDT_pre_4
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });
        //TODO:     EDT_pre_5
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        //TODO:     EDT_pre_6
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });
        //TODO:     EDT_pre_7
        EDT_pre_7.addTextChangedListener(new TextWatcher() {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Positions 7 through 10 are checked against the axle 3 value.
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });
        //TODO:     EDT_pre_8
        EDT_pre_8.addTextChangedListener(new TextWatcher() {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });
        //TODO:     EDT_pre_9
        EDT_pre_9.addTextChangedListener(new TextWatcher() {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });
        //TODO:     EDT_pre_10
        EDT_pre_10.addTextChangedListener(new TextWatcher() {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        //TODO: CAMBIAR COLORES DE PROFUNDIDADES ()
        //TODO:     EDT_pro_1
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Depth watchers share the LL_n indicators with the pressure watchers, so editing
                // either EDT_pre_1 or EDT_pro_1 blinks LL_1.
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recolors from the field's own text after each change, the same call the load
                // block makes for loaded depths.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
        //TODO:     EDT_pro_2
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });
        //TODO:     EDT_pro_3
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });
        //TODO:      EDT_pro_4
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

        //TODO:    EDT_pro_5
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });

        //TODO:     EDT_pro_6
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

        //TODO:    EDT_pro_7
        EDT_pro_7.addTextChangedListener(new TextWatcher() {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });

        //TODO:     EDT_pro_8
        EDT_pro_8.addTextChangedListener(new TextWatcher() {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });

        //TODO:    EDT_pro_9
        EDT_pro_9.addTextChangedListener(new TextWatcher() {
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });

        //TODO:    EDT_pro_10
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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });
    }

    /**
     * super.onBackPressed() is not called, so the default finish of this activity does not run.
     * Back instead opens the inspections list on top, leaving this screen below it in the stack.
     */
    @Override
    public void onBackPressed() {
        // Comando nativo de Android para abrir otra actividad
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }
    // TODO: LEER FECHA
    private void obtenerFecha(){
        // The picker opens at the date captured when the activity was constructed (anio, mes,
        // dia), not at the date currently shown in EDT_fecha.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // The picker reports a zero-based month, so 1 is added before display. With
                // dayOfMonth 7 and month 10, the text becomes "07-11-" followed by the year.
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);

                EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();

            }

        }, anio, mes, dia);
        // The dialog is shown right away; the date field changes only when the user confirms a
        // date in onDateSet.
        recogerFecha.show();
    }

}
