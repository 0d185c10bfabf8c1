/*
 * Shows the fleets from _daoFlotaSemaforo.verTodos in a ListView with a header above them, after
 * applying the locale from Global.IDIOMA so the layout inflates in that language.
 * _AdapterFlotaSemaforo receives the list, the DAO and this activity and draws each row. Back and
 * the up arrow start a fresh cls_menu rather than returning, and the overflow menu gives the
 * greeting, the about screen and the close confirmation.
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
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lista las flotas del usuario para el semáforo. El botón de cada renglón abre los dos tipos de
 * reporte de esa flota (cls_Semaforo_Vehiculos).
 */
public class cls_semaforo extends AppCompatActivity {
    /**
     * Bound in onCreate to the list view that receives the adapter and the header.
     */
    ListView lsvFlotaSemaforo;
    /**
     * Greeting composed once from Global.NOMBREUSUARIO; reused both when the menu is built and
     * when its item is tapped.
     */
    private String strSemaforoNombreUsuario;
    _daoFlotaSemaforo daoFlotaSemaforo;
    ArrayList<_eFlota> listaFlota;
    _AdapterFlotaSemaforo adapterFlotaSemaforo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, or the layout would inflate with the previous locale.
        CambiarIdiomaApp();
        setContentView(R.layout.ly_semaforo);
        setTitle(Html.fromHtml(getString(R.string.app_name_html)));
        strSemaforoNombreUsuario = "Hola " + Global.NOMBREUSUARIO;

        //Activamos el componente de la lista
        lsvFlotaSemaforo = (ListView) findViewById(R.id.lsvFlotaSemaforo);
        //Traemos la lista de la BD
        daoFlotaSemaforo = new _daoFlotaSemaforo(this);
        // The fleets are read a single time here; the list only changes when the activity is
        // created again.
        listaFlota = daoFlotaSemaforo.verTodos();
        //Enviamos la lista al adaptador para las columnas
        adapterFlotaSemaforo = new _AdapterFlotaSemaforo(listaFlota, this, daoFlotaSemaforo, this);
        // Any exception from setAdapter or from inflating the header is swallowed into a short
        // Error toast.
        try {
            lsvFlotaSemaforo.setAdapter(adapterFlotaSemaforo);
            // The header layout is inflated without a parent and then added to the list.
            FrameLayout headerSemaforo = (FrameLayout) getLayoutInflater().inflate(R.layout.ly_semaforo_header, null);
            // As a ListView header it occupies position 0, ahead of the first fleet.
            lsvFlotaSemaforo.addHeaderView(headerSemaforo);
        } catch (Exception e) {
            e.toString();
            Toast.makeText(getApplication(), "Error", Toast.LENGTH_SHORT).show();
        }

        //region ActionBar
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Together with home-as-up, this makes the action bar show the arrow handled below as
        // android.R.id.home.
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        //endregion
    }

    @Override
    public void onBackPressed() {
        // Back opens a new cls_menu on top of this screen instead of closing it.
        Intent i = new Intent(this, cls_menu.class);
        startActivity(i);
    }

    //region Options Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow, menu);
        // The first overflow item is relabeled with the user greeting.
        menu.findItem(R.id.item1).setTitle(strSemaforoNombreUsuario);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.item1) {
            // Tapping the greeting only writes the same title again.
            item.setTitle(strSemaforoNombreUsuario);
        } else if (id == R.id.item2) {
            Intent i = new Intent(this, cls_acercade.class);
            startActivity(i);
        } else if (id == R.id.item3) {
            cerrarAplicacion();
        } else if (id == R.id.itemHome || id == android.R.id.home) {
            Intent i = new Intent(this, cls_menu.class);
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    public void cerrarAplicacion() {
        // Confirmation dialog identical to the menu's; setCancelable(false) forces a choice
        // between its two buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(getResources().getString(R.string.str_cerrar_sesion))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_cerrar_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Yes closes this activity and every one beneath it sharing its affinity.
                        finishAffinity();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.str_cerrar_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // No only dismisses the dialog.
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    //Cambiar idioma de la applicación
    private void CambiarIdiomaApp() {
        // The language code in Global.IDIOMA becomes the process default locale.
        Locale locale = new Locale(Global.IDIOMA);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        // Applies the new configuration to the base context resources used for the rest of this
        // activity.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
