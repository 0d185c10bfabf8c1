package com.example.appic;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * This activity holds the DBM used by its inner task. The task fills the local catalog tables from
 * the web service when none are present yet.
 */
public class cls_login extends AppCompatActivity {
    DBM manager;
    /**
     * This background task downloads each catalog from the web service in a fixed order and stores
     * the rows through _daoCatalogos. It also writes a CT_CATALOGOS marker for each catalog it
     * processed. Its Boolean result is true when catalogs were already present, or when the chain
     * ran to the end with true.
     */
    private class Task_Catalogo_Base extends AsyncTask<String,Integer,Boolean> {

        /**
         * This runs on a worker thread, so the blocking SOAP calls and SQLite writes stay off the
         * main thread. It returns true early when catalog rows already exist. It returns false as
         * soon as a block with an else branch sees an earlier failure. Otherwise it returns
         * whatever flag the last block left.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            // This starts false and becomes true only inside a row loop. If the status response
            // has zero rows, that loop never runs and the flag stays false. The parameter and
            // country blocks are then skipped, and the state block returns false. For every later
            // block, an empty response leaves the earlier true in place, so the chain goes on with
            // that catalog stored empty.
            Boolean bolResultado=false;
            try{


                // The activity's manager field is reassigned on every run of the task. The
                // application context is passed, so the helper is not handed this activity.
                manager=new DBM(getApplicationContext());
                // This is the only check for existing catalog data. Its result decides whether
                // anything below runs at all.
                Cursor cursorCatalogo=manager.RegresaRegistros("SELECT * FROM CT_CATALOGOS");
                // Any row in CT_CATALOGOS, for any catalog, ends the task with true before a
                // single web call is made. The marker rows written after each block below are
                // exactly what this check finds. So once any one block has reached its marker
                // insert, later runs download nothing. An empty table makes moveToFirst return
                // false, which is the only path into the downloads.
                if (cursorCatalogo.moveToFirst() && cursorCatalogo.getCount()>0) {
                    return true;
                }




                String NAMESPACE_Estatus = "http://tempuri.org/";
                // All catalog calls go to the single endpoint in Global.WS. Only the method name
                // and the SOAP action differ from block to block.
                String URL_Estatus = Global.WS;
                String METHOD_NAME_Estatus = "SELECT_CATALOGO_ESTATUS";
                String SOAP_ACTION_Esttaus = "http://tempuri.org/SELECT_CATALOGO_ESTATUS";
                SoapObject request_Estatus = new SoapObject(NAMESPACE_Estatus, METHOD_NAME_Estatus);

                SoapSerializationEnvelope envelope_Estatus = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // The dotNet flag makes ksoap2 write the request in the shape ASP.NET web services
                // expect. The method element is qualified with the service namespace. The envelope
                // is SOAP 1.1, matching VER11.
                envelope_Estatus.dotNet = true;
                envelope_Estatus.setOutputSoapObject(request_Estatus);

                HttpTransportSE transporte_Estatus = new HttpTransportSE(URL_Estatus);
                try {
                    // This blocks on the network. It is acceptable here only because
                    // doInBackground runs off the main thread. A transport failure or SOAP fault
                    // jumps to the catch below before any row of this catalog is stored.
                    transporte_Estatus.call(SOAP_ACTION_Esttaus, envelope_Estatus);
                    // The response root must be a complex object. A fault or a primitive result
                    // throws here, which lands in the catch and makes this block end false.
                    SoapObject resSoap_Estatus = (SoapObject) envelope_Estatus.getResponse();

                    // The array holds one element per property of the root, meaning one per row.
                    // Zero properties gives an empty array, and the loop below does nothing.
                    _eEstatus lista_Estatus[] =new _eEstatus[resSoap_Estatus.getPropertyCount()] ;
                    for (int i = 0; i < lista_Estatus.length; i++)
                    {
                        // Fields are read by position, not by name: 0 is the id, 1 the Spanish
                        // text, 2 the English text. If the service changes its column order,
                        // parseInt throws or text lands in the wrong setter without any error.
                        SoapObject ic = (SoapObject) resSoap_Estatus.getProperty(i);
                        _eEstatus cli = new _eEstatus();
                        // parseInt throws NumberFormatException on a non-numeric or empty value.
                        // Rows already inserted earlier in this loop stay in the database, and the
                        // flag becomes false.
                        cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                        cli.setEstatus_es_ES(ic.getProperty(1).toString());
                        cli.setEstatus_en_US(ic.getProperty(2).toString());

                        _daoCatalogos daoCatalogos=new _daoCatalogos(getApplicationContext());
                        Boolean bolResult=daoCatalogos.insertar_estatus(cli);
                        // A rejected insert only records ERROR_REGISTRO in Global.STATUS_PROCESO.
                        // The loop keeps going with the next row, and the block still ends with
                        // the flag true.
                        if (!bolResult) {
                            Global.STATUS_PROCESO="ERROR_REGISTRO";
                            Boolean.valueOf(false);
                        }
                        // This is set on every row, whatever the insert returned. One stored row,
                        // or just any non-empty response, is therefore what lets the next block
                        // run.
                        bolResultado=true;
                        lista_Estatus[i] = cli;
                    }
                } catch (Exception e) {
                    // Any exception from the call, the casts, the parsing or a missing property
                    // index ends this catalog here. The marker insert below still runs.
                    String e1 = e.toString();
                    bolResultado=false;
                }
                // This marker insert sits after the try/catch, so it runs whether the download
                // above succeeded, failed part way, or returned no rows. NOT EXISTS matches on
                // Catalogo and Version '1', so a second run leaves one row, not two. A different
                // version string would add a second row for the same catalog. Version and
                // idEstatus are stored as the text '1'.
                manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_ESTATUS','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_ESTATUS' AND  Version ='1'  );");

                // Each block runs only while every earlier one ended with true. This block, the
                // country block and the UtiPos block have no else branch. A failure here is
                // therefore reported by the next block that has one, which returns false without
                // calling its service.
                if (bolResultado==true) {
                    String NAMESPACE_Parametros = "http://tempuri.org/";
                    String URL_Parametros = Global.WS;
                    String METHOD_NAME_Parametros = "SELECT_CATALOGO_PARAMETROS";
                    String SOAP_ACTION_Parametros = "http://tempuri.org/SELECT_CATALOGO_PARAMETROS";
                    SoapObject request_Parametros = new SoapObject(NAMESPACE_Parametros, METHOD_NAME_Parametros);

                    SoapSerializationEnvelope envelope_Parametros = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope_Parametros.dotNet = true;
                    envelope_Parametros.setOutputSoapObject(request_Parametros);

                    HttpTransportSE transporte_Parametros = new HttpTransportSE(URL_Parametros);
                    try {
                        transporte_Parametros.call(SOAP_ACTION_Parametros, envelope_Parametros);
                        SoapObject resSoap_Parametros = (SoapObject) envelope_Parametros.getResponse();

                        _eParametros lista_Parametros[] = new _eParametros[resSoap_Parametros.getPropertyCount()];
                        for (int i = 0; i < lista_Parametros.length; i++) {
                            SoapObject ic = (SoapObject) resSoap_Parametros.getProperty(i);
                            _eParametros cli = new _eParametros();
                            // The positions are 0 id, 1 parameter name, 2 value, 3 status id. Only
                            // 0 and 3 are parsed, so a non-numeric value stays text and does not
                            // throw.
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setParametro(ic.getProperty(1).toString());
                            cli.setValor(ic.getProperty(2).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(3).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_parametros(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                Boolean.valueOf(false);
                            }
                            bolResultado = true;
                            lista_Parametros[i] = cli;
                        }
                    } catch (Exception e) {
                        String e1 = e.toString();
                        bolResultado = false;
                    }
                    // This marker is written even when the parameter download ended false. The
                    // next block to check the flag, the state block, then returns false.
                    manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_PARAMETROS','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_PARAMETROS' AND  Version ='1'  );");
                }



                // There is no else branch here either. If this download fails, the state block
                // below is the one that returns false.
                if (bolResultado==true) {
                    String NAMESPACE_Pais = "http://tempuri.org/";
                    String URL_Pais = Global.WS;
                    String METHOD_NAME_Pais = "SELECT_CATALOGO_PAIS";
                    String SOAP_ACTION_Pais = "http://tempuri.org/SELECT_CATALOGO_PAIS";
                    SoapObject request_Pais = new SoapObject(NAMESPACE_Pais, METHOD_NAME_Pais);

                    SoapSerializationEnvelope envelope_Pais = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope_Pais.dotNet = true;
                    envelope_Pais.setOutputSoapObject(request_Pais);

                    HttpTransportSE transporte_Pais = new HttpTransportSE(URL_Pais);
                    try {
                        transporte_Pais.call(SOAP_ACTION_Pais, envelope_Pais);
                        SoapObject resSoap_Pais = (SoapObject) envelope_Pais.getResponse();

                        _ePais lista_Pais[] = new _ePais[resSoap_Pais.getPropertyCount()];
                        for (int i = 0; i < lista_Pais.length; i++) {
                            SoapObject ic = (SoapObject) resSoap_Pais.getProperty(i);
                            _ePais cli = new _ePais();
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setPais_es_ES(ic.getProperty(1).toString());
                            cli.setPais_en_US(ic.getProperty(2).toString());

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_pais(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                Boolean.valueOf(false);
                            }
                            bolResultado = true;
                            lista_Pais[i] = cli;
                        }
                    } catch (Exception e) {
                        String e1 = e.toString();
                        bolResultado = false;
                    }
                    // This marker is written whether or not the countries were stored. The state
                    // block relies only on the flag, not on this row.
                    manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_PAIS','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_PAIS' AND  Version ='1'  );");
                }




                // This is the first block with an else branch. If status, parameters or countries
                // ended false, the task stops here with false. No later catalog is requested and
                // no later marker row is written.
                if (bolResultado==true) {
                    String NAMESPACE_Estado = "http://tempuri.org/";
                    String URL_Estado = Global.WS;
                    String METHOD_NAME_Estado = "SELECT_CATALOGO_ESTADOS";
                    String SOAP_ACTION_Estado = "http://tempuri.org/SELECT_CATALOGO_ESTADOS";
                    SoapObject request_Estado = new SoapObject(NAMESPACE_Estado, METHOD_NAME_Estado);

                    SoapSerializationEnvelope envelope_Estado = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope_Estado.dotNet = true;
                    envelope_Estado.setOutputSoapObject(request_Estado);

                    HttpTransportSE transporte_Estado = new HttpTransportSE(URL_Estado);
                    try {
                        transporte_Estado.call(SOAP_ACTION_Estado, envelope_Estado);
                        SoapObject resSoap_Estado = (SoapObject) envelope_Estado.getResponse();

                        _eEstado lista_Estado[] = new _eEstado[resSoap_Estado.getPropertyCount()];
                        for (int i = 0; i < lista_Estado.length; i++) {
                            SoapObject ic = (SoapObject) resSoap_Estado.getProperty(i);
                            _eEstado cli = new _eEstado();
                            // Positions 0 and 1 are both parsed as int. Position 1 is the country
                            // id, and countries are downloaded in the block just before this one.
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setIdPais(Integer.parseInt(ic.getProperty(1).toString()));
                            cli.setEstado_es_ES(ic.getProperty(2).toString());
                            cli.setEstado_en_US(ic.getProperty(3).toString());

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_estado(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                Boolean.valueOf(false);
                            }
                            bolResultado = true;
                            lista_Estado[i] = cli;
                        }
                    } catch (Exception e) {
                        String e1 = e.toString();
                        bolResultado = false;
                    }
                    manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_ESTADO','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_ESTADO' AND  Version ='1'  );");
                }else{
                    // The task returns here before any later marker is written. The status,
                    // parameter and country markers written above stay in place.
                    return false;
                }




                if (bolResultado==true) {
                    String NAMESPACE_ProfundidadLlanta = "http://tempuri.org/";
                    String URL_ProfundidadLlanta = Global.WS;
                    String METHOD_NAME_ProfundidadLlanta = "SELECT_CATALOGO_PROFUNDIDADLLANTA";
                    String SOAP_ACTION_ProfundidadLlanta = "http://tempuri.org/SELECT_CATALOGO_PROFUNDIDADLLANTA";
                    SoapObject request_ProfundidadLlanta = new SoapObject(NAMESPACE_ProfundidadLlanta, METHOD_NAME_ProfundidadLlanta);

                    SoapSerializationEnvelope envelope_ProfundidadLlanta = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope_ProfundidadLlanta.dotNet = true;
                    envelope_ProfundidadLlanta.setOutputSoapObject(request_ProfundidadLlanta);

                    HttpTransportSE transporte_ProfundidadLlanta = new HttpTransportSE(URL_ProfundidadLlanta);
                    try {
                        transporte_ProfundidadLlanta.call(SOAP_ACTION_ProfundidadLlanta, envelope_ProfundidadLlanta);
                        SoapObject resSoap_ProfundidadLlanta = (SoapObject) envelope_ProfundidadLlanta.getResponse();

                        _eProfundidadLlanta lista_ProfundidadLlanta[] = new _eProfundidadLlanta[resSoap_ProfundidadLlanta.getPropertyCount()];
                        for (int i = 0; i < lista_ProfundidadLlanta.length; i++) {
                            SoapObject ic = (SoapObject) resSoap_ProfundidadLlanta.getProperty(i);
                            _eProfundidadLlanta cli = new _eProfundidadLlanta();
                            // Only positions 0 and 2 are numeric. The depth text at position 1 is
                            // stored as received.
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setProfundidadLlanta(ic.getProperty(1).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(2).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_profundidadllanta(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                Boolean.valueOf(false);
                            }
                            bolResultado = true;
                            lista_ProfundidadLlanta[i] = cli;
                        }
                    } catch (Exception e) {
                        String e1 = e.toString();
                        bolResultado = false;
                    }
                    manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_PROFUNDIDADLLANTA','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_PROFUNDIDADLLANTA' AND  Version ='1'  );");
                }else{
                    return false;
                }




                if (bolResultado==true) {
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

                        _ePresionLlanta lista_PresionLlanta[] = new _ePresionLlanta[resSoap_PresionLlanta.getPropertyCount()];
                        for (int i = 0; i < lista_PresionLlanta.length; i++) {
                            SoapObject ic = (SoapObject) resSoap_PresionLlanta.getProperty(i);
                            _ePresionLlanta cli = new _ePresionLlanta();
                            // The layout matches the depth block: id, text value, status id, in
                            // that order.
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setPresionLlanta(ic.getProperty(1).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(2).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_presionllanta(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                Boolean.valueOf(false);
                            }
                            bolResultado = true;
                            lista_PresionLlanta[i] = cli;
                        }
                    } catch (Exception e) {
                        String e1 = e.toString();
                        bolResultado = false;
                    }
                    manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_PRESIONLLANTA','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_PRESIONLLANTA' AND  Version ='1'  );");
                }else{
                    return false;
                }




                if (bolResultado==true) {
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

                        _eTipoRuta lista_TipoRuta[] = new _eTipoRuta[resSoap_TipoRuta.getPropertyCount()];
                        for (int i = 0; i < lista_TipoRuta.length; i++) {
                            SoapObject ic = (SoapObject) resSoap_TipoRuta.getProperty(i);
                            _eTipoRuta cli = new _eTipoRuta();
                            // The positions are 0 id, 1 Spanish, 2 English, 3 status id. Both ends
                            // are parsed as int.
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setTipoRuta_es_ES(ic.getProperty(1).toString());
                            cli.setTipoRuta_en_US(ic.getProperty(2).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(3).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_tiporuta(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                Boolean.valueOf(false);
                            }
                            bolResultado = true;
                            lista_TipoRuta[i] = cli;
                        }
                    } catch (Exception e) {
                        String e1 = e.toString();
                        bolResultado = false;
                    }
                    manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_TIPORUTA','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_TIPORUTA' AND  Version ='1'  );");
                }else{
                    return false;
                }




                if (bolResultado==true) {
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

                        _eUtilizacion lista_Utilizacion[] = new _eUtilizacion[resSoap_Utilizacion.getPropertyCount()];
                        for (int i = 0; i < lista_Utilizacion.length; i++) {
                            SoapObject ic = (SoapObject) resSoap_Utilizacion.getProperty(i);
                            _eUtilizacion cli = new _eUtilizacion();
                            // The four-field layout here is the same as the route-type block
                            // above.
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setUtilizacion_es_ES(ic.getProperty(1).toString());
                            cli.setUtilizacion_en_US(ic.getProperty(2).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(3).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_utilizacion(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                Boolean.valueOf(false);
                            }
                            bolResultado = true;
                            lista_Utilizacion[i] = cli;
                        }
                    } catch (Exception e) {
                        String e1 = e.toString();
                        bolResultado = false;
                    }
                    manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_UTILIZACION','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_UTILIZACION' AND  Version ='1'  );");
                }else{
                    return false;
                }




                // This block has no else branch. A failure here surfaces in the tire-size block,
                // which returns false before calling its service.
                if (bolResultado==true) {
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

                        _eUtiPos lista_UtiPos[] = new _eUtiPos[resSoap_UtiPos.getPropertyCount()];
                        for (int i = 0; i < lista_UtiPos.length; i++) {
                            SoapObject ic = (SoapObject) resSoap_UtiPos.getProperty(i);
                            _eUtiPos cli = new _eUtiPos();
                            // This block reads nine positional fields, 0 to 8. Only the first and
                            // last are parsed. Positions 4 to 7 are kept as strings, so unlike the
                            // integer fields they never throw here. A response with fewer than
                            // nine properties per row fails the whole block.
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setIdUti_PosExcel(ic.getProperty(1).toString());
                            cli.setUti_Pos_es_ES(ic.getProperty(2).toString());
                            cli.setUti_Pos_en_US(ic.getProperty(3).toString());
                            cli.setOriginalProf_mm(ic.getProperty(4).toString());
                            cli.setOriginalProf_32(ic.getProperty(5).toString());
                            cli.setRenovadoProf_mm(ic.getProperty(6).toString());
                            cli.setRenovadoProf_32(ic.getProperty(7).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(8).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_utipos(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                Boolean.valueOf(false);
                            }
                            bolResultado = true;
                            lista_UtiPos[i] = cli;
                        }
                    } catch (Exception e) {
                        String e1 = e.toString();
                        bolResultado = false;
                    }
                    // The UtiPos marker is written even when its download failed. The tire-size
                    // block below then stops the task.
                    manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_UTIPOS','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_UTIPOS' AND  Version ='1'  );");
                }




                if (bolResultado==true) {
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

                        _eMedidaLlanta lista_MedidaLlanta[] = new _eMedidaLlanta[resSoap_MedidaLlanta.getPropertyCount()];
                        for (int i = 0; i < lista_MedidaLlanta.length; i++) {
                            SoapObject ic = (SoapObject) resSoap_MedidaLlanta.getProperty(i);
                            _eMedidaLlanta cli = new _eMedidaLlanta();
                            // Positions 0, 1 and 3 are parsed as int. The size at position 2 is
                            // kept as text exactly as the service sends it.
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setIdMedidaLlantaExcel(Integer.parseInt(ic.getProperty(1).toString()));
                            cli.setMedidaLlanta(ic.getProperty(2).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(3).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_medidallanta(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                Boolean.valueOf(false);
                            }
                            bolResultado = true;
                            lista_MedidaLlanta[i] = cli;
                        }
                    } catch (Exception e) {
                        String e1 = e.toString();
                        bolResultado = false;
                    }
                    manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_MEDIDALLANTA','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_MEDIDALLANTA' AND  Version ='1'  );");
                }else{
                    return false;
                }




                if (bolResultado==true) {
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

                        _eMarcaCasco lista_MarcaCasco[] = new _eMarcaCasco[resSoap_MarcaCasco.getPropertyCount()];
                        for (int i = 0; i < lista_MarcaCasco.length; i++) {
                            SoapObject ic = (SoapObject) resSoap_MarcaCasco.getProperty(i);
                            _eMarcaCasco cli = new _eMarcaCasco();
                            // There are five positional fields. The ints sit at 0, 1 and 4, with
                            // the two language texts between them.
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setIdMarcaCascoExcel(Integer.parseInt(ic.getProperty(1).toString()));
                            cli.setMarcaCasco_es_ES(ic.getProperty(2).toString());
                            cli.setMarcaCasco_en_US(ic.getProperty(3).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(4).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_marcacasco(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                Boolean.valueOf(false);
                            }
                            bolResultado = true;
                            lista_MarcaCasco[i] = cli;
                        }
                    } catch (Exception e) {
                        String e1 = e.toString();
                        bolResultado = false;
                    }
                    manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_MARCACASCO','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_MARCACASCO' AND  Version ='1'  );");
                }else{
                    return false;
                }


                if (bolResultado==true) {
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

                        _eContactos lista_Contactos[] = new _eContactos[resSoap_Contactos.getPropertyCount()];
                        for (int i = 0; i < lista_Contactos.length; i++) {
                            SoapObject ic = (SoapObject) resSoap_Contactos.getProperty(i);
                            _eContactos cli = new _eContactos();
                            // There are eight positional fields. Only 0 and 7 are parsed. The six
                            // texts between them must arrive in this exact order, or contact
                            // details are stored under the wrong columns.
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setContacto_es_ES(ic.getProperty(1).toString());
                            cli.setContacto_en_US(ic.getProperty(2).toString());
                            cli.setNombre(ic.getProperty(3).toString());
                            cli.setEmail(ic.getProperty(4).toString());
                            cli.setTelefono(ic.getProperty(5).toString());
                            cli.setPuesto(ic.getProperty(6).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(7).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_contactos(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                Boolean.valueOf(false);
                            }
                            bolResultado = true;
                            lista_Contactos[i] = cli;
                        }
                    } catch (Exception e) {
                        String e1 = e.toString();
                        bolResultado = false;
                    }
                    manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_CONTACTOS','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_CONTACTOS' AND  Version ='1'  );");
                }else{
                    return false;
                }




                if (bolResultado==true) {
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

                        _eParqueVehicular lista_ParqueVehicular[] = new _eParqueVehicular[resSoap_ParqueVehicular.getPropertyCount()];
                        for (int i = 0; i < lista_ParqueVehicular.length; i++) {
                            SoapObject ic = (SoapObject) resSoap_ParqueVehicular.getProperty(i);
                            _eParqueVehicular cli = new _eParqueVehicular();
                            // There are eleven positional fields. Positions 0, 1 and 4 to 9 are
                            // parsed as int. Unlike the other blocks, the status id is not last:
                            // position 10 is a text field that follows it.
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setNivel(Integer.parseInt(ic.getProperty(1).toString()));
                            cli.setParqueVehicular_es_ES(ic.getProperty(2).toString());
                            cli.setParqueVehicular_en_US(ic.getProperty(3).toString());
                            cli.setDireccion(Integer.parseInt(ic.getProperty(4).toString()));
                            cli.setTraccion(Integer.parseInt(ic.getProperty(5).toString()));
                            cli.setEjeLibre(Integer.parseInt(ic.getProperty(6).toString()));
                            cli.setCantidad(Integer.parseInt(ic.getProperty(7).toString()));
                            cli.setKmxMes(Integer.parseInt(ic.getProperty(8).toString()));
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(9).toString()));
                            cli.setTipoOperacion(ic.getProperty(10).toString());

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_parquevehicular(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                Boolean.valueOf(false);
                            }
                            bolResultado = true;
                            lista_ParqueVehicular[i] = cli;
                        }
                    } catch (Exception e) {
                        String e1 = e.toString();
                        bolResultado = false;
                    }
                    manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_PARQUEVEHICULAR','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_PARQUEVEHICULAR' AND  Version ='1'  );");
                }else{
                    return false;
                }




                if (bolResultado==true) {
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

                        _ePosicionLlanta lista_PosicionLlanta[] = new _ePosicionLlanta[resSoap_PosicionLlanta.getPropertyCount()];
                        for (int i = 0; i < lista_PosicionLlanta.length; i++) {
                            SoapObject ic = (SoapObject) resSoap_PosicionLlanta.getProperty(i);
                            _ePosicionLlanta cli = new _ePosicionLlanta();
                            // There are four positional fields: id, Spanish text, English text,
                            // status id.
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setPosicionLlanta_es_ES(ic.getProperty(1).toString());
                            cli.setPosionLlanta_en_US(ic.getProperty(2).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(3).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_posicionllanta(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                Boolean.valueOf(false);
                            }
                            bolResultado = true;
                            lista_PosicionLlanta[i] = cli;
                        }
                    } catch (Exception e) {
                        String e1 = e.toString();
                        bolResultado = false;
                    }
                    manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_POSICIONLLANTA','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_POSICIONLLANTA' AND  Version ='1'  );");
                }else{
                    return false;
                }




                if (bolResultado==true) {
                    String NAMESPACE_EtapaCasco = "http://tempuri.org/";
                    String URL_EtapaCasco = Global.WS;
                    String METHOD_NAME_EtapaCasco = "SELECT_CATALOGO_ETAPACASCO";
                    String SOAP_ACTION_EtapaCasco = "http://tempuri.org/SELECT_CATALOGO_ETAPACASCO";
                    SoapObject request_EtapaCasco = new SoapObject(NAMESPACE_EtapaCasco, METHOD_NAME_EtapaCasco);

                    SoapSerializationEnvelope envelope_EtapaCasco = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope_EtapaCasco.dotNet = true;
                    envelope_EtapaCasco.setOutputSoapObject(request_EtapaCasco);

                    HttpTransportSE transporte_EtapaCasco = new HttpTransportSE(URL_EtapaCasco);
                    try {
                        transporte_EtapaCasco.call(SOAP_ACTION_EtapaCasco, envelope_EtapaCasco);
                        SoapObject resSoap_EtapaCasco = (SoapObject) envelope_EtapaCasco.getResponse();

                        _eEtapaCasco lista_EtapaCasco[] = new _eEtapaCasco[resSoap_EtapaCasco.getPropertyCount()];
                        for (int i = 0; i < lista_EtapaCasco.length; i++) {
                            SoapObject ic = (SoapObject) resSoap_EtapaCasco.getProperty(i);
                            _eEtapaCasco cli = new _eEtapaCasco();
                            // The layout matches the hull brand block: id, second int id, two
                            // texts, status id.
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setIdEtapaCascoExcel(Integer.parseInt(ic.getProperty(1).toString()));
                            cli.setEtapaCasco_es_ES(ic.getProperty(2).toString());
                            cli.setEtapaCasco_en_US(ic.getProperty(3).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(4).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_etapacasco(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                Boolean.valueOf(false);
                            }
                            bolResultado = true;
                            lista_EtapaCasco[i] = cli;
                        }
                    } catch (Exception e) {
                        String e1 = e.toString();
                        bolResultado = false;
                    }
                    manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_ETAPACASCO','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_ETAPACASCO' AND  Version ='1'  );");
                }else{
                    return false;
                }




                if (bolResultado==true) {
                    String NAMESPACE_MarcaRenovado = "http://tempuri.org/";
                    String URL_MarcaRenovado = Global.WS;
                    String METHOD_NAME_MarcaRenovado = "SELECT_CATALOGO_MARCARENOVADO";
                    String SOAP_ACTION_MarcaRenovado = "http://tempuri.org/SELECT_CATALOGO_MARCARENOVADO";
                    SoapObject request_MarcaRenovado = new SoapObject(NAMESPACE_MarcaRenovado, METHOD_NAME_MarcaRenovado);

                    SoapSerializationEnvelope envelope_MarcaRenovado = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope_MarcaRenovado.dotNet = true;
                    envelope_MarcaRenovado.setOutputSoapObject(request_MarcaRenovado);

                    HttpTransportSE transporte_MarcaRenovado = new HttpTransportSE(URL_MarcaRenovado);
                    try {
                        transporte_MarcaRenovado.call(SOAP_ACTION_MarcaRenovado, envelope_MarcaRenovado);
                        SoapObject resSoap_MarcaRenovado = (SoapObject) envelope_MarcaRenovado.getResponse();

                        _eMarcaRenovado lista_MarcaRenovado[] = new _eMarcaRenovado[resSoap_MarcaRenovado.getPropertyCount()];
                        for (int i = 0; i < lista_MarcaRenovado.length; i++) {
                            SoapObject ic = (SoapObject) resSoap_MarcaRenovado.getProperty(i);
                            _eMarcaRenovado cli = new _eMarcaRenovado();
                            // There are six positional fields. The abbreviation at position 4 is
                            // text, and the status id moves to position 5.
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setIdMarcaRenovadoExcel(Integer.parseInt(ic.getProperty(1).toString()));
                            cli.setMarcaRenovado_es_ES(ic.getProperty(2).toString());
                            cli.setMarcaRenovado_en_US(ic.getProperty(3).toString());
                            cli.setAbreviatura(ic.getProperty(4).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(5).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_marcarenovado(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                Boolean.valueOf(false);
                            }
                            bolResultado = true;
                            lista_MarcaRenovado[i] = cli;
                        }
                    } catch (Exception e) {
                        String e1 = e.toString();
                        bolResultado = false;
                    }
                    manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_MARCARENOVADO','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_MARCARENOVADO' AND  Version ='1'  );");
                }else{
                    return false;
                }




                if (bolResultado==true) {
                    String NAMESPACE_CodigoServicio = "http://tempuri.org/";
                    String URL_CodigoServicio = Global.WS;
                    String METHOD_NAME_CodigoServicio = "SELECT_CATALOGO_CODIGOSERVICIO";
                    String SOAP_ACTION_CodigoServicio = "http://tempuri.org/SELECT_CATALOGO_CODIGOSERVICIO";
                    SoapObject request_CodigoServicio = new SoapObject(NAMESPACE_CodigoServicio, METHOD_NAME_CodigoServicio);

                    SoapSerializationEnvelope envelope_CodigoServicio = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope_CodigoServicio.dotNet = true;
                    envelope_CodigoServicio.setOutputSoapObject(request_CodigoServicio);

                    HttpTransportSE transporte_CodigoServicio = new HttpTransportSE(URL_CodigoServicio);
                    try {
                        transporte_CodigoServicio.call(SOAP_ACTION_CodigoServicio, envelope_CodigoServicio);
                        SoapObject resSoap_CodigoServicio = (SoapObject) envelope_CodigoServicio.getResponse();

                        _eCodigoServicio lista_CodigoServicio[] = new _eCodigoServicio[resSoap_CodigoServicio.getPropertyCount()];
                        for (int i = 0; i < lista_CodigoServicio.length; i++) {
                            SoapObject ic = (SoapObject) resSoap_CodigoServicio.getProperty(i);
                            _eCodigoServicio cli = new _eCodigoServicio();
                            // There are four positional fields: id, Spanish text, English text,
                            // status id.
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setCodigoServicio_es_ES(ic.getProperty(1).toString());
                            cli.setCodigoServicio_en_US(ic.getProperty(2).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(3).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_codigoservicio(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                Boolean.valueOf(false);
                            }
                            bolResultado = true;
                            lista_CodigoServicio[i] = cli;
                        }
                    } catch (Exception e) {
                        String e1 = e.toString();
                        bolResultado = false;
                    }
                    manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_CODIGOSERVICIO','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_CODIGOSERVICIO' AND  Version ='1'  );");
                }else{
                    return false;
                }




                if (bolResultado==true) {
                    String NAMESPACE_Responsabilidad = "http://tempuri.org/";
                    String URL_Responsabilidad = Global.WS;
                    String METHOD_NAME_Responsabilidad = "SELECT_CATALOGO_RESPONSABILIDAD";
                    String SOAP_ACTION_Responsabilidad = "http://tempuri.org/SELECT_CATALOGO_RESPONSABILIDAD";
                    SoapObject request_Responsabilidad = new SoapObject(NAMESPACE_Responsabilidad, METHOD_NAME_Responsabilidad);

                    SoapSerializationEnvelope envelope_Responsabilidad = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope_Responsabilidad.dotNet = true;
                    envelope_Responsabilidad.setOutputSoapObject(request_Responsabilidad);

                    HttpTransportSE transporte_Responsabilidad = new HttpTransportSE(URL_Responsabilidad);
                    try {
                        transporte_Responsabilidad.call(SOAP_ACTION_Responsabilidad, envelope_Responsabilidad);
                        SoapObject resSoap_Responsabilidad = (SoapObject) envelope_Responsabilidad.getResponse();

                        _eResponsabilidad lista_Responsabilidad[] = new _eResponsabilidad[resSoap_Responsabilidad.getPropertyCount()];
                        for (int i = 0; i < lista_Responsabilidad.length; i++) {
                            SoapObject ic = (SoapObject) resSoap_Responsabilidad.getProperty(i);
                            _eResponsabilidad cli = new _eResponsabilidad();
                            // Position 0 goes to setIdResponsabilidad, not to setId as in the
                            // other blocks.
                            cli.setIdResponsabilidad(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setResponsabilidad_es_ES(ic.getProperty(1).toString());
                            cli.setResponsabilidad_en_US(ic.getProperty(2).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(3).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_responsabilidad(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                Boolean.valueOf(false);
                            }
                            bolResultado = true;
                            lista_Responsabilidad[i] = cli;
                        }
                    } catch (Exception e) {
                        String e1 = e.toString();
                        bolResultado = false;
                    }
                    manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_RESPONSABILIDAD','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_RESPONSABILIDAD' AND  Version ='1'  );");
                }else{
                    return false;
                }




                if (bolResultado==true) {
                    String NAMESPACE_CausaDesecho = "http://tempuri.org/";
                    String URL_CausaDesecho = Global.WS;
                    String METHOD_NAME_CausaDesecho = "SELECT_CATALOGO_CAUSADESECHO";
                    String SOAP_ACTION_CausaDesecho = "http://tempuri.org/SELECT_CATALOGO_CAUSADESECHO";
                    SoapObject request_CausaDesecho = new SoapObject(NAMESPACE_CausaDesecho, METHOD_NAME_CausaDesecho);

                    SoapSerializationEnvelope envelope_CausaDesecho = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope_CausaDesecho.dotNet = true;
                    envelope_CausaDesecho.setOutputSoapObject(request_CausaDesecho);

                    HttpTransportSE transporte_CausaDesecho = new HttpTransportSE(URL_CausaDesecho);
                    try {
                        transporte_CausaDesecho.call(SOAP_ACTION_CausaDesecho, envelope_CausaDesecho);
                        SoapObject resSoap_CausaDesecho = (SoapObject) envelope_CausaDesecho.getResponse();

                        _eCausaDesecho lista_CausaDesecho[] = new _eCausaDesecho[resSoap_CausaDesecho.getPropertyCount()];
                        for (int i = 0; i < lista_CausaDesecho.length; i++) {
                            SoapObject ic = (SoapObject) resSoap_CausaDesecho.getProperty(i);
                            _eCausaDesecho cli = new _eCausaDesecho();
                            // There are eight positional fields. Positions 4 and 5 carry ids from
                            // the service code and responsibility catalogs, which are downloaded
                            // in the two blocks just before this one. Position 6 is kept as text.
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setClave(Integer.parseInt(ic.getProperty(1).toString()));
                            cli.setCausaDesecho_es_ES(ic.getProperty(2).toString());
                            cli.setCausaDesecho_en_US(ic.getProperty(3).toString());
                            cli.setIdCodigoServicio(Integer.parseInt(ic.getProperty(4).toString()));
                            cli.setIdResponsabilidad(Integer.parseInt(ic.getProperty(5).toString()));
                            cli.setNumPaginaTMC(ic.getProperty(6).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(7).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_causadesecho(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                Boolean.valueOf(false);
                            }
                            bolResultado = true;
                            lista_CausaDesecho[i] = cli;
                        }
                    } catch (Exception e) {
                        String e1 = e.toString();
                        bolResultado = false;
                    }
                    manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_CAUSADESECHO','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_CAUSADESECHO' AND  Version ='1'  );");
                }else{
                    return false;
                }





                // This is the last block. A failure here is not turned into an early return; it
                // falls through and the method returns the false flag at the end.
                if (bolResultado==true) {
                    String NAMESPACE_TipoLlanta = "http://tempuri.org/";
                    String URL_TipoLlanta = Global.WS;
                    String METHOD_NAME_TipoLlanta = "SELECT_CATALOGO_TIPOLLANTA";
                    String SOAP_ACTION_TipoLlanta = "http://tempuri.org/SELECT_CATALOGO_TIPOLLANTA";
                    SoapObject request_TipoLlanta = new SoapObject(NAMESPACE_TipoLlanta, METHOD_NAME_TipoLlanta);

                    SoapSerializationEnvelope envelope_TipoLlanta = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope_TipoLlanta.dotNet = true;
                    envelope_TipoLlanta.setOutputSoapObject(request_TipoLlanta);

                    HttpTransportSE transporte_TipoLlanta = new HttpTransportSE(URL_TipoLlanta);
                    try {
                        transporte_TipoLlanta.call(SOAP_ACTION_TipoLlanta, envelope_TipoLlanta);
                        SoapObject resSoap_TipoLlanta = (SoapObject) envelope_TipoLlanta.getResponse();

                        _eTipoLlanta lista_TipoLlanta[] = new _eTipoLlanta[resSoap_TipoLlanta.getPropertyCount()];
                        for (int i = 0; i < lista_TipoLlanta.length; i++) {
                            SoapObject ic = (SoapObject) resSoap_TipoLlanta.getProperty(i);
                            _eTipoLlanta cli = new _eTipoLlanta();
                            // Only positions 1 to 3 are mapped here. Position 0 is never passed to
                            // a setter in this block, unlike every other catalog.
                            cli.setTipoLlanta_es_ES(ic.getProperty(1).toString());
                            cli.setTipoLlanta_en_US(ic.getProperty(2).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(3).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_tipollanta(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                Boolean.valueOf(false);
                            }
                            bolResultado = true;
                            lista_TipoLlanta[i] = cli;
                        }
                    } catch (Exception e) {
                        String e1 = e.toString();
                        bolResultado = false;
                    }
                    manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_TIPOLLANTA','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_TIPOLLANTA' AND  Version ='1'  );");
                }else{
                    return false;
                }




            }catch (Throwable e) {
                // Throwable is caught here, not just Exception. Failures in the database helper,
                // in the marker inserts or in the first query, and even Errors, end the task with
                // false rather than escaping the worker thread.
                e.printStackTrace();
                String e1=e.toString();
                bolResultado=false;
            }
            // This is reached only when no early return fired. It holds true if the last block
            // stored at least one row, or got an empty response while the chain was still true. It
            // holds false if that block failed or the outer catch ran.
            return bolResultado;
        }
    }

}
