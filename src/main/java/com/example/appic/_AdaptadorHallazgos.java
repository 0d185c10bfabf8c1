/*
 * Shows finding records as Android list rows: the entry id, the finding id rendered as a date, the
 * raw finding id and a number, plus edit and delete buttons. Each bind tags both buttons with the
 * row position before filling texts, so the buttons stay usable even if binding fails. Edit
 * resolves the tagged entry, records its id, stores its fleet id in Global.IDFLOTABD and starts
 * cls_hallazgosagregar with the id, the shown date text and an "Update" action. Delete resolves
 * the tagged entry the same way and shows a SI/NO confirmation dialog. The current and id fields
 * are shared, rewritten by binding, getItemId and both click handlers.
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

public class _AdaptadorHallazgos extends BaseAdapter {

    ArrayList<_eHallazgos> lista;
    _daoHallazgos dao;
    _eHallazgos current;
    Activity activity;
    Context mycontext;
    /**
     * Id of the entry whose button was last clicked, set by both handlers.
     */
    int id = 0;

    /**
     * This key carries the row's own id from getId(), not the fleet id; the string matches the key
     * used by the fleet adapter.
     */
    public static final String strIdFlotaExtra = "cIdFlota";
    /**
     * This key carries the date text shown in the row, such as "25-12-2023".
     */
    public static final String strFlotaExtra = "cFlota";

    public _AdaptadorHallazgos(ArrayList<_eHallazgos> lista, Activity activity, _daoHallazgos dao, Context mycontext) {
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
        // A recycled row view is reused; a new row is inflated only when none is supplied.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.ly_hallazgos_item, null);
        }

        current = lista.get(posicion);

        // Declared final so the edit handler can read this view's text when the button is clicked.
        final TextView txtFecha = (TextView) v.findViewById(R.id.txtHallazgosFecha);
        TextView txtID = (TextView) v.findViewById(R.id.txtHallazgos_ID); // Hallazgo
        TextView txtFechaNumero = (TextView) v.findViewById(R.id.txtHallazgosNumero);
        TextView txtId = (TextView) v.findViewById(R.id.txtHallazgosId); // ID
        ImageButton btnEditar = (ImageButton) v.findViewById(R.id.btnHallazgosEditar);
        ImageButton btnEliminar = (ImageButton) v.findViewById(R.id.btnHallazgosEliminar);


        btnEditar.setTag(posicion);
        btnEliminar.setTag(posicion);

        // Any exception while binding skips the remaining texts, but the tags are already set and
        // both listeners are still attached below.
        try{

        txtId.setText("" + current.getId());

        // Shows the digits of the finding id as a dd-MM-yyyy date, padding a one-digit day
        String strFecha = String.valueOf(current.getIdHallazgo());
        // Individual digits are picked out by index in the date formats below.
        char[] caracteres = strFecha.toCharArray();

       // With 8 digits, 25122023 becomes 25-12-2023. With 7 digits, 5122023 becomes 05-12-2023.
       // Any other length is shown as the plain digits.
       if (strFecha.length() == 8)
       {
           txtFecha.setText( "" + caracteres[0] + caracteres[1] +  "-" +
                   caracteres[2]  + caracteres[3]  + "-"   +
                   caracteres[4]  + caracteres[5]+ caracteres[6]+ caracteres[7]);
       }
       else if (strFecha.length() == 7)
       {
           txtFecha.setText("0"             +   caracteres[0] +   "-" +  caracteres[1]  + caracteres[2]  +
                   "-"   +  caracteres[3]  + caracteres[4]+ caracteres[5] + caracteres[6]  );
       }
       else
       {
           txtFecha.setText(strFecha);
       }



        // The same finding id is also shown unformatted.
        txtID.setText(String.valueOf(current.getIdHallazgo()));
        txtFechaNumero.setText(String.valueOf(current.getIdNumero()));

        }
    catch (Exception e)
    {
        // The exception is dropped without logging, so a failed bind leaves the row partly filled.
        e.toString();

    }

        btnEditar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                try
                {
                    // The tag holds this row's position; it is set before the texts are bound.
                    int pos = Integer.parseInt(v.getTag().toString());
                    current = lista.get(pos);


                    setId(current.getId());

                    // The returned fleet id is not used here; the handler reads it again when
                    // setting the global.
                    current.getIdFlota();


                    Intent intentb = new Intent(mycontext, cls_hallazgosagregar.class);

                    String cIdFlota = String.valueOf(getId());
                    // Sends the date as currently displayed, for example 5122023 is sent as
                    // "05-12-2023".
                    String cFlota = txtFecha.getText().toString();
                    intentb.putExtra(_AdaptadorHallazgos.strIdFlotaExtra, cIdFlota);
                    intentb.putExtra(_AdaptadorHallazgos.strFlotaExtra, cFlota);
                    intentb.putExtra("intentHallazgosAccion", "Update");
                    // Shared static field receives the clicked entry's fleet id before the next
                    // screen starts.
                    Global.IDFLOTABD = current.getIdFlota();

                    mycontext.startActivity(intentb);
                }
                catch (Exception e)
                {
                    // Any failure in the handler is dropped, so no screen is started.
                    e.toString();
                }

              }
        });

        btnEliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // Same position-from-tag lookup as the edit handler.
                    int pos = Integer.parseInt(v.getTag().toString());
                    current = lista.get(pos);

                    setId(current.getId());
                    current.getIdFlota();

                    AlertDialog.Builder del = new AlertDialog.Builder(activity);
                    // The dialog cannot be dismissed without choosing SI or NO.
                    del.setMessage("Esta seguro de eliminar?.");
                    del.setCancelable(false);
                    del.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    del.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                        }
                    });
                    // The builder's settings take effect only when the dialog is shown.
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
