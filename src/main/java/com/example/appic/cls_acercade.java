/*
 * Screen that shows the device model, the OS release and the chosen language, and runs three side
 * actions: switching the app language, copying the local database into app storage after three
 * logo taps, and unlinking the user's account from this device. Unlinking runs in a fixed order:
 * emailDesligarCuenta stores a fresh code in static strClave and mails it,
 * desligar_DatosDispositivo reports that code, the MAC and the model to the SOAP service, and
 * DialogoDesligar then asks for the code. When the typed code matches strClave, desligarCuenta
 * uploads pending FLOTA rows and their child tables, passing the current fleet through
 * Global.IDFLOTA and Global.IDFLOTABD. It deletes the local data only if no step set
 * Global.STATUS_PROCESO to ERROR_EN_CONEXION.
 */
package com.example.appic;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.os.Environment;
import android.os.StrictMode;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.text.ParseException;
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
 * Activity whose static fields (pbarProgreso, strClave, strMAC, the counters) are shared with its
 * inner AsyncTasks and dialog handlers. A value written by a click handler on the UI thread is
 * what a task reads later on its background thread, so onCreate and the email step must run before
 * any task that relies on these values is started.
 */
@SuppressLint("WrongViewCast")
public class cls_acercade extends AppCompatActivity {

    private Spinner spnIdioma;
    /**
     * Local database helper created in onCreate; both upload tasks replace it with a new DBM on
     * their background thread before they query, so after a task has run this field points to the
     * task's instance.
     */
    private DBM manager;
    /**
     * Assigned to this activity in onCreate and used by dialogs, toasts, DBM and the inner tasks
     * for resources, so it must be set before any of them runs.
     */
    Context context;
    private Button btnCerrar;
    private Button btnDesligar;

    private TextView txtApps;
    private TextView txtIdioma;
    private TextView txtModelo;
    private TextView txtVersionDisp;
    /**
     * Number of fleet rows handled by the last upload task; each task resets it to 0 and counts
     * one per FLOTA row processed. The success toast of enviarEstudio prints it. Being public
     * static, it keeps its value across instances of this screen.
     */
    public static Integer intContadorRegistros;



    private String strNombreUsuario;
    private ImageButton btnBackup;

    /**
     * Static progress dialog built in onCreate with this activity as owner; both upload tasks show
     * it in onPreExecute and dismiss it in onPostExecute, so a task started before onCreate ran
     * would find it null and only log the error.
     */
    private static ProgressDialog pbarProgreso;
    /**
     * Result of the latest emailDesligarCuenta call: reset to false when a call starts and set to
     * true only after Transport.send has returned.
     */
    private static boolean bolEnviarEmail = false;
    /**
     * Unlink code produced by the latest emailDesligarCuenta call. DialogoDesligar compares the
     * typed code with it, desligar_DatosDispositivo sends it as codigo, and desligarCuenta
     * receives it as its first argument. Each new request overwrites it, so only the most recently
     * generated code matches.
     */
    private static String strClave = "";
    /**
     * Filled by obtenerMAC during onCreate and sent as macaddress by desligarCuenta and as mac by
     * desligar_DatosDispositivo.
     */
    private static String strMAC = "";


        /**
         * Logo tap count for this instance; the backup runs only on the tap that makes it exactly
         * 3, so the fourth and later taps copy nothing until the screen is created again.
         */
        int intContador=0;

    /**
     * Namespace used to build SOAP requests that do not declare their own, such as the fleet calls
     * in enviarEstudio; desligarCuenta declares a local copy with the same value, which shadows
     * this field inside its method.
     */
    String NAMESPACE = "http://tempuri.org/";
    String URL = Global.WS;
    /**
     * Method name and action kept as fields beside the namespace; the tasks below build their
     * requests from their own local method names.
     */
    String METHOD_NAME = "INSERT_BITACORA_2";
    String SOAP_ACTION = "http://tempuri.org/INSERT_BITACORA_2";


    /**
     * Static counters; the upload tasks reset intTotRegEstudio to 0 when they start.
     */
    public static Integer intRegistros = 0;
    public static Integer intTotRegEstudio = 0;


    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so that the inflated layout and every
        // getString call below resolve in the language stored in Global.IDIOMA.
        CambiarIdiomaApp();
        context = this;

        // Views are looked up only after this call; any findViewById before it would return null.
        setContentView(R.layout.ly_acercade);

        // The title comes from an HTML string resource, so tags in it are rendered as styled text
        // rather than shown literally.
        setTitle(Html.fromHtml(getString(R.string.app_name_html)));

        btnCerrar = findViewById(R.id.btnCerrar);
        btnDesligar = findViewById(R.id.btnDesligar);
        btnBackup = findViewById(R.id.imageButton_backup);
        txtApps = findViewById(R.id.txtApps);
        // The same HTML app name is shown inside the layout as well as in the title bar.
        txtApps.setText(Html.fromHtml(getString(R.string.app_name_html)));

        txtIdioma = findViewById(R.id.txtidioma);

        txtModelo = findViewById(R.id.txtmodelo);
        txtVersionDisp = findViewById(R.id.txtversiondisp);


        // Greeting used as the title of the first overflow item; it is built here because
        // onCreateOptionsMenu runs after onCreate and reads this field.
        strNombreUsuario = "Hola " + Global.NOMBREUSUARIO;

        // A new dialog is built each time this screen is created; since the field is static, the
        // newest instance replaces the dialog that tasks of an older instance would show or
        // dismiss.
        pbarProgreso = new ProgressDialog(context);

        ImageView imgLogo =  findViewById(R.id.imgVwLogo);

        // Helper for the local database; the language dialog and the tasks create their own
        // instances as well.
        manager = new DBM(this);

        // Only es and en have labels; with any other code in Global.IDIOMA the text stays as the
        // layout defines it.
        if (Global.IDIOMA.equals("es")) {
            txtIdioma.setText(getString(R.string.str_espanol));
        } else if (Global.IDIOMA.equals("en")) {
            txtIdioma.setText(getString(R.string.str_ingles));
        }

        // Must come after the model and version views are found above, because obtenerMAC writes
        // the model and OS release into them.
        obtenerMAC();

