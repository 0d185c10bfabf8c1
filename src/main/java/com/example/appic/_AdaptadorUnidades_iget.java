/*
 * Lists _eUnidades_iget records by getNumero_economico, one row per unit, each with a single
 * button. Pressing it stores the unit's id and getConfiguracion value in static Global fields,
 * then opens cls_inspecciones_iget. The same id is also sent as a string extra under the key
 * "cIdSucursal", the key name shared with the branch adapter. The field current is shared across
 * getView, getItemId and the click handler, so the handler reloads its record from the button's
 * tag.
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

public class _AdaptadorUnidades_iget extends BaseAdapter
{
    ArrayList<_eUnidades_iget> lista;
    Context mycontext;;
    _eUnidades_iget current;
    /**
     * Holds the id of the last unit whose button was pressed, read back through getId() when
     * building the extra.
     */
    int id = 0;
    Activity activity;
    _daoUnidades_iget dao;
    public static final String strIdExtra = "cIdSucursal";




    public _AdaptadorUnidades_iget(ArrayList<_eUnidades_iget> _lista, Activity activity, _daoUnidades_iget dao, Context myContext)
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
        // Defaults to zero so a null list, whose size() call throws into the catch, counts as
        // empty.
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
        // Gives the unit's stored id rather than its position in the list.
        return current.getId();
    }

    @Override
    public View getView(int posicion, View view, ViewGroup parent)
    {
        View v = view;
        // A recycled row is reused, so the text and tag below are always set again for the new
        // position.
        if(v==null)
        {
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.ly_unidades_item, null);
        }

        current = lista.get(posicion);

        final TextView txtUnidad = (TextView)v.findViewById(R.id.txtUnidadGets);
        ImageButton btnEditarUnidad = (ImageButton) v.findViewById(R.id.btnEditarUnidades);

        txtUnidad.setText(current.getNumero_economico());

        // Stores the row position for the click handler, which runs after getView may have moved
        // current to another unit.
        btnEditarUnidad.setTag(posicion);
        
        btnEditarUnidad.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                int pos = Integer.parseInt(v.getTag().toString());
                current = lista.get(pos);
                setId(current.getId());
                Global._VAR_IGET_UNIDAD = current.getId();
                // Both values go into static Global fields before startActivity so the inspections
                // screen can read the chosen unit and its configuration.
                Global._VAR_IGET_UNIDAD_CONFIGURACION = current.getConfiguracion();

                Intent i = new Intent(mycontext, cls_inspecciones_iget.class);

                // Although the key reads "cIdSucursal", the value sent is this unit's id.
                i.putExtra(strIdExtra,String.valueOf(getId()));
                mycontext.startActivity(i);


            }
        });

        return v;
    }
}
