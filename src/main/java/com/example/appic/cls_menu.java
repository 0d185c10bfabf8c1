/*
 * Works as the app's hub screen: it switches resources to the locale in Global.IDIOMA, inflates
 * the menu layout and binds each of nine buttons to start one activity while this one stays on the
 * stack. The overflow menu, shared with other screens through R.menu.overflow, shows a greeting
 * built from Global.NOMBREUSUARIO, opens the about screen or asks to close. The back key and the
 * close item both lead to cerrarAplicacion, whose confirmation ends the task with finishAffinity.
 * CambiarIdiomaApp must run before the layout is inflated for the chosen language to apply.
 */
package com.example.appic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Main menu, reached after login and from the other screens. Each button opens one area of the
 * app.
 */
public class cls_menu extends AppCompatActivity {

    /**
     * One field per button; each is assigned once in onCreate and only used to attach its click
     * listener.
     */
    Button btnPerfil, btnAcercade, btnFlotas, btnPilaDesecho, btnSemaforo, btnAnalisis, btnTallerPatio, btnHallazgos, btnInspecciones;
    /**
     * Greeting for the first overflow item, built once in onCreate, so a later change to
     * Global.NOMBREUSUARIO is not shown until the activity is created again.
     */
    private String strMenuNombreUsuario;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout, and every getString after it, resolves against
        // the locale from Global.IDIOMA instead of the device default.
        CambiarIdiomaApp();
        setContentView(R.layout.ly_menu);
        // The title comes from an HTML string resource; Html.fromHtml turns its markup into styled
        // text for the action bar.
        setTitle(Html.fromHtml(getString(R.string.app_name_html)));
        strMenuNombreUsuario = "Hola " + Global.NOMBREUSUARIO;

        btnPerfil = (Button) findViewById(R.id.btnMenuPerfil);
        btnPerfil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(cls_menu.this, cls_renovador.class);
                // Only this button passes an extra: the key is the constant defined in cls_login
                // and the value is the literal MENU, marking that cls_renovador was started from
                // this screen.
                i.putExtra(cls_login.strTipoExtra, "MENU");
                startActivity(i);
            }
        });
        btnAcercade = (Button) findViewById(R.id.btnMenuAcercade);
        btnAcercade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each remaining button starts its screen with no extras and without finishing
                // this activity.
                startActivity(new Intent(cls_menu.this, cls_acercade.class));
            }
        });
        btnFlotas = (Button) findViewById(R.id.btnMenuFlotas);
        btnFlotas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(cls_menu.this, cls_flotas.class));
            }
        });
        btnPilaDesecho = (Button) findViewById(R.id.btnMenuPilaDesecho);
        btnPilaDesecho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(cls_menu.this, cls_piladesecho.class));
            }
        });
        btnSemaforo = (Button) findViewById(R.id.btnMenuSemaforo);
        btnSemaforo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(cls_menu.this, cls_semaforo.class));
            }
        });
        btnAnalisis = (Button) findViewById(R.id.btnMenuAnalisis);
        btnAnalisis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(cls_menu.this, cls_analisis.class));
            }
        });
        btnTallerPatio = (Button) findViewById(R.id.btnMenuTallerPatio);
        btnTallerPatio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(cls_menu.this, cls_analisistallerpatio.class));
            }
        });
        btnHallazgos = (Button) findViewById(R.id.btnMenuHallazgos);
        btnHallazgos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(cls_menu.this, cls_HallazgosFlota.class));
            }
        });
        btnInspecciones = (Button) findViewById(R.id.btnMenuInspecciones);
        btnInspecciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inspections button opens the branch list, which also starts the download
                // from the API when a network is present.
                startActivity(new Intent(cls_menu.this, cls_sucursales_iget.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this screen directly; it shows the same confirmation as the close
        // item in the overflow menu.
        cerrarAplicacion();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow, menu);
        // The first item is relabeled with the greeting each time the menu is created.
        menu.findItem(R.id.item1).setTitle(strMenuNombreUsuario);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.item1) {
            // Selecting the greeting only sets the same title again; nothing is opened.
            item.setTitle(strMenuNombreUsuario);
        } else if (id == R.id.item2) {
            startActivity(new Intent(this, cls_acercade.class));
        } else if (id == R.id.item3) {
            cerrarAplicacion();
        }
        // Handled items still fall through to the superclass, and its result is what gets
        // returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a modal yes/no dialog; setCancelable(false) stops back or an outside touch from
     * dismissing it, so one of the two buttons must be pressed.
     */
    public void cerrarAplicacion() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(getResources().getString(R.string.str_cerrar_sesion))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_cerrar_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // finishAffinity finishes this activity together with the ones beneath it
                        // in the task that share its affinity, ending the app's screen stack.
                        finishAffinity();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.str_cerrar_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // No leaves the screen as it was, with only the dialog dismissed.
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void CambiarIdiomaApp() {
        // Global.IDIOMA is used as a language code; Locale.setDefault also changes the
        // process-wide default used by formatting elsewhere.
        Locale locale = new Locale(Global.IDIOMA);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        // The locale is written into the base context's resource configuration, which later
        // lookups in this activity read.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
