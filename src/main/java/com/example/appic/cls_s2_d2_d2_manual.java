/*
 * Activity screen for entering or editing a manual inspection with six pressure and six depth
 * fields, plus date, unit and mileage. On creation it binds the views, shows each axle's allowed
 * pressure range and a reference depth from the DAOs, and fills the unit from
 * Global._VAR_IGET_UNIDAD. When Global._VAR_IGET_INSPECCION is above zero, it loads that stored
 * inspection and splits its measurement string back into the twelve fields. Each of the twelve
 * fields has a watcher that makes the matching LL image blink and recolors the field as the user
 * types. The save button checks that every field is filled, joins the twelve values into one
 * comma-separated string, and either edits the stored inspection or inserts a new one under a
 * folio derived from the current date.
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
 * Views and DAOs are held in fields rather than locals so the anonymous listeners built in
 * onCreate can still reach them after onCreate returns; the Global static fields carry the
 * selected unit and inspection between screens.
 */
public class cls_s2_d2_d2_manual extends AppCompatActivity {

    /**
     * The Calendar is read once, when the activity object is constructed, so mes, dia and anio fix
     * the picker's starting date at that moment. Calendar.MONTH is zero-based, which is what
     * DatePickerDialog expects, so no +1 is applied here.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    /**
     * Fields pair by index: EDT_pre_n and EDT_pro_n both belong to position n, whose image is
     * LL_n. The save order and the load order below rely on this numbering.
     */
    EditText
            EDT_pre_1, EDT_pre_2, EDT_pre_3, EDT_pre_4, EDT_pre_5, EDT_pre_6,
            EDT_pro_1, EDT_pro_2, EDT_pro_3, EDT_pro_4, EDT_pro_5, EDT_pro_6,
            EDT_fecha, EDT_unidad, EDT_km;
    /**
     * One label per axle: tv_pre_n shows the pressure range for axle n, and tv_pro_n shows the
     * depth reference value.
     */
    TextView
            tv_pre_1, tv_pre_2, tv_pre_3,
            tv_pro_1, tv_pro_2, tv_pro_3;
    Button
            BTN_GUARDAR, BTN_CANCELAR;
    ImageButton
            BTN_TIPO;
    ImageView
            LL_1, LL_2, LL_3, LL_4, LL_5, LL_6;

    /**
     * Created once in onCreate and reused later; _daounidades is queried again by every pressure
     * watcher on each edit.
     */
    _daoLlantas_iget _daollantas;
    _daoUnidades_iget _daounidades;

