/*
 * Static helpers that fill a local SQLite store with catalog data and build spinner lists from it.
 * Catalogs arrive in two ways: copiarCatalogos fetches each catalog from a SOAP service at
 * Global.WS and stores every row through _daoCatalogos, and copiarCatalogoBase copies four base
 * tables row by row from a remote JDBC connection through copiarTablasDispositivo. The cargar*
 * methods then read local tables into adapters whose position 0 is a "select" prompt. Several of
 * them also refill public static lists, so spinner position p maps to list index p-1. The static
 * manager is assigned by the Context-taking methods and only read by the lookups further down, so
 * those lookups depend on an earlier call; the remaining helpers write HALLAZGOS rows, format
 * dates, make random codes and convert images to Base64 and back.
 */
package com.example.appic;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.widget.ArrayAdapter;
import android.widget.CursorAdapter;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Utils{

    private static DBM manager;
    /**
     * One SecureRandom feeds mayuscula, minuscula and numero, so every character of the generated
     * codes comes from this single generator.
     */
    private static final SecureRandom random = new SecureRandom();
    /**
     * Caches of the rows behind the spinner most recently built by the matching cargar* method.
     * Each loader replaces its list with a new one in cursor order, so list index i is adapter
     * position i+1, because position 0 holds the prompt. They stay null until their loader runs.
     * tipollantaList is shared by cargarTipoLlanta and cargarTipoLlanta2, and causadesechoList by
     * cargarCausaDesecho and cargarCausaDesechoOrdenado, so whichever ran last decides the
     * contents.
     */
    public static ArrayList<_eMedidaLlanta> medidallantaList=null;
    public static ArrayList<_eTipoLlanta> tipollantaList=null;
    public static ArrayList<_ePosicionLlanta> posicionllantaList=null;
    public static ArrayList<_eParqueVehicular> parquevehicularList=null;
    public static ArrayList<_eUtilizacion> utilizacionList=null;
    public static ArrayList<_ePresionLlanta> presionllantaList=null;
    public static ArrayList<_eMarcaCasco> marcacascoList=null;
    public static ArrayList<_eUtiPos> utiposList=null;
    public static ArrayList<_eEtapaCasco> etapacascoList=null;
    public static ArrayList<_eMarcaRenovado> marcarenovadoList=null;
    public static ArrayList<_eCausaDesecho> causadesechoList=null;
    public static ArrayList<_eNoEconomico> noeconomicoList=null;

    /**
     * Reports connectivity from the system ConnectivityManager. It returns false when there is no
     * active network at all (null NetworkInfo) and when the active network is not connected yet.
     * Reading the active network requires the ACCESS_NETWORK_STATE permission in the manifest.
     */
    public static boolean EstadoRed (Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Turns a stored id back into a spinner position for lists of _eMedidaLlanta, _eTipoLlanta or
     * _ePosicionLlanta, the element types of the caches filled by cargarMedidasLlantas,
     * cargarTipoLlanta and cargarPosicionLlanta. Dato is compared to String.valueOf(getId()), so
     * "7" matches id 7 but "07" does not. The result is list index plus one, which matches the
     * adapter's leading prompt; 0 means no match or an unknown strTipo. The raw list is cast
     * without a check, so a list of another type fails with ClassCastException at getId.
     */
    public static int RegresaIdList(String strTipo, ArrayList list, String Dato) {

        int Idregreso = 0;

        if (strTipo.equals("Medidas")) {
            ArrayList<_eMedidaLlanta> tmpList = list;

            for (int i = 0; i < tmpList.size(); i++) {
                int id = tmpList.get(i).getId();
                if (String.valueOf(id).equals(Dato)) {
                    // There is no break, so the loop keeps scanning and the last match wins when
                    // ids repeat. Example: ids [3, 7, 9] and Dato "7" match at i = 1 and return 2,
                    // the adapter position of that row.
                    Idregreso = i + 1;
                }
            }
        } else if (strTipo.equals("TipoLlanta")) {
            ArrayList<_eTipoLlanta> tmpList = list;

            for (int i = 0; i < tmpList.size(); i++) {
                int id = tmpList.get(i).getId();
                if (String.valueOf(id).equals(Dato)) {
                    Idregreso = i + 1;
                }
            }
        } else if (strTipo.equals("PosicionLlanta")) {
            ArrayList<_ePosicionLlanta> tmpList = list;

            for (int i = 0; i < tmpList.size(); i++) {
                int id = tmpList.get(i).getId();
                if (String.valueOf(id).equals(Dato)) {
                    Idregreso = i + 1;
                }
            }
        }

        return Idregreso;
    }

    /**
     * Finds the spinner position whose item, read as a Cursor row, holds Dato in column Col, and
     * stops at the first match. It only works with cursor-backed spinners such as those from
     * simpleAdaptador; with an ArrayAdapter the cast throws and the Throwable is swallowed. The
     * result is 0 both when nothing matches and when the match is at position 0, which in the
     * cursor adapters here is the prompt row.
     */
    public static int RegresaId(Spinner oSpin, String Dato, int Col){
        int id=0;

        try {
            // fill spinner IdReceptor (parameter = Receptor Name)
            for (int i = 0; i < oSpin.getCount(); i++) {
                // getItemAtPosition on a CursorAdapter moves its cursor to row i and returns it,
                // so getString(Col) reads that row. Col is the column index in the adapter's
                // query, for example 2 for the Contactos column built by cargarContactos. A NULL
                // value in that column makes equals throw, the exception is caught, and the method
                // returns whatever id holds at that point.
                if (   ( (Cursor) oSpin.getItemAtPosition(i)  ).getString(Col).equals(Dato)   ){
                    id=i ;
                    break;
                }
            }//for

        } catch (Throwable e) {
            e.toString();
        }
        return id;
    }

    /**
     * Returns the current device date as zero-padded year-month-day with hyphens, in the default
     * time zone. A new SimpleDateFormat is built on every call because that class is not
     * thread-safe and must not be shared between threads.
     */
    public static String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Returns the same current date with the day first (dd-MM-yyyy). Unlike getDateTime's format,
     * this text does not sort chronologically, so use it only for display.
     */
    public static String getDateTime2() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "dd-MM-yyyy", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Builds an eight-character code with a fixed shape: one uppercase letter at position 1,
     * lowercase letters at positions 2 to 4, and digits at positions 5 to 8, as in Kqwe4071.
     * Integer.parseInt("8") is simply the constant 8. The single & is a non-short-circuit AND,
     * which gives the same result here because both sides are plain comparisons.
     */
    public static String ClaveAcceso(){
        String respuesta="";
        int longitud=Integer.parseInt("8");
        for (int i=1; i<=longitud; i++){
            // The ranges 1, 2..4 and 5..8 do not overlap and together cover 1..8, so each pass
            // appends exactly one character. If longitud were raised above 8, the extra positions
            // would append nothing.
            if (i==1)               {respuesta=respuesta+mayuscula();}
            if ( (i>1) & (i<=4) )   {respuesta=respuesta+minuscula();}
            if ( (i>4) & (i<=8) )   {respuesta=respuesta+numero();}
        }
        return respuesta;
    }

    /**
     * Returns eight random decimal digits as a string. numero returns an int, and string
     * concatenation appends its decimal text, one digit per pass. Leading zeros are kept, as in
     * 04518239, so treat the result as text and not as a number.
     */
    public static String ClaveCabiarDiapositivo(){
        String respuesta="";
        int longitud=Integer.parseInt("8");
        for (int i=1; i<=longitud; i++){
            respuesta=respuesta+numero();
        }
        return respuesta;
    }


    /**
     * nextDouble lies in [0, 1); multiplied by 26 it lies in [0, 26), and adding 65 and flooring
     * gives 65..90, the ASCII codes of A to Z. Example: a draw of 0.5 gives 13 + 65 = 78, which is
     * 'N'.
     */
    public static char mayuscula() {
        return (char)(Math.floor(random.nextDouble() * (90 - 65 + 1) + 65));
    }

    /**
     * Uses the same scheme over the 26 codes starting at 97, giving 'a' to 'z'. Example: 0.99
     * gives floor(25.74 + 97) = 122, which is 'z'.
     */
    public static char minuscula() {
        return (char)(Math.floor(random.nextDouble() * (122 - 97 + 1) + 97));
    }

    /**
     * Returns a uniform digit from 0 to 9 by flooring nextDouble times 10. A draw of 0.999 gives
     * 9; the result is never 10 because nextDouble never returns 1.0.
     */
    public static int numero() {
        return (int)Math.floor(random.nextDouble() * (9 - 0 + 1) + 0);
    }

    /**
     * Returns true only for text that Integer.parseInt accepts: an optional sign followed by
     * decimal digits within int range. "42" and "-7" pass. "4.2", " 42" with a leading space, ""
     * and "3000000000" (beyond int range) fail. null also fails, because parseInt throws
     * NumberFormatException for it.
     */
    public static boolean isNumeric(String cadena){
        try {
            Integer.parseInt(cadena);
            return true;
        } catch (NumberFormatException nfe){
            return false;
        }
    }

    public static int IDINSPECCION(){
        // Valor basado en la fecha y hora del telefono (yyyyMMddHHmmss)
        Date dt       = new Date();
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return Integer.parseInt(sdf.format(dt));
    }

    /**
     * Seeds the base catalogs. If CT_CATALOGOS already has any row, the method returns true
     * without contacting the remote database. Otherwise it copies CT_ESTATUS, CT_PARAMETROS,
     * CT_PAIS and CT_ESTADO through copiarTablasDispositivo and stops at the first table that
     * reports false; tables copied before that point stay copied. It also replaces the shared
     * manager and passes it to each copy.
     */
    public static Boolean copiarCatalogoBase (Context myContext){

        try{
            String strQuery="SELECT * FROM CT_CATALOGOS";
            manager = new DBM(myContext);
            Cursor cursorCatalogo= manager.RegresaRegistros(strQuery);

            // moveToFirst is already false for an empty cursor, so the getCount test only repeats
            // that check. A null cursor would throw here and be caught below, returning false.
            if (cursorCatalogo.moveToFirst()) {
                if(cursorCatalogo.getCount()>0){
                    return true;
                }
            }
            String strTabla="";
            Integer intNumeroCampos=0;
            String strCampos="";
            Boolean bolResultado=false;

            // Every column list must keep the " (a , b) " shape. copiarTablasDispositivo strips
            // the parentheses and splits on " , " to get the column names, and intNumeroCampos
            // must equal the number of names that this yields.
            strTabla="CT_ESTATUS";
            intNumeroCampos=2;
            strCampos=" (Estatus_es_ES , Estatus_en_US) ";
            bolResultado=copiarTablasDispositivo(manager,myContext,strTabla,intNumeroCampos,strCampos);

            if(bolResultado){
                strTabla="CT_PARAMETROS";
                intNumeroCampos=3;
                strCampos=" (Parametro , Valor , idEstatus) ";
                bolResultado=copiarTablasDispositivo(manager,myContext,strTabla,intNumeroCampos,strCampos);
            }

            if(bolResultado){
                strTabla="CT_PAIS";
                intNumeroCampos=2;
                strCampos=" (Pais_es_ES , Pais_en_US) ";
                bolResultado=copiarTablasDispositivo(manager,myContext,strTabla,intNumeroCampos,strCampos);
            }

            // CT_ESTADO comes after CT_PAIS, and each step runs only while bolResultado is still
            // true, so rows with an idPais column are copied only after the countries were copied
            // successfully.
            if(bolResultado){
                strTabla="CT_ESTADO";
                intNumeroCampos=3;
                strCampos=" (idPais , Estado_es_ES , Estado_en_US) ";
                bolResultado=copiarTablasDispositivo(manager,myContext,strTabla,intNumeroCampos,strCampos);
            }

            // Returns true only when all four copies succeeded. Each successful copy also left a
            // row in CT_CATALOGOS, and the early return checks only whether any such row exists,
            // so after even a partial run later calls return true at once.
            return bolResultado;

        }
        catch (Throwable t) {
            // Errors in the local check or in building the DBM end here with false.
            // copiarTablasDispositivo catches its own exceptions and reports false instead of
            // throwing.
            t.printStackTrace();
            t.toString();
            return false;}
    }

    /**
     * Downloads sixteen catalogs from the SOAP service at Global.WS, one block per catalog, and
     * stores each returned row through _daoCatalogos. Every block has its own try, so a failed
     * call or a malformed row makes the overall result false, but the remaining catalogs are still
     * fetched. Rows inserted before a failure stay in the database. The outer catch covers
     * anything thrown outside those blocks.
     */
    public static Boolean copiarCatalogos (Context myContext){

        try {

            Boolean Resultado;
            // Starts as true and is only ever ANDed with a result or set to false, so one failed
            // row or block anywhere makes the method return false. A catalog that returns zero
            // rows leaves it unchanged.
            Boolean bolResultado = true;

            String NAMESPACE_ProfundidadLlanta = "http://tempuri.org/";
            String URL_ProfundidadLlanta = Global.WS;
            String METHOD_NAME_ProfundidadLlanta = "SELECT_CATALOGO_PROFUNDIDADLLANTA";
            String SOAP_ACTION_ProfundidadLlanta = "http://tempuri.org/SELECT_CATALOGO_PROFUNDIDADLLANTA";

            SoapObject request_ProfundidadLlanta = new SoapObject(NAMESPACE_ProfundidadLlanta, METHOD_NAME_ProfundidadLlanta);
            SoapSerializationEnvelope envelope_ProfundidadLlanta = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet makes ksoap2 serialize the request in the style ASP.NET services expect, with
            // the method element qualified by the given namespace. The SOAPAction header is
            // supplied separately in the call below.
            envelope_ProfundidadLlanta.dotNet = true;
            envelope_ProfundidadLlanta.setOutputSoapObject(request_ProfundidadLlanta);
            HttpTransportSE transporte_ProfundidadLlanta = new HttpTransportSE(URL_ProfundidadLlanta);

            try {

                // This is a blocking HTTP request, so on Android the whole method must run off the
                // main thread. A network failure throws here and lands in this block's catch.
                transporte_ProfundidadLlanta.call(SOAP_ACTION_ProfundidadLlanta, envelope_ProfundidadLlanta);
                SoapObject resSoap_ProfundidadLlanta = (SoapObject) envelope_ProfundidadLlanta.getResponse();
                // The response is treated as a list whose properties are rows, each row itself a
                // SoapObject with positional fields. An empty response gives a zero-length array
                // and no inserts.
                _eProfundidadLlanta[] lista_ProfundidadLlanta = new _eProfundidadLlanta[resSoap_ProfundidadLlanta.getPropertyCount()];

                for (int i = 0; i < lista_ProfundidadLlanta.length; i++) {

                    SoapObject ic_ProfundidadLlanta = (SoapObject) resSoap_ProfundidadLlanta.getProperty(i);

                    _eProfundidadLlanta cli = new _eProfundidadLlanta();
                    // Fields are read by position, not by name: 0 is the id, 1 the text for
                    // setProfundidadLlanta, and 2 the status id. If the service changes its column
                    // order, these indexes must change with it. A non-numeric value in field 0 or
                    // 2 makes parseInt throw, which ends this catalog.
                    cli.setId(Integer.parseInt(ic_ProfundidadLlanta.getProperty(0).toString()));
                    cli.setProfundidadLlanta(ic_ProfundidadLlanta.getProperty(1).toString());
                    cli.setIdEstatus(Integer.parseInt(ic_ProfundidadLlanta.getProperty(2).toString()));

                    // A new _daoCatalogos is built for every row, and each insert reports its own
                    // success as a Boolean.
                    _daoCatalogos dao = new _daoCatalogos(myContext);
                    Resultado=dao.insertar_profundidadllanta(cli);

                    // Sets Global.STATUS_PROCESO to ERROR_REGISTRO on any failed insert. It is
                    // never reset in this method, so after a run it only shows that at least one
                    // insert failed at some point.
                    if (Resultado == false){
                        Global.STATUS_PROCESO = "ERROR_REGISTRO";
                    }
                    bolResultado = bolResultado && Resultado;
                    lista_ProfundidadLlanta[i] = cli;

                }
            }
            catch (Exception ex) {
                ex.toString();
                // When an exception ends a block, the rows of that catalog inserted before the
                // failure remain. Only bolResultado records the exception; Global.STATUS_PROCESO
                // is not touched on this path.
                bolResultado = false;
            }

            //PresionLlanta
            String NAMESPACE_PresionLlanta = "http://tempuri.org/";
            String URL_PresionLlanta = Global.WS;
            String METHOD_NAME_PresionLlanta = "SELECT_CATALOGO_PRESIONLLANTA";
            String SOAP_ACTION_PresionLlanta = "http://tempuri.org/SELECT_CATALOGO_PRESIONLLANTA";

            SoapObject request_PresionLlanta = new SoapObject(NAMESPACE_PresionLlanta, METHOD_NAME_PresionLlanta);
            SoapSerializationEnvelope envelope_PresionLlanta = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope_PresionLlanta.dotNet = true;
            envelope_PresionLlanta.setOutputSoapObject(request_PresionLlanta);
            HttpTransportSE transporte_PresionLlanta = new HttpTransportSE(URL_PresionLlanta);

            try {

                transporte_PresionLlanta.call(SOAP_ACTION_PresionLlanta, envelope_PresionLlanta);
                SoapObject resSoap_PresionLlanta = (SoapObject) envelope_PresionLlanta.getResponse();
                _ePresionLlanta[] lista_PresionLlanta = new _ePresionLlanta[resSoap_PresionLlanta.getPropertyCount()];

                for (int i = 0; i < lista_PresionLlanta.length; i++) {

                    SoapObject ic_PresionLlanta = (SoapObject) resSoap_PresionLlanta.getProperty(i);

                    _ePresionLlanta cli = new _ePresionLlanta();
                    // Uses the same call, parse and insert pattern with three positional fields: 0
                    // id, 1 the text for setPresionLlanta, and 2 status.
                    cli.setId(Integer.parseInt(ic_PresionLlanta.getProperty(0).toString()));
                    cli.setPresionLlanta(ic_PresionLlanta.getProperty(1).toString());
                    cli.setIdEstatus(Integer.parseInt(ic_PresionLlanta.getProperty(2).toString()));

                    _daoCatalogos dao = new _daoCatalogos(myContext);
                    Resultado=dao.insertar_presionllanta(cli);

                    if (Resultado == false){
                        Global.STATUS_PROCESO = "ERROR_REGISTRO";
                    }
                    bolResultado = bolResultado && Resultado;
                    lista_PresionLlanta[i] = cli;

                }
            }
            catch (Exception ex) {
                ex.toString();
                bolResultado = false;
            }

            //TipoRuta
            String NAMESPACE_TipoRuta = "http://tempuri.org/";
            String URL_TipoRuta = Global.WS;
            String METHOD_NAME_TipoRuta = "SELECT_CATALOGO_TIPORUTA";
            String SOAP_ACTION_TipoRuta = "http://tempuri.org/SELECT_CATALOGO_TIPORUTA";

            SoapObject request_TipoRuta = new SoapObject(NAMESPACE_TipoRuta, METHOD_NAME_TipoRuta);
            SoapSerializationEnvelope envelope_TipoRuta = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope_TipoRuta.dotNet = true;
            envelope_TipoRuta.setOutputSoapObject(request_TipoRuta);
            HttpTransportSE transporte_TipoRuta = new HttpTransportSE(URL_TipoRuta);

            try {

                transporte_TipoRuta.call(SOAP_ACTION_TipoRuta, envelope_TipoRuta);
                SoapObject resSoap_TipoRuta = (SoapObject) envelope_TipoRuta.getResponse();
                _eTipoRuta[] lista_TipoRuta = new _eTipoRuta[resSoap_TipoRuta.getPropertyCount()];

                for (int i = 0; i < lista_TipoRuta.length; i++) {

                    SoapObject ic_TipoRuta = (SoapObject) resSoap_TipoRuta.getProperty(i);

                    _eTipoRuta cli = new _eTipoRuta();
                    // TipoRuta rows carry both languages: field 1 goes to the _es_ES setter, field
                    // 2 to the _en_US setter, and field 3 is the status. The loaders later choose
                    // one of these columns through Global.IDIOMA_APP.
                    cli.setId(Integer.parseInt(ic_TipoRuta.getProperty(0).toString()));
                    cli.setTipoRuta_es_ES(ic_TipoRuta.getProperty(1).toString());
                    cli.setTipoRuta_en_US(ic_TipoRuta.getProperty(2).toString());
                    cli.setIdEstatus(Integer.parseInt(ic_TipoRuta.getProperty(3).toString()));

                    _daoCatalogos dao = new _daoCatalogos(myContext);
                    Resultado=dao.insertar_tiporuta(cli);

                    if (Resultado == false){
                        Global.STATUS_PROCESO = "ERROR_REGISTRO";
                    }
                    bolResultado = bolResultado && Resultado;
                    lista_TipoRuta[i] = cli;

                }
            }
            catch (Exception ex) {
                ex.toString();
                bolResultado = false;
            }

            //Utilizacion
            String NAMESPACE_Utilizacion = "http://tempuri.org/";
            String URL_Utilizacion = Global.WS;
            String METHOD_NAME_Utilizacion = "SELECT_CATALOGO_UTILIZACION";
            String SOAP_ACTION_Utilizacion = "http://tempuri.org/SELECT_CATALOGO_UTILIZACION";

            SoapObject request_Utilizacion = new SoapObject(NAMESPACE_Utilizacion, METHOD_NAME_Utilizacion);
            SoapSerializationEnvelope envelope_Utilizacion = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope_Utilizacion.dotNet = true;
            envelope_Utilizacion.setOutputSoapObject(request_Utilizacion);
            HttpTransportSE transporte_Utilizacion = new HttpTransportSE(URL_Utilizacion);

            try {

                transporte_Utilizacion.call(SOAP_ACTION_Utilizacion, envelope_Utilizacion);
                SoapObject resSoap_Utilizacion = (SoapObject) envelope_Utilizacion.getResponse();
                _eUtilizacion[] lista_Utilizacion = new _eUtilizacion[resSoap_Utilizacion.getPropertyCount()];

                for (int i = 0; i < lista_Utilizacion.length; i++) {

                    SoapObject ic_Utilizacion = (SoapObject) resSoap_Utilizacion.getProperty(i);

                    _eUtilizacion cli = new _eUtilizacion();
                    // Utilizacion uses the same four-field layout as TipoRuta: id, Spanish text,
                    // English text, status.
                    cli.setId(Integer.parseInt(ic_Utilizacion.getProperty(0).toString()));
                    cli.setUtilizacion_es_ES(ic_Utilizacion.getProperty(1).toString());
                    cli.setUtilizacion_en_US(ic_Utilizacion.getProperty(2).toString());
                    cli.setIdEstatus(Integer.parseInt(ic_Utilizacion.getProperty(3).toString()));

                    _daoCatalogos dao = new _daoCatalogos(myContext);
                    Resultado=dao.insertar_utilizacion(cli);

                    if (Resultado == false){
                        Global.STATUS_PROCESO = "ERROR_REGISTRO";
                    }
                    bolResultado = bolResultado && Resultado;
                    lista_Utilizacion[i] = cli;

                }
            }
            catch (Exception ex) {
                ex.toString();
                bolResultado = false;
            }

            //CT_UTIPOS
            String NAMESPACE_UtiPos = "http://tempuri.org/";
            String URL_UtiPos = Global.WS;
            String METHOD_NAME_UtiPos = "SELECT_CATALOGO_UTIPOS";
            String SOAP_ACTION_UtiPos = "http://tempuri.org/SELECT_CATALOGO_UTIPOS";

            SoapObject request_UtiPos = new SoapObject(NAMESPACE_UtiPos, METHOD_NAME_UtiPos);
            SoapSerializationEnvelope envelope_UtiPos = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope_UtiPos.dotNet = true;
            envelope_UtiPos.setOutputSoapObject(request_UtiPos);
            HttpTransportSE transporte_UtiPos = new HttpTransportSE(URL_UtiPos);


            try {

                transporte_UtiPos.call(SOAP_ACTION_UtiPos, envelope_UtiPos);
                SoapObject resSoap_UtiPos = (SoapObject) envelope_UtiPos.getResponse();
                _eUtiPos[] lista_UtiPos = new _eUtiPos[resSoap_UtiPos.getPropertyCount()];

                for (int i = 0; i < lista_UtiPos.length; i++) {

                    SoapObject ic_UtiPos = (SoapObject) resSoap_UtiPos.getProperty(i);

                    _eUtiPos cli = new _eUtiPos();
                    // UtiPos uses the same four-field layout: id, Spanish text, English text,
                    // status.
                    cli.setId(Integer.parseInt(ic_UtiPos.getProperty(0).toString()));
                    cli.setUti_Pos_es_ES(ic_UtiPos.getProperty(1).toString());
                    cli.setUti_Pos_en_US(ic_UtiPos.getProperty(2).toString());
                    cli.setIdEstatus(Integer.parseInt(ic_UtiPos.getProperty(3).toString()));

                    _daoCatalogos dao = new _daoCatalogos(myContext);
                    Resultado=dao.insertar_utipos(cli);

                    if (Resultado == false){
                        Global.STATUS_PROCESO = "ERROR_REGISTRO";
                    }
                    bolResultado = bolResultado && Resultado;
                    lista_UtiPos[i] = cli;

                }
            }
            catch (Exception ex) {
                ex.toString();
                bolResultado = false;
            }

            //CT_MEDIDALLANTA
            String NAMESPACE_MedidaLlanta = "http://tempuri.org/";
            String URL_MedidaLlanta = Global.WS;
            String METHOD_NAME_MedidaLlanta = "SELECT_CATALOGO_MEDIDALLANTA";
            String SOAP_ACTION_MedidaLlanta = "http://tempuri.org/SELECT_CATALOGO_MEDIDALLANTA";

            SoapObject request_MedidaLlanta = new SoapObject(NAMESPACE_MedidaLlanta, METHOD_NAME_MedidaLlanta);
            SoapSerializationEnvelope envelope_MedidaLlanta = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope_MedidaLlanta.dotNet = true;
            envelope_MedidaLlanta.setOutputSoapObject(request_MedidaLlanta);
            HttpTransportSE transporte_MedidaLlanta = new HttpTransportSE(URL_MedidaLlanta);


            try {

                transporte_MedidaLlanta.call(SOAP_ACTION_MedidaLlanta, envelope_MedidaLlanta);
                SoapObject resSoap_MedidaLlanta = (SoapObject) envelope_MedidaLlanta.getResponse();
                _eMedidaLlanta[] lista_MedidaLlanta = new _eMedidaLlanta[resSoap_MedidaLlanta.getPropertyCount()];

                for (int i = 0; i < lista_MedidaLlanta.length; i++) {

                    SoapObject ic_MedidaLlanta = (SoapObject) resSoap_MedidaLlanta.getProperty(i);

                    _eMedidaLlanta cli = new _eMedidaLlanta();
                    // MedidaLlanta has an extra numeric field 1, stored through
                    // setIdMedidaLlantaExcel; cargarMedida_EX later reads a column of that name.
                    // Field 2 is the display text and field 3 the status.
                    cli.setId(Integer.parseInt(ic_MedidaLlanta.getProperty(0).toString()));
                    cli.setIdMedidaLlantaExcel(Integer.parseInt(ic_MedidaLlanta.getProperty(1).toString()));
                    cli.setMedidaLlanta(ic_MedidaLlanta.getProperty(2).toString());
                    cli.setIdEstatus(Integer.parseInt(ic_MedidaLlanta.getProperty(3).toString()));

                    _daoCatalogos dao = new _daoCatalogos(myContext);
                    Resultado=dao.insertar_medidallanta(cli);

                    if (Resultado == false){
                        Global.STATUS_PROCESO = "ERROR_REGISTRO";
                    }
                    bolResultado = bolResultado && Resultado;
                    lista_MedidaLlanta[i] = cli;

                }
            }
            catch (Exception ex) {
                ex.toString();
                bolResultado = false;
            }


            //CT_MARCACASCO
            String NAMESPACE_MarcaCasco = "http://tempuri.org/";
            String URL_MarcaCasco = Global.WS;
            String METHOD_NAME_MarcaCasco = "SELECT_CATALOGO_MARCACASCO";
            String SOAP_ACTION_MarcaCasco = "http://tempuri.org/SELECT_CATALOGO_MARCACASCO";

            SoapObject request_MarcaCasco = new SoapObject(NAMESPACE_MarcaCasco, METHOD_NAME_MarcaCasco);
            SoapSerializationEnvelope envelope_MarcaCasco = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope_MarcaCasco.dotNet = true;
            envelope_MarcaCasco.setOutputSoapObject(request_MarcaCasco);
            HttpTransportSE transporte_MarcaCasco = new HttpTransportSE(URL_MarcaCasco);


            try {

                transporte_MarcaCasco.call(SOAP_ACTION_MarcaCasco, envelope_MarcaCasco);
                SoapObject resSoap_MarcaCasco = (SoapObject) envelope_MarcaCasco.getResponse();
                _eMarcaCasco[] lista_MarcaCasco = new _eMarcaCasco[resSoap_MarcaCasco.getPropertyCount()];

                for (int i = 0; i < lista_MarcaCasco.length; i++) {

                    SoapObject ic_MarcaCasco = (SoapObject) resSoap_MarcaCasco.getProperty(i);

                    _eMarcaCasco cli = new _eMarcaCasco();
                    // MarcaCasco uses five fields: 0 id, 1 the number for setIdMarcaCascoExcel, 2
                    // Spanish text, 3 English text, 4 status. Both fields 1 and 4 must be numeric.
                    cli.setId(Integer.parseInt(ic_MarcaCasco.getProperty(0).toString()));
                    cli.setIdMarcaCascoExcel(Integer.parseInt(ic_MarcaCasco.getProperty(1).toString()));
                    cli.setMarcaCasco_es_ES(ic_MarcaCasco.getProperty(2).toString());
                    cli.setMarcaCasco_en_US(ic_MarcaCasco.getProperty(3).toString());
                    cli.setIdEstatus(Integer.parseInt(ic_MarcaCasco.getProperty(4).toString()));

                    _daoCatalogos dao = new _daoCatalogos(myContext);
                    Resultado=dao.insertar_marcacasco(cli);

                    if (Resultado == false){
                        Global.STATUS_PROCESO = "ERROR_REGISTRO";
                    }
                    bolResultado = bolResultado && Resultado;
                    lista_MarcaCasco[i] = cli;

                }
            }
            catch (Exception ex) {
                ex.toString();
                bolResultado = false;
            }

            //CT_CONTACTOS
            String NAMESPACE_Contactos = "http://tempuri.org/";
            String URL_Contactos = Global.WS;
            String METHOD_NAME_Contactos = "SELECT_CATALOGO_CONTACTOS";
            String SOAP_ACTION_Contactos = "http://tempuri.org/SELECT_CATALOGO_CONTACTOS";

            SoapObject request_Contactos = new SoapObject(NAMESPACE_Contactos, METHOD_NAME_Contactos);
            SoapSerializationEnvelope envelope_Contactos = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope_Contactos.dotNet = true;
            envelope_Contactos.setOutputSoapObject(request_Contactos);
            HttpTransportSE transporte_Contactos = new HttpTransportSE(URL_Contactos);

            try {

                transporte_Contactos.call(SOAP_ACTION_Contactos, envelope_Contactos);
                SoapObject resSoap_Contactos = (SoapObject) envelope_Contactos.getResponse();
                _eContactos[] lista_Contactos = new _eContactos[resSoap_Contactos.getPropertyCount()];

                for (int i = 0; i < lista_Contactos.length; i++) {

                    SoapObject ic_Contactos = (SoapObject) resSoap_Contactos.getProperty(i);

                    _eContactos cli = new _eContactos();
                    // Contact rows have eight positional fields, from 0 id to 7 status. Fields 1
                    // to 6 are copied through toString as text, and only fields 0 and 7 are parsed
                    // as numbers.
                    cli.setId(Integer.parseInt(ic_Contactos.getProperty(0).toString()));
                    cli.setContacto_es_ES(ic_Contactos.getProperty(1).toString());
                    cli.setContacto_en_US(ic_Contactos.getProperty(2).toString());
                    cli.setNombre(ic_Contactos.getProperty(3).toString());
                    cli.setEmail(ic_Contactos.getProperty(4).toString());
                    cli.setTelefono(ic_Contactos.getProperty(5).toString());
                    cli.setPuesto(ic_Contactos.getProperty(6).toString());
                    cli.setIdEstatus(Integer.parseInt(ic_Contactos.getProperty(7).toString()));

                    _daoCatalogos dao = new _daoCatalogos(myContext);
                    Resultado=dao.insertar_contactos(cli);

                    if (Resultado == false){
                        Global.STATUS_PROCESO = "ERROR_REGISTRO";
                    }
                    bolResultado = bolResultado && Resultado;
                    lista_Contactos[i] = cli;

                }
            }
            catch (Exception ex) {
                ex.toString();
                bolResultado = false;
            }

            //CT_PARQUEVEHICULAR
            String NAMESPACE_ParqueVehicular = "http://tempuri.org/";
            String URL_ParqueVehicular = Global.WS;
            String METHOD_NAME_ParqueVehicular = "SELECT_CATALOGO_PARQUEVEHICULAR";
            String SOAP_ACTION_ParqueVehicular = "http://tempuri.org/SELECT_CATALOGO_PARQUEVEHICULAR";

            SoapObject request_ParqueVehicular = new SoapObject(NAMESPACE_ParqueVehicular, METHOD_NAME_ParqueVehicular);
            SoapSerializationEnvelope envelope_ParqueVehicular = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope_ParqueVehicular.dotNet = true;
            envelope_ParqueVehicular.setOutputSoapObject(request_ParqueVehicular);
            HttpTransportSE transporte_ParqueVehicular = new HttpTransportSE(URL_ParqueVehicular);

            try {

                transporte_ParqueVehicular.call(SOAP_ACTION_ParqueVehicular, envelope_ParqueVehicular);
                SoapObject resSoap_ParqueVehicular = (SoapObject) envelope_ParqueVehicular.getResponse();
                _eParqueVehicular[] lista_ParqueVehicular = new _eParqueVehicular[resSoap_ParqueVehicular.getPropertyCount()];

                for (int i = 0; i < lista_ParqueVehicular.length; i++) {

                    SoapObject ic_ParqueVehicular = (SoapObject) resSoap_ParqueVehicular.getProperty(i);

                    _eParqueVehicular cli = new _eParqueVehicular();
                    // ParqueVehicular has eleven fields. All except 2, 3 and 10 go through
                    // parseInt, so an empty or non-numeric value in any of those eight ends this
                    // catalog at that row.
                    cli.setId(Integer.parseInt(ic_ParqueVehicular.getProperty(0).toString()));
                    cli.setNivel(Integer.parseInt(ic_ParqueVehicular.getProperty(1).toString()));
                    cli.setParqueVehicular_es_ES(ic_ParqueVehicular.getProperty(2).toString());
                    cli.setParqueVehicular_en_US(ic_ParqueVehicular.getProperty(3).toString());
                    cli.setDireccion(Integer.parseInt(ic_ParqueVehicular.getProperty(4).toString()));
                    cli.setTraccion(Integer.parseInt(ic_ParqueVehicular.getProperty(5).toString()));
                    cli.setEjeLibre(Integer.parseInt(ic_ParqueVehicular.getProperty(6).toString()));
                    cli.setCantidad(Integer.parseInt(ic_ParqueVehicular.getProperty(7).toString()));
                    cli.setKmxMes(Integer.parseInt(ic_ParqueVehicular.getProperty(8).toString()));
                    cli.setIdEstatus(Integer.parseInt(ic_ParqueVehicular.getProperty(9).toString()));
                    cli.setTipoOperacion(ic_ParqueVehicular.getProperty(10).toString());

                    _daoCatalogos dao = new _daoCatalogos(myContext);
                    Resultado=dao.insertar_parquevehicular(cli);

                    if (Resultado == false){
                        Global.STATUS_PROCESO = "ERROR_REGISTRO";
                    }
                    bolResultado = bolResultado && Resultado;
                    lista_ParqueVehicular[i] = cli;

                }
            }
            catch (Exception ex) {
                ex.toString();
                bolResultado = false;
            }

            //CT_POSICIONLLANTA
            String NAMESPACE_PosicionLlanta = "http://tempuri.org/";
            String URL_PosicionLlanta = Global.WS;
            String METHOD_NAME_PosicionLlanta = "SELECT_CATALOGO_POSICIONLLANTA";
            String SOAP_ACTION_PosicionLlanta = "http://tempuri.org/SELECT_CATALOGO_POSICIONLLANTA";

            SoapObject request_PosicionLlanta = new SoapObject(NAMESPACE_PosicionLlanta, METHOD_NAME_PosicionLlanta);
            SoapSerializationEnvelope envelope_PosicionLlanta = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope_PosicionLlanta.dotNet = true;
            envelope_PosicionLlanta.setOutputSoapObject(request_PosicionLlanta);
            HttpTransportSE transporte_PosicionLlanta = new HttpTransportSE(URL_PosicionLlanta);

            try {

                transporte_PosicionLlanta.call(SOAP_ACTION_PosicionLlanta, envelope_PosicionLlanta);
                SoapObject resSoap_PosicionLlanta = (SoapObject) envelope_PosicionLlanta.getResponse();
                _ePosicionLlanta[] lista_PosicionLlanta = new _ePosicionLlanta[resSoap_PosicionLlanta.getPropertyCount()];

                for (int i = 0; i < lista_PosicionLlanta.length; i++) {

                    SoapObject ic_PosicionLlanta = (SoapObject) resSoap_PosicionLlanta.getProperty(i);

                    _ePosicionLlanta cli = new _ePosicionLlanta();
                    // PosicionLlanta uses four fields: 0 id, 1 Spanish text, 2 English text, 3
                    // status.
                    cli.setId(Integer.parseInt(ic_PosicionLlanta.getProperty(0).toString()));
                    cli.setPosicionLlanta_es_ES(ic_PosicionLlanta.getProperty(1).toString());
                    cli.setPosionLlanta_en_US(ic_PosicionLlanta.getProperty(2).toString());
                    cli.setIdEstatus(Integer.parseInt(ic_PosicionLlanta.getProperty(3).toString()));

                    _daoCatalogos dao = new _daoCatalogos(myContext);
                    Resultado=dao.insertar_posicionllanta(cli);

                    if (Resultado == false){
                        Global.STATUS_PROCESO = "ERROR_REGISTRO";
                    }
                    bolResultado = bolResultado && Resultado;
                    lista_PosicionLlanta[i] = cli;

                }
            }
            catch (Exception ex) {
                ex.toString();
                bolResultado = false;
            }

            //Etapa casco
            String NAMESPACE_EtapaCasco = "http://tempuri.org/";
            String URL_EtapaCasco = Global.WS;
            String METHOD_NAME_EtapaCasco = "SELECT_CATALOGO_ETAPACASCO";
            String SOAP_ACTION_EtapaCasco = "http://tempuri.org/SELECT_ETAPACASCO";

            SoapObject request_EtapaCasco = new SoapObject(NAMESPACE_EtapaCasco, METHOD_NAME_EtapaCasco);
            SoapSerializationEnvelope envelope_EtapaCasco = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope_EtapaCasco.dotNet = true;
            envelope_EtapaCasco.setOutputSoapObject(request_EtapaCasco);
            HttpTransportSE transporte_EtapaCasco = new HttpTransportSE(URL_EtapaCasco);

            try {

                transporte_EtapaCasco.call(SOAP_ACTION_EtapaCasco, envelope_EtapaCasco);
                SoapObject resSoap_EtapaCasco = (SoapObject) envelope_EtapaCasco.getResponse();
                _eEtapaCasco[] lista_EtapaCasco = new _eEtapaCasco[resSoap_EtapaCasco.getPropertyCount()];

                for (int i = 0; i < lista_EtapaCasco.length; i++) {

                    SoapObject ic_EtapaCasco = (SoapObject) resSoap_EtapaCasco.getProperty(i);

                    _eEtapaCasco cli = new _eEtapaCasco();
                    // EtapaCasco uses the same five-field layout as MarcaCasco, with field 1 going
                    // to setIdEtapaCascoExcel.
                    cli.setId(Integer.parseInt(ic_EtapaCasco.getProperty(0).toString()));
                    cli.setIdEtapaCascoExcel(Integer.parseInt(ic_EtapaCasco.getProperty(1).toString()));
                    cli.setEtapaCasco_es_ES(ic_EtapaCasco.getProperty(2).toString());
                    cli.setEtapaCasco_en_US(ic_EtapaCasco.getProperty(3).toString());
                    cli.setIdEstatus(Integer.parseInt(ic_EtapaCasco.getProperty(4).toString()));

                    _daoCatalogos dao = new _daoCatalogos(myContext);
                    Resultado=dao.insertar_etapacasco(cli);

                    if (Resultado == false){
                        Global.STATUS_PROCESO = "ERROR_REGISTRO";
                    }
                    bolResultado = bolResultado && Resultado;
                    lista_EtapaCasco[i] = cli;

                }
            }
            catch (Exception ex) {
                ex.toString();
                bolResultado = false;
            }

            //Marca Renovado
            String NAMESPACE_MarcaRenovado = "http://tempuri.org/";
            String URL_MarcaRenovado = Global.WS;
            String METHOD_NAME_MarcaRenovado = "SELECT_CATALOGO_MARCARENOVADO";
            String SOAP_ACTION_MarcaRenovado = "http://tempuri.org/SELECT_MARCARENOVADO";

            SoapObject request_MarcaRenovado = new SoapObject(NAMESPACE_MarcaRenovado, METHOD_NAME_MarcaRenovado);
            SoapSerializationEnvelope envelope_MarcaRenovado = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope_MarcaRenovado.dotNet = true;
            envelope_MarcaRenovado.setOutputSoapObject(request_MarcaRenovado);
            HttpTransportSE transporte_MarcaRenovado = new HttpTransportSE(URL_MarcaRenovado);

            try {

                transporte_MarcaRenovado.call(SOAP_ACTION_MarcaRenovado, envelope_MarcaRenovado);
                SoapObject resSoap_MarcaRenovado = (SoapObject) envelope_MarcaRenovado.getResponse();
                _eMarcaRenovado[] lista_MarcaRenovado = new _eMarcaRenovado[resSoap_MarcaRenovado.getPropertyCount()];

                for (int i = 0; i < lista_MarcaRenovado.length; i++) {

                    SoapObject ic_MarcaRenovado = (SoapObject) resSoap_MarcaRenovado.getProperty(i);

                    _eMarcaRenovado cli = new _eMarcaRenovado();
                    // MarcaRenovado uses six fields: id, the number for setIdMarcaRenovadoExcel,
                    // Spanish text, English text, the value for setAbreviatura, and status.
                    cli.setId(Integer.parseInt(ic_MarcaRenovado.getProperty(0).toString()));
                    cli.setIdMarcaRenovadoExcel(Integer.parseInt(ic_MarcaRenovado.getProperty(1).toString()));
                    cli.setMarcaRenovado_es_ES(ic_MarcaRenovado.getProperty(2).toString());
                    cli.setMarcaRenovado_en_US(ic_MarcaRenovado.getProperty(3).toString());
                    cli.setAbreviatura(ic_MarcaRenovado.getProperty(4).toString());
                    cli.setIdEstatus(Integer.parseInt(ic_MarcaRenovado.getProperty(5).toString()));

                    _daoCatalogos dao = new _daoCatalogos(myContext);
                    Resultado=dao.insertar_marcarenovado(cli);

                    if (Resultado == false){
                        Global.STATUS_PROCESO = "ERROR_REGISTRO";
                    }
                    bolResultado = bolResultado && Resultado;
                    lista_MarcaRenovado[i] = cli;

                }
            }
            catch (Exception ex) {
                ex.toString();
                bolResultado = false;
            }


            //CodigoServicio
            String NAMESPACE_CodigoServicio = "http://tempuri.org/";
            String URL_CodigoServicio = Global.WS;
            String METHOD_NAME_CodigoServicio = "SELECT_CATALOGO_CODIGOSERVICIO";
            String SOAP_ACTION_CodigoServicio = "http://tempuri.org/SELECT_CODIGOSERVICIO";

            SoapObject request_CodigoServicio = new SoapObject(NAMESPACE_CodigoServicio, METHOD_NAME_CodigoServicio);
            SoapSerializationEnvelope envelope_CodigoServicio = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope_CodigoServicio.dotNet = true;
            envelope_CodigoServicio.setOutputSoapObject(request_CodigoServicio);
            HttpTransportSE transporte_CodigoServicio = new HttpTransportSE(URL_CodigoServicio);

            try {

                transporte_CodigoServicio.call(SOAP_ACTION_CodigoServicio, envelope_CodigoServicio);
                SoapObject resSoap_CodigoServicio = (SoapObject) envelope_CodigoServicio.getResponse();
                _eCodigoServicio[] lista_CodigoServicio = new _eCodigoServicio[resSoap_CodigoServicio.getPropertyCount()];

                for (int i = 0; i < lista_CodigoServicio.length; i++) {

                    SoapObject ic_CodigoServicio = (SoapObject) resSoap_CodigoServicio.getProperty(i);

                    _eCodigoServicio cli = new _eCodigoServicio();
                    // CodigoServicio reads only fields 0, 2, 3 and 5 and skips 1 and 4. Each row
                    // must therefore have at least six properties; otherwise getProperty(5) throws
                    // and this catalog stops.
                    cli.setId(Integer.parseInt(ic_CodigoServicio.getProperty(0).toString()));
                    cli.setCodigoServicio_es_ES(ic_CodigoServicio.getProperty(2).toString());
                    cli.setCodigoServicio_en_US(ic_CodigoServicio.getProperty(3).toString());
                    cli.setIdEstatus(Integer.parseInt(ic_CodigoServicio.getProperty(5).toString()));


                    _daoCatalogos dao = new _daoCatalogos(myContext);
                    Resultado=dao.insertar_codigoservicio(cli);

                    if (Resultado == false){
                        Global.STATUS_PROCESO = "ERROR_REGISTRO";
                    }
                    bolResultado = bolResultado && Resultado;
                    lista_CodigoServicio[i] = cli;

                }
            }
            catch (Exception ex) {
                ex.toString();
                bolResultado = false;
            }

            //Responsabilidad
            String NAMESPACE_Responsabilidad = "http://tempuri.org/";
            String URL_Responsabilidad = Global.WS;
            String METHOD_NAME_Responsabilidad = "SELECT_CATALOGO_RESPONSABILIDAD";
            String SOAP_ACTION_Responsabilidad = "http://tempuri.org/SELECT_RESPONSABILIDAD";

            SoapObject request_Responsabilidad = new SoapObject(NAMESPACE_Responsabilidad, METHOD_NAME_Responsabilidad);
            SoapSerializationEnvelope envelope_Responsabilidad = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope_Responsabilidad.dotNet = true;
            envelope_Responsabilidad.setOutputSoapObject(request_Responsabilidad);
            HttpTransportSE transporte_Responsabilidad = new HttpTransportSE(URL_Responsabilidad);

            try {

                transporte_Responsabilidad.call(SOAP_ACTION_Responsabilidad, envelope_Responsabilidad);
                SoapObject resSoap_Responsabilidad = (SoapObject) envelope_Responsabilidad.getResponse();
                _eResponsabilidad[] lista_Responsabilidad = new _eResponsabilidad[resSoap_Responsabilidad.getPropertyCount()];

                for (int i = 0; i < lista_Responsabilidad.length; i++) {

                    SoapObject ic_Responsabilidad = (SoapObject) resSoap_Responsabilidad.getProperty(i);

                    _eResponsabilidad cli = new _eResponsabilidad();
                    // Responsabilidad uses the same 0, 2, 3, 5 layout, but the id goes to
                    // setIdResponsabilidad instead of setId.
                    cli.setIdResponsabilidad(Integer.parseInt(ic_Responsabilidad.getProperty(0).toString()));
                    cli.setResponsabilidad_es_ES(ic_Responsabilidad.getProperty(2).toString());
                    cli.setResponsabilidad_en_US(ic_Responsabilidad.getProperty(3).toString());
                    cli.setIdEstatus(Integer.parseInt(ic_Responsabilidad.getProperty(5).toString()));

                    _daoCatalogos dao = new _daoCatalogos(myContext);
                    Resultado=dao.insertar_responsabilidad(cli);

                    if (Resultado == false){
                        Global.STATUS_PROCESO = "ERROR_REGISTRO";
                    }
                    bolResultado = bolResultado && Resultado;
                    lista_Responsabilidad[i] = cli;

                }
            }
            catch (Exception ex) {
                ex.toString();
                bolResultado = false;
            }

            //CAUSA DESECHO
            String NAMESPACE_CausaDesecho = "http://tempuri.org/";
            String URL_CausaDesecho = Global.WS;
            String METHOD_NAME_CausaDesecho = "SELECT_CATALOGO_CAUSADESECHO";
            String SOAP_ACTION_CausaDesecho = "http://tempuri.org/SELECT_CAUSADESECHO";

            SoapObject request_CausaDesecho = new SoapObject(NAMESPACE_CausaDesecho, METHOD_NAME_CausaDesecho);
            SoapSerializationEnvelope envelope_CausaDesecho = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope_CausaDesecho.dotNet = true;
            envelope_CausaDesecho.setOutputSoapObject(request_CausaDesecho);
            HttpTransportSE transporte_CausaDesecho = new HttpTransportSE(URL_CausaDesecho);

            try {

                transporte_CausaDesecho.call(SOAP_ACTION_CausaDesecho, envelope_CausaDesecho);
                SoapObject resSoap_CausaDesecho = (SoapObject) envelope_CausaDesecho.getResponse();
                _eCausaDesecho[] lista_CausaDesecho = new _eCausaDesecho[resSoap_CausaDesecho.getPropertyCount()];

                for (int i = 0; i < lista_CausaDesecho.length; i++) {

                    SoapObject ic_CausaDesecho = (SoapObject) resSoap_CausaDesecho.getProperty(i);

                    _eCausaDesecho cli = new _eCausaDesecho();
                    // CausaDesecho uses eight fields. Fields 4 and 5 hold the CodigoServicio and
                    // Responsabilidad ids; cargarCausaDesechoOrdenado uses the idCodigoServicio
                    // link to group causes under their service code.
                    cli.setId(Integer.parseInt(ic_CausaDesecho.getProperty(0).toString()));
                    cli.setClave(Integer.parseInt(ic_CausaDesecho.getProperty(1).toString()));
                    cli.setCausaDesecho_es_ES(ic_CausaDesecho.getProperty(2).toString());
                    cli.setCausaDesecho_en_US(ic_CausaDesecho.getProperty(3).toString());
                    cli.setIdCodigoServicio(Integer.parseInt(ic_CausaDesecho.getProperty(4).toString()));
                    cli.setIdResponsabilidad(Integer.parseInt(ic_CausaDesecho.getProperty(5).toString()));
                    cli.setNumPaginaTMC(ic_CausaDesecho.getProperty(6).toString());
                    cli.setIdEstatus(Integer.parseInt(ic_CausaDesecho.getProperty(7).toString()));

                    _daoCatalogos dao = new _daoCatalogos(myContext);
                    Resultado=dao.insertar_causadesecho(cli);

                    if (Resultado == false){
                        Global.STATUS_PROCESO = "ERROR_REGISTRO";
                    }
                    bolResultado = bolResultado && Resultado;
                    lista_CausaDesecho[i] = cli;

                }
            }
            catch (Exception ex) {
                ex.toString();
                bolResultado = false;
            }

            String METHOD_NAME_TipoLlanta = "SELECT_CATALOGO_TIPOLLANTA";
            String SOAP_ACTION_TipoLlanta = "http://tempuri.org/SELECT_TIPOLLANTA";

            // The TipoLlanta block reuses the Responsabilidad namespace and URL variables, which
            // hold the same namespace and Global.WS as every other block.
            SoapObject request_TipoLlanta = new SoapObject(NAMESPACE_Responsabilidad, METHOD_NAME_TipoLlanta);
            SoapSerializationEnvelope envelope_TipoLlanta = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope_TipoLlanta.dotNet = true;
            envelope_TipoLlanta.setOutputSoapObject(request_TipoLlanta);
            HttpTransportSE transporte_TipoLlanta = new HttpTransportSE(URL_Responsabilidad);

            try {

                transporte_TipoLlanta.call(SOAP_ACTION_TipoLlanta, envelope_TipoLlanta);
                SoapObject resSoap_TipoLlanta = (SoapObject) envelope_TipoLlanta.getResponse();
                _eTipoLlanta[] lista_TipoLlanta = new _eTipoLlanta[resSoap_TipoLlanta.getPropertyCount()];

                for (int i = 0; i < lista_TipoLlanta.length; i++) {

                    SoapObject ic_TipoLlanta = (SoapObject) resSoap_TipoLlanta.getProperty(i);

                    _eTipoLlanta cli = new _eTipoLlanta();
                    // TipoLlanta uses the same 0, 2, 3, 5 field layout as CodigoServicio.
                    cli.setId(Integer.parseInt(ic_TipoLlanta.getProperty(0).toString()));
                    cli.setTipoLlanta_es_ES(ic_TipoLlanta.getProperty(2).toString());
                    cli.setTipoLlanta_en_US(ic_TipoLlanta.getProperty(3).toString());
                    cli.setIdEstatus(Integer.parseInt(ic_TipoLlanta.getProperty(5).toString()));

                    _daoCatalogos dao = new _daoCatalogos(myContext);
                    Resultado=dao.insertar_tipollanta(cli);

                    if (Resultado == false){
                        Global.STATUS_PROCESO = "ERROR_REGISTRO";
                    }
                    bolResultado = bolResultado && Resultado;
                    lista_TipoLlanta[i] = cli;

                }
            }
            catch (Exception ex) {
                ex.toString();
                bolResultado = false;
            }

        // Returned from inside the outer try. It is true only if every block completed and every
        // insert succeeded.
        return bolResultado;
        }
        catch (Throwable t) 
        {
            t.printStackTrace();
            t.toString();
            return false;
            
        }

    }
 
    /**
     * Copies one table from the remote database into the local one, row by row. After a complete
     * pass it records the table and its remote version in CT_CATALOGOS. strCampos lists the
     * columns as " (a , b , c) ", intNumeroCampos must be their count (2 to 10), and remote rows
     * are read by those same column names. The manager parameter is the caller's DBM and hides the
     * static field of the same name. Any exception, local or remote, is caught and turns into
     * false.
     */
    public static Boolean copiarTablasDispositivo (DBM manager,Context myContext,String strTabla,Integer intNumeroCampos,String strCampos){
  	  
        try{
        String strParametros[];
        String strQueryInsert="";
        String strQueryVersion="";
        Boolean bolNumeroRegistros=false;
        ResultSet rsTR;
        int intNumeroRegistros=0;
        int intVersion=0;
        int intContador=0;
        boolean bolExisteCatalogo=false;
        int intVersionCatalogoDispositivo=0;
            // Reads local state in one row. Reg counts CT_CATALOGOS entries for this table,
            // NumRegCatalogo counts the rows already in the table, and Version is the length of
            // the stored version text, or 0 when it is NULL. strTabla is concatenated into the
            // SQL, so it must be a literal table name like the ones copiarCatalogoBase passes.
            String strQuery= "SELECT count(0) as Reg  ,(select Count(0) from  "+  strTabla + " ) as NumRegCatalogo  , ifnull(length(version), 0) as Version  FROM CT_CATALOGOS WHERE Catalogo='"+strTabla + "'";
            Cursor cursorDBMobil=manager.RegresaRegistros(strQuery);
            // A count query yields exactly one row, so this branch normally runs.
            // bolExisteCatalogo becomes true only if the table was registered in CT_CATALOGOS
            // before.
            if (cursorDBMobil !=null)  {
                if (cursorDBMobil.getCount()>0)
                {
                    cursorDBMobil.moveToFirst();
                    int intNumeroRegistrosCatalogo = Integer.parseInt(cursorDBMobil.getString(cursorDBMobil.getColumnIndex("NumRegCatalogo")));
                    intVersionCatalogoDispositivo = Integer.parseInt(cursorDBMobil.getString(cursorDBMobil.getColumnIndex("Version")));
                    if (Integer.parseInt(cursorDBMobil.getString(cursorDBMobil.getColumnIndex("Reg"))) > 0) {
                        bolExisteCatalogo=true;
                    }
                }
            }
            /*Obtener los nombres de los campos sin parentesis*/
            strParametros=strCampos.trim().replace("(","").replace(")","").split(" , ");

            // strParametros now holds bare column names: " (Parametro , Valor , idEstatus) " is
            // trimmed, loses its parentheses, and is split on " , " into Parametro, Valor and
            // idEstatus. A different separator, such as a comma without spaces, would leave a
            // single unsplit name. The remote query returns every row of the table, with the row
            // count and the catalog's version repeated in front of each row; both default to 0
            // through isnull.
            strQueryVersion=" SELECT  isnull((SELECT Count(0) FROM " + strTabla + "),0)  as NumRegistros ,isnull((SELECT Version FROM CT_CATALOGOS WHERE  Catalogo= '" + strTabla+ "'),0)  as Version,* FROM " +strTabla+  "  ;";
            // Creates a statement on the connection returned by CnxSQL.cnxSQL. This is a network
            // round trip, so the method must not run on the main thread.
            Statement stm_cat = CnxSQL.cnxSQL(myContext).createStatement();
            rsTR = stm_cat.executeQuery(strQueryVersion);
            while (rsTR.next()){
                // NumRegistros and Version repeat on every row, so they are read once, from the
                // first row.
                if (bolNumeroRegistros==false){
                    intNumeroRegistros=rsTR.getInt("NumRegistros");
                    intVersion=rsTR.getInt("Version");
                    bolNumeroRegistros=true;
                }
                strQueryInsert="";
                // A row is skipped only when the table was registered before and
                // intVersionCatalogoDispositivo (the length value read above) is at least the
                // remote version. Skipped rows are not counted, so if all N rows are skipped
                // intContador stays 0 and the final test fails unless N is 0.
                if (bolExisteCatalogo){
                    if(intVersionCatalogoDispositivo>=intVersion){
                        continue;
                    }
                }
                /*Ciclo para insertar los campos*/
                if (intNumeroCampos==2){
                    // Each branch builds an INSERT ... SELECT of the row's values as quoted
                    // literals, guarded by WHERE NOT EXISTS over all the same columns, so a row
                    // already present with identical values is not inserted again and reruns add
                    // nothing. Example for CT_PAIS with values X and Y: INSERT INTO CT_PAIS
                    // (Pais_es_ES , Pais_en_US) SELECT 'X','Y' WHERE NOT EXISTS (SELECT 1 FROM
                    // CT_PAIS WHERE Pais_es_ES = 'X' AND Pais_en_US = 'Y'). A column count outside
                    // 2..10 matches no branch and leaves the statement empty.
                    strQueryInsert=" INSERT INTO " +strTabla + strCampos + "  SELECT '" + rsTR.getString("" + strParametros[0].trim() + "") + "','" + rsTR.getString("" + strParametros[1].trim() + "") + "'   WHERE NOT EXISTS (SELECT 1   FROM " +  strTabla + " WHERE  " + strParametros[0].trim() + " = '" + rsTR.getString("" + strParametros[0].trim() + "") + "'  AND " + strParametros[1].trim() + " = '" + rsTR.getString("" + strParametros[1].trim() + "") + "' ) ";
                }else if (intNumeroCampos==3){
                    strQueryInsert=" INSERT INTO " +strTabla + strCampos + "  SELECT '" + rsTR.getString("" + strParametros[0].trim() + "") + "','" + rsTR.getString("" + strParametros[1].trim() + "") + "','" + rsTR.getString("" + strParametros[2].trim() + "") + "' WHERE NOT EXISTS (SELECT 1   FROM " +  strTabla + " WHERE  " + strParametros[0].trim() + " = '" + rsTR.getString("" + strParametros[0].trim() + "") + "'  AND " + strParametros[1].trim() + " = '" + rsTR.getString("" + strParametros[1].trim() + "") + "'  AND " + strParametros[2].trim() + " = '" + rsTR.getString("" + strParametros[2].trim() + "") + "'    ) ";
                }else if (intNumeroCampos==4){
                    strQueryInsert=" INSERT INTO " +strTabla + strCampos + "  SELECT '" + rsTR.getString("" + strParametros[0].trim() + "") + "','" + rsTR.getString("" + strParametros[1].trim() + "") + "','" + rsTR.getString("" + strParametros[2].trim() + "") + "','" + rsTR.getString("" + strParametros[3].trim() + "") + "'  WHERE NOT EXISTS (SELECT 1   FROM " +  strTabla + " WHERE  " + strParametros[0].trim() + " = '" + rsTR.getString("" + strParametros[0].trim() + "") + "'  AND " + strParametros[1].trim() + " = '" + rsTR.getString("" + strParametros[1].trim() + "") + "'  AND " + strParametros[2].trim() + " = '" + rsTR.getString("" + strParametros[2].trim() + "") + "' AND " + strParametros[3].trim() + " = '" + rsTR.getString("" + strParametros[3].trim() + "") + "'    ) ";
                }else if (intNumeroCampos==5){
                    strQueryInsert=" INSERT INTO " +strTabla + strCampos + "  SELECT '" + rsTR.getString("" + strParametros[0].trim() + "") + "','" + rsTR.getString("" + strParametros[1].trim() + "") + "','" + rsTR.getString("" + strParametros[2].trim() + "") + "','" + rsTR.getString("" + strParametros[3].trim() + "") + "','" + rsTR.getString("" + strParametros[4].trim() + "") + "' WHERE NOT EXISTS (SELECT 1   FROM " +  strTabla + " WHERE  " + strParametros[0].trim() + " = '" + rsTR.getString("" + strParametros[0].trim() + "") + "'  AND " + strParametros[1].trim() + " = '" + rsTR.getString("" + strParametros[1].trim() + "") + "'  AND " + strParametros[2].trim() + " = '" + rsTR.getString("" + strParametros[2].trim() + "") + "' AND " + strParametros[3].trim() + " = '" + rsTR.getString("" + strParametros[3].trim() + "") + "' AND " + strParametros[4].trim() + " = '" + rsTR.getString("" + strParametros[4].trim() + "") + "' ) ";
                }else if (intNumeroCampos==6){
                    strQueryInsert=" INSERT INTO " +strTabla + strCampos + "  SELECT '" + rsTR.getString("" + strParametros[0].trim() + "") + "','" + rsTR.getString("" + strParametros[1].trim() + "") + "','" + rsTR.getString("" + strParametros[2].trim() + "") + "','" + rsTR.getString("" + strParametros[3].trim() + "") + "','" + rsTR.getString("" + strParametros[4].trim() + "") + "','" + rsTR.getString("" + strParametros[5].trim() + "") + "' WHERE NOT EXISTS (SELECT 1   FROM " +  strTabla + " WHERE  " + strParametros[0].trim() + " = '" + rsTR.getString("" + strParametros[0].trim() + "") + "'  AND " + strParametros[1].trim() + " = '" + rsTR.getString("" + strParametros[1].trim() + "") + "'  AND " + strParametros[2].trim() + " = '" + rsTR.getString("" + strParametros[2].trim() + "") + "' AND " + strParametros[3].trim() + " = '" + rsTR.getString("" + strParametros[3].trim() + "") + "' AND " + strParametros[4].trim() + " = '" + rsTR.getString("" + strParametros[4].trim() + "") + "' AND " + strParametros[5].trim() + " = '" + rsTR.getString("" + strParametros[5].trim() + "") + "'    ) ";
                }else if (intNumeroCampos==7){
                    strQueryInsert=" INSERT INTO " +strTabla + strCampos + "  SELECT '" + rsTR.getString("" + strParametros[0].trim() + "") + "','" + rsTR.getString("" + strParametros[1].trim() + "") + "','" + rsTR.getString("" + strParametros[2].trim() + "") + "','" + rsTR.getString("" + strParametros[3].trim() + "") + "','" + rsTR.getString("" + strParametros[4].trim() + "") + "','" + rsTR.getString("" + strParametros[5].trim() + "") + "','" + rsTR.getString("" + strParametros[6].trim() + "") + "' WHERE NOT EXISTS (SELECT 1   FROM " +  strTabla + " WHERE  " + strParametros[0].trim() + " = '" + rsTR.getString("" + strParametros[0].trim() + "") + "'  AND " + strParametros[1].trim() + " = '" + rsTR.getString("" + strParametros[1].trim() + "") + "'  AND " + strParametros[2].trim() + " = '" + rsTR.getString("" + strParametros[2].trim() + "") + "' AND " + strParametros[3].trim() + " = '" + rsTR.getString("" + strParametros[3].trim() + "") + "' AND " + strParametros[4].trim() + " = '" + rsTR.getString("" + strParametros[4].trim() + "") + "' AND " + strParametros[5].trim() + " = '" + rsTR.getString("" + strParametros[5].trim() + "") + "' AND " + strParametros[6].trim() + " = '" + rsTR.getString("" + strParametros[6].trim() + "") + "'    ) ";
                }else if (intNumeroCampos==8){
                    strQueryInsert=" INSERT INTO " +strTabla + strCampos + "  SELECT '" + rsTR.getString("" + strParametros[0].trim() + "") + "','" + rsTR.getString("" + strParametros[1].trim() + "") + "','" + rsTR.getString("" + strParametros[2].trim() + "") + "','" + rsTR.getString("" + strParametros[3].trim() + "") + "','" + rsTR.getString("" + strParametros[4].trim() + "") + "','" + rsTR.getString("" + strParametros[5].trim() + "") + "','" + rsTR.getString("" + strParametros[6].trim() + "") + "','" + rsTR.getString("" + strParametros[7].trim() + "") + "' WHERE NOT EXISTS (SELECT 1   FROM " +  strTabla + " WHERE  " + strParametros[0].trim() + " = '" + rsTR.getString("" + strParametros[0].trim() + "") + "'  AND " + strParametros[1].trim() + " = '" + rsTR.getString("" + strParametros[1].trim() + "") + "'  AND " + strParametros[2].trim() + " = '" + rsTR.getString("" + strParametros[2].trim() + "") + "' AND " + strParametros[3].trim() + " = '" + rsTR.getString("" + strParametros[3].trim() + "") + "' AND " + strParametros[4].trim() + " = '" + rsTR.getString("" + strParametros[4].trim() + "") + "' AND " + strParametros[5].trim() + " = '" + rsTR.getString("" + strParametros[5].trim() + "") + "' AND " + strParametros[6].trim() + " = '" + rsTR.getString("" + strParametros[6].trim() + "") + "' AND " + strParametros[7].trim() + " = '" + rsTR.getString("" + strParametros[7].trim() + "") + "'    ) ";
                }else if (intNumeroCampos==9){
                    strQueryInsert=" INSERT INTO " +strTabla + strCampos + "  SELECT '" + rsTR.getString("" + strParametros[0].trim() + "") + "','" + rsTR.getString("" + strParametros[1].trim() + "") + "','" + rsTR.getString("" + strParametros[2].trim() + "") + "','" + rsTR.getString("" + strParametros[3].trim() + "") + "','" + rsTR.getString("" + strParametros[4].trim() + "") + "','" + rsTR.getString("" + strParametros[5].trim() + "") + "','" + rsTR.getString("" + strParametros[6].trim() + "") + "','" + rsTR.getString("" + strParametros[7].trim() + "") + "','" + rsTR.getString("" + strParametros[8].trim() + "") + "'   WHERE NOT EXISTS (SELECT 1   FROM " +  strTabla + " WHERE  " + strParametros[0].trim() + " = '" + rsTR.getString("" + strParametros[0].trim() + "") + "'  AND " + strParametros[1].trim() + " = '" + rsTR.getString("" + strParametros[1].trim() + "") + "'  AND " + strParametros[2].trim() + " = '" + rsTR.getString("" + strParametros[2].trim() + "") + "' AND " + strParametros[3].trim() + " = '" + rsTR.getString("" + strParametros[3].trim() + "") + "' AND " + strParametros[4].trim() + " = '" + rsTR.getString("" + strParametros[4].trim() + "") + "' AND " + strParametros[5].trim() + " = '" + rsTR.getString("" + strParametros[5].trim() + "") + "' AND " + strParametros[6].trim() + " = '" + rsTR.getString("" + strParametros[6].trim() + "") + "' AND " + strParametros[7].trim() + " = '" + rsTR.getString("" + strParametros[7].trim() + "") + "'     AND " + strParametros[8].trim() + " = '" + rsTR.getString("" + strParametros[8].trim() + "") + "'     ) ";
                }else if (intNumeroCampos==10){
                    strQueryInsert=" INSERT INTO " +strTabla + strCampos + "  SELECT '" + rsTR.getString("" + strParametros[0].trim() + "") + "','" + rsTR.getString("" + strParametros[1].trim() + "") + "','" + rsTR.getString("" + strParametros[2].trim() + "") + "','" + rsTR.getString("" + strParametros[3].trim() + "") + "','" + rsTR.getString("" + strParametros[4].trim() + "") + "','" + rsTR.getString("" + strParametros[5].trim() + "") + "','" + rsTR.getString("" + strParametros[6].trim() + "") + "','" + rsTR.getString("" + strParametros[7].trim() + "") + "','" + rsTR.getString("" + strParametros[8].trim() + "") + "' ,'" + rsTR.getString("" + strParametros[9].trim() + "") + "'   WHERE NOT EXISTS (SELECT 1   FROM " +  strTabla + " WHERE  " + strParametros[0].trim() + " = '" + rsTR.getString("" + strParametros[0].trim() + "") + "'  AND " + strParametros[1].trim() + " = '" + rsTR.getString("" + strParametros[1].trim() + "") + "'  AND " + strParametros[2].trim() + " = '" + rsTR.getString("" + strParametros[2].trim() + "") + "' AND " + strParametros[3].trim() + " = '" + rsTR.getString("" + strParametros[3].trim() + "") + "' AND " + strParametros[4].trim() + " = '" + rsTR.getString("" + strParametros[4].trim() + "") + "' AND " + strParametros[5].trim() + " = '" + rsTR.getString("" + strParametros[5].trim() + "") + "' AND " + strParametros[6].trim() + " = '" + rsTR.getString("" + strParametros[6].trim() + "") + "' AND " + strParametros[7].trim() + " = '" + rsTR.getString("" + strParametros[7].trim() + "") + "'     AND " + strParametros[8].trim() + " = '" + rsTR.getString("" + strParametros[8].trim() + "") + "' AND " + strParametros[9].trim() + " = '" + rsTR.getString("" + strParametros[9].trim() + "") + "'    ) ";
                }
                // Hands the statement to the local DBM. If this throws, the catch returns false
                // and the rows inserted earlier stay in place.
                manager.ABC(strQueryInsert);
                // Counts every processed row, including rows the NOT EXISTS guard turned into
                // no-ops, so a rerun over unchanged data still reaches the full count.
                intContador=intContador+1;
            }
            // A complete pass means every remote row was processed. For an empty remote table both
            // counts are 0, so the copy also succeeds and registers the catalog with version 0.
            if (intNumeroRegistros==intContador) {
                // Registers the table with the remote version and idEstatus 1, again guarded by
                // NOT EXISTS on the same table and version, so repeating the copy adds no second
                // entry. A new version adds another row instead of updating the old one.
                manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT '" + strTabla + "','" + intVersion + "','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='" + strTabla + "' AND  Version ='" + intVersion + "'  );");
                return  true;
        } else {
                return false;
        }
        }
        catch (Exception e) { e.toString();}
        // Reached only from the catch, because both branches above return.
        return false;
    }

    /**
     * Wraps a query's cursor in a SimpleCursorAdapter for a spinner, binding the column named in
     * from to the tv_Item_Spin view of ly_spinner_item. The query must include a column named _id,
     * which CursorAdapter requires; the loaders here alias 0 AS _id for their prompt row. Returns
     * null when the query has no rows or fails, so callers must check before setting the adapter.
     * The cursor is handed to the adapter and is not closed here.
     */
    public static SimpleCursorAdapter simpleAdaptador(Context mycontext, String strSQL, String[] from) {
        try {
            manager = new DBM(mycontext);
            SimpleCursorAdapter adapter = null;

            Cursor cursor = manager.RegresaRegistros(strSQL);
            // A count of 0 leaves adapter null. A null cursor would throw, be caught, and also
            // give null.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int[] to = new int[]{R.id.tv_Item_Spin};
                // Only the first name in from is displayed, because to has a single view id.
                // FLAG_REGISTER_CONTENT_OBSERVER makes the adapter watch the cursor for content
                // changes.
                adapter = new SimpleCursorAdapter(mycontext, R.layout.ly_spinner_item, cursor, from, to, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
                adapter.setDropDownViewResource(R.layout.ly_spinner_item);
            }
            return adapter;

        } catch (Exception e) {
            e.toString();
        }
        return null;
    }

    /**
     * Builds the country spinner list from CT_PAIS: a prompt at position 0, then the names in the
     * language column chosen by Global.IDIOMA_APP, sorted by name. Only the names reach the
     * adapter; the ids in paisList stay local, so callers map a chosen name back to its id with
     * obtenerIDPais. Global.IDIOMA_APP becomes part of the column name, so it must be a suffix
     * such as es_ES or en_US that exists in the table.
     */
    public static ArrayAdapter<CharSequence> cargarPaises(Context mycontext, String strIdioma){
        try{
            //Declaramos un string SQL para ejecutar en base de datos
            String strSQL = " SELECT _id,Pais_" + Global.IDIOMA_APP + " AS Pais FROM CT_PAIS ORDER BY Pais ";

            //Inicializamos la instancia manager de DBM
            manager = new DBM(mycontext);

            //DECLARAMOS UN ARREGLO DE OBJETOS DE _ePais
            ArrayList<_ePais> paisList = new ArrayList<>();

            //Declarar variable cursor para obtener el registro de la consulta a base de datos.
            Cursor cursor = manager.RegresaRegistros(strSQL);

            // moveToNext on a fresh cursor moves to the first row, so this loop visits every row;
            // an empty table leaves only the prompt. A null cursor throws, is caught, and the
            // method returns null.
            while(cursor.moveToNext()){
                _ePais pais = new _ePais();
                pais.setId(cursor.getInt(0));
                pais.setPais(cursor.getString(1));
                paisList.add(pais);
            }

            //DECLARAMOS UN ARREGLO DE STRING PARA ALMACENAR EL ARRAYLIST DE DATOS DE OBJECTO
            ArrayList<String> listaPais = new ArrayList<>();

            //Agregamos una linea/string al principio del arraylist, de acuerdo al idioma ingles o español
            listaPais.add(mycontext.getString(R.string.str_seleccionar));

            //VAMOS RECORRER CADA UNO DE LOS DATOS DEL OBJECTO PAIS PARA AGREGARLO AL ARRAYLIST Y SON LOS PAISES
            for(int i = 0; i < paisList.size(); i++){
                //ADD VALOR DE CADA LINEA CON EL COMANDO getPais() DE LA CLASE _ePais
                listaPais.add(paisList.get(i).getPais());
            }

            //CREAMOS DE TIPO ARRAY ADAPTER LA VARIABLE adapter QUE SERA EL ARRAYLIST DE LOS PAISES
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(mycontext, R.layout.ly_spinner_list_item, listaPais);

            //AGREGAMOS EL LAYOUT CON LAS ESPECIFICACIONES DEL ARRAY, EL ARRY CON EL ID LA ESPECIFICAION DEL INICIO
            adapter.setDropDownViewResource(R.layout.ly_spinner_list_item);

            // return adapter
            return adapter;

        }catch(Exception ex) { ex.toString(); return null;}
    }

    /**
     * Looks up a country id by its displayed name in the current Global.IDIOMA_APP language, such
     * as the text chosen in the cargarPaises spinner. Returns 0 when no row matches (the prompt
     * text included) or on any error. If several rows share the name, the loop keeps the last one.
     */
    public static int obtenerIDPais(Context mycontext, String strPais){
        try {

            int idPais=0;

            // _id is aliased as Pais and the ORDER BY uses that alias, so rows with the same name
            // come back in _id order and the last row read has the highest _id.
            String strSQL = " SELECT _id AS Pais FROM CT_PAIS WHERE Pais_" + Global.IDIOMA_APP + "='" + strPais + "' ORDER BY Pais ";

            //Inicializamos la instancia manager de DBM
            manager = new DBM(mycontext);

            //Declarar variable cursor para obtener el registro de la consulta a base de datos.
            Cursor cursor = manager.RegresaRegistros(strSQL);

            // Each row overwrites idPais, so only the final row's value is returned.
            while(cursor.moveToNext()){
                idPais = cursor.getInt(0);
            }

            return idPais;
        }
        catch(Exception ex){
            ex.toString();
        }
        return 0;
    }

    /**
     * Looks up a state id from its localized name within one country, so states with the same name
     * in different countries do not collide. intPais is the country _id as obtenerIDPais returns
     * it. Returns 0 when nothing is found or on error; with duplicates, the last row read wins.
     */
    public static int obtenerIDEstado(Context mycontext, int intPais, String strEstado){
        try{
            int idEstado = 0;

            String strSQL = " SELECT _id AS Estado FROM CT_ESTADO WHERE idPais=" + intPais + " and Estado_" + Global.IDIOMA_APP + "='" + strEstado + "'  ";

            //Inicializamos la instancia manager de DBM
            manager = new DBM(mycontext);

            //Declarar variable cursor para obtener el registro de la consulta a base de datos.
            Cursor cursor = manager.RegresaRegistros(strSQL);

            while(cursor.moveToNext()){
                idEstado = cursor.getInt(0);
            }

            return idEstado;

        }catch(Exception ex){
            ex.toString();
        }
        return 0;
    }

    /**
     * Builds the state spinner list for one country, in _id order. strPais follows idPais= without
     * quotes, so it must be the numeric country id as text, not the country name. An empty string
     * makes the SQL invalid; the exception is caught and the method returns null.
     */
    public static ArrayAdapter<CharSequence> cargarEstados(Context mycontext, String strPais, String strIdioma){
        try{
            String strSQL = "";
            strSQL += " SELECT _id,Estado_" + Global.IDIOMA_APP + " AS Estado FROM CT_ESTADO WHERE idPais=" + strPais + "  ORDER BY _id ";

            //Inicializamos la instancia manager de DBM
            manager = new DBM(mycontext);

            //DECLARAMOS UN ARREGLO DE OBJETOS DE _eEstado
            ArrayList<_eEstado> estadoList = new ArrayList<>();

            //Declarar variable cursor para obtener el registro de la consulta a base de datos.
            Cursor cursor = manager.RegresaRegistros(strSQL);

            while(cursor.moveToNext()){
                _eEstado estado = new _eEstado();
                estado.setId(cursor.getInt(0));
                estado.setEstado(cursor.getString(1));
                estadoList.add(estado);
            }

            //DECLARAMOS UN ARREGLO DE STRING PARA ALMACENAR EL ARRAYLIST DE DATOS DE OBJECTO
            ArrayList<String> listaEstado = new ArrayList<>();

            //Agregamos una linea/string al principio del arraylist, de acuerdo al idioma ingles o español
            listaEstado.add(mycontext.getString(R.string.str_seleccionar));

            //VAMOS RECORRER CADA UNO DE LAS LINEAS DEL OBJETO ESTADO PARA AGREGARLO AL ARRAYLIST Y SON LOS ESTADOS DEL PAIS SELECCIONADO
            for(int i = 0; i < estadoList.size(); i++){
                //ADD LA LINEA DE LOS ESTADOS DEL PAIS SELECCIONADO
                listaEstado.add(estadoList.get(i).getEstado());
            }

            //CREAMOS DE TIPO ARRAY ADAPTER LA VARIABLE adapter QUE SERA EL ARRAYLIST DE LOS ESTADOS
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(mycontext, R.layout.ly_spinner_list_item, listaEstado);

            //AGREGAMOS EL LAYOUT CON LAS ESPECIFICACION DE COMO SE VERA EL ARRY CON EL ID, LA ESPECIFICAION DEL INICIO
            adapter.setDropDownViewResource(R.layout.ly_spinner_list_item);

            // return adapter
            return adapter;

        }catch(Exception ex){
            ex.toString();
            return null;
        }
    }

    /**
     * Builds the TipoRuta spinner list in _id order, the same way as cargarEstados: prompt first,
     * then the localized names. The ids stay in the local tiporutaList.
     */
    public static ArrayAdapter<CharSequence> cargarTipoRuta(Context mycontext, String strIdioma){
        try{

            String strSQL = "";
            strSQL += " SELECT _id,TipoRuta_" + Global.IDIOMA_APP + " AS TipoRuta FROM CT_TIPORUTA  ORDER BY _id ";

            manager = new DBM(mycontext);

            ArrayList<_eTipoRuta> tiporutaList = new ArrayList<>();

            Cursor cursor = manager.RegresaRegistros(strSQL);

            while(cursor.moveToNext()){
                _eTipoRuta tiporuta = new _eTipoRuta();
                tiporuta.setId(cursor.getInt(0));
                tiporuta.setTipoRuta(cursor.getString(1));
                tiporutaList.add(tiporuta);
            }

            ArrayList<String> listaTipoRuta = new ArrayList<>();
            listaTipoRuta.add(mycontext.getString(R.string.str_seleccionar));

            for (int i = 0; i < tiporutaList.size(); i++){
                listaTipoRuta.add(tiporutaList.get(i).getTipoRuta());
            }

            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(mycontext, R.layout.ly_spinner_list_item, listaTipoRuta);

            adapter.setDropDownViewResource(R.layout.ly_spinner_list_item);

            return adapter;

        }catch(Exception ex){
            ex.toString();
            return null;
        }
    }

    /**
     * CT_PROFUNDIDADLLANTA has a single ProfundidadLlanta column, so this list does not depend on
     * Global.IDIOMA_APP. The entity list is local, unlike the loaders that publish theirs in
     * static fields.
     */
    public static ArrayAdapter<CharSequence> cargarProfundidadLlanta(Context mycontext){
        try{

            String strSQL = "";
            strSQL += " SELECT _id,ProfundidadLlanta AS ProfundidadLlanta FROM CT_PROFUNDIDADLLANTA  ORDER BY _id ";

            manager = new DBM(mycontext);

            ArrayList<_eProfundidadLlanta> profundidadllantaList = new ArrayList<>();

            Cursor cursor = manager.RegresaRegistros(strSQL);

            while(cursor.moveToNext()){
                _eProfundidadLlanta profundidadllanta = new _eProfundidadLlanta();
                profundidadllanta.setId(cursor.getInt(0));
                profundidadllanta.setProfundidadLlanta(cursor.getString(1));
                profundidadllantaList.add(profundidadllanta);
            }

            ArrayList<String> listaProfundidadLlanta = new ArrayList<>();
            listaProfundidadLlanta.add(mycontext.getString(R.string.str_seleccionar));

            for (int i = 0; i < profundidadllantaList.size(); i++){
                listaProfundidadLlanta.add(profundidadllantaList.get(i).getProfundidadLlanta());
            }

            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(mycontext, R.layout.ly_spinner_list_item, listaProfundidadLlanta);

            adapter.setDropDownViewResource(R.layout.ly_spinner_list_item);

            return adapter;

        }catch(Exception ex){
            ex.toString();
            return null;
        }
    }

    /**
     * Same shape as cargarProfundidadLlanta, but the rows are kept in the public
     * presionllantaList, so after this call list index p-1 holds the row behind adapter position
     * p.
     */
    public static ArrayAdapter<CharSequence> cargarPresionLlanta(Context mycontext){
        try{

            String strSQL = "";
            strSQL += " SELECT _id,PresionLlanta AS PresionLlanta FROM CT_PRESIONLLANTA  ORDER BY _id ";

            manager = new DBM(mycontext);

            // The list is replaced, not cleared, on every call, so a caller still holding the
            // previous list keeps the old rows.
            presionllantaList = new ArrayList<>();

            Cursor cursor = manager.RegresaRegistros(strSQL);

            while(cursor.moveToNext()){
                _ePresionLlanta presionllanta = new _ePresionLlanta();
                presionllanta.setId(cursor.getInt(0));
                presionllanta.setPresionLlanta(cursor.getString(1));
                presionllantaList.add(presionllanta);
            }

            ArrayList<String> listaPresionLlanta = new ArrayList<>();
            listaPresionLlanta.add(mycontext.getString(R.string.str_seleccionar));

            for (int i = 0; i < presionllantaList.size(); i++){
                listaPresionLlanta.add(presionllantaList.get(i).getPresionLlanta());
            }

            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(mycontext, R.layout.ly_spinner_list_item, listaPresionLlanta);

            adapter.setDropDownViewResource(R.layout.ly_spinner_list_item);

            return adapter;

        }catch(Exception ex){
            ex.toString();
            return null;
        }
    }

    /**
     * Localized Utilizacion list in _id order; it publishes utilizacionList with the same
     * position-minus-one mapping.
     */
    public static ArrayAdapter<CharSequence> cargarUtilizacion(Context mycontext, String strIdioma){
        try{

            String strSQL = "";
            strSQL += " SELECT _id,Utilizacion_" + Global.IDIOMA_APP + " AS Utilizacion FROM CT_UTILIZACION  ORDER BY _id ";

            manager = new DBM(mycontext);

            utilizacionList = new ArrayList<>();

            Cursor cursor = manager.RegresaRegistros(strSQL);

            while(cursor.moveToNext()){
                _eUtilizacion utilizacion = new _eUtilizacion();
                utilizacion.setId(cursor.getInt(0));
                utilizacion.setUtilizacion(cursor.getString(1));
                utilizacionList.add(utilizacion);
            }

            ArrayList<String> listaUtilizacion = new ArrayList<>();
            listaUtilizacion.add(mycontext.getString(R.string.str_seleccionar));

            for (int i = 0; i < utilizacionList.size(); i++){
                listaUtilizacion.add(utilizacionList.get(i).getUtilizacion());
            }

            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(mycontext, R.layout.ly_spinner_list_item, listaUtilizacion);

            adapter.setDropDownViewResource(R.layout.ly_spinner_list_item);

            return adapter;

        }catch(Exception ex){
            ex.toString();
            return null;
        }
    }

    /**
     * Localized EtapaCasco list in _id order. It publishes etapacascoList, whose ids can then be
     * passed to cargarEtapaCasco_EX.
     */
    public static ArrayAdapter<CharSequence> cargarEtapaCasco(Context mycontext, String strIdioma){
        try{

            String strSQL = "";
            strSQL += " SELECT _id,EtapaCasco_" + Global.IDIOMA_APP + " AS EtapaCasco FROM CT_ETAPACASCO  ORDER BY _id ";

            manager = new DBM(mycontext);

            etapacascoList = new ArrayList<>();

            Cursor cursor = manager.RegresaRegistros(strSQL);

            while(cursor.moveToNext()){
                _eEtapaCasco etapacasco = new _eEtapaCasco();
                etapacasco.setId(cursor.getInt(0));
                etapacasco.setEtapaCasco(cursor.getString(1));
                etapacascoList.add(etapacasco);
            }

            ArrayList<String> listaEtapaCasco = new ArrayList<>();
            listaEtapaCasco.add(mycontext.getString(R.string.str_seleccionar));

            for (int i = 0; i < etapacascoList.size(); i++){
                listaEtapaCasco.add(etapacascoList.get(i).getEtapaCasco());
            }

            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(mycontext, R.layout.ly_spinner_list_item, listaEtapaCasco);

            adapter.setDropDownViewResource(R.layout.ly_spinner_list_item);

            return adapter;

        }catch(Exception ex){
            ex.toString();
            return null;
        }
    }

    /**
     * The column is built as MARCARENOVADO_ plus the language suffix. SQLite matches column names
     * without regard to case, so this finds the MarcaRenovado_es_ES style columns. It publishes
     * marcarenovadoList.
     */
    public static ArrayAdapter<CharSequence> cargarMarcaRenovado(Context mycontext, String strIdioma){
        try{

            String strSQL = "";
            strSQL += " SELECT _id,MARCARENOVADO_" + Global.IDIOMA_APP + " AS MarcaRenovado FROM CT_MARCARENOVADO  ORDER BY _id ";

            manager = new DBM(mycontext);

            marcarenovadoList = new ArrayList<>();

            Cursor cursor = manager.RegresaRegistros(strSQL);

            while(cursor.moveToNext()){
                _eMarcaRenovado marcarenovado = new _eMarcaRenovado();
                marcarenovado.setId(cursor.getInt(0));
                marcarenovado.setMarcaRenovado(cursor.getString(1));
                marcarenovadoList.add(marcarenovado);
            }

            ArrayList<String> listaMarcaRenovado = new ArrayList<>();
            listaMarcaRenovado.add(mycontext.getString(R.string.str_seleccionar));

            for (int i = 0; i < marcarenovadoList.size(); i++){
                listaMarcaRenovado.add(marcarenovadoList.get(i).getMarcaRenovado());
            }

            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(mycontext, R.layout.ly_spinner_list_item, listaMarcaRenovado);

            adapter.setDropDownViewResource(R.layout.ly_spinner_list_item);

            return adapter;

        }catch(Exception ex){
            ex.toString();
            return null;
        }
    }

    /**
     * Localized cause list in _id order. It publishes causadesechoList, which
     * cargarCausaDesechoOrdenado also overwrites.
     */
    public static ArrayAdapter<CharSequence> cargarCausaDesecho(Context mycontext, String strIdioma){
        try{

            String strSQL = "";
            strSQL += " SELECT _id,CAUSADESECHO_" + Global.IDIOMA_APP + " AS CausaDesecho FROM CT_CAUSADESECHO  ORDER BY _id ";

            manager = new DBM(mycontext);

            causadesechoList = new ArrayList<>();

            Cursor cursor = manager.RegresaRegistros(strSQL);

            while(cursor.moveToNext()){
                _eCausaDesecho causadesecho = new _eCausaDesecho();
                causadesecho.setId(cursor.getInt(0));
                causadesecho.setCausaDesecho(cursor.getString(1));
                causadesechoList.add(causadesecho);
            }

            ArrayList<String> listaCausaDesecho = new ArrayList<>();
            listaCausaDesecho.add(mycontext.getString(R.string.str_seleccionar));

            for (int i = 0; i < causadesechoList.size(); i++){
                listaCausaDesecho.add(causadesechoList.get(i).getCausaDesecho());
            }

            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(mycontext, R.layout.ly_spinner_list_item, listaCausaDesecho);

            adapter.setDropDownViewResource(R.layout.ly_spinner_list_item);

            return adapter;

        }catch(Exception ex){
            ex.toString();
            return null;
        }
    }

    /**
     * Builds a grouped list. For each service code in CT_CODIGOSERVICIO whose Spanish text is
     * neither empty nor the literal anyType{}, it adds an upper-cased header wrapped in six
     * asterisks, followed by the CT_CAUSADESECHO entries whose idCodigoServicio equals that code's
     * _id. Example: codes 1 "Alpha" and 2 "Beta", with causes a and b under 1 and c under 2, give:
     * prompt, ******ALPHA******, a, b, ******BETA******, c. Headers are ordinary items, so
     * positions do not map to ids and a selection must be resolved by its text.
     */
    public static ArrayAdapter<CharSequence> cargarCausaDesechoOrdenado(Context mycontext, String strIdioma){
        String strSQL = "";
        try{
            //Obtener listado de servicios/CODIGOSERVICIOS
            strSQL += " select _id as ID,CodigoServicio_" + Global.IDIOMA_APP + " as CASUSA FROM CT_CODIGOSERVICIO where CodigoServicio_es_ES<>'' and CodigoServicio_es_ES<>'anyType{}' order by _id ";
            ArrayList<String> listaCausaDesecho = new ArrayList<>();
            listaCausaDesecho.add(mycontext.getString(R.string.str_seleccionar));
            manager = new DBM(mycontext);
            Cursor cursor = manager.RegresaRegistros(strSQL);
            while(cursor.moveToNext()){
                // toUpperCase uses the default locale. A header differs from the stored name only
                // in case and the surrounding asterisks.
                String cadena = cursor.getString(1).toUpperCase();
                listaCausaDesecho.add("******" + cadena + "******");

                //obtener los detalles de los servicios
                String strSQL2 = "select _id,CAUSADESECHO_" + Global.IDIOMA_APP + " from CT_CAUSADESECHO where idCodigoServicio=" + cursor.getInt(0) + " order by _id";
                Cursor cursor2 = manager.RegresaRegistros(strSQL2);
                // causadesechoList is recreated for every service code, so after the loop it holds
                // only the causes of the last code, not the whole list shown.
                causadesechoList = new ArrayList<>();
                while(cursor2.moveToNext()){
                    _eCausaDesecho causadesecho = new _eCausaDesecho();
                    causadesecho.setId(cursor2.getInt(0));
                    causadesecho.setCausaDesecho(cursor2.getString(1));
                    causadesechoList.add(causadesecho);
                }
                for (int i = 0; i < causadesechoList.size(); i++){
                    listaCausaDesecho.add(causadesechoList.get(i).getCausaDesecho());
                }
            }
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(mycontext, R.layout.ly_spinner_list_item, listaCausaDesecho);
            adapter.setDropDownViewResource(R.layout.ly_spinner_list_item);
            return adapter;
        }catch(Exception ex){
            ex.toString();
        }
        return null;
    }

    /**
     * Builds a flat list of every cause name in _id order, prompt first, with no headers and no
     * ids. On an error the exception text is appended as the last item instead of returning null,
     * so the caller gets a list that may end with an error message.
     */
    public static ArrayList<String> cargarCausaDesecho2(Context mycontext, String strIdioma){
        ArrayList<String> listaCausaDesecho=null;
        try{

            String strSQL = "";
            strSQL += "select CAUSADESECHO_" + Global.IDIOMA_APP + " from CT_CAUSADESECHO order by _id";

            listaCausaDesecho = new ArrayList<>();
            listaCausaDesecho.add(mycontext.getString(R.string.str_seleccionar));

            manager = new DBM(mycontext);
            Cursor cursor = manager.RegresaRegistros(strSQL);
            while(cursor.moveToNext()){
                listaCausaDesecho.add(cursor.getString(0));
            }


            return listaCausaDesecho;

        }catch(Exception ex){
            ex.toString();
            listaCausaDesecho.add(ex.toString());
            return listaCausaDesecho;
        }

    }

    /**
     * Finds a cause id by its Spanish text regardless of Global.IDIOMA_APP, so it matches only
     * es_ES names. LIMIT 1 keeps the first row SQLite returns; 0 means no match or an error.
     */
    public static int obtenerIdporCausa(Context mycontext, String strCausa){
        try{

            int regreso=0;

            String strSQL = "";
            strSQL += "select _id  FROM CT_CAUSADESECHO where CausaDesecho_es_ES='" + strCausa + "' LIMIT 1 ";

            manager = new DBM(mycontext);
            Cursor cursor = manager.RegresaRegistros(strSQL);
            while(cursor.moveToNext()){
                regreso = cursor.getInt(0);
            }

            return regreso;

        }catch(Exception ex){
            ex.toString();
            return 0;
        }
    }

    /**
     * Builds the contact spinner as a cursor adapter: a UNION of one prompt row (Orden 0, _id 0)
     * with the distinct contacts in the chosen language, leaving out the one equal to strContacto.
     * ORDER BY Orden keeps the prompt first and sorts the rest by name. strIdioma "es" selects the
     * Spanish column and any other value the English one; a null strIdioma throws, and the method
     * returns null.
     */
    public static SimpleCursorAdapter cargarContactos(Context mycontext, String strIdioma, String strContacto){
        try{

            String[] from = new String[]{"Contactos"};

            String strCampo = " Contacto_en_US ";
            if(strIdioma.equals("es")){
                strCampo = " Contacto_es_ES ";
            }

            // The columns are Orden (0), _id (1) and Contactos (2), so RegresaId with Col 2 finds
            // a contact's position by name. The Contactos alias is the name that from binds to the
            // spinner view.
            String strSQL = " SELECT 0 as Orden,0 AS _id ,'" + mycontext.getString(R.string.str_seleccionar) + "'  as Contactos  UNION " +
                            " SELECT DISTINCT 1 as Orden, _id," + strCampo + " AS Contactos FROM CT_CONTACTOS  WHERE " + strCampo + " <> '" + strContacto + "' ORDER BY Orden,Contactos ";

            return simpleAdaptador(mycontext, strSQL, from);

        }catch(Exception ex){
            ex.toString();
        }
        return null;
    }

    /**
     * Uses the same prompt-plus-UNION cursor layout as cargarContactos over CT_PARQUEVEHICULAR,
     * with no row left out. "es" selects the Spanish column and anything else the English one.
     */
    public static SimpleCursorAdapter cargarParqueVehicular(Context mycontext, String sIdioma) {
        try{

            String[] from = new String[]{"ParqueVehicular"};

            String strCampo = " ParqueVehicular_en_US ";
            if(sIdioma.equals("es")){
                strCampo = " ParqueVehicular_es_ES ";
            }

            String strSQL = " SELECT 0 as Orden,0 AS _id ,'" + mycontext.getString(R.string.str_seleccionar) + "' as ParqueVehicular  UNION " +
                    " SELECT 1 as Orden, _id," + strCampo + " AS ParqueVehicular FROM CT_PARQUEVEHICULAR ORDER BY Orden,ParqueVehicular ";

            return simpleAdaptador(mycontext,strSQL,from);


        }  catch(Exception ex){
            ex.toString();
        }
        return null;
    }

    /**
     * ArrayAdapter version of the same catalog, in _id order and localized by Global.IDIOMA_APP,
     * that publishes parquevehicularList. The ids go through setIdParqueVehicular, not setId, so
     * readers of that list must use the matching getter.
     */
    public static ArrayAdapter<CharSequence> cargarParqueVehicular_flota(Context mycontext, String strIdioma){
        try{

            String strSQL = "";
            strSQL += " SELECT _id,ParqueVehicular_" + Global.IDIOMA_APP + " AS ParqueVehicular FROM CT_PARQUEVEHICULAR  ORDER BY _id ";

            manager = new DBM(mycontext);

            parquevehicularList = new ArrayList<>();

            Cursor cursor = manager.RegresaRegistros(strSQL);

            while(cursor.moveToNext()){
                _eParqueVehicular parquevehicular = new _eParqueVehicular();
                parquevehicular.setIdParqueVehicular(cursor.getInt(0));
                parquevehicular.setParqueVehicular(cursor.getString(1));
                parquevehicularList.add(parquevehicular);
            }

            ArrayList<String> listaParqueVehicular = new ArrayList<>();
            listaParqueVehicular.add(mycontext.getString(R.string.str_seleccionar));

            for (int i = 0; i < parquevehicularList.size(); i++){
                listaParqueVehicular.add(parquevehicularList.get(i).getParqueVehicular());
            }

            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(mycontext, R.layout.ly_spinner_list_item, listaParqueVehicular);

            adapter.setDropDownViewResource(R.layout.ly_spinner_list_item);

            return adapter;

        }catch(Exception ex){
            ex.toString();
            return null;
        }
    }

    /**
     * Leaves out rows with IdEstatus 2 and keeps _id order. The rows go to medidallantaList, the
     * list RegresaIdList reads for "Medidas", so a stored id maps back to its position here.
     */
    public static ArrayAdapter<CharSequence> cargarMedidasLlantas(Context mycontext, String strIdioma){
        try{

            String strSQL = "";
            strSQL += "SELECT _id,MedidaLlanta FROM CT_MEDIDALLANTA WHERE IdEstatus <> 2  ORDER BY _id";
            manager = new DBM(mycontext);

            medidallantaList = new ArrayList<>();

            Cursor cursor = manager.RegresaRegistros(strSQL);

            while(cursor.moveToNext()){
                _eMedidaLlanta medidallanta = new _eMedidaLlanta();
                medidallanta.setId(cursor.getInt(0));
                medidallanta.setMedidaLlanta(cursor.getString(1));
                medidallantaList.add(medidallanta);
            }

            ArrayList<String> listaMedidaLlanta = new ArrayList<>();
            listaMedidaLlanta.add(mycontext.getString(R.string.str_seleccionar));

            for (int i = 0; i < medidallantaList.size(); i++){
                listaMedidaLlanta.add(medidallantaList.get(i).getMedidaLlanta());
            }

            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(mycontext, R.layout.ly_spinner_list_item, listaMedidaLlanta);

            adapter.setDropDownViewResource(R.layout.ly_spinner_list_item);

            return adapter;

        }catch(Exception ex){
            ex.toString();
            return null;
        }
    }

    /**
     * Lists the NoEconomico values of SEMAFORO_PARQUEVEHICULAR rows that belong to the current
     * Global.IDUSUARIO (as idRenovador) and Global.IDFLOTA, leaving out IdEstatus 2. Both globals
     * are inserted without quotes, so they must be numeric. noeconomicoList also keeps each row's
     * idEstatus for callers that read it by position.
     */
    public static ArrayAdapter<CharSequence> cargarSemaforoNoEconomico(Context mycontext, String strIdioma){
        try{

            String strSQL = "";
            strSQL += "SELECT _id,NoEconomico,idEstatus FROM SEMAFORO_PARQUEVEHICULAR WHERE IdEstatus <> 2 AND idRenovador=" + Global.IDUSUARIO + " AND idFlota=" + Global.IDFLOTA + "  ORDER BY _id";
            manager = new DBM(mycontext);

            noeconomicoList = new ArrayList<>();

            Cursor cursor = manager.RegresaRegistros(strSQL);

            while(cursor.moveToNext()){
                _eNoEconomico NoEconomico = new _eNoEconomico();
                NoEconomico.setId(cursor.getInt(0));
                NoEconomico.setNoEconomico(cursor.getString(1));
                NoEconomico.setIdEstatus(cursor.getInt(2));
                noeconomicoList.add(NoEconomico);
            }

            ArrayList<String> listaNoEconomico = new ArrayList<>();
            listaNoEconomico.add(mycontext.getString(R.string.str_seleccionar));

            for (int i = 0; i < noeconomicoList.size(); i++){
                listaNoEconomico.add(noeconomicoList.get(i).getNoEconomico());
            }

            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(mycontext, R.layout.ly_spinner_list_item, listaNoEconomico);

            adapter.setDropDownViewResource(R.layout.ly_spinner_list_item);

            return adapter;

        }catch(Exception ex){
            ex.toString();
            return null;
        }
    }

    /**
     * Localized MarcaCasco list in _id order, published in marcacascoList. The same
     * case-insensitive column match applies as in cargarMarcaRenovado.
     */
    public static ArrayAdapter<CharSequence> cargarMarcaCasco(Context mycontext, String strIdioma){
        try{

            String strSQL = "";
            strSQL += " SELECT _id,MARCACASCO_" + Global.IDIOMA_APP + " AS MarcaCasco FROM CT_MARCACASCO  ORDER BY _id ";

            manager = new DBM(mycontext);

            marcacascoList = new ArrayList<>();

            Cursor cursor = manager.RegresaRegistros(strSQL);

            while(cursor.moveToNext()){
                _eMarcaCasco marcacasco = new _eMarcaCasco();
                marcacasco.setId(cursor.getInt(0));
                marcacasco.setMarcaCasco(cursor.getString(1));
                marcacascoList.add(marcacasco);
            }

            ArrayList<String> listaMarcaCasco = new ArrayList<>();
            listaMarcaCasco.add(mycontext.getString(R.string.str_seleccionar));

            for (int i = 0; i < marcacascoList.size(); i++){
                listaMarcaCasco.add(marcacascoList.get(i).getMarcaCasco());
            }

            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(mycontext, R.layout.ly_spinner_list_item, listaMarcaCasco);

            adapter.setDropDownViewResource(R.layout.ly_spinner_list_item);

            return adapter;

        }catch(Exception ex){
            ex.toString();
            return null;
        }
    }

    /**
     * Leaves out rows with idEstatus 2 and publishes posicionllantaList, the list RegresaIdList
     * reads for "PosicionLlanta".
     */
    public static ArrayAdapter<CharSequence> cargarPosicionLlanta(Context mycontext, String strIdioma){
        try{

            String strSQL = "";
            strSQL += " SELECT _id,PosicionLlanta_" + Global.IDIOMA_APP + " AS PosicionLlanta FROM CT_POSICIONLLANTA WHERE idEstatus <> 2  ORDER BY _id ";

            manager = new DBM(mycontext);

            posicionllantaList = new ArrayList<>();

            Cursor cursor = manager.RegresaRegistros(strSQL);

            while(cursor.moveToNext()){
                _ePosicionLlanta posicionllanta = new _ePosicionLlanta();
                posicionllanta.setId(cursor.getInt(0));
                posicionllanta.setPosicionLlanta(cursor.getString(1));
                posicionllantaList.add(posicionllanta);
            }

            ArrayList<String> listaPosicionLlanta = new ArrayList<>();
            listaPosicionLlanta.add(mycontext.getString(R.string.str_seleccionar));

            for (int i = 0; i < posicionllantaList.size(); i++){
                listaPosicionLlanta.add(posicionllantaList.get(i).getPosicionLlanta());
            }

            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(mycontext, R.layout.ly_spinner_list_item, listaPosicionLlanta);

            adapter.setDropDownViewResource(R.layout.ly_spinner_list_item);

            return adapter;

        }catch(Exception ex){
            ex.toString();
            return null;
        }
    }

    /**
     * Sorted alphabetically by the localized name, not by _id, so list indexes in utiposList do
     * not follow id order.
     */
    public static ArrayAdapter<CharSequence> cargarPosicionUtiLlanta(Context mycontext, String strIdioma){
        String strSQL = "";
        try{
            strSQL += " SELECT _id, Uti_Pos_" + Global.IDIOMA_APP + " AS  Uti_Pos FROM CT_UTIPOS  ORDER BY Uti_Pos_" + Global.IDIOMA_APP;

            manager = new DBM(mycontext);

            utiposList = new ArrayList<>();

            Cursor cursor = manager.RegresaRegistros(strSQL);

            while(cursor.moveToNext()){
                _eUtiPos utipos = new _eUtiPos();
                utipos.setId(cursor.getInt(0));
                utipos.setUti_Pos(cursor.getString(1));
                utiposList.add(utipos);
            }

            ArrayList<String> listaUtiPos = new ArrayList<>();
            listaUtiPos.add(mycontext.getString(R.string.str_seleccionar));

            for (int i = 0; i < utiposList.size(); i++){
                listaUtiPos.add(utiposList.get(i).getUti_Pos());
            }

            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(mycontext, R.layout.ly_spinner_list_item, listaUtiPos);
            adapter.setDropDownViewResource(R.layout.ly_spinner_list_item);
            return adapter;

        }catch(Exception ex){
            ex.toString();
        }
        return null;
    }

    /**
     * Leaves out rows with idEstatus 2 and sorts by the TipoLlanta alias, so the order is
     * alphabetical in the current language. It publishes tipollantaList, which RegresaIdList reads
     * for "TipoLlanta".
     */
    public static ArrayAdapter<CharSequence> cargarTipoLlanta(Context mycontext, String strIdioma){
        try{

            String strSQL = "";
            strSQL += " SELECT _id,TipoLlanta_" + Global.IDIOMA_APP + " AS TipoLlanta FROM CT_TIPOLLANTA WHERE idEstatus<>2  ORDER BY TipoLlanta ";
            manager = new DBM(mycontext);

            tipollantaList = new ArrayList<>();

            Cursor cursor = manager.RegresaRegistros(strSQL);

            while(cursor.moveToNext()){
                _eTipoLlanta tipollanta = new _eTipoLlanta();
                tipollanta.setId(cursor.getInt(0));
                tipollanta.setTipoLlanta(cursor.getString(1));
                tipollantaList.add(tipollanta);
            }

            ArrayList<String> listaTipoLlanta = new ArrayList<>();
            listaTipoLlanta.add(mycontext.getString(R.string.str_seleccionar));

            for (int i = 0; i < tipollantaList.size(); i++){
                listaTipoLlanta.add(tipollantaList.get(i).getTipoLlanta());
            }

            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(mycontext, R.layout.ly_spinner_list_item, listaTipoLlanta);

            adapter.setDropDownViewResource(R.layout.ly_spinner_list_item);

            return adapter;

        }catch(Exception ex){
            ex.toString();
            return null;
        }
    }

    /**
     * Runs the same query and builds the same list as cargarTipoLlanta. Only the first item
     * differs: it uses the txt_semaforoLT_Tipo string instead of the generic prompt. Both methods
     * overwrite tipollantaList.
     */
    public static ArrayAdapter<CharSequence> cargarTipoLlanta2(Context mycontext, String strIdioma){
        try{

            String strSQL = "";
            strSQL += " SELECT _id,TipoLlanta_" + Global.IDIOMA_APP + " AS TipoLlanta FROM CT_TIPOLLANTA WHERE idEstatus<>2  ORDER BY TipoLlanta ";

            manager = new DBM(mycontext);

            tipollantaList = new ArrayList<>();

            Cursor cursor = manager.RegresaRegistros(strSQL);

            while(cursor.moveToNext()){
                _eTipoLlanta tipollanta = new _eTipoLlanta();
                tipollanta.setId(cursor.getInt(0));
                tipollanta.setTipoLlanta(cursor.getString(1));
                tipollantaList.add(tipollanta);
            }

            ArrayList<String> listaTipoLlanta = new ArrayList<>();
            listaTipoLlanta.add(mycontext.getString(R.string.txt_semaforoLT_Tipo));

            for (int i = 0; i < tipollantaList.size(); i++){
                listaTipoLlanta.add(tipollantaList.get(i).getTipoLlanta());
            }

            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(mycontext, R.layout.ly_spinner_list_item, listaTipoLlanta);

            adapter.setDropDownViewResource(R.layout.ly_spinner_list_item);

            return adapter;

        }catch(Exception ex){
            ex.toString();
            return null;
        }
    }

    /**
     * Returns a contact's name in the current language for its _id, or an empty string when the id
     * has no row, the name is empty, or anything fails. It takes no Context and queries through
     * the shared manager, so a method that assigns manager must have run first.
     */
    public static String cargarContacto(String idContacto){
        String strValor = "";
        try {

            String strSQL = " SELECT Contacto_" + Global.IDIOMA_APP + " as Contacto FROM CT_CONTACTOS WHERE _id='" + idContacto + "'";

            // idContacto is compared as quoted text. SQLite applies the integer column's affinity
            // to the literal, so '5' still matches _id 5.
            Cursor cursor= manager.RegresaRegistros(strSQL);
            if(cursor!=null)  {
                if(cursor.getCount()>0){cursor.moveToFirst();
                    if (!cursor.getString(cursor.getColumnIndex("Contacto")).equals("")) {
                        strValor = cursor.getString(cursor.getColumnIndex("Contacto"));
                    }
                }
            }
        }
        catch (Exception e) {strValor="";e.toString();}
        return  strValor;
    }

    /**
     * Returns the idMedidaLlantaExcel value stored for a size _id, or an empty string when the row
     * is missing, the value is "0", or the query fails. A NULL value also gives an empty string,
     * because equals on null throws and is caught. It uses the shared manager.
     */
    public static String cargarMedida_EX(String idMedida){
        String strValor = "";
        try {

            String strSQL = " SELECT idMedidaLlantaExcel FROM CT_MEDIDALLANTA WHERE _id='" + idMedida + "'";

            Cursor cursor= manager.RegresaRegistros(strSQL);
            if(cursor!=null)  {
                if(cursor.getCount()>0){cursor.moveToFirst();
                    if (!cursor.getString(cursor.getColumnIndex("idMedidaLlantaExcel")).equals("0")) {
                        strValor = cursor.getString(cursor.getColumnIndex("idMedidaLlantaExcel"));
                    }
                }
            }

            return  strValor;
        }
        catch (Exception e) {strValor="";e.toString();}
        return  strValor;
    }

    /**
     * Same pattern as cargarMedida_EX for idMarcaCascoExcel in CT_MARCACASCO: "0", a NULL value, a
     * missing row and errors all give an empty string.
     */
    public static String cargarMarcaCasco_EX(String idMarcaCasco){
        String strValor = "";
        try {

            String strSQL = " SELECT idMarcaCascoExcel FROM CT_MARCACASCO WHERE _id='" + idMarcaCasco + "'";

            Cursor cursor= manager.RegresaRegistros(strSQL);
            if(cursor!=null)  {
                if(cursor.getCount()>0){cursor.moveToFirst();
                    if (!cursor.getString(cursor.getColumnIndex("idMarcaCascoExcel")).equals("0")) {
                        strValor = cursor.getString(cursor.getColumnIndex("idMarcaCascoExcel"));
                    }
                }
            }
        }
        catch (Exception e) {strValor="";e.toString();}
        return  strValor;
    }

    /**
     * The parameter is matched against the _id of CT_UTIPOS, and the row's idUti_PosExcel value is
     * returned, with the same empty-string defaults as cargarMedida_EX.
     */
    public static String cargarPosicionLlanta_EX(String idUti_PosExcel){
        String strValor = "";
        try {

            String strSQL = " SELECT idUti_PosExcel FROM CT_UTIPOS WHERE _id='" + idUti_PosExcel + "'";

            Cursor cursor= manager.RegresaRegistros(strSQL);
            if(cursor!=null)  {
                if(cursor.getCount()>0){cursor.moveToFirst();
                    if (!cursor.getString(cursor.getColumnIndex("idUti_PosExcel")).equals("0")) {
                        strValor = cursor.getString(cursor.getColumnIndex("idUti_PosExcel"));
                    }
                }
            }
        }
        catch (Exception e) {strValor="";e.toString();}
        return  strValor;
    }

    /**
     * Same pattern for idEtapaCascoExcel in CT_ETAPACASCO, keyed by _id, with "0" treated as no
     * value.
     */
    public static String cargarEtapaCasco_EX(String idEtapaCasco){
        String strValor = "";
        try {

            String strSQL = " SELECT idEtapaCascoExcel FROM CT_ETAPACASCO WHERE _id='" + idEtapaCasco + "'";

            Cursor cursor= manager.RegresaRegistros(strSQL);
            if(cursor!=null)  {
                if(cursor.getCount()>0){cursor.moveToFirst();
                    if (!cursor.getString(cursor.getColumnIndex("idEtapaCascoExcel")).equals("0")) {
                        strValor = cursor.getString(cursor.getColumnIndex("idEtapaCascoExcel"));
                    }
                }
            }
        }
        catch (Exception e) {strValor="";e.toString();}
        return  strValor;
    }

    /**
     * Same pattern for idMarcaRenovadoExcel in CT_MARCARENOVADO, keyed by _id, with "0" treated as
     * no value.
     */
    public static String cargarMarcaRenovado_EX(String idMarcaRenovado){
        String strValor = "";
        try {

            String strSQL = " SELECT idMarcaRenovadoExcel FROM CT_MARCARENOVADO WHERE _id='" + idMarcaRenovado + "'";

            Cursor cursor= manager.RegresaRegistros(strSQL);
            if(cursor!=null)  {
                if(cursor.getCount()>0){cursor.moveToFirst();
                    if (!cursor.getString(cursor.getColumnIndex("idMarcaRenovadoExcel")).equals("0")) {
                        strValor = cursor.getString(cursor.getColumnIndex("idMarcaRenovadoExcel"));
                    }
                }
            }
        }
        catch (Exception e) {strValor="";e.toString();}
        return  strValor;
    }

    /**
     * Returns the Clave of a cause by its _id. A Clave of "0", a missing row or an error gives an
     * empty string.
     */
    public static String cargarCausaDesecho_EX(String idCausaDesecho){
        String strValor = "";
        try {

            String strSQL = " SELECT Clave  FROM CT_CAUSADESECHO WHERE _id='" + idCausaDesecho + "'";

            Cursor cursor= manager.RegresaRegistros(strSQL);
            if(cursor!=null)  {
                if(cursor.getCount()>0){cursor.moveToFirst();
                    if (!cursor.getString(cursor.getColumnIndex("Clave")).equals("0")) {
                        strValor = cursor.getString(cursor.getColumnIndex("Clave"));
                    }
                }
            }
        }
        catch (Exception e) {strValor="";e.toString();}
        return  strValor;
    }

    /**
     * Finds the _id of a SEMAFORO_PARQUEVEHICULAR row by its NoEconomico text, without filtering
     * by user or fleet, so with duplicates the first row SQLite returns wins. Returns 0 when the
     * row is missing or on error, and uses the shared manager.
     */
    public static int obtenerIDNoEconomico(String NoEconomico){
        int intValor = 0;
        try {

            String strSQL = " SELECT _id FROM SEMAFORO_PARQUEVEHICULAR WHERE NoEconomico='" + NoEconomico + "'";

            Cursor cursor= manager.RegresaRegistros(strSQL);
            if(cursor!=null)  {
                if(cursor.getCount()>0){cursor.moveToFirst();
                    intValor = cursor.getInt(cursor.getColumnIndex("_id"));
               }
            }
        }
        catch (Exception e) {e.toString();}
        return  intValor;
    }

    /**
     * The reverse of obtenerIDNoEconomico: returns the NoEconomico text for an _id. It defaults to
     * the string "0" when there is no row, and returns null when the column value is NULL.
     */
    public static String obtenerNoEconomico(int id){
        String intValor = "0";
        try {

            String strSQL = " SELECT NoEconomico FROM SEMAFORO_PARQUEVEHICULAR WHERE _id='" + id + "'";

            Cursor cursor= manager.RegresaRegistros(strSQL);
            if(cursor!=null)  {
                if(cursor.getCount()>0){cursor.moveToFirst();
                    intValor = cursor.getString(cursor.getColumnIndex("NoEconomico"));
                }
            }
        }
        catch (Exception e) {e.toString();}
        return  intValor;
    }

    /**
     * Reads idMedida for a SEMAFORO_PARQUEVEHICULAR row. getInt gives 0 for a NULL value, so 0
     * covers a missing row, a NULL value and an error alike.
     */
    public static int obtenerIDMedida(int id){
        int intValor = 0;
        try {

            String strSQL = " SELECT idMedida FROM SEMAFORO_PARQUEVEHICULAR WHERE _id='" + id + "'";

            Cursor cursor= manager.RegresaRegistros(strSQL);
            if(cursor!=null)  {
                if(cursor.getCount()>0){cursor.moveToFirst();
                    intValor = cursor.getInt(cursor.getColumnIndex("idMedida"));
                }
            }
        }
        catch (Exception e) {e.toString();}
        return  intValor;
    }

    /**
     * Returns idNumeroSemaforo from the newest SEMAFORO_DETALLE row (highest _id) for this
     * renovador, fleet and semaforo, or 0 when there is none. The newest row is chosen by
     * insertion order, not by the largest number, so the last inserted row decides the result.
     */
    public static int obtenerUltimoNumeroSemaforo(int idRenovador,int idFlota,String idSemaforo){
        int intValor = 0;
        try {

            String strSQL = " SELECT idNumeroSemaforo FROM SEMAFORO_DETALLE WHERE idRenovador='" + idRenovador + "' AND idFlota=" + idFlota + " AND idSemaforo='" + idSemaforo + "' ORDER BY _id DESC LIMIT 1 ";

            Cursor cursor= manager.RegresaRegistros(strSQL);
            if(cursor!=null)  {
                if(cursor.getCount()>0){cursor.moveToFirst();
                    intValor = cursor.getInt(cursor.getColumnIndex("idNumeroSemaforo"));
                }
            }
        }
        catch (Exception e) {e.toString();}
        return  intValor;
    }

    /**
     * Same lookup over SEMAFORO_COMPLETO_DETALLE: the number from the highest _id row for the
     * three keys, or 0 when there is none.
     */
    public static int obtenerUltimoNumeroSemaforoCompleto(int idRenovador,int idFlota,String idSemaforo){
        int intValor = 0;
        try {

            String strSQL = " SELECT idNumeroSemaforo FROM SEMAFORO_COMPLETO_DETALLE WHERE idRenovador='" + idRenovador + "' AND idFlota=" + idFlota + " AND idSemaforo='" + idSemaforo + "' ORDER BY _id DESC LIMIT 1 ";

            Cursor cursor= manager.RegresaRegistros(strSQL);
            if(cursor!=null)  {
                if(cursor.getCount()>0){cursor.moveToFirst();
                    intValor = cursor.getInt(cursor.getColumnIndex("idNumeroSemaforo"));
                }
            }
        }
        catch (Exception e) {e.toString();}
        return  intValor;
    }

    /**
     * Same lookup over ANALISIS_UNIDADES, where the fleet column is idFlotaDisp and all three keys
     * are compared as unquoted integers.
     */
    public static int obtenerUltimoNumeroAnalisis(int idRenovador,int idFlota,int idAnalisis){
        int intValor = 0;
        try {

            String strSQL = " SELECT idNumeroAnalisis FROM ANALISIS_UNIDADES WHERE idRenovador=" + idRenovador + " AND idFlotaDisp=" + idFlota + " AND idAnalisis=" + idAnalisis + " ORDER BY _id DESC LIMIT 1 ";

            Cursor cursor= manager.RegresaRegistros(strSQL);
            if(cursor!=null)  {
                if(cursor.getCount()>0){cursor.moveToFirst();
                    intValor = cursor.getInt(cursor.getColumnIndex("idNumeroAnalisis"));
                }
            }
        }
        catch (Exception e) {e.toString();}
        return  intValor;
    }

    /**
     * Returns true when at least one SEMAFORO_DETALLE row matches all five keys; ORDER BY and
     * LIMIT 1 only limit how much is read. Errors, including a missing shared manager, return
     * false, which callers cannot tell apart from "no row".
     */
    public static boolean validarSiExisteregistroSemaforo(int idRenovador,int idFlota,String idSemaforo,int NumeroSemaforo,int idVehiculo){
        Boolean boolValor = false;
        try {

            String strSQL = " SELECT _id FROM SEMAFORO_DETALLE WHERE idRenovador='" + idRenovador + "' AND idFlota=" + idFlota + " AND idSemaforo='" + idSemaforo + "' AND idNumeroSemaforo=" + NumeroSemaforo + " AND idVehiculo=" + idVehiculo + " ORDER BY _id DESC LIMIT 1 ";

            Cursor cursor= manager.RegresaRegistros(strSQL);
            if(cursor!=null)  {
                if(cursor.getCount()>0){cursor.moveToFirst();
                    boolValor = true;
                }
            }
        }
        catch (Exception e) {e.toString();}
        return  boolValor;
    }

    /**
     * Same existence check over SEMAFORO_COMPLETO_DETALLE, keyed by noUnidad text instead of a
     * vehicle id. noUnidad is compared exactly, including any surrounding spaces.
     */
    public static boolean validarSiExisteUnidadSemaforo(int idRenovador,int idFlota,String idSemaforo,int NumeroSemaforo,String idVehiculo){
        Boolean boolValor = false;
        try {

            String strSQL = " SELECT _id FROM SEMAFORO_COMPLETO_DETALLE WHERE idRenovador='" + idRenovador + "' AND idFlota=" + idFlota + " AND idSemaforo='" + idSemaforo + "' AND idNumeroSemaforo=" + NumeroSemaforo + " AND noUnidad='" + idVehiculo + "'  ";

            Cursor cursor= manager.RegresaRegistros(strSQL);
            if(cursor!=null)  {
                if(cursor.getCount()>0){cursor.moveToFirst();
                    boolValor = true;
                }
            }
        }
        catch (Exception e) {e.toString();}
        return  boolValor;
    }

    /**
     * Existence check on SEMAFORO_DETALLE keyed by the NoUnidad text instead of idVehiculo; errors
     * return false.
     */
    public static boolean validarSiExisteregistroSemaforolt(int idRenovador,int idFlota,String idSemaforo,int NumeroSemaforo,String NoUnidad){
        Boolean boolValor = false;
        try {

            String strSQL = " SELECT _id FROM SEMAFORO_DETALLE WHERE idRenovador='" + idRenovador + "' AND idFlota=" + idFlota + " AND idSemaforo='" + idSemaforo + "' AND idNumeroSemaforo=" + NumeroSemaforo + " AND NoUnidad='" + NoUnidad + "' ORDER BY _id DESC LIMIT 1 ";

            Cursor cursor= manager.RegresaRegistros(strSQL);
            if(cursor!=null)  {
                if(cursor.getCount()>0){cursor.moveToFirst();
                    boolValor = true;
                }
            }
        }
        catch (Exception e) {e.toString();}
        return  boolValor;
    }

    /**
     * Lists the distinct trimmed unit numbers in Semaforo_Completo_Detalle for the current user
     * and fleet. There is no ORDER BY, so the order is whatever SQLite returns. The units go only
     * into a local list, so callers read the chosen text from the spinner.
     */
    public static ArrayAdapter<CharSequence> cargarUnidades(Context mycontext, String strIdioma){
        try{

            String strSQL = "";
            strSQL += " SELECT DISTINCT TRIM(noUnidad) FROM Semaforo_Completo_Detalle WHERE idRenovador=" + Global.IDUSUARIO + " AND idFlota=" + Global.IDFLOTA + " ";

            manager = new DBM(mycontext);

            ArrayList<_eUnidades> UnidadesList = new ArrayList<>();

            Cursor cursor = manager.RegresaRegistros(strSQL);

            while(cursor.moveToNext()){
                _eUnidades Unidades = new _eUnidades();
                Unidades.setNoUnidad(cursor.getString(0));
                UnidadesList.add(Unidades);
            }

            ArrayList<String> listaUnidades= new ArrayList<>();
            listaUnidades.add(mycontext.getString(R.string.str_seleccionar));

            for (int i = 0; i < UnidadesList.size(); i++){
                listaUnidades.add(UnidadesList.get(i).getnoUnidad());
            }

            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(mycontext, R.layout.ly_spinner_list_item, listaUnidades);

            adapter.setDropDownViewResource(R.layout.ly_spinner_list_item);

            return adapter;

        }catch(Exception ex){
            ex.toString();
            return null;
        }
    }

    /**
     * Lists the distinct trimmed unit numbers in ANALISIS_UNIDADES for the current user and fleet,
     * minus those covered by the current analysis.
     */
    public static ArrayAdapter<CharSequence> cargarUnidadesAnalisis(Context mycontext, String strIdioma){
        try{

            String strSQL = "";
            // The subquery removes, by _id, the rows of the current analysis (Global.IDANALISIS
            // and Global.IDNUMEROANALISIS), and DISTINCT runs over the remaining rows. A unit
            // therefore disappears only when every one of its rows belongs to the current
            // analysis. Example: unit 12 with rows in analyses 1 and 2, with analysis 2 current,
            // still appears through its analysis 1 row.
            strSQL += " SELECT DISTINCT  TRIM(noUnidad) FROM  ANALISIS_UNIDADES WHERE  idRenovador=" + Global.IDUSUARIO + " AND  idFlotaDisp="+ Global.IDFLOTA +" and  _id not in (select _id from analisis_unidades where idrenovador="+Global.IDUSUARIO+" and idflotadisp="+Global.IDFLOTA+" and idanalisis="+Global.IDANALISIS+" and idnumeroanalisis="+Global.IDNUMEROANALISIS+") ";

            manager = new DBM(mycontext);

            ArrayList<_eUnidades> UnidadesList = new ArrayList<>();

            Cursor cursor = manager.RegresaRegistros(strSQL);

            while(cursor.moveToNext()){
                _eUnidades Unidades = new _eUnidades();
                Unidades.setNoUnidad(cursor.getString(0));
                UnidadesList.add(Unidades);
            }

            ArrayList<String> listaUnidades= new ArrayList<>();
            listaUnidades.add(mycontext.getString(R.string.str_seleccionar));

            for (int i = 0; i < UnidadesList.size(); i++){
                listaUnidades.add(UnidadesList.get(i).getnoUnidad());
            }

            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(mycontext, R.layout.ly_spinner_list_item, listaUnidades);

            adapter.setDropDownViewResource(R.layout.ly_spinner_list_item);

            return adapter;

        }catch(Exception ex){
            ex.toString();
            return null;
        }
    }

    /**
     * Inserts one HALLAZGOS row through a compiled statement with bound parameters, so text values
     * are passed without SQL escaping. bitmap is already the encoded photo as a string, such as
     * the output of BitMapToString. The idnumero column gets the value that
     * _daoHallazgosFecha.obtenerUltimoID returns for idHallazgos. A null string argument makes
     * bindString throw IllegalArgumentException, which shows a long Toast with the error and
     * returns false.
     */
    public static boolean GuardarImagen(Context context, int idRenovador, int idFlota, int idHallazgos, int idNumero, String fecha, String bitmap, String noUnidad, String placa, String posicion, String llanta, String llantaotro, String suspension, String suspensionOtro, String rines, String rinesOtro, String area, String areaOtro, String aspectos, String aspectosOtro, String comentariosgenerales,int status) {
        Boolean Resultado = false;
        _daoHallazgosFecha dao = new _daoHallazgosFecha(context);

        try {
            DBH helper = new DBH(context);
            SQLiteDatabase db = helper.getWritableDatabase();

            String sql = "INSERT INTO HALLAZGOS " +
                    "(idrenovador,idflota,idhallazgo,idnumero,fecha,foto,nounidad,placa,posicion,llanta,llantaotro,suspension," +
                    "suspensionotro,rines,rinesotro,area,areaotro,aspectos,aspectosotro,comentariosgenerales,status) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            SQLiteStatement insert = db.compileStatement(sql);
            // Bind indexes are 1-based and follow the column list order exactly. Adding a column
            // means renumbering every bind after it.
            insert.clearBindings();

            insert.bindLong(1, idRenovador);
            insert.bindLong(2, idFlota);
            insert.bindLong(3, idHallazgos);
            insert.bindLong(4, dao.obtenerUltimoID(String.valueOf(idHallazgos)));
            insert.bindString(5, fecha);
            insert.bindString(6, bitmap);
            insert.bindString(7, noUnidad);
            insert.bindString(8, placa);
            insert.bindString(9, posicion);
            insert.bindString(10, llanta);
            insert.bindString(11, llantaotro);
            insert.bindString(12, suspension);
            insert.bindString(13, suspensionOtro);
            insert.bindString(14, rines);
            insert.bindString(15, rinesOtro);
            insert.bindString(16, area);
            insert.bindString(17, areaOtro);
            insert.bindString(18, aspectos);
            insert.bindString(19, aspectosOtro);
            insert.bindString(20, comentariosgenerales);
            insert.bindLong(21,status);

            // executeInsert returns the new rowid, which is not used here; success means only that
            // no exception was thrown.
            insert.executeInsert();
            // Each call opens the database through its own DBH helper and closes it here.
            db.close();

            Resultado = true;
        } catch (Exception ex) {
            // Toast.makeText needs a thread with a Looper, so this error path expects to be called
            // from the UI thread.
            Toast.makeText(context, "Error: " + ex.toString(), Toast.LENGTH_LONG).show();
            Resultado = false;
        }

        return Resultado;
    }

    /**
     * Updates the editable fields of one HALLAZGOS row chosen by _id; the ids, idnumero and status
     * written by GuardarImagen stay as they were. The row count from executeUpdateDelete is not
     * checked, so an _id with no row still returns true. A null string or any other error shows a
     * Toast and returns false, as in GuardarImagen.
     */
    public static boolean EditarImagen(Context context, String fecha, String bitmap, String noUnidad, String placa, String posicion, String llanta, String llantaotro, String suspension, String suspensionOtro, String rines, String rinesOtro, String area, String areaOtro, String aspectos, String aspectosOtro, String comentariosgenerales,int _id) {
        Boolean Resultado = false;

        try {
            DBH helper = new DBH(context);
            SQLiteDatabase db = helper.getWritableDatabase();

            String sql = "UPDATE HALLAZGOS SET fecha=?, foto=?, nounidad=?, placa=?, posicion=?, llanta=?, llantaotro=?, suspension=?, suspensionotro=?, rines=?, rinesotro=?, area=?," +
                    "areaotro=?, aspectos=?, aspectosotro=?,comentariosgenerales=? WHERE _id=? ";

            SQLiteStatement insert = db.compileStatement(sql);
            insert.clearBindings();

            insert.bindString(1, fecha);
            insert.bindString(2, bitmap);
            insert.bindString(3, noUnidad);
            insert.bindString(4, placa);
            insert.bindString(5, posicion);
            insert.bindString(6, llanta);
            insert.bindString(7, llantaotro);
            insert.bindString(8, suspension);
            insert.bindString(9, suspensionOtro);
            insert.bindString(10, rines);
            insert.bindString(11, rinesOtro);
            insert.bindString(12, area);
            insert.bindString(13, areaOtro);
            insert.bindString(14, aspectos);
            insert.bindString(15, aspectosOtro);
            insert.bindString(16, comentariosgenerales);
            // _id is bound last, at index 17, because the WHERE placeholder comes after the
            // sixteen SET placeholders.
            insert.bindLong(17,_id);

            insert.executeUpdateDelete();
            db.close();

            Resultado = true;
        } catch (Exception ex) {
            Toast.makeText(context, "Error: " + ex.toString(), Toast.LENGTH_LONG).show();
            Resultado = false;
        }

        return Resultado;
    }

    /**
     * This is an instance method, so it needs a Utils object. It compresses the bitmap as PNG,
     * which is lossless and ignores the quality argument of 100, then Base64-encodes the bytes.
     * Base64.DEFAULT inserts line breaks, which Base64.decode in StringToBitMap accepts.
     */
    public String BitMapToString(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte [] b=baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Reverses BitMapToString: decodes the Base64 text and lets BitmapFactory build the image.
     * Returns null when the text is null or not valid Base64 (decode throws, and the exception is
     * caught). It also returns null when the bytes are not a decodable image, because
     * decodeByteArray itself returns null.
     */
    public Bitmap StringToBitMap(String image){
        try{
            byte [] encodeByte=Base64.decode(image,Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        }catch(Exception e){
            e.getMessage();
            return null;
        }
    }

    /**
     * Appends an entry to IGET_BITACORA with the activity and error text placed as quoted literals
     * in the statement, through a newly assigned shared manager. Returns true unless building the
     * manager or running the statement throws; that exception is not recorded anywhere.
     */
    public static boolean InsertarBitacora(Context mycontext,String activity,String error) {
        Boolean result=false;
        try{
            manager= new DBM(mycontext);
            manager.ABC(" INSERT INTO IGET_BITACORA (fechahora,activity,error)  VALUES('11-09-2023 12:00:00','"+ activity + "','" + error  + "') ;");
            result=true;
        }catch (Exception e){
            result= false;
        }
        return result;
    }

    /**
     * Returns the current time of day as HHmmss in the named zone; for example, 14:05:09 becomes
     * "140509".
     */
    public static String obtenerHoraActual(String zonaHoraria) {
        String formato = "HHmmss";
        return obtenerFechaConFormato(formato, zonaHoraria);
    }

    /**
     * Returns the current calendar date as eight yyyyMMdd digits in the named zone, which sort
     * chronologically as text. This method and obtenerHoraActual each read the clock separately,
     * so a date and time pair taken across midnight can mismatch.
     */
    public static String obtenerFechaActual(String zonaHoraria) {
        String formato ="yyyyMMdd";
        return obtenerFechaConFormato(formato, zonaHoraria);
    }

    /**
     * Formats the current instant with any SimpleDateFormat pattern in the given zone.
     * TimeZone.getTimeZone returns GMT for an unrecognized ID instead of failing, so a misspelled
     * zone yields GMT times without any error. The formatter uses the default locale and is built
     * anew on every call.
     */
    public static String obtenerFechaConFormato(String formato, String zonaHoraria) {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(formato);
        sdf.setTimeZone(TimeZone.getTimeZone(zonaHoraria));
        return sdf.format(date);
    }
}
