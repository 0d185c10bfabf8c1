/*
 * Records a scrapped tire in a fleet's scrap pile (table PILA_DESECHO), or edits one already
 * stored, keyed by a pile id built from a date, a folio within the pile and a study number.
 * onCreate binds the views, fills the catalog spinners and reads the intent extras. It then either
 * computes the next folio with cargarFolioPila or loads a stored row with cargarPilaDesecho.
 * Spinner listeners keep a catalog id, display name and Excel id per catalog in fields, which
 * Guardar checks with ValidaCampos and hands to AgregarPilaDesecho or ModificarPilaDesecho.
 * Choosing a size, position or stage runs validaMedidaLlantaFlota, which can open
 * DialogoMedidaLlanta to add the missing fleet size row and recompute average prices. Many values
 * are static fields, so they outlive an instance and are reset by the next onCreate.
 */
package com.example.appic;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class cls_piladesechoregistrar extends AppCompatActivity {
    private static final  String BARRA = "-";
    private static final  String CERO = "0";


    /**
     * edtNumero shows the folio of the tire inside the pile; onCreate makes it non-focusable and
     * disabled, so only cargarFolioPila and cargarPilaDesecho change it, and the save tasks parse
     * it with Integer.parseInt.
     */
    private EditText edtFecha,edtNumero,edtDot,edtNumeroEconomico,edtDisenoOriginal,edtDisenoRenovado,edtProfundidadRenovado;
    private CheckBox chkMayuscula;
    private Spinner spnMedidaLlanta,spnMarcaCasco,spnPosicionLlanta,spnEtapaCasco,spnMarcaRenovado,spnCausaDesecho,spnCascoReparable,spnCascoRenovable;
    private Button btnGuardar, btnCancelar;
    private TextView TXTcausadesecho;
    /**
     * Each catalog keeps three strings: the catalog id, the display name (Nom) and the Excel id.
     * They start as "0" or "" in onCreate and limpiarCampos, are set by the spinner listeners or
     * by cargarPilaDesecho, and are parsed with Integer.parseInt by the save tasks.
     * strMarcaCascoExcel starts as "", which ValidaCampos rejects until a brand is chosen.
     */
    private String strMedidaLlanta,strMedidaLlantaNom,strMedidaLlantaExcel, strMarcaCasco,strMarcaCascoNom,strMarcaCascoExcel,strPosiconLlanta,strPosiconLlantaExcel,strPosiconLlantaNom;
    private String strEtapaCasco,strEtapaCascoNom,strEtapaCascoExcel,strMarcaRenovado,strMarcaRenovadoNom,strMarcaRenovadoExcel,strCausaDesecho,strCausaDesechoNom,strCausaDesechoExcel;
    private ArrayAdapter<CharSequence> adapterMedidaLlanta,adapterMarcaCasco,adapterPosicionLlanta,adapterEtapaCasco,adapterMarcaRenovado,adapterCausaDesecho;


    /**
     * One progress dialog, created in onCreate, is shared by both save tasks. Each task shows it
     * in onPreExecute and dismisses it first thing in onPostExecute.
     */
    private ProgressDialog pb;
    ArrayList<String> CAMPOScausadesecho;
    /**
     * Database helper. RegresaRegistros runs a raw SELECT and returns a Cursor that the caller
     * reads from its first row.
     */
    DBM manager;
    Context context;
    private String strNombreUsuario;
    private Cursor cursor;

    // Variables globales
    private static String strIdPila;
    /**
     * Pile id: the dd-MM-yyyy date with its dashes removed. The 10-character date leaves 8 digits,
     * which the save tasks parse into an int. It is static, so a new onCreate clears it before the
     * extras are read.
     */
    private static String strIdPilaDetalle;
    private static String  sIdFlota;
    private static String sFlota;
    private static String sFecha;
    private static String  sMovimiento;
    private static String sPila;
    private static String sEstatus;
    private static String sNumeroEstudio;
    private static String sPilaDetalle;
    /**
     * Entity built fresh by each save task right before the DAO call. It is static, so the last
     * saved tire stays reachable after this screen closes.
     */
    private static _ePilaDesecho pila;
    private _daoPilaDesecho daoPila;

    // Nombres de las variables a utilizar
    public static final String strIdPilaExtra = "cIdPila";
    public static final String strIdFlotaExtra = "cIdFlota";
    public static final String strFlotaExtra = "cFlota";
    public static final String strFechaExtra = "cFecha";
    public static final String strMovimientoExtra = "cMovimiento";
    public static final String strNumeroEstudioExtra = "cNumeroEstudio";
    public static final String strEstatusExtra = "cEstatus";
    public static final String strPantallaExtra = "cPantalla";
    /**
     * Name of the calling screen: "Fecha" or "Detalle". Cancelar, back, home and a successful
     * update start that screen again. For any other value they start nothing, and Cancelar, back
     * and a successful update then only finish this activity.
     */
    private static String sPantalla;

    /**
     * Row count of the last cargarPilaDesecho load. It is public and static, so other classes can
     * read it.
     */
    public static Integer numRegistro = 0;
    /**
     * Today's date, captured when the activity object is constructed, is the initial selection of
     * the date picker. mes stays zero-based as Calendar returns it, which is the form
     * DatePickerDialog takes.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    /**
     * Status of the loaded row, 1 for a new entry. AgregarPilaDesecho stores it, and the
     * navigation to the detail screen sends it as cEstatus.
     */
    private int intidEstatus=1;
    /**
     * Study number within the pile. cargarFolioPila or cargarPilaDesecho set it, both save tasks
     * write it into the entity, and navigation to the detail screen passes it on.
     */
    private int intNumeroEstudio=1;
    /**
     * Locale and formatters used only by DialogoMedidaLlanta. They are set when that dialog opens
     * and read by its focus and text listeners.
     */
    Locale   localeCurrency=null;
    DecimalFormat formatter ;
    DecimalFormatSymbols symbols;
    NumberFormat currencyFormato;
    Dialog dialog;

    /**
     * Order matters here. The language is switched before setContentView, so the layout and
     * getString resolve in Global.IDIOMA. Listeners are attached before the extras are read, so
     * the selections that cargarPilaDesecho makes later reach them and refill the id and Excel
     * strings.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CambiarIdiomaApp();
        setContentView(R.layout.ly_piladesechoregistrar);
        setTitle(Html.fromHtml(getString(R.string.app_name_html)));

        // The user name comes from Global once; onCreateOptionsMenu shows it as the first overflow
        // item.
        strNombreUsuario = Global.NOMBREUSUARIO;
        edtFecha=(EditText)findViewById(R.id.edtFecha);
        edtNumero=(EditText)findViewById(R.id.edtSemaforoNumero);
        edtDot=(EditText)findViewById(R.id.edtDot);
        edtNumeroEconomico=(EditText)findViewById(R.id.edtNumeroEconomico);
        spnMedidaLlanta=(Spinner) findViewById(R.id.spnMedidaLlanta);
        spnMarcaCasco=(Spinner) findViewById(R.id.spnMarcaCasco);
        spnPosicionLlanta=(Spinner) findViewById(R.id.spnPosicionLlanta);
        edtDisenoOriginal=(EditText)findViewById(R.id.edtDisenoOriginal);
        edtDisenoRenovado=(EditText)findViewById(R.id.edtDisenoRenovado);
        spnEtapaCasco=(Spinner) findViewById(R.id.spnEtapaCasco);
        spnMarcaRenovado=(Spinner) findViewById(R.id.spnMarcaRenovado);
        edtProfundidadRenovado=(EditText)findViewById(R.id.edtProfundidadRenovado);
        spnCausaDesecho=(Spinner) findViewById(R.id.spnCausaDesecho);
        spnCascoReparable=(Spinner) findViewById(R.id.spnCascoReparable);
        spnCascoRenovable=(Spinner) findViewById(R.id.spnCascoRenovable);
        btnGuardar = (Button) findViewById(R.id.btnGuardar);
        btnCancelar = (Button) findViewById(R.id.btnCancelar);
        chkMayuscula=(CheckBox)findViewById(R.id.chkMayuscula);
        // Created once and reused by both AsyncTasks. Any exception from show() is caught and
        // printed in onPreExecute.
        pb = new ProgressDialog(this);

        manager = new DBM(this);
        // The activity itself is used as the context for the DAOs, the Utils catalog loaders and
        // the cause lookup.
        context = this;
        // Today's date in dd-MM-yyyy. The pattern has no explicit locale, so it uses the default
        // that CambiarIdiomaApp has just set. The result is 10 characters, two of them dashes.
        SimpleDateFormat date_format = new SimpleDateFormat("dd-MM-yyyy");
        String strFecha = date_format.format(new Date()) ;

        // Contenedor de variables recibidas de otras ventanas
        sFecha="";
        // Static fields keep the last screen's values between instances, so everything is reset
        // here. The extras read further down then overwrite the screen-level ones.
        strIdPila="";
        strIdPilaDetalle="";
        sIdFlota="";
        sFlota="";
        sMovimiento="";
        sPila="";
        strMedidaLlanta="0";
        strMedidaLlantaNom="";
        strMedidaLlantaExcel="0";
        strMarcaCasco="0";
        strMarcaCascoNom="";
        strMarcaCascoExcel="";
        strPosiconLlanta="0";
        strPosiconLlantaExcel="0";
        strPosiconLlantaNom="";
        strEtapaCasco="0";
        strEtapaCascoNom="";
        strEtapaCascoExcel="0";
        strMarcaRenovado="0";
        strMarcaRenovadoNom="";
        strMarcaRenovadoExcel="0";
        strCausaDesecho="0";
        strCausaDesechoNom="";
        strCausaDesechoExcel="0";

        // The folio starts at 1. It is overwritten by cargarFolioPila for a new or continued pile,
        // or by the requested detail id in cargarPilaDesecho.
        edtNumero.setText("1");
        edtNumero.setFocusable(false);

        // Position p of each catalog spinner matches entry p-1 of its Utils list. The listeners
        // map with posicion-1 and cargarPilaDesecho selects index+1. The cause adapter is an
        // ordered list and is matched by text instead.
        adapterMedidaLlanta=Utils.cargarMedidasLlantas(context, Global.IDIOMA);        spnMedidaLlanta.setAdapter(adapterMedidaLlanta);
        adapterMarcaCasco=Utils.cargarMarcaCasco(context, Global.IDIOMA);        spnMarcaCasco.setAdapter(adapterMarcaCasco);
        adapterPosicionLlanta=Utils.cargarPosicionLlanta(context, Global.IDIOMA);        spnPosicionLlanta.setAdapter(adapterPosicionLlanta);
        adapterEtapaCasco=Utils.cargarEtapaCasco(context, Global.IDIOMA);        spnEtapaCasco.setAdapter(adapterEtapaCasco);
        adapterMarcaRenovado=Utils.cargarMarcaRenovado(context, Global.IDIOMA);        spnMarcaRenovado.setAdapter(adapterMarcaRenovado);
        adapterCausaDesecho=Utils.cargarCausaDesechoOrdenado(context, Global.IDIOMA);        spnCausaDesecho.setAdapter(adapterCausaDesecho);

        // Yes/no choices for the two casco spinners. Index 0 is the prompt, 1 is stored as "SI"
        // and 2 as "NO". ArrayAdapter item ids equal positions, so getSelectedItemId() returns
        // these indexes when saving.
        String[] Opcion = { "    "+ getResources().getString(R.string.str_seleccionar),
                "    "+getResources().getString( R.string.str_cerrar_yes),
                "    "+getResources().getString( R.string.str_cerrar_no)
        };
        //Carga casco Reparable y Renovable
        ArrayAdapter<String> rep = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item,Opcion);
        rep.setDropDownViewResource(R.layout.ly_spinner_list_item);
        spnCascoReparable.setAdapter(rep);
        // The second spinner gets its own adapter over the same array, so each spinner keeps its
        // own selection.
        ArrayAdapter<String> ren = new ArrayAdapter<String>(this,R.layout.ly_spinner_list_item,Opcion);
        ren.setDropDownViewResource(R.layout.ly_spinner_list_item);
        spnCascoRenovable.setAdapter(ren);

        //Se crea el evento para el Spinner de causa de desechos para que al seleccionar un elemento cambie el color de este
        spnCausaDesecho.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.RED);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Se crea el evento en CheckBox para convertir las mayusculas en el texto
        chkMayuscula.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The cap-characters flag only tells the keyboard to capitalize as the user types.
                // Text already in the three fields is not changed, and unchecking restores plain
                // text input.
                if (isChecked){
                    edtNumeroEconomico.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    edtDisenoOriginal.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    edtDisenoRenovado.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                }else{
                    edtNumeroEconomico.setInputType(InputType.TYPE_CLASS_TEXT);
                    edtDisenoOriginal.setInputType(InputType.TYPE_CLASS_TEXT);
                    edtDisenoRenovado.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
        });

        //Editar de textos
        edtNumero.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        edtDot.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        edtNumeroEconomico.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        //Sppinner medicions de la llanta
        spnMedidaLlanta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any view in the window gives the same token, so edtDot's token closes the
                // keyboard for this spinner too. Returning false lets the spinner still handle the
                // touch and open its list. The same handler repeats for every spinner.
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtDot.getWindowToken(),0);
                return false;
            }
        });

        //Spinner marca de la llanta
        spnMarcaCasco.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtDot.getWindowToken(),0);
                return false;
            }
        });

        //Spinner posicion de la llanta
        spnPosicionLlanta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtDot.getWindowToken(),0);
                return false;
            }
        });

        //Se ocultara el teclado cuando se salga del campo
        edtDisenoOriginal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        //Se ocultara el teclado cuando se salga del campo
        edtDisenoRenovado.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        //Se oculta el teclado numerico que genera Android
        spnEtapaCasco.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtDot.getWindowToken(),0);
                return false;
            }
        });

        //Se oculta el teclado numerico que genera Android
        spnMarcaRenovado.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtDot.getWindowToken(),0);
                return false;
            }
        });

        edtProfundidadRenovado.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        //Se oculta el teclado numerico que genera Android
        spnCausaDesecho.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtDot.getWindowToken(),0);
                return false;
            }
        });

        //Se oculta el teclado numerico que genera Android
        spnCascoRenovable.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtDot.getWindowToken(),0);
                return false;
            }
        });

        //Se oculta el teclado numerico que genera Android
        spnCascoReparable.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtDot.getWindowToken(),0);
                return false;
            }
        });
        //Seleccionar la medida de la llanta
        spnMedidaLlanta.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long arg3) {
                // Position 0 is the prompt row and keeps the previous id. A real choice maps to
                // Utils.medidallantaList[p-1] and rechecks the fleet size table. Example: position
                // 3 takes list index 2.
                if(posicion!=0) {
                    strMedidaLlanta=String.valueOf(Utils.medidallantaList.get(posicion-1).getId());
                    validaMedidaLlantaFlota();
                }
                // The name string is only filled by cargarPilaDesecho; any later selection clears
                // it, so it never disagrees with the spinner.
                if(!strMedidaLlantaNom.equals("")){
                    strMedidaLlantaNom="";
                }
                if(!strMedidaLlanta.equals("0")){
                    //Se convierte a texto el id recibido
                    //Proceso para actualizar los id de excel
                    strMedidaLlantaExcel=Utils.cargarMedida_EX(strMedidaLlanta);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //Seleccionar la marca de llanta
        spnMarcaCasco.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long arg3) {
                if(posicion!=0) {
                    // The brand has no fleet check, so this listener does not call
                    // validaMedidaLlantaFlota.
                    strMarcaCasco=String.valueOf(Utils.marcacascoList.get(posicion-1).getId());
                }
                if(!strMarcaCascoNom.equals("")){
                    strMarcaCascoNom="";
                }
                if(!strMarcaCasco.equals("0")){
                    //Se convierte a texto el id recibido
                    //Proceso para actualizar los id de excel
                    strMarcaCascoExcel=Utils.cargarMarcaCasco_EX(strMarcaCasco);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Seleccionar la posicion de llanta
        spnPosicionLlanta.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long arg3) {
                if(posicion!=0) {
                    strPosiconLlanta=String.valueOf(Utils.posicionllantaList.get(posicion-1).getId());
                    // validaMedidaLlantaFlota reads strPosiconLlanta, so the id must be updated
                    // before the call.
                    validaMedidaLlantaFlota();
                }
                if(!strPosiconLlantaNom.equals("")){
                    strPosiconLlantaNom="";
                }
                // Position has no separate Excel lookup; its Excel id is the catalog id itself.
                if(!strPosiconLlanta.equals("0")){
                    //Proceso para guarda el id del excel
                    strPosiconLlantaExcel=strPosiconLlanta;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //Seleccionar la etapa de casco
        spnEtapaCasco.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
            int position;
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long arg3) {
                if(posicion!=0) {
                    // The new stage id is stored before validaMedidaLlantaFlota runs, because that
                    // check picks the tire type from strEtapaCasco.
                    strEtapaCasco=String.valueOf(Utils.etapacascoList.get(posicion-1).getId());
                    validaMedidaLlantaFlota();
                    // This compares the displayed item text with the literal "Original". When it
                    // matches, the renewal brand spinner is reset to its prompt and disabled, and
                    // the renewed design is cleared and disabled. Any other stage enables both
                    // again.
                    if(spnEtapaCasco.getSelectedItem().toString().equals("Original"))
                    {
                        spnMarcaRenovado.setEnabled(false);
                        edtDisenoRenovado.setEnabled(false);
                        spnMarcaRenovado.setSelection(0);
                        edtDisenoRenovado.setText("");
                    }
                    else{
                        spnMarcaRenovado.setEnabled(true);
                        edtDisenoRenovado.setEnabled(true);
                    }
                }
                if (!strEtapaCascoNom.equals("")){
                    strEtapaCascoNom="";
                }
                if (!strEtapaCasco.equals("0")){
                    //Se atrapa el estado del enterado en Excel
                    strEtapaCascoExcel= Utils.cargarEtapaCasco_EX(strEtapaCasco);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //Seleccion de marca de renovacion
        spnMarcaRenovado.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long arg3) {
                if(posicion!=0) {
                    strMarcaRenovado=String.valueOf(Utils.marcarenovadoList.get(posicion-1).getId());
                }
                if(!strMarcaRenovadoNom.equals("")){
                    strMarcaRenovadoNom="";
                }
                if(!strMarcaRenovado.equals("0")){
                    //Se convierte a texto el id recibido
                    //Proceso para actualizar los id de excel
                    strMarcaRenovadoExcel=Utils.cargarMarcaRenovado_EX(strMarcaRenovado);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Causa de desecho
        spnCausaDesecho.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
            int position;
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long arg3) {
                // getChildAt(0) is the row the spinner shows, and it can be null before the
                // spinner has been laid out, hence the null check. The chosen cause is always
                // shown in red.
                if (parent.getChildAt(0) != null) { ((TextView) parent.getChildAt(0)).setTextColor(Color.RED); }
                if(posicion!=0) {
                    try {
                        // Items containing "******" are category headers in the ordered cause
                        // list. Choosing one only shows a toast, and strCausaDesecho keeps its
                        // previous value.
                        if (spnCausaDesecho.getSelectedItem().toString().contains("******")) {
                            Toast.makeText(getApplicationContext(), "Seleccionó una categoría.", Toast.LENGTH_LONG).show();
                        }else{
                            // The cause id is resolved from the displayed text, not from the
                            // position, because header rows share the adapter with the causes. The
                            // Excel key is then looked up from that id.
                            strCausaDesecho=String.valueOf(Utils.obtenerIdporCausa(cls_piladesechoregistrar.this.context,spnCausaDesecho.getSelectedItem().toString()));
                            //Se atrapa el estado del enterado en Excel
                            if(!strCausaDesecho.equals("0")){
                                //Se convierte a texto el id recibido
                                //Proceso para actualizar los id de excel
                                strCausaDesechoExcel=Utils.cargarCausaDesecho_EX(strCausaDesecho);
                            }
                        }
                    } catch (Exception ex) {

                        // Any lookup failure is shown to the user as a toast with the exception
                        // text; the previous cause strings stay.
                        Toast.makeText(getApplicationContext(), "ERROR: " + ex.toString(), Toast.LENGTH_LONG).show();
                    }


                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Método cancelar para recuperar los datos previamente capturados
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns to the calling screen. "Fecha" gets only the fleet. "Detalle" gets the
                // pile, fleet, shown date, movement "U", study number and status. finish() runs in
                // every case, so this screen is not left on the back stack.
                if (sPantalla.equals("Fecha")) {
                    Intent iF = new Intent(getApplicationContext(), cls_piladesechofecha.class);
                    String cIdFlota=String.valueOf(sIdFlota);
                    String cFlota=String.valueOf(sFlota);

                    iF.putExtra(strIdFlotaExtra,cIdFlota);
                    iF.putExtra(strFlotaExtra,cFlota);
                    startActivity(iF);

                } else if (sPantalla.equals("Detalle")) {
                    Intent i = new Intent(getApplicationContext(), cls_piladesechodetalle.class);

                    String cIdPila=strIdPila;
                    String cIdFlota=String.valueOf(sIdFlota);
                    String cFlota= String.valueOf(sFlota);
                    String cFecha= edtFecha.getText().toString();
                    String cMovimiento="U";
                    String cNumeroEstudio= String.valueOf(intNumeroEstudio);
                    String cEstatus= String.valueOf(intidEstatus);

                    i.putExtra(strIdPilaExtra, cIdPila);
                    i.putExtra(strIdFlotaExtra, cIdFlota);
                    i.putExtra(strFlotaExtra, cFlota);
                    i.putExtra(strFechaExtra, cFecha);
                    i.putExtra(strMovimientoExtra, cMovimiento);
                    i.putExtra(strNumeroEstudioExtra, cNumeroEstudio);
                    i.putExtra(strEstatusExtra, cEstatus);

                    startActivity(i);
                }
                finish();
            }
        });
        //Boton de guardar ultima llanta
        btnGuardar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Guardar is disabled before the task starts, so a second tap can't start another
                // save. It comes back through limpiarCampos after an insert, or on an
                // ERROR_REGISTRO_PILA failure. "I" and "A" insert; "U" updates.
                if(ValidaCampos()==true){
                    btnGuardar.setEnabled(false);
                    if(sMovimiento.equals("I") || sMovimiento.equals("A")){
                        new cls_piladesechoregistrar.AgregarPilaDesecho().execute("","");
                    }else  if(sMovimiento.equals("U")){
                        new cls_piladesechoregistrar.ModificarPilaDesecho().execute("","");
                    }
                }
            }
        });
        // Se reciben las variables para realizar los diferentes procesos.
        Bundle parametros = getIntent().getExtras();        sPila = parametros.getString(strIdPilaExtra);
        // getString returns null for a missing key. For a new pile the pile and detail ids may be
        // absent; they are only used for movements "A" and "U".
        sPilaDetalle = parametros.getString("cIdPilaDetalle");
        sIdFlota = parametros.getString(strIdFlotaExtra);
        sFlota = parametros.getString(strFlotaExtra);
        sFecha = parametros.getString(strFechaExtra);
        sMovimiento = parametros.getString(strMovimientoExtra);
        sNumeroEstudio = parametros.getString(strNumeroEstudioExtra);
        sEstatus = parametros.getString(strEstatusExtra);
        sPantalla = parametros.getString(strPantallaExtra);


        // An empty study number leaves Global.NUMEROESTUDIO unchanged. cargarPilaDesecho filters
        // by that global, not by intNumeroEstudio.
        if(!sNumeroEstudio.equals("")){            Global.NUMEROESTUDIO=Integer.parseInt(sNumeroEstudio);        }

        edtFecha.setEnabled(true);        edtNumero.setEnabled(false);
        edtFecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The picker opens on ACTION_UP. Returning true consumes every touch, so the field
                // never takes focus or shows a keyboard.
                if(MotionEvent.ACTION_UP == event.getAction())
                {                    obtenerFecha();                }

                return true;
            }
        });
        // With no date from the caller, this is a new pile dated today, with folio and study taken
        // from cargarFolioPila. With a date, the date is locked: "A" adds to that pile with its
        // next folio, and "U" loads the stored tire named by pile and detail ids.
        if(sFecha.equals(""))
        {
            edtNumero.setText("1");
            intNumeroEstudio=1;
            edtFecha.setText(strFecha);
            // Removing "/" and "-" from a dd-MM-yyyy date leaves eight digits, the pile id used in
            // every query and save.
            strIdPila=edtFecha.getText().toString().replace("/","").replace("-","").trim();
            cargarFolioPila();

        }
        else {
            edtFecha.setEnabled(false);

            edtFecha.setText(sFecha);
            if (sMovimiento.equals("A")) {
                strIdPila = sPila;
                cargarFolioPila();
            } else if (sMovimiento.equals("U")) {
                strIdPila = sPila;
                strIdPilaDetalle=sPilaDetalle;
                cargarPilaDesecho(strIdPila,strIdPilaDetalle);
            }

        }


        // A status of "3" from the caller makes the whole form read-only through bloqueaCampos.
        // The check uses the extra, not the status of the loaded row.
        if(sEstatus.equals("3"))
        {
            bloqueaCampos();
        }


        // Agregar botón de regresar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }
    /**
     * Checks run in a fixed order and only the first failure is shown, as a toast; true means no
     * message was set. Each catalog needs a spinner off its prompt (item id 0) plus non-empty id
     * and Excel strings. The cause also rejects "0", which it keeps while a header or nothing is
     * chosen. DOT, economic number, designs, renewal brand and both casco spinners are not
     * checked.
     */
    private Boolean ValidaCampos(){
        String strMensaje="";
        if(edtNumero.getText().toString().trim().equals("")){
            strMensaje=getResources().getString(R.string.str_error_numero);
        }
        else
            if(spnMedidaLlanta.getSelectedItem()==null || spnMedidaLlanta.getSelectedItemId()==0){
                strMensaje=getResources().getString(R.string.str_error_medida_llanta);
            }
            else  if( strMedidaLlanta.equals("")  || strMedidaLlantaExcel.equals("") ){
                strMensaje=getResources().getString(R.string.str_error_medida_llanta);
            }
            else if(spnMarcaCasco.getSelectedItem()==null || spnMarcaCasco.getSelectedItemId()==0){
                strMensaje=getResources().getString(R.string.str_error_marca_casco);
            }
            else if( strMarcaCasco.equals("")  || strMarcaCascoExcel.equals("") ){
                strMensaje=getResources().getString(R.string.str_error_marca_casco);
            }
            else if(spnPosicionLlanta.getSelectedItem()==null || spnPosicionLlanta.getSelectedItemId()==0){
                strMensaje=getResources().getString(R.string.str_error_posicion_llanta);
            }
            else if( strPosiconLlanta.equals("")  || strPosiconLlantaExcel.equals("") ){
                strMensaje=getResources().getString(R.string.str_error_posicion_llanta);
            }
            else if(spnEtapaCasco.getSelectedItem()==null || spnEtapaCasco.getSelectedItemId()==0){
                strMensaje=getResources().getString(R.string.str_error_etapa_casco);
            }
            else if( strEtapaCasco.equals("")  || strEtapaCascoExcel.equals("") ){
                strMensaje=getResources().getString(R.string.str_error_etapa_casco);
            }
            else if( edtProfundidadRenovado.equals("")   ){
                strMensaje=getResources().getString(R.string.str_error_profundidad);
            }
            else if( edtProfundidadRenovado.getText().toString().trim().equals("")   ){
                strMensaje=getResources().getString(R.string.str_error_prof_remanente);
            }
            else if(spnCausaDesecho.getSelectedItem()==null || spnCausaDesecho.getSelectedItemId()==0){
                strMensaje=getResources().getString(R.string.str_error_causa_desecho);
            }
            else if( strCausaDesecho.equals("") || strCausaDesechoExcel.equals("") ||strCausaDesecho.equals("0") || strCausaDesechoExcel.equals("0") ){
                strMensaje=getResources().getString(R.string.str_error_causa_desecho);
            }
            if(strMensaje.equals("")){
                return true;
            }else{
                Toast.makeText(getApplicationContext(),strMensaje, Toast.LENGTH_LONG).show();
                return false;
            }
    }
    // Calendario para recibir la fecha
    private void obtenerFecha()
    {
        // The picker opens on the date the activity was created, not on the date in the field. On
        // selection the field is rewritten as dd-MM-yyyy with leading zeros; day 5 becomes "05"
        // and month index 9 becomes "10". The pile id becomes those digits, and cargarFolioPila
        // recomputes the folio and study for that pile.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()        {
            public void onDateSet(DatePicker view, int year,int month, int dayOfMonth)
            {

                // +1 en el mes porque enero es 0
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado;
                if (dayOfMonth < 10)
                { diaFormateado = "0" + String.valueOf(dayOfMonth);}
                else
                {diaFormateado = String.valueOf(dayOfMonth);}
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado;
                if (mesActual < 10)
                { mesFormateado = "0" + String.valueOf(mesActual);}
                else
                {mesFormateado = String.valueOf(mesActual);}

                edtFecha.setText(diaFormateado + "-" + mesFormateado  + "-" + year);
                // The static sFecha follows the choice, so navigation and later reads see the new
                // date.
                sFecha=edtFecha.getText().toString().trim();

                strIdPila=sFecha.replace("/","").replace("-","").trim();
                cargarFolioPila();

            }
        }, anio, mes, dia);
        recogerFecha.show();
    }

    // Metodo para cargar el Folio Pila
    private void cargarFolioPila(){
        // The query looks at the latest study of this fleet and pile, then sets edtNumero to the
        // next folio and intNumeroEstudio to the study to use. Example: if study 2 holds folios 1
        // to 4 with status 1, the result is folio 5, study 2. If that study has status 3, the
        // result is folio 1, study 3. Exceptions are swallowed and the previous values stay.
        try
        {

            // An empty pile still returns one row, because Max over no rows is NULL and the NULL
            // idEstatus becomes 0, so the result is folio 1, study 1. idEstatus is a bare column
            // inside an aggregate, so SQLite reads it from one row of the study; all rows of a
            // study are expected to share the same status.
            String strSQL= " SELECT IFNULL( case IFNULL(idEstatus,0) WHEN  3 THEN 1 ELSE Max(idPilaDetalle)+1 END,1) AS FolioPila " +
                    ",IFNULL( case IFNULL(idEstatus,0) WHEN  3 THEN Max(NumeroEstudio)+1 ELSE NumeroEstudio END,1) as NumeroEstudio   " +
                    "FROM PILA_DESECHO " +
                    "WHERE idFlota ="+textoSql(sIdFlota)+" " +
                    "AND idPila="+textoSql(strIdPila)+" " +
                    "AND NumeroEstudio= " +
                    "  IFNULL(( SELECT Max(NumeroEstudio)            FROM PILA_DESECHO WHERE idFlota ="+textoSql(sIdFlota)+"  AND idPila="+textoSql(strIdPila)+"                      ),1)           "
            ;

            Cursor cursor  = manager.RegresaRegistros(strSQL);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                if(!cursor.getString(cursor.getColumnIndex("FolioPila")).equals("0"))
                {
                    edtNumero.setText(cursor.getString(cursor.getColumnIndex("FolioPila")));
                }
                // intNumeroEstudio must match the folio just shown, because both save tasks write
                // it into the row.
                intNumeroEstudio=Integer.parseInt(cursor.getString(cursor.getColumnIndex("NumeroEstudio")));
                if(!sNumeroEstudio.equals(cursor.getString(cursor.getColumnIndex("NumeroEstudio")))) {   sNumeroEstudio=cursor.getString(cursor.getColumnIndex("NumeroEstudio"));  }
            }
            // The cursor is closed whether or not it returned a row.
            if (cursor != null) { cursor.close(); }
        } catch (Exception e){e.toString();}
    }

    // Convierte un valor de texto en una literal SQL con comillas escapadas
    private static String textoSql(String valor) {
        // String.valueOf turns null into the text "null" before quoting. sqlEscapeString wraps the
        // value in single quotes and doubles any inner quote, so ab'c becomes 'ab''c'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(valor));
    }

    /**
     * Loads one stored tire by pile and detail id, also filtered by Global.IDUSUARIO,
     * Global.IDFLOTA and Global.NUMEROESTUDIO rather than the sIdFlota extra. Every column is
     * pushed into the views and the id, name and Excel strings. Catalog spinners are found by
     * scanning the Utils list for the stored id; the cause spinner is found by its text. With no
     * row a toast is shown, and any Throwable sets Global.STATUS_PROCESO to ERROR_CONEXION.
     */
    private void cargarPilaDesecho(String sId,String sIdDetalle) {


      try{

                 if(Global.IDIOMA.equals("es"))
                 { }

                // Catalog names come from language columns chosen by the Global.IDIOMA_APP suffix.
                // LEFT JOIN keeps the tire row when a catalog id has no match, which gives a null
                // name. IFNULL turns the two designs and the renewal brand into '' so the equals
                // checks below get text. Only the first row is read.
                String strSQL=   " SELECT DISTINCT "
                        +"P.FechaRegistro,P.idEstatus,P.idPilaDetalle,P.Dot,P.NoEconomico,P.idMedida,P.idMedidaExcel  "
                        +",ME.MedidaLlanta,P.idMarcaCasco,MC.MarcaCasco_"+ Global.IDIOMA_APP +" as MarcaCasco,P.idMarcaCascoExcel  "
                        +",P.idPosicon,PO.PosicionLlanta_"+ Global.IDIOMA_APP +" AS PosicionLlanta,P.idPosiconExcel,IFNULL(P.DisenoOriginal,'') as DisenoOriginal,IFNULL(P.DisenoRenovado,'') as DisenoRenovado  "
                       +",P.idEtapaCasco,P.idEtapaCasco,EC.EtapaCasco_"+ Global.IDIOMA_APP +" As EtapaCasco,P.idEtapaCascoExcel  "
                       +",P.idMarcaRenovado,P.idMarcaRenovadoExcel,IFNULL(MR.MarcaRenovado_"+ Global.IDIOMA_APP +",'') As MarcaRenovado,P.PrfRem,P.CascoReparable,P.CascoRenovable  "
                   +",P.idClave_CausaDesecho,CD.CausaDesecho_"+ Global.IDIOMA_APP +" as CausaDesecho,CD.Clave,P.NumeroEstudio  FROM PILA_DESECHO P   "
                   +"LEFT JOIN CT_MEDIDALLANTA ME ON P.idMedida=ME._id  "
                   +"LEFT JOIN CT_MARCACASCO MC ON P.idMarcaCasco=MC._id  "
                   +"LEFT JOIN CT_POSICIONLLANTA PO ON P.IdPosicon=PO._id "
                   +"LEFT JOIN CT_ETAPACASCO EC ON P.idEtapaCasco =EC._id "
                   +"LEFT JOIN CT_MARCARENOVADO MR ON P.IdMarcaRenovado=MR._id "
                   +"LEFT JOIN CT_CAUSADESECHO CD ON P.IdClave_CausaDesecho=CD._id "
                   + "WHERE P.idRenovadorDB = '"+Global.IDUSUARIO+"'  AND  P.idFlota ='"+Global.IDFLOTA+"'  AND  P.idPila ="+textoSql(sId)+" AND  P.idPilaDEtalle ="+textoSql(sIdDetalle)+" AND  P.NumeroEstudio ='"+Global.NUMEROESTUDIO+"'   "
                            ;

                Cursor cursor = manager.RegresaRegistros(strSQL);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // numRegistro holds the number of matching rows, even though only the first is
                    // used.
                    numRegistro=cursor.getCount();
                    intidEstatus= Integer.parseInt(cursor.getString(cursor.getColumnIndex("idEstatus")));
                    edtFecha.setText(cursor.getString(cursor.getColumnIndex("FechaRegistro")));
                    // The folio shown is the requested detail id, not a column of the row.
                    edtNumero.setText(sIdDetalle);
                    edtDot.setText(cursor.getString(cursor.getColumnIndex("Dot")));
                    edtNumeroEconomico.setText(cursor.getString(cursor.getColumnIndex("NoEconomico")));
                    //1C. Medida Llanta
                    strMedidaLlanta=String.valueOf(cursor.getInt(cursor.getColumnIndex("idMedida")));
                    strMedidaLlantaExcel=String.valueOf(cursor.getInt(cursor.getColumnIndex("idMedidaExcel")));
                    strMedidaLlantaNom=cursor.getString(cursor.getColumnIndex("MedidaLlanta"));
                    // Selecting index+1 skips the prompt row. Example: if idMedida 12 is at list
                    // index 2, the spinner moves to position 3. Its listener then maps position 3
                    // back to index 2 and calls validaMedidaLlantaFlota.
                    for(int iPosicion=0;iPosicion<Utils.medidallantaList.size();iPosicion ++){
                        if(  String.valueOf(Utils.medidallantaList.get(iPosicion).getId()).equals(strMedidaLlanta)   ) {
                            spnMedidaLlanta.setSelection(iPosicion + 1);
                            break;
                        }
                    }
                   //2C. Marca del casco
                    strMarcaCasco=String.valueOf(cursor.getInt(cursor.getColumnIndex("idMarcaCasco")));
                    strMarcaCascoExcel=String.valueOf(cursor.getInt(cursor.getColumnIndex("idMarcaCascoExcel")));
                    strMarcaCascoNom=cursor.getString(cursor.getColumnIndex("MarcaCasco"));
                    for(int iPosicion=0;iPosicion<Utils.marcacascoList.size();iPosicion ++){
                        if(  String.valueOf(Utils.marcacascoList.get(iPosicion).getId()).equals(strMarcaCasco)   ) {
                            spnMarcaCasco.setSelection(iPosicion + 1);
                            break;
                        }
                    }
                    //3C. Posicion de llanta
                    strPosiconLlanta="0";   strPosiconLlantaExcel="0";  strPosiconLlantaNom="";
                    if( cursor.getString(cursor.getColumnIndex("PosicionLlanta")) != null && !cursor.getString(cursor.getColumnIndex("PosicionLlanta")).equals("")  )
                    {
                        strPosiconLlanta=String.valueOf(cursor.getInt(cursor.getColumnIndex("idPosicon")));
                        strPosiconLlantaExcel=String.valueOf(cursor.getInt(cursor.getColumnIndex("idPosiconExcel")));
                        strPosiconLlantaNom=cursor.getString(cursor.getColumnIndex("PosicionLlanta"));
                        for(int iPosicion=0;iPosicion<Utils.posicionllantaList.size();iPosicion ++){
                            if(  String.valueOf(Utils.posicionllantaList.get(iPosicion).getId()).equals(strPosiconLlanta)   ) {
                                spnPosicionLlanta.setSelection(iPosicion + 1);
                                break;
                            }
                        }
                    }
                    //4C. Diseño Original
                    edtDisenoOriginal.setText(cursor.getString(cursor.getColumnIndex("DisenoOriginal")));
                     //5C. Diseño Renovado
                    edtDisenoRenovado.setText("");
                    if( !cursor.getString(cursor.getColumnIndex("DisenoRenovado")).equals("")  ) {
                        edtDisenoRenovado.setText(cursor.getString(cursor.getColumnIndex("DisenoRenovado")));
                    }
                    //6C. Etapa de Casco
                    strEtapaCasco=String.valueOf(cursor.getInt(cursor.getColumnIndex("idEtapaCasco")));
                    strEtapaCascoExcel=String.valueOf(cursor.getInt(cursor.getColumnIndex("idEtapaCascoExcel")));
                    strEtapaCascoNom=cursor.getString(cursor.getColumnIndex("EtapaCasco"));
                    for(int iPosicion=0;iPosicion<Utils.etapacascoList.size();iPosicion ++){
                        if(  String.valueOf(Utils.etapacascoList.get(iPosicion).getId()).equals(strEtapaCasco)   ) {
                            spnEtapaCasco.setSelection(iPosicion + 1);
                            break;
                        }
                    }
                    //7C. Marca de Renovado
                    strMarcaRenovado="0";    strMarcaRenovadoExcel="0";  strMarcaRenovadoNom="";
                    if( !cursor.getString(cursor.getColumnIndex("MarcaRenovado")).equals("")  )
                    {
                        strMarcaRenovado=String.valueOf(cursor.getInt(cursor.getColumnIndex("idMarcaRenovado")));
                        strMarcaRenovadoExcel=String.valueOf(cursor.getInt(cursor.getColumnIndex("idMarcaRenovadoExcel")));
                        strMarcaRenovadoNom=cursor.getString(cursor.getColumnIndex("MarcaRenovado"));
                        for(int iPosicion=0;iPosicion<Utils.marcarenovadoList.size();iPosicion ++){
                            if(  String.valueOf(Utils.marcarenovadoList.get(iPosicion).getId()).equals(strMarcaRenovado)   ) {
                                spnMarcaRenovado.setSelection(iPosicion + 1);
                                break;
                            }
                        }
                    }
                    //8C. Causa Desecho
                    strCausaDesecho=String.valueOf(cursor.getInt(cursor.getColumnIndex("idClave_CausaDesecho")));
                    strCausaDesechoExcel=String.valueOf(cursor.getInt(cursor.getColumnIndex("Clave")));
                    strCausaDesechoNom=cursor.getString(cursor.getColumnIndex("CausaDesecho"));
                    // This scans every spinner position, headers included, and selects the exact
                    // match without the +1 offset used for the other catalogs.
                    for(int iPosicion=0;iPosicion<spnCausaDesecho.getCount();iPosicion ++){
                        if(  String.valueOf(strCausaDesechoNom).equals(spnCausaDesecho.getItemAtPosition(iPosicion).toString())   ) {
                            spnCausaDesecho.setSelection(iPosicion  );
                            break;
                        }
                    }
                    //9C. Protundidad del remanente de casco
                    edtProfundidadRenovado.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("PrfRem"))));

                    //10C. Casco Reparable
                    if(String.valueOf(cursor.getString(cursor.getColumnIndex("CascoReparable"))).equals("SI")){  spnCascoReparable.setSelection(1); }   else if(String.valueOf(cursor.getString(cursor.getColumnIndex("CascoReparable"))).equals("NO")){    spnCascoReparable.setSelection(2); }
                    //11C. Casco Renovable
                    if(String.valueOf(cursor.getString(cursor.getColumnIndex("CascoRenovable"))).equals("SI")) {  spnCascoRenovable.setSelection(1); }  else if(String.valueOf(cursor.getString(cursor.getColumnIndex("CascoRenovable"))).equals("NO")){   spnCascoRenovable.setSelection(2); }
                    intNumeroEstudio=Integer.parseInt(cursor.getString(cursor.getColumnIndex("NumeroEstudio")));
                } else{ Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_cargar_flota),Toast.LENGTH_LONG).show(); }
            }
            catch ( Throwable e ){
                e.printStackTrace();
                e.toString();
                Global.STATUS_PROCESO = "ERROR_CONEXION";
            }

    }

    // Funcion recibe un objeto de tipo view
    public void hideKeyboard(View view) {
        // busco el servicio
        InputMethodManager inputMethodManager =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // oculto el teclado
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Same navigation as Cancelar. It starts the calling screen with fresh extras, then finishes
     * this one instead of calling super.onBackPressed.
     */
    @Override
    public void onBackPressed() {

        if (sPantalla.equals("Fecha")) {
            Intent iF = new Intent(getApplicationContext(), cls_piladesechofecha.class);
            String cIdFlota=String.valueOf(sIdFlota);
            String cFlota=String.valueOf(sFlota);

            iF.putExtra(strIdFlotaExtra,cIdFlota);
            iF.putExtra(strFlotaExtra,cFlota);
            startActivity(iF);
        } else if (sPantalla.equals("Detalle")) {
            Intent i = new Intent(getApplicationContext(), cls_piladesechodetalle.class);

            String cIdPila=strIdPila;
            String cIdFlota=String.valueOf(sIdFlota);
            String cFlota= String.valueOf(sFlota);
            String cFecha= edtFecha.getText().toString();
            String cMovimiento="U";
            String cNumeroEstudio= String.valueOf(intNumeroEstudio);
            String cEstatus= String.valueOf(intidEstatus);

            i.putExtra(strIdPilaExtra, cIdPila);
            i.putExtra(strIdFlotaExtra, cIdFlota);
            i.putExtra(strFlotaExtra, cFlota);
            i.putExtra(strFechaExtra, cFecha);
            i.putExtra(strMovimientoExtra, cMovimiento);
            i.putExtra(strNumeroEstudioExtra, cNumeroEstudio);
            i.putExtra(strEstatusExtra, cEstatus);

            startActivity(i);
        }
        finish();
    }
        /**
         * The overflow menu's first item is titled with the user name; selecting it only sets that
         * title again.
         */
        @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow, menu);
        menu.findItem(R.id.item1).setTitle(strNombreUsuario);
        return true;
    }

    /**
     * item2 opens the about screen, and item3 asks whether to close the app. Home starts the
     * calling screen with the same extras as Cancelar. Every branch ends by returning the result
     * of super.onOptionsItemSelected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.item1) {
            item.setTitle(strNombreUsuario);
        } else if (id == R.id.item2) {
            Intent i = new Intent(this, cls_acercade.class);
            startActivity(i);

        } else if (id == R.id.item3) {
            cerrarAplicacion();
        }
        //Cuando se selecciona la opción de items desde la barra de titulo.
        else if (id == android.R.id.home)
        {
            if (sPantalla.equals("Fecha")) {
                Intent iF = new Intent(getApplicationContext(), cls_piladesechofecha.class);
                String cIdFlota=String.valueOf(sIdFlota);
                String cFlota=String.valueOf(sFlota);

                iF.putExtra(strIdFlotaExtra,cIdFlota);
                iF.putExtra(strFlotaExtra,cFlota);
                startActivity(iF);
            } else if (sPantalla.equals("Detalle")) {
                Intent i = new Intent(getApplicationContext(), cls_piladesechodetalle.class);

                String cIdPila=strIdPila;
                String cIdFlota=String.valueOf(sIdFlota);
                String cFlota= String.valueOf(sFlota);
                String cFecha= edtFecha.getText().toString();
                String cMovimiento="U";
                String cNumeroEstudio= String.valueOf(intNumeroEstudio);
                String cEstatus= String.valueOf(intidEstatus);

                i.putExtra(strIdPilaExtra, cIdPila);
                i.putExtra(strIdFlotaExtra, cIdFlota);
                i.putExtra(strFlotaExtra, cFlota);
                i.putExtra(strFechaExtra, cFecha);
                i.putExtra(strMovimientoExtra, cMovimiento);
                i.putExtra(strNumeroEstudioExtra, cNumeroEstudio);
                i.putExtra(strEstatusExtra, cEstatus);

                startActivity(i);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The confirm dialog can't be dismissed by back or an outside tap. Yes calls finishAffinity,
     * which finishes this activity and those below it in the task; No only closes the dialog.
     */
    public void cerrarAplicacion(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(getResources().getString(R.string.str_cerrar_sesion))
                .setCancelable(false)
                .setPositiveButton(getResources().getString( R.string.str_cerrar_yes),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finishAffinity();
                    }
                })
                .setNegativeButton(getResources().getString( R.string.str_cerrar_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * This sets the JVM default locale and the base context's resources to Global.IDIOMA. It must
     * run before setContentView and any getString for this screen to use that language. The
     * default locale also affects the SimpleDateFormat in onCreate.
     */
    private void CambiarIdiomaApp(){

        Locale locale = new Locale(Global.IDIOMA);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());

    }

    /**
     * Disables every input and Guardar. Cancelar and the menu stay usable so the user can leave
     * the read-only screen.
     */
    private void bloqueaCampos(){

        edtFecha.setEnabled(false);
        edtNumeroEconomico.setEnabled(false);
        edtNumero.setEnabled(false);
        edtDot.setEnabled(false);
        edtDisenoOriginal.setEnabled(false);
        edtDisenoRenovado.setEnabled(false);
        edtProfundidadRenovado.setEnabled(false);
        spnMedidaLlanta.setEnabled(false);
        spnMarcaCasco.setEnabled(false);
        spnPosicionLlanta.setEnabled(false);
        spnEtapaCasco.setEnabled(false);
        spnMarcaRenovado.setEnabled(false);
        spnCausaDesecho.setEnabled(false);
        spnCascoReparable.setEnabled(false);
        spnCascoRenovable.setEnabled(false);
        btnGuardar.setEnabled(false);

    }



    // Metodo para insertar pila
    public class AgregarPilaDesecho extends AsyncTask<String, String, Boolean> {
        Boolean bResult=false;
        /**
         * Runs on the UI thread before the insert and shows the shared progress dialog with the
         * registering message.
         */
        @Override
        protected void onPreExecute() {
            try{
                pb.setTitle(getResources().getString(R.string.str_esperar));
                pb.setMessage(getResources().getString(R.string.str_registrando_pila));
                pb.show();
            }
            catch (Exception c){
                System.out.println("Error: " + c);
            }
        }

        /**
         * Builds a _ePilaDesecho from the views and the id strings, then inserts it through
         * _daoPilaDesecho. A parse failure, such as an empty id string, is caught as Throwable. It
         * sets ERROR_CONEXION and returns false, so onPostExecute shows nothing and Guardar stays
         * disabled.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            Boolean resultadoAgregarPila = false;
            try
            {
                // CONECTADO is set first so a flag left by an earlier failed save can't choose the
                // message shown in onPostExecute.
                Global.STATUS_PROCESO = "CONECTADO";
                // The record date is the field text plus a fixed time " 11:05:05". The update task
                // stores the date text without a time.
                String strFechaP = edtFecha.getText().toString().trim()+   " 11:05:05";
                Integer intNumero = Integer.parseInt(edtNumero.getText().toString().trim());
                String strDot = edtDot.getText().toString().trim();
                String strNumeroEconomico = edtNumeroEconomico.getText().toString().trim();
                int intMedidaLlanta = Integer.parseInt(strMedidaLlanta);
                int intMedidaLlantaExcel = Integer.parseInt(strMedidaLlantaExcel);
                int intMarcaCasco = Integer.parseInt(strMarcaCasco);
                int intMarcaCascoExcel = Integer.parseInt(strMarcaCascoExcel);
                int intidPosicionLlanta = Integer.parseInt(strPosiconLlanta);
                int intidPosicionLlantaExcel = Integer.parseInt(strPosiconLlantaExcel);
                String strDisenoOriginal = edtDisenoOriginal.getText().toString().trim();
                String strDisenoRenovado = edtDisenoRenovado.getText().toString().trim();
                int intidEtapaCasco = Integer.parseInt(strEtapaCasco);
                int intidEtapaCascoExcel = Integer.parseInt(strEtapaCascoExcel);
                int intidMarcaRenovado = Integer.parseInt(strMarcaRenovado);
                int intidMarcaRenovadoExcel = Integer.parseInt(strMarcaRenovadoExcel);
                String ProfRem = edtProfundidadRenovado.getText().toString().trim();
                String CascoReparable="";
                String CascoRenovable="";
                // Casco choices map by item id: 1 gives "SI", 2 gives "NO", and the prompt gives
                // an empty string.
                if(String.valueOf(spnCascoRenovable.getSelectedItemId()).equals("1")){ CascoRenovable="SI";} else if(String.valueOf(spnCascoRenovable.getSelectedItemId()).equals("2")){ CascoRenovable="NO"; }
                if(String.valueOf(spnCascoReparable.getSelectedItemId()).equals("1")) { CascoReparable="SI";} else if(String.valueOf(spnCascoReparable.getSelectedItemId()).equals("2")) { CascoReparable="NO";}
                int intClave_CausaDesecho = Integer.parseInt(strCausaDesecho);

                // The logged-in user id is stored both as the renovador id and as the user id.
                int intidUsuario=Global.IDUSUARIO;

                pila = new _ePilaDesecho();
                pila.setIdRenovadorBD(intidUsuario);
                pila.setIdFlota(Integer.parseInt(sIdFlota));
                pila.setEmpresa(sFlota);
                // The eight-digit pile id fits an int: the largest dd-MM-yyyy digits, 31129999,
                // are below Integer.MAX_VALUE, 2147483647.
                pila.setIdPila(Integer.parseInt(strIdPila));
                pila.setIdPilaDetalle(intNumero);
                pila.setDot(strDot);
                pila.setNoEconomico(strNumeroEconomico);
                pila.setIdMedida(intMedidaLlanta);
                pila.setIdMedidaExcel(intMedidaLlantaExcel);
                pila.setIdMarcaCasco(intMarcaCasco);
                pila.setIdMarcaCascoExcel(intMarcaCascoExcel);
                pila.setIdPosicion(intidPosicionLlanta);
                pila.setIdPosicionExcel(intidPosicionLlantaExcel);
                pila.setDisenoOriginal(strDisenoOriginal);
                pila.setDisenoRenovado(strDisenoRenovado);
                pila.setIdEtapaCasco(intidEtapaCasco);
                pila.setIdEtapaCascoExcel(intidEtapaCascoExcel);
                pila.setIdMarcaRenovado(intidMarcaRenovado);
                pila.setIdMarcaRenovadoExcel(intidMarcaRenovadoExcel);
                pila.setProfRem(ProfRem);
                pila.setIdClave_CausaDesecho(intClave_CausaDesecho);
                pila.setCascoReparable(CascoReparable);
                pila.setCascoRenovable(CascoRenovable);
                pila.setIdEstatus(intidEstatus);
                pila.setIdUsuario(intidUsuario);
                pila.setFechaRegistro(strFechaP);
                pila.setNumeroEstudio(intNumeroEstudio);
                daoPila = new _daoPilaDesecho(context);
                // An empty pile id returns false without touching the database. STATUS_PROCESO is
                // still CONECTADO, so no error toast follows.
                if(strIdPila.equals(""))
                {
                    resultadoAgregarPila = false;
                }
                else {
                    resultadoAgregarPila = daoPila.insertar(pila);

                    if (resultadoAgregarPila == false) {
                        // ERROR_REGISTRO_PILA is the only failure onPostExecute answers with a
                        // toast and a re-enabled Guardar.
                        Global.STATUS_PROCESO = "ERROR_REGISTRO_PILA";
                        resultadoAgregarPila= false;
                    }else {
                        resultadoAgregarPila= true;
                    }

                }

            }
            catch ( Throwable e ){
                e.printStackTrace();
                e.toString();
                Global.STATUS_PROCESO = "ERROR_CONEXION";
            }
            if(resultadoAgregarPila)
            {return true;} else {return resultadoAgregarPila;}
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // On success the date stays locked and the movement switches to "A", so later saves
            // add tires to the same pile. limpiarCampos clears the tire fields and re-enables
            // Guardar. cargarFolioPila then reads the row just written, which advances the folio.
            // Failures other than ERROR_REGISTRO_PILA show no message and keep Guardar disabled.
            try {
                pb.dismiss();
                if(result == true){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_pila_registrada), Toast.LENGTH_LONG).show();
                    try {
                        // This pause runs on the UI thread after the toast is queued and before
                        // the form is cleared.
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    edtFecha.setEnabled(false);
                    sMovimiento="A";
                    limpiarCampos();
                    cargarFolioPila();


                }  else if (result == false && (Global.STATUS_PROCESO.equals("ERROR_REGISTRO_PILA"))) {
                    btnGuardar.setEnabled(true);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_registrar_pila), Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //Metodo para modificar pila
    public class ModificarPilaDesecho extends AsyncTask<String, String, Boolean> {
        Boolean bResult=false;
        /**
         * Shows the shared progress dialog with the updating message before the edit starts.
         */
        @Override
        protected void onPreExecute() {
            try{
                pb.setTitle(getResources().getString(R.string.str_esperar));
                pb.setMessage(getResources().getString(R.string.str_actualizando_pila));
                pb.show();
            }
            catch (Exception c){
                System.out.println("Error: " + c);
            }
        }

        /**
         * Uses the same field mapping as the insert. The differences: the date is stored without a
         * time, STATUS_PROCESO is not reset first, and the entity goes to daoPila.editar. Any
         * Throwable sets ERROR_CONEXION and returns false.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            Boolean resultadoModificarPila = false;
            try
            {

                String strFechaP = edtFecha.getText().toString().trim();
                Integer intNumero = Integer.parseInt(edtNumero.getText().toString().trim());
                String strDot = edtDot.getText().toString().trim();
                String strNumeroEconomico = edtNumeroEconomico.getText().toString().trim();
                int intMedidaLlanta = Integer.parseInt(strMedidaLlanta);
                int intMedidaLlantaExcel = Integer.parseInt(strMedidaLlantaExcel);
                int intMarcaCasco = Integer.parseInt(strMarcaCasco);
                int intMarcaCascoExcel = Integer.parseInt(strMarcaCascoExcel);
                int intidPosicionLlanta = Integer.parseInt(strPosiconLlanta);
                int intidPosicionLlantaExcel = Integer.parseInt(strPosiconLlantaExcel);
                String strDisenoOriginal = edtDisenoOriginal.getText().toString().trim();
                String strDisenoRenovado = edtDisenoRenovado.getText().toString().trim();
                int intidEtapaCasco = Integer.parseInt(strEtapaCasco);
                int intidEtapaCascoExcel = Integer.parseInt(strEtapaCascoExcel);
                int intidMarcaRenovado = Integer.parseInt(strMarcaRenovado);
                int intidMarcaRenovadoExcel = Integer.parseInt(strMarcaRenovadoExcel);
                String ProfRem = edtProfundidadRenovado.getText().toString().trim();
                String CascoReparable="";
                String CascoRenovable="";
                if(String.valueOf(spnCascoRenovable.getSelectedItemId()).equals("1")){ CascoRenovable="SI";} else if(String.valueOf(spnCascoRenovable.getSelectedItemId()).equals("2")){ CascoRenovable="NO"; }
                if(String.valueOf(spnCascoReparable.getSelectedItemId()).equals("1")) { CascoReparable="SI";} else if(String.valueOf(spnCascoReparable.getSelectedItemId()).equals("2")) { CascoReparable="NO";}
                int intClave_CausaDesecho = Integer.parseInt(strCausaDesecho);

                // This local status of 1 is what the edited row stores. The extras sent after a
                // successful update use the activity field intidEstatus instead.
                int intidEstatus = 1;
                int intidUsuario=Global.IDUSUARIO;

                pila = new _ePilaDesecho();
                pila.setIdRenovadorBD(intidUsuario);
                pila.setIdFlota(Integer.parseInt(sIdFlota));
                pila.setEmpresa(sFlota);
                pila.setIdPila(Integer.parseInt(strIdPila));
                pila.setIdPilaDetalle(intNumero);
                pila.setDot(strDot);
                pila.setNoEconomico(strNumeroEconomico);
                pila.setIdMedida(intMedidaLlanta);
                pila.setIdMedidaExcel(intMedidaLlantaExcel);
                pila.setIdMarcaCasco(intMarcaCasco);
                pila.setIdMarcaCascoExcel(intMarcaCascoExcel);
                pila.setIdPosicion(intidPosicionLlanta);
                pila.setIdPosicionExcel(intidPosicionLlantaExcel);
                pila.setDisenoOriginal(strDisenoOriginal);
                pila.setDisenoRenovado(strDisenoRenovado);
                pila.setIdEtapaCasco(intidEtapaCasco);
                pila.setIdEtapaCascoExcel(intidEtapaCascoExcel);
                pila.setIdMarcaRenovado(intidMarcaRenovado);
                pila.setIdMarcaRenovadoExcel(intidMarcaRenovadoExcel);
                pila.setProfRem(ProfRem);
                pila.setIdClave_CausaDesecho(intClave_CausaDesecho);
                pila.setCascoReparable(CascoReparable);
                pila.setCascoRenovable(CascoRenovable);
                pila.setIdEstatus(intidEstatus);
                pila.setIdUsuario(intidUsuario);
                pila.setFechaRegistro(strFechaP);
                pila.setNumeroEstudio(intNumeroEstudio);

                daoPila = new _daoPilaDesecho(context);
                if(strIdPila.equals(""))
                {
                  resultadoModificarPila = false;
                }
                else {
                    // The editor's result alone decides success; false sets ERROR_REGISTRO_PILA so
                    // onPostExecute re-enables Guardar.
                    resultadoModificarPila = daoPila.editar(pila);

                    if (resultadoModificarPila == false) {

                        Global.STATUS_PROCESO = "ERROR_REGISTRO_PILA";
                        resultadoModificarPila=false;
                    }
                    else {
                        resultadoModificarPila = true;
                    }

                }



            }
            catch ( Throwable e ){
                e.printStackTrace();
                e.toString();
                Global.STATUS_PROCESO = "ERROR_CONEXION";
            }
            if (resultadoModificarPila  )
                return true;
            else {
                return  resultadoModificarPila;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                // On success it shows a toast, waits 2000 ms on the UI thread, returns to the
                // calling screen as Cancelar does, and finishes. On ERROR_REGISTRO_PILA it
                // re-enables Guardar and shows an error. Other failures show nothing and leave
                // Guardar disabled.
                pb.dismiss();
                if(result == true){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_pila_actualizada), Toast.LENGTH_LONG).show();
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (sPantalla.equals("Fecha")) {
                        Intent iF = new Intent(getApplicationContext(), cls_piladesechofecha.class);
                        String cIdFlota=String.valueOf(sIdFlota);
                        String cFlota=String.valueOf(sFlota);

                        iF.putExtra(strIdFlotaExtra,cIdFlota);
                        iF.putExtra(strFlotaExtra,cFlota);
                        startActivity(iF);

                    } else if (sPantalla.equals("Detalle")) {
                        Intent i = new Intent(getApplicationContext(), cls_piladesechodetalle.class);

                        String cIdPila=strIdPila;
                        String cIdFlota=String.valueOf(sIdFlota);
                        String cFlota= String.valueOf(sFlota);
                        String cFecha= edtFecha.getText().toString();
                        String cMovimiento="U";
                        String cNumeroEstudio= String.valueOf(intNumeroEstudio);
                        String cEstatus= String.valueOf(intidEstatus);

                        i.putExtra(strIdPilaExtra, cIdPila);
                        i.putExtra(strIdFlotaExtra, cIdFlota);
                        i.putExtra(strFlotaExtra, cFlota);
                        i.putExtra(strFechaExtra, cFecha);
                        i.putExtra(strMovimientoExtra, cMovimiento);
                        i.putExtra(strNumeroEstudioExtra, cNumeroEstudio);
                        i.putExtra(strEstatusExtra, cEstatus);

                        startActivity(i);
                    }


                    finish();
                } else if (result == false && (Global.STATUS_PROCESO.equals("ERROR_REGISTRO_PILA"))) {
                    btnGuardar.setEnabled(true);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_modificar_pila), Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Resets the per-tire state after a successful insert. Date, pile id, study, fleet and the
     * folio field are kept; cargarFolioPila then advances the folio. The strings go back to their
     * onCreate defaults, including "" for strMarcaCascoExcel. Each spinner returns to its prompt,
     * which its listener ignores, so the cleared strings stay cleared.
     */
    private void limpiarCampos()
    {
        strIdPilaDetalle = "";
        strMedidaLlanta = "0";
        strMedidaLlantaNom = "";
        strMedidaLlantaExcel="0";
        strMarcaCasco = "0";
        strMarcaCascoNom = "";
        strMarcaCascoExcel = "";
        strPosiconLlanta = "0";
        strPosiconLlantaExcel = "0";
        strPosiconLlantaNom = "";
        strEtapaCasco = "0";
        strEtapaCascoNom = "";
        strEtapaCascoExcel = "0";
        strMarcaRenovado = "0";
        strMarcaRenovadoNom = "";
        strMarcaRenovadoExcel="0";
        strCausaDesecho = "0";
        strCausaDesechoNom = "";
        strCausaDesechoExcel="0";
        edtDot.setText("");

        edtNumeroEconomico.setText("");
        spnMedidaLlanta.setSelection(0);
        spnMarcaCasco.setSelection(0);
        spnPosicionLlanta.setSelection(0);
        edtDisenoOriginal.setText("");
        spnEtapaCasco.setSelection(0);
        spnMarcaRenovado.setSelection(0);
        edtDisenoRenovado.setText("");
        edtProfundidadRenovado.setText("");
        spnCausaDesecho.setSelection(0);
        spnCascoRenovable.setSelection(0);
        spnCascoReparable.setSelection(0);
        // This re-enable is what lets the user add the next tire after an insert.
        btnGuardar.setEnabled(true);

    }

     //VALIDACION  DE LA LLANTA
    private boolean validaMedidaLlantaFlota() {
        // Checks that FLOTA_MEDIDAS has an active row (idEstatus not 2) for this user, fleet,
        // size, tire type and position. The check runs only once size, stage and position are all
        // chosen; until then it returns true. A missing row disables Guardar and offers
        // DialogoMedidaLlanta; a found row enables Guardar. No shown caller uses the returned
        // value.
        Cursor cursorMed;
        Boolean boolExisteMedida=false;
        String sSQL = "";
        String strTipoLlanta="2";  //Renovada
        if(strEtapaCasco.equals("4")) {//4 es original
            strTipoLlanta="1"; //original
        }

        try{
            // Example: size "12", stage "4" and position "3" query type "1"; any other stage
            // queries type "2". If any of the three is "" or "0", no query runs.
            if (!strMedidaLlanta.equals("") & !strMedidaLlanta.equals("0") & !strEtapaCasco.equals("") & !strEtapaCasco.equals("0") & !strPosiconLlanta.equals("") & !strPosiconLlanta.equals("0")){
                sSQL="   SELECT COUNT(0) as Registros " +
                        "FROM FLOTA_MEDIDAS   " +
                        "WHERE idRenovadorBD='"+Global.IDUSUARIO+"' " +
                        "AND idFlota='"+Global.IDFLOTA+"'   " +
                        "AND idMedidaLlanta='"+strMedidaLlanta+"' " +
                        "AND idTipoLlanta='"+strTipoLlanta+"' " +
                        "AND idPosicionLlanta='"+strPosiconLlanta+"'  AND  idEstatus<>2 ;" ;

                cursorMed = manager.RegresaRegistros(sSQL);
                if (cursorMed != null && cursorMed.getCount() > 0) {
                    cursorMed.moveToFirst();
                    // COUNT always returns one row, so the value "0" is what means the combination
                    // is missing.
                    if(!cursorMed.getString(cursorMed.getColumnIndex("Registros")).equals("0")) {
                        boolExisteMedida = true;
                    }
                }
                if (cursorMed != null) { cursorMed.close(); }

                if (!boolExisteMedida) {
                    btnGuardar.setEnabled(false);
                    AlertDialog.Builder del = new AlertDialog.Builder(cls_piladesechoregistrar.this);
                    del.setMessage(this.context.getString(R.string.str_medida_incorrecta));  // MENSAJE
                    del.setCancelable(false);
                    // strTipoLlanta is assigned more than once, so the anonymous listener needs
                    // this effectively final copy.
                    String finalStrTipoLlanta = strTipoLlanta;
                    // "SI" opens the add-size dialog preset with the current size, type and
                    // position. "NO" only closes this alert, so Guardar stays disabled until a
                    // combination that exists is chosen.
                    del.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            //Se manda a llamar la funcion encargada de crear el dialog
                            DialogoMedidaLlanta(sIdFlota,cls_piladesechoregistrar.this.context,strMedidaLlanta,
                                    finalStrTipoLlanta,strPosiconLlanta, spnMedidaLlanta.getSelectedItem().toString() );
                        }
                    });
                    del.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {        }
                    });
                    del.show();

                }
                else{
                    btnGuardar.setEnabled(true);
                }
            }
            else{ boolExisteMedida=true; }
        } catch (Exception e) { e.toString(); }
        return boolExisteMedida;
    }

    /*****************************************************************
     *Metodo:         DialogoMedidaLlanta
     *Descripcion:    Crear un dialog con las medidas de llantas
     *Parametros:     id,mycontext
     ****************************************************************/
    void DialogoMedidaLlanta(String id, Context mycontext,String idMedida, String idTipo, String idPosicion, String ValueMedida) {
        // Shows a modal dialog for adding a size, tire type and position row with price, depth and
        // retirement values, preset from the failed check. Working values live in one-element
        // final arrays so the anonymous listeners can change them. A valid save inserts into
        // FLOTA_MEDIDAS_TEMP, recomputes the fleet's average prices and inserts the FLOTA_MEDIDAS
        // row. It then closes the dialog and runs validaMedidaLlantaFlota again.
        String SGLOBALIDFLOTA;

        /************************************ Preparando Dialog  ****************************************/
        final  Dialog dialogoMedidaLlanta = new Dialog(this);
        // The dialog can't be cancelled by back or an outside tap, so only its two buttons close
        // it.
        dialogoMedidaLlanta.setCanceledOnTouchOutside(false);        dialogoMedidaLlanta.setCancelable(false);
        dialogoMedidaLlanta.setContentView(R.layout.ly_medidallanta_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();        lp.copyFrom(dialogoMedidaLlanta.getWindow().getAttributes());
        // The size comes from the display size in Global minus its margins, with a further 280
        // taken off the height.
        lp.width = Global.DISPLAY_WIDTH - Global.MARGEN_DISPLAY_WIDTH ;        lp.height = Global.DISPLAY_HEIGHT - Global.MARGEN_DISPLAY_HEIGHT  - 280;
        lp.x = 1;        lp.y = 1;
        dialogoMedidaLlanta.getWindow().setAttributes(lp);        dialogoMedidaLlanta.show();

        Spinner spnMedidasLlanta 	  = (Spinner) dialogoMedidaLlanta.findViewById(R.id.spnMedidas);
        Spinner spnMedidasEstadoLlanta= (Spinner) dialogoMedidaLlanta.findViewById(R.id.spnMedidasEstadoLlanta);
        Spinner spnMedidasPosicionLlanta= (Spinner) dialogoMedidaLlanta.findViewById(R.id.spnMedidasPosicion);
        Button btnMedidasGuardar 	  = (Button) dialogoMedidaLlanta.findViewById(R.id.btnMedidasGuardar);
        Button btnMedidasCancelar 	  = (Button) dialogoMedidaLlanta.findViewById(R.id.btnMedidasCancelar);

        final  String[] strIdMedidaLlanta=new String[1];
        final  String[] strIdEstadoLlanta=new String[1];
        final String[] strIdPosicionLlanta=new String[1];
        final float[] numPrecio1 = {0};
        final  String[] strNumPrecio1=new String[1];
        final float[] numProfundidad1 = {0};
        final  String[] strNumProfundidad1=new String[1];
        final float[] numRetiro1 = {0};
        final  String[] strNumRetiro1=new String[1];

        final float[] numPesosMilimetros1 = {0};
        final  String[] strNumPesosMilimetros1=new String[1];

        final _eFlotaMedidasTemp[] flotamedidastemp1 = new _eFlotaMedidasTemp[1];
        final _daoFlotasMedidadTemp[] daoFlotaMedidasTemp1 = new _daoFlotasMedidadTemp[1];
        final _daoFlotaMedidas[] daoFlotaMedidas1 = new _daoFlotaMedidas[1];
        final _eFlotaMedidas[] flotamedidas1 = new _eFlotaMedidas[1];
        new DBM(this);
        SGLOBALIDFLOTA = String.valueOf(Global.IDFLOTA);
        final EditText edtMedidasPrecio   = (EditText) dialogoMedidaLlanta.findViewById(R.id.edtMedidasPrecio);
        final EditText edtMedidasProfundidad    = (EditText) dialogoMedidaLlanta.findViewById(R.id.edtMedidasProfundidad);
        final EditText edtMedidasRetiro   = (EditText) dialogoMedidaLlanta.findViewById(R.id.edtMedidasRetiro);
        final EditText edtMedidasPesosMilimetros   = (EditText) dialogoMedidaLlanta.findViewById(R.id.edtMedidasPesosMilimetros);
        // Price and price per mm start as "$0.00". Price per mm is disabled and is only filled by
        // the two text watchers.
        edtMedidasPrecio.setText("$0.00");
        edtMedidasProfundidad.setText("0");
        edtMedidasRetiro.setText("0");
        edtMedidasPesosMilimetros.setText("$0.00");
        edtMedidasPesosMilimetros.setEnabled(false);
        ArrayAdapter<CharSequence> adapterMedidas = Utils.cargarMedidasLlantas(this.context,Global.IDIOMA); 	spnMedidasLlanta.setAdapter(adapterMedidas);
        ArrayAdapter<CharSequence> adapterEstadoLlanta = Utils.cargarTipoLlanta(this.context,Global.IDIOMA); 	spnMedidasEstadoLlanta.setAdapter(adapterEstadoLlanta);
        ArrayAdapter<CharSequence> adapterPosicion = Utils.cargarPosicionLlanta(this.context,Global.IDIOMA); 	spnMedidasPosicionLlanta.setAdapter(adapterPosicion);

        // English uses a language-only locale and Spanish uses es_MX; for any other language
        // localeCurrency keeps its earlier value. The symbols supply the currency sign that is
        // stripped before parsing.
        if(Global.IDIOMA.equals("en")) { localeCurrency =   new Locale(Global.IDIOMA);  } else if(Global.IDIOMA.equals("es")) {  localeCurrency =   new Locale("es","MX");  }
        currencyFormato = DecimalFormat.getCurrencyInstance(localeCurrency);
        formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
        symbols = formatter.getDecimalFormatSymbols();

        // All three ids start empty and are then preset from the arguments. Utils.RegresaIdList
        // gives the spinner position for a stored catalog id.
        strIdMedidaLlanta[0]="";strIdEstadoLlanta[0]="";strIdPosicionLlanta[0]="";
        if(idMedida!="") {
            strIdMedidaLlanta[0]=idMedida;
            spnMedidasLlanta.setSelection(Utils.RegresaIdList("Medidas", Utils.medidallantaList, strIdMedidaLlanta[0]));
        }
        if(idTipo!="") {
            strIdEstadoLlanta[0]=idTipo;
            spnMedidasEstadoLlanta.setSelection(Utils.RegresaIdList("TipoLlanta", Utils.tipollantaList, String.valueOf(strIdEstadoLlanta[0])));
        }
        if(idPosicion!="") {
            strIdPosicionLlanta[0]=idPosicion;
            spnMedidasPosicionLlanta.setSelection(Utils.RegresaIdList("PosicionLlanta", Utils.posicionllantaList, String.valueOf(strIdPosicionLlanta[0])));
        }

        spnMedidasLlanta.setFocusableInTouchMode(true);
        spnMedidasLlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View v, int posicion, long lng) {
                // Position 0 is the prompt row and keeps the preset id; other positions map to
                // list entry p-1, as on the main form.
                if(posicion!=0) {
                    strIdMedidaLlanta[0] = String.valueOf(Utils.medidallantaList.get(posicion-1).getId());
                }
            }
            @Override
            public void onNothingSelected(AdapterView arg0) {  }
        });
        spnMedidasEstadoLlanta.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long arg3) {
                if(posicion!=0) {
                    strIdEstadoLlanta[0]=String.valueOf(Utils.tipollantaList.get(posicion-1).getId());
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spnMedidasPosicionLlanta.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long arg3) {
                if(posicion!=0) {
                    strIdPosicionLlanta[0]=String.valueOf(Utils.posicionllantaList.get(posicion-1).getId());
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spnMedidasLlanta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The three spinners and two buttons hide the keyboard on touch and return false,
                // so the normal touch handling still runs.
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(),0);
                return false;
            }
        });
        spnMedidasEstadoLlanta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(),0);
                return false;
            }
        });
        spnMedidasPosicionLlanta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(),0);
                return false;
            }
        });

        btnMedidasGuardar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(),0);
                return false;
            }
        });
        btnMedidasCancelar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(),0);
                return false;
            }
        });
        edtMedidasPrecio.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Gaining focus selects all the text so typing replaces it. Losing focus parses the
            // raw number and rewrites it as currency; in es_MX, 1500 becomes $1,500.00. Text
            // already formatted fails Float.parseFloat and is left as it is.
            @Override public void onFocusChange(View v, boolean hasFocus) {   if (hasFocus) { try{ edtMedidasPrecio.setSelectAllOnFocus(true); edtMedidasPrecio.selectAll(); }  catch(Throwable e){e.toString();} }
                if (!hasFocus) {
                    try{
                        numPrecio1[0] = Float.parseFloat(edtMedidasPrecio.getText().toString().trim());
                        strNumPrecio1[0] = currencyFormato.format(numPrecio1[0]);
                        edtMedidasPrecio.setText(strNumPrecio1[0]);
                    } catch(Throwable e){e.toString();} hideKeyboard(v); }  }    });
        edtMedidasProfundidad.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {   if (hasFocus) { try{   edtMedidasProfundidad.setSelectAllOnFocus(true);   edtMedidasProfundidad.selectAll(); }  catch(Throwable e){e.toString();} }
                if (!hasFocus) {
                    try{
                        // Depth and retirement are reformatted with the locale's plain number
                        // format, which adds grouping; in es_MX, 1234.5 becomes 1,234.5.
                        DecimalFormat formatter1 = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
                        DecimalFormatSymbols   symbols1 = formatter1.getDecimalFormatSymbols();
                        formatter1.setDecimalFormatSymbols(symbols1);
                        numProfundidad1[0] = Float.parseFloat(edtMedidasProfundidad.getText().toString().trim());
                        strNumProfundidad1[0] = formatter1.format(numProfundidad1[0]);
                        edtMedidasProfundidad.setText(strNumProfundidad1[0]); } catch(Throwable e){e.toString();}
                    hideKeyboard(v);  }  }   });
        edtMedidasRetiro.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {   if (hasFocus) { try{   edtMedidasRetiro.setSelectAllOnFocus(true);   edtMedidasRetiro.selectAll(); }  catch(Throwable e){e.toString();} }
                if (!hasFocus) {
                    try{
                        DecimalFormat formatter1 = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
                        DecimalFormatSymbols   symbols1 = formatter1.getDecimalFormatSymbols();
                        formatter1.setDecimalFormatSymbols(symbols1);
                        numRetiro1[0] = Float.parseFloat(edtMedidasRetiro.getText().toString().trim());
                        strNumRetiro1[0] = formatter1.format(numRetiro1[0]);
                        edtMedidasRetiro.setText(strNumRetiro1[0]); } catch(Throwable e){e.toString();}
                    hideKeyboard(v);  }  }   });

        btnMedidasGuardar.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v)  {
                String strMensaje="";
                // The currency sign and commas are removed before parsing, and an empty result
                // counts as 0.0. Example: "$1,500.00" becomes 1500.0.
                Double dblMedidasPrecio= edtMedidasPrecio.getText().toString().replace(symbols.getCurrencySymbol(),"").replace(",","").trim().equals("") ? 0.0 : Double.parseDouble(edtMedidasPrecio.getText().toString().replace(symbols.getCurrencySymbol(),"").replace(",",""));
                if(spnMedidasLlanta.getSelectedItemPosition()==0){
                    strMensaje = cls_piladesechoregistrar.this.getResources().getString(R.string.str_error_medida_llanta);
                }
                else if(spnMedidasEstadoLlanta.getSelectedItemPosition()==0){
                    strMensaje = cls_piladesechoregistrar.this.getResources().getString(R.string.str_error_tipo_llanta);
                }
                else if(spnMedidasPosicionLlanta.getSelectedItemPosition()==0){
                    strMensaje = cls_piladesechoregistrar.this.getResources().getString(R.string.str_error_posicion_llanta);
                }
                else if (edtMedidasPrecio.getText().toString().trim().equals("")) {
                    strMensaje = cls_piladesechoregistrar.this.getResources().getString(R.string.str_error_precio);
                }
                else if (dblMedidasPrecio.intValue()==0) {
                    strMensaje = cls_piladesechoregistrar.this.getResources().getString(R.string.str_error_precio);
                }
                else if (edtMedidasProfundidad.getText().toString().trim().equals("") || edtMedidasProfundidad.getText().toString().trim()=="" || Double.parseDouble(edtMedidasProfundidad.getText().toString().trim().replace(",",""))==0) {
                    strMensaje = cls_piladesechoregistrar.this.getResources().getString(R.string.str_error_profundidad);
                }
                else if (edtMedidasRetiro.getText().toString().trim().equals("") || edtMedidasRetiro.getText().toString().trim()=="" || Double.parseDouble(edtMedidasRetiro.getText().toString().trim().replace(",",""))==0) {
                    strMensaje = cls_piladesechoregistrar.this.getResources().getString(R.string.str_error_retiro);
                }
                else if (edtMedidasPesosMilimetros.getText().toString().trim().equals("")) {
                    strMensaje = cls_piladesechoregistrar.this.getResources().getString(R.string.str_error_peso_promedio);
                }
                if(strMensaje.equals("")){
                    // Depth and retirement are truncated to int, so 12.7 is stored as 12. Price
                    // and price per mm are kept as Double text.
                    Double dblMedidasPesosMilimetros= Double.parseDouble(edtMedidasPesosMilimetros.getText().toString().replace(symbols.getCurrencySymbol(),"").replace(",",""));
                    Integer intMedidasProfundidad = (int) Double.parseDouble(edtMedidasProfundidad.getText().toString().trim().replace(",",""));
                    Integer intMedidasRetiro = (int) Double.parseDouble(edtMedidasRetiro.getText().toString().trim().replace(",",""));
                    if (  dblMedidasPrecio> 0 || intMedidasProfundidad > 0 || intMedidasRetiro>  0 || dblMedidasPesosMilimetros> 0) {
                        flotamedidastemp1[0] = new _eFlotaMedidasTemp();
                        // The ids come from the arrays, so a spinner the user didn't touch
                        // contributes its preset id.
                        flotamedidastemp1[0].setId(Integer.parseInt(strIdMedidaLlanta[0]));
                        flotamedidastemp1[0].setMedidaLlanta(spnMedidasLlanta.getSelectedItem().toString().trim());
                        flotamedidastemp1[0].setIdTipoLlanta(Integer.parseInt(strIdEstadoLlanta[0]));
                        flotamedidastemp1[0].setTipoLlanta(spnMedidasEstadoLlanta.getSelectedItem().toString().trim());
                        flotamedidastemp1[0].setIdPosicionLlanta(Integer.parseInt(strIdPosicionLlanta[0]));
                        flotamedidastemp1[0].setPosicionLlanta(spnMedidasPosicionLlanta.getSelectedItem().toString().trim());
                        flotamedidastemp1[0].setPrecio(dblMedidasPrecio.toString().trim());
                        flotamedidastemp1[0].setProfundidad(intMedidasProfundidad);
                        flotamedidastemp1[0].setRetiro(intMedidasRetiro);
                        flotamedidastemp1[0].setPreciomm(dblMedidasPesosMilimetros.toString().trim());
                        flotamedidastemp1[0].setTipoOperacion("I");

                        daoFlotaMedidasTemp1[0] = new _daoFlotasMedidadTemp(mycontext);
                        Boolean bolResult = daoFlotaMedidasTemp1[0].insertar(flotamedidastemp1[0]);

                        if (bolResult == true){
                            // Averages are recomputed right after the temp insert, so the new
                            // price is already included.
                            calcularPreciosPromedio();
                            flotamedidas1[0] =  new _eFlotaMedidas();
                            flotamedidas1[0].setIdFlota(Integer.parseInt(SGLOBALIDFLOTA));
                            flotamedidas1[0].setIdRenovadorBD(Global.IDUSUARIO);
                            flotamedidas1[0].setIdFlotaBD(Global.IDFLOTABD);
                            // The size id is stored both as the row id and as idMedidaLlanta.
                            flotamedidas1[0].setId(flotamedidastemp1[0].getId());
                            flotamedidas1[0].setIdMedidaLlanta(flotamedidastemp1[0].getId());
                            flotamedidas1[0].setIdTipoLlanta(flotamedidastemp1[0].getIdTipoLlanta());
                            flotamedidas1[0].setIdPosicionLlanta(flotamedidastemp1[0].getIdPosicionLlanta());
                            flotamedidas1[0].setPrecio(flotamedidastemp1[0].getPrecio());
                            flotamedidas1[0].setProfundidad(flotamedidastemp1[0].getProfundidad());
                            flotamedidas1[0].setRetiro(flotamedidastemp1[0].getRetiro());
                            flotamedidas1[0].setPreciomm(flotamedidastemp1[0].getPreciomm());
                            flotamedidas1[0].setIdEstatus(intidEstatus);
                            daoFlotaMedidas1[0] = new _daoFlotaMedidas(cls_piladesechoregistrar.this.context);
                            if(!Global.IDFLOTA.equals("")) {
                                Boolean bolResultMedidas =daoFlotaMedidas1[0].insertar(flotamedidas1[0]);
                                if (bolResultMedidas == true){
                                    Toast.makeText(getApplicationContext(), cls_piladesechoregistrar.this.getResources().getString(R.string.str_registrado), Toast.LENGTH_LONG).show();
                                }
                            }
                            Global.IDFLOTA=Integer.parseInt(SGLOBALIDFLOTA);
                            dialogoMedidaLlanta.dismiss();
                            // Running the check again enables Guardar once the new row makes the
                            // combination valid.
                            validaMedidaLlantaFlota();
                        }
                    }
                }
                else{
                    Toast.makeText(getApplicationContext(), strMensaje, Toast.LENGTH_LONG).show();
                }
            }});
        btnMedidasCancelar.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v)  {
                dialogoMedidaLlanta.dismiss();
            }	});

        edtMedidasPrecio.addTextChangedListener(new TextWatcher() {
            boolean bolTermina=false;
            DecimalFormat dec = new DecimalFormat("0.00");
            @Override public void afterTextChanged(Editable arg0) {   }
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
           @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!bolTermina){
                    String str = s.toString();
                    // Text that is already currency, such as $1,500.00, is left alone. This keeps
                    // the watcher from reacting again to the formatted text that the catch below
                    // writes.
                    if (str.matches("^\\$(\\d{1,3}(\\,\\d{3})*|(\\d+))(\\.\\d{2})?$")) {
                    }else{

                        // Any other text is reduced to its digits and decimal point and the price
                        // per mm is recalculated. A price of 1500 with depth 10 gives 150.0, shown as
                        // currency. A zero price or depth shows "$0.00".
                        String userInput = ""+s.toString().replaceAll("[^\\d.]", "");
                        if (userInput.matches("\\d+(\\.\\d*)?|\\.\\d+")) {
                            double precio =  Double.parseDouble(userInput.replace(",","").replace(symbols.getCurrencySymbol(), ""));
                            try{
                                if(!edtMedidasProfundidad.getText().toString().equals("") ) {
                                    double profundidad = Double.parseDouble(edtMedidasProfundidad.getText().toString().replace(symbols.getCurrencySymbol(), "").replace(",", ""));
                                    boolean bprecio = (precio > 0) ? true : false;
                                    boolean bprofundidad = (profundidad > 0) ? true : false;
                                    boolean bvalida = bprecio & bprofundidad;
                                    if (bvalida) {
                                        // Example: price 1500 and depth 12 give 125.0, shown as
                                        // $125.00 in es_MX. A zero price or depth shows $0.00
                                        // instead.
                                        double result = precio / profundidad;
                                        numPesosMilimetros1[0] = Float.parseFloat(String.valueOf(result));
                                        strNumPesosMilimetros1[0] = currencyFormato.format(numPesosMilimetros1[0]);
                                        edtMedidasPesosMilimetros.setText(strNumPesosMilimetros1[0]);
                                    } else {
                                        edtMedidasPesosMilimetros.setText("$0.00");
                                    }
                                }else{
                                    edtMedidasPesosMilimetros.setText("$0.00");
                                }
                            }catch(Exception ex)
                            {
                                // If the depth text can't be parsed, the price is rewritten as
                                // currency and price per mm goes back to $0.00.
                                numPrecio1[0] = Float.parseFloat(edtMedidasPrecio.getText().toString().trim());
                                strNumPrecio1[0] = currencyFormato.format(numPrecio1[0]);
                                edtMedidasPrecio.setText(strNumPrecio1[0]);
                                edtMedidasPesosMilimetros.setText("$0.00");
                                ex.toString();
                            }
                        }
                     }
                }
              }
        });
        // This sets a numeric, decimal keyboard without installing a digits-only key listener, so
        // the text can still hold commas from the focus formatting.
        edtMedidasProfundidad.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edtMedidasProfundidad.addTextChangedListener(new TextWatcher() {
            private boolean EnterD;
            DecimalFormat dec = new DecimalFormat("0.00");
            @Override public void afterTextChanged(Editable arg0) {   }
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String userInput = ""+s.toString();
                        // Every non-empty depth change recomputes price per mm from the price
                        // field with its sign and commas stripped. An empty depth leaves the last
                        // value. Unparsable text, or a zero price or depth, shows $0.00.
                        if (userInput.length() > 0) {
                            try{
                                double profundidad =  Double.parseDouble(userInput.replace(symbols.getCurrencySymbol(), "").replace(",",""));
                                if(!edtMedidasPrecio.getText().toString().equals("") ) {
                                    double precio =  Double.parseDouble(edtMedidasPrecio.getText().toString().replace(symbols.getCurrencySymbol(), "").replace(",",""));
                                    boolean bprecio = (precio > 0 ) ? true:false;
                                    boolean bprofundidad = (profundidad>0)? true:false;
                                    boolean bvalida = bprecio&bprofundidad;
                                    if(bvalida){
                                        double result= precio / profundidad;
                                        numPesosMilimetros1[0] = Float.parseFloat(String.valueOf(result));
                                        strNumPesosMilimetros1[0] = currencyFormato.format(numPesosMilimetros1[0]);
                                        edtMedidasPesosMilimetros.setText(strNumPesosMilimetros1[0]);
                                    }else{
                                        edtMedidasPesosMilimetros.setText("$0.00");
                                    }
                                }else{
                                    edtMedidasPesosMilimetros.setText("$0.00");
                                }
                            }catch(Exception ex)
                            {
                                edtMedidasPesosMilimetros.setText("$0.00");
                                ex.toString();
                            }
                        } }  });   }

    //Metodo para calcular el precio promedio de las llantas
    public void calcularPreciosPromedio() {
        // Averages the temp table's prices per tire type and writes them through
        // _daoFlota.editarPrecioPromedio as the fleet's new-tire and renewed-tire prices; success
        // enables Guardar and shows a toast. Any exception is swallowed. The fleet id comes from
        // the sIdFlota extra.
        String strPrecioLlantaNueva = "0";
        String strPrecioLlantaRenovada = "0";
        String Sql = "";
        try{
            new DecimalFormat("0.00");
            int intidUsuario=Global.IDUSUARIO;
            String strIdFlota = "";
            // Each subquery yields one value, repeated on every row of T, and only the first row
            // is read. sum/Count is the mean: type 1 prices 1000 and 1400 give 1200. ifnull turns
            // a type with no rows into 0.
            Sql=" SELECT DISTINCT T._id as _id ,ifnull((select Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=1 GROUP BY idTipoLlanta ),0) as CuentaOriginal" +
                    ",ifnull((select Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=2 GROUP BY idTipoLlanta ),0) as CuentaRenovada " +
                    ",ifnull((select sum(Precio)/Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=1 GROUP BY idTipoLlanta ),0) as TotalOriginal" +
                    ",ifnull((select sum(Precio)/Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=2 GROUP BY idTipoLlanta ),0) as TotalRenovada  " +
                    "FROM FLOTA_MEDIDAS_TEMP T ";

            Cursor cursor = manager.RegresaRegistros(Sql);
            // With an empty temp table no row comes back and the fleet prices are not updated.
            if(cursor.getCount()>0 ) {
                cursor.moveToFirst();
                // Only positive averages replace the "0" defaults, so a type with no prices is
                // written as 0.
                if(Float.parseFloat(cursor.getString(cursor.getColumnIndex("TotalOriginal")))>0){
                    strPrecioLlantaNueva=String.valueOf(Float.parseFloat(cursor.getString(cursor.getColumnIndex("TotalOriginal"))));
                }
                if(Float.parseFloat(cursor.getString(cursor.getColumnIndex("TotalRenovada")))>0){
                    strPrecioLlantaRenovada=String.valueOf(Float.parseFloat(cursor.getString(cursor.getColumnIndex("TotalRenovada"))));
                }
                _eFlota flota;
                flota = new _eFlota();
                // The fleet id is parsed from the extra, while the dialog takes its fleet from
                // Global.IDFLOTA.
                flota.setId(Integer.parseInt(sIdFlota));
                flota.setIdRenovadorBD(intidUsuario);
                flota.setIdFlotaBD(Global.IDFLOTABD);
                flota.setPrecioLlantaNueva(Double.parseDouble(strPrecioLlantaNueva));
                flota.setPrecioLlantaRenovada(Double.parseDouble(strPrecioLlantaRenovada));
                flota.setIdEstatus(intidEstatus);
                flota.setIdUsuario(intidUsuario);

                _daoFlota daoFlota = new _daoFlota(context);
                if(strIdFlota.equals("")) {
                    Boolean bolResult = daoFlota.editarPrecioPromedio(flota);
                    if (bolResult == true){
                        btnGuardar.setEnabled(true);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_agregar_medida), Toast.LENGTH_LONG).show();
                    }
                }

            }
            // The cursor is closed once it has been read; an exception before this point skips the
            // close.
            cursor.close();
        }catch (Exception e)
        {
            e.toString();
        }

    }
}
