/*
 * Activity that lists the records from _daoSemaforoDetalle.verTodosFecha through
 * _AdaptadorSemaforoDetalle under an inflated header, with the action bar title taken from an HTML
 * string resource. It follows the same single load in onCreate as the semaforo completo screens
 * but works with the _eSemaforoDetalle types. Its add button zeroes the semaforo selection held in
 * Global and opens cls_semaforo_agregar_vechiculo with the intentSemaforoLTAccion extra set to
 * Insert. Back and the up arrow both start cls_Semaforo_Vehiculos, and the overflow menu offers
 * the greeting, about, logout and home entries.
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

public class cls_semaforofecha extends AppCompatActivity {

    _eSemaforoDetalle semaforoDetalle;

    //Lista del Adaptador
    ArrayList<_eSemaforoDetalle>listaSemaforoDetalle;
    ListView lsvSemaforoFecha;
    _AdaptadorSemaforoDetalle adaptadorSemaforoDetalle;
    _daoSemaforoDetalle daoSemaforoDetalle;

    //Bundle intent at
    public static final String strIdFlotaExtra="cIdFlota";

    TextView txtSemaforoFecha;

    /**
     * Greeting for the first overflow item, built once in onCreate from Global.NOMBREUSUARIO.
     */
    private String strSemaforodetalleNombreUsuario;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ly_semaforofecha);

        // Html.fromHtml parses the markup in app_name_html so the title shows as styled text
        // instead of raw tags.
        setTitle(Html.fromHtml(getString(R.string.app_name_html)));

        ////////////////MENÚ///////////////
        strSemaforodetalleNombreUsuario="Hola " + Global.NOMBREUSUARIO;
        ////////////////MENÚ///////////////

        //Referencias

        lsvSemaforoFecha = (ListView)findViewById(R.id.lsvSemaforoFecha);

        // A failure in the DAO or adapter is surfaced only as a short Error toast, and the screen
        // opens without rows from the DAO.
        try{

            //Llenamos la lista cuando cagamos el layout - Cargar el adaptador
            daoSemaforoDetalle = new _daoSemaforoDetalle(this);
            listaSemaforoDetalle = daoSemaforoDetalle.verTodosFecha();
            adaptadorSemaforoDetalle = new _AdaptadorSemaforoDetalle(listaSemaforoDetalle,this,daoSemaforoDetalle, this);
        }catch (Exception ex){
            ex.toString();
            Toast.makeText(getApplication(),
                    "Error",
                    Toast.LENGTH_SHORT).show();
        }

        try {
            //Intentmos llamar al adaptador y empezar a llenar la lista para visualizar
            lsvSemaforoFecha.setAdapter(adaptadorSemaforoDetalle);
            FrameLayout HeaderSemaforoDetalle = (FrameLayout)getLayoutInflater().inflate(R.layout.ly_semaforo_detalle_header,null);
            // Added as a ListView header, this layout takes position 0 and pushes adapter rows to
            // position 1 onward.
            lsvSemaforoFecha.addHeaderView(HeaderSemaforoDetalle);

        }catch (Exception e){
            e.toString();
            Toast.makeText(getApplication(),
                    "Error",
                    Toast.LENGTH_SHORT).show();
        }

        //Agregar un Click al Boton de la siguiente pagina
        Button btnAgregar = (Button)findViewById(R.id.btnSemaforoDetalleAgregar);
        btnAgregar.setOnClickListener(new View.OnClickListener() {

            // Resets five Global fields, the ids to 0 and SEMAFORO to empty, so no earlier choice
            // is still set when the add screen opens; this screen's action goes under the
            // intentSemaforoLTAccion key as Insert, not the ACCION/AGREGAR pair the completo
            // screens send.
            public void onClick(View v) {

                //Abrimos la ventana para agregar un Vehiculo
                Global.IDSEMAFORO = 0;
                Global.SEMAFORO = "";
                Global.IDNUMEROSEMAFORO = 0;
                Global.IDVEHICULOMEDIDA = 0;
                Global.NUMEROSEMAFORO = 0;

                Intent i = new Intent(cls_semaforofecha.this, cls_semaforo_agregar_vechiculo.class);
                i.putExtra("intentSemaforoLTAccion", "Insert");
                startActivity(i);

            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        txtSemaforoFecha = (TextView)findViewById(R.id.txtSemaforoFecha);

    }



    /**
     * Does not call super, so it starts cls_Semaforo_Vehiculos and keeps this activity on the back
     * stack beneath it.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent(cls_semaforofecha.this, cls_Semaforo_Vehiculos.class);
        startActivity(i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.overflow, menu);
        menu.findItem(R.id.item1).setTitle(strSemaforodetalleNombreUsuario);

        return true;
    }


    /**
     * item1 refreshes the greeting, item2 opens cls_acercade, item3 asks before closing, itemHome
     * opens cls_menu, and the up arrow goes to the same cls_Semaforo_Vehiculos that back opens;
     * the superclass result is always returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.item1)
        {
            item.setTitle(strSemaforodetalleNombreUsuario);
        }
        else if (id == R.id.item2) {

            Intent i = new Intent(cls_semaforofecha.this, cls_acercade.class);
            startActivity(i);

        }
        else if (id == R.id.item3) {

            cerrarAplicacion();

        }
        else if (id == R.id.itemHome) {

            Intent i = new Intent(cls_semaforofecha.this, cls_menu.class);
            startActivity(i);

        }
        else if (id == android.R.id.home) {
            Intent i = new Intent(cls_semaforofecha.this, cls_Semaforo_Vehiculos.class);
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Not cancelable, so only its buttons close it; yes runs finishAffinity over this task's
     * activities with the same affinity, no cancels the dialog.
     */
    public void cerrarAplicacion(){

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.app_name);

        dialog.setIcon(R.mipmap.ic_launcher);

        dialog.setMessage(getResources().getString(R.string.str_cerrar_sesion))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_cerrar_yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                finishAffinity();

                            }

                        })
                .setNegativeButton(getResources().getString(R.string.str_cerrar_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();

                    }
                });

        AlertDialog alert = dialog.create();
        alert.show();

    }

    /**
     * Makes Global.IDIOMA the default locale and updates the base context's resources with it, so
     * only strings loaded afterwards change language.
     */
    private void CambiarIdiomaApp() {

        Locale locale = new Locale(Global.IDIOMA);
        Locale.setDefault(locale);

        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);

        getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());

    }


}
