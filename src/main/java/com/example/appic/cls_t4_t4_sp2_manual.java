/*
 * Collects one inspection by hand (date, kilometers and twenty text readings), checks that none is
 * blank, and writes it through _daoInspecciones_iget, either as a new row or over the record whose
 * id is in Global._VAR_IGET_INSPECCION. That shared global sets the mode. When it is positive,
 * onCreate loads and shows the stored record and the save handler edits instead of inserting;
 * Cancel resets it to 0. The unit id that is saved comes from Global._VAR_IGET_UNIDAD, not from
 * the unit text field. Text watchers on the first eight depth and pressure fields blink a matching
 * image and recolor the field while the user types, and touching the date field opens a picker
 * that writes the day as dd-MM-yyyy.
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
 * Manual entry screen for one inspection: date, unit, kilometers, and ten depth and ten
 * pressure readings (9 and 10 are the spares). It creates a new record, or, when
 * Global._VAR_IGET_INSPECCION is positive, loads that record and updates it.
 */
public class cls_t4_t4_sp2_manual extends AppCompatActivity {

    /**
     * Header inputs. EDT_unidad is prefilled from Global._VAR_IGET_UNIDAD or from the loaded
     * record. On save it is only checked for being non-empty; its text is never stored.
     */
    EditText EDT_unidad,EDT_km,EDT_fecha;
    /**
     * Pressure inputs. Pressure n and depth n (next line) share the image LL_n for n from 1 to 8.
     */
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6,EDT_pre_7,EDT_pre_8,EDT_pre_9,EDT_pre_10;
    /**
     * Depth inputs. Only 1 to 8 of each group get text watchers below, so fields 9 and 10 are
     * never recolored and are tied to no image.
     */
    EditText EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6,EDT_pro_7,EDT_pro_8,EDT_pro_9,EDT_pro_10;
    ImageButton BTN_TIPO;
    Button BTN_CANCELAR;
    Button BTN_GUARDAR;
    /**
     * One image per position from 1 to 8. At most one blinks at a time, because every watcher
     * starts the animation on its own image and clears the other seven.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8;

    /**
     * Read once when the activity object is built, and mes, dia and anio are field initializers
     * taken from it. The picker therefore opens on the creation date, even if the screen stays
     * open past midnight. Calendar.MONTH is zero-based, which is also what DatePickerDialog
     * expects, so mes is passed through unchanged.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    /**
     * Prefix that pads one-digit days and months, and the separator placed between date parts.
     * Only obtenerFecha uses them.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";

    /**
     * Works in a fixed order: binds the views, wires the date, type, cancel and save handlers,
     * loads the record in edit mode, and only then attaches the text watchers. The order matters
     * because setText during the load would otherwise fire the watchers. The load therefore colors
     * the fields by calling Utils_iGET directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_t4_t4_sp2);

        // Each cast assumes layout ly_t4_t4_sp2 holds a view of that type under the id. A missing
        // id yields null, and the first setText or listener call on it throws.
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

        // LL_n is the image shared by pressure n and depth n; the watchers at the end of onCreate
        // start and clear its animation.
        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);
        LL_7 = (ImageView) findViewById(R.id.LL_7);
        LL_8 = (ImageView) findViewById(R.id.LL_8);;

        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        // One Animation instance, loaded once and reused by all sixteen watchers. The anonymous
        // classes can capture it because the local is never reassigned.
        Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Prefills the unit from the shared global. In edit mode the load further down overwrites
        // this with the unit id stored in the record.
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // Returning true consumes every touch, so touching the field does not give it focus or
        // raise the keyboard. Only ACTION_UP opens the picker, so a tap (down then up) opens one
        // dialog, not two.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction())
                    obtenerFecha();
                return true;
            }
        });

        // Starts DispositivosVinculados. Nothing here reads a result back from that screen.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(i);
            }
        });

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the shared id to 0 makes the next onCreate of this screen skip the load
                // and makes the next save insert, rather than reopening the record that was being
                // edited.
                Global._VAR_IGET_INSPECCION = 0;
                Intent i = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(i);
            }
        });

        // GUARDAR
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            // Reads every field trimmed and stops at the first blank one with a single toast. Only
            // when all fields pass does it build the entity and save it. Because of the trim, a
            // field that holds only spaces counts as blank.
            @Override
            public void onClick(View view) {
                final String _var_profundidad_1 = EDT_pro_1.getText().toString().trim();
                final String _var_profundidad_2 = EDT_pro_2.getText().toString().trim();
                final String _var_profundidad_3 = EDT_pro_3.getText().toString().trim();
                final String _var_profundidad_4 = EDT_pro_4.getText().toString().trim();
                final String _var_profundidad_5 = EDT_pro_5.getText().toString().trim();
                final String _var_profundidad_6 = EDT_pro_6.getText().toString().trim();
                final String _var_profundidad_7 = EDT_pro_7.getText().toString().trim();
                final String _var_profundidad_8 = EDT_pro_8.getText().toString().trim();
                final String _var_profundidad_9 = EDT_pro_9.getText().toString().trim();
                final String _var_profundidad_10 = EDT_pro_10.getText().toString().trim();

                final String _var_presion_1 = EDT_pre_1.getText().toString().trim();
                final String _var_presion_2 = EDT_pre_2.getText().toString().trim();
                final String _var_presion_3 = EDT_pre_3.getText().toString().trim();
                final String _var_presion_4 = EDT_pre_4.getText().toString().trim();
                final String _var_presion_5 = EDT_pre_5.getText().toString().trim();
                final String _var_presion_6 = EDT_pre_6.getText().toString().trim();
                final String _var_presion_7 = EDT_pre_7.getText().toString().trim();
                final String _var_presion_8 = EDT_pre_8.getText().toString().trim();
                final String _var_presion_9 = EDT_pre_9.getText().toString().trim();
                final String _var_presion_10 = EDT_pre_10.getText().toString().trim();

                final String _var_fecha = EDT_fecha.getText().toString().trim();

                final String _var_unidad = EDT_unidad.getText().toString().trim();
                final String _var_km = EDT_km.getText().toString().trim();

                // Checks run in field order, so if both the kilometers and depth 3 are blank, only
                // the kilometer message shows. Positions 8 to 10 of each group share one
                // condition, so any blank one among them gives the same message as the rest.
                if (_var_fecha.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                else if (_var_unidad.equals(""))
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                else if (_var_km.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                else if (_var_profundidad_1.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                else if (_var_profundidad_2.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                else if (_var_profundidad_3.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                else if (_var_profundidad_4.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                else if (_var_profundidad_5.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                else if (_var_profundidad_6.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                else if (_var_profundidad_7.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                else if (_var_profundidad_8.equals("") || _var_profundidad_9.equals("") || _var_profundidad_10.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                else if (_var_presion_1.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                else if (_var_presion_2.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                else if (_var_presion_3.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                else if (_var_presion_4.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                else if (_var_presion_5.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                else if (_var_presion_6.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                else if (_var_presion_7.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                else if (_var_presion_8.equals("") || _var_presion_9.equals("") || _var_presion_10.equals(""))
                    Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                else {
                    // Everything from building the DAO to the save call sits in one try. A
                    // non-numeric kilometer value, a folio string that will not parse as int, or a
                    // DAO exception all end in the catch below instead of closing the screen.
                    try {
                        _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                        _eInspecciones_iget _e = new _eInspecciones_iget();

                        // The string Utils.obtenerFechaActual returns for the given zone must
                        // parse as an int, or NumberFormatException goes to the catch. The value
                        // obtenerFolio returns for that number becomes the entity id.
                        int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                        _folio = _dao.obtenerFolio(_folio);

                        // Packs depths 1 to 10, then pressures 1 to 10 (9 and 10 are the spares),
                        // into one comma-separated string: the send pairs the n-th value of each
                        // half with the unit's n-th tire, and the load for editing reads it back.
                        final String _mediciones = String.valueOf(_var_profundidad_1 + "," + _var_profundidad_2 + "," + _var_profundidad_3 + "," + _var_profundidad_4 + "," + _var_profundidad_5 + "," + _var_profundidad_6 + "," + _var_profundidad_7+"," +_var_profundidad_8 + "," + _var_profundidad_9 + "," + _var_profundidad_10 + "," + _var_presion_1 + "," + _var_presion_2 + "," + _var_presion_3 + "," + _var_presion_4 + "," +_var_presion_5+ "," + _var_presion_6 + ","+ _var_presion_7 + ","+ _var_presion_8 + "," + _var_presion_9 + "," + _var_presion_10);
                        // Status 1 and status_enviado 0 are set for both insert and edit, so an
                        // updated record is stored with status_enviado 0 again, whatever it held
                        // before.
                        _e.setId(_folio);
                        _e.setMedicion(_mediciones);
                        _e.setStatus(1);
                        // The unit comes from the global, not from EDT_unidad, so typing in the
                        // unit field changes nothing that is saved.
                        _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                        // Integer.parseInt takes an optional sign and digits only. Inputs such as
                        // "12.5" or "12,000", or any value above 2147483647, throw and are
                        // reported by the catch.
                        _e.setKilometraje(Integer.parseInt(_var_km));
                        _e.setfecha(_var_fecha);
                        _e.setStatus_enviado(0);

                        Boolean _resultado = false;
                        // A positive shared id means edit mode. editar receives that id as its own
                        // argument, apart from the entity, whose id was set to the new folio
                        // above. Zero or a negative id inserts.
                        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "" && Global._VAR_IGET_INSPECCION > 0)
                            _resultado = _dao.editar(Global._VAR_IGET_INSPECCION, _e);
                        else
                            _resultado = _dao.insertar(_e);

                        // On success the inspection list is started without finish(), so this
                        // activity stays on the back stack beneath it with its fields still
                        // filled.
                        if (_resultado) {
                            Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                            Intent intent2 = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                            startActivity(intent2);
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                            // Inside the anonymous listener, toString() is the listener's own
                            // Object.toString, so the logged source is that class name and hash,
                            // not the activity. The message records folio, packed measurements,
                            // unit and date, so the values of a failed save are kept.
                            Utils.InsertarBitacora(getApplicationContext(), toString(), ("No se pudo registrar, intentelo más tarde! Folio: (" + _folio + ") Mediciones: (" + _mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")"));
                        }
                    } catch (Exception ex) {
                        // The exception text is both shown and logged. The form keeps its
                        // contents, so the user can correct a field and press save again.
                        Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + ex.toString() + ")", Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), toString(), ("ERROR: " + ex.toString()));
                    }
                }
            }
        });

        // The else further down binds to the inner if. Any id of 0 or less therefore leaves the
        // fields empty and labels the button GUARDAR.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != "")
            if (Global._VAR_IGET_INSPECCION > 0) {
                _daoInspecciones_iget _dao = new _daoInspecciones_iget(getApplicationContext());
                _eInspecciones_iget _e = _dao.verUno(Global._VAR_IGET_INSPECCION);

                // The shown unit is the record's, but the save still uses Global._VAR_IGET_UNIDAD.
                // Date and kilometers are written back in the same text form the save reads.
                EDT_fecha.setText(String.valueOf(_e.getFecha()));
                EDT_unidad.setText(String.valueOf(_e.getIdunidad()));
                EDT_km.setText(String.valueOf(_e.getKilometraje()));
                // Depths are parts 0 to 9 and pressures 10 to 19, as saved. A stored measurement
                // string with fewer than 20 parts throws ArrayIndexOutOfBoundsException, and
                // nothing in onCreate catches it.
                String[] arrSplit = _e.getMedicion().split(",");

                // toString() on a String returns that same string. Each part goes back into the
                // field at the position it was packed from, so a save followed by a load puts
                // every reading in place.
                EDT_pro_1.setText(arrSplit[0].toString());
                EDT_pro_2.setText(arrSplit[1].toString());
                EDT_pro_3.setText(arrSplit[2].toString());
                EDT_pro_4.setText(arrSplit[3].toString());
                EDT_pro_5.setText(arrSplit[4].toString());
                EDT_pro_6.setText(arrSplit[5].toString());
                EDT_pro_7.setText(arrSplit[6].toString());
                EDT_pro_8.setText(arrSplit[7].toString());
                EDT_pro_9.setText(arrSplit[8].toString()); EDT_pro_10.setText(arrSplit[9].toString());

                EDT_pre_1.setText(arrSplit[10].toString());
                EDT_pre_2.setText(arrSplit[11].toString());
                EDT_pre_3.setText(arrSplit[12].toString());
                EDT_pre_4.setText(arrSplit[13].toString());
                EDT_pre_5.setText(arrSplit[14].toString());
                EDT_pre_6.setText(arrSplit[15].toString());
                EDT_pre_7.setText(arrSplit[16].toString());
                EDT_pre_8.setText(arrSplit[17].toString());
                EDT_pre_9.setText(arrSplit[18].toString()); EDT_pre_10.setText(arrSplit[19].toString());

                // The setText calls above ran before any watcher existed, so colors are applied
                // here by hand with the same arguments the watchers use. Fields 9 and 10 get no
                // color.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_6,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);

                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);

                // In edit mode the button reads ACTUALIZAR. It keeps the same click handler, which
                // chooses editar because the shared id is positive.
                BTN_GUARDAR.setText("ACTUALIZAR");
            }
            else
            BTN_GUARDAR.setText("GUARDAR");

        // Every watcher follows one pattern. beforeTextChanged runs on each edit before the change
        // lands; it starts the blink on its own image and clears the other seven. afterTextChanged
        // recolors the field from its new text.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including a deletion that empties the field. The second
                // argument is the same at every call site in this screen.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1,100);
            }
        });
        // Same pattern as pressure 1, for position 2 and image LL_2.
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7,100);
            }
        });
        // Last pressure watcher. Pressures 9 and 10 have none, so typing in them leaves the images
        // and colors as they were.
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8,100);;
            }
        });




        // Depth watchers mirror the pressure ones on the same images, but recolor with
        // cambiarcolor_pro, which takes only the field.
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });
        // Last depth watcher. Depths 9 and 10 are left without one.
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
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });

    }

    /**
     * Does not call super, so the default back action of finishing this activity never runs. The
     * list screen is started on top instead, and Global._VAR_IGET_INSPECCION keeps its value.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Shows a date picker opened at the date captured when the activity was created. On confirm it
     * writes the chosen day into EDT_fecha as dd-MM-yyyy, and the save stores that text as it
     * stands.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker reports months from 0. Day 5 with month 2 gives mesActual 3 and the
                // text 05-03 followed by the year.
                final int mesActual = month + 1;
                // Days and months below 10 get a leading 0, so each part has two digits; 12 stays
                // 12.
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String _var_fecha = (EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim());
            }
        }, anio, mes, dia);
        // show() returns at once. The field changes only later, when the user confirms, and
        // cancelling the dialog leaves the field as it was.
        recogerFecha.show();
    }

}
