package com.example.appic;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Screen for creating or editing a fleet. It holds the company, location, route, tire and price
 * fields, a contact, and the vehicle park and tire size lists. Many fields are static, so every
 * instance shares them.
 */
public class cls_flotaregistrar extends AppCompatActivity {
    private EditText edtEmpresa, edtCiudad, edtPesoPromedio,edtPrecioLlantaNueva,edtPrecioLlantaRenovada;
    private EditText edtCascoOriginal, edtPrimerRenovado,edtSegundoRenovado, edtTercerRenovado,edtReparacion;
    private EditText edtContactoNombre, edtContactoEmail, edtContactoTelefono;
    String strNumCascoOriginal = null, strNumPrimerRenovado = null,strNumSegundoRenovado= null, strNumTercerRenovado= null;
    String strNumReparacion = null, strNumPesoPromedio= null;
    float numCascoOriginal = 0,  numPrimerRenovado = 0, numSegundoRenovado = 0, numTercerRenovado = 0;
    float numReparacion = 0, numPesoPromedio= 0;
    /**
     * Static, so the value outlives the activity when it is recreated after a rotation. An empty
     * string means no rotation has been recorded yet.
     */
    public static String strRotacion = "";
    public ListView lsvParqueVehicular, lsvMedidasLlantas;
    private Spinner spnEstado, spnTipoRuta, spnProfundidadLlanta, spnPresionLlanta, spnUtilizacion, spnContacto;
    _daoParqueVehicular daoParqueVehicular;
    View footerViewParqueVehicular;
    ArrayList<_eParqueVehicular> listaParqueVehicular;
    LayoutInflater inflaterParqueVehicularFooter;
    ListView lstParuqVehicular;
    private TextView txtFlota;
    public static cls_flotaregistrar activity_llamadas;

    Context context;
    DBM manager;
    _AdaptadorParqueVehicular adapterParqueVehicular;
    _AdaptadorFlotaMedidasTemp adapterMedidasTemp;
    _daoFlotasMedidadTemp daoMedidasTemp;
    ArrayList<_eFlotaMedidasTemp> listaMedidasTemp;
    private Button btnGuardarFlota, btnCancelarFlota, btnParqueVehicular, btnMedidaLlantas;
    private RadioButton optMantenimiento1, optCompras;
    private RadioGroup grpContacto;
    private ArrayAdapter<CharSequence> adapterEstado, adapterTipoRuta;
    private SimpleCursorAdapter adapterContacto;
    private ArrayAdapter<CharSequence> adapterProfundidad, adapterPresion, adapterUtilizacion ;

    /**
     * These selections are static and shared by every instance. onCreate resets most of them so a
     * new screen does not inherit the previous screen's values.
     */
    private static String strIdFlota, sIdFlota, strEstado, strTipoRuta, strTipoRutaNom, strProfundidad;
    private static String strPresion, strUtilizacion, strContacto, strTipoContacto, strEstadoNom;
    private static String  strProfundidadNom, strPresionNom, strUtilizacionNom;
    private String strNombreUsuario;
    private ProgressDialog pb ;

    NumberFormat currencyFormato;
    Locale localeCurrency = null;
    DecimalFormat formatter;
    DecimalFormatSymbols symbols;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CambiarIdiomaApp();
        setContentView(R.layout.ly_flotaregistrar);
        context = this;
        // Holds the most recent instance. Each onCreate overwrites it.
        activity_llamadas = this;
        pb = new ProgressDialog(this);
        manager = new DBM(this);
        setTitle(Html.fromHtml(getString(R.string.app_name_html)));

        // Remember the initial screen rotation
        int rotacion = getWindowManager().getDefaultDisplay().getRotation();
        // Only the first creation records the rotation. After that, the stored value changes only
        // in the contact spinner listener, so an activity recreated after turning the device can
        // detect that the rotation changed.
        if (strRotacion.equals("")) {
            strRotacion = String.valueOf(rotacion);
        }

