/*
 * Collects or edits one inspection record: a date, a unit, a kilometraje and eighteen readings,
 * nine depths then nine pressures. onCreate binds every view and wires the buttons, and in edit
 * mode it fills the form from the stored record before it attaches the text watchers. Saving
 * validates each field in a fixed order, joins the readings into one comma-separated string, and
 * either updates the record whose id is in Global._VAR_IGET_INSPECCION or inserts a new one
 * through _daoInspecciones_iget. While the user types, each reading field blinks the matching LL
 * marker and recolours itself through Utils_iGET.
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
 * Screen for entering or editing one inspection: date, unit, kilometraje, and nine depth plus
 * nine pressure readings (the ninth is the spare). It works in edit mode when Global._VAR_IGET_INSPECCION is above 0 and
 * in new-record mode otherwise.
 */
public class cls_t4_t4_sp1_manual extends AppCompatActivity {

    /**
     * Separator placed between day, month and year when obtenerFecha writes the chosen date into
     * EDT_fecha, for example "05-03-" followed by the year.
     */
    private static final String BARRA = "-";
    private static final String CERO = "0";

    /**
     * Pressure inputs, numbered 1 to 9. Their trimmed text fills positions 9 to 17 of the
     * comma-separated measurement string, in this order.
     */
    EditText EDT_pre_1;
    EditText EDT_pre_2;
    EditText EDT_pre_3;
    EditText EDT_pre_4;
    EditText EDT_pre_5;
    EditText EDT_pre_6;
    EditText EDT_pre_7;
    EditText EDT_pre_8;
    EditText EDT_pre_9;
    /**
     * Depth inputs, numbered 1 to 9. Their trimmed text fills positions 0 to 8 of the measurement
     * string, so depth n and pressure n sit exactly nine places apart.
     */
    EditText EDT_pro_1;
    EditText EDT_pro_2;
    EditText EDT_pro_3;
    EditText EDT_pro_4;
    EditText EDT_pro_5;
    EditText EDT_pro_6;
    EditText EDT_pro_7;
    EditText EDT_pro_8;
    EditText EDT_pro_9;

    /**
     * Blinking markers for positions 1 to 8. Depth field n and pressure field n both drive marker
     * LL_n, and there is no marker for position 9.
     */
    ImageView LL_1;
    ImageView LL_2;
    ImageView LL_3;
    ImageView LL_4;
    ImageView LL_5;
    ImageView LL_6;
    ImageView LL_7;
    ImageView LL_8;

    /**
     * Shows the unit id, but saving only checks that this field is not empty. The record's unit
     * comes from Global._VAR_IGET_UNIDAD instead.
     */
    EditText EDT_unidad;
    EditText EDT_km;
    EditText EDT_fecha;

    Button BTN_CANCELAR;
    Button BTN_GUARDAR;
    ImageButton BTN_TIPO;

