/*
 * Drives a data-entry screen that records one analysis for a unit read from ANALISIS_UNIDADES.
 * onCreate binds about fifty widgets, gives most spinners prompt-first adapters and wires
 * listeners that colour fields and preset answers. It then calls cargarUnidad, which fills the
 * read-only unit fields, stores the axle pressures in Global and sets how many positions the unit
 * has. The save button checks every field in a fixed order. It then calls editarLlanta when the
 * ACCION extra is "EDITAR", or insertarLlanta, which writes one row per position. Picking a size,
 * type or axle looks the combination up in FLOTA_MEDIDAS; if none is found, the add button is
 * disabled and a dialog can register it through FLOTA_MEDIDAS_TEMP, which also updates the fleet's
 * average prices.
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
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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
 * A single activity holds the whole form. Every widget reference is a field assigned in onCreate,
 * so the listeners and the save helpers read the live selections directly. Much of the shared
 * state lives in Global statics: user, fleet, workshop, unit and row ids, axle pressures, the
 * position count and STATUS_PROCESO.
 */
public class cls_analisisllantasagregar extends AppCompatActivity {
    /**
     * Each spinner stores its selected position, not its text. Position 0 is the str_seleccionar
     * prompt on every adapter built in onCreate, and the required-field checks treat 0 as "not
     * answered".
     */
    Spinner spnMarca, spnMedida, spnRadConv, spnTipoLlanta, spnMarcaRenovado, spnPosicion, spnTipoUnidad, spnTipoEje;
    /**
     * These spinners and the ones on the following lines share the adapter repOpciones: position 1
     * is str_cerrar_yes and position 2 is str_cerrar_no. The exception is
     * spnMontajeOriginalRenovado, which uses the original/renovado adapter.
     */
    Spinner spnValvulaTapon, spnValvulaDanada, spnValvulaInacsesible, spnTuercas, spnBirlos, spnCapuchones;
    Spinner spnMontajeDiseno, spnMontajeRadConv, spnMontajeDifProfundidad, spnMontajeDifMedida, spnMontajeDifMarca;
    Spinner spnMontajeDifPresion, spnMontajeOriginalRenovado, spnLlantaAplicacion, spnLlantaParaRenovar, spnLlantaProximaRenovar;
    Spinner spnLlantaAmarron, spnLlantaUsoExcesivo, spnLlantaArrastre, spnDesgasteAlineacion, spnDesgasteSuspension;
    Spinner spnDesgasteOtro, spnDanosIrreparables, spnPosibleRepararCorona, spnPosibleRepararCostado, spnPosibleRepararHombro;
    Spinner spnRinesEspaciamiento, spnRinesDanado;
    Button btnAgregar, btnCancelar;
    /**
     * edtUnidad, edtMatricula and edtKilometraje are filled by cargarUnidad and made read-only.
     * edtPresionMedida holds the target pressure that the axle-type listener writes and that the
     * pressure watcher compares against.
     */
    EditText edtFecha, edtUnidad, edtMatricula, edtKilometraje, edtDiseno, edtPisoRemanente, edtPresionMedida, edtPresion;
    EditText edtNoEconomico;
    /**
     * Of these adapters, onCreate assigns adapterParqueVehicular, adapterMarcaCasco,
     * adapterMedidaLlanta and adapterMarcaRenovado from Utils loaders, all built for
     * Global.IDIOMA.
     */
    private ArrayAdapter<CharSequence> adapterLlantas, adapterMarcaCasco, adapterMedidaLlanta, adapterEtapaCasco;
    private ArrayAdapter<CharSequence> adapterEstadoLlanta, adapterMarcaRenovado, adapterParqueVehicular, adapterNoEconomico;
    /**
     * The calendar is read once, when the activity is constructed. The day, month and year below
     * are therefore the moment the screen opened, and obtenerFecha uses them as the picker's
     * starting date.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based, which DatePickerDialog also expects, so no adjustment is made
     * here; onDateSet adds 1 only when it formats the text.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH) ;
    final int anio = c.get(Calendar.YEAR);
    /**
     * This shared DBM is used by validaMedidaLlantaFlota and calcularPreciosPromedio.
     * cargarUnidad, cargarInformacion and DialogoMedidaLlanta each create their own local DBM
     * instead.
     */
    DBM manager;
    /**
     * CERO pads one-digit days and months, and BARRA separates the parts of the date text written
     * by obtenerFecha.
     */
    private static final String CERO = "0";
    private static final String BARRA = "-";
    /**
     * sFecha is static, so the last picked date outlives this activity instance and is shared by
     * every instance of the class.
     */
    private static String sFecha = "";
    /**
     * Set from the intent's "ACCION" extra at the end of onCreate. "EDITAR" makes the save button
     * call editarLlanta; any other value calls insertarLlanta.
     */
    String ACCION = "";
    /**
     * The position list starts with 14 entries in onCreate. cargarUnidad may replace it with a
     * shorter list that matches the unit type.
     */
    String[] OpcionPosicion;
    /**
     * Both save helpers create a fresh DAO and a fresh entity into these fields on every save; for
     * insertarLlanta, once per position row.
     */
    _daoAnalisisLlantas daoAnalisisLlantas;
    _eAnalisisLlantas eAnalisisLlantas;
    /**
     * DialogoMedidaLlanta assigns these formatting objects when it opens. The price and depth
     * watchers then use them to format amounts and to strip the currency symbol before parsing.
     */
    NumberFormat currencyFormato;
    DecimalFormatSymbols symbols;
    DecimalFormat formatter;
    /**
     * Stays null unless Global.IDIOMA is "en" or "es" when the measure dialog opens. For "es" it
     * is Spanish-Mexico, whose currency symbol is "$".
     */
    Locale localeCurrency = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below. findViewById returns null for a
        // missing id, and the later setAdapter or listener call on it would throw.
        setContentView(R.layout.ly_analisisllantasagregar);
        // Kept in the field for the validation and price-average queries that run later from
        // listeners and dialogs.
        manager = new DBM(this);
        // View ids are numbered 1 to 44 in form order. The fields that follow are mapped to them
        // one by one, with edtNoEconomico bound separately at the end.
        edtFecha = (EditText) findViewById(R.id.edt_AnalisisAgregar_1);
        edtUnidad = (EditText) findViewById(R.id.edt_AnalisisAgregar_2);
        edtMatricula = (EditText) findViewById(R.id.edt_AnalisisAgregar_3);
        spnTipoUnidad = (Spinner) findViewById(R.id.spn_AnalisisAgregar_4);
        spnTipoEje = (Spinner) findViewById(R.id.spn_AnalisisAgregar_5);
        edtKilometraje = (EditText) findViewById(R.id.edt_AnalisisAgregar_6);
        spnPosicion = (Spinner) findViewById(R.id.spn_AnalisisAgregar_7);
        spnMarca = (Spinner) findViewById(R.id.spn_AnalisisAgregar_8);
        spnMedida = (Spinner) findViewById(R.id.spn_AnalisisAgregar_9);
        spnRadConv = (Spinner) findViewById(R.id.spn_AnalisisAgregar_10);
        spnTipoLlanta = (Spinner) findViewById(R.id.spn_AnalisisAgregar_11);
        spnMarcaRenovado = (Spinner) findViewById(R.id.spn_AnalisisAgregar_12);
        edtDiseno = (EditText) findViewById(R.id.edt_AnalisisAgregar_13);
        edtPisoRemanente = (EditText) findViewById(R.id.edt_AnalisisAgregar_14);
        edtPresionMedida = (EditText)findViewById(R.id.edt_AnalisisAgregar_15);
        edtPresion = (EditText) findViewById(R.id.edt_AnalisisAgregar_16);
        spnValvulaTapon = (Spinner) findViewById(R.id.spn_AnalisisAgregar_17);
        spnValvulaDanada = (Spinner) findViewById(R.id.spn_AnalisisAgregar_18);
        spnValvulaInacsesible = (Spinner) findViewById(R.id.spn_AnalisisAgregar_19);
        spnTuercas = (Spinner) findViewById(R.id.spn_AnalisisAgregar_20);
        spnBirlos = (Spinner) findViewById(R.id.spn_AnalisisAgregar_21);
        spnCapuchones = (Spinner) findViewById(R.id.spn_AnalisisAgregar_22);
        spnMontajeDiseno = (Spinner) findViewById(R.id.spn_AnalisisAgregar_23);
        spnMontajeRadConv = (Spinner) findViewById(R.id.spn_AnalisisAgregar_24);
        spnMontajeDifProfundidad = (Spinner) findViewById(R.id.spn_AnalisisAgregar_25);
        spnMontajeDifMedida = (Spinner) findViewById(R.id.spn_AnalisisAgregar_26);
        spnMontajeDifMarca = (Spinner) findViewById(R.id.spn_AnalisisAgregar_27);
        spnMontajeDifPresion = (Spinner) findViewById(R.id.spn_AnalisisAgregar_28);
        spnMontajeOriginalRenovado = (Spinner) findViewById(R.id.spn_AnalisisAgregar_29);
        spnLlantaAplicacion = (Spinner) findViewById(R.id.spn_AnalisisAgregar_30);
        spnLlantaParaRenovar = (Spinner) findViewById(R.id.spn_AnalisisAgregar_31);
        spnLlantaProximaRenovar = (Spinner) findViewById(R.id.spn_AnalisisAgregar_32);
        spnLlantaAmarron = (Spinner) findViewById(R.id.spn_AnalisisAgregar_33);
        spnLlantaUsoExcesivo = (Spinner) findViewById(R.id.spn_AnalisisAgregar_34);
        spnLlantaArrastre = (Spinner) findViewById(R.id.spn_AnalisisAgregar_35);
        spnDesgasteAlineacion = (Spinner) findViewById(R.id.spn_AnalisisAgregar_36);
        spnDesgasteSuspension = (Spinner) findViewById(R.id.spn_AnalisisAgregar_37);
        spnDesgasteOtro = (Spinner) findViewById(R.id.spn_AnalisisAgregar_38);
        spnDanosIrreparables = (Spinner) findViewById(R.id.spn_AnalisisAgregar_39);
        spnPosibleRepararCorona = (Spinner) findViewById(R.id.spn_AnalisisAgregar_40);
        spnPosibleRepararCostado = (Spinner) findViewById(R.id.spn_AnalisisAgregar_41);
        spnPosibleRepararHombro = (Spinner) findViewById(R.id.spn_AnalisisAgregar_42);
        spnRinesEspaciamiento = (Spinner) findViewById(R.id.spn_AnalisisAgregar_43);
        spnRinesDanado = (Spinner) findViewById(R.id.spn_AnalisisAgregar_44);
        // btnAgregar is the button that validaMedidaLlantaFlota disables and
        // calcularPreciosPromedio re-enables; nothing else in this class changes its enabled
        // state.
        btnAgregar=(Button)findViewById(R.id.btn_AnalisisAgregar_Agregar2);
        btnCancelar=(Button)findViewById(R.id.btn_AnalisisAgregar_Cancelar2);
        edtNoEconomico = (EditText) findViewById(R.id.edt_AnalisisAgregarNoEconomico);
        // Three-item list used by all yes/no spinners: index 0 is the prompt, 1 is str_cerrar_yes,
        // 2 is str_cerrar_no. The stored answer is this index, so reordering these strings changes
        // what saved codes mean.
        String[] Opciones = {getResources().getString(R.string.str_seleccionar), getResources().getString(R.string.str_cerrar_yes),getResources().getString(R.string.str_cerrar_no)};
        // One adapter instance serves 27 spinners. That is workable because the list never changes
        // after this point.
        ArrayAdapter<String> repOpciones = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item, Opciones);
        repOpciones.setDropDownViewResource(R.layout.ly_spinner_list_item);
        spnValvulaTapon.setAdapter(repOpciones);
        spnValvulaDanada.setAdapter(repOpciones);
        spnValvulaInacsesible.setAdapter(repOpciones);
        spnTuercas.setAdapter(repOpciones);
        spnBirlos.setAdapter(repOpciones);
        spnCapuchones.setAdapter(repOpciones);
        spnMontajeDiseno.setAdapter(repOpciones);
        spnMontajeRadConv.setAdapter(repOpciones);
        spnMontajeDifProfundidad.setAdapter(repOpciones);
        spnMontajeDifMedida.setAdapter(repOpciones);
        spnMontajeDifMarca.setAdapter(repOpciones);
        spnMontajeDifPresion.setAdapter(repOpciones);
        spnLlantaAplicacion.setAdapter(repOpciones);
        spnLlantaParaRenovar.setAdapter(repOpciones);
        spnLlantaProximaRenovar.setAdapter(repOpciones);
        spnLlantaAmarron.setAdapter(repOpciones);
        spnLlantaUsoExcesivo.setAdapter(repOpciones);
        spnLlantaArrastre.setAdapter(repOpciones);
        spnDesgasteAlineacion.setAdapter(repOpciones);
        spnDesgasteSuspension.setAdapter(repOpciones);
        spnDesgasteOtro.setAdapter(repOpciones);
        spnDanosIrreparables.setAdapter(repOpciones);
        spnPosibleRepararCorona.setAdapter(repOpciones);
        spnPosibleRepararCostado.setAdapter(repOpciones);
        spnPosibleRepararHombro.setAdapter(repOpciones);
        spnRinesEspaciamiento.setAdapter(repOpciones);
        spnRinesDanado.setAdapter(repOpciones);
        //Consultar Parque Vehicular
        adapterParqueVehicular = Utils.cargarParqueVehicular_flota(cls_analisisllantasagregar.this, Global.IDIOMA);
        spnTipoUnidad.setAdapter(adapterParqueVehicular);
        //Tipo Eje
        String[] OpciontipoEje = {getResources().getString(R.string.str_seleccionar), getResources().getString(R.string.txt_analisisllantas_direccion),
                getResources().getString(R.string.txt_analisisllantas_traccion),getResources().getString(R.string.txt_analisisllantas_ejelibre)};
        // Axle positions 1, 2 and 3 pick Global.DIRECCION, Global.TRACCION and Global.EJELIBRE as
        // the target pressure in the spnTipoEje listener. The same index is also sent as
        // idPosicionLlanta in the size lookup.
        ArrayAdapter<String> repTipoEje = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item, OpciontipoEje);
        repTipoEje.setDropDownViewResource(R.layout.ly_spinner_list_item);
        spnTipoEje.setAdapter(repTipoEje);
        //Posicion
        OpcionPosicion = new String[]{getResources().getString(R.string.str_seleccionar), "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14"};
        ArrayAdapter<String> repPosicion = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item, OpcionPosicion);
        repPosicion.setDropDownViewResource(R.layout.ly_spinner_list_item);
        spnPosicion.setAdapter(repPosicion);
        //Marca
        adapterMarcaCasco = Utils.cargarMarcaCasco(getApplicationContext(),Global.IDIOMA);
        spnMarca.setAdapter(adapterMarcaCasco);
        //Medida
        adapterMedidaLlanta = Utils.cargarMedidasLlantas(getApplicationContext(),Global.IDIOMA);
        spnMedida.setAdapter(adapterMedidaLlanta);
        //Rad-Conv
        String[] OpcionesRC = {getResources().getString(R.string.str_seleccionar), getResources().getString(R.string.txt_analisisllantas_radial),
                getResources().getString(R.string.txt_analisisllantas_convencional)};
        ArrayAdapter<String> repOpcionesRC = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item, OpcionesRC);
        repOpcionesRC.setDropDownViewResource(R.layout.ly_spinner_list_item);
        spnRadConv.setAdapter(repOpcionesRC);
        //MRenovado
        adapterMarcaRenovado = Utils.cargarMarcaRenovado(getApplicationContext(),Global.IDIOMA);
        spnMarcaRenovado.setAdapter(adapterMarcaRenovado);
        //Original/Renovado
        String[] OpcionesOR = {getResources().getString(R.string.str_seleccionar), getResources().getString(R.string.txt_analisisllantas_original),
                getResources().getString(R.string.txt_analisisllantas_renovado)};
        // Shared by spnTipoLlanta and spnMontajeOriginalRenovado. On spnTipoLlanta, index 2
        // (txt_analisisllantas_renovado) is the choice that makes spnMarcaRenovado and edtDiseno
        // required, and that is rejected together with axle index 1.
        ArrayAdapter<String> repOpcionesOR = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item, OpcionesOR);
        repOpcionesOR.setDropDownViewResource(R.layout.ly_spinner_list_item);
        spnTipoLlanta.setAdapter(repOpcionesOR);
        spnMontajeOriginalRenovado.setAdapter(repOpcionesOR);
        //Fecha
        edtFecha.setEnabled(false);
        //Distribucion Analisis
        spnValvulaTapon.setSelection(2);
        spnValvulaDanada.setSelection(2);
        spnValvulaInacsesible.setSelection(2);
        spnTuercas.setSelection(2);
        spnBirlos.setSelection(2);
        spnCapuchones.setSelection(2);
        spnMontajeDiseno.setSelection(2);
        spnMontajeRadConv.setSelection(2);
        spnMontajeDifProfundidad.setSelection(2);
        spnMontajeDifMedida.setSelection(2);
        spnMontajeDifMarca.setSelection(2);
        spnMontajeDifPresion.setSelection(2);
        spnMontajeOriginalRenovado.setSelection(2);
        spnLlantaAplicacion.setSelection(2);
        spnLlantaParaRenovar.setSelection(2);
        spnLlantaProximaRenovar.setSelection(2);
        spnLlantaAmarron.setSelection(2);
        spnLlantaUsoExcesivo.setSelection(2);
        spnLlantaArrastre.setSelection(2);
        spnDesgasteAlineacion.setSelection(2);
        spnDesgasteSuspension.setSelection(2);
        spnDesgasteOtro.setSelection(2);
        spnDanosIrreparables.setSelection(2);
        spnPosibleRepararCorona.setSelection(2);
        spnPosibleRepararCostado.setSelection(2);
        spnPosibleRepararHombro.setSelection(2);
        spnRinesEspaciamiento.setSelection(2);
        spnRinesDanado.setSelection(2);
        spnPosicion.setEnabled(false);
        edtFecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The picker is opened only on ACTION_UP, so one tap opens one dialog instead of
                // one per down and up event. Returning true marks the touch as handled.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });
        // Colours the remaining-tread field and presets spnLlantaProximaRenovar from its integer
        // value each time the text changes, including changes made by setText in
        // cargarInformacion.
        edtPisoRemanente.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            // An empty field swaps in a fresh bg_edt drawable, which also clears any colour filter
            // left by an earlier value. It resets spnLlantaProximaRenovar to the prompt, so saving
            // is blocked until a value is entered.
            if(edtPisoRemanente.getText().toString().equals("")){
                edtPisoRemanente.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
                spnLlantaProximaRenovar.setSelection(0);
            }
            else if(Integer.parseInt(edtPisoRemanente.getText().toString())==0){
                edtPisoRemanente.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
                spnLlantaProximaRenovar.setSelection(0);
            }
            else if(Integer.parseInt(edtPisoRemanente.getText().toString())<4) {
                edtPisoRemanente.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP );
                spnLlantaProximaRenovar.setSelection(1);
            }
            else if((Integer.parseInt(edtPisoRemanente.getText().toString())>3)&&(Integer.parseInt(edtPisoRemanente.getText().toString())<7)) {
                edtPisoRemanente.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP );
                spnLlantaProximaRenovar.setSelection(1);
            }
            else {
                edtPisoRemanente.getBackground().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP );
                spnLlantaProximaRenovar.setSelection(2);
            }
            }
        });
        // Choosing index 1 (str_cerrar_yes) on spnLlantaAmarron forces spnLlantaParaRenovar to
        // index 1. Choosing any other index leaves spnLlantaParaRenovar as it is, so the forced
        // answer stays until changed by hand.
        spnLlantaAmarron.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if(spnLlantaAmarron.getSelectedItemPosition()==1){
                    spnLlantaParaRenovar.setSelection(1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Colours the measured pressure against the target in edtPresionMedida. It runs only when
        // edtPresion changes; a new target written by the axle listener does not recolour the
        // field until edtPresion is edited again.
        edtPresion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // With no target, or a target of 0 (the value written when no axle is chosen), the
                // field gets the neutral background and the info icon is removed.
                if(edtPresionMedida.getText().toString().equals("")) {
                    edtPresion.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
                    edtPresion.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }else if((Integer.parseInt(edtPresionMedida.getText().toString())==0)) {
                    edtPresion.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
                    edtPresion.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }else if((Integer.parseInt(edtPresionMedida.getText().toString())>0)) {
                    if(edtPresion.getText().toString().equals("")){
                        edtPresion.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
                        edtPresion.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }else if(Integer.parseInt(edtPresion.getText().toString())==0){
                        edtPresion.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
                        edtPresion.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else if(Integer.parseInt(edtPresion.getText().toString())>0) {
                        // A reading above the target turns yellow. For example, target 100 and
                        // reading 105 gives yellow.
                        if(Integer.parseInt(edtPresion.getText().toString())>Integer.parseInt(edtPresionMedida.getText().toString())){
                            edtPresion.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);
                            edtPresion.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }else if((Integer.parseInt(edtPresion.getText().toString())<=Integer.parseInt(edtPresionMedida.getText().toString()))&&(Integer.parseInt(edtPresion.getText().toString())>=(Integer.parseInt(edtPresionMedida.getText().toString())-10))) {
                            edtPresion.getBackground().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
                            edtPresion.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }else{
                            edtPresion.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
                            Drawable draw = getResources().getDrawable( R.drawable.info);
                            edtPresion.setCompoundDrawablesWithIntrinsicBounds(null,null,draw,null);
                        }
                    } else {
                        edtPresion.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                }else{
                    edtPresion.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                }
            }
        });
        // Sets the target pressure from the axle type and, when the tire type allows it, checks
        // that the size, type and axle combination exists for the fleet.
        spnTipoEje.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if(spnTipoEje.getSelectedItemPosition()!=0) {
                    // Tire-type index 2 cannot be combined with axle index 1. The user gets
                    // txt_analisisllantas_aviso1 and the tire type goes back to the prompt. The
                    // target pressure is still set below, but no size lookup is made in this
                    // branch.
                    if ((spnTipoLlanta.getSelectedItemPosition() == 2) && (spnTipoEje.getSelectedItemPosition() == 1)) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_aviso1), Toast.LENGTH_LONG).show();
                        spnTipoLlanta.setSelection(0);
                        //Presión de Direccion y Traccion
                        if (spnTipoEje.getSelectedItemPosition() == 1) {
                            edtPresionMedida.setText(String.valueOf(Global.DIRECCION));
                        } else if (spnTipoEje.getSelectedItemPosition() == 2) {
                            edtPresionMedida.setText(String.valueOf(Global.TRACCION));
                        }
                        else if (spnTipoEje.getSelectedItemPosition() == 3) {
                            edtPresionMedida.setText(String.valueOf(Global.EJELIBRE));
                        }
                        else{
                            edtPresionMedida.setText(String.valueOf("0"));
                        }
                    }
                    else{
                        //Presión de Direccion y Traccion
                        if (spnTipoEje.getSelectedItemPosition() == 1) {
                            edtPresionMedida.setText(String.valueOf(Global.DIRECCION));
                        } else if (spnTipoEje.getSelectedItemPosition() == 2) {
                            edtPresionMedida.setText(String.valueOf(Global.TRACCION));
                        }
                        else if (spnTipoEje.getSelectedItemPosition() == 3) {
                            edtPresionMedida.setText(String.valueOf(Global.EJELIBRE));
                        }
                        else {
                            edtPresionMedida.setText(String.valueOf("0"));
                        }
                        //Validaciones
                        validaMedidaLlantaFlota();
                    }
                }
                else{
                    // With the prompt selected the target becomes "0", which the pressure watcher
                    // treats as "no target".
                    edtPresionMedida.setText(String.valueOf("0"));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // A new size triggers the same rule as the axle listener: the renovado-on-axle-1
        // combination is rejected, and any other combination is checked against FLOTA_MEDIDAS.
        spnMedida.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if(spnMedida.getSelectedItemPosition()!=0) {
                    if ((spnTipoLlanta.getSelectedItemPosition() == 2) && (spnTipoEje.getSelectedItemPosition() == 1)) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_aviso1), Toast.LENGTH_LONG).show();
                        spnTipoLlanta.setSelection(0);
                    }else {
                        //Validaciones
                        validaMedidaLlantaFlota();
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spnTipoLlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if(spnTipoLlanta.getSelectedItemPosition()!=0) {
                    if ((spnTipoLlanta.getSelectedItemPosition() == 2) && (spnTipoEje.getSelectedItemPosition() == 1)) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_aviso1), Toast.LENGTH_LONG).show();
                        spnTipoLlanta.setSelection(0);
                    }else {
                        //Validaciones
                        validaMedidaLlantaFlota();
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Applies the same combination rule for tire-type changes and then enables or disables the
        // fields that only apply to some tire types.
        spnTipoLlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                if(spnTipoLlanta.getSelectedItemPosition()!=0) {
                    if ((spnTipoLlanta.getSelectedItemPosition() == 2) && (spnTipoEje.getSelectedItemPosition() == 1)) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_aviso1), Toast.LENGTH_LONG).show();
                        spnTipoLlanta.setSelection(0);
                    }else{
                        //Validaciones
                        validaMedidaLlantaFlota();
                    }
                    // Index 1 (txt_analisisllantas_original) disables spnMarcaRenovado and
                    // edtDiseno. The save checks only require those two fields when the tire type
                    // is index 2.
                    if(spnTipoLlanta.getSelectedItemPosition()==1){
                        spnMarcaRenovado.setEnabled(false);
                        edtDiseno.setEnabled(false);
                    }else {
                        spnMarcaRenovado.setEnabled(true);
                        edtDiseno.setEnabled(true);
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Opens the analysis list screen. Nothing is saved.
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), cls_analisisllantas.class);
                startActivity(i);
            }
        });
        // Validates in two passes, then saves. The first pass marks every field at once; the
        // second reports only the first failure as a toast. Any exception raised during the checks
        // is shown as "Error: " plus the exception text.
        btnAgregar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                // First pass: each empty text field or spinner on the prompt gets the error
                // background, and each filled one gets its normal background back. Later
                // corrections therefore clear the red marks on the next press.
                if(edtFecha.getText().toString().equals("")){edtFecha.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt_error));}else{edtFecha.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));}
                if(edtUnidad.getText().toString().equals("")){edtUnidad.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt_error));}else{edtUnidad.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));}
                if(edtMatricula.getText().toString().equals("")){edtMatricula.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt_error));}else{edtMatricula.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));}
                if(spnTipoUnidad.getSelectedItemPosition()==0){spnTipoUnidad.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnTipoUnidad.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnTipoEje.getSelectedItemPosition()==0){spnTipoEje.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnTipoEje.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(edtKilometraje.getText().toString().equals("")){edtKilometraje.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt_error));}else{edtKilometraje.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));}
                if(spnPosicion.getSelectedItemPosition()==0){spnPosicion.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnPosicion.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnMarca.getSelectedItemPosition()==0){spnMarca.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnMarca.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnMedida.getSelectedItemPosition()==0){spnMedida.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnMedida.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnRadConv.getSelectedItemPosition()==0){spnRadConv.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnRadConv.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnTipoLlanta.getSelectedItemPosition()==0){spnTipoLlanta.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnTipoLlanta.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                // spnMarcaRenovado and edtDiseno are only marked as errors when the tire type is
                // index 2. With any other tire type they get their normal backgrounds, even if
                // they are empty.
                if((spnTipoLlanta.getSelectedItemPosition()==2)&&(spnMarcaRenovado.getSelectedItemPosition()==0)){spnMarcaRenovado.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnMarcaRenovado.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if((spnTipoLlanta.getSelectedItemPosition()==2)&&(edtDiseno.getText().toString().equals(""))){edtDiseno.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt_error));}else{edtDiseno.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));}
                if(edtPisoRemanente.getText().toString().equals("")){edtPisoRemanente.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt_error));}else{edtPisoRemanente.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));}
                if(edtPresionMedida.getText().toString().equals("")){edtPresionMedida.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt_error));}else{edtPresionMedida.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));}
                if(edtPresion.getText().toString().equals("")){edtPresion.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt_error));}else{edtPresion.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));}
                if(spnValvulaTapon.getSelectedItemPosition()==0){spnValvulaTapon.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnValvulaTapon.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnValvulaDanada.getSelectedItemPosition()==0){spnValvulaDanada.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnValvulaDanada.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnValvulaInacsesible.getSelectedItemPosition()==0){spnValvulaInacsesible.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnValvulaInacsesible.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnTuercas.getSelectedItemPosition()==0){spnTuercas.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnTuercas.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnBirlos.getSelectedItemPosition()==0){spnBirlos.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnBirlos.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnCapuchones.getSelectedItemPosition()==0){spnCapuchones.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnCapuchones.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnMontajeDiseno.getSelectedItemPosition()==0){spnMontajeDiseno.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnMontajeDiseno.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnMontajeRadConv.getSelectedItemPosition()==0){spnMontajeRadConv.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnMontajeRadConv.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnMontajeDifProfundidad.getSelectedItemPosition()==0){spnMontajeDifProfundidad.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnMontajeDifProfundidad.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnMontajeDifMedida.getSelectedItemPosition()==0){spnMontajeDifMedida.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnMontajeDifMedida.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnMontajeDifMarca.getSelectedItemPosition()==0){spnMontajeDifMarca.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnMontajeDifMarca.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnMontajeDifPresion.getSelectedItemPosition()==0){spnMontajeDifPresion.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnMontajeDifPresion.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnMontajeOriginalRenovado.getSelectedItemPosition()==0){spnMontajeOriginalRenovado.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnMontajeOriginalRenovado.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnLlantaAplicacion.getSelectedItemPosition()==0){spnLlantaAplicacion.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnLlantaAplicacion.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnLlantaParaRenovar.getSelectedItemPosition()==0){spnLlantaParaRenovar.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnLlantaParaRenovar.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnLlantaProximaRenovar.getSelectedItemPosition()==0){spnLlantaProximaRenovar.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnLlantaProximaRenovar.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnLlantaAmarron.getSelectedItemPosition()==0){spnLlantaAmarron.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnLlantaAmarron.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnLlantaUsoExcesivo.getSelectedItemPosition()==0){spnLlantaUsoExcesivo.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnLlantaUsoExcesivo.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnLlantaArrastre.getSelectedItemPosition()==0){spnLlantaArrastre.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnLlantaArrastre.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnDesgasteAlineacion.getSelectedItemPosition()==0){spnDesgasteAlineacion.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnDesgasteAlineacion.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnDesgasteSuspension.getSelectedItemPosition()==0){spnDesgasteSuspension.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnDesgasteSuspension.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnDesgasteOtro.getSelectedItemPosition()==0){spnDesgasteOtro.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnDesgasteOtro.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnDanosIrreparables.getSelectedItemPosition()==0){spnDanosIrreparables.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnDanosIrreparables.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnPosibleRepararCorona.getSelectedItemPosition()==0){spnPosibleRepararCorona.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnPosibleRepararCorona.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnPosibleRepararCostado.getSelectedItemPosition()==0){spnPosibleRepararCostado.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnPosibleRepararCostado.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnPosibleRepararHombro.getSelectedItemPosition()==0){spnPosibleRepararHombro.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnPosibleRepararHombro.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnRinesEspaciamiento.getSelectedItemPosition()==0){spnRinesEspaciamiento.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnRinesEspaciamiento.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(spnRinesDanado.getSelectedItemPosition()==0){spnRinesDanado.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp_error));}else{spnRinesDanado.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_sp));}
                if(edtNoEconomico.getText().toString().equals("")){edtNoEconomico.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt_error));}else{edtNoEconomico.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));}
                // Second pass: an else-if chain in form order. Only the first missing value
                // produces a toast, and saving happens only when the chain reaches the final else.
                if(edtFecha.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_fecha), Toast.LENGTH_LONG).show();
                }else if(edtUnidad.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_numero), Toast.LENGTH_LONG).show();
                }
                else if(edtMatricula.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_matricula), Toast.LENGTH_LONG).show();
                }
                else if(spnTipoUnidad.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_tipounidad), Toast.LENGTH_LONG).show();
                }
                else if(spnTipoEje.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_tipoeje), Toast.LENGTH_LONG).show();
                }
                else if(spnPosicion.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_presion), Toast.LENGTH_LONG).show();
                }
                else if(edtNoEconomico.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Debe ingresar número económico", Toast.LENGTH_LONG).show();
                }
                else if(spnMarca.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_marca), Toast.LENGTH_LONG).show();
                }
                else if(spnMedida.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_medida), Toast.LENGTH_LONG).show();
                }
                else if(spnRadConv.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_tipocasco), Toast.LENGTH_LONG).show();
                }
                else if(spnTipoLlanta.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_tipollanta), Toast.LENGTH_LONG).show();
                }
                else if((spnTipoLlanta.getSelectedItemPosition()==2)&&(spnMarcaRenovado.getSelectedItemPosition()==0)) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_marcarenovado), Toast.LENGTH_LONG).show();
                }
                else if((spnTipoLlanta.getSelectedItemPosition()==2)&&(edtDiseno.getText().toString().equals(""))) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_diseño), Toast.LENGTH_LONG).show();
                }
                else if(edtPisoRemanente.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_remanente), Toast.LENGTH_LONG).show();
                }
                else if(edtPresionMedida.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_presionmedida), Toast.LENGTH_LONG).show();
                }
                else if(edtPresion.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_presion), Toast.LENGTH_LONG).show();
                }
                else if(spnValvulaTapon.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_taponvalvula), Toast.LENGTH_LONG).show();
                }
                else if(spnValvulaDanada.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_valvuladañada), Toast.LENGTH_LONG).show();
                }
                else if(spnValvulaInacsesible.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_valvulainacsesible), Toast.LENGTH_LONG).show();
                }
                else if(spnTuercas.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_tuercas), Toast.LENGTH_LONG).show();
                }
                else if(spnBirlos.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_birlos), Toast.LENGTH_LONG).show();
                }
                else if(spnCapuchones.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_capuchones), Toast.LENGTH_LONG).show();
                }
                else if(spnMontajeDiseno.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_montajediseño), Toast.LENGTH_LONG).show();
                }
                else if(spnMontajeRadConv.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_montaje), Toast.LENGTH_LONG).show();
                }
                else if(spnMontajeDifProfundidad.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_diferenciaprofundidad), Toast.LENGTH_LONG).show();
                }
                else if(spnMontajeDifMedida.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_diferenciamedida), Toast.LENGTH_LONG).show();
                }
                else if(spnMontajeDifMarca.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_diferenciamarca), Toast.LENGTH_LONG).show();
                }
                else if(spnMontajeDifPresion.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_diferenciapresion), Toast.LENGTH_LONG).show();
                }
                else if(spnMontajeOriginalRenovado.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_montajeoriginal), Toast.LENGTH_LONG).show();
                }
                else if(spnLlantaAplicacion.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_llantaaplicacion), Toast.LENGTH_LONG).show();
                }
                else if(spnLlantaParaRenovar.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_llantapararenovar), Toast.LENGTH_LONG).show();
                }
                else if(spnLlantaProximaRenovar.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_llantaproximarenovar), Toast.LENGTH_LONG).show();
                }
                else if(spnLlantaAmarron.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_llantaamarron), Toast.LENGTH_LONG).show();
                }
                else if(spnLlantaUsoExcesivo.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_llantausoexcesivo), Toast.LENGTH_LONG).show();
                }
                else if(spnLlantaArrastre.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_llantaarrastre), Toast.LENGTH_LONG).show();
                }
                else if(spnDesgasteAlineacion.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_desgastealineacion), Toast.LENGTH_LONG).show();
                }
                else if(spnDesgasteSuspension.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_desgastesuspension), Toast.LENGTH_LONG).show();
                }
                else if(spnDesgasteOtro.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_desgasteotro), Toast.LENGTH_LONG).show();
                }
                else if(spnDanosIrreparables.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_dañosirreparables), Toast.LENGTH_LONG).show();
                }
                else if(spnPosibleRepararCorona.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_reparacioncorona), Toast.LENGTH_LONG).show();
                }
                else if(spnPosibleRepararCostado.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_reparacioncostado), Toast.LENGTH_LONG).show();
                }
                else if(spnPosibleRepararHombro.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_reparacionhombro), Toast.LENGTH_LONG).show();
                }
                else if(spnRinesEspaciamiento.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_espaciamientorines), Toast.LENGTH_LONG).show();
                }
                else if(spnRinesDanado.getSelectedItemPosition()==0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_analisisllantas_error_rinesdañados), Toast.LENGTH_LONG).show();
                }
                else{
                        if(ACCION.equals("EDITAR")){
                            editarLlanta();
                        }
                        else{
                            insertarLlanta();
                        }
                }
                }catch(Exception ex){
                    Toast.makeText(getApplicationContext(), "Error: "+ex.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });
        // cargarUnidad must run before the ACCION branch below. It replaces the position list and
        // sets Global.CONTADORLLANTAS, and both cargarInformacion's position selection and
        // insertarLlanta's loop depend on them.
        cargarUnidad();
        // Unit fields are display-only. insertarLlanta and editarLlanta still read edtKilometraje
        // from here.
        edtUnidad.setEnabled(false);
        edtMatricula.setEnabled(false);
        spnTipoUnidad.setEnabled(false);
        edtKilometraje.setEnabled(false);
        // The caller must supply the "ACCION" extra. getStringExtra returns null when it is
        // absent, and the equals call on the next line would then throw.
        ACCION = getIntent().getStringExtra("ACCION");
        // In edit mode the stored row is loaded over the defaults set above. In add mode only
        // position 1 is shown, because the insert loop creates every position itself.
        if(ACCION.equals("EDITAR")){cargarInformacion();}else{spnPosicion.setSelection(1);}
    }
    /**
     * Inserts the analysis rows for every position of the unit. After the last successful insert
     * a toast is shown and the analysis list screen is started.
     */
    private void insertarLlanta() {
        try {
            Boolean bolExisteMedida = true;
            if (bolExisteMedida) {
                // Writes one row per position, from 1 to Global.CONTADORLLANTAS, which
                // cargarUnidad derives from the unit type. For example, unit type index 4 gives 6
                // and so 6 inserts.
                for (int CON = 1; CON <= Global.CONTADORLLANTAS; CON++) {
                    // The status is reset to "CONECTADO" at the start of every row, before that
                    // row's insert result is known.
                    Global.STATUS_PROCESO = "CONECTADO";
                    daoAnalisisLlantas = new _daoAnalisisLlantas(getApplicationContext());
                    Boolean bolResult = false;
                    eAnalisisLlantas = new _eAnalisisLlantas();
                    eAnalisisLlantas.setIdRenovador(Global.IDUSUARIO);
                    eAnalisisLlantas.setIdFlota(Global.IDFLOTABD);
                    eAnalisisLlantas.setIdFlotaDisp(Global.IDFLOTA);
                    eAnalisisLlantas.setIdTaller(Global.IDTALLER);
                    eAnalisisLlantas.setIdUnidad(Global.IDUNIDAD);
                    // The position comes from the loop counter, not from spnPosicion, so every
                    // position of the unit gets its own row.
                    eAnalisisLlantas.setPosicion(CON);
                    // Only the row for position 1 carries the economic number typed on the form;
                    // the other positions get an empty string.
                    if( CON==1) {
                        eAnalisisLlantas.setNoEconomico(edtNoEconomico.getText().toString());
                    }else{
                        eAnalisisLlantas.setNoEconomico("");
                    }
                    // Size, brand and construction type are copied to every position row. Each is
                    // saved as the selected spinner index.
                    eAnalisisLlantas.setMarca(String.valueOf(spnMarca.getSelectedItemPosition()));
                    eAnalisisLlantas.setIdMedida(spnMedida.getSelectedItemPosition());
                    eAnalisisLlantas.setTipoConstruccion(spnRadConv.getSelectedItemPosition());
                    // The tire's own data (type, renovado brand, design, tread, target and
                    // measured pressure) goes only on row 1. Rows 2 and up get zeros and empty
                    // strings, marking them as not yet filled.
                    if( CON==1) {
                        eAnalisisLlantas.setTipoLlanta(spnTipoLlanta.getSelectedItemPosition());
                        eAnalisisLlantas.setMarcaRenovado(spnMarcaRenovado.getSelectedItemPosition());
                        eAnalisisLlantas.setDiseno(edtDiseno.getText().toString());
                        // The three parseInt calls rely on the save checks, which ensured the
                        // fields are not empty. Text that is not an integer throws and ends in the
                        // catch below.
                        eAnalisisLlantas.setPisoRemanente(Integer.parseInt(edtPisoRemanente.getText().toString()));
                        eAnalisisLlantas.setPresionMedida(Integer.parseInt(edtPresionMedida.getText().toString()));
                        eAnalisisLlantas.setPresion(Integer.parseInt(edtPresion.getText().toString()));
                    }else{
                        eAnalisisLlantas.setTipoLlanta(0);
                        eAnalisisLlantas.setMarcaRenovado(0);
                        eAnalisisLlantas.setDiseno("");
                        eAnalisisLlantas.setPisoRemanente(0);
                        eAnalisisLlantas.setPresionMedida(0);
                        eAnalisisLlantas.setPresion(0);
                    }
                    // The inspection answers are copied unchanged to every position row, each as
                    // the selected index.
                    eAnalisisLlantas.setValvulaTapon(spnValvulaTapon.getSelectedItemPosition());
                    eAnalisisLlantas.setValvulaDanada(spnValvulaDanada.getSelectedItemPosition());
                    eAnalisisLlantas.setValvulaInaccesible(spnValvulaInacsesible.getSelectedItemPosition());
                    eAnalisisLlantas.setFaltanteTuercas(spnTuercas.getSelectedItemPosition());
                    eAnalisisLlantas.setFaltanteBirlos(spnBirlos.getSelectedItemPosition());
                    eAnalisisLlantas.setFaltanteCapuchones(spnCapuchones.getSelectedItemPosition());
                    eAnalisisLlantas.setDualPiso(spnMontajeDiseno.getSelectedItemPosition());
                    eAnalisisLlantas.setDualRadConv(spnMontajeRadConv.getSelectedItemPosition());
                    eAnalisisLlantas.setDualDifProfundidad(spnMontajeDifProfundidad.getSelectedItemPosition());
                    eAnalisisLlantas.setDualDifMedida(spnMontajeDifMedida.getSelectedItemPosition());
                    eAnalisisLlantas.setDualDifMarca(spnMontajeDifMarca.getSelectedItemPosition());
                    eAnalisisLlantas.setDualDifPresion(spnMontajeDifPresion.getSelectedItemPosition());
                    eAnalisisLlantas.setDualOriginalRenovado(spnMontajeOriginalRenovado.getSelectedItemPosition());
                    eAnalisisLlantas.setLlantaAplicacionNoRecomendada(spnLlantaAplicacion.getSelectedItemPosition());
                    eAnalisisLlantas.setLlantaParaRenovar(spnLlantaParaRenovar.getSelectedItemPosition());
                    eAnalisisLlantas.setLlantaProximaRenovar(spnLlantaProximaRenovar.getSelectedItemPosition());
                    eAnalisisLlantas.setLlantaAmarron(spnLlantaAmarron.getSelectedItemPosition());
                    eAnalisisLlantas.setLlantaUsoExcesivo(spnLlantaUsoExcesivo.getSelectedItemPosition());
                    eAnalisisLlantas.setLlantaDesgasteAlineacion(spnDesgasteAlineacion.getSelectedItemPosition());
                    eAnalisisLlantas.setLlantaDesgasteSuspension(spnDesgasteSuspension.getSelectedItemPosition());
                    eAnalisisLlantas.setLlantaDesgasteOtro(spnDesgasteOtro.getSelectedItemPosition());
                    eAnalisisLlantas.setLlantaArrastreLateral(spnLlantaArrastre.getSelectedItemPosition());
                    eAnalisisLlantas.setDanoIrreparable(spnDanosIrreparables.getSelectedItemPosition());
                    eAnalisisLlantas.setDanoRepararCorona(spnPosibleRepararCorona.getSelectedItemPosition());
                    eAnalisisLlantas.setDanoRepararCostado(spnPosibleRepararCostado.getSelectedItemPosition());
                    eAnalisisLlantas.setDanoRepararHombro(spnPosibleRepararHombro.getSelectedItemPosition());
                    eAnalisisLlantas.setRinesEspaciamiento(spnRinesEspaciamiento.getSelectedItemPosition());
                    eAnalisisLlantas.setRinesDanados(spnRinesDanado.getSelectedItemPosition());
                    // Pressure difference is written as 0 and status as 1 on every inserted row.
                    eAnalisisLlantas.setDiferenciaPresion(0);
                    eAnalisisLlantas.setIdEstatus(1);
                    // Like the tire data, the axle type is kept only for position 1, and the other
                    // rows get 0.
                    if( CON==1) {
                        eAnalisisLlantas.setIdTipoEje(spnTipoEje.getSelectedItemPosition());
                    }else{
                        eAnalisisLlantas.setIdTipoEje(0);
                    }
                    // Kilometraje comes from the unit row through cargarUnidad and is parsed as a
                    // double.
                    eAnalisisLlantas.setKilometraje(Double.parseDouble(edtKilometraje.getText().toString()));
                    bolResult = daoAnalisisLlantas.insertar(eAnalisisLlantas);
                    if (bolResult == true) {
                        // The success toast and the move to the list screen happen only after the
                        // insert for the last position. For example, with 8 positions the user
                        // sees them after the eighth insert succeeds.
                        if (CON == Global.CONTADORLLANTAS) {
                            Toast.makeText(getApplicationContext(), "Analisis registrado.", Toast.LENGTH_LONG).show();
                            bolResult = true;
                            Intent i = new Intent(this, cls_analisisllantas.class);
                            startActivity(i);
                        }
                    } else {
                        Global.STATUS_PROCESO = "ERROR_REGISTRO_SEMAFORO";
                    }
                }
            }else{
                Toast.makeText(getApplicationContext(), "Este vehículo ya esta registrado en este analisis, seleccione otro vehículo.", Toast.LENGTH_LONG).show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            e.toString();
            Global.STATUS_PROCESO = "ERROR_CONEXION";
            Toast.makeText(getApplicationContext(), "ERROR: " + e.toString(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Shows a DatePickerDialog that starts on the date captured when the activity was created, and
     * writes the chosen date as day-month-year with hyphens into edtFecha.
     */
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int mesOfYear, int dayOfMonth) {
                //Para mostrar con el formato predefinido
                final String formatoDia=(dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                // The picker reports months from 0, so 1 is added before padding. Index 2 becomes
                // 3 and then "03", giving text such as "05-03-" followed by the year.
                final int mesActual = mesOfYear + 1;
                final String formatoMes=(mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                edtFecha.setText(formatoDia + BARRA + formatoMes + BARRA + year);
                // The formatted date is also kept in the static sFecha.
                sFecha = edtFecha.getText().toString().trim();
            }
        }, anio, mes, dia);
        recogerFecha.show();
    }
    /**
     * Reads the unit in Global.IDUNIDAD for user Global.IDUSUARIO. It fills the read-only unit
     * fields, stores the three axle pressures in Global, and fits the position list and
     * Global.CONTADORLLANTAS to the unit type.
     */
    private void cargarUnidad() {
        DBM manager = new DBM(this);
        try {
            //Analisis Unidades
            String strSQL = "SELECT _id,idRenovador,idFlota,idFlotaDisp,idTaller,fecha,noUnidad,matricula,idMarca,idTipoUnidad,idTipoEje,kilometraje,direccion,traccion,ejelibre,idEstatus   FROM ANALISIS_UNIDADES  WHERE idRenovador=" + Global.IDUSUARIO + " AND _id="+Global.IDUNIDAD+" order by _id desc limit 1";
            Cursor cursor = manager.RegresaRegistros(strSQL);
            // When no row matches, the fields stay empty and Global.CONTADORLLANTAS keeps whatever
            // value it already had.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                //Cargamos datos
                edtFecha.setText(cursor.getString(cursor.getColumnIndex("fecha")));
                edtUnidad.setText(cursor.getString(cursor.getColumnIndex("noUnidad")));
                edtMatricula.setText(cursor.getString(cursor.getColumnIndex("matricula")));
                // idTipoUnidad is stored as the index into the unit-type adapter, so it is
                // selected directly. The chain below then reads the selection back.
                spnTipoUnidad.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("idTipoUnidad"))));
                edtKilometraje.setText(cursor.getString(cursor.getColumnIndex("kilometraje")));
                // The three pressures must be integers. The spnTipoEje listener copies them into
                // edtPresionMedida for axle indexes 1 to 3.
                Global.DIRECCION = Integer.parseInt(cursor.getString(cursor.getColumnIndex("direccion")));
                Global.TRACCION = Integer.parseInt(cursor.getString(cursor.getColumnIndex("traccion")));
                Global.EJELIBRE = Integer.parseInt(cursor.getString(cursor.getColumnIndex("ejelibre")));
                //Ajustar Posiciones/Tipo Unidad
                if(spnTipoUnidad.getSelectedItemPosition()==1){
                    OpcionPosicion = new String[]{getResources().getString(R.string.str_seleccionar), "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
                    ArrayAdapter<String> repPosicion = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item, OpcionPosicion);
                    repPosicion.setDropDownViewResource(R.layout.ly_spinner_list_item);
                    spnPosicion.setAdapter(repPosicion);
                    Global.CONTADORLLANTAS=10;
                }else if(spnTipoUnidad.getSelectedItemPosition()==2){
                    OpcionPosicion = new String[]{getResources().getString(R.string.str_seleccionar), "1", "2", "3", "4", "5", "6", "7", "8"};
                    ArrayAdapter<String> repPosicion = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item, OpcionPosicion);
                    repPosicion.setDropDownViewResource(R.layout.ly_spinner_list_item);
                    spnPosicion.setAdapter(repPosicion);
                    Global.CONTADORLLANTAS=8;
                }else if(spnTipoUnidad.getSelectedItemPosition()==3){
                    OpcionPosicion = new String[]{getResources().getString(R.string.str_seleccionar), "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
                    ArrayAdapter<String> repPosicion = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item, OpcionPosicion);
                    repPosicion.setDropDownViewResource(R.layout.ly_spinner_list_item);
                    spnPosicion.setAdapter(repPosicion);
                    Global.CONTADORLLANTAS=12;
                }else if(spnTipoUnidad.getSelectedItemPosition()==4){
                    OpcionPosicion = new String[]{getResources().getString(R.string.str_seleccionar), "1", "2", "3", "4", "5", "6"};
                    ArrayAdapter<String> repPosicion = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item, OpcionPosicion);
                    repPosicion.setDropDownViewResource(R.layout.ly_spinner_list_item);
                    spnPosicion.setAdapter(repPosicion);
                    Global.CONTADORLLANTAS=6;
                }else if(spnTipoUnidad.getSelectedItemPosition()==5){
                    OpcionPosicion = new String[]{getResources().getString(R.string.str_seleccionar), "1", "2", "3", "4", "5", "6", "7", "8"};
                    ArrayAdapter<String> repPosicion = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item, OpcionPosicion);
                    repPosicion.setDropDownViewResource(R.layout.ly_spinner_list_item);
                    spnPosicion.setAdapter(repPosicion);
                    Global.CONTADORLLANTAS=8;
                }else if(spnTipoUnidad.getSelectedItemPosition()==6){
                    OpcionPosicion = new String[]{getResources().getString(R.string.str_seleccionar), "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
                    ArrayAdapter<String> repPosicion = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item, OpcionPosicion);
                    repPosicion.setDropDownViewResource(R.layout.ly_spinner_list_item);
                    spnPosicion.setAdapter(repPosicion);
                    Global.CONTADORLLANTAS=10;
                }else if(spnTipoUnidad.getSelectedItemPosition()==7){
                    OpcionPosicion = new String[]{getResources().getString(R.string.str_seleccionar), "1", "2", "3", "4", "5", "6"};
                    ArrayAdapter<String> repPosicion = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item, OpcionPosicion);
                    repPosicion.setDropDownViewResource(R.layout.ly_spinner_list_item);
                    spnPosicion.setAdapter(repPosicion);
                    Global.CONTADORLLANTAS=6;
                }else if(spnTipoUnidad.getSelectedItemPosition()==8){
                    OpcionPosicion = new String[]{getResources().getString(R.string.str_seleccionar), "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
                    ArrayAdapter<String> repPosicion = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item, OpcionPosicion);
                    repPosicion.setDropDownViewResource(R.layout.ly_spinner_list_item);
                    spnPosicion.setAdapter(repPosicion);
                    Global.CONTADORLLANTAS=10;
                }else if(spnTipoUnidad.getSelectedItemPosition()==9){
                    Global.CONTADORLLANTAS=14;
                }else if(spnTipoUnidad.getSelectedItemPosition()==10){
                    OpcionPosicion = new String[]{getResources().getString(R.string.str_seleccionar), "1", "2", "3", "4", "5", "6", "7", "8"};
                    ArrayAdapter<String> repPosicion = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item, OpcionPosicion);
                    repPosicion.setDropDownViewResource(R.layout.ly_spinner_list_item);
                    spnPosicion.setAdapter(repPosicion);
                    Global.CONTADORLLANTAS=8;
                }else if(spnTipoUnidad.getSelectedItemPosition()==11){
                    OpcionPosicion = new String[]{getResources().getString(R.string.str_seleccionar), "1", "2", "3", "4"};
                    ArrayAdapter<String> repPosicion = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item, OpcionPosicion);
                    repPosicion.setDropDownViewResource(R.layout.ly_spinner_list_item);
                    spnPosicion.setAdapter(repPosicion);
                    Global.CONTADORLLANTAS=4;
                }
                else{
                    OpcionPosicion = new String[]{getResources().getString(R.string.str_seleccionar), "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14"};
                    ArrayAdapter<String> repPosicion = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item, OpcionPosicion);
                    repPosicion.setDropDownViewResource(R.layout.ly_spinner_list_item);
                    spnPosicion.setAdapter(repPosicion);
                    Global.CONTADORLLANTAS=14;
                }
            }
            // The cursor is closed whether or not it held a row. An exception before this point
            // goes to the catch and leaves the cursor open.
            if (cursor != null) {
                cursor.close();
            }
        }catch(Throwable e){
            e.printStackTrace();
            e.toString();
            Global.STATUS_PROCESO = "ERROR_CONEXION";
            Toast.makeText(getApplicationContext(), "ERROR: "+e.toString(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Edit mode only: reads row Global.IDLLANTA of ANALISIS_LLANTAS and puts each stored value
     * back into the widget it came from. Stored indexes are used as spinner positions, as
     * editarLlanta saves them.
     */
    private void cargarInformacion() {
        DBM manager = new DBM(this);
        try {
            String strSQL = "SELECT *   FROM ANALISIS_LLANTAS  WHERE idRenovador=" + Global.IDUSUARIO + " AND _id="+Global.IDLLANTA+" ";
            Cursor cursor = manager.RegresaRegistros(strSQL);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                //Cargamos datos
                spnTipoEje.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("IdTipoEje"))));
                // A stored position n selects index n, because index 0 is the prompt and index n
                // shows "n". cargarUnidad must already have set a list long enough for n.
                spnPosicion.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("Psicion"))));
                edtNoEconomico.setText(cursor.getString(cursor.getColumnIndex("NoEconomico")));
                spnMarca.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("Marca"))));
                spnMedida.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("idMedida"))));
                spnRadConv.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("TipoConstruccion"))));
                spnTipoLlanta.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("TipoLlanta"))));
                spnMarcaRenovado.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("MarcaRenovado"))));
                edtDiseno.setText(cursor.getString(cursor.getColumnIndex("Diseno")));
                // setText runs the tread watcher at once, and the watcher presets
                // spnLlantaProximaRenovar. The stored answer is applied afterwards
                // (spnLlantaProximaRenovar line), so the saved value wins.
                edtPisoRemanente.setText(cursor.getString(cursor.getColumnIndex("PisoRemanente")));
                // The target is set before the measured pressure, so the pressure watcher fired by
                // the next line colours the reading against the stored target.
                edtPresionMedida.setText(cursor.getString(cursor.getColumnIndex("PresionMedida")));
                edtPresion.setText(cursor.getString(cursor.getColumnIndex("Presion")));
                spnValvulaTapon.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("ValvulaTapo"))));
                spnValvulaDanada.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("ValvulaDanada"))));
                spnValvulaInacsesible.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("ValvulaInaccesible"))));
                spnTuercas.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("FaltanteTuercas"))));
                spnBirlos.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("FaltanteBirlos"))));
                spnCapuchones.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("FaltanteCapuchones"))));
                spnMontajeDiseno.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("DualPiso"))));
                spnMontajeRadConv.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("DualRadConv"))));
                spnMontajeDifProfundidad.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("DualDifProfundidad"))));
                spnMontajeDifMedida.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("DualDifMedida"))));
                spnMontajeDifMarca.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("DualDifMarca"))));
                spnMontajeDifPresion.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("DualDifPresion"))));
                spnMontajeOriginalRenovado.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("DualOriginalRenovado"))));
                spnLlantaAplicacion.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("LlantaAplicacionNoRecomendada"))));
                spnLlantaParaRenovar.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("LlantaParaRenovar"))));
                // Applied after edtPisoRemanente, overriding the value the tread watcher chose.
                spnLlantaProximaRenovar.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("LlantaProximaRenovar"))));
                spnLlantaAmarron.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("LlantaAmarron"))));
                spnLlantaUsoExcesivo.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("LlantaUsoExcesivo"))));
                spnLlantaArrastre.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("LlantaArrastreLateral"))));
                spnDesgasteAlineacion.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("LlantaDesgasteAlineacion"))));
                spnDesgasteSuspension.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("LlantaDesgasteSuspension"))));
                spnDesgasteOtro.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("LlantaDesgasteOtro"))));
                spnDanosIrreparables.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("DanoIrreparable"))));
                spnPosibleRepararCorona.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("DanoRepararCorona"))));
                spnPosibleRepararCostado.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("DanoRepararCostado"))));
                spnPosibleRepararHombro.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("DanoRepararHombro"))));
                spnRinesEspaciamiento.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("RinesEspaciamiento"))));
                spnRinesDanado.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("RinesDanado"))));
            }
            // The cursor is closed after loading. An exception on the way skips this and lands in
            // the catch.
            if (cursor != null) {
                cursor.close();
            }
        }catch(Throwable e){
            e.printStackTrace();
            e.toString();
            Global.STATUS_PROCESO = "ERROR_CONEXION";
            Toast.makeText(getApplicationContext(), "ERROR: Al cargar información de llanta: "+e.toString(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Updates the single row in Global.IDLLANTA with the current form values. Unlike
     * insertarLlanta, every field comes from the form, including the position from spnPosicion,
     * and no field is blanked.
     */
    private void editarLlanta() {
        try {
            Boolean bolExisteMedida = true;
            if (bolExisteMedida) {
                Global.STATUS_PROCESO = "CONECTADO";
                daoAnalisisLlantas = new _daoAnalisisLlantas(getApplicationContext());
                Boolean bolResult = false;
                eAnalisisLlantas = new _eAnalisisLlantas();
                // The id is what tells the DAO which row to update. The remaining ids again come
                // from Global.
                eAnalisisLlantas.setId(Global.IDLLANTA);
                eAnalisisLlantas.setIdRenovador(Global.IDUSUARIO);
                eAnalisisLlantas.setIdFlota(Global.IDFLOTABD);
                eAnalisisLlantas.setIdFlotaDisp(Global.IDFLOTA);
                eAnalisisLlantas.setIdTaller(Global.IDTALLER);
                eAnalisisLlantas.setIdUnidad(Global.IDUNIDAD);
                // The spinner index is the position number, matching the layout cargarInformacion
                // relies on.
                eAnalisisLlantas.setPosicion(spnPosicion.getSelectedItemPosition());
                eAnalisisLlantas.setNoEconomico(edtNoEconomico.getText().toString());
                eAnalisisLlantas.setMarca(String.valueOf(spnMarca.getSelectedItemPosition()));
                eAnalisisLlantas.setIdMedida(spnMedida.getSelectedItemPosition());
                eAnalisisLlantas.setTipoConstruccion(spnRadConv.getSelectedItemPosition());
                eAnalisisLlantas.setTipoLlanta(spnTipoLlanta.getSelectedItemPosition());
                eAnalisisLlantas.setMarcaRenovado(spnMarcaRenovado.getSelectedItemPosition());
                eAnalisisLlantas.setDiseno(edtDiseno.getText().toString());
                // These parses depend on the save checks having rejected empty fields. Non-integer
                // text throws and reaches the catch.
                eAnalisisLlantas.setPisoRemanente(Integer.parseInt(edtPisoRemanente.getText().toString()));
                eAnalisisLlantas.setPresionMedida(Integer.parseInt(edtPresionMedida.getText().toString()));
                eAnalisisLlantas.setPresion(Integer.parseInt(edtPresion.getText().toString()));
                eAnalisisLlantas.setValvulaTapon(spnValvulaTapon.getSelectedItemPosition());
                eAnalisisLlantas.setValvulaDanada(spnValvulaDanada.getSelectedItemPosition());
                eAnalisisLlantas.setValvulaInaccesible(spnValvulaInacsesible.getSelectedItemPosition());
                eAnalisisLlantas.setFaltanteTuercas(spnTuercas.getSelectedItemPosition());
                eAnalisisLlantas.setFaltanteBirlos(spnBirlos.getSelectedItemPosition());
                eAnalisisLlantas.setFaltanteCapuchones(spnCapuchones.getSelectedItemPosition());
                eAnalisisLlantas.setDualPiso(spnMontajeDiseno.getSelectedItemPosition());
                eAnalisisLlantas.setDualRadConv(spnMontajeRadConv.getSelectedItemPosition());
                eAnalisisLlantas.setDualDifProfundidad(spnMontajeDifProfundidad.getSelectedItemPosition());
                eAnalisisLlantas.setDualDifMedida(spnMontajeDifMedida.getSelectedItemPosition());
                eAnalisisLlantas.setDualDifMarca(spnMontajeDifMarca.getSelectedItemPosition());
                eAnalisisLlantas.setDualDifPresion(spnMontajeDifPresion.getSelectedItemPosition());
                eAnalisisLlantas.setDualOriginalRenovado(spnMontajeOriginalRenovado.getSelectedItemPosition());
                eAnalisisLlantas.setLlantaAplicacionNoRecomendada(spnLlantaAplicacion.getSelectedItemPosition());
                eAnalisisLlantas.setLlantaParaRenovar(spnLlantaParaRenovar.getSelectedItemPosition());
                eAnalisisLlantas.setLlantaProximaRenovar(spnLlantaProximaRenovar.getSelectedItemPosition());
                eAnalisisLlantas.setLlantaAmarron(spnLlantaAmarron.getSelectedItemPosition());
                eAnalisisLlantas.setLlantaUsoExcesivo(spnLlantaUsoExcesivo.getSelectedItemPosition());
                eAnalisisLlantas.setLlantaDesgasteAlineacion(spnDesgasteAlineacion.getSelectedItemPosition());
                eAnalisisLlantas.setLlantaDesgasteSuspension(spnDesgasteSuspension.getSelectedItemPosition());
                eAnalisisLlantas.setLlantaDesgasteOtro(spnDesgasteOtro.getSelectedItemPosition());
                eAnalisisLlantas.setLlantaArrastreLateral(spnLlantaArrastre.getSelectedItemPosition());
                eAnalisisLlantas.setDanoIrreparable(spnDanosIrreparables.getSelectedItemPosition());
                eAnalisisLlantas.setDanoRepararCorona(spnPosibleRepararCorona.getSelectedItemPosition());
                eAnalisisLlantas.setDanoRepararCostado(spnPosibleRepararCostado.getSelectedItemPosition());
                eAnalisisLlantas.setDanoRepararHombro(spnPosibleRepararHombro.getSelectedItemPosition());
                eAnalisisLlantas.setRinesEspaciamiento(spnRinesEspaciamiento.getSelectedItemPosition());
                eAnalisisLlantas.setRinesDanados(spnRinesDanado.getSelectedItemPosition());
                eAnalisisLlantas.setDiferenciaPresion(0);
                eAnalisisLlantas.setIdEstatus(1);
                eAnalisisLlantas.setIdTipoEje(spnTipoEje.getSelectedItemPosition());
                eAnalisisLlantas.setKilometraje(Double.parseDouble(edtKilometraje.getText().toString()));
                // On success the user sees the same "Analisis registrado." message as after an
                // insert and is sent to the list screen.
                bolResult = daoAnalisisLlantas.editar(eAnalisisLlantas);
                if (bolResult == true) {
                    Toast.makeText(getApplicationContext(), "Analisis registrado.", Toast.LENGTH_LONG).show();
                    bolResult = true;
                    Intent i = new Intent(this, cls_analisisllantas.class);
                    startActivity(i);
                } else {
                    Global.STATUS_PROCESO = "ERROR_REGISTRO_SEMAFORO";
                    Toast.makeText(getApplicationContext(), "No se pudo editar el analisis.", Toast.LENGTH_LONG).show();
                }
            }else{
                Toast.makeText(getApplicationContext(), "Este vehículo ya esta registrado en este analisis, seleccione otro vehículo.", Toast.LENGTH_LONG).show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            e.toString();
            Global.STATUS_PROCESO = "ERROR_CONEXION";
            Toast.makeText(getApplicationContext(), "ERROR: " + e.toString(), Toast.LENGTH_LONG).show();
        }
    }
    //Funciones Auxiliares
    void DialogoMedidaLlanta(final String id, final Context mycontext, final String idMedida, final String idTipo, final String idPosicion, String ValueMedida) {
        //Preparamos y mostramos el cuadro de dialogo
        final Dialog dialogoMedidaLlanta = new Dialog(cls_analisisllantasagregar.this);
        // Opens a dialog to register a size, type and position with a price, depth and retiro
        // value. It shows price per millimetre and on save writes FLOTA_MEDIDAS_TEMP, recalculates
        // averages and writes FLOTA_MEDIDAS. The dialog cannot be dismissed from outside or with
        // back; only its two buttons close it.
        dialogoMedidaLlanta.setCanceledOnTouchOutside(false);
        dialogoMedidaLlanta.setCancelable(false);
        dialogoMedidaLlanta.setContentView(R.layout.ly_medidallanta_dialog);
        // The window size comes from Global's display size minus the Global margins, and for the
        // height a further 280 pixels.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogoMedidaLlanta.getWindow().getAttributes());
        lp.width = Global.DISPLAY_WIDTH - Global.MARGEN_DISPLAY_WIDTH;
        lp.height = Global.DISPLAY_HEIGHT - 280 - Global.MARGEN_DISPLAY_HEIGHT;
        lp.x = 1;
        lp.y = 1;
        dialogoMedidaLlanta.getWindow().setAttributes(lp);
        dialogoMedidaLlanta.show();
        final Spinner spnMedidasLlanta = (Spinner) dialogoMedidaLlanta.findViewById(R.id.spnMedidas);
        final Spinner spnMedidasEstadoLlanta = (Spinner) dialogoMedidaLlanta.findViewById(R.id.spnMedidasEstadoLlanta);
        final Spinner spnMedidasPosicionLlanta = (Spinner) dialogoMedidaLlanta.findViewById(R.id.spnMedidasPosicion);
        final Button btnMedidasGuardar = (Button) dialogoMedidaLlanta.findViewById(R.id.btnMedidasGuardar);
        final Button btnMedidasCancelar = (Button) dialogoMedidaLlanta.findViewById(R.id.btnMedidasCancelar);
        // One-element arrays hold the values the anonymous listeners below must change. Java lets
        // those listeners capture only effectively final locals, and the array reference stays
        // fixed while its element changes.
        final String[] strIdMedidaLlanta = new String[1];
        final String[] strIdEstadoLlanta = new String[1];
        final String[] strIdPosicionLlanta = new String[1];
        final String[] strTipoOperacion = new String[1];
        final float[] numPrecio = {0};
        final String[] strNumPrecio = new String[1];
        final float[] numProfundidad = {0};
        final String[] strNumProfundidad = new String[1];
        final float[] numRetiro = {0};
        final String[] strNumRetiro = new String[1];
        final float[] numPesosMilimetros = {0};
        final String[] strNumPesosMilimetros = new String[1];
        final _eFlotaMedidasTemp[] flotamedidastemp = new _eFlotaMedidasTemp[1];
        final _daoFlotasMedidadTemp[] daoFlotaMedidasTemp = new _daoFlotasMedidadTemp[1];
        final _daoFlotaMedidas[] daoFlotaMedidas = new _daoFlotaMedidas[1];
        final _eFlotaMedidas[] flotamedidas = new _eFlotaMedidas[1];
        DBM manager = new DBM(this);
        // Global.IDFLOTA is captured as text at the start and written back when a save succeeds,
        // so the dialog ends with the id it began with.
        final String SGLOBALIDFLOTA = String.valueOf(Global.IDFLOTA);
        final EditText edtMedidasPrecio = (EditText) dialogoMedidaLlanta.findViewById(R.id.edtMedidasPrecio);
        final EditText edtMedidasProfundidad = (EditText) dialogoMedidaLlanta.findViewById(R.id.edtMedidasProfundidad);
        final EditText edtMedidasRetiro = (EditText) dialogoMedidaLlanta.findViewById(R.id.edtMedidasRetiro);
        final EditText edtMedidasPesosMilimetros = (EditText) dialogoMedidaLlanta.findViewById(R.id.edtMedidasPesosMilimetros);
        // Starting values. edtMedidasPesosMilimetros is disabled because it only shows the price
        // divided by the depth, computed by the watchers.
        edtMedidasPrecio.setText("$0.00");
        edtMedidasProfundidad.setText("0");
        edtMedidasRetiro.setText("0");
        edtMedidasPesosMilimetros.setText("$0.00");
        edtMedidasPesosMilimetros.setEnabled(false);
        strTipoOperacion[0] = "I";
        // Each dialog spinner uses a Utils adapter whose index 0 is a prompt. Index i > 0 refers
        // to element i-1 of the matching Utils list, as the selection listeners assume.
        ArrayAdapter<CharSequence> adapterMedidas = Utils.cargarMedidasLlantas(getApplicationContext(), Global.IDIOMA);
        spnMedidasLlanta.setAdapter(adapterMedidas);
        ArrayAdapter<CharSequence> adapterEstadoLlanta = Utils.cargarTipoLlanta(getApplicationContext(), Global.IDIOMA);
        spnMedidasEstadoLlanta.setAdapter(adapterEstadoLlanta);
        ArrayAdapter<CharSequence> adapterPosicion = Utils.cargarPosicionLlanta(getApplicationContext(), Global.IDIOMA);
        spnMedidasPosicionLlanta.setAdapter(adapterPosicion);
        //Preparamos objetos para configurar moneda
        if (Global.IDIOMA.equals("en")) {
            localeCurrency = new Locale(Global.IDIOMA);
        } else if (Global.IDIOMA.equals("es")) {
            localeCurrency = new Locale("es", "MX");
        }
        // For Spanish-Mexico, 12.5 formats as "$12.50". The same locale's symbols give the
        // currency symbol that later parsing strips.
        currencyFormato = DecimalFormat.getCurrencyInstance(localeCurrency);
        formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
        symbols = formatter.getDecimalFormatSymbols();
        /*----  INI OPERACION  ----*/
        strIdMedidaLlanta[0] = "";
        strIdEstadoLlanta[0] = "";
        strIdPosicionLlanta[0] = "";
        // Values passed in by the caller are stored as the current ids, and each spinner is
        // preselected at the index Utils.RegresaIdList returns for that id.
        if (idMedida != "") {
            strIdMedidaLlanta[0] = idMedida;
            spnMedidasLlanta.setSelection(Utils.RegresaIdList("Medidas", Utils.medidallantaList, strIdMedidaLlanta[0]));
        }
        if (idTipo != "") {
            strIdEstadoLlanta[0] = idTipo;
            spnMedidasEstadoLlanta.setSelection(Utils.RegresaIdList("TipoLlanta", Utils.tipollantaList, String.valueOf(strIdEstadoLlanta[0])));
        }
        if (idPosicion != "") {
            strIdPosicionLlanta[0] = idPosicion;
            spnMedidasPosicionLlanta.setSelection(Utils.RegresaIdList("PosicionLlanta", Utils.posicionllantaList, String.valueOf(strIdPosicionLlanta[0])));
        }
        /*----  END OPERACION  ----*/
        spnMedidasLlanta.setFocusableInTouchMode(true);
        // Converts the chosen index to the list element's id: index 3 reads
        // Utils.medidallantaList.get(2). Choosing the prompt leaves the previously stored id
        // unchanged.
        spnMedidasLlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View v, int posicion, long lng) {
                if (posicion != 0) {
                    strIdMedidaLlanta[0] = String.valueOf(Utils.medidallantaList.get(posicion - 1).getId());
                    return;
                }
            }

            @Override
            public void onNothingSelected(AdapterView arg0) {
            }
        });

        spnMedidasEstadoLlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int posicion, long arg3) {
                if (posicion != 0) {
                    strIdEstadoLlanta[0] = String.valueOf(Utils.tipollantaList.get(posicion - 1).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spnMedidasPosicionLlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long arg3) {
                if (posicion != 0) {
                    strIdPosicionLlanta[0] = String.valueOf(Utils.posicionllantaList.get(posicion - 1).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Touching any dialog spinner hides the keyboard opened for the price field. Returning
        // false lets the spinner still handle the touch and open.
        spnMedidasLlanta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputMethodManager imm;
                imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });

        spnMedidasEstadoLlanta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm;
                imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });

        spnMedidasPosicionLlanta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputMethodManager imm;
                imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });
        /* Eventos Botones */
        btnMedidasGuardar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputMethodManager imm;
                imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });
        btnMedidasCancelar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputMethodManager imm;
                imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });
        /* Controles */
        edtMedidasPrecio.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true) {
                    try {
                        edtMedidasPrecio.setSelectAllOnFocus(true);
                        edtMedidasPrecio.selectAll();
                    } catch (Throwable e) {
                        e.toString();
                    }
                }
                if (hasFocus == false) {
                    try {
                        // Text that is already formatted, such as "$12.50", fails
                        // Float.parseFloat. The exception is swallowed and the text stays as it
                        // was.
                        numPrecio[0] = Float.parseFloat(edtMedidasPrecio.getText().toString().trim());
                        strNumPrecio[0] = currencyFormato.format(numPrecio[0]);
                        edtMedidasPrecio.setText(strNumPrecio[0]);
                    } catch (Throwable e) {
                        e.toString();
                    }
                    hideKeyboard(v);
                }
            }
        });
        // On focus loss the depth is reformatted with the locale's grouping, so 1200 becomes
        // "1,200". The save check later removes the commas again.
        edtMedidasProfundidad.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true) {
                    try {
                        edtMedidasProfundidad.setSelectAllOnFocus(true);
                        edtMedidasProfundidad.selectAll();
                    } catch (Throwable e) {
                        e.toString();
                    }
                }
                if (hasFocus == false) {
                    try {
                        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
                        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
                        formatter.setDecimalFormatSymbols(symbols);
                        numProfundidad[0] = Float.parseFloat(edtMedidasProfundidad.getText().toString().trim());
                        strNumProfundidad[0] = formatter.format(numProfundidad[0]);
                        edtMedidasProfundidad.setText(strNumProfundidad[0]);
                    } catch (Throwable e) {
                        e.toString();
                    }
                    hideKeyboard(v);
                }
            }
        });

        // Same select-all and reformat handling as the depth field, applied to the retiro value.
        edtMedidasRetiro.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true) {
                    try {
                        edtMedidasRetiro.setSelectAllOnFocus(true);
                        edtMedidasRetiro.selectAll();
                    } catch (Throwable e) {
                        e.toString();
                    }
                }
                if (hasFocus == false) {
                    try {
                        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
                        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
                        formatter.setDecimalFormatSymbols(symbols);
                        numRetiro[0] = Float.parseFloat(edtMedidasRetiro.getText().toString().trim());
                        strNumRetiro[0] = formatter.format(numRetiro[0]);
                        edtMedidasRetiro.setText(strNumRetiro[0]);
                    } catch (Throwable e) {
                        e.toString();
                    }
                    hideKeyboard(v);
                }
            }
        });
        // Recomputes price per millimetre whenever the price changes. The result is written to
        // edtMedidasPesosMilimetros as currency, or "$0.00" when it cannot be computed.
        TextWatcher precioWatcher = new TextWatcher() {
            DecimalFormat dec = new DecimalFormat("0.00");
            @Override
            public void afterTextChanged(Editable arg0) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean bolTermina = false;
                if (!bolTermina) {
                    // Text already shaped like "$1,234" or "$1234.56" is taken as formatted and
                    // skipped. Anything else keeps its digits and decimal point, so "12.50" gives a
                    // price of 12.50; text that is not a single number is skipped.
                    if (!s.toString().matches("^\\$(\\d{1,3}(\\,\\d{3})*|(\\d+))(\\.\\d{2})?$")) {
                        // Keeps only digits and dots, so "12.50" stays and "$1,234.5" becomes
                        // "1234.5". The second test requires one optional dot and at least one
                        // digit.
                        String userInput = "" + s.toString().replaceAll("[^\\d.]", "");
                        if (userInput.matches("\\d*\\.?\\d*") && userInput.replace(".", "").length() > 0) {
                            double precio = Double.parseDouble(userInput.replace(",", "").replace(symbols.getCurrencySymbol(), ""));
                            double profundidad = 0;
                            try {
                                // With no depth there is nothing to divide by, so the result shows
                                // "$0.00".
                                if (edtMedidasProfundidad.getText().toString().equals("")) {
                                    edtMedidasPesosMilimetros.setText("$0.00");
                                } else {
                                    // The depth may already carry grouping commas from its focus
                                    // handler, so "1,200" is read as 1200.
                                    profundidad = Double.parseDouble(edtMedidasProfundidad.getText().toString().replace(symbols.getCurrencySymbol(), "").replace(",", ""));
                                    // Both numbers must be positive. For example, price 300 and
                                    // depth 12 give 25, shown as "$25.00"; a depth of 0 gives
                                    // "$0.00" instead of a division by zero.
                                    if ((profundidad > 0) & (precio > 0)) {
                                        double result = precio / profundidad;
                                        numPesosMilimetros[0] = Float.parseFloat(String.valueOf(result));
                                        strNumPesosMilimetros[0] = currencyFormato.format(numPesosMilimetros[0]);
                                        edtMedidasPesosMilimetros.setText(strNumPesosMilimetros[0]);
                                    } else {
                                        edtMedidasPesosMilimetros.setText("$0.00");
                                    }
                                }
                            } catch (Exception e) {
                                // On a parse failure the price text is rewritten as currency. That
                                // text matches the pattern checked at the top of this watcher, so
                                // the nested call caused by setText skips the computation.
                                numPrecio[0] = Float.parseFloat(edtMedidasPrecio.getText().toString().trim());
                                strNumPrecio[0] = currencyFormato.format(numPrecio[0]);
                                edtMedidasPrecio.setText(strNumPrecio[0]);
                                edtMedidasPesosMilimetros.setText("$0.00");
                                e.toString();
                            }
                        }
                    }
                }
            }
        };
        edtMedidasPrecio.addTextChangedListener(precioWatcher);
        // Uses the number input type, so the depth field gets a numeric keypad.
        edtMedidasProfundidad.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        // The mirror of the price watcher: a change in depth recomputes price per millimetre from
        // the current price text.
        edtMedidasProfundidad.addTextChangedListener(new TextWatcher() {
            DecimalFormat dec = new DecimalFormat("0.00");
            private boolean EnterD;
            @Override
            public void afterTextChanged(Editable arg0) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String userInput = "" + s.toString();
                // Clearing the depth does nothing here, so the previous result stays shown until
                // the next non-empty change.
                if (userInput.length() > 0) {
                    double profundidad = 0;
                    double precio = 0;
                    try {
                        profundidad = Double.parseDouble(userInput.replace(symbols.getCurrencySymbol(), "").replace(",", ""));
                        if (edtMedidasPrecio.getText().toString().equals("")) {
                            edtMedidasPesosMilimetros.setText("$0.00");
                        } else {
                            // The price text is parsed after removing the currency symbol and
                            // commas, so "$1,500.00" becomes 1500.0. With depth 12 that gives 125,
                            // shown as "$125.00".
                            precio = Double.parseDouble(edtMedidasPrecio.getText().toString().replace(symbols.getCurrencySymbol(), "").replace(",", ""));
                            if (((profundidad > 0) & (precio > 0))) {
                                double result = precio / profundidad;
                                numPesosMilimetros[0] = Float.parseFloat(String.valueOf(result));
                                strNumPesosMilimetros[0] = currencyFormato.format(numPesosMilimetros[0]);
                                edtMedidasPesosMilimetros.setText(strNumPesosMilimetros[0]);
                            } else {
                                edtMedidasPesosMilimetros.setText("$0.00");
                            }
                        }
                    } catch (Exception e) {
                        edtMedidasPesosMilimetros.setText("$0.00");
                        e.toString();
                    }
                }
            }
        });
        btnMedidasGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strMensaje = "";
                // The price is parsed before the checks below. An empty price is taken as 0 so the
                // checks report it; any other text must hold a parseable amount at this point.
                Double dblMedidasPrecio = edtMedidasPrecio.getText().toString().trim().equals("") ? 0.0 : Double.parseDouble(edtMedidasPrecio.getText().toString().replace(symbols.getCurrencySymbol(), "").replace(",", ""));
                // Checks run in order and only the first failing one sets the message: size, type
                // and position spinners first, then price, depth, retiro and price per millimetre.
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
                } else if ((edtMedidasProfundidad.getText().toString().trim().equals("")) || (edtMedidasProfundidad.getText().toString().trim() == "") || (!edtMedidasProfundidad.getText().toString().trim().replace(",", "").matches("\\d+")) || (Integer.parseInt(edtMedidasProfundidad.getText().toString().trim().replace(",", "")) == 0)) {
                    strMensaje = getResources().getString(R.string.str_error_profundidad);
                } else if ((edtMedidasRetiro.getText().toString().trim().equals("")) || (edtMedidasRetiro.getText().toString().trim() == "") || ((int) Double.parseDouble(edtMedidasRetiro.getText().toString().trim().replace(",", "")) == 0)) {
                    strMensaje = getResources().getString(R.string.str_error_retiro);
                } else if ((edtMedidasPesosMilimetros.getText().toString().trim().equals(""))) {
                    strMensaje = getResources().getString(R.string.str_error_peso_promedio);
                }
                if (!strMensaje.equals("")) {
                    Toast.makeText(getApplicationContext(), strMensaje, Toast.LENGTH_LONG).show();
                } else {
                    // The numbers saved are read back from the fields as displayed, with currency
                    // symbol and commas removed.
                    Double dblMedidasPesosMilimetros = Double.parseDouble(edtMedidasPesosMilimetros.getText().toString().replace(symbols.getCurrencySymbol(), "").replace(",", ""));
                    Integer intMedidasProfundidad = Integer.parseInt(edtMedidasProfundidad.getText().toString().trim().replace(",", ""));
                    Integer intMedidasRetiro = (int) Double.parseDouble(edtMedidasRetiro.getText().toString().trim().replace(",", ""));
                    if ((dblMedidasPrecio > 0) || (intMedidasProfundidad > 0) || (intMedidasRetiro > 0) || (dblMedidasPesosMilimetros> 0)) {
                        //Declaramos nuestro nuevo objeto medidas
                        flotamedidastemp[0] = new _eFlotaMedidasTemp();
                        // The ids come from the selection listeners or the caller's preset values,
                        // and are parsed back to integers.
                        flotamedidastemp[0].setId(Integer.parseInt(strIdMedidaLlanta[0]));
                        flotamedidastemp[0].setMedidaLlanta(spnMedidasLlanta.getSelectedItem().toString().trim());
                        flotamedidastemp[0].setIdTipoLlanta(Integer.parseInt(strIdEstadoLlanta[0]));
                        flotamedidastemp[0].setTipoLlanta(spnMedidasEstadoLlanta.getSelectedItem().toString().trim());
                        flotamedidastemp[0].setIdPosicionLlanta(Integer.parseInt(strIdPosicionLlanta[0]));
                        flotamedidastemp[0].setPosicionLlanta(spnMedidasPosicionLlanta.getSelectedItem().toString().trim());
                        // The price is saved as the text of a Double, for example "1500.0". The
                        // price per millimetre is stored the same way.
                        flotamedidastemp[0].setPrecio(dblMedidasPrecio.toString().trim());
                        flotamedidastemp[0].setProfundidad(intMedidasProfundidad);
                        flotamedidastemp[0].setRetiro(intMedidasRetiro);
                        flotamedidastemp[0].setPreciomm(dblMedidasPesosMilimetros.toString().trim());
                        flotamedidastemp[0].setTipoOperacion("I");
                        // The temporary table is written through the mycontext passed in. The
                        // other DAOs in this method use the application context.
                        daoFlotaMedidasTemp[0] = new _daoFlotasMedidadTemp(mycontext);
                        Boolean bolResult = daoFlotaMedidasTemp[0].insertar(flotamedidastemp[0]);
                        if (bolResult == true) {
                            // The averages are recalculated only after the temporary insert
                            // succeeds, so the new price is already included in FLOTA_MEDIDAS_TEMP
                            // when calcularPreciosPromedio reads it.
                            calcularPreciosPromedio();
                            flotamedidas[0] = new _eFlotaMedidas();
                            flotamedidas[0].setIdFlota(Integer.parseInt(SGLOBALIDFLOTA));
                            flotamedidas[0].setIdRenovadorBD(Global.IDUSUARIO);
                            flotamedidas[0].setIdFlotaBD(Global.IDFLOTABD);
                            // The chosen size id is used both as the record id and as
                            // idMedidaLlanta, the column validaMedidaLlantaFlota matches on.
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
                                Boolean bolResultMedidas = daoFlotaMedidas[0].insertar(flotamedidas[0]);
                                if (bolResultMedidas == true) {
                                    // The str_registrado toast appears only when the FLOTA_MEDIDAS
                                    // insert succeeds.
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_registrado), Toast.LENGTH_LONG).show();
                                }
                            }
                            Global.IDFLOTA = Integer.parseInt(SGLOBALIDFLOTA);
                            // The dialog closes only after the temporary insert succeeds. If that
                            // insert fails, the dialog stays open and no message is shown.
                            dialogoMedidaLlanta.dismiss();
                        }
                    }
                }
            }
        });

        btnMedidasCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel writes nothing. If validaMedidaLlantaFlota had disabled btnAgregar, it
                // stays disabled.
                dialogoMedidaLlanta.dismiss();
            }
        });
    }
    //Metodos Validaciones
    private boolean validaMedidaLlantaFlota() {
        // Returns whether FLOTA_MEDIDAS has an active row for the chosen size, tire type and axle,
        // and sets btnAgregar to match. When the combination is missing it offers to register it.
        // An incomplete choice returns true and leaves the button alone.
        String sSQL;
        Boolean boolExisteMedida = false;
        // The tire-type index is passed on as the dialog's type id, so the dialog preselects the
        // same choice.
        String strTipoLlanta = String.valueOf(spnTipoLlanta.getSelectedItemPosition());
        try{
            // The query runs only when all three spinners are off their prompts.
            if((spnMedida.getSelectedItemPosition()!=0)&(spnTipoLlanta.getSelectedItemPosition()!=0)&(spnTipoEje.getSelectedItemPosition()!=0)){
                // Spinner indexes are compared as ids: size index against idMedidaLlanta,
                // tire-type index against idTipoLlanta, and axle index against idPosicionLlanta.
                // Rows with idEstatus 2 are left out. For example, indexes 3, 1 and 2 count rows
                // with those three values for this user and fleet.
                sSQL="" +
                        "   SELECT COUNT(0) as Registros FROM FLOTA_MEDIDAS" +
                        "   WHERE idRenovadorBD='" + Global.IDUSUARIO + "' AND idFlota='" + Global.IDFLOTA + "'" +
                        "   AND idMedidaLlanta='" + spnMedida.getSelectedItemPosition() + "' AND idTipoLlanta='" + spnTipoLlanta.getSelectedItemPosition() + "'" +
                        " AND idPosicionLlanta='" + spnTipoEje.getSelectedItemPosition() + "'  AND  idEstatus<>2 ;";
                Cursor cursorMed = manager.RegresaRegistros(sSQL);
                boolExisteMedida = false;
                if (cursorMed != null && cursorMed.getCount() > 0) {
                    cursorMed.moveToFirst();
                    // COUNT comes back as text, so "0" means missing and any other count means the
                    // combination exists.
                    if (cursorMed.getString(cursorMed.getColumnIndex("Registros")).equals("0")) {
                        boolExisteMedida = false;
                    } else {
                        boolExisteMedida = true;
                    }
                }
                if (cursorMed != null) {
                    cursorMed.close();
                }
                // A missing combination disables btnAgregar before asking, so the form cannot be
                // saved with an unregistered size until it is added or a later check finds it.
                if (boolExisteMedida == false) {
                    btnAgregar.setEnabled(false);
                    AlertDialog.Builder del = new AlertDialog.Builder(cls_analisisllantasagregar.this);
                    del.setMessage(getApplicationContext().getString(R.string.str_medida_incorrecta));
                    del.setCancelable(false);
                    final String finalStrTipoLlanta = strTipoLlanta;
                    // "SI" opens the measure dialog preset with the current fleet, size index,
                    // tire type and axle index.
                    del.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DialogoMedidaLlanta(String.valueOf(Global.IDFLOTA), getApplicationContext(), String.valueOf(spnMedida.getSelectedItemPosition()), finalStrTipoLlanta, String.valueOf(spnTipoEje.getSelectedItemPosition()), spnMedida.getSelectedItem().toString());
                        }
                    });
                    // "NO" only closes the question, and btnAgregar stays disabled.
                    del.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    del.show();
                }else{
                    btnAgregar.setEnabled(true);
                }
            }else{
                boolExisteMedida= true;
            }
        }catch (Exception e){
            e.toString();
        }
        return boolExisteMedida;
    }
    /**
     * Averages the prices in FLOTA_MEDIDAS_TEMP separately for idTipoLlanta 1 and 2 and writes
     * both into the fleet record in Global.IDFLOTA through editarPrecioPromedio. On success it
     * re-enables btnAgregar.
     */
    public void calcularPreciosPromedio(){
        // Both prices default to "0" and are replaced only by a positive average.
        String strIdFlota="",
                strPrecioLlantaNueva="0",
                strPrecioLlantaRenovada="0";
        try{
            int intidUsuario= Global.IDUSUARIO;
            // Each subquery divides sum by count, which is the average, and ifnull turns "no rows
            // of that type" into 0. For example, type-1 prices 1000 and 1500 give TotalOriginal
            // 1250. DISTINCT T._id returns one row per temporary record, each with the same
            // values, and only the first is read.
            String Sql=" SELECT DISTINCT T._id as _id " +
                    ",ifnull((select Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=1 GROUP BY idTipoLlanta ),0) as CuentaOriginal" +
                    ",ifnull((select Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=2 GROUP BY idTipoLlanta ),0) as CuentaRenovada " +
                    ",ifnull((select sum(Precio)/Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=1 GROUP BY idTipoLlanta ),0) as TotalOriginal" +
                    ",ifnull((select sum(Precio)/Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=2 GROUP BY idTipoLlanta ),0) as TotalRenovada " +
                    " FROM FLOTA_MEDIDAS_TEMP T ";
            Cursor cursor = manager.RegresaRegistros(Sql);
            // With an empty temporary table no row comes back and the fleet record is not updated.
            if (cursor.getCount()>0){
                cursor.moveToFirst();
                // The averages are read as text, parsed as floats and turned back into strings,
                // then parsed as doubles for the fleet entity.
                if (Float.parseFloat(cursor.getString(cursor.getColumnIndex("TotalOriginal"))) > 0) {
                    strPrecioLlantaNueva = String.valueOf(Float.parseFloat(cursor.getString(cursor.getColumnIndex("TotalOriginal"))));
                }
                if (Float.parseFloat(cursor.getString(cursor.getColumnIndex("TotalRenovada"))) > 0) {
                    strPrecioLlantaRenovada = String.valueOf(Float.parseFloat(cursor.getString(cursor.getColumnIndex("TotalRenovada"))));
                }
                // The fleet entity is built from Global ids. Status 1 and the current user are set
                // as well.
                _eFlota flota = new _eFlota();
                flota.setId(Global.IDFLOTA);
                flota.setIdRenovadorBD(intidUsuario);
                flota.setIdFlotaBD(Global.IDFLOTABD);
                flota.setPrecioLlantaNueva(Double.parseDouble(strPrecioLlantaNueva));
                flota.setPrecioLlantaRenovada(Double.parseDouble(strPrecioLlantaRenovada));
                flota.setIdEstatus(1);
                flota.setIdUsuario(intidUsuario);
                _daoFlota daoFlota =new _daoFlota(getApplicationContext());
                if(strIdFlota.equals("")) {
                    // A successful update re-enables btnAgregar, undoing the disable done by
                    // validaMedidaLlantaFlota, and shows str_agregar_medida.
                    Boolean bolResult = daoFlota.editarPrecioPromedio(flota);
                    if (bolResult) {
                        btnAgregar.setEnabled(true);
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.str_agregar_medida), Toast.LENGTH_LONG).show();
                    }
                }
            }
            // The cursor is closed after use. An exception on the way goes to the catch, which
            // swallows it.
            cursor.close();
        }catch (Exception e){
            e.toString();
        }
    }
    /**
     * Hides the keyboard attached to the window of the given view. The focus handlers call it when
     * a dialog field loses focus.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
