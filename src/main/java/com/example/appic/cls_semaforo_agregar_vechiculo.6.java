package com.example.appic;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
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
import java.util.Locale;

public class cls_semaforo_agregar_vechiculo extends AppCompatActivity {

    View layout;
    //Locale de moneda
    Locale localeCurrency= null;
    DecimalFormatSymbols symbols;
    NumberFormat currencyFormato;
    DecimalFormat formatter;
    //region Dialogos Medidas Llantas
    void DialogoMedidaLlanta(String id, Context mycontext, String idMedida, String idTipo, String idPosicion, String ValueMedida){
        // The dialog cannot be closed by Back or by touching outside it, so only the save and
        // cancel buttons close it.
        final Dialog dialogoMedidaLlanta= new Dialog(this);
        dialogoMedidaLlanta.setCanceledOnTouchOutside(false);
        dialogoMedidaLlanta.setCancelable(false);
        dialogoMedidaLlanta.setContentView(R.layout.ly_medidallanta_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogoMedidaLlanta.getWindow().getAttributes());
        // The dialog size comes from the display size minus the global margins, and another 280 is
        // taken from the height. For example, a height of 1920 with a margin of 100 gives 1540.
        lp.width = Global.DISPLAY_WIDTH - Global.MARGEN_DISPLAY_WIDTH;
        lp.height = Global.DISPLAY_HEIGHT - 280 - Global.MARGEN_DISPLAY_HEIGHT;
        lp.x = 1;
        lp.y = 1;
        dialogoMedidaLlanta.getWindow().setAttributes(lp);
        dialogoMedidaLlanta.show();
        final Spinner spnMedidasLlanta = (Spinner)dialogoMedidaLlanta.findViewById(R.id.spnMedidas);
        final Spinner spnMedidasEstadoLlanta = (Spinner)dialogoMedidaLlanta.findViewById(R.id.spnMedidasEstadoLlanta);
        final Spinner spnMedidasPosicionLlanta = (Spinner)dialogoMedidaLlanta.findViewById(R.id.spnMedidasPosicion);
        final Button btnMedidasGuardar = (Button) dialogoMedidaLlanta.findViewById(R.id.btnMedidasGuardar);
        final Button btnMedidasCancelar = (Button) dialogoMedidaLlanta.findViewById(R.id.btnMedidasCancelar);
        // Each one-element array is a final holder, so the anonymous listeners below can change
        // values that belong to this method.
        final String[] strIdMedidaLlanta = new String[1];
        final String[] strIdEstadoLlanta = new String[1];
        final String[] strIdPosicionLlanta = new String[1];
        final String[] strOperacion = new String[1];
        final double[] dblTemp = new double[1];
        final int[] intProfundidad = new int[1];
        final int[] intRetiro = new int[1];
        final double[] dblPreciomm = new double[1];
        final float[] numPrecio = { 0 };
        final String[] strNumPrecio = new String[1];
        final float[] numProfundidad = { 0 };
        final String[] strNumProfundidad = new String[1];
        final float[] numRetiro = { 0 };
        final String[] strNumRetiro = new String[1];
        final float[] numPesosMilimetros = { 0 };
        final String[] strNumPesosMilimetros = new String[1];
        final _eFlotaMedidasTemp[] flotamedidastemp = new _eFlotaMedidasTemp[1];
        final _daoFlotasMedidadTemp[] daoFlotaMedidasTemp = new _daoFlotasMedidadTemp[1];
        final _daoFlotaMedidas[] daoFlotaMedidas = new _daoFlotaMedidas[1];
        final _eFlotaMedidas[] flotamedidas = new _eFlotaMedidas[1];
        // The new DBM instance is not kept, so only the effect of its constructor matters here.
        new DBM(this);
        dblTemp[0] = 0;
        intProfundidad[0] = 0;
        intRetiro[0] = 0;
        dblPreciomm[0] = 0;
        // The fleet id is copied here when the dialog opens and written back into Global.IDFLOTA
        // after a successful save.
        final String SGLOBALIDFLOTA = String.valueOf(Global.IDFLOTA);

        EditText edtMedidasPrecio = (EditText)dialogoMedidaLlanta.findViewById(R.id.edtMedidasPrecio);;
        final EditText edtMedidasProfundidad = (EditText)dialogoMedidaLlanta.findViewById(R.id.edtMedidasProfundidad);
        final EditText edtMedidasRetiro = (EditText)dialogoMedidaLlanta.findViewById(R.id.edtMedidasRetiro);
        final EditText edtMedidasPesosMilimetros = (EditText)dialogoMedidaLlanta.findViewById(R.id.edtMedidasPesosMilimetros);
        // These starting texts match the "$0.00" and "0" values that the watchers and validation
        // expect.
        edtMedidasPrecio.setText("$" + "0.00");
        edtMedidasProfundidad.setText("0");
        edtMedidasRetiro.setText("0");
        edtMedidasPesosMilimetros.setText("$" + "0.00");
        // This field is not user input. Its value always comes from price divided by depth.
        edtMedidasPesosMilimetros.setEnabled(false);
        strOperacion[0] = "I";
        ArrayAdapter<CharSequence> adapterMedidas = Utils.cargarMedidasLlantas(getApplicationContext(), Global.IDIOMA);
        spnMedidasLlanta.setAdapter(adapterMedidas);
        ArrayAdapter<CharSequence> adapterEstadoLlanta = Utils.cargarTipoLlanta(getApplicationContext(), Global.IDIOMA);
        spnMedidasEstadoLlanta.setAdapter(adapterEstadoLlanta);
        ArrayAdapter<CharSequence> adapterPosicion = Utils.cargarPosicionLlanta(getApplicationContext(), Global.IDIOMA);
        spnMedidasPosicionLlanta.setAdapter(adapterPosicion);

        // "en" gets a language-only locale and "es" gets Mexico. The currency and number
        // formatters below share this locale, and symbols supplies the currency symbol that is
        // stripped before parsing.
        if (Global.IDIOMA.equals("en") ) {
            localeCurrency = new Locale(Global.IDIOMA);
        }else if(Global.IDIOMA.equals("es")){
            localeCurrency = new Locale("es", "MX");
        }
        currencyFormato = DecimalFormat.getCurrencyInstance(localeCurrency);
        formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
        symbols = formatter.getDecimalFormatSymbols();
        strIdMedidaLlanta[0] = "";
        strIdEstadoLlanta[0] = "";
        strIdPosicionLlanta[0] = "";
        // When the caller passes ids, they are stored and the matching spinner rows are selected
        // before the listeners are attached.
        if (idMedida != "") {
            strIdMedidaLlanta[0] = idMedida;
            spnMedidasLlanta.setSelection(Utils.RegresaIdList("Medidas", Utils.medidallantaList, strIdMedidaLlanta[0]));
        }
        if (idTipo != "") {
            strIdEstadoLlanta[0] = idTipo;
            spnMedidasEstadoLlanta.setSelection(Utils.RegresaIdList("TipoLlanta", Utils.tipollantaList, String.valueOf(strIdEstadoLlanta[0])));
        }
        if (idPosicion != "") {
            strIdPosicionLlanta[0] = idPosicion;
            spnMedidasPosicionLlanta.setSelection(Utils.RegresaIdList("PosicionLlanta", Utils.posicionllantaList, String.valueOf(strIdPosicionLlanta[0])));
        }
        spnMedidasLlanta.setFocusableInTouchMode(true);
        spnMedidasLlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View v, int posicion, long lng) {
                // Position 0 is the placeholder row, so the list index is one less than the
                // spinner position. For example, position 3 reads Utils.medidallantaList item 2.
                // Picking the placeholder keeps the id chosen before.
                if (posicion!= 0)
                    strIdMedidaLlanta[0] = String.valueOf(Utils.medidallantaList.get(posicion-1).getId());
            }
            @Override
            public void onNothingSelected(AdapterView parent) { }
        });

        spnMedidasEstadoLlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posicion,long idItem) {
                if (posicion!= 0)
                    strIdEstadoLlanta[0] = String.valueOf(Utils.tipollantaList.get(posicion-1).getId());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spnMedidasPosicionLlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posicion,long idItem) {
                if (posicion!= 0)
                    strIdPosicionLlanta[0] = String.valueOf(Utils.posicionllantaList.get(posicion-1).getId());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Touching a spinner or button hides the soft keyboard. Returning false lets the touch go
        // on to open the spinner or fire the click.
        spnMedidasLlanta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });
        spnMedidasEstadoLlanta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });
        spnMedidasPosicionLlanta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });
        btnMedidasGuardar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });
        btnMedidasCancelar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });
        //Precio
        edtMedidasPrecio.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // All text is selected on focus, so typing replaces the value instead of adding to
                // it.
                if (hasFocus) {
                    try {
                        edtMedidasPrecio.setSelectAllOnFocus(true);
                        edtMedidasPrecio.selectAll();
                    } catch (Throwable e) {
                        String strError = e.toString();
                    }
                }
                if (!hasFocus) {
                    try {

                        // When focus leaves the field, the plain number is reformatted as
                        // currency. If the text already holds a "$", the parse throws and the text
                        // stays as it is.
                        numPrecio[0] = Float.parseFloat(edtMedidasPrecio.getText().toString().trim());
                        strNumPrecio[0] = currencyFormato.format(numPrecio[0]);
                        edtMedidasPrecio.setText(strNumPrecio[0]);
                    } catch (Throwable ex) {
                        String strError = ex.toString();
                    }
                    hideKeyboard(v);
                }
            }
        });


        //Profundidad
        edtMedidasProfundidad.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    try {
                        edtMedidasProfundidad.setSelectAllOnFocus(true);
                        edtMedidasProfundidad.selectAll();
                    } catch (Throwable e) {
                        String strError = e.toString();
                    }
                }
                if (!hasFocus) {
                    try {

                        // Depth is shown with the locale's grouping, so 1234 is shown as "1,234"
                        // in en.
                        DecimalFormat formatter = (DecimalFormat)NumberFormat.getInstance(localeCurrency);
                        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
                        formatter.setDecimalFormatSymbols(symbols);
                        numProfundidad[0] = Float.parseFloat(edtMedidasProfundidad.getText().toString().trim());
                        strNumProfundidad[0] = formatter.format(numProfundidad[0]);

                        edtMedidasProfundidad.setText(strNumProfundidad[0]);
                    } catch (Throwable ex) {
                        String strError = ex.toString();
                    }
                    hideKeyboard(v);
                }
            }
        });

        //Retiro
        edtMedidasRetiro.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    try {
                        edtMedidasRetiro.setSelectAllOnFocus(true);
                        edtMedidasRetiro.selectAll();
                    } catch (Throwable e) {
                        String strError = e.toString();
                    }
                }
                if (!hasFocus) {
                    try {

                        // Retire is reformatted in the same way as depth.
                        DecimalFormat formatter = (DecimalFormat)NumberFormat.getInstance(localeCurrency);
                        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
                        formatter.setDecimalFormatSymbols(symbols);
                        numRetiro[0] = Float.parseFloat(edtMedidasRetiro.getText().toString().trim());
                        strNumRetiro[0] = formatter.format(numRetiro[0]);

                        edtMedidasRetiro.setText(strNumRetiro[0]);
                    } catch (Throwable ex) {
                        String strError = ex.toString();
                    }
                    hideKeyboard(v);
                }
            }
        });

        TextWatcher watcherPrecio = new TextWatcher() {
            DecimalFormat dec = new DecimalFormat("0.00");
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean bolTermina = false;
                // The early return matters when code writes formatted text back into the price
                // field: "$1,234.50" or "$150" matches, so the setText in the catch below does not
                // run the calculation again. "$12.5" does not match, because the decimals must be
                // exactly two.
                if(bolTermina || s.toString().matches("^\\$(\\d{1,3}(\\,\\d{3})*|(\\d+))(\\.\\d{2})?$")){
                    return;
                }
                // Only the digits of the typed text are kept before parsing, so currency symbols,
                // grouping commas and the decimal point are all dropped.
                String userInput = ""+s.toString().replaceAll("[^\\d]", "");
                if (userInput.length()>0) {
                    double dPrecio = Double.parseDouble(userInput.replace(",", "").
                            replace(symbols.getCurrencySymbol(), "") );
                    double precio  = dPrecio;
                    try{
                        double Profundidad =0;
                        // While depth is empty, price per millimetre shows "$0.00" and nothing is
                        // divided.
                        if (edtMedidasProfundidad.getText().toString().equals(""))
                        {

                            edtMedidasPesosMilimetros.setText("$0.00");
                            return;
                        }
                        Profundidad =  Double.parseDouble(edtMedidasProfundidad.getText().toString()
                                .replace(symbols.getCurrencySymbol(), "")
                                .replace(",", ""));
                        // The division runs only when both values are positive, which also keeps a
                        // zero depth out of the divisor. For example, price 1500 and depth 10 give
                        // 150, shown as "$150.00" in the es-MX locale.
                        if (  Profundidad >0 & precio >0) {
                            double result = precio / Profundidad;
                            // The double result goes through its string form into a float before
                            // it is formatted as currency.
                            numPesosMilimetros[0] = Float.parseFloat(String.valueOf(result));
                            strNumPesosMilimetros[0] = currencyFormato.format(numPesosMilimetros[0]);
                            edtMedidasPesosMilimetros.setText(strNumPesosMilimetros[0]);
                        }else{
                            edtMedidasPesosMilimetros.setText("$0.00");
                        }
                    }catch(Exception e){
                        // On a failed parse, the raw price text is read again and rewritten as
                        // currency. If that text already carries a "$", this parse throws as well.
                        numPrecio[0] = Float.parseFloat(edtMedidasPrecio.getText().toString().trim());
                        strNumPrecio[0] = currencyFormato.format(numPrecio[0]);
                        edtMedidasPrecio.setText(strNumPrecio[0]);

                        edtMedidasPesosMilimetros.setText("$0.00");
                        String strError = e.toString();
                    }

                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        edtMedidasPrecio.addTextChangedListener(watcherPrecio);
        // Depth uses the 12-key raw input type.
        edtMedidasProfundidad.setRawInputType(Configuration.KEYBOARD_12KEY);
        edtMedidasProfundidad.addTextChangedListener(new TextWatcher() {
            private boolean EnterD;
            DecimalFormat dec = new DecimalFormat("0.00");
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String userInput = "" +  s.toString();
                if (userInput.length()>0) {
                    double  Profundidad =  Double.parseDouble(userInput.replace(symbols.getCurrencySymbol(), "").replace(",", ""));
                    double precio =0;
                    try{
                        // This mirrors the price watcher but runs on depth edits. Price is read
                        // without its currency symbol and commas.
                        if (edtMedidasPrecio.getText().toString().equals(""))
                        {
                            edtMedidasPesosMilimetros.setText("$0.00");
                            return;
                        }
                        precio = Double.parseDouble(edtMedidasPrecio.getText().toString()
                                .replace(symbols.getCurrencySymbol(), "")
                                .replace(",", ""));
                        // The same rule applies as for price edits: a result is shown only when
                        // depth and price are both positive, otherwise "$0.00".
                        if (  Profundidad >0 & precio >0) {
                            double result = precio / Profundidad;
                            numPesosMilimetros[0] = Float.parseFloat(String.valueOf(result));
                            strNumPesosMilimetros[0] = currencyFormato.format(numPesosMilimetros[0]);
                            edtMedidasPesosMilimetros.setText(strNumPesosMilimetros[0]);
                        }else{
                            edtMedidasPesosMilimetros.setText("$0.00");
                        }
                    }catch(Exception e){
                        // Any parse failure on this path shows "$0.00" for price per millimetre.
                        edtMedidasPesosMilimetros.setText("$0.00");
                        String strError = e.toString();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        //Guardar Datos Medida
        btnMedidasGuardar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String strMensaje = "";
                // Un precio vacio se valida abajo con su mensaje de error
                Double dblMedidasPrecio = edtMedidasPrecio.getText().toString().trim().equals("") ? 0.0 : Double.parseDouble(   edtMedidasPrecio.getText().toString()
                        .replace(symbols.getCurrencySymbol(), "")
                        .replace(",", ""));
                // Only the first failed check sets the message. The spinners are checked first,
                // then price, depth, retire and price per millimetre.
                if (spnMedidasLlanta.getSelectedItemPosition() == 0)
                    strMensaje = getResources().getString(R.string.str_error_medida_llanta);
                else if (spnMedidasEstadoLlanta.getSelectedItemPosition() == 0)
                    strMensaje = getResources().getString(R.string.str_error_tipo_llanta);
                else if (spnMedidasPosicionLlanta.getSelectedItemPosition() == 0)
                    strMensaje = getResources().getString(R.string.str_error_posicion_llanta);
                else if (edtMedidasPrecio.getText().toString().trim().equals(""))
                    strMensaje = getResources().getString(R.string.str_error_precio);
                else if (dblMedidasPrecio.intValue() == 0)
                    strMensaje = getResources().getString(R.string.str_error_precio);
                else if (edtMedidasProfundidad.getText().toString().trim().equals("") || edtMedidasProfundidad.getText().toString().trim() == "" || Integer.parseInt(edtMedidasProfundidad.getText().toString().trim()) == 0)
                    strMensaje = getResources().getString(R.string.str_error_profundidad);
                else if (edtMedidasRetiro.getText().toString().trim().equals("") || edtMedidasRetiro.getText().toString().trim() == "" || Integer.parseInt(edtMedidasRetiro.getText().toString().trim()) == 0)
                    strMensaje = getResources().getString(R.string.str_error_retiro);
                else if (edtMedidasPesosMilimetros.getText().toString().trim().equals(""))
                    strMensaje = getResources().getString(R.string.str_error_peso_promedio);
                if (!strMensaje.equals("")) {
                    Toast.makeText(getApplicationContext(), strMensaje, Toast.LENGTH_LONG).show();
                }
                else
                {
                    // Price per millimetre is read back from the formatted, disabled field, so the
                    // currency symbol and commas are removed before parsing.
                    Double dblMedidasPesosMilimetros = Double.parseDouble(edtMedidasPesosMilimetros.getText().toString()
                            .replace(symbols.getCurrencySymbol(), "")
                            .replace(",", ""));
                    Integer intMedidasProfundidad = Integer.parseInt(edtMedidasProfundidad.getText().toString().trim().replace(",", ""));
                    Integer intMedidasRetiro = Integer.parseInt(edtMedidasRetiro.getText().toString().trim().replace(",", ""));
                    if (dblMedidasPrecio > 0 || intMedidasProfundidad > 0 || intMedidasRetiro > 0 || dblMedidasPesosMilimetros > 0) {
                        flotamedidastemp[0] = new _eFlotaMedidasTemp();
                        flotamedidastemp[0].setId(Integer.parseInt(strIdMedidaLlanta[0]));
                        // The record stores both the selected ids and the text shown in each
                        // spinner.
                        flotamedidastemp[0].setMedidaLlanta(spnMedidasLlanta.getSelectedItem().toString().trim());
                        flotamedidastemp[0].setIdTipoLlanta(Integer.parseInt(strIdEstadoLlanta[0]));
                        flotamedidastemp[0].setTipoLlanta(spnMedidasEstadoLlanta.getSelectedItem().toString().trim());
                        flotamedidastemp[0].setIdPosicionLlanta(Integer.parseInt(strIdPosicionLlanta[0]));
                        flotamedidastemp[0].setPosicionLlanta(spnMedidasPosicionLlanta.getSelectedItem().toString().trim());
                        flotamedidastemp[0].setPrecio(dblMedidasPrecio.toString().trim());
                        flotamedidastemp[0].setProfundidad(intMedidasProfundidad);
                        flotamedidastemp[0].setRetiro(intMedidasRetiro);
                        flotamedidastemp[0].setPreciomm(dblMedidasPesosMilimetros.toString().trim());
                        flotamedidastemp[0].setTipoOperacion("I");
                        // The temporary DAO uses the caller's context, while the fleet DAO below
                        // uses the application context.
                        daoFlotaMedidasTemp[0] = new _daoFlotasMedidadTemp(mycontext);
                        Boolean bolResult = daoFlotaMedidasTemp[0].insertar(flotamedidastemp[0]);

                        // The averages are recalculated, the fleet record is built and the dialog
                        // is closed only when the temporary insert succeeds. If it fails, the
                        // dialog stays open. validaMedidaLlantaFlotaRenovada runs in both cases.
                        if (bolResult == true) {
                            calcularPreciosPromedio();
                            flotamedidas[0] = new _eFlotaMedidas();
                            flotamedidas[0].setIdFlota(Integer.parseInt(SGLOBALIDFLOTA));
                            flotamedidas[0].setIdRenovadorBD(Global.IDUSUARIO);
                            flotamedidas[0].setIdFlotaBD(Global.IDFLOTABD);
                            flotamedidas[0].setId(flotamedidastemp[0].getId());
                            // The temporary record's id holds the selected tire-measure id, so the
                            // same value fills both Id and IdMedidaLlanta.
                            flotamedidas[0].setIdMedidaLlanta(flotamedidastemp[0].getId());
                            flotamedidas[0].setIdTipoLlanta(flotamedidastemp[0].getIdTipoLlanta());
                            flotamedidas[0].setIdPosicionLlanta(flotamedidastemp[0].getIdPosicionLlanta());
                            flotamedidas[0].setPrecio(flotamedidastemp[0].getPrecio());
                            flotamedidas[0].setProfundidad(flotamedidastemp[0].getProfundidad());
                            flotamedidas[0].setRetiro(flotamedidastemp[0].getRetiro());
                            flotamedidas[0].setPreciomm(flotamedidastemp[0].getPreciomm());
                            // Fleet measures are stored with status 1.
                            flotamedidas[0].setIdEstatus(1);
                            daoFlotaMedidas[0] = new _daoFlotaMedidas(getApplicationContext());
                            if (!Global.IDFLOTA.equals("")) {
                                Boolean bolResultMedidas = daoFlotaMedidas[0].insertar(flotamedidas[0]);
                                if (bolResultMedidas == true) {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_registrado), Toast.LENGTH_LONG).show();
                                }
                            }
                            // Restores the fleet id copied when the dialog opened.
                            Global.IDFLOTA = Integer.parseInt(SGLOBALIDFLOTA);
                            dialogoMedidaLlanta.dismiss();
                        }
                        validaMedidaLlantaFlotaRenovada();
                    }
                }
            }
        });
        // Cancel only closes the dialog, so nothing typed here is saved.
        btnMedidasCancelar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogoMedidaLlanta.dismiss();
            }
        });
    }
    //endregion
}
