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

import androidx.appcompat.app.AppCompatActivity;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Activity holding the form state for registering a fleet. Many fields are static, so their values
 * are shared by every instance and outlive any single one.
 */
public class cls_flotaregistrar extends AppCompatActivity {
    public ListView lsvMedidasLlantas;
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
     * Null until some code assigns it, so callers of getmInstanceActivity must handle a null
     * result.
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
    DBM manager;
    private _daoFlota daoFlota;
    _daoFlotaMedidas daoFlotaMedidas;
    _daoParqueVehicular daoParqueVehicular;
    _daoFlotaParqueVehicular daoFlotaParqueVehicular;
    _daoContactos daoContactos;
    _daoFlotasMedidadTemp daoMedidasTemp;
    _daoParqueVehicularTotales daoParqueVehicularTotales;
    _daoFlotaContactos daoFlotaContactos;
    /**
     * These entities are public and static, so other classes read and write them without an
     * instance. Every instance sees the same objects.
     */
    public static _eFlotaContactos flotacontactos;
    public static _eFlota flota;
    public static _eContactos contactos;
    public static _eFlotaParqueVehicular flotaparquevehicular;
    public static _eFlotaMedidas flotamedidas;
    private RadioGroup grpContacto;
    _AdaptadorParqueVehicular adapterParqueVehicular;
    ArrayList<_eParqueVehicular> listaParqueVehicular;
    _AdaptadorFlotaMedidasTemp adapterMedidasTemp;
    ArrayList<_eFlotaMedidasTemp> listaMedidasTemp;
    ArrayList<_eContactos> listaContactos= null;
    _eParqueVehicular c;
    _eParqueVehicularTotales eTotales ;
    ArrayList<_eParqueVehicularTotales> listaParqueVehicularTotales;
    private  String strNombreUsuario =  null;
    private RadioButton optMantenimiento1;
    private EditText edtCascoOriginal;
    private  EditText edtPrimerRenovado;
    private EditText edtSegundoRenovado;
    private EditText edtTercerRenovado;
    private EditText edtReparacion;
    private EditText edtPesoPromedio;
    TextView _txtMedidasProfundidad;
    LayoutInflater inflaterParqueVehicularFooter;
    View footerViewParqueVehicular;
    ListView lstParuqVehicular;
    private EditText edtPrecioLlantaNueva;
    private EditText edtPrecioLlantaRenovada;
    Locale localeCurrency = null;


    NumberFormat currencyFormato;
    /**Variables que nos ayudan a guardar la información de la
     * cual se muestra en los spn seleccionados***/
    private static String strIdFlota;
    /**
     * Each spinner selection is kept as a pair of fields, one plain and one with the Nom suffix.
     * Being static, a selection persists after the activity is recreated until it is overwritten.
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
     * Boxed Integer starting at 0. It can also hold null, so unboxing it would then throw.
     */
    public static  Integer numRegistro = 0;
    public static String  strRotacion  = "";


    /**
     * A static field kept apart from strIdFlota. Changing one does not update the other.
     */
    private  static String sIdFlota;
    String strNumCascoOriginal ;
    String   strNumPrimerRenovado ;
    String strNumSegundoRenovado   ;
    String strNumTercerRenovado  ;
    String strNumReparacion ;
    String strNumPesoPromedio ;
    String strNumPrecioLlantaNueva ;
    String strNumPrecioLlantaRenovada ;

    /**
     * Each float pairs with the strNum field of the same name and starts at 0, so a value never
     * parsed reads as 0. A float keeps about seven significant digits, so larger prices or weights
     * are rounded.
     */
    float   numCascoOriginal = 0 ;
    float  numPrimerRenovado = 0 ;
    float numSegundoRenovado = 0   ;
    float numTercerRenovado = 0  ;
    float numReparacion = 0 ;
    float numPesoPromedio = 0 ;
    float numPrecioLlantaNueva = 0 ;
    float  numPrecioLlantaRenovada = 0 ;

    DecimalFormatSymbols symbols ;
    DecimalFormat formatter;
}
