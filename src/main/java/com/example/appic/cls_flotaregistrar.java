/*
 * Lets the user create a fleet record or edit an existing one, together with its contacts, vehicle
 * park and tyre measures. onCreate wires the spinners, fields and buttons. For an edit it then
 * calls cargarFlota to fill the views and the working tables CT_CONTACTOS, CT_PARQUEVEHICULAR and
 * FLOTA_MEDIDAS_TEMP; for a new fleet it calls LimpiarCampos to clear them. The contact, vehicle
 * and measure dialogs write to those tables, and calculaTotalParqueVehicular and
 * calcularPreciosPromedio recompute the footer totals and average prices from them. Saving runs
 * ValidaCampos, then either AgregarFlota (after validaFlotaDuplicada) or ModificarFlota, which
 * copy the form and the working tables through the DAO classes on a background thread. Selected
 * ids live in static strings that the listeners write and the save tasks read.
 */
package com.example.appic;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.sql.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Activity holding the form state for registering a fleet. Many fields are static, so their values
 * are shared by every instance and outlive any single one.
 *
 * Screen for creating or editing a fleet. It holds the company, location, route, tire and price
 * fields, a contact, and the vehicle park and tire size lists. Many fields are static, so every
 * instance shares them.
 *
 * Form for entering or editing one flota together with its contacts, vehicle park and tire
 * measures.
 *
 * Screen that returns to cls_flotas on back or home, with an overflow menu and a dialog for
 * editing one row of CT_CONTACTOS.
 *
 * The activity holds the currency formatting objects and the temporary measurement list that the
 * tyre measurement dialog reads and refreshes.
 *
 * Screen for registering a fleet together with its contacts, vehicle park and tire measures.
 */
public class cls_flotaregistrar extends AppCompatActivity {
    /**
     * Filled from daoMedidasTemp.verTodos() through adapterMedidasTemp, with one header row added
     * in onCreate; the measurement dialog and cargarFlota reload it after writing rows.
     */
    public ListView lsvMedidasLlantas;
    /**
     * Shows the vehicle park rows from daoParqueVehicular under a header row; its totals footer is
     * managed through lstParuqVehicular, which is the same ListView.
     */
    public ListView lsvParqueVehicular;
    Context context;
    private TextView txtFlota ;

    private Spinner spnEstado;
    private Spinner spnTipoRuta;
    private Spinner spnUtilizacion;
    private Spinner spnPresionLlanta;
    private Spinner spnProfundidadLlanta;
    private Spinner spnContacto;
    private Button btnMedidaLlantas;
    private EditText edtCiudad;
    private EditText edtContactoNombre;
    private EditText edtContactoTelefono;
    private EditText edtContactoEmail;
    private RadioButton optCompras;
    private Button  btnParqueVehicular;
    private Button btnGuardarFlota;
    private Button btnCancelarFlota;
    private ProgressDialog pb;
    private EditText edtEmpresa;

    /**
     * Set to the newest instance in onCreate and never cleared, so getmInstanceActivity keeps
     * returning that instance even after it finishes.
     */
    public static cls_flotaregistrar activity_llamadas = null;
    public static cls_flotaregistrar getmInstanceActivity(){
        return activity_llamadas;
    }
    private Cursor cursor;
    private SimpleCursorAdapter adapterContacto;
    private ArrayAdapter<CharSequence> adapterTipoRuta;
    private ArrayAdapter<CharSequence> adapterEstado;
    private ArrayAdapter<CharSequence> adapterUtilizacion;
    private ArrayAdapter<CharSequence> adapterPresion;
    private ArrayAdapter<CharSequence> adapterProfundidad;
    /**
     * Database helper: RegresaRegistros runs a SELECT and returns a Cursor, and ABC runs UPDATE,
     * INSERT and DELETE text. Several methods also create their own DBM for a single query.
     */
    DBM manager;
    private _daoFlota daoFlota;
    _daoFlotaMedidas daoFlotaMedidas;
    _daoParqueVehicular daoParqueVehicular;
    _daoFlotaParqueVehicular daoFlotaParqueVehicular;
    /**** access to DAO ****/
    _daoContactos daoContactos;
    _daoFlotasMedidadTemp daoMedidasTemp;
    _daoParqueVehicularTotales daoParqueVehicularTotales;
    _daoFlotaContactos daoFlotaContactos;
    /**
     * Entity objects the save tasks rebuild for the fleet and for each contact, vehicle park and
     * measure row before passing them to a DAO. Because they are static, the last one built stays
     * reachable from any instance.
     */
    public static _eFlotaContactos flotacontactos;
    //OBJETOS A USAR
    public static _eFlota flota;
    public static _eContactos contactos;
    public static _eFlotaParqueVehicular flotaparquevehicular;
    public static _eFlotaMedidas flotamedidas;
    private RadioGroup grpContacto;
    _AdaptadorParqueVehicular adapterParqueVehicular;
    // LISTADOS
    ArrayList<_eParqueVehicular> listaParqueVehicular;
    /**
     * ValidaCampos refuses to save while listaMedidasTemp is empty; the list is reassigned from
     * daoMedidasTemp.verTodos() after each write and before notifyDataSetChanged.
     */
    _AdaptadorFlotaMedidasTemp adapterMedidasTemp;
    ArrayList<_eFlotaMedidasTemp> listaMedidasTemp;
    //ARRAYS PARA RECIBIR DATOS
    ArrayList<_eContactos> listaContactos= null;
    //METODOS CRUD
    _eParqueVehicular c;
    /**
     * First row returned by _daoParqueVehicularTotales; calculaTotalParqueVehicular reads its four
     * totals into the footer.
     */
    _eParqueVehicularTotales eTotales ;
    ArrayList<_eParqueVehicularTotales> listaParqueVehicularTotales;
    /**
     * Copied from Global.NOMBREUSUARIO in onCreate and used as the title of the first overflow
     * menu item.
     */
    private  String strNombreUsuario =  null;
    private RadioButton optMantenimiento1;
    private EditText edtCascoOriginal;
    private  EditText edtPrimerRenovado;
    private EditText edtSegundoRenovado;
    private EditText edtTercerRenovado;
    private EditText edtReparacion;
    private EditText edtPesoPromedio;
    TextView _txtMedidasProfundidad;
    /**
     * The footer is inflated in onCreate but attached only by calculaTotalParqueVehicular, which
     * checks getFooterViewsCount first so it is added once.
     */
    LayoutInflater inflaterParqueVehicularFooter;
    View footerViewParqueVehicular;
    /**
     * Looked up with the same id as lsvParqueVehicular, so both names refer to one ListView.
     */
    ListView lstParuqVehicular;
    private EditText edtPrecioLlantaNueva;
    private EditText edtPrecioLlantaRenovada;
    /**
     * Set from Global.IDIOMA in onCreate: "en" gives a language-only locale and "es" gives Spanish
     * for Mexico. Every number and currency formatter in the class is built from it.
     */
    Locale localeCurrency = null;


    /**
     * Currency formatter for all price fields; with es-MX, 1500 is shown as "$1,500.00". To parse
     * the text back, the code strips the currency symbol and commas before Double.parseDouble.
     */
    NumberFormat currencyFormato;
    /**Variables que nos ayudan a guardar la información de la
     * cual se muestra en los spn seleccionados***/
    private static String strIdFlota;
    /**
     * The id fields hold the selected spinner item as text; validaFlotaDuplicada and the save
     * tasks parse them with Integer.parseInt. The *Nom fields hold names loaded by cargarFlota and
     * are cleared whenever an item is picked. Being static, they carry over between instances
     * until onCreate resets them.
     */
    private static String strTipoRuta;
    private static String strTipoRutaNom;
    private static String strEstado;
    private static String strEstadoNom;
    private static String strUtilizacion;
    private static String strUtilizacionNom;
    private static String strPresion;
    private static String strPresionNom;
    private static String strProfundidad;
    private static String strProfundidadNom;
    private static String strContacto;
    private static String strTipoContacto;
    /**
     * Set to the row count of the fleet query in cargarFlota; onCreate does not reset it, so a new
     * fleet keeps the value from an earlier edit.
     */
    public static  Integer numRegistro = 0;
    /**
     * Display rotation as text. onCreate records it the first time and the contact spinner updates
     * it; being static, it survives activity recreation.
     */
    public static String  strRotacion  = "";


    /**
     * Fleet id taken from the "cIdFlota" extra. Empty means a new fleet and selects AgregarFlota;
     * any other value selects ModificarFlota and is parsed as an int for every row that task
     * writes.
     */
    private  static String sIdFlota;
    /**
     * Formatted text last written to each price or weight field, e.g. "$250.00" for 250.
     */
    String strNumCascoOriginal ;
    String   strNumPrimerRenovado ;
    String strNumSegundoRenovado   ;
    String strNumTercerRenovado  ;
    String strNumReparacion ;
    String strNumPesoPromedio ;
    String strNumPrecioLlantaNueva ;
    String strNumPrecioLlantaRenovada ;

    /**
     * Numeric values parsed when a field loses focus or when cargarFlota loads it; the save tasks
     * parse the field text again rather than reading these.
     */
    float   numCascoOriginal = 0 ;
    float  numPrimerRenovado = 0 ;
    float numSegundoRenovado = 0   ;
    float numTercerRenovado = 0  ;
    float numReparacion = 0 ;
    float numPesoPromedio = 0 ;
    float numPrecioLlantaNueva = 0 ;
    float  numPrecioLlantaRenovada = 0 ;

    /**
     * Plain grouped number format of localeCurrency: 12500 becomes "12,500" in es-MX. symbols
     * supplies the currency symbol that prefixes the default "0.00" texts and is stripped before
     * parsing.
     */
    DecimalFormatSymbols symbols ;
    DecimalFormat formatter;

