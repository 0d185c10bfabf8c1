/*
 * Binds each waste-pile study (one row per date and study number) to a list row and wires that
 * row's buttons: open the registration or detail screen with Intent extras, delete the study,
 * close it, email its report, or upload its detail. Closing asks for a count in DialogoIR, edits
 * the local record through the dao, reloads the list and runs enviarEstudio. enviarEstudio uploads
 * fleet, pile, fleet detail, contacts, measures, vehicles and deleted fleets through SOAP calls.
 * enviarEmailEstudio saves a stored document to Downloads and mails it to the fleet's contacts.
 * The three tasks share pbarProgreso, manager and many Global statics, so a click handler must
 * create the progress dialog before it starts a task.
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
import android.os.Environment;
import android.os.StrictMode;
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

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * List adapter whose getView does all the work: every button listener reads its row through the
 * view tag and the shared currentEntry field, then either starts an activity, edits data through
 * the dao, or starts one of the inner AsyncTask classes below.
 */
public class _AdaptadorPilaDesechoFecha extends BaseAdapter {
    /**
     * Used to get the inflater service, to build the AlertDialogs and the close dialog, and for
     * its application context in one toast; mycontext is used for intents, toasts, resources and
     * database helpers.
     */
    Activity activity;
    /**
     * Keys of the Intent extras read by the target activities. Every value put under these keys is
     * a String, numeric ones included, so a reader must parse them back.
     */
    public static final String strIdPilaExtra = "cIdPila";
    public static final String strIdFlotaExtra = "cIdFlota";
    public static final String strFlotaExtra = "cFlota";
    public static final String strFechaExtra = "cFecha";
    public static final String strMovimientoExtra = "cMovimiento";
    public static final String strNumeroEstudioExtra = "cNumeroEstudio";
    public static final String strEstatusExtra = "cEstatus";
    /**
     * Incremented once for each pile row processed in enviarEstudio and not reset anywhere in this
     * class, so across several sends it holds a running total.
     */
    public static Integer intRegistros = 0;

    /**
     * Key for the extra that names the calling screen; only the new-record button sets it, always
     * to "Fecha".
     */
    public static final String strPantallaExtra = "cPantalla";

    /**
     * Created again in each close, send and detail click handler before the matching task runs,
     * because every task's onPreExecute shows it and onPostExecute dismisses it; being one field,
     * a second click replaces the dialog that a running task will later dismiss.
     */
    private ProgressDialog  pbarProgreso;
    /**
     * Overwritten by getItemId, getView and each click handler, so it only means "the row touched
     * last"; handlers that need a stable row copy it to a local first.
     */
    _ePilaDesecho  currentEntry;
    /**
     * Record id of the row last clicked; close reads it back through getId() and passes it to
     * DialogoIR.
     */
    int id = 0;
    public int getId() { return id;}
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Replaced with a new list from dao.verTodos() after a delete or a close, followed by
     * notifyDataSetChanged so the view redraws from the new list.
     */
    ArrayList<_ePilaDesecho> lista;
    Context mycontext;
    _daoPilaDesechoFecha dao;
    /**
     * Reset to 0 at the start of each enviarEstudio run.
     */
    public static Integer intTotRegEstudio = 0;
    /**
     * Static, so every instance and every task shares one helper; each background task assigns a
     * new DBM before querying through it.
     */
    private static DBM manager;

    /**
     * Keeps a reference to the caller's list, so changes the caller makes to that same list object
     * show up after notifyDataSetChanged until the list is replaced here.
     */
    public _AdaptadorPilaDesechoFecha(ArrayList<_ePilaDesecho> lista, Activity activity, _daoPilaDesechoFecha dao, Context c) {
        this.lista = lista;
        this.activity =activity;
        this.dao = dao;
        this.mycontext =c;
    }
    @Override
    public int getCount() {
        // A null list throws inside the try and is swallowed, so an adapter built without data
        // reports 0 rows instead of failing.
        int lis=0;
        try {
             lis=lista.size();
        }catch (Exception e){
        }
        return lis ;
    }

    @Override
    public Object getItem(int i) {
        currentEntry = lista.get(i);
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Returns the entity's own id, not the position, and sets currentEntry as a side effect.
        currentEntry = lista.get(i);
        return currentEntry.getId();
    }

    @Override
    public View getView(int posicion, View view, ViewGroup parent) {

        // Reuses the recycled row when possible; every field and listener is rebound below, so
        // stale text or handlers from another position do not survive.
        View v = view;
        // A recycled row of a closed study (delete disabled) is inflated again, so an open study gets the enabled buttons.
        if(v == null || !v.findViewById(R.id.btnEliminar).isEnabled()) {
            // Inflated with a null parent, so the item layout's root layout parameters are not
            // applied from the ListView.
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.ly_piladesechofecha_item, null);
        }
        // Entry for this position; the finals below capture its date, number and status for the
        // listeners.
        currentEntry = lista.get(posicion);

        final TextView txtId = (TextView) v.findViewById(R.id.txtId);
        final TextView txtFecha = (TextView) v.findViewById(R.id.txtFecha);
        final TextView txtNumeroEstudio = (TextView) v.findViewById(R.id.txtNumeroEstudio);
        final ImageButton btnNuevo = (ImageButton) v.findViewById(R.id.btnNuevo);
        final ImageButton btnEditar = (ImageButton) v.findViewById(R.id.btnEditar);
        final ImageButton btnEliminar = (ImageButton) v.findViewById(R.id.btnEliminar);
        final ImageButton btnCerrarAnalisis = (ImageButton) v.findViewById(R.id.btnCerrarAnalisis);
        final ImageButton btnEnviar = (ImageButton) v.findViewById(R.id.btnEnviar);
        final ImageButton btnGenerarDetalle = (ImageButton) v.findViewById(R.id.btnGenerarDetalle);

        // Id and number are ints made text by concatenation; the new, edit and close handlers read
        // these TextViews back, so they send what the row shows.
        txtId.setText(""+currentEntry.getIdPila());
        txtFecha.setText(currentEntry.getFechaRegistro());
        txtNumeroEstudio.setText(""+currentEntry.getNumeroEstudio());

        // Status decides whether the row is shown as closed; the date and number captured here are
        // the values the delete handler uses.
        final int iEstatus = currentEntry.getIdEstatus();
        final String strFecha = currentEntry.getFechaRegistro();
        final int iNumeroEstudio = currentEntry.getNumeroEstudio();

        // The position is stored on each button so a handler, which may fire after the row was
        // recycled, can look up its entry: tag 3 becomes "3" through toString, parses to 3, and
        // gives lista.get(3).
        btnNuevo.setTag(posicion);
        btnEditar.setTag(posicion);
        btnEliminar.setTag(posicion);
        btnCerrarAnalisis.setTag(posicion);
        btnEnviar.setTag(posicion);
        btnGenerarDetalle.setTag(posicion);

        // Effectively final copy of the date so the send and delete listeners can capture it.
        String finalStrFecha = strFecha;

        // Status 3 marks a closed study: new, close and delete get the closed icons and are
        // disabled, while edit and generate-detail stay active. Nothing here re-enables buttons,
        // so an open row must come from a freshly inflated view.
        if (iEstatus == 3) {

            btnNuevo.setImageResource(R.drawable.ic_add_cerrado24);

            btnCerrarAnalisis.setImageResource(R.drawable.ic_cerrado_24);

            btnEliminar.setImageResource(R.drawable.ic_delete__cerrado24);

            btnNuevo.setEnabled(false);
            btnCerrarAnalisis.setEnabled(false);
            btnEliminar.setEnabled(false);
        }

        btnNuevo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry comes from the tag position, but the extras below come from this row's
                // TextViews and from Global fleet values.
                int posN = Integer.parseInt(view.getTag().toString());
                currentEntry = lista.get(posN);
                setId(currentEntry.getId());

                    // Movement "A" opens the registration screen for adding to this study; status
                    // goes as text, e.g. 3 becomes "3".
                    Intent i = new Intent(mycontext, cls_piladesechoregistrar.class);
                    String cIdPila = txtId.getText().toString();
                    // Fleet id and name come from Global, not from the entry, so all rows send the
                    // fleet selected at that moment.
                    String cIdFlota = String.valueOf(Global.IDFLOTA);
                    String cFlota = Global.FLOTA;
                    String cFecha = txtFecha.getText().toString();
                    String cMovimiento = "A";
                    String cNumeroEstudio = txtNumeroEstudio.getText().toString();
                    String cEstatus = currentEntry.getIdEstatus()+"";
                    i.putExtra(strIdPilaExtra, cIdPila);
                    i.putExtra(strIdFlotaExtra, cIdFlota);
                    i.putExtra(strFlotaExtra, cFlota);
                    i.putExtra(strFechaExtra, cFecha);
                    i.putExtra(strMovimientoExtra, cMovimiento);
                    i.putExtra(strNumeroEstudioExtra, cNumeroEstudio);
                    i.putExtra(strEstatusExtra, cEstatus);
                    i.putExtra(strPantallaExtra, "Fecha");

