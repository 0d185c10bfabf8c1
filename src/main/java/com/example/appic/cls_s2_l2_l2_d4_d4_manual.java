/*
 * Collects one inspection record: a date, a unit, a kilometre count, and fourteen positions that
 * each have a depth field and a pressure field. onCreate binds the views and wires the listeners.
 * When Global._VAR_IGET_INSPECCION is positive, it loads that record through _daoInspecciones_iget
 * and fills the form by splitting its comma-joined readings. The save button checks the fields in
 * a fixed order, joins the 28 readings (depths 1–14, then pressures 1–14), and inserts or edits
 * through the same DAO. Text watchers, attached after loading, blink the image for the position
 * being typed and recolor fields through Utils_iGET. Every exit path starts a new activity with
 * startActivity; none of them calls finish.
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
 * Holds every view as a field, so the anonymous listeners created in onCreate can read and update
 * them. The save handler and the record-loading branch both depend on the fourteen depth/pressure
 * pairs being bound before those listeners can fire.
 */
public class cls_s2_l2_l2_d4_d4_manual extends AppCompatActivity {

    private static final String BARRA = "-";
    private static final String CERO = "0";

    /**
     * Header inputs. EDT_fecha is filled only by the date picker, because its touch events are
     * consumed. EDT_unidad starts from Global._VAR_IGET_UNIDAD. EDT_km must parse as an int when
     * saving.
     */
    EditText EDT_fecha, EDT_unidad, EDT_km;
    /**
     * Depth and pressure inputs share an index. Pair n is stored at positions n-1 and n+13 of the
     * comma string. For example, pair 1 goes to pieces 0 and 14, and pair 14 goes to pieces 13 and
     * 27. Both fields of pair n animate image LL_n.
     */
    EditText EDT_pro_1, EDT_pre_1;
    EditText EDT_pro_2, EDT_pre_2;
    EditText EDT_pro_3, EDT_pre_3;
    EditText EDT_pro_4, EDT_pre_4;
    EditText EDT_pro_5, EDT_pre_5;
    EditText EDT_pro_6, EDT_pre_6;
    EditText EDT_pro_7, EDT_pre_7;
    EditText EDT_pro_8, EDT_pre_8;
    EditText EDT_pro_9, EDT_pre_9;
    EditText EDT_pro_10, EDT_pre_10;
    EditText EDT_pro_11, EDT_pre_11;
    EditText EDT_pro_12, EDT_pre_12;
    EditText EDT_pro_13, EDT_pre_13;
    EditText EDT_pro_14, EDT_pre_14;
    /**
     * Fourteen images, one per position. Only the image whose index matches the field being edited
     * runs the shared animation; the watchers clear the other thirteen on every edit.
     */
    ImageView LL_1;
    ImageView LL_2;
    ImageView LL_3;
    ImageView LL_4;
    ImageView LL_5;
    ImageView LL_6;
    ImageView LL_7;
    ImageView LL_8;
    ImageView LL_9;
    ImageView LL_10;
    ImageView LL_11;
    ImageView LL_12;
    ImageView LL_13;
    ImageView LL_14;
    /**
     * Image button whose only action in this file is to open the DispositivosVinculados screen.
     */
    ImageButton BTN_TIPO;

    /**
     * GUARDAR saves the form. Its label is switched to ACTUALIZAR when an existing record is
     * loaded. CANCELAR resets the global inspection id and leaves this screen.
     */
    Button BTN_GUARDAR;
    Button BTN_CANCELAR;

