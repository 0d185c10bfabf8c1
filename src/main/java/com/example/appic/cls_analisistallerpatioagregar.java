/*
 * Form that creates one _eTallerPatio record from a name field and a type spinner. The add button
 * first checks that the name is not empty and that a real type was picked. It then calls
 * insertarTallerpatio, which fills the entity from the form and from the user and fleet ids held
 * in Global, inserts it through the DAO and, on success, starts the list screen again. Cancel
 * starts the list screen without saving anything.
 */
package com.example.appic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class cls_analisistallerpatioagregar  extends AppCompatActivity {
    Button btnAgregar,btnCancelar;
    EditText edtNombre;
    Spinner spnTipo;

    _eTallerPatio eTallerPatio;
    _daoTallerPatio daoTallerPatio;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_analisistallerpatioagregar);

        //region TextBox
        btnAgregar = (Button) findViewById(R.id.btn_AnalisistallerpatioAgregar_Agregar2);
        btnCancelar = (Button) findViewById(R.id.btn_AnalisistallerpatioAgregar_Cancelar2);
        edtNombre = (EditText) findViewById(R.id.edt_AnalisistallerpatioAgregar_1);
        spnTipo = (Spinner) findViewById(R.id.spn_AnalisistallerpatioAgregar_4);
        //endregion

        // region Spinner where you se add the item
        String[] Opciontipo = {getResources().getString(R.string.str_seleccionar), "Taller", "Patio","Otro"};
        ArrayAdapter<String> repTipo = new ArrayAdapter<String>(this, R.layout.ly_spinner_list_item, Opciontipo);
        repTipo.setDropDownViewResource(R.layout.ly_spinner_list_item);
        spnTipo.setAdapter(repTipo);
        //endregion

        //region Click Buttton "Cancelar"
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh list activity. This form is not finished, so it stays below the
                // list in the back stack.
                startActivity(new Intent(getApplicationContext(),cls_analisistallerpatio.class));
            }
        });
        //endregion

        //region Click Buttton "Agregar"
        btnAgregar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validations
                if( edtNombre.getText().toString().equals("") ){
                    Toast.makeText(getApplicationContext(), "Ingresa un nombre.", Toast.LENGTH_LONG).show();
                }  else if( spnTipo.getSelectedItemPosition()==0 ){
                    Toast.makeText(getApplicationContext(), "Selecciona el tipo.", Toast.LENGTH_LONG).show();
                } else{
                    insertarTallerpatio();
                }
            }
        });
        //endregion
    }

    /**
     * Builds the record from globals and the form, then reports through Global.STATUS_PROCESO. It
     * is "CONECTADO" before the insert, "ERROR_REGISTRO_TALLER" when the insert returns false, and
     * "ERROR_CONEXION" on any Throwable. Each outcome shows a toast.
     */
    private void insertarTallerpatio(){
        try
        {

            Global.STATUS_PROCESO = "CONECTADO";
            // A new DAO is created on each insert attempt using the application context. A failure
            // while constructing it is also caught below.
            daoTallerPatio = new _daoTallerPatio(getApplicationContext());
            Boolean bolResult = false;

            eTallerPatio = new _eTallerPatio();
            // The owner and fleet ids come from Global, not from the form. IdFlotaDisp takes
            // Global.IDFLOTA, which the list screen sets to 0 when it opens.
            eTallerPatio.setIdRenovador(Global.IDUSUARIO);
            eTallerPatio.setIdFlota(Global.IDFLOTABD);
            eTallerPatio.setIdFlotaDisp(Global.IDFLOTA);
            eTallerPatio.setNombre(edtNombre.getText().toString());
            // Every new record starts with status 1.
            eTallerPatio.setIdEstatus(1);
            // For example, choosing Patio stores type 2.
            eTallerPatio.setIdTipo(spnTipo.getSelectedItemPosition());

            bolResult = daoTallerPatio.insertar(eTallerPatio);
            if( bolResult == true ) {
                Toast.makeText(getApplicationContext(), "Taller registrado.", Toast.LENGTH_LONG).show();
                bolResult = true;

                //region IntentActivity
                Intent i = new Intent(cls_analisistallerpatioagregar.this, cls_analisistallerpatio.class);
                startActivity(i);
                //endregion

            } else {
                Global.STATUS_PROCESO = "ERROR_REGISTRO_TALLER";
                Toast.makeText(getApplicationContext(), "No se pudo registrar el taller.", Toast.LENGTH_LONG).show();
                bolResult = false;
            }
        } catch (Throwable t)
        {
            t.printStackTrace();
            t.toString();
            // Covers any Throwable raised from DAO construction through insertion. It overwrites
            // the "CONECTADO" status set at the start.
            Global.STATUS_PROCESO = "ERROR_CONEXION";
            Toast.makeText(getApplicationContext(), "Error al registrar el taller.", Toast.LENGTH_LONG).show();
        }

    }

}