        //Backup de la BD
        imgLogo.setOnClickListener(new View.OnClickListener() {
            // Each tap raises the instance counter; taps need not be quick, since the third tap
            // since the screen was created triggers the copy whenever it happens.
            public void onClick(View v) {

                try {
                    intContador++;
                    if (intContador == 3) {
                        // BD_backup catches its own IOException, so this catch only matters if
                        // that method's handling changes.
                        BD_backup();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        btnDesligar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                try {

                    //Preguntar si desea desligar la cuenta del dispositivo.
                    AlertDialog.Builder del = new AlertDialog.Builder(context);

                    // Confirmation before any code is generated or mailed; not cancelable, so the
                    // user must pick SI or NO.
                    del.setMessage(getString(R.string.str_desligar_cuenta));
                    del.setCancelable(false);
                    del.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // The network check comes first; without a connection only the
                            // missing-network toast appears and no code is generated, mailed or
                            // sent.
                            if (Utils.EstadoRed(getApplicationContext())) {
                                // Runs on the UI thread: it stores a new strClave and applies a
                                // permissive StrictMode policy to this thread, which lets the
                                // service call in desligar_DatosDispositivo below run here too.
                                // The flow goes on whatever flag it returns.
                                emailDesligarCuenta();
                                // Generar Código y Enviar por email
                                try {

                                    // Blocks the UI thread for one second between sending the mail
                                    // and calling the service.
                                    Thread.sleep( 1000);

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                // True only when the service replies with a positive integer;
                                // otherwise no dialog opens and no message is shown.
                                boolean bol = desligar_DatosDispositivo();

                                if (bol) {
                                    // Opens the code entry dialog; the unlinking and the data
                                    // upload happen only after a matching code has been typed
                                    // there.
                                    DialogoDesligar(context, "");
                                }
                            } else {
                                Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_falta_red), Toast.LENGTH_LONG);
                                toast.show();
                            }
                        }
                    });
                    // NO only closes the dialog; nothing has been generated or sent at that point.
                    del.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    del.show();

                } catch (Exception c) {
                    System.out.println("Error: " + c);
                }
            }
        });


        //BOTON MENU
        btnCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                try {
                    // Starts the menu screen on top of this one without finishing it, so back
                    // returns here.
                    Intent i = new Intent(cls_acercade.this, cls_menu.class);
                    startActivity(i);

                } catch (Exception c) {
                    System.out.println("Error: " + c);
                }

            }
        });


        txtIdioma.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                try {
                    // Opens the language picker; a failure while building it is only printed.
                    DialogoIdioma(context, "");
                } catch (Exception c) {
                    System.out.println("Error: " + c);
                }
            }
        });


        // Shows the up arrow in the action bar; pressing it arrives in onOptionsItemSelected as
        // android.R.id.home and opens the menu screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.overflow, menu);
        // Renames the first overflow item to the greeting built in onCreate.
        menu.findItem(R.id.item1).setTitle(strNombreUsuario);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Four ids are handled; every branch still falls through to the superclass call at the
        // end, whose result is returned.
        int id = item.getItemId();

        if (id == R.id.item1) {

            // Sets the same greeting again; this item does not navigate.
            item.setTitle(strNombreUsuario);

        } else if (id == R.id.item2) {
            // Starts a new instance of this same screen on top of the current one, which stays in
            // the back stack.
            Intent i = new Intent(cls_acercade.this, cls_acercade.class);
            startActivity(i);
        } else if (id == R.id.item3) {
            // Asks for confirmation before closing; nothing closes on this tap alone.
            cerrarAplicacion();
        } else if (id == android.R.id.home) {
            // Same destination as the close button: the menu screen, started without finishing
            // this one.
            Intent i = new Intent(cls_acercade.this, cls_menu.class);
            startActivity(i);
        }
        // Returned for every id, including those handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back never navigates away directly: it always asks whether to close the session, and the
        // superclass is not called, so the default back action does not happen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);

        builder.setIcon(R.mipmap.ic_launcher);

        builder.setMessage(getResources().getString(R.string.str_cerrar_sesion))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_cerrar_yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                {
                                    // finishAffinity finishes this activity and all activities
                                    // below it in the current task that share its affinity, which
                                    // closes the app's screens.
                                    finishAffinity();
                                }
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.str_cerrar_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // cancel only closes the dialog; the screen stays as it was.
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Same confirmation as onBackPressed, reached from the third overflow item.
     */
    public void cerrarAplicacion() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);

        builder.setIcon(R.mipmap.ic_launcher);

        builder.setMessage(getResources().getString(R.string.str_cerrar_sesion))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_cerrar_yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                {

                                    finishAffinity();
                                }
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

    private void CambiarIdiomaApp() {
        // Global.IDIOMA holds a bare language code such as es or en, so the Locale has no country
        // part.
        Locale locale = new Locale(Global.IDIOMA);
        // Also changes the JVM default, which affects date and number formatting elsewhere in the
        // process, not only resource lookups.
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        // Pushes the locale into the base context's resources, so every string and layout loaded
        // after this call uses that language.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @SuppressLint("MissingPermission")
    private void obtenerMAC() {

        // The application context is used for the Wi-Fi service so the manager is not tied to this
        // activity.
        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        // Stored in the static field so that both unlink calls can send it later from other
        // methods and threads.
        strMAC = info.getMacAddress();

        // The model text in this view is read back by both unlink calls as their modelo parameter,
        // so this view is also the source of that value.
        txtModelo.setText(Build.MODEL);
        txtVersionDisp.setText(Build.VERSION.RELEASE);
    }


    /**
     * Builds a non-cancelable dialog with a two-item language spinner. Guardar writes the chosen
     * code into CT_PARAMETROS, updates Global.IDIOMA and Global.IDIOMA_APP and restarts the app at
     * the login screen; Cancelar only dismisses it.
     */
    void DialogoIdioma(Context mycontext, String strIdioma) {

        final Dialog dialogoIdioma = new Dialog(this);
        // Neither a tap outside nor the back key closes it; only its two buttons do.
        dialogoIdioma.setCanceledOnTouchOutside(false);
        dialogoIdioma.setCancelable(false);

        // Content is set before the window size is read and changed below.
        dialogoIdioma.setContentView(R.layout.ly_idioma_dialog);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogoIdioma.getWindow().getAttributes());
        // Width is the stored screen width minus a horizontal margin; for example 1080 and 80 give
        // a 1000 pixel wide dialog.
        lp.width = Global.DISPLAY_WIDTH - Global.MARGEN_DISPLAY_WIDTH;
        // The height reduces to DISPLAY_HEIGHT - MARGEN_DISPLAY_HEIGHT - 600; with 2000 and 100
        // that gives 1300 pixels.
        lp.height = Global.DISPLAY_HEIGHT - 280 - (Global.MARGEN_DISPLAY_HEIGHT + 320);

        // Moves the window one pixel from the position its gravity would give it, on both axes.
        lp.x = 1;
        lp.y = 1;

        dialogoIdioma.getWindow().setAttributes(lp);

        // The views below are looked up in the dialog, not in the activity, because they belong to
        // the dialog's layout.
        dialogoIdioma.show();

        final Spinner spnIdioma = (Spinner) dialogoIdioma.findViewById(R.id.spnIdioma);
        final Button btnIdiomaGuardar = (Button) dialogoIdioma.findViewById(R.id.btnIdiomaGuardar);
        final Button btnIdiomaCancelar = (Button) dialogoIdioma.findViewById(R.id.btnIdiomaCancelar);


        final String[] strIdIdioma = new String[1];
        // A separate DBM used only by the save handler of this dialog.
        final DBM managerIdioma = new DBM(this);

        // Leading spaces indent the labels; position 0 is Spanish and 1 is English, the same order
        // the save handler maps back to codes.
        String[] Opcion = new String[]
                {
                        "    " + getResources().getString(R.string.str_espanol),
                        "    " + getResources().getString(R.string.str_ingles)
                };
        // The same item layout is used for the closed spinner and for its drop-down list.
        ArrayAdapter<String> rep = new ArrayAdapter<>(this, R.layout.ly_spinner_list_item, Opcion);
        rep.setDropDownViewResource(R.layout.ly_spinner_list_item);

        spnIdioma.setAdapter(rep);

        //region  *********** SELECCIONAR IDIOMA  ***********

        if (Global.IDIOMA.equals("es")) {
            // Preselects the current language; with any other code the spinner keeps its default
            // first item, Spanish.
            spnIdioma.setSelection(0);
        } else if (Global.IDIOMA.equals("en")) {
            spnIdioma.setSelection(1);
        }


        btnIdiomaGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String strIdioma = "";

                // For an ArrayAdapter the item id equals the position, so id 0 maps to es and id 1
                // to en.
                if (spnIdioma.getSelectedItemId() == 0) {
                    strIdioma = "es";
                }

                if (spnIdioma.getSelectedItemId() == 1) {
                    strIdioma = "en";
                }


                if (!strIdIdioma.equals("")) {
                    try {
                        // The value is concatenated into the SQL; with this two-item spinner
                        // strIdioma can only be es or en here.
                        String sSQL = "UPDATE CT_PARAMETROS SET Valor = '" + strIdioma + "'  WHERE  Parametro ='Idioma' ;";
                        managerIdioma.ABC(sSQL);
                        // Global.IDIOMA is what CambiarIdiomaApp reads, so every screen created
                        // from now on uses the new language.
                        Global.IDIOMA = strIdioma;

                        // IDIOMA_APP keeps the same choice in language_country form, es_ES or
                        // en_US.
                        if (Global.IDIOMA.equals("es")) {
                            Global.IDIOMA_APP = "es_ES";
                        } else if (Global.IDIOMA.equals("en")) {
                            Global.IDIOMA_APP = "en_US";
                        }


                        // Shows the raw code rather than the translated label; this screen is
                        // finished right after anyway.
                        txtIdioma.setText(Global.IDIOMA);

                        // Called on the existing login activity instance before a new one is
                        // started; if this throws, the catch below swallows it and the login
                        // screen is not opened, although CT_PARAMETROS and Global.IDIOMA already
                        // hold the new language.
                        cls_login.getmInstanceActivity().cargarUsuarioIdioma();
                        Intent intent = new Intent(cls_acercade.this, cls_login.class);
                        startActivity(intent);
                        // Finishing removes this screen, whose layout was inflated in the old
                        // language.
                        finish();

                    } catch (Exception e) {
                        String msgerror = e.toString();
                    }
                }

            }
        });

        btnIdiomaCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling changes nothing; the stored language and Global values stay as they
                // were.
                dialogoIdioma.dismiss();
            }
        });

        //endregion  *********** SELECCIONAR IDIOMA  ***********
    }


    /**
     * Code entry dialog with eight text boxes chained by focus. Guardar joins the eight texts in
     * order, compares the result with strClave and, on a match with network, starts desligarCuenta
     * with that code; Cancelar only dismisses.
     */
    void DialogoDesligar(Context mycontext, String strIdioma) {

        final Dialog dialogoDesligar = new Dialog(this);
        // Not cancelable by back or an outside tap, so only Guardar or Cancelar leave it.
        dialogoDesligar.setCanceledOnTouchOutside(false);
        dialogoDesligar.setCancelable(false);
        dialogoDesligar.setContentView(R.layout.ly_desligarcuenta_dialog);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogoDesligar.getWindow().getAttributes());
        // Same width and height formula as the language dialog, so both dialogs have the same
        // size.
        lp.width = Global.DISPLAY_WIDTH - Global.MARGEN_DISPLAY_WIDTH;
        lp.height = Global.DISPLAY_HEIGHT - 280 - (Global.MARGEN_DISPLAY_HEIGHT + 320);

        lp.x = 1;
        lp.y = 1;

        dialogoDesligar.getWindow().setAttributes(lp);

        dialogoDesligar.show();

        final EditText edtUno = (EditText) dialogoDesligar.findViewById(R.id.edtUno);
        final EditText edtDos = (EditText) dialogoDesligar.findViewById(R.id.edtDos);
        final EditText edtTres = (EditText) dialogoDesligar.findViewById(R.id.edtTres);
        final EditText edtCuatro = (EditText) dialogoDesligar.findViewById(R.id.edtCuatro);
        final EditText edtCinco = (EditText) dialogoDesligar.findViewById(R.id.edtCinco);
        final EditText edtSeis = (EditText) dialogoDesligar.findViewById(R.id.edtSeis);
        final EditText edtSiete = (EditText) dialogoDesligar.findViewById(R.id.edtSiete);
        final EditText edtOcho = (EditText) dialogoDesligar.findViewById(R.id.edtOcho);

        final Button btnCodigoGuardar = (Button) dialogoDesligar.findViewById(R.id.btnCodigoGuardar);
        final Button btnCodigoCancelar = (Button) dialogoDesligar.findViewById(R.id.btnCodigoCancelar);


        // Created but not used by the handlers below; the database work happens in desligarCuenta.
        final DBM managerDialogo = new DBM(this);

        // Every change in a box, including clearing it, moves the focus forward to the next box,
        // so the user types the code one box after another.
        edtUno.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                edtDos.requestFocus();
            }
        });

        edtDos.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                edtTres.requestFocus();
            }
        });

        edtTres.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                edtCuatro.requestFocus();
            }
        });

        edtCuatro.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                edtCinco.requestFocus();
            }
        });

        edtCinco.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                edtSeis.requestFocus();
            }
        });

        edtSeis.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                edtSiete.requestFocus();
            }
        });

        edtSiete.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // The seventh box hands focus to the eighth, which has no watcher, so the focus
                // stays on the last box.
                edtOcho.requestFocus();
            }
        });


        btnCodigoGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String strMensaje = "";

                // The chain stops at the first empty box; any empty box leaves strMensaje
                // non-empty, and that skips the comparison below.
                if (edtUno.getText().toString().equals("")) {
                    strMensaje = getString(R.string.str_falta_codigo);
                } else if (edtDos.getText().toString().equals("")) {
                    strMensaje = getString(R.string.str_falta_codigo);
                } else if (edtTres.getText().toString().equals("")) {
                    strMensaje = getString(R.string.str_falta_codigo);
                }
                else if (edtCuatro.getText().toString().equals("")) {
                    strMensaje = getString(R.string.str_falta_codigo);
                }
                else if (edtCinco.getText().toString().equals("")) {
                    strMensaje = getString(R.string.str_falta_codigo);
                }
                else if (edtSeis.getText().toString().equals("")) {
                    strMensaje = getString(R.string.str_falta_codigo);
                }
                else if (edtSiete.getText().toString().equals("")) {
                    strMensaje = getString(R.string.str_falta_codigo);
                }
                else if (edtOcho.getText().toString().equals("")) {
                    strMensaje = getString(R.string.str_falta_codigo);
                }

                // An empty message means all eight boxes hold text, so the full code can be
                // assembled.
                if (strMensaje.equals("")) {
                    String strCodigoTmp = "";

                    // Boxes are joined in order from one to eight; with 1,2,3,4,5,6,7,8 typed, the
                    // result is 12345678, which must equal strClave exactly, case included.
                    strCodigoTmp = edtUno.getText().toString() + edtDos.getText().toString() + edtTres.getText().toString() + edtCuatro.getText().toString();
                    strCodigoTmp = strCodigoTmp + edtCinco.getText().toString() + edtSeis.getText().toString() + edtSiete.getText().toString() + edtOcho.getText().toString();


                    // A mismatch only shows a toast and leaves the dialog open, so the user can
                    // correct the boxes and try again.
                    if (strClave.equals(strCodigoTmp)) {
                        // A matching code alone is not enough: the upload task also needs a
                        // network, otherwise only the no-signal toast appears.
                        if (Utils.EstadoRed(context)) {
                            // The task receives the code first and an empty reason second, the
                            // order in which desligarCuenta.doInBackground reads its arguments.
                            desligarCuenta enviarEstudio = new desligarCuenta();
                            enviarEstudio.execute(strClave, "");
                        } else {
                            Toast toast = Toast.makeText(context, getResources().getString(R.string.str_sin_senal), Toast.LENGTH_LONG);
                            toast.show();
                        }
                    } else {
                        // Uses context for the message, the same activity used elsewhere in this
                        // dialog.
                        Toast toast = Toast.makeText(context, context.getResources().getString(R.string.str_error_codigo_diferente), Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            }
        });

        btnCodigoCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismissing keeps strClave; the service was already called by
                // desligar_DatosDispositivo before this dialog opened.
                dialogoDesligar.dismiss();


            }
        });
    }

    /**
     * Fetches SELECT_BITACORA from the SOAP service on a background thread, maps each returned row
     * to an _eBitacora, and shows the documents in a toast on the UI thread. The list counts as
     * filled only when every row parses; any exception returns false and onPostExecute shows a
     * generic error.
     */
    private class TareaWSConsulta extends AsyncTask<String, Integer, Boolean> {
        /**
         * Filled in doInBackground and read in onPostExecute, which AsyncTask runs after
         * doInBackground has returned.
         */
        private _eBitacora[] listaBitacora;

        @Override
        protected Boolean doInBackground(String... params) {

            // Both date columns are parsed as yyyy-MM-dd; parse stops at the end of the pattern,
            // so a time part after the date is ignored.
            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");

            boolean resul = true;

            String NAMESPACE = "http://tempuri.org/";
            String URL = Global.WS;
            String METHOD_NAME = "SELECT_BITACORA";
            String SOAP_ACTION = "http://tempuri.org/SELECT_BITACORA";


            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // dotNet switches ksoap2 to the request encoding a .NET service expects for its
            // parameters.
            envelope.dotNet = true;

            envelope.setOutputSoapObject(request);

            HttpTransportSE transporte = new HttpTransportSE(URL);

            try {
                // Blocking HTTP call; it runs here because doInBackground is off the UI thread.
                transporte.call(SOAP_ACTION, envelope);

                //obtenemos la respuesta en un KvmSerializable
                SoapObject resSoap = (SoapObject) envelope.getResponse();

                // Sized from the number of children in the response, one _eBitacora per child;
                // zero children give an empty array and an empty toast.
                listaBitacora = new _eBitacora[resSoap.getPropertyCount()];

                for (int i = 0; i < listaBitacora.length; i++) {
                    SoapObject ic = (SoapObject) resSoap.getProperty(i);

                    _eBitacora cli = new _eBitacora();

                    // Columns are read by position 0 to 6, so the service must keep this order; a
                    // non-numeric id throws and the whole list is abandoned with false.
                    cli.setId(Integer.parseInt(ic.getProperty(0).toString())); //id
                    cli.setIdTipo(Integer.parseInt(ic.getProperty(1).toString())); //idtipo
                    cli.setDocumento(ic.getProperty(2).toString()); //iddocumento
                    cli.setCorreo(ic.getProperty(3).toString()); //email
                    cli.setIdEstatus(Integer.parseInt(ic.getProperty(4).toString())); //idestatus

                    java.util.Date utilDate;
                    java.sql.Date sqlDate;
                    try {
                        // The parsed date is converted to java.sql.Date, keeping the same
                        // millisecond value.
                        utilDate = sdf.parse(ic.getProperty(5).toString());
                        sqlDate = new java.sql.Date(utilDate.getTime());
                    } catch (ParseException e) {
                        // Fallback date used when the column does not parse; if this parse throws
                        // as well, the exception reaches the outer catch and the call returns
                        // false.
                        utilDate = sdf.parse("0000-00-00");
                        sqlDate = new java.sql.Date(utilDate.getTime());
                        e.printStackTrace();
                    }

                    cli.setFecha(sqlDate); //fecha

                    try {
                        utilDate = sdf.parse(ic.getProperty(6).toString());
                        sqlDate = new java.sql.Date(utilDate.getTime());
                    } catch (ParseException e) {
                        utilDate = sdf.parse("0000-00-00");
                        sqlDate = new java.sql.Date(utilDate.getTime());
                        e.printStackTrace();
                    }

                    // fechahora is parsed with the same day-only pattern, so any time of day is
                    // not kept.
                    cli.setFechaHora(sqlDate); //fechahora

                    listaBitacora[i] = cli;
                }

            } catch (Exception e) {
                resul = false;
            }
            return resul;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Only a true result guarantees listaBitacora was assigned.
            if (result) {
                String[] datos = new String[listaBitacora.length];

                String cadena="";

                for (int i = 0; i < listaBitacora.length; i++) {
                    datos[i] = listaBitacora[i].getDocumento();

                    // Documents are appended with no separator, so the values A1 and B2 appear as
                    // A1B2.
                    cadena = cadena +   listaBitacora[i].getDocumento();
                }

                Toast toast = Toast.makeText(getApplicationContext(), cadena, Toast.LENGTH_LONG);
                toast.show();


            } else {
                // Any failure, from network to parsing, ends in this single message.
                Toast toast = Toast.makeText(getApplicationContext(),"Error!", Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    //region *** ENVIAR DATOS  ***

    public class enviarEstudio extends AsyncTask<String, String, Boolean> {
        private Connection cn = null;
        Boolean bResult = false;

        @Override
        protected void onPreExecute() {
            try {
                // Uses the static dialog built in onCreate; if showing it fails, the error is
                // printed and the task still runs.
                pbarProgreso.setTitle(context.getResources().getString(R.string.str_esperar));
                pbarProgreso.setMessage(context.getResources().getString(R.string.str_sincronizando_informacion));

                pbarProgreso.show();
            } catch (Exception c) {
                System.out.println("Error: " + c);
            }
        }


        /**
         * Uploads every local FLOTA row of the current user with idEstatus 2: rows that already
         * have a server id are flagged with UPDATE_FLOTA_ELIMINAR, the others are inserted with
         * INSERT_FLOTAS and their new id is written back locally. Returns true unless an exception
         * escapes the outer try; a single failed call only affects its own row.
         */
        @Override
        protected Boolean doInBackground(String... variables) {

            // At least two strings must be passed to execute; these reads sit outside the try, so
            // fewer arguments make the task fail.
            String strMotivo = variables[0];
            String strCodigo = variables[1];

            // Local flags kept for the pile logic; only bolPila reaches the result.
            Boolean bolContinuar = false;
            Boolean bResultLlantas = false;
            intTotRegEstudio = 0;

            boolean bolPila = true;

            // A new DBM for this background thread replaces the activity's field.
            manager = new DBM(context);

            // Reset so the success toast counts only the rows of this run.
            intContadorRegistros = 0;

            try {
                // Global study and pile numbers are reset before the upload starts.
                Global.NUMEROESTUDIO = 0;
                Global.IDPILA = 0;

                // Only rows of the logged-in user with idEstatus 2 are selected; the user id is
                // concatenated into the query text.
                String strSQLFlota = " SELECT DISTINCT _id," +
                        "idRenovadorBD," +
                        "idFlotaBD," +
                        "Empresa," +
                        "idEstado," +
                        "Ciudad," +
                        "idTipoRuta," +
                        "idEstatus," +
                        "idUsuario," +
                        "FechaRegistro " +
                        "FROM FLOTA " +
                        "WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'  and idEstatus=2 ";

                // The cursor is walked in the loop below and not closed in this method.
                Cursor cursorFlota = manager.RegresaRegistros(strSQLFlota);


                // A null cursor or zero rows skips the loop and still returns true, so the toast
                // reports 0 records.
                if ((cursorFlota != null) && (cursorFlota.getCount() > 0)) {
                    for (cursorFlota.moveToFirst(); !cursorFlota.isAfterLast(); cursorFlota.moveToNext()) {

                        try {
                            // Global.IDFLOTA and Global.IDFLOTABD carry the current row's local
                            // and server ids to the write-back after this block.
                            Global.IDFLOTA = Integer.parseInt(cursorFlota.getString(cursorFlota.getColumnIndex("_id")));
                            Global.IDFLOTABD = Integer.parseInt(cursorFlota.getString(cursorFlota.getColumnIndex("idFlotaBD")));

                            if (Global.IDFLOTABD != 0) {
                                //La flota ya existe en el servidor: se marca como eliminada.
                                String URL_FlotaEliminar = Global.WS;
                                String METHOD_NAME_FlotaEliminar = "UPDATE_FLOTA_ELIMINAR";
                                String SOAP_ACTION_FlotaEliminar = "http://tempuri.org/UPDATE_FLOTA_ELIMINAR";

                                // Uses the outer namespace field, since this task declares no
                                // local one.
                                SoapObject request_FlotaEliminar = new SoapObject(NAMESPACE, METHOD_NAME_FlotaEliminar);
                                request_FlotaEliminar.addProperty("flota", Global.IDFLOTABD);

                                SoapSerializationEnvelope envelope_FlotaEliminar = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                envelope_FlotaEliminar.dotNet = true;
                                envelope_FlotaEliminar.setOutputSoapObject(request_FlotaEliminar);

                                // A new transport per call, pointed at the service address from
                                // Global.WS.
                                HttpTransportSE transporte_FlotaEliminar = new HttpTransportSE(URL_FlotaEliminar);


                                try {
                                    transporte_FlotaEliminar.call(SOAP_ACTION_FlotaEliminar, envelope_FlotaEliminar);
                                    SoapPrimitive resultado_xml = (SoapPrimitive) envelope_FlotaEliminar.getResponse();
                                    String res = resultado_xml.toString();
                                    Integer intResultado_FlotaEliminar = Integer.parseInt(res);

                                } catch (Exception e) {
                                }
                            } else {

                                String URL_InsertaFlota = Global.WS;
                                String METHOD_NAME_InsertaFlota = "INSERT_FLOTAS";
                                String SOAP_ACTION_InsertaFlota = "http://tempuri.org/INSERT_FLOTAS";
                                SoapObject request_InsertaFlota = new SoapObject(NAMESPACE, METHOD_NAME_InsertaFlota);

                                // Integer columns are parsed from their text; a non-numeric value
                                // throws into the row-level catch, which sets the error status and
                                // leaves IDFLOTABD at the 0 read above.
                                request_InsertaFlota.addProperty("idrenovador", Integer.parseInt(cursorFlota.getString(cursorFlota.getColumnIndex("idRenovadorBD"))));
                                request_InsertaFlota.addProperty("idflotadisp", Integer.parseInt(cursorFlota.getString(cursorFlota.getColumnIndex("_id"))));
                                request_InsertaFlota.addProperty("empresa", cursorFlota.getString(cursorFlota.getColumnIndex("Empresa")));
                                request_InsertaFlota.addProperty("idestado", Integer.parseInt(cursorFlota.getString(cursorFlota.getColumnIndex("idEstado"))));
                                request_InsertaFlota.addProperty("ciudad", cursorFlota.getString(cursorFlota.getColumnIndex("Ciudad")));
                                request_InsertaFlota.addProperty("idtiporuta", Integer.parseInt(cursorFlota.getString(cursorFlota.getColumnIndex("idTipoRuta"))));
                                request_InsertaFlota.addProperty("idestatus", Integer.parseInt(cursorFlota.getString(cursorFlota.getColumnIndex("idEstatus"))));
                                request_InsertaFlota.addProperty("idusuario", Integer.parseInt(cursorFlota.getString(cursorFlota.getColumnIndex("idUsuario"))));
                                // The local registration date is sent for both date parameters.
                                request_InsertaFlota.addProperty("fecharegistrodisp", cursorFlota.getString(cursorFlota.getColumnIndex("FechaRegistro")));
                                request_InsertaFlota.addProperty("fecharegistro", cursorFlota.getString(cursorFlota.getColumnIndex("FechaRegistro")));

                                SoapSerializationEnvelope envelope_InsertaFlota = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                envelope_InsertaFlota.dotNet = true;
                                envelope_InsertaFlota.setOutputSoapObject(request_InsertaFlota);

                                HttpTransportSE transporte_InsertaFlota = new HttpTransportSE(URL_InsertaFlota);

                                try {
                                    transporte_InsertaFlota.call(SOAP_ACTION_InsertaFlota, envelope_InsertaFlota);
                                    SoapPrimitive resultado_xml = (SoapPrimitive) envelope_InsertaFlota.getResponse();
                                    String res = resultado_xml.toString();
                                    // Only a positive reply is taken as the new server id; 0 or a
                                    // negative reply leaves IDFLOTABD at 0, so the local row is
                                    // not updated and the fleet is inserted again on the next run.
                                    if (Integer.parseInt(res) > 0) {
                                        Global.IDFLOTABD = Integer.parseInt(res);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            String msgerror = e.toString();
                            // Marks the global status, but this task's result does not depend on
                            // it.
                            Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                        }

                        // Positive either when the row already had a server id or when
                        // INSERT_FLOTAS returned one.
                        if (Global.IDFLOTABD > 0) {

                            //Actualizar el registro maestro con el id de la flota en el servidor.
                            try {
                                // Writes the server id into the local row so later runs treat the
                                // fleet as known to the server.
                                String sSQL = "UPDATE FLOTA SET idFlotaBD = '" + Global.IDFLOTABD + "'  WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'    AND _id = '" + Global.IDFLOTA + "'";
                                manager.ABC(sSQL);

                                bResult = false;

                            } catch (Exception e) {
                                String msgerror = e.toString();
                            }
                        }

                        //Incrementar el contador de registros.
                        intContadorRegistros++;
                    }
                }

                // bolPila never changes, so the result is true whenever the loop finished,
                // whatever was assigned to bResult inside it.
                bResult = bolPila;
            } catch (Exception e) {
                bResult = false;
                e.printStackTrace();
                String msgerror = e.toString();
                Global.STATUS_PROCESO = "ERROR_CONEXION";
            }


            // Converts the field into the Boolean passed to onPostExecute.
            if (bResult) {
                return true;
            } else {
                return false;
            }


        }

        @Override
        protected void onPostExecute(Boolean bResult) {
            try {

                // Dismissed before the branch so the dialog closes even if building the message
                // throws.
                pbarProgreso.dismiss();

                if (bResult) {
                    pbarProgreso.dismiss();

                    // With three rows processed the message ends in a period, two spaces and "3
                    // registros enviados.".
                    Toast toast = Toast.makeText(context, context.getResources().getString(R.string.str_analisis_generado) + ".  " + intContadorRegistros + " registros enviados.", Toast.LENGTH_LONG);
                    toast.show();
                } else if (!bResult) {
                    pbarProgreso.dismiss();
                    Toast toast = Toast.makeText(context, context.getResources().getString(R.string.str_error_analisis_generado), Toast.LENGTH_LONG);
                    toast.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    //endregion

    //region *** ENVIAR DATOS  *** Y  EMAIL
    public class desligarCuenta extends AsyncTask<String, String, Boolean> {
        private Connection cn = null;
        Boolean bResult = false;

        /**
         * Same progress dialog as enviarEstudio, with the unlinking message.
         */
        @Override
        protected void onPreExecute() {
            try {
                pbarProgreso.setTitle(context.getResources().getString(R.string.str_esperar));
                pbarProgreso.setMessage(context.getResources().getString(R.string.str_desligandocuenta));

                pbarProgreso.show();
            } catch (Exception c) {
                System.out.println("Error: " + c);
            }
        }

        /**
         * Unlinks the account and pushes local fleet data to the server before deleting it. It
         * first reports code, MAC and model with UPDATE_RENOVADOR_DISPOSITIVO, then makes three
         * passes over FLOTA: finished fleets, active fleets with no server id, and active fleets
         * that already have one. Local tables are deleted only if no step set ERROR_EN_CONEXION;
         * otherwise it returns false and every local row stays.
         */
        @Override
        protected Boolean doInBackground(String... variables) {

            // Arguments are read in the order DialogoDesligar passes them: the code first, then
            // the reason.
            String strCodigo = variables[0];
            String strMotivo = variables[1];

            try {

                // These locals shadow the outer fields for the rest of the method, so every later
                // request that names NAMESPACE or URL uses these values.
                String NAMESPACE = "http://tempuri.org/";
                String URL = Global.WS;
                String METHOD_NAME = "UPDATE_RENOVADOR_DISPOSITIVO";
                String SOAP_ACTION = "http://tempuri.org/UPDATE_RENOVADOR_DISPOSITIVO";

                boolean bolResultado = false;
                // Hacemos la llamada al WS

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // Identifies the user, the device MAC read in onCreate and the typed code for the
                // service.
                request.addProperty("idrenovador", Global.IDUSUARIO);
                request.addProperty("macaddress", strMAC);
                // The model text comes from the view obtenerMAC filled during onCreate.
                request.addProperty("modelo", txtModelo.getText().toString());
                request.addProperty("codigo", strCodigo);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE transporte = new HttpTransportSE(URL);

                try {
                    // A failure here is swallowed; the unlink continues with the upload regardless
                    // of this reply.
                    transporte.call(SOAP_ACTION, envelope);
                    SoapPrimitive resultado_xml = (SoapPrimitive) envelope.getResponse();
                    String res = resultado_xml.toString();
                    Integer intResultado_DesligarDatos = Integer.parseInt(res);

                } catch (Exception e) {
                }

                //El proceso continúa aunque la llamada al WS falle.
                bolResultado = true;

                // Always true at this point, so the upload below always runs.
                if (bolResultado) {
                    // region *** Sincronizar Datos ****

                    // region *** ANALISIS -> FLOTA  ***
                    intTotRegEstudio = 0;

                    // A new DBM for this background thread replaces the activity's field.
                    manager = new DBM(context);

                    intContadorRegistros = 0;

                    // Clears any earlier error so that the final check reflects only this run;
                    // each step below that fails writes ERROR_EN_CONEXION into this global.
                    Global.STATUS_PROCESO = "CONECTADO";
                    Global.NUMEROESTUDIO = 0;
                    Global.IDPILA = 0;

                    // First pass: fleets with idEstatus 2, the same rows enviarEstudio uploads.
                    String strSQLFlota = " SELECT DISTINCT _id," +
                            "idRenovadorBD," +
                            "idFlotaBD," +
                            "Empresa," +
                            "idEstado," +
                            "Ciudad," +
                            "idTipoRuta," +
                            "idEstatus," +
                            "idUsuario," +
                            "FechaRegistro " +
                            "FROM FLOTA " +
                            "WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'  and idEstatus=2  ";

                    // Walked from the first row; a null cursor or zero rows skips the first pass
                    // entirely.
                    Cursor cursorFlota = manager.RegresaRegistros(strSQLFlota);

                    if ((cursorFlota != null) && (cursorFlota.getCount() > 0)) {
                        for (cursorFlota.moveToFirst(); !cursorFlota.isAfterLast(); cursorFlota.moveToNext()) {

                            try {
                                // The current fleet's local and server ids are kept in Global so
                                // the detail and write-back steps below can use them.
                                Global.IDFLOTA = Integer.parseInt(cursorFlota.getString(cursorFlota.getColumnIndex("_id")));
                                Global.IDFLOTABD = Integer.parseInt(cursorFlota.getString(cursorFlota.getColumnIndex("idFlotaBD")));

                                if (Global.IDFLOTABD != 0) {
                                    //La flota ya existe en el servidor: se marca como eliminada.
                                    String METHOD_NAME_FlotaEliminar = "UPDATE_FLOTA_ELIMINAR";
                                    String SOAP_ACTION_FlotaEliminar = "http://tempuri.org/UPDATE_FLOTA_ELIMINAR";

                                    SoapObject request_FlotaEliminar = new SoapObject(NAMESPACE, METHOD_NAME_FlotaEliminar);
                                    // The stored server id tells the service which fleet to flag.
                                    request_FlotaEliminar.addProperty("flota", Global.IDFLOTABD);

                                    SoapSerializationEnvelope envelope_FlotaEliminar = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                    envelope_FlotaEliminar.dotNet = true;
                                    envelope_FlotaEliminar.setOutputSoapObject(request_FlotaEliminar);

                                    HttpTransportSE transporte_FlotaEliminar = new HttpTransportSE(URL);


                                    try {
                                        transporte_FlotaEliminar.call(SOAP_ACTION_FlotaEliminar, envelope_FlotaEliminar);
                                        SoapPrimitive resultado_xml = (SoapPrimitive) envelope_FlotaEliminar.getResponse();
                                        String res = resultado_xml.toString();
                                        Integer intResultado_FlotaEliminar = Integer.parseInt(res);
                                    } catch (Exception e) {
                                        // A failed call here marks the whole run as failed, which
                                        // later keeps all local data on the device.
                                        Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                    }
                                } else {
                                    String URL_InsertaFlota = Global.WS;
                                    String METHOD_NAME_InsertaFlota = "INSERT_FLOTAS";
                                    String SOAP_ACTION_InsertaFlota = "http://tempuri.org/INSERT_FLOTAS";
                                    SoapObject request_InsertaFlota = new SoapObject(NAMESPACE, METHOD_NAME_InsertaFlota);

                                    // Same field mapping as the insert in enviarEstudio; a
                                    // non-numeric column throws into the row-level catch and sets
                                    // the error status.
                                    request_InsertaFlota.addProperty("idrenovador", Integer.parseInt(cursorFlota.getString(cursorFlota.getColumnIndex("idRenovadorBD"))));
                                    request_InsertaFlota.addProperty("idflotadisp", Integer.parseInt(cursorFlota.getString(cursorFlota.getColumnIndex("_id"))));
                                    request_InsertaFlota.addProperty("empresa", cursorFlota.getString(cursorFlota.getColumnIndex("Empresa")));
                                    request_InsertaFlota.addProperty("idestado", Integer.parseInt(cursorFlota.getString(cursorFlota.getColumnIndex("idEstado"))));
                                    request_InsertaFlota.addProperty("ciudad", cursorFlota.getString(cursorFlota.getColumnIndex("Ciudad")));
                                    request_InsertaFlota.addProperty("idtiporuta", Integer.parseInt(cursorFlota.getString(cursorFlota.getColumnIndex("idTipoRuta"))));
                                    request_InsertaFlota.addProperty("idestatus", Integer.parseInt(cursorFlota.getString(cursorFlota.getColumnIndex("idEstatus"))));
                                    request_InsertaFlota.addProperty("idusuario", Integer.parseInt(cursorFlota.getString(cursorFlota.getColumnIndex("idUsuario"))));
                                    request_InsertaFlota.addProperty("fecharegistrodisp", cursorFlota.getString(cursorFlota.getColumnIndex("FechaRegistro")));
                                    request_InsertaFlota.addProperty("fecharegistro", cursorFlota.getString(cursorFlota.getColumnIndex("FechaRegistro")));

                                    SoapSerializationEnvelope envelope_InsertaFlota = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                    envelope_InsertaFlota.dotNet = true;
                                    envelope_InsertaFlota.setOutputSoapObject(request_InsertaFlota);

                                    HttpTransportSE transporte_InsertaFlota = new HttpTransportSE(URL_InsertaFlota);

                                    try {
                                        transporte_InsertaFlota.call(SOAP_ACTION_InsertaFlota, envelope_InsertaFlota);
                                        SoapPrimitive resultado_xml = (SoapPrimitive) envelope_InsertaFlota.getResponse();
                                        String res = resultado_xml.toString();
                                        // Only a positive reply replaces the 0 read from the row;
                                        // any other reply leaves the fleet without a server id and
                                        // skips its detail.
                                        if (Integer.parseInt(res.toString()) > 0) {
                                            Global.IDFLOTABD = Integer.parseInt(res.toString());
                                        }
                                    } catch (Exception e) {
                                        // Failed insert: the run is marked failed and, with
                                        // IDFLOTABD still 0, no detail is sent for this fleet.
                                        Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                String msgerror = e.toString();
                                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                            }

                            // Fleet detail is sent only when a server id exists; the detail query
                            // reads the same FLOTA row again by its local _id.
                            if (Global.IDFLOTABD > 0) {

                                // region *** ANALISIS -> FLOTA_DETALLE  ***
                                String strSQLFlotaDetalle = " SELECT DISTINCT _id," +
                                        "idRenovadorBD," +
                                        "idFlotaBD," +
                                        "PesoPromedio," +
                                        "idProfundidad," +
                                        "idPresion," +
                                        "idUtilizacion," +
                                        "idContacto," +
                                        "ContactoNombre ," +
                                        "ContactoEmail," +
                                        "ContactoTelefono," +
                                        "CascoOriginal," +
                                        "PrimerRenovado," +
                                        "SegundoRenovado," +
                                        "TercerRenovado," +
                                        "Reparacion," +
                                        "PrecioLlantaNueva ," +
                                        "PrecioLlantaRenovada," +
                                        "idEstatus," +
                                        "idUsuario," +
                                        "FechaRegistro " +
                                        "FROM FLOTA  " +
                                        "WHERE idRenovadorBD ='" + Global.IDUSUARIO + "' " +
                                        "AND _id = '" + Global.IDFLOTA + "'";

                                // Normally one row, since the query filters on the local _id.
                                Cursor cursorFlotaDetalle = manager.RegresaRegistros(strSQLFlotaDetalle);

                                if ((cursorFlotaDetalle != null) && (cursorFlotaDetalle.getCount() > 0)) {
                                    for (cursorFlotaDetalle.moveToFirst(); !cursorFlotaDetalle.isAfterLast(); cursorFlotaDetalle.moveToNext()) {
                                        //Flota enviar datos generales de la Flota
                                        try {
                                            String METHOD_NAME_DetalleFlotas = "INSERT_FLOTAS_DETALLE";
                                            String SOAP_ACTION_DetalleFlotas = "http://tempuri.org/INSERT_FLOTAS_DETALLE";
                                            SoapObject request_DetalleFlotas = new SoapObject(NAMESPACE, METHOD_NAME_DetalleFlotas);
                                            request_DetalleFlotas.addProperty("idrenovador", Integer.parseInt(cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("idRenovadorBD"))));
                                            // The server fleet id links the detail to the fleet;
                                            // the local id is sent beside it as idflotadisp.
                                            request_DetalleFlotas.addProperty("idflota", Global.IDFLOTABD);
                                            request_DetalleFlotas.addProperty("idflotadisp", Global.IDFLOTA);
                                            // Pile and study numbers go as 0 and the pile state as
                                            // COMPLETA for every detail sent from here.
                                            request_DetalleFlotas.addProperty("idpila", 0);
                                            request_DetalleFlotas.addProperty("numeroestudio", 0);
                                            request_DetalleFlotas.addProperty("pesopromedio", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("PesoPromedio")));
                                            request_DetalleFlotas.addProperty("idprofundidad", Integer.parseInt(cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("idProfundidad"))));
                                            request_DetalleFlotas.addProperty("idpresion", Integer.parseInt(cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("idPresion"))));
                                            request_DetalleFlotas.addProperty("idutilizacion", Integer.parseInt(cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("idUtilizacion"))));
                                            request_DetalleFlotas.addProperty("idcontacto", Integer.parseInt(cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("idContacto"))));
                                            request_DetalleFlotas.addProperty("contactonombre", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("ContactoNombre")));
                                            request_DetalleFlotas.addProperty("contactoemail", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("ContactoEmail")));
                                            request_DetalleFlotas.addProperty("contactotelefono", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("ContactoTelefono")));
                                            request_DetalleFlotas.addProperty("cascooriginal", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("CascoOriginal")));
                                            request_DetalleFlotas.addProperty("primerrenovado", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("PrimerRenovado")));
                                            request_DetalleFlotas.addProperty("segundorenovado", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("SegundoRenovado")));
                                            request_DetalleFlotas.addProperty("tercerrenovado", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("TercerRenovado")));
                                            request_DetalleFlotas.addProperty("reparacion", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("Reparacion")));
                                            request_DetalleFlotas.addProperty("preciollantanueva", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("PrecioLlantaNueva")));
                                            request_DetalleFlotas.addProperty("preciollantarenovada", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("PrecioLlantaRenovada")));
                                            request_DetalleFlotas.addProperty("idestatus", Integer.parseInt(cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("idEstatus"))));
                                            request_DetalleFlotas.addProperty("idusuario", Integer.parseInt(cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("idUsuario"))));
                                            request_DetalleFlotas.addProperty("fecharegistrodisp", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("FechaRegistro")));
                                            // java.sql.Date.valueOf accepts only a yyyy-mm-dd
                                            // string; if Utils.getDateTime returns any other form
                                            // it throws, and the catch below marks the run as
                                            // failed. The date is then sent as text.
                                            request_DetalleFlotas.addProperty("fecharegistro", java.sql.Date.valueOf(Utils.getDateTime()) + "");
                                            request_DetalleFlotas.addProperty("estadopila", "COMPLETA");
                                            request_DetalleFlotas.addProperty("cantidadir", "0");

                                            SoapSerializationEnvelope envelope_DetalleFlotas = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                            envelope_DetalleFlotas.dotNet = true;
                                            envelope_DetalleFlotas.setOutputSoapObject(request_DetalleFlotas);

                                            // Each detail request uses its own transport on the
                                            // address held in the local URL.
                                            HttpTransportSE transporte_DetalleFlotas = new HttpTransportSE(URL);


                                            try {
                                                transporte_DetalleFlotas.call(SOAP_ACTION_DetalleFlotas, envelope_DetalleFlotas);
                                                SoapPrimitive resultado_xml = (SoapPrimitive) envelope_DetalleFlotas.getResponse();
                                                String res = resultado_xml.toString();
                                                // Only an exception from the call or from the cast
                                                // counts as a failure; the reply's value does not
                                                // change the flow.
                                                res.equals("1");
                                            } catch (Exception e) {
                                                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            String msgerror = e.toString();
                                            Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                        }
                                    }
                                }
                                // endregion
                            }

                            // Writes the server id back into the local FLOTA row once the fleet
                            // and its detail have been sent.
                            if (Global.IDFLOTABD > 0) {

                                //Actualizar el registro maestro con el id de la flota en el servidor.
                                try {
                                    String sSQL = "UPDATE FLOTA SET idFlotaBD = '" + Global.IDFLOTABD + "'  WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'    AND _id = '" + Global.IDFLOTA + "'";
                                    manager.ABC(sSQL);

                                    bResult = false;

                                } catch (Exception e) {
                                    String msgerror = e.toString();
                                }
                            }

                            //Incrementar el contador de registros.
                            intContadorRegistros++;
                        }
                    }

                    // endregion

                    //****************************************************************************************************
                    // region *** ANALISIS -> FLOTA > INFORMACION DE SUCURSALES  ***
                    //Enviar información de las sucursales que aún no tienen id en el servidor
                    String strSQLFlotaRespaldo = " SELECT DISTINCT _id," +
                            "idRenovadorBD," +
                            "idFlotaBD," +
                            "Empresa," +
                            "idEstado," +
                            "Ciudad," +
                            "idTipoRuta," +
                            "idEstatus," +
                            "idUsuario," +
                            "FechaRegistro " +
                            "FROM FLOTA " +
                            "WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'  and idEstatus=1 and idFlotaBD=0 ";

                    // Second pass: active fleets (idEstatus 1) never sent to the server, so their
                    // idFlotaBD is 0 until INSERT_FLOTAS returns a positive id.
                    Cursor cursorFlotaRespaldo = manager.RegresaRegistros(strSQLFlotaRespaldo);


                    if ((cursorFlotaRespaldo != null) && (cursorFlotaRespaldo.getCount() > 0)) {

                        for (cursorFlotaRespaldo.moveToFirst(); !cursorFlotaRespaldo.isAfterLast(); cursorFlotaRespaldo.moveToNext()) {
                            try {
                                // IDFLOTABD is read as 0 here, because the query selects only rows
                                // with idFlotaBD 0.
                                Global.IDFLOTA = Integer.parseInt(cursorFlotaRespaldo.getString(cursorFlotaRespaldo.getColumnIndex("_id")));
                                Global.IDFLOTABD = Integer.parseInt(cursorFlotaRespaldo.getString(cursorFlotaRespaldo.getColumnIndex("idFlotaBD")));

                                String NAMESPACE_InsertaFlotaRespaldo = "http://tempuri.org/";
                                String URL_InsertaFlotaRespaldo = Global.WS;
                                String METHOD_NAME_InsertaFlotaRespaldo = "INSERT_FLOTAS";
                                String SOAP_ACTION_InsertaFlotaRespaldo = "http://tempuri.org/INSERT_FLOTAS";
                                SoapObject request_InsertaFlotaRespaldo = new SoapObject(NAMESPACE_InsertaFlotaRespaldo, METHOD_NAME_InsertaFlotaRespaldo);

                                request_InsertaFlotaRespaldo.addProperty("idrenovador", Integer.parseInt(cursorFlotaRespaldo.getString(cursorFlotaRespaldo.getColumnIndex("idRenovadorBD"))));
                                request_InsertaFlotaRespaldo.addProperty("idflotadisp", Integer.parseInt(cursorFlotaRespaldo.getString(cursorFlotaRespaldo.getColumnIndex("_id"))));
                                request_InsertaFlotaRespaldo.addProperty("empresa", cursorFlotaRespaldo.getString(cursorFlotaRespaldo.getColumnIndex("Empresa")));
                                request_InsertaFlotaRespaldo.addProperty("idestado", Integer.parseInt(cursorFlotaRespaldo.getString(cursorFlotaRespaldo.getColumnIndex("idEstado"))));
                                request_InsertaFlotaRespaldo.addProperty("ciudad", cursorFlotaRespaldo.getString(cursorFlotaRespaldo.getColumnIndex("Ciudad")));
                                request_InsertaFlotaRespaldo.addProperty("idtiporuta", Integer.parseInt(cursorFlotaRespaldo.getString(cursorFlotaRespaldo.getColumnIndex("idTipoRuta"))));
                                request_InsertaFlotaRespaldo.addProperty("idestatus", Integer.parseInt(cursorFlotaRespaldo.getString(cursorFlotaRespaldo.getColumnIndex("idEstatus"))));
                                request_InsertaFlotaRespaldo.addProperty("idusuario", Integer.parseInt(cursorFlotaRespaldo.getString(cursorFlotaRespaldo.getColumnIndex("idUsuario"))));
                                request_InsertaFlotaRespaldo.addProperty("fecharegistrodisp", cursorFlotaRespaldo.getString(cursorFlotaRespaldo.getColumnIndex("FechaRegistro")));
                                request_InsertaFlotaRespaldo.addProperty("fecharegistro", cursorFlotaRespaldo.getString(cursorFlotaRespaldo.getColumnIndex("FechaRegistro")));

                                SoapSerializationEnvelope envelope_InsertaFlotaRespaldo = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                envelope_InsertaFlotaRespaldo.dotNet = true;
                                envelope_InsertaFlotaRespaldo.setOutputSoapObject(request_InsertaFlotaRespaldo);

                                // The insert uses the same field mapping as the first pass,
                                // sending the local registration date twice.
                                HttpTransportSE transporte_InsertaFlotaRespaldo = new HttpTransportSE(URL_InsertaFlotaRespaldo);

                                try {
                                    transporte_InsertaFlotaRespaldo.call(SOAP_ACTION_InsertaFlotaRespaldo, envelope_InsertaFlotaRespaldo);
                                    SoapPrimitive resultado_xml = (SoapPrimitive) envelope_InsertaFlotaRespaldo.getResponse();
                                    String res = resultado_xml.toString();
                                    // A positive reply becomes the server id used by the detail,
                                    // contacts, vehicle and measure requests of this fleet.
                                    if (Integer.parseInt(res.toString()) > 0) {
                                        Global.IDFLOTABD = Integer.parseInt(res.toString());
                                    }
                                } catch (Exception e) {
                                    Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                String msgerror = e.toString();
                                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                            }

                            // Without a server id nothing of this fleet's children is sent, and
                            // the fleet keeps idFlotaBD 0 for the next attempt.
                            if (Global.IDFLOTABD > 0) {

                                // region *** ANALISIS -> FLOTA_DETALLE  ***
                                String strSQLFlotaDetalleRespaldo = " SELECT DISTINCT _id," +
                                        "idRenovadorBD," +
                                        "idFlotaBD," +
                                        "PesoPromedio," +
                                        "idProfundidad," +
                                        "idPresion," +
                                        "idUtilizacion," +
                                        "idContacto," +
                                        "ContactoNombre ," +
                                        "ContactoEmail," +
                                        "ContactoTelefono," +
                                        "CascoOriginal," +
                                        "PrimerRenovado," +
                                        "SegundoRenovado," +
                                        "TercerRenovado," +
                                        "Reparacion," +
                                        "PrecioLlantaNueva ," +
                                        "PrecioLlantaRenovada," +
                                        "idEstatus," +
                                        "idUsuario," +
                                        "FechaRegistro " +
                                        "FROM FLOTA  " +
                                        "WHERE idRenovadorBD ='" + Global.IDUSUARIO + "' " +
                                        "AND _id = '" + Global.IDFLOTA + "'";

                                // Reads the same FLOTA row again by its local _id to build the
                                // detail request.
                                Cursor cursorFlotaDetalleRespaldo = manager.RegresaRegistros(strSQLFlotaDetalleRespaldo);

                                // Contacts, vehicle park and measures are sent only when this
                                // detail query returned rows.
                                if ((cursorFlotaDetalleRespaldo != null) && (cursorFlotaDetalleRespaldo.getCount() > 0)) {
                                    for (cursorFlotaDetalleRespaldo.moveToFirst(); !cursorFlotaDetalleRespaldo.isAfterLast(); cursorFlotaDetalleRespaldo.moveToNext()) {
                                        //Flota enviar datos generales de la Flota
                                        try {
                                            String NAMESPACE_DetalleFlotas = "http://tempuri.org/";
                                            String METHOD_NAME_DetalleFlotas = "INSERT_FLOTAS_DETALLE";
                                            String SOAP_ACTION_DetalleFlotas = "http://tempuri.org/INSERT_FLOTAS_DETALLE";

                                            SoapObject request_DetalleFlotas = new SoapObject(NAMESPACE_DetalleFlotas, METHOD_NAME_DetalleFlotas);
                                            // Same detail mapping as the first pass, with the
                                            // newly returned server id.
                                            request_DetalleFlotas.addProperty("idrenovador", Integer.parseInt(cursorFlotaDetalleRespaldo.getString(cursorFlotaDetalleRespaldo.getColumnIndex("idRenovadorBD"))));
                                            request_DetalleFlotas.addProperty("idflota", Global.IDFLOTABD);
                                            request_DetalleFlotas.addProperty("idflotadisp", Global.IDFLOTA);
                                            request_DetalleFlotas.addProperty("idpila", 0);
                                            request_DetalleFlotas.addProperty("numeroestudio", 0);
                                            request_DetalleFlotas.addProperty("pesopromedio", cursorFlotaDetalleRespaldo.getString(cursorFlotaDetalleRespaldo.getColumnIndex("PesoPromedio")));
                                            request_DetalleFlotas.addProperty("idprofundidad", Integer.parseInt(cursorFlotaDetalleRespaldo.getString(cursorFlotaDetalleRespaldo.getColumnIndex("idProfundidad"))));
                                            request_DetalleFlotas.addProperty("idpresion", Integer.parseInt(cursorFlotaDetalleRespaldo.getString(cursorFlotaDetalleRespaldo.getColumnIndex("idPresion"))));
                                            request_DetalleFlotas.addProperty("idutilizacion", Integer.parseInt(cursorFlotaDetalleRespaldo.getString(cursorFlotaDetalleRespaldo.getColumnIndex("idUtilizacion"))));
                                            request_DetalleFlotas.addProperty("idcontacto", Integer.parseInt(cursorFlotaDetalleRespaldo.getString(cursorFlotaDetalleRespaldo.getColumnIndex("idContacto"))));
                                            request_DetalleFlotas.addProperty("contactonombre", cursorFlotaDetalleRespaldo.getString(cursorFlotaDetalleRespaldo.getColumnIndex("ContactoNombre")));
                                            request_DetalleFlotas.addProperty("contactoemail", cursorFlotaDetalleRespaldo.getString(cursorFlotaDetalleRespaldo.getColumnIndex("ContactoEmail")));
                                            request_DetalleFlotas.addProperty("contactotelefono", cursorFlotaDetalleRespaldo.getString(cursorFlotaDetalleRespaldo.getColumnIndex("ContactoTelefono")));
                                            request_DetalleFlotas.addProperty("cascooriginal", cursorFlotaDetalleRespaldo.getString(cursorFlotaDetalleRespaldo.getColumnIndex("CascoOriginal")));
                                            request_DetalleFlotas.addProperty("primerrenovado", cursorFlotaDetalleRespaldo.getString(cursorFlotaDetalleRespaldo.getColumnIndex("PrimerRenovado")));
                                            request_DetalleFlotas.addProperty("segundorenovado", cursorFlotaDetalleRespaldo.getString(cursorFlotaDetalleRespaldo.getColumnIndex("SegundoRenovado")));
                                            request_DetalleFlotas.addProperty("tercerrenovado", cursorFlotaDetalleRespaldo.getString(cursorFlotaDetalleRespaldo.getColumnIndex("TercerRenovado")));
                                            request_DetalleFlotas.addProperty("reparacion", cursorFlotaDetalleRespaldo.getString(cursorFlotaDetalleRespaldo.getColumnIndex("Reparacion")));
                                            request_DetalleFlotas.addProperty("preciollantanueva", cursorFlotaDetalleRespaldo.getString(cursorFlotaDetalleRespaldo.getColumnIndex("PrecioLlantaNueva")));
                                            request_DetalleFlotas.addProperty("preciollantarenovada", cursorFlotaDetalleRespaldo.getString(cursorFlotaDetalleRespaldo.getColumnIndex("PrecioLlantaRenovada")));
                                            request_DetalleFlotas.addProperty("idestatus", Integer.parseInt(cursorFlotaDetalleRespaldo.getString(cursorFlotaDetalleRespaldo.getColumnIndex("idEstatus"))));
                                            request_DetalleFlotas.addProperty("idusuario", Integer.parseInt(cursorFlotaDetalleRespaldo.getString(cursorFlotaDetalleRespaldo.getColumnIndex("idUsuario"))));
                                            request_DetalleFlotas.addProperty("fecharegistrodisp", cursorFlotaDetalleRespaldo.getString(cursorFlotaDetalleRespaldo.getColumnIndex("FechaRegistro")));
                                            request_DetalleFlotas.addProperty("fecharegistro", java.sql.Date.valueOf(Utils.getDateTime()) + "");
                                            request_DetalleFlotas.addProperty("estadopila", "COMPLETA");
                                            request_DetalleFlotas.addProperty("cantidadir", "0");

                                            SoapSerializationEnvelope envelope_DetalleFlotas = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                            envelope_DetalleFlotas.dotNet = true;
                                            envelope_DetalleFlotas.setOutputSoapObject(request_DetalleFlotas);

                                            HttpTransportSE transporte_DetalleFlotas = new HttpTransportSE(URL);


                                            try {
                                                transporte_DetalleFlotas.call(SOAP_ACTION_DetalleFlotas, envelope_DetalleFlotas);
                                                SoapPrimitive resultado_xml = (SoapPrimitive) envelope_DetalleFlotas.getResponse();
                                                String res = resultado_xml.toString();
                                                res.equals("1");
                                            } catch (Exception e) {
                                                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            String msgerror = e.toString();
                                            Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                        }
                                    }
                                    // endregion

                                    // region *** ANALISIS -> FLOTA_CONTACTOS  ***
                                    //Enviar información de los contactos
                                    String strSQLFlotaContactos = " SELECT DISTINCT _id," +
                                            "idRenovadorBD," +
                                            "idFlotaBD," +
                                            "idFlota," +
                                            "idContacto," +
                                            "Nombre," +
                                            "Email," +
                                            "Telefono," +
                                            "Puesto," +
                                            "idEstatus," +
                                            "idUsuario " +
                                            "FROM FLOTA_CONTACTOS  " +
                                            "WHERE idRenovadorBD ='" + Global.IDUSUARIO + "' " +
                                            "   AND idFlota = '" + Global.IDFLOTA + "'";

                                    // Contacts are matched by the local fleet id in idFlota, not
                                    // by the server id.
                                    Cursor cursorFlotaContactos = manager.RegresaRegistros(strSQLFlotaContactos);

                                    if ((cursorFlotaContactos != null) && (cursorFlotaContactos.getCount() > 0)) {
                                        // A new cursor starts before its first row, so moveToNext
                                        // here lands on row 0, the same as moveToFirst.
                                        for (cursorFlotaContactos.moveToNext(); !cursorFlotaContactos.isAfterLast(); cursorFlotaContactos.moveToNext()) {
                                            try {
                                                String NAMESPACE_FlotaContactos = "http://tempuri.org/";
                                                String METHOD_NAME_FlotaContactos = "INSERT_FLOTAS_CONTACTOS";
                                                String SOAP_ACTION_FlotaContactos = "http://tempuri.org/INSERT_FLOTAS_CONTACTOS";

                                                SoapObject request_FlotaContactos = new SoapObject(NAMESPACE_FlotaContactos, METHOD_NAME_FlotaContactos);
                                                request_FlotaContactos.addProperty("idrenovador", Integer.parseInt(cursorFlotaContactos.getString(cursorFlotaContactos.getColumnIndex("idRenovadorBD"))));
                                                // Each contact carries the server fleet id plus its
                                                // own local fleet id from the row.
                                                request_FlotaContactos.addProperty("idflota", Global.IDFLOTABD);
                                                request_FlotaContactos.addProperty("idflotadisp", Integer.parseInt(cursorFlotaContactos.getString(cursorFlotaContactos.getColumnIndex("idFlota"))));
                                                request_FlotaContactos.addProperty("idpila", 0);
                                                request_FlotaContactos.addProperty("numeroestudio", 0);
                                                // Pile and study numbers go as 0, as for the detail.
                                                request_FlotaContactos.addProperty("idcontacto", Integer.parseInt(cursorFlotaContactos.getString(cursorFlotaContactos.getColumnIndex("idContacto"))));
                                                request_FlotaContactos.addProperty("nombre", cursorFlotaContactos.getString(cursorFlotaContactos.getColumnIndex("Nombre")));
                                                request_FlotaContactos.addProperty("email", cursorFlotaContactos.getString(cursorFlotaContactos.getColumnIndex("Email")));
                                                request_FlotaContactos.addProperty("telefono", cursorFlotaContactos.getString(cursorFlotaContactos.getColumnIndex("Telefono")));
                                                request_FlotaContactos.addProperty("puesto", cursorFlotaContactos.getString(cursorFlotaContactos.getColumnIndex("Puesto")));
                                                request_FlotaContactos.addProperty("idestatus", Integer.parseInt(cursorFlotaContactos.getString(cursorFlotaContactos.getColumnIndex("idEstatus"))));
                                                request_FlotaContactos.addProperty("idusuario", Integer.parseInt(cursorFlotaContactos.getString(cursorFlotaContactos.getColumnIndex("idUsuario"))));

                                                SoapSerializationEnvelope envelope_FlotaContactos = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                                envelope_FlotaContactos.dotNet = true;
                                                envelope_FlotaContactos.setOutputSoapObject(request_FlotaContactos);

                                                HttpTransportSE transporte_FlotaContactos = new HttpTransportSE(URL);

                                                try {
                                                    transporte.call(SOAP_ACTION_FlotaContactos, envelope_FlotaContactos);
                                                    SoapPrimitive resultado_xml = (SoapPrimitive) envelope_FlotaContactos.getResponse();
                                                    String res = resultado_xml.toString();
                                                    res.equals("1");
                                                } catch (Exception e) {
                                                    Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                String msgerror = e.toString();
                                                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                            }
                                        }
                                    }
                                    // endregion

                                    //*****************************************************************************************************************************
                                    // region *** ANALISIS -> FLOTA_PARQUEVEHICULAR  ***
                                    //Enviar información del parque Vehicular.
                                    String strSQLFlotaVehiculosRespaldo = " SELECT DISTINCT _id," +
                                            "idRenovadorBD," +
                                            "idFlotaBD," +
                                            "idFlota," +
                                            "idParqueVehicular," +
                                            "Nivel," +
                                            "Direccion," +
                                            "Traccion," +
                                            "EjeLibre," +
                                            "Cantidad," +
                                            "KmxMes," +
                                            "idEstatus " +
                                            "FROM FLOTA_PARQUEVEHICULAR  " +
                                            "WHERE idRenovadorBD ='" + Global.IDUSUARIO + "' " +
                                            "   AND idFlota = '" + Global.IDFLOTA + "'";
                                    // Vehicle park rows of the current fleet, matched by the local
                                    // fleet id.
                                    Cursor cursorFlotaVehiculosRespaldo = manager.RegresaRegistros(strSQLFlotaVehiculosRespaldo);

                                    if ((cursorFlotaVehiculosRespaldo != null) && (cursorFlotaVehiculosRespaldo.getCount() > 0)) {

                                        // Starts at row 0 for the same reason as the contacts
                                        // loop.
                                        for (cursorFlotaVehiculosRespaldo.moveToNext(); !cursorFlotaVehiculosRespaldo.isAfterLast(); cursorFlotaVehiculosRespaldo.moveToNext()) {
                                            try {
                                                // For every row of the outer cursor the same query
                                                // runs again.
                                                String strSQLFlotaVehiculos2 = " SELECT DISTINCT _id," +
                                                        "idRenovadorBD," +
                                                        "idFlotaBD," +
                                                        "idFlota," +
                                                        "idParqueVehicular," +
                                                        "Nivel," +
                                                        "Direccion," +
                                                        "Traccion," +
                                                        "EjeLibre," +
                                                        "Cantidad," +
                                                        "KmxMes," +
                                                        "idEstatus " +
                                                        "FROM FLOTA_PARQUEVEHICULAR  " +
                                                        "WHERE idRenovadorBD ='" + Global.IDUSUARIO + "' " +
                                                        "   AND idFlota = '" + Global.IDFLOTA + "'";
                                                // The second cursor comes from the same query, so
                                                // its rows line up with the outer cursor's rows.
                                                Cursor cursorFlotaVehiculos2 = manager.RegresaRegistros(strSQLFlotaVehiculos2);

                                                if ((cursorFlotaVehiculos2 != null) && (cursorFlotaVehiculos2.getCount() > 0)) {
                                                    // The second cursor is moved to the outer cursor's
                                                    // index, so the row sent is the one at that
                                                    // position; on the third outer row, position 2 of
                                                    // the new cursor is read.
                                                    if (cursorFlotaVehiculos2.moveToPosition(cursorFlotaVehiculosRespaldo.getPosition())) {
                                                        //Enviar cada uno de los registros  por Parque Vehicular
                                                        try {
                                                            // Hacemos la llamada al WS
                                                            String NAMESPACE_PARQUE = "http://tempuri.org/";
                                                            String METHOD_NAME_PARQUE = "INSERT_FLOTAS_PARQUEVEHICULAR";
                                                            String SOAP_ACTION_PARQUE = "http://tempuri.org/INSERT_FLOTAS_PARQUEVEHICULAR";

                                                            SoapObject request_PARQUE = new SoapObject(NAMESPACE_PARQUE, METHOD_NAME_PARQUE);
                                                            request_PARQUE.addProperty("idrenovador", Integer.parseInt(cursorFlotaVehiculos2.getString(cursorFlotaVehiculos2.getColumnIndex("idRenovadorBD"))));
                                                            // The server fleet id links the vehicle row; idpila
                                                            // comes from Global.IDPILABD and numeroestudio from
                                                            // Global.NUMEROESTUDIO, which this task set to 0 at
                                                            // the start.
                                                            request_PARQUE.addProperty("idflotabd", Global.IDFLOTABD);
                                                            request_PARQUE.addProperty("idflotadisp", Integer.parseInt(cursorFlotaVehiculos2.getString(cursorFlotaVehiculos2.getColumnIndex("idFlota"))));
                                                            request_PARQUE.addProperty("idpila", Global.IDPILABD);
                                                            request_PARQUE.addProperty("numeroestudio", Global.NUMEROESTUDIO);
                                                            request_PARQUE.addProperty("idparquevehicular", Integer.parseInt(cursorFlotaVehiculos2.getString(cursorFlotaVehiculos2.getColumnIndex("idParqueVehicular"))));
                                                            request_PARQUE.addProperty("nivel", Integer.parseInt(cursorFlotaVehiculos2.getString(cursorFlotaVehiculos2.getColumnIndex("Nivel"))));
                                                            request_PARQUE.addProperty("direccion", Integer.parseInt(cursorFlotaVehiculos2.getString(cursorFlotaVehiculos2.getColumnIndex("Direccion"))));
                                                            request_PARQUE.addProperty("traccion", Integer.parseInt(cursorFlotaVehiculos2.getString(cursorFlotaVehiculos2.getColumnIndex("Traccion"))));
                                                            request_PARQUE.addProperty("ejelibre", Integer.parseInt(cursorFlotaVehiculos2.getString(cursorFlotaVehiculos2.getColumnIndex("EjeLibre"))));
                                                            request_PARQUE.addProperty("cantidad", Integer.parseInt(cursorFlotaVehiculos2.getString(cursorFlotaVehiculos2.getColumnIndex("Cantidad"))));
                                                            request_PARQUE.addProperty("kmxmes", Integer.parseInt(cursorFlotaVehiculos2.getString(cursorFlotaVehiculos2.getColumnIndex("KmxMes"))));
                                                            request_PARQUE.addProperty("idestatus", Integer.parseInt(cursorFlotaVehiculos2.getString(cursorFlotaVehiculos2.getColumnIndex("idEstatus"))));
                                                            // The local row _id is sent as idparquedisp.
                                                            request_PARQUE.addProperty("idparquedisp", Integer.parseInt(cursorFlotaVehiculos2.getString(cursorFlotaVehiculos2.getColumnIndex("_id"))));

                                                            SoapSerializationEnvelope envelope_PARQUE = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                                            envelope_PARQUE.dotNet = true;
                                                            envelope_PARQUE.setOutputSoapObject(request_PARQUE);

                                                            HttpTransportSE transporte_PARQUE = new HttpTransportSE(URL);

                                                            try {
                                                                transporte_PARQUE.call(SOAP_ACTION_PARQUE, envelope_PARQUE);
                                                                SoapPrimitive resultado_xml = (SoapPrimitive) envelope_PARQUE.getResponse();
                                                                String res = resultado_xml.toString();
                                                                // Only a failed call or a non-numeric reply counts
                                                                // as a failure; the number itself is not checked.
                                                                Integer intResultado_EliminarPila = Integer.parseInt(res);

                                                            } catch (Exception e) {
                                                                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            String msgerror = e.toString();
                                                            Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                                        }
                                                    }
                                                }
                                            } catch (Exception ex) {
                                                // A failure in this outer block is discarded without
                                                // touching STATUS_PROCESO, so it does not stop the
                                                // local data from being deleted.
                                                ex.toString();
                                            }
                                        }
                                    }
                                    // endregion
                                    //************************************************************************************************************************************

                                    // region *** ANALISIS -> FLOTA_MEDIDAS  ***
                                    //Enviar información de las medidas del Parque Vehicular.
                                    String strSQLFlotaMedidasRespaldo = " SELECT DISTINCT _id," +
                                            "idRenovadorBD," +
                                            "idFlotaBD," +
                                            "idFlota," +
                                            "idMedidaLlanta," +
                                            "idTipoLlanta," +
                                            "idPosicionLlanta," +
                                            "Precio," +
                                            "Profundidad," +
                                            "Retiro," +
                                            "Preciomm," +
                                            "idEstatus," +
                                            "idUsuario " +
                                            "FROM FLOTA_MEDIDAS  " +
                                            "WHERE idRenovadorBD ='" + Global.IDUSUARIO + "' " +
                                            "   AND idFlota = '" + Global.IDFLOTA + "'";


                                    // Measures of the current fleet, matched by the local fleet
                                    // id.
                                    Cursor cursorFlotaMedidasRespaldo = manager.RegresaRegistros(strSQLFlotaMedidasRespaldo);

                                    if ((cursorFlotaMedidasRespaldo != null) && (cursorFlotaMedidasRespaldo.getCount() > 0)) {
                                        for (cursorFlotaMedidasRespaldo.moveToNext(); !cursorFlotaMedidasRespaldo.isAfterLast(); cursorFlotaMedidasRespaldo.moveToNext()) {
                                            try {
                                                // Each measure row decides by its own idFlotaBD:
                                                // nonzero means the server already has it, so only
                                                // its status is updated, keyed by the local _id; 0
                                                // means the whole row is inserted. For example,
                                                // idFlotaBD 15 and _id 7 send
                                                // UPDATE_FLOTAS_MEDIDAS_ESTATUS with idmedidadisp 7.
                                                if (Integer.parseInt(cursorFlotaMedidasRespaldo.getString(cursorFlotaMedidasRespaldo.getColumnIndex("idFlotaBD"))) != 0) {
                                                    int intMedidaDisp =0;
                                                    intMedidaDisp = Integer.parseInt(cursorFlotaMedidasRespaldo.getString(cursorFlotaMedidasRespaldo.getColumnIndex("_id")));

                                                    String METHOD_NAME_FlotasMedidas = "UPDATE_FLOTAS_MEDIDAS_ESTATUS";
                                                    String SOAP_ACTION_FlotasMedidas = "http://tempuri.org/UPDATE_FLOTAS_MEDIDAS_ESTATUS";
                                                    SoapObject request_FlotasMedidas = new SoapObject(NAMESPACE, METHOD_NAME_FlotasMedidas);

                                                    // In the status update idrenovador comes from the
                                                    // logged-in user rather than from the row.
                                                    request_FlotasMedidas.addProperty("idrenovador", Global.IDUSUARIO);
                                                    request_FlotasMedidas.addProperty("idflota", Global.IDFLOTABD);
                                                    request_FlotasMedidas.addProperty("idmedidadisp", intMedidaDisp);
                                                    request_FlotasMedidas.addProperty("idestatus", Integer.parseInt(cursorFlotaMedidasRespaldo.getString(cursorFlotaMedidasRespaldo.getColumnIndex("idEstatus"))));

                                                    SoapSerializationEnvelope envelope_FlotasMedidas = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                                    envelope_FlotasMedidas.dotNet = true;
                                                    envelope_FlotasMedidas.setOutputSoapObject(request_FlotasMedidas);

                                                    HttpTransportSE transporte_FlotasMedidas = new HttpTransportSE(URL);

                                                    try {
                                                        transporte_FlotasMedidas.call(SOAP_ACTION_FlotasMedidas, envelope_FlotasMedidas);
                                                        SoapPrimitive resultado_xml = (SoapPrimitive) envelope_FlotasMedidas.getResponse();
                                                        String res = resultado_xml.toString();
                                                        Integer intResultado_FlotasMedidas = Integer.parseInt(res);
                                                    } catch (Exception e) {
                                                        Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                                    }

                                                } else {
                                                    // Full insert for a measure the server does not have
                                                    // yet, under the fleet's new server id.
                                                    String NAMESPACE_FlotasMedidas = "http://tempuri.org/";
                                                    String METHOD_NAME_FlotasMedidas = "INSERT_FLOTAS_MEDIDAS";
                                                    String SOAP_ACTION_FlotasMedidas = "http://tempuri.org/INSERT_FLOTAS_MEDIDAS";

                                                    SoapObject request_FlotasMedidas = new SoapObject(NAMESPACE_FlotasMedidas, METHOD_NAME_FlotasMedidas);
                                                    request_FlotasMedidas.addProperty("idrenovador", Integer.parseInt(cursorFlotaMedidasRespaldo.getString(cursorFlotaMedidasRespaldo.getColumnIndex("idRenovadorBD"))));
                                                    request_FlotasMedidas.addProperty("idflota", Global.IDFLOTABD);
                                                    request_FlotasMedidas.addProperty("idflotadisp", Integer.parseInt(cursorFlotaMedidasRespaldo.getString(cursorFlotaMedidasRespaldo.getColumnIndex("idFlota"))));
                                                    request_FlotasMedidas.addProperty("idpila", 0);
                                                    request_FlotasMedidas.addProperty("numeroestudio", 0);
                                                    request_FlotasMedidas.addProperty("idmedidallanta", cursorFlotaMedidasRespaldo.getString(cursorFlotaMedidasRespaldo.getColumnIndex("idMedidaLlanta")));
                                                    request_FlotasMedidas.addProperty("idtipollanta", Integer.parseInt(cursorFlotaMedidasRespaldo.getString(cursorFlotaMedidasRespaldo.getColumnIndex("idTipoLlanta"))));
                                                    request_FlotasMedidas.addProperty("idposicionllanta", Integer.parseInt(cursorFlotaMedidasRespaldo.getString(cursorFlotaMedidasRespaldo.getColumnIndex("idPosicionLlanta"))));
                                                    request_FlotasMedidas.addProperty("precio", cursorFlotaMedidasRespaldo.getString(cursorFlotaMedidasRespaldo.getColumnIndex("Precio")));
                                                    request_FlotasMedidas.addProperty("profundidad", Integer.parseInt(cursorFlotaMedidasRespaldo.getString(cursorFlotaMedidasRespaldo.getColumnIndex("Profundidad"))));
                                                    request_FlotasMedidas.addProperty("retiro", cursorFlotaMedidasRespaldo.getString(cursorFlotaMedidasRespaldo.getColumnIndex("Retiro")));
                                                    request_FlotasMedidas.addProperty("preciomm", cursorFlotaMedidasRespaldo.getString(cursorFlotaMedidasRespaldo.getColumnIndex("Preciomm")));
                                                    request_FlotasMedidas.addProperty("idestatus", cursorFlotaMedidasRespaldo.getString(cursorFlotaMedidasRespaldo.getColumnIndex("idEstatus")));
                                                    request_FlotasMedidas.addProperty("idusuario", Integer.parseInt(cursorFlotaMedidasRespaldo.getString(cursorFlotaMedidasRespaldo.getColumnIndex("idUsuario"))));
                                                    // The local row _id is sent as idmedidadisp, the
                                                    // same key the status update uses.
                                                    request_FlotasMedidas.addProperty("idmedidadisp", Integer.parseInt(cursorFlotaMedidasRespaldo.getString(cursorFlotaMedidasRespaldo.getColumnIndex("_id"))));


                                                    SoapSerializationEnvelope envelope_FlotasMedidas = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                                    envelope_FlotasMedidas.dotNet = true;
                                                    envelope_FlotasMedidas.setOutputSoapObject(request_FlotasMedidas);

                                                    HttpTransportSE transporte_FlotasMedidas = new HttpTransportSE(URL);

                                                    try {
                                                        transporte_FlotasMedidas.call(SOAP_ACTION_FlotasMedidas, envelope_FlotasMedidas);
                                                        SoapPrimitive resultado_xml = (SoapPrimitive) envelope_FlotasMedidas.getResponse();
                                                        String res = resultado_xml.toString();
                                                        Integer intResultado_FlotasMedidas = Integer.parseInt(res);

                                                    } catch (Exception e) {
                                                        Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                String msgerror = e.toString();
                                                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                            }
                                        }
                                    }
                                    // endregion
                                }
                            }

                            // STATUS_PROCESO is not reset per fleet, so after any failure in this
                            // run no later fleet gets its server id stored either, and those
                            // fleets stay with idFlotaBD 0.
                            if (Global.IDFLOTABD > 0 && !Global.STATUS_PROCESO.equals("ERROR_EN_CONEXION")) {

                                //Actualizar el registro maestro con el id de la flota en el servidor (si algo falló queda en 0 y se reenvía completa).
                                try {
                                    // Storing the id moves the fleet out of this pass and into the
                                    // third pass on later runs, which sends only measures.
                                    String sSQL = "UPDATE FLOTA SET idFlotaBD = '" + Global.IDFLOTABD + "'  WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'    AND _id = '" + Global.IDFLOTA + "'";
                                    manager.ABC(sSQL);

                                    bResult = false;

                                } catch (Exception e) {
                                    String msgerror = e.toString();
                                }
                            }
                            //Incrementar el contador de registros.
                            intContadorRegistros++;
                        }
                    }
                    // endregion
                    //*****************************************************************************************************************************

                    // region *** ANALISIS -> MEDIDAS DE SUCURSALES YA REGISTRADAS  ***
                    //Sincronizar las medidas de las sucursales que ya tienen id en el servidor.
                    String strSQLFlotaRespaldoActualizar = " SELECT DISTINCT _id," +
                            "idRenovadorBD," +
                            "idFlotaBD," +
                            "Empresa," +
                            "idEstado," +
                            "Ciudad," +
                            "idTipoRuta," +
                            "idEstatus," +
                            "idUsuario," +
                            "FechaRegistro " +
                            "FROM FLOTA " +
                            "WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'  and idEstatus=1 and idFlotaBD<>0 ";

                    // Third pass: active fleets that already have a server id; only their measures
                    // are synchronised, using the stored server id.
                    Cursor cursorFlotaRespaldoActualizar = manager.RegresaRegistros(strSQLFlotaRespaldoActualizar);

                    if ((cursorFlotaRespaldoActualizar != null) && (cursorFlotaRespaldoActualizar.getCount() > 0)) {
                        for (cursorFlotaRespaldoActualizar.moveToFirst(); !cursorFlotaRespaldoActualizar.isAfterLast(); cursorFlotaRespaldoActualizar.moveToNext()) {
                            try {
                                Global.IDFLOTA = Integer.parseInt(cursorFlotaRespaldoActualizar.getString(cursorFlotaRespaldoActualizar.getColumnIndex("_id")));
                                // The row's stored server id is used as is; nothing is inserted
                                // for the fleet itself in this pass.
                                Global.IDFLOTABD = Integer.parseInt(cursorFlotaRespaldoActualizar.getString(cursorFlotaRespaldoActualizar.getColumnIndex("idFlotaBD")));
                            } catch (Exception e) {
                                e.printStackTrace();
                                String msgerror = e.toString();
                                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                            }

                            // All measures of the fleet are read, whether or not the server
                            // already has them.
                            String strSQLFlotaMedidasEliminadas1 = " SELECT DISTINCT _id," +
                                    "idRenovadorBD," +
                                    "idFlotaBD," +
                                    "idFlota," +
                                    "idMedidaLlanta," +
                                    "idTipoLlanta," +
                                    "idPosicionLlanta," +
                                    "Precio," +
                                    "Profundidad," +
                                    "Retiro," +
                                    "Preciomm," +
                                    "idEstatus," +
                                    "idUsuario " +
                                    "FROM FLOTA_MEDIDAS  " +
                                    "WHERE idRenovadorBD ='" + Global.IDUSUARIO + "' " +
                                    "   AND idFlota = '" + Global.IDFLOTA + "'";

                            // A null cursor or zero rows leaves this fleet with nothing to send.
                            Cursor cursorFlotaMedidasEliminadas1 = manager.RegresaRegistros(strSQLFlotaMedidasEliminadas1);

                            if ((cursorFlotaMedidasEliminadas1 != null) && (cursorFlotaMedidasEliminadas1.getCount() > 0)) {
                                // Starts at row 0, since a new cursor begins before its first row.
                                for (cursorFlotaMedidasEliminadas1.moveToNext(); !cursorFlotaMedidasEliminadas1.isAfterLast(); cursorFlotaMedidasEliminadas1.moveToNext()) {
                                    // Hacemos la llamada al WS
                                    try {

                                        // Same per-row choice as the second pass: known rows get a
                                        // status update, rows with idFlotaBD 0 a full insert under
                                        // the fleet's server id.
                                        if (Integer.parseInt(cursorFlotaMedidasEliminadas1.getString(cursorFlotaMedidasEliminadas1.getColumnIndex("idFlotaBD"))) != 0) {

                                            int intMedidaDisp =0;
                                            intMedidaDisp = Integer.parseInt(cursorFlotaMedidasEliminadas1.getString(cursorFlotaMedidasEliminadas1.getColumnIndex("_id")));

                                            String METHOD_NAME_FlotasMedidas = "UPDATE_FLOTAS_MEDIDAS_ESTATUS";
                                            String SOAP_ACTION_FlotasMedidas = "http://tempuri.org/UPDATE_FLOTAS_MEDIDAS_ESTATUS";
                                            SoapObject request_FlotasMedidas = new SoapObject(NAMESPACE, METHOD_NAME_FlotasMedidas);

                                            request_FlotasMedidas.addProperty("idrenovador", Global.IDUSUARIO);
                                            request_FlotasMedidas.addProperty("idflota", Global.IDFLOTABD);
                                            request_FlotasMedidas.addProperty("idmedidadisp", intMedidaDisp);
                                            request_FlotasMedidas.addProperty("idestatus", Integer.parseInt(cursorFlotaMedidasEliminadas1.getString(cursorFlotaMedidasEliminadas1.getColumnIndex("idEstatus"))));

                                            SoapSerializationEnvelope envelope_FlotasMedidas = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                            envelope_FlotasMedidas.dotNet = true;
                                            envelope_FlotasMedidas.setOutputSoapObject(request_FlotasMedidas);

                                            HttpTransportSE transporte_FlotasMedidas = new HttpTransportSE(URL);

                                            try {
                                                transporte_FlotasMedidas.call(SOAP_ACTION_FlotasMedidas, envelope_FlotasMedidas);
                                                SoapPrimitive resultado_xml = (SoapPrimitive) envelope_FlotasMedidas.getResponse();
                                                String res = resultado_xml.toString();
                                                Integer intResultado_FlotasMedidas = Integer.parseInt(res);
                                            } catch (Exception e) {
                                                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                            }

                                        } else {

                                            String URL_1 = Global.WS;
                                            String SOAP_ACTION_1 = "http://tempuri.org/INSERT_FLOTAS_MEDIDAS";
                                            SoapObject request_1 = new SoapObject(NAMESPACE, "INSERT_FLOTAS_MEDIDAS");
                                            request_1.addProperty("idrenovador", Integer.parseInt(cursorFlotaMedidasEliminadas1.getString(cursorFlotaMedidasEliminadas1.getColumnIndex("idRenovadorBD"))));
                                            request_1.addProperty("idflota", Global.IDFLOTABD);
                                            request_1.addProperty("idflotadisp", Integer.parseInt(cursorFlotaMedidasEliminadas1.getString(cursorFlotaMedidasEliminadas1.getColumnIndex("idFlota"))));
                                            // Here idpila and numeroestudio come from Global,
                                            // while the second pass sends 0 for both.
                                            request_1.addProperty("idpila", Global.IDPILABD);
                                            request_1.addProperty("numeroestudio", Global.NUMEROESTUDIO);
                                            request_1.addProperty("idmedidallanta", Integer.parseInt(cursorFlotaMedidasEliminadas1.getString(cursorFlotaMedidasEliminadas1.getColumnIndex("idMedidaLlanta"))));
                                            request_1.addProperty("idtipollanta", Integer.parseInt(cursorFlotaMedidasEliminadas1.getString(cursorFlotaMedidasEliminadas1.getColumnIndex("idTipoLlanta"))));
                                            request_1.addProperty("idposicionllanta", Integer.parseInt(cursorFlotaMedidasEliminadas1.getString(cursorFlotaMedidasEliminadas1.getColumnIndex("idPosicionLlanta"))));
                                            request_1.addProperty("precio", cursorFlotaMedidasEliminadas1.getString(cursorFlotaMedidasEliminadas1.getColumnIndex("Precio")));
                                            request_1.addProperty("profundidad", Integer.parseInt(cursorFlotaMedidasEliminadas1.getString(cursorFlotaMedidasEliminadas1.getColumnIndex("Profundidad"))));
                                            request_1.addProperty("retiro", Integer.parseInt(cursorFlotaMedidasEliminadas1.getString(cursorFlotaMedidasEliminadas1.getColumnIndex("Retiro"))));
                                            request_1.addProperty("preciomm", cursorFlotaMedidasEliminadas1.getString(cursorFlotaMedidasEliminadas1.getColumnIndex("Preciomm")));
                                            request_1.addProperty("idestatus", Integer.parseInt(cursorFlotaMedidasEliminadas1.getString(cursorFlotaMedidasEliminadas1.getColumnIndex("idEstatus"))));
                                            request_1.addProperty("idusuario", Integer.parseInt(cursorFlotaMedidasEliminadas1.getString(cursorFlotaMedidasEliminadas1.getColumnIndex("idUsuario"))));
                                            request_1.addProperty("idmedidadisp", Integer.parseInt(cursorFlotaMedidasEliminadas1.getString(cursorFlotaMedidasEliminadas1.getColumnIndex("_id"))));

                                            SoapSerializationEnvelope envelope_1 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                            envelope_1.dotNet = true;
                                            envelope_1.setOutputSoapObject(request_1);

                                            HttpTransportSE transporte_1 = new HttpTransportSE(URL_1);

                                            try {
                                                transporte_1.call(SOAP_ACTION_1, envelope_1);
                                                SoapPrimitive resultado_xml = (SoapPrimitive) envelope_1.getResponse();
                                                String res = resultado_xml.toString();
                                                Integer intResultado_EliminarPila = Integer.parseInt(res);

                                            } catch (Exception e) {
                                                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        String msgerror = e.toString();
                                        Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                    }
                                }
                            }
                        }
                    }
                    // endregion

                    //Borrar todos los registros solo si se subió todo lo pendiente; si no, se conservan en el dispositivo.
                    if (Global.STATUS_PROCESO.equals("ERROR_EN_CONEXION")) {
                        // Leaving here keeps every local table intact, so the pending rows are
                        // sent again on the next unlink attempt, and onPostExecute shows the error
                        // toast.
                        return false;
                    }
                    bResult = true;
                    // Local variable named like the field; it takes the activity's context for the
                    // DBM that performs the deletions.
                    Context context = cls_acercade.this.context;
                    // A separate helper used only for the deletions.
                    DBM managerDes = new DBM(context);
                    // region ********************************************** TABLAS OPERATIVAS ***********************************************************************************
                    //region **** CT_PILA
                    String sSQL_PILA = "DELETE FROM PILA_DESECHO WHERE  idRenovadorDB =" + Global.IDUSUARIO + " ;";
                    // Deletions run from child tables to parent: piles, vehicle park, measures and
                    // contacts, then FLOTA, then the user's CT_RENOVADOR row. Every statement
                    // filters on the current user's id, so rows of other users remain.
                    managerDes.ABC(sSQL_PILA);
                    //endregion

                    //region //**** FLOTA_PARQUEVEHICULAR
                    String sSQL_FLOTA_V = "DELETE FROM FLOTA_PARQUEVEHICULAR WHERE  idRenovadorBD =" + Global.IDUSUARIO + " ;";
                    // Rows that point to a fleet through idFlota are removed before FLOTA itself.
                    managerDes.ABC(sSQL_FLOTA_V);
                    //endregion

                    //region //**** FLOTA_MEDIDAS
                    String sSQL_FLOTA_M = "DELETE FROM FLOTA_MEDIDAS WHERE  idRenovadorBD ='" + Global.IDUSUARIO + "' ;";
                    managerDes.ABC(sSQL_FLOTA_M);
                    //endregion

                    //region //**** FLOTA_CONTACTOS
                    String sSQL_FLOTA_C = "DELETE FROM FLOTA_CONTACTOS WHERE  idRenovadorBD ='" + Global.IDUSUARIO + "' ;";
                    managerDes.ABC(sSQL_FLOTA_C);
                    //endregion

                    //region //**** FLOTA
                    String sSQL_FLOTA = "DELETE FROM FLOTA WHERE  idRenovadorBD ='" + Global.IDUSUARIO + "' ;";
                    // The fleet master rows go only after all their child tables are empty.
                    managerDes.ABC(sSQL_FLOTA);
                    //endregion

                    //region //**** CT_RENOVADOR
                    String sSQL = "DELETE FROM CT_RENOVADOR WHERE  idRenovadorBD ='" + Global.IDUSUARIO + "' ;";
                    // Removing the user's own row is the last step.
                    managerDes.ABC(sSQL);
                    //endregion

                    bResult = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                String msgerror = e.toString();
                // An exception here leaves bResult as it was: false if it happened before the
                // deletions, true if it came after bResult was set to true before them.
                Global.STATUS_PROCESO = "ERROR_CONEXION";
            }

            // Converts the field into the Boolean passed to onPostExecute.
            if (bResult) {
                return true;
            } else {
                return false;
            }
        }



        @Override
        protected void onPostExecute(Boolean bResult) {
            try {
                // Dismissed before the branch so the progress dialog always closes.
                pbarProgreso.dismiss();

                if (bResult) {
                    pbarProgreso.dismiss();

                    // Success message before leaving for the login screen.
                    Toast toast = Toast.makeText(context, context.getResources().getString(R.string.str_desligar_cuenta_exitosamente), Toast.LENGTH_LONG);
                    toast.show();


                    try {
                        // Blocks the UI thread for one second before the screen switch.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }


                    // The login screen replaces this one; finish removes it from the back stack so
                    // back cannot return to it.
                    Intent intent = new Intent(cls_acercade.this, cls_login.class);
                    startActivity(intent);
                    finish();


                } else if (!bResult) {
                    pbarProgreso.dismiss();

                    // On failure the user stays here; all local data is still on the device.
                    Toast toast = Toast.makeText(context, context.getResources().getString(R.string.str_error_desligar_cuenta), Toast.LENGTH_LONG);
                    toast.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Generates a new unlink code into strClave and mails it as HTML from Global.CORREO to
     * Global.EMAIL over SMTP with SSL. Returns true only when Transport.send completes; every
     * failure is caught and gives false, yet strClave keeps the new code either way.
     */
    private Boolean emailDesligarCuenta() {
        try {
            // Cleared first so a failed send cannot leave an earlier true value behind.
            bolEnviarEmail = false;

            // Stored before any mail step, so even a failed send replaces the previous code and
            // only this new code will match.
            strClave = Utils.ClaveCabiarDiapositivo();

            final String username = Global.CORREO;
            final String password = Global.CONTRASEÑA;

            // permitAll lifts StrictMode checks for the calling thread, which is the UI thread
            // here; without it Android rejects network access on that thread, and the policy stays
            // in force for the service call that desligar_DatosDispositivo makes next on the same
            // thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            // JavaMail session settings: host, port and whether to authenticate come from Global.
            Properties props = new Properties();
            props.put("mail.smtp.host", Global.HOST);
            // With the SSL socket factory on Global.PORT the connection is encrypted from the
            // moment it opens.
            props.put("mail.smtp.socketFactory.port", Global.PORT);
            props.put("mail.smtp.socketFactory.class",
                    "javax.net.ssl.SSLSocketFactory");
            // When auth is on, the session asks the authenticator below for the login.
            props.put("mail.smtp.auth", Global.AUTH);
            props.put("mail.smtp.port", Global.PORT);


            // HTML body; the code is placed unchanged between fixed sentences.
            String sClv = "Hola <br /><br />  ";
            sClv = sClv + "  Hemos recibido su solicitud para desligar la cuenta del dispositivo en la aplicación de <strong>gal<em>GO!</em></strong>. ";
            // The code appears once in the body, the value the user must type into the eight
            // boxes.
            sClv = sClv + " <br />Por favor ingresar con el código " + strClave + " para desligar la cuenta del dispositivo.";

            sClv = sClv + " <br /> ";
            sClv = sClv + "Este es un correo enviado en automático por <strong>gal<em>GO!</em></strong> no contestar a este mensaje.";
            sClv = sClv + "<br />Por favor borra este mensaje si lo has recibido por error.";


            try {
                // The authenticator hands Global.CORREO and Global.CONTRASEÑA to the session when
                // the SMTP server asks for a login.
                Session session = Session.getDefaultInstance(props,
                        new Authenticator() {
                            @Override
                            protected PasswordAuthentication getPasswordAuthentication() {
                                return new PasswordAuthentication(username, password);
                            }
                        });

                // Only a created session leads to a send; otherwise the flag stays false.
                if (session != null) {

                    javax.mail.Message message = new MimeMessage(session);
                    // The sender is the same account used for the SMTP login.
                    message.setFrom(new InternetAddress(Global.CORREO));
                    message.setSubject("Desligar cuenta de galGO");

                    // InternetAddress.parse accepts a comma-separated list, so Global.EMAIL can
                    // name more than one recipient.
                    message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(Global.EMAIL));

                    // The body is wrapped in a styled div and then in html and body tags.
                    String htmlText = "<div style=\"color:Black;font-size:14px;font-family:Poppins-Regular, Arial;\">" + sClv + "</div>";

                    String textBody = htmlText;

                    htmlText = "<html><body>" + textBody + "</body></html>";

                    // Sent as HTML in UTF-8, so accented characters in the body arrive intact.
                    message.setContent(htmlText, "text/html;charset=utf-8");

                    // Blocks until the server accepts the message or an exception is thrown.
                    Transport.send(message);

                    bolEnviarEmail = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                bolEnviarEmail = false;
            }

            // Reached after the inner try, with true only when the send completed.
            return bolEnviarEmail;
        } catch (Exception e) {

            // Reached when generating the code or building the settings throws; nothing has been
            // sent.
            bolEnviarEmail = false;

            return false;
        }
    }

    //endregion

    //region *** FLOTAS ***
    private boolean desligar_DatosDispositivo() {

        // Reports the current code, user id, MAC and model to UPDATE_DESLIGAR and returns true
        // only for a reply that parses to a positive integer, such as 1; 0, a negative number, a
        // non-numeric reply or a failed call give false. It runs on the calling thread, which is
        // the UI thread here.
        boolean bolResultado = false;

        try {

            String NAMESPACE_FlotasMedidas = "http://tempuri.org/";
            String URL_FlotasMedidas = Global.WS;
            String METHOD_NAME_FlotasMedidas = "UPDATE_DESLIGAR";
            String SOAP_ACTION_FlotasMedidas = "http://tempuri.org/UPDATE_DESLIGAR";

            SoapObject request_FlotasMedidas = new SoapObject(NAMESPACE_FlotasMedidas, METHOD_NAME_FlotasMedidas);
            // Sends the code generated by the preceding emailDesligarCuenta call.
            request_FlotasMedidas.addProperty("codigo", strClave);
            request_FlotasMedidas.addProperty("idrenovador", Global.IDUSUARIO);
            request_FlotasMedidas.addProperty("mac", strMAC);
            request_FlotasMedidas.addProperty("modelo", txtModelo.getText().toString());

            SoapSerializationEnvelope envelope_FlotasMedidas = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope_FlotasMedidas.dotNet = true;
            envelope_FlotasMedidas.setOutputSoapObject(request_FlotasMedidas);

            // New transport on the service address from Global.WS.
            HttpTransportSE transporte_FlotasMedidas = new HttpTransportSE(URL_FlotasMedidas);

            try {
                transporte_FlotasMedidas.call(SOAP_ACTION_FlotasMedidas, envelope_FlotasMedidas);
                SoapPrimitive resultado_xml = (SoapPrimitive) envelope_FlotasMedidas.getResponse();
                String res = resultado_xml.toString();
                // Example: a reply of 3 gives true, 0 or -1 give false.
                if (Integer.parseInt(res) > 0) {
                    bolResultado = true;
                } else {
                    bolResultado = false;
                }
            } catch (Exception e) {

            }
        } catch (Exception e) {
            bolResultado = false;
            String msgerror = e.toString();
        }

        return bolResultado;
    }

    //endregion

    public void BD_backup() throws IOException {
        // Copies the APPIC.db database file byte for byte into the app's own external Downloads
        // folder under a name that adds a timestamp, so each copy gets a new file. IOExceptions
        // are caught here and only printed, so the declared throws never reaches the caller.
        try {
            // The stamp is day, month, year, an underscore, then hours, minutes and seconds; two
            // copies in the same second would write to the same name.
            String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());

            // getDatabasePath gives the app's own location for the named database file.
            String inFileName = getDatabasePath("APPIC.db").getPath();
            File dbFile = new File(inFileName);
            // Opening the source fails with an IOException when the database file does not exist
            // yet, which ends the backup with only a printed trace.
            FileInputStream fis = new FileInputStream(dbFile);

            //Carpeta propia de la app en el almacenamiento externo, no la pública de Descargas (sin montar: "null" y la copia falla).
            String directorio = String.valueOf(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));

            // The folder is created only when missing; mkdir creates just this last level.
            File d = new File(directorio);
            if (!d.exists()) {
                d.mkdir();
            }

            // The stamp follows the .db extension with no separator.
            String outFileName = directorio + "/" + "APPIC.db" + timeStamp;

            // FileOutputStream creates the file or truncates an existing one with the same name.
            OutputStream output = new FileOutputStream(outFileName);

            // Transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of file, which ends the loop; each pass writes only the bytes
            // actually read, at most 1024.
            while ((length = fis.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }

            // Close and clear the streams
            output.flush();
            // Output is flushed and closed before the input, so all copied bytes reach the file.
            output.close();
            fis.close();

            // The toast shows the full path of the copy so the user can find it.
            Toast toast = Toast.makeText(context, "Backup generado: " + outFileName, Toast.LENGTH_LONG);
            toast.show();


        } catch (IOException e) {
            e.printStackTrace();
            e.toString();
        }

    }

}