    /*-----FECHA ACTUAL-----*/
    public final Calendar c = Calendar.getInstance();
    /**
     * These initializers run in textual order when the object is created, which is before
     * onCreate, so c is already set when they read it. Calendar.MONTH is zero-based, and
     * DatePickerDialog also takes a zero-based month, so mes is passed to it unchanged. The +1
     * happens only when the picked date is formatted.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById call below. Otherwise those lookups
        // would not find the layout's views and would return null.
        super.onCreate(savedInstanceState);
        setContentView (R.layout.ly_s2_l2_l2_d4_d4);

        // The casts assume each id in ly_s2_l2_l2_d4_d4 has the matching widget type. A wrong type
        // fails here with a ClassCastException when the screen opens.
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
        EDT_pro_12 = (EditText) findViewById(R.id.pro_12);
        EDT_pro_13 = (EditText) findViewById(R.id.pro_13);
        EDT_pro_14 = (EditText) findViewById(R.id.pro_14);

        // Binds the fourteen images driven by the watchers. The id suffix must match the field
        // suffix, or the wrong image blinks.
        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2= (ImageView) findViewById(R.id.LL_2);
        LL_3= (ImageView) findViewById(R.id.LL_3);
        LL_4= (ImageView) findViewById(R.id.LL_4);
        LL_5= (ImageView) findViewById(R.id.LL_5);
        LL_6= (ImageView) findViewById(R.id.LL_6);
        LL_7= (ImageView) findViewById(R.id.LL_7);
        LL_8= (ImageView) findViewById(R.id.LL_8);
        LL_9= (ImageView) findViewById(R.id.LL_9);
        LL_10= (ImageView) findViewById(R.id.LL_10);
        LL_11= (ImageView) findViewById(R.id.LL_11);
        LL_12= (ImageView) findViewById(R.id.LL_12);
        LL_13= (ImageView) findViewById(R.id.LL_13);
        LL_14= (ImageView) findViewById(R.id.LL_14);

        // Binds the header fields and the three buttons. Their listeners are attached further
        // down.
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton)findViewById(R.id.BTN_tipo_inspeccion);

        // One Animation instance is shared by all fourteen images. Each watcher clears the other
        // images before starting it on its own image, so only one image runs it at a time.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);
        // Prefills the unit from the global selection. In edit mode this value is overwritten
        // below by the stored record's unit id.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // The date field is edited only through the picker, not the keyboard.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacting only on ACTION_UP opens the dialog once per tap. A single tap delivers
                // both DOWN and UP events, so reacting to both would open two dialogs.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha ();
                }
                // Returning true consumes every touch event, so the EditText's own touch handling
                // does not run. Focus and the cursor are not set by touching it.
                return true;
            }
        });

        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens DispositivosVinculados on top of this screen. This activity stays on the
                // back stack, because it is not finished.
                Intent _intent0 = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(_intent0);
            }
        });

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the global to 0 makes the next opening of this screen take the
                // new-record path. The load branch and the save branch both test this value for
                // being greater than 0.
                Global._VAR_IGET_INSPECCION = 0;
                // Goes to the unit list. The unsaved form content is not kept anywhere.
                Intent _intent0 = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(_intent0);
            }
        });

        // Reads all fields, stops at the first empty one with a toast, and otherwise builds and
        // stores the record. At most one toast appears per click, because the checks form a single
        // else-if chain.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // trim() removes surrounding spaces. Because of that, a field holding only spaces
                // counts as empty in the checks below, and spaces never reach the stored string.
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
                String _var_profundidad_11  = EDT_pro_11.getText().toString().trim();
                String _var_profundidad_12 = EDT_pro_12.getText().toString().trim();
                String _var_profundidad_13 = EDT_pro_13.getText().toString().trim();
                String _var_profundidad_14 = EDT_pro_14.getText().toString().trim();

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
                String _var_presion_11  = EDT_pre_11.getText().toString().trim();
                String _var_presion_12 = EDT_pre_12.getText().toString().trim();
                String _var_presion_13 = EDT_pre_13.getText().toString().trim();
                String _var_presion_14 = EDT_pre_14.getText().toString().trim();

                // The header values are checked first, in the order date, unit, kilometres.
                String _var_fecha = EDT_fecha.getText().toString().trim();
                String _var_unidad = EDT_unidad.getText().toString().trim();
                String _var_km = EDT_km.getText().toString().trim();

                // The chain tests fields in this order: date, unit, km, depth 1–14, then pressure
                // 1–14. For example, with only depth 3 and pressure 2 empty, the user sees the
                // depths message first. The pressures message appears only after every depth has a
                // value.
                if (_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                } else if (_var_unidad.equals("")) {
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                } else if (_var_km.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_5.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_6.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_7.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_8.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_9.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_10.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_11.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_12.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_13.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if (_var_profundidad_14.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }

                else if (_var_presion_1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_2.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_3.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_4.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_5.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_6.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_7.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_8.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_9.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_10.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_11.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_12.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_13.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else if (_var_presion_14.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }
                else {
                    try {
                        // A new DAO and a new entity are created on each save, so nothing is kept
                        // between clicks.
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // Parses the string returned by Utils.obtenerFechaActual for the
                        // America/Mexico_City zone. If that text is not digits, or does not fit in
                        // an int, parseInt throws, and the catch below reports it.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // The parsed number is handed to the DAO, and the value it returns
                        // replaces _folio. That returned value becomes the entity id, and it also
                        // appears in the failure log line.
                        _folio = _dao.obtenerFolio(_folio);

                        // Joins the 28 trimmed readings with commas: depths 1–14, then pressures
                        // 1–14. For example, depths all "8" and pressures all "100" give thirteen
                        // "8," pieces, then "8", then fourteen "100" pieces. The load branch in
                        // onCreate reads the readings back by these same indexes.
                        String _mediciones = (""+_var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+_var_profundidad_4+
                                ","+_var_profundidad_5+","+_var_profundidad_6+","+_var_profundidad_7+","+_var_profundidad_8+","+_var_profundidad_9+
                                ","+_var_profundidad_10+","+_var_profundidad_11+","+_var_profundidad_12+","+_var_profundidad_13+","+_var_profundidad_14+
                                ","+_var_presion_1+","+_var_presion_2+","+_var_presion_3+","+_var_presion_4+","+_var_presion_5+","+_var_presion_6+
                                ","+_var_presion_7+","+_var_presion_8+","+_var_presion_9+","+_var_presion_10+","+_var_presion_11+","+_var_presion_12+
                                ","+_var_presion_13+","+_var_presion_14+"").toString();

                        // Sets the entity's fields. The id is the folio from the DAO, the reading
                        // string is the one just built, and the unit comes from the global, not
                        // from EDT_unidad.
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        // setStatus(1) and setStatus_enviado(0) are fixed values on every save
                        // from this screen, both for new records and edited ones.
                        _e.setStatus(1);
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // parseInt throws NumberFormatException for non-digit text or a value
                        // outside the int range, e.g. "12a" or "3000000000". It lands in the catch
                        // below, which shows the message and logs it.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        // The date is stored as the text in the field. When it came from the
                        // picker, that text has the two-digit day-month-year form written in
                        // obtenerFecha.
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        // Starts as false, so only a true result from editar or insertar shows the
                        // success toast.
                        Boolean _resultado = false;


                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            // A positive global id sends the save to editar with that id, which is
                            // the same record the load branch showed. Zero or a negative value
                            // inserts a new row.
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                _resultado = _dao.editar(Global._VAR_IGET_INSPECCION,_e);
                            }
                            else {
                                _resultado = _dao.insertar(_e);
                            }
                        } else {
                            _resultado = _dao.insertar(_e);
                        }
                        // On success, opens the inspection list. This screen is not finished, so
                        // it stays under the list on the back stack.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            Intent _intent0 = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(_intent0);
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // The toString() passed here is the listener object's own, because
                            // inside the anonymous class that name resolves to its inherited
                            // method. The message records the folio, the joined readings, the unit
                            // and the date, so the failed save can be traced.
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: ("+_folio+") Mediciones: ("+_mediciones+") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")" );
                        }
                    } catch (Exception e) {
                        // Shows the exception text to the user, then writes the same text to the
                        // log through Utils.InsertarBitacora.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! ("+e.toString()+")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: "+e.toString());
                    }
                }
            }
        });


        // Loads the existing record, if any. This runs before the watchers below are attached, so
        // the setText calls here do not start animations or run the watcher recolors.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            if (Global._VAR_IGET_INSPECCION > 0) {
                // verUno must return a record for this id. The code calls the getters on the
                // result straight away.
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                // Fills the header from the stored record. The unit id replaces the value copied
                // from the global above.
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                String _mediciones = _e_.getMedicion();
                // Requires the stored string to split into at least 28 pieces. Pieces 0–13 go to
                // the depth fields, and pieces 14–27 go to the pressure fields. With fewer pieces,
                // the indexing below throws inside onCreate, where there is no catch.
                String m[] = _mediciones.split(",");

                EDT_pro_1.setText(m[0].toString());
                EDT_pro_2.setText(m[1].toString());
                EDT_pro_3.setText(m[2].toString());
                EDT_pro_4.setText(m[3].toString());
                EDT_pro_5.setText(m[4].toString());
                EDT_pro_6.setText(m[5].toString());
                EDT_pro_7.setText(m[6].toString());
                EDT_pro_8.setText(m[7].toString());
                EDT_pro_9.setText(m[8].toString());
                EDT_pro_10.setText(m[9].toString());
                EDT_pro_11.setText(m[10].toString());
                EDT_pro_12.setText(m[11].toString());
                EDT_pro_13.setText(m[12].toString());
                EDT_pro_14.setText(m[13].toString());

                EDT_pre_1.setText(m[14].toString());
                EDT_pre_2.setText(m[15].toString());
                EDT_pre_3.setText(m[16].toString());
                EDT_pre_4.setText(m[17].toString());
                EDT_pre_5.setText(m[18].toString());
                EDT_pre_6.setText(m[19].toString());
                EDT_pre_7.setText(m[20].toString());
                EDT_pre_8.setText(m[21].toString());
                EDT_pre_9.setText(m[22].toString());
                EDT_pre_10.setText(m[23].toString());
                EDT_pre_11.setText(m[24].toString());
                EDT_pre_12.setText(m[25].toString());
                EDT_pre_13.setText(m[26].toString());
                EDT_pre_14.setText(m[27].toString());

                // Colors are applied explicitly here because the afterTextChanged watchers, which
                // normally recolor, are not attached yet. Pressures pass the same constant 100
                // that their watchers use.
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

                // Depth fields are recolored through cambiarcolor_pro, which takes no second
                // argument, unlike the pressure call.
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

                // The label shows that a save will take the editar path for this record.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                // No record id, so the button keeps the label for a new record.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        /*----------------COMPROBAR ANIMACIÓN----------------*/
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // Each pressure watcher does two things. Before a change, it starts the animation on
            // its own image and clears the other thirteen. After the change, it recolors its own
            // field. Pressure n and depth n both target LL_n.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged runs on every edit, including the first keystroke and
                // deletions. Switching to another field's position moves the animation there on
                // that field's next edit.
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