    /**
     * Builds the form in a fixed order: locale, views, default texts, static resets, listeners,
     * the two lists, then the new-or-edit branch and finally the price averages.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the resources the layout inflates already use the locale
        // from Global.IDIOMA.
        CambiarIdiomaApp();
        setContentView(R.layout.ly_flotaregistrar);
        context = this;
        activity_llamadas = this;
        pb = new ProgressDialog(this);
        manager = new DBM(this);
        setTitle(Html.fromHtml(getString(R.string.app_name_html)));

        // Remember the initial screen rotation
        int rotacion = getWindowManager().getDefaultDisplay().getRotation();
        // Only the first creation records the rotation, because the static field keeps its value
        // across recreations; later changes are tracked by the contact spinner listener.
        if (strRotacion.equals("")) {
            strRotacion = String.valueOf(rotacion);
        }

        // Only "en" and "es" set a locale, and the formatters on the next lines are built from
        // localeCurrency, so Global.IDIOMA is expected to hold one of those two values.
        if (Global.IDIOMA.equals("en")) {
            localeCurrency = new Locale(Global.IDIOMA);
        } else if (Global.IDIOMA.equals("es")) {
            localeCurrency = new Locale("es", "MX");
        }
        currencyFormato = NumberFormat.getCurrencyInstance(localeCurrency);
        // The cast relies on NumberFormat.getInstance returning a DecimalFormat for these locales;
        // symbols is read once and reused by the fields and dialogs.
        formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
        symbols = formatter.getDecimalFormatSymbols();
        strNombreUsuario = Global.NOMBREUSUARIO;

        txtFlota = (TextView) findViewById(R.id.txtFlota);
        edtEmpresa = (EditText) findViewById(R.id.edtEmpresa);
        spnEstado = (Spinner) findViewById(R.id.spnEstado);
        edtCiudad = (EditText) findViewById(R.id.edtCiudad);
        spnTipoRuta = (Spinner) findViewById(R.id.spnTipoRuta);
        edtPesoPromedio = (EditText) findViewById(R.id.edtPesoPromedio);
        spnProfundidadLlanta = (Spinner) findViewById(R.id.spnProfundidadLlanta);
        spnPresionLlanta = (Spinner) findViewById(R.id.spnPresionLlanta);
        spnUtilizacion = (Spinner) findViewById(R.id.spnUtilizacion);
        btnGuardarFlota = (Button) findViewById(R.id.btnGuardar);
        btnCancelarFlota = (Button) findViewById(R.id.btnCancelar);
        spnContacto = (Spinner) findViewById(R.id.spnContacto);
        grpContacto = (RadioGroup) findViewById(R.id.grpContacto);
        optMantenimiento1 = (RadioButton) findViewById(R.id.optMantenimiento1);
        optCompras = (RadioButton) findViewById(R.id.optCompras);
        edtContactoNombre = (EditText) findViewById(R.id.edtNombre);
        edtContactoEmail = (EditText) findViewById(R.id.edtEmail);
        edtContactoTelefono = (EditText) findViewById(R.id.edtTelefono);
        btnParqueVehicular = (Button) findViewById(R.id.btnParqueVehicular);
        lsvParqueVehicular = (ListView) findViewById(R.id.lsvParqueVehicular);
        btnMedidaLlantas = (Button) findViewById(R.id.btnMedidaLlantas);
        lsvMedidasLlantas = (ListView) findViewById(R.id.lsvMedidas);
        edtCascoOriginal = (EditText) findViewById(R.id.edtCascoOriginal);
        edtPrimerRenovado = (EditText) findViewById(R.id.edtPrimerRenovado);
        edtSegundoRenovado = (EditText) findViewById(R.id.edtSegundoRenovado);
        edtTercerRenovado = (EditText) findViewById(R.id.edtTercerRenovado);
        edtReparacion = (EditText) findViewById(R.id.edtReparacion);
        edtPrecioLlantaNueva = (EditText) findViewById(R.id.edtPromedioLlantaNueva);
        edtPrecioLlantaRenovada = (EditText) findViewById(R.id.edtPromedioLlantaRenovada);

        // Starting texts carry the currency symbol, e.g. "$0.00" in es-MX. The save tasks strip
        // the symbol and commas, so these parse to 0.0. The two average fields are disabled
        // because calcularPreciosPromedio writes them.
        edtPesoPromedio.setText("0");
        edtPrecioLlantaNueva.setText(symbols.getCurrencySymbol() + "0.00");
        edtPrecioLlantaRenovada.setText(symbols.getCurrencySymbol() + "0.00");
        edtCascoOriginal.setText(symbols.getCurrencySymbol() + "0.00");
        edtPrimerRenovado.setText(symbols.getCurrencySymbol() + "0.00");
        edtSegundoRenovado.setText(symbols.getCurrencySymbol() + "0.00");
        edtTercerRenovado.setText(symbols.getCurrencySymbol() + "0.00");
        edtReparacion.setText(symbols.getCurrencySymbol() + "0.00");
        edtPrecioLlantaNueva.setEnabled(false);
        edtPrecioLlantaRenovada.setEnabled(false);

        manager = new DBM(this);
        // Clears the static and global state an earlier visit may have left; cargarFlota fills it
        // again when an existing fleet is opened.
        Global.IDFLOTABD = 0;
        strIdFlota = "";
        sIdFlota = "";
        strEstadoNom = "";
        strTipoRutaNom = "";
        strPresionNom = "";
        strProfundidadNom = "";
        strUtilizacionNom = "";
        strContacto = "";
        // Starts on the maintenance contact type, which matches the first radio button in
        // grpContacto.
        strTipoContacto = getResources().getString(R.string.str_matenimiento1);

        adapterEstado = Utils.cargarEstados(context, String.valueOf(Global.IDPAIS), Global.IDIOMA);
        spnEstado.setAdapter(adapterEstado);
        spnEstado.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public int position;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long arg3) {
                // The item id is kept as text for the save tasks; ValidaCampos treats id 0 as no
                // choice. Any pick clears the state name loaded by cargarFlota.
                strEstado = String.valueOf(spnEstado.getSelectedItemId());
                try {
                    if (strEstadoNom != "") {
                        strEstadoNom = "";
                    }
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Error: " + ex.toString(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        adapterTipoRuta = Utils.cargarTipoRuta(this, Global.IDIOMA);
        spnTipoRuta.setAdapter(adapterTipoRuta);
        spnTipoRuta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public int position;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long arg3) {
                // Same pattern for route type: the id is stored as text and the loaded name is
                // cleared.
                strTipoRuta = String.valueOf(spnTipoRuta.getSelectedItemId());
                if (!strTipoRutaNom.equals("")) {
                    strTipoRutaNom = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        adapterProfundidad = Utils.cargarProfundidadLlanta(this);
        spnProfundidadLlanta.setAdapter(adapterProfundidad);
        spnProfundidadLlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public int position;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long arg3) {
                // Depth uses the adapter's item id directly, whereas pressure and utilisation look
                // up their lists by position.
                strProfundidad = String.valueOf(spnProfundidadLlanta.getSelectedItemId());
                if (!strProfundidadNom.equals("")) {
                    strProfundidadNom = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        adapterPresion = Utils.cargarPresionLlanta(this);
        spnPresionLlanta.setAdapter(adapterPresion);
        spnPresionLlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long arg3) {
                // Position 0 is the placeholder entry
                if (posicion != 0) {
                    // Position 3 reads index 2 of Utils.presionllantaList, because the placeholder
                    // shifts every entry by one. Picking the placeholder leaves the previous
                    // strPresion in place.
                    strPresion = String.valueOf(Utils.presionllantaList.get(posicion - 1).getId());
                }
                if (!strPresionNom.equals("")) {
                    strPresionNom = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        adapterUtilizacion = Utils.cargarUtilizacion(this, Global.IDIOMA);
        spnUtilizacion.setAdapter(adapterUtilizacion);
        spnUtilizacion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long arg3) {
                // Position 0 is the placeholder entry
                if (posicion != 0) {
                    // Same one-position offset for utilisation. The placeholder keeps the previous
                    // value, which cargarFlota may have set to "0".
                    strUtilizacion = String.valueOf(Utils.utilizacionList.get(posicion - 1).getId());
                }
                if (!strUtilizacionNom.equals("")) {
                    strUtilizacionNom = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Contacts are loaded for the type in strTipoContacto; the radio group replaces the
        // adapter when the type changes.
        adapterContacto = Utils.cargarContactos(context, Global.IDIOMA, strTipoContacto);
        spnContacto.setAdapter(adapterContacto);
        grpContacto.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The index is the checked button's position among grpContacto's children, so the
                // first child means maintenance and the second purchasing. Any other child leaves
                // the type and adapter unchanged.
                View radioButton = grpContacto.findViewById(checkedId);
                int index = grpContacto.indexOfChild(radioButton);
                if (index == 0) {
                    strTipoContacto = getResources().getString(R.string.str_matenimiento1);
                    adapterContacto = Utils.cargarContactos(context, Global.IDIOMA, strTipoContacto);
                    spnContacto.setAdapter(adapterContacto);
                } else if (index == 1) {
                    strTipoContacto = getResources().getString(R.string.str_compras);
                    adapterContacto = Utils.cargarContactos(context, Global.IDIOMA, strTipoContacto);
                    spnContacto.setAdapter(adapterContacto);
                }
            }
        });
        spnContacto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public int position;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long arg3) {
                // Id 0 is the placeholder, so resetting the spinner to it in limpiarContactos
                // opens no dialog.
                if (!String.valueOf(spnContacto.getSelectedItemId()).equals("0")) {
                    int cId = (int) spnContacto.getSelectedItemId();
                    int rotacion = getWindowManager().getDefaultDisplay().getRotation();
                    // A selection fired by a screen rotation does not open the dialog
                    if (rotacion == Integer.parseInt(strRotacion)) {
                        // The text from Utils.cargarContacto becomes the dialog's type label;
                        // DialogoContacto shows the position field only when that label is "Otro".
                        String cValor = Utils.cargarContacto(String.valueOf(cId));
                        spnContacto.getSelectedItem().toString();
                        DialogoContacto(cId, cValor, sIdFlota);
                    } else {
                        // Storing the new rotation means only the first selection after a rotation
                        // is skipped; the next real pick opens the dialog.
                        strRotacion = String.valueOf(rotacion);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Company and city select their text on focus, so typing replaces it, and hide the
        // keyboard when focus leaves.
        edtEmpresa.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtEmpresa.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        edtCiudad.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtCiudad.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        edtPesoPromedio.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    try {
                        edtPesoPromedio.selectAll();
                    } catch (Throwable e) {
                        e.toString();
                    }
                }
                if (!hasFocus) {
                    try {
                        // Leaving the field reformats the weight, so "12500" becomes "12,500".
                        // Text that does not parse, such as a value that already contains a
                        // grouping comma, stays as it is because the catch ignores the failure.
                        numPesoPromedio = Float.parseFloat(edtPesoPromedio.getText().toString().trim());
                        strNumPesoPromedio = formatter.format(numPesoPromedio);
                        edtPesoPromedio.setText(strNumPesoPromedio);
                    } catch (Throwable e) {
                        e.toString();
                    }
                    hideKeyboard(v);
                }
            }
        });

        // Each spinner hides the keyboard on touch and returns false, so the touch still reaches
        // the spinner and opens its list.
        spnEstado.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtEmpresa.getWindowToken(), 0);
                return false;
            }
        });
        spnTipoRuta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtEmpresa.getWindowToken(), 0);
                return false;
            }
        });
        spnProfundidadLlanta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtEmpresa.getWindowToken(), 0);
                return false;
            }
        });
        spnPresionLlanta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtEmpresa.getWindowToken(), 0);
                return false;
            }
        });
        spnUtilizacion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtEmpresa.getWindowToken(), 0);
                return false;
            }
        });
        // A view keeps only one touch listener, so this second one for spnEstado replaces the
        // first, which has the same behaviour.
        spnEstado.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtEmpresa.getWindowToken(), 0);
                return false;
            }
        });
        spnContacto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtEmpresa.getWindowToken(), 0);
                return false;
            }
        });

        edtContactoNombre.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtContactoNombre.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        edtContactoEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtContactoEmail.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        edtContactoTelefono.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtContactoTelefono.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        // Price fields are shown in currency format once they lose focus
        edtCascoOriginal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtCascoOriginal.setSelectAllOnFocus(true);
                    edtCascoOriginal.selectAll();
                }
                if (!hasFocus) {
                    try {
                        // Typing "150" and leaving shows "$150.00" in es-MX. Already formatted
                        // text fails Float.parseFloat and stays as it is; select-all on focus lets
                        // new typing replace it.
                        numCascoOriginal = Float.parseFloat(edtCascoOriginal.getText().toString().trim());
                        strNumCascoOriginal = currencyFormato.format(numCascoOriginal);
                        edtCascoOriginal.setText(strNumCascoOriginal);
                    } catch (Throwable e) {
                        e.toString();
                    }
                    hideKeyboard(v);
                }
            }
        });
        edtPrimerRenovado.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtPrimerRenovado.setSelectAllOnFocus(true);
                    edtPrimerRenovado.selectAll();
                }
                if (!hasFocus) {
                    try {
                        numPrimerRenovado = Float.parseFloat(edtPrimerRenovado.getText().toString().trim());
                        strNumPrimerRenovado = currencyFormato.format(numPrimerRenovado);
                        edtPrimerRenovado.setText(strNumPrimerRenovado);
                    } catch (Throwable e) {
                        e.toString();
                    }
                    hideKeyboard(v);
                }
            }
        });
        edtSegundoRenovado.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtSegundoRenovado.setSelectAllOnFocus(true);
                    edtSegundoRenovado.selectAll();
                }
                if (!hasFocus) {
                    try {
                        numSegundoRenovado = Float.parseFloat(edtSegundoRenovado.getText().toString().trim());
                        strNumSegundoRenovado = currencyFormato.format(numSegundoRenovado);
                        edtSegundoRenovado.setText(strNumSegundoRenovado);
                    } catch (Throwable e) {
                        e.toString();
                    }
                    hideKeyboard(v);
                }
            }
        });
        edtTercerRenovado.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtTercerRenovado.setSelectAllOnFocus(true);
                    edtTercerRenovado.selectAll();
                }
                if (!hasFocus) {
                    try {
                        numTercerRenovado = Float.parseFloat(edtTercerRenovado.getText().toString().trim());
                        strNumTercerRenovado = currencyFormato.format(numTercerRenovado);
                        edtTercerRenovado.setText(strNumTercerRenovado);
                    } catch (Throwable e) {
                        e.toString();
                    }
                    hideKeyboard(v);
                }
            }
        });
        edtReparacion.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtReparacion.setSelectAllOnFocus(true);
                    edtReparacion.selectAll();
                }
                if (!hasFocus) {
                    try {
                        numReparacion = Float.parseFloat(edtReparacion.getText().toString().trim());
                        strNumReparacion = currencyFormato.format(numReparacion);
                        edtReparacion.setText(strNumReparacion);
                    } catch (Throwable e) {
                        e.toString();
                    }
                    hideKeyboard(v);
                }
            }
        });

        // Returns to the fleet list and finishes, so this form leaves the back stack.
        btnCancelarFlota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), cls_flotas.class));
                finish();
            }
        });
        btnGuardarFlota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ValidaCampos shows its own message; when a check fails, the button stays
                // enabled.
                if (ValidaCampos()) {
                    // The button stays disabled while a task runs. It is enabled again for a
                    // duplicate fleet, or by onPostExecute when STATUS_PROCESO is
                    // ERROR_REGISTRO_FLOTA; any other outcome leaves it disabled.
                    btnGuardarFlota.setEnabled(false);
                    if (sIdFlota.equals("")) {
                        // Only a new fleet is checked for duplicates; an edit goes straight to
                        // ModificarFlota.
                        if (!validaFlotaDuplicada()) {
                            new AgregarFlota().execute("", "");
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.error_flota_duplicada), Toast.LENGTH_LONG).show();
                            btnGuardarFlota.setEnabled(true);
                        }
                    } else if (!sIdFlota.equals("")) {
                        new ModificarFlota().execute("", "");
                    }
                }
            }
        });
        btnParqueVehicular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the vehicle dialog in insert mode; rows saved there are marked "I" for the
                // save tasks.
                DialogoParqueVehicular("0", "I", context);
            }
        });
        btnMedidaLlantas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the tyre measurement dialog; each row it saves goes into the temporary
                // measures and updates the price averages.
                DialogoMedidaLlanta(sIdFlota, context);
            }
        });

        daoParqueVehicular = new _daoParqueVehicular(this);
        // The lists are built from the current working tables before the new-or-edit branch clears
        // or refills them.
        listaParqueVehicular = daoParqueVehicular.verTodos();
        adapterParqueVehicular = new _AdaptadorParqueVehicular(listaParqueVehicular, this, daoParqueVehicular, this);
        try {
            lsvParqueVehicular.setAdapter(adapterParqueVehicular);
            // The header is added once; it stays in place when the adapter is replaced later in
            // this method or in cargarFlota.
            FrameLayout headerLayout = (FrameLayout) getLayoutInflater()
                    .inflate(R.layout.ly_parquevehicular_item_header, null);
            lsvParqueVehicular.addHeaderView(headerLayout);
            inflaterParqueVehicularFooter = getLayoutInflater();
            // The footer is only inflated here. removeFooterView finds nothing to remove, and
            // calculaTotalParqueVehicular attaches the footer when getFooterViewsCount is 0, so
            // the totals row appears once.
            footerViewParqueVehicular = inflaterParqueVehicularFooter.inflate(R.layout.ly_parquevehicular_item_footer, null);
            lstParuqVehicular = (ListView) findViewById(R.id.lsvParqueVehicular);
            lstParuqVehicular.removeFooterView(footerViewParqueVehicular);
            calculaTotalParqueVehicular();
        } catch (Exception e) {
            e.toString();
            Toast.makeText(getApplication(), "Error", Toast.LENGTH_SHORT).show();
        }

        daoMedidasTemp = new _daoFlotasMedidadTemp(this);
        listaMedidasTemp = daoMedidasTemp.verTodos();
        adapterMedidasTemp = new _AdaptadorFlotaMedidasTemp(listaMedidasTemp, this, daoMedidasTemp, this);
        try {
            lsvMedidasLlantas.setAdapter(adapterMedidasTemp);
            FrameLayout headerMedidasLlantaLayout = (FrameLayout) getLayoutInflater()
                    .inflate(R.layout.ly_medidasllanta_item_header, null);
            lsvMedidasLlantas.addHeaderView(headerMedidasLlantaLayout);
        } catch (Exception e) {
            e.toString();
            Toast.makeText(getApplication(), "Error", Toast.LENGTH_SHORT).show();
        }

        // An empty id means a new fleet, otherwise the fleet is edited
        sIdFlota = getIntent().getExtras().getString("cIdFlota");
        if (!sIdFlota.equals("")) {
            txtFlota.setText(getResources().getString(R.string.str_Editar_Flota));
            // cargarFlota fills the views first, then refills the working tables with this fleet's
            // contacts, vehicle park and measures.
            cargarFlota(sIdFlota);
        } else {
            // A new fleet starts from cleared working tables. The lists built earlier were read
            // before the clear, so they are read again here.
            LimpiarCampos();
            listaParqueVehicular = daoParqueVehicular.verTodos();
            adapterParqueVehicular = new _AdaptadorParqueVehicular(listaParqueVehicular, this, daoParqueVehicular, this);
            try {
                lsvParqueVehicular.setAdapter(adapterParqueVehicular);
                calculaTotalParqueVehicular();
            } catch (Exception e) {
                e.toString();
                Toast.makeText(getApplication(), "Error", Toast.LENGTH_SHORT).show();
            }
            listaMedidasTemp = daoMedidasTemp.verTodos();
            adapterMedidasTemp = new _AdaptadorFlotaMedidasTemp(listaMedidasTemp, this, daoMedidasTemp, this);
            try {
                lsvMedidasLlantas.setAdapter(adapterMedidasTemp);
            } catch (Exception e) {
                e.toString();
                Toast.makeText(getApplication(), "Error", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs in both branches: an edit shows averages of the copied measures, and a new fleet
        // keeps "$0.00" because its empty table returns no row.
        calcularPreciosPromedio();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    //FLOTAS - LLENAR CAMPOS CON DATOS DE DB
    /*
     * Recibe por parametro el id del registro seleccionado.
     * */
    private void cargarFlota(String sId) {
        // Fills the form from one FLOTA row, then prepares the working tables for editing:
        // CT_CONTACTOS gets this fleet's contacts, CT_PARQUEVEHICULAR its quantities and
        // FLOTA_MEDIDAS_TEMP its measures. Any exception sets Global.STATUS_PROCESO to
        // ERROR_CONEXION and can leave the form partly filled.
        try {
            // FILTRO DE ESTADO
            String _strEstado = " Estado_en_US ";
            String _strUtilizacion = " Utilizacion_en_US ";
            if(Global.IDIOMA.equals("es")) {
                _strEstado = " Estado_es_ES ";
                _strUtilizacion = " Utilizacion_es_ES ";
            }

            // SELECT DE FLOTA
            String strSelect = " SELECT F.*, "+ _strEstado + " AS Estado," +
                    "T.TipoRuta_es_ES as TipoRuta," +
                    "P.ProfundidadLlanta," +
                    "R.PresionLlanta  , "+ _strUtilizacion + " Utilizacion  ," +
                    "F.idContacto,F.ContactoNombre,F.ContactoEmail,F.ContactoTelefono  ," +
                    "F.PrecioLlantaNueva,F.PrecioLlantaRenovada,F.CascoOriginal,F.PrimerRenovado,F.SegundoRenovado,F.TercerRenovado,F.Reparacion" +
                    "  FROM FLOTA  F " +
                    " LEFT JOIN CT_ESTADO E ON F.idEstado=E._Id AND E.idPais='"+ Global.IDPAIS+"' " +
                    " LEFT JOIN CT_TIPORUTA T ON F.idTipoRuta=T._id " +
                    " LEFT JOIN CT_PROFUNDIDADLLANTA  P ON F.idProfundidad=P._id " +
                    " LEFT JOIN CT_PRESIONLLANTA  R ON F.idPresion =R._id " +
                    " LEFT JOIN CT_UTILIZACION U ON F.idUtilizacion=U._id" +
                    " WHERE  F.idRenovadorBD ='" + Global.IDUSUARIO+"' AND F._ID = '"+sId.trim()+"'  AND  F.IDESTATUS=1 ";

            Cursor c = manager.RegresaRegistros(strSelect);

            if (c != null && c.getCount() > 0) {
                // STATUS EDICION
                c.moveToFirst();
                numRegistro = c.getCount();

                // STORE ID BD
                Global.IDFLOTABD = Integer.parseInt(c.getString(c.getColumnIndex("idFlotaBD")));

                // DATOS GENERALES
                edtEmpresa.setText(c.getString(c.getColumnIndex("Empresa")));
                strEstadoNom = c.getString(c.getColumnIndex("Estado"));
                strEstado = String.valueOf(c.getInt(c.getColumnIndex("idEstado")));
                // The spinner position is set to the stored id, so catalogue ids are expected to
                // equal adapter positions, with the placeholder at position 0.
                spnEstado.setSelection(c.getInt(c.getColumnIndex("idEstado")));

                strTipoRutaNom = c.getString(c.getColumnIndex("TipoRuta"));
                strTipoRuta = String.valueOf(c.getInt(c.getColumnIndex("idTipoRuta")));
                spnTipoRuta.setSelection(c.getInt(c.getColumnIndex("idTipoRuta")));

                strProfundidadNom = c.getString(c.getColumnIndex("ProfundidadLlanta"));
                strProfundidad = String.valueOf(c.getInt(c.getColumnIndex("idProfundidad")));
                spnProfundidadLlanta.setSelection(c.getInt(c.getColumnIndex("idProfundidad")));

                strPresionNom = c.getString(c.getColumnIndex("PresionLlanta"));
                strPresion = String.valueOf(c.getInt(c.getColumnIndex("idPresion")));
                spnPresionLlanta.setSelection(c.getInt(c.getColumnIndex("idPresion")));

                // Utilisation defaults to the placeholder and "0"; only a stored id above 0
                // selects a value.
                strUtilizacionNom = ""; strUtilizacion = "0";
                spnUtilizacion.setSelection(0);

                if (c.getInt(c.getColumnIndex("idUtilizacion")) > 0) {
                    strUtilizacionNom = c.getString(c.getColumnIndex("Utilizacion"));
                    strUtilizacion = String.valueOf(c.getInt(c.getColumnIndex("idUtilizacion")));
                    spnUtilizacion.setSelection(c.getInt(c.getColumnIndex("idUtilizacion")));
                }


                edtCiudad.setText(c.getString(c.getColumnIndex("Ciudad")));
                edtPesoPromedio.setText(c.getString(c.getColumnIndex("PesoPromedio")));

                // DATOS DE CONTACTOS
                // CARGAR VALORES A LA LISTA DE CONTACTOS
                if(c.getString(c.getColumnIndex("idContacto")).equals("4")) {
                    strTipoContacto = getResources().getString(R.string.str_matenimiento1);
                    optMantenimiento1.setChecked(true);
                    optCompras.setChecked(false);
                } else if(c.getString(c.getColumnIndex("idContacto")).equals("7")) {
                    strTipoContacto = getResources().getString(R.string.str_compras);
                    optMantenimiento1.setChecked(false);
                    optCompras.setChecked(true);
                }

                // CARGAR LOS CONTACTOS EN EL SPINNER
                adapterContacto = Utils.cargarContactos(context, Global.IDIOMA,strTipoContacto);
                spnContacto.setAdapter(adapterContacto);
                edtContactoNombre.setText(c.getString(c.getColumnIndex("ContactoNombre")));
                edtContactoEmail.setText(c.getString(c.getColumnIndex("ContactoEmail")));
                edtContactoTelefono.setText(c.getString(c.getColumnIndex("ContactoTelefono")));

                // DATOS DEL SERVICIO
                numCascoOriginal = Float.parseFloat(c.getString(c.getColumnIndex("CascoOriginal")));
                strNumCascoOriginal = currencyFormato.format(numCascoOriginal);
                edtCascoOriginal.setText(strNumCascoOriginal);

                numPrimerRenovado = Float.parseFloat(c.getString(c.getColumnIndex("PrimerRenovado")));
                strNumPrimerRenovado = currencyFormato.format(numPrimerRenovado);
                edtPrimerRenovado.setText(strNumPrimerRenovado);

                numSegundoRenovado =Float.parseFloat(c.getString(c.getColumnIndex("SegundoRenovado")));
                strNumSegundoRenovado = currencyFormato.format(numSegundoRenovado);
                edtSegundoRenovado.setText(strNumSegundoRenovado);

                numTercerRenovado =  Float.parseFloat(c.getString(c.getColumnIndex("TercerRenovado")));
                strNumTercerRenovado = currencyFormato.format(numTercerRenovado);
                edtTercerRenovado.setText(strNumTercerRenovado);

                numReparacion =  Float.parseFloat(c.getString(c.getColumnIndex("Reparacion")));
                strNumReparacion = currencyFormato.format(numReparacion);
                edtReparacion.setText(strNumReparacion);

                numPrecioLlantaNueva =  Float.parseFloat(c.getString(c.getColumnIndex("PrecioLlantaNueva")));
                strNumPrecioLlantaNueva = currencyFormato.format(numPrecioLlantaNueva);
                edtPrecioLlantaNueva.setText(strNumPrecioLlantaNueva);

                numPrecioLlantaRenovada =  Float.parseFloat(c.getString(c.getColumnIndex("PrecioLlantaRenovada")));
                strNumPrecioLlantaRenovada = currencyFormato.format(numPrecioLlantaRenovada);
                edtPrecioLlantaRenovada.setText(strNumPrecioLlantaRenovada);

                // LIMPIAR CAMPOS
                LimpiarCampos();

                // MOVER DATOS DE FLOTA_CONTACTOS A COMPLEMENTOS DE CT_CONTACTOS
                DBM daoTemp = new DBM(this);
                // Each FLOTA_CONTACTOS row of this fleet is copied, in _id order, onto the
                // CT_CONTACTOS row whose _id equals its idContacto.
                String strSelectTemp = "SELECT DISTINCT * FROM FLOTA_CONTACTOS WHERE  idRenovadorBD='"+Global.IDUSUARIO+"' AND idFlota='"+sId.trim()+"' ORDER BY _id ";
                Cursor cursorTemp = daoTemp.RegresaRegistros(strSelectTemp);

                if(cursorTemp!=null) {
                    if (cursorTemp.getCount() > 0) {
                        // moveToNext from the starting position lands on the first row; the loop
                        // then walks to the end.
                        cursorTemp.moveToNext();
                        while (!cursorTemp.isAfterLast()) {
                            try{
                                // ACTUALIZAR REGISTRO EXISTENTE!! (LAS COMILLAS SIMPLES SE DUPLICAN PARA EL LITERAL SQL)
                                String strContactos = " UPDATE CT_CONTACTOS SET  Nombre ='" + String.valueOf(cursorTemp.getString(cursorTemp.getColumnIndex("Nombre"))).replace("'", "''") + "'  ,Email ='" + String.valueOf(cursorTemp.getString(cursorTemp.getColumnIndex("Email"))).replace("'", "''") + "'  ,Telefono ='" + String.valueOf(cursorTemp.getString(cursorTemp.getColumnIndex("Telefono"))).replace("'", "''") + "'  ,Puesto ='" + String.valueOf(cursorTemp.getString(cursorTemp.getColumnIndex("Puesto"))).replace("'", "''") + "'  WHERE _id='" + String.valueOf(cursorTemp.getString(cursorTemp.getColumnIndex("idContacto"))).replace("'", "''") + "'";
                                daoTemp.ABC(strContactos);
                            }
                            catch (Throwable e) {
                                e.printStackTrace();
                                e.toString();
                            }

                            cursorTemp.moveToNext();
                        }
                    }
                    cursorTemp.close();
                }

                // LLENAR TABLA DE PARQUE VEHICULAR TEMPORAL PARA ACTUALIZAR REGISTROS
                String strUpdateParqueVehicular  = " UPDATE CT_PARQUEVEHICULAR  Set Cantidad=ifnull((SELECT Cantidad FROM FLOTA_PARQUEVEHICULAR WHERE CT_PARQUEVEHICULAR._id = FLOTA_PARQUEVEHICULAR.idParqueVehicular AND FLOTA_PARQUEVEHICULAR.idFlota='"+sId.trim()+"' ),'0')  , KmxMes=ifnull((SELECT KmxMes FROM FLOTA_PARQUEVEHICULAR WHERE CT_PARQUEVEHICULAR._id = FLOTA_PARQUEVEHICULAR.idParqueVehicular AND FLOTA_PARQUEVEHICULAR.idFlota='"+sId.trim()+"'),'0.0')  , TipoOperacion='' ;";
                manager.ABC(strUpdateParqueVehicular);

                // ACTUALIZAR LA LISTA DE DATOS.
                listaParqueVehicular = daoParqueVehicular.verTodos();
                // The list is reassigned before the adapter is notified; the footer totals are
                // then recomputed from the updated table.
                adapterParqueVehicular.notifyDataSetChanged();

                // CALCULAR PARQUE VEHICULAR
                calculaTotalParqueVehicular();

                // LLENAR TABLA DE MEDIDAS PARA LA MODIFICACIÓN
                String strInsertMedidas = " insert into FLOTA_MEDIDAS_TEMP  " +
                        " select FM.idMedidaLlanta,ML.MedidaLlanta," +
                        "FM.idTipoLlanta,TL.TipoLlanta_"+ Global.IDIOMA_APP +"," +
                        "FM.idPosicionLlanta," +
                        "PO.PosicionLlanta_"+Global.IDIOMA_APP+"   ," +
                        "Precio,Profundidad,Retiro,Preciomm,'' as TipoOperacion  " +
                        "  from FLOTA_MEDIDAS FM " +
                        "  INNER JOIN CT_MEDIDALLANTA ML ON FM.idMedidaLlanta=ML._id   INNER JOIN CT_TIPOLLANTA TL ON FM.idTipoLlanta=TL._id   INNER JOIN CT_POSICIONLLANTA PO ON FM.idPosicionLlanta=PO._id  " +
                        " WHERE  FM.idRenovadorBD='"+Global.IDUSUARIO+"' AND FM.idFlota='"+sId.trim()+"' AND FM.idEstatus<>2 ;";
                manager.ABC(strInsertMedidas);

                // ACTUALIZAR LA LISTA DE DATOS.
                listaMedidasTemp = daoMedidasTemp.verTodos();
                adapterMedidasTemp.notifyDataSetChanged();

            } else {
                // No active fleet with this id for the user: the message is shown and the working
                // tables are left as they were.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_cargar_flota), Toast.LENGTH_LONG).show();
            }
            // Reached only when no exception was thrown earlier; otherwise the catch runs and the
            // cursor is not closed here.
            if (c != null) c.close();
        }
        catch (Throwable e) {
            e.printStackTrace();
            e.toString();
            Global.STATUS_PROCESO = "ERROR_CONEXION";
        }
    }

