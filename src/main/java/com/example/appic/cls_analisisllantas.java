/*
 * Lists the records returned by _daoAnalisisLlantas.verTodos and offers an add button only while
 * Global.CONTADORLLANTASAGREGAR stays at zero. onCreate applies the language and zeroes the
 * counter. It loads the records into _AdapterAnalisisLlantas and adds a header row. Only after
 * that does it check the counter to decide whether the add button stays visible. The add button
 * opens cls_analisisllantasagregar with ACCION set to AGREGAR. Back returns to
 * cls_analisisunidades and up goes to cls_menu.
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
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Locale;

public class cls_analisisllantas extends AppCompatActivity {

    Button btnAgregarLlanta;
    ListView lsvAnalisisLlantas;
    ArrayList<_eAnalisisLlantas> elistaAnalisisLlantas;
    _AdapterAnalisisLlantas AdapterAnalisisLlantas;
    _daoAnalisisLlantas daoAnalisisLlantas;
    _eAnalisisLlantas c;
    private String strAnalisisNombreUsuario;
    public final static String strIdFlotaExtra = "cIdFlota";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout inflates with the chosen language.
        CambiarIdiomaApp();
        setContentView(R.layout.ly_analisisllantas);
        // Reset on every creation, before the adapter is built. verTodos below sets it to the
        // tires it loads, and the check below hides the add button when there are any.
        Global.CONTADORLLANTASAGREGAR=0;
        setTitle(Html.fromHtml(getString(R.string.app_name_html)));

        strAnalisisNombreUsuario = "Hola " + Global.NOMBREUSUARIO;

        lsvAnalisisLlantas=(ListView)findViewById(R.id.lsv_AnalisisLlantas);
        daoAnalisisLlantas= new _daoAnalisisLlantas(this);

        // Loaded on the main thread on every creation, so each new instance of this screen reloads
        // the list.
        elistaAnalisisLlantas=daoAnalisisLlantas.verTodos();
        AdapterAnalisisLlantas =new _AdapterAnalisisLlantas (elistaAnalisisLlantas,this,daoAnalisisLlantas,this);

        try {
            lsvAnalisisLlantas.setAdapter(AdapterAnalisisLlantas);
            FrameLayout headerAnalisisLlantasHeader = (FrameLayout) getLayoutInflater().inflate(
                    R.layout.ly_analisisllantas_header, null);

            // A failure in setAdapter or addHeaderView is caught and reduced to a short Error
            // toast; the counter check below still runs.
            lsvAnalisisLlantas.addHeaderView(headerAnalisisLlantasHeader);
        } catch (Exception e) {
            e.toString();
            Toast.makeText(getApplication(), "Error", Toast.LENGTH_SHORT).show();
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        btnAgregarLlanta = (Button)findViewById(R.id.btn_AnalisisLlantas_AgregarLlanta);
        btnAgregarLlanta.setOnClickListener(new View.OnClickListener() {
            public  void  onClick(View  v) {
                Intent i = new Intent(cls_analisisllantas.this, cls_analisisllantasagregar.class);
                // The extra ACCION carries AGREGAR, the only value this screen puts there.
                i.putExtra("ACCION","AGREGAR");
                startActivity(i);
            }
        });


        // Checked after the DAO and adapter have run, so any count they recorded decides
        // visibility. INVISIBLE keeps the button's space in the layout, and an invisible button
        // receives no clicks, so its listener stays set but cannot fire.
        if(Global.CONTADORLLANTASAGREGAR>0){
            btnAgregarLlanta.setVisibility( View.INVISIBLE);
        }


    }

    /**
     * Back starts cls_analisisunidades without calling super, so this activity stays below it in
     * the task.
     */
    public void onBackPressed() {
        Intent i = new Intent(this, cls_analisisunidades.class);
        startActivity(i);
    }


    @Override
    public boolean onCreateOptionsMenu (Menu menu){
        getMenuInflater().inflate(R.menu.overflow, menu);
        MenuItem item = menu.findItem(R.id.item1);
        item.setTitle(strAnalisisNombreUsuario);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.item1) {
            item.setTitle(strAnalisisNombreUsuario);
        }
        else if (id == R.id.item2) {
            Intent i = new Intent(this, cls_acercade.class);
            startActivity(i);
        }
        else if (id == R.id.item3) {
            cerrarAplicacion();
        }
        else if (id == R.id.itemHome) {
            Intent i = new Intent(this, cls_menu.class);
            startActivity(i);
        }
        else if ( id ==  android.R.id.home) {
            // Up leads to cls_menu, unlike back, which leads to cls_analisisunidades.
            Intent i = new Intent(this, cls_menu.class);
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }

    public void cerrarAplicacion() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);

        // Back or an outside tap cannot dismiss the dialog. Yes calls finishAffinity to close this
        // activity and those beneath it with the same affinity, and no cancels the dialog.
        builder.setMessage(getResources().getString(R.string.str_cerrar_sesion)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_cerrar_yes), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        cls_analisisllantas.this.finishAffinity();
                    }
                })

                .setNegativeButton(getResources().getString(R.string.str_cerrar_no), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });

        final AlertDialog alert = builder.create();
        alert.show();
    }
    private void CambiarIdiomaApp(){
        Locale locale = new Locale(Global.IDIOMA);
        // Sets the process-wide default locale, which also changes formatting done elsewhere in
        // the app without an explicit locale.
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
