/*
 * Shows each _eSemaforoVehiculos as a row with its id and getNoEconomico value, and handles the
 * row's edit and delete buttons. Edit copies the vehicle's flota, flota-BD, vehicle and measure
 * ids and its getNoEconomico value into static Global fields, then opens
 * cls_semaforovehiculoregistrar without extras, so that screen depends on those Globals. Delete
 * asks for confirmation, removes the vehicle through the dao by id and swaps in a fresh
 * dao.verTodos() list before redrawing. The field current is overwritten by getView, getItemId and
 * both handlers; each handler reloads its record from the position stored in the button tag.
 */
package com.example.appic;

import android.annotation.SuppressLint;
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

public class _AdaptadorSemaforoVehiculos extends BaseAdapter
{
    /**
     * The caller's list is kept by reference until a confirmed delete replaces it with a newly
     * loaded list.
     */
    ArrayList<_eSemaforoVehiculos> lista;
    Context mycontext;;
    _eSemaforoVehiculos current;
    /**
     * Set to the id of the last vehicle whose delete button was pressed.
     */
    int id = 0;
    Activity activity;
    _daoSemaforoVehiculos dao;
    public static final String strIdFlotaExtra = "cIdFlota";
    public static final String strFlotaExtra = "cFlota";


    public _AdaptadorSemaforoVehiculos(ArrayList<_eSemaforoVehiculos> _lista, Activity activity, _daoSemaforoVehiculos dao, Context myContext)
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
        // A null list makes size() throw into the empty catch, so the count is then zero.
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
        // Gives the vehicle's stored id rather than the row position.
        return current.getId();
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int posicion, View view, ViewGroup parent)
    {
        View v = view;
        // Rows are recycled, so both text views and both button tags are set again for every
        // position, not just on inflation.
        if(v==null)
        {
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.ly_semaforo_vehiculos_item, null);
        }

        current = lista.get(posicion);

        final TextView txtVehiculo = v.findViewById(R.id.txtSemaforoVehiculo);
        final TextView txtId = v.findViewById(R.id.txtSemaforoVehiculoId);
        ImageButton btnEditar = v.findViewById(R.id.btnSemaforoVehiculoEditar);
        ImageButton btnEliminar = v.findViewById(R.id.btnSemaforoVehiculoEliminar);

        String strId = "" + current.getId();

        txtId.setText(strId);
        txtVehiculo.setText(current.getNoEconomico());

        // Stores the row position so the click handlers, which run later, pick the record for this
        // row instead of whatever current holds then.
        btnEditar.setTag(posicion);
        btnEliminar.setTag(posicion);

        btnEditar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    int pos = Integer.parseInt(v.getTag().toString());
                    current = lista.get(pos);

                    Intent i = new Intent(mycontext, cls_semaforovehiculoregistrar.class);
                    // The edit screen reads these static fields, so they must be set before
                    // startActivity.
                    Global.IDFLOTA = current.getIdFlota();
                    Global.FLOTA = current.getNoEconomico();
                    Global.IDFLOTABD = current.getIdFlotaBD();
                    Global.IDVEHICULO = current.getId();
                    Global.IDVEHICULOMEDIDA = current.getIdMedida();
                    mycontext.startActivity(i);
                }
                catch (Exception e)
                {
                    e.toString();
                }
            }
        });

        btnEliminar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int pos = Integer.parseInt(v.getTag().toString());
                current = lista.get(pos);
                setId(current.getId());
                // Captured as a final int so that the confirmed delete removes the vehicle whose
                // button was pressed, even if current changes while the dialog is open.
                final int idEliminar = current.getId();

                AlertDialog.Builder del = new AlertDialog.Builder(activity);
                del.setMessage("Esta seguro de eliminar el vehículo?.");
                // Back and outside taps do not close the dialog; only SI or NO does.
                del.setCancelable(false);

                del.setPositiveButton("SI", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dao.eliminar(idEliminar);
                        // Reloads the full list after the delete so the row disappears once
                        // notifyDataSetChanged triggers a redraw.
                        lista = dao.verTodos();
                        notifyDataSetChanged();
                    }
                });

                // NO only closes the dialog, and nothing is deleted.
                del.setNegativeButton("NO", new DialogInterface.OnClickListener()
                {
                    @Override
                public void onClick(DialogInterface dialog, int which)
                {
                }
                });

                del.show();
            }
        });


        return v;
    }
}
