/*
 * Shows _eSemaforoCompletoDetalle rows by semaphore id, semaphore number and unit, each with an
 * edit and a delete button tagged with its row position. Edit stores the row's keys in static
 * fields of Global and opens cls_semaforocompletofechadetalle without extras. Delete asks for
 * confirmation, calls dao.eliminarPorUnidad keyed by the unit number, reloads lista from
 * dao.verTodosUnidades and refreshes the list. The fields current and id are overwritten by every
 * lookup and tap, and exceptions in binding and in both listeners are caught and discarded.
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

public class _AdaptadorSemaforoCompletoUnidad extends BaseAdapter {


    Activity activity;
    ArrayList<_eSemaforoCompletoDetalle> lista;
    _eSemaforoCompletoDetalle current;

    Context mycontext;
    /**
     * Set from the tapped row by either button; nothing in this adapter reads it back.
     */
    int id = 0;
    _daoSemaforoCompletoDetalle dao;

    public static final String strIdFlotaExtra = "cIdFlota";
    public static final String strFlotaExtra = "cFlota";


    public _AdaptadorSemaforoCompletoUnidad(ArrayList<_eSemaforoCompletoDetalle> lista, Activity activity, _daoSemaforoCompletoDetalle dao,  Context mycontext) {
        this.lista = lista;
        this.activity = activity;
        this.dao = dao;
        this.mycontext =mycontext;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * A null lista makes size() throw, which is caught, so 0 rows are reported.
     */
    public int getCount() {

        int lis = 0;
        try {
            lis = lista.size();
        } catch (Exception ex) {
        }
        return lis;
    }

    public Object getItem(int i) {

        current = lista.get(i);

        return null;
    }

    public long getItemId(int i) {

        current = lista.get(i);

        return current.getId();
    }

    public View getView(int posicion, View view, ViewGroup viewGroup) {

        View v = view;

        // Recycled views are reused as they are; all four texts and both tags are overwritten
        // below.
        if (v == null) {

            LayoutInflater infalInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = infalInflater.inflate(R.layout.ly_semaforo_completo_unidad_item, null);

        }

        current = lista.get(posicion);


        // txtID and txtId are separate widgets: txtID shows the semaphore id and txtId the row id.
        final TextView txtID = (TextView) v.findViewById(R.id.txtSemaforoCompletoUnidad_id);
        final TextView txtNumero = (TextView) v.findViewById(R.id.txtSemaforoCompletoUnidadNumero);
        final TextView txtUnidad = (TextView) v.findViewById(R.id.txtSemaforoCompletoUnidad);
        final TextView txtId = (TextView) v.findViewById(R.id.txtSemaforoCompletoUnidadId);

        final ImageButton btnEditar = (ImageButton) v.findViewById(R.id.btnSemaforoCompletoUnidadEditar);
        final ImageButton btnEliminar = (ImageButton) v.findViewById(R.id.btnSemaforoCompletoUnidadEliminar);



        // If binding throws, the row keeps the texts and tags left by the recycled view; a missing
        // tag makes a later click throw NullPointerException, which the listener's catch absorbs.
        try {

            txtId.setText("" + current.getId());

            txtID.setText(String.valueOf(current.getIdSemaforo()));
            txtNumero.setText(String.valueOf(current.getIdNumeroSemaforo()));
            txtUnidad.setText(String.valueOf(current.getNoUnidad()));

            btnEditar.setTag(posicion);
            btnEliminar.setTag(posicion);


        } catch (Exception e) {
            e.toString();
        }

        btnEditar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    int pos = Integer.parseInt(v.getTag().toString());

                    current = lista.get(pos);
                    setId(current.getId());

                    Intent i = new Intent(mycontext, cls_semaforocompletofechadetalle.class);

                    // The selected unit's keys reach the next screen only through these static
                    // Global fields, since the Intent carries no extras.
                    Global.IDFLOTA = current.getIdFlotaDisp();
                    Global.IDFLOTABD = current.getIdFlota();
                    Global.IDSEMAFORO = current.getIdSemaforo();
                    Global.NUMEROSEMAFORO = current.getIdNumeroSemaforo();
                    Global.SEMAFOROFECHA = current.getFecha();
                    Global.UNIDAD = current.getNoUnidad();
                    // Cleared so that a tire value stored by an earlier selection is not left in
                    // the shared field.
                    Global.LLANTA = "";

                    mycontext.startActivity(i);
                }
                catch(Exception e){
                    e.toString();
                }

            }
        });



        btnEliminar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    int pos = Integer.parseInt(v.getTag().toString());

                    current = lista.get(pos);
                    setId(current.getId());

                    current.getIdFlota();
                    // Saved so the confirmation can restore the tapped row, since current may be
                    // reassigned by getView while the dialog is open.
                    final _eSemaforoCompletoDetalle fila = current;

                    AlertDialog.Builder del = new AlertDialog.Builder(activity);

                    del.setMessage("Esta seguro de eliminar el semáforo?.");

                    // Not cancellable, so the dialog closes only through SI or NO.
                    del.setCancelable(false);

                    del.setPositiveButton("SI", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                            // current is reset to the saved row before its keys are read, so the
                            // delete uses the unit that was tapped.
                            current = fila;
                            dao.eliminarPorUnidad(
                                    current.getIdRenovador(),
                                    current.getIdFlotaDisp(),
                                    String.valueOf(current.getIdSemaforo()),
                                    current.getIdNumeroSemaforo(),
                                    current.getNoUnidad());

                            // lista is replaced with a fresh read of the units, and
                            // notifyDataSetChanged makes the list call getCount and getView again
                            // against it.
                            lista = dao.verTodosUnidades();

                            notifyDataSetChanged();
                        }
                    });

                    del.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    del.show();
                }
                catch (Exception e)
                {
                    e.toString();
                }

            }


        });

        return v;


    }
}
