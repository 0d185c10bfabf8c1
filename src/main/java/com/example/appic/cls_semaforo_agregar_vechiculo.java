/*
 * Collects a vehicle's semáforo readings (a date, unit number, unit type, medida and, for fourteen
 * tyre rows, a depth, type position and desmontar flag) and saves them through
 * _daoSemaforoDetalle. onCreate binds the views and fills the spinners. In Update mode it loads
 * the Global.IDSEMAFORO row before any listener exists, then repaints the colours by hand. The
 * unit-type spinner and the save handler share one table of rows to disable, and saving validates
 * before calling insertarSemaforo or modificarSemaforo. A medida choice checks FLOTA_MEDIDAS and
 * may open DialogoMedidaLlanta, whose save recomputes average prices, while Global fields and
 * static members carry state between screens.
 */
package com.example.appic;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Form for adding or editing one vehicle's tyre readings. It holds fourteen tyre rows, and each
 * row is an EditText, a Spinner and a Switch. The mode comes from the "intentSemaforoLTAccion"
 * extra. "Update" edits an existing record; any other value inserts a new one.
 *
 * Activity that validates and saves a new semaforo (tire record) for a vehicle, reading the form
 * fields and storing them through the semaforo detail DAO.
 *
 * Screen for editing a semáforo detail with fourteen llanta slots. Each slot has a depth field, a
 * type spinner and a desmontar switch, and the slots are read and saved in order 1 to 14.
 */
public class cls_semaforo_agregar_vechiculo extends AppCompatActivity {

    /**
     * Prefix that obtenerFecha puts before a one-digit day or month, so the picked date has two
     * digits in those places: day 5 becomes "05" and month 3 becomes "03".
     */
    private static final String CERO = "0";
    /**
     * Separator between day, month and year in the date text. insertarSemaforo strips it, along
     * with "/", to build the semáforo key, and onCreate rebuilds it when splitting
     * Global.SEMAFORO, so changing it means changing those places too.
     */
    private static final String BARRA = "-";

    /**
     * Static, so these are shared by every instance of this activity and outlive any single one.
     *
     * These are static, so they are shared by all instances of this activity. Each save replaces
     * both.
     *
     * Both static fields are replaced on every save, so they hold only the most recent attempt.
     */
    private static _daoSemaforoDetalle daoSemaforoDetalle;
    private static _eSemaforoDetalle semaforoDetalle;
    private static _eSemaforoParqueVehicular semaforo;
    private ProgressDialog pb;

    /**
     * Database helper for raw queries. It is created in onCreate, replaced in cargarSemaforo, and
     * read by the two FLOTA_MEDIDAS checks and by calcularPreciosPromedio, so those checks can
     * only run once onCreate has set it.
     */
    DBM manager;

    /**
     * Public and static, so one counter starting at 0 is shared across instances.
     *
     * This is static, so it is shared by every instance and keeps the count from the last load
     * that found rows. It is not reset when no row is found.
     */
    public static Integer numRegistro = 0;

    EditText edtNumero, edtFecha, edtNoUnidad, edtMedida;
    /**
     * The fourteen depth fields. Their text is parsed as whole numbers by the save checks and by
     * insertarSemaforo and modificarSemaforo. Their background tint shows the depth band, a
     * desmontar mark or a disabled row, depending on which call set it last.
     */
    EditText edtLlanta1, edtLlanta2, edtLlanta3, edtLlanta4, edtLlanta5, edtLlanta6, edtLlanta7, edtLlanta8, edtLlanta9, edtLlanta10, edtLlanta11, edtLlanta12, edtLlanta13, edtLlanta14;

    /**
     * One desmontar switch per row. A checked switch is saved as 1 and an unchecked one as 0, and
     * checking it tints the matching depth field dark gray through validarDesmontar.
     */
    Switch switchllanta1, switchllanta2, switchllanta3, switchllanta4, switchllanta5, switchllanta6, switchllanta7, switchllanta8, switchllanta9, switchllanta10, switchllanta11, switchllanta12, switchllanta13, switchllanta14;

    /**
     * One adapter instance backs both spnMedida and spnMedida2, so both list the same medidas in
     * the same order. The saved idMedida and idMedida2 are positions in this list, and
     * cargarSemaforo feeds them straight back to setSelection.
     */
    private ArrayAdapter<CharSequence> adapterMedidaLlanta;
    /**
     * Unit-type list from Utils.cargarParqueVehicular_flota. Its order fixes what each position
     * means in the row-disabling tables, and that same position is stored as idTipo.
     */
    private ArrayAdapter<CharSequence> adapterParqueVehicular;
    private String strMedidaLlanta;
    Spinner spnMedida, spnMedida2;

    private String strSemaforodetalleNombreUsuario;
    /**
     * spnTipoUnidad picks the vehicle layout by position, and both its listener and the save
     * handler map that position to rows to disable. spnLlanta1 to spnLlanta14 hold each row's type
     * position, where 0 counts as no type chosen.
     */
    Spinner spnTipoUnidad, spnLlanta1, spnLlanta2, spnLlanta3, spnLlanta4, spnLlanta5, spnLlanta6, spnLlanta7, spnLlanta8, spnLlanta9, spnLlanta10, spnLlanta11, spnLlanta12, spnLlanta13, spnLlanta14;
    Spinner spnNoEconomico;
    private ArrayAdapter<CharSequence> adapterNoEconomico;

    Button btnGuardar, btnCancelar;

    ImageButton btnVolante;

    /**
     * Captured once when the activity object is built. mes, dia and anio are read from it at that
     * moment, so the date picker always opens on the creation day rather than on the last date
     * picked.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based: January gives 0, December 11.
     *
     * The month from Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so it
     * is passed on without adding one.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    /**
     * strAccion holds the "intentSemaforoLTAccion" extra and is compared with "Update" in onCreate
     * and in the save handler. insertarSemaforo and modificarSemaforo only reach their DAO call
     * while strIdFlota equals "".
     */
    String strIdFlota = "", strAccion, NoEconomico;

    /**
     * Text view inside the custom toast layout. mostrarMensaje writes its message here before
     * showing that layout.
     */
    TextView text;

    LayoutInflater inflater;
    View layout;

    /**
     * buscarNoEconomico is copied into the new entity's idVehiculo by insertarSemaforo.
     */
    int buscarNoEconomico = 0, buscarIDMedida = 0;

