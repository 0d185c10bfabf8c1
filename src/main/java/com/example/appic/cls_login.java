package com.example.appic;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Login screen. It resets the session values in Global, settles the app language, reads device
 * data and sends credentials to remote or local validation depending on network state.
 */
public class cls_login extends AppCompatActivity {

    //region Instancias
    public static cls_login activity_llamadas;
    Context context;
    private ProgressDialog pb;
    private EditText edtNombreUsuario, edtPassword;
    DBM manager;
    private Button btnLogin;
    private TextView txtCrearRegistro, txtRecuperarPassword;
    public static Integer numRegistro = 0;
    public static Integer numRegistro_Dispositivo = 0;
    private _daoRenovador daoRenovador;
    private static _eRenovador renovador;
    private boolean esVisiblePassword;
    /**
     * Intent extra key that tells cls_renovador which screen opened it.
     */
    public static final String strTipoExtra = "cTipo";
    //endregion

    //region Variables
    //En el Login se validan y se muestran las versiones
    private static Boolean bolCatalogosBase = false;
    private static String strNuevoPassword = "";
    private static String strEmailPassword = "";
    private static String strPssAnterior = "";
    private static String strFechaRegistro = "";
    private static String strPassNvo = "";
    /**
     * This copies bolCatalogosBase's value, false, once at class load. Later changes to
     * bolCatalogosBase are not seen here.
     */
    private static Boolean boolBorrarCampos = bolCatalogosBase;
    private TextView txtVersion;
    private Dialog dialogoRecuperarPassword;
    private Boolean bolEnviarEmail;
    private static Boolean boolSincronizaDispositivo = bolCatalogosBase;

    //obteniendo las versiones
    private static String strFabricante = "";
    private static String strModelo = "";
    private static String strMAC = "";
    private static String strVersion = "";

    //para comparar con los datos guardados en el registro
    private static String strFabricanteBD = "";
    private static String strModeloBD = "";
    private static String strMACBD = "";
    private static String strVersionBD = "";

    private static int intDispositivo = 0;
    //endregion

    public static cls_login getmInstanceActivity(){
        // Returns the instance from the latest onCreate, or null if none has run yet.
        return activity_llamadas;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            //Controla DarkMode
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }catch (Exception e){
            e.toString();
        }

        context = this;
        activity_llamadas = this;

        // Session values in Global are cleared on every login screen creation, so nothing from a
        // previous user carries over into this one.
        Global.IDIOMA = "";
        Global.IDIOMA_APP = "";

        Global.IDPAIS = 0;
        Global.IDUSUARIO = 0;

        Global.IDFLOTABD = 0;
        Global.IDPILABD = 0;
        Global.IDFLOTA = 0;


        Global.FLOTA = "";
        Global.IDPILA = 0;

        Global.EMAIL = "";
        Global.NOMBREUSUARIOANTERIOR = "";

        manager = new DBM(this);

        new Task_Catalogo_Base().execute();

        //region Cargar Idioma
        //permite inicializar el idioma desde que se inicia la aplicación
        cargarUsuarioIdioma();

        // With no stored language, Spanish becomes the default and is saved, so later launches
        // find a value.
        if (Global.IDIOMA.equals("")){
            Global.IDIOMA = "es";

            Guardar_Param_Idioma();
        }

        CambiarIdiomaApp();

        // Only "es" and "en" map to a locale code. Any other language leaves IDIOMA_APP as the
        // empty string set above.
        if (Global.IDIOMA.equals("es"))
            Global.IDIOMA_APP = "es_ES";
        else if (Global.IDIOMA.equals("en"))
            Global.IDIOMA_APP = "en_US";

        //endregion

        setContentView(R.layout.ly_login);
        getSupportActionBar().hide();

        //Calculo el tamaño de la resolución de pantalla del dispositivo
        calculaResolucionMovil();

        obtenerMAC();

