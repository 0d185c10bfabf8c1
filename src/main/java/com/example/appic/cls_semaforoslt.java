/*
 * Lists SemaforoLT records in a ListView with an inflated header row, reading them once in
 * onCreate through _daoSemaforoLT.verTodos and handing them, with the same DAO, to
 * _AdaptadorSemaforoLT. The add button opens cls_semaforo_agregar_vechiculo with the action
 * "Insert". It is shown only when the DAO's verEstatus reports false. Any load failure shows a
 * generic "Error" toast and leaves the list empty. Back and the Up arrow both open
 * cls_semaforofecha. The overflow menu shows the user greeting and offers an about screen, the
 * main menu and a logout confirmation.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Locale;

public class cls_semaforoslt extends AppCompatActivity {

    private boolean boolCerrado;
    /**
     * Built once in onCreate from Global.NOMBREUSUARIO and read later by the menu callbacks, which
     * the framework calls after onCreate, so the greeting is already set when the menu appears.
     */
    private String strSemaforoLTNombreUsuario;

    /**
     * Objetos de la interfaz grafica
     */
    ListView lsvSemaforoLT;
    TextView txtSemaforoLT;
    /**
     * Adaptador para el ListView
     */
    _AdaptadorSemaforoLT adaptadorSemaforoLT;
    /**
     * DAO de SemaforoLT
     */
    _daoSemaforoLT daoSemaforoLT;
    /**
     * Lista de registros de SemaforoLT
     */
    ArrayList<_eSemaforoLT> listaSemaforoLT;
    _eSemaforoLT semaforoLT;
    /**
     * Clave del extra con el id de la flota
     */
    public static final String strIdFlotaExtra = "cIdFlota";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_cls_semaforoslt);
        setTitle(Html.fromHtml(getString(R.string.app_name_html)));
        strSemaforoLTNombreUsuario = "Hola " + Global.NOMBREUSUARIO;
        /**
         * Obtener ListView
         */
        lsvSemaforoLT = (ListView) findViewById(R.id.lsvSemaforoLT);
        /**
         * Obtener registros y crear el adaptador
         */

        try {
            // The DAO is created and queried in one try. If the constructor or verTodos throws,
            // adaptadorSemaforoLT stays null and the list shows nothing, but the next block still
            // runs.
            daoSemaforoLT = new _daoSemaforoLT(this);
            listaSemaforoLT = daoSemaforoLT.verTodos();
            adaptadorSemaforoLT = new _AdaptadorSemaforoLT(listaSemaforoLT, this, daoSemaforoLT, this);
        } catch(Exception ex){
            String result = ex.toString();
            Toast.makeText(getApplication(), "Error", Toast.LENGTH_SHORT).show();
        }


        /**
         * Colocar las cabeceras en el listview
         */
        try {
            lsvSemaforoLT.setAdapter(adaptadorSemaforoLT);
            // The header becomes position 0 of the ListView, so list positions are one higher than
            // indexes into listaSemaforoLT.
            FrameLayout HeaderSemaforoLT = (FrameLayout) getLayoutInflater().inflate(R.layout.ly_semaforolt_header, null);
            lsvSemaforoLT.addHeaderView(HeaderSemaforoLT);
        }catch(Exception ex)
        {
            String result = ex.toString();
            Toast.makeText(getApplication(), "Error", Toast.LENGTH_SHORT).show();
        }

        /**
         * Abrir página para agregar vehículo
         */
        Button btnAgregar = (Button) findViewById(R.id.btnSemaforoLTAgregar);
        btnAgregar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(cls_semaforoslt.this, cls_semaforo_agregar_vechiculo.class);
                i.putExtra("intentSemaforoLTAccion","Insert");
                startActivity(i);

            }

        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        txtSemaforoLT = (TextView)findViewById(R.id.txtSemaforoLT);


        try {
            // If the DAO was never created, this call throws, and the catch hides the add button
            // just as a closed status would.
            boolCerrado = daoSemaforoLT.verEstatus();
            // A true status means the period is closed. The add button is then made INVISIBLE,
            // which keeps its space in the layout.
            if (boolCerrado) {
                btnAgregar.setVisibility(View.INVISIBLE);
            } else {
                btnAgregar.setVisibility(View.VISIBLE);
            }
        }catch (Exception e)
        {
            String result = e.toString();
            btnAgregar.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, cls_semaforofecha.class);
        startActivity(i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.overflow, menu);
        //Mostrar el nombre de usuario en el menú superior
        MenuItem item = menu.findItem(R.id.item1);
        item.setTitle(strSemaforoLTNombreUsuario);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.item1) {
            item.setTitle(strSemaforoLTNombreUsuario);

        } else if (id == R.id.item2) {
            Intent i = new Intent(this, cls_acercade.class);
            startActivity(i);

        } else if (id == R.id.item3) {
            cerrarAplicacion();
        } else if (id == R.id.itemHome) {
            Intent i = new Intent(this, cls_menu.class);
            startActivity(i);
        }else if (id == android.R.id.home) {
            Intent i = new Intent(this, cls_semaforofecha.class);
            startActivity(i);
        }


        // Every branch falls through to the superclass, so its result is what the menu system
        // receives.
        return super.onOptionsItemSelected(item);
    }

    public void cerrarAplicacion() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);
        // Because the dialog is not cancelable, back and outside touches do not dismiss it; only
        // its two buttons close it.
        builder.setMessage(getResources().getString(R.string.str_cerrar_sesion)).setCancelable(false)

                .setPositiveButton(getResources().getString(R.string.str_cerrar_yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // finishAffinity closes this activity and the ones below it in the
                                // task that share its affinity.
                                finishAffinity();

                            }
                        }).setNegativeButton(getResources().getString(R.string.str_cerrar_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sets the default Locale from Global.IDIOMA and pushes it into the base context's resource
     * configuration, so later resource lookups resolve in that language.
     */
    private void CambiarIdiomaApp() {
        Locale locale = new Locale(Global.IDIOMA);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }


}
