/*
 * Shows the branches already stored locally; when Utils.EstadoRed reports a network it then queues
 * five GET requests on one Volley queue to refresh local tables. solicitud builds each request and
 * parses its JSON body, passing every element to a Guardar callback that inserts it only if its
 * DAO does not already hold that id, or that email for the user, so existing rows are never
 * updated. Volley delivers responses on the main thread in no fixed order. Only the branches
 * response refreshes the visible list, and the user response replaces Global._TOKEN, which
 * onCreate first sets from the stored user.
 */
package com.example.appic;

import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the iGET branches (IGET_SUCURSAL); a row opens the units of that branch. When the screen
 * opens with a network, the companies, branches, units, tires and the user with its token are
 * downloaded from the iGET API (Global.URL_IGET, with the user's email and password) and each one
 * not yet stored is inserted.
 */
public class cls_sucursales_iget extends AppCompatActivity {

    /**
     * The list view the adapter below is attached to.
     */
    private ListView lsvSucursalesGets;

    _AdaptadorSucursales_iget adapterSucursalesGets;
    /**
     * Also read again after the branches download to rebuild the adapter's list.
     */
    _daoSucursales_iget daoSucursalesGets;

    /**
     * The initial rows from local storage; the download later replaces the adapter's list with a
     * new query.
     */
    ArrayList<_eSucursales_iget> listaSucursalesGets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_sucursales_iget);
        setTitle(Html.fromHtml(getString(R.string.app_name_html)));

        lsvSucursalesGets = findViewById(R.id.lsv_Sucursales_iget);
        daoSucursalesGets = new _daoSucursales_iget(this);
        // Filled from local storage first, so the list has content even when there is no network.
        listaSucursalesGets = daoSucursalesGets.verTodos();
        adapterSucursalesGets = new _AdaptadorSucursales_iget(listaSucursalesGets, this, daoSucursalesGets, this);
        lsvSucursalesGets.setAdapter(adapterSucursalesGets);

        // Without a network the token of the user stored at the last download is used.
        _daoUsuario_iget daoUsuario = new _daoUsuario_iget(this);
        // The stored token is copied only when a user row exists for Global.EMAIL; otherwise
        // Global._TOKEN keeps its previous value.
        if (daoUsuario.ValidarUsuarioIGET(Global.EMAIL)) {
            Global._TOKEN = daoUsuario.obtenerToken(Global.EMAIL);
        }

        // Without a network no request is made and the screen shows just the stored rows.
        if (Utils.EstadoRed(this)) {
            descargar();
        }
    }

    //
    // Descarga de companias, sucursales, unidades, llantas y usuario desde la API de iGET
    //
    private void descargar() {
        // A new queue is created for each download and all five requests go in at once, so their
        // responses can arrive in any order.
        RequestQueue queue = Volley.newRequestQueue(this);

        queue.add(solicitud("Companias", "companias", new Guardar() {
            public void guardar(JSONObject o) throws JSONException {
                // Each element gets its own DAO on the application context, which stays valid if a
                // response arrives after this activity closes.
                _daoCompanias_iget dao = new _daoCompanias_iget(getApplicationContext());
                // Keyed by server id: an id already present is skipped, so a renamed company on
                // the server keeps its old local name.
                if (!dao.ValidarCompania(o.getInt("id"))) {
                    dao.insertar(new _eCompanias_iget(o.getInt("id"), o.getString("compania")));
                }
            }
        }));

        queue.add(solicitud("Sucursales", "sucursales", new Guardar() {
            public void guardar(JSONObject o) throws JSONException {
                _daoSucursales_iget dao = new _daoSucursales_iget(getApplicationContext());
                if (!dao.ValidarSucursal(o.getInt("id"))) {
                    dao.insertar(new _eSucursales_iget(o.getInt("id"), o.getString("nombre"), o.getInt("compania")));
                }
            }
        }));

        queue.add(solicitud("Unidades", "unidades", new Guardar() {
            public void guardar(JSONObject o) throws JSONException {
                _daoUnidades_iget dao = new _daoUnidades_iget(getApplicationContext());
                if (!dao.ValidarUnidad(o.getInt("id"))) {
                    // Fields must match the _eUnidades_iget constructor order; getInt throws on a
                    // missing or non-numeric value, which stops the loop in solicitud and leaves
                    // the rest of the list unsaved.
                    dao.insertar(new _eUnidades_iget(o.getInt("id"), o.getString("numero_economico"), o.getString("modelo"),
                            o.getString("marca"), o.getInt("numero_de_llantas"), o.getString("configuracion"), o.getInt("km"),
                            o.getInt("sucursal"), o.getInt("presion_establecida_1"), o.getInt("presion_establecida_2"),
                            o.getInt("presion_establecida_3"), o.getInt("presion_establecida_4"), o.getInt("presion_establecida_5"),
                            o.getInt("presion_establecida_6"), o.getInt("presion_establecida_7")));
                }
            }
        }));

        queue.add(solicitud("Llantas", "llantas", new Guardar() {
            public void guardar(JSONObject o) throws JSONException {
                _daoLlantas_iget dao = new _daoLlantas_iget(getApplicationContext());
                if (!dao.ValidarLlanta(o.getInt("id"))) {
                    // Pressures for tires are read as doubles, while the seven pressures of a unit
                    // are read as integers.
                    dao.insertar(new _eLlantas_iget(o.getInt("id"), o.getString("numero_economico"), o.getInt("vehiculo"),
                            o.getDouble("presion_establecida"), o.getDouble("presion_minima"), o.getDouble("presion_maxima"),
                            o.getString("dimension")));
                }
            }
        }));

        queue.add(solicitud("Usuario", "usuario", new Guardar() {
            public void guardar(JSONObject o) throws JSONException {
                _daoUsuario_iget dao = new _daoUsuario_iget(getApplicationContext());
                if (!dao.ValidarUsuarioIGET(o.getString("email"))) {
                    // The first constructor argument is 0; the stored user is matched by email,
                    // not by its server id.
                    dao.insertar(new _eUsuarios_iget(0, o.getInt("id"), o.getString("username"), o.getString("email"), o.getString("token")));
                }
                // Assigned on every download, even when the user row already exists and is left
                // unchanged, so the in-memory token follows the server.
                Global._TOKEN = o.getString("token");
            }
        }));
    }

    /** Stores one element of a downloaded list. */
    private interface Guardar {
        void guardar(JSONObject o) throws JSONException;
    }

    /**
     * GET of one list of the API: {"clave": [ {...}, ... ]} (the user comes as one object). Each
     * element goes to guardar; the branch list is reloaded after the branches.
     */
    private StringRequest solicitud(String recurso, final String clave, final Guardar g) {
        // Email and password go in the query string, each passed through Uri.encode so characters
        // such as & or spaces cannot split the parameters; for Companias the URL is
        // Global.URL_IGET + /api/Companias/?email=...&password=....
        String url = Global.URL_IGET + "/api/" + recurso + "/?email=" + Uri.encode(Global.EMAIL) + "&password=" + Uri.encode(Global.PSS);
        return new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject myJsonObject = new JSONObject(response);
                            // optJSONArray returns null rather than throwing when the key is
                            // missing or holds a non-array, which selects the single-object form;
                            // if the key is absent, getJSONObject throws and the error path runs.
                            JSONArray myJsonArray = myJsonObject.optJSONArray(clave);
                            if (myJsonArray == null) {
                                g.guardar(myJsonObject.getJSONObject(clave));
                            } else {
                                // An empty array stores nothing and still counts as a successful
                                // download.
                                for (int i = 0; i < myJsonArray.length(); i++) {
                                    g.guardar(myJsonArray.getJSONObject(i));
                                }
                            }
                            // Only the branches response touches the screen: the adapter's list
                            // field is replaced by a fresh query and the ListView is redrawn.
                            if (clave.equals("sucursales")) {
                                adapterSucursalesGets.lista = daoSucursalesGets.verTodos();
                                adapterSucursalesGets.notifyDataSetChanged();
                            }
                        } catch (JSONException ex) {
                            // A malformed body or a missing field shows a long toast and records
                            // the key and exception text with Utils.InsertarBitacora; elements
                            // saved before the failure remain stored.
                            Toast.makeText(getApplicationContext(), getString(R.string.iget_error_descarga), Toast.LENGTH_LONG).show();
                            Utils.InsertarBitacora(getApplicationContext(), "cls_sucursales_iget", "ERROR: descarga de " + clave + ": " + ex.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures take the same path, one toast per failed
                        // request, so up to five toasts can appear when every request fails.
                        Toast.makeText(getApplicationContext(), getString(R.string.iget_error_descarga), Toast.LENGTH_LONG).show();
                        Utils.InsertarBitacora(getApplicationContext(), "cls_sucursales_iget", "ERROR: descarga de " + clave + ": " + error.toString());
                    }
                });
    }
}
