package com.example.appic;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class cls_flotaregistrar extends AppCompatActivity {

    private Cursor cursor;
    private ProgressDialog pb; //Modal para los procesos en la ft ...

    private Spinner spnContacto;
    private static String strEstado, strTipoRuta;
    ArrayList<_eParqueVehicularTotales> listaParqueVehicularTotales;
    _eParqueVehicularTotales eTotales;
    _eParqueVehicular c;
    _daoParqueVehicularTotales daoParqueVehicularTotales;
    ListView lstParuqVehicular;
    DecimalFormat formatter;
    View footerViewParqueVehicular;
    private EditText edtCiudad,edtEmpresa, edtPrecioLlantaNueva,edtPrecioLlantaRenovada;
    NumberFormat currencyFormato;
    float numPrecioLlantaNueva=0;
    float numPrecioLlantaRenovada=0;
    String strNumPrecioLlantaNueva;
    String strNumPrecioLlantaRenovada;
    DBM manager;
    private SimpleCursorAdapter adapterContacto;

    public void calculaTotalParqueVehicular (){
        try{
            daoParqueVehicularTotales = new _daoParqueVehicularTotales(this);
            listaParqueVehicularTotales = daoParqueVehicularTotales.verTodos();
            lstParuqVehicular.addFooterView(footerViewParqueVehicular);
            // Only the first row of verTodos() is read. An empty list throws here, and the catch
            // leaves the footer attached with its fields unchanged.
            eTotales = listaParqueVehicularTotales.get(0);
            TextView cantidadTotal = (TextView) footerViewParqueVehicular.findViewById((R.id.txtTotalVehiculoCantidad));
            cantidadTotal.setText("0");
            // Each footer total shows "0" unless the value is non-empty and not "0". A non-numeric
            // value makes parseFloat throw, and the catch then skips every total after it.
            if (!String.valueOf(eTotales.getCantidad()).equals("") & !String.valueOf(eTotales.getCantidad()).equals("0")) {
                float numCantidadTotal = Float.parseFloat(eTotales.getCantidad() + "");
                String strNumCantidadTotal = formatter.format(numCantidadTotal);
                cantidadTotal.setText(strNumCantidadTotal);
            }

            TextView direccionTotal = (TextView) footerViewParqueVehicular.findViewById((R.id.txtTotalVehiculoDireccion));
            direccionTotal.setText("0");
            if (!String.valueOf(eTotales.getDireccion()).equals("") & !String.valueOf(eTotales.getDireccion()).equals("0")) {
                float numDireccionTotal = Float.parseFloat(eTotales.getDireccion() + "");
                String strNumDireccionTotal = formatter.format(numDireccionTotal);
                direccionTotal.setText(strNumDireccionTotal);
            }

            TextView traccionTotal = (TextView) footerViewParqueVehicular.findViewById((R.id.txtTotalVehiculoTraccion));
            traccionTotal.setText("0");
            if (!String.valueOf(eTotales.getTraccion()).equals("") & !String.valueOf(eTotales.getTraccion()).equals("0")) {
                float numTraccionTotal = Float.parseFloat(eTotales.getTraccion() + "");
                String strNumTraccionTotal = formatter.format(numTraccionTotal);
                traccionTotal.setText(strNumTraccionTotal);
            }

            TextView ejelibreTotal = (TextView) footerViewParqueVehicular.findViewById((R.id.txtTotalVehiculoEjeLibre));
            ejelibreTotal.setText("0");
            if (!String.valueOf(eTotales.getEjeLibre()).equals("") & !String.valueOf(eTotales.getEjeLibre()).equals("0")) {
                float numEjeLibreTotal = Float.parseFloat(eTotales.getEjeLibre() + "");
                String strNumEjeLibreTotal = formatter.format(numEjeLibreTotal);
                ejelibreTotal.setText(strNumEjeLibreTotal);
            }
        }catch(Exception ex){
           ex.toString();
        }
    }

    public void limpiarContactos() {
        try {
            // Setting the adapter again and selecting position 0 puts the spinner back on its
            // first entry.
            spnContacto.setAdapter(adapterContacto);
            spnContacto.setSelection(0);
        } catch (Exception ex) {
            ex.toString();
        }
    }

    public void calcularPreciosPromedio(){
        try{
            String Sql ="";
            DecimalFormat formatoDecimal = new DecimalFormat("0.00");
            // DISTINCT _id returns one row per record, but every row carries the same subquery
            // values, so only the first is read. sum/count is the average Precio per idTipoLlanta.
            // For example, type 1 prices 100 and 150 give TotalOriginal 125. ifnull turns a type
            // with no rows into 0.
            Sql =" SELECT DISTINCT T._id as _id " +
                    ",ifnull((select Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=1 GROUP BY idTipoLlanta ),0) as CuentaOriginal"+
                    ",ifnull((select Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=2 GROUP BY idTipoLlanta ),0) as CuentaRenovada "+
                    ",ifnull((select sum(Precio)/Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=1 GROUP BY idTipoLlanta ),0) as TotalOriginal"+
                    ",ifnull((select sum(Precio)/Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=2 GROUP BY idTipoLlanta ),0) as TotalRenovada "+
                    " FROM FLOTA_MEDIDAS_TEMP T ";

            Cursor cursor = manager.RegresaRegistros(Sql);
            //Verifica que el Cursor regrese datos
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                numPrecioLlantaNueva = Float.parseFloat (cursor.getString(cursor.getColumnIndex("TotalOriginal")));
                strNumPrecioLlantaNueva = currencyFormato.format( numPrecioLlantaNueva);
                edtPrecioLlantaNueva.setText(strNumPrecioLlantaNueva);

                numPrecioLlantaRenovada = Float.parseFloat (cursor.getString(cursor.getColumnIndex("TotalRenovada")));
                strNumPrecioLlantaRenovada = currencyFormato.format( numPrecioLlantaRenovada);
                edtPrecioLlantaRenovada.setText(strNumPrecioLlantaRenovada);
            }
        }
        catch(Exception ex){
            ex.toString();
        }
    }

    /**
     * Contacts and vehicle rows are blanked or zeroed but kept. Only the temporary measures are
     * deleted, which also empties the average query above. There is no try here, so a database
     * error reaches the caller.
     */
    private void LimpiarCampos() {//Limpia la tabla de contactos
            //Limpieza de contactos ...
            String strContactos = "UPDATE CT_CONTACTOS SET Nombre='' ,Email='' ,Telefono='' ,Puesto='' ";
            manager.ABC(strContactos);
            //Limpiar Total Parque Vehicular
            String strVehiculos = " UPDATE CT_PARQUEVEHICULAR SET Cantidad=0 ,KmxMes=0, TipoOperacion='' ";
            manager.ABC(strVehiculos);
            //Limpieza de medidas Temp ...
            String strMedidasTemp = "DELETE FROM FLOTA_MEDIDAS_TEMP ";
            manager.ABC(strMedidasTemp);
    }

    public static boolean ValidarMail(String email) {
        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher mather = pattern.matcher(email);
        return mather.find();
    }

    private Boolean validaFlotaDuplicada (){
        String strEmpresa="", sSQL="";
        Boolean boolFlotaDuplicada=false;
        Cursor cursorDuplicado=null;
        try{
            strEmpresa = edtEmpresa.getText().toString().trim();
            // strEstado and strTipoRuta are static and must hold integers. If either is null or
            // non-numeric, the catch makes the method report no duplicate.
            int intEstado = Integer.parseInt(strEstado);
            String strCiudad = edtCiudad.getText().toString().trim();
            int intTipoRuta = Integer.parseInt(strTipoRuta);
            // Las comillas simples se duplican para que el texto capturado no rompa la consulta
            sSQL=" SELECT Count(0) as Registros FROM Flota " +
                 "  WHERE  idRenovadorBD ='"+Global.IDUSUARIO +"'" +
                 " AND Empresa = '" + strEmpresa.replace("'", "''") + "'" +
                 " AND  idEstado='"+intEstado +"'" +
                 " AND  Ciudad='"+strCiudad.replace("'", "''") +"'" +
                 "  AND  idTipoRuta='"+intTipoRuta +"'" +
                 " AND  idEstatus<>2 ";
              // Count(0) always yields one row. Any count other than "0" marks the fleet as a
              // duplicate, and rows with idEstatus 2 are not counted.
              cursorDuplicado=manager.RegresaRegistros(sSQL);
            if (cursorDuplicado !=null) {
                if (cursorDuplicado.getCount() > 0) {
                    cursorDuplicado.moveToFirst();
                    if (!(cursorDuplicado.getString(cursorDuplicado.getColumnIndex("Registros")).equals("0"))) {
                        boolFlotaDuplicada = true;
                    }else{
                        boolFlotaDuplicada = false;
                    }
                }
            }
        }catch(Exception ex){
            ex.toString();
        }
        return boolFlotaDuplicada;
    }

    /**
     * The progress dialog is shown before the background work starts. If showing it fails, the
     * error is only printed and the task still runs.
     */
    public class ModificarFlota extends AsyncTask<String, String, Boolean> {
        Boolean bResult = false ;
        Toast toast;

        @Override
        protected void onPreExecute() {
            try {
                pb.setTitle(getResources().getString(R.string.str_esperar));
                pb.setMessage(getResources().getString(R.string.str_actualizando_flota));
                pb.show();
            } catch (Exception c) {
                System.out.println("Error: " + c);
            }
        };

    }
}
