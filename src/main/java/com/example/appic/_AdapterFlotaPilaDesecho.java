/*
 * Binds fleet records to rows that show each record's id and company name, and each row has a
 * button that opens the scrap pile date screen. The button's tag holds the row position, which the
 * handler parses back to fetch the record from lista. The handler sends the id and shown name as
 * intent extras. It also stores the id, the name and the fleet's database id in static Global
 * fields, then starts the screen through mycontext.
 */
package com.example.appic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

public class _AdapterFlotaPilaDesecho extends BaseAdapter {
    public static final String strIdFlotaExtra = "cIdFlota";
    public static final String strFlotaExtra = "cFlota";

    /**
     * Shared cursor rewritten by binds, getItemId and the handler; the handler reloads it from the
     * tag first.
     */
    _eFlota current;
    ArrayList<_eFlota> lista;
    Activity activity;
    _daoFlotaPilaDesecho dao;
    int id = 0;

    Context mycontext;
    public _AdapterFlotaPilaDesecho(ArrayList<_eFlota> lista,
                             Activity activity,_daoFlotaPilaDesecho dao,Context mycontext) {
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
        // A null lista throws inside size(); the catch keeps the count at 0.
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
        current = lista.get(i);
        // Reports the record id as the row id instead of the position.
        return current.getId();
    }

    @Override
    public View getView(final int posicion, View view, ViewGroup viewGroup) {
        View v = view;
        if (v == null) {
            LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = inflate.inflate(R.layout.ly_flotapiladesecho_item, null);
        }
        current = lista.get(posicion);
        // Final so the handler can read the name this row shows.
        final TextView txtEmpresa = v.findViewById(R.id.txtEmpresa);
        TextView txtId = v.findViewById(R.id.txtId);
        ImageButton btnEditar = v.findViewById(R.id.btnEditar);

        txtId.setText(""+current.getId());
        txtEmpresa.setText(current.getEmpresa());
        // The tag holds the position as an Integer and is read back as text; for example, 5
        // becomes "5" and then 5.
        btnEditar.setTag(posicion);

        btnEditar.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             int pos = Integer.parseInt(view.getTag().toString());
                                             current = lista.get(pos);
                                             setId(current.getId());
                                             // Taken from the tapped record right after the lookup
                                             // and held until Global.IDFLOTABD is assigned.
                                             int iIDFlota = current.getIdFlotaBD();

                                             Intent i = new Intent(mycontext, cls_piladesechofecha.class);
                                             // The record id stored in the field becomes text for
                                             // the extra; for example, 12 becomes "12".
                                             String cIdFlota = String.valueOf(getId());
                                             String cFlota = txtEmpresa.getText().toString();
                                             i.putExtra(strIdFlotaExtra, cIdFlota);
                                             i.putExtra(strFlotaExtra, cFlota);
                                             // Parsing the text back means IDFLOTA equals the
                                             // extra's value; for example, "12" gives 12, the same
                                             // as current.getId().
                                             Global.IDFLOTA = Integer.parseInt(cIdFlota);
                                             Global.FLOTA = cFlota;
                                             Global.IDFLOTABD = iIDFlota;
                                             // All three Global values are assigned before the
                                             // screen is started.
                                             mycontext.startActivity(i);
                                         }
                                     }
        );
        return v;
    }
}
