/*
 * Downloads the sucursales list from the server at Global.URL_IGET and stores each entry locally
 * through _daoSucursales_iget, with a toast for each insert. onCreate builds a Volley GET request:
 * its success listener parses the body, and its error listener writes ERROR to TV_test. The queue
 * is created in onCreate and stopped in onDestroy.
 */
package com.example.appic;

import android.os.Bundle;
import android.widget.TextView;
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

public class cls_test extends AppCompatActivity {

    TextView TV_test;
    _daoSucursales_iget daoSucursal;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_test);

        TV_test = (TextView) findViewById(R.id.TV_test);

        String url = Global.URL_IGET + "/api/Sucursales/?email=usuario@correo.example&password=YOUR_PASSWORD";

        StringRequest stringRequest = new StringRequest(
                Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject myJsonObject;   // response es el contenido completo del archivo JSON. Por lo tanto, debemos construir un objeto JSON que contenga a todo el archivo.
                        try {
                            // A body that is not a JSON object or lacks the sucursales array
                            // throws here and goes to the outer catch, so nothing is inserted.
                            myJsonObject = new JSONObject(response);
                            JSONArray myJsonArray = myJsonObject.getJSONArray("sucursales");  // Obtenemos el arreglo del objeto JSON que está bajo el nombre de sucursales

                            // Each element is handled on its own, and a JSONException for one
                            // entry is written to TV_test while the loop goes on. A non-numeric id
                            // instead throws NumberFormatException, which only the outer catch
                            // handles, so the loop stops there.
                            for (int i = 0; i < myJsonArray.length(); i++) {

                                JSONObject oneObject;

                                try {
                                    oneObject = myJsonArray.getJSONObject(i);

                                    _eSucursales_iget cli_Sucursal = new _eSucursales_iget();

                                    cli_Sucursal.setId(Integer.parseInt(oneObject.getString("id")));
                                    cli_Sucursal.setNombre(oneObject.getString("nombre"));
                                    // The company id is set to 1 for every downloaded entry.
                                    cli_Sucursal.setIdcompania(1);

                                    daoSucursal = new _daoSucursales_iget(getApplicationContext());
                                    Boolean bolResulSucursal = daoSucursal.insertar(cli_Sucursal);

                                    if (!bolResulSucursal) {
                                        Toast.makeText(getApplicationContext(), "ERROR al insertar sucursal.", Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Sucursal " + oneObject.getString("nombre") + " insertada.", Toast.LENGTH_LONG).show();
                                    }

                                } catch (JSONException e) {
                                    TV_test.setText(e.toString());
                                }
                            }


                        } catch (Exception ex) {
                            TV_test.setText(ex.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("Something went wrong!");
                        error.printStackTrace();
                        TV_test.setText("ERROR");
                    }
                }
        );
        // Volley delivers both listeners on the main thread, so they can update views and show
        // toasts directly.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue ends its dispatchers, so requests still pending when the activity is
        // destroyed are not processed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