        // The currency and number formats follow the app language. "en" uses a locale with no
        // country and "es" uses Mexico.
        if (Global.IDIOMA.equals("en")) {
            localeCurrency = new Locale(Global.IDIOMA);
        } else if (Global.IDIOMA.equals("es")) {
            localeCurrency = new Locale("es", "MX");
        }
        currencyFormato = NumberFormat.getCurrencyInstance(localeCurrency);
        // The cast assumes the locale's number format is a DecimalFormat, because its symbols
        // supply the currency sign used below.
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

        // Price fields start as the currency sign followed by "0.00". That text does not parse as
        // a float, so the matching num fields stay 0 until the user types a plain number.
        edtPesoPromedio.setText("0");
        edtPrecioLlantaNueva.setText(symbols.getCurrencySymbol() + "0.00");
        edtPrecioLlantaRenovada.setText(symbols.getCurrencySymbol() + "0.00");
        edtCascoOriginal.setText(symbols.getCurrencySymbol() + "0.00");
        edtPrimerRenovado.setText(symbols.getCurrencySymbol() + "0.00");
        edtSegundoRenovado.setText(symbols.getCurrencySymbol() + "0.00");
        edtTercerRenovado.setText(symbols.getCurrencySymbol() + "0.00");
        edtReparacion.setText(symbols.getCurrencySymbol() + "0.00");
        // The two average price fields cannot be edited on this screen.
        edtPrecioLlantaNueva.setEnabled(false);
        edtPrecioLlantaRenovada.setEnabled(false);

        manager = new DBM(this);
        // Reset because these values are static and would otherwise keep the last fleet's data.
        // The tire contact type always starts as the first radio option.
        Global.IDFLOTABD = 0;
        strIdFlota = "";
        sIdFlota = "";
        strEstadoNom = "";
        strTipoRutaNom = "";
        strPresionNom = "";
        strProfundidadNom = "";
        strUtilizacionNom = "";
        strContacto = "";
        strTipoContacto = getResources().getString(R.string.str_matenimiento1);

