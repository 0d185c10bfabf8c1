/*
 * Shows fleet records from an in-memory list as Android list rows with company, state, city and
 * id, each with edit and delete buttons. Every bind tags both buttons with the row position, and
 * their click handlers turn that tag back into a list entry and store its id in the id field. Edit
 * starts cls_flotaregistrar with that id as a string extra. Delete asks for confirmation, then
 * removes the record through the DAO, reloads the whole list from it and tells the list view to
 * redraw.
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

public class _AdaptadorFlota extends BaseAdapter {

    /**
     * Rows on screen, indexed by list position; replaced wholesale by the DAO's full list after
     * each delete.
     */
    ArrayList<_eFlota> lista;
    _daoFlota dao;
    _eFlota current;
    Activity activity;
    Context mycontext;
    /**
     * Id of the entry whose button was last clicked; the delete confirmation reads it after the
     * dialog is shown.
     */
    int id = 0;

    public static final String strIdExtra = "cIdFlota";

    public _AdaptadorFlota(ArrayList<_eFlota> lista, Activity activity, _daoFlota dao, Context mycontext) {
        this.lista = lista;
        this.activity = activity;
        this.dao = dao;
        this.mycontext = mycontext;

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getCount() {
        // If lista is null, size() throws, the exception is swallowed and the list shows zero
        // rows.
        int lis = 0;
        try {
            lis = lista.size();
        } catch (Exception e) {
        }
        return lis;
    }

    @Override
    public Object getItem(int position) {
        current = lista.get(position);

        return null;
    }

    @Override
    public long getItemId(int position) {
        current = lista.get(position);


        return current.getId();
    }

    @Override
    public View getView(final int posicion, View view, ViewGroup parent) {

        View v = view;
        // A recycled row view is reused as is; only when none is supplied is a new row inflated.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.ly_flotas_item, null);
        }

        current = lista.get(posicion);

        TextView txtEmpresa = (TextView) v.findViewById(R.id.txtEmpresa);
        TextView txtEstado = (TextView) v.findViewById(R.id.txtEstado);
        TextView txtCiudad = (TextView) v.findViewById(R.id.txtCiudad);
        TextView txtId = (TextView) v.findViewById(R.id.txtId);

        ImageButton btnEditar = (ImageButton) v.findViewById(R.id.btnEditar);
        ImageButton btnEliminar = (ImageButton) v.findViewById(R.id.btnEliminar);

        txtId.setText("" + current.getId());
        txtEmpresa.setText(current.getEmpresa());
        txtEstado.setText(current.getEstado());
        txtCiudad.setText(current.getCiudad());

        // Tags are reset on every bind, so a recycled view's buttons point at the new position,
        // not the one it showed before.
        btnEditar.setTag(posicion);
        btnEliminar.setTag(posicion);

        btnEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The tag is the boxed position set during binding, read back through its string
                // form.
                int pos = Integer.parseInt(v.getTag().toString());
                current = lista.get(pos);

                setId(current.getId());

                Intent intent = new Intent(mycontext, cls_flotaregistrar.class);
                // The id goes out as text, for example id 7 becomes "7", under the cIdFlota key.
                intent.putExtra(_AdaptadorFlota.strIdExtra, String.valueOf(getId()));
                mycontext.startActivity(intent);


            }
        });

        btnEliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = Integer.parseInt(v.getTag().toString());
                current = lista.get(pos);

                setId(current.getId());

                AlertDialog.Builder del = new AlertDialog.Builder(activity);
                del.setMessage(mycontext.getString(R.string.str_mensaje_eliminar_flota));
                del.setCancelable(false);
                del.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes by the id stored before the dialog opened; the dialog cannot be
                        // dismissed without choosing SI or NO.
                        dao.eliminar_flota(getId());
                        // Reloading the full list keeps row positions and button tags in step with
                        // what remains stored.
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
