/*
 * Runs one inspection form with sixteen numbered positions. Each position has a depth field
 * (EDT_pro_n) and a pressure field (EDT_pre_n), and both share one ImageView marker (LL_n).
 * onCreate binds the views and attaches the button and date handlers. It then loads an existing
 * record when Global._VAR_IGET_INSPECCION is positive, and only afterwards adds the text watchers,
 * so loaded values do not fire them. Saving checks all 35 inputs in a fixed order, joins the 32
 * measurements into one comma-separated string and passes an entity to the inspections DAO to edit
 * or insert. The shared global id decides edit mode versus new mode, both on entry and on save.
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
 * Keeps no state across screens other than view references; the record id and unit come from
 * Global. No shown path calls finish(): every way out calls startActivity, and this screen stays
 * in the back stack.
 */
public class cls_t4_t4_t4_t4_manual extends AppCompatActivity {
    /**
     * BTN_CANCELAR clears the global edit id and leaves. BTN_GUARDAR validates and persists, and
     * onCreate sets its label to ACTUALIZAR or GUARDAR depending on whether a record was loaded.
     */
    Button
            BTN_CANCELAR,
            BTN_GUARDAR;

    /**
     * One marker per position. LL_n is shared by EDT_pro_n and EDT_pre_n, and every watcher clears
     * the other fifteen markers, so at most one marker blinks at a time.
     */
    ImageView
            LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,
            LL_9,LL_10,LL_11,LL_12,LL_13,LL_14,LL_15,LL_16;

    /**
     * Opens DispositivosVinculados when clicked; nothing from that screen is read back here.
     */
    ImageButton
            BTN_TIPO;

    /**
     * Index n means the same position in the pro and pre groups. The save string lists pro_1 to
     * pro_16 and then pre_1 to pre_16, and the load code reads values back by that order, so
     * renumbering one group without the other breaks the round trip.
     */
    EditText
            EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6, EDT_pro_7, EDT_pro_8,
            EDT_pro_9, EDT_pro_10, EDT_pro_11, EDT_pro_12, EDT_pro_13, EDT_pro_14, EDT_pro_15, EDT_pro_16,
            EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6, EDT_pre_7, EDT_pre_8,
            EDT_pre_9, EDT_pre_10, EDT_pre_11, EDT_pre_12, EDT_pre_13, EDT_pre_14, EDT_pre_15, EDT_pre_16,
            EDT_fecha, EDT_unidad, EDT_km;

    /**
     * Read once when the activity instance is built. The three fields below are initialised from
     * it, so the date picker opens on the day this screen was created, not the day the field is
     * tapped.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based (January is 0), which is the same base DatePickerDialog takes,
     * so it is passed unchanged; onDateSet adds one only when it builds the text.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    /**
     * Zero used to left-pad a one-digit day or month in onDateSet, so every date text has
     * two-digit parts.
     */
    private static final String CERO = "0";
    /**
     * Separator placed between day, month and year, giving text shaped like dd-MM-yyyy.
     */
    private static final String BARRA = "-";

