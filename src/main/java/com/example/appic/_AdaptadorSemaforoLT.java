/*
 * Shows each _eSemaforoLT in the list as a row with its numeric id, its getIdSemaforo string both
 * raw and reformatted as a dashed date, and its getNoEconomico value. Each row has edit and delete
 * buttons tagged with the row position. Edit copies the record's identifiers into Global fields
 * and opens cls_semaforo_agregar_vechiculo in "Update" mode. Delete asks for confirmation, removes
 * the record through the dao and reloads the whole list from dao.verTodos(). The field current is
 * shared by getView, getItemId and both handlers, so each handler reloads its record from the
 * button tag instead of trusting current.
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

public class _AdaptadorSemaforoLT extends BaseAdapter {
    /**
     * Holds the caller's list object itself, not a copy, until a confirmed delete replaces it with
     * a fresh dao.verTodos() result.
     */
    ArrayList<_eSemaforoLT> lista;
    Context mycontext;
    ;
    _eSemaforoLT current;
    /**
     * Records the id of the last record whose edit or delete button was pressed; the edit handler
     * reads it back through getId() to build its extra.
     */
    int id = 0;
    Activity activity;
    _daoSemaforoLT dao;
    /**
     * Extra key names shared with the screen that the edit button opens, so both sides must use
     * the same strings.
     */
    public static final String strIdFlotaExtra = "cIdFlota";
    public static final String strFlotaExtra = "cFlota";


    public _AdaptadorSemaforoLT(ArrayList<_eSemaforoLT> _lista, Activity activity, _daoSemaforoLT dao, Context myContext) {
        this.lista = _lista;
        this.activity = activity;
        this.dao = dao;
        this.mycontext = myContext;
    }


    //Si se esta agregando el ID del catalogo al cual se hara referencia al eliminar
    //sólo se obtiene el valor.
    public int getId() {
        return id;
    }

    //Si se esta agregando el ID del catalogo al cual se hara referencia al eliminar
    //sólo se realiza el ajuste.
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getCount() {
        // Starts at zero so that a null list, whose size() call throws into the catch, reports an
        // empty list.
        int lis = 0;
        try {
            lis = lista.size();
        } catch (Exception e) {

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
        // Returns the record's own id rather than the row position, so item-id callbacks receive
        // the stored identifier.
        return current.getId();
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int posicion, View view, ViewGroup parent) {
        View v = view;
        // A recycled row view is reused as is; only a fresh row is inflated, with no parent, so
        // every field below must be set again for the new position.
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.ly_semaforolt_item, null);
        }

        current = lista.get(posicion);

        final TextView txtFecha = v.findViewById(R.id.txtSemaforoLTFecha);
        final TextView txtID = v.findViewById(R.id.txtSemaforoLT_ID);
        final TextView txtFechaNumero = v.findViewById(R.id.txtSemaforoLTNumero);
        final TextView txtId = v.findViewById(R.id.txtSemaforoLTId);
        ImageButton btnEditar = v.findViewById(R.id.btnSemaforoLTEditar);
        ImageButton btnEliminar = v.findViewById(R.id.btnSemaforoLTEliminar);

        // The position goes on the buttons so each click handler can find its record when it runs,
        // after current may have moved to another row.
        btnEditar.setTag(posicion);
        btnEliminar.setTag(posicion);

        try {
            String strId = "" + current.getId();
            txtId.setText(strId);
            String strFecha = current.getIdSemaforo();
            char caracteres[] = strFecha.toCharArray();
            // Fecha de 8 dígitos (ddMMyyyy) o de 7 con el día sin cero inicial
            if (strFecha.length() == 8) {
                // For example "12032024" is shown as "12-03-2024".
                txtFecha.setText("" + caracteres[0] + caracteres[1] + "-" + caracteres[2] + caracteres[3] + "-" + caracteres[4] + caracteres[5] + caracteres[6] + caracteres[7]);
            } else {
                // Any other length is treated as seven characters and padded with a leading zero,
                // so "1234567" shows as "01-23-4567". A shorter string throws, and the catch then
                // leaves this row's id text and number unset.
                txtFecha.setText("0" + caracteres[0] + "-" + caracteres[1] + caracteres[2] + "-" + caracteres[3] + caracteres[4] + caracteres[5] + caracteres[6]);
            }

            // The same string also goes out unformatted, so the row keeps both the dashed and the
            // raw form.
            txtID.setText(current.getIdSemaforo());
            txtFechaNumero.setText(String.valueOf(current.getNoEconomico()));
        } catch (Exception ex) {
            ex.toString();
        }
        btnEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Reads back the position stored by setTag above; it is an Integer, so
                    // toString and parseInt give the same number.
                    int pos = Integer.parseInt(v.getTag().toString());
                    current = lista.get(pos);
                    setId(current.getId());
                    current.getIdFlota();


                    Intent i = new Intent(mycontext, cls_semaforo_agregar_vechiculo.class);

                    // This extra carries the record's own id, passed through setId/getId, not the
                    // value of getIdFlota.
                    String cIdFlota = String.valueOf(getId());
                    // Carries the dashed date text that this row's date view shows when the button
                    // is pressed.
                    String cFlota = String.valueOf(txtFecha.getText().toString());

                    i.putExtra(strIdFlotaExtra, cIdFlota);
                    i.putExtra(strFlotaExtra, cFlota);
                    i.putExtra("intentSemaforoLTAccion", "Update");
                    // Static Global fields are filled before startActivity so the opened screen
                    // can read the selected record's flota, semaforo and semaforo-number ids.
                    Global.IDFLOTA = current.getIdFlotaDisp();
                    Global.IDFLOTABD = current.getIdFlota();
                    Global.IDSEMAFORO = current.getId();
                    Global.IDNUMEROSEMAFORO = current.getIdNumeroSemaforo();
                    mycontext.startActivity(i);
                } catch (Exception e) {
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
                    // Kept in a final local because the dialog answer arrives later, by which time
                    // getView may already have moved current to another row.
                    final _eSemaforoLT seleccionado = current;

                    AlertDialog.Builder del = new AlertDialog.Builder(activity);
                    del.setMessage("Esta seguro de eliminar el semáforo?.");
                    // The dialog cannot be dismissed by back or an outside tap, so the user must
                    // choose SI or NO.
                    del.setCancelable(false);

                    del.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dao.eliminar(seleccionado.getId());
                            // After the delete the whole list is read again from the dao, and
                            // notifyDataSetChanged makes getCount and getView use the new list.
                            lista = dao.verTodos();
                            notifyDataSetChanged();
                        }
                    });

                    // NO does nothing beyond the dialog's default dismissal, so the record stays.
                    del.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    del.show();

                } catch (Exception e) {
                    e.toString();
                }
            }
        });


        return v;
    }
}