                    mycontext.startActivity(i);

            }
        });

        btnEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int pos = Integer.parseInt(view.getTag().toString());
                currentEntry = lista.get(pos);
                setId(currentEntry.getId());

                // Movement "U" opens the detail screen for this study.
                Intent i = new Intent(mycontext, cls_piladesechodetalle.class);
                String cIdPila = txtId.getText().toString();
                String cIdFlota = String.valueOf(Global.IDFLOTA);
                String cFlota = Global.FLOTA;
                String cFecha = txtFecha.getText().toString();
                String cMovimiento = "U";
                String cNumeroEstudio = txtNumeroEstudio.getText().toString();
                String cEstatus = currentEntry.getIdEstatus()+"";
                i.putExtra(strIdPilaExtra, cIdPila);
                i.putExtra(strIdFlotaExtra, cIdFlota);
                i.putExtra(strFlotaExtra, cFlota);
                i.putExtra(strFechaExtra, cFecha);
                i.putExtra(strMovimientoExtra, cMovimiento);
                i.putExtra(strNumeroEstudioExtra,cNumeroEstudio);
                i.putExtra(strEstatusExtra,cEstatus);
                // Also sets Global study number and pile id from the row text; parseInt throws
                // NumberFormatException if either text is not a whole number.
                Global.NUMEROESTUDIO = Integer.parseInt(""+cNumeroEstudio);
                Global.IDPILA = Integer.parseInt(""+cIdPila);

                mycontext.startActivity(i);

            }
        });

        btnCerrarAnalisis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog must exist before DialogoIR starts enviarEstudio, whose onPreExecute
                // shows it.
                pbarProgreso = new ProgressDialog(mycontext);
                int pos = Integer.parseInt(view.getTag().toString());
                currentEntry = lista.get(pos);
                setId(currentEntry.getId());


                // Passes the record id, the shown date and the parsed study number; DialogoIR uses
                // them both for the local edit and as the upload arguments.
                DialogoIR(getId(),txtFecha.getText().toString(),
                        Integer.parseInt(txtNumeroEstudio.getText().toString()));

            }
        });

        // The send button is hidden on every row; its listener is still attached.
        btnEnviar.setVisibility(View.INVISIBLE);
        btnEnviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pbarProgreso = new ProgressDialog(mycontext);
                int pos = Integer.parseInt(view.getTag().toString());
                currentEntry = lista.get(pos);
                setId(currentEntry.getId());

                String cNumeroEstudio = txtNumeroEstudio.getText().toString();
                // Sets the global server pile id from the row entry before the dialog shows.
                Global.IDPILABD = currentEntry.getIdPila();
                String cFecha = finalStrFecha;

                AlertDialog.Builder del = new AlertDialog.Builder(activity);
                del.setMessage("Esta seguro de cerrar y envíar el estudio para generar el informe ejecutivo?");
                del.setCancelable(false);
                del.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no connection only the no-signal toast appears and nothing is sent.
                        if (Utils.EstadoRed(mycontext)) {
                            //Esto inicia el envio de informacion
                            new enviarEmailEstudio().execute(cFecha,cNumeroEstudio);

                        } else {
                            Toast.makeText(mycontext, mycontext.getResources().getString(R.string.str_sin_senal), Toast.LENGTH_LONG).show();
                        }
                    }
                });
                del.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                del.show();
            }
        });

        btnGenerarDetalle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pbarProgreso = new ProgressDialog(mycontext);
                int pos = Integer.parseInt(view.getTag().toString());
                currentEntry = lista.get(pos);
                setId(currentEntry.getId());

                // Global server pile id is set to this row's pile before confirmation, even if the
                // user then answers NO.
                Global.IDPILABD = currentEntry.getIdPila();

                // Local copy, so a later click on another row that overwrites currentEntry does
                // not change what this dialog sends.
                final _ePilaDesecho entradaDetalle = currentEntry;
                AlertDialog.Builder del = new AlertDialog.Builder(activity);
                    del.setMessage("Esta seguro de envíar el detalle del estudio?, recuerda que antes tienes que cerrar y enviar el informe ejecutivo.");
                    del.setCancelable(false);
                    del.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (Utils.EstadoRed(mycontext)) {
                                // Five string arguments in the order doInBackground reads them:
                                // user, fleet server id, device fleet id, pile id, study number.
                                new enviarDetalleEstudio().execute(String.valueOf(Global.IDUSUARIO), String.valueOf(Global.IDFLOTABD),
                                        String.valueOf(Global.IDFLOTA),String.valueOf(entradaDetalle.getIdPila()),String.valueOf(entradaDetalle.getNumeroEstudio()));
                            } else {
                                Toast.makeText(mycontext, mycontext.getResources().getString(R.string.str_sin_senal), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    del.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    del.show();
                }
        });

        btnEliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int pos = Integer.parseInt(view.getTag().toString());
                currentEntry = lista.get(pos);
                setId(currentEntry.getId());
                // The date comes from the value captured at bind time, not from the entry looked
                // up by tag.
                String cFecha = finalStrFecha;

                AlertDialog.Builder del = new AlertDialog.Builder(activity);
                del.setMessage(mycontext.getString(R.string.str_mensaje_eliminar_pila));
                del.setCancelable(false);
                del.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes by date and study number captured when the row was bound, then
                        // reloads the whole list and redraws it; no network check is made.
                        dao.eliminar_fecha(cFecha, iNumeroEstudio);
                        lista = dao.verTodos();
                        notifyDataSetChanged();
                    }
                });
                del.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                del.show();
            }
        });

        return v;
    }

    private Dialog dialogoIR;
    /**
     * Shows the dialog that asks for a count before a study is closed; saving needs non-empty text
     * and a connection, then edits the local record and starts enviarEstudio.
     */
    void DialogoIR(int _id,String _fecha,int _numero) {
            dialogoIR = new Dialog(activity);
            dialogoIR.setCancelable(true);
            dialogoIR.setContentView(R.layout.layout_dialog_ir);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogoIR.getWindow().getAttributes());

        //Ancho Total y Altura Total
        lp.width = Global.DISPLAY_WIDTH - Global.MARGEN_DISPLAY_WIDTH;
        // Half the screen height; with the width rule above this sizes the dialog from the Global
        // display values.
        lp.height = Global.DISPLAY_HEIGHT / 2;
        // Offsets of 1 pixel move the window slightly from its default gravity position.
        lp.x = 1;
        lp.y = 1;

        // Attributes are applied before show so the dialog opens at this size.
        dialogoIR.getWindow().setAttributes(lp);
        dialogoIR.show();

        // Views come from the content set at the top, so they can be found right after show.
        final EditText edt_ir = (EditText) dialogoIR.findViewById(R.id.editText_dialog_ir);
        final Button btnCancelar = (Button) dialogoIR.findViewById(R.id.button_dialog_cancelar);
        final Button btnOK = (Button) dialogoIR.findViewById(R.id.button_dialog_ok);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean bGuardar = false;
                String sIR = edt_ir.getText().toString();

                // Empty input shows a toast and leaves the dialog open; any other text, spaces
                // included, counts as valid and is sent as is.
                if (sIR.equals("")) {
                    bGuardar = false;
                    String sMensaje = mycontext.getResources().getString(R.string.str_ingresa_llantas_renovadas);
                    Toast.makeText(activity.getApplicationContext(), sMensaje, Toast.LENGTH_LONG).show();
                } else {
                    bGuardar = true;
                }

                if(bGuardar)
                {
                    // Without a connection nothing is saved locally either, so the local record
                    // and the server stay in step.
                    if (Utils.EstadoRed(mycontext)) {
                        // Builds a fresh entry from the row values to pass to the dao edit
                        // together with the date and number used to find the record.
                        currentEntry = new _ePilaDesecho(_id,_fecha,_numero);
                        dao.editarfecha(currentEntry, _fecha, String.valueOf(_numero));
                        // Reloads the list right after the local edit so the row shows its new
                        // state.
                        lista = dao.verTodos();
                        notifyDataSetChanged();
                        // Arguments are date, number and the typed count, read by doInBackground
                        // as indices 0, 1 and 2; the dialog closes without waiting for the upload.
                        new enviarEstudio().execute(_fecha, String.valueOf(_numero),sIR);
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
     * Sends one INSERT_PILA_DESECHO_DETALLE SOAP request for a pile and study and reports success
     * when the reply parses to a positive integer.
     */
    public class enviarDetalleEstudio extends AsyncTask<String, String, Boolean> {

        private Connection cn = null;
        Boolean bResult = false;

        @Override
        protected void onPreExecute() {
            try {
                // Any failure while showing the progress dialog is only printed, so the upload
                // still runs.
                pbarProgreso.setTitle(mycontext.getResources().getString(R.string.str_esperar));
                pbarProgreso.setMessage("Enviando detalle de pila de desecho");
                pbarProgreso.setCanceledOnTouchOutside(false);
                pbarProgreso.show();
            } catch (Exception e) {
                System.out.println("Error: " + e);
            }
        }

        @Override
        protected Boolean doInBackground(String... vArg) {

            // Reads the five arguments in the order the generate-detail handler passes them; fewer
            // than five throws ArrayIndexOutOfBoundsException.
            String strIDRENOVADOR = vArg[0];
            String strIDFLOTA = vArg[1];
            String strIDFLOTADISP = vArg[2];
            String strIDPILA = vArg[3];
            String strIDNUMEROESTUDIO = vArg[4];

            try {

                String NAMESPACE = "http://tempuri.org/";
                String URL = Global.WS; // URL direccionamiento
                String METHOD_NAME = "INSERT_PILA_DESECHO_DETALLE";//Nombre WS
                String SOAP_ACTION = "http://tempuri.org/INSERT_PILA_DESECHO_DETALLE";

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // Record id is always sent as 0 and status always as "Abierta"; pile id and study
                // number are parsed to int, and a non-numeric value lands in the outer catch.
                request.addProperty("_id",0);
                request.addProperty("idrenovador", strIDRENOVADOR);
                request.addProperty("idflota", strIDFLOTA);
                request.addProperty("idflotadisp", strIDFLOTADISP);
                request.addProperty("idpila", Integer.parseInt(strIDPILA));
                request.addProperty("idnumeroestudio", Integer.parseInt(strIDNUMEROESTUDIO));
                request.addProperty("estatus", "Abierta");

                // SOAP 1.1 envelope with ksoap2's .NET serialization flag; the same pattern is
                // used for every call in this class.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transporte = new HttpTransportSE(URL);
                try {

                    transporte.call(SOAP_ACTION, envelope);
                    // The reply must be a primitive holding an integer: "15" gives true, "0" gives
                    // false, and a fault, a non-primitive or non-numeric text is caught and gives
                    // false.
                    SoapPrimitive resultado_xml = (SoapPrimitive) envelope.getResponse();
                    String res = resultado_xml.toString();

                    int intRegresa = Integer.parseInt(res);
                    bResult =  (intRegresa > 0) ? true : false;
                } catch (Exception e) {
                    bResult = false;
                }
            } catch (Throwable t) {
                t.printStackTrace();
                t.toString();
                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
            }

            return bResult;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Touching outside closes the dialog again now the task is done.
            pbarProgreso.setCanceledOnTouchOutside(true);

            try {
                pbarProgreso.dismiss();
                // Both branches dismiss the dialog; success shows "Enviado.", failure shows the
                // analysis-error string.
                if (result == true) {

                    pbarProgreso.dismiss();

                    Toast.makeText(mycontext, "Enviado.", Toast.LENGTH_LONG).show();
                }else{
                    if (result == false) {
                        pbarProgreso.dismiss();
                        Toast.makeText(mycontext, mycontext.getResources().getString(R.string.str_error_analisis_generado), Toast.LENGTH_LONG).show();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the stored report document for a date and study from the SQL server, saves it to the
     * public Downloads folder and emails it to every non-empty contact address of the current
     * fleet.
     */
    public class enviarEmailEstudio extends AsyncTask<String, String, Boolean> {

        private Connection cn = null;
        Boolean bResult = false;

        @Override
        protected void onPreExecute() {
            try {
                pbarProgreso.setTitle(mycontext.getResources().getString(R.string.str_esperar));
                pbarProgreso.setMessage(mycontext.getResources().getString(R.string.str_enviando_analisis));
                pbarProgreso.setCanceledOnTouchOutside(false);
                pbarProgreso.show();
            } catch (Exception e) {
                System.out.println("Error: " + e);
            }
        }

        @Override
        protected Boolean doInBackground(String... vArg) {
            // Date at index 0 and study number at index 1, as passed by the send handler.
            String strFecha = vArg[0];
            String strNumeroEstudio = vArg[1];
            String strContactosEmail = "";

            try {
               // Opens a JDBC connection, which the finally block closes whatever happens.
               cn = CnxSQL.cnxSQL(mycontext);
               Statement stm = cn.createStatement();
               // Joins the analysis table with Flotas on renovator and fleet, filtered by the
               // current user, the device fleet id, the date and the study number; only the first
               // row is used.
               String strSQL = " SELECT  A.Documento,A.NombreDocumento FROM Pila_Desecho_Analisis A INNER JOIN Flotas B on A.idRenovador=B.idRenovador AND A.idFlota=B.id    WHERE A.idRenovador='" + Global.IDUSUARIO + "' AND B.idFlotaDisp='" + Global.IDFLOTA + "'      AND A.FechaAnalisis='" + strFecha + "' AND A.NumeroEstudio='" + strNumeroEstudio + "'   ;";
                ResultSet rs = stm.executeQuery(strSQL);

                // No matching document means no file, no mail and a false result, so the error
                // toast appears.
                if (rs.next()) {
                    String directorio = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                    // Column 1 holds the document bytes and column 2 the file name used both on
                    // disk and as the attachment name.
                    byte[] bytes1 = rs.getBytes(1);
                    String strNombreInforme = rs.getString(2);


                    //Guardamos en Descargas el documento leido de sql
                    File carpetaDescargas = new File(directorio);
                    // The name is resolved inside Downloads and must stay there: "report.pdf"
                    // gives a canonical path under Downloads and passes, while a name with ".."
                    // that resolves elsewhere throws IOException, which the outer catch turns into
                    // a false result.
                    File file = new File(carpetaDescargas, strNombreInforme);
                    String strRutaBase = carpetaDescargas.getCanonicalPath() + File.separator;
                    if (!file.getCanonicalPath().startsWith(strRutaBase)) {
                        throw new IOException("Nombre de documento no valido: " + strNombreInforme);
                    }

                    BufferedOutputStream bos;
                    // Writes the whole document, and closes the stream in finally even when the
                    // write fails.
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    try {
                        bos.write(bytes1);
                        bos.flush();
                    } finally {
                        bos.close();
                    }


                // Local database helper; its RegresaRegistros returns an Android Cursor for the
                // raw query.
                manager = new DBM(mycontext);


                //Buscar Email de Flota
                String strSQLFlotaEmail = " SELECT Email FROM (  SELECT  ContactoEmail as Email FROM FLOTA WHERE idRenovadorBD='" + Global.IDUSUARIO + "' AND _id='" + Global.IDFLOTA + "' AND  length(ContactoEmail)>0 UNION ALL  SELECT  Email FROM FLOTA_CONTACTOS WHERE idRenovadorBD='" + Global.IDUSUARIO + "' AND idFlota='" + Global.IDFLOTA + "' AND  length(Email)>0) as frm  ;";
                // Collects both the fleet's own contact email and its contact list emails, keeping
                // only values with length above 0.
                Cursor cursorEmail = manager.RegresaRegistros(strSQLFlotaEmail);
                if (cursorEmail != null) {
                    if (cursorEmail.getCount() > 0) {
                        // Moves from before the first row to the first row, so the loop starts
                        // with the first address.
                        cursorEmail.moveToNext();
                        while (cursorEmail.isAfterLast() == false) {
                            try{
                                if (! cursorEmail.getString(cursorEmail.getColumnIndex("Email")).equals("")) {
                                    // Joins addresses with commas: "" becomes "A", then "A"
                                    // becomes "A,B"; an empty address is skipped so no double
                                    // commas appear.
                                    strContactosEmail = (!strContactosEmail.equals("")) ? strContactosEmail + "," : strContactosEmail;
                                    strContactosEmail = strContactosEmail + cursorEmail.getString(cursorEmail.getColumnIndex("Email"));
                                }
                            }catch(Exception e){e.toString();}
                            cursorEmail.moveToNext();
                        }
                    }
                    cursorEmail.close();
                }
           // With no recipient address no mail is sent and the result stays false, even though the
           // file was saved.
           if (! strContactosEmail.equals("")) {

                   //Enviar Correo
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                // Host, port and auth flag come from Global; the SSL socket factory is set to use
                // the same port as SMTP.
                Properties props = new Properties();
                props.put("mail.smtp.host", Global.HOST);
                props.put("mail.smtp.socketFactory.port", Global.PORT);
                props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
                props.put("mail.smtp.auth", Global.AUTH);
                props.put("mail.smtp.port", Global.PORT);

                // HTML greeting with the user name, followed by the fixed notice lines; the whole
                // text is wrapped in a styled div below.
                String sClv = "Hola <strong>" + Global.NOMBREUSUARIO + " </strong> <br /><br />  ";
                sClv = sClv + " Envío de Informe Pila de Desecho. ";
                sClv = sClv + " <br /> ";
                sClv = sClv + "Este es un correo enviado en automático por <strong>gal<em>GO!</em></strong> no contestar a este mensaje.";
                sClv = sClv + "<br />Por favor borra este mensaje si lo has recibido por error.";

                try {
                    // Session whose authenticator answers with the Global account and password
                    // whenever the SMTP server asks for a login.
                    Session session = Session.getDefaultInstance(props,
                        new Authenticator() {
                            @Override
                            protected PasswordAuthentication getPasswordAuthentication() {
                                return new PasswordAuthentication(Global.CORREO, Global.CONTRASEÑA);
                            }
                        });

                    if (session != null) {

                        Message message = new MimeMessage(session);
                        message.setFrom(new InternetAddress(Global.CORREO));
                        message.setSubject("Informe Pila galGO ");
                        // InternetAddress.parse splits the comma-separated list, so every
                        // collected contact is a TO recipient.
                        message.setRecipients(Message.RecipientType.TO,
                                InternetAddress.parse(strContactosEmail));
                        // Two parts in order: the HTML text, then the saved file as an attachment
                        // named like the document.
                        BodyPart texto = new MimeBodyPart();
                        String htmlText = "<div style=\"color:Black;font-size:14px;font-family:Poppins-Regular, Arial;\">" + sClv + "</div>";
                        htmlText = "<html>"
                                + "<body>"
                                + htmlText
                                + "</body>"
                                + "</html>";
                        texto.setContent(htmlText, "text/html;charset=utf-8");
                        MimeBodyPart adjunto = new MimeBodyPart();
                        adjunto.setDataHandler(new DataHandler(new FileDataSource(file)));
                        adjunto.setFileName(strNombreInforme);
                        MimeMultipart multiParte = new MimeMultipart();
                        multiParte.addBodyPart(texto);
                        multiParte.addBodyPart(adjunto);
                        message.setContent(multiParte);
                        // Only a completed send sets the result to true; a mail error is printed
                        // and leaves it false.
                        Transport.send(message);

                        bResult = true;
                    }
                } catch (Exception e) {
                        e.printStackTrace();

                }
           }
                }
            } catch (Throwable t) {
                t.printStackTrace();
                t.toString();
                Global.STATUS_PROCESO = "ERROR_CONEXION";
            } finally {
                try {
                    if (cn != null) {
                        cn.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return bResult;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Touching outside closes the dialog again once the work has ended.
            pbarProgreso.setCanceledOnTouchOutside(true);

            try {
                pbarProgreso.dismiss();
                // Success shows the analysis-generated string and failure the analysis-error
                // string; both branches dismiss the dialog first.
                if (result == true) {
                    pbarProgreso.dismiss();
                    Toast.makeText(mycontext, mycontext.getResources().getString(R.string.str_analisis_generado), Toast.LENGTH_LONG).show();
                }else{
                    if (result == false) {
                        pbarProgreso.dismiss();
                        Toast.makeText(mycontext, mycontext.getResources().getString(R.string.str_error_analisis_generado), Toast.LENGTH_LONG).show();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads a closed study: registers the fleet when it has no server id, sends every pile row
     * for the date and number, then fleet detail, contacts, measures and vehicles, updates the
     * local fleet, and finally syncs deleted fleets. Any failed SOAP call sets bFallo and makes
     * the result false.
     */
    public class enviarEstudio extends AsyncTask<String, String, Boolean> {

        private Connection cn = null;
        Boolean bResult = false;

        @Override
        protected void onPreExecute() {
            try {
                pbarProgreso.setTitle(mycontext.getResources().getString(R.string.str_esperar));
                pbarProgreso.setMessage(mycontext.getResources().getString(R.string.str_enviando_analisis));
                pbarProgreso.setCanceledOnTouchOutside(false);
                pbarProgreso.show();
            } catch (Exception e) {
                System.out.println("Error: " + e);
            }
        }

        @Override
        protected Boolean doInBackground(String... vArg) {

            // Date, study number and the count typed in DialogoIR, in that order.
            String strFecha = vArg[0];
            String strNumeroEstudio = vArg[1];
            String strCantidadIR = vArg[2];
            // Set by any failed SOAP call or unreadable reply; the final result is its negation,
            // so one failed row makes the whole send report an error.
            boolean bFallo = false;

            try {

                // Starts the run with the per-study total at zero and a new helper in the shared
                // manager.
                intTotRegEstudio = 0;
                manager = new DBM(mycontext);

                String strSQLFlota;

                // A server fleet id of 0 means the fleet is not registered yet: each matching
                // local row is sent with INSERT_FLOTAS and a positive reply becomes
                // Global.IDFLOTABD.
                if(Global.IDFLOTABD == 0) {
                    //////////Flota////////////
                    strSQLFlota = " SELECT DISTINCT _id,idRenovadorBD,Empresa,idEstado,Ciudad,idTipoRuta,idEstatus,idUsuario,FechaRegistro FROM FLOTA  WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'    AND _id = '" + Global.IDFLOTA + "'";
                    Cursor cursorFlota = manager.RegresaRegistros(strSQLFlota);
                    if (cursorFlota != null) {
                        if (cursorFlota.getCount() > 0) {
                            // Moves from before the first row to the first row, like moveToFirst.
                            cursorFlota.moveToNext();
                            while (cursorFlota.isAfterLast() == false) {

                                try {
                                    String NAMESPACE = "http://tempuri.org/";
                                    String URL = Global.WS; // URL direccionamiento
                                    String METHOD_NAME = "INSERT_FLOTAS";//Nombre WS
                                    String SOAP_ACTION = "http://tempuri.org/INSERT_FLOTAS";

                                    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                                    // Cursor values arrive as strings and are parsed to int; a
                                    // non-numeric value throws, is caught below, sets the global
                                    // status but not bFallo.
                                    request.addProperty("idrenovador", Integer.parseInt(cursorFlota.getString(cursorFlota.getColumnIndex("idRenovadorBD"))));
                                    request.addProperty("idflotadisp", Integer.parseInt(cursorFlota.getString(cursorFlota.getColumnIndex("_id"))));
                                    request.addProperty("empresa", cursorFlota.getString(cursorFlota.getColumnIndex("Empresa")));
                                    request.addProperty("idestado", Integer.parseInt(cursorFlota.getString(cursorFlota.getColumnIndex("idEstado"))));
                                    request.addProperty("ciudad", cursorFlota.getString(cursorFlota.getColumnIndex("Ciudad")));
                                    request.addProperty("idtiporuta", Integer.parseInt(cursorFlota.getString(cursorFlota.getColumnIndex("idTipoRuta"))));
                                    request.addProperty("idestatus", Integer.parseInt(cursorFlota.getString(cursorFlota.getColumnIndex("idEstatus"))));
                                    request.addProperty("idusuario", Integer.parseInt(cursorFlota.getString(cursorFlota.getColumnIndex("idUsuario"))));
                                    request.addProperty("fecharegistrodisp", cursorFlota.getString(cursorFlota.getColumnIndex("FechaRegistro")));
                                    request.addProperty("fecharegistro", cursorFlota.getString(cursorFlota.getColumnIndex("FechaRegistro")));


                                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                    envelope.dotNet = true;
                                    envelope.setOutputSoapObject(request);
                                    HttpTransportSE transporte = new HttpTransportSE(URL);
                                    try {

                                        transporte.call(SOAP_ACTION, envelope);
                                        SoapPrimitive resultado_xml = (SoapPrimitive) envelope.getResponse();
                                        String res = resultado_xml.toString();

                                        int intRegresa = Integer.parseInt(res.toString());
                                        // A zero or negative reply leaves IDFLOTABD at 0, so every
                                        // block that needs a server fleet id below is skipped.
                                        if (intRegresa > 0) {
                                            Global.IDFLOTABD = intRegresa;
                                        }
                                    } catch (Exception e) {
                                        bFallo = true;
                                    }


                                } catch (Throwable t) {
                                    t.printStackTrace();
                                    t.toString();
                                    Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                }

                                cursorFlota.moveToNext();
                            }
                        }
                        cursorFlota.close();
                    }
                }

                // Pile, detail, contacts, measures and vehicles are only sent once the fleet has a
                // server id.
                if(Global.IDFLOTABD > 0) {
                    //////////Pila Desecho////////////
                    String strSQLPila = " SELECT DISTINCT idRenovadorDB,idFlota,idPila,idPilaDetalle,NumeroEstudio,Empresa,Dot,NoEconomico,idMedida,idMedidaExcel,idMarcaCasco   ,idMarcaCascoExcel, idPosicon,idPosiconExcel,DisenoOriginal,DisenoRenovado ,idEtapaCasco,idEtapaCascoExcel   ,idMarcaRenovado,idMarcaRenovadoExcel,PrfRem ,idEstatus ,idClave_CausaDesecho, CascoReparable,CascoRenovable,idUsuario,FechaRegistro  FROM PILA_DESECHO WHERE  CAST (substr (FechaRegistro,1,10) as varchar(10)) ='" + strFecha + "' ANd idRenovadorDB='" + Global.IDUSUARIO + "'  AND IdFlota ='" + Global.IDFLOTA + "'  AND NumeroEstudio ='" + strNumeroEstudio + "'    ";
                    Cursor cursorPila = manager.RegresaRegistros(strSQLPila);
                    if (cursorPila != null) {
                        if (cursorPila.getCount() > 0) {
                            cursorPila.moveToFirst();
                            while (cursorPila.isAfterLast() == false) {

                                try {
                                    String NAMESPACE_PILA = "http://tempuri.org/";
                                    String URL_PILA = Global.WS; // URL direccionamiento
                                    String METHOD_NAME_PILA = "INSERT_PILA_DESECHO";//Nombre WS
                                    String SOAP_ACTION_PILA = "http://tempuri.org/INSERT_PILA_DESECHO";

                                    SoapObject request_PILA = new SoapObject(NAMESPACE_PILA, METHOD_NAME_PILA);
                                    request_PILA.addProperty("idrenovador", cursorPila.getString(cursorPila.getColumnIndex("idRenovadorDB")));
                                    // Sends the server fleet id rather than the local one, so the
                                    // server links each pile row to its fleet record.
                                    request_PILA.addProperty("idflota", Global.IDFLOTABD);
                                    request_PILA.addProperty("idpila", cursorPila.getString(cursorPila.getColumnIndex("idPila")));
                                    request_PILA.addProperty("idpiladetalle", Integer.parseInt(cursorPila.getString(cursorPila.getColumnIndex("idPilaDetalle"))));
                                    request_PILA.addProperty("numeroestudio", cursorPila.getString(cursorPila.getColumnIndex("NumeroEstudio")));
                                    request_PILA.addProperty("empresa", cursorPila.getString(cursorPila.getColumnIndex("Empresa")));
                                    request_PILA.addProperty("dot", cursorPila.getString(cursorPila.getColumnIndex("Dot")));
                                    request_PILA.addProperty("noeconomico", cursorPila.getString(cursorPila.getColumnIndex("NoEconomico")));
                                    request_PILA.addProperty("idmedida", cursorPila.getString(cursorPila.getColumnIndex("idMedida")));
                                    request_PILA.addProperty("idmedidaexcel", cursorPila.getString(cursorPila.getColumnIndex("idMedidaExcel")));
                                    request_PILA.addProperty("idmarcacasco", cursorPila.getString(cursorPila.getColumnIndex("idMarcaCasco")));
                                    request_PILA.addProperty("idmarcacascoexcel", cursorPila.getString(cursorPila.getColumnIndex("idMarcaCascoExcel")));
                                    request_PILA.addProperty("idposicon", cursorPila.getString(cursorPila.getColumnIndex("idPosicon")));
                                    request_PILA.addProperty("idposiconexcel", cursorPila.getString(cursorPila.getColumnIndex("idPosiconExcel")));
                                    request_PILA.addProperty("disenooriginal", cursorPila.getString(cursorPila.getColumnIndex("DisenoOriginal")));
                                    request_PILA.addProperty("disenorenovado", cursorPila.getString(cursorPila.getColumnIndex("DisenoRenovado")));
                                    request_PILA.addProperty("idetapacasco", cursorPila.getString(cursorPila.getColumnIndex("idEtapaCasco")));
                                    request_PILA.addProperty("idetapacascoexcel", cursorPila.getString(cursorPila.getColumnIndex("idEtapaCascoExcel")));
                                    request_PILA.addProperty("idmarcarenovado", cursorPila.getString(cursorPila.getColumnIndex("idMarcaRenovado")));
                                    request_PILA.addProperty("idmarcarenovadoexcel", cursorPila.getString(cursorPila.getColumnIndex("idMarcaRenovadoExcel")));
                                    request_PILA.addProperty("profrem", cursorPila.getString(cursorPila.getColumnIndex("PrfRem")));
                                    request_PILA.addProperty("idclave_causadesecho", cursorPila.getString(cursorPila.getColumnIndex("idClave_CausaDesecho")));
                                    request_PILA.addProperty("cascoreparable", cursorPila.getString(cursorPila.getColumnIndex("CascoReparable")));
                                    request_PILA.addProperty("cascorenovable", cursorPila.getString(cursorPila.getColumnIndex("CascoRenovable")));
                                    request_PILA.addProperty("idestatus", cursorPila.getString(cursorPila.getColumnIndex("idEstatus")));
                                    request_PILA.addProperty("idusuario", cursorPila.getString(cursorPila.getColumnIndex("idUsuario")));

                                    String strFechaAnalisis = cursorPila.getString(cursorPila.getColumnIndex("FechaRegistro"));
                                    strFechaAnalisis = strFechaAnalisis.split(" ")[0];

                                    // Builds the analysis date from the study date argument by
                                    // reversing its three dash-separated parts, so "dd-mm-yyyy"
                                    // becomes "yyyy-mm-dd"; a date without two dashes throws and
                                    // the row is caught below.
                                    String[] parts = strFecha.split("-");
                                    String part_dia = parts[0];
                                    String part_mes = parts[1];
                                    String part_año = parts[2];
                                    strFechaAnalisis = part_año + "-" + part_mes + "-" + part_dia;
                                    request_PILA.addProperty("fechaanalisis", strFechaAnalisis);

                                    // java.sql.Date.valueOf needs a yyyy-mm-dd start and throws
                                    // IllegalArgumentException otherwise; its text form is split
                                    // and rejoined in the same order, so the registration date is
                                    // sent as yyyy-mm-dd.
                                    String strFecha2 = String.valueOf(Date.valueOf(Utils.getDateTime()));
                                    parts = strFecha2.split("-");
                                    String part_dia2 = parts[0];
                                    String part_mes2 = parts[1];
                                    String part_año2 = parts[2];

                                    request_PILA.addProperty("fecharegistro", part_dia2 + "-" + part_mes2 + "-" + part_año2);
                                    String estadopila = "Abierta";
                                    request_PILA.addProperty("estadopila", estadopila);

                                    // Set from every row before its call, so after the loop these
                                    // globals hold the last row's pile and study, which the
                                    // detail, contacts and vehicle requests use.
                                    Global.IDPILABD = Integer.parseInt(cursorPila.getString(cursorPila.getColumnIndex("idPila")));
                                    Global.NUMEROESTUDIO = Integer.parseInt(cursorPila.getString(cursorPila.getColumnIndex("NumeroEstudio")));

                                    SoapSerializationEnvelope envelope_PILA = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                    envelope_PILA.dotNet = true;
                                    envelope_PILA.setOutputSoapObject(request_PILA);
                                    HttpTransportSE transporte_PILA = new HttpTransportSE(URL_PILA);
                                    try {

                                        transporte_PILA.call(SOAP_ACTION_PILA, envelope_PILA);
                                        SoapPrimitive resultado_xml = (SoapPrimitive) envelope_PILA.getResponse();
                                        String res = resultado_xml.toString();

                                        // The reply is parsed only to detect a non-numeric answer,
                                        // which throws and marks the run as failed.
                                        Integer.parseInt(res.toString());
                                    } catch (Exception e) {
                                        bFallo = true;
                                    }


                                } catch (Throwable t) {
                                    t.printStackTrace();
                                    t.toString();
                                    Global.STATUS_PROCESO = "ERROR_EN_CONEXION";

                                    // On a row error these globals are cleared; a zero study
                                    // number makes the detail guard below skip sending the detail.
                                    Global.IDPILA = 0;
                                    Global.NUMEROESTUDIO = 0;
                                }
                                // Counted even when the row failed.
                                intRegistros += 1;
                                cursorPila.moveToNext();
                            }
                        }
                        cursorPila.close();
                    }

                    //////////Flota Detalle////////////
                    if (Global.IDFLOTABD > 0) {
                        // Reads the fleet's settings row; contacts, measures and vehicles are sent
                        // further down only when this query returns rows.
                        String strSQLFlotaDetalle = " SELECT DISTINCT _id,idRenovadorBD,PesoPromedio,idProfundidad,idPresion,idUtilizacion,idContacto,ContactoNombre ,ContactoEmail,ContactoTelefono,CascoOriginal,PrimerRenovado,SegundoRenovado,TercerRenovado,Reparacion,PrecioLlantaNueva ,PrecioLlantaRenovada,idEstatus,idUsuario,FechaRegistro FROM FLOTA  WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'    AND _id = '" + Global.IDFLOTA + "'";
                        Cursor cursorFlotaDetalle = manager.RegresaRegistros(strSQLFlotaDetalle);
                        if (cursorFlotaDetalle != null) {
                            if (cursorFlotaDetalle.getCount() > 0) {
                                cursorFlotaDetalle.moveToNext();
                                while (cursorFlotaDetalle.isAfterLast() == false) {

                                    try {
                                        //Solo con flota, pila y estudio registrados en el servidor
                                        if ((Global.IDFLOTABD > 0) & (Global.IDPILABD > 0) & (Global.NUMEROESTUDIO > 0)) {
                                            String NAMESPACE_DetalleFlota = "http://tempuri.org/";
                                            String URL_DetalleFlota = Global.WS; // URL direccionamiento
                                            String METHOD_NAME_DetalleFlota = "INSERT_FLOTAS_DETALLE";//Nombre WS
                                            String SOAP_ACTION_DetalleFlota = "http://tempuri.org/INSERT_FLOTAS_DETALLE";

                                            SoapObject request_DetalleFlota = new SoapObject(NAMESPACE_DetalleFlota, METHOD_NAME_DetalleFlota);
                                            request_DetalleFlota.addProperty("idrenovador", Integer.parseInt(cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("idRenovadorBD"))));
                                            // Sends both the server fleet id and the local fleet
                                            // id, plus the pile and study ids left in Global by
                                            // the pile loop.
                                            request_DetalleFlota.addProperty("idflota", Global.IDFLOTABD);
                                            request_DetalleFlota.addProperty("idflotadisp", Global.IDFLOTA);
                                            request_DetalleFlota.addProperty("idpila", Global.IDPILABD);
                                            request_DetalleFlota.addProperty("numeroestudio", Global.NUMEROESTUDIO);
                                            request_DetalleFlota.addProperty("pesopromedio", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("PesoPromedio")));
                                            request_DetalleFlota.addProperty("idprofundidad", Integer.parseInt(cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("idProfundidad"))));
                                            request_DetalleFlota.addProperty("idpresion", Integer.parseInt(cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("idPresion"))));
                                            request_DetalleFlota.addProperty("idutilizacion", Integer.parseInt(cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("idUtilizacion"))));
                                            request_DetalleFlota.addProperty("idcontacto", Integer.parseInt(cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("idContacto"))));
                                            request_DetalleFlota.addProperty("contactonombre", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("ContactoNombre")));
                                            request_DetalleFlota.addProperty("contactoemail", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("ContactoEmail")));
                                            request_DetalleFlota.addProperty("contactotelefono", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("ContactoTelefono")));
                                            request_DetalleFlota.addProperty("cascooriginal", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("CascoOriginal")));
                                            request_DetalleFlota.addProperty("primerrenovado", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("PrimerRenovado")));
                                            request_DetalleFlota.addProperty("segundorenovado", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("SegundoRenovado")));
                                            request_DetalleFlota.addProperty("tercerrenovado", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("TercerRenovado")));
                                            request_DetalleFlota.addProperty("reparacion", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("Reparacion")));
                                            request_DetalleFlota.addProperty("preciollantanueva", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("PrecioLlantaNueva")));
                                            request_DetalleFlota.addProperty("preciollantarenovada", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("PrecioLlantaRenovada")));
                                            request_DetalleFlota.addProperty("idestatus", Integer.parseInt(cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("idEstatus"))));
                                            request_DetalleFlota.addProperty("idusuario", Integer.parseInt(cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("idUsuario"))));
                                            request_DetalleFlota.addProperty("fecharegistrodisp", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("FechaRegistro")));
                                            request_DetalleFlota.addProperty("fecharegistro", cursorFlotaDetalle.getString(cursorFlotaDetalle.getColumnIndex("FechaRegistro")));
                                            // The detail is sent with state "COMPLETA" and the
                                            // count typed when closing, as text.
                                            request_DetalleFlota.addProperty("estadopila", "COMPLETA");
                                            request_DetalleFlota.addProperty("cantidadir", strCantidadIR );

                                            SoapSerializationEnvelope envelope_DetalleFlota = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                            envelope_DetalleFlota.dotNet = true;
                                            envelope_DetalleFlota.setOutputSoapObject(request_DetalleFlota);
                                            HttpTransportSE transporte_DetalleFlota = new HttpTransportSE(URL_DetalleFlota);
                                            try {

                                                transporte_DetalleFlota.call(SOAP_ACTION_DetalleFlota, envelope_DetalleFlota);
                                                SoapPrimitive resultado_xml = (SoapPrimitive) envelope_DetalleFlota.getResponse();
                                                String res = resultado_xml.toString();

                                                res.equals("1");
                                            } catch (Exception e) {
                                                bFallo = true;
                                            }
                                        }


                                    } catch (Throwable t) {
                                        t.printStackTrace();
                                        t.toString();
                                        Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                    }

                                    cursorFlotaDetalle.moveToNext();
                                }

                                //////////Flota Contactos////////////
                                String strSQLFlotaContactos = " SELECT DISTINCT _id,idRenovadorBD,idFlotaBD,idFlota,idContacto,Nombre,Email,Telefono,Puesto,idEstatus,idUsuario FROM FLOTA_CONTACTOS  WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'    AND idFlota = '" + Global.IDFLOTA + "'";
                                Cursor cursorFlotaContactos = manager.RegresaRegistros(strSQLFlotaContactos);
                                if (cursorFlotaContactos != null) {
                                    if (cursorFlotaContactos.getCount() > 0) {
                                        cursorFlotaContactos.moveToNext();
                                        while (cursorFlotaContactos.isAfterLast() == false) {

                                            try {
                                                String NAMESPACE_Contactos = "http://tempuri.org/";
                                                String URL_Contactos = Global.WS; // URL direccionamiento
                                                String METHOD_NAME_Contactos = "INSERT_FLOTAS_CONTACTOS";//Nombre WS
                                                String SOAP_ACTION_Contactos = "http://tempuri.org/INSERT_FLOTAS_CONTACTOS";

                                                SoapObject request_Contactos = new SoapObject(NAMESPACE_Contactos, METHOD_NAME_Contactos);
                                                request_Contactos.addProperty("idrenovador", Integer.parseInt(cursorFlotaContactos.getString(cursorFlotaContactos.getColumnIndex("idRenovadorBD"))));
                                                request_Contactos.addProperty("idflota", Global.IDFLOTABD);
                                                request_Contactos.addProperty("idflotadisp", Integer.parseInt(cursorFlotaContactos.getString(cursorFlotaContactos.getColumnIndex("idFlota"))));
                                                request_Contactos.addProperty("idpila", Global.IDPILABD);
                                                request_Contactos.addProperty("numeroestudio", Global.NUMEROESTUDIO);
                                                request_Contactos.addProperty("idcontacto", Integer.parseInt(cursorFlotaContactos.getString(cursorFlotaContactos.getColumnIndex("idContacto"))));
                                                //Los valores vacios del servicio llegan como anyType{}
                                                String _nombre = cursorFlotaContactos.getString(cursorFlotaContactos.getColumnIndex("Nombre"));
                                                if (_nombre.trim().equals("anyType{}")) {
                                                    _nombre = "";
                                                }
                                                request_Contactos.addProperty("nombre", _nombre);
                                                String _email = cursorFlotaContactos.getString(cursorFlotaContactos.getColumnIndex("Email"));
                                                if (_email.trim().equals("anyType{}")) {
                                                    _email = "";
                                                }
                                                request_Contactos.addProperty("email", _email);
                                                String _telefono = cursorFlotaContactos.getString(cursorFlotaContactos.getColumnIndex("Telefono"));
                                                if (_telefono.trim().equals("anyType{}")) {
                                                    _telefono = "";
                                                }
                                                request_Contactos.addProperty("telefono", _telefono);
                                                String _puesto = cursorFlotaContactos.getString(cursorFlotaContactos.getColumnIndex("Puesto"));
                                                if (_puesto.trim().equals("anyType{}")) {
                                                    _puesto = "";
                                                }
                                                request_Contactos.addProperty("puesto", _puesto);
                                                request_Contactos.addProperty("idestatus", Integer.parseInt(cursorFlotaContactos.getString(cursorFlotaContactos.getColumnIndex("idEstatus"))));
                                                request_Contactos.addProperty("idusuario", Integer.parseInt(cursorFlotaContactos.getString(cursorFlotaContactos.getColumnIndex("idUsuario"))));

                                                SoapSerializationEnvelope envelope_Contactos = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                                envelope_Contactos.dotNet = true;
                                                envelope_Contactos.setOutputSoapObject(request_Contactos);
                                                HttpTransportSE transporte_Contactos = new HttpTransportSE(URL_Contactos);
                                                try {

                                                    transporte_Contactos.call(SOAP_ACTION_Contactos, envelope_Contactos);
                                                    SoapPrimitive resultado_xml = (SoapPrimitive) envelope_Contactos.getResponse();
                                                    String res = resultado_xml.toString();

                                                    res.equals("1");
                                                } catch (Exception e) {
                                                    bFallo = true;
                                                }


                                            } catch (Throwable t) {
                                                t.printStackTrace();
                                                t.toString();
                                                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                            }

                                            cursorFlotaContactos.moveToNext();
                                        }
                                    }
                                    cursorFlotaContactos.close();
                                }

                                //////////Flota Medidas////////////
                                String strSQLFlotaMedidas = " SELECT DISTINCT _id,idRenovadorBD,idFlotaBD,idFlota,idMedidaLlanta,idTipoLlanta,idPosicionLlanta,Precio,Profundidad,Retiro,Preciomm,idEstatus,idUsuario FROM FLOTA_MEDIDAS  WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'    AND idFlota = '" + Global.IDFLOTA + "'";
                                Cursor cursorFlotaMedidas = manager.RegresaRegistros(strSQLFlotaMedidas);
                                if (cursorFlotaMedidas != null) {
                                    if (cursorFlotaMedidas.getCount() > 0) {
                                        cursorFlotaMedidas.moveToNext();
                                        while (cursorFlotaMedidas.isAfterLast() == false) {

                                            try {
                                                String NAMESPACE_Medidas = "http://tempuri.org/";
                                                String URL_Medidas = Global.WS; // URL direccionamiento
                                                String METHOD_NAME_Medidas = "INSERT_FLOTAS_MEDIDAS";//Nombre WS
                                                String SOAP_ACTION_Medidas = "http://tempuri.org/INSERT_FLOTAS_MEDIDAS";

                                                SoapObject request_Medidas = new SoapObject(NAMESPACE_Medidas, METHOD_NAME_Medidas);
                                                request_Medidas.addProperty("idrenovador", Integer.parseInt(cursorFlotaMedidas.getString(cursorFlotaMedidas.getColumnIndex("idRenovadorBD"))));
                                                request_Medidas.addProperty("idflota", Global.IDFLOTABD);
                                                request_Medidas.addProperty("idflotadisp", Integer.parseInt(cursorFlotaMedidas.getString(cursorFlotaMedidas.getColumnIndex("idFlota"))));
                                                // Measures are not tied to a pile or study, so both
                                                // are sent as 0; the local row id goes as
                                                // idmedidadisp.
                                                request_Medidas.addProperty("idpila", 0);
                                                request_Medidas.addProperty("numeroestudio", 0);
                                                request_Medidas.addProperty("idmedidallanta", cursorFlotaMedidas.getString(cursorFlotaMedidas.getColumnIndex("idMedidaLlanta")));
                                                request_Medidas.addProperty("idtipollanta", Integer.parseInt(cursorFlotaMedidas.getString(cursorFlotaMedidas.getColumnIndex("idTipoLlanta"))));
                                                request_Medidas.addProperty("idposicionllanta", Integer.parseInt(cursorFlotaMedidas.getString(cursorFlotaMedidas.getColumnIndex("idPosicionLlanta"))));
                                                request_Medidas.addProperty("precio", cursorFlotaMedidas.getString(cursorFlotaMedidas.getColumnIndex("Precio")));
                                                request_Medidas.addProperty("profundidad", Integer.parseInt(cursorFlotaMedidas.getString(cursorFlotaMedidas.getColumnIndex("Profundidad"))));
                                                request_Medidas.addProperty("retiro", cursorFlotaMedidas.getString(cursorFlotaMedidas.getColumnIndex("Retiro")));
                                                request_Medidas.addProperty("preciomm", cursorFlotaMedidas.getString(cursorFlotaMedidas.getColumnIndex("Preciomm")));
                                                request_Medidas.addProperty("idestatus", cursorFlotaMedidas.getString(cursorFlotaMedidas.getColumnIndex("idEstatus")));
                                                request_Medidas.addProperty("idusuario", Integer.parseInt(cursorFlotaMedidas.getString(cursorFlotaMedidas.getColumnIndex("idUsuario"))));
                                                request_Medidas.addProperty("idmedidadisp", Integer.parseInt(cursorFlotaMedidas.getString(cursorFlotaMedidas.getColumnIndex("_id"))));

                                                SoapSerializationEnvelope envelope_Medidas = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                                envelope_Medidas.dotNet = true;
                                                envelope_Medidas.setOutputSoapObject(request_Medidas);
                                                HttpTransportSE transporte_Medidas = new HttpTransportSE(URL_Medidas);
                                                try {

                                                    transporte_Medidas.call(SOAP_ACTION_Medidas, envelope_Medidas);
                                                    SoapPrimitive resultado_xml = (SoapPrimitive) envelope_Medidas.getResponse();
                                                    String res = resultado_xml.toString();

                                                    res.equals("1");
                                                } catch (Exception e) {
                                                    bFallo = true;
                                                }


                                            } catch (Throwable t) {
                                                t.printStackTrace();
                                                t.toString();
                                                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                            }

                                            cursorFlotaMedidas.moveToNext();
                                        }
                                    }
                                    cursorFlotaMedidas.close();
                                }

                                //////////Flota Parque Vehicular////////////
                                try {
                                    String strSQLFlotaVehiculos = " SELECT DISTINCT _id,idRenovadorBD,idFlotaBD,idFlota,idParqueVehicular,Nivel,Direccion,Traccion,EjeLibre,Cantidad,KmxMes,idEstatus FROM FLOTA_PARQUEVEHICULAR  WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'    AND idFlota = '" + Global.IDFLOTA + "'";
                                    Cursor cursorFlotaVehiculos = manager.RegresaRegistros(strSQLFlotaVehiculos);
                                    if (cursorFlotaVehiculos != null) {
                                        if (cursorFlotaVehiculos.getCount() > 0) {
                                            cursorFlotaVehiculos.moveToFirst();
                                            while (cursorFlotaVehiculos.isAfterLast() == false) {

                                                try {
                                                    String NAMESPACE_PARQUE = "http://tempuri.org/";
                                                    String URL_PARQUE = Global.WS; // URL direccionamiento
                                                    String METHOD_NAME_PARQUE = "INSERT_FLOTAS_PARQUEVEHICULAR";//Nombre WS
                                                    String SOAP_ACTION_PARQUE = "http://tempuri.org/INSERT_FLOTAS_PARQUEVEHICULAR";

                                                    SoapObject request_PARQUE = new SoapObject(NAMESPACE_PARQUE, METHOD_NAME_PARQUE);
                                                    request_PARQUE.addProperty("idrenovador", Integer.parseInt(cursorFlotaVehiculos.getString(cursorFlotaVehiculos.getColumnIndex("idRenovadorBD"))));
                                                    request_PARQUE.addProperty("idflotabd", Global.IDFLOTABD);
                                                    request_PARQUE.addProperty("idflotadisp", Integer.parseInt(cursorFlotaVehiculos.getString(cursorFlotaVehiculos.getColumnIndex("idFlota"))));
                                                    request_PARQUE.addProperty("idpila", Global.IDPILABD);
                                                    request_PARQUE.addProperty("numeroestudio", Global.NUMEROESTUDIO);
                                                    request_PARQUE.addProperty("idparquevehicular", Integer.parseInt(cursorFlotaVehiculos.getString(cursorFlotaVehiculos.getColumnIndex("idParqueVehicular"))));
                                                    request_PARQUE.addProperty("nivel", Integer.parseInt(cursorFlotaVehiculos.getString(cursorFlotaVehiculos.getColumnIndex("Nivel"))));
                                                    request_PARQUE.addProperty("direccion", Integer.parseInt(cursorFlotaVehiculos.getString(cursorFlotaVehiculos.getColumnIndex("Direccion"))));
                                                    request_PARQUE.addProperty("traccion", Integer.parseInt(cursorFlotaVehiculos.getString(cursorFlotaVehiculos.getColumnIndex("Traccion"))));
                                                    request_PARQUE.addProperty("ejelibre", Integer.parseInt(cursorFlotaVehiculos.getString(cursorFlotaVehiculos.getColumnIndex("EjeLibre"))));
                                                    request_PARQUE.addProperty("cantidad", Integer.parseInt(cursorFlotaVehiculos.getString(cursorFlotaVehiculos.getColumnIndex("Cantidad"))));
                                                    request_PARQUE.addProperty("kmxmes", Integer.parseInt(cursorFlotaVehiculos.getString(cursorFlotaVehiculos.getColumnIndex("KmxMes"))));
                                                    request_PARQUE.addProperty("idestatus", Integer.parseInt(cursorFlotaVehiculos.getString(cursorFlotaVehiculos.getColumnIndex("idEstatus"))));
                                                    // Local row id, sent so the server can relate the
                                                    // record to the device row.
                                                    request_PARQUE.addProperty("idparquedisp", Integer.parseInt(cursorFlotaVehiculos.getString(cursorFlotaVehiculos.getColumnIndex("_id"))));

                                                    SoapSerializationEnvelope envelope_PARQUE = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                                    envelope_PARQUE.dotNet = true;
                                                    envelope_PARQUE.setOutputSoapObject(request_PARQUE);
                                                    HttpTransportSE transporte_PARQUE = new HttpTransportSE(URL_PARQUE);
                                                    try {

                                                        transporte_PARQUE.call(SOAP_ACTION_PARQUE, envelope_PARQUE);
                                                        SoapPrimitive resultado_xml = (SoapPrimitive) envelope_PARQUE.getResponse();
                                                        String res = resultado_xml.toString();

                                                        Integer.parseInt(res);
                                                    } catch (Exception e) {
                                                        bFallo = true;
                                                    }


                                                } catch (Throwable t) {
                                                    t.printStackTrace();
                                                    t.toString();
                                                    Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                                }

                                                cursorFlotaVehiculos.moveToNext();
                                            }
                                        }
                                        cursorFlotaVehiculos.close();
                                    }
                                } catch (Exception ex) {
                                    ex.toString();
                                }
                            }
                            cursorFlotaDetalle.close();
                        }
                    }

                    //////////////////ACTUALIZAR BASE DE DATOS LOCAL///////////////////////////////
                    if (Global.IDFLOTABD > 0) {
                        try {
                            //Actualizar idFlotaBD local
                            String sSQL = "UPDATE FLOTA SET idFlotaBD = '" + Global.IDFLOTABD + "'  WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'    AND _id = '" + Global.IDFLOTA + "'";
                            manager.ABC(sSQL);

                            // This value is replaced by the negation of bFallo at the end of the
                            // try unless a Throwable escapes first.
                            bResult = false;
                        } catch (Exception ex) {
                            ex.toString();
                        }
                    }
                }

                /////////////Flotas Eliminadas/////////////
                int idFlotaDisp = 0;
                int idFlotaBDDisp = 0;
                strSQLFlota = " SELECT DISTINCT _id,idRenovadorBD,idFlotaBD,Empresa,idEstado,Ciudad,idTipoRuta,idEstatus,idUsuario,FechaRegistro FROM FLOTA WHERE idRenovadorBD='" + Global.IDUSUARIO + "' and idEstatus=2";
                Cursor cursorFlotaEliminada = manager.RegresaRegistros(strSQLFlota);
                if (cursorFlotaEliminada != null) {
                    if (cursorFlotaEliminada.getCount() > 0) {
                        cursorFlotaEliminada.moveToFirst();
                        while (cursorFlotaEliminada.isAfterLast() == false) {

                            try {
                                idFlotaDisp = Integer.parseInt(cursorFlotaEliminada.getString(cursorFlotaEliminada.getColumnIndex("_id")));
                                idFlotaBDDisp = Integer.parseInt(cursorFlotaEliminada.getString(cursorFlotaEliminada.getColumnIndex("idFlotaBD")));

                                // A deleted fleet with no server id is first inserted with
                                // INSERT_FLOTAS; one that has an id is sent to
                                // UPDATE_FLOTAS_ELIMINADAS. A positive reply in either case is
                                // written back to the local idFlotaBD.
                                if (idFlotaBDDisp == 0) {

                                    String NAMESPACE = "http://tempuri.org/";
                                    String URL = Global.WS; // URL direccionamiento
                                    String METHOD_NAME = "INSERT_FLOTAS";//Nombre WS
                                    String SOAP_ACTION = "http://tempuri.org/INSERT_FLOTAS";

                                    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                                    request.addProperty("idrenovador", Integer.parseInt(cursorFlotaEliminada.getString(cursorFlotaEliminada.getColumnIndex("idRenovadorBD"))));
                                    request.addProperty("idflotadisp", Integer.parseInt(cursorFlotaEliminada.getString(cursorFlotaEliminada.getColumnIndex("_id"))));
                                    request.addProperty("empresa", cursorFlotaEliminada.getString(cursorFlotaEliminada.getColumnIndex("Empresa")));
                                    request.addProperty("idestado", Integer.parseInt(cursorFlotaEliminada.getString(cursorFlotaEliminada.getColumnIndex("idEstado"))));
                                    request.addProperty("ciudad", cursorFlotaEliminada.getString(cursorFlotaEliminada.getColumnIndex("Ciudad")));
                                    request.addProperty("idtiporuta", Integer.parseInt(cursorFlotaEliminada.getString(cursorFlotaEliminada.getColumnIndex("idTipoRuta"))));
                                    request.addProperty("idestatus", Integer.parseInt(cursorFlotaEliminada.getString(cursorFlotaEliminada.getColumnIndex("idEstatus"))));
                                    request.addProperty("idusuario", Integer.parseInt(cursorFlotaEliminada.getString(cursorFlotaEliminada.getColumnIndex("idUsuario"))));
                                    request.addProperty("fecharegistrodisp", cursorFlotaEliminada.getString(cursorFlotaEliminada.getColumnIndex("FechaRegistro")));
                                    request.addProperty("fecharegistro", cursorFlotaEliminada.getString(cursorFlotaEliminada.getColumnIndex("FechaRegistro")));


                                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                    envelope.dotNet = true;
                                    envelope.setOutputSoapObject(request);
                                    HttpTransportSE transporte = new HttpTransportSE(URL);
                                    try {

                                        transporte.call(SOAP_ACTION, envelope);
                                        SoapPrimitive resultado_xml = (SoapPrimitive) envelope.getResponse();
                                        String res = resultado_xml.toString();

                                        int intRegresa = Integer.parseInt(res.toString());
                                        if (intRegresa > 0) {
                                            idFlotaBDDisp = Integer.parseInt(res.toString());

                                            try {
                                                //Actualizar idFlotaBD local
                                                String sSQL = "UPDATE FLOTA SET idFlotaBD = '" + idFlotaBDDisp + "'  WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'    AND _id = '" + idFlotaDisp + "'";
                                                manager.ABC(sSQL);
                                            } catch (Exception ex) {
                                                ex.toString();
                                            }

                                        } else {
                                            res.toString();
                                        }
                                    } catch (Exception e) {
                                        e.toString();
                                    }

                                } else {

                                    String NAMESPACE_InsertaFlotaEliminada = "http://tempuri.org/";
                                    String URL_InsertaFlotaEliminada = Global.WS; // URL direccionamiento
                                    String METHOD_NAME_InsertaFlotaEliminada = "UPDATE_FLOTAS_ELIMINADAS";//Nombre WS
                                    String SOAP_ACTION_InsertaFlotaEliminada = "http://tempuri.org/UPDATE_FLOTAS_ELIMINADAS";

                                    SoapObject request_InsertaFlotaEliminada = new SoapObject(NAMESPACE_InsertaFlotaEliminada, METHOD_NAME_InsertaFlotaEliminada);
                                    // Only the server fleet id is sent for a fleet that already
                                    // exists on the server.
                                    request_InsertaFlotaEliminada.addProperty("idflota", idFlotaBDDisp);

                                    SoapSerializationEnvelope envelope_InsertaFlotaEliminada = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                    envelope_InsertaFlotaEliminada.dotNet = true;
                                    envelope_InsertaFlotaEliminada.setOutputSoapObject(request_InsertaFlotaEliminada);
                                    HttpTransportSE transporte_InsertaFlotaEliminada = new HttpTransportSE(URL_InsertaFlotaEliminada);
                                    try {

                                        transporte_InsertaFlotaEliminada.call(SOAP_ACTION_InsertaFlotaEliminada, envelope_InsertaFlotaEliminada);
                                        SoapPrimitive resultado_xml = (SoapPrimitive) envelope_InsertaFlotaEliminada.getResponse();
                                        String res = resultado_xml.toString();

                                        int intRegresa = Integer.parseInt(res.toString());
                                        if (intRegresa > 0) {
                                            idFlotaBDDisp = Integer.parseInt(res.toString());


                                            try {
                                                //Actualizar idFlotaBD local
                                                String sSQL = "UPDATE FLOTA SET idFlotaBD = '" + idFlotaBDDisp + "'  WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'    AND _id = '" + idFlotaDisp + "'";
                                                manager.ABC(sSQL);
                                            } catch (Exception ex) {
                                                ex.toString();
                                            }
                                        } else {
                                            res.toString();
                                        }
                                    } catch (Exception e) {
                                        e.toString();
                                    }
                                }

                            } catch (Throwable t) {
                                t.printStackTrace();
                                t.toString();
                                Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
                                t.toString();
                            }

                            //////////Flota Detalle Eliminada////////////
                            String strSQLFlotaDetalle_Eliminada = " SELECT DISTINCT _id,idRenovadorBD,PesoPromedio,idProfundidad,idPresion,idUtilizacion,idContacto,ContactoNombre ,ContactoEmail,ContactoTelefono,CascoOriginal,PrimerRenovado,SegundoRenovado,TercerRenovado,Reparacion,PrecioLlantaNueva ,PrecioLlantaRenovada,idEstatus,idUsuario,FechaRegistro FROM FLOTA  WHERE idRenovadorBD ='" + Global.IDUSUARIO + "'    AND _id = '" + idFlotaDisp + "'";
                            Cursor cursorFlotaDetalle_Eliminada = manager.RegresaRegistros(strSQLFlotaDetalle_Eliminada);
                            if (cursorFlotaDetalle_Eliminada != null) {
                                if (cursorFlotaDetalle_Eliminada.getCount() > 0) {
                                    cursorFlotaDetalle_Eliminada.moveToNext();
                                    while (cursorFlotaDetalle_Eliminada.isAfterLast() == false) {

                                        try {
                                            String NAMESPACE_DetalleFlota = "http://tempuri.org/";
                                            String URL_DetalleFlota = Global.WS; // URL direccionamiento
                                            String METHOD_NAME_DetalleFlota = "INSERT_FLOTAS_DETALLE";//Nombre WS
                                            String SOAP_ACTION_DetalleFlota = "http://tempuri.org/INSERT_FLOTAS_DETALLE";

                                            SoapObject request_DetalleFlota = new SoapObject(NAMESPACE_DetalleFlota, METHOD_NAME_DetalleFlota);
                                            request_DetalleFlota.addProperty("idrenovador", Integer.parseInt(cursorFlotaDetalle_Eliminada.getString(cursorFlotaDetalle_Eliminada.getColumnIndex("idRenovadorBD"))));
                                            request_DetalleFlota.addProperty("idflota", idFlotaBDDisp);
                                            request_DetalleFlota.addProperty("idflotadisp", idFlotaDisp);
                                            request_DetalleFlota.addProperty("idpila", 0);
                                            request_DetalleFlota.addProperty("numeroestudio", 0);
                                            request_DetalleFlota.addProperty("pesopromedio", cursorFlotaDetalle_Eliminada.getString(cursorFlotaDetalle_Eliminada.getColumnIndex("PesoPromedio")));
                                            request_DetalleFlota.addProperty("idprofundidad", Integer.parseInt(cursorFlotaDetalle_Eliminada.getString(cursorFlotaDetalle_Eliminada.getColumnIndex("idProfundidad"))));
                                            request_DetalleFlota.addProperty("idpresion", Integer.parseInt(cursorFlotaDetalle_Eliminada.getString(cursorFlotaDetalle_Eliminada.getColumnIndex("idPresion"))));
                                            request_DetalleFlota.addProperty("idutilizacion", Integer.parseInt(cursorFlotaDetalle_Eliminada.getString(cursorFlotaDetalle_Eliminada.getColumnIndex("idUtilizacion"))));
                                            request_DetalleFlota.addProperty("idcontacto", Integer.parseInt(cursorFlotaDetalle_Eliminada.getString(cursorFlotaDetalle_Eliminada.getColumnIndex("idContacto"))));
                                            request_DetalleFlota.addProperty("contactonombre", cursorFlotaDetalle_Eliminada.getString(cursorFlotaDetalle_Eliminada.getColumnIndex("ContactoNombre")));
                                            request_DetalleFlota.addProperty("contactoemail", cursorFlotaDetalle_Eliminada.getString(cursorFlotaDetalle_Eliminada.getColumnIndex("ContactoEmail")));
                                            request_DetalleFlota.addProperty("contactotelefono", cursorFlotaDetalle_Eliminada.getString(cursorFlotaDetalle_Eliminada.getColumnIndex("ContactoTelefono")));
                                            request_DetalleFlota.addProperty("cascooriginal", cursorFlotaDetalle_Eliminada.getString(cursorFlotaDetalle_Eliminada.getColumnIndex("CascoOriginal")));
                                            request_DetalleFlota.addProperty("primerrenovado", cursorFlotaDetalle_Eliminada.getString(cursorFlotaDetalle_Eliminada.getColumnIndex("PrimerRenovado")));
                                            request_DetalleFlota.addProperty("segundorenovado", cursorFlotaDetalle_Eliminada.getString(cursorFlotaDetalle_Eliminada.getColumnIndex("SegundoRenovado")));
                                            request_DetalleFlota.addProperty("tercerrenovado", cursorFlotaDetalle_Eliminada.getString(cursorFlotaDetalle_Eliminada.getColumnIndex("TercerRenovado")));
                                            request_DetalleFlota.addProperty("reparacion", cursorFlotaDetalle_Eliminada.getString(cursorFlotaDetalle_Eliminada.getColumnIndex("Reparacion")));
                                            request_DetalleFlota.addProperty("preciollantanueva", cursorFlotaDetalle_Eliminada.getString(cursorFlotaDetalle_Eliminada.getColumnIndex("PrecioLlantaNueva")));
                                            request_DetalleFlota.addProperty("preciollantarenovada", cursorFlotaDetalle_Eliminada.getString(cursorFlotaDetalle_Eliminada.getColumnIndex("PrecioLlantaRenovada")));
                                            request_DetalleFlota.addProperty("idestatus", Integer.parseInt(cursorFlotaDetalle_Eliminada.getString(cursorFlotaDetalle_Eliminada.getColumnIndex("idEstatus"))));
                                            request_DetalleFlota.addProperty("idusuario", Integer.parseInt(cursorFlotaDetalle_Eliminada.getString(cursorFlotaDetalle_Eliminada.getColumnIndex("idUsuario"))));
                                            request_DetalleFlota.addProperty("fecharegistrodisp", cursorFlotaDetalle_Eliminada.getString(cursorFlotaDetalle_Eliminada.getColumnIndex("FechaRegistro")));
                                            request_DetalleFlota.addProperty("fecharegistro", cursorFlotaDetalle_Eliminada.getString(cursorFlotaDetalle_Eliminada.getColumnIndex("FechaRegistro")));
                                            request_DetalleFlota.addProperty("estadopila", "COMPLETA");
                                            request_DetalleFlota.addProperty("cantidadir", "0");

                                            SoapSerializationEnvelope envelope_DetalleFlota = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                            envelope_DetalleFlota.dotNet = true;
                                            envelope_DetalleFlota.setOutputSoapObject(request_DetalleFlota);
                                            HttpTransportSE transporte_DetalleFlota = new HttpTransportSE(URL_DetalleFlota);
                                            try {

                                                transporte_DetalleFlota.call(SOAP_ACTION_DetalleFlota, envelope_DetalleFlota);
                                                SoapPrimitive resultado_xml = (SoapPrimitive) envelope_DetalleFlota.getResponse();
                                                String res = resultado_xml.toString();

                                                // The reply is parsed only to check it is numeric; a
                                                // bad reply is ignored.
                                                Integer.parseInt(res.toString());
                                            } catch (Exception e) {
                                            }


                                        } catch (Exception e) {
                                            e.toString();
                                        }

                                        cursorFlotaDetalle_Eliminada.moveToNext();
                                    }
                                }
                                cursorFlotaDetalle_Eliminada.close();
                            }

                            // Advances to the next deleted fleet whatever happened with this one.
                            cursorFlotaEliminada.moveToNext();
                        }
                    }
                    cursorFlotaEliminada.close();
                }

                // True only if no SOAP call failed; a Throwable that escapes to the catch below
                // skips this and the result stays at its last value.
                bResult = !bFallo;
            } catch (Throwable t) {
                t.printStackTrace();
                t.toString();
                Global.STATUS_PROCESO = "ERROR_CONEXION";
            }

            return (bResult) ? true : false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Same ending as the other tasks: touching outside is allowed again, the dialog is
            // dismissed and one of two toasts shows the outcome.
            pbarProgreso.setCanceledOnTouchOutside(true);

            try {
                pbarProgreso.dismiss();
                if (result == true) {
                    pbarProgreso.dismiss();
                    Toast.makeText(mycontext, mycontext.getResources().getString(R.string.str_analisis_generado), Toast.LENGTH_LONG).show();
                }else{
                    if (result == false) {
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
