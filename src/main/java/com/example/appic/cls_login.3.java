package com.example.appic;
import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import java.text.SimpleDateFormat;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Activity whose sync method pulls fleet data from the SOAP service at Global.WS into local tables
 * through the _dao classes.
 */
public class cls_login extends AppCompatActivity {
    /**
     * Every DAO in the sync is built with this field, so it has to hold a usable Context before
     * SincronizarDatos_SQLi runs.
     */
    Context context;

    /**
     * Downloads every fleet for Global.IDUSUARIO. For each stored fleet it then downloads
     * contactos, parque vehicular, medidas, pila desecho, semáforo LT and semáforo completo. After
     * the loop it downloads analisis unidades, analisis llantas and hallazgos. Each row goes to
     * its DAO's insertar. Nothing is updated or deleted, so running this twice calls insertar
     * again for the same rows. Exceptions are swallowed block by block, and only a false from
     * insertar sets Global.STATUS_PROCESO.
     */
    private void SincronizarDatos_SQLi(){
        try {

            String strIdFlota="";

            Boolean bolActualizaFlota = false;

            String NAMESPACE_Flota = "http://tempuri.org/";
            String URL_Flota = Global.WS;
            String METHOD_NAME_Flota = "SELECT_FLOTAS";//SELECT_FLOTAS
            // The SOAPAction header is the namespace followed by the method name. If the method is
            // renamed, both METHOD_NAME and SOAP_ACTION change together.
            String SOAP_ACTION_Flota = "http://tempuri.org/" + "SELECT_FLOTAS";//SELECT_FLOTAS
            try {
                SoapObject request_Flota = new SoapObject(NAMESPACE_Flota, METHOD_NAME_Flota);
                request_Flota.addProperty("idRenovador", Global.IDUSUARIO);

                SoapSerializationEnvelope envelope_Flota = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 write the request the way ASP.NET services expect:
                // parameters are qualified by the method's namespace and carry no xsi type
                // attributes.
                envelope_Flota.dotNet = true;
                envelope_Flota.setOutputSoapObject(request_Flota);

                HttpTransportSE transporte_Flota = new HttpTransportSE(URL_Flota);

                // This try spans the fleet loop and the three analysis downloads after it. Its
                // catch is empty. A failed fleet call, a bad cast, or a parse error in a fleet's
                // own columns ends up there, and that skips every remaining fleet row plus the
                // unidades, llantas and hallazgos downloads.
                try {
                    transporte_Flota.call(SOAP_ACTION_Flota, envelope_Flota);

                    // The response is cast to SoapObject. Each of its properties is one row,
                    // itself a SoapObject whose properties are the columns by position.
                    SoapObject resSoap_Flota = (SoapObject) envelope_Flota.getResponse();

                    // With zero rows the loop body never runs, so no fleet is inserted and no
                    // per-fleet download happens. The analysis downloads below still run.
                    _eFlota lista_Flota[] = new _eFlota[resSoap_Flota.getPropertyCount()];

                    // Each stored fleet costs six more SOAP calls in sequence. N fleets make up to
                    // 1 + 6N calls, plus the three analysis calls afterwards. For example, 3
                    // fleets make up to 1 + 18 + 3 = 22 round trips.
                    for (int i = 0; i < lista_Flota.length; i++) {
                        SoapObject ic_Flota = (SoapObject) resSoap_Flota.getProperty(i);
                        _eFlota cli_Flota = new _eFlota();

                        // Columns are read by position, so indexes 0 to 23 must arrive in this
                        // order. A row with fewer properties throws. Integer.parseInt throws on
                        // blanks, on decimals such as "12.5" or "12.0", and on an "anyType{}"
                        // value. Any of these ends the whole fleet loop through the catch
                        // described above.
                        cli_Flota.setIdRenovadorBD(Integer.parseInt(ic_Flota.getProperty(0).toString()));
                        cli_Flota.setIdFlotaBD(Integer.parseInt(ic_Flota.getProperty(1).toString()));
                        cli_Flota.setEmpresa(ic_Flota.getProperty(2).toString());
                        cli_Flota.setIdEstado(Integer.parseInt(ic_Flota.getProperty(3).toString()));
                        cli_Flota.setCiudad(ic_Flota.getProperty(4).toString());
                        cli_Flota.setIdTipoRuta(Integer.parseInt(ic_Flota.getProperty(5).toString()));
                        cli_Flota.setPesoPromedio(ic_Flota.getProperty(6).toString());
                        cli_Flota.setIdProfundidad(Integer.parseInt(ic_Flota.getProperty(7).toString()));
                        cli_Flota.setIdPresion(Integer.parseInt(ic_Flota.getProperty(8).toString()));
                        cli_Flota.setIdUtilizacion(Integer.parseInt(ic_Flota.getProperty(9).toString()));
                        cli_Flota.setIdContacto(Integer.parseInt(ic_Flota.getProperty(10).toString()));
                        // Unlike the contactos download, these text columns are not compared with
                        // "anyType{}". Whatever toString() yields is stored as is.
                        cli_Flota.setContactoNombre(ic_Flota.getProperty(11).toString());
                        cli_Flota.setContactoEmail(ic_Flota.getProperty(12).toString());
                        cli_Flota.setContactoTelefono(ic_Flota.getProperty(13).toString());
                        cli_Flota.setCascoOriginal(Integer.parseInt(ic_Flota.getProperty(14).toString()));
                        cli_Flota.setPrimerRenovado(Integer.parseInt(ic_Flota.getProperty(15).toString()));
                        cli_Flota.setSegundoRenovado(Integer.parseInt(ic_Flota.getProperty(16).toString()));
                        cli_Flota.setTercerRenovado(Integer.parseInt(ic_Flota.getProperty(17).toString()));
                        cli_Flota.setReparacion(Integer.parseInt(ic_Flota.getProperty(18).toString()));
                        cli_Flota.setPrecioLlantaNueva(Integer.parseInt(ic_Flota.getProperty(19).toString()));
                        cli_Flota.setPrecioLlantaRenovada(Integer.parseInt(ic_Flota.getProperty(20).toString()));
                        cli_Flota.setIdEstatus(Integer.parseInt(ic_Flota.getProperty(21).toString()));
                        cli_Flota.setIdUsuario(Integer.parseInt(ic_Flota.getProperty(22).toString()));
                        cli_Flota.setFechaRegistro(ic_Flota.getProperty(23).toString());

                        // Global.IDFLOTABD is overwritten for each fleet row, and the six
                        // downloads below send it as "flota" or "idflota", so this assignment has
                        // to stay ahead of them. After the loop it holds the last row's value, or
                        // its earlier value if the service returned no rows.
                        Global.IDFLOTABD = Integer.parseInt(ic_Flota.getProperty(1).toString());


                        _daoFlota daoFlota = new _daoFlota(context);
                        // strIdFlota is set to "" and never reassigned in this method, so this
                        // branch runs for every fleet row and each row is passed to insertar.
                        if (strIdFlota.equals("")) {
                            // When insertar returns false, bolActualizaFlota stays false and this
                            // fleet's six downloads are skipped. The next fleet row is still
                            // inserted and tried.
                            Boolean bolResult = daoFlota.insertar(cli_Flota);
                            if (bolResult) {

                                Boolean bolvalidaflotabd = Global.IDFLOTABD.equals("");
                                Boolean bolvalidaflota0bd = Global.IDFLOTABD.equals("0");

                                if (!bolvalidaflotabd & !bolvalidaflota0bd) {
                                    bolActualizaFlota = true;
                                } else {
                                    bolActualizaFlota = false;
                                }
                            } else {
                                bolActualizaFlota = false;
                            }
                        }


                        // The six per-fleet downloads below run only when this fleet row was
                        // stored and Global.IDFLOTA is neither "" nor "0". Global.IDFLOTA is read
                        // here but never set in this method. The single & evaluates all three
                        // operands.
                        if (bolActualizaFlota & !Global.IDFLOTA.equals("") & !Global.IDFLOTA.equals("0")) {
                            String NAMESPACE_FlotaContacto = "http://tempuri.org/";
                            String URL_FlotaContacto = Global.WS;
                            String METHOD_NAME_FlotaContacto = "SELECT_FLOTAS_CONTACTOS";
                            String SOAP_ACTION_FlotaContacto = "http://tempuri.org/" + "SELECT_FLOTAS_CONTACTOS";

                            SoapObject request_FlotaContactos = new SoapObject(NAMESPACE_FlotaContacto, METHOD_NAME_FlotaContacto);
                            request_FlotaContactos.addProperty("idRenovador", Global.IDUSUARIO);
                            // flota carries the BD fleet id of the current row, set from column 1
                            // just above.
                            request_FlotaContactos.addProperty("flota", Global.IDFLOTABD);

                            SoapSerializationEnvelope envelope_Flotas = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                            envelope_Flotas.dotNet = true;
                            envelope_Flotas.setOutputSoapObject(request_FlotaContactos);

                            HttpTransportSE transporte_FlotaContactos = new HttpTransportSE(URL_FlotaContacto);
                            try {
                                transporte_FlotaContactos.call(SOAP_ACTION_FlotaContacto, envelope_Flotas);
                                SoapObject resSoap_FlotaContacto = (SoapObject) envelope_Flotas.getResponse();

                                _eFlotaContactos lista_FlotaContactos[] = new _eFlotaContactos[resSoap_FlotaContacto.getPropertyCount()];

                                for (int i_FlotaContacto = 0; i_FlotaContacto < lista_FlotaContactos.length; i_FlotaContacto++) {
                                    SoapObject ic_FlotaContacto = (SoapObject) resSoap_FlotaContacto.getProperty(i_FlotaContacto);
                                    _eFlotaContactos cli_FlotaContactos = new _eFlotaContactos();

                                    // The renovador id comes from Global.IDUSUARIO rather than
                                    // from the row. Column 0 of this response is the BD fleet id
                                    // and column 1 the fleet id.
                                    cli_FlotaContactos.setIdRenovadorBD(Global.IDUSUARIO);
                                    cli_FlotaContactos.setIdFlotaBD(Integer.parseInt(ic_FlotaContacto.getProperty(0).toString()));
                                    cli_FlotaContactos.setIdFlota(Integer.parseInt(ic_FlotaContacto.getProperty(1).toString()));
                                    cli_FlotaContactos.setIdContacto(Integer.parseInt(ic_FlotaContacto.getProperty(2).toString()));
                                    String contacto_nombre = ic_FlotaContacto.getProperty(3).toString();
                                    // ksoap2 renders an empty or nil element as "anyType{}". It is
                                    // mapped to "" so that literal text does not reach the table.
                                    // trim() also matches it when padded. The same mapping is
                                    // applied to email, telefono and puesto below.
                                    if (contacto_nombre.trim().equals("anyType{}")) {
                                        contacto_nombre = "";
                                    }
                                    cli_FlotaContactos.setNombre(contacto_nombre);

                                    String contacto_email = ic_FlotaContacto.getProperty(4).toString();
                                    if (contacto_email.trim().equals("anyType{}")) {
                                        contacto_email = "";
                                    }
                                    cli_FlotaContactos.setEmail(contacto_email);

                                    String contacto_telefono = ic_FlotaContacto.getProperty(5).toString();
                                    if (contacto_telefono.trim().equals("anyType{}")) {
                                        contacto_telefono = "";
                                    }
                                    cli_FlotaContactos.setTelefono(contacto_telefono);

                                    String contacto_puesto = ic_FlotaContacto.getProperty(6).toString();
                                    if (contacto_puesto.trim().equals("anyType{}")) {
                                        contacto_puesto = "";
                                    }
                                    cli_FlotaContactos.setPuesto(contacto_puesto);

                                    cli_FlotaContactos.setIdEstatus(Integer.parseInt(ic_FlotaContacto.getProperty(7).toString()));
                                    cli_FlotaContactos.setIdUsuario(Integer.parseInt(ic_FlotaContacto.getProperty(8).toString()));

                                    _daoFlotaContactos daoFlotaContactos = new _daoFlotaContactos(context);
                                    // Inside the fleet branch this check is already implied by the
                                    // condition above. A false from insertar only flags
                                    // Global.STATUS_PROCESO, and the loop moves on to the next
                                    // contact.
                                    if (!Global.IDFLOTA.equals("")) {
                                        Boolean bolResultSemaforoDetalle = daoFlotaContactos.insertar(cli_FlotaContactos);
                                        if (!bolResultSemaforoDetalle) {
                                           // STATUS_PROCESO is set but never cleared in this
                                           // method. One failed insert anywhere leaves it at
                                           // ERROR_REGISTRO for the rest of the run. Exceptions
                                           // from network calls or parsing do not touch it.
                                           Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                        }
                                    }


                                    lista_FlotaContactos[i_FlotaContacto] = cli_FlotaContactos;
                                }

                            } catch (Exception ex) {
                                // The exception is discarded: toString() builds a string that
                                // nothing uses. Rows already passed to insertar before the failure
                                // are not undone, and the parque vehicular download still runs.
                                ex.toString();
                            }

                            String NAMESPACE_FlotaParqueVehicular = "http://tempuri.org/";
                            String URL_FlotaParqueVehicular = Global.WS;
                            String METHOD_NAME_FlotaParqueVehicular = "SELECT_FLOTAS_PARQUEVEHICULAR";
                            String SOAP_ACTION_FlotaParqueVehicular = "http://tempuri.org/" + "SELECT_FLOTAS_PARQUEVEHICULAR";

                            SoapObject request_FlotaParqueVehicular = new SoapObject(NAMESPACE_FlotaParqueVehicular, METHOD_NAME_FlotaParqueVehicular);
                            request_FlotaParqueVehicular.addProperty("idRenovador", Global.IDUSUARIO);
                            request_FlotaParqueVehicular.addProperty("flota", Global.IDFLOTABD);
                            SoapSerializationEnvelope envelope_FlotaParqueVehicular = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                            envelope_FlotaParqueVehicular.dotNet = true;
                            envelope_FlotaParqueVehicular.setOutputSoapObject(request_FlotaParqueVehicular);
                            HttpTransportSE transporte_FlotaParqueVehicular = new HttpTransportSE(URL_FlotaParqueVehicular);

                            try {

                                transporte_FlotaParqueVehicular.call(SOAP_ACTION_FlotaParqueVehicular, envelope_FlotaParqueVehicular);
                                SoapObject resSoap_FlotaParqueVehicular = (SoapObject) envelope_FlotaParqueVehicular.getResponse();
                                _eFlotaParqueVehicular lista_FlotaParqueVehicular[] = new _eFlotaParqueVehicular[resSoap_FlotaParqueVehicular.getPropertyCount()];


                                for (int i_FlotaParqueVehicular = 0; i_FlotaParqueVehicular < lista_FlotaParqueVehicular.length; i_FlotaParqueVehicular++) {

                                    SoapObject ic_FlotaParqueVehicular = (SoapObject) resSoap_FlotaParqueVehicular.getProperty(i_FlotaParqueVehicular);
                                    _eFlotaParqueVehicular cli_FlotaParqueVehicular = new _eFlotaParqueVehicular();
                                    // Column 0 is not read. Here column 2 is the fleet id and
                                    // column 1 the BD fleet id, the reverse of the contactos
                                    // response.
                                    cli_FlotaParqueVehicular.setIdFlota(Integer.parseInt(ic_FlotaParqueVehicular.getProperty(2).toString()));
                                    cli_FlotaParqueVehicular.setIdRenovadorBD(Global.IDUSUARIO);
                                    cli_FlotaParqueVehicular.setIdFlotaBD(Integer.parseInt(ic_FlotaParqueVehicular.getProperty(1).toString()));
                                    cli_FlotaParqueVehicular.setIdParqueVehicular(Integer.parseInt(ic_FlotaParqueVehicular.getProperty(3).toString()));
                                    cli_FlotaParqueVehicular.setNivel(Integer.parseInt(ic_FlotaParqueVehicular.getProperty(4).toString()));
                                    cli_FlotaParqueVehicular.setDireccion(Integer.parseInt(ic_FlotaParqueVehicular.getProperty(5).toString()));
                                    cli_FlotaParqueVehicular.setTraccion(Integer.parseInt(ic_FlotaParqueVehicular.getProperty(6).toString()));
                                    cli_FlotaParqueVehicular.setEjeLibre(Integer.parseInt(ic_FlotaParqueVehicular.getProperty(7).toString()));
                                    cli_FlotaParqueVehicular.setCantidad(Integer.parseInt(ic_FlotaParqueVehicular.getProperty(8).toString()));
                                    cli_FlotaParqueVehicular.setKmxMes(Integer.parseInt(ic_FlotaParqueVehicular.getProperty(9).toString()));
                                    cli_FlotaParqueVehicular.setIdEstatus(Integer.parseInt(ic_FlotaParqueVehicular.getProperty(10).toString()));


                                    _daoFlotaParqueVehicular daoFlotaParque = new _daoFlotaParqueVehicular(context);
                                    if (!Global.IDFLOTA.equals("")) {
                                        Boolean bolResultSemaforoDetalle = daoFlotaParque.insertar(cli_FlotaParqueVehicular);
                                        if (!bolResultSemaforoDetalle) {
                                            Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                        }
                                    }
                                    lista_FlotaParqueVehicular[i_FlotaParqueVehicular] = cli_FlotaParqueVehicular;
                                }

                            } catch (Exception ex) {
                                // Same handling as above: the error is discarded and the medidas
                                // download still runs.
                                ex.toString();
                            }


                            String NAMESPACE_FlotaMedidas = "http://tempuri.org/";
                            String URL_FlotaMedidas = Global.WS;
                            String METHOD_NAME_FlotaMedidas = "SELECT_FLOTAS_MEDIDAS";
                            String SOAP_ACTION_FlotaMedidas = "http://tempuri.org/" + "SELECT_FLOTAS_MEDIDAS";

                            SoapObject request_FlotaMedidas = new SoapObject(NAMESPACE_FlotaMedidas, METHOD_NAME_FlotaMedidas);
                            // From here on the services take idrenovador and idflota in lowercase,
                            // while the two above take idRenovador and flota. Each name must match
                            // the service's parameter exactly.
                            request_FlotaMedidas.addProperty("idrenovador", Global.IDUSUARIO);
                            request_FlotaMedidas.addProperty("idflota", Global.IDFLOTABD);
                            SoapSerializationEnvelope envelope_FlotaMedidas = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                            envelope_FlotaMedidas.dotNet = true;
                            envelope_FlotaMedidas.setOutputSoapObject(request_FlotaMedidas);

                            HttpTransportSE transporte_FlotaMedidas  = new HttpTransportSE(URL_FlotaMedidas);
                            try {
                                transporte_FlotaMedidas.call(SOAP_ACTION_FlotaMedidas, envelope_FlotaMedidas);
                                SoapObject resSoap_FlotaMedidas = (SoapObject)envelope_FlotaMedidas.getResponse();
                                _eFlotaMedidas lista_FlotaMedidas[] = new _eFlotaMedidas[resSoap_FlotaMedidas.getPropertyCount()];

                                for(int i_FlotaMedidas=0;i_FlotaMedidas<lista_FlotaMedidas.length;i_FlotaMedidas++)
                                {
                                    SoapObject ic_FlotaMedidas =(SoapObject)resSoap_FlotaMedidas.getProperty(i_FlotaMedidas);
                                    _eFlotaMedidas cli_FlotaMedidas = new _eFlotaMedidas();

                                    // Column 1 is the fleet id and column 12 the BD fleet id.
                                    // Columns 0 and 11 are not read, so each row needs at least 13
                                    // properties.
                                    cli_FlotaMedidas.setIdFlota(Integer.parseInt(ic_FlotaMedidas.getProperty(1).toString()));
                                    cli_FlotaMedidas.setIdRenovadorBD(Global.IDUSUARIO);
                                    cli_FlotaMedidas.setIdFlotaBD(Integer.parseInt(ic_FlotaMedidas.getProperty(12).toString()));
                                    cli_FlotaMedidas.setIdMedidaLlanta(Integer.parseInt(ic_FlotaMedidas.getProperty(2).toString()));
                                    cli_FlotaMedidas.setIdTipoLlanta(Integer.parseInt(ic_FlotaMedidas.getProperty(3).toString()));
                                    cli_FlotaMedidas.setIdPosicionLlanta(Integer.parseInt(ic_FlotaMedidas.getProperty(4).toString()));
                                    // Precio and Preciomm are kept as strings, so decimal values
                                    // pass through without being parsed.
                                    cli_FlotaMedidas.setPrecio(ic_FlotaMedidas.getProperty(5).toString());
                                    cli_FlotaMedidas.setProfundidad(Integer.parseInt(ic_FlotaMedidas.getProperty(6).toString()));
                                    cli_FlotaMedidas.setRetiro(Integer.parseInt(ic_FlotaMedidas.getProperty(7).toString()));
                                    cli_FlotaMedidas.setPreciomm(ic_FlotaMedidas.getProperty(8).toString());
                                    cli_FlotaMedidas.setIdEstatus(Integer.parseInt(ic_FlotaMedidas.getProperty(9).toString()));
                                    cli_FlotaMedidas.setIdUsuario(Integer.parseInt(ic_FlotaMedidas.getProperty(10).toString()));

                                    _daoFlotaMedidas daoFlotaMedidas = new _daoFlotaMedidas(context);
                                    if (!Global.IDFLOTA.equals("")) {
                                        Boolean bolResultSemaforoDetalle = daoFlotaMedidas.insertar(cli_FlotaMedidas);
                                        if (!bolResultSemaforoDetalle) {
                                            Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                        }
                                    }
                                    lista_FlotaMedidas[i_FlotaMedidas]  = cli_FlotaMedidas;
                                }

                            }catch(Exception ex)
                            {   ex.toString();     }


                            String NAMESPACE = "http://tempuri.org/";
                            String URL = Global.WS;
                            String METHOD_NAME = "SELECT_PILA_DESECHO";
                            String SOAP_ACTION = "http://tempuri.org/" + "SELECT_PILA_DESECHO";

                            SoapObject request_desecho  = new SoapObject(NAMESPACE, METHOD_NAME);
                            request_desecho.addProperty("idrenovador", Global.IDUSUARIO);
                            request_desecho.addProperty("idflota", Global.IDFLOTABD);
                            SoapSerializationEnvelope envelope_desecho = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                            envelope_desecho.dotNet = true;
                            envelope_desecho.setOutputSoapObject(request_desecho);

                            HttpTransportSE transporte = new HttpTransportSE(URL);
                            try {
                                transporte.call(SOAP_ACTION, envelope_desecho);
                                SoapObject resSoap = (SoapObject) envelope_desecho.getResponse();
                                _ePilaDesecho lista[] = new _ePilaDesecho[resSoap.getPropertyCount()];

                                for (int i_PilaDesecho = 0; i_PilaDesecho < lista.length; i_PilaDesecho++) {
                                    SoapObject ic = (SoapObject) resSoap.getProperty(i_PilaDesecho);
                                    _ePilaDesecho cli = new _ePilaDesecho();

                                    cli.setIdRenovadorBD(Global.IDUSUARIO);
                                    cli.setIdFlota(Integer.parseInt(ic.getProperty(1).toString()));
                                    cli.setIdPila(Integer.parseInt(ic.getProperty(2).toString()));
                                    cli.setIdPilaDetalle(Integer.parseInt(ic.getProperty(3).toString()));
                                    cli.setEmpresa(ic.getProperty(4).toString());
                                    cli.setDot(ic.getProperty(5).toString());
                                    cli.setNoEconomico(ic.getProperty(6).toString());
                                    cli.setIdMedida(Integer.parseInt(ic.getProperty(7).toString()));
                                    cli.setIdMedidaExcel(Integer.parseInt(ic.getProperty(8).toString()));
                                    cli.setIdMarcaCasco(Integer.parseInt(ic.getProperty(9).toString()));
                                    cli.setIdMarcaCascoExcel(Integer.parseInt(ic.getProperty(10).toString()));
                                    cli.setIdPosicion(Integer.parseInt(ic.getProperty(11).toString()));
                                    cli.setIdPosicionExcel(Integer.parseInt(ic.getProperty(12).toString()));
                                    cli.setDisenoOriginal(ic.getProperty(13).toString());
                                    // Only DisenoRenovado gets the "anyType{}" to "" mapping in
                                    // this download. The match is exact, without trim, so a padded
                                    // value is stored as received.
                                    if(ic.getProperty(14).toString().equals("anyType{}")){
                                        cli.setDisenoRenovado("");
                                    } else {
                                        cli.setDisenoRenovado(ic.getProperty(14).toString());
                                    }
                                    cli.setIdEtapaCasco(Integer.parseInt(ic.getProperty(15).toString()));
                                    cli.setIdEtapaCascoExcel(Integer.parseInt(ic.getProperty(16).toString()));
                                    cli.setIdMarcaRenovado(Integer.parseInt(ic.getProperty(17).toString()));
                                    cli.setIdMarcaRenovadoExcel(Integer.parseInt(ic.getProperty(18).toString()));
                                    cli.setProfRem(ic.getProperty(19).toString());
                                    cli.setIdClave_CausaDesecho(Integer.parseInt(ic.getProperty(20).toString()));
                                    cli.setCascoReparable(ic.getProperty(21).toString());
                                    cli.setCascoRenovable(ic.getProperty(22).toString());
                                    cli.setIdEstatus(Integer.parseInt(ic.getProperty(23).toString()));
                                    cli.setIdUsuario(Integer.parseInt(ic.getProperty(24).toString()));
                                    cli.setFechaRegistro(ic.getProperty(25).toString());
                                    // Column 26 is not read, and NumeroEstudio comes from column
                                    // 27, so each row needs at least 28 properties.
                                    cli.setNumeroEstudio(Integer.parseInt(ic.getProperty(27).toString()));

                                    _daoPilaDesecho daoPilaDesecho = new _daoPilaDesecho(context);
                                    if (!Global.IDFLOTA.equals("")) {
                                        Boolean bolResultSemaforoDetalle = daoPilaDesecho.insertar(cli);
                                        if (!bolResultSemaforoDetalle) {
                                            Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                        }
                                    }
                                    lista[i_PilaDesecho] = cli;
                                }

                            } catch (Exception ex) {   ex.toString();     }



                            String NAMESPACE_SEMAFOROLT = "http://tempuri.org/";
                            String URL_SEMAFOROLT = Global.WS;
                            String METHOD_NAME_SEMAFOROLT = "SELECT_SEMAFORO_LT";
                            String SOAP_ACTION_SEMAFOROLT = "http://tempuri.org/" + "SELECT_SEMAFORO_LT";

                            SimpleDateFormat formateadosemaforoLT = new SimpleDateFormat("yyyy-MM-dd");

                            SoapObject request_SEMAFOROLT = new SoapObject(NAMESPACE_SEMAFOROLT, METHOD_NAME_SEMAFOROLT);
                            request_SEMAFOROLT.addProperty("idrenovador", Global.IDUSUARIO);
                            request_SEMAFOROLT.addProperty("idflota", Global.IDFLOTABD);
                            // Both semáforo services also receive Global.IDFLOTA as idflotadisp,
                            // alongside the BD fleet id.
                            request_SEMAFOROLT.addProperty("idflotadisp", Global.IDFLOTA);
                            SoapSerializationEnvelope envelope_SEMAFOROLT = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                            envelope_SEMAFOROLT.dotNet = true;
                            envelope_SEMAFOROLT.setOutputSoapObject(request_SEMAFOROLT);

                            HttpTransportSE transporte_SEMAFOROLT = new HttpTransportSE(URL_SEMAFOROLT);
                            try {
                                transporte_SEMAFOROLT.call(SOAP_ACTION_SEMAFOROLT, envelope_SEMAFOROLT);
                                SoapObject resSoap_SEMAFOROLT = (SoapObject) envelope_SEMAFOROLT.getResponse();
                                _eSemaforoDetalle lista_SEMAFOROLT[] = new _eSemaforoDetalle[resSoap_SEMAFOROLT.getPropertyCount()];

                                for (int i_SEMAFOROLT = 0; i_SEMAFOROLT < lista_SEMAFOROLT.length; i_SEMAFOROLT++) {
                                    SoapObject ic_SEMAFOROLT = (SoapObject) resSoap_SEMAFOROLT.getProperty(i_SEMAFOROLT);
                                    _eSemaforoDetalle cli_SEMAFOROLT = new _eSemaforoDetalle();

                                    cli_SEMAFOROLT.setIdRenovador(Integer.parseInt(ic_SEMAFOROLT.getProperty(1).toString()));
                                    cli_SEMAFOROLT.setIdFlota(Integer.parseInt(ic_SEMAFOROLT.getProperty(2).toString()));
                                    cli_SEMAFOROLT.setIdFlotaDisp(Integer.parseInt(ic_SEMAFOROLT.getProperty(3).toString()));
                                    // IdVehiculo is fixed at 0, and columns 0 and 4 are not read.
                                    // The other columns map in order up to 55, except that column
                                    // 19 (IdEstatus) sits between Llanta12 and Llanta13.
                                    cli_SEMAFOROLT.setIdVehiculo(0);
                                    cli_SEMAFOROLT.setIdSemaforo(ic_SEMAFOROLT.getProperty(5).toString());
                                    cli_SEMAFOROLT.setIdNumeroSemaforo(Integer.parseInt(ic_SEMAFOROLT.getProperty(6).toString()));
                                    cli_SEMAFOROLT.setLlanta1(Integer.parseInt(ic_SEMAFOROLT.getProperty(7).toString()));
                                    cli_SEMAFOROLT.setLlanta2(Integer.parseInt(ic_SEMAFOROLT.getProperty(8).toString()));
                                    cli_SEMAFOROLT.setLlanta3(Integer.parseInt(ic_SEMAFOROLT.getProperty(9).toString()));
                                    cli_SEMAFOROLT.setLlanta4(Integer.parseInt(ic_SEMAFOROLT.getProperty(10).toString()));
                                    cli_SEMAFOROLT.setLlanta5(Integer.parseInt(ic_SEMAFOROLT.getProperty(11).toString()));
                                    cli_SEMAFOROLT.setLlanta6(Integer.parseInt(ic_SEMAFOROLT.getProperty(12).toString()));
                                    cli_SEMAFOROLT.setLlanta7(Integer.parseInt(ic_SEMAFOROLT.getProperty(13).toString()));
                                    cli_SEMAFOROLT.setLlanta8(Integer.parseInt(ic_SEMAFOROLT.getProperty(14).toString()));
                                    cli_SEMAFOROLT.setLlanta9(Integer.parseInt(ic_SEMAFOROLT.getProperty(15).toString()));
                                    cli_SEMAFOROLT.setLlanta10(Integer.parseInt(ic_SEMAFOROLT.getProperty(16).toString()));
                                    cli_SEMAFOROLT.setLlanta11(Integer.parseInt(ic_SEMAFOROLT.getProperty(17).toString()));
                                    cli_SEMAFOROLT.setLlanta12(Integer.parseInt(ic_SEMAFOROLT.getProperty(18).toString()));
                                    cli_SEMAFOROLT.setIdEstatus(Integer.parseInt(ic_SEMAFOROLT.getProperty(19).toString()));
                                    cli_SEMAFOROLT.setLlanta13(Integer.parseInt(ic_SEMAFOROLT.getProperty(20).toString()));
                                    cli_SEMAFOROLT.setLlanta14(Integer.parseInt(ic_SEMAFOROLT.getProperty(21).toString()));
                                    cli_SEMAFOROLT.setTipo1(Integer.parseInt(ic_SEMAFOROLT.getProperty(22).toString()));
                                    cli_SEMAFOROLT.setTipo2(Integer.parseInt(ic_SEMAFOROLT.getProperty(23).toString()));
                                    cli_SEMAFOROLT.setTipo3(Integer.parseInt(ic_SEMAFOROLT.getProperty(24).toString()));
                                    cli_SEMAFOROLT.setTipo4(Integer.parseInt(ic_SEMAFOROLT.getProperty(25).toString()));
                                    cli_SEMAFOROLT.setTipo5(Integer.parseInt(ic_SEMAFOROLT.getProperty(26).toString()));
                                    cli_SEMAFOROLT.setTipo6(Integer.parseInt(ic_SEMAFOROLT.getProperty(27).toString()));
                                    cli_SEMAFOROLT.setTipo7(Integer.parseInt(ic_SEMAFOROLT.getProperty(28).toString()));
                                    cli_SEMAFOROLT.setTipo8(Integer.parseInt(ic_SEMAFOROLT.getProperty(29).toString()));
                                    cli_SEMAFOROLT.setTipo9(Integer.parseInt(ic_SEMAFOROLT.getProperty(30).toString()));
                                    cli_SEMAFOROLT.setTipo10(Integer.parseInt(ic_SEMAFOROLT.getProperty(31).toString()));
                                    cli_SEMAFOROLT.setTipo11(Integer.parseInt(ic_SEMAFOROLT.getProperty(32).toString()));
                                    cli_SEMAFOROLT.setTipo12(Integer.parseInt(ic_SEMAFOROLT.getProperty(33).toString()));
                                    cli_SEMAFOROLT.setTipo13(Integer.parseInt(ic_SEMAFOROLT.getProperty(34).toString()));
                                    cli_SEMAFOROLT.setTipo14(Integer.parseInt(ic_SEMAFOROLT.getProperty(35).toString()));
                                    cli_SEMAFOROLT.setDesmontar1(Integer.parseInt(ic_SEMAFOROLT.getProperty(36).toString()));
                                    cli_SEMAFOROLT.setDesmontar2(Integer.parseInt(ic_SEMAFOROLT.getProperty(37).toString()));
                                    cli_SEMAFOROLT.setDesmontar3(Integer.parseInt(ic_SEMAFOROLT.getProperty(38).toString()));
                                    cli_SEMAFOROLT.setDesmontar4(Integer.parseInt(ic_SEMAFOROLT.getProperty(39).toString()));
                                    cli_SEMAFOROLT.setDesmontar5(Integer.parseInt(ic_SEMAFOROLT.getProperty(40).toString()));
                                    cli_SEMAFOROLT.setDesmontar6(Integer.parseInt(ic_SEMAFOROLT.getProperty(41).toString()));
                                    cli_SEMAFOROLT.setDesmontar7(Integer.parseInt(ic_SEMAFOROLT.getProperty(42).toString()));
                                    cli_SEMAFOROLT.setDesmontar8(Integer.parseInt(ic_SEMAFOROLT.getProperty(43).toString()));
                                    cli_SEMAFOROLT.setDesmontar9(Integer.parseInt(ic_SEMAFOROLT.getProperty(44).toString()));
                                    cli_SEMAFOROLT.setDesmontar10(Integer.parseInt(ic_SEMAFOROLT.getProperty(45).toString()));
                                    cli_SEMAFOROLT.setDesmontar11(Integer.parseInt(ic_SEMAFOROLT.getProperty(46).toString()));
                                    cli_SEMAFOROLT.setDesmontar12(Integer.parseInt(ic_SEMAFOROLT.getProperty(47).toString()));
                                    cli_SEMAFOROLT.setDesmontar13(Integer.parseInt(ic_SEMAFOROLT.getProperty(48).toString()));
                                    cli_SEMAFOROLT.setDesmontar14(Integer.parseInt(ic_SEMAFOROLT.getProperty(49).toString()));
                                    cli_SEMAFOROLT.setNoUnidad(ic_SEMAFOROLT.getProperty(50).toString());
                                    cli_SEMAFOROLT.setIdtipo(Integer.parseInt(ic_SEMAFOROLT.getProperty(51).toString()));
                                    cli_SEMAFOROLT.setIdMedida(Integer.parseInt(ic_SEMAFOROLT.getProperty(52).toString()));
                                    // Fecha is stored exactly as received. The semáforo completo
                                    // download below cuts its date at "T" instead.
                                    cli_SEMAFOROLT.setFecha(ic_SEMAFOROLT.getProperty(53).toString());
                                    cli_SEMAFOROLT.setEstatus(ic_SEMAFOROLT.getProperty(54).toString());
                                    cli_SEMAFOROLT.setIdMedida2(Integer.parseInt(ic_SEMAFOROLT.getProperty(55).toString()));

                                    _daoSemaforoDetalle daoSemaforoDetalle = new _daoSemaforoDetalle(context);
                                    if (!Global.IDFLOTA.equals("")) {
                                        Boolean bolResultSemaforoDetalle = daoSemaforoDetalle.insertar(cli_SEMAFOROLT);
                                        if (!bolResultSemaforoDetalle) {
                                            Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                        }
                                    }

                                    lista_SEMAFOROLT[i_SEMAFOROLT] = cli_SEMAFOROLT;
                                }
                            } catch (Exception ex) {
                                ex.toString();
                                // This is the only download whose failure is shown to the user.
                                // The toast includes the exception text.
                                Toast.makeText(getApplicationContext(), "Error: Semaforo LT: " + ex.toString(), Toast.LENGTH_LONG).show();
                            }


                            SimpleDateFormat formateadosemaforoCOMPLETO = new SimpleDateFormat("yyyy-MM-dd");

                            String NAMESPACE_SemaforoCompleto = "http://tempuri.org/";
                            String URL_SemaforoCompleto = Global.WS;
                            String METHOD_NAME_SemaforoCompleto = "SELECT_SEMAFORO_COMPLETO";
                            String SOAP_ACTION_SemaforoCompleto = "http://tempuri.org/" + "SELECT_SEMAFORO_COMPLETO";

                            SoapObject requestSemaforoCompleto = new SoapObject(NAMESPACE_SemaforoCompleto, METHOD_NAME_SemaforoCompleto);
                            requestSemaforoCompleto.addProperty("idrenovador", Global.IDUSUARIO);
                            requestSemaforoCompleto.addProperty("idflota", Global.IDFLOTABD);
                            requestSemaforoCompleto.addProperty("idflotadisp", Global.IDFLOTA);
                            SoapSerializationEnvelope envelope_semaforocompleto = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                            envelope_semaforocompleto.dotNet = true;
                            envelope_semaforocompleto.setOutputSoapObject(requestSemaforoCompleto);

                            HttpTransportSE transporte_semaforocompleto = new HttpTransportSE(URL_SemaforoCompleto);
                            try {
                                transporte_semaforocompleto.call(SOAP_ACTION_SemaforoCompleto, envelope_semaforocompleto);
                                SoapObject resSoap_semaforoCompleto = (SoapObject) envelope_semaforocompleto.getResponse();
                                _eSemaforoCompletoDetalle lista_SemaforoCompleto[] = new _eSemaforoCompletoDetalle[resSoap_semaforoCompleto.getPropertyCount()];

                                for (int i_SemaforoCompleto = 0; i_SemaforoCompleto < lista_SemaforoCompleto.length; i_SemaforoCompleto++) {
                                    SoapObject ic_SEMAFOROCOMPLETO = (SoapObject) resSoap_semaforoCompleto.getProperty(i_SemaforoCompleto);
                                    _eSemaforoCompletoDetalle cli_SemaforoCompleto = new _eSemaforoCompletoDetalle();

                                    cli_SemaforoCompleto.setIdRenovador(Integer.parseInt(ic_SEMAFOROCOMPLETO.getProperty(2).toString()));
                                    cli_SemaforoCompleto.setIdFlota(Integer.parseInt(ic_SEMAFOROCOMPLETO.getProperty(3).toString()));
                                    cli_SemaforoCompleto.setIdFlotaDisp(Integer.parseInt(ic_SEMAFOROCOMPLETO.getProperty(4).toString()));
                                    cli_SemaforoCompleto.setIdSemaforo(Integer.parseInt(ic_SEMAFOROCOMPLETO.getProperty(5).toString()));
                                    cli_SemaforoCompleto.setIdNumeroSemaforo(Integer.parseInt(ic_SEMAFOROCOMPLETO.getProperty(6).toString()));
                                    // IdVehiculo, IdLlanta and IdDisp are not taken from the
                                    // response and are set to 0. Columns 0 and 1 are not read.
                                    cli_SemaforoCompleto.setIdVehiculo(0);
                                    cli_SemaforoCompleto.setIdLlanta(0);
                                    String cadenaFecha_SemaforoCompleto = ic_SEMAFOROCOMPLETO.getProperty(7).toString();
                                    // Keeps only the text before the first "T". A value shaped
                                    // "yyyy-MM-ddThh:mm:ss" becomes "yyyy-MM-dd", and a value with
                                    // no "T" is kept whole.
                                    String[] partscadenaFecha_SemaforoCompleto = cadenaFecha_SemaforoCompleto.split("T");
                                    cli_SemaforoCompleto.setFecha(partscadenaFecha_SemaforoCompleto[0]);
                                    cli_SemaforoCompleto.setNoUnidad(ic_SEMAFOROCOMPLETO.getProperty(8).toString());
                                    cli_SemaforoCompleto.setNoEconomico(ic_SEMAFOROCOMPLETO.getProperty(9).toString());
                                    cli_SemaforoCompleto.setIdMedida(Integer.parseInt(ic_SEMAFOROCOMPLETO.getProperty(10).toString()));
                                    cli_SemaforoCompleto.setIdMarca(Integer.parseInt(ic_SEMAFOROCOMPLETO.getProperty(11).toString()));
                                    cli_SemaforoCompleto.setIdPosicion(Integer.parseInt(ic_SEMAFOROCOMPLETO.getProperty(12).toString()));
                                    // Remanente and PrecioPromedio use Float.parseFloat, so "12.5"
                                    // is accepted. Every other numeric column here uses
                                    // Integer.parseInt, which throws on "12.5" and even on "12.0".
                                    cli_SemaforoCompleto.setRemanente(Float.parseFloat(ic_SEMAFOROCOMPLETO.getProperty(13).toString()));
                                    cli_SemaforoCompleto.setTipo(Integer.parseInt(ic_SEMAFOROCOMPLETO.getProperty(14).toString()));
                                    cli_SemaforoCompleto.setTipoEje(Integer.parseInt(ic_SEMAFOROCOMPLETO.getProperty(15).toString()));
                                    cli_SemaforoCompleto.setDesgaste(Integer.parseInt(ic_SEMAFOROCOMPLETO.getProperty(16).toString()));
                                    cli_SemaforoCompleto.setDuales(Integer.parseInt(ic_SEMAFOROCOMPLETO.getProperty(17).toString()));
                                    cli_SemaforoCompleto.setReparacion(Integer.parseInt(ic_SEMAFOROCOMPLETO.getProperty(18).toString()));
                                    cli_SemaforoCompleto.setPrecioPromedio(Float.parseFloat(ic_SEMAFOROCOMPLETO.getProperty(19).toString()));
                                    cli_SemaforoCompleto.setIdEstatus(Integer.parseInt(ic_SEMAFOROCOMPLETO.getProperty(20).toString()));
                                    cli_SemaforoCompleto.setIdDisp(0);
                                    cli_SemaforoCompleto.setEstatus(ic_SEMAFOROCOMPLETO.getProperty(21).toString());
                                    cli_SemaforoCompleto.setIdTipoUnidad(Integer.parseInt(ic_SEMAFOROCOMPLETO.getProperty(22).toString()));
                                    cli_SemaforoCompleto.setEnviarReparacion(Integer.parseInt(ic_SEMAFOROCOMPLETO.getProperty(23).toString()));
                                    cli_SemaforoCompleto.setRetirar(Integer.parseInt(ic_SEMAFOROCOMPLETO.getProperty(24).toString()));

                                    _daoSemaforoCompletoDetalle daoSemaforoCompletoDetalle = new _daoSemaforoCompletoDetalle(context);
                                    if (!Global.IDFLOTA.equals("")) {
                                        Boolean bolResultSemaforoDetalle = daoSemaforoCompletoDetalle.insertar(cli_SemaforoCompleto);
                                        if (!bolResultSemaforoDetalle) {
                                            Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                        }
                                    }

                                    lista_SemaforoCompleto[i_SemaforoCompleto] = cli_SemaforoCompleto;
                                }


                            } catch (Exception ex) {
                                // A failure here is discarded and the loop continues with the next
                                // fleet row.
                                ex.toString();
                            }
                        }


                        lista_Flota[i] = cli_Flota;
                    }


                    //ANALISIS DE UNIDADES...//
                    String NAMESPACE_AnalisisUnidades = "http://tempuri.org/";
                    // These downloads run once, after the fleet loop, and send only the user id,
                    // not a fleet id. They run only if the fleet loop finished without an
                    // exception reaching the catch of the outer try.
                    String URL_AnalisisUnidades = Global.WS;
                    String METHOD_NAME_AnalisisUnidades = "SELECT_ANALISIS_UNIDADES";
                    String SOAP_ACTION_AnalisisUnidades = "http://tempuri.org/" + "SELECT_ANALISIS_UNIDADES";
                    try {
                        SoapObject request_AnalisisUnidades = new SoapObject(NAMESPACE_AnalisisUnidades, METHOD_NAME_AnalisisUnidades);
                        // This service and the next two take the parameter name _IDRENOVADOR as
                        // written, which differs from the names used by the fleet services.
                        request_AnalisisUnidades.addProperty("_IDRENOVADOR", Global.IDUSUARIO);


                        SoapSerializationEnvelope envelope_AnalisisUnidades = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                        envelope_AnalisisUnidades.dotNet = true;
                        envelope_AnalisisUnidades.setOutputSoapObject(request_AnalisisUnidades);
                        HttpTransportSE transporte_AnalisisUnidades = new HttpTransportSE(URL_AnalisisUnidades);


                        try {
                            transporte_AnalisisUnidades.call(SOAP_ACTION_AnalisisUnidades, envelope_AnalisisUnidades);
                            SoapObject resSoap_AnalisisUnidades = (SoapObject)envelope_AnalisisUnidades.getResponse();
                            _eAnalisisUnidades lista_AnalisisUnidades[] = new _eAnalisisUnidades[resSoap_AnalisisUnidades.getPropertyCount()];

                            for (int i_AnalisisUnidades = 0; i_AnalisisUnidades < lista_AnalisisUnidades.length; i_AnalisisUnidades++) {
                                SoapObject ic_Analisis =(SoapObject)resSoap_AnalisisUnidades.getProperty(i_AnalisisUnidades);
                                _eAnalisisUnidades cli_AnalisisUnidades = new _eAnalisisUnidades();

                                cli_AnalisisUnidades.setIdRenovador(Global.IDUSUARIO);
                                cli_AnalisisUnidades.setIdFlota(Integer.parseInt(ic_Analisis.getProperty(1).toString()));
                                cli_AnalisisUnidades.setIdFlotaDisp(Integer.parseInt(ic_Analisis.getProperty(2).toString()));
                                cli_AnalisisUnidades.setIdTaller(Integer.parseInt(ic_Analisis.getProperty(3).toString()));
                                // Same cut at the first "T" as in semáforo completo: only the part
                                // before it is stored as Fecha.
                                String cadenaFecha = ic_Analisis.getProperty(4).toString();
                                String[] partscadenaAnalisisInspeccion = cadenaFecha.split("T");

                                cli_AnalisisUnidades.setFecha(partscadenaAnalisisInspeccion[0]);
                                cli_AnalisisUnidades.setNoUnidad(ic_Analisis.getProperty(5).toString());
                                cli_AnalisisUnidades.setMatricula(ic_Analisis.getProperty(6).toString());
                                cli_AnalisisUnidades.setIdMarca(ic_Analisis.getProperty(7).toString());
                                cli_AnalisisUnidades.setIdTipoUnidad(Integer.parseInt(ic_Analisis.getProperty(8).toString()));
                                cli_AnalisisUnidades.setIdTipoEje(Integer.parseInt(ic_Analisis.getProperty(9).toString()));
                                // Kilometraje uses Double.parseDouble, so fractional values are
                                // accepted here, unlike the int columns around it.
                                cli_AnalisisUnidades.setKilometraje(Double.parseDouble(ic_Analisis.getProperty(10).toString()));
                                cli_AnalisisUnidades.setIdEstatus(Integer.parseInt(ic_Analisis.getProperty(11).toString()));
                                cli_AnalisisUnidades.setIdAnalisis(Integer.parseInt(ic_Analisis.getProperty(12).toString()));
                                cli_AnalisisUnidades.setIdNumeroAnalisis(Integer.parseInt(ic_Analisis.getProperty(13).toString()));
                                cli_AnalisisUnidades.setDireccion(Integer.parseInt(ic_Analisis.getProperty(14).toString()));
                                cli_AnalisisUnidades.setTraccion(Integer.parseInt(ic_Analisis.getProperty(15).toString()));
                                cli_AnalisisUnidades.setEjelibre(Integer.parseInt(ic_Analisis.getProperty(16).toString()));

                                _daoAnalisisUnidades daoAnalisisUnidades = new _daoAnalisisUnidades(context);
                                // Outside the fleet branch, this check is the only gate. With
                                // Global.IDFLOTA empty, analysis rows are still downloaded and
                                // parsed, but none is stored.
                                if (!Global.IDFLOTA.equals("")) {
                                    Boolean bolResultanalisisUnidades = daoAnalisisUnidades.insertar(cli_AnalisisUnidades);
                                    if (!bolResultanalisisUnidades) {
                                        Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                    }
                                }
                                lista_AnalisisUnidades[i_AnalisisUnidades] = cli_AnalisisUnidades;

                            }

                        } catch (Exception ex) {
                            // A failed unidades download does not stop the llantas and hallazgos
                            // downloads that follow.
                            ex.toString();
                        }

                        //ANALISIS DE LLANTAS...//
                        String NAMESPACE_AnalisislLantas = "http://tempuri.org/";
                        String URL_AnalisisLlantas = Global.WS;
                        String METHOD_NAME_AnalisisLlantas = "SELECT_ANALISIS_LLANTAS";
                        String SOAP_ACTION_AnalisisLlantas = "http://tempuri.org/" + "SELECT_ANALISIS_LLANTAS";
                        try {
                            SoapObject request_AnalisisLlantas = new SoapObject(NAMESPACE_AnalisislLantas, METHOD_NAME_AnalisisLlantas);
                            request_AnalisisLlantas.addProperty("_IDRENOVADOR", Global.IDUSUARIO);

                            SoapSerializationEnvelope envelope_AnalisisLlantas = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                            envelope_AnalisisLlantas.dotNet = true;
                            envelope_AnalisisLlantas.setOutputSoapObject(request_AnalisisLlantas);
                            HttpTransportSE transporte_AnalisisLlantas  = new HttpTransportSE(URL_AnalisisLlantas);

                            try {

                                transporte_AnalisisLlantas.call(SOAP_ACTION_AnalisisLlantas, envelope_AnalisisLlantas);
                                SoapObject resSoap_AnalisisLlantas = (SoapObject)envelope_AnalisisLlantas.getResponse();
                                _eAnalisisLlantas lista_AnalisisLlantas[] = new _eAnalisisLlantas[resSoap_AnalisisLlantas.getPropertyCount()];

                                for (int i_AnalisisLlantas = 0; i_AnalisisLlantas < lista_AnalisisLlantas.length; i_AnalisisLlantas++) {
                                    SoapObject ic = (SoapObject)resSoap_AnalisisLlantas.getProperty(i_AnalisisLlantas);
                                    _eAnalisisLlantas  cli_AnalisisLlantas = new _eAnalisisLlantas();

                                    cli_AnalisisLlantas.setIdRenovador(Global.IDUSUARIO);
                                    cli_AnalisisLlantas.setIdFlota(Integer.parseInt(ic.getProperty(1).toString()));
                                    cli_AnalisisLlantas.setIdFlotaDisp(Integer.parseInt(ic.getProperty(2).toString()));
                                    cli_AnalisisLlantas.setIdTaller(Integer.parseInt(ic.getProperty(3).toString()));
                                    cli_AnalisisLlantas.setIdUnidad(Integer.parseInt(ic.getProperty(4).toString()));
                                    cli_AnalisisLlantas.setPosicion(Integer.parseInt(ic.getProperty(5).toString()));
                                    cli_AnalisisLlantas.setMarca(ic.getProperty(6).toString());
                                    cli_AnalisisLlantas.setIdMedida(Integer.parseInt(ic.getProperty(7).toString()));
                                    cli_AnalisisLlantas.setTipoConstruccion(Integer.parseInt(ic.getProperty(8).toString()));
                                    cli_AnalisisLlantas.setTipoLlanta(Integer.parseInt(ic.getProperty(9).toString()));
                                    cli_AnalisisLlantas.setMarcaRenovado(Integer.parseInt(ic.getProperty(10).toString()));
                                    cli_AnalisisLlantas.setDiseno(ic.getProperty(11).toString());
                                    // PisoRemanente is parsed as an int. A decimal depth in this
                                    // response throws and ends the llantas download at that row.
                                    cli_AnalisisLlantas.setPisoRemanente(Integer.parseInt(ic.getProperty(12).toString()));
                                    cli_AnalisisLlantas.setPresionMedida(Integer.parseInt(ic.getProperty(13).toString()));
                                    cli_AnalisisLlantas.setPresion(Integer.parseInt(ic.getProperty(14).toString()));
                                    cli_AnalisisLlantas.setValvulaTapon(Integer.parseInt(ic.getProperty(15).toString()));
                                    cli_AnalisisLlantas.setValvulaDanada(Integer.parseInt(ic.getProperty(16).toString()));
                                    cli_AnalisisLlantas.setValvulaInaccesible(Integer.parseInt(ic.getProperty(17).toString()));
                                    cli_AnalisisLlantas.setFaltanteTuercas(Integer.parseInt(ic.getProperty(18).toString()));
                                    cli_AnalisisLlantas.setFaltanteBirlos(Integer.parseInt(ic.getProperty(19).toString()));
                                    cli_AnalisisLlantas.setFaltanteCapuchones(Integer.parseInt(ic.getProperty(20).toString()));
                                    cli_AnalisisLlantas.setDualPiso(Integer.parseInt(ic.getProperty(21).toString()));
                                    cli_AnalisisLlantas.setDualRadConv(Integer.parseInt(ic.getProperty(22).toString()));
                                    cli_AnalisisLlantas.setDualDifProfundidad(Integer.parseInt(ic.getProperty(23).toString()));
                                    cli_AnalisisLlantas.setDualDifMedida(Integer.parseInt(ic.getProperty(24).toString()));
                                    cli_AnalisisLlantas.setDualDifMarca(Integer.parseInt(ic.getProperty(25).toString()));
                                    cli_AnalisisLlantas.setDualDifPresion(Integer.parseInt(ic.getProperty(26).toString()));
                                    cli_AnalisisLlantas.setDualOriginalRenovado(Integer.parseInt(ic.getProperty(27).toString()));
                                    cli_AnalisisLlantas.setLlantaAplicacionNoRecomendada(Integer.parseInt(ic.getProperty(28).toString()));
                                    cli_AnalisisLlantas.setLlantaParaRenovar(Integer.parseInt(ic.getProperty(29).toString()));
                                    cli_AnalisisLlantas.setLlantaProximaRenovar(Integer.parseInt(ic.getProperty(30).toString()));
                                    cli_AnalisisLlantas.setLlantaAmarron(Integer.parseInt(ic.getProperty(31).toString()));
                                    cli_AnalisisLlantas.setLlantaUsoExcesivo(Integer.parseInt(ic.getProperty(32).toString()));
                                    cli_AnalisisLlantas.setLlantaDesgasteAlineacion(Integer.parseInt(ic.getProperty(33).toString()));
                                    cli_AnalisisLlantas.setLlantaDesgasteSuspension(Integer.parseInt(ic.getProperty(34).toString()));
                                    cli_AnalisisLlantas.setLlantaDesgasteOtro(Integer.parseInt(ic.getProperty(35).toString()));
                                    cli_AnalisisLlantas.setLlantaArrastreLateral(Integer.parseInt(ic.getProperty(36).toString()));
                                    cli_AnalisisLlantas.setDanoIrreparable(Integer.parseInt(ic.getProperty(37).toString()));
                                    cli_AnalisisLlantas.setDanoRepararCorona(Integer.parseInt(ic.getProperty(38).toString()));
                                    cli_AnalisisLlantas.setDanoRepararCostado(Integer.parseInt(ic.getProperty(39).toString()));
                                    cli_AnalisisLlantas.setDanoRepararHombro(Integer.parseInt(ic.getProperty(40).toString()));
                                    cli_AnalisisLlantas.setRinesEspaciamiento(Integer.parseInt(ic.getProperty(41).toString()));
                                    cli_AnalisisLlantas.setRinesDanados(Integer.parseInt(ic.getProperty(42).toString()));
                                    cli_AnalisisLlantas.setDiferenciaPresion(Integer.parseInt(ic.getProperty(43).toString()));
                                    cli_AnalisisLlantas.setIdEstatus(Integer.parseInt(ic.getProperty(44).toString()));
                                    cli_AnalisisLlantas.setIdTipoEje(Integer.parseInt(ic.getProperty(45).toString()));
                                    cli_AnalisisLlantas.setKilometraje(Double.parseDouble(ic.getProperty(46).toString()));
                                    cli_AnalisisLlantas.setIdAnalisis(Integer.parseInt(ic.getProperty(47).toString()));
                                    cli_AnalisisLlantas.setNumeroAnalisis(Integer.parseInt(ic.getProperty(48).toString()));



                                    _daoAnalisisLlantas daoAnalisisLlantas = new _daoAnalisisLlantas(context);
                                    if (!Global.IDFLOTA.equals("")) {
                                        Boolean bolResultAnalisisLlantas = daoAnalisisLlantas.insertar(cli_AnalisisLlantas);
                                        if (!bolResultAnalisisLlantas) {
                                            Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                        }
                                    }



                                    lista_AnalisisLlantas[i_AnalisisLlantas] = cli_AnalisisLlantas;
                                }
                            } catch (Exception ex) {
                                // A failed llantas download still lets the hallazgos download run.
                                ex.toString();
                            }

                            //HALLAZGOS...//
                            String NAMESPACE_Hallazgos = "http://tempuri.org/";
                            String URL_Hallazgos = Global.WS;
                            String METHOD_NAME_Hallazgos = "SELECT_HALLAZGOS";
                            String SOAP_ACTION_Hallazgos = "http://tempuri.org/" + "SELECT_HALLAZGOS";
                            try {
                                SoapObject request_Hallazgos = new SoapObject(NAMESPACE_Hallazgos, METHOD_NAME_Hallazgos);
                                request_Hallazgos.addProperty("_IDRENOVADOR", Global.IDUSUARIO);


                                SoapSerializationEnvelope envelope_Hallazgos = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                envelope_Hallazgos.dotNet = true;
                                envelope_Hallazgos.setOutputSoapObject(request_Hallazgos);
                                HttpTransportSE transporte_Hallazgos = new HttpTransportSE(URL_Hallazgos);

                                try {
                                    transporte_Hallazgos.call(SOAP_ACTION_Hallazgos, envelope_Hallazgos);
                                    SoapObject resSoap_Hallazgos = (SoapObject)envelope_Hallazgos.getResponse();
                                    _eHallazgos lista_Hallazgos[] = new _eHallazgos[resSoap_Hallazgos.getPropertyCount()];

                                    for (int i_Hallazgos = 0; i_Hallazgos < lista_Hallazgos.length; i_Hallazgos++) {
                                        SoapObject ic_Hallazgos =(SoapObject)resSoap_Hallazgos.getProperty(i_Hallazgos);
                                        _eHallazgos cli_Hallazgos = new _eHallazgos();


                                        cli_Hallazgos.setIdRenovador(Global.IDUSUARIO);
                                        // Hallazgos values are trimmed before parsing, so a padded
                                        // number such as " 7 " parses. Columns 0 and 1 are not
                                        // read.
                                        cli_Hallazgos.setIdFlota(Integer.parseInt(ic_Hallazgos.getProperty(2).toString().trim()));
                                        cli_Hallazgos.setIdHallazgo(Integer.parseInt(ic_Hallazgos.getProperty(3).toString().trim()));
                                        cli_Hallazgos.setIdNumero(Integer.parseInt(ic_Hallazgos.getProperty(4).toString().trim()));
                                        cli_Hallazgos.setFecha(ic_Hallazgos.getProperty(5).toString().trim());
                                        cli_Hallazgos.setFoto(ic_Hallazgos.getProperty(6).toString().trim());
                                        cli_Hallazgos.setNoUnidad(ic_Hallazgos.getProperty(7).toString().trim());
                                        cli_Hallazgos.setPlaca(ic_Hallazgos.getProperty(8).toString().trim());
                                        cli_Hallazgos.setPosicion(ic_Hallazgos.getProperty(9).toString().trim());
                                        cli_Hallazgos.setLlanta(ic_Hallazgos.getProperty(10).toString().trim());
                                        cli_Hallazgos.setLlantaOtro(ic_Hallazgos.getProperty(11).toString().trim());
                                        cli_Hallazgos.setSuspension(ic_Hallazgos.getProperty(12).toString().trim());
                                        cli_Hallazgos.setSuspensionOtro(ic_Hallazgos.getProperty(13).toString().trim());
                                        cli_Hallazgos.setRines(ic_Hallazgos.getProperty(14).toString().trim());
                                        cli_Hallazgos.setRinesOtro(ic_Hallazgos.getProperty(15).toString().trim());
                                        cli_Hallazgos.setArea(ic_Hallazgos.getProperty(16).toString().trim());
                                        cli_Hallazgos.setAreaOtro(ic_Hallazgos.getProperty(17).toString().trim());
                                        cli_Hallazgos.setAspectos(ic_Hallazgos.getProperty(18).toString().trim());
                                        cli_Hallazgos.setAspectosOtro(ic_Hallazgos.getProperty(19).toString().trim());
                                        cli_Hallazgos.setComentariosGenerales(ic_Hallazgos.getProperty(20).toString().trim());
                                        cli_Hallazgos.setStatus(Integer.parseInt(ic_Hallazgos.getProperty(21).toString().trim()));


                                        _daoHallazgos daoHallazgos = new _daoHallazgos(context);
                                        if (!Global.IDFLOTA.equals("")) {
                                            Boolean bolResultHallazgos = daoHallazgos.insertar(cli_Hallazgos);
                                            if (!bolResultHallazgos) {
                                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                            }
                                        }


                                        lista_Hallazgos[i_Hallazgos]  = cli_Hallazgos;

                                    }

                                } catch (Exception ex) {
                                    ex.toString();
                                }

                            }catch (Exception ex) {
                                ex.toString();
                            }

                        } catch (Exception ex) {
                        }
                    } catch (Exception ex) {
                    }
                }catch (Exception ex) {
                }
            }catch (Exception ex) {
                // This catch only sees exceptions from building the fleet request, envelope or
                // transport. Failures during the call and the loop go to the empty catch further
                // in.
                ex.toString();
            }

        }catch(Exception ex){
            ex.toString();
        }


    }
}
