/*
 * Lists the records returned by _daoAnalisisFecha.verTodos and starts cls_analisisunidadesagregar.
 * onCreate sets the language, loads the records and hands list, activity and DAO to
 * _AdapterAnalisisFecha. It then puts a header row above the list. The add button clears the
 * shared analysis values in Global before opening the next screen. The back key leads to
 * cls_analisis and the up arrow to cls_menu.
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

public class cls_analisisfecha extends AppCompatActivity {

    Button btnAgregarUnidad;
    ListView lsvAnalisisFecha;
    ArrayList<_eAnalisisFecha> elistaAnalisisFecha;
    _AdapterAnalisisFecha AdapterAnalisisFecha;
    _daoAnalisisFecha daoAnalisisFecha;
    _eAnalisisUnidades c;
    private String strAnalisisNombreUsuario;
    public final static String strIdFlotaExtra = "cIdFlota";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so inflated views and getString pick up the Global.IDIOMA
        // language.
        CambiarIdiomaApp();
        setContentView(R.layout.ly_analisisfecha);
        setTitle(Html.fromHtml(getString(R.string.app_name_html)));

        strAnalisisNombreUsuario = "Hola " + Global.NOMBREUSUARIO;

        lsvAnalisisFecha=(ListView)findViewById(R.id.lsv_Analisisfecha);
        daoAnalisisFecha= new _daoAnalisisFecha(this);

        // The list is loaded on the main thread each time the activity is created, so reaching
        // this screen again through a new intent reloads it.
        elistaAnalisisFecha=daoAnalisisFecha.verTodos();
        // The adapter gets the same list object and DAO instance that this activity holds.
        AdapterAnalisisFecha =new _AdapterAnalisisFecha (elistaAnalisisFecha,this,daoAnalisisFecha,this);

        try {
            lsvAnalisisFecha.setAdapter(AdapterAnalisisFecha);
            FrameLayout headerAnalisisFechaHeader = (FrameLayout) getLayoutInflater().inflate(
                    R.layout.ly_analisisfecha_header, null);

            // The header is added after setAdapter. If either call throws, the catch only shows a
            // short Error toast, so the screen still opens with whatever was attached.
            lsvAnalisisFecha.addHeaderView(headerAnalisisFechaHeader);
        } catch (Exception e) {
            e.toString();
            Toast.makeText(getApplication(), "Error", Toast.LENGTH_SHORT).show();
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        btnAgregarUnidad = (Button)findViewById(R.id.btn_Analisisfecha_AgregarUnidad);
        btnAgregarUnidad.setOnClickListener(new View.OnClickListener() {
            public  void  onClick(View  v) {
                Intent i = new Intent(cls_analisisfecha.this, cls_analisisunidadesagregar.class);
                // Zeroing these Global values before the start means no unit, analysis, number or
                // date left by an earlier selection reaches the next screen through Global.
                Global.IDANALISIS=0;
                Global.IDUNIDAD=0;
                Global.IDNUMEROANALISIS=0;
                Global.FECHAANALISIS="";
                startActivity(i);
            }
        });


    }

    /**
     * Back starts cls_analisis without calling super, so this activity stays in the task below the
     * new one.
     */
    public void onBackPressed() {
        Intent i = new Intent(this, cls_analisis.class);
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
            // Up goes to cls_menu here, while the back key goes to cls_analisis.
            Intent i = new Intent(this, cls_menu.class);
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }

    public void cerrarAplicacion() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);

        // Not cancelable: the dialog closes only through the yes button, which runs
        // finishAffinity, or the no button, which cancels it.
        builder.setMessage(getResources().getString(R.string.str_cerrar_sesion)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_cerrar_yes), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        cls_analisisfecha.this.finishAffinity();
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
        // setDefault changes the locale for the whole process, not only this screen.
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
