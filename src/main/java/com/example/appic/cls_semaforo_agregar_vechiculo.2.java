package com.example.appic;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Form for adding or editing one vehicle's tyre readings. It holds fourteen tyre rows, and each
 * row is an EditText, a Spinner and a Switch. The mode comes from the "intentSemaforoLTAccion"
 * extra. "Update" edits an existing record; any other value inserts a new one.
 */
public class cls_semaforo_agregar_vechiculo extends AppCompatActivity {
    //region DECLARACION DE OBJETOS
    String strAccion;
    TextView text;
    LayoutInflater inflater;
    View layout;
    DBM manager;

    Button btnGuardar, btnCancelar;
    /**
     * The number at the end of each name ties the three widgets together. edtLlantaN, spnLlantaN
     * and switchllantaN always describe the same tyre N, and every listener and check below pairs
     * them by that number.
     */
    EditText edtLlanta1, edtLlanta2, edtLlanta3, edtLlanta4, edtLlanta5, edtLlanta6, edtLlanta7, edtLlanta8, edtLlanta9, edtLlanta10, edtLlanta11, edtLlanta12, edtLlanta13, edtLlanta14;
    EditText edtFecha, edtNoUnidad;
    Spinner spnLlanta1, spnLlanta2, spnLlanta3, spnLlanta4, spnLlanta5, spnLlanta6, spnLlanta7, spnLlanta8, spnLlanta9, spnLlanta10, spnLlanta11, spnLlanta12, spnLlanta13, spnLlanta14;
    Spinner spnTipoUnidad, spnMedida, spnMedida2;
    Switch switchllanta1, switchllanta2, switchllanta3, switchllanta4, switchllanta5, switchllanta6, switchllanta7, switchllanta8, switchllanta9, switchllanta10, switchllanta11, switchllanta12, switchllanta13, switchllanta14;

