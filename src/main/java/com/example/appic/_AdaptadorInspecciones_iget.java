/*
 * Binds a unit's list of inspection records to rows of ly_inspecciones_item, each showing the
 * inspection id and three buttons. The edit button stores the inspection id in Global and opens
 * the manual screen that matches the unit's configuration string. The delete and send buttons each
 * ask for confirmation first. Delete removes the record through the DAO. Send splits the stored
 * measurements, builds a JSON body of tires and vehicle, and posts it with Volley; it marks the
 * record as sent locally when the reply's status contains "Realizada". After a delete or a
 * successful send, the list is reloaded from the DAO for that unit and the adapter is notified.
 * The field selected is shared: getView and every handler reassign it, and each handler finds its
 * row from the position stored in the clicked button's tag.
 */
package com.example.appic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class _AdaptadorInspecciones_iget extends BaseAdapter {
    /**
     * Rows shown by the adapter. The delete and send handlers replace this list wholesale with a
     * fresh DAO query, so getCount and any later click read the new list.
     */
    ArrayList<_eInspecciones_iget> lista;
    /**
     * Last inspection touched. getView, getItem, getItemId and each click handler overwrite it, so
     * it only refers to a given row right after one of them has assigned it.
     */
    _eInspecciones_iget selected;
    /**
     * Used to get the layout inflater and as the owner of the confirmation dialogs. The toasts,
     * DAOs, started screens and the Volley queue use mycontext instead.
     */
    Activity activity;
    Context mycontext;
    /**
     * Written only by the button handlers. Edit sets it to 1, while delete and send set it to the
     * chosen inspection's id.
     */
    int id = 0;
    /**
     * DAO used to delete records and to reload the list by unit after a delete or a send.
     */
    _daoInspecciones_iget dao;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The list is kept as the same reference the caller passes, with no copy made.
     */
    public _AdaptadorInspecciones_iget(ArrayList<_eInspecciones_iget> lista, Activity activity, _daoInspecciones_iget dao, Context mycontext) {
        this.lista = lista;
        this.activity = activity;
        this.dao = dao;
        this.mycontext = mycontext;
    }

    @Override
    public int getCount() {
        // If lista is null, size() throws and the empty catch leaves lis at 0, so the adapter
        // shows no rows instead of failing.
        int lis =0;
        try{
            lis =  lista.size();
        }catch (Exception ex){}

        return lis;
    }

    @Override
    public Object getItem(int i) {
        selected = lista.get(i);
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row id is the inspection record's own id, not the position. As a side effect,
        // selected is overwritten.
        selected = lista.get(i);
        return selected.getId();
    }

    public static final String strIdExtra = "cIdSucursal";

    @Override
    public View getView(int posicion, View view, ViewGroup viewGroup) {
        View v = view;
        // A recycled row view is reused as it is, and the layout is inflated only when the list
        // view has none to give.
        if(v == null){
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.ly_inspecciones_item,null);
        }

        try{
            // selected is the row being bound. The id text set below and the send icon chosen
            // further down both read it in this call.
            selected = lista.get(posicion);
            final TextView txtInspeccion = (TextView)v.findViewById(R.id.txt_Inspecciones_iget);
            final ImageButton btn_Editar = (ImageButton)v.findViewById(R.id.btn_Inspecciones_iget);
            final ImageButton btn_Enviar = (ImageButton)v.findViewById(R.id.btn_Inspecciones_enviar_iget);
            final ImageButton btn_Eliminar = (ImageButton)v.findViewById(R.id.btn_Inspecciones_borrar_iget);

            txtInspeccion.setText(String.valueOf(selected.getId()));

            // The position is stored in the tag so the click handler can look the row up when the
            // button is pressed. Because rows are recycled, each bind sets the tag again, so it
            // always matches the row now on screen.
            btn_Editar.setTag(posicion);


            View.OnClickListener _obtn_Editar = new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    // The tag holds the Integer stored at bind time; it is turned back into an int
                    // through its string form.
                    int pos = Integer.parseInt(v.getTag().toString());
                    selected = lista.get(pos);
                    setId(1);
                    // Global._VAR_IGET_INSPECCION is assigned before any screen is started below,
                    // so it already holds this inspection's id when that screen runs.
                    Global._VAR_IGET_INSPECCION = selected.getId();
                   try{
                        _daoUnidades_iget _dao = new _daoUnidades_iget(mycontext);
                        // The configuration is looked up for the unit held in
                        // Global._VAR_IGET_UNIDAD, not for the unit id stored on the inspection
                        // record.
                        Global._VAR_IGET_UNIDAD_CONFIGURACION=  _dao.obtenerConfiguracion(Global._VAR_IGET_UNIDAD);

                        // Each branch is an exact, case-sensitive match with no prefix test, so
                        // the order of the branches does not matter. For example, "S2.D4.D4" opens
                        // cls_s2_d4_d4_manual, while "S2.D4.D4.SP1" is its own entry. A null
                        // configuration makes this first equals throw, which the catch below
                        // reports.
                        if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S1.D1")){
                            Intent intent = new Intent(mycontext, cls_s1_d1_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T4")){
                            Intent intent = new Intent(mycontext, cls_t4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("D2.S2")){
                            Intent intent = new Intent(mycontext, cls_d2_s2_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D2")){
                            Intent intent = new Intent(mycontext, cls_s2_d2_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D2.D2")){
                            Intent intent = new Intent(mycontext, cls_s2_d2_d2_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D2.D2.T4.T4")){
                            Intent intent = new Intent(mycontext, cls_s2_d2_d2_t4_t4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D2.SP1")){
                            Intent intent = new Intent(mycontext, cls_s2_d2_sp1_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.C4.D4")){
                            Intent intent = new Intent(mycontext, cls_s2_c4_d4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.C4.D4.SP2")){
                            Intent intent = new Intent(mycontext, cls_s2_c4_d4_sp2_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.C4.D4.SP1")){
                            Intent intent = new Intent(mycontext, cls_s2_c4_d4_sp1_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4")){
                            Intent intent = new Intent(mycontext, cls_s2_d4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.SP1")){
                            Intent intent = new Intent(mycontext, cls_s2_d4_sp1_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.C2")){
                            Intent intent = new Intent(mycontext, cls_s2_d4_c2_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.S2")){
                            Intent intent = new Intent(mycontext, cls_s2_d4_s2_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.C4.SP1")){
                            Intent intent = new Intent(mycontext, cls_s2_d4_c4_sp1_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.D4")){
                            Intent intent = new Intent(mycontext, cls_s2_d4_d4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.D4.D4")){
                            Intent intent = new Intent(mycontext, cls_s2_d4_d4_d4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.D4.L2")){
                            Intent intent = new Intent(mycontext, cls_s2_d4_d4_l2_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.D4.SP1")){
                            Intent intent = new Intent(mycontext, cls_s2_d4_d4_sp1_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.D4.T4.T4")){
                            Intent intent = new Intent(mycontext, cls_s2_d4_d4_t4_t4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.L4")){
                            Intent intent = new Intent(mycontext, cls_s2_d4_l4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.S2.D4")){
                            Intent intent = new Intent(mycontext, cls_s2_s2_d4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.L2.D4")){
                            Intent intent = new Intent(mycontext, cls_s2_l2_d4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.L2.D4.D4")){
                            Intent intent = new Intent(mycontext, cls_s2_l2_d4_d4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.L2.D4.D4.D2")){
                            Intent intent = new Intent(mycontext, cls_s2_l2_d4_d4_d2_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.L2.D4.D4.L2")){
                            Intent intent = new Intent(mycontext, cls_s2_l2_d4_d4_l2_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.L2.D4.D4.L4")){
                            Intent intent = new Intent(mycontext, cls_s2_l2_d4_d4_l4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.L2.L2.D4.D4")){
                            Intent intent = new Intent(mycontext, cls_s2_l2_l2_d4_d4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.L2.L2.D4.D4.L2")){
                            Intent intent = new Intent(mycontext, cls_s2_l2_l2_d4_d4_l2_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.L2.L2.L2.D4.D4")){
                            Intent intent = new Intent(mycontext, cls_s2_l2_l2_l2_d4_d4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.L2.L2.L2.L2.D4.D4")){
                            Intent intent = new Intent(mycontext, cls_s2_l2_l2_l2_l2_d4_d4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.L4.D4")){
                            Intent intent = new Intent(mycontext, cls_s2_l4_d4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.L4.D4.D4")){
                            Intent intent = new Intent(mycontext, cls_s2_l4_d4_d4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T4.T4")){
                            Intent intent = new Intent(mycontext, cls_t4_t4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T4.T4.T4")){
                            Intent intent = new Intent(mycontext, cls_t4_t4_t4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T4.T4.T4.T4")){
                            Intent intent = new Intent(mycontext, cls_t4_t4_t4_t4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T4.T4.SP1")){
                            Intent intent = new Intent(mycontext, cls_t4_t4_sp1_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T4.T4.SP2")){
                            Intent intent = new Intent(mycontext, cls_t4_t4_sp2_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T4.T4.T4.SP2")){
                            Intent intent = new Intent(mycontext, cls_t4_t4_t4_sp2_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T2.T2.T2")){
                            Intent intent = new Intent(mycontext, cls_t2_t2_t2_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.S2.D4.D4")){
                            Intent intent = new Intent(mycontext, cls_s2_s2_d4_d4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T2.T2")){
                            Intent intent = new Intent(mycontext, cls_t2_t2_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T2.T2.T2.SP2")){
                            Intent intent = new Intent(mycontext, cls_t2_t2_t2_sp2_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T4.T4.T4.SP1")){
                            Intent intent = new Intent(mycontext, cls_t4_t4_t4_sp1_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("L2.T4.T4")){
                            Intent intent = new Intent(mycontext, cls_l2_t4_t4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("R2.R2")){
                            Intent intent = new Intent(mycontext, cls_r2_r2_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.C2.D2")){
                            Intent intent = new Intent(mycontext, cls_s2_c2_d2_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D2.C2")){
                            Intent intent = new Intent(mycontext, cls_s2_d2_c2_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D2.D4")){
                            Intent intent = new Intent(mycontext, cls_s2_d2_d4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.C4")){
                            Intent intent = new Intent(mycontext, cls_s2_d4_c4_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.D4.C4.C4")){
                            Intent intent = new Intent(mycontext, cls_s2_d4_c4_c4_manual.class);
                            mycontext.startActivity(intent);
                        } else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T2")){
                            Intent intent = new Intent(mycontext, cls_t2_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("T2.T2.SP1")){
                            Intent intent = new Intent(mycontext, cls_t2_t2_sp1_manual.class);
                            mycontext.startActivity(intent);
                        }else if(Global._VAR_IGET_UNIDAD_CONFIGURACION.equals("S2.C2")){
                            Intent intent = new Intent(mycontext, cls_s2_c2_manual.class);
                            mycontext.startActivity(intent);
                        }else{
                            // Any configuration not listed above, including an empty string, shows
                            // this error and sends the user back to the units screen.
                            Toast.makeText(mycontext,"ERROR: No se encontro la configuraciòn de la unidad.",Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(mycontext, cls_unidades_iget.class);
                            mycontext.startActivity(intent);
                        }
                    }catch (Exception ex){
                        // A failed lookup or screen start is shown as a toast and also written to
                        // the log through Utils.InsertarBitacora.
                        Toast.makeText(mycontext, "ERROR (Crear inspeccion): " + ex.toString(), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora (mycontext,   this.toString(), "ERROR: cls_inspecciones_iget.java.java: Error al crear una inspecciòn." );
                    }
                }


            };

            btn_Editar.setOnClickListener(_obtn_Editar);

            // Same position tag scheme as the edit button, read back when delete is pressed.
            btn_Eliminar.setTag(posicion);

            View.OnClickListener _obtn_Eliminar = new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    try{
                        int pos = Integer.parseInt(v.getTag().toString());
                        selected = lista.get(pos);
                        // The record is copied into a final local. The dialog callback then
                        // deletes the row chosen at click time, even if selected is reassigned
                        // before the user answers.
                        setId(selected.getId());
                        final _eInspecciones_iget _inspeccion = selected;

                        // The global inspection id is cleared as soon as delete is pressed, before
                        // the user confirms, so it stays 0 even when the answer is NO.
                        Global._VAR_IGET_INSPECCION = 0;
                        AlertDialog.Builder del = new AlertDialog.Builder(activity);
                        del.setMessage("Esta seguro de eliminar la inspección?.");
                        // A non-cancelable dialog cannot be dismissed with back or by tapping
                        // outside, so the user must pick SI or NO.
                        del.setCancelable(false);
                        del.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // This deletes the inspection whose delete button was
                                // pressed. It then reloads this unit's inspections.
                                dao.eliminar(_inspeccion.getId());
                                // The list is rebuilt from the DAO for the deleted record's unit.
                                // notifyDataSetChanged then makes getCount and getView use it.
                                lista = dao.verTodosPorUnidad(_inspeccion.getIdunidad());
                                notifyDataSetChanged();
                            }
                        });
                        // NO only closes the dialog; nothing is deleted and the list stays as it
                        // is.
                        del.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                        del.show();
                    }catch (Exception ex){
                        // Any exception while preparing the dialog is swallowed, and no message is
                        // shown.
                        ex.toString();
                    }
                }
            };

            btn_Eliminar.setOnClickListener(_obtn_Eliminar);

            // The layout's icon is kept so a reused row can show it again.
            if(btn_Enviar.getTag(R.id.btn_Inspecciones_enviar_iget) == null){
                // The icon goes under a resource-id key, which is separate from the plain tag that
                // later stores the position. Setting the position therefore never overwrites the
                // saved icon.
                btn_Enviar.setTag(R.id.btn_Inspecciones_enviar_iget, btn_Enviar.getDrawable());
            }
            // Status 1 shows the closed icon. Any other status restores the saved icon, which is
            // needed because a recycled row may still show the closed icon from a different
            // inspection.
            if(selected.getStatus_enviado()==1){
                btn_Enviar.setImageResource(R.drawable.ic_cerrado_24);
            }else{
                btn_Enviar.setImageDrawable((Drawable) btn_Enviar.getTag(R.id.btn_Inspecciones_enviar_iget));
            }

            btn_Enviar.setTag(posicion);

            View.OnClickListener _obtn_Enviar = new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    int pos = Integer.parseInt(v.getTag().toString());
                    // The record is captured as final so the dialog and network callbacks keep
                    // working on this row after the list is replaced.
                    final _eInspecciones_iget _inspeccion = lista.get(pos);

                    // An inspection already marked as sent only shows a notice, and no request is
                    // built.
                    if (_inspeccion.getStatus_enviado()==1){
                        Toast.makeText(mycontext,"Esta inspección ya ha sido enviada antes!",Toast.LENGTH_LONG).show();
                    }else{
                        // Network availability is checked before confirming. When offline, the
                        // else branch at the end only shows a message.
                        if(Utils.EstadoRed(mycontext)) {
                            try {
                                selected = lista.get(pos);
                                setId(selected.getId());

                                Global._VAR_IGET_INSPECCION = 0;
                                AlertDialog.Builder del = new AlertDialog.Builder(activity);
                                del.setMessage("Esta seguro de enviar la inspección?.");
                                del.setCancelable(false);
                                del.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                        // DAO that returns the comma-separated tire ids of the
                                        // unit, used below to key each tire's values.
                                        _daoLlantas_iget _daoLlantas = new _daoLlantas_iget(mycontext);
                                        String _profundidades = "";
                                        String _presiones = "";


                                        // The measurement string is split in half: the first
                                        // length/2 values go into _presiones and the rest into
                                        // _profundidades. Example: "30,31,8,9" gives _presiones
                                        // "30,31" and _profundidades "8,9". With five values, 5/2
                                        // = 2, so the first two go to _presiones and the last
                                        // three to _profundidades.
                                        String[] _mediciones_parts = _inspeccion.getMedicion().split(",");
                                        // The counter starts at 1, so each array access uses
                                        // con-1.
                                        for (int con=1; con<=_mediciones_parts.length; con++){
                                            if (con<=(_mediciones_parts.length/2)){
                                                if (_presiones==""){
                                                    _presiones = _mediciones_parts[con-1];
                                                }else{
                                                    _presiones += "," + _mediciones_parts[con-1];
                                                 }
                                            }else{
                                                if (_profundidades==""){
                                                    _profundidades = _mediciones_parts[con-1];
                                                }else{
                                                    _profundidades += "," + _mediciones_parts[con-1];
                                                }
                                            }
                                        }

                                        // Position i in the tire list is paired with position i in
                                        // each split measurement list below.
                                        String _llantas = _daoLlantas.verLlantasPorId(_inspeccion.getIdunidad());

                                        JSONObject _json_listado_llantas_id =  new JSONObject();
                                        JSONObject _json_listado_llantas =  new JSONObject();


                                        String[] _llantas_parts = _llantas.split(",");

                                        String[] _presiones_parts = _presiones.split(",");

                                        String[] _profundidades_parts = _profundidades.split(",");

                                        // Each pass builds one object for a tire and stores it
                                        // under that tire's id. JSONObject.put with the same key
                                        // replaces the earlier value, so a repeated tire id keeps
                                        // only its last entry. Any pass whose array access fails
                                        // is skipped by the empty catch, and that tire is left
                                        // out.
                                        for (int con_=0; con_<=_llantas_parts.length; con_++){
                                            _json_listado_llantas = new JSONObject();
                                            try {
                                                _json_listado_llantas.put("id",_llantas_parts[con_]);
                                                _json_listado_llantas.put("presion",_profundidades_parts[con_]);
                                                _json_listado_llantas.put("profundidad_central",_presiones_parts[con_]);
                                                _json_listado_llantas.put("profundidad_derecha",_presiones_parts[con_]);
                                                _json_listado_llantas.put("profundidad_izquierda",_presiones_parts[con_]);

                                                try{
                                                    _json_listado_llantas_id.put(_llantas_parts[con_], _json_listado_llantas);
                                                }catch (Exception ex){
                                                    Toast.makeText(mycontext,"Error: 2 "  +  ex.toString(),Toast.LENGTH_LONG).show();
                                                }
                                            }catch (Exception ex){}
                                        }

                                        /***************************** JSON DE VEHICLE ********************************/

                                        JSONObject _json_vehiculo_detalle =  new JSONObject();
                                        try{
                                            // Vehicle detail with the unit id and the inspection's
                                            // kilometre reading. It is stored under the unit id as
                                            // a string key.
                                            _json_vehiculo_detalle.put("id",_inspeccion.getIdunidad());
                                            _json_vehiculo_detalle.put("km",_inspeccion.getKilometraje());
                                        }catch (Exception ex){
                                            Toast.makeText(mycontext,"Error: 2 "  +  ex.toString(),Toast.LENGTH_LONG).show();
                                        }

                                        JSONObject _json_vehiculo_ =  new JSONObject();

                                        try{
                                            _json_vehiculo_.put(String.valueOf(_inspeccion.getIdunidad()), _json_vehiculo_detalle);
                                        }catch (Exception ex){
                                            Toast.makeText(mycontext,"Error: 2 "  +  ex.toString(),Toast.LENGTH_LONG).show();
                                        }


                                        JSONObject _json_tiresForm =  new JSONObject();
                                        try{
                                            _json_tiresForm.put("tiresForm", _json_listado_llantas_id);
                                        }catch (Exception ex){
                                            Toast.makeText(mycontext,"Error: 2 "  +  ex.toString(),Toast.LENGTH_LONG).show();
                                        }

                                        JSONObject _json_vehicleForm =  new JSONObject();
                                        try{
                                            _json_vehicleForm.put("vehicleForm", _json_vehiculo_);
                                        }catch (Exception ex){
                                            Toast.makeText(mycontext,"Error: 2 "  +  ex.toString(),Toast.LENGTH_LONG).show();
                                        }

                                        // The posted body has the shape {"tiresForm": {tireId:
                                        // {...}, ...}, "vehiclesForm": {unitId: {"id": ..., "km":
                                        // ...}}}.
                                        JSONObject _json_params = new JSONObject();
                                        try{
                                            _json_params.put("tiresForm",_json_listado_llantas_id);
                                            _json_params.put("vehiclesForm", _json_vehiculo_);
                                        }catch (Exception ex){
                                            Toast.makeText(mycontext,"Error: 2 "  +  ex.toString(),Toast.LENGTH_LONG).show();
                                        }

                                        // A new queue is created for each send. Both callbacks
                                        // stop it once the single request has finished.
                                        final RequestQueue queue = Volley.newRequestQueue(mycontext);
                                        // Endpoint under the base URL held in Global.URL_IGET,
                                        // sent as a POST with the JSON body above.
                                        String URL = Global.URL_IGET + "/app/flota/inspeccion/simplificada";

                                        JsonObjectRequest sr = new JsonObjectRequest(Request.Method.POST, URL, _json_params,
                                                new Response.Listener<JSONObject>(){
                                                    @Override
                                                    public void onResponse(JSONObject response){
                                                        // Stops this send's own queue, which holds no other
                                                        // request.
                                                        queue.stop();
                                                        try {
                                                            // getString throws JSONException if the reply has no
                                                            // "status" key. That case goes to the generic
                                                            // failure message below.
                                                            String _status =  response.getString("status");

                                                            // contains is used, so any status text that includes
                                                            // "Realizada" counts as success.
                                                            if (_status.contains("Realizada")) {
                                                                _daoInspecciones_iget _dao_inspecciones = new _daoInspecciones_iget(mycontext);
                                                                // A new DAO marks the record as sent locally. If
                                                                // that returns false, the failure is only logged: no
                                                                // toast is shown and the list is not reloaded.
                                                                Boolean _bool_enviado = _dao_inspecciones.enviar(_inspeccion.getId());

                                                               if (_bool_enviado){
                                                                    Toast.makeText(mycontext,"Inspección enviada!",Toast.LENGTH_LONG).show();
                                                                    // Reloading lets the row show the closed icon, so a
                                                                    // second press only gets the already-sent notice.
                                                                    lista = dao.verTodosPorUnidad(_inspeccion.getIdunidad());
                                                                    notifyDataSetChanged();
                                                                }else{
                                                                   Utils.InsertarBitacora (mycontext,  this.toString(), "ERROR: _AdaptadorInspecciones_iget.java: No se pudo cambiar el status_enviado a 1" );
                                                               }
                                                            }else {
                                                                // Any other status is shown to the user and logged,
                                                                // and the record stays unsent so it can be sent
                                                                // again.
                                                                Toast.makeText(mycontext, "Error: " + _status, Toast.LENGTH_LONG).show();
                                                                Utils.InsertarBitacora (mycontext,  this.toString(), "ERROR: _AdaptadorInspecciones_iget.java: _status " + _status );
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                            Toast.makeText(mycontext, "Lo sentimos, no se pudo enviar la inspecciòn en este momento, intentelo más tarde. " , Toast.LENGTH_LONG).show();
                                                            Utils.InsertarBitacora (mycontext,  this.toString(), "ERROR: _AdaptadorInspecciones_iget.java: _status " + e.toString() );
                                                        }
                                                    }
                                                },

                                                new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {
                                                        // Volley calls this on a network, timeout or HTTP
                                                        // error. The record stays unsent and the error is
                                                        // shown and logged.
                                                        queue.stop();
                                                        Toast.makeText(mycontext, "ERROR VOLLEY: " + error.toString(), Toast.LENGTH_LONG).show();
                                                        Toast.makeText(mycontext, "Lo sentimos, no se pudo enviar la inspecciòn en este momento, intentelo más tarde. ", Toast.LENGTH_LONG).show();
                                                        Utils.InsertarBitacora (mycontext,  this.toString(), "ERROR: _AdaptadorInspecciones_iget.java: _status " + error.toString() );
                                                    }
                                                }
                                        ) {

                                            @Override
                                            public Map<String, String> getHeaders() throws AuthFailureError {
                                                Map<String, String> params = new HashMap<String, String>();
                                                params.put("Content-Type", "application/json");

                                                params.put("Authorization", "token " + Global._TOKEN );

                                                return params;
                                            }
                                        };

                                        queue.add(sr);
                                    }
                                });
                                // NO closes the dialog without sending.
                                del.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                });
                                del.show();
                            } catch (Exception ex) {
                                ex.toString();
                                // Any failure while preparing the send dialog is shown as a toast
                                // and logged.
                                Toast.makeText(mycontext, "ERROR (_General) : " + ex.toString(), Toast.LENGTH_LONG).show();
                                Utils.InsertarBitacora (mycontext,  this.toString(), "ERROR: _AdaptadorInspecciones_iget.java: " + ex.toString() );
                            }
                        }else{
                            // Shown when Utils.EstadoRed reports no network. Nothing is sent.
                            Toast.makeText(mycontext,"Lo sentimos, se requiere una conexiònn " +
                                    "a internet establece para enviar la inspecciòn, intentelo màs tarde.",Toast.LENGTH_LONG).show();
                        }
                    }
                }
            };

            btn_Enviar.setOnClickListener(_obtn_Enviar);

        }catch (Exception ex){
            // Any exception while binding the row is shown and logged. The view is still returned,
            // so the row keeps whatever was bound before the failure.
            Toast.makeText(mycontext, "ERROR (_AdaptadorInspecciones_iget) : " + ex.toString(), Toast.LENGTH_LONG).show();
            Utils.InsertarBitacora (mycontext,  this.toString(), "ERROR: _AdaptadorInspecciones_iget.java: " + ex.toString() );
        }


        return v;
    }
}
