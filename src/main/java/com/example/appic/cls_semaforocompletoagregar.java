/*
 * Runs a form that records one tire reading inside a semaforo and saves it as rows of
 * SEMAFORO_COMPLETO_DETALLE through _daoSemaforoCompletoDetalle. onCreate fills the spinners,
 * presets date and unit from Global, and wires the listeners. The save button checks the fields in
 * a fixed order, then edits one row (modificarSemaforo), copies the unit's latest rows
 * (insertarSemaforoUnidadCargada) or creates fresh rows (insertarSemaforo). The Global static
 * fields are shared with the other screens: user, fleet, semaforo number, and REGISTROSEMAFORO,
 * which picks the screen to return to. A medida, tipo and eje combination not found in
 * FLOTA_MEDIDAS disables save until DialogoMedidaLlanta registers it and calcularPreciosPromedio
 * re-enables the button.
 */
package com.example.appic;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Every value a spinner contributes to a saved row is its selected position, not a looked-up id,
 * so each adapter's order must match the ids already stored in the database.
 */
public class cls_semaforocompletoagregar extends AppCompatActivity{
    EditText edtFecha, edtNoUnidad, edtNoEconomico, edtPiso;
    /**
     * spnNumeroEconomico and spnLlanta are declared but never bound in this class; the other
     * spinners are bound in onCreate.
     */
    Spinner spnTipoUnidad, spnMedida, spnMarca, spnPosicion, spnTipo, spnTipoEje, spnDesgaste, spnDuales, spnReparacion, spnNumeroEconomico, spnEnviarReparacion, spnRetirar, spnUnidades, spnLlanta;
    EditText edtPrecioPromedio;

