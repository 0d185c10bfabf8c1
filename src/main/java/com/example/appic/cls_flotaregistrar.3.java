package com.example.appic;

import android.content.Context;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Form for entering or editing one flota together with its contacts, vehicle park and tire
 * measures.
 */
public class cls_flotaregistrar extends AppCompatActivity{
    private EditText edtEmpresa, edtCiudad,
            edtPesoPromedio,
            edtContactoNombre, edtContactoEmail, edtContactoTelefono,
            edtPrecioLlantaNueva, edtPrecioLlantaRenovada,
            edtCascoOriginal,
            edtPrimerRenovado, edtSegundoRenovado, edtTercerRenovado, edtReparacion;
    private Spinner spnEstado, spnTipoRuta, spnProfundidadLlanta, spnPresionLlanta, spnUtilizacion, spnContacto;
    private RadioButton optMantenimiento1, optCompras;
    float numCascoOriginal = 0, numPrimerRenovado = 0, numSegundoRenovado = 0, numTercerRenovado = 0, numReparacion = 0, numPrecioLlantaNueva = 0, numPrecioLlantaRenovada = 0;

    Context context;
    DBM manager;
    private SimpleCursorAdapter adapterContacto;
    private Cursor cursor;
    String strNumCascoOriginal, strNumPrimerRenovado, strNumSegundoRenovado, strNumTercerRenovado, strNumReparacion, strNumPrecioLlantaNueva, strNumPrecioLlantaRenovada;
    NumberFormat currencyFormato;

    /**
     * These static fields are shared by all instances and keep their values after the activity is
     * gone.
     */
    private static String strTipoRuta, strTipoRutaNom, strEstado, strEstadoNom, strProfundidad, strProfundidadNom, strPresion, strPresionNom, strUtilizacion, strUtilizacionNom, strTipoContacto;

    // LISTADOS
    ArrayList<_eParqueVehicular> listaParqueVehicular;
    _AdaptadorParqueVehicular adapterParqueVehicular;
    _daoParqueVehicular daoParqueVehicular;

    ArrayList<_eFlotaMedidasTemp> listaMedidasTemp;
    _AdaptadorFlotaMedidasTemp adapterMedidasTemp;
    _daoFlotasMedidadTemp daoMedidasTemp;

    /**
     * 0 means a new flota. cargarFlota sets it to the row count when a flota is found.
     */
    public static Integer numRegistro = 0;


