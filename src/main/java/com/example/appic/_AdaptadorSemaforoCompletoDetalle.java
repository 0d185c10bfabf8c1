/*
 * Binds semaphore detail rows to list items that carry edit, delete, report and detail buttons,
 * and runs the uploads those buttons start. Each button's tag holds its row position, which the
 * click looks up in lista. Edit copies the row into Global fields and opens the next screen, and
 * delete confirms, calls the dao and reloads the list. Report runs Validar, asks for comments,
 * then enviarSemaforo posts the fleet, fleet detail, measures, contacts, semaphore rows and
 * comments over SOAP, in that order. The detail button posts one request through
 * enviarDetalleEstudio, and both tasks use the static progress dialog that the click creates
 * first.
 */
package com.example.appic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * The list calls getCount to size itself and getView for each visible row. getView and every click
 * handler write the shared itemActual field, so a value read from it is only good until the next
 * bind or click.
 */
public class _AdaptadorSemaforoCompletoDetalle extends BaseAdapter{


    // Declare Variables
    Context mycontext;
    /**
     * This field is replaced after a delete rather than edited in place. It then points at the
     * list that dao.verTodosFecha returns, and the ArrayList passed to the constructor is no
     * longer read.
     */
    ArrayList<_eSemaforoCompletoDetalle> lista;
    /**
     * activity supplies the layout inflater and owns the confirmation and comments dialogs.
     * mycontext is used for intents, toasts, the progress dialog and the database helper.
     */
    Activity activity;

    /**
     * Static, so one dialog is shared by every adapter instance. A report or detail click assigns
     * a new one before its confirmation, and onPreExecute and onPostExecute of both tasks read
     * whichever instance the field holds at that moment.
     */
    private static ProgressDialog pbarProgreso;
    /**
     * Static and replaced with a new DBM at the start of each Validar call and each enviarSemaforo
     * run.
     */
    private static DBM manager;

    /**
     * Scratch field overwritten by getView, getItemId and each click. Code that must keep a row
     * across a dialog either copies it into a final local (itemEliminar) or reads lista again by
     * position.
     */
    _eSemaforoCompletoDetalle itemActual;

    _daoSemaforoCompletoDetalle dao;

    public static final String strIdFlotaExtra = "cIdFlota";
    public static final String strFlotaExtra = "cFlota";

    /**
     * Set to the clicked row's id by every button handler through setId; getId returns the last
     * one stored.
     */
    int id = 0;
    public int getId(){
        return id;
    }
    public void setId(int id){
        this.id = id;
    }

    /**
     * Holds the result of the most recent Validar call made from the report confirmation.
     */
    boolean boolValidar = false;

    /**
     * The comments dialog built by DialogoIR. Each call replaces it, and the OK and cancel
     * handlers dismiss whatever instance the field holds when they run.
     */
    private Dialog dialogoIR;


    /**
     * The dao is used later for the delete, for the list reload and for marking uploaded rows in
     * enviarSemaforo.
     */
    public _AdaptadorSemaforoCompletoDetalle(ArrayList<_eSemaforoCompletoDetalle> lis, Activity a, _daoSemaforoCompletoDetalle dao, Context context) {
        lista= lis;
        activity = a;
        this.dao = dao;
        this.mycontext = context;
    }

    /**
     * When lista is null, size() throws, the catch keeps lis at 0, and the list shows no rows
     * instead of failing.
     */
    public int getCount() {
        int lis = 0;
        try {
            lis = lista.size();
        } catch (Exception ex) {

        }
        return lis;
    }

    public Object getItem(int i) {
        itemActual = lista.get(i);
        return null;
    }

    /**
     * Besides returning the row's int id widened to long, this moves itemActual to row i.
     */
    public long getItemId(int i) {
        itemActual = lista.get(i);
        return itemActual.getId();
    }