    /**
     * The calendar is read once, when the activity object is built. mes, dia and anio therefore
     * keep that moment's date, and the date picker always opens on it.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based (January is 0). DatePickerDialog expects the month in the same
     * form, so it is passed on unchanged.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    /**
     * Order matters here. Views are bound first, then the buttons are wired, then an existing
     * record is loaded, and the TextWatchers are attached last. Because of that last step, filling
     * the fields from a stored record does not start the blink animations.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_t4_t4_sp1);

        // Each lookup must match an id in ly_t4_t4_sp1. A missing id leaves the field null, and
        // the first use of that field then throws.
        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText) findViewById(R.id.pre_5);
        EDT_pre_6 = (EditText) findViewById(R.id.pre_6);
        EDT_pre_7 = (EditText) findViewById(R.id.pre_7);
        EDT_pre_8 = (EditText) findViewById(R.id.pre_8);
        EDT_pre_9 = (EditText) findViewById(R.id.pre_9);

        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText) findViewById(R.id.pro_5);
        EDT_pro_6 = (EditText) findViewById(R.id.pro_6);
        EDT_pro_7 = (EditText) findViewById(R.id.pro_7);
        EDT_pro_8 = (EditText) findViewById(R.id.pro_8);
        EDT_pro_9 = (EditText) findViewById(R.id.pro_9);

        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);
        LL_7 = (ImageView) findViewById(R.id.LL_7);
        LL_8 = (ImageView) findViewById(R.id.LL_8);

        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);

        // Carga la animación desde el archivo XML
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Starts with the unit chosen elsewhere in the app. In edit mode this text is replaced
        // further down by the unit stored in the record.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));
        // Touching the date field never types into it. The picker opens only on ACTION_UP, so one
        // tap opens one dialog rather than one per touch event.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    obtenerFecha();
                }
                // Returning true consumes every touch event, including ACTION_DOWN. The EditText
                // therefore never handles the touch itself, and the date can only be set through
                // the picker.
                return true;
            }
        });

        // Opens the DispositivosVinculados screen. Nothing is read back from it here.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(intent);
            }
        });

        // Sets the inspection id back to 0 before leaving, so the next time this screen opens it
        // starts in new-record mode rather than edit mode.
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global._VAR_IGET_INSPECCION = 0;
                Intent intent = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(intent);
            }
        });

        // Save runs in three stages: read all fields, validate them one at a time, then build and
        // store the record. Any exception raised while building or storing is caught below and
        // shown to the user.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String _var_profundidad_1;
                String _var_profundidad_2;
                String _var_profundidad_3;
                String _var_profundidad_4;
                String _var_profundidad_5;
                String _var_profundidad_6;
                String _var_profundidad_7;
                String _var_profundidad_8;

                String _var_presion_1;
                String _var_presion_2;
                String _var_presion_3;
                String _var_presion_4;
                String _var_presion_5;
                String _var_presion_6;
                String _var_presion_7;
                String _var_presion_8;

                String _var_fecha;
                String _var_unidad;
                String _var_km;

                // Each value is trimmed, so a field holding only spaces counts as empty. The same
                // trimmed text is what gets stored.
                _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                _var_profundidad_7 = EDT_pro_7.getText().toString().trim();
                _var_profundidad_8 = EDT_pro_8.getText().toString().trim();
                String _var_profundidad_9 = EDT_pro_9.getText().toString().trim();

                _var_presion_1 = EDT_pre_1.getText().toString().trim();
                _var_presion_2 = EDT_pre_2.getText().toString().trim();
                _var_presion_3 = EDT_pre_3.getText().toString().trim();
                _var_presion_4 = EDT_pre_4.getText().toString().trim();
                _var_presion_5 = EDT_pre_5.getText().toString().trim();
                _var_presion_6 = EDT_pre_6.getText().toString().trim();
                _var_presion_7 = EDT_pre_7.getText().toString().trim();
                _var_presion_8 = EDT_pre_8.getText().toString().trim();
                String _var_presion_9 = EDT_pre_9.getText().toString().trim();

                _var_fecha = EDT_fecha.getText().toString().trim();
                _var_unidad = EDT_unidad.getText().toString().trim();
                _var_km = EDT_km.getText().toString().trim();

                // Only the first empty field produces a toast, and nothing is saved. The checks
                // run in this order: date, unit, km, depths 1 to 9, then pressures 1 to 9. Only
                // emptiness is checked here; km is turned into a number later, inside the try
                // block.
                if (_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                }
                else if (_var_unidad.equals("")) {
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                }
                else if (_var_km.equals("")) {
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
                else {

                    // The parsing of the folio and the km, along with every DAO call, happens
                    // inside this block. A failure in any of them ends up in the catch below
                    // instead of crashing the screen.
                    try {

                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();
                        Boolean _resultado;

                        int _folio;
                        // The current date text for America/Mexico_City must parse as an int. If
                        // it is not numeric or does not fit in an int, NumberFormatException is
                        // thrown and handled by the catch.
                        _folio = Integer.parseInt (Utils.obtenerFechaActual("America/Mexico_City"));
                        // The number built from the date is passed through _dao.obtenerFolio, and
                        // its result becomes the id given to the new entity.
                        _folio = _dao.obtenerFolio(_folio);

                        // Produces 18 comma-joined values: depths 1 to 9, then pressures 1 to 9.
                        // Loading splits on commas and reads positions 0 to 17 by index, so a
                        // comma typed inside any field would shift every later value.
                        String _mediciones = _var_profundidad_1 + "," + _var_profundidad_2 + ","
                                            + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + ","
                                            + _var_profundidad_6 + "," + _var_profundidad_7 + "," + _var_profundidad_8 + "," + _var_profundidad_9 + ","
                                            + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + ","
                                            + _var_presion_5 + "," + _var_presion_6 + "," + _var_presion_7 + ","
                                            + _var_presion_8 + "," + _var_presion_9;

                        // The folio is set in both modes. When editing, however, the record to
                        // update is chosen by Global._VAR_IGET_INSPECCION, which is passed to
                        // editar separately.
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);
                        // Takes the unit from the global value, not from the EDT_unidad text. In
                        // edit mode the field may show the record's stored unit, but the global
                        // one is what gets saved.
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // A km value such as "12a" or "3.5" throws NumberFormatException here. The
                        // catch then reports it and nothing is saved.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        // Every save, including an edit, sets the sent flag to 0 and the status to
                        // 1.
                        _e.setStatus_enviado(0);

                        // Starts as false so that only a true result from editar or insertar leads
                        // to the success path.
                        _resultado = false;
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
                            // A positive id updates that existing record; zero or a negative value
                            // inserts a new one.
                            if (Global._VAR_IGET_INSPECCION > 0) {
                                _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                            }
                            else {
                                _resultado = _dao.insertar(_e);
                            }
                        }
                        else {
                            _resultado = _dao.insertar(_e);
                        }

                        // On success the app goes on to the inspections list. On failure the user
                        // stays on the form, with every value still entered, and the attempt is
                        // written to the log.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(intent);
                        }
                        else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // Inside this anonymous listener, the bare toString() belongs to the
                            // listener object, not the activity. The log line carries the folio,
                            // the full measurement string, the unit and the date so the failed
                            // save can be traced.
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                        }

                    } catch (Exception ex) {
                        // ex.toString() gives the exception class name and its message, shown
                        // to the user as is.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        // The log entry holds only the exception text, not the values that were
                        // entered.
                        Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + ex.toString());
                    }

                }

            }
        });

        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "") {
            // Edit mode: loads the stored record and spreads its fields back into the form. This
            // runs before any TextWatcher is attached, so the setText calls below do not trigger
            // the blink animations.
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e;

                // The record is looked up by the global id and used directly. Date, unit and km
                // are shown through String.valueOf.
                _e = _dao.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e.getFecha()));
                EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
                EDT_km.setText(String.valueOf(_e.getKilometraje()));

                String cadena = _e.getMedicion();
                // Indexes up to 17 are read, so the stored text must yield at least 18 fields.
                // Fewer throws ArrayIndexOutOfBoundsException straight out of onCreate, since
                // nothing here catches it. Depths come from indexes 0 to 8 and pressures from 9 to 17.
                String[] partes = cadena.split(",");

                EDT_pro_1.setText(partes[0].toString());
                EDT_pro_2.setText(partes[1].toString());
                EDT_pro_3.setText(partes[2].toString());
                EDT_pro_4.setText(partes[3].toString());
                EDT_pro_5.setText(partes[4].toString());
                EDT_pro_6.setText(partes[5].toString());
                EDT_pro_7.setText(partes[6].toString());
                EDT_pro_8.setText(partes[7].toString());
                EDT_pro_9.setText(partes[8].toString());

                EDT_pre_1.setText(partes[9].toString());
                EDT_pre_2.setText(partes[10].toString());
                EDT_pre_3.setText(partes[11].toString());
                EDT_pre_4.setText(partes[12].toString());
                EDT_pre_5.setText(partes[13].toString());
                EDT_pre_6.setText(partes[14].toString());
                EDT_pre_7.setText(partes[15].toString());
                EDT_pre_8.setText(partes[16].toString());
                EDT_pre_9.setText(partes[17].toString());

                // Colours are applied by hand because no watcher exists yet to apply them. Only
                // positions 1 to 8 are recoloured; the ninth depth and pressure keep their default
                // look.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, 100);

                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);

                // The label tells the user that saving will update the record rather than add a
                // new one.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }
            else {
                // New-record mode keeps the empty form and uses the save label.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        // Every pressure watcher follows the same pattern. Before the text changes, LL_n starts
        // blinking and every other marker stops, so only one marker blinks at a time. After the
        // change, the field is recoloured from its new text.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // One Animation instance is shared by all eight markers. Starting it on one marker
                // while the others are cleared keeps it running on a single view.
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs after every edit, including deletions, so the colour always reflects the
            // field's current text.
            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
            }
        });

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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
            }
        });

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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
            }
        });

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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
            }
        });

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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
            }
        });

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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
            }
        });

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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100);
            }
        });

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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, 100);
            }
        });

        // The depth watchers mirror the pressure ones, using cambiarcolor_pro without a second
        // argument. Depth field n blinks the same LL_n as pressure field n.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recolours depth 1 after every edit.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });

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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });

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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });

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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });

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
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });

    }

    /**
     * super is not called, so Back does not close this screen in the usual way. It opens the
     * inspections list instead, leaving Global._VAR_IGET_INSPECCION as it is.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, cls_inspecciones_iget.class);
        startActivity(intent);
    }

    /**
     * Shows a date picker and, once a date is chosen, writes it into EDT_fecha as two-digit day,
     * two-digit month and year, joined by BARRA. For example, day 5 with month index 2 gives
     * "05-03-" followed by the year.
     */
    private void obtenerFecha() {
        // The dialog opens on the date captured when the activity was created, not on the date
        // already in EDT_fecha, so reopening it does not start from the previous choice.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // month + 1 porque enero es 0
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (day < 10) ? "0" + String.valueOf(day) : String.valueOf(day);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10) ? "0" + String.valueOf(mesActual) : String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String _date = EDT_fecha.getText().toString().trim().replace("/","").replace("-","").trim();
            }
        },anio,mes,dia);
        //Muestro el widget
        recogerFecha.show();
    }

}
