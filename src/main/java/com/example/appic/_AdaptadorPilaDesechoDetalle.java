/*
 * Binds each _ePilaDesecho record to a row showing its id, detail number, economic number, DOT and
 * tire size, with an edit and a delete button. Each button is tagged with its row position, and
 * its listener looks the row up in lista when clicked rather than when the row was drawn. Edit
 * opens cls_piladesechoregistrar with extras keyed by the public constants and sets Global.IDPILA.
 * Delete asks for confirmation, calls dao.eliminar, reloads lista from dao.verTodos and refreshes
 * the list. The fields current and id are mutable state shared by getView, getItem, getItemId and
 * both listeners, so they hold whatever the latest of those calls stored.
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

public class _AdaptadorPilaDesechoDetalle extends BaseAdapter {

    Activity activity;
    ArrayList<_ePilaDesecho> lista;
    /**
     * Overwritten by getView, getItem, getItemId and both click listeners, so it refers to the
     * most recently touched row, not to a fixed one.
     */
    _ePilaDesecho current;
    Context mycontext;
    /**
     * Id of the row picked by the latest edit or delete tap; the delete confirmation reads it back
     * through getId only when SI is pressed.
     */
    int id = 0;
    _daoPilaDesechoDetalle dao;

    /**
     * Intent extra keys put by the edit button; a receiver has to use these same strings to find
     * the values.
     */
    public static final String strIdPilaExtra = "cIdPila";
    public static final String strIdPilaDetalleExtra = "cIdPilaDetalle";

    public static final String strNumeroEstudioExtra = "cNumeroEstudio";
    public static final String strIdFlotaExtra = "cIdFlota";
    public static final String strFlotaExtra = "cFlota";
    public static final String strFechaExtra = "cFecha";
    public static final String strMovimientoExtra = "cMovimiento";
    public static final String strPantallaExtra = "cPantalla";

    public static final String strEstatusExtra = "cEstatus";


    public _AdaptadorPilaDesechoDetalle(ArrayList<_ePilaDesecho> lista, Activity activity, _daoPilaDesechoDetalle dao, Context mycontext) {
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
     * A null lista makes size() throw, which is caught, so the adapter reports 0 rows instead of
     * failing.
     */
    public int getCount() {
        int lis = 0;
        try {
            lis = lista.size();
        } catch (Exception ex) {
        }
        return lis;
    }

    /**
     * Only stores the row in current as a side effect; the returned object is null.
     */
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

        // Inflate when no recycled view is offered, or when the recycled view carries a disabled
        // delete button. Any other reused view keeps whatever state it had until it is overwritten
        // below.
        if (v == null || !v.findViewById(R.id.btnEliminar).isEnabled()) {

            LayoutInflater infalInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = infalInflater.inflate(R.layout.ly_piladesechodetalle_item, null);

        }

        current = lista.get(posicion);

        TextView txtNumeroEconomico = (TextView) v.findViewById(R.id.txtNumeroEconomico);
        TextView txtDot = (TextView) v.findViewById(R.id.txtDot);
        TextView txtId = (TextView) v.findViewById(R.id.txtId);
        TextView txtNo = (TextView) v.findViewById(R.id.txtNo);
        TextView txtMedidaLlanta = (TextView) v.findViewById(R.id.txtMedidaLlanta);

        ImageButton btnEditar = (ImageButton) v.findViewById(R.id.btnEditar);
        ImageButton btnEliminar = (ImageButton) v.findViewById(R.id.btnEliminar);

        // Built when the row is drawn and captured by the edit listener, which uses these for the
        // pile ids but re-reads status and study number from the tagged row at click time.
        final String strIdPila = ""+current.getIdPila();
        final String strIdPilaDetalle = ""+current.getIdPilaDetalle();

        txtId.setText(""+current.getId());

        txtNo.setText(""+current.getIdPilaDetalle());
        txtNumeroEconomico.setText(current.getNoEconomico());
        txtDot.setText(current.getDot());

        txtMedidaLlanta.setText(current.getMedidaLlanta());

        int iEstatus = current.getIdEstatus();

        current.getNumeroEstudio();

        final String strFecha = current.getFechaRegistro();

        // The tag carries the position to the listeners: position 4 is stored as Integer 4, its
        // toString gives "4", and parseInt turns it back into 4.
        btnEditar.setTag(posicion);
        btnEliminar.setTag(posicion);

        // Status 3 gets the closed icon and a disabled button; nothing here re-enables it, so
        // getView inflates a fresh view whenever it is offered one whose delete button is
        // disabled.
        if (iEstatus == 3) {
            btnEliminar.setImageResource(R.drawable.ic_delete__cerrado24);
            btnEliminar.setEnabled(false);
        }


        btnEditar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int pos = Integer.parseInt(v.getTag().toString());
                current = lista.get(pos);

                setId(current.getId());

                Intent i = new Intent(mycontext,cls_piladesechoregistrar.class);

                final String cIdPila = strIdPila;
                final String cIdPilaDetalle = strIdPilaDetalle;
                final String cIdFlota = String.valueOf(Global.IDFLOTA);
                final String cFlota =  Global.FLOTA;
                final String cFecha  = strFecha;
                final String cMovimiento = "U";
                final String cEstatus = ""+current.getIdEstatus();
                final String cNumeroEstudio =""+current.getNumeroEstudio();

                i.putExtra(strIdPilaExtra, cIdPila);
                i.putExtra(strIdPilaDetalleExtra, cIdPilaDetalle);
                i.putExtra(strIdFlotaExtra, cIdFlota);
                i.putExtra(strFlotaExtra, cFlota );
                i.putExtra(strFechaExtra, cFecha);
                i.putExtra(strMovimientoExtra, cMovimiento);
                i.putExtra(strEstatusExtra, cEstatus);
                i.putExtra(strNumeroEstudioExtra,cNumeroEstudio);
                i.putExtra(strPantallaExtra,"Detalle");

                // Parses the string built from getIdPila back into an int; if that string is not
                // numeric, NumberFormatException is thrown before the activity starts.
                Global.IDPILA = Integer.parseInt(cIdPila);

                mycontext.startActivity(i);

            }

        });

        btnEliminar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int pos = Integer.parseInt(v.getTag().toString());

                current = lista.get(pos);
                setId(current.getId());

                AlertDialog.Builder del = new AlertDialog.Builder(activity);

                del.setMessage(mycontext.getString(R.string.str_mensaje_eliminar_pila));

                // Not cancellable, so the dialog closes only through SI or NO.
                del.setCancelable(false);

                del.setPositiveButton("SI", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        // Deletes by the id stored at tap time, then replaces lista with a fresh
                        // read so the removed row disappears; notifyDataSetChanged makes the list
                        // call getCount and getView again against the new list.
                        dao.eliminar(getId());
                        lista = dao.verTodos();

                        notifyDataSetChanged();

                    }
                });

                del.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                del.show();
            }


        });

        return v;


    }
}