    /**
     * Order matters here: views are bound, then click and touch handlers are set, then an existing
     * record is loaded, and the TextWatchers come last. Adding the watchers before the load would
     * fire them for every setText call made by the load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout. findViewById returns null for a
        // missing id, and the first call made on that field would then throw.
        setContentView(R.layout.ly_t4_t4_t4_t4);

        // Pressure inputs for positions 1 to 16. Their text becomes fields 16 to 31 of the saved
        // measurement string.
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
        EDT_pre_11 = (EditText)findViewById(R.id.pre_11);
        EDT_pre_12 = (EditText)findViewById(R.id.pre_12);
        EDT_pre_13 = (EditText)findViewById(R.id.pre_13);
        EDT_pre_14 = (EditText)findViewById(R.id.pre_14);
        EDT_pre_15 = (EditText)findViewById(R.id.pre_15);
        EDT_pre_16 = (EditText)findViewById(R.id.pre_16);

        // Depth inputs for positions 1 to 16. Their text becomes fields 0 to 15 of the saved
        // measurement string.
        EDT_pro_1 = (EditText)findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText)findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText)findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText)findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText)findViewById(R.id.pro_5);
        EDT_pro_6 = (EditText)findViewById(R.id.pro_6);
        EDT_pro_7 = (EditText)findViewById(R.id.pro_7);
        EDT_pro_8 = (EditText)findViewById(R.id.pro_8);
        EDT_pro_9 = (EditText)findViewById(R.id.pro_9);
        EDT_pro_10 = (EditText)findViewById(R.id.pro_10);
        EDT_pro_11 = (EditText)findViewById(R.id.pro_11);
        EDT_pro_12 = (EditText)findViewById(R.id.pro_12);
        EDT_pro_13 = (EditText)findViewById(R.id.pro_13);
        EDT_pro_14 = (EditText)findViewById(R.id.pro_14);
        EDT_pro_15 = (EditText)findViewById(R.id.pro_15);
        EDT_pro_16 = (EditText)findViewById(R.id.pro_16);

        // Position markers. Only the text watchers animate them, and no other code below reads
        // them.
        LL_1 = (ImageView)findViewById(R.id.LL_1);
        LL_2 = (ImageView)findViewById(R.id.LL_2);
        LL_3 = (ImageView)findViewById(R.id.LL_3);
        LL_4 = (ImageView)findViewById(R.id.LL_4);
        LL_5 = (ImageView)findViewById(R.id.LL_5);
        LL_6 = (ImageView)findViewById(R.id.LL_6);
        LL_7 = (ImageView)findViewById(R.id.LL_7);
        LL_8 = (ImageView)findViewById(R.id.LL_8);
        LL_9 = (ImageView)findViewById(R.id.LL_9);
        LL_10 = (ImageView)findViewById(R.id.LL_10);
        LL_11 = (ImageView)findViewById(R.id.LL_11);
        LL_12 = (ImageView)findViewById(R.id.LL_12);
        LL_13 = (ImageView)findViewById(R.id.LL_13);
        LL_14 = (ImageView)findViewById(R.id.LL_14);
        LL_15 = (ImageView)findViewById(R.id.LL_15);
        LL_16 = (ImageView)findViewById(R.id.LL_16);

        // Header inputs. The date is set only through the picker, because the touch listener below
        // consumes all touches; the unit and kilometres can be typed.
        EDT_fecha = (EditText)findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText)findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText)findViewById(R.id.edt_km_inspeccion);

        BTN_CANCELAR = (Button)findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR =
                (Button)findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton)findViewById(R.id.BTN_tipo_inspeccion);

        // One Animation instance is shared by all 32 watchers. Starting it on a single marker and
        // clearing it on the other fifteen keeps it on one view at a time.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this,R.anim.parpadeo);


        // The unit field starts from the global unit id and is overwritten with the record's unit
        // in edit mode. On save this text is only checked for being empty; the entity takes its
        // unit from Global._VAR_IGET_UNIDAD directly.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Makes the date field open a picker instead of taking typed text.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap delivers several events (down, maybe moves, up). Reacting only to
                // ACTION_UP opens one dialog per tap instead of one per event.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                // Returning true for every event marks it as handled, so the EditText's own touch
                // handling (focus, cursor, soft keyboard) does not run, and the date can change
                // only through obtenerFecha.
                return true;
            }
        });

        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the linked-devices screen without passing any data or finishing this form.
                startActivity(new Intent(getApplicationContext(), DispositivosVinculados.class));
            }
        });

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting the shared id to 0 makes the next opening of this form start in
                // new-record mode, because both onCreate and save test it with > 0.
                Global._VAR_IGET_INSPECCION = 0;
                startActivity(new Intent(getApplicationContext(), cls_unidades_iget.class));
            }
        });

        // The save path reads all inputs, rejects the first empty one, builds the entity, then
        // edits or inserts depending on the global id and reports the result by toast.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String
                        _var_fecha,_var_unidad,_var_km,
                        _var_profundidad_1,_var_profundidad_2,_var_profundidad_3,_var_profundidad_4,_var_profundidad_5,_var_profundidad_6,_var_profundidad_7,_var_profundidad_8,_var_profundidad_9,_var_profundidad_10,_var_profundidad_11,_var_profundidad_12,_var_profundidad_13,_var_profundidad_14,_var_profundidad_15,_var_profundidad_16,
                        _var_presion_1,_var_presion_2,_var_presion_3,_var_presion_4,_var_presion_5,_var_presion_6,_var_presion_7,_var_presion_8,_var_presion_9,_var_presion_10,_var_presion_11,_var_presion_12,_var_presion_13,_var_presion_14,_var_presion_15,_var_presion_16;

                // Every read is trimmed, so a field holding only spaces counts as empty in the
                // checks below, and stored values carry no outer whitespace.
                _var_fecha = EDT_fecha.getText().toString().trim();
                _var_unidad = EDT_unidad.getText().toString().trim();
                _var_km = EDT_km.getText().toString().trim();

                // Depth texts for positions 1 to 16, kept in the order they are joined into the
                // measurement string.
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
                _var_profundidad_15 = EDT_pro_15.getText().toString().trim();
                _var_profundidad_16 = EDT_pro_16.getText().toString().trim();

                // Pressure texts for positions 1 to 16, joined after all depths.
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
                _var_presion_15 = EDT_pre_15.getText().toString().trim();
                _var_presion_16 = EDT_pre_16.getText().toString().trim();


                // The chain stops at the first empty value in this order: date, unit, km, depths 1
                // to 16, then pressures 1 to 16. Only one toast appears and nothing is saved.
                // Example: with depth 3 and pressure 1 both blank, the first press reports depths;
                // after depth 3 is filled, the next press reports pressures.
                if (_var_fecha.equals("")){

                    // The date can only be empty here if no date was picked and no record was
                    // loaded, since typing into the field is blocked.
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();

                } else if (_var_unidad.equals("")){

                    // The unit starts from the global value, so it is empty only if that value's
                    // text is empty or the user cleared the field.
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();

                } else if (_var_km.equals("")){

                    // A non-empty km passes here even if it is not a number; that case fails later
                    // in Integer.parseInt and ends in the catch block.
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_1.equals("")){

                    // All sixteen depth checks show the same text, so the message does not say
                    // which position is missing.
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_2.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_3.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_4.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_5.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_6.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_7.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_8.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_9.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_10.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_11.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_12.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_13.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_14.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_15.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_profundidad_16.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_1.equals("")){

                    // All sixteen pressure checks also share one message. They are reached only
                    // after every depth is filled.
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_2.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_3.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_4.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_5.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_6.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_7.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_8.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_9.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_10.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_11.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_12.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_13.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_14.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_15.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else if (_var_presion_16.equals("")){

                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();

                } else {

                    // Reached only when all 35 inputs are non-empty. Any exception inside, from
                    // DAO creation, folio parsing, km parsing or persistence, goes to the catch
                    // below, which shows a toast and writes a log entry, and the screen stays
                    // open.
                    try {

                        // A new DAO is created on each save from the application context.
                        _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());

                        _eInspecciones_iget _e_ = new _eInspecciones_iget();

                        // The text returned by Utils.obtenerFechaActual for this time zone must
                        // parse as an int, otherwise NumberFormatException goes to the catch. The
                        // parsed number is only a starting value.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        // The value the DAO returns replaces the parsed one and becomes the entity
                        // id and the folio shown in the failure log.
                        _folio = _dao_.obtenerFolio(_folio);

                        // profundidades 1-16 y presiones 1-16 separadas por comas
                        String _mediciones =
                                _var_profundidad_1 + "," +
                                _var_profundidad_2 + "," +
                                _var_profundidad_3 + "," +
                                _var_profundidad_4 + "," +
                                _var_profundidad_5 + "," +
                                _var_profundidad_6 + "," +
                                _var_profundidad_7 + "," +
                                _var_profundidad_8 + "," +
                                _var_profundidad_9 + "," +
                                _var_profundidad_10 + "," +
                                _var_profundidad_11 + "," +
                                _var_profundidad_12 + "," +
                                _var_profundidad_13 + "," +
                                _var_profundidad_14 + "," +
                                _var_profundidad_15 + "," +
                                _var_profundidad_16 + "," +
                                _var_presion_1 + "," +
                                _var_presion_2 + "," +
                                _var_presion_3 + "," +
                                _var_presion_4 + "," +
                                _var_presion_5 + "," +
                                _var_presion_6 + "," +
                                _var_presion_7 + "," +
                                _var_presion_8 + "," +
                                _var_presion_9 + "," +
                                _var_presion_10 + "," +
                                _var_presion_11 + "," +
                                _var_presion_12 + "," +
                                _var_presion_13 + "," +
                                _var_presion_14 + "," +
                                _var_presion_15 + "," +
                                _var_presion_16;

                        // The folio is set as the id even in edit mode; editar gets the existing
                        // record's id as a separate argument.
                        _e_.setId(_folio);
                        _e_.setMedicion(_mediciones);
                        // Every save, edits included, sets status to 1 and status_enviado to 0.
                        _e_.setStatus(1);
                        // The unit comes from the global, not from the unit text field; that field
                        // only has to be non-empty.
                        _e_.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Km must be a whole number in int range. For example "12.5", or a value
                        // above 2147483647, throws NumberFormatException and ends in the catch
                        // with nothing saved.
                        _e_.setKilometraje(Integer.parseInt(_var_km));
                        // The date is stored as the dd-MM-yyyy text the picker wrote, or as the
                        // text loaded from the record.
                        _e_.setfecha(_var_fecha);
                        _e_.setStatus_enviado(0);

                        Boolean _resultado;
                        // Starts false, so the failure branch runs unless the chosen DAO call
                        // returns true.
                        _resultado = false;

                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
                            // A positive global id means an existing record is open, so it is
                            // updated under that id. Zero or negative inserts a new record.
                            if (Global._VAR_IGET_INSPECCION>0){
                                _resultado = _dao_.editar(Global._VAR_IGET_INSPECCION,_e_);
                            } else {
                                _resultado = _dao_.insertar(_e_);
                            }
                        } else {
                            _resultado = _dao_.insertar(_e_);
                        }

                        // Success shows a toast and opens the inspections list. Failure keeps the
                        // user on the form with everything still entered, so they can press save
                        // again.
                        if (_resultado){
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            // This activity is not finished, so it remains in the back stack
                            // behind the list.
                            startActivity(new Intent(getApplicationContext(), cls_inspecciones_iget.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // Inside this anonymous listener, this is the OnClickListener, so the
                            // logged source is the listener's toString, not the activity's. The
                            // entry also records the folio, the full measurement string, the unit
                            // and the date for the failed save.
                            Utils.InsertarBitacora(
                                    getApplicationContext(),
                                    this.toString(),
                                    "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha +")");
                        }

                    } catch (Exception erros){
                        // The exception's toString is shown to the user, for example a
                        // NumberFormatException naming the bad km text.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + erros.toString() + ")" , Toast.LENGTH_LONG).show();
                        // The same exception text is written to the log, using the listener as the
                        // source, as in the failure branch.
                        Utils.InsertarBitacora(getApplicationContext(), this.toString(), "ERROR: " + erros.toString());

                    }

                }

            }
        });

        if (String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
            // Only a positive id loads a record and switches the button to ACTUALIZAR. Otherwise
            // the button reads GUARDAR and every field except the unit stays empty.
            if (Global._VAR_IGET_INSPECCION>0){
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // Fetches the stored entity for the open id. Its fields replace whatever onCreate
                // put in the header inputs.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                // The getters' results go through String.valueOf, so a numeric unit or km shows as
                // its decimal text.
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                String MedicionCompuesta = _e_.getMedicion();
                // The stored string must hold 32 comma-separated values in save order: indices 0
                // to 15 fill depths 1 to 16, and 16 to 31 fill pressures 1 to 16. Values are not
                // escaped, so this mapping holds only while no single value contains a comma.
                String[] Mediciones = MedicionCompuesta.split(",");

                // Index n-1 goes to depth position n.
                EDT_pro_1.setText(Mediciones[0].toString());
                EDT_pro_2.setText(Mediciones[1].toString());
                EDT_pro_3.setText(Mediciones[2].toString());
                EDT_pro_4.setText(Mediciones[3].toString());
                EDT_pro_5.setText(Mediciones[4].toString());
                EDT_pro_6.setText(Mediciones[5].toString());
                EDT_pro_7.setText(Mediciones[6].toString());
                EDT_pro_8.setText(Mediciones[7].toString());
                EDT_pro_9.setText(Mediciones[8].toString());
                EDT_pro_10.setText(Mediciones[9].toString());
                EDT_pro_11.setText(Mediciones[10].toString());
                EDT_pro_12.setText(Mediciones[11].toString());
                EDT_pro_13.setText(Mediciones[12].toString());
                EDT_pro_14.setText(Mediciones[13].toString());
                EDT_pro_15.setText(Mediciones[14].toString());
                EDT_pro_16.setText(Mediciones[15].toString());

                // Index 16+(n-1) goes to pressure position n; for example, index 20 fills
                // EDT_pre_5.
                EDT_pre_1.setText(Mediciones[16].toString());
                EDT_pre_2.setText(Mediciones[17].toString());
                EDT_pre_3.setText(Mediciones[18].toString());
                EDT_pre_4.setText(Mediciones[19].toString());
                EDT_pre_5.setText(Mediciones[20].toString());
                EDT_pre_6.setText(Mediciones[21].toString());
                EDT_pre_7.setText(Mediciones[22].toString());
                EDT_pre_8.setText(Mediciones[23].toString());
                EDT_pre_9.setText(Mediciones[24].toString());
                EDT_pre_10.setText(Mediciones[25].toString());
                EDT_pre_11.setText(Mediciones[26].toString());
                EDT_pre_12.setText(Mediciones[27].toString());
                EDT_pre_13.setText(Mediciones[28].toString());
                EDT_pre_14.setText(Mediciones[29].toString());
                EDT_pre_15.setText(Mediciones[30].toString());
                EDT_pre_16.setText(Mediciones[31].toString());

                // The watchers are not attached yet, so the setText calls above did not fire them.
                // These calls repeat by hand what each pressure watcher does after an edit, with
                // the same argument 100, so loaded pressures are handled the same way as typed
                // ones.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_12, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_13, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_14, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_15, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_16, 100);

                // The same by-hand step for depths, matching the single-argument call the depth
                // watchers make.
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
                Utils_iGET.cambiarcolor_pro(EDT_pro_15);
                Utils_iGET.cambiarcolor_pro(EDT_pro_16);

                // The label tells the user that saving will update the loaded record rather than
                // create one.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                // New-record mode; the label is set here in code rather than left to the layout.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // Each of the 32 watchers follows one pattern. Before any change, it starts the blink on
        // its own marker and clears the other fifteen; after the change, it passes its field to a
        // Utils_iGET helper. beforeTextChanged fires on deletions too, so erasing a value also
        // highlights its position, and each keystroke restarts the animation.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
                // Position 1 is the only one whose start call comes before the fifteen clears. The
                // order does not matter, because only LL_1 receives startAnimation.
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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            // Left empty; all the work happens in the callbacks before and after the change.
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Every pressure watcher passes 100 as the second argument; depth watchers call
                // cambiarcolor_pro with the field alone.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);

            }
        });

        // Position 2 pressure lights LL_2, the same marker that depth 2 uses, and clears the rest.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Runs after every change to pressure 2, including the change that empties it.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);

            }
        });

        // Position 3 pressure. A change here stops whatever marker was blinking from an earlier
        // field and moves the blink to LL_3.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);

            }
        });

        // Position 4 pressure, same pattern: LL_4 blinks, the other fifteen markers are cleared.
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);

            }
        });

        // Position 5 pressure. Clearing a marker that is not animating has no visible effect, so
        // the fifteen clears are harmless.
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);

            }
        });

        // Position 6 pressure, marker LL_6.
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);

            }
        });

        // Position 7 pressure, marker LL_7.
        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100);

            }
        });

        // Position 8 pressure, marker LL_8.
        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_8, 100);

            }
        });

        // Position 9 pressure, marker LL_9.
        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_9, 100);

            }
        });

        // Position 10 pressure, marker LL_10.
        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_10, 100);

            }
        });

        // Position 11 pressure, marker LL_11.
        EDT_pre_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_11, 100);

            }
        });

        // Position 12 pressure, marker LL_12.
        EDT_pre_12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_12, 100);

            }
        });

        // Position 13 pressure, marker LL_13.
        EDT_pre_13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_13, 100);

            }
        });

        // Position 14 pressure, marker LL_14.
        EDT_pre_14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_14, 100);

            }
        });

        // Position 15 pressure, marker LL_15.
        EDT_pre_15.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_14.clearAnimation();
                LL_15.startAnimation(miAnimacion);
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_15, 100);

            }
        });

        // Position 16 pressure, the last one. It lights LL_16, and its value becomes the final
        // field of the saved string.
        EDT_pre_16.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.startAnimation(miAnimacion);

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pre(EDT_pre_16, 100);

            }
        });

        // The depth watchers mirror the pressure ones with the same markers, so typing in pro_1 or
        // pre_1 both blink LL_1. Only the after-change helper differs.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Runs after each change to depth 1, with the same call made by hand during the
                // edit-mode load.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);

            }
        });

        // Position 2 depth, marker LL_2.
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_2);

            }
        });

        // Position 3 depth, marker LL_3.
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_3);

            }
        });

        // Position 4 depth, marker LL_4.
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_4);

            }
        });

        // Position 5 depth, marker LL_5.
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_5);

            }
        });

        // Position 6 depth, marker LL_6.
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_6);

            }
        });

        // Position 7 depth, marker LL_7.
        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_7);

            }
        });

        // Position 8 depth, marker LL_8.
        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_8);

            }
        });

        // Position 9 depth, marker LL_9.
        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_9);

            }
        });

        // Position 10 depth, marker LL_10.
        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_10);

            }
        });

        // Position 11 depth, marker LL_11.
        EDT_pro_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_11);

            }
        });

        // Position 12 depth, marker LL_12.
        EDT_pro_12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_12);

            }
        });

        // Position 13 depth, marker LL_13.
        EDT_pro_13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_13);

            }
        });

        // Position 14 depth, marker LL_14.
        EDT_pro_14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_15.clearAnimation();
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_14);

            }
        });

        // Position 15 depth, marker LL_15.
        EDT_pro_15.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_14.clearAnimation();
                LL_15.startAnimation(miAnimacion);
                LL_16.clearAnimation();

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_15);

            }
        });

        // Position 16 depth. Its value is field 15 of the saved string, directly before pressure
        // 1.
        EDT_pro_16.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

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
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.startAnimation(miAnimacion);

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                Utils_iGET.cambiarcolor_pro(EDT_pro_16);

            }
        });

    }

    /**
     * Does not call super, so the back key opens the inspections list instead of closing this
     * screen. The global edit id is left as it was, unlike the cancel button, which resets it to
     * 0.
     */
    @Override
    public void onBackPressed() {
        // Goes to the list, the same screen a successful save opens, not the units screen that
        // cancel opens.
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }


    /**
     * Opens a date dialog, called from the date field's touch listener on ACTION_UP. The chosen
     * date replaces the field's text; nothing else changes until save.
     */
    private void obtenerFecha() {
        // The dialog opens on anio, mes, dia, the date captured when this activity instance was
        // built, not on the date already in the field.
        DatePickerDialog recogerFecha = new DatePickerDialog(cls_t4_t4_t4_t4_manual.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int anioT, int mesT, int diaT) {

                // DatePicker months are zero-based, so one is added for display; mesT of 2 becomes
                // 3.
                final int mesActual = mesT + 1;
                // Days below 10 get a leading zero; diaT of 5 gives "05", and 12 stays "12". The
                // same rule pads the month on the next line.
                String diaFormateado = (diaT < 10)? CERO + String.valueOf(diaT) : String.valueOf(diaT);
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);

                // The pieces are joined as day-month-year. For example diaT 5, mesT 2 and year Y
                // give "05-03-Y"; the year is written as given, with no padding.
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + anioT);
                String fecha_trabajo = EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();

            }
        },anio, mes, dia);
        // show returns at once; the field changes only when onDateSet runs after the user confirms
        // a date.
        recogerFecha.show();
    }

}
