/*
 * A form that creates or edits one vehicle row. Global.IDVEHICULO chooses the mode: above 0,
 * cargarVehiculo reads the row from SEMAFORO_PARQUEVEHICULAR into the form and the save button
 * reads "Modificar"; at 0, saving inserts. On save, the fields are checked in order, then an
 * _eSemaforoVehiculos is built from the text box, the two spinner positions and the Global ids,
 * and passed to _daoSemaforoVehiculos.insertar or editar. Global.STATUS_PROCESO records whether
 * the attempt connected, failed to register, or threw. Success, cancel, back and Up all lead to
 * cls_Semaforo_Vehiculos.
 */
package com.example.appic;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class cls_semaforovehiculoregistrar extends AppCompatActivity {


    /**
     * The selected position of each spinner is stored directly as the id (idParqueVehicular,
     * idMedida), and cargarVehiculo selects the stored id as a position. Adapter order must
     * therefore match the ids, and position 0 is refused on save.
     */
    Spinner  spnParqueVehicular,spnSemaforoVehiculoMedida;
    EditText edtNumeroEconomico;
    Button btnGuardar, btnCancelar;
    Context context;
    /**
     * Starts empty and is not reassigned here, so the insert and edit calls guarded by equals("")
     * both run.
     */
    String strIdFlota="";

    /**
     * Static, so both are shared by every instance of this activity; each save replaces them with
     * a fresh DAO and entity.
     */
    private static _daoSemaforoVehiculos daoSemaforoVehiculos;
    private static _eSemaforoVehiculos semaforoVehiculos;

    private String strSemaforodetalleNombreUsuario;
    DBM manager;
    /**
     * Holds the row count of the last cursor read by cargarVehiculo; it is set only when a row is
     * found.
     */
    int numRegistro;

    private ArrayAdapter<CharSequence> adapterMedidaLlanta;

    private ProgressDialog pb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_semaforovehiculoregistrar);

        spnParqueVehicular = (Spinner) findViewById(R.id.spnSemaforoVehicularTipo);
        // This local shadows the manager field; cargarVehiculo assigns the field with its own DBM.
        DBM manager = new DBM(this);
        edtNumeroEconomico = (EditText) findViewById(R.id.edtSemaforoVehiculosNumero);
        spnSemaforoVehiculoMedida = (Spinner)findViewById(R.id.spnSemaforoVehiculoMedida);
        btnCancelar = (Button) findViewById(R.id.btnSemaforoVehiculosCancelar);
        btnGuardar = (Button) findViewById(R.id.btnSemaforoVehiculosGuardar);

        /**
         * Crear adaptator spn
         * */
        ArrayAdapter<CharSequence> adapterParqueVehicular;
        // Both spinner lists are built for the current Global.IDIOMA language.
        adapterParqueVehicular = Utils.cargarParqueVehicular_flota(this, Global.IDIOMA);
        spnParqueVehicular.setAdapter(adapterParqueVehicular);

        adapterMedidaLlanta = Utils.cargarMedidasLlantas(this, Global.IDIOMA);
        spnSemaforoVehiculoMedida.setAdapter(adapterMedidaLlanta);

        strSemaforodetalleNombreUsuario = "Hola " + Global.NOMBREUSUARIO;

        // Must run after both adapters are set, because cargarVehiculo calls setSelection with
        // stored ids, and those positions must exist in the adapters.
        if (Global.IDVEHICULO>0) {
            cargarVehiculo();
        }

        if (Global.IDVEHICULO>0){

            // The label changes even if cargarVehiculo found no row or failed, since it depends
            // only on Global.IDVEHICULO.
            btnGuardar.setText("Modificar");
        }


        edtNumeroEconomico.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus selects the whole number so typing replaces it; losing focus hides the
                // soft keyboard.
                if (hasFocus) {
                    edtNumeroEconomico.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        /**
         * Al guardar, registrar o modificar el vehículo
         */
        btnGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Checks run in order (number, then type, then size), and the first failure shows
                // a toast and saves nothing. The test uses the untrimmed text, so a value of only
                // spaces passes and is saved as an empty string after the trim below.
                if (edtNumeroEconomico.getText().toString().equals("")) {
                    Boolean bolResult = true;
                    Toast respmesage = Toast.makeText(getApplicationContext(), "Ingresa un número económico.", Toast.LENGTH_LONG);
                    respmesage.show();
                } else if (spnParqueVehicular.getSelectedItemPosition() == 0) {
                    Toast respmesage = Toast.makeText(getApplicationContext(), "Seleccione un tipo.", Toast.LENGTH_LONG);
                    respmesage.show();
                }else if (spnSemaforoVehiculoMedida.getSelectedItemPosition() == 0) {
                    Toast respmesage = Toast.makeText(getApplicationContext(), "Seleccione una medida.", Toast.LENGTH_LONG);
                    respmesage.show();
                } else {
                    try {

                        // Set before the attempt so that a successful save leaves CONECTADO. The
                        // failure paths overwrite it with ERROR_REGISTRO_VEHICULO or
                        // ERROR_CONEXION.
                        Global.STATUS_PROCESO = "CONECTADO";

                        int intidRenovador = Global.IDUSUARIO;
                        int intidFlota = Global.IDFLOTA;
                        int intidFlotaBD = Global.IDFLOTABD;
                        // Example: choosing the third type (position 2) stores idParqueVehicular
                        // 2, and a later edit reloads it by selecting position 2.
                        int intTipo = spnParqueVehicular.getSelectedItemPosition();
                        String strnumeroEconomico = edtNumeroEconomico.getText().toString().trim();
                        int intidMedida = spnSemaforoVehiculoMedida.getSelectedItemPosition();
                        // New and edited vehicles both get estatus 1 and idDisp 0, whatever the
                        // row held before.
                        int intidestatus = 1;
                        int intidDisp = 0;

                        // Exactly 0 means insert; any other value takes the edit branch with that
                        // id.
                        if (Global.IDVEHICULO==0) {
                            semaforoVehiculos = new _eSemaforoVehiculos();
                            semaforoVehiculos.setIdRenovador(intidRenovador);
                            semaforoVehiculos.setIdFlota(intidFlota);
                            semaforoVehiculos.setIdFlotaBD(intidFlotaBD);
                            semaforoVehiculos.setIdParqueVehicular(intTipo);
                            semaforoVehiculos.setNoEconomico(strnumeroEconomico);
                            semaforoVehiculos.setIdMedida(intidMedida);
                            semaforoVehiculos.setIdEstatus(intidestatus);
                            semaforoVehiculos.setIdDisp(intidDisp);

                            daoSemaforoVehiculos = new _daoSemaforoVehiculos(getApplicationContext());

                            if(strIdFlota.equals("")) {
                                Boolean bolResult = daoSemaforoVehiculos.insertar(semaforoVehiculos);
                                if (bolResult) {
                                    Toast respmesage = Toast.makeText(getApplicationContext(), "Vehículo registrado.", Toast.LENGTH_LONG);
                                    respmesage.show();
                                    //Abrir lista de vehículos
                                    Intent i = new Intent(cls_semaforovehiculoregistrar.this, cls_Semaforo_Vehiculos.class);
                                    // On success the list opens, but this form is not finished, so
                                    // it stays on the back stack.
                                    startActivity(i);
                                } else {
                                    // A failed insert records the status and shows a message, and
                                    // the form stays open.
                                    Global.STATUS_PROCESO = "ERROR_REGISTRO_VEHICULO";
                                    Toast.makeText(getApplicationContext(), "No se pudo registrar el vehículo.", Toast.LENGTH_LONG).show();
                                }
                            }
                        }else {

                            semaforoVehiculos = new _eSemaforoVehiculos();
                            // The id is the only field that differs from the insert path; it tells
                            // editar which row to change.
                            semaforoVehiculos.setId(Global.IDVEHICULO);
                            semaforoVehiculos.setIdRenovador(intidRenovador);
                            semaforoVehiculos.setIdFlota(intidFlota);
                            semaforoVehiculos.setIdFlotaBD(intidFlotaBD);
                            semaforoVehiculos.setIdParqueVehicular(intTipo);
                            semaforoVehiculos.setNoEconomico(strnumeroEconomico);
                            semaforoVehiculos.setIdMedida(intidMedida);
                            semaforoVehiculos.setIdEstatus(intidestatus);
                            semaforoVehiculos.setIdDisp(intidDisp);

                            daoSemaforoVehiculos = new _daoSemaforoVehiculos(getApplicationContext());

                            if(strIdFlota.equals("")) {
                                Boolean bolResult = daoSemaforoVehiculos.editar(semaforoVehiculos);
                                if (bolResult) {
                                    Toast respmesage = Toast.makeText(getApplicationContext(), "Vehículo modificado.", Toast.LENGTH_LONG);
                                    respmesage.show();
                                    //Abrir lista de vehículos
                                    Intent i = new Intent(cls_semaforovehiculoregistrar.this, cls_Semaforo_Vehiculos.class);
                                    startActivity(i);
                                } else {
                                    Global.STATUS_PROCESO = "ERROR_REGISTRO_VEHICULO";
                                    Toast.makeText(getApplicationContext(), "No se pudo modificar el vehículo.", Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                    } catch (Throwable t) {

                        t.printStackTrace();
                        String e = t.toString();
                        Global.STATUS_PROCESO = "ERROR_CONEXION";
                        Toast.makeText(getApplicationContext(), "No se pudo guardar el vehículo.", Toast.LENGTH_LONG).show();


                    }

                }

            }
        });

        /**
         * Al cancelar el registro abrir la lista de vehículos
         */
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike a successful save, cancel finishes the form, so back from the list does
                // not return here.
                startActivity(new Intent(cls_semaforovehiculoregistrar.this.getApplicationContext(), cls_Semaforo_Vehiculos.class));
                finish();
            }
        });
    }

    public void hideKeyboard(View view) {
        // The keyboard is hidden using the token of the window that holds the view that lost
        // focus.
        InputMethodManager inputMethodManager =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Opens the vehicle list without calling super or finish, so this form remains below it.
        Intent i = new Intent(this, cls_Semaforo_Vehiculos.class);
        startActivity(i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.overflow, menu);
        //Mostrar el nombre de usuario en el menú superior
        MenuItem item = menu.findItem(R.id.item1);
        item.setTitle(strSemaforodetalleNombreUsuario);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.item1) {
            item.setTitle(strSemaforodetalleNombreUsuario);

        } else if (id == R.id.item2) {
            Intent i = new Intent(this, cls_acercade.class);
            startActivity(i);

        } else if (id == R.id.item3) {
            cerrarAplicacion();
        } else if (id == R.id.itemHome) {
            Intent i = new Intent(this, cls_menu.class);
            startActivity(i);
        }else if (id == android.R.id.home) {
            // Up goes to the vehicle list, the same target as back and cancel.
            Intent i = new Intent(this, cls_Semaforo_Vehiculos.class);
            startActivity(i);
        }


        return super.onOptionsItemSelected(item);
    }

    public void cerrarAplicacion() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(getResources().getString(R.string.str_cerrar_sesion)).setCancelable(false)

                .setPositiveButton(getResources().getString(R.string.str_cerrar_yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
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
     * Sets the default Locale from Global.IDIOMA and updates the base context's resource
     * configuration, so later resource lookups use that language.
     */
    private void CambiarIdiomaApp() {
        Locale locale = new Locale(Global.IDIOMA);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }


    /**
     * Cargar vehículo seleccionado
     */
    private void cargarVehiculo() {
        try {
            //Obtener los datos del vehículo seleccionado
            manager = new DBM(getApplicationContext());
            // The id is joined straight into the SQL text; the query selects one row by _id.
            String strSQL = "SELECT SP._id, SP.idRenovador, SP.idFlotaBD, SP.idFlota, SP.idParqueVehicular, SP.NoEconomico, SP.idMedida, SP.idEstatus, SP.idDisp " +
                    " FROM SEMAFORO_PARQUEVEHICULAR SP" +
                    " WHERE SP._id = " + Global.IDVEHICULO;

            Cursor cursor = manager.RegresaRegistros(strSQL);
            // Only the first row is read; the count check below decides whether it exists.
            cursor.moveToFirst();

            //Si existe el registro, mostrar sus datos en el formulario
            if (cursor != null && cursor.getCount() > 0) {
                numRegistro = cursor.getCount();
                edtNumeroEconomico.setText(cursor.getString(cursor.getColumnIndex("NoEconomico")));
                // Stored ids are used as spinner positions, the reverse of the save path.
                spnParqueVehicular.setSelection(cursor.getInt(cursor.getColumnIndex("idParqueVehicular")));
                spnSemaforoVehiculoMedida.setSelection(cursor.getInt(cursor.getColumnIndex("idMedida")));
            } else {
                // No matching row leaves the form empty and shows the error string
                // str_error_cargar_flota.
                Toast respmesage1 = Toast.makeText(getApplicationContext(),getResources().getString(R.string.str_error_cargar_flota), Toast.LENGTH_LONG);
                respmesage1.show();
            }
            cursor.close();
        } catch (Throwable t) {

            t.printStackTrace();
            String e = t.toString();
            // A load failure only records ERROR_CONEXION; no toast is shown, and the form stays
            // empty while still in edit mode.
            Global.STATUS_PROCESO = "ERROR_CONEXION";

        }

    }
}
