/*
 * Shows a header naming the fleet in Global.FLOTA and two buttons that open cls_semaforofecha and
 * cls_semaforocompletofecha. onCreate applies the Global.IDIOMA language before inflating the
 * layout, wires both buttons and builds the greeting later shown in the overflow menu. The menu,
 * the back key and the up arrow each start another activity. The exit item asks for confirmation
 * before closing the task. Everything the screen shows comes from Global and is read once in
 * onCreate.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Locale;

public class cls_Semaforo_Vehiculos extends AppCompatActivity {

    TextView txtSemaforoVehiculo;
    _eSemaforoVehiculos c;
    ListView lsvSemaforoVehiculo;
    ArrayList<_eSemaforoVehiculos> listaSemaforoVehiculos;
    _AdaptadorSemaforoVehiculos adaptadorSemaforoVehiculos;
    _daoSemaforoVehiculos daoSemaforoVehiculos;
    public final static String strIdFlotaExtra = "cIdFlota";
    private String strSemaforoVehiculoNombreUsuario;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout and every string read below resolve in the
        // chosen language.
        CambiarIdiomaApp();
        setContentView(R.layout.ly_activity__semaforo__vehiculos);
        // app_name_html holds markup; fromHtml turns it into styled text for the action bar title.
        setTitle(Html.fromHtml(getString(R.string.app_name_html)));

        // Built once here and reused by the menu, so a name changed in Global afterwards is not
        // shown until the activity is created again.
        strSemaforoVehiculoNombreUsuario = "Hola " + Global.NOMBREUSUARIO;

        Button btnAgregarSemaforolt;
        btnAgregarSemaforolt = (Button) findViewById(R.id.btnSemaforoVehiculosemaforolt);
        btnAgregarSemaforolt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(cls_Semaforo_Vehiculos.this, cls_semaforofecha.class);
                startActivity(i);
            }
        });

        Button btnAgregarSemaforo;
        btnAgregarSemaforo = (Button) findViewById(R.id.btnSemaforoVehiculosemaforo);
        btnAgregarSemaforo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(cls_Semaforo_Vehiculos.this, cls_semaforocompletofecha.class);
                startActivity(i);
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        txtSemaforoVehiculo = (TextView) findViewById(R.id.txtSemaforoVehiculo);
        // Global.FLOTA is read only at creation, so the header keeps whatever fleet was set at
        // that moment.
        txtSemaforoVehiculo.setText(getResources().getText(R.string.txt_semaforoCompleto) + " : " + Global.FLOTA);
    }



    /**
     * Replaces the default back action without calling super, so this activity is not finished; a
     * new cls_semaforo screen is started on top of it.
     */
    public void onBackPressed() {
        Intent i = new Intent(this, cls_semaforo.class);
        startActivity(i);
    }


    @Override
    public boolean onCreateOptionsMenu (Menu menu){
        getMenuInflater().inflate(R.menu.overflow, menu);
        MenuItem item = menu.findItem(R.id.item1);
        // item1 shows the greeting instead of a static title.
        item.setTitle(strSemaforoVehiculoNombreUsuario);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow and the back key both lead to cls_semaforo, while itemHome leads to
        // cls_menu. Every branch still falls through to the superclass call, whose result is
        // returned.
        int id = item.getItemId();
        if (id == R.id.item1) {
            item.setTitle(strSemaforoVehiculoNombreUsuario);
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
            Intent i = new Intent(this, cls_semaforo.class);
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }

    public void cerrarAplicacion() {
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it; only its two
        // buttons close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);

        builder.setMessage(getResources().getString(R.string.str_cerrar_sesion)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_cerrar_yes), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // finishAffinity closes this activity and the ones below it in the task
                        // that share its affinity.
                        cls_Semaforo_Vehiculos.this.finishAffinity();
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
        // Locale.setDefault changes the default for the whole process, not only this screen, so
        // formatting elsewhere that uses no explicit locale follows it too.
        Locale locale = new Locale(Global.IDIOMA);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }}
