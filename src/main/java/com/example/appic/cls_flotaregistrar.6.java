package com.example.appic;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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

/**
 * The activity holds the currency formatting objects and the temporary measurement list that the
 * tyre measurement dialog reads and refreshes.
 */
public class cls_flotaregistrar extends AppCompatActivity {

    Context context;
    Locale localeCurrency = null;
    /**
     * currencyFormato and symbols are dereferenced as soon as the dialog is built, so both must be
     * set before DialogoMedidaLlanta is called.
     */
    NumberFormat currencyFormato;
    DecimalFormat formatter;
    DecimalFormatSymbols symbols;
    _daoFlotasMedidadTemp daoMedidasTemp;
    ArrayList<_eFlotaMedidasTemp> listaMedidasTemp;
    _AdaptadorFlotaMedidasTemp adapterMedidasTemp;

    // Builds and shows the dialog for entering a tyre measurement, wires its spinners,
    // text fields and buttons, and saves the entry.
    void DialogoMedidaLlanta(String id, Context mycontext)
    {
        Dialog dialogoMedidaLlanta;
        dialogoMedidaLlanta = new Dialog(this);
        // Touching outside the dialog and pressing back are both ignored, so the dialog closes
        // only through its save and cancel buttons.
        dialogoMedidaLlanta.setCanceledOnTouchOutside(false);
        dialogoMedidaLlanta.setCancelable(false);
        dialogoMedidaLlanta.setContentView(R.layout.ly_medidallanta_dialog);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogoMedidaLlanta.getWindow().getAttributes());
        // The dialog is sized from the Global display values, and a further fixed 280 is taken off
        // the height.
        lp.width = Global.DISPLAY_WIDTH - Global.MARGEN_DISPLAY_WIDTH;
        lp.height = Global.DISPLAY_HEIGHT - 280 - Global.MARGEN_DISPLAY_HEIGHT;
        lp.x = 1;
        lp.y = 1;
        dialogoMedidaLlanta.getWindow().setAttributes(lp);
        dialogoMedidaLlanta.show();

        //elemetos de la ventana emergente de medidas de llanta
        final Spinner spnMedidasLlanta = (Spinner) dialogoMedidaLlanta.findViewById(R.id.spnMedidas);
        final Spinner spnMedidasEstadoLlanta = (Spinner) dialogoMedidaLlanta.findViewById(R.id.spnMedidasEstadoLlanta);
        final Spinner spnMedidasPosicionLlanta = (Spinner) dialogoMedidaLlanta.findViewById(R.id.spnMedidasPosicion);
        Button btnMedidasGuardar = (Button) dialogoMedidaLlanta.findViewById(R.id.btnMedidasGuardar);
        Button btnMedidasCancelar = (Button) dialogoMedidaLlanta.findViewById(R.id.btnMedidasCancelar);

        //variables para guardar informacion en los elementos de la ventana emergente
        final String[] strIdMedidaLlanta = new String[1];
        final String[] strIdEstadoLlanta  = new String[1];
        final String[] strIdPosicionLlanta  = new String[1];
        final String[] strTipoOperacion  = new String[1];

        final double[] dblPrecio = new double[1];
        final int[] intTemp = new int[1];
        final int[] intRetiro = new int[1];
        final double[] dblPrecioMm = new double[1];

        final float[] numPrecio = {0};
        final String[] strNumPrecio = new String[1];
        final float[] numProfundidad = {0};
        final String[] strNumProfundidad = new String[1];
        final float[] numRetiro = {0};
        final String[] strNumRetiro = new String[1];
        final float[] numPesosMilimetros = {0};
        final float[] numPrecioRef = numPrecio;
        final float[] numProfundidadRef = numProfundidad;
        final float[] numRetiroRef = numRetiro;
        final float[] numPesosMilimetrosRef = numPesosMilimetros;
        final String[] strNumPesosMilimetros = new String[1];
        final String[] strNumPesosMilimetrosRef = strNumPesosMilimetros;

        final _eFlotaMedidasTemp[] flotaMedidasTemp = new _eFlotaMedidasTemp[1];
        final _eFlotaMedidasTemp[] flotaMedidasTempRef = flotaMedidasTemp;
        _daoFlotasMedidadTemp[] daoFlotaMedidasTemp = new _daoFlotasMedidadTemp[1];
        new DBM(this);

        dblPrecio[0] = 0;
        intTemp[0] = 0;
        intRetiro[0] = 0;
        dblPrecioMm[0] = 0;

