/*
 * Binds a list of _eHallazgosFecha records to rows built from ly_hallazgosfecha_item and gives
 * each row an edit, a delete and a report button. Edit puts the row's hallazgo and number into
 * Global and opens cls_hallazgosagregar in "EDITAR" mode. Delete asks for confirmation, removes
 * the record through the dao and reloads the whole list. Report asks for confirmation and then
 * starts enviarHallazgos, which sends the row to the INSERT_HALLAZGOS_MAX SOAP method, marks it as
 * sent locally when the server answers with a positive number, and shows the result in a toast.
 * The field c is shared working state that getItemId, getView and every handler overwrite.
 */
package com.example.appic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class _AdaptadorHallazgosFecha extends BaseAdapter {

    Activity activity;
    ArrayList<_eHallazgosFecha> lista;
    /**
     * Holds the record from the latest lookup by position. Any later lookup replaces it, so each
     * handler fetches its own record again before using it.
     */
    _eHallazgosFecha c;
    _daoHallazgosFecha dao;
    /**
     * Holds only the report button of the row bound most recently. The report handler works from
     * the position captured at bind time, not from this field.
     */
    ImageButton btnReporte;
    /**
     * A new instance is assigned at the start of every send task.
     */
    private static DBM manager;

    /**
     * Holds the local id of the record whose delete or report button was pressed last.
     */
    int id = 0;
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Static, so every adapter instance shares it. Each report click stores a new dialog here, and
     * the task later shows and dismisses whatever dialog the field holds at that moment.
     */
    private static ProgressDialog pbarProgreso;
    Context mycontext;
    public static final String strFlotaExtra = "cFlota";
    public static final String strIdFlotaExtra = "cIdFlota";

    /**
     * Static text of the last failed send. doInBackground writes it and the failure toast shows
     * it. A success does not reset it.
     */
    public static String VAR_ERROR = "";

    /**
     * Stores the caller's list and dao references as given. The delete handler later swaps lista
     * for a fresh list read from the dao.
     */
    public _AdaptadorHallazgosFecha(ArrayList<_eHallazgosFecha> lista, Activity activity, _daoHallazgosFecha dao, Context mycontext)
    {
        this.lista = lista;
        this.activity = activity;
        this.dao = dao;
        this.mycontext = mycontext;
    }

    @Override
    public int getCount() {
        // If lista is null, size() throws, the exception is caught, and the method returns 0.
        int lis = 0;
        try {
            lis = lista.size();
        }
        catch (Exception e)
        {

        }
        return lis;
    }

    @Override
    public Object getItem(int i) {
        c = lista.get(i);
        return null;
    }

    @Override
    public long getItemId(int i) {
        c = lista.get(i);
        return c.getId();
    }

    @Override
    public View getView(final int posicion, View view, ViewGroup parent) {
        View v = view;
        // Only a null view is inflated and recycled views are reused as they are, so every text
        // and tag below must be set again for each position.
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = inflater.inflate(R.layout.ly_hallazgosfecha_item, null);
        }

        c = lista.get(posicion);
        TextView txtFecha = (TextView) v.findViewById(R.id.txtHallazgosFecha_Fecha_);
        TextView txtID = (TextView) v.findViewById(R.id.txtHallazgosFecha_id_);
        TextView txtFechaNumero = (TextView) v.findViewById(R.id.txtHallazgosFecha_Numero_);
        TextView txtId = (TextView) v.findViewById(R.id.txtHallazgosFecha_ID);

        TextView txtUnidad = (TextView) v.findViewById(R.id.txtHallazgosFecha_Unidad_);

        ImageButton btnEditar = (ImageButton) v.findViewById(R.id.btnHallazgosFecha_Editar);
        btnReporte = (ImageButton) v.findViewById(R.id.btnHallazgosFecha_Reporte);
        ImageButton btnEliminar = (ImageButton) v.findViewById(R.id.btnHallazgosFecha_Eliminar);

        try {

            txtId.setText(String.valueOf(c.getId()));

            // The hallazgo id encodes a date (ddmmyyyy, or dmmyyyy without the leading zero)
            String strFecha = String.valueOf(c.getIdHallazgo());
            // With 8 digits, 12345678 becomes 12-34-5678. Any other length is treated as 7 digits
            // with a dropped leading zero, so 1234567 becomes 01-23-4567. A value under 7 digits
            // throws ArrayIndexOutOfBoundsException and lands in the catch below.
            char[] caracteres = strFecha.toCharArray();
            if (strFecha.length() == 8) {
                txtFecha.setText("" + caracteres[0] + caracteres[1] + "-" + caracteres[2] + caracteres[3] + "-" + caracteres[4] + caracteres[5] + caracteres[6] + caracteres[7]);
            }
            else
            {
                txtFecha.setText("0" + caracteres[0] + "-" + caracteres[1] + caracteres[2] + "-" + caracteres[3] + caracteres[4] + caracteres[5] + caracteres[6]);
            }

            txtID.setText(String.valueOf(c.getIdHallazgo()));
            txtFechaNumero.setText(String.valueOf(c.getIdNumero()));
            txtUnidad.setText(String.valueOf(c.getNoUnidad()));

            // The position goes into the tags so the edit and delete handlers read it from the
            // clicked view, which stays correct after a recycled view is bound to a new row.
            btnEditar.setTag(posicion);
            btnEliminar.setTag(posicion);
        }
        catch (Exception e)
        {
            e.toString();
            // A failure while filling this row shows a toast. The listeners below are still
            // attached, but if the tags were not set, the edit and delete handlers fail when they
            // parse the tag.
            Toast.makeText(mycontext, "Error: " + e.toString(), Toast.LENGTH_LONG).show();
        }

        btnEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    int pos = Integer.parseInt(v.getTag().toString());
                    c = lista.get(pos);

                    Intent i = new Intent(mycontext, cls_hallazgosagregar.class);
                    i.putExtra("PUTEXTRA_HALLAZGO_ACCION", "EDITAR");

                    // The edit screen receives the record only through these Global fields, so
                    // they must be set before startActivity.
                    Global.IDHALLAZGO = c.getIdHallazgo();
                    Global.IDHALLAZGONUMERO = c.getIdNumero();

                    mycontext.startActivity(i);

                } catch (Exception e) {
                    e.toString();
                    Toast.makeText(mycontext, "Error: " + e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });
        btnEliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    int pos = Integer.parseInt(v.getTag().toString());
                    c = lista.get(pos);
                    setId(c.getId());

                    // Copied into a final local so the confirmation callback deletes this record
                    // even if c changes before the user answers.
                    final int intIdEliminar = c.getId();
                    AlertDialog.Builder del = new AlertDialog.Builder(activity);
                    del.setMessage("Seguro que desea eliminar el hallazgo?.");
                    del.setCancelable(false);

                    del.setPositiveButton(mycontext.getResources().getString(R.string.str_ly_adaptadorsemaforodetalle_si), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dao.eliminar(intIdEliminar);
                            // The whole list is reloaded from the dao instead of removing one
                            // item. notifyDataSetChanged then rebinds the visible rows, so their
                            // tags match the new list.
                            lista = dao.verTodos(mycontext);
                            notifyDataSetChanged();
                        }
                    });

                    del.setNegativeButton(mycontext.getResources().getString(R.string.str_ly_adaptadorsemaforodetalle_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    del.show();
                }
                catch (Exception e)
                {
                    e.toString();
                }
            }
        });

        btnReporte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new progress dialog replaces the shared one on every click, even when the user
                // then answers no.
                pbarProgreso = new ProgressDialog(mycontext);

                try
                {
                    int pos = posicion;
                    c = lista.get(pos);
                    setId(c.getId());

                    // Set as soon as the button is pressed, before the user confirms the send.
                    Global.IDFLOTABD = c.getIdFlota();

                    AlertDialog.Builder del = new AlertDialog.Builder(activity);
                    del.setMessage(mycontext.getResources().getString(R.string.str_ly_adaptadorsemaforodetalle_seguro_enviar));
                    del.setCancelable(false);

                    del.setPositiveButton(mycontext.getResources().getString(R.string.str_ly_adaptadorsemaforodetalle_si), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // c may point at another row by now, so it is read again for this one.
                            c = lista.get(pos);
                            // The argument order must match the indexes read in doInBackground.
                            // Positions 0 to 20 are the request fields in the order they are
                            // added, and position 21 is the local id used to mark the record as
                            // sent.
                            new enviarHallazgos().execute(String.valueOf(c.getIdRenovador())
                                    ,String.valueOf(c.getIdFlota())
                                    ,String.valueOf(c.getIdHallazgo())
                                    ,String.valueOf(c.getIdNumero())
                                    ,String.valueOf(c.getFecha())
                                    ,String.valueOf(c.getFoto())
                                    ,String.valueOf(c.getNoUnidad())
                                    ,String.valueOf(c.getPlaca())
                                    ,String.valueOf(c.getPosicion())
                                    ,String.valueOf(c.getLlanta())
                                    ,String.valueOf(c.getLlantaOtro())
                                    ,String.valueOf(c.getSuspension())
                                    ,String.valueOf(c.getSuspensionOtro())
                                    ,String.valueOf(c.getRines())
                                    ,String.valueOf(c.getRinesOtro())
                                    ,String.valueOf(c.getArea())
                                    ,String.valueOf(c.getAreaOtro())
                                    ,String.valueOf(c.getAspectos())
                                    ,String.valueOf(c.getAspectosOtro())
                                    ,String.valueOf(c.getComentariosGenerales())
                                    ,String.valueOf(c.getStatus())
                                    ,String.valueOf(c.getId()));
                        }
                    });

                    del.setNegativeButton(mycontext.getResources().getString(R.string.str_ly_adaptadorsemaforodetalle_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    del.show();
                }
                catch (Exception e)
                {
                    e.toString();
                }
            }
        });

        return v;
    }

    /**
     * Inner class, so it reads mycontext from the adapter that created it. It returns true only
     * when the server replies with a positive number.
     */
    public class enviarHallazgos extends AsyncTask<String, String, Boolean>
    {
        @Override
        protected void onPreExecute() {
            try {
                // Runs on the UI thread before the background work and configures the dialog
                // stored by the report click. Failures are only printed.
                pbarProgreso.setTitle(mycontext.getResources().getString(R.string.str_esperar));
                pbarProgreso.setMessage("Enviando hallazgos.");
                pbarProgreso.setCanceledOnTouchOutside(false);
                pbarProgreso.show();

            } catch (Exception c) {
                System.out.println("Error: " + c);
            }
        }

        @Override
        protected Boolean doInBackground(String... variables) {
            // A new instance is stored in the static field on every run.
            manager = new DBM(mycontext);

            String res = "";
            Boolean boolSecuencia = false;

            // Each index matches an argument position in the execute call. With fewer than 22
            // arguments this throws before the try, outside both catch blocks.
            String strIDRENOVADOR = variables[0].trim();
            String strIDFLOTA = variables[1].trim();
            String strIDHALLAZGO = variables[2].trim();
            String strIDNUMERO = variables[3].trim();
            String strFECHA = variables[4].trim();
            String strFOTO = variables[5].trim();
            String strNOUNIDAD = variables[6].trim();
            String strPLACA = variables[7].trim();
            String strPOSICION = variables[8].trim();
            String strLLANTA = variables[9].trim();

            String strLLANTAOTRO = variables[10].trim();
            String strSUSPENSION = variables[11].trim();
            String strSUSPENSIONOTRO = variables[12].trim();
            String strRINES = variables[13].trim();
            String strRINESOTRO = variables[14].trim();
            String strAREA = variables[15].trim();
            String strAREAOTRO = variables[16].trim();
            String strASPECTOS = variables[17].trim();
            String strASPECTOSOTRO = variables[18].trim();
            String strCOMENTARIOSGENERALES = variables[19].trim();

            String strSTATUS = variables[20].trim();
            String strID = variables[21].trim();

            try {
                // The namespace and SOAP action must match the server's method definition. The
                // endpoint URL comes from Global.WS.
                final String NAMESPACE = "http://tempuri.org/";
                final String URL = Global.WS;
                final String METHOD_NAME = "INSERT_HALLAZGOS_MAX";
                final String SOAP_ACTION = "http://tempuri.org/INSERT_HALLAZGOS_MAX";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                request.addProperty("idrenovador", strIDRENOVADOR.trim());

                request.addProperty("idflota", strIDFLOTA.trim());

                request.addProperty("idhallazgo", strIDHALLAZGO.trim());

                request.addProperty("idnumero", strIDNUMERO.trim());

                request.addProperty("fecha", strFECHA.trim());

                request.addProperty("foto", strFOTO.trim());

                request.addProperty("nounidad", strNOUNIDAD.trim());

                request.addProperty("placa", strPLACA.trim());

                request.addProperty("posicion", strPOSICION.trim());

                request.addProperty("llanta", strLLANTA.trim());

                request.addProperty("llantaotro", strLLANTAOTRO.trim());

                request.addProperty("suspension", strSUSPENSION.trim());

                request.addProperty("suspensionotro", strSUSPENSIONOTRO.trim());

                request.addProperty("rines", strRINES.trim());

                request.addProperty("rinesotro", strRINESOTRO.trim());

                request.addProperty("area", strAREA.trim());

                request.addProperty("areaotro", strAREAOTRO.trim());

                request.addProperty("aspectos", strASPECTOS.trim());

                request.addProperty("aspectosotro", strASPECTOSOTRO.trim());

                request.addProperty("comentariosgenerales", strCOMENTARIOSGENERALES.trim());

                request.addProperty("status", strSTATUS.trim());

                // Builds a SOAP 1.1 envelope. The dotNet flag makes ksoap2 serialize the request
                // in the form that .NET services expect.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE transporte = new HttpTransportSE(URL);
                SoapPrimitive resultado_xml = null;
                try {
                    // Blocking network call. It is allowed here because doInBackground runs off
                    // the UI thread.
                    transporte.call(SOAP_ACTION, envelope);
                    resultado_xml = (SoapPrimitive) envelope.getResponse();
                    // The reply must be a primitive that parses as an integer. A complex reply
                    // fails the cast and a non-numeric one fails parsing, and the inner catch
                    // records either as ERROR.
                    res = resultado_xml.toString();

                    // A positive id means the server stored the record
                    if (Integer.parseInt(res) > 0) {
                        boolSecuencia = true;

                        _daoHallazgosFecha _dao = new _daoHallazgosFecha(mycontext);
                        // The local record is marked as sent only after a positive reply, using
                        // the local id passed at index 21.
                        _dao.enviado(Integer.parseInt(strID));

                        return boolSecuencia;
                    } else {
                        VAR_ERROR = "No se inserto (" + res + ")";
                        return boolSecuencia;
                    }
                } catch (Exception e) {
                    // Network, cast and parse failures end up here, so the task returns false with
                    // the exception text.
                    VAR_ERROR = "ERROR (" + e.toString() + ")";
                    return boolSecuencia;
                }

            } catch (Throwable e) {
                // Catches Throwables that the inner block does not, including Errors. It also sets
                // Global.STATUS_PROCESO for the rest of the app.
                e.printStackTrace();
                e.toString();
                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                VAR_ERROR = "ERROR THROWABLE (" + e.toString() + ")";
            }

            return boolSecuencia;
        }

        @Override
        protected void onPostExecute(Boolean bResult) {
            // Runs on the UI thread and dismisses the shared dialog, even if a later click has
            // already replaced it.
            pbarProgreso.setCanceledOnTouchOutside(true);
            try
            {
                pbarProgreso.dismiss();

                // A false result shows VAR_ERROR, which holds the message from this run's failure.
                if (bResult)
                {
                    pbarProgreso.dismiss();
                    Toast.makeText(mycontext, mycontext.getResources().getString(R.string.str_ly_adaptadorsemaforodetalle_enviado), Toast.LENGTH_LONG).show();
                }
                else
                {
                    pbarProgreso.dismiss();
                    Toast.makeText(mycontext, "Error al enviar Hallazgo al servidor. (" + VAR_ERROR + ")", Toast.LENGTH_LONG).show();
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
                Toast.makeText(mycontext, "Error inesperado: " + e.toString(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
