/*
 * On creation the screen applies the language in Global.IDIOMA, loads the fleets from
 * _daoFlotaHallazgos once and passes the list, the dao and itself to _AdapterFlotaHallazgos, then
 * adds a header row above the items. Nothing in this class reloads the list on resume, so it
 * reflects the data as it was when the screen was created. Back, the action-bar arrow and the home
 * menu item all start cls_menu, and the overflow menu shows a greeting with the user's name plus
 * about and close entries.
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
 * Lista de flotas para hallazgos: el botón de cada fila abre los hallazgos de la flota por fecha.
 */
public class cls_HallazgosFlota extends AppCompatActivity {
    ListView lsvHallazgosFlota;
    private String strHallazgosNombreUsuario;
    _daoFlotaHallazgos daoFlotaHallazgos;
    ArrayList<_eFlota> listaFlotas;
    _AdapterFlotaHallazgos adapterFlotaHallazgos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout and every string read afterwards use the chosen
        // language.
        CambiarIdiomaApp();
        setContentView(R.layout.ly_hallazgosflota);
        setTitle(Html.fromHtml(getString(R.string.app_name_html)));
        // Built here because onCreateOptionsMenu runs after onCreate and needs it for the first
        // menu item.
        strHallazgosNombreUsuario = "Hola " + Global.NOMBREUSUARIO;

        //Activamos el componente de la lista
        lsvHallazgosFlota = (ListView) findViewById(R.id.lsv_HallazgosFlota);
        //Traemos la lista de la BD
        daoFlotaHallazgos = new _daoFlotaHallazgos(this);
        listaFlotas = daoFlotaHallazgos.verTodos();
        //Enviamos la lista al adaptador para las columnas
        adapterFlotaHallazgos = new _AdapterFlotaHallazgos(listaFlotas, this, daoFlotaHallazgos, this);
        // If attaching the adapter or inflating and adding the header throws, a short Error toast
        // appears and the screen keeps whatever was set before the failure.
        try {
            lsvHallazgosFlota.setAdapter(adapterFlotaHallazgos);
            FrameLayout headerHallazgos = (FrameLayout) getLayoutInflater().inflate(R.layout.ly_hallazgosflota_header, null);
            // The header takes position 0 in the ListView, so ListView positions run one ahead of
            // the adapter's.
            lsvHallazgosFlota.addHeaderView(headerHallazgos);
        } catch (Exception e) {
            Toast.makeText(getApplication(), "Error", Toast.LENGTH_SHORT).show();
        }

        //region ActionBar
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        //endregion
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so this activity is not finished; cls_menu is started on top of it.
        Intent i = new Intent(this, cls_menu.class);
        startActivity(i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow, menu);
        menu.findItem(R.id.item1).setTitle(strHallazgosNombreUsuario);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.item1) {
            // Tapping the greeting only sets the same title again.
            item.setTitle(strHallazgosNombreUsuario);
        } else if (id == R.id.item2) {
            startActivity(new Intent(this, cls_acercade.class));
        } else if (id == R.id.item3) {
            cerrarAplicacion();
        } else if (id == R.id.itemHome || id == android.R.id.home) {
            startActivity(new Intent(this, cls_menu.class));
        }
        // Returning the superclass result lets AppCompat handle any item not matched above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch; yes calls finishAffinity, which
     * finishes this activity and those below it in the task sharing its affinity, and no only
     * closes the dialog.
     */
    public void cerrarAplicacion() {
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
    private void CambiarIdiomaApp() {
        // Locale.setDefault also changes the process-wide default, so later formatting that uses
        // the default locale follows Global.IDIOMA too.
        Locale locale = new Locale(Global.IDIOMA);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
