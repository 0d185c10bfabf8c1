/*
 * Lists _eSucursales_iget records by name, one row per record, each with a single button. Pressing
 * it stores the record's id in the static Global._VAR_IGET_SUCURSAL and also sends it as the
 * string extra "cIdSucursal" while opening cls_unidades_iget. The field current is shared by
 * getView, getItemId and the click handler, so the handler reloads its record from the position
 * stored in the button tag.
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

public class _AdaptadorSucursales_iget extends BaseAdapter
{
    ArrayList<_eSucursales_iget> lista;
    Context mycontext;;
    _eSucursales_iget current;
    /**
     * Set to the id of the last branch whose button was pressed, then read back through getId()
     * for the extra.
     */
    int id = 0;
    Activity activity;
    _daoSucursales_iget dao;
    public static final String strIdExtra = "cIdSucursal";




    public _AdaptadorSucursales_iget(ArrayList<_eSucursales_iget> _lista, Activity activity, _daoSucursales_iget dao, Context myContext)
    {
        this.lista = _lista;
        this.activity = activity;
        this.dao = dao;
        this.mycontext = myContext;
    }


    //Si se esta agregando el ID del catalogo al cual se hara referencia al eliminar
    //sólo se obtiene el valor.
    public int getId()
    {
        return id;
    }

    //Si se esta agregando el ID del catalogo al cual se hara referencia al eliminar
    //sólo se realiza el ajuste.
    public void setId(int id)
    {
        this.id = id;
    }

    @Override
    public int getCount()
    {
        // Stays zero when lista is null, because size() then throws into the catch.
        int lis = 0;
        try
        {lis = lista.size();}
        catch (Exception e)
        {

        }

        return lis;
    }

    @Override
    public Object getItem(int i)
    {
        current = lista.get(i);
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        current = lista.get(i);
        // Returns the branch's stored id rather than the row position.
        return current.getId();
    }

    @Override
    public View getView(int posicion, View view, ViewGroup parent)
    {
        View v = view;
        // Recycled rows keep their old views, so the name and button tag are set again for every
        // position.
        if(v==null)
        {
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.ly_sucursal_item, null);
        }

        current = lista.get(posicion);

        final TextView txtSucursal = (TextView)v.findViewById(R.id.txtSucursal);
        ImageButton btnEditarSucursal = (ImageButton) v.findViewById(R.id.btnEditarSucursal);

        txtSucursal.setText(current.getNombre());

        // The button keeps its row position so the handler acts on the branch that was tapped, not
        // on whatever current holds when it runs.
        btnEditarSucursal.setTag(posicion);
        
        btnEditarSucursal.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                int pos = Integer.parseInt(v.getTag().toString());
                current = lista.get(pos);
                setId(current.getId());
                // The id goes both into the static Global field and into the intent extra, so the
                // next screen can read it either way.
                Global._VAR_IGET_SUCURSAL = current.getId();

                Intent i = new Intent(mycontext, cls_unidades_iget.class);

                i.putExtra(strIdExtra,String.valueOf(getId()));
                mycontext.startActivity(i);


            }
        });

        return v;
    }
}
