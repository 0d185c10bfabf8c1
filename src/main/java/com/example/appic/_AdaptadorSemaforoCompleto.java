/*
 * Shows _eSemaforoCompletoDetalle rows with unit, economic number, position and row id, each with
 * an edit and a delete button. Buttons carry their row position as a tag, and the listeners use it
 * to fetch the row from lista when clicked. Edit copies the row's keys into static fields of
 * Global and opens cls_semaforocompletoagregar with an ACCION extra of "EDITAR". Delete asks for
 * confirmation, calls dao.eliminarPorSemaforo with the row's keys, reloads lista from
 * dao.verTodosLlantas and refreshes the list. Exceptions in binding and in both listeners are
 * caught and discarded.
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

public class _AdaptadorSemaforoCompleto extends BaseAdapter {



    Activity activity;
    ArrayList<_eSemaforoCompletoDetalle> lista;
    /**
     * Overwritten by getView, getItem, getItemId and the listeners, so it only holds the most
     * recently touched row.
     */
    _eSemaforoCompletoDetalle current;

    Context mycontext;
    /**
     * Set from the tapped row by either button; nothing in this adapter reads it back.
     */
    int id = 0;
    _daoSemaforoCompletoDetalle dao;

    public static final String strIdFlotaExtra = "cIdFlota";
    public static final String strFlotaExtra = "cFlota";


    public _AdaptadorSemaforoCompleto(ArrayList<_eSemaforoCompletoDetalle> lista, Activity activity, _daoSemaforoCompletoDetalle dao,  Context mycontext) {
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

        // A recycled view is reused as it is; every text and tag is overwritten below, so no state
        // from the previous row should remain unless binding throws.
        if (v == null) {

            LayoutInflater infalInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = infalInflater.inflate(R.layout.ly_semaforo_completo_item, null);

        }

        current = lista.get(posicion);


        final TextView txtUnidad = (TextView) v.findViewById(R.id.txtSemaforoCompletoUnidadNombre);
        final TextView txtLlanta = (TextView) v.findViewById(R.id.txtSemaforoCompletoLlanta);
        final TextView txtPosicion = (TextView) v.findViewById(R.id.txtSemaforoCompletoPosicion);
        final TextView txtId = (TextView) v.findViewById(R.id.txtSemaforoCompletoId);

        final ImageButton btnEditar = (ImageButton) v.findViewById(R.id.btnSemaforoCompletoEditar);
        final ImageButton btnEliminar = (ImageButton) v.findViewById(R.id.btnSemaforoCompletoEliminar);



        // If binding throws, the row keeps the text and tags of whatever row the recycled view
        // last showed; a view with no tag yet makes a later click throw NullPointerException,
        // which the listener's catch absorbs.
        try {

            txtId.setText("" + current.getId());

            txtUnidad.setText(String.valueOf(current.getNoUnidad()));
            txtLlanta.setText(String.valueOf(current.getNoEconomico()));
            txtPosicion.setText(String.valueOf(current.getIdPosicion()));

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

                    Intent i = new Intent(mycontext, cls_semaforocompletoagregar.class);

                    // The row's keys are stored in static Global fields, which outlive this
                    // adapter and this screen; only ACCION travels in the Intent.
                    Global.IDFLOTA = current.getIdFlotaDisp();
                    Global.IDFLOTABD = current.getIdFlota();
                    Global.IDSEMAFORO = current.getIdSemaforo();
                    Global.NUMEROSEMAFORO = current.getIdNumeroSemaforo();
                    Global.SEMAFOROFECHA = current.getFecha();
                    Global.UNIDAD = current.getNoUnidad();
                    Global.LLANTA = current.getNoEconomico();
                    Global._IDSEMAFORO = current.getId();


                    i.putExtra("ACCION", "EDITAR");

                    Global.REGISTROSEMAFORO = "DETALLE";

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
                    // Final copy taken so the dialog callback deletes this row even if current is
                    // reassigned by getView before SI is pressed.
                    final _eSemaforoCompletoDetalle seleccionado = current;

                    current.getIdFlota();

                    AlertDialog.Builder del = new AlertDialog.Builder(activity);

                    del.setMessage("Esta seguro de eliminar el semáforo?.");

                    // Not cancellable, so the dialog closes only through SI or NO.
                    del.setCancelable(false);

                    del.setPositiveButton("SI", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                            // The semaphore id is passed as a String, while the other keys are
                            // passed as returned by the row.
                            dao.eliminarPorSemaforo(
                                    seleccionado.getIdRenovador(),
                                    seleccionado.getIdFlotaDisp(),
                                    String.valueOf(seleccionado.getIdSemaforo()),
                                    seleccionado.getIdNumeroSemaforo(),
                                    seleccionado.getId());

                            // lista is replaced with a fresh read from the store so the deleted
                            // entry disappears; notifyDataSetChanged then makes the list redraw
                            // against the new list.
                            lista = dao.verTodosLlantas();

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
