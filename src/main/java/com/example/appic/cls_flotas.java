/*
 * On creation the screen applies the language in Global.IDIOMA, reads the fleets once through
 * _daoFlota and gives the list, the dao and itself to _AdaptadorFlota, which supplies each row's
 * edit and delete actions, then adds a header row above the items. The Agregar button opens
 * cls_flotaregistrar with an empty id. The list is read only in onCreate; nothing here refreshes
 * it on resume, so changes show once the screen is created again. Back, the action-bar arrow and
 * the home menu item all start cls_menu, and the overflow menu holds a greeting, about and close.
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

/**
 * Lista las flotas del usuario bajo una cabecera. Cada renglón edita o elimina su flota y el botón
 * Agregar abre el registro de una flota nueva.
 */
public class cls_flotas extends AppCompatActivity {
    Button btnAgregarFlota;
    ListView lsvFlotas;
    private String strNombreUsuario;
    _daoFlota daoFlota;
    ArrayList<_eFlota> listaFlota;
    _AdaptadorFlota adapterFlota;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView so the layout and all later string lookups use the chosen
        // language.
        CambiarIdiomaApp();
        setContentView(R.layout.ly_flotas);
        setTitle(Html.fromHtml(getString(R.string.app_name_html)));
        // Set during onCreate because onCreateOptionsMenu runs afterwards and puts it on the first
        // menu item.
        strNombreUsuario = "Hola " + Global.NOMBREUSUARIO;

        //Activamos el componente de la lista
        lsvFlotas = (ListView) findViewById(R.id.lsvFlotas);
        //Traemos la lista de la BD
        daoFlota = new _daoFlota(this);
        listaFlota = daoFlota.verTodos();
        //Enviamos la lista al adaptador para las columnas
        adapterFlota = new _AdaptadorFlota(listaFlota, this, daoFlota, this);
        // If attaching the adapter or inflating and adding the header throws, a short Error toast
        // is shown and the screen keeps whatever was set before the failure.
        try {
            lsvFlotas.setAdapter(adapterFlota);
            FrameLayout headerFlotas = (FrameLayout) getLayoutInflater().inflate(R.layout.ly_flotas_header, null);
            // The header occupies ListView position 0, so positions reported by the ListView run
            // one ahead of the adapter's.
            lsvFlotas.addHeaderView(headerFlotas);
        } catch (Exception e) {
            e.toString();
            Toast.makeText(getApplication(), "Error", Toast.LENGTH_SHORT).show();
        }

        //region ActionBar
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        //endregion

        //region Action Buttons
        btnAgregarFlota = (Button) findViewById(R.id.btnAgregarFlota);
        btnAgregarFlota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Un id vacío indica al registro que es una flota nueva.
                Intent i = new Intent(cls_flotas.this, cls_flotaregistrar.class);
                // The extra key comes from _AdaptadorFlota, the same key its rows use when opening
                // an existing fleet for editing.
                i.putExtra(_AdaptadorFlota.strIdExtra, "");
                startActivity(i);
            }
        });
        //endregion
    }

    @Override
    public void onBackPressed() {
        // Without a call to super this activity is not finished; cls_menu is simply started on top
        // of it.
        Intent i = new Intent(this, cls_menu.class);
        startActivity(i);
    }

    //region Options Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow, menu);
        menu.findItem(R.id.item1).setTitle(strNombreUsuario);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.item1) {
            // Choosing the greeting only sets the same title again.
            item.setTitle(strNombreUsuario);
        } else if (id == R.id.item2) {
            Intent i = new Intent(this, cls_acercade.class);
            startActivity(i);
        } else if (id == R.id.item3) {
            cerrarAplicacion();
        } else if (id == R.id.itemHome || id == android.R.id.home) {
            Intent i = new Intent(this, cls_menu.class);
            startActivity(i);
        }
        // The superclass result handles any item not matched above.
        return super.onOptionsItemSelected(item);
    }
    //endregion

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
        // Locale.setDefault also sets the process-wide default, so default-locale formatting
        // elsewhere follows Global.IDIOMA as well.
        Locale locale = new Locale(Global.IDIOMA);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
