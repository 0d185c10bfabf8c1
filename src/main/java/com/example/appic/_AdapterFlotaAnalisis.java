/*
 * Binds fleet records to rows that show each record's id and company name, and each row has one
 * button that opens the analysis date screen. The button's tag carries the row position. The
 * handler reads it back, takes the record from lista, and passes the fleet id and the shown name
 * both as intent extras and through static Global fields. It then starts the screen through
 * mycontext.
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

public class _AdapterFlotaAnalisis extends BaseAdapter {

    public static final String strIdFlotaExtra = "cIdFlota";
    public static final String strFlotaExtra = "cFlota";

    /**
     * Overwritten by binds, getItemId and the handler; the handler reloads it from the tag.
     */
    _eFlota current;
    ArrayList<_eFlota> lista;
    Activity activity;
    _daoFlotaAnalisis dao;
    int id = 0;

    Context mycontext;
    public _AdapterFlotaAnalisis(ArrayList<_eFlota> lista,
                              Activity activity,_daoFlotaAnalisis dao,Context mycontext) {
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
            // A null lista throws here and the count stays 0.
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
        return current.getId();
    }

    @Override
    public View getView(final int posicion, View view, ViewGroup viewGroup) {
        View v = view;
        if (v == null) {
            LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = inflate.inflate(R.layout.ly_flotaanalisis_item, null);
        }
        current = lista.get(posicion);
        // Final so the handler can read this row's shown company name.
        final TextView txtEmpresa = v.findViewById(R.id.txt_Analisis_Flota);
        TextView txtId = v.findViewById(R.id.txt_Analisis_Id);
        ImageButton btnEditar = v.findViewById(R.id.btn_Analisis_Editar);

        txtId.setText(""+current.getId());
        txtEmpresa.setText(current.getEmpresa());
        btnEditar.setTag(posicion);

        btnEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tag text is parsed back to the position, for example "4" to 4.
                int pos = Integer.parseInt(view.getTag().toString());
                current = lista.get(pos);
                setId(current.getId());

                Intent i = new Intent(mycontext, cls_analisisfecha.class);
                // The record id is stored in the field and then sent as text, for example 12
                // becomes "12".
                String cIdFlota = String.valueOf(getId());
                String cFlota = txtEmpresa.getText().toString();
                i.putExtra(strIdFlotaExtra, cIdFlota);
                i.putExtra(strFlotaExtra, cFlota);
                Global.FLOTA = cFlota;
                Global.IDFLOTA = current.getId();
                // IDFLOTABD takes getIdFlotaBD, a value separate from the record id stored in
                // IDFLOTA.
                Global.IDFLOTABD = current.getIdFlotaBD();
                // Set to 0 so a taller id written by the yard list's select button is not carried
                // into this flow.
                Global.IDTALLER = 0;
                mycontext.startActivity(i);
            }
        });
        return v;
    }
}