    /**
     * spnMedida and spnMedida2 share adapterMedidaLlanta. A change to that adapter's items shows
     * up in both spinners.
     */
    private ArrayAdapter<CharSequence> adapterMedidaLlanta, adapterParqueVehicular;
    private String strSemaforodetalleNombreUsuario;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cls_semaforo_agregar_vechiculo);

        // Built once when the screen is created. A later change to Global.NOMBREUSUARIO does not
        // update this text.
        strSemaforodetalleNombreUsuario = "Hola " + Global.NOMBREUSUARIO;

        // The caller must always start this screen with extras that include
        // "intentSemaforoLTAccion". Without extras, getExtras() returns null and the next line
        // throws before any view is bound.
        Bundle extras = getIntent().getExtras();
        strAccion = extras.getString("intentSemaforoLTAccion");

        //region CUSTOM TOAST
        inflater = getLayoutInflater();
        // The custom toast view is inflated once here. mostrarMensaje then reuses the same
        // TextView for every validation message on this screen.
        layout = inflater.inflate(R.layout.custom_toas, (ViewGroup) findViewById(R.id.custom_toast_container));
        text = (TextView) layout.findViewById(R.id.texttoast);
        //endregion

        //region DECLARACION DE OBJETOS
        manager = new DBM(this);

        edtLlanta1 = (EditText) findViewById(R.id.edtLlanta1);
        edtLlanta2 = (EditText) findViewById(R.id.edtLlanta2);
        edtLlanta3 = (EditText) findViewById(R.id.edtLlanta3);
        edtLlanta4 = (EditText) findViewById(R.id.edtLlanta4);
        edtLlanta5 = (EditText) findViewById(R.id.edtLlanta5);
        edtLlanta6 = (EditText) findViewById(R.id.edtLlanta6);
        edtLlanta7 = (EditText) findViewById(R.id.edtLlanta7);
        edtLlanta8 = (EditText) findViewById(R.id.edtLlanta8);
        edtLlanta9 = (EditText) findViewById(R.id.edtLlanta9);
        edtLlanta10 = (EditText) findViewById(R.id.edtLlanta10);
        edtLlanta11 = (EditText) findViewById(R.id.edtLlanta11);
        edtLlanta12 = (EditText) findViewById(R.id.edtLlanta12);
        edtLlanta13 = (EditText) findViewById(R.id.edtLlanta13);
        edtLlanta14 = (EditText) findViewById(R.id.edtLlanta14);

        btnGuardar = (Button) findViewById(R.id.btnSemaforoGuardar);
        btnCancelar = (Button) findViewById(R.id.btnSemaforoCancelar);

        edtFecha = (EditText) findViewById(R.id.edtSemaforoFecha);
        edtNoUnidad = (EditText) findViewById(R.id.edtSemaforoNoUnidad);

        spnTipoUnidad = (Spinner) findViewById(R.id.spnEvidenciasLlanta);
        spnMedida = (Spinner) findViewById(R.id.spnEvidenciasSuspension);
        spnMedida2 = (Spinner) findViewById(R.id.spnEvidenciasRines);

        spnLlanta1 = (Spinner) findViewById(R.id.spnLlanta1);
        spnLlanta2 = (Spinner) findViewById(R.id.spnLlanta2);
        spnLlanta3 = (Spinner) findViewById(R.id.spnLlanta3);
        spnLlanta4 = (Spinner) findViewById(R.id.spnLlanta4);
        spnLlanta5 = (Spinner) findViewById(R.id.spnLlanta5);
        spnLlanta6 = (Spinner) findViewById(R.id.spnLlanta6);
        spnLlanta7 = (Spinner) findViewById(R.id.spnLlanta7);
        spnLlanta8 = (Spinner) findViewById(R.id.spnLlanta8);
        spnLlanta9 = (Spinner) findViewById(R.id.spnLlanta9);
        spnLlanta10 = (Spinner) findViewById(R.id.spnLlanta10);
        spnLlanta11 = (Spinner) findViewById(R.id.spnLlanta11);
        spnLlanta12 = (Spinner) findViewById(R.id.spnLlanta12);
        spnLlanta13 = (Spinner) findViewById(R.id.spnLlanta13);
        spnLlanta14 = (Spinner) findViewById(R.id.spnLlanta14);

        switchllanta1 = (Switch) findViewById(R.id.switchllanta1);
        switchllanta2 = (Switch) findViewById(R.id.switchllanta2);
        switchllanta3 = (Switch) findViewById(R.id.switchllanta3);
        switchllanta4 = (Switch) findViewById(R.id.switchllanta4);
        switchllanta5 = (Switch) findViewById(R.id.switchllanta5);
        switchllanta6 = (Switch) findViewById(R.id.switchllanta6);
        switchllanta7 = (Switch) findViewById(R.id.switchllanta7);
        switchllanta8 = (Switch) findViewById(R.id.switchllanta8);
        switchllanta9 = (Switch) findViewById(R.id.switchllanta9);
        switchllanta10 = (Switch) findViewById(R.id.switchllanta10);
        switchllanta11 = (Switch) findViewById(R.id.switchllanta11);
        switchllanta12 = (Switch) findViewById(R.id.switchllanta12);
        switchllanta13 = (Switch) findViewById(R.id.switchllanta13);
        switchllanta14 = (Switch) findViewById(R.id.switchllanta14);
        //endregion

        //CARGAR SPINNERS
        try {
            // Position 0 of the unit-type and size lists is treated as "nothing chosen". The save
            // checks and the size listener rely on that, so any list these helpers build must keep
            // a placeholder first.
            adapterParqueVehicular = Utils.cargarParqueVehicular_flota(this, Global.IDIOMA);
            spnTipoUnidad.setAdapter(adapterParqueVehicular);

            adapterMedidaLlanta = Utils.cargarMedidasLlantas(this.getApplicationContext(),Global.IDIOMA);
            spnMedida.setAdapter(adapterMedidaLlanta);
            // The second size spinner gets the same adapter as the first, so both always offer the
            // same choices.
            spnMedida2.setAdapter(adapterMedidaLlanta);
        } catch (Exception ex) {
            ex.toString();
        }

        // Every tyre spinner shares one adapter instance. The placeholder at position 0 means "no
        // tyre type", and the save check below reads it that way.
        try {
            ArrayAdapter<CharSequence> adapterLlantaLlanta = Utils.cargarTipoLlanta2(this.getApplicationContext(),Global.IDIOMA);
            spnLlanta1.setAdapter(adapterLlantaLlanta);
            spnLlanta2.setAdapter(adapterLlantaLlanta);
            spnLlanta3.setAdapter(adapterLlantaLlanta);
            spnLlanta4.setAdapter(adapterLlantaLlanta);
            spnLlanta5.setAdapter(adapterLlantaLlanta);
            spnLlanta6.setAdapter(adapterLlantaLlanta);
            spnLlanta7.setAdapter(adapterLlantaLlanta);
            spnLlanta8.setAdapter(adapterLlantaLlanta);
            spnLlanta9.setAdapter(adapterLlantaLlanta);
            spnLlanta10.setAdapter(adapterLlantaLlanta);
            spnLlanta11.setAdapter(adapterLlantaLlanta);
            spnLlanta12.setAdapter(adapterLlantaLlanta);
            spnLlanta13.setAdapter(adapterLlantaLlanta);
            spnLlanta14.setAdapter(adapterLlantaLlanta);

            // In Update mode the stored record is loaded only after all fourteen tyre spinners
            // have their adapter.
            if (strAccion.equals("Update")) {
                // This runs before the TextWatchers and switch listeners are registered further
                // down. Values loaded here therefore trigger none of them, and the Update block
                // near the end of onCreate runs those checks by hand.
                cargarSemaforo();

                // In Update mode the date, unit number, unit type and first size are locked, so an
                // edit cannot change which record it refers to. spnMedida2 and the tyre rows stay
                // editable.
                btnGuardar.setText(getResources().getText(R.string.txt_semaforoLT_Modificar));
                //actualizar
                edtFecha.setEnabled(false);
                edtNoUnidad.setEnabled(false);
                spnTipoUnidad.setEnabled(false);
                spnMedida.setEnabled(false);
            }

        } catch (Exception ex) {
            ex.toString();
        }

        //region Cargar fecha - o actualizar o insertar
        try {
            // A non-empty Global.SEMAFORO fixes the date: the field is disabled and filled from
            // that value instead of being picked.
            if (!Global.SEMAFORO.equals("")) {
                edtFecha.setEnabled(false);
                String ll = Global.SEMAFORO;
                char[] caracteres = ll.toCharArray();


                // The value is expanded into a dashed date, padding a missing leading digit. With
                // seven characters, "1052024" becomes "01-05-2024". With eight or more, only the
                // first eight are used, so "12052024" becomes "12-05-2024".
                if (caracteres.length == 7) {
                    edtFecha.setText("0" + caracteres[0] + "-" + caracteres[1] + caracteres[2] + "-" + caracteres[3] + caracteres[4] + caracteres[5] + caracteres[6]);

                } else {
                    // A value shorter than seven characters throws here. The catch below absorbs
                    // it, and the field stays disabled and empty.
                    edtFecha.setText("" + caracteres[0] + caracteres[1] + "-" + caracteres[2] + caracteres[3] + "-" + caracteres[4] + caracteres[5] + caracteres[6] + caracteres[7]);

                }
            }
        } catch (Exception ex) {
            ex.toString();
        }
        //endregion

        //CAMBIAR VISIVILIDAD
        spnTipoUnidad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> spn, View view, int position, long id) {

                // Android also calls this listener once after layout with the initial selection.
                // At position 0 nothing is disabled.
                if (position == 1)
                {
                    // This listener only disables rows. Nothing here re-enables a row that an
                    // earlier choice turned off.
                    deshabilitarLlanta(edtLlanta11, spnLlanta11, switchllanta11);
                    deshabilitarLlanta(edtLlanta12, spnLlanta12, switchllanta12);
                    deshabilitarLlanta(edtLlanta13, spnLlanta13, switchllanta13);
                    deshabilitarLlanta(edtLlanta14, spnLlanta14, switchllanta14);
                }
                if (position == 2)
                {
                    deshabilitarLlanta(edtLlanta1, spnLlanta1, switchllanta1);
                    deshabilitarLlanta(edtLlanta2, spnLlanta2, switchllanta2);
                    deshabilitarLlanta(edtLlanta11, spnLlanta11, switchllanta11);
                    deshabilitarLlanta(edtLlanta12, spnLlanta12, switchllanta12);
                    deshabilitarLlanta(edtLlanta13, spnLlanta13, switchllanta13);
                    deshabilitarLlanta(edtLlanta14, spnLlanta14, switchllanta14);
                }
                // Types 3 and 2 both drop tyres 1 and 2. Type 3 keeps tyres 11 to 14 and type 2
                // does not.
                if (position == 3)
                {
                    deshabilitarLlanta(edtLlanta1, spnLlanta1, switchllanta1);
                    deshabilitarLlanta(edtLlanta2, spnLlanta2, switchllanta2);
                }
                // Types 4 and 7 disable the same rows, 7 through 14.
                if (position == 4)
                {
                    deshabilitarLlanta(edtLlanta7, spnLlanta7, switchllanta7);
                    deshabilitarLlanta(edtLlanta8, spnLlanta8, switchllanta8);
                    deshabilitarLlanta(edtLlanta9, spnLlanta9, switchllanta9);
                    deshabilitarLlanta(edtLlanta10, spnLlanta10, switchllanta10);
                    deshabilitarLlanta(edtLlanta11, spnLlanta11, switchllanta11);
                    deshabilitarLlanta(edtLlanta12, spnLlanta12, switchllanta12);
                    deshabilitarLlanta(edtLlanta13, spnLlanta13, switchllanta13);
                    deshabilitarLlanta(edtLlanta14, spnLlanta14, switchllanta14);
                }
                if (position == 5)
                {
                    deshabilitarLlanta(edtLlanta8, spnLlanta8, switchllanta8);
                    deshabilitarLlanta(edtLlanta9, spnLlanta9, switchllanta9);

                    deshabilitarLlanta(edtLlanta11, spnLlanta11, switchllanta11);
                    deshabilitarLlanta(edtLlanta12, spnLlanta12, switchllanta12);
                    deshabilitarLlanta(edtLlanta13, spnLlanta13, switchllanta13);
                    deshabilitarLlanta(edtLlanta14, spnLlanta14, switchllanta14);
                }
                if (position == 6) {
                    deshabilitarLlanta(edtLlanta11, spnLlanta11, switchllanta11);
                    deshabilitarLlanta(edtLlanta12, spnLlanta12, switchllanta12);
                    deshabilitarLlanta(edtLlanta13, spnLlanta13, switchllanta13);
                    deshabilitarLlanta(edtLlanta14, spnLlanta14, switchllanta14);
                }
                if (position == 7) {
                    deshabilitarLlanta(edtLlanta7, spnLlanta7, switchllanta7);
                    deshabilitarLlanta(edtLlanta8, spnLlanta8, switchllanta8);
                    deshabilitarLlanta(edtLlanta9, spnLlanta9, switchllanta9);
                    deshabilitarLlanta(edtLlanta10, spnLlanta10, switchllanta10);

                    deshabilitarLlanta(edtLlanta11, spnLlanta11, switchllanta11);
                    deshabilitarLlanta(edtLlanta12, spnLlanta12, switchllanta12);
                    deshabilitarLlanta(edtLlanta13, spnLlanta13, switchllanta13);
                    deshabilitarLlanta(edtLlanta14, spnLlanta14, switchllanta14);
                }
                if (position == 8) {
                    deshabilitarLlanta(edtLlanta11, spnLlanta11, switchllanta11);
                    deshabilitarLlanta(edtLlanta12, spnLlanta12, switchllanta12);
                    deshabilitarLlanta(edtLlanta13, spnLlanta13, switchllanta13);
                    deshabilitarLlanta(edtLlanta14, spnLlanta14, switchllanta14);
                }
                if (position == 10) {
                    deshabilitarLlanta(edtLlanta1, spnLlanta1, switchllanta1);
                    deshabilitarLlanta(edtLlanta2, spnLlanta2, switchllanta2);
                    deshabilitarLlanta(edtLlanta11, spnLlanta11, switchllanta11);
                    deshabilitarLlanta(edtLlanta12, spnLlanta12, switchllanta12);
                    deshabilitarLlanta(edtLlanta13, spnLlanta13, switchllanta13);
                    deshabilitarLlanta(edtLlanta14, spnLlanta14, switchllanta14);
                }
                // Type 11 keeps only tyres 3 to 6.
                if (position == 11) {
                    deshabilitarLlanta(edtLlanta1, spnLlanta1, switchllanta1);
                    deshabilitarLlanta(edtLlanta2, spnLlanta2, switchllanta2);
                    deshabilitarLlanta(edtLlanta7, spnLlanta7, switchllanta7);
                    deshabilitarLlanta(edtLlanta8, spnLlanta8, switchllanta8);
                    deshabilitarLlanta(edtLlanta9, spnLlanta9, switchllanta9);
                    deshabilitarLlanta(edtLlanta10, spnLlanta10, switchllanta10);
                    deshabilitarLlanta(edtLlanta11, spnLlanta11, switchllanta11);
                    deshabilitarLlanta(edtLlanta12, spnLlanta12, switchllanta12);
                    deshabilitarLlanta(edtLlanta13, spnLlanta13, switchllanta13);
                    deshabilitarLlanta(edtLlanta14, spnLlanta14, switchllanta14);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> spn) {
            }
        });

        //region Cargar fecha
        edtFecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    obtenerFecha();
                }
                return true;
            }
        });
        //endregion

        //region anteriorActividad
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        //endregion

        edtLlanta1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validarProfundidad(edtLlanta1);
            }
        });
        // The same pattern applies to all fourteen depth fields. Selecting the text on focus means
        // typing replaces the old depth instead of adding to it. The keyboard is hidden when the
        // field loses focus.
        edtLlanta1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtLlanta1.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        edtLlanta2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validarProfundidad(edtLlanta2);
            }
        });
        edtLlanta2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtLlanta2.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        edtLlanta3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validarProfundidad(edtLlanta3);
            }
        });
        edtLlanta3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtLlanta3.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        edtLlanta4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validarProfundidad(edtLlanta4);
            }
        });
        edtLlanta4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtLlanta4.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        edtLlanta5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validarProfundidad(edtLlanta5);
            }
        });
        edtLlanta5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtLlanta5.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        edtLlanta6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validarProfundidad(edtLlanta6);
            }
        });
        edtLlanta6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtLlanta6.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        edtLlanta7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validarProfundidad(edtLlanta7);
            }
        });
        edtLlanta7.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtLlanta7.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        edtLlanta8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validarProfundidad(edtLlanta8);
            }
        });
        edtLlanta8.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtLlanta8.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        edtLlanta9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validarProfundidad(edtLlanta9);
            }
        });
        edtLlanta9.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtLlanta9.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        edtLlanta10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validarProfundidad(edtLlanta10);
            }
        });
        edtLlanta10.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtLlanta10.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        edtLlanta11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validarProfundidad(edtLlanta11);
            }
        });
        edtLlanta11.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtLlanta11.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        edtLlanta12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validarProfundidad(edtLlanta12);
            }
        });
        edtLlanta12.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtLlanta12.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        edtLlanta13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validarProfundidad(edtLlanta13);
            }
        });
        edtLlanta13.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtLlanta13.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        edtLlanta14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validarProfundidad(edtLlanta14);
            }
        });
        edtLlanta14.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtLlanta14.selectAll();
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        // Both branches forward the new checked state, so validarDesmontar runs on every toggle,
        // on or off. All fourteen switches follow this pattern, each with its own depth field.
        switchllanta1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    validarDesmontar(isChecked, edtLlanta1);
                }
                if (!isChecked) {
                    validarDesmontar(isChecked, edtLlanta1);
                }
            }

        });
        switchllanta2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    validarDesmontar(isChecked, edtLlanta2);
                }
                if (!isChecked) {
                    validarDesmontar(isChecked, edtLlanta2);
                }
            }

        });
        switchllanta3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    validarDesmontar(isChecked, edtLlanta3);
                }
                if (!isChecked) {
                    validarDesmontar(isChecked, edtLlanta3);
                }
            }

        });
        switchllanta4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    validarDesmontar(isChecked, edtLlanta4);
                }
                if (!isChecked) {
                    validarDesmontar(isChecked, edtLlanta4);
                }
            }

        });
        switchllanta5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    validarDesmontar(isChecked, edtLlanta5);
                }
                if (!isChecked) {
                    validarDesmontar(isChecked, edtLlanta5);
                }
            }

        });
        switchllanta6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    validarDesmontar(isChecked, edtLlanta6);
                }
                if (!isChecked) {
                    validarDesmontar(isChecked, edtLlanta6);
                }
            }

        });
        switchllanta7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    validarDesmontar(isChecked, edtLlanta7);
                }
                if (!isChecked) {
                    validarDesmontar(isChecked, edtLlanta7);
                }
            }

        });
        switchllanta8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    validarDesmontar(isChecked, edtLlanta8);
                }
                if (!isChecked) {
                    validarDesmontar(isChecked, edtLlanta8);
                }
            }

        });
        switchllanta9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    validarDesmontar(isChecked, edtLlanta9);
                }
                if (!isChecked) {
                    validarDesmontar(isChecked, edtLlanta9);
                }
            }

        });
        switchllanta10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    validarDesmontar(isChecked, edtLlanta10);
                }
                if (!isChecked) {
                    validarDesmontar(isChecked, edtLlanta10);
                }
            }

        });
        switchllanta11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    validarDesmontar(isChecked, edtLlanta11);
                }
                if (!isChecked) {
                    validarDesmontar(isChecked, edtLlanta11);
                }
            }

        });
        switchllanta12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    validarDesmontar(isChecked, edtLlanta12);
                }
                if (!isChecked) {
                    validarDesmontar(isChecked, edtLlanta12);
                }
            }

        });
        switchllanta13.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    validarDesmontar(isChecked, edtLlanta13);
                }
                if (!isChecked) {
                    validarDesmontar(isChecked, edtLlanta13);
                }
            }

        });
        switchllanta14.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    validarDesmontar(isChecked, edtLlanta14);
                }
                if (!isChecked) {
                    validarDesmontar(isChecked, edtLlanta14);
                }
            }

        });

        //validar medida llanta y flota
        spnMedida.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (spnMedida.getSelectedItemPosition() != 0) {
                    validaMedidaLlantaFlotaOriginal();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });


        // The watchers and switch listeners were attached after cargarSemaforo filled the form, so
        // they never saw the loaded values. Running the depth and scrap checks once here brings
        // the loaded rows to the same state that typing would give them.
        if (strAccion.equals("Update")) {
            validarProfundidad(edtLlanta1);
            validarProfundidad(edtLlanta2);
            validarProfundidad(edtLlanta3);
            validarProfundidad(edtLlanta4);
            validarProfundidad(edtLlanta5);
            validarProfundidad(edtLlanta6);
            validarProfundidad(edtLlanta7);
            validarProfundidad(edtLlanta8);
            validarProfundidad(edtLlanta9);
            validarProfundidad(edtLlanta10);
            validarProfundidad(edtLlanta11);
            validarProfundidad(edtLlanta12);
            validarProfundidad(edtLlanta13);
            validarProfundidad(edtLlanta14);

            // This runs after all fourteen depth checks, so each validarDesecho call sees depths
            // that validarProfundidad has already processed.
            validarDesecho(edtLlanta1, switchllanta1);
            validarDesecho(edtLlanta2, switchllanta2);
            validarDesecho(edtLlanta3, switchllanta3);
            validarDesecho(edtLlanta4, switchllanta4);
            validarDesecho(edtLlanta5, switchllanta5);
            validarDesecho(edtLlanta6, switchllanta6);
            validarDesecho(edtLlanta7, switchllanta7);
            validarDesecho(edtLlanta8, switchllanta8);
            validarDesecho(edtLlanta9, switchllanta9);
            validarDesecho(edtLlanta10, switchllanta10);
            validarDesecho(edtLlanta11, switchllanta11);
            validarDesecho(edtLlanta12, switchllanta12);
            validarDesecho(edtLlanta13, switchllanta13);
            validarDesecho(edtLlanta14, switchllanta14);
        }

        //Guardar
        btnGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header checks run in this order: date, unit number, unit type, size. Only
                // the first failure is reported, and nothing is saved until all four pass. A
                // spinner at position 0 counts as not chosen.
                if (edtFecha.getText().toString() == "" || edtFecha.getText().toString().isEmpty()) {
                    mostrarMensaje("Ingrese la fecha.", text);
                } else if (edtNoUnidad.getText().toString() == "" || edtNoUnidad.getText().toString().isEmpty()) {
                    mostrarMensaje("Ingresa el número de la unidad.", text);
                } else if (spnTipoUnidad.getSelectedItemPosition() == 0) {
                    mostrarMensaje("Selecciona el tipo de unidad.", text);
                } else if (spnMedida.getSelectedItemPosition() == 0) {
                    mostrarMensaje("Selecciona la medida.", text);
                } else {
                    // Empty depth fields are turned into "0" before the Integer.parseInt calls
                    // below, so a blank row is read as zero instead of throwing. The change stays
                    // visible in the form even if a later check stops the save.
                    if (edtLlanta1.getText().toString().equals("")) {
                        edtLlanta1.setText("0");
                    }
                    if (edtLlanta2.getText().toString().equals("")) {
                        edtLlanta2.setText("0");
                    }
                    if (edtLlanta3.getText().toString().equals("")) {
                        edtLlanta3.setText("0");
                    }
                    if (edtLlanta4.getText().toString().equals("")) {
                        edtLlanta4.setText("0");
                    }
                    if (edtLlanta5.getText().toString().equals("")) {
                        edtLlanta5.setText("0");
                    }
                    if (edtLlanta6.getText().toString().equals("")) {
                        edtLlanta6.setText("0");
                    }
                    if (edtLlanta7.getText().toString().equals("")) {
                        edtLlanta7.setText("0");
                    }
                    if (edtLlanta8.getText().toString().equals("")) {
                        edtLlanta8.setText("0");
                    }
                    if (edtLlanta9.getText().toString().equals("")) {
                        edtLlanta9.setText("0");
                    }
                    if (edtLlanta10.getText().toString().equals("")) {
                        edtLlanta10.setText("0");
                    }
                    if (edtLlanta11.getText().toString().equals("")) {
                        edtLlanta11.setText("0");
                    }
                    if (edtLlanta12.getText().toString().equals("")) {
                        edtLlanta12.setText("0");
                    }
                    if (edtLlanta13.getText().toString().equals("")) {
                        edtLlanta13.setText("0");
                    }
                    if (edtLlanta14.getText().toString().equals("")) {
                        edtLlanta14.setText("0");
                    }

                    // The vehicle-type table is applied again at save time, so rows that do not
                    // belong to the chosen type are disabled before the tyre-type checks and the
                    // write. This must match the table in spnTipoUnidad's listener.
                    if (spnTipoUnidad.getSelectedItemPosition() == 1) {
                        deshabilitarLlanta(edtLlanta11, spnLlanta11, switchllanta11);
                        deshabilitarLlanta(edtLlanta12, spnLlanta12, switchllanta12);
                        deshabilitarLlanta(edtLlanta13, spnLlanta13, switchllanta13);
                        deshabilitarLlanta(edtLlanta14, spnLlanta14, switchllanta14);
                    }
                    if (spnTipoUnidad.getSelectedItemPosition() == 2)
                    {
                        deshabilitarLlanta(edtLlanta1, spnLlanta1, switchllanta1);
                        deshabilitarLlanta(edtLlanta2, spnLlanta2, switchllanta2);
                        deshabilitarLlanta(edtLlanta11, spnLlanta11, switchllanta11);
                        deshabilitarLlanta(edtLlanta12, spnLlanta12, switchllanta12);
                        deshabilitarLlanta(edtLlanta13, spnLlanta13, switchllanta13);
                        deshabilitarLlanta(edtLlanta14, spnLlanta14, switchllanta14);
                    }
                    if (spnTipoUnidad.getSelectedItemPosition() == 3)
                    {
                        deshabilitarLlanta(edtLlanta1, spnLlanta1, switchllanta1);
                        deshabilitarLlanta(edtLlanta2, spnLlanta2, switchllanta2);
                    }
                    if (spnTipoUnidad.getSelectedItemPosition() == 4)
                    {
                        deshabilitarLlanta(edtLlanta7, spnLlanta7, switchllanta7);
                        deshabilitarLlanta(edtLlanta8, spnLlanta8, switchllanta8);
                        deshabilitarLlanta(edtLlanta9, spnLlanta9, switchllanta9);
                        deshabilitarLlanta(edtLlanta10, spnLlanta10, switchllanta10);
                        deshabilitarLlanta(edtLlanta11, spnLlanta11, switchllanta11);
                        deshabilitarLlanta(edtLlanta12, spnLlanta12, switchllanta12);
                        deshabilitarLlanta(edtLlanta13, spnLlanta13, switchllanta13);
                        deshabilitarLlanta(edtLlanta14, spnLlanta14, switchllanta14);
                    }
                    if (spnTipoUnidad.getSelectedItemPosition() == 5)
                    {
                        deshabilitarLlanta(edtLlanta8, spnLlanta8, switchllanta8);
                        deshabilitarLlanta(edtLlanta9, spnLlanta9, switchllanta9);
                        deshabilitarLlanta(edtLlanta11, spnLlanta11, switchllanta11);
                        deshabilitarLlanta(edtLlanta12, spnLlanta12, switchllanta12);
                        deshabilitarLlanta(edtLlanta13, spnLlanta13, switchllanta13);
                        deshabilitarLlanta(edtLlanta14, spnLlanta14, switchllanta14);
                    }
                    if (spnTipoUnidad.getSelectedItemPosition() == 6) {
                        deshabilitarLlanta(edtLlanta11, spnLlanta11, switchllanta11);
                        deshabilitarLlanta(edtLlanta12, spnLlanta12, switchllanta12);
                        deshabilitarLlanta(edtLlanta13, spnLlanta13, switchllanta13);
                        deshabilitarLlanta(edtLlanta14, spnLlanta14, switchllanta14);
                    }
                    if (spnTipoUnidad.getSelectedItemPosition() == 7) {
                        deshabilitarLlanta(edtLlanta7, spnLlanta7, switchllanta7);
                        deshabilitarLlanta(edtLlanta8, spnLlanta8, switchllanta8);
                        deshabilitarLlanta(edtLlanta9, spnLlanta9, switchllanta9);
                        deshabilitarLlanta(edtLlanta10, spnLlanta10, switchllanta10);
                        deshabilitarLlanta(edtLlanta11, spnLlanta11, switchllanta11);
                        deshabilitarLlanta(edtLlanta12, spnLlanta12, switchllanta12);
                        deshabilitarLlanta(edtLlanta13, spnLlanta13, switchllanta13);
                        deshabilitarLlanta(edtLlanta14, spnLlanta14, switchllanta14);
                    }
                    if (spnTipoUnidad.getSelectedItemPosition() == 8) {
                        deshabilitarLlanta(edtLlanta11, spnLlanta11, switchllanta11);
                        deshabilitarLlanta(edtLlanta12, spnLlanta12, switchllanta12);
                        deshabilitarLlanta(edtLlanta13, spnLlanta13, switchllanta13);
                        deshabilitarLlanta(edtLlanta14, spnLlanta14, switchllanta14);
                    }
                    spnTipoUnidad.getSelectedItemPosition();
                    if (spnTipoUnidad.getSelectedItemPosition() == 10) {
                        deshabilitarLlanta(edtLlanta1, spnLlanta1, switchllanta1);
                        deshabilitarLlanta(edtLlanta2, spnLlanta2, switchllanta2);
                        deshabilitarLlanta(edtLlanta11, spnLlanta11, switchllanta11);
                        deshabilitarLlanta(edtLlanta12, spnLlanta12, switchllanta12);
                        deshabilitarLlanta(edtLlanta13, spnLlanta13, switchllanta13);
                        deshabilitarLlanta(edtLlanta14, spnLlanta14, switchllanta14);
                    }
                    if (spnTipoUnidad.getSelectedItemPosition() == 11) {
                        deshabilitarLlanta(edtLlanta1, spnLlanta1, switchllanta1);
                        deshabilitarLlanta(edtLlanta2, spnLlanta2, switchllanta2);
                        deshabilitarLlanta(edtLlanta7, spnLlanta7, switchllanta7);
                        deshabilitarLlanta(edtLlanta8, spnLlanta8, switchllanta8);
                        deshabilitarLlanta(edtLlanta9, spnLlanta9, switchllanta9);
                        deshabilitarLlanta(edtLlanta10, spnLlanta10, switchllanta10);
                        deshabilitarLlanta(edtLlanta11, spnLlanta11, switchllanta11);
                        deshabilitarLlanta(edtLlanta12, spnLlanta12, switchllanta12);
                        deshabilitarLlanta(edtLlanta13, spnLlanta13, switchllanta13);
                        deshabilitarLlanta(edtLlanta14, spnLlanta14, switchllanta14);
                    }
                    //region Validar spnllantas y ediillantas
                    if (Integer.parseInt(edtLlanta1.getText().toString()) > 0 && spnLlanta1.getSelectedItemPosition() == 0) {
                        Toast.makeText(getApplicationContext(), "Seleccione el tipo de llanda 1.", Toast.LENGTH_LONG).show();
                    } else if (Integer.parseInt(edtLlanta2.getText().toString()) > 0 && spnLlanta2.getSelectedItemPosition() == 0) {
                        Toast.makeText(getApplicationContext(), "Seleccione el tipo de llanda 2.", Toast.LENGTH_LONG).show();

                    } else if (Integer.parseInt(edtLlanta3.getText().toString()) > 0 && spnLlanta3.getSelectedItemPosition() == 0) {
                        Toast.makeText(getApplicationContext(), "Seleccione el tipo de llanda 3.", Toast.LENGTH_LONG).show();

                    } else if (Integer.parseInt(edtLlanta4.getText().toString()) > 0 && spnLlanta4.getSelectedItemPosition() == 0) {
                        Toast.makeText(getApplicationContext(), "Seleccione el tipo de llanda 4.", Toast.LENGTH_LONG).show();

                    } else if (Integer.parseInt(edtLlanta5.getText().toString()) > 0 && spnLlanta5.getSelectedItemPosition() == 0) {
                        Toast.makeText(getApplicationContext(), "Seleccione el tipo de llanda 5.", Toast.LENGTH_LONG).show();

                    } else if (Integer.parseInt(edtLlanta6.getText().toString()) > 0 && spnLlanta6.getSelectedItemPosition() == 0) {
                        Toast.makeText(getApplicationContext(), "Seleccione el tipo de llanda 6.", Toast.LENGTH_LONG).show();

                    } else if (Integer.parseInt(edtLlanta7.getText().toString()) > 0 && spnLlanta7.getSelectedItemPosition() == 0) {
                        Toast.makeText(getApplicationContext(), "Seleccione el tipo de llanda 7.", Toast.LENGTH_LONG).show();

                    } else if (Integer.parseInt(edtLlanta8.getText().toString()) > 0 && spnLlanta8.getSelectedItemPosition() == 0) {
                        Toast.makeText(getApplicationContext(), "Seleccione el tipo de llanda 8.", Toast.LENGTH_LONG).show();

                    } else if (Integer.parseInt(edtLlanta9.getText().toString()) > 0 && spnLlanta9.getSelectedItemPosition() == 0) {
                        Toast.makeText(getApplicationContext(), "Seleccione el tipo de llanda 9.", Toast.LENGTH_LONG).show();

                    } else if (Integer.parseInt(edtLlanta10.getText().toString()) > 0 && spnLlanta10.getSelectedItemPosition() == 0) {
                        Toast.makeText(getApplicationContext(), "Seleccione el tipo de llanda 10.", Toast.LENGTH_LONG).show();

                    } else if (Integer.parseInt(edtLlanta11.getText().toString()) > 0 && spnLlanta11.getSelectedItemPosition() == 0) {
                        Toast.makeText(getApplicationContext(), "Seleccione el tipo de llanda 11.", Toast.LENGTH_LONG).show();

                    } else if (Integer.parseInt(edtLlanta12.getText().toString()) > 0 && spnLlanta12.getSelectedItemPosition() == 0) {
                        Toast.makeText(getApplicationContext(), "Seleccione el tipo de llanda 12.", Toast.LENGTH_LONG).show();

                    } else if (Integer.parseInt(edtLlanta13.getText().toString()) > 0 && spnLlanta13.getSelectedItemPosition() == 0) {
                        Toast.makeText(getApplicationContext(), "Seleccione el tipo de llanda 13.", Toast.LENGTH_LONG).show();

                    } else if (Integer.parseInt(edtLlanta14.getText().toString()) > 0 && spnLlanta14.getSelectedItemPosition() == 0) {
                        Toast.makeText(getApplicationContext(), "Seleccione el tipo de llanda 14.", Toast.LENGTH_LONG).show();

                    }
                    //endregion
                    else {
                        // The write happens only when every earlier check has passed. strAccion
                        // picks between updating the loaded record and inserting a new one.
                        if (strAccion.equals("Update")) {
                            modificarSemaforo();
                        } else {
                            insertarSemaforo();
                        }
                    }
                }
            }
        });
        //Cancelar
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel returns to cls_semaforofecha and closes this screen. Unsaved input is
                // dropped, and Back from the next screen does not return here.
                Intent intent = new Intent(getApplicationContext(), cls_semaforofecha.class);
                startActivity(intent);
                cls_semaforo_agregar_vechiculo.this.finish();
            }
        });


    }
}
