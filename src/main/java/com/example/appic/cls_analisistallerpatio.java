/*
 * Shows the stored _eTallerPatio records in a list and sends the user on to other screens.
 * onCreate applies the language in Global.IDIOMA before inflating the layout, clears the shared
 * fleet globals, loads every record through _daoTallerPatio and hands the list to the adapter. The
 * add button opens cls_analisistallerpatioagregar. Back, the action-bar home arrow and the home
 * menu item all start cls_menu. The overflow menu shows a greeting built from Global.NOMBREUSUARIO
 * and offers the about screen and an exit confirmation dialog.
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

public class cls_analisistallerpatio  extends AppCompatActivity {
    Button btnAgregarTaller;
    public static final String strIdFlotaExtra = "cIdFlota";
    ListView lsvAnalisistallerpatio;
    private String strAnalisisNombreUsuario;
    _daoTallerPatio daoTallerPatio;
    ArrayList<_eTallerPatio> listaTallerPatio;
    _eTallerPatio tallerPatio;
    _AdapterAnalisistallerpatio adapterAnalisistallerpatio;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView and setTitle, so the inflated layout and every getString call
        // resolve against the chosen locale.
        CambiarIdiomaApp();
        setContentView(R.layout.ly_analisistallerpatio);
        setTitle(Html.fromHtml(getString(R.string.app_name_html)));
        // Built once, when the activity is created; onCreateOptionsMenu and the item1 branch only
        // reuse this string.
        strAnalisisNombreUsuario =  "Hola " + Global.NOMBREUSUARIO;
        // Resets the shared fleet id and name. The add screen copies Global.IDFLOTA into
        // IdFlotaDisp, so after this list opens it reads 0 until something assigns the global
        // again.
        Global.IDFLOTA =0;
        Global.FLOTA = "";

        //Activamos el componente de la lista
        lsvAnalisistallerpatio = (ListView) findViewById(R.id.lsv_Analisistallerpatio);
        //Traemos la lista de la BD
        daoTallerPatio = new _daoTallerPatio(this);
        // The records are read only here. A record added elsewhere appears when a new instance of
        // this activity is created, as happens when the add screen starts it.
        listaTallerPatio = daoTallerPatio.verTodos();
        //Enviamos la lista al adaptador para las columnas
        adapterAnalisistallerpatio = new _AdapterAnalisistallerpatio(listaTallerPatio,this,daoTallerPatio,this);
        try{
            lsvAnalisistallerpatio.setAdapter(adapterAnalisistallerpatio);
            // The header is added after the adapter is set. ListView puts the header at position
            // 0, so adapter rows start at position 1 in position-based callbacks.
            FrameLayout headerAnalisistallerpatioHeader = (FrameLayout) getLayoutInflater().inflate(R.layout.ly_analisistallerpatio_header, null);
            lsvAnalisistallerpatio.addHeaderView(headerAnalisistallerpatioHeader);
        }
        catch(Exception e){
            e.toString();
            // A failure while attaching the adapter or header only shows a short toast. The screen
            // stays open with whatever had been attached before the failure.
            Toast toast1 =
                    Toast.makeText(getApplication(),
                            "Error", Toast.LENGTH_SHORT);
            toast1.show();
        }

        //region ActionBar
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        //endregion

        //region Action Buttons
        btnAgregarTaller = (Button) findViewById(R.id.btn_Analisistallerpatio_Agregar_);
        btnAgregarTaller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(cls_analisistallerpatio.this, cls_analisistallerpatioagregar.class);
                startActivity(i);
            }
        });
        //endregion


    }

    @Override
    public void onBackPressed() {
        // Starts the menu as a new activity instead of calling super, so this activity is not
        // finished by the back press.
        Intent i = new Intent(this, cls_menu.class);
        startActivity(i);

    }

    //region On//Create Options Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow, menu);
        // Uses the overflow item as a non-navigating label that shows the greeting.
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
        // Every branch, including those that start an activity, still returns the superclass
        // result.
        return super.onOptionsItemSelected(item);
    }

    //endregion

    public void cerrarAplicacion(){
        // The dialog is not cancelable, so only its two buttons dismiss it. Yes calls
        // finishAffinity, which finishes this activity and the ones below it in the task that
        // share its affinity.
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
        // Global.IDIOMA is used as a language code. setDefault changes the process-wide default
        // locale, and updateConfiguration applies it to the base context's resources.
        Locale locale = new Locale(Global.IDIOMA);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