    //FLOTAS - LLENAR CAMPOS CON DATOS DE DB
    /*
     * Recibe por parametro el id del registro seleccionado.
     * */
    private void cargarFlota(String sId) {
        try {
            // FILTRO DE ESTADO
            String _strEstado = " Estado_en_US ";
            String _strUtilizacion = " Utilizacion_en_US ";
            // Only "es" selects the Spanish columns. Any other language falls back to English.
            if(Global.IDIOMA.equals("es")) {
                _strEstado = " Estado_es_ES ";
                _strUtilizacion = " Utilizacion_es_ES ";
            }

            // SELECT DE FLOTA
            String strSelect = " SELECT F.*, "+ _strEstado + " AS Estado," +
                    "T.TipoRuta_es_ES as TipoRuta," +
                    "P.ProfundidadLlanta," +
                    "R.PresionLlanta  , "+ _strUtilizacion + " Utilizacion  ," +
                    "F.idContacto,F.ContactoNombre,F.ContactoEmail,F.ContactoTelefono  ," +
                    "F.PrecioLlantaNueva,F.PrecioLlantaRenovada,F.CascoOriginal,F.PrimerRenovado,F.SegundoRenovado,F.TercerRenovado,F.Reparacion" +
                    "  FROM FLOTA  F " +
                    " LEFT JOIN CT_ESTADO E ON F.idEstado=E._Id AND E.idPais='"+ Global.IDPAIS+"' " +
                    " LEFT JOIN CT_TIPORUTA T ON F.idTipoRuta=T._id " +
                    " LEFT JOIN CT_PROFUNDIDADLLANTA  P ON F.idProfundidad=P._id " +
                    " LEFT JOIN CT_PRESIONLLANTA  R ON F.idPresion =R._id " +
                    " LEFT JOIN CT_UTILIZACION U ON F.idUtilizacion=U._id" +
                    " WHERE  F.idRenovadorBD ='" + Global.IDUSUARIO+"' AND F._ID = '"+sId.trim()+"'  AND  F.IDESTATUS=1 ";

            // The LEFT JOINs keep the flota even when a catalog row is missing, with its name as
            // null. The filters limit results to the current user and to rows with IDESTATUS 1,
            // and only the first row is read.
            Cursor c = manager.RegresaRegistros(strSelect);

            if (c != null && c.getCount() > 0) {
                // STATUS EDICION
                c.moveToFirst();
                // A nonzero numRegistro marks edit mode. Being static, it persists for later
                // instances until reset.
                numRegistro = c.getCount();

                // STORE ID BD
                Global.IDFLOTABD = Integer.parseInt(c.getString(c.getColumnIndex("idFlotaBD")));

                // DATOS GENERALES
                edtEmpresa.setText(c.getString(c.getColumnIndex("Empresa")));
                strEstadoNom = c.getString(c.getColumnIndex("Estado"));
                strEstado = String.valueOf(c.getInt(c.getColumnIndex("idEstado")));
                // The stored catalog id is used directly as the spinner position, so this only
                // selects the right row while position equals id in each spinner.
                spnEstado.setSelection(c.getInt(c.getColumnIndex("idEstado")));

                strTipoRutaNom = c.getString(c.getColumnIndex("TipoRuta"));
                strTipoRuta = String.valueOf(c.getInt(c.getColumnIndex("idTipoRuta")));
                spnTipoRuta.setSelection(c.getInt(c.getColumnIndex("idTipoRuta")));

                strProfundidadNom = c.getString(c.getColumnIndex("ProfundidadLlanta"));
                strProfundidad = String.valueOf(c.getInt(c.getColumnIndex("idProfundidad")));
                spnProfundidadLlanta.setSelection(c.getInt(c.getColumnIndex("idProfundidad")));

                strPresionNom = c.getString(c.getColumnIndex("PresionLlanta"));
                strPresion = String.valueOf(c.getInt(c.getColumnIndex("idPresion")));
                spnPresionLlanta.setSelection(c.getInt(c.getColumnIndex("idPresion")));

                // These are reset before the check, so a flota with idUtilizacion 0 shows the
                // first row instead of values left in the static fields by an earlier load.
                strUtilizacionNom = ""; strUtilizacion = "0";
                spnUtilizacion.setSelection(0);

                if (c.getInt(c.getColumnIndex("idUtilizacion")) > 0) {
                    strUtilizacionNom = c.getString(c.getColumnIndex("Utilizacion"));
                    strUtilizacion = String.valueOf(c.getInt(c.getColumnIndex("idUtilizacion")));
                    spnUtilizacion.setSelection(c.getInt(c.getColumnIndex("idUtilizacion")));
                }


                edtCiudad.setText(c.getString(c.getColumnIndex("Ciudad")));
                edtPesoPromedio.setText(c.getString(c.getColumnIndex("PesoPromedio")));

                // DATOS DE CONTACTOS
                // CARGAR VALORES A LA LISTA DE CONTACTOS
                if(c.getString(c.getColumnIndex("idContacto")).equals("4")) {
                    strTipoContacto = getResources().getString(R.string.str_matenimiento1);
                    optMantenimiento1.setChecked(true);
                    optCompras.setChecked(false);
                } else if(c.getString(c.getColumnIndex("idContacto")).equals("7")) {
                    strTipoContacto = getResources().getString(R.string.str_compras);
                    optMantenimiento1.setChecked(false);
                    optCompras.setChecked(true);
                }

                // CARGAR LOS CONTACTOS EN EL SPINNER
                adapterContacto = Utils.cargarContactos(context, Global.IDIOMA,strTipoContacto);
                spnContacto.setAdapter(adapterContacto);
                edtContactoNombre.setText(c.getString(c.getColumnIndex("ContactoNombre")));
                edtContactoEmail.setText(c.getString(c.getColumnIndex("ContactoEmail")));
                edtContactoTelefono.setText(c.getString(c.getColumnIndex("ContactoTelefono")));

                // DATOS DEL SERVICIO
                numCascoOriginal = Float.parseFloat(c.getString(c.getColumnIndex("CascoOriginal")));
                strNumCascoOriginal = currencyFormato.format(numCascoOriginal);
                edtCascoOriginal.setText(strNumCascoOriginal);

                numPrimerRenovado = Float.parseFloat(c.getString(c.getColumnIndex("PrimerRenovado")));
                strNumPrimerRenovado = currencyFormato.format(numPrimerRenovado);
                edtPrimerRenovado.setText(strNumPrimerRenovado);

                numSegundoRenovado =Float.parseFloat(c.getString(c.getColumnIndex("SegundoRenovado")));
                strNumSegundoRenovado = currencyFormato.format(numSegundoRenovado);
                edtSegundoRenovado.setText(strNumSegundoRenovado);

                numTercerRenovado =  Float.parseFloat(c.getString(c.getColumnIndex("TercerRenovado")));
                strNumTercerRenovado = currencyFormato.format(numTercerRenovado);
                edtTercerRenovado.setText(strNumTercerRenovado);

                numReparacion =  Float.parseFloat(c.getString(c.getColumnIndex("Reparacion")));
                strNumReparacion = currencyFormato.format(numReparacion);
                edtReparacion.setText(strNumReparacion);

                numPrecioLlantaNueva =  Float.parseFloat(c.getString(c.getColumnIndex("PrecioLlantaNueva")));
                strNumPrecioLlantaNueva = currencyFormato.format(numPrecioLlantaNueva);
                edtPrecioLlantaNueva.setText(strNumPrecioLlantaNueva);

                numPrecioLlantaRenovada =  Float.parseFloat(c.getString(c.getColumnIndex("PrecioLlantaRenovada")));
                strNumPrecioLlantaRenovada = currencyFormato.format(numPrecioLlantaRenovada);
                edtPrecioLlantaRenovada.setText(strNumPrecioLlantaRenovada);

                // LIMPIAR CAMPOS
                LimpiarCampos();

                // MOVER DATOS DE FLOTA_CONTACTOS A COMPLEMENTOS DE CT_CONTACTOS
                DBM daoTemp = new DBM(this);
                String strSelectTemp = "SELECT DISTINCT * FROM FLOTA_CONTACTOS WHERE  idRenovadorBD='"+Global.IDUSUARIO+"' AND idFlota='"+sId.trim()+"' ORDER BY _id ";
                Cursor cursorTemp = daoTemp.RegresaRegistros(strSelectTemp);

                if(cursorTemp!=null) {
                    if (cursorTemp.getCount() > 0) {
                        // The cursor starts before the first row, so this first moveToNext lands
                        // on row one.
                        cursorTemp.moveToNext();
                        while (!cursorTemp.isAfterLast()) {
                            // Each contact update has its own try, so one failed row does not stop
                            // the rest.
                            try{
                                // ACTUALIZAR REGISTRO EXISTENTE!! (LAS COMILLAS SIMPLES SE DUPLICAN PARA EL LITERAL SQL)
                                String strContactos = " UPDATE CT_CONTACTOS SET  Nombre ='" + String.valueOf(cursorTemp.getString(cursorTemp.getColumnIndex("Nombre"))).replace("'", "''") + "'  ,Email ='" + String.valueOf(cursorTemp.getString(cursorTemp.getColumnIndex("Email"))).replace("'", "''") + "'  ,Telefono ='" + String.valueOf(cursorTemp.getString(cursorTemp.getColumnIndex("Telefono"))).replace("'", "''") + "'  ,Puesto ='" + String.valueOf(cursorTemp.getString(cursorTemp.getColumnIndex("Puesto"))).replace("'", "''") + "'  WHERE _id='" + String.valueOf(cursorTemp.getString(cursorTemp.getColumnIndex("idContacto"))).replace("'", "''") + "'";
                                // A null column reaches the UPDATE as the text null, because
                                // String.valueOf turns null into "null".
                                daoTemp.ABC(strContactos);
                            }
                            catch (Throwable e) {
                                e.printStackTrace();
                                e.toString();
                            }

                            cursorTemp.moveToNext();
                        }
                    }
                }

                // LLENAR TABLA DE PARQUE VEHICULAR TEMPORAL PARA ACTUALIZAR REGISTROS
                String strUpdateParqueVehicular  = " UPDATE CT_PARQUEVEHICULAR  Set Cantidad=ifnull((SELECT Cantidad FROM FLOTA_PARQUEVEHICULAR WHERE CT_PARQUEVEHICULAR._id = FLOTA_PARQUEVEHICULAR.idParqueVehicular AND FLOTA_PARQUEVEHICULAR.idFlota='"+sId.trim()+"' ),'0')  , KmxMes=ifnull((SELECT KmxMes FROM FLOTA_PARQUEVEHICULAR WHERE CT_PARQUEVEHICULAR._id = FLOTA_PARQUEVEHICULAR.idParqueVehicular AND FLOTA_PARQUEVEHICULAR.idFlota='"+sId.trim()+"'),'0.0')  , TipoOperacion='' ;";
                // This rewrites every CT_PARQUEVEHICULAR row. Rows with no match for this flota
                // get 0 and 0.0 through ifnull. TipoOperacion is cleared on all rows so that none
                // starts out marked as changed.
                manager.ABC(strUpdateParqueVehicular);

                // ACTUALIZAR LA LISTA DE DATOS.
                listaParqueVehicular = daoParqueVehicular.verTodos();
                adapterParqueVehicular.notifyDataSetChanged();

                // CALCULAR PARQUE VEHICULAR
                calculaTotalParqueVehicular();

                // LLENAR TABLA DE MEDIDAS PARA LA MODIFICACIÓN
                String strInsertMedidas = " insert into FLOTA_MEDIDAS_TEMP  " +
                        " select FM.idMedidaLlanta,ML.MedidaLlanta," +
                        "FM.idTipoLlanta,TL.TipoLlanta_"+ Global.IDIOMA_APP +"," +
                        "FM.idPosicionLlanta," +
                        "PO.PosicionLlanta_"+Global.IDIOMA_APP+"   ," +
                        "Precio,Profundidad,Retiro,Preciomm,'' as TipoOperacion  " +
                        "  from FLOTA_MEDIDAS FM " +
                        "  INNER JOIN CT_MEDIDALLANTA ML ON FM.idMedidaLlanta=ML._id   INNER JOIN CT_TIPOLLANTA TL ON FM.idTipoLlanta=TL._id   INNER JOIN CT_POSICIONLLANTA PO ON FM.idPosicionLlanta=PO._id  " +
                        " WHERE  FM.idRenovadorBD='"+Global.IDUSUARIO+"' AND FM.idFlota='"+sId.trim()+"' ;";
                // The insert appends to FLOTA_MEDIDAS_TEMP, and its inner joins drop any measure
                // whose size, type or position has no catalog row. Column suffixes follow
                // Global.IDIOMA_APP, so a suffix with no matching column makes the statement fail.
                manager.ABC(strInsertMedidas);

                // ACTUALIZAR LA LISTA DE DATOS.
                listaMedidasTemp = daoMedidasTemp.verTodos();
                adapterMedidasTemp.notifyDataSetChanged();

            } else {
                // When no row matches, only the toast is shown, and the fields keep whatever they
                // held.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_error_cargar_flota), Toast.LENGTH_LONG).show();
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
            e.toString();
            // Fields filled before the failure stay on screen, and the failure is reported only
            // through STATUS_PROCESO.
            Global.STATUS_PROCESO = "ERROR_CONEXION";
        }
    }


    // VALIDA LOS CAMPOS OBLIGATORIOS Y EL FORMATO DEL CORREO ELECTRÓNICO
    private Boolean ValidaCampos() {
        String strMensaje = "";
        if (edtEmpresa.getText().toString().trim().equals("")) strMensaje = getResources().getString(R.string.str_error_empresa);
        else if (spnEstado.getSelectedItem()==null || spnEstado.getSelectedItemId()==0) strMensaje = getResources().getString(R.string.str_error_estado);
        else if (edtCiudad.getText().toString().trim().equals("")) strMensaje = getResources().getString(R.string.str_error_ciudad);
        else if (spnTipoRuta.getSelectedItem()==null || spnTipoRuta.getSelectedItemId()==0) strMensaje = getResources().getString(R.string.str_error_tipo_ruta);

        else if (spnProfundidadLlanta.getSelectedItem()==null || spnProfundidadLlanta.getSelectedItemId()==0) strMensaje = getResources().getString(R.string.str_error_profundidad);
        else if (spnPresionLlanta.getSelectedItem()==null || spnPresionLlanta.getSelectedItemId()==0) strMensaje = getResources().getString(R.string.str_error_presion);

        else if (spnUtilizacion.getSelectedItem()==null || spnUtilizacion.getSelectedItemId()==0) strMensaje = getResources().getString(R.string.str_error_utilizacion);

        else if (edtContactoNombre.getText().toString().trim().equals("")) strMensaje = getResources().getString(R.string.str_error_contacto_nombre);
        else if (edtContactoEmail.getText().toString().trim().equals("")) strMensaje = getResources().getString(R.string.str_error_contacto_email);
        else if (edtContactoTelefono.getText().toString().trim().equals("")) strMensaje = getResources().getString(R.string.str_error_contacto_telefono);

        else if (listaParqueVehicular.size() == 0) strMensaje = getResources().getString(R.string.str_error_parque_vehicular);
        else if (listaMedidasTemp.size() == 0) strMensaje = getResources().getString(R.string.str_error_medida_llanta);


        // This check sits outside the else-if chain, so whenever ValidarMail rejects the address,
        // its message replaces any earlier one, even one about a required field.
        if (!ValidarMail(edtContactoEmail.getText().toString().trim())) strMensaje =  getResources().getString(R.string.str_error_email_no_valido);

        // An empty message means every check passed.
        if (!strMensaje.equals("")) {
            Toast.makeText(getApplicationContext(), strMensaje, Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

}
