package com.example.appic;

import android.app.Dialog;
import android.content.res.Configuration;
import android.database.Cursor;
import android.text.Html;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import java.util.Locale;

public class cls_login extends AppCompatActivity
{
    DBM manager;
    private _daoRenovador daoRenovador;

    private static Boolean boolSincronizaDispositivo;
    private static String strNuevoPassword, strEmailPassword, strPssAnterior;
    private static Boolean boolBorrarCampos;
    public static Integer numRegistro_Dispositivo, numRegistro;
    private static _eRenovador renovador;
    private Dialog dialogoRecuperarPassword;
    private EditText edtNombreUsuario;

    //region METODO_DP CAMBIO DE PASSWORD.
    void DialogoCambioPassword() {
        final Dialog dialogoPassword = new Dialog(this);
        dialogoPassword.setCancelable(true);
        dialogoPassword.setContentView(R.layout.ly_cambiopassword_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialogoPassword.getWindow().getAttributes());
        layoutParams.width = Global.DISPLAY_WIDTH - Global.MARGEN_DISPLAY_WIDTH;
        layoutParams.height = Global.DISPLAY_HEIGHT - 280 - Global.MARGEN_DISPLAY_HEIGHT;
        layoutParams.x = 1;
        layoutParams.y = 1;
        dialogoPassword.getWindow().setAttributes(layoutParams);
        dialogoPassword.show();

        // DELCARACION DE VARIABLES.
        final boolean[] esVisibleNuevoPassword = new boolean[1];
        final boolean[] esVisibleConfirmarPassword = new boolean[1];

        // CAPTURA DE CONTROLES.
        final TextView txtResponsable = (TextView) dialogoPassword.findViewById(R.id.txtResponsable);
        final TextView txtNuevoPasswordLabel = (TextView) dialogoPassword.findViewById(R.id.txtNuevoPassword);
        final TextView txtConfirmarPasswordLabel = (TextView) dialogoPassword.findViewById(R.id.txtConfirmarPassword);
        final EditText edtNuevoPassword = (EditText) dialogoPassword.findViewById(R.id.edtNuevoPassword);
        final EditText edtConfirmarPassword = (EditText) dialogoPassword.findViewById(R.id.edtConfirmarPassword);
        final Button btnCambiarPassword = (Button) dialogoPassword.findViewById(R.id.btnCambiarPassword);
        final Button btnCancelarPassword = (Button) dialogoPassword.findViewById(R.id.btnCancelarPassword);

        // VALORES POR OMISION.
        esVisibleNuevoPassword[0] = false;
        esVisibleConfirmarPassword[0] = false;

        //region CONFIGURACION DE CONTROLES Y FUENTES DE LETRAS.
        txtResponsable.setText("BIENVENIDO  " + Global.NOMBREUSUARIO);
        //endregion

        // EVENTOS DE LOS CONTROLES DEL DIALOGO DE REGISTRO
        edtNuevoPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    hideKeyboard(view);
                }
            }
        });

        edtConfirmarPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    hideKeyboard(view);
                }
            }
        });

        edtNuevoPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!esVisibleNuevoPassword[0]) {
                    edtNuevoPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    int img = R.drawable.ic_passsword;
                    edtNuevoPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, img, 0);
                    esVisibleNuevoPassword[0] = true;
                } else {
                    edtNuevoPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    int img = R.drawable.ic_password_disabled;
                    edtNuevoPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, img, 0);
                    esVisibleNuevoPassword[0] = false;
                }

            }
        });

        edtConfirmarPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!esVisibleConfirmarPassword[0]) {
                    edtConfirmarPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    int img = R.drawable.ic_passsword;
                    edtConfirmarPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, img, 0);
                    esVisibleConfirmarPassword[0] = true;
                } else {
                    edtConfirmarPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    int img = R.drawable.ic_password_disabled;
                    edtConfirmarPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, img, 0);
                    esVisibleConfirmarPassword[0] = false;
                }

            }
        });

        btnCambiarPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean bRegistrar = true;
                String sMensaje = "";
                if (edtNuevoPassword.getText().toString().trim().equals("")) {
                    bRegistrar = false;
                    sMensaje = getResources().getString(R.string.str_error_nuevo_password);
                } else if (edtConfirmarPassword.getText().toString().equals("")) {
                    bRegistrar = false;
                    sMensaje = getResources().getString(R.string.str_error_confirmar_password);
                } else if (!edtNuevoPassword.getText().toString().trim().equals(edtConfirmarPassword.getText().toString())) {
                    bRegistrar = false;
                    sMensaje = getResources().getString(R.string.str_error_password_diferente);
                }

                if (!bRegistrar) {
                    Toast.makeText(getApplicationContext(), sMensaje, Toast.LENGTH_LONG).show();
                } else {
                    if (Utils.EstadoRed(getApplicationContext())) {
                        strPssAnterior = Global.PSS;
                        strNuevoPassword = edtNuevoPassword.getText().toString().trim();
                        (new cls_login.cambiarPassword()).execute("", "");
                        if (boolBorrarCampos) {
                            edtNuevoPassword.setText("");
                            edtConfirmarPassword.setText("");
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_sin_senal), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        btnCancelarPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoPassword.dismiss();
            }
        });
    }
    //endregion

    //region METODO_DP_RECUPERAR PASSWORD.
    void DialogoRecuperarPassword() {
        dialogoRecuperarPassword = new Dialog(this);
        dialogoRecuperarPassword.setCancelable(true);
        dialogoRecuperarPassword.setContentView(R.layout.ly_recuperarpassword_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialogoRecuperarPassword.getWindow().getAttributes());
        layoutParams.width = Global.DISPLAY_WIDTH - Global.MARGEN_DISPLAY_WIDTH;
        layoutParams.height = Global.DISPLAY_HEIGHT - Global.MARGEN_DISPLAY_HEIGHT;
        layoutParams.x = 1;
        layoutParams.y = 1;
        dialogoRecuperarPassword.getWindow().setAttributes(layoutParams);
        dialogoRecuperarPassword.show();

        // CAPTURA DE CONTROLES.
        final TextView txtResponsable = (TextView) dialogoRecuperarPassword.findViewById(R.id.txtResponsable);
        final TextView txtEmailLabel = (TextView) dialogoRecuperarPassword.findViewById(R.id.txtEmail);
        final EditText edtEmail = (EditText) dialogoRecuperarPassword.findViewById(R.id.edtEmail);
        final Button btnRecuperarPassword = (Button) dialogoRecuperarPassword.findViewById(R.id.btnRecuperarPassword);
        final Button btnCancelarPassword = (Button) dialogoRecuperarPassword.findViewById(R.id.btnCancelarPassword);

        // CONFIGURACION DE CONTROLES Y FUENTES DE LETRAS.
        txtResponsable.setText("BIENVENIDO  " + Global.NOMBREUSUARIO);

        // EVENTOS DE LOS CONTROLES DEL DIALOGO DE REGISTRO
        edtEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    hideKeyboard(view);
                }
            }
        });

        btnRecuperarPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean bRegistrar = true;
                String sMensaje = "";
                edtEmail.getText().toString();

                if (edtEmail.getText().toString().trim().equals("")) {
                    bRegistrar = false;
                    sMensaje = getResources().getString(R.string.str_error_nuevo_password);
                }

                if (!bRegistrar) {
                    Toast.makeText(getApplicationContext(), sMensaje, Toast.LENGTH_LONG).show();
                } else {
                    if (Utils.EstadoRed(getApplicationContext())) {
                        strEmailPassword = edtEmail.getText().toString().trim();
                        (new recuperarPassword()).execute("", "");
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_sin_senal), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        btnCancelarPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoRecuperarPassword.dismiss();
            }
        });
    }
    //endregion

    //region DIALOGO DE LA VERSION DE LA APP.
    void DialogoVersion() {
        final Dialog dialogo = new Dialog(this);
        dialogo.setCancelable(true);
        dialogo.setContentView(R.layout.ly_avisoversion_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialogo.getWindow().getAttributes());
        layoutParams.width = Global.DISPLAY_WIDTH - Global.MARGEN_DISPLAY_WIDTH;
        layoutParams.height = Global.DISPLAY_HEIGHT - Global.MARGEN_DISPLAY_HEIGHT;
        layoutParams.x = 1;
        layoutParams.y = 1;
        dialogo.getWindow().setAttributes(layoutParams);
        dialogo.show();

        //capturar controles de pantalla
        Button btnAceptar = (Button) dialogo.findViewById(R.id.btnAceptarAvisoVersion);
        TextView txtAviso = (TextView) dialogo.findViewById(R.id.txtAvisoVersion);
        txtAviso.setText(Html.fromHtml("Se ha liberado una nueva versión, por favor actualiza la aplicación."));

        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogo.dismiss();
            }
        });
    }
    //endregion

    // METODOS DE USO GENERAL.

    //region CARGAR IDIOMA APP.
    public void cargarUsuarioIdioma() {
        try {
            String strSQL = "SELECT Valor,Parametro FROM CT_PARAMETROS WHERE  Parametro in('UsuarioRegistrado','Idioma')";
            Cursor cursor = manager.RegresaRegistros(strSQL);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
                while (!cursor.isAfterLast()) {
                    if (cursor.getString(cursor.getColumnIndex("Parametro")).equals("UsuarioRegistrado"))
                        Global.NOMBREUSUARIOANTERIOR = cursor.getString(cursor.getColumnIndex("Valor"));
                    if (cursor.getString(cursor.getColumnIndex("Parametro")).equals("Idioma"))
                        Global.IDIOMA = cursor.getString(cursor.getColumnIndex("Valor"));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.toString();
        }

    }
    //endregion

    //region GUARDAR PARAMETRO DE IDIOMA.
    private void Guardar_Param_Idioma() {
        try {
            String sSQL = "UPDATE CT_PARAMETROS SET Valor = '" + Global.IDIOMA + "'  WHERE  Parametro ='Idioma' ;";
            manager.ABC(sSQL);
        } catch (Exception e) {
            e.toString();
        }
    }
    //endregion

    //region CAMBIAR IDIOMA DE APP.
    private void CambiarIdiomaApp(){
        Locale locale = new Locale(Global.IDIOMA);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
    //endregion

    //region METODO PARA VALIDAR USUARIO Y CONTRASEÑA
    private Boolean validaAcceso_en_Dispositivo(String sUsuario, String Pass) {
        try {
            Boolean bValida = false;
            // Las comillas simples se duplican para no romper el literal SQL.
            final Cursor cursor = manager.RegresaRegistros("SELECT * FROM CT_RENOVADOR WHERE Email = '" + sUsuario.trim().replace("'", "''") + "' AND Passw = '" + Pass.trim().replace("'", "''") + "'");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                numRegistro_Dispositivo = cursor.getCount();
                Global.NOMBREUSUARIO = cursor.getString(cursor.getColumnIndex("NombreResponsable"));
                Global.IDUSUARIO = Integer.parseInt(cursor.getString(cursor.getColumnIndex("idRenovadorBD")));
                Global.IDPAIS = Integer.parseInt(cursor.getString(cursor.getColumnIndex("idPais")));
                bValida = true;
            }

            Boolean hayRegistros = (numRegistro > 0);
            Boolean noHayRegistrosLocales = (numRegistro_Dispositivo == 0);

            if (hayRegistros & noHayRegistrosLocales) {
                bValida = CRUD_SQLi();
                if (boolSincronizaDispositivo) {
                    SincronizarDatos_SQLi();
                }
            }

            //ALMACENAR EL ULTIMO USUARIO REGISTRADO.
            if (bValida) {
                GuardaParametro_UltimoUsuarioRegistrado();
            }

            return bValida;
        } catch (Exception e) {
            return false;
        }
    }


    private Boolean CRUD_SQLi() {
        try {
            Boolean bValida = false;
            Boolean bolAgregarRegistro = true;
            Boolean bolResult = false;
            String strSQL = "SELECT COUNT(0) AS  Registros  FROM CT_RENOVADOR " +
                    "WHERE idRenovadorBD=" + Global.IDUSUARIO + " AND Email='" + edtNombreUsuario.getText().toString().trim().replace("'", "''") + "' ";
            Cursor cursor = manager.RegresaRegistros(strSQL);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int r = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Registros")));
                if (r > 0) {
                    bolAgregarRegistro = false;
                }
            }
            if (bolAgregarRegistro) {
                daoRenovador = new _daoRenovador(this);
                bolResult = daoRenovador.insertar(renovador);
                if (bolResult) {
                    numRegistro_Dispositivo = 1;
                    Global.NOMBREUSUARIO = renovador.getNombreResponsable();
                    Global.IDUSUARIO = renovador.getIdRenovadorBD();
                    Global.IDPAIS = renovador.getIdPais();
                    bValida = true;
                }
            } else {
                bValida = true;
            }
            return bValida;
        } catch (Exception e) {
            return false;
        }
    }
    //endregion
}
