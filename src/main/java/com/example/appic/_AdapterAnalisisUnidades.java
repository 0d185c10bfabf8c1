/*
 * Binds unit analysis records to rows that show each record's id and unit number, with select,
 * edit and delete buttons on every row. Each button carries its row position as a tag, and its
 * handler reads that tag back to fetch the record from lista. Select and edit write the record id
 * into the static Global.IDUNIDAD and then start the next screen through mycontext. Delete stores
 * the record id in the id field and asks for confirmation. On yes it deletes through the dao,
 * replaces lista with a fresh read and redraws the list.
 */
package com.example.appic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

public class _AdapterAnalisisUnidades extends BaseAdapter {
    public static final String strIdFlotaExtra = "cIdFlota";
    public static final String strFlotaExtra = "cFlota";

    /**
     * Shared cursor that getView, getItem, getItemId and every click handler overwrite, so each
     * handler re-reads its record from the button tag instead of trusting what the last bind left
     * here.
     */
    _eAnalisisUnidades current;
    ArrayList<_eAnalisisUnidades> lista;
    Activity activity;
    _daoAnalisisUnidades dao;
    /**
     * Holds the id of the record chosen for deletion between the delete tap and the dialog answer;
     * it starts at 0.
     */
    int id = 0;

    Context mycontext;
    public _AdapterAnalisisUnidades(ArrayList<_eAnalisisUnidades> lista,
                             Activity activity,_daoAnalisisUnidades dao,Context mycontext) {
        super();
        this.lista = lista;
        this.activity = activity;
        this.dao = dao;
        this.mycontext=mycontext;
    }

    public int getId(){
        return id;
    }

    public void setId(int id){
        this.id = id;
    }

    @Override
    public int getCount() {
        int lis = 0;
        // If lista is null, size() throws, the exception is swallowed and the count stays 0, so
        // the list shows no rows.
        try{
            lis = lista.size();
        }catch(Exception e){
        }

        return lis;
    }

    @Override
    public Object getItem(int i) {
        current = lista.get(i);
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row id is the record's own id, not the position; for example, position 0 holding
        // record 17 returns 17.
        current = lista.get(i);
        return current.getId();
    }

    @Override
    public View getView(final int posicion, View view, ViewGroup viewGroup) {
        View v = view;
        // A recycled row view is reused as it is; the item layout is inflated through the
        // activity's inflater only when no view is offered.
        if (v == null) {
            LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = inflate.inflate(R.layout.ly_analisisunidades_item, null);
        }
        current = lista.get(posicion);
        TextView txtTitulo = v.findViewById(R.id.txt_AnalisisUnidades_Unidades);
        TextView txtId = v.findViewById(R.id.txt_AnalisisUnidades_Id);
        ImageButton btnSeleccionar = v.findViewById(R.id.btn_AnalisisUnidades_SeleccionarUnidades);
        ImageButton btnEditar = v.findViewById(R.id.btn_AnalisisUnidades_EditarUnidades);
        ImageButton btnEliminar = v.findViewById(R.id.btn_AnalisisUnidades_EliminarUnidades);

        txtId.setText(""+current.getId());
        txtTitulo.setText(current.getNoUnidad());
        // The position goes into each tag so the handlers can look up the record again; for
        // example, tag 3 becomes "3" through toString and parseInt returns 3.
        btnSeleccionar.setTag(posicion);
        btnEditar.setTag(posicion);
        btnEliminar.setTag(posicion);

        btnSeleccionar.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             int pos = Integer.parseInt(view.getTag().toString());
                                             current = lista.get(pos);

                                             Intent i = new Intent(mycontext, cls_analisisllantas.class);
                                             // Assigned before startActivity, so the static field
                                             // already holds this unit's id when the analysis
                                             // screen runs.
                                             Global.IDUNIDAD = current.getId();
                                             mycontext.startActivity(i);
                                         }
                                     }
        );

        btnEditar.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   int pos = Integer.parseInt(view.getTag().toString());
                                                   current = lista.get(pos);

                                                   Intent i = new Intent(mycontext, cls_analisisunidadesagregar.class);
                                                   Global.IDUNIDAD = current.getId();
                                                   mycontext.startActivity(i);
                                               }
                                           }
        );

        btnEliminar.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {

                                               try {
                                                   int pos = Integer.parseInt(view.getTag().toString());
                                                   current = lista.get(pos);
                                                   // The id is kept in the field because the dialog
                                                   // answer comes later, after other binds may have
                                                   // moved current.
                                                   setId(current.getId());

                                                   AlertDialog.Builder del = new AlertDialog.Builder(activity);
                                                   del.setMessage("Esta seguro de eliminar el analisis?.");
                                                   // Not cancelable, so the dialog closes only through
                                                   // SI or NO.
                                                   del.setCancelable(false);
                                                   del.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                                                       // The parameter named id in this callback is the
                                                       // pressed dialog button; getId() still reads the
                                                       // adapter's field set by the delete tap.
                                                       @Override
                                                       public void onClick(DialogInterface dialog, int id) {
                                                           // On confirmation, the record is removed using
                                                           // the id saved when delete was pressed. The list is then
                                                           // reloaded from the dao and the view refreshed.
                                                           dao.eliminar(getId());
                                                           // After this reassignment the adapter reads its own
                                                           // fresh list, no longer the one passed to the
                                                           // constructor, and getCount and getView use it once
                                                           // notified.
                                                           lista = dao.verTodos();
                                                           notifyDataSetChanged();
                                                       }
                                                   });
                                                   del.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                                       @Override
                                                       public void onClick(DialogInterface dialogInterface, int i) {
                                                       }
                                                   });
                                                   del.show();
                                               } catch (Exception ex) {
                                                   ex.toString();
                                               }
                                           }
                                       }
        );
        return v;
    }
}