    @Override
    public View getView(final int posicion, View view, ViewGroup parent) {
        // The layout is inflated only when the list offers no recycled view. A recycled view still
        // has its old listeners and tags until they are replaced below.
        View v = view;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.ly_semaforo_completo_detalle_item, null);
        }

        // The row at posicion is bound into the four text views. txtID and txtId are separate
        // views: one shows the semaphore id and the other the row id.
        itemActual = lista.get(posicion);
        TextView txtFecha = (TextView) v.findViewById(R.id.txtSemaforoCompletoDetalleFecha);
        TextView txtID = (TextView) v.findViewById(R.id.txtSemaforoCompletoDetalle_id);
        TextView txtFechaNumero = (TextView) v.findViewById(R.id.txtSemaforoCompletoDetalleFechaNumero);
        TextView txtId = (TextView) v.findViewById(R.id.txtSemaforoCompletoDetalleId);

        ImageButton btnEditar = (ImageButton) v.findViewById(R.id.btnSemaforoCompletoDetalleEditar);
        ImageButton btnReporte = (ImageButton) v.findViewById(R.id.btnSemaforoCompletoDetalleReporte);
        ImageButton btnEliminar = (ImageButton) v.findViewById(R.id.btnSemaforoCompletoDetalleEliminar);
        ImageButton btnGenerarDetalle = (ImageButton) v.findViewById(R.id.btnSemaforoCompletoDetalleGenerarDetalle);

        // If a getter throws, the remaining setText and setTag calls are skipped, and a recycled
        // view keeps the text and tags from the row it showed before.
        try {



            txtId.setText(itemActual.getId() + "");
            String strFecha = String.valueOf(itemActual.getIdSemaforo());
            char c[] = strFecha.toCharArray();
            txtFecha.setText(itemActual.getFecha());
            txtID.setText(String.valueOf(itemActual.getIdSemaforo()));
            txtFechaNumero.setText(String.valueOf(itemActual.getIdNumeroSemaforo()));

            // Each tag holds the position as an Integer. The handlers turn it back into an int
            // with toString and parseInt, so a recycled view that is bound again points its
            // buttons at the new row.
            btnEditar.setTag(posicion);
            btnEliminar.setTag(posicion);
            btnReporte.setTag(posicion);
            btnGenerarDetalle.setTag(posicion);
        }catch(Exception d){

            String mensaje = d.toString();
        }

        // A new listener is installed on each bind and replaces the one from the view's earlier
        // row.
        btnEditar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try{

                    int pos = Integer.parseInt(v.getTag().toString());
                    itemActual = lista.get(pos);
                    setId(itemActual.getId());

                    Intent i = new Intent(mycontext,cls_semaforocompletofechaunidad.class);

                    // IDFLOTA receives the row's getIdFlotaDisp and IDFLOTABD receives its
                    // getIdFlota. Validar, enviarSemaforo and the detail button later read these
                    // Globals rather than the row. In this adapter they are assigned here, and
                    // IDFLOTABD is also assigned when INSERT_FLOTAS returns a new id.
                    Global.IDFLOTA = itemActual.getIdFlotaDisp();
                    Global.IDFLOTABD = itemActual.getIdFlota();
                    Global.IDSEMAFORO = itemActual.getIdSemaforo();
                    Global.NUMEROSEMAFORO = itemActual.getIdNumeroSemaforo();
                    Global.SEMAFOROFECHA = itemActual.getFecha();
                    // UNIDAD and LLANTA are reset to empty strings before the next screen starts.
                    Global.UNIDAD = "";
                    Global.LLANTA = "";

                    mycontext.startActivity(i);

                }catch (Exception e){
                    String msg = e.toString();
                }
            }
        });

        btnEliminar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try{
                    //Alerta para eliminar
                    int pos = Integer.parseInt(v.getTag().toString());
                    itemActual = lista.get(pos);
                    setId(itemActual.getId());
                    int idFlota = itemActual.getIdFlota();
                    // itemActual may be rewritten by getView or another click while the dialog is
                    // open. The final copy pins the row that the SI handler deletes.
                    final _eSemaforoCompletoDetalle itemEliminar = itemActual;

                    AlertDialog.Builder del = new AlertDialog.Builder(activity);
                    del.setMessage("Esta seguro de eliminar el semáforo?.");
                    // Not cancelable, so back or an outside touch does not close it; only SI or NO
                    // does.
                    del.setCancelable(false);
                    del.setPositiveButton("SI",
                            new DialogInterface.OnClickListener() {
                                // Uses the row captured when the delete button was tapped.
                                public void onClick(DialogInterface dialog,
                                                    int id) {

                                    // The semaphore id goes as text. The whole list is then
                                    // reloaded from dao.verTodosFecha rather than one entry being
                                    // removed, so the positions stored in the tags match the new
                                    // list after notifyDataSetChanged.
                                    dao.eliminarPorIDSemaforo(itemEliminar.getIdRenovador(),itemEliminar.getIdFlotaDisp(), String.valueOf(itemEliminar.getIdSemaforo()),itemEliminar.getIdNumeroSemaforo());
                                    lista =  dao.verTodosFecha();
                                    notifyDataSetChanged();

                                }
                            });
                    // NO only closes the dialog, leaving the list and the database as they were.
                    del.setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                }
                            });
                    del.show();

                }catch (Exception e){

                    String msg = e.toString();
                }

            }
        });

        btnReporte.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The progress dialog is created at the click, before the confirmation, so
                // enviarSemaforo.onPreExecute finds it ready. If the user answers NO, it is never
                // shown.
                pbarProgreso = new ProgressDialog(mycontext);
                try{

                    int pos = Integer.parseInt(v.getTag().toString());
                    itemActual = lista.get(pos);
                    setId(itemActual.getId());
                    final int idFlota = itemActual.getIdFlota();

                    AlertDialog.Builder del = new AlertDialog.Builder(activity);
                    del.setMessage("Esta seguro de enviar el reporte?.");
                    del.setCancelable(false);
                    del.setPositiveButton("SI",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {


                                    // The row is read again by position because itemActual can
                                    // change while the confirmation is open.
                                    itemActual = lista.get(pos);
                                    // Validar filters by the row's semaphore id and number plus
                                    // Global.IDUSUARIO and Global.IDFLOTA, so it checks the fleet
                                    // that the Globals hold, not necessarily this row's fleet.
                                    boolValidar = Validar(mycontext,itemActual.getIdSemaforo(),itemActual.getIdNumeroSemaforo());
                                    if (boolValidar) {
                                        // The semaphore id goes as text in the _fecha slot and the
                                        // semaphore number as int. DialogoIR forwards both
                                        // unchanged to enviarSemaforo as f[0] and f[1].
                                        DialogoIR(itemActual.getId(), String.valueOf(itemActual.getIdSemaforo()), itemActual.getIdNumeroSemaforo());
                                    } else {
                                        Toast.makeText(mycontext, "Completa correctamente todos los semáforos a envíar.", Toast.LENGTH_LONG).show();
                                    }

                                }
                            });
                    del.setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                }
                            });
                    del.show();

                }catch (Exception e){

                    String msg = e.toString();
                }
            }
        });

        btnGenerarDetalle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                // As with the report button, the progress dialog exists before the confirmation so
                // that enviarDetalleEstudio.onPreExecute can show it.
                pbarProgreso = new ProgressDialog(mycontext);

                    int pos = Integer.parseInt(v.getTag().toString());
                    itemActual = lista.get(pos);
                    setId(itemActual.getId());


                    final AlertDialog.Builder del = new AlertDialog.Builder(activity);
                    del.setMessage("Esta seguro de envíar el detalle del semáforo completo?");
                    del.setCancelable(false);
                    del.setPositiveButton("SI",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {

                                    // Connectivity is checked when SI is pressed, not when the
                                    // button is tapped. Without a network, only the toast appears
                                    // and no request is made.
                                    if (Utils.EstadoRed(mycontext)) {

                                        itemActual = lista.get(pos);
                                        // The five arguments arrive as f[0] to f[4] in
                                        // enviarDetalleEstudio: user id, server fleet id, device
                                        // fleet id, semaphore id and semaphore number. The two
                                        // fleet ids come from Global, not from the row.
                                        new enviarDetalleEstudio().execute(
                                                String.valueOf(Global.IDUSUARIO),
                                                String.valueOf(Global.IDFLOTABD),
                                                String.valueOf(Global.IDFLOTA),
                                                String.valueOf(itemActual.getIdSemaforo()),
                                                String.valueOf(itemActual.getIdNumeroSemaforo())
                                        );

                                    } else {
                                        Toast.makeText(mycontext, mycontext.getResources().getString(R.string.str_sin_senal), Toast.LENGTH_LONG).show();
                                    }

                                }
                            });
                    del.setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                }
                            });
                    del.show();

            }
        });

        return v;
    }

    /**
     * Returns true only if every matching local row passes all field checks, and also when no row
     * matches. Any failed check sets boolResult false, and the scan goes on to the end. An
     * exception returns false at once.
     */
    public static boolean Validar(Context vContext,int idSemaforo,int idSemaforoNumero) {
        manager = new DBM(vContext);
        Boolean boolResult = true;

        // Rows with idEstatus 2 are left out of the check. The semaphore id and number are quoted
        // in the SQL text and compared to the stored columns.
        String strSQLSemaforoDetalleCompleto = " SELECT DISTINCT _id,idRenovador,idFlotaBD,idFlota,idSemaforo,idNumeroSemaforo,idVehiculo,idLlanta ,fecha,noUnidad,noEconomico,idMedida,idMarca,idPosicion,remanente,tipo ,tipoEje,desgaste,duales,reparacion,precioPromedio,idEstatus,idDisp,Estatus,idTipoUnidad  FROM SEMAFORO_COMPLETO_DETALLE  WHERE idRenovador ='" + Global.IDUSUARIO + "' AND idFlota='" + Global.IDFLOTA + "' AND idSemaforo = '" + idSemaforo + "' AND idNumeroSemaforo = '" + idSemaforoNumero + "' AND idEstatus<>2 ORDER BY _id";

        Cursor cSemaforoDetalleCompleto = manager.RegresaRegistros(strSQLSemaforoDetalleCompleto);

        // A null cursor or one with no rows skips the loop, and the method returns the initial
        // true.
        if((cSemaforoDetalleCompleto != null) && (cSemaforoDetalleCompleto.getCount() > 0)){
            cSemaforoDetalleCompleto.moveToFirst();
            // No branch sets boolResult back to true. For example, a first row with idMarca 0 and
            // a valid second row still give false.
            while (cSemaforoDetalleCompleto.isAfterLast() == false) {
                try{
                    // idSemaforo Entero – validación de dato – la validación es que contenga información y si no tiene que regrese falso
                    if (cSemaforoDetalleCompleto.getInt(cSemaforoDetalleCompleto.getColumnIndex("idSemaforo")) == 0) {
                        boolResult = false;
                    }

                    // idNumeroSemaforo Entero – validación de dato – la validación es que contenga información y si no tiene que regrese falso
                    if (cSemaforoDetalleCompleto.getInt(cSemaforoDetalleCompleto.getColumnIndex("idNumeroSemaforo")) == 0) {
                        boolResult = false;
                    }

                    //    fecha Texto(20) – validación de dato – la validación es que contenga información y si no tiene que regrese falso
                    if (cSemaforoDetalleCompleto.getString(cSemaforoDetalleCompleto.getColumnIndex("fecha")).equals("")) {
                        boolResult = false;
                    }

                    // noUnidad Texto(20) – validación de dato – la validación es que contenga información y si no tiene que regrese falso
                    if (cSemaforoDetalleCompleto.getString(cSemaforoDetalleCompleto.getColumnIndex("noUnidad")).equals("")) {
                        boolResult = false;
                    }

                    // noEconomico follows the same empty-text rule as noUnidad, including the null
                    // case.
                    if (cSemaforoDetalleCompleto.getString(cSemaforoDetalleCompleto.getColumnIndex("noEconomico")).equals("")) {
                        boolResult = false;
                    }

                    // Each integer column below fails when it reads as 0. Cursor.getInt also gives
                    // 0 for an SQL NULL, so a missing value fails the same way.
                    if (cSemaforoDetalleCompleto.getInt(cSemaforoDetalleCompleto.getColumnIndex("idMedida")) == 0) {
                        boolResult = false;
                    }

                    // idMarca Entero – validación de dato – la validación es que contenga información y si no tiene que regrese falso
                    if (cSemaforoDetalleCompleto.getInt(cSemaforoDetalleCompleto.getColumnIndex("idMarca")) == 0) {
                        boolResult = false;
                    }

                    if (cSemaforoDetalleCompleto.getInt(cSemaforoDetalleCompleto.getColumnIndex("idPosicion")) == 0) {
                        boolResult = false;
                    }

                    // remanente is checked only for empty text here. Its numeric parse happens
                    // later, in enviarSemaforo.
                    if (cSemaforoDetalleCompleto.getString(cSemaforoDetalleCompleto.getColumnIndex("remanente")).equals("")) {
                        boolResult = false;
                    }

                    if (cSemaforoDetalleCompleto.getInt(cSemaforoDetalleCompleto.getColumnIndex("tipo")) == 0) {
                        boolResult = false;
                    }

                    if (cSemaforoDetalleCompleto.getInt(cSemaforoDetalleCompleto.getColumnIndex("tipoEje")) == 0) {
                        boolResult = false;
                    }

                    // A reparacion of 0 fails validation just as a missing idMarca does.
                    if (cSemaforoDetalleCompleto.getInt(cSemaforoDetalleCompleto.getColumnIndex("reparacion")) == 0) {
                        boolResult = false;
                    }

                    // idTipoUnidad Entero – validación de dato – la validación es que contenga información y si no tiene que regrese falso
                    if (cSemaforoDetalleCompleto.getInt(cSemaforoDetalleCompleto.getColumnIndex("idTipoUnidad")) == 0) {
                        boolResult = false;
                    }
                }catch (Throwable ex){
                    ex.printStackTrace();
                    ex.toString();
                    Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                    cSemaforoDetalleCompleto.close();
                    return false;
                }
                cSemaforoDetalleCompleto.moveToNext();
            }

        }

        // This close covers the normal path, including a cursor with no rows.
        if (cSemaforoDetalleCompleto != null) cSemaforoDetalleCompleto.close();
        return boolResult;
    }

    /**
     * Builds the comments dialog and, on OK with a network, starts enviarSemaforo with the
     * semaphore id, the number and the typed text.
     */
    void DialogoIR(final int _id,final String _fecha,final int _numero) {
        dialogoIR = new Dialog(activity);
        dialogoIR.setCancelable(true);
        dialogoIR.setContentView(R.layout.layout_dialog_comentarios);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogoIR.getWindow().getAttributes());
        // The dialog is sized from screen values held in Global. For example, width 1080 with
        // margin 100 gives 980, and height 1920 gives 960.
        lp.width = Global.DISPLAY_WIDTH - Global.MARGEN_DISPLAY_WIDTH;
        lp.height = Global.DISPLAY_HEIGHT / 2;
        // x and y are offsets of 1 pixel from the position set by the window's gravity.
        lp.x = 1;
        lp.y = 1;

        dialogoIR.getWindow().setAttributes(lp);
        dialogoIR.show();

        // The lookups follow setContentView, so the views exist. They are searched on the dialog,
        // not on the activity.
        final EditText edt_ir = (EditText) dialogoIR.findViewById(R.id.editText_comentarios);
        final Button btnCancelar = (Button) dialogoIR.findViewById(R.id.button_comentarios_cancelar);
        final Button btnOK = (Button) dialogoIR.findViewById(R.id.button_comentarios_ok);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean bRegistrar = true;
                String sMensaje = "";
                String sComentarios = edt_ir.getText().toString();
                //Validar los comentarios
                    if (bRegistrar == false) {
                        Toast.makeText(activity.getApplicationContext(), sMensaje, Toast.LENGTH_LONG).show();
                    } else {
                        //Llamar al Proceso
                        if (Utils.EstadoRed(mycontext)) {

                            // The comment text is read from the field again at this point, and the
                            // task receives it as f[2].
                            new enviarSemaforo().execute(_fecha, String.valueOf(_numero), edt_ir.getText().toString());

                            // The dialog closes right after the task starts. The result is
                            // reported by the task's own toast.
                            dialogoIR.dismiss();

                        } else {
                            Toast.makeText(mycontext, mycontext.getResources().getString(R.string.str_sin_senal), Toast.LENGTH_LONG).show();
                        }
                    }
            }
        });

        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogoIR.dismiss();
            }
        });
    }

    /**
     * Uploads everything the server needs for one semaphore. Each SOAP step reports success as an
     * integer reply greater than 0. The task result decides whether onPostExecute opens the
     * semaphore screen or shows an error.
     */
    public class enviarSemaforo extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            try {
                pbarProgreso.setTitle(mycontext.getResources().getString(R.string.str_esperar));
                pbarProgreso.setMessage("Enviando semáforo");
                pbarProgreso.setCanceledOnTouchOutside(false);
                pbarProgreso.show();
            } catch (Exception ex) {
                System.out.println("Error: " + ex);
            }
        }

        protected Boolean doInBackground(String... f) {
            Boolean boolResult = false;
            Boolean boolEnviar = true;
            // f[0] is the semaphore id, f[1] its number and f[2] the comments, in the order
            // DialogoIR passes them.
            String strID = f[0];
            String pstrNumeroEstudio = f[1];
            String pstrComentarios = f[2];

            String NAMESPACE = "http://tempuri.org/";
            String URL = Global.WS ;
            String METHOD_NAME;
            String SOAP_ACTION;

            Boolean boolProcesoFlota = false;
            Boolean boolProcesoFlotaDetalle = false;

            // A new helper serves every query in this run, and the final FLOTA update uses it too.
            manager = new DBM(mycontext);
            Boolean boolProcesoFlotaContactos = false;
            int pilaID = 0;

            // An IDFLOTABD of 0 means the fleet has no server id yet. It is then created with
            // INSERT_FLOTAS before any other step, because every later request sends IDFLOTABD as
            // idflota.
            if (Global.IDFLOTABD==0) {

                //FLOTA
                String strSQLFlota = " SELECT DISTINCT _id,idRenovadorBD,Empresa,idEstado,Ciudad,idTipoRuta,idEstatus,idUsuario,FechaRegistro"
                        + " FROM FLOTA "
                        + " WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'"
                        + "    AND _id = '" + String.valueOf(Global.IDFLOTA) + "'";

                Cursor cFlota = manager.RegresaRegistros(strSQLFlota);
                if((cFlota != null) && (cFlota.getCount() > 0)){
                    // A new cursor starts before its first row, so moveToNext here lands on row 0,
                    // just as moveToFirst would.
                    cFlota.moveToNext();
                    while (cFlota.isAfterLast() == false) {
                        try {
                            URL = Global.WS ;
                            METHOD_NAME = "INSERT_FLOTAS";
                            SOAP_ACTION = "http://tempuri.org/INSERT_FLOTAS";
                            SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME);
                            // Numeric columns are read as text and parsed. A value that does not
                            // parse throws NumberFormatException, the catch at the end of the row
                            // handles it, and boolProcesoFlota keeps its earlier value.
                            req.addProperty("idrenovador",Integer.parseInt(cFlota.getString(cFlota.getColumnIndex("idRenovadorBD"))));
                            req.addProperty("idflotadisp",Integer.parseInt(cFlota.getString(cFlota.getColumnIndex("_id"))));
                            req.addProperty("empresa",cFlota.getString(cFlota.getColumnIndex("Empresa")));
                            req.addProperty("idestado",Integer.parseInt(cFlota.getString(cFlota.getColumnIndex("idEstado"))));
                            req.addProperty("ciudad",cFlota.getString(cFlota.getColumnIndex("Ciudad")));
                            req.addProperty("idtiporuta",Integer.parseInt(cFlota.getString(cFlota.getColumnIndex("idTipoRuta"))));
                            req.addProperty("idestatus",Integer.parseInt(cFlota.getString(cFlota.getColumnIndex("idEstatus"))));
                            req.addProperty("idusuario",Integer.parseInt(cFlota.getString(cFlota.getColumnIndex("idUsuario"))));
                            req.addProperty("fecharegistrodisp",cFlota.getString(cFlota.getColumnIndex("FechaRegistro")));
                            req.addProperty("fecharegistro",cFlota.getString(cFlota.getColumnIndex("FechaRegistro")));

                            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                            // With dotNet set to true, ksoap2 builds the SOAP 1.1 request in the
                            // form that ASP.NET services expect. The same envelope setup repeats
                            // for every call below.
                            envelope.dotNet = true;
                            envelope.setOutputSoapObject(req);
                            HttpTransportSE transporte = new HttpTransportSE(URL);

                            try {

                                transporte.call(SOAP_ACTION, envelope);
                                SoapPrimitive resultado_xml = (SoapPrimitive)envelope.getResponse();
                                String res = resultado_xml.toString();
                                // A positive reply is the fleet's new server id, and it is stored
                                // in Global.IDFLOTABD. If several rows were sent, the last reply
                                // sets boolProcesoFlota, and the last positive reply sets the id.
                                int iRow = Integer.parseInt(res.toString());
                                if (iRow >0 ){
                                    boolProcesoFlota = true;
                                    Global.IDFLOTABD = Integer.parseInt(res.toString());
                                }else{
                                    boolProcesoFlota = false;
                                }

                            }catch (Exception ex) {
                                boolProcesoFlota =false;
                            }
                        }catch (Throwable ex){
                            ex.printStackTrace();
                            ex.toString();
                            Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                        }
                        cFlota.moveToNext();
                    }
                }
                if (cFlota != null) cFlota.close();

            }else{
                // The fleet already has a server id, so this step counts as done without a
                // request.
                boolProcesoFlota = true;
            }

            // iIDPila is never changed, so pilaID becomes 0 in the detail step. idpila,
            // numeroestudio and the comments _id are all sent as 0.
            int iIDPila = 0;

            // If INSERT_FLOTAS failed or returned 0, IDFLOTABD is still 0. Everything up to the
            // result assignment is then skipped.
            if (Global.IDFLOTABD > 0) {

                // The detail flag starts as the fleet result. A reply of 0 leaves it unchanged,
                // and a row with no match keeps it too; only a failed call or an unreadable reply
                // sets it false.
                boolProcesoFlotaDetalle = boolProcesoFlota;

                if (boolProcesoFlota) {
                    //FLOTA DETALLE
                    //Obtener variables
                    String strSQLFlotaDetalle = " SELECT DISTINCT _id,idRenovadorBD,PesoPromedio,idProfundidad,idPresion,idUtilizacion,idContacto,ContactoNombre"
                            + " ,ContactoEmail,ContactoTelefono,CascoOriginal,PrimerRenovado,SegundoRenovado,TercerRenovado,Reparacion"
                            + " ,PrecioLlantaNueva ,PrecioLlantaRenovada,idEstatus,idUsuario,FechaRegistro"
                            + " FROM FLOTA "
                            + " WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'"
                            + "    AND _id = '" + Global.IDFLOTA + "'";
                    Cursor cFlotaDetalle = manager.RegresaRegistros(strSQLFlotaDetalle);
                    if ((cFlotaDetalle != null) && (cFlotaDetalle.getCount() > 0)) {
                        cFlotaDetalle.moveToFirst();
                        // Solo se envía el primer registro de la flota
                        if (cFlotaDetalle.isAfterLast() == false) {
                            try {
                                pilaID = iIDPila;

                                URL = Global.WS ;
                                METHOD_NAME = "INSERT_FLOTAS_DETALLE";
                                SOAP_ACTION = "http://tempuri.org/INSERT_FLOTAS_DETALLE";
                                SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME);
                                req.addProperty("idrenovador", Integer.parseInt(cFlotaDetalle.getString(cFlotaDetalle.getColumnIndex("idRenovadorBD"))));
                                // idflota sends the server id obtained above, and idflotadisp
                                // sends the device fleet id from Global.
                                req.addProperty("idflota", Global.IDFLOTABD);
                                req.addProperty("idflotadisp", Global.IDFLOTA);
                                req.addProperty("idpila", pilaID);
                                req.addProperty("numeroestudio", pilaID);
                                req.addProperty("pesopromedio", cFlotaDetalle.getString(cFlotaDetalle.getColumnIndex("PesoPromedio")));
                                req.addProperty("idprofundidad", Integer.parseInt(cFlotaDetalle.getString(cFlotaDetalle.getColumnIndex("idProfundidad"))));
                                req.addProperty("idpresion", Integer.parseInt(cFlotaDetalle.getString(cFlotaDetalle.getColumnIndex("idPresion"))));
                                req.addProperty("idutilizacion", Integer.parseInt(cFlotaDetalle.getString(cFlotaDetalle.getColumnIndex("idUtilizacion"))));
                                req.addProperty("idcontacto", Integer.parseInt(cFlotaDetalle.getString(cFlotaDetalle.getColumnIndex("idContacto"))));
                                req.addProperty("contactonombre", cFlotaDetalle.getString(cFlotaDetalle.getColumnIndex("ContactoNombre")));
                                req.addProperty("contactoemail", cFlotaDetalle.getString(cFlotaDetalle.getColumnIndex("ContactoEmail")));
                                req.addProperty("contactotelefono", cFlotaDetalle.getString(cFlotaDetalle.getColumnIndex("ContactoTelefono")));
                                req.addProperty("cascooriginal", cFlotaDetalle.getString(cFlotaDetalle.getColumnIndex("CascoOriginal")));
                                req.addProperty("primerrenovado", cFlotaDetalle.getString(cFlotaDetalle.getColumnIndex("PrimerRenovado")));
                                req.addProperty("segundorenovado", cFlotaDetalle.getString(cFlotaDetalle.getColumnIndex("SegundoRenovado")));
                                req.addProperty("tercerrenovado", cFlotaDetalle.getString(cFlotaDetalle.getColumnIndex("TercerRenovado")));
                                req.addProperty("reparacion", cFlotaDetalle.getString(cFlotaDetalle.getColumnIndex("Reparacion")));
                                req.addProperty("preciollantanueva", cFlotaDetalle.getString(cFlotaDetalle.getColumnIndex("PrecioLlantaNueva")));
                                req.addProperty("preciollantarenovada", cFlotaDetalle.getString(cFlotaDetalle.getColumnIndex("PrecioLlantaRenovada")));
                                req.addProperty("idestatus", Integer.parseInt(cFlotaDetalle.getString(cFlotaDetalle.getColumnIndex("idEstatus"))));
                                req.addProperty("idusuario", Integer.parseInt(cFlotaDetalle.getString(cFlotaDetalle.getColumnIndex("idUsuario"))));
                                req.addProperty("fecharegistrodisp", cFlotaDetalle.getString(cFlotaDetalle.getColumnIndex("FechaRegistro")));
                                req.addProperty("fecharegistro", cFlotaDetalle.getString(cFlotaDetalle.getColumnIndex("FechaRegistro")));
                                // estadopila and cantidadir are fixed text values, not read from
                                // the fleet row.
                                req.addProperty("estadopila", "COMPLETA");
                                req.addProperty("cantidadir", "0");

                                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                envelope.dotNet = true;
                                envelope.setOutputSoapObject(req);
                                HttpTransportSE transporte = new HttpTransportSE(URL);
                                try {


                                    transporte.call(SOAP_ACTION, envelope);
                                    SoapPrimitive resultado_xml = (SoapPrimitive) envelope.getResponse();
                                    String res = resultado_xml.toString();
                                    int iRow = Integer.parseInt(res);

                                    if (iRow > 0) {
                                        boolProcesoFlotaDetalle = true;
                                    }


                                } catch (Exception ex) {
                                    boolProcesoFlotaDetalle = false;

                                }

                            }catch (Throwable ex){
                                ex.printStackTrace();
                                ex.toString();
                                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                            }
                        }
                        // The cursor moves forward, but there is no loop, so only the first fleet
                        // row is sent before the close.
                        cFlotaDetalle.moveToNext();
                    }
                    if (cFlotaDetalle != null) cFlotaDetalle.close();
                }

                // Measures are sent only when the detail step succeeded. Each matching row is
                // posted, and its reply does not change any flag.
                if (boolProcesoFlotaDetalle) {

                    URL = Global.WS ;
                    //FLOTA MEDIDAS
                    //Obtener variables
                    String strSQLFlotaMedidas = " SELECT DISTINCT _id,idRenovadorBD,idFlotaBD,idFlota,idMedidaLlanta"
                            + ",idTipoLlanta,idPosicionLlanta,Precio,Profundidad,Retiro"
                            + ",Preciomm,idEstatus,idUsuario"
                            + " FROM FLOTA_MEDIDAS "
                            + " WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'"
                            + "    AND idFlota = '" + Global.IDFLOTA  + "'";
                    Cursor cFlotaMedidas = manager.RegresaRegistros(strSQLFlotaMedidas);
                    if((cFlotaMedidas != null) && (cFlotaMedidas.getCount() > 0)){
                        cFlotaMedidas.moveToNext();
                        while (cFlotaMedidas.isAfterLast() == false) {
                            try{

                                URL = Global.WS;
                                METHOD_NAME = "INSERT_FLOTAS_MEDIDAS";
                                SOAP_ACTION = "http://tempuri.org/INSERT_FLOTAS_MEDIDAS";
                                SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME);
                                req.addProperty("idrenovador",Integer.parseInt(cFlotaMedidas.getString(cFlotaMedidas.getColumnIndex("idRenovadorBD"))));
                                req.addProperty("idflota",Global.IDFLOTABD);
                                // Unlike the detail request, idflotadisp here comes from the row's
                                // own idFlota column.
                                req.addProperty("idflotadisp",Integer.parseInt(cFlotaMedidas.getString(cFlotaMedidas.getColumnIndex("idFlota"))));
                                req.addProperty("idpila",pilaID);
                                req.addProperty("numeroestudio",pilaID);
                                req.addProperty("idmedidallanta",cFlotaMedidas.getString(cFlotaMedidas.getColumnIndex("idMedidaLlanta")));
                                req.addProperty("idtipollanta",Integer.parseInt(cFlotaMedidas.getString(cFlotaMedidas.getColumnIndex("idTipoLlanta"))));
                                req.addProperty("idposicionllanta",Integer.parseInt(cFlotaMedidas.getString(cFlotaMedidas.getColumnIndex("idPosicionLlanta"))));
                                req.addProperty("precio",cFlotaMedidas.getString(cFlotaMedidas.getColumnIndex("Precio")));
                                req.addProperty("profundidad",Integer.parseInt(cFlotaMedidas.getString(cFlotaMedidas.getColumnIndex("Profundidad"))));
                                req.addProperty("retiro",cFlotaMedidas.getString(cFlotaMedidas.getColumnIndex("Retiro")));
                                req.addProperty("preciomm",cFlotaMedidas.getString(cFlotaMedidas.getColumnIndex("Preciomm")));
                                // idestatus goes as text here, while the other requests parse it
                                // to an int.
                                req.addProperty("idestatus",cFlotaMedidas.getString(cFlotaMedidas.getColumnIndex("idEstatus")));
                                req.addProperty("idusuario",Integer.parseInt(cFlotaMedidas.getString(cFlotaMedidas.getColumnIndex("idUsuario"))));
                                req.addProperty("idmedidadisp",Integer.parseInt(cFlotaMedidas.getString(cFlotaMedidas.getColumnIndex("_id"))));

                                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                envelope.dotNet = true;
                                envelope.setOutputSoapObject(req);
                                HttpTransportSE transporte = new HttpTransportSE(URL);
                                try {

                                    transporte.call(SOAP_ACTION, envelope);
                                    SoapPrimitive resultado_xml = (SoapPrimitive) envelope.getResponse();
                                    String res = resultado_xml.toString();
                                    // El resultado de las medidas no detiene el envío
                                    int iRow = Integer.parseInt(res);
                                } catch (Exception ex) {

                                }
                            }catch (Throwable ex){
                                ex.printStackTrace();
                                ex.toString();
                                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                            }//end try
                            cFlotaMedidas.moveToNext();
                        }
                    }
                    if (cFlotaMedidas != null) cFlotaMedidas.close();

                }

                // Set to true without a condition, so contacts go whenever the fleet has a server
                // id, whatever the detail and measures steps returned.
                boolProcesoFlotaContactos = true;

                if (boolProcesoFlotaContactos) {

                    URL = Global.WS;

                    //FLOTA CONTACTOS
                    //Obtener variables
                    String strSQLFlotaContactos= " SELECT DISTINCT _id,idRenovadorBD,idFlotaBD,idFlota,idContacto"
                            + ",Nombre,Email,Telefono,Puesto,idEstatus,idUsuario"
                            + " FROM FLOTA_CONTACTOS "
                            + " WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'"
                            + "    AND idFlota = '" + Global.IDFLOTA  + "'";
                    Cursor cFlotaContactos = manager.RegresaRegistros(strSQLFlotaContactos);
                    if((cFlotaContactos != null) && (cFlotaContactos.getCount() > 0)){
                        cFlotaContactos.moveToNext();
                        while (cFlotaContactos.isAfterLast() == false) {
                            try{

                                METHOD_NAME = "INSERT_FLOTAS_CONTACTOS";
                                SOAP_ACTION = "http://tempuri.org/INSERT_FLOTAS_CONTACTOS";
                                SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME);
                                req.addProperty("idrenovador",Integer.parseInt(cFlotaContactos.getString(cFlotaContactos.getColumnIndex("idRenovadorBD"))));
                                req.addProperty("idflota",Global.IDFLOTABD);
                                req.addProperty("idflotadisp",Integer.parseInt(cFlotaContactos.getString(cFlotaContactos.getColumnIndex("idFlota"))));
                                req.addProperty("idpila",pilaID);
                                req.addProperty("numeroestudio",pilaID);
                                req.addProperty("idcontacto",Integer.parseInt(cFlotaContactos.getString(cFlotaContactos.getColumnIndex("idContacto"))));
                                String _nombre = cFlotaContactos.getString(cFlotaContactos.getColumnIndex("Nombre"));
                                // After trimming, a value equal to anyType{} (the text ksoap2
                                // gives for an empty element) goes as an empty string. The same
                                // rule applies to email, phone and position.
                                _nombre = (_nombre.trim().equals("anyType{}"))?"":_nombre;
                                req.addProperty("nombre",_nombre);
                                String _email = cFlotaContactos.getString(cFlotaContactos.getColumnIndex("Email"));
                                _email = (_email.trim().equals("anyType{}"))?"":_email;
                                req.addProperty("email",_email);
                                String _telefono = cFlotaContactos.getString(cFlotaContactos.getColumnIndex("Telefono"));
                                _telefono = (_telefono.trim().equals("anyType{}"))?"":_telefono;
                                req.addProperty("telefono",_telefono);
                                String _puesto = cFlotaContactos.getString(cFlotaContactos.getColumnIndex("Puesto"));
                                _puesto = (_puesto.trim().equals("anyType{}"))?"":_puesto;
                                req.addProperty("puesto",_puesto);
                                req.addProperty("idestatus",Integer.parseInt(cFlotaContactos.getString(cFlotaContactos.getColumnIndex("idEstatus"))));
                                req.addProperty("idusuario",Integer.parseInt(cFlotaContactos.getString(cFlotaContactos.getColumnIndex("idUsuario"))));

                                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                envelope.dotNet = true;
                                envelope.setOutputSoapObject(req);
                                HttpTransportSE transporte = new HttpTransportSE(URL);
                                try {

                                    transporte.call(SOAP_ACTION, envelope);
                                    SoapPrimitive resultado_xml = (SoapPrimitive) envelope.getResponse();
                                    String res = resultado_xml.toString();
                                    int iRow = Integer.parseInt(res);
                                    // Each reply overwrites the flag, so the last contact decides.
                                    // Replies 1, 0, 1 give true, and 1, 1, 0 give false. With no
                                    // contacts, the flag stays true.
                                    if (iRow > 0) {
                                        boolProcesoFlotaContactos = true;
                                    } else {
                                        boolProcesoFlotaContactos = false;
                                    }
                                } catch (Exception ex) {
                                    boolProcesoFlotaContactos = false;

                                }
                            }catch (Throwable ex){
                                ex.printStackTrace();
                                ex.toString();
                                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                            }
                            cFlotaContactos.moveToNext();
                        }
                    }
                    if (cFlotaContactos != null) cFlotaContactos.close();

                }

                if(boolProcesoFlotaContactos) {


                    String strIDRenovador = String.valueOf(Global.IDUSUARIO);
                    String strIDFlota = String.valueOf(Global.IDFLOTA);
                    String strIDSemaforo = strID;
                    String strIDSemaforoNumero = pstrNumeroEstudio;


                    // Rows with idEstatus 2 are left out, and the semaphore id and number go into
                    // the SQL without quotes.
                    String strSQLSemaforo = " SELECT DISTINCT _id,idRenovador,idFlotaBD,idFlota, idSemaforo,"
                            + "idNumeroSemaforo,fecha,noUnidad,noEconomico,idMedida,"
                            + "idMarca,idPosicion,remanente,tipo,tipoEje,"
                            + "desgaste,duales,reparacion,precioPromedio, idEstatus,Estatus,idTipoUnidad,EnviarReparacion,Retirar "
                            + " FROM SEMAFORO_COMPLETO_DETALLE "
                            + " WHERE idRenovador ='" + strIDRenovador + "' "
                            + "AND idFlota = '" + strIDFlota + "' AND idEstatus<>2 "
                            + " AND idSemaforo=" + strIDSemaforo + " AND idNumeroSemaforo=" + strIDSemaforoNumero;

                    Cursor cSemaforo = manager.RegresaRegistros(strSQLSemaforo);
                    if ((cSemaforo != null) && (cSemaforo.getCount() > 0)) {
                        cSemaforo.moveToNext();
                        while (cSemaforo.isAfterLast() == false) {
                            try {


                                // The local _id is kept so that dao.editarEstatus can mark this
                                // row once the server accepts it.
                                int idRegistro = Integer.parseInt(cSemaforo.getString(cSemaforo.getColumnIndex("_id")));

                                URL = Global.WS;
                                METHOD_NAME = "INSERT_SEMAFORO_COMPLETO";
                                SOAP_ACTION = "http://tempuri.org/INSERT_SEMAFORO_COMPLETO";
                                SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME);
                                req.addProperty("_id", Integer.parseInt(cSemaforo.getString(cSemaforo.getColumnIndex("_id"))));
                                req.addProperty("idrenovador", Integer.parseInt(cSemaforo.getString(cSemaforo.getColumnIndex("idRenovador"))));
                                req.addProperty("idflota", Global.IDFLOTABD);
                                req.addProperty("idflotadisp", Global.IDFLOTA);
                                req.addProperty("idsemaforo", Integer.parseInt(cSemaforo.getString(cSemaforo.getColumnIndex("idSemaforo"))));
                                req.addProperty("idnumerosemaforo", Integer.parseInt(cSemaforo.getString(cSemaforo.getColumnIndex("idNumeroSemaforo"))));
                                String strFecha = cSemaforo.getString(cSemaforo.getColumnIndex("fecha"));
                                // The stored date is day-month-year and the service gets
                                // year-month-day, so DD-MM-YYYY becomes YYYY-MM-DD. A value with
                                // fewer than two dashes throws here; the outer catch skips the row
                                // and sets boolEnviar to false.
                                String[] parts = strFecha.split("-");
                                String part_dia = parts[0];
                                String part_mes = parts[1];
                                String part_año = parts[2];
                                req.addProperty("fecha", part_año + "-" + part_mes + "-" + part_dia);
                                req.addProperty("nounidad", cSemaforo.getString(cSemaforo.getColumnIndex("noUnidad")));
                                req.addProperty("noeconomico", cSemaforo.getString(cSemaforo.getColumnIndex("noEconomico")));
                                req.addProperty("idmedida", Integer.parseInt(cSemaforo.getString(cSemaforo.getColumnIndex("idMedida"))));
                                req.addProperty("idmarca", Integer.parseInt(cSemaforo.getString(cSemaforo.getColumnIndex("idMarca"))));
                                req.addProperty("idposicion", Integer.parseInt(cSemaforo.getString(cSemaforo.getColumnIndex("idPosicion"))));
                                // remanente is sent as a float, and a value that does not parse
                                // skips the row through the outer catch.
                                req.addProperty("remanente", Float.parseFloat(cSemaforo.getString(cSemaforo.getColumnIndex("remanente"))));
                                req.addProperty("tipo", Integer.parseInt(cSemaforo.getString(cSemaforo.getColumnIndex("tipo"))));
                                req.addProperty("tipoeje", Integer.parseInt(cSemaforo.getString(cSemaforo.getColumnIndex("tipoEje"))));
                                req.addProperty("desgaste", Integer.parseInt(cSemaforo.getString(cSemaforo.getColumnIndex("desgaste"))));
                                req.addProperty("duales", Integer.parseInt(cSemaforo.getString(cSemaforo.getColumnIndex("duales"))));
                                req.addProperty("reparacion", Integer.parseInt(cSemaforo.getString(cSemaforo.getColumnIndex("reparacion"))));
                                req.addProperty("preciopromedio", cSemaforo.getString(cSemaforo.getColumnIndex("precioPromedio")));
                                req.addProperty("idestatus", Integer.parseInt(cSemaforo.getString(cSemaforo.getColumnIndex("idEstatus"))));
                                req.addProperty("estatus", cSemaforo.getString(cSemaforo.getColumnIndex("Estatus")));
                                req.addProperty("idtipounidad", Integer.parseInt(cSemaforo.getString(cSemaforo.getColumnIndex("idTipoUnidad"))));
                                req.addProperty("enviarreparacion", Integer.parseInt(cSemaforo.getString(cSemaforo.getColumnIndex("EnviarReparacion"))));
                                req.addProperty("retirar", Integer.parseInt(cSemaforo.getString(cSemaforo.getColumnIndex("Retirar"))));

                                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                envelope.dotNet = true;
                                envelope.setOutputSoapObject(req);
                                HttpTransportSE transporte = new HttpTransportSE(URL);
                                try {

                                    transporte.call(SOAP_ACTION, envelope);
                                    SoapPrimitive resultado_xml = (SoapPrimitive) envelope.getResponse();
                                    String res = resultado_xml.toString();
                                    int iRow = Integer.parseInt(res);
                                    if (iRow > 0) {
                                        // The local row is marked only after a positive reply for
                                        // it. boolEnviar keeps its initial true only while every
                                        // row is accepted, and so with no matching rows.
                                        dao.editarEstatus(idRegistro);
                                    } else {
                                        // A rejected row is not passed to dao.editarEstatus, and
                                        // it makes boolEnviar false for the rest of the run.
                                        boolEnviar = false;
                                    }
                                } catch (Exception ex) {
                                    boolEnviar = false;

                                }
                            } catch (Throwable ex) {
                                ex.printStackTrace();
                                ex.toString();
                                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                boolEnviar = false;
                            }
                            cSemaforo.moveToNext();
                        }
                    }
                    if (cSemaforo != null) cSemaforo.close();

                }else{
                    // A failed contact step means no semaphore rows and no comments are sent, and
                    // the task result becomes false.
                    boolEnviar=false;
                }

                // Comments are posted only after every semaphore row was accepted. Their reply
                // then replaces boolEnviar, so a rejected comment makes the task fail.
                if(boolEnviar) {

                    try {
                        METHOD_NAME = "INSERT_SEMAFORO_COMPLETO_COMENTARIOS";
                        SOAP_ACTION = "http://tempuri.org/INSERT_SEMAFORO_COMPLETO_COMENTARIOS";
                        SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME);
                        // _id carries pilaID, which is 0 at this point.
                        req.addProperty("_id", pilaID);
                        req.addProperty("idrenovador", Global.IDUSUARIO);
                        req.addProperty("idflota", Global.IDFLOTABD);
                        req.addProperty("idflotadisp", Global.IDFLOTA);
                        req.addProperty("idsemaforo", Integer.parseInt(strID));
                        req.addProperty("idnumerosemaforo", Integer.parseInt(pstrNumeroEstudio));
                        req.addProperty("comentarios", pstrComentarios);

                        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                        envelope.dotNet = true;
                        envelope.setOutputSoapObject(req);
                        // URL still holds Global.WS from the last assignment above.
                        HttpTransportSE transporte = new HttpTransportSE(URL);
                        try {

                            transporte.call(SOAP_ACTION, envelope);
                            SoapPrimitive resultado_xml = (SoapPrimitive) envelope.getResponse();
                            String res = resultado_xml.toString();
                            int iRow = Integer.parseInt(res);
                            if (iRow > 0) {
                                boolEnviar = true;
                            } else {
                                boolEnviar = false;
                            }
                        } catch (Exception ex) {
                            boolEnviar = false;

                        }
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                        ex.toString();
                        Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                    }
                }

            // Once the fleet has a server id, the task result is whatever boolEnviar holds here:
            // whether every semaphore row was accepted, or the comments reply when that call ran. If the
            // fleet still has no server id, this block is skipped, boolProcesoFlota stays false
            // and the task returns false.
            boolProcesoFlota = boolEnviar;
            }

            try {

                // The server fleet id is saved in the local FLOTA row even when a later step
                // failed. A later run that reads it back would then skip INSERT_FLOTAS.
                if (Global.IDFLOTABD>0 ) {

                    //Setear los valores en FLOTA LOCAL
                    String sSQL = "UPDATE FLOTA SET idFlotaBD = '" + Global.IDFLOTABD + "' "
                            + " WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'"
                            + "    AND _id = '" + Global.IDFLOTA + "'";

                    manager.ABC(sSQL);
                }
            } catch (Exception e) {
                 e.toString();
            }

            // boolResult starts false and turns true only through boolProcesoFlota, which by now
            // holds boolEnviar or the false left by a failed fleet insert.
            if (boolProcesoFlota) {
                boolResult = true;
            }

            return  boolResult;

        }


        /**
         * Runs on the UI thread and dismisses the shared progress dialog. On success it opens
         * cls_semaforocompletofecha; on failure it shows a toast and stays on the current screen.
         */
        protected void onPostExecute(Boolean bResult) {
            pbarProgreso.setCanceledOnTouchOutside(true);
            try {
                pbarProgreso.dismiss();
                if (bResult) {
                    pbarProgreso.dismiss();
                    Toast.makeText(mycontext, "Semáforo enviado.",Toast.LENGTH_LONG).show();
                    Intent i = new Intent(mycontext,cls_semaforocompletofecha.class);
                    mycontext.startActivity(i);

                } else {
                        if (!bResult){
                            pbarProgreso.dismiss();
                            Toast.makeText(mycontext, "Error al enviar semáforo.", Toast.LENGTH_LONG).show();
                        }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Posts one INSERT_SEMAFORO_COMPLETO_DETALLE request for the semaphore chosen on the detail
     * button. No local data is read or changed.
     */
    public class enviarDetalleEstudio extends AsyncTask<String, String, Boolean> {
        private Connection cn = null;
        /**
         * bResult starts false and becomes true only on a positive reply, so a reply of 0, a
         * failed call or a parse error all return false.
         */
        Boolean bResult = false;
        @Override
        protected void onPreExecute() {
            try {
                pbarProgreso.setTitle(mycontext.getResources().getString(R.string.str_esperar));
                pbarProgreso.setMessage("Enviando detalle de semáforo completo");
                pbarProgreso.setCanceledOnTouchOutside(false);
                pbarProgreso.show();
            } catch (Exception ex) {
                System.out.println("Error: " + ex);
            }
        }

        protected Boolean doInBackground(String... f) {
            String strIDRENOVADOR = f[0];
            String strIDFLOTA = f[1];
            String strIDFLOTADISP = f[2];
            String strIDSEMAFORO = f[3];
            String strIDNUMEROESTUDIO = f[4];

            try {

                String NAMESPACE = "http://tempuri.org/";
                String URL = Global.WS ;
                String METHOD_NAME = "INSERT_SEMAFORO_COMPLETO_DETALLE";
                String SOAP_ACTION = "http://tempuri.org/INSERT_SEMAFORO_COMPLETO_DETALLE";

                SoapObject req = new SoapObject(NAMESPACE, METHOD_NAME);
                // _id is fixed at 0 and estatus at Abierta. The user and fleet ids go as the
                // strings received, and the semaphore id and number are parsed to ints.
                req.addProperty("_id",0);
                req.addProperty("idrenovador", strIDRENOVADOR);
                req.addProperty("idflota", strIDFLOTA);
                req.addProperty("idflotadisp", strIDFLOTADISP);
                // A semaphore id or number that does not parse throws here. The outer catch
                // records the connection-error marker, and the task returns the initial false.
                req.addProperty("idsemaforo", Integer.parseInt(strIDSEMAFORO));
                req.addProperty("idnumerosemaforo", Integer.parseInt(strIDNUMEROESTUDIO));
                req.addProperty("estatus", "Abierta");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(req);
                HttpTransportSE transporte = new HttpTransportSE(URL);
                try {

                    transporte.call(SOAP_ACTION, envelope);
                    SoapPrimitive resultado_xml = (SoapPrimitive) envelope.getResponse();
                    String res = resultado_xml.toString();
                    int iRow = Integer.parseInt(res);

                    if (iRow > 0) {

                        bResult = true;

                    }



                } catch (Exception ex) {
                    bResult = false;

                }

            }catch (Throwable ex){
                ex.printStackTrace();
                ex.toString();
                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
            }

            return bResult;
        }

        /**
         * Dismisses the shared progress dialog and reports the result only through a toast. Unlike
         * enviarSemaforo, it opens no other screen.
         */
        protected void onPostExecute(final Boolean bResult) {
            pbarProgreso.setCanceledOnTouchOutside(true);
            try {
                pbarProgreso.dismiss();

                if (bResult) {
                    pbarProgreso.dismiss();
                    Toast.makeText(mycontext, "Enviado.",Toast.LENGTH_LONG).show();

                } else {
                    if (!bResult){
                        //ERROR AL ENVIAR ANALISIS
                        pbarProgreso.dismiss();
                        Toast.makeText(mycontext, mycontext.getResources().getString(R.string.str_error_analisis_generado), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
