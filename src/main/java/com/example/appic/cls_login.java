package com.example.appic;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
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
import androidx.core.app.NotificationCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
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

/**
 * Login screen. It resets the session values in Global, settles the app language, reads device
 * data and sends credentials to remote or local validation depending on network state.
 *
 * Activity whose sync method pulls fleet data from the SOAP service at Global.WS into local tables
 * through the _dao classes.
 *
 * This activity holds the DBM used by its inner task. The task fills the local catalog tables from
 * the web service when none are present yet.
 *
 * Pantalla de login de la aplicación.
 *
 * <p>Valida el acceso del renovador contra el servicio SOAP usando un {@link AsyncTask}.
 */
public class cls_login extends AppCompatActivity {

    //region Instancias
    public static cls_login activity_llamadas;
    /**
     * Set to this activity in onCreate. The dialog listeners use it to build Intents, and
     * SincronizarDatos_SQLi passes it to every _dao it creates.
     */
    Context context;
    /**
     * One progress dialog is shared by every AsyncTask in this class. Each onPreExecute sets its
     * title and message and shows it, and each onPostExecute dismisses it, so two tasks running at
     * the same time drive the same dialog.
     */
    private ProgressDialog pb;
    private EditText edtNombreUsuario, edtPassword;
    /**
     * Database helper created in onCreate. Task_Catalogo_Base assigns a new DBM built on the
     * application context to this same field from its background thread, so which instance later
     * calls use depends on when that assignment runs.
     */
    DBM manager;
    private Button btnLogin;
    private TextView txtCrearRegistro, txtRecuperarPassword;
    /** Primer valor devuelto por SELECT_LOGIN; mayor que cero si el usuario existe. */
    public static Integer numRegistro = 0;
    /**
     * Counts CT_RENOVADOR rows accepted for the user being validated. validaAcceso_en_Dispositivo
     * resets it to 0 and sets it to the cursor count on a match, and CRUD_SQLi sets it to 1 after
     * an insert. Zero means the device holds no accepted row for the user.
     */
    public static Integer numRegistro_Dispositivo = 0;
    /**
     * Instantiated only inside CRUD_SQLi, immediately before it inserts the renovador record that
     * came from the server.
     */
    private _daoRenovador daoRenovador;
    // Objetos de la clase _eRenovador
    private static _eRenovador renovador;
    /**
     * Flipped by each tap on the password field. While false, the next tap masks the text and
     * shows ic_passsword. While true, the next tap reveals it again and shows
     * ic_password_disabled.
     */
    private boolean esVisiblePassword;
    /**
     * Intent extra key under which DialogoCodicionesUso passes the value "LOGIN" to cls_renovador.
     */
    public static final String strTipoExtra = "cTipo";
    //endregion

    //region Variables
    //En el Login se validan y se muestran las versiones
    private static Boolean bolCatalogosBase = false;
    /**
     * New password typed in the change dialog. It is read on the background thread by
     * validaPasswDuplicado and by the UPDATE_PASSWORD request, and CRUD_SQLi_CambiarPassword
     * hashes it into CT_RENOVADOR.
     */
    private static String strNuevoPassword = "";
    /**
     * Address typed in the recovery dialog. The same value is the SOAP Email parameter, the WHERE
     * value of the local update and the recipient of the recovery e-mail.
     */
    private static String strEmailPassword = "";
    /**
     * Copy of Global.PSS, the password typed at login, taken when the change dialog is submitted.
     * It goes to the server as PasswAnterior, and its hash is stored locally as PassAnterior.
     */
    private static String strPssAnterior = "";
    /**
     * Assigned from SELECT_LOGIN property 11 during online login, and from the current date when
     * registra_DatosDispositivo builds its request.
     */
    private static String strFechaRegistro = "";
    /**
     * Temporary password produced by Utils.ClaveAcceso in recuperarPassword. The two recovery
     * helpers take a parameter with the same name, which hides this field inside their bodies.
     */
    private static String strPassNvo = "";
    /**
     * Initialized from bolCatalogosBase, which is already false here because it is declared above
     * and static initializers run in order. Only validaPasswDuplicado sets it to true and nothing
     * resets it, so once true the change dialog clears its two fields after every submit.
     */
    private static Boolean boolBorrarCampos = bolCatalogosBase;
    private TextView txtVersion;
    /**
     * Held as a field, unlike the other dialogs, so recuperarPassword.onPostExecute can close it
     * after a successful recovery.
     */
    private Dialog dialogoRecuperarPassword;
    private Boolean bolEnviarEmail;
    /**
     * Starts false, copied from bolCatalogosBase. validarAcceso_en_SQL sets it to true when
     * SELECT_LOGIN property 13 is non-zero or property 19 equals 4. validaAcceso_en_Dispositivo
     * then runs SincronizarDatos_SQLi after inserting a new local user. Being static, it stays
     * true for later logins in the same process.
     */
    private static Boolean boolSincronizaDispositivo = bolCatalogosBase;

    //obteniendo las versiones
    private static String strFabricante = "";
    /**
     * Build.MODEL of this device. When the account already has a registered device, it is compared
     * with strModeloBD.
     */
    private static String strModelo = "";
    /**
     * Wi-Fi MAC address read by obtenerMAC. It is compared with strMACBD when the account already
     * has a device, and is sent to INSERT_DATOSDISPOSITIVOS when it has none.
     */
    private static String strMAC = "";
    /**
     * Android release string from Build.VERSION.RELEASE. It is only sent to
     * INSERT_DATOSDISPOSITIVOS and is not compared.
     */
    private static String strVersion = "";

    //para comparar con los datos guardados en el registro
    private static String strFabricanteBD = "";
    /**
     * The device values the server holds for the account come from SELECT_LOGIN properties 14 to
     * 17. Only the MAC and the model among them take part in the device check.
     */
    private static String strModeloBD = "";
    private static String strMACBD = "";
    private static String strVersionBD = "";

    /**
     * SELECT_LOGIN property 18. Zero means the account has no device yet: the MAC and model checks
     * are skipped, and registra_DatosDispositivo records this device after a successful login.
     */
    private static int intDispositivo = 0;
    //endregion

    public static cls_login getmInstanceActivity(){
        // Returns the static reference that onCreate sets to the most recently created login
        // screen, or null before the first onCreate has run.
        return activity_llamadas;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the light theme for the whole process before the layout is inflated. Any
        // exception from the call is swallowed, so a failure here does not stop the screen from
        // opening.
        try {
            //Controla DarkMode
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }catch (Exception e){
            e.toString();
        }

        context = this;
        // Published for getmInstanceActivity. It is set before any task or dialog can call back
        // into this instance.
        activity_llamadas = this;

        // The session is reset on every creation of this screen. Returning to login therefore
        // starts from an empty language, user, country, fleet and e-mail.
        Global.IDIOMA = "";
        Global.IDIOMA_APP = "";

        Global.IDPAIS = 0;
        Global.IDUSUARIO = 0;

        // Fleet identifiers are cleared before SincronizarDatos_SQLi can set IDFLOTABD again. Its
        // string comparisons against IDFLOTA see the numeric 0 assigned here.
        Global.IDFLOTABD = 0;
        Global.IDPILABD = 0;
        Global.IDFLOTA = 0;


        Global.FLOTA = "";
        Global.IDPILA = 0;

        Global.EMAIL = "";
        // Cleared before cargarUsuarioIdioma reads the stored value. If the stored row is missing,
        // the field stays empty and the username box is not prefilled.
        Global.NOMBREUSUARIOANTERIOR = "";

        // The DBM must exist before cargarUsuarioIdioma reads CT_PARAMETROS through it a few lines
        // below.
        manager = new DBM(this);

        // The catalog download runs in the background while onCreate continues, so the language
        // read below does not wait for it.
        new Task_Catalogo_Base().execute();

        //region Cargar Idioma
        //permite inicializar el idioma desde que se inicia la aplicación
        cargarUsuarioIdioma();

        // When no language was read, Spanish is used and written back, so later launches find a
        // stored value.
        if (Global.IDIOMA.equals("")){
            Global.IDIOMA = "es";

            // Guardar_Param_Idioma only updates an existing Idioma row. Without that row the
            // default applies to this session but is not stored.
            Guardar_Param_Idioma();
        }

        // The locale is changed before setContentView so the layout inflates its strings from the
        // resources of the chosen language.
        CambiarIdiomaApp();

        // Maps the two-letter code to the tag kept in IDIOMA_APP: "es" gives "es_ES" and "en"
        // gives "en_US". Any other code leaves IDIOMA_APP empty, as reset above.
        if (Global.IDIOMA.equals("es"))
            Global.IDIOMA_APP = "es_ES";
        else if (Global.IDIOMA.equals("en"))
            Global.IDIOMA_APP = "en_US";

        //endregion

        setContentView(R.layout.ly_login);
        // Requires a theme that provides a support action bar. getSupportActionBar returns null
        // otherwise, and hide() would then throw.
        getSupportActionBar().hide();

        //Calculo el tamaño de la resolución de pantalla del dispositivo
        calculaResolucionMovil();

        // Device data is read once per screen creation, before any login compares it with the
        // values the server returns.
        obtenerMAC();

        // Built here but only shown by the AsyncTasks below.
        pb = new ProgressDialog(this);
        edtNombreUsuario = (EditText) findViewById(R.id.edtNombreUsuario);
        edtPassword = (EditText) findViewById(R.id.edtPassword);
        txtCrearRegistro = (TextView) findViewById(R.id.txtCrearRegistro);
        txtRecuperarPassword = (TextView) findViewById(R.id.txtRecuperarPassword);
        txtVersion = (TextView) findViewById(R.id.txtVersion);
        btnLogin = (Button) findViewById(R.id.btnLogin);

        //Si guardo el nombre de usuario anterior lo muestro
        if (!Global.NOMBREUSUARIOANTERIOR.equals("")){
            // "anyType{}" is the text ksoap2 produces for an empty SOAP element. A stored value of
            // that text is treated as no previous user.
            if (Global.NOMBREUSUARIOANTERIOR.equals("anyType{}")){
                Global.NOMBREUSUARIOANTERIOR = "";
            }
            // Prefills the user last saved by GuardaParametro_UltimoUsuarioRegistrado. The field
            // is only filled when a non-empty value was read from CT_PARAMETROS.
            edtNombreUsuario.setText(Global.NOMBREUSUARIOANTERIOR);
        }

        // With the flag false, the first tap on the password field masks its text.
        esVisiblePassword = false;

        // Both login fields close the soft keyboard when focus moves away from them.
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
                // When the flag is false, this branch masks the text with
                // PasswordTransformationMethod and sets the flag. The next tap takes the else
                // branch and shows the text with HideReturnsTransformationMethod, which only hides
                // line breaks.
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
                    // Opens the terms dialog; its accept button leads to the registration screen.
                    // Exceptions are only printed.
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
                    // Opens the recovery dialog, which asks for the account e-mail and starts
                    // recuperarPassword.
                    DialogoRecuperarPassword();
                } catch (Exception c) {
                    System.out.println("Error: " + c);
                }
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed values are stored in Global before any task starts. cambiarPassword
                // later reads Global.USUARIO and Global.PSS, so they must hold exactly what was
                // validated.
                Global.USUARIO = edtNombreUsuario.getText().toString().trim();
                Global.PSS = edtPassword.getText().toString().trim();

