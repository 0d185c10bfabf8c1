/*
 * Shows a form for one inspection with fourteen depth readings, fourteen pressure readings, a
 * date, a unit and a mileage value, and saves it through _daoInspecciones_iget as a new record or
 * as an edit of an existing one. Two shared globals drive it: the unit text comes from
 * _VAR_IGET_UNIDAD, and a positive _VAR_IGET_INSPECCION makes onCreate load that record, split its
 * comma-joined measurement string back into the fields and relabel the save button. Save reads
 * every field, stops at the first empty one with a toast, then joins the 28 readings into one
 * string with depths first and pressures after, the same order the loader splits. Typing in any
 * reading field makes the ImageView with the same index blink and reruns a Utils_iGET colour
 * helper on that field. The date field opens a DatePickerDialog instead of taking typed text.
 */
package com.example.appic;

import static com.example.appic.Global._VAR_IGET_INSPECCION;
import static com.example.appic.Global._VAR_IGET_UNIDAD;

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
 * Activity that keeps all form state in fields; the EditText, ImageView and button fields stay
 * null until onCreate binds them, so the listeners and obtenerFecha all rely on onCreate having
 * run first.
 */
public class cls_s2_d2_d2_t4_t4_manual extends AppCompatActivity {
    /**
     * Pressure inputs 1 to 14; position n here pairs with EDT_pro_n and LL_n, and their text fills
     * slots 14 to 27 of the saved measurement string (EDT_pre_1 in slot 14, EDT_pre_14 in slot
     * 27).
     */
    EditText
            EDT_pre_1,
            EDT_pre_2,
            EDT_pre_3,
            EDT_pre_4,
            EDT_pre_5,
            EDT_pre_6,
            EDT_pre_7,
            EDT_pre_8,
            EDT_pre_9,
            EDT_pre_10,
            EDT_pre_11,
            EDT_pre_12,
            EDT_pre_13,
            EDT_pre_14;
    /**
     * Depth inputs 1 to 14 fill slots 0 to 13 of the measurement string; the three trailing fields
     * hold the date text written by obtenerFecha, the unit shown from _VAR_IGET_UNIDAD, and the
     * mileage that save parses with Integer.parseInt.
     */
    EditText
            EDT_pro_1,
            EDT_pro_2,
            EDT_pro_3,
            EDT_pro_4,
            EDT_pro_5,
            EDT_pro_6,
            EDT_pro_7,
            EDT_pro_8,
            EDT_pro_9,
            EDT_pro_10,
            EDT_pro_11,
            EDT_pro_12,
            EDT_pro_13,
            EDT_pro_14,
            EDT_fecha, EDT_unidad, EDT_km;
    /**
     * One image per position; the watcher on EDT_pre_n or EDT_pro_n starts the blink on LL_n and
     * clears the other thirteen, so typing moves the highlight to the matching position.
     */
    ImageView
            LL_1,
            LL_2,
            LL_3,
            LL_4,
            LL_5,
            LL_6,
            LL_7,
            LL_8,
            LL_9,
            LL_10,
            LL_11,
            LL_12,
            LL_13,
            LL_14;
    /**
     * Read once when the activity object is constructed; mes, dia and anio are copied from it at
     * that moment, so the date picker opens on the day this screen was created and is not
     * refreshed each time the field is tapped.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based, which is the form DatePickerDialog expects for its initial
     * month, so no adjustment is made here; the +1 is applied only when the chosen date is
     * formatted.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * Padding prefix and separator that obtenerFecha uses to build the day-month-year text.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";
    /**
     * Back starts cls_inspecciones_iget with a plain Intent in place of the default back handling,
     * since super.onBackPressed() is not called.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }
    /**
     * Cancel, save and the image button that opens DispositivosVinculados; the save label becomes
     * ACTUALIZAR or GUARDAR in onCreate depending on the mode.
     */
    Button BTN_CANCELAR , BTN_GUARDAR;
    ImageButton BTN_TIPO;
    /**
     * Binds the views, shows the unit, wires the date, navigation and save handlers, loads an
     * existing inspection when _VAR_IGET_INSPECCION is positive, and only then adds the 28 text
     * watchers. That order matters: the setText calls made while loading run before any watcher
     * exists, so they trigger neither blink nor colour callbacks, which is why the load branch
     * calls the colour helpers itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below; findViewById returns null for an id it
        // cannot find, and the first use of that field would then throw NullPointerException.
        setContentView(R.layout.ly_s2_d2_d2_t4_t4);
        //PRESION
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
        EDT_pre_13 = (EditText) findViewById(R.id.pre_13);
        EDT_pre_14 = (EditText) findViewById(R.id.pre_14);
        //PROFUNDIDAD
        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText) findViewById(R.id.pro_5);
        EDT_pro_6 = (EditText) findViewById(R.id.pro_6);
        EDT_pro_7 = (EditText) findViewById(R.id.pro_7);
        EDT_pro_8= (EditText) findViewById(R.id.pro_8);
        EDT_pro_9 = (EditText) findViewById(R.id.pro_9);
        EDT_pro_10 = (EditText) findViewById(R.id.pro_10);
        EDT_pro_11 = (EditText) findViewById(R.id.pro_11);
        EDT_pro_12 = (EditText) findViewById(R.id.pro_12);
        EDT_pro_13 = (EditText) findViewById(R.id.pro_13);
        EDT_pro_14 = (EditText) findViewById(R.id.pro_14);
        //PARA LA IMAGEN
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
        LL_11 = (ImageView) findViewById(R.id.LL_11);
        LL_12 = (ImageView) findViewById(R.id.LL_12);
        LL_13 = (ImageView) findViewById(R.id.LL_13);
        LL_14 = (ImageView) findViewById(R.id.LL_14);
        //datos
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        //boton
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR= (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        //ANIMACION
        final Animation miAnimacion = AnimationUtils.loadAnimation(this,R.anim.parpadeo);
        //UNIDAD
        EDT_unidad.setText(String.valueOf(_VAR_IGET_UNIDAD));
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The picker opens only on ACTION_UP, so one tap shows one dialog rather than one
                // for the down event and another for the up event.
                if (MotionEvent.ACTION_UP == event.getAction()){obtenerFecha();}
                // Returning true consumes every touch event, so the EditText's own touch handling
                // does not run and the date reaches the field through obtenerFecha rather than by
                // typing.
                return true;
            }
        });
        // Opens DispositivosVinculados from the application context; nothing on this form is saved
        // or put into the Intent first.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(i);
            }
        });
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the shared inspection id to 0 before leaving, so the next time this form
                // opens it starts in create mode instead of reloading the record that was being
                // edited.
                _VAR_IGET_INSPECCION =0;
                Intent i = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(i);
            }
        });
        // Save handler: reads all 31 fields, checks them in a fixed order, builds an
        // _eInspecciones_iget and either updates or inserts it; any exception from the build, the
        // database calls or the navigation is caught and logged.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String _var_profundidad_1,_var_profundidad_2,_var_profundidad_3,_var_profundidad_4,_var_profundidad_5,_var_profundidad_6,_var_profundidad_7,_var_profundidad_8,_var_profundidad_9,_var_profundidad_10,_var_profundidad_11,_var_profundidad_12,_var_profundidad_13,_var_profundidad_14;
                String _var_presion_1,_var_presion_2,_var_presion_3,_var_presion_4,_var_presion_5,_var_presion_6,_var_presion_7,_var_presion_8,_var_presion_9,_var_presion_10,_var_presion_11,_var_presion_12,_var_presion_13,_var_presion_14;
                String _var_fecha,_var_unidad,_var_km;
                // Every value is trimmed before the emptiness checks, so a field holding only
                // spaces counts as empty and is rejected.
                _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                _var_profundidad_7 = EDT_pro_7.getText().toString().trim();
                _var_profundidad_8 = EDT_pro_8.getText().toString().trim();
                _var_profundidad_9 = EDT_pro_9.getText().toString().trim();
                _var_profundidad_10 = EDT_pro_10.getText().toString().trim();
                _var_profundidad_11 = EDT_pro_11.getText().toString().trim();
                _var_profundidad_12 = EDT_pro_12.getText().toString().trim();
                _var_profundidad_13 = EDT_pro_13.getText().toString().trim();
                _var_profundidad_14 = EDT_pro_14.getText().toString().trim();
                //PRESION
                _var_presion_1 = EDT_pre_1.getText().toString().trim();
                _var_presion_2 = EDT_pre_2.getText().toString().trim();
                _var_presion_3 = EDT_pre_3.getText().toString().trim();
                _var_presion_4 = EDT_pre_4.getText().toString().trim();
                _var_presion_5 = EDT_pre_5.getText().toString().trim();
                _var_presion_6 = EDT_pre_6.getText().toString().trim();
                _var_presion_7 = EDT_pre_7.getText().toString().trim();
                _var_presion_8 = EDT_pre_8.getText().toString().trim();
                _var_presion_9 = EDT_pre_9.getText().toString().trim();
                _var_presion_10 = EDT_pre_10.getText().toString().trim();
                _var_presion_11 = EDT_pre_11.getText().toString().trim();
                _var_presion_12 = EDT_pre_12.getText().toString().trim();
                _var_presion_13 = EDT_pre_13.getText().toString().trim();
                _var_presion_14 = EDT_pre_14.getText().toString().trim();
                //DATOS
                _var_fecha = EDT_fecha.getText().toString().trim();
                _var_unidad = EDT_unidad.getText().toString().trim();
                _var_km = EDT_km.getText().toString().trim();
                // The checks form a single else-if chain, so only the first missing value is
                // reported: date, then unit, then mileage, then depths 1 to 14, then pressures 1
                // to 14. For example, with depth 3 and pressure 7 both blank, the user sees only
                // the depth message and no save is attempted.
                if(_var_fecha.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }else if(_var_unidad.equals("")){
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }else if(_var_km.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_6.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_7.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_8.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_9.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_10.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_11.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_12.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_13.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_profundidad_14.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                } else if(_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_5.equals("")){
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
                }else {
                    // Reached only when all 31 trimmed values are non-empty; everything from
                    // building the DAO to the result toast sits in one try, so a parse failure, a
                    // DAO exception or a failed navigation all end in the same error toast and log
                    // entry.
                    try {
                        // The DAO is built from the application context on each save rather than
                        // from the activity.
                        _daoInspecciones_iget _dao=new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e=new _eInspecciones_iget();
                        // The folio seed is the string returned by Utils.obtenerFechaActual for
                        // the America/Mexico_City zone, parsed as an int; if that string is not a
                        // plain integer within int range, parseInt throws NumberFormatException
                        // and the catch below reports it.
                        int _int_folio= Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // The parsed value is handed to _dao.obtenerFolio and replaced by whatever
                        // it returns; that result becomes the record id and also appears in the
                        // failure log.
                        _int_folio=_dao.obtenerFolio(_int_folio);
                        // Joins the 28 readings with commas, depths 1 to 14 first and pressures 1
                        // to 14 after, giving 27 separators when no value contains a comma. The
                        // loader in onCreate splits on commas and reads indices 0 to 13 as depths
                        // and 14 to 27 as pressures, so both sides must keep this order; a comma
                        // typed inside a value would add an entry and shift every later position
                        // by one.
                        String _mediciones=_var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+_var_profundidad_4+","+_var_profundidad_5+","+_var_profundidad_6+","+_var_profundidad_7+","+_var_profundidad_8+","+_var_profundidad_9+","+_var_profundidad_10+","+_var_profundidad_11+","+_var_profundidad_12+","+_var_profundidad_13+","+_var_profundidad_14+","+_var_presion_1+","+_var_presion_2+","+_var_presion_3+","+_var_presion_4+","+_var_presion_5+","+_var_presion_6+","+_var_presion_7+","+_var_presion_8+","+_var_presion_9+","+_var_presion_10+","+_var_presion_11+","+_var_presion_12+","+_var_presion_13+","+_var_presion_14;
                        // The id is set to the new folio on both paths, including an edit, where
                        // editar also receives _VAR_IGET_INSPECCION as its first argument.
                        _e.setId(_int_folio);
                        _e.setMedicion(_mediciones);
                        // Status 1 here and status_enviado 0 below are written on every save, so
                        // an edited record gets the same two values as a new one.
                        _e.setStatus(1);
                        // The unit id comes from the global, not from EDT_unidad; the unit text on
                        // screen only takes part in the emptiness check.
                        _e.setIdunidad(_VAR_IGET_UNIDAD);
                        // Mileage must be a whole int: a value such as 12.5, a thousands separator
                        // or anything beyond int range makes parseInt throw, which skips the DAO
                        // call and shows the error toast with the exception text.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        // The date is stored as the text in EDT_fecha, in the day-month-year form
                        // obtenerFecha writes, or as loaded from the record in edit mode.
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);
                        Boolean _resultado=false;
                        // The path is decided by _VAR_IGET_INSPECCION: a positive value means the
                        // form was opened on an existing inspection, so editar is called with that
                        // id; zero or a negative value inserts a new record. For example, after
                        // Cancel sets the global to 0, the next save on this screen inserts.
                        if(String.valueOf(_VAR_IGET_INSPECCION) != "" && _VAR_IGET_INSPECCION>0){
                            _resultado=_dao.editar(_VAR_IGET_INSPECCION,_e);
                        }else{
                            _resultado=_dao.insertar(_e);
                        }
                        // The Boolean stored from either DAO call decides the outcome, and only
                        // true navigates away; a null result would throw NullPointerException on
                        // unboxing here, which the catch then handles like any other error.
                        if (_resultado){
                            // On success the user goes to cls_inspecciones_iget; the global
                            // inspection id is left unchanged on this path.
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(i);
                        }else{
                            // On a false result the user stays on the form with every value still
                            // filled in, so the save can be retried.
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // The folio, measurement string, unit and date go into the log through
                            // Utils.InsertarBitacora. Inside the anonymous listener, the
                            // unqualified toString() resolves to the listener object's own
                            // Object.toString(), not the activity's, so that string is what is
                            // passed as the source.
                            Utils.InsertarBitacora(getApplicationContext(),toString(),"No se pudo registrar, intentelo más tarde! Folio: ("+_int_folio+") Mediciones: ("+_mediciones+") Unidad: ("+_VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                        }
                    } catch (Exception e) {
                        // The exception's toString(), which carries its class name and message, is
                        // shown in the toast and then logged with an ERROR prefix.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! ("+e.toString()+")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(),toString(),"ERROR: " + e.toString());
                    }
                }
            }
        });
        // Decides the screen mode before any watcher is attached; the nested test on
        // _VAR_IGET_INSPECCION > 0 is what separates the two modes. Positive loads that inspection
        // and relabels save as ACTUALIZAR; otherwise the label is GUARDAR and the reading fields
        // keep their layout defaults.
        if(String.valueOf(_VAR_IGET_INSPECCION) != ""){
            if(_VAR_IGET_INSPECCION>0){
                //INSPECCION
                _daoInspecciones_iget _dao_=new _daoInspecciones_iget(getApplicationContext());
                // verUno fetches the stored inspection by the global id, and the getters below
                // read straight from its result.
                _eInspecciones_iget _e_=_dao_.verUno(_VAR_IGET_INSPECCION);
                //DATOS
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));
                //LLANTAS
                String _medicion=_e_.getMedicion();
                // split with a one-character pattern drops trailing empty entries, so a string
                // with fewer than 28 items, or with empty items at its end, leaves _m shorter than
                // 28 and the index reads below throw ArrayIndexOutOfBoundsException.
                String[] _m = _medicion.split(",");
                // Indices 0 to 13 go back to depth fields 1 to 14, mirroring the join in the save
                // handler.
                EDT_pro_1.setText(_m[0].toString());
                EDT_pro_2.setText(_m[1].toString());
                EDT_pro_3.setText(_m[2].toString());
                EDT_pro_4.setText(_m[3].toString());
                EDT_pro_5.setText(_m[4].toString());
                EDT_pro_6.setText(_m[5].toString());
                EDT_pro_7.setText(_m[6].toString());
                EDT_pro_8.setText(_m[7].toString());
                EDT_pro_9.setText(_m[8].toString());
                EDT_pro_10.setText(_m[9].toString());
                EDT_pro_11.setText(_m[10].toString());
                EDT_pro_12.setText(_m[11].toString());
                EDT_pro_13.setText(_m[12].toString());
                EDT_pro_14.setText(_m[13].toString());
                //LLANTAS
                EDT_pre_1.setText(_m[14].toString());
                EDT_pre_2.setText(_m[15].toString());
                EDT_pre_3.setText(_m[16].toString());
                EDT_pre_4.setText(_m[17].toString());
                EDT_pre_5.setText(_m[18].toString());
                EDT_pre_6.setText(_m[19].toString());
                EDT_pre_7.setText(_m[20].toString());
                EDT_pre_8.setText(_m[21].toString());
                EDT_pre_9.setText(_m[22].toString());
                EDT_pre_10.setText(_m[23].toString());
                EDT_pre_11.setText(_m[24].toString());
                EDT_pre_12.setText(_m[25].toString());
                EDT_pre_13.setText(_m[26].toString());
                EDT_pre_14.setText(_m[27].toString());
                //COLORES
                //LLANTAS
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
                //NEUMATICOS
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
                // The label signals that saving will take the editar path.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }else{
                // Reached when the global is zero or negative; saving will insert.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }
        // Each pressure watcher does two things: before a change it moves the blink to the image
        // with its own index, and after the change it reruns the colour helper on its own field.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged fires on every edit, deletions included; startAnimation
                // restarts the blink on LL_1 each time while the other thirteen are cleared, so no
                // more than one image blinks at once.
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
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Runs once the Editable holds its new content, so the helper sees the final text
                // of EDT_pre_1.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
            }
        });
        // Same pattern for position 2: LL_2 blinks, LL_1 and LL_3 to LL_14 are cleared.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Colour for pressure 2 is recomputed after each change with the same argument
                // 100.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
            }
        });
        // Position 3 watcher; only the index of the started image differs from the others.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pre_3 once its text has changed.
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
            }
        });
        // Position 4 watcher; clearing the other images first keeps the highlight on the field
        // being edited.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pre_4 after the change.
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
            }
        });
        // Position 5 watcher; its blink target LL_5 is also driven by EDT_pro_5.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pre_5 after the change.
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
            }
        });
        // Position 6 watcher; a single keystroke restarts the shared animation on LL_6.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pre_6 after the change.
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
            }
        });
        // Position 7 watcher, following the same clear-all-but-one pattern.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pre_7 after the change.
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);
            }
        });
        // Position 8 watcher; LL_8 blinks, all other images stop.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pre_8 after the change.
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);
            }
        });
        // Position 9 watcher.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pre_9 after the change.
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,100);
            }
        });
        // Position 10 watcher; the field's text lands in slot 23 of the saved measurement string.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pre_10 after the change.
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,100);
            }
        });
        // Position 11 watcher.
        EDT_pre_11.addTextChangedListener(new TextWatcher() {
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
                LL_10.clearAnimation();
                LL_11.startAnimation(miAnimacion);
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pre_11 after the change.
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,100);
            }
        });
        // Position 12 watcher.
        EDT_pre_12.addTextChangedListener(new TextWatcher() {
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
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.startAnimation(miAnimacion);
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pre_12 after the change.
                Utils_iGET.cambiarcolor_pre(EDT_pre_12,100);
            }
        });
        // Position 13 watcher.
        EDT_pre_13.addTextChangedListener(new TextWatcher() {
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
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.startAnimation(miAnimacion);
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pre_13 after the change.
                Utils_iGET.cambiarcolor_pre(EDT_pre_13,100);
            }
        });
        // Last pressure watcher; its text is slot 27, the final entry of the measurement string.
        EDT_pre_14.addTextChangedListener(new TextWatcher() {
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
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.startAnimation(miAnimacion);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pre_14 after the change.
                Utils_iGET.cambiarcolor_pre(EDT_pre_14,100);
            }
        });
        // Depth watchers drive the same images as the pressure watchers, so editing either field
        // at position 1 blinks LL_1; only the after step differs, calling cambiarcolor_pro with no
        // second argument.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Colour for depth 1 is recomputed after every change, matching what the load
                // branch applied.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
        // Depth position 2; shares LL_2 with EDT_pre_2.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pro_2 after the change.
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });
        // Depth position 3.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pro_3 after the change.
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });
        // Depth position 4.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pro_4 after the change.
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });
        // Depth position 5.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pro_5 after the change.
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });
        // Depth position 6.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pro_6 after the change.
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });
        // Depth position 7; its text is slot 6 of the measurement string.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pro_7 after the change.
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });
        // Depth position 8.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pro_8 after the change.
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });
        // Depth position 9.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pro_9 after the change.
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });
        // Depth position 10.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pro_10 after the change.
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });
        // Depth position 11.
        EDT_pro_11.addTextChangedListener(new TextWatcher() {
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
                LL_10.clearAnimation();
                LL_11.startAnimation(miAnimacion);
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pro_11 after the change.
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });
        // Depth position 12.
        EDT_pro_12.addTextChangedListener(new TextWatcher() {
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
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.startAnimation(miAnimacion);
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pro_12 after the change.
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
        });
        // Depth position 13.
        EDT_pro_13.addTextChangedListener(new TextWatcher() {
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
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.startAnimation(miAnimacion);
                LL_14.clearAnimation();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pro_13 after the change.
                Utils_iGET.cambiarcolor_pro(EDT_pro_13);
            }
        });
        // Last depth watcher; its text is slot 13, just before the first pressure in the
        // measurement string.
        EDT_pro_14.addTextChangedListener(new TextWatcher() {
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
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.startAnimation(miAnimacion);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes colour for EDT_pro_14 after the change.
                Utils_iGET.cambiarcolor_pro(EDT_pro_14);
            }
        });
    }

    /**
     * Builds and shows a new DatePickerDialog on each tap, preset to anio, mes and dia as captured
     * when the activity was constructed; the chosen date is written into EDT_fecha as
     * day-month-year text.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker reports a zero-based month, so 1 is added before formatting; month
                // index 0 becomes 1.
                final int mesActual = month + 1;
                // Values below 10 get a leading CERO, so dayOfMonth 5 becomes 05 while 15 stays
                // 15; the month is padded the same way.
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                // With dayOfMonth 5 and month index 2 the text is 05-03- followed by the year,
                // since BARRA is the hyphen separator.
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();
            }
        },anio, mes, dia);
        // show() only displays the dialog; EDT_fecha changes later, inside onDateSet, once the
        // user confirms a date.
        recogerFecha.show();
    }
}