        pb = new ProgressDialog(this);
        edtNombreUsuario = (EditText) findViewById(R.id.edtNombreUsuario);
        edtPassword = (EditText) findViewById(R.id.edtPassword);
        txtCrearRegistro = (TextView) findViewById(R.id.txtCrearRegistro);
        txtRecuperarPassword = (TextView) findViewById(R.id.txtRecuperarPassword);
        txtVersion = (TextView) findViewById(R.id.txtVersion);
        btnLogin = (Button) findViewById(R.id.btnLogin);

        //Si guardo el nombre de usuario anterior lo muestro
        if (!Global.NOMBREUSUARIOANTERIOR.equals("")){
            // The literal "anyType{}" counts as no saved name, so that text never appears in the
            // user field.
            if (Global.NOMBREUSUARIOANTERIOR.equals("anyType{}")){
                Global.NOMBREUSUARIOANTERIOR = "";
            }
            edtNombreUsuario.setText(Global.NOMBREUSUARIOANTERIOR);
        }

        esVisiblePassword = false;

        edtNombreUsuario.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Si el EditText pierde el foco, oculta el teclado
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        edtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Si el EditText pierde el foco, oculta el teclado
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        edtPassword.setOnClickListener(new View.OnClickListener() { //Habilita y deshabilita el uso del password
            @Override
            public void onClick(View v) {
                // After each click, a true flag means the text is masked with the ic_passsword
                // icon. A false flag means it is shown as plain text with the disabled icon.
                if (esVisiblePassword == false) {
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    int img = R.drawable.ic_passsword;
                    edtPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, img, 0);
                    esVisiblePassword = true;
                } else {
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    int img = R.drawable.ic_password_disabled;
                    edtPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, img, 0);
                    esVisiblePassword = false;
                }
            }
        });

        txtCrearRegistro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DialogoCodicionesUso();
                } catch (Exception c) {
                    System.out.println("Error: " + c);
                }
            }
        });

        txtRecuperarPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DialogoRecuperarPassword();
                } catch (Exception c) {
                    System.out.println("Error: " + c);
                }
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed and written to Global before validation, so
                // whitespace-only input counts as empty.
                Global.USUARIO = edtNombreUsuario.getText().toString().trim();
                Global.PSS = edtPassword.getText().toString().trim();

                if (!Global.USUARIO.equals("") && !Global.PSS.equals("")) {

                    // With a network, credentials are checked remotely; without one, only against
                    // the local database.
                    if (Utils.EstadoRed(getApplicationContext())) {
                        //Existe señal de red, valida en SQL
                        new validarAcceso_en_SQL().execute(Global.USUARIO, Global.PSS);
                    } else {
                        //No existe señal de red, valida solo en la base de datos local
                        new validarAcceso_en_SQLite().execute(Global.USUARIO, Global.PSS);
                    }
                }else{
                    // The two checks are independent, so an empty user and an empty password each
                    // get their own toast.
                    if (Global.USUARIO.equals("")){
                        edtNombreUsuario.setFocusable(true);
                        Toast.makeText((getApplicationContext()), getResources().getString(R.string.str_error_usuario), Toast.LENGTH_LONG).show();
                    }

                    if(Global.PSS.equals("")){
                        edtPassword.setFocusable(true);
                        Toast.makeText((getApplicationContext()), getResources().getString(R.string.str_error_password), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        txtVersion.setText(Global.VERSION);
        txtVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Utils.EstadoRed(getApplicationContext())) {
                        Toast.makeText((getApplicationContext()), getResources().getString(R.string.str_con_senal), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText((getApplicationContext()), getResources().getString(R.string.str_sin_senal), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception c) {
                    System.out.println("Error: " + c);
                }
            }
        });

        boolean boolresult = FUN_validaversion();
        if (boolresult){
            DialogoVersion();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void calculaResolucionMovil(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        //Obtengo la resolución horizontal y vertical de los dispositivos móviles
        Global.DISPLAY_WIDTH = displayMetrics.widthPixels;
        Global.DISPLAY_HEIGHT = displayMetrics.heightPixels;
        // Default margin is 50 px. For example, a 1080 px wide screen keeps 50, a 720 px one gets
        // 10, and a 320 px one keeps 50.
        Global.MARGEN_DISPLAY_WIDTH = 50;
        Global.MARGEN_DISPLAY_HEIGHT = 50;

        //Para anchos entre 321 y 800 pixeles se usan margenes menores
        if(!(Global.DISPLAY_WIDTH<=320) & !(Global.DISPLAY_WIDTH>800)){
            Global.MARGEN_DISPLAY_WIDTH = 10;
            Global.MARGEN_DISPLAY_HEIGHT = 10;
        }
    }

    private void obtenerMAC() {
        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();

        strFabricante = Build.MANUFACTURER;
        strModelo = Build.MODEL;
        strMAC = info.getMacAddress();
        strVersion =Build.VERSION.RELEASE;
    }

    /**
     * Returns "" for null or empty input. "hola" becomes "Hola", while "Hola" and "1abc" come back
     * unchanged.
     */
    private String primeraLetraMayuscula(String cadena) {
        if (cadena == null || cadena.length() == 0) {
            return "";
        }

        char primeraLetra = cadena.charAt(0);

        if (Character.isUpperCase(primeraLetra)) {
            return cadena; // La primera letra ya está en mayúscula
        } else {
            return Character.toUpperCase(primeraLetra) + cadena.substring(1);
        }
    }

    private static final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;

    /**
     * Copies the app database file into the public Downloads directory.
     */
    public void BD_backup() throws IOException{
        try {
            // The ddMMyyyy_HHmmss stamp is appended after ".db", so each backup name ends with the
            // time and not the extension. Backups taken in different seconds never overwrite each
            // other.
            String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());


            File dbFile = new File("/data/data/com.example.appic/databases/APPIC.db");
            FileInputStream fis = new FileInputStream(dbFile);

            String directorio = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();

            File d = new File(directorio);
            // mkdir creates only the last directory level and fails silently if a parent is
            // missing.
            if (!d.exists()) {
                d.mkdir();
            }

            String outFileName = directorio + "/" + "APPIC.db" + timeStamp;


            OutputStream output = new FileOutputStream(outFileName);
            // Transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read returns -1 at end of file.
            while ((length = fis.read(buffer)) > 0) {

                output.write(buffer, 0, length);
            }
            // Close and clear the streams
            output.flush();
            output.close();
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
            e.toString();

        }

    }

    /**
     * Shows the terms dialog. Accepting opens cls_renovador with cTipo "LOGIN"; declining only
     * closes the dialog.
     */
    void DialogoCodicionesUso(){
        final Dialog dialogo = new Dialog(this);
        dialogo.setCancelable(true);
        dialogo.setContentView(R.layout.ly_avisoprovacidad_dialog);

        //Establecemos el tamaño del dialogo
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogo.getWindow().getAttributes());
        // Sizes depend on calculaResolucionMovil having run in onCreate. For example, a 720x1280
        // screen with 10 px margins gives a 710x1270 dialog.
        lp.width = (Global.DISPLAY_WIDTH-Global.MARGEN_DISPLAY_WIDTH);
        lp.height = (Global.DISPLAY_HEIGHT-Global.MARGEN_DISPLAY_HEIGHT);
        lp.x = 1;
        lp.y= 1;
        dialogo.getWindow().setAttributes(lp);

        dialogo.show();

        Button btnDeclinar = (Button) dialogo.findViewById(R.id.btnDeclinar);
        Button btnAceptar = (Button) dialogo.findViewById(R.id.btnAceptar);
        TextView txtAviso = (TextView) dialogo.findViewById((R.id.txtAviso));
        txtAviso.setText(Html.fromHtml(getString(R.string.str_noticia_body)));
        btnDeclinar.setText(Html.fromHtml(getString(R.string.str_decline)));

        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context,cls_renovador.class);
                String cTipo = "LOGIN";
                i.putExtra(strTipoExtra,cTipo);
                // The activity is started before the dialog is dismissed. The dialog still belongs
                // to this screen, which stays on the back stack.
                startActivity(i);
                dialogo.dismiss();
            }
        });

        btnDeclinar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogo.dismiss();
            }
        });
    }

}
