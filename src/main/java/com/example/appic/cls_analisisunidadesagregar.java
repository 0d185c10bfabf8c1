/*
 * Screen that either adds a vehicle unit to an analysis or edits an existing unit, depending on
 * whether Global.IDUNIDAD is 0. onCreate wires the form: the date field opens a picker, the unit
 * spinner copies a stored unit into the form, and the type spinner decides which of the three axle
 * fields are editable and required. The save button validates in a fixed order, then calls
 * insertarUnidad or editarUnidad. Both build a _eAnalisisUnidades from the fields and Global ids,
 * and return to the unit list on success. The two loaders read rows through DBM and write fleet
 * and analysis ids back into Global, and the save methods then use those ids.
 */
package com.example.appic;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

/**
 * Holds no unit id of its own: edit versus add mode, the open analysis and the fleet all come from
 * Global fields, which this screen both reads and overwrites.
 */
public class cls_analisisunidadesagregar extends AppCompatActivity {

    TextView tv_titulo;

    EditText edtFecha;
    EditText edtNoUnidad;
    EditText edtMatricula;
    EditText edtMarca;
    Spinner spnTipo;
    EditText edtKilometraje;
    /**
     * Picking any entry after the first loads the unit whose number matches that entry's text.
     */
    Spinner spnUnidad;
    EditText edtDireccion;
    EditText edtTraccion;
    EditText edtEjeLibre;

    /**
     * Both adapters are built by Utils for the language in Global.IDIOMA. The type positions
     * tested below (1 to 11) refer to the order that cargarParqueVehicular_flota produces.
     */
    private ArrayAdapter<CharSequence> adapterParqueVehicular;
    private ArrayAdapter<CharSequence> adapterUnidades;

    Button btnAgregar;
    Button btnCancelar;

    /**
     * Static, so the last picked date text outlives a single instance of this screen; only the
     * picker callback writes it.
     */
    private static String sFecha = "";
    /**
     * Captured when the activity object is constructed. mes, dia and anio seed the picker, so it
     * opens on that day, not on the date already shown in the field.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * Used by obtenerFecha to pad day and month to two digits and join them as dd-MM-yyyy.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";

    /**
     * The DAO is recreated on each save, while manager serves the two read queries.
     */
    _daoAnalisisUnidades daoAnalisisUnidades;
    _eAnalisisUnidades eAnalisisUnidades;
    DBM manager;
    // Type position set by a row load; its selection event keeps the loaded axle values.
    private int tipoCargado = -1;

