/*
 * Lists the _eAnalisisUnidades records loaded through _daoAnalisisUnidades and lets the user start
 * adding a unit. onCreate applies the language in Global.IDIOMA before inflating, fills the
 * ListView through an adapter, adds a header row and enables the up arrow. The add button clears
 * Global.IDUNIDAD and then opens cls_analisisunidadesagregar. Back goes to cls_analisisfecha,
 * while the home arrow and the home menu item go to cls_menu. The overflow menu shows a greeting,
 * the about screen and an exit dialog.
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

public class cls_analisisunidades extends AppCompatActivity {
    ListView lsvAnalisisUnidades;
    public static final String strIdFlotaExtra = "cIdFlota";
    private String strAnalisisNombreUsuario;
    Button btnAgregarUnidad;
    _daoAnalisisUnidades daoAnalisisUnidades;
    ArrayList<_eAnalisisUnidades> elistaAnalisisUnidades;
    _eAnalisisUnidades analisisUnidades;
    _AdapterAnalisisUnidades AdapterAnalisisUnidades;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView and setTitle so that layout text and resource strings use
        // the selected language.
        CambiarIdiomaApp();
        setContentView(R.layout.ly_analisisunidades);
        setTitle(Html.fromHtml(getString(R.string.app_name_html)));
        // Computed once per creation and reused by the menu code.
        strAnalisisNombreUsuario = "Hola " + Global.NOMBREUSUARIO;

        //Activamos el componente de la lista
        lsvAnalisisUnidades = (ListView) findViewById(R.id.lsv_AnalisisUnidades);

        //Traemos la lista de la BD
        daoAnalisisUnidades = new _daoAnalisisUnidades(this);
        // Loaded only in onCreate; the list refreshes only when this activity is created again.
        elistaAnalisisUnidades = daoAnalisisUnidades.verTodos();

        //Enviamos la lista al adaptador para las columnas
        AdapterAnalisisUnidades = new _AdapterAnalisisUnidades(elistaAnalisisUnidades, this, daoAnalisisUnidades, this);
        try{
            lsvAnalisisUnidades.setAdapter(AdapterAnalisisUnidades);
            // Added after setAdapter. The header takes list position 0, which shifts adapter rows
            // to start at position 1.
            FrameLayout headerAnalisisUnidadesHeader = (FrameLayout) getLayoutInflater().inflate(R.layout.ly_analisisunidades_header, null);
            lsvAnalisisUnidades.addHeaderView(headerAnalisisUnidadesHeader);
        }
        catch(Exception e){
            // Unlike the taller list, the toast includes the exception text, and the activity
            // carries on without the missing adapter or header.
            Toast msj = Toast.makeText(getApplication(), "Error (" + e.toString() + ")", Toast.LENGTH_SHORT);
            msj.show();
        }

        //region ActionBar
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        //endregion

        //region Action Buttons
        btnAgregarUnidad = (Button) findViewById(R.id.btn_Analisisunidades_AgregarUnidad);
        btnAgregarUnidad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent i = new Intent(cls_analisisunidades.this, cls_analisisunidadesagregar.class);
                // The shared unit id is set to 0 every time the add screen is opened from here, so
                // no id left over from an earlier screen is still set when it starts.
                Global.IDUNIDAD = 0;
                startActivity(i);
            }
        });
        //endregion
    }

    //region Override Methods
    //region onBackPressed
    @Override
    public void onBackPressed() {
        // Back goes to cls_analisisfecha rather than the menu. It starts a new activity and does
        // not call super, so this activity is not finished.
        Intent i = new Intent(this, cls_analisisfecha.class);
        startActivity(i);
    }
    //endregion

    //region OnCreate - Options Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow, menu);
        // The first overflow item acts as a greeting label and does not navigate anywhere.
        menu.findItem(R.id.item1).setTitle(strAnalisisNombreUsuario);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if(id == R.id.item1){
            item.setTitle(strAnalisisNombreUsuario);
        } else if(id == R.id.item2){
            Intent i = new Intent(this, cls_acercade.class);
            startActivity(i);
        } else if(id == R.id.item3){
            cerrarAplicacion();
        } else if(id == R.id.itemHome){
            Intent i = new Intent(this, cls_menu.class);
            startActivity(i);
        } else if(id==android.R.id.home){
            Intent i = new Intent(this, cls_menu.class);
            startActivity(i);
        }
        // All branches return the superclass result, even after starting another activity.
        return super.onOptionsItemSelected(item);
    }
    //endregion
    //endregion

    //region Methods
    public void cerrarAplicacion(){
        // Not cancelable, so the dialog closes only through its buttons. Yes calls finishAffinity,
        // which ends this activity and the ones below it in the task that share its affinity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);

        builder.setMessage(getResources().getString(R.string.str_cerrar_sesion))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_cerrar_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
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

    //Cambiar idioma de la applicación
    private void CambiarIdiomaApp(){
        // Global.IDIOMA is taken as a language code. The locale becomes the process-wide default
        // and is pushed into the base context's resource configuration.
        Locale locale = new Locale(Global.IDIOMA);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
    //endregion
}
