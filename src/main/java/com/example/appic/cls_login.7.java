package com.example.appic;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import java.sql.Connection;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Pantalla de login de la aplicación.
 *
 * <p>Valida el acceso del renovador contra el servicio SOAP usando un {@link AsyncTask}.
 */
public class cls_login extends AppCompatActivity {

    // Objetos de la clase _eRenovador
    private static _eRenovador renovador;
    /** Primer valor devuelto por SELECT_LOGIN; mayor que cero si el usuario existe. */
    public static Integer numRegistro;
    private static String strFechaRegistro;
    private static Boolean boolSincronizaDispositivo;
    private static String strModelo;
    private static String strMAC;
    private static String strFabricanteBD;
    private static String strModeloBD;
    private static String strMACBD;
    private static String strVersionBD;
    private static int intDispositivo;

    private EditText edtNombreUsuario;
    private EditText edtPassword;
    private ProgressDialog pb;

    /**
     * Valida el acceso del renovador contra el servicio SOAP y, si es válido, también en el
     * dispositivo; registra los datos del dispositivo si la cuenta aún no tiene uno asignado.
     */
    public class validarAcceso_en_SQL extends AsyncTask<String, String, Boolean> {
        private Connection cn = null;
        /**
         * Starts false, so any path that does not set it explicitly returns false.
         */
        Boolean bResult = false; //Bandera para evaluar si se realizó exitosamente la operación

        @Override
        protected void onPreExecute() {
            try {
                // pb must exist before execute(). A failure here is only printed and the task
                // still runs.
                pb.setTitle(getResources().getString(R.string.str_esperar));
                pb.setMessage(getResources().getString(R.string.str_validando_acceso));
                pb.setCanceledOnTouchOutside(false);
                pb.show();
            } catch (Exception e) {
                System.out.println("Error: " + e);
            }
        }