    Button btnGuardar, btnCancelar;
    /**
     * Holds the entity last built by an insert or edit method; each save creates a new instance
     * before filling it.
     */
    _eSemaforoCompletoDetalle semaforoCompletoDetalle;
    _daoSemaforoCompletoDetalle daoSemaforoCompletoDetalle;
    /**
     * The date is read once, when the activity is created, and mes, dia and anio only seed the
     * DatePickerDialog, so the picker opens on that day whatever the field already shows.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * Assigned only here in this class, so it stays empty and modificarSemaforo always takes its
     * editar branch.
     */
    String strIdFlota= "";
    /**
     * Set in DialogoMedidaLlanta from Global.IDIOMA and used there by the currency and number
     * formatters of the medida dialog.
     */
    Locale localeCurrency = null;
    NumberFormat currencyFormato;
    DBM manager;
    private SQLiteDatabase cx;
    DecimalFormat formatter;
    DecimalFormatSymbols symbols;
    /**
     * CERO pads a one-digit day or month, and BARRA separates the parts of the dd-MM-yyyy text
     * that obtenerFecha writes.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";
    /**
     * Number of rows one save creates, and the LIMIT of the copy query in
     * insertarSemaforoUnidadCargada; only the unit-type spinner listener changes it, so it stays 0
     * until a mapped unit type is selected.
     */
    private int intGenerar=0;
    private ArrayAdapter<CharSequence> adapterMedidaLlanta, adapterEstadoLlanta, adapterMarcaCasco,adapterParqueVehicular,adapterNoEconomico,adapterUnidades;
    /**
     * Built once in onCreate from Global.NOMBREUSUARIO and used as the title of the first overflow
     * menu item.
     */
    private String strSemaforodetalleNombreUsuario;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_semaforocompletoagregar);
        manager=new DBM(this);
        // Clears the position from an earlier entry; cargarSemaforo and cargarSemaforoPorUnidad
        // set it again from the loaded row.
        Global.IDPOSICION=0;

        edtFecha = findViewById(R.id.edtsemaforocompletoagregarfecha);
        edtNoUnidad = findViewById(R.id.edtsemaforocompletonumero);
        spnTipoUnidad= findViewById(R.id.spnsemaforocompletotipounidad);
        edtNoEconomico = findViewById(R.id.edtsemaforocompletonumerollanta);
        spnMedida = findViewById(R.id.spnsemaforocompletomedida);
        spnMarca = findViewById(R.id.spnsemaforocompletomarca);
        spnPosicion = findViewById(R.id.spnsemaforocompletoposicion);
        edtPiso = findViewById(R.id.edtsemaforocompletoagregarremanente);
        spnTipo = findViewById(R.id.spnsemaforocompletotipo);
        spnTipoEje = findViewById(R.id.spnsemaforocompletotipoeje);
        spnDesgaste = findViewById(R.id.spnsemaforocompletodesgaste);
        spnDuales = findViewById(R.id.spnsemaforocompletoduales);
        spnReparacion = findViewById(R.id.spnsemaforocompletoreparacion);
        spnEnviarReparacion = findViewById(R.id.spnsemaforocompletoenviarareparacion);
        spnRetirar = findViewById(R.id.spnsemaforocompletoretirar);
        spnUnidades = findViewById(R.id.spnsemaforocompletonumero);

        btnCancelar = (Button) findViewById(R.id.btnsemaforocompletoagregarcancelar);
        btnGuardar = (Button) findViewById(R.id.btnsemaforocompletoagregaragregar);

        // The Utils loaders return adapters built for the current language; their item positions
        // are what gets saved as idTipoUnidad, idMedida, idMarca and tipo.
        adapterParqueVehicular= Utils.cargarParqueVehicular_flota(this, Global.IDIOMA);
        spnTipoUnidad.setAdapter(adapterParqueVehicular);

        adapterMedidaLlanta= Utils.cargarMedidasLlantas(getApplicationContext(), Global.IDIOMA);
        spnMedida.setAdapter(adapterMedidaLlanta);

        adapterMarcaCasco= Utils.cargarMarcaCasco(getApplicationContext(), Global.IDIOMA);
        spnMarca.setAdapter(adapterMarcaCasco);

        adapterEstadoLlanta=Utils.cargarTipoLlanta(getApplicationContext(),Global.IDIOMA);
        spnTipo.setAdapter(adapterEstadoLlanta);

        adapterUnidades = Utils.cargarUnidades(getApplicationContext(), Global.IDIOMA);
        spnUnidades.setAdapter(adapterUnidades);


        // Index 0 of each local list is the select prompt, and a saved value of 0 means nothing
        // was chosen, so new options must only be added at the end to keep the meaning of stored
        // indexes.
        String Opcion[]= {getResources().getString(R.string.str_seleccionar),"Alineación","Suspensión","Arrastre lateral","Otros"};
        ArrayAdapter<String> rep = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item,Opcion);
        rep.setDropDownViewResource(R.layout.ly_spinner_list_item);
        spnDesgaste.setAdapter(rep);

        // Index 1 of this list is the one the renewed-tire alert tests for, together with tipo
        // index 2.
        String OpciontipoEje[]= {getResources().getString(R.string.str_seleccionar),"Dirección","Tracción","Eje Libre"};
        ArrayAdapter<String> repTipoEje = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item,OpciontipoEje);
        repTipoEje.setDropDownViewResource(R.layout.ly_spinner_list_item);
        spnTipoEje.setAdapter(repTipoEje);

        // The position spinner is disabled below and set to 1, so in new entries it only displays;
        // the insert methods take positions from a counter or from the copied rows instead.
        String OpcionPosicion[]= {getResources().getString(R.string.str_seleccionar),"1","2","3","4","5","6","7","8","9","10","11","12","13","14"};
        ArrayAdapter<String> repPosicion = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item,OpcionPosicion);
        repPosicion.setDropDownViewResource(R.layout.ly_spinner_list_item);
        spnPosicion.setAdapter(repPosicion);

        String OpcionDuales[]= {getResources().getString(R.string.str_seleccionar),"Tipo de construcción","Medida","Tipo de rin","Marca","Original-Renovado","Otro"};
        ArrayAdapter<String> repDuales = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item,OpcionDuales);
        repDuales.setDropDownViewResource(R.layout.ly_spinner_list_item);
        spnDuales.setAdapter(repDuales);

        // One adapter serves three spinners, so spnReparacion, spnEnviarReparacion and spnRetirar
        // share the same options and the same index meaning (1 and 2 for the two answers).
        String OpcionReparacion[]= {getResources().getString(R.string.str_seleccionar),"Si","No"};
        ArrayAdapter<String> repReparacion = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item,OpcionReparacion);
        repReparacion.setDropDownViewResource(R.layout.ly_spinner_list_item);
        spnReparacion.setAdapter(repReparacion);

        spnEnviarReparacion.setAdapter(repReparacion);
        spnRetirar.setAdapter(repReparacion);

        spnPosicion.setEnabled(false);

        if((Global.IDSEMAFORO==0) && (Global.NUMEROSEMAFORO==0) && (Global.UNIDAD=="") && (Global.LLANTA=="")){

        }
        // With a semaforo already open but no unit chosen, the date is taken from Global and
        // locked, so every unit added in this session shares the same date and idSemaforo.
        if((Global.IDSEMAFORO!=0) && (Global.NUMEROSEMAFORO!=0) && (Global.SEMAFOROFECHA!="") && (Global.UNIDAD=="") && (Global.LLANTA=="")){
            edtFecha.setText(Global.SEMAFOROFECHA);
            edtFecha.setEnabled(false);
        }
        // With both the semaforo and the unit fixed in Global, date and unit number are shown and
        // locked, leaving only the tire data editable.
        if((Global.IDSEMAFORO!=0) && (Global.NUMEROSEMAFORO!=0) && (Global.SEMAFOROFECHA!="") && (Global.UNIDAD!="") && (Global.LLANTA=="")){
            edtFecha.setText(Global.SEMAFOROFECHA);
            edtFecha.setEnabled(false);
            edtNoUnidad.setText(Global.UNIDAD);
            edtNoUnidad.setEnabled(false);
        }

        // Any selection, including the one a loaded row causes through setSelection, recomputes
        // intGenerar; for example position 3 gives 12 rows, while positions 0, 9 and anything
        // above 11 keep the previous value.
        spnTipoUnidad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> spn, View v, int posicion, long id) {
                    // Número de registros (posiciones) a generar según el tipo de unidad
                    if(posicion==1)
                        intGenerar=10;
                    if(posicion==2)
                        intGenerar=8;
                    if(posicion==3)
                        intGenerar=12;
                    if(posicion==4)
                        intGenerar=6;
                    if(posicion==5)
                        intGenerar=8;
                    if(posicion==6)
                        intGenerar=10;
                    if(posicion==7)
                        intGenerar=6;
                    if(posicion==8)
                        intGenerar=10;
                    if(posicion==10)
                        intGenerar=8;
                    if(posicion==11)
                        intGenerar=4;
            }

            @Override
            public void onNothingSelected(AdapterView<?> spn) {
            }
        });

        // This listener decides which insert path save uses through Global.CARGARUNIDAD and also
        // runs for the spinner's initial selection.
        spnUnidades.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> spn, View v, int posicion, long id) {
                // Choosing a unit locks the typed unit field, copies that unit's latest position-1
                // reading into the form and sets CARGARUNIDAD to 1, so save copies its previous
                // rows instead of creating blank ones.
                if(posicion>0){
                    edtNoUnidad.setEnabled(false);
                    cargarSemaforoPorUnidad(spnUnidades.getSelectedItem().toString());
                    Global.CARGARUNIDAD = 1;
                }else{
                    if (String.valueOf(Global._IDSEMAFORO) == ""){
                        edtNoUnidad.setEnabled(true);
                        edtNoEconomico.setText("");
                        spnMedida.setSelection(0);
                        spnMarca.setSelection(0);
                        spnPosicion.setSelection(0);
                        edtPiso.setText("");
                        spnTipo.setSelection(0);
                        spnTipoEje.setSelection(0);
                        spnDesgaste.setSelection(0);
                        spnDuales.setSelection(0);
                        spnReparacion.setSelection(0);
                        spnTipoUnidad.setSelection(0);
                        spnEnviarReparacion.setSelection(0);
                        spnRetirar.setSelection(0);
                    }
                    // Returning to the prompt switches save back to insertarSemaforo, which
                    // creates fresh rows.
                    Global.CARGARUNIDAD = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> spn) {
            }
        });

        strSemaforodetalleNombreUsuario = "Hola " + Global.NOMBREUSUARIO;

        // The listener opens the date picker when the finger is lifted and returns true for every
        // touch, so the field consumes the event and its text changes only through the picker.
        edtFecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (MotionEvent.ACTION_UP==motionEvent.getAction()){
                    obtenerFecha();
                }
                return true;
            }
        });

        // Selecting all text on focus lets a new value replace the old one in one stroke; leaving
        // the field hides the soft keyboard through hideKeyboard.
        edtNoUnidad.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtNoUnidad.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        edtNoEconomico.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtNoEconomico.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        edtPiso.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtPiso.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        // Only a real medida starts the check; validaMedidaLlantaFlota itself does nothing until
        // tipo and eje are also chosen.
        spnMedida.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if(spnMedida.getSelectedItemPosition()!=0) {
                    validaMedidaLlantaFlota();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spnTipo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if(spnTipo.getSelectedItemPosition()!=0) {
                    // Tipo 2 with eje 1 only raises a warning toast; both branches still run the
                    // medida check, so the combination can be saved.
                    if((spnTipo.getSelectedItemPosition()==2) && (spnTipoEje.getSelectedItemPosition()==1)){
                        Toast.makeText(getApplicationContext(), "ALERTA: Una llanta renovada no debería estar en el eje de dirección.",Toast.LENGTH_LONG).show();
                        validaMedidaLlantaFlota();
                    }else {
                        validaMedidaLlantaFlota();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spnTipoEje.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Same rule as the tipo listener, so the warning appears whichever of the two
                // spinners is changed last.
                if(spnTipoEje.getSelectedItemPosition()!=0) {
                    if((spnTipo.getSelectedItemPosition()==2) && (spnTipoEje.getSelectedItemPosition()==1)){
                        Toast.makeText(getApplicationContext(), "ALERTA: Una llanta renovada no debería estar en el eje de dirección.",Toast.LENGTH_LONG).show();
                        validaMedidaLlantaFlota();
                    }else{
                        validaMedidaLlantaFlota();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The depth field is recoloured after every edit, including text set by cargarSemaforo and
        // cargarSemaforoPorUnidad.
        edtPiso.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validarProfundidad(edtPiso);
            }
        });

        // Cancel starts the list screen chosen by REGISTROSEMAFORO; the same three-way choice is
        // repeated after a save, in onBackPressed and after an edit.
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Global.REGISTROSEMAFORO=="UNIDAD"){
                    startActivity(new Intent(getApplicationContext(), cls_semaforocompletofechaunidad.class));
                }else if(Global.REGISTROSEMAFORO=="DETALLE"){
                    startActivity(new Intent(getApplicationContext(), cls_semaforocompletofechadetalle.class));
                }
                else{
                    startActivity(new Intent(getApplicationContext(), cls_semaforocompletofecha.class));
                }
            }
        });

        // Runs after the listeners are attached, so new entries show position 1 in the disabled
        // spinner.
        spnPosicion.setSelection(1);

        // The launching intent must carry an ACCION extra, because getExtras() is used without a
        // null check; in edit mode the stored row is loaded and the unit fields are locked so the
        // row stays with its unit.
        if (getIntent().getExtras().getString("ACCION").equals("EDITAR")) {
            cargarSemaforo();
            edtNoUnidad.setEnabled(false);
            spnTipoUnidad.setEnabled(false);
            spnUnidades.setEnabled(false);
        }

        // The checks run in order and only the first failing one shows a toast; the unit passes
        // when either the typed number or a unit from the spinner is present, while desgaste and
        // duales are optional.
        btnGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(edtFecha.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(), "Selecciona la fecha.", Toast.LENGTH_LONG).show();
                }else if(edtNoUnidad.getText().toString().equals("") && Integer.parseInt(String.valueOf(spnUnidades.getSelectedItemPosition()))==0){
                    Toast.makeText(getApplicationContext(), "Ingresa el número de unidad.", Toast.LENGTH_LONG).show();
                }else if (spnTipoUnidad.getSelectedItemPosition() == 0){
                    Toast.makeText(getApplicationContext(), "Selecciona el tipo de unidad.", Toast.LENGTH_LONG).show();
                }
                else if(edtNoEconomico.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(), "Ingresa el número económico de la llanta.", Toast.LENGTH_LONG).show();
                }else if (spnMedida.getSelectedItemPosition() == 0) {
                    Toast.makeText(getApplicationContext(), "Selecciona la medida.", Toast.LENGTH_LONG).show();
                } else if (spnMarca.getSelectedItemPosition() == 0) {
                    Toast.makeText(getApplicationContext(), "Selecciona la marca.", Toast.LENGTH_LONG).show();
                } else if (spnPosicion.getSelectedItemPosition() == 0) {
                    Toast.makeText(getApplicationContext(), "Selecciona la posición.", Toast.LENGTH_LONG).show();
                } else if (edtPiso.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Ingresa el piso remanente.", Toast.LENGTH_LONG).show();
                } else if (spnTipo.getSelectedItemPosition() == 0) {
                    Toast.makeText(getApplicationContext(), "Selecciona el tipo de llanta.", Toast.LENGTH_LONG).show();
                } else if (spnTipoEje.getSelectedItemPosition() == 0) {
                    Toast.makeText(getApplicationContext(), "Selecciona el tipo de eje.", Toast.LENGTH_LONG).show();
                } else if (spnEnviarReparacion.getSelectedItemPosition() == 0) {
                    Toast.makeText(getApplicationContext(), "Selecciona si se envía a reparación.", Toast.LENGTH_LONG).show();
                } else if (spnRetirar.getSelectedItemPosition() == 0) {
                    Toast.makeText(getApplicationContext(), "Selecciona si se retira de servicio.", Toast.LENGTH_LONG).show();
                } else if (spnReparacion.getSelectedItemPosition() == 0) {
                    Toast.makeText(getApplicationContext(), "Selecciona si aplica para reparación.", Toast.LENGTH_LONG).show();
                }
                else {
                    // Edit mode wins over everything else; otherwise CARGARUNIDAD, set by the unit
                    // spinner, chooses between copying the unit's last rows and creating new ones.
                    if (getIntent().getExtras().getString("ACCION").equals("EDITAR")) {
                        modificarSemaforo();
                    } else {

                        if(Global.CARGARUNIDAD==1){
                            insertarSemaforoUnidadCargada();
                        }else{
                            insertarSemaforo();
                        }

                    }
                }
            }
        });

    }

    /**
     * Creates intGenerar rows for one unit, numbering positions from 1; only the first row carries
     * the form's per-tire values, and the others are placeholders that keep medida, marca and
     * tipo.
     */
    private void insertarSemaforo() {
        try {
            int intContador = 1;
            Boolean bolResult = false;
            // The dd-MM-yyyy text becomes an integer by removing the separators, so a day with a
            // leading zero yields a seven-digit id; any text that is not all digits afterwards
            // throws and ends in the catch.
            int intidSemaforo = Integer.parseInt(edtFecha.getText().toString().replace("/", "").replace("-", "").trim());
            // A zero NUMEROSEMAFORO means no number has been assigned yet; the next one is the
            // last number Utils finds for this user, fleet and idSemaforo plus one, and it stays
            // in Global for the following saves.
            if(Global.NUMEROSEMAFORO==0){
                Global.NUMEROSEMAFORO = Utils.obtenerUltimoNumeroSemaforoCompleto(Global.IDUSUARIO, Global.IDFLOTA, String.valueOf(intidSemaforo)) + 1;
            }

            Boolean boolValidarSemaforo = false;
            // The duplicate-unit check only runs when entries are registered per unit; in the
            // other modes the same unit can be entered again in the same semaforo.
            if(Global.REGISTROSEMAFORO =="UNIDAD"){
                boolValidarSemaforo=Utils.validarSiExisteUnidadSemaforo(Global.IDUSUARIO, Global.IDFLOTA, edtFecha.getText().toString().replace("/", "").replace("-", "").trim(),Global.NUMEROSEMAFORO, edtNoUnidad.getText().toString());
            }

            if(!boolValidarSemaforo) {
                Global.STATUS_PROCESO = "CONECTADO";
                daoSemaforoCompletoDetalle = new _daoSemaforoCompletoDetalle(getApplicationContext());
                // When intGenerar is 0 the loop never runs, bolResult stays false and the error
                // toast is shown; with intGenerar 8, rows for positions 1 to 8 are inserted.
                while (intContador <= intGenerar){
                    semaforoCompletoDetalle = new _eSemaforoCompletoDetalle();
                    semaforoCompletoDetalle.setIdRenovador(Global.IDUSUARIO);
                    semaforoCompletoDetalle.setIdFlota(Global.IDFLOTABD);
                    semaforoCompletoDetalle.setIdFlotaDisp(Global.IDFLOTA);
                    semaforoCompletoDetalle.setIdSemaforo(intidSemaforo);
                    semaforoCompletoDetalle.setIdNumeroSemaforo(Global.NUMEROSEMAFORO);
                    semaforoCompletoDetalle.setIdVehiculo(0);
                    semaforoCompletoDetalle.setIdLlanta(0);
                    semaforoCompletoDetalle.setFecha(edtFecha.getText().toString());
                    // A unit picked from the spinner takes precedence over the typed unit number,
                    // the same rule used by the other save methods.
                    if(Integer.parseInt(String.valueOf(spnUnidades.getSelectedItemPosition()))>0){
                        semaforoCompletoDetalle.setNoUnidad(spnUnidades.getSelectedItem().toString());
                    }else{
                        semaforoCompletoDetalle.setNoUnidad(edtNoUnidad.getText().toString());
                    }
                    // Only the first row gets the tire's economic number; the placeholder rows are
                    // stored with an empty one.
                    if(intContador==1){
                        semaforoCompletoDetalle.setNoEconomico(edtNoEconomico.getText().toString());
                    }else{
                        semaforoCompletoDetalle.setNoEconomico("");
                    }
                    semaforoCompletoDetalle.setIdMedida(spnMedida.getSelectedItemPosition());
                    semaforoCompletoDetalle.setIdMarca(spnMarca.getSelectedItemPosition());
                    // The position comes from the loop counter, not from the disabled position
                    // spinner.
                    semaforoCompletoDetalle.setIdPosicion(intContador);
                    if(intContador==1) {
                        semaforoCompletoDetalle.setRemanente(Float.parseFloat(edtPiso.getText().toString()));
                        semaforoCompletoDetalle.setTipo(spnTipo.getSelectedItemPosition());
                        semaforoCompletoDetalle.setTipoEje(spnTipoEje.getSelectedItemPosition());
                        semaforoCompletoDetalle.setDesgaste(spnDesgaste.getSelectedItemPosition());
                        semaforoCompletoDetalle.setDuales(spnDuales.getSelectedItemPosition());
                        semaforoCompletoDetalle.setReparacion(spnReparacion.getSelectedItemPosition());
                    }else{
                        semaforoCompletoDetalle.setRemanente(0);
                        semaforoCompletoDetalle.setTipo(spnTipo.getSelectedItemPosition());
                        semaforoCompletoDetalle.setTipoEje(0);
                        semaforoCompletoDetalle.setDesgaste(0);
                        semaforoCompletoDetalle.setDuales(0);
                        semaforoCompletoDetalle.setReparacion(0);
                    }

                    // The DAO price must come back as a number string. Anything else throws here
                    // and lands in the method's catch.
                    semaforoCompletoDetalle.setPrecioPromedio(Float.parseFloat(obtenerPrecioPromedio(spnMedida.getSelectedItemPosition(), spnTipo.getSelectedItemPosition(), spnTipoEje.getSelectedItemPosition())));
                    // Every new row starts with idEstatus 1 and the status text Abierta.
                    semaforoCompletoDetalle.setIdEstatus(1);
                    semaforoCompletoDetalle.setIdDisp(0);
                    semaforoCompletoDetalle.setEstatus("Abierta");
                    // The unit type is stored as the spinner index that also chose intGenerar.
                    semaforoCompletoDetalle.setIdTipoUnidad(spnTipoUnidad.getSelectedItemPosition());
                    if (intContador == 1) {
                        semaforoCompletoDetalle.setEnviarReparacion(spnEnviarReparacion.getSelectedItemPosition());
                        semaforoCompletoDetalle.setRetirar(spnRetirar.getSelectedItemPosition());
                    } else {
                        semaforoCompletoDetalle.setEnviarReparacion(0);
                        semaforoCompletoDetalle.setRetirar(0);
                    }
                    // bolResult is overwritten on each pass, so the message and navigation below
                    // depend only on the last insert.
                    bolResult = daoSemaforoCompletoDetalle.insertar(semaforoCompletoDetalle);

                    intContador=intContador+1;
                }
                // On success the screen chosen by REGISTROSEMAFORO is started; on failure the
                // status text itself is shown as the toast.
                if (bolResult) {
                    Toast.makeText(getApplicationContext(), "Semáforo registrado.", Toast.LENGTH_LONG).show();
                    bolResult=true;
                    Intent i;
                    if(Global.REGISTROSEMAFORO=="UNIDAD"){
                        i=new Intent (this, cls_semaforocompletofechaunidad.class);
                    }else if (Global.REGISTROSEMAFORO=="DETALLE"){
                        i=new Intent (this, cls_semaforocompletofechadetalle.class);
                    }else{
                        i=new Intent (this, cls_semaforocompletofecha.class);
                    }
                    startActivity(i);
                } else {
                    Global.STATUS_PROCESO = "ERROR_REGISTRO_SEMAFORO";
                    bolResult=false;
                    Toast.makeText(getApplicationContext(), Global.STATUS_PROCESO, Toast.LENGTH_LONG).show();
                }
            }else{
                Toast.makeText(getApplicationContext(), "Este vehículo ya esta registrado en este semáforo, seleccione otro vehículo.", Toast.LENGTH_LONG).show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            e.toString();
            Global.STATUS_PROCESO = "ERROR_CONEXION";
            Toast.makeText(getApplicationContext(), Global.STATUS_PROCESO, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the selected unit's most recent rows into the current semaforo, replacing the first
     * copied row's tire data with the form values and keeping the other rows' stored readings.
     */
    private void insertarSemaforoUnidadCargada() {
        Cursor cursor = null;
        try{
            int intCon = 1;
            Boolean bolResult = false;
            Boolean bolError = false;
            daoSemaforoCompletoDetalle = new _daoSemaforoCompletoDetalle(getApplicationContext());
            // Same date-to-id rule and same numbering as insertarSemaforo, so both paths give rows
            // of one session the same idSemaforo and NUMEROSEMAFORO.
            int intidSemaforo = Integer.parseInt(edtFecha.getText().toString().replace("/", "").replace("-", "").trim());
            if(Global.NUMEROSEMAFORO==0){
                Global.NUMEROSEMAFORO = Utils.obtenerUltimoNumeroSemaforoCompleto(Global.IDUSUARIO, Global.IDFLOTA, String.valueOf(intidSemaforo)) + 1;
            }
            // The inner query takes the newest intGenerar ids of the unit that are not status 2
            // and the outer query reorders them by position; quotes in the unit text are doubled
            // so the literal stays valid SQL; with intGenerar 10 and two earlier semaforos of 10
            // rows, only the later 10 are copied.
            String strSQL = "SELECT * FROM SEMAFORO_COMPLETO_DETALLE WHERE _id in (SELECT _id "+
                    " FROM SEMAFORO_COMPLETO_DETALLE SD "+
                    "  WHERE SD.IdRenovador =" +Global.IDUSUARIO +
                    " AND SD.idFlota=" + Global.IDFLOTA +
                    " AND SD.idFlotaBD=" + Global.IDFLOTABD +
                    " AND idEstatus<>2 AND TRIM(noUnidad)='"+ String.valueOf(spnUnidades.getSelectedItem()).replace("'", "''") +"' " +
                    " ORDER BY _id DESC LIMIT " + intGenerar +" ) order by idPosicion ASC";
            // RegresaRegistros runs the raw query through the DBM instance created in onCreate.
            cursor = manager.RegresaRegistros(strSQL);
            // When the unit has no previous rows, nothing is inserted and the code below reports
            // an error instead of navigating away.
            if (cursor != null && cursor.getCount() >0){
                cursor.moveToFirst();
                // Each copied row keeps its stored user and fleet ids; idFlotaBD maps to idFlota
                // of the entity and idFlota to idFlotaDisp, the same mapping the fresh insert path
                // uses with Global values.
                do {
                    semaforoCompletoDetalle = new _eSemaforoCompletoDetalle();
                    semaforoCompletoDetalle.setIdRenovador(Integer.parseInt(cursor.getString(cursor.getColumnIndex("idRenovador"))));
                    semaforoCompletoDetalle.setIdFlota(Integer.parseInt(cursor.getString(cursor.getColumnIndex("idFlotaBD"))));
                    semaforoCompletoDetalle.setIdFlotaDisp(Integer.parseInt(cursor.getString(cursor.getColumnIndex("idFlota"))));
                    // Copied rows take the semaforo of the date now in the form and the current
                    // NUMEROSEMAFORO.
                    semaforoCompletoDetalle.setIdSemaforo(intidSemaforo);
                    semaforoCompletoDetalle.setIdNumeroSemaforo(Global.NUMEROSEMAFORO);
                    semaforoCompletoDetalle.setIdVehiculo(0);
                    semaforoCompletoDetalle.setIdLlanta(0);
                    semaforoCompletoDetalle.setFecha(edtFecha.getText().toString());
                    if(Integer.parseInt(String.valueOf(spnUnidades.getSelectedItemPosition()))>0){
                        semaforoCompletoDetalle.setNoUnidad(spnUnidades.getSelectedItem().toString());
                    }else{
                        semaforoCompletoDetalle.setNoUnidad(edtNoUnidad.getText().toString());
                    }
                    // The first cursor row is the one with the lowest idPosicion, not necessarily
                    // position 1, and it is the one that receives the form's economic number.
                    if(intCon==1){
                        semaforoCompletoDetalle.setNoEconomico(edtNoEconomico.getText().toString());
                    }else{
                        semaforoCompletoDetalle.setNoEconomico(cursor.getString(cursor.getColumnIndex("noEconomico")));
                    }
                    semaforoCompletoDetalle.setIdMedida(Integer.parseInt(cursor.getString(cursor.getColumnIndex("idMedida"))));
                    semaforoCompletoDetalle.setIdMarca(Integer.parseInt(cursor.getString(cursor.getColumnIndex("idMarca"))));
                    // Positions are copied from the stored rows, unlike insertarSemaforo, which
                    // numbers them with its counter.
                    semaforoCompletoDetalle.setIdPosicion(Integer.parseInt(cursor.getString(cursor.getColumnIndex("idPosicion"))));
                    if(intCon==1) {
                        semaforoCompletoDetalle.setRemanente(Float.parseFloat(edtPiso.getText().toString()));
                        semaforoCompletoDetalle.setTipo(spnTipo.getSelectedItemPosition());
                        semaforoCompletoDetalle.setTipoEje(spnTipoEje.getSelectedItemPosition());
                        semaforoCompletoDetalle.setDesgaste(spnDesgaste.getSelectedItemPosition());
                        semaforoCompletoDetalle.setDuales(spnDuales.getSelectedItemPosition());
                        semaforoCompletoDetalle.setReparacion(spnReparacion.getSelectedItemPosition());
                    }else{
                        // Later rows keep their stored remanente, tipo, eje, desgaste, duales and
                        // reparacion; a null in any of these columns makes the parse throw and
                        // ends in the catch.
                        semaforoCompletoDetalle.setRemanente(Float.parseFloat(cursor.getString(cursor.getColumnIndex("remanente"))));
                        semaforoCompletoDetalle.setTipo(Integer.parseInt(cursor.getString(cursor.getColumnIndex("tipo"))));
                        semaforoCompletoDetalle.setTipoEje(Integer.parseInt(cursor.getString(cursor.getColumnIndex("tipoEje"))));
                        semaforoCompletoDetalle.setDesgaste(Integer.parseInt(cursor.getString(cursor.getColumnIndex("desgaste"))));
                        semaforoCompletoDetalle.setDuales(Integer.parseInt(cursor.getString(cursor.getColumnIndex("duales"))));
                        semaforoCompletoDetalle.setReparacion(Integer.parseInt(cursor.getString(cursor.getColumnIndex("reparacion"))));
                    }

                    // The price is always looked up for the form's medida, tipo and eje, even for
                    // copied rows whose own medida differs.
                    semaforoCompletoDetalle.setPrecioPromedio(Float.parseFloat(obtenerPrecioPromedio(spnMedida.getSelectedItemPosition(), spnTipo.getSelectedItemPosition(), spnTipoEje.getSelectedItemPosition())));
                    semaforoCompletoDetalle.setIdEstatus(1);
                    semaforoCompletoDetalle.setIdDisp(0);
                    semaforoCompletoDetalle.setEstatus("Abierta");
                    semaforoCompletoDetalle.setIdTipoUnidad(spnTipoUnidad.getSelectedItemPosition());
                    if(intCon==1){
                        semaforoCompletoDetalle.setEnviarReparacion(spnEnviarReparacion.getSelectedItemPosition());
                        semaforoCompletoDetalle.setRetirar(spnRetirar.getSelectedItemPosition());
                    }else{
                        // Later rows also keep their stored EnviarReparacion and Retirar answers;
                        // only the first row takes them from the form.
                        semaforoCompletoDetalle.setEnviarReparacion(Integer.parseInt(cursor.getString(cursor.getColumnIndex("EnviarReparacion"))));
                        semaforoCompletoDetalle.setRetirar(Integer.parseInt(cursor.getString(cursor.getColumnIndex("Retirar"))));
                    }
                    bolResult = daoSemaforoCompletoDetalle.insertar(semaforoCompletoDetalle);
                    // A failed insert sets STATUS_PROCESO and bolError. Navigation below happens
                    // only when every insert succeeded.
                    if(bolResult){
                        bolResult=true;
                    }else{
                        Global.STATUS_PROCESO = "ERROR_REGISTRO_SEMAFORO";
                        bolResult=false;
                        bolError=true;
                    }
                    intCon=intCon+1;
                }while (cursor.moveToNext());

            }

            // intCon still at 1 means the cursor returned no rows; together with any failed insert
            // this stops here with an error toast and no navigation.
            if (intCon == 1 || bolError) {
                Global.STATUS_PROCESO = "ERROR_REGISTRO_SEMAFORO";
                Toast.makeText(getApplicationContext(), Global.STATUS_PROCESO, Toast.LENGTH_LONG).show();
                return;
            }
            Intent i;
            if (Global.REGISTROSEMAFORO == "UNIDAD") {
                i = new Intent(this, cls_semaforocompletofechaunidad.class);
            } else if (Global.REGISTROSEMAFORO == "DETALLE") {
                i = new Intent(this, cls_semaforocompletofechadetalle.class);
            } else {
                i = new Intent(this, cls_semaforocompletofecha.class);
            }
            startActivity(i);


        }catch (Throwable e) {
            e.printStackTrace();
            e.toString();
            Global.STATUS_PROCESO = "ERROR_CONEXION";
            Toast.makeText(getApplicationContext(), Global.STATUS_PROCESO, Toast.LENGTH_LONG).show();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Updates the single row whose _id is Global._IDSEMAFORO with all current form values,
     * including the position spinner.
     */
    private void modificarSemaforo() {
        try {
            Global.STATUS_PROCESO = "CONECTADO";
            semaforoCompletoDetalle = new _eSemaforoCompletoDetalle();
            semaforoCompletoDetalle.setId(Global._IDSEMAFORO);
            semaforoCompletoDetalle.setIdRenovador(Global.IDUSUARIO);
            semaforoCompletoDetalle.setIdFlota(Global.IDFLOTABD);
            semaforoCompletoDetalle.setIdFlotaDisp(Global.IDFLOTA);
            // The semaforo id and number come from Global rather than the date field, so the row
            // keeps its semaforo even though fecha is written from the field text.
            semaforoCompletoDetalle.setIdSemaforo(Global.IDSEMAFORO);
            semaforoCompletoDetalle.setIdNumeroSemaforo(Global.NUMEROSEMAFORO);
            semaforoCompletoDetalle.setIdVehiculo(0);
            semaforoCompletoDetalle.setIdLlanta(0);
            semaforoCompletoDetalle.setFecha(edtFecha.getText().toString());
            if(Integer.parseInt(String.valueOf(spnUnidades.getSelectedItemPosition()))>0){
                semaforoCompletoDetalle.setNoUnidad(spnUnidades.getSelectedItem().toString());
            }else{
                semaforoCompletoDetalle.setNoUnidad(edtNoUnidad.getText().toString());
            }
            semaforoCompletoDetalle.setNoEconomico(edtNoEconomico.getText().toString());
            semaforoCompletoDetalle.setIdMedida(spnMedida.getSelectedItemPosition());
            semaforoCompletoDetalle.setIdMarca(spnMarca.getSelectedItemPosition());
            semaforoCompletoDetalle.setIdPosicion(spnPosicion.getSelectedItemPosition());
            semaforoCompletoDetalle.setRemanente(Float.parseFloat(edtPiso.getText().toString()));
            semaforoCompletoDetalle.setTipo(spnTipo.getSelectedItemPosition());
            semaforoCompletoDetalle.setTipoEje(spnTipoEje.getSelectedItemPosition());
            semaforoCompletoDetalle.setDesgaste(spnDesgaste.getSelectedItemPosition());
            semaforoCompletoDetalle.setDuales(spnDuales.getSelectedItemPosition());
            semaforoCompletoDetalle.setReparacion(spnReparacion.getSelectedItemPosition());
            // An edited row is stored with a price of 0; no price lookup is done on this path.
            semaforoCompletoDetalle.setPrecioPromedio(0);
            semaforoCompletoDetalle.setIdEstatus(1);
            semaforoCompletoDetalle.setIdDisp(0);

            semaforoCompletoDetalle.setIdTipoUnidad(spnTipoUnidad.getSelectedItemPosition());
            semaforoCompletoDetalle.setEnviarReparacion(spnEnviarReparacion.getSelectedItemPosition());
            semaforoCompletoDetalle.setRetirar(spnRetirar.getSelectedItemPosition());

            daoSemaforoCompletoDetalle = new _daoSemaforoCompletoDetalle(getApplicationContext());
            // strIdFlota is never assigned in this class, so execution always reaches the editar
            // branch.
            if (!strIdFlota.equals("")) {

            }else{
                // A false result from editar leaves the form open and shows
                // ERROR_REGISTRO_SEMAFORO as the toast.
                Boolean bolResult = daoSemaforoCompletoDetalle.editar(semaforoCompletoDetalle);
                if (bolResult) {
                    Toast.makeText(getApplicationContext(), "Semáforo editado.", Toast.LENGTH_LONG).show();
                    bolResult=true;
                    Intent i;
                    if(Global.REGISTROSEMAFORO=="UNIDAD"){
                        i=new Intent (this, cls_semaforocompletofechaunidad.class);
                    }else if (Global.REGISTROSEMAFORO=="DETALLE"){
                        i=new Intent (this, cls_semaforocompletofechadetalle.class);
                    }else{
                        i=new Intent (this, cls_semaforocompletofecha.class);
                    }
                    startActivity(i);
                } else {
                    Global.STATUS_PROCESO = "ERROR_REGISTRO_SEMAFORO";
                    bolResult=false;
                    Toast.makeText(getApplicationContext(), Global.STATUS_PROCESO, Toast.LENGTH_LONG).show();
                }
            }
        } catch (Throwable e) {
            // Parse failures, such as a depth that is not a number, are reported as ERROR_CONEXION
            // and the form stays open.
            e.printStackTrace();
            e.toString();
            Global.STATUS_PROCESO = "ERROR_CONEXION";
            Toast.makeText(getApplicationContext(), Global.STATUS_PROCESO, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fills the form from the row with _id Global._IDSEMAFORO; stored indexes are applied directly
     * as spinner selections, so each must be within its adapter's range.
     */
    private void cargarSemaforo() {
        try {
            if (Global.IDIOMA.equals("es")) {

            } else {

            }
            // The id is concatenated as a number, so Global._IDSEMAFORO must hold a valid integer
            // for the query to parse.
            String strSQL = "SELECT _id,idRenovador,idFlotaBD,idFlota,idSemaforo,idNumeroSemaforo,fecha,noUnidad,noEconomico,idMedida,idMarca,idPosicion,remanente,tipo,tipoEje,desgaste,duales,reparacion,idEstatus,idTipoUnidad,EnviarReparacion,Retirar FROM SEMAFORO_COMPLETO_DETALLE WHERE _id=" + Global._IDSEMAFORO;
            Cursor cursor = manager.RegresaRegistros(strSQL);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Date and unit come from the stored row; onCreate then locks the unit field so
                // the edit cannot move the row to another unit.
                edtFecha.setText(cursor.getString(cursor.getColumnIndex("fecha")));
                edtNoUnidad.setText(cursor.getString(cursor.getColumnIndex("noUnidad")));
                edtNoEconomico.setText(cursor.getString(cursor.getColumnIndex("noEconomico")));
                spnMedida.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("idMedida"))));
                spnMarca.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("idMarca"))));
                spnPosicion.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("idPosicion"))));
                edtPiso.setText(cursor.getString(cursor.getColumnIndex("remanente")));
                // Setting these selections fires the spinner listeners, which run
                // validaMedidaLlantaFlota and can disable save if the stored combination is not in
                // FLOTA_MEDIDAS.
                spnTipo.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("tipo"))));
                spnTipoEje.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("tipoEje"))));
                spnDesgaste.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("desgaste"))));
                spnDuales.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("duales"))));
                spnReparacion.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("reparacion"))));

                // Selecting the unit type also recomputes intGenerar through its listener.
                spnTipoUnidad.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("idTipoUnidad"))));
                spnEnviarReparacion.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("EnviarReparacion"))));
                spnRetirar.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("Retirar"))));

                // Global.IDPOSICION keeps the loaded row's position for other screens.
                Global.IDPOSICION = Integer.parseInt(cursor.getString(cursor.getColumnIndex("idPosicion")));
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            e.toString();
            // A load failure only sets the status; no toast is shown and the form keeps what it
            // had.
            Global.STATUS_PROCESO = "ERROR_CONEXION";
        }
    }

    /**
     * Shows a DatePickerDialog and writes the chosen date into edtFecha as dd-MM-yyyy, the format
     * the insert methods strip into an integer id.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // DatePicker months start at 0, so the value is shifted by one; day 7 becomes 07
                // through CERO.
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                edtFecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                edtFecha.getText().toString().trim().replace("/", "").replace("-", "").trim();

            }
        }, anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();

    }

    /**
     * Back starts the list screen picked by REGISTROSEMAFORO instead of calling the default
     * handler, so this activity is not finished by back.
     */
    @Override
    public void onBackPressed() {
        Intent i;

        if (Global.REGISTROSEMAFORO == "UNIDAD") {
            i = new Intent(this, cls_semaforocompletofechaunidad.class);
        } else if (Global.REGISTROSEMAFORO == "DETALLE") {
            i = new Intent(this, cls_semaforocompletofechadetalle.class);
        } else {
            i = new Intent(this, cls_semaforocompletofecha.class);
        }
        startActivity(i);
    }

    /**
     * The first overflow item shows the greeting built in onCreate.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow, menu);
        menu.findItem(R.id.item1).setTitle(strSemaforodetalleNombreUsuario);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow always opens cls_semaforocompletofecha, ignoring REGISTROSEMAFORO, unlike
        // back and cancel.
        int id = item.getItemId();
        if (id == R.id.item1) {
            item.setTitle(strSemaforodetalleNombreUsuario);
        } else if (id == R.id.item2) {
            Intent intent = new Intent(this, cls_acercade.class);
            startActivity(intent);
        } else if (id == R.id.item3) {
            // Closing asks for confirmation first through cerrarAplicacion.
            cerrarAplicacion();
        } else if (id == R.id.itemHome) {
            Intent intent = new Intent(this, cls_menu.class);
            startActivity(intent);
        }else if (id == android.R.id.home){
            Intent i;
            i=new Intent (this, cls_semaforocompletofecha.class);
            startActivity(i);
        }

        // The base handler still runs after every branch, including the ones that already started
        // an activity.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Confirming calls finishAffinity, which finishes this activity and the ones below it in the
     * task that share its affinity; cancelling only dismisses the dialog.
     */
    public void cerrarAplicacion() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(getResources().getString(R.string.str_cerrar_sesion))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_cerrar_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finishAffinity();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.str_cerrar_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Makes Global.IDIOMA the default locale and pushes it into the base context's resource
     * configuration, so strings loaded afterwards use that language.
     */
    private void CambiarIdiomaApp() {
        Locale locale = new Locale(Global.IDIOMA);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Hides the soft keyboard using the window token of the given view, which must still be
     * attached for the token to be valid.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Case-insensitive linear scan that returns the last matching index, or 0 when nothing
     * matches, which is also the prompt position.
     */
    public static int obtenerPosicionItem(Spinner spinner, String texto) {
        int posicion = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(texto)) {
                posicion = i;
            }
        }
        return posicion;
    }

    /**
     * Wraps the DAO call and returns 0 on any exception, so a caller cannot tell a failure from a
     * real 0.
     */
    public int validarPosicion(int intPosicion) {
        _daoSemaforoCompletoDetalle daoSemaforoCompletoDetalle = new _daoSemaforoCompletoDetalle(getApplicationContext());
        int verUltimaPosicion = 0;
        try {
            verUltimaPosicion = daoSemaforoCompletoDetalle.verUltimaPosicion(intPosicion);
        } catch (Exception e) {
            e.toString();
            verUltimaPosicion = 0;
        }
        return verUltimaPosicion;
    }

    /**
     * Same pattern as validarPosicion: the DAO result, or 0 when the call throws.
     */
    public int validarMedida(int intPosicion) {
        _daoSemaforoCompletoDetalle daoSemaforoCompletoDetalle = new _daoSemaforoCompletoDetalle(getApplicationContext());
        int validarMedida = 0;
        try {
            validarMedida = daoSemaforoCompletoDetalle.validarMedida(intPosicion);
        } catch (Exception e) {
            e.toString();
            validarMedida = 0;
        }
        return validarMedida;
    }

    /**
     * Returns the DAO's price text for the three indexes, or "0" on exception; callers parse it
     * with Float.parseFloat, so null or non-numeric text makes their parse throw.
     */
    public String obtenerPrecioPromedio(int idMedida, int idTipo, int idTipoEje){
        _daoSemaforoCompletoDetalle daoSemaforoCompletoDetalle = new _daoSemaforoCompletoDetalle(getApplicationContext());
        String intReturn="0";
        try{
            intReturn=daoSemaforoCompletoDetalle.obtenerPrecioMedida(idMedida,idTipo,idTipoEje);
        }catch (Exception e){
            e.toString();
            intReturn="0";
        }
        return intReturn;
    }

    /**
     * Returns whether FLOTA_MEDIDAS has an active row for this user, fleet, medida, tipo and eje;
     * when any of the three is still unselected it returns true and leaves the save button as it
     * is.
     */
    private boolean validaMedidaLlantaFlota() {
        Boolean boolExisteMedida = false;

        try {
            // The non-short-circuit & evaluates all three conditions, but with boolean operands
            // the result is the same as with &&.
            if (spnMedida.getSelectedItemPosition() != 0 & spnTipo.getSelectedItemPosition() != 0 & spnTipoEje.getSelectedItemPosition()!=0) {
                {
                    // The three spinner indexes are compared as quoted text against
                    // idMedidaLlanta, idTipoLlanta and idPosicionLlanta, and rows with idEstatus 2
                    // are excluded.
                    String sSQL = "   SELECT COUNT(0) as Registros FROM FLOTA_MEDIDAS  " +
                            " WHERE idRenovadorBD='" + Global.IDUSUARIO + "'" +
                            " AND idFlota='" + Global.IDFLOTA + "'" +
                            "   AND idMedidaLlanta='" + spnMedida.getSelectedItemPosition() + "'" +
                            " AND idTipoLlanta='" + spnTipo.getSelectedItemPosition() + "'" +
                            " AND idPosicionLlanta='" + spnTipoEje.getSelectedItemPosition() + "' " +
                            " AND  idEstatus<>2 ;";


                    Cursor cursorMed = manager.RegresaRegistros(sSQL);

                    if (cursorMed != null && cursorMed.getCount() > 0) {
                        boolExisteMedida = false;
                        cursorMed.moveToFirst();
                        // COUNT arrives as text, so only the exact string "0" means the
                        // combination is missing.
                        if (cursorMed.getString(cursorMed.getColumnIndex("Registros")).equals("0")) {
                            boolExisteMedida = false;
                        } else {
                            boolExisteMedida = true;
                        }
                    }
                    if (cursorMed != null) {
                        cursorMed.close();
                    }
                }

                // A missing combination disables save and asks whether to register it; saying no
                // keeps save disabled until a later check finds a valid combination.
                if (!boolExisteMedida) {
                    btnGuardar.setEnabled(false);

                        AlertDialog.Builder del = new AlertDialog.Builder(this);
                        del.setMessage(getApplicationContext().getString(R.string.str_medida_incorrecta));
                        del.setCancelable(false);

                        // "SI" opens the registration dialog preset with the checked medida, tipo
                        // and eje.
                        del.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The three values passed are the main form's spinner positions,
                                // the same numbers just searched for in FLOTA_MEDIDAS.
                                DialogoMedidaLlanta(String.valueOf(Global.IDFLOTA),
                                        getApplicationContext(),
                                        String.valueOf(spnMedida.getSelectedItemPosition()),
                                        String.valueOf(spnTipo.getSelectedItemPosition()),
                                        String.valueOf(spnTipoEje.getSelectedItemPosition()),
                                        spnMedida.getSelectedItem().toString());
                            }
                        });

                        del.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        del.show();

                } else {
                    btnGuardar.setEnabled(true);
                }
            } else {
                boolExisteMedida=true;
            }

        } catch (Exception Ex) {
            Ex.toString();
        }
        return boolExisteMedida;

    }

    /**
     * Shows a dialog for one tire medida's price, depth and retirement depth, keeps the price per
     * millimetre up to date while typing, and on save writes FLOTA_MEDIDAS_TEMP, recomputes fleet
     * prices and writes FLOTA_MEDIDAS.
     */
    void DialogoMedidaLlanta(String id, Context mycontext, String idMedida, String idTipo, String idPosicion, String ValueMedida){

        final Dialog dialogoMedidaLlanta = new Dialog(this);

        // The dialog can be closed only with its own buttons, so touches outside and back are
        // ignored.
        dialogoMedidaLlanta.setCanceledOnTouchOutside(false);
        dialogoMedidaLlanta.setCancelable(false);
        dialogoMedidaLlanta.setContentView(R.layout.ly_medidallanta_dialog);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogoMedidaLlanta.getWindow().getAttributes());

        // The window size comes from the screen size saved in Global minus fixed margins, with an
        // extra 280 pixels taken from the height.
        lp.width = Global.DISPLAY_WIDTH - Global.MARGEN_DISPLAY_WIDTH;
        lp.height = Global.DISPLAY_HEIGHT-280 - Global.MARGEN_DISPLAY_HEIGHT;

        lp.x = 1;
        lp.y = 1;

        dialogoMedidaLlanta.getWindow().setAttributes(lp);
        // The dialog is shown before its views are looked up, so its content view already exists
        // when findViewById runs on it.
        dialogoMedidaLlanta.show();

        final Spinner spnMedidasLlanta = (Spinner) dialogoMedidaLlanta.findViewById(R.id.spnMedidas);
        final Spinner spnMedidasEstadoLlanta = (Spinner) dialogoMedidaLlanta.findViewById(R.id.spnMedidasEstadoLlanta);
        final Spinner spnMedidasPosicionLlanta = (Spinner) dialogoMedidaLlanta.findViewById(R.id.spnMedidasPosicion);
        final Button btnMedidasGuardar = (Button) dialogoMedidaLlanta.findViewById(R.id.btnMedidasGuardar);
        final Button btnMedidasCancelar = (Button) dialogoMedidaLlanta.findViewById(R.id.btnMedidasCancelar);

        // One-element arrays let the anonymous listeners below change values declared in this
        // method, which plain captured locals would not allow.
        final String[] strIdMedidaLlanta = new String[1];
        final String[] strIdEstadoLlanta = new String[1];
        final String[] strIdPosicionLlanta = new String[1];
        final String[] strTipoOperacion = new String[1];

        double[] dblProfundidad=new double[1];
        int[] intProfundidad=new int[1];
        int[] intRetiro=new int[1];
        double[] dblPreciomm = new double[1];

        float[] numPrecio={0};
        final String[] strNumPrecio = new String[1];

        float[]numProfundidad={0};
        final String[] strNumProfundidad = new String[1];

        float[]numRetiro={0};
        final String[] strNumRetiro = new String[1];

        float[]numPesosMilimetros={0};
        final String[] strNumPesosMilimetros = new String[1];

        final _eFlotaMedidasTemp flotamedidastemp[]=new _eFlotaMedidasTemp[1];
        final _daoFlotasMedidadTemp daoFlotaMedidasTemp[] = new _daoFlotasMedidadTemp[1];
        final _daoFlotaMedidas daoFlotaMedidas[] = new _daoFlotaMedidas[1];
        final _eFlotaMedidas flotamedidas[] = new _eFlotaMedidas[1];

        DBM manager = new DBM(this);



        dblProfundidad[0]=0.0;
        intProfundidad[0]=0;
        intRetiro[0]=0;

        dblPreciomm[0]=0.0;

        String SGLOBALIDFLOTA=String.valueOf(Global.IDFLOTA);

        final EditText edtMedidasPrecio = (EditText) dialogoMedidaLlanta.findViewById(R.id.edtMedidasPrecio);
        final EditText edtMedidasProfundidad = (EditText) dialogoMedidaLlanta.findViewById(R.id.edtMedidasProfundidad);
        final EditText edtMedidasRetiro = (EditText) dialogoMedidaLlanta.findViewById(R.id.edtMedidasRetiro);
        final EditText edtMedidasPesosMilimetros = (EditText) dialogoMedidaLlanta.findViewById(R.id.edtMedidasPesosMilimetros);

        // The fields start with zero values in the same text shapes the watchers and the save
        // check parse.
        edtMedidasPrecio.setText("$0.00");
        edtMedidasProfundidad.setText("0");
        edtMedidasRetiro.setText("0");
        edtMedidasPesosMilimetros.setText("$0.00");
        // Price per millimetre is only computed, never typed.
        edtMedidasPesosMilimetros.setEnabled(false);

        strTipoOperacion[0]="I";

        ArrayAdapter<CharSequence> adapterMedidas = Utils.cargarMedidasLlantas(getApplicationContext(), Global.IDIOMA);
        spnMedidasLlanta.setAdapter(adapterMedidas);

        ArrayAdapter<CharSequence> adapterEstadoLlanta = Utils.cargarTipoLlanta(getApplicationContext(), Global.IDIOMA);
        spnMedidasEstadoLlanta.setAdapter(adapterEstadoLlanta);

        ArrayAdapter<CharSequence> adapterPosicion = Utils.cargarPosicionLlanta(getApplicationContext(), Global.IDIOMA);
        spnMedidasPosicionLlanta.setAdapter(adapterPosicion);

        //Formato de la moneda predeterminado
        if (Global.IDIOMA.equals("en")){
            localeCurrency=new Locale(Global.IDIOMA);
        }else if (Global.IDIOMA.equals("es")){
            localeCurrency = new Locale("es", "MX");
        }
        currencyFormato= DecimalFormat.getCurrencyInstance(localeCurrency);
        formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
        // symbols gives the currency symbol that the watchers and the save handler remove before
        // parsing.
        symbols = formatter.getDecimalFormatSymbols();

        strIdMedidaLlanta[0]="";
        strIdEstadoLlanta[0]="";
        strIdPosicionLlanta[0]="";

        // Each preset id is stored and passed to Utils.RegresaIdList with the matching Utils list
        // to choose the dialog spinner's initial selection.
        if(idMedida!=""){
            strIdMedidaLlanta[0]=idMedida;
            spnMedidasLlanta.setSelection(Utils.RegresaIdList("Medidas", Utils.medidallantaList, strIdMedidaLlanta[0]));
        }

        if(idTipo!=""){
            strIdEstadoLlanta[0]=idTipo;
            spnMedidasEstadoLlanta.setSelection(Utils.RegresaIdList("TipoLlanta", Utils.tipollantaList, String.valueOf(strIdEstadoLlanta[0])));
        }

        if(idPosicion!=""){
            strIdPosicionLlanta[0]=idPosicion;
            spnMedidasPosicionLlanta.setSelection(Utils.RegresaIdList("PosicionLlanta", Utils.posicionllantaList, String.valueOf(strIdPosicionLlanta[0])));
        }

        spnMedidasLlanta.setFocusableInTouchMode(true);

        // Dialog spinners map a selection to an id through the Utils list at position minus one,
        // since position 0 is the prompt; choosing the prompt keeps the previous id.
        spnMedidasLlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View v, int posicion, long lng) {
                if (posicion != 0) {
                    strIdMedidaLlanta[0] = String.valueOf(Utils.medidallantaList.get(posicion - 1).getId());
                }
            }
            @Override
            public void onNothingSelected(AdapterView arg0) {
            }
        });

        spnMedidasEstadoLlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long l) {
                if (posicion != 0) {
                    strIdEstadoLlanta[0] = String.valueOf(Utils.tipollantaList.get(posicion - 1).getId());
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        spnMedidasPosicionLlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long l) {
                if (posicion != 0) {
                    strIdPosicionLlanta[0] = String.valueOf(Utils.posicionllantaList.get(posicion - 1).getId());
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        //Evento para ocultar el teclado touch del Spinner Medidas
        spnMedidasLlanta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });

        //Evento para ocultar el teclado touch del Spinner tipo llanta
        spnMedidasEstadoLlanta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });

        //Evento para ocultar el teclado touch del Spinner tipo de eje
        spnMedidasPosicionLlanta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });

        //Evento para ocultar el teclado touch del Button btnMedidasGuardar
        btnMedidasGuardar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });

        //Evento para ocultar el teclado touch del Button btnMedidasCancelar
        btnMedidasCancelar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });

        //Evento para permitir seleccionar el valor y hacer cambios en moneda
        edtMedidasPrecio.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus){
                if (hasFocus) {
                    try {
                        edtMedidasPrecio.setSelectAllOnFocus(true);
                        edtMedidasPrecio.selectAll();
                    }catch(Throwable e){
                        e.toString();
                    }
                }
                if (!hasFocus) {
                    try{
                        numPrecio[0]=Float.parseFloat(edtMedidasPrecio.getText().toString().trim());
                        strNumPrecio[0]=currencyFormato.format(numPrecio[0]);
                        edtMedidasPrecio.setText(strNumPrecio[0]);
                    }catch (Throwable e){
                        e.toString();
                    }

                    hideKeyboard(v);
                }
            }
        });

        // Leaving the depth field reformats it with the locale's number format, so 1234 becomes
        // 1,234; later parses remove the commas again.
        edtMedidasProfundidad.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus){
                if (hasFocus) {
                    try {

                        edtMedidasProfundidad.setSelectAllOnFocus(true);
                        edtMedidasProfundidad.selectAll();
                    }catch(Throwable e){
                        e.toString();
                    }
                }
                if (!hasFocus) {
                    try{

                        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
                        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
                        formatter.setDecimalFormatSymbols(symbols);

                        numProfundidad[0]=Float.parseFloat(edtMedidasProfundidad.getText().toString().trim());
                        strNumProfundidad[0]=formatter.format(numProfundidad[0]);
                        edtMedidasProfundidad.setText(strNumProfundidad[0]);
                    }catch (Throwable e){
                        e.toString();
                    }

                    hideKeyboard(v);
                }
            }
        });

        // Same reformatting as the depth field, applied to the retirement depth.
        edtMedidasRetiro.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus){
                if (hasFocus) {
                    try {

                        edtMedidasRetiro.setSelectAllOnFocus(true);
                        edtMedidasRetiro.selectAll();
                    }catch(Throwable e){
                        e.toString();
                    }
                }
                if (!hasFocus) {
                    try{

                        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
                        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
                        formatter.setDecimalFormatSymbols(symbols);

                        numRetiro[0]=Float.parseFloat(edtMedidasRetiro.getText().toString().trim());
                        strNumRetiro[0]=formatter.format(numRetiro[0]);
                        edtMedidasRetiro.setText(strNumRetiro[0]);
                    }catch (Throwable e){
                        e.toString();
                    }

                    hideKeyboard(v);
                }
            }
        });

        TextWatcher watcherPrecio = new TextWatcher() {
            // dec is created but not used by this watcher.
            DecimalFormat dec = new DecimalFormat("0.00");
            @Override public void afterTextChanged(Editable arg0) { }
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            @Override public void onTextChanged(CharSequence s, int a, int b, int c) {
                double precio,profundidad;
                boolean bolTermina=false;
                // A price already in currency form ("$1,234.50" or "$12") matches and is left
                // alone. This also ends the re-entry when the catch block writes formatted text
                // back into the same field. Other text is reduced to its digits and decimal point.
                // For example, typed "1500" with depth "10" gives 1500 / 10 = 150, shown as "$150.00".
                if(!bolTermina && !s.toString().matches("^\\$(\\d{1,3}(\\,\\d{3})*|(\\d+))(\\.\\d{2})?$")) {
                    //Recuperamos solo los digitos y el punto decimal del texto
                    String userInput1 = "" + s.toString().replaceAll("[^\\d.]", "");
                    //Si hay digitos se recalcula el precio por milímetro
                    if (userInput1.matches("\\d*\\.?\\d*") && userInput1.replace(".", "").length() > 0) {
                        // Commas and the currency symbol are stripped again before parsing,
                        // although the earlier filter already left only digits and dots.
                        double dPrecio = Double.parseDouble(userInput1.replace(",", "").replace(symbols.getCurrencySymbol(), ""));
                        precio=dPrecio;
                        try {
                            if (edtMedidasProfundidad.getText().toString().equals("")) {
                                edtMedidasPesosMilimetros.setText("$0.00");
                            } else {
                                profundidad = Double.parseDouble(edtMedidasProfundidad.getText().toString().replace(symbols.getCurrencySymbol(), "").replace(",", ""));
                                // Both values must be positive, so a depth of 0 shows $0.00
                                // instead of dividing by zero.
                                if((profundidad > 0) & (precio > 0)){
                                    double result = (precio / profundidad);
                                    numPesosMilimetros[0]= Float.parseFloat(String.valueOf(result));
                                    strNumPesosMilimetros[0]=currencyFormato.format(numPesosMilimetros[0]);
                                    edtMedidasPesosMilimetros.setText(strNumPesosMilimetros[0]);
                                }else{
                                    edtMedidasPesosMilimetros.setText("$0.00");
                                }
                            }
                        } catch (Exception e) {
                            // When the depth text cannot be parsed, the price is reformatted as
                            // currency; that new text matches the currency pattern, so the watcher
                            // it triggers returns without recomputing.
                            numPrecio[0]=Float.parseFloat(edtMedidasPrecio.getText().toString().trim());
                            strNumPrecio[0]=currencyFormato.format(numPrecio[0]);
                            edtMedidasPrecio.setText(strNumPrecio[0]);
                            edtMedidasPesosMilimetros.setText("$0.00");
                            e.toString();
                        }
                    }
                }
            }
        };
        edtMedidasPrecio.addTextChangedListener(watcherPrecio);

        // Offers a numeric keyboard that allows a decimal point for the depth field.
        edtMedidasProfundidad.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        //FORMATO DE CALCULO PRECIO PROMEDIO POR PROFUNDIDAD
        edtMedidasProfundidad.addTextChangedListener(new TextWatcher() {
            DecimalFormat dec = new DecimalFormat("0.00");
            @Override public void afterTextChanged(Editable arg0) { }
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            // Mirrors the price watcher from the other side: a price of $1,500.00 and a typed
            // depth of 12 give 1500 / 12 = 125, shown as $125.00.
            @Override public void onTextChanged(CharSequence s, int a, int b, int c) {
                String userInput = s.toString();
                double precio, profundidad;
                if(userInput.length()>0){
                        try {
                            profundidad = Double.parseDouble(userInput.replace(symbols.getCurrencySymbol(), "").replace(",", ""));
                            if (edtMedidasPrecio.getText().toString().equals("")) {
                                edtMedidasPesosMilimetros.setText("$0.00");
                            } else {
                                precio = Double.parseDouble(edtMedidasPrecio.getText().toString().replace(symbols.getCurrencySymbol(),"").replace(",", "" ));
                                if((profundidad > 0) & (precio > 0)){
                                    double result = (precio / profundidad);
                                    numPesosMilimetros[0]= Float.parseFloat(String.valueOf(result));
                                    strNumPesosMilimetros[0]=currencyFormato.format(numPesosMilimetros[0]);
                                    edtMedidasPesosMilimetros.setText(strNumPesosMilimetros[0]);
                                }else{
                                    edtMedidasPesosMilimetros.setText("$0.00");
                                }
                            }
                        } catch (Exception e) {
                            // Any parse failure, such as a lone decimal point, resets the
                            // per-millimetre value to $0.00.
                            edtMedidasPesosMilimetros.setText("$0.00");
                            e.toString();
                        }
                    }
            }
        });

        btnMedidasGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String strMensaje="";
                // Parsed before the checks below, with the currency symbol and commas removed.
                // An empty price counts as 0 and is reported below.
                Double dblMedidasPrecio=edtMedidasPrecio.getText().toString().trim().equals("") ? 0.0 : Double.parseDouble(edtMedidasPrecio.getText().toString().replace(symbols.getCurrencySymbol(), "").replace(",", ""));

                // The checks stop at the first failure; the message is shown at the end of the
                // handler.
                if (spnMedidasLlanta.getSelectedItemPosition() == 0) {
                    strMensaje = getResources().getString(R.string.str_error_medida_llanta);
                } else if (spnMedidasEstadoLlanta.getSelectedItemPosition() == 0) {
                    strMensaje = getResources().getString(R.string.str_error_tipo_llanta);
                } else if (spnMedidasPosicionLlanta.getSelectedItemPosition() == 0) {
                    strMensaje = getResources().getString(R.string.str_error_posicion_llanta);
                } else if (edtMedidasPrecio.getText().toString().trim().equals("")) {
                    strMensaje = getResources().getString(R.string.str_error_precio);
                } else if (dblMedidasPrecio.intValue() == 0) {
                    strMensaje = getResources().getString(R.string.str_error_precio);
                }
                else if (edtMedidasProfundidad.getText().toString().trim().equals("") || edtMedidasProfundidad.getText().toString().trim() == "" || (int) Double.parseDouble(edtMedidasProfundidad.getText().toString().trim().replace(",", ""))==0) {
                    strMensaje = getResources().getString(R.string.str_error_profundidad);
                }
                else if (edtMedidasRetiro.getText().toString().trim().equals("") || edtMedidasRetiro.getText().toString().trim() == "" || (int) Double.parseDouble(edtMedidasRetiro.getText().toString().trim().replace(",", ""))==0) {
                    strMensaje = getResources().getString(R.string.str_error_retiro);
                }
                else if (edtMedidasPesosMilimetros.getText().toString().trim().equals("")) {
                    strMensaje = getResources().getString(R.string.str_error_peso_promedio);
                } else {

                    // The per-millimetre text is parsed after removing the currency symbol and
                    // commas, $125.00 giving 125.0.
                    Double dblMedidasPesosMilimetros=Double.parseDouble(edtMedidasPesosMilimetros.getText().toString().replace(symbols.getCurrencySymbol(), "").replace(",", ""));
                    // Depth and retirement are stored as whole numbers, so 12.7 is saved as 12.
                    Integer intMedidasProfundidad=(int) Double.parseDouble(edtMedidasProfundidad.getText().toString().trim().replace(",", ""));
                    Integer intMedidasRetiro=(int) Double.parseDouble(edtMedidasRetiro.getText().toString().trim().replace(",", ""));

                    if(dblMedidasPrecio>0 || intMedidasProfundidad>0 || intMedidasRetiro>0 || dblMedidasPesosMilimetros>0){

                        flotamedidastemp[0] = new _eFlotaMedidasTemp();

                        // The ids come from the spinner listeners or the presets; an empty id
                        // string makes Integer.parseInt throw.
                        flotamedidastemp[0].setId(Integer.parseInt(strIdMedidaLlanta[0]));
                        flotamedidastemp[0].setMedidaLlanta(spnMedidasLlanta.getSelectedItem().toString().trim());
                        flotamedidastemp[0].setIdTipoLlanta(Integer.parseInt(strIdEstadoLlanta[0]));
                        flotamedidastemp[0].setTipoLlanta(spnMedidasEstadoLlanta.getSelectedItem().toString().trim());
                        flotamedidastemp[0].setIdPosicionLlanta(Integer.parseInt(strIdPosicionLlanta[0]));
                        flotamedidastemp[0].setPosicionLlanta(spnMedidasPosicionLlanta.getSelectedItem().toString().trim());
                        flotamedidastemp[0].setPrecio(dblMedidasPrecio.toString().trim());
                        flotamedidastemp[0].setProfundidad(intMedidasProfundidad);
                        flotamedidastemp[0].setRetiro(intMedidasRetiro);
                        flotamedidastemp[0].setPreciomm(dblMedidasPesosMilimetros.toString().trim());
                        flotamedidastemp[0].setTipoOperacion(strTipoOperacion[0]);
                        daoFlotaMedidasTemp[0]=new _daoFlotasMedidadTemp(mycontext);

                        // The temporary row is written first because calcularPreciosPromedio
                        // averages the prices in FLOTA_MEDIDAS_TEMP.
                        Boolean bolResult=daoFlotaMedidasTemp[0].insertar(flotamedidastemp[0]);
                        if (bolResult) {
                            //Calcula Precios Promedio guarda y recalcula
                            calcularPreciosPromedio();

                            // GUARDA LA MEDIDA EN LA FLOTA
                            flotamedidas[0] = new _eFlotaMedidas();
                            flotamedidas[0].setIdFlota(Integer.parseInt(SGLOBALIDFLOTA));
                            flotamedidas[0].setIdRenovadorBD(Global.IDUSUARIO);
                            flotamedidas[0].setIdFlotaBD(Global.IDFLOTABD);
                            // Both the row id and idMedidaLlanta of the fleet medida take the
                            // medida id chosen in the dialog.
                            flotamedidas[0].setId(flotamedidastemp[0].getId());
                            flotamedidas[0].setIdMedidaLlanta(flotamedidastemp[0].getId());
                            flotamedidas[0].setIdTipoLlanta(flotamedidastemp[0].getIdTipoLlanta());
                            flotamedidas[0].setIdPosicionLlanta(flotamedidastemp[0].getIdPosicionLlanta());
                            flotamedidas[0].setPrecio(flotamedidastemp[0].getPrecio());
                            flotamedidas[0].setProfundidad(flotamedidastemp[0].getProfundidad());
                            flotamedidas[0].setRetiro(flotamedidastemp[0].getRetiro());
                            flotamedidas[0].setPreciomm(flotamedidastemp[0].getPreciomm());
                            flotamedidas[0].setIdEstatus(1);
                            daoFlotaMedidas[0] = new _daoFlotaMedidas(getApplicationContext());
                            if (!Global.IDFLOTA.equals("")) {
                                Boolean bolResultMedidas=daoFlotaMedidas[0].insertar(flotamedidas[0]);
                                if (bolResultMedidas) {
                                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.str_registrado),Toast.LENGTH_LONG).show();
                                }
                            }

                            // Global.IDFLOTA is written back from the value copied when the dialog
                            // opened.
                            Global.IDFLOTA=Integer.parseInt(SGLOBALIDFLOTA);

                            // The dialog closes only after the temporary insert succeeds; when
                            // that insert fails it stays open and no message is shown.
                            dialogoMedidaLlanta.dismiss();

                        }
                    }
                }

                if(!strMensaje.equals("")) {
                    Toast.makeText(getApplicationContext(), strMensaje, Toast.LENGTH_LONG).show();
                }

            }
        });

        btnMedidasCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoMedidaLlanta.dismiss();
            }
        });

    }

    /**
     * Averages the prices in FLOTA_MEDIDAS_TEMP separately for tipo 1 and tipo 2 and stores them
     * as the fleet's new-tire and renewed-tire prices; a successful update re-enables the main
     * form's save button.
     */
    public void calcularPreciosPromedio(){
        String strPrecioLlantaNueva="0";
        String strPrecioLlantaRenovada="0";
        try {

            DecimalFormat df = new DecimalFormat("0.00");
            int intidUsuario=Global.IDUSUARIO;
            String strIdFlota="";

            // Each subquery averages the whole temporary table by tipo with no user or fleet
            // filter; DISTINCT T._id returns one row per temp row with the same aggregates, so
            // only the first row is read; ifnull turns a missing tipo into 0, and prices 1500 and
            // 2500 for tipo 1 give TotalOriginal 2000.
            String Sql=" SELECT DISTINCT T._id as _id " +
                    ",ifnull((select Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=1 GROUP BY idTipoLlanta ),0) as CuentaOriginal" +
                    ",ifnull((select Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=2 GROUP BY idTipoLlanta ),0) as CuentaRenovada " +
                    ",ifnull((select sum(Precio)/Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=1 GROUP BY idTipoLlanta ),0) as TotalOriginal" +
                    ",ifnull((select sum(Precio)/Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=2 GROUP BY idTipoLlanta ),0) as TotalRenovada " +
                    " FROM FLOTA_MEDIDAS_TEMP T ";

            Cursor cursor = manager.RegresaRegistros(Sql);
            if (cursor.getCount() > 0) {

                cursor.moveToFirst();
                strPrecioLlantaNueva="0";
                strPrecioLlantaRenovada="0";

                // A zero average keeps the default "0", so a fleet with no tipo 2 prices stores 0
                // as the renewed-tire price.
                if(Float.parseFloat(cursor.getString(cursor.getColumnIndex("TotalOriginal")))>0) {
                    strPrecioLlantaNueva=String.valueOf(Float.parseFloat(cursor.getString(cursor.getColumnIndex("TotalOriginal"))));
                }
                if(Float.parseFloat(cursor.getString(cursor.getColumnIndex("TotalRenovada")))>0){
                    strPrecioLlantaRenovada=String.valueOf(Float.parseFloat(cursor.getString(cursor.getColumnIndex("TotalRenovada"))));
                }

                // MANDA EL PRECIO A FLOTA
                _eFlota flota = new _eFlota();
                flota.setId(Global.IDFLOTA);
                flota.setIdRenovadorBD(intidUsuario);
                flota.setIdFlotaBD(Global.IDFLOTABD);
                flota.setPrecioLlantaNueva(Double.parseDouble(strPrecioLlantaNueva));
                flota.setPrecioLlantaRenovada(Double.parseDouble(strPrecioLlantaRenovada));
                flota.setIdEstatus(1);
                flota.setIdUsuario(intidUsuario);
                _daoFlota daoFlota = new _daoFlota(getApplicationContext());
                // The local strIdFlota is always empty, so the price update always runs.
                if (strIdFlota.equals("")) {
                    Boolean bolResult = daoFlota.editarPrecioPromedio(flota);
                    if (bolResult) {
                        btnGuardar.setEnabled(true);
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.str_agregar_medida),Toast.LENGTH_LONG).show();
                    }
                }
            }
            cursor.close();
        }catch (Exception e){
            // Query or parse failures are swallowed, so save stays disabled when this fails.
            e.toString();
        }
    }

    /**
     * Colours the field's background by whole-number depth: below 4 red, 4 to 6 yellow, 7 or more
     * green; a value of 5 turns it yellow.
     */
    public void validarProfundidad(EditText edt){

        if(edt.getText().toString()!=""){
            // Empty or decimal text such as 5.5 fails isNumeric and gets the default bg_edt
            // background.
            if(isNumeric(edt.getText().toString())){
                if(Integer.parseInt(edt.getText().toString())<4){
                    edt.getBackground().setColorFilter(0xFFFF0000, PorterDuff.Mode.SRC_ATOP);
                }else if(Integer.parseInt(edt.getText().toString())>=4 && Integer.parseInt(edt.getText().toString())<7) {
                    edt.getBackground().setColorFilter(0xFFFFFF00, PorterDuff.Mode.SRC_ATOP);
                }else if(Integer.parseInt(edt.getText().toString())>=7) {
                    edt.getBackground().setColorFilter(0xFF00FF00, PorterDuff.Mode.SRC_ATOP);
                }else{
                    edt.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
                }
            }else{
                edt.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
            }
        }else{
            edt.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
        }
    }

    /**
     * True only when Integer.parseInt accepts the text, so -3 passes and then shows red, while
     * 12.5 or an empty string fail.
     */
    private static boolean isNumeric(String cadena) {
        try {
            Integer.parseInt(cadena);
            return true;
        } catch (NumberFormatException excepcion) {
            return false;
        }
    }

    /**
     * Fills the tire fields from the unit's newest position-1 row for this user and fleet, leaving
     * date and unit untouched; quotes in the unit text are doubled for the SQL literal.
     */
    private void cargarSemaforoPorUnidad(String noUnidad) {
        try {
            if (Global.IDIOMA.equals("es")) {

            } else {

            }
            String strSQL = "SELECT _id,idRenovador,idFlotaBD,idFlota,idSemaforo,idNumeroSemaforo,fecha,TRIM(noUnidad),noEconomico,idMedida,idMarca,idPosicion,remanente,tipo,tipoEje,desgaste,duales,reparacion,idEstatus,idTipoUnidad,EnviarReparacion,Retirar " +
                    "  FROM SEMAFORO_COMPLETO_DETALLE " +
                    " WHERE idRenovador="+ Global.IDUSUARIO +" AND idFlota="+ Global.IDFLOTA +" AND TRIM(noUnidad) = '"+ noUnidad.replace("'", "''") +"' AND idPosicion=1 order by _id desc limit 1";
            Cursor cursor = manager.RegresaRegistros(strSQL);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // The selections below fire the spinner listeners: the unit type sets intGenerar,
                // which then limits how many rows insertarSemaforoUnidadCargada copies, and
                // medida, tipo and eje run the FLOTA_MEDIDAS check.
                edtNoEconomico.setText(cursor.getString(cursor.getColumnIndex("noEconomico")));
                spnMedida.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("idMedida"))));
                spnMarca.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("idMarca"))));
                spnPosicion.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("idPosicion"))));
                edtPiso.setText(cursor.getString(cursor.getColumnIndex("remanente")));
                spnTipo.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("tipo"))));
                spnTipoEje.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("tipoEje"))));
                spnDesgaste.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("desgaste"))));
                spnDuales.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("duales"))));
                spnReparacion.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("reparacion"))));

                spnTipoUnidad.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("idTipoUnidad"))));
                spnEnviarReparacion.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("EnviarReparacion"))));
                spnRetirar.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("Retirar"))));
                // The loaded position, always 1 given the query filter, is kept in
                // Global.IDPOSICION.
                Global.IDPOSICION = Integer.parseInt(cursor.getString(cursor.getColumnIndex("idPosicion")));
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            e.toString();
            // A failure leaves the form partly filled and only records ERROR_CONEXION, without a
            // toast.
            Global.STATUS_PROCESO = "ERROR_CONEXION";
        }
    }

}
