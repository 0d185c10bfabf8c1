package com.example.appic;

import android.os.Bundle;
import android.text.Html;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Lists the units of one branch; a row opens the inspections of that unit. The branch comes from
 * the cIdSucursal extra, or from Global._VAR_IGET_SUCURSAL when the screen is opened without it.
 */
public class cls_unidades_iget extends AppCompatActivity {

    private ListView lsvUnidadesGets;

    _AdaptadorUnidades_iget adapterUnidadesGets;
    _daoUnidades_iget daoUnidadesGets;

    ArrayList<_eUnidades_iget> listaUnidadesGets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_unidades_iget);
        setTitle(Html.fromHtml(getString(R.string.app_name_html)));

        String cIdSucursal = getIntent().getStringExtra(_AdaptadorSucursales_iget.strIdExtra);
        if (cIdSucursal != null) {
            Global._VAR_IGET_SUCURSAL = Integer.parseInt(cIdSucursal);
        }

        lsvUnidadesGets = findViewById(R.id.lsv_Unidades_iget);
        daoUnidadesGets = new _daoUnidades_iget(this);
        listaUnidadesGets = daoUnidadesGets.verTodosPorID(Global._VAR_IGET_SUCURSAL);
        adapterUnidadesGets = new _AdaptadorUnidades_iget(listaUnidadesGets, this, daoUnidadesGets, this);
        lsvUnidadesGets.setAdapter(adapterUnidadesGets);
    }
}