                // Both values must be non-empty after trimming; otherwise no task is started.
                if (!Global.USUARIO.equals("") && !Global.PSS.equals("")) {

                    // Chooses the validation path. With a network, the server decides and the
                    // local row is checked or created afterwards. Without one, only CT_RENOVADOR
                    // on the device is consulted.
                    if (Utils.EstadoRed(getApplicationContext())) {
                        //Existe señal de red, valida en SQL
                        new validarAcceso_en_SQL().execute(Global.USUARIO, Global.PSS);
                    } else {
                        //No existe señal de red, valida solo en la base de datos local
                        new validarAcceso_en_SQLite().execute(Global.USUARIO, Global.PSS);
                    }
                }else{
                    // The two empty checks are independent. With both fields empty, two toasts are
                    // queued one after the other.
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

        // Shows Global.VERSION. Tapping it only reports through a toast whether a network is
        // currently available.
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

        // The version call goes to the service, so it runs off the main thread like the other SOAP calls
        new AsyncTask<String, String, Boolean>() {
            @Override
            protected Boolean doInBackground(String... variables) {
                // FUN_validaversion returns true when the last SELECT_VERSION record holds a value
                // other than 1, and also when the request could not be built. Either case leads to
                // the version dialog.
                return FUN_validaversion();
            }

            @Override
            protected void onPostExecute(Boolean boolresult) {
                // The screen may have been closed while the service answered; a dialog needs it open
                if (boolresult && !isFinishing()){
                    // DialogoVersion needs the activity window, which is why the isFinishing test
                    // guards it.
                    DialogoVersion();
                }
            }
        }.execute();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    public void hideKeyboard(View view) {
        // Asks the input method service to close the soft keyboard attached to the view's window.
        // The view only supplies the window token.
        InputMethodManager inputMethodManager =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void calculaResolucionMovil(){
        // Reads the real pixel size of the default display. Every dialog in this class sizes
        // itself from these values minus the margins.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        //Obtengo la resolución horizontal y vertical de los dispositivos móviles
        Global.DISPLAY_WIDTH = displayMetrics.widthPixels;
        Global.DISPLAY_HEIGHT = displayMetrics.heightPixels;
        // Default margin of 50 pixels per axis, subtracted from the screen size in each dialog.
        Global.MARGEN_DISPLAY_WIDTH = 50;
        Global.MARGEN_DISPLAY_HEIGHT = 50;

        //Para anchos entre 321 y 800 pixeles se usan margenes menores
        if(!(Global.DISPLAY_WIDTH<=320) & !(Global.DISPLAY_WIDTH>800)){
            // The condition holds for widths 321 to 800. A 720x1280 screen gets 10-pixel margins,
            // so a full dialog is 710x1270. A width of 320 or less, or above 800 such as 1080,
            // keeps 50, giving 1030 pixels wide.
            Global.MARGEN_DISPLAY_WIDTH = 10;
            Global.MARGEN_DISPLAY_HEIGHT = 10;
        }
    }

    private void obtenerMAC() {
        // WifiManager is taken from the application context, and its current connection info
        // supplies the MAC address.
        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();

        // The manufacturer string is only sent to INSERT_DATOSDISPOSITIVOS. Only the model and the
        // MAC are compared with the server's copy.
        strFabricante = Build.MANUFACTURER;
        strModelo = Build.MODEL;
        strMAC = info.getMacAddress();
        strVersion =Build.VERSION.RELEASE;
    }

    private String primeraLetraMayuscula(String cadena) {
        // Null or empty input returns "". Otherwise only the first character is considered:
        // "flota" becomes "Flota", and "Flota" is returned unchanged.
        if (cadena == null || cadena.length() == 0) {
            return "";
        }

        char primeraLetra = cadena.charAt(0);

        // An input that already starts with a capital is returned as the same object, without
        // building a new string.
        if (Character.isUpperCase(primeraLetra)) {
            return cadena; // La primera letra ya está en mayúscula
        } else {
            return Character.toUpperCase(primeraLetra) + cadena.substring(1);
        }
    }

    private static final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;

    /**
     * Copies the app database file into the app's own Downloads folder on external storage (not the public one).
     */
    public void BD_backup() throws IOException{
        try {
            // A timestamp with second resolution is appended after the .db extension, so each
            // backup creates a new file instead of overwriting the previous one.
            String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());


            // Opens the database file by its absolute path inside the app's private data
            // directory.
            File dbFile = new File("/data/data/com.example.appic/databases/APPIC.db");
            FileInputStream fis = new FileInputStream(dbFile);

            // getExternalFilesDir is the app-specific external folder. It needs no storage
            // permission and is removed together with the app.
            String directorio = String.valueOf(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));

            File d = new File(directorio);
            // mkdir creates only the last path element. getExternalFilesDir usually creates the
            // folder itself, so this is a fallback.
            if (!d.exists()) {
                d.mkdir();
            }

            // The output name is the folder, a slash, "APPIC.db" and then the timestamp.
            String outFileName = directorio + "/" + "APPIC.db" + timeStamp;


            OutputStream output = new FileOutputStream(outFileName);
            // Transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            // FileInputStream.read returns -1 at end of file, which ends the loop. Data is copied
            // in 1024-byte chunks, and the last chunk writes only the bytes actually read.
            while ((length = fis.read(buffer)) > 0) {

                output.write(buffer, 0, length);
            }
            // Close and clear the streams
            output.flush();
            output.close();
            fis.close();
        } catch (IOException e) {
            // Failures are printed and swallowed, so callers never receive the IOException the
            // method declares.
            e.printStackTrace();
            e.toString();

        }

    }

