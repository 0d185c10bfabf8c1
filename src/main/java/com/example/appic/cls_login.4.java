package com.example.appic;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class cls_login extends AppCompatActivity {
    DBM manager;

    private static String strPssAnterior;
    private static String strFechaRegistro;
    private static Boolean boolBorrarCampos;

    private Boolean bolEnviarEmail;

    private EditText
            edtNombreUsuario;

    private static String strFabricante;
    private static String strModelo;
    private static String strMAC;
    private static String strVersion;


    private Boolean CRUD_SQLi_CambiarPassword() {
        try {
            bolEnviarEmail = false;
            Boolean bolValida = false;
            // Single quotes are doubled so the values cannot break out of the SQL literals
            String sSQL = "UPDATE CT_RENOVADOR SET PassAnterior = '" + String.valueOf(strPssAnterior).replace("'", "''")
                    + "'  ,Passw = '" + String.valueOf(strNuevoPassword).replace("'", "''")
                    + "'  ,PassNvo= 0 "
                    + " WHERE   Email ='" + String.valueOf(Global.USUARIO).replace("'", "''") + "' and PassNvo = 1 " + ";";
            manager.ABC(sSQL);
            bolValida = true;
            bolEnviarEmail = true;
            return bolValida;
        } catch (Exception ex) {
            ex.getMessage();
            return false;
        }
    }

    private static String strNuevoPassword;
    private static String strEmailPassword;


    private void GuardaParametro_UltimoUsuarioRegistrado() {
        try {
            String sSQL = "UPDATE CT_PARAMETROS SET Valor = '" + edtNombreUsuario.getText().toString().trim().replace("'", "''") + "'  WHERE  Parametro ='UsuarioRegistrado' ;";
            manager.ABC(sSQL);
        } catch (Exception ex) {
            ex.toString();
        }
    }

    private Boolean MandarEmail_CambiarPassword() {
        try {
            bolEnviarEmail = false;
            Boolean EnvioExitoso = false;
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            Properties props = new Properties();
            props.put("mail.smtp.host", Global.HOST);
            props.put("mail.smtp.socketFactory.port", Global.PORT);
            props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            props.put("mail.smtp.auth", Global.AUTH);
            props.put("mail.smtp.port", Global.PORT);
            String sClv = "";

            sClv = "Hola <strong>"+Global.NOMBREUSUARIO+" </strong> <br /><br />  ";
            sClv += " La contraseña se cambió exitosamente. ";
            sClv += " <br />¡Bienvenido a <strong>gal<em>GO!</em></strong> Recuerda ingresar con tu usuario y tú nueva contraseña.";

            sClv += " <br /> ";
            sClv += "Este es un correo enviado en automático por <strong>gal<em>GO!</em></strong> no contestar a este mensaje.";
            sClv += "<br />Por favor borra este mensaje si lo has recibido por error.";

            try {
                Session session = Session.getDefaultInstance(props, new Authenticator() {
                    @Override
                    protected PasswordAuthentication getPasswordAuthentication() {
                        return new PasswordAuthentication(Global.CORREO, Global.CONTRASEÑA);
                    }
                });
                if (session != null) {
                    Message message = new MimeMessage(session);
                    message.setFrom(new InternetAddress(Global.CORREO));
                    message.setSubject("Recuperación de contraseña para galGO");
                    //Aqui pondriamos el correo destino
                    message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(Global.USUARIO));
                    // Agregar cuerpo del mensaje
                    String cuerpoMensaje = "<div style=\"color:Black;font-size:14px;font-family:Poppins-Regular, Arial;\">" + sClv + "</div>";
                    String htmlText = "<html><body>" + cuerpoMensaje + "</body></html>";
                    message.setContent(htmlText, "text/html;charset=utf-8");
                    Transport.send(message);
                    bolEnviarEmail = true;
                    EnvioExitoso = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                bolEnviarEmail = false;
            }
            return EnvioExitoso;
        } catch (Exception ex) {
            bolEnviarEmail = false;
            return false;
        }
    }


    private Boolean CRUD_SQLi_RecuperarPassword(String strPassNvo) {
        try {
            bolEnviarEmail = false;
            Boolean bolValida = false;
            // Single quotes are doubled so the values cannot break out of the SQL literals
            String sSQL = "UPDATE CT_RENOVADOR SET PassAnterior = Passw "
                    + " ,Passw = '" + String.valueOf(strPassNvo).replace("'", "''") + "'  ,PassNvo = 1 "
                    + " WHERE  Email ='"
                    + String.valueOf(strEmailPassword).replace("'", "''")
                    + "' ;";
            manager.ABC(sSQL);
            bolValida = true;
            bolEnviarEmail = true;
            return bolValida;
        } catch (Exception ex) {
            ex.getMessage();
            return false;
        }
    }

    private Boolean MandarEmail_RecuperarPassword(String strPassNvo) {
        try {
            bolEnviarEmail = false;
            Boolean EnvioExitoso = false;
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            Properties props = new Properties();
            props.put("mail.smtp.host", Global.HOST);
            props.put("mail.smtp.socketFactory.port", Global.PORT);
            props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            props.put("mail.smtp.auth", Global.AUTH);
            props.put("mail.smtp.port", Global.PORT);
            String sClv = "";
            sClv = "Hola <br /><br />  ";
            sClv += "  Hemos recibido su solicitud para reestablecer la contraseña de su cuenta en la aplicación de <strong>gal<em>GO!</em></strong>. ";
            sClv += " <br />Por favor ingresa con la contraseña temporal " + strPassNvo + " para modificarla.";
            sClv += " <br /> ";
            sClv += "Este es un correo enviado en automático por <strong>gal<em>GO!</em></strong> no contestar a este mensaje.";
            sClv += "<br />Por favor borra este mensaje si lo has recibido por error.";
            try {
                Session session = Session.getDefaultInstance(props,
                        new Authenticator() {
                            @Override
                            protected PasswordAuthentication getPasswordAuthentication() {
                                return new PasswordAuthentication(Global.CORREO, Global.CONTRASEÑA);
                            }
                        });
                if (session != null) {
                    Message message = new MimeMessage(session);
                    message.setFrom(new InternetAddress(Global.CORREO));
                    message.setSubject("Recuperación de Contraseña de galGO");
                    //Aqui pondriamos el correo destino
                    message.setRecipients(Message.RecipientType.TO,
                            InternetAddress.parse(strEmailPassword));
                    // Agregar cuerpo del mensaje
                    String cuerpoMensaje = "<div style=\"color:Black;font-size:14px;font-family:Poppins-Regular, Arial;\">" + sClv + "</div>";
                    String htmlText = "<html><body>" + cuerpoMensaje + "</body></html>";
                    message.setContent(htmlText, "text/html;charset=utf-8");
                    Transport.send(message);
                    bolEnviarEmail = true;
                    EnvioExitoso = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                bolEnviarEmail = false;
            }
            return EnvioExitoso;
        } catch (Exception ex) {
            bolEnviarEmail = false;
            return false;
        }
    }

    private Boolean validaPasswDuplicado() {
        Boolean bolResult = false;
        Boolean bolInicial = false;
        String SOAP_ACTION_PasswordDuplicado;
        SoapSerializationEnvelope envelope_PasswordDuplicado;
        HttpTransportSE transporte_PasswordDuplicado;
        try {
            Integer intResult = 0;
            String NAMESPACE_PasswordDuplicado = "http://tempuri.org/";
            String URL_PasswordDuplicado = Global.WS;
            String METHOD_NAME_PasswordDuplicado = "SELECT_PASSWORD_DUPLICADO";
            SOAP_ACTION_PasswordDuplicado = "http://tempuri.org/" + "SELECT_PASSWORD_DUPLICADO";
            SoapObject request_PasswordDuplicado =
                    new SoapObject(NAMESPACE_PasswordDuplicado, METHOD_NAME_PasswordDuplicado);
            request_PasswordDuplicado.addProperty("passw", strNuevoPassword);

            envelope_PasswordDuplicado =
                    new SoapSerializationEnvelope(SoapEnvelope.VER11);

            envelope_PasswordDuplicado.dotNet = true;
            envelope_PasswordDuplicado.setOutputSoapObject(request_PasswordDuplicado);
            transporte_PasswordDuplicado = new HttpTransportSE(URL_PasswordDuplicado);
        } catch (Exception ex) {
            ex.toString();
            Toast.makeText(getApplicationContext(),
                    ex.toString(),
                    Toast.LENGTH_SHORT).show();
            return bolInicial;
        }
        try {
            transporte_PasswordDuplicado.call(SOAP_ACTION_PasswordDuplicado, envelope_PasswordDuplicado);
            SoapObject resSoap_PasswordDuplicado = (SoapObject) envelope_PasswordDuplicado.getResponse();
            _ePasswordDuplicado[] lista_PasswordDuplicado = new _ePasswordDuplicado[resSoap_PasswordDuplicado.getPropertyCount()];
            for (int i = 0; i < lista_PasswordDuplicado.length; i++) {
                boolBorrarCampos = true;
                bolResult = true;
            }
        } catch (Exception ex) {
            bolResult = bolInicial;
        }
        return bolResult == true ? true : bolInicial;
    }

    private void registra_DatosDispositivo(int intIdRenovador) {
        try {
            String NAMESPACE_DATOSDISPOSITIVOS = "http://tempuri.org/";
            String URL_DATOSDISPOSITIVOS = Global.WS;
            String METHOD_NAME_DATOSDISPOSITIVOS = "INSERT_DATOSDISPOSITIVOS";
            String SOAP_ACTION_DATOSDISPOSITIVOS = "http://tempuri.org/" + "INSERT_DATOSDISPOSITIVOS";
            SoapObject request_DATOSDISPOSITIVOS =
                    new SoapObject(NAMESPACE_DATOSDISPOSITIVOS, METHOD_NAME_DATOSDISPOSITIVOS);
            request_DATOSDISPOSITIVOS.addProperty("idRenovador", intIdRenovador);
            request_DATOSDISPOSITIVOS.addProperty("Fabricante", strFabricante);
            request_DATOSDISPOSITIVOS.addProperty("Modelo", strModelo);
            request_DATOSDISPOSITIVOS.addProperty("MAC", strMAC);
            request_DATOSDISPOSITIVOS.addProperty("Version", strVersion);
            request_DATOSDISPOSITIVOS.addProperty("idEstatus", 1);

            request_DATOSDISPOSITIVOS.addProperty("Codigo", "");

            String strFecha2 = "";
            strFecha2 = String.valueOf(java.sql.Date.valueOf(Utils.getDateTime()));
            String parts2[] = strFecha2.split("-");
            String part_dia2 = parts2[0];
            String part_mes2 = parts2[1];
            String part_año2 = parts2[2];
            request_DATOSDISPOSITIVOS.addProperty("Fecha", part_dia2 + "-" + part_mes2 + "-" + part_año2);

            SoapSerializationEnvelope envelope_DATOSDISPOSITIVOS =
                    new SoapSerializationEnvelope(SoapEnvelope.VER11);

            envelope_DATOSDISPOSITIVOS.dotNet = true;
            envelope_DATOSDISPOSITIVOS.setOutputSoapObject(request_DATOSDISPOSITIVOS);
            HttpTransportSE transporte_DATOSDISPOSITIVOS = new HttpTransportSE(URL_DATOSDISPOSITIVOS);
            strFechaRegistro = String.valueOf(java.sql.Date.valueOf(Utils.getDateTime()));
            transporte_DATOSDISPOSITIVOS.call(SOAP_ACTION_DATOSDISPOSITIVOS, envelope_DATOSDISPOSITIVOS);
            SoapPrimitive resultado_xml = (SoapPrimitive) envelope_DATOSDISPOSITIVOS.getResponse();
            String res = resultado_xml.toString();
            if (res.equals("1")) {
                int ret = Integer.parseInt(res.toString());
            }
        } catch (Exception ex) {
            ex.toString();
        }
    }

    private boolean FUN_validaversion() {
        boolean boolReturn = false;
        String SOAP_ACTION_Version;
        SoapSerializationEnvelope envelope_Version;
        HttpTransportSE transporte_Version;
        try {
            String NAMESPACE_Version = "http://tempuri.org/";
            String URL_Version = Global.WS;
            String METHOD_NAME_Version = "SELECT_VERSION";
            SOAP_ACTION_Version = "http://tempuri.org/SELECT_VERSION";
            SoapObject request_Version = new SoapObject(NAMESPACE_Version, METHOD_NAME_Version);
            envelope_Version = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope_Version.dotNet = true;
            envelope_Version.setOutputSoapObject(request_Version);
            transporte_Version = new HttpTransportSE(URL_Version);
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(),
                    "Error: " + ex.toString(),
                    Toast.LENGTH_LONG).show();
            return true;
        }
        try {
            transporte_Version.call(SOAP_ACTION_Version, envelope_Version);
            SoapObject resSoap_Version = (SoapObject) envelope_Version.getResponse();
            _eVersion[] lista_Version = new _eVersion[resSoap_Version.getPropertyCount()];
            for (int i = 0; i < lista_Version.length; i++) {
                SoapObject ic_obj = (SoapObject) resSoap_Version.getProperty(i);
                int intVersion = Integer.parseInt(ic_obj.getProperty(0).toString());
                if (intVersion == 1) {
                    boolReturn = false;
                } else {
                    boolReturn = true;
                }
            }
        } catch (Exception ex) {
            boolReturn = false;
        }
        return boolReturn;
    }

    private Boolean FUN_version() {

        boolean boolReturn = false;
        try {
            String NAMESPACE_Version = "http://tempuri.org/";
            String URL_Version = Global.WS;
            String METHOD_NAME_Version = "SELECT_VERSIONES";
            String SOAP_ACTION_Version = "http://tempuri.org/SELECT_VERSIONES";
            SoapObject request_Version = new SoapObject(NAMESPACE_Version, METHOD_NAME_Version);
            SoapSerializationEnvelope envelope_Version = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope_Version.dotNet = true;
            envelope_Version.setOutputSoapObject(request_Version);
            HttpTransportSE transporte_Version = new HttpTransportSE(URL_Version);
            transporte_Version.call(SOAP_ACTION_Version, envelope_Version);
            SoapObject resSoap_Version = (SoapObject) envelope_Version.getResponse();
            _eVersiones[] lista_Versiones = new _eVersiones[resSoap_Version.getPropertyCount()];
            for (int i = 0; i < lista_Versiones.length; i++) {
                SoapObject ic_obj = (SoapObject) resSoap_Version.getProperty(i);
                int intVersion = Integer.parseInt(ic_obj.getProperty(0).toString());
                // Notify the user when the server reports a different version than this build
                if (intVersion != Global.NUMEROVERSION) {
                    NotificationManager mNotifyMgr =
                            (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    int icono = R.mipmap.ic_launcher;
                    Intent intent = new Intent(cls_login.this, cls_login.class);

                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
                    NotificationCompat.Builder mBuilder =
                            new NotificationCompat.Builder(getApplicationContext())
                                    .setContentIntent(pendingIntent)
                                    .setSmallIcon(icono)
                                    .setContentTitle("Titulo")
                                    .setContentText("Hola que tal?")
                                    .setVibrate(new long[]{100, 250, 100, 500})
                                    .setAutoCancel(true);

                    mNotifyMgr.notify(1, mBuilder.build());
                }
                boolReturn = true;
            }
        } catch (Exception ex) {
            boolReturn = false;
        }
        return boolReturn;
    }

    private class Task_Catalogo_Usaurio extends AsyncTask<String, Integer, Boolean> {


        @Override
        protected Boolean doInBackground(String... params) {

            try {
                return true;
            } catch (Throwable e) {
                e.printStackTrace();
                e.toString();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                Toast.makeText(getApplicationContext(),
                        "Sincronizado.",
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(),
                        "Error!",
                        Toast.LENGTH_LONG).show();
            }
        }
    }


}
