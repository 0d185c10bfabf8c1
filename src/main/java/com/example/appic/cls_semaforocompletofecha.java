/*
 * Activity that lists the records from _daoSemaforoCompletoDetalle.verTodosFecha in a ListView
 * topped by an inflated header, and offers a button that opens cls_semaforocompletoagregar for a
 * new entry. onCreate builds the DAO, reads the list once, wraps it in
 * _AdaptadorSemaforoCompletoDetalle and attaches it, so the rows are not reloaded while the
 * activity lives. Apart from the ACCION extra, context for other screens travels through static
 * fields of Global. Back leads to cls_Semaforo_Vehiculos, and the overflow menu carries the
 * greeting, about, logout and home entries shared with the sibling screens.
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

public class cls_semaforocompletofecha extends AppCompatActivity {

    _eSemaforoCompletoDetalle semaforoCompletoDetalle;

    //Lista del Adaptador
    ArrayList<_eSemaforoCompletoDetalle>listaSemaforoCompletoDetalle;
    ListView lsvSemaforoCompletoFecha;
    _AdaptadorSemaforoCompletoDetalle adaptadorSemaforoCompletoDetalle;
    _daoSemaforoCompletoDetalle daoSemaforoCompletoDetalle;

    //Bundle intent at
    public static final String strIdFlotaExtra="cIdFlota";

    Button btnAgregar ;
    TextView txtSemaforoCompletoFecha;

    /**
     * Greeting for the first overflow item, built once in onCreate from Global.NOMBREUSUARIO, so a
     * later name change only appears after the activity is created again.
     */
    private String strSemaforoCompletoDetalleNombreUsuario;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ly_semaforocompletofecha);

        ////////////////MENÚ///////////////
        strSemaforoCompletoDetalleNombreUsuario="Hola " + Global.NOMBREUSUARIO;
        ////////////////MENÚ///////////////

        //Referencias

        lsvSemaforoCompletoFecha = (ListView)findViewById(R.id.lsvsemaforocompletofecha);

        // If the DAO or adapter fails here, the user sees only a short Error toast and the screen
        // still opens, with the adapter field left null.
        try{

            //Llenamos la lista cuando cagamos el layout - Cargar el adaptador
            daoSemaforoCompletoDetalle = new _daoSemaforoCompletoDetalle(this);
            listaSemaforoCompletoDetalle = daoSemaforoCompletoDetalle.verTodosFecha();
            adaptadorSemaforoCompletoDetalle = new _AdaptadorSemaforoCompletoDetalle(listaSemaforoCompletoDetalle,this, daoSemaforoCompletoDetalle, this);
        }catch (Exception ex){
            ex.toString();
            Toast.makeText(getApplication(),
                    "Error",
                    Toast.LENGTH_SHORT).show();
        }

        try {
            //Intentmos llamar al adaptador y empezar a llenar la lista para visualizar
            lsvSemaforoCompletoFecha.setAdapter(adaptadorSemaforoCompletoDetalle);
            FrameLayout HeaderSemaforoCompletoDetalle = (FrameLayout)getLayoutInflater().inflate(R.layout.ly_semaforo_completo_detalle_header,null);
            // As a ListView header view this layout takes position 0, so in ListView position
            // callbacks the adapter's rows start at position 1.
            lsvSemaforoCompletoFecha.addHeaderView(HeaderSemaforoCompletoDetalle);

        }catch (Exception e){
            e.toString();
            Toast.makeText(getApplication(),
                    "Error",
                    Toast.LENGTH_SHORT).show();
        }

        //Agregar un Click al Boton de la siguiente pagina
        btnAgregar = (Button)findViewById(R.id.btnsemaforocompletofechaagregar);
        btnAgregar.setOnClickListener(new View.OnClickListener() {

            // Zeroes NUMEROSEMAFORO and IDSEMAFORO, blanks UNIDAD and tags REGISTROSEMAFORO as
            // SEMAFORO before the add screen starts; these statics stay set for any screen that
            // reads them next, while ACCION travels in the intent.
            public void onClick(View v) {

                //Abrimos la ventana para agregar un Vehiculo
                Global.NUMEROSEMAFORO = 0;
                Global.IDSEMAFORO = 0;
                Global.UNIDAD = "";
                Global.REGISTROSEMAFORO = "SEMAFORO";

                Intent i = new Intent(cls_semaforocompletofecha.this, cls_semaforocompletoagregar.class);
                i.putExtra("ACCION", "AGREGAR");
                startActivity(i);
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        txtSemaforoCompletoFecha = (TextView)findViewById(R.id.txtsemaforocompletofecha);


    }



    /**
     * Does not call super, so instead of finishing it starts cls_Semaforo_Vehiculos and leaves
     * this activity on the back stack beneath it.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent(cls_semaforocompletofecha.this, cls_Semaforo_Vehiculos.class);

        startActivity(i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.overflow, menu);
        menu.findItem(R.id.item1).setTitle(strSemaforoCompletoDetalleNombreUsuario);

        return true;
    }


    /**
     * item1 re-applies the greeting, item2 opens cls_acercade, item3 asks before closing, itemHome
     * opens cls_menu and the up arrow opens cls_Semaforo_Vehiculos; every branch still returns the
     * superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.item1)
        {
            item.setTitle(strSemaforoCompletoDetalleNombreUsuario);
        }
        else if (id == R.id.item2) {

            Intent i = new Intent(cls_semaforocompletofecha.this, cls_acercade.class);
            startActivity(i);

        }
        else if (id == R.id.item3) {

            cerrarAplicacion();

        }
        else if (id == R.id.itemHome) {

            Intent i = new Intent(cls_semaforocompletofecha.this, cls_menu.class);
            startActivity(i);

        }
        else if (id == android.R.id.home) {
            Intent i = new Intent(cls_semaforocompletofecha.this, cls_Semaforo_Vehiculos.class);
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * The dialog is not cancelable, so back or an outside tap cannot dismiss it; yes calls
     * finishAffinity, ending this activity and those below it in the task with the same affinity,
     * and no only closes the dialog.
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
     * Makes Global.IDIOMA the default locale and writes it into the base context's resource
     * configuration, so strings resolved afterwards use it; views already inflated keep their text
     * until recreated.
     */
    private void CambiarIdiomaApp() {

        Locale locale = new Locale(Global.IDIOMA);
        Locale.setDefault(locale);

        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);

        getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());

    }

}
