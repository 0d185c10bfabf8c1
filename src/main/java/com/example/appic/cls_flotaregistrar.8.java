package com.example.appic;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

public class cls_flotaregistrar extends AppCompatActivity{


    Context context;
    public static _eFlota flota;
    public static _eFlotaContactos flotacontactos;
    public static _eFlotaParqueVehicular flotaparquevehicular;
    public static _eFlotaMedidas flotamedidas;

    private static String strIdFlota;
    private static String strEstado, strTipoRuta, strProfundidad, strPresion, strUtilizacion, strTipoContacto;
    private static String sIdFlota;
    private ProgressDialog pb;
    private EditText edtEmpresa, edtCiudad, edtPesoPromedio, edtContactoNombre, edtContactoEmail, edtContactoTelefono, edtCascoOriginal, edtPrimerRenovado, edtSegundoRenovado,
            edtTercerRenovado, edtReparacion, edtPrecioLlantaNueva, edtPrecioLlantaRenovada;
    private Button btnGuardarFlota;
    DecimalFormatSymbols symbols;
    ArrayList<_eContactos> listaContactos = null;
    ArrayList<_eParqueVehicular> listaParqueVehicular;
    ArrayList<_eFlotaMedidasTemp> listaMedidasTemp;
    /**** access to DAO ****/
    _daoContactos daoContactos;
    _daoFlotaContactos daoFlotaContactos;
    _daoParqueVehicular daoParqueVehicular;
    _daoFlotaParqueVehicular daoFlotaParqueVehicular;
    _daoFlotaMedidas daoFlotaMedidas;
    _daoFlotasMedidadTemp daoMedidasTemp;
    private _daoFlota daoFlota;

    // ************************************************* MODIFICAR FLOTA ************************************************* //

    public class ModificarFlota extends AsyncTask<String, String, Boolean> {
        /**
         * Starts false and is set true only at the end of the success path, so any exception makes
         * doInBackground return false.
         */
        Boolean bResult = false;

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Set before any work so onPostExecute can tell the outcomes apart. It is
                // overwritten with ERROR_REGISTRO_FLOTA on a write failure or with ERROR_CONEXION
                // on an exception.
                Global.STATUS_PROCESO = "CONECTADO";

                /*****************OBTENER DATOS DE FLOTA*****************/

                String strEmpresa = edtEmpresa.getText().toString().trim();
                // The strings for state, route type, depth, pressure and usage must hold integers.
                // A null or non-numeric value throws here and ends up in the catch as
                // ERROR_CONEXION.
                int intEstado = Integer.parseInt(strEstado);
                String strCiudad = edtCiudad.getText().toString().trim();
                int intTipoRuta = Integer.parseInt(strTipoRuta);
                String strPesoPromedio = edtPesoPromedio.getText().toString().trim();
                int intProfundidad = Integer.parseInt(strProfundidad);
                int intPresion = Integer.parseInt(strPresion);
                int intUtilizacion = Integer.parseInt(strUtilizacion);
                // Stays 0 when strTipoContacto matches neither the maintenance label nor the
                // purchasing label.
                int intTipoContacto = 0;
                int intidEstatus = 1;
                int intidUsuario = Global.IDUSUARIO;

                /*****************OBTENER DATOS DE CONTACTO*****************/
                String strContactoNombre = edtContactoNombre.getText().toString().trim();
                String strContactoEmail = edtContactoEmail.getText().toString().trim();
                String strContactoTelefono = edtContactoTelefono.getText().toString().trim();
                // strTipoContacto is compared with the localized resource strings, so it must hold
                // the exact label text. A null value throws and is caught below.
                if (strTipoContacto.equals(getResources().getString(R.string.str_matenimiento1))) {
                    intTipoContacto = 4;
                } else if (strTipoContacto.equals(getResources().getString(R.string.str_compras))) {
                    intTipoContacto = 7;
                }
                strTipoContacto = getResources().getString(R.string.str_compras);

