/*
 * Shows each _eAnalisisLlantas as a row with its id and a title built from its getPosicion value,
 * and gives each row an edit button. Pressing it stores the record's id in the static
 * Global.IDLLANTA and opens cls_analisisllantasagregar with the extra "ACCION" set to "EDITAR".
 * The field current is overwritten by getView, getItemId and the click handler, so the handler
 * reloads its record from the position stored on the button. All the work in getView runs inside
 * one try, and the view is returned however far that work got.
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

public class _AdapterAnalisisLlantas extends BaseAdapter {
    ArrayList<_eAnalisisLlantas> lista;
    Context mycontext;
    ;
    _eAnalisisLlantas current;
    /**
     * Never changed by the shown code except through setId, so getId returns zero until someone
     * calls it.
     */
    int id = 0;
    Activity activity;
    _daoAnalisisLlantas dao;
    public static final String strIdFlotaExtra = "cIdFlota";
    public static final String strFlotaExtra = "cFlota";


    public _AdapterAnalisisLlantas(ArrayList<_eAnalisisLlantas> _lista, Activity activity, _daoAnalisisLlantas dao, Context myContext){
        this.lista = _lista;
        this.activity = activity;
        this.dao = dao;
        this.mycontext = myContext;
    }

    public int getId(){
        return id;
    }

    //Si se esta agregando el ID del catalogo al cual se hara referencia al eliminar
    //sólo se realiza el ajuste.
    public void setId(int id){
        this.id = id;
    }

    @Override
    public int getCount(){
        // Starts at zero so a null list, whose size() call throws into the catch, reads as empty.
        int lis = 0;
        try {
            lis = lista.size();
        } catch (Exception e) {
        }
        return lis;
    }

    @Override
    public Object getItem(int i){
        current = lista.get(i);
        return null;
    }

    @Override
    public long getItemId(int i){
        current = lista.get(i);
        // Gives the record's stored id rather than the row position.
        return current.getId();
    }

    @Override
    public View getView(int posicion, View view, ViewGroup parent){
        View v = view;
        try{
            // Recycled rows are reused, so the title, id text and button tag are set again below
            // for every position.
            if(v==null){
                LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.ly_analisisllantas_item, null);
            }

            current = lista.get(posicion);

            final TextView txtTitulo = v.findViewById(R.id.txt_AnalisisLlantas_llanta);
            final TextView txtId = v.findViewById(R.id.txt_AnalisisLlantas_Id);
            ImageButton btnEditar = v.findViewById(R.id.btn_AnalisisLlanta_Editar);

            String strId = "" + current.getId();
            txtId.setText(strId);
            // For example a getPosicion value of 3 gives the title "Llanta 3".
            txtTitulo.setText("Llanta "+current.getPosicion());
            // The position rides on the button so the click handler picks this row's record when
            // it runs later.
            btnEditar.setTag(posicion);

            btnEditar.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v)
                {
                    int pos = Integer.parseInt(v.getTag().toString());
                    current = lista.get(pos);
                    Intent i = new Intent(mycontext, cls_analisisllantasagregar.class);
                    i.putExtra("ACCION","EDITAR");
                    // The edit screen reads IDLLANTA from the static Global field, which must
                    // therefore be set before startActivity.
                    Global.IDLLANTA = current.getId();
                    mycontext.startActivity(i);
                }
            });
        }catch(Exception ex){
            ex.toString();
        }
        return v;
    }
}
