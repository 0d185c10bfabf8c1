/*
 * Runs a form for recording one inspection of a unit: a date, a mileage, five depth readings and
 * five pressure readings. onCreate binds the views, attaches the listeners and, when
 * Global._VAR_IGET_INSPECCION holds an id above zero, fills the form from that stored record
 * through _daoInspecciones_iget.verUno. Saving validates the fields in a fixed order, joins the
 * ten readings into one comma-separated string and either edits the stored record or inserts a new
 * one. Global._VAR_IGET_INSPECCION is the shared state: it decides load versus blank form here and
 * edit versus insert on save, and the cancel button resets it to 0.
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

public class cls_s2_d2_sp1_manual extends AppCompatActivity {


    /**
     * ****************************************************
     * DECLARACION DE VARIABLES Y ELEMENTOS DEL MENU
     * ****************************************************
     */

    /*=================================
     * EDITTEXT
     *================================*/

    private static final String BARRA = "-";
    /**
     * CERO and BARRA are used only in obtenerFecha, to zero-pad the day and month and to join the
     * date parts.
     */
    private static final String CERO = "0";
    /**
     * EDT_unidad is prefilled from Global._VAR_IGET_UNIDAD, EDT_fecha is filled only through the
     * date dialog, and EDT_km must parse as an int when saving.
     */
    EditText EDT_fecha, EDT_km, EDT_unidad;
    /**
     * The five pro fields are the depth inputs, as the validation messages show; their order is
     * the order of the first five values in the stored measurement string.
     */
    EditText EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5;
    /**
     * The five pre fields are the pressure inputs and fill positions six to ten of the measurement
     * string, so field n always pairs with pro field n and with indicator LL_n.
     */
    EditText EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5;
    /*=================================
     * FECHA
     *================================*/

    public final Calendar c = Calendar.getInstance();
    /**
     * These three values are read once, when the activity instance is built, so the date dialog
     * always opens on the day the screen was created rather than on a date the user chose earlier;
     * MONTH stays zero-based because DatePickerDialog expects that too.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    /*=================================
     * BUTTON - IMAGE BUTTON
     *================================*/
    Button BTN_CANCELAR, BTN_GUARDAR;
    /**
     * BTN_TIPO only opens the DispositivosVinculados screen and passes it no data.
     */
    ImageButton BTN_TIPO;
    /*=================================
     * IMAGE VIEW
     *================================*/
    ImageView LL_1, LL_2, LL_3, LL_4, LL_5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout defining the matching id; a missing id
        // leaves the field null and the later calls on it would throw.
        setContentView(R.layout.ly_s2_d2_sp1);

        /**
         * ****************************************************
         * DECLARANDO EDITTEXT
         * ****************************************************
         */


        EDT_pre_1 = findViewById(R.id.pre_1);
        EDT_pre_2 = findViewById(R.id.pre_2);
        EDT_pre_3 = findViewById(R.id.pre_3);
        EDT_pre_4 = findViewById(R.id.pre_4);
        EDT_pre_5 = findViewById(R.id.pre_5);
        EDT_pro_1 = findViewById(R.id.pro_1);
        EDT_pro_2 = findViewById(R.id.pro_2);
        EDT_pro_3 = findViewById(R.id.pro_3);
        EDT_pro_4 = findViewById(R.id.pro_4);
        EDT_pro_5 = findViewById(R.id.pro_5);

        /*=================================
         * DECLARANDO IMAGE VIEW
         *================================*/

        LL_1 = findViewById(R.id.LL_1);
        // LL_1 to LL_5 are the indicators that blink while the matching depth or pressure field is
        // being edited.
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);
        // LL_5 is bound to the view with id LLR_1, unlike the other four, which follow the LL_n
        // ids.
        LL_5 = findViewById(R.id.LLR_1);


        /**
         * ****************************************************
         * DECLARANDO EDITTEXT
         * ****************************************************
         */


        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        // EDT_unidad and EDT_km are bound here, after the unit and mileage values are declared
        // above but before any text is set on them.
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);


        /*=================================
         * DECLARANDO BUTTON
         * ================================*/

        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);

        // The animation is loaded once and shared by all ten text watchers, so starting it on one
        // indicator and clearing the others leaves only one indicator blinking at a time.
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);

        /*=================================
         * DECLARANDO LA ANIMACION
         *================================*/
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);


        /*=================================
         * CARGANDO INFORMACION EN LOS EDITTEXT
         *================================*/

        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));
        /*=================================
         * LISTENER FECHA
         *================================*/

        EDT_fecha.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Only ACTION_UP opens the picker, so a single tap shows one dialog
                        // instead of one for the down event and one for the up event.
                        if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                            obtenerFecha();
                        }
                        // Returning true consumes every touch event, so the date field never takes
                        // focus or shows the keyboard; the only way to fill it is through
                        // obtenerFecha.
                        return true;
                    }
                }
        );
        /*=================================
         * LISTENER TIPO INSPECCCION
         *================================*/

        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen is started on top of this one and this activity is not finished, so
                // returning comes back to the form with its current values.
                Intent i = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(i);
            }
        });
        /*=================================
         * LISTENER BOTON CANCELAR
         *================================*/

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the id to 0 makes both the load block below and the save branch treat
                // the next opening of this screen as a new inspection.
                Global._VAR_IGET_INSPECCION = 0;
                Intent i = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(i);
            }
        });

        /*=================================
         * LISTENER BOTON GUARDAR o ACTUALIZAR
         *================================*/

        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                /*=================================
                 * Obteniendo los datos de los edittext
                 *================================*/
                String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                // All values are trimmed, so a field holding only spaces counts as empty in the
                // checks below.
                String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                String _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                /*=================================
                 * Obteniendo los datos de los edittext presión
                 *================================*/
                String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                String _var_presion_4 = EDT_pre_4.getText().toString().trim();
                String _var_presion_5 = EDT_pre_5.getText().toString().trim();

                /*=====================================
                 *DECLARANDO DEL CALENDARIO
                 *====================================*/
                String _var_fecha = EDT_fecha.getText().toString().trim();

                /*=====================================
                 *DECLARANDO UNIDAD y KILOMETRAJE
                 *====================================*/
                String _var_unidad = EDT_unidad.getText().toString().trim();
                // The unit is read from the field, but saving stores Global._VAR_IGET_UNIDAD, so
                // the field text only takes part in the empty check.
                String _var_km = EDT_km.getText().toString().trim();


                /*=====================================
                 * VALIDACION Y ENVIO
                 *====================================*/

                if (_var_fecha.equals("")) {
                    // The checks stop at the first empty field and show one toast: date, then
                    // unit, then mileage, then depths 1 to 5, then pressures 1 to 5. Nothing is
                    // saved unless all thirteen fields have text.
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }
                     else if(_var_unidad.equals("")){
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }else if(_var_km.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                }
                else if(_var_profundidad_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }else if(_var_profundidad_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                }
                else if(_var_presion_1.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_2.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_3.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_4.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }else if(_var_presion_5.equals("")){
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                }

                else {

                    try {
                        /*=================================
                         * Instanciando objeto dao y el objeto de persistencia
                         *================================*/
                        _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e_ = new _eInspecciones_iget();
                        // The current date text from Utils for the given time zone must parse as
                        // an int; if it does not, parseInt throws and the catch below shows the
                        // error and logs it. The number is then passed through _dao_.obtenerFolio,
                        // and the value it returns becomes the record id.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = _dao_.obtenerFolio(_folio);
                        // The ten readings are joined in a fixed order, depths 1 to 5 and then
                        // pressures 1 to 5, for example "8,7,9,8,7,32,33,32,31,30". The load code
                        // below splits on commas and reads positions 0 to 9 in that same order, so
                        // the two orders must stay in step, and a comma typed inside a reading
                        // would shift every later value.
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + ","
                                + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_presion_1 + "," + _var_presion_2 + ","
                                + _var_presion_3 + "," + _var_presion_4 + "," + _var_presion_5;

                        /*=================================
                         * Seteamos los datos del objeto de persistencia
                         *================================*/
                        _e_.setId(_folio);
                        _e_.setMedicion(_mediciones);
                        // Each save, new or edited, is stored with status 1 and status_enviado 0.
                        _e_.setStatus(1);
                        _e_.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // A mileage that is not a valid int, such as "12.5" or a value past
                        // Integer.MAX_VALUE, makes parseInt throw, and the save ends in the catch
                        // block.
                        _e_.setKilometraje(Integer.parseInt(_var_km));
                        _e_.setfecha(_var_fecha);
                        _e_.setStatus_enviado(0);
                        /*=================================
                         * Guardamos registro
                         *================================*/
                        Boolean _resultado = false;
                        // String.valueOf on an int returns a new string, so the first test always
                        // holds and the choice rests on the id alone. An id above zero edits that
                        // record with the newly built entity, and zero or a negative id inserts a
                        // new record.
                        if ((String.valueOf(Global._VAR_IGET_INSPECCION) == "") == false && Global._VAR_IGET_INSPECCION > 0) {
                            _resultado = _dao_.editar(Global._VAR_IGET_INSPECCION, _e_);
                        } else {
                            _resultado = _dao_.insertar(_e_);
                        }

                        // On success this screen starts the inspections list but is not finished,
                        // so it stays in the back stack under the list.
                        if (_resultado) {
                            /*=================================
                             * Mostramos Toast diciendo que se registro correctamente
                             *================================*/
                            Toast toast = Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG);
                            toast.show();
                            /*=================================
                             * Redireccionamos
                             *================================*/
                            Intent i = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(i);
                        } else {
                            Toast toast = Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG);
                            toast.show();
                            // A failed editar or insertar keeps the user on the form and writes
                            // the folio, readings, unit and date to the log through
                            // Utils.InsertarBitacora.
                            Utils.InsertarBitacora(getApplicationContext(), this.toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }

                    } catch (Exception e) {
                        // Any exception from parsing, the DAO or the log call lands here; the user
                        // sees the exception text, the form keeps its values and the error is
                        // written to the log.
                        String respuesta = "Lo sentimos, error inesperado! (" + e.toString() + ")";
                        Toast toast = Toast.makeText(getApplicationContext(), respuesta, Toast.LENGTH_LONG);
                        toast.show();
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: " + e.toString());
                    }
                }
            }
        });

        /*=================================
         * CAMBIANDO LA INFORMACION DE LA INSPECCION
         *================================*/

        if ((String.valueOf(Global._VAR_IGET_INSPECCION) == "") == false) {
            // Only an id above zero loads a stored record; otherwise the button is labelled
            // GUARDAR and the form starts empty, apart from the unit prefilled above.
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                // These fields are filled before the text watchers are attached further down, so
                // loading does not start any indicator animation or watcher recolouring.
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                /*=====================================
                 * Sacando la informacion de las mediciones
                 *====================================*/
                String _str_mediciones_ = _e_.getMedicion();
                // The stored string must split into at least ten parts; with fewer, one of the
                // parts indexes below throws in onCreate, which has no catch, and this screen
                // fails to open.
                String[] parts = _str_mediciones_.split(",");

                EDT_pro_1.setText(parts[0].toString());
                EDT_pro_2.setText(parts[1].toString());
                EDT_pro_3.setText(parts[2].toString());
                EDT_pro_4.setText(parts[3].toString());
                EDT_pro_5.setText(parts[4].toString());
                EDT_pre_1.setText(parts[5].toString());
                EDT_pre_2.setText(parts[6].toString());
                EDT_pre_3.setText(parts[7].toString());
                EDT_pre_4.setText(parts[8].toString());
                EDT_pre_5.setText(parts[9].toString());
                // Because the watchers are not attached yet, the colours of all ten loaded fields
                // are applied here directly, with the same arguments the watchers use.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);

                // Only the label changes; the save handler picks edit or insert from
                // Global._VAR_IGET_INSPECCION, not from this text.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                BTN_GUARDAR.setText("GUARDAR");
            }
        }


        /**
         * ****************************************************
         *
         * LISTENER DE EDITTEXT
         *
         * **************************************************
         */

        /*=================================
         * LISTENER DE PRESIONES
         *================================*/
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // Each of the ten watchers follows one pattern: before a change, start the blink on
            // the indicator matching its field and clear the other four; after a change, recolour
            // that field. Pressure field n and depth field n share indicator LL_n.
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
                /*=================================
                 * Animando el indicador de la llanta
                 *================================*/
                LL_1.startAnimation(miAnimacion);
                // All four other indicators are cleared, so only the indicator of the field last
                // edited keeps blinking.
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                /*=================================
                 * NADA
                 *================================*/
            }

            @Override
            public void afterTextChanged(Editable cs) {
                // afterTextChanged runs for every edit, deletions included, so the colour always
                // follows the field's current text; the 100 matches the value used when a record
                // is loaded.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
            }
        });

        // Second pressure field: same pattern, with LL_2 as the blinking indicator.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
                /*=================================
                 * Animando el indicador de la llanta
                 *================================*/
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                /*=================================
                 * NADA
                 *================================*/
            }

            @Override
            public void afterTextChanged(Editable cs) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
            }
        });

        // Third pressure field: same pattern, with LL_3 as the blinking indicator.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
                /*=================================
                 * Animando el indicador de la llanta
                 *================================*/
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                /*=================================
                 * NADA
                 *================================*/
            }

            @Override
            public void afterTextChanged(Editable cs) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
            }
        });

        // Fourth pressure field: same pattern, with LL_4 as the blinking indicator.
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
                /*=================================
                 * Animando el indicador de la llanta
                 *================================*/
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                /*=================================
                 * NADA
                 *================================*/
            }

            @Override
            public void afterTextChanged(Editable cs) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
            }
        });

        // Fifth pressure field: same pattern, with LL_5 as the blinking indicator, which is bound
        // to the view LLR_1.
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
                /*=================================
                 * Animando el indicador de la llanta
                 *================================*/
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                /*=================================
                 * NADA
                 *================================*/
            }

            @Override
            public void afterTextChanged(Editable cs) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
            }
        });

        /*=================================
         * LISTENER DE PROFUNDIDADES
         *================================*/
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // The depth watchers repeat the pressure ones, with the same indicator per position,
            // but recolour with cambiarcolor_pro, which takes no second argument.
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
                /*=================================
                 * Animando el indicador de la llanta
                 *================================*/
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                /*=================================
                 * NADA
                 *================================*/
            }

            @Override
            public void afterTextChanged(Editable cs) {
                // Depth values get their colour only through this call and the matching call at
                // load time.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        // Second depth field, blinking LL_2.
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
                /*=================================
                 * Animando el indicador de la llanta
                 *================================*/
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                /*=================================
                 * NADA
                 *================================*/
            }

            @Override
            public void afterTextChanged(Editable cs) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

        // Third depth field, blinking LL_3.
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
                /*=================================
                 * Animando el indicador de la llanta
                 *================================*/
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                /*=================================
                 * NADA
                 *================================*/
            }

            @Override
            public void afterTextChanged(Editable cs) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });

        // Fourth depth field, blinking LL_4.
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
                /*=================================
                 * Animando el indicador de la llanta
                 *================================*/
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                /*=================================
                 * NADA
                 *================================*/
            }

            @Override
            public void afterTextChanged(Editable cs) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

        // Fifth depth field, blinking LL_5.
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
                /*=================================
                 * Animando el indicador de la llanta
                 *================================*/
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                /*=================================
                 * NADA
                 *================================*/
            }

            @Override
            public void afterTextChanged(Editable cs) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });


    }

    /**
     * super is not called, so pressing back does not finish this screen. It starts the inspections
     * list on top instead, and Global._VAR_IGET_INSPECCION is left unchanged, unlike with the
     * cancel button.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Opens a date dialog set to the creation-time anio, mes and dia. When a date is picked, the
     * zero-based month is shifted by one, day and month are padded to two digits, and EDT_fecha
     * gets day-month-year joined with BARRA; for example, day 5 with month index 2 gives "05-03-"
     * followed by the four-digit year. The date text is saved exactly in this form and is written
     * back unchanged when a record is loaded.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            /*
              Esta interfaz nos permite ejecutar una acción cuando se establece un valor en el DatePicker
            */
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                /*
                 En este callback obtenemos el Año, mes y día establecido en el DatePicker
                 */
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String _var_fecha = EDT_fecha.getText().toString().trim();
                _var_fecha = _var_fecha.replace("/", "");
                _var_fecha = _var_fecha.replace("-", "");
                _var_fecha = _var_fecha.trim();
            }
            //Estos valores deben ir en ese orden,
            //de lo contrario no mostrara la fecha actual
        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();

    }
}