        @Override
        protected Boolean doInBackground(String... var) {
            // var[0] is the user and var[1] the password. With fewer than two arguments this
            // throws outside the try.
            String sUsuario = var[0], sPass = var[1];
            // This is reset on every run so that a call returning no records still leads to the
            // menu path.
            Global.PARAM_1="0";             //Valor por defecto: "0" abre el menú, "1" pide cambio de contraseña

            try {   // LLENADO DE OBJETO CON WEB SERVICE DE USUARIOS
                //*** Parametros para invocar al Web Service SQL
                String NAMESPACE_Renovador = "http://tempuri.org/";
                String URL_Renovador = Global.WS;
                String METHOD_NAME_Renovador = "SELECT_LOGIN";
                String SOAP_ACTION_Renovador = "http://tempuri.org/SELECT_LOGIN";
                SoapObject request_Renovador = new SoapObject(NAMESPACE_Renovador, METHOD_NAME_Renovador);
                // The trimmed values are the ones sent to the service, checked on the device and
                // stored as the email.
                request_Renovador.addProperty("usuario", sUsuario.trim()); //PASAMOS LOS PARAMETROS A UTILIZAR USUARIO Y PASSWORD
                request_Renovador.addProperty("password", sPass.trim());
                SoapSerializationEnvelope envelope_Renovador = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 serialize the parameters the way a .NET asmx service
                // expects.
                envelope_Renovador.dotNet = true;
                envelope_Renovador.setOutputSoapObject(request_Renovador);
                HttpTransportSE transporte_Renovador = new HttpTransportSE(URL_Renovador);
                try {
                    transporte_Renovador.call(SOAP_ACTION_Renovador, envelope_Renovador);
                    SoapObject resSoap_Renovador = (SoapObject) envelope_Renovador.getResponse();
                    // Every record overwrites the same static fields and Global values, so with
                    // several records the last one wins.
                    _eRenovador[] lista_Renovador = new _eRenovador[resSoap_Renovador.getPropertyCount()]; //Un renovador por cada registro devuelto
                    for (int i = 0; i < lista_Renovador.length; i++) {
                        SoapObject registro = (SoapObject) resSoap_Renovador.getProperty(i);
                        renovador = new _eRenovador(); //Inicializamos el objeto renovador
                        // Properties are read by fixed position (0 to 19), so this order must
                        // match the columns the service returns. A non-numeric value throws
                        // NumberFormatException into the inner catch.
                        numRegistro = Integer.parseInt(registro.getProperty(0).toString());
                        renovador.setIdRenovadorBD(Integer.parseInt(registro.getProperty(1).toString()));
                        renovador.setEmpresa(registro.getProperty(2).toString());
                        renovador.setNombreResponsable(registro.getProperty(3).toString());
                        renovador.setEmail(registro.getProperty(4).toString());
                        renovador.setTelefono(registro.getProperty(5).toString());
                        renovador.setPassw(registro.getProperty(6).toString());
                        renovador.setPasswAnterior(registro.getProperty(7).toString());
                        renovador.setIdPais(Integer.parseInt(registro.getProperty(8).toString()));
                        renovador.setIdEstado(Integer.parseInt(registro.getProperty(9).toString()));
                        renovador.setIdEstatus(Integer.parseInt(registro.getProperty(10).toString()));
                        renovador.setFechaRegistro(registro.getProperty(11).toString());
                        renovador.setPassNvo(Integer.parseInt(registro.getProperty(12).toString()));
                        // onPostExecute opens the menu only for "0" and the password dialog only
                        // for "1". Any other value closes the progress dialog and does nothing
                        // else.
                        Global.PARAM_1 = registro.getProperty(12).toString();
                        Global.IDUSUARIO = Integer.parseInt(registro.getProperty(1).toString());
                        Global.IDPAIS = Integer.parseInt(registro.getProperty(8).toString());
                        strFechaRegistro = registro.getProperty(11).toString();
                        // Parsing first makes a value such as "00" count as zero. Any non-zero
                        // value turns sync on.
                        if (!String.valueOf(Integer.parseInt(registro.getProperty(13).toString())).equals("0")) {
                            boolSincronizaDispositivo = true;
                        }
                        strFabricanteBD = registro.getProperty(14).toString();
                        strModeloBD = registro.getProperty(15).toString();
                        strMACBD = registro.getProperty(16).toString();
                        strVersionBD = registro.getProperty(17).toString();
                        intDispositivo = Integer.parseInt(registro.getProperty(18).toString());
                        // A value of 4 in column 19 also turns sync on. Nothing here sets
                        // boolSincronizaDispositivo back to false, so a true value persists across
                        // runs.
                        if (Integer.parseInt(registro.getProperty(19).toString())==4) {
                            boolSincronizaDispositivo = true;
                        }
                        Global.EMAIL  = sUsuario.trim(); //Se guarda el email del usuario
                        lista_Renovador[i] = renovador; //Objeto de usuario en .asmx
                    }
                } catch (Exception e) {
                    // Call and parsing failures are swallowed here. Execution continues to the
                    // numRegistro check with whatever the loop had already stored.
                    String[] DatosError = e.toString().split(":", 0);
                    bResult = false;
                }
                // numRegistro is static and is only assigned inside the loop, so an empty response
                // or a failed call leaves the value from an earlier run. While it is still null,
                // unboxing throws and the outer catch reports ERROR_CONEXION.
                if (numRegistro > 0) {
                    //Si el usuario existe, se valida que la cuenta corresponda a este dispositivo
                    if (!strMAC.equals(strMACBD)&intDispositivo>0) {
                        Global.STATUS_PROCESO = "CUENTA_OTRO_DISPOSITIVO";
                        bResult = false;
                    } else if (!strModelo.equals(strModeloBD)&intDispositivo>0){
                        Global.STATUS_PROCESO = "CUENTA_OTRO_DISPOSITIVO";
                        bResult = false;
                    } else {
                        if (validaAcceso_en_Dispositivo(sUsuario.trim(), sPass.trim())) {
                            // A device is registered only for an account that has none yet
                            // (intDispositivo is 0).
                            if (intDispositivo==0) {
                                registra_DatosDispositivo(Global.IDUSUARIO);
                            }
                            Global.STATUS_PROCESO = "EXITOSO";
                            bResult = true;
                        } else {
                            Global.STATUS_PROCESO = "NO_EXISTE_USUARIO_MOBIL";
                            bResult = false;
                        }
                    }
                } else {
                    Global.STATUS_PROCESO = "NO_EXISTE_USUARIO";
                    bResult = false;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                String[] sNuevoErrorDato = e.toString().split(":");
                Global.STATUS_PROCESO = "ERROR_CONEXION";
            }
            if (bResult) {return true;} else {return false;}
        }

        /**
         * Procesa el resultado del acceso: si fue exitoso abre el menú, o el diálogo de cambio de
         * contraseña si PARAM_1 es "1"; si no, muestra el error correspondiente.
         *
         * @param bResult {@code true} si el acceso fue exitoso.
         */
        @Override
        protected void onPostExecute(Boolean bResult) {
            pb.setCanceledOnTouchOutside(true);
            try {
                cls_login.this.pb.dismiss();
                if (bResult) {
                    cls_login.this.pb.dismiss();
                    Intent i;
                    if(Global.PARAM_1.equals("0")) {
                        i = new Intent(cls_login.this, cls_menu.class);
                        startActivity(i);
                    } else if (Global.PARAM_1.equals("1")) {
                        DialogoCambioPassword();    //Diálogo de cambio de contraseña
                    }
                } else if (!bResult) {
                    cls_login.this.pb.dismiss();
                    // Catalog-download and connection errors show the same synchronization
                    // message.
                    if (Global.STATUS_PROCESO.equals("ERROR_EN_DESCARGA_DE_CATALOGOS")) {
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.str_error_sincronizacion), Toast.LENGTH_LONG).show();
                    } else if (Global.STATUS_PROCESO.equals("ERROR_CONEXION")) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_sincronizacion), Toast.LENGTH_LONG).show();
                    } else if (Global.STATUS_PROCESO.equals("NO_EXISTE_USUARIO")) {
                        // For an unknown user, an unknown mobile user and an account on another
                        // device, both fields are cleared before the message.
                        edtNombreUsuario.setFocusable(true);
                        edtNombreUsuario.setText("");
                        edtPassword.setText("");
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_usuario_no_registrado), Toast.LENGTH_LONG).show();
                    } else if (Global.STATUS_PROCESO.equals("NO_EXISTE_USUARIO_MOBIL")) {
                        edtNombreUsuario.setFocusable(true);
                        edtNombreUsuario.setText("");
                        edtPassword.setText("");
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_usuario_no_registrado), Toast.LENGTH_LONG).show();
                    } else if (Global.STATUS_PROCESO.equals("CUENTA_OTRO_DISPOSITIVO")) {
                        edtNombreUsuario.setFocusable(true);
                        edtNombreUsuario.setText("");
                        edtPassword.setText("");
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_cuenta_otro_dispositivo), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
