/*
 * Backs a list view of fleets in which each row shows a fleet's id and company name next to an
 * edit button. Rows come from the list passed to the constructor. The shared field current is
 * reassigned by getItem, getItemId, getView and the click handler, so it holds only the fleet
 * touched last. Pressing a row's button stores that fleet's id in the adapter, copies its id, name
 * and database id into Global, and starts cls_Semaforo_Vehiculos with the id and name as string
 * extras.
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

public class _AdapterFlotaSemaforo  extends BaseAdapter{

    ArrayList<_eFlota> lista;
    Activity activity;
    _eFlota current;
    _daoFlotaSemaforo dao;
    Context mycontext;
    /**
     * Id of the fleet whose button was pressed last; it starts at 0 and the click handler sets it
     * through setId.
     */
    int id=0;

    /**
     * Keys under which the click handler passes the fleet id and name, both converted to strings,
     * to the next activity.
     */
    public static final String strIdFlotaExtra="cIdFlota";
    public static final String strFlotaExtra= "cFlota";


    public _AdapterFlotaSemaforo (ArrayList<_eFlota> lista, Activity activity, _daoFlotaSemaforo dao,Context c)
    {
        this.lista = lista;
        this.activity = activity;
        this.dao =dao;
        this.mycontext=c;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int vId)
    {
        this.id=vId;
    }

    public int getCount(){
        // If lista is null, size() throws and the exception is swallowed, so the count falls back
        // to 0.
        int lis=0;
        try{
            lis=lista.size();

        }catch (Exception e)
        {

        }
        return lis;
    }

    //Selecciona la Flota de la posicion indicada; no devuelve el elemento
    public Object getItem(int i){
        current=lista.get(i);
        return null;
    }

    //Obtiene el identificador de la Flota
    public long getItemId(int i){
        // Returns the fleet's own id rather than the position, and also moves current to that
        // fleet.
        current=lista.get(i);
        return current.getId();
    }

    //Mostrar Cada una de las Flotas en la Lista

    public View getView(final int posicion, View view, ViewGroup parent){
        View v=view;
        // A recycled row view is reused as it is, and only a null view makes the row layout get
        // inflated.
        if(v==null){
            LayoutInflater inf = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inf.inflate(R.layout.ly_flotasemaforo_item,null);
        }

        //Obtenemos una Flota
        current=lista.get(posicion);


        final TextView txtEmpresa=(TextView)v.findViewById(R.id.txtSemaforoEmpresa);
        final TextView txtId=(TextView)v.findViewById(R.id.txtSemaforoId);
        ImageButton btnEditar=(ImageButton)v.findViewById(R.id.btnSemaforoEditar);

        txtId.setText(current.getId()+"");
        txtEmpresa.setText(current.getEmpresa());
        // The position is stored on the button so the listener can find its own row from the tag,
        // because current is overwritten as later rows are drawn.
        btnEditar.setTag(posicion);

        btnEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is parsed back from its string form: on row 3 the tag is the Integer 3,
                // its toString gives "3", and pos becomes 3.
                int pos = Integer.parseInt(view.getTag().toString());
                current=lista.get(pos);
                setId(current.getId());
                current.getIdFlotaBD();


                Intent n= new Intent(mycontext,cls_Semaforo_Vehiculos.class);

                String cIdFlota=String.valueOf(getId());
                // The name is read from the row's text view, which was filled from the fleet's
                // empresa value above.
                String cFlota=String.valueOf(txtEmpresa.getText().toString());

                n.putExtra(strIdFlotaExtra,cIdFlota );
                n.putExtra(strFlotaExtra, cFlota);

                // The verTodos queries of the analysis DAOs filter on Global.IDFLOTA, so this
                // assignment decides which rows they return once the next screen runs.
                Global.IDFLOTA=current.getId();
                Global.FLOTA=cFlota;
                Global.IDFLOTABD=current.getIdFlotaBD();

                // The activity is started from the context passed to the constructor, not from
                // activity.
                mycontext.startActivity(n);


            }
        });

        return v;
    }

}
