package com.example.appic;
import android.database.Cursor;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;

public class cls_semaforo_agregar_vechiculo extends AppCompatActivity {
    DBM manager;

    Button btnGuardar;

    String strIdFlota = "";

    // Computes the average prices of new and renovated tyres from the temporary measures table
    // and stores them for the fleet.
    public void calcularPreciosPromedio() {
        String strPrecioLlantaNueva = "0", strPrecioLlantaRenovada = "0";

        try {
            new DecimalFormat("0.00");
            int intidUsuario =  Global.IDUSUARIO;
            // This local hides the field and stays "", so the update below always runs.
            String strIdFlota = "";

            // The subqueries do not depend on T, so every row carries the same averages and only
            // the first is read. A tyre type with no rows yields 0 through ifnull. With integer
            // prices SQLite divides as integers: 100 and 151 average to 125.
            String Sql = " SELECT DISTINCT T._id as _id " +
                    ",ifnull((select Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=1 GROUP BY idTipoLlanta ),0) as CuentaOriginal" +
                    ",ifnull((select Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=2 GROUP BY idTipoLlanta ),0) as CuentaRenovada " +
                    ",ifnull((select sum(Precio)/Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=1 GROUP BY idTipoLlanta ),0) as TotalOriginal" +
                    ",ifnull((select sum(Precio)/Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=2 GROUP BY idTipoLlanta ),0) as TotalRenovada " +
                    " FROM FLOTA_MEDIDAS_TEMP T ";
            Cursor cursor = manager.RegresaRegistros(Sql);
            // An empty temp table returns no rows, so nothing is saved and the button is left as
            // it was.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                // Zero or negative averages keep the default price "0".
                if (Float.parseFloat(cursor.getString(cursor.getColumnIndex("TotalOriginal"))) > 0) {
                    strPrecioLlantaNueva = String.valueOf(Float.parseFloat(cursor.getString(cursor.getColumnIndex("TotalOriginal"))));
                }
                if (Float.parseFloat(cursor.getString(cursor.getColumnIndex("TotalRenovada"))) > 0) {
                    strPrecioLlantaRenovada = String.valueOf(Float.parseFloat(cursor.getString(cursor.getColumnIndex("TotalRenovada"))));
                }

                _eFlota eFlota = new _eFlota();
                eFlota.setId(Global.IDFLOTA);
                eFlota.setIdRenovadorBD(intidUsuario);
                eFlota.setIdFlotaBD( Global.IDFLOTABD);
                eFlota.setPrecioLlantaNueva(Double.parseDouble(strPrecioLlantaNueva));
                eFlota.setPrecioLlantaRenovada(Double.parseDouble(strPrecioLlantaRenovada));
                eFlota.setIdEstatus(1);
                eFlota.setIdUsuario(intidUsuario);
                _daoFlota daoFlota = new _daoFlota(getApplicationContext());


                if (strIdFlota.equals("")) {
                    // The button is enabled only when the DAO reports success.
                    Boolean bolResult = daoFlota.editarPrecioPromedio(eFlota);
                    if (bolResult) {
                        btnGuardar.setEnabled(true);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_agregar_medida), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            e.toString();
        }

    }
}
