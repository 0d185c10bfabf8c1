/*
 * Shows a list of vehicle-fleet rows from an ArrayList of _eParqueVehicular. For each row, getView
 * shows the stored numbers formatted for the current locale and wires the row's edit and delete
 * buttons. The edit button opens a dialog filled from the row. In that dialog a new Cantidad is
 * multiplied by the row's stored Direccion, Traccion and EjeLibre values for display, and Guardar
 * sends an update of only Cantidad and KmxMes through a new _daoParqueVehicular. The delete button
 * asks for confirmation and then calls limpiardatos on the adapter's dao. After either write
 * succeeds, lista is reloaded from dao.verTodos, the rows are redrawn, and the totals footer in
 * the list held by cls_flotaregistrar's instance is rebuilt from the first row of
 * _daoParqueVehicularTotales.verTodos.
 */
package com.example.appic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Adapter whose rows live in lista. After every successful update or delete, lista is replaced by
 * a new list rather than edited in place, so an outside reference to the list passed to the
 * constructor no longer matches what the adapter shows.
 */
public class _AdaptadorParqueVehicular extends BaseAdapter {

    /**
     * Scratch reference to the row touched last. getItem, getItemId, getView and both click
     * handlers overwrite it, so it is not a stable selection, and each handler reads its row again
     * from lista by position.
     */
    _eParqueVehicular selectedItem;
    ArrayList<_eParqueVehicular> lista;
    /**
     * activity is used for the layout inflater and to build both dialogs. mycontext is used for
     * system services, string resources, toasts and the DAOs created inside the handlers.
     */
    Activity activity;
    Context mycontext;
    /**
     * Source of the reload through verTodos after each write, and the target of limpiardatos on
     * delete. The edit path writes through a separate _daoParqueVehicular built on mycontext
     * instead.
     */
    _daoParqueVehicular dao;

    Cursor cursor;
    DBM manager;

    /**
     * Row id of the last row whose edit or delete button was clicked. It starts at 0, is set only
     * by those two handlers, and the delete confirmation reads it back through getId.
     */
    int id = 0;
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    public _AdaptadorParqueVehicular(ArrayList<_eParqueVehicular> lista, Activity activity, _daoParqueVehicular dao, Context mycontext) {
        this.lista = lista;
        this.activity = activity;
        this.dao = dao;
        this.mycontext = mycontext;
    }

    /**
     * Returns 0 instead of throwing when lista.size() fails, for example when the constructor was
     * given a null list, so the list view then shows no rows.
     */
    @Override
    public int getCount() {
        int i=0;
        try {
            i=lista.size();
        }catch (Exception e){
        }

        return i;
    }

    /**
     * Only records the row in selectedItem. The value returned is null, so any caller of getItem
     * gets null rather than the entity.
     */
    @Override
    public Object getItem(int i) {
        selectedItem = lista.get(i);
        return null;
    }

    /**
     * Returns the entity's own id, not the position, so the ids the list view hands to item
     * callbacks are row ids from the data. It also overwrites selectedItem as a side effect.
     */
    @Override
    public long getItemId(int i) {
        selectedItem=lista.get(i);
        return selectedItem.getId();
    }

