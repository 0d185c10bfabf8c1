package com.example.appic;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import java.sql.Connection;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class cls_login extends AppCompatActivity {

    private EditText edtNombreUsuario, edtPassword;
    public static Integer numRegistro, numRegistro_Dispositivo;
    DBM manager;
    private Dialog dialogoRecuperarPassword;
    private ProgressDialog pb;
    private Boolean bolEnviarEmail;
    private static String strNuevoPassword,strEmailPassword,strPssAnterior,strPassNvo;

    public class recuperarPassword extends AsyncTask<String, String, Boolean> {
        private Connection cn = null;
        Boolean bResult = false;

        @Override
        protected void onPreExecute() {
            try {
                pb.setTitle(getResources().getString(R.string.str_esperar));
                pb.setMessage(getResources().getString(R.string.str_recuperar_password));
                pb.setCanceledOnTouchOutside(false);
                pb.show();
            } catch (Exception c) {
                System.out.println("Error: " + c);
            }
        }

        @Override
        protected Boolean doInBackground(String... variables) {
            bolEnviarEmail=false;
            try {strPassNvo = Utils.ClaveAcceso();
                String NAMESPACE_PASSWORD = "http://tempuri.org/";
                String URL_PASSWORD = Global.WS;
                String METHOD_NAME_PASSWORD = "UPDATE_RECUPERAR_PASSWORD";
                String SOAP_ACTION_PASSWORD = "http://tempuri.org/UPDATE_RECUPERAR_PASSWORD";

                SoapObject request_PASSWORD = new SoapObject(NAMESPACE_PASSWORD, METHOD_NAME_PASSWORD);
                request_PASSWORD.addProperty("Passw", strPassNvo);
                request_PASSWORD.addProperty("Email", strEmailPassword);

                SoapSerializationEnvelope envelope_PASSWORD = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope_PASSWORD.dotNet = true;
                envelope_PASSWORD.setOutputSoapObject(request_PASSWORD);

                HttpTransportSE transporte_PASSWORD = new HttpTransportSE(URL_PASSWORD);
                numRegistro = 0;
                try {
                    transporte_PASSWORD.call(SOAP_ACTION_PASSWORD, envelope_PASSWORD);
                    SoapPrimitive resultado_xml = (SoapPrimitive) envelope_PASSWORD.getResponse();
                    String res = resultado_xml.toString();
                    if (res.equals("1")) {
                       numRegistro = Integer.parseInt(res.toString());
                    }
                } catch (Exception ex) { }
                bolEnviarEmail=true;
                if (numRegistro > 0) {
                        if(CRUD_SQLi_RecuperarPassword(strPassNvo)) {
                            if(MandarEmail_RecuperarPassword(strPassNvo)) {
                                Global.STATUS_PROCESO = "";
                                bResult = true;
                            }else{
                                Global.STATUS_PROCESO = "ERROR_MODIFICAR_MOBIL";
                                bResult = false;
                            }
                        }
                    } else {
                        Global.STATUS_PROCESO = "ERROR_MODIFICAR";
                        bResult = false;
                   }

            } catch (Throwable se) {
                se.printStackTrace();
                se.toString();
                bResult = false;
                Global.STATUS_PROCESO = "ERROR_CONEXION";
            }

            if(bResult)
                return true;
            else
                return false;
        }

        @Override
        protected void onPostExecute(Boolean bResult)
        {
            pb.setCanceledOnTouchOutside(true);
            try {
                pb.dismiss();

                if(bResult) {
                    dialogoRecuperarPassword.dismiss();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_password_exitoso), Toast.LENGTH_LONG).show();
                 }else if(!bResult) {
                        if(Global.STATUS_PROCESO.equals("ERROR_CONEXION"))
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_sincronizacion), Toast.LENGTH_LONG).show();
                        else if(Global.STATUS_PROCESO.equals("ERROR_MODIFICAR"))
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_modificar_password), Toast.LENGTH_LONG).show();
                        else if(Global.STATUS_PROCESO.equals("ERROR_MODIFICAR_MOBIL"))
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_modificar_password_Mobil), Toast.LENGTH_LONG).show();
                     }
                } catch (Exception ex) { ex.printStackTrace();
            }
        }
    }

    public class cambiarPassword extends AsyncTask<String, String, Boolean> {
        private Connection cn = null;
        Boolean bResult = false;

        @Override
        protected void onPreExecute() {
            try {
                pb.setTitle(getResources().getString(R.string.str_esperar));
                pb.setMessage(getResources().getString(R.string.str_modificando_password));
                pb.setCanceledOnTouchOutside(false);
                pb.show();
            } catch (Exception c) {
                System.out.println("Error: " + c);
            }
        }

        @Override
        protected Boolean doInBackground(String... variables) {
            bolEnviarEmail=false;
            try {
                if( !validaPasswDuplicado()) {
                    String NAMESPACE_CAMBIAR_PASSWORD = "http://tempuri.org/";
                    String URL_CAMBIAR_PASSWORD = Global.WS;
                    String METHOD_NAME_CAMBIAR_PASSWORD = "UPDATE_PASSWORD";
                    String SOAP_ACTION_CAMBIAR_PASSWORD = "http://tempuri.org/UPDATE_PASSWORD";

                    SoapObject request_CAMBIAR_PASSWORD = new SoapObject(NAMESPACE_CAMBIAR_PASSWORD, METHOD_NAME_CAMBIAR_PASSWORD);
                    request_CAMBIAR_PASSWORD.addProperty("Passw", strNuevoPassword);
                    request_CAMBIAR_PASSWORD.addProperty("PasswAnterior", strPssAnterior);
                    request_CAMBIAR_PASSWORD.addProperty("Email", Global.USUARIO);

                    SoapSerializationEnvelope envelope_CAMBIAR_PASSWORD = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope_CAMBIAR_PASSWORD.dotNet = true;
                    envelope_CAMBIAR_PASSWORD.setOutputSoapObject(request_CAMBIAR_PASSWORD);

                    HttpTransportSE transporte_CAMBIAR_PASSWORD = new HttpTransportSE(URL_CAMBIAR_PASSWORD);
                    numRegistro = 0;
                    try {
                        transporte_CAMBIAR_PASSWORD.call(SOAP_ACTION_CAMBIAR_PASSWORD, envelope_CAMBIAR_PASSWORD);
                        SoapPrimitive resultado_xml = (SoapPrimitive) envelope_CAMBIAR_PASSWORD.getResponse();
                        String res = resultado_xml.toString();
                        if (res.equals("1")) {
                           numRegistro = Integer.parseInt(res.toString());
                        }
                    } catch (Exception ex) { }
                    bolEnviarEmail=true;
                    if (numRegistro > 0) {
                            if (CRUD_SQLi_CambiarPassword()) {
                                    if(MandarEmail_CambiarPassword()) {
                                        Global.STATUS_PROCESO = "";
                                        bResult = true;
                                    }else{
                                        Global.STATUS_PROCESO = "ERROR_MODIFICAR_MOBIL";
                                        bResult = false;
                                    }
                                }
                        } else {
                            Global.STATUS_PROCESO = "ERROR_MODIFICAR";
                            bResult = false;
                        }
                }else{
                    Global.STATUS_PROCESO = "ERROR_PASSWORD_DUPLICADO";
                    bResult = false;
                }

            } catch (Throwable se) {
                se.printStackTrace();
                se.toString();
                bResult = false;
                Global.STATUS_PROCESO = "ERROR_CONEXION";
            }

            if(bResult)
                return true;
            else
                return false;
        }

        @Override
        protected void onPostExecute(Boolean bResult)
        {
            pb.setCanceledOnTouchOutside(true);
            try {
                pb.dismiss();

                if(bResult) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_password_exitoso), Toast.LENGTH_LONG).show();
                    Intent i = new Intent(cls_login.this, cls_menu.class);
                    startActivity(i);
                 }else if(!bResult) {
                        if(Global.STATUS_PROCESO.equals("ERROR_CONEXION"))
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_sincronizacion), Toast.LENGTH_LONG).show();
                        else if(Global.STATUS_PROCESO.equals("ERROR_MODIFICAR"))
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_modificar_password), Toast.LENGTH_LONG).show();
                        else if(Global.STATUS_PROCESO.equals("ERROR_MODIFICAR_MOBIL"))
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_modificar_password_Mobil), Toast.LENGTH_LONG).show();
                        else if(Global.STATUS_PROCESO.equals("ERROR_PASSWORD_DUPLICADO"))
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_password_duplicado), Toast.LENGTH_LONG).show();
                    }
            } catch (Exception ex) {  ex.printStackTrace();}
        }
    }

    public class validarAcceso_en_SQLite extends AsyncTask<String, String, Boolean> {
        Boolean bResult = false;
        @Override
        protected void onPreExecute() {
            try {
                pb.setTitle(getResources().getString(R.string.str_esperar));
                pb.setMessage(getResources().getString(R.string.str_validando_acceso));
                pb.setCanceledOnTouchOutside(false);
                pb.show();
            } catch (Exception c) {
                System.out.println("Error: " + c);
            }
        }

        @Override
        protected Boolean doInBackground(String... variables) {
            String sUsuario = variables[0], sPass = variables[1];

            try {
                Thread.sleep(1000);
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }

            // Single quotes are doubled so the values stay inside their SQL string literals.
            String strSQL = "SELECT * FROM CT_RENOVADOR " +
                    "WHERE Email = '" + sUsuario.trim().replace("'", "''") + "'  AND Passw = '" + sPass.trim().replace("'", "''") + "'  and  idEstatus =1 ";

            Cursor cursor = manager.RegresaRegistros(strSQL);
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                cursor.getString(cursor.getColumnIndex("Email"));
                numRegistro_Dispositivo = cursor.getCount();
                Global.PARAM_1 = String.valueOf(cursor.getString(cursor.getColumnIndex("PassNvo")));
                Global.NOMBREUSUARIO = cursor.getString(cursor.getColumnIndex("NombreResponsable"));
                Global.IDUSUARIO = Integer.parseInt(cursor.getString(cursor.getColumnIndex("idRenovadorBD")));
                Global.IDPAIS = Integer.parseInt(cursor.getString(cursor.getColumnIndex("idPais")));
                Global.EMAIL = sUsuario.trim();
                bResult = true;
                if(bResult)
                    GuardaParametro_UltimoUsuarioRegistrado();
            } else
                bResult = false;

            if(bResult)
                return true;
            else
                return false;
        }

        @Override
        protected void onPostExecute(Boolean bResult) {
            pb.setCanceledOnTouchOutside(true);
            try {
                pb.dismiss();
                if (bResult) {
                    Intent i = new Intent(cls_login.this, cls_menu.class);
                    startActivity(i);
                }
                if (!bResult) {
                    edtNombreUsuario.setText("");
                    edtPassword.setText("");
                    edtNombreUsuario.setFocusable(true);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_usuario_no_registrado), Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private class Task_Catalogo_Base extends AsyncTask<String, Integer,Boolean> {
        @Override
        protected void onPostExecute(Boolean result) {
            if (result){ Toast.makeText(getApplicationContext(), "Catálogos sincronizados.", Toast.LENGTH_LONG).show();
            }else{ Toast.makeText(getApplicationContext(), "Error al sincronizar catálogos.", Toast.LENGTH_LONG).show(); }
        }
    }

    public class validarVersion extends AsyncTask<String, String, Boolean> {
        Boolean bResult = false;
        @Override
        protected void onPreExecute() {
            try {
                pb.setTitle(getResources().getString(R.string.str_esperar));
                pb.setMessage("Validando versión.");
                pb.setCanceledOnTouchOutside(false);
                pb.show();
            } catch (Exception c) {
                System.out.println("Error: " + c);
            }
        }

        @Override
        protected Boolean doInBackground(String... variables) {
            try {
                Thread.sleep(1000);
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }
            if(bResult)
                return true;
            else
                return false;
        }

        @Override
        protected void onPostExecute(Boolean bResult) {
            pb.setCanceledOnTouchOutside(true);
            try {
                pb.dismiss();
                if (!bResult) {
                    edtNombreUsuario.setText("");
                    edtPassword.setText("");
                    edtNombreUsuario.setFocusable(true);
                    Toast.makeText(getApplicationContext(), "No se pudo validar la versión.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