    /**
     * Used only by the date picker: CERO zero-pads single-digit days and months, and BARRA
     * separates day, month and year.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.ly_s2_d2_d2);

        //ASIGNAR LOS ID A LOS EDT
        EDT_pre_1 = (EditText) findViewById(R.id.pre_1);
        EDT_pre_2 = (EditText) findViewById(R.id.pre_2);
        EDT_pre_3 = (EditText) findViewById(R.id.pre_3);
        EDT_pre_4 = (EditText) findViewById(R.id.pre_4);
        EDT_pre_5 = (EditText) findViewById(R.id.pre_5);
        EDT_pre_6 = (EditText) findViewById(R.id.pre_6);
        EDT_pro_1 = (EditText) findViewById(R.id.pro_1);
        EDT_pro_2 = (EditText) findViewById(R.id.pro_2);
        EDT_pro_3 = (EditText) findViewById(R.id.pro_3);
        EDT_pro_4 = (EditText) findViewById(R.id.pro_4);
        EDT_pro_5 = (EditText) findViewById(R.id.pro_5);
        EDT_pro_6 = (EditText) findViewById(R.id.pro_6);
        LL_1 = (ImageView) findViewById(R.id.LL_1);
        LL_2 = (ImageView) findViewById(R.id.LL_2);
        LL_3 = (ImageView) findViewById(R.id.LL_3);
        LL_4 = (ImageView) findViewById(R.id.LL_4);
        LL_5 = (ImageView) findViewById(R.id.LL_5);
        LL_6 = (ImageView) findViewById(R.id.LL_6);

        //CREAR LOS DAO
        _daollantas = new _daoLlantas_iget(getApplicationContext());
        // Both DAOs must exist before the try block below, because the range labels are filled
        // from them.
        _daounidades = new _daoUnidades_iget(getApplicationContext());

        //MOSTRAR PRESIONES Y PROFUNDIDAD
        try {
            tv_pre_1 = (TextView) findViewById(R.id.tv_pre_1);
            tv_pre_2 = (TextView) findViewById(R.id.tv_pre_2);
            tv_pre_3 = (TextView) findViewById(R.id.tv_pre_3);
            tv_pro_1 = (TextView) findViewById(R.id.tv_pro_1);
            tv_pro_2 = (TextView) findViewById(R.id.tv_pro_2);
            tv_pro_3 = (TextView) findViewById(R.id.tv_pro_3);

            // Each label shows the axle's stored pressure minus and plus 10. For example, if the
            // DAO returns the int 100, the label reads "90-110". Each side of the dash makes its
            // own DAO call, so every axle is queried twice.
            tv_pre_1.setText((_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_2.setText((_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD) + 10));
            tv_pre_3.setText((_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) - 10) + "-" + (_daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD) + 10));
            // All three depth labels get the same value, because verMedidaPorLlantas is called
            // with the unit only and not with an axle.
            tv_pro_1.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_2.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
            tv_pro_3.setText(_daollantas.verMedidaPorLlantas(Global._VAR_IGET_UNIDAD));
        } catch (Exception e) {
            // If any lookup above throws, every label falls back to a placeholder and the
            // exception text is shown in a long toast. Setup then goes on, so the screen still
            // opens.
            tv_pre_1.setText("-");
            tv_pre_2.setText("-");
            tv_pre_3.setText("-");
            tv_pro_1.setText("N/A");
            tv_pro_2.setText("N/A");
            tv_pro_3.setText("N/A");
            Toast.makeText(getApplicationContext(), "ERROR: " + e.toString(), Toast.LENGTH_LONG).show();
        }

        //ASIGNAR LOS ID A LOS EDT
        EDT_fecha = (EditText) findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = (EditText) findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = (EditText) findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = (Button) findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = (Button) findViewById(R.id.btn_guardar_Inspeccion);
        // BTN_TIPO does not save anything; its click only opens DispositivosVinculados.
        BTN_TIPO = (ImageButton) findViewById(R.id.BTN_tipo_inspeccion);

        //ANIMACION
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        //CARGAR NUMERO UNIDAD
        EDT_unidad.setText(String.valueOf(Global._VAR_IGET_UNIDAD));

        // The listener returns true for every event, so the field consumes all touches itself and
        // never gets focus or a keyboard from a tap. The picker opens only on ACTION_UP, so one
        // tap opens one dialog rather than one for each down or move event.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        obtenerFecha();
                        break;
                }
                return true;
            }
        });

        // OBTENER FECHA ACTUAL
        Utils_iGET.obtenerFechaActual(EDT_fecha, getApplicationContext());

        //VINCULAR DISPOSITIVOS
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity is called without finish(), so this screen and its entered values
                // stay on the back stack under the device screen.
                Intent irDispositivosVinculados = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(irDispositivosVinculados);
            }
        });

        //BOTON CANCELAR
        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the inspection id to 0 makes the next opening of this screen start in
                // new-inspection mode instead of reloading the one being edited. Because finish()
                // is not called, this activity stays in the stack.
                Global._VAR_IGET_INSPECCION = 0;
                Intent i = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(i);
            }
        });

        //BOTON GUARDAR
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener() {
            // Every field is trimmed before checking, so a field holding only spaces counts as
            // empty and is rejected below.
            @Override
            public void onClick(View v) {
                //GUARDAR
                String
                        _var_profundidad_1 = EDT_pro_1.getText().toString().trim(),
                        _var_profundidad_2 = EDT_pro_2.getText().toString().trim(),
                        _var_profundidad_3 = EDT_pro_3.getText().toString().trim(),
                        _var_profundidad_4 = EDT_pro_4.getText().toString().trim(),
                        _var_profundidad_5 = EDT_pro_5.getText().toString().trim(),
                        _var_profundidad_6 = EDT_pro_6.getText().toString().trim(),
                        _var_presion_1 = EDT_pre_1.getText().toString().trim(),
                        _var_presion_2 = EDT_pre_2.getText().toString().trim(),
                        _var_presion_3 = EDT_pre_3.getText().toString().trim(),
                        _var_presion_4 = EDT_pre_4.getText().toString().trim(),
                        _var_presion_5 = EDT_pre_5.getText().toString().trim(),
                        _var_presion_6 = EDT_pre_6.getText().toString().trim(),
                        _var_fecha = EDT_fecha.getText().toString().trim(),
                        _var_unidad = EDT_unidad.getText().toString().trim(),
                        _var_km = EDT_km.getText().toString().trim();

                // Checks run in a fixed order and stop at the first empty field: date, unit,
                // mileage, then depths 1-6, then pressures 1-6. Each click shows a single toast.
                // For example, if both mileage and depth 3 are empty, only "Ingrese un
                // kilometraje." appears.
                if (_var_fecha.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese una fecha.", Toast.LENGTH_LONG).show();
                } else if (_var_unidad.equals("")) {
                    Toast.makeText(getApplicationContext(), "Seleccione una unidad.", Toast.LENGTH_LONG).show();
                } else if (_var_km.equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingrese un kilometraje.", Toast.LENGTH_LONG).show();
                } else {
                    // The depth checks come before any pressure check, so a missing pressure is
                    // reported only once all six depths are filled.
                    if (_var_profundidad_1.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    } else if (_var_profundidad_2.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    } else if (_var_profundidad_3.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    } else if (_var_profundidad_4.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    } else if (_var_profundidad_5.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    } else if (_var_profundidad_6.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las profundidades.", Toast.LENGTH_LONG).show();
                    } else if (_var_presion_1.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    } else if (_var_presion_2.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    } else if (_var_presion_3.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    } else if (_var_presion_4.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    } else if (_var_presion_5.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    } else if (_var_presion_6.equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingrese todas las presiones.", Toast.LENGTH_LONG).show();
                    } else {

                        // The try also covers the parsing. A mileage such as "12.5" or a
                        // non-numeric folio seed makes Integer.parseInt throw, which lands in the
                        // catch below instead of crashing the screen.
                        try {
                            //INSERTAR EN LA DATABASE
                            _daoInspecciones_iget _daoinspecciones = new _daoInspecciones_iget(getApplicationContext());
                            _eInspecciones_iget _einspecciones = new _eInspecciones_iget();

                            //OBTENER FOLIO Y UNIR MEDICIONES
                            int _var_folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                            // The seed comes from Utils.obtenerFechaActual for the
                            // America/Mexico_City zone and must parse as an int, or the catch
                            // takes over. obtenerFolio then turns that seed into the folio
                            // actually stored.
                            _var_folio = _daoinspecciones.obtenerFolio(_var_folio);
                            // The order here is the storage format: six depths, then six
                            // pressures, joined with commas. The loading code reads parts[0..5] as
                            // depths and parts[6..11] as pressures, so both places must keep the
                            // same order. For example, depths 5,5,6,6,7,7 and pressures of 100
                            // give "5,5,6,6,7,7,100,100,100,100,100,100".
                            String _var_mediciones =
                                    _var_profundidad_1 + "," +
                                            _var_profundidad_2 + "," +
                                            _var_profundidad_3 + "," +
                                            _var_profundidad_4 + "," +
                                            _var_profundidad_5 + "," +
                                            _var_profundidad_6 + "," +
                                            _var_presion_1 + "," +
                                            _var_presion_2 + "," +
                                            _var_presion_3 + "," +
                                            _var_presion_4 + "," +
                                            _var_presion_5 + "," +
                                            _var_presion_6;
                            //LLENAR ENTIDAD PARA GUARDAR CON DAO
                            _einspecciones.setId(_var_folio);
                            // Status 1 is set on every save, whether the record is new or edited.
                            _einspecciones.setMedicion(_var_mediciones);
                            _einspecciones.setStatus(1);
                            _einspecciones.setIdunidad(Global._VAR_IGET_UNIDAD);
                            // The mileage was only checked for emptiness above, so this parse is
                            // where a non-integer value fails.
                            _einspecciones.setKilometraje(Integer.parseInt(_var_km));
                            _einspecciones.setfecha(_var_fecha);
                            // Each save, including an edit, marks the record as not sent (0).
                            _einspecciones.setStatus_enviado(0); //0, poner NO ENVIADO
                            Boolean _var_result = false;

                            // The choice between edit and insert depends on
                            // Global._VAR_IGET_INSPECCION being above zero. A positive id edits
                            // that stored inspection; anything else inserts a new one.
                            if (!String.valueOf(Global._VAR_IGET_INSPECCION).equals("") && Global._VAR_IGET_INSPECCION > 0) {
                                // editar receives the stored inspection id, along with an entity
                                // whose id was set to the newly computed folio.
                                _var_result = _daoinspecciones.editar(Global._VAR_IGET_INSPECCION, _einspecciones);
                            } else {
                                _var_result = _daoinspecciones.insertar(_einspecciones);
                            }

                            // On success, the screen moves to the inspection list. On failure, it
                            // stays open with the values still entered, and the folio,
                            // measurements, unit and date are written to the log through
                            // Utils.InsertarBitacora. The unqualified toString() here resolves to
                            // the anonymous click listener's own Object.toString, not to the
                            // activity's.
                            if (_var_result == true) {
                                Toast.makeText(getApplicationContext(), "Inspeccion registrada!", Toast.LENGTH_LONG).show();
                                Intent i = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                                startActivity(i);
                            } else {
                                Toast.makeText(getApplicationContext(), "No se pudo registrar, intentelo más tarde!", Toast.LENGTH_LONG).show();
                                Utils.InsertarBitacora(getApplicationContext(), toString(), "No se pudo registrar, intentelo más tarde! Folio: (" + _var_folio + ") Mediciones: (" + _var_mediciones + ") Unidad: (" + Global._VAR_IGET_UNIDAD + ") Fecha: (" + _var_fecha + ")");
                            }
                        } catch (Exception e) {
                            // Any error while building or saving the inspection is shown and
                            // logged, and the screen stays open with the entered values.
                            Toast.makeText(getApplicationContext(), "Lo sentimos, error inesperado! (" + e.toString() + ")", Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), toString(), "ERROR: " + e.toString());
                        }
                    }
                }
            }
        });

        //SI YA EXISTE LA INSPECCION SE LLENAN DATOS
        if (!String.valueOf(Global._VAR_IGET_INSPECCION).equals("")) {
            // Edit mode. The fields are filled here, before the watchers further down are
            // attached, so these setText calls do not start any blinking. That is also why the
            // colors are applied explicitly below.
            if (Global._VAR_IGET_INSPECCION > 0) {
                //CARGAR DATOS DE LA INSPECCION
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget(getApplicationContext());
                // The record is looked up by the id held in Global._VAR_IGET_INSPECCION, the same
                // id that a later save passes to editar.
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);

                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // The twelve indices below need at least twelve comma-separated parts. A shorter
                // string throws ArrayIndexOutOfBoundsException, and nothing here catches it.
                String[] parts = _e_.getMedicion().split(",");

                EDT_pro_1.setText(parts[0].toString());
                EDT_pro_2.setText(parts[1].toString());
                EDT_pro_3.setText(parts[2].toString());
                EDT_pro_4.setText(parts[3].toString());
                EDT_pro_5.setText(parts[4].toString());
                EDT_pro_6.setText(parts[5].toString());

                EDT_pre_1.setText(parts[6].toString());
                EDT_pre_2.setText(parts[7].toString());
                EDT_pre_3.setText(parts[8].toString());
                EDT_pre_4.setText(parts[9].toString());
                EDT_pre_5.setText(parts[10].toString());
                EDT_pre_6.setText(parts[11].toString());

                //CAMBIAR COLOR DE PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                // Pressures are colored in pairs per axle: fields 1-2 against axle 1, 3-4 against
                // axle 2, and 5-6 against axle 3. The watchers below use the same mapping.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));

                //CAMBIAR COLOR DE PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                // Depth coloring takes only the field, with no reference value from a DAO.
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);

                // The button label reflects the mode only; the click handler decides between edit
                // and insert from the Global id, not from this text.
                BTN_GUARDAR.setText("ACTUALIZAR");

            } else {
                // Reached when the id is zero or negative: the screen is in new-inspection mode.
                BTN_GUARDAR.setText("GUARDAR");
            }
        }

        //presion
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            // beforeTextChanged fires before every edit, including each typed character. It starts
            // the blink on LL_1 and clears LL_2 to LL_6, so only the image of the field being
            // edited blinks.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);

                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The color is recomputed after each change against axle 1's stored pressure, which
            // means one DAO query per keystroke.
            @Override
            public void afterTextChanged(Editable s) {
                //CAMBIAR COLOR DE PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        // Pressure field 2 blinks LL_2 and, like field 1, is colored against axle 1.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);

                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //CAMBIAR COLOR DE PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, _daounidades.obtenerPresionEje1(Global._VAR_IGET_UNIDAD));
            }
        });

        // Pressure field 3 blinks LL_3 and is colored against axle 2.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);

                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //CAMBIAR COLOR DE PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        // Pressure field 4 blinks LL_4 and, like field 3, is colored against axle 2.
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);

                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //CAMBIAR COLOR DE PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, _daounidades.obtenerPresionEje2(Global._VAR_IGET_UNIDAD));
            }
        });

        // Pressure field 5 blinks LL_5 and is colored against axle 3.
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);

                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //CAMBIAR COLOR DE PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        // Pressure field 6 blinks LL_6 and, like field 5, is colored against axle 3.
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //CAMBIAR COLOR DE PRESION
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, _daounidades.obtenerPresionEje3(Global._VAR_IGET_UNIDAD));
            }
        });

        //profundidad
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            // Depth watchers use the same image mapping as the pressure ones: depth field n blinks
            // LL_n and clears the other five. Only one image blinks at a time across all twelve
            // fields, because they share miAnimacion.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);

                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The depth color depends only on the field's own text, so no DAO is queried here.
            @Override
            public void afterTextChanged(Editable s) {
                //CAMBIAR COLOR DE PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });

        // Depth field 2 blinks LL_2.
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);

                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //CAMBIAR COLOR DE PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });

        // Depth field 3 blinks LL_3.
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);

                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //CAMBIAR COLOR DE PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });

        // Depth field 4 blinks LL_4.
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);

                LL_5.clearAnimation();
                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //CAMBIAR COLOR DE PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });

        // Depth field 5 blinks LL_5.
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);

                LL_6.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //CAMBIAR COLOR DE PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });

        // Depth field 6 blinks LL_6.
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //CAMBIAR COLOR DE PROFUNDIDAD
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });
    }

    /**
     * super.onBackPressed() is not called, so Back always opens the inspection list instead of
     * closing this screen, and this activity stays in the stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Called from the date field's touch listener. It opens a picker that starts at the date
     * captured when the activity was constructed, not at the date currently shown in the field.
     */
    private void obtenerFecha() {
        // The chosen date replaces the field's text in day-month-year form, which is the text the
        // save handler later reads.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            // For example, a dayOfMonth of 5 and a month of 2 give mesActual 3, and the field then
            // reads "05-03-" followed by the year. Days and months of 10 or more are written
            // without padding.
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde 0 = enero
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                //FECHA SIN SEPARADORES (ddmmyyyy)
                String _fecha = EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();
            }
            //Fecha actual
        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();
    }
}