    /**
     * Runs for each row the list draws. A recycled view still carries its old tags and listeners,
     * and both are set again below on every call, so a click reaches the position the view shows
     * now.
     */
    @Override
    public View getView(final int posicion, View view, ViewGroup viewGroup) {
        View v = view;
        // Inflation happens only when there is no recycled view to reuse. Because the parent
        // passed is null, the layout parameters of the row layout's root are not resolved against
        // the list.
        if(v == null) {
            LayoutInflater inf = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inf.inflate(R.layout.ly_parquevehicular_item, null);
        }
        // One-element arrays let the anonymous listeners write to these locals, since Java lets
        // inner classes capture only final or effectively final locals. In getView they are
        // written once per field and read back straight away.
        final float numVehiculoCantidad[]={0};
        final String strNumVehiculoCantidad[]={""};

        final float numVehiculoDireccion[]={0};
        final String strNumVehiculoDireccion[]={""};

        final float numVehiculoTraccion[]={0};
        final String strNumVehiculoTraccion[]={""};

        final float numVehiculoEjeLibre[]={0};
        final String strNumVehiculoEjeLibre[]={""};

        final float numVehiculoKmMes[]={0};
        final String strNumVehiculoKmMes[]={""};

        ///TRAEMOS EL IDIOMA QUE SE TIENE PARA HACER EL SET DEL FORMATO DE MONEDA
        Locale localeCurrency = null;
        // The formatter's locale follows Global.IDIOMA: "en" gives Locale("en") and "es" gives
        // Spanish for Mexico. For any other value, localeCurrency stays null when it reaches
        // NumberFormat.getInstance.
        if (Global.IDIOMA.equals("en")) {
            localeCurrency = new Locale(Global.IDIOMA);
        } else if (Global.IDIOMA.equals("es")) {
            localeCurrency = new Locale("es", "MX");
        }

        // Both locales group thousands with a comma and use a point for decimals, so 1500 shows as
        // "1,500" and 2.5 as "2.5". That comma is why the dialog code strips "," before it parses
        // any field.
        final DecimalFormat formatter = (DecimalFormat)    NumberFormat.getInstance(localeCurrency);
        formatter.getDecimalFormatSymbols();

        // Each numeric getter below goes through string concatenation and Float.parseFloat before
        // formatting. A stored 3 becomes 3.0f and prints as "3", because the default number format
        // adds no trailing decimals.
        selectedItem = lista.get(posicion);
        TextView Tipo = (TextView)v.findViewById(R.id.txtVehiculoTipo);
        TextView Cantidad = (TextView)v.findViewById(R.id.txtVehiculoCantidad);
        TextView Direccion = (TextView)v.findViewById(R.id.txtVehiculoDireccion);
        TextView Traccion = (TextView)v.findViewById(R.id.txtVehiculoTraccion);
        TextView EjeLibre = (TextView)v.findViewById(R.id.txtVehiculoEjeLibre);
        TextView KmxMes = (TextView)v.findViewById(R.id.txtVehiculoKmxMes);

        final ImageButton editar = (ImageButton)v.findViewById(R.id.btnVehiculoEditar);
        final ImageButton eliminar = (ImageButton)v.findViewById(R.id.btnVehiculoEliminar);

        // The type name is shown exactly as stored, with no formatting.
        Tipo.setText(selectedItem.getParqueVehicular());

        // Cantidad, Direccion, Traccion, EjeLibre and KmxMes all follow the same parse-then-format
        // path. A zero value prints as "0" here, unlike in the dialog, where a zero leaves the
        // field blank.
        numVehiculoCantidad[0]=Float.parseFloat("" + selectedItem.getCantidad());
        strNumVehiculoCantidad[0]=formatter.format(numVehiculoCantidad[0]);
        Cantidad.setText(strNumVehiculoCantidad[0]);

        numVehiculoDireccion[0]=Float.parseFloat("" + selectedItem.getDireccion());
        strNumVehiculoDireccion[0]=formatter.format(numVehiculoDireccion[0]);
        Direccion.setText(strNumVehiculoDireccion[0]);

        numVehiculoTraccion[0]=Float.parseFloat("" + selectedItem.getTraccion());
        strNumVehiculoTraccion[0]=formatter.format(numVehiculoTraccion[0]);
        Traccion.setText(strNumVehiculoTraccion[0]);

        numVehiculoEjeLibre[0]=Float.parseFloat("" + selectedItem.getEjeLibre());
        strNumVehiculoEjeLibre[0]=formatter.format(numVehiculoEjeLibre[0]);
        EjeLibre.setText(strNumVehiculoEjeLibre[0]);

        numVehiculoKmMes[0]=Float.parseFloat("" + selectedItem.getKmxMes());
        strNumVehiculoKmMes[0]=formatter.format(numVehiculoKmMes[0]);
        KmxMes.setText(strNumVehiculoKmMes[0]);

        /*
        Edit button and capture the TAG
        Delete button and capture the TAG
         */
        final ImageButton editarCapture = editar;
        // The position goes into each button's tag so the handler can tell which row the button
        // belongs to. Both handlers parse it back with Integer.parseInt(getTag().toString()).
        editarCapture.setTag(posicion);
        eliminar.setTag(posicion);

        editarCapture.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row index comes from the tag rather than from the captured posicion.
                        // Both hold the same value for this view, because the tag and the listener
                        // are set together in every getView call.
                        final int pos = Integer.parseInt(view.getTag().toString());
                        ///ABRIMOS EL DIALOG
                        final Dialog dialogoVehiuclar=new Dialog(activity);
                        // Only the dialog's own Guardar and Cancelar buttons can close it. Touches
                        // outside it and the back key are ignored.
                        dialogoVehiuclar.setCanceledOnTouchOutside(false);
                        dialogoVehiuclar.setCancelable(false);
                        dialogoVehiuclar.setContentView(R.layout.ly_parquevehicular_dialog);


                        ///AQUI PODEMOS MOVERLO Y DARLE AL DIALOG SU MARGEN ESPECIFICO
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        // The window size starts from the dialog's current attributes. The width
                        // is the screen width held in Global minus its margin, and the height is
                        // the screen height minus 280 and its margin. x and y then shift the
                        // dialog by one from its gravity position.
                        lp.copyFrom(dialogoVehiuclar.getWindow().getAttributes());
                        lp.width = (Global.DISPLAY_WIDTH-Global.MARGEN_DISPLAY_WIDTH);
                        lp.height = (Global.DISPLAY_HEIGHT-280)-Global.MARGEN_DISPLAY_HEIGHT;
                        lp.x=1;
                        lp.y=1;

                        dialogoVehiuclar.getWindow().setAttributes(lp);

                        dialogoVehiuclar.show();

                        ///VARIABLES Y CONSTANTES PARA LA FUNCIONALIDAD DEL DIALOG
                        final int[] intParqueVehicular= {0};
                        // The spinner is filled below from Utils.cargarParqueVehicular in the
                        // current language. It only shows the row's type, since it is disabled
                        // once the row is loaded.
                        Spinner spnParqueVehicular =(Spinner)dialogoVehiuclar.findViewById(R.id.spnTipo);

                        Button btnGuardarVehiculo = (Button)dialogoVehiuclar.findViewById(R.id.btnGuardarVehiculo);
                        Button btnCancelarVehiculo = (Button)dialogoVehiuclar.findViewById(R.id.btnCancelarVehiculo);

                        // Holders for the row's stored values. intDireccion, intTraccion and
                        // intEjeLibre are filled from the row further down, and the Cantidad
                        // watcher reads them as its multiplication factors.
                        final int intDireccion[]={0};
                        final int intTraccion[]={0};
                        final int intEjeLibre[]={0};
                        final int intCantidad[]={0};
                        final int intKmxMes[]={0};

                        // Number and formatted-text pairs, one per field. The focus listeners, the
                        // watcher and Guardar each write them before putting the text into the
                        // matching EditText.
                        final float numCantidad[]={0};
                        final String strNumCantidad[]={""};

                        final float numDireccion[]={0};
                        final String strNumDireccion[]={""};

                        final float numTraccion[]={0};
                        final String strNumTraccion[]={""};

                        final float numEjeLibre[]={0};
                        final String strNumEjeLibre[]={""};

                        final float numKmMes[]={0};
                        final String strNumKmMes[]={""};

                        // Filled only when Guardar builds the update entity and the DAO that
                        // writes it.
                        final _eParqueVehicular vEntidad[]={null};
                        _daoParqueVehicular      vDAO[]={null};

                        ///CLASE DE AYUDA A LA MANIPULACION DE BASES DE DATOS
                        new DBM(mycontext);

                        ///TRAEMOS EL IDIOMA QUE SE TIENE PARA HACER EL SET DEL FORMATO DE MONEDA
                        Locale localeCurrency = null;
                        // Builds a second formatter with the same locale rule as getView; inside
                        // this handler it shadows the outer one.
                        if (Global.IDIOMA.equals("en")) {
                            localeCurrency = new Locale(Global.IDIOMA);
                        } else if (Global.IDIOMA.equals("es")) {
                            localeCurrency = new Locale("es", "MX");
                        }

                        final DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency);
                        formatter.getDecimalFormatSymbols();

