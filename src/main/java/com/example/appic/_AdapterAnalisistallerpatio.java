/*
 * Binds workshop or yard records to rows that show each record's id and name, with select, edit
 * and delete buttons. Each button's tag holds the row position, which the handlers parse back to
 * take the record from lista. Select and edit copy ids from that record into static Global fields
 * before starting a screen through mycontext, and edit also sends the id and shown name as intent
 * extras. Delete keeps the record id in the id field until the confirmation dialog is answered,
 * then deletes through the dao and reloads lista.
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

/**
 * Backs a list of workshop/yard records. Each row has select and edit buttons that open other
 * screens and pass the row's ids through Global, and a delete button that asks before deleting.
 */
public class _AdapterAnalisistallerpatio extends BaseAdapter {
    public static final String strIdFlotaExtra = "cIdFlota";
    public static final String strFlotaExtra = "cFlota";

    /**
     * Shared cursor that binds, getItemId and handlers all overwrite; each handler reloads it from
     * its button's tag.
     */
    _eTallerPatio current;
    ArrayList<_eTallerPatio> lista;
    Activity activity;
    _daoTallerPatio dao;
    /**
     * Carries the tapped record's id from the handler to the later dialog callback and to the edit
     * extras; it starts at 0.
     */
    int id = 0;

    Context mycontext;
    public _AdapterAnalisistallerpatio(ArrayList<_eTallerPatio> lista,
                             Activity activity,_daoTallerPatio dao,Context mycontext) {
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
        try{
            // A null lista makes size() throw; the catch leaves the count at 0.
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
        // Returns the record id, not the position, as the row id.
        current = lista.get(i);
        return current.getId();
    }

    @Override
    public View getView(final int posicion, View view, ViewGroup viewGroup) {
        View v = view;
        if (v == null) {
            LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = inflate.inflate(R.layout.ly_analisistallerpatio_item, null);
        }
        current = lista.get(posicion);
        // Final so the edit handler can read the name this row shows at tap time.
        final TextView txtEmpresa = v.findViewById(R.id.txt_Analisistallerpatio_Taller);
        TextView txtId = v.findViewById(R.id.txt_Analisistallerpatio_Id);
        ImageButton btnSeleccionar = v.findViewById(R.id.btn_Analisistallerpatio_AgregarTaller);
        ImageButton btnEditar = v.findViewById(R.id.btn_Analisistallerpatio_EditarTaller);
        ImageButton btnEliminar = v.findViewById(R.id.btn_Analisistallerpatio_EliminarTaller);

        txtId.setText(""+current.getId());
        txtEmpresa.setText(current.getNombre());
        // The tag round-trips as text: position 2 is stored, turned into "2" and parsed back to 2
        // in the handlers.
        btnSeleccionar.setTag(posicion);
        btnEditar.setTag(posicion);
        btnEliminar.setTag(posicion);

        btnSeleccionar.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             int pos = Integer.parseInt(view.getTag().toString());
                                             current = lista.get(pos);

                                             Intent i = new Intent(mycontext, cls_analisisunidades.class);
                                             // Select fills three Global values from one record:
                                             // the display fleet id, the fleet's database id, and
                                             // the record's own id as the taller id, so a record
                                             // with id 5 sets IDTALLER to 5.
                                             Global.IDFLOTA = current.getIdFlotaDisp();
                                             Global.IDFLOTABD = current.getIdFlota();
                                             Global.IDTALLER = current.getId();
                                             mycontext.startActivity(i);
                                         }
                                     }
        );

        btnEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = Integer.parseInt(view.getTag().toString());
                current = lista.get(pos);
                setId(current.getId());
                Intent i = new Intent(mycontext, cls_analisistallerpatio.class);
                // The record id passes through the field and becomes text for the extra; for
                // example, 8 becomes "8".
                String cIdFlota = String.valueOf(getId());
                String cFlota = txtEmpresa.getText().toString();
                i.putExtra(strIdFlotaExtra, cIdFlota);
                i.putExtra(strFlotaExtra, cFlota);
                // Unlike select, edit puts the record's own id in IDFLOTA instead of its display
                // fleet id, and it leaves IDTALLER unchanged.
                Global.IDFLOTA = current.getId();
                Global.FLOTA = cFlota;
                Global.IDFLOTABD = current.getIdFlota();
                mycontext.startActivity(i);
            }
        });

        btnEliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = Integer.parseInt(view.getTag().toString());
                current = lista.get(pos);
                // Saved so the SI callback deletes the tapped record even if current moves before
                // the answer.
                setId(current.getId());
                AlertDialog.Builder del = new AlertDialog.Builder(activity);
                del.setMessage("Esta seguro de eliminar el taller?.");
                // Not cancelable, so only SI or NO dismisses it.
                del.setCancelable(false);
                del.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is marked deleted (idEstatus 2) and the list is read again without it.
                        dao.eliminar(getId());
                        // The reassigned list is the one getCount and getView read after the
                        // refresh.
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
}