        // The ids start empty and are filled only by the spinner listeners.
        strIdMedidaLlanta[0] = "";
        strIdEstadoLlanta[0] = "";
        strIdPosicionLlanta[0] = "";

        final EditText edtMedidasPrecio = (EditText)  dialogoMedidaLlanta.findViewById(R.id.edtMedidasPrecio);
        final EditText edtMedidasProfundidad = (EditText)  dialogoMedidaLlanta.findViewById(R.id.edtMedidasProfundidad);
        final EditText edtMedidasRetiro = (EditText)  dialogoMedidaLlanta.findViewById(R.id.edtMedidasRetiro);
        final _daoFlotasMedidadTemp[] daoFlotaMedidasTempRef = daoFlotaMedidasTemp;
        final EditText edtMedidasPesosMilimetros = (EditText)  dialogoMedidaLlanta.findViewById(R.id.edtMedidasPesosMilimetros);
        // Both currency fields start with the currency symbol, which the parsers strip before
        // reading numbers.
        edtMedidasPrecio.setText(symbols.getCurrencySymbol() + "0.00");
        edtMedidasProfundidad.setText("0");
        edtMedidasRetiro.setText("0");
        edtMedidasPesosMilimetros.setText(symbols.getCurrencySymbol() + "0.00");
        // The per-millimetre field is read-only; only the price and depth watchers fill it.
        edtMedidasPesosMilimetros.setEnabled(false);

        strTipoOperacion[0] = "I";

        ArrayAdapter<CharSequence> adapterMedidas = Utils.cargarMedidasLlantas(context, Global.IDIOMA);
        spnMedidasLlanta.setAdapter(adapterMedidas);

        ArrayAdapter<CharSequence> adapterEstadoLlanta = Utils.cargarTipoLlanta(context, Global.IDIOMA);
        spnMedidasEstadoLlanta.setAdapter(adapterEstadoLlanta);

        ArrayAdapter<CharSequence> adapterPosicion = Utils.cargarPosicionLlanta(context, Global.IDIOMA);
        spnMedidasPosicionLlanta.setAdapter(adapterPosicion);

