/*
 * Lists the locally stored analyses, one row per date, and gives each row three buttons: open its
 * units, upload it to a SOAP web service, or delete it locally. Opening a row copies its ids into
 * Global fields before the next screen starts. Sending asks for confirmation, checks the network,
 * then runs the enviarAnalisis task, which reads the fleet, fleet detail, sizes, contacts, vehicle
 * park, units and tires from the local database through DBM and posts each to its own web method
 * in that order. A boolean flag carries success from one stage to the next, Global.IDFLOTABD
 * carries the server fleet id from the first stage to all later requests, and Global._ERROR_GLOBAL
 * keeps the latest error text for the final toast. Deleting removes the row through the dao and
 * reloads the whole list from it.
 */
package com.example.appic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.Connection;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class _AdapterAnalisisFecha extends BaseAdapter
{
    /**
     * Rows shown by the adapter. A delete replaces this reference with the result of
     * dao.verTodos(), so after a delete the adapter no longer points at the list passed to the
     * constructor.
     */
    ArrayList<_eAnalisisFecha> lista;
    /**
     * Scratch field shared by getItem, getItemId, getView and every click handler. Each of them
     * overwrites it, so click handlers re-read their row from the button tag instead of relying on
     * the value left here.
     */
    _eAnalisisFecha item;
    Activity activity;
    /**
     * Holds the id of the row last chosen for deletion, written by the delete handler before its
     * confirmation dialog opens. It stays 0 until a delete is first attempted.
     */
    int id=0;
    /**
     * Data access object that does the local delete and supplies the reloaded list afterwards.
     */
    _daoAnalisisFecha dao;
    /**
     * Context used to start activities, build the progress dialog, read string resources and show
     * toasts. Dialogs, by contrast, are built on activity.
     */
    Context mycontext;
    /**
     * Static database helper, created anew at the start of each doInBackground run and used for
     * every local query in that run.
     */
    private static DBM manager;
    /**
     * Static progress dialog. The send click handler creates it before the task is started, and
     * onPreExecute and onPostExecute then use it, so the task relies on that handler having
     * assigned it first. Each send click replaces the previous reference.
     */
    private static ProgressDialog pbarProgreso;
    public static final String strIdFlotaExtra = "cIdFlota";
    public static final String strFlotaExtra = "cFlota";

    /**
     * Stores the references it is given without copying them. The activity is used to inflate rows
     * and host confirmation dialogs, and cont is used for everything else.
     */
    public _AdapterAnalisisFecha(ArrayList<_eAnalisisFecha> lista, Activity activity, _daoAnalisisFecha dao, Context cont) {
        this.lista = lista;
        this.activity = activity;
        this.dao = dao;
        this.mycontext = cont;
    }

    /**
     * Returns the id recorded by the delete handler, or 0 if no delete has been attempted.
     */
    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id=id;
    }

    @Override
    public int getCount() {
        int lis = 0;
        try{lis = lista.size();} catch (Exception e){}
        return lis;
    }

    @Override
    public Object getItem(int i) {
        item = lista.get(i);
        return null;
    }

    @Override
    public long getItemId(int i) {
        item = lista.get(i);
        return item.getId();
    }

    @Override
    public View getView(final int posicion, View view, ViewGroup parent) {
        View v=view;
        if(v==null)
        {
            LayoutInflater inf=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates without a parent, so the row is not attached here; the list attaches the
            // returned view itself.
            v=inf.inflate(R.layout.ly_analisisfecha_item,null);
        }
        // Current row for this position. The same field is overwritten again when a button is
        // clicked.
        item = lista.get(posicion);
        final TextView txtTitulo=(TextView) v.findViewById(R.id.txt_AnalisisFecha_Analisis);
        final TextView txtNo=(TextView) v.findViewById(R.id.txt_AnalisisFecha_NoAnalisis);
        final TextView txtId=(TextView) v.findViewById(R.id.txt_AnalisisFecha_Id);
        ImageButton btnSeleccionar = (ImageButton)v.findViewById(R.id.btn_AnalisisUnidades_SeleccionarUnidades);
        ImageButton btnEnviar = (ImageButton)v.findViewById(R.id.btn_AnalisisUnidades_Enviar);
        ImageButton btnEliminar = (ImageButton)v.findViewById(R.id.btn_AnalisisUnidades_EliminarUnidades);

        // Any exception while filling the texts or tags is swallowed. The view is still returned
        // and the listeners are still attached.
        try {
            // The id is turned into a String first, because TextView.setText(int) would treat an
            // int as a string resource id.
            txtId.setText(item.getId()+"");
            txtTitulo.setText(item.getFecha());
            // String.valueOf is used for the same reason: a bare int would be looked up as a
            // resource id.
            txtNo.setText(String.valueOf(item.getIdNumeroAnalisis()));
            // The position is stored as an Integer tag. Each click handler converts it with
            // toString and parseInt to find its row in the current list.
            btnSeleccionar.setTag(posicion);
            btnEnviar.setTag(posicion);
            btnEliminar.setTag(posicion);
        } catch (Exception e) {
            e.toString();
        }
        // Open handler. It takes the row from the tag position, writes its analysis id, analysis
        // number and date into Global, and only then starts cls_analisisunidades. No extras go in
        // the Intent, so the next screen reads these values from Global.
        btnSeleccionar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recovers the row position stored by setTag in getView.
                int pos= Integer.parseInt(v.getTag().toString());
                item= lista.get(pos);
                // v: Representa el objeto View en el que has pulsado (el boton)
                final Intent i = new Intent(mycontext, cls_analisisunidades.class);
                // These three Global fields must be set before startActivity, because the intent
                // carries nothing else about the chosen analysis.
                Global.IDANALISIS = item.getIdAnalisis();
                Global.IDNUMEROANALISIS = item.getIdNumeroAnalisis();
                Global.FECHAANALISIS = item.getFecha();

                mycontext.startActivity(i);
            }
        });
        // Send handler. It creates the progress dialog, captures the clicked row, and asks for
        // confirmation. The upload starts only after SI and only when the network check passes.
        btnEnviar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try {
                    // The dialog is created here, before the confirmation, because
                    // enviarAnalisis.onPreExecute configures and shows whatever pbarProgreso holds
                    // at that moment.
                    pbarProgreso = new ProgressDialog(mycontext);
                    int pos= Integer.parseInt(v.getTag().toString());
                    item= lista.get(pos);
                    // Captures the row at click time. The dialog callback runs later, by which
                    // point getView may already have overwritten item.
                    final _eAnalisisFecha elegido = item;
                    final AlertDialog.Builder del=new AlertDialog.Builder(activity);
                    del.setMessage("Esta seguro de envíar el análisis?" );
                    // Not cancelable, so the dialog closes only through SI or NO.
                    del.setCancelable(false);
                    del.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // With no connection the user sees the str_sin_senal toast and no task
                            // is created.
                            if (Utils.EstadoRed(mycontext) == true) {
                                String ID = String.valueOf(elegido.getIdAnalisis());
                                String strFecha = elegido.getFecha();
                                String IDNUMEROANALISIS = String.valueOf(elegido.getIdNumeroAnalisis());
                                // Arguments are passed as strings in the order id, date, number.
                                // doInBackground reads them back as variables[0], variables[1] and
                                // variables[2].
                                new enviarAnalisis().execute(ID,strFecha,IDNUMEROANALISIS);
                            }
                            else
                            {
                                Toast.makeText(mycontext, mycontext.getResources().getString(R.string.str_sin_senal), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    // NO only closes the dialog; nothing is sent.
                    del.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    del.show();
                } catch (Exception ex) {
                    // Failures while building the dialog, such as a bad tag, are reported in a
                    // toast with the exception text.
                    Toast.makeText(mycontext, "Error:" + ex, Toast.LENGTH_LONG).show();
                }
            }
        });

        // Delete handler. It records the row id via setId, asks for confirmation, and on SI
        // deletes locally and reloads the list.
        btnEliminar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try {
                    int pos= Integer.parseInt(v.getTag().toString());
                    item= lista.get(pos);
                    // Stores the chosen row's id so that getId returns it while the confirmation
                    // is open and afterwards.
                    setId(item.getId());
                    // Captured for the same reason as in the send handler: item may change before
                    // SI is pressed.
                    final _eAnalisisFecha elegido = item;
                    final AlertDialog.Builder del=new AlertDialog.Builder(activity);
                    del.setMessage("Esta seguro de eliminar el analisis?." );
                    del.setCancelable(false);
                    del.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The row is identified by four values: renovador, fleet on the
                            // device, analysis id and analysis number. The call runs synchronously
                            // on the UI thread.
                            dao.eliminar(elegido.getIdRenovador(), elegido.getIdFlotaDisp(), elegido.getIdAnalisis(), elegido.getIdNumeroAnalisis());
                            // Reloads every row from the dao instead of removing one entry.
                            // notifyDataSetChanged then redraws all rows, and new tags are stamped
                            // with the new positions.
                            lista=dao.verTodos();
                            notifyDataSetChanged();
                        }
                    });
                    del.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    del.show();
                } catch (Exception ex) {
                    // Exceptions here are dropped without any message to the user.
                    ex.toString();
                }
            }
        });
        return v;
    }
    // TASK ENVIO ANALISIS
    public class enviarAnalisis extends AsyncTask<String,String,Boolean>
    {
        /**
         * Connection field of the task; nothing in doInBackground assigns or reads it.
         */
        private Connection cn=null;
        /**
         * Overall result, assigned only after the unit stage finishes. It stays false when the
         * fleet id is not positive or when no unit rows match, so those runs report failure even
         * if earlier stages succeeded.
         */
        Boolean bResult = false;
        /**
         * Runs on the UI thread before the background work. It sets the texts on the dialog
         * created by the send handler and shows it; if pbarProgreso is null, the exception is only
         * printed.
         */
        protected void onPreExecute() {
            try {
                pbarProgreso.setTitle(mycontext.getResources().getString(R.string.str_esperar));
                pbarProgreso.setMessage(mycontext.getResources().getString(R.string.str_enviando_analisis));
                pbarProgreso.setCanceledOnTouchOutside(false);
                pbarProgreso.show();
            } catch (Exception ex) {
                System.out.println("Error: " + ex);
            }
        }

        /**
         * Runs off the UI thread, because every HttpTransportSE.call blocks on the network. It
         * queries the local tables through DBM and posts each row to a named web method, in this
         * order: fleet, fleet detail, sizes, contacts, vehicle park, then units, with each unit
         * followed by its tires. The boolSecuencia flag decides whether the next stage runs, and
         * the flag left after the last unit becomes the result.
         */
        @Override
        protected Boolean doInBackground(String... variables)
        {
            // Parametros WS
            SoapObject request = null;
            // Separate request, response and transport variables for tires, so a tire call never
            // disturbs the unit request that is still being processed around it.
            SoapObject request_LLANTA = null;
            SoapPrimitive resultado_xml = null;
            SoapPrimitive resultado_xml_LLANTA = null;
            HttpTransportSE transporte;
            HttpTransportSE transporte_LLANTA;
            // Holds the server's reply to the unit insert. That reply is later parsed again as the
            // idUnidad for every tire of the unit.
            String resultTXT="";
            int ID_UNIDAD_INT = 0;

            // Each SOAP action below is this namespace followed by the method name, for example
            // the namespace plus INSERT_FLOTAS.
            final String NAMESPACE = "http://tempuri.org/";
            String SOAP_ACTION;
            String METHOD_NAME;
            // Every stage posts to the same endpoint taken from Global.WS.
            String URL = Global.WS;
            Boolean boolSecuencia = false;
            // Cleared so that the detail toast in onPostExecute shows only an error recorded
            // during this run.
            Global._ERROR_GLOBAL = "";

            int _idanalisis = 0;
            int _numeroanalisis = 0;

            // The three parameters come in the order the send handler passed them: analysis id,
            // date, analysis number.
            String strIDANALISIS = variables[0];
            String strFecha = variables[1];
            String strNUMEROANALISIS = variables[2];
            // A fresh helper on each run, bound to the adapter's context.
            manager = new DBM(mycontext);
            // Starts true so that, when a server fleet id is already stored and the fleet insert
            // is skipped, the detail stage still runs.
            boolSecuencia = true;

            /* PRIMERO SE DEBE PROCEDER A INSERTAR LA FLOTA (TABLA FLOTAS) */
            if(Global.IDFLOTABD == 0)
            {
                // Stage one runs only while no server fleet id is stored. It reads the FLOTA row
                // for the current user and local fleet, with both values placed between quotes in
                // the SQL text.
                String strSQLFlota = " SELECT DISTINCT _id," +
                        "idRenovadorBD," +
                        "Empresa," +
                        "idEstado," +
                        "Ciudad," +
                        "idTipoRuta," +
                        "idEstatus," +
                        "idUsuario," +
                        "FechaRegistro FROM FLOTA " +
                        " WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'"
                        +"    AND _id = '" + Global.IDFLOTA +"'";
                // A null or empty cursor skips this stage. boolSecuencia then stays true but
                // Global.IDFLOTABD stays 0, so every stage guarded by IDFLOTABD > 0 is skipped and
                // the run ends false.
                Cursor Secuencia = manager.RegresaRegistros(strSQLFlota);
                if (Secuencia != null && Secuencia.getCount() > 0)
                {
                    // From the initial before-first position, moveToNext lands on the first row,
                    // the same as moveToFirst would.
                    Secuencia.moveToNext();
                    // Posts each matching FLOTA row. The id of the last successful reply is the
                    // one left in Global.IDFLOTABD.
                    while (!Secuencia.isAfterLast()) {
                        try {
                            String _idrenovador = Secuencia.getString(Secuencia.getColumnIndex("idRenovadorBD"));
                            String _idflotadisp = Secuencia.getString(Secuencia.getColumnIndex("_id"));
                            String _empresa =  Secuencia.getString(Secuencia.getColumnIndex("Empresa"));
                            String _idestado =  Secuencia.getString(Secuencia.getColumnIndex("idEstado"));
                            String _ciudad =  Secuencia.getString(Secuencia.getColumnIndex("Ciudad"));
                            String _idtiporuta =  Secuencia.getString(Secuencia.getColumnIndex("idTipoRuta"));
                            String _idestatus =  Secuencia.getString(Secuencia.getColumnIndex("idEstatus"));
                            String _idusuario =  Secuencia.getString(Secuencia.getColumnIndex("idUsuario"));
                            String _fecharegistro =  Secuencia.getString(Secuencia.getColumnIndex("FechaRegistro"));

                            SOAP_ACTION = "http://tempuri.org/INSERT_FLOTAS";
                            METHOD_NAME = "INSERT_FLOTAS";
                            request = new SoapObject(NAMESPACE, METHOD_NAME);
                            // Numeric columns are stored as text and parsed here. A null or
                            // non-numeric value throws, and the outer Throwable handler records
                            // the error but leaves boolSecuencia unchanged.
                            request.addProperty("idrenovador", Integer.parseInt(_idrenovador));
                            request.addProperty("idflotadisp",Integer.parseInt(_idflotadisp));
                            request.addProperty("empresa",_empresa);
                            request.addProperty("idestado",Integer.parseInt(_idestado));
                            request.addProperty("ciudad",_ciudad);
                            request.addProperty("idtiporuta",Integer.parseInt(_idtiporuta));
                            request.addProperty("idestatus",Integer.parseInt(_idestatus));
                            request.addProperty("idusuario",Integer.parseInt(_idusuario));
                            // The same FechaRegistro value is sent as both fecharegistrodisp and
                            // fecharegistro.
                            request.addProperty("fecharegistrodisp",_fecharegistro);
                            request.addProperty("fecharegistro", _fecharegistro);
                            // SOAP 1.1 envelope. With dotNet set, ksoap2 encodes the parameters in
                            // the style .NET services expect.
                            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                            envelope.dotNet = true;
                            envelope.setOutputSoapObject(request);
                            transporte = new HttpTransportSE(URL);
                            try
                            {
                                transporte.call(SOAP_ACTION, envelope);
                                // The reply is read as a single primitive value and parsed as an
                                // int. A reply of "57" stores 57 in Global.IDFLOTABD, and every
                                // later request then sends 57 as the server fleet id. A reply of
                                // "0" or less sets the flag false, and a non-numeric reply throws
                                // into the handler below.
                                resultado_xml =(SoapPrimitive)envelope.getResponse();
                                String res = resultado_xml.toString();
                                if(Integer.parseInt(res) > 0)
                                {
                                    boolSecuencia = true;
                                    Global.IDFLOTABD = Integer.parseInt(res);
                                }
                                else
                                {
                                    boolSecuencia = false;
                                }
                            }
                            catch(Exception ex) {
                                // A network or parse failure stops the later stages through the
                                // flag and keeps the message for the final toast.
                                boolSecuencia = false;
                                Global._ERROR_GLOBAL = "ERROR FLOTA (1) : " + ex.toString();
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                            t.toString();
                            Global._ERROR_GLOBAL = "ERROR FLOTA (1) : " + t.toString();
                            Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                        }
                        // Advances even after a failure, so the loop always reaches the end of the
                        // cursor.
                        Secuencia.moveToNext();
                    }
                    Secuencia.close();
                }
            }

            /* SEGUNDO SE DEBE PROCEDER A INSERTAR LOS DATOS DE LA FLOTA DE DETALLE (TABLA FLOTA) */
            if(Global.IDFLOTABD > 0)
            {
                if(boolSecuencia == true)
                {
                    // Stage two needs a positive server fleet id and no failure in stage one. It
                    // reads the detail columns from the same FLOTA row that stage one used.
                    String strSQLFlotaDetalle = " SELECT DISTINCT _id," +
                            "idRenovadorBD," +
                            "PesoPromedio," +
                            "idProfundidad," +
                            "idPresion," +
                            "idUtilizacion," +
                            "idContacto," +
                            "ContactoNombre ," +
                            "ContactoEmail," +
                            "ContactoTelefono," +
                            "CascoOriginal," +
                            "PrimerRenovado," +
                            "SegundoRenovado," +
                            "TercerRenovado," +
                            "Reparacion," +
                            "PrecioLlantaNueva ," +
                            "PrecioLlantaRenovada," +
                            "idEstatus," +
                            "idUsuario," +
                            "FechaRegistro FROM FLOTA " +
                            " WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'"
                            +"    AND _id = '" + Global.IDFLOTA +"'";
                    Cursor DetalleSecuencia = manager.RegresaRegistros(strSQLFlotaDetalle);
                    if (DetalleSecuencia != null && DetalleSecuencia.getCount() > 0)
                    {
                        // Positions the cursor on the first row before that row's columns are
                        // read.
                        DetalleSecuencia.moveToFirst();
                        // solo se envía el primer registro del detalle
                        if (!DetalleSecuencia.isAfterLast())
                        {
                            try {
                                // Same rule as stage one: a non-numeric id column throws, and the
                                // Throwable handler records it without changing boolSecuencia.
                                String _idrenovador = DetalleSecuencia.getString(DetalleSecuencia.getColumnIndex("idRenovadorBD"));
                                String _pesopromedio = DetalleSecuencia.getString(DetalleSecuencia.getColumnIndex("PesoPromedio"));
                                String _idprofundidad = DetalleSecuencia.getString(DetalleSecuencia.getColumnIndex("idProfundidad"));
                                String _idpresion = DetalleSecuencia.getString(DetalleSecuencia.getColumnIndex("idPresion"));
                                String _idutilizacion =  DetalleSecuencia.getString(DetalleSecuencia.getColumnIndex("idUtilizacion"));
                                String _idcontacto = DetalleSecuencia.getString(DetalleSecuencia.getColumnIndex("idContacto"));
                                String _contactonombre = DetalleSecuencia.getString(DetalleSecuencia.getColumnIndex("ContactoNombre"));
                                String _contactoemail = DetalleSecuencia.getString(DetalleSecuencia.getColumnIndex("ContactoEmail"));
                                String _contactotelefono = DetalleSecuencia.getString(DetalleSecuencia.getColumnIndex("ContactoTelefono"));
                                String _cascooriginal = DetalleSecuencia.getString(DetalleSecuencia.getColumnIndex("CascoOriginal"));
                                String _primerrenovado = DetalleSecuencia.getString(DetalleSecuencia.getColumnIndex("PrimerRenovado"));
                                String _segundorenovado = DetalleSecuencia.getString(DetalleSecuencia.getColumnIndex("SegundoRenovado"));
                                String _tercerrenovado = DetalleSecuencia.getString(DetalleSecuencia.getColumnIndex("TercerRenovado"));
                                String _reparacion = DetalleSecuencia.getString(DetalleSecuencia.getColumnIndex("Reparacion"));
                                String _preciollantanueva = DetalleSecuencia.getString(DetalleSecuencia.getColumnIndex("PrecioLlantaNueva"));
                                String _preciollantarenovada = DetalleSecuencia.getString(DetalleSecuencia.getColumnIndex("PrecioLlantaRenovada"));
                                String _idestatus = DetalleSecuencia.getString(DetalleSecuencia.getColumnIndex("idEstatus"));
                                String _idusuario = DetalleSecuencia.getString(DetalleSecuencia.getColumnIndex("idUsuario"));
                                String _fecharegistro = DetalleSecuencia.getString(DetalleSecuencia.getColumnIndex("FechaRegistro"));

                                SOAP_ACTION = "http://tempuri.org/INSERT_FLOTAS_DETALLE";
                                METHOD_NAME = "INSERT_FLOTAS_DETALLE";
                                request = new SoapObject(NAMESPACE, METHOD_NAME);
                                request.addProperty("idrenovador",Integer.parseInt(_idrenovador));
                                // idflota carries the server id from stage one and idflotadisp the
                                // local fleet id. idpila and numeroestudio are sent as 0 in this
                                // stage.
                                request.addProperty("idflota",Global.IDFLOTABD);
                                request.addProperty("idflotadisp",Global.IDFLOTA);
                                request.addProperty("idpila",0);
                                request.addProperty("numeroestudio",0);
                                request.addProperty("pesopromedio",_pesopromedio);
                                request.addProperty("idprofundidad",Integer.parseInt(_idprofundidad));
                                request.addProperty("idpresion",Integer.parseInt(_idpresion));
                                request.addProperty("idutilizacion",Integer.parseInt(_idutilizacion));
                                request.addProperty("idcontacto",Integer.parseInt(_idcontacto));
                                request.addProperty("contactonombre",_contactonombre);
                                request.addProperty("contactoemail",_contactoemail);
                                request.addProperty("contactotelefono",_contactotelefono);
                                request.addProperty("cascooriginal",_cascooriginal);
                                request.addProperty("primerrenovado",_primerrenovado);
                                request.addProperty("segundorenovado",_segundorenovado);
                                request.addProperty("tercerrenovado",_tercerrenovado);
                                request.addProperty("reparacion",_reparacion);
                                request.addProperty("preciollantanueva",_preciollantanueva);
                                request.addProperty("preciollantarenovada",_preciollantarenovada);
                                request.addProperty("idestatus",Integer.parseInt(_idestatus));
                                request.addProperty("idusuario",Integer.parseInt(_idusuario));
                                request.addProperty("fecharegistrodisp",_fecharegistro);
                                request.addProperty("fecharegistro", _fecharegistro);
                                // Fixed values sent with every detail insert.
                                request.addProperty("estadopila", "COMPLETA");
                                request.addProperty("cantidadir", "0");
                                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                envelope.dotNet = true;
                                envelope.setOutputSoapObject(request);
                                transporte = new HttpTransportSE(URL);
                                try
                                {
                                    transporte.call(SOAP_ACTION, envelope);
                                    resultado_xml =(SoapPrimitive)envelope.getResponse();
                                    String res = resultado_xml.toString();
                                    // A positive reply sets the flag true. A non-positive reply
                                    // has no else branch, so the flag keeps its earlier value;
                                    // only an exception turns it false here.
                                    if(Integer.parseInt(res) > 0)
                                    {
                                        boolSecuencia = true;
                                    }
                                }
                                catch(Exception ex) {
                                    boolSecuencia = false;
                                    Global._ERROR_GLOBAL = "ERROR DETALLE (1) : " + ex.toString();
                                }
                            } catch (Throwable t) {
                                t.printStackTrace();
                                t.toString();
                                Global._ERROR_GLOBAL = "ERROR DETALLE (2) : " + t.toString();
                                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                            }
                            DetalleSecuencia.moveToNext();
                        }
                        DetalleSecuencia.close();
                    }
                }

                /* TERCERO SE DEBE PROCEDER A INSERTAR LAS MEDIDAS DE LA FLOTA (EN CASO DE QUE EXISTAN) (TABLA FLOTA_MEDIDA) */
                if(boolSecuencia == true)
                {
                    // Stage three runs only when stage two did not fail. It selects the size rows
                    // for this fleet, filtering on idFlota rather than _id.
                    String strSQLFlotaMedidas = " SELECT DISTINCT _id," +
                            "idRenovadorBD," +
                            "idFlotaBD," +
                            "idFlota," +
                            "idMedidaLlanta," +
                            "idTipoLlanta," +
                            "idPosicionLlanta," +
                            "Precio," +
                            "Profundidad," +
                            "Retiro," +
                            "Preciomm," +
                            "idEstatus," +
                            "idUsuario FROM FLOTA_MEDIDAS " +
                            " WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'"
                            +"    AND idFlota = '" + Global.IDFLOTA +"'";
                    Cursor MedidasSecuencia = manager.RegresaRegistros(strSQLFlotaMedidas);
                    if (MedidasSecuencia != null && MedidasSecuencia.getCount() > 0)
                    {
                        // Moves from before-first onto the first row, then loops until the cursor
                        // is past the last row.
                        MedidasSecuencia.moveToNext();
                        while (!MedidasSecuencia.isAfterLast())
                        {
                            try {
                                String _idrenovador = MedidasSecuencia.getString(MedidasSecuencia.getColumnIndex("idRenovadorBD"));
                                String _idflota = MedidasSecuencia.getString(MedidasSecuencia.getColumnIndex("idFlota"));
                                String _idmedidallanta = MedidasSecuencia.getString(MedidasSecuencia.getColumnIndex("idMedidaLlanta"));

                                String _idtipollanta =  MedidasSecuencia.getString(MedidasSecuencia.getColumnIndex("idTipoLlanta"));
                                String _idposicionllanta =  MedidasSecuencia.getString(MedidasSecuencia.getColumnIndex("idPosicionLlanta"));
                                String _precio =  MedidasSecuencia.getString(MedidasSecuencia.getColumnIndex("Precio"));
                                String _profundidad =  MedidasSecuencia.getString(MedidasSecuencia.getColumnIndex("Profundidad"));
                                String _retiro = MedidasSecuencia.getString(MedidasSecuencia.getColumnIndex("Retiro"));
                                String _preciomm = MedidasSecuencia.getString(MedidasSecuencia.getColumnIndex("Preciomm"));
                                String _idestatus = MedidasSecuencia.getString(MedidasSecuencia.getColumnIndex("idEstatus"));
                                String _idusuario = MedidasSecuencia.getString(MedidasSecuencia.getColumnIndex("idUsuario"));
                                String _idmedidadisp = MedidasSecuencia.getString(MedidasSecuencia.getColumnIndex("_id"));

                                SOAP_ACTION = "http://tempuri.org/INSERT_FLOTAS_MEDIDAS";
                                METHOD_NAME = "INSERT_FLOTAS_MEDIDAS";
                                request = new SoapObject(NAMESPACE, METHOD_NAME);
                                request.addProperty("idrenovador",Integer.parseInt(_idrenovador));
                                request.addProperty("idflota",Global.IDFLOTABD);
                                // The local fleet id from the row goes to idflotadisp, and the
                                // row's own _id goes to idmedidadisp, so each size sent carries
                                // its device-side id.
                                request.addProperty("idflotadisp",Integer.parseInt(_idflota));
                                request.addProperty("idpila",0);
                                request.addProperty("numeroestudio",0);
                                request.addProperty("idmedidallanta",_idmedidallanta);
                                request.addProperty("idtipollanta",Integer.parseInt(_idtipollanta));
                                request.addProperty("idposicionllanta",Integer.parseInt(_idposicionllanta));
                                request.addProperty("precio",_precio);
                                request.addProperty("profundidad",Integer.parseInt(_profundidad));
                                request.addProperty("retiro",_retiro);
                                request.addProperty("preciomm",_preciomm);
                                // In this stage idestatus is sent as the raw text from the column,
                                // unlike the other stages, which parse it to an int.
                                request.addProperty("idestatus",_idestatus);
                                request.addProperty("idusuario",Integer.parseInt(_idusuario));
                                request.addProperty("idmedidadisp",Integer.parseInt(_idmedidadisp));

                                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                envelope.dotNet = true;
                                envelope.setOutputSoapObject(request);
                                transporte = new HttpTransportSE(URL);
                                try
                                {
                                    transporte.call(SOAP_ACTION, envelope);
                                    resultado_xml =(SoapPrimitive)envelope.getResponse();
                                    String res = resultado_xml.toString();
                                    // la respuesta solo se valida como numérica; no altera la secuencia
                                    Integer.parseInt(res);
                                }
                                catch(Exception ex) {
                                    // A failed size insert only records the message. It does not
                                    // change the flag, and contacts are sent next regardless.
                                    Global._ERROR_GLOBAL = "ERROR MEDIDAS (1) : " + ex.toString();
                                }
                            } catch (Throwable t) {
                                t.printStackTrace();
                                t.toString();
                                Global._ERROR_GLOBAL = "ERROR MEDIDAS (2) : " + t.toString();
                                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                            }
                            MedidasSecuencia.moveToNext();
                        }
                        MedidasSecuencia.close();
                    }
                }

                /* CUARTO SE DEBE PROCEDER A INSERTAR LOS CONTACTOS DE LA FLOTA  (EN CASO DE QUE EXISTAN) (TABLA FLOTA_CONTACTOS) */
                // los contactos se envían siempre; la secuencia se reinicia aquí
                boolSecuencia = true;
                if(boolSecuencia == true)
                {
                    // Selects the contact rows of this fleet for the current user. An empty result
                    // leaves the flag true from the reset above.
                    String strSQLFlotaContactos = " SELECT DISTINCT _id," +
                            "idRenovadorBD," +
                            "idFlotaBD," +
                            "idFlota," +
                            "idContacto," +
                            "Nombre," +
                            "Email," +
                            "Telefono," +
                            "Puesto," +
                            "idEstatus," +
                            "idUsuario FROM FLOTA_CONTACTOS " +
                            " WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'"
                            +"    AND idFlota = '" + Global.IDFLOTA +"'";
                    Cursor ContactosSecuencia = manager.RegresaRegistros(strSQLFlotaContactos);
                    if (ContactosSecuencia != null && ContactosSecuencia.getCount() > 0)
                    {
                        // Moves from before-first onto the first contact row, then loops until
                        // past the last.
                        ContactosSecuencia.moveToNext();
                        while (!ContactosSecuencia.isAfterLast())
                        {
                            try {
                                String _idrenovador = ContactosSecuencia.getString(ContactosSecuencia.getColumnIndex("idRenovadorBD"));
                                String _idflota = ContactosSecuencia.getString(ContactosSecuencia.getColumnIndex("idFlota"));

                                String _idcontacto =  ContactosSecuencia.getString(ContactosSecuencia.getColumnIndex("idContacto"));
                                String _nombre =  ContactosSecuencia.getString(ContactosSecuencia.getColumnIndex("Nombre"));
                                String _email =  ContactosSecuencia.getString(ContactosSecuencia.getColumnIndex("Email"));
                                String _telefono =  ContactosSecuencia.getString(ContactosSecuencia.getColumnIndex("Telefono"));
                                String _puesto = ContactosSecuencia.getString(ContactosSecuencia.getColumnIndex("Puesto"));
                                String _idestatus = ContactosSecuencia.getString(ContactosSecuencia.getColumnIndex("idEstatus"));
                                String _idusuario = ContactosSecuencia.getString(ContactosSecuencia.getColumnIndex("idUsuario"));

                                SOAP_ACTION = "http://tempuri.org/INSERT_FLOTAS_CONTACTOS";
                                METHOD_NAME = "INSERT_FLOTAS_CONTACTOS";
                                request = new SoapObject(NAMESPACE, METHOD_NAME);
                                request.addProperty("idrenovador",Integer.parseInt(_idrenovador));
                                // Contacts are linked to the server fleet id through idflota and
                                // to the local fleet through idflotadisp.
                                request.addProperty("idflota",Global.IDFLOTABD);
                                request.addProperty("idflotadisp",Integer.parseInt(_idflota));
                                request.addProperty("idpila",0);
                                request.addProperty("numeroestudio",0);
                                request.addProperty("idcontacto",Integer.parseInt(_idcontacto));

                                // el valor vacío de SOAP (anyType{}) se envía como cadena vacía
                                if (_nombre.trim().equals("anyType{}")) { _nombre = ""; }
                                request.addProperty("nombre",_nombre);

                                if (_email.trim().equals("anyType{}")) { _email = ""; }
                                request.addProperty("email",_email);

                                if (_telefono.trim().equals("anyType{}")) { _telefono = ""; }
                                request.addProperty("telefono",_telefono);

                                if (_puesto.trim().equals("anyType{}")) { _puesto = ""; }
                                request.addProperty("puesto",_puesto);

                                request.addProperty("idestatus",Integer.parseInt(_idestatus));
                                request.addProperty("idusuario",Integer.parseInt(_idusuario));

                                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                envelope.dotNet = true;
                                envelope.setOutputSoapObject(request);
                                transporte = new HttpTransportSE(URL);
                                try
                                {
                                    transporte.call(SOAP_ACTION, envelope);
                                    resultado_xml =(SoapPrimitive)envelope.getResponse();
                                    String res = resultado_xml.toString();
                                    // Each contact overwrites the flag, so only the last contact
                                    // decides whether stage five runs. With three contacts where
                                    // the second fails and the third returns 9, the flag ends
                                    // true.
                                    if(Integer.parseInt(res) > 0)
                                    {
                                        boolSecuencia = true;
                                    }
                                    else
                                    {
                                        boolSecuencia = false;
                                    }
                                }
                                catch(Exception ex) {
                                    boolSecuencia = false;
                                    Global._ERROR_GLOBAL = "ERROR CONTACTO (1) : " + ex.toString();
                                }
                            } catch (Throwable t) {
                                t.printStackTrace();
                                t.toString();
                                Global._ERROR_GLOBAL = "ERROR CONTACTO (2) : " + t.toString();
                                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                            }
                            ContactosSecuencia.moveToNext();
                        }
                        ContactosSecuencia.close();
                    }
                }

                /* QUINTO SE DEBE PROCEDER A INSERTAR LAS UNIDADES DE LA FLOTA (EN CASO DE QUE EXISTAN) (TABLA FLOTA_PARQUEVEHICULAR) */
                if(boolSecuencia == true)
                {
                    // Stage five, the vehicle park. The whole stage sits in an extra try, so a
                    // failing query only records an error message and does not change the flag.
                    try {
                        String strSQLFlotaVehiculos = " SELECT DISTINCT _id," +
                                "idRenovadorBD," +
                                "idFlotaBD," +
                                "idFlota," +
                                "idParqueVehicular," +
                                "Nivel," +
                                "Direccion," +
                                "Traccion," +
                                "EjeLibre," +
                                "Cantidad," +
                                "KmxMes," +
                                "idEstatus FROM FLOTA_PARQUEVEHICULAR " +
                                " WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'"
                                + "    AND idFlota = '" + Global.IDFLOTA + "'";

                        Cursor VehiculosSecuencia = manager.RegresaRegistros(strSQLFlotaVehiculos);
                        if (VehiculosSecuencia != null && VehiculosSecuencia.getCount() > 0) {
                            // Starts at the first row and posts every vehicle park row of this
                            // fleet.
                            VehiculosSecuencia.moveToFirst();
                            while (!VehiculosSecuencia.isAfterLast()) {
                                try {
                                    String _idrenovador = VehiculosSecuencia.getString(VehiculosSecuencia.getColumnIndex("idRenovadorBD"));
                                    String _idflota = VehiculosSecuencia.getString(VehiculosSecuencia.getColumnIndex("idFlota"));
                                    String _idparquevehicular = VehiculosSecuencia.getString(VehiculosSecuencia.getColumnIndex("idParqueVehicular"));
                                    String _nivel = VehiculosSecuencia.getString(VehiculosSecuencia.getColumnIndex("Nivel"));
                                    String _direccion = VehiculosSecuencia.getString(VehiculosSecuencia.getColumnIndex("Direccion"));
                                    String _traccion = VehiculosSecuencia.getString(VehiculosSecuencia.getColumnIndex("Traccion"));
                                    String _ejelibre = VehiculosSecuencia.getString(VehiculosSecuencia.getColumnIndex("EjeLibre"));
                                    String _cantidad = VehiculosSecuencia.getString(VehiculosSecuencia.getColumnIndex("Cantidad"));
                                    String _kmxmes = VehiculosSecuencia.getString(VehiculosSecuencia.getColumnIndex("KmxMes"));
                                    String _idestatus = VehiculosSecuencia.getString(VehiculosSecuencia.getColumnIndex("idEstatus"));
                                    String _idparquedisp = VehiculosSecuencia.getString(VehiculosSecuencia.getColumnIndex("_id"));

                                    // This stage builds its own action, URL, namespace, request
                                    // and transport, with the same values used by the other
                                    // stages.
                                    String SOAP_ACTION_PARQUE = "http://tempuri.org/INSERT_FLOTAS_PARQUEVEHICULAR";
                                    String METHOD_NAME_PARQUE = "INSERT_FLOTAS_PARQUEVEHICULAR";
                                    String URL_PARQUE = Global.WS;
                                    String NAMESPACE_PARQUE = "http://tempuri.org/";
                                    SoapObject request_PARQUE = new SoapObject(NAMESPACE_PARQUE, METHOD_NAME_PARQUE);
                                    request_PARQUE.addProperty("idrenovador", Integer.parseInt(_idrenovador));
                                    request_PARQUE.addProperty("idflotabd", Global.IDFLOTABD);
                                    request_PARQUE.addProperty("idflotadisp", Integer.parseInt(_idflota));
                                    // Unlike the earlier stages, which send 0, here idpila and
                                    // numeroestudio carry the analysis id and number strings
                                    // passed to execute.
                                    request_PARQUE.addProperty("idpila", strIDANALISIS);
                                    request_PARQUE.addProperty("numeroestudio", strNUMEROANALISIS);
                                    request_PARQUE.addProperty("idparquevehicular", Integer.parseInt(_idparquevehicular));
                                    request_PARQUE.addProperty("nivel", Integer.parseInt(_nivel));
                                    request_PARQUE.addProperty("direccion", Integer.parseInt(_direccion));
                                    request_PARQUE.addProperty("traccion", Integer.parseInt(_traccion));
                                    request_PARQUE.addProperty("ejelibre", Integer.parseInt(_ejelibre));
                                    request_PARQUE.addProperty("cantidad", Integer.parseInt(_cantidad));
                                    request_PARQUE.addProperty("kmxmes", Integer.parseInt(_kmxmes));
                                    request_PARQUE.addProperty("idestatus", Integer.parseInt(_idestatus));
                                    // The row's own _id is sent as idparquedisp so the server
                                    // receives the device-side id.
                                    request_PARQUE.addProperty("idparquedisp", Integer.parseInt(_idparquedisp));
                                    SoapSerializationEnvelope envelope_PARQUE = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                    envelope_PARQUE.dotNet = true;
                                    envelope_PARQUE.setOutputSoapObject(request_PARQUE);
                                    HttpTransportSE transporte_PARQUE = new HttpTransportSE(URL_PARQUE);

                                    try {
                                        transporte_PARQUE.call(SOAP_ACTION_PARQUE, envelope_PARQUE);
                                        resultado_xml = (SoapPrimitive) envelope_PARQUE.getResponse();
                                        String res = resultado_xml.toString();
                                        // As with contacts, each row overwrites the flag, so the
                                        // last vehicle park row decides the value carried forward.
                                        if (Integer.parseInt(res) > 0) {
                                            boolSecuencia = true;
                                        } else {
                                            boolSecuencia = false;
                                        }
                                    } catch (Exception ex) {
                                        boolSecuencia = false;
                                        Global._ERROR_GLOBAL = "ERROR PARQUE (1) : " + ex.toString();
                                    }
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                    t.toString();
                                    Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                    Global._ERROR_GLOBAL = "ERROR PARQUE (1) : " + t.toString();
                                }
                                VehiculosSecuencia.moveToNext();
                            }
                            VehiculosSecuencia.close();
                        }
                    } catch (Exception ex) {
                        ex.toString();
                        Global._ERROR_GLOBAL = "ERROR PARQUE (1) : " + ex.toString();
                    }
                }

                //Verificar si existe el análisis para la flota específica
                String strSQLAnalisisFlota = "  SELECT  SD._id," +
                        "SD.IdRenovador," +
                        "SD.idFlota," +
                        " SD.idFlotaDisp," +
                        " SD.idTaller," +
                        " SD.Fecha," +
                        " SD.noUnidad," +
                        " SD.Matricula," +
                        " SD.idMarca," +
                        " SD.idTipoUnidad," +
                        " SD.idTipoEje," +
                        " SD.Kilometraje," +
                        " SD.idEstatus," +
                        " SD.idAnalisis," +
                        " SD.idNumeroAnalisis," +
                        " SD.direccion," +
                        " SD.traccion," +
                        " SD.ejelibre                      FROM ANALISIS_UNIDADES SD                       WHERE SD.IdRenovador =" + Global.IDUSUARIO +
                        "  AND SD.idFlotaDisp=" + Global.IDFLOTA +
                        " AND SD.idEstatus<>2" +
                        " AND SD.idTaller=" + Global.IDTALLER +
                        "                     AND idAnalisis=" + strIDANALISIS  +
                        " AND idNumeroAnalisis=" + strNUMEROANALISIS  +
                        "                     ORDER BY SD._id ASC ";

                Cursor AnalisisSecuencia = manager.RegresaRegistros(strSQLAnalisisFlota);

                // With no matching units, bResult is never assigned, so the task returns false.
                if (AnalisisSecuencia != null && AnalisisSecuencia.getCount() > 0)
                {
                    // Moves from before-first onto the first unit row, then loops over each unit
                    // in ascending _id order.
                    AnalisisSecuencia.moveToNext();
                    while (!AnalisisSecuencia.isAfterLast()) {
                        try {
                            URL = Global.WS;
                            METHOD_NAME = "INSERT_ANALISIS_FLOTA";
                            SOAP_ACTION = "http://tempuri.org/INSERT_ANALISIS_FLOTA";

                            request = new SoapObject(NAMESPACE, METHOD_NAME);
                            // Unlike the earlier stages, which use the renovador stored in each
                            // row, the unit request takes renovador and fleet ids from Global. The
                            // local unit _id is sent as idtallerpatio.
                            request.addProperty("idrenovador", Global.IDUSUARIO);
                            request.addProperty("idflota",Global.IDFLOTABD);
                            request.addProperty("idflotadisp", Global.IDFLOTA);
                            request.addProperty("idtallerpatio",AnalisisSecuencia.getString(AnalisisSecuencia.getColumnIndex("_id")));

                            // The unit's analysis id and number are kept so that every tire of
                            // this unit is sent with the same pair.
                            _idanalisis = AnalisisSecuencia.getInt(AnalisisSecuencia.getColumnIndex("idAnalisis"));
                            _numeroanalisis = AnalisisSecuencia.getInt(AnalisisSecuencia.getColumnIndex("idNumeroAnalisis"));

                            // The local unit id, used below to select this unit's tires.
                            String _ID = AnalisisSecuencia.getString(AnalisisSecuencia.getColumnIndex("_id"));
                            String _noUnidad = AnalisisSecuencia.getString(AnalisisSecuencia.getColumnIndex("noUnidad"));

                            request.addProperty("fecha", AnalisisSecuencia.getString(AnalisisSecuencia.getColumnIndex("fecha")));
                            request.addProperty("nounidad", AnalisisSecuencia.getString(AnalisisSecuencia.getColumnIndex("noUnidad")));
                            request.addProperty("matricula",AnalisisSecuencia.getString(AnalisisSecuencia.getColumnIndex("matricula")));
                            request.addProperty("marca",AnalisisSecuencia.getString(AnalisisSecuencia.getColumnIndex("idMarca")));
                            request.addProperty("tipovehiculo",AnalisisSecuencia.getString(AnalisisSecuencia.getColumnIndex("idTipoUnidad")));
                            request.addProperty("tipoeje",AnalisisSecuencia.getString(AnalisisSecuencia.getColumnIndex("idTipoEje")));
                            request.addProperty("kilometraje",AnalisisSecuencia.getString(AnalisisSecuencia.getColumnIndex("kilometraje")));

                            request.addProperty("idestatus",AnalisisSecuencia.getString(AnalisisSecuencia.getColumnIndex("idEstatus")));
                            request.addProperty("idanalisis",AnalisisSecuencia.getString(AnalisisSecuencia.getColumnIndex("idAnalisis")));
                            request.addProperty("numeroanalisis",AnalisisSecuencia.getString(AnalisisSecuencia.getColumnIndex("idNumeroAnalisis")));

                            request.addProperty("direccion",AnalisisSecuencia.getString(AnalisisSecuencia.getColumnIndex("direccion")));
                            request.addProperty("traccion",AnalisisSecuencia.getString(AnalisisSecuencia.getColumnIndex("traccion")));
                            request.addProperty("ejelibre",AnalisisSecuencia.getString(AnalisisSecuencia.getColumnIndex("ejelibre")));

                            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                            envelope.dotNet = true;
                            envelope.setOutputSoapObject(request);
                            transporte = new HttpTransportSE(URL);
                            try {
                                transporte.call(SOAP_ACTION, envelope);
                                resultado_xml = (SoapPrimitive) envelope.getResponse();
                                resultTXT = resultado_xml.toString();
                                // A positive reply is the server id of the inserted unit, and only
                                // then are its tires sent. For example, a reply of "812" makes
                                // every tire of this unit go out with idUnidad 812. A non-positive
                                // reply sets the flag false and skips the tires.
                                if (Integer.parseInt(resultTXT) > 0) {
                                    boolSecuencia = true;

                                    // Selects this unit's tires by their local idUnidad, excluding
                                    // idEstatus 2.
                                    String strSQLAnalisisLlantas = " SELECT distinct *                      FROM ANALISIS_LLANTAS                      WHERE idRenovador =" + Global.IDUSUARIO +
                                            "  AND idFlotaDisp=" + Global.IDFLOTA +
                                            " AND idEstatus<>2                      AND idUnidad=" + _ID +
                                            "                     ORDER BY _id ASC ";

                                    Cursor AnalisisLlantas = manager.RegresaRegistros(strSQLAnalisisLlantas);
                                    if (AnalisisLlantas != null && AnalisisLlantas.getCount() > 0) {
                                        // Moves onto the first tire row and posts each tire in
                                        // ascending _id order.
                                        AnalisisLlantas.moveToNext();
                                        while (!AnalisisLlantas.isAfterLast())
                                        {
                                            try {
                                                // VERSION DE WS 2
                                                String METHOD_NAME_LLANTA = "INSERT_ANALISIS_FLOTA_LLANTA2";
                                                String SOAP_ACTION_LLANTA = "http://tempuri.org/INSERT_ANALISIS_FLOTA_LLANTA2";
                                                // Builds the tire request for the
                                                // INSERT_ANALISIS_FLOTA_LLANTA2 method, using the
                                                // same namespace and URL as the unit call.
                                                request_LLANTA = new SoapObject(NAMESPACE, METHOD_NAME_LLANTA);
                                                request_LLANTA.addProperty("idRenovador", Global.IDUSUARIO);
                                                request_LLANTA.addProperty("idFlota", Global.IDFLOTABD);
                                                request_LLANTA.addProperty("idFlotaDisp", Global.IDFLOTA);
                                                // The tire request always sends 0 for idTaller.
                                                request_LLANTA.addProperty("idTaller", 0);
                                                // Parsed again for each tire from the same unit
                                                // reply, so every tire of a unit gets the same
                                                // idUnidad.
                                                ID_UNIDAD_INT = Integer.parseInt(resultTXT);
                                                request_LLANTA.addProperty("idUnidad", ID_UNIDAD_INT);
                                                // The property name and the column name are the same
                                                // string here. Renaming either the local column or
                                                // the service parameter breaks this lookup.
                                                request_LLANTA.addProperty("Psicion", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("Psicion"))));
                                                request_LLANTA.addProperty("Marca", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("Marca"))));
                                                request_LLANTA.addProperty("idMedida", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("idMedida"))));
                                                request_LLANTA.addProperty("TipoConstruccion", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("TipoConstruccion"))));
                                                request_LLANTA.addProperty("TipoLlanta", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("TipoLlanta"))));
                                                request_LLANTA.addProperty("MarcaRenovado", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("MarcaRenovado"))));
                                                // Diseno is sent as text, while the other tire
                                                // columns are parsed to ints. Any null or
                                                // non-numeric value throws, the ex2 handler marks
                                                // the run false, and that tire is skipped.
                                                request_LLANTA.addProperty("Diseno", AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("Diseno")));
                                                request_LLANTA.addProperty("PisoRemanente", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("PisoRemanente"))));
                                                request_LLANTA.addProperty("PresionMedida", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("PresionMedida"))));
                                                request_LLANTA.addProperty("Presion", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("Presion"))));
                                                request_LLANTA.addProperty("ValvulaTapo", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("ValvulaTapo"))));
                                                request_LLANTA.addProperty("ValvulaDanada", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("ValvulaDanada"))));
                                                request_LLANTA.addProperty("ValvulaInaccesible", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("ValvulaInaccesible"))));
                                                request_LLANTA.addProperty("FaltanteTuercas", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("FaltanteTuercas"))));
                                                request_LLANTA.addProperty("FaltanteBirlos", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("FaltanteBirlos"))));
                                                request_LLANTA.addProperty("FaltanteCapuchones", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("FaltanteCapuchones"))));
                                                request_LLANTA.addProperty("DualPiso", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("DualPiso"))));
                                                request_LLANTA.addProperty("DualRadConv", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("DualRadConv"))));
                                                request_LLANTA.addProperty("DualDifProfundidad", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("DualDifProfundidad"))));
                                                request_LLANTA.addProperty("DualDifMedida", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("DualDifMedida"))));
                                                request_LLANTA.addProperty("DualDifMarca", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("DualDifMarca"))));
                                                request_LLANTA.addProperty("DualDifPresion", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("DualDifPresion"))));
                                                request_LLANTA.addProperty("DualOriginalRenovado", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("DualOriginalRenovado"))));
                                                request_LLANTA.addProperty("LlantaAplicacionNoRecomendada", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("LlantaAplicacionNoRecomendada"))));
                                                request_LLANTA.addProperty("LlantaParaRenovar", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("LlantaParaRenovar"))));
                                                request_LLANTA.addProperty("LlantaProximaRenovar", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("LlantaProximaRenovar"))));
                                                request_LLANTA.addProperty("LlantaAmarron", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("LlantaAmarron"))));
                                                request_LLANTA.addProperty("LlantaUsoExcesivo", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("LlantaUsoExcesivo"))));
                                                request_LLANTA.addProperty("LlantaDesgasteAlineacion", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("LlantaDesgasteAlineacion"))));
                                                request_LLANTA.addProperty("LlantaDesgasteSuspension", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("LlantaDesgasteSuspension"))));
                                                request_LLANTA.addProperty("LlantaDesgasteOtro", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("LlantaDesgasteOtro"))));
                                                request_LLANTA.addProperty("LlantaArrastreLateral", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("LlantaArrastreLateral"))));
                                                request_LLANTA.addProperty("DanoIrreparable", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("DanoIrreparable"))));
                                                request_LLANTA.addProperty("DanoRepararCorona", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("DanoRepararCorona"))));
                                                request_LLANTA.addProperty("DanoRepararCostado", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("DanoRepararCostado"))));
                                                request_LLANTA.addProperty("DanoRepararHombro", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("DanoRepararHombro"))));
                                                request_LLANTA.addProperty("RinesEspaciamiento", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("RinesEspaciamiento"))));
                                                request_LLANTA.addProperty("RinesDanado", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("RinesDanado"))));
                                                request_LLANTA.addProperty("DiferenciaPresion", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("DiferenciaPresion"))));
                                                request_LLANTA.addProperty("IdEstatus", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("IdEstatus"))));
                                                request_LLANTA.addProperty("IdTipoEje", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("IdTipoEje"))));
                                                request_LLANTA.addProperty("Kilometraje", Integer.parseInt(AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("Kilometraje"))));
                                                // These values come from the unit row, not the tire
                                                // row, and are the same for every tire of one unit.
                                                request_LLANTA.addProperty("idanalisis", _idanalisis);
                                                request_LLANTA.addProperty("numeroanalisis", _numeroanalisis);
                                                // NoEconomico is sent as the raw text from the
                                                // column.
                                                request_LLANTA.addProperty("noeconomico",AnalisisLlantas.getString(AnalisisLlantas.getColumnIndex("NoEconomico")));

                                                SoapSerializationEnvelope envelope_LLANTA = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                                envelope_LLANTA.dotNet = true;
                                                envelope_LLANTA.setOutputSoapObject(request_LLANTA);
                                                transporte_LLANTA = new HttpTransportSE(URL);
                                                try {
                                                    transporte_LLANTA.call(SOAP_ACTION_LLANTA, envelope_LLANTA);
                                                    resultado_xml_LLANTA = (SoapPrimitive) envelope_LLANTA.getResponse();
                                                    String res_LLANTA = resultado_xml_LLANTA.toString();
                                                    // Each tire overwrites the flag, so after a unit the
                                                    // flag reflects its last tire, not all of them.
                                                    if (Integer.parseInt(res_LLANTA) > 0) {
                                                        boolSecuencia = true;
                                                    } else {
                                                        boolSecuencia = false;
                                                    }
                                                } catch (Exception ex3) {
                                                    // A transport or parse failure for one tire records
                                                    // the error and marks the connection status, then
                                                    // the loop continues with the next tire.
                                                    boolSecuencia = false;
                                                    ex3.printStackTrace();
                                                    ex3.toString();
                                                    Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                                    Global._ERROR_GLOBAL = "ERROR (4) : " + ex3.toString();
                                                }
                                            } catch (Exception ex2) {
                                                boolSecuencia = false;
                                                ex2.printStackTrace();
                                                ex2.toString();
                                                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                                Global._ERROR_GLOBAL = "ERROR (5) : " + ex2.toString();
                                            }
                                            // Advances after both success and failure, so one bad
                                            // tire does not stop the loop.
                                            AnalisisLlantas.moveToNext();
                                        }
                                        AnalisisLlantas.close();
                                    }
                                } else {
                                    // A non-positive unit reply marks the flag false; its tires
                                    // are not queried.
                                    boolSecuencia = false;
                                }
                            } catch (Exception ex) {
                                boolSecuencia = false;
                                Global._ERROR_GLOBAL = "ERROR (6) : " + ex.toString();
                            }
                        } catch (Throwable t) {
                            boolSecuencia = false;
                            t.printStackTrace();
                            t.toString();
                            Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                            Global._ERROR_GLOBAL = "ERROR (7) : " + t.toString();
                        }
                        // Moves to the next unit even after a failure, so later units are still
                        // sent.
                        AnalisisSecuencia.moveToNext();
                    }
                    AnalisisSecuencia.close();
                    // The result is whatever the flag holds after the last unit or tire. For
                    // example, with two units where the first unit's tire fails and the second
                    // unit and all its tires succeed, bResult ends true.
                    bResult = boolSecuencia;
                }
            } // if(Global.IDFLOTABD > 0) {

            // Returns the same value as bResult; onPostExecute reads the field instead of its
            // parameter.
            if(bResult)
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Makes the dialog cancelable by an outside touch again before it is dismissed.
            pbarProgreso.setCanceledOnTouchOutside(true);
            try {
                pbarProgreso.dismiss();
                if (bResult == true) {
                    pbarProgreso.dismiss();
                    Toast.makeText(mycontext, mycontext.getResources().getString(R.string.str_analisis_generado),Toast.LENGTH_LONG).show();
                } else if (bResult == false) {
                    pbarProgreso.dismiss();
                    Toast.makeText(mycontext, mycontext.getResources().getString(R.string.str_error_analisis_generado), Toast.LENGTH_LONG).show();
                    // Shows the latest error message of this run. It can be empty when failure
                    // came only from a non-positive reply or from missing rows, since those paths
                    // record no text.
                    Toast.makeText(mycontext, "DETALLE: " + Global._ERROR_GLOBAL.toString(), Toast.LENGTH_LONG).show();
                }
            }
            catch (Exception e)
            {
                // A failure while dismissing the dialog or showing the toasts is only printed.
                e.printStackTrace();
            }
        }
    }
    // FIN EJECUTAR TASK
}
