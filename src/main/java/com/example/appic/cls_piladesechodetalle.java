/*
 * Lists stored detail rows in a ListView with a header and shows the date received from the
 * previous screen. It also lets the user open the registration screen in movement "A", except when
 * the status is "3". The launching intent must carry the pile id, fleet id and name, date, study
 * number and status, which are copied into static fields. The click listener reads those fields
 * later. The back key and the up arrow both start the date screen, passing only the fleet id and
 * name. The locale is switched to Global.IDIOMA before the layout is inflated.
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

public class cls_piladesechodetalle extends AppCompatActivity {

    private TextView txtFecha;
    private Button btnAgregar;
    private String strNombreUsuario;

    /**
     * These key strings match the ones declared in cls_piladesechofecha, so extras written by
     * either screen are read under the same names by the other.
     */
    public static final String strIdPilaExtra = "cIdPila";
    public static final String strIdFlotaExtra = "cIdFlota";
    public static final String strFlotaExtra = "cFlota";
    public static final String strFechaExtra = "cFecha";
    public static final String strMovimientoExtra = "cMovimiento";
    public static final String strNumeroEstudioExtra = "cNumeroEstudio";
    public static final String strEstatusExtra = "cEstatus";
    public static final String strPantallaExtra = "cPantalla";

    /**
     * These fields are static, so every instance shares them, and the newest onCreate overwrites
     * them; the Agregar listener and the back navigation read them at click time, not at creation
     * time.
     */
    private static String sPila, sIdFlota, sFlota, sFecha, sMovimiento, sNumeroEstudio, sEstatus;

    //---Declaramos objeto
    ArrayList<_ePilaDesecho> listaPilaDesechoDetalle;
    _ePilaDesecho pilaDesecho;
    _daoPilaDesechoDetalle daoPilaDesechoDetalle;
    _AdaptadorPilaDesechoDetalle adapterPilaDesechoDetalle;
    private ListView lsvPilaDetalle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView so the strings inflated from the layout already use the
        // chosen language.
        CambiarIdiomaApp();
        setContentView(R.layout.ly_piladesechodetalle);

        setTitle(Html.fromHtml(getString(R.string.app_name_html)));
        txtFecha = (TextView) findViewById(R.id.txtFecha);
        btnAgregar = (Button) findViewById(R.id.btnAgregar);

        //----Seteamos el usuario
        strNombreUsuario = "Hola " + Global.NOMBREUSUARIO;

        //---Codigo para la lista
        lsvPilaDetalle = (ListView) findViewById(R.id.lsvPilaDetalle);
        daoPilaDesechoDetalle = new _daoPilaDesechoDetalle(this);
        // verTodos is called with no arguments and before the extras are read, so nothing from the
        // intent is passed to it here.
        listaPilaDesechoDetalle = daoPilaDesechoDetalle.verTodos();

        adapterPilaDesechoDetalle = new _AdaptadorPilaDesechoDetalle(listaPilaDesechoDetalle, this,  daoPilaDesechoDetalle, this);
        // Any exception from setting the adapter or inflating and adding the header ends in a
        // short "Error" toast; the text kept in Error is never shown.
        try {
            //***Añadimos la cabecera
            lsvPilaDetalle.setAdapter(adapterPilaDesechoDetalle);
            // Inflated with a null parent, so the cast needs the header layout's root to be a
            // FrameLayout; otherwise the resulting ClassCastException lands in the catch below.
            FrameLayout headerPilaDesechoDetalle = (FrameLayout)this.getLayoutInflater().inflate(R.layout.ly_piladesechodetalle_header, null);
            lsvPilaDetalle.addHeaderView(headerPilaDesechoDetalle);
        }
        catch (Exception ex) {
            String Error = ex.toString();
            Toast.makeText(this.getApplication(), "Error", Toast.LENGTH_SHORT).show();
        }

        //---Recibir datos de la pantalla anterior
        Bundle parametros = this.getIntent().getExtras();
        // getExtras and every key must be present, because sEstatus.equals below and the date
        // screen's sIdFlota.equals dereference these values.
        sPila = parametros.getString(strIdPilaExtra);
        sIdFlota = parametros.getString(strIdFlotaExtra);
        sFlota = parametros.getString(strFlotaExtra);
        sFecha = parametros.getString(strFechaExtra);
        sMovimiento = parametros.getString(strMovimientoExtra);
        sNumeroEstudio = parametros.getString(strNumeroEstudioExtra);
        sEstatus = parametros.getString(strEstatusExtra);
        // The label is the localized word, a colon, two spaces and the received date, e.g. "Fecha:
        // " followed by sFecha.
        txtFecha.setText(getResources().getString(R.string.str_fecha) + ":  "+ sFecha);

        //--Si el estatus de la pila es 3 no se permite seguir agregando
        if(sEstatus.equals("3")){
            // Status "3" disables the button; the listener repeats the check because the shared
            // static sEstatus may change before a click.
            btnAgregar.setEnabled(false);
        }

        //---Codigo del boton Agregar
        btnAgregar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Abrir la nueva pantalla
                if (!sEstatus.equals("3")) {
                    Intent i = new Intent(cls_piladesechodetalle.this, cls_piladesechoregistrar.class);

                    //***Le mandamos datos a la siuiente pantalla
                    i.putExtra(strIdPilaExtra, sPila);
                    i.putExtra(strIdFlotaExtra, sIdFlota);
                    i.putExtra(strFlotaExtra, sFlota);
                    i.putExtra(strFechaExtra, sFecha);
                    // Movement "A" and screen "Detalle" tell the registration screen it came from
                    // an existing pile; the date screen sends "I" and "Fecha" instead.
                    i.putExtra(strMovimientoExtra, "A");
                    i.putExtra(strNumeroEstudioExtra, sNumeroEstudio);
                    i.putExtra(strEstatusExtra, sEstatus);
                    i.putExtra(strPantallaExtra, "Detalle");

                    startActivity(i);
                }
            }
        });

        //--Código regresar que no sea el menú
        //Este código es para regresar a la pantalla anterior usando la flecha que está al lado izquierdo de la pantalla de celular...
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The arrow shown here arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    //---Sobre escribimos el metedo para los botones del celular
    public void onBackPressed(){
        //Abrir la nueva pantalla
        Intent i = new Intent(this, cls_piladesechofecha.class);
        // super.onBackPressed is not called, so this activity is not finished and a new date
        // screen is pushed on top of it with only the fleet id and name.
        i.putExtra(strIdFlotaExtra, sIdFlota);
        i.putExtra(strFlotaExtra,sFlota);

        startActivity(i);
    }

    //----Coódigo de menú
    //--Este se utiliza cuando se llena por primera vez
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.overflow, menu);
        // item1 only displays the greeting built in onCreate.
        menu.findItem(R.id.item1).setTitle(strNombreUsuario);
        return true;
    }

    //-----Para cuando el menú ya esta construido y se quiere cacturar el clic
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.item1) {
            item.setTitle(strNombreUsuario);
        } else if (id == R.id.item2) {

            Intent i = new Intent(this, cls_acercade.class);
            startActivity(i);

        } else if((id == R.id.item3)) {
            cerrarAplicacion();

        }else if((id == android.R.id.home)) {
            //---Regresar la pantalla anterior
            Intent i = new Intent(this, cls_piladesechofecha.class);
            i.putExtra(strIdFlotaExtra, sIdFlota);
            i.putExtra(strFlotaExtra,sFlota);

            startActivity(i);
        }

        // Called for every item, including home, after the custom handling above.
        return super.onOptionsItemSelected(item);
    }


    //---Codigo para cerrar aplicacion
    public void cerrarAplicacion(){
        // Cancelable is false, so the dialog closes only through its yes or no buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher) ;
        builder.setMessage(getResources().getString(R.string.str_cerrar_sesion))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_cerrar_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Finishes this activity and every activity below it in the task that
                        // shares its affinity.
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


    /**
     * Builds a Locale from the language code in Global.IDIOMA, sets it as the JVM default and
     * pushes it into the base context's resource configuration.
     */
    private void CambiarIdiomaApp(){
        Locale locale = new Locale(Global.IDIOMA);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
    }


}
