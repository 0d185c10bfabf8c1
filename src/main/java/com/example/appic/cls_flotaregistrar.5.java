package com.example.appic;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class cls_flotaregistrar extends AppCompatActivity {

    Locale localeCurrency=null;

    _daoParqueVehicular daoParqueVehicular;
    ArrayList<_eParqueVehicular> listaParqueVehicular;
    _AdaptadorParqueVehicular adapterParqueVehicular;

    DecimalFormat formatter;
    DecimalFormatSymbols symbols;

    /**
     * Shows the modal dialog for adding a fleet entry. Picking a vehicle type loads its per-unit
     * counts, and the direction, traction and free-axle fields are computed from the quantity
     * typed.
     */
    void DialogoParqueVehicular(final String id, final String strTipoOperacion, final Context mycontext) {
        final Dialog dialogoVehicular = new Dialog(this);

        // The dialog can only be closed through the save or cancel buttons.
        dialogoVehicular.setCanceledOnTouchOutside(false);
        dialogoVehicular.setCancelable(false);

        dialogoVehicular.setContentView(R.layout.ly_parquevehicular_dialog);//Defines the xml file for the dialog

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        lp.copyFrom(dialogoVehicular.getWindow().getAttributes());

        // The size comes from the global display dimensions minus the configured margins, and the
        // height leaves a further 280 pixels free.
        lp.width = Global.DISPLAY_WIDTH-Global.MARGEN_DISPLAY_WIDTH;
        lp.height = Global.DISPLAY_HEIGHT-280-Global.MARGEN_DISPLAY_HEIGHT;
        lp.x = 1; //This parameter will move the dialog in Horizontal position
        lp.y = 1; //This parameter will move the dialog in Vertical position

        dialogoVehicular.getWindow().setAttributes(lp);

        dialogoVehicular.show();

        Spinner spinnerParqueVehicular = (Spinner) dialogoVehicular.findViewById(R.id.spnTipo);

        Button btnGuardarVehiculo = (Button) dialogoVehicular.findViewById(R.id.btnGuardarVehiculo);
        Button btnCancelarVehiculo = (Button) dialogoVehicular.findViewById(R.id.btnCancelarVehiculo);

        // One-element arrays let the anonymous listeners below change these captured final locals.
        final int[] intDireccion=new int[1], intTraccion=new int[1], intEjeLibre=new int[1];
        final int[] intCantidad=new int[1], intKmxMes=new int[1];
        final float[] numCantidad={0}, numKmxMes = {0};

        final String[] strNumCantidad=new String[1], strNumKmxMes = new String[1];
        final float[] numDireccion={0}, numTraccion = {0}, numEjeLibre = {0};
        final String[] strNumDireccion=new String[1], strNumTraccion = new String[1], strNumEjeLibre = new String[1];

        final _eParqueVehicular[] parquevehicularT = new _eParqueVehicular[1];
        final _daoParqueVehicular[] daoParqueVehicularT = new _daoParqueVehicular[1];

        final DBM dbm = new DBM(this);

        intDireccion[0]=0;intTraccion[0]=0;intEjeLibre[0]=0;
        intCantidad[0]=0;intKmxMes[0]=0;

        ArrayAdapter<CharSequence> adapterParqueVehicular = Utils.cargarParqueVehicular_flota(this, Global.IDIOMA);
        spinnerParqueVehicular.setAdapter(adapterParqueVehicular);

        final EditText edtCantidad = (EditText) dialogoVehicular.findViewById(R.id.edtCantidad);
        final EditText edtDireccion=(EditText) dialogoVehicular.findViewById(R.id.edtDireccion);
        final EditText edtTraccion=(EditText) dialogoVehicular.findViewById(R.id.edtTraccion);
        final EditText edtEjeLibre=(EditText) dialogoVehicular.findViewById(R.id.edtEjeLibre);
        final EditText edtKmMes=(EditText) dialogoVehicular.findViewById(R.id.edtKmMes);

        final String[] strParqueVehicular = new String[1];
        strParqueVehicular[0]="0";

        // These three fields are filled by the quantity watcher, so touching them does not give
        // them focus for editing.
        edtDireccion.setFocusableInTouchMode(false);
        edtTraccion.setFocusableInTouchMode(false);
        edtEjeLibre.setFocusableInTouchMode(false);

        edtCantidad.setText("0");
        edtDireccion.setText("");
        edtTraccion.setText("");
        edtEjeLibre.setText("");
        edtKmMes.setText("0");

        spinnerParqueVehicular.setFocusableInTouchMode(true);
        // Returning false lets the spinner still handle the touch after the keyboard is hidden.
        spinnerParqueVehicular.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);       //hide keyboard
                return false;
            }
        });

        AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int posicion,
                                       long arg3) {

                String strPosicion = "";

                if (posicion != 0)
                {
                    // Position 0 is the placeholder entry, so list entries are offset by one from
                    // spinner positions.
                    strPosicion = String.valueOf(Utils.parquevehicularList.get(posicion-1).getId());
                    strParqueVehicular[0] = String.valueOf(Utils.parquevehicularList.get(posicion-1).getId());

                    edtCantidad.setText("0");
                    edtDireccion.setText("");
                    edtTraccion.setText("");
                    edtEjeLibre.setText("");
                    edtKmMes.setText("0");

                    // Looks up the stored row for the selected type. Its Direccion, Traccion and
                    // EjeLibre columns must hold integer text, or parseInt throws inside the
                    // listener.
                    String sql="SELECT * FROM CT_PARQUEVEHICULAR WHERE  _id='"+strParqueVehicular[0]+"' ";
                    Cursor cate = dbm.RegresaRegistros(sql);

                    if (cate != null && cate.getCount() > 0) {
                        cate.moveToFirst();

                        intDireccion[0] = Integer.parseInt(cate.getString(cate.getColumnIndex("Direccion")));
                        intTraccion[0] = Integer.parseInt(cate.getString(cate.getColumnIndex("Traccion")));
                        intEjeLibre[0] = Integer.parseInt(cate.getString(cate.getColumnIndex("EjeLibre")));

                        // view coma de miles
                        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
                        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
                        formatter.setDecimalFormatSymbols(symbols);

                        // An empty or "0" value leaves the field at the "0" set just above.
                        if (!cate.getString(cate.getColumnIndex("Cantidad")).equals("") & !cate.getString(cate.getColumnIndex("Cantidad")).equals("0")) {
                            numCantidad[0] = Float.parseFloat(cate.getString(cate.getColumnIndex("Cantidad")));
                            strNumCantidad[0] = formatter.format(numCantidad[0]);
                            edtCantidad.setText(strNumCantidad[0]);
                        }

                        if (!cate.getString(cate.getColumnIndex("KmxMes")).equals("") & !cate.getString(cate.getColumnIndex("KmxMes")).equals("0")) {
                            numKmxMes[0] = Float.parseFloat(cate.getString(cate.getColumnIndex("KmxMes")));
                            strNumKmxMes[0] = formatter.format(numKmxMes[0]);
                            edtKmMes.setText(strNumKmxMes[0]);
                        }
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        spinnerParqueVehicular.setOnItemSelectedListener(itemSelectedListener);

        edtCantidad.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    // Selecting all means that typing replaces the default "0" instead of
                    // appending to it.
                    edtCantidad.setSelectAllOnFocus(true);
                    edtCantidad.selectAll();
                }

                if (!hasFocus) {
                    //Lost Focus

                    try {
                        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
                        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
                        formatter.setDecimalFormatSymbols(symbols);

                        // Input already holding a grouping comma fails Float.parseFloat. The
                        // exception is swallowed and the text stays as typed.
                        numCantidad[0] = Float.parseFloat(edtCantidad.getText().toString().trim());
                        strNumCantidad[0] = formatter.format(numCantidad[0]);
                        edtCantidad.setText(strNumCantidad[0]);

                    } catch (Throwable e) {
                        e.toString();
                    }
                    hideKeyboard(v);
                }
            }
        });

        edtCantidad.addTextChangedListener(new TextWatcher() {
            private boolean EnterD = false;

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            // This also fires when code calls setText on edtCantidad, so the totals are recomputed
            // after every reformat and after every type change.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (s.toString().equals("")) {
                    return;
                }

                int intResDireccion=0, intResTraccion=0, intResEjeLibre=0;
                int intCantidad=0;

                // Grouping commas are stripped before parsing because the focus listener may
                // already have written formatted text such as "1,200". Any other non-digit text
                // makes parseInt throw here.
                intCantidad = Integer.parseInt(edtCantidad.getText().toString().trim().replace(",",""));

                // Each derived total is quantity times the per-unit count of the selected type.
                // For example, a quantity of 3 with Direccion 2 shows 6. A zero on either side
                // leaves the result at 0.
                if (intCantidad > 0 & intDireccion[0] > 0) {intResDireccion = intCantidad * intDireccion[0];}
                if (intCantidad > 0 & intTraccion[0] > 0){intResTraccion = intCantidad * intTraccion[0];}
                if (intCantidad > 0 & intEjeLibre[0] > 0){intResEjeLibre = intCantidad * intEjeLibre[0];}

                DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
                DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
                formatter.setDecimalFormatSymbols(symbols);

                // A zero result does not clear the field, so the field keeps its earlier text
                // until a positive product replaces it.
                if (intResDireccion > 0) {
                    numDireccion[0] = Float.parseFloat(String.valueOf(intResDireccion));
                    strNumDireccion[0] = formatter.format(numDireccion[0]);
                    edtDireccion.setText(strNumDireccion[0]);
                }

                if (intResTraccion > 0) {
                    numTraccion[0] = Float.parseFloat(String.valueOf(intResTraccion));
                    strNumTraccion[0] = formatter.format(numTraccion[0]);
                    edtTraccion.setText(strNumTraccion[0]);
                }

                if (intResEjeLibre > 0) {
                    numEjeLibre[0] = Float.parseFloat(String.valueOf(intResEjeLibre));
                    strNumEjeLibre[0] = formatter.format(numEjeLibre[0]);
                    edtEjeLibre.setText(strNumEjeLibre[0]);
                }

            }
        });

        edtKmMes.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    edtKmMes.setSelectAllOnFocus(true);
                    edtKmMes.selectAll();
                }

                if (!hasFocus) {
                    //Lost Focus

                    try {
                        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
                        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
                        formatter.setDecimalFormatSymbols(symbols);

                        numKmxMes[0] = Float.parseFloat(edtKmMes.getText().toString().trim());
                        strNumKmxMes[0] = formatter.format(numKmxMes[0]);
                        edtKmMes.setText(strNumKmxMes[0]);

                    } catch (Throwable e) {
                        e.toString();
                    }
                    hideKeyboard(v);
                }
            }
        });

        btnGuardarVehiculo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View btnAceptar) {

                String strMensaje = "";

                // The km value is reformatted before validation, so the checks below compare the
                // formatted text against "0" and "".
                numKmxMes[0] = Float.parseFloat(edtKmMes.getText().toString().trim().replace(",", ""));
                strNumKmxMes[0] = formatter.format(numKmxMes[0]);
                edtKmMes.setText(strNumKmxMes[0]);

                // Only the first failing check sets the message: type first, then quantity, then
                // km per month.
                if (spinnerParqueVehicular.getSelectedItemPosition() == 0) {
                    strMensaje = getResources().getString(R.string.str_error_parque_vehicular);
                } else if (edtCantidad.getText().toString().trim().equals("0") || edtCantidad.getText().toString().trim().equals("")) {
                    strMensaje = getResources().getString(R.string.str_error_cantidad);
                } else if (edtKmMes.getText().toString().trim().equals("0") || edtKmMes.getText().toString().trim().equals("")){
                    strMensaje = getResources().getString(R.string.str_error_kmMes);
                }

                if (!strMensaje.equals("")) {
                    Toast.makeText(getApplicationContext(), strMensaje, Toast.LENGTH_LONG).show();
                } else if (strTipoOperacion.equals("I")) {

                    Integer intCantidad = Integer.parseInt(edtCantidad.getText().toString().replace(",", ""));
                    Integer intKmMes = Integer.parseInt(edtKmMes.getText().toString().replace(",", ""));

                    if (intCantidad > 0 || intKmMes > 0) {

                        parquevehicularT[0] = new _eParqueVehicular();

                        parquevehicularT[0].setIdParqueVehicular(Integer.parseInt(strParqueVehicular[0]));
                        parquevehicularT[0].setCantidad(intCantidad);
                        parquevehicularT[0].setKmxMes(intKmMes);
                        parquevehicularT[0].setTipoOperacion("I");

                        daoParqueVehicularT[0] = new _daoParqueVehicular(mycontext);
                        // On success the list is reloaded, the dialog closes and the totals are
                        // recalculated. On failure the dialog stays open with no message.
                        Boolean bolResult = daoParqueVehicularT[0].editar(parquevehicularT[0]);
                        if (bolResult) {
                            listaParqueVehicular = daoParqueVehicular.verTodos();
                            adapterParqueVehicular.notifyDataSetChanged();
                            dialogoVehicular.dismiss();
                            calculaTotalParqueVehicular();
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_registrado), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });

        btnCancelarVehiculo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View btnCancelarGasofa) {
                dialogoVehicular.dismiss();
            }
        });
    }

}
