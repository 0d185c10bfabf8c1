/*
 * Runs a form screen that either registers a new user or edits the signed-in one, chosen by the
 * "cTipo" intent extra, where "LOGIN" means a new registration. Accept runs ValidaCampos, checks
 * the network, then starts registrarRenovador_SQL or modificarRenovador_SQL. Each task calls a
 * SOAP web service, mirrors the result into the local SQLite tables through _daoRenovador, and
 * reports back through its bResult value plus Global.STATUS_PROCESO. The country spinner refills
 * the state spinner. In edit mode, cargarRenovador prefills the form and uses strPaisNom and
 * strEstadoNom as one-shot markers so that its own spinner selections skip one reload.
 */
package com.example.appic;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.sql.Connection;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class cls_renovador extends AppCompatActivity {
    /**
     * Public static counter. registrarRenovador_Dispositivo declares a local with the same name,
     * which shadows this field, so that method never writes it.
     */
    public static Integer intRegistros = 0;
    private static Boolean bolCatalogos = false;
    /**
     * Reset to false at the start of each background task. It is set true after a local insert or
     * edit succeeds, and again by MandarEmail once Transport.send returns.
     */
    private static Boolean bolEnviarEmail;
    /**
     * Set by cargarRenovador to the row count of the loaded user query.
     */
    public static Integer numRegistro = 0;
    /**
     * Written only in registrarRenovador_SQL.doInBackground: true when the web service reports the
     * email as already registered. onPostExecute reads it to choose the duplicate message over the
     * status-based messages.
     */
    private static Boolean bolRenovadorDuplicador;
    /**
     * Static initializers run in textual order, so this copies the false already held by
     * bolCatalogos above.
     */
    private static Boolean bolCatalogosBase = bolCatalogos;
    /**
     * Static, so the value survives between instances of this screen; onCreate resets it to an
     * empty string each time.
     */
    private static String strFechaRegistro;
    /**
     * Country and state display names loaded by cargarRenovador. While non-empty they tell the
     * spinner listeners that the selection came from the prefill rather than from the user. Each
     * listener clears its marker on its first callback.
     */
    private static String strPaisNom;
    private static String strEstadoNom;
    private Spinner spnPais;
    private Spinner spnEstado;
    /**
     * Item ids of the current spinner selections, kept as strings. strPais is compared against
     * "0", which is the id of the first entry.
     */
    private String strPais;
    private String strEstado;
    private EditText edtTelefono;
    private ProgressDialog pb;
    private _daoRenovador daoRenovador;
    private Button btnCancelar;
    private Button btnAceptar;
    private Button btnLogin;
    private EditText edtEmpresa;
    private EditText edtNombre;
    private EditText edtEmail;
    private ArrayAdapter<CharSequence> adapterEstado;
    private ArrayAdapter<CharSequence> adapterPais;
    private String strNombreUsuario;
    DBM manager;
    Context context;
    /**
     * Device details filled by obtenerMAC. Each keeps its previous value, initially an empty
     * string, when the platform reports an empty one.
     */
    private static String strFabricante = "";
    private static String strModelo = "";
    private static String strMAC = "";
    private static String strVersion = "";
    /**
     * The last entity built for a local insert or edit. It is shared statically across instances.
     */
    private static _eRenovador renovador;
    /**
     * Form mode taken from the "cTipo" extra. The menu, back-button and accept handlers all read
     * it, so it must be set before any of them run.
     */
    private static String strTipo;
    private Cursor cursor;


    /**
     * The launching intent must carry extras with a "cTipo" string. The locale is applied before
     * setContentView so that the inflated layout and getString calls resolve in Global.IDIOMA. The
     * steps that follow bind views, install the listeners, fill the spinners, and only then
     * prefill in edit mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CambiarIdiomaApp();
        setContentView(R.layout.ly_renovador);
        context = this;
        manager = new DBM(this);
        //obtenemos el tipo de formulario
        strTipo = "";
        strTipo = getIntent().getExtras().getString("cTipo");
        setTitle(Html.fromHtml(getString(R.string.app_name_html)));
        // The greeting becomes the title of the first overflow menu item in onCreateOptionsMenu
        // and onOptionsItemSelected.
        strNombreUsuario = "Hola " + Global.NOMBREUSUARIO;
        //Ocultamos la barra de título
        if (strTipo.equals("LOGIN")) {
            // The action bar is hidden only for registration. getSupportActionBar is still called
            // at the end of onCreate, so it must exist in both modes.
            getSupportActionBar().hide();
        }
        //Instanciamos progress dialog
        pb = new ProgressDialog(this);
        // These statics outlive the previous instance, so they are cleared before the listeners
        // below can read stale markers.
        strFechaRegistro = "";
        strPais = "";
        strEstado = "";
        strEstadoNom = "";
        strPaisNom = "";
        //Definimos el objeto de Entrada de Texto (EditText)
        edtEmpresa = findViewById(R.id.edtEmpresa);
        edtNombre = findViewById(R.id.edtNombre);
        edtEmail = findViewById(R.id.edtEmail);
        edtTelefono = findViewById(R.id.edtTelefono);
        //Definimos el objeto de Spinner (lista Pais)
        spnPais = findViewById(R.id.spnPais);
        //Definimos el objeto de Spinner (lista Estado)
        spnEstado = findViewById(R.id.spnEstado);
        // Definimos el objeto 1 de Botón (Botón de aceptar)
        btnAceptar = findViewById(R.id.btnAceptar);
        // Definimos el objeto 2 de Botón (Botón de cancelar)
        btnCancelar = findViewById(R.id.btnCancelar);
        // Definimos el objeto 3 de Botón (Botón de Ir a la pantalla de Login)
        btnLogin = findViewById(R.id.btnLogin);
        // Hidden until a registration succeeds; registrarRenovador_SQL.onPostExecute then shows it
        // and hides the accept button.
        btnLogin.setVisibility(View.INVISIBLE);
        //Obtenemos la MAC y los datos del dispositivo
        obtenerMAC();
        //pierde el foco el elemento y cerramos el teclado virtual
        edtEmpresa.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // The same focus-loss handler is attached to all four text fields, so the keyboard
            // closes whenever focus moves away from any of them.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        //pierde el foco el elemento y cerramos el teclado virtual
        edtNombre.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        //pierde el foco el elemento y cerramos el teclado virtual
        edtEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        //pierde el foco el elemento y cerramos el teclado virtual
        edtTelefono.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        //agregar onTouch listener para ocultar el teclado virtual
        spnPais.setOnTouchListener(new View.OnTouchListener() {
            // Returning false leaves the touch unconsumed, so the spinner still opens its
            // dropdown. Any view's window token in this activity identifies the same window, so
            // edtNombre's token serves both spinners.
            public boolean onTouch(View v, MotionEvent ev) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtNombre.getWindowToken(), 0);
                return false;
            }
        });
        //agregar onTouch listener para ocultar el teclado virtual
        spnEstado.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent ev) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtNombre.getWindowToken(), 0);
                return false;
            }
        });
        //llamamos a metodo para cargar paises de manera dinamica
        adapterPais = Utils.cargarPaises(this, Global.IDIOMA);
        spnPais.setAdapter(adapterPais);
        //llamamos a metodo para cargar estados de manera dinamica
        adapterEstado = Utils.cargarEstados(context, "0", Global.IDIOMA);
        spnEstado.setAdapter(adapterEstado);
        //Al seleccionar otro país se recarga la lista de estados
        spnPais.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public int position;

            @Override
            public void onItemSelected(AdapterView<?> adapterAttached, View v, int position, long index) {
                //obtenemos el país seleccionado
                strPais = String.valueOf(spnPais.getSelectedItemId());
                // States are reloaded only when a non-zero item is selected and no prefill marker
                // is set. The country's real id is looked up by its displayed name through
                // Utils.obtenerIDPais, not taken from the item id. For example, after
                // cargarRenovador sets strPaisNom to the stored country name and calls
                // setSelection, this callback skips the reload and keeps the state list
                // cargarRenovador already filled and positioned. It then clears the marker, so the
                // user's next pick reloads normally.
                if (!strPais.isEmpty() & strPaisNom.equals("") && !strPais.equals("0")) {
                    String idPais = String.valueOf(Utils.obtenerIDPais(context, spnPais.getSelectedItem().toString()));
                    //llamamos a metodo para cargar estados de manera dinamica
                    adapterEstado = Utils.cargarEstados(context, idPais, Global.IDIOMA);
                    spnEstado.setAdapter(adapterEstado);
                }
                if (strPaisNom != "") {
                    strPaisNom = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        //Al seleccionar otro estado guardamos su id
        spnEstado.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public int position;

            @Override
            public void onItemSelected(AdapterView<?> adapterAttached, View v, int position, long index) {
                //obtenemos el estado seleccionado
                strEstado = String.valueOf(spnEstado.getSelectedItemId());
                if (strEstadoNom != "") {
                    strEstadoNom = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        //Agregamos el cancelar action botón to boton
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            // Cancel always returns to cls_login and finishes this screen, whatever the mode.
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, cls_login.class);
                startActivity(intent);
                finish();
                return;
            }
        });
        //Agregamos el login action botón to boton
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown only after a successful registration. It hides the accept button and moves
                // to the login screen.
                Intent intent = new Intent(context, cls_login.class);
                startActivity(intent);
                btnAceptar.setVisibility(View.INVISIBLE);
                finish();
                return;
            }
        });
        //Agregamos el aceptar action botón to boton
        btnAceptar.setOnClickListener(new View.OnClickListener() {
            // Nothing is sent unless every required field passes validation and Utils.EstadoRed
            // reports a connection. The mode then picks insert or update. Both tasks read the form
            // views from doInBackground.
            @Override
            public void onClick(View v) {
                //Verificamos que se ingresen correctamente los datos requeridos
                if (ValidaCampos()) {
                    //Ejecuta la función paraNuevo registro o actualizar registro
                    if (Utils.EstadoRed(getApplicationContext()) == true) {
                        //Nuevo registro
                        if (strTipo.equals("LOGIN")) {
                            // The two string arguments are passed to doInBackground, which does
                            // not read them.
                            new registrarRenovador_SQL().execute("", "");
                        } else {
                            //actualiza datos de renovador
                            new modificarRenovador_SQL().execute("", "");
                        }
                    } else {
                        // With no network, only a message is shown and no task starts.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_falta_red), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        //actualizar registro
        edtEmail.setEnabled(true);
        // In edit mode the email field is disabled and the button is relabelled. cargarRenovador
        // runs last, after both adapters and listeners exist, so its setSelection calls reach the
        // listeners above.
        if (strTipo.equals("LOGIN") == false) {
            edtEmail.setEnabled(false);
            btnAceptar.setText(getResources().getString(R.string.str_modificar_usuario));
            //cargamos los datos del renovador
            cargarRenovador();
        }
        // Enables the up arrow; onOptionsItemSelected handles it as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    public void hideKeyboard(View view) {
        // Hides the soft keyboard for the window that holds the given view.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //clase para cambiar el idioma de la aplicación
    private void CambiarIdiomaApp() {
        // Sets both the JVM default locale and the base context's resource configuration from
        // Global.IDIOMA. Strings fetched afterwards come from the matching resource set.
        Locale locale = new Locale(Global.IDIOMA);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    //funcion para validar que se ingresen adecuadamente los datos a la hora de dar de alta el usuario.
    private Boolean ValidaCampos() {
        // Checks run in a fixed order, and the first failing check sets the message. Spinner
        // position 0 counts as no selection. The email format check runs afterwards and overrides
        // any earlier message: with an empty company and an address like "x@y", the invalid-email
        // message is the one shown. Returns true only when no message was set.
        String strMensaje = "";
        if (edtEmpresa.getText().toString().trim().equals("")) {
            strMensaje = getResources().getString(R.string.str_error_empresa);
        } else if (edtNombre.getText().toString().trim().equals("")) {
            strMensaje = getResources().getString(R.string.str_error_responsable);
        } else if (edtEmail.getText().toString().trim().equals("")) {
            strMensaje = getResources().getString(R.string.str_error_email);
        } else if (edtTelefono.getText().toString().trim().equals("")) {
            strMensaje = getResources().getString(R.string.str_error_telefono);
        } else if (spnPais.getSelectedItem() == null || spnPais.getSelectedItemPosition() == 0) {
            strMensaje = getResources().getString(R.string.str_error_pais);
        } else if (spnEstado.getSelectedItem() == null || spnEstado.getSelectedItemPosition() == 0) {
            strMensaje = getResources().getString(R.string.str_error_estado);
        }
        if (!ValidarMail(edtEmail.getText().toString().trim())) {
            strMensaje = getResources().getString(R.string.str_error_email_no_valido);
        }
        if (!strMensaje.equals("")) {
            Toast.makeText(getApplicationContext(), strMensaje, Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    //Verificar que no exista ese email.
    private Boolean validaRenovadorDuplicado() {
        // Asks the SELECT_RENOVADOR_DUPLICADO service whether the typed email exists. The response
        // is read as a list whose elements each carry a count as their first property; any count
        // above zero makes the result true. Any exception in the call or parsing leaves the result
        // false. This runs from registrarRenovador_SQL.doInBackground, so the blocking HTTP call
        // happens off the UI thread.
        Boolean bolResult = false;
        try {
            String strEmail = edtEmail.getText().toString();
            Integer intRenovadores = 0;
            //consultamos en el web service si el email ya está registrado
            final String NAMESPACE_Duplicado = "http://tempuri.org/";
            final String URL_Duplicado = Global.WS;

            final String METHOD_NAME_Duplicado = "SELECT_RENOVADOR_DUPLICADO";
            final String SOAP_ACTION_Duplicado = "http://tempuri.org/SELECT_RENOVADOR_DUPLICADO";

            SoapObject request_Duplicado = new SoapObject(NAMESPACE_Duplicado, METHOD_NAME_Duplicado);
            request_Duplicado.addProperty("email", strEmail);

            SoapSerializationEnvelope envelope_Duplicado = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            // dotNet makes ksoap2 encode the request in the form that .NET SOAP services expect;
            // the same setting is used for every call in this class.
            envelope_Duplicado.dotNet = true;
            envelope_Duplicado.setOutputSoapObject(request_Duplicado);
            HttpTransportSE transporte_Duplicado = new HttpTransportSE(URL_Duplicado);
            try {
                transporte_Duplicado.call(SOAP_ACTION_Duplicado, envelope_Duplicado);
                SoapObject resSoap_Duplicado = (SoapObject) envelope_Duplicado.getResponse();
                _eDuplicado[] lista_Duplicado = new _eDuplicado[resSoap_Duplicado.getPropertyCount()];

                for (int i = 0; i < lista_Duplicado.length; i++) {
                    SoapObject ic = (SoapObject) resSoap_Duplicado.getProperty(i);
                    _eDuplicado cli = new _eDuplicado();
                    //Obtenemos INT RENOVADORES; es mayor a cero cuando el renovador ya existe en la BD de SQL
                    intRenovadores = Integer.parseInt(ic.getProperty(0).toString());
                    if (intRenovadores > 0) {
                        bolResult = true;
                    }
                    //agregar a la entidad
                    lista_Duplicado[i] = cli;
                }
            } catch (Exception error) {
                error.toString();
            }
        } catch (Exception error) {
            error.toString();
            Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
        }
        if (bolResult) {
            return true;
        } else {
            return false;
        }
    }

    //INSERTA EN LA BASE DE DATOS DEL MOBIL
    private Boolean registrarRenovador_Dispositivo(long rowSQLID, String strPassNvo, int intPais, int iEstado) {
        // Inserts the newly registered user into the local CT_RENOVADOR table, using the id the
        // web service returned and the generated password. Returns false, without inserting, when
        // a row with the same trimmed email and idEstatus other than 2 already exists. It also
        // returns false if the insert fails or anything throws. A successful insert sets
        // bolEnviarEmail.
        try {
            //Definición de varaibles
            Boolean bolValida = false;
            String strEmpresa = edtEmpresa.getText().toString().trim();
            String strNombre = edtNombre.getText().toString().trim();
            String strEmail = edtEmail.getText().toString().trim();
            String strTelefono = edtTelefono.getText().toString().trim();
            String strPassw = strPassNvo;
            String strPassAnterior = "";
            int intEstatus = 1;
            int intPassNvo = 1;
            Boolean bolAgregarRegistro = true;
            //verificar si el email ya está registrado en la bd del mobil
            String strSQL = "SELECT COUNT(0) AS  Registros  FROM CT_RENOVADOR WHERE Email='" + edtEmail.getText().toString().trim() + "' and idEstatus <> 2 ";
            Cursor cursor = manager.RegresaRegistros(strSQL);
            //Validamos si existen registros o no.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                Integer intRegistros = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Registros")));
                if (intRegistros > 0) {
                    bolAgregarRegistro = false;
                }
            }
            if (bolAgregarRegistro) {
                //Objeto de la clase renovador
                renovador = new _eRenovador();
                // The long id is narrowed by parsing its text as an int. An id above
                // Integer.MAX_VALUE throws NumberFormatException, which the outer catch turns into
                // a false result.
                renovador.setIdRenovadorBD(Integer.parseInt(String.valueOf(rowSQLID)));//id devuelto por el web service
                renovador.setEmpresa(strEmpresa);
                renovador.setNombreResponsable(strNombre);
                renovador.setEmail(strEmail);
                renovador.setTelefono(strTelefono);
                renovador.setPassw(strPassw);
                renovador.setPasswAnterior(strPassAnterior);
                renovador.setIdPais(intPais);
                renovador.setIdEstado(iEstado);
                // A new user gets status 1 and PassNvo 1, the same values sent to the web service
                // in registrarRenovador_SQL.
                renovador.setIdEstatus(intEstatus);
                renovador.setPassNvo(intPassNvo);
                renovador.setFechaRegistro(strFechaRegistro);
                //nueva variable
                daoRenovador = new _daoRenovador(context);
                //insertar del registro
                boolean bolResult = daoRenovador.insertar(renovador);
                if (bolResult) {
                    bolEnviarEmail = true;
                    bolValida = true;
                } else {
                    bolValida = false;
                }
            }
            return bolValida;
        } catch (Exception e) {
            e.toString();
            return false;
        }
    }

    //envia el email al mobil con la clave de acceso
    private Boolean MandarEmail(String strClaveNueva) {
        // Sends an HTML email with the temporary password to the typed address through JavaMail,
        // using the SMTP host, port and auth flag from Global over an SSL socket factory. The
        // StrictMode policy is relaxed to permit everything on the current thread, so the network
        // call is not rejected there. Returns true only when Transport.send completes, and mirrors
        // that result into bolEnviarEmail.
        try {
            bolEnviarEmail = false;
            Boolean EnvioExitoso = false;

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().
                    permitAll().build();
            StrictMode.setThreadPolicy(policy);
            Properties props = new Properties();
            props.put("mail.smtp.host", Global.HOST);
            props.put("mail.smtp.socketFactory.port", Global.PORT);
            props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            props.put("mail.smtp.auth", Global.AUTH);
            props.put("mail.smtp.port", Global.PORT);
            //mensaje a enviar
            String strClv = "Hola <strong>" + Html.escapeHtml(edtNombre.getText().toString().trim()) + "</strong> <br /><br />  ";
            strClv += " T\u00fa nueva cuenta de usuario ha sido creada y activada en la aplicaci\u00f3n de <strong>gal<em>GO!</em></strong> por favor ingresa con la contrase\u00f1a temporal " + strClaveNueva;
            strClv += " <br />  ";
            strClv += "Este es un correo enviado en autom\u00e1tico por <strong>gal<em>GO!</em></strong> no contestar a este mensaje.";
            strClv += "<br />Por favor borra este mensaje si lo has recibido por error.";
            try {
                //Crear una sesión de correo
                Session session = Session.getDefaultInstance(props, new Authenticator() {
                    protected PasswordAuthentication getPasswordAuthentication() {
                        return new PasswordAuthentication(Global.CORREO, Global.CONTRASEÑA);
                    }
                });
                if (session != null) {
                    Message message = new MimeMessage(session);
                    message.setFrom(new InternetAddress(Global.CORREO));
                    String strTitulomensaje = "Registro de galGO!";
                    message.setSubject(strTitulomensaje);//Titulo
                    // InternetAddress.parse accepts a comma-separated list, so every address in
                    // the field becomes a TO recipient.
                    message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(edtEmail.getText().toString().trim()));//Destinatario(s)
                    //Cuerpo del mensaje
                    String textBody = "<div style=\"color:Black;font-size:14px;font-family:Poppins-Regular, Arial;\">" + strClv + "</div>";
                    String htmlText = "<html><body>" + textBody + "</body></html>";
                    // The body is set as UTF-8 HTML so the accented characters in the text are
                    // encoded correctly.
                    message.setContent(htmlText, "text/html;charset=utf-8");
                    Transport.send(message);
                    System.out.println("Message sent.");
                    bolEnviarEmail = true;
                    EnvioExitoso = true;
                }
            } catch (Exception e) {
                bolEnviarEmail = false;
                EnvioExitoso = false;
                e.toString();
                e.printStackTrace();
            }
            return EnvioExitoso;
        } catch (Exception e) {
            bolEnviarEmail = false;
            return false;
        }
    }

    //Función para cargar la información del ítem del menú de opciones de la app.
    public boolean onCreateOptionsMenu(Menu menu) {
        //condición para detectar si es login, en caso de serlo no mostrara el menú
        if (strTipo.equals("LOGIN") == false) {
            // Only edit mode inflates the overflow menu, titling its first item with the greeting.
            // In LOGIN mode this returns false, so no menu is shown.
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.overflow, menu);
            MenuItem item1 = menu.findItem(R.id.item1);
            item1.setTitle(strNombreUsuario);
            return true;
        } else {
            return false;
        }
    }

    //Función para detectar el evento del item del menú de opciones de la app.
    public boolean onOptionsItemSelected(MenuItem item) {
        //condición para detectar si es login, en caso de serlo no mostrara el menú
        if (strTipo.equals("LOGIN") == false) {
            // Handle item selection
            int id = item.getItemId();
            // The first item only refreshes its title, the second opens the about screen, and the
            // third asks before closing the app. Home, from the up arrow, opens cls_menu. After
            // handling, the item is passed on to the superclass.
            if (id == R.id.item1) {
                //nombre del usuario del renovador
                item.setTitle(strNombreUsuario);
            } else if (id == R.id.item2) {
                //acerca de
                Intent i = new Intent(this, cls_acercade.class);
                startActivity(i);
            } else if (id == R.id.item3) {
                cerrarAplicacion();
            } else if (id == android.R.id.home) {
                //Ir al menu
                Intent i = new Intent(context, cls_menu.class);
                startActivity(i);
            }
            return super.onOptionsItemSelected(item);
        } else {
            return false;
        }
    }

    //Función para detectar el evento del botón físico back del móvil
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this screen is not finished here. Instead it
        // starts cls_menu in edit mode or cls_login in registration mode.
        Intent i;
        if (strTipo.equals("LOGIN") == false) {
            i = new Intent(context, cls_menu.class);
        } else {
            i = new Intent(context, cls_login.class);
        }
        startActivity(i);
    }

    //Función para cerrar la aplicación.
    public void cerrarAplicacion() {
        // The dialog cannot be dismissed by tapping outside or pressing back, only by its buttons.
        // Yes calls finishAffinity, which finishes this activity and the ones below it in the task
        // with the same affinity; No just cancels the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(getResources().getString(R.string.str_cerrar_sesion))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_cerrar_yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                //cerrar la aplicación
                                finishAffinity();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.str_cerrar_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void cargarRenovador() {
        try {
            // Loads the signed-in user's row by Global.IDUSUARIO. The query joins the country and
            // state tables and picks the name columns whose suffix is Global.IDIOMA_APP. Because
            // both joins are inner, a missing country or state row yields no result, and the error
            // message is shown instead of prefilled fields.
            String strSQL = " SELECT R._id,R.idRenovadorBD,R.Empresa,R.Email,R.NombreResponsable,R.Telefono,R.idPais,R.idEstado, Pais_" + Global.IDIOMA_APP + " AS Pais, Estado_" + Global.IDIOMA_APP + " AS Estado  FROM CT_RENOVADOR  R  INNER JOIN CT_PAIS P ON R.idPais=P._id  INNER JOIN CT_ESTADO E ON R.idPais=E.idPais and R.idEstado=E._id  WHERE  R.idRenovadorBD = " + Global.IDUSUARIO + " ";
            Cursor cursor = manager.RegresaRegistros(strSQL);
            //Validamos si existen registros o no.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                numRegistro = cursor.getCount();
                edtEmpresa.setText(cursor.getString(cursor.getColumnIndex("Empresa")));
                edtTelefono.setText(cursor.getString(cursor.getColumnIndex("Telefono")));
                edtNombre.setText(cursor.getString(cursor.getColumnIndex("NombreResponsable")));
                edtEmail.setText(cursor.getString(cursor.getColumnIndex("Email")));
                strPaisNom = cursor.getString(cursor.getColumnIndex("Pais"));
                strPais = String.valueOf(cursor.getInt(cursor.getColumnIndex("idPais")));
                int posicionpais = 0;
                int posiciones = spnPais.getCount();
                // Selects the entry whose text equals the stored country name; the loop keeps the
                // last match. If the name is at index 3, posicionpais becomes 3; with no match it
                // stays at 0.
                for (int contador = 0; contador < posiciones; contador++) {
                    if (spnPais.getItemAtPosition(contador).toString().equals(strPaisNom)) {
                        posicionpais = contador;
                    }
                }
                spnPais.setSelection(posicionpais);
                //llamamos a metodo para cargar estados de manera dinamica
                if (!strPais.isEmpty() && strPais != "0") {
                    adapterEstado = Utils.cargarEstados(context, String.valueOf(spnPais.getSelectedItemId()), Global.IDIOMA);
                    spnEstado.setAdapter(adapterEstado);
                }
                adapterEstado = Utils.cargarEstados(context, strPais, Global.IDIOMA);
                spnEstado.setAdapter(adapterEstado);
                strEstadoNom = cursor.getString(cursor.getColumnIndex("Estado"));
                strEstado = cursor.getString(cursor.getColumnIndex("idEstado"));
                int posicionestado = 0;
                int posicionesestado = spnEstado.getCount();
                // Same name search as for the country, run on the list that was just loaded, so
                // the position refers to that list.
                for (int contadorestado = 0; contadorestado < posicionesestado; contadorestado++) {
                    if (spnEstado.getItemAtPosition(contadorestado).toString().equals(strEstadoNom)) {
                        posicionestado = contadorestado;
                    }
                }
                spnEstado.setSelection(posicionestado);
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_cargar_renovador), Toast.LENGTH_LONG).show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            e.toString();
            Global.STATUS_PROCESO = "ERROR_CONEXION";
        }

    }

    //modifica los datos del renovador, datos personales
    private Boolean modificarRenovador_Dispositivo(int iPais, int iEstado) {
        // Updates the local copy of the signed-in user, keyed by Global.IDUSUARIO, with the form
        // values and the looked-up country and state ids. Unlike in the SOAP request, the texts
        // are not trimmed here, and the email is not copied into the entity. Returns the result of
        // _daoRenovador.editar, or false on any exception.
        try {
            //Definición de varaibles
            Boolean bolValida = false;
            String strEmpresa = edtEmpresa.getText().toString();
            String strEmail = edtEmail.getText().toString();
            String strNombre = edtNombre.getText().toString();
            String strTelefono = edtTelefono.getText().toString();
            renovador = new _eRenovador();
            renovador.setIdRenovadorBD(Integer.parseInt(String.valueOf(Global.IDUSUARIO)));
            renovador.setEmpresa(strEmpresa);
            renovador.setNombreResponsable(strNombre);
            renovador.setTelefono(strTelefono);
            renovador.setIdPais(iPais);
            renovador.setIdEstado(iEstado);
            //nueva variable
            daoRenovador = new _daoRenovador(context);
            //editar el registro
            boolean bolResult = daoRenovador.editar(renovador);
            if (bolResult) {
                bolEnviarEmail = true;
                bolValida = true;
            } else {
                bolValida = false;
            }
            return bolValida;
        } catch (Exception e) {
            return false;
        }
    }

    //Función para obtener la MAC y los datos del dispositivo
    private void obtenerMAC() {
        // Records the manufacturer, model, WifiInfo MAC text and OS release into the static device
        // fields. Each is overwritten only when the reported value is not an empty string.
        WifiManager wimanager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wimanager.getConnectionInfo();
        if (!Build.MANUFACTURER.equals("")) {
            strFabricante = Build.MANUFACTURER;
        }
        if (!Build.MODEL.equals("")) {
            strModelo = Build.MODEL;
        }
        if (!wifiInfo.getMacAddress().equals("")) {
            strMAC = wifiInfo.getMacAddress();
        }
        if (!Build.VERSION.RELEASE.equals("")) {
            strVersion = Build.VERSION.RELEASE;
        }
    }

    //Función verifica que el mail tenga el format correco
    public static boolean ValidarMail(String email) {
        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher mather = pattern.matcher(email);
        return mather.find();
    }

    //Registrar el nuevo email del usuario
    private void guardaEmail() {
        try {
            // Hacemos la modificación del contenido
            String sSQL = "UPDATE CT_PARAMETROS SET Valor = '" + edtEmail.getText().toString().trim() + "'  WHERE  Parametro ='UsuarioRegistrado' ;";
            manager.ABC(sSQL);
        } catch (Exception e) {
            e.toString();
        }
    }

    //Modificar renovador
    public class modificarRenovador_SQL extends AsyncTask<String, String, Boolean> {
        private Connection cn = null;
        Boolean bResult = false;

        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground. The shared progress dialog pb shows
            // until onPostExecute dismisses it.
            try {
                pb.setTitle(getResources().getString(R.string.str_esperar));
                pb.setMessage(getResources().getString(R.string.str_modificando_usuario));
                pb.show();
            } catch (Exception c) {
                System.out.println("Error: " + c);
            }
        }

        protected Boolean doInBackground(String... variables) {
            bolEnviarEmail = false;
            try {
                String strClave = Utils.ClaveAcceso();
                // Opens a SQL connection through CnxSQL before anything is sent. If that throws,
                // the outer catch records "ERROR_EN_CONEXION" and the SOAP update is never
                // attempted.
                CnxSQL.cnxSQL(getApplicationContext()).createStatement();
                Global.STATUS_PROCESO = "PROCESANDO";
                //Definición de varaibles
                String strEmpresa = edtEmpresa.getText().toString().trim();
                String strNombre = edtNombre.getText().toString().trim();
                String strTelefono = edtTelefono.getText().toString().trim();
                String strEmail = edtEmail.getText().toString().trim();
                // Ids are resolved from the displayed spinner names, not from item ids. The state
                // lookup needs the resolved country id because state names are looked up within
                // that country.
                int intPais = Utils.obtenerIDPais(context, spnPais.getSelectedItem().toString());
                int intEstado = Utils.obtenerIDEstado(context, intPais, spnEstado.getSelectedItem().toString());
                //Iniciamos el proceso de la App con la BD de Dominio
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = Global.WS;
                final String METHOD_NAME = "UPDATE_RENOVADOR";
                final String SOAP_ACTION = "http://tempuri.org/UPDATE_RENOVADOR";
                // Definimos la petición (tener en cuenta el orden de las propiedades)
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("empresa", strEmpresa);
                request.addProperty("nombreresponsable", strNombre);
                request.addProperty("email", strEmail);
                request.addProperty("telefono", strTelefono);
                request.addProperty("idpais", intPais);
                request.addProperty("idestado", intEstado);
                request.addProperty("idrenovador", Global.IDUSUARIO);
                request.addProperty("email", Global.USUARIO);
                // creamos el objeto sobre de acuerdo al webservice
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transporte = new HttpTransportSE(URL);
                try {
                    transporte.call(SOAP_ACTION, envelope);
                    final SoapPrimitive resultado_xml = (SoapPrimitive) envelope.getResponse();
                    String res = resultado_xml.toString();
                    // The service returns a number as text, and a value above zero means updated.
                    // A non-numeric reply throws and is recorded as "ERROR_EN_CONEXION". The local
                    // edit runs only after the server accepts.
                    if (Integer.parseInt(res) > 0) {
                        //almacenar el registro en la BD del mobil
                        if (modificarRenovador_Dispositivo(intPais, intEstado)) {
                            bResult = true;
                        } else {
                            Global.STATUS_PROCESO = "ERROR_MODIFICACION_MOBIL";
                        }
                    } else {
                        Global.STATUS_PROCESO = "ERROR_AL_MODIFICAR";
                    }
                } catch (Exception e) {
                    e.toString();
                    Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                }
            } catch (Throwable e) {
                e.printStackTrace();
                e.toString();
                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
            }

            if (bResult) {
                return true;
            } else {
                return false;
            }
        }

        protected void onPostExecute(Boolean bResult) {
            // Runs on the UI thread. On success it shows a message, blocks that thread for 2000
            // ms, then opens cls_menu and finishes. On failure it picks a message from
            // Global.STATUS_PROCESO; a status value not listed below shows no message.
            try {
                pb.dismiss();
                if (bResult) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_modificado_exitoso), Toast.LENGTH_LONG).show();
                    //detenemos el proceso 2 segundos
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    /*Cargará desde el mobil, desde el menu principal*/
                    Intent intent = new Intent(getApplicationContext(), cls_menu.class);
                    startActivity(intent);
                    finish();
                } else if (!bResult) {
                    if (Global.STATUS_PROCESO.equals("ERROR_CONEXION")) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_sincronizacion), Toast.LENGTH_LONG).show();
                    } else if (Global.STATUS_PROCESO.equals("ERROR_MODIFICACION")) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_modificar), Toast.LENGTH_LONG).show();
                    } else if (Global.STATUS_PROCESO.equals("ERROR_MODIFICACION_MOBIL")) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_modificar_mobil), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //Insertar renovador web service
    public class registrarRenovador_SQL extends AsyncTask<String, String, Boolean> {
        Boolean bResult = false;

        protected void onPreExecute() {
            // The dialog is made non-cancellable by outside touches while the task runs;
            // onPostExecute restores that before dismissing it.
            try {
                pb.setTitle(getResources().getString(R.string.str_esperar));
                pb.setMessage(getResources().getString(R.string.str_registrado_usuario));
                pb.setCanceledOnTouchOutside(false);
                pb.show();
            } catch (Exception c) {
                System.out.println("Error: " + c);
            }
        }

        protected Boolean doInBackground(String... variables) {
            bolEnviarEmail = false;
            try {
                // A duplicate email skips all remaining work. It sets bolRenovadorDuplicador and
                // leaves bResult false.
                if (!validaRenovadorDuplicado()) {
                    bolRenovadorDuplicador = false;
                    // The generated password is both sent to the server and stored locally, then
                    // emailed. All three copies come from this single value.
                    String strClave = Utils.ClaveAcceso();
                    Global.STATUS_PROCESO = "PROCESANDO";
                    //Definición de varaibles
                    String strEmpresa = edtEmpresa.getText().toString().trim();
                    String strNombre = edtNombre.getText().toString().trim();
                    String strTelefono = edtTelefono.getText().toString().trim();
                    String strEmail = edtEmail.getText().toString().trim();
                    String strPassw = strClave;
                    String strPassAnterior = "";
                    int intPais = Utils.obtenerIDPais(context, spnPais.getSelectedItem().toString());
                    int intEstado = Utils.obtenerIDEstado(context, intPais, spnEstado.getSelectedItem().toString());
                    int intEstatus = 1;
                    int intPassNvo = 1;
                    //Iniciamos el proceso de la App con la BD de Dominio
                    final String NAMESPACE = "http://tempuri.org/";
                    final String URL = Global.WS;
                    final String METHOD_NAME = "INSERT_RENOVADOR";
                    final String SOAP_ACTION = "http://tempuri.org/INSERT_RENOVADOR";
                    // Definimos la petición (tener en cuenta el orden de las propiedades)
                    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                    request.addProperty("empresa", strEmpresa);
                    request.addProperty("nombreresponsable", strNombre);
                    request.addProperty("email", strEmail);
                    request.addProperty("telefono", strTelefono);
                    request.addProperty("passw", strPassw);
                    request.addProperty("passanterior", strPassAnterior);
                    request.addProperty("idpais", intPais);
                    request.addProperty("idestado", intEstado);
                    request.addProperty("idestatus", intEstatus);
                    request.addProperty("passnvo", intPassNvo);
                    // Utils.getDateTime must return text in the form java.sql.Date.valueOf
                    // accepts, a yyyy-[m]m-[d]d date. Otherwise IllegalArgumentException reaches
                    // the outer catch and the status becomes "ERROR_EN_CONEXION".
                    request.addProperty("fecharegistro", String.valueOf(java.sql.Date.valueOf(Utils.getDateTime())));
                    // creamos el objeto sobre de acuerdo al webservice
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    HttpTransportSE transporte = new HttpTransportSE(URL);
                    try {
                        transporte.call(SOAP_ACTION, envelope);
                        final SoapPrimitive resultado_xml = (SoapPrimitive) envelope.getResponse();
                        String res = resultado_xml.toString();
                        // The reply is the new server-side id, for example "57". Any value above
                        // zero counts as success, and the same number becomes idRenovadorBD in the
                        // local row.
                        if (Integer.parseInt(res.toString()) > 0) {
                            //almacenar el registro en la BD del mobil
                            if (registrarRenovador_Dispositivo(Long.parseLong(res.toString()), strClave, intPais, intEstado)) {
                                Global.STATUS_PROCESO = "EXITOSO";
                                bResult = true;
                            } else {
                                Global.STATUS_PROCESO = "ERROR_EN_DISPOSTIVO";
                            }
                            //envia el mail si las validaciones anteriores son correctas
                            if (bResult) {
                                //guardar email del usuario
                                guardaEmail();
                                //se envia el email que el usuario acabo de ingresar
                                if (!MandarEmail(strClave)) {
                                    Global.STATUS_PROCESO = "ERROR_EN_EMAIL";
                                }
                            }
                        } else {
                            Global.STATUS_PROCESO = "ERROR_AL_REGISTRAR";
                        }
                    } catch (Exception e) {
                        // An exception from the SOAP call or reply parsing is swallowed here.
                        // Global.STATUS_PROCESO then stays "PROCESANDO", which matches no message
                        // in onPostExecute.
                        e.toString();
                    }
                } else {
                    //"Renovador registrado";
                    bolRenovadorDuplicador = true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                e.toString();
                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
            }
            if (bResult) {
                return true;
            } else {
                return false;
            }
        }

        protected void onPostExecute(Boolean bResult) {
            // Restores outside-touch cancelling on the shared dialog before dismissing it, so the
            // next use starts from the default.
            pb.setCanceledOnTouchOutside(true);
            try {
                pb.dismiss();
                // On success the accept button is hidden and the login button shown, so the same
                // data cannot be submitted twice from this screen. On failure the duplicate flag
                // is checked first, and only then is Global.STATUS_PROCESO mapped to a message.
                if (bResult) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_registro_exitoso), Toast.LENGTH_LONG).show();
                    //ocultamos boton aceptar
                    btnAceptar.setVisibility(View.INVISIBLE);
                    //mostramos boton login
                    btnLogin.setVisibility(View.VISIBLE);
                } else if (!bResult) {
                    if (bolRenovadorDuplicador) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_renovador_registrado), Toast.LENGTH_LONG).show();
                    } else {
                        if (Global.STATUS_PROCESO.equals("ERROR_EN_CONEXION")) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_sincronizacion), Toast.LENGTH_LONG).show();
                        } else if (Global.STATUS_PROCESO.equals("ERROR_EN _EMAIL")) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_enviar_email_mobile), Toast.LENGTH_LONG).show();
                        } else if (Global.STATUS_PROCESO.equals("ERROR_AL_REGISTRAR")) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_registrar_renovador), Toast.LENGTH_LONG).show();
                        } else if (Global.STATUS_PROCESO.equals("ERROR_EN_DISPOSTIVO")) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_registrar_mobil), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