    void DialogoCodicionesUso(){
        // Cancelable, so Back or a tap outside closes the terms dialog without accepting.
        final Dialog dialogo = new Dialog(this);
        dialogo.setCancelable(true);
        dialogo.setContentView(R.layout.ly_avisoprovacidad_dialog);

        //Establecemos el tamaño del dialogo
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window's current attributes so that only size and position change.
        lp.copyFrom(dialogo.getWindow().getAttributes());
        // The dialog covers the screen minus the margins, for example 1030x1870 on a 1080x1920
        // screen with 50-pixel margins.
        lp.width = (Global.DISPLAY_WIDTH-Global.MARGEN_DISPLAY_WIDTH);
        lp.height = (Global.DISPLAY_HEIGHT-Global.MARGEN_DISPLAY_HEIGHT);
        lp.x = 1;
        lp.y= 1;
        dialogo.getWindow().setAttributes(lp);

        dialogo.show();

        Button btnDeclinar = (Button) dialogo.findViewById(R.id.btnDeclinar);
        Button btnAceptar = (Button) dialogo.findViewById(R.id.btnAceptar);
        TextView txtAviso = (TextView) dialogo.findViewById((R.id.txtAviso));
        // The notice body and the decline label are HTML string resources, rendered through
        // Html.fromHtml.
        txtAviso.setText(Html.fromHtml(getString(R.string.str_noticia_body)));
        btnDeclinar.setText(Html.fromHtml(getString(R.string.str_decline)));

        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting opens cls_renovador with cTipo "LOGIN" under strTipoExtra. The dialog
                // is dismissed after startActivity, so the login screen stays underneath.
                Intent i = new Intent(context,cls_renovador.class);
                String cTipo = "LOGIN";
                i.putExtra(strTipoExtra,cTipo);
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

    //region METODO_DP CAMBIO DE PASSWORD.
    void DialogoCambioPassword() {
        // Shown only by validarAcceso_en_SQL.onPostExecute, when PARAM_1, taken from the server's
        // PassNvo, equals "1".
        final Dialog dialogoPassword = new Dialog(this);
        dialogoPassword.setCancelable(true);
        dialogoPassword.setContentView(R.layout.ly_cambiopassword_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialogoPassword.getWindow().getAttributes());
        layoutParams.width = Global.DISPLAY_WIDTH - Global.MARGEN_DISPLAY_WIDTH;
        // This dialog is 280 pixels shorter than the others. On a 720x1280 screen with 10-pixel
        // margins it is 710 wide and 1280 - 280 - 10 = 990 tall.
        layoutParams.height = Global.DISPLAY_HEIGHT - 280 - Global.MARGEN_DISPLAY_HEIGHT;
        layoutParams.x = 1;
        layoutParams.y = 1;
        dialogoPassword.getWindow().setAttributes(layoutParams);
        dialogoPassword.show();

        // DELCARACION DE VARIABLES.
        final boolean[] esVisibleNuevoPassword = new boolean[1];
        // One-element arrays let the anonymous listeners flip these flags, because local variables
        // captured by them must be effectively final.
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
        // Both fields start in the same state as the login password field, so the first tap on
        // either one masks it.
        esVisibleConfirmarPassword[0] = false;

        //region CONFIGURACION DE CONTROLES Y FUENTES DE LETRAS.
        txtResponsable.setText("BIENVENIDO  " + Global.NOMBREUSUARIO);
        //endregion

        // EVENTOS DE LOS CONTROLES DEL DIALOGO DE REGISTRO
        edtNuevoPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    // Each password field closes the keyboard when it loses focus, as the login
                    // fields do.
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
                // The same two-state toggle as the login field, kept separately for the new
                // password.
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
                // Toggle for the confirmation field. It is independent of the new-password field,
                // so the two can show different states.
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
                // Checks run in order and stop at the first failure: empty new password, then
                // empty confirmation, then mismatch. Only one message is shown.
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
                    // A password change needs the server, so without a network only a toast is
                    // shown.
                    if (Utils.EstadoRed(getApplicationContext())) {
                        // Values reach the task through static fields rather than execute
                        // arguments. The two "" arguments are never read by doInBackground.
                        strPssAnterior = Global.PSS;
                        strNuevoPassword = edtNuevoPassword.getText().toString().trim();
                        (new cls_login.cambiarPassword()).execute("", "");
                        // The fields are cleared only once boolBorrarCampos has become true, which
                        // only validaPasswDuplicado does.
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
                // Cancel only closes the dialog. The session from the successful login stays in
                // Global, and the login screen remains.
                dialogoPassword.dismiss();
            }
        });
    }
    //endregion

    //region METODO_DP_RECUPERAR PASSWORD.
    void DialogoRecuperarPassword() {
        // Stored in a field so the task's onPostExecute can close this dialog on success.
        dialogoRecuperarPassword = new Dialog(this);
        dialogoRecuperarPassword.setCancelable(true);
        dialogoRecuperarPassword.setContentView(R.layout.ly_recuperarpassword_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialogoRecuperarPassword.getWindow().getAttributes());
        // Same full-screen sizing as the terms dialog: screen size minus the margins from
        // calculaResolucionMovil.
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

                // Only emptiness is checked before the request is sent. The address is not
                // validated here.
                if (edtEmail.getText().toString().trim().equals("")) {
                    bRegistrar = false;
                    sMensaje = getResources().getString(R.string.str_error_nuevo_password);
                }

                if (!bRegistrar) {
                    Toast.makeText(getApplicationContext(), sMensaje, Toast.LENGTH_LONG).show();
                } else {
                    // Recovery needs the server, so without a network only a toast is shown.
                    if (Utils.EstadoRed(getApplicationContext())) {
                        // strEmailPassword must be set before execute, because recuperarPassword
                        // reads it on its background thread.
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
                // Cancel closes the dialog without changing any state.
                dialogoRecuperarPassword.dismiss();
            }
        });
    }
    //endregion

    //region DIALOGO DE LA VERSION DE LA APP.
    void DialogoVersion() {
        // Shown from onCreate when FUN_validaversion returns true. Dismissing it leaves the login
        // screen usable.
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
        // Fixed Spanish text rather than a string resource, so it does not follow the language
        // chosen in onCreate.
        txtAviso.setText(Html.fromHtml("Se ha liberado una nueva versión, por favor actualiza la aplicación."));

        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accept only closes the notice; nothing blocks login afterwards.
                dialogo.dismiss();
            }
        });
    }
    //endregion

    // METODOS DE USO GENERAL.

    //region CARGAR IDIOMA APP.
    public void cargarUsuarioIdioma() {
        // Reads both parameters in one query. Each row is matched by its Parametro value, so row
        // order does not matter, and a missing row leaves its Global value as onCreate reset it.
        try {
            String strSQL = "SELECT Valor,Parametro FROM CT_PARAMETROS WHERE  Parametro in('UsuarioRegistrado','Idioma')";
            Cursor cursor = manager.RegresaRegistros(strSQL);
            // A null or empty cursor skips the loop, leaving both values empty.
            if (cursor != null && cursor.getCount() > 0) {
                // On a new cursor, moveToNext positions on the first row, the same as moveToFirst
                // would.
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
            // Errors such as a missing table are ignored. IDIOMA then stays "" and onCreate falls
            // back to Spanish.
            e.toString();
        }

    }
    //endregion

    //region GUARDAR PARAMETRO DE IDIOMA.
    private void Guardar_Param_Idioma() {
        try {
            // Global.IDIOMA is placed directly into the SQL text; here it holds the "es" set just
            // before the call.
            String sSQL = "UPDATE CT_PARAMETROS SET Valor = '" + Global.IDIOMA + "'  WHERE  Parametro ='Idioma' ;";
            manager.ABC(sSQL);
        } catch (Exception e) {
            e.toString();
        }
    }
    //endregion

    //region CAMBIAR IDIOMA DE APP.
    private void CambiarIdiomaApp(){
        // Builds a Locale from the two-letter code and makes it the process default used by
        // Locale-dependent formatting.
        Locale locale = new Locale(Global.IDIOMA);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        // Updates the base context's resource configuration, so getString and the layout inflated
        // afterwards use the chosen language.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
    //endregion

    //region METODO PARA VALIDAR USUARIO Y CONTRASEÑA
    private Boolean validaAcceso_en_Dispositivo(String sUsuario, String Pass) {
        // Checks the typed credentials against CT_RENOVADOR and loads the session from the
        // matching row. Then, if the server knows the user but the device holds no accepted row,
        // CRUD_SQLi decides the result and can trigger the fleet download. Returns true when
        // access is granted, and saves the username for the next launch.
        try {
            Boolean bValida = false;
            numRegistro_Dispositivo = 0;    //Se cuenta de nuevo para este usuario
            // Las comillas simples se duplican para no romper el literal SQL. Passw guarda un hash con
            // sal, así que la contraseña se compara con validaPassw.
            final Cursor cursor = manager.RegresaRegistros("SELECT * FROM CT_RENOVADOR WHERE Email = '" + sUsuario.trim().replace("'", "''") + "'");
            // Conditions are evaluated left to right, so validaPassw runs only on a cursor already
            // positioned on its first row. Only that first row is checked, even if the email
            // appears more than once.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() && _daoRenovador.validaPassw(Pass.trim(), cursor.getString(cursor.getColumnIndex("Passw")))) {
                cursor.moveToFirst();
                // Count of all rows with this email, normally 1. Any non-zero value marks the
                // device as holding the user.
                numRegistro_Dispositivo = cursor.getCount();
                Global.NOMBREUSUARIO = cursor.getString(cursor.getColumnIndex("NombreResponsable"));
                // The ids are stored as text and parsed. A non-numeric value throws, and the outer
                // catch returns false.
                Global.IDUSUARIO = Integer.parseInt(cursor.getString(cursor.getColumnIndex("idRenovadorBD")));
                Global.IDPAIS = Integer.parseInt(cursor.getString(cursor.getColumnIndex("idPais")));
                bValida = true;
            }

            // numRegistro was set by validarAcceso_en_SQL from SELECT_LOGIN, so this method relies
            // on that task having run first in the same login. numRegistro_Dispositivo stays 0
            // both when the email is missing and when the password check fails.
            Boolean hayRegistros = (numRegistro > 0);
            Boolean noHayRegistrosLocales = (numRegistro_Dispositivo == 0);

            // `&` on Booleans evaluates both sides. Example, a first login on a new device:
            // numRegistro 1 and numRegistro_Dispositivo 0, so CRUD_SQLi inserts the user and its
            // result replaces bValida.
            if (hayRegistros & noHayRegistrosLocales) {
                bValida = CRUD_SQLi();
                // The fleet download runs inside the login's background task, so the progress
                // dialog stays up until every SOAP call below has finished.
                if (boolSincronizaDispositivo) {
                    SincronizarDatos_SQLi();
                }
            }

            //ALMACENAR EL ULTIMO USUARIO REGISTRADO.
            if (bValida) {
                // Only an accepted login updates the stored username shown on the next launch.
                GuardaParametro_UltimoUsuarioRegistrado();
            }

            return bValida;
        } catch (Exception e) {
            // Any exception, such as a NumberFormatException while parsing ids, rejects the login.
            return false;
        }
    }


    /**
     * Makes sure CT_RENOVADOR holds the user returned by SELECT_LOGIN. It counts rows with
     * Global.IDUSUARIO and the typed email; if any exist it returns true without inserting.
     * Otherwise it inserts the static renovador and, on success, copies name, id and country into
     * Global. It returns false when the insert fails or anything throws.
     */
    private Boolean CRUD_SQLi() {
        try {
            Boolean bValida = false;
            Boolean bolAgregarRegistro = true;
            Boolean bolResult = false;
            // COUNT always yields exactly one row, so the cursor test below only guards against a
            // null cursor.
            String strSQL = "SELECT COUNT(0) AS  Registros  FROM CT_RENOVADOR " +
                    "WHERE idRenovadorBD=" + Global.IDUSUARIO + " AND Email='" + edtNombreUsuario.getText().toString().trim().replace("'", "''") + "' ";
            Cursor cursor = manager.RegresaRegistros(strSQL);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // The count comes back as text and is parsed. Any value above zero means the user
                // is already stored.
                int r = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Registros")));
                if (r > 0) {
                    bolAgregarRegistro = false;
                }
            }
            if (bolAgregarRegistro) {
                daoRenovador = new _daoRenovador(this);
                // renovador must have been filled by validarAcceso_en_SQL during this same login,
                // because it holds the server record being copied to the device.
                bolResult = daoRenovador.insertar(renovador);
                if (bolResult) {
                    // Marks the device as holding the user, matching what
                    // validaAcceso_en_Dispositivo sets after a local match.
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

    private void SincronizarDatos_SQLi(){
        // Downloads the user's fleets from SELECT_FLOTAS and inserts each one locally. For every
        // fleet inserted, it then fetches that fleet's contacts, vehicle park, tire sizes, scrap
        // pile and both traffic-light tables, using the fleet id stored in Global.IDFLOTABD. After
        // the fleet loop it downloads unit analyses, tire analyses and findings for the renovador
        // as a whole. Each download swallows its own failure, and a failed insert sets
        // Global.STATUS_PROCESO to "ERROR_REGISTRO" while processing continues.
        try {

            // Never changed below, so the equals("") test in the fleet loop always passes and
            // every fleet returned is inserted.
            String strIdFlota="";

            // Becomes the insert result for the current fleet and decides whether that fleet's
            // detail tables are downloaded.
            Boolean bolActualizaFlota = false;

            String NAMESPACE_Flota = "http://tempuri.org/";
            String URL_Flota = Global.WS;
            String METHOD_NAME_Flota = "SELECT_FLOTAS";//SELECT_FLOTAS
            String SOAP_ACTION_Flota = "http://tempuri.org/" + "SELECT_FLOTAS";//SELECT_FLOTAS
            try {
                SoapObject request_Flota = new SoapObject(NAMESPACE_Flota, METHOD_NAME_Flota);
                // The fleet list is requested by renovador id only.
                request_Flota.addProperty("idRenovador", Global.IDUSUARIO);

                SoapSerializationEnvelope envelope_Flota = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 encode requests for .NET web services. Every request in this
                // class sets it the same way.
                envelope_Flota.dotNet = true;
                envelope_Flota.setOutputSoapObject(request_Flota);

                HttpTransportSE transporte_Flota = new HttpTransportSE(URL_Flota);

                try {
                    // Blocking HTTP call; it runs here because SincronizarDatos_SQLi is reached
                    // only from the login's doInBackground.
                    transporte_Flota.call(SOAP_ACTION_Flota, envelope_Flota);

                    // getResponse returns one child SoapObject per fleet. If the service answers
                    // with a primitive, the cast throws and the catch below ends the whole sync.
                    SoapObject resSoap_Flota = (SoapObject) envelope_Flota.getResponse();

                    // The array has one slot per returned fleet, and each slot is filled at the
                    // end of its pass.
                    _eFlota lista_Flota[] = new _eFlota[resSoap_Flota.getPropertyCount()];

                    for (int i = 0; i < lista_Flota.length; i++) {
                        SoapObject ic_Flota = (SoapObject) resSoap_Flota.getProperty(i);
                        _eFlota cli_Flota = new _eFlota();

                        // Values are read by position 0 to 23. If the service reorders its
                        // columns, values land in the wrong setters, or parseInt throws on a
                        // numeric field and stops the remaining fleets.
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

                        // The current fleet's server id goes into Global.IDFLOTABD, and the detail
                        // requests send it as "flota" or "idflota". Each fleet's details are
                        // therefore fetched while it is current; after the loop the field holds
                        // the last fleet's id.
                        Global.IDFLOTABD = Integer.parseInt(ic_Flota.getProperty(1).toString());


                        // A new DAO per fleet, built on the activity context.
                        _daoFlota daoFlota = new _daoFlota(context);
                        if (strIdFlota.equals("")) {
                            Boolean bolResult = daoFlota.insertar(cli_Flota);
                            if (bolResult) {

                                // IDFLOTABD holds a parsed int here, and an Integer never equals a
                                // String. Both checks are therefore false, and bolActualizaFlota
                                // follows the insert result.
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


                        // Details are downloaded only for fleets whose insert succeeded. The
                        // IDFLOTA string comparisons are false while IDFLOTA holds a number, as
                        // onCreate's 0 does, so they do not block.
                        if (bolActualizaFlota & !Global.IDFLOTA.equals("") & !Global.IDFLOTA.equals("0")) {
                            String NAMESPACE_FlotaContacto = "http://tempuri.org/";
                            String URL_FlotaContacto = Global.WS;
                            String METHOD_NAME_FlotaContacto = "SELECT_FLOTAS_CONTACTOS";
                            String SOAP_ACTION_FlotaContacto = "http://tempuri.org/" + "SELECT_FLOTAS_CONTACTOS";

                            SoapObject request_FlotaContactos = new SoapObject(NAMESPACE_FlotaContacto, METHOD_NAME_FlotaContacto);
                            // Contacts are requested by renovador and the current fleet id, under
                            // the parameter names idRenovador and flota.
                            request_FlotaContactos.addProperty("idRenovador", Global.IDUSUARIO);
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

                                    // idRenovadorBD comes from the session rather than the
                                    // response. Properties 0, 1 and 2 map to IdFlotaBD, IdFlota
                                    // and IdContacto.
                                    cli_FlotaContactos.setIdRenovadorBD(Global.IDUSUARIO);
                                    cli_FlotaContactos.setIdFlotaBD(Integer.parseInt(ic_FlotaContacto.getProperty(0).toString()));
                                    cli_FlotaContactos.setIdFlota(Integer.parseInt(ic_FlotaContacto.getProperty(1).toString()));
                                    cli_FlotaContactos.setIdContacto(Integer.parseInt(ic_FlotaContacto.getProperty(2).toString()));
                                    String contacto_nombre = ic_FlotaContacto.getProperty(3).toString();
                                    // ksoap2 prints an empty element as "anyType{}". The four text
                                    // fields are blanked in that case so the placeholder is not
                                    // stored.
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
                                    // A failed insert sets STATUS_PROCESO to "ERROR_REGISTRO", but
                                    // the loop still processes the remaining contacts.
                                    if (!Global.IDFLOTA.equals("")) {
                                        Boolean bolResultFlotaContactos = daoFlotaContactos.insertar(cli_FlotaContactos);
                                        if (!bolResultFlotaContactos) {
                                           Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                        }
                                    }


                                    lista_FlotaContactos[i_FlotaContacto] = cli_FlotaContactos;
                                }

                            } catch (Exception ex) {
                                // A failed contacts download is dropped, and the vehicle-park
                                // download below still runs for this fleet.
                                ex.toString();
                            }

                            String NAMESPACE_FlotaParqueVehicular = "http://tempuri.org/";
                            String URL_FlotaParqueVehicular = Global.WS;
                            String METHOD_NAME_FlotaParqueVehicular = "SELECT_FLOTAS_PARQUEVEHICULAR";
                            String SOAP_ACTION_FlotaParqueVehicular = "http://tempuri.org/" + "SELECT_FLOTAS_PARQUEVEHICULAR";

                            SoapObject request_FlotaParqueVehicular = new SoapObject(NAMESPACE_FlotaParqueVehicular, METHOD_NAME_FlotaParqueVehicular);
                            request_FlotaParqueVehicular.addProperty("idRenovador", Global.IDUSUARIO);
                            // Same renovador and fleet parameters as the contacts request.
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
                                    // Property 2 becomes IdFlota and property 1 becomes IdFlotaBD;
                                    // property 0 is not read.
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
                                        // Each vehicle-park row is inserted on its own, so a
                                        // failed row does not stop the others.
                                        Boolean bolResultFlotaParqueVehicular = daoFlotaParque.insertar(cli_FlotaParqueVehicular);
                                        if (!bolResultFlotaParqueVehicular) {
                                            Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                        }
                                    }
                                    lista_FlotaParqueVehicular[i_FlotaParqueVehicular] = cli_FlotaParqueVehicular;
                                }

                            } catch (Exception ex) {
                                ex.toString();
                            }


                            String NAMESPACE_FlotaMedidas = "http://tempuri.org/";
                            String URL_FlotaMedidas = Global.WS;
                            String METHOD_NAME_FlotaMedidas = "SELECT_FLOTAS_MEDIDAS";
                            String SOAP_ACTION_FlotaMedidas = "http://tempuri.org/" + "SELECT_FLOTAS_MEDIDAS";

                            SoapObject request_FlotaMedidas = new SoapObject(NAMESPACE_FlotaMedidas, METHOD_NAME_FlotaMedidas);
                            // This request and the ones after it use lowercase idrenovador and
                            // idflota, unlike the two above. Each name has to match what its
                            // service method expects.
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

                                    cli_FlotaMedidas.setIdFlota(Integer.parseInt(ic_FlotaMedidas.getProperty(1).toString()));
                                    cli_FlotaMedidas.setIdRenovadorBD(Global.IDUSUARIO);
                                    // For tire sizes, IdFlotaBD comes from property 12 and IdFlota
                                    // from property 1; property 0 is not read.
                                    cli_FlotaMedidas.setIdFlotaBD(Integer.parseInt(ic_FlotaMedidas.getProperty(12).toString()));
                                    cli_FlotaMedidas.setIdMedidaLlanta(Integer.parseInt(ic_FlotaMedidas.getProperty(2).toString()));
                                    cli_FlotaMedidas.setIdTipoLlanta(Integer.parseInt(ic_FlotaMedidas.getProperty(3).toString()));
                                    cli_FlotaMedidas.setIdPosicionLlanta(Integer.parseInt(ic_FlotaMedidas.getProperty(4).toString()));
                                    // Price and price per millimetre stay as strings, while depth
                                    // and removal are parsed as integers.
                                    cli_FlotaMedidas.setPrecio(ic_FlotaMedidas.getProperty(5).toString());
                                    cli_FlotaMedidas.setProfundidad(Integer.parseInt(ic_FlotaMedidas.getProperty(6).toString()));
                                    cli_FlotaMedidas.setRetiro(Integer.parseInt(ic_FlotaMedidas.getProperty(7).toString()));
                                    cli_FlotaMedidas.setPreciomm(ic_FlotaMedidas.getProperty(8).toString());
                                    cli_FlotaMedidas.setIdEstatus(Integer.parseInt(ic_FlotaMedidas.getProperty(9).toString()));
                                    cli_FlotaMedidas.setIdUsuario(Integer.parseInt(ic_FlotaMedidas.getProperty(10).toString()));

                                    _daoFlotaMedidas daoFlotaMedidas = new _daoFlotaMedidas(context);
                                    if (!Global.IDFLOTA.equals("")) {
                                        Boolean bolResultFlotaMedidas = daoFlotaMedidas.insertar(cli_FlotaMedidas);
                                        if (!bolResultFlotaMedidas) {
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
                                    // Property 0 is not read and property 26 is skipped; property
                                    // 27 becomes NumeroEstudio.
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
                                    // Only the renovated design is checked for the "anyType{}"
                                    // placeholder; the other text fields are stored as returned.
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
                                    cli.setNumeroEstudio(Integer.parseInt(ic.getProperty(27).toString()));

                                    _daoPilaDesecho daoPilaDesecho = new _daoPilaDesecho(context);
                                    if (!Global.IDFLOTA.equals("")) {
                                        Boolean bolResultPilaDesecho = daoPilaDesecho.insertar(cli);
                                        if (!bolResultPilaDesecho) {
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
                            // Besides the renovador and fleet ids, this request also sends
                            // Global.IDFLOTA as idflotadisp.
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
                                    // The vehicle id is fixed at 0, and property 4 is not read.
                                    // IdSemaforo stays a string while the other ids are parsed.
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
                                    // Unit number, date and status are kept as text. Property 55
                                    // becomes IdMedida2.
                                    cli_SEMAFOROLT.setNoUnidad(ic_SEMAFOROLT.getProperty(50).toString());
                                    cli_SEMAFOROLT.setIdtipo(Integer.parseInt(ic_SEMAFOROLT.getProperty(51).toString()));
                                    cli_SEMAFOROLT.setIdMedida(Integer.parseInt(ic_SEMAFOROLT.getProperty(52).toString()));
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
                                // The toast includes the exception text; it is shown on the main
                                // thread, as this runs in the login's background task.
                                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Error: Semaforo LT: " + ex.toString(), Toast.LENGTH_LONG).show());
                            }


                            SimpleDateFormat formateadosemaforoCOMPLETO = new SimpleDateFormat("yyyy-MM-dd");

                            String NAMESPACE_SemaforoCompleto = "http://tempuri.org/";
                            String URL_SemaforoCompleto = Global.WS;
                            String METHOD_NAME_SemaforoCompleto = "SELECT_SEMAFORO_COMPLETO";
                            String SOAP_ACTION_SemaforoCompleto = "http://tempuri.org/" + "SELECT_SEMAFORO_COMPLETO";

                            SoapObject requestSemaforoCompleto = new SoapObject(NAMESPACE_SemaforoCompleto, METHOD_NAME_SemaforoCompleto);
                            requestSemaforoCompleto.addProperty("idrenovador", Global.IDUSUARIO);
                            requestSemaforoCompleto.addProperty("idflota", Global.IDFLOTABD);
                            // Same three parameters as the SEMAFORO_LT request.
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
                                    // Vehicle, tire and device ids are set to 0 rather than read
                                    // from the response.
                                    cli_SemaforoCompleto.setIdVehiculo(0);
                                    cli_SemaforoCompleto.setIdLlanta(0);
                                    // Keeps the text before the first 'T', turning a date-time
                                    // value into the date alone. A value without 'T' is kept
                                    // whole.
                                    String cadenaFecha_SemaforoCompleto = ic_SEMAFOROCOMPLETO.getProperty(7).toString();
                                    String[] partscadenaFecha_SemaforoCompleto = cadenaFecha_SemaforoCompleto.split("T");
                                    cli_SemaforoCompleto.setFecha(partscadenaFecha_SemaforoCompleto[0]);
                                    cli_SemaforoCompleto.setNoUnidad(ic_SEMAFOROCOMPLETO.getProperty(8).toString());
                                    cli_SemaforoCompleto.setNoEconomico(ic_SEMAFOROCOMPLETO.getProperty(9).toString());
                                    cli_SemaforoCompleto.setIdMedida(Integer.parseInt(ic_SEMAFOROCOMPLETO.getProperty(10).toString()));
                                    cli_SemaforoCompleto.setIdMarca(Integer.parseInt(ic_SEMAFOROCOMPLETO.getProperty(11).toString()));
                                    cli_SemaforoCompleto.setIdPosicion(Integer.parseInt(ic_SEMAFOROCOMPLETO.getProperty(12).toString()));
                                    // Float.parseFloat always expects '.' as the decimal
                                    // separator, whatever the device locale.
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
                                        Boolean bolResultSemaforoCompletoDetalle = daoSemaforoCompletoDetalle.insertar(cli_SemaforoCompleto);
                                        if (!bolResultSemaforoCompletoDetalle) {
                                            Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                        }
                                    }

                                    lista_SemaforoCompleto[i_SemaforoCompleto] = cli_SemaforoCompleto;
                                }


                            } catch (Exception ex) {
                                ex.toString();
                            }
                        }


                        // End of one fleet: any detail failures above have already been swallowed,
                        // and the next fleet starts with its own id in IDFLOTABD.
                        lista_Flota[i] = cli_Flota;
                    }


                    //ANALISIS DE UNIDADES...//
                    String NAMESPACE_AnalisisUnidades = "http://tempuri.org/";
                    // Unit analyses, tire analyses and findings are requested once per sync, by
                    // renovador only (_IDRENOVADOR), after all fleets. They run even when the
                    // fleet list was empty, but not when the fleet request itself failed, because
                    // they sit inside its try.
                    String URL_AnalisisUnidades = Global.WS;
                    String METHOD_NAME_AnalisisUnidades = "SELECT_ANALISIS_UNIDADES";
                    String SOAP_ACTION_AnalisisUnidades = "http://tempuri.org/" + "SELECT_ANALISIS_UNIDADES";
                    try {
                        SoapObject request_AnalisisUnidades = new SoapObject(NAMESPACE_AnalisisUnidades, METHOD_NAME_AnalisisUnidades);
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
                                String cadenaFecha = ic_Analisis.getProperty(4).toString();
                                // The same 'T' split as in the traffic-light table keeps only the
                                // date part.
                                String[] partscadenaAnalisisInspeccion = cadenaFecha.split("T");

                                cli_AnalisisUnidades.setFecha(partscadenaAnalisisInspeccion[0]);
                                cli_AnalisisUnidades.setNoUnidad(ic_Analisis.getProperty(5).toString());
                                cli_AnalisisUnidades.setMatricula(ic_Analisis.getProperty(6).toString());
                                cli_AnalisisUnidades.setIdMarca(ic_Analisis.getProperty(7).toString());
                                cli_AnalisisUnidades.setIdTipoUnidad(Integer.parseInt(ic_Analisis.getProperty(8).toString()));
                                cli_AnalisisUnidades.setIdTipoEje(Integer.parseInt(ic_Analisis.getProperty(9).toString()));
                                // Mileage is parsed as a double; the other numeric columns are
                                // parsed as integers.
                                cli_AnalisisUnidades.setKilometraje(Double.parseDouble(ic_Analisis.getProperty(10).toString()));
                                cli_AnalisisUnidades.setIdEstatus(Integer.parseInt(ic_Analisis.getProperty(11).toString()));
                                cli_AnalisisUnidades.setIdAnalisis(Integer.parseInt(ic_Analisis.getProperty(12).toString()));
                                cli_AnalisisUnidades.setIdNumeroAnalisis(Integer.parseInt(ic_Analisis.getProperty(13).toString()));
                                cli_AnalisisUnidades.setDireccion(Integer.parseInt(ic_Analisis.getProperty(14).toString()));
                                cli_AnalisisUnidades.setTraccion(Integer.parseInt(ic_Analisis.getProperty(15).toString()));
                                cli_AnalisisUnidades.setEjelibre(Integer.parseInt(ic_Analisis.getProperty(16).toString()));

                                _daoAnalisisUnidades daoAnalisisUnidades = new _daoAnalisisUnidades(context);
                                // Every analysis row is inserted while IDFLOTA holds a number, and
                                // a failed row only sets ERROR_REGISTRO.
                                if (!Global.IDFLOTA.equals("")) {
                                    Boolean bolResultanalisisUnidades = daoAnalisisUnidades.insertar(cli_AnalisisUnidades);
                                    if (!bolResultanalisisUnidades) {
                                        Global.STATUS_PROCESO = "ERROR_REGISTRO";
                                    }
                                }
                                lista_AnalisisUnidades[i_AnalisisUnidades] = cli_AnalisisUnidades;

                            }

                        } catch (Exception ex) {
                            ex.toString();
                        }

                        //ANALISIS DE LLANTAS...//
                        String NAMESPACE_AnalisislLantas = "http://tempuri.org/";
                        // Placed after the unit-analysis catch, so tire analyses are requested
                        // even when the unit analyses failed.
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
                                    // Properties 1 to 48 are read in order; property 0 is not
                                    // used.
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
                                    // Mileage is a double here as well; the analysis id and number
                                    // come last, at properties 47 and 48.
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
                                ex.toString();
                            }

                            //HALLAZGOS...//
                            String NAMESPACE_Hallazgos = "http://tempuri.org/";
                            // Findings are requested after both analysis downloads, also by
                            // renovador only.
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
                                        // Every finding value is trimmed before parsing or
                                        // storing. Properties 0 and 1 are not read, and the photo
                                        // is stored as the text the service returns.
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
                // The outer catches swallow anything the inner ones missed, so the login that
                // called this method always continues.
                ex.toString();
            }

        }catch(Exception ex){
            ex.toString();
        }


    }

    private Boolean CRUD_SQLi_CambiarPassword() {
        // Applies a confirmed password change to the local row. Both the old and the new password
        // are hashed with _daoRenovador.hashPassw, and PassNvo is reset to 0. Only a row still
        // flagged with PassNvo = 1 matches; if none does, no row changes, but the method still
        // returns true.
        try {
            bolEnviarEmail = false;
            Boolean bolValida = false;
            // Single quotes in the email are doubled; the salted hashes (Base64) hold none
            String sSQL = "UPDATE CT_RENOVADOR SET PassAnterior = '" + _daoRenovador.hashPassw(String.valueOf(strPssAnterior))
                    + "'  ,Passw = '" + _daoRenovador.hashPassw(String.valueOf(strNuevoPassword))
                    + "'  ,PassNvo= 0 "
                    + " WHERE   Email ='" + String.valueOf(Global.USUARIO).replace("'", "''") + "' and PassNvo = 1 " + ";";
            // Returns true unless ABC throws. The result does not depend on how many rows were
            // updated.
            manager.ABC(sSQL);
            bolValida = true;
            bolEnviarEmail = true;
            return bolValida;
        } catch (Exception ex) {
            ex.getMessage();
            return false;
        }
    }

    private void GuardaParametro_UltimoUsuarioRegistrado() {
        try {
            // Stores the username from the text field, not from Global.USUARIO. Both tasks call
            // this from their background thread, and single quotes are doubled so the value stays
            // inside the literal.
            String sSQL = "UPDATE CT_PARAMETROS SET Valor = '" + edtNombreUsuario.getText().toString().trim().replace("'", "''") + "'  WHERE  Parametro ='UsuarioRegistrado' ;";
            manager.ABC(sSQL);
        } catch (Exception ex) {
            ex.toString();
        }
    }

    private Boolean MandarEmail_CambiarPassword() {
        // Sends the confirmation e-mail after a password change. It builds SMTP properties from
        // Global, authenticates with Global.CORREO and Global.CONTRASEÑA, and mails the address in
        // Global.USUARIO. Returns true only when Transport.send completes.
        try {
            bolEnviarEmail = false;
            Boolean EnvioExitoso = false;
            // Turns off StrictMode checks for the calling thread before the SMTP work. The policy
            // stays in effect for that thread afterwards.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            Properties props = new Properties();
            // Host, port and the auth flag come from Global. The SSL socket factory makes the
            // connection start encrypted on that same port.
            props.put("mail.smtp.host", Global.HOST);
            props.put("mail.smtp.socketFactory.port", Global.PORT);
            props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            props.put("mail.smtp.auth", Global.AUTH);
            props.put("mail.smtp.port", Global.PORT);
            String sClv = "";

            // The HTML body greets the user by Global.NOMBREUSUARIO, which the login filled.
            sClv = "Hola <strong>"+Global.NOMBREUSUARIO+" </strong> <br /><br />  ";
            sClv += " La contraseña se cambió exitosamente. ";
            sClv += " <br />¡Bienvenido a <strong>gal<em>GO!</em></strong> Recuerda ingresar con tu usuario y tú nueva contraseña.";

            sClv += " <br /> ";
            sClv += "Este es un correo enviado en automático por <strong>gal<em>GO!</em></strong> no contestar a este mensaje.";
            sClv += "<br />Por favor borra este mensaje si lo has recibido por error.";

            try {
                // getDefaultInstance returns the process-wide default Session. Once it exists,
                // later calls get that same session and their properties are not applied.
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
                    // Transport.send connects, sends and closes the connection. Any failure lands
                    // in the inner catch, so the method returns false.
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
        // Applies a password recovery locally. The current hash moves to PassAnterior, Passw
        // receives the hash of the temporary password, and PassNvo is set to 1. That flag is what
        // CRUD_SQLi_CambiarPassword later requires in its WHERE clause.
        try {
            bolEnviarEmail = false;
            Boolean bolValida = false;
            // Single quotes in the email are doubled; the salted hash (Base64) holds none
            String sSQL = "UPDATE CT_RENOVADOR SET PassAnterior = Passw "
                    + " ,Passw = '" + _daoRenovador.hashPassw(String.valueOf(strPassNvo)) + "'  ,PassNvo = 1 "
                    + " WHERE  Email ='"
                    + String.valueOf(strEmailPassword).replace("'", "''")
                    + "' ;";
            // As with the change update, success means only that ABC did not throw, whatever the
            // number of matching rows.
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
        // Mails the temporary password to strEmailPassword. The password appears inside the HTML
        // body, and the message is sent through the same SMTP setup as the change confirmation.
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
            // The temporary password is concatenated into the HTML text unchanged.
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

    /**
     * Asks SELECT_PASSWORD_DUPLICADO whether the new password is already in use; any returned row
     * counts as a duplicate. If the request cannot be built, it shows a toast and returns false.
     * If the call fails or returns no rows, it also returns false, and the change goes ahead.
     */
    private Boolean validaPasswDuplicado() {
        Boolean bolResult = false;
        Boolean bolInicial = false;
        String SOAP_ACTION_PasswordDuplicado;
        SoapSerializationEnvelope envelope_PasswordDuplicado;
        HttpTransportSE transporte_PasswordDuplicado;
        try {
            String NAMESPACE_PasswordDuplicado = "http://tempuri.org/";
            String URL_PasswordDuplicado = Global.WS;
            String METHOD_NAME_PasswordDuplicado = "SELECT_PASSWORD_DUPLICADO";
            SOAP_ACTION_PasswordDuplicado = "http://tempuri.org/" + "SELECT_PASSWORD_DUPLICADO";
            SoapObject request_PasswordDuplicado =
                    new SoapObject(NAMESPACE_PasswordDuplicado, METHOD_NAME_PasswordDuplicado);
            // Sends the new password as typed, not hashed.
            request_PasswordDuplicado.addProperty("passw", strNuevoPassword);

            envelope_PasswordDuplicado =
                    new SoapSerializationEnvelope(SoapEnvelope.VER11);

            envelope_PasswordDuplicado.dotNet = true;
            envelope_PasswordDuplicado.setOutputSoapObject(request_PasswordDuplicado);
            transporte_PasswordDuplicado = new HttpTransportSE(URL_PasswordDuplicado);
        } catch (Exception ex) {
            ex.toString();
            // Toasts must be shown on the UI thread, because this method runs in cambiarPassword's
            // doInBackground.
            runOnUiThread(() -> Toast.makeText(getApplicationContext(),
                    ex.toString(),
                    Toast.LENGTH_SHORT).show());
            return bolInicial;
        }
        try {
            transporte_PasswordDuplicado.call(SOAP_ACTION_PasswordDuplicado, envelope_PasswordDuplicado);
            SoapObject resSoap_PasswordDuplicado = (SoapObject) envelope_PasswordDuplicado.getResponse();
            _ePasswordDuplicado[] lista_PasswordDuplicado = new _ePasswordDuplicado[resSoap_PasswordDuplicado.getPropertyCount()];
            // The loop body ignores the rows; only their number matters. Zero rows returns false,
            // and three rows returns true and sets boolBorrarCampos.
            for (int i = 0; i < lista_PasswordDuplicado.length; i++) {
                boolBorrarCampos = true;
                bolResult = true;
            }
        } catch (Exception ex) {
            bolResult = bolInicial;
        }
        // Equivalent to returning bolResult, since bolInicial is always false.
        return bolResult == true ? true : bolInicial;
    }

    /**
     * Registers this device's data for the account with INSERT_DATOSDISPOSITIVOS. It is called
     * only when SELECT_LOGIN reported no device. The answer does not affect the login, and every
     * failure is swallowed.
     */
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
            // New registrations are sent with status 1 and an empty Codigo.
            request_DATOSDISPOSITIVOS.addProperty("idEstatus", 1);

            request_DATOSDISPOSITIVOS.addProperty("Codigo", "");

            String strFecha2 = "";
            // java.sql.Date.valueOf needs a yyyy-[m]m-[d]d string and throws
            // IllegalArgumentException otherwise. That exception is caught below, and the device
            // is then not registered.
            strFecha2 = String.valueOf(java.sql.Date.valueOf(Utils.getDateTime()));
            // The three parts are joined again with '-' in the order they were split. The Fecha
            // sent is therefore the date's own yyyy-mm-dd text, whatever the part names say.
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
            // The only reaction to the answer is parsing "1" into a local variable; nothing else
            // depends on it.
            if (res.equals("1")) {
                int ret = Integer.parseInt(res.toString());
            }
        } catch (Exception ex) {
            ex.toString();
        }
    }

    /**
     * Asks SELECT_VERSION and returns whether the version dialog should be shown. Each record
     * overwrites the result, so only the last one counts: records 1 then 2 give true, records 2
     * then 1 give false. An empty answer or a failed call gives false.
     */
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
            runOnUiThread(() -> Toast.makeText(getApplicationContext(),
                    "Error: " + ex.toString(),
                    Toast.LENGTH_LONG).show());
            // When the request cannot even be built, the method reports true, so onCreate shows
            // the version dialog along with the error toast.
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
            // A failed call or parse returns false, so no dialog is shown.
            boolReturn = false;
        }
        return boolReturn;
    }

    /**
     * Compares every record of SELECT_VERSIONES with Global.NUMEROVERSION and posts a notification
     * for each mismatch. Returns true when at least one record was read without error. Any
     * exception, including one raised while posting, returns false.
     */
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
                    // Tapping the notification reopens this login screen.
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

    /**
     * doInBackground returns true without doing any work, so onPostExecute always shows the
     * "Sincronizado." toast.
     */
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

    /**
     * Fills the local catalog tables from the service the first time the app runs. Catalogs are
     * fetched one after another, and each step usually runs only when the previous one stored at
     * least one row. After each attempted step, a marker row is written to CT_CATALOGOS.
     */
    private class Task_Catalogo_Base extends AsyncTask<String,Integer,Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            Boolean bolResultado=false;
            try{


                // Replaces the activity's manager field, from this background thread, with a DBM
                // built on the application context.
                manager=new DBM(getApplicationContext());
                Cursor cursorCatalogo=manager.RegresaRegistros("SELECT * FROM CT_CATALOGOS");
                // Any row in CT_CATALOGOS ends the task with success without contacting the
                // server. A null cursor throws, and the catch at the end reports failure.
                if (cursorCatalogo.moveToFirst() && cursorCatalogo.getCount()>0) {
                    return true;
                }




                // Every step follows the same pattern: call the service, build one entity per
                // returned row, insert it through _daoCatalogos, then write the marker row.
                String NAMESPACE_Estatus = "http://tempuri.org/";
                String URL_Estatus = Global.WS;
                String METHOD_NAME_Estatus = "SELECT_CATALOGO_ESTATUS";
                String SOAP_ACTION_Esttaus = "http://tempuri.org/SELECT_CATALOGO_ESTATUS";
                SoapObject request_Estatus = new SoapObject(NAMESPACE_Estatus, METHOD_NAME_Estatus);

                SoapSerializationEnvelope envelope_Estatus = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope_Estatus.dotNet = true;
                envelope_Estatus.setOutputSoapObject(request_Estatus);

                HttpTransportSE transporte_Estatus = new HttpTransportSE(URL_Estatus);
                try {
                    transporte_Estatus.call(SOAP_ACTION_Esttaus, envelope_Estatus);
                    SoapObject resSoap_Estatus = (SoapObject) envelope_Estatus.getResponse();

                    _eEstatus lista_Estatus[] =new _eEstatus[resSoap_Estatus.getPropertyCount()] ;
                    for (int i = 0; i < lista_Estatus.length; i++)
                    {
                        SoapObject ic = (SoapObject) resSoap_Estatus.getProperty(i);
                        _eEstatus cli = new _eEstatus();
                        cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                        cli.setEstatus_es_ES(ic.getProperty(1).toString());
                        cli.setEstatus_en_US(ic.getProperty(2).toString());

                        _daoCatalogos daoCatalogos=new _daoCatalogos(getApplicationContext());
                        Boolean bolResult=daoCatalogos.insertar_estatus(cli);
                        if (!bolResult) {
                            Global.STATUS_PROCESO="ERROR_REGISTRO";
                        }
                        // bolResultado becomes true only after at least one row has been handled.
                        // An empty list leaves it false, exactly like a failed call.
                        bolResultado=true;
                        lista_Estatus[i] = cli;
                    }
                } catch (Exception e) {
                    String e1 = e.toString();
                    bolResultado=false;
                }
                // INSERT ... SELECT ... WHERE NOT EXISTS adds the (CT_ESTATUS, 1, 1) marker only
                // once. It is written whether or not the download above succeeded, and any marker
                // makes later launches return at the early check.
                manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_ESTATUS','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_ESTATUS' AND  Version ='1'  );");

                // The parameter and country steps have no else branch. If status failed, both are
                // skipped, and the state step's else returns false.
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
                            // Parameter rows carry id, name, value and status. cargarUsuarioIdioma
                            // later reads the Idioma and UsuarioRegistrado parameters from
                            // CT_PARAMETROS.
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setParametro(ic.getProperty(1).toString());
                            cli.setValor(ic.getProperty(2).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(3).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_parametros(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
                            }
                            bolResultado = true;
                            lista_Parametros[i] = cli;
                        }
                    } catch (Exception e) {
                        String e1 = e.toString();
                        bolResultado = false;
                    }
                    manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_PARAMETROS','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_PARAMETROS' AND  Version ='1'  );");
                }



                if (bolResultado==true) {
                    // Countries carry a Spanish and an English name. Only id and names are stored.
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
                            }
                            bolResultado = true;
                            lista_Pais[i] = cli;
                        }
                    } catch (Exception e) {
                        String e1 = e.toString();
                        bolResultado = false;
                    }
                    manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_PAIS','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_PAIS' AND  Version ='1'  );");
                }




                if (bolResultado==true) {
                    // State rows link to their country through property 1.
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
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setIdPais(Integer.parseInt(ic.getProperty(1).toString()));
                            cli.setEstado_es_ES(ic.getProperty(2).toString());
                            cli.setEstado_en_US(ic.getProperty(3).toString());

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_estado(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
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
                    // From this step on, a failed earlier step makes the task return false
                    // immediately, except after UtiPos, which has no else branch.
                    return false;
                }




                if (bolResultado==true) {
                    // Tire depth catalog: id, a depth value kept as text, and status.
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
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setProfundidadLlanta(ic.getProperty(1).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(2).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_profundidadllanta(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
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
                    // Tire pressure catalog, with the same three-column shape as depth.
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
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setPresionLlanta(ic.getProperty(1).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(2).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_presionllanta(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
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
                    // Route types carry Spanish and English names plus status.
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
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setTipoRuta_es_ES(ic.getProperty(1).toString());
                            cli.setTipoRuta_en_US(ic.getProperty(2).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(3).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_tiporuta(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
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
                    // Utilization types carry Spanish and English names plus status.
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
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setUtilizacion_es_ES(ic.getProperty(1).toString());
                            cli.setUtilizacion_en_US(ic.getProperty(2).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(3).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_utilizacion(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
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




                if (bolResultado==true) {
                    // UtiPos rows keep original and retread depths, in millimetres and in 32nds of
                    // an inch, as strings. This step has no else branch, so its failure only
                    // surfaces when the tire-size step returns false.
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
                            }
                            bolResultado = true;
                            lista_UtiPos[i] = cli;
                        }
                    } catch (Exception e) {
                        String e1 = e.toString();
                        bolResultado = false;
                    }
                    manager.ABC(" INSERT INTO CT_CATALOGOS (Catalogo,Version,idEstatus)  SELECT 'CT_UTIPOS','1','1'  WHERE NOT EXISTS (SELECT 1  FROM CT_CATALOGOS WHERE Catalogo ='CT_UTIPOS' AND  Version ='1'  );");
                }




                if (bolResultado==true) {
                    // Tire sizes keep both the catalog id and a separate Excel id.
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
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setIdMedidaLlantaExcel(Integer.parseInt(ic.getProperty(1).toString()));
                            cli.setMedidaLlanta(ic.getProperty(2).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(3).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_medidallanta(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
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
                    // Casing brands keep both the catalog id and an Excel id, as the scrap-pile
                    // rows reference both.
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
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setIdMarcaCascoExcel(Integer.parseInt(ic.getProperty(1).toString()));
                            cli.setMarcaCasco_es_ES(ic.getProperty(2).toString());
                            cli.setMarcaCasco_en_US(ic.getProperty(3).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(4).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_marcacasco(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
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
                    // Contacts carry names, e-mail, phone and position, stored as returned,
                    // without the "anyType{}" check used in the fleet sync.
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
                    // Vehicle-park rows carry level, steering, traction, free-axle, quantity, km
                    // per month and an operation type.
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
                    // Tire positions carry Spanish and English names.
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
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setPosicionLlanta_es_ES(ic.getProperty(1).toString());
                            cli.setPosionLlanta_en_US(ic.getProperty(2).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(3).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_posicionllanta(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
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
                    // Casing stages keep both ids, like casing brands.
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
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setIdEtapaCascoExcel(Integer.parseInt(ic.getProperty(1).toString()));
                            cli.setEtapaCasco_es_ES(ic.getProperty(2).toString());
                            cli.setEtapaCasco_en_US(ic.getProperty(3).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(4).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_etapacasco(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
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
                    // Retread brands also keep an abbreviation at property 4.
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
                    // Service codes carry Spanish and English names.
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
                            cli.setId(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setCodigoServicio_es_ES(ic.getProperty(1).toString());
                            cli.setCodigoServicio_en_US(ic.getProperty(2).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(3).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_codigoservicio(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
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
                    // Responsibility rows use setIdResponsabilidad instead of setId.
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
                            cli.setIdResponsabilidad(Integer.parseInt(ic.getProperty(0).toString()));
                            cli.setResponsabilidad_es_ES(ic.getProperty(1).toString());
                            cli.setResponsabilidad_en_US(ic.getProperty(2).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(3).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_responsabilidad(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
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
                    // Scrap causes link to a service code and a responsibility by id, so those two
                    // catalogs are downloaded before this one.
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
                            // Property 0 is not read and no id setter is called. The entity keeps
                            // whatever id it starts with.
                            cli.setTipoLlanta_es_ES(ic.getProperty(1).toString());
                            cli.setTipoLlanta_en_US(ic.getProperty(2).toString());
                            cli.setIdEstatus(Integer.parseInt(ic.getProperty(3).toString()));

                            _daoCatalogos daoCatalogos = new _daoCatalogos(getApplicationContext());
                            Boolean bolResult = daoCatalogos.insertar_tipollanta(cli);
                            if (!bolResult) {
                                Global.STATUS_PROCESO = "ERROR_REGISTRO";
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
                // Throwable also catches Errors, so any failure ends the task with false and the
                // error toast.
                e.printStackTrace();
                String e1=e.toString();
                bolResultado=false;
            }
            // Returns the outcome of the last step that ran.
            return bolResultado;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Shown on every launch. When catalogs already exist, the early return reports
            // success, and this toast appears as well.
            if (result){ Toast.makeText(getApplicationContext(), "Catálogos sincronizados.", Toast.LENGTH_LONG).show();
            }else{ Toast.makeText(getApplicationContext(), "Error al sincronizar catálogos.", Toast.LENGTH_LONG).show(); }
        }
    }

    /**
     * Resets a forgotten password. A new instance is created for each submit, so bResult starts
     * false every time.
     */
    public class recuperarPassword extends AsyncTask<String, String, Boolean> {
        private Connection cn = null;
        Boolean bResult = false;

        @Override
        protected void onPreExecute() {
            try {
                // Shows the shared progress dialog with the recovery message. Exceptions are only
                // printed.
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
            // Generates the temporary password and keeps it in strPassNvo, which is passed on to
            // the local update and to the e-mail.
            try {strPassNvo = Utils.ClaveAcceso();
                String NAMESPACE_PASSWORD = "http://tempuri.org/";
                String URL_PASSWORD = Global.WS;
                String METHOD_NAME_PASSWORD = "UPDATE_RECUPERAR_PASSWORD";
                String SOAP_ACTION_PASSWORD = "http://tempuri.org/UPDATE_RECUPERAR_PASSWORD";

                SoapObject request_PASSWORD = new SoapObject(NAMESPACE_PASSWORD, METHOD_NAME_PASSWORD);
                // Passw carries the generated password itself; only the local copy below is
                // hashed.
                request_PASSWORD.addProperty("Passw", strPassNvo);
                request_PASSWORD.addProperty("Email", strEmailPassword);

                SoapSerializationEnvelope envelope_PASSWORD = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope_PASSWORD.dotNet = true;
                envelope_PASSWORD.setOutputSoapObject(request_PASSWORD);

                HttpTransportSE transporte_PASSWORD = new HttpTransportSE(URL_PASSWORD);
                // Reset before the call, so a failed request or an answer other than "1" leads to
                // ERROR_MODIFICAR.
                numRegistro = 0;
                try {
                    transporte_PASSWORD.call(SOAP_ACTION_PASSWORD, envelope_PASSWORD);
                    SoapPrimitive resultado_xml = (SoapPrimitive) envelope_PASSWORD.getResponse();
                    String res = resultado_xml.toString();
                    // Only the exact answer "1" counts as success; any other value leaves
                    // numRegistro at 0.
                    if (res.equals("1")) {
                       numRegistro = Integer.parseInt(res);
                    }
                } catch (Exception ex) { }
                bolEnviarEmail=true;
                if (numRegistro > 0) {
                        // If the local update returns false, neither bResult nor the status is set
                        // here. onPostExecute then shows a toast only if STATUS_PROCESO still
                        // holds one of its codes from earlier.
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
                // ERROR_CONEXION is reported only for Throwables raised outside the inner SOAP
                // try.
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
            // Touch-outside cancel is allowed again before dismissing, restoring the default for
            // the next task.
            pb.setCanceledOnTouchOutside(true);
            try {
                pb.dismiss();

                if(bResult) {
                    // The recovery dialog closes only on success, so the user can retry after an
                    // error.
                    dialogoRecuperarPassword.dismiss();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_password_exitoso), Toast.LENGTH_LONG).show();
                 }else if(!bResult) {
                        // Each known code maps to one toast. Any other value, such as
                        // ERROR_REGISTRO or an empty string, shows nothing.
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

    /**
     * Changes the password after a login that used a temporary one. It checks the new password
     * against the server for duplicates, updates it on the server with the old one as proof,
     * updates the local row and sends a confirmation e-mail. On success it opens cls_menu.
     */
    public class cambiarPassword extends AsyncTask<String, String, Boolean> {
        private Connection cn = null;
        Boolean bResult = false;

        @Override
        protected void onPreExecute() {
            try {
                // Same progress dialog as the other tasks, with the password-change message.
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
                // A duplicate stops the change before UPDATE_PASSWORD is called, and
                // ERROR_PASSWORD_DUPLICADO is reported.
                if( !validaPasswDuplicado()) {
                    String NAMESPACE_CAMBIAR_PASSWORD = "http://tempuri.org/";
                    String URL_CAMBIAR_PASSWORD = Global.WS;
                    String METHOD_NAME_CAMBIAR_PASSWORD = "UPDATE_PASSWORD";
                    String SOAP_ACTION_CAMBIAR_PASSWORD = "http://tempuri.org/UPDATE_PASSWORD";

                    SoapObject request_CAMBIAR_PASSWORD = new SoapObject(NAMESPACE_CAMBIAR_PASSWORD, METHOD_NAME_CAMBIAR_PASSWORD);
                    // The new and old passwords are sent as typed, with the login e-mail that
                    // identifies the account.
                    request_CAMBIAR_PASSWORD.addProperty("Passw", strNuevoPassword);
                    request_CAMBIAR_PASSWORD.addProperty("PasswAnterior", strPssAnterior);
                    request_CAMBIAR_PASSWORD.addProperty("Email", Global.USUARIO);

                    SoapSerializationEnvelope envelope_CAMBIAR_PASSWORD = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope_CAMBIAR_PASSWORD.dotNet = true;
                    envelope_CAMBIAR_PASSWORD.setOutputSoapObject(request_CAMBIAR_PASSWORD);

                    HttpTransportSE transporte_CAMBIAR_PASSWORD = new HttpTransportSE(URL_CAMBIAR_PASSWORD);
                    // Reset so that only an answer of "1" lets the change continue.
                    numRegistro = 0;
                    try {
                        transporte_CAMBIAR_PASSWORD.call(SOAP_ACTION_CAMBIAR_PASSWORD, envelope_CAMBIAR_PASSWORD);
                        SoapPrimitive resultado_xml = (SoapPrimitive) envelope_CAMBIAR_PASSWORD.getResponse();
                        String res = resultado_xml.toString();
                        if (res.equals("1")) {
                           numRegistro = Integer.parseInt(res);
                        }
                    } catch (Exception ex) { }
                    bolEnviarEmail=true;
                    if (numRegistro > 0) {
                            // The local update requires the row to still carry PassNvo = 1, which
                            // the earlier recovery set.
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
                    // Reported only when SELECT_PASSWORD_DUPLICADO returned at least one row.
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
            // Touch-outside cancel is restored before dismissing, as in the other tasks.
            pb.setCanceledOnTouchOutside(true);
            try {
                pb.dismiss();

                if(bResult) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_password_exitoso), Toast.LENGTH_LONG).show();
                    // A successful change goes straight to the menu. The login screen stays in the
                    // back stack.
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

    /**
     * Offline login. It checks the typed credentials only against active CT_RENOVADOR rows on the
     * device, loads the session from the match and opens the menu. Otherwise it clears the fields
     * and shows an error.
     */
    public class validarAcceso_en_SQLite extends AsyncTask<String, String, Boolean> {
        Boolean bResult = false;
        @Override
        protected void onPreExecute() {
            try {
                // Same progress dialog as the online login, with the "validating access" message.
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
                // Pauses one second before the lookup; an interruption is only printed.
                Thread.sleep(1000);
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }

            // Single quotes are doubled so the value stays inside its SQL string literal. Passw holds
            // a salted hash, so the typed password is checked against it with validaPassw.
            String strSQL = "SELECT * FROM CT_RENOVADOR " +
                    "WHERE Email = '" + sUsuario.trim().replace("'", "''") + "'  and  idEstatus =1 ";

            Cursor cursor = manager.RegresaRegistros(strSQL);
            // Only rows with idEstatus = 1 can log in offline, and only the first matching row is
            // checked.
            if ((cursor != null) && (cursor.getCount() > 0) && cursor.moveToFirst() && _daoRenovador.validaPassw(sPass.trim(), cursor.getString(cursor.getColumnIndex("Passw")))) {
                cursor.moveToFirst();
                cursor.getString(cursor.getColumnIndex("Email"));
                numRegistro_Dispositivo = cursor.getCount();
                // PARAM_1 is filled from the local PassNvo, but this task's onPostExecute opens
                // the menu whatever value it holds.
                Global.PARAM_1 = String.valueOf(cursor.getString(cursor.getColumnIndex("PassNvo")));
                Global.NOMBREUSUARIO = cursor.getString(cursor.getColumnIndex("NombreResponsable"));
                Global.IDUSUARIO = Integer.parseInt(cursor.getString(cursor.getColumnIndex("idRenovadorBD")));
                Global.IDPAIS = Integer.parseInt(cursor.getString(cursor.getColumnIndex("idPais")));
                // Stores the trimmed login e-mail in Global.EMAIL, as the online login does.
                Global.EMAIL = sUsuario.trim();
                bResult = true;
                // Always true at this point, so a successful match always saves the username.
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
                    // A rejected login clears both fields and shows the "user not registered"
                    // message.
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

    /**
     * doInBackground only sleeps and returns bResult, which starts false, so onPostExecute clears
     * the fields and shows "No se pudo validar la versión.".
     */
    public class validarVersion extends AsyncTask<String, String, Boolean> {
        Boolean bResult = false;
        @Override
        protected void onPreExecute() {
            try {
                // Fixed Spanish message rather than a string resource.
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

    /**
     * Valida el acceso del renovador contra el servicio SOAP y, si es válido, también en el
     * dispositivo; registra los datos del dispositivo si la cuenta aún no tiene uno asignado.
     */
    public class validarAcceso_en_SQL extends AsyncTask<String, String, Boolean> {
        private Connection cn = null;
        Boolean bResult = false; //Bandera para evaluar si se realizó exitosamente la operación

        @Override
        protected void onPreExecute() {
            try {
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
            // Both values arrive exactly as the button handler stored them in Global.USUARIO and
            // Global.PSS.
            String sUsuario = var[0], sPass = var[1];
            Global.PARAM_1="0";             //Valor por defecto: "0" abre el menú, "1" pide cambio de contraseña
            numRegistro = 0;                //Sin registros del servicio (o si la llamada falla) el usuario no existe

            try {   // LLENADO DE OBJETO CON WEB SERVICE DE USUARIOS
                //*** Parametros para invocar al Web Service SQL
                String NAMESPACE_Renovador = "http://tempuri.org/";
                String URL_Renovador = Global.WS;
                String METHOD_NAME_Renovador = "SELECT_LOGIN";
                String SOAP_ACTION_Renovador = "http://tempuri.org/SELECT_LOGIN";
                SoapObject request_Renovador = new SoapObject(NAMESPACE_Renovador, METHOD_NAME_Renovador);
                // The server checks the credentials; the local check runs later, in
                // validaAcceso_en_Dispositivo.
                request_Renovador.addProperty("usuario", sUsuario.trim()); //PASAMOS LOS PARAMETROS A UTILIZAR USUARIO Y PASSWORD
                request_Renovador.addProperty("password", sPass.trim());
                SoapSerializationEnvelope envelope_Renovador = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope_Renovador.dotNet = true;
                envelope_Renovador.setOutputSoapObject(request_Renovador);
                HttpTransportSE transporte_Renovador = new HttpTransportSE(URL_Renovador);
                try {
                    transporte_Renovador.call(SOAP_ACTION_Renovador, envelope_Renovador);
                    SoapObject resSoap_Renovador = (SoapObject) envelope_Renovador.getResponse();
                    _eRenovador[] lista_Renovador = new _eRenovador[resSoap_Renovador.getPropertyCount()]; //Un renovador por cada registro devuelto
                    for (int i = 0; i < lista_Renovador.length; i++) {
                        SoapObject registro = (SoapObject) resSoap_Renovador.getProperty(i);
                        // Each record replaces the static renovador, so the last record wins, and
                        // it is this object that CRUD_SQLi inserts later.
                        renovador = new _eRenovador(); //Inicializamos el objeto renovador
                        // Property 0 is the user count checked below. It is parsed first, before
                        // any other field.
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
                        // Property 12 decides the next screen: "0" opens the menu and "1" opens
                        // the password change dialog.
                        Global.PARAM_1 = registro.getProperty(12).toString();
                        Global.IDUSUARIO = Integer.parseInt(registro.getProperty(1).toString());
                        Global.IDPAIS = Integer.parseInt(registro.getProperty(8).toString());
                        strFechaRegistro = registro.getProperty(11).toString();
                        // Property 13 is parsed and compared as text with "0". Any non-zero value,
                        // for example 2, turns the fleet sync on, and a non-numeric value throws
                        // into the catch below.
                        if (!String.valueOf(Integer.parseInt(registro.getProperty(13).toString())).equals("0")) {
                            boolSincronizaDispositivo = true;
                        }
                        strFabricanteBD = registro.getProperty(14).toString();
                        strModeloBD = registro.getProperty(15).toString();
                        strMACBD = registro.getProperty(16).toString();
                        strVersionBD = registro.getProperty(17).toString();
                        // Property 18 tells whether the account already has a registered device.
                        intDispositivo = Integer.parseInt(registro.getProperty(18).toString());
                        // A value of 4 in property 19 also turns the fleet sync on.
                        if (Integer.parseInt(registro.getProperty(19).toString())==4) {
                            boolSincronizaDispositivo = true;
                        }
                        Global.EMAIL  = sUsuario.trim(); //Se guarda el email del usuario
                        lista_Renovador[i] = renovador; //Objeto de usuario en .asmx
                    }
                } catch (Exception e) {
                    // If parsing fails after property 0, numRegistro is already set, so the checks
                    // below still run with the values parsed up to that point.
                    String[] DatosError = e.toString().split(":", 0);
                    bResult = false;
                }
                // numRegistro was set to 0 at the start of this run, so an empty response or a call
                // that fails before the first record leads to NO_EXISTE_USUARIO.
                if (numRegistro > 0) {
                    //Si el usuario existe, se valida que la cuenta corresponda a este dispositivo
                    if (!strMAC.equals(strMACBD)&intDispositivo>0) {
                        // `&` binds looser than `!` and `>`, so the test reads "MAC differs and a
                        // device is registered". A MAC "A" against a stored "B" with
                        // intDispositivo 1 rejects the login; with intDispositivo 0 the check is
                        // skipped.
                        Global.STATUS_PROCESO = "CUENTA_OTRO_DISPOSITIVO";
                        bResult = false;
                    } else if (!strModelo.equals(strModeloBD)&intDispositivo>0){
                        // Same rule for the model: a different model is rejected only when the
                        // account already has a device.
                        Global.STATUS_PROCESO = "CUENTA_OTRO_DISPOSITIVO";
                        bResult = false;
                    } else {
                        // The local check also creates the local user and runs the fleet sync when
                        // needed, all inside this background task.
                        if (validaAcceso_en_Dispositivo(sUsuario.trim(), sPass.trim())) {
                            // The device is registered only on the account's first login; the
                            // outcome of the registration does not change the login result.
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
                    // Also reached when SELECT_LOGIN returned no records, or failed before its
                    // first record.
                    Global.STATUS_PROCESO = "NO_EXISTE_USUARIO";
                    bResult = false;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                String[] sNuevoErrorDato = e.toString().split(":");
                // Throwable covers any failure outside the inner SOAP try. bResult stays false and
                // the sync error toast is shown.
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
                    // A PARAM_1 other than "0" or "1", for example "2", opens nothing: the
                    // progress dialog closes and the login screen stays.
                    if(Global.PARAM_1.equals("0")) {
                        i = new Intent(cls_login.this, cls_menu.class);
                        startActivity(i);
                    } else if (Global.PARAM_1.equals("1")) {
                        // The change dialog opens on top of the login screen; cambiarPassword
                        // opens the menu after a successful change.
                        DialogoCambioPassword();    //Diálogo de cambio de contraseña
                    }
                } else if (!bResult) {
                    cls_login.this.pb.dismiss();
                    // ERROR_EN_DESCARGA_DE_CATALOGOS and ERROR_CONEXION share the same sync error
                    // message.
                    if (Global.STATUS_PROCESO.equals("ERROR_EN_DESCARGA_DE_CATALOGOS")) {
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.str_error_sincronizacion), Toast.LENGTH_LONG).show();
                    } else if (Global.STATUS_PROCESO.equals("ERROR_CONEXION")) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_sincronizacion), Toast.LENGTH_LONG).show();
                    } else if (Global.STATUS_PROCESO.equals("NO_EXISTE_USUARIO")) {
                        // A server rejection clears both fields and shows the "user not
                        // registered" message.
                        edtNombreUsuario.setFocusable(true);
                        edtNombreUsuario.setText("");
                        edtPassword.setText("");
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_usuario_no_registrado), Toast.LENGTH_LONG).show();
                    } else if (Global.STATUS_PROCESO.equals("NO_EXISTE_USUARIO_MOBIL")) {
                        // The server accepted the user but the device check failed. The user sees
                        // the same message and field reset as for an unknown user.
                        edtNombreUsuario.setFocusable(true);
                        edtNombreUsuario.setText("");
                        edtPassword.setText("");
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_usuario_no_registrado), Toast.LENGTH_LONG).show();
                    } else if (Global.STATUS_PROCESO.equals("CUENTA_OTRO_DISPOSITIVO")) {
                        // The account is bound to another device, detected by MAC or model. The
                        // fields are cleared and a dedicated message is shown.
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