        spnMedidasLlanta.setFocusableInTouchMode(true);
        spnMedidasLlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View v, int posicion, long lng) {
                if (posicion != 0) {
                    // Position 0 is a placeholder entry, so list index is position - 1; position 3
                    // maps to element 2. Picking position 0 keeps the previously stored id, and
                    // save rejects position 0.
                    strIdMedidaLlanta[0] = String.valueOf(Utils.medidallantaList.get(posicion - 1).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView arg0) {
            }
        });


        spnMedidasEstadoLlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long arg3) {
                if (posicion != 0) {
                    strIdEstadoLlanta[0] = String.valueOf(Utils.tipollantaList.get(posicion - 1).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spnMedidasPosicionLlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long arg3) {
                if (posicion != 0) {
                    strIdPosicionLlanta[0] = String.valueOf(Utils.posicionllantaList.get(posicion - 1).getId());
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });




        spnMedidasLlanta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });

        spnMedidasEstadoLlanta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });

        spnMedidasPosicionLlanta.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });

        btnMedidasGuardar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });

        btnMedidasCancelar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMedidasPrecio.getWindowToken(), 0);
                return false;
            }
        });

        final String[] strNumPrecioRef = strNumPrecio;

        edtMedidasPrecio.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                {
                    try
                    {
                        // Selecting all on focus makes typing replace the shown value instead of
                        // appending to it.
                        edtMedidasPrecio.setSelectAllOnFocus(true);
                        edtMedidasPrecio.selectAll();
                    }
                    catch (Throwable e)
                    {
                        e.toString();
                    }
                }

                if (!hasFocus)
                {
                    try
                    {
                        // A value that still carries the currency symbol or grouping fails
                        // Float.parseFloat. The exception is swallowed and the text is left
                        // unchanged. On success, setText also triggers the price watcher.
                        numPrecioRef[0] = Float.parseFloat(edtMedidasPrecio.getText().toString().trim());
                        strNumPrecioRef[0] = currencyFormato.format(numPrecioRef[0]);
                        edtMedidasPrecio.setText(strNumPrecioRef[0]);
                    }
                    catch (Throwable e)
                    {
                        e.toString();
                    }
                    // The keyboard is hidden on focus loss whether or not the value parsed.
                    hideKeyboard(v);
                }

            }

        });


        final String[] strNumProfundidadRef = strNumProfundidad;

        edtMedidasProfundidad.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                {
                    try
                    {
                        edtMedidasProfundidad.setSelectAllOnFocus(true);
                        edtMedidasProfundidad.selectAll();
                    }
                    catch (Throwable e)
                    {
                        e.toString();
                    }
                }

                if (!hasFocus)
                {
                    try {

                        // The depth is reformatted with the number format of localeCurrency. In a
                        // locale grouping with commas, 1500 becomes "1,500".
                        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
                        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
                        formatter.setDecimalFormatSymbols(symbols);
                        numProfundidadRef[0] = Float.parseFloat(edtMedidasProfundidad.getText().toString().trim());
                        strNumProfundidadRef[0] = formatter.format(numProfundidadRef[0]);
                        edtMedidasProfundidad.setText(strNumProfundidadRef[0]);
                    }
                    catch(Throwable e)
                    {
                        e.toString();
                    }
                    hideKeyboard(v);
                }

            }

        });

        final EditText edtMedidasRetiroRef = edtMedidasRetiro;

        edtMedidasRetiro.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                {
                    try
                    {
                        edtMedidasRetiroRef.setSelectAllOnFocus(true);
                        edtMedidasRetiroRef.selectAll();
                    }
                    catch (Throwable e)
                    {
                        e.toString();
                    }
                }

                if (!hasFocus)
                {
                    try {

                        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
                        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
                        formatter.setDecimalFormatSymbols(symbols);
                        numRetiroRef[0] = Float.parseFloat(edtMedidasRetiroRef.getText().toString().trim());
                        strNumRetiro[0] = formatter.format(numRetiroRef[0]);
                        edtMedidasRetiroRef.setText(strNumRetiro[0]);
                    }
                    catch (Throwable e)
                    {
                        e.toString();
                    }
                    hideKeyboard(v);
                }

            }
        });

        final EditText edtMedidasProfundidadRef = edtMedidasProfundidad;
        final EditText edtMedidasPrecioRef = edtMedidasPrecio;
        final EditText edtMedidasRetiroRef2 = edtMedidasRetiroRef;
        final EditText edtMedidasProfundidadRef2 = edtMedidasProfundidadRef;
        final String[] strIdPosicionLlantaRef = strIdPosicionLlanta;
        final String[] strIdEstadoLlantaRef = strIdEstadoLlanta;
        final String[] strIdMedidaLlantaRef = strIdMedidaLlanta;
        final String[] strNumPrecioRef2 = strNumPrecioRef;
        final EditText edtMedidasPesosMilimetrosRef = edtMedidasPesosMilimetros;
        final String[] strNumPesosMilimetrosRef2 = strNumPesosMilimetrosRef;

        final TextWatcher precioWatcher = new TextWatcher() {
            DecimalFormat dec = new DecimalFormat("0.00");

            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean bolTermina = false;
                // Text already shaped like "$1,234.56" or "$12" skips the recalculation, so
                // formatted currency text set on this field does not loop back through it.
                // Anything else has every non-digit removed, the decimal point included; "12.50"
                // becomes 1250.
                if (!bolTermina && !s.toString().matches("^\\$(\\d{1,3}(\\,\\d{3})*|(\\d+))(\\.\\d{2})?$")) {
                    String userInput = "" + s.toString().replaceAll("[^\\d]", "");
                    if (userInput.length() > 0) {
                        double dPrecio = Double.parseDouble(userInput.replace(",","").replace(symbols.getCurrencySymbol(),""));
                        final double  Precio = dPrecio;

                        try{
                            // An empty depth shows a literal "$0.00" rather than a
                            // locale-formatted zero.
                            if(edtMedidasProfundidadRef2.getText().toString().equals(""))
                            {
                                edtMedidasPesosMilimetros.setText("$0.00");
                            }
                            else
                            {
                                double dProfundidad = Double.parseDouble(edtMedidasProfundidadRef2.getText().toString().replace(symbols.getCurrencySymbol(),"").replace(",",""));
                                final double Profundidad = dProfundidad;

                                // Both values must be positive, which also keeps the division away
                                // from zero. For example, price 300 and depth 12 give 25 per
                                // millimetre, shown through currencyFormato.
                                if ((Profundidad > 0) & (Precio > 0)) {
                                    double dPesosMilimetros = Precio / Profundidad;
                                    // The double goes to float through its string form, so the
                                    // shared value holds float precision only.
                                    numPesosMilimetrosRef[0] = Float.parseFloat(String.valueOf(dPesosMilimetros));
                                    strNumPesosMilimetrosRef[0] = currencyFormato.format(numPesosMilimetrosRef[0]);
                                    edtMedidasPesosMilimetros.setText(strNumPesosMilimetrosRef[0]);
                                } else {
                                    edtMedidasPesosMilimetros.setText("$0.00");
                                }
                            }
                        }
                        catch (Exception e){
                            // This setText fires this same watcher again on the price field. The
                            // currency-formatted text normally matches the pattern above, which
                            // ends the recursion.
                            numPrecioRef[0] = Float.parseFloat(edtMedidasPrecioRef.getText().toString().trim());
                            strNumPrecioRef2[0] = currencyFormato.format(numPrecioRef[0]);
                            edtMedidasPrecioRef.setText(strNumPrecioRef2[0]);
                            edtMedidasPesosMilimetros.setText("$0.00");
                            e.toString();
                        }

                    }
                }
            }
        };

        final EditText edtMedidasPrecioRef2 = edtMedidasPrecioRef;
        edtMedidasPrecioRef2.addTextChangedListener(precioWatcher);

        // 3 is InputType.TYPE_CLASS_PHONE, which shows a phone-style keypad; setting only the raw
        // type leaves the field's text handling unchanged.
        edtMedidasProfundidadRef2.setRawInputType(3);

        edtMedidasProfundidadRef2.addTextChangedListener(new TextWatcher() {
            DecimalFormat dec = new DecimalFormat("0.00");
            private boolean EnterD;
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String userInput = "" + s.toString();
                if (userInput.length() > 0) {
                    double dProfundidad = Double.parseDouble(userInput.replace(symbols.getCurrencySymbol(),"").replace(",",""));
                    final double Profundidad = dProfundidad;
                    try
                    {
                        if(edtMedidasPrecioRef2.getText().toString().equals(""))
                        {
                            edtMedidasPesosMilimetrosRef.setText("$0.00");
                        }
                        else
                        {
                            // The currency symbol and commas are stripped before parsing, so
                            // "$1,250.00" reads as 1250.0.
                            double dPrecio = Double.parseDouble(edtMedidasPrecioRef2.getText().toString().replace(symbols.getCurrencySymbol(),"").replace(",",""));
                            final double Precio = dPrecio;
                            if ( ( Profundidad > 0) & (Precio > 0))
                            {
                                double dPesosMilimetros = Precio / Profundidad;
                                numPesosMilimetrosRef[0] = Float.parseFloat(String.valueOf(dPesosMilimetros));
                                strNumPesosMilimetrosRef2[0] = currencyFormato.format(numPesosMilimetrosRef[0]);
                                edtMedidasPesosMilimetrosRef.setText(strNumPesosMilimetrosRef2[0]);
                            }
                            else
                            {
                                edtMedidasPesosMilimetrosRef.setText("$0.00");
                            }
                        }
                    }
                    catch(Exception e)
                    {
                        edtMedidasPesosMilimetrosRef.setText("$0.00");
                        e.toString();
                    }
                }
            }
        });

        final android.app.Dialog dialogoMedidaLlantaRef = dialogoMedidaLlanta;

        btnMedidasGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String strMensaje = "";

                // An empty price is reported by the validation below instead of failing to parse
                Double dblMedidasPrecio = edtMedidasPrecioRef2.getText().toString().trim().equals("")
                        ? 0.0
                        : Double.parseDouble(edtMedidasPrecioRef2.getText().toString().replace(symbols.getCurrencySymbol(),"").replace(",",""));

                // Checks run in this order and only the first failing one sets the message, so one
                // error is shown per tap.
                if(spnMedidasLlanta.getSelectedItemPosition() == 0 ) {
                    strMensaje = getResources().getString(R.string.str_error_medida_llanta);
                }
                else if (spnMedidasEstadoLlanta.getSelectedItemPosition() == 0){
                    strMensaje = getResources().getString(R.string.str_error_tipo_llanta);
                }
                else if (spnMedidasPosicionLlanta.getSelectedItemPosition() == 0){
                    strMensaje = getResources().getString(R.string.str_error_posicion_llanta);
                }
                else if (edtMedidasPrecioRef2.getText().toString().trim().equals("")){
                    strMensaje = getResources().getString(R.string.str_error_precio);
                }
                else if (dblMedidasPrecio.intValue() == 0){
                    strMensaje = getResources().getString(R.string.str_error_precio);
                }
                else if ( edtMedidasProfundidadRef2.getText().toString().trim().equals("") || edtMedidasProfundidadRef2.getText().toString().trim() == "" || Integer.parseInt(edtMedidasProfundidadRef2.getText().toString().trim() ) == 0){
                    strMensaje = getResources().getString(R.string.str_error_profundidad);
                }
                else if ( ( edtMedidasRetiroRef2.getText().toString().trim().equals("") ) || ( edtMedidasRetiroRef2.getText().toString().trim() == "" ) || (Integer.parseInt(edtMedidasRetiroRef2.getText().toString().trim() ) == 0))
                {
                    strMensaje = getResources().getString(R.string.str_error_retiro);
                }
                else if (edtMedidasPesosMilimetrosRef.getText().toString().trim().equals("")){
                    strMensaje = getResources().getString(R.string.str_error_peso_promedio);
                }

                // An empty message means every check passed.
                if(!(strMensaje.equals("")))
                {
                    Toast.makeText(getApplicationContext(), strMensaje, Toast.LENGTH_LONG).show();
                }
                else
                {
                    // The per-millimetre text is parsed the same way, after removing the currency
                    // symbol and commas.
                    Double dblMedidasPesosMilimetros = Double.parseDouble(edtMedidasPesosMilimetrosRef.getText().toString().replace(symbols.getCurrencySymbol(),"").replace(",",""));
                    Integer intMedidasProfundidad = Integer.parseInt(edtMedidasProfundidadRef2.getText().toString().trim().replace(",",""));
                    Integer intMedidasRetiro = Integer.parseInt(edtMedidasRetiroRef2.getText().toString().trim().replace(",",""));

                    if ( ( dblMedidasPrecio > 0)  || ( intMedidasProfundidad > 0) || (  intMedidasRetiro > 0)  || (  dblMedidasPesosMilimetros > 0)) {
                        flotaMedidasTempRef[0] = new _eFlotaMedidasTemp();
                        // These ids come only from the spinner listeners. The position checks
                        // above guarantee a non-placeholder item was selected, so the strings are
                        // no longer empty.
                        flotaMedidasTempRef[0].setId(Integer.parseInt(strIdMedidaLlantaRef[0]));
                        flotaMedidasTempRef[0].setMedidaLlanta(spnMedidasLlanta.getSelectedItem().toString().trim());
                        flotaMedidasTempRef[0].setIdTipoLlanta(Integer.parseInt(strIdEstadoLlantaRef[0]));
                        flotaMedidasTempRef[0].setTipoLlanta(spnMedidasEstadoLlanta.getSelectedItem().toString().trim());
                        flotaMedidasTempRef[0].setIdPosicionLlanta(Integer.parseInt(strIdPosicionLlantaRef[0]));
                        flotaMedidasTempRef[0].setPosicionLlanta(spnMedidasPosicionLlanta.getSelectedItem().toString().trim());
                        // Price and per-millimetre values are stored as Double.toString text, so
                        // 1250 becomes "1250.0".
                        flotaMedidasTempRef[0].setPrecio(dblMedidasPrecio.toString().trim());
                        flotaMedidasTempRef[0].setProfundidad(intMedidasProfundidad);
                        flotaMedidasTempRef[0].setRetiro(intMedidasRetiro);
                        flotaMedidasTempRef[0].setPreciomm(dblMedidasPesosMilimetros.toString().trim());
                        flotaMedidasTempRef[0].setTipoOperacion("I");

                        // The insert uses a new DAO built from the mycontext argument, while the
                        // reload below goes through the daoMedidasTemp field.
                        daoFlotaMedidasTempRef[0] = new _daoFlotasMedidadTemp(mycontext);
                        Boolean bolResult = daoFlotaMedidasTempRef[0].insertar(flotaMedidasTempRef[0]);

                        // When the insert returns false, the dialog stays open with the entered
                        // values and no message is shown.
                        if(bolResult) {

                            // The list is reloaded only after a successful insert, before averages
                            // are recalculated and the dialog is closed.
                            listaMedidasTemp = daoMedidasTemp.verTodos();
                            adapterMedidasTemp.notifyDataSetChanged();

                            //llamar funcion de calcularPreciosPromedio
                            calcularPreciosPromedio();

                            // The dialog is dismissed only after a successful insert.
                            dialogoMedidaLlantaRef.dismiss();

                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_registrado), Toast.LENGTH_LONG).show();
                        }
                    }
                }

            }
        });

        final Dialog dialogoMedidaLlantaRef2 = dialogoMedidaLlanta;

        btnMedidasCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without saving anything entered.
                dialogoMedidaLlantaRef2.dismiss();
            }
        });

    }
}
