/*
 * Activity that lists the records from _daoSemaforoCompletoDetalle.verTodosUnidades through
 * _AdaptadorSemaforoCompletoUnidad under an inflated header, and lets the user add a unit entry
 * unless the current semaforo is reported closed. onCreate loads the list once, then asks the same
 * DAO, via verEstatus with Global.IDSEMAFORO and Global.NUMEROSEMAFORO, whether to show the add
 * button. Adding opens cls_semaforocompletoagregar with REGISTROSEMAFORO set to UNIDAD, with
 * context carried in Global statics. Back returns to cls_semaforocompletofecha, and
 * cls_semaforocompletofechadetalle's back leads here, while the up arrow opens
 * cls_Semaforo_Vehiculos.
 */
package com.example.appic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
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

public class cls_semaforocompletofechaunidad extends AppCompatActivity {

    //Bundle intent at
    public static final String strIdFlotaExtra="cIdFlota";
    /**
     * Status from verEstatus for the semaforo held in Global; true hides the add button.
     */
    private boolean boolCerrado;

    private Button btnAgregar;

    private _eSemaforoCompletoDetalle semaforoCompletoDetalle;

    //Lista del Adaptador
    private ArrayList<_eSemaforoCompletoDetalle>listaSemaforoCompletoDetalle;
    private ListView lsvSemaforoCompletoFechaUnidad;
    private _AdaptadorSemaforoCompletoUnidad adaptadorSemaforoCompletoUnidad;
    private _daoSemaforoCompletoDetalle daoSemaforoCompletoDetalle;

    TextView txtSemaforoCompletoFechaDetalle;

    /**
     * Greeting for the first overflow item, computed once in onCreate.
     */
    private String strSemaforoCompletoFechaUnidadNombreUsuario;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ly_semaforocompletofechaunidad);

        ////////////////MENÚ///////////////
        strSemaforoCompletoFechaUnidadNombreUsuario="Hola " + Global.NOMBREUSUARIO;
        ////////////////MENÚ///////////////

        //Referencias
        lsvSemaforoCompletoFechaUnidad = (ListView)findViewById(R.id.lsvsemaforocompletofechaunidad);

        // On failure only a short Error toast appears and the list stays without adapter rows; the
        // status check further down reuses the DAO created here.
        try{

            //Llenamos la lista cuando cagamos el layout - Cargar el adaptador
            daoSemaforoCompletoDetalle = new _daoSemaforoCompletoDetalle(this);
            listaSemaforoCompletoDetalle = daoSemaforoCompletoDetalle.verTodosUnidades();
            adaptadorSemaforoCompletoUnidad = new _AdaptadorSemaforoCompletoUnidad(listaSemaforoCompletoDetalle,this,daoSemaforoCompletoDetalle, this);

        }catch (Exception ex){
            ex.toString();
            Toast.makeText(getApplication(),
                    "Error",
                    Toast.LENGTH_SHORT).show();
        }

        try {
            //Intentmos llamar al adaptador y empezar a llenar la lista para visualizar
            lsvSemaforoCompletoFechaUnidad.setAdapter(adaptadorSemaforoCompletoUnidad);
            FrameLayout HeaderSemaforoCompletoUnidad = (FrameLayout)getLayoutInflater().inflate(R.layout.ly_semaforo_completo_unidad_header,null);
            // The header sits at ListView position 0, so adapter rows start at position 1 in
            // position-based callbacks.
            lsvSemaforoCompletoFechaUnidad.addHeaderView(HeaderSemaforoCompletoUnidad);

        }catch (Exception e){
            e.toString();
            Toast.makeText(getApplication(),
                    "Error",
                    Toast.LENGTH_SHORT).show();
        }

        //Agregar un Click al Boton de la siguiente pagina
        btnAgregar = (Button)findViewById(R.id.btnsemaforocompletofechaunidadagregar);

        // Both ids come from Global, so they must already hold the semaforo chosen on an earlier
        // screen; the status is read once, so a change made elsewhere only affects the button when
        // this activity is created again.
        boolCerrado = daoSemaforoCompletoDetalle.verEstatus(Global.IDSEMAFORO, Global.NUMEROSEMAFORO);

        // true hides the button, keeping its layout space but blocking clicks; false shows it.
        if (boolCerrado == true){

            //visible e invisible
            btnAgregar.setVisibility(View.INVISIBLE);
        }
        else{
            btnAgregar.setVisibility(View.VISIBLE);
        }


        btnAgregar.setOnClickListener(new View.OnClickListener() {

            // Keeps flota, semaforo and date context in Global, blanks UNIDAD and LLANTA, and tags
            // REGISTROSEMAFORO as UNIDAD before opening the add screen with ACCION set to AGREGAR.
            public void onClick(View v) {

                Global.IDFLOTA = Global.IDFLOTA;
                Global.IDFLOTABD = Global.IDFLOTABD;
                Global.IDSEMAFORO = Global.IDSEMAFORO;
                Global.NUMEROSEMAFORO = Global.NUMEROSEMAFORO;
                Global.SEMAFOROFECHA = Global.SEMAFOROFECHA;

                Global.UNIDAD = "";
                Global.LLANTA = "";
                Global.REGISTROSEMAFORO = "UNIDAD";


                //Abrimos la ventana para agregar un Vehiculo
                Intent i = new Intent(cls_semaforocompletofechaunidad.this, cls_semaforocompletoagregar.class);
                i.putExtra("ACCION", "AGREGAR");
                startActivity(i);

            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }


    /**
     * Does not call super; starts cls_semaforocompletofecha as a new activity and leaves this one
     * on the back stack.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent(cls_semaforocompletofechaunidad.this, cls_semaforocompletofecha.class);
        startActivity(i);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.overflow, menu);
        menu.findItem(R.id.item1).setTitle(strSemaforoCompletoFechaUnidadNombreUsuario);

        return true;
    }


    /**
     * item1 refreshes the greeting, item2 opens cls_acercade, item3 asks before closing, itemHome
     * opens cls_menu and the up arrow opens cls_Semaforo_Vehiculos rather than the date screen
     * back goes to; the superclass result is always returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.item1)
        {
            item.setTitle(strSemaforoCompletoFechaUnidadNombreUsuario);
        }
        else if (id == R.id.item2) {

            Intent i = new Intent(cls_semaforocompletofechaunidad.this, cls_acercade.class);
            startActivity(i);

        }
        else if (id == R.id.item3) {

            cerrarAplicacion();

        }
        else if (id == R.id.itemHome) {

            Intent i = new Intent(cls_semaforocompletofechaunidad.this, cls_menu.class);
            startActivity(i);

        }
        else if (id == android.R.id.home) {
            Intent i = new Intent(cls_semaforocompletofechaunidad.this, cls_Semaforo_Vehiculos.class);
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Not cancelable, so back or an outside tap leaves it open; yes calls finishAffinity to end
     * the activities of this affinity in the task, no cancels the dialog.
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
     * Sets Global.IDIOMA as the default locale and pushes it into the base context's resource
     * configuration so strings looked up later use it.
     */
    private void CambiarIdiomaApp() {

        Locale locale = new Locale(Global.IDIOMA);
        Locale.setDefault(locale);

        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);

        getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());

    }

}