        adapterEstado = Utils.cargarEstados(context, String.valueOf(Global.IDPAIS), Global.IDIOMA);
        spnEstado.setAdapter(adapterEstado);
        spnEstado.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public int position;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long arg3) {
                // Stores the adapter's item id as a string, not the list position.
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
                    // Positions after the placeholder are one ahead of the list index. For
                    // example, spinner position 3 reads presionllantaList element 2. Choosing the
                    // placeholder leaves strPresion at its previous value.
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
                    // Same mapping as the pressure spinner. Position n reads utilizacionList
                    // element n - 1, and the placeholder leaves strUtilizacion unchanged.
                    strUtilizacion = String.valueOf(Utils.utilizacionList.get(posicion - 1).getId());
                }
                if (!strUtilizacionNom.equals("")) {
                    strUtilizacionNom = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        adapterContacto = Utils.cargarContactos(context, Global.IDIOMA, strTipoContacto);
        spnContacto.setAdapter(adapterContacto);
        grpContacto.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The choice depends on child order inside the group. The first child means
                // maintenance and the second means purchases, so reordering the radio buttons in
                // the layout swaps the contact type.
                View radioButton = grpContacto.findViewById(checkedId);
                int index = grpContacto.indexOfChild(radioButton);
                if (index == 0) {
                    strTipoContacto = getResources().getString(R.string.str_matenimiento1);
                    // The contact spinner is reloaded with the contacts of the chosen type, which
                    // replaces its previous adapter and selection.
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
                // An item id of 0 never opens the contact dialog.
                if (!String.valueOf(spnContacto.getSelectedItemId()).equals("0")) {
                    int cId = (int) spnContacto.getSelectedItemId();
                    // The rotation is read again here so it can be compared with the value stored
                    // when the activity was first created.
                    int rotacion = getWindowManager().getDefaultDisplay().getRotation();
                    // A selection fired by a screen rotation does not open the dialog
                    if (rotacion == Integer.parseInt(strRotacion)) {
                        String cValor = Utils.cargarContacto(String.valueOf(cId));
                        spnContacto.getSelectedItem().toString();
                        DialogoContacto(cId, cValor, sIdFlota);
                    } else {
                        // Records the new rotation. The next selection made in this orientation
                        // then opens the dialog again.
                        strRotacion = String.valueOf(rotacion);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        edtEmpresa.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Selecting everything on focus lets typing replace the whole value.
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
                        // If the text does not parse as a float, the catch leaves both the field
                        // text and numPesoPromedio as they were. The keyboard is hidden either
                        // way.
                        numPesoPromedio = Float.parseFloat(edtPesoPromedio.getText().toString().trim());
                        // Uses the locale number format, not the currency format, so the weight
                        // shows grouping separators but no currency sign.
                        strNumPesoPromedio = formatter.format(numPesoPromedio);
                        edtPesoPromedio.setText(strNumPesoPromedio);
                    } catch (Throwable e) {
                        e.toString();
                    }
                    hideKeyboard(v);
                }
            }
        });

        // Any view's window token works here because all the views share this window. Returning
        // false lets the spinner handle the touch as usual.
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

        // The contact fields select their text on focus and hide the keyboard on blur. They are
        // stored as typed, with no reformatting.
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
                    // Also sets select-all-on-focus on the field, so later focus gains select the
                    // text too.
                    edtCascoOriginal.setSelectAllOnFocus(true);
                    edtCascoOriginal.selectAll();
                }
                if (!hasFocus) {
                    try {
                        // Only plain numbers parse. For example, "1500" becomes "$1,500.00" in
                        // es_MX. Text that already holds a currency sign, such as the initial
                        // value, fails to parse and stays unchanged.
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

        btnCancelarFlota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back to the fleet list and finishes, so this screen is not left on the back
                // stack.
                startActivity(new Intent(getApplicationContext(), cls_flotas.class));
                finish();
            }
        });
        btnGuardarFlota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ValidaCampos()) {
                    // Disabled before starting the save so a second tap cannot start another save
                    // while the task runs. It is re-enabled here only when the duplicate check
                    // fails.
                    btnGuardarFlota.setEnabled(false);
                    // An empty id means insert, and only inserts are checked for duplicates. Any
                    // other id modifies the existing fleet.
                    if (sIdFlota.equals("")) {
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
                DialogoParqueVehicular("0", "I", context);
            }
        });
        btnMedidaLlantas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogoMedidaLlanta(sIdFlota, context);
            }
        });

        daoParqueVehicular = new _daoParqueVehicular(this);
        listaParqueVehicular = daoParqueVehicular.verTodos();
        // The adapter receives the DAO and this activity along with the list.
        adapterParqueVehicular = new _AdaptadorParqueVehicular(listaParqueVehicular, this, daoParqueVehicular, this);
        try {
            lsvParqueVehicular.setAdapter(adapterParqueVehicular);
            FrameLayout headerLayout = (FrameLayout) getLayoutInflater()
                    .inflate(R.layout.ly_parquevehicular_item_header, null);
            // The header takes the first row of the list, so list positions include it.
            lsvParqueVehicular.addHeaderView(headerLayout);
            inflaterParqueVehicularFooter = getLayoutInflater();
            footerViewParqueVehicular = inflaterParqueVehicularFooter.inflate(R.layout.ly_parquevehicular_item_footer, null);
            lstParuqVehicular = (ListView) findViewById(R.id.lsvParqueVehicular);
            lstParuqVehicular.removeFooterView(footerViewParqueVehicular);
            // The total is computed after the list and its header are attached, from the rows
            // loaded just above.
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
            // The tire size list gets a header row as well.
            lsvMedidasLlantas.addHeaderView(headerMedidasLlantaLayout);
        } catch (Exception e) {
            e.toString();
            Toast.makeText(getApplication(), "Error", Toast.LENGTH_SHORT).show();
        }

        // An empty id means a new fleet, otherwise the fleet is edited
        sIdFlota = getIntent().getExtras().getString("cIdFlota");
        if (!sIdFlota.equals("")) {
            txtFlota.setText(getResources().getString(R.string.str_Editar_Flota));
            cargarFlota(sIdFlota);
        } else {
            // Both lists are rebuilt after LimpiarCampos, so they show the DAO contents as they
            // are after that call, not the lists loaded earlier in onCreate.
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
        // Runs on both paths, after the fields and lists have been filled or cleared.
        calcularPreciosPromedio();
        // Enables the up arrow in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
}