    // VALIDA LOS CAMPOS OBLIGATORIOS Y EL FORMATO DEL CORREO ELECTRÓNICO
    private Boolean ValidaCampos() {
        // The checks form one else-if chain in screen order, so only the first failure is
        // reported: an empty company together with an empty email shows only the company message.
        // A spinner id of 0 counts as no choice, and both lists must hold at least one row.
        String strMensaje = "";
        if (edtEmpresa.getText().toString().trim().equals("")) strMensaje = getResources().getString(R.string.str_error_empresa);
        else if (spnEstado.getSelectedItem()==null || spnEstado.getSelectedItemId()==0) strMensaje = getResources().getString(R.string.str_error_estado);
        else if (edtCiudad.getText().toString().trim().equals("")) strMensaje = getResources().getString(R.string.str_error_ciudad);
        else if (spnTipoRuta.getSelectedItem()==null || spnTipoRuta.getSelectedItemId()==0) strMensaje = getResources().getString(R.string.str_error_tipo_ruta);

        else if (spnProfundidadLlanta.getSelectedItem()==null || spnProfundidadLlanta.getSelectedItemId()==0) strMensaje = getResources().getString(R.string.str_error_profundidad);
        else if (spnPresionLlanta.getSelectedItem()==null || spnPresionLlanta.getSelectedItemId()==0) strMensaje = getResources().getString(R.string.str_error_presion);

        else if (spnUtilizacion.getSelectedItem()==null || spnUtilizacion.getSelectedItemId()==0) strMensaje = getResources().getString(R.string.str_error_utilizacion);

        else if (edtContactoNombre.getText().toString().trim().equals("")) strMensaje = getResources().getString(R.string.str_error_contacto_nombre);
        else if (edtContactoEmail.getText().toString().trim().equals("")) strMensaje = getResources().getString(R.string.str_error_contacto_email);
        else if (edtContactoTelefono.getText().toString().trim().equals("")) strMensaje = getResources().getString(R.string.str_error_contacto_telefono);

        else if (listaParqueVehicular.size() == 0) strMensaje = getResources().getString(R.string.str_error_parque_vehicular);
        else if (listaMedidasTemp.size() == 0) strMensaje = getResources().getString(R.string.str_error_medida_llanta);


        // The e-mail format is checked last, once every required field is present.
        else if (!ValidarMail(edtContactoEmail.getText().toString().trim())) strMensaje =  getResources().getString(R.string.str_error_email_no_valido);

        // An empty message means every check passed.
        if (!strMensaje.equals("")) {
            Toast.makeText(getApplicationContext(), strMensaje, Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Opens the fleet list without calling super or finish, so this activity stays below it in the
     * back stack.
     */
    public void onBackPressed() {
        Intent intent = new Intent(cls_flotaregistrar.this, cls_flotas.class);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {

        // The first overflow item is titled with the user name.
        getMenuInflater().inflate(R.menu.overflow, paramMenu);
        MenuItem menuItem = paramMenu.findItem(R.id.item1);
        menuItem.setTitle(strNombreUsuario);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home opens the fleet list without finishing, like onBackPressed; item3 asks before
        // closing. super.onOptionsItemSelected runs for every item.
        int id = item.getItemId();

        if(id== R.id.item1){
            item.setTitle(strNombreUsuario);
        }
        else if (id == R.id.item2) {
            Intent intent = new Intent(cls_flotaregistrar.this, cls_acercade.class);
            startActivity(intent);
        } else if (id == R.id.item3) {
            cerrarAplicacion();
        } else if (id == android.R.id.home) {
            Intent intent = new Intent(cls_flotaregistrar.this, cls_flotas.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Non-cancelable confirmation. Yes calls finishAffinity, which finishes this activity and
     * those below it in the same task; no only closes the dialog.
     */
    public void cerrarAplicacion() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(getResources().getString(R.string.str_cerrar_sesion))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_cerrar_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        cls_flotaregistrar.this.finishAffinity();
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
     * Hides the soft keyboard using the window token of the given view.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Sets the default locale and the base context configuration from Global.IDIOMA; like
     * onCreate, it handles only "en" and "es".
     */
    private void CambiarIdiomaApp() {
        //Cambiar idioma de la app
        Locale locale= null;
        if (Global.IDIOMA.equals("en")){
            locale = new Locale(Global.IDIOMA);
        }else if (Global.IDIOMA.equals("es")){
            locale = new Locale("es","MX");
        }

        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Shows the contact whose id is intTipoContactoDialog so it can be viewed and edited. Saving
     * writes CT_CONTACTOS only; the save tasks later copy every CT_CONTACTOS row into the fleet's
     * contacts. The dialog ignores back and outside touches, so only its two buttons close it.
     */
    void DialogoContacto(final Integer intTipoContactoDialog,final String strTipoContacto,String sIdFlota){
        final Dialog dialogoContactos = new Dialog(cls_flotaregistrar.this);
        dialogoContactos.setCanceledOnTouchOutside(false);
        dialogoContactos.setCancelable(false);
        dialogoContactos.setContentView(R.layout.ly_contactos_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogoContactos.getWindow().getAttributes());
        // The width is the display width less the global margin; the height is the display height
        // less its margin and a further 500.
        lp.width = Global.DISPLAY_WIDTH - Global.MARGEN_DISPLAY_WIDTH;
        lp.height = Global.DISPLAY_HEIGHT - Global.MARGEN_DISPLAY_HEIGHT - 500;
        lp.x = 1;
        lp.y = 1;
        dialogoContactos.getWindow().setAttributes(lp);
        dialogoContactos.show();
        Button btnContactoGuardar = (Button)dialogoContactos.findViewById(R.id.btnContactoGuardar);
        Button btnContactoCancelar = (Button)dialogoContactos.findViewById(R.id.btnContactoCancelar);
        // managerContacto serves only the lookup that follows.
        DBM managerContacto = new DBM(cls_flotaregistrar.this);
        final TextView txtTipoContacto = (TextView)dialogoContactos.findViewById(R.id.txtTipoContacto);
        final TextView txtContactoPuesto = (TextView)dialogoContactos.findViewById(R.id.txtContactoPuesto);
        final EditText edtContactoPuesto = (EditText) dialogoContactos.findViewById(R.id.edtContactoPuesto);
        final EditText edtContactoTelefono = (EditText) dialogoContactos.findViewById(R.id.edtContactoTelefono);
        EditText edtContactoEmail = (EditText) dialogoContactos.findViewById(R.id.edtContactoEmail);
        EditText edtContactoNombre = (EditText) dialogoContactos.findViewById(R.id.edtContactoNombre);
        // For a new fleet the fields start empty; the lookup still overwrites them when the
        // contact has stored data.
        if(sIdFlota.equals("")){
            edtContactoNombre.setText("");
            edtContactoEmail.setText("");
            edtContactoTelefono.setText("");
            edtContactoPuesto.setText("");
        }
        //Cargar datos según el _id del Contacto modificado o buscado
        Cursor cursorContacto = managerContacto.RegresaRegistros("SELECT DISTINCT * FROM CT_CONTACTOS WHERE  _id='" + intTipoContactoDialog + "' ");
        if (cursorContacto != null && cursorContacto.getCount() > 0) {
            cursorContacto.moveToNext();
            while (!cursorContacto.isAfterLast()) {
                try {
                    cursorContacto.getString(cursorContacto.getColumnIndex("Nombre"));
                    edtContactoNombre.setText(cursorContacto.getString(cursorContacto.getColumnIndex("Nombre")));
                    edtContactoEmail.setText(cursorContacto.getString(cursorContacto.getColumnIndex("Email")));
                    edtContactoTelefono.setText(cursorContacto.getString(cursorContacto.getColumnIndex("Telefono")));
                    edtContactoPuesto.setText(cursorContacto.getString(cursorContacto.getColumnIndex("Puesto")));
                }catch (Throwable e) {
                    e.printStackTrace();
                    e.toString();
                }
                cursorContacto.moveToNext();
            }
        }
        // INVISIBLE hides the position label and field but keeps their space in the layout; the
        // label "Otro" is the only one that shows them.
        if(!strTipoContacto.equals("Otro")){
            txtContactoPuesto.setVisibility(View.INVISIBLE);
            edtContactoPuesto.setVisibility(View.INVISIBLE);
        }
        txtTipoContacto.setText(strTipoContacto);

        edtContactoNombre.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        edtContactoEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });

        edtContactoTelefono.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });

        edtContactoPuesto.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        btnContactoGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // An invalid email only shows the message; the dialog stays open with its text
                // intact.
                if(ValidarMail(edtContactoEmail.getText().toString().trim())==false){
                    Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.str_error_email_no_valido), Toast.LENGTH_LONG).show();
                }else{
                    // Id 0 is the placeholder and is never written, but the confirmation and
                    // dismissal still run.
                    if(intTipoContactoDialog!=0){//Updatear en CT_CONTACTOS
                        // Las comillas simples se duplican para no romper la sentencia SQL
                        manager.ABC(" UPDATE CT_CONTACTOS SET  Nombre ='"+ edtContactoNombre.getText().toString().trim().replace("'", "''") + "'  ,Email ='"+ edtContactoEmail.getText().toString().trim().replace("'", "''") + "'  ,Telefono ='"+ edtContactoTelefono.getText().toString().trim().replace("'", "''") + "'  ,Puesto ='"+ edtContactoPuesto.getText().toString().trim().replace("'", "''") + "'  WHERE _id='"+

                                String.valueOf(intTipoContactoDialog)+ "'  ;");

                    }
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.str_registrado), Toast.LENGTH_LONG).show();
                    dialogoContactos.dismiss();
                    // Returns the spinner to its placeholder, so picking the same contact again
                    // changes the selection and fires onItemSelected.
                    limpiarContactos();
                }
            }
        });
        btnContactoCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialogoContactos.dismiss();
                limpiarContactos();
            }
        });
    }

    /**
     * Lets the user set a vehicle type's quantity and km per month; the steer, drive and free axle
     * fields show the quantity multiplied by that type's per-vehicle counts. Saving edits that
     * CT_PARQUEVEHICULAR row with TipoOperacion "I", then refreshes the list and the footer
     * totals. strTipoOperacion must be "I" for the save button to write anything.
     */
    void DialogoParqueVehicular(final String id, final String strTipoOperacion, final Context mycontext) {
        final Dialog dialogoVehicular = new Dialog(this);

        dialogoVehicular.setCanceledOnTouchOutside(false);
        dialogoVehicular.setCancelable(false);

        dialogoVehicular.setContentView(R.layout.ly_parquevehicular_dialog);//Defines the xml file for the dialog

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        lp.copyFrom(dialogoVehicular.getWindow().getAttributes());

        lp.width = Global.DISPLAY_WIDTH-Global.MARGEN_DISPLAY_WIDTH;
        // The height is reduced by a further 280 beyond the global margin.
        lp.height = Global.DISPLAY_HEIGHT-280-Global.MARGEN_DISPLAY_HEIGHT;
        lp.x = 1; //This parameter will move the dialog in Horizontal position
        lp.y = 1; //This parameter will move the dialog in Vertical position

        dialogoVehicular.getWindow().setAttributes(lp);

        dialogoVehicular.show();

        Spinner spinnerParqueVehicular = (Spinner) dialogoVehicular.findViewById(R.id.spnTipo);

        Button btnGuardarVehiculo = (Button) dialogoVehicular.findViewById(R.id.btnGuardarVehiculo);
        Button btnCancelarVehiculo = (Button) dialogoVehicular.findViewById(R.id.btnCancelarVehiculo);

        // One-element arrays let the anonymous listeners change values held by these final locals.
        final int[] intDireccion=new int[1], intTraccion=new int[1], intEjeLibre=new int[1];
        final int[] intCantidad=new int[1], intKmxMes=new int[1];
        final float[] numCantidad={0}, numKmxMes = {0};

        final String[] strNumCantidad=new String[1], strNumKmxMes = new String[1];
        final float[] numDireccion={0}, numTraccion = {0}, numEjeLibre = {0};
        final String[] strNumDireccion=new String[1], strNumTraccion = new String[1], strNumEjeLibre = new String[1];

        final _eParqueVehicular[] parquevehicularT = new _eParqueVehicular[1];
        final _daoParqueVehicular[] daoParqueVehicularT = new _daoParqueVehicular[1];

        final DBM dbm = new DBM(this);

        // The per-vehicle counts start at 0, so the products stay zero until a type is selected.
        intDireccion[0]=0;intTraccion[0]=0;intEjeLibre[0]=0;
        intCantidad[0]=0;intKmxMes[0]=0;

        ArrayAdapter<CharSequence> adapterParqueVehicular = Utils.cargarParqueVehicular_flota(this, Global.IDIOMA);
        spinnerParqueVehicular.setAdapter(adapterParqueVehicular);

        final EditText edtCantidad = (EditText) dialogoVehicular.findViewById(R.id.edtCantidad);
        final EditText edtDireccion=(EditText) dialogoVehicular.findViewById(R.id.edtDireccion);
        final EditText edtTraccion=(EditText) dialogoVehicular.findViewById(R.id.edtTraccion);
        final EditText edtEjeLibre=(EditText) dialogoVehicular.findViewById(R.id.edtEjeLibre);
        final EditText edtKmMes=(EditText) dialogoVehicular.findViewById(R.id.edtKmMes);

        final String[] strParqueVehicular = new String[1];
        strParqueVehicular[0]="0";

        // The three axle fields are filled by the quantity watcher and cannot take focus by touch.
        edtDireccion.setFocusableInTouchMode(false);
        edtTraccion.setFocusableInTouchMode(false);
        edtEjeLibre.setFocusableInTouchMode(false);

        edtCantidad.setText("0");
        edtDireccion.setText("");
        edtTraccion.setText("");
        edtEjeLibre.setText("");
        edtKmMes.setText("0");

        spinnerParqueVehicular.setFocusableInTouchMode(true);
        spinnerParqueVehicular.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);       //hide keyboard
                return false;
            }
        });

        AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int posicion,
                                       long arg3) {

                if (posicion != 0)
                {
                    // Position 2 reads index 1 of Utils.parquevehicularList; the placeholder at
                    // position 0 changes nothing.
                    strParqueVehicular[0] = String.valueOf(Utils.parquevehicularList.get(posicion-1).getId());

                    // The fields are cleared before loading, so values from the previously
                    // selected type do not remain.
                    edtCantidad.setText("0");
                    edtDireccion.setText("");
                    edtTraccion.setText("");
                    edtEjeLibre.setText("");
                    edtKmMes.setText("0");

                    String sql="SELECT * FROM CT_PARQUEVEHICULAR WHERE  _id='"+strParqueVehicular[0]+"' ";
                    Cursor cate = dbm.RegresaRegistros(sql);

                    if (cate != null && cate.getCount() > 0) {
                        cate.moveToFirst();

                        // Integer.parseInt requires whole-number text in these three catalogue
                        // columns.
                        intDireccion[0] = Integer.parseInt(cate.getString(cate.getColumnIndex("Direccion")));
                        intTraccion[0] = Integer.parseInt(cate.getString(cate.getColumnIndex("Traccion")));
                        intEjeLibre[0] = Integer.parseInt(cate.getString(cate.getColumnIndex("EjeLibre")));

                        // view coma de miles
                        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
                        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
                        formatter.setDecimalFormatSymbols(symbols);

                        // & evaluates both getString calls. A stored 1200 is shown as "1,200"; an
                        // empty or "0" value keeps the "0" set just before.
                        if (!cate.getString(cate.getColumnIndex("Cantidad")).equals("") & !cate.getString(cate.getColumnIndex("Cantidad")).equals("0")) {
                            numCantidad[0] = Float.parseFloat(cate.getString(cate.getColumnIndex("Cantidad")));
                            strNumCantidad[0] = formatter.format(numCantidad[0]);
                            edtCantidad.setText(strNumCantidad[0]);
                        }

                        if (!cate.getString(cate.getColumnIndex("KmxMes")).equals("") & !cate.getString(cate.getColumnIndex("KmxMes")).equals("0")) {
                            numKmxMes[0] = Float.parseFloat(cate.getString(cate.getColumnIndex("KmxMes")));
                            strNumKmxMes[0] = formatter.format(numKmxMes[0]);
                            edtKmMes.setText(strNumKmxMes[0]);
                        }
                    }
                    if (cate != null) cate.close();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        spinnerParqueVehicular.setOnItemSelectedListener(itemSelectedListener);

        edtCantidad.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    edtCantidad.setSelectAllOnFocus(true);
                    edtCantidad.selectAll();
                }

                if (!hasFocus) {
                    //Lost Focus

                    try {
                        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
                        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
                        formatter.setDecimalFormatSymbols(symbols);

                        // Leaving the field reformats the quantity, so "1500" becomes "1,500";
                        // text that does not parse stays as typed.
                        numCantidad[0] = Float.parseFloat(edtCantidad.getText().toString().trim());
                        strNumCantidad[0] = formatter.format(numCantidad[0]);
                        edtCantidad.setText(strNumCantidad[0]);

                    } catch (Throwable e) {
                        e.toString();
                    }
                    hideKeyboard(v);
                }
            }
        });

        // Recomputes the axle counts on every change. A quantity of 5 with Direccion 2, Traccion 4
        // and EjeLibre 0 shows "10" and "20" and leaves the free axle field empty. A product of 0
        // leaves that field's earlier text in place.
        edtCantidad.addTextChangedListener(new TextWatcher() {
            private boolean EnterD = false;

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Empty text, for example after deleting everything, skips the recomputation.
                if (s.toString().equals("")) {
                    return;
                }

                int intResDireccion=0, intResTraccion=0, intResEjeLibre=0;
                int intCantidad=0;

                // Commas are removed first, so the grouped "1,500" written on focus loss reads
                // back as 1500.
                intCantidad = Integer.parseInt(edtCantidad.getText().toString().trim().replace(",",""));

                if (intCantidad > 0 & intDireccion[0] > 0) {intResDireccion = intCantidad * intDireccion[0];}
                if (intCantidad > 0 & intTraccion[0] > 0){intResTraccion = intCantidad * intTraccion[0];}
                if (intCantidad > 0 & intEjeLibre[0] > 0){intResEjeLibre = intCantidad * intEjeLibre[0];}

                DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
                DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
                formatter.setDecimalFormatSymbols(symbols);

                if (intResDireccion > 0) {
                    numDireccion[0] = Float.parseFloat(String.valueOf(intResDireccion));
                    strNumDireccion[0] = formatter.format(numDireccion[0]);
                    edtDireccion.setText(strNumDireccion[0]);
                }

                if (intResTraccion > 0) {
                    numTraccion[0] = Float.parseFloat(String.valueOf(intResTraccion));
                    strNumTraccion[0] = formatter.format(numTraccion[0]);
                    edtTraccion.setText(strNumTraccion[0]);
                }

                if (intResEjeLibre > 0) {
                    numEjeLibre[0] = Float.parseFloat(String.valueOf(intResEjeLibre));
                    strNumEjeLibre[0] = formatter.format(numEjeLibre[0]);
                    edtEjeLibre.setText(strNumEjeLibre[0]);
                }

            }
        });

        edtKmMes.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    edtKmMes.setSelectAllOnFocus(true);
                    edtKmMes.selectAll();
                }

                if (!hasFocus) {
                    //Lost Focus

                    try {
                        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
                        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
                        formatter.setDecimalFormatSymbols(symbols);

                        numKmxMes[0] = Float.parseFloat(edtKmMes.getText().toString().trim());
                        strNumKmxMes[0] = formatter.format(numKmxMes[0]);
                        edtKmMes.setText(strNumKmxMes[0]);

                    } catch (Throwable e) {
                        e.toString();
                    }
                    hideKeyboard(v);
                }
            }
        });

        btnGuardarVehiculo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View btnAceptar) {

                String strMensaje = "";

                // The km value is normalised before the checks: commas are removed and it is
                // written back grouped, so "12000" becomes "12,000".
                numKmxMes[0] = Float.parseFloat(edtKmMes.getText().toString().trim().replace(",", ""));
                strNumKmxMes[0] = formatter.format(numKmxMes[0]);
                edtKmMes.setText(strNumKmxMes[0]);

                // Only the first failed check is shown: no type, then an empty or zero quantity,
                // then an empty or zero km.
                if (spinnerParqueVehicular.getSelectedItemPosition() == 0) {
                    strMensaje = getResources().getString(R.string.str_error_parque_vehicular);
                } else if (edtCantidad.getText().toString().trim().equals("0") || edtCantidad.getText().toString().trim().equals("")) {
                    strMensaje = getResources().getString(R.string.str_error_cantidad);
                } else if (edtKmMes.getText().toString().trim().equals("0") || edtKmMes.getText().toString().trim().equals("")){
                    strMensaje = getResources().getString(R.string.str_error_kmMes);
                }

                if (!strMensaje.equals("")) {
                    Toast.makeText(getApplicationContext(), strMensaje, Toast.LENGTH_LONG).show();
                } else if (strTipoOperacion.equals("I")) {

                    // Commas come off again because both fields may now show grouped text.
                    Integer intCantidad = Integer.parseInt(edtCantidad.getText().toString().replace(",", ""));
                    Integer intKmMes = Integer.parseInt(edtKmMes.getText().toString().replace(",", ""));

                    if (intCantidad > 0 || intKmMes > 0) {

                        // The selected catalogue row is edited and marked "I". AgregarFlota and
                        // ModificarFlota both insert every row with that mark into the fleet's
                        // vehicle park.
                        parquevehicularT[0] = new _eParqueVehicular();

                        parquevehicularT[0].setIdParqueVehicular(Integer.parseInt(strParqueVehicular[0]));
                        parquevehicularT[0].setCantidad(intCantidad);
                        parquevehicularT[0].setKmxMes(intKmMes);
                        parquevehicularT[0].setTipoOperacion("I");

                        daoParqueVehicularT[0] = new _daoParqueVehicular(mycontext);
                        Boolean bolResult = daoParqueVehicularT[0].editar(parquevehicularT[0]);
                        // On success the list and footer are refreshed and the dialog closes; a
                        // false result leaves the dialog open with no message.
                        if (bolResult) {
                            listaParqueVehicular = daoParqueVehicular.verTodos();
                            adapterParqueVehicular.notifyDataSetChanged();
                            dialogoVehicular.dismiss();
                            calculaTotalParqueVehicular();
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_registrado), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });

        btnCancelarVehiculo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View btnCancelarGasofa) {
                dialogoVehicular.dismiss();
            }
        });
    }

    // Builds and shows the dialog for entering a tyre measurement, wires its spinners,
    // text fields and buttons, and saves the entry.
    void DialogoMedidaLlanta(String id, Context mycontext)
    {
        // The dialog ignores back and outside touches, so only its two buttons close it. Its
        // price, depth and pesos-per-millimetre fields feed the row it inserts into the temporary
        // measures.
        Dialog dialogoMedidaLlanta;
        dialogoMedidaLlanta = new Dialog(this);
        dialogoMedidaLlanta.setCanceledOnTouchOutside(false);
        dialogoMedidaLlanta.setCancelable(false);
        dialogoMedidaLlanta.setContentView(R.layout.ly_medidallanta_dialog);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogoMedidaLlanta.getWindow().getAttributes());
        lp.width = Global.DISPLAY_WIDTH - Global.MARGEN_DISPLAY_WIDTH;
        // Same size rule as the vehicle dialog.
        lp.height = Global.DISPLAY_HEIGHT - 280 - Global.MARGEN_DISPLAY_HEIGHT;
        lp.x = 1;
        lp.y = 1;
        dialogoMedidaLlanta.getWindow().setAttributes(lp);
        dialogoMedidaLlanta.show();

        //elemetos de la ventana emergente de medidas de llanta
        final Spinner spnMedidasLlanta = (Spinner) dialogoMedidaLlanta.findViewById(R.id.spnMedidas);
        final Spinner spnMedidasEstadoLlanta = (Spinner) dialogoMedidaLlanta.findViewById(R.id.spnMedidasEstadoLlanta);
        final Spinner spnMedidasPosicionLlanta = (Spinner) dialogoMedidaLlanta.findViewById(R.id.spnMedidasPosicion);
        Button btnMedidasGuardar = (Button) dialogoMedidaLlanta.findViewById(R.id.btnMedidasGuardar);
        Button btnMedidasCancelar = (Button) dialogoMedidaLlanta.findViewById(R.id.btnMedidasCancelar);

        //variables para guardar informacion en los elementos de la ventana emergente
        final String[] strIdMedidaLlanta = new String[1];
        final String[] strIdEstadoLlanta  = new String[1];
        final String[] strIdPosicionLlanta  = new String[1];
        final String[] strTipoOperacion  = new String[1];

        final double[] dblPrecio = new double[1];
        final int[] intTemp = new int[1];
        final int[] intRetiro = new int[1];
        final double[] dblPrecioMm = new double[1];

        final float[] numPrecio = {0};
        final String[] strNumPrecio = new String[1];
        final float[] numProfundidad = {0};
        final String[] strNumProfundidad = new String[1];
        final float[] numRetiro = {0};
        final String[] strNumRetiro = new String[1];
        final float[] numPesosMilimetros = {0};
        // The *Ref names are aliases of the same arrays, not copies, so a value written through
        // one name is read through the others.
        final float[] numPrecioRef = numPrecio;
        final float[] numProfundidadRef = numProfundidad;
        final float[] numRetiroRef = numRetiro;
        final float[] numPesosMilimetrosRef = numPesosMilimetros;
        final String[] strNumPesosMilimetros = new String[1];
        final String[] strNumPesosMilimetrosRef = strNumPesosMilimetros;

        final _eFlotaMedidasTemp[] flotaMedidasTemp = new _eFlotaMedidasTemp[1];
        final _eFlotaMedidasTemp[] flotaMedidasTempRef = flotaMedidasTemp;
        _daoFlotasMedidadTemp[] daoFlotaMedidasTemp = new _daoFlotasMedidadTemp[1];
        new DBM(this);

        dblPrecio[0] = 0;
        intTemp[0] = 0;
        intRetiro[0] = 0;
        dblPrecioMm[0] = 0;

        strIdMedidaLlanta[0] = "";
        strIdEstadoLlanta[0] = "";
        strIdPosicionLlanta[0] = "";

        final EditText edtMedidasPrecio = (EditText)  dialogoMedidaLlanta.findViewById(R.id.edtMedidasPrecio);
        final EditText edtMedidasProfundidad = (EditText)  dialogoMedidaLlanta.findViewById(R.id.edtMedidasProfundidad);
        final EditText edtMedidasRetiro = (EditText)  dialogoMedidaLlanta.findViewById(R.id.edtMedidasRetiro);
        final _daoFlotasMedidadTemp[] daoFlotaMedidasTempRef = daoFlotaMedidasTemp;
        final EditText edtMedidasPesosMilimetros = (EditText)  dialogoMedidaLlanta.findViewById(R.id.edtMedidasPesosMilimetros);
        // With es-MX the price and pesos-per-millimetre fields start at "$0.00"; the second is
        // computed and cannot be edited.
        edtMedidasPrecio.setText(symbols.getCurrencySymbol() + "0.00");
        edtMedidasProfundidad.setText("0");
        edtMedidasRetiro.setText("0");
        edtMedidasPesosMilimetros.setText(symbols.getCurrencySymbol() + "0.00");
        edtMedidasPesosMilimetros.setEnabled(false);

        // Every row saved from this dialog is a new entry marked "I".
        strTipoOperacion[0] = "I";

        ArrayAdapter<CharSequence> adapterMedidas = Utils.cargarMedidasLlantas(context, Global.IDIOMA);
        spnMedidasLlanta.setAdapter(adapterMedidas);

        ArrayAdapter<CharSequence> adapterEstadoLlanta = Utils.cargarTipoLlanta(context, Global.IDIOMA);
        spnMedidasEstadoLlanta.setAdapter(adapterEstadoLlanta);

        ArrayAdapter<CharSequence> adapterPosicion = Utils.cargarPosicionLlanta(context, Global.IDIOMA);
        spnMedidasPosicionLlanta.setAdapter(adapterPosicion);

        spnMedidasLlanta.setFocusableInTouchMode(true);
        spnMedidasLlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View v, int posicion, long lng) {
                if (posicion != 0) {
                    // Same offset as the form's spinners: position n reads index n-1 of
                    // Utils.medidallantaList, and the placeholder keeps the previous id.
                    strIdMedidaLlanta[0] = String.valueOf(Utils.medidallantaList.get(posicion - 1).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView arg0) {
            }
        });


        spnMedidasEstadoLlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long arg3) {
                if (posicion != 0) {
                    strIdEstadoLlanta[0] = String.valueOf(Utils.tipollantaList.get(posicion - 1).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spnMedidasPosicionLlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long arg3) {
                if (posicion != 0) {
                    strIdPosicionLlanta[0] = String.valueOf(Utils.posicionllantaList.get(posicion - 1).getId());
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });




        // Hides the keyboard through the price field's token, which belongs to this dialog's
        // window; returning false lets the spinner open.
        spnMedidasLlanta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });

        spnMedidasEstadoLlanta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });

        spnMedidasPosicionLlanta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });

        // The buttons also hide the keyboard on touch; returning false lets the click go through.
        btnMedidasGuardar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });

        btnMedidasCancelar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });

        final String[] strNumPrecioRef = strNumPrecio;

        edtMedidasPrecio.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                {
                    try
                    {
                        edtMedidasPrecio.setSelectAllOnFocus(true);
                        edtMedidasPrecio.selectAll();
                    }
                    catch (Throwable e)
                    {
                        e.toString();
                    }
                }

                if (!hasFocus)
                {
                    try
                    {
                        // Leaving the price field with "2500" shows "$2,500.00"; already formatted
                        // text fails to parse and stays, and the catch ignores the failure.
                        numPrecioRef[0] = Float.parseFloat(edtMedidasPrecio.getText().toString().trim());
                        strNumPrecioRef[0] = currencyFormato.format(numPrecioRef[0]);
                        edtMedidasPrecio.setText(strNumPrecioRef[0]);
                    }
                    catch (Throwable e)
                    {
                        e.toString();
                    }
                    hideKeyboard(v);
                }

            }

        });


        final String[] strNumProfundidadRef = strNumProfundidad;

        edtMedidasProfundidad.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                {
                    try
                    {
                        edtMedidasProfundidad.setSelectAllOnFocus(true);
                        edtMedidasProfundidad.selectAll();
                    }
                    catch (Throwable e)
                    {
                        e.toString();
                    }
                }

                if (!hasFocus)
                {
                    try {

                        // Depth is shown as a plain number: 15 stays "15" and 1200 becomes
                        // "1,200".
                        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
                        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
                        formatter.setDecimalFormatSymbols(symbols);
                        numProfundidadRef[0] = Float.parseFloat(edtMedidasProfundidad.getText().toString().trim());
                        strNumProfundidadRef[0] = formatter.format(numProfundidadRef[0]);
                        edtMedidasProfundidad.setText(strNumProfundidadRef[0]);
                    }
                    catch(Throwable e)
                    {
                        e.toString();
                    }
                    hideKeyboard(v);
                }

            }

        });

        final EditText edtMedidasRetiroRef = edtMedidasRetiro;

        edtMedidasRetiro.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                {
                    try
                    {
                        edtMedidasRetiroRef.setSelectAllOnFocus(true);
                        edtMedidasRetiroRef.selectAll();
                    }
                    catch (Throwable e)
                    {
                        e.toString();
                    }
                }

                if (!hasFocus)
                {
                    try {

                        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
                        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
                        formatter.setDecimalFormatSymbols(symbols);
                        // Retiro is reformatted the same way as depth.
                        numRetiroRef[0] = Float.parseFloat(edtMedidasRetiroRef.getText().toString().trim());
                        strNumRetiro[0] = formatter.format(numRetiroRef[0]);
                        edtMedidasRetiroRef.setText(strNumRetiro[0]);
                    }
                    catch (Throwable e)
                    {
                        e.toString();
                    }
                    hideKeyboard(v);
                }

            }
        });

        final EditText edtMedidasProfundidadRef = edtMedidasProfundidad;
        final EditText edtMedidasPrecioRef = edtMedidasPrecio;
        final EditText edtMedidasRetiroRef2 = edtMedidasRetiroRef;
        final EditText edtMedidasProfundidadRef2 = edtMedidasProfundidadRef;
        final String[] strIdPosicionLlantaRef = strIdPosicionLlanta;
        final String[] strIdEstadoLlantaRef = strIdEstadoLlanta;
        final String[] strIdMedidaLlantaRef = strIdMedidaLlanta;
        final String[] strNumPrecioRef2 = strNumPrecioRef;
        final EditText edtMedidasPesosMilimetrosRef = edtMedidasPesosMilimetros;
        final String[] strNumPesosMilimetrosRef2 = strNumPesosMilimetrosRef;

        // Recomputes pesos per millimetre from price and depth whenever the price text changes;
        // focus-loss formatting of the price fires it too.
        final TextWatcher precioWatcher = new TextWatcher() {
            DecimalFormat dec = new DecimalFormat("0.00");

            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean bolTermina = false;
                // Text already shaped like "$1,234.56" or "$12" skips the recalculation, so
                // formatted currency text set on this field does not loop back through it.
                // Anything else keeps only its digits and decimal point, so "12.50" reads as
                // 12.50; text that is not a single number is skipped.
                if (!bolTermina && !s.toString().matches("^\\$(\\d{1,3}(\\,\\d{3})*|(\\d+))(\\.\\d{2})?$")) {
                    String userInput = "" + s.toString().replaceAll("[^\\d.]", "");
                    // Digit-and-point text must form one number with at least one digit, so
                    // "1.2.3" and "." alone are skipped.
                    if (userInput.matches("\\d*\\.?\\d*") && userInput.replace(".", "").length() > 0) {
                        double Precio = Double.parseDouble(userInput.replace(",","").replace(symbols.getCurrencySymbol(),""));

                        try{
                            if(edtMedidasProfundidadRef2.getText().toString().equals(""))
                            {
                                // An empty depth gives "$0.00", written as a literal with the
                                // dollar sign.
                                edtMedidasPesosMilimetros.setText("$0.00");
                            }
                            else
                            {
                                // Depth 15 with price 3000 gives 3000 / 15 = 200, shown as
                                // "$200.00". A zero or negative value on either side gives
                                // "$0.00".
                                double Profundidad = Double.parseDouble(edtMedidasProfundidadRef2.getText().toString().replace(symbols.getCurrencySymbol(),"").replace(",",""));

                                if ((Profundidad > 0) & (Precio > 0)) {
                                    double dPesosMilimetros = Precio / Profundidad;
                                    numPesosMilimetrosRef[0] = Float.parseFloat(String.valueOf(dPesosMilimetros));
                                    strNumPesosMilimetrosRef[0] = currencyFormato.format(numPesosMilimetrosRef[0]);
                                    edtMedidasPesosMilimetros.setText(strNumPesosMilimetrosRef[0]);
                                } else {
                                    edtMedidasPesosMilimetros.setText("$0.00");
                                }
                            }
                        }
                        catch (Exception e){
                            // If the depth text cannot be parsed, the price is written back in
                            // currency form and the result is set to "$0.00". Writing "$3,000.00"
                            // fires this watcher again, and the format check at its start stops it
                            // there.
                            numPrecioRef[0] = Float.parseFloat(edtMedidasPrecioRef.getText().toString().trim());
                            strNumPrecioRef2[0] = currencyFormato.format(numPrecioRef[0]);
                            edtMedidasPrecioRef.setText(strNumPrecioRef2[0]);
                            edtMedidasPesosMilimetros.setText("$0.00");
                            e.toString();
                        }

                    }
                }
            }
        };

        final EditText edtMedidasPrecioRef2 = edtMedidasPrecioRef;
        // Attached after the focus listener; the formatted text that listener writes matches the
        // currency pattern and is skipped by the watcher.
        edtMedidasPrecioRef2.addTextChangedListener(precioWatcher);

        // The number keypad with its decimal point; setting only the raw type leaves the field's
        // text handling unchanged.
        edtMedidasProfundidadRef2.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Mirror of the price watcher: each depth change divides the price, stripped of its symbol
        // and commas, by the new depth.
        edtMedidasProfundidadRef2.addTextChangedListener(new TextWatcher() {
            DecimalFormat dec = new DecimalFormat("0.00");
            private boolean EnterD;
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String userInput = "" + s.toString();
                // Empty depth text is ignored, so the last result stays until digits are typed.
                if (userInput.length() > 0) {
                    try
                    {
                        double Profundidad = Double.parseDouble(userInput.replace(symbols.getCurrencySymbol(),"").replace(",",""));
                        if(edtMedidasPrecioRef2.getText().toString().equals(""))
                        {
                            edtMedidasPesosMilimetrosRef.setText("$0.00");
                        }
                        else
                        {
                            double Precio = Double.parseDouble(edtMedidasPrecioRef2.getText().toString().replace(symbols.getCurrencySymbol(),"").replace(",",""));
                            // With price "$3,000.00" and depth "12", the field shows 250 as
                            // "$250.00".
                            if ( ( Profundidad > 0) & (Precio > 0))
                            {
                                double dPesosMilimetros = Precio / Profundidad;
                                numPesosMilimetrosRef[0] = Float.parseFloat(String.valueOf(dPesosMilimetros));
                                strNumPesosMilimetrosRef2[0] = currencyFormato.format(numPesosMilimetrosRef[0]);
                                edtMedidasPesosMilimetrosRef.setText(strNumPesosMilimetrosRef2[0]);
                            }
                            else
                            {
                                edtMedidasPesosMilimetrosRef.setText("$0.00");
                            }
                        }
                    }
                    catch(Exception e)
                    {
                        // Any parse failure, such as a depth of "." alone, shows "$0.00".
                        edtMedidasPesosMilimetrosRef.setText("$0.00");
                        e.toString();
                    }
                }
            }
        });

        final android.app.Dialog dialogoMedidaLlantaRef = dialogoMedidaLlanta;

        btnMedidasGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String strMensaje = "";

                // An empty price is reported by the validation below instead of failing to parse
                Double dblMedidasPrecio = edtMedidasPrecioRef2.getText().toString().trim().equals("")
                        ? 0.0
                        : Double.parseDouble(edtMedidasPrecioRef2.getText().toString().replace(symbols.getCurrencySymbol(),"").replace(",",""));

                // The checks stop at the first failure, in this order: size, tyre type, position,
                // price, depth, retiro, then pesos per millimetre.
                if(spnMedidasLlanta.getSelectedItemPosition() == 0 ) {
                    strMensaje = getResources().getString(R.string.str_error_medida_llanta);
                }
                else if (spnMedidasEstadoLlanta.getSelectedItemPosition() == 0){
                    strMensaje = getResources().getString(R.string.str_error_tipo_llanta);
                }
                else if (spnMedidasPosicionLlanta.getSelectedItemPosition() == 0){
                    strMensaje = getResources().getString(R.string.str_error_posicion_llanta);
                }
                else if (edtMedidasPrecioRef2.getText().toString().trim().equals("")){
                    strMensaje = getResources().getString(R.string.str_error_precio);
                }
                else if (dblMedidasPrecio.intValue() == 0){
                    strMensaje = getResources().getString(R.string.str_error_precio);
                }
                else if ( edtMedidasProfundidadRef2.getText().toString().trim().equals("") || edtMedidasProfundidadRef2.getText().toString().trim() == "" || (int) Double.parseDouble(edtMedidasProfundidadRef2.getText().toString().trim().replace(",","") ) == 0){
                    strMensaje = getResources().getString(R.string.str_error_profundidad);
                }
                else if ( ( edtMedidasRetiroRef2.getText().toString().trim().equals("") ) || ( edtMedidasRetiroRef2.getText().toString().trim() == "" ) || ((int) Double.parseDouble(edtMedidasRetiroRef2.getText().toString().trim().replace(",","") ) == 0))
                {
                    strMensaje = getResources().getString(R.string.str_error_retiro);
                }
                else if (edtMedidasPesosMilimetrosRef.getText().toString().trim().equals("")){
                    strMensaje = getResources().getString(R.string.str_error_peso_promedio);
                }

                if(!(strMensaje.equals("")))
                {
                    Toast.makeText(getApplicationContext(), strMensaje, Toast.LENGTH_LONG).show();
                }
                else
                {
                    // Depth and retiro are stored as whole numbers, so 12.7 is saved as 12.
                    Double dblMedidasPesosMilimetros = Double.parseDouble(edtMedidasPesosMilimetrosRef.getText().toString().replace(symbols.getCurrencySymbol(),"").replace(",",""));
                    Integer intMedidasProfundidad = (int) Double.parseDouble(edtMedidasProfundidadRef2.getText().toString().trim().replace(",",""));
                    Integer intMedidasRetiro = (int) Double.parseDouble(edtMedidasRetiroRef2.getText().toString().trim().replace(",",""));

                    if ( ( dblMedidasPrecio > 0)  || ( intMedidasProfundidad > 0) || (  intMedidasRetiro > 0)  || (  dblMedidasPesosMilimetros > 0)) {
                        flotaMedidasTempRef[0] = new _eFlotaMedidasTemp();
                        // The tyre size id goes into the entity id; the save tasks read it back
                        // with getId as idMedidaLlanta.
                        flotaMedidasTempRef[0].setId(Integer.parseInt(strIdMedidaLlantaRef[0]));
                        flotaMedidasTempRef[0].setMedidaLlanta(spnMedidasLlanta.getSelectedItem().toString().trim());
                        flotaMedidasTempRef[0].setIdTipoLlanta(Integer.parseInt(strIdEstadoLlantaRef[0]));
                        flotaMedidasTempRef[0].setTipoLlanta(spnMedidasEstadoLlanta.getSelectedItem().toString().trim());
                        flotaMedidasTempRef[0].setIdPosicionLlanta(Integer.parseInt(strIdPosicionLlantaRef[0]));
                        flotaMedidasTempRef[0].setPosicionLlanta(spnMedidasPosicionLlanta.getSelectedItem().toString().trim());
                        // Price and pesos per millimetre are stored as the Double's text, so 3000
                        // is kept as "3000.0".
                        flotaMedidasTempRef[0].setPrecio(dblMedidasPrecio.toString().trim());
                        flotaMedidasTempRef[0].setProfundidad(intMedidasProfundidad);
                        flotaMedidasTempRef[0].setRetiro(intMedidasRetiro);
                        flotaMedidasTempRef[0].setPreciomm(dblMedidasPesosMilimetros.toString().trim());
                        flotaMedidasTempRef[0].setTipoOperacion("I");

                        daoFlotaMedidasTempRef[0] = new _daoFlotasMedidadTemp(mycontext);
                        // On success the list, the price averages and the dialog are updated in
                        // that order; a false result leaves the dialog open with no message.
                        Boolean bolResult = daoFlotaMedidasTempRef[0].insertar(flotaMedidasTempRef[0]);

                        if(bolResult) {

                            listaMedidasTemp = daoMedidasTemp.verTodos();
                            adapterMedidasTemp.notifyDataSetChanged();

                            //llamar funcion de calcularPreciosPromedio
                            calcularPreciosPromedio();

                            dialogoMedidaLlantaRef.dismiss();

                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_registrado), Toast.LENGTH_LONG).show();
                        }
                    }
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
     * Fills the vehicle park footer from the first row of _daoParqueVehicularTotales: quantity
     * plus steer, drive and free axle totals. An empty result makes get(0) throw, and the catch
     * leaves the footer as it was.
     */
    public void calculaTotalParqueVehicular (){
        try{
            daoParqueVehicularTotales = new _daoParqueVehicularTotales(this);
            listaParqueVehicularTotales = daoParqueVehicularTotales.verTodos();
            // Attaches the footer once; later calls only update its text.
            if (lstParuqVehicular.getFooterViewsCount() == 0) {
                lstParuqVehicular.addFooterView(footerViewParqueVehicular);
            }
            eTotales = listaParqueVehicularTotales.get(0);
            TextView cantidadTotal = (TextView) footerViewParqueVehicular.findViewById((R.id.txtTotalVehiculoCantidad));
            // Each total starts at "0" and is replaced only by a non-zero value in grouped form,
            // so 1250 becomes "1,250".
            cantidadTotal.setText("0");
            if (!String.valueOf(eTotales.getCantidad()).equals("") & !String.valueOf(eTotales.getCantidad()).equals("0")) {
                float numCantidadTotal = Float.parseFloat(eTotales.getCantidad() + "");
                String strNumCantidadTotal = formatter.format(numCantidadTotal);
                cantidadTotal.setText(strNumCantidadTotal);
            }

            TextView direccionTotal = (TextView) footerViewParqueVehicular.findViewById((R.id.txtTotalVehiculoDireccion));
            direccionTotal.setText("0");
            if (!String.valueOf(eTotales.getDireccion()).equals("") & !String.valueOf(eTotales.getDireccion()).equals("0")) {
                float numDireccionTotal = Float.parseFloat(eTotales.getDireccion() + "");
                String strNumDireccionTotal = formatter.format(numDireccionTotal);
                direccionTotal.setText(strNumDireccionTotal);
            }

            TextView traccionTotal = (TextView) footerViewParqueVehicular.findViewById((R.id.txtTotalVehiculoTraccion));
            traccionTotal.setText("0");
            if (!String.valueOf(eTotales.getTraccion()).equals("") & !String.valueOf(eTotales.getTraccion()).equals("0")) {
                float numTraccionTotal = Float.parseFloat(eTotales.getTraccion() + "");
                String strNumTraccionTotal = formatter.format(numTraccionTotal);
                traccionTotal.setText(strNumTraccionTotal);
            }

            TextView ejelibreTotal = (TextView) footerViewParqueVehicular.findViewById((R.id.txtTotalVehiculoEjeLibre));
            ejelibreTotal.setText("0");
            if (!String.valueOf(eTotales.getEjeLibre()).equals("") & !String.valueOf(eTotales.getEjeLibre()).equals("0")) {
                float numEjeLibreTotal = Float.parseFloat(eTotales.getEjeLibre() + "");
                String strNumEjeLibreTotal = formatter.format(numEjeLibreTotal);
                ejelibreTotal.setText(strNumEjeLibreTotal);
            }
        }catch(Exception ex){
           ex.toString();
        }
    }

    /**
     * Returns the contact spinner to its current adapter's placeholder; any failure is ignored.
     */
    public void limpiarContactos() {
        try {
            spnContacto.setAdapter(adapterContacto);
            spnContacto.setSelection(0);
        } catch (Exception ex) {
            ex.toString();
        }
    }

    /**
     * Reads the average price of type 1 and type 2 tyres in FLOTA_MEDIDAS_TEMP, skipping rows
     * marked "D", into the two read-only average fields. Type 1 prices of 3000 and 2000 average
     * 2500, shown as "$2,500.00"; a type with no rows gives 0 through ifnull.
     */
    public void calcularPreciosPromedio(){
        try{
            String Sql ="";
            // The subqueries do not depend on the outer row, so every result row carries the same
            // values and only the first is read. An empty table returns no row, and the fields
            // keep their text.
            Sql =" SELECT DISTINCT T._id as _id " +
                    ",ifnull((select Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=1 GROUP BY idTipoLlanta ),0) as CuentaOriginal"+
                    ",ifnull((select Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=2 GROUP BY idTipoLlanta ),0) as CuentaRenovada "+
                    ",ifnull((select sum(Precio)/Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=1 AND TipoOperacion<>'D' GROUP BY idTipoLlanta ),0) as TotalOriginal"+
                    ",ifnull((select sum(Precio)/Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=2 AND TipoOperacion<>'D' GROUP BY idTipoLlanta ),0) as TotalRenovada "+
                    " FROM FLOTA_MEDIDAS_TEMP T ";

            Cursor cursor = manager.RegresaRegistros(Sql);
            //Verifica que el Cursor regrese datos
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                numPrecioLlantaNueva = Float.parseFloat (cursor.getString(cursor.getColumnIndex("TotalOriginal")));
                strNumPrecioLlantaNueva = currencyFormato.format( numPrecioLlantaNueva);
                edtPrecioLlantaNueva.setText(strNumPrecioLlantaNueva);

                numPrecioLlantaRenovada = Float.parseFloat (cursor.getString(cursor.getColumnIndex("TotalRenovada")));
                strNumPrecioLlantaRenovada = currencyFormato.format( numPrecioLlantaRenovada);
                edtPrecioLlantaRenovada.setText(strNumPrecioLlantaRenovada);
            }
            cursor.close();
        }
        catch(Exception ex){
            ex.toString();
        }
    }

    /**
     * Resets the working tables, which are shared by every fleet: all CT_CONTACTOS details, all
     * vehicle quantities, km values and marks, and every temporary measure. It runs before a new
     * fleet starts, inside cargarFlota before the refill, and after a successful save.
     */
    private void LimpiarCampos() {//Limpia la tabla de contactos
            //Limpieza de contactos ...
            String strContactos = "UPDATE CT_CONTACTOS SET Nombre='' ,Email='' ,Telefono='' ,Puesto='' ";
            manager.ABC(strContactos);
            //Limpiar Total Parque Vehicular
            String strVehiculos = " UPDATE CT_PARQUEVEHICULAR SET Cantidad=0 ,KmxMes=0, TipoOperacion='' ";
            manager.ABC(strVehiculos);
            //Limpieza de medidas Temp ...
            String strMedidasTemp = "DELETE FROM FLOTA_MEDIDAS_TEMP ";
            manager.ABC(strMedidasTemp);
    }

    /**
     * Accepts a local part of letters, digits, _, - and + with optional dot-separated parts, then
     * an @, one or more domain labels and a final dot followed by at least two letters. Text with
     * no dot after the @, or with fewer than two letters after the last dot, fails.
     */
    public static boolean ValidarMail(String email) {
        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher mather = pattern.matcher(email);
        // Because the pattern has ^ and $, find succeeds only when the whole string matches.
        return mather.find();
    }

    /**
     * Counts this user's fleets with the same company, state, city and route type and an idEstatus
     * other than 2. It returns true only when the count is not "0"; a parse or query failure
     * returns false, so the save goes ahead.
     */
    private Boolean validaFlotaDuplicada (){
        String strEmpresa="", sSQL="";
        Boolean boolFlotaDuplicada=false;
        Cursor cursorDuplicado=null;
        try{
            strEmpresa = edtEmpresa.getText().toString().trim();
            // strEstado and strTipoRuta come from the spinner listeners; ValidaCampos has already
            // refused id 0.
            int intEstado = Integer.parseInt(strEstado);
            String strCiudad = edtCiudad.getText().toString().trim();
            int intTipoRuta = Integer.parseInt(strTipoRuta);
            // Las comillas simples se duplican para que el texto capturado no rompa la consulta
            sSQL=" SELECT Count(0) as Registros FROM Flota " +
                 "  WHERE  idRenovadorBD ='"+Global.IDUSUARIO +"'" +
                 " AND Empresa = '" + strEmpresa.replace("'", "''") + "'" +
                 " AND  idEstado='"+intEstado +"'" +
                 " AND  Ciudad='"+strCiudad.replace("'", "''") +"'" +
                 "  AND  idTipoRuta='"+intTipoRuta +"'" +
                 " AND  idEstatus<>2 ";
              cursorDuplicado=manager.RegresaRegistros(sSQL);
            if (cursorDuplicado !=null) {
                if (cursorDuplicado.getCount() > 0) {
                    cursorDuplicado.moveToFirst();
                    if (!(cursorDuplicado.getString(cursorDuplicado.getColumnIndex("Registros")).equals("0"))) {
                        boolFlotaDuplicada = true;
                    }else{
                        boolFlotaDuplicada = false;
                    }
                }
                cursorDuplicado.close();
            }
        }catch(Exception ex){
            ex.toString();
        }
        return boolFlotaDuplicada;
    }

    // ************************************************* MODIFICAR FLOTA ************************************************* //

    public class ModificarFlota extends AsyncTask<String, String, Boolean> {
        /**
         * Starts false. A failed child write sets it false again, and the end of doInBackground
         * sets it true only when the fleet update succeeded and no child write set
         * ERROR_REGISTRO_FLOTA.
         */
        Boolean bResult = false ;
        Toast toast;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground and shows the shared progress dialog,
            // which onPostExecute dismisses.
            try {
                pb.setTitle(getResources().getString(R.string.str_esperar));
                pb.setMessage(getResources().getString(R.string.str_actualizando_flota));
                pb.show();
            } catch (Exception c) {
                System.out.println("Error: " + c);
            }
        };

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // CONECTADO is the starting status; a child failure changes it to
                // ERROR_REGISTRO_FLOTA and any exception to ERROR_CONEXION. onPostExecute reads
                // it.
                Global.STATUS_PROCESO = "CONECTADO";

                /*****************OBTENER DATOS DE FLOTA*****************/

                String strEmpresa = edtEmpresa.getText().toString().trim();
                // Spinner ids are parsed from the static strings; one that was never set makes
                // parseInt throw, which ends in ERROR_CONEXION.
                int intEstado = Integer.parseInt(strEstado);
                String strCiudad = edtCiudad.getText().toString().trim();
                int intTipoRuta = Integer.parseInt(strTipoRuta);
                String strPesoPromedio = edtPesoPromedio.getText().toString().trim();
                int intProfundidad = Integer.parseInt(strProfundidad);
                int intPresion = Integer.parseInt(strPresion);
                int intUtilizacion = Integer.parseInt(strUtilizacion);
                int intTipoContacto = 0;
                int intidEstatus = 1;
                int intidUsuario = Global.IDUSUARIO;

                /*****************OBTENER DATOS DE CONTACTO*****************/
                String strContactoNombre = edtContactoNombre.getText().toString().trim();
                String strContactoEmail = edtContactoEmail.getText().toString().trim();
                String strContactoTelefono = edtContactoTelefono.getText().toString().trim();
                // The contact type label maps to code 4 for maintenance and 7 for purchasing,
                // matching cargarFlota; any other label sends 0.
                if (strTipoContacto.equals(getResources().getString(R.string.str_matenimiento1))) {
                    intTipoContacto = 4;
                } else if (strTipoContacto.equals(getResources().getString(R.string.str_compras))) {
                    intTipoContacto = 7;
                }

                /*****************OBTENER DATOS DE MEDIDAS LLANTAS*****************/
                String strCascoOriginal = "0";
                String strPrimerRenovado = "0";
                String strSegundoRenovado = "0";
                String strTercerRenovado = "0";
                String strReparacion = "0";
                String strPrecioLlantaNueva = "0";
                String strPrecioLlantaRenovada = "0";

                // Field text is turned back into a number by stripping the currency symbol and
                // commas, so "$1,500.00" becomes 1500.0. An empty field keeps "0".
                if (!edtCascoOriginal.getText().toString().equals("")) {
                    strCascoOriginal = String.valueOf(Double.parseDouble(edtCascoOriginal.getText().toString().replace(symbols.getCurrencySymbol(), "").replace(",", "")));
                }
                if (!edtPrimerRenovado.getText().toString().equals("")) {
                    strPrimerRenovado = String.valueOf(Double.parseDouble(edtPrimerRenovado.getText().toString().replace(symbols.getCurrencySymbol(), "").replace(",", "")));
                }
                if (!edtSegundoRenovado.getText().toString().equals("")) {
                    strSegundoRenovado = String.valueOf(Double.parseDouble(edtSegundoRenovado.getText().toString().replace(symbols.getCurrencySymbol(), "").replace(",", "")));
                }
                if (!edtTercerRenovado.getText().toString().equals("")) {
                    strTercerRenovado = String.valueOf(Double.parseDouble(edtTercerRenovado.getText().toString().replace(symbols.getCurrencySymbol(), "").replace(",", "")));
                }
                if (!edtReparacion.getText().toString().equals("")) {
                    strReparacion = String.valueOf(Double.parseDouble(edtReparacion.getText().toString().replace(symbols.getCurrencySymbol(), "").replace(",", "")));
                }
                if (!edtPrecioLlantaNueva.getText().toString().equals("")) {
                    strPrecioLlantaNueva = String.valueOf(Double.parseDouble(edtPrecioLlantaNueva.getText().toString().replace(symbols.getCurrencySymbol(), "").replace(",", "")));
                }
                if (!edtPrecioLlantaRenovada.getText().toString().equals("")) {
                    strPrecioLlantaRenovada = String.valueOf(Double.parseDouble(edtPrecioLlantaRenovada.getText().toString().replace(symbols.getCurrencySymbol(), "").replace(",", "")));
                }

                flota = new _eFlota();

                // The edit sends the local fleet id from sIdFlota together with Global.IDFLOTABD,
                // which cargarFlota set.
                flota.setId(Integer.parseInt(sIdFlota));
                flota.setIdRenovadorBD(intidUsuario);
                flota.setIdFlotaBD(Global.IDFLOTABD);
                flota.setEmpresa(strEmpresa);
                flota.setIdEstado(intEstado);
                flota.setCiudad(strCiudad);
                flota.setIdTipoRuta(intTipoRuta);
                flota.setPesoPromedio(strPesoPromedio);
                flota.setIdProfundidad(intProfundidad);
                flota.setIdPresion(intPresion);
                flota.setIdUtilizacion(intUtilizacion);
                flota.setIdContacto(intTipoContacto);
                flota.setContactoNombre(strContactoNombre);
                flota.setContactoEmail(strContactoEmail);
                flota.setContactoTelefono(strContactoTelefono);
                flota.setCascoOriginal(Double.parseDouble(strCascoOriginal));
                flota.setPrimerRenovado(Double.parseDouble(strPrimerRenovado));
                flota.setSegundoRenovado(Double.parseDouble(strSegundoRenovado));
                flota.setTercerRenovado(Double.parseDouble(strTercerRenovado));
                flota.setReparacion(Double.parseDouble(strReparacion));
                flota.setPrecioLlantaNueva(Double.parseDouble(strPrecioLlantaNueva));
                flota.setPrecioLlantaRenovada(Double.parseDouble(strPrecioLlantaRenovada));
                flota.setIdEstatus(intidEstatus);
                flota.setIdUsuario(intidUsuario);


                /**************** MODIFICAR FLOTA ****************/
                daoFlota = new _daoFlota(context);
                // onCreate sets strIdFlota to empty and no other code in the class assigns it; if
                // it is not empty, nothing is written and bResult stays false.
                if (strIdFlota.equals(""))
                {
                    // Writes in a fixed order: fleet, contacts, vehicle park, then measures. The
                    // child steps run only when the fleet update returns true.
                    Boolean bolResult = daoFlota.editar(flota);

                    if (bolResult)
                    {
                        /* *************** CONTACTOS *************** */
                        daoContactos = new _daoContactos(context);
                        listaContactos = daoContactos.verTodos();

                        // Every CT_CONTACTOS row is written to this fleet's contacts with editar,
                        // whether or not it changed.
                        for (int i = 0; i < listaContactos.size(); i++)
                        {
                            flotacontactos = new _eFlotaContactos();
                            flotacontactos.setIdRenovadorBD(Global.IDUSUARIO);
                            flotacontactos.setIdFlotaBD(Global.IDFLOTABD);
                            flotacontactos.setIdFlota(Integer.parseInt(sIdFlota));
                            flotacontactos.setIdContacto(listaContactos.get(i).getId());
                            flotacontactos.setNombre(listaContactos.get(i).getNombre());
                            flotacontactos.setEmail(listaContactos.get(i).getEmail());
                            flotacontactos.setTelefono(listaContactos.get(i).getTelefono());
                            flotacontactos.setPuesto(listaContactos.get(i).getPuesto());
                            flotacontactos.setIdEstatus(intidEstatus);
                            flotacontactos.setIdUsuario(intidUsuario);

                            daoFlotaContactos = new _daoFlotaContactos(context);

                            // Child writes are guarded by Global.IDFLOTA not being empty. A failed
                            // write is recorded in STATUS_PROCESO, which decides the result at the
                            // end.
                            if (!Global.IDFLOTA.equals(""))
                            {
                                Boolean bolResultContacto = daoFlotaContactos.editar(flotacontactos);
                                if (!bolResultContacto)
                                {
                                    Global.STATUS_PROCESO = "ERROR_REGISTRO_FLOTA";
                                    bResult = false;
                                }
                            }
                        }

                        /* *************** PARQUE VEHICULAR *************** */
                        daoParqueVehicular = new _daoParqueVehicular(context);
                        // Each vehicle park row is handled by its mark: "I" inserts, "U" edits and
                        // "D" calls editareliminar. Unmarked rows, such as those cargarFlota
                        // loaded that nobody changed, are skipped.
                        listaParqueVehicular = daoParqueVehicular.verTodosRegistros();

                        for (int i = 0; i < listaParqueVehicular.size(); i++)
                        {
                            if (listaParqueVehicular.get(i).getTipoOperacion().equals("I"))
                            {
                                flotaparquevehicular = new _eFlotaParqueVehicular();
                                flotaparquevehicular.setIdRenovadorBD(Global.IDUSUARIO);
                                flotaparquevehicular.setIdFlotaBD(Global.IDFLOTABD);
                                flotaparquevehicular.setIdFlota(Integer.parseInt(sIdFlota));
                                flotaparquevehicular.setIdParqueVehicular(listaParqueVehicular.get(i).getId());
                                flotaparquevehicular.setNivel(listaParqueVehicular.get(i).getNivel());
                                flotaparquevehicular.setDireccion(listaParqueVehicular.get(i).getDireccion());
                                flotaparquevehicular.setTraccion(listaParqueVehicular.get(i).getTraccion());
                                flotaparquevehicular.setEjeLibre(listaParqueVehicular.get(i).getEjeLibre());
                                flotaparquevehicular.setCantidad(listaParqueVehicular.get(i).getCantidad());
                                flotaparquevehicular.setKmxMes(listaParqueVehicular.get(i).getKmxMes());
                                flotaparquevehicular.setIdEstatus(intidEstatus);

                                daoFlotaParqueVehicular = new _daoFlotaParqueVehicular(context);
                                if (!Global.IDFLOTA.equals(""))
                                {
                                    Boolean bolResultParqueVehicular = daoFlotaParqueVehicular.insertar(flotaparquevehicular);

                                    if (!bolResultParqueVehicular)
                                    {
                                        Global.STATUS_PROCESO = "ERROR_REGISTRO_FLOTA";
                                        bResult = false;
                                    }
                                }
                            }
                            else if (listaParqueVehicular.get(i).getTipoOperacion().equals("U"))
                            {
                                flotaparquevehicular = new _eFlotaParqueVehicular();
                                flotaparquevehicular.setIdRenovadorBD(Global.IDUSUARIO);
                                flotaparquevehicular.setIdFlotaBD(Global.IDFLOTABD);
                                flotaparquevehicular.setIdFlota(Integer.parseInt(sIdFlota));
                                flotaparquevehicular.setIdParqueVehicular(listaParqueVehicular.get(i).getId());
                                flotaparquevehicular.setNivel(listaParqueVehicular.get(i).getNivel());
                                flotaparquevehicular.setDireccion(listaParqueVehicular.get(i).getDireccion());
                                flotaparquevehicular.setTraccion(listaParqueVehicular.get(i).getTraccion());
                                flotaparquevehicular.setEjeLibre(listaParqueVehicular.get(i).getEjeLibre());
                                flotaparquevehicular.setCantidad(listaParqueVehicular.get(i).getCantidad());
                                flotaparquevehicular.setKmxMes(listaParqueVehicular.get(i).getKmxMes());
                                flotaparquevehicular.setIdEstatus(intidEstatus);

                                daoFlotaParqueVehicular = new _daoFlotaParqueVehicular(context);
                                if (!Global.IDFLOTA.equals(""))
                                {
                                    Boolean bolResultParqueVehicular = daoFlotaParqueVehicular.editar(flotaparquevehicular);

                                    if (!bolResultParqueVehicular)
                                    {
                                        Global.STATUS_PROCESO = "ERROR_REGISTRO_FLOTA";
                                        bResult = false;
                                    }
                                }
                            }
                            else if (listaParqueVehicular.get(i).getTipoOperacion().equals("D"))
                            {
                                flotaparquevehicular = new _eFlotaParqueVehicular();
                                flotaparquevehicular.setIdRenovadorBD(Global.IDUSUARIO);
                                flotaparquevehicular.setIdFlotaBD(Global.IDFLOTABD);
                                flotaparquevehicular.setIdFlota(Integer.parseInt(sIdFlota));
                                flotaparquevehicular.setIdParqueVehicular(listaParqueVehicular.get(i).getId());
                                flotaparquevehicular.setNivel(listaParqueVehicular.get(i).getNivel());
                                flotaparquevehicular.setIdEstatus(intidEstatus);

                                daoFlotaParqueVehicular = new _daoFlotaParqueVehicular(context);
                                if (!Global.IDFLOTA.equals(""))
                                {
                                    Boolean bolResultParqueVehicular = daoFlotaParqueVehicular.editareliminar(flotaparquevehicular);

                                    if (!bolResultParqueVehicular)
                                    {
                                        Global.STATUS_PROCESO = "ERROR_REGISTRO_FLOTA";
                                        bResult = false;
                                    }
                                }
                            }
                        }

                        /* *************** MEDIDAS DE LLANTAS *************** */
                        daoMedidasTemp = new _daoFlotasMedidadTemp(context);
                        // Same dispatch for measures: "I" inserts, "U" edits and "D" calls
                        // editareliminar2. Rows cargarFlota copied with an empty mark are skipped.
                        listaMedidasTemp = daoMedidasTemp.verTodosRegistros();

                        for (int i = 0; i < listaMedidasTemp.size(); i++)
                        {
                            if (listaMedidasTemp.get(i).getTipoOperacion().equals("I"))
                            {
                                flotamedidas = new _eFlotaMedidas();
                                flotamedidas.setIdFlota(Integer.parseInt(sIdFlota));
                                flotamedidas.setIdRenovadorBD(Global.IDUSUARIO);
                                flotamedidas.setIdFlotaBD(Global.IDFLOTABD);
                                flotamedidas.setId(listaMedidasTemp.get(i).getId());
                                // The tyre size id arrives through getId and is set both as the
                                // row id and as idMedidaLlanta.
                                flotamedidas.setIdMedidaLlanta(listaMedidasTemp.get(i).getId());
                                flotamedidas.setIdTipoLlanta(listaMedidasTemp.get(i).getIdTipoLlanta());
                                flotamedidas.setIdPosicionLlanta(listaMedidasTemp.get(i).getIdPosicionLlanta());
                                flotamedidas.setPrecio(listaMedidasTemp.get(i).getPrecio());
                                flotamedidas.setProfundidad(listaMedidasTemp.get(i).getProfundidad());
                                flotamedidas.setRetiro(listaMedidasTemp.get(i).getRetiro());
                                flotamedidas.setPreciomm(listaMedidasTemp.get(i).getPreciomm());
                                flotamedidas.setIdEstatus(intidEstatus);

                                daoFlotaMedidas = new _daoFlotaMedidas(context);
                                if (!Global.IDFLOTA.equals(""))
                                {
                                    Boolean bolResultMedidas = daoFlotaMedidas.insertar(flotamedidas);

                                    if (!bolResultMedidas)
                                    {
                                        Global.STATUS_PROCESO = "ERROR_REGISTRO_FLOTA";
                                        bResult = false;
                                    }
                                }
                            }
                            else if (listaMedidasTemp.get(i).getTipoOperacion().equals("U"))
                            {
                                flotamedidas = new _eFlotaMedidas();
                                flotamedidas.setIdFlota(Integer.parseInt(sIdFlota));
                                flotamedidas.setIdRenovadorBD(Global.IDUSUARIO);
                                flotamedidas.setIdFlotaBD(Global.IDFLOTABD);
                                flotamedidas.setId(listaMedidasTemp.get(i).getId());
                                flotamedidas.setIdMedidaLlanta(listaMedidasTemp.get(i).getId());
                                flotamedidas.setIdTipoLlanta(listaMedidasTemp.get(i).getIdTipoLlanta());
                                flotamedidas.setIdPosicionLlanta(listaMedidasTemp.get(i).getIdPosicionLlanta());
                                flotamedidas.setPrecio(listaMedidasTemp.get(i).getPrecio());
                                flotamedidas.setProfundidad(listaMedidasTemp.get(i).getProfundidad());
                                flotamedidas.setRetiro(listaMedidasTemp.get(i).getRetiro());
                                flotamedidas.setPreciomm(listaMedidasTemp.get(i).getPreciomm());
                                flotamedidas.setIdEstatus(intidEstatus);

                                daoFlotaMedidas = new _daoFlotaMedidas(context);
                                if (!Global.IDFLOTA.equals(""))
                                {
                                    Boolean bolResultMedidas = daoFlotaMedidas.editar(flotamedidas);

                                    if (!bolResultMedidas)
                                    {
                                        Global.STATUS_PROCESO = "ERROR_REGISTRO_FLOTA";
                                        bResult = false;
                                    }
                                }
                            }
                            else if (listaMedidasTemp.get(i).getTipoOperacion().equals("D"))
                            {
                                flotamedidas = new _eFlotaMedidas();
                                flotamedidas.setIdFlota(Integer.parseInt(sIdFlota));
                                flotamedidas.setIdRenovadorBD(Global.IDUSUARIO);
                                flotamedidas.setIdFlotaBD(Global.IDFLOTABD);
                                flotamedidas.setId(listaMedidasTemp.get(i).getId());
                                flotamedidas.setIdMedidaLlanta(listaMedidasTemp.get(i).getId());
                                flotamedidas.setIdTipoLlanta(listaMedidasTemp.get(i).getIdTipoLlanta());
                                flotamedidas.setIdPosicionLlanta(listaMedidasTemp.get(i).getIdPosicionLlanta());
                                flotamedidas.setIdEstatus(intidEstatus);

                                daoFlotaMedidas = new _daoFlotaMedidas(context);
                                if (!Global.IDFLOTA.equals(""))
                                {
                                    Boolean bolResultMedidas = daoFlotaMedidas.editareliminar2(flotamedidas);

                                    if (!bolResultMedidas)
                                    {
                                        Global.STATUS_PROCESO = "ERROR_REGISTRO_FLOTA";
                                        bResult = false;
                                    }
                                }
                            }
                        }


                        // bolResult is the fleet update's result; the child loops report failure
                        // only through STATUS_PROCESO.
                        if (bolResult && !Global.STATUS_PROCESO.equals("ERROR_REGISTRO_FLOTA"))
                        {
                            bResult = true;
                        }

                    }
                    else
                    {
                        Global.STATUS_PROCESO = "ERROR_REGISTRO_FLOTA";
                        bResult = false;
                    }
                }

            } catch (Throwable t) {
                t.printStackTrace();
                t.toString();
                Global.STATUS_PROCESO = "ERROR_CONEXION";
            }

            if (bResult == true)
                return true;
            else
                return false;
        }



        @Override
        protected void onPostExecute(Boolean bResult) {
            try {
                pb.dismiss();

                // On success it shows the message, pauses the main thread for 1.5 s, clears the
                // working tables and returns to the fleet list.
                if (bResult)
                {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_flota_actualizada), Toast.LENGTH_LONG).show();

                    try {
                        Thread.sleep(1500);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    LimpiarCampos();

                    Intent intent = new Intent(getApplicationContext(), cls_flotas.class);
                    startActivity(intent);
                    finish();


                } else if (!bResult) {

                    // Only ERROR_REGISTRO_FLOTA re-enables the save button and shows the update
                    // error.
                    if (Global.STATUS_PROCESO.equals("ERROR_REGISTRO_FLOTA"))
                    {
                        btnGuardarFlota.setEnabled(true);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_modificar_flota), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves a new fleet. onPreExecute shows the progress dialog, doInBackground inserts the fleet
     * and then its contacts, vehicle park rows and measures, and onPostExecute reports the result.
     * Child rows are tied to Global.IDFLOTA because sIdFlota is empty on this path.
     */
    public class AgregarFlota extends AsyncTask<String, String, Boolean> {
        /**
         * Same result rule as ModificarFlota: true only when the fleet insert succeeded and no
         * child write set ERROR_REGISTRO_FLOTA.
         */
        Boolean bResult = false;

        @Override
        protected void onPreExecute() {
            try {
                pb.setTitle(getResources().getString(R.string.str_esperar));
                pb.setMessage(getResources().getString(R.string.str_registrando_flota));
                pb.show();
            }
            catch (Exception c){
                System.out.println("Error: " + c);
            }
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try
            {
                Global.STATUS_PROCESO = "CONECTADO";

                String strEmpresa = edtEmpresa.getText().toString().trim();
                int intEstado = Integer.parseInt(strEstado);
                String strCiudad = edtCiudad.getText().toString().trim();
                int intTipoRuta = Integer.parseInt(strTipoRuta);
                // Commas are removed from the weight, so the grouped "12,500" is stored as
                // "12500".
                String strPesoPromedio = edtPesoPromedio.getText().toString().trim().replace(",","");
                int intProfundidad = Integer.parseInt(strProfundidad);
                int intPresion = Integer.parseInt(strPresion);
                int intUtilizacion = Integer.parseInt(strUtilizacion);
                int intTipoContacto = 0;

                String strContactoNombre = edtContactoNombre.getText().toString().trim();
                String strContactoEmail = edtContactoEmail.getText().toString().trim();
                String strContactoTelefono = edtContactoTelefono.getText().toString().trim();

                // Same 4 and 7 codes as ModificarFlota; any other label sends 0.
                if(strTipoContacto.equals(getResources().getString(R.string.str_matenimiento1))){
                    intTipoContacto = 4;
                }
                else{
                    if(strTipoContacto.equals(getResources().getString(R.string.str_compras))){
                        intTipoContacto = 7;
                    }
                }
                String strCascoOriginal = "0";
                String strPrimerRenovado = "0";
                String strSegundoRenovado = "0";
                String strTercerRenovado = "0";
                String strReparacion = "0";
                String strPrecioLlantaNueva = "0";
                String strPrecioLlantaRenovada = "0";

                // Text like "$1,500.00" becomes "1500.0"; the two average fields, filled by
                // calcularPreciosPromedio, are read the same way.
                if(!edtCascoOriginal.getText().toString().equals("")){
                    strCascoOriginal = String.valueOf(Double.parseDouble(edtCascoOriginal.getText().toString().replace(symbols.getCurrencySymbol(),"").replace(",","")));
                }
                if(!edtPrimerRenovado.getText().toString().equals("")){
                    strPrimerRenovado = String.valueOf(Double.parseDouble(edtPrimerRenovado.getText().toString().replace(symbols.getCurrencySymbol(),"").replace(",","")));
                }
                if(!edtSegundoRenovado.getText().toString().equals("")){
                    strSegundoRenovado = String.valueOf(Double.parseDouble(edtSegundoRenovado.getText().toString().replace(symbols.getCurrencySymbol(),"").replace(",","")));
                }
                if(!edtTercerRenovado.getText().toString().equals("")){
                    strTercerRenovado = String.valueOf(Double.parseDouble(edtTercerRenovado.getText().toString().replace(symbols.getCurrencySymbol(),"").replace(",","")));
                }
                if(!edtReparacion.getText().toString().equals("")){
                    strReparacion = String.valueOf(Double.parseDouble(edtReparacion.getText().toString().replace(symbols.getCurrencySymbol(),"").replace(",","")));
                }
                if(!edtPrecioLlantaNueva.getText().toString().equals("")){
                    strPrecioLlantaNueva = String.valueOf(Double.parseDouble(edtPrecioLlantaNueva.getText().toString().replace(symbols.getCurrencySymbol(),"").replace(",","")));
                }
                if(!edtPrecioLlantaRenovada.getText().toString().equals("")){
                    strPrecioLlantaRenovada = String.valueOf(Double.parseDouble(edtPrecioLlantaRenovada.getText().toString().replace(symbols.getCurrencySymbol(),"").replace(",","")));
                }
                int intidEstatus = 1;
                int intidUsuario = Global.IDUSUARIO;

                flota = new _eFlota();

                flota.setIdRenovadorBD(intidUsuario);
                flota.setIdFlotaBD(Global.IDFLOTABD);
                flota.setEmpresa(strEmpresa);
                flota.setIdEstado(intEstado);
                flota.setCiudad(strCiudad);
                flota.setIdTipoRuta(intTipoRuta);
                flota.setPesoPromedio(strPesoPromedio);
                flota.setIdProfundidad(intProfundidad);
                flota.setIdPresion(intPresion);
                flota.setIdUtilizacion(intUtilizacion);
                flota.setIdContacto(intTipoContacto);
                flota.setContactoNombre(strContactoNombre);
                flota.setContactoEmail(strContactoEmail);
                flota.setContactoTelefono(strContactoTelefono);
                flota.setCascoOriginal(Double.parseDouble(strCascoOriginal));
                flota.setPrimerRenovado(Double.parseDouble(strPrimerRenovado));
                flota.setSegundoRenovado(Double.parseDouble(strSegundoRenovado));
                flota.setTercerRenovado(Double.parseDouble(strTercerRenovado));
                flota.setReparacion(Double.parseDouble(strReparacion));
                flota.setPrecioLlantaNueva(Double.parseDouble(strPrecioLlantaNueva));
                flota.setPrecioLlantaRenovada(Double.parseDouble(strPrecioLlantaRenovada));
                flota.setIdEstatus(intidEstatus);
                flota.setIdUsuario(intidUsuario);
                // java.sql.Date.valueOf accepts only year-month-day text, so Utils.getDateTime has
                // to return that form; anything else throws and the task ends with ERROR_CONEXION.
                flota.setFechaRegistro(String.valueOf(Date.valueOf(Utils.getDateTime())));

                daoFlota = new _daoFlota(context);

                if(strIdFlota.equals(""))
                {
                    // Only an empty strIdFlota reaches the insert; otherwise the task returns
                    // false and no message is shown.
                    Boolean bolResult = daoFlota.insertar(flota);
                    if(bolResult)
                    {
                        daoContactos = new _daoContactos(context);
                        listaContactos = daoContactos.verTodos();

                        // Every CT_CONTACTOS row is inserted for the new fleet, including rows
                        // that LimpiarCampos left blank.
                        for (int i=0; i< listaContactos.size(); i++){
                            flotacontactos = new _eFlotaContactos();

                            flotacontactos.setIdRenovadorBD(Global.IDUSUARIO);
                            flotacontactos.setIdFlotaBD(Global.IDFLOTABD);
                            flotacontactos.setIdFlota(Global.IDFLOTA);
                            flotacontactos.setIdContacto(listaContactos.get(i).getId());
                            flotacontactos.setNombre(listaContactos.get(i).getNombre());
                            flotacontactos.setEmail(listaContactos.get(i).getEmail());
                            flotacontactos.setTelefono(listaContactos.get(i).getTelefono());
                            flotacontactos.setPuesto(listaContactos.get(i).getPuesto());
                            flotacontactos.setIdEstatus(intidEstatus);
                            flotacontactos.setIdUsuario(intidUsuario);

                            daoFlotaContactos = new _daoFlotaContactos(context);
                            if(!Global.IDFLOTA.equals(""))
                            {
                                Boolean bolResultContacto = daoFlotaContactos.insertar(flotacontactos);
                                if(!bolResultContacto)
                                {
                                    Global.STATUS_PROCESO = "ERROR_REGISTRO_FLOTA";
                                    bResult = false;
                                }
                            }
                        }
                        daoParqueVehicular = new _daoParqueVehicular(context);
                        // Only rows marked "I" are inserted. onCreate's LimpiarCampos blanked
                        // every mark, so these are the types saved in the vehicle dialog during
                        // this visit.
                        listaParqueVehicular = daoParqueVehicular.verTodos();

                        for(int i=0; i<listaParqueVehicular.size(); i++){
                            listaParqueVehicular.get(i).getTipoOperacion();
                            if(listaParqueVehicular.get(i).getTipoOperacion().equals("I"))
                            {
                                flotaparquevehicular = new _eFlotaParqueVehicular();

                                flotaparquevehicular.setIdRenovadorBD(Global.IDUSUARIO);
                                flotaparquevehicular.setIdFlotaBD(Global.IDFLOTABD);
                                flotaparquevehicular.setIdFlota(Global.IDFLOTA);
                                flotaparquevehicular.setIdParqueVehicular(listaParqueVehicular.get(i).getId());
                                flotaparquevehicular.setNivel(listaParqueVehicular.get(i).getNivel());
                                flotaparquevehicular.setDireccion(listaParqueVehicular.get(i).getDireccion());
                                flotaparquevehicular.setTraccion(listaParqueVehicular.get(i).getTraccion());
                                flotaparquevehicular.setEjeLibre(listaParqueVehicular.get(i).getEjeLibre());
                                flotaparquevehicular.setCantidad(listaParqueVehicular.get(i).getCantidad());
                                flotaparquevehicular.setKmxMes(listaParqueVehicular.get(i).getKmxMes());
                                flotaparquevehicular.setIdEstatus(intidEstatus);

                                daoFlotaParqueVehicular = new _daoFlotaParqueVehicular(context);
                                if(!Global.IDFLOTA.equals(""))
                                {
                                    Boolean bolResultParqueVehicular = daoFlotaParqueVehicular.insertar(flotaparquevehicular);
                                    if(!bolResultParqueVehicular)
                                    {
                                        Global.STATUS_PROCESO = "ERROR_REGISTRO_FLOTA";
                                        bResult = false;
                                    }
                                }
                            }
                        }
                        daoMedidasTemp = new _daoFlotasMedidadTemp(context);
                        // Every row the measurement dialog saves is marked "I", so each of those
                        // measures is inserted.
                        listaMedidasTemp = daoMedidasTemp.verTodos();

                        for (int i=0; i< listaMedidasTemp.size(); i++)
                        {
                            if(listaMedidasTemp.get(i).getTipoOperacion().equals("I"))
                            {
                                flotamedidas = new _eFlotaMedidas();

                                flotamedidas.setIdFlota(Global.IDFLOTA);
                                flotamedidas.setIdRenovadorBD(Global.IDUSUARIO);
                                flotamedidas.setIdFlotaBD(Global.IDFLOTABD);
                                flotamedidas.setId(listaMedidasTemp.get(i).getId());
                                flotamedidas.setIdMedidaLlanta(listaMedidasTemp.get(i).getId());
                                flotamedidas.setIdTipoLlanta(listaMedidasTemp.get(i).getIdTipoLlanta());
                                flotamedidas.setIdPosicionLlanta(listaMedidasTemp.get(i).getIdPosicionLlanta());
                                flotamedidas.setPrecio(listaMedidasTemp.get(i).getPrecio());
                                flotamedidas.setProfundidad(listaMedidasTemp.get(i).getProfundidad());
                                flotamedidas.setRetiro(listaMedidasTemp.get(i).getRetiro());
                                flotamedidas.setPreciomm(listaMedidasTemp.get(i).getPreciomm());
                                flotamedidas.setIdEstatus(intidEstatus);

                                daoFlotaMedidas = new _daoFlotaMedidas(context);
                                if(!Global.IDFLOTA.equals(""))
                                {
                                    Boolean bolResultMedidas = daoFlotaMedidas.insertar(flotamedidas);
                                    if(!bolResultMedidas)
                                    {
                                        Global.STATUS_PROCESO = "ERROR_REGISTRO_FLOTA";
                                        bResult = false;
                                    }
                                }
                            }
                        }
                        // bolResult is the fleet insert's result; failures in the loops show up
                        // only through STATUS_PROCESO.
                        if (bolResult == true && !Global.STATUS_PROCESO.equals("ERROR_REGISTRO_FLOTA")){
                            bResult = true;
                        }
                    }
                    else {
                        Global.STATUS_PROCESO = "ERROR_REGISTRO_FLOTA";
                        bResult = false;
                    }
                }
            }
            catch (Throwable e)
            {
                // Any exception ends with ERROR_CONEXION; onPostExecute then shows nothing and the
                // save button stays disabled.
                e.printStackTrace();
                e.toString();
                Global.STATUS_PROCESO = "ERROR_CONEXION";
            }

            if (bResult)
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean bResult) {
            try
            {
                pb.dismiss();
                if (bResult) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_flota_registrada), Toast.LENGTH_LONG).show();
                    try{
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    LimpiarCampos();
                    Intent intent = new Intent(getApplicationContext(), cls_flotas.class);
                    startActivity(intent);
                    finish();
                }
                else
                {
                    if(!bResult && Global.STATUS_PROCESO.equals("ERROR_REGISTRO_FLOTA")){
                        btnGuardarFlota.setEnabled(true);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_registrar_flota), Toast.LENGTH_LONG).show();
                    }
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
}
