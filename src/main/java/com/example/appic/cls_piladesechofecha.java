/*
 * Lists stored rows in a ListView with a header and shows the company name when a fleet id was
 * received. Its Agregar button opens the registration screen with values for a new pile: id "0",
 * an empty date, movement "I", study number "1", status "1" and screen "Fecha". The fleet id and
 * name come from the launching intent and are kept in static fields that the button forwards at
 * click time. The back key and the up arrow start cls_piladesecho with no extras. The options menu
 * and language switch work as in the detail screen.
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

public class cls_piladesechofecha extends AppCompatActivity {

    private TextView txtFlota;
    private Button btnAgregar;
    private String strNombreUsuario;

    /**
     * Same key strings as the detail screen, so the fleet id and name it sends back on return are
     * read here.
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
     * Static, so all instances share the fleet values, and the most recent onCreate wins.
     */
    private static String sIdFlota, sFlota;

    //---Declaramos objeto
    ArrayList<_ePilaDesecho> listaPilaDesechoFecha;
    _ePilaDesecho pilaDesecho;
    _daoPilaDesechoFecha daoPilaDesechoFecha;
    _AdaptadorPilaDesechoFecha adapterPilaDesechoFecha;
    private ListView lsvPilaFecha;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CambiarIdiomaApp();
        setContentView(R.layout.ly_piladesechofecha);

        setTitle(Html.fromHtml(getString(R.string.app_name_html)));
        txtFlota = (TextView) findViewById(R.id.txtFlota);
        btnAgregar = (Button) findViewById(R.id.btnAgregar);

        //----Seteamos el usuario
        strNombreUsuario = "Hola " + Global.NOMBREUSUARIO;

        //---Codigo para la lista
        lsvPilaFecha = (ListView) findViewById(R.id.lsvPilaFecha);
        daoPilaDesechoFecha = new _daoPilaDesechoFecha(this);
        listaPilaDesechoFecha = daoPilaDesechoFecha.verTodos();

        // The adapter receives the list, the DAO and this activity twice; the try below guards
        // only its attachment and the header.
        adapterPilaDesechoFecha = new _AdaptadorPilaDesechoFecha(listaPilaDesechoFecha, this,  daoPilaDesechoFecha, this);
        try {
            //***Añadimos la cabecera
            lsvPilaFecha.setAdapter(adapterPilaDesechoFecha);
            FrameLayout headerPilaDesechoFecha = (FrameLayout)this.getLayoutInflater().inflate(R.layout.ly_piladesechofecha_header, null);
            lsvPilaFecha.addHeaderView(headerPilaDesechoFecha);
        }
        catch (Exception ex) {
            String Error = ex.toString();
            Toast.makeText(this.getApplication(), "Error", Toast.LENGTH_SHORT).show();
        }

        //---Recibir datos de la pantalla anterior
        Bundle parametros = this.getIntent().getExtras();
        // Both keys must be present; a missing fleet id makes the equals check below throw.
        sIdFlota = parametros.getString(strIdFlotaExtra);
        sFlota = parametros.getString(strFlotaExtra);
        // An empty id leaves the label with its layout text, e.g. "" shows no company, while any
        // other id shows the localized word, a colon, two spaces and sFlota.
        if (!sIdFlota.equals("")){
            txtFlota.setText(getResources().getString(R.string.str_empresa) + ":  "+ sFlota);
        }

        //---Codigo del boton Agregar
        btnAgregar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Abrir la nueva pantalla
                Intent i = new Intent(cls_piladesechofecha.this, cls_piladesechoregistrar.class);

                //***Le mandamos datos a la siuiente pantalla
                i.putExtra(strIdPilaExtra, "0");
                i.putExtra(strIdFlotaExtra, sIdFlota);
                i.putExtra(strFlotaExtra, sFlota);
                i.putExtra(strFechaExtra, "");
                i.putExtra(strMovimientoExtra, "I");
                i.putExtra(strNumeroEstudioExtra, "1");
                i.putExtra(strEstatusExtra, "1");
                i.putExtra(strPantallaExtra, "Fecha");

                startActivity(i);
            }
        });

        //--Código regresar que no sea el menú
        //Este código es para regresar a la pantalla anterior usando la flecha que está al lado izquierdo de la pantalla de celular...
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    //---Sobre escribimos el metedo para los botones del celular
    public void onBackPressed(){
        //Abrir la nueva pantalla
        Intent i = new Intent(this, cls_piladesecho.class);
        // No extras are sent and super.onBackPressed is skipped, so this screen stays on the stack
        // beneath the new one.
        startActivity(i);
    }

    //----Coódigo de menú
    //--Este se utiliza cuando se llena por primera vez
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.overflow, menu);
        menu.findItem(R.id.item1).setTitle(strNombreUsuario);
        return true;
    }

    //-----Para cuando el menú ya esta construido y se quiere cacturar el clic
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // item1 only repeats the greeting title.
        if (id == R.id.item1) {
            item.setTitle(strNombreUsuario);
        } else if (id == R.id.item2) {

            Intent i = new Intent(this, cls_acercade.class);
            startActivity(i);

        } else if((id == R.id.item3)) {
            cerrarAplicacion();

        }else if((id == android.R.id.home)) {
            //---Regresar la pantalla anterior
            Intent i = new Intent(this, cls_piladesecho.class);
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }


    //---Codigo para cerrar aplicacion
    public void cerrarAplicacion(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher) ;
        builder.setMessage(getResources().getString(R.string.str_cerrar_sesion))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_cerrar_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Closes this activity and those below it in the task that share its
                        // affinity.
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
     * Must run before setContentView; it sets the default locale and the base resources'
     * configuration from Global.IDIOMA.
     */
    private void CambiarIdiomaApp(){
        Locale locale = new Locale(Global.IDIOMA);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
    }

}
