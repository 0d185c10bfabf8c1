/*
 * Lists the inspections stored for the unit held in Global._VAR_IGET_UNIDAD and, when the add
 * button is tapped, looks up that unit's configuration code and opens the manual inspection screen
 * that matches it. onCreate resets Global._VAR_IGET_INSPECCION, loads the rows through the DAO,
 * hands them to the adapter and adds a header row. The click handler writes
 * Global._VAR_IGET_UNIDAD_CONFIGURACION before it launches the next activity, so state moves
 * between screens through Global fields; none of the Intents built here carry extras. Back and the
 * action-bar home button each start a new activity instead of finishing this one. The overflow
 * menu shows a greeting built in onCreate, opens an about screen, or asks before closing the task.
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

public class cls_inspecciones_iget extends AppCompatActivity {
    public static final String strIdExtra = "cIdSucursal";

    private ListView lsvInspeccionesGets;

    Button btnAgregarInspecciones;

    /**
     * Built in onCreate from the loaded list, the DAO and this activity, then set on the ListView
     * before the header is added.
     */
    _AdaptadorInspecciones_iget adapterInspeccionesGets;
    _daoInspecciones_iget daoInspeccionesGets;

    /**
     * Holds only the rows for the unit selected before this screen opened, exactly as
     * verTodosPorUnidad returned them.
     */
    ArrayList<_eInspecciones_iget> listaInspeccionesGets;

    /**
     * Greeting used as the title of overflow item1. It is assigned inside the try block in
     * onCreate and read later by onCreateOptionsMenu, which the framework calls after onCreate; if
     * the try block throws before the assignment, it stays null.
     */
    private String strNombreUsuario;

    //
    // onCreate
    //
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_inspecciones_iget);

        // Set back to 0 every time this screen is created, so the Global field no longer holds
        // whatever value it had before this screen opened.
        Global._VAR_IGET_INSPECCION = 0;


        // The app_name_html string resource is parsed as HTML, so the title text can carry markup
        // such as bold or colour.
        setTitle(Html.fromHtml(getString(R.string.app_name_html)));
        // Looked up outside the try block, so the click listener below is still attached when
        // loading the list fails.
        btnAgregarInspecciones = (Button) findViewById(R.id.btn_inspecciones_agregar);

        // Any failure while loading or binding the list is caught and shown as a short toast. The
        // activity stays open with whichever fields were set before the exception.
        try {
            lsvInspeccionesGets = findViewById(R.id.lsv_Inspecciones_iget);
            daoInspeccionesGets = new _daoInspecciones_iget(this);
            // The query is filtered by the unit id left in Global._VAR_IGET_UNIDAD by an earlier
            // screen, so that value must be set before this activity starts.
            listaInspeccionesGets = daoInspeccionesGets.verTodosPorUnidad(Global._VAR_IGET_UNIDAD);

            adapterInspeccionesGets = new _AdaptadorInspecciones_iget(listaInspeccionesGets, this, daoInspeccionesGets, this);

            strNombreUsuario = "Hola " +  Global.NOMBREUSUARIO;

            lsvInspeccionesGets.setAdapter(adapterInspeccionesGets);

            // Inflated with a null parent, so the layout params on the XML root are not applied.
            // Once added, the header takes position 0 in the ListView, which shifts list positions
            // one ahead of the indices in listaInspeccionesGets.
            FrameLayout headerInspeccionesLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.ly_inspecciones_item_header, null);
            lsvInspeccionesGets.addHeaderView(headerInspeccionesLayout);

        } catch (Exception ex) {
            ex.toString();
            Toast.makeText(getApplication(),"Error:" + ex.toString(), Toast.LENGTH_SHORT).show();
        }

        btnAgregarInspecciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The configuration is read again from the database on every tap rather than
                // cached from onCreate. The value stays in Global._VAR_IGET_UNIDAD_CONFIGURACION
                // after the tap.
                try
                {
                    //
                    //Obtener la configuración de la unidad seleccionada.
                    //
                    _daoUnidades_iget _daoUnidades = new _daoUnidades_iget(getApplicationContext());
                    // If obtenerConfiguracion returns null, the first equals call below throws a
                    // NullPointerException, which the catch block at the end of this handler
                    // reports.
                    Global._VAR_IGET_UNIDAD_CONFIGURACION = _daoUnidades.obtenerConfiguracion(Global._VAR_IGET_UNIDAD);

                    // Each branch compares the whole code with a case-sensitive equals. A code
                    // that differs in case or has extra spaces falls through to the else. Because
                    // the codes are matched whole, the order of the branches does not matter:
                    // "S2.D4" never catches "S2.D4.SP1".
                    if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S1.D1"))
                    {
                        // The Intent's context only supplies the package for the target class.
                        // startActivity belongs to the enclosing activity, so no new-task flag is
                        // needed.
                        Intent intent = new Intent(getApplicationContext(),cls_s1_d1_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_t4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("D2.S2"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_d2_s2_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D2"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_d2_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D2.D2"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_d2_d2_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D2.D2.T4.T4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_d2_d2_t4_t4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D2.SP1"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_d2_sp1_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.C4.D4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_c4_d4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.C4.D4.SP2"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_c4_d4_sp2_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.C4.D4.SP1"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_c4_d4_sp1_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_d4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.SP1"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_d4_sp1_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.C2"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_d4_c2_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.S2"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_d4_s2_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.C4.SP1"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_d4_c4_sp1_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.D4"))
                    {
                        // "S2.D4.D4" opens cls_s2_d4_d4_manual. The longer codes "S2.D4.D4.D4",
                        // "S2.D4.D4.L2", "S2.D4.D4.SP1" and "S2.D4.D4.T4.T4" each have their own
                        // branch.
                        Intent intent = new Intent(getApplicationContext(),cls_s2_d4_d4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.D4.D4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_d4_d4_d4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.D4.L2"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_d4_d4_l2_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.D4.SP1"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_d4_d4_sp1_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.D4.T4.T4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_d4_d4_t4_t4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.L4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_d4_l4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.S2.D4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_s2_d4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.L2.D4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_l2_d4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.L2.D4.D4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_l2_d4_d4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.L2.D4.D4.D2"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_l2_d4_d4_d2_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.L2.D4.D4.L2"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_l2_d4_d4_l2_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.L2.D4.D4.L4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_l2_d4_d4_l4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.L2.L2.D4.D4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_l2_l2_d4_d4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.L2.L2.D4.D4.L2"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_l2_l2_d4_d4_l2_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.L2.L2.L2.D4.D4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_l2_l2_l2_d4_d4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.L2.L2.L2.L2.D4.D4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_l2_l2_l2_l2_d4_d4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.L4.D4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_l4_d4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.L4.D4.D4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_l4_d4_d4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T4.T4"))
                    {
                        // "T4.T4" is matched separately from the single "T4" near the top of the
                        // chain. A code with one more segment needs its own branch and screen.
                        Intent intent = new Intent(getApplicationContext(),cls_t4_t4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T4.T4.T4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_t4_t4_t4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T4.T4.T4.T4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_t4_t4_t4_t4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T4.T4.SP1"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_t4_t4_sp1_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T4.T4.SP2"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_t4_t4_sp2_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T4.T4.T4.SP2"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_t4_t4_t4_sp2_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T2.T2.T2"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_t2_t2_t2_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.S2.D4.D4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_s2_d4_d4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T2.T2"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_t2_t2_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T2.T2.T2.SP2"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_t2_t2_t2_sp2_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T4.T4.T4.SP1"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_t4_t4_t4_sp1_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("L2.T4.T4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_l2_t4_t4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("R2.R2"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_r2_r2_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.C2.D2"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_c2_d2_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D2.C2"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_d2_c2_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D2.D4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_d2_d4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.C4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_d4_c4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.C4.C4"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_d4_c4_c4_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T2"))
                    {
                        // The single "T2" is handled only here, late in the chain; its position
                        // does not matter because no earlier code equals it.
                        Intent intent = new Intent(getApplicationContext(),cls_t2_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T2.T2.SP1"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_t2_t2_sp1_manual.class);
                        startActivity(intent);
                    }
                    else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.C2"))
                    {
                        Intent intent = new Intent(getApplicationContext(),cls_s2_c2_manual.class);
                        startActivity(intent);
                    }
                    else
                    {
                        // Shows a long toast, then starts a new unit-list activity on top of this
                        // one, so the user can pick another unit.
                        Toast.makeText(getApplicationContext(), "ERROR: No se encontro la configuraciòn de la unidad.", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(),cls_unidades_iget.class);
                        startActivity(intent);
                    }
                }
                catch (Exception ex)
                {
                    // The same handler also catches any exception thrown while starting the
                    // activity, for example when the target class is missing from the manifest.
                    Toast.makeText(getApplicationContext(), "ERROR (Crear inspeccion): "+ex.toString(), Toast.LENGTH_LONG).show();
                    // The unqualified toString() here resolves to the anonymous listener's own
                    // method, not the activity's, because the innermost class with a toString
                    // member is the listener.
                    Utils.InsertarBitacora(getApplicationContext(),toString(),"ERROR: cls_inspecciones_iget.java.java: Error al crear una inspecciòn.");
                }
            }
        });

        // The up arrow's taps arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    //
    //Back Pressed Botón físico
    //
    @Override
    public void onBackPressed(){
        // super is not called, so this activity is not finished. Each back press adds a new
        // unit-list activity on top of the task.
        Intent i = new Intent(this, cls_unidades_iget.class);
        startActivity(i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.overflow, menu);
        // Puts the greeting built in onCreate on item1. It shows "Hola " followed by the user name
        // stored in Global.NOMBREUSUARIO.
        menu.findItem(R.id.item1).setTitle(strNombreUsuario);
        return true;
    }
    //
    //Manejo del overflow
    //
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each id is compared in turn, and the first match decides what happens.
        int id = item.getItemId();

        if (id == R.id.item1) {
            // Tapping item1 only re-applies the greeting; it does nothing else.
            item.setTitle(strNombreUsuario);
        }
        else if (id == R.id.item2)
        {
            Intent i = new Intent(this, cls_acercade.class);
            startActivity(i);
        }
        else if (id == R.id.item3)
        {
            // Nothing closes until the user confirms in the dialog.
            cerrarAplicacion();
        } else if (id == android.R.id.home) {
            // The up arrow leads to cls_menu, which is a different screen from the one the back
            // button opens.
            Intent i = new Intent(this, cls_menu.class);
            startActivity(i);
        }

        // The result from super is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    //
    // Cerrar la aplicación
    //
    public void cerrarAplicacion() {
        // setCancelable(false) below means the user can close the dialog only with one of its two
        // buttons, not with back or a tap outside.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(this.getResources().getString(R.string.str_cerrar_sesion)).setCancelable(false).setPositiveButton(this.getResources().getString(R.string.str_cerrar_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity.
                finishAffinity();
            }
        })
                .setNegativeButton(this.getResources().getString(R.string.str_cerrar_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Declining only dismisses the dialog; the current screen stays as it was.
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    //Cambiar el idioma de la app
    private void CambiarIdiomaApp(){
        // Builds a Locale from the language code in Global.IDIOMA.
        Locale locale = new Locale(Global.IDIOMA);
        // Sets the locale as the JVM default, then writes it into the base context's resource
        // configuration. Only resource lookups made after this use the new language; views already
        // inflated keep their text.
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
