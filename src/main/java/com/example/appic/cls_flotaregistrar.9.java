package com.example.appic;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.sql.Date;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

/**
 * Screen for registering a fleet together with its contacts, vehicle park and tire measures.
 */
public class cls_flotaregistrar extends AppCompatActivity {
    //METODOS CRUD
    _eParqueVehicular c ;
    private _daoFlota daoFlota;
    _daoContactos daoContactos;
    _daoParqueVehicular daoParqueVehicular;
    _daoFlotaContactos daoFlotaContactos;
    _daoFlotaParqueVehicular daoFlotaParqueVehicular;
    _daoFlotaMedidas daoFlotaMedidas;
    _daoFlotasMedidadTemp daoMedidasTemp;

    //OBJETOS A USAR
    public static _eFlota flota;
    public static _eFlotaContactos flotacontactos;
    public static _eFlotaParqueVehicular flotaparquevehicular;
    public static _eFlotaMedidas flotamedidas;

    //ARRAYS PARA RECIBIR DATOS
    ArrayList<_eContactos> listaContactos = null;
    ArrayList<_eParqueVehicular> listaParqueVehicular;
    ArrayList<_eFlotaMedidasTemp> listaMedidasTemp;

    private EditText edtEmpresa, edtCiudad, edtPesoPromedio,
            edtContactoNombre, edtContactoEmail, edtContactoTelefono,
            edtCascoOriginal, edtPrecioLlantaNueva, edtPrecioLlantaRenovada,
            edtPrimerRenovado, edtSegundoRenovado, edtTercerRenovado, edtReparacion;

    private Button btnGuardarFlota;
    /**
     * These selection values are static, so they are shared by every instance of this screen and
     * persist between saves.
     */
    private static String strEstado;
    private static String strTipoRuta;
    private static String strPresion;
    private static String strUtilizacion;
    private static String strProfundidad;
    private static String strTipoContacto;
    /**
     * An empty value means a new fleet. Only that case is handled by AgregarFlota.
     */
    private static String strIdFlota;

    Context context;
    private ProgressDialog pb;

    /**
     * Supplies the currency symbol stripped from the price fields. It must be set before the task
     * runs.
     */
    DecimalFormatSymbols symbols;



    /**
     * Saves the fleet and then its contacts, vehicles and tire measures off the main thread. The
     * result decides whether the screen closes or reports an error.
     */
    public class AgregarFlota extends AsyncTask<String, String, Boolean> {
        Boolean bResult = false;

        /**
         * pb must be created before the task is executed. Any failure here is only printed, and
         * the save still runs.
         */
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
                // Resets the status at the start so an error left by an earlier run cannot steer
                // onPostExecute.
                Global.STATUS_PROCESO = "CONECTADO";

                String strEmpresa = edtEmpresa.getText().toString().trim();
                // Integer.parseInt throws on null or non-numeric text. The selection strings must
                // hold integer text before the task runs, or the whole save ends in the catch as
                // ERROR_CONEXION.
                int intEstado = Integer.parseInt(strEstado);
                String strCiudad = edtCiudad.getText().toString().trim();
                int intTipoRuta = Integer.parseInt(strTipoRuta);
                // Commas are dropped here as grouping separators, and the average weight is kept
                // as text rather than parsed.
                String strPesoPromedio = edtPesoPromedio.getText().toString().trim().replace(",","");
                int intProfundidad = Integer.parseInt(strProfundidad);
                int intPresion = Integer.parseInt(strPresion);
                int intUtilizacion = Integer.parseInt(strUtilizacion);
                int intTipoContacto = 0;

                String strContactoNombre = edtContactoNombre.getText().toString().trim();
                String strContactoEmail = edtContactoEmail.getText().toString().trim();
                String strContactoTelefono = edtContactoTelefono.getText().toString().trim();

                // The contact type is matched against localized labels. The maintenance label maps
                // to 4, the purchases label to 7, and anything else leaves 0.
                if(strTipoContacto.equals(getResources().getString(R.string.str_matenimiento1))){
                    intTipoContacto = 4;
                }
                else{
                    if(strTipoContacto.equals(getResources().getString(R.string.str_compras))){
                        intTipoContacto = 7;
                    }
                }
                strTipoContacto = getResources().getString(R.string.str_compras);
                String strCascoOriginal = "0";
                String strPrimerRenovado = "0";
                String strSegundoRenovado = "0";
                String strTercerRenovado = "0";
                String strReparacion = "0";
                String strPrecioLlantaNueva = "0";
                String strPrecioLlantaRenovada = "0";

                if(!edtCascoOriginal.getText().toString().equals("")){
                    // Price fields are parsed the same way. The currency symbol and every comma
                    // are removed, then the text goes through Double. For example "$1,250.50"
                    // becomes "1250.50", which is stored as "1250.5". An empty field keeps "0",
                    // but blank or other non-numeric text throws and ends in the catch.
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
                // Status 1 is written on the fleet and on every child row created below.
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
                // java.sql.Date.valueOf accepts only yyyy-[m]m-[d]d text and throws otherwise. Its
                // string form keeps just the date part.
                flota.setFechaRegistro(String.valueOf(Date.valueOf(Utils.getDateTime())));

                daoFlota = new _daoFlota(context);

                // Only an empty strIdFlota writes anything. Otherwise bResult stays false and
                // STATUS_PROCESO stays CONECTADO, so onPostExecute shows no message.
                if(strIdFlota.equals(""))
                {
                    Boolean bolResult = daoFlota.insertar(flota);
                    if(bolResult)
                    {
                        // The contact rows are read back in full and each one is copied with the
                        // current user and fleet ids.
                        daoContactos = new _daoContactos(context);
                        listaContactos = daoContactos.verTodos();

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
                            // Child rows are linked through Global.IDFLOTA. When it is empty the
                            // row is built but not inserted, and no error is recorded.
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
                        listaParqueVehicular = daoParqueVehicular.verTodos();

                        for(int i=0; i<listaParqueVehicular.size(); i++){
                            listaParqueVehicular.get(i).getTipoOperacion();
                            // Only vehicle rows marked "I" are copied to the fleet. Contacts above
                            // are copied regardless of any marker.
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
                        listaMedidasTemp = daoMedidasTemp.verTodos();

                        for (int i=0; i< listaMedidasTemp.size(); i++)
                        {
                            // As with vehicles, only temporary measure rows marked "I" are copied.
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
                        if (bolResult == true){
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
                // The dialog is dismissed first so it does not stay open whichever way the save
                // ended.
                pb.dismiss();
                if (bResult) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_flota_registrada), Toast.LENGTH_LONG).show();
                    try{
                        // This pause runs on the main thread before the fleet list screen is
                        // opened.
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Fields are cleared before the fleet list opens and this activity finishes,
                    // so returning here does not show the saved values.
                    LimpiarCampos();
                    Intent intent = new Intent(getApplicationContext(), cls_flotas.class);
                    startActivity(intent);
                    finish();
                }
                else
                {
                    // Only ERROR_REGISTRO_FLOTA re-enables the button and shows a message. After
                    // ERROR_CONEXION or a plain false result the screen stays silent.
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