    /**
     * Order matters: views and adapters first, then the locks for an open analysis, then the row
     * load, and only then the spinner listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_analisisunidadesagregar);

        tv_titulo = (TextView) findViewById(R.id.txt_AnalisisUnidades_TituloAgregar);

        // A nonzero IDUNIDAD means edit mode; otherwise the layout's own title stays.
        if(Global.IDUNIDAD!=0){
            tv_titulo.setText("Editar Unidad");
        }
        btnAgregar = (Button) findViewById(R.id.btn_AnalisisUnidadesAgregar_Agregar);
        btnCancelar = (Button) findViewById(R.id.btn_AnalisisUnidadesAgregar_Cancelar);

        edtFecha = (EditText) findViewById(R.id.edt_AnalisisUnidadesAgregar_0);
        edtNoUnidad = (EditText) findViewById(R.id.edt_AnalisisUnidadesAgregar_1);
        edtMatricula = (EditText) findViewById(R.id.edt_AnalisisUnidadesAgregar_2);
        edtMarca = (EditText) findViewById(R.id.edt_AnalisisUnidadesAgregar_3);
        spnTipo = (Spinner) findViewById(R.id.spn_AnalisisUnidadesAgregar_4);
        edtKilometraje = (EditText) findViewById(R.id.edt_AnalisisUnidadesAgregar_5);
        spnUnidad = (Spinner) findViewById(R.id.spn_AnalisisUnidadesAgregar_7);
        edtDireccion = (EditText) findViewById(R.id.edt_AnalisisUnidadesAgregar_6);
        edtTraccion = (EditText) findViewById(R.id.edt_AnalisisUnidadesAgregar_7);
        edtEjeLibre = (EditText) findViewById(R.id.edt_AnalisisUnidadesAgregar_8);

        manager = new DBM(this);

        adapterParqueVehicular = Utils.cargarParqueVehicular_flota(cls_analisisunidadesagregar.this,Global.IDIOMA);
        spnTipo.setAdapter(adapterParqueVehicular);

        adapterUnidades = Utils.cargarUnidadesAnalisis(getApplicationContext(),Global.IDIOMA);
        spnUnidad.setAdapter(adapterUnidades);

        // Only ACTION_UP opens the picker, so one tap gives one dialog. Returning true consumes
        // every touch, so the field's own touch handling does not run and its text changes through
        // the picker.
        edtFecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });

        // When an analysis is already open (id, number and date all set), the date is fixed to
        // that analysis and both spinners are locked, so the unit goes into the same analysis. A
        // later cargarUnidad may still overwrite the date text.
        if (Global.IDANALISIS != 0 &&  Global.IDNUMEROANALISIS !=0 && !Global.FECHAANALISIS.equals("")) {
            edtFecha.setEnabled(false);
            edtFecha.setText(Global.FECHAANALISIS);
            spnUnidad.setEnabled(false);
            spnTipo.setEnabled(false);
        }

        // This runs before the type listener below is attached. The tipoCargado value it leaves is
        // what lets that listener keep the loaded axle values when the selection event arrives.
        if(Global.IDUNIDAD != 0 ){
            cargarUnidad();
        }

        spnUnidad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> spn, View v, int posicion, long id) {
                try {
                    // Position 0 means no stored unit, so the number can be typed. Any other
                    // position clears and locks the number field, then refills it from the
                    // matching row. A failure there only produces a toast.
                    if (posicion > 0) {
                        edtNoUnidad.setText("");
                        edtNoUnidad.setEnabled(false);
                        cargarUnidadSeleccionada(spnUnidad.getSelectedItem().toString());
                    }else{
                        edtNoUnidad.setEnabled(true);
                    }
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Error: " + ex.toString(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> spn) {
            }
        });

        spnTipo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // conservar is true only for the first event after a load, and only if that event
                // lands on the loaded position. Clearing tipoCargado at once means any later
                // change by the user resets the axle fields normally.
                boolean conservar = position == tipoCargado;
                tipoCargado = -1;
                // The current texts are read before the branches overwrite them with "0", so the
                // loaded values are still available to restore.
                String direccion = edtDireccion.getText().toString();
                String traccion = edtTraccion.getText().toString();
                String ejeLibre = edtEjeLibre.getText().toString();
                // Positions 1, 4, 6 and 7 enable steering and traction and lock the free axle at
                // 0. Positions 2, 3, 10 and 11 do the reverse. Every other position, including 0,
                // enables all three fields.
                if(spnTipo.getSelectedItemPosition()== 1 || spnTipo.getSelectedItemPosition()== 4 || spnTipo.getSelectedItemPosition()== 6 || spnTipo.getSelectedItemPosition()== 7) {
                    // Every branch resets all three axle fields to "0", so changing the type
                    // discards any values already typed there. The selection made by loading a
                    // row restores the loaded values afterwards.
                    edtDireccion.setText("0");
                    edtDireccion.setEnabled(true);
                    edtTraccion.setText("0");
                    edtTraccion.setEnabled(true);
                    edtEjeLibre.setText("0");
                    edtEjeLibre.setEnabled(false);
                }else if(spnTipo.getSelectedItemPosition()== 2 || spnTipo.getSelectedItemPosition()== 3 || spnTipo.getSelectedItemPosition()== 10 || spnTipo.getSelectedItemPosition()== 11){
                    edtDireccion.setText("0");
                    edtDireccion.setEnabled(false);
                    edtTraccion.setText("0");
                    edtTraccion.setEnabled(false);
                    edtEjeLibre.setText("0");
                    edtEjeLibre.setEnabled(true);
                }else{
                    edtDireccion.setText("0");
                    edtDireccion.setEnabled(true);
                    edtTraccion.setText("0");
                    edtTraccion.setEnabled(true);
                    edtEjeLibre.setText("0");
                    edtEjeLibre.setEnabled(true);
                }
                // Only the texts are restored; the enabled states chosen by the branch above stay
                // in force.
                if (conservar) {
                    edtDireccion.setText(direccion);
                    edtTraccion.setText(traccion);
                    edtEjeLibre.setText(ejeLibre);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the unit list without saving anything.
                startActivity(new Intent(getApplicationContext(), cls_analisisunidades.class));
            }
        });

        btnAgregar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {

                    // Checks run in a fixed order and stop at the first empty field, so each tap
                    // shows at most one toast.
                    if (edtNoUnidad.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingresa un no unidad.", Toast.LENGTH_LONG).show();
                    } else if (edtMatricula.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "Ingresa una matricula.", Toast.LENGTH_LONG).show();
                    } else if(edtMarca.getText().toString().equals("")){
                        Toast.makeText(getApplicationContext(), "Ingresa una marca.", Toast.LENGTH_LONG).show();
                    }else if(spnTipo.getSelectedItemPosition()==0){
                        Toast.makeText(getApplicationContext(), "Selecciona el tipo.", Toast.LENGTH_LONG).show();
                    } else {

                        // IDUNIDAD chooses update or insert. Both paths apply the same per-type
                        // rule: only the axle fields the type listener left editable are required.
                        // Because that listener fills them with "0", these checks fail only when
                        // the user has erased a field.
                        if (Global.IDUNIDAD != 0) {

                            if(spnTipo.getSelectedItemPosition()== 1 || spnTipo.getSelectedItemPosition()== 4 || spnTipo.getSelectedItemPosition()== 6 || spnTipo.getSelectedItemPosition()== 7) {
                                if (!edtDireccion.getText().toString().equals("")) {
                                    if (!edtTraccion.getText().toString().equals("")) {
                                        editarUnidad();
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Ingresa la medida recomendada para el eje de tracción.", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), "Ingresa la medida recomendada para el eje de dirección.", Toast.LENGTH_LONG).show();
                                }
                            }else if(spnTipo.getSelectedItemPosition()== 2 || spnTipo.getSelectedItemPosition()== 3 || spnTipo.getSelectedItemPosition()== 10 || spnTipo.getSelectedItemPosition()== 11){
                                if (!edtEjeLibre.getText().toString().equals("")) {
                                    editarUnidad();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Ingresa la medida recomendada para el eje libre.", Toast.LENGTH_LONG).show();
                                }
                            }else{
                                if (!edtDireccion.getText().toString().equals("")) {
                                    if (!edtTraccion.getText().toString().equals("")) {
                                        if (!edtEjeLibre.getText().toString().equals("")) {
                                            editarUnidad();
                                        }else{
                                            Toast.makeText(getApplicationContext(), "Ingresa la medida recomendada para el eje libre.", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Ingresa la medida recomendada para el eje de tracción.", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), "Ingresa la medida recomendada para el eje de dirección.", Toast.LENGTH_LONG).show();
                                }
                            }

                        } else {

                            if(spnTipo.getSelectedItemPosition()== 1 || spnTipo.getSelectedItemPosition()== 4 || spnTipo.getSelectedItemPosition()== 6 || spnTipo.getSelectedItemPosition()== 7) {
                                if (!edtDireccion.getText().toString().equals("")) {
                                    if (!edtTraccion.getText().toString().equals("")) {
                                        insertarUnidad();
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Ingresa la medida recomendada para el eje de tracción.", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), "Ingresa la medida recomendada para el eje de dirección.", Toast.LENGTH_LONG).show();
                                }
                            }else if(spnTipo.getSelectedItemPosition()== 2 || spnTipo.getSelectedItemPosition()== 3 || spnTipo.getSelectedItemPosition()== 10 || spnTipo.getSelectedItemPosition()== 11){
                                if (!edtEjeLibre.getText().toString().equals("")) {
                                    insertarUnidad();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Ingresa la medida recomendada para el eje libre.", Toast.LENGTH_LONG).show();
                                }
                            }else{
                                if (!edtDireccion.getText().toString().equals("")) {
                                    if (!edtTraccion.getText().toString().equals("")) {
                                        if (!edtEjeLibre.getText().toString().equals("")) {
                                            insertarUnidad();
                                        }else{
                                            Toast.makeText(getApplicationContext(), "Ingresa la medida recomendada para el eje libre.", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Ingresa la medida recomendada para el eje de tracción.", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), "Ingresa la medida recomendada para el eje de dirección.", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Error:" + ex.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Saves a new unit unless validarunidad reports its number as already registered. First it
     * resolves the analysis id and number and keeps them in Global, so that later units added from
     * this screen join the same analysis.
     */
    private void insertarUnidad() {

        try {
            Global.STATUS_PROCESO = "CONECTADO";

            daoAnalisisUnidades = new _daoAnalisisUnidades(getApplicationContext());

            Boolean bolResult = false;

            // The date text serves both as the stored date and as the source of the numeric
            // analysis id.
            String idAnalisis = edtFecha.getText().toString();

            // A number is assigned only when none is open: it is the last number Utils finds for
            // this user, fleet and date id, plus one. It stays in Global even if the duplicate
            // check below rejects the unit.
            if (Global.IDNUMEROANALISIS == 0) {
                // The dashes are removed and parseInt drops a leading zero. For day 7, month 11,
                // "07-11-" plus the year gives a number starting 711. An empty date field makes
                // parseInt throw, and the catch below reports it.
                Global.IDNUMEROANALISIS = Utils.obtenerUltimoNumeroAnalisis(Global.IDUSUARIO, Global.IDFLOTA, Integer.parseInt(idAnalisis.replace("-", "")));
                Global.IDNUMEROANALISIS = Global.IDNUMEROANALISIS + 1;
            }

            if (daoAnalisisUnidades.validarunidad(edtNoUnidad.getText().toString())) {

                Toast.makeText(getApplicationContext(), "Esta unidad ya esta registrada, por favor ingresa una nueva.", Toast.LENGTH_LONG).show();

            } else {

                eAnalisisUnidades = new _eAnalisisUnidades();

                eAnalisisUnidades.setIdRenovador(Global.IDUSUARIO);
                eAnalisisUnidades.setIdFlota(Global.IDFLOTABD);
                eAnalisisUnidades.setIdFlotaDisp(Global.IDFLOTA);
                eAnalisisUnidades.setIdTaller(Global.IDTALLER);
                eAnalisisUnidades.setFecha(edtFecha.getText().toString());
                eAnalisisUnidades.setNoUnidad(edtNoUnidad.getText().toString());
                eAnalisisUnidades.setMatricula(edtMatricula.getText().toString());
                eAnalisisUnidades.setIdMarca(edtMarca.getText().toString());
                eAnalisisUnidades.setIdTipoUnidad(spnTipo.getSelectedItemPosition());
                eAnalisisUnidades.setIdTipoEje(0);
                // Empty text and "0" both store 0.0. Any text with a non-digit, such as 12.5,
                // makes parseInt throw before anything is written.
                if (edtKilometraje.getText().toString().equals("") || edtKilometraje.getText().toString().equals("0")) {
                    eAnalisisUnidades.setKilometraje(0.0d);
                } else {
                    eAnalisisUnidades.setKilometraje(Integer.parseInt(edtKilometraje.getText().toString()));
                }
                eAnalisisUnidades.setIdEstatus(1);
                if (edtDireccion.getText().toString().equals("")) {
                    eAnalisisUnidades.setDireccion(0);
                } else {
                    eAnalisisUnidades.setDireccion(Integer.parseInt(edtDireccion.getText().toString()));
                }
                if (edtTraccion.getText().toString().equals("")) {
                    eAnalisisUnidades.setTraccion(0);
                } else {
                    eAnalisisUnidades.setTraccion(Integer.parseInt(edtTraccion.getText().toString()));
                }
                if (edtEjeLibre.getText().toString().equals("")) {
                    eAnalisisUnidades.setEjelibre(0);
                } else {
                    eAnalisisUnidades.setEjelibre(Integer.parseInt(edtEjeLibre.getText().toString()));
                }

                // Same open-analysis test as in onCreate. When it holds, the unit joins that
                // analysis; otherwise the id is the dashless date number.
                if (Global.IDANALISIS != 0 &&  Global.IDNUMEROANALISIS !=0 && !Global.FECHAANALISIS.equals("")) {
                    eAnalisisUnidades.setIdAnalisis(Global.IDANALISIS);
                } else {
                   eAnalisisUnidades.setIdAnalisis(Integer.parseInt(idAnalisis.replace("-", "")));
                }

                eAnalisisUnidades.setIdNumeroAnalisis(Global.IDNUMEROANALISIS);

                // Records the date-derived id in Global, so that units added afterwards pass the
                // open-analysis test and reuse it.
                if (Global.IDANALISIS == 0 || Global.IDNUMEROANALISIS ==0 || Global.FECHAANALISIS.equals("")) {
                    Global.IDANALISIS=Integer.parseInt(idAnalisis.replace("-", ""));
                }

                // Set before the insert result is known, so FECHAANALISIS changes even when
                // insertar returns false.
                Global.FECHAANALISIS = edtFecha.getText().toString();

                // On success the screen opens the unit list. On failure STATUS_PROCESO records
                // the error and a toast reports it.
                bolResult = daoAnalisisUnidades.insertar(eAnalisisUnidades);

                if (bolResult) {
                    Toast.makeText(getApplicationContext(), "Unidad registrada.", Toast.LENGTH_LONG).show();
                    bolResult = true;

                    Intent i = new Intent(this, cls_analisisunidades.class);
                    startActivity(i);

                } else {
                    Global.STATUS_PROCESO = "ERROR_REGISTRO_UNIDAD";
                    Toast.makeText(getApplicationContext(), "No se pudo registrar la unidad.", Toast.LENGTH_LONG).show();
                    bolResult = false;
                }

            }

        } catch (Throwable t) {
            // Error en la conexión a la base
            t.printStackTrace();
            t.toString();
            // Any Throwable, including number parse errors, is recorded as ERROR_CONEXION.
            Global.STATUS_PROCESO = "ERROR_CONEXION";

            Toast.makeText(getApplicationContext(), "Error:" + t.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Rewrites the row identified by Global.IDUNIDAD with the current fields and the analysis ids
     * loaded by cargarUnidad. Exceptions and a failed update are shown as a toast and recorded in
     * STATUS_PROCESO.
     */
    private void editarUnidad() {

        try {
            Global.STATUS_PROCESO = "CONECTADO";

            daoAnalisisUnidades = new _daoAnalisisUnidades(getApplicationContext());

            boolean bolResult;

            eAnalisisUnidades = new _eAnalisisUnidades();

            // The row to rewrite is chosen by IDUNIDAD alone.
            eAnalisisUnidades.setId(Global.IDUNIDAD);

            eAnalisisUnidades.setIdRenovador(Global.IDUSUARIO);
            eAnalisisUnidades.setIdFlota(Global.IDFLOTABD);
            eAnalisisUnidades.setIdFlotaDisp(Global.IDFLOTA);
            eAnalisisUnidades.setIdTaller(Global.IDTALLER);
            eAnalisisUnidades.setFecha(edtFecha.getText().toString());
            eAnalisisUnidades.setNoUnidad(edtNoUnidad.getText().toString());
            eAnalisisUnidades.setMatricula(edtMatricula.getText().toString());
            eAnalisisUnidades.setIdMarca(edtMarca.getText().toString());
            eAnalisisUnidades.setIdTipoUnidad(spnTipo.getSelectedItemPosition());
            eAnalisisUnidades.setIdTipoEje(0);
            if (edtKilometraje.getText().toString().equals("") || edtKilometraje.getText().toString().equals("0")) {
                eAnalisisUnidades.setKilometraje(0.0d);
            } else {
                eAnalisisUnidades.setKilometraje(Integer.parseInt(edtKilometraje.getText().toString()));
            }
            eAnalisisUnidades.setIdEstatus(1);
            // Unlike insertarUnidad, the analysis id is not recomputed from the date field. A
            // changed date is stored in fecha, but the unit stays in the loaded analysis.
            eAnalisisUnidades.setIdAnalisis(Global.IDANALISIS);
            eAnalisisUnidades.setIdNumeroAnalisis(Global.IDNUMEROANALISIS);
            // Empty axle fields are taken as 0, as in insertarUnidad.
            eAnalisisUnidades.setDireccion(edtDireccion.getText().toString().equals("") ? 0 : Integer.parseInt(edtDireccion.getText().toString()));
            eAnalisisUnidades.setTraccion(edtTraccion.getText().toString().equals("") ? 0 : Integer.parseInt(edtTraccion.getText().toString()));
            eAnalisisUnidades.setEjelibre(edtEjeLibre.getText().toString().equals("") ? 0 : Integer.parseInt(edtEjeLibre.getText().toString()));

            // Only a true result leaves the form. false keeps the user here with the entered
            // values intact.
            bolResult = daoAnalisisUnidades.editar(eAnalisisUnidades);

            if (bolResult) {
                Toast.makeText(getApplicationContext(), "Unidad editada.", Toast.LENGTH_LONG).show();
                bolResult = true;

                Intent i = new Intent(this, cls_analisisunidades.class);
                startActivity(i);

            } else {
                Global.STATUS_PROCESO = "ERROR_REGISTRO_UNIDAD";
                Toast.makeText(getApplicationContext(), "No se pudo editar la unidad.", Toast.LENGTH_LONG).show();
                bolResult = false;
            }

        } catch (Throwable t) {
            // Error en la conexión a la base
            t.printStackTrace();
            t.toString();
            Global.STATUS_PROCESO = "ERROR_CONEXION";

            Toast.makeText(getApplicationContext(), "Error:" + t.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each call builds a new dialog; the chosen date replaces the field text and sFecha.
     */
    private void obtenerFecha(){
        DatePickerDialog recogerFecha = new DatePickerDialog(cls_analisisunidadesagregar.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months count from 0, so month index 2 gives mesActual 3, formatted as
                // "03".
                final int mesActual = month + 1;
                // Day 5 becomes "05", and day 12 stays "12", so day and month are always two
                // digits.
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                edtFecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                sFecha = edtFecha.getText().toString().trim();
            }
        }, anio, mes, dia);
        recogerFecha.show();
    }

    /**
     * Fills the form in edit mode from the row whose _id equals IDUNIDAD. If no row matches, the
     * form stays empty and no message is shown.
     */
    private void cargarUnidad(){
        try {

            String strSQL = "";

            if (Global.IDIOMA.equals("es")) {
            }else{
            }

            // IDUNIDAD is an int, so plain concatenation yields a numeric comparison.
            strSQL = "SELECT idRenovador,idFlota,idFlotaDisp,idAnalisis,idNumeroAnalisis,fecha,noUnidad,matricula,idTipoUnidad,kilometraje,idmarca,direccion,traccion,ejelibre FROM ANALISIS_UNIDADES WHERE _id="+Global.IDUNIDAD;

            Cursor cursor = manager.RegresaRegistros(strSQL);
            if (cursor!=null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                edtFecha.setText(cursor.getString(cursor.getColumnIndex("fecha")));
                edtNoUnidad.setText(cursor.getString(cursor.getColumnIndex("noUnidad")));
                edtMatricula.setText(cursor.getString(cursor.getColumnIndex("matricula")));
                edtMarca.setText(cursor.getString(cursor.getColumnIndex("idMarca")));
                // idTipoUnidad was saved as the spinner position, so it goes straight back into
                // setSelection. tipoCargado is set first, so the later selection event keeps the
                // axle texts set just below.
                tipoCargado = Integer.parseInt(cursor.getString(cursor.getColumnIndex( "idTipoUnidad")));
                spnTipo.setSelection(tipoCargado);
                edtKilometraje.setText(cursor.getString(cursor.getColumnIndex("kilometraje")));
                edtDireccion.setText(cursor.getString(cursor.getColumnIndex("direccion")));
                edtTraccion.setText(cursor.getString(cursor.getColumnIndex("traccion")));
                edtEjeLibre.setText(cursor.getString(cursor.getColumnIndex("ejelibre")));
                // Overwrites Global fleet and analysis ids with the row's values, so editarUnidad
                // writes the unit back under its own analysis even if another one was open.
                Global.IDFLOTABD = Integer.parseInt(cursor.getString(cursor.getColumnIndex("idFlota")));
                Global.IDFLOTA = Integer.parseInt(cursor.getString(cursor.getColumnIndex("idFlotaDisp")));
                Global.IDANALISIS = Integer.parseInt(cursor.getString(cursor.getColumnIndex("idAnalisis")));
                Global.IDNUMEROANALISIS = Integer.parseInt(cursor.getString(cursor.getColumnIndex("idNumeroAnalisis")));

            }
            // The cursor is closed whether or not a row was found.
            if (cursor != null) {
                cursor.close();
            }
        }  catch (Throwable t) {
            // Error en la conexión a la base
            t.printStackTrace();
            t.toString();
            // Failures are only recorded; the user sees no message, and the form keeps whatever
            // was filled before the error.
            Global.STATUS_PROCESO = "ERROR_CONEXION";
        }
    }

    /**
     * Fills the form from the first unit whose number equals NoUnidad. If nothing matches, a "0
     * Registros" toast is shown.
     */
    private void cargarUnidadSeleccionada(String NoUnidad){
        try {

            String strSQL = "";

            if (Global.IDIOMA.equals("es")) {
            }else{
            }

            // Escape single quotes so the value stays inside the SQL literal
            strSQL = "SELECT idRenovador,idFlota,idFlotaDisp,idAnalisis,idNumeroAnalisis,fecha,noUnidad,matricula,idTipoUnidad,kilometraje,idMarca,direccion,traccion,ejelibre FROM ANALISIS_UNIDADES WHERE TRIM(noUnidad)='"+NoUnidad.replace("'", "''")+"' limit 1";

            // Only a unit number equal to the selected text (the list shows it trimmed) matches.
            // limit 1 keeps only the first matching row.
            Cursor cursor = manager.RegresaRegistros(strSQL);
            if (cursor!=null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                edtFecha.setText(cursor.getString(cursor.getColumnIndex("fecha")));
                edtNoUnidad.setText(cursor.getString(cursor.getColumnIndex("noUnidad")));
                edtMatricula.setText(cursor.getString(cursor.getColumnIndex("matricula")));
                edtMarca.setText(cursor.getString(cursor.getColumnIndex("idMarca")));
                // The same tipoCargado handshake as in cargarUnidad keeps this row's axle values
                // when the type event arrives.
                tipoCargado = Integer.parseInt(cursor.getString(cursor.getColumnIndex( "idTipoUnidad")));
                spnTipo.setSelection(tipoCargado);
                edtKilometraje.setText(cursor.getString(cursor.getColumnIndex("kilometraje")));
                edtDireccion.setText(cursor.getString(cursor.getColumnIndex("direccion")));
                edtTraccion.setText(cursor.getString(cursor.getColumnIndex("traccion")));
                edtEjeLibre.setText(cursor.getString(cursor.getColumnIndex("ejelibre")));
                // These ids stay in Global, so a following insertarUnidad reuses this row's
                // analysis whenever FECHAANALISIS is also set.
                Global.IDFLOTABD = Integer.parseInt(cursor.getString(cursor.getColumnIndex("idFlota")));
                Global.IDFLOTA = Integer.parseInt(cursor.getString(cursor.getColumnIndex("idFlotaDisp")));
                Global.IDANALISIS = Integer.parseInt(cursor.getString(cursor.getColumnIndex("idAnalisis")));
                Global.IDNUMEROANALISIS = Integer.parseInt(cursor.getString(cursor.getColumnIndex("idNumeroAnalisis")));

            }else{
                // With no match, every field keeps its previous value except the unit number,
                // which the spinner listener has already cleared and locked.
                Toast.makeText(getApplicationContext(), "0 Registros", Toast.LENGTH_LONG).show();
            }
            if (cursor != null) {
                cursor.close();
            }
        }  catch (Throwable t) {
            // Error en la conexión a la base
            t.printStackTrace();
            t.toString();
            Global.STATUS_PROCESO = "ERROR_CONEXION";
            // Unlike cargarUnidad, errors here are also shown to the user.
            Toast.makeText(getApplicationContext(), "ERROR: " + t.toString(), Toast.LENGTH_LONG).show();

        }
    }
}