                /*****************OBTENER DATOS DE MEDIDAS LLANTAS*****************/
                String strCascoOriginal = "0";
                String strPrimerRenovado = "0";
                String strSegundoRenovado = "0";
                String strTercerRenovado = "0";
                String strReparacion = "0";
                String strPrecioLlantaNueva = "0";
                String strPrecioLlantaRenovada = "0";

                // Only an exactly empty field is skipped. Text holding just spaces still reaches
                // parseDouble and throws.
                if (!edtCascoOriginal.getText().toString().equals("")) {
                    // The currency symbol and every comma are stripped before parsing. For
                    // example, with symbol "$", "$1,250.50" becomes "1250.50", which is stored as
                    // "1250.5". This assumes '.' is the decimal separator, because "1,5" would
                    // become "15".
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

                // A new instance replaces the static field on every run, so other code that reads
                // cls_flotaregistrar.flota sees the last submitted form.
                flota = new _eFlota();

                // sIdFlota must be a numeric id. It is parsed again for every child row below.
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
                // The whole save runs only when strIdFlota is empty. Otherwise nothing is written,
                // bResult stays false and STATUS_PROCESO stays "CONECTADO", so onPostExecute gives
                // no feedback.
                if (strIdFlota.equals(""))
                {
                    Boolean bolResult = daoFlota.editar(flota);

                    // Child rows are written only when the fleet row edit reports success.
                    // Otherwise the run ends as ERROR_REGISTRO_FLOTA.
                    if (bolResult)
                    {
                        /* *************** CONTACTOS *************** */
                        daoContactos = new _daoContactos(context);
                        // Every stored contact is sent through editar, not only the changed ones.
                        // An empty list writes no contacts.
                        listaContactos = daoContactos.verTodos();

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

                            // When Global.IDFLOTA is empty the row is skipped without any error
                            // being recorded. The same check guards every child write below.
                            if (!Global.IDFLOTA.equals(""))
                            {
                                Boolean bolResultContacto = daoFlotaContactos.editar(flotacontactos);
                                if (!bolResultContacto)
                                {
                                    // A failed row does not stop the loop, so the remaining rows
                                    // are still written.
                                    Global.STATUS_PROCESO = "ERROR_REGISTRO_FLOTA";
                                    bResult = false;
                                }
                            }
                        }

                        /* *************** PARQUE VEHICULAR *************** */
                        daoParqueVehicular = new _daoParqueVehicular(context);
                        // Each pending vehicle row carries an operation code: "I" inserts, "U"
                        // edits and "D" goes through editareliminar. Any other code is ignored. A
                        // null code throws at equals and is caught as ERROR_CONEXION.
                        listaParqueVehicular = daoParqueVehicular.verTodosRegistros();

                        for (int i = 0; i < listaParqueVehicular.size(); i++)
                        {
                            String to = null;
                            to = listaParqueVehicular.get(i).getTipoOperacion();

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
                                // The delete path sends only the identifiers, level and status,
                                // not the direction, traction, axle, quantity or monthly km
                                // values.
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
                        // Pending tyre measures follow the same "I"/"U"/"D" codes as the vehicle
                        // rows, with deletes going through editareliminar2.
                        listaMedidasTemp = daoMedidasTemp.verTodosRegistros();

                        for (int i = 0; i < listaMedidasTemp.size(); i++)
                        {
                            String to = null;
                            to = listaMedidasTemp.get(i).getTipoOperacion();

                            if (listaMedidasTemp.get(i).getTipoOperacion().equals("I"))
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
                                // As with vehicles, a delete sends only the identifiers, tyre
                                // type, position and status, with no price, depth or retirement
                                // values.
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


                        if (bolResult)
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

                if (bResult)
                {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_flota_actualizada), Toast.LENGTH_LONG).show();

                    try {
                        Thread.sleep(1500);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // On success the form is cleared and the fleet list is opened. finish()
                    // removes this screen from the back stack.
                    LimpiarCampos();

                    Intent intent = new Intent(getApplicationContext(), cls_flotas.class);
                    startActivity(intent);
                    finish();


                } else if (!bResult) {

                    // Only ERROR_REGISTRO_FLOTA re-enables the save button and shows the error
                    // message. With ERROR_CONEXION or CONECTADO nothing is shown here.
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
}