                        intDireccion[0]=0;
                        intTraccion[0]=0;
                        intEjeLibre[0]=0;
                        intCantidad[0]=0;
                        intKmxMes[0]=0;

                        // The spinner's list comes from a cursor-based adapter built by
                        // Utils.cargarParqueVehicular for Global.IDIOMA.
                        SimpleCursorAdapter adapterParqueVehicular= Utils.cargarParqueVehicular(mycontext, Global.IDIOMA);
                        spnParqueVehicular.setAdapter(adapterParqueVehicular);
                        spnParqueVehicular.setFocusableInTouchMode(true);
                        // Hides the soft keyboard whenever the spinner is touched. Returning false
                        // lets the spinner go on handling the same touch.
                        spnParqueVehicular.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                ///OCULTAMOS EL TECLADO
                                InputMethodManager imm = (InputMethodManager)mycontext.getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(editarCapture.getWindowToken(), 0);

                                return false;
                            }
                        });

                        // The five input fields of the dialog. Only edtCantidad and edtKmMes are
                        // meant for typing; the other three are filled by code.
                        final EditText edtCantidad=(EditText)dialogoVehiuclar.findViewById(R.id.edtCantidad);
                        final EditText edtDireccion=(EditText)dialogoVehiuclar.findViewById(R.id.edtDireccion);
                        final EditText edtTraccion=(EditText)dialogoVehiuclar.findViewById(R.id.edtTraccion);
                        final EditText edtEjeLibre=(EditText)dialogoVehiuclar.findViewById(R.id.edtEjeLibre);
                        final EditText edtKmMes=(EditText)dialogoVehiuclar.findViewById(R.id.edtKmMes);

                        intParqueVehicular[0]=0;

                        // The three derived fields cannot take focus by touch, so only code writes
                        // them: first from the row, then from the Cantidad watcher.
                        edtDireccion.setFocusableInTouchMode(false);
                        edtTraccion.setFocusableInTouchMode(false);
                        edtEjeLibre.setFocusableInTouchMode(false);

                        ///Cleaning controls
                        edtCantidad.setText("");
                        edtDireccion.setText("");
                        edtTraccion.setText("");
                        edtEjeLibre.setText("");
                        edtKmMes.setText("");

                        ///CARGAMOS LOS DATOS DE EL CONTROL SELECCIONADO
                        ///Get Data From List Adapter
                        selectedItem = lista.get(pos);
                        setId(selectedItem.getId());
                        // Selects the spinner entry that Utils.RegresaId returns for the row id
                        // passed as a string. The spinner is disabled below, so the type cannot be
                        // changed in this dialog.
                        spnParqueVehicular.setSelection(Utils.RegresaId(spnParqueVehicular, String.valueOf(selectedItem.getId()), 1));

                        // A field is filled only when the stored value, as a string, is neither
                        // "0" nor empty; the single & evaluates both tests. A Cantidad of 1500
                        // appears as "1,500".
                        if(!String.valueOf(selectedItem.getCantidad()).equals("0") & !String.valueOf(selectedItem.getCantidad()).equals("")){
                            numCantidad[0]=Float.parseFloat("" + selectedItem.getCantidad());
                            strNumCantidad[0]=formatter.format(numCantidad[0]);
                            edtCantidad.setText(strNumCantidad[0]);
                        }

                        if(!String.valueOf(selectedItem.getDireccion()).equals("0") & !String.valueOf(selectedItem.getDireccion()).equals("")){
                            numDireccion[0]=Float.parseFloat("" + selectedItem.getDireccion());
                            strNumDireccion[0]=formatter.format(numDireccion[0]);
                            edtDireccion.setText(strNumDireccion[0]);
                        }

                        if(!String.valueOf(selectedItem.getTraccion()).equals("0") & !String.valueOf(selectedItem.getTraccion()).equals("")){
                            numTraccion[0]=Float.parseFloat("" + selectedItem.getTraccion());
                            strNumTraccion[0]=formatter.format(numTraccion[0]);
                            edtTraccion.setText(strNumTraccion[0]);
                        }

                        if(!String.valueOf(selectedItem.getEjeLibre()).equals("0") & !String.valueOf(selectedItem.getEjeLibre()).equals("")){
                            numEjeLibre[0]=Float.parseFloat("" + selectedItem.getEjeLibre());
                            strNumEjeLibre[0]=formatter.format(numEjeLibre[0]);
                            edtEjeLibre.setText(strNumEjeLibre[0]);
                        }

                        if(!String.valueOf(selectedItem.getKmxMes()).equals("0") & !String.valueOf(selectedItem.getKmxMes()).equals("")){
                            numKmMes[0]=Float.parseFloat("" + selectedItem.getKmxMes());
                            strNumKmMes[0]=formatter.format(numKmMes[0]);
                            edtKmMes.setText(strNumKmMes[0]);
                        }


                        // A factor is taken only when its field was filled above. A stored 0
                        // therefore leaves the factor at 0, and the watcher's product for that
                        // field stays 0, so the field is not written.
                        if(!edtDireccion.getText().toString().trim().equals("")){
                            intDireccion[0]= Integer.parseInt("" + selectedItem.getDireccion());
                        }

                        if(!edtTraccion.getText().toString().trim().equals("")){
                            intTraccion[0]= Integer.parseInt("" + selectedItem.getTraccion());
                        }

                        if(!edtEjeLibre.getText().toString().trim().equals("")){
                            intEjeLibre[0]= Integer.parseInt("" + selectedItem.getEjeLibre());
                        }

                        // This id also gates Guardar: it is the value checked before any update is
                        // built.
                        intParqueVehicular[0] = selectedItem.getId();
                        spnParqueVehicular.setEnabled(false);

                        ///LIMPIAMOS EL FORMATO DE NUMERO
                        edtCantidad.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                // When the field gains focus, its whole text is selected, so
                                // typing replaces the formatted number instead of adding to it.
                                if (hasFocus) {
                                    edtCantidad.setSelectAllOnFocus(true);
                                    edtCantidad.selectAll();
                                }
                                if (!hasFocus) {
                                    try {
                                        // Float.parseFloat accepts no grouping commas, so text
                                        // that is already formatted, such as "1,500", throws here
                                        // and is left as it is. Only plain digits like "1500" get
                                        // reformatted. Any text change here also runs the watcher
                                        // added below, which leaves focus on the field it moved to.
                                        numCantidad[0] = Float.parseFloat(edtCantidad.getText().toString().trim());
                                        strNumCantidad[0] = formatter.format(numCantidad[0]);
                                        edtCantidad.setText(strNumCantidad[0]);
                                    } catch (Throwable t) {
                                        String Error = t.toString();
                                    }
                                    ///AQUI OCULTAMOS EL TECLADO DE NUEVO
                                    hideKeyboard(v);
                                }
                            }
                        });

                        // Same select-all and reformat-on-exit behaviour as edtCantidad: "12000"
                        // becomes "12,000" when focus leaves, while text that already contains a
                        // comma fails Float.parseFloat and stays as typed. No text watcher is
                        // attached to this field.
                        edtKmMes.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    edtKmMes.setSelectAllOnFocus(true);
                                    edtKmMes.selectAll();
                                }
                                if (!hasFocus) {
                                    try {
                                        numKmMes[0] = Float.parseFloat(edtKmMes.getText().toString().trim());
                                        strNumKmMes[0] = formatter.format(numKmMes[0]);
                                        edtKmMes.setText(strNumKmMes[0]);
                                    } catch (Throwable t) {
                                        String Error = t.toString();
                                    }
                                    ///AQUI OCULTAMOS EL TECLADO DE NUEVO
                                    hideKeyboard(v);
                                }
                            }
                        });

                        ///OBTENEMOS LA CANTIDAD VALIDA, COMBINADA CON LAS OTRAS VARIABLES PARA PRODUCIR LOS DATOS NECESARIOS EN EL FORM.
                        final TextWatcher textWatcher=      new TextWatcher() {
                            private boolean EnterD;

                            @Override
                            public void afterTextChanged(Editable s) {
                                // This runs after every change to edtCantidad, including the
                                // setText calls made by the focus listener and by loading the row,
                                // and keeps focus on edtCantidad only while it still has it.
                                if (edtCantidad.hasFocus()) {
                                    edtCantidad.requestFocus();
                                }
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before,
                                                      int count) {
                                // Empty text, for example after the user clears the field, changes
                                // nothing, so the derived fields keep their last values.
                                if (!s.toString().equals("")) {

                                    int intResDireccion = 0;
                                    int intResTraccion = 0;
                                    int intResEjeLibre = 0;
                                    // The count is read from the field with grouping commas
                                    // removed. When focus loss reformats "1500" to "1,500", the
                                    // watcher fires again, reads the same 1500 and writes the same
                                    // products.
                                    int intCantidad = Integer.parseInt(edtCantidad.getText().toString().trim().replace(",", ""));

                                    // Each derived field is the new Cantidad times the value
                                    // loaded from the row above, not a per-unit rate. With
                                    // Cantidad 3 and a stored Direccion of 2, edtDireccion shows
                                    // "6". If either factor is 0 the product stays 0 and the field
                                    // keeps its previous text.
                                    if (intCantidad > 0 & intDireccion[0] > 0) {
                                        // The factors always come from the row as loaded, never
                                        // from the numbers now in the derived fields, so edits do
                                        // not compound. With a Direccion of 2, typing 3 and then 5
                                        // shows 6 and then 10, not 30.
                                        intResDireccion = intCantidad * intDireccion[0];
                                    }

                                    if (intCantidad > 0 & intTraccion[0] > 0) {
                                        intResTraccion = intCantidad * intTraccion[0];
                                    }

                                    if (intCantidad > 0 & intEjeLibre[0] > 0) {
                                        intResEjeLibre = intCantidad * intEjeLibre[0];
                                    }

                                    // Products are written with the same formatter, so 1500 times
                                    // 2 shows "3,000". These fields are display only, because
                                    // Guardar sends just Cantidad and KmxMes.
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
                            }
                        };
                        // The watcher is attached only after the row values were written above, so
                        // those setText calls did not run it. From here on, every change to
                        // edtCantidad does.
                        edtCantidad.addTextChangedListener(textWatcher);

                        btnGuardarVehiculo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // intParqueVehicular is set from the row above, so this check
                                // only fails for a row whose id is 0.
                                if (intParqueVehicular[0] > 0) {
                                    ///LIMPIAMOS EL FORMATO DE NUMERO
                                    String strKmMesTexto = edtKmMes.getText().toString().trim().replace(",", "");
                                    // An empty KmxMes counts as 0. The number is reformatted and
                                    // written back into the field, and the next lines parse that
                                    // text again, so "12000" is saved as 12000 and shown as
                                    // "12,000".
                                    numKmMes[0]=Float.parseFloat(strKmMesTexto.equals("") ? "0" : strKmMesTexto);
                                    strNumKmMes[0]=formatter.format(numKmMes[0]);
                                    edtKmMes.setText(strNumKmMes[0]);

                                    ///VALIDAMOS DATOS
                                    String strCantidadTexto = edtCantidad.getText().toString().trim().replace(",", "");
                                    // An empty Cantidad counts as 0, and grouping commas are
                                    // removed before parsing.
                                    Integer intCantidad = strCantidadTexto.equals("") ? 0 : Integer.parseInt(strCantidadTexto);
                                    // Parses the text written into edtKmMes just above, with
                                    // commas removed; an empty field has already become "0" there.
                                    Integer intKmMes = Integer.parseInt(edtKmMes.getText().toString().replace(",", ""));

                                    // Saves when Cantidad or KmxMes is positive. With both at 0
                                    // the click does nothing and the dialog stays open.
                                    if (intCantidad > 0 | intKmMes > 0) {
                                        // The update entity carries only the row id, Cantidad,
                                        // KmxMes and the operation code "U". The derived
                                        // Direccion, Traccion and EjeLibre values shown in the
                                        // dialog are not set on it.
                                        vEntidad[0] = new _eParqueVehicular();
                                        vEntidad[0].setIdParqueVehicular(intParqueVehicular[0]);

                                        vEntidad[0].setCantidad(intCantidad);
                                        vEntidad[0].setKmxMes(intKmMes);

                                        /////////Tipo de operacion U=UPDATE
                                        vEntidad[0].setTipoOperacion("U");

                                        // A new DAO on mycontext performs the write. When editar
                                        // returns false, no message is shown, nothing is reloaded
                                        // and the dialog stays open.
                                        vDAO[0] = new _daoParqueVehicular(mycontext);

                                        Boolean bolResult = vDAO[0].editar(vEntidad[0]);
                                        if (bolResult) {
                                            // On success the order is: show the toast, replace
                                            // lista from the adapter's dao, redraw every row with
                                            // notifyDataSetChanged, close the dialog, then rebuild
                                            // the footer.
                                            Toast.makeText(mycontext, mycontext.getResources().getString(R.string.str_registrado), Toast.LENGTH_LONG).show();

                                            // Recargamos el parque vehicular despues de actualizar el elemento
                                            lista = dao.verTodos();
                                            //notifico el adaptador para que recargue la lista.
                                            notifyDataSetChanged();

                                            // Cerramos el dialogo
                                            dialogoVehiuclar.dismiss();

                                            ///Borramos la vista folter para poder recargar los totales
                                            cls_flotaregistrar.getmInstanceActivity().lstParuqVehicular.removeFooterView(cls_flotaregistrar.getmInstanceActivity().footerViewParqueVehicular);

                                            // The footer is detached, the totals are read again
                                            // through a new _daoParqueVehicularTotales, and the
                                            // same footer view is attached again before its text
                                            // fields are rewritten.
                                            cls_flotaregistrar.getmInstanceActivity().daoParqueVehicularTotales = new _daoParqueVehicularTotales(mycontext);
                                            cls_flotaregistrar.getmInstanceActivity().listaParqueVehicularTotales = cls_flotaregistrar.getmInstanceActivity().daoParqueVehicularTotales.verTodos();
                                            cls_flotaregistrar.getmInstanceActivity().lstParuqVehicular.addFooterView(cls_flotaregistrar.getmInstanceActivity().footerViewParqueVehicular);

                                            // Only the first totals row is used, so verTodos must
                                            // return at least one row here or get(0) throws.
                                            cls_flotaregistrar.getmInstanceActivity().eTotales = cls_flotaregistrar.getmInstanceActivity().listaParqueVehicularTotales.get(0);

                                            // Each total starts at "0" and is replaced by its
                                            // formatted value only when the stored total is
                                            // neither empty nor "0". A Cantidad total of 4500
                                            // shows as "4,500".
                                            TextView cantidadTotal = (TextView) cls_flotaregistrar.getmInstanceActivity().footerViewParqueVehicular.findViewById(R.id.txtTotalVehiculoCantidad);
                                            cantidadTotal.setText("0");
                                            if (!String.valueOf(cls_flotaregistrar.getmInstanceActivity().eTotales.getCantidad()).equals("") & !String.valueOf(cls_flotaregistrar.getmInstanceActivity().eTotales.getCantidad()).equals("0")) {
                                                float numCantidad = Float.parseFloat(""+cls_flotaregistrar.getmInstanceActivity().eTotales.getCantidad());
                                                String strNumCantidad =formatter.format(numCantidad);

                                                cantidadTotal.setText(strNumCantidad);
                                            }

                                            // The Direccion total follows the same rule, formatted
                                            // with the dialog's formatter.
                                            TextView direccionTotal = (TextView) cls_flotaregistrar.getmInstanceActivity().footerViewParqueVehicular.findViewById(R.id.txtTotalVehiculoDireccion);
                                            direccionTotal.setText("0");
                                            if (!String.valueOf(cls_flotaregistrar.getmInstanceActivity().eTotales.getDireccion()).equals("") & !String.valueOf(cls_flotaregistrar.getmInstanceActivity().eTotales.getDireccion()).equals("0")) {
                                                float numDireccion = Float.parseFloat(""+cls_flotaregistrar.getmInstanceActivity().eTotales.getDireccion());
                                                String strNumDireccion =formatter.format(numDireccion);
                                                direccionTotal.setText(strNumDireccion);
                                            }

                                            // The Traccion total follows the same rule.
                                            TextView traccionTotal = (TextView) cls_flotaregistrar.getmInstanceActivity().footerViewParqueVehicular.findViewById(R.id.txtTotalVehiculoTraccion);
                                            traccionTotal.setText("0");
                                            if (!String.valueOf(cls_flotaregistrar.getmInstanceActivity().eTotales.getTraccion()).equals("") & !String.valueOf(cls_flotaregistrar.getmInstanceActivity().eTotales.getTraccion()).equals("0")) {
                                                float numTraccion = Float.parseFloat(""+cls_flotaregistrar.getmInstanceActivity().eTotales.getTraccion());
                                                String strNumTraccion =formatter.format(numTraccion);
                                                traccionTotal.setText(strNumTraccion );
                                            }

                                            // The EjeLibre total follows the same rule. There is
                                            // no KmxMes total in this footer.
                                            TextView ejelibreTotal = (TextView) cls_flotaregistrar.getmInstanceActivity().footerViewParqueVehicular.findViewById(R.id.txtTotalVehiculoEjeLibre);
                                            ejelibreTotal.setText("0");
                                            if (!String.valueOf(cls_flotaregistrar.getmInstanceActivity().eTotales.getEjeLibre()).equals("") & !String.valueOf(cls_flotaregistrar.getmInstanceActivity().eTotales.getEjeLibre()).equals("0")) {
                                                float numEjeLibre = Float.parseFloat(""+cls_flotaregistrar.getmInstanceActivity().eTotales.getEjeLibre());
                                                String strNumEjeLibre =formatter.format(numEjeLibre);
                                                ejelibreTotal.setText(strNumEjeLibre);
                                            }
                                        }
                                    }
                                }
                            }
                        });

                        // Closes the dialog without saving; the row, lista and the footer keep
                        // their values.
                        btnCancelarVehiculo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogoVehiuclar.dismiss();
                            }
                        });

                    }
                }
        );

        eliminar.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row index is read from the tag, as in the edit handler.
                        final int pos = Integer.parseInt(v.getTag().toString());

                        ///CARGAMOS LOS DATOS DE EL CONTROL SELECCIONADO
                        ////Get Data From List Adapter
                        selectedItem = lista.get(pos);
                        setId(selectedItem.getId());
                        // The clicked row is kept in a final local because getView can overwrite
                        // selectedItem before the user answers the dialog.
                        final _eParqueVehicular itemEliminar = selectedItem;

                        // A confirmation dialog that ignores the back key, so only SI or NO closes
                        // it.
                        AlertDialog.Builder del = new AlertDialog.Builder(activity);
                        del.setMessage("Estas seguro de eliminar el parque vehicular?");
                        del.setCancelable(false);
                        // Confirming uses the id captured by setId above and rebuilds the totals footer
                        // the same way the edit dialog does.
                        del.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cantidad and KmxMes reach Integer.parseInt through string
                                // concatenation, so their printed form must be a whole number.
                                int intCantidad=Integer.parseInt(""+itemEliminar.getCantidad());
                                int intKmMes=Integer.parseInt(""+itemEliminar.getKmxMes());

                                // getId() still holds the row id set by setId above, which carries the id
                                // of the clicked row into this confirm callback. selectedItem is
                                // replaced by a new entity built from the id, Cantidad and KmxMes.
                                selectedItem = new _eParqueVehicular(getId(), intCantidad,intKmMes);
                                // limpiardatos on the adapter's dao receives the rebuilt entity.
                                // Afterwards lista is replaced from verTodos and every row is
                                // redrawn.
                                dao.limpiardatos(selectedItem);
                                lista = dao.verTodos();
                                notifyDataSetChanged();

                                ///Borramos el footer para luego recalcular los totales
                                cls_flotaregistrar.getmInstanceActivity().lstParuqVehicular.removeFooterView(cls_flotaregistrar.getmInstanceActivity().footerViewParqueVehicular);

                                cls_flotaregistrar.getmInstanceActivity().daoParqueVehicularTotales = new _daoParqueVehicularTotales(mycontext);
                                cls_flotaregistrar.getmInstanceActivity().listaParqueVehicularTotales = cls_flotaregistrar.getmInstanceActivity().daoParqueVehicularTotales.verTodos();
                                cls_flotaregistrar.getmInstanceActivity().lstParuqVehicular.addFooterView(cls_flotaregistrar.getmInstanceActivity().footerViewParqueVehicular);

                                // As in the edit path, only the first totals row is used, and it
                                // must exist.
                                cls_flotaregistrar.getmInstanceActivity().eTotales = cls_flotaregistrar.getmInstanceActivity().listaParqueVehicularTotales.get(0);

                                // Here the totals are written as raw values without the formatter,
                                // so a total of 4500 shows as "4500", whereas the edit path shows
                                // "4,500".
                                TextView cantidadTotal = (TextView) cls_flotaregistrar.getmInstanceActivity().footerViewParqueVehicular.findViewById(R.id.txtTotalVehiculoCantidad);
                                cantidadTotal.setText("0");
                                if (!String.valueOf(cls_flotaregistrar.getmInstanceActivity().eTotales.getCantidad()).equals("") & !String.valueOf(cls_flotaregistrar.getmInstanceActivity().eTotales.getCantidad()).equals("0")) {
                                    cantidadTotal.setText("" + cls_flotaregistrar.getmInstanceActivity().eTotales.getCantidad());
                                }

                                // The Direccion total follows the same "0" default and the same
                                // raw-value rule.
                                TextView direccionTotal = (TextView) cls_flotaregistrar.getmInstanceActivity().footerViewParqueVehicular.findViewById(R.id.txtTotalVehiculoDireccion);
                                direccionTotal.setText("0");
                                if (!String.valueOf(cls_flotaregistrar.getmInstanceActivity().eTotales.getDireccion()).equals("") & !String.valueOf(cls_flotaregistrar.getmInstanceActivity().eTotales.getDireccion()).equals("0")) {
                                    direccionTotal.setText("" + cls_flotaregistrar.getmInstanceActivity().eTotales.getDireccion());
                                }

                                // The Traccion total follows the same rule.
                                TextView traccionTotal = (TextView) cls_flotaregistrar.getmInstanceActivity().footerViewParqueVehicular.findViewById(R.id.txtTotalVehiculoTraccion);
                                traccionTotal.setText("0");
                                if (!String.valueOf(cls_flotaregistrar.getmInstanceActivity().eTotales.getTraccion()).equals("") & !String.valueOf(cls_flotaregistrar.getmInstanceActivity().eTotales.getTraccion()).equals("0")) {
                                    traccionTotal.setText("" + cls_flotaregistrar.getmInstanceActivity().eTotales.getTraccion());
                                }

                                // The EjeLibre total follows the same rule.
                                TextView ejelibreTotal = (TextView) cls_flotaregistrar.getmInstanceActivity().footerViewParqueVehicular.findViewById(R.id.txtTotalVehiculoEjeLibre);
                                ejelibreTotal.setText("0");
                                if (!String.valueOf(cls_flotaregistrar.getmInstanceActivity().eTotales.getEjeLibre()).equals("") & !String.valueOf(cls_flotaregistrar.getmInstanceActivity().eTotales.getEjeLibre()).equals("0")) {
                                    ejelibreTotal.setText("" + cls_flotaregistrar.getmInstanceActivity().eTotales.getEjeLibre());
                                }

                            }
                        });
                        // NO does nothing: the dialog closes and the row, lista and footer stay as
                        // they were.
                        del.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        del.show();
                    }
                }
        );
        // Returns the filled row view, whether it was newly inflated or recycled.
        return v;
    }

    /**
     * Hides the soft keyboard for the window that holds the given view. The focus listeners pass
     * in the field that just lost focus.
     */
    public void hideKeyboard(View view)
    {
        InputMethodManager inputMethodManager =(InputMethodManager)mycontext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