            // Nothing is needed mid-change. The animation is started before the change, and the
            // color is applied once the edit is complete.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
                // Recoloring here sees the final text of this edit. Each keystroke reapplies it
                // with the constant 100.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
            }
        });
        // Position 2: LL_2 is started and every other image is cleared, so a single image runs the
        // shared animation.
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

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            // The same pattern for position 5. The only thing that differs between these watchers
            // is the index, both of the image and of the field.
            @Override public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);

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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9,100);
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10,100);
            }
        });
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
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pre(EDT_pre_11,100);
            }
        });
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
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pre(EDT_pre_12,100);
            }
        });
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
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pre(EDT_pre_13,100);
            }
        });
        // Last pressure watcher. It starts the animation on LL_14 and clears LL_1 to LL_13.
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
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
                // Recolors pressure 14 after each edit, using the same constant as the other
                // pressure fields.
                Utils_iGET.cambiarcolor_pre(EDT_pre_14,100);
            }
        });

        /*----------------COMPROBAR LLANTAS----------------*/

        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // Depth watchers mirror the pressure ones, so typing in depth n also blinks LL_n. The
            // only difference is that their recolor call is cambiarcolor_pro.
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

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
                // Depth fields are recolored after every change through cambiarcolor_pro, with no
                // second argument.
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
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
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
            }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);

            }
        });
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
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });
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
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);

            }
        });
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
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pro(EDT_pro_13);
            }
        });
        // Last depth watcher. It starts the animation on LL_14 and clears LL_1 to LL_13.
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
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s)
            {
                Utils_iGET.cambiarcolor_pro(EDT_pro_14);
            }

        });

    }




    /**
     * Leaving with Back always opens the inspection list, rather than returning to the previous
     * screen. super.onBackPressed is not called, so this activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        Intent _intent0 = new Intent(this, cls_inspecciones_iget.class);
        startActivity(_intent0);
    }

    /**
     * Opens a date picker that starts on the date captured in mes, dia and anio when the activity
     * was created. The picked date is written into EDT_fecha.
     */
    private void obtenerFecha()
    {
        // The listener runs only when the user confirms a date. Dismissing the dialog leaves
        // EDT_fecha unchanged.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
            {
                // DatePickerDialog reports months zero-based, so 1 is added before formatting. For
                // example, month index 10 becomes 11.
                final int mesActual = month + 1;
                // Pads one-digit values to two digits. Day 7 becomes "07", and day 12 stays "12".
                // The month is padded the same way, so index 0 becomes "01".
                String diaFormateado = (dayOfMonth < 10)? "0" + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10)? "0" + String.valueOf(mesActual):String.valueOf(mesActual);

                // Writes day-month-year separated by dashes, with the year left as given. This
                // field text is what the save handler stores as the date.
                EDT_fecha.setText(diaFormateado + "-" + mesFormateado + "-" +year);
                String _fecha = EDT_fecha.getText().toString().trim().replace( "/", "" ).replace( "-", "" ).trim();
            }
        },anio, mes, dia);
        // show() returns immediately, and the date arrives later through onDateSet.
        recogerFecha.show();
    }
}