    /**
     * Set inside DialogoMedidaLlanta from the locale chosen there. The dialog's text watchers read
     * symbols for the currency sign to strip and currencyFormato to format the cost per
     * millimetre, so these fields are only meaningful after that dialog has been built at least
     * once.
     */
    DecimalFormat formatter;
    DecimalFormatSymbols symbols;
    NumberFormat currencyFormato;
    //Locale de moneda
    Locale localeCurrency = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cls_semaforo_agregar_vechiculo);

        // Greeting used as the title of the first overflow menu item. It is built once at creation
        // from Global.NOMBREUSUARIO, so a later change to that global does not show until the
        // screen is recreated.
        strSemaforodetalleNombreUsuario = "Hola " + Global.NOMBREUSUARIO;

        // The launching intent must carry extras. getExtras returns null when there are none, and
        // the getString call on the next line would then throw before any view is bound.
        Bundle extras = getIntent().getExtras();
        strAccion = extras.getString("intentSemaforoLTAccion");

        //region CUSTOM TOAST
        inflater = getLayoutInflater();
        // The custom toast view is inflated once here and reused by every mostrarMensaje call,
        // which only swaps its text. Passing the container found in this activity's layout as the
        // root lets the inflated layout take its layout parameters from it.
        layout = inflater.inflate(R.layout.custom_toas, (ViewGroup) findViewById(R.id.custom_toast_container));
        text = (TextView) layout.findViewById(R.id.texttoast);
        //endregion

        //region DECLARACION DE OBJETOS
        manager = new DBM(this);

        // Row n uses edtLlantan, spnLlantan and switchllantan. The listeners, the loader, the
        // disabling tables and both save methods pair the three by that same number, so adding or
        // moving a row means touching each of those places.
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

        // The unit type, medida and second medida spinners are bound to layout ids with unrelated
        // names. Everything after this point uses only the field names, so the ids matter only
        // here.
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
            // A failure in either loader is caught and dropped, and any spinner not yet given an
            // adapter in this block is left without one while the form stays open.
            adapterParqueVehicular = Utils.cargarParqueVehicular_flota(this, Global.IDIOMA);
            spnTipoUnidad.setAdapter(adapterParqueVehicular);

            adapterMedidaLlanta = Utils.cargarMedidasLlantas(this.getApplicationContext(),Global.IDIOMA);
            spnMedida.setAdapter(adapterMedidaLlanta);
            spnMedida2.setAdapter(adapterMedidaLlanta);
        } catch (Exception ex) {
            // The exception text is built and discarded, so a loader failure leaves no log entry
            // or message.
            ex.toString();
        }

        try {
            // A single adapter instance backs all fourteen type spinners, so one position means
            // the same type in every row. The save code stores that position, not a text or a
            // database id.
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

            // In Update mode the stored row is loaded and the header fields are locked, leaving
            // only the row values and spnMedida2 editable, which is what modificarSemaforo sends.
            // cargarSemaforo runs before any listener below is attached, so its setText and
            // setChecked calls do not recolour anything yet.
            if (strAccion.equals("Update")) {
                cargarSemaforo();

                // Only the label of the save button changes here. Its click handler still chooses
                // between insert and update by strAccion, not by this text.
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
            // When Global.SEMAFORO is set, the date comes from it and cannot be picked. This block
            // runs after cargarSemaforo, so in Update mode the formatted key replaces the fecha
            // text loaded from the database.
            if (!Global.SEMAFORO.equals("")) {
                edtFecha.setEnabled(false);
                // The key is stored as digits without separators. An 8-character key DDMMYYYY
                // becomes DD-MM-YYYY. A 7-character key is read as DMMYYYY with a one-digit day
                // and becomes 0D-MM-YYYY. A key shorter than seven characters throws on the array
                // index, and the catch leaves the date field as it was; characters past the eighth
                // are ignored.
                char[] caracteres = Global.SEMAFORO.toCharArray();


                if (caracteres.length == 7) {
                    edtFecha.setText("0" + caracteres[0] + "-" + caracteres[1] + caracteres[2] + "-" + caracteres[3] + caracteres[4] + caracteres[5] + caracteres[6]);

                } else {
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
                // At position 0 nothing is disabled. Rows that an earlier choice turned off are
                // enabled again first, then this choice disables its own rows.
                rehabilitarLlanta(edtLlanta1, spnLlanta1, switchllanta1);
                rehabilitarLlanta(edtLlanta2, spnLlanta2, switchllanta2);
                rehabilitarLlanta(edtLlanta3, spnLlanta3, switchllanta3);
                rehabilitarLlanta(edtLlanta4, spnLlanta4, switchllanta4);
                rehabilitarLlanta(edtLlanta5, spnLlanta5, switchllanta5);
                rehabilitarLlanta(edtLlanta6, spnLlanta6, switchllanta6);
                rehabilitarLlanta(edtLlanta7, spnLlanta7, switchllanta7);
                rehabilitarLlanta(edtLlanta8, spnLlanta8, switchllanta8);
                rehabilitarLlanta(edtLlanta9, spnLlanta9, switchllanta9);
                rehabilitarLlanta(edtLlanta10, spnLlanta10, switchllanta10);
                rehabilitarLlanta(edtLlanta11, spnLlanta11, switchllanta11);
                rehabilitarLlanta(edtLlanta12, spnLlanta12, switchllanta12);
                rehabilitarLlanta(edtLlanta13, spnLlanta13, switchllanta13);
                rehabilitarLlanta(edtLlanta14, spnLlanta14, switchllanta14);
                // Positions map to disabled rows as follows. 1, 6 and 8 turn off rows 11 to 14; 2
                // and 10 turn off 1, 2 and 11 to 14; 3 turns off 1 and 2. 4 and 7 turn off 7 to
                // 14; 5 turns off 8, 9 and 11 to 14; 11 turns off 1, 2 and 7 to 14. Position 0,
                // position 9 and any position above 11 leave every row on, and the save handler
                // repeats this table, so both copies must change together.
                if (position == 1)
                {
                    // A disabled row keeps its text, type and switch state; it is only greyed and
                    // locked. Its values are still read and saved by insertarSemaforo and
                    // modificarSemaforo.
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
                if (position == 3)
                {
                    deshabilitarLlanta(edtLlanta1, spnLlanta1, switchllanta1);
                    deshabilitarLlanta(edtLlanta2, spnLlanta2, switchllanta2);
                }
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
            // The listener returns true for every event, so the field's own touch handling, which
            // would place a cursor and open the keyboard, does not run. The date can only come
            // from the picker, which opens once per finger lift.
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
                // Recolouring on every change also covers the save handler's own setText("0") on
                // empty fields. That call fires this watcher and paints the field red, since 0 is
                // below 4.
                validarProfundidad(edtLlanta1);
            }
        });
        edtLlanta1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Selecting all on focus means the next keystroke replaces the loaded depth, so
                // changing a stored "8" to "6" takes a single key.
                if (hasFocus) {
                    edtLlanta1.selectAll();
                }
                if (!hasFocus) {
                    // On losing focus the keyboard is hidden through the window token of the field
                    // that just lost focus.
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

        // Both branches pass the switch state straight through, so a check tints the depth field
        // dark gray and an uncheck resets it to the plain background. The same pattern repeats for
        // each of the fourteen switches.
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
                // Only a non-placeholder choice starts the FLOTA_MEDIDAS checks. Their boolean
                // result is ignored here; what matters is the enabled state of Guardar and the
                // dialogs they may open.
                if (spnMedida.getSelectedItemPosition() != 0) {
                    validaMedidaLlantaFlotaOriginal();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });


        // The loader ran before the watchers and switch listeners existed, so the colours are
        // applied here by hand. validarDesecho must come after validarProfundidad because both set
        // a colour filter on the same background and the later call wins, which keeps dismounted
        // rows dark gray.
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
                // Header checks run in this order and stop at the first missing value: date, unit
                // number, unit type, medida. Each failure shows the custom toast from
                // mostrarMensaje, and nothing is saved.
                if (edtFecha.getText().toString() == "" || edtFecha.getText().toString().isEmpty()) {
                    mostrarMensaje("Ingrese la fecha.", text);
                } else if (edtNoUnidad.getText().toString() == "" || edtNoUnidad.getText().toString().isEmpty()) {
                    mostrarMensaje("Ingresa el número de la unidad.", text);
                } else if (spnTipoUnidad.getSelectedItemPosition() == 0) {
                    mostrarMensaje("Selecciona el tipo de unidad.", text);
                } else if (spnMedida.getSelectedItemPosition() == 0) {
                    mostrarMensaje("Selecciona la medida.", text);
                } else {
                    // Empty depths are replaced by "0" in the fields themselves, so they parse as
                    // 0 in the row checks and in the save methods. The text watcher repaints each
                    // such field red.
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

                    // The unit-type table from the selection listener is applied again, so the
                    // disabled rows match the current type when saving. Disabling does not clear
                    // text, so disabled rows are still checked below and saved with whatever they
                    // hold.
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
                        // Row checks use a plain toast, while the header checks above use the
                        // custom layout through mostrarMensaje.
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
                        // Only when every header and row check passes does the save go to
                        // modificarSemaforo in Update mode, or to insertarSemaforo for any other
                        // action value.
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
                // Cancel opens the date screen and finishes this activity, so any unsaved input is
                // dropped.
                Intent intent = new Intent(getApplicationContext(), cls_semaforofecha.class);
                startActivity(intent);
                cls_semaforo_agregar_vechiculo.this.finish();
            }
        });


    }

    /**
     * Accepts only text that Integer.parseInt takes: an optional sign and decimal digits within
     * int range. "12" passes, while "", "4.5" and "99999999999" fail, and validarProfundidad gives
     * those the plain background.
     */
    private static boolean isNumeric(String cadena) {
        try {
            Integer.parseInt(cadena);
            return true;
        } catch (NumberFormatException excepcion) {
            return false;
        }
    }

    /**
     * Opens a date picker starting at the creation date held in anio, mes and dia, and writes the
     * choice to edtFecha as DD-MM-YYYY. For example, day 5 with month index 2 gives mesActual 3
     * and the text "05-03-" followed by the year.
     */
    private void obtenerFecha(){
        DatePickerDialog recogerFecha = new DatePickerDialog(cls_semaforo_agregar_vechiculo.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde cero
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                edtFecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                String strFechaVenta=edtFecha.getText().toString().trim().replace("/","").replace("-","").trim();

            }
        },anio, mes, dia);
        recogerFecha.show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not finish this activity; it only starts
        // cls_semaforofecha on top of it.
        Intent i = new Intent(this, cls_semaforofecha.class);
        startActivity(i);

    }

    //BARRA PARA LOS OPCIONES
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The first overflow item shows the greeting built in onCreate instead of a title from the
        // menu resource.
        getMenuInflater().inflate(R.menu.overflow, menu);

        menu.findItem(R.id.item1).setTitle(strSemaforodetalleNombreUsuario);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu routing: item1 sets its greeting again, item2 opens cls_acercade, item3 asks to
        // close the app, itemHome opens cls_menu, and the up arrow opens cls_semaforofecha. Each
        // case then falls through to the superclass handler.
        int id = item.getItemId();

        if (id ==R.id.item1){

            item.setTitle(strSemaforodetalleNombreUsuario);

        }else if (id == R.id.item2){
            Intent i=new Intent(this,cls_acercade.class);
            startActivity(i);
        } else if (id == R.id.item3){
            cerrarAplicacion();
        }else if (id == R.id.itemHome){
            Intent i=new Intent(this,cls_menu.class);
            startActivity(i);
        }else if (id==android.R.id.home){
            Intent i=new Intent(this,cls_semaforofecha.class);
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }

    public void cerrarAplicacion() {
        // The confirmation cannot be dismissed by back or by an outside touch. Yes calls
        // finishAffinity, which finishes this activity and the activities below it in the task
        // that share its affinity; No only cancels the dialog.
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(getResources().getString(R.string.str_cerrar_sesion))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_cerrar_yes), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        cls_semaforo_agregar_vechiculo.this.finishAffinity();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.str_cerrar_no), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    private void CambiarIdiomaApp(){

        // Makes Global.IDIOMA the default locale for the process and writes it into the base
        // context's resource configuration, so resource lookups after this call use that language.
        // Views already showing text keep it until they are reloaded.
        Locale locale = new Locale(Global.IDIOMA);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

    }

    private void cargarSemaforo(){

        try

        {
            // A fresh DBM built on the application context replaces the one from onCreate, and the
            // later FLOTA_MEDIDAS checks use this new instance.
            manager=new DBM(getApplicationContext());

            // Reads the single SEMAFORO_DETALLE row whose _id is Global.IDSEMAFORO, so Update mode
            // depends on the launching screen having set that global. The id is concatenated into
            // the SQL text rather than bound as a parameter.
            String strSQL=" SELECT SD.idRenovador, SD.idFlotaBD, SD.idFlota, SD.idVehiculo, SD.idSemaforo, SD.idNumeroSemaforo, " +
                    "  SD.llanta1,SD.llanta2,SD.llanta3,SD.llanta4,SD.llanta5,SD.llanta6,SD.llanta7,SD.llanta8,SD.llanta9,SD.llanta10,SD.llanta11,SD.llanta12,SD.llanta13,SD.llanta14, " +
                    "  SD.tipo1, SD.tipo2, SD.tipo3, SD.tipo4, SD.tipo5, SD.tipo6, SD.tipo7, SD.tipo8, SD.tipo9, SD.tipo10, SD.tipo11, SD.tipo12, SD.tipo13, SD.tipo14, " +
                    " SD.desmontar1, SD.desmontar2, SD.desmontar3, SD.desmontar4, SD.desmontar5, SD.desmontar6, SD.desmontar7, SD.desmontar8, SD.desmontar9, SD.desmontar10, SD.desmontar11, SD.desmontar12, SD.desmontar13, SD.desmontar14, " +
                    " SD.idEstatus, SD.NoUnidad, SD.idTipo, SD.idMedida, fecha, SD.idMedida2 " +
                    " FROM SEMAFORO_DETALLE SD  " +
                    "  WHERE SD._id = " + Global.IDSEMAFORO;

            Cursor cursor=manager.RegresaRegistros(strSQL);
            // Only the first row is read. When the count is 0, an error toast appears and the form
            // stays as onCreate built it, still in Update mode with the header locked.
            cursor.moveToFirst();
            if (cursor != null && cursor.getCount() > 0){
                numRegistro =cursor.getCount();

                edtFecha.setText(cursor.getString(cursor.getColumnIndex("fecha")));
                edtNoUnidad.setText(cursor.getString(cursor.getColumnIndex("NoUnidad")));
                // Stored positions are applied with setSelection. The unit-type and medida
                // listeners are attached later in onCreate, so their row disabling and
                // FLOTA_MEDIDAS checks for these values only happen once Android reports the
                // selection to them.
                spnTipoUnidad.setSelection(cursor.getInt(cursor.getColumnIndex("idTipo")));
                spnMedida.setSelection(cursor.getInt(cursor.getColumnIndex("idMedida")));
                // Depths are read as integers and shown as plain numbers, so a stored 0 appears as
                // "0", not as an empty field.
                edtLlanta1.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("llanta1"))));
                edtLlanta2.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("llanta2"))));
                edtLlanta3.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("llanta3"))));
                edtLlanta4.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("llanta4"))));
                edtLlanta5.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("llanta5"))));
                edtLlanta6.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("llanta6"))));
                edtLlanta7.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("llanta7"))));
                edtLlanta8.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("llanta8"))));
                edtLlanta9.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("llanta9"))));
                edtLlanta10.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("llanta10"))));
                edtLlanta11.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("llanta11"))));
                edtLlanta12.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("llanta12"))));
                edtLlanta13.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("llanta13"))));
                edtLlanta14.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("llanta14"))));

                spnLlanta1.setSelection(cursor.getInt(cursor.getColumnIndex("tipo1")));
                spnLlanta2.setSelection(cursor.getInt(cursor.getColumnIndex("tipo2")));
                spnLlanta3.setSelection(cursor.getInt(cursor.getColumnIndex("tipo3")));
                spnLlanta4.setSelection(cursor.getInt(cursor.getColumnIndex("tipo4")));
                spnLlanta5.setSelection(cursor.getInt(cursor.getColumnIndex("tipo5")));
                spnLlanta6.setSelection(cursor.getInt(cursor.getColumnIndex("tipo6")));
                spnLlanta7.setSelection(cursor.getInt(cursor.getColumnIndex("tipo7")));
                spnLlanta8.setSelection(cursor.getInt(cursor.getColumnIndex("tipo8")));
                spnLlanta9.setSelection(cursor.getInt(cursor.getColumnIndex("tipo9")));
                spnLlanta10.setSelection(cursor.getInt(cursor.getColumnIndex("tipo10")));
                spnLlanta11.setSelection(cursor.getInt(cursor.getColumnIndex("tipo11")));
                spnLlanta12.setSelection(cursor.getInt(cursor.getColumnIndex("tipo12")));
                spnLlanta13.setSelection(cursor.getInt(cursor.getColumnIndex("tipo13")));
                spnLlanta14.setSelection(cursor.getInt(cursor.getColumnIndex("tipo14")));


                //cambio de color

                if ((cursor.getInt(cursor.getColumnIndex("tipo1")))==0) {
                    if ((cursor.getInt(cursor.getColumnIndex("llanta1")))==0) {
                        edtLlanta1.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
                    }
                }
                if ((cursor.getInt(cursor.getColumnIndex("tipo2")))==0) {
                    if ((cursor.getInt(cursor.getColumnIndex("llanta2")))==0) {
                        edtLlanta2.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
                    }
                }
                if ((cursor.getInt(cursor.getColumnIndex("tipo3")))==0) {
                    if ((cursor.getInt(cursor.getColumnIndex("llanta3")))==0) {
                        edtLlanta3.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
                    }
                }
                if ((cursor.getInt(cursor.getColumnIndex("tipo4")))==0) {
                    if ((cursor.getInt(cursor.getColumnIndex("llanta4")))==0) {
                        edtLlanta4.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
                    }
                }
                if ((cursor.getInt(cursor.getColumnIndex("tipo5")))==0) {
                    if ((cursor.getInt(cursor.getColumnIndex("llanta5")))==0) {
                        edtLlanta5.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
                    }
                }
                if ((cursor.getInt(cursor.getColumnIndex("tipo6")))==0) {
                    if ((cursor.getInt(cursor.getColumnIndex("llanta6")))==0) {
                        edtLlanta6.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
                    }

                }
                if ((cursor.getInt(cursor.getColumnIndex("tipo7")))==0) {
                    if ((cursor.getInt(cursor.getColumnIndex("llanta7")))==0) {
                        edtLlanta7.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
                    }
                }
                if ((cursor.getInt(cursor.getColumnIndex("tipo8")))==0) {
                    if ((cursor.getInt(cursor.getColumnIndex("llanta8")))==0) {
                        edtLlanta8.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
                    }
                }
                if ((cursor.getInt(cursor.getColumnIndex("tipo9")))==0) {
                    if ((cursor.getInt(cursor.getColumnIndex("llanta9")))==0) {
                        edtLlanta9.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
                    }
                }
                if ((cursor.getInt(cursor.getColumnIndex("tipo10")))==0) {
                    if ((cursor.getInt(cursor.getColumnIndex("llanta10")))==0) {
                        edtLlanta10.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
                    }
                }
                if ((cursor.getInt(cursor.getColumnIndex("tipo11")))==0) {
                    if ((cursor.getInt(cursor.getColumnIndex("llanta11")))==0) {
                        edtLlanta11.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
                    }
                }
                if ((cursor.getInt(cursor.getColumnIndex("tipo12")))==0) {
                    if ((cursor.getInt(cursor.getColumnIndex("llanta12")))==0) {
                        edtLlanta12.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
                    }
                }
                if ((cursor.getInt(cursor.getColumnIndex("tipo13")))==0) {
                    if ((cursor.getInt(cursor.getColumnIndex("llanta13")))==0) {
                        edtLlanta13.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
                    }
                }
                if ((cursor.getInt(cursor.getColumnIndex("tipo14")))==0) {
                    if ((cursor.getInt(cursor.getColumnIndex("llanta14")))==0) {
                        edtLlanta14.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
                    }
                }


                // A stored desmontar value of 1 checks the switch and tints the field dark gray;
                // any other value leaves it unchecked. The switch listeners are not attached yet,
                // so setChecked does not call validarDesmontar here.
                if ((cursor.getInt(cursor.getColumnIndex("desmontar1")))==1) {
                    switchllanta1.setChecked(true);
                    edtLlanta1.getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);

                } else {
                    switchllanta1.setChecked(false);
                }

                if ((cursor.getInt(cursor.getColumnIndex("desmontar2")))==1) {
                    switchllanta2.setChecked(true);
                    edtLlanta2.getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);

                } else {
                    switchllanta2.setChecked(false);
                }


                if ((cursor.getInt(cursor.getColumnIndex("desmontar3")))==1) {
                    switchllanta3.setChecked(true);
                    edtLlanta3.getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);

                } else {
                    switchllanta3.setChecked(false);
                }


                if ((cursor.getInt(cursor.getColumnIndex("desmontar4")))==1) {
                    switchllanta4.setChecked(true);
                    edtLlanta4.getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);

                } else {
                    switchllanta4.setChecked(false);
                }


                if ((cursor.getInt(cursor.getColumnIndex("desmontar5")))==1) {
                    switchllanta5.setChecked(true);
                    edtLlanta5.getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);

                } else {
                    switchllanta5.setChecked(false);
                }


                if ((cursor.getInt(cursor.getColumnIndex("desmontar6")))==1) {
                    switchllanta6.setChecked(true);
                    edtLlanta6.getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);

                } else {
                    switchllanta6.setChecked(false);
                }


                if ((cursor.getInt(cursor.getColumnIndex("desmontar7")))==1) {
                    switchllanta7.setChecked(true);
                    edtLlanta7.getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);

                } else {
                    switchllanta7.setChecked(false);
                }


                if ((cursor.getInt(cursor.getColumnIndex("desmontar8")))==1) {
                    switchllanta8.setChecked(true);
                    edtLlanta8.getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);

                } else {
                    switchllanta8.setChecked(false);
                }


                if ((cursor.getInt(cursor.getColumnIndex("desmontar9")))==1) {
                    switchllanta9.setChecked(true);
                    edtLlanta9.getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);

                } else {
                    switchllanta9.setChecked(false);
                }


                if ((cursor.getInt(cursor.getColumnIndex("desmontar10")))==1) {
                    switchllanta10.setChecked(true);
                    edtLlanta10.getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);

                } else {
                    switchllanta10.setChecked(false);
                }


                if ((cursor.getInt(cursor.getColumnIndex("desmontar11")))==1) {
                    switchllanta11.setChecked(true);
                    edtLlanta11.getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);

                } else {
                    switchllanta11.setChecked(false);
                }


                if ((cursor.getInt(cursor.getColumnIndex("desmontar12")))==1) {
                    switchllanta12.setChecked(true);
                    edtLlanta12.getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);

                } else {
                    switchllanta12.setChecked(false);
                }


                if ((cursor.getInt(cursor.getColumnIndex("desmontar13")))==1) {
                    switchllanta13.setChecked(true);
                    edtLlanta13.getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);

                } else {
                    switchllanta13.setChecked(false);
                }


                if ((cursor.getInt(cursor.getColumnIndex("desmontar14")))==1) {
                    switchllanta14.setChecked(true);
                    edtLlanta14.getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);

                } else {
                    switchllanta14.setChecked(false);
                }







                // The medida spinner is locked after loading, so the stored idMedida cannot change
                // in Update mode. spnMedida2 stays editable, and it is the only header value that
                // modificarSemaforo sends.
                spnMedida.setSelection(cursor.getInt(cursor.getColumnIndex("idMedida")));
                spnMedida.setEnabled(false);
                spnMedida2.setSelection(cursor.getInt(cursor.getColumnIndex("idMedida2")));



            }else{
                Toast.makeText(getApplicationContext(), "Error al cargar el semáforo.", Toast.LENGTH_LONG).show();
            }
            cursor.close();
        }

        catch(Throwable e) {
            // Any failure while loading, such as a missing column, ends here with only a stack
            // trace and Global.STATUS_PROCESO set to "ERROR_CONEXION"; no message is shown to the
            // user.
            e.printStackTrace();
            e.toString();
            Global.STATUS_PROCESO = "ERROR_CONEXION";
        }

    }

    /**
     * Builds a new _eSemaforoDetalle from the form and inserts it. The semáforo key is the date
     * text without separators, and Global.NUMEROSEMAFORO is filled on first use from the highest
     * stored number plus one.
     */
    private void insertarSemaforo()  {
        try {
            String stridSemaforo;
            int intidRenovador;
            int intidFlotaBD;
            int intidFlota;
            int intllanta1;
            int intllanta2;
            int intllanta3;
            int intllanta4;
            int intllanta5;
            int intllanta6;
            int intllanta7;
            int intllanta8;
            int intllanta9;
            int intllanta10;
            int intllanta11;
            int intllanta12;
            int intllanta13;
            int intllanta14;
            int inttipo1;
            int inttipo2;
            int inttipo3;
            int inttipo4;
            int inttipo5;
            int inttipo6;
            int inttipo7;
            int inttipo8;
            int inttipo9;
            int inttipo10;
            int inttipo11;
            int inttipo12;
            int inttipo13;
            int inttipo14;
            int intdesmontar1;
            int intdesmontar2;
            int intdesmontar3;
            int intdesmontar4;
            int intdesmontar5;
            int intdesmontar6;
            int intdesmontar7;
            int intdesmontar8;
            int intdesmontar9;
            int intdesmontar10;
            int intdesmontar11;
            int intdesmontar12;
            int intdesmontar13;
            int intdesmontar14;
            int intidestatus;
            // Removing "/" and "-" turns "05-03-YYYY" into "0503YYYY". After a successful insert
            // the same key goes to Global.SEMAFORO, which onCreate later splits back into a date.
            stridSemaforo = edtFecha.getText().toString().replace("/", "").replace("-", "").trim();
            // The number is only looked up while the global is 0, so later inserts in the same
            // session reuse it. For example, a highest stored number of 3 gives 4.
            if (Global.NUMEROSEMAFORO == 0) {
                Global.NUMEROSEMAFORO =Utils.obtenerUltimoNumeroSemaforo(Global.IDUSUARIO, Global.IDFLOTA, stridSemaforo)+1;
            }
            // Asks whether this unit number already exists for the same user, fleet, date key and
            // semáforo number. A true result stops the insert with a toast; false lets it continue
            // to the reads below.
            Boolean booValidarnoUnidad=Utils.validarSiExisteregistroSemaforolt(Global.IDUSUARIO, Global.IDFLOTA, edtFecha.getText().toString().replace("/", "").replace("-", "").trim(), Global.NUMEROSEMAFORO,edtNoUnidad.getText().toString());
            if (booValidarnoUnidad==false) {

            }else{
                Toast.makeText(getApplicationContext(), "Este número de unidad ya esta registrado en este semáforo, ingrese otro número de unidad.", Toast.LENGTH_LONG).show();
                return;
            }
            // The status is set before the field reads below, and any failure after this point
            // replaces it with "ERROR_CONEXION" in the catch at the end.
            Global.STATUS_PROCESO = "CONECTADO";
            intidRenovador = Global.IDUSUARIO;
            intidFlotaBD = Global.IDFLOTABD;
            intidFlota = Global.IDFLOTA;
            // Each depth defaults to 0 when its text is empty and is parsed otherwise. Text that
            // parseInt rejects throws into the catch at the end, so nothing is inserted.
            intllanta1 = 0;
            if (edtLlanta1.getText().toString().equals("") == false) {
               intllanta1 = Integer.parseInt(edtLlanta1.getText().toString());
            }
            intllanta2 = 0;
            if (edtLlanta2.getText().toString().equals("")==false) {
                intllanta2= Integer.parseInt(edtLlanta2.getText().toString());
            }

            intllanta3 = 0;
            if (edtLlanta3.getText().toString().equals("")==false) {
                intllanta3=Integer.parseInt(edtLlanta3.getText().toString());
            }

            intllanta4 = 0;
            if (edtLlanta4.getText().toString().equals("")==false) {
                intllanta4=Integer.parseInt(edtLlanta4.getText().toString());
            }

            intllanta5 = 0;
            if (edtLlanta5.getText().toString().equals("")==false) {
                intllanta5=Integer.parseInt(edtLlanta5.getText().toString());
            }

            intllanta6 = 0;
            if (edtLlanta6.getText().toString().equals("")==false) {
                intllanta6=Integer.parseInt(edtLlanta6.getText().toString());
            }

            intllanta7 = 0;
            if (edtLlanta7.getText().toString().equals("")==false) {
                intllanta7=Integer.parseInt(edtLlanta7.getText().toString());
            }

            intllanta8 = 0;
            if (edtLlanta8.getText().toString().equals("")==false) {
                intllanta8=Integer.parseInt(edtLlanta8.getText().toString());
            }

            intllanta9 = 0;
            if (edtLlanta9.getText().toString().equals("")==false) {
                intllanta9=Integer.parseInt(edtLlanta9.getText().toString());
            }

            intllanta10 = 0;
            if (edtLlanta10.getText().toString().equals("")==false) {
                intllanta10=Integer.parseInt(edtLlanta10.getText().toString());
            }

            intllanta11 = 0;
            if (edtLlanta11.getText().toString().equals("")==false) {
                intllanta11=Integer.parseInt(edtLlanta11.getText().toString());
            }

            intllanta12 = 0;
            if (edtLlanta12.getText().toString().equals("")==false) {
                intllanta12=Integer.parseInt(edtLlanta12.getText().toString());
            }

            intllanta13 = 0;
            if (edtLlanta13.getText().toString().equals("")==false) {
                intllanta13=Integer.parseInt(edtLlanta13.getText().toString());
            }

            intllanta14 = 0;
            if (edtLlanta14.getText().toString().equals("")==false)  {
                intllanta14=Integer.parseInt(edtLlanta14.getText().toString());
            }
            // Types are stored as spinner positions, with 0 meaning the placeholder entry.
            inttipo1 = spnLlanta1.getSelectedItemPosition();
            inttipo2 = spnLlanta2.getSelectedItemPosition();
            inttipo3 = spnLlanta3.getSelectedItemPosition();
            inttipo4 = spnLlanta4.getSelectedItemPosition();
            inttipo5 = spnLlanta5.getSelectedItemPosition();
            inttipo6 = spnLlanta6.getSelectedItemPosition();
            inttipo7 = spnLlanta7.getSelectedItemPosition();
            inttipo8 = spnLlanta8.getSelectedItemPosition();
            inttipo9 = spnLlanta9.getSelectedItemPosition();
            inttipo10 = spnLlanta10.getSelectedItemPosition();
            inttipo11 = spnLlanta11.getSelectedItemPosition();
            inttipo12 = spnLlanta12.getSelectedItemPosition();
            inttipo13 = spnLlanta13.getSelectedItemPosition();
            inttipo14= spnLlanta14.getSelectedItemPosition();
            // Desmontar flags start at 0 and become 1 for checked switches, including switches in
            // disabled rows.
            intdesmontar1 = 0;
            intdesmontar2 = 0;
            intdesmontar3 = 0;
            intdesmontar4 = 0;
            intdesmontar5 = 0;
            intdesmontar6= 0;
            intdesmontar7 = 0;
            intdesmontar8 = 0;
            intdesmontar9 = 0;
            intdesmontar10 = 0;
            intdesmontar11 = 0;
            intdesmontar12= 0;
            intdesmontar13 = 0;
            intdesmontar14= 0;
            if (switchllanta1.isChecked()) {
                intdesmontar1 = 1;
            }
            if (switchllanta2.isChecked()) {
                intdesmontar2 = 1;
            }
            if (switchllanta3.isChecked()) {
                intdesmontar3 = 1;
            }
            if (switchllanta4.isChecked()) {
                intdesmontar4 = 1;
            }
            if (switchllanta5.isChecked()) {
                intdesmontar5 = 1;
            }
            if (switchllanta6.isChecked()) {
                intdesmontar6 = 1;
            }
            if (switchllanta7.isChecked()) {
                intdesmontar7 = 1;
            }
            if (switchllanta8.isChecked()) {
                intdesmontar8 = 1;
            }
            if (switchllanta9.isChecked()) {
                intdesmontar9 = 1;
            }
            if (switchllanta10.isChecked()) {
                intdesmontar10 = 1;
            }
            if (switchllanta11.isChecked()) {
                intdesmontar11 = 1;
            }
            if (switchllanta12.isChecked()) {
                intdesmontar12 = 1;
            }
            if (switchllanta13.isChecked()) {
                intdesmontar13 = 1;
            }
            if (switchllanta14.isChecked()) {
                intdesmontar14 = 1;
            }
            // New records start with idEstatus 1 and the text status "Abierta".
            intidestatus= 1;
            semaforoDetalle = new _eSemaforoDetalle();
            semaforoDetalle.setIdRenovador(intidRenovador);
            // setIdFlota receives Global.IDFLOTABD and setIdFlotaDisp receives Global.IDFLOTA, so
            // both globals must hold the current fleet before saving.
            semaforoDetalle.setIdFlota(intidFlotaBD);
            semaforoDetalle.setIdFlotaDisp(intidFlota);
            // idVehiculo is taken from the buscarNoEconomico field.
            semaforoDetalle.setIdVehiculo(buscarNoEconomico);
            semaforoDetalle.setIdSemaforo(stridSemaforo);
            semaforoDetalle.setIdNumeroSemaforo(Global.NUMEROSEMAFORO);
            semaforoDetalle.setLlanta1(intllanta1);
            semaforoDetalle.setLlanta2(intllanta2);
            semaforoDetalle.setLlanta3(intllanta3);
            semaforoDetalle.setLlanta4(intllanta4);
            semaforoDetalle.setLlanta5(intllanta5);
            semaforoDetalle.setLlanta6(intllanta6);
            semaforoDetalle.setLlanta7(intllanta7);
            semaforoDetalle.setLlanta8(intllanta8);
            semaforoDetalle.setLlanta9(intllanta9);
            semaforoDetalle.setLlanta10(intllanta10);
            semaforoDetalle.setLlanta11(intllanta11);
            semaforoDetalle.setLlanta12(intllanta12);
            semaforoDetalle.setLlanta13(intllanta13);
            semaforoDetalle.setLlanta14(intllanta14);
            semaforoDetalle.setTipo1(inttipo1);
            semaforoDetalle.setTipo2(inttipo2);
            semaforoDetalle.setTipo3(inttipo3);
            semaforoDetalle.setTipo4(inttipo4);
            semaforoDetalle.setTipo5(inttipo5);
            semaforoDetalle.setTipo6(inttipo6);
            semaforoDetalle.setTipo7(inttipo7);
            semaforoDetalle.setTipo8(inttipo8);
            semaforoDetalle.setTipo9(inttipo9);
            semaforoDetalle.setTipo10(inttipo10);
            semaforoDetalle.setTipo11(inttipo11);
            semaforoDetalle.setTipo12(inttipo12);
            semaforoDetalle.setTipo13(inttipo13);
            semaforoDetalle.setTipo14(inttipo14);
            semaforoDetalle.setDesmontar1(intdesmontar1);
            semaforoDetalle.setDesmontar2(intdesmontar2);
            semaforoDetalle.setDesmontar3(intdesmontar3);
            semaforoDetalle.setDesmontar4(intdesmontar4);
            semaforoDetalle.setDesmontar5(intdesmontar5);
            semaforoDetalle.setDesmontar6(intdesmontar6);
            semaforoDetalle.setDesmontar7(intdesmontar7);
            semaforoDetalle.setDesmontar8(intdesmontar8);
            semaforoDetalle.setDesmontar9(intdesmontar9);
            semaforoDetalle.setDesmontar10(intdesmontar10);
            semaforoDetalle.setDesmontar11(intdesmontar11);
            semaforoDetalle.setDesmontar12(intdesmontar12);
            semaforoDetalle.setDesmontar13(intdesmontar13);
            semaforoDetalle.setDesmontar14(intdesmontar14);
            semaforoDetalle.setIdEstatus(intidestatus);
            semaforoDetalle.setNoUnidad(edtNoUnidad.getText().toString());
            // Header values are saved as positions: the unit type, medida and second medida
            // spinners give idTipo, idMedida and idMedida2, which cargarSemaforo later passes back
            // to setSelection.
            semaforoDetalle.setIdtipo(spnTipoUnidad.getSelectedItemPosition());
            semaforoDetalle.setIdMedida(spnMedida.getSelectedItemPosition());
            // The date is stored twice: as the separator-free key in idSemaforo and as the
            // formatted text in fecha, which cargarSemaforo loads back into edtFecha.
            semaforoDetalle.setFecha(edtFecha.getText().toString());
            semaforoDetalle.setEstatus("Abierta");
            semaforoDetalle.setIdMedida2(spnMedida2.getSelectedItemPosition());
            daoSemaforoDetalle = new _daoSemaforoDetalle(getApplicationContext());
            // The DAO is only called while strIdFlota equals "", and the toast and navigation
            // below depend on the boolean it returns.
            if (strIdFlota.equals("")) {
                Boolean bolResult=daoSemaforoDetalle.insertar(semaforoDetalle);
                // On success, the fleet, fleet database id, semáforo key and number globals are
                // set from this record before cls_semaforoslt opens. This activity is not
                // finished.
                if (bolResult) {
                    Toast.makeText(getApplicationContext(), "Semáforo registrado.", Toast.LENGTH_LONG).show();
                    Global.IDFLOTA = intidFlota;
                    Global.IDFLOTABD = intidFlotaBD;
                    Global.SEMAFORO = stridSemaforo;
                    Global.IDNUMEROSEMAFORO = Global.NUMEROSEMAFORO;
                    Intent i = new Intent(this, cls_semaforoslt.class);
                    startActivity(i);
                } else {
                    // A failed insert shows its status and the form stays open.
                    Global.STATUS_PROCESO = "ERROR_REGISTRO_SEMAFORO";
                    Toast.makeText(getApplicationContext(), Global.STATUS_PROCESO, Toast.LENGTH_LONG).show();
                }
            }
        } catch (Throwable e) {
            // Any throwable, including a depth that does not parse, ends here with an
            // "ERROR_CONEXION" toast, and the form keeps its values.
            e.printStackTrace();
            e.toString();
            Global.STATUS_PROCESO = "ERROR_CONEXION";
            Toast.makeText(getApplicationContext(), Global.STATUS_PROCESO, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the edited row values for the record named by Global.IDSEMAFORO. The entity carries
     * only the id, the fourteen depths, types and desmontar flags, and idMedida2, which matches
     * the fields left editable in Update mode.
     */
    private void modificarSemaforo(){
        Boolean blnResultadoEstatus;
        int intllanta1, intllanta2, intllanta3, intllanta4, intllanta5, intllanta6, intllanta7,
                intllanta8, intllanta9, intllanta10, intllanta11, intllanta12, intllanta13, intllanta14;
        int intdesmontar1, intdesmontar2, intdesmontar3, intdesmontar4, intdesmontar5, intdesmontar6,
                intdesmontar7, intdesmontar8, intdesmontar9, intdesmontar10, intdesmontar11,
                intdesmontar12, intdesmontar13, intdesmontar14;
        int inttipo1, inttipo2, inttipo3, inttipo4, inttipo5, inttipo6, inttipo7, inttipo8, inttipo9,
                inttipo10, inttipo11, inttipo12, inttipo13, inttipo14;

        try {
            // Same parsing rules as insertarSemaforo: empty depths become 0, and text that
            // parseInt rejects throws into the catch at the end.
            Global.STATUS_PROCESO = "CONECTADO";
            intllanta1 = 0;
            if (!edtLlanta1.getText().toString().equals("")) {
                intllanta1 = Integer.parseInt(edtLlanta1.getText().toString());
            }
            intllanta2 = 0;
            if (!edtLlanta2.getText().toString().equals("")) {
                intllanta2 = Integer.parseInt(edtLlanta2.getText().toString());
            }
            intllanta3 = 0;
            if (!edtLlanta3.getText().toString().equals("")) {
                intllanta3 = Integer.parseInt(edtLlanta3.getText().toString());
            }
            intllanta4 = 0;
            if (!edtLlanta4.getText().toString().equals("")) {
                intllanta4 = Integer.parseInt(edtLlanta4.getText().toString());
            }
            intllanta5 = 0;
            if (!edtLlanta5.getText().toString().equals("")) {
                intllanta5 = Integer.parseInt(edtLlanta5.getText().toString());
            }
            intllanta6 = 0;
            if (!edtLlanta6.getText().toString().equals("")) {
                intllanta6 = Integer.parseInt(edtLlanta6.getText().toString());
            }
            intllanta7 = 0;
            if (!edtLlanta7.getText().toString().equals("")) {
                intllanta7 = Integer.parseInt(edtLlanta7.getText().toString());
            }
            intllanta8 = 0;
            if (!edtLlanta8.getText().toString().equals("")) {
                intllanta8 = Integer.parseInt(edtLlanta8.getText().toString());
            }
            intllanta9 = 0;
            if (!edtLlanta9.getText().toString().equals("")) {
                intllanta9 = Integer.parseInt(edtLlanta9.getText().toString());
            }
            intllanta10 = 0;
            if (!edtLlanta10.getText().toString().equals("")) {
                intllanta10 = Integer.parseInt(edtLlanta10.getText().toString());
            }
            intllanta11 = 0;
            if (!edtLlanta11.getText().toString().equals("")) {
                intllanta11 = Integer.parseInt(edtLlanta11.getText().toString());
            }
            intllanta12 = 0;
            if (!edtLlanta12.getText().toString().equals("")) {
                intllanta12 = Integer.parseInt(edtLlanta12.getText().toString());
            }
            intllanta13 = 0;
            if (!edtLlanta13.getText().toString().equals("")) {
                intllanta13 = Integer.parseInt(edtLlanta13.getText().toString());
            }
            intllanta14 = 0;
            if (!edtLlanta14.getText().toString().equals("")) {
                intllanta14 = Integer.parseInt(edtLlanta14.getText().toString());
            }
            inttipo1 = spnLlanta1.getSelectedItemPosition();
            inttipo2 = spnLlanta2.getSelectedItemPosition();
            inttipo3 = spnLlanta3.getSelectedItemPosition();
            inttipo4 = spnLlanta4.getSelectedItemPosition();
            inttipo5 = spnLlanta5.getSelectedItemPosition();
            inttipo6 = spnLlanta6.getSelectedItemPosition();
            inttipo7 = spnLlanta7.getSelectedItemPosition();
            inttipo8 = spnLlanta8.getSelectedItemPosition();
            inttipo9 = spnLlanta9.getSelectedItemPosition();
            inttipo10 = spnLlanta10.getSelectedItemPosition();
            inttipo11 = spnLlanta11.getSelectedItemPosition();
            inttipo12 = spnLlanta12.getSelectedItemPosition();
            inttipo13 = spnLlanta13.getSelectedItemPosition();
            inttipo14 = spnLlanta14.getSelectedItemPosition();
            intdesmontar1 = 0;
            intdesmontar2 = 0;
            intdesmontar3 = 0;
            intdesmontar4 = 0;
            intdesmontar5 = 0;
            intdesmontar6 = 0;
            intdesmontar7 = 0;
            intdesmontar8 = 0;
            intdesmontar9 = 0;
            intdesmontar10 = 0;
            intdesmontar11 = 0;
            intdesmontar12 = 0;
            intdesmontar13 = 0;
            intdesmontar14 = 0;
            if (switchllanta1.isChecked()) {
                intdesmontar1 = 1;
            }
            if (switchllanta2.isChecked()) {
                intdesmontar2 = 1;
            }
            if (switchllanta3.isChecked()) {
                intdesmontar3 = 1;
            }
            if (switchllanta4.isChecked()) {
                intdesmontar4 = 1;
            }
            if (switchllanta5.isChecked()) {
                intdesmontar5 = 1;
            }
            if (switchllanta6.isChecked()) {
                intdesmontar6 = 1;
            }
            if (switchllanta7.isChecked()) {
                intdesmontar7 = 1;
            }
            if (switchllanta8.isChecked()) {
                intdesmontar8 = 1;
            }
            if (switchllanta9.isChecked()) {
                intdesmontar9 = 1;
            }
            if (switchllanta10.isChecked()) {
                intdesmontar10 = 1;
            }
            if (switchllanta11.isChecked()) {
                intdesmontar11 = 1;
            }
            if (switchllanta12.isChecked()) {
                intdesmontar12 = 1;
            }
            if (switchllanta13.isChecked()) {
                intdesmontar13 = 1;
            }
            if (switchllanta14.isChecked()) {
                intdesmontar14 = 1;
            }
//          Editar el semáforo

            semaforoDetalle = new _eSemaforoDetalle();
            // The record is identified only by Global.IDSEMAFORO, the same global cargarSemaforo
            // used to load it, so that value must not change while this screen is open.
            semaforoDetalle.setId(Global.IDSEMAFORO);
            semaforoDetalle.setLlanta1(intllanta1);
            semaforoDetalle.setLlanta2(intllanta2);
            semaforoDetalle.setLlanta3(intllanta3);
            semaforoDetalle.setLlanta4(intllanta4);
            semaforoDetalle.setLlanta5(intllanta5);
            semaforoDetalle.setLlanta6(intllanta6);
            semaforoDetalle.setLlanta7(intllanta7);
            semaforoDetalle.setLlanta8(intllanta8);
            semaforoDetalle.setLlanta9(intllanta9);
            semaforoDetalle.setLlanta10(intllanta10);
            semaforoDetalle.setLlanta11(intllanta11);
            semaforoDetalle.setLlanta12(intllanta12);
            semaforoDetalle.setLlanta13(intllanta13);
            semaforoDetalle.setLlanta14(intllanta14);
            semaforoDetalle.setTipo1(inttipo1);
            semaforoDetalle.setTipo2(inttipo2);
            semaforoDetalle.setTipo3(inttipo3);
            semaforoDetalle.setTipo4(inttipo4);
            semaforoDetalle.setTipo5(inttipo5);
            semaforoDetalle.setTipo6(inttipo6);
            semaforoDetalle.setTipo7(inttipo7);
            semaforoDetalle.setTipo8(inttipo8);
            semaforoDetalle.setTipo9(inttipo9);
            semaforoDetalle.setTipo10(inttipo10);
            semaforoDetalle.setTipo11(inttipo11);
            semaforoDetalle.setTipo12(inttipo12);
            semaforoDetalle.setTipo13(inttipo13);
            semaforoDetalle.setTipo14(inttipo14);
            semaforoDetalle.setDesmontar1(intdesmontar1);
            semaforoDetalle.setDesmontar2(intdesmontar2);
            semaforoDetalle.setDesmontar3(intdesmontar3);
            semaforoDetalle.setDesmontar4(intdesmontar4);
            semaforoDetalle.setDesmontar5(intdesmontar5);
            semaforoDetalle.setDesmontar6(intdesmontar6);
            semaforoDetalle.setDesmontar7(intdesmontar7);
            semaforoDetalle.setDesmontar8(intdesmontar8);
            semaforoDetalle.setDesmontar9(intdesmontar9);
            semaforoDetalle.setDesmontar10(intdesmontar10);
            semaforoDetalle.setDesmontar11(intdesmontar11);
            semaforoDetalle.setDesmontar12(intdesmontar12);
            semaforoDetalle.setDesmontar13(intdesmontar13);
            semaforoDetalle.setDesmontar14(intdesmontar14);
            semaforoDetalle.setIdMedida2(spnMedida2.getSelectedItemPosition());
            daoSemaforoDetalle = new _daoSemaforoDetalle(getApplicationContext());
            if (strIdFlota.equals("")) {
                Boolean bolResult = daoSemaforoDetalle.editar(semaforoDetalle);
                if (bolResult) {
                    Toast.makeText(getApplicationContext(), "Semáforo editado.", Toast.LENGTH_LONG).show();
                    blnResultadoEstatus = true;
                    Intent i = new Intent(this, cls_semaforoslt.class);
                    // After a successful edit the semáforo list opens. A failed edit shows its
                    // status.
                    startActivity(i);
                } else {
                    Global.STATUS_PROCESO = "ERROR_REGISTRO_SEMAFORO";
                    blnResultadoEstatus = false;
                    Toast.makeText(getApplicationContext(), Global.STATUS_PROCESO, Toast.LENGTH_LONG).show();
                }
            }
        } catch (Throwable e) {
            // Any throwable while reading the form or editing the record shows an "ERROR_CONEXION"
            // toast, and the form keeps its values so the save can be tried again.
            e.printStackTrace();
            e.toString();
            Global.STATUS_PROCESO = "ERROR_CONEXION";
            Toast.makeText(getApplicationContext(), Global.STATUS_PROCESO, Toast.LENGTH_LONG).show();
        }
    }// FIN modificarSemaforo()

    public void hideKeyboard(View view) {
        // Hides the soft keyboard if it is open for the window that view belongs to; the view only
        // supplies the window token.
        InputMethodManager inputMethodManager =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns the last position whose item text matches, ignoring case, or 0 when nothing matches,
     * which is also the placeholder position. With items "Seleccione", "A", "a" and the text "a",
     * positions 1 and 2 match and 2 is returned.
     */
    public static int obtenerPosicionItem(Spinner spinner, String texto) {
        int posicion = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if(spinner.getItemAtPosition(i).toString().equalsIgnoreCase(texto)){
                posicion = i;
            }
        }
        return  posicion;
    }

    /**
     * Colours a depth field by whole-number value: below 4 red, 4 to 6 yellow, 7 and above green,
     * so 3 is red, 5 yellow and 9 green. Text that isNumeric rejects, such as "4.5", gets the
     * plain bg_edt background. The colour is a filter on the current background, so a later filter
     * from validarDesecho or deshabilitarLlanta replaces it.
     */
    public void validarProfundidad(EditText edt) {
        if (edt.getText().toString() != "") {
            if (isNumeric(edt.getText().toString())) {
                if (Integer.parseInt(edt.getText().toString()) < 4) {
                    edt.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
                }
                else if (Integer.parseInt(edt.getText().toString()) >= 4 && Integer.parseInt(edt.getText().toString()) < 7) {
                    edt.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);
                }
                else if (Integer.parseInt(edt.getText().toString()) >= 7) {
                    edt.getBackground().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
                }
                else {
                    edt.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
                }
            }
            else {
                edt.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
            }
        }
        else {
            edt.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
        }
    }

    /**
     * Only adds the dark-gray tint for a checked switch. An unchecked switch leaves whatever
     * colour the field already has.
     */
    public void validarDesecho(EditText edt, Switch sw) {
        if (sw.isChecked()) {
            edt.getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Unlocks all three views of a row and gives the field a new plain background, which drops any
     * depth or desmontar tint; rehabilitarLlanta applies those again right after.
     */
    public void habilitarLlanta(EditText edt, Spinner spn, Switch sw) {
        spn.setEnabled(true);
        edt.setEnabled(true);
        edt.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
        sw.setEnabled(true);
    }

    // Enables a row that a unit type turned off, with the colours of its depth and switch.
    private void rehabilitarLlanta(EditText edt, Spinner spn, Switch sw) {
        // Rows that are already enabled are skipped, so they keep their colours. Only rows turned
        // off by a previous unit type are reset and recoloured.
        if (!edt.isEnabled()) {
            habilitarLlanta(edt, spn, sw);
            validarProfundidad(edt);
            validarDesecho(edt, sw);
        }
    }

    /**
     * Locks the row and tints the field light gray. Text, type and switch state are kept, and the
     * save code still reads them.
     */
    public void deshabilitarLlanta(EditText edt, Spinner spn, Switch sw) {
        spn.setEnabled(false);
        edt.setEnabled(false);
        edt.getBackground().setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
        sw.setEnabled(false);
    }

    /**
     * Checked tints the field dark gray. Unchecked puts in a new plain background, so the depth
     * colour stays gone until the next text change calls validarProfundidad.
     */
    public void validarDesmontar(Boolean bool, EditText edt) {
        if (bool == true) {
            edt.getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);
        }
        else {
            edt.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
        }
    }

    /**
     * Shows the layout inflated in onCreate as a long toast centred vertically. The message goes
     * into txt, which callers pass as that layout's text view.
     */
    public void mostrarMensaje(String mensaje, TextView txt) {
        txt.setText(mensaje);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    //Valida si existe la medida vs. la configuración de la flota
    private boolean validaMedidaLlantaFlotaOriginal(){
        // Returns true when the selected medida exists for the fleet as an original tyre
        // (idTipoLlanta 1) or when no medida is chosen. The spnMedida listener ignores this result
        // and relies on the effects on Guardar and on the dialogs.
        Boolean boolExisteMedida = false;
        // The type passed to the add-medida dialog, where it preselects the tyre-state spinner;
        // the query below writes the literal 1 instead of reading this variable.
        String strTipoLlanta="1";
        try {
            if (spnMedida.getSelectedItemPosition() != 0) {

                // Counts FLOTA_MEDIDAS rows for the current user and fleet whose idMedidaLlanta
                // equals the spinner position and whose idEstatus is not 2. The spinner position
                // is used directly as the medida id, and the values are concatenated into the SQL
                // text.
                String sSQL = "" +
                        "   SELECT COUNT(0) as Registros FROM FLOTA_MEDIDAS" +
                        "   WHERE idRenovadorBD='" + Global.IDUSUARIO + "' AND idFlota='" + Global.IDFLOTA + "'" +
                        "   AND idMedidaLlanta='" + spnMedida.getSelectedItemPosition() + "' AND idTipoLlanta=1" +
                        "  AND  idEstatus<>2 ;";
                Cursor cursorMed = manager.RegresaRegistros(sSQL);
                boolExisteMedida = false;
                if (cursorMed != null && cursorMed.getCount() > 0) {
                    cursorMed.moveToFirst();
                    // COUNT yields one row. The count is read as text and compared with "0", so
                    // any positive count, such as "2", counts as present.
                    if (!cursorMed.getString(cursorMed.getColumnIndex("Registros")).equals("0"))
                        boolExisteMedida = true;
                }
                if (cursorMed != null) cursorMed.close();

                // A missing original medida disables Guardar until a later check or
                // calcularPreciosPromedio enables it again. The dialog cannot be cancelled: SI
                // opens DialogoMedidaLlanta preloaded with this medida and type 1, and NO closes
                // it while Guardar stays disabled.
                if (boolExisteMedida == false) {
                    btnGuardar.setEnabled(false);
                    AlertDialog.Builder del = new AlertDialog.Builder(this);
                    del.setMessage(getApplicationContext().getString(R.string.str_medida_incorrecta_original));
                    del.setCancelable(false);

                    // Copied into a final local so the SI listener can capture it.
                    @SuppressLint("StringFormatInvalid") String finalStrTipoLlanta = strTipoLlanta;
                    del.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog receives the fleet id, the selected position as the
                            // medida id, the type, "3" as the tyre position id and the visible
                            // medida text.
                            DialogoMedidaLlanta(String.valueOf(Global.IDFLOTA), getApplicationContext(), String.valueOf(spnMedida.getSelectedItemPosition()), finalStrTipoLlanta, String.valueOf(3), spnMedida.getSelectedItem().toString());
                        }//close on click when "si" selected
                    });

                    //region cuando selecciona "no"
                    del.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    //endregion
                    del.show();
                } else {
                    // The renovada check only runs once the original medida exists, so at most one
                    // of the two dialogs appears per call. Guardar is enabled first, so a missing
                    // renovada medida leaves it disabled.
                    btnGuardar.setEnabled(true);
                    validaMedidaLlantaFlotaRenovada();
                }
            }else{
                boolExisteMedida=true;
            }


        }
        catch (Exception e){
            // Any exception is swallowed, and the current value of boolExisteMedida is returned;
            // Guardar keeps whatever state it had reached.
            e.toString();
        }
        return boolExisteMedida;
    }

    //Valida si existe la medida vs. la configuración de la flota
    private boolean validaMedidaLlantaFlotaRenovada(){
        // Same check for idTipoLlanta 2. It runs from the original check when that check passes,
        // and from the add-medida dialog after a save; it does not chain to any further check.
        Boolean boolExisteMedida = false;
        String strTipoLlanta="2";
        try {
            if (spnMedida.getSelectedItemPosition() != 0) {

                String sSQL = "" +
                        "   SELECT COUNT(0) as Registros FROM FLOTA_MEDIDAS" +
                        "   WHERE idRenovadorBD='" + Global.IDUSUARIO + "' AND idFlota='" + Global.IDFLOTA + "'" +
                        "   AND idMedidaLlanta='" + spnMedida.getSelectedItemPosition() + "' " +
                        " AND idTipoLlanta=2 " +
                        "  AND  idEstatus<>2 ;";
                Cursor cursorMed = manager.RegresaRegistros(sSQL);
                boolExisteMedida = false;
                if (cursorMed != null && cursorMed.getCount() > 0) {
                    cursorMed.moveToFirst();
                    if (!cursorMed.getString(cursorMed.getColumnIndex("Registros")).equals("0"))
                        boolExisteMedida = true;
                }
                if (cursorMed != null) cursorMed.close();

                // When no renovada medida exists, Guardar is disabled and a dialog offers to add
                // it with type 2; when one exists, Guardar is enabled.
                if (boolExisteMedida == false) {
                    btnGuardar.setEnabled(false);
                    AlertDialog.Builder del = new AlertDialog.Builder(this);
                    del.setMessage(getApplicationContext().getString(R.string.str_medida_incorrecta_renovada));
                    del.setCancelable(false);

                    @SuppressLint("StringFormatInvalid") String finalStrTipoLlanta = strTipoLlanta;
                    del.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DialogoMedidaLlanta(String.valueOf(Global.IDFLOTA), getApplicationContext(), String.valueOf(spnMedida.getSelectedItemPosition()), finalStrTipoLlanta, String.valueOf(3), spnMedida.getSelectedItem().toString());
                        }//close on click when "si" selected
                    });

                    //region cuando selecciona "no"
                    del.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    //endregion
                    del.show();
                }
                else{
                    btnGuardar.setEnabled(true);
                }
            }else{
                boolExisteMedida=true;
            }


        }
        catch (Exception e){
            e.toString();
        }
        return boolExisteMedida;
    }

    //region Dialogos Medidas Llantas
    void DialogoMedidaLlanta(String id, Context mycontext, String idMedida, String idTipo, String idPosicion, String ValueMedida){
        // Builds a dialog for adding one fleet medida: price, depth and retiro fields, a derived
        // price per millimetre, and spinners for medida, tyre state and position. Saving inserts
        // into the temporary medidas table, recomputes average prices, copies the row into
        // FLOTA_MEDIDAS and runs the renovada check again.
        final Dialog dialogoMedidaLlanta= new Dialog(this);
        // Neither outside touches nor back close the dialog; only its two buttons do.
        dialogoMedidaLlanta.setCanceledOnTouchOutside(false);
        dialogoMedidaLlanta.setCancelable(false);
        dialogoMedidaLlanta.setContentView(R.layout.ly_medidallanta_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogoMedidaLlanta.getWindow().getAttributes());
        // The size comes from the display globals minus their margins, with a further 280 taken
        // off the height. The current attributes are copied first so the other window settings are
        // kept.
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
        // One-element arrays let the anonymous listeners below write these values, since captured
        // locals must be effectively final.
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
        new DBM(this);
        dblTemp[0] = 0;
        intProfundidad[0] = 0;
        intRetiro[0] = 0;
        dblPreciomm[0] = 0;
        final String SGLOBALIDFLOTA = String.valueOf(Global.IDFLOTA);

        EditText edtMedidasPrecio = (EditText)dialogoMedidaLlanta.findViewById(R.id.edtMedidasPrecio);;
        final EditText edtMedidasProfundidad = (EditText)dialogoMedidaLlanta.findViewById(R.id.edtMedidasProfundidad);
        final EditText edtMedidasRetiro = (EditText)dialogoMedidaLlanta.findViewById(R.id.edtMedidasRetiro);
        final EditText edtMedidasPesosMilimetros = (EditText)dialogoMedidaLlanta.findViewById(R.id.edtMedidasPesosMilimetros);
        // The fields start at zero values. The cost-per-millimetre field is disabled because the
        // text watchers compute it.
        edtMedidasPrecio.setText("$" + "0.00");
        edtMedidasProfundidad.setText("0");
        edtMedidasRetiro.setText("0");
        edtMedidasPesosMilimetros.setText("$" + "0.00");
        edtMedidasPesosMilimetros.setEnabled(false);
        strOperacion[0] = "I";
        // Utils.medidallantaList, tipollantaList and posicionllantaList back these three spinners,
        // and the listeners below index them with a one-position offset for the placeholder.
        ArrayAdapter<CharSequence> adapterMedidas = Utils.cargarMedidasLlantas(getApplicationContext(), Global.IDIOMA);
        spnMedidasLlanta.setAdapter(adapterMedidas);
        ArrayAdapter<CharSequence> adapterEstadoLlanta = Utils.cargarTipoLlanta(getApplicationContext(), Global.IDIOMA);
        spnMedidasEstadoLlanta.setAdapter(adapterEstadoLlanta);
        ArrayAdapter<CharSequence> adapterPosicion = Utils.cargarPosicionLlanta(getApplicationContext(), Global.IDIOMA);
        spnMedidasPosicionLlanta.setAdapter(adapterPosicion);

        // English uses a language-only locale and Spanish uses es-MX, which fixes the currency
        // sign and grouping used by the formatters. Any other Global.IDIOMA leaves localeCurrency
        // as it was before this call.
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
        // Preselection converts the passed ids to list positions with Utils.RegresaIdList and also
        // seeds the id holders, so a spinner the user never touches still supplies an id when
        // saving.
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
                // Position 0 is the placeholder, so position n maps to list entry n-1: position 3
                // takes the id of medidallantaList.get(2). Choosing the placeholder keeps the
                // previous id.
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
        // Touching a spinner or button hides the keyboard opened for the price field. Returning
        // false lets the touch continue to the view, so it still opens or clicks.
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

                if (hasFocus) {
                    try {
                        edtMedidasPrecio.setSelectAllOnFocus(true);
                        edtMedidasPrecio.selectAll();
                    } catch (Throwable e) {
                        String strError = e.toString();
                    }
                }
                // On leaving the field the price is parsed as a float and rewritten in currency
                // form, so 1500 becomes $1,500.00 with es-MX. Text that does not parse, such as an
                // already formatted price, is left as it is by the catch.
                if (!hasFocus) {
                    try {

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
                // Depth is rewritten with the locale's number format on leaving the field: 12.5
                // stays 12.5, and 1234 becomes 1,234 with es-MX grouping. The readers below remove
                // the comma again before parsing.
                if (!hasFocus) {
                    try {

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
                // Retiro is reformatted the same way as depth on leaving the field, and unparsable
                // text is left as it is.
                if (!hasFocus) {
                    try {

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
                // Text already in the formatted shape, such as $1,500.00, returns at once. This
                // stops the setText calls from the blur listener and from the catch below from
                // starting another recalculation.
                if(bolTermina || s.toString().matches("^\\$(\\d{1,3}(\\,\\d{3})*|(\\d+))(\\.\\d{2})?$")){
                    return;
                }
                // Only the digits and the decimal point of the typed text are kept before parsing,
                // so currency symbols and grouping commas are dropped.
                String userInput = ""+s.toString().replaceAll("[^\\d.]", "");
                // Recalculating needs at least one digit. With price 1500 and depth 12, the cost
                // per millimetre is 1500 / 12 = 125, shown as $125.00. An empty depth, or a price
                // or depth of 0 or less, shows $0.00.
                if (userInput.matches("\\d*\\.?\\d*") && userInput.replace(".", "").length()>0) {
                    double precio = Double.parseDouble(userInput.replace(",", "").
                            replace(symbols.getCurrencySymbol(), "") );
                    try{
                        double Profundidad =0;
                        if (edtMedidasProfundidad.getText().toString().equals(""))
                        {

                            edtMedidasPesosMilimetros.setText("$0.00");
                            return;
                        }
                        Profundidad =  Double.parseDouble(edtMedidasProfundidad.getText().toString()
                                .replace(symbols.getCurrencySymbol(), "")
                                .replace(",", ""));
                        if (  Profundidad >0 & precio >0) {
                            double result = precio / Profundidad;
                            numPesosMilimetros[0] = Float.parseFloat(String.valueOf(result));
                            strNumPesosMilimetros[0] = currencyFormato.format(numPesosMilimetros[0]);
                            edtMedidasPesosMilimetros.setText(strNumPesosMilimetros[0]);
                        }else{
                            edtMedidasPesosMilimetros.setText("$0.00");
                        }
                    }catch(Exception e){
                        // If the depth does not parse, the price text is reformatted as currency
                        // and the result is reset to $0.00. The reformatted price matches the
                        // pattern above, so the nested watcher call returns at once.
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
        // Depth uses the number keypad with its decimal point.
        edtMedidasProfundidad.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Depth edits compute the same quotient from the price text, with its currency sign and
        // commas removed; depth 8 with price $1,000.00 shows $125.00. A missing price, a value of
        // 0 or less, or unparsable text shows $0.00.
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
                    double precio =0;
                    try{
                        double  Profundidad =  Double.parseDouble(userInput.replace(symbols.getCurrencySymbol(), "").replace(",", ""));
                        if (edtMedidasPrecio.getText().toString().equals(""))
                        {
                            edtMedidasPesosMilimetros.setText("$0.00");
                            return;
                        }
                        precio = Double.parseDouble(edtMedidasPrecio.getText().toString()
                                .replace(symbols.getCurrencySymbol(), "")
                                .replace(",", ""));
                        if (  Profundidad >0 & precio >0) {
                            double result = precio / Profundidad;
                            numPesosMilimetros[0] = Float.parseFloat(String.valueOf(result));
                            strNumPesosMilimetros[0] = currencyFormato.format(numPesosMilimetros[0]);
                            edtMedidasPesosMilimetros.setText(strNumPesosMilimetros[0]);
                        }else{
                            edtMedidasPesosMilimetros.setText("$0.00");
                        }
                    }catch(Exception e){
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
                // Checks stop at the first failure, in this order: medida, tyre state, position,
                // empty price, price whose whole part is 0 (so 0.50 fails), depth, retiro, cost
                // per millimetre. Depth and retiro are truncated before the test, so 0.8 counts as
                // 0.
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
                else if (edtMedidasProfundidad.getText().toString().trim().equals("") || edtMedidasProfundidad.getText().toString().trim() == "" || (int) Double.parseDouble(edtMedidasProfundidad.getText().toString().trim().replace(",", "")) == 0)
                    strMensaje = getResources().getString(R.string.str_error_profundidad);
                else if (edtMedidasRetiro.getText().toString().trim().equals("") || edtMedidasRetiro.getText().toString().trim() == "" || (int) Double.parseDouble(edtMedidasRetiro.getText().toString().trim().replace(",", "")) == 0)
                    strMensaje = getResources().getString(R.string.str_error_retiro);
                else if (edtMedidasPesosMilimetros.getText().toString().trim().equals(""))
                    strMensaje = getResources().getString(R.string.str_error_peso_promedio);
                if (!strMensaje.equals("")) {
                    Toast.makeText(getApplicationContext(), strMensaje, Toast.LENGTH_LONG).show();
                }
                else
                {
                    // Depth and retiro are stored as whole numbers, so 12.7 is saved as 12. Price
                    // and cost per millimetre are kept as decimal strings.
                    Double dblMedidasPesosMilimetros = Double.parseDouble(edtMedidasPesosMilimetros.getText().toString()
                            .replace(symbols.getCurrencySymbol(), "")
                            .replace(",", ""));
                    Integer intMedidasProfundidad = (int) Double.parseDouble(edtMedidasProfundidad.getText().toString().trim().replace(",", ""));
                    Integer intMedidasRetiro = (int) Double.parseDouble(edtMedidasRetiro.getText().toString().trim().replace(",", ""));
                    // The record is built only when at least one of price, depth, retiro or cost
                    // per millimetre is above 0.
                    if (dblMedidasPrecio > 0 || intMedidasProfundidad > 0 || intMedidasRetiro > 0 || dblMedidasPesosMilimetros > 0) {
                        flotamedidastemp[0] = new _eFlotaMedidasTemp();
                        // The temporary row uses the medida id as its own id. The ids come from
                        // the spinner listeners or from the preselection above.
                        flotamedidastemp[0].setId(Integer.parseInt(strIdMedidaLlanta[0]));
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
                        // The temp DAO uses the context passed by the caller, while the
                        // FLOTA_MEDIDAS DAO below uses the application context.
                        daoFlotaMedidasTemp[0] = new _daoFlotasMedidadTemp(mycontext);
                        Boolean bolResult = daoFlotaMedidasTemp[0].insertar(flotamedidastemp[0]);

                        // Only a successful temp insert recomputes the averages, copies the row to
                        // FLOTA_MEDIDAS with idEstatus 1 and closes the dialog. After a failed
                        // insert the dialog stays open.
                        if (bolResult == true) {
                            calcularPreciosPromedio();
                            flotamedidas[0] = new _eFlotaMedidas();
                            flotamedidas[0].setIdFlota(Integer.parseInt(SGLOBALIDFLOTA));
                            flotamedidas[0].setIdRenovadorBD(Global.IDUSUARIO);
                            flotamedidas[0].setIdFlotaBD(Global.IDFLOTABD);
                            flotamedidas[0].setId(flotamedidastemp[0].getId());
                            flotamedidas[0].setIdMedidaLlanta(flotamedidastemp[0].getId());
                            flotamedidas[0].setIdTipoLlanta(flotamedidastemp[0].getIdTipoLlanta());
                            flotamedidas[0].setIdPosicionLlanta(flotamedidastemp[0].getIdPosicionLlanta());
                            flotamedidas[0].setPrecio(flotamedidastemp[0].getPrecio());
                            flotamedidas[0].setProfundidad(flotamedidastemp[0].getProfundidad());
                            flotamedidas[0].setRetiro(flotamedidastemp[0].getRetiro());
                            flotamedidas[0].setPreciomm(flotamedidastemp[0].getPreciomm());
                            flotamedidas[0].setIdEstatus(1);
                            daoFlotaMedidas[0] = new _daoFlotaMedidas(getApplicationContext());
                            // FLOTA_MEDIDAS gets the same values plus the fleet, user and fleet
                            // database ids. Success there shows the registered toast, and the
                            // dialog closes whether or not that insert succeeds.
                            if (!Global.IDFLOTA.equals("")) {
                                Boolean bolResultMedidas = daoFlotaMedidas[0].insertar(flotamedidas[0]);
                                if (bolResultMedidas == true) {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_registrado), Toast.LENGTH_LONG).show();
                                }
                            }
                            // Global.IDFLOTA is set back to the value captured as text when the
                            // dialog was built.
                            Global.IDFLOTA = Integer.parseInt(SGLOBALIDFLOTA);
                            dialogoMedidaLlanta.dismiss();
                        }
                        // The renovada check runs after every save that reached this point,
                        // successful or not. If no renovada medida exists, it disables Guardar
                        // again and offers a second dialog, even after calcularPreciosPromedio
                        // enabled it.
                        validaMedidaLlantaFlotaRenovada();
                    }
                }
            }
        });
        btnMedidasCancelar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel only closes the dialog. Guardar stays disabled if the check that opened
                // the dialog disabled it.
                dialogoMedidaLlanta.dismiss();
            }
        });
    }
    //endregion

    // Computes the average prices of new and renovated tyres from the temporary measures table
    // and stores them for the fleet.
    public void calcularPreciosPromedio() {
        // Both prices default to "0" and are replaced only by a positive average.
        String strPrecioLlantaNueva = "0", strPrecioLlantaRenovada = "0";

        try {
            new DecimalFormat("0.00");
            int intidUsuario =  Global.IDUSUARIO;
            String strIdFlota = "";

            // Averages Precio over all FLOTA_MEDIDAS_TEMP rows per tyre type, with no fleet or
            // user filter, and a type with no rows gives 0; original prices 1000 and 1400 give
            // TotalOriginal 1200. The outer query returns one row per distinct _id, each with the
            // same values, so reading the first is enough, and an empty table returns no rows and
            // updates nothing.
            String Sql = " SELECT DISTINCT T._id as _id " +
                    ",ifnull((select Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=1 GROUP BY idTipoLlanta ),0) as CuentaOriginal" +
                    ",ifnull((select Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=2 GROUP BY idTipoLlanta ),0) as CuentaRenovada " +
                    ",ifnull((select sum(Precio)/Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=1 GROUP BY idTipoLlanta ),0) as TotalOriginal" +
                    ",ifnull((select sum(Precio)/Count(Precio) from  FLOTA_MEDIDAS_TEMP WHERE idTipoLlanta=2 GROUP BY idTipoLlanta ),0) as TotalRenovada " +
                    " FROM FLOTA_MEDIDAS_TEMP T ";
            Cursor cursor = manager.RegresaRegistros(Sql);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                // Totals are read as text and parsed as floats, and only a positive result
                // replaces the default.
                if (Float.parseFloat(cursor.getString(cursor.getColumnIndex("TotalOriginal"))) > 0) {
                    strPrecioLlantaNueva = String.valueOf(Float.parseFloat(cursor.getString(cursor.getColumnIndex("TotalOriginal"))));
                }
                if (Float.parseFloat(cursor.getString(cursor.getColumnIndex("TotalRenovada"))) > 0) {
                    strPrecioLlantaRenovada = String.valueOf(Float.parseFloat(cursor.getString(cursor.getColumnIndex("TotalRenovada"))));
                }

                // The averages go to the fleet identified by Global.IDFLOTA, the current user and
                // Global.IDFLOTABD, with idEstatus 1.
                _eFlota eFlota = new _eFlota();
                eFlota.setId(Global.IDFLOTA);
                eFlota.setIdRenovadorBD(intidUsuario);
                eFlota.setIdFlotaBD( Global.IDFLOTABD);
                eFlota.setPrecioLlantaNueva(Double.parseDouble(strPrecioLlantaNueva));
                eFlota.setPrecioLlantaRenovada(Double.parseDouble(strPrecioLlantaRenovada));
                eFlota.setIdEstatus(1);
                eFlota.setIdUsuario(intidUsuario);
                _daoFlota daoFlota = new _daoFlota(getApplicationContext());


                // The local strIdFlota shadows the field of the same name. A successful update
                // enables Guardar and shows the added-medida message; a failed one changes nothing
                // on screen.
                if (strIdFlota.equals("")) {
                    Boolean bolResult = daoFlota.editarPrecioPromedio(eFlota);
                    if (bolResult) {
                        btnGuardar.setEnabled(true);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_agregar_medida), Toast.LENGTH_LONG).show();
                    }
                }
            }
            cursor.close();
        } catch (Exception e) {
            // Any failure, such as a total that does not parse, is swallowed, and Guardar keeps
            // its current state.
            e.toString();
        }

    }
}
